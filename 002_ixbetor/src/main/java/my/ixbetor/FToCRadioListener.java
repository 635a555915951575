package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends selections of the F-to-C radio button on the temperature tab to handleFToCSelected.
 */
final class FToCRadioListener implements ActionListener {
    private ConverterDialog owner;

    FToCRadioListener(ConverterDialog owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event)
    {
        owner.handleFToCSelected(event);
    }
}
