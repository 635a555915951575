/*
 * Renders one shared Info button in rows whose circular-log index gives a nonzero
 * historyIndex.slotOf, and null for other rows.
 */
package my.ixbetor.micromag_v12;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

final class InfoButtonRenderer implements TableCellRenderer
{
	private JButton infoButton;
	private AlarmLogTab frame;
	InfoButtonRenderer(AlarmLogTab frame)
	{        
		this.frame = frame;
		infoButton = new JButton("Info");
    } 
	
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		int alarmIndex;
		int alarmIndexReal;
		int flattenedIndex;
		// rows show the 100-entry circular log newest first
		alarmIndexReal = 100 - row - 1;
		// With valueC 40, row 1 maps to (40 + 98) % 100 = 38; the editor uses the same mapping, so
		// a click selects the entry this row shows.
		alarmIndex = ( frame.historyIndex.valueC + (alarmIndexReal)) % 100; 
		if( ( flattenedIndex = frame.historyIndex.slotOf( alarmIndex )) != 0 )
		{
			// The same button instance is returned for every qualifying row.
			return infoButton;
		}
		
		return null;
	}
}
