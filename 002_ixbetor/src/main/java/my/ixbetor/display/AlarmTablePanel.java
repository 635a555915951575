package my.ixbetor.display;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import my.ixbetor.MainFrame;
import my.ixbetor.CheckableHeaderPanel;
import my.ixbetor.ColoredTable;
import my.ixbetor.ErrorPopup;
import my.ixbetor.PathConfig;
import my.ixbetor.ProgressDialog;
import my.ixbetor.ScreenLocator;
import my.ixbetor.UnitSession;
import my.ixbetor.data.SetpointValue;
import my.ixbetor.packet.WordPair;
import my.ixbetor.display.codec2.AdjustmentArray;
import my.ixbetor.display.codec2.AlarmHeader;
import my.ixbetor.codec2.AlarmRecord;
import my.ixbetor.display.codec2.AuxRam;
import my.ixbetor.codec2.CapacityData;
import my.ixbetor.display.codec2.ChannelStatus;
import my.ixbetor.codec2.CircuitRam;
import my.ixbetor.display.codec2.CircuitStatusArray;
import my.ixbetor.codec2.CircuitTimerRam;
import my.ixbetor.display.codec2.CompactRecord;
import my.ixbetor.exvdata.EditorPanel;
import my.ixbetor.codec2.FaultRecord;
import my.ixbetor.codec2.HeaderRecord;
import my.ixbetor.display.codec2.PointRecord;
import my.ixbetor.display.codec2.RtuCircuitRam;
import my.ixbetor.display.codec2.RtuRam;
import my.ixbetor.display.codec2.TimerHeader;
import my.ixbetor.display.codec2.UnitRam;
import my.ixbetor.codec2.UnitStatus;
import my.ixbetor.display.codec2.ValveSettings;
import my.ixbetor.display.exvdata.AlarmGroup;
import my.ixbetor.exvdata.AlarmPointer;
import my.ixbetor.exvdata.AnalogInfo;
import my.ixbetor.exvdata.ChannelEntry;
import my.ixbetor.exvdata.ChannelInfo;
import my.ixbetor.exvdata.ChillerConfig;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.exvdata.FixedRecord;
import my.ixbetor.display.exvdata.GraphicData;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.display.exvdata.RefrigCircuitRecord;
import my.ixbetor.display.exvdata.RefrigData;
import my.ixbetor.display.exvdata.RtuData;
import my.ixbetor.display.exvdata.ShortVal;
import my.ixbetor.exvdata.SystemConfig;
import my.ixbetor.schedule.ClockSettings;
import my.ixbetor.schedule.HolidaySchedule;
import my.ixbetor.schedule.TimeChange;

public final class AlarmTablePanel extends UnitSession {

