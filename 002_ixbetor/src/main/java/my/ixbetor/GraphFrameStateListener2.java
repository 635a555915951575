/*
 * Links a graph internal frame's state to the alarm flag of whichever unit is selected when each
 * event arrives. Opening or deiconifying the frame sets alarmOn, and closing or iconifying it
 * clears the flag. The closed and deiconified events also put fixed help messages in the status
 * label. The closing-in-progress, activated and deactivated events do nothing.
 */
package my.ixbetor;

import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

final class GraphFrameStateListener2 implements InternalFrameListener {

    private InfoFrame frame;

    GraphFrameStateListener2(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public void internalFrameOpened(InternalFrameEvent ife) {
        // The unit index is looked up on each event and not stored, so a selection change between
        // open and close toggles a different unit.
        frame.units[frame.selectedUnitIndex()].alarmOn = true;
    }

    @Override
    public void internalFrameClosing(InternalFrameEvent ife) {
    }

    @Override
    public void internalFrameClosed(InternalFrameEvent ife) {
        frame.units[frame.selectedUnitIndex()].alarmOn = false;

        frame.statusLabel.setText(StatusStrings.helpMessages[30]);

    }

    @Override
    public void internalFrameIconified(InternalFrameEvent ife) {
        frame.units[frame.selectedUnitIndex()].alarmOn = false;
    }

    @Override
    public void internalFrameDeiconified(InternalFrameEvent ife) {
        frame.statusLabel.setText(StatusStrings.helpMessages[5]);

        frame.units[frame.selectedUnitIndex()].alarmOn = true;
    }

    @Override
    public void internalFrameActivated(InternalFrameEvent ife) {
    }

    @Override
    public void internalFrameDeactivated(InternalFrameEvent ife) {
    }
}
