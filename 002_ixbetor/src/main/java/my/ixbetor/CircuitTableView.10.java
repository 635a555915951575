package my.ixbetor;
import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import my.ixbetor.codec.AlarmState;
import my.ixbetor.codec.AuthEntry;
import my.ixbetor.codec.BlockWriter;
import my.ixbetor.codec.IoConfig;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec.SetPoint;
import my.ixbetor.packet.Message;
import my.ixbetor.packet.StatusFrame;

/**
 * Alarm history table and configuration transfer for the MCS8 V-6. Each row of the table is one
 * record of the 60-slot alarm history, listed from the newest record back to the oldest.
 */
public final class CircuitTableView extends UnitSession {

	/**
	 * Current alarm state; its alarm index names the user alarm (code 38).
	 */
	private AlarmState alarmState2 = new AlarmState();

	/**
	 * Holds the count of configured alarms.
	 */
	private IoConfig alarmLog = new IoConfig();

	/**
	 * Configured alarm names.
	 */
	private SensorRecord[] alarmNames;

	/**
	 * Setpoint records; their names label setpoint alarms.
	 */
	private SetPoint[] setpointRecords;

	/**
	 * Authorization entries, matched by user name.
	 */
	private AuthEntry[] authEntries;

	/**
	 * Alarm history records.
	 */
	private StatusFrame[] alarmHistoryRams;

	private static int readOnly = 48;

	private static int siCount = 48;

	private static int aoCount = 12;

	private static int setpointCount = 120;

	private static int checksumLength = 23;

	private static int alarmHistoryCount = 60;

	/**
	 * Reports transmit errors, once per key.
	 */
	private ErrorPopup errorLog;

	/**
	 * Sets up the alarm history table with one row per stored history record.
	 */
	@Override
	public final void applyRecord( final ColoredTable aTable ) {

		// Count the stored records, from the newest back to the oldest.
		int row,
		count;
		// The newest record sits just before nextIndex; adding alarmHistoryCount before the
		// remainder keeps the index at 0..59 when nextIndex is 0, giving 59.
		row = (eventLog.nextIndex + alarmHistoryCount - 1) % alarmHistoryCount;
		// The walk stops one slot before oldestIndex or after 60 steps, so with nextIndex 5 and
		// oldestIndex 0 it visits 4, 3, 2, 1, 0 and counts 5 rows.
		for (count = 0; row != (eventLog.oldestIndex + alarmHistoryCount - 1) % alarmHistoryCount
		&& count < alarmHistoryCount; row = (row + alarmHistoryCount - 1) % alarmHistoryCount, count++) {
		}

		// Set up the table
		aTable.setModel(new DefaultTableModel(new Object[count][5], new String[] { "#", "Alarm",
		"Date", "Time", "Value" }));
		aTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		aTable.getColumnModel().getColumn(0).setPreferredWidth(30);
		aTable.getColumnModel().getColumn(1).setPreferredWidth(160);
		aTable.getColumnModel().getColumn(2).setPreferredWidth(80);
		aTable.setFont(aTable.getFont().deriveFont(Font.BOLD));
		aTable.setColumnSelectionAllowed(false);
		aTable.setCellSelectionEnabled(false);
		aTable.setColumnSelectionAllowed(false);
		aTable.setDragEnabled(false);
		aTable.setRowSelectionAllowed(false);
		aTable.setEnabled(false);
		aTable.getTableHeader().setReorderingAllowed(false);
	}

