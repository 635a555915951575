/*
 * A table cell editor that edits boolean cells with a centred checkbox. When the checkbox changes,
 * a listener tells the owning GraphPanel to refill its selected rows, so the graph follows each
 * tick or untick.
 */
package my.ixbetor;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public final class CheckBoxCellEditor extends DefaultCellEditor implements TableCellEditor{
	/**
	 * This is package-visible because CheckBoxChangeListener reaches the graph panel through it.
	 */
	final GraphPanel window;
	private CheckBoxChangeListener changeListener;

	public CheckBoxCellEditor(GraphPanel graph, JCheckBox checkBox) {
		super(checkBox);
		window = graph;
		checkBox.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		// A single click starts editing, so the user does not need the default double-click to
		// toggle a box.
		this.setClickCountToStart(1);
	}
	
	 @Override
	 public final Component getTableCellEditorComponent(final JTable table,
	                                                    final Object value, 
	                                                    final boolean isSelected,
	                                                    final int row,
	                                                    final int column) {
	    // DefaultCellEditor hands back the same checkbox that was passed to the constructor every
	    // time, with the cell's value already set on it.
	    JCheckBox editor = (JCheckBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
	    // The listener is added to the shared checkbox only once, so one change triggers
	    // the refill once.
	    if (changeListener == null) {
	        changeListener = new CheckBoxChangeListener(this);
	        editor.addChangeListener(changeListener);
	    }
	    return editor;
	}
}
