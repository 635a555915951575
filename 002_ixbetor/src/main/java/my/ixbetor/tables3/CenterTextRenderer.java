/*
 * Shows each cell's text centered and leaves the rest to the default table renderer; the
 * constructor discards the panel argument.
 */
package my.ixbetor.tables3;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenterTextRenderer
extends DefaultTableCellRenderer
{
    CenterTextRenderer(ConfigTransmitPanel panel) {
    }

    @Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // 0 is SwingConstants.CENTER; the superclass returns this renderer, so the returned
        // component keeps it.
        this.setHorizontalAlignment(0);
    	Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        return component;
    }
}
