/*
 * Cell renderer that centres each cell's content and otherwise uses the default label rendering.
 */
package my.ixbetor.tables2;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class UnitRenderer extends DefaultTableCellRenderer {
  UnitRenderer(AlarmLockoutPanel paramAlarmLockoutPanel) {
  }

  @Override
  public final Component getTableCellRendererComponent(JTable paramJTable, Object paramObject, boolean paramBoolean1, boolean paramBoolean2, int paramInt1, int paramInt2)
  {
    // 0 is SwingConstants.CENTER; the superclass call sets text and colours on this same label and
    // returns it.
    setHorizontalAlignment(0);

    Component localComponent = super.getTableCellRendererComponent(paramJTable, paramObject, paramBoolean1, 
      paramBoolean2, paramInt1, paramInt2);

    return localComponent;
  }
}
