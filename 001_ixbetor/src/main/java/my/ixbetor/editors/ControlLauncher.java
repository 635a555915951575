/*
 * Builds an AO_DPRV_CONTROL on a new JFrame, makes the process exit when it closes, and shows it.
 */
package my.ixbetor.editors;

import javax.swing.JFrame;

final class ControlLauncher implements Runnable {
   public final void run() {
      AO_DPRV_CONTROL control;
      (control = new AO_DPRV_CONTROL(new JFrame(), true)).addWindowListener(new ExitOnCloseListener(this));
      control.setVisible(true);
   }
}
