package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the action event to InfoFrame.
 */
final class ActionRelay500 implements ActionListener
{
    private InfoFrame infoFrame;

    ActionRelay500(InfoFrame infoFrame) {this.infoFrame = infoFrame;}
    /**
     * Each event goes to InfoFrame.handleCloseConnection without any change.
     */
    @Override public final void actionPerformed(ActionEvent e) {infoFrame.handleCloseConnection(e);}
}
