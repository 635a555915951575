/*
 * Writes a new value for one output entry to the device, then closes the dialog. The value is
 * taken from the dialog's text field on OK or from a keypad button's numeric action command.
 * Entries with outputType 8 and controlMode 3, on accounts where isTypeFourOrLater is true, take
 * an integer that may be converted between unit codes; every other entry takes a decimal
 * multiplied by ten. The record format and write target depend on the account type. index and
 * dialog must be set before an action arrives.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

import my.ixbetor.micromag_v12.message.HeaderRecord;
import my.ixbetor.outputs.view.StatusPacket;
import my.ixbetor.packet.ShortRecord;

final class ValueEntryActionListener implements ActionListener
{

    /**
     * Zero-based entry index; every write uses index + 1.
     */
    int index = 4;
    JDialog dialog;
    private GaugePanel controller;

    ValueEntryActionListener(GaugePanel panel)
    {
        controller = panel;
        index = 4;
    }

    public final void actionPerformed(ActionEvent e)
    {
        Float value;
        if (controller.account.getEntryA(index).outputType == 8
            && controller.account.getEntryA(index).controlMode == 3
            && controller.account.isTypeFourOrLater())
        {
            int iValue = 0;
            // The command must be exactly "OK"; any other command is parsed as a number, and a
            // non-numeric one throws rather than being logged.
            if (e.getActionCommand().matches("OK"))
            {
                try
                {
                    JTextField field = (JTextField) ((JButton) e.getSource()).getParent().getComponent(1);
                    iValue = Integer.valueOf(field.getText());
                }
                catch (NumberFormatException nfe)
                {
                    // Text that does not parse is logged and nothing is written.
                    controller.errorLog.logException(nfe, "GXMLL21", "GXMLL121", 1, true);
                    // Returning here skips hiding and disposing the dialog, so it stays open.
                    return;
                }
            }
            else
            {
                iValue = Integer.parseInt(e.getActionCommand());
            }

            char charCode = controller.account.getCharCode(index);

            // This is the shared DesktopPane.unitTypes array itself, so the defaults written below
            // persist for later readers.
            byte[] type = DesktopPane.unitTypes;
            byte[] defaultType;
            switch (controller.account.getMainConfig().unitSystem)
            {
                case 1:
                    defaultType = new byte[]{1, 1};
                    break;
                case 2:
                    defaultType = new byte[]{1, 0};
                    break;
                default:
                    defaultType = new byte[]{0, 0};
                    break;
            }
            // unset entries take the unit mode's defaults
            if (type[0] < 0)
            {
                type[0] = defaultType[0];
            }
            if (type[1] < 0)
            {
                type[1] = defaultType[1];
            }

            char newCharCode = controller.getNewCharCode(charCode, type);

            // No type is excluded here and no penalty conversion applies, unlike the sensor path
            // in DoubleValueEntryListener.
            boolean doubleConversion = (charCode != newCharCode);
            if (doubleConversion)
            {
                // convert iValue 
                iValue = controller.doubleConversion(charCode, newCharCode, iValue);
            }
            ShortRecord tempShort = new ShortRecord();
            tempShort.fromBytes(controller.account.getEntryC(index).toBytes());
            // For example 33000 becomes 32744 before the cast to short; 32768 itself is left as is
            // and casts to -32768.
            if (iValue > 32768)
            {
                iValue = iValue - 256;  // adjust for values over 32768
            }
            tempShort.firstPoint = (short) iValue;
            tempShort.firstFlag = 1;

            // Integer entries and type-four decimal entries both write the short record to target
            // 26.
            controller.account.protocol.write((byte) 2,
                26, index + 1, 1, tempShort.toBytes());
        }
        else
        {
            if (e.getActionCommand().matches("OK"))
            {
                try
                {
                    JTextField field = (JTextField) ((JButton) e.getSource()).getParent().getComponent(1);
                    value = Float.valueOf(field.getText());
                }
                catch (NumberFormatException nfe)
                {
                    controller.errorLog.logException(nfe, "GXMLL22", "GXMLL122", 1, true);
                    return;
                }
            }
            else
            {
                value = Float.parseFloat(e.getActionCommand());
            }

            if (controller.account.isTypeFourOrLater())
            {
                ShortRecord tempShort = new ShortRecord();
                tempShort.fromBytes(controller.account.getEntryC(index).toBytes());
                // The decimal is scaled by ten and truncated, e.g. 21.57 becomes 215.
                tempShort.firstPoint = (short) (value * 10);
                tempShort.firstFlag = 1;

                controller.account.protocol.write((byte) 2,
                    26, index + 1, 1, tempShort.toBytes());
            }
            else if (controller.account.isTypeFiveOrNine())
            {
                // productCode 5 parses the entry as a HeaderRecord and any other product as a
                // StatusPacket; both are kept in controller.parserHelper and written to target 27.
                if (controller.account.productCode == 5)
                {
                    controller.parserHelper = new HeaderRecord();
                }
                else
                {
                    controller.parserHelper = new StatusPacket();
                }
                controller.parserHelper.parse(controller.account.getEntryP(index).toBytes());
                controller.parserHelper.short4 = (short) (value * 10);
                controller.parserHelper.byte2 = 1;

                controller.account.protocol.write((byte) 2,
                    27, index + 1, 1, controller.parserHelper.toBytes());
            }
        }
        // Reached on every path except the two parse failures, including decimal entries on
        // accounts of neither type, which write nothing.
        dialog.setVisible(false);
        dialog.dispose();
    }
}
