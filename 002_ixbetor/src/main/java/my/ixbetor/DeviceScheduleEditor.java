/*
 * Talks to one controller over the shared protocol link and shows its data in Swing tables. Each
 * read sends a kind code, a 1-based first record and a record count, and the reply in
 * protocol.data is cut into fixed-size slices, each parsed into one element of a per-record array,
 * 10 or 12 records per request; edits are queued with addChangeRequest rather than sent at once.
 * refreshDisplay reads the machine block whose counts size those arrays, so it has to run before
 * the polling methods (updateLabel, refreshStatus, resetTables) and the table builders, which
 * index the arrays directly. Table builders such as applyRecords, writeRecords and compareRecords
 * create models, editors and row labels, and their paired fill methods then write values into the
 * same rows, so both sides must agree on row counts. saveToFile sends the raw configuration blocks
 * from a file in one fixed order and loadFile saves them the same way, while readLines rebuilds
 * the history samples from a text export.
 */
package my.ixbetor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.AuthEntry;
import my.ixbetor.codec.BlockWriter;
import my.ixbetor.codec.ChannelMessage;
import my.ixbetor.codec.Clock;
import my.ixbetor.codec.ConfigData;
import my.ixbetor.codec.ControlHandle;
import my.ixbetor.codec.DeviceCounts;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.codec.HomeConfig;
import my.ixbetor.codec.OperatingSchedule;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.ProfileBlock;
import my.ixbetor.codec.RtcClock;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec.Setpoint;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.codec2.CircuitRam;
import my.ixbetor.connection.MessageTransmitter;
import my.ixbetor.editors.AnalogOutputCellEditor;
import my.ixbetor.editors.AnalogOutputCellEditor2;
import my.ixbetor.editors.ComboCellEditor;
import my.ixbetor.editors.NameCellEditor;
import my.ixbetor.editors.ResetCellEditor;
import my.ixbetor.editors.ScheduleTimeEditor;
import my.ixbetor.editors.SensorCellEditor;
import my.ixbetor.editors.SensorCellEditor2;
import my.ixbetor.editors.SensorOffsetEditor;
import my.ixbetor.editors.SensorTypeEditor;
import my.ixbetor.editors.SetpointCellEditor;
import my.ixbetor.editors.SetpointTimeEditor;
import my.ixbetor.format.events.Cursor2;
import my.ixbetor.blocks.NameBlock25;
import my.ixbetor.exvdata.FixedRecord;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.packet.AlarmRecord;
import my.ixbetor.packet.ConfigBlock;
import my.ixbetor.packet.ConfigBlock2;
import my.ixbetor.packet.DateRecord;
import my.ixbetor.packet.FlagRecord;
import my.ixbetor.packet.Header;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.MediumPacket;
import my.ixbetor.packet.Message;
import my.ixbetor.packet.SensorReading;
import my.ixbetor.packet.ShortRecord;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.packet.Snapshot;
import my.ixbetor.packet.StatusBlock;
import my.ixbetor.packet.StatusBlockB;
import my.ixbetor.packet.StatusFrame;
import my.ixbetor.packet.UnitState;

public final class DeviceScheduleEditor extends UnitSession {
   
	/**
	 * Record counts and alarm settings decoded from the 48-byte machine block in refreshDisplay.
	 * loopCount, sensorCount and analogOutputCount bound every grouped read loop in the class, and
	 * readLines overwrites loopCount and sensorCount from a history file.
	 */
	private DeviceCounts alarmConfig = new DeviceCounts();
	/**
	 * One record per sensor input, sized from alarmConfig.sensorCount in refreshDisplay or from
	 * the history file in readLines; each record's inputType decides how that sensor is parsed,
	 * labelled and plotted everywhere in the class.
	 */
	private SensorRecord[] sensors;
	/**
	 * History samples, one per slot. ampSlotCount is static, so it already holds 144 when this
	 * instance initializer runs even though it is declared further down. The array starts with
	 * null entries, and applyFlag allocates any that are missing.
	 */
	private StatusBlockB[] ampSlots = new StatusBlockB[ampSlotCount];
	/**
	 * Per-loop run statistics, 28 bytes each, read with kind code 25 and shown in the status table
	 * by applyRecordsFlagged.
	 */
	private SensorReading[] runStats;
	/**
	 * Per-sensor statistics, 28 bytes each, read with kind code 29; the boolean passed to parse
	 * depends on the sensor's inputType.
	 */
	private ConfigBlock2[] sensorInfos;
	/**
	 * Per-analog-output statistics, 20 bytes each, read with kind code 27 and shown by
	 * writeRecordsFlagged.
	 */
	private Measurement[] aoRecords;
	/**
	 * Sixty 2-byte values read with kind code 49 and indexed like labelSlots, so entry i holds the
	 * live value of setpoint i.
	 */
	private ShortValue[] analogInputs;
	/**
	 * Ring buffer of alarm entries, 16 bytes each, read with kind code 33; eventLog.flagE and
	 * flagF mark its tail and head. The entries are created only by the one-argument constructor.
	 */
	private AlarmRecord[] alarmRecords = new AlarmRecord[alarmBufferSize];
	/**
	 * Per-loop state, 4 bytes each, read with kind code 24; headerA indexes the on/off labels and
	 * headerC the auto/manual labels in the relay tables, and isReady edits both.
	 */
	private Header[] loopStatus;
	/**
	 * Per-sensor live reading, 2 bytes each, read with kind code 28 and sized by sensorCount; code
	 * feeds the on/off labels and value feeds the numeric readings.
	 */
	private FlagRecord[] compressorStates;
	/**
	 * Per-analog-output live value, 6 bytes each, read with kind code 26; firstPoint and firstFlag
	 * feed the analog output tables and the graph.
	 */
	private ShortRecord[] analogValues;
	/**
	 * Parsed from the code-23 reply when deviceSettings.flagI is not 40, 0 or 106, and always by
	 * resetTables.
	 */
	private StatusBlock capacityStatus = new StatusBlock();
	/**
	 * Parsed from the code-23 reply when deviceSettings.flagI is 40; its channels, zones and
	 * settings fill the home tables.
	 */
	private ConfigBlock configBlock = new ConfigBlock();
	/**
	 * Parsed from the code-23 reply when deviceSettings.flagI is 0 or 106; it drives the capacity
	 * and circuit tables and the writes queued by isReady.
	 */
	MediumPacket loopConfig = new MediumPacket();
	/**
	 * Number of alarm slots. Reading them 10 per request takes 4 requests of 10, 10, 10 and 2
	 * entries, starting at records 1, 11, 21 and 31.
	 */
	private static int alarmBufferSize = 32;
	/**
	 * Number of history samples kept in ampSlots and in the graph columns; the newest live sample
	 * always goes to index ampSlotCount - 1.
	 */
	private static int ampSlotCount = 144;
	private WindowPlacer windowPlacer = new WindowPlacer();
    private DeviceInfo[] compressors;
    private AnalogOutput[] analogOutputs;

    /**
     * When true, rows whose name starts with a spare prefix are shrunk to 1 pixel high as the
     * tables are built; set by setLocked and by the one-argument constructor.
     */
    private boolean hideSpareRows = false;
    /**
     * Used as the relay-output record count in saveToFile and loadFile, as the upper limit on a
     * valid lead compressor index in updateCapacityTable, and returned by getCountG.
     */
    private static int bytesPerRecord = 32;

      /**
       * Used as the sensor-input record count in saveToFile and loadFile, as the upper bound on a
       * circuit's sensor index in updateCircuitTable, and returned by getSensorCount.
       */
      private static int circuitLimit = 32;

      /**
       * Error reporter; every popup in this class is preceded by an isDuplicate check on a fixed
       * key.
       */
      private ErrorPopup logger = new ErrorPopup(MainFrame.getExceptionPopups());
  /**
   * Filled from configuration block 2 when flagI is not 0, 40 or 106; for flagI 100 its slots
   * choose the table layout, the lead compressor and the heat type shown.
   */
  private my.ixbetor.codec.ConfigBlock appInfo = new my.ixbetor.codec.ConfigBlock();
  /**
   * Sixty setpoint records, 48 bytes each, read with kind code 6; their state and minAuthLevel
   * decide which rows the setpoint tables show.
   */
  private Setpoint[] labelSlots;
  /**
   * Analog output record count used only by the file transfers: one request of 4 records.
   */
  private static int aoCount = 4;
  /**
   * Setpoint count for the file transfers and for alarm codes: codes 60 to 119 name a setpoint.
   */
  private static int setpointCount = 60;
    /**
     * Decoded from the 224-byte configuration block when flagI is 40; its zones, timers and mode
     * decide which home tables exist and how many rows each has.
     */
    private HomeConfig homeConfig = new HomeConfig();
    /**
     * Top table of the status view that getScrollPane stacks above the others.
     */
    private ColoredTable bufferA = new ColoredTable();
    /**
     * Zone table when flagI is 40, otherwise the circuit table built by initCircuitTable.
     */
    private ColoredTable bufferC = new ColoredTable();
    /**
     * Timer table when flagI is 40, filled by updateCompressorTable.
     */
    private ColoredTable bufferB = new ColoredTable();
    /**
     * Single well-pump row, built only when flagI is 40 and homeConfig.mode is not -1.
     */
    private ColoredTable bufferD = new ColoredTable();
    /**
     * Checksum block record count: 23 records of 2 bytes, 46 bytes in all.
     */
    private static int checksumCount = 23;
    /**
     * Filled from configuration block 2 when flagI is 0 or 106. slot000 is the number of circuit
     * rows, slot001 a loop index that isReady switches on, and channels hold each circuit's sensor
     * index.
     */
    private my.ixbetor.codec.ConfigBlock circuitConfig = new my.ixbetor.codec.ConfigBlock();
    /**
     * Fifteen password entries of 16 bytes, read by refreshSettings; applyText picks the
     * authentication level from them.
     */
    private AuthEntry[] authEntries;
	/**
	 * Filled by readLines from the stop-code line: kind 0 values go here by pair position, kinds 2
	 * and 3 go to scratchValues and kind 1 to modes, those two packed from index 0.
	 */
	private int[] scratchIndexes;
	private int[] scratchValues;
	private int[] modes;
	/**
	 * Screen size captured once at construction; applyRecordPair switches to a smaller font and
	 * row height when the width is 800 pixels or less.
	 */
	private Dimension screenSize = new Dimension(Toolkit.getDefaultToolkit().getScreenSize());
	private Font displayFont = new Font("Tahoma", 0, 11);
	private ConfigData layoutInfo;
  /**
   * Schedule whose on and off times getTableB returns.
   */
  private OperatingSchedule auxSettings = new OperatingSchedule();
  /**
   * Holiday months and days, read from block 12 by refreshDisplay and applyStatusCode; getTableC
   * returns them.
   */
  private BlockWriter chillerTables = new BlockWriter();
  /**
   * Operating schedule read from block 15; getTableA and writeRecordPair show its on and off
   * times.
   */
  private OperatingSchedule alarmTables = new OperatingSchedule();
  /**
   * Help record count for the file transfers, moved 4 records per request: 16 requests.
   */
  private static int helpCount = 64;
  /**
   * Number of circuits in loopConfig that isReady checks and edits.
   */
  private static int channelCount = 4;
  /**
   * RTC settings parsed from block 11 in refreshDisplay.
   */
  private RtcClock rtcSettings = new RtcClock();
  /**
   * Parsed from the end block, kind code 21, in refreshDisplay.
   */
  private Clock endRecord = new Clock();
  private UnitState historyLog = new UnitState();