    private final SystemConfig           cache          = new SystemConfig();
    private final FixedRecord circuitMemory[]  = new FixedRecord[20];
    final         ChillerConfig          settings       = new ChillerConfig();
    ChannelInfo[] relayOutputs;
    PointInfo[] MEMORY_MAX;
    private AnalogInfo[] alarmArray;
    ShortVal[] PAOBLOCKVALUES;
    private ChannelEntry[] gbtext;
    private PointRecord[] pointRecords = new PointRecord[1008];
    private final ClockSettings buffer2 = new ClockSettings();
    private final HolidaySchedule holidaySchedule = new HolidaySchedule();
    private AlarmGroup[] alarmGroups = new AlarmGroup[3];
    private final TimeChange timeChange = new TimeChange();
    private HeaderRecord[] channels2;
    private AdjustmentArray[] settings94;
    private CircuitStatusArray[] circuitMemory2;
    private SetpointValue[] setpointValues;
    final       UnitStatus[] histories = new UnitStatus[100];
    private CompactRecord[] channels3;
    ValveSettings[] settings118;
    private ChannelStatus[] histories2;
    private final UnitRam unitRam = new UnitRam();
    final       CircuitRam  circuitData[]    = new CircuitRam[20];
    private final ColoredTable workTable1 = new ColoredTable();
    private final ColoredTable workTable2 = new ColoredTable();
    private final ColoredTable workTable3 = new ColoredTable();
    private final ColoredTable workTable4 = new ColoredTable();
    private final ColoredTable workTable5 = new ColoredTable();
    final       AlarmPointer         chillerStatus  = new AlarmPointer();
    final       EditorPanel historyTable  = new EditorPanel();
    private static int TARGET_ROW_HEIGHT = 23;
    private static int decimalPrecision = 30;
    private String[] columnTitles;
    private boolean warmStartupActive;
    private int batchSize;
    private byte[] packetBuffer;
    private boolean dirty = false;
    private ColoredTable boundTable1;
    private ColoredTable boundTable2;
    final ErrorPopup exceptionLog  = new ErrorPopup(MainFrame.getExceptionPopups());
    private ColoredTable boundTable3;
    private ColoredTable boundTable4;
    private final AlarmHeader alarmHeader = new AlarmHeader();
    final       AlarmRecord         setpointA[]   = new AlarmRecord[20];
    private ColoredTable boundTable5;
    private ColoredTable boundTable6;
    private ColoredTable boundTable7;
    private ColoredTable boundTable8;
    private ColoredTable boundTable9;
    private int recordCountKH = 0;
    private int[] recordIndexKH = new int[80];
    private int recordCountEH = 0;
    private int[] recordIndexEH = new int[80];
    private int hiddenCount = 0;
    private int[] hiddenRows = new int[20];
    private int validCircuits = 0;
    private final Dimension screenSize = new Dimension(Toolkit.getDefaultToolkit().getScreenSize());
    private final GraphicData displayPage = new GraphicData();
    private final Font tableFont = new Font("Tahoma", 0, 11);
    private final ColoredTable workTable6 = new ColoredTable();
    private final TimerHeader timerHeader = new TimerHeader();
    private final CircuitTimerRam   circuitTemperatureData[]  = new CircuitTimerRam[20];
    private final RefrigData cacheB = new RefrigData();
    private final RefrigCircuitRecord[] detailB = new RefrigCircuitRecord[20];
    private final FaultRecord faultData[]      = new FaultRecord[2];
    private final ColoredTable workTable7 = new ColoredTable();
    private final ColoredTable workTable8 = new ColoredTable();
    private final ColoredTable workTable9 = new ColoredTable();
    private final ColoredTable workTable10 = new ColoredTable();
    private final ColoredTable workTable11 = new ColoredTable();
    private final ColoredTable workTable12 = new ColoredTable();
    private boolean refreshRequested = false;
    private boolean layoutChanged = false;
    private boolean dataChanged = false;
    private final RtuData cacheC = new RtuData();
    private final RtuRam rtuRam = new RtuRam();
    private final RtuCircuitRam[] rtuCircuitRam = new RtuCircuitRam[20];
    private final ColoredTable workTable13 = new ColoredTable();
    private final ColoredTable workTable14 = new ColoredTable();
    private final ColoredTable workTable15 = new ColoredTable();
    private final ColoredTable workTable16 = new ColoredTable();
    private final ColoredTable workTable17 = new ColoredTable();
    private final ColoredTable workTable18 = new ColoredTable();
    private final ColoredTable workTable19 = new ColoredTable();
    private final ColoredTable workTable20 = new ColoredTable();
    private final ColoredTable workTable21 = new ColoredTable();
    private final ColoredTable workTable22 = new ColoredTable();
    PathConfig pathConfig = new PathConfig();
    private final AuxRam auxRam = new AuxRam();
    private final CapacityData capacityData = new CapacityData();
    private final ChillerStateRam    runtimeState = new ChillerStateRam();
    private boolean sortersInstalled = false;
    private CheckableHeaderPanel headerSorter;
    private CheckableHeaderPanel shortSorter;
    private CheckableHeaderPanel masterSorter;
    private CheckableHeaderPanel detailSorter;
    private boolean headerSorted = false;
    private boolean shortSorted = false;
    private CheckableHeaderPanel alarmSorter;
    private CheckableHeaderPanel historySorter;
    private boolean historySorted = false;
    private boolean runningOnLinux = false;
    private int platformPadding = 0;
    private ScreenLocator dataBuffer = new ScreenLocator();

