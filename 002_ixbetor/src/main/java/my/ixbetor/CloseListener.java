/*
 * Action listener that disposes the ProgressDialog passed to its constructor whenever it fires,
 * closing that window.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseListener implements ActionListener {
   private ProgressDialog dialog;

   CloseListener(DeviceScheduleEditor editor, ProgressDialog dialog) {
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent event) {
      this.dialog.dispose();
   }
}
