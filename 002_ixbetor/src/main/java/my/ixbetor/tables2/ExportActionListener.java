/*
 * Forwards each action event unchanged to ConfigPanel.onExport, for the panel given at
 * construction, so the handling itself lives in ConfigPanel.
 */
package my.ixbetor.tables2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportActionListener implements ActionListener {
   private ConfigPanel panel;

   ExportActionListener(final ConfigPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(final ActionEvent event) {
      ConfigPanel.onExport(this.panel, event);
   }
}
