/*
 * Colours table cells by the Dashboard's current modeState, yellow, red or white, while keeping
 * DefaultTableCellRenderer's default alignment and text.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ModeStateRenderer extends DefaultTableCellRenderer {
    private Dashboard owner;

    ModeStateRenderer(final Dashboard dashboard) {
        super();
        this.owner = dashboard;
    }

    @Override
    public final Component getTableCellRendererComponent(final JTable table, final Object value,
                                                         final boolean isSelected, final boolean hasFocus,
                                                         final int row, final int column) {
        final Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // modeState 0 or any value from 8 through 14 gives yellow, 2 or 3 gives red, and anything
        // else, such as 1, 4 or 15, gives white. currentState() is called again for each
        // comparison. The colour is set after super, so it replaces the selection background.
        if (owner.currentState().modeState == 0 || owner.currentState().modeState == 8 || owner.currentState().modeState == 9
                || owner.currentState().modeState == 10 || owner.currentState().modeState == 11 || owner.currentState().modeState == 12
                || owner.currentState().modeState == 13 || owner.currentState().modeState == 14) {
            comp.setBackground(Color.YELLOW);
        } else if (owner.currentState().modeState == 2 || owner.currentState().modeState == 3) {
            comp.setBackground(Color.RED);
        } else {
            comp.setBackground(Color.WHITE);
        }
        return comp;
    }
}
