/*
 * Centred renderer that colours cells by the live reading of the analog slot named in the report
 * settings' slot133. It compares that reading against partO and partP of alarm definition 197. The
 * reading is formatted with the slot's getCodeB value and character code, parsed back to a float
 * and passed to colorForValue.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public final class ValueThresholdRenderer extends DefaultTableCellRenderer
{

    private ReportPrinter owner;

    public ValueThresholdRenderer( ReportPrinter alarmDisplay )
    {
        super();
        owner = alarmDisplay;
    }

    @Override
    public final Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
    {
        setHorizontalAlignment(SwingConstants.CENTER);

        Component component = super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
        short slot;

        // 255 marks no slot; that or an index past analogInputs leaves the cell white.
        if( (slot = owner.getSettingsObject().slot133) == 255 || slot >= owner.analogInputs.length )
        {
            component.setBackground( Color.WHITE );
            return component;
        }

        short rawValue = owner.analogInputs[slot].value;
        char charCode = owner.getCharCode( slot );

        // Drop the last character of the formatted text and parse it with a dot as decimal separator
        String text = ReportPrinter.formatFixedWithSuffix( rawValue, owner.getCodeB( slot ), charCode );
        String normalized = text.replace( ",", "." );
        // Nothing catches a failed parse: empty text, or text that is not a number once the last
        // character is dropped, throws out of the renderer.
        float numericValue = Float.valueOf( normalized.substring( 0, normalized.length() -  1 ) ).floatValue();
        component.setBackground( owner.colorForValue( numericValue, 197, false, owner.alarmDefs[197].partO, owner.alarmDefs[197].partP ) );

        return component;
    }

}
