package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Background follows afCode: 0 or 2 give yellow, 1 gives red, any other value white.
 */
final class FlagColorRenderer extends DefaultTableCellRenderer
{

    private AlarmDisplay owner;

    FlagColorRenderer( AlarmDisplay alarmDisplay )
    {
        super();
        owner = alarmDisplay;
    }

    @Override
    public final Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
    {
        setHorizontalAlignment( SwingConstants.CENTER );

        Component component = super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

        if( owner.getStatusPanel().afCode == 0 || owner.getStatusPanel().afCode == 2 )
        {
            component.setBackground( Color.YELLOW );
        }
        else if( owner.getStatusPanel().afCode == 1 )
        {
            component.setBackground( Color.RED );
        }
        else
        {
            component.setBackground( Color.WHITE );
        }

        return component;
     }

}
