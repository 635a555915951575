/*
 * Table model built from the given rows and column names; isCellEditable returns false for every
 * cell, so the contents are display-only.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import javax.swing.table.DefaultTableModel;

public final class
ReadOnlyTableModel19
    extends DefaultTableModel
{
    public ReadOnlyTableModel19 ( ReportPrinter window1,
                           final Object [][] data,
                           final Object [] columnNames )
    {
        super ( data, columnNames );
    }

    public final boolean
    isCellEditable ( int row, int col )
    {
        return ( false );
    }
}
