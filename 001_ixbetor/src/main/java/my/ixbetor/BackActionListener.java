/*
 * Forwards every action event, unchanged, to the owning ConnectionHandle's handleBackCheckBox and
 * keeps no state besides that reference.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BackActionListener implements ActionListener {
    private ConnectionHandle owner;

    BackActionListener(ConnectionHandle owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.handleBackCheckBox(event);
    }
}
