/*
 * Updates the frame's status label for a message internal frame. One help message is shown when
 * the frame closes and another when it is deiconified. The other five events are ignored.
 */
package my.ixbetor;

import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

final class MessageFrameListener implements InternalFrameListener {
    private InfoFrame frame;

    MessageFrameListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public void internalFrameOpened(InternalFrameEvent ife) {
    }

    @Override
    public void internalFrameClosing(InternalFrameEvent ife) {
    }

    @Override
    public void internalFrameClosed(InternalFrameEvent ife) {
        // Message 30 is the same text that GraphFrameStateListener2 shows when a graph frame
        // closes.
        frame.statusLabel
                .setText(StatusStrings.helpMessages[30]);
    }

    @Override
    public void internalFrameIconified(InternalFrameEvent ife) {
    }

    @Override
    public void internalFrameDeiconified(InternalFrameEvent ife) {
        frame.statusLabel
                .setText(StatusStrings.helpMessages[28]);
    }

    @Override
    public void internalFrameActivated(InternalFrameEvent ife) {
    }

    @Override
    public void internalFrameDeactivated(InternalFrameEvent ife) {
    }
}
