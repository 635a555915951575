/*
 * Paints each table cell light gray or white by row. The owning tab's page mode sets how many
 * leading blocks of four rows are shaded, and in mode 3 the count comes from owner.counts.byteAt4
 * instead.
 */
package my.ixbetor.micromag_v12;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ShadedCellRenderer extends DefaultTableCellRenderer
	{
	private AlarmLogTab owner;

	ShadedCellRenderer(final AlarmLogTab c)
		{
		owner = c;
		}

	public final Component getTableCellRendererComponent(final JTable table,
			final Object value, final boolean isSelected, final boolean hasFocus,
			final int rowIndex, final int vColIndex)
		{
		final Component result = super.getTableCellRendererComponent(table, value,
				isSelected, hasFocus, rowIndex, vColIndex);

		Color extended_gray = Color.WHITE;

		int EconomizerState;

		// In mode 3 the threshold is byteAt4 / 4 rounded up, minus 1: 8 gives 1, 9 gives 2, and 0
		// gives -1.
		if (owner.getPageMode() == 3)
			{
			if (owner.counts.byteAt4 % 4 == 0)
				{
				EconomizerState = ((owner.counts.byteAt4 / 4) - 1);
				}
			else
				{
				EconomizerState = (owner.counts.byteAt4 / 4);
				}
			}
		else
			{
			EconomizerState = owner.getPageMode();
			}

		// Rows 0-3 are always gray. Threshold 1 grays rows 0-7 and threshold 2 grays rows 0-11, so
		// byteAt4 9 shades twelve rows.
		if (rowIndex < 4 || rowIndex / 4 <= EconomizerState)
			{
			extended_gray = Color.LIGHT_GRAY;
			}

		// Setting the background after super replaces the selection color, so selected rows keep
		// this shading.
		result.setBackground(extended_gray);

		return result;
		}
	}
