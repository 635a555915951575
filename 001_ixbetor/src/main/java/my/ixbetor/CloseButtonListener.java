/*
 * Close button action for the status dialog; once it is disposed, later queued append and show
 * tasks skip the dialog.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseButtonListener implements ActionListener {
    private StatusDialog owner;
    
    CloseButtonListener(StatusDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.dialog.dispose();
    }
}
