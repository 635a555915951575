/*
 * Forwards every action event, unchanged, to the owning ConnectionHandle's handleResetButton and
 * keeps no state besides that reference.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetActionListener implements ActionListener {
    private ConnectionHandle owner;

    ResetActionListener(ConnectionHandle owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.handleResetButton(event);
    }
}
