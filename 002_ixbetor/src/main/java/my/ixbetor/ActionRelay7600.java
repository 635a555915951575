package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the action event to InfoFrame.
 */
final class ActionRelay7600 implements ActionListener
{
    private InfoFrame infoFrame;

    ActionRelay7600(InfoFrame infoFrame) {this.infoFrame = infoFrame;}
    /**
     * Each event goes to InfoFrame.handleHistoryPullback without any change.
     */
    @Override public final void actionPerformed(ActionEvent e) {infoFrame.handleHistoryPullback(e);}
}
