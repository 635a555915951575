/*
 * Action that shows the currently selected device. It sends "0000" to the device fixed at
 * construction, then works on the device that getSelectedDeviceIndex returns; unless that device
 * is in menu state 6, its access level is copied to every loaded device, display format and system
 * info are reapplied when allowed, the graphics button is synced and a redraw is flagged. The
 * display is refreshed and the device shown in every case.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeviceSelectAltListener implements ActionListener {

    private InfoFrame owner;
    private int index;

    DeviceSelectAltListener(InfoFrame owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        int i, j, length;
        owner.devices[index].showMessage("0000");
        i = owner.getSelectedDeviceIndex();
        owner.accessLevel = owner.devices[i].accessLevel;

        if (owner.devices[i].menuState != 6) {
            // Share the selected device's access level with all devices.
            for (j = 0, length = owner.devices.length; j < length; ++j) {
                if (owner.devices[j] != null) {
                    owner.devices[j].accessLevel = owner.accessLevel;
                }
            }
            // Applied only when access level is 0 or more or the serial number is 0, a tab other
            // than the first is selected, no graph is shown and file select mode is off.
            if ((owner.devices[i].accessLevel >= 0 || owner.devices[i].serialInfo.number == 0) && (owner.deviceTabs.getSelectedIndex() != 0 && !owner.graphShown) && !owner.fileSelectMode) {
                owner.devices[i].setDisplayFormat(owner.displayScale, owner.displayUnits);
                owner.devices[i].setSystemInfo(owner.systemInfo);
            }
            if (owner.graphicsButton.getText().matches("Graphics")) {
                owner.graphicsButton.setEnabled(true);
            } else {
                owner.graphicsButton.setEnabled(false);
            }
            if (AppConfig.isRedrawEnabled()) {
                AppConfig.setRedrawRequested(true);
            }
        }
        owner.refreshDisplay();
        owner.showDevice(owner.devices[i]);
    }
}
