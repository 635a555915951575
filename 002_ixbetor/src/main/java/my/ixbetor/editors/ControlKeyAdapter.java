/*
 * Forwards each key-release event to the held AO_DPRV_CONTROL's delayFieldKeyReleased method;
 * other key events fall to KeyAdapter's empty defaults.
 */
package my.ixbetor.editors;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ControlKeyAdapter extends KeyAdapter {
   private AO_DPRV_CONTROL control;

   ControlKeyAdapter(AO_DPRV_CONTROL control) {
      this.control = control;
   }

   @Override
public final void keyReleased(KeyEvent event) {
      this.control.delayFieldKeyReleased(event);
   }
}
