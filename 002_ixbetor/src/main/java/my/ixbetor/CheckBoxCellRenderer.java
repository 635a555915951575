/*
 * Draws each boolean table cell as a centred checkbox. The table reuses this one component for
 * every cell, and each call resets its state before returning it.
 */
package my.ixbetor;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class CheckBoxCellRenderer extends JCheckBox implements TableCellRenderer {
	private GraphPanel window;
	
	public CheckBoxCellRenderer(GraphPanel graph){
		this.window = graph;
	}
	
	@Override
	public final Component getTableCellRendererComponent(JTable table,
            Object color,
            boolean isSelected,
            boolean hasFocus,
            int row, int column){
		// The table background is copied whether the row is selected or not, so selection does not
		// change the cell colour.
		this.setBackground(table.getBackground());
		this.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		try{
			// The value is compared with Boolean true. A Boolean.TRUE cell shows as ticked, any
			// other non-null value shows as unticked, and a null value throws.
			boolean value = table.getValueAt(row, column).equals(true);
			this.setSelected(value);
		}catch (Exception e){
			// Failures are logged and the box is shown unticked, so one bad cell does not stop the
			// table from painting.
			this.window.logger.logException(e, "Graph-CBR-getTCRC", "Graph-Error", 1, true);
			this.setSelected(false);
		}
        return this;
    }
}
