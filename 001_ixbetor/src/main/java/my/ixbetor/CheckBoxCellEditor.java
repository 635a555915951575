package my.ixbetor;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Cell editor for Boolean-like values.
 */
public final class CheckBoxCellEditor extends DefaultCellEditor implements
		TableCellEditor {
	final MainFrame owner;

	/**
	 * Constructor
	 *
	 * @param owner
	 *            the main frame.
	 * @param checkbox
	 *            the checkbox to edit.
	 */
	public CheckBoxCellEditor(final MainFrame owner, final JCheckBox checkbox) {
		super(checkbox);
		this.owner = owner;
		checkbox.setHorizontalAlignment(JCheckBox.CENTER);
		// One click toggles the box, with no separate click to start editing.
		this.setClickCountToStart(1);
	}

	public final Component getTableCellEditorComponent(final JTable table,
			final Object value, final boolean selected, final int row,
			final int column) {
		JCheckBox checkbox;
		checkbox = (JCheckBox) super.getTableCellEditorComponent(table, value,
				selected, row, column);
		// A listener left from an earlier edit is removed first, so the shared checkbox holds
		// only one.
		for (final javax.swing.event.ChangeListener listener : checkbox
				.getChangeListeners()) {
			if (listener instanceof CheckBoxChangeListener) {
				checkbox.removeChangeListener(listener);
			}
		}
		checkbox.addChangeListener(new CheckBoxChangeListener(this));
		return checkbox;
	}
}
