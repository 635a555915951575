/*
 * When fired, disposes the ProgressDialog given at construction, closing and releasing that
 * window; the event itself is never inspected.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogListener1 implements ActionListener
{
  private ProgressDialog dialog;

  CloseDialogListener1(CircuitTableView circuitTableView, ProgressDialog pd)
  {
    this.dialog = pd;
  }

  @Override
  public final void actionPerformed(ActionEvent e) { this.dialog.dispose(); }
}
