/*
 * Stores the level chosen in an AuthLevelPanel on a UnitSession and disposes the dialog, without
 * the display refresh done by the apply listener.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import my.ixbetor.tables3.AuthLevelPanel;

final class ByteSelectionConfirmListener implements ActionListener {

    private JDialog dialog;
    private AuthLevelPanel levelPanel;
    private UnitSession device;

    ByteSelectionConfirmListener(InfoFrame owner, UnitSession device, AuthLevelPanel levelPanel, JDialog dialog) {
        this.device = device;
        this.levelPanel = levelPanel;
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent ev) {
        // The narrowing cast keeps only the low eight bits of the int level.
        this.device.authLevel = (byte) this.levelPanel.getLevel();
        this.dialog.dispose();
    }
}
