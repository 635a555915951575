/*
 * Listens to an internal frame and acts on two of its events. Closing sets the frame's status
 * label to help message 30. Deiconifying queues a poll of the selected unit on the worker's bus.
 * The other events do nothing.
 */
package my.ixbetor;

import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

final class MainWindowFrameListener implements InternalFrameListener {

    private InfoFrame f;

    MainWindowFrameListener(InfoFrame mw) {
        this.f = mw;
    }

    public final void internalFrameOpened(InternalFrameEvent ife) {
    }

    public final void internalFrameClosing(InternalFrameEvent ife) {
    }

    public final void internalFrameClosed(InternalFrameEvent ife) {
        this.f.statusLabel.setText(StatusStrings.helpMessages[30]);
    }

    public final void internalFrameIconified(InternalFrameEvent ife) {
    }

    public final void internalFrameDeiconified(InternalFrameEvent ife) {
        // The unit's poll goes over the bus, so the worker runs it between two of its messages.
        this.f.worker.runOnBus(this::pollSelected);
    }

    /**
     * Picks one label by unit type. Type ten gets its own label even though it may also count as
     * four or later, and other four-or-later types get the type-four label. Five or nine gets its
     * label only if neither check matched, and any other type updates no label.
     */
    private void pollSelected() {
        int mainWinSelected = this.f.selectedUnitIndex();
        if ((this.f.units[mainWinSelected].isTypeFourOrLater()) && 
                (!this.f.units[mainWinSelected].isTypeTen())) {
            this.f.units[mainWinSelected].updateLabel(this.f.typeFourLabel);
        } else if (this.f.units[mainWinSelected].isTypeTen()) {
            this.f.units[mainWinSelected].updateLabel(this.f.typeTenLabel);
        } else if (this.f.units[mainWinSelected].isTypeFiveOrNine()) {
            this.f.units[mainWinSelected].updateLabel(this.f.typeFiveNineLabel);
        }
    }

    public final void internalFrameActivated(InternalFrameEvent ife) {
    }

    public final void internalFrameDeactivated(InternalFrameEvent ife) {
    }
}
