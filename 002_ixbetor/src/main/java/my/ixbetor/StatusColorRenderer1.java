/*
 * Background colour renderer for a DeviceScheduleEditor table that rereads the editor's
 * loopConfig.unitAddress on each call and keeps the default renderer's text and font.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colours every cell from one shared status code, owner.loopConfig.unitAddress, not from the cell's
 * own value or row.
 */
final class StatusColorRenderer1
  extends DefaultTableCellRenderer
{
  private DeviceScheduleEditor owner;

  StatusColorRenderer1(DeviceScheduleEditor deviceScheduleEditor) {
    this.owner = deviceScheduleEditor;
  }

  @Override
  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
    Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);

    // yellow for codes 0 and 8-14, red for 2 and 3, white otherwise
    if ((this.owner.loopConfig.unitAddress != 0) && (this.owner.loopConfig.unitAddress != 8) && (this.owner.loopConfig.unitAddress != 9) && (this.owner.loopConfig.unitAddress != 10) && (this.owner.loopConfig.unitAddress != 11) && (this.owner.loopConfig.unitAddress != 12) && (this.owner.loopConfig.unitAddress != 13) && (this.owner.loopConfig.unitAddress != 14))
    {
      // Reached only when the code is none of 0 and 8 to 14. For example, 3 lands here and turns
      // red and 5 turns white, while 11 never arrives here and is yellow.
      if ((this.owner.loopConfig.unitAddress == 2) || (this.owner.loopConfig.unitAddress == 3))
      {
        c.setBackground(Color.RED);
      } else {
        c.setBackground(Color.WHITE);
      }
    } else {
      // Set after the superclass call, so this colour also replaces the selection highlight on
      // selected cells.
      c.setBackground(Color.YELLOW);
    }

    // Returns the renderer itself; only its background has been changed from the default.
    return c;
  }
}
