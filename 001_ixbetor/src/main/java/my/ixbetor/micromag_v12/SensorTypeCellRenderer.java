package my.ixbetor.micromag_v12;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

//====================================================================================
// This class is our special cell renderer that colours each row by its type code:
//====================================================================================
final class SensorTypeCellRenderer extends DefaultTableCellRenderer
{
    /**
     * Owner whose sensorTypes, indexed by row, set each row's colour.
     */
    private AlarmLogTab owner;

	SensorTypeCellRenderer(AlarmLogTab owner) {
		this.owner = owner;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table,
														 Object value,
														 boolean isSelected, 
														 boolean hasFocus, 
														 int row, 
														 int column)
	{
		Component cell;
		// The base renderer is called first, so the background set below replaces its default.
		cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setHorizontalAlignment(SwingConstants.CENTER);

		// Type code 19 shows red, codes 17 and 18 show yellow, and every other code shows white.
		if (this.owner.auxBlocks[row].stateIndex == 19) {
			cell.setBackground(Color.RED);
		} else if ((this.owner.auxBlocks[row].stateIndex == 17) || (this.owner.auxBlocks[row].stateIndex == 18)) {
			cell.setBackground(Color.YELLOW);
		} else {
			cell.setBackground(Color.WHITE);
		}

		cell.setFont(cell.getFont().deriveFont(Font.BOLD));

		return(cell);

	} // End of SensorTypeCellRenderer::getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)

} // End of SensorTypeCellRenderer class
