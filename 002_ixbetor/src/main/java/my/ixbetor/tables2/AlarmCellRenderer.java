/*
 * Colours the cells of the unit table. Every cell starts white on black; columns 0 and 5 of a row
 * with no unit turn white on red, and other cells of the row that findUnitIndex returns get a
 * light blue background. For an existing unit, column 2 also gets a text colour. The unit's
 * channel byte is compared with an on threshold and an off threshold, taken from the unit's extra
 * fields, else from the sequence configuration, else from fixed defaults.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import my.ixbetor.drive.config.SequentialConfig;
import my.ixbetor.alarm.ChannelEntry;

final class
AlarmCellRenderer
    extends DefaultTableCellRenderer
{
    /**
     * Display read on every paint for unit presence, the current unit index, the lead unit and the
     * sequence configuration.
     */
    private AlarmDisplay window;

    AlarmCellRenderer ( AlarmDisplay window1 )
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
        // Set before the superclass call, so the label it returns is already centred.
        setHorizontalAlignment ( DefaultTableCellRenderer.CENTER );

        Component c =
            super.getTableCellRendererComponent ( table, obj, isSelected,
                                                  hasFocus, row, column );

        // DefaultTableCellRenderer returns the same component for every cell, so colours left by
        // an earlier cell must be reset here; this also replaces the selection colours the
        // superclass just applied.
        c.setBackground ( Color.WHITE );
        c.setForeground ( Color.BLACK );

        final boolean exists = window.containsUnit ( row );

        // units that don't exist are marked red

        if (( exists == false ) &&
            (( column == 0 ) ||
             ( column == 5 )))
        {
            c.setBackground ( Color.RED );
            c.setForeground ( Color.WHITE );
        }
        else if ( row == window.findUnitIndex() )
        {
            // highlight the current unit

            c.setBackground ( new Color ( 173, 216, 230 ));
        }

        if (( exists ) &&
            ( column == 2 ))
        {
            // compare the value against the on/off thresholds
            // of the lead unit and the other units

            final ChannelEntry unit =
                window.getUnit ( row );

            // Masking with 0xFF reads the byte as unsigned, so a stored byte of -6 gives 250
            // rather than a negative level.
            int power =
                ( int )unit.channel & 0xFF;

            int master =
                ( int )window.alarmManager.leadUnit & 0xFF;

            final int channelOn;
            final int channelOff;

            // if extra fields are present, use those
            // to colour

            if (((( int ) unit.extraA & 0xFF ) > 0 ) ||
                ((( int ) unit.extraB & 0xFF ) > 0 ))
            {
                // Either field being non-zero selects both, so a unit with extraA 0 and extraB 40
                // gets an on threshold of 0 and an off threshold of 40.
                channelOn =
                    ( ( int ) unit.extraA ) & 0xFF;
                channelOff =
                    ( ( int ) unit.extraB ) & 0xFF;
            }

            // otherwise use the sequence thresholds,
            // or defaults if there are none

            else
            {
                SequentialConfig cconf =
                    window.findSequenceModel();

                if ( cconf != null )
                {
                    channelOn =
                        ( int )cconf.nextUnitOnThreshold
                        & 0xFF;
                    channelOff =
                        ( int )cconf.thisUnitOffThreshold
                        & 0xFF;
                }
                else
                {
                    // With these defaults, a channel of 95 on the lead row turns green (95 > 90),
                    // and a channel of 20 on any other row turns orange (20 < 30).
                    channelOn  = 90;
                    channelOff = 30;
                }
            }

            // The lead unit is matched by comparing its number with the row index; a value equal
            // to a threshold leaves the text black.
            if (( row == master ) &&
                ( power > channelOn ))
            {
                c.setForeground ( new Color ( 0, 128, 0 ));
            }
            else if (( row != master ) &&
                     ( power < channelOff ))
            {
                c.setForeground ( new Color ( 255, 140, 0 ));
            }
        }

        return ( c );
    }
}
