package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ComboSelectionListener implements ActionListener
{
    private MainFrame owner;

    ComboSelectionListener(MainFrame owner)
    {
        super();

        this.owner = owner;

    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        //check the index of the Named site
        final int index = owner.siteCombo.getSelectedIndex();

        // An index of -1 means the user typed text into the combo rather than picking an entry.
        if ( index < 0 )
        {
            owner.deleteButton.setEnabled(false);

            //kept locally, since changing the selection below re-enters this listener
            final int editedIndex = owner.portIndex;

            // Combo entry n maps to addressBook[n - 1]; entry 0 has no book record and is never
            // renamed.
            if ( editedIndex > 0 )
            {
                //need to extract the name and update the address book
                owner.addressBook[editedIndex - 1].name = ( (String) owner.siteCombo.getSelectedItem());

                //now we need to do some combo box work
                //Clear the selection
                owner.siteCombo.setSelectedIndex(0);
                //Remove old item
                owner.siteCombo.removeItemAt(editedIndex);
                //Add amended item
                owner.siteCombo.insertItemAt(owner.addressBook[editedIndex - 1].name, editedIndex);
                //Select amended item
                owner.siteCombo.setSelectedIndex(editedIndex);

            }

        }
        else
        {
            // Entry 0 cannot be deleted.
            owner.deleteButton.setEnabled(index > 0);
            owner.portIndex = index;

        }

        owner.onSiteSelected();

    }

}
