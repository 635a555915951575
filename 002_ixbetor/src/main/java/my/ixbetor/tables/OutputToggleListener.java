/*
 * Keeps the output value field of a PidSettingsPanel in step with its output source combo:
 * choosing the first entry disables and empties the field, and any other entry enables it.
 */
package my.ixbetor.tables;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OutputToggleListener
  implements ActionListener
{
  private PidSettingsPanel owner;
  
  OutputToggleListener(PidSettingsPanel owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent e)
  {
    if (this.owner.outputSourceCombo.getSelectedIndex() == 0)
    {
      this.owner.outputValueField.setEnabled(false);
      this.owner.outputValueField.setText("");
    }
    else {
      this.owner.outputValueField.setEnabled(true);
    }
  }
}
