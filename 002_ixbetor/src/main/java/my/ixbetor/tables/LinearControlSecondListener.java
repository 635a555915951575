/*
 * Forwards each action event unchanged to yesButtonActionPerformed of the LinearControlEditor
 * passed to the constructor; the listener keeps no other state.
 */
package my.ixbetor.tables;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LinearControlSecondListener implements ActionListener {

    private LinearControlEditor owner;

    LinearControlSecondListener(LinearControlEditor panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.owner.yesButtonActionPerformed(e);
    }
}
