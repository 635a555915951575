/*
 * On each action, runs one cycle on the owning ConnectionHandle and then refreshes its view, doing
 * nothing while the owner is busy.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PollActionListener implements ActionListener {
    private ConnectionHandle owner;

    PollActionListener(ConnectionHandle owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        if (!this.owner.busy) {
            this.owner.runCycle();
            this.owner.refreshView();
        }
    }
}
