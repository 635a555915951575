/*
 * The target is a static method on MainFrame2 that takes the frame as its first argument, so the
 * stored frame is passed in rather than used as receiver.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to MainFrame2.refrigerantBoxActionPerformed unchanged.
 */
final class ForwardToToolPanel000Listener implements ActionListener {
   private MainFrame2 toolPanel;

   ForwardToToolPanel000Listener(MainFrame2 frame) {
      this.toolPanel = frame;
   }

   public final void actionPerformed(ActionEvent e) {
      MainFrame2.refrigerantBoxActionPerformed(this.toolPanel, e);
   }
}
