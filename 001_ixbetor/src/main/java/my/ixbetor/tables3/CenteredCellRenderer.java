/*
 * Default table renderer that centres cell text horizontally before delegating to the standard
 * rendering; the alignment is set again on each call, so it holds for every cell.
 */
package my.ixbetor.tables3;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

final class CenteredCellRenderer extends DefaultTableCellRenderer {
    CenteredCellRenderer(CapacityView self) {
    }

    @Override
    public Component getTableCellRendererComponent(JTable t, Object v, boolean selected,
            boolean f, int r, int c) {
        setHorizontalAlignment(SwingConstants.CENTER);
        return super.getTableCellRendererComponent(t, v, selected, f, r, c);
    }
}
