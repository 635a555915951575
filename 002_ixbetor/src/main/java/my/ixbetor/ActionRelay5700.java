package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the action event to InfoFrame.
 */
final class ActionRelay5700 implements ActionListener
{
    private InfoFrame infoFrame;

    ActionRelay5700(InfoFrame infoFrame) {this.infoFrame = infoFrame;}
    /**
     * Each event goes to InfoFrame.handleResetPointInfo without any change.
     */
    @Override public final void actionPerformed(ActionEvent e) {infoFrame.handleResetPointInfo(e);}
}
