/*
 * Forwards each action event unchanged to okButtonActionPerformed of the LinearControlEditor
 * passed to the constructor; the listener keeps no other state.
 */
package my.ixbetor.tables;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LinearControlFirstListener implements ActionListener {

    private LinearControlEditor owner;

    LinearControlFirstListener(LinearControlEditor panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.owner.okButtonActionPerformed(e);
    }
}
