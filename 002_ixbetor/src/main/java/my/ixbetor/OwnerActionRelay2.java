/*
 * Forwards every action event to the editor's static toggleLimit2ActionPerformed, along with the
 * editor it was built with.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionRelay2
implements ActionListener {
    private RelayLogicEditor owner;

    OwnerActionRelay2(RelayLogicEditor owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        RelayLogicEditor.toggleLimit2ActionPerformed(this.owner, event);
    }
}
