/*
 * Action listener that hands every event it gets, unchanged, to popupSampleAction on the frame
 * supplied at construction.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardToMainFrame500Listener implements ActionListener {
   private MainFrame mainFrame;

   ForwardToMainFrame500Listener(MainFrame mainFrame) {
      this.mainFrame = mainFrame;
   }

   public final void actionPerformed(ActionEvent e) {
      this.mainFrame.popupSampleAction(e);
   }
}
