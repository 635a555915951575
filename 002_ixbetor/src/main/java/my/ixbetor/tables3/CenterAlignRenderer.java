/*
 * Renders table cells with centered text and otherwise the default colors, font and selection
 * look; the panel argument is not kept.
 */
package my.ixbetor.tables3;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenterAlignRenderer
extends DefaultTableCellRenderer
{
    CenterAlignRenderer(ConfigTransmitPanel panel) {
    }

    @Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // 0 is SwingConstants.CENTER; the superclass returns this renderer itself, so the setting
        // applies to the returned component.
        this.setHorizontalAlignment(0);
        Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        return component;
    }
}
