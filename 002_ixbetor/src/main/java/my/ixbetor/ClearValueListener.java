/*
 * Empties the target of a KeypadPanel when its CLEAR VALUE button fires, testing the panel's mode
 * flags in the order password, text field, field array, then spinner. The spinner is reset to
 * Integer 0, and in array mode only the focused field is cleared. Outside password mode it also
 * resets the panel's negative and decimal flags.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

final class ClearValueListener
  implements ActionListener
{
  private KeypadPanel panel;
  
  ClearValueListener(KeypadPanel panel)
  {
    this.panel = panel;
  }
  
  public final void actionPerformed(ActionEvent ev)
  {
    if (this.panel.isPasswordMode) {
      this.panel.passwordField.setText("");
    } else if (this.panel.isTextFieldMode) {
      this.panel.textField.setText("");this.panel.decimalPressed = false;this.panel.negativePressed = false;
    } else if (this.panel.isTextFieldArrayMode) {
      for (JTextField tf : this.panel.textFields) {
        if (tf.isFocusOwner()) {
          tf.setText("");
        }
      }
      this.panel.decimalPressed = false;this.panel.negativePressed = false;
    } else {
      this.panel.spinner.setValue(Integer.valueOf(0));this.panel.decimalPressed = false;this.panel.negativePressed = false;
    }
  }
}
