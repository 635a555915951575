/*
 * Keeps only the dialog reference. Each event reaches the dialog's handler unchanged, on the same
 * thread and synchronously, so any checks happen there.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owner dialog's authResetEnabledBoxActionPerformed handler.
 */
final class ParentActionForwarderFour implements ActionListener
{
    private OptionsDialog owner;

    ParentActionForwarderFour(OptionsDialog owner)
    {
        super();

        this.owner = owner;

    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        owner.authResetEnabledBoxActionPerformed(e);

    }

}
