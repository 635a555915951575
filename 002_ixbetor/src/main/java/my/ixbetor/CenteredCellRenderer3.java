/*
 * Renders table cells with horizontally centred text, alignment constant 0 being
 * SwingConstants.CENTER, with text, font and colours taken from DefaultTableCellRenderer.
 */
package my.ixbetor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenteredCellRenderer3 extends DefaultTableCellRenderer
{
  CenteredCellRenderer3(DeviceScheduleEditor deviceScheduleEditor) { }

  @Override
  public final Component getTableCellRendererComponent(JTable table, Object object, boolean isSelected, boolean hasFocus, int row, int col) { setHorizontalAlignment(0);
    return super.getTableCellRendererComponent(table, object, isSelected, hasFocus, row, col); }
}
