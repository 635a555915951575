package my.ixbetor.editors;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;

final class ScheduleOkListener implements ActionListener {
	
	int index;
	
	JDialog dialog;
	
	private ScheduleCellEditor sce;
	
	ScheduleOkListener(ScheduleCellEditor sce) {
		this.sce = sce;
		// The editor always overwrites this before the listener is attached.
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
			// The same two-schedule condition the editor used when it built the spinners.
			if (sce.model.productCode != 0 && sce.model.productCode != 2) {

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
			// The error is only logged when shouldLog returns false for this key.
			if (! this.sce.errorLogger.shouldLog("SchTCE-STAL-ap")) {
				this.sce.errorLogger.logError(ex, "Bad Number Format", 1);
			}
		} catch (Exception e) {
			if (! this.sce.errorLogger.shouldLog("SchTCE-STAL-ap")) {
				this.sce.errorLogger.logError(e, "Error getting Schedule value", 1);
			}
		}

			// Undoes the row - 1 set by the editor, so slot equals the edited table row.
			int slot = index + 1;
			// store the new values for this row
			sce.parsedTimes[0][slot] = on1Hour;
			sce.parsedTimes[1][slot] = on1Minute;
			sce.parsedTimes[2][slot] = off1Hour;
			sce.parsedTimes[3][slot] = off1Minute;
			
			// The whole schedule A array goes back to the model, not just the edited row.
			sce.model.loadBytes(sce.parsedTimes);
			
			if (sce.model.productCode != 0 && sce.model.productCode != 2) {

			sce.parsedSecondTimes[0][slot] = on2Hour;
			sce.parsedSecondTimes[1][slot] = on2Minute;
			sce.parsedSecondTimes[2][slot] = off2Hour;
			sce.parsedSecondTimes[3][slot] = off2Minute;
			
			// Schedule B goes back through saveBytes, while schedule A uses loadBytes.
			sce.model.saveBytes(sce.parsedSecondTimes);
			}
			
			Cursor normal = new Cursor(Cursor.DEFAULT_CURSOR);
			// The wait cursor is reset before dispose, which closes the dialog and clears the
			// suppressed flag.
			dialog.setCursor(normal);

			dialog.dispose();
			// The notice is only shown outside run mode.
			if (! sce.model.isRunMode()) {
			JOptionPane.showMessageDialog(sce.scheduleTable, "<HTML>The Schedule Table's data can take 5-10 sec. to update after making a change.<br/> Please allow the first change to finish before making another change. Thank you for your patience.</HTML>");
			}
				
} // end of actionPerformed method
}
