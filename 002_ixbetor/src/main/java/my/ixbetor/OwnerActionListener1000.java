/*
 * Passes each action event to OptionsDialog.outdoorDisabledBoxActionPerformed on the dialog given
 * at construction, so the dialog handles it.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionListener1000 implements ActionListener {

    private OptionsDialog owner;

    OwnerActionListener1000(OptionsDialog param) {
        owner = param;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        owner.outdoorDisabledBoxActionPerformed(evt);
    }
}
