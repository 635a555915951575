/*
 * Colors cells from the device's rtuType by reading the alarm level of the matching rtuDefs entry:
 * 2 red, 1 yellow, otherwise white, with centered text. Unlike the other status renderers it does
 * not switch the font to bold. The device info is fetched again for each lookup, so all cells
 * share one color.
 */
package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class SelectedStatusRenderer
extends DefaultTableCellRenderer
{
    private ConfigTransmitPanel owner;

    SelectedStatusRenderer(ConfigTransmitPanel configTransmitPanel) {
        this.owner = configTransmitPanel;
    }

    @Override
	public final Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean a, int r, int c) {
    	Component component = super.getTableCellRendererComponent(t, v, s, a, r, c);
        this.setHorizontalAlignment(0);
        // A state past the RTU definitions has no level: white.
        if (this.owner.getDeviceInfo().rtuType >= this.owner.rtuDefs.length) {
            component.setBackground(Color.WHITE);
            return component;
        }
        // The same rtuDefs entry is read up to twice, first testing level 2 and then level 1.
        if (this.owner.rtuDefs[this.owner.getDeviceInfo().rtuType].alarmLevel == 2) {
            component.setBackground(Color.RED);
        } else if (this.owner.rtuDefs[this.owner.getDeviceInfo().rtuType].alarmLevel == 1) {
            component.setBackground(Color.YELLOW);
        } else {
            component.setBackground(Color.WHITE);
        }
        return component;
    }
}
