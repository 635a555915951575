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
     * Each event saves the diagnostics and offers to e-mail them (DiagnosticSavePanel.saveAndOffer).
     */
    @Override public final void actionPerformed(ActionEvent e) {DiagnosticSavePanel.saveAndOffer(infoFrame);}
}
