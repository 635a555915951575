/*
 * Handles the site combo: a real selection enables Delete for any entry after the first and
 * records the index in portIndex, while a typed name (index -1) renames the address-book entry for
 * the last recorded index. onSiteSelected runs last in both cases.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProfileSelectionListener implements ActionListener {
   private MainFrame owner;

   ProfileSelectionListener(MainFrame mainFrame) {
      this.owner = mainFrame;
   }

   public final void actionPerformed(ActionEvent e) {
      int selectedIndex = this.owner.siteCombo.getSelectedIndex();
      if(selectedIndex < 0) {
         this.owner.deleteButton.setEnabled(false);
         // read once: changing the selection below fires this listener again and changes portIndex
         int index = this.owner.portIndex;
         // Combo index n maps to addressBook[n - 1], and index 0 has no entry, so a name typed
         // while it was current is not stored.
         if(index > 0) {
            this.owner.addressBook[index - 1].name = (String)this.owner.siteCombo.getSelectedItem();
            // Selecting 0 first moves the selection off the item being replaced; selecting index
            // again fires this listener with a valid index, which sets portIndex and the Delete
            // button.
            this.owner.siteCombo.setSelectedIndex(0);
            this.owner.siteCombo.removeItemAt(index);
            this.owner.siteCombo.insertItemAt(this.owner.addressBook[index - 1].name, index);
            this.owner.siteCombo.setSelectedIndex(index);
         }
      } else {
         this.owner.deleteButton.setEnabled(selectedIndex > 0);
         this.owner.portIndex = selectedIndex;
      }

      this.owner.onSiteSelected();
   }
}
