/*
 * Colors each row from its own compressorRams entry: state code 19 red, 17 or 18 yellow, any other
 * white, with centered bold text. Unlike the panel-wide status renderers, the color here depends
 * on the row index, which must be a valid index into compressorRams.
 */
package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class TypeColorRenderer
extends DefaultTableCellRenderer
{
    private ConfigTransmitPanel owner;

    TypeColorRenderer(ConfigTransmitPanel configTransmitPanel) {
        this.owner = configTransmitPanel;
    }

    @Override
	public final Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean a, int r, int c) {
        Component component = super.getTableCellRendererComponent(t, v, s, a, r, c);
        // Setting alignment after the superclass call still applies, since the returned component
        // is this renderer.
        this.setHorizontalAlignment(0);
        if (this.owner.compressorRams[r].stateCode == 19) {
            component.setBackground(Color.RED);
        } else if (this.owner.compressorRams[r].stateCode == 17 || this.owner.compressorRams[r].stateCode == 18) {
            component.setBackground(Color.YELLOW);
        } else {
            component.setBackground(Color.WHITE);
        }
        // Style 1 is Font.BOLD.
        component.setFont(component.getFont().deriveFont(1));
        return component;
    }
}
