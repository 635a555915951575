/*
 * Forwards each click on the temperature tab's Convert button to handleFahrenheitConvert on the
 * ConverterDialog given at construction.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FahrenheitConvertListener implements ActionListener {
    private ConverterDialog owner;

    FahrenheitConvertListener(ConverterDialog owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event)
    {
        owner.handleFahrenheitConvert(event);
    }
}
