/*
 * Renders a cell as a word-wrapping text area inside a scroll pane, using the table's selection or
 * normal colours and a bold form of the view's font.
 */
package my.ixbetor.tables3;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

final class TextAreaCellRenderer extends JScrollPane implements TableCellRenderer {
    private JTextArea textArea;
    private CapacityView view;

    public TextAreaCellRenderer(CapacityView self) {
        super();
        this.view = self;
        textArea = new JTextArea();
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        getViewport().add(textArea);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected,
            boolean hasFocus, int row, int col) {
        if (isSelected) {
            setForeground(table.getSelectionForeground());
            setBackground(table.getSelectionBackground());
            // Both the scroll pane and the inner text area get the colours, because the text area
            // fills the viewport and would otherwise show its own background.
            textArea.setForeground(table.getSelectionForeground());
            textArea.setBackground(table.getSelectionBackground());
        } else {
            setForeground(table.getForeground());
            setBackground(table.getBackground());
            textArea.setForeground(table.getForeground());
            textArea.setBackground(table.getBackground());
        }
        textArea.setFont(view.fontSource.getFont().deriveFont(Font.BOLD));
        // The cast needs a String or null value; any other type throws ClassCastException.
        textArea.setText((String) obj);
        // Putting the caret at 0 keeps the visible part scrolled to the start of the text.
        textArea.setCaretPosition(0);
        return this;
    }
}
