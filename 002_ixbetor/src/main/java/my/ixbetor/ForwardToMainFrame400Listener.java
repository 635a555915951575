/*
 * Action listener that passes each event it receives, unchanged, to menuSampleAction on the frame
 * given at construction.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardToMainFrame400Listener implements ActionListener {
   private MainFrame mainFrame;

   ForwardToMainFrame400Listener(MainFrame mainFrame) {
      this.mainFrame = mainFrame;
   }

   public final void actionPerformed(ActionEvent e) {
      this.mainFrame.menuSampleAction(e);
   }
}
