/*
 * When an internal frame closes, removes the owner's self component from the desktop's frame
 * container so it no longer stays there.
 */
package my.ixbetor;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

final class FrameClosedRemover extends InternalFrameAdapter {
    private GraphSetupFrame owner;

    FrameClosedRemover(GraphSetupFrame owner) {
        this.owner = owner;
    }

    public final void internalFrameClosed(InternalFrameEvent event) {
        this.owner.desktop.getFrameContainer().remove(this.owner.self);
    }
}
