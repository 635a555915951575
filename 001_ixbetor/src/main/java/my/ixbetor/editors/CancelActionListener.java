/*
 * Closes the dialog it was given on a button press by hiding and then disposing it, so no holiday
 * choice reaches the editor.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class CancelActionListener implements ActionListener {
    private JDialog dialog;

    CancelActionListener(HolidayCellEditor editor, JDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent event) {
        this.dialog.setVisible(false);
        this.dialog.dispose();
    }
}
