/*
 * Paints each table cell light gray or white by row. The owning tab's page mode picks how many
 * leading blocks of four rows are shaded; mode 3 derives that count from owner.counts.byteAt4
 * instead.
 */
package my.ixbetor.micromag_v12;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ShadedCellRendererAlt extends DefaultTableCellRenderer
	{

	private AlarmLogTab owner;

	ShadedCellRendererAlt(final AlarmLogTab c)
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

		// Mode 3 rounds byteAt4 / 4 up and subtracts 1: byteAt4 12 gives 2, 13 gives 3, and 0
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
		// The first four rows are always gray. Other rows are gray while row / 4 is at most the
		// threshold, so mode 2 grays rows 0-11.
		if (rowIndex < 4 || rowIndex / 4 <= EconomizerState)
			{
			extended_gray = Color.LIGHT_GRAY;
			}
		result.setBackground(extended_gray);

		return result;
		}
	}
