/*
 * Holds a fixed grid of four columns whose row count is read once from the parent's visible row
 * count. Cells are filled through setValueAt, which stores the value and tells listeners that one
 * cell changed. In debug mode it also prints the change and then the whole grid to standard
 * output. Header texts are HTML, so the table header centres them and can break them over two
 * lines.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import javax.swing.table.AbstractTableModel;

public final class
AnalogOutputTableModel
    extends AbstractTableModel
{
    private ReportPrinter window;

    /**
     * One header per column; getColumnName indexes this array directly, so col must be 0 to 3.
     */
    private final String [] columnNames =
    {
        "<HTML><CENTER><BR></CENTER></HTML>",
        "<HTML><CENTER><BR>AO #</CENTER></HTML>",
        "<HTML><CENTER>Analog<BR>Outputs</CENTER></HTML>",
        "<HTML><CENTER><BR>Value</CENTER></HTML>"
    };

    private final Object [][] cells;

    public AnalogOutputTableModel ( final ReportPrinter parent )
    {
        window = parent;
        // The row count is fixed here and every cell starts null.
        cells = new Object [window.getVisibleRowCount()][4];
    }

    public final int
    getColumnCount()
    {
        return ( 4 );
    }

    public final int
    getRowCount()
    {
        return ( cells.length );
    }

    public final String
    getColumnName ( int col )
    {
        return ( columnNames [col] );
    }

    public final Object
    getValueAt ( int row, int col )
    {
        return ( cells [row][col] );
    }

    public final Class
    getColumnClass ( int c )
    {
        // Column 0 reports the runtime class of the value in row 0, so that cell must hold a value
        // by the time the table asks; every other column reports Object.
        if ( c == 0 )
            return ( getValueAt ( 0, c ).getClass() );
        
        return ( Object.class );
    }

    public final boolean
    isCellEditable ( int row, int col )
    {
        // Every column except column 1, the AO number, is editable.
        if ( col != 1 )
             return ( true );

        return ( false );
    }

    public final void
    setValueAt ( final Object value,
                 final int row,
                 final int col )
    {
        // In debug mode the value must be non-null, since its class is printed.
        if ( window.debugMode )
            System.out.println ( "Setting value at " + row + "," +
                                 col + " to " + value + " (an " +
                                 "instance of " +
                                 value.getClass() + ")" );

        cells[row][col] = value;

        // A single-cell event lets the table repaint just that cell.
        fireTableCellUpdated ( row, col );

        if ( window.debugMode )
        {
            System.out.println ( "New value of data:" );
            dumpTable();
        }
    }

    private void
    dumpTable()
    {
        // table dump content for development

        int rowMax = getRowCount();
        int colMax = getColumnCount();

        for ( int i = 0; i < rowMax; i++ )
        {
            System.out.print ( "    row " + i + ":" );

            for ( int j = 0; j < colMax; j++ )
            {
                // Each cell is printed after two spaces, and null cells show as "null".
                System.out.print ( "  " + cells[i][j] );
            }

            System.out.println();
        }

        System.out.println ( "--------------------------" );
    }
}
