/*
 * Draws each detail-table cell bold and centred, colouring its background from the RegisterTable's
 * rowColors, so a row highlighted from the main table shows the same colour here.
 */
package my.ixbetor.table;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Provides a renderer for the <i>Detail Data</i> table. 
 *
 */
public final class RegisterRenderer extends DefaultTableCellRenderer
{
  private int[] alignments;
  private RegisterTable table;

  
  public RegisterRenderer(final RegisterTable table, final int columnCount) {
    this.table = table;
    // Sized by the column count the table reports when the renderer is built, so the column index
    // must stay below it.
    alignments = new int[columnCount];
    for (int i = 0; i < alignments.length; i++) alignments[i] = CENTER;
  }

  public final Component getTableCellRendererComponent(
        final JTable table, final Object value, final boolean isSelected,
        final boolean hasFocus, final int row, final int column) {
    Component cellComponent = super.getTableCellRendererComponent(table, value,
          isSelected, hasFocus, row, column);
    Font cellNewFont = cellComponent.getFont().deriveFont(Font.BOLD);
    cellComponent.setFont(cellNewFont);
    this.setHorizontalAlignment(alignments[column]);
    // Uses the owning table's colours, not those of the JTable argument.
    this.setBackground(this.table.rowColors[row]);
    return cellComponent;
  }

}
