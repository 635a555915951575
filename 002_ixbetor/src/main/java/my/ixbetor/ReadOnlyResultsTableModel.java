/*
 * Table model built from the given rows and column names that reports every cell as non-editable;
 * the view argument is not kept.
 */
package my.ixbetor;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyResultsTableModel extends DefaultTableModel
{
  ReadOnlyResultsTableModel(final CircuitTableView paramCircuitTableView, final Object[][] paramArrayOfObject, final Object[] paramArrayOfObject1)
  {
    super(paramArrayOfObject, paramArrayOfObject1);
  }

  @Override
  public final boolean isCellEditable(final int paramInt1, final int paramInt2)
  {
    return(false);
  }
}
