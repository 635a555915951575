package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colours the cell by the reading of the slot returned by stage setting 1, using the limits of
 * setpoint 162 (alarmDefs); text alignment is left at the default.
 */
final class IndexValueRenderer extends DefaultTableCellRenderer
{

    private AlarmDisplay owner;

    IndexValueRenderer( AlarmDisplay alarmDisplay )
    {
        super();
        owner = alarmDisplay;
    }

    @Override
    public final Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
    {
        Component component = super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
        int slot;

        // 255 means no slot; it and out-of-range indexes paint white and return before
        // analogInputs is indexed.
        if( (slot = owner.getStageSetting( 1 )) == 255 || slot >= owner.analogInputs.length )
        {
            component.setBackground( Color.WHITE );
            return component;
        }

        short rawValue = owner.analogInputs[slot].value;
        char charCode = owner.getCharCode( slot );

        // Drop the last character of the formatted text and parse it with a dot as decimal separator
        String text = AlarmDisplay.formatFixedWithSuffix( rawValue, owner.getDecimals( slot ), charCode );
        String normalized = text.replace( ",", "." );
        // Parsing throws NumberFormatException on non-numeric text, and an empty formatted string
        // fails at substring.
        float numericValue = Float.valueOf( normalized.substring( 0, normalized.length() -  1 ) ).floatValue();
        component.setBackground( owner.colorForValue( numericValue, 162, false, owner.alarmDefs[162].partO, owner.alarmDefs[162].partP ) );

        return component;
    }

}
