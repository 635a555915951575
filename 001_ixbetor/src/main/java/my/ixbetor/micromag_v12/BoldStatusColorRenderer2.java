/*
 * Table cell renderer that centers the text, shows it in bold and colors the background from the
 * flag of the evapStateNames entry picked by sections[0].state in the shared AlarmLogTab: red for
 * flag 2, yellow for 1, white for anything else.
 */
package my.ixbetor.micromag_v12;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

final class BoldStatusColorRenderer2 extends DefaultTableCellRenderer
{
	private AlarmLogTab frame;

	BoldStatusColorRenderer2(AlarmLogTab frame)
	{
		super();
		this.frame = frame;
	}

	public final Component getTableCellRendererComponent(
			JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column)
	{
		// Alignment is set before the superclass call, so the label it returns is already
		// centered.
		super.setHorizontalAlignment(SwingConstants.CENTER);
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
	
		 // The color depends only on the tab's state, not on value, row or column, so every cell
		 // drawn here gets the same background, and it replaces the selection color set just
		 // above.
		 if ( frame.evapStateNames[frame.sections[0].state].flag == 2)
	        {
	        	component.setBackground(Color.RED);
	        }
	        else if( frame.evapStateNames[frame.sections[0].state].flag == 1)
	        {
	        	component.setBackground(Color.YELLOW);
	        }
	        else
	        {
	        	component.setBackground(Color.WHITE);
	        }
		 
		
		Font font = component.getFont();
		// deriveFont returns a bold variant of the current font, which is then set back on the
		// returned label.
		font = font.deriveFont(Font.BOLD);
		component.setFont(font);
		return component;
	}
}
