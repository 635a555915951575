/*
 * Passes each change event to OptionsDialog.baseTimerStateChanged on the dialog given at
 * construction, so the dialog handles it.
 */
package my.ixbetor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class OwnerChangeListener implements ChangeListener {

    private OptionsDialog owner;

    OwnerChangeListener(OptionsDialog param) {
        owner = param;
    }

    @Override
    public final void stateChanged(ChangeEvent evt) {
        owner.baseTimerStateChanged(evt);
    }
}
