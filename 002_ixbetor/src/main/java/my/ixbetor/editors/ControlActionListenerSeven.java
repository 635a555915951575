/*
 * Action listener that passes each event, with the dialog given at construction, to the static
 * thirdActionPerformed handler on RegisterEditorDialog.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  final class ControlActionListenerSeven
    implements ActionListener
  {

	  private RegisterEditorDialog dialog;
	  ControlActionListenerSeven(RegisterEditorDialog dialog)
    {
	this.dialog = dialog;
    }
    
    public final void actionPerformed(ActionEvent paramActionEvent)
    {
      RegisterEditorDialog.thirdActionPerformed(dialog, paramActionEvent);
    }
  }
