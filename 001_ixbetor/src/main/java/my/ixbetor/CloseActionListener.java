/*
 * Forwards every action event, unchanged, to the owning ConnectionHandle's handleCloseButton and
 * keeps no state besides that reference.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseActionListener implements ActionListener {
    private ConnectionHandle owner;

    CloseActionListener(ConnectionHandle owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.handleCloseButton(event);
    }
}