	/**
	 * Polls the device and reports the link state on statusLabel after each reply: a successful
	 * read followed by a true resetAttemptsIfExceeded sets the label with true, and a failed read
	 * followed by a true incrementAttemptAndCheck sets it with false. Statistics and alarm blocks
	 * are reread only when the device clock minute has changed or connected is set; the history
	 * index, clock, loop states, sensor readings, analog values, sensor records and the code-23
	 * block are read on every call. Every per-record array must already be sized by
	 * refreshDisplay.
	 */
	@Override
	public final void updateLabel(JLabel statusLabel)
	{
		int groupStart;
		int addressByte;
		int groupEntryCount;
		byte[] chunk;
		// subState holds the minute of the last full read, so this block runs at most once per
		// device minute, unless connected was set by a queued write such as setRange.
		if (modemLink.minute != subState || connected)
		{
			// Cleared at once, so one forced refresh is done per write and not on every later
			// poll.
			connected = false;
			Runtime runtime = Runtime.getRuntime();
			// Asks the JVM for a garbage collection before the long series of requests and
			// allocations.
			runtime.gc();
			subState = modemLink.minute;
			// When testing is set the loop run statistics are not reread.
			if (!testing)
			{
				// Ceiling division gives the request count: with 30 loops, (30 + 11) / 12 = 3
				// requests carrying 12, 12 and 6 records, starting at records 1, 13 and 25.
				for (groupStart = 0; groupStart < (alarmConfig.loopCount + 12 - 1) / 12; ++groupStart)
				{
					// Every group is full except possibly the last, which takes the remainder.
					if ((groupStart + 1) * 12 <= alarmConfig.loopCount)
					{
						groupEntryCount = 12;
					}
					else
					{
						groupEntryCount = alarmConfig.loopCount - groupStart * 12;
					}

					// After the state come: 1, used in this class for every request that fetches
					// data (2 sends data), the kind code 25, then the 1-based first record and the
					// record count.
					if (protocol.transmitMessage(getState(), (byte) 1, (byte) 25,
							(byte) (groupStart * 12 + 1), (byte) groupEntryCount, 0))
					{
						chunk = new byte[28];
						for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
						{
							// Record addressByte of the group lies at addressByte * 28 in the
							// reply; a reply shorter than groupEntryCount * 28 bytes makes
							// arraycopy throw.
							System.arraycopy(protocol.data, addressByte * 28, chunk, 0,	28);
							runStats[groupStart * 12 + addressByte]
									.parse(chunk);
						}

						if (resetAttemptsIfExceeded())
						{
							setLabelStatus(statusLabel, true);
						}
					}
					else if (incrementAttemptAndCheck())
					{
						setLabelStatus(statusLabel, false);
					}
				}
			}

			for (groupStart = 0; groupStart < (alarmConfig.sensorCount + 10 - 1) / 10; ++groupStart)
			{
				if ((groupStart + 1) * 10 <= alarmConfig.sensorCount)
				{
					groupEntryCount = 10;
				}
				else
				{
					groupEntryCount = alarmConfig.sensorCount - groupStart * 10;
				}

				if (protocol.transmitMessage(getState(), (byte) 1, (byte) 29, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
				{
					chunk = new byte[28];
					for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
					{
						System.arraycopy(protocol.data, addressByte * 28, chunk, 0, 28);
						// Types 12, 18 and 70 are the ones applyEntry and writeRecords treat as
						// on/off inputs; they parse with false and every other type with true.
						if (sensors[groupStart * 10 + addressByte].inputType == 12
								|| sensors[groupStart * 10 + addressByte].inputType == 18
								|| sensors[groupStart * 10 + addressByte].inputType == 70)
						{
							sensorInfos[groupStart * 10 + addressByte].parse(chunk, false);
						}
						else
						{
							sensorInfos[groupStart * 10 + addressByte].parse(chunk, true);
						}
					}

					if (resetAttemptsIfExceeded())
					{
						setLabelStatus(statusLabel, true);
					}
				}
				else if (incrementAttemptAndCheck())
				{
					setLabelStatus(statusLabel, false);
				}
			}

			for (groupStart = 0; groupStart < (alarmConfig.analogOutputCount + 10 - 1) / 10; ++groupStart)
			{
				if ((groupStart + 1) * 10 <= alarmConfig.analogOutputCount)
				{
					groupEntryCount = 10;
				}
				else
				{
					groupEntryCount = alarmConfig.analogOutputCount - groupStart * 10;
				}

				if (protocol.transmitMessage(getState(), (byte) 1, (byte) 27, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
				{
					chunk = new byte[20];
					for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
					{
						System.arraycopy(protocol.data,	addressByte * 20, chunk, 0, 20);
						aoRecords[groupStart * 10 + addressByte].parse(chunk);
					}

					if (resetAttemptsIfExceeded())
					{
						setLabelStatus(statusLabel, true);
					}
				}
				else if (incrementAttemptAndCheck())
				{
					setLabelStatus(statusLabel, false);
				}
			}

			// Setpoint values are a fixed 60, so this makes six requests of exactly 10, starting
			// at records 1, 11, 21, 31, 41 and 51.
			for (groupStart = 0; groupStart < 6; ++groupStart)
			{
				if ((groupStart + 1) * 10 <= 60)
				{
					groupEntryCount = 10;
				}
				else
				{
					groupEntryCount = 60 - groupStart * 10;
				}

				if (protocol.transmitMessage(getState(), (byte) 1, (byte) 49, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
				{
					// Each setpoint value is 2 bytes.
					chunk = new byte[2];
					for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
					{
						System.arraycopy(protocol.data,	addressByte * 2, chunk, 0, 2);
						analogInputs[groupStart * 10 + addressByte].parse(chunk);
					}

					if (resetAttemptsIfExceeded())
					{
						setLabelStatus(statusLabel, true);
					}
				}
				else if (incrementAttemptAndCheck())
				{
					setLabelStatus(statusLabel, false);
				}
			}

			// With alarmBufferSize 32 this makes 4 requests of 10, 10, 10 and 2 alarm entries.
			for (groupStart = 0; groupStart < (alarmBufferSize + 10 - 1) / 10; ++groupStart)
			{
				if ((groupStart + 1) * 10 <= alarmBufferSize)
				{
					groupEntryCount = 10;
				}
				else
				{
					groupEntryCount = alarmBufferSize - groupStart * 10;
				}

				if (protocol.transmitMessage(getState(), (byte) 1, (byte) 33, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
				{
					chunk = new byte[16];
					for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
					{
						System.arraycopy(protocol.data,	addressByte * 16, chunk, 0, 16);
						alarmRecords[groupStart * 10 + addressByte].fromBytes(chunk);
					}

					if (resetAttemptsIfExceeded())
					{
						setLabelStatus(statusLabel, true);
					}
				}
				else if (incrementAttemptAndCheck())
				{
					setLabelStatus(statusLabel, false);
				}
			}
		}

		// While faultActive is set the alarm buffer is reread on every poll, even when the minute
		// has not changed.
		if (faultActive)
		{
			for (groupStart = 0; groupStart < (alarmBufferSize + 10 - 1) / 10; ++groupStart)
			{
				if ((groupStart + 1) * 10 <= alarmBufferSize)
				{
					groupEntryCount = 10;
				}
				else
				{
					groupEntryCount = alarmBufferSize - groupStart * 10;
				}

				if (protocol.transmitMessage(getState(), (byte) 1, (byte) 33, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
				{
					chunk = new byte[16];
					for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
					{
						System.arraycopy(protocol.data,	addressByte * 16, chunk, 0, 16);
						alarmRecords[groupStart * 10 + addressByte].fromBytes(chunk);
					}

					if (resetAttemptsIfExceeded())
					{
						setLabelStatus(statusLabel, true);
					}
				}
				else if (incrementAttemptAndCheck())
				{
					setLabelStatus(statusLabel, false);
				}
			}
		}

		// Kind code 38 returns the history index into eventLog; when its head or tail differs from
		// the copies kept in valueG and valueH, the alarm buffer is read again.
		if (protocol.transmitMessage(getState(), (byte) 1, (byte) 38, (byte) 1, (byte) 1, 0))
		{
			eventLog.fromBytes(protocol.data);
			if (eventLog.valueG != eventLog.flagE
					|| eventLog.valueH != eventLog.flagF)
			{
				for (groupStart = 0; groupStart < (alarmBufferSize + 10 - 1) / 10; ++groupStart)
				{
					if ((groupStart + 1) * 10 <= alarmBufferSize)
					{
						groupEntryCount = 10;
					}
					else
					{
						groupEntryCount = alarmBufferSize - groupStart * 10;
					}

					if (protocol.transmitMessage(getState(), (byte) 1, (byte) 33, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
					{
						// Each alarm entry is taken as 16 bytes, the same step as the other
						// alarm-buffer reads in this class.
						chunk = new byte[16];
						for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
						{
							System.arraycopy(protocol.data,	addressByte * 16, chunk, 0, 16);
							alarmRecords[groupStart * 10 + addressByte].fromBytes(chunk);
						}

						if (resetAttemptsIfExceeded())
						{
							setLabelStatus(statusLabel, true);
						}
					}
					else if (incrementAttemptAndCheck())
					{
						setLabelStatus(statusLabel, false);
					}
				}

				// Keeping the new head and tail stops later polls from rereading the alarms until
				// the device index moves again.
				eventLog.valueG = eventLog.flagE;
				eventLog.valueH = eventLog.flagF;
			}

			if (resetAttemptsIfExceeded())
			{
				setLabelStatus(statusLabel, true);
			}
		}
		else if (incrementAttemptAndCheck())
		{
			setLabelStatus(statusLabel, false);
		}

		// 0x23 = 35: RTC 시간 읽기
		if (protocol.transmitMessage(getState(), (byte) 1, (byte) 35, (byte) 1, (byte) 1, 0))
		{
			// The device clock parsed here supplies the minute compared with subState at the start
			// of the next call.
			modemLink.parse(protocol.data);
			if (resetAttemptsIfExceeded())
			{
				setLabelStatus(statusLabel, true);
			}
		}
		else if (incrementAttemptAndCheck())
		{
			setLabelStatus(statusLabel, false);
		}

		for (groupStart = 0; groupStart < (alarmConfig.loopCount + 12 - 1) / 12; ++groupStart)
		{
			if ((groupStart + 1) * 12 <= alarmConfig.loopCount)
			{
				groupEntryCount = 12;
			}
			else
			{
				groupEntryCount = alarmConfig.loopCount - groupStart * 12;
			}

			if (protocol.transmitMessage(getState(), (byte) 1, (byte) 24, (byte) (groupStart * 12 + 1), (byte) groupEntryCount, 0))
			{
				chunk = new byte[4];
				for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
				{
					System.arraycopy(protocol.data,	addressByte * 4, chunk, 0, 4);
					loopStatus[groupStart * 12 + addressByte].parse(chunk);
				}

				if (resetAttemptsIfExceeded())
				{
					setLabelStatus(statusLabel, true);
				}
			}
			else if (incrementAttemptAndCheck())
			{
				setLabelStatus(statusLabel, false);
			}
		}

		for (groupStart = 0; groupStart < (alarmConfig.sensorCount + 10 - 1) / 10; ++groupStart)
		{
			if ((groupStart + 1) * 10 <= alarmConfig.sensorCount)
			{
				groupEntryCount = 10;
			}
			else
			{
				groupEntryCount = alarmConfig.sensorCount - groupStart * 10;
			}

			if (protocol.transmitMessage(getState(), (byte) 1, (byte) 28, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
			{
				chunk = new byte[2];
				for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
				{
					System.arraycopy(protocol.data,	addressByte * 2, chunk, 0, 2);
					if (sensors[groupStart * 10 + addressByte].inputType == 12
							|| sensors[groupStart * 10 + addressByte].inputType == 18
							|| sensors[groupStart * 10 + addressByte].inputType == 70)
					{
						compressorStates[groupStart * 10 + addressByte].parse(chunk, false);
					}
					else
					{
						compressorStates[groupStart * 10 + addressByte].parse(chunk, true);
					}
				}

				if (resetAttemptsIfExceeded())
				{
					setLabelStatus(statusLabel, true);
				}
			}
			else if (incrementAttemptAndCheck())
			{
				setLabelStatus(statusLabel, false);
			}
		}

		for (groupStart = 0; groupStart < (alarmConfig.analogOutputCount + 10 - 1) / 10; ++groupStart)
		{
			if ((groupStart + 1) * 10 <= alarmConfig.analogOutputCount)
			{
				groupEntryCount = 10;
			}
			else
			{
				groupEntryCount = alarmConfig.analogOutputCount - groupStart * 10;
			}

			if (protocol.transmitMessage(getState(), (byte) 1, (byte) 26, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
			{
				chunk = new byte[6];
				for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
				{
					System.arraycopy(protocol.data,	addressByte * 6, chunk, 0, 6);
					analogValues[groupStart * 10 + addressByte].fromBytes(chunk);
				}

				if (resetAttemptsIfExceeded())
				{
					setLabelStatus(statusLabel, true);
				}
			}
			else if (incrementAttemptAndCheck())
			{
				setLabelStatus(statusLabel, false);
			}
		}

		for (groupStart = 0; groupStart < (alarmConfig.sensorCount + 10 - 1) / 10; ++groupStart)
		{
			if ((groupStart + 1) * 10 <= alarmConfig.sensorCount)
			{
				groupEntryCount = 10;
			}
			else
			{
				groupEntryCount = alarmConfig.sensorCount - groupStart * 10;
			}

			// 0x05 = 5: SI EEPROM
			if (protocol.transmitMessage(getState(), (byte) 1, (byte) 5, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
			{
				chunk = new byte[32];
				for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
				{
					System.arraycopy(protocol.data,	addressByte * 32, chunk, 0, 32);
					sensors[groupStart * 10 + addressByte].unpack(chunk);
				}

				if (resetAttemptsIfExceeded())
				{
					setLabelStatus(statusLabel, true);
				}
			}
			else if (incrementAttemptAndCheck())
			{
				setLabelStatus(statusLabel, false);
			}
		}

		// Which object parses the code-23 reply depends on deviceSettings.flagI: 40 fills
		// configBlock, 0 and 106 fill loopConfig, and any other value fills capacityStatus.
		switch (deviceSettings.flagI)
		{
		case 40:
			// 0x17 = 23
			if (protocol.transmitMessage(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0))
			{
				configBlock.parse(protocol.data);
				if (resetAttemptsIfExceeded())
				{
					setLabelStatus(statusLabel, true);
					// The switch is the last step, so these returns only end the method a little
					// early.
					return;
				}
			}
			else if (incrementAttemptAndCheck())
			{
				setLabelStatus(statusLabel, false);
				return;
			}
			break;

		case 0:
		case 106:
			// 0x17 = 23
			if (protocol.transmitMessage(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0))
			{
				loopConfig.decode(protocol.data);
				if (resetAttemptsIfExceeded())
				{
					setLabelStatus(statusLabel, true);
					return;
				}
			}
			else if (incrementAttemptAndCheck())
			{
				setLabelStatus(statusLabel, false);
				return;
			}
			break;

		default:
			if (protocol.transmitMessage(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0))
			{
				capacityStatus.parse(protocol.data);
				if (resetAttemptsIfExceeded())
				{
					setLabelStatus(statusLabel, true);
					return;
				}
			}
			else if (incrementAttemptAndCheck())
			{
				setLabelStatus(statusLabel, false);
			}
			break;
		}
	}

	/**
	 * Reads the same blocks as updateLabel once while a progress dialog names each stage; failed
	 * requests are skipped silently, leaving the previous record contents, and no attempt counting
	 * is done. The dialog maximum is 12 steps. With the minute-change block taken, progressValue
	 * reaches 5 before the clock read and the bar ends at 10; without it the steps run from 0 to
	 * 5.
	 */
	@Override
	public final void refreshStatus()
	{
		int groupStart;
		int addressByte;
		int groupEntryCount;
		byte[] chunk;
		ProgressDialog progressDialog;
		int progressValue = 0;
		(progressDialog = new ProgressDialog()).setProgressMaximum(12);
		progressDialog.setTitle("Retrieving Data");
		progressDialog.setVisible(true);

		progressDialog.setLocation(windowPlacer.centeredPosition(progressDialog.getWidth(),
						progressDialog.getHeight()));
		// Same minute-change test as updateLabel: the statistics, alarms and history index are
		// reread only when the device minute moved or connected forces it.
		if (modemLink.minute != subState || connected)
		{
			connected = false;
			Runtime runtime = Runtime.getRuntime();
			// Runtime : 자바 프로그램이 VM과 상호 작용 할 수 있게 하는 클래스
			runtime.gc();
			subState = modemLink.minute;
			progressDialog.setStatus("RO Ram info");

			// 장비에 연결된 sensor의 수(ro)만큼 한 번에 12개씩 정보를 가져온다.
			for (groupStart = 0; groupStart < (alarmConfig.loopCount + 12 - 1) / 12; ++groupStart)
			{
				if ((groupStart + 1) * 12 <= alarmConfig.loopCount)
					groupEntryCount = 12;
				else
					// 센서 개수 차이만큼 배치(batch) 개수를 줄여서
					groupEntryCount = alarmConfig.loopCount - groupStart * 12;

				// 0x19 = 25
				if (protocol.transmitMessage(getState(), (byte) 1, (byte) 25, (byte) (groupStart * 12 + 1), (byte) groupEntryCount, 0))
				{
					chunk = new byte[28];
					for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
					{
						System.arraycopy(protocol.data, addressByte * 28, chunk, 0, 28);
						runStats[groupStart * 12 + addressByte].parse(chunk);
					}
				}
			}

			// Inside this block the bar is set to fixed steps 0 to 4 while progressValue counts
			// them, so the later stages continue from 5.
			++progressValue;
			progressDialog.setProgress(0);
			progressDialog.setStatus("SI Ram info");
			for (groupStart = 0; groupStart < (alarmConfig.sensorCount + 10 - 1) / 10; ++groupStart)
			{
				if ((groupStart + 1) * 10 <= alarmConfig.sensorCount)
					groupEntryCount = 10;
				else
					groupEntryCount = alarmConfig.sensorCount - groupStart * 10;

				if (protocol.transmitMessage(getState(), (byte) 1, (byte) 29, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
				{
					chunk = new byte[28];
					for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
					{
						System.arraycopy(protocol.data, addressByte * 28, chunk, 0, 28);
						// sensor types 12, 18 and 70 are parsed with false, all others with true
						if (sensors[groupStart * 10 + addressByte].inputType == 12
								|| sensors[groupStart * 10 + addressByte].inputType == 18
								|| sensors[groupStart * 10 + addressByte].inputType == 70)
						{
							sensorInfos[groupStart * 10 + addressByte].parse(chunk, false);
						}
						else
						{
							sensorInfos[groupStart * 10 + addressByte].parse(chunk, true);
						}
					}
				}
			}

			++progressValue;
			progressDialog.setProgress(1);
			progressDialog.setStatus("AO Ram info");
			for (groupStart = 0; groupStart < (alarmConfig.analogOutputCount + 10 - 1) / 10; ++groupStart)
			{
				if ((groupStart + 1) * 10 <= alarmConfig.analogOutputCount)
				{
					groupEntryCount = 10;
				}
				else
				{
					groupEntryCount = alarmConfig.analogOutputCount - groupStart * 10;
				}

				// 0x1B = 27
				if (protocol.transmitMessage(getState(), (byte) 1, (byte) 27, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
				{
					chunk = new byte[20];
					for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
					{
						System.arraycopy(protocol.data, addressByte * 20, chunk, 0, 20);
						aoRecords[groupStart * 10 + addressByte].parse(chunk);
					}
				}
			}

			++progressValue;
			progressDialog.setProgress(2);
			progressDialog.setStatus("Setpoint Ram info");
			for (groupStart = 0; groupStart < 6; groupStart++)
			{
				if ((groupStart + 1) * 10 <= 60)
				{
					groupEntryCount = 10;
				}
				else
				{
					groupEntryCount = 60 - groupStart * 10;
				}

				if (protocol.transmitMessage(getState(), (byte) 1, (byte) 49, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
				{
					chunk = new byte[2];
					for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
					{
						System.arraycopy(protocol.data, addressByte * 2, chunk, 0, 2);
						analogInputs[groupStart * 10 + addressByte].parse(chunk);
					}
				}
			}

			++progressValue;
			progressDialog.setProgress(3);
			for (groupStart = 0; groupStart < (alarmBufferSize + 10 - 1) / 10; ++groupStart)
			{
				if ((groupStart + 1) * 10 <= alarmBufferSize)
				{
					groupEntryCount = 10;
				}
				else
				{
					groupEntryCount = alarmBufferSize - groupStart * 10;
				}

				if (protocol.transmitMessage(getState(), (byte) 1, (byte) 33, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
				{
					chunk = new byte[16];
					for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
					{
						System.arraycopy(protocol.data, addressByte * 16, chunk, 0, 16);
						alarmRecords[groupStart * 10 + addressByte].fromBytes(chunk);
					}
				}
			}

			++progressValue;
			progressDialog.setProgress(4);
			progressDialog.setStatus("History index Ram");
			// Only the history index is read here; the alarm buffer was already reread in full
			// just above, whatever the index holds.
			if (protocol.transmitMessage(getState(), (byte) 1, (byte) 38, (byte) 1, (byte) 1, 0))
			{
				eventLog.fromBytes(protocol.data);
			}
		}

		progressDialog.setStatus("RTC Ram");
		
		if (protocol.transmitMessage(getState(), (byte) 1, (byte) 35, (byte) 1, (byte) 1, 0))
		{
			modemLink.parse(protocol.data);
		}

		// From here progressValue is both shown and then advanced, so each stage moves the bar one
		// step.
		progressDialog.setProgress(progressValue++);
		progressDialog.setStatus("RO Ram status");

		for (groupStart = 0; groupStart < (alarmConfig.loopCount + 12 - 1) / 12; ++groupStart)
		{
			if ((groupStart + 1) * 12 <= alarmConfig.loopCount)
			{
				groupEntryCount = 12;
			}
			else
			{
				groupEntryCount = alarmConfig.loopCount - groupStart * 12;
			}

			if (protocol.transmitMessage(getState(), (byte) 1, (byte) 24, (byte) (groupStart * 12 + 1), (byte) groupEntryCount, 0))
			{
				chunk = new byte[4];
				for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
				{
					System.arraycopy(protocol.data, addressByte * 4, chunk, 0, 4);
					loopStatus[groupStart * 12 + addressByte].parse(chunk);
				}
			}
		}

		progressDialog.setProgress(progressValue++);
		progressDialog.setStatus("SI Ram status");
		for (groupStart = 0; groupStart < (alarmConfig.sensorCount + 10 - 1) / 10; ++groupStart)
		{
			if ((groupStart + 1) * 10 <= alarmConfig.sensorCount)
			{
				groupEntryCount = 10;
			}
			else
			{
				groupEntryCount = alarmConfig.sensorCount - groupStart * 10;
			}

			if (protocol.transmitMessage(getState(), (byte) 1, (byte) 28, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
			{
				chunk = new byte[2];
				for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
				{
					System.arraycopy(protocol.data, addressByte * 2, chunk, 0, 2);

					if (sensors[groupStart * 10 + addressByte].inputType == 12
							|| sensors[groupStart * 10 + addressByte].inputType == 18
							|| sensors[groupStart * 10 + addressByte].inputType == 70)
					{
						compressorStates[groupStart * 10 + addressByte].parse(chunk, false);
					}
					else
					{
						compressorStates[groupStart * 10 + addressByte].parse(chunk, true);
					}
				}
			}
		}

		progressDialog.setProgress(progressValue++);
		progressDialog.setStatus("AO Ram status");
		for (groupStart = 0; groupStart < (alarmConfig.analogOutputCount + 10 - 1) / 10; ++groupStart)
		{
			if ((groupStart + 1) * 10 <= alarmConfig.analogOutputCount)
			{
				groupEntryCount = 10;
			}
			else
			{
				groupEntryCount = alarmConfig.analogOutputCount - groupStart * 10;
			}

			if (protocol.transmitMessage(getState(), (byte) 1, (byte) 26, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
			{
				chunk = new byte[6];
				for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
				{
					System.arraycopy(protocol.data, addressByte * 6, chunk, 0, 6);
					analogValues[groupStart * 10 + addressByte].fromBytes(chunk);
				}
			}
		}

		progressDialog.setProgress(progressValue++);
		progressDialog.setStatus("SI Eerom");
		for (groupStart = 0; groupStart < (alarmConfig.sensorCount + 10 - 1) / 10; ++groupStart)
		{
			if ((groupStart + 1) * 10 <= alarmConfig.sensorCount)
			{
				groupEntryCount = 10;
			}
			else
			{
				groupEntryCount = alarmConfig.sensorCount - groupStart * 10;
			}

			if (protocol.transmitMessage(getState(), (byte) 1, (byte) 5, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
			{
				chunk = new byte[32];
				for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
				{
					System.arraycopy(protocol.data, addressByte * 32, chunk, 0, 32);
					sensors[groupStart * 10 + addressByte].unpack(chunk);
				}
			}
		}

		progressDialog.setProgress(progressValue++);
		progressDialog.setStatus("Ram");

		// 0x17 = 23
		switch (deviceSettings.flagI)
		{
		// Same choice of parser for the code-23 reply as in updateLabel, chosen by
		// deviceSettings.flagI.
		case 40:
			if (protocol.transmitMessage(getState(), (byte) 1, (byte) 23,
					(byte) 1, (byte) 1, 0))
			{
				configBlock.parse(protocol.data);
			}
			break;

		case 0:
		case 106:
			if (protocol.transmitMessage(getState(), (byte) 1, (byte) 23, (byte) 1,
					(byte) 1, 0))
			{
				loopConfig.decode(protocol.data);
			}
			break;

		default:
			if (protocol.transmitMessage(getState(), (byte) 1, (byte) 23,
					(byte) 1, (byte) 1, 0))
			{
				capacityStatus.parse(protocol.data);
			}
			break;
		}

		progressDialog.setProgress(progressValue);
		// Disposed on the calling thread; applyFlag instead defers its dispose with invokeLater.
		progressDialog.dispose();
	}

	/**
	 * Does nothing for this device; all six flags are ignored.
	 */
	@Override
	public final void applyFlags(boolean first, boolean second, boolean third,
			boolean fourth, boolean fifth, boolean sixth)
	{
	}

	/**
	 * Pulls the stored history samples from the device into ampSlots while a progress dialog
	 * offers a stop button. The history index (kind 38) gives the head in eventLog.flagF, and
	 * sample modeIndex is requested as record ((flagF + modeIndex) mod 144) + 1, one 106-byte
	 * record per request. Once the dialog is no longer showing the loop ends, and every slot from
	 * the stop point on is replaced by an empty StatusBlockB. updateSchedulerB only decides
	 * whether the dialog shows its details.
	 */
	@Override
	public final void applyFlag(Boolean updateSchedulerB)
	{
		ProgressDialog progressDialog = new ProgressDialog();
		boolean localStopRequested = false;
		int i = 0;
		// Missing slots are created first because the pull loop and readLines both parse into
		// existing objects.
		while (i < ampSlots.length)
		{
			if (ampSlots[i] == null)
			{
				ampSlots[i] = new StatusBlockB();
			}

			++i;
		}

		progressDialog
				.setProgressMaximum(ampSlots.length + 1);
		progressDialog.setVisible(true);
		progressDialog.setLocation(500, 400);
		progressDialog.setPreferredSize(new Dimension(300, 400));
		progressDialog.setAlwaysOnTop(true);
		JButton button = progressDialog.getButton();
		progressDialog.setDetailsVisible(updateSchedulerB.booleanValue());
		button.setText("Stop History Pullback");
		// The listener receives the dialog; the loop below stops as soon as the dialog is no
		// longer showing.
		button.addActionListener(new CloseListener(this, progressDialog));
		button.requestFocus();
		int progressValue = 0;
		// If the index read fails, eventLog keeps its previous head and the samples are read from
		// that position.
		if (protocol.transmitMessage(getState(), (byte) 1, (byte) 38, (byte) 1,
						(byte) 1, 9999))
		{
			eventLog.fromBytes(protocol.data);
			++progressValue;
		}

		progressDialog.setStatus("History Ram");
		int modeIndex = 0;

		// history entries are read from the current head, wrapping at ampSlotCount
		while (modeIndex < ampSlots.length + 1 - 1 && !localStopRequested)
		{
			// Example: with flagF 100, modeIndex 0 asks for record 101, and modeIndex 44 wraps to
			// (100 + 44) mod 144 = 0, record 1.
			int index = (eventLog.flagF + modeIndex) % ampSlotCount;

			if (protocol.transmitMessage(getState(), (byte) 1, (byte) 39, (byte) (index + 1),
					(byte) 1, 9999))
			{
				// Each history sample is 106 bytes; the inner loop runs once, for the single
				// record per request.
				byte[] chunk = new byte[106];
				for (int k = 0; k <= 0; ++k)
				{
					System.arraycopy(protocol.data, k * 106, chunk, 0, 106);

					ampSlots[modeIndex + k].parse(chunk);
				}

				progressDialog.setProgress(progressValue++);
			}

			// A failed request leaves that slot unchanged and still advances; a dialog that is no
			// longer showing stops the pull without advancing modeIndex.
			if (progressDialog.isShowing())
			{
				++modeIndex;
			}
			else
			{
				localStopRequested = true;
			}
		}

		// After a stop, the slot at modeIndex and every later one are replaced by fresh objects,
		// so no sample from an earlier pull survives past the stop point.
		while (modeIndex < ampSlots.length)
		{
			int k = 0;
			while (k <= 0)
			{
				if (modeIndex + k < ampSlots.length)
				{
					ampSlots[modeIndex + k] = new StatusBlockB();
				}

				++k;
			}

			++modeIndex;
		}

 		// The dispose is queued on the Swing event thread and skipped when the dialog is already
 		// gone.
 		SwingUtilities.invokeLater(() -> 
                {
                    if (progressDialog.isShowing())
                    {
                        progressDialog.dispose();
                    }

                });
	}

	@Override
	public final Snapshot getEntryQ(int u) {
		// Returns history slot u, 0 to 143; after a stopped pull the later slots hold empty
		// objects.
		return ampSlots[u];
	}


    /**
     * Read the clock, relay states, sensor flags, analog values and the
     * status block from the device.
     */
    @Override
    public final void resetTables() {


        //// read the RTC
        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 35, (byte) 1, (byte) 1, 0)) {
            // Unlike updateLabel, failed reads are ignored and neither the attempt counters nor a
            // status label are touched.
            modemLink.parse(protocol.data);
        }


        //// read the LoopStatusBlocks, 12 per request
        for (int i = 0; i < (alarmConfig.loopCount + 12 - 1) / 12; i++) {
            // Group size is 12 for every full group and the remainder for the last: 14 loops give
            // 12 and then 2.
            int numLoops = (i + 1) * 12 <= alarmConfig.loopCount ? 12 : alarmConfig.loopCount - (i * 12);
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 24, (byte) (i * 12 + 1), (byte) numLoops, 0)) {
                byte[] LOOP_DATA = new byte[4];
                for (int j = 0; j < numLoops; j++) {
                    System.arraycopy(protocol.data, j * 4, LOOP_DATA, 0, 4);
                    loopStatus[i * 12 + j].parse(LOOP_DATA);
                }
            }
        }


        //// read the FlagRecords, 10 per request
        for (int i = 0; i < (alarmConfig.sensorCount + 10 - 1) / 10; i++) {
            // Sensor readings are 2 bytes each, 10 per request.
            int numFlags = (i + 1) * 10 <= alarmConfig.sensorCount ? 10 : alarmConfig.sensorCount - (i * 10);
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 28, (byte) (i * 10 + 1), (byte) numFlags, 0)) {
                byte[] FLAG_DATA = new byte[2];
                for (int j = 0; j < numFlags; j++) {
                    System.arraycopy(protocol.data, j * 2, FLAG_DATA, 0, 2);
                    // On/off sensor types parse with false and the others with true, as in
                    // updateLabel.
                    if (sensors[i * 10 + j].inputType == 12
                            || sensors[i * 10 + j].inputType == 18
                            || sensors[i * 10 + j].inputType == 70) {
                        compressorStates[i * 10 + j].parse(FLAG_DATA, false);
                    } else {
                        compressorStates[i * 10 + j].parse(FLAG_DATA, true);
                    }
                }
            }
        }


        //// read the analog values, 10 per request
        for (int i = 0; i < (alarmConfig.analogOutputCount + 10 - 1) / 10; i++) {
            int numValues = (i + 1) * 10 <= alarmConfig.analogOutputCount ? 10 : alarmConfig.analogOutputCount - (i * 10);
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 26, (byte) (i * 10 + 1), (byte) numValues, 0)) {
                byte[] DATA = new byte[6];
                for (int j = 0; j < numValues; j++) {
                    System.arraycopy(protocol.data, j * 6, DATA, 0, 6);
                    analogValues[i * 10 + j].fromBytes(DATA);
                }
            }
        }


        //// read the status block
        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0)) {
            // The code-23 reply always goes to capacityStatus here, whatever deviceSettings.flagI
            // holds.
            capacityStatus.parse(protocol.data);
        }
    }

    /**
     * Fill the data table with the stored history samples.
     */
    @Override
    public final void applyEntry(GraphPanel dataTable) {
        // The sample interval comes from the history settings read into clockSetter by
        // refreshDisplay.
        dataTable.setInterval(clockSetter.count);

        //// set up the row map and the point labels
        String[] rowTypes = new String[sensors.length];
        // Types 12, 18 and 70 are plotted as on/off rows (DI) and every other type as a numeric
        // row (SI); writeEntry builds the same map.
        for (int i = 0; i < rowTypes.length; i++) {
            if (sensors[i].inputType == 12
                    || sensors[i].inputType == 18
                    || sensors[i].inputType == 70) {
                rowTypes[i] = "DI";
            } else {
                rowTypes[i] = "SI";
            }
        }
        dataTable.rowTypes = rowTypes;
        for (int i = 0; i < ampSlotCount; i++) {
            // Each sample's label is the hour, minute and second stored in its history slot.
            dataTable.setPointLabel(String.format("%02d:%02d:%02d", ampSlots[i].headerA, ampSlots[i].headerB, ampSlots[i].headerC), i);
        }

        //// set up the data tables and plots by channel type
        int roIndex = 0;
        // roIndex counts boolean columns shared by relay outputs and on/off sensors, siIndex
        // counts numeric series shared by analog sensors and analog outputs, so the order of the
        // three loops fixes each channel's column.
        int siIndex = 0;
        int[] rowsMonitored = dataTable.getSelectedRoRows();
        for (int i : rowsMonitored) {
            // selected relay outputs
            if (i < compressors.length) {
                boolean[] DATA = new boolean[ampSlots.length];
                // Relay i is bit i mod 8 of codes[i / 8]: relay 11 tests mask 8 in byte 1.
                short mask = (short) (1 << (i % 8));
                int byteToTest = i / 8;
                for (int j = 0; j < ampSlotCount; j++) {
                    // Adding 256 and taking mod 256 turns the signed byte into 0 to 255, e.g. -128
                    // becomes 128, before the mask test.
                    short theByte = (short) ((ampSlots[j].codes[byteToTest] + 256) % 256);
                    // test the channel's bit in the unsigned byte
                    DATA[j] = (theByte & mask) == mask;
                }
                String name = new String(compressors[i].name);
                // The relay's name labels its boolean column.
                dataTable.channelNames[roIndex] = name;
                dataTable.setColumnFlags(roIndex, DATA);
                ++roIndex;
            }
        }
        int[] rdsMonitored = dataTable.getSelectedDiSiRows();
        for (int i : rdsMonitored) {
            // monitored DIs are sensors; get only sensors, not analog outputs
            if (i < sensors.length) {
                if (rowTypes[i].equals("DI")) {
                    boolean[] DATA = new boolean[ampSlots.length];
                    for (int j = 0; j < ampSlotCount; j++) {
                        // An on/off sensor's history value counts as on when its lowest bit is
                        // set.
                        DATA[j] = (ampSlots[j].values[i] & 1) == 1;
                    }
                    String name = new String(sensors[i].nameChars);
                    dataTable.channelNames[roIndex] = name;
                    dataTable.setColumnFlags(roIndex, DATA);
                    ++roIndex;
                } else {
                    double[] DATA = new double[ampSlots.length];
                    for (int j = 0; j < ampSlotCount; j++) {
                        DATA[j] = 1.0 * ampSlots[j].values[i];
                        // The stored value is an integer with emptyChars[type] implied decimals: a
                        // raw 725 with one decimal plots as 72.5.
                        for (int k = 0; k < DisplayLabels.emptyChars[sensors[i].inputType]; k++) {
                            DATA[j] /= 10.0;
                        }
                    }
                    // Numeric series are named through setSeriesName, boolean columns through
                    // channelNames.
                    dataTable.setColumnData(siIndex, DATA);
                    dataTable.setSeriesName(siIndex, new String(sensors[i].nameChars));
                    ++siIndex;
                }
            }
        }
        int[] rdiosMonitored = dataTable.getSelectedAoRows();
        for (int i : rdiosMonitored) {
            // selected analog outputs
            if (i < analogOutputs.length) {
                double[] DATA = new double[ampSlots.length];
                for (int j = 0; j < ampSlotCount; j++) {
                    // Analog outputs are stored in tenths: 455 plots as 45.5.
                    DATA[j] = 0.1 * ampSlots[j].words[i];
                }
                dataTable.setColumnData(siIndex, DATA);
                dataTable.setSeriesName(siIndex, new String(analogOutputs[i].name));
                ++siIndex;
            }
        }
    }

    /**
     * Write a new sample to all the tables from the device; shift the existing
     * samples and update channels.
     */
    @Override
    public final void writeEntry(GraphPanel dataTable) {
        //// set up the row map; no need for point labels
        String[] rowTypes = new String[sensors.length];
        for (int i = 0; i < rowTypes.length; i++) {
            if (sensors[i].inputType == 12
                    || sensors[i].inputType == 18
                    || sensors[i].inputType == 70) {
                rowTypes[i] = "DI";
            } else {
                rowTypes[i] = "SI";
            }
        }
        dataTable.rowTypes = rowTypes;
        // Existing samples move one place before the newest is written into the last column, index
        // ampSlotCount - 1.
        dataTable.shiftBuffers();
        // The new sample's label is the device clock from the last clock read.
        dataTable.setPointLabel(String.format("%02d:%02d:%02d", modemLink.hour, modemLink.minute, modemLink.second), ampSlotCount - 1);

        //// set up the data tables and plots by channel type
        int roIndex = 0;
        int siIndex = 0;
        int[] rowsMonitored = dataTable.getSelectedRoRows();
        for (int i : rowsMonitored) {
            // selected relay outputs
            if (i < compressors.length) {
                // Reuses the arrays applyEntry stored, so the same rows must still be selected in
                // the same order, or a channel writes into another channel's column.
                boolean[] DATA = dataTable.columnFlags[roIndex];
                // The live relay state comes from loopStatus, where headerA equal to 1 gives true,
                // not from the history bytes.
                DATA[ampSlotCount - 1] = loopStatus[i].headerA == 1;
                String name = String.valueOf(compressors[i].name);
                dataTable.channelNames[roIndex] = name;
                dataTable.setColumnFlags(roIndex, DATA);
                ++roIndex;
            }
        }
        int[] rdsMonitored = dataTable.getSelectedDiSiRows();
        for (int i : rdsMonitored) {
            // monitored DIs are sensors; get only sensors, not analog outputs
            if (i < sensors.length) {
                if (rowTypes[i].equals("DI")) {
                    boolean[] DATA = dataTable.columnFlags[roIndex];
                    // A code of 1 marks the on/off sensor as on.
                    DATA[ampSlotCount - 1] = compressorStates[i].code == 1;
                    String name = String.valueOf(sensors[i].nameChars);
                    dataTable.channelNames[roIndex] = name;
                    dataTable.setColumnFlags(roIndex, DATA);
                    ++roIndex;
                } else {
                    double[] DATA = dataTable.columnData[siIndex];
                    // The live value is scaled down by 10 for each implied decimal, as in
                    // applyEntry.
                    DATA[ampSlotCount - 1] = 1.0 * compressorStates[i].value;
                    for (int k = 0; k < DisplayLabels.emptyChars[sensors[i].inputType]; k++) {
                        DATA[ampSlotCount - 1] = DATA[ampSlotCount - 1] / 10.0;
                    }
                    dataTable.setColumnData(siIndex, DATA);
                    dataTable.setSeriesName(siIndex, String.valueOf(sensors[i].nameChars));
                    ++siIndex;
                }
            }
        }
        int[] rdiosMonitored = dataTable.getSelectedAoRows();
        for (int i : rdiosMonitored) {
            // selected analog outputs
            if (i < analogOutputs.length) {
                double[] DATA = dataTable.columnData[siIndex];
                // Live analog value from analogValues, in tenths.
                DATA[ampSlotCount - 1] = 0.1 * analogValues[i].firstPoint;
                dataTable.setColumnData(siIndex, DATA);
                dataTable.setSeriesName(siIndex, String.valueOf(analogOutputs[i].name));
                ++siIndex;
            }
        }
    }

    /**
     * Change the tables for this data type.
     */
    @Override
    public final void applyRecords(ColoredTable roTable, ColoredTable statusTable) {

        //// prepare the relay-outputs table
        Object[][] rowData = new Object[compressors.length][2];
        // The model takes its column count from the three header names, so the two-cell rows are
        // widened to three.
        DefaultTableModel model = new DefaultTableModel(
                rowData, new String[]{"<HTML><CENTER><BR>RO #</CENTER></HTML>", "<HTML><CENTER>Relay<BR>Outputs</CENTER></HTML>", "<HTML><CENTER><BR>Value</CENTER></HTML>"});
        roTable.setModel(model);
        roTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        roTable.cellRenderer.setAlignment(0, JLabel.LEFT);
        roTable.cellRenderer.setAlignment(1, JLabel.LEFT);
        roTable.cellRenderer.setAlignment(2, JLabel.RIGHT);
        roTable.getColumnModel().getColumn(0).setPreferredWidth(35);
        roTable.getColumnModel().getColumn(1).setPreferredWidth(90);
        roTable.getColumnModel().getColumn(2).setPreferredWidth(35);
        roTable.setDefaultRenderer(roTable.getColumnClass(0), roTable.cellRenderer);
        roTable.setDefaultRenderer(roTable.getColumnClass(1), roTable.cellRenderer);
        roTable.setDefaultRenderer(roTable.getColumnClass(2), roTable.cellRenderer);
        roTable.setRowSelectionAllowed(true);
        roTable.getTableHeader().setReorderingAllowed(false);

        // Row labels: the first 8 rows read 'M- 1' to 'M- 8'; later rows use i / 8 and ((i - 8)
        // mod 8) + 1, so rows 8, 15 and 16 read '1- 1', '1- 8' and '2- 1'.
        for (int i = 0; i < compressors.length; i++) {
            String name;
            if (i < 8) {
                name = String.format("M-%2d", i + 1);
            } else {
                name = String.format("%d-%2d", (i / 8), ((i - 8) % 8) + 1);
            }
            roTable.setValueLater(name, i, 0);
            roTable.setValueLater(String.valueOf(compressors[i].name).trim(), i, 1);
        }
        NameCellEditor rNameEditor = new NameCellEditor(new javax.swing.JTextField("hello"), this);
        roTable.getColumnModel().getColumn(1).setCellEditor(rNameEditor);

        //// prepare the device-status table
        Object[][] statusData = new Object[compressors.length][];
        // Nine columns; the empty rows are padded to that width by the model.
        model = new DefaultTableModel(
                statusData, new String[]{"<HTML><CENTER>Manual<BR>Status</CENTER></HTML>", "<HTML><CENTER><BR>Last On</CENTER></HTML>",
                    "<HTML><CENTER><BR>Last Off</CENTER></HTML>", "<HTML><CENTER>Run<BR>Today</CENTER></HTML>",
                    "<HTML><CENTER>Cycles<BR>Today</CENTER></HTML>", "<HTML><CENTER>Run<BR>Yesterday</CENTER></HTML>",
                    "<HTML><CENTER>Cycles<BR>Yesterday</CENTER></HTML>", "<HTML><CENTER>Total<BR>Run Hrs</CENTER></HTML>",
                    "<HTML><CENTER>Total<BR>Cycles</CENTER></HTML>"});
        statusTable.setModel(model);
        statusTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        statusTable.cellRenderer.highlightColumn = 0;
        statusTable.cellRenderer.setAlignment(0, JLabel.LEFT);
        statusTable.cellRenderer.setAlignment(1, JLabel.RIGHT);
        statusTable.cellRenderer.setAlignment(2, JLabel.RIGHT);
        statusTable.cellRenderer.setAlignment(3, JLabel.RIGHT);
        statusTable.cellRenderer.setAlignment(4, JLabel.CENTER);
        statusTable.cellRenderer.setAlignment(5, JLabel.RIGHT);
        statusTable.cellRenderer.setAlignment(6, JLabel.CENTER);
        statusTable.cellRenderer.setAlignment(7, JLabel.RIGHT);
        statusTable.cellRenderer.setAlignment(8, JLabel.CENTER);
        statusTable.getColumnModel().getColumn(0).setPreferredWidth(60);
        statusTable.getColumnModel().getColumn(1).setPreferredWidth(60);
        statusTable.getColumnModel().getColumn(2).setPreferredWidth(60);
        statusTable.getColumnModel().getColumn(3).setPreferredWidth(60);
        statusTable.getColumnModel().getColumn(4).setPreferredWidth(65);
        statusTable.getColumnModel().getColumn(5).setPreferredWidth(60);
        statusTable.getColumnModel().getColumn(6).setPreferredWidth(65);
        statusTable.getColumnModel().getColumn(7).setPreferredWidth(65);
        statusTable.getColumnModel().getColumn(8).setPreferredWidth(65);
        for (int i = 0; i < statusTable.getColumnCount(); i++) {
            statusTable.setDefaultRenderer(statusTable.getColumnClass(i), statusTable.cellRenderer);
        }

        ComboCellEditor comboEditor = new ComboCellEditor(new JComboBox<>(), this);

        // Manual-status combos exist only when enabled, one per loop, each with the first five
        // auto/manual mode labels.
        if (enabled) {
            statusTable.getColumnModel().getColumn(0).setCellEditor(comboEditor);
            for (int i = 0; i < alarmConfig.loopCount; i++) {
                JComboBox theCombo = new JComboBox<>();
                for (int j = 0; j < 5; j++) {
                    theCombo.addItem(ControlModeTables.autoManualModes[j]);
                }
                comboEditor.registerComboBox(i, theCombo, statusTable);
            }
        }

        // One reset editor serves both total columns, 7 and 8.
        ResetCellEditor rEditor = new ResetCellEditor(new JTextField(), this);
        statusTable.getColumnModel().getColumn(7).setCellEditor(rEditor);
        statusTable.getColumnModel().getColumn(8).setCellEditor(rEditor);
        statusTable.setRowSelectionAllowed(true);

        // Values are filled only when enabled; otherwise the tables keep their labels and blank
        // cells.
        if (enabled) {
            applyRecordsFlagged(roTable, statusTable, false);
        }
        statusTable.getTableHeader().setReorderingAllowed(false);

        // Spare rows are shrunk at the same index in both tables so the two stay aligned row for
        // row.
        if (hideSpareRows) {
            for (int i = 0; i < compressors.length; i++) {
                if (String.valueOf(compressors[i].name).startsWith("SPARE") || String.valueOf(compressors[i].name).startsWith("spare")) {
                    roTable.setRowHeight(i, 1);
                    statusTable.setRowHeight(i, 1);
                }
            }
        }
    }

    /**
     * Fill in the relay output states and run statistics.
     */
    @Override
    public final void applyRecordsFlagged(ColoredTable roTable, ColoredTable statusTable, boolean theReset) {
        // headerA indexes onOffLabels and headerC indexes autoManualModes, so both must be valid
        // indexes for those arrays; theReset is not used.
        for (int i = 0; i < compressors.length; i++) {
            roTable.setValueLater(ControlModeTables.onOffLabels[loopStatus[i].headerA], i, 2);
            statusTable.setValueLater(ControlModeTables.autoManualModes[loopStatus[i].headerC], i, 0);
            // Last-on and last-off times are built from the hour, minute and second bytes of the
            // run statistics.
            statusTable.setValueLater(String.format("%02d:%02d:%02d", runStats[i].statusA, runStats[i].statusB, runStats[i].statusC).trim(), i, 1);
            statusTable.setValueLater(String.format("%02d:%02d:%02d", runStats[i].statusD, runStats[i].statusE, runStats[i].statusF).trim(), i, 2);
            // Run times are seconds shown by formatSeconds: 3725 reads 01:02:05.
            statusTable.setValueLater(formatSeconds(runStats[i].totalCount).trim(), i, 3);
            statusTable.setValueLater(toUnsignedInt(runStats[i].shortCountA), i, 4);
            statusTable.setValueLater(formatSeconds(runStats[i].totalValue).trim(), i, 5);
            statusTable.setValueLater(toUnsignedInt(runStats[i].shortValueB), i, 6);
            // Total run is kept in seconds and shown in whole hours: 7199 gives 1.
            statusTable.setValueLater(runStats[i].valueC / 3600, i, 7);
            statusTable.setValueLater(toUnsignedInt(runStats[i].valueD), i, 8);
        }
    }

    /**
     * Set up the relay-outputs table.
     */
    @Override
    public final void applyRecordC(ColoredTable roTable) {

        //// prepare the relay-outputs table
        Object[][] rowData = new Object[compressors.length][2];
        // Builds only the relay-output table, the same as the first part of applyRecords but with
        // automatic resizing off.
        DefaultTableModel model = new DefaultTableModel(
                rowData, new String[]{"<HTML><CENTER><BR>RO #</CENTER></HTML>", "<HTML><CENTER>Relay<BR>Outputs</CENTER></HTML>",
                    "<HTML><CENTER><BR>Value</CENTER></HTML>"});
        roTable.setModel(model);
        roTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        roTable.cellRenderer.setAlignment(0, JLabel.LEFT);
        roTable.cellRenderer.setAlignment(1, JLabel.LEFT);
        roTable.cellRenderer.setAlignment(2, JLabel.RIGHT);
        roTable.getColumnModel().getColumn(0).setPreferredWidth(35);
        roTable.getColumnModel().getColumn(1).setPreferredWidth(90);
        roTable.getColumnModel().getColumn(2).setPreferredWidth(35);
        roTable.setDefaultRenderer(roTable.getColumnClass(0), roTable.cellRenderer);
        roTable.setDefaultRenderer(roTable.getColumnClass(1), roTable.cellRenderer);
        roTable.setDefaultRenderer(roTable.getColumnClass(2), roTable.cellRenderer);
        roTable.setRowSelectionAllowed(true);
        roTable.getTableHeader().setReorderingAllowed(false);

        for (int i = 0; i < compressors.length; i++) {
            String name;
            if (i < 8) {
                name = String.format("M-%2d", i + 1);
            } else {
                name = String.format("%d-%2d", (i / 8), ((i - 8) % 8) + 1);
            }
            roTable.setValueLater(name, i, 0);
            roTable.setValueLater(String.valueOf(compressors[i].name).trim(), i, 1);
        }
        NameCellEditor rNameEditor = new NameCellEditor(new javax.swing.JTextField("hello"), this);
        roTable.getColumnModel().getColumn(1).setCellEditor(rNameEditor);

        if (enabled) {
            // Fills only the value column.
            writeRecordD(roTable);
        }

        if (hideSpareRows) {
            for (int i = 0; i < compressors.length; i++) {
                if (String.valueOf(compressors[i].name).startsWith("SPARE") || String.valueOf(compressors[i].name).startsWith("spare")) {
                    roTable.setRowHeight(i, 1);
                }
            }
        }
    }

    /**
     * Fill in the relay output states.
     */
    @Override
    public final void writeRecordD(ColoredTable roTable) {
        for (int i = 0; i < compressors.length; i++) {
            roTable.setValueLater(ControlModeTables.onOffLabels[loopStatus[i].headerA], i, 2);
        }
    }

    @Override
    public final DeviceInfo getEntryAb(int idx) {
        return compressors[idx];
    }

    @Override
    public final Header getEntryZ(int idx) {
        return loopStatus[idx];
    }

    @Override
    public final SensorReading getSensorReading(int idx) {
        return runStats[idx];
    }

    @Override
    public final DeviceInfo newDeviceInfo() {
        return new DeviceInfo();
    }

    @Override
    public final int getCountG() {
        // Returns 32, the relay record count used by the file transfers.
        return bytesPerRecord;
    }

    @Override
    public final void applyRecordH(ColoredTable roTable, ColoredTable calTable) {
    }



	  /**
	   * Builds the sensor-input tables: tbl_a holds number, name and value, tbl_b the manual
	   * status, offset, type and daily statistics. Editors are attached per column and combos
	   * registered per row, and the cells are filled by fillTables when enabled. Both tables are
	   * indexed by sensor position, so they share row numbers.
	   */
	  @Override
	  public final void writeRecords(ColoredTable tbl_a, ColoredTable tbl_b) {
			Object[][] rowObjA = new Object[this.sensors.length][];

		    tbl_a.setModel(new DefaultTableModel(rowObjA, new String[] {"<HTML><CENTER><BR>SI #</CENTER></HTML>", "<HTML><CENTER>Sensor<BR>Inputs</CENTER></HTML>", "Value"}));

		    // 4 is JTable.AUTO_RESIZE_ALL_COLUMNS; the alignment numbers are the same values other
		    // methods pass as JLabel.LEFT (2), RIGHT (4) and CENTER (0).
		    tbl_a.setAutoResizeMode(4);

		    tbl_a.cellRenderer.setAlignment(0, 2);

		    tbl_a.cellRenderer.setAlignment(1, 2);

		    tbl_a.cellRenderer.setAlignment(2, 4);

		    tbl_a.getColumnModel().getColumn(0).setPreferredWidth(35);

		    tbl_a.getColumnModel().getColumn(1).setPreferredWidth(90);

		    tbl_a.getColumnModel().getColumn(2).setPreferredWidth(80);

		    tbl_a.setDefaultRenderer(tbl_a.getColumnClass(0), tbl_a.cellRenderer);

		    tbl_a.setDefaultRenderer(tbl_a.getColumnClass(1), tbl_a.cellRenderer);

		    tbl_a.setRowSelectionAllowed(true);

		    tbl_a.getTableHeader().setReorderingAllowed(false);

		    for (int i = 0; i < this.sensors.length; i++) {
		      String str_12;

		      if (i < 8) {

		        str_12 = String.format("M-%2d", new Object[] { Integer.valueOf(i + 1) });

		      } else {

		        // The second part here is i mod 8 + 1, so row 8 reads '1- 1' and row 17 reads '2-
		        // 2'.
		        str_12 = String.format("%d-%2d", new Object[] { Integer.valueOf(i / 8), Integer.valueOf(i % 8 + 1) });

		      }

		      tbl_a.setValueLater(str_12, i, 0);

		      tbl_a.setValueLater(String.valueOf(this.sensors[i].nameChars).trim(), i, 1);

		    }

		    Object[][] rowObjB = new Object[this.sensors.length][];

		    tbl_b.setModel(new DefaultTableModel(rowObjB, new String[] { "<HTML><CENTER>Manual<BR>Status</CENTER></HTML>", "Offset", "<HTML><CENTER>Sensor<BR>Type</CENTER></HTML>", "<HTML><CENTER>Last On/<BR>MAX TDY</CENTER></HTML>", "<HTML><CENTER>Last Off/<BR>MIN TDY</CENTER></HTML>", "<HTML><CENTER>Run TDY/<BR>Avg TDY</CENTER></HTML>", "<HTML><CENTER>Cycles<BR>TDY</CENTER></HTML>", "<HTML><CENTER>Run YDY/<BR>Max YDY</CENTER></HTML>", "<HTML><CENTER>Cycles YDY/<BR>Min YDY</CENTER></HTML>", "<HTML><CENTER>Ttl Run HRS/<BR>Avg YDY</CENTER></HTML>", "<HTML><CENTER>Total<BR>Cycles</CENTER></HTML>"}));

		    // 0 is JTable.AUTO_RESIZE_OFF.
		    tbl_b.setAutoResizeMode(0);

		    tbl_b.cellRenderer.highlightColumn = 0;

		    tbl_b.cellRenderer.setAlignment(0, 2);

		    tbl_b.cellRenderer.setAlignment(1, 4);

		    tbl_b.cellRenderer.setAlignment(2, 0);

		    tbl_b.cellRenderer.setAlignment(3, 4);

		    tbl_b.cellRenderer.setAlignment(4, 4);

		    tbl_b.cellRenderer.setAlignment(5, 4);

		    tbl_b.cellRenderer.setAlignment(6, 0);

		    tbl_b.getColumnModel().getColumn(0).setPreferredWidth(60);

		    tbl_b.getColumnModel().getColumn(1).setPreferredWidth(60);

		    tbl_b.getColumnModel().getColumn(2).setPreferredWidth(80);

		    tbl_b.getColumnModel().getColumn(3).setPreferredWidth(65);

		    tbl_b.getColumnModel().getColumn(4).setPreferredWidth(65);

		    tbl_b.getColumnModel().getColumn(5).setPreferredWidth(65);

		    tbl_b.getColumnModel().getColumn(6).setPreferredWidth(65);

		    tbl_b.getColumnModel().getColumn(7).setPreferredWidth(65);

		    tbl_b.getColumnModel().getColumn(8).setPreferredWidth(70);

		    tbl_b.getColumnModel().getColumn(9).setPreferredWidth(75);

		    tbl_b.getColumnModel().getColumn(10).setPreferredWidth(65);

		    SensorCellEditor scE = new SensorCellEditor(new JComboBox<String>(), this);

		    tbl_b.getColumnModel().getColumn(0).setCellEditor(scE);

		    SensorCellEditor2 scE2 = new SensorCellEditor2(new JCheckBox(), this);

		    // The second sensor editor goes on the value column of tbl_a, not of tbl_b.
		    tbl_a.getColumnModel().getColumn(2).setCellEditor(scE2);

		    SensorOffsetEditor scE3 = new SensorOffsetEditor(new JTextField(), this);

		    tbl_b.getColumnModel().getColumn(1).setCellEditor(scE3);

		    SensorTypeEditor scE4 = new SensorTypeEditor(new JComboBox<String>(), this);

		    tbl_b.getColumnModel().getColumn(2).setCellEditor(scE4);

		    for (int g1 = 0; g1 < tbl_b.getColumnCount(); g1++) {

		      tbl_b.setDefaultRenderer(tbl_b.getColumnClass(g1), tbl_b.cellRenderer);

		    }

		    for (int j = 0; j < this.sensors.length; j++) {

		      JComboBox<String> cb = new JComboBox<String>();

		      // On/off sensor types get three manual-mode choices, all other types two.
		      if (this.sensors[j].inputType == 12 || this.sensors[j].inputType == 18 || this.sensors[j].inputType == 70) {

		        for (int k = 0; k < 3; k++) {

		          cb.addItem((DisplayLabels.manualModeLabels3)[k]);

		        }

		      } else {

		        for (int m = 0; m < 2; m++) {

		          cb.addItem((DisplayLabels.manualModeLabels2)[m]);

		        }

		      }

		      scE.registerComboBox(j, cb, tbl_b);

		    }

		    // Swing client property that makes the table stop editing when it loses focus.
		    tbl_b.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

		    if (this.enabled) {

		      for (int n = 0; n < this.alarmConfig.sensorCount; n++) {

		        JComboBox<String> cb = new JComboBox<String>();

		        // Every sensor gets the same 197-entry type list, taken from the first column of
		        // sensorPointLabels.
		        for (int i1 = 0; i1 < 197; i1++) {

		          cb.addItem((DisplayLabels.sensorPointLabels)[i1][0]);

		        }

		        scE4.bindEditor(n, cb, tbl_b);

		      }

		      for (int i2 = 0; i2 < this.alarmConfig.sensorCount; i2++) {

		        JComboBox<String> cb = new JComboBox<String>();

		        for (int i3 = 0; i3 < 2; i3++) {

		          cb.addItem((DisplayLabels.runStopLabels)[i3]);

		        }

		        // Only sensors of types 35, 39, 43 and 67 get a run/stop combo for their value
		        // cell.
		        if (this.sensors[i2].inputType == 35 || this.sensors[i2].inputType == 39 || this.sensors[i2].inputType == 43 || this.sensors[i2].inputType == 67) {

		          scE2.setComboBox(i2, cb);

		        }

		      }

		      for (int i4 = 0; i4 < this.alarmConfig.sensorCount; i4++) {

		        JComboBox<String> cb = new JComboBox<String>();

		        for (int i5 = 0; i5 < 3; i5++) {

		          cb.addItem((DisplayLabels.autoUnusedLabels)[i5]);

		        }

		        // Types 36, 40, 44 and 68 get the three auto/unused choices instead.
		        if (this.sensors[i4].inputType == 36 || this.sensors[i4].inputType == 40 || this.sensors[i4].inputType == 44 || this.sensors[i4].inputType == 68) {

		          scE2.setComboBox(i4, cb);

		        }

		      }

		    }

		    tbl_b.setRowSelectionAllowed(true);

		    if (this.enabled) {

		      this.fillTables(tbl_a, tbl_b);

		    }

		    tbl_b.getTableHeader().setReorderingAllowed(false);

		    if (this.hideSpareRows) {

		      for (int i6 = 0; i6 < this.sensors.length; i6++) {

		        // The sensor tables also hide names starting with 'Spare', which the relay tables
		        // do not check.
		        if (String.valueOf(this.sensors[i6].nameChars).startsWith("SPARE")
		        		|| String.valueOf(this.sensors[i6].nameChars).startsWith("spare")
		        		|| String.valueOf(this.sensors[i6].nameChars).startsWith("Spare")) {

		          tbl_a.setRowHeight(i6, 1);

		          tbl_b.setRowHeight(i6, 1);

		        }

		      }

		    }

		  }

		  /**
		   * Writes every sensor's value into tbl_a column 2 and its status and statistics into
		   * tbl_b. On/off types 12, 18 and 70 show an on/off label chosen by displayFormat and
		   * code, types 35/39/43/67 a run/stop label, types 36/40/44/68 an auto/unused label, and
		   * every other type a number with emptyChars[type] decimals and the unit character
		   * emptyCharGrid[type][alarmConfig.flags]. A label index out of range is caught per cell:
		   * the cell shows Unknown or UNKNOWN and the error is reported under its own code.
		   */
		  private void fillTables(ColoredTable tbl_a, ColoredTable tbl_b) {
		    for (int cc = 0; cc < this.sensors.length; cc++) {
		      short ss;

		      String str_12;

				char pD;

		      if (this.sensors[cc].inputType == 12 || this.sensors[cc].inputType == 18 || this.sensors[cc].inputType == 70) {

		        try {

		          tbl_a.setValueLater(DisplayLabels.onOffLabelsA[this.sensors[cc].displayFormat][this.compressorStates[cc].code], cc, 2);

		        } catch (Exception exception) {

		          tbl_a.setValueLater("Unknown", cc, 2);

		          this.logger.reportError(exception, "InfoUI114", "InfoUI114", 1, false);

		        }

		      } else if (this.sensors[cc].inputType == 35 || this.sensors[cc].inputType == 39 || this.sensors[cc].inputType == 43 || this.sensors[cc].inputType == 67) {

		        try {

		          tbl_a.setValueLater(DisplayLabels.runStopLabels[this.compressorStates[cc].value], cc, 2);

		        } catch (Exception exception) {

		          tbl_a.setValueLater("UNKNOWN", cc, 2);

		          this.logger.reportError(exception, "InfoUI115", "InfoUI115", 1, false);

		        }

		      } else if (this.sensors[cc].inputType == 36 || this.sensors[cc].inputType == 40 || this.sensors[cc].inputType == 44 || this.sensors[cc].inputType == 68) {

		        try {

		          tbl_a.setValueLater(DisplayLabels.autoUnusedLabels[this.compressorStates[cc].value], cc, 2);

		        } catch (Exception exception) {

		          tbl_a.setValueLater("UNKNOWN", cc, 2);

		          this.logger.reportError(exception, "InfoUI116", "InfoUI116", 1, false);

		        }

		      } else {

				ss = this.compressorStates[cc].value;

				pD = (DisplayLabels.emptyCharGrid[this.sensors[cc].inputType])[this.alarmConfig.flags];

		        str_12 = formatFixedWithSuffix(ss, (DisplayLabels.emptyChars[this.sensors[cc].inputType]), pD);

		        // Type 0 always shows dashes, whatever the reading.
		        if (this.sensors[cc].inputType == 0)

		          str_12 = "-------";

		        tbl_a.setValueLater(str_12, cc, 2);

		      }

		      if (this.sensors[cc].inputType == 12 || this.sensors[cc].inputType == 18 || this.sensors[cc].inputType == 70) {

		        try {

		          tbl_b.setValueLater(DisplayLabels.manualModeLabels3[(this.sensors[cc]).modeFlags], cc, 0);

		        } catch (Exception exception) {

		          tbl_b.setValueLater("UNKNOWN", cc, 0);

		          this.logger.reportError(exception, "InfoUI117", "InfoUI117", 1, false);

		        }

		      } else {

		        try {

		          tbl_b.setValueLater(DisplayLabels.manualModeLabels2[(this.sensors[cc]).modeFlags], cc, 0);

		        } catch (Exception exception) {

		          tbl_b.setValueLater("UNKNOWN", cc, 0);

		          this.logger.reportError(exception, "InfoUI118", "InfoUI118", 1, false);

		        }

		      }

		      // The offset column shows minValue with the same decimals and unit as the reading.
		      ss = (this.sensors[cc]).minValue;

		      pD = (DisplayLabels.emptyCharGrid[this.sensors[cc].inputType])[this.alarmConfig.flags];

		      str_12 = formatFixedWithSuffix(ss, (DisplayLabels.emptyChars[this.sensors[cc].inputType]), pD);

		      tbl_b.setValueLater(str_12, cc, 1);

		      try {

		        tbl_b.setValueLater(DisplayLabels.blankLabels[this.sensors[cc].inputType], cc, 2);

		      } catch (Exception exception) {

		        tbl_b.setValueLater("UNKNOWN", cc, 2);

		        this.logger.reportError(exception, "InfoUI119", "InfoUI119", 1, false);

		      }

		      // For on/off sensors columns 3 to 10 hold times and counters; for the others they
		      // hold beta, gamma, the average, zeta, eta and theta.
		      if (this.sensors[cc].inputType == 12 || this.sensors[cc].inputType == 18 || this.sensors[cc].inputType == 70) {

		        tbl_b.setValueLater(String.format("%02d:%02d:%02d", new Object[] { Byte.valueOf((this.sensorInfos[cc]).statusA), Byte.valueOf((this.sensorInfos[cc]).statusB), Byte.valueOf((this.sensorInfos[cc]).statusC) }).trim(), cc, 3);

		      } else {

		        ss = (this.sensorInfos[cc]).beta;

		        pD = (DisplayLabels.emptyCharGrid[this.sensors[cc].inputType])[this.alarmConfig.flags];

		        str_12 = formatFixedWithSuffix(ss, (DisplayLabels.emptyChars[this.sensors[cc].inputType]), pD);

		        tbl_b.setValueLater(str_12, cc, 3);

		      }

		      if (this.sensors[cc].inputType == 12 || this.sensors[cc].inputType == 18 || this.sensors[cc].inputType == 70) {

		        tbl_b.setValueLater(String.format("%02d:%02d:%02d", new Object[] { Byte.valueOf((this.sensorInfos[cc]).statusD), Byte.valueOf((this.sensorInfos[cc]).statusE), Byte.valueOf((this.sensorInfos[cc]).statusF) }).trim(), cc, 4);

		      } else {

		        ss = (this.sensorInfos[cc]).gamma;

		        pD = (DisplayLabels.emptyCharGrid[this.sensors[cc].inputType])[this.alarmConfig.flags];

		        str_12 = formatFixedWithSuffix(ss, (DisplayLabels.emptyChars[this.sensors[cc].inputType]), pD);

		        tbl_b.setValueLater(str_12, cc, 4);

		      }

		      if (this.sensors[cc].inputType == 12 || this.sensors[cc].inputType == 18 || this.sensors[cc].inputType == 70) {

		        tbl_b.setValueLater(formatSeconds((this.sensorInfos[cc]).totalCount).trim(), cc, 5);

		      } else {

		        int mm;

		        try {

		          // The average is delta divided by epsilon in integer arithmetic, e.g. 1450 / 20
		          // = 72; a zero epsilon throws ArithmeticException, which is caught and shows 0.
		          mm = (this.sensorInfos[cc]).delta / (this.sensorInfos[cc]).epsilon;

		        } catch (Exception exception) {

		          mm = 0;

		        }

		        pD = (DisplayLabels.emptyCharGrid[this.sensors[cc].inputType])[this.alarmConfig.flags];

		        str_12 = formatFixedWithSuffix(mm, (DisplayLabels.emptyChars[this.sensors[cc].inputType]), pD);

		        tbl_b.setValueLater(str_12, cc, 5);

		      }

		      // Columns 6 and 10 are written only for on/off sensors.
		      if (this.sensors[cc].inputType == 12 || this.sensors[cc].inputType == 18 || this.sensors[cc].inputType == 70)

		        tbl_b.setValueLater(Integer.valueOf(toUnsignedShort((this.sensorInfos[cc]).shortCountA)), cc, 6);

		      if (this.sensors[cc].inputType == 12 || this.sensors[cc].inputType == 18 || this.sensors[cc].inputType == 70) {

		        tbl_b.setValueLater(formatSeconds((this.sensorInfos[cc]).totalValue).trim(), cc, 7);

		      } else {

		        ss = (this.sensorInfos[cc]).zeta;

		        pD = (DisplayLabels.emptyCharGrid[this.sensors[cc].inputType])[this.alarmConfig.flags];

		        str_12 = formatFixedWithSuffix(ss, (DisplayLabels.emptyChars[this.sensors[cc].inputType]), pD);

		        tbl_b.setValueLater(str_12, cc, 7);

		      }

		      if (this.sensors[cc].inputType == 12 || this.sensors[cc].inputType == 18 || this.sensors[cc].inputType == 70) {

		        tbl_b.setValueLater(Integer.valueOf(toUnsignedShort((this.sensorInfos[cc]).shortValueB)), cc, 8);

		      } else {

		        ss = (this.sensorInfos[cc]).eta;

		        pD = (DisplayLabels.emptyCharGrid[this.sensors[cc].inputType])[this.alarmConfig.flags];

		        str_12 = formatFixedWithSuffix(ss, (DisplayLabels.emptyChars[this.sensors[cc].inputType]), pD);

		        tbl_b.setValueLater(str_12, cc, 8);

		      }

		      if (this.sensors[cc].inputType == 12 || this.sensors[cc].inputType == 18 || this.sensors[cc].inputType == 70) {

		        // Seconds to whole hours, as in the relay table.
		        tbl_b.setValueLater(Integer.valueOf((this.sensorInfos[cc]).valueC / 3600), cc, 9);

		      } else {

		        ss = (this.sensorInfos[cc]).theta;

		        pD = (DisplayLabels.emptyCharGrid[this.sensors[cc].inputType])[this.alarmConfig.flags];

		        str_12 = formatFixedWithSuffix(ss, (DisplayLabels.emptyChars[this.sensors[cc].inputType]), pD);

		        tbl_b.setValueLater(str_12, cc, 9);

		      }

		      if (this.sensors[cc].inputType == 12 || this.sensors[cc].inputType == 18 || this.sensors[cc].inputType == 70)

		        tbl_b.setValueLater(Long.valueOf(toUnsignedInt((this.sensorInfos[cc]).valueD)), cc, 10);

		    }

		  }

		  @Override
		  public final void applyPacketPair(ColoredTable tbl_a, ColoredTable tbl_b, boolean mask, byte[] msg) {

			  // The flag and byte array are ignored; the cells are refilled from the stored
			  // records.
			  this.fillTables(tbl_a, tbl_b);

		  }

		  @Override
		  public final void applyPacket(ColoredTable tbl, boolean mask, byte[] msg)
		  { this.fillTable(tbl); }

		  @Override
		  public final void writeRecordI(ColoredTable tbl_a, ColoredTable tbl_b)
		  {}

		  /**
		   * Builds only the sensor value table (the first table of writeRecords) with the run/stop
		   * and auto/unused value combos, then fills it with fillTable when enabled.
		   */
		  @Override
		  public final void copyRecordF(ColoredTable tbl_a) {

		    Object[][] rowObjA = new Object[this.sensors.length][];

		    tbl_a.setModel(new DefaultTableModel(rowObjA, new String[] {"<HTML><CENTER><BR>SI #</CENTER></HTML>", "<HTML><CENTER>Sensor<BR>Inputs</CENTER></HTML>", "Value"}));

		    tbl_a.setAutoResizeMode(0);

		    tbl_a.cellRenderer.setAlignment(0, 2);

		    tbl_a.cellRenderer.setAlignment(1, 2);

		    tbl_a.cellRenderer.setAlignment(2, 4);

		    tbl_a.getColumnModel().getColumn(0).setPreferredWidth(35);

		    tbl_a.getColumnModel().getColumn(1).setPreferredWidth(90);

		    tbl_a.getColumnModel().getColumn(2).setPreferredWidth(80);

		    tbl_a.setDefaultRenderer(tbl_a.getColumnClass(0), tbl_a.cellRenderer);

		    tbl_a.setDefaultRenderer(tbl_a.getColumnClass(1), tbl_a.cellRenderer);

		    tbl_a.setRowSelectionAllowed(true);

		    tbl_a.getTableHeader().setReorderingAllowed(false);

		    for (int i = 0; i < this.sensors.length; i++) {

		      String str_12;

		      if (i < 8) {

		        str_12 = String.format("M-%2d", new Object[] {((i + 1))});

		      } else {

		        str_12 = String.format("%d-%2d", new Object[] {(i / 8), ((i % 8 + 1))});

		      }

		      tbl_a.setValueLater(str_12, i, 0);

		      tbl_a.setValueLater(String.valueOf(this.sensors[i].nameChars).trim(), i, 1);

		    }

		    SensorCellEditor2 scE2 = new SensorCellEditor2(new JCheckBox(), this);

		    tbl_a.getColumnModel().getColumn(2).setCellEditor(scE2);

		    if (this.enabled) {

		      for (int j = 0; j < this.alarmConfig.sensorCount; j++) {

			        JComboBox<String> cb = new JComboBox<String>();

			        for (int k = 0; k < 2; k++) {

			          cb.addItem((DisplayLabels.runStopLabels)[k]);

			        }

			        if (this.sensors[j].inputType == 35 || this.sensors[j].inputType == 39 || this.sensors[j].inputType == 43 || this.sensors[j].inputType == 67) {

			          scE2.setComboBox(j, cb);

			        }

		      }

		      for (int m = 0; m < this.alarmConfig.sensorCount; m++) {

			        JComboBox<String> cb = new JComboBox<String>();

			        for (int i1 = 0; i1 < 3; i1++) {

			          cb.addItem((DisplayLabels.autoUnusedLabels)[i1]);

			        }

			        if (this.sensors[m].inputType == 36 || this.sensors[m].inputType == 40 || this.sensors[m].inputType == 44 || this.sensors[m].inputType == 68) {

			          scE2.setComboBox(m, cb);

			        }

		      }

		    }

		    if (this.enabled) {

		      this.fillTable(tbl_a);

		    }

		    if (this.hideSpareRows) {

		      for (int n = 0; n < this.sensors.length; n++) {
		        if (String.valueOf(this.sensors[n].nameChars).startsWith("SPARE")
		        		|| String.valueOf(this.sensors[n].nameChars).startsWith("spare")
		        		|| String.valueOf(this.sensors[n].nameChars).startsWith("Spare")) {

		          tbl_a.setRowHeight(n, 1);

		        }

		      }

		    }

		  }

		  /**
		   * Single-table form of fillTables: only column 2 is written, with the same choice by
		   * inputType. Here a bad label index raises a popup under one shared key, and only when
		   * logger.isDuplicate reports that key as new.
		   */
		  private void fillTable(ColoredTable tbl_a) {

		    for (int cc = 0; cc < this.sensors.length; cc++) {

		      short ss;

				char pD;

		      if (this.sensors[cc].inputType == 12 || this.sensors[cc].inputType == 18 || this.sensors[cc].inputType == 70) {

		        try {

		          tbl_a.setValueLater(DisplayLabels.onOffLabelsA[this.sensors[cc].displayFormat][this.compressorStates[cc].code], cc, 2);

		        } catch (Exception exception) {

		          tbl_a.setValueLater("Unknown", cc, 2);

		          if (!this.logger.isDuplicate("MV4-Ref.SIG-Value")) {

		            this.logger.showPopup(exception.getLocalizedMessage(), "MV4-Ref.SIG-Value", 1);

		          }

		        }

		      } else if (this.sensors[cc].inputType == 35 || this.sensors[cc].inputType == 39 || this.sensors[cc].inputType == 43 || this.sensors[cc].inputType == 67) {

		        try {

		          tbl_a.setValueLater(DisplayLabels.runStopLabels[this.compressorStates[cc].value], cc, 2);

		        } catch (Exception exception) {

		          tbl_a.setValueLater("UNKNOWN", cc, 2);

		          if (!this.logger.isDuplicate("MV4-Ref.SIG-Value")) {

		            this.logger.showPopup(exception.getLocalizedMessage(), "MV4-Ref.SIG-Value", 1);

		          }

		        }

		      } else if (this.sensors[cc].inputType == 36 || this.sensors[cc].inputType == 40 || this.sensors[cc].inputType == 44 || this.sensors[cc].inputType == 68) {

		        try {

		          tbl_a.setValueLater(DisplayLabels.autoUnusedLabels[this.compressorStates[cc].value], cc, 2);

		        } catch (Exception exception) {

		          tbl_a.setValueLater("UNKNOWN", cc, 2);

		          if (!this.logger.isDuplicate("MV4-Ref.SIG-Value")) {

		            this.logger.showPopup(exception.getLocalizedMessage(), "MV4-Ref.SIG-Value", 1);

		          }

		        }

		      } else {

		    	ss = this.compressorStates[cc].value;

				pD = (DisplayLabels.emptyCharGrid[this.sensors[cc].inputType])[this.alarmConfig.flags];

		        String str_12 = formatFixedWithSuffix(ss, (DisplayLabels.emptyChars[this.sensors[cc].inputType]), pD);

		        if (this.sensors[cc].inputType == 0)

		          str_12 = "-------";

		        tbl_a.setValueLater(str_12, cc, 2);

		      }

		    }

		  }

		  @Override
		  public final int getCodeA(int cc) {

			  return this.sensors[cc].inputType;

		  }

		  @Override
		  public final SensorRecord getSensorRecord(int cc) {

			  return this.sensors[cc];

		  }

		  @Override
		  public final ConfigBlock2 getEntryAc(int cc) {

			  return this.sensorInfos[cc];

		  }

		  @Override
		  public final FlagRecord getEntryAd(int cc) {

			  return this.compressorStates[cc];

		  }

		  @Override
		  public final FlagRecord[] getEntryArray() {

		    try

		    { return this.compressorStates; }

		    catch (Exception exception)

		    { return null; } }

		  @Override
		  public final SensorRecord newSensorRecord() {

			  return new SensorRecord();

		  }

		  /**
		   * Returns the constant 32 rather than the configured sensor count.
		   */
		  @Override
		  public final int getSensorCount()

		  { return circuitLimit; }



  @Override
  public final void compareRecords(ColoredTable leftTable, ColoredTable rightTable) {
    // two analog outputs share one row
    int rows;
    // Row count is half the output count rounded up, 0 for none, and capped at 6 for more than 10.
    // With 5 outputs there are 3 rows and only outputs 0, 2 and 4 appear, at rows 0, 1 and 2.
    switch (analogOutputs.length) {
      case 0: rows = analogOutputs.length;break;
      case 1: rows = analogOutputs.length;break;
      case 2: rows = 1;break;
      case 3: rows = 2;break;
      case 4: rows = 2;break;
      case 5: rows = 3;break;
      case 6: rows = 3;break;
      case 7: rows = 4;break;
      case 8: rows = 4;break;
      case 9: rows = 5;break;
      case 10: rows = 5;break;
      default: rows = 6;break;
    }
    Object[][] myTableData = new Object[rows][];
    leftTable.setModel(new DefaultTableModel(myTableData
          ,new String[] {
                "<HTML><CENTER><BR>AO #</CENTER></HTML>"
                ,"<HTML><CENTER>Analog<BR>Outputs</CENTER></HTML>"
                ,"Value"
            }));

    leftTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
    leftTable.cellRenderer.setAlignment(0,SwingConstants.LEFT);
    leftTable.cellRenderer.setAlignment(1,SwingConstants.LEFT);
    leftTable.cellRenderer.setAlignment(2,SwingConstants.RIGHT);
    leftTable.getColumnModel().getColumn(0).setPreferredWidth(35);
    leftTable.getColumnModel().getColumn(1).setPreferredWidth(90);
    leftTable.getColumnModel().getColumn(2).setPreferredWidth(60);
    leftTable.setDefaultRenderer(leftTable.getColumnClass(0),leftTable.cellRenderer);
    leftTable.setDefaultRenderer(leftTable.getColumnClass(1),leftTable.cellRenderer);
    leftTable.setDefaultRenderer(leftTable.getColumnClass(2),leftTable.cellRenderer);
    leftTable.setRowSelectionAllowed(true);
    leftTable.getTableHeader().setReorderingAllowed(false);

    for (int i=0; i < analogOutputs.length;i++) {
      if ((i % 2) == 0) { // M for manual, then AO/2
        String bufstring;
        // Output 0 is labelled 'M- 1'; every later even output i reads i / 2 followed by '-1', so
        // outputs 2 and 4 give '1-1' and '2-1'.
        if (i <= 0) {
          bufstring = String.format("M-%2d",i + 1);
        } else {
          bufstring = String.format("%d-%d",(i / 2),1);
        }
        leftTable.setValueLater(bufstring,i / 2,0);
        leftTable.setValueLater(String.valueOf(analogOutputs[i].label).trim(),i / 2,1);
      }
    }
    // Rows are allocated with 10 cells, but the model keeps only the 7 header columns.
    myTableData = new Object[rows][10];
    rightTable.setModel(new DefaultTableModel(myTableData
      ,new String[] {
            "<HTML><CENTER>Manual<BR>Status</CENTER></HTML>"
          ,"<HTML><CENTER>Max<BR>TDY</CENTER></HTML>"
          ,"<HTML><CENTER>Min<BR>TDY</CENTER></HTML>"
          ,"<HTML><CENTER>Avg<BR>TDY</CENTER></HTML>"
          ,"<HTML><CENTER>Max<BR>YDY</CENTER></HTML>"
          ,"<HTML><CENTER>Min<BR>YDY</CENTER></HTML>"
          ,"<HTML><CENTER>Avg<BR>YDY</CENTER></HTML>"
        }));
    
    rightTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
    for (int i=0;i<rightTable.getColumnCount();i++) {
      rightTable.setDefaultRenderer(rightTable.getColumnClass(i),rightTable.cellRenderer);
    }
    rightTable.cellRenderer.highlightColumn = 0; // highlight the first column
    rightTable.cellRenderer.setAlignment(0,SwingConstants.LEFT);
    rightTable.cellRenderer.setAlignment(1,SwingConstants.RIGHT);
    rightTable.cellRenderer.setAlignment(2,SwingConstants.RIGHT);
    rightTable.cellRenderer.setAlignment(3,SwingConstants.RIGHT);
    rightTable.cellRenderer.setAlignment(4,SwingConstants.RIGHT);
    rightTable.cellRenderer.setAlignment(5,SwingConstants.RIGHT);
    rightTable.cellRenderer.setAlignment(6,SwingConstants.RIGHT);
    
      rightTable.getColumnModel().getColumn(0).setPreferredWidth(60);
      rightTable.getColumnModel().getColumn(1).setPreferredWidth(60);
      rightTable.getColumnModel().getColumn(2).setPreferredWidth(60);
      rightTable.getColumnModel().getColumn(3).setPreferredWidth(60);
      rightTable.getColumnModel().getColumn(4).setPreferredWidth(60);
      rightTable.getColumnModel().getColumn(5).setPreferredWidth(60);
      rightTable.getColumnModel().getColumn(6).setPreferredWidth(60);

      // The first column of this table is edited with a combo box
      TableCellEditor tce = new AnalogOutputCellEditor(new javax.swing.JComboBox(), this);
      rightTable.getColumnModel().getColumn(0).setCellEditor(tce);
      // One manual/auto combo per row, created only when enabled.
      if (enabled) {
        // one combo box per row
        for (int row=0; row < rows; row++) {
          javax.swing.JComboBox cb = new javax.swing.JComboBox();
          for (int z=0; z < 2; z++) {
            cb.addItem(DisplayLabels.manualModeLabels2[z]);
          }
          ((AnalogOutputCellEditor) tce).bindComboBox(row, cb, rightTable);
        }
      }
      TableCellEditor tce2 = new AnalogOutputCellEditor2(new JTextField("hello")
            ,this);
      leftTable.getColumnModel().getColumn(2).setCellEditor(tce2);
      // Values are filled only when enabled.
      if (enabled)
        writeRecordsFlagged(leftTable, rightTable, false);
    rightTable.getTableHeader().setReorderingAllowed(false);
  }

  @Override
  public final void writeRecordsFlagged(ColoredTable leftTable, ColoredTable rightTable, boolean reflag){
    // Fills rows from even-numbered outputs only, matching the row layout built by compareRecords;
    // reflag is not used.
    for (int i=0; i < analogOutputs.length;i++) {
      if ((i % 2) == 0) { // M for manual, then AO/2
        leftTable.setValueLater(formatFixedWithSuffix(analogValues[i].firstPoint,1 ,'%'),i / 2,2);
        try {
          // firstFlag indexes manualModeLabels2; any other value shows UNKNOWN and one popup under
          // a fixed key.
          rightTable.setValueLater(DisplayLabels.manualModeLabels2[analogValues[i].firstFlag],i / 2,0);
        } catch (Exception je) {
          rightTable.setValueLater("UNKNOWN",i / 2,0);
          if (!logger.isDuplicate("MV4-Ref.AOG-Value")) {
            logger.showPopup(je.getLocalizedMessage(), "MV4-Ref.AOG-Value", 1);
          }
        }
        rightTable.setValueLater( formatFixedWithSuffix(aoRecords[i].reading2,1,'%'),i / 2,1);
        rightTable.setValueLater( formatFixedWithSuffix(aoRecords[i].reading3,1,'%'),i / 2,2);
        String bufstring;
        // The average is total1 / total2 in integer arithmetic, e.g. 9000 / 20 = 450; a zero or
        // negative total2 shows '0' instead.
        if (aoRecords[i].total2 > 0) {
          bufstring = formatFixedWithSuffix((aoRecords[i].total1 / aoRecords[i].total2),1,'%');
        } else {
          bufstring = "0";
        }
        rightTable.setValueLater(bufstring,i / 2,3);
        rightTable.setValueLater( formatFixedWithSuffix(aoRecords[i].short1, 1,'%'),i / 2,4);
        rightTable.setValueLater( formatFixedWithSuffix(aoRecords[i].short2, 1,'%'),i / 2,5);
        rightTable.setValueLater( formatFixedWithSuffix(aoRecords[i].short3, 1,'%'),i / 2,6);
      }
    }
  }

  @Override
  public final void writePacketPair(ColoredTable leftTable, ColoredTable rightTable, boolean reflag, byte[] buffer) {
    writeRecordsFlagged(leftTable, rightTable, false);
  }

  @Override
  public final void writePacket(ColoredTable leftTable, boolean reflag, byte[] buffer) {
    // Only the left table's value column is refreshed; the flag and buffer are ignored.
    fillAnalogValues(leftTable);
  }

  @Override
  public final void copyRecordE(ColoredTable leftTable) {
    // two analog outputs share one row
    int rows;
    // Same row-count rule and labels as compareRecords, but only the left table is built.
    switch (analogOutputs.length) {
      case 0: rows = analogOutputs.length;break;
      case 1: rows = analogOutputs.length;break;
      case 2: rows = 1;break;
      case 3: rows = 2;break;
      case 4: rows = 2;break;
      case 5: rows = 3;break;
      case 6: rows = 3;break;
      case 7: rows = 4;break;
      case 8: rows = 4;break;
      case 9: rows = 5;break;
      case 10: rows = 5;break;
      default: rows = 6;break;
    }
    Object[][] myTableData = new Object[rows][];
    leftTable.setModel(new DefaultTableModel(myTableData
          ,new String[] {
                "<HTML><CENTER><BR>AO #</CENTER></HTML>"
                ,"<HTML><CENTER>Analog<BR>Outputs</CENTER></HTML>"
                ,"Value"
            }));
    leftTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
    leftTable.cellRenderer.setAlignment(0,SwingConstants.LEFT);
    leftTable.cellRenderer.setAlignment(1,SwingConstants.LEFT);
    leftTable.cellRenderer.setAlignment(2,SwingConstants.RIGHT);
    leftTable.getColumnModel().getColumn(0).setPreferredWidth(35);
    leftTable.getColumnModel().getColumn(1).setPreferredWidth(90);
    leftTable.getColumnModel().getColumn(2).setPreferredWidth(60);
    leftTable.setDefaultRenderer( leftTable.getColumnClass(0), leftTable.cellRenderer);
    leftTable.setDefaultRenderer( leftTable.getColumnClass(1), leftTable.cellRenderer);
    leftTable.setDefaultRenderer( leftTable.getColumnClass(2), leftTable.cellRenderer);
    leftTable.setRowSelectionAllowed(true);
    leftTable.getTableHeader().setReorderingAllowed(false);
    for (int i=0; i < analogOutputs.length; i++) {
      if ((i % 2) == 0) { // M for manual, then AO/2
        String bufstring;
        if (i <= 0) {
          bufstring = String.format("M-%2d",i + 1);
        } else {
          bufstring = String.format("%d-%d",(i / 2),1);
        }
        leftTable.setValueLater(bufstring,i / 2,0);
        leftTable.setValueLater(String.valueOf(analogOutputs[i].label).trim(),i / 2,1);
      }
    }
    TableCellEditor tce2 = new AnalogOutputCellEditor2(new JTextField("hello"),this);
    leftTable.getColumnModel().getColumn(2).setCellEditor(tce2);
    if (enabled) {
      fillAnalogValues(leftTable);
    }
  }

  /**
  * Fills only the value column of the left table
  */
  private void fillAnalogValues(ColoredTable leftTable) {
    for (int i=0; i < analogOutputs.length; i++) {
      if ((i % 2) == 0) { // M for manual, then AO/2
        leftTable.setValueLater(formatFixedWithSuffix(analogValues[i].firstPoint,1 ,'%'),i / 2,2);
      }
    }
  }

  @Override
  public final void mergeRecords(ColoredTable leftTable, ColoredTable rightTable) {
  }

  @Override
  public final ShortRecord getEntryC(int index) {
    return analogValues[index];
  }

  @Override
  public final Measurement getEntryP(int index) {
    return aoRecords[index];
  }

  @Override
  public final AnalogOutput getAnalogOutput(int index) {
    return analogOutputs[index];
  }

  @Override
  public final AnalogOutput newAnalogOutput() {
    return new AnalogOutput();
  }

  @Override
  public final int getCountH() {
    return aoCount;
  }

  @Override
  public final void copyRecordJ(ColoredTable leftTable, ColoredTable rightTable) {
    // does nothing in this tab
  }

  @Override
  public final void copyRecords(ColoredTable leftTable, ColoredTable rightTable) {
    // set up size of table
    int skipcount = 0;

    // A setpoint is shown only if its state is not 255 and the current authLevel reaches its
    // minAuthLevel; the tables get one row per shown setpoint. Example: with 5 setpoints at state
    // 255 and 3 more above the level, 60 - 8 = 52 rows.
    for (int i=0; i < labelSlots.length; i++) {
      if (labelSlots[i].state != 255 && authLevel >= labelSlots[i].minAuthLevel ) {
        // do nothing for items *visible* to this particular authentication level
      } else {
        skipcount++;
      }
    }
    Object[][] myTableData = new Object[ labelSlots.length - skipcount][];

    leftTable.setModel(new DefaultTableModel(myTableData
          ,new String[] {
                "#"
                ,"SetPoints"
            }));
    leftTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
    leftTable.getColumnModel().getColumn(0).setPreferredWidth(30);
    leftTable.getColumnModel().getColumn(1).setPreferredWidth(120);
    leftTable.cellRenderer.setAlignment(0,SwingConstants.LEFT);
    leftTable.cellRenderer.setAlignment(1,SwingConstants.LEFT);

    // right table
    rightTable.setModel(new DefaultTableModel(myTableData
          ,new String[] {
                "Value"
                ,"Time"
                ,"Type"
            }));
    rightTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
    rightTable.getColumnModel().getColumn(0).setPreferredWidth(50);
    rightTable.getColumnModel().getColumn(1).setPreferredWidth(80);
    rightTable.getColumnModel().getColumn(2).setPreferredWidth(100);
    
    rightTable.getTableHeader().setReorderingAllowed(false);
    
    rightTable.setFont(rightTable.getFont().deriveFont(Font.BOLD));
    leftTable.setFont  (leftTable.getFont().deriveFont(Font.BOLD));
    // The value and time cells are editable; the type column has no editor.
    TableCellEditor tce2 = new SetpointCellEditor(new JTextField("hello"), this);
    rightTable.getColumnModel().getColumn(0).setCellEditor(tce2);
    tce2 = new SetpointTimeEditor(new JTextField("hello"), this);
    rightTable.getColumnModel().getColumn(1).setCellEditor(tce2);
  }

  @Override
  public final void applyPacketPairRaw(ColoredTable leftTable, ColoredTable rightTable, byte[] buffer) {
    int skipcount = 0;
    // Rows are packed: skipcount hidden setpoints shift later ones up, and levelTable maps each
    // shown row back to its 1-based setpoint number. If only setpoint index 2 is hidden, index 3
    // lands in row 2 with levelTable[2] = 4. The visibility test must match copyRecords, which
    // sized the tables; buffer is not used.
    for (int i=0;i < labelSlots.length;i++) {
      // only set points visible at the current authentication level are shown
      if (labelSlots[i].state != 255 && authLevel >= labelSlots[i].minAuthLevel) {
        leftTable.setValueLater(i + 1,i - skipcount,0);
        levelTable[i-skipcount] = i + 1;
        leftTable.setValueLater(String.valueOf(labelSlots[i].name).trim(),i - skipcount,1);
        // The value comes from the live setpoint values, with decimals and unit taken from the
        // setpoint's gridRow.
        short     inputvalue = analogInputs[i].low;
        char ch = DisplayLabels.emptyCharGrid[labelSlots[i].gridRow][alarmConfig.flags];
        rightTable.setValueLater( formatFixedWithSuffix(inputvalue, DisplayLabels.emptyChars[labelSlots[i].gridRow], ch),i - skipcount,0);
        // Type codes below 2 have no time and show dashes; others show the seconds followed by '
        // S'. The appended '\0' is removed by trim, which strips every character up to the space.
        if (labelSlots[i].typeCode < 2) {
          rightTable.setValueLater(String.format("%s\0","------").trim(),i - skipcount,1);
        } else {
          rightTable.setValueLater(String.format("%d S\0",labelSlots[i].seconds).trim(),i - skipcount,1);
        }
        rightTable.setValueLater( SetpointHelp.shortTypeNames[labelSlots[i].typeCode] ,i - skipcount,2);
      } else skipcount++;
    }
    rightTable.repaint();
  }

  /**
   * Prints the setpoint tables as plain text in two side-by-side halves: the header names are
   * printed twice, then row i is printed beside row i + middlerow. With 7 rows middlerow is 4, the
   * pairs are 0/4, 1/5 and 2/6, and row 3 is printed alone.
   */
  @Override
  public final void printRecords(PrintStream outputStream, ColoredTable leftTable, ColoredTable rightTable) {
    int middlerow = (leftTable.getRowCount() + 1) / 2;

    for (int i = 0; i < rightTable.getColumnCount(); i++) {
      String columnname =String.valueOf(rightTable.getModel().getColumnName(i));
      switch (i) {
        case 0: outputStream.printf("%-3s\t",columnname); break;
        case 1: outputStream.printf("%-13s\t",columnname); break;
        default: outputStream.printf("%-8s\t",columnname); break;
      }
    }

    for (int i = 0; i < leftTable.getColumnCount(); i++) {
      String columnname =String.valueOf(leftTable.getModel().getColumnName(i));
      switch (i) {
        case 0: outputStream.printf("%-7s\t",columnname); break;
        case 1: outputStream.printf("%-9s\t",columnname); break;
        default: outputStream.printf("%-8s\t",columnname); break;
      }
    }
    // right side now
    for (int i = 0; i < rightTable.getColumnCount(); i++) {
      String columnname =String.valueOf(rightTable.getModel().getColumnName(i));
      switch (i) {
        case 0: outputStream.printf("%-3s\t",columnname); break;
        case 1: outputStream.printf("%-13s\t",columnname); break;
        default: outputStream.printf("%-8s\t",columnname); break;
      }
    }

    for (int i = 0; i < leftTable.getColumnCount(); i++) {
      String columnname =String.valueOf(leftTable.getModel().getColumnName(i));
      switch (i) {
        case 0: outputStream.printf("%-7s\t",columnname); break;
        case 1: outputStream.printf("%-9s\t",columnname); break;
        default: outputStream.printf("%-8s\t",columnname); break;
      }
    }
    // with the column names done, now the values
    for (int i = 0; i < (leftTable.getRowCount() + 1) / 2; i++) {
      outputStream.print("\r\n");
      outputStream.printf("%-3s\t",String.valueOf(rightTable.getValueAt(i, 0)));
      outputStream.printf("%-15s\t",String.valueOf(rightTable.getValueAt(i, 1)));
      outputStream.printf("%-7s\t",String.valueOf(leftTable.getValueAt(i, 0)));
      outputStream.printf("%-9s\t",String.valueOf(leftTable.getValueAt(i, 1)));
      outputStream.printf("%-8s\t",String.valueOf(leftTable.getValueAt(i, 2)));

      // Stops before the second half when it has no row, which happens on the last line for an odd
      // row count.
      if (i + middlerow >= leftTable.getRowCount()) break;
      outputStream.printf("%-3s\t",String.valueOf(rightTable.getValueAt(i + middlerow, 0)));
      outputStream.printf("%-15s\t",String.valueOf(rightTable.getValueAt(i + middlerow, 1)));
      outputStream.printf("%-7s\t",String.valueOf(leftTable.getValueAt(i + middlerow, 0)));
      outputStream.printf("%-9s\t",String.valueOf(leftTable.getValueAt(i + middlerow, 1)));
      outputStream.printf("%-8s\t",String.valueOf(leftTable.getValueAt(i + middlerow, 2)));
    }
  }

  @Override
  public final ChannelMessage getEntryAg(int i) {
    return labelSlots[i];
  }

  @Override
  public final ShortValue getEntryAe(int i) {
    return analogInputs[i];
  }

  @Override
  public final ChannelMessage getSecondaryConfig() {
    return new Setpoint();
  }

  @Override
  public final int getIndex() {
    return setpointCount;
  }

  @Override
  public final ControlHandle getMainConfig() {
    return alarmConfig;
  }

  @Override
  public final byte getCommandByte() {
    // Returns the first alarm field of the second alarm entry decoded from the machine block.
    return this.alarmConfig.alarms[1].alarmA;
  }

  @Override
  public final UnitState getStatusPanel() {
    return this.loopConfig;
  }

  @Override
  public final ChillerStateRam getSummaryState() {
    return null;
  }

  @Override
  public final ParamBlock getSettingsObject() {
    return appInfo;
  }



    // Column headers are HTML; the text before <BR> is printed as the first header line, the rest as the second.
    @Override
    public final void printHeader(PrintStream stream1)
    {
            // flagI 40 prints the zone, timer and pump tables, counting rows with the same
            // zone-type and timer-hour tests as getScrollPane, so only tables that exist are
            // printed; every other value prints bufferA and bufferC in full.
            if (deviceSettings.flagI == 40) {
                int i = 0;
                int j = 0;
                for ( int k = 0; k < 3; k++ )
                {
                    if ( homeConfig.zones[k].type < 3 )
                        j++;
                }
                for ( int k1 = 0; k1 < 3; k1++ )
                {
                    if ( homeConfig.timers[k1].hour != -1 )
                        i++;
                }
                String as[];
                if (j > 0) {
                    String as1[] = new String[bufferC.getColumnCount()+ 0 ];
                    // Example: '<HTML><CENTER>Time<BR></CENTER></HTML>' reduces to 'Time<BR>', and
                    // split drops the trailing empty piece, leaving one element, which is then
                    // moved to the second line below an empty first line. A plain name without
                    // tags also ends up as one element.
                    for ( int j1 = 0; j1 < bufferC.getColumnCount(); j1++ ) {
                        as = String.valueOf(bufferC.getModel().getColumnName(j1)).split("<HTML><CENTER>");
                        as = as[as.length - 1].split("</CENTER></HTML>");
                        as = as[0].split("<BR>");

                        if (as.length == 1) {
                            String s3 = as[ 0 ];
                            as = new String[ 2];
                            as[0] = "";
                            as[1] = s3;
                        }

                        as1[j1] = as[1];
                        // Widths: 6 for column 0, 10 for columns 1 and 3, 8 for column 2 and 9 for
                        // any other; a switch matches by value, so the position of default does
                        // not matter.
                        switch (j1)                                               
                        {
                             case 1:
                             case 3:
                                stream1.printf("%-10s\t", new Object[]{
                                    as[0]
                                });
                                break;

                            case 2:
                                stream1.printf("%-8s\t", new Object[]{
                                    as[0]
                                });
                                break;

                            default:
                                stream1.printf("%-9s\t", new Object[]{
                                    as[0]
                                });
                                break;
                             case 0:
                                 stream1.printf("%-6s\t", new Object[]{
                                      as[0]
                                 });
                                 break;                              
                        }
                    }

                    stream1.print("\r\n");
 
                    for ( int k1 = 0; k1 < as1.length; k1++ )
                    {
                        switch (k1)
                        {
                             case 1:
                             case 3:
                                stream1.printf("%-10s\t", new Object[]{
                                    as1[k1]
                                });
                                break;

                             case 2:
                                stream1.printf("%-8s\t", new Object[]{
                                    as1[k1]
                                });
                                break;

                             default:   
                                stream1.printf("%-9s\t", new Object[]{
                                    as1[k1]
                                });
                                break;
                             case 0:
                                 stream1.printf("%-6s\t", new Object[]{
                                        as1[k1]
                                 });
                                 break;                              
                        }                          
                    }

                    stream1.print("\r\n");                   
                    // Only the first four columns of each zone row are printed.
                    for ( int k2 = 0; k2 < j; k2++ )
                    {
                        stream1.print("\r\n");
                        stream1.printf("%-6s\t", new Object[]{
                            String.valueOf(bufferC.getValueAt(k2, 0)) 
                        });
                        stream1.printf("%-10s\t", new Object[]{
                            String.valueOf(bufferC.getValueAt(k2, 1)) 
                        });                                                                        
                        stream1.printf("%-8s\t", new Object[]{
                             String.valueOf(bufferC.getValueAt(k2, 2))
                        });                                                   
                        stream1.printf("%-10s\t", new Object[]{
                            String.valueOf(bufferC.getValueAt(k2, 3)) 
                        });                                   
                                                                                                    
                    }

                    stream1.println("");
                    stream1.println("");
                }
                if (i > 0) {
                    String as2[] = new String[bufferB.getColumnCount()]; 
                    for ( int l1 = 0; l1 < bufferB.getColumnCount(); l1++ )
                    {
                        as = String.valueOf(bufferB.getModel().getColumnName(l1)).split("<HTML><CENTER>");
                        as = as[as.length - 1].split("</CENTER></HTML>");
                        as = as[0].split("<BR>");
                        if (as.length == 1) {
                            String s4 = as[ 0 ];
                            as = new String[2];
                            as[0] = "";
                            as[1] = s4;
                        }
                        as2[l1] = as[1];
                      switch (l1)                                              
                      {
                          case 1:
                          case 3:
                             stream1.printf("%-10s\t", new Object[]{
                                 as[0]
                             });
                             break;
                         default:
                             stream1.printf("%-9s\t", new Object[]{
                                 as[0]
                             });
                             break;
                         case 0:
                             stream1.printf("%-6s\t", new Object[]{
                                  as[0]
                             });
                             break;
                         case 2:
                             stream1.printf("%-8s\t", new Object[]{
                                  as[0]
                             });
                             break;                               
                      }
                    }
                    stream1.print("\r\n");

                    for ( int i2 = 0; i2 < as2.length; i2++ )
                    {
                      switch (i2)                                       
                      {
                          case 1:
                          case 3:
                             stream1.printf("%-10s\t", new Object[]{
                                 as2[i2]
                             });
                             break;
                          case 2:
                            stream1.printf("%-8s\t", new Object[]{
                                 as2[i2]
                             });
                             break;  
                          default:
                            stream1.printf("%-9s\t", new Object[]{
                                 as2[i2]
                             });
                             break;  
                          case 0:
                            stream1.printf("%-6s\t", new Object[]{
                                 as2[i2]
                             });
                             break;                              
                      }
                    }
                                                                                 
                    stream1.print("\r\n");
                    for ( int j2 = 0; j2 < i; j2++ )
                    {
                        stream1.print("\r\n");
                        stream1.printf("%-6s\t", new Object[]{
                            String.valueOf(bufferB.getValueAt(j2, 0)) 
                        });                                                  
                        stream1.printf("%-10s\t", new Object[]{
                            String.valueOf(bufferB.getValueAt(j2, 1)) 
                        });
                        stream1.printf("%-8s\t", new Object[]{
                            String.valueOf(bufferB.getValueAt(j2, 2)) 
                        });                        
                        stream1.printf("%-10s\t", new Object[]{
                            String.valueOf(bufferB.getValueAt(j2, 3)) 
                        });                                                         
                    }

                    stream1.println("");
                    stream1.println("");
                }
                // The pump table has one row, and its header names are printed whole, without the
                // split into two lines.
                if (homeConfig.mode != -1) {
                    for ( int k2 = 0; k2 < bufferD.getColumnCount(); k2++ )
                    {
                        String s5 = String.valueOf(bufferD.getModel().getColumnName(k2));
                        switch (k2)
                        {
                            case 1:
                                stream1.printf("%-10s\t", new Object[]{
                                   s5
                                });
                               break;     
                            default:
                                stream1.printf("%-8s\t", new Object[]{
                                    s5
                                });
                                break;
                            case 0:
                            
                                stream1.printf("%-5s\t", new Object[]{
                                    s5
                                });
                                break;
                        }
                    }
                    stream1.print("\r\n");

                    for ( int l2 = 0; l2 < bufferD.getColumnCount(); l2++ ) {
                        switch (l2)
                        {
                            case 1:
                                stream1.printf("%-10s\t", new Object[]{
                                  String.valueOf(bufferD.getValueAt(0, l2))
                                });
                              break;     
                            default:
                                stream1.printf("%-8s\t", new Object[]{
                                  String.valueOf(bufferD.getValueAt(0, l2))
                                });
                              break;                         
                            case 0:
                                stream1.printf("%-5s\t", new Object[]{
                                 String.valueOf(bufferD.getValueAt(0, l2))
                            });
                        }                                 
                    }

                    stream1.print("\r\n");
                    stream1.print("\r\n");
                }
            } else {
                String as3[] = new String[bufferA.getColumnCount()];
                for ( int i3 = 0; i3 < bufferA.getColumnCount(); i3++ )
                {
                    String s = String.valueOf(bufferA.getModel().getColumnName(i3));
                    String as4[] = s.split("<HTML><CENTER>");
                    String as5[] = as4[as4.length - 1].split("</CENTER></HTML>");
                    as5 = as5[0].split("<BR>");
                    if (as5.length == 1)
                        as5 = (new String[] {
                            "", as5[0]
                        });
                    as3[i3] = as5[1];
                    // Column 0 is printed 17 wide, column 1 8, column 2 7, and column 3 and any
                    // later column 9.
                    switch (i3)   
                    {
                        case 1:
                            stream1.printf("%-8s\t", new Object[] {
                                as5[0]
                            });
                            break;
                        case 2:
                            stream1.printf("%-7s\t", new Object[] {
                              as5[0]
                            });
                            break;
                        default:
                        case 3:
                            stream1.printf("%-9s\t", new Object[] {
                              as5[0]
                            });
                            break;
                        case 0:
                        stream1.printf("%-17s\t", new Object[] {
                          as5[0]
                         });                                                                    
                       }  
                }
 
                stream1.print("\r\n");
 
                for ( int j3 = 0; j3 < as3.length; j3++ )
                {
                    switch (j3)   
                    {
                        case 1:
                            stream1.printf("%-8s\t", new Object[] {
                                  as3[j3]
                            });
                            break;
                        case 2:
                            stream1.printf("%-7s\t", new Object[] {
                                as3[j3]
                            });
                            break;
                        default:
                        case 3:
                            stream1.printf("%-9s\t", new Object[] {
                                 as3[j3]
                            });
                            break;
                        case 0:
                            stream1.printf("%-17s\t", new Object[] {
                                 as3[j3]
                                 });                                                                    
                              }                              
                }

                // Every row of bufferA is printed: three in the model-100 layout, one in the chiller
                // layout. The model has at least four columns.
                for ( int j3 = 0; j3 < bufferA.getRowCount(); j3++ )
                {
                    stream1.print("\r\n");
                    stream1.printf("%-17s\t", new Object[] {
                        String.valueOf(bufferA.getValueAt(j3, 0)) 
                    });
                    stream1.printf("%-8s\t", new Object[] {
                        String.valueOf(bufferA.getValueAt(j3, 1)) 
                    });
                    stream1.printf("%-7s\t", new Object[] {
                        String.valueOf(bufferA.getValueAt(j3, 2)) 
                    });
                    stream1.printf("%-9s\t", new Object[] {
                        String.valueOf(bufferA.getValueAt(j3, 3)) 
                    });                                                                                 
                    // the chiller layout's last two columns (Wanted %, Rate of Change), as headed above
                    for (int c3 = 4; c3 < bufferA.getColumnCount(); c3++)
                        stream1.printf("%-9s\t", new Object[] { String.valueOf(bufferA.getValueAt(j3, c3)) });
                }

                stream1.println("");
                stream1.println("");

                String as6[] = new String[bufferC.getColumnCount()];
                for ( int k3 = 0; k3 < bufferC.getColumnCount(); k3++ )
                {
                    String s2 = String.valueOf(bufferC.getModel().getColumnName(k3));
                    String as7[] = s2.split("<HTML><CENTER>");
                    String as8[] = as7[as7.length - 1].split("</CENTER></HTML>");
                    as8 = as8[0].split("<BR>");
                    if (as8.length == 1)
                        as8 = (new String[] {
                            "", as8[0]
                        });
                    as6[k3] = as8[1];
                    // bufferC uses 20 characters for column 0 and 8 for every other column.
                    switch (k3)   
                    {
                        
                        case 0:
                        stream1.printf("%-20s\t", new Object[] {
                          as8[0]
                         });                                                                    
                        break;
                        
                        default:
                                stream1.printf("%-8s\t", new Object[] {
                                    as8[0]
                                });
                                break;
                        }
                               
                }

                stream1.print("\r\n"); 
               for ( int l3 = 0; l3 < as6.length; l3++ )
                { switch (l3)   
                    {
                        
                        case 0:
                        stream1.printf("%-20s\t", new Object[] {
                          as6[l3]
                        });
                        break;
                        default:     
                                    
                        
                                stream1.printf("%-8s\t", new Object[] {
                                    as6[l3]
                                });
                                break;
                        }
                }

                // Each row of bufferC is printed (one in the model-100 layout, one per circuit in the
                // chiller layout), one cell for each column.
                for ( int row = 0; row < bufferC.getRowCount(); row++ ) {
                stream1.print("\r\n");
                for ( int i4 = 0; i4 < bufferC.getColumnCount(); i4++ ){
                   switch (i4)          {                    
                   case 0:
                    stream1.printf("%-20s\t", new Object[] {
                        String.valueOf(bufferC.getValueAt(row, i4)) 
                    });
                    break;
                    default:
                    stream1.printf("%-8s\t", new Object[] {
                        String.valueOf(bufferC.getValueAt(row, i4)) 
                    });

             break;
                }
            }
                }
            stream1.print("\r\n");
            stream1.print("\r\n");
        }
    }

    @Override
    public final JScrollPane getScrollPane()
    {
        int i;
        JScrollPane jscrollpane3;

        // flagI 40 stacks four tables (bufferA, zones, timers and pump) in nested vertical split
        // panes; flagI 100 and every other value stack bufferA over bufferC. The models built here
        // fix the rows that applyScrollPacket later writes.
        if(deviceSettings.flagI==40)
        {
            int j = 0;
            i = 0;
            // A zone counts when its type is below 3 and a timer when its hour is not -1;
            // applyScrollPacket, printHeader and updateCompressorTable use the same tests, so the
            // row counts match.
            for (int k = 0; k < 3; k++) {
                if (homeConfig.zones[k].type < 3)
                    j++;
            }
            for (int k1 = 0; k1 < 3; k1++) {
                if (homeConfig.timers[k1].hour != -1)
                    i++;
            }
            if (j > 0) {
                // Zone table: one row per counted zone (j) and four columns.
                bufferC.setModel(new ReadOnlyModel9(this, new Object[j][4], new String[]{
                    "<HTML><CENTER><BR>.</CENTER></HTML>", "<HTML><CENTER>HVAC<BR>State</CENTER></HTML>",
                    "<HTML><CENTER>Time<BR></CENTER></HTML>", "<HTML><CENTER>CTRL<BR>Mode</CENTER></HTML>"
                }));
                GrayRenderer1 graycellrenderer1 = new GrayRenderer1(this);
                CenteredRenderer9 centeredcellrenderer4 = new CenteredRenderer9(this);
                // Column 0 first gets the centered renderer and then the gray one; the later call
                // replaces the first.
                bufferC.getColumnModel().getColumn(0).setCellRenderer(centeredcellrenderer4);
                bufferC.getColumnModel().getColumn(1).setCellRenderer(centeredcellrenderer4);
                bufferC.getColumnModel().getColumn(2).setCellRenderer(centeredcellrenderer4);
                bufferC.getColumnModel().getColumn(3).setCellRenderer(centeredcellrenderer4);
                bufferC.getColumnModel().getColumn(0).setCellRenderer(graycellrenderer1);

                bufferC.setFont(bufferC.getFont().deriveFont(Font.BOLD));

                bufferC.getColumnModel().getColumn(0).setMaxWidth(50);
                bufferC.getColumnModel().getColumn(0).setMinWidth(50);
                bufferC.getColumnModel().getColumn(1).setMaxWidth(100);
                bufferC.getColumnModel().getColumn(1).setMinWidth(100);
                bufferC.getColumnModel().getColumn(2).setMaxWidth(80);
                bufferC.getColumnModel().getColumn(2).setMinWidth(80);
                bufferC.getColumnModel().getColumn(3).setMaxWidth(100);
                bufferC.getColumnModel().getColumn(3).setMinWidth(100);

                bufferC.getTableHeader().setReorderingAllowed(false);

            }
            if (i > 0) {
                // Timer table: one row per timer in use (i) and four named columns.
                bufferB.setModel(new ReadOnlyModel10(this, new Object[i][3], new String[]{
                    "<HTML><CENTER><BR>.</CENTER></HTML>", "<HTML><CENTER>Water Htr<BR>State</CENTER></HTML>",
                    "<HTML><CENTER>Time<BR></CENTER></HTML>", "<HTML><CENTER>Temp<BR></CENTER></HTML>"
                }));
                GrayRenderer2 graycellrenderer2 = new GrayRenderer2(this);
                CenteredCellRenderer1 centeredcellrenderer3 = new CenteredCellRenderer1(this);
                bufferB.getColumnModel().getColumn(1).setCellRenderer(centeredcellrenderer3);
                bufferB.getColumnModel().getColumn(2).setCellRenderer(centeredcellrenderer3);
                bufferB.getColumnModel().getColumn(3).setCellRenderer(centeredcellrenderer3);
                bufferB.getColumnModel().getColumn(0).setCellRenderer(graycellrenderer2);
                bufferB.setFont(bufferB.getFont().deriveFont(Font.BOLD));
                bufferB.getColumnModel().getColumn(0).setMaxWidth(50);
                bufferB.getColumnModel().getColumn(0).setMinWidth(50);
                bufferB.getColumnModel().getColumn(1).setMaxWidth(100);
                bufferB.getColumnModel().getColumn(1).setMinWidth(100);
                bufferB.getColumnModel().getColumn(2).setMinWidth(80);
                bufferB.getColumnModel().getColumn(3).setMinWidth(80);
                bufferB.getColumnModel().getColumn(2).setMaxWidth(100);
                bufferB.getColumnModel().getColumn(3).setMaxWidth(100);

                bufferB.getTableHeader().setReorderingAllowed(false);
            }
            if (homeConfig.mode != -1) {

                bufferD.getTableHeader().setReorderingAllowed(false);
                // The pump table has a single fixed row with three columns.
                bufferD.setModel(new NonEditableTableModel1(this, new Object[1][3], new String[]{
                    "<HTML><CENTER><BR>.</CENTER></HTML>", "<HTML><CENTER>Well Pump<BR>State</CENTER></HTML>",
                    "<HTML><CENTER>Time<BR></CENTER></HTML>"
                }));
                bufferD.setFont(bufferD.getFont().deriveFont(Font.BOLD));
                bufferD.getColumnModel().getColumn(0).setMaxWidth(50);
                bufferD.getColumnModel().getColumn(0).setMinWidth(50);
                bufferD.getColumnModel().getColumn(1).setMaxWidth(100);
                bufferD.getColumnModel().getColumn(1).setMinWidth(100);
                bufferD.getColumnModel().getColumn(2).setMaxWidth(80);
                bufferD.getColumnModel().getColumn(2).setMinWidth(80);
                bufferD.getTableHeader().setReorderingAllowed(false);
                for (int i1 = 0; i1 < bufferD.getColumnCount(); i1++)
                    bufferD.setDefaultRenderer(bufferD.getColumnClass(i1), bufferD.cellRenderer);

                bufferD.cellRenderer.setColumnStyle(1, 0);
                bufferD.cellRenderer.setColumnStyle(2, 0);
            }

            bufferA.setPreferredScrollableViewportSize(new Dimension(650, 150));
            bufferC.setPreferredScrollableViewportSize(new Dimension(650, 150));
            bufferB.setPreferredScrollableViewportSize(new Dimension(650, 150));
            bufferD.setPreferredScrollableViewportSize(new Dimension(650, 150));
            JScrollPane jscrollpane1 = new JScrollPane(bufferA);
            JScrollPane jscrollpane2 = new JScrollPane(bufferC);
            jscrollpane3 = new JScrollPane(bufferB);
            JScrollPane jscrollpane4 = new JScrollPane(bufferD);
            // Orientation 0 is JSplitPane.VERTICAL_SPLIT, so each pane sits above the next.
            JSplitPane jsplitpane = new JSplitPane(0, jscrollpane1, jscrollpane2);
            JSplitPane jsplitpane2 = new JSplitPane(0, jscrollpane3, jscrollpane4);
            JSplitPane jsplitpane1 = new JSplitPane(0, jsplitpane, jsplitpane2);

            // A divider size of 0 hides the dividers.
            jsplitpane.setDividerSize(0);
            jsplitpane2.setDividerSize(0);
            jsplitpane1.setDividerSize(0);

            // Each divider sits just below a table's preferred height plus its header height, with
            // 4 or 5 pixels of slack; the outer divider adds the zone table's height to the
            // bufferA height.
            int j1 = (int) ((bufferA.getPreferredSize().getHeight() + 4D) + bufferA.getTableHeader().getPreferredSize().getHeight());

            jsplitpane.setDividerLocation(j1);

            j1 += (int) ((bufferC.getPreferredSize().getHeight() + (double) 5F) + bufferC.getTableHeader().getPreferredSize().getHeight());

            jsplitpane1.setDividerLocation(j1);

            j1 = (int) ((bufferB.getPreferredSize().getHeight() + 4D) + bufferB.getTableHeader().getPreferredSize().getHeight());

            jsplitpane2.setDividerLocation(j1);

            JScrollPane wrapper = new JScrollPane(jsplitpane1);
            return wrapper;
        } else if(deviceSettings.flagI==100)
        {
            // When appInfo.slot002 is 1 the circuit table is built too; otherwise bufferC keeps
            // the model it already had.
            if(appInfo.slot002==1)
            {
                isTypeSeven();
                initCircuitTable();

                bufferA.setPreferredScrollableViewportSize(new Dimension(650, 150));
                bufferC.setPreferredScrollableViewportSize(new Dimension(650, 150));

                JScrollPane jscrollpane1 = new JScrollPane(bufferA);
                JScrollPane jscrollpane2 = new JScrollPane(bufferC);
                JSplitPane jsplitpane = new JSplitPane(0, jscrollpane1, jscrollpane2);

                JScrollPane wrapper = new JScrollPane(jsplitpane);
                return wrapper;
            }

            isTypeSeven();

            bufferA.setPreferredScrollableViewportSize(new Dimension(650, 150));
            bufferC.setPreferredScrollableViewportSize(new Dimension(650, 150));

            JScrollPane jscrollpane1 = new JScrollPane(bufferA);
            JScrollPane jscrollpane2 = new JScrollPane(bufferC);
            JSplitPane jsplitpane = new JSplitPane(0, jscrollpane1, jscrollpane2);

            JScrollPane wrapper = new JScrollPane(jsplitpane);
            return wrapper;

        } 
            // Every other flagI value builds both the capacity and the circuit tables.
            isTypeSeven();
            initCircuitTable();

            bufferA.setPreferredScrollableViewportSize(new Dimension(650, 150));
            bufferC.setPreferredScrollableViewportSize(new Dimension(650, 150));

            JScrollPane jscrollpane1 = new JScrollPane(bufferA);
            JScrollPane jscrollpane2 = new JScrollPane(bufferC);
            JSplitPane jsplitpane = new JSplitPane(0, jscrollpane1, jscrollpane2);

            JScrollPane wrapper = new JScrollPane(jsplitpane);
            return wrapper;
    }

    @Override
    public final void applyScrollPacket(JScrollPane jscrollpane, byte abyte0[]) {
        // Fills the tables getScrollPane built, along the same flagI branches; abyte0 is not used.
        // For flagI 100 the circuit table is filled only when appInfo.slot002 is 1, the same case
        // in which getScrollPane built it.
        if (deviceSettings.flagI == 40) {
            int i = 0;
            int j = 0;

            for (int k = 0; k < 3; k++) {
                if (homeConfig.zones[k].type < 3)
                    j++;
            }
            for (int l = 0; l < 3; l++) {
                if (homeConfig.timers[l].hour != -1)
                    i++;
            }
            if (j > 0) {
                // Only zones whose type is below 3 are written, one per row, so the rows written
                // match the j rows bufferC was sized to.
                int row = 0;
                for (int i1 = 0; i1 < 3; i1++) {
                    if (homeConfig.zones[i1].type >= 3)
                        continue;
                    bufferC.setValueLater("#" + (i1 + 1), row, 0);
                    // The zone's mode indexes both the state and occupancy text arrays; its value
                    // is a time in seconds.
                    bufferC.setValueLater(StatusStrings.unitStateTexts[configBlock.channels[i1].mode], row, 1);
                    bufferC.setValueLater(formatSeconds(configBlock.channels[i1].value), row, 2);
                    bufferC.setValueLater(StatusStrings.occupancyTexts[configBlock.channels[i1].mode], row, 3);
                    row++;
                }

            }
            if (i > 0) {
                updateCompressorTable();
            }
            if (homeConfig.mode != -1) {
                // The pump's state and time come from configBlock.settings.
                bufferD.setValueLater(StatusStrings.pumpPowerStateTexts[configBlock.settings.mode], 0, 1);
                bufferD.setValueLater(formatSeconds(configBlock.settings.value), 0, 2);
            }
            return;
        } else if (deviceSettings.flagI == 100) {
            updateCapacityTable();
            if (appInfo.slot002 == 1) {
                updateCircuitTable();
                return;
            }

        } else {
            updateCapacityTable();
            updateCircuitTable();
        }
    }



    /**
     * Configure the capacity control table columns.
     */
    private void isTypeSeven() {
        // flagI 100 gets a three-row table (System, Econo, Heat Type) with state, time and lead
        // compressor columns; every other value gets a single row of six capacity control columns,
        // all of which printHeader prints.
        if (deviceSettings.flagI == 100) {
            Object[][] obj = new Object[3][4];
            obj[0][0] = "System";
            obj[1][0] = "Econo";
            obj[2][0] = "Heat Type";
            bufferA.setModel(new ReadOnlyModel11(this, obj, new String[]{"<HTML><CENTER><BR>.</CENTER></HTML>", "<HTML><CENTER>State<BR></CENTER></HTML>", "<HTML><CENTER>Time<BR></CENTER></HTML>", "<HTML><CENTER>Lead Comp<BR></CENTER></HTML>"}));
            GrayBackgroundRenderer grayBackgroundRenderer1 = new GrayBackgroundRenderer(this);
            CenteredCellRenderer3 centeredCellRenderer3 = new CenteredCellRenderer3(this);
            bufferA.getColumnModel().getColumn(1).setCellRenderer(centeredCellRenderer3);
            bufferA.getColumnModel().getColumn(2).setCellRenderer(centeredCellRenderer3);
            bufferA.getColumnModel().getColumn(3).setCellRenderer(centeredCellRenderer3);
            bufferA.getColumnModel().getColumn(0).setCellRenderer(grayBackgroundRenderer1);
            // Style 1 is Font.BOLD.
            bufferA.setFont(bufferA.getFont().deriveFont(1));
            bufferA.getColumnModel().getColumn(0).setMaxWidth(100);
            bufferA.getColumnModel().getColumn(0).setMinWidth(100);
            bufferA.getColumnModel().getColumn(1).setMaxWidth(120);
            bufferA.getColumnModel().getColumn(1).setMinWidth(120);
            bufferA.getColumnModel().getColumn(2).setMaxWidth(80);
            bufferA.getColumnModel().getColumn(2).setMinWidth(80);
            bufferA.getColumnModel().getColumn(3).setMaxWidth(80);
            bufferA.getColumnModel().getColumn(3).setMinWidth(80);
            bufferA.getTableHeader().setReorderingAllowed(false);
        } else {
            Object[][] obj = new Object[1][6];
            bufferA.setModel(new NonEditableTableModel2(this, obj, new String[]{"<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>", "<HTML><CENTER>Time</CENTER></HTML>", "<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>", "<HTML><CENTER>Step Delay</CENTER></HTML>", "<HTML><CENTER>Wanted<BR>%</CENTER></HTML>", "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>"}));
            StatusColorRenderer1 statusColorRenderer11 = new StatusColorRenderer1(this);
            CenteredCellRenderer4 centeredCellRenderer4 = new CenteredCellRenderer4(this);
            bufferA.getColumnModel().getColumn(1).setCellRenderer(centeredCellRenderer4);
            bufferA.getColumnModel().getColumn(2).setCellRenderer(centeredCellRenderer4);
            bufferA.getColumnModel().getColumn(3).setCellRenderer(centeredCellRenderer4);
            bufferA.getColumnModel().getColumn(4).setCellRenderer(centeredCellRenderer4);
            bufferA.getColumnModel().getColumn(5).setCellRenderer(centeredCellRenderer4);
            bufferA.getColumnModel().getColumn(0).setCellRenderer(statusColorRenderer11);
            bufferA.setFont(bufferA.getFont().deriveFont(1));
            bufferA.getColumnModel().getColumn(0).setMaxWidth(140);
            bufferA.getColumnModel().getColumn(0).setMinWidth(140);
            bufferA.getColumnModel().getColumn(1).setMaxWidth(80);
            bufferA.getColumnModel().getColumn(1).setMinWidth(80);
            bufferA.getColumnModel().getColumn(2).setMinWidth(60);
            bufferA.getColumnModel().getColumn(3).setMinWidth(60);
            bufferA.getColumnModel().getColumn(4).setMinWidth(60);
            bufferA.getColumnModel().getColumn(5).setMinWidth(60);
            bufferA.getTableHeader().setReorderingAllowed(false);
        }

    }

    private void updateCapacityTable() {
        if (deviceSettings.flagI == 100) {
            bufferA.setValueLater(String.valueOf(capacityStatus.labelB).trim(), 0, 1);
            bufferA.setValueLater(formatSeconds(capacityStatus.baseX), 0, 2);

            // A lead index of 32 or more means no compressor. Otherwise, with rotation off
            // (slot005 0) the text says so, and with rotation on capacityStatus.mode 1, 2 or 3
            // takes the compressor index from slot007, slot008 or slot009, and any other mode from
            // slot006.
            if (appInfo.slot006 < bytesPerRecord) {
                if (appInfo.slot005 == 0) {
                    bufferA.setValueLater("No Rotation", 0, 3);
                } else {
                    switch (capacityStatus.mode) {
                    case 1:
                        bufferA.setValueLater(String.valueOf(compressors[appInfo.slot007].name), 0, 3);
                        break;
                    case 2:
                        bufferA.setValueLater(String.valueOf(compressors[appInfo.slot008].name), 0, 3);
                        break;
                    case 3:
                        bufferA.setValueLater(String.valueOf(compressors[appInfo.slot009].name), 0, 3);
                        break;
                    default:
                        bufferA.setValueLater(String.valueOf(compressors[appInfo.slot006].name), 0, 3);

                    }
                }
            } else {
                bufferA.setValueLater("No Compressors", 0, 3);
            }

            bufferA.setValueLater(String.valueOf(capacityStatus.labelC).trim(), 1, 1);
            bufferA.setValueLater(formatSeconds(capacityStatus.baseY), 1, 2);
            // Heat types 0, 1 and 2 have names; any other value reads NONE.
            switch (appInfo.slot004) {
            case 0:
                bufferA.setValueLater("REVERSE CYCLE", 2, 1);
                break;
            case 1:
                bufferA.setValueLater("HOT WATER VALVE", 2, 1);
                break;
            case 2:
                bufferA.setValueLater("ELEC/GAS HEAT", 2, 1);
                break;
            default:
                bufferA.setValueLater("NONE", 2, 1);

            }
        } else {
            int tmp;
            try {
                // unitAddress indexes the unit state texts; an index out of range shows UNKNOWN
                // and one popup.
                bufferA.setValueLater(StatusStrings.unitPowerStateTexts[loopConfig.unitAddress], 0, 0);
            } catch (Exception e) {
                bufferA.setValueLater("UNKNOWN", 0, 0);
                if (!logger.isDuplicate("MV4-Cap_Control_Table" + 0)) {
                    logger.showPopup(e.getLocalizedMessage(), "MV4-Cap_Control_Table" + 0, 0);
                }
            }
            // With unitAddress 0 the time counts down from the value of setpoint index 25: a value
            // of 300 with serialNumber 120 shows 00:03:00. In other states serialNumber is shown
            // as it is.
            if (loopConfig.unitAddress == 0) {
                tmp = labelSlots[25].value - loopConfig.serialNumber;
            } else {
                tmp = loopConfig.serialNumber;
            }
            bufferA.setValueLater(formatSeconds(tmp), 0, 1);
            bufferA.setValueLater(String.format("%d/%d", loopConfig.modeA, loopConfig.modeB), 0, 2);
            // Step delay also counts down from setpoint index 25, using firmwareVersion.
            bufferA.setValueLater(String.valueOf(labelSlots[25].value - loopConfig.firmwareVersion), 0, 3);
            // Wanted % shows N/A for flagI 106 when the fifth status label character is 'R'. When
            // the label starts with 'HGB' and its fifth character is 'S', the value is inverted:
            // setpointA 655 reads 34.5 instead of 65.5.
            if (deviceSettings.flagI == 106 && statusRecord.label[4] == 'R') {
                bufferA.setValueLater("N/A", 0, 4);
            } else if (statusRecord.label[0] == 'H' && statusRecord.label[1] == 'G' && statusRecord.label[2] == 'B' && statusRecord.label[4] == 'S') {
                bufferA.setValueLater(String.valueOf(100.0F - loopConfig.setpointA / 10.0F), 0, 4);
            } else {
                bufferA.setValueLater(String.valueOf(loopConfig.setpointA / 10.0F), 0, 4);
            }
            bufferA.setValueLater(String.valueOf(loopConfig.setpointB / 10.0F), 0, 5);

        }

    }

    private void initCircuitTable() {
        // flagI 100 gets a single row of three delay columns; other values get one row per
        // circuit, circuitConfig.slot000 rows, the same count updateCircuitTable loops over.
        if (deviceSettings.flagI == 100) {
            Object[][] obj = new Object[1][3];
            bufferC.setModel(new NonEditableTableModel3(this, obj, new String[]{"<HTML><CENTER>Valve<BR>Delay</CENTER></HTML>", "<HTML><CENTER>Slope<BR>Delay</CENTER></HTML>", "<HTML><CENTER>Slope<BR>A</CENTER></HTML>"}));
            CenteredCellRenderer5 centeredCellRenderer5 = new CenteredCellRenderer5(this);
            bufferC.getColumnModel().getColumn(0).setCellRenderer(centeredCellRenderer5);
            bufferC.getColumnModel().getColumn(1).setCellRenderer(centeredCellRenderer5);
            bufferC.getColumnModel().getColumn(2).setCellRenderer(centeredCellRenderer5);
            bufferC.setFont(bufferC.getFont().deriveFont(1));
            bufferC.getColumnModel().getColumn(0).setMaxWidth(140);
            bufferC.getColumnModel().getColumn(0).setMinWidth(140);
            bufferC.getColumnModel().getColumn(1).setMaxWidth(80);
            bufferC.getColumnModel().getColumn(1).setMinWidth(80);
            bufferC.getColumnModel().getColumn(2).setMaxWidth(80);
            bufferC.getColumnModel().getColumn(2).setMinWidth(80);
            bufferC.getTableHeader().setReorderingAllowed(false);
        } else {
            Object[][] obj = new Object[circuitConfig.slot000][];
            bufferC.setModel(new ReadOnlyModel8(this, obj, new String[]{"State", "Time", "Oil Diff", "FLA %", "Lead?"}));
            BoldStatusRenderer3 renderer = new BoldStatusRenderer3(this);
            bufferC.getColumnModel().getColumn(0).setCellRenderer(renderer);
            CenteredRenderer8 centeredRenderer8 = new CenteredRenderer8(this);
            bufferC.getColumnModel().getColumn(1).setCellRenderer(centeredRenderer8);
            bufferC.getColumnModel().getColumn(2).setCellRenderer(centeredRenderer8);
            bufferC.getColumnModel().getColumn(3).setCellRenderer(centeredRenderer8);
            bufferC.getColumnModel().getColumn(4).setCellRenderer(centeredRenderer8);
            bufferC.setFont(bufferC.getFont().deriveFont(1));
            bufferC.getColumnModel().getColumn(0).setMaxWidth(140);
            bufferC.getColumnModel().getColumn(0).setMinWidth(140);
            bufferC.getColumnModel().getColumn(1).setMaxWidth(80);
            bufferC.getColumnModel().getColumn(1).setMinWidth(80);
            bufferC.getColumnModel().getColumn(2).setMaxWidth(300);
            bufferC.getColumnModel().getColumn(2).setMinWidth(50);
            bufferC.getColumnModel().getColumn(3).setMaxWidth(300);
            bufferC.getColumnModel().getColumn(3).setMinWidth(50);
            bufferC.getColumnModel().getColumn(4).setMaxWidth(300);
            bufferC.getColumnModel().getColumn(4).setMinWidth(50);
            bufferC.getTableHeader().setReorderingAllowed(false);
        }

    }

    private void updateCircuitTable() {
        if (deviceSettings.flagI == 100) {
            bufferC.setValueLater(String.format("%3d", capacityStatus.third), 0, 0);
            bufferC.setValueLater(String.format("%3d", capacityStatus.fourth), 0, 1);
            bufferC.setValueLater(formatFixedWithSuffix(capacityStatus.fifth, 1, 'F'), 0, 2);
        } else {
            // Each circuit row starts with its 1-based number, e.g. '2)' for circuit index 1.
            for (int tmp = 0; tmp < circuitConfig.slot000; ++tmp) {
                String state;
                try {
                    state = String.format("%d)%s", tmp + 1, StatusStrings.compressorStatusTexts[loopConfig.circuits[tmp].state]);
                } catch (Exception e) {
                    state = "UNKNOWN";
                    if (!logger.isDuplicate("MV4-Circuit_State_Table" + 0)) {
                        logger.showPopup(e.getLocalizedMessage(), "MV4-Circuit_State_Table" + 0, 0);
                    }
                }
                bufferC.setValueLater(state, tmp, 0);
                int tmp2;
                // The time column depends on the circuit state. For state 15 it counts down from
                // setpoint index 55's maxValue when that is above 29, else from 30: a total of 12
                // with maxValue 20 gives 30 - 12 = 18 seconds. States 4 and 20 and any state
                // without a case show total as it is.
                switch (loopConfig.circuits[tmp].state) {
                case 3:
                    tmp2 = analogInputs[61].low - loopConfig.circuits[tmp].total;
                    break;
                case 4:
                    tmp2 = loopConfig.circuits[tmp].total;
                    break;
                case 15:
                    if (labelSlots[55].maxValue > 29) {
                        tmp2 = labelSlots[55].maxValue - loopConfig.circuits[tmp].total;
                    } else {
                        tmp2 = 30 - loopConfig.circuits[tmp].total;
                    }
                    break;
                case 20:
                    tmp2 = loopConfig.circuits[tmp].total;
                    break;
                default:
                    tmp2 = loopConfig.circuits[tmp].total;
                }
                bufferC.setValueLater(formatSeconds(tmp2), tmp, 1);
                // Only sensor indexes 1 to 31 are used; 0 and values of 32 or more show N/A.
                if (circuitConfig.channels[tmp].sensorC < circuitLimit && circuitConfig.channels[tmp].sensorC > 0) {
                    // Sensor type 12 is shown as a status; the choice between "OK" and "TRIP"
                    // depends on the sensor's current on/off code.
                    if (sensors[circuitConfig.channels[tmp].sensorC].inputType == 12) {
                        switch (compressorStates[circuitConfig.channels[tmp].sensorC].code) {
                        case 0:
                            bufferC.setValueLater("OK", tmp, 2);
                            break;
                        case 1:
                            bufferC.setValueLater("TRIP", tmp, 2);
                            break;
                        default:
                            bufferC.setValueLater("N/A", tmp, 2);
                        }
                    } else {
                        // Other sensor types show primaryValue in tenths followed by 'P'.
                        bufferC.setValueLater(String.valueOf(loopConfig.circuits[tmp].primaryValue / 10.0F) + "P", tmp, 2);
                    }
                } else {
                    bufferC.setValueLater("N/A", tmp, 2);
                }
                bufferC.setValueLater(String.valueOf(loopConfig.circuits[tmp].secondaryValue), tmp, 3);
                // The lead column reads 'Yes' only for the circuit whose index equals
                // loopConfig.stateA.
                if (loopConfig.stateA == tmp) {
                    bufferC.setValueLater("Yes", tmp, 4);
                } else {
                    bufferC.setValueLater("     ", tmp, 4);
                }
            }
        }

    }

    /**
     * Fills one bufferB row per timer whose hour is not -1, packing the rows so their count
     * matches the table getScrollPane built.
     */
    private void updateCompressorTable() {
        int row = 0;
        for (int i = 0; i < 3; ++i) {
            // A type of -1 marks an unused entry, and it takes no row.
            if (homeConfig.timers[i].hour != -1) {
                bufferB.setValueLater("#" + String.valueOf(i + 1), row, 0);
                bufferB.setValueLater(StatusStrings.scheduleStateTexts[configBlock.zones[i].type], row, 1);
                bufferB.setValueLater(formatSeconds(configBlock.zones[i].value), row, 2);
                // The timer's minute field is used as a sensor index: that sensor's live reading
                // is shown with its decimals and an 'F' unit.
                byte index = homeConfig.timers[i].minute;
                short reading = compressorStates[index].value;
                bufferB.setValueLater(formatFixedWithSuffix(reading, DisplayLabels.emptyChars[sensors[index].inputType], 'F'), row, 3);
                row++;
            }
        }
    }

    @Override
    public final JScrollPane getScrollPaneJ() {
        JScrollPane scrollPane = new JScrollPane();
        return scrollPane;
    }

    @Override
    public final JScrollPane getScrollPaneK() {
        JScrollPane scrollPane = new JScrollPane();
        return scrollPane;
    }

    @Override
    public final void clearPanels() {
    }

    @Override
    public final void resetCounters() {
    }

    @Override
    public final void applyRecord(ColoredTable table) {
        // Counts the entries in the alarm ring from the slot before the head (flagF) back to the
        // slot before the tail (flagE), capped at 32. With flagF 5 and flagE 1 that is slots 4, 3,
        // 2 and 1, four rows; with flagF 2 and flagE 30 it wraps through 1, 0, 31 and 30; equal
        // head and tail give no rows.
        int tmp = (eventLog.flagF + alarmBufferSize - 1) % alarmBufferSize;
        int lines = 0;
        // count the entries stored between head and tail of the alarm ring buffer
        while (tmp != (eventLog.flagE + alarmBufferSize - 1) % alarmBufferSize && lines < alarmBufferSize) {
            ++lines;
            tmp = (tmp + alarmBufferSize - 1) % alarmBufferSize;
        }
        table.setModel(new DefaultTableModel(new Object[lines][5], new String[]{"#", "Alarm", "Date", "Time", "Value"}));
        table.setAutoResizeMode(0);
        table.getColumnModel().getColumn(0).setPreferredWidth(30);
        table.getColumnModel().getColumn(1).setPreferredWidth(160);
        table.getColumnModel().getColumn(2).setPreferredWidth(80);
        table.setFont(table.getFont().deriveFont(1));
        // The table is display only: selection, dragging and editing are all turned off.
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.setColumnSelectionAllowed(false);
        table.setDragEnabled(false);
        table.setRowSelectionAllowed(false);
        table.setEnabled(false);
        table.getTableHeader().setReorderingAllowed(false);
    }

    @Override
    public final void writeRecord(ColoredTable table) {
        int tmp = (eventLog.flagF + alarmBufferSize - 1) % alarmBufferSize;
        int line = 0;
        String[][] alarmRows = new String[alarmBufferSize][3];
        String[] alarmNames = AlarmRecord.alarmNames;

        // Same count as applyRecord; the model is rebuilt only when the number of rows has
        // changed.
        while (tmp != (eventLog.flagE + alarmBufferSize - 1) % alarmBufferSize && line < alarmBufferSize) {
            ++line;
            tmp = (tmp + alarmBufferSize - 1) % alarmBufferSize;
        }

        if (line != table.getRowCount()) {
            applyRecord(table);
        }

        try {
            tmp = (eventLog.flagF + alarmBufferSize - 1) % alarmBufferSize;
            line = 0;
            int code;
            int j;
            // walk the ring buffer from the newest entry backwards
            while (tmp != (eventLog.flagE + alarmBufferSize - 1) % alarmBufferSize && line < alarmBufferSize) {
                // Code 38 leaves the name cell unset while its date and time are still filled.
                // Codes below 60 name a fixed alarm, 60 to 119 a setpoint (code 75 is setpoint
                // index 15), and higher codes a sensor alarm.
                if ((code = (alarmRecords[tmp].reading1 + 256) % 256) != 38) {
                    if (code < 60) {
                        try {
                            if (alarmRecords[tmp].reading0 == 255) {
                                alarmRows[line][0] = String.format("%16s   ", alarmNames[code]);
                            } else if (alarmRecords[tmp].reading0 < 10) {
                                alarmRows[line][0] = String.format("%16s #%d", alarmNames[code], alarmRecords[tmp].reading0);
                            } else if (alarmRecords[tmp].reading0 < 100) {
                                alarmRows[line][0] = String.format("%16s#%d", alarmNames[code], alarmRecords[tmp].reading0);
                            } else {
                                alarmRows[line][0] = String.format("%15.15s#%d", alarmNames[code], alarmRecords[tmp].reading0);
                            }
                        } catch (Exception e) {
                            if (!logger.isDuplicate("MV4-Ref.AlarmGrid-fixed")) {
                                logger.showPopup(e.getLocalizedMessage(), "MV4-Ref.AlarmGrid-fixed" + alarmRecords[tmp].reading0 + "&" + alarmNames[code], 4);
                            }
                        }
                    } else if (code < 60 + setpointCount) {
                        try {
                            j = code - 60;
                            if (alarmRecords[tmp].reading0 == 255) {
                                alarmRows[line][0] = String.format("%.16s   ", new String(labelSlots[j].name));
                            } else if (alarmRecords[tmp].reading0 < 10) {
                                alarmRows[line][0] = String.format("%-16.16s #%d", new String(labelSlots[j].name), alarmRecords[tmp].reading0);
                            } else if (alarmRecords[tmp].reading0 < 100) {
                                alarmRows[line][0] = String.format("%-16.16s#%d", new String(labelSlots[j].name), alarmRecords[tmp].reading0);
                            } else {
                                alarmRows[line][0] = String.format("%-15.15s#%d", new String(labelSlots[j].name), alarmRecords[tmp].reading0);
                            }
                        } catch (Exception e) {
                            if (!logger.isDuplicate("MV4-Ref.AlarmGrid-setpt")) {
                                logger.showPopup(e.getLocalizedMessage(), "MV4-Ref.AlarmGrid-setpt", 4);
                            }
                        }
                    } else {
                        try {
                            // A sensor index outside the configured sensors shows a
                            // corrupted-alarm text instead of a name.
                            if (alarmRecords[tmp].reading0 >= 0 && alarmRecords[tmp].reading0 < alarmConfig.sensorCount) {
                                alarmRows[line][0] = String.format("ALARM    %8s ",
                                        new String(sensors[alarmRecords[tmp].reading0].nameChars));
                            } else {
                                alarmRows[line][0] = String.format("CORRUPTED ALARM     ");
                            }
                        } catch (Exception e) {
                            if (!logger.isDuplicate("MV4-Ref.AlarmGrid-SI")) {
                                logger.showPopup(e.getLocalizedMessage(), "MV4-Ref.AlarmGrid-SI", 4);
                            }
                        }
                    }
                }

                String dateStr;
                // Month values 1 to 12 index monthNames; anything else shows '???'.
                if (alarmRecords[tmp].reading5 > 0 && alarmRecords[tmp].reading5 <= 12) {
                    dateStr = StatusStrings.monthNames[alarmRecords[tmp].reading5];
                } else {
                    dateStr = "???";
                }
                alarmRows[line][1] = String.format("%s %02d",
                        dateStr, alarmRecords[tmp].reading6);
                alarmRows[line][2] = String.format("%2d:%02d:%02d",
                        alarmRecords[tmp].reading2, alarmRecords[tmp].reading3,
                        alarmRecords[tmp].reading4);
                ++line;
                tmp = (tmp + alarmBufferSize - 1) % alarmBufferSize;
            }
        } catch (Exception e) {
            // Any other failure ends the walk; the rows built before it are still written below.
            if (!logger.isDuplicate("MV4-Ref.AlarmGrid")) {
                logger.showPopup(e.getLocalizedMessage(),
                        "MV4-Ref.AlarmGrid" + tmp + alarmRecords[tmp].reading1,
                        4);
            }
        }

        // Writes the collected rows; line counts the rows built, which after a failure can be
        // fewer than the table holds.
        int code = 0;
        while (true) {
            if (code >= line) {
                break;
            }
            table.setValueLater(String.valueOf(code + 1), code, 0);
            table.setValueLater(alarmRows[code][0], code, 1);
            table.setValueLater(alarmRows[code][1], code, 2);
            table.setValueLater(alarmRows[code][2], code, 3);
            ++code;
        }

    }

    /**
     * Logs an alarm entry with the given code and value, stamped with the last read device clock,
     * and queues two writes: the 16-byte record into the slot at the head, then the advanced
     * history index. connected is set so the next updateLabel rereads the statistics and alarm
     * blocks.
     */
    @Override
    public final void setRange(int code, int value) {
        AlarmRecord alarmRecord;
        (alarmRecord = new AlarmRecord()).reading1 = (byte) code;
        // The value is stored as one byte, so 255 and -1 give the same stored byte.
        alarmRecord.reading0 = (byte) value;
        alarmRecord.reading2 = (short) modemLink.hour;
        alarmRecord.reading3 = (short) modemLink.minute;
        alarmRecord.reading4 = (short) modemLink.second;
        alarmRecord.reading5 = (short) modemLink.month;
        alarmRecord.reading6 = (short) modemLink.day;
        MessageTransmitter messageSender = protocol;
        // The record number is flagF + 1, since records are numbered from 1 on the wire.
        int alarmIndex = eventLog.flagF + 1;
        AlarmRecord record = alarmRecord;
        // pack the record into its 16-byte wire form
        byte[] array = new byte[16];
        int i = 0;
        // Packed order: eight single bytes, the rawBytes, reading8, then reading9 low byte and
        // high byte; this fills 16 bytes exactly when rawBytes holds 5.
        array[i++] = (byte) record.reading0;
        array[i++] = (byte) record.reading1;
        array[i++] = (byte) record.reading2;
        array[i++] = (byte) record.reading3;
        array[i++] = (byte) record.reading4;
        array[i++] = (byte) record.reading5;
        array[i++] = (byte) record.reading6;
        array[i++] = (byte) record.reading7;

        for (int tmp = 0; tmp < record.rawBytes.length; ++tmp) {
            array[i++] = record.rawBytes[tmp];
        }

        array[i++] = (byte) record.reading8;
        // reading9 is split low byte first: 300 gives 44 then 1.
        array[i++] = (byte) (record.reading9 % 256);
        array[i] = (byte) (record.reading9 / 256);

        messageSender.addChangeRequest((byte) 2, 33, alarmIndex, 1, array);
        Message message;
        (message = new Message()).fromBytes(eventLog.toBytes(false));
        // advance the head of the alarm log, pushing the tail when it is reached
        alarmIndex = (message.flagF + 1) % alarmBufferSize;
        // Example: a head at 31 wraps to 0, and a tail that was at 0 then moves to 1.
        message.flagF = (byte) alarmIndex;
        if (eventLog.flagE == alarmIndex) {
            message.flagE = (byte) ((eventLog.flagE + 1) % alarmBufferSize);
        }
        // eventLog itself is not changed here; the new head and tail appear in it when the next
        // index read parses the device copy.
        protocol.addChangeRequest((byte) 2, 38, 1, 1, message.toBytes(false));
        connected = true;
    }

    @Override
    public final void refreshPanels() {
    }

    @Override
    public final JPanel buildPanel(byte[] data) {
        JPanel identifier;
        return identifier = new JPanel();
    }

    @Override
    public final JDialog buildTimeDialog(InfoFrame information) {
        // The dialog is modal for the given frame and is returned empty.
        final JDialog timeDialog = new JDialog(information, true);
        return timeDialog;
    }

    @Override
    public final void applyText(String input) {
        // Chooses the highest level among entries whose password equals input, starting from 0, so
        // no match, or only non-positive levels, leaves authLevel at 0. Two matching entries with
        // levels 2 and 5 give 5.
        byte maxLevel = 0;
        for (int i = 0; i < authEntries.length; i++) {
            if (input.equals(String.valueOf(authEntries[i].password))
                && authEntries[i].level > maxLevel) {
                maxLevel = authEntries[i].level;
            }
        }
        this.authLevel = maxLevel;
    }

    @Override
    public final void refreshSettings() {
        // Reads all entries in one request with kind code 9; entry i starts at i << 4, i * 16, in
        // the reply. On failure the entries keep their previous contents.
        if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 9, (byte) 1, (byte) this.authEntries.length, 9999)) {
            byte[] array = new byte[16];
            // each entry occupies 16 bytes of the reply
            for (int i = 0; i < this.authEntries.length; ++i) {
                System.arraycopy(this.protocol.data, i << 4, array, 0, 16);
                this.authEntries[i].fromBytes(array);
            }
        }
    }



	@Override
	public final String[] getNames() {
		// Fourteen values in a fixed order: settings A to J, then limits A to D, each as a signed
		// byte in decimal.
		final String[] n = new String[14];
		n[0] = Byte.toString(this.homeConfig.settings.settingA);
		n[1] = Byte.toString(this.homeConfig.settings.settingB);
		n[2] = Byte.toString(this.homeConfig.settings.settingC);
		n[3] = Byte.toString(this.homeConfig.settings.settingD);
		n[4] = Byte.toString(this.homeConfig.settings.settingE);
		n[5] = Byte.toString(this.homeConfig.settings.settingF);
		n[6] = Byte.toString(this.homeConfig.settings.settingG);
		n[7] = Byte.toString(this.homeConfig.settings.settingH);
		n[8] = Byte.toString(this.homeConfig.settings.settingI);
		n[9] = Byte.toString(this.homeConfig.settings.settingJ);
		n[10] = Byte.toString(this.homeConfig.limits.limitA);
		n[11] = Byte.toString(this.homeConfig.limits.limitB);
		n[12] = Byte.toString(this.homeConfig.limits.limitC);
		n[13] = Byte.toString(this.homeConfig.limits.limitD);
		return n;
	}

	@Override
	public final void applyByteTable(final Byte[][] tmp) {
		// The rows of tmp are on hour, on minute, off hour and off minute for 8 entries. Hours are
		// clamped to 0..24 and minutes to 0..60 inside tmp itself, so the caller sees the clamped
		// values, and every element must be non-null for the unboxing. The schedule is queued as
		// one write to block 15.
		final OperatingSchedule schedule = new OperatingSchedule();
		for (int k = 0; k < 8; ++k) {
			if ((int) tmp[0][k] > 24) {
				tmp[0][k] = 24;
			}
			if ((int) tmp[0][k] < 0) {
				tmp[0][k] = 0;
			}
			if ((int) tmp[2][k] > 24) {
				tmp[2][k] = 24;
			}
			if ((int) tmp[2][k] < 0) {
				tmp[2][k] = 0;
			}
			if ((int) tmp[1][k] > 60) {
				tmp[1][k] = 60;
			}
			if ((int) tmp[1][k] < 0) {
				tmp[1][k] = 0;
			}
			if ((int) tmp[3][k] > 60) {
				tmp[3][k] = 60;
			}
			if ((int) tmp[3][k] < 0) {
				tmp[3][k] = 0;
			}
			schedule.onTimes[k].hour = tmp[0][k];
			schedule.onTimes[k].minute = tmp[1][k];
			schedule.offTimes[k].hour = tmp[2][k];
			schedule.offTimes[k].minute = tmp[3][k];
		}
		protocol.addChangeRequest((byte) 2, 15, 1, 1, schedule.toBytes());
	}

	@Override
	public final void writeByteTable(final Byte[][] tmp) {
		// Same clamping and layout as applyByteTable, queued to block 8 instead.
		final OperatingSchedule aux = new OperatingSchedule();
		for (int i = 0; i < 8; ++i) {
			if ((int) tmp[0][i] > 24) {
				tmp[0][i] = 24;
			}
			if ((int) tmp[0][i] < 0) {
				tmp[0][i] = 0;
			}
			if ((int) tmp[2][i] > 24) {
				tmp[2][i] = 24;
			}
			if ((int) tmp[2][i] < 0) {
				tmp[2][i] = 0;
			}
			if ((int) tmp[1][i] > 60) {
				tmp[1][i] = 60;
			}
			if ((int) tmp[1][i] < 0) {
				tmp[1][i] = 0;
			}
			if ((int) tmp[3][i] > 60) {
				tmp[3][i] = 60;
			}
			if ((int) tmp[3][i] < 0) {
				tmp[3][i] = 0;
			}
			aux.onTimes[i].hour = tmp[0][i];
			aux.onTimes[i].minute = tmp[1][i];
			aux.offTimes[i].hour = tmp[2][i];
			aux.offTimes[i].minute = tmp[3][i];
		}
		protocol.addChangeRequest((byte) 2, 8, 1, 1, aux.toBytes());
	}

	@Override
	public final void compareByteTable(final Byte[][] tmp) {
		// Two rows, months and days, for 8 entries: months are clamped to 1..12 and days to 1..31,
		// with zero or negative values raised to 1, then the table is queued to block 12.
		final BlockWriter holiday = new BlockWriter();
		for (int k = 0; k < 8; ++k) {
			if ((int) tmp[0][k] > 12) {
				tmp[0][k] = 12;
			}
			if ((int) tmp[0][k] <= 0) {
				tmp[0][k] = 1;
			}
			if ((int) tmp[1][k] > 31) {
				tmp[1][k] = 31;
			}
			if ((int) tmp[1][k] <= 0) {
				tmp[1][k] = 1;
			}
			holiday.months[k] = tmp[0][k];
			holiday.days[k] = tmp[1][k];
		}
		protocol.addChangeRequest((byte) 2, 12, 1, 1, holiday.toBytes());
	}

	@Override
	public final void applyRecordPair(final ColoredTable t1, final ColoredTable t2) {
		// On screens 800 pixels wide or less both tables get a 10-point font and 12-pixel rows;
		// t1's font is then set again to displayFont in bold, so on t1 only the row height and
		// header font stay reduced.
		if (this.screenSize.width <= 800) {
			final Font f = new Font("Tahoma", 0, 10);
			t1.setFont(f);
			t1.setRowHeight(12);
			t1.getTableHeader().setFont(f);
			t2.setFont(f);
			t2.setRowHeight(12);
			t2.getTableHeader().setFont(f);
		}
		// Eight rows, filled with day names by writeRecordPair.
		final Object[][] rowData = new Object[8][];
		final String[] colName = { "Day", "#1 Time On", "#1 Time Off" };
		t1.setModel(new DefaultTableModel(rowData, colName));
		t1.setAutoResizeMode(0);
		t1.getColumnModel().getColumn(0).setPreferredWidth(80);
		t1.getColumnModel().getColumn(1).setPreferredWidth(100);
		t1.getColumnModel().getColumn(2).setPreferredWidth(100);
		t1.getTableHeader().setReorderingAllowed(false);
		t1.cellColors.setColumns(0, 2);
		final CenteredCellRenderer2 custom = new CenteredCellRenderer2(this);
		t1.getColumnModel().getColumn(1).setCellRenderer(custom);
		t1.getColumnModel().getColumn(2).setCellRenderer(custom);
		t1.setFont(this.displayFont);
		final Font f = t1.getFont();
		t1.setFont(f.deriveFont(1));
		// One editor instance serves all three columns.
		final ScheduleTimeEditor editor = new ScheduleTimeEditor(new JTextField("hello"), this);
		t1.getColumnModel().getColumn(0).setCellEditor(editor);
		t1.getColumnModel().getColumn(1).setCellEditor(editor);
		t1.getColumnModel().getColumn(2).setCellEditor(editor);
	}

	@Override
	public final void writeRecordPair(final ColoredTable t1, final ColoredTable t2) {
		// Takes the operating schedule from getTableA and writes hour:minute with the minute
		// padded to two digits: hour 7 and minute 5 read 7:05.
		final String[][] table = this.getTableA();
		for (int j = 0; j < 8; ++j) {
			t1.setValueLater(StatusStrings.dayNamesHolidayFirst[j], j, 0);
			String t3;
			if (Byte.parseByte(table[1][j]) < 10) {
				t3 = "0" + table[1][j];
			} else {
				t3 = table[1][j];
			}
			t1.setValueLater(String.valueOf(table[0][j]) + ":" + t3, j, 1);
			if (Byte.parseByte(table[3][j]) < 10) {
				t3 = "0" + table[3][j];
			} else {
				t3 = table[3][j];
			}
			t1.setValueLater(String.valueOf(table[2][j]) + ":" + t3, j, 2);
		}
		t1.repaint();
	}

	@Override
	public final void addPanel(final JPanel p) {
	}

	/**
	 * Rebuilds the counts, names and 144 history samples from a tab-separated text export. The
	 * header lines are, in order: one skipped line, the version line, the stop-code line, the
	 * relay count, the sensor count, the analog output count and the sensor types. A blank line
	 * after the types selects the single-tab sample layout; any other line selects the double-tab
	 * layout, which has one more line before the names. Any failure is caught at the end, and
	 * whatever was parsed before it stays in place.
	 */
	@Override
	public final void readLines(final BufferedReader in, final String[] fields) {
		try {
			this.deviceSettings = new ProfileBlock();
			// fields is the already split first line; its second cell becomes keyA.
			this.deviceSettings.keyA = fields[1].toCharArray();

			in.readLine();
			final String[] version = in.readLine().split("\t");
			this.clockSetter.index = Short.parseShort(version[1]);

			final String[] stopcode = in.readLine().split("\t");
			String[] record = in.readLine().split("\t");
			final int cont = Integer.parseInt(record[1].trim());
			// The count is narrowed to a byte for alarmConfig, while the arrays use the full
			// parsed value.
			this.alarmConfig.loopCount = (byte) cont;
			this.compressors = new DeviceInfo[cont];
			for (int k = 0; k < this.compressors.length; ++k) {
				if (this.compressors[k] == null) {
					this.compressors[k] = new DeviceInfo();
				}
			}
			record = in.readLine().split("\t");
			final int evap = Integer.parseInt(record[1].trim());
			this.alarmConfig.sensorCount = (byte) evap;
			this.sensors = new SensorRecord[evap];
			for (int k = 0; k < this.sensors.length; ++k) {
				if (this.sensors[k] == null) {
					this.sensors[k] = new SensorRecord();
				}
			}
			record = in.readLine().split("\t");
			final int outs = Integer.parseInt(record[1].trim());
			this.analogOutputs = new AnalogOutput[outs];
			for (int k = 0; k < this.analogOutputs.length; ++k) {
				if (this.analogOutputs[k] == null) {
					this.analogOutputs[k] = new AnalogOutput();
				}
			}

			final String[] types = in.readLine().split("\t");
			for (int k = 0; k < types.length - 1; ++k) {
				// Cell k + 1 holds sensor k's type, the first cell being a label; more type cells
				// than sensors makes this throw and end the load.
				this.sensors[k].inputType = Byte.parseByte(types[k + 1]);
			}

			// An empty line means the names follow directly and history values are single-tab separated
			if (in.readLine().equalsIgnoreCase("")) {
				record = in.readLine().split("\t");
				// Names follow the order of the counts: relays, then sensors, then analog outputs,
				// after a leading label cell.
				for (int k = 0; k < cont; ++k) {
					this.compressors[k].name = record[k + 1].toCharArray();
				}
				for (int k = 0; k < evap; ++k) {
					this.sensors[k].nameChars = record[cont + k + 1].toCharArray();
				}
				for (int k = 0; k < ((AnalogOutput[]) this.analogOutputs).length; ++k) {
					this.analogOutputs[k].name = record[cont + evap + k + 1].toCharArray();
				}
				this.scratchIndexes = new int[this.compressors.length];
				this.scratchValues = new int[this.sensors.length];
				this.modes = new int[this.analogOutputs.length];
				int k = 0;
				int b = 0;
				// Stop codes come in pairs from cell 3: a kind at i + 3 and a value at i + 4. With
				// cells [a, b, c, 0, 7, 2, 9] the bound 7 - 4 = 3 gives i = 0 and 2: kind 0 sets
				// scratchIndexes[0] = 7 and kind 2 sets scratchValues[0] = 9.
				for (int i = 0; i < stopcode.length - 4; i += 2) {
					if (Integer.parseInt(stopcode[i + 3]) == 0) {
						this.scratchIndexes[i / 2] = Integer.parseInt(stopcode[i + 4]);
					}
				}
				for (int i = 0; i < stopcode.length - 4; i += 2) {
					if (Integer.parseInt(stopcode[i + 3]) == 2 || Integer.parseInt(stopcode[i + 3]) == 3) {
						this.scratchValues[k] = Integer.parseInt(stopcode[i + 4]);
						++k;
					}
				}
				for (int i = 0; i < stopcode.length - 4; i += 2) {
					if (Integer.parseInt(stopcode[i + 3]) == 1) {
						this.modes[b] = Integer.parseInt(stopcode[i + 4]);
						++b;
					}
				}
				for (int i = 0; i < ampSlotCount; ++i) {
					// Each sample line starts with hh:mm:ss; the third piece after splitting on
					// ':' holds the seconds followed by the tab-separated values.
					final String[] history = in.readLine().split(":");
					this.ampSlots[i].headerA = Byte.parseByte(history[0]);
					this.ampSlots[i].headerB = Byte.parseByte(history[1]);
					final String[] temp = history[2].split("\t");
					this.ampSlots[i].headerC = Byte.parseByte(temp[0]);
					int j;
					// A bit is set for every compressor whose value is not positive
					for (int x = 0; x < this.compressors.length; ++x) {
						if ((j = Integer.parseInt(temp[x + 1].trim())) > 0) {
							j = 0;
						} else {
							j = 1 << x % 8;
						}
						final StatusBlockB historySlot = this.ampSlots[i];
						final int n = x / 8;
						// Relay 10 with value 0 sets mask 4 in codes[1]. Bits are only ORed in, so
						// a slot reused from an earlier load keeps any bits it already had.
						historySlot.codes[n] = (byte) (historySlot.codes[n] | j);
					}
					for (int x = 0; x < this.sensors.length; ++x) {
						float temp2;
						// Types 12, 18, 15, 70, 73 and 57 are stored as on/off: a positive value
						// becomes 0 and anything else 1. Other types are scaled up by 10 per
						// implied decimal and truncated to a short: '72.5' with one decimal
						// becomes 725.
						if (Integer.parseInt(types[x + 1]) != 12 && Integer.parseInt(types[x + 1]) != 18
								&& Integer.parseInt(types[x + 1]) != 15 && Integer.parseInt(types[x + 1]) != 70
								&& Integer.parseInt(types[x + 1]) != 73 && Integer.parseInt(types[x + 1]) != 57) {
							temp2 = Float.parseFloat(temp[cont + 1 + x].trim());
							for (int factor = 0; factor < DisplayLabels.emptyChars[Integer.parseInt(types[x + 1])]; ++factor) {
								temp2 *= 10.0f;
							}
							this.ampSlots[i].values[x] = (short) temp2;
						} else {
							if ((j = Integer.parseInt(temp[cont + 1 + x].trim())) > 0) {
								this.ampSlots[i].values[x] = 0;
							} else {
								this.ampSlots[i].values[x] = 1;
							}
						}
					}
					for (int x = 0; x < this.analogOutputs.length; ++x) {
						// Analog outputs are stored in tenths: '12.5' becomes 125.
						float temp2 = Float.parseFloat(temp[cont + evap + 1 + x].trim());
						temp2 *= 10.0f;
						this.ampSlots[i].words[x] = (short) temp2;
					}
				}
			} else {
				// The double-tab layout has one extra line before the names.
				in.readLine();
				record = in.readLine().split("\t");
				for (int k = 0; k < cont; ++k) {
					this.compressors[k].name = record[k + 1].toCharArray();
				}
				for (int k = 0; k < evap; ++k) {
					this.sensors[k].nameChars = record[cont + k + 1].toCharArray();
				}
				for (int k = 0; k < ((AnalogOutput[]) this.analogOutputs).length; ++k) {
					this.analogOutputs[k].name = record[cont + evap + k + 1].toCharArray();
				}
				this.scratchIndexes = new int[this.compressors.length];
				this.scratchValues = new int[this.sensors.length];
				this.modes = new int[this.analogOutputs.length];
				int k = 0;
				int b = 0;
				for (int i = 0; i < stopcode.length - 4; i += 2) {
					if (Integer.parseInt(stopcode[i + 3]) == 0) {
						this.scratchIndexes[i / 2] = Integer.parseInt(stopcode[i + 4]);
					}
				}
				for (int i = 0; i < stopcode.length - 4; i += 2) {
					if (Integer.parseInt(stopcode[i + 3]) == 2 || Integer.parseInt(stopcode[i + 3]) == 3) {
						this.scratchValues[k] = Integer.parseInt(stopcode[i + 4]);
						++k;
					}
				}
				for (int i = 0; i < stopcode.length - 4; i += 2) {
					if (Integer.parseInt(stopcode[i + 3]) == 1) {
						this.modes[b] = Integer.parseInt(stopcode[i + 4]);
						++b;
					}
				}
				for (int i = 0; i < ampSlotCount; ++i) {
					final String[] history = in.readLine().split(":");
					this.ampSlots[i].headerA = Byte.parseByte(history[0]);
					this.ampSlots[i].headerB = Byte.parseByte(history[1]);
					// Here the values are separated by double tabs; the first piece still holds
					// the seconds and the first value joined by one tab, which are split apart so
					// temp[0] becomes the first value and indexes start at 0 instead of 1.
					final String[] temp = history[2].split("\t\t");
					final String[] leading = temp[0].split("\t");
					this.ampSlots[i].headerC = Byte.parseByte(leading[0]);
					temp[0] = leading[1];
					int j;
					for (int x = 0; x < this.compressors.length; ++x) {
						if ((j = Integer.parseInt(temp[x].trim())) > 0) {
							j = 0;
						} else {
							j = 1 << x % 8;
						}
						final StatusBlockB historySlot2 = this.ampSlots[i];
						final int n2 = x / 8;
						historySlot2.codes[n2] = (byte) (historySlot2.codes[n2] | j);
					}
					for (int x = 0; x < this.sensors.length; ++x) {
						float temp2;
						if (Integer.parseInt(types[x + 1]) != 12 && Integer.parseInt(types[x + 1]) != 18
								&& Integer.parseInt(types[x + 1]) != 15 && Integer.parseInt(types[x + 1]) != 70
								&& Integer.parseInt(types[x + 1]) != 73 && Integer.parseInt(types[x + 1]) != 57) {
							temp2 = Float.parseFloat(temp[cont + x].trim());
							for (int factor = 0; factor < DisplayLabels.emptyChars[Integer.parseInt(types[x + 1])]; ++factor) {
								temp2 *= 10.0f;
							}
							this.ampSlots[i].values[x] = (short) temp2;
						} else {
							if ((j = Integer.parseInt(temp[cont + x].trim())) > 0) {
								this.ampSlots[i].values[x] = 0;
							} else {
								this.ampSlots[i].values[x] = 1;
							}
						}
					}
					for (int x = 0; x < this.analogOutputs.length; ++x) {
						float temp2 = Float.parseFloat(temp[cont + evap + x].trim());
						temp2 *= 10.0f;
						this.ampSlots[i].words[x] = (short) temp2;
					}
				}
			}
		} catch (Exception ex) {
			// Printed to standard output and shown as a popup once per key.
			System.out.println("Error - " + ex);
			if (!this.logger.isDuplicate("MV4-LoadGraphOff")) {
				this.logger.showPopup(ex.getLocalizedMessage(), "MV4-LoadGraphOff", 1);
			}
		}
	}

	@Override
	public final void advanceCursor() {
		// Clears the alarm log by moving head and tail to 0, then logs code 8 through setRange,
		// which writes it to record 1 and moves the head to 1, leaving one entry.
		this.eventLog.flagF = 0;
		this.eventLog.flagE = 0;
		setRange(8, 255);
		this.connected = true;
	}

	@Override
	public final void rewindCursor() {
		// Queues zero-filled writes over the loop statistics (kind 25, 28 bytes, 12 per request),
		// sensor statistics (kind 29, 28 bytes, 10 per request) and analog output statistics (kind
		// 27, 20 bytes, 10 per request), the same kinds and sizes the polls read, then logs code
		// 15 through setRange.
		for (int i = 0; i < (this.alarmConfig.loopCount + 12 - 1) / 12; ++i) {
			int loopy_max;
			if ((i + 1) * 12 <= this.alarmConfig.loopCount) {
				loopy_max = 12;
			} else {
				loopy_max = this.alarmConfig.loopCount - i * 12;
			}
			final byte[] empty = new byte[loopy_max * 28];
			for (int k = 0; k < loopy_max * 28; ++k) {
				empty[k] = 0;
			}
			protocol.addChangeRequest((byte) 2, 25, (byte) (i * 12 + 1), (byte) loopy_max, empty);
		}
		for (int i = 0; i < (this.alarmConfig.sensorCount + 10 - 1) / 10; ++i) {
			int loopy_max;
			if ((i + 1) * 10 <= this.alarmConfig.sensorCount) {
				loopy_max = 10;
			} else {
				loopy_max = this.alarmConfig.sensorCount - i * 10;
			}
			final byte[] empty = new byte[loopy_max * 28];
			for (int k = 0; k < loopy_max * 28; ++k) {
				empty[k] = 0;
			}
			protocol.addChangeRequest((byte) 2, 29, (byte) (i * 10 + 1), (byte) loopy_max, empty);
		}
		for (int i = 0; i < (this.alarmConfig.analogOutputCount + 10 - 1) / 10; ++i) {
			int loopy_max;
			if ((i + 1) * 10 <= this.alarmConfig.analogOutputCount) {
				loopy_max = 10;
			} else {
				loopy_max = this.alarmConfig.analogOutputCount - i * 10;
			}
			final byte[] empty = new byte[loopy_max * 20];
			for (int k = 0; k < loopy_max * 20; ++k) {
				empty[k] = 0;
			}
			protocol.addChangeRequest((byte) 2, 27, (byte) (i * 10 + 1), (byte) loopy_max, empty);
		}
		this.setRange(15, 255);
	}

	@Override
	public final int getCodeB(final int i) {
		int index;
		// Types 90 and 120 take their decimal count from the sensor's unitCode; every other type
		// from its own inputType.
		if (this.sensors[i].inputType == 90 || this.sensors[i].inputType == 120) {
			index = this.sensors[i].unitCode;
		} else {
			index = this.sensors[i].inputType;
		}
		return DisplayLabels.emptyChars[index];
	}

	@Override
	public final char getCharCode(final int i) {
		int index;
		// The unit character is emptyCharGrid[inputType][alarmConfig.flags].
		if (this.sensors[i].inputType == 90 || this.sensors[i].inputType == 120) {
			index = this.sensors[i].inputType;
		} else {
			index = this.sensors[i].inputType;
		}
		return DisplayLabels.emptyCharGrid[index][this.alarmConfig.flags];
	}

	@Override
	public final char getCharForBytes(final int i, final byte[] data) {
		// The data bytes are ignored.
		return this.getCharCode(i);
	}

	@Override
	public final char getCharForFlag(final int n, final boolean flag) {
		return ' ';
	}

	@Override
	public final boolean hasMore() {
		return false;
	}

	@Override
	public final void setLocked(final boolean locked) {
		// Tables built after this call hide or show spare rows accordingly.
		if (locked) {
			this.hideSpareRows = true;
		} else {
			this.hideSpareRows = false;
		}
	}

	@Override
	public final void setFlagD(final boolean pd) {
		if (pd) {
			this.pending = true;
		} else {
			this.pending = false;
		}
	}

	@Override
	public final DateRecord getClockRecord() {
		return this.modemLink;
	}

	@Override
	public final String getTextQ(final int index) {
		final String text = new String(this.compressors[index].name);
		return text;
	}

	@Override
	public final String getTextR(final int index) {
		final String text = new String(this.analogOutputs[index].name);
		return text;
	}

	@Override
	public final String getTextS(final int index) {
		final String text = new String(this.sensors[index].nameChars);
		return text;
	}

	@Override
	public final String getTextT(final int index) {
		final String text = new String(this.labelSlots[index].name);
		return text;
	}

	@Override
	public final NameBlock25 getReportState() {
		return new NameBlock25();
	}

	@Override
	public final FixedRecord getEntryU(final int index) {
		return new FixedRecord();
	}

	@Override
	public final PointInfo getPointInfo(final int index) {
		return new PointInfo();
	}

	@Override
	public final CircuitRam getEntryV(final int index) {
		return new CircuitRam();
	}

	@Override
	public final boolean isEntryW(final int index) {
		// The result is true exactly for sensor types 12, 18, 70 and 141.
		return this.sensors[index].inputType == 12 || this.sensors[index].inputType == 18 || this.sensors[index].inputType == 70
				|| (this.sensors[index].inputType == 120 && this.sensors[index].inputType == 12)
				|| (this.sensors[index].inputType == 147 && this.sensors[index].inputType == 12)
				|| this.sensors[index].inputType == 141;
	}

	@Override
	public final void stopTimers() {
		// Opens a new window on this session with the refrigerant taken from appInfo.slot207;
		// close operation 2 is DISPOSE_ON_CLOSE, so closing it leaves the program running. A
		// failed icon read passes null to setIconImage.
		final MainFrame2 f = new MainFrame2(this);
		f.selectRefrigerant(this.appInfo.slot207);
		f.setDefaultCloseOperation(2);
		f.setLocation(this.windowPlacer.centeredPosition(f.getWidth(), f.getHeight()));
		BufferedImage icon = null;
		try {
			icon = ImageIO.read(this.getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
		} catch (IOException ignored) {
		}
		f.setIconImage(icon);
		f.setVisible(true);
	}

	@Override
	public final my.ixbetor.codec.Header getDiagnostics() {
		return this.clockSetter;
	}

	@Override
	public final ToggleCounter getEntryByName(final String name) {
		return null;
	}

	@Override
	public final int applyIndexed(final int n, final TransmitWorker worker) {
		return 0;
	}

	@Override
	public final boolean hasEntryNamed(final int n, final String s) {
		return false;
	}

	@Override
	public final JScrollPane getSummaryScroll() {
		return new JScrollPane();
	}

	@Override
	public final void refreshSummary() {
	}

	@Override
	public final void clearSummary() {
	}

	@Override
	public final void refreshAll() {
	}

	@Override
	public final void saveAll() {
	}

	@Override
	public final StatusFrame[] getRecordList() {
		return null;
	}

	@Override
	public final ConfigData getConfigData() {
		return this.layoutInfo;
	}

	@Override
	public final boolean isNamedC(final String n) {
		return false;
	}

	@Override
	public final boolean isNamedD(final String n) {
		return false;
	}

	@Override
	public final Cursor2 getEventSource() {
		return null;
	}

	// ---- members from V4UnitSession.java ----

  @Override
  public final void saveToFile(File file) {
    // one progress step per transferred block
    int progressCount = (bytesPerRecord + 10 - 1) / 10 + 4;
    // Progress steps: 4 relay requests plus 4 fixed steps, 1 analog output request, 4 sensor
    // requests, 12 or 9 more, 7 single blocks, 16 help requests and 4 more: 52 when flagI is 100
    // and 49 otherwise.
    progressCount += (aoCount + 10 - 1) / 10;
    progressCount += (circuitLimit + 10 - 1) / 10;
    if (deviceSettings.flagI == 100) progressCount += 12;
    else {
      progressCount += 9;
    }
    progressCount++;
    progressCount++;
    progressCount++;
    progressCount++;
    progressCount++;
    progressCount++;
    progressCount++;
    progressCount += (helpCount + 4 - 1) / 4;
    progressCount++;
    progressCount++;
    progressCount++;
    progressCount++;
    ProgressDialog progress = new ProgressDialog();
    progress.setProgressMaximum(progressCount);
    progress.setTitle("Transmitting Data");
    progress.setVisible(true);
    progress.setLocation(500, 400);
    // Sends a configuration file to the device: a start command, then each block read from the
    // file in a fixed order and length, then an end command. The file must hold exactly the bytes
    // loadFile writes, block after block; a short read or a refused send stops the transfer.
    try {
      progress.setStatus("Start CFG Transmit");
      // Command 4 with no data opens the transfer and command 5 at the end closes it; every block
      // in between is sent with 2.
      if (!protocol.transmitMessage(state, (byte)4, (byte)0, (byte)0, (byte)0, 9999)) {
        progress.dispose();
        return;
      }
      int progressValue = 0;
      progress.setProgress(progressValue++);
      FileInputStream ana = new FileInputStream(file);
      try {
        progress.setStatus("Begin EEROM");
        UnitSession session = new DeviceScheduleEditor();
        session.enabled = true;

        byte[] data = new byte[16];
        int fileValue = ana.read(data);
        // read can return fewer bytes than asked; any count other than the block size ends the
        // transfer.
        if (fileValue != 16) return;
        progress.setProgress(progressValue++);
        // protocol.data is shared static state; it must be set right before each send, because
        // each send goes out with whatever it holds.
        protocol.data = data;
        // Single blocks go as record 1 with a count of 1; blocks that hold several records pass
        // their record count instead.
        if (!protocol.transmitMessage(state, (byte)2, (byte)0, (byte)1, (byte)1, 9999)) {
          progress.dispose();
          return;
        }
        progress.setStatus("Version Numb EEROM");
        data = new byte[80];
        fileValue = ana.read(data);
        if (fileValue != 80) return;
        protocol.data = data;
        if (!protocol.transmitMessage(state, (byte)2, (byte)1, (byte)1, (byte)1, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue++);
        progress.setStatus("Chiller EEROM");
        byte type = deviceSettings.flagI;
        data = new byte[224];
        fileValue = ana.read(data);
        if (fileValue != 224) return;
        protocol.data = data;
        if (!protocol.transmitMessage(state, (byte)2, (byte)2, (byte)1, (byte)1, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue++);
        progress.setStatus("RO EEROM");
        // Relay blocks: 32 records in 4 requests of 10, 10, 10 and 2, at 32 bytes per record
        // (offset << 5), so 320, 320, 320 and 64 bytes.
        int estimator = (bytesPerRecord + 10 - 1) / 10;
        for (int device = 0; device < estimator; device++) {
          int offset;
          if ((device + 1) * 10 <= bytesPerRecord) offset = 10;
          else {
            offset = bytesPerRecord - device * 10;
          }

          data = new byte[offset << 5];
          fileValue = ana.read(data);
          if (fileValue != data.length) return;
          protocol.data = data;
          if (!protocol.transmitMessage(getState(), (byte)2, (byte)3, (byte)(device * 10 + 1), (byte)offset, 9999)) {
            progress.dispose();
            return;
          }
          progress.setProgress(progressValue++);
        }
        progress.setStatus("AO EEROM");
        // One request of 4 analog output records, 128 bytes.
        estimator = (aoCount + 10 - 1) / 10;
        for (int edit = 0; edit < estimator; edit++) {
          int offset;
          if ((edit + 1) * 10 <= aoCount) offset = 10;
          else {
            offset = aoCount - edit * 10;
          }

          data = new byte[offset << 5];
          fileValue = ana.read(data);
          if (fileValue != data.length) return;
          protocol.data = data;
          if (!protocol.transmitMessage(getState(), (byte)2, (byte)4, (byte)(edit * 10 + 1), (byte)offset, 9999)) {
            progress.dispose();
            return;
          }
          progress.setProgress(progressValue++);
        }
        progress.setStatus("SI EEROM");
        estimator = (circuitLimit + 10 - 1) / 10;
        for (int addr = 0; addr < estimator; addr++) {
          int offset;
          if ((addr + 1) * 10 <= circuitLimit) offset = 10;
          else {
            offset = circuitLimit - addr * 10;
          }

          data = new byte[offset << 5];
          fileValue = ana.read(data);
          if (fileValue != data.length) return;
          protocol.data = data;
          if (!protocol.transmitMessage(getState(), (byte)2, (byte)5, (byte)(addr * 10 + 1), (byte)offset, 9999)) {
            progress.dispose();
            return;
          }
          progress.setProgress(progressValue++);
        }
        progress.setStatus("Setpoint EEROM");
        int num;
        // Setpoints go 5 per request for flagI 100, 12 requests of 240 bytes, and 10 otherwise, 6
        // of 480; both cover the same 2880 bytes, so either matches a file written by loadFile.
        if (deviceSettings.flagI == 100) num = 5; else
          num = 10;
        estimator = (setpointCount + num - 1) / num;
        for (int spt = 0; spt < estimator; spt++) {
          int offset;
          if ((spt + 1) * num <= setpointCount) offset = num;
          else {
            offset = setpointCount - spt * num;
          }

          data = new byte[offset * 48];
          fileValue = ana.read(data);
          if (fileValue != data.length) return;
          protocol.data = data;
          if (!protocol.transmitMessage(getState(), (byte)2, (byte)6, (byte)(spt * num + 1), (byte)offset, 9999)) {
            progress.dispose();
            return;
          }
          progress.setProgress(progressValue++);
        }
        progress.setStatus("Machine EEROM");
        data = new byte[48];
        fileValue = ana.read(data);
        if (fileValue != 48) return;
        protocol.data = data;
        if (!protocol.transmitMessage(state, (byte)2, (byte)7, (byte)1, (byte)1, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue++);
        progress.setStatus("Destination EEROM");
        data = new byte[160];
        fileValue = ana.read(data);
        if (fileValue != 160) return;
        protocol.data = data;
        // Five destination records of 32 bytes.
        if (!protocol.transmitMessage(state, (byte)2, (byte)8, (byte)1, (byte)5, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue++);
        progress.setStatus("Auth EEROM");
        data = new byte[240];
        fileValue = ana.read(data);
        if (fileValue != 240) return;
        protocol.data = data;
        // Fifteen auth records of 16 bytes.
        if (!protocol.transmitMessage(state, (byte)2, (byte)9, (byte)1, (byte)15, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue++);
        progress.setStatus("History EEROM");
        data = new byte[16];
        fileValue = ana.read(data);
        if (fileValue != 16) return;
        protocol.data = data;
        if (!protocol.transmitMessage(state, (byte)2, (byte)10, (byte)1, (byte)1, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue++);
        progress.setStatus("RTC EEROM");
        data = new byte[16];
        fileValue = ana.read(data);
        if (fileValue != 16) return;
        protocol.data = data;
        if (!protocol.transmitMessage(state, (byte)2, (byte)11, (byte)1, (byte)1, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue++);
        progress.setStatus("Holiday Schedule EEROM");
        data = new byte[16];
        fileValue = ana.read(data);
        if (fileValue != 16) return;
        protocol.data = data;
        if (!protocol.transmitMessage(state, (byte)2, (byte)12, (byte)1, (byte)1, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue++);
        progress.setStatus("Pattern EEROM");
        data = new byte[128];
        fileValue = ana.read(data);
        if (fileValue != 128) return;
        protocol.data = data;
        if (!protocol.transmitMessage(state, (byte)2, (byte)13, (byte)1, (byte)4, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue++);
        progress.setStatus("HELP EEROM");
        for (int spt = 0; spt < (helpCount + 4 - 1) / 4; spt++) {
          int offset;
          // Shift binds looser than addition, so this is (spt + 1) * 4: the sixteenth request, spt
          // 15, still carries 4 records.
          if (spt + 1 << 2 <= helpCount) offset = 4;
          else {
            offset = helpCount - (spt << 2);
          }

          data = new byte[offset << 4];
          fileValue = ana.read(data);
          if (fileValue != data.length) return;
          protocol.data = data;
          // The start index counts records (1, 5, 9, ...), the same as loadFile requests.
          if (!protocol.transmitMessage(getState(), (byte)2, (byte)14, (byte)((spt << 2) + 1), (byte)offset, 9999)) {
            progress.dispose();
            return;
          }
          progress.setProgress(progressValue++);
        }
        progress.setStatus("Operating Schedule EEROM");
        data = new byte[48];
        fileValue = ana.read(data);
        if (fileValue != 48) return;
        protocol.data = data;
        if (!protocol.transmitMessage(state, (byte)2, (byte)15, (byte)1, (byte)1, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue++);
        progress.setStatus("End EEROM");
        data = new byte[16];
        fileValue = ana.read(data);
        if (fileValue != 16) return;
        protocol.data = data;
        // Kind 21 is the end block; the checksum block, kind 22, follows it in the file.
        if (!protocol.transmitMessage(state, (byte)2, (byte)21, (byte)1, (byte)1, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue++);
        progress.setStatus("Checksum EEROM");
        // Twenty-three checksum records of 2 bytes, 46 bytes.
        data = new byte[checksumCount << 1];
        fileValue = ana.read(data);
        if (fileValue != data.length) return;
        protocol.data = data;
        if (!protocol.transmitMessage(state, (byte)2, (byte)22, (byte)1, (byte)checksumCount, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue++);
        progress.setStatus("End CFG Transmit");
        if (!protocol.transmitMessage(state, (byte)5, (byte)0, (byte)0, (byte)0, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue);
      } finally {
        // Runs on every path out of the inner try, including the early returns.
        ana.close();
      }
    } catch (Exception e) {
      System.out.println("MCS8 V-4 Transmit FileInputStream Error - " + e);
      if (!logger.isDuplicate("MV4-Transmit")) {
        logger.showPopup(e.getLocalizedMessage(), "MV4-Transmit", 1);
      }
    }
    progress.dispose();
  }

  @Override
  public final void loadFile(File file) {
    // one progress step and one buffer slot per received block
    int progressCount = (bytesPerRecord + 10 - 1) / 10 + 3;
    // Progress steps and buffer slots: 4 relay requests plus 3 fixed blocks, 1 analog output, 4
    // sensor, 12 setpoint, 7 single blocks, 16 help and 3 closing blocks, 50 in all, one slot per
    // reply in the order they are written.
    progressCount += (aoCount + 10 - 1) / 10;
    progressCount += (circuitLimit + 10 - 1) / 10;
    progressCount += 12;
    progressCount++;
    progressCount++;
    progressCount++;
    progressCount++;
    progressCount++;
    progressCount++;
    progressCount++;
    progressCount += (helpCount + 4 - 1) / 4;
    progressCount++;
    progressCount++;
    progressCount++;
    byte[][] ana = new byte[progressCount][];
    ProgressDialog progress = new ProgressDialog();
    progress.setProgressMaximum(progressCount);
    progress.setTitle("Receiving Data");
    progress.setVisible(true);
    try {
      // The file is created before any request, so a failed transfer leaves it empty; nothing is
      // written until every block has arrived.
      FileOutputStream output = new FileOutputStream(file);

      int index = 0;
      progress.setStatus("Begin EEROM");
      // No start or end command frames these reads.
      if (!protocol.transmitMessage(state, (byte)1, (byte)0, (byte)1, (byte)1, 9999)) {
        progress.dispose();
        return;
      }
      // Takes the reply array itself; each send must leave a new array in protocol.data, or
      // earlier slots would change.
      ana[(index++)] = protocol.data;
      progress.setProgress(index - 1);
      progress.setStatus("Version Numb EEROM");
      if (!protocol.transmitMessage(state, (byte)1, (byte)1, (byte)1, (byte)1, 9999)) {
        progress.dispose();
        return;
      }
      ana[(index++)] = protocol.data;
      progress.setProgress(index - 1);
      progress.setStatus("Chiller EEROM");
      if (!protocol.transmitMessage(state, (byte)1, (byte)2, (byte)1, (byte)1, 9999)) {
        progress.dispose();
        return;
      }
      ana[(index++)] = protocol.data;
      progress.setProgress(index - 1);
      progress.setStatus("RO EEROM");
      int checkval = (bytesPerRecord + 10 - 1) / 10;
      for (int i = 0; i < checkval; i++) {
        int num;
        if ((i + 1) * 10 <= bytesPerRecord) num = 10;
        else {
          num = bytesPerRecord - i * 10;
        }
        if (!protocol.transmitMessage(getState(), (byte)1, (byte)3, (byte)(i * 10 + 1), (byte)num, 9999)) {
          progress.dispose();
          return;
        }
        ana[(index++)] = protocol.data;
        progress.setProgress(index - 1);
      }
      progress.setStatus("AO EEROM");
      checkval = (aoCount + 10 - 1) / 10;
      for (int i = 0; i < checkval; i++) {
        int num;
        if ((i + 1) * 10 <= aoCount) num = 10;
        else {
          num = aoCount - i * 10;
        }
        if (!protocol.transmitMessage(getState(), (byte)1, (byte)4, (byte)(i * 10 + 1), (byte)num, 9999)) {
          progress.dispose();
          return;
        }
        ana[(index++)] = protocol.data;
        progress.setProgress(index - 1);
      }
      progress.setStatus("SI EEROM");
      checkval = (circuitLimit + 10 - 1) / 10;
      for (int i = 0; i < checkval; i++) {
        int num;
        if ((i + 1) * 10 <= circuitLimit) num = 10;
        else {
          num = circuitLimit - i * 10;
        }
        if (!protocol.transmitMessage(getState(), (byte)1, (byte)5, (byte)(i * 10 + 1), (byte)num, 9999)) {
          progress.dispose();
          return;
        }
        ana[(index++)] = protocol.data;
        progress.setProgress(index - 1);
      }
      progress.setStatus("Setpoint EEROM");
      int step = 5;
      // Setpoints are always read 5 per request here: 12 requests of 5 records.
      checkval = (setpointCount + 5 - 1) / 5;
      for (int i = 0; i < checkval; i++) {
        int num;
        if ((i + 1) * step <= setpointCount) num = step;
        else {
          num = setpointCount - i * step;
        }
        if (!protocol.transmitMessage(getState(), (byte)1, (byte)6, (byte)(i * step + 1), (byte)num, 9999)) {
          progress.dispose();
          return;
        }
        ana[(index++)] = protocol.data;
        progress.setProgress(index - 1);
      }
      progress.setStatus("Machine EEROM");
      if (!protocol.transmitMessage(state, (byte)1, (byte)7, (byte)1, (byte)1, 9999)) {
        progress.dispose();
        return;
      }
      ana[(index++)] = protocol.data;
      progress.setProgress(index - 1);
      progress.setStatus("Destination EEROM");
      if (!protocol.transmitMessage(state, (byte)1, (byte)8, (byte)1, (byte)5, 9999)) {
        progress.dispose();
        return;
      }
      ana[(index++)] = protocol.data;
      progress.setProgress(index - 1);
      progress.setStatus("Auth EEROM");
      if (!protocol.transmitMessage(state, (byte)1, (byte)9, (byte)1, (byte)15, 9999)) {
        progress.dispose();
        return;
      }
      ana[(index++)] = protocol.data;
      progress.setProgress(index - 1);
      progress.setStatus("History EEROM");
      if (!protocol.transmitMessage(state, (byte)1, (byte)10, (byte)1, (byte)1, 9999)) {
        progress.dispose();
        return;
      }
      ana[(index++)] = protocol.data;
      progress.setProgress(index - 1);
      progress.setStatus("RTC EEROM");
      if (!protocol.transmitMessage(state, (byte)1, (byte)11, (byte)1, (byte)1, 9999)) {
        progress.dispose();
        return;
      }
      ana[(index++)] = protocol.data;
      progress.setProgress(index - 1);
      progress.setStatus("Holiday Schedule EEROM");
      if (!protocol.transmitMessage(state, (byte)1, (byte)12, (byte)1, (byte)1, 9999)) {
        progress.dispose();
        return;
      }
      ana[(index++)] = protocol.data;
      progress.setProgress(index - 1);
      progress.setStatus("Pattern EEROM");
      if (!protocol.transmitMessage(state, (byte)1, (byte)13, (byte)1, (byte)4, 9999)) {
        progress.dispose();
        return;
      }
      ana[(index++)] = protocol.data;
      progress.setProgress(index - 1);
      progress.setStatus("HELP EEROM");
      checkval = (helpCount + 4 - 1) / 4;
      for (int i = 0; i < checkval; i++) {
        int num;
        if (i + 1 << 2 <= helpCount) num = 4;
        else {
          num = helpCount - (i << 2);
        }
        if (!protocol.transmitMessage(getState(), (byte)1, (byte)14, (byte)((i << 2) + 1), (byte)num, 9999)) {
          progress.dispose();
          return;
        }
        ana[(index++)] = protocol.data;
        progress.setProgress(index - 1);
      }
      progress.setStatus("Operating Schedule EEROM");
      if (!protocol.transmitMessage(state, (byte)1, (byte)15, (byte)1, (byte)1, 9999)) {
        progress.dispose();
        return;
      }
      ana[(index++)] = protocol.data;
      progress.setProgress(index - 1);
      progress.setStatus("End EEROM");
      if (!protocol.transmitMessage(state, (byte)1, (byte)21, (byte)1, (byte)1, 9999)) {
        progress.dispose();
        return;
      }
      ana[(index++)] = protocol.data;
      progress.setProgress(index - 1);
      progress.setStatus("Checksum EEROM");
      if (!protocol.transmitMessage(state, (byte)1, (byte)22, (byte)1, (byte)checksumCount, 9999)) {
        progress.dispose();
        return;
      }
      ana[(index++)] = protocol.data;
      progress.setProgress(index - 1);
      // Blocks are written back to back with no lengths, so their sizes must be the ones
      // saveToFile reads.
      for (int i = 0; i < ana.length; i++) {
        output.write(ana[i]);
      }
      output.close();
    } catch (Exception e) {
      System.out.println("MCS8-V$ Receive FileOutputStream Error - " + e);
      if (!logger.isDuplicate("MV4-Receive")) {
        logger.showPopup(e.getLocalizedMessage(), "MV4-Receive", 1);
      }
    }
    progress.dispose();
  }

  /**
   * Splits seconds into hours, minutes and seconds: 3725 gives 01:02:05. Hours are not wrapped at
   * 24, so 90000 gives 25:00:00, and a negative input gives negative fields.
   */
  private static String formatSeconds(int seconds) {
    int hours = seconds / 3600;
    int minutes = seconds % 3600 / 60;
    seconds = seconds % 3600 % 60;
    return String.format("%02d:%02d:%02d", new Object[] { Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds) });
  }

  /**
   * Rereads one item, numbered from 1. Code 6 first rereads the setpoint record and then switches
   * to code 49 to reread its live value. After a one-second pause the reply is parsed by code: 3
   * into the relay record, 12 into the holiday table, 15 into the operating schedule and 49 into
   * the setpoint value; other codes are read and discarded.
   */
  @Override
  public final void applyStatusCode(byte statusCode, short itemIndex) {
    if (statusCode == 6) {
      if (protocol.transmitMessage(getState(), (byte)1, statusCode, (byte)itemIndex, (byte)1, 0))
        labelSlots[(itemIndex - 1)].unpack(protocol.data);
      statusCode = 49;
    }
    try {
      Thread.sleep(1000L);
    } catch (Exception e) {
      if (!logger.isDuplicate("MV4-ReqSpecInfo")) {
        logger.showPopup(e.getLocalizedMessage(), "MV4-ReqSpecInfo", 1);
      }
    }
    if (protocol.transmitMessage(getState(), (byte)1, statusCode, (byte)itemIndex, (byte)1, 0)) {
      switch (statusCode) {
        case 3:
          compressors[(itemIndex - 1)].fromBytes(protocol.data);
          break;
        case 12:
          chillerTables.fromBytes(protocol.data);
          break;
        case 15:
          alarmTables.fromBytes(protocol.data);
          break;
        case 49:
          analogInputs[(itemIndex - 1)].parse(protocol.data);
      }
    }
  }

  /**
   * Queues writes for the states checked here and returns true when any were queued. flagI 100:
   * the first loop whose headerC is 4 gets it cleared, one loop per call. flagI 0: when the unit
   * address is 3 or less, or any of the first four circuits is in state 1 or less or 20, a copy of
   * loopConfig gets address 4 with mode 0 and those circuits state 4 with mode 0; the loop in
   * circuitConfig.slot001 (unless 3 or negative) is switched on, and every loop with headerC 4 is
   * switched on with headerC 0.
   */
  @Override
  public final boolean isReady() {
    if (deviceSettings.flagI == 100) {
      for (int i = 0; i < alarmConfig.loopCount; i++) {
        if (loopStatus[i].headerC == 4) {
          Header header = new Header();
          // The edit is made on a copy parsed from the current bytes, so loopStatus keeps the last
          // read values until the next poll.
          header.parse(loopStatus[i].toBytes());
          header.headerC = 0;
          protocol.addChangeRequest((byte)2, 24, i + 1, 1, header.toBytes());
          return true;
        }
      }
    } else if ((deviceSettings.flagI == 0) &&
      ((loopConfig.unitAddress <= 3) || (loopConfig.circuits[0].state <= 1) || (loopConfig.circuits[1].state <= 1) || (loopConfig.circuits[2].state <= 1) || (loopConfig.circuits[3].state <= 1) || (loopConfig.circuits[0].state == 20) || (loopConfig.circuits[1].state == 20) || (loopConfig.circuits[2].state == 20) || (loopConfig.circuits[3].state == 20))) {
      MediumPacket lock = new MediumPacket();
      // Same copy-before-edit for the code-23 block.
      lock.decode(loopConfig.serialize());
      if (loopConfig.unitAddress <= 3) {
        lock.unitAddress = 4;
        lock.mode = 0;
      }
      for (int i = 0; i < channelCount; i++) {
        if ((loopConfig.circuits[i].state <= 1) || (loopConfig.circuits[i].state == 20)) {
          lock.circuits[i].state = 4;
          lock.circuits[i].mode = 0;
        }
      }
      protocol.addChangeRequest((byte)2, 23, 1, 1, lock.serialize());
      if ((circuitConfig.slot001 != 3) && (circuitConfig.slot001 >= 0)) {
        Header header = new Header();
        header.parse(loopStatus[circuitConfig.slot001].toBytes());
        header.headerA = 1;
        protocol.addChangeRequest((byte)2, 24, circuitConfig.slot001 + 1, 1, header.toBytes());
      }
      for (int i = 0; i < alarmConfig.loopCount; i++) {
        if (loopStatus[i].headerC == 4) {
          Header header = new Header();
          header.parse(loopStatus[i].toBytes());
          header.headerA = 1;
          header.headerC = 0;
          protocol.addChangeRequest((byte)2, 24, i + 1, 1, header.toBytes());
        }
      }
      return true;
    }
    return false;
  }

  @Override
  public final int getRecordCount() {
    return ampSlotCount;
  }

  @Override
  public final String[][] getTableA() {
    // Rows are on hour, on minute, off hour and off minute, one column per entry, from the
    // operating schedule.
    String[][] tableData = new String[4][8];
    for (int i = 0; i < 8; i++) {
      tableData[0][i] = Byte.toString(alarmTables.onTimes[i].hour);
      tableData[1][i] = Byte.toString(alarmTables.onTimes[i].minute);
      tableData[2][i] = Byte.toString(alarmTables.offTimes[i].hour);
      tableData[3][i] = Byte.toString(alarmTables.offTimes[i].minute);
    }
    return tableData;
  }

  @Override
  public final String[][] getTableB() {
    // Same layout, taken from auxSettings.
    String[][] tableData = new String[4][8];
    for (int i = 0; i < 8; i++) {
      tableData[0][i] = Byte.toString(auxSettings.onTimes[i].hour);
      tableData[1][i] = Byte.toString(auxSettings.onTimes[i].minute);
      tableData[2][i] = Byte.toString(auxSettings.offTimes[i].hour);
      tableData[3][i] = Byte.toString(auxSettings.offTimes[i].minute);
    }
    return tableData;
  }

  @Override
  public final String[][] getTableC() {
    // Months row, then days row, from the holiday table.
    String[][] tableData = new String[2][8];
    for (int i = 0; i < 8; i++) {
      tableData[0][i] = Byte.toString(chillerTables.months[i]);
      tableData[1][i] = Byte.toString(chillerTables.days[i]);
    }
    return tableData;
  }


	// ---- members from ControllerSession.java ----
  
  public DeviceScheduleEditor()
  {
    // Sets only productCode; the record arrays, alarm slots and auth entries are not created here.
    productCode = 0;
  }
  
  public DeviceScheduleEditor(UnitSession paramUnitSession)
  {
    // The status record and device settings are copied through their byte form rather than shared,
    // while the protocol object itself is shared with the other session.
    statusRecord.parse(paramUnitSession.statusRecord.toBytes());
    deviceSettings.fromBytes(paramUnitSession.deviceSettings.toBytes());
    protocol = paramUnitSession.protocol;
    setState(paramUnitSession.getState());
    enabled = true;
    hideSpareRows = MainFrame.getHideSpares();
    // The alarm slots and the 15 auth entries are created here, which the alarm reads and
    // refreshDisplay's auth step depend on.
    for (int i = 0; i < alarmRecords.length; i++) {
      alarmRecords[i] = new my.ixbetor.packet.AlarmRecord();
    }
    authEntries = new AuthEntry[15];
    for (int i = 0; i < authEntries.length; i++) {
      authEntries[i] = new AuthEntry();
    }
    productCode = 0;
  }
  
  @Override
  public final void refreshDisplay()
  {
    // Loads the device configuration in a fixed order: clock, the code-2 block, the machine block
    // (code 7) that sizes every record array, then relay, sensor, analog output and setpoint
    // records, passwords, history settings, RTC settings, holiday and operating schedules and the
    // end block. A read that fails is skipped and the previous contents stay; the arrays are
    // replaced even when the machine block has an unexpected length, using the counts already
    // held.
    int i1 = 0;
    // one progress step per block of ten records, plus the fixed blocks
    int i = (alarmConfig.loopCount + 10 - 1) / 10 + 3;
    // Example: 14 loops, 25 sensors and 4 outputs give 2 + 3 = 5, then 8, then 9, then 12 and 7
    // more: 28 steps.
    int j = i + (alarmConfig.sensorCount + 10 - 1) / 10;
    int k = j + (alarmConfig.analogOutputCount + 10 - 1) / 10;
    k += 12;
    k++;
    k++;
    k++;
    k++;
    k++;
    k++;
    k++;
    ProgressDialog localProgressDialog = new ProgressDialog();
    localProgressDialog.setProgressMaximum(k);
    localProgressDialog.setTitle("Retrieving Data");
    localProgressDialog.setVisible(true);
    localProgressDialog.setLocation(windowPlacer.centeredPosition(localProgressDialog.getWidth(), localProgressDialog.getHeight()));
    
    localProgressDialog.setStatus("RTC Ram");
    // The device clock is read first, so modemLink holds a fresh minute.
    if (protocol.transmitMessage(getState(), (byte)1, (byte)35, (byte)1, (byte)1, 9999)) {
      modemLink.parse(protocol.data);
    }
    i1++;
    
    localProgressDialog.setProgress(0);
    // The code-2 block goes to circuitConfig for flagI 0 and 106, is decoded into homeConfig for
    // 40, and goes to appInfo for any other value.
    switch (deviceSettings.flagI)
    {
    case 0: 
    case 106: 
      localProgressDialog.setStatus("Chiller EEROM");
      if (protocol.transmitMessage(getState(), (byte)1, (byte)2, (byte)1, (byte)1, 9999)) {
        circuitConfig.fromBytes(protocol.data);
      }
      break;
    case 40: 
      localProgressDialog.setStatus("Home EEROM");
      if (protocol.transmitMessage(getState(), (byte)1, (byte)2, (byte)1, (byte)1, 9999))
      {
        int m = 0;
        HomeConfig localHomeConfig = homeConfig;
        byte[] arrayOfByte = protocol.data;
        // decode the 224-byte home configuration block field by field
        if (arrayOfByte.length == 224)
        {
          // Only a 224-byte reply is decoded: the first 12 bytes are skipped, byte 12 is the mode
          // and the zone data starts at byte 16.
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          localHomeConfig.mode = arrayOfByte[12];
          m++;
          m++;
          m++;
          // Each zone takes 32 bytes: the type byte, 15 skipped bytes, five 2-byte values stored
          // low byte first, then 6 skipped bytes.
          for (int i2 = 0; i2 < localHomeConfig.zones.length; i2++)
          {
            localHomeConfig.zones[i2].type = arrayOfByte[(m++)];
            m++;
            m++;
            m++;
            m++;
            m++;
            m++;
            m++;
            m++;
            m++;
            m++;
            m++;
            m++;
            m++;
            m++;
            m++;
            localHomeConfig.zones[i2].lowLimit = arrayOfByte[(m++)];
            // Each pair is combined as the first byte plus 256 times the second.
            localHomeConfig.zones[i2].lowLimit += 256 * arrayOfByte[(m++)];
            localHomeConfig.zones[i2].highLimit = arrayOfByte[(m++)];
            localHomeConfig.zones[i2].highLimit += 256 * arrayOfByte[(m++)];
            localHomeConfig.zones[i2].lowSetpoint = arrayOfByte[(m++)];
            localHomeConfig.zones[i2].lowSetpoint += 256 * arrayOfByte[(m++)];
            localHomeConfig.zones[i2].highSetpoint = arrayOfByte[(m++)];
            localHomeConfig.zones[i2].highSetpoint += 256 * arrayOfByte[(m++)];
            localHomeConfig.zones[i2].offset = arrayOfByte[(m++)];
            localHomeConfig.zones[i2].offset += 256 * arrayOfByte[(m++)];
            m++;
            m++;
            m++;
            m++;
            m++;
            m++;
          }
          for (int i2 = 0; i2 < localHomeConfig.timers.length; i2++)
          {
            // Each timer takes 4 bytes: hour, minute and a 2-byte duration.
            localHomeConfig.timers[i2].hour = arrayOfByte[(m++)];
            localHomeConfig.timers[i2].minute = arrayOfByte[(m++)];
            localHomeConfig.timers[i2].duration = arrayOfByte[(m++)];
            localHomeConfig.timers[i2].duration += 256 * arrayOfByte[(m++)];
          }
          m++;
          m++;
          // Start and end are 4 bytes each, lowest byte first.
          localHomeConfig.clock.start = arrayOfByte[(m++)];
          localHomeConfig.clock.start += 256 * arrayOfByte[(m++)];
          localHomeConfig.clock.start += 65536 * arrayOfByte[(m++)];
          localHomeConfig.clock.start += 16777216 * arrayOfByte[(m++)];
          localHomeConfig.clock.end = arrayOfByte[(m++)];
          localHomeConfig.clock.end += 256 * arrayOfByte[(m++)];
          localHomeConfig.clock.end += 65536 * arrayOfByte[(m++)];
          localHomeConfig.clock.end += 16777216 * arrayOfByte[(m++)];
          for (int i2 = 0; i2 < localHomeConfig.clock.flags.length; i2++)
          {
            localHomeConfig.clock.flags[i2] = arrayOfByte[(m++)];
            localHomeConfig.clock.flags[i2] += 256 * arrayOfByte[(m++)];
          }
          for (int i2 = 0; i2 < localHomeConfig.clock.days.length; i2++)
          {
            localHomeConfig.clock.days[i2][0] = arrayOfByte[(m++)];
            localHomeConfig.clock.days[i2][1] = arrayOfByte[(m++)];
            localHomeConfig.clock.days[i2][2] = arrayOfByte[(m++)];
          }
          localHomeConfig.settings.settingA = arrayOfByte[(m++)];
          localHomeConfig.settings.settingB = arrayOfByte[(m++)];
          localHomeConfig.settings.settingC = arrayOfByte[(m++)];
          localHomeConfig.settings.settingD = arrayOfByte[(m++)];
          localHomeConfig.settings.settingE = arrayOfByte[(m++)];
          localHomeConfig.settings.settingF = arrayOfByte[(m++)];
          localHomeConfig.settings.settingG = arrayOfByte[(m++)];
          localHomeConfig.settings.settingH = arrayOfByte[(m++)];
          localHomeConfig.settings.settingI = arrayOfByte[(m++)];
          localHomeConfig.settings.settingJ = arrayOfByte[(m++)];
          localHomeConfig.limits.limitA = arrayOfByte[(m++)];
          localHomeConfig.limits.limitB = arrayOfByte[(m++)];
          localHomeConfig.limits.limitC = arrayOfByte[(m++)];
          localHomeConfig.limits.limitD = arrayOfByte[(m++)];
          localHomeConfig.limits.pairs[0] = arrayOfByte[(m++)];
          localHomeConfig.limits.pairs[1] = arrayOfByte[(m++)];
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          for (int i2 = 0; i2 < localHomeConfig.flags.length; i2++) {
            localHomeConfig.flags[i2] = arrayOfByte[(m++)];
          }
        }
      }
      break;
    default: 
      localProgressDialog.setStatus("FHP EEROM");
      if (protocol.transmitMessage(getState(), (byte)1, (byte)2, (byte)1, (byte)1, 9999)) {
        appInfo.fromBytes(protocol.data);
      }
      break;
    }
    i1++;
    localProgressDialog.setProgress(1);
    
    localProgressDialog.setStatus("Machine EEROM");
    if (protocol.transmitMessage(getState(), (byte)1, (byte)7, (byte)1, (byte)1, 9999))
    {
      DeviceCounts localDeviceCounts = alarmConfig;
      byte[] arrayOfByte = protocol.data;
      // Only a 48-byte reply is decoded: bytes 0, 1 and 2 are the loop, analog output and sensor
      // counts, byte 3 the flags, then 7 bytes per alarm entry, 8 settings and the extra bytes.
      if (arrayOfByte.length == 48)
      {
        int n = 0;
        n++;
        localDeviceCounts.class25Records = localDeviceCounts.loopCount = arrayOfByte[0];
        n++;
        localDeviceCounts.class27Records = localDeviceCounts.analogOutputCount = arrayOfByte[1];
        n++;
        localDeviceCounts.class29Records = localDeviceCounts.sensorCount = ((short)arrayOfByte[2]);
        n++;
        localDeviceCounts.flags = arrayOfByte[3];
        for (int i3 = 0; i3 < localDeviceCounts.alarms.length; i3++)
        {
          localDeviceCounts.alarms[i3].alarmA = arrayOfByte[(n++)];
          localDeviceCounts.alarms[i3].alarmB = arrayOfByte[(n++)];
          localDeviceCounts.alarms[i3].alarmC = arrayOfByte[(n++)];
          localDeviceCounts.alarms[i3].alarmD = arrayOfByte[(n++)];
          localDeviceCounts.alarms[i3].alarmE = arrayOfByte[(n++)];
          localDeviceCounts.alarms[i3].alarmF = arrayOfByte[(n++)];
          localDeviceCounts.alarms[i3].alarmG = arrayOfByte[(n++)];
        }
        localDeviceCounts.setting0 = arrayOfByte[(n++)];
        localDeviceCounts.setting1 = arrayOfByte[(n++)];
        localDeviceCounts.setting2 = arrayOfByte[(n++)];
        localDeviceCounts.setting3 = arrayOfByte[(n++)];
        localDeviceCounts.setting4 = arrayOfByte[(n++)];
        localDeviceCounts.setting5 = arrayOfByte[(n++)];
        localDeviceCounts.setting6 = arrayOfByte[(n++)];
        localDeviceCounts.setting7 = arrayOfByte[(n++)];
        for (int i3 = 0; i3 < localDeviceCounts.extra.length; i3++) {
          localDeviceCounts.extra[i3] = arrayOfByte[(n++)];
        }
      }
      // Counts are signed bytes, so a stored 200 reads as -56; Math.max turns that into 0 and an
      // empty array.
      int loopTotal = Math.max(0, alarmConfig.loopCount);
      // Every per-record array is replaced with fresh objects here, so all earlier readings are
      // dropped until the polls refill them.
      compressors = new DeviceInfo[loopTotal];
      runStats = new SensorReading[loopTotal];
      loopStatus = new Header[loopTotal];
      for (int n = 0; n < compressors.length; n++)
      {
        compressors[n] = new DeviceInfo();
        runStats[n] = new SensorReading();
        loopStatus[n] = new Header();
      }
      int sensorTotal = Math.max(0, alarmConfig.sensorCount);
      sensors = new SensorRecord[sensorTotal];
      sensorInfos = new ConfigBlock2[sensorTotal];
      compressorStates = new FlagRecord[sensorTotal];
      for (int n = 0; n < sensors.length; n++)
      {
        sensors[n] = new SensorRecord();
        sensorInfos[n] = new ConfigBlock2();
        compressorStates[n] = new FlagRecord();
      }
      int analogOutputTotal = Math.max(0, alarmConfig.analogOutputCount);
      analogOutputs = new AnalogOutput[analogOutputTotal];
      aoRecords = new Measurement[analogOutputTotal];
      analogValues = new ShortRecord[analogOutputTotal];
      for (int n = 0; n < analogOutputs.length; n++)
      {
        analogOutputs[n] = new AnalogOutput();
        aoRecords[n] = new Measurement();
        analogValues[n] = new ShortRecord();
      }
      // Setpoint records and their live values are always 60.
      labelSlots = new Setpoint[60];
      analogInputs = new ShortValue[60];
      for (int n = 0; n < labelSlots.length; n++)
      {
        labelSlots[n] = new Setpoint();
        analogInputs[n] = new ShortValue();
      }
    }
    i1++;
    localProgressDialog.setProgress(2);
    
    localProgressDialog.setStatus("RO EEROM");
    for (int n = 0; n < (alarmConfig.loopCount + 10 - 1) / 10; n++)
    {
      int i3;
      if ((n + 1) * 10 <= alarmConfig.loopCount) {
        i3 = 10;
      } else {
        i3 = alarmConfig.loopCount - n * 10;
      }
      // The length check keeps arraycopy inside the reply, and a short reply skips the whole
      // group. Relay progress advances only on success; the other groups advance on every request.
      if (protocol.transmitMessage(getState(), (byte)1, (byte)3, (byte)(n * 10 + 1), (byte)i3, 9999)
          && protocol.data != null && protocol.data.length >= i3 * 32)
      {
        byte[] arrayOfByte = new byte[32];
        for (int i4 = 0; i4 < i3; i4++)
        {
          // i4 << 5 is i4 * 32, the record's offset in the reply.
          System.arraycopy(protocol.data, i4 << 5, arrayOfByte, 0, 32);
          compressors[(n * 10 + i4)].fromBytes(arrayOfByte);
        }
        localProgressDialog.setProgress(i1++);
      }
    }
    localProgressDialog.setStatus("SI EEROM");
    int n;
    for (n = 0; n < (alarmConfig.sensorCount + 10 - 1) / 10; n++)
    {
      int i3;
      if ((n + 1) * 10 <= alarmConfig.sensorCount) {
        i3 = 10;
      } else {
        i3 = alarmConfig.sensorCount - n * 10;
      }
      if (protocol.transmitMessage(getState(), (byte)1, (byte)5, (byte)(n * 10 + 1), (byte)i3, 9999)
          && protocol.data != null && protocol.data.length >= i3 * 32)
      {
        byte[] arrayOfByte = new byte[32];
        for (int i6 = 0; i6 < i3; i6++)
        {
          System.arraycopy(protocol.data, i6 << 5, arrayOfByte, 0, 32);
          sensors[(n * 10 + i6)].unpack(arrayOfByte);
        }
      }
      localProgressDialog.setProgress(i1++);
    }
    localProgressDialog.setStatus("AO EEROM");
    for (n = 0; n < (alarmConfig.analogOutputCount + 10 - 1) / 10; n++)
    {
      int i3;
      if ((n + 1) * 10 <= alarmConfig.analogOutputCount) {
        i3 = 10;
      } else {
        i3 = alarmConfig.analogOutputCount - n * 10;
      }
      if (protocol.transmitMessage(getState(), (byte)1, (byte)4, (byte)(n * 10 + 1), (byte)i3, 9999)
          && protocol.data != null && protocol.data.length >= i3 * 32)
      {
        byte[] arrayOfByte = new byte[32];
        for (int i6 = 0; i6 < i3; i6++)
        {
          System.arraycopy(protocol.data, i6 << 5, arrayOfByte, 0, 32);
          analogOutputs[(n * 10 + i6)].fromBytes(arrayOfByte);
        }
      }
      localProgressDialog.setProgress(i1++);
    }
    localProgressDialog.setStatus("Setpoint EEROM");
    // Twelve requests of 5 setpoint records, 48 bytes each.
    for (n = 0; n < 12; n++)
    {
      int i3;
      if ((n + 1) * 5 <= 60) {
        i3 = 5;
      } else {
        i3 = 60 - n * 5;
      }
      if (protocol.transmitMessage(getState(), (byte)1, (byte)6, (byte)(n * 5 + 1), (byte)i3, 9999)
          && protocol.data != null && protocol.data.length >= i3 * 48)
      {
        byte[] arrayOfByte = new byte[48];
        for (int i6 = 0; i6 < i3; i6++)
        {
          System.arraycopy(protocol.data, i6 * 48, arrayOfByte, 0, 48);
          labelSlots[(n * 5 + i6)].unpack(arrayOfByte);
        }
      }
      localProgressDialog.setProgress(i1++);
    }
    localProgressDialog.setStatus("Auth EEROM");
    // The entries are recreated blank before refreshSettings reads them, so a failed read leaves
    // every entry empty.
    for (n = 0; n < 15; n++) {
      authEntries[n] = new AuthEntry();
    }
    refreshSettings();
    localProgressDialog.setProgress(i1++);
    
    localProgressDialog.setStatus("History EEROM");
    if (protocol.transmitMessage(getState(), (byte)1, (byte)10, (byte)1, (byte)1, 9999)) {
      // clockSetter's count later sets the graph interval in applyEntry.
      clockSetter.fromBytes(protocol.data);
    }
    localProgressDialog.setProgress(i1++);
    
    localProgressDialog.setStatus("RTC EEROM");
    if (protocol.transmitMessage(getState(), (byte)1, (byte)11, (byte)1, (byte)1, 9999)) {
      rtcSettings.parse(protocol.data);
    }
    localProgressDialog.setProgress(i1++);
    
    localProgressDialog.setStatus("Holiday Schedule EEROM");
    if (protocol.transmitMessage(getState(), (byte)1, (byte)12, (byte)1, (byte)1, 9999)) {
      chillerTables.fromBytes(protocol.data);
    }
    localProgressDialog.setProgress(i1++);
    
    localProgressDialog.setStatus("Operating Schedule EEROM");
    if (protocol.transmitMessage(getState(), (byte)1, (byte)15, (byte)1, (byte)1, 9999)) {
      alarmTables.fromBytes(protocol.data);
    }
    localProgressDialog.setProgress(i1++);
    
    localProgressDialog.setStatus("End EEROM");
    if (protocol.transmitMessage(getState(), (byte)1, (byte)21, (byte)1, (byte)1, 9999)) {
      endRecord.fromBytes(protocol.data);
    }
    localProgressDialog.setProgress(i1);
    
    localProgressDialog.dispose();
    // The configuration is loaded: the device window no longer loads it when the tab is chosen.
    initialized = true;
  }

}
