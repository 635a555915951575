/*
 * Paints each cell white, or, while the display reports an active alarm, in the colour the display
 * maps from its current flag byte; the text comes unchanged from DefaultTableCellRenderer.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class
BackgroundColorRenderer
    extends DefaultTableCellRenderer
{
    private AlarmDisplay window;

    BackgroundColorRenderer ( AlarmDisplay window1 )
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

        // The reset is needed because one component serves every cell, and it also replaces the
        // selection background.
        c.setBackground ( Color.WHITE );

        if ( window.isAlarmActive() )
        {
            c.setBackground ( window.colorFor ( window.getFlagByte() ));
        }

        return ( c );
    }
}
