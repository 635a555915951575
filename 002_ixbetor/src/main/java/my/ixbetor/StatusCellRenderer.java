/*
 * Colors cells by the configured unit address, not by anything in the row or value, so every cell
 * in a table using this renderer gets the same background.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class StatusCellRenderer extends DefaultTableCellRenderer
{
  private CircuitTableView panel;

  StatusCellRenderer(final CircuitTableView paramCircuitTableView)
  {
    panel = paramCircuitTableView;
  }

  @Override
  public final Component getTableCellRendererComponent(final JTable paramJTable, final Object paramObject, final boolean paramBoolean1, final boolean paramBoolean2, final int paramInt1, final int paramInt2)
  {
    // The default renderer sets text and selection colors first; the background chosen below then
    // replaces any selection highlight.
    final Component localComponent = super.getTableCellRendererComponent(paramJTable, paramObject, paramBoolean1, paramBoolean2, paramInt1, paramInt2);
    // Address 0 or 8 through 14 gives yellow, 2 or 3 gives red, and anything else gives white. For
    // example, address 11 renders yellow and address 1 renders white.
    if ((panel.bacnetConfig.unitAddress == 0) || (panel.bacnetConfig.unitAddress == 8) || (panel.bacnetConfig.unitAddress == 9) || (panel.bacnetConfig.unitAddress == 10) || (panel.bacnetConfig.unitAddress == 11) || (panel.bacnetConfig.unitAddress == 12) || (panel.bacnetConfig.unitAddress == 13) || (panel.bacnetConfig.unitAddress == 14))
      localComponent.setBackground(Color.YELLOW);
    else if ((panel.bacnetConfig.unitAddress == 2) || (panel.bacnetConfig.unitAddress == 3))
      localComponent.setBackground(Color.RED);
    else
      localComponent.setBackground(Color.WHITE);
    return(localComponent);
  }
}
