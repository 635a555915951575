/*
 * Renders a cell as a word-wrapping text area inside a scroll pane, and the renderer is itself
 * that scroll pane. One instance draws every cell it is set on, so colors, font, text and caret
 * are reset on each call.
 */
package my.ixbetor.tables2;

import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

final class TextAreaCellRenderer extends JScrollPane implements TableCellRenderer {
   private JTextArea textArea = new JTextArea();
   private AlarmDisplay device;

   public TextAreaCellRenderer(final AlarmDisplay device) {
      super();
      this.device = device;
      textArea.setLineWrap(true);
      textArea.setWrapStyleWord(true);
      getViewport().add(textArea);
   }

   public final Component getTableCellRendererComponent(final JTable table, final Object value,
         final boolean isSelected, final boolean hasFocus, final int row, final int column) {

      // Both the pane and the text area take the table's selection colors or normal colors, so
      // nothing carries over from the previous cell drawn.
      if (isSelected) {
         setForeground(table.getSelectionForeground());
         setBackground(table.getSelectionBackground());
         this.textArea.setForeground(table.getSelectionForeground());
         this.textArea.setBackground(table.getSelectionBackground());
      } else {
         setForeground(table.getForeground());
         setBackground(table.getBackground());
         this.textArea.setForeground(table.getForeground());
         this.textArea.setBackground(table.getBackground());
      }

      // Uses the bold form of the device table's font, matching the editor.
      this.textArea.setFont(device.table.getFont().deriveFont(1));
      this.textArea.setText((String) value);
      // Putting the caret at 0 keeps the view at the start of long text.
      this.textArea.setCaretPosition(0);
      return this;
   }
}
