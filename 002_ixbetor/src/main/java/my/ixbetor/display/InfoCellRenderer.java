package my.ixbetor.display;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Info column of the MV11 alarm list: rows whose alarm event carries a code show an "Info"
 * button; clicking it (see {@link InfoCellEditor}) asks the session for that alarm's history.
 */
final class InfoCellRenderer implements TableCellRenderer
	{
	private JButton button;
	private AlarmTablePanel owner;

	InfoCellRenderer(final AlarmTablePanel c)
		{
		owner = c;
		button = new JButton("Info");
		}

	public final Component getTableCellRendererComponent(final JTable table,
			final Object value, final boolean isSelected, final boolean hasFocus,
			final int rowIndex, final int vColIndex)
		{
		// rows are shown newest first from the 100-entry event ring
		final int adjRowIndex = (100 + owner.eventLog.flagF - rowIndex - 1) % 100;
		if (owner.alarmRecords[adjRowIndex].alarmCode != 0)
			{
			return button;
			}
		return null;
		}
	}
