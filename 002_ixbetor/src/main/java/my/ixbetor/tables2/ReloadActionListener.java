/*
 * Forwards action events to ConfigPanel.onReload for the stored panel. The event itself is not
 * passed on, since onReload takes only the panel.
 */
package my.ixbetor.tables2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadActionListener implements ActionListener {
   private ConfigPanel panel;

   ReloadActionListener(final ConfigPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(final ActionEvent event) {
      ConfigPanel.onReload(this.panel);
   }
}
