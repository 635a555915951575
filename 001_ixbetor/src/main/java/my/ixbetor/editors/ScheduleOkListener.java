/*
 * Handles the OK button of the schedule dialog. It reads the hour and minute spinners back from
 * the button's parent panel by position and writes them into the editor's primary arrays at the
 * edited slot. For product codes other than 0 and 2 it does the same for the secondary arrays. It
 * hands both arrays to the config, then disposes the dialog, with a wait cursor showing while this
 * runs.
 */
package my.ixbetor.editors;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;

final class ScheduleOkListener implements ActionListener {
	
	/**
	 * Starts at 4, which gives slot 5, until the creator sets it to row - 1.
	 */
	int index;
	
	JDialog dialog;
	
	private ScheduleTimeEditor sce;
	
	ScheduleOkListener(ScheduleTimeEditor sce) {
		this.sce = sce;
		index = 4;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		java.awt.Cursor cursor = new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR);
		dialog.setCursor(cursor);
		
		Byte on1Hour = null;
		Byte on1Minute = null;
		Byte off1Hour = null;
		Byte off1Minute = null;
		Byte on2Hour = null;
		Byte on2Minute = null;
		Byte off2Hour = null;
		Byte off2Minute = null;
		
		
		// If a read fails, the values not yet read stay null and execution continues to the store
		// step.
		try {
			// spinners sit at every second position of the dialog panel
			on1Hour = Byte.valueOf(((JSpinner)((JButton)event.getSource())
					.getParent().getComponent(2)).getValue().toString());
			on1Minute = Byte.valueOf(((JSpinner)((JButton)event.getSource())
					.getParent().getComponent(4)).getValue().toString());
			off1Hour = Byte.valueOf(((JSpinner)((JButton)event.getSource())
					.getParent().getComponent(6)).getValue().toString());
			off1Minute = Byte.valueOf(((JSpinner)((JButton)event.getSource())
					.getParent().getComponent(8)).getValue().toString());
			if (sce.config.productCode != 0 && sce.config.productCode != 2) {

				on2Hour = Byte.valueOf(((JSpinner)((JButton)event.getSource())
						.getParent().getComponent(10)).getValue().toString());
				on2Minute = Byte.valueOf(((JSpinner)((JButton)event.getSource())
						.getParent().getComponent(12)).getValue().toString());
				off2Hour = Byte.valueOf(((JSpinner)((JButton)event.getSource())
						.getParent().getComponent(14)).getValue().toString());
				off2Minute = Byte.valueOf(((JSpinner)((JButton)event.getSource())
						.getParent().getComponent(16)).getValue().toString());
			}
				
		} catch (NumberFormatException ex) {
			if (! this.sce.messageBox.shouldLog("SchTCE-STAL-ap")) {
				this.sce.messageBox.logError(ex, "Bad Number Format", 1);
			}
		} catch (Exception e) {
			if (! this.sce.messageBox.shouldLog("SchTCE-STAL-ap")) {
				this.sce.messageBox.logError(e, "Error getting Schedule value", 1);
			}
		}

			int slot = index + 1;
			// store the new values for this row
			sce.primaryValues[0][slot] = on1Hour;
			sce.primaryValues[1][slot] = on1Minute;
			sce.primaryValues[2][slot] = off1Hour;
			sce.primaryValues[3][slot] = off1Minute;
			
			// loadBytes receives the primary array and saveBytes the secondary one, each only
			// after all four fields of the slot are written.
			sce.config.loadBytes(sce.primaryValues);
			
			if (sce.config.productCode != 0 && sce.config.productCode != 2) {

			sce.secondaryValues[0][slot] = on2Hour;
			sce.secondaryValues[1][slot] = on2Minute;
			sce.secondaryValues[2][slot] = off2Hour;
			sce.secondaryValues[3][slot] = off2Minute;
			
			sce.config.saveBytes(sce.secondaryValues);
			}
			
			Cursor normal = new Cursor(Cursor.DEFAULT_CURSOR);
			dialog.setCursor(normal);

			dialog.dispose();
			// The notice about the update delay uses the table as its parent and is skipped when
			// isTypeFiveOrNine() is true.
			if (! sce.config.isTypeFiveOrNine()) {
			JOptionPane.showMessageDialog(sce.scheduleTable, "<HTML>The Schedule Table's data can take 5-10 sec. to update after making a change.<br/> Please allow the first change to finish before making another change. Thank you for your patience.</HTML>");
			}
				
} // end of actionPerformed method
}
