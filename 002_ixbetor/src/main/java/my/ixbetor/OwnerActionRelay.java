/*
 * Forwards every action event to the editor's static toggleLimit1ActionPerformed, along with the
 * editor it was built with.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionRelay
implements ActionListener {
    private RelayLogicEditor owner;

    OwnerActionRelay(RelayLogicEditor owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        RelayLogicEditor.toggleLimit1ActionPerformed(this.owner, event);
    }
}
