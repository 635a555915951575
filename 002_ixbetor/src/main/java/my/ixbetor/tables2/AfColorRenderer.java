/*
 * Centred cell renderer whose background ignores the cell value and follows the report's status
 * panel, read on every paint, so the colour changes only when the table repaints.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Background follows flagAf: 0 or 2 give yellow, 1 gives red, any other value white.
 */
public final class AfColorRenderer extends DefaultTableCellRenderer
{

    /**
     * Must be set before the first cell is painted, or reading the status panel throws.
     */
    private ReportPrinter owner;

    public AfColorRenderer(ReportPrinter alarmDisplay )
    {
        super();
        owner = alarmDisplay;
    }

    @Override
    public final Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
    {
        setHorizontalAlignment( SwingConstants.CENTER );

        Component component = super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

        // Runs after super, so this colour also replaces the selection highlight; every branch
        // sets one because this single label paints all cells and would keep its last background.
        if( owner.getStatusPanel().flagAf == 0 || owner.getStatusPanel().flagAf == 2 )
        {
            component.setBackground( Color.YELLOW );
        }
        else if( owner.getStatusPanel().flagAf == 1 )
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
