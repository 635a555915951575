/*
 * Keeps a spinner from going below zero by resetting any negative value to 0 on each change; the
 * dialog argument is not kept.
 */
package my.ixbetor;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class NonNegativeSpinnerListener implements ChangeListener
{
    NonNegativeSpinnerListener(OptionsDialog dialog)
    {
        super();

        //intentionally left empty.

    }

    @Override
    public final void stateChanged(ChangeEvent e)
    {
        final String each = ( (JSpinner) e.getSource() ).getValue().toString();
        final int theValue   = Integer.parseInt(each);

        // For example, -3 becomes 0; setValue then fires this listener again, which finds 0 and
        // stops.
        if ( theValue < 0 )
        {
            ( (JSpinner) e.getSource() ).setValue(0);

        }

    }

}
