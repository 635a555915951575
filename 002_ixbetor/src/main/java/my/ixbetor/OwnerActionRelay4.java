/*
 * Forwards every action event to the editor's static noStoreActionPerformed, along with the editor
 * it was built with.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionRelay4
implements ActionListener {
    private RelayLogicEditor owner;

    OwnerActionRelay4(RelayLogicEditor owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        RelayLogicEditor.noStoreActionPerformed(this.owner, event);
    }
}
