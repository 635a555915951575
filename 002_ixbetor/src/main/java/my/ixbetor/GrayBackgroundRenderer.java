/*
 * Draws cells as the default renderer does, but always on a light grey background.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class GrayBackgroundRenderer extends DefaultTableCellRenderer
{
  GrayBackgroundRenderer(DeviceScheduleEditor deviceScheduleEditor) { }

  @Override
  public final Component getTableCellRendererComponent(JTable table, Object object, boolean isSelected, boolean hasFocus, int row, int col)
  {
    Component c = super.getTableCellRendererComponent(table, object, isSelected, hasFocus, row, col);

    // This is set after the superclass call, so it overrides both the table's own background and
    // the selection highlight on every cell.
    c.setBackground(Color.LIGHT_GRAY);

    return c;
  }
}
