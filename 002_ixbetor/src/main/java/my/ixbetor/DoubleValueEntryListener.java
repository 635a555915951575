/*
 * Applies a value typed or keyed in for one sensor entry and writes the entry back to the device
 * with modeFlags set to 1. It scales the decimal value to an integer and converts it between unit
 * codes when the display units differ. The value comes from the dialog's text field when the OK
 * button fires, or from a keypad button whose action command is the number itself. The index field
 * picks the entry, and dialog is closed at the end, so both must be set before an action arrives.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

import my.ixbetor.codec.SensorRecord;

final class DoubleValueEntryListener implements ActionListener
{

    /**
     * Zero-based entry index; the device write uses index + 1.
     */
    int index = 4;
    JDialog dialog;
    private GaugePanel controller;

    DoubleValueEntryListener(GaugePanel panel)
    {
        controller = panel;
        index = 4;
    }

    public final void actionPerformed(ActionEvent e)
    {
        Double value;
        int fType = controller.account.getEntryAe2(index).inputType;
        // String.matches needs the whole command to equal the padded OK label, spaces included;
        // any other command is parsed as a number.
        if (e.getActionCommand().matches("    OK    "))
        {
            // Relies on the text field being the second child of the OK button's parent container.
            JTextField field = (JTextField) ((JButton) e.getSource()).getParent().getComponent(1);
            value = Double.valueOf(field.getText());
        }
        else
        {
            value = Double.parseDouble(e.getActionCommand());
        }

        // scale the entered value to the integer form sent to the device
        if (fType != 120 && fType != 90
            && fType != 138
            && fType != 147)
        {
            // Multiplies by ten once per count from DisplayLabels.emptyChars, so with a count of
            // 2, 12.5 becomes 1250.0; the four listed types look that count up by the entry's
            // sensorCode instead of by fType.
            for (int i = 0; i < DisplayLabels.emptyChars[fType]; i++)
            {
                value = value * 10;
            }
        }
        else
        {
            for (int i = 0; i < DisplayLabels.emptyChars[controller.account.getEntryAe2(index).sensorCode]; i++)
            {
                value = value * 10;
            }
        }
        // Only values that fit a signed 16-bit short are written; anything outside skips the write
        // but still waits and closes the dialog.
        if (value >= -32768.0 && value <= 32767.0)
        {
            if (fType == 90 || fType == 138)
            {
                if (controller.account.getEntryAe2(index).sensorCode == 8)
                {
                    // Types 90 and 138 with sensorCode 8 drop one scaling step again, e.g. 1250.0
                    // becomes 125.0.
                    value = value / 10;
                }
            }
            // The record is copied from the current entry through its byte form, so only the
            // fields set below differ.
            SensorRecord tempSense = controller.account.newSensorRecord();
            tempSense.fromBytes(controller.account.getEntryAe2(index).toBytes());
            tempSense.modeFlags = 1;
            // The cast truncates toward zero, so 125.7 becomes 125.
            short convertedValue = (short) value.doubleValue();

            char charCode = controller.account.getCharCode(index);

            // type refers to the shared DesktopPane.unitTypes array itself, so filling in defaults
            // below changes that array for later readers too.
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

            // Conversion runs only when the unit code changes; type 189 is never converted, and
            // type 188 uses the penalty conversion instead of the plain one.
            boolean doubleConversion = (charCode != newCharCode && fType != 188 && fType != 189);
            boolean penaltyConversion = (fType == 188);
            if (doubleConversion)
            {
                if (penaltyConversion)
                {
                    convertedValue = controller.increasedPenaltyConversion(charCode, newCharCode, convertedValue);
                }
                else
                {
                    convertedValue = controller.doubleConversion(charCode, newCharCode, convertedValue);
                }
            }
            tempSense.minValue = convertedValue;
            controller.account.protocol.write((byte) 2,
                5, index + 1, 1, tempSense.toBytes());
        }
        try
        {
            // The two-second pause runs on the thread that delivered the action, after the write
            // and before the dialog closes; an interruption is printed and logged, and the dialog
            // still closes.
            Thread.sleep(2000);
        }
        catch (Exception et)
        {
            System.out.println("Error changing SI val SIPopupAction Listener");
            controller.errorLog.logException(et, "GXMLL15", "GXMLL15", 1, true);
        }
        dialog.setVisible(false);
        dialog.dispose();
    }
}
