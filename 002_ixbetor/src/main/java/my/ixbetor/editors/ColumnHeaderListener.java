package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JTextField;

/**
 * OK of the full step dialog (tonnage mode with step units): all eleven FLA constants are saved.
 */
final class ColumnHeaderListener implements ActionListener {
    private final NameCellEditor editor;
    private final JDialog dialog;
    private final JTextField[] fields;
    private final int row;

    ColumnHeaderListener(NameCellEditor editor, JDialog dialog, JTextField txt1, JTextField txt2, JTextField txt3, JTextField txt4, JTextField txt5, JTextField txt6, JTextField txt7, JTextField txt8, JTextField txt9, JTextField txt10, JTextField txt11, int row) {
        this.editor = editor;
        this.dialog = dialog;
        this.fields = new JTextField[] { txt1, txt2, txt3, txt4, txt5, txt6, txt7, txt8, txt9, txt10, txt11 };
        this.row = row;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        editor.saveConstants(dialog, row, fields);
    }
}
