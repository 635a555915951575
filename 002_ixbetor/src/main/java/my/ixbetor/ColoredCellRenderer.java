package my.ixbetor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * ColoredTable's renderer: each column has its own horizontal alignment (SwingConstants), one
 * column can be the label column (bold on light grey), and every other cell takes the row colour
 * of its ColoredTable.
 */
public class ColoredCellRenderer extends DefaultTableCellRenderer {

	/** The label column drawn bold on grey, or -1 for none. */
	public int highlightColumn = -1;

	private int[] alignments = new int[0];
	private int defaultAlignment = SwingConstants.CENTER;

	/** Sets the horizontal alignment (SwingConstants.LEFT, CENTER, RIGHT) of one column. */
	public void setAlignment(int column, int alignment) {
		if (column >= alignments.length) {
			int[] grown = new int[column + 1];
			java.util.Arrays.fill(grown, -1);
			System.arraycopy(alignments, 0, grown, 0, alignments.length);
			alignments = grown;
		}
		alignments[column] = alignment;
	}

	public void setColumnAlignment(int column, int alignment) {
		setAlignment(column, alignment);
	}

	public void setRange(int column, int alignment) { setAlignment(column, alignment); }
	public void setColumns(int column, int alignment) { setAlignment(column, alignment); }
	public void setColumnRange(int column, int alignment) { setAlignment(column, alignment); }
	public void setColumnStyle(int column, int alignment) { setAlignment(column, alignment); }
	public void setColumnFormat(int column, int alignment) { setAlignment(column, alignment); }
	public void setColumnColor(int column, int alignment) { setAlignment(column, alignment); }
	public void setValueRange(int column, int alignment) { setAlignment(column, alignment); }
	public void setup(int column, int alignment) { setAlignment(column, alignment); }

	/** Alignment of the columns that were given none. */
	public void setDefaultAlignment(int alignment) {
		defaultAlignment = alignment;
	}

	public void setComboColumn(int column) {
		highlightColumn = column;
	}

	public void setEditorColumn(int column) { setComboColumn(column); }
	public void markColumn(int column) { setComboColumn(column); }

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		JLabel cell = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		int modelColumn = table.convertColumnIndexToModel(column);
		int alignment = modelColumn < alignments.length && alignments[modelColumn] != -1 ? alignments[modelColumn]
				: defaultAlignment;
		cell.setHorizontalAlignment(alignment);
		if (modelColumn == highlightColumn) {
			cell.setFont(cell.getFont().deriveFont(Font.BOLD));
			if (!isSelected) cell.setBackground(Color.LIGHT_GRAY);
		} else if (!isSelected) {
			cell.setBackground(table instanceof ColoredTable ? ((ColoredTable) table).rowColor(row) : Color.WHITE);
		}
		if (!isSelected) cell.setForeground(Color.BLACK);
		return cell;
	}
}
