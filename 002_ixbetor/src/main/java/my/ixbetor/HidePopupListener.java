/*
 * Hides the popup menu that directly contains the clicked button; the event source must be a
 * JButton whose parent is a JPopupMenu, or a cast throws.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

final class HidePopupListener implements ActionListener {
   HidePopupListener(MainFrame mainFrame) {
   }

   public final void actionPerformed(ActionEvent e) {
      JPopupMenu popup = (JPopupMenu)((JButton)e.getSource()).getParent();
      popup.setVisible(false);
   }
}
