/*
 * Forwards each key-release event to the held AO_DPRV_CONTROL's intervalFieldKeyReleased method;
 * other key events fall to KeyAdapter's empty defaults.
 */
package my.ixbetor.editors;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ControlFieldKeyAdapter extends KeyAdapter {
   private AO_DPRV_CONTROL control;

   ControlFieldKeyAdapter(AO_DPRV_CONTROL control) {
      this.control = control;
   }

   @Override
public final void keyReleased(KeyEvent event) {
      this.control.intervalFieldKeyReleased(event);
   }
}
