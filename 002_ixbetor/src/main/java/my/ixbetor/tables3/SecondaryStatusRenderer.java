/*
 * Renders cells centered and bold with a background from the owning panel's state in slot 4,
 * looked up in auxStateNames: alarm level 2 red, 1 yellow, otherwise white. Every cell drawn by
 * this renderer gets the same color.
 */
package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class SecondaryStatusRenderer
extends DefaultTableCellRenderer
{
    private ConfigTransmitPanel owner;

    SecondaryStatusRenderer(ConfigTransmitPanel configTransmitPanel) {
        this.owner = configTransmitPanel;
    }

    @Override
	public final Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean a, int r, int c) {
    	Component component;
    	// comp and component name the same object, this renderer as returned by the superclass.
    	Component comp = component = super.getTableCellRendererComponent(t, v, s, a, r, c);
        this.setHorizontalAlignment(0);
        if (this.owner.auxStateNames[this.owner.cycleStates[4].stateIndex].alarmLevel == 2) {
            component.setBackground(Color.RED);
        } else if (this.owner.auxStateNames[this.owner.cycleStates[4].stateIndex].alarmLevel == 1) {
            component.setBackground(Color.YELLOW);
        } else {
            component.setBackground(Color.WHITE);
        }
        // Style 1 is Font.BOLD.
        component.setFont(component.getFont().deriveFont(1));
        return comp;
    }
}
