/*
 * Forwards each action event unchanged to ConfigPanel.onOpen, for the panel given at construction,
 * so the handling itself lives in ConfigPanel.
 */
package my.ixbetor.tables2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenActionListener implements ActionListener {
   private ConfigPanel panel;

   OpenActionListener(final ConfigPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(final ActionEvent event) {
      ConfigPanel.onOpen(this.panel, event);
   }
}
