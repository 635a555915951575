/*
 * Serves as the editor for the Info column. A click on a row with an alarm opens no editor; it
 * passes the chosen alarm log entry to the owning panel. It maps rows to entries the same way
 * InfoButtonRenderer does, so the clicked row matches the drawn button.
 */
package my.ixbetor.tables3;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

final class InfoButtonEditor implements TableCellEditor
	{
	private ConfigTransmitPanel owner;

	InfoButtonEditor(final ConfigTransmitPanel c)
		{
		owner = c;
		}

	public final Component getTableCellEditorComponent(final JTable table,
			final Object value, final boolean isSelected, final int rowIndex,
			final int vColIndex)
		{
		// rows are shown newest first from the 100-entry ring buffer
		final int adjRowIndex = (100 + owner.alarmLog.head - rowIndex - 1) % 100;

		// For example, with head 5, row 0 maps to entry 4 and row 5 wraps to entry 99. Adding 100
		// keeps the value non-negative before the remainder is taken.
		final int stat = owner.alarmLog.getAlarmState(adjRowIndex);

		// Rows whose entry state is 0 show no button, and clicking them selects nothing.
		if (stat != 0)
			{
			owner.setSelectedIndex(adjRowIndex);
			}
		// Returning null places no editor component in the table.
		return null;
		}

	public final Object getCellEditorValue()
		{
		// A fixed Integer is returned whichever row was clicked.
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
		// No editing state is kept, so stopping always succeeds, and listeners are neither stored
		// nor notified.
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
