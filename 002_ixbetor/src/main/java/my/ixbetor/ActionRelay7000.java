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
     * Each event goes to InfoFrame.handleCloudUpload without any change.
     */
    @Override public final void actionPerformed(ActionEvent e) {infoFrame.handleCloudUpload(e);}
}