	/**
	 * Fills the alarm history table. Each row describes one alarm occurrence: its name, date and
	 * time.
	 */
	@Override
	public final void writeRecord( final ColoredTable aTable ) {

		// Count the stored records, from the newest back to the oldest.
		int row,
		count;
		row = (eventLog.nextIndex + alarmHistoryCount - 1) % alarmHistoryCount;
		for (count = 0; row != (eventLog.oldestIndex + alarmHistoryCount - 1) % alarmHistoryCount
		&& count < alarmHistoryCount; row = (row + alarmHistoryCount - 1) % alarmHistoryCount, count++) {
		}
		// The table is rebuilt only when the number of stored records changes, which keeps column
		// widths and settings otherwise.
		if (count != aTable.getRowCount()) {
			this.applyRecord(aTable);
		}
		final String[] alarmName;
		if (deviceSettings.modelId == 109 || deviceSettings.modelId == 113) {
			alarmName = StatusFrame.legacyAlarmLabels;
		} else {
			alarmName = StatusFrame.alarmLabels;
		}
		// Sized for the full history so any count the walk can reach fits.
		final String[][] values = new String[alarmHistoryCount][3];
		row = (eventLog.nextIndex + alarmHistoryCount - 1) % alarmHistoryCount;
		count = 0;
		while (row != (eventLog.oldestIndex + alarmHistoryCount - 1) % alarmHistoryCount
		&& count < alarmHistoryCount) {

			// When set, only alarm codes above 36 and outside 60..79 are listed.
			if (pending) {
				// Only history records whose code is above 36 and outside 60..79 are shown; the
				// rest are skipped and do not use a table row.
				if (alarmHistoryRams[row].alarmCode <= 36 || alarmHistoryRams[row].alarmCode >= 60
				&& alarmHistoryRams[row].alarmCode < 80) {
					// A skipped record moves the cursor without advancing count, so the loop can
					// still reach the stop slot.
					row = (row + alarmHistoryCount - 1) % alarmHistoryCount;
				} else {
					// Adding 0x100 and taking the remainder turns the signed byte into 0..255, so
					// a stored 0xA0 (-96) becomes 160, not a negative index.
					if ((alarmHistoryRams[row].alarmCode + 0x100) % 0x100 == 0x26) { // User Alarm
						// The user alarm name comes from the current alarm state, not from the
						// record, so every code 38 row shows the same name; an index outside the
						// configured count is shown as corrupted.
						if (alarmState2.alarmIndex >= 0 && alarmState2.alarmIndex < alarmLog.alarmCount) {
							values[count][0] = String.format("ALARM    %8s ", new String(
							alarmNames[alarmState2.alarmIndex].name));
						} else {
							values[count][0] = String.format("CORRUPTED ALARM     ");
						}
					} else if ((alarmHistoryRams[row].alarmCode + 0x100) % 0x100 < 60) { // System
						// Alarm
						if (alarmHistoryRams[row].unitId == 0xFF) { // Unit ID is not important
							values[count][0] = String.format("%16s   ", alarmName[(alarmHistoryRams[row].alarmCode + 0x100)
							% 0x100]);
						} else if (alarmHistoryRams[row].unitId < 10) {
							values[count][0] = String.format("%16s #%d", alarmName[(alarmHistoryRams[row].alarmCode + 0x100)
							% 0x100], alarmHistoryRams[row].unitId);
						} else if (alarmHistoryRams[row].unitId < 100) {
							values[count][0] = String.format("%16s#%d", alarmName[(alarmHistoryRams[row].alarmCode + 0x100)
							% 0x100], alarmHistoryRams[row].unitId);
						} else {
							values[count][0] = String.format("%15.15s#%d", alarmName[(alarmHistoryRams[row].alarmCode + 0x100)
							% 0x100], alarmHistoryRams[row].unitId);
						}
					} else if ((alarmHistoryRams[row].alarmCode + 0x100) % 0x100 < 0x3C + setpointCount) {
						// Setpoint Alarm

						// Set setPointIndex to index of the setpoint[] cell that the alarm history record
						// references
						final int setpointIndex = (alarmHistoryRams[row].alarmCode + 0x100) % 0x100 - 0x3C;
						if (alarmHistoryRams[row].unitId == 0xFF) { // Unit ID is not important
							values[count][0] = String.format("%.16s   ", new String(setpointRecords[setpointIndex].name));
						} else if (alarmHistoryRams[row].unitId < 10) {
							values[count][0] = String.format("%-16.16s #%d", new String(setpointRecords[setpointIndex].name),
							alarmHistoryRams[row].unitId);
						} else if (alarmHistoryRams[row].unitId < 100) {
							values[count][0] = String.format("%-16.16s#%d", new String(setpointRecords[setpointIndex].name),
							alarmHistoryRams[row].unitId);
						} else {
							values[count][0] = String.format("%-15.15s#%d", new String(setpointRecords[setpointIndex].name),
							alarmHistoryRams[row].unitId);
						}

					} else {
						// value of (Alarm Code & 0xFF) is out of range
						if (alarmHistoryRams[row].unitId >= 0 && alarmHistoryRams[row].unitId < alarmLog.alarmCount) {
							values[count][0] = String.format("ALARM    %8s ", new String(
							alarmNames[alarmHistoryRams[row].unitId].name));
						} else {
							values[count][0] = String.format("CORRUPTED ALARM     ");
						}
					}
					String month;
					// Month 0 and values above 12 are shown as "???" so a bad record cannot index
					// past the month name table.
					if (alarmHistoryRams[row].level > 0 && alarmHistoryRams[row].level <= 12) {
						month = MonthNames.names[alarmHistoryRams[row].level]; // "month"
					} else {
						month = new String("???");
					}
					values[count][1] = String.format("%s %02d", month, alarmHistoryRams[row].count); // "month day"

					// "hours:minutes:seconds"
					values[count][2] = String.format("%2d:%02d:%02d", alarmHistoryRams[row].parameter,
					alarmHistoryRams[row].status, alarmHistoryRams[row].mode);
					row = (row + alarmHistoryCount - 1) % alarmHistoryCount;
					count++;
				}
			} else {
				if ((alarmHistoryRams[row].alarmCode + 0x100) % 0x100 == 0x26) { // User Alarm
					if (alarmState2.alarmIndex >= 0 && alarmState2.alarmIndex < alarmLog.alarmCount) {
						values[count][0] = String.format("ALARM    %8s ", new String(
						alarmNames[alarmState2.alarmIndex].name));
					} else {
						values[count][0] = String.format("CORRUPTED ALARM     ");
					}
				} else if ((alarmHistoryRams[row].alarmCode + 0x100) % 0x100 < 60) { // System
					// Alarm
					if (alarmHistoryRams[row].unitId == 0xFF) { // Unit ID is not important
						values[count][0] = String.format("%16s   ", alarmName[(alarmHistoryRams[row].alarmCode + 0x100)
						% 0x100]);
					} else if (alarmHistoryRams[row].unitId < 10) {
						values[count][0] = String.format("%16s #%d", alarmName[(alarmHistoryRams[row].alarmCode + 0x100)
						% 0x100], alarmHistoryRams[row].unitId);
					} else if (alarmHistoryRams[row].unitId < 100) {
						values[count][0] = String.format("%16s#%d", alarmName[(alarmHistoryRams[row].alarmCode + 0x100)
						% 0x100], alarmHistoryRams[row].unitId);
					} else {
						values[count][0] = String.format("%15.15s#%d", alarmName[(alarmHistoryRams[row].alarmCode + 0x100)
						% 0x100], alarmHistoryRams[row].unitId);
					}
				} else if ((alarmHistoryRams[row].alarmCode + 0x100) % 0x100 < 0x3C + setpointCount) {
					// Setpoint Alarm

					// Set setPointIndex to index of the setpoint[] cell that the alarm history record
					// references
					final int setpointIndex = (alarmHistoryRams[row].alarmCode + 0x100) % 0x100 - 0x3C;

					if (alarmHistoryRams[row].unitId == 0xFF) { // Unit ID is not important
						values[count][0] = String.format("%.16s   ", new String(setpointRecords[setpointIndex].name));
					} else if (alarmHistoryRams[row].unitId < 10) {
						values[count][0] = String.format("%-16.16s #%d", new String(setpointRecords[setpointIndex].name),
						alarmHistoryRams[row].unitId);
					} else if (alarmHistoryRams[row].unitId < 100) {
						values[count][0] = String.format("%-16.16s#%d", new String(setpointRecords[setpointIndex].name),
						alarmHistoryRams[row].unitId);
					} else {
						values[count][0] = String.format("%-15.15s#%d", new String(setpointRecords[setpointIndex].name),
						alarmHistoryRams[row].unitId);
					}

				} else {
					// value of (Alarm Code & 0xFF) is out of range
					if (alarmHistoryRams[row].unitId >= 0
					&& alarmHistoryRams[row].unitId < alarmLog.alarmCount) { // count of configured alarms
						values[count][0] = String.format("ALARM    %8s ", new String(alarmNames[alarmHistoryRams[row].unitId].name));
					} else {
						values[count][0] = String.format("CORRUPTED ALARM     ");
					}
				}
				String month;
				if (alarmHistoryRams[row].level > 0
				&& alarmHistoryRams[row].level <= 12) {
					month = MonthNames.names[alarmHistoryRams[row].level]; // "month"
				} else {
					month = new String("???");
				}
				values[count][1] = String.format("%s %02d", month, alarmHistoryRams[row].count); // "month day"

				// "hours:minutes:seconds"
				values[count][2] = String.format("%2d:%02d:%02d", alarmHistoryRams[row].parameter,
				alarmHistoryRams[row].status, alarmHistoryRams[row].mode);
				row = (row + alarmHistoryCount - 1) % alarmHistoryCount;
				count++;
			}
		}

		// Write the collected rows to the table
		for (int i = 0; i < count; i++) {
			// Row numbers start at 1, with row 1 being the newest record.
			aTable.setValueLater(String.valueOf(i + 1), i, 0);
			aTable.setValueLater(values[i][0], i, 1); // Record
			aTable.setValueLater(values[i][1], i, 2); // Date
			aTable.setValueLater(values[i][2], i, 3); // Time
		}
	}

