/*
 * Centred renderer that uses each cell's value as its tooltip and keeps tooltips visible
 * indefinitely.
 */
package my.ixbetor.tables3;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

final class TooltipCellRenderer extends DefaultTableCellRenderer {

    private CapacityView view;

    TooltipCellRenderer(CapacityView self) {
        this.view = self;
    }

    @Override
    public Component getTableCellRendererComponent(JTable t, Object v, boolean selected, boolean f,
            int r, int c) {
        setHorizontalAlignment(SwingConstants.CENTER);
        Component comp = super.getTableCellRendererComponent(t, v, selected, f, r, c);
        // Tooltip row's and column's content
        try {
            // A null value leaves the tooltip as it was, and a NullPointerException is logged
            // through the view's errorLog instead of escaping from painting.
            Object obj = t.getValueAt(r, c);
            if (obj != null)
                setToolTipText(t.getValueAt(r, c).toString());
        } catch (NullPointerException e) {
            view.errorLog.report(e, "MV17-Init Cap Cont-CellRend", "Error setting Capacity Control tool tips", 1, true);
        }
        ToolTipManager.sharedInstance().getDismissDelay();
        // The dismiss delay belongs to the shared ToolTipManager, so this setting affects tooltips
        // across the whole application.
        ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
        return comp;
    }
}
