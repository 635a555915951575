/*
 * Renders cells in bold, shades each row grey or white from the owner's layout and boundary
 * settings, and gives rows of certain display types a tooltip naming the extended type and its
 * decimal places. It also sets the shared tooltip dismiss delay to the maximum on each render.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

import my.ixbetor.ConfigTables;

final class ToolTipCellRenderer extends DefaultTableCellRenderer
{
	private AlarmDisplay owner;
	ToolTipCellRenderer(AlarmDisplay o) {owner = o; }

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object
			value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value,
				isSelected, hasFocus, row, column);
		Color rowColour = Color.WHITE;

		byte boundary = owner.config.boundary;
		// The first 16 rows are always grey; other rows are grey when their block index (row / 8
		// for layout 0, row / 16 otherwise) is at most boundary. With layout 0 and boundary 3, row
		// 31 gives 3 and is grey, while row 32 gives 4 and is white.
		if (owner.config.layout == 0) { if( (row < 16) || ((row / 8) <= boundary) ) { rowColour = Color.LIGHT_GRAY; } }
		else { if( (row < 16) || ((row / 16) <= boundary) ) { rowColour = Color.LIGHT_GRAY; } }

		c.setBackground(rowColour);
		c.setFont(c.getFont().deriveFont(Font.BOLD));

		// Lookup failures of these two kinds are logged and leave an empty tooltip, so rendering
		// still returns the component.
		try {
			switch (owner.channels[row].displayType) {
				case 90: case 120: case 138: case 147: case 17:
					setToolTipText("Extended Display Type: "+
									ConfigTables.displayTypeNames[owner.channels[row].displayTypeIndex]+" :"+
									owner.decimalPlaces(row)+" decimal places");
					break;
				default: setToolTipText("");
			}
		} catch (NumberFormatException e) {
			owner.logger.logError(e, "MV14-Init.SIG-TTCellRend", "Error displaying tool tips",
					1, true);
			setToolTipText("");
		} catch (NullPointerException T) {
			owner.logger.logError(T, "MV14-Init.SIG-TTCellRend", "Error displaying tool tips",
					1, true);
			setToolTipText("");
		}

		// ---------TOOL TIP STUFF---------- //
		ToolTipManager.sharedInstance().getDismissDelay();
		ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);

		return c;
	}
}
