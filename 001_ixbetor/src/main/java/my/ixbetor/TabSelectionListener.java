/*
 * Reacts to a change of the selected device tab by resetting the shared display state and setting
 * the poller command, menus and buttons for that tab. Tab 0 is the overview; a tab above 0 shows
 * one device, handled by whether it is enabled, in file select mode, in menu state 6, self-testing
 * or offline. Tab colors, status labels, scroll lock, graph view and pending items are reset on
 * every change that is not ignored, and a device that is offline while the poller is in mode 19 is
 * reconnected by clicking connectItem.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Cursor;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class TabSelectionListener implements ChangeListener {

    private InfoFrame owner;

    TabSelectionListener(InfoFrame owner) {
        this.owner = owner;
    }

    /**
     * Responds to change in selected tab.
     *
     * @param e - ChangeEvent when tab changes
     */
    @Override
    public final void stateChanged(ChangeEvent e) {
        int i, j;
        UnitSession m;
        Cursor waitCursor;
        long refresh;

        // readyForUpdate is cleared first and is not set again in this method.
        owner.readyForUpdate = false;
        j = owner.getDeviceTabPane().getSelectedIndex();
        i = owner.getSelectedDeviceIndex();

        refresh = owner.getRefreshRate();
        owner.checkDeviceVersion(i, j, refresh);

        // Overview tab, unless the poller is in mode 8 or 19: command -1 and the device menus and
        // buttons are disabled; fileSelectMode is cleared only when AppConfig reports a file
        // selected.
        if (j == 0 && owner.poller.mode != 8 && owner.poller.mode != 19) {
            owner.poller.setCommand(-1);
            owner.deviceMenu.getItem(20).setEnabled(false);
            if (AppConfig.isFileSelected()) {
                owner.fileSelectMode = false;
            }
            owner.refreshButton.setEnabled(false);
            owner.uploadMenu.setEnabled(false);
            owner.deviceMenu.setEnabled(false);
            owner.connectItem.setEnabled(false);
            owner.exportItem.setEnabled(false);
            owner.saveSetpointsItem.setEnabled(false);
            owner.showOverview();
        } else if (j > 0) {
            owner.showDeviceView();
        }

        // A device tab whose index is invalid or unloaded is logged and ignored; past this point
        // only a tab index of 0 or -1 (no selection) can come with such an index.
        if (j > 0 && (!owner.validDeviceIndex(i) || owner.devices[i] == null)) {
            Logger.getLogger(InfoFrame.class.getName()).log(Level.INFO, "Ignoring tab change for invalid device {0}, tab {1}", new Object[]{i, j});
            return;
        }

        // Disable menu items 21 to 23 for devices below menu state 4.
        if (j > 0 && owner.devices[i].menuState < 4) {
            owner.deviceMenu.getItem(21).setEnabled(false);
            owner.deviceMenu.getItem(22).setEnabled(false);
            owner.deviceMenu.getItem(23).setEnabled(false);
        }

        //Make sure no password is entered when no device is selected.
        owner.passwordField.setEnabled(false);

        //Colors device tabs to default colors. ALL tabs.
        for (int g = 0; g < owner.deviceTabs.getTabCount(); g++) {
            owner.deviceTabs.setForegroundAt(g, Color.BLACK);
            owner.deviceTabs.setBackgroundAt(g, owner.deviceTabs.getBackground());
            //If this is the tab selected, highlight it in blue.
            if (g == j) {
                // With j of -1 (no selection) no tab is painted blue.
                owner.deviceTabs.setBackgroundAt(g, Color.BLUE);
            }
        }

        //Clear alarms, warnings and status panels.
        owner.alarmsLabel.setText("");
        owner.warningsLabel.setText("");
        owner.statusLabel.setText("");

        owner.resetStatusDisplay();

        owner.setScrollLocked(false);

        //Leave the graph view if it is shown.
        if (owner.graphShown) {
            owner.setGraphShown(false);
            owner.graphButton.setText("Graph");
        }
        // For an enabled device the wait cursor is set and the tabs are disabled; this method does
        // not undo either.
        if (j > 0 && (m = owner.devices[i]).enabled) {
            waitCursor = new Cursor(Cursor.WAIT_CURSOR);
            owner.setCursor(waitCursor);
            owner.deviceTabs.setEnabled(false);

            owner.devices[i].applyPollSettings(owner.pollSettings);

            //Hide manual point ID entry for new firmware.
            if (owner.devices[i].isNewFirmware()) {
                // The panel is hidden here but not shown again for older firmware.
                owner.pointIdPanel.setVisible(false);
            }

            if (owner.fileSelectMode) {
                owner.setBusy(true);

                //Stops auto update of this frame if it's selected.
                if (!owner.manualRefresh) {
                    owner.autoUpdateStopped = true;
                }

                if (owner.isExtendedMode()) {
                    // The command is re-set only when it already equals 13 (extended mode) or 15
                    // (otherwise); any other command is left unchanged.
                    if (owner.poller.getCommand() == 13) {
                        owner.poller.setCommand(13);
                    }
                } else if (owner.poller.getCommand() == 15) {
                    owner.poller.setCommand(15);
                }

            } else {
                m = owner.devices[i];
                // Menu state 6 takes command 16 and leaves the menus as they are.
                if (m.menuState == 6) {
                    owner.setBusy(true);
                    owner.poller.setCommand(16);
                } else if (AppConfig.isFileSelected()) {
                    // Entering file select mode: command 13 in extended mode, else 15, with the
                    // connect item enabled and the other menus unchanged.
                    owner.setBusy(true);
                    owner.fileSelectMode = true;

                    if (!owner.manualRefresh) {
                        owner.autoUpdateStopped = true;
                    }

                    if (owner.isExtendedMode()) {
                        owner.poller.setCommand(13);
                    } else {
                        owner.poller.setCommand(15);
                    }

                    //Enable menu items.
                    owner.connectItem.setEnabled(true);
                } // If not selecting a new file, do the normal routine.
                else {
                    owner.setBusy(true);
                    owner.poller.setCommand(6);
                    owner.uploadMenu.setEnabled(true);
                    owner.exportItem.setEnabled(true);
                    owner.deviceMenu.setEnabled(true);
                    owner.connectItem.setEnabled(true);
                    //Only enable saving setpoints when the device allows writing.
                    owner.saveSetpointsItem.setEnabled(owner.EnableWrite(owner.devices[i]));
                }
            }
            owner.refreshButton.setEnabled(true);
        } //displays the device offline state and disables the device menus.
        else if (j > 0 && !(m = owner.devices[i]).enabled && owner.poller.mode != 19) {
            // A disabled device outside poller mode 19 gets command 9 if self-testing, else
            // command 16 and the OFFLINE MODBUS label; either way its menus are disabled.
            if (owner.devices[i].selfTest) {
                owner.poller.setCommand(9);
                owner.statusLabel.setText(null);
                owner.uploadMenu.setEnabled(false);
                owner.exportItem.setEnabled(false);
                owner.deviceMenu.setEnabled(false);
                owner.connectItem.setEnabled(false);
                owner.saveSetpointsItem.setEnabled(false);

            } else {
                owner.poller.setCommand(16);
                owner.statusLabel.setText("OFFLINE MODBUS");
                owner.uploadMenu.setEnabled(false);
                owner.exportItem.setEnabled(false);
                owner.deviceMenu.setEnabled(false);
                owner.connectItem.setEnabled(false);
                owner.saveSetpointsItem.setEnabled(false);
            }
        }

        // updateOverview runs for tab 0 even in poller mode 19, which the overview branch above
        // skips.
        if (j == 0 && owner.poller.mode != 8) {
            owner.updateOverview();
        }

        // Pending items are dropped on every tab change that passes the early return.
        owner.pendingItems.clear();

        //Reconnect the device if it is offline.
        if (j > 0 && !(m = owner.devices[i]).enabled && owner.poller.mode == 19) {
            // doClick fires connectItem's action listeners at once, as if it had been clicked.
            owner.connectItem.doClick();
        }

        //Reset controls for an invalid device selection.
        if (!owner.validDeviceIndex(i) || owner.devices[i] == null) {
            // Reached with j of 0 or -1 and no valid device; the save setpoints controls are reset
            // to black and disabled.
            owner.saveSetpointsItem.setForeground(Color.BLACK);
            owner.saveSetpointsLabel.setForeground(Color.BLACK);
            owner.saveSetpointsItem.setEnabled(false);
        }
    }
}
