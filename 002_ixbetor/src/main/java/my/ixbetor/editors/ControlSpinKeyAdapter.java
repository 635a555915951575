/*
 * Forwards each key-release event to the held AO_DPRV_CONTROL's kdFieldKeyReleased method; other
 * key events fall to KeyAdapter's empty defaults.
 */
package my.ixbetor.editors;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ControlSpinKeyAdapter extends KeyAdapter {
   private AO_DPRV_CONTROL control;

   ControlSpinKeyAdapter(AO_DPRV_CONTROL control) {
      this.control = control;
   }

   @Override
public final void keyReleased(KeyEvent event) {
      this.control.kdFieldKeyReleased(event);
   }
}
