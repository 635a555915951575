/*
 * Internal-frame listener that only changes the owner's status label: closing sets labels[30],
 * restoring from an icon sets labels[28], and every other event is ignored.
 */
package my.ixbetor;

import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

final class StatusTextFrameListener implements InternalFrameListener {

    private InfoFrame owner;

    StatusTextFrameListener(InfoFrame owner) {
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
        // Unlike the other frame listeners here, restoring touches no device state and reads no
        // current index.
        this.owner.statusLabel.setText(CalendarConstants.labels[28]);
    }

    public final void internalFrameActivated(InternalFrameEvent ev) {
    }

    public final void internalFrameDeactivated(InternalFrameEvent ev) {
    }
}
