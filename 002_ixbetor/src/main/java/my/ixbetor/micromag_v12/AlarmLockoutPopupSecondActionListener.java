/*
 * Passes every action event and the popup stored at construction to the static
 * AlarmLockoutPopupV12.access$100, so that method runs on each click.
 */
package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AlarmLockoutPopupSecondActionListener implements ActionListener {

	private AlarmLockoutPopupV12 popup;

    AlarmLockoutPopupSecondActionListener(AlarmLockoutPopupV12 popup) {
        this.popup = popup;
    }
    @Override
    public final void actionPerformed(ActionEvent e) {
    	AlarmLockoutPopupV12.access$100(popup, e);
    }
}
