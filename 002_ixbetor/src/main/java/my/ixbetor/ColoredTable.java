package my.ixbetor;

import java.awt.Color;
import java.io.PrintStream;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * The program's data table: rows keep their own background colour, the cell renderer aligns and
 * colours columns, cell writes from polling threads go through setValueLater, and the table can
 * be written to a text report.
 */
public class ColoredTable extends JTable {

	/** Renderer used for every column class; its setters choose alignment and the label column. */
	public ColoredCellRenderer cellRenderer = new ColoredCellRenderer();

	/** Background colour of each row; rows without a colour are white. */
	public Color[] rowColors = new Color[0];

	/** Other names callers use for cellRenderer. */
	public ColoredCellRenderer intColorRenderer = cellRenderer, coloredRenderer = cellRenderer,
			cellColors = cellRenderer, highlighter = cellRenderer, rangeModel = cellRenderer, renderer = cellRenderer;

	public ColoredTable() {
		super();
		setDefaultRenderer(Object.class, cellRenderer);
	}

	/** Sets a cell on the event thread; callers write from the polling thread. */
	public void setValueLater(final Object value, final int row, final int column) {
		if (SwingUtilities.isEventDispatchThread()) {
			setCell(value, row, column);
		} else {
			SwingUtilities.invokeLater(() -> setCell(value, row, column));
		}
	}

	/** Sets a cell at once; rows or columns outside the model are ignored. */
	public void setCell(Object value, int row, int column) {
		if (row < getModel().getRowCount() && column < getModel().getColumnCount()) {
			getModel().setValueAt(value, row, column);
		}
	}

	public void setCellText(String text, int row, int column) {
		setValueLater(text, row, column);
	}

	public Color rowColor(int row) {
		if (row < rowColors.length && rowColors[row] != null) return rowColors[row];
		return Color.WHITE;
	}

	public Color getRowColor(int row) {
		return rowColor(row);
	}

	public void setRowColor(int row, Color color) {
		if (row >= rowColors.length) {
			Color[] grown = new Color[Math.max(row + 1, getRowCount())];
			System.arraycopy(rowColors, 0, grown, 0, rowColors.length);
			for (int i = rowColors.length; i < grown.length; i++) grown[i] = Color.WHITE;
			rowColors = grown;
		}
		rowColors[row] = color;
	}

	/** Writes the header and every row, tab separated, one line per row. */
	public void printTable(PrintStream out) {
		printTableExcluding(out, new int[0]);
	}

	/**
	 * Writes the table leaving out the listed columns. The lists are zero-filled arrays filled
	 * from the front, so a 0 entry is an unused slot and column 0 is always written.
	 */
	public void printTableExcluding(PrintStream out, int[] excluded) {
		StringBuilder line = new StringBuilder();
		for (int c = 0; c < getColumnCount(); c++) {
			if (isExcluded(c, excluded)) continue;
			line.append(plain(getColumnName(c))).append('\t');
		}
		out.print(line + "\r\n");
		for (int r = 0; r < getRowCount(); r++) {
			line.setLength(0);
			for (int c = 0; c < getColumnCount(); c++) {
				if (isExcluded(c, excluded)) continue;
				Object value = getValueAt(r, c);
				line.append(value == null ? "" : plain(value.toString())).append('\t');
			}
			out.print(line + "\r\n");
		}
	}

	private static boolean isExcluded(int column, int[] excluded) {
		if (column == 0) return false;
		for (int e : excluded) {
			if (e == column) return true;
		}
		return false;
	}

	/** Header texts are HTML; the report gets the text only. */
	private static String plain(String text) {
		return text.replaceAll("(?i)<br>", " ").replaceAll("<[^>]*>", "").trim();
	}
}
