/*
 * Centres text in each cell with SwingConstants.CENTER (0) and otherwise draws it as
 * DefaultTableCellRenderer does, including selection colours.
 */
package my.ixbetor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenteredCellRenderer6 extends DefaultTableCellRenderer
{
  CenteredCellRenderer6(CircuitTableView circuitTableView) { }

  @Override
  public final Component getTableCellRendererComponent(JTable table, Object object, boolean isSelected, boolean hasFocus, int row, int col) { setHorizontalAlignment(0);
    return super.getTableCellRendererComponent(table, object, isSelected, hasFocus, row, col); }
}
