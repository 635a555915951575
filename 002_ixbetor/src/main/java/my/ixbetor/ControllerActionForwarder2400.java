/*
 * Relays each action event unchanged to graphLoader7Actions on the MainFrame passed at
 * construction, so that method does all the handling.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControllerActionForwarder2400 implements ActionListener
{
    private MainFrame owner;

    ControllerActionForwarder2400(MainFrame owner)
    {
        super();

        this.owner = owner;

    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        owner.graphLoader7Actions(e);

    }

}
