/*
 * Renders every main-table cell in bold and centred, with its background taken from the owning
 * MainTable's per-row colour array, so a colour set through setRowColor shows up on the next
 * repaint.
 */
package my.ixbetor.table;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Provides a cell renderer for the <code>MainTable</code> object.
 *
 */
final class MainRenderer extends DefaultTableCellRenderer
{
  
  /**
   * One alignment per column index, 50 slots, each set to CENTER in the constructor.
   */
  private int[] alignments = new int[50];
  private MainTable table;
  
  public MainRenderer(final MainTable table) {
    super();
    this.table = table;
    for (int i = 0; i < alignments.length; i++) alignments[i] = CENTER;
  }

  public final Component getTableCellRendererComponent(
        final JTable table, final Object value, final boolean isSelected,
        final boolean hasFocus, final int row, final int column) {
    Component cellComponent = super.getTableCellRendererComponent(table, value,
          isSelected, hasFocus, row, column);
    Font cellNewFont = cellComponent.getFont().deriveFont(Font.BOLD);
    cellComponent.setFont(cellNewFont);
    // DefaultTableCellRenderer returns itself, so these setters change the component already
    // returned above.
    this.setHorizontalAlignment(alignments[column]);
    this.setBackground(this.table.rowColors[row]);
    return cellComponent;
  }

}
