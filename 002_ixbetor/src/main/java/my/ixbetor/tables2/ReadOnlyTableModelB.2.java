package my.ixbetor.tables2;

import javax.swing.table.DefaultTableModel;

/**
 * Table model that refuses edits to every cell; the display argument is not kept.
 */
final class ReadOnlyTableModelB  extends DefaultTableModel {
  ReadOnlyTableModelB(AlarmDisplay paramAlarmDisplay, Object[][] paramArrayOfObject, Object[] paramArrayOfObject1) {
    super(paramArrayOfObject, paramArrayOfObject1);
  }

  @Override
  public final boolean isCellEditable(int paramInt1, int paramInt2) {
    return false;
  }
}
