package my.ixbetor.display;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.StringTokenizer;
import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import my.ixbetor.BaseFrame;
import my.ixbetor.CheckableHeaderPanel;
import my.ixbetor.ColoredTable;
import my.ixbetor.ConfigPaths;
import my.ixbetor.ControlModeTables;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.GraphPanel;
import my.ixbetor.GraphSettingsPanel;
import my.ixbetor.HeaderTooltipListener;
import my.ixbetor.InfoFrame;
import my.ixbetor.MainFrame;
import my.ixbetor.ParameterCellEditor;
import my.ixbetor.ProgressDialog;
import my.ixbetor.SetpointHelp;
import my.ixbetor.SettingsPanel;
import my.ixbetor.StatusStrings;
import my.ixbetor.StatusText;
import my.ixbetor.TimeDateEditor;
import my.ixbetor.ToggleCounter;
import my.ixbetor.MainFrame2;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.BlockWriter;
import my.ixbetor.codec.ChannelMessage;
import my.ixbetor.codec.Clock;
import my.ixbetor.codec.ConfigData;
import my.ixbetor.codec.ControlHandle;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.ProfileBlock;
import my.ixbetor.codec.RtcClock;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec2.AddressFrame;
import my.ixbetor.codec2.AlarmRecord;
import my.ixbetor.codec2.CapacityData;
import my.ixbetor.codec2.CellEditor;
import my.ixbetor.codec2.ChillerConfigRam;
import my.ixbetor.codec2.ChillerPumpRam;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.codec2.CircuitRam;
import my.ixbetor.codec2.CircuitTimerRam;
import my.ixbetor.codec2.ConfigPacket;
import my.ixbetor.codec2.DeviceStatus;
import my.ixbetor.codec2.ExtendedStatus;
import my.ixbetor.codec2.FaultRecord;
import my.ixbetor.codec2.HeaderRecord;
import my.ixbetor.codec2.MacAddress;
import my.ixbetor.codec2.ModeFrame;
import my.ixbetor.codec2.SensorFrame;
import my.ixbetor.codec2.SettingsFrame;
import my.ixbetor.codec2.StatusFrame;
import my.ixbetor.codec2.UnitStatus;
import my.ixbetor.connection.CommLock;
import my.ixbetor.connection.MessageTransmitter;
import my.ixbetor.editors.AOCellEditor;
import my.ixbetor.editors.AnalogOutputCellEditor;
import my.ixbetor.editors.AnalogOutputCellEditor2;
import my.ixbetor.editors.SensorCellEditor2;
import my.ixbetor.editors.ComboBoxCellEditor;
import my.ixbetor.editors.ComboCellEditor;
import my.ixbetor.editors.HolidayCellEditor;
import my.ixbetor.editors.SensorCellEditor;
import my.ixbetor.editors.NameCellEditor;
import my.ixbetor.editors.SensorOffsetEditor;
import my.ixbetor.editors.ResetCellEditor;
import my.ixbetor.editors.ScheduleTimeEditor;
import my.ixbetor.editors.SensorTypeEditor;
import my.ixbetor.editors.SetpointCellEditor;
import my.ixbetor.editors.SetpointTimeEditor;
import my.ixbetor.exvdata.AlarmGroup;
import my.ixbetor.exvdata.AlarmPointer;
import my.ixbetor.exvdata.AnalogInfo;
import my.ixbetor.exvdata.ChannelEntry;
import my.ixbetor.exvdata.ChannelInfo;
import my.ixbetor.exvdata.ChillerConfig;
import my.ixbetor.exvdata.CircuitData;
import my.ixbetor.exvdata.CompactRecord;
import my.ixbetor.exvdata.FixedRecord;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.exvdata.SystemConfig;
import my.ixbetor.tables.BoldStatusRenderer;
import my.ixbetor.tables.CenteredCellRenderer;
import my.ixbetor.tables.ColumnStripeRenderer;
import my.ixbetor.tables.DismissDialogAction;
import my.ixbetor.tables.FontStyleRenderer;
import my.ixbetor.tables.NoOpWindowListener;
import my.ixbetor.tables.PrintGridAction;
import my.ixbetor.tables.ReadOnlyTableModel;
import my.ixbetor.tables.RowNameComparator;
import my.ixbetor.tables.RowShadingRenderer;
import my.ixbetor.tables.SeverityRowRenderer;
import my.ixbetor.tables.StatusCellRenderer;
import my.ixbetor.tables.StatusHighlightRenderer;
import my.ixbetor.tables.ValueCellRenderer;
import my.ixbetor.tables.ValueCellRendererB;
import my.ixbetor.packet.ConfigBlock2;
import my.ixbetor.packet.FlagRecord;
import my.ixbetor.packet.Header;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.Message;
import my.ixbetor.packet.SensorReading;
import my.ixbetor.packet.ShortRecord;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.packet.Snapshot;
import my.ixbetor.packet.UnitState;
import my.ixbetor.packet.WordPair;

public final class AlarmTablePanel extends UnitSession {


	private final SystemConfig cache = new SystemConfig();
	private final FixedRecord[] entries = new FixedRecord[20];

      public final ChillerConfig settings   = new ChillerConfig();
	public ChannelInfo[] channels2;
	public PointInfo[] points;
	public AnalogInfo[] analogs;
    public CompactRecord[] points2;
	private ChannelEntry[] alarmEntries;
	private ConfigPacket[] records = new ConfigPacket[1008];
	private final RtcClock buffer2 = new RtcClock();

	private final BlockWriter holidaySchedule = new BlockWriter();
	private AlarmGroup[] alarmGroups = new AlarmGroup[3];
	private final Clock clock = new Clock();
      public HeaderRecord[]        blocks32;
      public SettingsFrame[]       analogSettings;
      public SensorFrame[]         aoRams;
      public ShortValue[]          readings;
      /**
       * Fixed at 0x64 entries because the alarm history read always requests exactly 0x64 records,
       * whatever the unit settings say.
       */
      public final UnitStatus[]            alarmRecords    = new UnitStatus[0x64];
      public my.ixbetor.codec2.CompactRecord[]       blocks8;
      public ModeFrame[]             analogs2;
      public AddressFrame[]        alarms2;
	private final DeviceStatus circuitBlock = new DeviceStatus();

	final AlarmRecord[] channelRecords = new AlarmRecord[20];

	private final ColoredTable capacityTable = new ColoredTable();
	private final ColoredTable superheatTable = new ColoredTable();
	private final ColoredTable compressorTable = new ColoredTable();
	private final ColoredTable exvGrid = new ColoredTable();
	private final ColoredTable changeTable = new ColoredTable();
	public final AlarmPointer alarmState = new AlarmPointer();
    public final ChillerStateRam boilerRenderers = new ChillerStateRam();
    private static int checksumBlocks = 23;
    private static int alarmHistoryLength = 30;
	private String[] labels3;
	private boolean dirty4;
	private int selectedRow;
    private byte[] buffer;
	private boolean dirty2 = false;
	private ColoredTable alarmTable;
	private ColoredTable boilerData;
	public final ErrorPopup errorLog = new ErrorPopup(MainFrame.getExceptionPopups());
	private ColoredTable pendingFile;
	private ColoredTable buildingPoint;
	private final ChillerConfigRam chillerConfigRam = new ChillerConfigRam();
      final AlarmRecord[]             alarms       = new AlarmRecord[20];
	private ColoredTable aoTableMain;
	private ColoredTable aoTableAlt;
	private ColoredTable heatWheelPoint;
	private ColoredTable detailTable;
    private ColoredTable mainTable;
	private int mode = 0;

	private int[] historyA = new int[80];
	private int coolRowCount = 0;
	private int[] coolRowIndexes = new int[80];
	private int hiddenCount = 0;
    private int[] hiddenRows = new int[20];
    private int dataRowCount = 0;
    private final Dimension screenSize = new Dimension(Toolkit.getDefaultToolkit().getScreenSize());
    private final my.ixbetor.blocks.NameBlock25 alarmFilter = new my.ixbetor.blocks.NameBlock25();
    private final Font tableFont = new Font("Tahoma", 0, 11);
    private final ColoredTable paoTable = new ColoredTable();
    private final ChillerPumpRam cellMatrix = new ChillerPumpRam();
    private final CircuitTimerRam[] blocks118 = new CircuitTimerRam[20];
	private final SystemConfig cacheB = new SystemConfig();
    private final FixedRecord[] detailB = new FixedRecord[20];
    /**
     * Index 0 holds the pump record and index 1 the boiler record. Both slots must be filled
     * before refreshTables2 runs, because only the state lookups are guarded against failure.
     */
    private final FaultRecord[] extraRecords = new FaultRecord[2];
    private final ColoredTable firstTable = new ColoredTable();
    private final ColoredTable primaryRowState = new ColoredTable ();
    private final ColoredTable auxRowState = new ColoredTable ();
    private final ColoredTable boilerCircuitTable = new ColoredTable ();
	private final ColoredTable auxStageState = new ColoredTable();
	private final ColoredTable fanState = new ColoredTable();
	private boolean hasLegacyColumns = false;
	private boolean dirty3 = false;
	private boolean hasFullColumns = false;

    private final SystemConfig cacheC = new SystemConfig();
    private final StatusFrame block120 = new StatusFrame();

    private final CellEditor[] blocksArray = new CellEditor[20];
    private final ColoredTable pressureTable = new ColoredTable();
	private final ColoredTable airflowTable = new ColoredTable();

    private final ColoredTable controlTable = new ColoredTable();
	private final ColoredTable exhaustTable = new ColoredTable();
	private final ColoredTable capacityControlModel = new ColoredTable();
    private final ColoredTable delayTable = new ColoredTable();
    private final ColoredTable auxHeatModel = new ColoredTable();
    private final ColoredTable fanTable = new ColoredTable();
    private final ColoredTable damperTable = new ColoredTable();
    private final ColoredTable coolStageModel = new ColoredTable();
	ConfigPaths dataBuffer = new ConfigPaths();
    private final MacAddress orificeState = new MacAddress();
    private final my.ixbetor.packet.Header[] intRecords = new my.ixbetor.packet.Header[80];
	private final CapacityData bitRecord = new CapacityData();
    private final CircuitData blockCache = new CircuitData();
	private CheckableHeaderPanel masterSorter;
	private CheckableHeaderPanel shortSorter;
	private CheckableHeaderPanel headerHelper;
    private CheckableHeaderPanel headerSorter;
	private boolean exhaustValid = false;
	private boolean filterOn = false;
    private CheckableHeaderPanel columnResizer;
    private CheckableHeaderPanel controller;
	private boolean busy2 = false;
	private boolean						unixPaths				= false;
	private int sleepMillis = 0;

	private WindowPlacer layout = new WindowPlacer();


    public AlarmTablePanel() {
        this.productCode = 4;
        String        operatingSystemName   = System.getProperty("os.name", "").toLowerCase();
        if (operatingSystemName.startsWith("linux")) {
            this.unixPaths = true;
            this.sleepMillis = 100;
        }
    }

    public AlarmTablePanel(final UnitSession connection) {
        // On Linux the padding is 200 here and 100 in the no-argument constructor.
        String operatingSystemName = System.getProperty("os.name", "").toLowerCase();
        if (operatingSystemName.startsWith("linux")) {
            this.unixPaths = true;
            this.sleepMillis = 200;
        }

        // Copies the device and unit settings from the existing session and shares its connection,
        // so both sessions talk over the same link.
        this.statusRecord.parse(connection.statusRecord.toBytes());
        this.deviceSettings.fromBytes(connection.deviceSettings.toBytes());

        this.protocol = connection.protocol;
        protocol.getReceiver().setName("Timer For " + new String(this.statusRecord.label));
        setState(connection.getState());

        this.setActive(true);

        // Set before initTables, which runs last and may read these flags.
        this.dirty4     = MainFrame.getHideSpares();
        this.pending   = MainFrame.getLockouts();

        // There are 100 history slots, each created with 230, which matches the 230 setpoint
        // records requested on refresh.
        for (int i = 0; i < 100; i++) {
            this.alarmRecords[i]        = new UnitStatus(230);
        }

        this.alarmEntries           = new ChannelEntry[10];
        for (int i = 0; i < this.alarmEntries.length; i++) {
            this.alarmEntries[i]         = new ChannelEntry();
        }

        for (int i = 0; i < 20; i++) {
            this.entries[i]    = new FixedRecord();
        }

        for (int i = 0; i < 20; i++) {
            this.channelRecords[i]      = new AlarmRecord();
        }

        // Per-circuit RTU memory is only created for unit type 120. For other types those entries
        // stay null.
        if (this.deviceSettings.flagI == 120) {
            for (int i = 0; i < 20; i++) {
                this.blocksArray[i]  = new CellEditor();
            }
        }

        for (int i = 0; i < 20; i++) {
            this.alarms[i]      = new AlarmRecord();
        }

        for (int i = 0; i < 20; i++) {
            this.blocks118[i]  = new CircuitTimerRam();
        }

        for (int i = 0; i < 2; i++) {
            this.extraRecords[i]      = new FaultRecord();
        }

        for (int i = 0; i < 20; i++) {
            this.detailB[i]      = new FixedRecord();
        }

        // 255 marks an unused slot in these index tables, so each one starts with every entry
        // free.
        for (int i = 0; i < this.historyA.length; i++) {
            this.historyA[i]  = 255;
        }

        for (int i = 0; i < this.coolRowIndexes.length; i++) {
            this.coolRowIndexes[i]  = 255;
        }

        for (int i = 0; i < this.hiddenRows.length; i++) {
            this.hiddenRows[i] = 255;
        }

        for (int i = 0; i < 3; i++) {
            this.alarmGroups[i]    = new AlarmGroup();
        }

        for (int i = 0; i < this.intRecords.length; i++) {
            this.intRecords[i] = new my.ixbetor.packet.Header();
        }

        // chillerModel is set here because this constructor does not go through the no-argument
        // one.
        this.productCode     = 4;
        this.loadSerialNumber();
    }

    @Override
    public final int getCountG() {
        return 80;
    }

    @Override
    public final int getCountH() {
        return 20;
    }

    @Override
    public final int getSensorCount() {
        return 80;
    }

    // full database is requested
    @Override
    public final void refreshDisplay() {
        ProgressDialog pleaseWait;

        // The configuration record is read first, because every count used below comes from
        // settings. If the request fails, the counts keep their previous or default values.
        if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 7,
                (byte) 0x01, (byte) 1, 9999)) {
            this.settings.unpack(this.protocol.data);
        }

        int currentByte  = 0;

        // one progress step per requested batch, plus the single-record requests
        this.selectedRow = this.protocol.port.limitNumber / 64;
        // The progress maximum is four single steps, plus one step per batch for relay outputs,
        // sensor inputs, analog outputs and the 230 setpoints, plus 7 more. With bufferSize 640
        // and 25 relay outputs, the relay part is (25 + 9) / 10 = 3 batches.
        int MAX_SIZE = 4 + (this.settings.roCount + this.selectedRow - 1) / this.selectedRow;

        this.selectedRow = this.protocol.port.limitNumber / 64;
        MAX_SIZE = MAX_SIZE + (this.settings.siCount + this.selectedRow - 1) / this.selectedRow;

        this.selectedRow = this.protocol.port.limitNumber / 64;
        MAX_SIZE = MAX_SIZE + (this.settings.aoCount + this.selectedRow - 1) / this.selectedRow;

        this.selectedRow = this.protocol.port.limitNumber / 40;
        // Setpoint records are 40 bytes, so these batches use bufferSize / 40 and not / 64. This
        // must match the divisor used in the setpoint loop below.
        MAX_SIZE = MAX_SIZE + (230 + this.selectedRow - 1) / this.selectedRow;

        MAX_SIZE = MAX_SIZE + 7;

        pleaseWait = new ProgressDialog();
        pleaseWait.setProgressMaximum(MAX_SIZE);
        pleaseWait.setTitle("Retrieving Data");
        pleaseWait.setLocation(this.layout.centeredPosition(pleaseWait.getWidth(),
                pleaseWait.getHeight()));
        pleaseWait.setVisible(true);
        pleaseWait.setStatus("Loading RTC Data");

        // The clock is read before the progress dialog starts counting, so it takes no step of its
        // own.
        if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 35, (byte) 0x01, (byte) 1, 9999)) {
            this.modemLink.parse(this.protocol.data);
        }

        pleaseWait.repaint();

        currentByte++;

        pleaseWait.setProgress(0);

        // Unit type decides which parser reads the same request 2 reply. Types 125 and the default
        // case both fill cache.
        switch (this.deviceSettings.flagI) {

            case 120:
                pleaseWait.setStatus("Loading RTU Data");
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 2, (byte) 0x01, (byte) 1, 9999)) {
                    this.cacheC.unpack(this.protocol.data);
                }

                break;

            case 118:
                pleaseWait.setStatus("Loading Refrig Data");
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 2, (byte) 0x01, (byte) 1, 9999)) {
                    this.cacheB.unpack(this.protocol.data);
                }

                break;

            case 125:
                pleaseWait.setStatus("Loading PAO Data");
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 2, (byte) 0x01, (byte) 1, 9999)) {
                    this.cache.unpack(this.protocol.data);
                }

                break;

            case 122:
                pleaseWait.setStatus("Loading ACU Data");
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 2, (byte) 0x01, (byte) 1, 9999)) {
                    this.blockCache.unpack(this.protocol.data);
                }

                break;

            case 109:
                pleaseWait.setStatus("Loading LWC Data");
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 2, (byte) 0x01, (byte) 1, 9999)) {
                    this.alarmState.decode(this.protocol.data);
                }

                break;

            default:
                pleaseWait.setStatus("Loading Chiller Data");
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 2, (byte) 0x01, (byte) 1, 9999)) {
                    this.cache.unpack(this.protocol.data);
                }

                break;
        }

        currentByte++;

        pleaseWait.setProgress(1);

        pleaseWait.setStatus("Loading Circuit Data");

        this.selectedRow = this.protocol.port.limitNumber / 96;

        // Requests circuits in batches of bufferSize / 96 records. With bufferSize 480 that is 5
        // per batch, giving 4 requests for the 20 circuits; a bufferSize under 96 makes batchSize
        // zero and this division throws.
        for (int h = 0; h < (20 + this.selectedRow - 1) / this.selectedRow; h++) {
            int hcount;
            // Every batch is full except the last, which takes what remains of the 20. With
            // batchSize 6 the batches hold 6, 6, 6 and 2.
            if ((h + 1) * this.selectedRow <= 20) {
                hcount = this.selectedRow;
            } else {
                hcount = 20 - h * this.selectedRow;
            }

            // The start index sent to the unit is one-based, so the batch at h = 2 with batchSize
            // 5 asks for circuits 11 through 15. The cast to byte keeps only the low eight bits.
            if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 17, (byte) ( (h * this.selectedRow) + 1), (byte) hcount, 9999)) {
                byte[] record = new byte[96];
                // Unit type 118 keeps its circuit records in detailB. Every other type keeps them
                // in circuitMemory, which also takes the 120, 125, 122 and 109 cases.
                if (this.deviceSettings.flagI == 118) {
                    // Records are cut 96 bytes at a time, and the loop stops at the first record
                    // that does not fully fit in the response. A short reply leaves the later
                    // circuits of the batch untouched.
                    for (int i = 0; i < hcount && (i + 1) * 96 <= this.protocol.data.length; i++) {
                        System.arraycopy(this.protocol.data, i * 96, record, 0, 96);
                        this.detailB[h * this.selectedRow + i].unpack(record);
                    }
                } else {
                    for (int i = 0; i < hcount && (i + 1) * 96 <= this.protocol.data.length; i++) {
                        System.arraycopy(this.protocol.data, i * 96, record, 0, 96);
                        this.entries[h * this.selectedRow + i].unpack(record);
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
        this.channels2   =  new ChannelInfo[this.settings.roCount];
        this.blocks32   = new HeaderRecord[this.settings.roCount];
        this.blocks8   = new my.ixbetor.codec2.CompactRecord[this.settings.roCount];
        for (int i = 0; i < this.channels2.length; i++) {
            this.channels2[i]   =  new ChannelInfo();
            this.blocks32[i]  = new HeaderRecord();
            this.blocks8[i]  = new my.ixbetor.codec2.CompactRecord();
        }

        this.points      = new PointInfo[this.settings.siCount];
        this.analogSettings = new SettingsFrame[this.settings.siCount];
        this.analogs2      =  new ModeFrame[this.settings.siCount];
        for (int i = 0; i < this.points.length; i++) {
            this.points[i]   =  new PointInfo();
            this.analogSettings[i]  =  new SettingsFrame();
            this.analogs2[i]  =  new ModeFrame();
        }

        this.analogs    = new AnalogInfo[this.settings.aoCount];
        this.aoRams = new SensorFrame[this.settings.aoCount];
        this.alarms2   = new AddressFrame[this.settings.aoCount];
        for (int i = 0; i < this.analogs.length; i++) {
            this.analogs[i]      = new AnalogInfo();
            this.aoRams[i] = new SensorFrame();
            this.alarms2[i]   = new AddressFrame();
        }

        this.points2  = new CompactRecord[230];
        this.readings  = new ShortValue[230];
        for (int i = 0; i < this.points2.length; i++) {
            this.points2[i] = new CompactRecord();
            this.readings[i] = new ShortValue();
        }

        pleaseWait.setStatus("Loading RO Data");

        this.selectedRow  = this.protocol.port.limitNumber / 64;

        // Relay outputs come in 64-byte records, with the same one-based, last-batch-short layout
        // as the circuit loop. A batchSize of zero from a bufferSize under 64 throws here.
        for (int h = 0; h < (this.settings.roCount + this.selectedRow - 1) / this.selectedRow; h++) {
            int a;
            if ((h + 1) * this.selectedRow <= this.settings.roCount) {
                a = this.selectedRow;
            } else {
                a = this.settings.roCount - h * this.selectedRow;
            }

            if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 3, (byte) ( (h * this.selectedRow) + 1), (byte) a, 9999)) {
                byte[] datal = new byte[64];
                for (int i = 0; i < a && (i + 1) * 64 <= this.protocol.data.length; i++) {
                    // The offset i << 6 is i * 64, the record size.
                    System.arraycopy(this.protocol.data, i << 6, datal, 0, 64);
                    this.channels2[h * this.selectedRow + i].fromBytes(datal);
                }

                // In this loop progress moves only when the request succeeds. The sensor input,
                // analog output and setpoint loops advance it for every batch, even a failed one.
                pleaseWait.setProgress(currentByte++);
            }
        }

        pleaseWait.setStatus("Loading SI Data");
        this.selectedRow  = this.protocol.port.limitNumber / 64;
        for (int h = 0;
            h < (this.settings.siCount + this.selectedRow - 1) / this.selectedRow;
            h++) {
            int a;
            if ((h + 1) * this.selectedRow <= this.settings.siCount) {
                a = this.selectedRow;
            } else {
                a = this.settings.siCount - h * this.selectedRow;
            }
            if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 5,
                    (byte) ((h * this.selectedRow) + 1), (byte) a, 9999)) {
                byte[] datal = new byte[64];
                for (int i = 0; i < a && (i + 1) * 64 <= this.protocol.data.length; i++) {
                    System.arraycopy(this.protocol.data, i << 6, datal, 0, 64);
                    this.points[h * this.selectedRow + i].unpack(datal);
                }

            }
            // This runs whether or not the request succeeded, so the dialog reaches its maximum
            // even when batches fail.
            pleaseWait.setProgress(currentByte++);
        }

        pleaseWait.setStatus("Loading AO Data");
        this.selectedRow  = this.protocol.port.limitNumber / 64;
        for (int h = 0;
            h < (this.settings.aoCount + this.selectedRow - 1) / this.selectedRow;
            h++) {
            int a;
            if ((h + 1) * this.selectedRow <= this.settings.aoCount) {
                a = this.selectedRow;
            } else {
                a = this.settings.aoCount - h * this.selectedRow;
            }
            if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 4,
                    (byte) ((h * this.selectedRow) + 1), (byte) a, 9999)) {
                byte[] datal = new byte[64];
                for (int i = 0; i < a && (i + 1) * 64 <= this.protocol.data.length; i++) {
                    System.arraycopy(this.protocol.data, i << 6, datal, 0, 64);
                    this.analogs[h * this.selectedRow + i].fromBytes(datal);
                }

            }
            pleaseWait.setProgress(currentByte++);
        }

        pleaseWait.setStatus("Loading Setpoint Data");
        this.selectedRow  = this.protocol.port.limitNumber / 40;
        // All 230 setpoint slots are requested whatever the unit reports, in 40-byte records.
        for (int h = 0; h < (230 + this.selectedRow - 1) / this.selectedRow; h++) {
            int a;
            if ((h + 1) * this.selectedRow <= 230) {
                a = this.selectedRow;
            } else {
                a = 230 - h * this.selectedRow;
            }
            if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 6,
                    (byte) ((h * this.selectedRow) + 1), (byte) a, 9999)) {
                byte[] datal = new byte[40];
                for (int i = 0; i < a && (i + 1) * 40 <= this.protocol.data.length; i++) {
                    System.arraycopy(this.protocol.data, i * 40, datal, 0, 40);
                    this.points2[h * this.selectedRow + i].unpack(datal);
                }

            }
            pleaseWait.setProgress(currentByte++);
        }

        pleaseWait.setStatus("Loading Auth Data");
        // This only replaces the entries with fresh empty ones. Nothing is requested from the unit
        // for them.
        for (int i = 0; i < 10; i++) {
            this.alarmEntries[i]      = new ChannelEntry();
        }

        this.refreshSettings();
        pleaseWait.setProgress(currentByte++);
        pleaseWait.setStatus("Loading History Data");
        if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 10, (byte) 0x01, (byte) 1, 9999)) {
            this.clockSetter.fromBytes(this.protocol.data);
        }

        pleaseWait.setProgress(currentByte++);

        pleaseWait.setStatus("Loading RTC Data");
        if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 11,
                (byte) 1, (byte) 1, 9999)) {
            this.buffer2.parse(protocol.data);
        }
        pleaseWait.setProgress(currentByte++);
        pleaseWait.setStatus("Loading Holiday Schedule Data");
        if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 12,
                (byte) 1, (byte) 1, 9999)) {
            this.holidaySchedule.fromBytes(this.protocol.data);
        }

        pleaseWait.setProgress(currentByte++);
        // Both branches load the same groups and differ only in the status text shown.
        if (this.deviceSettings.flagI == 109) {
            pleaseWait.setStatus("Loading  LWC Operating Schedule Data");
            this.loadAlarmGroups();
            pleaseWait.setProgress(currentByte++);
        } else {
            pleaseWait.setStatus("Loading Operating Schedule Data");
            this.loadAlarmGroups();
            pleaseWait.setProgress(currentByte++);
        }

        pleaseWait.setStatus("Loading Graphic Data");
        if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 18,
                (byte) 1, (byte) 1, 9999)) {
            this.alarmFilter.parseBytes(this.protocol.data);
        }

        pleaseWait.setProgress(currentByte++);

        pleaseWait.setStatus("Loading End Data");

        if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 21,
                (byte) 1, (byte) 1, 9999)) {
            this.clock.fromBytes(this.protocol.data);
        }

        // The final step adds no increment, so currentByte now equals the number of steps
        // reported.
        pleaseWait.setProgress(currentByte);

        // This is sized from the current sensor input count, so it stays parallel to MEMORY_MAX.
        this.channels = new WordPair[this.settings.siCount];
        for (int i = 0; i < this.settings.siCount; i++) {
            this.channels[i] = new WordPair();
        }

        // The dialog is only disposed of at the end. An exception thrown earlier leaves it
        // visible.
        pleaseWait.dispose();
    }


	/**
	 * Polls the controller for the data shown by the panel's tables.
	 */
	@Override
	public final void updateLabel(final JLabel statusLabel) {
		this.label = statusLabel;
		int[] idx_range = new int[2];
		int vis_len = 0;
		// the slower tables are read only in one of three successive calls
		mode = (mode + 1) % 3;
		if (modemLink.minute != this.subState || this.connected) {
			this.connected = false;
			this.subState = modemLink.minute;
		}
		if (this.testing) {
			this.alarmTable.setName("roTable");
			this.boilerData.setName("roTable");
			idx_range = this.computeVisibleRange(this.printable ? this.alarmTable : this.boilerData);
			// as many rows per request as fit into one message
			this.selectedRow = this.protocol.port.limitNumber / 8;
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
				this.selectedRow = this.protocol.port.limitNumber / 32;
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
			this.selectedRow = this.protocol.port.limitNumber / 7;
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
						// A digital row (isEntryW) is parsed with false, which reads its first byte as
						// the state; the other rows read a 16-bit word.
						if (this.isEntryW(chunk * this.selectedRow + (row + idx_range[0] - 1))) {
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
			if (this.deviceSettings.flagI == 106 || this.deviceSettings.flagI == 118 || this.deviceSettings.flagI == -107) {
				if ((this.getSetupCache().flags & 0x20) == 0x20) {
					final int sensorIndex;
					// The required sensor is fetched singly only if the visible-range read above
					// did not already cover it; inRange takes the 1-based row number.
					if (!beRangeCheck((sensorIndex = this.getSetupCache().sharedSensorIndex) + 1, idx_range[0], idx_range[1])) {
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
					final int sensorIndex;
					// Flag bit 0 chooses between the secondary and primary sensor indices.
					if (!beRangeCheck((sensorIndex = ((this.getSetupCache().flags & 0x1) == 0x1) ? this.getSetupCache().secondarySensorIndex : this.getSetupCache().primarySensorIndex) + 1, idx_range[0], idx_range[1])) {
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
			else if (this.deviceSettings.flagI == 120) {
				int sensorIndex;
				if (!beRangeCheck((sensorIndex = this.selectValue(1)) + 1, idx_range[0], idx_range[1])) {
					if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)28, (byte)(sensorIndex + 1), (byte)1, 0)) {
						final byte[] record = new byte[7];
						System.arraycopy(this.protocol.data, 0, record, 0, 7);
						this.analogs2[sensorIndex].parse(record, true);
					}
					else if (this.incrementAttemptAndCheck()) {
						this.setLabelStatus(statusLabel, false);
					}
				}
				if (!beRangeCheck((sensorIndex = this.selectValue(2)) + 1, idx_range[0], idx_range[1])) {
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
				if ((sensorIndex = this.getEntryU(k).slot8) >= 0 && sensorIndex < this.settings.siCount && !beRangeCheck(sensorIndex + 1, idx_range[0], idx_range[1])) {
					if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)28, (byte)(sensorIndex + 1), (byte)1, 0)) {
						final byte[] record = new byte[7];
						System.arraycopy(this.protocol.data, 0, record, 0, 7);
						this.analogs2[sensorIndex].parse(record, true);
					}
					else if (this.incrementAttemptAndCheck()) {
						this.setLabelStatus(statusLabel, false);
					}
				}
				if ((sensorIndex = this.getEntryU(k).slot9) >= 0 && sensorIndex < this.settings.siCount && !beRangeCheck(sensorIndex + 1, idx_range[0], idx_range[1])) {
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
				if ((this.hasFullColumns || this.hasLegacyColumns) && (sensorIndex = this.getEntryU(k).slot69) >= 0 && sensorIndex < this.settings.siCount && !beRangeCheck(sensorIndex + 1, idx_range[0], idx_range[1])) {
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
				this.selectedRow = this.protocol.port.limitNumber / 36;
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
							if (this.isEntryW(chunk * this.selectedRow + (row + idx_range[0] - 1))) {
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
			final ColoredTable activeTable = this.reportable ? this.aoTableMain : this.aoTableAlt;
			idx_range = this.computeVisibleRange(activeTable);
			this.selectedRow = this.protocol.port.limitNumber / 12;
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
						this.alarms2[batch * this.selectedRow + (val + idx_range[0] - 1)].fromBytes(rowData);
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
				this.selectedRow = this.protocol.port.limitNumber / 28;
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
		if (this.faultActive) {
			this.selectedRow = this.protocol.port.limitNumber / 2;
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
				this.eventLog.fromBytes(this.protocol.data);
				// the event records are only fetched again when the log has changed
				if (this.eventLog.valueG != this.eventLog.flagE || this.eventLog.valueH != this.eventLog.flagF) {
					if (!this.tracing) {
						this.upgradeMode = true;
					}
					// Event record size depends on sentAlert: 11 bytes with it, 14 without, which
					// also changes how many fit per request.
					vis_len = (this.sentAlert ? 11 : 14);
					this.selectedRow = this.protocol.port.limitNumber / vis_len;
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
								this.alarmRecords[chunk * this.selectedRow + row].parseFrame(record);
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
					this.eventLog.valueG = (short)this.eventLog.flagE;
					this.eventLog.valueH = (short)this.eventLog.flagF;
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
		switch (this.deviceSettings.flagI) {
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
		final int circuits = this.getSetupCache().circuitCount;
		vis_len = 0;
		for (int j = 0; j < circuits; ++j) {
			// A circuit counts as linked when linkedIndex names a different circuit; 255 and its
			// own index both mean no link.
			if (this.getEntryU(j).slot52 != j && this.getEntryU(j).slot52 != 255) {
				++vis_len;
			}
		}
		final int total = circuits + vis_len;
		switch (this.deviceSettings.flagI) {
			case 118: {
				final int unit_sz = this.getFormatCode();
				final int perChunk = this.protocol.port.limitNumber / unit_sz;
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
				final int perChunk = this.protocol.port.limitNumber / unit_sz;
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
				final int perChunk = this.protocol.port.limitNumber / unit_sz;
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
				final int perChunk = this.protocol.port.limitNumber / unit_sz;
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
			final int last_event = (this.eventLog.flagE + 100 - 1) % 100;
			boolean active;
			switch (this.deviceSettings.flagI) {
				case 118: {
					active = this.alarmRecords[last_event].isActionable(this.getSetupCache().circuitCount);
					break;
				}
				case -107: {
					active = this.alarmRecords[last_event].isAcknowledged(this.getSetupCache().circuitCount);
					break;
				}
				default: {
					active = this.alarmRecords[last_event].isReportable(this.getSetupCache().circuitCount);
					break;
				}
			}
			this.alarmOn = active;
		}
		// For model 106 without option bit 0, records 19 and 20 are read into the two extra fault
		// records; failures here neither count attempts nor update the label.
		if ((this.getSetupCache().optionFlags & 0x1) != 0x1 && this.deviceSettings.flagI == 106) {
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
			dlg.setProgressMaximum(6);
			dlg.setTitle("Retrieving Alarm Data");
			dlg.setLocation(this.layout.centeredPosition(dlg.getWidth(), dlg.getHeight()));
			dlg.setVisible(true);
			boolean hasAlarm;
			switch (this.deviceSettings.flagI) {
				case 118: {
					hasAlarm = this.alarmRecords[this.getSelectedIndex()].isActionable(this.getSetupCache().circuitCount);
					break;
				}
				case -107: {
					hasAlarm = this.alarmRecords[this.getSelectedIndex()].isAcknowledged(this.getSetupCache().circuitCount);
					break;
				}
				default: {
					hasAlarm = this.alarmRecords[this.getSelectedIndex()].isReportable(this.getSetupCache().circuitCount);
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
						if (this.alarmRecords[this.getSelectedIndex()].samples == null) {
							this.alarmRecords[this.getSelectedIndex()].samples = new my.ixbetor.codec2.ExtendedStatus[alarmHistoryLength];
							for (int r = 0; r < this.alarmRecords[this.getSelectedIndex()].samples.length; ++r) {
								this.alarmRecords[this.getSelectedIndex()].samples[r] = new my.ixbetor.codec2.ExtendedStatus(this.alarmRecords[this.getSelectedIndex()]);
							}
						}
						// History is read five records at a time; 30 entries take 6 requests,
						// which matches the dialog's six progress steps.
						for (int chunk = 0; chunk < (alarmHistoryLength + 5 - 1) / 5; ++chunk) {
							dlg.setProgress(vis_len++);
							dlg.setStatus("Loading Alarm History");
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
											this.alarmRecords[this.getSelectedIndex()].samples[slot].fromBytes(record);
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
											this.alarmRecords[this.getSelectedIndex()].samples[slot].fromBytes(record);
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
						if (this.alarmRecords[this.getSelectedIndex()].samples == null) {
							this.alarmRecords[this.getSelectedIndex()].samples = new my.ixbetor.codec2.ExtendedStatus[1];
							this.alarmRecords[this.getSelectedIndex()].samples[0] = new my.ixbetor.codec2.ExtendedStatus(this.alarmRecords[this.getSelectedIndex()]);
						}
						this.alarmRecords[this.getSelectedIndex()].samples[0].fromBytes(this.protocol.data);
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
		this.selectedRow = this.protocol.port.limitNumber / 4;
		final int ntbl = this.settings.siCount;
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
			modemLink.parse(this.protocol.data);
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


    // Each RAM table is read in chunks of as many records as fit into one transfer.
    @Override
      public final void refreshStatus() {
        ProgressDialog dialog1;
        (dialog1 = new ProgressDialog()).setProgressMaximum(0xC);
        dialog1.setTitle("Retrieving Data");
        dialog1.setLocation(this.layout.centeredPosition(dialog1.getWidth(), dialog1.getHeight()));
        dialog1.setVisible(true);
        dialog1.setProgress(0);
        dialog1.setStatus("Loading RO Ram");
        // recordsPerRead is shared by every table below and is recomputed before each one from
        // that table's record size. If transferDataLimit is smaller than the record size, this
        // becomes 0 and the ceiling division below divides by zero.
        this.selectedRow = this.protocol.port.limitNumber / 32;

        // This is a ceiling division, so a partial last chunk is still read. For example, roCount
        // 10 and 4 records per read gives (10+3)/4 = 3 requests.
        for(int j = 0; j < (this.settings.roCount + this.selectedRow - 1) / this.selectedRow; ++j) {
            int k;
            // A full chunk is used unless it would run past roCount. In that case the last chunk
            // asks only for the remainder, for example 10 - 2*4 = 2.
            if ((j + 1) * this.selectedRow <= this.settings.roCount) {
               k = this.selectedRow;
            } else {
               k = this.settings.roCount - j * this.selectedRow;
            }

            // The start index is 1-based and is cast to a byte along with the count. Indices above
            // 127 wrap to negative byte values, so the other end must read them as unsigned. If
            // the transfer fails, the records in this chunk keep their previous contents.
            if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)25, (byte)(j * this.selectedRow + 1), (byte)k, 0)) {
               byte[] data = new byte[32];

               for(int i = 0; i < k; ++i) {
                  // i << 5 is i * 32, the offset of record i inside the reply buffer.
                  System.arraycopy(this.protocol.data, i << 5, data, 0, 32);
                  this.blocks32[j * this.selectedRow + i].parse(data);
               }
            }
        }

        dialog1.setProgress(1);
        dialog1.setStatus("Loading SI Ram");
        this.selectedRow = this.protocol.port.limitNumber / 36;

        for(int j = 0; j < (this.settings.siCount + this.selectedRow - 1) / this.selectedRow; ++j) {
            int k;
            if ((j + 1) * this.selectedRow <= this.settings.siCount) {
               k = this.selectedRow;
            } else {
               k = this.settings.siCount - j * this.selectedRow;
            }

            if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)29, (byte)(j * this.selectedRow + 1), (byte)k, 0)) {
               byte[] data = new byte[36];

               for(int i = 0; i < k; ++i) {
                  System.arraycopy(this.protocol.data, i * 36, data, 0, 36);
                  // This first load always uses false. The isEntryW branch below then loads the
                  // same bytes again with the flag that applies, so the second load is the one
                  // that sticks.
                  this.analogSettings[j * this.selectedRow + i].parse(data, false);
                  // Records for which isEntryW is true are loaded with the flag false; all others
                  // with true. The same rule is used for the SI status records further down.
                  if (isEntryW(j * this.selectedRow + i)) {
                    this.analogSettings[j * this.selectedRow + i].parse(data, false);
                  } else {
                    this.analogSettings[j * this.selectedRow + i].parse(data, true);
                  }
               }
            }
        }

        dialog1.setProgress(2);
        dialog1.setStatus("Loading AO Ram ");
        this.selectedRow = this.protocol.port.limitNumber / 28;

           for(int j = 0; j < (this.settings.aoCount + this.selectedRow - 1) / this.selectedRow; ++j) {
           int k;
           if ((j + 1) * this.selectedRow <= this.settings.aoCount) {
              k = this.selectedRow;
           } else {
              k = this.settings.aoCount - j * this.selectedRow;
           }

           if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)27, (byte)(j * this.selectedRow + 1), (byte)k, 0)) {
              byte[] data = new byte[28];

              for(int i = 0; i < k; ++i) {
                 System.arraycopy(this.protocol.data, i * 28, data, 0, 28);
                 this.aoRams[j * this.selectedRow + i].parse(data);
              }
           }
        }

        dialog1.setProgress(3);
        dialog1.setStatus("Loading Setpoint Ram");
        this.selectedRow = this.protocol.port.limitNumber / 2;

           // The setpoint table has a fixed length of 230 two-byte values instead of a count from
           // settings.
           for(int j = 0; j < (230 + this.selectedRow - 1) / this.selectedRow; ++j) {
           int k;
           if ((j + 1) * this.selectedRow <= 230) {
              k = this.selectedRow;
           } else {
              k = 230 - j * this.selectedRow;
           }

           if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)49, (byte)(j * this.selectedRow + 1), (byte)k, 0)) {
              byte[] data = new byte[2];

              for(int i = 0; i < k; ++i) {
                 System.arraycopy(this.protocol.data, i << 1, data, 0, 2);
                 this.readings[j * this.selectedRow + i].parse(data);
              }
           }
        }

        dialog1.setProgress(4);
        // the alarm history record size depends on the unit's format
        int alarmRecordSize;
        // The record size depends on sentAlert: 0xB bytes when it is set, 0xE otherwise. Both the
        // chunk size and the copy stride follow from it.
        if (this.sentAlert) {
           alarmRecordSize = 0xB;
        } else {
           alarmRecordSize = 0xE;
        }

        dialog1.setStatus("Loading Alarm History Ram");
        this.selectedRow = this.protocol.port.limitNumber / alarmRecordSize;

           // The alarm history always holds 0x64 records. With a 14-byte record and a transfer
           // limit of, say, 200, that is 14 per read and 8 requests.
           for(int j = 0; j < (0x64 + this.selectedRow - 1) / this.selectedRow; ++j) {
           int k;
           if ((j + 1) * this.selectedRow <= 0x64) {
              k = this.selectedRow;
           } else {
              k = 0x64 - j * this.selectedRow;
           }

           if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)33, (byte)(j * this.selectedRow + 1), (byte)k, 0)) {
              byte[] data = new byte[alarmRecordSize];

              for(int i = 0; i < k; ++i) {
                 System.arraycopy(this.protocol.data, i * alarmRecordSize, data, 0, alarmRecordSize);
                 this.alarmRecords[j * this.selectedRow + i].parseFrame(data);
              }
           }
        }

        dialog1.setProgress(5);
        dialog1.setStatus("Loading History Ram");
        // Single-record read with start 1 and count 1. The whole reply buffer goes to the loader
        // unsliced.
        if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)38, (byte)1, (byte)1, 0)) {
           this.eventLog.fromBytes(this.protocol.data);
        }

        dialog1.setProgress(6);
        dialog1.setStatus("Loading RTC Ram");
        if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)35, (byte)1, (byte)1, 0)) {
           this.modemLink.parse(this.protocol.data);
        }

        dialog1.setProgress(7);
        dialog1.setStatus("Loading RO Ram Status");
        // The status tables reuse the same chunking pattern as the RAM tables, with their own
        // record sizes: 8, 7 and 12 bytes.
        this.selectedRow = this.protocol.port.limitNumber / 8;

           for(int j = 0; j < (this.settings.roCount + this.selectedRow - 1) / this.selectedRow; ++j) {
           int k;
           if ((j + 1) * this.selectedRow <= this.settings.roCount) {
              k = this.selectedRow;
           } else {
              k = this.settings.roCount - j * this.selectedRow;
           }

           if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)24, (byte)(j * this.selectedRow + 1), (byte)k, 0)) {
              byte[] data = new byte[8];

              for(int i = 0; i < k; ++i) {
                 // i << 3 is i * 8, the offset of status record i.
                 System.arraycopy(this.protocol.data, i << 3, data, 0, 8);
                 this.blocks8[j * this.selectedRow + i].parse(data);
              }
           }
        }

        dialog1.setProgress(8);
        dialog1.setStatus("Loading SI Ram Status");
        this.selectedRow = this.protocol.port.limitNumber / 7;

           for(int j = 0; j < (this.settings.siCount + this.selectedRow - 1) / this.selectedRow; ++j) {
           int k;
           if ((j + 1) * this.selectedRow <= this.settings.siCount) {
              k = this.selectedRow;
           } else {
              k = this.settings.siCount - j * this.selectedRow;
           }

           if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)28, (byte)(j * this.selectedRow + 1), (byte)k, 0)) {
              byte[] data = new byte[7];

              for(int i = 0; i < k; ++i) {
                 System.arraycopy(this.protocol.data, i * 7, data, 0, 7);
                 if (isEntryW(j * this.selectedRow + i)) {
                   this.analogs2[j * this.selectedRow + i].parse(data, false);
                 } else {
                   this.analogs2[j * this.selectedRow + i].parse(data, true);
                 }
              }
           }
        }

        dialog1.setProgress(9);
        dialog1.setStatus("Loading AO Ram Status");
        this.selectedRow = this.protocol.port.limitNumber / 12;

           for(int j = 0; j < (this.settings.aoCount + this.selectedRow - 1) / this.selectedRow; ++j) {
           int k;
           if ((j + 1) * this.selectedRow <= this.settings.aoCount) {
              k = this.selectedRow;
           } else {
              k = this.settings.aoCount - j * this.selectedRow;
           }

           if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)26, (byte)(j * this.selectedRow + 1), (byte)k, 0)) {
              byte[] data = new byte[12];

              for(int i = 0; i < k; ++i) {
                 System.arraycopy(this.protocol.data, i * 12, data, 0, 12);
                 this.alarms2[j * this.selectedRow + i].fromBytes(data);
              }
           }
        }

        dialog1.setProgress(10);
        dialog1.setStatus("Loading Chiller Ram");
        // The unit type selects which chiller structure receives the reply. Type 109 uses command
        // 56; every other type uses command 23. The default branch covers any type not listed.
        switch(super.deviceSettings.flagI) {
        case 109:
           if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)56, (byte)1, (byte)1, 0)) {
              this.boilerRenderers.parse(this.protocol.data);
           }
           break;
        case 119:
           if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
              this.chillerConfigRam.parse(this.protocol.data);
           }
           break;
        case 120:
           if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
              this.block120.parse(this.protocol.data);
           }
           break;
        case 122:
           if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
              this.bitRecord.parse(this.protocol.data);
           }
           break;
        case 125:
           if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
              this.cellMatrix.parse(this.protocol.data);
           }
           break;
        default:
           if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
              this.circuitBlock.parse(this.protocol.data);
           }
        }

        dialog1.setProgress(11);
        dialog1.setStatus("Loading Circuit Ram");
        int j;
        // The circuit read is keyed on unit type the same way, but with its own set of cases. Each
        // circuit is fetched in its own request with a 1-based index.
        switch(super.deviceSettings.flagI) {
        case 118:
           // circuitCount must not exceed 20, the length of each circuit array, or the store
           // throws ArrayIndexOutOfBoundsException.
           for(j = 0; j < this.getSetupCache().circuitCount; ++j) {
              if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)57, (byte)(j + 1), (byte)1, 0)) {
                 this.blocks118[j].parse(this.protocol.data);
              }
           }
           break;
        case 119:
           for(j = 0; j < this.getSetupCache().circuitCount; ++j) {
              if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)57, (byte)(j + 1), (byte)1, 0)) {
                 this.alarms[j].parse(this.protocol.data);
              }
           }
           break;
        case 120:
           for(j = 0; j < this.getSetupCache().circuitCount; ++j) {
              if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)57, (byte)(j + 1), (byte)1, 0)) {
                 this.blocksArray[j].parse(this.protocol.data);
              }
           }
           break;
        default:
           for(j = 0; j < this.getSetupCache().circuitCount; ++j) {
              if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)57, (byte)(j + 1), (byte)1, 0)) {
                 this.channelRecords[j].parse(this.protocol.data);
              }
           }
        }

        // The dialog maximum is 0xC, and twelve steps are reported, so the bar reaches the end
        // just before the dialog is closed.
        dialog1.setProgress(12);
        dialog1.dispose();
      }

	
	
	
	
	@Override
	public final void applyEntry(GraphPanel w1) {

		if (enabled) {
			// When enabled, the history length is forced to 1008 points, matching the size of the
			// records array; every loop below uses labels[1] as its point count and indexes
			// records with it, so a larger value would run past the array.
			labels[1] = "1008"; //number of records to return
		}
		w1.setInterval(clockSetter.count);
		
		if (dirty2) {
			// Pending axis limits are applied once and the flag cleared, so later refreshes keep
			// whatever the user sets afterwards.
			GraphSettingsPanel.setYMinimum((Integer.parseInt(labels3[1].trim())));
			GraphSettingsPanel.setYMaximum((Integer.parseInt(labels3[2].trim())));
			dirty2 = false;
		}

		//rowtypes is a string that tells if each row is di or si
		String[] rowtypes = new String[points.length];
		for (int a = 0; a < rowtypes.length; a++) {
			// These type codes are charted as on/off flags; types 90 and 138 count as discrete
			// only with subtype 12. Everything else is charted as a scaled numeric series.
			// writeEntry uses a shorter rule without the subtype case, so the two methods can
			// classify a row differently.
			if (points[a].inputType == 12 || points[a].inputType == 18 || points[a].inputType == 70) {
				rowtypes[a] = "DI";
			} else if ((points[a].inputType == 90 || points[a].inputType == 138) && points[a].sensorCode == 12) {
				rowtypes[a] = "DI";
			} else {
				rowtypes[a] = "SI";
			}
		}
		w1.rowTypes = rowtypes;
		
		//set up labels for x axis
		for (int i = 0; i < Integer.parseInt(labels[1]); i++) {
			w1.setPointLabel(String.format("%02d:%02d:%02d", records[i].kindA, records[i].kindB, records[i].kindC), i);
		}

		//relays
		int column = 0;
		int valueColumn = 0;
		int[] target = w1.getSelectedRoRows();
		short bitmask;
		int bytecount;
		for (int i = 0; i < target.length; i++) {
			// Selected rows beyond the known channel count are skipped and do not consume a
			// column.
			if (target[i] < channels2.length) {
				boolean[] data;
				data = new boolean[Integer.parseInt(labels[1])];

				//pick the byte and the bit that hold this relay
				bitmask = (short) (1 << (target[i] % 8));
				// Relays are packed eight per byte: relay 13 sits in byte 1 (13 / 8) at bit 5 (13
				// % 8), mask 0x20.
				bytecount = target[i] / 8;
				for (int b = 0; b < Integer.parseInt(labels[1]); b++) {
					//set status of each label. Include bitmask so that only that one is active
					data[b] = ((short) ((records[b].tag[bytecount] + 256) % 256) & bitmask) == bitmask;
				}
				//set header to correct name
				w1.channelNames[column] = new String(channels2[target[i]].name);
				w1.setColumnFlags(column, data);
				column++;
			}
		}

		//read discrete inputs
		target = w1.getSelectedDiSiRows();
		for (int i = 0; i < target.length; i++) {
			if (target[i] < points.length) {
				if (rowtypes[target[i]].equals("DI")) {
					boolean[] data;
					data = new boolean[Integer.parseInt(labels[1])];

					for (int b = 0; b < Integer.parseInt(labels[1]); b++) {
						// A discrete input is read from bit 0 only; any higher bits in the stored
						// value are ignored.
						data[b] = (records[b].extras[target[i]] & 1) == 1;
					}
					//set header to correct name
					w1.channelNames[column] = new String(points[target[i]].nameChars);
					w1.setColumnFlags(column, data);
					column++;
				} else {
					double[] data;
					data = new double[Integer.parseInt(labels[1])];
					//populate records with contents of input buffer
					for (int b = 0; b < Integer.parseInt(labels[1]); b++) {
						data[b] = 1.0 * records[b].extras[target[i]];
						// The stored integer is scaled down by one power of ten per count from
						// getCodeB, so a raw 1234 with a count of 2 plots as 12.34.
						for (int i2 = 0; i2 < getCodeB(target[i]); i2++) {
							data[b] /= 10.0;
						}
					}
					w1.setColumnData(valueColumn, data);
					//set header to correct name
					w1.setSeriesName(valueColumn, new String(points[target[i]].nameChars));
					valueColumn++;
				}
			}
		}

		target = w1.getSelectedAoRows();
		for (int i = 0; i < target.length; i++) {
			if (target[i] < analogs.length) {
				double data[] = new double[Integer.parseInt(labels[1])];
				for (int b = 0; b < Integer.parseInt(labels[1]); b++) {
					// Analog values are stored in tenths, so a raw 215 plots as 21.5.
					data[b] = 0.1 * records[b].values[target[i]];
				}
				w1.setColumnData(valueColumn, data);
				w1.setSeriesName(valueColumn, new String(analogs[target[i]].name));
				valueColumn++;
			}
		}

		//user defined fixed values...
		float[] fixedValues = GraphSettingsPanel.getFixedValues();
		// Each user fixed value becomes a flat series across every point, labelled from 1.
		for (int i = 0; i < GraphSettingsPanel.getPointCount(); i++) {
			double[] data3 = new double[Integer.parseInt(labels[1])]; //always fill with fixed value
			for (int j = 0; j < Integer.parseInt(labels[1]); j++) {
				data3[j] = fixedValues[i];
			}
			w1.setColumnData(valueColumn, data3);
			w1.setSeriesName(valueColumn, "Fixed Val #" + (i + 1));
			valueColumn++;
		}
	}

	@Override
	public final void writeEntry(GraphPanel w1) {
		
		//rowTypes is a string that tells if each row is di or si...
		String[] rowtypes = new String[points.length];
		for (int a = 0; a < rowtypes.length; a++) {
			if (points[a].inputType == 12 || points[a].inputType == 18 || points[a].inputType == 70) {
				rowtypes[a] = "DI";
			} else {
				rowtypes[a] = "SI";
			}
		}
		w1.rowTypes = rowtypes;
		w1.shiftBuffers();
		w1.setPointLabel(String.format("%02d:%02d:%02d", modemLink.hour, modemLink.minute, modemLink.second), 1007);

		//relays
		int column = 0;
		int valueColumn = 0;
		int[] target = w1.getSelectedRoRows();
		for (int i = 0; i < target.length; i++) {
			if (target[i] < channels2.length) {
				boolean[] data;
				// The existing column array is reused and only its last element overwritten,
				// keeping the shifted history.
				data = w1.columnFlags[column];
				data[1007] = blocks8[target[i]].headerA == 1;
				//set header to correct name
				w1.channelNames[column] = new String(channels2[target[i]].name);
				w1.setColumnFlags(column, data);
				column++;
			}
		}
		//read discrete inputs

		target = w1.getSelectedDiSiRows();
		for (int i = 0; i < target.length; i++) {
			if (target[i] < points.length) {
				if (rowtypes[target[i]].equals("DI")) {
					boolean[] data;
					data = w1.columnFlags[column];
					data[1007] = analogs2[target[i]].value == 1;
					//set header to correct name
					w1.channelNames[column] = new String(points[target[i]].nameChars);
					w1.setColumnFlags(column, data);
					column++;
				} else {
					double[] data;
					data = w1.columnData[valueColumn];
					// Same power-of-ten scaling as the history, applied to the live value.
					data[1007] = 1.0 * analogs2[target[i]].value;
					//populate records with contents of input buffer
					for (int i3 = 0; (i3 < getCodeB(target[i])); i3++) {
						data[1007] /= 10.0;
					}
					w1.setColumnData(valueColumn, data);
					//set header to correct name
					w1.setSeriesName(valueColumn, new String(points[target[i]].nameChars));
					valueColumn++;
				}
			}

		}

		target = w1.getSelectedAoRows();
		for (int i = 0; i < target.length; i++) {
			if (target[i] < analogs.length) {
				double data[];
				data = w1.columnData[valueColumn];
				// Live analog outputs are in tenths, like the stored history.
				data[1007] = 0.1 * alarms2[target[i]].firstPoint;
				w1.setColumnData(valueColumn, data);
				w1.setSeriesName(valueColumn, new String(analogs[target[i]].name));
				valueColumn++;
			}
		}

	}

	@Override
	public final void applyRecords(ColoredTable j1, ColoredTable j2) {
		boilerData = j1;
		heatWheelPoint = j2;
		final AlarmTablePanel sSess1 = this;
		j1.setModel(new RelayValueTableModel(sSess1));
		shortSorter = new CheckableHeaderPanel(j1.getColumn(j1.getColumnName(0)), j1.getTableHeader());
		// A new table starts with the show-checked toggle state cleared.
		exhaustValid = false;
		j1.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		j1.cellRenderer.setAlignment(1, 2);
		j1.cellRenderer.setAlignment(0, 0);
		j1.cellRenderer.setAlignment(2, 2);
		j1.cellRenderer.setAlignment(3, 4);
		j1.getColumnModel().getColumn(1).setPreferredWidth(35);
		j1.getColumnModel().getColumn(0).setPreferredWidth(25);
		j1.getColumnModel().getColumn(2).setPreferredWidth(90);
		j1.getColumnModel().getColumn(3).setPreferredWidth(35);
		j1.setDefaultRenderer(j1.getColumnClass(1), j1.cellRenderer);
		j1.setDefaultRenderer(j1.getColumnClass(2), j1.cellRenderer);
		j1.setDefaultRenderer(j1.getColumnClass(3), j1.cellRenderer);
		j1.setRowSelectionAllowed(true);
		j1.getTableHeader().setReorderingAllowed(false);

		
		//header texts shown while the mouse moves over the relays table header
		j1.getTableHeader().setReorderingAllowed(false);
		HeaderTooltipListener rl1 = new HeaderTooltipListener();
		// Tooltips are looked up by column index, so roHeaderTexts needs at least as many entries
		// as this table has columns.
		for (int rl2 = 0; j1.getColumnCount() > rl2; rl2++) {
			rl1.setColumnTooltip(j1.getColumnModel().getColumn(rl2),
							ControlModeTables.roHeaderTexts[rl2]);
		}
		j1.getTableHeader().addMouseMotionListener(rl1);

		for (int i = 0; i < channels2.length; i++) {
			String relayString;
			if (settings.layoutMode == 0
							&& !sSess1.enabled) {
				// The first ten relays are labelled on the main board as M- 1..M-10; later relays
				// get a board-relay label.
				if (i < 10) {
					relayString = String.format("M-%2d", i + 1);
				} else {
					relayString = String.format("%d-%2d", i / 10, (i % 10) + 1);
				}
			} else if ((settings.layoutMode == 0
							&& sSess1.enabled)) {
				if (i < 10) {
					relayString = String.format("M-%2d", i + 1);
				} else {
					// With layout 0 and an enabled session, relays after the main ten are grouped
					// eight per board after an offset of two: relay index 10 gives "1- 1", index
					// 18 gives "2- 1".
					relayString = String.format("%d-%2d", (i - 2) / 8, ((i - 2) % 8) + 1);
				}
			} else {
				if (i < 10) {
					relayString = String.format("M-%2d", i + 1);
				} else {
					// Other layouts group ten per board: index 10 gives "1- 1", index 23 gives "2-
					// 4".
					relayString = String.format("%d-%2d", i / 10, (i % 10) + 1);
				}
			}
			j1.setValueLater(false, i, 0);
			j1.setValueLater(relayString, i, 1);
			RowShadingRenderer rows2 = new RowShadingRenderer(sSess1);
			j1.getColumnModel().getColumn(1).setCellRenderer(rows2);
			String relayLabelText;
			// Type 1 is tagged "(ul)" and types 10 and up "(ar)" in the shown name.
			if (channels2[i].type == 1) {
				relayLabelText = new String(channels2[i].name) + "(ul)";
			} else if (channels2[i].type >= 10) {
				relayLabelText = new String(channels2[i].name) + "(ar)";
			} else {
				relayLabelText = new String(channels2[i].name);
			}
			j1.setValueLater(relayLabelText.trim(), i, 2);
		}
		NameCellEditor nameHouterCellEditor = new NameCellEditor(new JTextField("hello"), sSess1);
		j1.getColumnModel().getColumn(2).setCellEditor(nameHouterCellEditor);

		//set up second table with one row per relay
		Object[][] wheelRowData = new Object[channels2.length][];

		j2.setModel(new javax.swing.table.DefaultTableModel(wheelRowData, new String[]{
			"<HTML><CENTER>Manual<BR>Status</CENTER></HTML>",
			"<HTML><CENTER><BR>Last On</CENTER></HTML>",
			"<HTML><CENTER><BR>Last Off</CENTER></HTML>",
			"<HTML><CENTER>Run<BR>Today</CENTER></HTML>",
			"<HTML><CENTER>Cycles<BR>Today</CENTER></HTML>",
			"<HTML><CENTER>Run<BR>Ydy</CENTER></HTML>",
			"<HTML><CENTER>Cycles<BR>Ydy</CENTER></HTML>",
			"<HTML><CENTER>Total<BR>Run Hrs</CENTER></HTML>",
			"<HTML><CENTER>Total<BR>Cycles</CENTER></HTML>",
			"<HTML><CENTER>Min. Run<BR>Time</CENTER></HTML>"
		}));

		j2.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
		j2.cellRenderer.setComboColumn(0);
		j2.cellRenderer.setAlignment(0, 2);
		j2.cellRenderer.setAlignment(1, 4); //time
		j2.cellRenderer.setAlignment(2, 4); //time	
		j2.cellRenderer.setAlignment(3, 4); //time
		j2.cellRenderer.setAlignment(4, 0);
		j2.cellRenderer.setAlignment(5, 4); //time
		j2.cellRenderer.setAlignment(6, 0);
		j2.cellRenderer.setAlignment(7, 4);
		j2.cellRenderer.setAlignment(8, 0);
		j2.cellRenderer.setAlignment(9, 0);
		j2.getColumnModel().getColumn(0).setPreferredWidth(60);
		j2.getColumnModel().getColumn(1).setPreferredWidth(65);
		j2.getColumnModel().getColumn(2).setPreferredWidth(65);
		j2.getColumnModel().getColumn(3).setPreferredWidth(65);
		j2.getColumnModel().getColumn(4).setPreferredWidth(65);
		j2.getColumnModel().getColumn(5).setPreferredWidth(65);
		j2.getColumnModel().getColumn(6).setPreferredWidth(65);
		j2.getColumnModel().getColumn(7).setPreferredWidth(65);
		j2.getColumnModel().getColumn(8).setPreferredWidth(65);
		j2.getColumnModel().getColumn(9).setPreferredWidth(65);
		j2.getTableHeader();

		for (int i = 0; i < j2.getColumnCount(); i++) {
			j2.setDefaultRenderer(j2.getColumnClass(i), j2.cellRenderer);
		}
		ComboCellEditor comboEditor1 = new ComboCellEditor(new javax.swing.JComboBox<String>(), sSess1);
		if (sSess1.enabled) {
			j2.getColumnModel().getColumn(0).setCellEditor(comboEditor1);
			// Each relay row gets its own combo holding the first five manual/auto mode entries,
			// so autoManualModes needs at least five items.
			for (int i2 = 0; i2 < settings.roCount; i2++) {

				//populate manual/auto combo box with values
				JComboBox<String> manualCombo2 = new JComboBox<String>();
				for (int i = 0; i < 5; i++) {
					manualCombo2.addItem(ControlModeTables.autoManualModes[i]);
				}
				comboEditor1.registerComboBox(i2, manualCombo2, j2); //add combo box to list, assigning current row
			}
		}
		ResetCellEditor numericEditor = new ResetCellEditor(new JTextField(), sSess1);
		j2.getColumnModel().getColumn(3).setCellEditor(numericEditor);
		j2.getColumnModel().getColumn(4).setCellEditor(numericEditor);
		j2.getColumnModel().getColumn(7).setCellEditor(numericEditor);
		j2.getColumnModel().getColumn(8).setCellEditor(numericEditor);
		j2.getColumnModel().getColumn(9).setCellEditor(numericEditor);

		j2.setRowSelectionAllowed(true);
		if (sSess1.enabled) {
			// Values are only filled when enabled; the false flag means rows refresh only when
			// mode is 0.
			applyRecordsFlagged(j1, j2, false);
		}
		j2.getTableHeader().setReorderingAllowed(false);
		
		hiddenCount = 0;
		if (deviceSettings.flagI != 120) {
			// Removing the column hides it from the view only; the model still holds column 9,
			// which applyRecordsFlagged writes only for model 120.
			j2.getColumnModel().removeColumn(j2.getColumnModel().getColumn(9)); //Min. Run Time column is only shown for model code 120
		}
		applyLinkedRowHeights(j1, j2);
	}

	@Override
	public final void applyRecordC(ColoredTable j1) {

		alarmTable = j1;
		final AlarmTablePanel sSess5 = this;
		j1.setModel(new RelayOutputTableModel(sSess5));
		masterSorter = new CheckableHeaderPanel(j1.getColumn(j1.getColumnName(0)), j1.getTableHeader());
		exhaustValid = false;
		j1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		j1.cellRenderer.setAlignment(1, 2);
		j1.cellRenderer.setAlignment(0, 0);
		j1.cellRenderer.setAlignment(2, 2);
		j1.cellRenderer.setAlignment(3, 4);
		j1.cellRenderer.setAlignment(4, 2);
		j1.getColumnModel().getColumn(1).setPreferredWidth(35);
		j1.getColumnModel().getColumn(0).setPreferredWidth(25);
		j1.getColumnModel().getColumn(2).setPreferredWidth(90);
		j1.getColumnModel().getColumn(3).setPreferredWidth(35);
		j1.getColumnModel().getColumn(4).setMinWidth(60);
		j1.setDefaultRenderer(j1.getColumnClass(1), j1.cellRenderer);

		j1.setDefaultRenderer(j1.getColumnClass(2), j1.cellRenderer);
		j1.setDefaultRenderer(j1.getColumnClass(3), j1.cellRenderer);
		j1.setDefaultRenderer(j1.getColumnClass(4), j1.cellRenderer);
		j1.setRowSelectionAllowed(true);
		j1.getTableHeader().setReorderingAllowed(false);
		
		//header texts shown while the mouse moves over the relays table header
		j1.getTableHeader().setReorderingAllowed(false);
		HeaderTooltipListener rl1 = new HeaderTooltipListener();
		// The last column, the mode combo, gets no tooltip.
		for (int rl2 = 0; j1.getColumnCount() - 1 > rl2; rl2++) {
			rl1.setColumnTooltip(j1.getColumnModel().getColumn(rl2), ControlModeTables.roHeaderTexts[rl2]);
		}
		j1.getTableHeader().addMouseMotionListener(rl1);

		RowShadingRenderer rows2;
		for (int i = 0; i < channels2.length; i++) {
			String relayString;
			if (settings.layoutMode == 0
							&& !sSess5.enabled) {
				// Unlike applyRecords, layout 0 uses the eight-per-board grouping whether or not
				// the session is enabled.
				if (i < 10) {
					relayString = String.format("M-%2d", i + 1);
				} else {
					relayString = String.format("%d-%2d", (i - 2) / 8, ((i - 2) % 8) + 1);
				}
			} else if ((settings.layoutMode == 0
							&& sSess5.enabled)) {
				if (i < 10) {
					relayString = String.format("M-%2d", i + 1);
				} else {
					relayString = String.format("%d-%2d", (i - 2) / 8, ((i - 2) % 8) + 1);
				}
			} else {
				if (i < 10) {
					relayString = String.format("M-%2d", i + 1);
				} else {
					relayString = String.format("%d-%2d", i / 10, (i % 10) + 1);
				}
			}
			j1.setValueLater(false, i, 0);
			j1.setValueLater(relayString, i, 1);
			rows2 = new RowShadingRenderer(sSess5);
			
			j1.getColumnModel().getColumn(1).setCellRenderer(rows2);
			String TitleShown;
			if (channels2[i].type == 1) {
				TitleShown = new String(channels2[i].name) + "(ul)";
			} else if (channels2[i].type >= 10) {
				TitleShown = new String(channels2[i].name) + "(ar)";
			} else {
				TitleShown = new String(channels2[i].name);
			}

			j1.setValueLater(TitleShown.trim(), i, 2);
		}
		NameCellEditor nameHouterCellEditor = new NameCellEditor(new JTextField("hello"), sSess5);

		j1.getColumnModel().getColumn(2).setCellEditor(nameHouterCellEditor);
		//Create the ComboCellEditor ahead of time
		ComboCellEditor comboEditor8 = new ComboCellEditor(new javax.swing.JComboBox<String>(), sSess5);
		j1.cellRenderer.setComboColumn(4);
		if (sSess5.enabled) {
			j1.getColumnModel().getColumn(4).setCellEditor(comboEditor8);
			//populate manual/auto combo box with values
			for (int i2 = 0; i2 < settings.roCount; i2++) {
				JComboBox<String> manualCombo2 = new JComboBox<String>();
				for (int i = 0; i < 5; i++) {

					manualCombo2.addItem(ControlModeTables.autoManualModes[i]);
				}
				comboEditor8.registerComboBox(i2, manualCombo2, j1); //add combo box to list, assigning current row
			}
		}
		//initialize numbers in table
		if (sSess5.enabled) {
			writeRecordD(j1);
		}
		
		hiddenCount = 0;
		applyRowHeights(j1);
	}

	@Override
	public final void applyRecordsFlagged(ColoredTable j1, ColoredTable j2, boolean z1) {
		
		// A show-checked request flips the toggle, copies the check marks into the alarm table,
		// then resizes rows on the event thread after the queued cell writes and clears the
		// request.
		if (shortSorter.showCheckedOnly) {
			if (exhaustValid) {
				exhaustValid = false;
			} else {
				exhaustValid = true;
			}
			for (int i = 0; i < boilerData.getRowCount(); i++) {
				alarmTable.setValueLater(boilerData.getValueAt(i, 0), i, 0);
			}
			SwingUtilities.invokeLater(() -> {
				applyLinkedRowHeights(j1, j2);
				applyRowHeights(alarmTable);
				shortSorter.showCheckedOnly = false;
			});
		}
		// A right click on the header clears all check marks and rebuilds both tables.
		if (shortSorter.rightClicked) {
			resetCheckColumn(alarmTable);
			applyRecordH(j1, j2);
			shortSorter.rightClicked = false;
		}
		
		for (int z2 = 0; channels2.length > z2; z2++) {
			
			/*relay output table*/
			j1.setValueLater(ControlModeTables.onOffLabels[blocks8[z2].headerA], z2, 3); 
			try {
				// An out-of-range manual status code throws here; the cell shows "Unknown" and the
				// popup is raised once per key, not on every refresh.
				j2.setValueLater(ControlModeTables.autoManualModes[blocks8[z2].headerC], z2, 0);
			} catch (Exception ex) {
				j2.setValueLater("Unknown", z2, 0); 
				if (!errorLog.isDuplicate("MV11-Ref.ROG-ManStat")) {
					String t1 = new String(channels2[z2].name);
					errorLog.showPopup(ex.getLocalizedMessage(), "MV11-Ref.ROG-ManStat " + t1, 4);
				}
			}
			
			if (mode == 0 || z1) {
				/*relay toggle table*/		
				String lastTime;
				lastTime = String.format("%02d:%02d:%02d", blocks32[z2].statusA, blocks32[z2].statusB, blocks32[z2].statusC);
				lastTime = lastTime.trim();
				// Cells are only rewritten when the text changes, which avoids queuing redundant
				// updates each refresh.
				if (differs(lastTime, j2.getValueAt(z2, 1))) {
					j2.setValueLater(lastTime.trim(), z2, 1);
				}

				String lastOffTime;
				lastOffTime = String.format("%02d:%02d:%02d", blocks32[z2].statusD, blocks32[z2].statusE, blocks32[z2].statusF);
				lastOffTime = lastOffTime.trim();
				if (differs(lastOffTime, j2.getValueAt(z2, 2))) {
					j2.setValueLater(lastOffTime.trim(), z2, 2);
				}

				String onTime;
				onTime = formatTime(blocks32[z2].totalCount);
				onTime = onTime.trim();
				if (differs(onTime, j2.getValueAt(z2, 3))) {
					j2.setValueLater(onTime.trim(), z2, 3);
				}

				if (differs(blocks32[z2].shortCountA, j2.getValueAt(z2, 4))) {
					// Cycle counts are shown as unsigned 16-bit values.
					j2.setValueLater(toUnsignedShort(blocks32[z2].shortCountA), z2, 4);
				}

				String todayTime;
				todayTime = formatTime(blocks32[z2].totalValue);
				
				if (differs(todayTime.trim(), j2.getValueAt(z2, 5))) {
					j2.setValueLater(formatTime(blocks32[z2].totalValue).trim(), z2, 5);
				}

				if (differs(blocks32[z2].shortValueB, j2.getValueAt(z2, 6))) {
					j2.setValueLater(toUnsignedShort(blocks32[z2].shortValueB), z2, 6);
				}

				// Run seconds shown as hours to two places: 5400 seconds gives "1.50".
				if (differs(String.format("%.2f", (float) blocks32[z2].valueC / 3600), j2.getValueAt(z2, 7))) {
					j2.setValueLater(String.format("%.2f", (float) blocks32[z2].valueC / 3600), z2, 7);
				}

				if (differs(blocks32[z2].valueD, j2.getValueAt(z2, 8))) {
					j2.setValueLater(blocks32[z2].valueD, z2, 8);
				}

				if (deviceSettings.flagI == 120 && differs(channels2[z2].minRunTime, j2.getValueAt(z2, 9))) {
					j2.setValueLater(channels2[z2].minRunTime, z2, 9);
				}
			}
		}
	}

	@Override
	public final void writeRecordD(final ColoredTable boilerData) {
		// Each show-checked-only request flips exhaustValid, so a second click shows all rows
		// again. The row heights are applied later on the event thread, after the queued check
		// values have been written.
		if (this.masterSorter.showCheckedOnly) {
			if (this.exhaustValid) {
				this.exhaustValid = false;
			} else {
				this.exhaustValid = true;
			}
			// This copies the check column from alarmTable into this.boilerData, so both tables
			// must have at least as many rows as this.boilerData.
			for (int i = 0; i < this.boilerData.getRowCount(); ++i) {
				this.boilerData.setValueLater(
						this.alarmTable.getValueAt(i, 0), i, 0);
			}
			// The flag is cleared only inside the queued task, so until it runs, repeated calls
			// would flip exhaustValid again.
			SwingUtilities.invokeLater(() -> {
				this.applyRowHeights(boilerData);
				this.applyLinkedRowHeights(this.boilerData,
						this.heatWheelPoint);
				this.masterSorter.showCheckedOnly = false;
			});
		}
		// A right click clears every check mark and shows all rows in both the linked pair of
		// tables and the given table.
		if (this.masterSorter.rightClicked) {
			this.applyRecordH(this.boilerData, this.heatWheelPoint);
			this.resetCheckColumn(boilerData);
			this.masterSorter.rightClicked = false;
		}
		// This loop assumes blocks8 has at least as many entries as channels2. An onOffIndex out
		// of range for onOffLabels is not caught, unlike the mode index below.
		for (int i = 0; i < this.channels2.length; ++i) {
			boilerData.setValueLater(
					ControlModeTables.onOffLabels[this.blocks8[i].headerA], i, 3);
			try {
				boilerData.setValueLater(
						ControlModeTables.autoManualModes[this.blocks8[i].headerC],
						i, 4);
			} catch (Exception ex) {
				boilerData.setValueLater("Unknown", i, 4);
				if (!this.errorLog.isDuplicate("MV11-Ref.ROG-ManStat")) {
					final String tmp = new String(this.channels2[i].name);
					this.errorLog.showPopup(ex.getLocalizedMessage(),
							"MV11-Ref.ROG-ManStat " + tmp, 4);
				}
			}
		}
	}

	// Collapses hidden rows (spares and/or unchecked rows) in both tables
	// and records their indexes.
	private void applyLinkedRowHeights(final ColoredTable boilerData,
                                       final ColoredTable heatWheelPoint) {
		this.hiddenCount = 0;
		// When dirty4 is set, rows whose names start with SPARE, spare or Spare are always hidden.
		// When exhaustValid is set, unchecked rows are hidden as well.
		if (this.dirty4) {
			if (this.exhaustValid) {
				for (int i = 0; i < this.channels2.length; ++i) {
					if (String.valueOf(this.channels2[i].name).startsWith(
							"SPARE")
							|| String.valueOf(this.channels2[i].name)
							.startsWith("spare")
							|| String.valueOf(this.channels2[i].name)
							.startsWith("Spare")
							|| boilerData.getValueAt(i, 0).toString()
							.matches("false")) {
						boilerData.setRowHeight(i, 1);
						heatWheelPoint.setRowHeight(i, 1);
						// coolRowIndexes has 80 slots, so more than 80 hidden rows overflow it and
						// throw. hiddenCount is reset at the start of each pass, so the array only
						// describes the latest pass.
						this.coolRowIndexes[this.hiddenCount++] = i;
					}
				}
			} else {
				for (int i = 0; i < this.channels2.length; ++i) {
					if (String.valueOf(this.channels2[i].name).startsWith(
							"SPARE")
							|| String.valueOf(this.channels2[i].name)
							.startsWith("spare")
							|| String.valueOf(this.channels2[i].name)
							.startsWith("Spare")) {
						boilerData.setRowHeight(i, 1);
						heatWheelPoint.setRowHeight(i, 1);
						this.coolRowIndexes[this.hiddenCount++] = i;
					} else {
						boilerData.setRowHeight(i,
								boilerData.getRowHeight());
						heatWheelPoint.setRowHeight(i,
								boilerData.getRowHeight());
					}
				}
			}
		} else if (this.exhaustValid) {
			for (int i = 0; i < this.channels2.length; ++i) {
				if (boilerData.getValueAt(i, 0).toString()
						.matches("false")) {
					boilerData.setRowHeight(i, 1);
					heatWheelPoint.setRowHeight(i, 1);
					this.coolRowIndexes[this.hiddenCount++] = i;
				}
			}
		} else {
			// Neither filter is active, so every row is shown at the default height.
			for (int i = 0; i < this.channels2.length; ++i) {
				boilerData.setRowHeight(i, boilerData.getRowHeight());
				heatWheelPoint.setRowHeight(i, boilerData.getRowHeight());
			}
		}
	}

	private void applyRowHeights(final ColoredTable boilerData) {
		this.hiddenCount = 0;
		if (this.dirty4) {
			if (this.exhaustValid) {
				for (int i = 0; i < this.channels2.length; ++i) {
					if (String.valueOf(this.channels2[i].name).startsWith(
							"SPARE")
							|| String.valueOf(this.channels2[i].name)
							.startsWith("spare")
							|| String.valueOf(this.channels2[i].name)
							.startsWith("Spare")
							|| boilerData.getValueAt(i, 0).toString()
							.matches("false")) {
						boilerData.setRowHeight(i, 1);
						this.coolRowIndexes[this.hiddenCount++] = i;
					}
				}
			} else {
				for (int i = 0; i < this.channels2.length; ++i) {
					if (String.valueOf(this.channels2[i].name).startsWith(
							"SPARE")
							|| String.valueOf(this.channels2[i].name)
							.startsWith("spare")
							|| String.valueOf(this.channels2[i].name)
							.startsWith("Spare")) {
						boilerData.setRowHeight(i, 1);
						this.coolRowIndexes[this.hiddenCount++] = i;
					} else {
						boilerData.setRowHeight(i,
								boilerData.getRowHeight());
					}
				}
			}
		} else if (this.exhaustValid) {
			for (int i = 0; i < this.channels2.length; ++i) {
				if (boilerData.getValueAt(i, 0).toString()
						.matches("false")) {
					boilerData.setRowHeight(i, 1);
					this.coolRowIndexes[this.hiddenCount++] = i;
				}
			}
		} else {
			for (int i = 0; i < this.channels2.length; ++i) {
				boilerData.setRowHeight(i, boilerData.getRowHeight());
			}
		}
	}

	/**
	 * This clears every check mark and turns off the checked-only filter before recomputing the
	 * row heights, so all non-spare rows become visible again.
	 */
	@Override
	public final void applyRecordH(final ColoredTable alarmTable,
                                   final ColoredTable heatWheelPoint) {
		for (int i = 0; i < alarmTable.getRowCount(); ++i) {
			alarmTable.setValueAt(false, i, 0);
		}
		this.exhaustValid = false;
		this.applyLinkedRowHeights(alarmTable, heatWheelPoint);
	}

	private void resetCheckColumn(final ColoredTable heatWheelPoint) {
		for (int i = 0; i < heatWheelPoint.getRowCount(); ++i) {
			heatWheelPoint.setValueAt(false, i, 0);
		}
		this.exhaustValid = false;
		this.applyRowHeights(heatWheelPoint);
	}

	/**
	 * This builds both tables, boilerData for the point names and check marks and controlTable for
	 * the status columns. Both are sized from points.length.
	 */
	@Override
	public final void writeRecords(final ColoredTable boilerData,
                                   final ColoredTable controlTable) {
		this.buildingPoint = boilerData;
		this.detailTable = controlTable;
		boilerData.setModel(new SensorValueTableModel(this));
		this.headerHelper = new CheckableHeaderPanel(boilerData.getColumn(boilerData.getColumnName(0)),
				boilerData.getTableHeader());
		this.filterOn = false;
		boilerData.setAutoResizeMode(4);
		boilerData.cellRenderer.setColumnAlignment(0, 0);
		boilerData.cellRenderer.setColumnAlignment(1, 2);
		boilerData.cellRenderer.setColumnAlignment(2, 2);
		boilerData.cellRenderer.setColumnAlignment(3, 4);
		boilerData.getColumnModel().getColumn(0).setPreferredWidth(25);
		boilerData.getColumnModel().getColumn(1).setPreferredWidth(35);
		boilerData.getColumnModel().getColumn(2).setPreferredWidth(90);
		boilerData.getColumnModel().getColumn(3).setPreferredWidth(80);
		boilerData.setDefaultRenderer(boilerData.getColumnClass(1),
				boilerData.cellRenderer);
		boilerData.setRowSelectionAllowed(true);
		boilerData.getTableHeader().setReorderingAllowed(false);
		final JTableHeader header;
		(header = boilerData.getTableHeader()).setReorderingAllowed(false);
		final HeaderTooltipListener mouseListener = new HeaderTooltipListener();
		for (int col = 0; col < boilerData.getColumnCount(); ++col) {
			mouseListener.setColumnTooltip(boilerData.getColumnModel()
							.getColumn(col),
					DisplayLabels.uiHelpTexts[col]);
		}
		header.addMouseMotionListener(mouseListener);
		final ParameterCellEditor parameterCellEditor = new ParameterCellEditor(new JTextField(),
				this);
		boilerData.getColumnModel().getColumn(2)
				.setCellEditor(parameterCellEditor);
		final Object[][] blankPointData = new Object[this.points.length][];
		controlTable.setModel(new DefaultTableModel(blankPointData,
				new String[] {
						"<HTML><CENTER>Manual<BR>Status</CENTER></HTML>",
						"Offset",
						"<HTML><CENTER>Sensor<BR>Type</CENTER></HTML>",
						"<HTML><CENTER>Last On/<BR>MAX TDY</CENTER></HTML>",
						"<HTML><CENTER>Last Off/<BR>MIN TDY</CENTER></HTML>",
						"<HTML><CENTER>Run TDY/<BR>Avg TDY</CENTER></HTML>",
						"<HTML><CENTER>Cycles<BR>TDY</CENTER></HTML>",
						"<HTML><CENTER>Run YDY/<BR>Max YDY</CENTER></HTML>",
						"<HTML><CENTER>Cycles YDY/<BR>Min YDY</CENTER></HTML>",
						"<HTML><CENTER>Ttl Run HRS/<BR>Avg YDY</CENTER></HTML>",
						"<HTML><CENTER>Total<BR>Cycles</CENTER></HTML>" }));
		controlTable.setAutoResizeMode(0);
		controlTable.cellRenderer.setDefaultAlignment(0);
		controlTable.cellRenderer.setColumnAlignment(0, 2);
		controlTable.cellRenderer.setColumnAlignment(1, 4);
		controlTable.cellRenderer.setColumnAlignment(2, 0);
		controlTable.cellRenderer.setColumnAlignment(3, 4);
		controlTable.cellRenderer.setColumnAlignment(4, 4);
		controlTable.cellRenderer.setColumnAlignment(5, 4);
		controlTable.cellRenderer.setColumnAlignment(6, 0);
		controlTable.getColumnModel().getColumn(0).setPreferredWidth(60);
		controlTable.getColumnModel().getColumn(1).setPreferredWidth(60);
		controlTable.getColumnModel().getColumn(2).setPreferredWidth(80);
		controlTable.getColumnModel().getColumn(3).setPreferredWidth(65);
		controlTable.getColumnModel().getColumn(4).setPreferredWidth(65);
		controlTable.getColumnModel().getColumn(5).setPreferredWidth(65);
		controlTable.getColumnModel().getColumn(6).setPreferredWidth(65);
		controlTable.getColumnModel().getColumn(7).setPreferredWidth(65);
		controlTable.getColumnModel().getColumn(8).setPreferredWidth(70);
		controlTable.getColumnModel().getColumn(9).setPreferredWidth(75);
		controlTable.getColumnModel().getColumn(10).setPreferredWidth(65);
		final SensorCellEditor colEditor000 = new SensorCellEditor(new JComboBox<>(),
				this);
		controlTable.getColumnModel().getColumn(0)
				.setCellEditor(colEditor000);
		final SensorCellEditor2 colEditor001 = new SensorCellEditor2(new JCheckBox(),
				this);
		boilerData.getColumnModel().getColumn(3)
				.setCellEditor(colEditor001);
		// One editor instance serves Offset, Last On and Last Off.
		final SensorOffsetEditor colEditor002 = new SensorOffsetEditor(new JTextField(),
				this);
		controlTable.getColumnModel().getColumn(1)
				.setCellEditor(colEditor002);
		controlTable.getColumnModel().getColumn(3)
				.setCellEditor(colEditor002);
		controlTable.getColumnModel().getColumn(4)
				.setCellEditor(colEditor002);
		final SensorTypeEditor colEditor003 = new SensorTypeEditor(
				new JComboBox<>(), this);
		controlTable.getColumnModel().getColumn(2)
				.setCellEditor(colEditor003);
		for (int col = 0; col < controlTable.getColumnCount(); ++col) {
			controlTable.setDefaultRenderer(
					controlTable.getColumnClass(col),
					controlTable.cellRenderer);
		}
		// This commits an open edit when the table loses focus, so a typed value is kept instead
		// of being dropped.
		controlTable.putClientProperty("terminateEditOnFocusLost", true);
		this.coolRowCount = 0;
		// This sorts the shared label array in place, so the order of the sensor-type combo items
		// built below depends on it and on every other caller that sorts it.
		Arrays.sort(DisplayLabels.sensorPointLabels, new RowNameComparator(this));
		for (int row = 0; row < this.points.length; ++row) {
			// Rows past the first 16 are labelled "<board>-<point>"
			String stageLabel;
			if (this.settings.layoutMode == 0 && this.enabled) {
				if (row < 16) {
					stageLabel = String.format("M-%2d", row + 1);
				} else {
					// Past the first 16 rows each group of 8 rows gets its own prefix, starting at
					// 1: row 16 gives "1- 1", row 23 gives "1- 8", row 24 gives "2- 1".
					stageLabel = String.format("%d-%2d", (row - 8) / 8,
							row % 8 + 1);
				}
			} else if (row < 16) {
				stageLabel = String.format("M-%2d", row + 1);
			} else {
				// Here rows are numbered in groups of 16 by integer division, so row 16 gives "1-
				// 1", row 31 gives "1-16" and row 32 gives "2- 1".
				stageLabel = String.format("%d-%2d", row / 16, row % 16 + 1);
			}
			// The cell values are queued, so they appear only after the pending updates run.
			boilerData.setValueLater(false, row, 0);
			boilerData.setValueLater(stageLabel, row, 1);
			final ToolTipCellRenderer toolTipRenderer = new ToolTipCellRenderer(this);
			boilerData.getColumnModel().getColumn(1)
					.setCellRenderer(toolTipRenderer);
			boilerData.setValueLater(new String(this.points[row].nameChars)
					.trim(), row, 2);
			// The combo editors are built only when enabled is set. When it is not, the editable
			// columns have no per-row choices.
			if (this.enabled) {
				final JComboBox<String> manualCombo = new JComboBox<String>();
				// Type code 141 always gets the two-choice list, even when isEntryW is true.
				if (this.isEntryW(row) && this.points[row].inputType != 141) {
					for (int i = 0; i < 3; ++i) {
						manualCombo.addItem(DisplayLabels.manualModeLabels3[i]);
					}
				} else {
					for (int i = 0; i < 2; ++i) {
						manualCombo.addItem(DisplayLabels.manualModeLabels2[i]);
					}
				}
				colEditor000.registerComboBox(row, manualCombo,
						controlTable);
				final JComboBox<String> sensorCombo2 = new JComboBox<String>();
				// This reads exactly 197 entries, so sensorPointLabels must hold at least that
				// many rows or the loop throws. Entries whose second field is "90" are offered as
				// "USER" instead of their own label.
				for (int i = 0; i < 197; ++i) {
					if (DisplayLabels.sensorPointLabels[i][1].matches("90")) {
						sensorCombo2.addItem("USER");
					} else {
						sensorCombo2.addItem(DisplayLabels.sensorPointLabels[i][0]);
					}
				}
				colEditor003.bindEditor(row, sensorCombo2, controlTable);
				// The choices for the auxiliary column depend on the point's type code
				final JComboBox<String> auxCombo = new JComboBox<String>();
				if (this.points[row].inputType == 35
						|| this.points[row].inputType == 39
						|| this.points[row].inputType == 43
						|| this.points[row].inputType == 67) {
					for (int i = 0; i < 2; ++i) {
						auxCombo.addItem(DisplayLabels.runStopLabels[i]);
					}
					colEditor001.setComboBox(row, auxCombo);
				} else if (this.points[row].inputType == 36
						|| this.points[row].inputType == 40
						|| this.points[row].inputType == 44
						|| this.points[row].inputType == 68) {
					for (int i = 0; i < 3; ++i) {
						auxCombo.addItem(DisplayLabels.autoUnusedLabels[i]);
					}
					colEditor001.setComboBox(row, auxCombo);
				} else if (this.points[row].inputType == 135) {
					for (int i = 0; i < 4; ++i) {
						auxCombo.addItem(DisplayLabels.blankLabels4[i]);
					}
					colEditor001.setComboBox(row, auxCombo);
				} else if (this.points[row].inputType == 95) {
					for (int i = 0; i < 4; ++i) {
						if (deviceSettings.flagI == 109) {
							auxCombo.addItem(StatusStrings.reheatModeTexts[i]);
						} else if (deviceSettings.flagI == 125) {
							auxCombo.addItem(StatusStrings.modeTexts[i]);
						} else if (deviceSettings.flagI == 122) {
							auxCombo.addItem(DisplayLabels.compressorModeLabels[i]);
						} else {
							auxCombo.addItem(DisplayLabels.fanModeLabels[i]);
						}
					}
					colEditor001.setComboBox(row, auxCombo);
				}
			}
		}
		controlTable.setRowSelectionAllowed(true);
		if (this.enabled) {
			this.refresh(boilerData, controlTable, false);
		}
		controlTable.getTableHeader().setReorderingAllowed(false);
		// Heights are applied last, after both models and all rows exist.
		this.applyHeights(boilerData, controlTable);
	}

    /**
     * Every lookup is indexed by i up to points.length, so analogs2, analogSettings and the combo
     * editors must hold at least that many rows or the outer catch ends the whole pass early.
     */
    private void refresh(final ColoredTable valueTable, final ColoredTable nameTable, boolean operatorUpdate) {
        // The header check box was toggled: copy the check column over and
        // reapply the row state on the event thread.
        if (headerHelper.showCheckedOnly) {
            // Toggled on every header click, so two clicks between refreshes cancel out.
            filterOn = !filterOn;
            // Assumes pendingFile has at least as many rows as buildingPoint.
            for (int r = 0; r < buildingPoint.getRowCount(); r++) {
                pendingFile.setValueLater(buildingPoint.getValueAt(r, 0), r, 0);
            }
            // Deferred so it runs after the queued setValueLater writes above; the flag is cleared
            // only then, so refreshes running before it see the toggle again.
            SwingUtilities.invokeLater(() -> {
                applyHeights(valueTable, nameTable);
                clearChecks(pendingFile);
                headerHelper.showCheckedOnly = false;
            });
        }
        // A header click asks for the rows to be sorted again.
        if (headerHelper.rightClicked) {
            // The rows are rewritten right after sorting so they match the new order.
            clearChecks(pendingFile);
            writeRecordI(valueTable, nameTable);
            headerHelper.rightClicked = false;
        }

        try {
            for (int i = 0; i < points.length; i++) {
                // Make sure each row's manual status combo holds the right set of entries.
                if (isEntryW(i) && (points[i].inputType != 141)) {
                    // A new combo is built only when the item count is wrong, so repeat refreshes
                    // keep the user's open combo.
                    if (((SensorCellEditor) nameTable.getColumnModel().getColumn(0).getCellEditor()).getComboBox(i).getItemCount() != 3) {
                        JComboBox<Object> cb2 = new JComboBox<Object>();

                        for (int q = 0; q < 3; q++) {
                            cb2.addItem(DisplayLabels.manualModeLabels3[q]);
                        }
                        ((SensorCellEditor) nameTable.getColumnModel().getColumn(0).getCellEditor()).registerComboBox(i, cb2, nameTable);
                    }
                } else if (((SensorCellEditor) nameTable.getColumnModel().getColumn(0).getCellEditor()).getComboBox(i).getItemCount() != 2) {
                    JComboBox<Object> cb2 = new JComboBox<Object>();

                    for (int q = 0; q < 2; q++) {
                        cb2.addItem(DisplayLabels.manualModeLabels2[q]);
                    }
                    ((SensorCellEditor) nameTable.getColumnModel().getColumn(0).getCellEditor()).registerComboBox(i, cb2, nameTable);
                }

                // Current value, decoded according to the point type.
                if (isEntryW(i)) {
                    try {
                        // A state or label set outside the label tables throws; the catch shows
                        // "Unknown" rather than ending the pass.
                        valueTable.setValueLater((DisplayLabels.onOffLabelsA[points[i].unitCode][analogs2[i].value]), i, 3);
                    } catch (Exception e) {
                        valueTable.setValueLater(("Unknown"), i, 3);
                        // isDuplicate keys on the fixed tag, not the point name, so only the first
                        // bad point is named in a popup.
                        if (!errorLog.isDuplicate("MV11-Ref.SIG-Value")) {
                            String p2 = new String(points[i].nameChars);
                            errorLog.showPopup(e.getLocalizedMessage(), "MV11-Ref.SIG-Value " + p2, 4);
                        }
                    }
                } else if (points[i].inputType == 35
                        || points[i].inputType == 39
                        || points[i].inputType == 43
                        || points[i].inputType == 67) {
                    try {
                        valueTable.setValueLater((DisplayLabels.runStopLabels[analogs2[i].value]), i, 3);
                    } catch (Exception e) {
                        valueTable.setValueLater(("UNKNOWN"), i, 3);
                        if (!errorLog.isDuplicate("MV11-Ref.SIG-Value")) {
                            String p2 = new String(points[i].nameChars);
                            errorLog.showPopup(e.getLocalizedMessage(), "MV11-Ref.SIG-Value " + p2, 4);
                        }
                    }
                } else if (points[i].inputType == 36
                        || points[i].inputType == 40
                        || points[i].inputType == 44
                        || points[i].inputType == 68) {
                    try {
                        valueTable.setValueLater((DisplayLabels.autoUnusedLabels[analogs2[i].value]), i, 3);
                    } catch (Exception e) {
                        valueTable.setValueLater(("UNKNOWN"), i, 3);
                        if (!errorLog.isDuplicate("MV11-Ref.SIG-Value")) {
                            String p2 = new String(points[i].nameChars);
                            errorLog.showPopup(e.getLocalizedMessage(), "MV11-Ref.SIG-Value " + p2, 4);
                        }
                    }
                } else if (points[i].inputType == 95) {
                    try {
                        // The selector labels depend on the device model; any model other than
                        // 109, 125 or 122 uses the default table.
                        if (deviceSettings.flagI == 109) {
                            valueTable.setValueLater((DisplayLabels.autoOffLabels[analogs2[i].value]), i, 3);
                        } else if (deviceSettings.flagI == 125) {
                            valueTable.setValueLater((DisplayLabels.runStopSchedLabels[analogs2[i].value]), i, 3);
                        } else if (deviceSettings.flagI == 122) {
                            valueTable.setValueLater((DisplayLabels.compressorModeLabels[analogs2[i].value]), i, 3);
                        } else {
                            valueTable.setValueLater((DisplayLabels.fanModeLabels[analogs2[i].value]), i, 3);
                        }
                    } catch (Exception e) {
                        valueTable.setValueLater(("UNKNOWN"), i, 3);
                        if (!errorLog.isDuplicate("MV11-Ref.SIG-Value")) {
                            String p2 = new String(points[i].nameChars);
                            errorLog.showPopup(e.getLocalizedMessage(), "MV11-Ref.SIG-Value " + p2, 4);
                        }
                    }
                } else if (points[i].inputType == 135) {
                    try {
                        valueTable.setValueLater((DisplayLabels.blankLabels4[analogs2[i].value]), i, 3);
                    } catch (Exception e) {
                        valueTable.setValueLater(("UNKNOWN"), i, 3);
                        if (!errorLog.isDuplicate("MV11-Ref.SIG-Value")) {
                            String p2 = new String(points[i].nameChars);
                            errorLog.showPopup(e.getLocalizedMessage(), "MV11-Ref.SIG-Value " + p2, 4);
                        }
                    }
                } else if (points[i].inputType == 90
                        || points[i].inputType == 138
                        || points[i].inputType == 147) {
                    // Sub-type 8 is shown at ten times the raw value.
                    if (points[i].sensorCode == 8) {
                        try {
                            // Computed in int, so the times ten cannot wrap; for example raw 250
                            // is formatted as 2500.
                            int theVal = analogs2[i].value * 10;
                            char theIdent = getCharCode(i);
                            valueTable.setValueLater(formatFixedWithSuffix(theVal, getCodeB(i), theIdent), i, 3);
                        } catch (Exception e) {
                            valueTable.setValueLater(("UNKNOWN"), i, 3);
                            if (!errorLog.isDuplicate("MV11-Ref.SIG-Value")) {
                                String p2 = new String(points[i].nameChars);
                                errorLog.showPopup(e.getLocalizedMessage(), "MV11-Ref.SIG-Value " + p2, 4);
                            }
                        }
                    } else {
                        short theVal = analogs2[i].value;
                        char theIdent = getCharCode(i);
                        String result = formatFixedWithSuffix(theVal, getCodeB(i), theIdent);
                        // Never true here, since this branch is reached only for types 90, 138 and
                        // 147.
                        if (points[i].inputType == 0) {
                            result = "-------";
                        }
                        valueTable.setValueLater(result, i, 3);
                    }
                } else {
                    // Raw value with a type-specific suffix
                    short theVal = analogs2[i].value;
                    char theIdent = getCharCode(i);
                    String result = formatFixedWithSuffix(theVal, getCodeB(i), theIdent);
                    // Type 0 marks an unused point, shown as dashes whatever its raw value.
                    if (points[i].inputType == 0) {
                        result = "-------";
                    }
                    valueTable.setValueLater(result, i, 3);
                }

                if (isEntryW(i) && (points[i].inputType != 141)) {
                    try {
                        nameTable.setValueLater((DisplayLabels.manualModeLabels3[analogs2[i].subCode]), i, 0);
                    } catch (Exception e) {
                        nameTable.setValueLater(("UNKNOWN"), i, 0);
                        if (!errorLog.isDuplicate("MV11-Ref.SIG-ManStat")) {
                            errorLog.showPopup(e.getLocalizedMessage(), "MV11-Ref.SIG-ManStat", 1);
                        }
                    }
                } else {
                    try {
                        nameTable.setValueLater((DisplayLabels.manualModeLabels2[analogs2[i].subCode]), i, 0);
                    } catch (Exception e) {
                        nameTable.setValueLater(("UNKNOWN"), i, 0);
                        if (!errorLog.isDuplicate("MV11-Ref.SIG-ManStat")) {
                            errorLog.showPopup(e.getLocalizedMessage(), "MV11-Ref.SIG-ManStat", 1);
                        }
                    }
                }

                short value = points[i].calibrationLow;
                var theIdent2 = getCharCode(i);
                // Uses the same formatting and suffix as the current value, so both columns share
                // units.
                nameTable.setValueLater((formatFixedWithSuffix(value, getCodeB(i), theIdent2)), i, 1);

                // Type column: the user and Modbus types have fixed names, the rest come from the label table.
                if (points[i].inputType == 90) {
                    nameTable.setValueLater("USER DEF", i, 2);
                } else if (points[i].inputType == 120) {
                    nameTable.setValueLater("USER LOGIC", i, 2);
                } else if (points[i].inputType == 138) {
                    nameTable.setValueLater("MODBUS", i, 2);
                } else {
                    try {
                        nameTable.setValueLater((DisplayLabels.blankLabels[points[i].inputType]), i, 2);
                    } catch (Exception e) {
                        nameTable.setValueLater(("UNKNOWN"), i, 2);
                        if (!errorLog.isDuplicate("MV11-Ref.SIG-Offset")) {
                            errorLog.showPopup(e.getLocalizedMessage(), "MV11-Ref.SIG-Offset", 1);
                        }
                    }
                }

                // The statistics columns are only rewritten in mode 1 or on an operator update.
                if (!(mode == 1) && !operatorUpdate) continue;

                String theString;
                if (isEntryW(i)) {
                    // Rows where isEntryW is true hold times and counts; other rows hold min, max,
                    // average, last, peak and current values.
                    theString = String.format("%02d:%02d:%02d", analogSettings[i].statusA, analogSettings[i].statusB, analogSettings[i].statusC);
                    // Note that these statistics go to columns 3 to 10 of nameTable, not
                    // valueTable.
                    if (differs(theString.trim(), nameTable.getValueAt(i, 3))) {
                        nameTable.setValueLater((theString.trim()), i, 3);
                    }
                } else {
                    short theVal = analogSettings[i].alpha;
                    var theIdent3 = getCharCode(i);
                    theString = formatFixedWithSuffix(theVal, getCodeB(i), theIdent3);
                    if (differs(theString, nameTable.getValueAt(i, 3))) {
                        nameTable.setValueLater((theString), i, 3);
                    }
                }

                if (isEntryW(i)) {
                    theString = String.format("%02d:%02d:%02d", analogSettings[i].statusD, analogSettings[i].statusE, analogSettings[i].statusF);
                    if (differs(theString.trim(), nameTable.getValueAt(i, 4))) {
                        nameTable.setValueLater((theString.trim()), i, 4);
                    }
                } else {
                    short theVal = analogSettings[i].beta;
                    var theIdent3 = getCharCode(i);
                    theString = formatFixedWithSuffix(theVal, getCodeB(i), theIdent3);
                    if (differs(theString, nameTable.getValueAt(i, 4))) {
                        nameTable.setValueLater((theString), i, 4);
                    }
                }

                if (isEntryW(i)) {
                    if (differs(formatTime(analogSettings[i].totalCount).trim(), nameTable.getValueAt(i, 5))) {
                        nameTable.setValueLater(formatTime(analogSettings[i].totalCount).trim(), i, 5);
                    }
                } else {
                    int theVal2;
                    try {
                        // A zero count shows an average of 0 rather than dividing by zero; for
                        // example a sum of 900 over 4 samples shows 225.
                        if (analogSettings[i].gamma == 0) {
                            theVal2 = 0;
                        } else {
                            theVal2 = analogSettings[i].delta / analogSettings[i].gamma;
                        }
                    } catch (Exception e) {
                        theVal2 = 0;
                        if (!errorLog.isDuplicate("MV11-Ref.SIG-RunTDY")) {
                            // The tag shown differs in case from the one checked by isDuplicate,
                            // so this popup is never marked as a duplicate.
                            errorLog.showPopup(e.getLocalizedMessage(), "MV11-Ref.SIG-RunTdy", 1);
                        }
                    }
                    var theIdent3 = getCharCode(i);
                    if (differs(theString = formatFixedWithSuffix(theVal2, getCodeB(i), theIdent3), nameTable.getValueAt(i, 5))) {
                        nameTable.setValueLater((theString), i, 5);
                    }
                }

                // Compares the signed Short but writes the unsigned Integer, so counts of 32768
                // and above never compare equal and are written again on every pass.
                if (isEntryW(i) && differs(Short.valueOf(analogSettings[i].shortCountA), nameTable.getValueAt(i, 6))) {
                    // Read as unsigned; for example a raw -1 shows as 65535.
                    nameTable.setValueLater(Integer.valueOf(toUnsignedShort(analogSettings[i].shortCountA)), i, 6);
                }

                if (isEntryW(i)) {
                    if (differs(formatTime(analogSettings[i].totalValue).trim(), nameTable.getValueAt(i, 7))) {
                        nameTable.setValueLater(formatTime(analogSettings[i].totalValue).trim(), i, 7);
                    }
                } else {
                    short theVal = analogSettings[i].zeta;
                    var theIdent3 = getCharCode(i);
                    if (differs(theString = formatFixedWithSuffix(theVal, getCodeB(i), theIdent3), nameTable.getValueAt(i, 7))) {
                        nameTable.setValueLater(theString, i, 7);
                    }
                }

                if (isEntryW(i)) {
                    if (differs(Short.valueOf(analogSettings[i].shortValueB), nameTable.getValueAt(i, 8))) {
                        nameTable.setValueLater(Integer.valueOf(toUnsignedShort(analogSettings[i].shortValueB)), i, 8);
                    }
                } else {
                    short theVal = analogSettings[i].eta;
                    var theIdent3 = getCharCode(i);
                    if (differs(theString = formatFixedWithSuffix(theVal, getCodeB(i), theIdent3), nameTable.getValueAt(i, 8))) {
                        nameTable.setValueLater(theString, i, 8);
                    }
                }

                // Seconds shown as hours
                if (isEntryW(i)) {
                    // For example 5400 seconds shows as "1.50".
                    if (differs(String.format("%.2f", analogSettings[i].valueC / 3600f), nameTable.getValueAt(i, 9))) {
                        nameTable.setValueLater(String.format("%.2f", analogSettings[i].valueC / 3600f), i, 9);
                    }
                } else {
                    short theVal = analogSettings[i].theta;
                    var theIdent3 = getCharCode(i);
                    if (differs(theString = formatFixedWithSuffix(theVal, getCodeB(i), theIdent3), nameTable.getValueAt(i, 9))) {
                        nameTable.setValueLater((theString), i, 9);
                    }
                }

                // Compares the signed Integer but writes the unsigned Long, so counts at 2^31 and
                // above are written again on every pass.
                if (isEntryW(i) && differs(Integer.valueOf(analogSettings[i].totalCount), nameTable.getValueAt(i, 10))) {
                    // Read as unsigned 32-bit; for example a raw -1 shows as 4294967295.
                    nameTable.setValueLater(Long.valueOf(toUnsignedInt(analogSettings[i].totalCount)), i, 10);
                }
            }
            return;
        } catch (Exception e) {
            if (!errorLog.isDuplicate("MV11-Ref.SIG-Value")) {
                errorLog.showPopup(e.getLocalizedMessage(), "MV11-Ref.SIG-Value ", 4);
            }
            return;
        }
    }

    @Override
    public final void applyPacketPair(ColoredTable valueTable, ColoredTable nameTable, boolean operatorUpdate, byte[] finalRPacket) {
        // The packet bytes are not used here; refresh reads the decoded arrays.
        refresh(valueTable, nameTable, operatorUpdate);
    }

    @Override
    public final void applyPacket(ColoredTable table, boolean operatorUpdate, byte[] finalRPacket) {
        refreshBeTable(table);
    }

    @Override
    public final void copyRecordF(ColoredTable table) {
        // Kept so that refresh() can copy the check column into this table and re-sort it.
        pendingFile = table;

        table.setModel(new SensorInputTableModel(this));
        // Wraps column 0's header with a check box.
        headerSorter = new CheckableHeaderPanel(table.getColumn(table.getColumnName(0)), table.getTableHeader());
        // Reset so a rebuilt table starts with the filter off.
        filterOn = false;

        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.renderer.setAlignment(0, JLabel.CENTER);
        table.renderer.setAlignment(1, JLabel.LEFT);
        table.renderer.setAlignment(2, JLabel.LEFT);
        table.renderer.setAlignment(3, JLabel.RIGHT);
        table.renderer.setAlignment(4, JLabel.LEFT);

        table.getColumnModel().getColumn(0).setPreferredWidth(25);
        table.getColumnModel().getColumn(1).setPreferredWidth(35);
        table.getColumnModel().getColumn(2).setPreferredWidth(90);
        table.getColumnModel().getColumn(3).setPreferredWidth(80);
        table.getColumnModel().getColumn(4).setPreferredWidth(60);

        table.setDefaultRenderer(table.getColumnClass(1), table.renderer);

        table.setRowSelectionAllowed(true);
        table.getTableHeader().setReorderingAllowed(false);


        var colh = table.getTableHeader();
        colh.setReorderingAllowed(false);
        // Column header tool tips
        HeaderTooltipListener ch = new HeaderTooltipListener();
        for (int t = 0; t < table.getColumnCount(); t++) {
            // Needs at least as many tool tips as the model has columns.
            ch.setColumnTooltip(table.getColumnModel().getColumn(t), DisplayLabels.uiHelpTexts[t]);
        }
        colh.addMouseMotionListener(ch);

        // Use a text-box cell editor for changing parameter names.
        ParameterCellEditor dce1 = new ParameterCellEditor(new JTextField(), this);
        table.getColumnModel().getColumn(2).setCellEditor(dce1);

        // Use a custom combobox editor for changing the manual status
        var cce = new SensorCellEditor(new JComboBox<Object>(), this);
        // The manual status combos sit in column 4 here but in column 0 of the name table that
        // refresh() reads.
        table.getColumnModel().getColumn(4).setCellEditor(cce);
        table.renderer.setComboColumn(4);
        // Use a custom table cell editor for showing a checkbox and combo box in the table cell.
        SensorCellEditor2 exampleEditor = new SensorCellEditor2(new JCheckBox(), this);
        table.getColumnModel().getColumn(3).setCellEditor(exampleEditor);
        {

            // The row count restarts at zero on every rebuild.
            coolRowCount = 0;
            // Sorts the shared label array in place, so every other user of sortedLabels sees the
            // new order.
            Arrays.sort(DisplayLabels.sensorPointLabels, new RowNameComparator(this));
            JComboBox<Object> cb3;

            for (int i = 0; i < points.length; i++) {

                // Row label: the first 16 rows are "M-n", the rest are numbered by unit.
                String theChar;
                // Numbering mode 0 groups the later rows by 8 and any other mode by 16; the first
                // 16 rows are "M-1" to "M-16" in both.
                if (settings.layoutMode == 0) {
                    if (i < 16) {
                        theChar = String.format("M-%2d", i + 1);
                    } else {
                        // For example row 16 gives "1- 1" and row 24 gives "2- 1".
                        theChar = String.format("%d-%2d", (i - 8) / 8, i % 8 + 1);
                    }
                } else {
                    if (i < 16) {
                        theChar = String.format("M-%2d", i + 1);
                    } else {
                        // For example row 16 gives "1- 1" and row 33 gives "2- 2".
                        theChar = String.format("%d-%2d", i / 16, i % 16 + 1);
                    }
                }
                table.setValueLater(false, i, 0);
                table.setValueLater(theChar, i, 1);

                // A new renderer is set on the same column on every row, so only the last one
                // stays in use.
                SignalToolTipRenderer cr = new SignalToolTipRenderer(this);
                table.getColumnModel().getColumn(1).setCellRenderer(cr);

                // Signal name column.
                table.setValueLater((new String(points[i].nameChars).trim()), i, 2);

                // While disabled, no combos are registered and no values are loaded.
                if (enabled) {
                    // Manual status combos per row.
                    {
                        JComboBox<Object> cb2 = new JComboBox<Object>();
                        if (isEntryW(i) && points[i].inputType != 141) {
                            for (int k = 0; k < 3; k++) {
                                cb2.addItem(DisplayLabels.manualModeLabels3[k]);
                            }
                        } else {
                            for (int k = 0; k < 2; k++) {
                                cb2.addItem(DisplayLabels.manualModeLabels2[k]);
                            }
                        }
                        cce.registerComboBox(i, cb2, table);
                    }
                    // Value combos for rows whose type has named values.
                    cb3 = new JComboBox<Object>();
                    if (points[i].inputType == 35
                            || points[i].inputType == 39
                            || points[i].inputType == 43
                            || points[i].inputType == 67) {
                        for (int k = 0; k < 2; k++) {
                            cb3.addItem(DisplayLabels.runStopLabels[k]);
                        }
                        exampleEditor.setComboBox(i, cb3);
                    } else if (points[i].inputType == 36
                            || points[i].inputType == 40
                            || points[i].inputType == 44
                            || points[i].inputType == 68) {
                        for (int k = 0; k < 3; k++) {
                            cb3.addItem(DisplayLabels.autoUnusedLabels[k]);
                        }
                        exampleEditor.setComboBox(i, cb3);
                    } else if (points[i].inputType == 135) {
                        // The mode and selector lists always hold four entries, so refresh shows
                        // "UNKNOWN" for any value outside 0 to 3.
                        for (int k = 0; k < 4; k++) {
                            cb3.addItem(DisplayLabels.blankLabels4[k]);
                        }
                        exampleEditor.setComboBox(i, cb3);
                    } else if (points[i].inputType == 95) {
                        for (int k = 0; k < 4; k++) {
                            if (deviceSettings.flagI == 109) {
                                cb3.addItem(DisplayLabels.autoOffLabels[k]);
                            } else if (deviceSettings.flagI == 125) {
                                cb3.addItem(DisplayLabels.runStopSchedLabels[k]);
                            } else if (deviceSettings.flagI == 122) {
                                cb3.addItem(DisplayLabels.compressorModeLabels[k]);
                            } else {
                                cb3.addItem(DisplayLabels.fanModeLabels[k]);
                            }
                        }
                        exampleEditor.setComboBox(i, cb3);
                    }
                }
            }
            // Fills the cells once right away rather than waiting for the first packet.
            if (enabled) refreshBeTable(table);
            // Runs even when disabled, so column 0 always starts unchecked.
            clearChecks(table);
        }
    }

	// Handles pending header check-box requests, then refreshes the value and
	// manual-status columns of every row.
	private void refreshBeTable(ColoredTable table) {
		// The check-box column is copied from t3 before the heights are recomputed, because row
		// hiding reads column 0 of the table being sized.
		if (headerSorter.showCheckedOnly) {
			filterOn = !filterOn;
			for (int row = 0; row < buildingPoint.getRowCount(); row++) {
				buildingPoint.setValueLater(pendingFile.getValueAt(row, 0), row, 0);
			}
			// Heights are applied on a later event-queue turn so that the values queued by
			// setValueLater above are in place first. The toggled flag is cleared only then, so a
			// refresh that runs in between does not flip checkedOnly a second time.
			SwingUtilities.invokeLater(() -> {
				applyHeightsSingle(table);
				applyHeights(buildingPoint, detailTable);
				headerSorter.showCheckedOnly = false;
			});
		}
		// Clearing unchecks every row, sets checkedOnly to false, and restores the heights of both
		// tables.
		if (headerSorter.rightClicked) {
			writeRecordI(buildingPoint, detailTable);
			clearChecks(table);
			headerSorter.rightClicked = false;
		}
		// Column 3 shows the value text and column 4 shows the manual status. Every row is
		// rewritten on each refresh.
		for (int row = 0; row < points.length; row++) {
			if (isEntryW(row) && points[row].inputType != 141) {
				// Digital rows other than type 141 use a three-entry manual-status combo, and all
				// other rows use a two-entry one. A combo is rebuilt only when its entry count
				// does not match, so an existing editor is reused across refreshes.
				if (((SensorCellEditor) table.getColumnModel().getColumn(4).getCellEditor()).getComboBox(row)
						.getItemCount() != 3) {
					JComboBox box = new JComboBox<>();
					for (int k = 0; k < 3; k++) {
						box.addItem(DisplayLabels.manualModeLabels3[k]);
					}
					((SensorCellEditor) table.getColumnModel().getColumn(4).getCellEditor()).registerComboBox(row, box,
							table);
				}
			} else if (((SensorCellEditor) table.getColumnModel().getColumn(4).getCellEditor()).getComboBox(row)
					.getItemCount() != 2) {
				JComboBox box = new JComboBox<>();
				for (int k = 0; k < 2; k++) {
					box.addItem(DisplayLabels.manualModeLabels2[k]);
				}
				((SensorCellEditor) table.getColumnModel().getColumn(4).getCellEditor()).registerComboBox(row, box, table);
			}
			if (isEntryW(row)) {
				// An index outside the label tables shows "Unknown" instead of failing. Each popup
				// key is shown only once, so repeated bad rows do not raise repeated dialogs.
				try {
					table.setValueLater(
							DisplayLabels.onOffLabelsA[points[row].unitCode][analogs2[row].value], row, 3);
				} catch (Exception ex) {
					table.setValueLater("Unknown", row, 3);
					if (!errorLog.wasShown("MV11-Ref.SIG-Value")) {
						String name = new String(points[row].nameChars);
						errorLog.show(ex.getLocalizedMessage(),
								new StringBuilder("MV11-Ref.SIG-Value ").append(name).toString(), 4);
					}
				}
			} else if (points[row].inputType != 35 && points[row].inputType != 39 && points[row].inputType != 43
					&& points[row].inputType != 67) {
				if (points[row].inputType != 36 && points[row].inputType != 40 && points[row].inputType != 44
						&& points[row].inputType != 68) {
					if (points[row].inputType == 95) {
						try {
							// For type 95 the label table is chosen by the unit's model code.
							// Codes other than 109, 125 and 122 fall back to defaultModelLabels.
							if (deviceSettings.flagI == 109) {
								table.setValueLater(DisplayLabels.autoOffLabels[analogs2[row].value], row, 3);
							} else if (deviceSettings.flagI == 125) {
								table.setValueLater(DisplayLabels.runStopSchedLabels[analogs2[row].value], row, 3);
							} else if (deviceSettings.flagI == 122) {
								table.setValueLater(DisplayLabels.compressorModeLabels[analogs2[row].value], row, 3);
							} else {
								table.setValueLater(DisplayLabels.fanModeLabels[analogs2[row].value], row, 3);
							}
						} catch (Exception ex) {
							table.setValueLater("UNKNOWN", row, 3);
							if (!errorLog.wasShown("MV11-Ref.SIG-Value")) {
								String name = new String(points[row].nameChars);
								errorLog.show(ex.getLocalizedMessage(),
										new StringBuilder("MV11-Ref.SIG-Value ").append(name).toString(), 4);
							}
						}
					} else if (points[row].inputType == 135) {
						try {
							table.setValueLater(DisplayLabels.blankLabels4[analogs2[row].value], row, 3);
						} catch (Exception ex) {
							table.setValueLater("UNKNOWN", row, 3);
							if (!errorLog.wasShown("MV11-Ref.SIG-Value")) {
								String name = new String(points[row].nameChars);
								errorLog.show(ex.getLocalizedMessage(),
										new StringBuilder("MV11-Ref.SIG-Value ").append(name).toString(), 4);
							}
						}
					} else if (points[row].inputType != 90 && points[row].inputType != 138 && points[row].inputType != 147
							|| points[row].sensorCode != 8) {
						short value = analogs2[row].value;
						char suffix = getCharCode(row);
						String text = formatFixedWithSuffix(value, getCodeB(row), suffix);
						// Type 0 always shows dashes, whatever the stored value is.
						if (points[row].inputType == 0) {
							text = "-------";
						}
						table.setValueLater(text, row, 3);
					} else {
						try {
							// The value is scaled by ten in int arithmetic, so the largest short
							// does not wrap. For example, 32767 becomes 327670.
							int value = analogs2[row].value * 10;
							char suffix = getCharCode(row);
							table.setValueLater(formatFixedWithSuffix(value, getCodeB(row), suffix), row, 3);
						} catch (Exception ex) {
							table.setValueLater("UNKNOWN", row, 3);
							if (!errorLog.wasShown("MV11-Ref.SIG-Value")) {
								String name = new String(points[row].nameChars);
								errorLog.show(ex.getLocalizedMessage(),
										new StringBuilder("MV11-Ref.SIG-Value ").append(name).toString(), 4);
							}
						}
					}
				} else {
					try {
						table.setValueLater(DisplayLabels.autoUnusedLabels[analogs2[row].value], row, 3);
					} catch (Exception ex) {
						table.setValueLater("UNKNOWN", row, 3);
						if (!errorLog.wasShown("MV11-Ref.SIG-Value")) {
							String name = new String(points[row].nameChars);
							errorLog.show(ex.getLocalizedMessage(),
									new StringBuilder("MV11-Ref.SIG-Value ").append(name).toString(), 4);
						}
					}
				}
			} else {
				try {
					table.setValueLater(DisplayLabels.runStopLabels[analogs2[row].value], row, 3);
				} catch (Exception ex) {
					table.setValueLater("UNKNOWN", row, 3);
					if (!errorLog.wasShown("MV11-Ref.SIG-Value")) {
						String name = new String(points[row].nameChars);
						errorLog.show(ex.getLocalizedMessage(),
								new StringBuilder("MV11-Ref.SIG-Value ").append(name).toString(), 4);
					}
				}
			}
			// The manual-status label list must match the combo built above: three entries for
			// digital rows other than type 141, and two entries for all others.
			if (isEntryW(row) && points[row].inputType != 141) {
				try {
					table.setValueLater(DisplayLabels.manualModeLabels3[analogs2[row].subCode], row, 4);
				} catch (Exception ex) {
					table.setValueLater("UNKNOWN", row, 4);
					if (!errorLog.wasShown("MV11-Ref.SIG-ManStat")) {
						errorLog.show(ex.getLocalizedMessage(), "MV11-Ref.SIG-ManStat", 1);
					}
				}
			} else {
				try {
					table.setValueLater(DisplayLabels.manualModeLabels2[analogs2[row].subCode], row, 4);
				} catch (Exception ex) {
					table.setValueLater("UNKNOWN", row, 4);
					if (!errorLog.wasShown("MV11-Ref.SIG-ManStat")) {
						errorLog.show(ex.getLocalizedMessage(), "MV11-Ref.SIG-ManStat", 1);
					}
				}
			}
		}
	}

	// Types 90, 120 and 138 carry their real type in the sub-type.
	@Override
	public final int getCodeA(int index) {
		if (points[index].inputType != 90 && points[index].inputType != 120 && points[index].inputType != 138) {
			return points[index].inputType;
		}
		return points[index].sensorCode;
	}

	/**
	 * Returns null for an index outside points instead of throwing.
	 */
	public final PointInfo getPointInfo(int index) {
		try {
			return points[index];
		} catch (Exception ex) {
			return null;
		}
	}

	private my.ixbetor.codec2.ModeFrame[] getModeFrames() {
		try {
			return analogs2;
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Returns null when y is outside my_data.
	 */
	private my.ixbetor.codec2.ModeFrame getModeFrame(int y) {
		try {
			return analogs2[y];
		} catch (Exception ex) {
			return null;
		}
	}

	private static my.ixbetor.exvdata.PointInfo newPoint() {
		my.ixbetor.exvdata.PointInfo p;
		return p = new my.ixbetor.exvdata.PointInfo();
	}

	/**
	 * A row counts as digital for types 12, 18, 70 and 141, and for types 120 and 147 when the
	 * sub-type is 12.
	 */
	@Override
	public final boolean isEntryW(int a) {
		if (points[a].inputType == 12 || points[a].inputType == 18 || points[a].inputType == 70
				|| (points[a].inputType == 120 && points[a].sensorCode == 12)
				|| (points[a].inputType == 147 && points[a].sensorCode == 12) || points[a].inputType == 141)
			return true;
		return false;
	}

	/**
	 * Both bounds are inclusive, so for min 0 and max 9, both 0 and 9 pass and 10 fails.
	 */
	private static boolean beRangeCheck(int value, int min, int max) {
		if (value >= min && value <= max) {
			return true;
		}
		return false;
	}

	/**
	 * A height of 1 hides a row. The same height is set on both tables so that their rows stay
	 * aligned. Each hidden row index is stored in beModeSelections in order, and
	 * currentSelectedBeRow ends as the count of hidden rows.
	 */
	private void applyHeights(ColoredTable table, ColoredTable otherTable) {
		coolRowCount = 0;
		// When tempBoolean42 is set, rows whose names start with SPARE, spare or Spare are hidden.
		// Other casings stay visible.
		if (dirty4) {
			// In checked-only mode, unchecked rows are hidden too. The check is compared as the
			// text "false". In this mode, rows that are not hidden keep their current height.
			if (filterOn) {
				for (int row = 0; row < points.length; row++) {
					if ((String.valueOf(points[row].nameChars).startsWith("SPARE"))
							|| (String.valueOf(points[row].nameChars).startsWith("spare"))
							|| (String.valueOf(points[row].nameChars).startsWith("Spare"))
							|| (table.getValueAt(row, 0).toString()
									.matches("false"))) {
						table.setRowHeight(row, 1);
						otherTable.setRowHeight(row, 1);
						historyA[coolRowCount++] = row;
					}
				}
			} else {
				for (int row = 0; row < points.length; row++) {
					if ((String.valueOf(points[row].nameChars).startsWith("SPARE"))
							|| (String.valueOf(points[row].nameChars).startsWith("spare"))
							|| (String.valueOf(points[row].nameChars).startsWith("Spare"))) {
						table.setRowHeight(row, 1);
						otherTable.setRowHeight(row, 1);
						historyA[coolRowCount++] = row;
					} else {
						// A visible row is reset to the table's default row height. This undoes
						// any earlier hiding.
						table.setRowHeight(row, table.getRowHeight());
						otherTable.setRowHeight(row, table.getRowHeight());
					}
				}
			}
		} else {
			if (filterOn) {
				for (int row = 0; row < points.length; row++) {
					if (table.getValueAt(row, 0).toString().matches("false")) {
						table.setRowHeight(row, 1);
						otherTable.setRowHeight(row, 1);
						historyA[coolRowCount++] = row;
					}
				}
			} else {
				for (int row = 0; row < points.length; row++) {
					table.setRowHeight(row, table.getRowHeight());
					otherTable.setRowHeight(row, table.getRowHeight());
				}
			}
		}
	}

	/**
	 * Same rules as applyHeights, but for a single table.
	 */
	private void applyHeightsSingle(ColoredTable table) {
		coolRowCount = 0;
		if (dirty4) {
			if (filterOn) {
				for (int row = 0; row < points.length; row++) {
					if ((String.valueOf(points[row].nameChars).startsWith("SPARE"))
							|| (String.valueOf(points[row].nameChars).startsWith("spare"))
							|| (String.valueOf(points[row].nameChars).startsWith("Spare"))
							|| (table.getValueAt(row, 0).toString()
									.matches("false"))) {
						table.setRowHeight(row, 1);
						historyA[coolRowCount++] = row;
					}
				}
			} else {
				for (int row = 0; row < points.length; row++) {
					if ((String.valueOf(points[row].nameChars).startsWith("SPARE"))
							|| (String.valueOf(points[row].nameChars).startsWith("spare"))
							|| (String.valueOf(points[row].nameChars).startsWith("Spare"))) {
						table.setRowHeight(row, 1);
						historyA[coolRowCount++] = row;
					} else {
						table.setRowHeight(row, table.getRowHeight());
					}
				}
			}
		} else {
			if (filterOn) {
				for (int row = 0; row < points.length; row++) {
					if (table.getValueAt(row, 0).toString().matches("false")) {
						table.setRowHeight(row, 1);
						historyA[coolRowCount++] = row;
					}
				}
			} else {
				for (int row = 0; row < points.length; row++) {
					table.setRowHeight(row, table.getRowHeight());
				}
			}
		}
	}

	@Override
	public final void writeRecordI(ColoredTable table, ColoredTable otherTable) {
		// Every check is cleared before heights are reapplied, so no row stays hidden because of
		// an old check.
		for (int row = 0; row < table.getRowCount(); row++) {
			table.setValueAt(false, row, 0);
		}
		filterOn = false;
		applyHeights(table, otherTable);
	}

	private void clearChecks(ColoredTable table) {
		for (int row = 0; row < table.getRowCount(); row++) {
			table.setValueAt(false, row, 0);
		}
		filterOn = false;
		applyHeightsSingle(table);
	}

	@Override
	public final void compareRecords(ColoredTable table,
			ColoredTable tableRV_MODE400) {
		aoTableAlt = table;
		mainTable = tableRV_MODE400;
		int p = isTypeSeven();

		// The table gets a new model on each call, so the header panel and editors below are
		// rebuilt to match it.
		table.setModel(new AnalogOutputTableModel2(this));
		columnResizer = new CheckableHeaderPanel(table.getColumn(table
				.getColumnName(0)), table.getTableHeader());
		busy2 = false;
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.cellRenderer.setAlignment(1, 2);
		table.cellRenderer.setAlignment(0, 0);
		table.cellRenderer.setAlignment(2, 2);
		table.cellRenderer.setAlignment(3, 4);
		table.getColumnModel().getColumn(0).setPreferredWidth(25);
		table.getColumnModel().getColumn(1).setPreferredWidth(35);
		table.getColumnModel().getColumn(2).setPreferredWidth(90);
		table.getColumnModel().getColumn(3).setPreferredWidth(60);

		table.setDefaultRenderer(table.getColumnClass(1), table.cellRenderer);
		table.setDefaultRenderer(table.getColumnClass(2), table.cellRenderer);
		table.setDefaultRenderer(table.getColumnClass(3), table.cellRenderer);
		table.setRowSelectionAllowed(true);
		table.getTableHeader().setReorderingAllowed(false);

		JTableHeader header;
		(header = table.getTableHeader()).setReorderingAllowed(false);
		my.ixbetor.HeaderTooltipListener hml = new my.ixbetor.HeaderTooltipListener();
		// One tooltip is set per column, so aoHeaderTexts needs at least as many entries as the
		// table has columns.
		for (int k = 0; k < table.getColumnCount(); k++) {
			hml.setColumnTooltip(table.getColumnModel().getColumn(k),
					ControlModeTables.aoHeaderTexts[k]);
		}
		header.addMouseMotionListener(hml);
		table.getColumnModel().getColumn(2).setCellEditor(
				new AOCellEditor(new JTextField("hello"), this));

		for (int y = 0; y < analogs.length; y++) {
			// In layout mode 0 with the unit enabled, the first four entries are rows 0 to 3,
			// labelled "M- 1" to "M- 4".
			if (settings.layoutMode == 0 && enabled) {
				if (y < 4) {
					String str = String.format("M-%2d", y + 1);
					table.setValueLater(Boolean.valueOf(false), y, 0);
					table.setValueLater(str, y, 1);
					table.setValueLater(new String(analogs[y].name).trim(), y, 2);
				} else {
					// Only every second entry gets a row in this layout.
					if (y % 2 == 0) {
						String str = String.format("%d-%d",
								((y / 2) - 1) + 0, 1);
						table.setValueLater(Boolean.valueOf(false), (y / 2) + 2, 0);
						table.setValueLater(str, (y / 2) + 2, 1);
						table.setValueLater(new String(analogs[y].name).trim(),
								(y / 2) + 2, 2);

					}
				}
			} else {
				String str = null;
				// In the other layouts, entries after the first four are grouped in fours. For
				// example, y=4 to 7 become "1-1" to "1-4", and y=17 becomes "4-2". From 16 on,
				// every entry is labelled 4-n, so y=20 becomes "4-5".
				if (y < 4) {
					str = String.format("M-%2d", y + 1);
				} else {
					if (y < 8) {
						str = String.format("%d-%d", 1, y - 3);
					} else {
						if (y < 12) {
							str = String.format("%d-%d", 2, y - 7);
						} else {
							if (y < 16) {
								str = String.format("%d-%d", 3, y - 11);
							} else {
								str = String.format("%d-%d", 4, y - 15);
							}
						}
					}
				}
				table.setValueLater(Boolean.valueOf(false), y, 0);
				table.setValueLater(str, y, 1);
				// A new renderer is set on column 1 for every entry, so the one set last is the
				// one in use.
				StatusCellRenderer pumpEditor_renderer = new StatusCellRenderer(
						this);
				table.getColumnModel().getColumn(1).setCellRenderer(
						pumpEditor_renderer);

				table.setValueLater(new String(analogs[y].name).trim(), y, 2);

			}
		}

		String[] columnNames = {
				"<HTML><CENTER>Manual<BR>Status</CENTER></HTML>",
				"<HTML><CENTER><BR>Type</CENTER></HTML>",
				"<HTML><CENTER>Max<BR>TDY</CENTER></HTML>",
				"<HTML><CENTER>Min<BR>TDY</CENTER></HTML>",
				"<HTML><CENTER>Avg<BR>TDY</CENTER></HTML>",
				"<HTML><CENTER>Max<BR>YDY</CENTER></HTML>",
				"<HTML><CENTER>Min<BR>YDY</CENTER></HTML>",
				"<HTML><CENTER>Avg<BR>YDY</CENTER></HTML>", };

		// The column count follows the eight names, so the extra row slots are not shown. There is
		// one row per status row.
		Object[][] rowData = new Object[p][10];
		tableRV_MODE400.setModel(new DefaultTableModel(rowData, columnNames));
		tableRV_MODE400.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		for (int i = 0; i < tableRV_MODE400.getColumnCount(); i++) {
			tableRV_MODE400.setDefaultRenderer(tableRV_MODE400.getColumnClass(i),
					tableRV_MODE400.cellRenderer);
		}
		tableRV_MODE400.cellRenderer.markColumn(0);
		tableRV_MODE400.cellRenderer.setAlignment(0, 2);
		tableRV_MODE400.cellRenderer.setAlignment(1, 2);
		tableRV_MODE400.cellRenderer.setAlignment(2, 4);
		tableRV_MODE400.cellRenderer.setAlignment(3, 4);
		tableRV_MODE400.cellRenderer.setAlignment(4, 4);
		tableRV_MODE400.cellRenderer.setAlignment(5, 4);
		tableRV_MODE400.cellRenderer.setAlignment(6, 4);
		tableRV_MODE400.cellRenderer.setAlignment(7, 4);
		tableRV_MODE400.getColumnModel().getColumn(0).setPreferredWidth(60);
		tableRV_MODE400.getColumnModel().getColumn(1).setPreferredWidth(80);
		tableRV_MODE400.getColumnModel().getColumn(2).setPreferredWidth(60);
		tableRV_MODE400.getColumnModel().getColumn(3).setPreferredWidth(60);
		tableRV_MODE400.getColumnModel().getColumn(4).setPreferredWidth(60);
		tableRV_MODE400.getColumnModel().getColumn(5).setPreferredWidth(60);
		tableRV_MODE400.getColumnModel().getColumn(6).setPreferredWidth(60);
		tableRV_MODE400.getColumnModel().getColumn(7).setPreferredWidth(60);
		tableRV_MODE400.getTableHeader();

		AnalogOutputCellEditor aoCell;

		tableRV_MODE400.getColumnModel().getColumn(0).setCellEditor(
				aoCell = new AnalogOutputCellEditor(new JComboBox(), this));
		// Combos for each row are bound only when the unit is enabled. Otherwise column 0 has an
		// editor but no combos for its rows.
		if (enabled) {

			for (int i = 0; i < p; i++) {
				JComboBox outputUnits = new JComboBox();
				for (int w = 0; w < 2; w++) {
					outputUnits.addItem(DisplayLabels.manualModeLabels2[w]);
				}
				aoCell.bindComboBox(i, outputUnits, tableRV_MODE400);
			}
		}
		tableRV_MODE400.getColumnModel().getColumn(1).setCellEditor(
				new ComboBoxCellEditor(new JComboBox(), this));
		if (enabled) {

			for (int i = 0; i < p; i++) {
				JComboBox outputUnits = new JComboBox();
				// Every row offers the full my.ixbetor.exvdata.OutputConfig.TYPE_NAMES list, in order.
				for (int w = 0; w < my.ixbetor.exvdata.OutputConfig.TYPE_NAMES.length; w++) {
					outputUnits.addItem(my.ixbetor.exvdata.OutputConfig.TYPE_NAMES[w]);
				}
				((ComboBoxCellEditor) tableRV_MODE400.getColumnModel().getColumn(
						1).getCellEditor()).registerComboBox(i, outputUnits,
						tableRV_MODE400);
			}
		}

		table.getColumnModel().getColumn(3).setCellEditor(
				new AnalogOutputCellEditor2(new JTextField("hello"), this));
		// Existing records are written into the tables only when the unit is enabled.
		if (enabled) {
			writeRecordsFlagged(table, tableRV_MODE400, false);
		}
		tableRV_MODE400.getTableHeader().setReorderingAllowed(false);

		// Row heights are set last, after both models, their editors and any records are in place.
		applyRowHeights(table, tableRV_MODE400);

	}

    @Override
    public final void writeRecordsFlagged(final ColoredTable table1, final ColoredTable table2, final boolean dirty) {
        // A pending header toggle flips the show-checked-only state and mirrors column 0 of the
        // alternate table into the main one, so both tables hide the same rows.
        if (columnResizer.showCheckedOnly) {
            busy2 = (!busy2);
            for (int i = 0; i < aoTableAlt.getRowCount(); ++i) {
                aoTableMain.setValueLater(aoTableAlt.getValueAt(i, 0), i, 0);
            }
            // Row heights are applied later on the event dispatch thread. The flag is cleared only
            // there, so it stays set until the heights have actually been applied.
            SwingUtilities.invokeLater(() -> {
                applyRowHeights(table1, table2);
                applySingleRowHeights(aoTableMain);
                columnResizer.showCheckedOnly = false;
            });
        }
        // A clear request unchecks every row and turns the filter off in both the main table and
        // the table pair.
        if (columnResizer.rightClicked) {
            resetTable(aoTableMain);
            copyRecordJ(table1, table2);
            columnResizer.rightClicked = false;
        }
        // In layout mode 0, the first four outputs each get their own row. From then on only even
        // indices are shown, and each one stands for a pair of outputs. Any other layout mode
        // gives one row per output.
        for (int t = 0; t < analogs.length; ++t) {
            if ((t < 4 || t % 2 == 0) && settings.layoutMode == 0 || settings.layoutMode != 0) {
                int row;
                if (settings.layoutMode == 0 && t >= 4) {
                    // This maps an even index to its shared row. For example, t=4 goes to row 4,
                    // t=6 to row 5, and t=18 to row 11.
                    row = t / 2 + 2;
                }
                else {
                    row = t;
                }
                String alarm;
                // Output type 3 is shown as an unsigned value with a unit label chosen by unit
                // index and unit system. Every other type is shown as a percentage with one
                // decimal place.
                if (analogs[t].controlMode == 3) {
                    final int pv2 = toUnsignedShort(alarms2[t].firstPoint);
                    final char prefix = DisplayLabels.emptyCharGrid[analogs[t].unitCode][settings.unitSystem];
                    alarm = formatFixedWithSuffix(pv2, DisplayLabels.emptyChars[analogs[t].unitCode], prefix);
                }
                else {
                    alarm = formatFixedWithSuffix(alarms2[t].firstPoint, 1, '%');
                }
                table1.setValueLater(alarm, row, 3);
                // A mode value outside the label table shows "UNKNOWN" instead of stopping the
                // refresh. The popup appears only once per key, because isDuplicate suppresses
                // repeats on later cycles.
                try {
                    table2.setValueLater(DisplayLabels.manualModeLabels2[alarms2[t].firstFlag], row, 0);
                }
                catch (Exception ex) {
                    table2.setValueLater("UNKNOWN", row, 0);
                    if (!errorLog.isDuplicate("MV11-Ref.AOG-Value")) {
                        errorLog.showPopup(ex.getLocalizedMessage(), "MV11-Ref.AOG-Value", 1);
                    }
                }
                try {
                    table2.setValueLater(my.ixbetor.exvdata.OutputConfig.TYPE_NAMES[analogs[t].controlMode], row, 1);
                }
                catch (Exception ex) {
                    table2.setValueLater("UNKNOWN", row, 1);
                    if (!errorLog.isDuplicate("MV11-Ref.AOG-Output")) {
                        errorLog.showPopup(ex.getLocalizedMessage(), "MV11-Ref.AOG-Output", 1);
                    }
                }
                // The statistics columns are refreshed only in mode 2 or when the caller passes
                // dirty. Each cell is written only when its text changed, which avoids redundant
                // updates every cycle.
                if (mode == 2 || dirty) {
                    final String a2 = formatFixedWithSuffix(aoRams[t].reading1, 1, '%');
                    if (differs(a2, table2.getValueAt(row, 2))) {
                        table2.setValueLater(a2, row, 2);
                    }
                    final String a3 = formatFixedWithSuffix(aoRams[t].reading2, 1, '%');
                    if (differs(a3, table2.getValueAt(row, 3))) {
                        table2.setValueLater(a3, row, 3);
                    }
                    // average over the collected samples
                    String a4;
                    // With no samples collected, the cell shows a plain "0" with no '%' suffix,
                    // and the division by zero is avoided.
                    if (aoRams[t].total2 > 0) {
                        a4 = formatFixedWithSuffix(aoRams[t].total1 / aoRams[t].total2, 1, '%');
                    }
                    else {
                        a4 = "0";
                    }
                    if (differs(a4, table2.getValueAt(row, 4))) {
                        table2.setValueLater(a4, row, 4);
                    }
                    final String a5 = formatFixedWithSuffix(aoRams[t].reading3, 1, '%');
                    if (differs(a5, table2.getValueAt(row, 5))) {
                        table2.setValueLater(a5, row, 5);
                    }
                    final String a6 = formatFixedWithSuffix(aoRams[t].short1, 1, '%');
                    if (differs(a6, table2.getValueAt(row, 6))) {
                        table2.setValueLater(a6, row, 6);
                    }
                    final String a7 = formatFixedWithSuffix(aoRams[t].short2, 1, '%');
                    if (differs(a7, table2.getValueAt(row, 7))) {
                        table2.setValueLater(a7, row, 7);
                    }
                }
            }
        }
    }

    @Override
    public final void copyRecordE(final ColoredTable table) {
        aoTableMain = table;
        // Number of visible rows. Combo boxes are bound for exactly this many rows.
        final int n3 = isTypeSeven();
        table.setModel(new AnalogOutputTableModel(this));
        controller = new CheckableHeaderPanel(table.getColumn(table.getColumnName(0)), table.getTableHeader());
        busy2 = false;
        table.setAutoResizeMode(0);
        table.cellRenderer.setColumnAlignment(1, 2);
        table.cellRenderer.setColumnAlignment(0, 0);
        table.cellRenderer.setColumnAlignment(2, 2);
        table.cellRenderer.setColumnAlignment(3, 4);
        table.cellRenderer.setColumnAlignment(4, 2);
        table.getColumnModel().getColumn(0).setPreferredWidth(25);
        table.getColumnModel().getColumn(1).setPreferredWidth(35);
        table.getColumnModel().getColumn(2).setPreferredWidth(90);
        table.getColumnModel().getColumn(3).setPreferredWidth(60);
        table.getColumnModel().getColumn(4).setPreferredWidth(60);
        table.setDefaultRenderer(table.getColumnClass(1), table.cellRenderer);
        table.setDefaultRenderer(table.getColumnClass(2), table.cellRenderer);
        table.setDefaultRenderer(table.getColumnClass(3), table.cellRenderer);
        table.setDefaultRenderer(table.getColumnClass(4), table.cellRenderer);
        table.setRowSelectionAllowed(true);
        table.getTableHeader().setReorderingAllowed(false);
        final JTableHeader tableHeader = table.getTableHeader();
        tableHeader.setReorderingAllowed(false);
        final HeaderTooltipListener headerMouseHandler = new HeaderTooltipListener();
        // Needs one entry in aoHeaderTexts for every model column.
        for (int n4 = 0; n4 < table.getColumnCount(); ++n4) {
            headerMouseHandler.setColumnTooltip(table.getColumnModel().getColumn(n4), ControlModeTables.aoHeaderTexts[n4]);
        }
        tableHeader.addMouseMotionListener(headerMouseHandler);
        table.getColumnModel().getColumn(2).setCellEditor(new AOCellEditor(new JTextField("hello"), this));
        for (int i = 0; i < analogs.length; ++i) {
            if (settings.layoutMode == 0) {
                if (i < 4) {
                    // Produces a label of the form "M-" followed by the 1-based index padded to
                    // width 2.
                    final String format = String.format("M-%2d", i + 1);
                    table.setValueLater(false, i, 0);
                    table.setValueLater(format, i, 1);
                    table.setValueLater(new String(analogs[i].name).trim(), i, 2);
                }
                else {
                    if (i % 2 != 0) {
                        continue;
                    }
                    // For the shared rows, i=4 gives "1-1", i=6 gives "2-1", and i=18 gives "8-1".
                    final String format2 = String.format("%d-%d", (i / 2) - 1, 1);
                    table.setValueLater(false, i / 2 + 2, 0);
                    table.setValueLater(format2, i / 2 + 2, 1);
                    table.setValueLater(new String(analogs[i].name).trim(), i / 2 + 2, 2);
                }
            }
            else {
                String format3;
                if (i < 4) {
                    format3 = String.format("M-%2d", i + 1);
                }
                else if (i < 8) {
                    format3 = String.format("%d-%d", 1, i - 3);
                }
                else if (i < 12) {
                    format3 = String.format("%d-%d", 2, i - 7);
                }
                else if (i < 16) {
                    format3 = String.format("%d-%d", 3, i - 11);
                }
                else {
                    format3 = String.format("%d-%d", 4, i - 15);
                }
                table.setValueLater(false, i, 0);
                table.setValueLater(format3, i, 1);
                final RowShadingRenderer channelLabelRenderer = new RowShadingRenderer(this);
                table.getColumnModel().getColumn(1).setCellRenderer(channelLabelRenderer);
                table.setValueLater(new String(analogs[i].name).trim(), i, 2);
            }
        }
        final AnalogOutputCellEditor analogOutputCellEditor = new AnalogOutputCellEditor(new JComboBox(), this);
        table.getColumnModel().getColumn(4).setCellEditor(analogOutputCellEditor);
        table.cellRenderer.setEditorColumn(4);
        if (enabled) {
            // Each row's combo box offers only the first two manual mode labels.
            for (int j = 0; j < n3; ++j) {
                final JComboBox<String> comboBox = new JComboBox<String>();
                // only the first two mode labels are offered
                for (int k = 0; k < 2; k++) {
                    comboBox.addItem(DisplayLabels.manualModeLabels2[k]);
                }
                analogOutputCellEditor.bindComboBox(j, comboBox, table);
            }
        }
        table.getColumnModel().getColumn(3).setCellEditor(new AnalogOutputCellEditor2(new JTextField("hello"), this));

        // The combo column is filled straight away so it shows current modes before the first
        // refresh.
        if (enabled) {
            fillHeaders(table);
        }
        applySingleRowHeights(table);
    }

    /**
     * Works like the refresh in writeRecordsFlagged, but uses the controller header's requests and
     * writes the mode label into column 4 of the given table. The toggle mirrors column 0 in the
     * other direction, from the main table into the alternate one.
     */
    private void fillHeaders(final ColoredTable mainTable) {
        if (controller.showCheckedOnly) {
            busy2 = (!busy2);
            for (int i = 0; i < aoTableAlt.getRowCount(); ++i) {
                aoTableAlt.setValueLater(aoTableMain.getValueAt(i, 0), i, 0);
            }
            SwingUtilities.invokeLater(() -> {
                applySingleRowHeights(mainTable);
                applyRowHeights(aoTableAlt, this.mainTable);
                controller.showCheckedOnly = false;
            });
        }
        if (controller.rightClicked) {
            resetTable(mainTable);
            copyRecordJ(aoTableAlt, this.mainTable);
            controller.rightClicked = false;
        }
        for (int t = 0; t < analogs.length; ++t) {
            // Uses the same row mapping as writeRecordsFlagged, so odd outputs from index 4 onward
            // are skipped in layout mode 0.
            if ((t < 4 || t % 2 == 0) && settings.layoutMode == 0 || settings.layoutMode != 0) {
                int row;
                if (settings.layoutMode == 0 && t >= 4) {
                    row = t / 2 + 2;
                }
                else {
                    row = t;
                }
                String alarm;
                if (analogs[t].controlMode == 3) {
                    final int pv2 = toUnsignedShort(alarms2[t].firstPoint);
                    final char prefix = DisplayLabels.emptyCharGrid[analogs[t].unitCode][settings.unitSystem];
                    alarm = formatFixedWithSuffix(pv2, DisplayLabels.emptyChars[analogs[t].unitCode], prefix);
                }
                else {
                    alarm = formatFixedWithSuffix(alarms2[t].firstPoint, 1, '%');
                }
                mainTable.setValueLater(alarm, row, 3);
                try {
                    mainTable.setValueLater(DisplayLabels.manualModeLabels2[alarms2[t].firstFlag], row, 4);
                }
                catch (Exception ex) {
                    mainTable.setValueLater("UNKNOWN", row, 4);
                    if (!errorLog.isDuplicate("MV11-Ref.AOG-Value")) {
                        errorLog.showPopup(ex.getLocalizedMessage(), "MV11-Ref.AOG-Value", 1);
                    }
                }
            }
        }
    }

    /**
     * Intentionally does nothing for this panel.
     */
    @Override
    public final void mergeRecords(final ColoredTable table1, final ColoredTable table2) {
    }

    /**
     * Hides a row by giving it a height of 1 in both tables, and records its index in hiddenRows.
     * When dirty4 is set, rows whose name starts with SPARE, spare or Spare are always hidden.
     * When busy2 is set, unchecked rows are hidden as well. If neither flag is set, every row gets
     * the default height back.
     */
    private void applyRowHeights(final ColoredTable table1, final ColoredTable table2) {
        // The hidden-row list is rebuilt from scratch on every call.
        dataRowCount = 0;
        if (dirty4) {
            if (busy2) {
                for (int i = 0; i < analogs.length; ++i) {
                    // A row stays visible only when its name is not a spare name and its checkbox
                    // reads anything other than "false".
                    if (!String.valueOf(analogs[i].name).startsWith("SPARE") && !String.valueOf(analogs[i].name).startsWith("spare") && !String.valueOf(analogs[i].name).startsWith("Spare") && !table1.getValueAt(i, 0).toString().matches("false")) {
                        continue;
                    }
                    table1.setRowHeight(i, 1);
                    table2.setRowHeight(i, 1);
                    hiddenRows[dataRowCount++] = i;
                }
            }
            else {
                for (int j = 0; j < analogs.length; ++j) {
                    if (!String.valueOf(analogs[j].name).startsWith("SPARE") && !String.valueOf(analogs[j].name).startsWith("spare") && !String.valueOf(analogs[j].name).startsWith("Spare")) {
                        // Both tables use table1's default height so their rows stay aligned.
                        table1.setRowHeight(j, table1.getRowHeight());
                        table2.setRowHeight(j, table1.getRowHeight());
                    }
                    else {
                        table1.setRowHeight(j, 1);
                        table2.setRowHeight(j, 1);
                        hiddenRows[dataRowCount++] = j;
                    }
                }
            }
        }
        else if (busy2) {
            for (int k = 0; k < analogs.length; ++k) {
                if (table1.getValueAt(k, 0).toString().matches("false")) {
                    table1.setRowHeight(k, 1);
                    table2.setRowHeight(k, 1);
                    hiddenRows[dataRowCount++] = k;
                }
            }
        }
        else {
            for (int l = 0; l < analogs.length; ++l) {
                table1.setRowHeight(l, table1.getRowHeight());
                table2.setRowHeight(l, table1.getRowHeight());
            }
        }
    }

    /**
     * Single-table version of applyRowHeights, with the same hiding rules.
     */
    private void applySingleRowHeights(final ColoredTable table1) {
        dataRowCount = 0;
        if (dirty4) {
            if (busy2) {
                for (int i = 0; i < analogs.length; ++i) {
                    if (!String.valueOf(analogs[i].name).startsWith("SPARE") && !String.valueOf(analogs[i].name).startsWith("spare") && !String.valueOf(analogs[i].name).startsWith("Spare") && !table1.getValueAt(i, 0).toString().matches("false")) {
                        continue;
                    }
                    table1.setRowHeight(i, 1);
                    hiddenRows[dataRowCount++] = i;
                }
            }
            else {
                for (int j = 0; j < analogs.length; ++j) {
                    if (!String.valueOf(analogs[j].name).startsWith("SPARE") && !String.valueOf(analogs[j].name).startsWith("spare") && !String.valueOf(analogs[j].name).startsWith("Spare")) {
                        table1.setRowHeight(j, table1.getRowHeight());
                    }
                    else {
                        table1.setRowHeight(j, 1);
                        hiddenRows[dataRowCount++] = j;
                    }
                }
            }
        }
        else if (busy2) {
            for (int k = 0; k < analogs.length; ++k) {
                if (table1.getValueAt(k, 0).toString().matches("false")) {
                    table1.setRowHeight(k, 1);
                    hiddenRows[dataRowCount++] = k;
                }
            }
        }
        else {
            for (int l = 0; l < analogs.length; ++l) {
                table1.setRowHeight(l, table1.getRowHeight());
            }
        }
    }

    @Override
    public final void copyRecordJ(final ColoredTable table1, final ColoredTable table2) {
        for (int i = 0; i < table1.getRowCount(); ++i) {
            table1.setValueAt(false, i, 0);
        }
        busy2 = false;
        applyRowHeights(table1, table2);
    }

    /**
     * Single-table version of copyRecordJ.
     */
    private void resetTable(final ColoredTable table1) {
        for (int i = 0; i < table1.getRowCount(); ++i) {
            table1.setValueAt(false, i, 0);
        }
        busy2 = false;
        applySingleRowHeights(table1);
    }

    /**
     * Returns the number of table rows. In layout mode 0 with combos shown, the first four outputs
     * take one row each, and every further pair of outputs shares one row. For example, 10 outputs
     * give 4 + 3 = 7 rows, and 20 give 12. Lengths above 20, and every other case, give one row
     * per output.
     */
    public final int isTypeSeven() {
        // beyond the first four outputs, each pair shares one row
        if (settings.layoutMode == 0 && enabled) {
            return switch (analogs.length) {
                case 0, 1, 2, 3, 4 -> analogs.length;
                case 5, 6 -> 5;
                case 7, 8 -> 6;
                case 9, 10 -> 7;
                case 11, 12 -> 8;
                case 13, 14 -> 9;
                case 15, 16 -> 10;
                case 17, 18 -> 11;
                case 19, 20 -> 12;
                default -> analogs.length;
            };
        }
        return analogs.length;
    }

    @Override
    public final void copyRecords(final ColoredTable table1, final ColoredTable table2) {
        // Screens 800 pixels wide or narrower get a 10 point font and 12 pixel rows.
        if (screenSize.width <= 800) {
            final Font font = new Font("Tahoma", 0, 10);
            table2.setFont(font);
            table2.setRowHeight(12);
            table2.getTableHeader().setFont(font);
            table1.setFont(font);
            table1.setRowHeight(12);
            table1.getTableHeader().setFont(font);
        }
        int n3 = 0;
        for (int i = 0; i < points2.length; ++i) {
            if (points2[i].partN == 255 || this.authLevel < points2[i].partJ) {
                ++n3;
            }
        }
        final int n4 = points2.length - n3;
        // Each row starts as a null array, so the model creates empty cells up to the column
        // count.
        final Object[][] array = new Object[n4][];
        table1.setModel(new DefaultTableModel(array, new String[] { "#", "SetPoints" }));
        table1.setAutoResizeMode(0);
        DefaultTableModel defaultTableModel;
        // The short layout has only Value, Time and Type columns. Column indices 2 to 10 exist
        // only in the long layout, which is why every use of them is guarded by !sentAlert.
        if (sentAlert) {
            defaultTableModel = new DefaultTableModel(array, new String[] { "Value", "Time", "Type" });
        }
        else {
            defaultTableModel = new DefaultTableModel(array, new String[] { "Value", "Time", "SEC Ignore", "window EXT", "safety EXT", "HI zone", "LOW zone", "Setback", "MIN VFD", "MAX VFD", "MAX VFD Adj.", "Type" });
        }
        table2.setModel(defaultTableModel);
        table2.setAutoResizeMode(0);
        table1.getColumnModel().getColumn(0).setPreferredWidth(30);
        table1.getColumnModel().getColumn(1).setPreferredWidth(120);
        table1.cellRenderer.setColumnAlignment(0, 2);
        table1.cellRenderer.setColumnAlignment(1, 2);
        table2.getColumnModel().getColumn(0).setPreferredWidth(50);
        table2.getColumnModel().getColumn(1).setPreferredWidth(80);
        // The Type column is the last one, at index 2 in the short layout and 11 in the long
        // layout.
        if (sentAlert) {
            table2.getColumnModel().getColumn(2).setPreferredWidth(100);
        }
        else {
            table2.getColumnModel().getColumn(11).setPreferredWidth(100);
        }
        table2.getTableHeader().setReorderingAllowed(false);
        table2.setFont(tableFont);
        table1.setFont(tableFont);
        table2.setFont(table2.getFont().deriveFont(Font.BOLD));
        table1.setFont(table1.getFont().deriveFont(Font.BOLD));
        table2.getColumnModel().getColumn(0).setCellEditor(new SetpointCellEditor(new JTextField("hello"), this));
        // One time editor instance is shared by the Time column and, in the long layout, by
        // columns 2 to 10.
        final SetpointTimeEditor setpointTimeEditor = new SetpointTimeEditor(new JTextField("hello"), this);
        table2.getColumnModel().getColumn(1).setCellEditor(setpointTimeEditor);
        if (!sentAlert) {
            table2.getColumnModel().getColumn(2).setCellEditor(setpointTimeEditor);
            table2.getColumnModel().getColumn(3).setCellEditor(setpointTimeEditor);
            table2.getColumnModel().getColumn(4).setCellEditor(setpointTimeEditor);
            table2.getColumnModel().getColumn(5).setCellEditor(setpointTimeEditor);
            table2.getColumnModel().getColumn(6).setCellEditor(setpointTimeEditor);
            table2.getColumnModel().getColumn(7).setCellEditor(setpointTimeEditor);
            table2.getColumnModel().getColumn(8).setCellEditor(setpointTimeEditor);
            table2.getColumnModel().getColumn(9).setCellEditor(setpointTimeEditor);
            table2.getColumnModel().getColumn(10).setCellEditor(setpointTimeEditor);
        }
        for (int j = 0; j < table2.getColumnCount(); ++j) {
            table2.setDefaultRenderer(table2.getColumnClass(j), table2.cellRenderer);
        }
        for (int k = 0; k < table1.getColumnCount(); ++k) {
            table1.setDefaultRenderer(table1.getColumnClass(k), table1.cellRenderer);
        }
        // Help texts are built before the tooltip renderer is created.
        SetpointHelp.buildHelpTexts(this);
        final ToolTipCellRenderer2 toolTipCellRenderer2 = new ToolTipCellRenderer2(this);
        // Only these model codes get tooltips on the set point name column.
        if (deviceSettings.flagI == 106 || deviceSettings.flagI == 119 || deviceSettings.flagI == 125 || deviceSettings.flagI == 120 || deviceSettings.flagI == -107) {
            table1.getColumnModel().getColumn(1).setCellRenderer(toolTipCellRenderer2);
        }
        final HighlightCellRenderer highlightCellRenderer = new HighlightCellRenderer(this);
        if (!sentAlert) {
            table2.getColumnModel().getColumn(2).setCellRenderer(highlightCellRenderer);
            table2.getColumnModel().getColumn(3).setCellRenderer(highlightCellRenderer);
            table2.getColumnModel().getColumn(4).setCellRenderer(highlightCellRenderer);
            table2.getColumnModel().getColumn(5).setCellRenderer(highlightCellRenderer);
            table2.getColumnModel().getColumn(6).setCellRenderer(highlightCellRenderer);
            table2.getColumnModel().getColumn(7).setCellRenderer(highlightCellRenderer);
            table2.getColumnModel().getColumn(8).setCellRenderer(highlightCellRenderer);
            table2.getColumnModel().getColumn(9).setCellRenderer(highlightCellRenderer);
            table2.getColumnModel().getColumn(10).setCellRenderer(highlightCellRenderer);
        }
        final SeverityRowRenderer numberCellRenderer = new SeverityRowRenderer(this);
        // Only model code 109 uses the number renderer on the index column.
        if (deviceSettings.flagI == 109) {
            table1.getColumnModel().getColumn(0).setCellRenderer(numberCellRenderer);
        }
    }

	@Override
	public final void applyPacketPairRaw(ColoredTable left, ColoredTable right, byte[] pkt) {
		int hiddenOffset = 0;
		int rowIndex = 0;
	
		// hiddenOffset counts points skipped so far, so a shown point lands on row i -
		// hiddenOffset. If point 0 is skipped, point 1 goes on row 0 and shows number 2.
		for (int i = 0; i < this.points2.length; ++i) {
			// A point is skipped when n is 255 or when authLevel is below its j level. Both cases
			// raise hiddenOffset.
			if (this.points2[i].partN == 255)
				hiddenOffset++;
			else if (this.authLevel >= this.points2[i].partJ) {
				left.setValueLater(Integer.valueOf(i + 1), i - hiddenOffset, 0);
				// levelTable maps each visible row, in order, to the 1-based number of its point.
				levelTable[rowIndex] = i + 1;
				rowIndex++;
				// Trailing padding in the fixed-width name bytes is removed by trim.
				String name = new String(this.points2[i].codeChars).trim();
				left.setValueLater(name, i - hiddenOffset, 1);
				short reading = this.readings[i].low;
				char superChar = DisplayLabels.emptyCharGrid[this.points2[i].partS][this.settings.unitSystem];
				String value = formatFixedWithSuffix(reading, DisplayLabels.emptyChars[this.points2[i].partS], superChar);
				right.setValueLater(value, i - hiddenOffset, 0);
				// Types below 2 show dashes in column 1. Other types show h with an " S" suffix.
				if (this.points2[i].partC < 2)
					right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 1);
				else
					right.setValueLater(String.format("%d S\0", Integer.valueOf(this.points2[i].partH)).trim(), i - hiddenOffset, 1);
				// With sentAlert the type name goes in column 2, because no limit columns are
				// filled. Otherwise it goes in column 11, after the limits.
				int col = this.sentAlert ? 2 : 11;
				try {
					// A type code outside extendedTypeNames throws here. The cell then shows
					// "UNKNOWN", and isDuplicate keeps the popup from appearing again for the
					// "Setpoint_Table4" key.
					right.setValueLater(SetpointHelp.extendedTypeNames[this.points2[i].partC], i - hiddenOffset, col);
				} catch (Exception ex) {
					right.setValueLater("UNKNOWN", i - hiddenOffset, col);
					if (!this.errorLog.isDuplicate("Setpoint_Table4"))
						this.errorLog.showPopup(ex.getLocalizedMessage(), "Setpoint_Table4", 0);
				}
				if (!this.sentAlert) {
					short v1 = this.points2[i].partO;
					short v2 = this.points2[i].partP;
					short v3 = this.points2[i].partQ;
					// the setpoint type decides which columns show the three limits
					switch (this.points2[i].partC) {

					// Types 2 and 3 put o, p and q as plain integers in columns 2 to 4 and dashes
					// in columns 5 to 10.
					case 2:
					case 3:
						right.setValueLater(Integer.valueOf(v1), i - hiddenOffset, 2);
						right.setValueLater(Integer.valueOf(v2), i - hiddenOffset, 3);
						right.setValueLater(Integer.valueOf(v3), i - hiddenOffset, 4);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 5);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 6);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 7);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 8);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 9);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 10);
						break;

					// Types 1 and 4 have no limits, so columns 2 to 10 all get dashes.
					case 1:
					case 4:
						String dash = String.format("%s\0", "------").trim();
						right.setValueLater(dash, i - hiddenOffset, 2);
						right.setValueLater(dash, i - hiddenOffset, 3);
						right.setValueLater(dash, i - hiddenOffset, 4);
						right.setValueLater(dash, i - hiddenOffset, 5);
						right.setValueLater(dash, i - hiddenOffset, 6);
						right.setValueLater(dash, i - hiddenOffset, 7);
						right.setValueLater(dash, i - hiddenOffset, 8);
						right.setValueLater(dash, i - hiddenOffset, 9);
						right.setValueLater(dash, i - hiddenOffset, 10);
						break;

					// Type 5 formats o, p and q with the point's unit and suffix in columns 5 to
					// 7. The other limit columns get dashes.
					case 5:
						char sc = DisplayLabels.emptyCharGrid[this.points2[i].partS][this.settings.unitSystem];
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 2);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 3);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 4);
						right.setValueLater(formatFixedWithSuffix(v1, DisplayLabels.emptyChars[this.points2[i].partS], sc), i - hiddenOffset, 5);
						right.setValueLater(formatFixedWithSuffix(v2, DisplayLabels.emptyChars[this.points2[i].partS], sc), i - hiddenOffset, 6);
						right.setValueLater(formatFixedWithSuffix(v3, DisplayLabels.emptyChars[this.points2[i].partS], sc), i - hiddenOffset, 7);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 8);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 9);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 10);
						break;

					// Type 6 puts the formatted limits in columns 8 to 10. Any type not listed
					// here leaves columns 2 to 10 as they were.
					case 6:
						sc = DisplayLabels.emptyCharGrid[this.points2[i].partS][this.settings.unitSystem];
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 2);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 3);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 4);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 5);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 6);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 7);
						right.setValueLater(formatFixedWithSuffix(v1, DisplayLabels.emptyChars[this.points2[i].partS], sc), i - hiddenOffset, 8);
						right.setValueLater(formatFixedWithSuffix(v2, DisplayLabels.emptyChars[this.points2[i].partS], sc), i - hiddenOffset, 9);
						right.setValueLater(formatFixedWithSuffix(v3, DisplayLabels.emptyChars[this.points2[i].partS], sc), i - hiddenOffset, 10);
						break;
					}
				}
			} else
				hiddenOffset++;

		}

		// Cell writes are queued with setValueLater, and the repaint follows once every row has
		// been queued.
		right.repaint();
	}

	@Override
	public final void printRecords(java.io.PrintStream out, ColoredTable left, ColoredTable right) {
		String text;
		// The header width per column index matches the widths used for the row cells below.
		for (int i = 0; i < right.getColumnCount(); i++) {
			text = (String.valueOf(right.getModel().getColumnName(i)));
			switch (i) {
			case 0:
				out.printf("%-3s\t", text);
				break;
			default:
				out.printf("%-15s\t", text);
			}
		}

		for (int i = 0; i < left.getColumnCount(); i++) {
			text = (String.valueOf(left.getModel().getColumnName(i)));
			switch (i) {
			case 0:
				out.printf("%-7s\t", text);
				break;
			case 1:
				out.printf("%-8s\t", text);
				break;
			case 2:
				out.printf("%-10s\t", text);
				break;
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
				out.printf("%-8s\t", text);
				break;
			default:
				out.printf("%-8s\t\t", text);
			}
		}

		// The row count comes from the left table, so both tables are expected to have the same
		// number of rows.
		int numRows = left.getRowCount();
		for (int i = 0; i < numRows; i += 1) {
			out.print("\r\n");
			out.printf("%-3s\t", String.valueOf(right.getValueAt(i, 0)));
			out.printf("%-15s\t", String.valueOf(right.getValueAt(i, 1)));
			out.printf("%-7s\t", String.valueOf(left.getValueAt(i, 0)));
			out.printf("%-8s\t", String.valueOf(left.getValueAt(i, 1)));
			out.printf("%-10s\t", String.valueOf(left.getValueAt(i, 2)));
			// With sentAlert only the first three left columns are printed, matching the reduced
			// layout used when the table is filled.
			if (!this.sentAlert) {
				out.printf("%-8s\t", String.valueOf(left.getValueAt(i, 3)));
				out.printf("%-8s\t", String.valueOf(left.getValueAt(i, 4)));
				out.printf("%-8s\t", String.valueOf(left.getValueAt(i, 5)));
				out.printf("%-8s\t", String.valueOf(left.getValueAt(i, 6)));
				out.printf("%-8s\t", String.valueOf(left.getValueAt(i, 7)));
				out.printf("%-8s\t", String.valueOf(left.getValueAt(i, 8)));
				out.printf("%-8s\t", String.valueOf(left.getValueAt(i, 9)));
				out.printf("%-8s\t", String.valueOf(left.getValueAt(i, 10)));
				out.printf("%-8s\t", String.valueOf(left.getValueAt(i, 11)));
			}
		}
	}

	@Override
	public final my.ixbetor.packet.ShortValue getEntryAe(int index) {
		return this.readings[index];
	}

	@Override
	public final my.ixbetor.codec.ChannelMessage getSecondaryConfig() {
		return new my.ixbetor.exvdata.CompactRecord();
	}

	@Override
	public final int getIndex() {
		// A fixed index for this panel.
		return 230;
	}

	@Override
	public final byte getCommandByte() {
		return this.settings.optionCode;
	}

	// picks the setpoint cache that matches the unit's model code
	public final my.ixbetor.codec2.DeviceStatus getSetpointCache() {
		// Model codes 119, 125, 120 and 122 each have their own setpoint cache. Any other code
		// falls back to circuitBlock.
		return this.deviceSettings.flagI == 119 ? this.chillerConfigRam : this.deviceSettings.flagI == 125 ? this.cellMatrix
				: this.deviceSettings.flagI == 120 ? this.block120 : this.deviceSettings.flagI == 122 ? this.bitRecord
						: this.circuitBlock;
	}

	@Override
	public final my.ixbetor.codec2.ChillerStateRam getSummaryState() {
		return this.boilerRenderers;
	}

	@Override
	public final my.ixbetor.codec2.CircuitRam getEntryV(int rowIndex) {
		// Row records come from the array for the current model code, 119, 118 or 120, or from
		// channelRecords for any other code. rowIndex must be below 20.
		return this.deviceSettings.flagI == 119 ? this.alarms[rowIndex]
				: this.deviceSettings.flagI == 118 ? this.blocks118[rowIndex]
						: this.deviceSettings.flagI == 120 ? this.blocksArray[rowIndex] : this.channelRecords[rowIndex];
	}

	@Override
	public final my.ixbetor.exvdata.FixedRecord getEntryU(int rowIndex) {
		// Only model code 118 uses detailB. Every other code uses entries.
		return this.deviceSettings.flagI == 118 ? this.detailB[rowIndex] : this.entries[rowIndex];
	}

	public final SystemConfig getSetupCache() {
		// Model codes 118, 120 and 122 have their own setup caches. Other codes use cache.
		return this.deviceSettings.flagI == 118 ? this.cacheB : this.deviceSettings.flagI == 120 ? this.cacheC
				: this.deviceSettings.flagI == 122 ? this.blockCache : this.cache;
	}

	@Override
	public final my.ixbetor.packet.DateRecord getClockRecord() {
		return this.modemLink;
	}

	public final my.ixbetor.exvdata.AlarmGroup getBlock(int index) {
		return this.alarmGroups[0];
	}

	// uses the three-character tag of the entry, or the row number when it is blank
	private String formatLabel(int row) {
		char[] cbuf = new char[3];
		for (int i = 0; i < cbuf.length; i++) {
			cbuf[i] = (char) getEntryU(row).slot53Array[i];
		}

		// A first byte of 0 or 32 (a space) counts as a blank tag, so the label becomes the
		// 1-based row number.
		String label = (getEntryU(row).slot53Array[0] == 0 || getEntryU(row).slot53Array[0] == 32) ? String.valueOf(row + 1)
				: String.valueOf(cbuf).trim();
		// With sentAlert the row number is always used, whatever the tag holds.
		if (this.sentAlert)
			label = String.valueOf(row + 1);
		return label;
	}

	@Override
	public final my.ixbetor.blocks.NameBlock25 getReportState() {
		return this.alarmFilter;
	}


	@Override
	public final JScrollPane getScrollPane() {
        applyFonts();
		final byte id3 = deviceSettings.flagI;
		{
			switch (id3) {
				// The byte casts are needed because screenId is a byte and 0x95 is above 127. The
				// inner switch splits these six ids again by header set, and the ids not listed
				// there (0x77) take the default branch.
				case (byte) 0x95:
				case (byte) 0x6A:
				case (byte) 0x76:
				case (byte) 0x77:
				case (byte) 0x78:
				case (byte) 0x7D : {
					switch (deviceSettings.flagI) {
						case (byte) 0x95:
						case (byte) 0x6A:
						case (byte) 0x78:
						case (byte) 0x7D :
							final String[] capHdr = {"<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
									"<HTML><CENTER>Time</CENTER></HTML>",
									"<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
									"<HTML><CENTER>Step<BR>Delay</CENTER></HTML>",
									"<HTML><CENTER>Wanted<BR>%</CENTER></HTML>",
									"<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
									"<HTML><CENTER>Control On</CENTER></HTML>",
									"<HTML><CENTER>Mode</CENTER></HTML>","<HTML><CENTER>Ref Type</CENTER></HTML>"};
							// Only 8 data columns are allocated for the 9 headers here. The model
							// is given both arrays, and column 8 is still styled below.
							Object[][] capData = new Object[1][8];
							capacityTable.setModel(new ReadOnlyTableModel(this,capData,capHdr));
							StatusCellRenderer capLabel = new StatusCellRenderer(this);
							CenteredCellRenderer capCell = new CenteredCellRenderer(this);
							capacityTable.getColumnModel().getColumn(1).setCellRenderer(capCell);
							capacityTable.getColumnModel().getColumn(2).setCellRenderer(capCell);
							capacityTable.getColumnModel().getColumn(3).setCellRenderer(capCell);
							capacityTable.getColumnModel().getColumn(4).setCellRenderer(capCell);
							capacityTable.getColumnModel().getColumn(5).setCellRenderer(capCell);
							capacityTable.getColumnModel().getColumn(6).setCellRenderer(capCell);
							capacityTable.getColumnModel().getColumn(7).setCellRenderer(capCell);
							capacityTable.getColumnModel().getColumn(8).setCellRenderer(capCell);
							capacityTable.getColumnModel().getColumn(0).setCellRenderer(capLabel);
							ValueCellRenderer capMode = new ValueCellRenderer(this);
							capacityTable.getColumnModel().getColumn(6).setCellRenderer(capMode);
							capacityTable.setFont(tableFont);
							capacityTable.setFont(capacityTable.getFont().deriveFont(Font.BOLD));
							capacityTable.getColumnModel().getColumn(0).setMaxWidth(140);
							capacityTable.getColumnModel().getColumn(0).setMinWidth(140);
							capacityTable.getColumnModel().getColumn(1).setMaxWidth(80);
							capacityTable.getColumnModel().getColumn(1).setMinWidth(80);
							capacityTable.getColumnModel().getColumn(2).setMinWidth(50);
							capacityTable.getColumnModel().getColumn(2).setMaxWidth(80);
							capacityTable.getColumnModel().getColumn(3).setMinWidth(80);
							capacityTable.getColumnModel().getColumn(3).setMaxWidth(80);
							capacityTable.getColumnModel().getColumn(4).setMinWidth(80);
							capacityTable.getColumnModel().getColumn(4).setMaxWidth(80);
							capacityTable.getColumnModel().getColumn(5).setMinWidth(80);
							capacityTable.getColumnModel().getColumn(5).setMaxWidth(80);
							capacityTable.getColumnModel().getColumn(6).setMinWidth(120);
							capacityTable.getColumnModel().getColumn(6).setMaxWidth(140);
							capacityTable.getColumnModel().getColumn(7).setMinWidth(80);
							capacityTable.getColumnModel().getColumn(7).setMaxWidth(80);
							capacityTable.getColumnModel().getColumn(8).setMinWidth(60);
							capacityTable.getColumnModel().getColumn(8).setMaxWidth(80);
							capacityTable.getTableHeader().setReorderingAllowed(false);
							break;
						case (byte) 0x76:
							final String[] capHdr2 = {"<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
									"<HTML><CENTER>Time</CENTER></HTML>",
									"<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
									"<HTML><CENTER>Step<BR>Delay</CENTER></HTML>",
									"<HTML><CENTER>Def. Approach<BR>/Def. Time</CENTER></HTML>",
									"<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
									"<HTML><CENTER>Control<BR>On</CENTER></HTML>",
									"<HTML><CENTER>Wanted<BR>%</CENTER></HTML>"
							};
							Object[][] capData2 = new Object[1][8];
							capacityTable.setModel(new ReadOnlyTableModel(this,capData2,capHdr2));
							StatusCellRenderer chrLabel = new StatusCellRenderer(this);
							capacityTable.getColumnModel().getColumn(0).setCellRenderer(chrLabel);
							CenteredCellRenderer chrCell = new CenteredCellRenderer(this);
							capacityTable.getColumnModel().getColumn(1).setCellRenderer(chrCell);
							capacityTable.getColumnModel().getColumn(2).setCellRenderer(chrCell);
							capacityTable.getColumnModel().getColumn(3).setCellRenderer(chrCell);
							capacityTable.getColumnModel().getColumn(4).setCellRenderer(chrCell);
							capacityTable.getColumnModel().getColumn(5).setCellRenderer(chrCell);
							capacityTable.getColumnModel().getColumn(6).setCellRenderer(chrCell);
							capacityTable.getColumnModel().getColumn(7).setCellRenderer(chrCell);
							capacityTable.setFont(capacityTable.getFont().deriveFont(Font.BOLD));
							capacityTable.getColumnModel().getColumn(0).setMaxWidth(140);
							capacityTable.getColumnModel().getColumn(0).setMinWidth(140);
							capacityTable.getColumnModel().getColumn(1).setMaxWidth(80);
							capacityTable.getColumnModel().getColumn(1).setMinWidth(80);
							capacityTable.getColumnModel().getColumn(2).setMinWidth(60);
							capacityTable.getColumnModel().getColumn(3).setMinWidth(60);
							capacityTable.getColumnModel().getColumn(4).setMinWidth(100);
							capacityTable.getColumnModel().getColumn(5).setMinWidth(60);
							capacityTable.getColumnModel().getColumn(6).setMinWidth(60);
							capacityTable.getColumnModel().getColumn(7).setMinWidth(60);
							capacityTable.getTableHeader().setReorderingAllowed(false);
							break;
						default:
							final String[] capHdr3= {"<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
									"<HTML><CENTER>Time</CENTER></HTML>",
									"<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
									"<HTML><CENTER>Step<BR>Delay</CENTER></HTML>",
									"<HTML><CENTER>Wanted<BR>FLA %</CENTER></HTML>",
									"<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
									"<HTML><CENTER>Control On</CENTER></HTML>",
									"<HTML><CENTER>Mode</CENTER></HTML>",
									"<HTML><CENTER>CTRL LIFT</CENTER></HTML>",
									"<HTML><CENTER>Ref Type</CENTER></HTML>"
							};
							Object[][] capData3 = new Object[1][9];
							final String[] capHdr4 = {"<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>","<HTML><CENTER>Time</CENTER></HTML>",
									"<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>","<HTML><CENTER>Step<BR>Delay</CENTER></HTML>","<HTML><CENTER>Wanted %<BR>Vanes/Speed</CENTER></HTML>",
									"<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>","<HTML><CENTER>Control On</CENTER></HTML>","<HTML><CENTER>Mode</CENTER></HTML>",
									"<HTML><CENTER>CTRL LIFT</CENTER></HTML>", "<HTML><CENTER>Ref Type</CENTER></HTML>"
							};
							// A value of 0xFF in slot37 or slot57 of the first entry stands for
							// "absent". Vane/speed headers win over vane-only headers, and FLA
							// headers are the fallback. Whichever model is chosen, the table has
							// 10 columns, so the renderer indexes below stay valid. entries[0]
							// must be filled before this runs, otherwise it throws
							// NullPointerException.
							if (entries[0].slot37 != 0xFF) {
								//Create Table with proper Vane Speed headers
								capacityTable.setModel(new ReadOnlyTableModel(this,capData3,capHdr4));
							} else if(entries[0].slot57 != 0xFF){
								//Create Table with proper Vane headers
								final String[] capHdr5 = {"<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>","<HTML><CENTER>Time</CENTER></HTML>",
										"<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>","<HTML><CENTER>Step<BR>Delay</CENTER></HTML>","<HTML><CENTER>Wanted <BR>Vane %</CENTER></HTML>",
										"<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>","<HTML><CENTER>Control On</CENTER></HTML>","<HTML><CENTER>Mode</CENTER></HTML>",
										"<HTML><CENTER>CTRL LIFT</CENTER></HTML>", "<HTML><CENTER>Ref Type</CENTER></HTML>"
								};
								capacityTable.setModel(new ReadOnlyTableModel(this,capData3,capHdr5));
							} else {
								//Create Table with normal FlA headers
								capacityTable.setModel(new ReadOnlyTableModel(this,capData3,capHdr3));
							}


							StatusCellRenderer capLabel1 = new StatusCellRenderer(this);
							CenteredCellRenderer capCell1 = new CenteredCellRenderer(this);
							capacityTable.getColumnModel().getColumn(1).setCellRenderer(capCell1);
							capacityTable.getColumnModel().getColumn(2).setCellRenderer(capCell1);
							capacityTable.getColumnModel().getColumn(3).setCellRenderer(capCell1);
							capacityTable.getColumnModel().getColumn(4).setCellRenderer(capCell1);
							capacityTable.getColumnModel().getColumn(5).setCellRenderer(capCell1);
							capacityTable.getColumnModel().getColumn(6).setCellRenderer(capCell1);
							capacityTable.getColumnModel().getColumn(7).setCellRenderer(capCell1);
							capacityTable.getColumnModel().getColumn(8).setCellRenderer(capCell1);
							capacityTable.getColumnModel().getColumn(9).setCellRenderer(capCell1);
							capacityTable.getColumnModel().getColumn(0).setCellRenderer(capLabel1);
							ValueCellRendererB capMode1 = new ValueCellRendererB(this);
							capacityTable.getColumnModel().getColumn(6).setCellRenderer(capMode1);
							capacityTable.setFont(tableFont);
							capacityTable.setFont(capacityTable.getFont().deriveFont(Font.BOLD));
							capacityTable.getColumnModel().getColumn(0).setMaxWidth(120);
							capacityTable.getColumnModel().getColumn(0).setMinWidth(120);
							capacityTable.getColumnModel().getColumn(1).setMaxWidth(70);
							capacityTable.getColumnModel().getColumn(1).setMinWidth(70);
							capacityTable.getColumnModel().getColumn(2).setMinWidth(60);
							capacityTable.getColumnModel().getColumn(3).setMinWidth(55);
							capacityTable.getColumnModel().getColumn(4).setMinWidth(70);
							capacityTable.getColumnModel().getColumn(5).setMinWidth(60);
							capacityTable.getColumnModel().getColumn(6).setMinWidth(120);
							capacityTable.getColumnModel().getColumn(7).setMinWidth(60);
							capacityTable.getColumnModel().getColumn(8).setMinWidth(60);
							capacityTable.getColumnModel().getColumn(9).setMinWidth(60);
							capacityTable.getTableHeader().setReorderingAllowed(false);
							break;
					}
					// screenId is a byte. 0x6A and 0x7D compare equal without a cast, but 0x95
					// needs (byte) to match its negative value.
					if (deviceSettings.flagI == 0x6A || deviceSettings.flagI == 0x7D || deviceSettings.flagI == (byte)0x95) {
						// One row per setup entry. An entryCount of zero gives an empty table, but
						// the columns below still exist because they come from the headers.
						Object[][] dataArr = new Object[getSetupCache().entryCount][];
						compressorTable.setModel(new ReadOnlyTableModel(this, dataArr, new String[]{
								"State",
								"Time",
								"PSI Diff",
								"FLA %",
								"Steps",
								"Lead?"
						}));
						BoldStatusRenderer psiLabel = new BoldStatusRenderer(this);
						CenteredCellRenderer psiCell = new CenteredCellRenderer(this);
						compressorTable.getColumnModel().getColumn(1).setCellRenderer(psiCell);
						compressorTable.getColumnModel().getColumn(2).setCellRenderer(psiCell);
						compressorTable.getColumnModel().getColumn(3).setCellRenderer(psiCell);
						compressorTable.getColumnModel().getColumn(4).setCellRenderer(psiCell);
						compressorTable.getColumnModel().getColumn(5).setCellRenderer(psiCell);
						compressorTable.getColumnModel().getColumn(0).setCellRenderer(psiLabel);
						compressorTable.setFont(tableFont);
						compressorTable.setFont(compressorTable.getFont().deriveFont(Font.BOLD));
						compressorTable.getColumnModel().getColumn(0).setMaxWidth(140);
						compressorTable.getColumnModel().getColumn(0).setMinWidth(140);
						compressorTable.getColumnModel().getColumn(1).setMaxWidth(80);
						compressorTable.getColumnModel().getColumn(1).setMinWidth(80);
						compressorTable.getColumnModel().getColumn(2).setMaxWidth(80);
						compressorTable.getColumnModel().getColumn(2).setMinWidth(50);
						compressorTable.getColumnModel().getColumn(3).setMaxWidth(80);
						compressorTable.getColumnModel().getColumn(3).setMinWidth(50);
						compressorTable.getColumnModel().getColumn(4).setMaxWidth(80);
						compressorTable.getColumnModel().getColumn(4).setMinWidth(50);
						compressorTable.getColumnModel().getColumn(5).setMaxWidth(80);
						compressorTable.getTableHeader().setReorderingAllowed(false);

					} else if (deviceSettings.flagI == 0x78) {
						// Uses Reheat  Settings
						//Creates new data array
						Object[][] dataArr = new Object[getSetupCache().entryCount][];
						//Sets the headers for the columns
						final String[] capHdr = {"<HTML><CENTER><BR>State</CENTER></HTML>",
								"Time",
								"PSI Diff",
								"FLA %",
								"Steps",
								"Lead?",
								"<HTML><CENTER>Reheat<BR> Delay</CENTER></HTML>",
								"<HTML><CENTER>Reheat <BR>Wanted Steps</CENTER></HTML>",
								"<HTML><CENTER>Reheat Actual<BR>Steps On</CENTER></HTML>",
								"<HTML><CENTER>Reheat<BR>Wanted %</CENTER></HTML>"};

						//Sets Table Model
						compressorTable.setModel(new ReadOnlyTableModel(this, dataArr, capHdr));
						//Create Reheat label renderer
						FontStyleRenderer heatLabel = new FontStyleRenderer(this);
						//Create Reheat cell renderer
						CenteredCellRenderer heatCell = new CenteredCellRenderer(this);
						//Set each cell renderer
						compressorTable.getColumnModel().getColumn(1).setCellRenderer(heatCell);
						compressorTable.getColumnModel().getColumn(2).setCellRenderer(heatCell);
						compressorTable.getColumnModel().getColumn(3).setCellRenderer(heatCell);
						compressorTable.getColumnModel().getColumn(4).setCellRenderer(heatCell);
						compressorTable.getColumnModel().getColumn(5).setCellRenderer(heatCell);
						compressorTable.getColumnModel().getColumn(6).setCellRenderer(heatCell);
						compressorTable.getColumnModel().getColumn(7).setCellRenderer(heatCell);
						compressorTable.getColumnModel().getColumn(8).setCellRenderer(heatCell);
						compressorTable.getColumnModel().getColumn(9).setCellRenderer(heatCell);
						//Set Label renderer
						compressorTable.getColumnModel().getColumn(0).setCellRenderer(heatLabel);
						//Setting the Font for the Table
						compressorTable.setFont(tableFont);
						compressorTable.setFont(compressorTable.getFont().deriveFont(Font.BOLD));
						//Setting widths of each column
						compressorTable.getColumnModel().getColumn(0).setMaxWidth(140);
						compressorTable.getColumnModel().getColumn(0).setMinWidth(140);
						compressorTable.getColumnModel().getColumn(1).setMaxWidth(80);
						compressorTable.getColumnModel().getColumn(1).setMinWidth(80);
						compressorTable.getColumnModel().getColumn(2).setMaxWidth(80);
						compressorTable.getColumnModel().getColumn(2).setMinWidth(50);
						compressorTable.getColumnModel().getColumn(3).setMaxWidth(80);
						compressorTable.getColumnModel().getColumn(3).setMinWidth(50);
						compressorTable.getColumnModel().getColumn(4).setMaxWidth(80);
						compressorTable.getColumnModel().getColumn(4).setMinWidth(50);
						compressorTable.getColumnModel().getColumn(5).setMaxWidth(80);
						compressorTable.getColumnModel().getColumn(5).setMinWidth(50);
						compressorTable.getColumnModel().getColumn(6).setMaxWidth(80);
						compressorTable.getColumnModel().getColumn(6).setMinWidth(50);
						compressorTable.getColumnModel().getColumn(7).setMaxWidth(80);
						compressorTable.getColumnModel().getColumn(7).setMinWidth(50);
						compressorTable.getColumnModel().getColumn(8).setMaxWidth(80);
						compressorTable.getColumnModel().getColumn(8).setMinWidth(50);
						compressorTable.getColumnModel().getColumn(9).setMaxWidth(80);
						compressorTable.getColumnModel().getColumn(9).setMinWidth(50);

						compressorTable.getTableHeader().setReorderingAllowed(false);
					} else if (deviceSettings.flagI == 0x76){
						//Creates new Data Array
						Object[][] dataArr = new Object[cacheB.count][];
						//Sets the headers
						final String[] capHdr = {"<HTML><CENTER><BR>State</CENTER></HTML>",
								"<HTML><CENTER>Time</CENTER></HTML>",
								"<HTML><CENTER>PSI<BR>Diff</CENTER></HTML>",
								"<HTML><CENTER>Sat.<BR>Evap.</CENTER></HTML>",
								"<HTML><CENTER>Evap. Approach<BR>/Time</CENTER></HTML>",
								"<HTML><CENTER>Evap.<BR>Superheat</CENTER></HTML>",
								"<HTML><CENTER><BR>FLA %</CENTER></HTML>",
								"<HTML><CENTER>Forced Defrost<BR>Delay(145)</CENTER></HTML>",
								"<HTML><CENTER>Lead?<HTML><CENTER>"
						};
						//Sets the Table Model
						compressorTable.setModel(new ReadOnlyTableModel(this,dataArr,capHdr));
						//Sets label renderer
						FontStyleRenderer heatLabel = new FontStyleRenderer(this);
						compressorTable.getColumnModel().getColumn(0).setCellRenderer(heatLabel);
						//Sets cell renderer
						CenteredCellRenderer heatCell = new CenteredCellRenderer(this);
						compressorTable.getColumnModel().getColumn(1).setCellRenderer(heatCell);
						compressorTable.getColumnModel().getColumn(2).setCellRenderer(heatCell);
						compressorTable.getColumnModel().getColumn(3).setCellRenderer(heatCell);
						compressorTable.getColumnModel().getColumn(4).setCellRenderer(heatCell);
						compressorTable.getColumnModel().getColumn(5).setCellRenderer(heatCell);
						compressorTable.getColumnModel().getColumn(6).setCellRenderer(heatCell);
						compressorTable.getColumnModel().getColumn(7).setCellRenderer(heatCell);
						compressorTable.getColumnModel().getColumn(8).setCellRenderer(heatCell);
						//Sets font
						compressorTable.setFont(compressorTable.getFont().deriveFont(Font.BOLD));
						//Sets the widths for each column
						compressorTable.getColumnModel().getColumn(0).setMaxWidth(140);
						compressorTable.getColumnModel().getColumn(0).setMinWidth(140);
						compressorTable.getColumnModel().getColumn(1).setMaxWidth(80);
						compressorTable.getColumnModel().getColumn(1).setMinWidth(80);
						compressorTable.getColumnModel().getColumn(2).setMinWidth(60);
						compressorTable.getColumnModel().getColumn(3).setMinWidth(60);
						compressorTable.getColumnModel().getColumn(4).setMinWidth(100);
						compressorTable.getColumnModel().getColumn(5).setMinWidth(60);
						compressorTable.getColumnModel().getColumn(6).setMinWidth(60);
						compressorTable.getColumnModel().getColumn(7).setMinWidth(60);
						compressorTable.getColumnModel().getColumn(8).setMinWidth(60);
						// The preferred widths here are set after the min and max widths. Swing
						// clamps them into those bounds, so column 0 still ends up 140.
						compressorTable.getColumnModel().getColumn(0).setPreferredWidth(40);
						compressorTable.getColumnModel().getColumn(1).setPreferredWidth(120);

						compressorTable.getTableHeader().setReorderingAllowed(false);
					} else {
						//Uses Staging Settings
						//Creates Data Array
						Object[][] dataArr = new Object[getSetupCache().entryCount][];
						// This follows the same 0xFF-means-absent order as the capacity table:
						// vane/speed first, then vane, then FLA. All three variants have 11
						// columns, which matches the renderer indexes 1 through 10.
						if(getEntryU(0).slot37 != 0xFF) {
							//Creates table model
							compressorTable.setModel(new ReadOnlyTableModel(this, dataArr, new String[]{
									"State",
									"Time",
									"Oil Diff",
									"Vanes/Speed %",
									"Steps",
									"Lead?",
									"Staging",
									"Lift Temp",
									"Amp ROCs",
									"Lift ROCs",
									"Amp/Lift Surges"
							}));

						} else if(entries[0].slot57 != 0xFF){
							//Creates Vane Table
							compressorTable.setModel(new ReadOnlyTableModel(this, dataArr, new String[]{
									"State",
									"Time",
									"Oil Diff",
									"Vane %",
									"Steps",
									"Lead?",
									"Staging",
									"Lift Temp",
									"Amp ROCs",
									"Lift ROCs",
									"Amp/Lift Surges"
							}));
						} else {
							//Creates FLA Table
							compressorTable.setModel(new ReadOnlyTableModel(this, dataArr, new String[]{
									"State",
									"Time",
									"Oil Diff",
									"FLA %",
									"Steps",
									"Lead?",
									"Staging",
									"Lift Temp",
									"Amp ROCs",
									"Lift ROCs",
									"Amp/Lift Surges"
							}));
						}

						//Create Label Renderer
						FontStyleRenderer stagingLabel = new FontStyleRenderer(this);
						//Create Cell Renderer
						CenteredCellRenderer stagingCell = new CenteredCellRenderer(this);
						//Setting the cellRenderer
						compressorTable.getColumnModel().getColumn(1).setCellRenderer(stagingCell);
						compressorTable.getColumnModel().getColumn(2).setCellRenderer(stagingCell);
						compressorTable.getColumnModel().getColumn(3).setCellRenderer(stagingCell);
						compressorTable.getColumnModel().getColumn(4).setCellRenderer(stagingCell);
						compressorTable.getColumnModel().getColumn(5).setCellRenderer(stagingCell);
						compressorTable.getColumnModel().getColumn(6).setCellRenderer(stagingCell);
						compressorTable.getColumnModel().getColumn(7).setCellRenderer(stagingCell);
						compressorTable.getColumnModel().getColumn(8).setCellRenderer(stagingCell);
						compressorTable.getColumnModel().getColumn(9).setCellRenderer(stagingCell);
						compressorTable.getColumnModel().getColumn(10).setCellRenderer(stagingCell);
						//Setting the LabelRenderer
						compressorTable.getColumnModel().getColumn(0).setCellRenderer(stagingLabel);
						//Setting the Font for the Table
						compressorTable.setFont(tableFont);
						compressorTable.setFont(compressorTable.getFont().deriveFont(Font.BOLD));
						//Setting widths of each column
						compressorTable.getColumnModel().getColumn(0).setMaxWidth(140);
						compressorTable.getColumnModel().getColumn(0).setMinWidth(140);
						compressorTable.getColumnModel().getColumn(1).setMaxWidth(80);
						compressorTable.getColumnModel().getColumn(1).setMinWidth(80);
						compressorTable.getColumnModel().getColumn(2).setMaxWidth(300);
						compressorTable.getColumnModel().getColumn(2).setMinWidth(50);
						compressorTable.getColumnModel().getColumn(3).setMaxWidth(300);
						compressorTable.getColumnModel().getColumn(3).setMinWidth(50);
						compressorTable.getColumnModel().getColumn(4).setMaxWidth(50);
						compressorTable.getColumnModel().getColumn(4).setMinWidth(30);
						compressorTable.getColumnModel().getColumn(5).setMaxWidth(50);
						compressorTable.getColumnModel().getColumn(5).setMinWidth(30);
						compressorTable.getColumnModel().getColumn(6).setMaxWidth(70);
						compressorTable.getColumnModel().getColumn(6).setMinWidth(50);
						compressorTable.getColumnModel().getColumn(7).setMaxWidth(300);
						compressorTable.getColumnModel().getColumn(7).setMinWidth(80);
						compressorTable.getColumnModel().getColumn(8).setMaxWidth(300);
						compressorTable.getColumnModel().getColumn(8).setMinWidth(80);
						compressorTable.getColumnModel().getColumn(9).setMaxWidth(300);
						compressorTable.getColumnModel().getColumn(9).setMinWidth(80);
						compressorTable.getColumnModel().getColumn(10).setMaxWidth(300);
						compressorTable.getColumnModel().getColumn(10).setMinWidth(80);
						compressorTable.getTableHeader().setReorderingAllowed(false);
					}

					// Runs after both the capacity and compressor models are in place.
					buildTableModel();

					// The valve grid is built only when an alarm or a warning is present. The same
					// condition decides later whether the grid goes into splitPane3.
					if (hasAlarm() || hasWarning()) {
						exvGrid.getTableHeader().setReorderingAllowed(false);
						int valveRows = 0;
						boolean levelControl = false;
						// One row per entry with a valve, plus one for a valve shared with another entry
						for (int index = 0; index < getSetupCache().entryCount; index++) {
							// An entry counts as a valve row only when slot1 is positive. It adds
							// a second row when slot52 points at a different entry, where 255
							// means none.
							if (getEntryU(index).slot1 > 0) {
								valveRows = valveRows + 1;
								if ((getEntryU(index).slot52 != index) && (getEntryU(index).slot52 != 255)) {
									valveRows = valveRows + 1;
								}
							}
							// If any entry has bit 0x20 set in slot18, the whole grid switches to
							// the level-control layout.
							if ((getEntryU(index).slot18 & 32) == 32) {
								levelControl = true;
							}
						}
						if (levelControl) {
							exvGrid.setModel(new ReadOnlyTableModel(this,new Object[valveRows][], new String[]{
									"<HTML><CENTER>Valve<BR> State</CENTER></HTML>",
									"Time",
									"Valve %",
									"<HTML><CENTER>Control On<BR> Level %</CENTER></HTML>",
									"ADJ Delay",
									"Level ROC",
									"Level Target"
							}));
						} else if (hasWarning() && !hasAlarm()) {
							// Warning only, with no alarm, gives the two-column LLS layout. This
							// is why the width rules for columns 2 to 5 are applied only in the
							// else branch.
							exvGrid.setModel(new ReadOnlyTableModel(this,new Object[valveRows][], new String[]{
									"LLS State",
									"Time"
							}));
						} else {
							// Bit 0x04 of the first entry's slot36 chooses discharge superheat
							// over suction superheat.
							if ((getEntryU(0).slot36 & 4) == 4) {
								exvGrid.setModel(new ReadOnlyTableModel(this,new Object[valveRows][], new String[]{
										"<HTML><CENTER>Valve<BR> State</CENTER></HTML>",
										"Time",
										"Valve %",
										"<HTML><CENTER>Control On<BR>Disc. Supht</CENTER></HTML>",
										"<HTML><CENTER>SuperHeat<BR> ROC</CENTER></HTML>",
										"ADJ Delay"
								}));
							} else {
								exvGrid.setModel(new ReadOnlyTableModel(this,new Object[valveRows][], new String[]{
										"<HTML><CENTER>Valve<BR> State</CENTER></HTML>",
										"Time",
										"Valve %",
										"<HTML><CENTER>Control On<BR>Suct. Supht</CENTER></HTML>",
										"<HTML><CENTER>SuperHeat<BR> ROC</CENTER></HTML>",
										"ADJ Delay"
								}));
							}
							// These columns exist only in the 6-column superheat models. The level
							// model has 7 columns, but these limits are not applied to it.
							exvGrid.getColumnModel().getColumn(2).setMaxWidth(80);
							exvGrid.getColumnModel().getColumn(2).setMinWidth(50);
							exvGrid.getColumnModel().getColumn(3).setMaxWidth(80);
							exvGrid.getColumnModel().getColumn(3).setMinWidth(50);
							exvGrid.getColumnModel().getColumn(4).setMaxWidth(80);
							exvGrid.getColumnModel().getColumn(4).setMinWidth(50);
							exvGrid.getColumnModel().getColumn(5).setMinWidth(60);
							exvGrid.getColumnModel().getColumn(5).setMaxWidth(80);
						}
						exvGrid.setFont(tableFont);
						exvGrid.setFont(exvGrid.getFont().deriveFont(Font.BOLD));
						// Columns 0 and 1 exist in every valve model, including the 2-column LLS
						// one, so it is always valid to size them here.
						exvGrid.getColumnModel().getColumn(0).setMaxWidth(140);
						exvGrid.getColumnModel().getColumn(0).setMinWidth(140);
						exvGrid.getColumnModel().getColumn(1).setMaxWidth(80);
						exvGrid.getColumnModel().getColumn(1).setMinWidth(80);
						exvGrid.getTableHeader().setReorderingAllowed(false);
						exvGrid.getColumnModel().getColumn(1).setPreferredWidth(80);
					}

                    // id3 is the byte read at entry. 0x7D is below 128, so it compares equal
                    // without a cast.
                    if (id3 == 0x7D) {
                        initPaoTable();
                    }


					if ((id3 == 0x77 || id3 == 0x6A )) {
						// The extra chiller table is built only for layout modes 1 to 3. The same
						// test decides below whether auxStageState is placed at the top.
						if(getSetupCache().layoutMode == 1 || getSetupCache().layoutMode == 2 || getSetupCache().layoutMode == 3) {
							setupChillerTable();
						}
					}
					// The oil recovery table is set up only for counts from 1 to 79. Below, a
					// count under 80 also adds the fan pane, even when the count is zero.
					if (getSetupCache().extraCount < 80 && getSetupCache().extraCount > 0) {
						setupOilRecoveryTable();
					}
                    // All panes are created for every screen id, even those that are not placed
                    // below.
                    auxStageState.setPreferredScrollableViewportSize(new Dimension(850, 150));
                    final JScrollPane preIsolatedScrollPane = new JScrollPane(auxStageState);
                    paoTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
                    final JScrollPane paoScrollPane = new JScrollPane(paoTable);
					fanState.setPreferredScrollableViewportSize(new Dimension(250, 150));
					JScrollPane fanScrollPane = new JScrollPane(fanState);

					// CAPACITY TABLE
					capacityTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
					if (id3 == 0x77) {
						compressorTable.setPreferredScrollableViewportSize(new Dimension(850, 150));
					} else {
						compressorTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
					}
					superheatTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
					exvGrid.setPreferredScrollableViewportSize(new Dimension(650, 150));
					final JScrollPane capacityScrollPane = new JScrollPane(capacityTable);
					final JScrollPane compressorScrollPane = new JScrollPane(compressorTable);
					final JSplitPane splitPane2 = new JSplitPane(JSplitPane.VERTICAL_SPLIT, capacityScrollPane, compressorScrollPane);
					final JScrollPane exvScrollPane = new JScrollPane(exvGrid);
					final JScrollPane superheatScrollPane = new JScrollPane(superheatTable);
					// With no alarm or warning, the valve grid is left out, so the top of the
					// split is null and only the superheat table shows.
					final JSplitPane splitPane3 = (!hasAlarm() && !hasWarning()) ? new JSplitPane(JSplitPane.VERTICAL_SPLIT, null, superheatScrollPane) : new JSplitPane(JSplitPane.VERTICAL_SPLIT, exvScrollPane, superheatScrollPane);
					final JSplitPane splitPane23 = new JSplitPane(JSplitPane.VERTICAL_SPLIT, splitPane2, splitPane3);
					splitPane2.setDividerSize(0);
					splitPane3.setDividerSize(0);
					splitPane23.setDividerSize(0);
					// Each divider is set to the table's preferred height plus its header height
					// plus a small pad, which fits the pane to its content. The pads of 4, 5 and 6
					// differ per pane.
					final int divLoc1 = (int) (capacityTable.getPreferredSize().getHeight() + 4 + capacityTable.getTableHeader().getPreferredSize().getHeight());
					splitPane2.setDividerLocation(divLoc1);
					// divLoc2 builds on divLoc1, so the outer split places its divider under both
					// the capacity and the compressor tables.
					final int divLoc2 = divLoc1 + (int) (compressorTable.getPreferredSize().getHeight() + 5 + compressorTable.getTableHeader().getPreferredSize().getHeight());
					splitPane23.setDividerLocation(divLoc2);
					// divLoc3 stays at 1 when the valve grid is absent, so only the superheat
					// height goes into divLoc4.
					int divLoc3 = 1;
					if (hasAlarm() || hasWarning()) {
						divLoc3 = (int) (exvGrid.getPreferredSize().getHeight() + 4 + exvGrid.getTableHeader().getPreferredSize().getHeight());
						splitPane3.setDividerLocation(divLoc3);
					}
					final int divLoc4 = divLoc3 + (int) (superheatTable.getPreferredSize().getHeight() + 6 + superheatTable.getTableHeader().getPreferredSize().getHeight());
					// The preferred height adds divLoc2 and divLoc4. Since divLoc2 already
					// includes the top two tables, the result is more than the content height and
					// leaves extra room for scrolling.
					splitPane23.setPreferredSize(new Dimension(850, divLoc2 + divLoc4));
					final JSplitPane splitPane1;
					JScrollPane scrollPane;
					// Only one extra pane goes on top: the PAO table for 0x7D, the aux stage table
					// for 0x77 or 0x6A in layout modes 1 to 3, and otherwise the fan table
					// underneath when extraCount is under 80.
					if (id3 == 0x7D) {
						splitPane1 = new JSplitPane(JSplitPane.VERTICAL_SPLIT, paoScrollPane, splitPane23);
						scrollPane = new JScrollPane(splitPane1);
						// The divider location is set after the scroll pane is wrapped around it,
						// and it is computed from the table's preferred size rather than the
						// layout.
						splitPane1.setDividerLocation((int) (paoTable.getPreferredSize().getHeight() + 4 + paoTable.getTableHeader().getPreferredSize().getHeight()));
						splitPane1.setDividerSize(0);
					} else if ((deviceSettings.flagI == 0x77 ||
							deviceSettings.flagI == 0x6A)
							&& (getSetupCache().layoutMode ==1 || getSetupCache().layoutMode == 2 || getSetupCache().layoutMode == 3)) {
						splitPane1 = new JSplitPane(JSplitPane.VERTICAL_SPLIT,preIsolatedScrollPane, splitPane23);
						scrollPane = new JScrollPane(splitPane1);
						splitPane1.setDividerLocation((int)(auxStageState.getPreferredSize().getHeight() + 4 + auxStageState.getTableHeader().getPreferredSize().getHeight()));
						splitPane1.setDividerSize(0);
					} else {
						if(getSetupCache().extraCount < 80) {
							splitPane1 = new JSplitPane(JSplitPane.VERTICAL_SPLIT, splitPane23, fanScrollPane);
							scrollPane = new JScrollPane(splitPane1);
							splitPane1.setDividerSize(0);
						} else {
							scrollPane = new JScrollPane(splitPane23);
						}
					}
					scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
					scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
					scrollPane.getVerticalScrollBar().setUnitIncrement(5);
					scrollPane.getHorizontalScrollBar().setUnitIncrement(5);
					return scrollPane;
				}
					case 0x6D : {
						// Each group takes three rows plus one row per member, with one extra row
						// in front. For example, groups of sizes 2 and 4 give 1 + 6 + 6 = 13 rows.
						// colorForRow relies on this same layout, so the two must change together.
						final int rows = 1 + 3 * alarmState.headerA;
						int list = 0;
						for (int u=0;u<alarmState.headerA;u++){list+=alarmState.entries[u].size();
						}
						final Object[][] objList = new Object[rows+list][6];
						changeTable.setModel(new ReadOnlyTableModel(this,objList, new String[]{
								"<HTML><CENTER><BR>.</CENTER></HTML>",
								"<HTML><CENTER>State</CENTER></HTML>",
								"<HTML><CENTER>Time</CENTER></HTML>",
								"<HTML><CENTER>Delay</CENTER></HTML>",
								"<HTML><CENTER>Wanted<BR>/Actual</CENTER></HTML>",
								"<HTML><CENTER>Change</CENTER></HTML>"
						}));
						final ColumnStripeRenderer changeRenderer = new ColumnStripeRenderer(this);
						changeTable.setPreferredScrollableViewportSize(new Dimension(650, 100));
                        // Auto-resize is turned off so the preferred widths below hold, and the
                        // horizontal scroll bar takes up any overflow.
                        changeTable.setAutoResizeMode (JTable.AUTO_RESIZE_OFF);
                        changeTable.getColumnModel().getColumn(0).setPreferredWidth(120);
                        changeTable.getColumnModel().getColumn(1).setPreferredWidth(160);
                        changeTable.getColumnModel().getColumn(2).setPreferredWidth(70);
                        changeTable.getColumnModel().getColumn(3).setPreferredWidth(40);
                        changeTable.getColumnModel().getColumn(4).setPreferredWidth(71);
                        changeTable.getColumnModel().getColumn(5).setPreferredWidth(80);
						// Only the first three columns use the change renderer. Columns 3 to 5
						// keep the default renderer.
						changeTable.getColumnModel().getColumn(0).setCellRenderer(changeRenderer);
						changeTable.getColumnModel().getColumn(1).setCellRenderer(changeRenderer);
						changeTable.getColumnModel().getColumn(2).setCellRenderer(changeRenderer);
						changeTable.setFont(tableFont);
						// The bold font is taken from capacityTable's font, not from changeTable's
						// own font.
						changeTable.setFont(capacityTable.getFont().deriveFont(Font.BOLD));
						changeTable.getTableHeader().setReorderingAllowed(false);
						final JScrollPane scrollPane;
						return scrollPane = new JScrollPane(changeTable);
					}
					// Any screen id not listed here gets no view and returns null, so callers must
					// handle null.
					default:
						return null;
				// Here the superheat table is on top, then capacity, then compressor. This order
				// differs from the main layout.
				case (byte) 0x7A:
					setupCapacityTable();
					setupCompressorTable();
					setupUnitTable();
					capacityTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
					compressorTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
					superheatTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
					final JScrollPane superheatScrollPane3 = new JScrollPane(superheatTable);
					final JScrollPane capacityScrollPane4 = new JScrollPane(capacityTable);
					final JSplitPane splitPane23A = new JSplitPane(JSplitPane.VERTICAL_SPLIT, superheatScrollPane3, capacityScrollPane4);
					final JScrollPane compressorScrollPane5 = new JScrollPane(compressorTable);
					final JSplitPane splitPaneA25 = new JSplitPane(JSplitPane.VERTICAL_SPLIT, splitPane23A, compressorScrollPane5);
					splitPane23A.setDividerSize(0);
					splitPaneA25.setDividerSize(0);
					final int divLoc1a = (int) (superheatTable.getPreferredSize().getHeight() + 4 + superheatTable.getTableHeader().getPreferredSize().getHeight());
					splitPane23A.setDividerLocation(divLoc1a);
					final int divLoc2a = divLoc1a + (int) (capacityTable.getPreferredSize().getHeight() + 5 + capacityTable.getTableHeader().getPreferredSize().getHeight());
					splitPaneA25.setDividerLocation(divLoc2a);
					final JScrollPane scrollPane5 = new JScrollPane(splitPaneA25);
					scrollPane5.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
					scrollPane5.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
					scrollPane5.getVerticalScrollBar().setUnitIncrement(5);
					return scrollPane5;
			}
		}
	}
	public final Color colorForRow(final int i) {
			// Returns the color for the header row of each alarm group in the change table, and
			// WHITE for every other row. Group g's header sits at row 1 + 3*g plus the sizes of
			// all earlier groups. For example, with groups[0].size = 5, the second header is row 4
			// + 5 = 9. This layout matches the change table, which has 1 + 3*groupCount rows plus
			// all group sizes. The chain reads groups[0] through groups[6] with no groupCount
			// check, so every row index that reaches a later test needs that many groups in the
			// array.
			if (i == 1){return Color.CYAN;} else if (i == 4 + alarmState.entries[0].size()){ return Color.GREEN ;} else if (i == 7 + alarmState.entries[0].size() + alarmState.entries[1].size()){return Color.ORANGE;} else if (i == 10 + alarmState.entries[0].size() + alarmState.entries[1].size() + alarmState.entries[2].size()){return Color.PINK;} else if (i == 13 + alarmState.entries[0].size() + alarmState.entries[1].size() + alarmState.entries[2].size() + alarmState.entries[3].size()){return Color.getHSBColor(0.5f,0.65f,0.68f);} else if (i == 16 + alarmState.entries[0].size() + alarmState.entries[1].size() + alarmState.entries[2].size() + alarmState.entries[3].size() + alarmState.entries[4].size()) {return Color.YELLOW ;} else if (i == 19 + alarmState.entries[0].size() + alarmState.entries[1].size() + alarmState.entries[2].size() + alarmState.entries[3].size() + alarmState.entries[4].size() + alarmState.entries[5].size()) {return Color.getHSBColor(0.45F, 0.84F, 0.85F);} else if (i == 22 + alarmState.entries[0].size() + alarmState.entries[1].size() + alarmState.entries[2].size() + alarmState.entries[3].size() + alarmState.entries[4].size() + alarmState.entries[5].size() + alarmState.entries[6].size()) {return Color.DARK_GRAY;} else {return Color.WHITE;}
		}

    /**
     * Chooses the tables to refresh by deviceSettings.screenId. Every cell write goes through
     * setValueLater, so this method can run off the event thread. The data argument is not read
     * here; values come from the cached records.
     */
    @Override
    public final void applyScrollPacket(JScrollPane scrollPane, byte[] data) {
        // Every access below goes through this local alias rather than through this directly.
        AlarmTablePanel self = this;
        // Screens -107, 106, 118, 119, 120 and 125 share the capacity, superheat, EXV, PAO,
        // orifice and oil recovery tables. 109 fills only the loop table, and 122 fills only the
        // capacity and superheat tables. Any other id shows a popup and changes nothing.
        switch (deviceSettings.flagI) {
            case -107:
            case 106:
            case 118:
            case 119:
            case 120:
            case 125:
            {
                // Within the shared group, 118 has its own capacity layout. 119 falls to the
                // default branch, which reads chillerConfigRam instead of the setpoint cache.
                switch (self.deviceSettings.flagI) {
                    case -107:
                    case 106:
                    case 120:
                    case 125:
                    {
                        // A state code outside the text table throws
                        // ArrayIndexOutOfBoundsException. The cell then shows UNKNOWN and the
                        // popup appears once per key, because isDuplicate suppresses repeats.
                        try {
                            // Screen 120 takes its state names from StatusText; the other screens
                            // in this case use StatusStrings.
                            if (self.deviceSettings.flagI == 120) {
                                self.capacityTable.setValueLater(StatusText.UnitStatusNames[self.getSetpointCache().unitAddress], 0, 0);
                            } else {
                                self.capacityTable.setValueLater(StatusStrings.unitPowerStateTexts[self.getSetpointCache().unitAddress], 0, 0);
                            }
                        } catch (Exception e) {
                            self.capacityTable.setValueLater("UNKNOWN", 0, 0);
                            if (!self.errorLog.isDuplicate("CapControlTable0")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "CapControlTable0-Chiller STATE", 0);
                            }
                        }
                        // In state 0 the displayed time counts down: the value at points2[22]
                        // minus the elapsed offset. For example, 300 - 120 shows 180. In any other
                        // state the offset is shown as it is.
                        int time;
                        if (self.getSetpointCache().unitAddress == 0) {
                            time = self.readings[22].low - self.getSetpointCache().serialNumber;
                        } else {
                            time = self.getSetpointCache().serialNumber;
                        }
                        self.capacityTable.setValueLater(formatTime(time), 0, 1);
                        self.capacityTable.setValueLater(String.format("%d/%d", new Object[]{Byte.valueOf(self.getSetpointCache().unitType), Byte.valueOf(self.getSetpointCache().modeA)}), 0, 2);
                        // Column 3 is the value at points2[25] minus rawOffset. The result can be
                        // negative if rawOffset is the larger of the two.
                        self.capacityTable.setValueLater(String.valueOf(self.readings[25].low - self.getSetpointCache().firmwareVersion), 0, 3);
                        // stays 1 only while no unit entry lies within 0..20
                        int value = 1;
                        for (int i = 0; i < self.getSetupCache().unitCount; i++) {
                            if (self.getEntryU(i).slot37 <= 20 && self.getEntryU(i).slot37 >= 0 && value != 0) {
                                value = 0;
                            }
                        }
                        // For system types 1, 2, 4, 24 and 12, the reading shows N/A when no unit
                        // has slot37 in 0..20. Other system types always show the reading.
                        if ((self.getSetupCache().systemType == 1 || self.getSetupCache().systemType == 2 || self.getSetupCache().systemType == 4 || self.getSetupCache().systemType == 24 || self.getSetupCache().systemType == 12) && value != 0) {
                            self.capacityTable.setValueLater("N/A", 0, 4);
                        } else {
                            // Readings are stored in tenths. A raw 235 is shown as 23.5.
                            self.capacityTable.setValueLater(String.valueOf(self.getSetpointCache().setpointC / 10.0F), 0, 4);
                        }
                        self.capacityTable.setValueLater(String.valueOf(self.getSetpointCache().setpointA / 10.0F), 0, 5);
                        // Column 6 is a point name followed by "= " and its formatted value.
                        // Screen 120 picks the point with selectValue(2); the others pick it from
                        // the configFlags bits.
                        if (self.deviceSettings.flagI == 120) {
                            try {
                                int index = self.selectValue(2);
                                short code = self.analogs2[index].value;
                                char suffix = self.getCharCode(index);
                                String val = formatFixedWithSuffix(code, self.getCodeB(index), suffix);
                                self.capacityTable.setValueLater(new String(self.points[index].nameChars) + "= " + val, 0, 6);
                            } catch (Exception e) {
                                self.capacityTable.setValueLater("UNKNOWN", 0, 6);
                                if (!self.errorLog.isDuplicate("CapControlTable6")) {
                                    self.errorLog.showPopup(e.getLocalizedMessage(), "CapControlTable6", 0);
                                }
                            }
                        } else {
                            try {
                                // Bit 32 selects altIndex. Without it, bit 1 chooses primaryIndex
                                // over defaultIndex. The chosen index must be valid for analogs2,
                                // points and getPrecision. An out-of-range index lands in the
                                // catch and shows UNKNOWN.
                                if ((self.getSetupCache().configFlags & 32) == 32) {
                                    int index = self.getSetupCache().altIndex;
                                    short code = self.analogs2[index].value;
                                    char suffix = self.getCharCode(index);
                                    String val = formatFixedWithSuffix(code, self.getCodeB(index), suffix);
                                    self.capacityTable.setValueLater(new String(self.points[index].nameChars) + "= " + val, 0, 6);
                                } else {
                                    int index = (self.getSetupCache().configFlags & 1) == 1 ? self.getSetupCache().primaryIndex : self.getSetupCache().defaultIndex;
                                    short code = self.analogs2[index].value;
                                    char suffix = self.getCharCode(index);
                                    String val = formatFixedWithSuffix(code, self.getCodeB(index), suffix);
                                    self.capacityTable.setValueLater(new String(self.points[index].nameChars) + "= " + val, 0, 6);
                                }
                            } catch (Exception e) {
                                self.capacityTable.setValueLater("UNKNOWN", 0, 6);
                                if (!self.errorLog.isDuplicate("CapControlTable6")) {
                                    self.errorLog.showPopup(e.getLocalizedMessage(), "CapControlTable6", 0);
                                }
                            }
                        }
                        try {
                            if (self.deviceSettings.flagI == 120) {
                                self.capacityTable.setValueLater(StatusText.ModeNames[self.getSetpointCache().stateA], 0, 7);
                            } else {
                                self.capacityTable.setValueLater(StatusStrings.operatingModeTexts[self.getSetpointCache().stateA], 0, 7);
                            }
                        } catch (Exception e) {
                            self.capacityTable.setValueLater("UNKNOWN", 0, 7);
                            if (!self.errorLog.isDuplicate("CapControlTable7")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "CapControlTable7", 0);
                            }
                        }
                        try {
                            self.capacityTable.setValueLater(StatusStrings.refrigerantNames[self.getSetupCache().refrigerantIndex], 0, 8);
                        } catch (Exception e) {
                            self.capacityTable.setValueLater("UNKNOWN", 0, 8);
                            if (!self.errorLog.isDuplicate("CapControlTable8")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "CapControlTable8", 0);
                            }
                        }
                        break;
                    }
                    case 118:
                    {
                        try {
                            self.capacityTable.setValueLater(StatusStrings.unitPowerStateAltTexts[self.getSetpointCache().unitAddress], 0, 0);
                        } catch (Exception e) {
                            self.capacityTable.setValueLater("UNKNOWN", 0, 0);
                            if (!self.errorLog.isDuplicate("CapCont_Table0")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "CapCont_Table0", 0);
                            }
                        }
                        int time;
                        if (self.getSetpointCache().unitAddress == 0) {
                            time = self.readings[22].low - self.getSetpointCache().serialNumber;
                        } else {
                            time = self.getSetpointCache().serialNumber;
                        }
                        self.capacityTable.setValueLater(formatTime(time), 0, 1);
                        self.capacityTable.setValueLater(String.format("%d/%d", new Object[]{Byte.valueOf(self.getSetpointCache().unitType), Byte.valueOf(self.getSetpointCache().modeA)}), 0, 2);
                        self.capacityTable.setValueLater(String.valueOf(self.readings[25].low - self.getSetpointCache().firmwareVersion), 0, 3);
                        // A pressure of 9999 means no value is defined. It is checked before
                        // formatting, so the sentinel is never shown as a number.
                        if (self.getSetpointCache().setpointB == 9999) {
                            self.capacityTable.setValueLater("NO DEF", 0, 4);
                        } else if ((self.cacheB.configFlags & 128) == 128) {
                            self.capacityTable.setValueLater(String.format("%5s / %8s", new Object[]{formatFixedWithSuffix(self.getSetpointCache().setpointB, 1, 'P'), formatTime(self.getSetpointCache().runTime)}), 0, 4);
                        } else {
                            self.capacityTable.setValueLater(String.format("%5s / %8s", new Object[]{formatFixedWithSuffix(self.getSetpointCache().setpointB, 1, 'F'), formatTime(self.getSetpointCache().runTime)}), 0, 4);
                        }
                        self.capacityTable.setValueLater(String.valueOf(self.getSetpointCache().setpointA / 10.0F), 0, 5);
                        // Screen 118 takes the point selection flags and indexes from cacheB, not
                        // from getSetupCache(). Only the point name is shown; there is no value.
                        if ((self.cacheB.configFlags & 32) == 32) {
                            // This write sits outside any try. An index out of range for points
                            // propagates out of the method, and the rows after it are not filled.
                            self.capacityTable.setValueLater(new String(self.points[self.cacheB.altIndex].nameChars), 0, 6);
                        } else {
                            self.capacityTable.setValueLater(new String(self.points[(self.cacheB.configFlags & 1) == 1 ? self.cacheB.primaryIndex : self.cacheB.defaultIndex].nameChars), 0, 6);
                        }
                        // stays true only while no unit entry lies within 0..20
                        boolean ok = true;
                        for (int i2 = 0; i2 < self.cacheB.unitCount; i2++) {
                            if (self.getEntryU(i2).slot37 <= 20 && self.getEntryU(i2).slot37 >= 0 && ok) {
                                ok = false;
                            }
                        }
                        // This is the same N/A rule as on the other screens, but it uses cacheB's
                        // system type and unit count, and writes to row 7 instead of row 4.
                        if ((self.cacheB.systemType == 1 || self.cacheB.systemType == 2 || self.cacheB.systemType == 4 || self.cacheB.systemType == 24 || self.cacheB.systemType == 12) && ok) {
                            self.capacityTable.setValueLater("N/A", 0, 7);
                        } else {
                            self.capacityTable.setValueLater(String.valueOf(self.getSetpointCache().setpointC / 10.0F), 0, 7);
                        }
                        break;
                    }
                    default:
                    {
                        try {
                            self.capacityTable.setValueLater(StatusStrings.unitStateLongTexts[self.chillerConfigRam.stateCode], 0, 0);
                        } catch (Exception e) {
                            self.capacityTable.setValueLater("UNKNOWN", 0, 0);
                            if (!self.errorLog.isDuplicate("CapControlTable0")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "CapControlTable0-Chiller STATE", 0);
                            }
                        }
                        int time2;
                        if (self.chillerConfigRam.stateCode == 0) {
                            time2 = self.readings[22].low - self.chillerConfigRam.offset;
                        } else {
                            time2 = self.chillerConfigRam.offset;
                        }
                        self.capacityTable.setValueLater(formatTime(time2), 0, 1);
                        self.capacityTable.setValueLater(String.format("%d/%d", new Object[]{Byte.valueOf(self.chillerConfigRam.stagesOn), Byte.valueOf(self.chillerConfigRam.stagesTotal)}), 0, 2);
                        self.capacityTable.setValueLater(String.valueOf(self.readings[25].low - self.chillerConfigRam.rawOffset), 0, 3);
                        // When entries[0].slot37 is 255, only one reading is shown. Otherwise the
                        // reading and altReading are shown as "a / b", both in tenths.
                        if (self.entries[0].slot37 == 255) {
                            boolean ok2 = false;
                            // This check differs from the others. Any slot37 below 20 sets the
                            // flag, including negative values, and 20 itself does not.
                            for (int i3 = 0; i3 < self.getSetupCache().unitCount; i3++) {
                                if (self.getEntryU(i3).slot37 < 20) {
                                    ok2 = true;
                                }
                            }
                            // System type 12 always shows N/A here. Types 1, 2, 4 and 24 show N/A
                            // only when some unit has slot37 below 20. All other types show the
                            // reading.
                            if ((self.getSetupCache().systemType != 1 && self.getSetupCache().systemType != 2 && self.getSetupCache().systemType != 4 && self.getSetupCache().systemType != 24 || !ok2) && self.getSetupCache().systemType != 12) {
                                self.capacityTable.setValueLater(String.valueOf(self.chillerConfigRam.reading / 10.0F), 0, 4);
                            } else {
                                self.capacityTable.setValueLater("N/A", 0, 4);
                            }
                        } else {
                            boolean ok2 = false;
                            for (int i3 = 0; i3 < self.getSetupCache().unitCount; i3++) {
                                if (self.getEntryU(i3).slot37 < 20) {
                                    ok2 = true;
                                }
                            }
                            if ((self.getSetupCache().systemType != 1 && self.getSetupCache().systemType != 2 && self.getSetupCache().systemType != 4 && self.getSetupCache().systemType != 24 || !ok2) && self.getSetupCache().systemType != 12) {
                                self.capacityTable.setValueLater(String.valueOf(self.chillerConfigRam.reading / 10.0F) + " / " + String.valueOf(self.chillerConfigRam.altReading / 10.0F), 0, 4);
                            } else {
                                self.capacityTable.setValueLater("N/A", 0, 4);
                            }
                        }
                        self.capacityTable.setValueLater(String.valueOf(self.chillerConfigRam.level / 10.0F), 0, 5);
                        try {
                            if ((self.getSetupCache().configFlags & 32) == 32) {
                                int index = self.getSetupCache().altIndex;
                                short code = self.analogs2[index].value;
                                char suffix = self.getCharCode(index);
                                String val = formatFixedWithSuffix(code, self.getCodeB(index), suffix);
                                self.capacityTable.setValueLater(new String(self.points[index].nameChars) + "= " + val, 0, 6);
                            } else {
                                int index = (self.getSetupCache().configFlags & 1) == 1 ? self.getSetupCache().primaryIndex : self.getSetupCache().defaultIndex;
                                short code = self.analogs2[index].value;
                                char suffix = self.getCharCode(index);
                                String val = formatFixedWithSuffix(code, self.getCodeB(index), suffix);
                                self.capacityTable.setValueLater(new String(self.points[index].nameChars) + "= " + val, 0, 6);
                            }
                        } catch (Exception e) {
                            self.capacityTable.setValueLater("UNKNOWN", 0, 6);
                            if (!self.errorLog.isDuplicate("CapControlTable6")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "CapControlTable6", 0);
                            }
                        }
                        try {
                            // An opMode outside 0..2 shows N/A instead of going through the text
                            // table, so the catch is reached only for other failures.
                            if (self.chillerConfigRam.controlMode < 0 || self.chillerConfigRam.controlMode > 2) {
                                self.capacityTable.setValueLater("N/A", 0, 7);
                            } else {
                                self.capacityTable.setValueLater(StatusStrings.operatingModeTexts[self.chillerConfigRam.controlMode], 0, 7);
                            }
                        } catch (Exception e) {
                            self.capacityTable.setValueLater("UNKNOWN", 0, 7);
                            if (!self.errorLog.isDuplicate("CapControlTable7")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "CapControlTable7", 0);
                            }
                        }
                        try {
                            self.capacityTable.setValueLater(String.valueOf(self.chillerConfigRam.altLevel / 10.0F), 0, 8);
                        } catch (Exception e) {
                            self.capacityTable.setValueLater("UNKNOWN", 0, 8);
                            if (!self.errorLog.isDuplicate("CapControlTable8")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "CapControlTable8", 0);
                            }
                        }
                        try {
                            // The refrigerant goes in row 9 on this screen. It reuses the
                            // CapControlTable8 duplicate key, so a popup from row 8 suppresses the
                            // popup for row 9.
                            self.capacityTable.setValueLater(StatusStrings.refrigerantNames[self.getSetupCache().refrigerantIndex], 0, 9);
                        } catch (Exception e) {
                            self.capacityTable.setValueLater("UNKNOWN", 0, 9);
                            if (!self.errorLog.isDuplicate("CapControlTable8")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "CapControlTable8", 0);
                            }
                        }
                        break;
                    }
                }
                // The detail tables refresh after the capacity table on every shared screen. The
                // EXV table is filled only while an alarm or warning is active.
                self.populateTable();
                self.fillSuperheatTable();
                if (self.hasAlarm() || self.hasWarning()) {
                    self.fillExvTable();
                }
                if (self.deviceSettings.flagI == 125) {
                    try {
                        self.paoTable.setValueLater(StatusStrings.valveStateTexts[self.cellMatrix.stateIndex], 0, 0);
                    } catch (Exception e) {
                        self.paoTable.setValueLater("UNKNOWN", 0, 0);
                        if (!self.errorLog.isDuplicate("paoTable0")) {
                            self.errorLog.showPopup(e.getLocalizedMessage(), "paoTable0-STATE", 0);
                        }
                    }
                    int time3;
                    // The PAO countdown depends on the setpoint cache state code, not on a PAO
                    // state. In state 0 it subtracts cellMatrix.offset. Otherwise it shows
                    // rawIndex, which is a different field.
                    if (self.getSetpointCache().unitAddress == 0) {
                        time3 = self.readings[22].low - self.cellMatrix.startTime;
                    } else {
                        time3 = self.cellMatrix.elapsedTime;
                    }
                    self.paoTable.setValueLater(formatTime(time3), 0, 1);
                    self.paoTable.setValueLater(DisplayLabels.statusLabels[self.cellMatrix.modeIndex], 0, 2);
                    // Point 185 must exist in both readings and points2. Its unitType selects both
                    // the unit character and the precision, and the same unit is used for the raw
                    // value in row 4.
                    short reading = self.readings[185].low;
                    char unit = DisplayLabels.emptyCharGrid[self.points2[185].partS][self.settings.unitSystem];
                    self.paoTable.setValueLater(formatFixedWithSuffix(reading, DisplayLabels.emptyChars[self.points2[185].partS], unit), 0, 3);
                    self.paoTable.setValueLater(formatFixedWithSuffix(self.cellMatrix.powerUsage, DisplayLabels.emptyChars[self.points2[185].partS], unit), 0, 4);
                    self.paoTable.setValueLater(String.format("%d/%d", new Object[]{Byte.valueOf(self.cellMatrix.wantedSteps), Byte.valueOf(self.cellMatrix.onSteps)}), 0, 5);
                }
                // The orifice table is filled only on screens 119 and 106 with outputMode 1, 2 or
                // 3. Screen 119 reads chillerConfigRam, and 106 reads orificeState.
                if ((self.deviceSettings.flagI == 119 || self.deviceSettings.flagI == 106) && (self.getSetupCache().outputMode == 1 || self.getSetupCache().outputMode == 2 || self.getSetupCache().outputMode == 3)) {
                    if (self.deviceSettings.flagI == 119) {
                        try {
                            self.auxStageState.setValueLater(StatusStrings.cllcStateTexts[self.chillerConfigRam.cllcState], 0, 0);
                        } catch (Exception e) {
                            self.auxStageState.setValueLater("UNKNOWN", 0, 0);
                            if (!self.errorLog.isDuplicate("variableOrificeTable0")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "variableOrificeTable0-STATE", 0);
                            }
                        }
                        int index3;
                        if (self.getSetpointCache().unitAddress == 0) {
                            index3 = self.readings[22].low - self.chillerConfigRam.rawStage;
                        } else {
                            index3 = self.chillerConfigRam.rawStage;
                        }
                        self.auxStageState.setValueLater(formatTime(index3), 0, 1);
                        short orificeCode = self.analogs2[self.getSetupCache().orificeSlot].value;
                        char orificeSuffix = self.getCharCode(self.getSetupCache().orificeSlot);
                        self.auxStageState.setValueLater(formatFixedWithSuffix(orificeCode, self.getCodeB(self.getSetupCache().orificeSlot), orificeSuffix), 0, 2);
                        self.auxStageState.setValueLater(formatFixedWithSuffix(self.chillerConfigRam.rawDelta, 1, ' '), 0, 3);
                        // outputMode 1 is labelled RO and shows the secondary analog point. Modes
                        // 2 and 3 are labelled AO and show alarms2 at analogSlot as a percentage
                        // with one decimal place.
                        if (self.getSetupCache().outputMode == 1) {
                            self.auxStageState.setValueLater(StatusStrings.valveStateTexts[self.chillerConfigRam.valveState] + " (RO)", 0, 4);
                        } else {
                            self.auxStageState.setValueLater(StatusStrings.valveStateTexts[self.chillerConfigRam.valveState] + " (AO)", 0, 4);
                        }
                        if (self.getSetupCache().outputMode == 1) {
                            short secondaryCode = self.analogs2[self.getSetupCache().secondarySlot].value;
                            char secondarySuffix = self.getCharCode(self.getSetupCache().secondarySlot);
                            self.auxStageState.setValueLater(formatFixedWithSuffix(secondaryCode, self.getCodeB(self.getSetupCache().secondarySlot), secondarySuffix), 0, 5);
                        } else {
                            self.auxStageState.setValueLater(formatFixedWithSuffix(self.alarms2[self.getSetupCache().analogSlot].firstPoint, 1, '%'), 0, 5);
                        }
                        self.auxStageState.setValueLater(Short.valueOf(self.chillerConfigRam.counter), 0, 6);
                    } else {
                        try {
                            self.auxStageState.setValueLater(StatusStrings.cllcStateTexts[self.orificeState.octet0], 0, 0);
                        } catch (Exception e) {
                            self.auxStageState.setValueLater("UNKNOWN", 0, 0);
                            if (!self.errorLog.isDuplicate("variableOrificeTable0")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "variableOrificeTable0-STATE", 0);
                            }
                        }
                        int index4;
                        if (self.getSetpointCache().unitAddress == 0) {
                            index4 = self.readings[22].low - self.orificeState.shortA;
                        } else {
                            index4 = self.orificeState.shortA;
                        }
                        self.auxStageState.setValueLater(formatTime(index4), 0, 1);
                        short orificeCode = self.analogs2[self.getSetupCache().orificeSlot].value;
                        char orificeSuffix = self.getCharCode(self.getSetupCache().orificeSlot);
                        self.auxStageState.setValueLater(formatFixedWithSuffix(orificeCode, self.getCodeB(self.getSetupCache().orificeSlot), orificeSuffix), 0, 2);
                        self.auxStageState.setValueLater(formatFixedWithSuffix(self.orificeState.shortB, 1, ' '), 0, 3);
                        if (self.getSetupCache().outputMode == 1) {
                            self.auxStageState.setValueLater(StatusStrings.valveStateTexts[self.orificeState.octet1] + " (RO)", 0, 4);
                        } else {
                            self.auxStageState.setValueLater(StatusStrings.valveStateTexts[self.orificeState.octet1] + " (AO)", 0, 4);
                        }
                        if (self.getSetupCache().outputMode == 1) {
                            short secondaryCode = self.analogs2[self.getSetupCache().secondarySlot].value;
                            char secondarySuffix = self.getCharCode(self.getSetupCache().secondarySlot);
                            self.auxStageState.setValueLater(formatFixedWithSuffix(secondaryCode, self.getCodeB(self.getSetupCache().secondarySlot), secondarySuffix), 0, 5);
                        } else {
                            self.auxStageState.setValueLater(formatFixedWithSuffix(self.alarms2[self.getSetupCache().analogSlot].firstPoint, 1, '%'), 0, 5);
                        }
                        self.auxStageState.setValueLater(Short.valueOf(self.orificeState.shortC), 0, 6);
                    }
                }
                // The oil recovery table is filled only when oilLevel lies strictly between 0 and
                // 80.
                if (self.getSetupCache().oilLevel < 80 && self.getSetupCache().oilLevel > 0) {
                    try {
                        self.fanState.setValueLater(StatusStrings.oilRecoveryStateTexts[self.getSetpointCache().flagS], 0, 0);
                    } catch (Exception e) {
                        self.fanState.setValueLater("UNKNOWN", 0, 0);
                        if (!self.errorLog.isDuplicate("oilRecoveryTable0")) {
                            self.errorLog.showPopup(e.getLocalizedMessage(), "oilRecoveryTable0-STATE", 0);
                        }
                    }
                    // The direction here is the reverse of the other timers. In state 0, rawStage
                    // is shown as it is; in any other state, the remainder maxStage - rawStage is
                    // shown.
                    int index5;
                    if (self.getSetpointCache().unitAddress == 0) {
                        index5 = self.getSetpointCache().valueJ;
                    } else {
                        index5 = self.getSetpointCache().valueK - self.getSetpointCache().valueJ;
                    }
                    self.fanState.setValueLater(formatTime(index5), 0, 1);
                    try {
                        // The count is shown 1-based. If this write fails, the method returns
                        // early. Nothing else follows it here.
                        self.fanState.setValueLater(Integer.valueOf(self.getSetpointCache().flagU + 1), 0, 2);
                    } catch (Exception e) {
                        self.fanState.setValueLater("UNKNOWN", 0, 2);
                        if (!self.errorLog.isDuplicate("oilRecoveryTable2")) {
                            self.errorLog.showPopup(e.getLocalizedMessage(), "oilRecoveryTable2", 2);
                        }
                        return;
                    }
                }
                break;
            }
            case 109:
            {
                self.changeTable.setValueLater("UNIT STATUS", 0, 0);
                try {
                    self.changeTable.setValueLater(StatusStrings.unitAlarmTexts[self.boilerRenderers.unitStatus], 0, 1);
                } catch (Exception e) {
                    self.changeTable.setValueLater("UNKNOWN", 0, 1);
                    if (!self.errorLog.isDuplicate("LWC_Table1-UNIT STATUS")) {
                        self.errorLog.showPopup(e.getLocalizedMessage(), "LWC_Table1-UNIT STATUS", 0);
                    }
                }
                try {
                    self.changeTable.setValueLater(formatTime(self.boilerRenderers.statusTime), 0, 2);
                } catch (Exception e) {
                    self.changeTable.setValueLater("UNKNOWN", 0, 2);
                    if (!self.errorLog.isDuplicate("LWC_Table2-TIME")) {
                        self.errorLog.showPopup(e.getLocalizedMessage(), "LWC_Table2-TIME", 0);
                    }
                }
                // each loop takes three rows plus one row per stage of the loops before it
                int stageRows = 0;
                int extraRows = 0;
                for (int loop = 0; loop < self.alarmState.headerA; loop++) {
                    // stageRows still holds the previous loop's stage count, so it is added before
                    // being reset.
                    extraRows += stageRows;
                    int row = loop * 3 + extraRows;
                    stageRows = 0;
                    // Flag bit 64 marks the device group as fans rather than pumps. It chooses
                    // both the row label and the status text table.
                    if ((self.alarmState.entries[loop].flags & 64) == 0) {
                        self.changeTable.setValueLater("    PUMP(s) STATUS", row + 2, 0);
                    } else {
                        self.changeTable.setValueLater("    FAN(s) STATUS", row + 2, 0);
                    }
                    String name = new String(self.alarmState.entries[loop].block1).trim();
                    self.changeTable.setValueLater(String.format("%s %8s", new Object[]{Integer.valueOf(loop + 1), name}), row + 1, 0);
                    try {
                        self.changeTable.setValueLater(StatusStrings.loopStatusTexts[self.boilerRenderers.loops[loop].loopState], row + 1, 1);
                    } catch (Exception e) {
                        self.changeTable.setValueLater("UNKNOWN", row + 1, 1);
                        if (!self.errorLog.isDuplicate("LWC_Table1-LOOP STATE")) {
                            self.errorLog.showPopup(e.getLocalizedMessage(), "LWC_Table1-LOOP STATE", 0);
                        }
                    }
                    self.changeTable.setValueLater(formatTime(self.boilerRenderers.loops[loop].loopTime), row + 1, 2);
                    if ((self.alarmState.entries[loop].flags & 64) == 0) {
                        try {
                            self.changeTable.setValueLater(StatusStrings.pumpStatusTexts[self.boilerRenderers.loops[loop].pumpState], row + 2, 1);
                        } catch (Exception e) {
                            self.changeTable.setValueLater("UNKNOWN", row + 2, 1);
                            if (!self.errorLog.isDuplicate("LWC_Table1-PUMP STATE")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "LWC_Table1-PUMP STATE", 0);
                            }
                        }
                    } else {
                        try {
                            self.changeTable.setValueLater(StatusStrings.fanStatusTexts[self.boilerRenderers.loops[loop].pumpState], row + 2, 1);
                        } catch (Exception e) {
                            self.changeTable.setValueLater("UNKNOWN", row + 2, 1);
                            if (!self.errorLog.isDuplicate("LWC_Table1-FAN STATE")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "LWC_Table1-FAN STATE", 0);
                            }
                        }
                    }
                    self.changeTable.setValueLater(formatTime(self.boilerRenderers.loops[loop].pumpTime), row + 2, 2);
                    self.changeTable.setValueLater(String.format("%-3d", new Object[]{Short.valueOf(self.boilerRenderers.loops[loop].pumpValue)}), row + 2, 3);
                    self.changeTable.setValueLater(String.format("%-1d / %-1d", new Object[]{Byte.valueOf(self.boilerRenderers.loops[loop].pumpsRunning), Byte.valueOf(self.boilerRenderers.loops[loop].pumpsAvailable)}), row + 2, 4);
                    // An analog output is shown only when aoLevel exceeds 20. The check for
                    // greater than 0 is then always true.
                    if (self.alarmState.entries[loop].index > 20 && self.alarmState.entries[loop].index > 0) {
                        self.changeTable.setValueLater(String.format("%-3d%%", new Object[]{Byte.valueOf(self.boilerRenderers.loops[loop].analogOutput)}), row + 2, 5);
                    } else {
                        self.changeTable.setValueLater("No AO", row + 2, 5);
                    }
                    // Each stage takes its own row below the device row, so every later row of
                    // this loop is shifted by stageRows.
                    for (int j = 0; j < self.alarmState.entries[loop].kind; j++) {
                        stageRows++;
                        try {
                            // The active stage is marked with "<-" beside its status.
                            if (self.boilerRenderers.loops[loop].activeStage == j) {
                                self.changeTable.setValueLater(String.format("  Stage %1d<-%s", new Object[]{Integer.valueOf(j + 1), StatusStrings.pumpStatusTexts[self.boilerRenderers.loops[loop].pumpStages[j].state]}), row + 2 + stageRows, 1);
                            } else {
                                self.changeTable.setValueLater(String.format("  Stage %1d  %s", new Object[]{Integer.valueOf(j + 1), StatusStrings.pumpStatusTexts[self.boilerRenderers.loops[loop].pumpStages[j].state]}), row + 2 + stageRows, 1);
                            }
                        } catch (Exception e) {
                            self.changeTable.setValueLater("UNKNOWN", row + 2 + stageRows, 1);
                            if (!self.errorLog.isDuplicate("LWC_Table1-PUMP STATE")) {
                                self.errorLog.showPopup(e.getLocalizedMessage(), "LWC_Table1-PUMP STATE", 0);
                            }
                        }
                    }
                    // The low two bits of mode select the label for the loop's last row. Value 3
                    // falls to the final else.
                    if ((self.alarmState.entries[loop].mode & 3) == 0) {
                        self.changeTable.setValueLater("   HEATING/COOLING", row + 3 + stageRows, 0);
                    } else if ((self.alarmState.entries[loop].mode & 3) == 1) {
                        self.changeTable.setValueLater("   MAKE ICE/TEMP ", row + 3 + stageRows, 0);
                    } else if ((self.alarmState.entries[loop].mode & 3) == 2) {
                        self.changeTable.setValueLater("   MAKE ICE/LEVEL ", row + 3 + stageRows, 0);
                    } else {
                        self.changeTable.setValueLater("   MAKE ICE/TP&LV ", row + 3 + stageRows, 0);
                    }
                    try {
                        self.changeTable.setValueLater(StatusStrings.coolHeatStageTexts[self.boilerRenderers.loops[loop].stageState], row + 3 + stageRows, 1);
                    } catch (Exception e) {
                        self.changeTable.setValueLater("UNKNOWN", row + 3 + stageRows, 1);
                        if (!self.errorLog.isDuplicate("LWC_Table1-STAGE STATE")) {
                            self.errorLog.showPopup(e.getLocalizedMessage(), "LWC_Table1-STAGE STATE", 0);
                        }
                    }
                    self.changeTable.setValueLater(formatTime(self.boilerRenderers.loops[loop].stageTime), row + 3 + stageRows, 2);
                    self.changeTable.setValueLater(String.format("%-3d", new Object[]{Short.valueOf(self.boilerRenderers.loops[loop].stageValue)}), row + 3 + stageRows, 3);
                    self.changeTable.setValueLater(String.format("%-1d / %-1d", new Object[]{Byte.valueOf(self.boilerRenderers.loops[loop].stagesOn), Byte.valueOf(self.boilerRenderers.loops[loop].stagesTotal)}), row + 3 + stageRows, 4);
                    self.changeTable.setValueLater(String.format("%s", new Object[]{formatFixedWithSuffix(self.boilerRenderers.loops[loop].stageReading, 1, ' ')}), row + 3 + stageRows, 5);
                }
                // Screen 109 returns here; the shared tables are not touched.
                return;
            }
            case 122:
            {
                try {
                    self.capacityTable.setValueLater(StatusStrings.chillerLockoutTexts[self.bitRecord.lockoutCode], 0, 0);
                } catch (Exception e) {
                    self.capacityTable.setValueLater("UNKNOWN", 0, 0);
                    if (!self.errorLog.isDuplicate("MV6-CapControlTable0")) {
                        self.errorLog.showPopup(e.getLocalizedMessage(), "MV6-CapControlTable0", 0);
                    }
                }
                // Screen 122 reads bitRecord, and row 3 is based on points2[10] instead of
                // points2[25]. There is no state-dependent countdown; the offset is shown as it
                // is.
                int startPoint = self.bitRecord.timer;
                self.capacityTable.setValueLater(formatTime(startPoint), 0, 1);
                self.capacityTable.setValueLater(String.format("%d / %d", new Object[]{Byte.valueOf(self.bitRecord.compressorsWanted), Byte.valueOf(self.bitRecord.compressorsActual)}), 0, 2);
                self.capacityTable.setValueLater(String.valueOf(self.readings[10].low - self.bitRecord.stepDelay), 0, 3);
                self.capacityTable.setValueLater(String.format("%d / %d", new Object[]{Byte.valueOf(self.bitRecord.stagesWanted), Byte.valueOf(self.bitRecord.stagesOn)}), 0, 4);
                self.capacityTable.setValueLater(String.valueOf(self.bitRecord.valvePosition), 0, 5);
                self.fillCompressorRows();
                try {
                    self.superheatTable.setValueLater(StatusStrings.operatingModeNames[self.bitRecord.operatingMode], 0, 0);
                } catch (Exception e) {
                    self.superheatTable.setValueLater("UNKNOWN", 0, 0);
                    if (!self.errorLog.isDuplicate("MV6-SuperheatTable")) {
                        self.errorLog.showPopup(e.getLocalizedMessage(), "MV6-SuperheatTable", 0);
                    }
                }
                self.superheatTable.setValueLater(String.valueOf(self.bitRecord.demandPercent) + "%", 0, 1);
                // Each superheat value takes its precision and unit from the point's groupIndex. A
                // slot out of range throws out of the method, because these writes are not in a
                // try.
                short code1 = self.analogs2[self.blockCache.primarySlot].value;
                char unit1 = DisplayLabels.emptyCharGrid[self.points[self.blockCache.primarySlot].inputType][self.settings.unitSystem];
                self.superheatTable.setValueLater(formatFixedWithSuffix(code1, DisplayLabels.emptyChars[self.points[self.blockCache.primarySlot].inputType], unit1), 0, 2);
                short code2 = self.analogs2[self.blockCache.secondarySlot].value;
                char unit2 = DisplayLabels.emptyCharGrid[self.points[self.blockCache.secondarySlot].inputType][self.settings.unitSystem];
                self.superheatTable.setValueLater(formatFixedWithSuffix(code2, DisplayLabels.emptyChars[self.points[self.blockCache.secondarySlot].inputType], unit2), 0, 3);
                short code3 = self.analogs2[self.blockCache.tertiarySlot].value;
                char unit3 = DisplayLabels.emptyCharGrid[self.points[self.blockCache.tertiarySlot].inputType][self.settings.unitSystem];
                self.superheatTable.setValueLater(formatFixedWithSuffix(code3, DisplayLabels.emptyChars[self.points[self.blockCache.tertiarySlot].inputType], unit3), 0, 4);
                self.superheatTable.setValueLater(String.valueOf(self.bitRecord.condenserDelay), 0, 5);
                // outletPercent is stored in tenths, and integer division drops the fraction. For
                // example, 457 is shown as 45%.
                self.superheatTable.setValueLater(String.valueOf(self.bitRecord.valveDemand / 10) + "%", 0, 6);
                return;
            }
            default:
                // This popup fires only once for an unrecognised screen id, because isDuplicate
                // suppresses repeats under the same key.
                if (!self.errorLog.isDuplicate("Ooops")) {
                    self.errorLog.showPopup("ooops", "CapControlTable0-Chiller STATE", 0);
                }
                break;
        }
    }

	@Override
	public final void printHeader(final PrintStream print) {
		switch (deviceSettings.flagI) {
		case 106:
		case 118:
		case 119:
		case 120:
		case 125:
		case -107:
			String text;
			String[] split1;
			String[] split2;
			String[] split3;
			String[] split4;
			String[] columnNames = new String[capacityTable.getColumnCount()];
			for (int column = 0; column < capacityTable.getColumnCount(); ++column) {
				// Column names are HTML; "<BR>" separates the two header lines
				text = String.valueOf(capacityTable.getModel().getColumnName(column));
				// Header parsing for every table follows this pattern. Taking the last piece of
				// the split also accepts a name with no "<HTML><CENTER>" prefix. For example,
				// "<HTML><CENTER>Suct<BR>Temp</CENTER></HTML>" gives "Suct" for the top line and
				// "Temp" for the bottom line.
				split1 = text.split("<HTML><CENTER>");
				split2 = split1[split1.length - 1].split("</CENTER></HTML>");
				// A name without "<BR>" is padded to two parts, so its label goes on the second
				// header line and the first line gets an empty cell. For example, "Mode" becomes
				// {"", "Mode"}. Parts after a second "<BR>" are dropped.
				if ((split3 = split2[0].split("<BR>")).length == 1) {
					split4 = split3;
					split3 = new String[2];
					split3[0] = "";
					split3[1] = split4[0];
				}
				columnNames[column] = split3[1];
				// Each column's width here must equal the width used for that column in the second
				// header line and in the data rows. Otherwise the padded columns no longer line
				// up.
				switch (column) {
				case 0: {
					print.printf("%-17s\t", split3[0]);
					break;
				}
				case 1: {
					print.printf("%-8s\t", split3[0]);
					break;
				}
				case 4: {
					print.printf("%-8s\t", split3[0]);
					break;
				}
				case 7: {
					print.printf("%-8s\t", split3[0]);
					break;
				}
				default: {
					print.printf("%-9s\t", split3[0]);
					break;
				}
				}
			}
			print.print("\r\n");
			for (int column = 0; column < columnNames.length; ++column) {
				switch (column) {
				case 0: {
					print.printf("%-17s\t", columnNames[column]);
					break;
				}
				case 1: {
					print.printf("%-8s\t", columnNames[column]);
					break;
				}
				case 4: {
					print.printf("%-8s\t", columnNames[column]);
					break;
				}
				case 7: {
					print.printf("%-8s\t", columnNames[column]);
					break;
				}
				default: {
					print.printf("%-9s\t", columnNames[column]);
					break;
				}
				}
			}
			print.print("\r\n");
			// This repeats the outer case list, so it always matches when reached.
			switch (deviceSettings.flagI) {
			case 106:
			case 118:
			case 119:
			case 120:
			case 125:
			case -107: {
				// Only row 0 of the capacity table is printed. String.valueOf turns a null cell
				// into the text "null".
				print.printf("%-17s\t", String.valueOf(capacityTable.getValueAt(0, 0)));
				print.printf("%-8s\t", String.valueOf(capacityTable.getValueAt(0, 1)));
				print.printf("%-9s\t", String.valueOf(capacityTable.getValueAt(0, 2)));
				print.printf("%-9s\t", String.valueOf(capacityTable.getValueAt(0, 3)));
				print.printf("%-8s\t", String.valueOf(capacityTable.getValueAt(0, 4)));
				print.printf("%-9s\t", String.valueOf(capacityTable.getValueAt(0, 5)));
				print.printf("%-9s\t", String.valueOf(capacityTable.getValueAt(0, 6)));
				print.printf("%-8s\t", String.valueOf(capacityTable.getValueAt(0, 7)));
				// For model 118, column 8 is left out of the value row, even though the header
				// loops above printed every column.
				if (deviceSettings.flagI != 118) {
					print.printf("%-8s\t", String.valueOf(capacityTable.getValueAt(0, 8)));
				}
				print.println("");
				print.println("");
				columnNames = new String[compressorTable.getColumnCount()];
				for (int column = 0; column < compressorTable.getColumnCount(); ++column) {
					text = String.valueOf(compressorTable.getModel().getColumnName(column));
					split1 = text.split("<HTML><CENTER>");
					split2 = split1[split1.length - 1].split("</CENTER></HTML>");
					if ((split3 = split2[0].split("<BR>")).length == 1) {
						split4 = split3;
						split3 = new String[2];
						split3[0] = "";
						split3[1] = split4[0];
					}
					columnNames[column] = split3[1];
					switch (column) {
					case 0: {
						print.printf("%-20s\t", split3[0]);
						break;
					}
					default: {
						print.printf("%-8s\t", split3[0]);
						break;
					}
					}
				}
				print.print("\r\n");
				for (int column = 0; column < columnNames.length; ++column) {
					switch (column) {
					case 0: {
						print.printf("%-20s\t", columnNames[column]);
						break;
					}
					default: {
						print.printf("%-8s\t", columnNames[column]);
						break;
					}
					}
				}
				print.print("\r\n");
				// The row count comes from the setup cache, not from the table. The compressor
				// table must therefore hold at least compressorCount rows, or getValueAt fails.
				for (int row = 0; row < getSetupCache().compressorCount; ++row) {
					for (int column = 0; column < compressorTable.getColumnCount(); ++column) {
						switch (column) {
						case 0: {
							print.printf("%-20s\t", String.valueOf(compressorTable.getValueAt(row, column)));
							break;
						}
						default: {
							print.printf("%-8s\t", String.valueOf(compressorTable.getValueAt(row, column)));
							break;
						}
						}
					}
					print.print("\r\n");
				}
				print.println("");
				print.println("");
				columnNames = new String[superheatTable.getColumnCount()];
				for (int column = 0; column < superheatTable.getColumnCount(); ++column) {
					text = String.valueOf(superheatTable.getModel().getColumnName(column));
					split1 = text.split("<HTML><CENTER>");
					split2 = split1[split1.length - 1].split("</CENTER></HTML>");
					if ((split3 = split2[0].split("<BR>")).length == 1) {
						split4 = split3;
						split3 = new String[2];
						split3[0] = "";
						split3[1] = split4[0];
					}
					columnNames[column] = split3[1];
					switch (column) {
					case 0: {
						print.printf("%-12s\t", split3[0]);
						break;
					}
					case 4:
					case 1: {
						print.printf("%-9s\t", split3[0]);
						break;
					}
					case 5:
					case 2: {
						print.printf("%-9s\t", split3[0]);
						break;
					}
					default: {
						print.printf("%-9s\t", split3[0]);
						break;
					}
					}
				}
				print.print("\r\n");
				for (int column = 0; column < columnNames.length; ++column) {
					switch (column) {
					case 0: {
						print.printf("%-12s\t", columnNames[column]);
						break;
					}
					case 4:
					case 1: {
						print.printf("%-9s\t", columnNames[column]);
						break;
					}
					case 5:
					case 2: {
						print.printf("%-9s\t", columnNames[column]);
						break;
					}
					default: {
						print.printf("%-9s\t", columnNames[column]);
						break;
					}
					}
				}
				// The line break is written before each row. Lowering compressorCount to zero
				// prints only the headers.
				for (int row = 0; row < getSetupCache().compressorCount; ++row) {
					print.print("\r\n");
					// Spaces are removed from the row label so it fits the 12-wide column.
					print.printf("%-12s\t", String.valueOf(superheatTable.getValueAt(row, 0)).replace(" ", ""));
					print.printf("%-9s\t", String.valueOf(superheatTable.getValueAt(row, 1)));
					print.printf("%-9s\t", String.valueOf(superheatTable.getValueAt(row, 2)));
					print.printf("%-9s\t", String.valueOf(superheatTable.getValueAt(row, 3)));
					print.printf("%-9s\t", String.valueOf(superheatTable.getValueAt(row, 4)));
					print.printf("%-9s\t", String.valueOf(superheatTable.getValueAt(row, 5)));
				
				// Extra superheat columns depend on the model and flags. Model 118 always prints
				// column 6. Other models print columns 6 to 8 when hasFullColumns is set, only
				// column 6 when hasLegacyColumns or dirty3 is set, and only columns 0 to 5
				// otherwise. hasFullColumns wins if several flags are set.
				if (deviceSettings.flagI != 118) {
					if(hasFullColumns) {print.printf("%-9s\t", String.valueOf(superheatTable.getValueAt(row, 6)));
					print.printf("%-9s\t", String.valueOf(superheatTable.getValueAt(row, 7)));
					print.printf("%-9s\t", String.valueOf(superheatTable.getValueAt(row, 8)));}
					else if(hasLegacyColumns || dirty3){
					print.printf("%-9s\t", String.valueOf(superheatTable.getValueAt(row, 6)));
					}
				} else {
					print.printf("%-9s\t", String.valueOf(superheatTable.getValueAt(row, 6)));
				}}
				print.println("");
				print.println("");
				columnNames = new String[exvGrid.getColumnCount()];
				for (int column = 0; column < exvGrid.getColumnCount(); ++column) {
					text = String.valueOf(exvGrid.getModel().getColumnName(column));
					split1 = text.split("<HTML><CENTER>");
					split2 = split1[split1.length - 1].split("</CENTER></HTML>");
					if ((split3 = split2[0].split("<BR>")).length == 1) {
						split4 = split3;
						split3 = new String[2];
						split3[0] = "";
						split3[1] = split4[0];
					}
					columnNames[column] = split3[1];
					switch (column) {
					default: {
						print.printf("%-8s\t", split3[0]);
						break;
					}
					case 0: {
						print.printf("%-20s\t", split3[0]);
						break;
					}
					case 4: {
						print.printf("%-20s\t", split3[0]);
						break;
					}
					}
				}
				print.print("\r\n");
				for (int column = 0; column < columnNames.length; ++column) {
					switch (column) {
					default: {
						print.printf("%-8s\t", columnNames[column]);
						break;
					}
					case 0: {
						print.printf("%-20s\t", columnNames[column]);
						break;
					}
					case 4: {
						print.printf("%-20s\t", columnNames[column]);
						break;
					}
					}
				}
				// The EXV grid prints every row the table holds, unlike the compressor-bound loops
				// above.
				for (int row = 0; row < exvGrid.getRowCount(); ++row) {
					print.print("\r\n");
					for (int column = 0; column < exvGrid.getColumnCount(); ++column) {
						switch (column) {
						default: {
							print.printf("%-8s\t", String.valueOf(exvGrid.getValueAt(row, column)));
							break;
						}
						case 0: {
							print.printf("%-20s\t", String.valueOf(exvGrid.getValueAt(row, column)));
							break;
						}
						case 4: {
							print.printf("%-20s\t", String.valueOf(exvGrid.getValueAt(row, column)));
							break;
						}
						}
					}
				}
				print.print("\r\n");
				print.print("\r\n");
				// The PAO table is printed only for model 125, and only its first row. It reuses
				// the columnNames array last sized for the EXV grid.
				if (deviceSettings.flagI == 125) {
					for (int column = 0; column < paoTable.getColumnCount(); ++column) {
						text = String.valueOf(paoTable.getModel().getColumnName(column));
						split1 = text.split("<HTML><CENTER>");
						split2 = split1[split1.length - 1].split("</CENTER></HTML>");
						if ((split3 = split2[0].split("<BR>")).length == 1) {
							split4 = split3;
							split3 = new String[2];
							split3[0] = "";
							split3[1] = split4[0];
						}
						columnNames[column] = split3[1];
						switch (column) {
						default: {
							print.printf("%-8s\t", split3[0]);
							break;
						}
						case 0: {
							print.printf("%-20s\t", split3[0]);
							break;
						}
						}
					}
					print.print("\r\n");
					for (int column = 0; column < columnNames.length; ++column) {
						switch (column) {
						default: {
							print.printf("%-8s\t", columnNames[column]);
							break;
						}
						case 0: {
							print.printf("%-20s\t", columnNames[column]);
							break;
						}
						}
					}
					print.print("\r\n");
					for (int column = 0; column < paoTable.getColumnCount(); ++column) {
						switch (column) {
						default: {
							print.printf("%-8s\t", String.valueOf(paoTable.getValueAt(0, column)));
							break;
						}
						case 0: {
							print.printf("%-20s\t", String.valueOf(paoTable.getValueAt(0, column)));
							break;
						}
						}
					}
					print.print("\r\n");
					print.print("\r\n");
				}
				// The aux-stage table and the fan table are exclusive. Aux stages need model 119,
				// 106 or -107 with auxStageType 1 or 2. Otherwise the fan table is printed for
				// model 106 when fanConfig is below 80.
				if ((deviceSettings.flagI == 119
						|| deviceSettings.flagI == 106
						|| deviceSettings.flagI == -107)
						&& (getSetupCache().auxStageType
								== 1
								|| getSetupCache().auxStageType
										== 2)) {
					// Columns 0 and 4 of the aux-stage table are 20 wide and the rest are 8. Only
					// row 0 is printed.
					for (int column = 0; column < auxStageState.getColumnCount(); ++column) {
						text = String.valueOf(auxStageState.getModel().getColumnName(column));
						split1 = text.split("<HTML><CENTER>");
						split2 = split1[split1.length - 1].split("</CENTER></HTML>");
						if ((split3 = split2[0].split("<BR>")).length == 1) {
							split4 = split3;
							split3 = new String[2];
							split3[0] = "";
							split3[1] = split4[0];
						}
						columnNames[column] = split3[1];
						switch (column) {
						default: {
							print.printf("%-8s\t", split3[0]);
							break;
						}
						case 4:
						case 0: {
							print.printf("%-20s\t", split3[0]);
							break;
						}
						}
					}
					print.print("\r\n");
					for (int column = 0; column < columnNames.length; ++column) {
						switch (column) {
						default: {
							print.printf("%-8s\t", columnNames[column]);
							break;
						}
						case 4:
						case 0: {
							print.printf("%-20s\t", columnNames[column]);
							break;
						}
						}
					}
					print.print("\r\n");
					for (int column = 0; column < auxStageState.getColumnCount(); ++column) {
						switch (column) {
						default: {
							print.printf("%-8s\t", String.valueOf(auxStageState.getValueAt(0, column)));
							break;
						}
						case 4:
						case 0: {
							print.printf("%-20s\t", String.valueOf(auxStageState.getValueAt(0, column)));
							break;
						}
						}
					}
					print.print("\r\n");
					print.print("\r\n");
				} else if (getSetupCache().fanConfig < 80
						&& deviceSettings.flagI == 106) {
					// Only row 0 of the fan state table is printed. Column 0 is 20 wide and the
					// rest are 8.
					for (int column = 0; column < fanState.getColumnCount(); ++column) {
						text = String.valueOf(fanState.getModel().getColumnName(column));
						split1 = text.split("<HTML><CENTER>");
						split2 = split1[split1.length - 1].split("</CENTER></HTML>");
						if ((split3 = split2[0].split("<BR>")).length == 1) {
							split4 = split3;
							split3 = new String[2];
							split3[0] = "";
							split3[1] = split4[0];
						}
						columnNames[column] = split3[1];
						switch (column) {
						default: {
							print.printf("%-8s\t", split3[0]);
							break;
						}
						case 0: {
							print.printf("%-20s\t", split3[0]);
							break;
						}
						}
					}
					print.print("\r\n");
					for (int column = 0; column < columnNames.length; ++column) {
						switch (column) {
						default: {
							print.printf("%-8s\t", columnNames[column]);
							break;
						}
						case 0: {
							print.printf("%-20s\t", columnNames[column]);
							break;
						}
						}
					}
					print.print("\r\n");
					for (int column = 0; column < fanState.getColumnCount(); ++column) {
						switch (column) {
						default: {
							print.printf("%-8s\t", String.valueOf(fanState.getValueAt(0, column)));
							break;
						}
						case 0: {
							print.printf("%-20s\t", String.valueOf(fanState.getValueAt(0, column)));
							break;
						}
						}
					}
					print.print("\r\n");
					print.print("\r\n");
				}
				break;
			}
			}
			break;
		// Model 109 prints only the change table, with all of its rows. Columns 0 and 1 are 17
		// wide, column 3 is 7, and the others are 9.
		case 109:
			columnNames = new String[changeTable.getColumnCount()];
			for (int column = 0; column < changeTable.getColumnCount(); ++column) {
				text = String.valueOf(changeTable.getModel().getColumnName(column));
				split1 = text.split("<HTML><CENTER>");
				split2 = split1[split1.length - 1].split("</CENTER></HTML>");
				if ((split3 = split2[0].split("<BR>")).length == 1) {
					split4 = split3;
					split3 = new String[2];
					split3[0] = "";
					split3[1] = split4[0];
				}
				columnNames[column] = split3[1];
				switch (column) {
				case 3: {
					print.printf("%-7s\t", split3[0]);
					break;
				}
				default: {
					print.printf("%-9s\t", split3[0]);
					break;
				}
				case 4:
				case 5:
				case 2: {
					print.printf("%-9s\t", split3[0]);
					break;
				}
				case 1:
				case 0: {
					print.printf("%-17s\t", split3[0]);
					break;
				}
				}
			}
			print.print("\r\n");
			for (int column = 0; column < columnNames.length; ++column) {
				switch (column) {
				case 3: {
					print.printf("%-7s\t", columnNames[column]);
					break;
				}
				default: {
					print.printf("%-9s\t", columnNames[column]);
					break;
				}
				case 4:
				case 5:
				case 2: {
					print.printf("%-9s\t", columnNames[column]);
					break;
				}
				case 1:
				case 0: {
					print.printf("%-17s\t", columnNames[column]);
					break;
				}
				}
			}
			// The row count is read once before the loop. Each row starts with a break and ends
			// with println, so rows are separated by a blank-free pair of line ends.
			for (int row2 = changeTable.getRowCount(), row = 0; row < row2; ++row) {
				print.print("\r\n");
				print.printf("%-17s\t", String.valueOf(changeTable.getValueAt(row, 0)));
				print.printf("%-17s\t", String.valueOf(changeTable.getValueAt(row, 1)));
				print.printf("%-9s\t", String.valueOf(changeTable.getValueAt(row, 2)));
				print.printf("%-7s\t", String.valueOf(changeTable.getValueAt(row, 3)));
				print.printf("%-9s\t", String.valueOf(changeTable.getValueAt(row, 4)));
				print.printf("%-9s\t", String.valueOf(changeTable.getValueAt(row, 5)));
				print.println("");
			}
			print.println("");
			break;
		// Model 122 prints the superheat, capacity and compressor tables in that order, which
		// differs from the order used for the other models. Superheat and capacity print only row
		// 0.
		case 122:
			columnNames = new String[superheatTable.getColumnCount()];
			for (int column = 0; column < superheatTable.getColumnCount(); ++column) {
				text = String.valueOf(superheatTable.getModel().getColumnName(column));
				split1 = text.split("<HTML><CENTER>");
				split2 = split1[split1.length - 1].split("</CENTER></HTML>");
				if ((split3 = split2[0].split("<BR>")).length == 1) {
					split4 = split3;
					split3 = new String[2];
					split3[0] = "";
					split3[1] = split4[0];
				}
				columnNames[column] = split3[1];
				switch (column) {
				default: {
					print.printf("%-9s\t", split3[0]);
					break;
				}
				case 4:
				case 1: {
					print.printf("%-8s\t", split3[0]);
					break;
				}
				case 5:
				case 2: {
					print.printf("%-7s\t", split3[0]);
					break;
				}
				case 0: {
					print.printf("%-17s\t", split3[0]);
					break;
				}
				}
			}
			print.print("\r\n");
			for (int column = 0; column < columnNames.length; ++column) {
				switch (column) {
				default: {
					print.printf("%-9s\t", columnNames[column]);
					break;
				}
				case 4:
				case 1: {
					print.printf("%-8s\t", columnNames[column]);
					break;
				}
				case 5:
				case 2: {
					print.printf("%-7s\t", columnNames[column]);
					break;
				}
				case 0: {
					print.printf("%-17s\t", columnNames[column]);
					break;
				}
				}
			}
			print.print("\r\n");
			// These widths must match the header switch above: 17 for column 0, 8 for columns 1
			// and 4, 7 for columns 2 and 5, and 9 for the rest.
			print.printf("%-17s\t", String.valueOf(superheatTable.getValueAt(0, 0)));
			print.printf("%-8s\t", String.valueOf(superheatTable.getValueAt(0, 1)));
			print.printf("%-7s\t", String.valueOf(superheatTable.getValueAt(0, 2)));
			print.printf("%-9s\t", String.valueOf(superheatTable.getValueAt(0, 3)));
			print.printf("%-8s\t", String.valueOf(superheatTable.getValueAt(0, 4)));
			print.printf("%-7s\t", String.valueOf(superheatTable.getValueAt(0, 5)));
			print.printf("%-9s\t", String.valueOf(superheatTable.getValueAt(0, 6)));
			print.println("");
			print.println("");
			columnNames = new String[capacityTable.getColumnCount()];
			for (int column = 0; column < capacityTable.getColumnCount(); ++column) {
				text = String.valueOf(capacityTable.getModel().getColumnName(column));
				split1 = text.split("<HTML><CENTER>");
				split2 = split1[split1.length - 1].split("</CENTER></HTML>");
				if ((split3 = split2[0].split("<BR>")).length == 1) {
					split4 = split3;
					split3 = new String[2];
					split3[0] = "";
					split3[1] = split4[0];
				}
				columnNames[column] = split3[1];
				switch (column) {
				default: {
					print.printf("%-9s\t", split3[0]);
					break;
				}
				case 0:
				case 2: {
					print.printf("%-20s\t", split3[0]);
					break;
				}
				case 1:
				case 4: {
					print.printf("%-8s\t", split3[0]);
					break;
				}
				case 5: {
					print.printf("%-7s\t", split3[0]);
					break;
				}
				}
			}
			print.print("\r\n");
			for (int column = 0; column < columnNames.length; ++column) {
				switch (column) {
				default: {
					print.printf("%-9s\t", columnNames[column]);
					break;
				}
				case 0:
				case 2: {
					print.printf("%-20s\t", columnNames[column]);
					break;
				}
				case 1:
				case 4: {
					print.printf("%-8s\t", columnNames[column]);
					break;
				}
				case 5: {
					print.printf("%-7s\t", columnNames[column]);
					break;
				}
				}
			}
			print.print("\r\n");
			// Capacity widths for this model are 20 for columns 0 and 2, 8 for columns 1 and 4, 7
			// for column 5, and 9 otherwise.
			print.printf("%-20s\t", String.valueOf(capacityTable.getValueAt(0, 0)));
			print.printf("%-8s\t", String.valueOf(capacityTable.getValueAt(0, 1)));
			print.printf("%-20s\t", String.valueOf(capacityTable.getValueAt(0, 2)));
			print.printf("%-9s\t", String.valueOf(capacityTable.getValueAt(0, 3)));
			print.printf("%-8s\t", String.valueOf(capacityTable.getValueAt(0, 4)));
			print.printf("%-7s\t", String.valueOf(capacityTable.getValueAt(0, 5)));
			print.println("");
			print.println("");
			columnNames = new String[compressorTable.getColumnCount()];
			for (int column = 0; column < compressorTable.getColumnCount(); ++column) {
				text = String.valueOf(compressorTable.getModel().getColumnName(column));
				split1 = text.split("<HTML><CENTER>");
				split2 = split1[split1.length - 1].split("</CENTER></HTML>");
				if ((split3 = split2[0].split("<BR>")).length == 1) {
					split4 = split3;
					split3 = new String[2];
					split3[0] = "";
					split3[1] = split4[0];
				}
				columnNames[column] = split3[1];
				switch (column) {
				default: {
					print.printf("%-8s\t", split3[0]);
					break;
				}
				case 0: {
					print.printf("%-20s\t", split3[0]);
					break;
				}
				}
			}
			print.print("\r\n");
			for (int column = 0; column < columnNames.length; ++column) {
				switch (column) {
				default: {
					print.printf("%-8s\t", columnNames[column]);
					break;
				}
				case 0: {
					print.printf("%-17s\t", columnNames[column]);
					break;
				}
				}
			}
			// Compressor rows here are bounded by blockCache.entryCount, not by the setup cache's
			// compressorCount. The table must hold that many rows.
			for (int row = 0; row < blockCache.entryCount; ++row) {
				print.print("\r\n");
				for (int column = 0; column < compressorTable.getColumnCount(); ++column) {
					switch (column) {
					default: {
						print.printf("%-8s\t", String.valueOf(compressorTable.getValueAt(row, column)));
						break;
					}
					case 0: {
						print.printf("%-20s\t", String.valueOf(compressorTable.getValueAt(row, column)));
						break;
					}
					}
				}
			}
			print.println("");
			print.println("");
			break;
		default: {
		}
		}
	}

   private void populateTable() {
      switch (deviceSettings.flagI) {
         case -107:
         case 106:
         case 120:
         case 125:
            for (int row = 0; row < getSetupCache().circuitCount; row++) {
               String label;
               try {
                  // Any exception while building the label, such as a state value outside the
                  // names table, is caught, and the row shows UNKNOWN. The popup key is shared
                  // with the other branches, so a repeat of the same failure does not raise a
                  // second popup.
                  label = String.format("%s)%s", new Object[]{formatLabel(row), StatusStrings.compressorStatusTexts[channelRecords[row].code]});
               } catch (Exception e) {
                  label = "UNKNOWN";
                  if (!errorLog.isDuplicate("CircuitStateTable0")) {
                     errorLog.showPopup(e.getLocalizedMessage(), "CircuitStateTable0", 0);
                  }
               }

               compressorTable.setValueLater(label, row, 0);
               int time;
               // In states 4 and 20, and in every state except 15, the raw timer is shown
               // unchanged as elapsed time.
               if (channelRecords[row].code != 4 && channelRecords[row].code != 20) {
                  if (channelRecords[row].code == 15) {
                     // Countdown state 15 measures from the configured delay in points2[55] when
                     // it is above 29 and from a floor of 30 otherwise. For example, a delay of 45
                     // with timer 10 shows 35, and a delay of 20 with timer 10 shows 30 - 10 = 20.
                     if (readings[55].low > 29) {
                        time = readings[55].low - channelRecords[row].valueH;
                     } else {
                        time = 30 - channelRecords[row].valueH;
                     }
                  } else {
                     byte circuitState = channelRecords[row].code;
                     time = channelRecords[row].valueH;
                  }
               } else {
                  time = channelRecords[row].valueH;
               }

               compressorTable.setValueLater(formatTime(time), row, 1);
               // The bound of 80 is checked before points is indexed, so a sensor point of 80 or
               // more never reaches the array and shows N/A. Type 12 points show a status word
               // instead of a scaled number: 0 shows OK, 1 shows TRIP, and any other value shows
               // N/A.
               if (getEntryU(row).slot5 < 80 && points[getEntryU(row).slot5].inputType == 12) {
                  if (getEntryU(row).slot5 == 0) {
                     compressorTable.setValueLater("OK", row, 2);
                  } else if (getEntryU(row).slot5 == 1) {
                     compressorTable.setValueLater("TRIP", row, 2);
                  } else {
                     compressorTable.setValueLater("N/A", row, 2);
                  }
               } else if (getEntryU(row).slot5 < 80) {
                  short raw = channelRecords[row].controlValue;
                  char suffix = getCharCode(getEntryU(row).slot5);
                  String text = formatFixedWithSuffix(raw, getDecimalPlaces(getEntryU(row).slot5), suffix);
                  compressorTable.setValueLater(text, row, 2);
               } else {
                  compressorTable.setValueLater("N/A", row, 2);
               }

               compressorTable.setValueLater(String.valueOf(channelRecords[row].percent), row, 3);
               compressorTable.setValueLater(String.valueOf(channelRecords[row].count), row, 4);
               if (getSetpointCache().subState == row) {
                  compressorTable.setValueLater("Yes", row, 5);
               } else {
                  compressorTable.setValueLater("     ", row, 5);
               }

               // Columns 6 to 9 are filled only for controller type 120. Stepper position and
               // target apply when valveType is 1, and the analog output applies when valveType is
               // 0. Any other valve type shows N/A in all three columns.
               if (deviceSettings.flagI == 120) {
                  compressorTable.setValueLater(String.valueOf(channelRecords[row].loadValue), row, 6);
                  if (getEntryU(row).slot3 == 1) {
                     compressorTable.setValueLater(String.valueOf(channelRecords[row].speed), row, 7);
                  } else {
                     compressorTable.setValueLater("N/A", row, 7);
                  }

                  if (getEntryU(row).slot3 == 1) {
                     compressorTable.setValueLater(String.valueOf(channelRecords[row].speedTarget), row, 8);
                  } else {
                     compressorTable.setValueLater("N/A", row, 8);
                  }

                  if (getEntryU(row).slot3 == 0) {
                     compressorTable.setValueLater(String.valueOf(channelRecords[row].optionalValue), row, 9);
                  } else {
                     compressorTable.setValueLater("N/A", row, 9);
                  }
               }
            }
            return;
         case 118:
            for (int row = 0; row < cacheB.circuitCount; row++) {
               String label;
               try {
                  label = String.format("%s)%s", new Object[]{formatLabel(row), StatusStrings.compressorStateTextsA[blocks118[row].code]});
               } catch (Exception e) {
                  label = "UNKNOWN";
                  if (!errorLog.isDuplicate("CircuitStateTable0")) {
                     errorLog.showPopup(e.getLocalizedMessage(), "CircuitStateTable0", 0);
                  }
               }

               compressorTable.setValueLater(label, row, 0);
               int time;
               if (blocks118[row].code != 4 && blocks118[row].code != 20) {
                  if (blocks118[row].code == 15) {
                     if (readings[55].low > 29) {
                        time = readings[55].low - blocks118[row].valueH;
                     } else {
                        time = 30 - blocks118[row].valueH;
                     }
                  } else if (blocks118[row].code == 3) {
                     // State 3 counts down from readings[62]. For example, 300 with timer 120
                     // shows 180.
                     time = readings[62].low - blocks118[row].valueH;
                  } else {
                     time = blocks118[row].valueH;
                  }
               } else {
                  time = blocks118[row].valueH;
               }

               compressorTable.setValueLater(formatTime(time), row, 1);
               // This branch also requires a sensor point above 0, so index 0 takes the N/A path
               // here rather than being looked up in points.
               if (getEntryU(row).slot5 < 80 && getEntryU(row).slot5 > 0
                       && points[getEntryU(row).slot5].inputType == 12) {
                  if (getEntryU(row).slot5 == 0) {
                     compressorTable.setValueLater("OK", row, 2);
                  } else if (getEntryU(row).slot5 == 1) {
                     compressorTable.setValueLater("TRIP", row, 2);
                  } else {
                     compressorTable.setValueLater("N/A", row, 2);
                  }
               } else if (getEntryU(row).slot5 < 80 && getEntryU(row).slot5 > 0) {
                  short raw = channelRecords[row].controlValue;
                  char suffix = getCharCode(getEntryU(row).slot5);
                  String text = formatFixedWithSuffix(raw, getDecimalPlaces(getEntryU(row).slot5), suffix);
                  compressorTable.setValueLater(text, row, 2);
               } else {
                  compressorTable.setValueLater("N/A", row, 2);
               }
               // Option bit 128 adds the one-based group number after the setpoint, so groupIndex
               // 0 is shown as 1.
               if ((cacheB.optionFlags & 128) == 128) {
                  compressorTable.setValueLater(String.format("%3s / %3d", formatFixedWithSuffix(blocks118[row].setpoint, 1, ' '), (blocks118[row].groupIndex + 1)), row, 3);
               } else {
                  compressorTable.setValueLater(String.format("%3s ", formatFixedWithSuffix(blocks118[row].setpoint, 1, ' ')), row, 3);
               }
               // Option bit 16 replaces both defrost columns, 4 and 7, with "No Defrost".
               if ((cacheB.optionFlags & 16) == 16) {
                  compressorTable.setValueLater("No Defrost", row, 4);
               } else {
                  // The elapsed defrost time is readings[136] minus the circuit's defrost start.
                  // For example, 5000 - 4400 shows as 600.
                  compressorTable.setValueLater(String.format("%5s / %8s", formatFixedWithSuffix(blocks118[row].defrostTemp, 1, 'F'), formatTime(readings[136].low - blocks118[row].defrostStartTime)), row, 4);
               }
               // A probe temperature of -999 marks a missing probe and is shown as N/A instead of
               // a number.
               if (blocks118[row].probeTemp == -999) {
                  compressorTable.setValueLater("N/A", row, 5);
               } else {
                  compressorTable.setValueLater(String.format("%5s ", formatFixedWithSuffix(blocks118[row].probeTemp, 1, ' ')), row, 5);
               }
               compressorTable.setValueLater(String.valueOf(blocks118[row].capacity), row, 6);
               if ((cacheB.optionFlags & 16) == 16) {
                  compressorTable.setValueLater("No Defrost", row, 7);
               } else {
                  compressorTable.setValueLater(formatTime(blocks118[row].defrostDuration), row, 7);
               }

               if (getSetpointCache().subState == row) {
                  compressorTable.setValueLater("Yes", row, 8);
               } else {
                  compressorTable.setValueLater("     ", row, 8);
               }
            }
            // An explicit repaint is issued only in this branch.
            compressorTable.repaint();
            return;
            default:
               for (int row = 0; row < getSetupCache().circuitCount; row++) {
                  String alarmLabel;
                  try {
                     alarmLabel = String.format("%s)%s",
                           new Object[]{formatLabel(row),
                                 StatusStrings.compressorStateTextsB[alarms[row].code]});
                  } catch (Exception e) {
                     alarmLabel = "UNKNOWN";
                     if (!errorLog.isDuplicate("CircuitStateTable0")) {
                        errorLog.showPopup(e.getLocalizedMessage(), "CircuitStateTable0", 0);
                     }
                  }
                  compressorTable.setValueLater(alarmLabel, row, 0);

                  int time;
                  if (alarms[row].code != 4 && alarms[row].code != 20) {
                     if (alarms[row].code == 15) {
                        if (readings[55].low > 29) {
                           time = readings[55].low - alarms[row].valueH;
                        } else {
                           time = 30 - alarms[row].valueH;
                        }
                     } else if (alarms[row].code == 3) {
                        // In the default branch, state 3 counts down from readings[43] rather than
                        // readings[62].
                        time = readings[43].low - alarms[row].valueH;
                     } else {
                        time = alarms[row].valueH;
                     }
                  } else {
                     time = alarms[row].valueH;
                  }

                  compressorTable.setValueLater(formatTime(time), row, 1);
                  if (getEntryU(row).slot5 < 80 && points[getEntryU(row).slot5].inputType == 12) {
                     if (getEntryU(row).slot5 == 0) {
                        compressorTable.setValueLater("OK", row, 2);
                     } else if (getEntryU(row).slot5 == 1) {
                        compressorTable.setValueLater("TRIP", row, 2);
                     } else {
                        compressorTable.setValueLater("N/A", row, 2);
                     }
                  } else if (getEntryU(row).slot5 < 80) {
                     short raw = alarms[row].controlValue;
                     char suffix = getCharCode(getEntryU(row).slot5);
                     String text = formatFixedWithSuffix(raw, getDecimalPlaces(getEntryU(row).slot5), suffix);
                     compressorTable.setValueLater(text, row, 2);
                  } else {
                     compressorTable.setValueLater("N/A", row, 2);
                  }

                  // Circuit 0's configuration decides the capacity format for all rows. When
                  // speedOutput is 255 and auxInput is not 255, capacity is shown in tenths, using
                  // integer division, so 755 shows as 75. When speedOutput is not 255, the target
                  // is appended as a decimal, so 755 with target 800 shows "75 / 80.0".
                  if (getEntryU(0).slot25 == 255) {
                     if (getEntryU(0).slot29 != 255) {
                        compressorTable.setValueLater(String.valueOf(alarms[row].percent / 10), row, 3);
                     } else {
                        compressorTable.setValueLater(String.valueOf(alarms[row].percent), row, 3);
                     }
                  } else {
                     compressorTable.setValueLater(String.valueOf(alarms[row].percent / 10) + " / " + String.valueOf((float) alarms[row].capacityTarget / 10.0F), row, 3);
                  }

                  compressorTable.setValueLater(String.valueOf(alarms[row].count), row, 4);
                  // The lead circuit here comes from chillerConfigRam, not from the setpoint cache
                  // used by the other branches.
                  if (chillerConfigRam.selected == row) {
                     compressorTable.setValueLater("Yes", row, 5);
                  } else {
                     compressorTable.setValueLater("     ", row, 5);
                  }

                  // A speedOutput of 20 or more forces VANES regardless of the circuit's control
                  // mode.
                  if (getEntryU(row).slot25 >= 20) {
                     compressorTable.setValueLater("VANES", row, 6);
                  } else {
                     compressorTable.setValueLater(alarms[row].mode == 0 ? "VANES" : "SPEED", row, 6);
                  }

                  compressorTable.setValueLater(String.valueOf((float) alarms[row].loadValue / 10.0F), row, 7);

                  // scale by the number of decimals of the pressure point
                  float divisor = 1.0F;
                  int decimals = getDecimalPlaces(getEntryU(row).slot28);

                  // The divisor is 10 raised to the pressure point's decimal places. For example,
                  // 2 decimals gives 100, so a raw 1234 shows as 12.34.
                  for (int digit = 1; digit <= decimals; digit++) {
                     divisor *= 10.0F;
                  }

                  // With no decimals, the raw integers are printed so that no ".0" suffix appears.
                  if (divisor == 1.0D) {
                     compressorTable.setValueLater(String.valueOf(alarms[row].pressureA) + "/" + String.valueOf(alarms[row].pressureB), row, 8);
                  } else {
                     compressorTable.setValueLater(String.valueOf((float) alarms[row].pressureA / divisor) + "/" + String.valueOf((float) alarms[row].pressureB / divisor), row, 8);
                  }

                  // Motor current and current limit are stored in tenths. For example, 425 shows
                  // as 42.5.
                  compressorTable.setValueLater(String.valueOf((float) alarms[row].ampsA / 10.0F) + "/" + String.valueOf((float) alarms[row].ampsB / 10.0F), row, 9);
                  compressorTable.setValueLater(String.valueOf((float) alarms[row].speed) + "/" + String.valueOf((float) alarms[row].speedTarget), row, 10);
               }
               return;
      }
   }

   private void buildTableModel() {
      // Controller type 118 gets its own fixed eight-column layout. The liquid-point scan below
      // runs only for the other types and reads entries and points, which this branch never
      // touches.
      if (deviceSettings.flagI == 118) {
         Object[][] data = new Object[cacheB.circuitCount][8];
         superheatTable.setModel(new ReadOnlyTableModel(this, data,
               new String[]{"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>",
               "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>",
               "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>",
               "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>",
               "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Ref Type</CENTER></HTML>",
               "<HTML><CENTER>Defrost<BR>Min Delay(130)</CENTER></HTML>"}));
         CenteredCellRenderer renderer = new CenteredCellRenderer(this);
         superheatTable.getColumnModel().getColumn(1).setCellRenderer(renderer);
         superheatTable.getColumnModel().getColumn(2).setCellRenderer(renderer);
         superheatTable.getColumnModel().getColumn(3).setCellRenderer(renderer);
         superheatTable.getColumnModel().getColumn(4).setCellRenderer(renderer);
         superheatTable.getColumnModel().getColumn(5).setCellRenderer(renderer);
         superheatTable.getColumnModel().getColumn(6).setCellRenderer(renderer);
         superheatTable.getColumnModel().getColumn(7).setCellRenderer(renderer);
         superheatTable.setFont(superheatTable.getFont().deriveFont(1));
         superheatTable.getColumnModel().getColumn(0).setMaxWidth(140);
         superheatTable.getColumnModel().getColumn(0).setMinWidth(140);
         superheatTable.getColumnModel().getColumn(1).setMaxWidth(80);
         superheatTable.getColumnModel().getColumn(1).setMinWidth(80);
         superheatTable.getColumnModel().getColumn(2).setMinWidth(60);
         superheatTable.getColumnModel().getColumn(3).setMinWidth(60);
         superheatTable.getColumnModel().getColumn(4).setMinWidth(60);
         superheatTable.getColumnModel().getColumn(5).setMinWidth(60);
         superheatTable.getColumnModel().getColumn(6).setMinWidth(60);
         superheatTable.getColumnModel().getColumn(7).setMinWidth(80);
         superheatTable.getTableHeader().setReorderingAllowed(false);
         return;
      }
      // pick the extra columns from which liquid points are configured
      for (int circuit = 0; circuit < getSetupCache().circuitCount; circuit++) {
         // A liquid point index counts as configured when it is at most points.length. A circuit
         // with both liquid points selects the full layout. A circuit with only the temperature
         // point selects the legacy layout. A circuit with only the pressure point sets dirty3.
         if (entries[circuit].slot27 <= points.length) {
            if (entries[circuit].slot26 <= points.length) {
               hasFullColumns = true;
            } else {
               hasLegacyColumns = true;
            }
         } else if (entries[circuit].slot26 <= points.length) {
            dirty3 = true;
         }
      }
      // Each flag is only ever set to true here, so one circuit with both liquid points is enough
      // to select the nine-header layout for every row. The tests run in the order full, legacy,
      // dirty3, basic, and the first true flag wins.
      if (hasFullColumns) {
         Object[][] data = new Object[getSetupCache().circuitCount][8];
         superheatTable.setModel(new ReadOnlyTableModel(this, data,
               new String[]{"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>",
               "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>",
               "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>",
               "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>",
               "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Subcooling</CENTER></HTML>",
               "<HTML><CENTER>Liquid<BR>Temp</CENTER></HTML>",
               "<HTML><CENTER>Saturated<BR>Liquid Temp</CENTER></HTML>"}));
      } else if (hasLegacyColumns) {
         Object[][] data = new Object[getSetupCache().circuitCount][8];
         superheatTable.setModel(new ReadOnlyTableModel(this, data,
               new String[]{"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>",
               "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>",
               "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>",
               "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>",
               "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Liquid<BR>Temp</CENTER></HTML>"}));
      } else if (dirty3) {
         Object[][] data = new Object[getSetupCache().circuitCount][8];
         superheatTable.setModel(new ReadOnlyTableModel(this, data,
               new String[]{"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>",
               "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>",
               "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>",
               "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>",
               "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>",
               "<HTML><CENTER>Saturated<BR>Liquid Temp</CENTER></HTML>"}));
      } else {
         Object[][] data = new Object[getSetupCache().circuitCount][8];
         superheatTable.setModel(new ReadOnlyTableModel(this, data,
               new String[]{"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>",
               "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>",
               "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>",
               "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>",
               "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>"}));
      }
      // The base font has to be set before deriving, because the bold style (1) is derived from
      // whatever font the table holds at that moment.
      superheatTable.setFont(tableFont);
      superheatTable.setFont(superheatTable.getFont().deriveFont(1));
      // Column 0 keeps the default renderer. Columns 1 to 5 exist in all four layouts, so they can
      // always take the shared renderer.
      CenteredCellRenderer renderer = new CenteredCellRenderer(this);
      superheatTable.getColumnModel().getColumn(1).setCellRenderer(renderer);
      superheatTable.getColumnModel().getColumn(2).setCellRenderer(renderer);
      superheatTable.getColumnModel().getColumn(3).setCellRenderer(renderer);
      superheatTable.getColumnModel().getColumn(4).setCellRenderer(renderer);
      superheatTable.getColumnModel().getColumn(5).setCellRenderer(renderer);
      superheatTable.getColumnModel().getColumn(0).setMaxWidth(140);
      superheatTable.getColumnModel().getColumn(0).setMinWidth(140);
      superheatTable.getColumnModel().getColumn(1).setMaxWidth(80);
      superheatTable.getColumnModel().getColumn(1).setMinWidth(80);
      superheatTable.getColumnModel().getColumn(2).setMinWidth(50);
      superheatTable.getColumnModel().getColumn(2).setMaxWidth(80);
      superheatTable.getColumnModel().getColumn(3).setMinWidth(50);
      superheatTable.getColumnModel().getColumn(3).setMaxWidth(80);
      superheatTable.getColumnModel().getColumn(4).setMinWidth(50);
      superheatTable.getColumnModel().getColumn(4).setMaxWidth(80);
      superheatTable.getColumnModel().getColumn(5).setMinWidth(60);
      superheatTable.getColumnModel().getColumn(5).setMaxWidth(80);
      superheatTable.getTableHeader().setReorderingAllowed(false);
      // Columns 6 to 8 exist only in the nine-header layout. The legacy and dirty3 layouts have
      // seven headers, so they stop at column 6, and the basic layout gets no extra columns at
      // all.
      if (hasFullColumns) {
         superheatTable.getColumnModel().getColumn(6).setCellRenderer(renderer);
         superheatTable.getColumnModel().getColumn(7).setCellRenderer(renderer);
         superheatTable.getColumnModel().getColumn(8).setCellRenderer(renderer);
         superheatTable.getColumnModel().getColumn(6).setMinWidth(60);
         superheatTable.getColumnModel().getColumn(7).setMinWidth(60);
         superheatTable.getColumnModel().getColumn(8).setMinWidth(60);
         return;
      }
      if (hasLegacyColumns || dirty3) {
         superheatTable.getColumnModel().getColumn(6).setCellRenderer(renderer);
         superheatTable.getColumnModel().getColumn(6).setMinWidth(60);
      }
   }

    
    /**
     * Fills one superheat row per circuit. The record source depends on deviceSettings.flagI. Models
     * 106, 125, 120 and -107 use channelRecords. Model 118 uses blocks118 and detailB. All other
     * models use alarms. Temperatures are stored in tenths and shown with one decimal, so a raw
     * 235 prints as "23.5".
     */
    private void fillSuperheatTable() {
            if (deviceSettings.flagI == 106 || deviceSettings.flagI == 125 
                || deviceSettings.flagI == 120 || deviceSettings.flagI == -107) {
                // The row count comes from the setup cache, not from the length of any array.
                // entries, channelRecords and alarms must be filled for at least that many
                // circuits.
                for (int i = 0; i < this.getSetupCache().circuitCount; i++) {
            
                    //Suction T1
                    if (this.entries[i].slot8 >= 0 
                        && this.entries[i].slot8 < this.settings.siCount)
                    this.superheatTable.setValueLater(
                            String.format("%s)               %.1f", 
                                    this.formatLabel(i),
                                    (float)this.analogs2[this.entries[i].slot8].value 
                                    / 10.0F), i, 0);
                    else this.superheatTable.setValueLater("-----", i, 0);
                    
                    //Suction T2
                    if (this.entries[i].slot6 >= 0 
                        && this.entries[i].slot6 < this.settings.siCount)
                    this.superheatTable.setValueLater(
                            String.format("%.1f", 
                                    (float)this.channelRecords[i].tempA / 10.0F),
                                    i, 1);
                    else this.superheatTable.setValueLater("N/A", i, 1);
                    
                    // Sat. Suction
                    if ((this.entries[i].slot8 < 80) && (this.entries[i].slot8 >= 0) && 
                       (this.entries[i].slot6 < 80) && (this.entries[i].slot6 >= 0)) {
                        // Saturated suction needs both suction sensor indexes in 0..79. This is a
                        // fixed bound, not settings.sensorCount.
                        this.superheatTable.setValueLater(
                                String.format("%.1f", 
                                        (float)this.channelRecords[i].firstPairedTemp / 10.0F),
                                        i, 2);
                    } else {
                        this.superheatTable.setValueLater("N/A", i, 2);
                    }
                    
                    
                    //Discharge T1
                    if ((this.entries[i].slot9 >= 0) 
                      && (this.entries[i].slot9 < this.settings.siCount)){
                        // The primary sensor value is read from analogs2, indexed by the sensor
                        // number. The range check against sensorCount comes first so the array
                        // lookup cannot go out of bounds. A missing sensor shows "-----", while a
                        // missing secondary value shows "N/A".
                        this.superheatTable.setValueLater(
                                String.format("%.1f", 
                                        (float)this.analogs2[this.entries[i].slot9].value 
                                        / 10.0F), i, 3);
                    }else{
                        this.superheatTable.setValueLater("-----", i, 3);
                    }
                    
                    //Discharge T2
                    if (this.entries[i].slot7 >= 0 
                        && this.entries[i].slot7 < this.settings.siCount)
                        this.superheatTable.setValueLater(
                                String.format("%.1f", 
                                        (float)this.channelRecords[i].tempB / 10.0F), i, 4);
                    else this.superheatTable.setValueLater("N/A", i, 4);
                    
                    // SatDischarge
                    if (this.entries[i].slot9 < 80 && this.entries[i].slot9 >= 0 
                        && this.entries[i].slot7 >= 0
                        && this.entries[i].slot7 < this.settings.siCount)
                        this.superheatTable.setValueLater(
                                String.format("%.1f", 
                                        (float)this.channelRecords[i].secondPairedTemp / 10.0F), i, 5);
                    else this.superheatTable.setValueLater("N/A", i, 5);
                    
                    // The optional columns follow a fixed precedence. hasFullColumns writes
                    // columns 6 to 8. If it is unset, hasLegacyColumns writes only column 6 from
                    // the slot69 sensor. Only if both are unset does dirty3 write optionalValue
                    // into column 6. If none is set, nothing is written past column 5.
                    if (this.hasFullColumns) {
                        try {
                            this.superheatTable.setValueLater(
                                    String.format("%.1f",
                                             (float)this.channelRecords[i].additionalValue 
                                            / 10.0F), i, 6);
                        } catch (Exception ex) {
                            this.superheatTable.setValueLater("UNKNOWN", i, 6);
                            // Each popup key is checked with isDuplicate first, so a failure that
                            // repeats on every circuit and refresh raises one popup per key, not
                            // one per row.
                            if(!this.errorLog.isDuplicate("SuperheatTable6")){
                                this.errorLog.showPopup(ex.getLocalizedMessage(), "SuperheatTable6", 0);
                            } 
                        }

                        // slot69 is not range-checked before it indexes analogs2. A bad index
                        // throws here, the cell shows "UNKNOWN", and the popup is raised.
                        try {
                            this.superheatTable.setValueLater(
                                    formatFixedWithSuffix(
                                    this.analogs2[this.entries[i].slot69].value,
                                    this.getCodeB(this.entries[i].slot69), 
                                    this.getCharCode(this.entries[i].slot69)), i, 7);
                        } catch (Exception ex) {
                            this.superheatTable.setValueLater("UNKNOWN", i, 7);
                            if(!this.errorLog.isDuplicate("Superheat_Table7")){
                                this.errorLog.showPopup(ex.getLocalizedMessage(), "Superheat_Table7", 0);
                            } 
                        }
                        
                        try {
                            this.superheatTable.setValueLater(
                                    String.format("%.1f", 
                                            (float)this.channelRecords[i].optionalValue / 10.0F), i, 8);
                        } catch (Exception ex) {
                            this.superheatTable.setValueLater("UNKNOWN", i, 8);
                            if(!this.errorLog.isDuplicate("Superheat_Table8")){
                                this.errorLog.showPopup(ex.getLocalizedMessage(), "Superheat_Table8", 0);
                            } 
                        }
                    } else if (this.hasLegacyColumns) {
                        
                        try {
                            // Same slot69 lookup as the full layout, but placed in column 6
                            // because the legacy layout has only one extra column.
                            this.superheatTable.setValueLater(formatFixedWithSuffix(this.analogs2[this.entries[i].slot69].value, 
                                                                        this.getCodeB(this.entries[i].slot69),
                                                                        this.getCharCode(this.entries[i].slot69)), i, 6);
                        } catch (Exception ex) { 
                            this.superheatTable.setValueLater("UNKNOWN", i, 6);
                            if(!this.errorLog.isDuplicate("Superheat_Table6")){
                                this.errorLog.showPopup(ex.getLocalizedMessage(), "Superheat_Table6", 0);
                            } 
                        }
                        
                    }else if(this.dirty3){
                        // optionalValue goes into column 6 here, and into column 8 in the full
                        // layout.
                        try{
                            this.superheatTable.setValueLater(
                                    String.format("%.1f",
                                    (float)this.channelRecords[i].optionalValue / 10.0F), i, 6);
                        }catch(Exception ex){
                            this.superheatTable.setValueLater("UNKNOWN", i, 6);
                            if(!this.errorLog.isDuplicate("Superheat_Table6")){
                                this.errorLog.showPopup(ex.getLocalizedMessage(), "Superheat_Table6", 0);
                            }
                        }
                    }
                        
                }
                
            }else if (deviceSettings.flagI == 118){
                // Model 118 takes its circuit count from cacheB, not from the setup cache. The row
                // label is the plain 1-based number, so circuit 0 shows "1)".
                for (int i = 0; i < this.cacheB.circuitCount; i++) {
                    //Suction T1
                    
                    if (this.detailB[i].slot8 >= 0 && 
                        this.detailB[i].slot8 < this.settings.siCount){
                            // Only the sensor number is range-checked. detailB and blocks118 must
                            // still hold an element for every i below cacheB.circuitCount.
                            this.superheatTable.setValueLater(
                                    String.format("%d)   %.1f", i + 1,
                                    (float)this.analogs2[this.detailB[i].slot8].value / 10.0F), i, 0);
                    }else{
                        this.superheatTable.setValueLater("-----", i, 0);
                    }
                    
                    //Suction T2
                    this.superheatTable.setValueLater(String.format("%.1f", (float)this.blocks118[i].suctionTemp2 / 10.0F), i, 1);
                    
                    // Sat. Suction
                    if ((this.detailB[i].slot8 < 80) && (this.detailB[i].slot8 >= 0))
                    this.superheatTable.setValueLater(String.format("%.1f", 
                                                      (float)this.blocks118[i].satSuction / 10.0F),
                                                      i, 2);
                    else{
                        // Saturated suction here depends only on the first suction sensor being in
                        // 0..79.
                        this.superheatTable.setValueLater("N/A", i, 2);
                    }
                    
                    //Discharge T1
                    if ((this.detailB[i].slot9 >= 0 && this.detailB[i].slot9 < this.settings.siCount)){

                        this.superheatTable.setValueLater(String.format("%.1f",
                                 (float)this.analogs2[this.detailB[i].slot9].value / 10.0F), i, 3);
                        
                    }else{
                        this.superheatTable.setValueLater("-----", i, 3);
                    }
                    
                    //Discharge T2
                    this.superheatTable.setValueLater(String.format("%.1f", 
                                 (float)this.blocks118[i].dischargeTemp2 / 10.0F), i, 4);
                    
                    // SatDischarge
                    if ((this.detailB[i].slot9 >= 0) 
                         && (this.detailB[i].slot9 < this.settings.siCount)){

                        // On this model saturated discharge is gated on the discharge sensor
                        // alone. A missing sensor shows "-----", not "N/A".
                        this.superheatTable.setValueLater(String.format("%.1f",
                                 (float)this.blocks118[i].satDischarge / 10.0F), i, 5);
                        
                    }else{
                        this.superheatTable.setValueLater("-----", i, 5);
                    }
                    
                    try {	
                        // An out-of-range refrigerant code throws ArrayIndexOutOfBoundsException.
                        // It is caught, the cell shows "UNKNOWN", and a single popup is raised.
                        this.superheatTable.setValueLater(StatusStrings.refrigerantNames[this.cacheB.refrigerant], i, 6);
                    }catch (Exception ex) {
                        this.superheatTable.setValueLater("UNKNOWN", i, 6);
                        if(!this.errorLog.isDuplicate("Superheat_Table6")){
                            this.errorLog.showPopup(ex.getLocalizedMessage(), "Superheat_Table6", 0);
                        }  
                    }
                    
                    // Bit 0x10 of cacheB.flags set means the cell shows "No Defrost" instead of a
                    // time.
                    if ((this.cacheB.flags & 16) != 16) {
                        this.superheatTable.setValueLater(formatTime(this.circuitBlock.counters[i]), i, 7);
                        this.superheatTable.setValueLater(formatTime(this.blocks118[i].defrostTime), i, 7);
                    }else{
                        this.superheatTable.setValueLater("No Defrost", i, 7);
                    }
                }
                
            } else{  
                // Every model not named above reads its secondary values from the alarms records.
                // The sensor checks and column layout are the same as in the first branch.
                for (int i = 0; i < this.getSetupCache().circuitCount; i++) {
                    //Suction T1
                    
                    if (this.entries[i].slot8 >= 0 
                        && this.entries[i].slot8 < this.settings.siCount){
                            this.superheatTable.setValueLater(
                                    String.format("%s)    %.1f", this.formatLabel(i),
                                    (float)this.analogs2[this.entries[i].slot8].value / 10.0F), i, 0);
                    }else{
                        this.superheatTable.setValueLater("-----", i, 0);
                    }
                    
                    //Suction T2
                    if (this.entries[i].slot6 >= 0 
                        && this.entries[i].slot6 < this.settings.siCount)
                    this.superheatTable.setValueLater(String.format("%.1f", (float)this.alarms[i].tempA / 10.0F), i, 1);
                    else{
                        this.superheatTable.setValueLater("N/A", i, 1);
                    }
                    
                    // Sat. Suction
                    if ((this.entries[i].slot8 < 80) && (this.entries[i].slot8 >= 0) && 
                        (this.entries[i].slot6 < 80) && (this.entries[i].slot6 >= 0))
                    this.superheatTable.setValueLater(String.format("%.1f", (float)this.alarms[i].firstPairedTemp / 10.0F), i, 2);
                    else{
                        this.superheatTable.setValueLater("N/A", i, 2);
                    }
                    
                    //Discharge T1
                    if ((this.entries[i].slot9 >= 0) 
                      && (this.entries[i].slot9 < this.settings.siCount)){
                        this.superheatTable.setValueLater(String.format("%.1f",
                                 (float)this.analogs2[this.entries[i].slot9].value / 10.0F), i, 3);
                    }else{
                        this.superheatTable.setValueLater("-----", i, 3);
                    }
                    
                    //Discharge T2
                    if ((this.entries[i].slot7 >= 0) 
                        && (this.entries[i].slot7 < settings.siCount))

                            this.superheatTable.setValueLater(String.format("%.1f", 
                                         (float)this.alarms[i].tempB / 10.0F), i, 4);
                    else{
                        this.superheatTable.setValueLater("N/A", i, 4);
                    }
                    
                    // SatDischarge
                    if (this.entries[i].slot9 < 80 
                       && this.entries[i].slot9 >= 0 
                       && this.entries[i].slot7 >= 0
                       && this.entries[i].slot7 < this.settings.siCount){
                            // Saturated discharge needs the first discharge sensor in 0..79 and
                            // the second one within sensorCount.
                            this.superheatTable.setValueLater(String.format("%.1f",
                                                              (float)this.alarms[i].secondPairedTemp / 10.0F), i, 5);
                    }else{
                        this.superheatTable.setValueLater("N/A", i, 5);
                    }
                    
                    // The precedence among hasFullColumns, hasLegacyColumns and dirty3 is the same
                    // as in the first branch.
                    if (this.hasFullColumns) {
                        try {
                            this.superheatTable.setValueLater(
                                    String.format("%.1f", (float)this.alarms[i].additionalValue / 10.0F), i, 6);
                        } catch (Exception ex) {
                            this.superheatTable.setValueLater("UNKNOWN", i, 6);
                            if(!this.errorLog.isDuplicate("Superheat_Table6")){
                                this.errorLog.showPopup(ex.getLocalizedMessage(), "Superheat_Table6", 0);
                            }  
                        }

                        try {
                            this.superheatTable.setValueLater(
                                    formatFixedWithSuffix(this.analogs2[this.entries[i].slot69].value, 
                                                          this.getCodeB(this.entries[i].slot69),
                                                          this.getCharCode(this.entries[i].slot69)), i, 7);
                        } catch (Exception ex) {
                            this.superheatTable.setValueLater("UNKNOWN", i, 7);
                            if(!this.errorLog.isDuplicate("Superheat_Table7")){
                                this.errorLog.showPopup(ex.getLocalizedMessage(), "Superheat_Table7", 0);
                            }   
                        }
                        
                        try {
                            this.superheatTable.setValueLater(
                                    String.format("%.1f", (float)this.alarms[i].optionalValue / 10.0F), i, 8);
                        } catch (Exception ex) {
                            this.superheatTable.setValueLater("UNKNOWN", i, 8);
                            if(!this.errorLog.isDuplicate("Superheat_Table8")){
                                this.errorLog.showPopup(ex.getLocalizedMessage(), "Superheat_Table8", 0);
                            }   
                        }
                    } else if (this.hasLegacyColumns) {
                        try {
                            this.superheatTable.setValueLater(
                                    formatFixedWithSuffix(this.analogs2[this.entries[i].slot69].value, 
                                                          this.getCodeB(this.entries[i].slot69),
                                                          this.getCharCode(this.entries[i].slot69)), i, 6);
                        } catch (Exception ex) {
                            this.superheatTable.setValueLater("UNKNOWN", i, 6);
                            if(!this.errorLog.isDuplicate("Superheat_Table6")){
                                this.errorLog.showPopup(ex.getLocalizedMessage(), "Superheat_Table6", 0);
                            }   
                        }
                        
                    } else if(this.dirty3){
                        try{
                            this.superheatTable.setValueLater(String.format("%.1f", (float)this.alarms[i].optionalValue / 10.0F), i, 6);
                        }catch(Exception ex){
                            this.superheatTable.setValueLater("UNKNOWN", i, 6);
                            if(!this.errorLog.isDuplicate("Superheat_Table6")){
                                this.errorLog.showPopup(ex.getLocalizedMessage(), "Superheat_Table6", 0);
                            } 
                        }
                    }
                }
            } 
    }
    
    /**
     * Rows are packed. rowIndex advances only when a row is written, so row numbers do not match
     * circuit numbers. A circuit with a second valve takes two rows, an LLS circuit takes one, and
     * a circuit with neither takes none.
     */
    private void fillExvTable() {
        int rowIndex = 0;

        // set once any circuit has flag 0x20; stays set for the following circuits
        boolean hasModbus = false;

        for (int i = 0; i < getSetupCache().circuitCount; i++) {

            // Bit 0x20 of slot18 selects the steps-first column layout below.
            if ((getEntryU(i).slot18 & 32) == 32) {
                hasModbus = true;
            }
            
            // we have EXVs
            if (getEntryU(i).slot1 > 1) {

                String name;

                //S-A)
                if (getEntryU(i).slot52 != i 
                        && getEntryU(i).slot52 != 0xFF) {
                    name = String.format("%s-A) EXV ", formatLabel(i));
                } //A)
                else {
                    name = String.format("%s) EXV ", formatLabel(i));
                }

                //Status
                try {
                    // A state code outside valveStatusTexts throws. The row then shows "UNKNOWN"
                    // and the EXV popup is raised once.
                    this.exvGrid.setValueLater(name + StatusStrings.valveStatusTexts[this.getEntryV(i).code], rowIndex, 0);
                } catch (Exception ex) {
                    this.exvGrid.setValueLater("UNKNOWN", rowIndex, 0);
                    if (!this.errorLog.isDuplicate("EXV_Table0")) {
                        this.errorLog.showPopup(ex.getLocalizedMessage(), "EXV_Table0", 0);
                    }
                }

                //Time
                this.exvGrid.setValueLater(formatTime(this.getEntryV(i).valueH), rowIndex, 1);

                //SH
                this.exvGrid.setValueLater(String.format("%.1f", (float) this.getEntryV(i).pairK / 10.0F), rowIndex, 2);

                //Target SH
                this.exvGrid.setValueLater(String.format("%.1f",(float)this.getEntryV(i).pairL / 10.0F), rowIndex, 3);

                //Steps
                if (hasModbus) {
                    // Steps are shown as readings[18].low minus the valve's step offset, for
                    // example 500 - 20 = 480. In this layout the steps go in column 4. The
                    // discharge gas temperature goes in column 5 with integer division, so 237
                    // shows as "23", not "23.5". readings[8].low goes in column 6.
                    this.exvGrid.setValueLater(
                        String.valueOf(this.readings[18].low - this.getEntryV(i).pairK), 
                        rowIndex, 4);
                    this.exvGrid.setValueLater(
                                String.valueOf(this.getEntryV(i).rawG / 10), 
                                rowIndex, 5);
                    this.exvGrid.setValueLater(String.valueOf(this.readings[8].low), rowIndex, 6);
                } 
                //DGT
                else {
                    // Without the 0x20 flag the order is reversed. The discharge gas temperature
                    // goes in column 4 with one decimal, and the steps go in column 5.
                    this.exvGrid.setValueLater(
                            String.format("%.1f", (float)this.getEntryV(i).rawG / 10.0F), 
                                          rowIndex, 4);
                    this.exvGrid.setValueLater(String.valueOf(
                            this.readings[18].low - this.getEntryV(i).pairK), rowIndex, 5);
                }

                // Advance only after the A row is fully written, so a B row, if present, lands
                // directly under it.
                rowIndex++;

                //S-B)
                if (getEntryU(i).slot52 != i 
                        && getEntryU(i).slot52 != 0xFF) {
                    
                    // comp2 indexes getEntryV directly, so its record supplies the B row's status,
                    // times and steps.
                    int comp2 = (int)getEntryU(i).slot52;
                    
                    //B)
                    name = String.format("%s-B) EXV ", formatLabel(i));

                    //Status
                    try {
                        this.exvGrid.setValueLater(
                                name + StatusStrings.valveStatusTexts[this.getEntryV(comp2).code], 
                                                           rowIndex, 0);
                    } catch (Exception ex) {
                        this.exvGrid.setValueLater("UNKNOWN", rowIndex, 0);
                        if (!this.errorLog.isDuplicate("EXV_Table0")) {
                            this.errorLog.showPopup(ex.getLocalizedMessage(), "EXV_Table0", 0);
                        }
                    }
                    
                    //Time
                    this.exvGrid.setValueLater(formatTime(this.getEntryV(comp2).valueH), rowIndex, 1);
                    
                    //SH
                    this.exvGrid.setValueLater(
                            String.format("%.1f", (float)this.getEntryV(comp2).pairK / 10.0F), 
                                          rowIndex, 2);
                    
                    //Target SH
                    this.exvGrid.setValueLater(
                            String.format("%.1f", (float)this.getEntryV(comp2).pairL / 10.0F), 
                                          rowIndex, 3);
                    
                    //Steps
                    if (hasModbus) {
                        // In the 0x20 layout the B row gets only the steps column. Columns 5 and 6
                        // keep whatever that row held before.
                        this.exvGrid.setValueLater(String.valueOf(this.readings[18].low - this.getEntryV(comp2).pairK), rowIndex, 4);
                    } 
                    //DGT
                    else {
                        this.exvGrid.setValueLater(String.format("%.1f", (float)this.getEntryV(comp2).rawG / 10.0F), rowIndex, 4);
                        this.exvGrid.setValueLater(String.valueOf(this.readings[18].low - this.getEntryV(comp2).pairK), rowIndex, 5);
                    }

                    rowIndex++;
                }
            } //LLS
            else if (getEntryU(i).slot1 == 1) {
                // An LLS row carries only status and time. Columns 2 onward are not written for
                // it.
                String name = String.format("%s) LLS ", formatLabel(i));

                //Status
                try {
                    this.exvGrid.setValueLater(name + 
                            StatusStrings.valveStatusTexts[this.getEntryV(i).code], rowIndex, 0);
                } catch (Exception ex) {
                    this.exvGrid.setValueLater("UNKNOWN", rowIndex, 0);
                    if (!this.errorLog.isDuplicate("EXV_Table0")) {
                        this.errorLog.showPopup(ex.getLocalizedMessage(), "EXV_Table0", 0);
                    }
                }

                //Time
                    this.exvGrid.setValueLater(formatTime(this.getEntryV(i).valueH), 
                                               rowIndex, 1);

                    // Advance only after the LLS row is written, so the next circuit's row follows
                    // directly.
                    rowIndex++;
            }
        }
    }
    
    /**
     * Initialize the PAO table UI (model, fonts and column renderers).
     */
	private void initPaoTable() {
		// col names
		String[] colNames = new String[] { "<HTML><CENTER>PAO<BR> State</CENTER></HTML>",
			"<HTML><CENTER>Time</CENTER></HTML>",
			"<HTML><CENTER>PAO<BR>Mode</CENTER></HTML>",
			"<HTML><CENTER>Power<BR>Available</CENTER></HTML>",
			"<HTML><CENTER>Power<BR>Usage</CENTER></HTML>",
			"<HTML><CENTER>Steps<BR>Wanted/On</CENTER></HTML>" };

		// init model
		Object[][] data = new Object[1][6];
		// The model holds exactly one row of six cells, so the PAO table always shows a single
		// line.
		paoTable.setModel(new ReadOnlyTableModel(this, data, colNames));

		// set font
		paoTable.setFont(this.tableFont);
		// Style 1 is Font.BOLD, and deriveFont keeps the 11 pt Tahoma size set just before.
		paoTable.setFont(paoTable.getFont().deriveFont(1));//bold

		// renderer
		CenteredCellRenderer renderer = new CenteredCellRenderer(this);

		// set renderer
		paoTable.getColumnModel().getColumn(1).setCellRenderer(renderer);
		// Column 0 keeps the table's default renderer. Only columns 1 to 5 use CenteredCellRenderer.
		paoTable.getColumnModel().getColumn(2).setCellRenderer(renderer);
		paoTable.getColumnModel().getColumn(3).setCellRenderer(renderer);
		paoTable.getColumnModel().getColumn(4).setCellRenderer(renderer);
		paoTable.getColumnModel().getColumn(5).setCellRenderer(renderer);

		// set width
		paoTable.getColumnModel().getColumn(0).setMaxWidth(140);
		// Equal min and max widths fix column 0 at 140 px and column 1 at 80 px. The other columns
		// only get a minimum and share the remaining width.
		paoTable.getColumnModel().getColumn(0).setMinWidth(140);
		paoTable.getColumnModel().getColumn(1).setMaxWidth(80);
		paoTable.getColumnModel().getColumn(1).setMinWidth(80);
		paoTable.getColumnModel().getColumn(2).setMinWidth(60);
		paoTable.getColumnModel().getColumn(3).setMinWidth(60);
		paoTable.getColumnModel().getColumn(4).setMinWidth(60);
		paoTable.getColumnModel().getColumn(5).setMinWidth(80);

		// fixed layout
		paoTable.getTableHeader().setReorderingAllowed(false);
	}

    /**
     * Returns null for any model code other than 106 or -107, so callers must handle a missing
     * pane. Code 106 sets up all four tables. Code -107 sets up only the pump capacity and boiler
     * state tables, and the other two are still wrapped and laid out with no model.
     */
    public final JScrollPane buildTablesPane ()
    {
        // This early return makes the model check on the first block always true. The later blocks
        // still narrow some tables to code 106 only.
        if (this.deviceSettings.flagI != 106 && this.deviceSettings.flagI != -107)
            return null;

        // Create the capacity table
        if ((this.deviceSettings.flagI == 106) || this.deviceSettings.flagI == -107)
        {
            // There is a single summary row with seven columns. The renderers, width settings and
            // printTables all assume this shape.
            final Object[][] data =
                new Object[1][7];

            this.firstTable.setModel (new ReadOnlyTableModel (this, data, new String[] {
                "<HTML><CENTER>Pump<BR>Capacity State</CENTER></HTML>",
                "<HTML><CENTER>Time</CENTER></HTML>",
                "<HTML><CENTER>Step Delay</CENTER></HTML>",
                "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
                "<HTML><CENTER>Wanted/Actual<BR>/Available</CENTER></HTML>",
                "<HTML><CENTER>Wanted<BR>VFD%</CENTER></HTML>",
                "<HTML><CENTER>VFD%<BR>Delay</CENTER></HTML>"
            }));

            final StatusCellRenderer capacityNameRenderer = new StatusCellRenderer (this);

            final CenteredCellRenderer capacityValueRenderer = new CenteredCellRenderer (this);

            // Column 0 gets the name renderer and columns 1 to 6 get the value renderer. Adding a
            // header to the model means adding a renderer line here as well.
            this.firstTable.getColumnModel ().getColumn (1).setCellRenderer (capacityValueRenderer);
            this.firstTable.getColumnModel ().getColumn (2).setCellRenderer (capacityValueRenderer);
            this.firstTable.getColumnModel ().getColumn (3).setCellRenderer (capacityValueRenderer);
            this.firstTable.getColumnModel ().getColumn (4).setCellRenderer (capacityValueRenderer);
            this.firstTable.getColumnModel ().getColumn (5).setCellRenderer (capacityValueRenderer);
            this.firstTable.getColumnModel ().getColumn (6).setCellRenderer (capacityValueRenderer);
            this.firstTable.getColumnModel ().getColumn (0).setCellRenderer (capacityNameRenderer);

            this.firstTable.setFont (this.tableFont);
            // The bold font is derived from the Tahoma 11 font set on the line above. Reversing
            // these two lines would make the bold version from the table's default font instead.
            this.firstTable.setFont (this.firstTable.getFont ().deriveFont (Font.BOLD));
            // Pinning both the max and min width to the same value fixes column 0 at 140 and
            // column 1 at 80. The other columns get only a minimum, so they share the extra space.
            this.firstTable.getColumnModel ().getColumn (0).setMaxWidth (140);
            this.firstTable.getColumnModel ().getColumn (0).setMinWidth (140);
            this.firstTable.getColumnModel ().getColumn (1).setMaxWidth (80);
            this.firstTable.getColumnModel ().getColumn (1).setMinWidth (80);
            this.firstTable.getColumnModel ().getColumn (2).setMinWidth (60);
            this.firstTable.getColumnModel ().getColumn (3).setMinWidth (60);
            this.firstTable.getColumnModel ().getColumn (4).setMinWidth (120);
            this.firstTable.getColumnModel ().getColumn (5).setMinWidth (60);
            this.firstTable.getColumnModel ().getColumn (6).setMinWidth (60);
            // Reordering is turned off because refreshTables2 and printTables address cells by
            // fixed column index.
            this.firstTable.getTableHeader ().setReorderingAllowed (false);
        }

        // Create the pump state table
        if ((this.deviceSettings.flagI == 106))
        {
            // There is one row per pump, sized from getEntryU(18).slot2. refreshTables2 and
            // printTables loop over the same count, so these must stay in step or cell writes will
            // go out of range.
            final Object[][] data =
                new Object[this.getEntryU (18).slot2][];

            this.primaryRowState.setModel (new ReadOnlyTableModel (this, data, new String[] {
                "Pumps State", "Time", "Lead?"
            }));

            final StatusCellRenderer table2Renderer = new StatusCellRenderer (this);

            this.primaryRowState.getColumnModel ().getColumn (0).setCellRenderer (table2Renderer);

            final CenteredCellRenderer table3Renderer = new CenteredCellRenderer (this);

            this.primaryRowState.getColumnModel ().getColumn (1).setCellRenderer (table3Renderer);
            this.primaryRowState.getColumnModel ().getColumn (2).setCellRenderer (table3Renderer);
            this.primaryRowState.setFont (this.tableFont);
            this.primaryRowState.setFont (this.primaryRowState.getFont ().deriveFont (Font.BOLD));
            this.primaryRowState.getColumnModel ().getColumn (0).setMaxWidth (140);
            this.primaryRowState.getColumnModel ().getColumn (0).setMinWidth (140);
            this.primaryRowState.getColumnModel ().getColumn (1).setMaxWidth (80);
            this.primaryRowState.getColumnModel ().getColumn (1).setMinWidth (80);
            this.primaryRowState.getColumnModel ().getColumn (2).setMaxWidth (300);
            this.primaryRowState.getColumnModel ().getColumn (2).setMinWidth (50);
            this.primaryRowState.getTableHeader ().setReorderingAllowed (false);
        }

        // Create the boiler capacity table
        if ((this.deviceSettings.flagI == 106))
        {
            // The boiler summary has five columns. It has no VFD columns, unlike the pump summary.
            final Object[][] data =
                new Object[1][5];

            this.auxRowState.setModel (new ReadOnlyTableModel (this, data, new String[] {
                "<HTML><CENTER>Pump<BR>Capacity State</CENTER></HTML>",
                "<HTML><CENTER>Time</CENTER></HTML>",
                "<HTML><CENTER>Step Delay</CENTER></HTML>",
                "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
                "<HTML><CENTER>Wanted/Actual<BR>/Available</CENTER></HTML>"
            }));

            final StatusCellRenderer boilerNameRenderer = new StatusCellRenderer (this);

            final CenteredCellRenderer table5Renderer = new CenteredCellRenderer (this);

            this.auxRowState.getColumnModel ().getColumn (1).setCellRenderer (table5Renderer);
            this.auxRowState.getColumnModel ().getColumn (2).setCellRenderer (table5Renderer);
            this.auxRowState.getColumnModel ().getColumn (3).setCellRenderer (table5Renderer);
            this.auxRowState.getColumnModel ().getColumn (4).setCellRenderer (table5Renderer);
            this.auxRowState.getColumnModel ().getColumn (0).setCellRenderer (boilerNameRenderer);

            this.auxRowState.setFont (this.tableFont);
            this.auxRowState.setFont (this.auxRowState.getFont ().deriveFont (Font.BOLD));
            this.auxRowState.getColumnModel ().getColumn (0).setMaxWidth (140);
            this.auxRowState.getColumnModel ().getColumn (0).setMinWidth (140);
            this.auxRowState.getColumnModel ().getColumn (1).setMaxWidth (80);
            this.auxRowState.getColumnModel ().getColumn (1).setMinWidth (80);
            this.auxRowState.getColumnModel ().getColumn (2).setMinWidth (60);
            this.auxRowState.getColumnModel ().getColumn (3).setMinWidth (60);
            this.auxRowState.getColumnModel ().getColumn (4).setMinWidth (60);
            this.auxRowState.getTableHeader ().setReorderingAllowed (false);
        }

        // Create the boiler state table
        if ((this.deviceSettings.flagI == 106 || this.deviceSettings.flagI == -107))
        {
            // There is one row per boiler, sized from getEntryU(19).slot2. The boiler loops in
            // refreshTables2 and printTables use the same count.
            final Object[][] data =
                new Object[this.getEntryU (19).slot2][];

            this.boilerCircuitTable.setModel (new ReadOnlyTableModel (this, data, new String[] {
                "Boilers State", "Time", "Lead?"
            }));

            final StatusCellRenderer table2Renderer = new StatusCellRenderer (this);

            this.boilerCircuitTable.getColumnModel ().getColumn (0).setCellRenderer (table2Renderer);

            final CenteredCellRenderer table3Renderer = new CenteredCellRenderer (this);

            this.boilerCircuitTable.getColumnModel ().getColumn (1).setCellRenderer (table3Renderer);
            this.boilerCircuitTable.getColumnModel ().getColumn (2).setCellRenderer (table3Renderer);
            this.boilerCircuitTable.setFont (this.tableFont);
            this.boilerCircuitTable.setFont (this.boilerCircuitTable.getFont ().deriveFont (Font.BOLD));
            this.boilerCircuitTable.getColumnModel ().getColumn (0).setMaxWidth (140);
            this.boilerCircuitTable.getColumnModel ().getColumn (0).setMinWidth (140);
            this.boilerCircuitTable.getColumnModel ().getColumn (1).setMaxWidth (80);
            this.boilerCircuitTable.getColumnModel ().getColumn (1).setMinWidth (80);
            this.boilerCircuitTable.getColumnModel ().getColumn (2).setMaxWidth (300);
            this.boilerCircuitTable.getColumnModel ().getColumn (2).setMinWidth (50);
            this.boilerCircuitTable.getTableHeader ().setReorderingAllowed (false);
        }

        // Setup viewport sizes for all tables
        this.firstTable.setPreferredScrollableViewportSize (new Dimension (650, 150));
        // The per-pump table gets a wider viewport than the others, at 850 by 150 compared with
        // 650 by 150.
        this.primaryRowState.setPreferredScrollableViewportSize (new Dimension (850, 150));
        this.auxRowState.setPreferredScrollableViewportSize (new Dimension (650, 150));
        this.boilerCircuitTable.setPreferredScrollableViewportSize (new Dimension (650, 150));

        // Create scroll panes for each table
        final JScrollPane scrollPane1 = new JScrollPane (this.firstTable);
        final JScrollPane scrollPane2 = new JScrollPane (this.primaryRowState);
        final JSplitPane V11 =
            new JSplitPane (JSplitPane.VERTICAL_SPLIT, scrollPane1,
                scrollPane2);
        final JScrollPane H11 = new JScrollPane (this.auxRowState);
        final JScrollPane H12 = new JScrollPane (this.boilerCircuitTable);

        // Two vertical splits are nested inside a third. With divider size 0 the four tables
        // appear as one stacked column with no handles the user can drag.
        final JSplitPane V12 = new JSplitPane (JSplitPane.VERTICAL_SPLIT, H11, H12);
        final JSplitPane M0 = new JSplitPane (JSplitPane.VERTICAL_SPLIT, V11, V12);
        V11.setDividerSize (0);
        V12.setDividerSize (0);
        M0.setDividerSize (0);

        int c_offset;
        // Each divider sits just below its upper table, at the table height plus the header height
        // plus a small gap. For example, a 16 px row, a 32 px header and the gap of 4 place the
        // divider at 52.
        c_offset =
            (int) (this.firstTable.getPreferredSize ().getHeight () + 4 + this.firstTable.getTableHeader ()
                .getPreferredSize ().getHeight ());
        V11.setDividerLocation (c_offset);
        // The outer divider falls after both pump tables. Its value is the first offset plus the
        // per-pump table height, header and a gap of 5.
        M0.setDividerLocation (c_offset
            + (int) (this.primaryRowState.getPreferredSize ().getHeight () + 5 + this.primaryRowState
                .getTableHeader ().getPreferredSize ().getHeight ()));
        // This divider is measured from the top of V12, so it needs only the boiler capacity
        // table's own height.
        V12.setDividerLocation ((int) (this.auxRowState.getPreferredSize ().getHeight () + 4 + this.auxRowState
            .getTableHeader ().getPreferredSize ().getHeight ()));

        final JScrollPane jScrollPane;
        (jScrollPane = new JScrollPane (M0))
            .setHorizontalScrollBarPolicy (ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        jScrollPane.setVerticalScrollBarPolicy (ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        jScrollPane.getVerticalScrollBar ().setUnitIncrement (5);
        jScrollPane.getHorizontalScrollBar ().setUnitIncrement (5);

        return jScrollPane;
    }

    /**
     * Writes the current record values into all four tables. Every write goes through
     * setValueLater.
     */
    public final void refreshTables2 ()
    {
        // Read pump capacity data
        try
        {
            // A state code outside the text table, or a missing record, shows "UNKNOWN" in place
            // of aborting the refresh.
            this.firstTable.setValueLater (StatusStrings.pumpsStateTexts[this.extraRecords[0].state], 0, 0);
        }
        catch (Exception exc)
        {
            this.firstTable.setValueLater ("UNKNOWN", 0, 0);

            // isDuplicate is checked under the key "Pump_Cap_Table0", but the popup is raised
            // under "Pump_Cap_Table0-STATE". The same key pairing is used for the boiler capacity
            // block below.
            if (!this.errorLog.isDuplicate ("Pump_Cap_Table0"))
                this.errorLog.showPopup (exc.getLocalizedMessage (), "Pump_Cap_Table0-STATE",
                    0);
        }

        // From here on the fields are read without a guard. A null extraRecords[0] stops the
        // refresh at this point.
        this.firstTable
            .setValueLater (AlarmTablePanel.formatTime (this.extraRecords[0].stateTime), 0, 1);

        this.firstTable.setValueLater (String.valueOf (this.extraRecords[0].stepDelay), 0, 2);

        // The stored value is in tenths. A raw value of 25 is shown as "2.5", and the VFD
        // percentage below is scaled the same way.
        this.firstTable.setValueLater (String.valueOf ((float) this.extraRecords[0].rateOfChange / 10),
            0, 3);

        // This shows wanted over actual over available. The available figure is
        // getEntryU(18).slot4, not a field of the record.
        this.firstTable.setValueLater (String.format ("%d/%d/%d", new Object[] {
            this.extraRecords[0].wanted, this.extraRecords[0].actual,
            this.getEntryU (18).slot4
        }), 0, 4);

        this.firstTable.setValueLater (String.format ("%.1f", new Object[] { this.extraRecords[0].wantedVfd / 10.0F }),
            0, 5);

        this.firstTable.setValueLater (String.valueOf (this.extraRecords[0].vfdDelay), 0, 6);

        // The row count is read again from getEntryU(18) on each pass. If it grows beyond the size
        // the table model was built with, the writes go past its rows.
        for (int i = 0; i < this.getEntryU (18).slot2; ++i)
        {
            String str2;
            try
            {
                // Row labels are numbered from 1. For example, row index 0 whose state text is X
                // is shown as "1)X".
                str2 =
                    String.format ("%s)%s", new Object[] {
                        i + 1,
                        StatusStrings.pumpOffStateTexts[this.extraRecords[0].circuits[i].state]
                    });
            }
            catch (Exception exc)
            {
                str2 = "UNKNOWN";

                // The duplicate key is the same for every row, so several rows that fail in one
                // refresh raise only one popup.
                if (!this.errorLog.isDuplicate ("Pump_CircuitStateTable" + 0))
                    this.errorLog.showPopup (exc.getLocalizedMessage (),
                        "Pump_CircuitStateTable" + 0, 0);
            }

            this.primaryRowState.setValueLater (str2, i, 0);
            this.primaryRowState
                .setValueLater (
                    AlarmTablePanel.formatTime (this.extraRecords[0].circuits[i].stateTime), i, 1);
            // Only the row matching leadIndex shows "Yes". The other rows get spaces so the column
            // keeps its printed width.
            if (this.extraRecords[0].leadIndex == i)
                this.primaryRowState.setValueLater ("Yes", i, 2);
            else this.primaryRowState.setValueLater ("     ", i, 2);

        }

        // Read boiler capacity data
        try
        {
            this.auxRowState.setValueLater (StatusStrings.boilerStateTexts[this.extraRecords[1].state], 0, 0);
        }
        catch (Exception exc)
        {
            this.auxRowState.setValueLater ("UNKNOWN", 0, 0);

            if (!this.errorLog.isDuplicate ("Boiler_Cap_Table0"))
                this.errorLog.showPopup (exc.getLocalizedMessage (), "Boiler_Cap_Table0-STATE",
                    0);
        }

        this.auxRowState
            .setValueLater (AlarmTablePanel.formatTime (this.extraRecords[1].stateTime), 0, 1);

        this.auxRowState.setValueLater (String.valueOf (this.extraRecords[1].stepDelay), 0, 2);

        this.auxRowState.setValueLater (String.valueOf ((float) this.extraRecords[1].rateOfChange / 10),
            0, 3);

        this.auxRowState.setValueLater (String.format ("%d/%d/%d", new Object[] {
            this.extraRecords[1].wanted, this.extraRecords[1].actual,
            this.getEntryU (19).slot4
        }), 0, 4);

        // Boiler rows take their labels from stpStateTexts, not from a boiler-specific table.
        for (int i = 0; i < this.getEntryU (19).slot2; ++i)
        {
            String str4;
            try
            {
                str4 =
                    String.format ("%s)%s", new Object[] {
                        i + 1,
                        StatusStrings.stpStateTexts[this.extraRecords[1].circuits[i].state]
                    });
            }
            catch (Exception exc)
            {
                str4 = "UNKNOWN";

                if (!this.errorLog.isDuplicate ("Boiler_CircuitStateTable" + 0))
                    this.errorLog.showPopup (exc.getLocalizedMessage (),
                        "Boiler_CircuitStateTable" + 0, 0);
            }

            this.boilerCircuitTable.setValueLater (str4, i, 0);
            this.boilerCircuitTable.setValueLater (
                AlarmTablePanel.formatTime (this.extraRecords[1].circuits[i].stateTime), i, 1);
            if (this.extraRecords[1].leadIndex == i)
                this.boilerCircuitTable.setValueLater ("Yes", i, 2);
            else this.boilerCircuitTable.setValueLater ("     ", i, 2);

        }
    }

    /**
     * Writes all four tables as tab-separated text with CRLF line ends. Each HTML header becomes
     * two text rows.
     */
    public final void printTables (final PrintStream printStream)
    {
        final String[] array = new String[this.firstTable.getColumnCount ()];
        for (int i = 0; i < this.firstTable.getColumnCount (); ++i)
        {
            // Split an HTML column name into its first and second header line
            String[] lines = String.valueOf (this.firstTable.getModel ().getColumnName (i)).split ("<HTML><CENTER>");
            // A header with no <BR> is moved to the second line and the first line is left blank.
            // For example, "Time" prints as "" over "Time", and "Rate of<BR>Change" prints as
            // "Rate of" over "Change".
            lines = lines[lines.length - 1].split ("</CENTER></HTML>")[0].split ("<BR>");
            if (lines.length == 1)
                lines = new String[] { "", lines[0] };
            array[i] = lines[1];

            // The column widths here must match the data row widths below: 17 for columns 0 and 4,
            // 9 for column 1, and 8 for the rest.
            switch (i)
            {
            case 1:
                printStream.printf ("%-9s\t", lines[0]);
                break;
            case 0:
            case 4:
                printStream.printf ("%-17s\t", lines[0]);
                break;
            default:
                printStream.printf ("%-8s\t", lines[0]);
                break;
            }
        }
        printStream.print ("\r\n");
        for (int j = 0; j < array.length; ++j)
        {
            switch (j)
            {
            case 1:
                printStream.printf ("%-9s\t", array[j]);
                break;
            case 0:
            case 4:
                printStream.printf ("%-17s\t", array[j]);
                break;
            default:
                printStream.printf ("%-8s\t", array[j]);
                break;
            }

        }
        printStream.print ("\r\n");
        // Only row 0 is printed, because the capacity table holds a single summary row.
        printStream.printf ("%-17s\t", String.valueOf (this.firstTable.getValueAt (0, 0)));
        printStream.printf ("%-9s\t", String.valueOf (this.firstTable.getValueAt (0, 1)));
        printStream.printf ("%-8s\t", String.valueOf (this.firstTable.getValueAt (0, 2)));
        printStream.printf ("%-8s\t", String.valueOf (this.firstTable.getValueAt (0, 3)));
        printStream.printf ("%-17s\t", String.valueOf (this.firstTable.getValueAt (0, 4)));
        printStream.printf ("%-8s\t", String.valueOf (this.firstTable.getValueAt (0, 5)));
        printStream.printf ("%-8s\t", String.valueOf (this.firstTable.getValueAt (0, 6)));
        printStream.println ("");
        printStream.println ("");

        final String[] array2 = new String[this.primaryRowState.getColumnCount ()];
        for (int k = 0; k < this.primaryRowState.getColumnCount (); ++k)
        {
            String[] lines = String.valueOf (this.primaryRowState.getModel ().getColumnName (k)).split ("<HTML><CENTER>");
            lines = lines[lines.length - 1].split ("</CENTER></HTML>")[0].split ("<BR>");
            if (lines.length == 1)
                lines = new String[] { "", lines[0] };
            array2[k] = lines[1];

            switch (k)
            {
            case 0:
                printStream.printf ("%-20s\t", lines[0]);
                break;
            default:
                printStream.printf ("%-8s\t", lines[0]);
                break;
            }
        }
        printStream.print ("\r\n");
        for (int l = 0; l < array2.length; ++l)
        {
            switch (l)
            {
            case 0:
                printStream.printf ("%-20s\t", array2[l]);
                break;
            default:
                printStream.printf ("%-8s\t", array2[l]);
                break;
            }
        }
        printStream.print ("\r\n");
        // Uses the same pump count as the table model. Values are read back from the table, so the
        // output reflects whatever setValueLater has applied so far.
        for (int i1 = 0; i1 < this.getEntryU (18).slot2; ++i1)
        {
            for (int j1 = 0; j1 < this.primaryRowState.getColumnCount (); ++j1)
            {
                switch (j1)
                {
                case 0:
                    printStream.printf ("%-20s\t",
                        new Object[] { String.valueOf (this.primaryRowState
                            .getValueAt (i1, j1)) });
                    break;
                default:
                    printStream.printf ("%-8s\t",
                        new Object[] { String.valueOf (this.primaryRowState
                            .getValueAt (i1, j1)) });
                    break;
                }
            }
            printStream.print ("\r\n");
        }

        printStream.println ("");
        printStream.println ("");

        final String[] array3 = new String[this.auxRowState.getColumnCount ()];
        for (int k = 0; k < this.auxRowState.getColumnCount (); ++k)
        {
            String[] lines = String.valueOf (this.auxRowState.getModel ().getColumnName (k)).split ("<HTML><CENTER>");
            lines = lines[lines.length - 1].split ("</CENTER></HTML>")[0].split ("<BR>");
            if (lines.length == 1)
                lines = new String[] { "", lines[0] };
            array3[k] = lines[1];

            // The boiler capacity table has no column 4 case, unlike the pump table, so its widest
            // column prints at 8 characters.
            switch (k)
            {
            case 0:
                printStream.printf ("%-17s\t", lines[0]);
                break;
            case 1:
                printStream.printf ("%-9s\t", lines[0]);
                break;
            default:
                printStream.printf ("%-8s\t", lines[0]);
                break;
            }
        }
        printStream.print ("\r\n");
        for (int l = 0; l < array3.length; ++l)
        {
            switch (l)
            {
            case 0:
                printStream.printf ("%-17s\t", array3[l]);
                break;
            case 1:
                printStream.printf ("%-9s\t", array3[l]);
                break;
            default:
                printStream.printf ("%-8s\t", array3[l]);
                break;
            }
        }
        printStream.print ("\r\n");
        printStream.printf ("%-17s\t", String.valueOf (this.auxRowState.getValueAt (0, 0)));
        printStream.printf ("%-9s\t", String.valueOf (this.auxRowState.getValueAt (0, 1)));
        printStream.printf ("%-8s\t", String.valueOf (this.auxRowState.getValueAt (0, 2)));
        printStream.printf ("%-8s\t", String.valueOf (this.auxRowState.getValueAt (0, 3)));
        printStream.printf ("%-8s\t", String.valueOf (this.auxRowState.getValueAt (0, 4)));
        printStream.println ("");
        printStream.println ("");

        final String[] array4 = new String[this.boilerCircuitTable.getColumnCount ()];
        for (int k = 0; k < this.boilerCircuitTable.getColumnCount (); ++k)
        {
            String[] lines = String.valueOf (this.boilerCircuitTable.getModel ().getColumnName (k)).split ("<HTML><CENTER>");
            lines = lines[lines.length - 1].split ("</CENTER></HTML>")[0].split ("<BR>");
            if (lines.length == 1)
                lines = new String[] { "", lines[0] };
            array4[k] = lines[1];

            switch (k)
            {
            case 0:
                printStream.printf ("%-20s\t", lines[0]);
                break;
            default:
                printStream.printf ("%-8s\t", lines[0]);
                break;
            }
        }
        printStream.print ("\r\n");
        for (int l = 0; l < array4.length; ++l)
        {
            switch (l)
            {
            case 0:
                printStream.printf ("%-20s\t", array4[l]);
                break;
            default:
                printStream.printf ("%-8s\t", array4[l]);
                break;
            }
        }
        printStream.print ("\r\n");
        for (int i1 = 0; i1 < this.getEntryU (19).slot2; ++i1)
        {
            for (int j1 = 0; j1 < this.boilerCircuitTable.getColumnCount (); ++j1)
            {
                switch (j1)
                {
                case 0:
                    printStream.printf ("%-20s\t",
                        new Object[] { String.valueOf (this.boilerCircuitTable
                            .getValueAt (i1, j1)) });
                    break;
                default:
                    printStream.printf ("%-8s\t",
                        new Object[] { String.valueOf (this.boilerCircuitTable
                            .getValueAt (i1, j1)) });
                    break;
                }
            }
            printStream.print ("\r\n");
        }
        printStream.println ("");
        printStream.println ("");
    }

	private void setupChillerTable() {
		// The table has one row with 7 columns. Column 0 keeps the default renderer and the other
		// six share one CenteredCellRenderer.
		Object[][] emptyData = new Object[1][7];
		String[] columnHeaders = {
				"<HTML><CENTER>CLLC<BR> State</CENTER></HTML>",
				"<HTML><CENTER>CLLC<BR>Time</CENTER></HTML>",
				"<HTML><CENTER>Level</CENTER></HTML>",
				"<HTML><CENTER>Rate<BR>of Change</CENTER></HTML>",
				"<HTML><CENTER>Valve<BR>State</CENTER></HTML>",
				"<HTML><CENTER>Valve<BR>%</CENTER></HTML>",
				"<HTML><CENTER>Valve<BR>Delay</CENTER></HTML>" };
		this.auxStageState.setModel(
				new ReadOnlyTableModel(this, emptyData, columnHeaders));
		this.auxStageState.setFont(this.tableFont);
		Font boldFont = this.auxStageState.getFont();
		// deriveFont(1) uses the int overload, so it changes the style to Font.BOLD and keeps the
		// size at 11.
		this.auxStageState.setFont(boldFont.deriveFont(1));
		CenteredCellRenderer chillerRenderer = new CenteredCellRenderer(this);
		this.auxStageState.getColumnModel().getColumn(1)
				.setCellRenderer(chillerRenderer);
		this.auxStageState.getColumnModel().getColumn(2)
				.setCellRenderer(chillerRenderer);
		this.auxStageState.getColumnModel().getColumn(3)
				.setCellRenderer(chillerRenderer);
		this.auxStageState.getColumnModel().getColumn(4)
				.setCellRenderer(chillerRenderer);
		this.auxStageState.getColumnModel().getColumn(5)
				.setCellRenderer(chillerRenderer);
		this.auxStageState.getColumnModel().getColumn(6)
				.setCellRenderer(chillerRenderer);
		// Fixing the minimum and maximum width at the same value pins the state and time columns.
		// The other columns only get a minimum width and share any extra space.
		this.auxStageState.getColumnModel().getColumn(0).setMaxWidth(120);
		this.auxStageState.getColumnModel().getColumn(0).setMinWidth(120);
		this.auxStageState.getColumnModel().getColumn(1).setMaxWidth(60);
		this.auxStageState.getColumnModel().getColumn(1).setMinWidth(60);
		this.auxStageState.getColumnModel().getColumn(2).setMinWidth(40);
		this.auxStageState.getColumnModel().getColumn(3).setMinWidth(40);
		this.auxStageState.getColumnModel().getColumn(4).setMinWidth(120);
		this.auxStageState.getColumnModel().getColumn(5).setMinWidth(40);
		this.auxStageState.getColumnModel().getColumn(6).setMinWidth(40);
		// The renderers are attached to fixed column positions, so reordering is disabled to keep
		// headers, renderers and values aligned.
		this.auxStageState.getTableHeader().setReorderingAllowed(false);
	}

	private void setupOilRecoveryTable() {
		// The table has one row with 3 columns. Only columns 1 and 2 get the oil recovery
		// renderer.
		Object[][] emptyData = new Object[1][3];
		String[] columnHeaders = {
				"<HTML><CENTER>Oil Recov.<BR> State</CENTER></HTML>",
				"<HTML><CENTER>Oil Recov.<BR>Time</CENTER></HTML>",
				"<HTML><CENTER>Device<BR>Number</CENTER></HTML>" };
		this.fanState.setModel(
				new ReadOnlyTableModel(this, emptyData, columnHeaders));
		this.fanState.setFont(this.tableFont);
		Font boldFont = this.fanState.getFont();
		this.fanState.setFont(boldFont.deriveFont(1));
		CenteredCellRenderer oilRenderer = new CenteredCellRenderer(this);
		this.fanState.getColumnModel().getColumn(1).setCellRenderer(oilRenderer);
		this.fanState.getColumnModel().getColumn(2).setCellRenderer(oilRenderer);
		this.fanState.getColumnModel().getColumn(0).setMaxWidth(120);
		this.fanState.getColumnModel().getColumn(0).setMinWidth(120);
		this.fanState.getColumnModel().getColumn(1).setMaxWidth(60);
		this.fanState.getColumnModel().getColumn(1).setMinWidth(60);
		this.fanState.getColumnModel().getColumn(2).setMinWidth(60);
		this.fanState.getColumnModel().getColumn(2).setMaxWidth(60);
		this.fanState.getTableHeader().setReorderingAllowed(false);
	}

	@Override
	public final JScrollPane getScrollPaneJ() {
		// Fonts are applied before any table is built.
		applyFonts();
		Object[][] emptyData = new Object[1][6];
		final String[] columnHeaders = {
				"<HTML><CENTER>Unit<BR>State</CENTER></HTML>",
				"<HTML><CENTER>Unit<BR>State Timer</CENTER></HTML>",
				"<HTML><CENTER>Building<BR>Mode</CENTER></HTML>",
				"<HTML><CENTER>Building<BR>Mode Timer</CENTER></HTML>",
				"<HTML><CENTER>Unit<BR>Mode</CENTER></HTML>",
				"<HTML><CENTER>Unit<BR>Mode Timer</CENTER></HTML>" };
		this.pressureTable.setModel(
				new ReadOnlyTableModel(this, emptyData, columnHeaders));
		StatusCellRenderer stateRenderer = new StatusCellRenderer(this);
		StatusHighlightRenderer unitRenderer = new StatusHighlightRenderer(this);
		// Every column gets the shared unit renderer first. Column 0 is then replaced with the
		// state renderer, so the order of these two steps matters.
		for (int col = 0; col < this.pressureTable.getColumnCount(); col++)
			this.pressureTable.getColumnModel().getColumn(col)
					.setCellRenderer(unitRenderer);
		this.pressureTable.getColumnModel().getColumn(0)
				.setCellRenderer(stateRenderer);
		this.pressureTable.setFont(this.tableFont);
		Font boldFont = this.pressureTable.getFont();
		this.pressureTable.setFont(boldFont.deriveFont(1));
		this.pressureTable.getColumnModel().getColumn(0).setMaxWidth(140);
		this.pressureTable.getColumnModel().getColumn(0).setMinWidth(140);
		this.pressureTable.getColumnModel().getColumn(1).setMaxWidth(80);
		this.pressureTable.getColumnModel().getColumn(1).setMinWidth(80);
		this.pressureTable.getColumnModel().getColumn(2).setMinWidth(60);
		this.pressureTable.getColumnModel().getColumn(3).setMinWidth(60);
		this.pressureTable.getColumnModel().getColumn(4).setMinWidth(60);
		this.pressureTable.getColumnModel().getColumn(5).setMinWidth(60);
		this.pressureTable.getTableHeader().setReorderingAllowed(false);
		Object[][] realData1 = new Object[1][6];
		final String[] columnHeaders1 = {
				"<HTML><CENTER>Evap Fan Control<BR>Occupied</CENTER></HTML>",
				"<HTML><CENTER>Evap Fan Control<BR>Unoccupied</CENTER></HTML>",
				"<HTML><CENTER>Evap Fan<BR>Wanted %</CENTER></HTML>",
				"<HTML><CENTER>Supply Fan<BR>Delay</CENTER></HTML>",
				"<HTML><CENTER>Duct Static<BR>Target</CENTER></HTML>",
				"<HTML><CENTER>Evap Fan<BR>Control On</CENTER></HTML>" };
		this.airflowTable.setModel(
				new ReadOnlyTableModel(this, realData1, columnHeaders1));
		CenteredCellRenderer evapRenderer = new CenteredCellRenderer(this);
		for (int col = 0; col < this.airflowTable.getColumnCount(); col++)
			this.airflowTable.getColumnModel().getColumn(col)
					.setCellRenderer(evapRenderer);
		// Column 5 is set after the loop so that the control renderer replaces the evap renderer
		// there.
		StatusCellRenderer efcr = new StatusCellRenderer(this);
		this.airflowTable.getColumnModel().getColumn(5).setCellRenderer(efcr);
		this.airflowTable.setFont(this.tableFont);
		boldFont = this.airflowTable.getFont();
		this.airflowTable.setFont(boldFont.deriveFont(1));
		this.airflowTable.getColumnModel().getColumn(0).setMaxWidth(140);
		this.airflowTable.getColumnModel().getColumn(0).setMinWidth(140);
		this.airflowTable.getColumnModel().getColumn(1).setMaxWidth(140);
		this.airflowTable.getColumnModel().getColumn(1).setMinWidth(140);
		this.airflowTable.getColumnModel().getColumn(2).setMinWidth(80);
		this.airflowTable.getColumnModel().getColumn(2).setMaxWidth(80);
		this.airflowTable.getColumnModel().getColumn(2).setPreferredWidth(80);
		this.airflowTable.getColumnModel().getColumn(3).setMinWidth(80);
		this.airflowTable.getColumnModel().getColumn(3).setMaxWidth(80);
		this.airflowTable.getColumnModel().getColumn(3).setPreferredWidth(80);
		this.airflowTable.getColumnModel().getColumn(4).setMaxWidth(100);
		this.airflowTable.getColumnModel().getColumn(4).setMinWidth(100);
		this.airflowTable.getColumnModel().getColumn(4).setPreferredWidth(100);
		this.airflowTable.getColumnModel().getColumn(5).setMaxWidth(140);
		this.airflowTable.getColumnModel().getColumn(5).setMinWidth(140);
		this.airflowTable.getTableHeader().setReorderingAllowed(false);
		Object[][] realData = new Object[1][2];
		final String[] columnHeaders2 = {
				"<HTML><CENTER>Energy Recovery<BR>Wheel State</CENTER></HTML>",
				"<HTML><CENTER>Energy Recovery<BR>Wheel Time</CENTER></HTML>" };
		this.controlTable.setModel(
				new ReadOnlyTableModel(this, realData, columnHeaders2));
		StatusCellRenderer renderer3 = new StatusCellRenderer(this);
		this.controlTable.getColumnModel().getColumn(0)
				.setCellRenderer(renderer3);
		CenteredCellRenderer timeRenderer = new CenteredCellRenderer(this);
		this.controlTable.getColumnModel().getColumn(0)
				.setCellRenderer(timeRenderer);
		this.controlTable.getColumnModel().getColumn(1)
				.setCellRenderer(timeRenderer);
		this.controlTable.setFont(this.tableFont);
		boldFont = this.controlTable.getFont();
		this.controlTable.setFont(boldFont.deriveFont(1));
		this.controlTable.getColumnModel().getColumn(0).setMaxWidth(140);
		this.controlTable.getColumnModel().getColumn(0).setMinWidth(140);
		this.controlTable.getColumnModel().getColumn(1).setMaxWidth(100);
		this.controlTable.getColumnModel().getColumn(1).setMinWidth(100);
		this.controlTable.getColumnModel().getColumn(1).setPreferredWidth(100);
		// Only the width cap of 200 is meaningful here. The height comes from the table's current
		// height at the time of this call.
		this.controlTable.setMaximumSize(new Dimension(200,
				this.controlTable.getHeight()));
		this.controlTable.getTableHeader().setReorderingAllowed(false);
		
		// The exhaust table has to be set up before the sizing and scroll pane code below uses it.
		setupPowerExhaustTable();
		
		this.pressureTable.setPreferredScrollableViewportSize(new Dimension(650,
				150));
		this.airflowTable.setPreferredScrollableViewportSize(new Dimension(650,
				150));
		this.controlTable.setPreferredScrollableViewportSize(new Dimension(650,
				150));
		this.exhaustTable.setPreferredScrollableViewportSize(new Dimension(650,
				150));
		JScrollPane scrollPane1 = new JScrollPane(this.pressureTable);
		JScrollPane jscrollpane2 = new JScrollPane(this.airflowTable);
		// Argument 0 is JSplitPane.VERTICAL_SPLIT, so each pair of tables is stacked one above the
		// other rather than side by side.
		JSplitPane split1 = new JSplitPane(0, scrollPane1, jscrollpane2);
		JScrollPane jscrollpane3 = new JScrollPane(this.controlTable);
		JScrollPane jscrollpane4 = new JScrollPane(this.exhaustTable);
		JSplitPane split2 = new JSplitPane(0, jscrollpane3, jscrollpane4);
		JSplitPane split3 = new JSplitPane(0, split1, split2);
		split1.setDividerSize(0);
		split2.setDividerSize(0);
		split3.setDividerSize(0);
		// The divider sits just below the first table: its preferred body height plus its header
		// height plus 4 px of slack. For example, a 16 px row and a 32 px header give a divider at
		// 52.
		int rowHeight1 = (int) (this.pressureTable.getPreferredSize()
				.getHeight() + 4.0D
				+ this.pressureTable.getTableHeader().getPreferredSize()
						.getHeight());
		split1.setDividerLocation(rowHeight1);
		// split3's divider has to fall below both the unit table and the evap fan table, so their
		// heights are added together. This one adds 5 px of slack instead of 4.
		rowHeight1 += (int) (this.airflowTable.getPreferredSize()
				.getHeight() + 5.0D
				+ this.airflowTable.getTableHeader().getPreferredSize()
						.getHeight());
		split3.setDividerLocation(rowHeight1);
		int rowHeight2 = (int) (this.controlTable.getPreferredSize()
				.getHeight() + 4.0D
				+ this.controlTable.getTableHeader().getPreferredSize()
						.getHeight());
		split2.setDividerLocation(rowHeight2);
		// Both lower tables are taken to be as tall as the heat wheel table, which is why
		// rowHeight2 is counted twice. With dividers of size 0 the panes cannot be dragged, so
		// these computed heights fix the layout.
		split3.setPreferredSize(new Dimension(850, rowHeight1 + 2 * rowHeight2));
		JScrollPane mainScrollPane = new JScrollPane(split3);
		// 30 and 20 are the AS_NEEDED policies for the horizontal and vertical scroll bars.
		mainScrollPane.setHorizontalScrollBarPolicy(30);
		mainScrollPane.setVerticalScrollBarPolicy(20);
		mainScrollPane.getVerticalScrollBar().setUnitIncrement(5);
		mainScrollPane.getHorizontalScrollBar().setUnitIncrement(5);
		return mainScrollPane;
	}

	@Override
	public final void clearPanels() {
		try {
			this.pressureTable.setValueLater(
					StatusText.StateNames[getSetpointCache().stateB], 0, 0);
		} catch (Exception e) {
			this.pressureTable.setValueLater("UNKNOWN", 0, 0);
			// isDuplicate is checked before every popup so that a refresh that keeps failing does
			// not open a new popup each time. All three unit table cells share one key.
			if (!this.errorLog.isDuplicate("UnitTable"))
				this.errorLog.showPopup(e.getLocalizedMessage(),
						"UnitTable-Chiller STATE",
						0);
		}
		// Timer values need no guard, because they are always formatted by formatTime.
		int x = getSetpointCache().totalT;
		this.pressureTable.setValueLater(formatTime(x), 0, 1);
		try {
			this.pressureTable.setValueLater(
					StatusText.OccupancyNames[getSetpointCache().modeB], 0, 2);
		} catch (Exception e) {
			this.pressureTable.setValueLater("UNKNOWN", 0, 2);
			if (!this.errorLog.isDuplicate("UnitTable"))
				this.errorLog.showPopup(e.getLocalizedMessage(),
						"UnitTable-Bldg Mode",
						0);
		}
		x = getSetpointCache().totalAb;
		this.pressureTable.setValueLater(formatTime(x), 0, 3);
		try {
			this.pressureTable.setValueLater(
					StatusText.ModeNames[getSetpointCache().flagX], 0, 4);
		} catch (Exception e) {
			this.pressureTable.setValueLater("UNKNOWN", 0, 4);
			if (!this.errorLog.isDuplicate("UnitTable"))
				this.errorLog.showPopup(e.getLocalizedMessage(),
						"UnitTable-Unit Mode STATE",
						0);
		}
		x = getSetpointCache().totalAi;
		this.pressureTable.setValueLater(formatTime(x), 0, 5);
		try {
			// The mask keeps only bits 0 and 2, so the index can only be 0, 1, 4 or 5, and
			// ControlModeNames must have at least 6 entries. The first 9 characters of the name
			// fill the occupied column and the rest fill the unoccupied column. A name shorter
			// than 9 characters throws, and the cell then shows UNKNOWN.
			this.airflowTable.setValueLater(
					StatusText.ControlModeNames[getSetupCache().evapFanControl & 0x5]
							.subSequence(0, 9),
					0, 0);
		} catch (Exception e) {
			this.airflowTable.setValueLater("UNKNOWN", 0, 0);
			// Both evap fan control cells share the key "EvapFanTable1", so a failure in either
			// one raises at most one popup under that key.
			if (!this.errorLog.isDuplicate("EvapFanTable1"))
				this.errorLog.showPopup(e.getLocalizedMessage(),
						"EvapFanTable-Chiller STATE",
						0);
		}
		try {
			this.airflowTable.setValueLater(
					StatusText.ControlModeNames[getSetupCache().evapFanControl & 0x5]
							.substring(9),
					0, 1);
		} catch (Exception e) {
			this.airflowTable.setValueLater("UNKNOWN", 0, 1);
			if (!this.errorLog.isDuplicate("EvapFanTable1"))
				this.errorLog.showPopup(e.getLocalizedMessage(),
						"EvapFanTable-Chiller STATE",
						1);
		}
		// Integer division drops the last digit. For example, a stored 537 is shown as 53.
		this.airflowTable.setValueLater(
				Integer.valueOf(getSetpointCache().valueY / 10), 0, 2);
		this.airflowTable.setValueLater(
				Short.valueOf(getSetpointCache().valueZ), 0,
				3);
		// Slot 224 of readings and points2 is read outside any try block, so a missing or short
		// array propagates out of clearPanels instead of showing UNKNOWN.
		short xa = this.readings[224].low;
		// The unit code is chosen by the point's partS row and by the current unit system. It is
		// reused as the suffix for the control point value below.
		char code = DisplayLabels.emptyCharGrid[this.points2[224].partS][this.settings.unitSystem];
		String formatVal = formatFixedWithSuffix(xa, DisplayLabels.emptyChars[this.points2[224].partS], code);
		this.airflowTable.setValueLater(formatVal, 0, 4);
		try {
			short index;
			// A control point is shown only when its index is from 1 to analogCount. Zero or any
			// value outside that range shows N/A.
			if ((index = getSetupCache().evapFanControlPoint) > 0
					&&
					index <= this.settings.siCount) {
				short val = this.analogs2[index].value;
				formatVal = formatFixedWithSuffix(val, getCodeB(index), code);
				this.airflowTable.setValueLater(
						new String(this.points[index].nameChars).trim() + "= " + formatVal, 0,
						5);
			} else {
				this.airflowTable.setValueLater("N/A", 0, 5);
			}
		} catch (Exception e) {
			this.airflowTable.setValueLater("UNKNOWN", 0, 5);
			if (!this.errorLog.isDuplicate("EvapFanTable2"))
				this.errorLog.showPopup(e.getLocalizedMessage(),
						"EvapFanTable-Control On", 0);
		}
		try {
			this.controlTable.setValueLater(
					StatusText.DefrostStatusNames[getSetpointCache().flagAe], 0, 0);
		} catch (Exception e) {
			this.controlTable.setValueLater("UNKNOWN", 0, 0);
			if (!this.errorLog.isDuplicate("HeatWheelTable"))
				this.errorLog.showPopup(e.getLocalizedMessage(),
						"HeatWheelTable-Chiller STATE",
						0);
		}
		x = getSetpointCache().totalAr;
		this.controlTable.setValueLater(formatTime(x), 0, 1);
		try {
			this.exhaustTable.setValueLater(
					StatusText.FanSpeedNames[getSetpointCache().flagAh], 0, 0);
		} catch (Exception e) {
			this.exhaustTable.setValueLater("UNKNOWN", 0, 0);
			if (!this.errorLog.isDuplicate("ExhaustTable1"))
				this.errorLog.showPopup(e.getLocalizedMessage(),
						"ExhaustTable-Chiller STATE",
						0);
		}
		short index = 0;
		// The exhaust output is accepted from 0 to outputCount inclusive. Negative or larger
		// indexes show N/A. This check is outside the try, so an index beyond alarms2 still
		// propagates.
		if ((index = getSetupCache().exhaustOutput) < 0
				||
				index > this.settings.roCount) {
			this.exhaustTable.setValueLater("N/A", 0, 1);
		} else {
			short val = this.alarms2[getSetupCache().exhaustOutput].firstPoint;
			// Output values are formatted with one fixed decimal place and a '%' suffix.
			formatVal = formatFixedWithSuffix(val, 1, '%');
			this.exhaustTable.setValueLater(formatVal, 0, 1);
		} this.exhaustTable.setValueLater(Short.valueOf(getSetpointCache().valueAa), 0, 2);
		// Slot 196 feeds the exhaust target column in the same way slot 224 feeds the duct static
		// target column. It is also read outside any try block.
		xa = this.readings[196].low;
		code = DisplayLabels.emptyCharGrid[this.points2[196].partS][this.settings.unitSystem];
		formatVal = formatFixedWithSuffix(xa, DisplayLabels.emptyChars[this.points2[196].partS], code);
		this.exhaustTable.setValueLater(formatVal, 0, 3);
		try {
			// Unlike the evap fan control point, the exhaust control point is accepted from 0 to
			// analogCount - 1.
			if ((index = getSetupCache().exhaustControlPoint) < 0
					||
					index >= this.settings.siCount) {
				this.exhaustTable.setValueLater("N/A", 0, 4);
			} else {
				short val = this.analogs2[index].value;
				formatVal = formatFixedWithSuffix(val, getCodeB(index), code);
				this.exhaustTable.setValueLater(
						new String(this.points[index].nameChars).trim() + "= " + formatVal, 0,
						4);
			}
		} catch (Exception e) {
			this.exhaustTable.setValueLater("UNKNOWN", 0, 4);
			if (!this.errorLog.isDuplicate("ExhaustTable2"))
				this.errorLog.showPopup(e.getLocalizedMessage(),
						"ExhaustTable-Control On", 0);
		}
	}
    // </editor-fold>

public final void printReport2(PrintStream out)
    {
        //Pressures Table
        String[] pressureTableHeaders = new String[pressureTable.getColumnCount()];
        String fullHeaderString;
        
        for (int i=0; i<pressureTable.getColumnCount(); i++)
        {
            fullHeaderString = String.valueOf(pressureTable.getModel().getColumnName(i));
            // Splitting a header "<HTML><CENTER>A<BR>B</CENTER></HTML>" on the opening tags gives
            // ["", "A<BR>B</CENTER></HTML>"]. The last element is kept, so a header without the
            // opening tags passes through whole. The split arguments are regular expressions;
            // these tag strings contain no metacharacters, so they match literally.
            String[] headerParts = fullHeaderString.split("<HTML><CENTER>");
            String[] headerParts2 = headerParts[headerParts.length-1].split("</CENTER></HTML>");
            // After the closing tags are cut off, "A<BR>B" splits into ["A", "B"]. The first part
            // goes on the first printed header row and the second part is stored for the second
            // row. A third part after another <BR> would be dropped.
            String[] headerParts3 = headerParts2[0].split("<BR>");
            // A header with no <BR> yields one element. It is shifted to the second row with a
            // blank first row, so one-line headers sit level with the lower line of two-line ones.
            // String.split drops trailing empty strings, so "A<BR>" also lands here and A moves to
            // the second row.
            if (headerParts3.length==1)
                headerParts3= new String[] {"", headerParts3[0]};
            pressureTableHeaders[i] = headerParts3[1];
            
            // Every pad width here must match the width used for the same column in the second
            // header row and in the data row, or the columns drift apart. Column 0 is 17 wide,
            // column 1 is 9, and all others are 8.
            switch (i)
            {
                case 0: out.printf("%-17s\t", headerParts3[0]); break;
                case 1: out.printf("%-9s\t", headerParts3[0]); break;
                default: out.printf("%-8s\t", headerParts3[0]);
            }
        }
        // Report lines end in CRLF explicitly rather than in the platform separator. The blank
        // lines printed after each data row use println and so get the platform separator.
        out.print("\r\n");
        for (int i=0; i<pressureTableHeaders.length; i++)
        {
            switch (i)
            {
                case 0: out.printf("%-17s\t", pressureTableHeaders[i]); break;
                case 1: out.printf("%-9s\t", pressureTableHeaders[i]); break;
                default: out.printf("%-8s\t", pressureTableHeaders[i]);
            }
        }
        out.print("\r\n");
        // Only row 0 of each table is printed, and columns are addressed by fixed index. A table
        // must have at least one row and at least as many columns as are read here, or getValueAt
        // throws. String.valueOf prints an empty cell as "null".
        out.printf("%-17s\t", String.valueOf(pressureTable.getValueAt(0,0)));
        out.printf("%-9s\t", String.valueOf(pressureTable.getValueAt(0,1)));
        out.printf("%-8s\t", String.valueOf(pressureTable.getValueAt(0,2)));
        out.printf("%-8s\t", String.valueOf(pressureTable.getValueAt(0,3)));
        out.printf("%-8s\t", String.valueOf(pressureTable.getValueAt(0,4)));
        out.printf("%-8s\t", String.valueOf(pressureTable.getValueAt(0,5)));
        out.println("");
        out.println("");
        
        //AirFlow Table
        String[] airflowTableHeaders = new String[airflowTable.getColumnCount()];
        for (int i=0; i<airflowTable.getColumnCount(); i++)
        {
            fullHeaderString = String.valueOf(airflowTable.getModel().getColumnName(i));
            String[] headerParts = fullHeaderString.split("<HTML><CENTER>");
            String[] headerParts2 = headerParts[headerParts.length-1].split("</CENTER></HTML>");
            String[] headerParts3 = headerParts2[0].split("<BR>");
            if (headerParts3.length==1)
                headerParts3= new String[] {"", headerParts3[0]};
            airflowTableHeaders[i] = headerParts3[1];
            // Case 0 falls through to case 1, so both of the first two columns are 17 wide. Column
            // 5 is 12 and the rest are 9, matching the data row below.
            switch (i)
            {
                case 0: 
                case 1: out.printf("%-17s\t", headerParts3[0]); break;                    
                case 5: out.printf("%-12s\t", headerParts3[0]); break;
                default: out.printf("%-9s\t", headerParts3[0]);
            }
        }
        out.print("\r\n");
        for (int i=0; i<airflowTableHeaders.length; i++)
        {
            switch (i)
            {
                case 0: 
                case 1: out.printf("%-17s\t", airflowTableHeaders[i]); break;                    
                case 5: out.printf("%-12s\t", airflowTableHeaders[i]); break;
                default: out.printf("%-9s\t", airflowTableHeaders[i]);
            }
        }
        out.print("\r\n");
        out.printf("%-17s\t", String.valueOf(airflowTable.getValueAt(0,0)));
        out.printf("%-17s\t", String.valueOf(airflowTable.getValueAt(0,1)));
        out.printf("%-9s\t", String.valueOf(airflowTable.getValueAt(0,2)));
        out.printf("%-9s\t", String.valueOf(airflowTable.getValueAt(0,3)));
        out.printf("%-9s\t", String.valueOf(airflowTable.getValueAt(0,4)));
        out.printf("%-12s\t", String.valueOf(airflowTable.getValueAt(0,5)));
        out.println("");
        out.println("");
        
        //controllerTable
        String[] controlTableHeaders = new String[controlTable.getColumnCount()];
        for (int i=0; i<controlTable.getColumnCount(); i++)
        {
            fullHeaderString = String.valueOf(controlTable.getModel().getColumnName(i));
            String[] headerParts = fullHeaderString.split("<HTML><CENTER>");
            String[] headerParts2 = headerParts[headerParts.length-1].split("</CENTER></HTML>");
            String[] headerParts3 = headerParts2[0].split("<BR>");
            if (headerParts3.length==1)
                headerParts3= new String[] {"", headerParts3[0]};
            controlTableHeaders[i] = headerParts3[1];
            switch (i)
            {
                case 0: out.printf("%-17s\t", headerParts3[0]); break;
                case 1: out.printf("%-12s\t", headerParts3[0]); break;
                default: out.printf("%-9s\t", headerParts3[0]);                
            }
        }
        out.print("\r\n");
        for (int i=0; i<controlTableHeaders.length; i++)
        {
            switch (i)
            {
                case 0: out.printf("%-17s\t", controlTableHeaders[i]); break;
                case 1: out.printf("%-12s\t", controlTableHeaders[i]); break;
                default: out.printf("%-9s\t", controlTableHeaders[i]);                
            }
        }
        out.print("\r\n");
        // Only the first two control columns get a value row. Any further columns still get header
        // cells at width 9.
        out.printf("%-17s\t", String.valueOf(controlTable.getValueAt(0,0)));
        out.printf("%-12s\t", String.valueOf(controlTable.getValueAt(0,1)));
        out.println("");
        out.println("");
        
        //Power Exhaust
        String[] exhaustTableHeaders = new String[exhaustTable.getColumnCount()];
        for (int i=0; i<exhaustTable.getColumnCount(); i++)
        {
            fullHeaderString = String.valueOf(exhaustTable.getModel().getColumnName(i));
            String[] headerParts = fullHeaderString.split("<HTML><CENTER>");
            String[] headerParts2 = headerParts[headerParts.length-1].split("</CENTER></HTML>");
            String[] headerParts3 = headerParts2[0].split("<BR>");
            if (headerParts3.length==1)
                headerParts3= new String[] {"", headerParts3[0]};
            exhaustTableHeaders[i] = headerParts3[1];
            switch (i)
            {
                // Columns 0, 3 and 4 are 17 wide and the others 12. The data row below repeats
                // this layout column by column.
                case 0: 
                case 3:
                case 4: out.printf("%-17s\t", headerParts3[0]); break;
                default: out.printf("%-12s\t", headerParts3[0]);                
            }
        }
        out.print("\r\n");
        for (int i=0; i<exhaustTableHeaders.length; i++)
        {
            switch (i)
            {
                case 0: 
                case 3:
                case 4:out.printf("%-17s\t", exhaustTableHeaders[i]); break;
                default: out.printf("%-12s\t", exhaustTableHeaders[i]);                
            }
        }
        out.print("\r\n");
        out.printf("%-17s\t", String.valueOf(exhaustTable.getValueAt(0,0)));
        out.printf("%-12s\t", String.valueOf(exhaustTable.getValueAt(0,1)));
        out.printf("%-12s\t", String.valueOf(exhaustTable.getValueAt(0,2)));
        out.printf("%-17s\t", String.valueOf(exhaustTable.getValueAt(0,3)));
        out.printf("%-17s\t", String.valueOf(exhaustTable.getValueAt(0,4)));
        out.println("");
        out.println("");
        //If Heat
        if (isHeatMode())
        {
            //fanTable
            String[] fanTableHeaders = new String[fanTable.getColumnCount()];
            for (int i=0; i<fanTable.getColumnCount(); i++)
            {
                fullHeaderString = String.valueOf(fanTable.getModel().getColumnName(i));
                String[] headerParts = fullHeaderString.split("<HTML><CENTER>");
                String[] headerParts2 = headerParts[headerParts.length-1].split("</CENTER></HTML>");
                String[] headerParts3 = headerParts2[0].split("<BR>");
                if (headerParts3.length==1)
                    headerParts3= new String[] {"", headerParts3[0]};
                fanTableHeaders[i] = headerParts3[1];
                switch (i)
                {
                    // Columns 0 and 5 are 17 wide and all others 9. The data row reads eight
                    // columns, so the fan table must have at least eight.
                    case 0: 
                    case 5:out.printf("%-17s\t", headerParts3[0]); break;                        
                    default: out.printf("%-9s\t", headerParts3[0]);                
                }
            }
            out.print("\r\n");
            for (int i=0; i<fanTableHeaders.length; i++)
            {
                switch (i)
                {
                    case 0:
                    case 5:out.printf("%-17s\t", fanTableHeaders[i]); break;
                    default: out.printf("%-9s\t", fanTableHeaders[i]);
                }
            }
            out.print("\r\n");
            out.printf("%-17s\t", String.valueOf(fanTable.getValueAt(0,0)));
            out.printf("%-9s\t", String.valueOf(fanTable.getValueAt(0,1)));
            out.printf("%-9s\t", String.valueOf(fanTable.getValueAt(0,2)));
            out.printf("%-9s\t", String.valueOf(fanTable.getValueAt(0,3)));
            out.printf("%-9s\t", String.valueOf(fanTable.getValueAt(0,4)));
            out.printf("%-17s\t", String.valueOf(fanTable.getValueAt(0,5)));
            out.printf("%-9s\t", String.valueOf(fanTable.getValueAt(0,6)));
            out.printf("%-9s\t", String.valueOf(fanTable.getValueAt(0,7)));
            out.println("");
            out.println("");
            
            //damperTable
            String[] damperTableHeaders = new String[damperTable.getColumnCount()];
            for (int i=0; i<damperTable.getColumnCount(); i++)
            {
                fullHeaderString = String.valueOf(damperTable.getModel().getColumnName(i));
                String[] headerParts = fullHeaderString.split("<HTML><CENTER>");
                String[] headerParts2 = headerParts[headerParts.length-1].split("</CENTER></HTML>");
                String[] headerParts3 = headerParts2[0].split("<BR>");
                if (headerParts3.length==1)
                    headerParts3= new String[] {"", headerParts3[0]};
                damperTableHeaders[i] = headerParts3[1];
                switch (i)
                {                        
                    // Here column 1 is the wide one, not column 0. The data row below starts with
                    // a 9-wide cell to match.
                    case 1: 
                    out.printf("%-17s\t", headerParts3[0]); break;
                    default: out.printf("%-9s\t", headerParts3[0]);
                }
            }
            out.print("\r\n");
            for (int i=0; i<damperTableHeaders.length; i++)
            {
                switch (i)
                {
                    case 1:out.printf("%-17s\t", damperTableHeaders[i]); break;
                    default:out.printf("%-9s\t", damperTableHeaders[i]);
                }
            }
            out.print("\r\n");            
            out.printf("%-9s\t", String.valueOf(damperTable.getValueAt(0,0)));
            out.printf("%-17s\t", String.valueOf(damperTable.getValueAt(0,1)));
            out.printf("%-9s\t", String.valueOf(damperTable.getValueAt(0,2)));
            out.printf("%-9s\t", String.valueOf(damperTable.getValueAt(0,3)));
            out.printf("%-9s\t", String.valueOf(damperTable.getValueAt(0,4)));
            out.println("");
            out.println("");
            
            //If Cooling
            if (getSetupCache().stageConfig[1]!=255)
            {
                String[] coolStageModelHeaders = new String[coolStageModel.getColumnCount()];
                for (int i=0; i<coolStageModel.getColumnCount(); i++)
                {
                    fullHeaderString = String.valueOf(coolStageModel.getModel().getColumnName(i));
                    String[] headerParts = fullHeaderString.split("<HTML><CENTER>");
                    String[] headerParts2 = headerParts[headerParts.length-1].split("</CENTER></HTML>");
                    String[] headerParts3 = headerParts2[0].split("<BR>");
                    if (headerParts3.length==1)
                        headerParts3= new String[] {"", headerParts3[0]};
                    coolStageModelHeaders[i] = headerParts3[1];
                    switch (i)
                    {
                        // As in the damper table, column 1 is 17 wide and the other three columns
                        // 9.
                        case 1:out.printf("%-17s\t", headerParts3[0]); break;
                        default: out.printf("%-9s\t", headerParts3[0]);
                    }
                }
                out.print("\r\n");
                for (int i=0; i<coolStageModelHeaders.length; i++)
                {
                    switch (i)
                    {
                        case 1:out.printf("%-17s\t", coolStageModelHeaders[i]); break;
                        default:out.printf("%-9s\t", coolStageModelHeaders[i]);
                    }
                }
                out.print("\r\n");
                out.printf("%-9s\t", String.valueOf(coolStageModel.getValueAt(0,0)));
                out.printf("%-17s\t", String.valueOf(coolStageModel.getValueAt(0,1)));
                out.printf("%-9s\t", String.valueOf(coolStageModel.getValueAt(0,2)));
                out.printf("%-9s\t", String.valueOf(coolStageModel.getValueAt(0,3)));
                out.println("");
                out.println("");
            }
        }
        else
        {
            //Capacity Control Model
            String[] CapacityControlModelHeaders = new String[capacityControlModel.getColumnCount()];
            for (int i=0; i<capacityControlModel.getColumnCount(); i++)
            {
                fullHeaderString = String.valueOf(capacityControlModel.getModel().getColumnName(i));
                String[] headerParts = fullHeaderString.split("<HTML><CENTER>");
                String[] headerParts2 = headerParts[headerParts.length-1].split("</CENTER></HTML>");
                String[] headerParts3 = headerParts2[0].split("<BR>");
                if (headerParts3.length==1)
                    headerParts3= new String[] {"", headerParts3[0]};
                CapacityControlModelHeaders[i] = headerParts3[1];
                switch (i)
                {
                    // Columns 0 and 5 are 17 wide and the rest 9, matching the six-cell data row
                    // below.
                    case 0:
                    case 5:out.printf("%-17s\t", headerParts3[0]); break;
                    default: out.printf("%-9s\t", headerParts3[0]);
                }
            }
            out.print("\r\n");
            for (int i=0; i<CapacityControlModelHeaders.length; i++)
            {
                switch (i)
                {
                    case 0:
                    case 5:out.printf("%-17s\t", CapacityControlModelHeaders[i]); break;
                    default:out.printf("%-9s\t", CapacityControlModelHeaders[i]);
                }
            }
            out.print("\r\n");
            out.printf("%-17s\t", String.valueOf(capacityControlModel.getValueAt(0,0)));
            out.printf("%-9s\t", String.valueOf(capacityControlModel.getValueAt(0,1)));
            out.printf("%-9s\t", String.valueOf(capacityControlModel.getValueAt(0,2)));
            out.printf("%-9s\t", String.valueOf(capacityControlModel.getValueAt(0,3)));
            out.printf("%-9s\t", String.valueOf(capacityControlModel.getValueAt(0,4)));
            out.printf("%-17s\t", String.valueOf(capacityControlModel.getValueAt(0,5)));
            out.println("");
            out.println("");
            
            //Delay Table
            String[] delayTableHeaders = new String[delayTable.getColumnCount()];
            for (int i=0; i<delayTable.getColumnCount(); i++)
            {
                fullHeaderString = String.valueOf(delayTable.getModel().getColumnName(i));
                String[] headerParts = fullHeaderString.split("<HTML><CENTER>");
                String[] headerParts2 = headerParts[headerParts.length-1].split("</CENTER></HTML>");
                String[] headerParts3 = headerParts2[0].split("<BR>");
                if (headerParts3.length==1)
                    headerParts3= new String[] {"", headerParts3[0]};
                delayTableHeaders[i] = headerParts3[1];
                switch (i)
                {
                    // For both the delay and auxiliary heat tables, only column 0 is wide. The
                    // data rows read three columns, so each table needs at least three.
                    case 0: out.printf("%-17s\t", headerParts3[0]); break;
                    default: out.printf("%-9s\t", headerParts3[0]);
                }
            }
            out.print("\r\n");
            for (int i=0; i<delayTableHeaders.length; i++)
            {
                switch (i)
                {
                    case 0:out.printf("%-17s\t", delayTableHeaders[i]); break;
                    default: out.printf("%-9s\t", delayTableHeaders[i]);
                }
            }
            out.print("\r\n");
            out.printf("%-17s\t", String.valueOf(delayTable.getValueAt(0,0)));
            out.printf("%-9s\t", String.valueOf(delayTable.getValueAt(0,1)));
            out.printf("%-9s\t", String.valueOf(delayTable.getValueAt(0,2)));
            out.println("");
            out.println("");
            
            //Auxiliary Heat Module
            String[] auxHeatModelHeaders = new String[auxHeatModel.getColumnCount()];
            for (int i=0; i<auxHeatModel.getColumnCount(); i++)
            {
                fullHeaderString = String.valueOf(auxHeatModel.getModel().getColumnName(i));
                String[] headerParts = fullHeaderString.split("<HTML><CENTER>");
                String[] headerParts2 = headerParts[headerParts.length-1].split("</CENTER></HTML>");
                String[] headerParts3 = headerParts2[0].split("<BR>");
                if (headerParts3.length==1)
                    headerParts3= new String[] {"", headerParts3[0]};
                auxHeatModelHeaders[i] = headerParts3[1];
                switch (i)
                {
                    case 0:out.printf("%-17s\t", headerParts3[0]); break;
                    default: out.printf("%-9s\t", headerParts3[0]);
                }
            }
            out.print("\r\n");
            for (int i=0; i<auxHeatModelHeaders.length; i++)
            {
                switch (i)
                {
                    case 0:out.printf("%-17s\t", auxHeatModelHeaders[i]); break;
                    default:out.printf("%-9s\t", auxHeatModelHeaders[i]);
                }
            }
            out.print("\r\n");
            out.printf("%-17s\t", String.valueOf(auxHeatModel.getValueAt(0,0)));
            out.printf("%-9s\t", String.valueOf(auxHeatModel.getValueAt(0,1)));
            out.printf("%-9s\t", String.valueOf(auxHeatModel.getValueAt(0,2)));
            out.println("");
            out.println("");
        }
    }
    
    /**
     * Sets up the power exhaust table: model, renderers, bold font, fixed column widths and a
     * locked header order. The fixed column indices used below assume the five headers given here.
     */
    private void setupPowerExhaustTable()
    {
        // <editor-fold defaultstate="collapsed" desc="Power Exhaust Table">
        
        // <editor-fold defaultstate="collapsed" desc="setModel">
        exhaustTable.setModel(new ReadOnlyTableModel(this, new Object[1][8],
        new String[]
            {
                "<HTML><CENTER>Power Exhaust<BR>State</CENTER></HTML>",
                "<HTML><CENTER>Power Exhaust<BR>Speed %</CENTER></HTML>",
                "<HTML><CENTER>Power Exhaust<BR>Control Delay</CENTER></HTML>",
                "<HTML><CENTER>Bldg Static<BR>Target</CENTER></HTML>",
                "<HTML><CENTER>Actual Bldg<BR>Static</CENTER></HTML>"
            }));
        // </editor-fold>                

        // <editor-fold defaultstate="collapsed" desc="setCellRenderer">
        StatusCellRenderer cellRendererState = new StatusCellRenderer(this);
        exhaustTable.getColumnModel().getColumn(0).setCellRenderer(cellRendererState);

        // This renderer is assigned to every column in turn, replacing whatever renderer a column
        // had before.
        CenteredCellRenderer defaultCellRenderer = new CenteredCellRenderer(this);
        for (int i = 0; i < exhaustTable.getColumnCount(); i++)
            exhaustTable.getColumnModel().getColumn(i).setCellRenderer(defaultCellRenderer);

        // This is set after the loop so column 4 keeps its own renderer. Moving it before the loop
        // would let the default renderer replace it.
        CenteredCellRenderer staticCellRenderer = new CenteredCellRenderer(this);
        exhaustTable.getColumnModel().getColumn(4).setCellRenderer(staticCellRenderer);
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="setFont">
        exhaustTable.setFont(tableFont);
        // The font is derived from the font just set, giving a bold Tahoma at 11 points. The order
        // of the two calls matters.
        exhaustTable.setFont(exhaustTable.getFont().deriveFont(Font.BOLD));
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="setColumnWidth">
        exhaustTable.getColumnModel().getColumn(0).setMaxWidth(140);
        exhaustTable.getColumnModel().getColumn(0).setMinWidth(140);
        exhaustTable.getColumnModel().getColumn(1).setMaxWidth(100);
        exhaustTable.getColumnModel().getColumn(1).setMinWidth(100);
        exhaustTable.getColumnModel().getColumn(2).setMinWidth(100);
        exhaustTable.getColumnModel().getColumn(2).setMaxWidth(100);
        exhaustTable.getColumnModel().getColumn(2).setPreferredWidth(100);
        exhaustTable.getColumnModel().getColumn(3).setMinWidth(140);
        exhaustTable.getColumnModel().getColumn(3).setMaxWidth(140);
        exhaustTable.getColumnModel().getColumn(3).setPreferredWidth(140);
        exhaustTable.getColumnModel().getColumn(4).setMaxWidth(140);
        exhaustTable.getColumnModel().getColumn(4).setMinWidth(140);
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="setOther">
        exhaustTable.getTableHeader().setReorderingAllowed(false);
        // </editor-fold>

        // </editor-fold>
    }

    /**
     * Builds the heating status tables: a control table with the primary and
     * secondary stage tables, or the capacity table with the primary and
     * auxiliary heating tables.
     */
    @Override
    public final JScrollPane getScrollPaneK() {
        // Fonts are applied before any table is built, so every table below starts from the
        // current font settings.
        applyFonts();
        JScrollPane scrollPane;
        // Heat mode shows the control table over the primary stage table, plus a secondary stage
        // table when one is configured. Otherwise the capacity, primary heating and auxiliary
        // heating tables are stacked.
        if (isHeatMode()) {

            // The control table always has exactly one row of eight cells, one per header. The
            // header array length must match the row width and the eight column indexes used
            // below.
            fanTable.setModel(new ReadOnlyTableModel(this, new Object[][]{new Object[8]},
                    new String[]{"<HTML><CENTER>Mod Gas<BR>Control State</CENTER></HTML>",
                            "<HTML><CENTER>Time</CENTER></HTML>","<HTML><CENTER>Wanted/<BR>Actual/Avail.</CENTER></HTML>","<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
                            "<HTML><CENTER>Heating<BR>Target</CENTER></HTML>","<HTML><CENTER>Control On</CENTER></HTML>",
                            "<HTML><CENTER>Wanted<BR>Valve %</CENTER></HTML>","<HTML><CENTER>Delay</CENTER></HTML>"}));
            // These renderers are shared across several columns, so a change to one of them
            // affects every column it is assigned to.
            StatusCellRenderer r1 = new StatusCellRenderer(this);
            CenteredCellRenderer r2 = new CenteredCellRenderer(this);
            CenteredCellRenderer r3 = new CenteredCellRenderer(this);

            fanTable.getColumnModel().getColumn(1).setCellRenderer(r2);
            fanTable.getColumnModel().getColumn(2).setCellRenderer(r2);
            fanTable.getColumnModel().getColumn(3).setCellRenderer(r2);
            fanTable.getColumnModel().getColumn(4).setCellRenderer(r2);
            fanTable.getColumnModel().getColumn(0).setCellRenderer(r1);
            fanTable.getColumnModel().getColumn(5).setCellRenderer(r3);
            fanTable.getColumnModel().getColumn(6).setCellRenderer(r2);
            fanTable.getColumnModel().getColumn(7).setCellRenderer(r2);
            fanTable.setFont(tableFont);
            fanTable.setFont(fanTable.getFont().deriveFont(Font.BOLD));
            // Setting min and max to the same value fixes each column's width, so the 140/80 px
            // layout cannot be stretched by the user or by the viewport.
            fanTable.getColumnModel().getColumn(0).setMaxWidth(140);
            fanTable.getColumnModel().getColumn(0).setMinWidth(140);
            fanTable.getColumnModel().getColumn(1).setMaxWidth(80);
            fanTable.getColumnModel().getColumn(1).setMinWidth(80);
            fanTable.getColumnModel().getColumn(1).setPreferredWidth(80);
            fanTable.getColumnModel().getColumn(2).setMinWidth(80);
            fanTable.getColumnModel().getColumn(2).setMaxWidth(80);
            fanTable.getColumnModel().getColumn(2).setPreferredWidth(80);
            fanTable.getColumnModel().getColumn(3).setMinWidth(80);
            fanTable.getColumnModel().getColumn(3).setMaxWidth(80);
            fanTable.getColumnModel().getColumn(3).setPreferredWidth(80);
            fanTable.getColumnModel().getColumn(4).setMaxWidth(80);
            fanTable.getColumnModel().getColumn(4).setMinWidth(80);
            fanTable.getColumnModel().getColumn(4).setPreferredWidth(80);
            fanTable.getColumnModel().getColumn(5).setMinWidth(140);
            fanTable.getColumnModel().getColumn(5).setMaxWidth(140);
            fanTable.getColumnModel().getColumn(5).setPreferredWidth(140);
            fanTable.getColumnModel().getColumn(6).setMinWidth(80);
            fanTable.getColumnModel().getColumn(6).setMaxWidth(80);
            fanTable.getColumnModel().getColumn(6).setPreferredWidth(80);
            fanTable.getColumnModel().getColumn(7).setMaxWidth(80);
            fanTable.getColumnModel().getColumn(7).setMinWidth(80);
            fanTable.getColumnModel().getColumn(7).setPreferredWidth(80);
            // Column reordering is off because renderers and widths are bound by column index. A
            // dragged column would keep its index-based renderer in the wrong place.
            fanTable.getTableHeader().setReorderingAllowed(false);

            String string1 = "<HTML><CENTER>Direct Fire<BR>State</CENTER></HTML>";
            // The header of the primary stage state column depends on stageTypes[0]. A value of 3
            // or 7 picks its own label, and any other value keeps the Direct Fire label.
            if (getSetupCache().stageTypes[0] == 3)
            {
                string1 = "<HTML><CENTER>Mod Gas<BR>State</CENTER></HTML>";
            }
            else if (getSetupCache().stageTypes[0] == 7)
            {
                string1 = "<HTML><CENTER>Split Man.<BR>State</CENTER></HTML>";
            }

            // One row per configured stage, sized from settings.stageCount. The row arrays start
            // null, so the model must supply cell values itself.
            damperTable.setModel(new ReadOnlyTableModel(this, new Object[settings.stageCount][],
                    new String[]{"<HTML><CENTER><BR>Stage #</CENTER></HTML>", string1,
                            "<HTML><CENTER><BR>Time</CENTER></HTML>","<HTML><CENTER>Valve %</CENTER></HTML>","<HTML><CENTER>Fan<BR>Status</CENTER></HTML>"}));
            StatusCellRenderer r4 = new StatusCellRenderer(this);
            CenteredCellRenderer r5 = new CenteredCellRenderer(this);

            damperTable.getColumnModel().getColumn(0).setCellRenderer(r5);
            damperTable.getColumnModel().getColumn(2).setCellRenderer(r5);
            damperTable.getColumnModel().getColumn(3).setCellRenderer(r5);
            damperTable.getColumnModel().getColumn(4).setCellRenderer(r5);
            damperTable.getColumnModel().getColumn(1).setCellRenderer(r4);
            damperTable.setFont(tableFont);
            damperTable.setFont(damperTable.getFont().deriveFont(Font.BOLD));
            damperTable.getColumnModel().getColumn(0).setMaxWidth(50);
            damperTable.getColumnModel().getColumn(0).setMinWidth(50);
            damperTable.getColumnModel().getColumn(0).setPreferredWidth(50);
            damperTable.getColumnModel().getColumn(1).setMaxWidth(140);
            damperTable.getColumnModel().getColumn(1).setMinWidth(140);
            damperTable.getColumnModel().getColumn(1).setPreferredWidth(140);
            damperTable.getColumnModel().getColumn(2).setMaxWidth(80);
            damperTable.getColumnModel().getColumn(2).setMinWidth(80);
            damperTable.getColumnModel().getColumn(2).setPreferredWidth(80);
            damperTable.getColumnModel().getColumn(3).setMaxWidth(80);
            damperTable.getColumnModel().getColumn(3).setMinWidth(80);
            damperTable.getColumnModel().getColumn(3).setPreferredWidth(80);
            damperTable.getColumnModel().getColumn(4).setMaxWidth(80);
            damperTable.getColumnModel().getColumn(4).setMinWidth(80);
            damperTable.getColumnModel().getColumn(4).setPreferredWidth(80);
            damperTable.getTableHeader().setReorderingAllowed(false);

            // 255 marks that no secondary heating is configured
            if (getSetupCache().stageTypes[1] != 255) {
                // Any configured secondary type that is not 3, 7 or 1 falls back to the Staged Gas
                // label.
                string1 = "<HTML><CENTER>Staged Gas<BR>State</CENTER></HTML>";
                if (getSetupCache().stageTypes[1] == 3)
                {
                    string1 = "<HTML><CENTER>Mod Gas<BR>State</CENTER></HTML>";
                }
                else if (getSetupCache().stageTypes[1] == 7)
                {
                    string1 = "<HTML><CENTER>Split Man.<BR>State</CENTER></HTML>";
                }
                else if (getSetupCache().stageTypes[1] == 1)
                {
                    string1 = "<HTML><CENTER>Staged Elec<BR>State</CENTER></HTML>";
                }

                // The secondary table's row count comes from the setup cache's rowCount, not from
                // settings.stageCount as in the primary table.
                coolStageModel.setModel(new ReadOnlyTableModel(this, new Object[getSetupCache().rowCount][],
                        new String[]{"<HTML><CENTER><BR>Stage #</CENTER></HTML>", string1,
                                "<HTML><CENTER><BR>Time</CENTER></HTML>","<HTML><CENTER>Fan<BR>Status</CENTER></HTML>"}));
                StatusCellRenderer sr4 = new StatusCellRenderer(this);
                CenteredCellRenderer sr5 = new CenteredCellRenderer(this);

                coolStageModel.getColumnModel().getColumn(0).setCellRenderer(sr5);
                coolStageModel.getColumnModel().getColumn(2).setCellRenderer(sr5);
                coolStageModel.getColumnModel().getColumn(3).setCellRenderer(sr5);
                coolStageModel.getColumnModel().getColumn(1).setCellRenderer(sr4);
                coolStageModel.setFont(tableFont);
                coolStageModel.setFont(coolStageModel.getFont().deriveFont(Font.BOLD));
                coolStageModel.getColumnModel().getColumn(0).setMaxWidth(50);
                coolStageModel.getColumnModel().getColumn(0).setMinWidth(50);
                coolStageModel.getColumnModel().getColumn(0).setPreferredWidth(50);
                coolStageModel.getColumnModel().getColumn(1).setMaxWidth(140);
                coolStageModel.getColumnModel().getColumn(1).setMinWidth(140);
                coolStageModel.getColumnModel().getColumn(1).setPreferredWidth(140);
                coolStageModel.getColumnModel().getColumn(2).setMaxWidth(80);
                coolStageModel.getColumnModel().getColumn(2).setMinWidth(80);
                coolStageModel.getColumnModel().getColumn(2).setPreferredWidth(80);
                coolStageModel.getColumnModel().getColumn(3).setMaxWidth(80);
                coolStageModel.getColumnModel().getColumn(3).setMinWidth(80);
                coolStageModel.getColumnModel().getColumn(3).setPreferredWidth(80);
                coolStageModel.getTableHeader().setReorderingAllowed(false);


            }


            // Viewport sizes are set before the tables are wrapped, so each scroll pane picks up
            // 650x150 as its preferred view size.
            fanTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
            damperTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
            coolStageModel.setPreferredScrollableViewportSize(new Dimension(650, 150));

            JScrollPane scrollPane1 = new JScrollPane(fanTable);
            JScrollPane scrollPane2 = new JScrollPane(damperTable);
            JScrollPane scrollPane3 = new JScrollPane(coolStageModel);


            // With no secondary heating, the control table sits directly over the primary stage
            // table. Otherwise the primary and secondary tables are split first, and that pair
            // goes under the control table.
            if (getSetupCache().stageTypes[1] == 255) {
                JSplitPane splitPane2 = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                        scrollPane1 , scrollPane2);
                // A zero divider size hides the divider and stops dragging, so the stacked tables
                // read as one continuous panel.
                splitPane2.setDividerSize(0);
                // The divider sits just below the whole control table: its rows' height plus its
                // header's height plus a 4 px margin. For example, a 16 px body and a 32 px header
                // put the divider at 52.
                splitPane2.setDividerLocation((int) (fanTable.getPreferredSize().getHeight() + 4.0
                        + fanTable.getTableHeader().getPreferredSize().getHeight()));
                scrollPane = new JScrollPane(splitPane2);

            } else {
                // The inner split is built first so it can be the bottom component of the outer
                // split.
                JSplitPane splitPane3 = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                        scrollPane2, scrollPane3 );
                splitPane3.setDividerSize(0);
                // This divider position is measured inside the inner split, so it counts only the
                // primary stage table's height and header, not the control table above it.
                splitPane3.setDividerLocation((int) (damperTable.getPreferredSize().getHeight() + 4.0
                        + damperTable.getTableHeader().getPreferredSize().getHeight()));

                JSplitPane splitPane2 = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                        scrollPane1 , splitPane3);
                splitPane2.setDividerSize(0);
                // The outer divider uses only the control table's height, because the inner split
                // holding the two stage tables lies entirely below it.
                splitPane2.setDividerLocation((int) (fanTable.getPreferredSize().getHeight() + 4.0
                        + fanTable.getTableHeader().getPreferredSize().getHeight()));


                scrollPane = new JScrollPane(splitPane2);
            }

        } else {

            // The capacity table has one row of six cells. The header array length must match the
            // row width and the six column indexes used below.
            capacityControlModel.setModel(new ReadOnlyTableModel(this, new Object[][]{new Object[6]},
                    new String[]{"<HTML><CENTER>Heating Capacity<BR>Control State</CENTER></HTML>",
                            "<HTML><CENTER>Time</CENTER></HTML>","<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>","<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
                            "<HTML><CENTER>Heating<BR>Target</CENTER></HTML>","<HTML><CENTER>Control On</CENTER></HTML>"}));
            StatusCellRenderer cr1 = new StatusCellRenderer(this);
            CenteredCellRenderer cr2 = new CenteredCellRenderer(this);
            StatusCellRenderer cr3 = new StatusCellRenderer(this);


            capacityControlModel.getColumnModel().getColumn(1).setCellRenderer(cr2);
            capacityControlModel.getColumnModel().getColumn(2).setCellRenderer(cr2);
            capacityControlModel.getColumnModel().getColumn(3).setCellRenderer(cr2);
            capacityControlModel.getColumnModel().getColumn(4).setCellRenderer(cr2);
            capacityControlModel.getColumnModel().getColumn(0).setCellRenderer(cr1);
            capacityControlModel.getColumnModel().getColumn(5).setCellRenderer(cr3);
            capacityControlModel.setFont(tableFont);
            capacityControlModel.setFont(capacityControlModel.getFont().deriveFont(Font.BOLD));
            // Column 0 gets only min and max widths, with no preferred width. Its 140 px size
            // comes from min and max being equal.
            capacityControlModel.getColumnModel().getColumn(0).setMaxWidth(140);
            capacityControlModel.getColumnModel().getColumn(0).setMinWidth(140);
            capacityControlModel.getColumnModel().getColumn(1).setMaxWidth(80);
            capacityControlModel.getColumnModel().getColumn(1).setMinWidth(80);
            capacityControlModel.getColumnModel().getColumn(1).setPreferredWidth(80);
            capacityControlModel.getColumnModel().getColumn(2).setMinWidth(80);
            capacityControlModel.getColumnModel().getColumn(2).setMaxWidth(80);
            capacityControlModel.getColumnModel().getColumn(2).setPreferredWidth(80);
            capacityControlModel.getColumnModel().getColumn(3).setMinWidth(80);
            capacityControlModel.getColumnModel().getColumn(3).setMaxWidth(80);
            capacityControlModel.getColumnModel().getColumn(3).setPreferredWidth(80);
            capacityControlModel.getColumnModel().getColumn(4).setMaxWidth(80);
            capacityControlModel.getColumnModel().getColumn(4).setMinWidth(80);
            capacityControlModel.getColumnModel().getColumn(4).setPreferredWidth(80);
            capacityControlModel.getColumnModel().getColumn(5).setMinWidth(140);
            capacityControlModel.getColumnModel().getColumn(5).setMaxWidth(140);
            capacityControlModel.getColumnModel().getColumn(5).setPreferredWidth(140);
            capacityControlModel.getTableHeader().setReorderingAllowed(false);

            // The primary heating table's single row holds eight cells but has only three headers,
            // so only columns 0 to 2 are shown and configured.
            delayTable.setModel(new ReadOnlyTableModel(this, new Object[][]{new Object[8]},
                    new String[]{"<HTML><CENTER>Primary<BR>Heating State</CENTER></HTML>",
                            "<HTML><CENTER>Stage Delay</CENTER></HTML>","<HTML><CENTER>Wanted<BR>%</CENTER></HTML>"}));
            StatusCellRenderer pr1 = new StatusCellRenderer(this);
            CenteredCellRenderer pr2 = new CenteredCellRenderer(this);
            delayTable.getColumnModel().getColumn(0).setCellRenderer(pr2);
            delayTable.getColumnModel().getColumn(1).setCellRenderer(pr2);
            delayTable.getColumnModel().getColumn(2).setCellRenderer(pr2);
            delayTable.getColumnModel().getColumn(0).setCellRenderer(pr1);
            delayTable.setFont(tableFont);
            delayTable.setFont(capacityTable.getFont().deriveFont(Font.BOLD));
            delayTable.getColumnModel().getColumn(0).setMaxWidth(140);
            delayTable.getColumnModel().getColumn(0).setMinWidth(140);
            delayTable.getColumnModel().getColumn(1).setMaxWidth(80);
            delayTable.getColumnModel().getColumn(1).setMinWidth(80);
            delayTable.getColumnModel().getColumn(2).setMaxWidth(80);
            delayTable.getColumnModel().getColumn(2).setMinWidth(80);
            delayTable.getColumnModel().getColumn(2).setPreferredWidth(80);
            delayTable.getTableHeader().setReorderingAllowed(false);

            // The auxiliary table is built the same way as the primary heating table, with one
            // eight-cell row and three headers.
            auxHeatModel.setModel(new ReadOnlyTableModel(this, new Object[][]{new Object[8]},
                    new String[]{"<HTML><CENTER>Auxillary<BR>Heating State</CENTER></HTML>",
                            "<HTML><CENTER>Stage Delay</CENTER></HTML>","<HTML><CENTER>Wanted<BR>%</CENTER></HTML>"}));
            StatusCellRenderer ar1 = new StatusCellRenderer(this);
            CenteredCellRenderer ar2 = new CenteredCellRenderer(this);
            auxHeatModel.getColumnModel().getColumn(0).setCellRenderer(ar2);
            auxHeatModel.getColumnModel().getColumn(1).setCellRenderer(ar2);
            auxHeatModel.getColumnModel().getColumn(2).setCellRenderer(ar2);
            auxHeatModel.getColumnModel().getColumn(0).setCellRenderer(ar1);
            auxHeatModel.setFont(tableFont);
            auxHeatModel.setFont(capacityTable.getFont().deriveFont(Font.BOLD));
            auxHeatModel.getColumnModel().getColumn(0).setMaxWidth(140);
            auxHeatModel.getColumnModel().getColumn(0).setMinWidth(140);
            auxHeatModel.getColumnModel().getColumn(1).setMaxWidth(80);
            auxHeatModel.getColumnModel().getColumn(1).setMinWidth(80);
            auxHeatModel.getColumnModel().getColumn(2).setMaxWidth(80);
            auxHeatModel.getColumnModel().getColumn(2).setMinWidth(80);
            auxHeatModel.getColumnModel().getColumn(2).setPreferredWidth(80);
            auxHeatModel.getTableHeader().setReorderingAllowed(false);


            capacityControlModel.setPreferredScrollableViewportSize(new Dimension(650, 150));
            delayTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
            auxHeatModel.setPreferredScrollableViewportSize(new Dimension(650, 150));


            JScrollPane scrollPane1 = new JScrollPane(capacityControlModel);
            JScrollPane scrollPane2 = new JScrollPane(delayTable);
            // The first two tables are split first. That pair becomes the top component of the
            // second split, with the auxiliary table below it.
            JSplitPane splitPane1 = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                    scrollPane1, scrollPane2);JScrollPane scrollPane3 = new JScrollPane(auxHeatModel);
            JSplitPane splitPane2 = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                    splitPane1, scrollPane3);
            splitPane1.setDividerSize(0);
            splitPane2.setDividerSize(0);
            // px1 is the capacity table's full height (rows plus header) plus a 4 px margin, and
            // it places the first divider.
            int px1 = (int) (capacityControlModel.getPreferredSize().getHeight() + 4.0 +
                    capacityControlModel.getTableHeader().getPreferredSize().getHeight());
            splitPane1.setDividerLocation(px1);
            // splitPane2's top component is the whole first split, so its divider location must
            // add the primary table's height to px1. Its margin is 5 px, not 4.
            int px2 = px1 + (int) (delayTable.getPreferredSize().getHeight() + 5.0 +
                    delayTable.getTableHeader().getPreferredSize().getHeight());
            splitPane2.setDividerLocation(px2);
            // px3 is the auxiliary table's full height plus 4 px. It is used only to size the
            // outer split, never to place a divider.
            int px3 = (int) (auxHeatModel.getPreferredSize().getHeight() + 4.0 +
                    auxHeatModel.getTableHeader().getPreferredSize().getHeight());
            // The outer split is sized to hold all three tables, so the enclosing scroll pane
            // scrolls instead of squeezing them. For example, px2 = 110 and px3 = 52 give a
            // preferred height of 162 at 850 px wide.
            splitPane2.setPreferredSize(new Dimension(850, px2 + px3));

            scrollPane = new JScrollPane(splitPane2);


            // 255 in stageTypes[0] hides both stage tables, leaving only the capacity table
            // visible. The divider positions were already computed with these tables included, so
            // the layout space is not reclaimed.
            if (getSetupCache().stageTypes[0] == 255) {
                delayTable.setVisible(false);
                auxHeatModel.setVisible(false);
            }

            // 255 in stageTypes[1] hides only the auxiliary table. The primary heating table stays
            // visible unless the check above also applied.
            if (getSetupCache().stageTypes[1] == 255) {

                auxHeatModel.setVisible(false);
            }

        }

        // Both branches end in the same outer scroll pane, which shows scroll bars only when the
        // stacked tables exceed the visible area.
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        // A 5 px unit increment makes the arrow buttons and mouse wheel scroll in small steps
        // rather than by the default single pixel.
        scrollPane.getVerticalScrollBar().setUnitIncrement(5);
        scrollPane.getHorizontalScrollBar().setUnitIncrement(5);
        return  scrollPane;
    }

	@Override
	public final void resetCounters() {

		int row, val;

		short status, reading;

		char c;

		String str;

		// Heat mode (heatConfig[0] of 3, 6 or 7) fills the modulating-gas and stage tables. Any
		// other mode fills the capacity-control, primary and auxiliary tables instead, so only one
		// set of tables is refreshed per call.
		if (!isHeatMode()) {
			// Each lookup into a status text table has its own try block. An index out of range
			// then marks only that cell UNKNOWN and the rest of the refresh still runs.
			try {
				capacityControlModel.setValueLater(
						StatusText.CompressorStatusNames[getSetpointCache().flagAf], 0,
						0);
			} catch (Exception e) {

				capacityControlModel.setValueLater("UNKNOWN",
						0, 0);

				// isDuplicate is keyed by table name, which keeps a fault that recurs on every
				// refresh from raising a popup each time.
				if (!errorLog.isDuplicate("HeatCapControlTable")) {
					errorLog.showPopup(e.getLocalizedMessage(),
							"HeatCapControlTable-Chiller STATE",
							JOptionPane.ERROR_MESSAGE);
				}
			}

			val = getSetpointCache().totalAs;

			capacityControlModel.setValueLater(formatTime(val), 0, 1);

			capacityControlModel.setValueLater(String.format("%d/%d",
					getSetpointCache().flagAj, getSetpointCache().flagAk), 0,
					2);

			// The step delay is held in tenths, so a raw 25 is shown as "2.5".
			capacityControlModel.setValueLater(String.valueOf(getSetpointCache().valueAc / 10.0F), 0, 3);

			// Entry 0xa2 of readings and points2 is read without a try block, so an index fault
			// here leaves the remaining cells of this refresh unset.
			status = readings[0xa2].low;

			// The suffix character is chosen by the point's unit group and the current unit
			// system. The same unit group also selects the number format passed to
			// formatFixedWithSuffix.
			c = DisplayLabels.emptyCharGrid[points2[0xa2].partS][settings.unitSystem];

			str = formatFixedWithSuffix(status, DisplayLabels.emptyChars[points2[0xa2].partS], c);

			capacityControlModel.setValueLater(str, 0, 4);

			try {

				// Only point numbers below 0x50 are looked up in analogs2 and points. Anything
				// else, including the 0xff from selectValue, is shown as UNKNOWN.
				if ((row = selectValue(1)) < 0x50) {

					reading = analogs2[row].value;

					c = getCharCode(row);

					str = formatFixedWithSuffix(reading, getCodeB(row), c);

					// The cell reads as the point name, "= ", and the formatted value, such as
					// "NAME= 45.0F".
					capacityControlModel.setValueLater(String.format("%s= %s",
							new String(points[row].nameChars), str), 0, 5);

				} else
					capacityControlModel.setValueLater("UNKNOWN",
							0, 5);

			} catch (Exception e1) {
				capacityControlModel.setValueLater("UNKNOWN", 0,
						5);

				if (!errorLog.isDuplicate("HeatCapControlTable")) {
					errorLog.showPopup(e1.getLocalizedMessage(),
							"HeatCapControlTable", JOptionPane.ERROR_MESSAGE);
				}
			}

			try {
				delayTable.setValueLater(
						StatusText.ModuleStatusNames[getSetpointCache().bytesAg[0]], 0, 0);
			} catch (Exception e) {
				delayTable.setValueLater("UNKNOWN", 0, 0);
				if (!errorLog.isDuplicate("HeatPrimaryTable")) {
					errorLog.showPopup(e.getLocalizedMessage(),
							"HeatPrimaryTable-Chiller STATE",
							JOptionPane.ERROR_MESSAGE);
				}
			}

			try {

				// Module 0 is the primary stage and module 1 the auxiliary stage. Both read the
				// same moduleStates, moduleDelays and moduleWanted arrays.
				delayTable.setValueLater(getSetpointCache().wordsAl[0], 0,
						1);

			} catch (Exception e) {

				delayTable
						.setValueLater("UNKNOWN", 0, 1);

				if (!errorLog.isDuplicate("HeatPrimaryTable-Delay")) {

					errorLog.showPopup(e.getLocalizedMessage(),
							"HeatPrimaryTable-Delay",
							JOptionPane.ERROR_MESSAGE);
				}
			}

			try {

				reading = getSetpointCache().wordsAm[0];

				str = formatFixedWithSuffix(reading, 1, '%');

				delayTable.setValueLater(str, 0, 2);

			} catch (Exception e) {
				delayTable.setValueLater("UNKNOWN", 0, 2);
				if (!errorLog.isDuplicate("HeatPrimaryTable-Wanted")) {
					errorLog.showPopup(e.getLocalizedMessage(),
							"HeatPrimaryTable-Wanted", JOptionPane.ERROR_MESSAGE);
				}
			}

			try {

				auxHeatModel.setValueLater(
						StatusText.ModuleStatusNames[getSetpointCache().bytesAg[1]], 0, 0);

			} catch (Exception e) {
				auxHeatModel.setValueLater("UNKNOWN", 0, 0);
				if (!errorLog.isDuplicate("HeatAuxillaryTable")) {
					errorLog.showPopup(e.getLocalizedMessage(),
							"HeatAuxillaryTable-Chiller STATE",
							JOptionPane.ERROR_MESSAGE);
				}
			}

			try {

				auxHeatModel
						.setValueLater(getSetpointCache().wordsAl[1], 0, 1);
			} catch (Exception e) {
				auxHeatModel.setValueLater("UNKNOWN", 0, 1);

				if (!errorLog.isDuplicate("HeatAuxillaryTable-Delay")) {
					errorLog.showPopup(e.getLocalizedMessage(),
							"HeatAuxillaryTable-Delay",
							JOptionPane.ERROR_MESSAGE);
				}
			}

			try {

				reading = getSetpointCache().wordsAm[1];

				str = formatFixedWithSuffix(reading, 1, '%');

				auxHeatModel.setValueLater(str, 0, 2);

			} catch (Exception e) {
				auxHeatModel.setValueLater("UNKNOWN", 0, 2);
				if (!errorLog.isDuplicate("HeatAuxillaryTable-Wanted")) {
					errorLog.showPopup(e.getLocalizedMessage(),
							"HeatAuxillaryTable-Wanted",
							JOptionPane.ERROR_MESSAGE);
				}
			}

		} else {

			try {

				fanTable.setValueLater(
						StatusText.CompressorStatusNames[getSetpointCache().flagAf], 0, 0);
			} catch (Exception e) {
				fanTable.setValueLater("UNKNOWN", 0, 0);
				if (!errorLog.isDuplicate("HeatModGasTable")) {
					errorLog.showPopup(e.getLocalizedMessage(),
							"HeatModGasTable-Chiller STATE",
							JOptionPane.ERROR_MESSAGE);
				}
			}

			val = getSetpointCache().totalAu;

			fanTable.setValueLater(formatTime(val), 0, 1);

			// In heat mode a third figure, the number of modulating-gas stages, follows wanted/on.
			fanTable.setValueLater(String.format("%d/%d/%d", 
					getSetpointCache().flagAj,
					getSetpointCache().flagAk,
					getSetpointCache().flagAq), 0, 2);

			fanTable.setValueLater(String.valueOf(getSetpointCache().valueAc / 10.0F), 0, 3);

			status = readings[0xa2].low;

			c = DisplayLabels.emptyCharGrid[points2[0xa2].partS][settings.unitSystem];

			str = formatFixedWithSuffix(status, DisplayLabels.emptyChars[points2[0xa2].partS], c);

			fanTable.setValueLater(str, 0, 4);

			try {

				if ((row = selectValue(1)) < 0x50) {

					reading = analogs2[row].value;

					c = getCharCode(row);

					str = formatFixedWithSuffix(reading, getCodeB(row), c);

					fanTable.setValueLater(String.format("%s= %s",
							new String(points[row].nameChars), str), 0, 5);

				} else
					fanTable.setValueLater("UNKNOWN",
							0, 5);

			} catch (Exception e) {
				fanTable.setValueLater("UNKNOWN", 0, 5);

				if (!errorLog.isDuplicate("HeatModGasTable")) {
					errorLog.showPopup(e.getLocalizedMessage(),
							"HeatModGasTable", JOptionPane.ERROR_MESSAGE);
				}
			}

			try {

				reading = getSetpointCache().valueAd;

				str = formatFixedWithSuffix(reading, 1, '%');

				fanTable.setValueLater(str, 0, 6);

			} catch (Exception e) {
				fanTable.setValueLater("UNKNOWN", 0, 6);
				if (!errorLog.isDuplicate("HeatModGasTable-Wanted")) {
					errorLog.showPopup(e.getLocalizedMessage(),
							"HeatModGasTable-Wanted", JOptionPane.ERROR_MESSAGE);
				}
			}

			try {

				fanTable.setValueLater(getSetpointCache().valueAn, 0, 7);

			} catch (Exception e) {
				fanTable.setValueLater("UNKNOWN", 0, 7);
				if (!errorLog.isDuplicate("HeatModGasTable-Delay")) {
					errorLog.showPopup(e.getLocalizedMessage(),
							"HeatModGasTable-Delay", JOptionPane.ERROR_MESSAGE);
				}
			}

			// Heat stages are filled first because the cool stage rows number on from
			// settings.heatStageCount.
			fillHeatStages();

			// A 0xff in heatConfig[1] means no cool stages, so their rows are left untouched.
			if (getSetupCache().heatConfig[0x01] != 0xff) {
				fillCoolStages();
			}

		}

	}

	// Picks the sensor point chosen for the given selector by its two-bit field in sensorSelect.
	public final int selectValue(int num) {

		int point = 0;

		switch (num) {

		case 0:

			if ((getSetupCache().sensorSelect & 0x03) == 0x00)
				point = getSetupCache().firstControlPoint;

			else if ((getSetupCache().sensorSelect & 0x03) == 0x01)
				point = getSetupCache().secondControlPoint;

			else if ((getSetupCache().sensorSelect & 0x03) == 0x02)
				point = getSetupCache().thirdControlPoint;

			else if ((getSetupCache().sensorSelect & 0x03) == 0x03)
				point = getSetupCache().fourthControlPoint;

			else
				point = 0xff;
			break;

		case 1:

			if ((getSetupCache().sensorSelect & 0x0C) == 0x00)
				point = getSetupCache().firstSensorPoint;

			else if ((getSetupCache().sensorSelect & 0x0C) == 0x04)
				point = getSetupCache().secondSensorPoint;

			else if ((getSetupCache().sensorSelect & 0x0C) == 0x08)
				point = getSetupCache().thirdSensorPoint;

			else if ((getSetupCache().sensorSelect & 0x0C) == 0x0C)
				point = getSetupCache().fourthSensorPoint;

			else
				point = 0xff;
			break;

		case 2:

			if ((getSetupCache().sensorSelect & 0x30) == 0x00)
				point = getSetupCache().firstSensorPoint;

			else if ((getSetupCache().sensorSelect & 0x30) == 0x10)
				point = getSetupCache().secondSensorPoint;

			else if ((getSetupCache().sensorSelect & 0x30) == 0x20)
				point = getSetupCache().thirdSensorPoint;

			else if ((getSetupCache().sensorSelect & 0x30) == 0x30)
				point = getSetupCache().fourthSensorPoint;

			else
				point = 0xff;
			break;

		case 3:

			if ((getSetupCache().sensorSelect & 0xC0) == 0x00)
				point = getSetupCache().firstSensorPoint;

			else if ((getSetupCache().sensorSelect & 0xC0) == 0x40)
				point = getSetupCache().secondSensorPoint;

			else if ((getSetupCache().sensorSelect & 0xC0) == 0x80)
				point = getSetupCache().thirdSensorPoint;

			else if ((getSetupCache().sensorSelect & 0xC0) == 0xC0)
				point = getSetupCache().fourthSensorPoint;

			else
				point = 0xff;
			break;

		}

		return point;

	}

	/**
	 * The three heatConfig[0] codes 3, 6 and 7 count as heat mode, and every other value as not.
	 */
	private boolean isHeatMode() {

		int stat = getSetupCache().heatConfig[0];

		return stat == 0x06 || stat == 0x03 || stat == 0x07;

	}

	/**
	 * One row is filled per heat stage, up to settings.heatStageCount. The first column shows the
	 * 1-based stage number.
	 */
	private void fillHeatStages() {

		short percent;

		String str;

		int stageCount = (int) settings.heatStageCount;

		// For each row, outputs heatStageOutputBase + 2*row and the one after it are checked. For
		// example, base 10 and row 2 check outputs 14 and 15. The off output is tested first, so
		// it wins when both are set.
		for (int row = 0; row < stageCount; ++row) {

			damperTable.setValueLater(row + 0x01, row, 0);

			try {

				str = String.format("%s",
						StatusText.ModuleStatusNames[getSetpointCache().stages[row].state]);

			} catch (Exception e) {
				str = "UNKNOWN";

				if (!errorLog.isDuplicate("HeatStageTable")) {
					errorLog.showPopup(e.getLocalizedMessage(),
							"HeatStageTable", JOptionPane.ERROR_MESSAGE);
				}
			}

			damperTable.setValueLater(str, row, 0x01);

			damperTable.setValueLater(formatTime((int) getSetpointCache().stages[row].total), row, 0x02);

			percent = getSetpointCache().stages[row].primaryValue;

			str = formatFixedWithSuffix(percent, 1, '%');

			damperTable.setValueLater(str, row, 0x03);

			// Each heat stage drives two outputs: the odd one means off, the even one high speed.
			if (blocks8[settings.heatStageOutputBase + 1 + (row << 1)].headerA == 1) {

				damperTable.setValueLater("OFF", row, 0x04);

			} else if (blocks8[settings.heatStageOutputBase + (row << 1)].headerA == 1)

				damperTable.setValueLater("HI SPEED", row, 0x04);

			else
				damperTable.setValueLater("LOW SPEED", row, 0x04);

		}

	}

	/**
	 * Cool stages share the stages array with heat stages and come after them. Cool row r reads
	 * stages[heatCount + r], and its label continues the numbering, so with 3 heat stages the
	 * first cool row is labelled 4.
	 */
	private void fillCoolStages() {

		int coolCount;

		String str;

		int heatCount = (int) settings.heatStageCount;

		coolCount = getSetupCache().coolStageCount;

		for (int row = 0; row < coolCount; ++row) {

			coolStageModel.setValueLater(heatCount + row + 0x01, row, 0);

			try {

				str = String.format("%s",
						StatusText.ModuleStatusNames[getSetpointCache().stages[row + heatCount].state]);

			} catch (Exception e) {
				str = "UNKNOWN";
				if (!errorLog.isDuplicate("HeatStageTable")) {
					errorLog.showPopup(e.getLocalizedMessage(),
							"HeatStageTable", JOptionPane.ERROR_MESSAGE);
				}
			}

			coolStageModel.setValueLater(str, row, 0x01);

			coolStageModel.setValueLater(formatTime((int) getSetpointCache().stages[row + heatCount].total), row, 0x02);

			// Cool stages use one output each, starting at coolStageOutputBase. A state of 1 is
			// shown as OFF and any other value as ON.
			if (blocks8[getSetupCache().coolStageOutputBase + row].headerA == 0x01)
				coolStageModel.setValueLater("OFF", row, 0x03);
			else
				coolStageModel.setValueLater("ON", row, 0x03);

		}

	}

	@Override
	public final JScrollPane getSummaryScroll() {
		JScrollPane scroll = new JScrollPane();
		return scroll;
	}

	@Override
	public final void refreshSummary() {
	}

	private void setupCapacityTable() {
		Object data[][] = new Object[1][9];
		String columns[] = {
				"<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
				"<HTML><CENTER>Time</CENTER></HTML>",
				"<HTML><CENTER>Compressor<BR>Wanted / Actual</CENTER></HTML>",
				"<HTML><CENTER>Compressor<BR>Step Delay</CENTER></HTML>",
				"<HTML><CENTER>Stages<BR>Wanted / On</CENTER></HTML>",
				"<HTML><CENTER>Condenser <BR>Stage Delay</CENTER></HTML>" };
		// The model receives this panel so it can read the panel's live data when cells are drawn.
		ReadOnlyTableModel capModel = new ReadOnlyTableModel(this, data, columns);
		capacityTable.setModel(capModel);
		StatusCellRenderer caprenderer1 = new StatusCellRenderer(this);
		CenteredCellRenderer caprenderer2 = new CenteredCellRenderer(this);
		capacityTable.getColumnModel().getColumn(0x01).setCellRenderer(
				caprenderer2);
		capacityTable.getColumnModel().getColumn(0x02).setCellRenderer(
				caprenderer2);
		capacityTable.getColumnModel().getColumn(0x03).setCellRenderer(
				caprenderer2);
		capacityTable.getColumnModel().getColumn(0x04).setCellRenderer(
				caprenderer2);
		capacityTable.getColumnModel().getColumn(0x05).setCellRenderer(
				caprenderer2);
		// Column 0 has its own renderer. Columns 1-5 share a single renderer instance.
		capacityTable.getColumnModel().getColumn(0).setCellRenderer(
				caprenderer1);
		capacityTable.setFont(capacityTable.getFont().deriveFont(1));
		// The state and time columns get a fixed width, with min equal to max, so a longer value
		// cannot resize them. The other columns only have bounds.
		capacityTable.getColumnModel().getColumn(0).setMaxWidth(140);
		capacityTable.getColumnModel().getColumn(0).setMinWidth(140);
		capacityTable.getColumnModel().getColumn(0x01).setMaxWidth(80);
		capacityTable.getColumnModel().getColumn(0x01).setMinWidth(80);
		capacityTable.getColumnModel().getColumn(0x02).setMinWidth(60);
		capacityTable.getColumnModel().getColumn(0x03).setMinWidth(60);
		capacityTable.getColumnModel().getColumn(0x04).setMaxWidth(300);
		capacityTable.getColumnModel().getColumn(0x04).setMinWidth(50);
		capacityTable.getColumnModel().getColumn(0x05).setMaxWidth(300);
		capacityTable.getColumnModel().getColumn(0x05).setMinWidth(50);
		// Column reordering is turned off because refreshDisplay writes cells by fixed column
		// index.
		capacityTable.getTableHeader().setReorderingAllowed(false);
	}

	private void setupCompressorTable() {
		// Rows are created from blockCache.compressorCount. fillCompressorRows must use the same
		// count, or setValueLater would address rows that do not exist.
		Object data[][] = new Object[blockCache.compressorCount][];
		String columns[] = {
				"<HTML><CENTER>Compr<BR>State</CENTER></HTML>",
				"<HTML><CENTER>State<BR>Timer</CENTER></HTML>",
				"<HTML><CENTER>Suction<BR>PSI</CENTER></HTML>",
				"<HTML><CENTER>Disc<BR>PSI</CENTER></HTML>",
				"<HTML><CENTER>Compr<BR>Amps</CENTER></HTML>" };
		ReadOnlyTableModel compModel = new ReadOnlyTableModel(this, data, columns);
		compressorTable.setModel(compModel);
		FontStyleRenderer capRenderer = new FontStyleRenderer(this);
		compressorTable.getColumnModel().getColumn(0).setCellRenderer(
				capRenderer);
		CenteredCellRenderer compRenderer = new CenteredCellRenderer(this);
		compressorTable.getColumnModel().getColumn(0x01).setCellRenderer(
				compRenderer);
		compressorTable.getColumnModel().getColumn(0x02).setCellRenderer(
				compRenderer);
		compressorTable.getColumnModel().getColumn(0x03).setCellRenderer(
				compRenderer);
		compressorTable.getColumnModel().getColumn(0x04).setCellRenderer(
				compRenderer);
		compressorTable.setFont(compressorTable.getFont().deriveFont(1));
		compressorTable.getColumnModel().getColumn(0).setMaxWidth(140);
		compressorTable.getColumnModel().getColumn(0).setMinWidth(140);
		compressorTable.getColumnModel().getColumn(0x01).setMaxWidth(80);
		compressorTable.getColumnModel().getColumn(0x01).setMinWidth(80);
		compressorTable.getColumnModel().getColumn(0x02).setMaxWidth(300);
		compressorTable.getColumnModel().getColumn(0x02).setMinWidth(50);
		compressorTable.getColumnModel().getColumn(0x03).setMaxWidth(300);
		compressorTable.getColumnModel().getColumn(0x03).setMinWidth(50);
		compressorTable.getColumnModel().getColumn(0x04).setMaxWidth(300);
		compressorTable.getColumnModel().getColumn(0x04).setMinWidth(50);
		compressorTable.getTableHeader().setReorderingAllowed(false);
	}

	private void fillCompressorRows() {
		for (int r = 0; r < blockCache.compressorCount; r++) {
			// Labels count down, so with 4 compressors row 0 is "4)" and row 3 is "1)". An arrow
			// marks the row matching bitRecord.currentCompressor.
			String str1 = String.format("%d)%s  %s", blockCache.compressorCount - r,
					bitRecord.selectedIndex == r ? "<--" : "   ", StatusStrings.compressorLockoutTexts[getEntryV(r).code]);
			compressorTable.setValueLater(str1, r, 0);
			// Some states count down from a fixed or configured limit instead of showing elapsed time.
			int show;
			// State 1 counts down from a fixed 600, so a timer of 150 shows 450. States 3 and 5
			// count down from the settings in points2[8] and points2[7]. If the timer passes the
			// limit, the shown value goes negative.
			if (getEntryV(r).code == 1) {
				show = 600 - getEntryV(r).valueH;
			} else if (getEntryV(r).code == 3) {
				show = readings[8].low - getEntryV(r).valueH;
			} else if (getEntryV(r).code == 5) {
				show = readings[7].low - getEntryV(r).valueH;
			} else {
				show = getEntryV(r).valueH;
			}
			compressorTable.setValueLater(formatTime(show), r, 1);
			// Suction, discharge and amps each take their point number from getEntryU(r). The same
			// number indexes analogs2 for the value and points for the unit group that picks the
			// format and suffix.
			short suction = analogs2[getEntryU(r).slot6].value;
			char c = DisplayLabels.emptyCharGrid[points[getEntryU(r).slot6].inputType][settings.unitSystem];
			String s2 = formatFixedWithSuffix(suction, DisplayLabels.emptyChars[points[getEntryU(r).slot6].inputType], c);
			compressorTable.setValueLater(s2, r, 2);
			short discharge = analogs2[getEntryU(r).slot7].value;
			char c2 = DisplayLabels.emptyCharGrid[points[getEntryU(r).slot7].inputType][settings.unitSystem];
			String s3 = formatFixedWithSuffix(discharge, DisplayLabels.emptyChars[points[getEntryU(r).slot7].inputType], c2);
			compressorTable.setValueLater(s3, r, 3);
			short amps = analogs2[getEntryU(r).slot12].value;
			char c3 = DisplayLabels.emptyCharGrid[points[getEntryU(r).slot12].inputType][settings.unitSystem];
			String s4 = formatFixedWithSuffix(amps, DisplayLabels.emptyChars[points[getEntryU(r).slot12].inputType], c3);
			compressorTable.setValueLater(s4, r, 4);
		}
	}

	private void setupUnitTable() {
		Object data[][] = new Object[1][7];
		String columns[] = {
				"<HTML><CENTER>Unit<BR>Mode</CENTER></HTML>",
				"<HTML><CENTER>Actual<BR>Flow</CENTER></HTML>",
				"<HTML><CENTER>Target<BR>Flow</CENTER></HTML>",
				"<HTML><CENTER>Actual<BR>Temp</CENTER></HTML>",
				"<HTML><CENTER>Target<BR>Temp</CENTER></HTML>",
				"<HTML><CENTER>Evap<BR>Delay</CENTER></HTML>",
				"<HTML><CENTER>Speed<BR>Wanted</CENTER></HTML>" };
		// The unit table is built on superheatTable, and column 0 keeps the default renderer.
		ReadOnlyTableModel capModel = new ReadOnlyTableModel(this, data, columns);
		superheatTable.setModel(capModel);
		CenteredCellRenderer cellRenderer = new CenteredCellRenderer(this);
		superheatTable.getColumnModel().getColumn(0x01).setCellRenderer(
				cellRenderer);
		superheatTable.getColumnModel().getColumn(0x02).setCellRenderer(
				cellRenderer);
		superheatTable.getColumnModel().getColumn(0x03).setCellRenderer(
				cellRenderer);
		superheatTable.getColumnModel().getColumn(0x04).setCellRenderer(
				cellRenderer);
		superheatTable.getColumnModel().getColumn(0x05).setCellRenderer(
				cellRenderer);
		superheatTable.getColumnModel().getColumn(0x06).setCellRenderer(
				cellRenderer);
		superheatTable.setFont(superheatTable.getFont().deriveFont(1));
		superheatTable.getColumnModel().getColumn(0).setMaxWidth(140);
		superheatTable.getColumnModel().getColumn(0).setMinWidth(140);
		superheatTable.getColumnModel().getColumn(0x01).setMaxWidth(80);
		superheatTable.getColumnModel().getColumn(0x01).setMinWidth(80);
		// Columns 2-6 only have a minimum width, so they take any space left over after the fixed
		// first two columns.
		superheatTable.getColumnModel().getColumn(0x02).setMinWidth(60);
		superheatTable.getColumnModel().getColumn(0x03).setMinWidth(60);
		superheatTable.getColumnModel().getColumn(0x04).setMinWidth(60);
		superheatTable.getColumnModel().getColumn(0x05).setMinWidth(60);
		superheatTable.getColumnModel().getColumn(0x06).setMinWidth(60);
		superheatTable.getTableHeader().setReorderingAllowed(false);
	}

	@Override
	public final void applyRecord(ColoredTable table) {
		// Screens 800 pixels wide or less get a smaller font and 12-pixel rows so the table still
		// fits.
		if (this.screenSize.width <= 800) {
			Font font;
			table.setFont(font = new Font("Tahoma", Font.PLAIN, 10));
			table.setRowHeight(12);
			table.getTableHeader().setFont(font);
		}

		// count the entries held in the 100-slot event ring
		int p, q, j;
		// Walks the 100-slot ring backwards from the newest entry (head - 1) to tail - 1, so j
		// ends as the entry count. For example, head 5 and tail 2 visit slots 4, 3 and 2, giving j
		// = 3. The j < 100 bound stops the walk if the pointers never meet.
		for (j = 0, p = (eventLog.flagF + 100 - 1) % 100; p != (eventLog.flagE + 100 - 1) % 100
				&& j < 100; p = (p + 100 - 1) % 100, j++) {
			;
		}

		// Only these protocols and extended models get the fifth "Additional Info" column. The
		// same test is repeated below and in writeRecord, so all three places must change
		// together.
		if (!(deviceSettings.flagI == 106 || deviceSettings.flagI == 119 || deviceSettings.flagI == 125
				|| deviceSettings.flagI == 118 || deviceSettings.flagI == 120 || deviceSettings.flagI == -107
				|| this.isExtendedModel())) {
			table.setModel(new DefaultTableModel(new Object[j][5], new String[] { "<HTML><CENTER><BR>#</CENTER></HTML>",
					"<HTML><CENTER><BR>Alarm</CENTER></HTML>", "<HTML><CENTER><BR>Date</CENTER></HTML>",
					"<HTML><CENTER><BR>Time</CENTER></HTML>" }));
		} else {
			table.setModel(new DefaultTableModel(new Object[j][5],
					new String[] { "<HTML><CENTER><BR>#</CENTER></HTML>", "<HTML><CENTER><BR>Alarm</CENTER></HTML>",
							"<HTML><CENTER><BR>Date</CENTER></HTML>", "<HTML><CENTER><BR>Time</CENTER></HTML>",
							"<HTML><CENTER>Additional<BR>Info</CENTER></HTML>" }));
		}

		table.getColumnModel().getColumn(0).setPreferredWidth(30);
		table.getColumnModel().getColumn(1).setPreferredWidth(160);
		table.getColumnModel().getColumn(2).setPreferredWidth(80);
		table.setFont(this.tableFont);
		table.setFont(table.getFont().deriveFont(Font.BOLD));
		table.setColumnSelectionAllowed(false);
		table.setCellSelectionEnabled(true);
		table.setColumnSelectionAllowed(false);
		table.setDragEnabled(false);
		table.setRowSelectionAllowed(false);
		table.setEnabled(true);
		table.getTableHeader().setReorderingAllowed(false);
		if (deviceSettings.flagI == 106 || deviceSettings.flagI == 119 || deviceSettings.flagI == 125
				|| deviceSettings.flagI == 118 || deviceSettings.flagI == 120 || deviceSettings.flagI == -107
				|| this.isExtendedModel()) {
			// Column 4 exists only in the five-column model built above.
			table.getColumnModel().getColumn(4).setCellRenderer(new InfoCellRenderer(this));
			table.getColumnModel().getColumn(4).setCellEditor(new InfoCellEditor(this));
		}
		for (q = 0; q < table.getColumnCount(); q++) {
			table.setDefaultRenderer(table.getColumnClass(q), table.cellRenderer);
		}
		// Tells the shared renderer to treat columns 1 to 2 as its colored range.
		table.cellRenderer.setColumnRange(1, 2);
	}

	@Override
	public final void writeRecord(ColoredTable table) {
		int p, q, j;
		for (j = 0, p = (eventLog.flagF + 100 - 1) % 100; p != (eventLog.flagE + 100 - 1) % 100
				&& j < 100; p = (p + 100 - 1) % 100, j++) {
			;
		}
		String[][] alarmRows;
		alarmRows = new String[100][3];

		// The model is rebuilt only when the ring count differs from the current row count, so an
		// unchanged log keeps its existing rows.
		if (j != table.getRowCount()) {
			this.applyRecord(table);
		}

		// j advances only when a row is kept, so with pending set the filtered-out entries leave
		// no gaps. Rows still come out newest first.
		for (j = 0, p = (eventLog.flagF + 100 - 1) % 100; p != (eventLog.flagE + 100 - 1) % 100
				&& j < 100; p = (p + 100 - 1) % 100) {
			if (pending) {
				// While pending, only alarm codes 37 to 59 and codes of 80 or more are listed.
				if (alarmRecords[p].alarmCode > 36 && (alarmRecords[p].alarmCode < 60 || alarmRecords[p].alarmCode >= 80)) {
					alarmRows[j][0] = this.getSubtitle(p);
					alarmRows[j][1] = String.format("%s %02d",
							alarmRecords[p].level > 0 && alarmRecords[p].level <= 12 ? StatusStrings.monthNames[alarmRecords[p].level]
									: "???",
							alarmRecords[p].count);
					alarmRows[j][2] = String.format("%2d:%02d:%02d", alarmRecords[p].parameter, alarmRecords[p].status,
							alarmRecords[p].mode);
					j++;
				}
			} else {
				alarmRows[j][0] = this.getSubtitle(p);
				alarmRows[j][1] = String.format("%s %02d",
						alarmRecords[p].level > 0 && alarmRecords[p].level <= 12 ? StatusStrings.monthNames[alarmRecords[p].level]
								: "???",
						alarmRecords[p].count);
				alarmRows[j][2] = String.format("%2d:%02d:%02d", alarmRecords[p].parameter, alarmRecords[p].status,
						alarmRecords[p].mode);
				j++;
			}
		}
		for (q = 0; q < j; q++) {
			// Row numbers are 1-based for display.
			table.setValueLater(String.valueOf(q + 1), q, 0);
			table.setValueLater(alarmRows[q][0], q, 1);
			table.setValueLater(alarmRows[q][1], q, 2);
			table.setValueLater(alarmRows[q][2], q, 3);
			if (deviceSettings.flagI == 106 || deviceSettings.flagI == 119 || deviceSettings.flagI == 125
					|| deviceSettings.flagI == 118 || deviceSettings.flagI == 120 || deviceSettings.flagI == -107
					|| this.isExtendedModel()) {
				table.setValueLater(new JButton(), q, 4);
			}
		}
	}

	@Override
	public final String getSubtitle(int index) {
		try {
			short alarmCode;
			// Code 38 names the point held by alarmState under protocol 109, and the point from
			// the setup cache otherwise. Either index must be below settings.pointCount.
			if ((alarmCode = alarmRecords[index].alarmCode) == 38) {
				if (deviceSettings.flagI == 109) {
					return alarmState.headerC >= 0 && alarmState.headerC < settings.siCount
							? String.format("ALARM    %8s ", new String(points[alarmState.headerC].nameChars))
							: String.format("CORRUPTED ALARM     ");
				}
				return this.getSetupCache().pointIndex >= 0 && this.getSetupCache().pointIndex < settings.siCount
						? String.format("ALARM    %8s ", new String(points[this.getSetupCache().pointIndex].nameChars))
						: String.format("CORRUPTED ALARM     ");
			}
			// Codes below 80 are named alarms. A unitId of 255 means no unit suffix. The format
			// widths keep the text the same length as the unit number gains digits, for example
			// "#5", then "#42", then a name cut to 15 characters plus "#123".
			if (alarmCode < 80) {
				if (alarmRecords[index].unitId == 255) {
					return String.format("%16s   ", UnitStatus.alarmNames[alarmCode]);
				}
				if (alarmRecords[index].unitId < 10) {
					return String.format("%16s #%d", UnitStatus.alarmNames[alarmCode], alarmRecords[index].unitId);
				}
				if (alarmRecords[index].unitId < 100) {
					return String.format("%16s#%d", UnitStatus.alarmNames[alarmCode], alarmRecords[index].unitId);
				}
				return String.format("%15.15s#%d", UnitStatus.alarmNames[alarmCode], alarmRecords[index].unitId);
			}
			// Codes 80 to 309 map to points2[code - 80]. For example, code 95 uses entry 15.
			if (alarmCode < 310) {
				int q = alarmCode - 80;
				if (this.sentAlert) {
					return String.format("%-15.15s", new String(points2[q].codeChars).trim());
				}
				return String.format("%-15.15s#%c%c%c", new String(points2[q].codeChars).trim(),
						alarmRecords[index].flagChars[0], alarmRecords[index].flagChars[1], alarmRecords[index].flagChars[2]);
			}
			// Code 310 names a point by unitId, and anything above 310 names a channel.
			if (alarmCode < 311) {
				if (alarmRecords[index].unitId >= 0 && alarmRecords[index].unitId < settings.siCount) {
					int p;
					// older units number their points from 1
					if (unitNumber >= 911 && (unitNumber != 911 || this.statusRecord.label[10] >= 'R')) {
						p = alarmRecords[index].unitId;
					} else {
						p = alarmRecords[index].unitId - 1;
					}
					return String.format("ALARM    %8s ", new String(points[p].nameChars));
				}
				return String.format("BadPoint-SI ALARM     ");
			}
			if (alarmRecords[index].unitId >= 0 && alarmRecords[index].unitId < settings.roCount) {
				return String.format("ALARM    %8s ", new String(channels2[alarmRecords[index].unitId].name));
			}
			return String.format("BadPoint-RO ALARM   ");

		} catch (ArrayIndexOutOfBoundsException e) {
			return String.format("UNKNOWN       ");
		}
	}

	@Override
	public final void setRange(int alarmCode, int unitId) {
		byte[] temp2;
		UnitStatus alarmRecord;
		byte[] alarmRecord2;
		Message requestMessage;
		int n;

		(alarmRecord = new UnitStatus(230)).alarmCode = (byte) alarmCode;
		alarmRecord.unitId = (byte) unitId;
		alarmRecord.parameter = (short) modemLink.hour;
		alarmRecord.status = (short) modemLink.minute;
		alarmRecord.mode = (short) modemLink.second;
		alarmRecord.level = (short) modemLink.month;
		alarmRecord.count = (short) modemLink.day;
		alarmRecord2 = alarmRecord.encode(this.sentAlert);
		// The event goes into the slot after headIndex, since request slots are numbered from 1
		// while ring slots are numbered from 0.
		protocol.addChangeRequest((byte) 2, 33, eventLog.flagF + 1, 1, alarmRecord2);
		requestMessage = new Message();
		temp2 = eventLog.toBytes(false);
		requestMessage.fromBytes(temp2);
		// advance the head pointer, pushing the tail along when the ring is full
		n = (requestMessage.flagF + 1) % 100;
		requestMessage.flagF = (byte) n;
		if (eventLog.flagE == n) {
			requestMessage.flagE = (byte) ((eventLog.flagE + 1) % 100);
		}
		protocol.addChangeRequest((byte) 2, 38, 1, 1, requestMessage.toBytes(false));
		// Sets the connected flag once both change requests are queued.
		connected = true;
	}

	// model code check for controllers that report additional alarm info
	private boolean isExtendedModel() {
		if ((byte) this.statusRecord.label[0] == 82 && (byte) this.statusRecord.label[3] == 82
				&& (byte) this.statusRecord.label[6] >= 54 && (byte) this.statusRecord.label[10] >= 77) {
			return true;
		}
		return false;
	}

	/**
	 * Builds and initialises a AlarmLockoutPanel for this session.
	 */
	private JPanel createPanel() {
		AlarmLockoutPanel myPanel;
		(myPanel = new AlarmLockoutPanel(this)).refresh();
		return myPanel;
	}

	@Override
	public final JPanel buildPanel(byte[] packet) {
		return this.createPanel();
	}

	@Override
	public final void setFlagD(boolean state) {
		if (state) {
			pending = true;
		} else {
			pending = false;
		}
	}

	@Override
	public final void refreshPanels() {
		// After the first call the dialog already exists, so only the table contents are
		// refreshed, from the log as the unit holds it now.
		if (warned) {
			this.refreshRecords();
			this.writeRecord(frameBuffer);
			// a popup the user closed (its listener and Close only hide it) shows again
			final java.awt.Window popup = SwingUtilities.getWindowAncestor(frameBuffer);
			if (popup != null && !popup.isShowing()) popup.setVisible(true);
			return;
		}
		final JDialog dialog;
		(dialog = new JDialog()).setTitle("Alarms Popup");
		dialog.setSize(500, 450);
		dialog.addWindowListener(new NoOpWindowListener(this));
		JPanel myPanel;
		(myPanel = new JPanel()).setLayout(new BoxLayout(myPanel, BoxLayout.PAGE_AXIS));

		final JScrollPane scrollerPanel;
		(scrollerPanel = new JScrollPane()).setHorizontalScrollBarPolicy(30);
		scrollerPanel.setVerticalScrollBarPolicy(22);
		scrollerPanel.setViewportView(frameBuffer);
		myPanel.add(scrollerPanel);

		final JButton printButton;
		(printButton = new JButton("Print")).addActionListener(new PrintGridAction(this));

		final JButton closeButton;
		(closeButton = new JButton("Close")).addActionListener(new DismissDialogAction(this, dialog));

		final JPanel buttonPanel;
		(buttonPanel = new JPanel()).setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(printButton);
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPanel.add(closeButton);

		myPanel.validate();
		myPanel.setBackground(Color.GRAY);
		dialog.setLocation(10, 10);
		dialog.add(myPanel, "Center");
		dialog.add(buttonPanel, "Last");
		// Records are fetched before the model is sized, because applyRecord counts ring entries
		// from eventLog.
		this.refreshRecords();
		this.applyRecord(frameBuffer);
		this.writeRecord(frameBuffer);
		// Set before setVisible so a later call takes the refresh-only path.
		warned = true;
		dialog.setVisible(true);
	}

	// reads the event log pointers, then the log itself in chunks that fit the port buffer
	private void refreshRecords() {
		int p, q;
		// Reads the head and tail pointers first. If they match the last values read, the log
		// itself is not fetched again.
		if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 38, (byte) 1, (byte) 1, 3)) {
			eventLog.fromBytes(protocol.data);
			if (eventLog.valueH == eventLog.flagF && eventLog.valueG == eventLog.flagE) {
				return;
			}
			final MessageTransmitter currentTransmitter;
			// Each event record is 14 bytes, so a chunk holds bufferSize / 14 records. For
			// example, a buffer of 300 gives 21 records per chunk, which means 5 requests, the
			// last one for 16 records.
			this.selectedRow = (currentTransmitter = protocol).port.limitNumber / 14;
			for (p = 0; p < (100 + this.selectedRow - 1) / this.selectedRow; ++p) {
				// The last chunk takes only the records left over out of 100.
				q = (p + 1) * this.selectedRow <= 100 ? this.selectedRow : 100 - p * this.selectedRow;
				if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 33,
						(byte) (p * this.selectedRow + 1), (byte) q, 3)) {
					final byte[] b;
					b = new byte[14];
					for (int j = 0; j < q; j++) {
						System.arraycopy(protocol.data, j * 14, b, 0, 14);
						this.alarmRecords[p * this.selectedRow + j].parseFrame(b);
					}
				}
			}
			// The pointers are remembered only after a successful pointer read, so the next call
			// can skip an unchanged log.
			eventLog.valueH = (short) eventLog.flagF;
			eventLog.valueG = (short) eventLog.flagE;
		}
	}

	@Override
	public final JDialog buildTimeDialog(InfoFrame frame) {
		JDialog dialogBox;
		(dialogBox = new JDialog(frame, true)).setSize(500, 250);
		dialogBox.setTitle("Time / Date Editor");
		final TimeDateEditor timeDateEditor = new TimeDateEditor(this);
		dialogBox.add(timeDateEditor);
		final JButton okButton;
		(okButton = timeDateEditor.getSetButton()).addActionListener(new DismissDialogAction(this, dialogBox));
		final JButton cancelButton;
		(cancelButton = timeDateEditor.getCancelButton()).addActionListener(new DismissDialogAction(this, dialogBox));
		dialogBox.setLocation(200, 100);
		BufferedImage icon = null;
		try {
			// If the logo cannot be read, icon stays null.
			icon = ImageIO.read(this.getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
		} catch (IOException ex) {
		}
		dialogBox.setIconImage(icon);
		dialogBox.setAlwaysOnTop(true);
		dialogBox.setVisible(true);
		return dialogBox;
	}

	// green inside base - lower .. base + upper, yellow above, cyan below
	public final Color statusColor(float flt, int eventCode, boolean isThreshold, int upper, int lower) {
		float baseValue;
		float upperMargin;
		float lowerMargin;
		String text;
		short raw = this.readings[eventCode].low;
		char code = DisplayLabels.emptyCharGrid[this.points2[eventCode].partS][this.settings.unitSystem];

		// Commas become dots so Float.valueOf accepts locale-formatted text. The trailing unit
		// character is cut off before parsing.
		text = formatFixedWithSuffix(raw, DisplayLabels.emptyChars[this.points2[eventCode].partS], code).replace(",", ".");
		baseValue = Float.valueOf(text.substring(0, text.length() - 1)).floatValue();
		if (isThreshold) {

			raw = this.readings[upper].low;
			code = DisplayLabels.emptyCharGrid[this.points2[upper].partS][this.settings.unitSystem];
			text = formatFixedWithSuffix(raw, DisplayLabels.emptyChars[this.points2[upper].partS], code).replace(",", ".");
			upperMargin = Float.valueOf(text.substring(0, text.length() - 1)).floatValue();

			raw = this.readings[lower].low;
			code = DisplayLabels.emptyCharGrid[this.points2[lower].partS][this.settings.unitSystem];
			text = formatFixedWithSuffix(raw, DisplayLabels.emptyChars[this.points2[lower].partS], code).replace(",", ".");
			lowerMargin = Float.valueOf(text.substring(0, text.length() - 1)).floatValue();
		} else {
			text = formatFixedWithSuffix(upper, DisplayLabels.emptyChars[this.points2[eventCode].partS], code).replace(",",
					".");
			upperMargin = Float.valueOf(text.substring(0, text.length() - 1)).floatValue();
			text = formatFixedWithSuffix(lower, DisplayLabels.emptyChars[this.points2[eventCode].partS], code).replace(",",
					".");
			lowerMargin = Float.valueOf(text.substring(0, text.length() - 1)).floatValue();
		}
		if (flt <= baseValue + upperMargin && flt >= baseValue - lowerMargin) {
			return Color.GREEN;
		}
		if (flt > baseValue + upperMargin) {
			return Color.YELLOW;
		}
		if (flt < baseValue - lowerMargin) {
			return Color.CYAN;
		}
		// Reached only when a comparison fails, for example when flt is NaN.
		return Color.BLACK;
	}

	@Override
	public final void applyText(String fbString) {
		// Picks the highest code among entries whose name matches, ignoring codes 40 and 41. When
		// nothing matches, authLevel becomes 0.
		byte admlev = 0;

		for (int j = 0; j < this.alarmEntries.length; j++) {
			if (fbString.equals(new String(this.alarmEntries[j].name)) && this.alarmEntries[j].level > admlev
					&& this.alarmEntries[j].level != 40 && this.alarmEntries[j].level != 41) {
				admlev = this.alarmEntries[j].level;
			}
		}
		authLevel = admlev;
	}

	@Override
	public final void refreshSettings() {
		final byte[] privileges;
		int i;
		if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 9, (byte) 1,
				(byte) this.alarmEntries.length, 9999)) {
			privileges = new byte[32];
			// Copies ten 32-byte entries out of the reply, so alarmEntries must hold at least ten.
			for (i = 0; i < 10; ++i) {
				System.arraycopy(protocol.data, i << 5, privileges, 0, 32);
				this.alarmEntries[i].unpack(privileges);
			}
		}
	}

	public final void loadAlarmGroups() {
		final byte[] groups;
		int i;
		if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 15, (byte) 1,
				(byte) this.alarmGroups.length, 9999)) {
			groups = new byte[96];
			// Copies three 96-byte group records, one into each slot of alarmGroups.
			for (i = 0; i < 3; i++) {
				System.arraycopy(protocol.data, i * 96, groups, 0, 96);
				this.alarmGroups[i].fromBytes(groups);
			}
		}
	}

	/**
	 * Transmit all EEROM blocks from a configuration file to the unit.
	 * 
	 * @param selectedFile
	 *            File to read from
	 */
	@Override
	public final void saveToFile(final File selectedFile) {

		/* Track which message is being sent. */
		int messageIndex = 0;

		// Determine the number of messages to be sent.
		this.selectedRow = (protocol.port.limitNumber / 96);
		// start, header, version, chiller and circuits
		int maxMessage = 4 + (20 + this.selectedRow - 1) / this.selectedRow;
		// The count must match the loop bounds below, or the progress bar will not end at its
		// maximum. Each section uses ceiling division of its instance count by the instances per
		// message. For example, with maxDataSize 512, circuits give 512/96 = 5 per message and
		// 20/5 = 4 messages. RO gives 512/64 = 8 per message and 10 messages. Setpoints give
		// 512/40 = 12 per message and (230 + 11) / 12 = 20 messages. A maxDataSize below 96 makes
		// selectedRow 0, and this division then throws before the try block is reached.
		this.selectedRow = (protocol.port.limitNumber / 64);
		maxMessage += (80 + this.selectedRow - 1) / this.selectedRow; // RO
		this.selectedRow = (protocol.port.limitNumber / 64);
		maxMessage += (20 + this.selectedRow - 1) / this.selectedRow; // AO
		this.selectedRow = (protocol.port.limitNumber / 64);
		maxMessage += (80 + this.selectedRow - 1) / this.selectedRow; // SI
		this.selectedRow = (protocol.port.limitNumber / 40);
		maxMessage += (230 + this.selectedRow - 1) / this.selectedRow; // setpoints
		maxMessage++; // machineSettings
		maxMessage++; // authorizations
		maxMessage++; // history
		maxMessage++; // rtcValues
		maxMessage++; // holiday
		maxMessage++; // schedules
		maxMessage += 8; // logoBitmap
		maxMessage++; // graphics
		maxMessage++; // filler
		maxMessage++; // footer
		maxMessage++; // checksum

		// Create a progress dialog for monitoring transmit progress.
		final ProgressDialog pDialog = new ProgressDialog();
		pDialog.setTitle("Transmitting Data");
		pDialog.setProgressMaximum(maxMessage);
		pDialog.setVisible(true);
		pDialog.setLocation(500, 400);

		try {
			pDialog.setStatus("Start CFG Transmit");

			// Transmit StartCfgTx message.
			if (!protocol.transmitMessage(this.state,
					(byte) 4, (byte) 0, (byte) 0,
					(byte) 0, 9999)) {

				pDialog.dispose();
				return;
			}

			messageIndex++;
			// The progress is shown as the count of completed messages minus one. The loops below
			// advance it with a post-increment so the two stay in step.
			pDialog.setProgress(messageIndex - 1);

			final FileInputStream baFile = new FileInputStream(selectedFile);

			try {
				pDialog.setStatus("Begin EEROM");

				// The created session is only marked enabled. The transfer below goes through this
				// object's protocol and state.
				final UnitSession session = new AlarmTablePanel();
				session.enabled = true;

				// Send all EEROM blocks from datafile.
				final byte[] headerData = new byte[16];

				// A short read ends the transfer at once. The finally block still closes the file.
				if (baFile.read(headerData) != 16) {
					return;
				}

				messageIndex++;
				pDialog.setProgress(messageIndex - 1);

				// Transmit header information.
				protocol.data = headerData;

				if (!protocol.transmitMessage(this.state,
						(byte) 2, (byte) 0, (byte) 1, (byte) 1,
						9999)) {

					pDialog.dispose();
					return;
				}

				pDialog.setStatus("Version Numb EEROM");
				final byte[] versionData = new byte[80];

				if (baFile.read(versionData) != 80) {
					return;
				}

				protocol.data = versionData;

				if (!protocol.transmitMessage(this.state,
						(byte) 2, (byte) 1, (byte) 1, (byte) 1,
						9999)) {

					pDialog.dispose();
					return;
				}

				messageIndex++;
				pDialog.setProgress(messageIndex - 1);

				// Transmit chiller configuration data unless the file
				// holds LWC data.
				if (versionData[0x0044] != 109) {
					pDialog.setStatus("Chiller EEROM");
					final byte[] chillerData = new byte[96];

					if (baFile.read(chillerData) != 96) {
						return;
					}

					protocol.data = chillerData;

					if (!protocol.transmitMessage(this.state,
							(byte) 2, (byte) 2, (byte) 1,
							(byte) 1, 9999)) {

						pDialog.dispose();
						return;
					}

					messageIndex++;
					pDialog.setProgress(messageIndex - 1);
					pDialog.setStatus("Circuit EEROM");

					// Transmit circuit data in chunks.
					this.selectedRow = (protocol.port.limitNumber / 96);

					// Calculate the number of messages needed and transmit
					// the data.
					for (int kk = 0; kk < (20 + this.selectedRow - 1)
							/ this.selectedRow; ++kk) {

						// Read data for requested address range.
						int numInstances;

						// Every chunk is full except possibly the last, which takes the remainder.
						// For example, with 6 per message the chunks hold 6, 6, 6 and 2 instances.
						if ((kk + 1) * this.selectedRow <= 20) {
							numInstances = this.selectedRow;
						} else {
							numInstances = 20 - (kk * this.selectedRow);
						}

						final byte[] EEROMData = new byte[numInstances
								* 96];

						if (baFile.read(EEROMData) != EEROMData.length) {
							return;
						}

						// Transmit data with correct number of instances
						// and starting address.
						protocol.data = EEROMData;

						if (!protocol.transmitMessage(this.getState(),
								(byte) 2, (byte) 17, (byte) (kk
										* this.selectedRow + 1),
								(byte) numInstances, 9999)) {

							pDialog.dispose();
							return;
						}

						// This pause separates consecutive chunked writes to the unit.
						Thread.sleep(500L);

						pDialog.setProgress(messageIndex++);
					}
				} else {
					// Only read in the LWC data from the datafile.
					pDialog.setStatus("LWC EEROM");
					final byte[] EEROMData = new byte[680];

					if (baFile.read(EEROMData) != 680) {
						return;
					}

					protocol.data = EEROMData;

					if (!protocol.transmitMessage(this.state,
							(byte) 2, (byte) 2, (byte) 1,
							(byte) 1, 9999)) {

						pDialog.dispose();
						return;
					}

					messageIndex++;
					pDialog.setProgress(messageIndex - 1);
					pDialog.setStatus("LWC Filler EEROM");

					// Skip the filler portion of the input file.
					final byte[] EEROMFiller = new byte[1336];
					// These 1336 bytes are only skipped. The unit never receives them, because
					// loadFile writes zeros here instead of requesting this range.
					baFile.read(EEROMFiller);

					messageIndex++;
					pDialog.setProgress(messageIndex - 1);
				}

				// This pause comes between the circuit or LWC section and the RO section.
				Thread.sleep(500L);
				pDialog.setStatus("RO EEROM");

				// Transmit RO blocks.
				this.selectedRow = (protocol.port.limitNumber / 64);

				// Calculate the number of messages needed and transmit
				// the data.
				for (int kk = 0; kk < (80 + this.selectedRow - 1)
						/ this.selectedRow; ++kk) {

					// Read data for requested address range.
					int numInstances;

					if ((kk + 1) * this.selectedRow <= 80) {
						numInstances = this.selectedRow;
					} else {
						numInstances = 80 - (kk * this.selectedRow);
					}

					final byte[] EEROMData = new byte[numInstances
							* 64];

					if (baFile.read(EEROMData) != EEROMData.length) {
						return;
					}

					// Transmit data with correct number of instances
					// and starting address.
					protocol.data = EEROMData;

					if (!protocol.transmitMessage(this.getState(),
							(byte) 2, (byte) 3, (byte) (kk
									* this.selectedRow + 1), (byte) numInstances,
							9999)) {

						pDialog.dispose();
						return;
					}

					Thread.sleep(500L);

					pDialog.setProgress(messageIndex++);
				}

				pDialog.setStatus("AO EEROM");

				// Transmit AO blocks.
				this.selectedRow = (protocol.port.limitNumber / 64);

				// Calculate the number of messages needed and transmit
				// the data.
				for (int kk = 0; kk < (20 + this.selectedRow - 1)
						/ this.selectedRow; ++kk) {

					// Read data for requested address range.
					int numInstances;

					if ((kk + 1) * this.selectedRow <= 20) {
						numInstances = this.selectedRow;
					} else {
						numInstances = 20 - (kk * this.selectedRow);
					}

					final byte[] EEROMData = new byte[numInstances
							* 64];

					if (baFile.read(EEROMData) != EEROMData.length) {
						return;
					}

					// Transmit data with correct number of instances
					// and starting address.
					protocol.data = EEROMData;

					if (!protocol.transmitMessage(this.getState(),
							(byte) 2, (byte) 4, (byte) (kk
									* this.selectedRow + 1), (byte) numInstances,
							9999)) {

						pDialog.dispose();
						return;
					}

					pDialog.setProgress(messageIndex++);
				}

				pDialog.setStatus("SI EEROM");

				// Transmit SI blocks.
				this.selectedRow = (protocol.port.limitNumber / 64);

				// Calculate the number of messages needed and transmit
				// the data.
				for (int kk = 0; kk < (80 + this.selectedRow - 1)
						/ this.selectedRow; ++kk) {

					// Read data for requested address range.
					int numInstances;

					if ((kk + 1) * this.selectedRow <= 80) {
						numInstances = this.selectedRow;
					} else {
						numInstances = 80 - (kk * this.selectedRow);
					}

					final byte[] EEROMData = new byte[numInstances
							* 64];

					if (baFile.read(EEROMData) != EEROMData.length) {
						return;
					}

					// Transmit data with correct number of instances
					// and starting address.
					protocol.data = EEROMData;

					if (!protocol.transmitMessage(this.getState(),
							(byte) 2, (byte) 5, (byte) (kk
									* this.selectedRow + 1), (byte) numInstances,
							9999)) {

						pDialog.dispose();
						return;
					}

					Thread.sleep(500L);

					pDialog.setProgress(messageIndex++);
				}

				pDialog.setStatus("Setpoint EEROM");

				// Transmit setpoint blocks.
				this.selectedRow = (protocol.port.limitNumber / 40);

				// Calculate the number of messages needed and transmit
				// the data.
				for (int kk = 0; kk < (230 + this.selectedRow - 1)
						/ this.selectedRow; ++kk) {

					// Read data for requested address range.
					int numInstances;

					if ((kk + 1) * this.selectedRow <= 230) {
						numInstances = this.selectedRow;
					} else {
						numInstances = 230 - (kk * this.selectedRow);
					}

					final byte[] EEROMData = new byte[numInstances
							* 40];

					if (baFile.read(EEROMData) != EEROMData.length) {
						return;
					}

					// Transmit data with correct number of instances and
					// starting address.
					protocol.data = EEROMData;

					if (!protocol.transmitMessage(this.getState(),
							(byte) 2, (byte) 6, (byte) (kk
									* this.selectedRow + 1), (byte) numInstances,
							9999)) {

						pDialog.dispose();
						return;
					}

					Thread.sleep(500L);

					pDialog.setProgress(messageIndex++);
				}

				pDialog.setStatus("Machine EEROM");

				final byte[] machineData = new byte[128];

				if (baFile.read(machineData) != 128) {
					return;
				}

				protocol.data = machineData;

				if (!protocol.transmitMessage(this.state,
						(byte) 2, (byte) 7, (byte) 1, (byte) 1,
						9999)) {

					pDialog.dispose();
					return;
				}

				pDialog.setProgress(messageIndex++);

				pDialog.setStatus("Auth EEROM");
				final byte[] authData = new byte[320];

				if (baFile.read(authData) != 320) {
					return;
				}

				protocol.data = authData;

				// The 320 bytes go out as 10 instances of 32 bytes in one message.
				if (!protocol.transmitMessage(this.state,
						(byte) 2, (byte) 9, (byte) 1, (byte) 10,
						9999)) {

					pDialog.dispose();
					return;
				}

				pDialog.setProgress(messageIndex++);

				pDialog.setStatus("History EEROM");
				final byte[] historyData = new byte[16];

				if (baFile.read(historyData) != 16) {
					return;
				}

				protocol.data = historyData;

				if (!protocol.transmitMessage(this.state,
						(byte) 2, (byte) 10, (byte) 1, (byte) 1,
						9999)) {

					pDialog.dispose();
					return;
				}

				pDialog.setProgress(messageIndex++);

				pDialog.setStatus("RTC EEROM");
				final byte[] rtcData = new byte[16];

				if (baFile.read(rtcData) != 16) {
					return;
				}

				protocol.data = rtcData;

				if (!protocol.transmitMessage(this.state,
						(byte) 2, (byte) 11, (byte) 1, (byte) 1,
						9999)) {

					pDialog.dispose();
					return;
				}

				pDialog.setProgress(messageIndex++);

				pDialog.setStatus("Holiday Schedule EEROM");
				final byte[] holidayData = new byte[16];

				if (baFile.read(holidayData) != 16) {
					return;
				}

				protocol.data = holidayData;

				if (!protocol.transmitMessage(this.state,
						(byte) 2, (byte) 12, (byte) 1, (byte) 1,
						9999)) {

					pDialog.dispose();
					return;
				}

				pDialog.setProgress(messageIndex++);

				pDialog.setStatus("Operating Schedule EEROM");
				final byte[] scheduleData = new byte[288];

				if (baFile.read(scheduleData) != 288) {
					return;
				}

				protocol.data = scheduleData;

				// The 288 bytes go out as 3 instances of 96 bytes.
				if (!protocol.transmitMessage(this.state,
						(byte) 2, (byte) 15, (byte) 1, (byte) 3,
						9999)) {

					pDialog.dispose();
					return;
				}

				pDialog.setProgress(messageIndex++);

				pDialog.setStatus("Logo Bitmap EEROM");
				final byte[] logoData = new byte[128];

				// The logo is 8 consecutive 128-byte blocks, 1024 bytes in all. Each block is sent
				// with its own 1-based address. The same array is reused, so each read overwrites
				// the previous block after it has been sent.
				for (int i = 0; i < 8; i++) {
					if (baFile.read(logoData) != 128) {
						return;
					}

					protocol.data = logoData;

					if (!protocol.transmitMessage(this.state,
							(byte) 2, (byte) 16, (byte) (i + 1),
							(byte) 1, 9999)) {

						pDialog.dispose();
						return;
					}

					pDialog.setProgress(messageIndex++);
				}

				pDialog.setStatus("Graphic EEROM");
				final byte[] graphicData = new byte[25];

				if (baFile.read(graphicData) != 25) {
					return;
				}

				protocol.data = graphicData;

				if (!protocol.transmitMessage(this.state,
						(byte) 2, (byte) 18, (byte) 1, (byte) 1,
						9999)) {

					pDialog.dispose();
					return;
				}

				pDialog.setProgress(messageIndex++);

				// Filler.
				final byte[] EEROMFiller = new byte[7273];
				// Like the LWC filler, these 7273 file bytes are read past, not sent. They pad the
				// file so the footer and checksum follow at fixed offsets.
				baFile.read(EEROMFiller);

				pDialog.setStatus("End EEROM");
				final byte[] endData = new byte[16];

				if (baFile.read(endData) != 16) {
					return;
				}

				protocol.data = endData;

				if (!protocol.transmitMessage(this.state,
						(byte) 2, (byte) 21, (byte) 1, (byte) 1,
						9999)) {

					pDialog.dispose();
					return;
				}

				pDialog.setProgress(messageIndex++);

				pDialog.setStatus("Checksum EEROM");
				// Each checksum block is two bytes, so 23 blocks read 46 bytes. The same count
				// goes out as the instance field.
				final byte[] checksumData = new byte[checksumBlocks << 1];

				if (baFile.read(checksumData) != checksumData.length) {
					return;
				}

				protocol.data = checksumData;

				if (!protocol.transmitMessage(this.state,
						(byte) 2, (byte) 22, (byte) 1,
						(byte) checksumBlocks, 9999)) {

					pDialog.dispose();
					return;
				}

				pDialog.setProgress(messageIndex++);

				pDialog.setStatus("End CFG Transmit");

				// Stop transmitting EEROM data.
				if (!protocol.transmitMessage(this.state,
						(byte) 5, (byte) 0, (byte) 0,
						(byte) 0, 9999)) {

					pDialog.dispose();
					return;
				}

				pDialog.setProgress(messageIndex);

			} finally {
				baFile.close();
			}
		} catch (Exception e) {
			System.out
					.println("Magnum V-11 Transmit FileInputStream Error - " + e);

			if (!this.errorLog.isDuplicate("MV11-Transmit")) {
				this.errorLog.showPopup(e.getLocalizedMessage(),
						"MV11-Transmit", 1);
			}
		}

		pDialog.dispose();
		return;
	}

	/**
	 * Receive all EEROM blocks from the unit and store them in a file.
	 * 
	 * @param selectedFile
	 *            File to write to
	 */
	@Override
	public final void loadFile(final File selectedFile) {
		/* Track which message is being received. */
		int index = 0;

		// Determine the number of messages to be received.
		int maxMessage = 1; // header
		maxMessage += 1; // version
		maxMessage += 1; // chiller or LWC

		// Size of responses varies between chillers.
		if (deviceSettings.flagI == 109) { // LWC Chiller
			maxMessage += 1; // LWC Filler
		} else {
			this.selectedRow = (protocol.port.limitNumber / 96);
			maxMessage += (20 + this.selectedRow - 1) / this.selectedRow;
		}

		this.selectedRow = (protocol.port.limitNumber / 64);
		maxMessage += (80 + this.selectedRow - 1) / this.selectedRow; // RO
		this.selectedRow = (protocol.port.limitNumber / 64);
		maxMessage += (20 + this.selectedRow - 1) / this.selectedRow; // AO
		this.selectedRow = (protocol.port.limitNumber / 64);
		maxMessage += (80 + this.selectedRow - 1) / this.selectedRow; // SI
		this.selectedRow = (protocol.port.limitNumber / 40);
		maxMessage += (230 + this.selectedRow - 1) / this.selectedRow; // setpoints
		maxMessage++; // machineSettings
		maxMessage++; // authorizations
		maxMessage++; // history
		maxMessage++; // rtcValues
		maxMessage++; // holiday
		maxMessage++; // schedules
		maxMessage += 8; // logoBitmap
		maxMessage++; // sysGraphics
		maxMessage++; // filler
		maxMessage++; // footer
		maxMessage++; // checksum

		// Create a progress dialog for monitoring receive progress.
		final byte[][] rcvBuffer = new byte[maxMessage][];
		final ProgressDialog pDialog = new ProgressDialog();
		pDialog.setTitle("Receiving Data");
		pDialog.setProgressMaximum(maxMessage);
		pDialog.setVisible(true);

		try {
			// Create a configuration data file for storing data received.
			final FileOutputStream baFile = new FileOutputStream(selectedFile);

			try {
				pDialog.setStatus("Begin EEROM");

				if (!protocol.transmitMessage(this.state,
						(byte) 1, (byte) 0, (byte) 1, (byte) 1,
						9999)) {

					pDialog.dispose();
					return;
				}

				// After a type 1 request, protocol.data holds the returned block. Only the array
				// reference is stored, so the next request must not reuse the same array for the
				// stored blocks to stay distinct.
				rcvBuffer[index++] = protocol.data;
				pDialog.setProgress(index - 1);
				pDialog.setStatus("Version Numb EEROM");

				if (!protocol.transmitMessage(this.state,
						(byte) 1, (byte) 1, (byte) 1,
						(byte) 1, 9999)) {

					pDialog.dispose();
					return;
				}

				rcvBuffer[index++] = protocol.data;
				pDialog.setProgress(index - 1);

				if (deviceSettings.flagI != 109) {
					pDialog.setStatus("Chiller EEROM");

					if (!protocol.transmitMessage(this.state,
							(byte) 1, (byte) 2, (byte) 1,
							(byte) 1, 9999)) {

						pDialog.dispose();
						return;
					}

					rcvBuffer[index++] = protocol.data;
					pDialog.setProgress(index - 1);

					pDialog.setStatus("Circuit EEROM");

					// Get circuit data in chunks.
					this.selectedRow = (protocol.port.limitNumber / 96);

					// Calculate the number of messages needed and retrieve
					// the data.
					for (int kk = 0; kk < (20 + this.selectedRow - 1)
							/ this.selectedRow; ++kk) {

						// Request data for specified address range.
						int numInstances;

						if ((kk + 1) * this.selectedRow <= 20) {
							numInstances = this.selectedRow;
						} else {
							numInstances = 20 - (kk * this.selectedRow);
						}

						if (!protocol
								.transmitMessage(this.getState(),
										(byte) 1, (byte) 17,
										(byte) (kk * this.selectedRow + 1),
										(byte) numInstances, 9999)) {

							pDialog.dispose();
							return;
						}

						// Add received data to buffer.
						rcvBuffer[index] = protocol.data;

						pDialog.setProgress(index++);
					}
				} else {
					pDialog.setStatus("LWC EEROM");

					if (!protocol.transmitMessage(this.state,
							(byte) 1, (byte) 2, (byte) 1,
							(byte) 1, 9999)) {

						pDialog.dispose();
						return;
					}

					rcvBuffer[index++] = protocol.data;
					pDialog.setProgress(index - 1);
					pDialog.setStatus("LWC Filler");

					// Create a filler message to complete the EEROM.
					this.buffer = new byte[1336];

					for (int kk = 0; kk < this.buffer.length; ++kk) {
						this.buffer[kk] = (byte) 0;
					}

					rcvBuffer[index++] = this.buffer;
					pDialog.setProgress(index - 1);
				}

				pDialog.setStatus("RO EEROM");

				// Get RO blocks.
				this.selectedRow = (protocol.port.limitNumber / 64);

				// Calculate the number of messages needed and retrieve
				// the data.
				for (int kk = 0; kk < (80 + this.selectedRow - 1)
						/ this.selectedRow; ++kk) {

					// Request data for specified address range.
					int numInstances;

					if ((kk + 1) * this.selectedRow <= 80) {
						numInstances = this.selectedRow;
					} else {
						numInstances = 80 - (kk * this.selectedRow);
					}

					if (!protocol
							.transmitMessage(this.getState(),
									(byte) 1, (byte) 3,
									(byte) (kk * this.selectedRow + 1),
									(byte) numInstances, 9999)) {

						pDialog.dispose();
						return;
					}

					// Add received data to buffer.
					rcvBuffer[index] = protocol.data;

					pDialog.setProgress(index++);
				}

				pDialog.setStatus("AO EEROM");

				// Get AO blocks.
				this.selectedRow = (protocol.port.limitNumber / 64);

				// Calculate the number of messages needed and retrieve
				// the data.
				for (int kk = 0; kk < (20 + this.selectedRow - 1)
						/ this.selectedRow; ++kk) {

					// Request data for specified address range.
					int numInstances;

					if ((kk + 1) * this.selectedRow <= 20) {
						numInstances = this.selectedRow;
					} else {
						numInstances = 20 - (kk * this.selectedRow);
					}

					if (!protocol
							.transmitMessage(this.getState(),
									(byte) 1, (byte) 4,
									(byte) (kk * this.selectedRow + 1),
									(byte) numInstances, 9999)) {

						pDialog.dispose();
						return;
					}

					// Add received data to buffer.
					rcvBuffer[index] = protocol.data;

					pDialog.setProgress(index++);
				}

				pDialog.setStatus("SI EEROM");

				// Get SI blocks.
				this.selectedRow = (protocol.port.limitNumber / 64);

				// Calculate the number of messages needed and retrieve
				// the data.
				for (int kk = 0; kk < (80 + this.selectedRow - 1)
						/ this.selectedRow; ++kk) {

					// Request data for specified address range.
					int numInstances;

					if ((kk + 1) * this.selectedRow <= 80) {
						numInstances = this.selectedRow;
					} else {
						numInstances = 80 - (kk * this.selectedRow);
					}

					if (!protocol
							.transmitMessage(this.getState(),
									(byte) 1, (byte) 5,
									(byte) (kk * this.selectedRow + 1),
									(byte) numInstances, 9999)) {

						pDialog.dispose();
						return;
					}

					// Add received data to buffer.
					rcvBuffer[index] = protocol.data;

					pDialog.setProgress(index++);
				}

				pDialog.setStatus("Setpoint EEROM");

				// Get setpoint blocks.
				this.selectedRow = (protocol.port.limitNumber / 40);

				// Calculate the number of messages needed and retrieve
				// the data.
				for (int kk = 0; kk < (230 + this.selectedRow - 1)
						/ this.selectedRow; ++kk) {
					// Request data for specified address range.
					int numInstances;

					if ((kk + 1) * this.selectedRow <= 230) {
						numInstances = this.selectedRow;
					} else {
						numInstances = 230 - (kk * this.selectedRow);
					}

					if (!protocol
							.transmitMessage(this.getState(),
									(byte) 1, (byte) 6,
									(byte) (kk * this.selectedRow + 1),
									(byte) numInstances, 9999)) {

						pDialog.dispose();
						return;
					}

					// Add received data to buffer.
					rcvBuffer[index] = protocol.data;

					pDialog.setProgress(index++);
				}

				pDialog.setStatus("Machine EEROM");

				if (!protocol.transmitMessage(this.state,
						(byte) 1, (byte) 7, (byte) 1,
						(byte) 1, 9999)) {

					pDialog.dispose();
					return;
				}

				rcvBuffer[index] = protocol.data;

				pDialog.setProgress(index++);

				pDialog.setStatus("Auth EEROM");

				if (!protocol.transmitMessage(this.state,
						(byte) 1, (byte) 9, (byte) 1,
						(byte) 10, 9999)) {

					pDialog.dispose();
					return;
				}

				rcvBuffer[index] = protocol.data;

				pDialog.setProgress(index++);

				pDialog.setStatus("History EEROM");

				if (!protocol.transmitMessage(this.state,
						(byte) 1, (byte) 10, (byte) 1,
						(byte) 1, 9999)) {

					pDialog.dispose();
					return;
				}

				rcvBuffer[index] = protocol.data;

				pDialog.setProgress(index++);

				pDialog.setStatus("RTC EEROM");

				if (!protocol.transmitMessage(this.state,
						(byte) 1, (byte) 11, (byte) 1,
						(byte) 1, 9999)) {

					pDialog.dispose();
					return;
				}

				rcvBuffer[index] = protocol.data;

				pDialog.setProgress(index++);

				pDialog.setStatus("Holiday Schedule EEROM");

				if (!protocol.transmitMessage(this.state,
						(byte) 1, (byte) 12, (byte) 1,
						(byte) 1, 9999)) {

					pDialog.dispose();
					return;
				}

				rcvBuffer[index] = protocol.data;

				pDialog.setProgress(index++);

				pDialog.setStatus("Operating Schedule EEROM");

				if (!protocol.transmitMessage(this.state,
						(byte) 1, (byte) 15, (byte) 1,
						(byte) 3, 9999)) {

					pDialog.dispose();
					return;
				}

				rcvBuffer[index] = protocol.data;

				pDialog.setProgress(index++);

				pDialog.setStatus("Logo Bitmap EEROM");

				// Request 8 blocks for the logo bitmap.
				for (int i = 0; i < 8; i++) {
					if (!protocol.transmitMessage(this.state,
							(byte) 1, (byte) 16, (byte) (i + 1),
							(byte) 1, 9999)) {

						pDialog.dispose();
						return;
					}

					rcvBuffer[index] = protocol.data;

					pDialog.setProgress(index++);
				}

				pDialog.setStatus("System Graphics EEROM");

				if (!protocol.transmitMessage(this.state,
						(byte) 1, (byte) 18, (byte) 1,
						(byte) 1, 9999)) {

					pDialog.dispose();
					return;
				}

				rcvBuffer[index] = protocol.data;

				pDialog.setProgress(index++);

				pDialog.setStatus("Filler");

				// Create a filler message to complete the EEROM.
				this.buffer = new byte[7273];

				for (int i = 0; i < this.buffer.length; i++) {
					this.buffer[i] = (byte) 0;
				}

				rcvBuffer[index] = this.buffer;

				pDialog.setProgress(index++);

				pDialog.setStatus("End EEROM");

				if (!protocol.transmitMessage(this.state,
						(byte) 1, (byte) 21, (byte) 1,
						(byte) 1, 9999)) {

					pDialog.dispose();
					return;
				}

				new String(protocol.data);
				rcvBuffer[index] = protocol.data;

				pDialog.setProgress(index++);

				pDialog.setStatus("Checksum EEROM");

				if (!protocol.transmitMessage(this.state,
						(byte) 1, (byte) 22, (byte) 1,
						(byte) checksumBlocks, 9999)) {

					pDialog.dispose();
					return;
				}

				rcvBuffer[index] = protocol.data;

				// index is not advanced here because this is the last slot (maxMessage - 1). The
				// progress value stops one short of the maximum.
				pDialog.setProgress(index);

				// Store the data received.
				for (int i = 0; i < maxMessage; i++) {
					baFile.write(rcvBuffer[i]);
				}
			} finally {
				baFile.close();
			}
		} catch (Exception e) {
			System.out
					.println("Magnum V-11 Receive FileOutputStream Error - " + e);

			// Popups share the key "MV11-Receive", so repeated failures are reported only once.
			if (!this.errorLog.isDuplicate("MV11-Receive")) {
				this.errorLog.showPopup(e.getLocalizedMessage(),
						"MV11-Receive", 1);
			}
		}

		pDialog.dispose();
		return;
	}

	/**
	 * Format a time value as hh:mm:ss.
	 * 
	 * @param time
	 *            time in seconds to format
	 * @return formatted time
	 */
	private static String formatTime(final int time) {
		// The input is seconds. For example, 3725 gives 01:02:05. Hours are not wrapped at 24, so
		// 90000 gives 25:00:00, and negative input yields negative fields.
		final int hh = time / 3600;
		final int mm = (time % 3600) / 60;
		final int ss = (time % 3600) % 60;
		return String.format("%02d:%02d:%02d", hh, mm, ss);
	}

	@Override
	public final void applyStatusCode(byte messageClass, short unit)
	{
		// Message class 6 costs two requests: the first reply is decoded into points2, then the
		// class is rewritten to 49 so the second reply falls through to the readings case below.
		if (messageClass == (byte)6)
		{
			if (protocol.transmitMessage(getState(), (byte)1, messageClass, (byte)unit, (byte)1, 0))
			{
				points2[unit - 1].unpack(protocol.data);
			}
			messageClass = (byte)49;
		}

		// Nothing is decoded when the request fails, so the cached records keep their previous
		// contents. Class 6 never reaches the switch as 6, which is why the switch has no case for
		// it.
		if (!protocol.transmitMessage(getState(), (byte)1, messageClass, (byte)unit, (byte)1, 0))
		{
			return;
		}
		// The unit number is 1-based: unit 1 fills slot 0 of each array. Unit 0 or a unit above
		// the array length throws an index exception. Classes without a case are requested but
		// their reply is dropped.
		switch (messageClass)
		{
			case 12:
				holidaySchedule.fromBytes(protocol.data);
				break;
			case 15:
				alarmGroups[unit - 1].fromBytes(protocol.data);
				break;
			case 49:
				readings[unit - 1].parse(protocol.data);
				break;
			case 3:
				channels2[unit - 1].fromBytes(protocol.data);
				break;
			case 4:
				analogs[unit - 1].fromBytes(protocol.data);
				break;
			case 5:
				points[unit - 1].unpack(protocol.data);
				break;
			case 18:
				alarmFilter.parseBytes(protocol.data);
				break;
		}
	}

	@Override
	public final boolean isReady()
	{
		// A listed model reports ready as soon as any record it depends on is still below its
		// wanted state. Every other model except 109 is never ready.
		if ((deviceSettings.flagI == 106) || (deviceSettings.flagI == 118) || (deviceSettings.flagI == 108) || (deviceSettings.flagI == 119) || (deviceSettings.flagI == 120) || (deviceSettings.flagI == 125) || (deviceSettings.flagI == 122) || (deviceSettings.flagI == -107))
		{
			int i;

			switch (deviceSettings.flagI)
			{
				case 118:
				{
					// All 20 blocks118 slots are read, so each must be filled before this runs or
					// a null slot throws.
					for (i = 0; i < 20; i++)
					{
						if ((blocks118[i].code <= 1) || (blocks118[i].code == 20))
						{
							return true;
						}
					}
					if (getSetpointCache().state <= 3)
					{
						return true;
					}
					// The loop runs over channels2.length but indexes blocks8, so blocks8 needs at
					// least as many entries as channels2.
					for (i = 0; i < channels2.length; i++)
					{
						if (blocks8[i].headerA == 4)
						{
							return true;
						}
					}
				}
				break;
				case 119:
				{
					// The same test as the 118 loop, spelled out for alarms 0 to 19: state at or
					// below 1, or exactly 20, counts as ready.
					if ((chillerConfigRam.stateCode <= 3) || (alarms[0].code <= 1) || (alarms[1].code <= 1) || (alarms[2].code <= 1) || (alarms[3].code <= 1) || (alarms[4].code <= 1) || (alarms[5].code <= 1) || (alarms[6].code <= 1) || (alarms[7].code <= 1) || (alarms[8].code <= 1) || (alarms[9].code <= 1) || (alarms[10].code <= 1) || (alarms[11].code <= 1) || (alarms[12].code <= 1) || (alarms[13].code <= 1) || (alarms[14].code <= 1) || (alarms[15].code <= 1) || (alarms[16].code <= 1) || (alarms[17].code <= 1) || (alarms[18].code <= 1) || (alarms[19].code <= 1) || (alarms[0].code == 20) || (alarms[1].code == 20) || (alarms[2].code == 20) || (alarms[3].code == 20) || (alarms[4].code == 20) || (alarms[5].code == 20) || (alarms[6].code == 20) || (alarms[7].code == 20) || (alarms[8].code == 20) || (alarms[9].code == 20) || (alarms[10].code == 20) || (alarms[11].code == 20) || (alarms[12].code == 20) || (alarms[13].code == 20) || (alarms[14].code == 20) || (alarms[15].code == 20) || (alarms[16].code == 20) || (alarms[17].code == 20) || (alarms[18].code == 20) || (alarms[19].code == 20))
					{
						return true;
					}
					for (i = 0; i < channels2.length; i++)
					{
						if (blocks8[i].headerA == 4)
						{
							return true;
						}
					}
				}
				break;
				// Nothing breaks out of this block, so the default case goes on into the setpoint
				// and blocks8 checks after it.
				default:
				{
					for (i = 0; i < 20; i++)
					{
						if ((getEntryU(i).slot0 <= 1) || (getEntryU(i).slot0 == 20))
						{
							return true;
						}
					}
				}
				if (getSetpointCache().state <= 3)
				{
					return true;
				}
				for (i = 0; i < channels2.length; i++)
				{
					if (blocks8[i].headerA == 4)
					{
						return true;
					}
				}
			}

			// 255 in unitIndex means no unit is selected, and then the selected-unit check is
			// skipped.
			if ((getSetupCache().unitIndex != 255) && (blocks8[getSetupCache().unitIndex].headerA == 0))
			{
				return true;
			}
			return false;
		}

		if (deviceSettings.flagI == 109)
		{
			if (boilerRenderers.unitStatus < 2)
			{
				return true;
			}
			// Only the first groupCount groups and the first memberCount entries of each are
			// checked, so shorter arrays in boilerRenderers are enough.
			for (int i = 0; i < alarmState.headerA; i++)
			{
				for (int j = 0; j < alarmState.entries[i].kind; j++)
				{
					if (boilerRenderers.loops[i].pumpStages[j].state == 0)
					{
						return true;
					}
				}
			}
			for (int i = 0; i < channels2.length; i++)
			{
				if (blocks8[i].headerA == 3)
				{
					return true;
				}
			}
			if ((alarmState.headerD != 255) && (blocks8[alarmState.headerD].headerA == 0))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * A fixed count that does not depend on any cached data.
	 */
	@Override
	public final int getRecordCount()
	{
		return 1008;
	}

	@Override
	public final String[] getNames()
	{
		final String[] as = new String[14];
		return as;
	}

	/**
	 * Schedule 1 as strings. Rows 0 and 1 hold the on hour and minute, rows 2 and 3 the off hour
	 * and minute, and there is one column for each of the eight day rows.
	 */
	@Override
	public final String[][] getTableA()
	{
		final String[][] d = new String[4][8];

		for (int j = 0; j < 8; j++)
		{
			d[0][j] = Byte.toString(alarmGroups[0].onTimes[j].hour);
			d[1][j] = Byte.toString(alarmGroups[0].onTimes[j].minute);

			d[2][j] = Byte.toString(alarmGroups[0].offTimes[j].hour);
			d[3][j] = Byte.toString(alarmGroups[0].offTimes[j].minute);
		}

		return d;
	}

	@Override
	public final String[][] getTableB()
	{
		final String[][] d = new String[4][8];

		for (int j = 0; j < 8; j++)
		{
			d[0][j] = Byte.toString(alarmGroups[1].onTimes[j].hour);
			d[1][j] = Byte.toString(alarmGroups[1].onTimes[j].minute);

			d[2][j] = Byte.toString(alarmGroups[1].offTimes[j].hour);
			d[3][j] = Byte.toString(alarmGroups[1].offTimes[j].minute);
		}

		return d;
	}

	@Override
	public final String[][] getTableC()
	{
		// Holiday list as strings: row 0 holds the months and row 1 the days of the eight
		// holidays.
		final String[][] d = new String[2][8];

		for (int j = 0; j < 8; j++)
		{
			d[0][j] = Byte.toString(holidaySchedule.months[j]);
			d[1][j] = Byte.toString(holidaySchedule.days[j]);
		}

		return d;
	}

	/**
	 * Clamps the edited schedule 1 in place, then writes it as class 15, unit 1. Hours are kept to
	 * 0..24 and minutes to 0..60, so 24 and 60 still pass through. The caller's array is modified.
	 */
	@Override
	public final void applyByteTable(final Byte[][] dPair)
	{
		final AlarmGroup alarms = new AlarmGroup();

		for (int i = 0; i < 8; i++)
		{
			if (dPair[0][i] > 24)
			{
				dPair[0][i] = 24;
			}

			if (dPair[0][i] < 0)
			{
				dPair[0][i] = 0;
			}

			if (dPair[2][i] > 24)
			{
				dPair[2][i] = 24;
			}

			if (dPair[2][i] < 0)
			{
				dPair[2][i] = 0;
			}

			if (dPair[1][i] > 60)
			{
				dPair[1][i] = 60;
			}

			if (dPair[1][i] < 0)
			{
				dPair[1][i] = 0;
			}

			if (dPair[3][i] > 60)
			{
				dPair[3][i] = 60;
			}

			if (dPair[3][i] < 0)
			{
				dPair[3][i] = 0;
			}

			alarms.onTimes[i].hour = dPair[0][i];
			alarms.onTimes[i].minute = dPair[1][i];

			alarms.offTimes[i].hour = dPair[2][i];
			alarms.offTimes[i].minute = dPair[3][i];
		}

		// A fresh AlarmGroup is sent, so the cached alarmGroups[0] only changes after a later
		// read.
		protocol.addChangeRequest((byte)2, 15, 1, 1, alarms.toBytes());

		return;
	}

	/**
	 * Same clamping as applyByteTable, but it writes schedule 2 (class 15, unit 2).
	 */
	@Override
	public final void writeByteTable(final Byte[][] dPair)
	{
		final AlarmGroup alarms = new AlarmGroup();

		for (int i = 0; i < 8; i++)
		{
			if (dPair[0][i] > 24)
			{
				dPair[0][i] = 24;
			}

			if (dPair[0][i] < 0)
			{
				dPair[0][i] = 0;
			}

			if (dPair[2][i] > 24)
			{
				dPair[2][i] = 24;
			}

			if (dPair[2][i] < 0)
			{
				dPair[2][i] = 0;
			}

			if (dPair[1][i] > 60)
			{
				dPair[1][i] = 60;
			}

			if (dPair[1][i] < 0)
			{
				dPair[1][i] = 0;
			}

			if (dPair[3][i] > 60)
			{
				dPair[3][i] = 60;
			}

			if (dPair[3][i] < 0)
			{
				dPair[3][i] = 0;
			}

			alarms.onTimes[i].hour = dPair[0][i];
			alarms.onTimes[i].minute = dPair[1][i];

			alarms.offTimes[i].hour = dPair[2][i];
			alarms.offTimes[i].minute = dPair[3][i];
		}

		protocol.addChangeRequest((byte)2, 15, 2, 1, alarms.toBytes());

		return;
	}

	/**
	 * Clamps months to 0..12 and days to 0..31 in place, then writes the holiday list as class 12.
	 * Month 0 is kept, and it must still index monthNames when the list is shown.
	 */
	@Override
	public final void compareByteTable(final Byte[][] dPair)
	{
		final BlockWriter timer = new BlockWriter();

		for (int i = 0; i < 8; i++)
		{
			if (dPair[0][i] > 12)
			{
				dPair[0][i] = 12;
			}

			if (dPair[0][i] < 0)
			{
				dPair[0][i] = 0;
			}

			if (dPair[1][i] > 31)
			{
				dPair[1][i] = 31;
			}

			if (dPair[1][i] < 0)
			{
				dPair[1][i] = 0;
			}

			timer.months[i] = dPair[0][i];

			timer.days[i] = dPair[1][i];
		}

		protocol.addChangeRequest((byte)2, 12, 1, 1, timer.toBytes());
	}

	@Override
	public final void applyRecordPair(final ColoredTable timeTable, final ColoredTable holidayTable)
	{

		// Screens 800 pixels wide or less get a 10-point font and 12-pixel rows. Those fonts are
		// then replaced by the bold tableFont further down, so only the header fonts and row
		// heights remain.
		if (screenSize.width <= 800)
		{
			final Font font = new Font("Tahoma", Font.PLAIN, 10);
			timeTable.setFont(font);
			timeTable.setRowHeight(12);
			timeTable.getTableHeader().setFont(font);
			holidayTable.setFont(font);
			holidayTable.setRowHeight(12);
			holidayTable.getTableHeader().setFont(font);
		}

		// Eight rows with no column data. DefaultTableModel fills them with nulls until
		// writeRecordPair sets the values.
		final Object[][] db = new Object[8][];

		timeTable.setModel(new DefaultTableModel(db, new String[] {"Day", "#1 Time On", "#1 Time Off", "#2 Time On", "#2 Time Off"}));

		timeTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		timeTable.getColumnModel().getColumn(0).setPreferredWidth(80);
		timeTable.getColumnModel().getColumn(1).setPreferredWidth(100);
		timeTable.getColumnModel().getColumn(2).setPreferredWidth(100);
		timeTable.getColumnModel().getColumn(3).setPreferredWidth(100);
		timeTable.getColumnModel().getColumn(4).setPreferredWidth(100);

		timeTable.getTableHeader().setReorderingAllowed(false);

		// The highlighted range is set on timeTable only.
		timeTable.highlighter.setRange(0, 2);

		// One renderer and one editor instance are shared by all the columns they are attached to.
		final CenteredCellRenderer timeRenderer = new CenteredCellRenderer(this);
		timeTable.getColumnModel().getColumn(1).setCellRenderer(timeRenderer);
		timeTable.getColumnModel().getColumn(2).setCellRenderer(timeRenderer);
		timeTable.getColumnModel().getColumn(3).setCellRenderer(timeRenderer);
		timeTable.getColumnModel().getColumn(4).setCellRenderer(timeRenderer);

		timeTable.setFont(tableFont);
		// Calling deriveFont on the font that was just set turns tableFont into its bold form.
		timeTable.setFont(timeTable.getFont().deriveFont(Font.BOLD));

		final ScheduleTimeEditor scheduleEditor = new ScheduleTimeEditor(new JTextField("hello"), this);
		timeTable.getColumnModel().getColumn(0).setCellEditor(scheduleEditor);
		timeTable.getColumnModel().getColumn(1).setCellEditor(scheduleEditor);
		timeTable.getColumnModel().getColumn(2).setCellEditor(scheduleEditor);
		timeTable.getColumnModel().getColumn(3).setCellEditor(scheduleEditor);
		timeTable.getColumnModel().getColumn(4).setCellEditor(scheduleEditor);

		final Object[][] db2 = new Object[8][];

		holidayTable.setModel(new DefaultTableModel(db2, new String[] {"Holiday #", "Month", "Day"}));

		holidayTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		holidayTable.getColumnModel().getColumn(0).setPreferredWidth(80);
		holidayTable.getColumnModel().getColumn(1).setPreferredWidth(100);
		holidayTable.getColumnModel().getColumn(2).setPreferredWidth(50);

		holidayTable.getTableHeader().setReorderingAllowed(false);

		holidayTable.getColumnModel().getColumn(1).setCellRenderer(timeRenderer);
		holidayTable.getColumnModel().getColumn(2).setCellRenderer(timeRenderer);

		holidayTable.setFont(tableFont);
		holidayTable.setFont(holidayTable.getFont().deriveFont(Font.BOLD));

		final HolidayCellEditor holidayEditor = new HolidayCellEditor(new JTextField("hello"), this);
		holidayTable.getColumnModel().getColumn(0).setCellEditor(holidayEditor);
		holidayTable.getColumnModel().getColumn(1).setCellEditor(holidayEditor);
		holidayTable.getColumnModel().getColumn(2).setCellEditor(holidayEditor);
	}

	@Override
	public final void writeRecordPair(final ColoredTable timeTable, final ColoredTable holidayTable)
	{
		// Reads the cached schedules and holidays and queues them into the two tables. Minutes
		// under 10 are zero-padded, so hour 7 and minute 5 are shown as "7:05".
		final String[][] table8Values = getTableA();
		final String[][] t2 = getTableB();
		final String[][] t3 = getTableC();

		for (int i = 0; i < 8; i++)
		{
			timeTable.setValueLater(StatusStrings.dayNamesHolidayFirst[i], i, 0);

			String minuteString;
			// Byte.parseByte throws on a negative or out-of-range string. The values come from
			// Byte.toString, so they always parse here.
			if (Byte.parseByte(table8Values[1][i]) < 10)
			{
				minuteString = new StringBuilder().append("0").append(table8Values[1][i]).toString();
			}
			else
			{
				minuteString = table8Values[1][i];
			}

			timeTable.setValueLater(new StringBuilder().append(table8Values[0][i]).append(":").append(minuteString).toString(), i, 1);

			if (Byte.parseByte(table8Values[3][i]) < 10)
			{
				minuteString = new StringBuilder().append("0").append(table8Values[3][i]).toString();
			}
			else
			{
				minuteString = table8Values[3][i];
			}

			timeTable.setValueLater(new StringBuilder().append(table8Values[2][i]).append(":").append(minuteString).toString(), i, 2);

			if (Byte.parseByte(t2[1][i]) < 10)
			{
				minuteString = new StringBuilder().append("0").append(t2[1][i]).toString();
			}
			else
			{
				minuteString = t2[1][i];
			}

			timeTable.setValueLater(new StringBuilder().append(t2[0][i]).append(":").append(minuteString).toString(), i, 3);

			if (Byte.parseByte(t2[3][i]) < 10)
			{
				minuteString = new StringBuilder().append("0").append(t2[3][i]).toString();
			}
			else
			{
				minuteString = t2[3][i];
			}

			timeTable.setValueLater(new StringBuilder().append(t2[2][i]).append(":").append(minuteString).toString(), i, 4);

			// Holiday numbers are shown 1-based, so row 0 reads as holiday 1.
			holidayTable.setValueLater(Integer.valueOf(i + 1), i, 0);
			// The month byte is used directly as an index into monthNames, so the array needs an
			// entry for every month value the unit can send, 0 included.
			holidayTable.setValueLater(StatusStrings.monthNames[Byte.parseByte(t3[0][i])], i, 1);
			holidayTable.setValueLater(t3[1][i], i, 2);
		}

		// Only timeTable is repainted here.
		timeTable.repaint();
	}

	@Override
	public final void addPanel(final JPanel setupPanel)
	{
		((SettingsPanel)setupPanel).bind(this);
	}

	@Override
	public final void readLines(BufferedReader reader, String[] parts)
	{

		try
		{
			deviceSettings = new ProfileBlock();

			deviceSettings.keyA = parts[1].toCharArray();

			labels = reader.readLine().split("\t");

			// Records are created only for the first labels[1] slots. Later slots that are still
			// null fail when the fixed 1008-record loop below reaches them.
			for (int index = 0; index < Integer.parseInt(labels[1]); index++)
			{
				if (records[index] == null)
					records[index] = new ConfigPacket(4 * 5, 16 * 5);
			}

			String titleLine;
			String[] titleParts = (titleLine = reader.readLine()).split("\t");

			clockSetter.count = Short.parseShort(titleParts[1]);

			labels3 = reader.readLine().split("\t");

			dirty2 = true;

			String countLine;
			String[] countParts;

			int channelCount =
					Integer.parseInt(
							(countParts = (countLine = reader.readLine()).split("\t"))[1]
									.trim());

			// The counts are kept as bytes in settings, so counts above 127 come back negative
			// there. The arrays still use the full int.
			settings.roCount = (byte) channelCount;

			channels2 = new ChannelInfo[channelCount];

			for (int index = 0; index < channels2.length; index++)
				if (channels2[index] == null)
					channels2[index] = new ChannelInfo();



			String pointCountLine;
			String[] pointCountParts;

			int pointCount =
					Integer.parseInt(
							(pointCountParts = (pointCountLine = reader.readLine()).split("\t"))[1]
									.trim());

			settings.siCount = (byte) pointCount;

			points = new PointInfo[pointCount];

			for (int index = 0; index < points.length; index++)
				if (points[index] == null)
					points[index] = new PointInfo();


			String analogCountLine;
			String[] analogCountParts;

			int analogCount =
					Integer.parseInt(
							(analogCountParts = (analogCountLine = reader.readLine()).split("\t"))[1]
									.trim());

			analogs = new AnalogInfo[analogCount];


			for (int index = 0; index < analogs.length; index++)
				if (analogs[index] == null)
					analogs[index] = new AnalogInfo();


			String typeLine;
			String[] typeParts = (typeLine = reader.readLine()).split("\t");

			for (int index = 0; index < typeParts.length - 1; index++)
				points[index].inputType = Integer.parseInt(typeParts[index + 1]);

			String blankLine;

			// A blank line here means one record per line, split by ':' and then by tabs
			if ((blankLine = reader.readLine()).equalsIgnoreCase(""))
			{

				String valueLine;
				String[] valueParts = (valueLine = reader.readLine()).split("\t");

				// Each name line starts with a label cell. Channel names come first, then point
				// names, then analog names, all offset by one.
				for (int index = 0; index < channelCount; index++)
					channels2[index].name = valueParts[index + 1].toCharArray();


				for (int index = 0; index < pointCount; index++)
					points[index].nameChars = valueParts[channelCount + index + 1]
							.toCharArray();


				for (int index = 0; index < analogCount; index++)
					analogs[index].name = valueParts[channelCount + pointCount
							+ index + 1].toCharArray();


				// The record count is fixed at 16 * 63 = 1008 lines, the same as the records
				// array; a shorter file throws on readLine and ends in the popup.
				for (int index = 0; index < 16 * 63; index++)
				{
					String recordLine;
					// In this layout a line reads like "12:30:05\t1\t0...", so the seconds and all
					// values sit in the third ':' field and are split again by tabs.
					String[] fields = (recordLine = reader.readLine()).split(":");

					records[index].kindA = Byte.parseByte(fields[0]);
					records[index].kindB = Byte.parseByte(fields[1]);

					String bodyPart;
					String[] cells = (bodyPart = fields[2]).split("\t");

					records[index].kindC = Byte.parseByte(cells[0]);

					for (int column = 0; column < channelCount; column++)
					{
						int value;
						int mask;

						// A channel value of zero or less sets its bit
						if ((value = Integer.parseInt(cells[column + 1].trim())) > 0)
							mask = 0;
						else
							mask = 1 << (column % 8);


						records[index].tag[column / 8] = (byte) (records[index].tag[column / 8] | mask);
					}

					for (int column = 0; column < pointCount; column++)
					{
						// These point types are read as flags rather than scaled numbers: a
						// positive cell stores 0, zero or less stores 1.
						if (Integer.parseInt(typeParts[column + 1]) != 12
								&& Integer.parseInt(typeParts[column + 1]) != 18
								&& Integer.parseInt(typeParts[column + 1]) != 15
								&& Integer.parseInt(typeParts[column + 1]) != 70
								&& Integer.parseInt(typeParts[column + 1]) != 73
								&& Integer.parseInt(typeParts[column + 1]) != 57)
						{
							// A comma decimal separator is accepted by turning it into a point
							// before parsing.
							float parseFloat = Float.parseFloat(cells[channelCount + 1
									+ column].trim().replaceAll(",", "."));


							// Scales by ten once per decimal place of the point type, so 21.5 with
							// one decimal stores 215. The cast to short drops the fraction and
							// wraps above 32767.
							for (int mask = 0; mask < DisplayLabels.emptyChars[Integer
									.parseInt(typeParts[column + 1])]; mask++)
								parseFloat *= 10;


							records[index].extras[column] = (short) parseFloat;

						}
						else
						{
							int value;

							if ((value = Integer.parseInt(cells[channelCount + 1
									+ column].trim())) > 0)
								records[index].extras[column] = 0x00;
							else
								records[index].extras[column] = 1;
						}
					}


					for (int column = 0; column < analogCount; column++)
					{
						float parseFloat;
						// Analog values always keep one decimal: 3.7 becomes 37.
						float scaled = (parseFloat = Float.parseFloat(cells[channelCount + pointCount
								+ 1 + column].trim().replaceAll(",", "."))) * 10;


						records[index].values[column] = (short) scaled;
					}


				}
				// Returns early so the tokenized layout below is not attempted as well.
				return;

			}

			reader.readLine();

			String valueLine;
			String[] valueParts = (valueLine = reader.readLine()).split("\t");

			for (int index = 0; index < channelCount; index++)
				channels2[index].name = valueParts[index + 1].toCharArray();


			for (int index = 0; index < pointCount; index++)
				points[index].nameChars = valueParts[channelCount + index + 1].toCharArray();


			for (int index = 0; index < analogCount; index++)
				analogs[index].name = valueParts[channelCount + pointCount + index + 1]
						.toCharArray();


			for (int index = 0; index < 16 * 63; index++)
			{
				String recordLine = reader.readLine();
				StringTokenizer tokenizer = new StringTokenizer(recordLine, "\t");

				// Consumes tokens in a fixed order: time, channels, points, analogs. A token count
				// that does not match this order throws NoSuchElementException.
				while (tokenizer.hasMoreTokens())
				{
					String[] fields = tokenizer.nextToken().split(":");

					records[index].kindA = Byte.parseByte(fields[0]);
					records[index].kindB = Byte.parseByte(fields[1]);
					records[index].kindC = Byte.parseByte(fields[2]);

					for (int column = 0; column < channelCount; column++)
					{
						int value;
						int mask;

						if ((value = Integer.parseInt(tokenizer.nextToken().trim())) > 0)
							mask = 0;
						else
							mask = 1 << (column % 8);


						records[index].tag[column / 8] = (byte) (records[index].tag[column / 8] | mask);
					}

					for (int column = 0; column < pointCount; column++)
					{
						if (Integer.parseInt(typeParts[column + 1]) != 12
								&& Integer.parseInt(typeParts[column + 1]) != 18
								&& Integer.parseInt(typeParts[column + 1]) != 15
								&& Integer.parseInt(typeParts[column + 1]) != 70
								&& Integer.parseInt(typeParts[column + 1]) != 73
								&& Integer.parseInt(typeParts[column + 1]) != 57)
						{
							String token;
							float parseFloat = Float.parseFloat((token = tokenizer
									.nextToken().trim()).replaceAll(",", "."));


							for (int mask = 0; mask < DisplayLabels.emptyChars[Integer
									.parseInt(typeParts[column + 1])]; mask++)
								parseFloat *= 10;


							records[index].extras[column] = (short) parseFloat;

						}
						else
						{
							int value;

							if ((value = Integer.parseInt(tokenizer.nextToken().trim())) > 0)
								records[index].extras[column] = 0x00;
							else
								records[index].extras[column] = 1;
						}
					}


					for (int column = 0; column < analogCount; column++)
					{
						String token;
						float parseFloat;
						float scaled = (parseFloat = Float.parseFloat((token = tokenizer
								.nextToken().trim()).replaceAll(",", "."))) * 10;


						records[index].values[column] = (short) scaled;
					}


				}
			}
		}
		catch (Exception ex)
		{
			System.out.println("Error - " + ex);

			if (!errorLog.isDuplicate("MV11-LoadGraphOff"))
				errorLog.showPopup(ex.getLocalizedMessage(), "MV11-LoadGraphOff", 1);

		}

	}

	@Override
	public final void advanceCursor()
	{
		protocol.addChangeRequest((byte) 7, 1, 1, 1, new byte[0]);
	}

	@Override
	public final void rewindCursor()
	{
		protocol.addChangeRequest((byte) 8, 1, 1, 1, new byte[0]);
	}

	private boolean hasAlarm()
	{
		// The alarm check applies only to the model-code letter patterns listed here. Any other
		// model always reports no alarm.
		if (statusRecord.label[0] == 'E' && statusRecord.label[4] == 'S'
				|| statusRecord.label[0] == 'P' && statusRecord.label[3] == 'S'
				|| (statusRecord.label[0] == 'S' || statusRecord.label[0] == 'M')
				&& (statusRecord.label[4] == 'S' || statusRecord.label[4] == 'R' || statusRecord.label[4] == 'M')
				|| statusRecord.label[0] == 'C' && statusRecord.label[4] == 'T'
				|| statusRecord.label[0] == 'H' && statusRecord.label[3] == 'C'
				|| statusRecord.label[0] == 'P' && statusRecord.label[2] == 'O'
				|| statusRecord.label[0] == 'R' && statusRecord.label[3] == 'R'
				|| statusRecord.label[0] == 'R' && statusRecord.label[3] == 'M'
				|| statusRecord.label[0] == 'R' && statusRecord.label[3] == 'M'
				|| statusRecord.label[0] == 'N' && statusRecord.label[3] == 'C')
		{

			// Entries 0-6 and 19 count at severity 2 or above; entries 7-18 count only at exactly
			// 2.
			if (getEntryU(0).slot1 >= 2 || getEntryU(1).slot1 >= 2
					|| getEntryU(2).slot1 >= 2 || getEntryU(3).slot1 >= 2
					|| getEntryU(4).slot1 >= 2 || getEntryU(5).slot1 >= 2
					|| getEntryU(6).slot1 >= 2 || getEntryU(7).slot1 == 2
					|| getEntryU(8).slot1 == 2 || getEntryU(9).slot1 == 2
					|| getEntryU(10).slot1 == 2 || getEntryU(11).slot1 == 2
					|| getEntryU(12).slot1 == 2 || getEntryU(13).slot1 == 2
					|| getEntryU(14).slot1 == 2 || getEntryU(15).slot1 == 2
					|| getEntryU(16).slot1 == 2 || getEntryU(17).slot1 == 2
					|| getEntryU(18).slot1 == 2 || getEntryU(19).slot1 >= 2)

				return true;

		}

		return false;
	}

	private boolean hasWarning()
	{
		// Same model list as hasAlarm except the 'P'/'O' pattern.
		if (statusRecord.label[0] == 'E' && statusRecord.label[4] == 'S'
				|| statusRecord.label[0] == 'P' && statusRecord.label[3] == 'S'
				|| (statusRecord.label[0] == 'S' || statusRecord.label[0] == 'M')
				&& (statusRecord.label[4] == 'S' || statusRecord.label[4] == 'R' || statusRecord.label[4] == 'M')
				|| statusRecord.label[0] == 'C' && statusRecord.label[4] == 'T'
				|| statusRecord.label[0] == 'H' && statusRecord.label[3] == 'C'
				|| statusRecord.label[0] == 'R' && statusRecord.label[3] == 'R'
				|| statusRecord.label[0] == 'R' && statusRecord.label[3] == 'M'
				|| statusRecord.label[0] == 'N' && statusRecord.label[3] == 'C')
		{

			// Entries 0-6 and 19 warn on any positive severity; entries 7-18 warn only at exactly
			// 1.
			if (getEntryU(0).slot1 > 0 || getEntryU(1).slot1 > 0
					|| getEntryU(2).slot1 > 0 || getEntryU(3).slot1 > 0
					|| getEntryU(4).slot1 > 0 || getEntryU(5).slot1 > 0
					|| getEntryU(6).slot1 > 0 || getEntryU(7).slot1 == 1
					|| getEntryU(8).slot1 == 1 || getEntryU(9).slot1 == 1
					|| getEntryU(10).slot1 == 1 || getEntryU(11).slot1 == 1
					|| getEntryU(12).slot1 == 1 || getEntryU(13).slot1 == 1
					|| getEntryU(14).slot1 == 1 || getEntryU(15).slot1 == 1
					|| getEntryU(16).slot1 == 1 || getEntryU(17).slot1 == 1
					|| getEntryU(18).slot1 == 1 || getEntryU(19).slot1 > 0)

				return true;

		}

		return false;
	}

	@Override
	public final int getCodeB(int index)
	{
		// These four point types take their decimals from altType instead of type. altType is a
		// byte, so it is read as unsigned 0-255 before use as an index.
		if (points[index].inputType != 90
				&& points[index].inputType != 120
				&& points[index].inputType != 138
				&& points[index].inputType != 147)
		{
			try
			{
				return DisplayLabels.emptyChars[points[index].inputType];
			}
			catch (Exception ex)
			{
				// An index out of range in the decimals table falls back to 1 decimal, or to 0 on
				// the altType path.
				return 1;
			}

		}
		else
			try
			{
				int unsignedP = points[index].sensorCode < 0 ? points[index].sensorCode + 256
						: points[index].sensorCode;
				return DisplayLabels.emptyChars[unsignedP];
			}
			catch (Exception ex)
			{
				return 0;
			}

	}

	@Override
	public final char getCharCode(int index)
	{
		if (points[index].inputType != 90
				&& points[index].inputType != 120
				&& points[index].inputType != 138
				&& points[index].inputType != 147)
		{
			try
			{
				// Unit characters are indexed by point type and the current unit selection.
				// Out-of-range indexes give a blank.
				return DisplayLabels.emptyCharGrid[points[index].inputType][settings.unitSystem];
			}
			catch (Exception ex)
			{
				return ' ';
			}

		}
		else
			try
			{
				int unsignedP = points[index].sensorCode < 0 ? points[index].sensorCode + 256
						: points[index].sensorCode;
				return DisplayLabels.emptyCharGrid[unsignedP][settings.unitSystem];
			}
			catch (Exception ex)
			{
				return ' ';
			}

	}

	@Override
	public final char getCharForBytes(int index, byte[] bytes)
	{
		return getCharCode(index);
	}

	@Override
	public final boolean hasMore()
	{
		if ((getSetupCache().optionFlags & 0x20) == 0x20)
			return true;
		return false;
	}

	@Override
	public final void setLocked(boolean locked)
	{
		dirty4 = locked;
	}

	private int[] computeVisibleRange(JTable table)
	{
		int[] range = new int[2];
		int extra = 0;

		bounds = table.getVisibleRect();
		int visibleRows = bounds.height / table.getRowHeight();

		scrollPane = (JScrollPane) table.getParent().getParent();
		// Row numbers are 1-based from the scroll position. Each hidden row listed before the
		// first visible row moves the start down by one; 0xFF ends the list.
		range[0] = (scrollPane.getVerticalScrollBar().getValue() / table.getRowHeight()) + 1;

		if (table.getName().matches("siTable"))
		{
			for (int slot = 0; (historyA[slot] < range[0]) && (historyA[slot] != 0xFF); slot++)
				range[0]++;

			range[1] = range[0] + visibleRows;

			for (int slot = 0; slot < coolRowCount; slot++)
				if ((historyA[slot] >= range[0]) && (historyA[slot] <= range[1] + coolRowCount))
					extra++;

			range[1] += extra;

			if (range[1] > settings.siCount)
				range[1] = settings.siCount;

		}
		else if (table.getName().matches("roTable"))
		{
			for (int slot = 0; (coolRowIndexes[slot] < range[0]) && (coolRowIndexes[slot] != 0xFF); slot++)
				range[0]++;

			range[1] = range[0] + visibleRows;

			for (int slot = 0; slot < hiddenCount; slot++)
				if ((coolRowIndexes[slot] >= range[0]) && (coolRowIndexes[slot] <= range[1] + hiddenCount))
					extra++;

			range[1] += extra;

			if (range[1] > settings.roCount)
				range[1] = settings.roCount;

		}
		else if (table.getName().matches("aoTable"))
		{
			for (int slot = 0; (hiddenRows[slot] < range[0]) && (hiddenRows[slot] != 0xFF); slot++)
				range[0]++;

			range[1] = range[0] + visibleRows;

			for (int slot = 0; slot < dataRowCount; slot++)
				if ((hiddenRows[slot] >= range[0]) && (hiddenRows[slot] <= range[1] + dataRowCount))
					extra++;

			range[1] += extra;

			if (range[1] > settings.siCount)
				range[1] = settings.siCount;
		}

		return range;
	}

	private static boolean differs(Object first, Object second)
	{
		if (first.equals(second))
			return false;
		return true;
	}

	private void applyFonts()
	{
		// The small font and 12-pixel rows apply only on screens 800 pixels wide or less, or when
		// unixPaths is set.
		if (screenSize.width > 800 && !unixPaths)
			return;

		Font font = new Font("Tahoma", Font.PLAIN, 10);

		capacityTable.setFont(font);
		superheatTable.setFont(font);
		compressorTable.setFont(font);
		exvGrid.setFont(font);
		changeTable.setFont(font);
		coolStageModel.setFont(font);
		damperTable.setFont(font);
		fanTable.setFont(font);
		auxHeatModel.setFont(font);
		capacityControlModel.setFont(font);
		exhaustTable.setFont(font);
		controlTable.setFont(font);
		airflowTable.setFont(font);
		pressureTable.setFont(font);
		fanState.setFont(font);
		auxStageState.setFont(font);
		boilerCircuitTable.setFont(font);
		auxRowState.setFont(font);
		primaryRowState.setFont(font);
		firstTable.setFont(font);
		paoTable.setFont(font);

		capacityTable.setRowHeight(12);
		superheatTable.setRowHeight(12);
		compressorTable.setRowHeight(12);
		exvGrid.setRowHeight(12);
		changeTable.setRowHeight(12);
		coolStageModel.setRowHeight(12);
		damperTable.setRowHeight(12);
		fanTable.setRowHeight(12);
		auxHeatModel.setRowHeight(12);
		capacityControlModel.setRowHeight(12);
		exhaustTable.setRowHeight(12);
		controlTable.setRowHeight(12);
		airflowTable.setRowHeight(12);
		pressureTable.setRowHeight(12);
		fanState.setRowHeight(12);
		auxStageState.setRowHeight(12);
		boilerCircuitTable.setRowHeight(12);
		auxRowState.setRowHeight(12);
		primaryRowState.setRowHeight(12);
		firstTable.setRowHeight(12);
		paoTable.setRowHeight(12);
		capacityTable.getTableHeader().setFont(font);
		superheatTable.getTableHeader().setFont(font);
		compressorTable.getTableHeader().setFont(font);
		exvGrid.getTableHeader().setFont(font);
		changeTable.getTableHeader().setFont(font);
		coolStageModel.getTableHeader().setFont(font);
		damperTable.getTableHeader().setFont(font);
		fanTable.getTableHeader().setFont(font);
		auxHeatModel.getTableHeader().setFont(font);
		capacityControlModel.getTableHeader().setFont(font);
		exhaustTable.getTableHeader().setFont(font);
		controlTable.getTableHeader().setFont(font);
		airflowTable.getTableHeader().setFont(font);
		pressureTable.getTableHeader().setFont(font);
		fanState.getTableHeader().setFont(font);
		auxStageState.getTableHeader().setFont(font);
		boilerCircuitTable.getTableHeader().setFont(font);
		auxRowState.getTableHeader().setFont(font);
		primaryRowState.getTableHeader().setFont(font);
		firstTable.getTableHeader().setFont(font);
		paoTable.getTableHeader().setFont(font);
	}

	@Override
	public final ToggleCounter getEntryByName(String directory)
	{

		// Fills every empty record slot before use, so later decodes never meet null.
		for (int index = 0; index < records.length; index++)
			if (records[index] == null)
				records[index] = new ConfigPacket(4 * 5, 16 * 5);


		if (protocol.transmitMessage(getState(), (byte) 1, (byte) 0x26, (byte) 1, (byte) 1, 9999))
			eventLog.fromBytes(protocol.data);

		String separator;

		if (unixPaths)
			separator = "/";
		else
			separator = "\\";

		// Builds a name like "History-Info_2024-03(Mar)-7_00_StartupFile.txt". The year is written
		// after a literal "20", and the day has no zero padding.
		String fileName = directory + separator + "History-Info_20"
				+ String.format("%02d", modemLink.yearOffset) + "-"
				+ String.format("%02d", modemLink.month) + "(" + String.format("%s", StatusStrings.monthNames[modemLink.month]) + ")-"
				+ modemLink.day + "_" + String.format("%02d", Integer.valueOf(0x00))
				+ "_StartupFile.txt";

		File file = new File(fileName);
		PrintStream stream;

		try
		{
			(stream = new PrintStream(file)).close();
		}
		catch (IOException ex)
		{
			System.out.println("Error - " + ex);

			getEventQueue().setEnabled(false);

			return getEventQueue();
		}
		catch (Exception ex)
		{
			System.out.println("Error - " + ex);

			getEventQueue().setEnabled(false);

			return getEventQueue();
		}


		// The reported index is the device's next write index minus one.
		getEventQueue().setCount(eventLog.valueC - 1);
		getEventQueue().setEnabled(true);

		return getEventQueue();
	}

	// Reads records from the device, starting at start, until the device's write index is reached
	@Override
	public final int applyIndexed(int start, my.ixbetor.TransmitWorker listener)
	{
		int filled = 0;
		int end = 0;
		int index = start;

		// Stops when every record slot is filled or the listener goes inactive. An exception
		// inside is printed and the loop runs again.
		while (filled < records.length && listener.isRunning())
		{
			try
			{

				if (protocol.transmitMessage(getState(), (byte) 1, (byte) 0x26, (byte) 1, (byte) 1, 9999))
				{
					eventLog.fromBytes(protocol.data);

					// A next-write index of 0 wraps to 16 * 63, the top of the ring.
					if ((end = eventLog.valueC - 1) < 0)
						end = 16 * 63;
				}


				while (index != end)
				{
					// The slot is sent to the device as two little-endian bytes: slot 300 goes out
					// as 44, then 1.
					// Index -1, the start when the next-write index is 0, is the ring's top slot, 1007.
					int slot = Math.floorMod(index, 16 * 63);
					protocol.txBlock[0x00] = (byte) (slot % 256);
					protocol.txBlock[0x01] = (byte) (slot / 256);

					// A failed query leaves index unchanged, so the same slot is tried again.
					if (protocol.transmitMessage(getState(), (byte) 1, (byte) 0x27, (byte) 0, (byte) 1, 9999))
					{

						// Each record reply is decoded from its first 342 bytes.
						byte[] bytes = new byte[342];

						System.arraycopy(protocol.data, 0, bytes, 0, 342);

						records[filled].parse(bytes);

						index++;
						filled++;

						// Wraps only after index passes 16 * 63, so index 1008 itself is requested
						// once as slot 0 before reset.
						if (index > (16 * 63))
							index = 0;
					}

				}


			}
			catch (Exception ex)
			{
				System.out.print(ex.toString());
			}
		}
		// Returns the next index to read, so a later call can continue from there.
		return index;
	}



    /**
     * Writes the sample history to a text file under dirName and reports the outcome both through
     * the return value and through the event queue result. Any exception, including a null slot or
     * an index past a name array, yields false.
     */
    @Override
    public final boolean hasEntryNamed(int idx, String dirName)
    {



        // The separator is chosen by the unixPaths flag, not by the platform the code runs on.
        String sep = "/";
        if (!unixPaths) {
            sep = "\\";
        }

        // The name is built from endTime, with the year prefixed by "20". For example, year 5,
        // month 3, day 7 and time 14:05:09 give
        // "History-Info_2005-03(<name>)-7_EndTime=14_05_09.txt". The month indexes
        // StatusStrings.monthNames directly, so that array must cover every month value that can occur.
        String fileName = dirName + sep + "History-Info_20"
                + String.format("%02d", modemLink.yearOffset) + "-"
                + String.format("%02d", modemLink.month) + "("
                + String.format("%s", StatusStrings.monthNames[modemLink.month]) + ")-"
                + modemLink.day + "_EndTime="
                + String.format("%02d_%02d_%02d", modemLink.hour, modemLink.minute, modemLink.second)
                + ".txt";

        File filePath = new File(fileName);
        try {
            // The stream is closed only on the success path. An exception thrown partway through
            // leaves the file open and partly written.
            PrintStream outputFile = new PrintStream(filePath);
            // Site info
            outputFile.println("SITE INFO   ");
            outputFile.print("SITE NAME\t");
            outputFile.println(String.valueOf(deviceSettings.keyA).trim());
            outputFile.print("CFG TYPE\t");
            outputFile.println(String.valueOf(deviceSettings.flagI).trim()
                    + String.valueOf(deviceSettings.flagJ).trim());// CFG TYPE
            // The sample count written here must match the loop over records further down.
            outputFile.println("# SAMPLES\t" + 1008);// Number of samples
            outputFile.print("INTERVAL\t");
            outputFile.println(String.valueOf(clockSetter.count).trim());

            outputFile.print("GRAPHING DATA\t");
            // Fixed graphing header: a 0 to 300 range, three entries numbered 0 to 2, then 13
            // filler pairs and a trailing 0. Each single-pass loop writes exactly one pair.
            outputFile.printf("%6d\t%6d\t", 0, 300);
            for (int aa = 0; aa <= 0; aa++) {
                outputFile.printf("%d\t%d\t", 0, 255);
            }
            for (int aa = 0; aa <= 0; aa++) {
                outputFile.printf("%d\t%d\t", 1, 255);
            }
            for (int aa = 0; aa <= 0; aa++) {
                outputFile.printf("%d\t%d\t", 2, 255);
            }
            for (int aa = 0; aa < 13; aa++) {
                outputFile.printf("%d\t%d\t", 255, 0);
            }
            outputFile.printf("%d\t", 0);
            outputFile.print("\r\n");

            outputFile.print("#ROs\t");
            outputFile.println(String.valueOf(settings.roCount).trim());
            outputFile.print("#SIs\t");
            outputFile.println(String.valueOf(settings.siCount).trim());
            outputFile.print("#AOs\t");
            outputFile.println(String.valueOf(settings.aoCount).trim());

            // Sensor types
            outputFile.print("SENSOR TYPES\t");
            // Each sensor type written here comes from the same getSensorType call that later
            // picks the label table for analog sensor values.
            for (int aa = 0; aa < settings.siCount; aa++) {
                outputFile.print(getCodeA(aa) + "\t");
            }
            outputFile.println();

            // RO, SI, and AO names
            // points - SI
            outputFile.print("TAB STYLE SAVE");
            outputFile.println();
            outputFile.println();
            outputFile.printf("%-8s\t", "TIME");
            // The header columns come in order ROs, SIs, AOs. The data rows below must keep this
            // order and these counts, or columns shift.
            for (int aa = 0; aa < settings.roCount; aa++) {
                String line = new String(
                        channels2[aa].name);
                outputFile.printf("%-10s\t", line.trim());
            }
            for (int aa = 0; aa < settings.siCount; aa++) {
                String line = new String(points[aa].nameChars);
                outputFile.printf("%-10s\t", line.trim());
            }
            for (int aa = 0; aa < settings.aoCount; aa++) {
                String line = new String(analogs[aa].name);
                outputFile.printf("%-10s\t", line.trim());
            }
            outputFile.println();

            // Main data

            for (int aa = 0; aa < 1008; aa++) {
                Snapshot item = new Snapshot();
                // The row is taken from the records buffer; the Snapshot created on the line above
                // is discarded.
                item = records[aa];
                // Create Report of same style
                outputFile.printf("%02d:%02d:%02d\t", item.kindA,
                        item.kindB, item.kindC);

                // DO
                for (int bb = 0; bb < settings.roCount; bb++) {
                    int temp;

                    // Relay states are packed 8 per byte, least significant bit first. Relay 10 is
                    // bit 2 of bits[1]. A clear bit prints the 1-based relay number and a set bit
                    // prints 0, so a graph can tell the lines apart.
                    temp = ((item.tag[bb / 8] >> (bb % 8)) & 0x01);
                    if (temp == 0) {
                        temp = bb + 1;
                    } else {
                        temp = 0;
                    }

                    outputFile.printf("%d\t", temp);
                }

                // The digital or analog classification spans all of points, while the loop below
                // reads only siCount entries, so points must have at least siCount elements.
                String sc[] = new String[points.length];
                // Discrete
                for (int bb = 0; bb < sc.length; bb++) {
                    // These point types count as digital inputs, and types 90 and 138 count as
                    // digital only when their subtype is 12.
                    if (points[bb].inputType == 12
                            || points[bb].inputType == 18 || points[bb].inputType == 70
                            || ((points[bb].inputType == 90 || points[bb].inputType == 138) && points[bb].sensorCode == 12)) {
                        sc[bb] = "DI";
                    } else {
                        sc[bb] = "SI";
                    }
                }

                for (int bb = 0; bb < settings.siCount; bb++) {
                    if (sc[bb].matches("DI")) {
                        int temp;

                        // Only bit 0 of a digital input's flag is used. Clear prints bb + 50,
                        // offsetting it from relay numbers; set prints 0.
                        temp = (item.extras[bb] & 0x1);
                        if (temp == 0) {
                            temp = bb + 50;
                        } else {
                            temp = 0;
                        }
                        outputFile.printf("%d\t", temp);
                    } else {
                        // SI
                        String label;

                        label = formatFixedWithSuffix(item.extras[bb],
                                DisplayLabels.emptyChars[getCodeA(bb)], DisplayLabels.emptyCharGrid[0][0]);
                        outputFile.printf("%s\t", label);
                    }
                }

                for (int dd = 0; dd < settings.aoCount; dd++) {
                    // AO
                    String label;

                    label = formatFixedWithSuffix(
                            item.values[dd],
                            1,
                            DisplayLabels.emptyCharGrid[0][0]);
                    outputFile.printf("%s\t", label);
                }
                outputFile.println();
            }
            outputFile.close();
        } catch (IOException ex) {
            System.out.println("Error - " + ex);
            this.getEventQueue().setEnabled(false);
            return false;
        } catch (Exception ex) {
            System.out.println("Error - " + ex);
            this.getEventQueue().setEnabled(false);
            return false;
        }
        this.getEventQueue().setEnabled(true);
        return true;
    }

    private int getFormatCode() {
        // Based on unit type, return the correct format character value
        int formatCode;

        // The signed-byte comparison means byte values 0x80 and above are negative and therefore
        // select 'O'.
        if (((byte) statusRecord.label[6]) >= (byte) 0x39) {
            formatCode = 'S';
        } else {
            // All else
            formatCode = 'O';
        }

        return formatCode;
    }

    @Override
    public final String getTextQ(int idx) {
        String displayText;
        displayText = new String(channels2[idx].name);
        return displayText;
    }

    @Override
    public final String getTextR(int idx) {
        String displayText;
        displayText = new String(analogs[idx].name);
        return displayText;
    }

    @Override
    public final String getTextS(int idx) {
        String displayText;
        displayText = new String(points[idx].nameChars);
        return displayText;
    }

    @Override
    public final String getTextT(int idx) {
        String displayText1;
        displayText1 = new String(points2[idx].codeChars);
        return displayText1;
    }

    @Override
    public final void stopTimers() {

        // Despite the method name, this opens the unit details window. It is placed by the layout
        // helper and disposed of when closed.
        MainFrame2 window = new MainFrame2(this);

        window.selectRefrigerant((short) getSetupCache().refrigerant);
        window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        window.setLocation(layout.centeredPosition(
                window.getWidth(), window.getHeight()));


        BufferedImage image = null;
        try
        {
            // If the logo cannot be read, image stays null and the window keeps its default icon.
            // Only IOException is caught here.
            image = ImageIO.read(getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
        }
        catch (IOException ex)
        {
        }

        window.setIconImage(image);
        window.setVisible(true);
    }

    @Override
    public final my.ixbetor.codec.Header getDiagnostics() {
        my.ixbetor.codec.Header retLines = clockSetter;

        return retLines;
    }

    @Override
    public final void clearSummary() {
        // Each point in mode 1 or 2 is copied, its copy's mode set to 0, and the copy written to
        // the unit as a command with code 5 and a 1-based index. The local points array is left
        // unchanged.
        for (int idx = 0; idx < points.length; idx++) {
            if (points[idx].modeFlags == 1 || points[idx].modeFlags == 2) {
                PointInfo item = new PointInfo();
                item.unpack(getPointInfo(idx).pack());

                item.modeFlags = 0;
                protocol.addChangeRequest((byte) 0x2, 5, idx + 1, 1, item.pack());
            }
        }
    }

    @Override
    public final void refreshAll() {
        for (int idx = 0; idx < analogs.length; idx++) {
            // The loop is bounded by analogs.length but indexes addressFrames, so addressFrames
            // must be at least that long.
            if (alarms2[idx].firstFlag == 1 || alarms2[idx].firstFlag == 2) {
                AddressFrame item = new AddressFrame();
                item.fromBytes(alarms2[idx].toBytes());
                item.firstFlag = 0;
                protocol.addChangeRequest((byte) 0x2, 26, idx + 1, 1, item.toBytes());
            }
        }
    }

    @Override
    public final void saveAll() {
        for (int idx = 0; idx < channels2.length; idx++) {
            // Unlike the other reset loops, this one also writes the cleared state back into the
            // local compactRecords before sending it.
            if (blocks8[idx].headerC == 1 || blocks8[idx].headerC == 2) {
                my.ixbetor.codec2.CompactRecord item = new my.ixbetor.codec2.CompactRecord();
                item.parse(blocks8[idx].toBytes());
                item.headerC = 0;
                blocks8[idx].parse(item.toBytes());
                protocol.addChangeRequest((byte) 0x2, 24, idx + 1, 1, item.toBytes());
            }
        }
    }

    /**
     * Returns the live array rather than a copy, so callers see and share later updates.
     */
    public final UnitStatus[] getGraphSeries() {
        return alarmRecords;
    }

    @Override
    public final boolean isNamedC(String inputType) {
        return false;
    }

    @Override
    public final boolean isNamedD(String outputType) {
        return false;
    }

    @Override
    public final my.ixbetor.format.events.Cursor2 getEventSource() {
        return null;
    }

    @Override
    public final void writePacketPair(ColoredTable lengthData, ColoredTable text, boolean displayName, byte temp[]) {
        writeRecordsFlagged(lengthData, text, false);
    }

    @Override
    public final void writePacket(ColoredTable dataSide, boolean Layer, byte tempData[]) {
        fillHeaders(dataSide);
    }

    @Override
    public final char getCharForFlag(int idx, boolean Groupname) {
        return ' ';
    }

    @Override
    public final my.ixbetor.packet.StatusFrame[] getRecordList() {
        return alarmRecords;
    }

    @Override
    public final ConfigData getConfigData() {
        return alarmState;
    }

    @Override
    public final ParamBlock getSettingsObject() {
        return getSetupCache();
    }

    @Override
    public final Measurement getEntryP(int idx) {
        return aoRams[idx];
    }

    @Override
    public final UnitState getStatusPanel() {
        return getSetpointCache();
    }

    @Override
    public final FlagRecord[] getEntryArray() {
        return analogs2;
    }

    @Override
    public final FlagRecord getEntryAd(int idx) {
        return analogs2[idx];
    }

    @Override
    public final ConfigBlock2 getEntryAc(int idx) {
        return analogSettings[idx];
    }

    @Override
    public final AnalogOutput newAnalogOutput() {
        return new AnalogInfo();
    }

    @Override
    public final DeviceInfo newDeviceInfo() {
        return new ChannelInfo();
    }

    @Override
    public final SensorRecord newSensorRecord() {
        return new PointInfo();
    }

    @Override
    public final SensorReading getSensorReading(int idx) {
        return blocks32[idx];
    }

    @Override
    public final Header getEntryZ(int idx) {
        return blocks8[idx];
    }

    @Override
    public final SensorRecord getSensorRecord(int idx) {
        return getPointInfo(idx);
    }

    @Override
    public final AnalogOutput getAnalogOutput(int idx) {
        return analogs[idx];
    }

    @Override
    public final ShortRecord getEntryC(int idx) {
        return alarms2[idx];
    }

    @Override
    public final ControlHandle getMainConfig() {
        return settings;
    }

    @Override
    public final ChannelMessage getEntryAg(int idx) {
        return points2[idx];
    }

    @Override
    public final DeviceInfo getEntryAb(int idx) {
        return channels2[idx];
    }

    /**
     * Refreshes the clock and, per flag, the three data tables, then the device data for the
     * current unit code, any selected unit status, and finally the MAC address.
     */
    @Override
    public final void applyFlags(boolean sync1, boolean sync2, boolean sync3, boolean ws, boolean wd, boolean rsvd6) {
        if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x23, (byte) 0x01, (byte) 0x01, 0)) {
            clock.fromBytes(this.protocol.data);
        }
        if (sync1) {
            // Each request asks for as many 8-byte entries as fit in the port buffer; with a
            // 64-byte buffer that is 8 entries, so 20 entries take three requests of 8, 8 and 4.
            int blockSize = (this.protocol.port.limitNumber / 8);
            for (int i = 0; i < ((this.settings.roCount + blockSize - 1) / blockSize); i++) {
                // The last request asks only for the remaining entries, so it never reads past
                // countA.
                int len = (i + 1) * blockSize <= this.settings.roCount ? blockSize : this.settings.roCount - (i * blockSize);
                // Entry numbers on the unit start at 1, hence the +1; the start and length are
                // cast to byte, so counts above 127 wrap.
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 24, (byte)(i * blockSize + 1), (byte)len, 0)) {
                    byte[] temp = new byte[8];
                    for (int j = 0; j < len; j++) {
                        System.arraycopy(this.protocol.data, j * 8, temp, 0, 8);
                        this.blocks8[i * blockSize + j].parse(temp);
                    }
                }
            }

            // The per-request count is kept in a field, so later calls using it see the value from
            // the last block read here.
            this.selectedRow = (this.protocol.port.limitNumber / 32);
            for (int i = 0; i < ((this.settings.roCount + this.selectedRow - 1) / this.selectedRow); i++) {
                int len = (i + 1) * this.selectedRow <= this.settings.roCount ? this.selectedRow : this.settings.roCount - (i * this.selectedRow);
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 25, (byte)(i * this.selectedRow + 1), (byte)len, 0)) {
                    byte[] temp = new byte[32];
                    for (int j = 0; j < len; j++) {
                        System.arraycopy(this.protocol.data, j * 32, temp, 0, 32);
                        this.blocks32[i * this.selectedRow + j].parse(temp);
                    }
                }
            }
            // The pause spaces this group of requests from the next; an interrupt is ignored and
            // the sequence goes on.
            try {
                Thread.sleep(this.sleepMillis);
            } catch (InterruptedException e) {}
        }

        if (sync2) {
            int blockSize = (this.protocol.port.limitNumber / 7);
            for (int i = 0; i < ((this.settings.siCount + blockSize - 1) / blockSize); i++) {
                int len = (i + 1) * blockSize <= this.settings.siCount ? blockSize : this.settings.siCount - (i * blockSize);
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 28, (byte)(i * blockSize + 1), (byte)len, 0)) {
                    byte[] temp = new byte[7];
                    for (int j = 0; j < len; j++) {
                        System.arraycopy(this.protocol.data, j * 7, temp, 0, 7);
                        // Entries picked by isEntryW are loaded with the flag false, all others
                        // with true; resetTables makes the same choice from the point type codes
                        // instead.
                        if (this.isEntryW(i * blockSize + j)) {
                            this.analogs2[i * blockSize + j].parse(temp, false);
                        } else {
                            this.analogs2[i * blockSize + j].parse(temp, true);
                        }
                    }
                }
            }

            try {
                Thread.sleep(this.sleepMillis);
            } catch (InterruptedException e) {}
        }

        if (sync3) {
            int blockSize = (this.protocol.port.limitNumber / 12);
            for (int i = 0; i < ((this.settings.aoCount + blockSize - 1) / blockSize); i++) {
                int len = (i + 1) * blockSize <= this.settings.aoCount ? blockSize : this.settings.aoCount - (i * blockSize);
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 26, (byte)(i * blockSize + 1), (byte)len, 0)) {
                    byte[] temp = new byte[12];
                    for (int j = 0; j < len; j++) {
                        System.arraycopy(this.protocol.data, j * 12, temp, 0, 12);
                        this.alarms2[i * blockSize + j].fromBytes(temp);
                    }
                }
            }
            try {
                Thread.sleep(this.sleepMillis);
            } catch (InterruptedException e) {}
        }

        switch (deviceSettings.flagI) {
            case 118:
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x17, (byte) 0x01, (byte) 0x01, 0)) {
                    this.circuitBlock.parse(this.protocol.data);
                }
                for (int i = 0; i < this.getSetupCache().count; i++) {
                    if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x39, (byte)(i + 1), (byte) 0x01, 0)) {
                        this.blocks118[i].parse(this.protocol.data);
                    }
                }
                break;
            case 119:
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x17, (byte) 0x01, (byte) 0x01, 0)) {
                    this.chillerConfigRam.parse(this.protocol.data);
                }
                for (int i = 0; i < this.getSetupCache().count; i++) {
                    if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x39, (byte)(i + 1), (byte) 0x01, 0)) {
                        this.alarms[i].parse(this.protocol.data);
                    }
                }
                break;
            case 120:
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x17, (byte) 0x01, (byte) 0x01, 0)) {
                    this.block120.parse(this.protocol.data);
                }
                for (int i = 0; i < this.getSetupCache().count; i++) {
                    if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x39, (byte)(i + 1), (byte) 0x01, 0)) {
                        this.blocksArray[i].parse(this.protocol.data);
                    }
                }
                break;
            case 122:
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x17, (byte) 0x01, (byte) 0x01, 0)) {
                    this.bitRecord.parse(this.protocol.data);
                }
                for (int i = 0; i < this.getSetupCache().count; i++) {
                    if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x39, (byte)(i + 1), (byte) 0x01, 0)) {
                        this.channelRecords[i].parse(this.protocol.data);
                    }
                }
                break;
            case 125:
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x17, (byte) 0x01, (byte) 0x01, 0)) {
                    this.cellMatrix.parse(this.protocol.data);
                }
                for (int i = 0; i < this.getSetupCache().count; i++) {
                    if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x39, (byte)(i + 1), (byte) 0x01, 0)) {
                        this.channelRecords[i].parse(this.protocol.data);
                    }
                }
                break;
            default:
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x17, (byte) 0x01, (byte) 0x01, 0)) {
                    this.circuitBlock.parse(this.protocol.data);
                }
                for (int i = 0; i < this.getSetupCache().count; i++) {
                    if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x39, (byte)(i + 1), (byte) 0x01, 0)) {
                        // The loop runs for getSetupCache().count entries into 20-slot arrays, so
                        // a count above 20 throws ArrayIndexOutOfBoundsException; the same limit
                        // holds for every branch of this switch.
                        this.channelRecords[i].parse(this.protocol.data);
                    }
                }
        }

        // The extra records are only read when bit 0 of the setup flags is clear.
        if ((this.getSetupCache().flags & 0x1) != 1) {
            if ((deviceSettings.flagI == 106) || (deviceSettings.flagI == 120) || (deviceSettings.flagI == -107)) {
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 57, (byte)19, (byte)1, 0)) {
                    this.extraRecords[0].parse(this.protocol.data);
                }
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 57, (byte)20, (byte)1, 0)) {
                    this.extraRecords[1].parse(this.protocol.data);
                }
            }

        }
        try
        {
            Thread.sleep(this.sleepMillis);
        } catch (InterruptedException e) {}
        // Panels are refreshed and tracing is switched on only while the link reports it is
        // waiting, using the rule for code 118 or the default rule.
        if (this.protocol.isWaiting()) {
            this.refreshPanels();
            // Slot of the most recent entry in the 100-slot ring
            int index = (this.eventLog.flagF + 100 - 1) % 100;
            if (deviceSettings.flagI == 118) {
                if (this.alarmRecords[index].isActionable(this.getSetupCache().count)) {
                    this.tracing = true;
                }
            } else if (this.alarmRecords[index].isReportable(this.getSetupCache().count)) {
                this.tracing = true;
            }
        }
        // A selected index in 0 to 99 asks for that unit status to be read in detail and shown;
        // the index is reset to -1 afterwards so it is handled once.
        if ((this.getSelectedIndex() >= 0) & (this.getSelectedIndex() < 100)) {
            boolean isAlarm = false;
            switch (deviceSettings.flagI) {
                case -107:
                    isAlarm = this.alarmRecords[this.getSelectedIndex()].isSuppressed(this.getSetupCache().count);
                    break;
                case 118:
                    isAlarm = this.alarmRecords[this.getSelectedIndex()].isActionable(this.getSetupCache().count);
                    break;
                default:
                    isAlarm = this.alarmRecords[this.getSelectedIndex()].isReportable(this.getSetupCache().count);
                    break;
            }
            // Only a status that counts as an alarm under the current code is read; the first
            // request probes the reply size with a single record.
            if ((isAlarm) && (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x36, (byte)(this.getSelectedIndex() + 1), (byte) 0x01, 1))) {
                int count;
                // A 74- or 52-byte reply means the unit sends extended status in records of that
                // size, read five at a time; any other length is taken as a single record stored
                // in slot 0.
                if ((this.protocol.data.length == 74) || (this.protocol.data.length == 52)) {
                    count = this.protocol.data.length == 52 ? 1 : 0;
                    // The extended status array is created once per unit status and reused on
                    // later reads; it keeps the size it was first given, so a slot first filled
                    // from a short reply holds only one entry.
                    if (this.alarmRecords[this.getSelectedIndex()].samples == null) {
                        this.alarmRecords[this.getSelectedIndex()].samples = new ExtendedStatus[alarmHistoryLength];
                        for (int i = 0; i < this.alarmRecords[this.getSelectedIndex()].samples.length; i++) {
                            this.alarmRecords[this.getSelectedIndex()].samples[i] = new ExtendedStatus(this.alarmRecords[this.getSelectedIndex()]);
                        }
                    }
                    // Rounds up so a count not divisible by 5 still gets a last, shorter request;
                    // with 30 entries this is six requests of five.
                    for (int i = 0; i < ((alarmHistoryLength + 5 - 1) / 5); i++) {
                        int len = (i + 1) * 5 <= alarmHistoryLength ? 5 : alarmHistoryLength - (i * 5);
                        // Each unit status owns extendedStatusCount consecutive entries on the
                        // unit, so slot 3 with 30 entries starts at address 90.
                        int addr = this.getSelectedIndex() * alarmHistoryLength + i * 5;
                        // Start address, low byte first
                        this.protocol.txBlock[0] = (byte)(addr % 256);
                        // The high byte is the quotient by 256, so addresses above 65535 do not
                        // fit these two bytes.
                        this.protocol.txBlock[1] = (byte)(addr / 256);
                        if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x36, (byte) 0, (byte)len, 0)) {
                            if (count != 0) {
                                byte[] temp = new byte[52];
                                for (int j = 0; j < len; j++) {
                                    try {
                                        System.arraycopy(this.protocol.data, j * 52, temp, 0, 52);
                                        this.alarmRecords[this.getSelectedIndex()].samples[(j + i * 5)].fromBytes(temp);
                                    } catch (Exception e) {
                                        if (!this.errorLog.isDuplicate("MV11-Ref.Stat.-LHRam")) {
                                            this.errorLog.showPopup(e.getLocalizedMessage(), "MV11-Ref.Stat.-LHRam", 1);
                                        }
                                    }
                                }
                            } else {
                                byte[] temp = new byte[74];
                                for (int j = 0; j < len; j++) {
                                    try {
                                        System.arraycopy(this.protocol.data, j * 74, temp, 0, 74);
                                        this.alarmRecords[this.getSelectedIndex()].samples[(j + i * 5)].fromBytes(temp);
                                    } catch (Exception e) {
                                        if (!this.errorLog.isDuplicate("MV11-Ref.Stat.-LHRam")) {
                                            this.errorLog.showPopup(e.getLocalizedMessage(), "MV11-Ref.Stat.-LHRam", 1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (this.alarmRecords[this.getSelectedIndex()].samples == null) {
                        this.alarmRecords[this.getSelectedIndex()].samples = new ExtendedStatus[1];
                        this.alarmRecords[this.getSelectedIndex()].samples[0] = new ExtendedStatus(this.alarmRecords[this.getSelectedIndex()]);
                    }
                    this.alarmRecords[this.getSelectedIndex()].samples[0].fromBytes(this.protocol.data);
                }
            }

            // A full-screen frame with the detail panel opens only when the session is not busy;
            // the selection is cleared either way.
            if (!this.busy) {
                BaseFrame frame = new BaseFrame();
                JPanel panel = this.createPanel();
                Toolkit tk = Toolkit.getDefaultToolkit();
                Dimension screenSize = tk.getScreenSize();

                frame.setSize(new Dimension((int) screenSize.getWidth(), (int) screenSize.getHeight()));
                frame.add(panel);
                frame.setVisible(true);
            }
            this.setSelectedIndex2(-1);
        }
        if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x22, (byte) 1, (byte) 1, 0)) {
            this.orificeState.parse(this.protocol.data);
        }
    }

    /**
     * Reads the history records one by one, showing progress in a dialog that can stop the pullback.
     *
     * @param refresh whether the dialog shows its details
     */
    @Override
    public final void applyFlag(Boolean refresh) {
        ProgressDialog dlg = new ProgressDialog();
        boolean cancel = false;
        for (int i = 0; i < this.records.length; i++) {
            if (this.records[i] == null) {
                this.records[i] = new ConfigPacket(20, 80);
            }
        }
        // History is fetched one 342-byte record per request, overriding any per-request count
        // left by the block reads.
        this.selectedRow = 1;
        // One extra step covers the event log read made before the records; with 1008 records and
        // one per request the maximum is 1009.
        dlg.setProgressMaximum(this.records.length / this.selectedRow + 1);
        dlg.setVisible(true);
        dlg.setLocation(this.layout.centeredPosition(dlg.getWidth(), dlg.getHeight()));
        dlg.setPreferredSize(new Dimension(300, 400));
        dlg.setAlwaysOnTop(true);
        dlg.setButtonEnabled(false);
        int progress = 0;
        JButton stop = dlg.getButton();
        dlg.setDetailsVisible(refresh);
        stop.setText("Stop History Pullback");
        stop.addActionListener(new CloseListener(this, dlg));
        stop.requestFocus();
        if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x26, (byte) 1, (byte) 1, 9999)) {
            this.eventLog.fromBytes(this.protocol.data);
            progress++;
        }
        int oldLevel = CommLock.getTimeout();
        // The reply timeout is doubled for the length of the pullback and restored afterwards; it
        // must be restored on every path out of this method, as later calls read it.
        CommLock.setTimeout(oldLevel << 1);
        dlg.setStatus("Receiving History...");
        int i = 0;
        // Stops early once the dialog is no longer showing, which is how the stop button ends the
        // pullback; i then marks the first record not read.
        while ((i < ((this.records.length + this.selectedRow - 1) / this.selectedRow)) && (!cancel)) {
            int len = (i + 1) * this.selectedRow <= this.records.length ? this.selectedRow : this.records.length - (i * this.selectedRow);
            // The history lives in a 1008-entry ring on the unit, so the read starts at the log's
            // start slot and wraps; with start 1000 and i 10, the address is 1010 % 1008 = 2.
            int addr = (this.eventLog.valueC + i * this.selectedRow) % 1008;
            this.protocol.txBlock[0] = (byte)(addr % 256);
            this.protocol.txBlock[1] = (byte)(addr / 256);
            if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 39, (byte) 0, (byte)len, 9999)) {
                byte[] temp = new byte[342];
                for (int j = 0; j < len; j++) {
                    System.arraycopy(this.protocol.data, j * 342, temp, 0, 342);
                    this.records[(i * this.selectedRow + j)].parse(temp);
                }
                this.protocol.txBlock[0] = 0;
                this.protocol.txBlock[1] = 0;
                dlg.setProgress((progress++));
                // The stop button stays disabled until 70 progress steps have passed, so a
                // pullback cannot be cancelled in its first records.
                if (progress == 70) {
                    dlg.setButtonEnabled(true);
                }
            }
            if (dlg.isShowing()) {
                i++;
            } else {
                cancel = true;
            }
        }
        // Records not received are reset to empty ones
        for (; i * this.selectedRow < this.records.length; i++) {
            for (int j = 0; j < this.selectedRow; j++) {
                if (i * this.selectedRow + j < this.records.length) {
                    this.records[(i * this.selectedRow + j)] = new ConfigPacket(20, 80);
                }
            }
        }
        CommLock.setTimeout(oldLevel);
        // The dialog is disposed on the event thread, since this method runs on the caller's
        // thread.
        SwingUtilities.invokeLater((Runnable) () -> {
            if (dlg.isShowing()) {
                dlg.dispose();
            }
        });
    }

    /**
     * @param index history record index
     * @return the history record at that index
     */
    @Override
    public final Snapshot getEntryQ(int index) {
        // MV11 logs its analog outputs in values and its sensor readings in extras, as its history file has them
        this.records[index].outputs = this.records[index].values;
        this.records[index].rawValues = this.records[index].extras;
        return this.records[index];
    }

    @Override
    public final void resetTables() {
        if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x23, (byte) 0x01, (byte) 0x01, 0)) {
            clock.fromBytes(this.protocol.data);
        }
        // Block size is set per table from the port buffer size divided by the entry size, as in
        // applyFlags.
        this.selectedRow = (this.protocol.port.limitNumber / 8);
        for (int i = 0; i < ((this.settings.roCount + this.selectedRow - 1) / this.selectedRow); i++) {
            int len = (i + 1) * this.selectedRow <= this.settings.roCount ? this.selectedRow : this.settings.roCount - (i * this.selectedRow);
            if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 24, (byte)(i * this.selectedRow + 1), (byte)len, 0)) {
                byte[] temp = new byte[8];
                for (int j = 0; j < len; j++) {
                    System.arraycopy(this.protocol.data, j * 8, temp, 0, 8);
                    this.blocks8[i * this.selectedRow + j].parse(temp);
                }
            }
        }
        this.selectedRow = (this.protocol.port.limitNumber / 7);
        for (int i = 0; i < ((this.settings.siCount + this.selectedRow - 1) / this.selectedRow); i++) {
            int len = (i + 1) * this.selectedRow <= this.settings.siCount ? this.selectedRow : this.settings.siCount - (i * this.selectedRow);
            if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 28, (byte)(i * this.selectedRow + 1), (byte)len, 0)) {
                byte[] temp = new byte[7];
                for (int j = 0; j < len; j++) {
                    System.arraycopy(this.protocol.data, j * 7, temp, 0, 7);
                    // Type codes 12, 18 and 70, and type 120 with subtype 12, are loaded with the
                    // flag false; every other point type with true.
                    if ((this.points[(i * this.selectedRow + j)].inputType == 12) || (this.points[(i * this.selectedRow + j)].inputType == 18) || (this.points[(i * this.selectedRow + j)].inputType == 70)) {
                        this.analogs2[i * this.selectedRow + j].parse(temp, false);
                    } else if ((this.points[(i * this.selectedRow + j)].inputType == 120) && (this.points[(i * this.selectedRow + j)].sensorCode == 12)) {
                        this.analogs2[i * this.selectedRow + j].parse(temp, false);
                    } else {
                        this.analogs2[i * this.selectedRow + j].parse(temp, true);
                    }
                }
            }
        }
        this.selectedRow = (this.protocol.port.limitNumber / 12);
        for (int i = 0; i < ((this.settings.aoCount + this.selectedRow - 1) / this.selectedRow); i++) {
            int len = (i + 1) * this.selectedRow <= this.settings.aoCount ? this.selectedRow : this.settings.aoCount - (i * this.selectedRow);
            if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 26, (byte)(i * this.selectedRow + 1), (byte)len, 0)) {
                byte[] temp = new byte[12];
                for (int j = 0; j < len; j++) {
                    System.arraycopy(this.protocol.data, j * 12, temp, 0, 12);
                    this.alarms2[i * this.selectedRow + j].fromBytes(temp);
                }
            }
        }
        switch (deviceSettings.flagI) {
            case 109:
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x38, (byte) 1, (byte) 1, 0)) {
                    this.boilerRenderers.parse(this.protocol.data);
                }
                break;
            case 120:
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x17, (byte) 1, (byte) 1, 0)) {
                    this.block120.parse(this.protocol.data);
                }
                break;
            case 125:
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x17, (byte) 1, (byte) 1, 0)) {
                    this.cellMatrix.parse(this.protocol.data);
                }
                break;
            default:
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x17, (byte) 1, (byte) 1, 0)) {
                    this.circuitBlock.parse(this.protocol.data);
                }
        }
    }
}
