package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the action event to InfoFrame.
 */
final class ActionRelay600 implements ActionListener
{
    private InfoFrame infoFrame;

    ActionRelay600(InfoFrame infoFrame) {this.infoFrame = infoFrame;}
    /**
     * Each event goes to InfoFrame.handleExit without any change.
     */
    @Override public final void actionPerformed(ActionEvent e) {infoFrame.handleExit(e);}
}
