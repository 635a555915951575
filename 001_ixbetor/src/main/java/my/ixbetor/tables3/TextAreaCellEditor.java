package my.ixbetor.tables3;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

/**
 * This class is to allow a JTable to have a JTextArea as its cell editor.
 */

final class TextAreaCellEditor extends DefaultCellEditor {
    // Components that will be used in our custom table cell editor
    private JScrollPane scrollPane;
    private JTextArea textArea;
    private CapacityView view;

    public TextAreaCellEditor(CapacityView self) {
        // DefaultCellEditor needs a component, and the check box passed in is never displayed;
        // editing takes place in the text area.
        super(new JCheckBox());
        this.view = self;
        scrollPane = new JScrollPane();
        textArea = new JTextArea();
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        scrollPane.getViewport().add(textArea);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
            int row, int column) {
        // The value must be a String or null, otherwise the cast fails.
        textArea.setText((String) value);
        // Bold font is derived from the view's font source each time editing starts, so font
        // changes are picked up.
        textArea.setFont(view.fontSource.getFont().deriveFont(Font.BOLD));
        // Returns a JScrollPane which contains a JTextArea to input the text
        return scrollPane;
    }

    @Override
    public Object getCellEditorValue() {
        return textArea.getText();
    }
}
