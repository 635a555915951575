package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JTextField;

/**
 * OK of the EXV dialog in tonnage mode: nominal tonnage, EXV start, the EXV ON and OFF adjusts and the starting compressor % and time are saved.
 */
final class ExvOkListener implements ActionListener {
    private final NameCellEditor editor;
    private final JDialog dialog;
    private final JTextField[] fields;
    private final int row;

    ExvOkListener(NameCellEditor editor, JDialog dialog, JTextField txt1, JTextField txt2, JTextField txt3, JTextField txt4, JTextField txt5, JTextField txt6, int row) {
        this.editor = editor;
        this.dialog = dialog;
        this.fields = new JTextField[] { null, null, null, null, null, txt1, txt2, txt3, txt4, txt5, txt6 };
        this.row = row;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        editor.saveConstants(dialog, row, fields);
    }
}
