/*
 * Cell renderer whose only change to the default behavior is horizontally centered text in each
 * cell.
 */
package my.ixbetor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenteredRenderer4 extends DefaultTableCellRenderer {
   CenteredRenderer4(CircuitTableView view) {
   }

   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      // 0 means SwingConstants.CENTER. It is set on this label before super fills in the value and
      // colors.
      this.setHorizontalAlignment(0);
      Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      return component;
   }
}
