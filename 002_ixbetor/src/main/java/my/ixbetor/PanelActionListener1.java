/*
 * Passes each action event, together with the panel given at construction, to the static
 * SettingsPanel.access$100 to handle.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListener1 implements ActionListener {

    private SettingsPanel owner;

    PanelActionListener1(SettingsPanel param) {
        owner = param;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        SettingsPanel.access$100(owner, evt);
    }
}
