/*
 * Renders cells bold on a background chosen per row from capControl.circuits[row].state of the
 * owning AlarmTablePanel. The view row index goes straight into the array, so every shown row
 * needs a matching circuit.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class BoldStatusRenderer5 extends DefaultTableCellRenderer
{
  private AlarmTablePanel owner;

  BoldStatusRenderer5(AlarmTablePanel alarmTablePanel)
  {
    this.owner = alarmTablePanel;
  }

  @Override
  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col)
  {
    Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);

    // yellow for states 2 and 20, red for 1, white otherwise
    if ((this.owner.capControl.circuits[row].state == 2) || (this.owner.capControl.circuits[row].state == 20))
    {
      c.setBackground(Color.YELLOW);
    } else {
      // Only state 1 gives red here; state 0 reaches the white branch, so a row in state 0 shows
      // white.
      if (this.owner.capControl.circuits[row].state == 1) {
        c.setBackground(Color.RED);
      }
      else
      {
        c.setBackground(Color.WHITE);
      }
    }
    // Style 1 is Font.BOLD.
    c.setFont(c.getFont().deriveFont(1));
    return c;
  }
}
