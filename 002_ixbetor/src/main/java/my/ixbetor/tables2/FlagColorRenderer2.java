/*
 * Renders cells centred: yellow when the state of the first element of the report window's
 * cellEditors3 array equals 0x0D, white otherwise. The test ignores row and column, so the whole
 * column changes colour together.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class
FlagColorRenderer2
    extends DefaultTableCellRenderer
{
    private ReportPrinter window;

    public FlagColorRenderer2 ( ReportPrinter window1 )
    {
        super();
        window = window1;
    }   

    public final Component
    getTableCellRendererComponent ( JTable table,
                                    Object obj,
                                    boolean isSelected,
                                    boolean hasFocus,
                                    int row,
                                    int column )
    {
        setHorizontalAlignment ( DefaultTableCellRenderer.CENTER );

        Component c =
            super.getTableCellRendererComponent ( table, obj, isSelected,
                                                  hasFocus, row, column );

        // The array must hold at least one element, and that first entry decides the colour for
        // every cell.
        if ( window.cellEditors3[0].state == 0x0D )
        {
            c.setBackground ( Color.YELLOW );
        }
        else
        {
            c.setBackground ( Color.WHITE );
        }

        return ( c );
    }
}
