/*
 * Centers cell text and otherwise renders exactly as DefaultTableCellRenderer does, reusing this
 * one label for each cell.
 */
package my.ixbetor.tables2;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenteredRendererD extends DefaultTableCellRenderer {
   
      CenteredRendererD(AlarmDisplay owner) { }
   
   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component cell = null;
		// Set before super so the label it returns is already centered.
		this.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
		cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		return cell;
	}

} // final class CenteredRendererD
