/*
 * Forwards every action event, unchanged, to the owning ConnectionHandle's handleForwardCheckBox
 * and keeps no state besides that single reference.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardActionListener implements ActionListener {
    private ConnectionHandle owner;

    ForwardActionListener(ConnectionHandle owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.handleForwardCheckBox(event);
    }
}
