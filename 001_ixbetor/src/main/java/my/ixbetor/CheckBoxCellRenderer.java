/*
 * Shows a table cell as a centered checkbox that is ticked only when the cell holds Boolean true.
 * One component instance is reused for every cell.
 */
package my.ixbetor;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Cell renderer for Boolean-like values.
 */
public final class CheckBoxCellRenderer extends JCheckBox implements
		TableCellRenderer {
	private MainFrame owner;

	/**
	 * Constructor
	 *
	 * @param owner
	 *            the main frame.
	 */
	public CheckBoxCellRenderer(final MainFrame owner) {
		super();
		this.owner = owner;
	}

	public final Component getTableCellRendererComponent(final JTable table,
			final Object value, final boolean selected, final boolean hasFocus,
			final int row, final int column) {
		this.setBackground(table.getBackground());

		this.setHorizontalAlignment(JCheckBox.CENTER);
		try {
			// The value is read again from the table rather than from the argument. A null cell
			// throws here, is reported to the main frame's error reporter and renders unticked.
			if (table.getValueAt(row, column).equals(true)) {
				this.setSelected(true);
			} else {
				this.setSelected(false);
			}
		} catch (Exception e) {
			this.owner.errorReporter.report(e, "Graph-CBR-getTCRC",
					"Graph-Error", 1, true);
			this.setSelected(false);
		}
		return this;
	}
}
