/*
 * Background colour renderer for a DiagnosticsPanel table that reads controlData.unitAddress
 * afresh on every call, so a changed code recolours all cells on the next repaint.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colours all cells alike from owner.controlData.unitAddress, ignoring the cell value and the row.
 */
final class StatusColorRenderer2
  extends DefaultTableCellRenderer
{
  private DiagnosticsPanel owner;

  StatusColorRenderer2(DiagnosticsPanel diagnosticsPanel) {
    this.owner = diagnosticsPanel;
  }

  @Override
  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
    Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);

    // yellow for codes 0 and 8-14, red for 2 and 3, white otherwise
    if ((this.owner.controlData.unitAddress != 0) && (this.owner.controlData.unitAddress != 8) && (this.owner.controlData.unitAddress != 9) && (this.owner.controlData.unitAddress != 10) && (this.owner.controlData.unitAddress != 11) && (this.owner.controlData.unitAddress != 12) && (this.owner.controlData.unitAddress != 13) && (this.owner.controlData.unitAddress != 14))
    {
      // Only codes outside 0 and 8 to 14 get here: for example, 2 gives red and 7 gives white,
      // while a code of 12 skipped this branch and is yellow.
      if ((this.owner.controlData.unitAddress == 2) || (this.owner.controlData.unitAddress == 3))
      {
        c.setBackground(Color.RED);
      } else {
        c.setBackground(Color.WHITE);
      }
    } else {
      // Because it is applied after the superclass call, this colour also covers selected cells
      // instead of the selection highlight.
      c.setBackground(Color.YELLOW);
    }

    // Returns the renderer itself with its default text and font; only the background is altered.
    return c;
  }
}
