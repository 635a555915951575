/*
 * Forwards every action event to the editor's static yesStoreActionPerformed, along with the
 * editor it was built with.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionRelay3
implements ActionListener {
    private RelayLogicEditor owner;

    OwnerActionRelay3(RelayLogicEditor owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        RelayLogicEditor.yesStoreActionPerformed(this.owner, event);
    }
}
