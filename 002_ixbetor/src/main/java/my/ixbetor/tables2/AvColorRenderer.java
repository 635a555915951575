/*
 * Centred cell renderer driven by the alarm display's status panel rather than by the cell value,
 * re-read each time a cell is painted.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer that paints the cell red only when the status panel's flagAv is 3, otherwise white.
 */
final class AvColorRenderer extends DefaultTableCellRenderer
{

    private AlarmDisplay owner;

    AvColorRenderer( AlarmDisplay alarmDisplay )
    {
        super();
        owner = alarmDisplay;
    }

    @Override
    public final Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
    {
        setHorizontalAlignment(SwingConstants.CENTER);

        Component component = super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

        // Set after super, so the red or white replaces the selection colour; the else branch
        // resets to white because this one label is reused for every cell.
        if( owner.getStatusPanel().flagAv == 3 )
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
