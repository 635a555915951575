package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the owner's matching handler; holds no state of its own.
 */
final class ActionRelay9500 implements ActionListener {

    private MainWindow owner;

    ActionRelay9500(MainWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent ev) {
        MainWindow.access$9500(this.owner, ev);
    }
}