	/**
	 * Writes a new alarm history record stamped with the current clock time and advances the
	 * history indexes.
	 *
	 * @param levelNumL The alarm code.
	 * @param timeL The unit id.
	 */
	@Override
	public final void setRange( final int levelNumL, final int timeL ) {

		// Block 0x26: current history indexes
		// Block 0x21: an alarm history record
		Message temp = null;
		temp = new Message();
		temp.fromBytes(eventLog.toBytes(false));
		final StatusFrame buf = new StatusFrame(setpointCount);
		// Alarm code and unit id are truncated to one byte each, as stored in the history record.
		buf.alarmCode = (byte)levelNumL;
		buf.unitId = (byte)timeL;
		buf.parameter = (short)modemLink.hour;
		buf.status = (short)modemLink.minute;
		buf.mode = (short)modemLink.second;
		buf.level = (short)modemLink.month;
		buf.count = (short)modemLink.day;
		// History records are addressed from 1, so slot nextIndex is written at position nextIndex
		// + 1.
		BlockWriter.writeBlock((byte)2, 0x21, eventLog.nextIndex + 1, 1, buf
		.toBytes());
		// Advance the next-record index with wrap around; when it reaches the oldest record,
		// that record is dropped.
		final int newF = (temp.flagF + 1) % 60;
		temp.flagF = (byte)newF;
		// When the new next index reaches the oldest record, the ring is full, so the oldest index
		// moves up by one and that record is dropped.
		if (eventLog.oldestIndex == newF) {
			temp.flagE = (byte)((eventLog.oldestIndex + 1) % 60);
		}

		// The indexes are written after the record so they only point at a record that has been
		// sent.
		BlockWriter.writeBlock((byte)2, 0x26, 1, 1, temp.toBytes(false));
		connected = true;
	}

