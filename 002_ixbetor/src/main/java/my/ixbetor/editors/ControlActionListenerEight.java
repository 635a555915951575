/*
 * Action listener that passes each event, with the dialog given at construction, to the static
 * fourthActionPerformed handler on RegisterEditorDialog.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  final class ControlActionListenerEight
    implements ActionListener
  {
	  private RegisterEditorDialog dialog;
	  ControlActionListenerEight(RegisterEditorDialog dialog)
    {
	this.dialog = dialog;
    }
    
    public final void actionPerformed(ActionEvent paramActionEvent)
    {
      RegisterEditorDialog.fourthActionPerformed(dialog, paramActionEvent);
    }
  }
