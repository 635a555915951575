/*
 * Forwards each click on the temperature tab's Close button to handleFahrenheitClose on the
 * ConverterDialog given at construction.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FahrenheitCloseListener
implements ActionListener
{
  private ConverterDialog owner;

  FahrenheitCloseListener(ConverterDialog owner)
  {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent event) {
    owner.handleFahrenheitClose(event);
  }
}
