/*
 * Handles clicks on a row's control buttons. It picks the account the row belongs to, checks that
 * account's authorization and busy flag, then opens the override or setpoint dialog that matches
 * the button type. The button's name carries the type, button number and row as colon-separated
 * parts. The row's entry in controller.linkAreas supplies the unit lookup keys, the authorization
 * threshold and the display options passed on to the dialogs. controller.account is replaced as a
 * side effect and stays set after the handler returns.
 */
package my.ixbetor;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

final class ControlButtonListener implements ActionListener
{

    private GaugePanel controller;

    ControlButtonListener(GaugePanel panel)
    {
        controller = panel;
    }

    public final void actionPerformed(ActionEvent e)
    {
        if (e.getSource() instanceof JButton)
        {
            // A name such as "AI:5:2" gives type "AI", button 5 and row 2; fewer than three parts
            // throws ArrayIndexOutOfBoundsException and non-numeric parts throw
            // NumberFormatException.
            String[] key = ((JButton) e.getSource()).getName().split(":");
            String btnType = key[0];
            int btnIndex = Integer.parseInt(key[1]);
            int rowIndex = Integer.parseInt(key[2]);
            if (controller.linkAreas[rowIndex].sourceName != null && !controller.linkAreas[rowIndex].sourceName.isEmpty())
            {
                int index = controller.findUnitIndex(controller.linkAreas[rowIndex].sourceName, controller.linkAreas[rowIndex].destinationName);
                // 255 is the not-found result; in that case controller.account keeps whatever
                // account it held before this click.
                if (index != 255)
                {
                    controller.account = controller.accounts[index];
                }
            }
            else
            {
                // Rows without a source name use the account at controller.count.
                int index = controller.count;
                controller.account = controller.accounts[index];
            }
            // The account's authLevel must be at least the row's rowCount, otherwise the click is
            // ignored with no message.
            if (controller.account.authLevel >= controller.linkAreas[rowIndex].rowCount)
            {
                if (!controller.account.busy)
                {
                    switch (btnType)
                    {
                        case "AV":
                            // The wait cursor is set here and not reset in this class.
                            controller.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                            // Two button-number bands are shifted down before the call: 71 to 237
                            // by 68 and 360 to 419 by 190. For example 100 becomes 32 and 400
                            // becomes 210, so the dialog receives 33 and 211.
                            if (btnIndex > 70 && btnIndex < 238)
                            {
                                btnIndex = btnIndex - 68;
                            }
                            else if (btnIndex > 359 && btnIndex < 420)
                            {
                                btnIndex = btnIndex - 190;
                            }
                            controller.showSetpointAdjust(btnIndex + 1, controller.account);
                            break;
                        case "AI":
                            // The AI, BO and AO branches pass the button number minus one, so
                            // button numbers are one-based there.
                            controller.showSensorOverride(btnIndex - 1, controller.linkAreas[rowIndex].rangeMode, controller.linkAreas[rowIndex].manualOnLabel, controller.linkAreas[rowIndex].manualOffLabel, controller.account,
                                controller.linkAreas[rowIndex].animated, controller.linkAreas[rowIndex].zoomable, controller.linkAreas[rowIndex].scrollable);
                            break;
                        case "BO":
                            // state 4 is the relay output's lockout
                            if (controller.account.getEntryZ(btnIndex - 1).headerA == 4)
                            {
                                JOptionPane.showMessageDialog(null, "<HTML>This RO is in LOCKOUT.<BR>"
                                    + "You must clear the LOCKOUT before making this change.<HTML>");
                            }
                            else
                            {
                                controller.showManualOverride(btnIndex - 1, controller.account, controller.linkAreas[rowIndex].animated, controller.linkAreas[rowIndex].zoomable,
                                    controller.linkAreas[rowIndex].scrollable, controller.linkAreas[rowIndex].resizable);
                            }
                            break;
                        case "AO":
                            controller.showAoOverride(btnIndex - 1, controller.account);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
