/*
 * Calls ConfigPanel.onToggle with the panel and the toggle button fixed at construction. The
 * button passed on is not taken from the event, so each button needs its own listener.
 */
package my.ixbetor.tables2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

final class ToggleActionListener implements ActionListener {
   private JToggleButton button;
   private ConfigPanel panel;

   ToggleActionListener(final ConfigPanel panel, final JToggleButton button) {
      this.panel = panel;
      this.button = button;
   }

   @Override
   public final void actionPerformed(final ActionEvent event) {
      ConfigPanel.onToggle(this.panel, this.button);
   }
}
