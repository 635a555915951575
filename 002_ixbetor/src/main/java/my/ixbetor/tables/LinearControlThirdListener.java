/*
 * Forwards each action event unchanged to noButtonActionPerformed of the LinearControlEditor
 * passed to the constructor; the listener keeps no other state.
 */
package my.ixbetor.tables;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LinearControlThirdListener implements ActionListener {

    private LinearControlEditor owner;

    LinearControlThirdListener(LinearControlEditor panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.owner.noButtonActionPerformed(e);
    }
}
