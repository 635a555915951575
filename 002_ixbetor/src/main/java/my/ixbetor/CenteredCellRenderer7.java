/*
 * Renders cells like DefaultTableCellRenderer but with the text centred horizontally; the
 * alignment value 0 is SwingConstants.CENTER.
 */
package my.ixbetor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenteredCellRenderer7 extends DefaultTableCellRenderer
{
  CenteredCellRenderer7(CircuitTableView circuitTableView) { }

  @Override
  public final Component getTableCellRendererComponent(JTable table, Object object, boolean isSelected, boolean hasFocus, int row, int col) { setHorizontalAlignment(0);
    return super.getTableCellRendererComponent(table, object, isSelected, hasFocus, row, col); }
}
