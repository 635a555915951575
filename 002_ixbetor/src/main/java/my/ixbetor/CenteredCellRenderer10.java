/*
 * Draws table cells exactly as DefaultTableCellRenderer does except that text is centred,
 * alignment 0 being SwingConstants.CENTER, set on every call.
 */
package my.ixbetor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenteredCellRenderer10 extends DefaultTableCellRenderer
{
  CenteredCellRenderer10(DiagnosticsPanel diagnosticsPanel) { }

  @Override
  public final Component getTableCellRendererComponent(JTable table, Object object, boolean isSelected, boolean hasFocus, int row, int col) { setHorizontalAlignment(0);
    return super.getTableCellRendererComponent(table, object, isSelected, hasFocus, row, col); }
}
