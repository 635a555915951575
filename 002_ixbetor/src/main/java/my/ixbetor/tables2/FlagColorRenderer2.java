package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Centred cells turn yellow when the first status entry has code 0x0D and white otherwise; this
 * throws if the status entry array is empty.
 */
final class
FlagColorRenderer2
    extends DefaultTableCellRenderer
{
    private AlarmDisplay window;

    FlagColorRenderer2 ( AlarmDisplay window1 )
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

        if ( window.statusEntries[0].code == 0x0D )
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
