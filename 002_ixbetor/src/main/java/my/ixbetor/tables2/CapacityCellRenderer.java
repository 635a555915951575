/*
 * Centred renderer that colours a capacity cell by one analog reading and copies the cell's text
 * into its tooltip. For device type 11, the slot comes from the device state and the value from
 * the live input. For other types, both come from the clock settings. The reading is formatted,
 * parsed back to a float and handed to the display's colour lookup with index 7.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

final class CapacityCellRenderer extends DefaultTableCellRenderer
{

    private AlarmDisplay owner;

    CapacityCellRenderer( AlarmDisplay alarmDisplay )
    {
        super();
        owner = alarmDisplay;
    }

    @Override
    public final Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
    {
        setHorizontalAlignment( SwingConstants.CENTER );
        Component component = super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

        boolean useDeviceState;
        short slot;

        if( useDeviceState = (owner.deviceInfo.typeCode == 11) )
        {
            // Bit 6 picks the slot: a flagByte of 65 gives 65 & 64 = 64 and uses altSlotHigh,
            // while 63 gives 0 and uses altSlotLow.
            slot = ((owner.deviceState.flagByte & 64) == 64) ? (short)owner.deviceState.altSlotHigh
                    : (short)owner.deviceState.altSlotLow;
        }
        else
        {
            slot = owner.clockSettings.slotIndex;
        }

        // 255 marks no slot; that or an index past analogInputs leaves the cell white and returns
        // before the tooltip is touched.
        if( slot == 255 || slot >= owner.analogInputs.length )
        {
            component.setBackground( Color.WHITE );
            return component;
        }

        short rawValue = owner.clockSettings.slotValue;
        // The clock settings value goes with their own slot; a type-11 slot gives its live reading.
        if( useDeviceState )
        {
            rawValue = owner.analogInputs[slot].value;
        }
        char charCode = owner.getCharCode( slot );

        // Drop the last character of the formatted text and parse it with a dot as decimal separator
        String text = AlarmDisplay.formatFixedWithSuffix( rawValue, owner.getDecimals( slot ), charCode );
        String normalized = text.replace( ",", "." );
        // Nothing here catches a failed parse: empty text makes substring throw, and non-numeric
        // text makes Float.valueOf throw NumberFormatException.
        float numericValue = Float.valueOf( normalized.substring( 0, normalized.length() - 1 ) ).floatValue();
        component.setBackground( owner.colorForValue( numericValue, 7, false, 7, 7 ) );

        try
        {
            if( table.getValueAt( row, column ) != null )
            {
                setToolTipText( table.getValueAt( row, column ).toString() );
            }
        }
        catch( NullPointerException e )
        {
            // Only a NullPointerException while reading the cell is caught; it is logged at level
            // 1 unless this key is suppressed, and the colour already set is kept.
            if( !owner.errorLogger.isSuppressed( "MV14-Init Cap Cont-CellRend" ) )
            {
                owner.errorLogger.logError( e, "Error setting Capacity Control tool tips", 1 );
            }
        }

        javax.swing.ToolTipManager.sharedInstance().getDismissDelay();
        // This is the shared ToolTipManager, so the delay applies to every tooltip in the
        // application; 0x7fffffff ms means a tooltip does not time out while the mouse stays over
        // it.
        javax.swing.ToolTipManager.sharedInstance().setDismissDelay( 0x7fffffff );

        return component;
    }

}
