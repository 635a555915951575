/*
 * Table model over the given rows and column names in which every cell reports itself as not
 * editable, so tables using it cannot be edited in place.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import javax.swing.table.DefaultTableModel;

public final class ReadOnlyTableModelA extends DefaultTableModel {
  public ReadOnlyTableModelA(ReportPrinter paramAlarmDisplay, Object[][] paramArrayOfObject, Object[] paramArrayOfObject1) {
    super(paramArrayOfObject, paramArrayOfObject1);
  }

  @Override
  public final boolean isCellEditable(int paramInt1, int paramInt2) {
    return false;
  }
}
