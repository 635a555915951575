/*
 * Greys the first four rows and, beyond them, as many rows as the owner's slot configuration marks
 * as used; the row-to-slot mapping depends on layoutMode.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class SlotLightRenderer extends DefaultTableCellRenderer {
    private AlarmDisplay owner;

    SlotLightRenderer(final AlarmDisplay dashboard) {
        super();
        this.owner = dashboard;
    }

    @Override
    public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
                                                         final boolean hasFocus, final int row, final int column) {
        final Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        Color c = Color.WHITE;
        final int slotLight = owner.slotConfig.usedSlots;
        // Mode 0 maps two rows per slot: with usedSlots 4, rows 4 and 5 give 4 ≤ 4 and are grey,
        // while row 6 gives 5 and is white. Other modes use row / 4: with usedSlots 1, rows 4–7
        // are grey and row 8 is white.
        if (owner.slotConfig.layoutMode == 0) {
            c = (row < 4 || row / 2 + 2 <= slotLight) ? Color.LIGHT_GRAY : Color.WHITE;
        } else {
            c = (row < 4 || row / 4 <= slotLight) ? Color.LIGHT_GRAY : Color.WHITE;
        }
        comp.setBackground(c);
        return comp;
    }
}
