/*
 * Action listener that passes each event unchanged to the owning InfoFrame's handleDiagnostics
 * method and holds no other state.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelay10500 implements ActionListener {

    private InfoFrame owner;

    ActionRelay10500(InfoFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent ev) {
        this.owner.handleDiagnostics(ev);
    }
}
