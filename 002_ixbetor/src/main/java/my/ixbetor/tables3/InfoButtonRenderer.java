/*
 * Draws an Info button on rows whose alarm log entry has a nonzero state and nothing on the other
 * rows. It maps table rows to log entries newest first, exactly as InfoButtonEditor does.
 */
package my.ixbetor.tables3;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

final class InfoButtonRenderer implements TableCellRenderer
	{
	private JButton button;
	private ConfigTransmitPanel owner;

	InfoButtonRenderer(final ConfigTransmitPanel c)
		{
		owner = c;
		// One button instance serves every cell. The table only paints it, so it carries no
		// listener.
		button = new JButton("Info");
		}

	public final Component getTableCellRendererComponent(final JTable table,
			final Object value, final boolean isSelected, final boolean hasFocus,
			final int rowIndex, final int vColIndex)
		{
		// rows are shown newest first from the 100-entry ring buffer
		final int adjRowIndex = (100 + owner.alarmLog.head - rowIndex - 1) % 100;

		final int stat = owner.alarmLog.getAlarmState(adjRowIndex);

		if (stat != 0)
			{
			return button;
			}
		// A zero state leaves the cell without a button.
		return null;
		}
	}
