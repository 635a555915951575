package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the action event to InfoFrame.
 */
final class ActionRelay7100 implements ActionListener
{
    private InfoFrame infoFrame;

    ActionRelay7100(InfoFrame infoFrame) {this.infoFrame = infoFrame;}
    @Override public final void actionPerformed(ActionEvent e)
    {
        // Each event goes to InfoFrame.handleAccessLevel without any change.
        infoFrame.handleAccessLevel(e);
    }
}
