/*
 * Centers cell text and paints the background from the flag of heatStates[sections[2].state] in
 * the AlarmLogTab: red for 2, yellow for 1, white for anything else, whatever the cell's value or
 * row.
 */
package my.ixbetor.micromag_v12;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

final class StatusColorRenderer extends DefaultTableCellRenderer
{
	private AlarmLogTab frame;

	StatusColorRenderer(AlarmLogTab frame)
	{
		super();
		this.frame = frame;
	}

	public final Component getTableCellRendererComponent(
			JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column)
	{
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		 // Set after the superclass call, but DefaultTableCellRenderer returns itself, so the
		 // alignment still applies to the label being returned.
		 super.setHorizontalAlignment(SwingConstants.CENTER);
		 // This background replaces the selection color set by the superclass, so selected cells
		 // look the same as the others.
		 if ( frame.heatStates[frame.sections[2].state].flag == 2)
	        {
	        	component.setBackground(Color.RED);
	        }
	        else if( frame.heatStates[frame.sections[2].state].flag == 1)
	        {
	        	component.setBackground(Color.YELLOW);
	        }
	        else
	        {
	        	component.setBackground(Color.WHITE);
	        }
		 
		return component;
	}
}
