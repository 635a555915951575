package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the action event to InfoFrame.
 */
final class ActionRelay5300 implements ActionListener
{
    private InfoFrame infoFrame;

    /**
     * Keeps the frame that receives the forwarded event.
     */
    ActionRelay5300(InfoFrame infoFrame) {this.infoFrame = infoFrame;}

    /**
     * Each event goes to InfoFrame.handleRefresh without any change.
     */
    @Override public final void actionPerformed(ActionEvent e) {infoFrame.handleRefresh(e);}
}
