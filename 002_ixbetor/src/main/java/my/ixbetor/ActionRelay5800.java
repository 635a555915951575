package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the action event to InfoFrame.
 */
final class ActionRelay5800 implements ActionListener
{
    private InfoFrame infoFrame;

    ActionRelay5800(InfoFrame infoFrame) {this.infoFrame = infoFrame;}
    /**
     * Each event goes to InfoFrame.handleLockoutReset without any change.
     */
    @Override public final void actionPerformed(ActionEvent e){infoFrame.handleLockoutReset(e);}
}
