/*
 * Colors all cells it renders from the owning panel's state in slot 2, looked up in heatStrings:
 * alarm level 2 red, 1 yellow, otherwise white, with centered bold text. The color does not depend
 * on row or value.
 */
package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class PrimaryStatusRenderer
extends DefaultTableCellRenderer
{
    private ConfigTransmitPanel owner;

    PrimaryStatusRenderer(ConfigTransmitPanel configTransmitPanel) {
        this.owner = configTransmitPanel;
    }

    @Override
	public final Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean a, int r, int c) {
    	Component comp = super.getTableCellRendererComponent(t, v, s, a, r, c);
        // Setting alignment after the superclass call still works, because the returned component
        // is this renderer.
        this.setHorizontalAlignment(0);
        if (this.owner.heatStrings[this.owner.cycleStates[2].stateIndex].alarmLevel == 2) {
            comp.setBackground(Color.RED);
        } else if (this.owner.heatStrings[this.owner.cycleStates[2].stateIndex].alarmLevel == 1) {
            comp.setBackground(Color.YELLOW);
        } else {
            comp.setBackground(Color.WHITE);
        }
        // Style 1 is Font.BOLD.
        comp.setFont(comp.getFont().deriveFont(1));
        return comp;
    }
}
