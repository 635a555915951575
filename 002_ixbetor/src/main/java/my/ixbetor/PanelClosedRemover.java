/*
 * When an internal frame closes, removes the owner's self component from the desktop's frame
 * container so it no longer stays there.
 */
package my.ixbetor;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

final class PanelClosedRemover extends InternalFrameAdapter {
    private GraphSetupFrame owner;

    PanelClosedRemover(GraphSetupFrame owner) {
        this.owner = owner;
    }

    public final void internalFrameClosed(InternalFrameEvent event) {
        this.owner.desktop.getFrameContainer().remove(this.owner.self);
    }
}
