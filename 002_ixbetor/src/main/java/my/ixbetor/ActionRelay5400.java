package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the action event to InfoFrame.
 */
final class ActionRelay5400 implements ActionListener
{
    private InfoFrame infoFrame;

    ActionRelay5400(InfoFrame infoFrame) {this.infoFrame = infoFrame;}
    /**
     * Each event goes to InfoFrame.handleWrite without any change.
     */
    @Override public final void actionPerformed(ActionEvent e) {infoFrame.handleWrite(e);}
}
