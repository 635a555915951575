/*
 * Action listener that forwards each event, along with the dialog it was built for, to
 * RegisterEditorDialog's static firstActionPerformed handler.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  final class ControlActionListenerFive
    implements ActionListener
  {
	  private RegisterEditorDialog dialog;
	  ControlActionListenerFive(RegisterEditorDialog dialog)
    {
	this.dialog = dialog;
    }
    
    public final void actionPerformed(ActionEvent paramActionEvent)
    {
      RegisterEditorDialog.firstActionPerformed(dialog, paramActionEvent);
    }
  }
