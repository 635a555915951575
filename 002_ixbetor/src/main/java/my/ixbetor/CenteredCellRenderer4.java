/*
 * Applies centre alignment (SwingConstants.CENTER, value 0) before each render, then returns what
 * DefaultTableCellRenderer produces for the cell, with its usual text and colours.
 */
package my.ixbetor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenteredCellRenderer4 extends DefaultTableCellRenderer
{
  CenteredCellRenderer4(DeviceScheduleEditor deviceScheduleEditor) { }

  @Override
  public final Component getTableCellRendererComponent(JTable table, Object object, boolean isSelected, boolean hasFocus, int row, int col) { setHorizontalAlignment(0);
    return super.getTableCellRendererComponent(table, object, isSelected, hasFocus, row, col); }
}
