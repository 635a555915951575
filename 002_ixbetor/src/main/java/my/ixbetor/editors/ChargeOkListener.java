package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JTextField;

/**
 * OK of the charge dialog: slide divide, slide offset and the design suction and discharge PSI are saved.
 */
final class ChargeOkListener implements ActionListener {
    private final NameCellEditor editor;
    private final JDialog dialog;
    private final JTextField[] fields;
    private final int row;

    ChargeOkListener(NameCellEditor editor, JDialog dialog, JTextField txt1, JTextField txt2, JTextField txt3, JTextField txt5, int row) {
        this.editor = editor;
        this.dialog = dialog;
        this.fields = new JTextField[] { null, txt1, txt2, txt3, txt5, null, null, null, null, null, null };
        this.row = row;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        editor.saveConstants(dialog, row, fields);
    }
}