	/**
	 * Does nothing.
	 */
	@Override
	public final void refreshPanels() {}

	/**
	 * Returns an empty panel.
	 */
	@Override
	public final JPanel buildPanel( final byte[] scope ) {
		final JPanel panel = new JPanel();
		return panel;
	}

	@Override
	public final JDialog buildTimeDialog( final InfoFrame aParent ) {
		final JDialog dialog = new JDialog(aParent, true);
		return dialog;
	}

	/**
	 * Sets the authorization level to the highest level of the entries with the given user name.
	 */
	@Override
	public final void applyText( final String aUser ) {
		// Starts at level 0, so a user name with no entry gets level 0; with several matching
		// entries the highest level wins.
		byte authentication = 0;
		for (int x = 0; x < authEntries.length; x++) {
			if (aUser.equals(new String(authEntries[x].userName))
			&& authEntries[x].level > authentication) {
				authentication = authEntries[x].level;
			}
		}
		authLevel = authentication;
	}

	/**
	 * Reads the authorization entries from the controller.
	 */
	@Override
	public final void refreshSettings() {
		if (BlockWriter.sendCommand(this.getState(), (byte)1, (byte)9,
		(byte)1, (byte)authEntries.length, 0x270F)) {
			final byte[] b = new byte[16];
			// The reply holds 16 bytes per entry; entry x starts at byte x * 16.
			for (int x = 0; x < 10; x++) {
				System.arraycopy(BlockWriter.buffer, x << 4, b, 0, 16);
				authEntries[x].fromBytes(b);
			}
		}
	}

