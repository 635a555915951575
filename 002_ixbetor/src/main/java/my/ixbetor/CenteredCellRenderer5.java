/*
 * Table cell renderer whose only change from DefaultTableCellRenderer is horizontal centring of
 * the text, using alignment 0, which is SwingConstants.CENTER.
 */
package my.ixbetor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenteredCellRenderer5 extends DefaultTableCellRenderer
{
  CenteredCellRenderer5(DeviceScheduleEditor deviceScheduleEditor) { }

  @Override
  public final Component getTableCellRendererComponent(JTable table, Object object, boolean isSelected, boolean hasFocus, int row, int col) { setHorizontalAlignment(0);
    return super.getTableCellRendererComponent(table, object, isSelected, hasFocus, row, col); }
}