    public AlarmTablePanel() {
        this.chillerModel = 4;
        String        operatingSystemName   = System.getProperty("os.name", "").toLowerCase();
        if (operatingSystemName.startsWith("linux")) {
            this.runningOnLinux = true;
            this.platformPadding = 100;
        }
    }

    public AlarmTablePanel(final UnitSession connection) {
        // On Linux the padding is 200 here and 100 in the no-argument constructor.
        String operatingSystemName = System.getProperty("os.name", "").toLowerCase();
        if (operatingSystemName.startsWith("linux")) {
            this.runningOnLinux = true;
            this.platformPadding = 200;
        }

        // Copies the device and unit settings from the existing session and shares its connection,
        // so both sessions talk over the same link.
        this.device.setData(connection.device.getData());
        this.chillerSettings.setData(connection.chillerSettings.getData());

        this.conn = connection.conn;
        conn.getReceiver().setName("Timer For " + this.device.name);
        setState(connection.getState());

        this.active = true;

        // Set before initTables, which runs last and may read these flags.
        this.warmStartupActive     = MainFrame.getHideSpares();
        this.waitingForResponse   = MainFrame.getLockouts();

        // There are 100 history slots, each created with 230, which matches the 230 setpoint
        // records requested on refresh.
        for (int i = 0; i < 100; i++) {
            this.histories[i]        = new UnitStatus(230);
        }

        this.gbtext           = new ChannelEntry[10];
        for (int i = 0; i < this.gbtext.length; i++) {
            this.gbtext[i]         = new ChannelEntry();
        }

        for (int i = 0; i < 20; i++) {
            this.circuitMemory[i]    = new FixedRecord();
        }

        for (int i = 0; i < 20; i++) {
            this.circuitData[i]      = new CircuitRam();
        }

        // Per-circuit RTU memory is only created for unit type 120. For other types those entries
        // stay null.
        if (this.chillerSettings.unitType == 120) {
            for (int i = 0; i < 20; i++) {
                this.rtuCircuitRam[i]  = new RtuCircuitRam();
            }
        }

        for (int i = 0; i < 20; i++) {
            this.setpointA[i]      = new AlarmRecord();
        }

        for (int i = 0; i < 20; i++) {
            this.circuitTemperatureData[i]  = new CircuitTimerRam();
        }

        for (int i = 0; i < 2; i++) {
            this.faultData[i]      = new FaultRecord();
        }

        for (int i = 0; i < 20; i++) {
            this.detailB[i]      = new RefrigCircuitRecord();
        }

        // 255 marks an unused slot in these index tables, so each one starts with every entry
        // free.
        for (int i = 0; i < this.recordIndexKH.length; i++) {
            this.recordIndexKH[i]  = 255;
        }

        for (int i = 0; i < this.recordIndexEH.length; i++) {
            this.recordIndexEH[i]  = 255;
        }

        for (int i = 0; i < this.hiddenRows.length; i++) {
            this.hiddenRows[i] = 255;
        }

        for (int i = 0; i < 3; i++) {
            this.alarmGroups[i]    = new AlarmGroup();
        }

        // chillerModel is set here because this constructor does not go through the no-argument
        // one.
        this.chillerModel     = 4;
        this.initTables();
    }

    @Override
    public final int getRecordCapacity() {
        return 80;
    }

    @Override
    public final int getCircuitCapacity() {
        return 20;
    }

    @Override
    public final int getSummaryCapacity() {
        return 80;
    }

