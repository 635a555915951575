/*
 * Colours every cell of an AlarmTablePanel table alike from capControl.unitAddress, with no
 * per-row or per-value choice; text and font stay those of the default renderer.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class StatusColorRenderer3
  extends DefaultTableCellRenderer
{
  private AlarmTablePanel owner;

  StatusColorRenderer3(AlarmTablePanel alarmTablePanel) {
    this.owner = alarmTablePanel;
  }

  @Override
  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
    Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);

    // yellow for codes 0 and 8-14, red for 2 and 3, white otherwise
    if ((this.owner.capControl.unitAddress != 0) && (this.owner.capControl.unitAddress != 8) && (this.owner.capControl.unitAddress != 9) && (this.owner.capControl.unitAddress != 10) && (this.owner.capControl.unitAddress != 11) && (this.owner.capControl.unitAddress != 12) && (this.owner.capControl.unitAddress != 13) && (this.owner.capControl.unitAddress != 14))
    {
      // Entered only for codes other than 0 and 8 to 14. For example, a code of 3 gives red and 6
      // gives white, while 9 bypasses this and shows yellow.
      if ((this.owner.capControl.unitAddress == 2) || (this.owner.capControl.unitAddress == 3))
      {
        c.setBackground(Color.RED);
      } else {
        c.setBackground(Color.WHITE);
      }
    } else {
      // Set after the superclass call, so it replaces the selection highlight as well.
      c.setBackground(Color.YELLOW);
    }

    // The result is the renderer itself, with only the background changed.
    return c;
  }
}
