/*
 * Wraps a spinner's value at its ends: a step up to 1025 becomes 512 and a step down to 511
 * becomes 1024, while every other value stays unchanged.
 */
package my.ixbetor;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SpinnerWrapListenerAlt implements ChangeListener {
   SpinnerWrapListenerAlt(OptionsDialog optionsDialog) {
   }

   public final void stateChanged(ChangeEvent e) {
      String text = ((JSpinner)e.getSource()).getValue().toString();
      int value = Integer.parseInt(text);
      if(value == 1025) {
         ((JSpinner)e.getSource()).setValue(Integer.valueOf(512));
      } else if(value == 511) {
         ((JSpinner)e.getSource()).setValue(Integer.valueOf(1024));
      }

   }
}
