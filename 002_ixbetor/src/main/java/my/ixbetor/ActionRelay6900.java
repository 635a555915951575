package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the action event to InfoFrame.
 */
final class ActionRelay6900 implements ActionListener
{
    private InfoFrame infoFrame;

    ActionRelay6900(InfoFrame infoFrame) {this.infoFrame = infoFrame;}
    /**
     * Each event goes to InfoFrame.handleDiagnostics without any change.
     */
    @Override public final void actionPerformed(ActionEvent e) {infoFrame.handleDiagnostics(e);}
}
