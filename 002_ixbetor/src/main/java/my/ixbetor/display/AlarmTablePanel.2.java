package my.ixbetor.display;
import javax.swing.JLabel;

import my.ixbetor.ColoredTable;
import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.ProgressDialog;
import my.ixbetor.codec2.CapacityData;

public final class AlarmTablePanel extends my.ixbetor.UnitSession {
	final my.ixbetor.exvdata.ChillerConfig settings = new my.ixbetor.exvdata.ChillerConfig();
	private final my.ixbetor.codec.RtcClock rtcClock = new my.ixbetor.codec.RtcClock();
	private my.ixbetor.codec2.HeaderRecord[] blocks32;
	private my.ixbetor.codec2.SettingsFrame[] analogSettings;
	private my.ixbetor.codec2.SensorFrame[] aoRams;
	private my.ixbetor.packet.ShortValue[] readings;
	final my.ixbetor.codec2.UnitStatus[] alarmRecords = new my.ixbetor.codec2.UnitStatus[100];
	private my.ixbetor.codec2.CompactRecord[] blocks8;
	my.ixbetor.codec2.ModeFrame[] analogs2;
	private my.ixbetor.codec2.AddressFrame[] alarms2;
	private final my.ixbetor.codec2.DeviceStatus circuitBlock = new my.ixbetor.codec2.DeviceStatus();
	final my.ixbetor.codec2.CircuitRam[] channelRecords = new my.ixbetor.codec2.CircuitRam[20];
	final my.ixbetor.codec2.ChillerStateRam boilerRenderers = new my.ixbetor.codec2.ChillerStateRam();
	private static int alarmHistoryLength;
	private int selectedRow;
	private ColoredTable alarmTable;
	private ColoredTable boilerData;
	final ErrorPopup errorLog = new ErrorPopup(MainFrame.getExceptionPopups());
	private ColoredTable pendingFile;
	private ColoredTable buildingPoint;
	private final my.ixbetor.codec2.ChillerConfigRam chillerConfigRam = new my.ixbetor.codec2.ChillerConfigRam();
	final my.ixbetor.codec2.AlarmRecord[] alarms = new my.ixbetor.codec2.AlarmRecord[20];
	private ColoredTable aoTableMain;
	private ColoredTable aoTableAlt;
	private int mode = 0;
	private final my.ixbetor.codec2.ChillerPumpRam cellMatrix = new my.ixbetor.codec2.ChillerPumpRam();
	private final my.ixbetor.codec2.CircuitTimerRam[] blocks118 = new my.ixbetor.codec2.CircuitTimerRam[20];
	private final my.ixbetor.exvdata.TableSummary tableSummary = new my.ixbetor.exvdata.TableSummary();
	private final my.ixbetor.codec2.FaultRecord[] extraRecords = new my.ixbetor.codec2.FaultRecord[2];
	private boolean hasLegacyColumns = false;
	private boolean hasFullColumns = false;
	private final my.ixbetor.display.codec2.StatusFrame block120 = new my.ixbetor.display.codec2.StatusFrame();
	private final my.ixbetor.codec2.CellEditor[] blocksArray = new my.ixbetor.codec2.CellEditor[20];
	private final my.ixbetor.codec2.MacAddress orificeState = new my.ixbetor.codec2.MacAddress();
	private final CapacityData bitRecord = new CapacityData();
	private int sleepMillis = 0;
	private my.ixbetor.WindowPlacer layout = new my.ixbetor.WindowPlacer();


