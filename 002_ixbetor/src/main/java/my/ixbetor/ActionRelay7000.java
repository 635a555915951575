package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the action event to InfoFrame.
 */
final class ActionRelay7000 implements ActionListener
{
    private InfoFrame infoFrame;

    ActionRelay7000(InfoFrame infoFrame) {this.infoFrame = infoFrame;}
    /**
     * Each event sends the cloud alarm uploads still pending again (InfoFrame.replayPendingCloudAlarms).
     */
    @Override public final void actionPerformed(ActionEvent e) {InfoFrame.replayPendingCloudAlarms();}
}
