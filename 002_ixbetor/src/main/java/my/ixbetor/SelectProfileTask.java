/*
 * Runnable that selects the named profile in profileCombo, loads that profile's contacts, then
 * clicks the frame's apply button so the choice takes effect.
 */
package my.ixbetor;

final class SelectProfileTask implements Runnable {
   private String profileName;
   private MainFrame owner;

   SelectProfileTask(MainFrame mainFrame, String profileName) {
      this.owner = mainFrame;
      this.profileName = profileName;
   }

   public final void run() {
      this.owner.profileCombo.setSelectedIndex(this.owner.selectInterfaceIndex(this.profileName));
      MainFrame.loadContacts(this.profileName);
      this.owner.getApplyButton().doClick();
   }
}
