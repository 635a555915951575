/*
 * Keeps only the dialog reference. Each event reaches the dialog's handler unchanged, on the same
 * thread and synchronously, so any checks happen there.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owner dialog's exceptionOnBoxActionPerformed handler.
 */
final class ParentActionForwarderOne implements ActionListener
{
    private OptionsDialog owner;

    ParentActionForwarderOne(OptionsDialog owner)
    {
        super();

        this.owner = owner;

    }

    @Override
    public final void actionPerformed(final ActionEvent evt)
    {
        owner.exceptionOnBoxActionPerformed(evt);

    }

}
