/*
 * Forwards each action event unchanged to ConfigPanel.onButton, for the panel given at
 * construction, so the handling itself lives in ConfigPanel.
 */
package my.ixbetor.tables2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ButtonActionListener implements ActionListener {
   private ConfigPanel panel;

   ButtonActionListener(final ConfigPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(final ActionEvent event) {
      ConfigPanel.onButton(this.panel, event);
   }
}
