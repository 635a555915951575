/*
 * Mouse listener on the transmit worker's wait dialog: any click requests cancellation through the
 * worker's owner, closes the dialog and wakes threads waiting on the worker.
 */
package my.ixbetor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;

final class DialogClickListener extends MouseAdapter {

    private TransmitWorker owner;
    private JDialog dialog;

    DialogClickListener(TransmitWorker owner, JDialog dialog) {
        super();
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * The user has clicked, cancel and close the dialog.
     *
     * @param e
     */
    @Override
    public final void mouseClicked(MouseEvent e) {
        //Request cancellation.
        owner.owner.cancelRequested = true;
        dialog.setVisible(false);
        dialog.dispose();
        // waiting is cleared before notifyAll so a thread woken on the worker sees it false.
        owner.waiting = false;
        synchronized (owner) {
            owner.notifyAll();
        }
    }
}
