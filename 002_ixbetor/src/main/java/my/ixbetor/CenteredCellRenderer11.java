/*
 * Centres cell text horizontally, using SwingConstants.CENTER (0), and leaves value text, font and
 * colours to the default table cell renderer.
 */
package my.ixbetor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenteredCellRenderer11 extends DefaultTableCellRenderer
{
  CenteredCellRenderer11(DiagnosticsPanel diagnosticsPanel) { }

  @Override
  public final Component getTableCellRendererComponent(JTable table, Object object, boolean isSelected, boolean hasFocus, int row, int col) { setHorizontalAlignment(0);
    return super.getTableCellRendererComponent(table, object, isSelected, hasFocus, row, col); }
}
