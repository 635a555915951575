/*
 * Cell editor for the AlarmLogTab history table. Starting an edit maps the row to a circular-log
 * index and, when historyIndex.slotOf gives a nonzero value for it, selects that entry through
 * setSelectedIndex2. It returns no component, so no editor appears and editing ends at once.
 */
package my.ixbetor.micromag_v12;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

final class InfoButtonEditor implements TableCellEditor
{
	private AlarmLogTab frame;
	InfoButtonEditor(AlarmLogTab frame)
	{
		this.frame = frame;
	}
	
    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
    	int alarmIndex;
    	int alarmIndexReal;
    	int flattenedIndex;
    	// Row 0 is the newest entry: with valueC 40, row 0 gives (40 + 99) % 100 = 39 and row 99
    	// gives 40.
    	alarmIndexReal = 100 - row - 1;
		alarmIndex = ( frame.historyIndex.valueC + (alarmIndexReal)) % 100; 
		if( ( flattenedIndex = frame.historyIndex.slotOf( alarmIndex )) != 0 )
		{
			frame.setSelectedIndex2( alarmIndex );
		}
		
		// With a null editor component JTable does not install an editor, so the click only
		// triggers the selection above.
		return null;
    }
    public final Object getCellEditorValue()
    {
    	// A fixed value that does not depend on the row that was clicked.
    	return Integer.valueOf(11);
    }
    public final boolean isCellEditable(EventObject e)
    {
    	return true;
    }
    public final boolean shouldSelectCell(EventObject e)
	{
      return true;  
    }
    public final boolean stopCellEditing()
	{
    	return true;
    }
    public final void cancelCellEditing()
	{
    }
    /**
     * Listeners are not stored, so no editing-stopped or editing-canceled events are ever sent.
     */
    public final void addCellEditorListener(CellEditorListener cel)
	{
    	
    }
    public final void removeCellEditorListener(CellEditorListener cel)
	{
    	
    }

}
