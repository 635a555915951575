/*
 * Table model over the given rows and column names in which no cell is editable, so JTable never
 * starts an editor.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import javax.swing.table.DefaultTableModel;

public final class UneditableGridModel extends DefaultTableModel
{

    public UneditableGridModel( ReportPrinter display, Object data[][], Object columnNames[] )
    {
        super( data, columnNames );
    }

    @Override
    public final boolean isCellEditable(int row, int column)
    {
        return false;
    }

}
