/*
 * Action listener that forwards each event, along with the dialog it was built for, to
 * RegisterEditorDialog's static secondActionPerformed handler.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  final class ControlActionListenerSix
    implements ActionListener
  {
	  private RegisterEditorDialog dialog;
	  ControlActionListenerSix(RegisterEditorDialog dialog)
    {
	this.dialog = dialog;
    }
    
    public final void actionPerformed(ActionEvent paramActionEvent)
    {
      RegisterEditorDialog.secondActionPerformed(dialog, paramActionEvent);
    }
  }
