/*
 * Centred renderer that colours cells from the alarm display's status code, re-read on every
 * paint: 3 gives yellow, 2 gives red, and anything else gives white.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

final class StatusPanelColorRenderer extends DefaultTableCellRenderer
{

    private AlarmDisplay owner;

    StatusPanelColorRenderer( AlarmDisplay alarmDisplay )
    {
        super();
        owner = alarmDisplay;
    }

    @Override
    public final Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
    {
        setHorizontalAlignment(SwingConstants.CENTER);

        Component component = super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

        // Applied after super, so selected cells show this colour instead of the selection
        // highlight; white is set explicitly because the label is reused.
        if( owner.getStatusPanel().statusCode == 3 )
        {
            component.setBackground( Color.YELLOW );
        }
        else if( owner.getStatusPanel().statusCode == 2 )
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
