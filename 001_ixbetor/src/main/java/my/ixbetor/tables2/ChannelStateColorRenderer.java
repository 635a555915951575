/*
 * Centres cell text and paints the background yellow while the owner's first channel state is 0,
 * white otherwise; the same colour goes to every cell drawn.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ChannelStateColorRenderer extends DefaultTableCellRenderer {
    private AlarmDisplay owner;

    ChannelStateColorRenderer(final AlarmDisplay dashboard) {
        super();
        this.owner = dashboard;
    }

    @Override
    public final Component getTableCellRendererComponent(final JTable table, final Object value,
                                                         final boolean isSelected, final boolean hasFocus,
                                                         final int row, final int column) {
        this.setHorizontalAlignment(JLabel.CENTER);
        final Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // Only channelStates[0] of the owner's current state is read, not row, column or value.
        // The background set here also replaces the selection colour super applied.
        if (owner.currentState().channelStates[0] == 0) {
            comp.setBackground(Color.YELLOW);
        } else {
            comp.setBackground(Color.WHITE);
        }
        return comp;
    }
}
