/*
 * Centred renderer that colours a capacity cell from a reading and copies the cell's text into its
 * tooltip. Type 11 devices take the slot from the device state and use colour index 7. Others take
 * the slot from the first entry of slots and use index 3. The raw value is always
 * slots[0].slotValue; the chosen slot only decides decimals and character code.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

final class CapacityToolTipRenderer extends DefaultTableCellRenderer
{

    private AlarmDisplay owner;

    CapacityToolTipRenderer( AlarmDisplay alarmDisplay )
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
        int colorIndex;

        if( useDeviceState = (owner.deviceInfo.typeCode == 11) )
        {
            // Bit 6 picks the slot: flagByte 65 has 65 & 64 = 64 and takes altSlotHigh, while 63
            // gives 0 and takes altSlotLow.
            slot = ((owner.deviceState.flagByte & 64) == 64) ? (short)owner.deviceState.altSlotHigh
                    : (short)owner.deviceState.altSlotLow;
            colorIndex = 7;
        }
        else
        {
            slot = (owner.slots[0]).slotIndex;
            colorIndex = 3;
        }

        // 255 means no slot; that or an index past analogInputs gives white and skips the tooltip
        // step.
        if( slot == 255 || slot >= owner.analogInputs.length )
        {
            component.setBackground( Color.WHITE );
            return component;
        }

        short rawValue = owner.slots[0].slotValue;
        char charCode = owner.getCharCode( slot );

        // Drop the last character of the formatted text and parse it with a dot as decimal separator
        String text = AlarmDisplay.formatFixedWithSuffix( rawValue, owner.getDecimals( slot ), charCode );
        String normalized = text.replace( ",", "." );
        // Empty or non-numeric text throws here, outside the try below.
        float numericValue = Float.valueOf( normalized.substring( 0, normalized.length() - 1 ) ).floatValue();
        // The same index, 7 or 3, fills all three index arguments of colorForValue.
        component.setBackground( owner.colorForValue( numericValue, colorIndex, false, colorIndex, colorIndex ) );

        try
        {
            if( table.getValueAt( row, column ) != null )
            {
                setToolTipText( table.getValueAt( row, column ).toString() );
            }
        }
        catch( NullPointerException e )
        {
            if( !owner.errorLogger.isSuppressed( "MV14-Init Cap Cont-CellRend" ) )
            {
                owner.errorLogger.logError( e, "Error setting Capacity Control tool tips", 1 );
            }
        }

        javax.swing.ToolTipManager.sharedInstance().getDismissDelay();
        // The shared ToolTipManager delay changes every tooltip in the application; 0x7fffffff ms
        // keeps a tooltip up while the mouse stays on it.
        javax.swing.ToolTipManager.sharedInstance().setDismissDelay( 0x7fffffff );

        return component;
    }

}
