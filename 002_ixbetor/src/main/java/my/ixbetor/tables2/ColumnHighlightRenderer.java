/*
 * Marks the rows where each section of the alarm index starts. At construction it computes one
 * start row per section from fixed base rows plus the row counts of the earlier sections. While
 * painting, those rows get the display's section colour, column 0 is light grey and every other
 * cell is white. The cell at row 0, column 1 turns red when the link state is below 2 or equals 4.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class
ColumnHighlightRenderer
    extends DefaultTableCellRenderer
{
    private AlarmDisplay window;

    // rows at which each section starts

    private int[] columnStarts;

    ColumnHighlightRenderer ( AlarmDisplay window1 )
    {
        super();
        window = window1;
        // Computed once here, so later changes to section row counts do not move the highlighted
        // rows.
        columnStarts = computeColumnStarts ( window1.alarmIndex.sectionCount );
    }

    public final Component
    getTableCellRendererComponent ( JTable table,
                                    Object obj,
                                    boolean isSelected,
                                    boolean hasFocus,
                                    int row,
                                    int column )
    {
        Component c =
            super.getTableCellRendererComponent ( table, obj, isSelected,
                                                  hasFocus, row, column );

        // is this row the start of a section?

        boolean backgroundSet = false;

        for ( int offs : columnStarts )
        {
            if ( row == offs )
            {
                backgroundSet = true;
                break;
            }
        }

        // Column 0 stays light grey even on a section start row.
        if ( backgroundSet &&
             ( column != 0 ))
        {
            c.setBackground ( window.sectionColor ( row ));
        }
        else if ( column == 0 )
        {
            c.setBackground ( Color.LIGHT_GRAY );
        }
        else
        {
            c.setBackground ( Color.WHITE );
        }

        // Checked last, so red overrides any background chosen above.
        if (( row == 0 ) && ( column == 1 ))
        {
            if (( window.linkStatus.state < 2 ) ||
                ( window.linkStatus.state == 4 ))
            {
                c.setBackground ( Color.RED );
            }
        }

        return ( c );
    }

    // computes the first row of each section; each start is its
    // base row plus the extra rows of all preceding sections

    private int[]
    computeColumnStarts ( final int columns )
    {
        int offset = 0;

        // There are eight bases, three rows apart, so sectionCount must be at most 8.
        int [] bases =
          { 1, 4, 7, 10, 13, 16, 19, 22 }; 

        int [] colStarts =
            new int [columns];

        for ( int i = 0; i < columns; i++ )
        {
            if ( i > 0 )
                offset +=
                    ( window.alarmIndex.
                      sections[i-1].inputRows +
                      window.alarmIndex.
                      sections[i-1].outputRows +
                      window.alarmIndex.
                      sections[i-1].extraRows );

            // Example: if section 0 has 2 input, 1 output and 0 extra rows, section 0 starts at 1
            // and section 1 starts at 4 + 3 = 7.
            colStarts[i] = bases[i] + offset;
        }

        return ( colStarts );
    }
}
