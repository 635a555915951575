/*
 * Edits a cell in a word-wrapping text area inside a scroll pane. It loads the cell's String value
 * and returns the area's text as the edited value.
 */
package my.ixbetor.tables2;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

final class TextAreaCellEditor extends DefaultCellEditor {
   private JScrollPane scrollPane = new JScrollPane();
   private JTextArea textArea = new JTextArea();
   private AlarmDisplay device;

   public TextAreaCellEditor(final AlarmDisplay device) {
      // The check box only satisfies the DefaultCellEditor constructor; the component returned for
      // editing is the scroll pane.
      super(new JCheckBox());
      this.device = device;
      textArea.setLineWrap(true);
      textArea.setWrapStyleWord(true);
      scrollPane.getViewport().add(textArea);
   }

   public final Component getTableCellEditorComponent(final JTable table, final Object value,
         final boolean isSelected, final int row, final int column) {
      // The cast requires the cell values to be Strings. Style 1 below is bold, taken from the
      // device table's font.
      this.textArea.setText((String) value);
      this.textArea.setFont(device.table.getFont().deriveFont(1));
      return this.scrollPane;
   }

   public final Object getCellEditorValue() {
      return this.textArea.getText();
   }
}
