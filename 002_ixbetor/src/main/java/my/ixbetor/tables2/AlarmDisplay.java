package my.ixbetor.tables2;

import my.ixbetor.ErrorPopup;
import my.ixbetor.UnitSession;
import my.ixbetor.alarm.AlarmStatus;
import my.ixbetor.drive.config.ChannelRecord;
import my.ixbetor.drive.config.DeviceTable;
import my.ixbetor.drive.config.Section2;
import my.ixbetor.drive.config.V19Config;
import my.ixbetor.mag_v19.config.DeviceConfig2;
import my.ixbetor.history.ReportPrinter;

/**
 * Session of the product-code-10 units of the MV14 family (isTypeTen). It keeps the data blocks,
 * tables and polling of ReportPrinter, the product-code-7 session of the same family, and is the
 * owner that the tables2 renderers, models and the editors read through (AlarmDisplay) casts.
 * The lockout history tells the two apart by product code: code 10 is read as an AlarmDisplay,
 * any other code as a ReportPrinter.
 */
public class AlarmDisplay extends ReportPrinter {
	/**
	 * The alarm history ring of 100 records. Its records are the same objects as alarmArray's, so
	 * the poll, which parses each reply into the alarmArray slot, fills them. Row r of a table shows
	 * record (100 + head - r - 1) % 100.
	 */
	public final AlarmStatus[] alarmHistory = new AlarmStatus[100];

	/** The same reporter as errorLog, under the name the tables2 renderers use. */
	public final ErrorPopup errorLogger = errorLog;

	public AlarmDisplay() {
		super();
		this.productCode = 10;
		shareAlarmHistory();
	}

	/** Copy constructor used once the unit is identified as a product-code-10 unit. */
	public AlarmDisplay(final UnitSession session) {
		super(session);
		this.productCode = 10;
		shareAlarmHistory();
	}

	/** Fills the ring with alarm records (code limit 255) and puts the same records in alarmArray. */
	private void shareAlarmHistory() {
		for (int j = 0; j < alarmHistory.length; j++) {
			alarmHistory[j] = new AlarmStatus(255);
			alarmArray[j] = alarmHistory[j];
		}
	}

	/**
	 * Number of units (compressor circuits) the history records are counted against: a record
	 * is reported only for unit numbers 1 to this value.
	 */
	public int getUnitType() {
		return getSettingsObject().slot004;
	}

	/**
	 * True for a plant manager (CPM) unit: a machine type (byte 68) that none of the circuit
	 * layouts handles, so its status tables are the CPM ones and its lockout records hold device
	 * frames (the info layout of the alarm frames) instead of circuit frames.
	 */
	public boolean applyUpdatedValues() {
		switch (deviceSettings.flagI) {
		case -99: case -98: case -96: case -95: case -56: case 106: case 109: case 118: case 119: case 120: case 122: case 125:
			return false;
		default:
			return true;
		}
	}

	/*
	 * Debug switches of the RO, SI and AO table models: while the session's debugMode is on, the
	 * models print each edit and the table contents.
	 */

	public static boolean debugRelayOutputEdits(final ReportPrinter session) {
		return session.debugMode;
	}

	public static boolean debugRelayOutputData(final ReportPrinter session) {
		return session.debugMode;
	}

	public static boolean debugRelayStatusEdits(final ReportPrinter session) {
		return session.debugMode;
	}

	public static boolean debugRelayStatusData(final ReportPrinter session) {
		return session.debugMode;
	}

	public static boolean debugSensorInputEdits(final ReportPrinter session) {
		return session.debugMode;
	}

	public static boolean debugSensorInputData(final ReportPrinter session) {
		return session.debugMode;
	}

	public static boolean debugSensorStatusEdits(final ReportPrinter session) {
		return session.debugMode;
	}

	public static boolean debugSensorStatusData(final ReportPrinter session) {
		return session.debugMode;
	}

	public static boolean debugAnalogOutputEdits(final ReportPrinter session) {
		return session.debugMode;
	}

	public static boolean debugAnalogOutputData(final ReportPrinter session) {
		return session.debugMode;
	}

	/**
	 * Writes one line about a lockout selection of a scanned unit to standard output, in the form
	 * of the other V19 extended-lockout messages.
	 */
	public static void logLockoutEvent(final ReportPrinter session, final String what, final int alarmIndex,
			final int slotIndex) {
		System.out.println(String.format("V19_EXT_LOCKOUT[%s] alarmIndex=%d slot=%d name=\"%s\"", what, alarmIndex,
				slotIndex, session.getSubtitle(alarmIndex)));
	}

	/*
	 * The V19 records the Modbus point editors (EditorDialog, RegisterEditorDialog,
	 * AO_DPRV_CONTROL) edit: relay outputs (class 3, 140 bytes), analog outputs (class 4, 135
	 * bytes) and sensor inputs (class 5, 131 bytes). Each is read from the unit when an editor
	 * opens, so the editor starts from what the unit holds. The RS-485 device table names the
	 * devices (20) whose registers the points use.
	 */
	private final DeviceTable statusTable = newDeviceTable();

	private static DeviceTable newDeviceTable() {
		DeviceTable table = new DeviceTable();
		for (int i = 0; i < table.sections.length; i++) {
			table.sections[i] = new Section2(table);
		}
		return table;
	}

	public DeviceTable getStatusTable() {
		return statusTable;
	}

	/** Sensor input index as its V19 record; a failed read leaves the record empty. */
	public ChannelRecord getSignal2(final int index) {
		final ChannelRecord record = new ChannelRecord();
		final byte[] data = readRecord(5, index, ChannelRecord.RECORD_SIZE);
		if (data != null) {
			record.unpack(data);
		}
		return record;
	}

	/** Relay output index as its V19 record. */
	public DeviceConfig2 getCircuit(final int index) {
		final DeviceConfig2 record = new DeviceConfig2();
		final byte[] data = readRecord(3, index, 140);
		if (data != null) {
			record.fromBytes(data);
		}
		return record;
	}

	/** Analog output index as its V19 record. */
	public V19Config getAnalogOutput2(final int index) {
		final V19Config record = new V19Config();
		final byte[] data = readRecord(4, index, 135);
		if (data != null) {
			record.fromBytes(data);
		}
		return record;
	}

	private byte[] readRecord(final int dataClass, final int index, final int size) {
		if (protocol != null && protocol.transmitMessage(getState(), (byte) 1, (byte) dataClass, (byte) (index + 1), (byte) 1, 9999)
				&& protocol.data != null && protocol.data.length >= size) {
			return java.util.Arrays.copyOf(protocol.data, size);
		}
		return null;
	}
}
