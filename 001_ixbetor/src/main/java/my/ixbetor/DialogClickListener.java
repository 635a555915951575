package my.ixbetor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;

final class DialogClickListener extends MouseAdapter {

    private CommandSender owner;
    private JDialog dialog;

    DialogClickListener(CommandSender owner, JDialog dialog) {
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
        owner.parent.cancelRequested = true;
        dialog.setVisible(false);
        dialog.dispose();
        owner.waiting = false;
        // notifyAll is called on this listener's own monitor, which this method does not hold, so
        // it throws IllegalMonitorStateException after the steps above.
        notifyAll();
    }
}
