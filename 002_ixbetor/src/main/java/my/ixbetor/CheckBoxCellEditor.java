package my.ixbetor;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Single-click checkbox editor that asks the graph panel to refill its selected rows whenever the
 * box changes.
 */
public final class CheckBoxCellEditor extends DefaultCellEditor implements TableCellEditor{
	final GraphPanel window;

	public CheckBoxCellEditor(GraphPanel graph, JCheckBox checkBox) {
		super(checkBox);
		window = graph;
		checkBox.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		this.setClickCountToStart(1);
	}
	
	 @Override
	 public final Component getTableCellEditorComponent(final JTable table,
	                                                    final Object value, 
	                                                    final boolean isSelected,
	                                                    final int row,
	                                                    final int column) {
	    JCheckBox editor = (JCheckBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
	    // Each edit start adds another listener to the shared checkbox, so one change can trigger
	    // the refill several times.
	    editor.addChangeListener(new CheckBoxChangeListener(this));
	    return editor;
	}
}
