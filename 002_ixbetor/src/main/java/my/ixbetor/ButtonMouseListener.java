/*
 * Handles presses on gauge text fields. It decodes each field's name into a point type, a slot and
 * an item index, picks the unit account that item refers to, and opens the matching override or
 * setpoint dialog on the gauge panel. The panel's account field is replaced as a side effect and
 * then passed to the dialog methods. Nothing opens if the account's authLevel is below the item's
 * rowCount or the account is already busy.
 */
package my.ixbetor;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

final class ButtonMouseListener implements MouseListener {

	private GaugePanel panel;
	/** The items the clicked fields were made from: the color-change points, or the points to display. */
	private final ChartStyle[] items;

	ButtonMouseListener(final GaugePanel gaugePanel) {
		// The one-argument form uses the panel's own slots as the item array.
		this(gaugePanel, gaugePanel.slots);
	}

	ButtonMouseListener(final GaugePanel gaugePanel, final ChartStyle[] items) {
		this.panel = gaugePanel;
		this.items = items;

	} // constructor end

	public void mouseClicked(final MouseEvent e) {
	} // end unimplemented method

	public void mouseExited(final MouseEvent arg0) {		
	} // end unimplemented method

	public void mousePressed(final MouseEvent arg0) {
		// the field name has the form "type:slot:choice"
		String[] args = ((JTextField)arg0.getSource()).getName().split(":");
		String type = args[0];
		int slot = Integer.parseInt(args[1]);
		int choice = Integer.parseInt(args[2]);
		// An item with no source name uses the panel's unit at index count.
		if ( this.items[choice].sourceName == null || this.items[choice].sourceName.isEmpty() ) {
			this.panel.account = this.panel.accounts[this.panel.count];
		} else {
			int whichUnit = this.panel.findUnitIndex( this.items[choice].sourceName, this.items[choice].destinationName);
			// A return of 255 means no unit matched, and the account stays whatever it was before.
			if (whichUnit != 255)
				this.panel.account = this.panel.accounts[whichUnit];
		}
		if ( this.panel.account.authLevel >= this.items[choice].rowCount && !this.panel.account.busy) {
			// The switch has no default, so any type other than AI, AV, AO or BO does nothing.
			switch(type) {
				case "AI" :
					this.panel.showSensorOverride(slot - 1, this.items[choice].rangeMode, this.items[choice].manualOnLabel, this.items[choice].manualOffLabel, this.panel.account, this.items[choice].animated, this.items[choice].zoomable, this.items[choice].scrollable);
					break;
				case "AV" :
					Cursor waitCurse = new Cursor(Cursor.WAIT_CURSOR);
					this.panel.setCursor(waitCurse);
                    // AV slots are remapped before the one-based call. Slots 71 to 237 shift down
                    // by 68, so 100 becomes 32 and is passed as 33. Slots 360 to 419 shift down by
                    // 190, so 400 becomes 210. All other slots pass unchanged.
                    if ( slot > 70 && slot < 238 ) {
                          slot -= 68;;
                    } else if (  slot > 359 && slot < 420) {
                          slot -= 190;;
                    } // end if
					this.panel.showSetpointAdjust(slot + 1, this.panel.account);
					break;
				case "AO" :
					// AI, AO and BO turn the one-based slot from the field name into a zero-based
					// index.
					this.panel.showAoOverride(slot - 1, this.panel.account);
					break;
				case "BO" :
					// On type five or nine units the lockout state is flagA of the Y entry; on
					// other units it is headerA of the Z entry. A value of 4 shows the message
					// instead of the override.
					if ( this.panel.account.isTypeFiveOrNine() && (this.panel.account.getEntryY(slot - 1).flagA == 4) ) {
						JOptionPane.showMessageDialog(null,"<HTML>This RO is in LOCKOUT.<BR>You must clear the LOCKOUT before making this change.<HTML>");
					} else if ( !this.panel.account.isTypeFiveOrNine() && (this.panel.account.getEntryZ(slot-1).headerA == 4) ) {
						JOptionPane.showMessageDialog(null,"<HTML>This RO is in LOCKOUT.<BR>You must clear the LOCKOUT before making this change.<HTML>");
					} else {
						this.panel.showManualOverride(slot - 1, this.panel.account, this.items[choice].animated, this.items[choice].zoomable, this.items[choice].scrollable, this.items[choice].resizable);
					} // end if	
			} // end switch
		} // end if
	} // end method

	public void mouseReleased(final MouseEvent e) {
	} // end unimplemented method

	public void mouseEntered(final MouseEvent e) {
	} // end unimplemented method

} //end ButtonMouseListener class
