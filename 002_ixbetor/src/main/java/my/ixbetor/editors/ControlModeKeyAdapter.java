/*
 * Forwards each key-release event to the held AO_DPRV_CONTROL's minAdjustFieldKeyReleased method;
 * other key events fall to KeyAdapter's empty defaults.
 */
package my.ixbetor.editors;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ControlModeKeyAdapter extends KeyAdapter {
   private AO_DPRV_CONTROL control;

   ControlModeKeyAdapter(AO_DPRV_CONTROL control) {
      this.control = control;
   }

   @Override
public final void keyReleased(KeyEvent event) {
      this.control.minAdjustFieldKeyReleased(event);
   }
}
