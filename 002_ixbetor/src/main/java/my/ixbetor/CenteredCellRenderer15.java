/*
 * Draws each cell with centred text, alignment 0 being SwingConstants.CENTER, while value
 * formatting, font and colours stay those of DefaultTableCellRenderer.
 */
package my.ixbetor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenteredCellRenderer15 extends DefaultTableCellRenderer
{
  CenteredCellRenderer15(AlarmTablePanel alarmTablePanel) { }

  @Override
  public final Component getTableCellRendererComponent(JTable table, Object object, boolean isSelected, boolean hasFocus, int row, int col) { setHorizontalAlignment(0);
    return super.getTableCellRendererComponent(table, object, isSelected, hasFocus, row, col); }
}
