package my.ixbetor;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Opens the override or adjust view for a clicked field, provided the account's auth level is high
 * enough and it is not busy.
 */
final class ButtonMouseListener implements MouseListener {

	private GaugePanel panel;

	ButtonMouseListener(final GaugePanel gaugePanel) {
		this.panel = gaugePanel;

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
		// With no source name the account at the panel's count index is used; otherwise the unit
		// is looked up by name.
		if ( this.panel.slots[choice].sourceName == null || this.panel.slots[choice].sourceName.isEmpty() ) {
			this.panel.account = this.panel.accounts[this.panel.count];
		} else {
			int whichUnit = this.panel.findUnitIndex( this.panel.slots[choice].sourceName, this.panel.slots[choice].destinationName);
			// A lookup result of 255 leaves the previously selected account in place.
			if (whichUnit != 255)
				this.panel.account = this.panel.accounts[whichUnit];
		}
		if ( this.panel.account.authLevel >= this.panel.slots[choice].rowCount && !this.panel.account.busy) {
			switch(type) {
				case "AI" :
					this.panel.showSensorOverride(slot - 1, this.panel.slots[choice].rangeMode, this.panel.slots[choice].manualOnLabel, this.panel.slots[choice].manualOffLabel, this.panel.account, this.panel.slots[choice].animated, this.panel.slots[choice].zoomable, this.panel.slots[choice].scrollable);
					break;
				case "AV" :
					Cursor waitCurse = new Cursor(Cursor.WAIT_CURSOR);
					this.panel.setCursor(waitCurse);
                    // Maps the slot ranges onto one index run, e.g. 71 becomes 3 and 360 becomes
                    // 170, before the one-based call.
                    if ( slot > 70 && slot < 238 ) {
                          slot -= 68;;
                    } else if (  slot > 359 && slot < 420) {
                          slot -= 190;;
                    } // end if
					this.panel.showSetpointAdjust(slot + 1, this.panel.account);
					break;
				case "AO" :
					this.panel.showAoOverride(slot - 1, this.panel.account);
					break;
				case "BO" :
					// State 4 blocks the change, and the lockout check reads a different entry
					// table depending on unit type.
					if ( this.panel.account.isTypeFiveOrNine() && (this.panel.account.getEntryY(slot - 1).state == 4) ) {
						JOptionPane.showMessageDialog(null,"<HTML>This RO is in LOCKOUT.<BR>You must clear the LOCKOUT before making this change.<HTML>");
					} else if ( !this.panel.account.isTypeFiveOrNine() && (this.panel.account.getEntryZ(slot-1).state == 4) ) {
						JOptionPane.showMessageDialog(null,"<HTML>This RO is in LOCKOUT.<BR>You must clear the LOCKOUT before making this change.<HTML>");
					} else {
						this.panel.showManualOverride(slot - 1, this.panel.account, this.panel.slots[choice].animated, this.panel.slots[choice].zoomable, this.panel.slots[choice].scrollable, this.panel.slots[choice].resizable);
					} // end if	
			} // end switch
		} // end if
	} // end method

	public void mouseReleased(final MouseEvent e) {
	} // end unimplemented method

	public void mouseEntered(final MouseEvent e) {
	} // end unimplemented method

} //end ButtonMouseListener class
