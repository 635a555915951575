package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Yellow when the first entry of agCodes is 0, otherwise white.
 */
final class ZeroStatusRenderer extends DefaultTableCellRenderer
{

    private AlarmDisplay owner;
    
    ZeroStatusRenderer( AlarmDisplay alarmDisplay )
    {
        super();
        owner = alarmDisplay;
    }

    @Override
    public final Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
    {
        setHorizontalAlignment( SwingConstants.CENTER );

        Component component = super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

        if( owner.getStatusPanel().agCodes[0] == 0 )
        {
            component.setBackground( Color.YELLOW );
        }
        else
        {
            component.setBackground( Color.WHITE );
        }

        return component;
     }

}
