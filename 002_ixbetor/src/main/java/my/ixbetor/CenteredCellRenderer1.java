/*
 * Centres each cell's text horizontally (alignment 0 is SwingConstants.CENTER) before handing all
 * other drawing, colours and font to DefaultTableCellRenderer.
 */
package my.ixbetor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenteredCellRenderer1 extends DefaultTableCellRenderer
{
  CenteredCellRenderer1(DeviceScheduleEditor deviceScheduleEditor) { }

  @Override
  public final Component getTableCellRendererComponent(JTable table, Object object, boolean isSelected, boolean hasFocus, int row, int col) { setHorizontalAlignment(0);
    return super.getTableCellRendererComponent(table, object, isSelected, hasFocus, row, col); }
}
