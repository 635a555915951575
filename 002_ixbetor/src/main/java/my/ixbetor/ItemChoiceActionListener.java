/*
 * Sends one command to the unit that rewrites the chosen slot's record with a single field zeroed,
 * then closes the selection dialog. Type-four-or-later units get a ShortRecord copy with firstFlag
 * set to 0, sent as command 26. Type five or nine units get a HeaderRecord copy (product 5) or a
 * StatusPacket copy with byte2 set to 0, sent as command 27. Slots go out one-based.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import my.ixbetor.micromag_v12.message.HeaderRecord;
import my.ixbetor.outputs.view.StatusPacket;
import my.ixbetor.packet.ShortRecord;

final class ItemChoiceActionListener implements ActionListener {
	private UnitSession station;
	private int unitSlot;
	private JDialog selectCurrItemDialog;
	private GaugePanel panel;

	ItemChoiceActionListener(final GaugePanel gaugePanel, final UnitSession sess, final int index, final JDialog dialog) {
		this.panel = gaugePanel;
		this.station = sess;
		this.unitSlot = index;
		this.selectCurrItemDialog = dialog;
	} // end constructor

	public final void actionPerformed(final ActionEvent e) {
		// The first test wins, so a unit matching both checks takes the ShortRecord path; a unit
		// matching neither sends nothing but still closes the dialog.
		if (station.isTypeFourOrLater()) {
			ShortRecord lRecord = new ShortRecord();
			lRecord.fromBytes(this.station.getEntryC(this.unitSlot).toBytes());
			lRecord.firstFlag = 0;
			this.station.protocol.sendCommand((byte) 2, 26, this.unitSlot + 1, 1, lRecord.toBytes());
		} else if (station.isTypeFiveOrNine()) {
			if (station.productCode == 5) {
				this.panel.parserHelper = new HeaderRecord();
			} else {
				this.panel.parserHelper = new StatusPacket();
			}
			this.panel.parserHelper.parse(this.station.getEntryP(this.unitSlot).toBytes());
			this.panel.parserHelper.byte2 = (byte) 0;
			this.station.protocol.sendCommand((byte) 2, 27, this.unitSlot + 1, 1, this.panel.parserHelper.toBytes());
		} // end if
		this.selectCurrItemDialog.setVisible(false);
		this.selectCurrItemDialog.dispose();

	} // end anonymous action method

} // end listener class
