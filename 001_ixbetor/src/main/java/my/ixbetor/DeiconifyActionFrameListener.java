/*
 * Internal-frame listener that resets the owner's status label to labels[30] when the frame closes
 * and, when it is restored from an icon, updates the current device's mode label.
 */
package my.ixbetor;

import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

final class DeiconifyActionFrameListener implements InternalFrameListener {

    private InfoFrame owner;

    DeiconifyActionFrameListener(InfoFrame owner) {
        this.owner = owner;
    }

    public final void internalFrameOpened(InternalFrameEvent ev) {
    }

    public final void internalFrameClosing(InternalFrameEvent ev) {
    }

    public final void internalFrameClosed(InternalFrameEvent ev) {
        this.owner.statusLabel.setText(CalendarConstants.labels[30]);
    }

    public final void internalFrameIconified(InternalFrameEvent ev) {
    }

    public final void internalFrameDeiconified(InternalFrameEvent ev) {
        // Conditions are tried in order: active-or-any but not calibrate gets activeModeLabel,
        // then calibrate gets calibrateModeLabel, then run gets runModeLabel; a device matching
        // none leaves every label unchanged. The device is whichever index is current at the
        // moment of the event.
        int i = this.owner.getCurrentIndex();
        if (this.owner.devices[i].isActiveOrAny() && !this.owner.devices[i].isCalibrateMode()) {
            this.owner.devices[i].updateLabel(this.owner.activeModeLabel);
        } else if (this.owner.devices[i].isCalibrateMode()) {
            this.owner.devices[i].updateLabel(this.owner.calibrateModeLabel);
        } else if (this.owner.devices[i].isRunMode()) {
            this.owner.devices[i].updateLabel(this.owner.runModeLabel);
        }
    }

    public final void internalFrameActivated(InternalFrameEvent ev) {
    }

    public final void internalFrameDeactivated(InternalFrameEvent ev) {
    }
}
