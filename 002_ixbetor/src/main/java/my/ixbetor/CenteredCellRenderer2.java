/*
 * Centres cell text horizontally, where 0 is SwingConstants.CENTER, and delegates the rest of the
 * drawing, including colours and selection, to DefaultTableCellRenderer.
 */
package my.ixbetor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenteredCellRenderer2 extends DefaultTableCellRenderer
{
  CenteredCellRenderer2(DeviceScheduleEditor deviceScheduleEditor) { }

  @Override
  public final Component getTableCellRendererComponent(JTable table, Object object, boolean isSelected, boolean hasFocus, int row, int col) { setHorizontalAlignment(0);
    return super.getTableCellRendererComponent(table, object, isSelected, hasFocus, row, col); }
}
