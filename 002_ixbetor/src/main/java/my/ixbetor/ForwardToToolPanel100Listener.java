/*
 * Delegates to a static MainFrame2 method that takes the frame as its first argument, so the
 * stored frame is passed along with the event.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to MainFrame2.convertVaporButtonActionPerformed unchanged.
 */
final class ForwardToToolPanel100Listener implements ActionListener {
   private MainFrame2 toolPanel;

   ForwardToToolPanel100Listener(MainFrame2 frame) {
      this.toolPanel = frame;
   }

   public final void actionPerformed(ActionEvent e) {
      MainFrame2.convertVaporButtonActionPerformed(this.toolPanel, e);
   }
}
