/*
 * Same steps as DeviceSelectAltListener: "0000" goes to the device fixed at construction, the rest
 * works on the device from getSelectedDeviceIndex, and all but the refresh and show are skipped in
 * menu state 6.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeviceSelectListener implements ActionListener {

    private InfoFrame owner;
    private int index;

    DeviceSelectListener(InfoFrame owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        int i, j, length;
        // Only this message uses index; every later step uses i, the selected device.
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
            // Format and system info need access level 0 or more or serial 0, a tab other than the
            // first, no graph and file select mode off.
            if ((owner.devices[i].accessLevel >= 0 || owner.devices[i].serialInfo.number == 0) && (owner.deviceTabs.getSelectedIndex() != 0 && !owner.graphShown) && !owner.fileSelectMode) {
                owner.devices[i].setDisplayFormat(owner.displayScale, owner.displayUnits);
                owner.devices[i].setSystemInfo(owner.systemInfo);
            }
            // matches tests the whole label, so only a label of exactly "Graphics" enables the
            // button.
            owner.graphicsButton.setEnabled(owner.graphicsButton.getText().matches("Graphics"));
            if (AppConfig.isRedrawEnabled()) {
                AppConfig.setRedrawRequested(true);
            }
        }
        owner.refreshDisplay();
        owner.showDevice(owner.devices[i]);
    }
}