	/**
	 * Polls the controller for the data shown by the panel's tables.
	 */
	@Override
	public final void poll(final JLabel statusLabel) {
		this.statusLabel = statusLabel;
		int[] idx_range = new int[2];
		int vis_len = 0;
		// the slower tables are read only in one of three successive calls
		mode = (mode + 1) % 3;
		if (Clock.stamp != this.subState || this.connected) {
			this.connected = false;
			this.subState = Clock.stamp;
		}
		if (this.testing) {
			this.alarmTable.setName("roTable");
			this.boilerData.setName("roTable");
			idx_range = this.computeVisibleRange(this.printable ? this.alarmTable : this.boilerData);
			// as many rows per request as fit into one message
			this.selectedRow = this.protocol.port.bufferSize / 8;
			vis_len = idx_range[1] - idx_range[0] + 1;
			// Ceiling division splits the visible rows into requests of selectedRow records; e.g.
			// a 64-byte buffer gives 8 records per request, so 20 rows need 3 requests of 8, 8 and
			// 4.
			for (int chunk = 0; chunk < (vis_len + this.selectedRow - 1) / this.selectedRow; ++chunk) {
				int count;
				if ((chunk + 1) * this.selectedRow <= vis_len) {
					count = this.selectedRow;
				}
				else {
					count = vis_len - chunk * this.selectedRow;
				}
				// The start row is cast to a byte, so rows beyond 255 would wrap.
				if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)24, (byte)(chunk * this.selectedRow + idx_range[0]), (byte)count, 0)) {
					final byte[] record = new byte[8];
					for (int row = 0; row < count; ++row) {
						System.arraycopy(this.protocol.data, row << 3, record, 0, 8);
						// Table rows are 1-based on the wire while the arrays are 0-based, hence
						// the -1; the address byte limits start rows to 255.
						this.blocks8[chunk * this.selectedRow + (row + idx_range[0] - 1)].parse(record);
					}
					if (this.resetAttemptsIfExceeded()) {
						this.setLabelStatus(statusLabel, true);
					}
				}
				else if (this.incrementAttemptAndCheck()) {
					this.setLabelStatus(statusLabel, false);
				}
			}
			// The 32-byte records are read only on every third call and only when the alternate
			// table is shown.
			if (this.mode == 0 && !this.printable) {
				this.selectedRow = this.protocol.port.bufferSize / 32;
				for (int chunk = 0; chunk < (vis_len + this.selectedRow - 1) / this.selectedRow; ++chunk) {
					int count;
					if ((chunk + 1) * this.selectedRow <= vis_len) {
						count = this.selectedRow;
					}
					else {
						count = vis_len - chunk * this.selectedRow;
					}
					if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)25, (byte)(chunk * this.selectedRow + idx_range[0]), (byte)count, 0)) {
						final byte[] record = new byte[32];
						for (int row = 0; row < count; ++row) {
							System.arraycopy(this.protocol.data, row << 5, record, 0, 32);
							this.blocks32[chunk * this.selectedRow + (row + idx_range[0] - 1)].parse(record);
						}
						if (this.resetAttemptsIfExceeded()) {
							this.setLabelStatus(statusLabel, true);
						}
					}
					else if (this.incrementAttemptAndCheck()) {
						this.setLabelStatus(statusLabel, false);
					}
				}
			}
		}
		// The pause between table groups spaces out requests to the controller; with sleepMillis 0
		// it only yields.
		try {
			Thread.sleep(this.sleepMillis);
		}
		catch (InterruptedException e) {}
		if (this.sirenEnabled) {
			this.pendingFile.setName("siTable");
			this.buildingPoint.setName("siTable");
			idx_range = this.computeVisibleRange(this.exportable ? this.pendingFile : this.buildingPoint);
			this.selectedRow = this.protocol.port.bufferSize / 7;
			vis_len = idx_range[1] - idx_range[0] + 1;
			for (int chunk = 0; chunk < (vis_len + this.selectedRow - 1) / this.selectedRow; ++chunk) {
				int count;
				if ((chunk + 1) * this.selectedRow <= vis_len) {
					count = this.selectedRow;
				}
				else {
					count = vis_len - chunk * this.selectedRow;
				}
				if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)28, (byte)(chunk * this.selectedRow + idx_range[0]), (byte)count, 0)) {
					final byte[] record = new byte[7];
					for (int row = 0; row < count; ++row) {
						System.arraycopy(this.protocol.data, row * 7, record, 0, 7);
						// A row being edited is parsed with false, which keeps its settings from
						// being overwritten by the incoming values while the user types.
						if (this.isRowEditing(chunk * this.selectedRow + (row + idx_range[0] - 1))) {
							this.analogs2[chunk * this.selectedRow + (row + idx_range[0] - 1)].parse(record, false);
						}
						else {
							this.analogs2[chunk * this.selectedRow + (row + idx_range[0] - 1)].parse(record, true);
						}
					}
					if (this.resetAttemptsIfExceeded()) {
						this.setLabelStatus(statusLabel, true);
					}
				}
				else if (this.incrementAttemptAndCheck()) {
					this.setLabelStatus(statusLabel, false);
				}
			}
		}
		if (this.mode == 1) {
			// sensor inputs the controller depends on are read even when they are not visible
			if (this.deviceSettings.modelCode == 106 || this.deviceSettings.modelCode == 118 || this.deviceSettings.modelCode == -107) {
				if ((this.getSetupCache().flags & 0x20) == 0x20) {
					final short sensorIndex;
					// The required sensor is fetched singly only if the visible-range read above
					// did not already cover it; inRange takes the 1-based row number.
					if (!this.inRange((sensorIndex = this.getSetupCache().sharedSensorIndex) + 1, idx_range[0], idx_range[1])) {
						if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)28, (byte)(sensorIndex + 1), (byte)1, 0)) {
							final byte[] record = new byte[7];
							System.arraycopy(this.protocol.data, 0, record, 0, 7);
							this.analogs2[sensorIndex].parse(record, true);
						}
						else if (this.incrementAttemptAndCheck()) {
							this.setLabelStatus(statusLabel, false);
						}
					}
				}
				else {
					final short sensorIndex;
					// Flag bit 0 chooses between the secondary and primary sensor indices.
					if (!this.inRange((sensorIndex = ((this.getSetupCache().flags & 0x1) == 0x1) ? this.getSetupCache().secondarySensorIndex : this.getSetupCache().primarySensorIndex) + 1, idx_range[0], idx_range[1])) {
						if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)28, (byte)(sensorIndex + 1), (byte)1, 0)) {
							final byte[] record = new byte[7];
							System.arraycopy(this.protocol.data, 0, record, 0, 7);
							this.analogs2[sensorIndex].parse(record, true);
						}
						else if (this.incrementAttemptAndCheck()) {
							this.setLabelStatus(statusLabel, false);
						}
					}
				}
			}
			else if (this.deviceSettings.modelCode == 120) {
				int sensorIndex;
				if (!this.inRange((sensorIndex = this.selectValue(1)) + 1, idx_range[0], idx_range[1])) {
					if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)28, (byte)(sensorIndex + 1), (byte)1, 0)) {
						final byte[] record = new byte[7];
						System.arraycopy(this.protocol.data, 0, record, 0, 7);
						this.analogs2[sensorIndex].parse(record, true);
					}
					else if (this.incrementAttemptAndCheck()) {
						this.setLabelStatus(statusLabel, false);
					}
				}
				if (!this.inRange((sensorIndex = this.selectValue(2)) + 1, idx_range[0], idx_range[1])) {
					if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)28, (byte)(sensorIndex + 1), (byte)1, 0)) {
						final byte[] record = new byte[7];
						System.arraycopy(this.protocol.data, 0, record, 0, 7);
						this.analogs2[sensorIndex].parse(record, true);
					}
					else if (this.incrementAttemptAndCheck()) {
						this.setLabelStatus(statusLabel, false);
					}
				}
			}
			for (int k = 0; k < this.getSetupCache().circuitCount; ++k) {
				short sensorIndex;
				// Negative or out-of-range indices mark an unused sensor slot and are skipped.
				if ((sensorIndex = this.getEntry(k).firstSensorIndex) >= 0 && sensorIndex < this.settings.sensorCount && !this.inRange(sensorIndex + 1, idx_range[0], idx_range[1])) {
					if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)28, (byte)(sensorIndex + 1), (byte)1, 0)) {
						final byte[] record = new byte[7];
						System.arraycopy(this.protocol.data, 0, record, 0, 7);
						this.analogs2[sensorIndex].parse(record, true);
					}
					else if (this.incrementAttemptAndCheck()) {
						this.setLabelStatus(statusLabel, false);
					}
				}
				if ((sensorIndex = this.getEntry(k).secondSensorIndex) >= 0 && sensorIndex < this.settings.sensorCount && !this.inRange(sensorIndex + 1, idx_range[0], idx_range[1])) {
					if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)28, (byte)(sensorIndex + 1), (byte)1, 0)) {
						final byte[] record = new byte[7];
						System.arraycopy(this.protocol.data, 0, record, 0, 7);
						this.analogs2[sensorIndex].parse(record, true);
					}
					else if (this.incrementAttemptAndCheck()) {
						this.setLabelStatus(statusLabel, false);
					}
				}
				// The extra sensor column exists only in the legacy and full column layouts.
				if ((this.hasFullColumns || this.hasLegacyColumns) && (sensorIndex = this.getEntry(k).extraSensorIndex) >= 0 && sensorIndex < this.settings.sensorCount && !this.inRange(sensorIndex + 1, idx_range[0], idx_range[1])) {
					if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)28, (byte)(sensorIndex + 1), (byte)1, 0)) {
						final byte[] record = new byte[7];
						System.arraycopy(this.protocol.data, 0, record, 0, 7);
						this.analogs2[sensorIndex].parse(record, true);
					}
					else if (this.incrementAttemptAndCheck()) {
						this.setLabelStatus(statusLabel, false);
					}
				}
			}
			if (this.sirenEnabled) {
				this.selectedRow = this.protocol.port.bufferSize / 36;
				// vis_len and idx_range here come from the siren-table range computed above, so
				// these settings cover the same visible rows.
				for (int chunk = 0; chunk < (vis_len + this.selectedRow - 1) / this.selectedRow; ++chunk) {
					int count;
					if ((chunk + 1) * this.selectedRow <= vis_len) {
						count = this.selectedRow;
					}
					else {
						count = vis_len - chunk * this.selectedRow;
					}
					if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)29, (byte)(chunk * this.selectedRow + idx_range[0]), (byte)count, 0)) {
						final byte[] record = new byte[36];
						for (int row = 0; row < count; ++row) {
							System.arraycopy(this.protocol.data, row * 36, record, 0, 36);
							if (this.isRowEditing(chunk * this.selectedRow + (row + idx_range[0] - 1))) {
								this.analogSettings[chunk * this.selectedRow + (row + idx_range[0] - 1)].parse(record, false);
							}
							else {
								this.analogSettings[chunk * this.selectedRow + (row + idx_range[0] - 1)].parse(record, true);
							}
						}
						if (this.resetAttemptsIfExceeded()) {
							this.setLabelStatus(statusLabel, true);
						}
					}
					else if (this.incrementAttemptAndCheck()) {
						this.setLabelStatus(statusLabel, false);
					}
				}
			}
		}
		try {
			Thread.sleep(this.sleepMillis);
		}
		catch (InterruptedException e) {}
		if (this.hasLogs) {
			this.aoTableMain.setName("aoTable");
			this.aoTableAlt.setName("aoTable");
			final ColoredTable activeTable = this.hasLogs2 ? this.aoTableMain : this.aoTableAlt;
			idx_range = this.computeVisibleRange(activeTable);
			this.selectedRow = this.protocol.port.bufferSize / 12;
			final int totalRows = idx_range[1] - idx_range[0] + 1;
			for (int batch = 0; batch < (totalRows + this.selectedRow - 1) / this.selectedRow; ++batch) {
				int batchSize;
				if ((batch + 1) * this.selectedRow <= totalRows) {
					batchSize = this.selectedRow;
				}
				else {
					batchSize = totalRows - batch * this.selectedRow;
				}
				if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)26, (byte)(batch * this.selectedRow + idx_range[0]), (byte)batchSize, 0)) {
					final byte[] rowData = new byte[12];
					for (int val = 0; val < batchSize; ++val) {
						System.arraycopy(this.protocol.data, val * 12, rowData, 0, 12);
						this.alarms2[batch * this.selectedRow + (val + idx_range[0] - 1)].parse(rowData);
					}
					if (this.resetAttemptsIfExceeded()) {
						this.setLabelStatus(statusLabel, true);
					}
				}
				else if (this.incrementAttemptAndCheck()) {
					this.setLabelStatus(statusLabel, false);
				}
			}
			if (this.mode == 2) {
				this.selectedRow = this.protocol.port.bufferSize / 28;
				for (int chunk = 0; chunk < (totalRows + this.selectedRow - 1) / this.selectedRow; ++chunk) {
					int count;
					if ((chunk + 1) * this.selectedRow <= totalRows) {
						count = this.selectedRow;
					}
					else {
						count = totalRows - chunk * this.selectedRow;
					}
					if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)27, (byte)(chunk * this.selectedRow + idx_range[0]), (byte)count, 0)) {
						final byte[] record = new byte[28];
						for (int row = 0; row < count; ++row) {
							System.arraycopy(this.protocol.data, row * 28, record, 0, 28);
							this.aoRams[chunk * this.selectedRow + (row + idx_range[0] - 1)].parse(record);
						}
						if (this.resetAttemptsIfExceeded()) {
							this.setLabelStatus(statusLabel, true);
						}
					}
					else if (this.incrementAttemptAndCheck()) {
						this.setLabelStatus(statusLabel, false);
					}
				}
			}
		}
		try {
			Thread.sleep(this.sleepMillis);
		}
		catch (InterruptedException e) {}
		if (this.hasMore) {
			this.selectedRow = this.protocol.port.bufferSize / 2;
			// The 230 two-byte readings are always read in full starting at register 1,
			// independent of what is visible.
			for (int chunk = 0; chunk < (230 + this.selectedRow - 1) / this.selectedRow; ++chunk) {
				int count;
				if ((chunk + 1) * this.selectedRow <= 230) {
					count = this.selectedRow;
				}
				else {
					count = 230 - chunk * this.selectedRow;
				}
				if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)49, (byte)(chunk * this.selectedRow + 1), (byte)count, 0)) {
					final byte[] record = new byte[2];
					for (int row = 0; row < count; ++row) {
						System.arraycopy(this.protocol.data, row << 1, record, 0, 2);
						this.readings[chunk * this.selectedRow + row].parse(record);
					}
					if (this.resetAttemptsIfExceeded()) {
						this.setLabelStatus(statusLabel, true);
					}
				}
				else if (this.incrementAttemptAndCheck()) {
					this.setLabelStatus(statusLabel, false);
				}
			}
		}
		this.protocol.checkChangeRequests(this, statusLabel, this.getState());
		if (this.faultActive || this.wired) {
			if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)38, (byte)1, (byte)1, 0)) {
				this.eventLog.parse(this.protocol.data);
				// the event records are only fetched again when the log has changed
				if (this.eventLog.lastWriteIndex != this.eventLog.writeIndex || this.eventLog.lastEventCount != this.eventLog.eventCount) {
					if (!this.tracing) {
						this.upgradeMode = true;
					}
					// Event record size depends on sentAlert: 11 bytes with it, 14 without, which
					// also changes how many fit per request.
					vis_len = (this.sentAlert ? 11 : 14);
					this.selectedRow = this.protocol.port.bufferSize / vis_len;
					for (int chunk = 0; chunk < (100 + this.selectedRow - 1) / this.selectedRow; ++chunk) {
						int count;
						if ((chunk + 1) * this.selectedRow <= 100) {
							count = this.selectedRow;
						}
						else {
							count = 100 - chunk * this.selectedRow;
						}
						if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)33, (byte)(chunk * this.selectedRow + 1), (byte)count, 0)) {
							final byte[] record = new byte[vis_len];
							for (int row = 0; row < count; ++row) {
								System.arraycopy(this.protocol.data, row * vis_len, record, 0, vis_len);
								this.alarmRecords[chunk * this.selectedRow + row].parse(record);
							}
							if (this.resetAttemptsIfExceeded()) {
								this.setLabelStatus(statusLabel, true);
							}
						}
						else if (this.incrementAttemptAndCheck()) {
							this.setLabelStatus(statusLabel, false);
						}
					}
					// The stored indices advance even if some chunks failed, so a failed chunk is
					// not retried until the log changes again.
					this.eventLog.lastWriteIndex = (short)this.eventLog.writeIndex;
					this.eventLog.lastEventCount = (short)this.eventLog.eventCount;
				}
				if (this.resetAttemptsIfExceeded()) {
					this.setLabelStatus(statusLabel, true);
				}
			}
			else if (this.incrementAttemptAndCheck()) {
				this.setLabelStatus(statusLabel, false);
			}
		}
		try {
			Thread.sleep(this.sleepMillis);
		}
		catch (InterruptedException e) {}
		// Each model has its own layout for the status block, so the reply is parsed into a
		// model-specific record.
		switch (this.deviceSettings.modelCode) {
			case 109: {
				if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)56, (byte)1, (byte)1, 0)) {
					this.boilerRenderers.parse(this.protocol.data);
					if (this.resetAttemptsIfExceeded()) {
						this.setLabelStatus(statusLabel, true);
					}
				}
				else if (this.incrementAttemptAndCheck()) {
					this.setLabelStatus(statusLabel, false);
				}
				break;
			}
			case 120: {
				if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
					this.block120.parse(this.protocol.data);
					if (this.resetAttemptsIfExceeded()) {
						this.setLabelStatus(statusLabel, true);
					}
				}
				else if (this.incrementAttemptAndCheck()) {
					this.setLabelStatus(statusLabel, false);
				}
				break;
			}
			case 119: {
				if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
					this.chillerConfigRam.parse(this.protocol.data);
					if (this.resetAttemptsIfExceeded()) {
						this.setLabelStatus(statusLabel, true);
					}
				}
				else if (this.incrementAttemptAndCheck()) {
					this.setLabelStatus(statusLabel, false);
				}
				break;
			}
			case 122: {
				if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
					this.bitRecord.parse(this.protocol.data);
					if (this.resetAttemptsIfExceeded()) {
						this.setLabelStatus(statusLabel, true);
					}
				}
				else if (this.incrementAttemptAndCheck()) {
					this.setLabelStatus(statusLabel, false);
				}
				break;
			}
			case 125: {
				if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
					this.cellMatrix.parse(this.protocol.data);
					if (this.resetAttemptsIfExceeded()) {
						this.setLabelStatus(statusLabel, true);
					}
				}
				else if (this.incrementAttemptAndCheck()) {
					this.setLabelStatus(statusLabel, false);
				}
				break;
			}
			default: {
				if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
					this.circuitBlock.parse(this.protocol.data);
					if (this.resetAttemptsIfExceeded()) {
						this.setLabelStatus(statusLabel, true);
					}
				}
				else if (this.incrementAttemptAndCheck()) {
					this.setLabelStatus(statusLabel, false);
				}
				break;
			}
		}
		// circuits linked to another circuit take an additional record
		final short circuits = this.getSetupCache().circuitCount;
		vis_len = 0;
		for (int j = 0; j < circuits; ++j) {
			// A circuit counts as linked when linkedIndex names a different circuit; 255 and its
			// own index both mean no link.
			if (this.getEntry(j).linkedIndex != j && this.getEntry(j).linkedIndex != 255) {
				++vis_len;
			}
		}
		final int total = circuits + vis_len;
		switch (this.deviceSettings.modelCode) {
			case 118: {
				final int unit_sz = this.getFormatCode();
				final int perChunk = this.protocol.port.bufferSize / unit_sz;
				// This loop bound is (perChunk + 19) / perChunk, not (20 + perChunk - 1) /
				// perChunk, so it only ever runs one chunk, fetching perChunk records (or fewer if
				// perChunk exceeds 20).
				for (int chunk = 0; chunk < (perChunk + 20 - 1) / perChunk; ++chunk) {
					int count;
					if ((chunk + 1) * perChunk <= 20) {
						count = perChunk;
					}
					else {
						count = 20 - chunk * perChunk;
					}
					if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)57, (byte)(chunk * perChunk + 1), (byte)count, 0)) {
						final byte[] record = new byte[unit_sz];
						for (int row = 0; row < count; ++row) {
							System.arraycopy(this.protocol.data, row * unit_sz, record, 0, unit_sz);
							this.blocks118[chunk * perChunk + row].parse(record);
						}
						if (this.resetAttemptsIfExceeded()) {
							this.setLabelStatus(statusLabel, true);
						}
					}
					else if (this.incrementAttemptAndCheck()) {
						this.setLabelStatus(statusLabel, false);
					}
				}
				break;
			}
			case 119: {
				final int unit_sz = this.getFormatCode();
				final int perChunk = this.protocol.port.bufferSize / unit_sz;
				for (int chunk = 0; chunk < (perChunk + 20 - 1) / perChunk; ++chunk) {
					int count;
					if ((chunk + 1) * perChunk <= 20) {
						count = perChunk;
					}
					else {
						count = 20 - chunk * perChunk;
					}
					if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)57, (byte)(chunk * perChunk + 1), (byte)count, 0)) {
						final byte[] record = new byte[unit_sz];
						for (int row = 0; row < count; ++row) {
							System.arraycopy(this.protocol.data, row * unit_sz, record, 0, unit_sz);
							this.alarms[chunk * perChunk + row].parse(record);
						}
						if (this.resetAttemptsIfExceeded()) {
							this.setLabelStatus(statusLabel, true);
						}
					}
					else if (this.incrementAttemptAndCheck()) {
						this.setLabelStatus(statusLabel, false);
					}
				}
				break;
			}
			// There is no break after this case, so the default branch also runs and
			// channelRecords are read for model 120 as well.
			case 120: {
				final int unit_sz = this.getFormatCode();
				final int perChunk = this.protocol.port.bufferSize / unit_sz;
				// total covers every circuit plus one record per linked circuit; e.g. 4 circuits,
				// one linked elsewhere, give 5 records.
				for (int chunk = 0; chunk < (total + perChunk - 1) / perChunk; ++chunk) {
					int count;
					if ((chunk + 1) * perChunk <= total) {
						count = perChunk;
					}
					else {
						count = total - chunk * perChunk;
					}
					if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)57, (byte)(chunk * perChunk + 1), (byte)count, 0)) {
						final byte[] record = new byte[unit_sz];
						for (int row = 0; row < count; ++row) {
							System.arraycopy(this.protocol.data, row * unit_sz, record, 0, unit_sz);
							this.blocksArray[chunk * perChunk + row].parse(record);
						}
						if (this.resetAttemptsIfExceeded()) {
							this.setLabelStatus(statusLabel, true);
						}
					}
					else if (this.incrementAttemptAndCheck()) {
						this.setLabelStatus(statusLabel, false);
					}
				}
			}
			default: {
				final int unit_sz = this.getFormatCode();
				final int perChunk = this.protocol.port.bufferSize / unit_sz;
				for (int chunk = 0; chunk < (total + perChunk - 1) / perChunk; ++chunk) {
					int count;
					if ((chunk + 1) * perChunk <= total) {
						count = perChunk;
					}
					else {
						count = total - chunk * perChunk;
					}
					if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)57, (byte)(chunk * perChunk + 1), (byte)count, 0)) {
						final byte[] record = new byte[unit_sz];
						for (int row = 0; row < count; ++row) {
							System.arraycopy(this.protocol.data, row * unit_sz, record, 0, unit_sz);
							this.channelRecords[chunk * perChunk + row].parse(record);
						}
						if (this.resetAttemptsIfExceeded()) {
							this.setLabelStatus(statusLabel, true);
						}
					}
					else if (this.incrementAttemptAndCheck()) {
						this.setLabelStatus(statusLabel, false);
					}
				}
				break;
			}
		}
		try {
			Thread.sleep(this.sleepMillis);
		}
		catch (InterruptedException e) {}
		// The alarm flag is recomputed from the newest event, using the model-specific test on the
		// circuit count.
		if (this.protocol.isWaiting()) {
			// writeIndex points at the next slot to be written, so the newest event is one behind
			// it, wrapping round the 100-slot ring; e.g. writeIndex 0 gives slot 99 and writeIndex
			// 37 gives slot 36.
			final int last_event = (this.eventLog.writeIndex + 100 - 1) % 100;
			boolean active;
			switch (this.deviceSettings.modelCode) {
				case 118: {
					active = this.alarmRecords[last_event].hasAlarmModel118(this.getSetupCache().circuitCount);
					break;
				}
				case -107: {
					active = this.alarmRecords[last_event].hasAlarmModelNeg107(this.getSetupCache().circuitCount);
					break;
				}
				default: {
					active = this.alarmRecords[last_event].hasAlarm(this.getSetupCache().circuitCount);
					break;
				}
			}
			this.alarmActive = active;
		}
		// For model 106 without option bit 0, records 19 and 20 are read into the two extra fault
		// records; failures here neither count attempts nor update the label.
		if ((this.getSetupCache().optionFlags & 0x1) != 0x1 && this.deviceSettings.modelCode == 106) {
			if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)57, (byte)19, (byte)1, 0)) {
				this.extraRecords[0].parse(this.protocol.data);
			}
			if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)57, (byte)20, (byte)1, 0)) {
				this.extraRecords[1].parse(this.protocol.data);
			}
		}
		try {
			Thread.sleep(this.sleepMillis);
		}
		catch (InterruptedException e) {}
		// A selection in 0..99 indexes the 100 event records; the non-short-circuit & evaluates
		// both tests.
		if (this.getSelectedIndex() >= 0 & this.getSelectedIndex() < 100) {
			// busy stays set while the history loads and is cleared below on every path.
			this.busy = true;
			vis_len = 0;
			final ProgressDialog dlg = new ProgressDialog();
			dlg.setStepCount(6);
			dlg.setTitle("Retrieving Alarm Data");
			dlg.setLocation(this.layout.centeredPosition(dlg.getWidth(), dlg.getHeight()));
			dlg.setVisible(true);
			boolean hasAlarm;
			switch (this.deviceSettings.modelCode) {
				case 118: {
					hasAlarm = this.alarmRecords[this.getSelectedIndex()].hasAlarmModel118(this.getSetupCache().circuitCount);
					break;
				}
				case -107: {
					hasAlarm = this.alarmRecords[this.getSelectedIndex()].hasAlarmModelNeg107(this.getSetupCache().circuitCount);
					break;
				}
				default: {
					hasAlarm = this.alarmRecords[this.getSelectedIndex()].hasAlarm(this.getSetupCache().circuitCount);
					break;
				}
			}
			if (hasAlarm) {
				if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)54, (byte)(this.getSelectedIndex() + 1), (byte)1, 1)) {
					// a 74 or 52 byte reply means the controller keeps a history for the alarm
					if (this.protocol.data.length == 74 || this.protocol.data.length == 52) {
						final boolean compactFormat = this.protocol.data.length == 52;
						// The history array is created once per alarm record and reused on later
						// selections, so its length stays at alarmHistoryLength even if that value
						// changes.
						if (this.alarmRecords[this.getSelectedIndex()].history == null) {
							this.alarmRecords[this.getSelectedIndex()].history = new my.ixbetor.codec2.ExtendedStatus[alarmHistoryLength];
							for (int r = 0; r < this.alarmRecords[this.getSelectedIndex()].history.length; ++r) {
								this.alarmRecords[this.getSelectedIndex()].history[r] = new my.ixbetor.codec2.ExtendedStatus(this.alarmRecords[this.getSelectedIndex()]);
							}
						}
						// History is read five records at a time; 30 entries take 6 requests,
						// which matches the dialog's six progress steps.
						for (int chunk = 0; chunk < (alarmHistoryLength + 5 - 1) / 5; ++chunk) {
							dlg.setProgress(vis_len++);
							dlg.setMessage("Loading Alarm History");
							int count;
							if ((chunk + 1) * 5 <= alarmHistoryLength) {
								count = 5;
							}
							else {
								count = alarmHistoryLength - chunk * 5;
							}
							// The history store is addressed as one flat array with
							// alarmHistoryLength entries per alarm; e.g. alarm 3, chunk 2 gives 3
							// * 30 + 10 = 100, sent little-endian as bytes 100 and 0.
							final int event = this.getSelectedIndex() * alarmHistoryLength + chunk * 5;
							this.protocol.txBlock[0] = (byte)(event % 256);
							this.protocol.txBlock[1] = (byte)(event / 256);
							// The start slot travels in txBlock, so the address byte here is 0 and
							// count is at most 5 records per request.
							if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)54, (byte)0, (byte)count, 9999)) {
								if (compactFormat) {
									final byte[] record = new byte[52];
									for (int row = 0; row < count; ++row) {
										// A record that fails to parse is skipped so the rest of
										// the chunk still loads; the error is logged only the
										// first time for this key.
										try {
											final int slot = row + chunk * 5;
											System.arraycopy(this.protocol.data, row * 52, record, 0, 52);
											this.alarmRecords[this.getSelectedIndex()].history[slot].parse(record);
										}
										catch (Exception e) {
											if (!this.errorLog.hasEntry("MV11-Ref.Stat.-LHRam")) {
												this.errorLog.log(e.getLocalizedMessage(), "MV11-Ref.Stat.-LHRam", 1);
											}
										}
									}
								}
								else {
									final byte[] record = new byte[74];
									for (int row = 0; row < count; ++row) {
										try {
											final int slot = row + chunk * 5;
											System.arraycopy(this.protocol.data, row * 74, record, 0, 74);
											this.alarmRecords[this.getSelectedIndex()].history[slot].parse(record);
										}
										catch (Exception e) {
											if (!this.errorLog.hasEntry("MV11-Ref.Stat.-LHRam")) {
												this.errorLog.log(e.getLocalizedMessage(), "MV11-Ref.Stat.-LHRam", 1);
											}
										}
									}
								}
							}
						}
						dlg.dispose();
					}
					else {
						if (this.alarmRecords[this.getSelectedIndex()].history == null) {
							this.alarmRecords[this.getSelectedIndex()].history = new my.ixbetor.codec2.ExtendedStatus[1];
							this.alarmRecords[this.getSelectedIndex()].history[0] = new my.ixbetor.codec2.ExtendedStatus(this.alarmRecords[this.getSelectedIndex()]);
						}
						this.alarmRecords[this.getSelectedIndex()].history[0].parse(this.protocol.data);
						dlg.dispose();
					}
				}
				// notifyOnAlarm is set for any selected alarm event, whether or not the history
				// request succeeded.
				this.notifyOnAlarm = true;
			}
		}
		this.busy = false;
		if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)34, (byte)1, (byte)1, 0)) {
			this.orificeState.parse(this.protocol.data);
			if (this.resetAttemptsIfExceeded()) {
				this.setLabelStatus(statusLabel, true);
			}
		}
		else if (this.incrementAttemptAndCheck()) {
			this.setLabelStatus(statusLabel, false);
		}
		try {
			Thread.sleep(this.sleepMillis);
		}
		catch (InterruptedException e) {}
		this.selectedRow = this.protocol.port.bufferSize / 4;
		final short ntbl = this.settings.sensorCount;
		// One 4-byte record is read per configured sensor, starting at record 1.
		for (int chunk = 0; chunk < (ntbl + this.selectedRow - 1) / this.selectedRow; ++chunk) {
			int count;
			if ((chunk + 1) * this.selectedRow <= ntbl) {
				count = this.selectedRow;
			}
			else {
				count = ntbl - chunk * this.selectedRow;
			}
			if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)45, (byte)(chunk * this.selectedRow + 1), (byte)count, 0)) {
				final byte[] record = new byte[4];
				for (int m = 0; m < count; ++m) {
					System.arraycopy(this.protocol.data, m << 2, record, 0, 4);
					this.intRecords[chunk * this.selectedRow + m].parse(record);
				}
				if (this.resetAttemptsIfExceeded()) {
					this.setLabelStatus(statusLabel, true);
				}
			}
			else if (this.incrementAttemptAndCheck()) {
				this.setLabelStatus(statusLabel, false);
			}
		}
		if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)35, (byte)1, (byte)1, 0)) {
			Clock.parse(this.protocol.data);
			if (this.resetAttemptsIfExceeded()) {
				this.setLabelStatus(statusLabel, true);
			}
		}
		else if (this.incrementAttemptAndCheck()) {
			this.setLabelStatus(statusLabel, false);
		}
	}

	static {
		AlarmTablePanel.alarmHistoryLength = 30;
	}
}
