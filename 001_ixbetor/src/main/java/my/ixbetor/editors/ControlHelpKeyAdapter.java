/*
 * Key adapter that on each key release calls AO_DPRV_CONTROL.access$2400 with its control and the
 * event.
 */
package my.ixbetor.editors;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ControlHelpKeyAdapter extends KeyAdapter {
   private AO_DPRV_CONTROL control;
   ControlHelpKeyAdapter(AO_DPRV_CONTROL control) {
      this.control= control;
   }

   public final void keyReleased(KeyEvent event) {
      AO_DPRV_CONTROL.access$2400(this.control, event);
   }

}
