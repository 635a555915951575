/*
 * Paints every table cell in bold, with a background chosen from the state of the circuit at that
 * cell's row.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class BoldStatusCellRenderer extends DefaultTableCellRenderer
{
  private CircuitTableView panel;

  BoldStatusCellRenderer(final CircuitTableView paramCircuitTableView)
  {
    panel = paramCircuitTableView;
  }

  @Override
  public final Component getTableCellRendererComponent(final JTable paramJTable, final Object paramObject, final boolean paramBoolean1, final boolean paramBoolean2, final int paramInt1, final int paramInt2)
  {
    final Component localComponent = super.getTableCellRendererComponent(paramJTable, paramObject, paramBoolean1, paramBoolean2, paramInt1, paramInt2);
    // The row index goes straight into circuits, so table rows must match that array one for one.
    // States 2 and 20 give yellow, 0 and 1 give red, and any other state gives white.
    if ((panel.bacnetConfig.circuits[paramInt1].state == 2) || (panel.bacnetConfig.circuits[paramInt1].state == 20))
      localComponent.setBackground(Color.YELLOW);
    else if ((panel.bacnetConfig.circuits[paramInt1].state == 0) || (panel.bacnetConfig.circuits[paramInt1].state == 1))
      localComponent.setBackground(Color.RED);
    else
      localComponent.setBackground(Color.WHITE);
    // deriveFont(1) passes the value of Font.BOLD as the style and keeps the default renderer's
    // font family and size.
    localComponent.setFont(localComponent.getFont().deriveFont(1));
    return(localComponent);
  }
}
