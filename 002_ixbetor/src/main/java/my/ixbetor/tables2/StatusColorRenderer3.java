/*
 * Renders cells centred: red when the display's drive fault state is 1 or 2, and white for any
 * other value, so every cell shares one colour at a time.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class
StatusColorRenderer3
    extends DefaultTableCellRenderer
{
    private AlarmDisplay window;

    StatusColorRenderer3 ( AlarmDisplay window1 )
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

        // The background is set on both branches because the superclass returns one shared label;
        // a fault state of 0 or 3 gives white.
        if (( window.driveStatus.faultState == 1 ) ||
            ( window.driveStatus.faultState == 2 ))
        {
            c.setBackground ( Color.RED );
        }
        else
        {
            c.setBackground ( Color.WHITE );
        }

        return ( c );
    }
}
