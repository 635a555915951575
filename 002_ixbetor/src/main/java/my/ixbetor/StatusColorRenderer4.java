/*
 * Background renderer for a CircuitTableView table that colours every cell from
 * bacnetConfig.unitAddress, rereading it on each call; the default renderer's text and font are
 * kept.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class StatusColorRenderer4
  extends DefaultTableCellRenderer
{
  private CircuitTableView owner;

  StatusColorRenderer4(CircuitTableView circuitTableView) { this.owner = circuitTableView; }

  @Override
  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

    // yellow for codes 0 and 8-14, red for 2 and 3, white otherwise
    if ((this.owner.bacnetConfig.unitAddress != 0) && (this.owner.bacnetConfig.unitAddress != 8) && (this.owner.bacnetConfig.unitAddress != 9) && (this.owner.bacnetConfig.unitAddress != 10) && (this.owner.bacnetConfig.unitAddress != 11) && (this.owner.bacnetConfig.unitAddress != 12) && (this.owner.bacnetConfig.unitAddress != 13) && (this.owner.bacnetConfig.unitAddress != 14))
    {
      // Only codes outside 0 and 8 to 14 reach this test. For example, 2 paints red and 4 paints
      // white, while 14 skipped it earlier and is painted yellow.
      if ((this.owner.bacnetConfig.unitAddress == 2) || (this.owner.bacnetConfig.unitAddress == 3))
      {
        c.setBackground(Color.RED);
      } else {
        c.setBackground(Color.WHITE);
      }
    } else {
      // Applied after the superclass call, so it overrides the selection background too.
      c.setBackground(Color.YELLOW);
    }

    // Returns the renderer itself; only its background differs from the default rendering.
    return c;
  }
}
