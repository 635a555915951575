/*
 * Colours cells by the state of the display's status panel: yellow when the state is 0 or 8 to 14,
 * red when it is 2, 3 or 43, and white for any other state. Row and column are not consulted, so
 * every cell gets the same colour.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class
StateColorRenderer1
    extends DefaultTableCellRenderer
{
    private AlarmDisplay window;

    StateColorRenderer1 ( AlarmDisplay window1 )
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
        Component c =
            super.getTableCellRendererComponent ( table, obj, isSelected,
                                                  hasFocus, row, column );

        // getStatusPanel is called again for each comparison. Examples: state 9 fails this test
        // and gives yellow, state 3 passes it and gives red, and state 5 gives white.
        if (( window.getStatusPanel().state != 0 ) &&
            ( window.getStatusPanel().state != 8 ) &&
            ( window.getStatusPanel().state != 9 ) &&
            ( window.getStatusPanel().state != 10 ) &&
            ( window.getStatusPanel().state != 11 ) &&
            ( window.getStatusPanel().state != 12 ) &&
            ( window.getStatusPanel().state != 13 ) &&
            ( window.getStatusPanel().state != 14 ))
        {
            if (( window.getStatusPanel().state != 2 ) &&
                ( window.getStatusPanel().state != 3 ) &&
                ( window.getStatusPanel().state != 43 ))
            {
                // Set on every branch, because the superclass hands back one shared label for all
                // cells.
                c.setBackground ( Color.WHITE );
            }
            else
            {
                c.setBackground ( Color.RED );
            }
        }
        else
        {
            c.setBackground ( Color.YELLOW );
        }

        return ( c );
    }
}
