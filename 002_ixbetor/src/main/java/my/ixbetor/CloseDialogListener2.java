/*
 * Closes the ProgressDialog passed to its constructor by disposing it whenever an action event
 * fires; the event's contents are not read.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogListener2 implements ActionListener
{
  private ProgressDialog dialog;

  CloseDialogListener2(AlarmTablePanel alarmTablePanel, ProgressDialog pd)
  {
    this.dialog = pd;
  }

  @Override
  public final void actionPerformed(ActionEvent e) { this.dialog.dispose(); }
}
