/*
 * Paints every cell it renders centered and bold, with a background set by the owning panel's
 * state in slot 21: alarm level 1 gives yellow, 2 gives red, anything else white. The color
 * ignores the row, column and value, so all cells using this renderer share one color.
 */
package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ChannelStatusRenderer
extends DefaultTableCellRenderer
{
    private ConfigTransmitPanel owner;

    ChannelStatusRenderer(ConfigTransmitPanel configTransmitPanel) {
        this.owner = configTransmitPanel;
    }

    @Override
	public final Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean a, int r, int c) {
        this.setHorizontalAlignment(0);
        Component component = super.getTableCellRendererComponent(t, v, s, a, r, c);
        // The state index from cycleStates[21] selects the entry in processPumpStateNames whose
        // alarm level is read.
        switch (this.owner.processPumpStateNames[this.owner.cycleStates[21].stateIndex].alarmLevel) {
            case 1: {
                component.setBackground(Color.YELLOW);
                break;
            }
            case 2: {
                component.setBackground(Color.RED);
                break;
            }
            default: {
                component.setBackground(Color.WHITE);
            }
        }
        // Style 1 is Font.BOLD.
        component.setFont(component.getFont().deriveFont(1));
        return component;
    }
}
