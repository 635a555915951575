/*
 * Renders every cell bold and splits rows by the count in a RowCountModel: rows within it are
 * white, enabled and 20 pixels high, while later rows are grey, disabled and one pixel high.
 */
package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class LimitRowRenderer extends DefaultTableCellRenderer {
	private RowCountModel m_numRows;

	LimitRowRenderer(RowCountModel rows) {
		m_numRows = rows;
	}

	@Override
	public final Component getTableCellRendererComponent(
			JTable table,
			Object obj, 
			boolean isSelected,
			boolean hasFocus, int row, int col) {
		
		Component cell = super.getTableCellRendererComponent(table, obj,
				isSelected, hasFocus, row, col);
		
		cell.setFont(cell.getFont().deriveFont(Font.BOLD));
		
		// The count is a zero-based bound: with a count of 3, rows 0 to 2 show and rows 3 onward
		// collapse.
		if (row > ((Integer) m_numRows.rowCount.getValue()).intValue()-1) {
			cell.setBackground(Color.LIGHT_GRAY);
			cell.setEnabled(false);
			table.setRowHeight(row, 1);
		} else {
			cell.setBackground(Color.WHITE);
			cell.setEnabled(true);
			table.setRowHeight(row, 20);
		}
		
		table.repaint();
		return cell;

	}
	
}
