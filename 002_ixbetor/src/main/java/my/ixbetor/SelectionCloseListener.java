/*
 * Stores the selector's chosen level on the unit, narrowed to a byte, and disposes of the dialog.
 * Unlike the apply listener, it does not redraw the frame, and it ignores the frame argument.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import my.ixbetor.tables.Selector;

final class SelectionCloseListener implements ActionListener {

    private UnitSession unit;
    private Selector selectionChoice;
    private JDialog chooserDialog;

    SelectionCloseListener(InfoFrame mw, UnitSession unit, Selector sel,
            JDialog dialog) {
        this.unit = unit;
        this.selectionChoice = sel;
        this.chooserDialog = dialog;
    }

    public final void actionPerformed(ActionEvent ae) {
        this.unit.authLevel = (byte) selectionChoice.selectedLevel();
        chooserDialog.dispose();
    }
}
