/*
 * Forwards each action event unchanged to ConfigPanel.onSave, for the panel given at construction,
 * so the handling itself lives in ConfigPanel.
 */
package my.ixbetor.tables2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveActionListener implements ActionListener {
   private ConfigPanel panel;

   SaveActionListener(final ConfigPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(final ActionEvent event) {
      ConfigPanel.onSave(this.panel, event);
   }
}
