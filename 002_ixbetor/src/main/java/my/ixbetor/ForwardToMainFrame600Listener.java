/*
 * Action listener that forwards each incoming event, as is, to setupForwardAction on the frame it
 * was built with.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardToMainFrame600Listener implements ActionListener {
   private MainFrame mainFrame;

   ForwardToMainFrame600Listener(MainFrame mainFrame) {
      this.mainFrame = mainFrame;
   }

   public final void actionPerformed(ActionEvent e) {
      this.mainFrame.setupForwardAction(e);
   }
}
