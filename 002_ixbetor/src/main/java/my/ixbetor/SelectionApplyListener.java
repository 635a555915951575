/*
 * Applies the level chosen in a selector dialog to one unit, then redraws the frame's display and
 * closes the dialog.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import my.ixbetor.tables.Selector;

final class SelectionApplyListener implements ActionListener {

    private UnitSession unit;
    private Selector selectionChoice;
    private JDialog chooserDialog;
    private InfoFrame f;

    SelectionApplyListener(InfoFrame mw, UnitSession unit, Selector sel,
            JDialog dialog) {
        this.f = mw;
        this.unit = unit;
        this.selectionChoice = sel;
        this.chooserDialog = dialog;
    }

    public final void actionPerformed(ActionEvent ae) {
        // The level is narrowed to a byte, so values outside -128 to 127 wrap; for example, 200
        // becomes -56.
        this.unit.authLevel = (byte) selectionChoice.selectedLevel();
        f.updateDisplay();
        chooserDialog.dispose();
    }
}
