/*
 * Calls a static method on MainFrame2 with the stored frame as its first argument and the event as
 * its second, adding no logic.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to MainFrame2.convertLiquidButtonActionPerformed unchanged.
 */
final class ForwardToToolPanel200Listener implements ActionListener {
   private MainFrame2 toolPanel;

   ForwardToToolPanel200Listener(MainFrame2 frame) {
      this.toolPanel = frame;
   }

   public final void actionPerformed(ActionEvent e) {
      MainFrame2.convertLiquidButtonActionPerformed(this.toolPanel, e);
   }
}
