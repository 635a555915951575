/*
 * A Runnable that moves the given scroll pane's vertical scroll bar to 0, its top; the panel
 * argument is not stored.
 */
package my.ixbetor.tables2;

import javax.swing.JScrollPane;

final class ScrollToTopTask implements Runnable {
   private JScrollPane scrollPane;

   ScrollToTopTask(final ConfigPanel panel, final JScrollPane scrollPane) {
      this.scrollPane = scrollPane;
   }

   @Override
   public final void run() {
      this.scrollPane.getVerticalScrollBar().setValue(0);
   }
}
