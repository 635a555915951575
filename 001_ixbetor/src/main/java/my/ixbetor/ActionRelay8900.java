/*
 * Action listener that passes each event unchanged to the owning InfoFrame's handleRefresh method
 * and holds no other state.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelay8900 implements ActionListener {

    private InfoFrame owner;

    ActionRelay8900(InfoFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent ev) {
        this.owner.handleRefresh(ev);
    }
}
