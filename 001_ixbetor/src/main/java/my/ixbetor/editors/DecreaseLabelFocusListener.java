/*
 * Whenever the step field loses focus, rewrites the "Decrease Differential PSI Target By" label
 * from that field's current text, so the summary follows the edited value. Gaining focus changes
 * nothing.
 */
package my.ixbetor.editors;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JLabel;
import javax.swing.JTextField;

final class DecreaseLabelFocusListener implements FocusListener {
   private JLabel statusLabel;
   private JTextField inputField;

   DecreaseLabelFocusListener(AdjustmentCellEditor editor, JLabel label, JTextField field) {
      this.statusLabel= label;
      this.inputField = field;
   }

   public final void focusLost(FocusEvent e) {
      statusLabel.setText(new StringBuilder("Decrease Differential PSI Target By ").append(inputField.getText()).toString());
   }

   public final void focusGained(FocusEvent event) {
   }
}
