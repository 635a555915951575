/*
 * Centers and bolds each cell and colors its background from one status. The variant of
 * owner.cycleStates[0] selects an entry of owner.evapStateNames2, and that entry's header of 2
 * gives red, 1 gives yellow and any other value white.
 */
package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

final class AlarmStatusRenderer extends DefaultTableCellRenderer
	{
	private ConfigTransmitPanel owner;

	AlarmStatusRenderer(final ConfigTransmitPanel c)
		{
		owner = c;
		}

	public final Component getTableCellRendererComponent(final JTable table,
			final Object value, final boolean isSelected, final boolean hasFocus,
			final int rowIndex, final int vColIndex)
		{
		// Alignment is set before super so the returned label already has it. The color depends on
		// neither row nor column, so every cell gets the same one.
		setHorizontalAlignment(SwingConstants.CENTER);
		final Component result = super.getTableCellRendererComponent(table, value,
				isSelected, hasFocus, rowIndex, vColIndex);
		// variant must be a valid index into evapStateNames2.
		final int equipState = owner.cycleStates[0].variant;
		if (owner.evapStateNames2[equipState].header == 2)
			result.setBackground(Color.RED);
		else if (owner.evapStateNames2[equipState].header == 1)
			result.setBackground(Color.YELLOW);
		else
			result.setBackground(Color.WHITE);
		result.setFont(result.getFont().deriveFont(Font.BOLD));
		return result;
		}
	}
