/*
 * Writes the chosen channel's settings to the unit with option 2 set, then closes the dialog. In
 * run mode the range bytes are wrapped in a ConfigWriteRequest and sent with code 25. Otherwise
 * the point bytes are copied into a CompactRecord and sent with code 24.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import my.ixbetor.codec2.CompactRecord;
import my.ixbetor.micromag_v12.packet.ConfigWriteRequest;

final class ApplyOptionTwoListener implements ActionListener {
	private UnitSession controller;
	private int channel;
	private JDialog dialog;

	ApplyOptionTwoListener(InfoFrame owner, UnitSession controller,
			int channel, JDialog owner2) {
		this.controller = controller;
		this.channel = channel;
		this.dialog = owner2;
	}

	public final void actionPerformed(final ActionEvent arg0) {
		if (this.controller.isRunMode()) {
			ConfigWriteRequest data;

			data = new ConfigWriteRequest();
			data.setData(controller.getRange(this.channel).toBytes());
			data.option = 2;
			// The channel index is shifted by one on the wire, so channel 3 is sent as 4.
			this.controller.protocol.send((byte) 2, 25,
					this.channel + 1, 1, data.toBytes());
		} else {
			CompactRecord data;

			data = new CompactRecord();
			data.fromBytes(controller.getPoint(this.channel).toBytes());
			data.option = 2;
			this.controller.protocol.send((byte) 2, 24,
					this.channel + 1, 1, data.toBytes());
		}

		// The dialog is hidden and disposed only after the send call returns.
		this.dialog.setVisible(false);
		this.dialog.dispose();
	}
}
