/*
 * Shades grid rows light gray up to and including the host's active block and leaves later rows
 * white. Rows 0 to 9 are always gray.
 */
package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * SHADE THE FIRST ROWS AND THE ROWS UP TO THE ACTIVE BLOCK
 *
 */

final class GridShadeRenderer extends DefaultTableCellRenderer {

	private CapacityView host;

	GridShadeRenderer(CapacityView host) {
		this.host = host;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component cell = super
				.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
						column);
		Color color = Color.WHITE;
		byte activeBlock = this.host.gridLayout.activeBlock;
		byte rowsPerBlock;
		if (this.host.gridLayout.layoutMode == 0) {
			rowsPerBlock = 8;
			// Layout mode 0 uses blocks of 8 offset by 2: with activeBlock 1, row 17 gives 15 / 8
			// = 1 (gray) and row 18 gives 2 (white).
			if (row >= 10 && (row - 2) / rowsPerBlock > activeBlock) {
				color = Color.WHITE;
			} else {
				color = Color.LIGHT_GRAY;
			}
		} else {
			rowsPerBlock = 10;
			// Other modes use blocks of 10: with activeBlock 1, row 20 is white and row 19 gray.
			if (row >= 10 && row / rowsPerBlock > activeBlock) {
				color = Color.WHITE;
			} else {
				color = Color.LIGHT_GRAY;
			}
		}

		cell.setBackground(color);
		return cell;
	}
}
