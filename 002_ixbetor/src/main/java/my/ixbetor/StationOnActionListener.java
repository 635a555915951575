/*
 * Puts one sensor slot into mode 1. It copies the slot's stored record into the session's
 * SensorRecord, sets modeFlags to 1, sends it as command 5 to the one-based slot, then closes the
 * override dialog.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import my.ixbetor.codec.SensorRecord;

final class StationOnActionListener implements ActionListener {
	private UnitSession station;
	private int unitSlot;
	private JDialog overrideDialog;

	StationOnActionListener(final GaugePanel gaugePanel, final UnitSession sess, final int index, final JDialog dialog) {
		this.station = sess;
		this.unitSlot = index;
		this.overrideDialog = dialog;
	} // end constructor

	public final void actionPerformed(final ActionEvent arg0) {
		SensorRecord lRecord = this.station.getEntryAeY();
		lRecord.fromBytes(this.station.getEntryAe2(this.unitSlot).toBytes());
		lRecord.modeFlags = (byte) 1;
		// Slot 0 is sent as 1; the mode 0 and mode 2 listeners send the same command and differ
		// only in modeFlags.
		this.station.protocol.sendCommand((byte) 2, 5, this.unitSlot + 1, 1, lRecord.toBytes());
		this.overrideDialog.setVisible(false);
		this.overrideDialog.dispose();
	} // end anonymous action method

} // end listener class
