/*
 * Snaps a spinner's integer value to a multiple of five after a one-step change: a remainder of 1
 * moves up to the next multiple and a remainder of 4 moves down to the one below.
 */
package my.ixbetor;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class RoundToFiveSpinnerListener implements ChangeListener {
   RoundToFiveSpinnerListener(OptionsDialog optionsDialog) {
   }

   public final void stateChanged(ChangeEvent e) {
      String text = ((JSpinner)e.getSource()).getValue().toString();
      int value = Integer.parseInt(text);
      // For example 6 becomes 10 and 4 becomes 0. Remainders 2 and 3 are set back unchanged, and
      // negative results end at 0; setting the value re-fires this listener.
      if(value % 5 != 0) {
         if(value % 5 == 1) {
            value += 4;
         } else if(value % 5 == 4) {
            value -= 4;
         }

         if(value < 0) {
            value = 0;
         }

         ((JSpinner)e.getSource()).setValue(Integer.valueOf(value));
      }

   }
}
