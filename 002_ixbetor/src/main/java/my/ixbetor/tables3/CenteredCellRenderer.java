/*
 * Centers each cell's contents horizontally and otherwise keeps the default table rendering.
 */
package my.ixbetor.tables3;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

final class CenteredCellRenderer extends DefaultTableCellRenderer
	{
	/**
	 * The panel argument is not kept, because the renderer needs no panel state.
	 */
	CenteredCellRenderer(final ConfigTransmitPanel c)
		{
		}

	public final Component getTableCellRendererComponent(final JTable table,
			final Object value, final boolean isSelected, final boolean hasFocus,
			final int rowIndex, final int vColIndex)
		{
		// Alignment is set before super so the component returned already carries it.
		setHorizontalAlignment(SwingConstants.CENTER);
		final Component result = super.getTableCellRendererComponent(table, value,
				isSelected, hasFocus, rowIndex, vColIndex);
		return result;
		}
	}