    // full database is requested
    @Override
    public final void refreshDisplay() {
        ProgressDialog pleaseWait;

        // The configuration record is read first, because every count used below comes from
        // settings. If the request fails, the counts keep their previous or default values.
        if (this.conn.transmitMessage(this.getState(), (byte) 1, (byte) 7,
                (byte) 0x01, (byte) 1, 9999)) {
            this.settings.parse(this.conn.responseData);
        }

        int currentByte  = 0;

        // one progress step per requested batch, plus the single-record requests
        this.batchSize = this.conn.link.bufferSize / 64;
        // The progress maximum is four single steps, plus one step per batch for relay outputs,
        // sensor inputs, analog outputs and the 230 setpoints, plus 7 more. With bufferSize 640
        // and 25 relay outputs, the relay part is (25 + 9) / 10 = 3 batches.
        int MAX_SIZE = 4 + (this.settings.relayOutputCount + this.batchSize - 1) / this.batchSize;

        this.batchSize = this.conn.link.bufferSize / 64;
        MAX_SIZE = MAX_SIZE + (this.settings.sensorInputCount + this.batchSize - 1) / this.batchSize;

        this.batchSize = this.conn.link.bufferSize / 64;
        MAX_SIZE = MAX_SIZE + (this.settings.analogOutputCount + this.batchSize - 1) / this.batchSize;

        this.batchSize = this.conn.link.bufferSize / 40;
        // Setpoint records are 40 bytes, so these batches use bufferSize / 40 and not / 64. This
        // must match the divisor used in the setpoint loop below.
        MAX_SIZE = MAX_SIZE + (230 + this.batchSize - 1) / this.batchSize;

        MAX_SIZE = MAX_SIZE + 7;

        pleaseWait = new ProgressDialog();
        pleaseWait.setProgressMaximum(MAX_SIZE);
        pleaseWait.setTitle("Retrieving Data");
        pleaseWait.setLocation(this.dataBuffer.centerFor(pleaseWait.getWidth(),
                pleaseWait.getHeight()));
        pleaseWait.setVisible(true);
        pleaseWait.setStatus("Loading RTC Data");

        // The clock is read before the progress dialog starts counting, so it takes no step of its
        // own.
        if (this.conn.transmitMessage(this.getState(), (byte) 1, (byte) 35, (byte) 0x01, (byte) 1, 9999)) {
            this.RealTimeClock.parse(this.conn.responseData);
        }

        pleaseWait.repaint();

        currentByte++;

        pleaseWait.setProgress(0);

        // Unit type decides which parser reads the same request 2 reply. Types 125 and the default
        // case both fill cache.
        switch (this.chillerSettings.unitType) {

            case 120:
                pleaseWait.setStatus("Loading RTU Data");
                if (this.conn.transmitMessage(this.getState(), (byte) 1, (byte) 2, (byte) 0x01, (byte) 1, 9999)) {
                    this.cacheC.parse(this.conn.responseData);
                }

                break;

            case 118:
                pleaseWait.setStatus("Loading Refrig Data");
                if (this.conn.transmitMessage(this.getState(), (byte) 1, (byte) 2, (byte) 0x01, (byte) 1, 9999)) {
                    this.cacheB.parse(this.conn.responseData);
                }

                break;

            case 125:
                pleaseWait.setStatus("Loading PAO Data");
                if (this.conn.transmitMessage(this.getState(), (byte) 1, (byte) 2, (byte) 0x01, (byte) 1, 9999)) {
                    this.cache.parse(this.conn.responseData);
                }

                break;

            case 122:
                pleaseWait.setStatus("Loading ACU Data");
                if (this.conn.transmitMessage(this.getState(), (byte) 1, (byte) 2, (byte) 0x01, (byte) 1, 9999)) {
                    this.runtimeState.parse(this.conn.responseData);
                }

                break;

            case 109:
                pleaseWait.setStatus("Loading LWC Data");
                if (this.conn.transmitMessage(this.getState(), (byte) 1, (byte) 2, (byte) 0x01, (byte) 1, 9999)) {
                    this.chillerStatus.parse(this.conn.responseData);
                }

                break;

            default:
                pleaseWait.setStatus("Loading Chiller Data");
                if (this.conn.transmitMessage(this.getState(), (byte) 1, (byte) 2, (byte) 0x01, (byte) 1, 9999)) {
                    this.cache.parse(this.conn.responseData);
                }

                break;
        }

        currentByte++;

        pleaseWait.setProgress(1);

        pleaseWait.setStatus("Loading Circuit Data");

        this.batchSize = this.conn.link.bufferSize / 96;

        // Requests circuits in batches of bufferSize / 96 records. With bufferSize 480 that is 5
        // per batch, giving 4 requests for the 20 circuits; a bufferSize under 96 makes batchSize
        // zero and this division throws.
        for (int h = 0; h < (20 + this.batchSize - 1) / this.batchSize; h++) {
            int hcount;
            // Every batch is full except the last, which takes what remains of the 20. With
            // batchSize 6 the batches hold 6, 6, 6 and 2.
            if ((h + 1) * this.batchSize <= 20) {
                hcount = this.batchSize;
            } else {
                hcount = 20 - h * this.batchSize;
            }

            // The start index sent to the unit is one-based, so the batch at h = 2 with batchSize
            // 5 asks for circuits 11 through 15. The cast to byte keeps only the low eight bits.
            if (this.conn.transmitMessage(this.getState(), (byte) 1, (byte) 17, (byte) ( (h * this.batchSize) + 1), (byte) hcount, 9999)) {
                byte[] record = new byte[96];
                // Unit type 118 keeps its circuit records in detailB. Every other type keeps them
                // in circuitMemory, which also takes the 120, 125, 122 and 109 cases.
                if (this.chillerSettings.unitType == 118) {
                    // Records are cut 96 bytes at a time, and the loop stops at the first record
                    // that does not fully fit in the response. A short reply leaves the later
                    // circuits of the batch untouched.
                    for (int i = 0; i < hcount && (i + 1) * 96 <= this.conn.responseData.length; i++) {
                        System.arraycopy(this.conn.responseData, i * 96, record, 0, 96);
                        this.detailB[h * this.batchSize + i].parse(record);
                    }
                } else {
                    for (int i = 0; i < hcount && (i + 1) * 96 <= this.conn.responseData.length; i++) {
                        System.arraycopy(this.conn.responseData, i * 96, record, 0, 96);
                        this.circuitMemory[h * this.batchSize + i].parse(record);
                    }
                }
            }
        }

        currentByte++;

        pleaseWait.setProgress(2);

        pleaseWait.setStatus("Loading Machine Data");

        currentByte++;

        pleaseWait.setProgress(3);

        // Realloc packets
        this.relayOutputs   =  new ChannelInfo[this.settings.relayOutputCount];
        this.channels2   = new HeaderRecord[this.settings.relayOutputCount];
        this.channels3   = new CompactRecord[this.settings.relayOutputCount];
        for (int i = 0; i < this.relayOutputs.length; i++) {
            this.relayOutputs[i]   =  new ChannelInfo();
            this.channels2[i]  = new HeaderRecord();
            this.channels3[i]  = new CompactRecord();
        }

        this.MEMORY_MAX      = new PointInfo[this.settings.sensorInputCount];
        this.settings94 = new AdjustmentArray[this.settings.sensorInputCount];
        this.settings118      =  new ValveSettings[this.settings.sensorInputCount];
        for (int i = 0; i < this.MEMORY_MAX.length; i++) {
            this.MEMORY_MAX[i]   =  new PointInfo();
            this.settings94[i]  =  new AdjustmentArray();
            this.settings118[i]  =  new ValveSettings();
        }

        this.alarmArray    = new AnalogInfo[this.settings.analogOutputCount];
        this.circuitMemory2 = new CircuitStatusArray[this.settings.analogOutputCount];
        this.histories2   = new ChannelStatus[this.settings.analogOutputCount];
        for (int i = 0; i < this.alarmArray.length; i++) {
            this.alarmArray[i]      = new AnalogInfo();
            this.circuitMemory2[i] = new CircuitStatusArray();
            this.histories2[i]   = new ChannelStatus();
        }

        this.PAOBLOCKVALUES  = new ShortVal[230];
        this.setpointValues  = new SetpointValue[230];
        for (int i = 0; i < this.PAOBLOCKVALUES.length; i++) {
            this.PAOBLOCKVALUES[i] = new ShortVal();
            this.setpointValues[i] = new SetpointValue();
        }

        pleaseWait.setStatus("Loading RO Data");

        this.batchSize  = this.conn.link.bufferSize / 64;

        // Relay outputs come in 64-byte records, with the same one-based, last-batch-short layout
        // as the circuit loop. A batchSize of zero from a bufferSize under 64 throws here.
        for (int h = 0; h < (this.settings.relayOutputCount + this.batchSize - 1) / this.batchSize; h++) {
            int a;
            if ((h + 1) * this.batchSize <= this.settings.relayOutputCount) {
                a = this.batchSize;
            } else {
                a = this.settings.relayOutputCount - h * this.batchSize;
            }

            if (this.conn.transmitMessage(this.getState(), (byte) 1, (byte) 3, (byte) ( (h * this.batchSize) + 1), (byte) a, 9999)) {
                byte[] datal = new byte[64];
                for (int i = 0; i < a && (i + 1) * 64 <= this.conn.responseData.length; i++) {
                    // The offset i << 6 is i * 64, the record size.
                    System.arraycopy(this.conn.responseData, i << 6, datal, 0, 64);
                    this.relayOutputs[h * this.batchSize + i].parse(datal);
                }

                // In this loop progress moves only when the request succeeds. The sensor input,
                // analog output and setpoint loops advance it for every batch, even a failed one.
                pleaseWait.setProgress(currentByte++);
            }
        }

        pleaseWait.setStatus("Loading SI Data");
        this.batchSize  = this.conn.link.bufferSize / 64;
        for (int h = 0;
            h < (this.settings.sensorInputCount + this.batchSize - 1) / this.batchSize;
            h++) {
            int a;
            if ((h + 1) * this.batchSize <= this.settings.sensorInputCount) {
                a = this.batchSize;
            } else {
                a = this.settings.sensorInputCount - h * this.batchSize;
            }
            if (this.conn.transmitMessage(this.getState(), (byte) 1, (byte) 5,
                    (byte) ((h * this.batchSize) + 1), (byte) a, 9999)) {
                byte[] datal = new byte[64];
                for (int i = 0; i < a && (i + 1) * 64 <= this.conn.responseData.length; i++) {
                    System.arraycopy(this.conn.responseData, i << 6, datal, 0, 64);
                    this.MEMORY_MAX[h * this.batchSize + i].parse(datal);
                }

            }
            // This runs whether or not the request succeeded, so the dialog reaches its maximum
            // even when batches fail.
            pleaseWait.setProgress(currentByte++);
        }

        pleaseWait.setStatus("Loading AO Data");
        this.batchSize  = this.conn.link.bufferSize / 64;
        for (int h = 0;
            h < (this.settings.analogOutputCount + this.batchSize - 1) / this.batchSize;
            h++) {
            int a;
            if ((h + 1) * this.batchSize <= this.settings.analogOutputCount) {
                a = this.batchSize;
            } else {
                a = this.settings.analogOutputCount - h * this.batchSize;
            }
            if (this.conn.transmitMessage(this.getState(), (byte) 1, (byte) 4,
                    (byte) ((h * this.batchSize) + 1), (byte) a, 9999)) {
                byte[] datal = new byte[64];
                for (int i = 0; i < a && (i + 1) * 64 <= this.conn.responseData.length; i++) {
                    System.arraycopy(this.conn.responseData, i << 6, datal, 0, 64);
                    this.alarmArray[h * this.batchSize + i].parse(datal);
                }

            }
            pleaseWait.setProgress(currentByte++);
        }

        pleaseWait.setStatus("Loading Setpoint Data");
        this.batchSize  = this.conn.link.bufferSize / 40;
        // All 230 setpoint slots are requested whatever the unit reports, in 40-byte records.
        for (int h = 0; h < (230 + this.batchSize - 1) / this.batchSize; h++) {
            int a;
            if ((h + 1) * this.batchSize <= 230) {
                a = this.batchSize;
            } else {
                a = 230 - h * this.batchSize;
            }
            if (this.conn.transmitMessage(this.getState(), (byte) 1, (byte) 6,
                    (byte) ((h * this.batchSize) + 1), (byte) a, 9999)) {
                byte[] datal = new byte[40];
                for (int i = 0; i < a && (i + 1) * 40 <= this.conn.responseData.length; i++) {
                    System.arraycopy(this.conn.responseData, i * 40, datal, 0, 40);
                    this.PAOBLOCKVALUES[h * this.batchSize + i].parse(datal);
                }

            }
            pleaseWait.setProgress(currentByte++);
        }

        pleaseWait.setStatus("Loading Auth Data");
        // This only replaces the entries with fresh empty ones. Nothing is requested from the unit
        // for them.
        for (int i = 0; i < 10; i++) {
            this.gbtext[i]      = new ChannelEntry();
        }

        this.refreshSettings();
        pleaseWait.setProgress(currentByte++);
        pleaseWait.setStatus("Loading History Data");
        if (this.conn.transmitMessage(this.getState(), (byte) 1, (byte) 10, (byte) 0x01, (byte) 1, 9999)) {
            this.historyData.parse(this.conn.responseData);
        }

        pleaseWait.setProgress(currentByte++);

        pleaseWait.setStatus("Loading RTC Data");
        if (this.conn.transmitMessage(this.getState(), (byte) 1, (byte) 11,
                (byte) 1, (byte) 1, 9999)) {
            this.buffer2.parse(conn.responseData);
        }
        pleaseWait.setProgress(currentByte++);
        pleaseWait.setStatus("Loading Holiday Schedule Data");
        if (this.conn.transmitMessage(this.getState(), (byte) 1, (byte) 12,
                (byte) 1, (byte) 1, 9999)) {
            this.holidaySchedule.parse(this.conn.responseData);
        }

        pleaseWait.setProgress(currentByte++);
        // Both branches load the same groups and differ only in the status text shown.
        if (this.chillerSettings.unitType == 109) {
            pleaseWait.setStatus("Loading  LWC Operating Schedule Data");
            this.loadAlarmGroups();
            pleaseWait.setProgress(currentByte++);
        } else {
            pleaseWait.setStatus("Loading Operating Schedule Data");
            this.loadAlarmGroups();
            pleaseWait.setProgress(currentByte++);
        }

        pleaseWait.setStatus("Loading Graphic Data");
        if (this.conn.transmitMessage(this.getState(), (byte) 1, (byte) 18,
                (byte) 1, (byte) 1, 9999)) {
            this.displayPage.parse(this.conn.responseData);
        }

        pleaseWait.setProgress(currentByte++);

        pleaseWait.setStatus("Loading End Data");

        if (this.conn.transmitMessage(this.getState(), (byte) 1, (byte) 21,
                (byte) 1, (byte) 1, 9999)) {
            this.timeChange.parse(this.conn.responseData);
        }

        // The final step adds no increment, so currentByte now equals the number of steps
        // reported.
        pleaseWait.setProgress(currentByte);

        // This is sized from the current sensor input count, so it stays parallel to MEMORY_MAX.
        this.chillerStatus2 = new WordPair[this.settings.sensorInputCount];
        for (int i = 0; i < this.settings.sensorInputCount; i++) {
            this.chillerStatus2[i] = new WordPair();
        }

        // The dialog is only disposed of at the end. An exception thrown earlier leaves it
        // visible.
        pleaseWait.dispose();
    }
}
