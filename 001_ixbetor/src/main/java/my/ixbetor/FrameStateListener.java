/*
 * Keeps the current device's dirty flag in step with the internal frame, true after opening or
 * restoring and false after closing or iconifying, and sets the owner's status label on close and
 * restore.
 */
package my.ixbetor;

import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

final class FrameStateListener implements InternalFrameListener {

    private InfoFrame owner;

    FrameStateListener(InfoFrame owner) {
        this.owner = owner;
    }

    public final void internalFrameOpened(InternalFrameEvent ev) {
        // Every callback looks up getCurrentIndex when the event fires, so the flag lands on
        // whichever device is current then.
        this.owner.devices[this.owner.getCurrentIndex()].dirty = true;
    }

    public final void internalFrameClosing(InternalFrameEvent ev) {
    }

    public final void internalFrameClosed(InternalFrameEvent ev) {
        // Closing clears the flag and sets the status label to labels[30], whereas restoring sets
        // labels[5].
        this.owner.devices[this.owner.getCurrentIndex()].dirty = false;
        this.owner.statusLabel.setText(CalendarConstants.labels[30]);
    }

    public final void internalFrameIconified(InternalFrameEvent ev) {
        this.owner.devices[this.owner.getCurrentIndex()].dirty = false;
    }

    public final void internalFrameDeiconified(InternalFrameEvent ev) {
        this.owner.statusLabel.setText(CalendarConstants.labels[5]);
        this.owner.devices[this.owner.getCurrentIndex()].dirty = true;
    }

    public final void internalFrameActivated(InternalFrameEvent ev) {
    }

    public final void internalFrameDeactivated(InternalFrameEvent ev) {
    }
}
