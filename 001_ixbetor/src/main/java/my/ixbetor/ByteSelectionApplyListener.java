/*
 * Copies the level chosen in an AuthLevelPanel onto a UnitSession, refreshes the owner's display,
 * then disposes the dialog.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import my.ixbetor.tables3.AuthLevelPanel;

final class ByteSelectionApplyListener implements ActionListener {

    private InfoFrame owner;
    private JDialog dialog;
    private AuthLevelPanel levelPanel;
    private UnitSession device;

    ByteSelectionApplyListener(InfoFrame owner, UnitSession device, AuthLevelPanel levelPanel, JDialog dialog) {
        this.owner = owner;
        this.device = device;
        this.levelPanel = levelPanel;
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent ev) {
        // The int level is narrowed to a byte, keeping only its low eight bits, so 300 would
        // become 44.
        this.device.authLevel = (byte) this.levelPanel.getLevel();
        this.owner.updateDisplay();
        this.dialog.dispose();
    }
}
