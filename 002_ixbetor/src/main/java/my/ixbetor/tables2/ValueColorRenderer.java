/*
 * Colours cells by a channel value. Bit 0 of protocolOptions picks the alternate or the primary
 * channel index from the settings. That channel's raw value is formatted with its type and
 * decimals, parsed back as a number and passed to the display's thresholdColor. One set of
 * parameter numbers is used when the status panel variant is above 1, another otherwise. An index
 * of 255, or one past the end of the channel array, leaves the cell white.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class
ValueColorRenderer
    extends DefaultTableCellRenderer
{
    private AlarmDisplay window;

    ValueColorRenderer ( AlarmDisplay window1 )
    {
        super();
        window = window1;
    }   

    public final Component
    getTableCellRendererComponent ( JTable table,
                                    Object obj,
                                    boolean isSelected,
                                    boolean hasFocus,
                                    int row,
                                    int column )
    {
        Component c =
            super.getTableCellRendererComponent ( table, obj, isSelected,
                                                  hasFocus, row, column );

        short indexToUse;

        if (( window.getSettingsObject().
              protocolOptions & 1 ) == 1 )
        {
            // Chosen when bit 0 is set; for example protocolOptions 3 selects alternateIndex and 2
            // selects primaryIndex.
            indexToUse = window.getSettingsObject().alternateIndex;
        }
        else
        {
            indexToUse = window.getSettingsObject().primaryIndex;
        }

        if (( indexToUse != 255 ) &&
            ( indexToUse < window.channels.length ))
        {
            short type    = window.channels[indexToUse].type;
            char decimals = window.getDecimals ( indexToUse );

            String value =
                AlarmDisplay.formatValue (
                    type,
                    window.getRawValue ( indexToUse ),
                    decimals
                );

            // Commas become dots, so text formatted with a comma decimal separator still parses
            // with Float.valueOf.
            String normalizedValue =
                value.replace ( ",", "." );

            // The last character of the formatted text is cut before parsing, so "12,5" followed
            // by one more character becomes "12.5" and parses as 12.5.
            Float fov =
                Float.valueOf (
                    normalizedValue
                    .substring (
                        0,
                        normalizedValue.length() - 1
                    ));

            // The three numeric arguments go unchanged to thresholdColor; only the variant decides
            // which set is used.
            if ( window.getStatusPanel().variant > 1 )
            {
                c.setBackground (
                    window.thresholdColor ( fov.floatValue(),
                                            162, true, 163, 164 ));
            }
            else
            {
                c.setBackground (
                    window.thresholdColor ( fov.floatValue(),
                                            0, true, 1, 2 ));
            }
        }
        else
        {
            // White when there is no usable channel index.
            c.setBackground ( Color.WHITE );
        }

        return ( c );
    }
}
