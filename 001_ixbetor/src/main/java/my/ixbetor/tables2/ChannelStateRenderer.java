/*
 * Centres each cell and colours it from the AlarmDisplay's current state: yellow when channel
 * state 0 is zero, white for any other value.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ChannelStateRenderer extends DefaultTableCellRenderer {
    private AlarmDisplay owner;

    ChannelStateRenderer(final AlarmDisplay dashboard) {
        super();
        this.owner = dashboard;
    }

    @Override
    public final Component getTableCellRendererComponent(final JTable table, final Object value,
                                                          final boolean isSelected, final boolean hasFocus,
                                                          final int row, final int column) {
        this.setHorizontalAlignment(JLabel.CENTER);
        final Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The test ignores row and column, so a state of 0 turns every cell of this renderer
        // yellow, selected or not, since this overrides super's background.
        if (owner.currentState().channelStates[0] == 0) {
            comp.setBackground(Color.YELLOW);
        } else {
            comp.setBackground(Color.WHITE);
        }
        return comp;
    }
}
