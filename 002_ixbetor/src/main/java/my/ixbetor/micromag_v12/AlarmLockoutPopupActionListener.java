/*
 * Forwards each action event, with the popup given at construction, to the static
 * AlarmLockoutPopupV12.access$000; the listener holds no other state.
 */
package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AlarmLockoutPopupActionListener implements ActionListener {

	private AlarmLockoutPopupV12 popup;

    AlarmLockoutPopupActionListener(AlarmLockoutPopupV12 popup) {
        this.popup = popup;
    }
    @Override
    public final void actionPerformed(ActionEvent e) {
    	AlarmLockoutPopupV12.access$000(popup, e);
    }
}
