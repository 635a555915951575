/*
 * Action listener that passes each event unchanged to the owning InfoFrame's handleModeChange
 * method and holds no other state.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelay3900 implements ActionListener {

    private InfoFrame owner;

    ActionRelay3900(InfoFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent ev) {
        this.owner.handleModeChange(ev);
    }
}
