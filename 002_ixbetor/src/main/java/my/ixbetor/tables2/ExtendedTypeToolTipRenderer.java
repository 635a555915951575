/*
 * Renderer for a signal table that greys rows by position against the display's state2 block limit
 * and bolds every cell. Rows with one of five extended display type codes get a tooltip naming
 * their label and decimal places. Text alignment is left at the default.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import my.ixbetor.DisplayLabels;

final class ExtendedTypeToolTipRenderer extends DefaultTableCellRenderer
{

    private AlarmDisplay owner;

    ExtendedTypeToolTipRenderer( AlarmDisplay alarmDisplay )
    {
        super();
        owner = alarmDisplay;
    }

    @Override
    public final Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
    {
        Component component = super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
        Color color = Color.WHITE;
        byte limit = owner.state2.limit;

        // Grey out the first 16 rows and rows whose block (8 rows in mode 0, else 16) lies below the limit
        if( owner.state2.mode == 0 )
        {
            // Mode 0 with limit 3: row 20 gives 20 / 8 = 2, below 3, so it is grey; row 24 gives 3
            // and stays white.
            if( row < 16 || row / 8 < limit )
            {
                color = Color.LIGHT_GRAY;
            }
        }
        else if( row < 16 || row / 16 < limit )
        {
            color = Color.LIGHT_GRAY;
        }

        component.setBackground( color );
        // Style 1 is Font.BOLD.
        component.setFont( component.getFont().deriveFont( 1 ) );

        try
        {
            if( owner.signals[row].typeCode == 0x5a || owner.signals[row].typeCode == 0x78 || owner.signals[row].typeCode == 0x8a ||
                    owner.signals[row].typeCode == 0x93 || owner.signals[row].typeCode == 0x11 )
            {
                setToolTipText( "Extended Display Type: " + DisplayLabels.blankLabels[owner.signals[row].lgIndex]
                        + " :" + owner.getDecimals( row ) + " decimal places");
            }
            else
            {
                // Cleared because this one renderer serves every row, and one row's tooltip would
                // otherwise stay on the next.
                setToolTipText( "" );
            }
        }
        catch( NumberFormatException e )
        {
            // Both caught types log under the same key and clear the tooltip; an index outside
            // signals or blankLabels is not caught.
            owner.errorLogger.logError( e, "MV19-Init.SIG-TTCellRend", "Error displaying tool tips", 1, true );
            setToolTipText( "" );
        }
        catch( NullPointerException e )
        {
            owner.errorLogger.logError( e, "MV19-Init.SIG-TTCellRend", "Error displaying tool tips", 1, true );
            setToolTipText( "" );
        }

        javax.swing.ToolTipManager.sharedInstance().getDismissDelay();
        javax.swing.ToolTipManager.sharedInstance().setDismissDelay( 0x7fffffff );

        return component;
    }

}
