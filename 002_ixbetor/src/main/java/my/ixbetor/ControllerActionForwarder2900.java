/*
 * Relays each action event unchanged to contentActions on the MainFrame passed at construction, so
 * that method does all the handling.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControllerActionForwarder2900 implements ActionListener
{
    private MainFrame owner;

    ControllerActionForwarder2900(MainFrame owner)
    {
        super();

        this.owner = owner;

    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        owner.contentActions(e);

    }

}