	/**
	 * Transmits the configuration stored in the given file to the controller, block by block.
	 *
	 * @param file The configuration file.
	 */
	@Override
	public final void saveToFile( final File file ) {
		int row, count;
		row = 0;
		// The read only, analog output and sensor input blocks go in groups of up to 10, rounded
		// up; 48 read only records give 5 groups.
		count = 4 + (readOnly + 10 - 1) / 10;
		count += (aoCount + 10 - 1) / 10;
		count += (siCount + 10 - 1) / 10;

		final ProgressDialog statusPopup = new ProgressDialog();
		// Adds one step for each single-block transfer and the closing command to the group count
		// for the progress bar maximum.
		statusPopup.setProgressMaximum(count += 12 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1);
		statusPopup.setTitle("Transmitting Data");
		statusPopup.setVisible(true);
		statusPopup.setLocation(500, 400);

		try {
			statusPopup.setStatus("Start CFG Transmit");
			// The controller must accept the start command before any block is sent; on failure
			// nothing from the file is read.
			if (!BlockWriter.sendCommand(state, (byte)4, (byte)0, (byte)0, (byte)0, 0x270F)) {
				statusPopup.dispose();
				return;
			}
			row++;
			statusPopup.setProgress(0);

			// Read the configuration file and write each block to the controller
			final FileInputStream in = new FileInputStream(file);
			try {
				statusPopup.setStatus("Begin EEROM");

				new CircuitTableView().enabled = true;
				byte[] b;
				b = new byte[16];
				// A file shorter than the expected layout ends the transfer at the first short
				// block, without sending the end command.
				if (in.read(b) != b.length) {
					return;
				}
				row++;
				statusPopup.setProgress(1);
				BlockWriter.buffer = b;
				if (!BlockWriter.sendCommand(state, (byte)2, (byte)0, (byte)1, (byte)1,
				(0x270F))) {
					statusPopup.dispose();
					return;
				}

				statusPopup.setStatus("Version Numb EEROM");
				b = new byte[80];
				if (in.read(b) != b.length) {
					return;
				}
				BlockWriter.buffer = b;
				if (!BlockWriter.sendCommand(state, (byte)2, (byte)1, (byte)1, (byte)1,
				(0x270F))) {
					statusPopup.dispose();
					return;
				}
				row++;
				statusPopup.setProgress(2);

				statusPopup.setStatus("Chiller EEROM");
				b = new byte[320];
				if (in.read(b) != b.length) {
					return;
				}
				BlockWriter.buffer = b;
				if (!BlockWriter.sendCommand(state, (byte)2,
				(byte)2, (byte)1, (byte)1, (0x270F))) {
					statusPopup.dispose();
					return;
				}
				row++;
				statusPopup.setProgress(3);

				statusPopup.setStatus("RO EEROM");
				for (int x = 0; x < ((readOnly + 10 - 1) / 10); x++) {
					final int num;
					// Full groups hold 10 records and the last holds the remainder; for 48 records
					// the groups are 10, 10, 10, 10 and 8.
					if ((x + 1) * 10 <= readOnly) {
						num = 10;
					} else {
						num = readOnly - (x * 10);
					}
					// Each record is 32 bytes, so a group of 10 reads 320 bytes from the file.
					b = new byte[num << 5];
					if (in.read(b) != b.length) {
						return;
					}
					BlockWriter.buffer = b;
					if (!BlockWriter.sendCommand(this.getState(), (byte)2, (byte)3,
					(byte)((x * 10) + 1), (byte)num, (0x270F))) {
						statusPopup.dispose();
						return;
					}
					statusPopup.setProgress(row++);
				}

				statusPopup.setStatus("AO EEROM");
				for (int x = 0; x < ((aoCount + 10 - 1) / 10); x++) {
					final int num;
					if ((x + 1) * 10 <= aoCount) {
						num = 10;
					} else {
						num = aoCount - (x * 10);
					}
					b = new byte[num << 5];
					if (in.read(b) != b.length) {
						return;
					}
					BlockWriter.buffer = b;
					if (!BlockWriter.sendCommand(this.getState(), (byte)2, (byte)4,
					(byte)((x * 10) + 1), (byte)num, (0x270F))) {
						statusPopup.dispose();
						return;
					}
					statusPopup.setProgress(row++);
				}

				statusPopup.setStatus("SI EEROM");
				for (int x = 0; x < ((siCount + 10 - 1) / 10); x++) {
					final int num;
					if ((x + 1) * 10 <= siCount) {
						num = 10;
					} else {
						num = siCount - (x * 10);
					}
					b = new byte[num << 5];
					if (in.read(b) != b.length) {
						return;
					}
					BlockWriter.buffer = b;
					if (!BlockWriter.sendCommand(this.getState(), (byte)2, (byte)5,
					(byte)((x * 10) + 1), (byte)num, (0x270F))) {
						statusPopup.dispose();
						return;
					}
					statusPopup.setProgress(row++);
				}

				statusPopup.setStatus("Setpoint EEROM");
				for (int x = 0; x < ((setpointCount + 10 - 1)
				/ 10); x++) {
					final int num;
					if ((x + 1) * 10 <= setpointCount) {
						num = 10;
					} else {
						num = setpointCount - (x * 10);
					}
					b = new byte[num << 5];
					if (in.read(b) != b.length) {
						return;
					}
					BlockWriter.buffer = b;
					if (!BlockWriter.sendCommand(this.getState(), (byte)2,
					(byte)6, (byte)((x * 10) + 1), (byte)num, (0x270F))) {
						statusPopup.dispose();
						return;
					}
					statusPopup.setProgress(row++);
				}

				statusPopup.setStatus("Machine EEROM");
				b = new byte[64];
				if (in.read(b) != b.length) {
					return;
				}
				BlockWriter.buffer = b;
				if (!BlockWriter.sendCommand(state, (byte)2, (byte)7, (byte)1, (byte)1,
				(0x270F))) {
					statusPopup.dispose();
					return;
				}
				statusPopup.setProgress(row++);

				statusPopup.setStatus("Operating Schedule2 EEROM");
				b = new byte[96];
				if (in.read(b) != b.length) {
					return;
				}
				BlockWriter.buffer = b;
				// Model 0x96 sends this 96-byte block as three records; other models send it as
				// one.
				if (deviceSettings.modelId == (byte)0x96) {
					if (!BlockWriter.sendCommand(state, (byte)2, (byte)8,
					(byte)1, (byte)3, (0x270F))) {
						statusPopup.dispose();
						return;
					}
				} else if (!BlockWriter.sendCommand(state, (byte)2,
				(byte)8, (byte)1, (byte)1, (0x270F))) {
					statusPopup.dispose();
					return;
				}
				statusPopup.setProgress(row++);

				statusPopup.setStatus("Auth EEROM");
				// 160 bytes hold 10 authorization entries of 16 bytes each, the same layout read
				// in refreshSettings.
				b = new byte[160];
				if (in.read(b) != b.length) {
					return;
				}
				BlockWriter.buffer = b;
				if (!BlockWriter.sendCommand(state, (byte)2, (byte)9,
				(byte)1, (byte)10, (0x270F))) {
					statusPopup.dispose();
					return;
				}
				statusPopup.setProgress(row++);

				statusPopup.setStatus("History EEROM");
				b = new byte[16];
				if (in.read(b) != b.length) {
					return;
				}
				BlockWriter.buffer = b;
				if (!BlockWriter.sendCommand(state, (byte)2, (byte)10, (byte)1, (byte)1,
				(0x270F))) {
					statusPopup.dispose();
					return;
				}
				statusPopup.setProgress(row++);

				statusPopup.setStatus("RTC EEROM");
				b = new byte[16];
				if (in.read(b) != b.length) {
					return;
				}
				BlockWriter.buffer = b;
				if (!BlockWriter.sendCommand(state, (byte)2, (byte)11, (byte)1, (byte)1,
				(0x270F))) {
					statusPopup.dispose();
					return;
				}
				statusPopup.setProgress(row++);

				statusPopup.setStatus("Holiday Schedule EEROM");
				b = new byte[16];
				if (in.read(b) != b.length) {
					return;
				}
				BlockWriter.buffer = b;
				if (!BlockWriter.sendCommand(state, (byte)2, (byte)12, (byte)1, (byte)1,
				(0x270F))) {
					statusPopup.dispose();
					return;
				}
				statusPopup.setProgress(row++);

				statusPopup.setStatus("Operating Schedule EEROM");
				b = new byte[48];
				if (in.read(b) != b.length) {
					return;
				}
				BlockWriter.buffer = b;
				if (!BlockWriter.sendCommand(state, (byte)2, (byte)15, (byte)1, (byte)1,
				(0x270F))) {
					statusPopup.dispose();
					return;
				}
				statusPopup.setProgress(row++);

				statusPopup.setStatus("End EEROM");
				b = new byte[16];
				if (in.read(b) != b.length) {
					return;
				}
				BlockWriter.buffer = b;
				if (!BlockWriter.sendCommand(state, (byte)2, (byte)21, (byte)1, (byte)1,
				(0x270F))) {
					statusPopup.dispose();
					return;
				}
				statusPopup.setProgress(row++);

				statusPopup.setStatus("Checksum EEROM");
				// Each checksum entry is two bytes, so 23 entries read 46 bytes.
				b = new byte[checksumLength << 1];
				if (in.read(b) != b.length) {
					return;
				}
				BlockWriter.buffer = b;
				if (!BlockWriter.sendCommand(state, (byte)2, (byte)22,
				(byte)1, (byte)checksumLength, (0x270F))) {
					statusPopup.dispose();
					return;
				}
				statusPopup.setProgress(row++);

				statusPopup.setStatus("End CFG Transmit");
				// The end command closes the transfer started by the start command.
				if (!BlockWriter.sendCommand(state, (byte)5, (byte)0,
				(byte)0, (byte)0, (0x270F))) {
					statusPopup.dispose();
					return;
				}
				statusPopup.setProgress(row);

			} finally {
				// The file is closed on every exit path, including the early returns for short
				// reads.
				in.close();
			}
		} catch (final Exception ex) {
			System.out.println("MCS8 V-6 Transmit FileInputStream Error - " + ex);
			// The same transmit error is shown in a popup only once; later ones are only printed.
			if (!errorLog.isDuplicate("MV6-Transmit")) {
				errorLog.showPopup(ex.getLocalizedMessage(), "MV6-Transmit",
				1);
			}
		}
		// The progress dialog is closed after success and after an exception.
		statusPopup.dispose();
	}
}
