package my.ixbetor.display;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

/**
 * Info column of the MV11 alarm list: a click on a row with an alarm code selects that event;
 * the session's next poll then reads the alarm's history and opens the alarm detail window.
 */
final class InfoCellEditor implements TableCellEditor
	{
	private AlarmTablePanel owner;

	InfoCellEditor(final AlarmTablePanel c)
		{
		owner = c;
		}

	public final Component getTableCellEditorComponent(final JTable table,
			final Object value, final boolean isSelected, final int rowIndex,
			final int vColIndex)
		{
		// rows are shown newest first from the 100-entry event ring
		final int adjRowIndex = (100 + owner.eventLog.flagF - rowIndex - 1) % 100;
		if (owner.alarmRecords[adjRowIndex].alarmCode != 0)
			{
			owner.setSelectedIndex2(adjRowIndex);
			}
		return null;
		}

	public final Object getCellEditorValue()
		{
		return 11;
		}

	public final boolean isCellEditable(final EventObject anEvent)
		{
		return true;
		}

	public final boolean shouldSelectCell(final EventObject anEvent)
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

	public final void addCellEditorListener(final CellEditorListener l)
		{
		}

	public final void removeCellEditorListener(final CellEditorListener l)
		{
		}
	}
