/*
 * Table model built from the given rows and column names in which every cell reports non-editable,
 * so JTable never starts an editor.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import javax.swing.table.DefaultTableModel;

public final class LockedTableModel extends DefaultTableModel
{

    public LockedTableModel( ReportPrinter alarmDisplay, Object data[][], Object columnNames[] )
    {
        super( data, columnNames );
    }

    @Override
    public final boolean isCellEditable( int row, int column )
    {
        return false;
    }

}
