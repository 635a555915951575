package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JTextField;

/**
 * OK of the EXV dialog below product code 4: nominal tonnage and EXV start are saved.
 */
final class ExvLegacyOkListener implements ActionListener {
    private final NameCellEditor editor;
    private final JTextField tonnageField;
    private final JTextField startField;
    private final int row;
    private final JDialog dialog;

    ExvLegacyOkListener(NameCellEditor editor, JTextField txt1, JTextField txt2, int row, JDialog dialog) {
        this.editor = editor;
        this.tonnageField = txt1;
        this.startField = txt2;
        this.row = row;
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        editor.saveConstants(dialog, row, null, null, null, null, null, tonnageField, startField, null, null, null, null);
    }
}
