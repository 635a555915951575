/*
 * Forwards each action event unchanged to ConfigPanel.onList, for the panel given at construction,
 * so the handling itself lives in ConfigPanel.
 */
package my.ixbetor.tables2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ListActionListener implements ActionListener {
   private ConfigPanel panel;

   ListActionListener(final ConfigPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(final ActionEvent event) {
      ConfigPanel.onList(this.panel, event);
   }
}
