/*
 * Renders the analog input table. Cells are bold, rows up to a threshold are shaded light gray,
 * and some rows get a tooltip with a display type label and the decimal places from the owning
 * panel. The shading block size is 8 rows when owner.limits.mode is 0 and 16 otherwise, and the
 * first 10 rows are always gray. Every call also sets the dismiss delay of the shared
 * ToolTipManager.
 */
package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

import my.ixbetor.DisplayLabels;

final class TooltipCellRenderer extends DefaultTableCellRenderer
	{
	private ConfigTransmitPanel owner;

	TooltipCellRenderer(final ConfigTransmitPanel c)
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
		// In mode 0, when getEconomizerState() is 3 and count - 10 is a multiple of 8, the
		// threshold is (count - 10) / 8. Count 26 gives 2, which grays rows 0-23. Any other count
		// gives a threshold equal to count. Other state values are used as the threshold directly.
		if (owner.limits.mode == 0)
			{
			if (owner.getEconomizerState() == 3)
				{
				if ((owner.limits.count - 10) % 8 == 0)
					{
					EconomizerState = (owner.limits.count - 10) / 8;
					}
				else
					{
					EconomizerState = ((owner.limits.count - 1) + 1);
					}
				}
			else
				{
				EconomizerState = owner.getEconomizerState();
				}
			if (rowIndex < 10 || rowIndex / 8 <= EconomizerState)
				{
				extended_gray = Color.LIGHT_GRAY;
				}
			}
		else
			{
			// Other modes apply the same rule with blocks of 16. Count 42 gives (42 - 10) / 16 =
			// 2, which grays rows 0-47; any other count gives count + 1.
			if (owner.getEconomizerState() == 3)
				{
				if ((owner.limits.count - 10) % 16 == 0)
					{
					EconomizerState = (owner.limits.count - 10) / 16;
					}
				else
					{
					EconomizerState = owner.limits.count + 1;
					}
				}
			else
				{
				EconomizerState = owner.getEconomizerState();
				}
			if (rowIndex < 10 || rowIndex / 16 <= EconomizerState)
				{
				extended_gray = Color.LIGHT_GRAY;
				}
			}
		// The background is set after super, so selected rows keep this shading instead of the
		// selection color.
		result.setBackground(extended_gray);
		result.setFont(result.getFont().deriveFont(Font.BOLD));

		try
			{
			// rowIndex indexes owner.analogInputs3 directly, so view rows must line up with that
			// array. The tooltip is set on this renderer, which Swing reuses for every cell, so
			// the else branch replaces the text to keep the previous row's tooltip from carrying
			// over.
			if (owner.analogInputs3[rowIndex].maxValue == 90
					|| (owner.analogInputs3[rowIndex].maxValue == 120)
					|| (owner.analogInputs3[rowIndex].maxValue == 138)
					|| (owner.analogInputs3[rowIndex].maxValue == 147)
					|| (owner.analogInputs3[rowIndex].maxValue == 17))
				{
				this.setToolTipText("Extended Display Type: "
						+ DisplayLabels.blankLabels[owner.analogInputs3[rowIndex].displayType]
						+ " :" + owner.getCodeB(rowIndex) + " decimal places");
				}
			else
				{
				this.setToolTipText("");
				}
			}
		catch (final NumberFormatException nulladEx)
			{
			// A parse or null failure is logged, and the cell is still returned with whatever
			// tooltip text the renderer already had.
			owner.errorLog2.logError(nulladEx, "MV12-Init.SIG-TTCellRend",
					"Tooltip Error", 1, true);
			}
		catch (final java.lang.NullPointerException Ex4)
			{
			owner.errorLog2.logError(Ex4, "MV12-Init.SIG-TTCellRend", "Tooltip Error",
					1, true);
			}
		ToolTipManager.sharedInstance().getDismissDelay();
		// Integer.MAX_VALUE keeps a tooltip up until the mouse leaves. The manager is shared, so
		// this delay applies to every component that uses it.
		ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
		return result;
		}
	}
