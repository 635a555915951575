package my.ixbetor.micromag_v12;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.StringTokenizer;
import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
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
import my.ixbetor.MainFrame2;
import my.ixbetor.ParameterCellEditor;
import my.ixbetor.ProgressDialog;
import my.ixbetor.SetpointHelp;
import my.ixbetor.StatusStrings;
import my.ixbetor.TimeDateEditor;
import my.ixbetor.ToggleCounter;
import my.ixbetor.TransmitWorker;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.blocks.NameBlock25;
import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.ChannelMessage;
import my.ixbetor.codec.ConfigData;
import my.ixbetor.codec.ControlHandle;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.codec.Header;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.ProfileBlock;
import my.ixbetor.codec.RtcClock;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.codec2.CircuitRam;
import my.ixbetor.connection.CommLock;
import my.ixbetor.editors.AOCellEditor;
import my.ixbetor.editors.AnalogOutputCellEditor;
import my.ixbetor.editors.AnalogOutputCellEditor2;
import my.ixbetor.editors.ComboBoxCellEditor;
import my.ixbetor.editors.ComboCellEditor;
import my.ixbetor.editors.NameCellEditor;
import my.ixbetor.editors.ResetCellEditor;
import my.ixbetor.editors.ScheduleTimeEditor;
import my.ixbetor.editors.SensorCellEditor;
import my.ixbetor.editors.SensorCellEditor2;
import my.ixbetor.editors.SensorOffsetEditor;
import my.ixbetor.editors.SensorTypeEditor;
import my.ixbetor.exvdata.FixedRecord;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.format.events.Cursor2;
import my.ixbetor.micromag_v12.config.AnalogBlock;
import my.ixbetor.micromag_v12.config.AoBlock;
import my.ixbetor.micromag_v12.config.AuthBlock;
import my.ixbetor.micromag_v12.config.CircuitState;
import my.ixbetor.micromag_v12.config.Config;
import my.ixbetor.micromag_v12.config.ConfigBlock;
import my.ixbetor.micromag_v12.config.DayRule;
import my.ixbetor.micromag_v12.config.DeviceSettings;
import my.ixbetor.micromag_v12.fields.CategoryField;
import my.ixbetor.micromag_v12.fields.CodeField;
import my.ixbetor.micromag_v12.fields.CountryField;
import my.ixbetor.micromag_v12.fields.DateField;
import my.ixbetor.micromag_v12.fields.ExtendedField;
import my.ixbetor.micromag_v12.fields.KeyField;
import my.ixbetor.micromag_v12.fields.ModelField;
import my.ixbetor.micromag_v12.fields.NameField;
import my.ixbetor.micromag_v12.fields.NumericBlock;
import my.ixbetor.micromag_v12.fields.OwnerField;
import my.ixbetor.micromag_v12.fields.PriceField;
import my.ixbetor.micromag_v12.fields.RegionField;
import my.ixbetor.micromag_v12.fields.SerialField;
import my.ixbetor.micromag_v12.fields.TagField;
import my.ixbetor.micromag_v12.fields.TitleField;
import my.ixbetor.micromag_v12.fields.VersionField;
import my.ixbetor.micromag_v12.message.AlarmRecord;
import my.ixbetor.micromag_v12.message.CalibrationBlock;
import my.ixbetor.micromag_v12.message.CompressorRam;
import my.ixbetor.micromag_v12.message.DataPacket;
import my.ixbetor.micromag_v12.message.HeaderRecord;
import my.ixbetor.micromag_v12.message.MeasureRecord;
import my.ixbetor.micromag_v12.message.PairPacket;
import my.ixbetor.micromag_v12.message.ProfileRecord;
import my.ixbetor.micromag_v12.message.Section2;
import my.ixbetor.micromag_v12.message.SlotRecord;
import my.ixbetor.micromag_v12.message.StatusRecord;
import my.ixbetor.micromag_v12.packets.FourBlockFrame;
import my.ixbetor.micromag_v12.packets.KeyBlocks;
import my.ixbetor.micromag_v12.packets.SetupFrame;
import my.ixbetor.packet.ConfigBlock2;
import my.ixbetor.packet.DateRecord;
import my.ixbetor.packet.FlagRecord;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.Message;
import my.ixbetor.packet.SensorReading;
import my.ixbetor.packet.ShortRecord;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.packet.Snapshot;
import my.ixbetor.packet.StatusFrame;
import my.ixbetor.packet.UnitState;
import my.ixbetor.tables3.ConfigPanel;
import org.jdesktop.swingx.JXMultiSplitPane;
import org.jdesktop.swingx.MultiSplitLayout;

/**
 * Unit session for one product family that holds the decoded controller data arrays and the tables
 * that display them. There are two ways to build it: an empty instance, or one that continues from
 * an earlier session.
 */
public class AlarmLogTab extends UnitSession {
	
	private final DeviceSettings controlData;
	private final ConfigBlock[] channelStates;
	final AuthBlock counts;
	DayRule[] alarmRecords;
	AoBlock[] channelInfos;
	AnalogBlock[] alarms;
        private CircuitState[] circuitStates;
        private SetupFrame[] authEntries;
	private final RtcClock cellRendererTable;
	private final FourBlockFrame holidaySchedule;
	private Header flagTable;
	private KeyBlocks operatingSchedule;
	private final NumericBlock glyphCache;
	private NameField[] dayNames;
        private KeyField[] aoNames;
	private CategoryField[] channelNames;
	private TitleField[] labels5;
	private PriceField[] alarmNames;
        CodeField[] evapStateNames;
        CountryField[] coolingStateNames;
        ModelField[] blockConfigs;
        ExtendedField[] hotspots;
        OwnerField[] analogInputs;
	private DateField[] boxes;
	SerialField[] heatStates;
	RegionField[] lineModels;
	private TagField[] counters;
	VersionField[] exvNames;
        private CalibrationBlock[] events;
	public SlotRecord historyIndex;
	private MeasureRecord[] clockRecords;
	private DataPacket[] alarmStatusRecords;
	private HeaderRecord[] alarmStates;
        private PairPacket[] footerItems;
        private final StatusRecord[] alarmEntries;
        private final ProfileRecord controlRegister;
	final CompressorRam[] auxBlocks;
	private AlarmRecord clockBlock;
	Section2[] sections;
        private CalibrationBlock[] alarmHistoryRecords;
	private final ColoredTable analogTable;
	private final ColoredTable bottomBorder;
	private final ColoredTable counterTable;
	private final ColoredTable alarmTable;
	private final ColoredTable evapStatusTable;
	private final ColoredTable rtuTable;
	private final ColoredTable evapTable;
	private final ColoredTable coolingTable;
	private final ColoredTable compressorTable;
	private final ColoredTable condenserTable;
	private final ColoredTable extraTable;
	private final ColoredTable fanTable;
	private final ColoredTable detailTable;
	private final ColoredTable condenserAux;
	private final ColoredTable channelTable;
	private final ColoredTable focusRegion;
	private ColoredTable heatPending;
	private ColoredTable activeRegion;
	private ColoredTable altTable;
	protected ColoredTable pageRegion;
	protected ColoredTable contentRegion;
	protected ColoredTable headRegion;
	protected ColoredTable bodyRegion;
	protected ColoredTable protoE;
	protected ColoredTable aoTableView;
	private int[] pageIndexes;
	private int pageIndexCount;
	private int[] modGasRowIndexes;
	private int modGasRowCount;
	private int[] aoTableRows;
	private int activeIndex;
	private static int checksumLength;
	private static int alarmLockoutCount;
	private boolean flagW;
	private CheckableHeaderPanel backBuffer;
	private CheckableHeaderPanel firstSorter;
	private boolean flagZ;
	private CheckableHeaderPanel headerRenderer;
	private CheckableHeaderPanel cellRenderer;
	private boolean lockedOut;
	private CheckableHeaderPanel deviceLink;
	private CheckableHeaderPanel altTableState;
	private boolean filterActive;
	private String[] configValues;
	private boolean hideSpares;
	private int blockSize;
	private boolean busy4;
	final ErrorPopup errorLog;
	private int refreshPhase;
	private final Dimension screenSize;
	public ConfigPaths sharedDisplay;
	private Config config;
	private boolean alarmLockoutsLoaded;
	private final Font tableFont;
	private int columnScale;
	private int rowHeight;
	private boolean linuxPlatform;
	private WindowPlacer layout;
        private KeyBlocks pendingTimes;
	private ParamBlock MAINCONF = new ParamBlock();
	/** Prints every table-model change while set. */
	boolean debug;

	
	public AlarmLogTab() {
            
            controlData = new DeviceSettings();
            cellRendererTable = new RtcClock();
            holidaySchedule = new FourBlockFrame();
            // The Clock built here is not stored anywhere. Only the side effects of its
            // constructor, if it has any, remain.
            new RtcClock();
            flagTable = new Header();
            operatingSchedule = new KeyBlocks();
            glyphCache = new NumericBlock();
            // These arrays are allocated with fixed capacities, but their elements stay null in
            // this constructor. Only the copy constructor fills alarmEntries, channelStates,
            // auxBlocks and sections.
            events = new CalibrationBlock[300];
            historyIndex = new SlotRecord();
            alarmEntries = new StatusRecord[100];
            controlRegister = new ProfileRecord();
            auxBlocks = new CompressorRam[4];
            clockBlock = new AlarmRecord();
            sections = new Section2[17];
            channelStates = new ConfigBlock[4];
            counts = new AuthBlock();
            // The length comes from the static alarmLockoutCount, which gives 15 slots. The
            // elements start as null and nothing in this constructor fills them.
            alarmHistoryRecords = new CalibrationBlock[AlarmLogTab.alarmLockoutCount];
            analogTable = new ColoredTable();
            bottomBorder = new ColoredTable();
            counterTable = new ColoredTable();
            alarmTable = new ColoredTable();
            evapStatusTable = new ColoredTable();
            rtuTable = new ColoredTable();
            evapTable = new ColoredTable();
            coolingTable = new ColoredTable();
            compressorTable = new ColoredTable();
            condenserTable = new ColoredTable();
            extraTable = new ColoredTable();
            fanTable = new ColoredTable();
            detailTable = new ColoredTable();
            condenserAux = new ColoredTable();
            channelTable = new ColoredTable();
            focusRegion = new ColoredTable();
            pageIndexes = new int[80];
            pageIndexCount = 0;
            modGasRowIndexes = new int[80];
            modGasRowCount = 0;
            aoTableRows = new int[20];
            activeIndex = 0;
            flagW = false;
            flagZ = false;
            lockedOut = false;
            filterActive = false;
            busy4 = false;
            errorLog = new ErrorPopup(MainFrame.getExceptionPopups());
            refreshPhase = 0;
            // The screen size is captured once, at construction. A later change of display is not
            // reflected in this field.
            screenSize = new Dimension(Toolkit.getDefaultToolkit().getScreenSize());
            sharedDisplay = new ConfigPaths();
            config = new Config();
            alarmLockoutsLoaded = false;
            linuxPlatform = false;
            layout = new WindowPlacer();
            final String osName;
            // The empty default stops a missing os.name property from causing a null dereference.
            // Lower-casing lets "Linux" match the check.
            if ((osName = System.getProperty("os.name", "").toLowerCase()).startsWith("linux")) {
                this.linuxPlatform = true;
            }
            this.productCode = 5;

            // tableFont is final, so each branch must assign it exactly once. columnScale and
            // rowHeight change together with the font size: 0 and 16 for normal text, 48 and 24
            // for big text.
            if (!MainFrame.getBigFont()) {
                // This constructor uses size 10, while the copy constructor uses 12 for the same
                // normal-font case.
                tableFont = new Font("Tahoma",Font.PLAIN, 10);
                this.columnScale = 0;
                this.rowHeight = 16;
                
            }
            else {
                tableFont = new Font("Tahoma",Font.PLAIN, 20);
                this.columnScale = 48; 
                this.rowHeight = 24;
            }
            
	}

	/**
	 * Continues from prevState by copying its status and device values and its protocol, then
	 * building the panel from its state. After that it fills every record array that the default
	 * constructor left empty.
	 */
	public AlarmLogTab(final UnitSession prevState) {
            
            controlData = new DeviceSettings();
            cellRendererTable = new RtcClock();
            holidaySchedule = new FourBlockFrame();
            new RtcClock();
            flagTable = new Header();
            operatingSchedule = new KeyBlocks();
            glyphCache = new NumericBlock();
            events = new CalibrationBlock[300];
            historyIndex = new SlotRecord();
            alarmEntries = new StatusRecord[100];
            controlRegister = new ProfileRecord();
            auxBlocks = new CompressorRam[4];
            clockBlock = new AlarmRecord();
            sections = new Section2[17];
            channelStates = new ConfigBlock[4];
            counts = new AuthBlock();
            alarmHistoryRecords = new CalibrationBlock[AlarmLogTab.alarmLockoutCount];
            analogTable = new ColoredTable();
            bottomBorder = new ColoredTable();
            counterTable = new ColoredTable();
            alarmTable = new ColoredTable();
            evapStatusTable = new ColoredTable();
            rtuTable = new ColoredTable();
            evapTable = new ColoredTable();
            coolingTable = new ColoredTable();
            compressorTable = new ColoredTable();
            condenserTable = new ColoredTable();
            extraTable = new ColoredTable();
            fanTable = new ColoredTable();
            detailTable = new ColoredTable();
            condenserAux = new ColoredTable();
            channelTable = new ColoredTable();
            focusRegion = new ColoredTable();
            pageIndexes = new int[80];
            pageIndexCount = 0;
            modGasRowIndexes = new int[80];
            modGasRowCount = 0;
            aoTableRows = new int[20];
            activeIndex = 0;
            flagW = false;
            flagZ = false;
            lockedOut = false;
            filterActive = false;
            busy4 = false;
            errorLog = new ErrorPopup(MainFrame.getExceptionPopups());
            refreshPhase = 0;
            screenSize = new Dimension(Toolkit.getDefaultToolkit().getScreenSize());
            sharedDisplay = new ConfigPaths();
            config = new Config();
            alarmLockoutsLoaded = false;
            linuxPlatform = false;
            layout = new WindowPlacer();
            final String osName;
            if ((osName = System.getProperty("os.name", "").toLowerCase()).startsWith("linux")) {
                this.linuxPlatform = true;
            }
            // These values are copied before buildPanel runs, so the panel is built while this
            // session already holds prevState's values.
            this.statusRecord.parse(prevState.statusRecord.toBytes());
            this.deviceSettings.fromBytes(prevState.deviceSettings.toBytes());
            
            // This shares the same protocol object as prevState rather than creating a new one.
            this.protocol = prevState.protocol;
            
            // The unit address is taken over before enabled is set and before the record arrays
            // below are filled.
            this.setState(prevState.getState());
            
            // The poll names the point tables of both modes from the start; each stands in its
            // own scroll pane until a point window hands over its table.
            new JScrollPane(heatPending = new ColoredTable());
            new JScrollPane(bodyRegion = new ColoredTable());
            new JScrollPane(activeRegion = new ColoredTable());
            new JScrollPane(protoE = new ColoredTable());
            new JScrollPane(altTable = new ColoredTable());
            new JScrollPane(aoTableView = new ColoredTable());
            this.enabled = true;
            this.hideSpares = MainFrame.getHideSpares();
            // The lockout setting is read from the application context each time a session is
            // built this way.
            this.pending = MainFrame.getLockouts();
            for (int i = 0; i < this.alarmEntries.length; ++i) {
            	// Each of the 100 status entries is created with the argument 150.
            	this.alarmEntries[i] = new StatusRecord(150);
            }
            // authEntries is only allocated here. In an instance built with the default
            // constructor it stays null.
            this.authEntries = new SetupFrame[10];
            for (int i = 0; i < this.authEntries.length; ++i) {
                this.authEntries[i] = new SetupFrame();
            }
            // The loop bound 4 matches the length of both channelStates and auxBlocks as allocated
            // above. If either capacity changes, these bounds must change with it.
            for (int i = 0; i < 4; ++i) {
            	this.channelStates[i] = new ConfigBlock();
            }
            for (int i = 0; i < 4; ++i) {
                this.auxBlocks[i] = new CompressorRam();
            }
            for (int i = 0; i < this.sections.length; ++i){
            	this.sections[i] = new Section2();
            }
            // 255 fills every slot of the three index arrays. Together with pageIndexCount and
            // modGasRowCount starting at 0, each list begins empty: 80 page slots, 80 mod-gas
            // slots and 20 AO-row slots.
            for (int i = 0; i < this.pageIndexes.length; ++i) {
                 this.pageIndexes[i] = 255;
            }
            for (int i = 0; i < this.modGasRowIndexes.length; ++i) {
                 this.modGasRowIndexes[i] = 255;
            }
            for (int i = 0; i < this.aoTableRows.length; ++i) {
                 this.aoTableRows[i] = 255;
            }
            // productCode is set before loadSerialNumber runs, so that call sees 5.
            this.productCode = 5;
            this.loadSerialNumber();

            if (!MainFrame.getBigFont()) {
                // The normal-font path here uses size 12, unlike the 10 used by the default
                // constructor. The big-font values are the same in both constructors.
                tableFont = new Font("Tahoma",Font.PLAIN, 12);
                this.columnScale = 0;
                this.rowHeight = 16;
                
            }
            else {
                tableFont = new Font("Tahoma",Font.PLAIN, 20);
                this.columnScale = 48; 
                this.rowHeight = 24;
            }
		
		
	}
	
	static {
            // This runs when the class is initialised, before any constructor, so
            // alarmLockoutCount is already 15 when a constructor sizes alarmHistoryRecords. If
            // this value is moved into an instance path, that array would be built with length 0.
            AlarmLogTab.checksumLength = 32;
            AlarmLogTab.alarmLockoutCount = 15;
	}

    // Reads every memory area of the unit in turn, reporting progress as it goes.
    @Override
    public void refreshDisplay() {
        int step = 0;
        // Every area is fetched in chunks sized to fit one reply; bufferSize / 8 is the number of
        // 8-byte RO records per reply. The divisor changes from area to area, so blockSize is
        // reassigned before each estimate instead of being reused.
        blockSize = protocol.port.limitNumber / 8;
        // The maximum is only an estimate, and it uses whatever counts held before this refresh.
        // On the first run counts.dayRuleCount and the other counts are still their initial
        // values, while the Machine EEROM read further down replaces them. The bar may therefore
        // not end exactly at its maximum. The 19 covers the single-step stages from RTC Ram
        // through Exv State Name.
        int maxProgress = 19 + ((counts.byteAt2 + blockSize - 1) / blockSize); // RO EEROM blocks
        // SI records are 32 bytes each, so fewer of them fit in one reply.
        blockSize = protocol.port.limitNumber / 32;
        maxProgress += ((counts.byteAt3 + blockSize - 1) / blockSize); // SI EEROM blocks
        blockSize = protocol.port.limitNumber / 8;
        maxProgress += ((counts.byteAt4 + blockSize - 1) / blockSize); // AO EEROM blocks
        blockSize = protocol.port.limitNumber / 32;
        // The Setpoint area always holds 150 records, whatever the counts say. With bufferSize
        // 256, for example, blockSize is 8 and this adds (150 + 7) / 8 = 19 steps.
        maxProgress += ((150 + blockSize - 1) / blockSize); // Setpoint EEROM blocks
        // These seven single steps follow the block loops.
        maxProgress += 7; // Auth, History, RTC, Holiday, Operating Schedule, Graphic Filename, End
        ProgressDialog progress = new ProgressDialog();
        progress.setProgressMaximum(maxProgress);
        progress.setTitle("Retrieving Data");
        if (MainFrame.getBigFont()) {
            progress.enlargeStatus();
        }
        progress.setLocation(layout.centeredPosition(progress.getWidth(), progress.getHeight()));
        progress.setVisible(true);
        int currentBlockCount;
        progress.setStatus("RTC Ram");
        // Each request passes station state, what looks like a read code of 1, an area number, a
        // 1-based start record, a record count, and 9999. A failed reply leaves the target
        // unchanged, and the run carries on to the next area.
        if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 35,
                (byte) 1, (byte) 1, 9999))
        {
            clockBlock.parse(protocol.data);
        }
        progress.repaint();
        progress.setProgress(step++);
        
        progress.setStatus("RTU EEROM");
        if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 2,
                (byte) 1, (byte) 1, 9999))
        {
            controlData.fromBytes(protocol.data);
            // The settings object takes the unit block at the start of its 456-byte layout.
            MAINCONF.fromBytes(java.util.Arrays.copyOf(protocol.data, 456));
        }
        progress.setProgress(step++);

        progress.setStatus("Compressor EEROM");
        // Compressor records are 64 bytes, so j << 6 below equals j * 64. The area has a fixed 4
        // records, held in channelStates.
        blockSize = protocol.port.limitNumber / 64;
        // (n + blockSize - 1) / blockSize rounds up, so a partial last chunk still gets a request.
        // If bufferSize is below 64, blockSize is 0 and this divides by zero.
        for (int i = 0; i < ((4 + blockSize - 1) / blockSize); i++) {
            // Every chunk is full except possibly the last. The last one holds only what remains:
            // with blockSize 3, chunk 0 reads 3 records and chunk 1 reads 4 - 3 = 1.
            if (((i + 1) * blockSize) <= 4) {
                currentBlockCount = blockSize;
            } else {
                currentBlockCount = 4 - (i * blockSize);
            }
            if (protocol.transmitMessage(this.getState(), (byte) 1,
                    (byte) 17, (byte) ((i * blockSize) + 1),
                    (byte) currentBlockCount, 9999))
            {
                byte[] buffer = new byte[64];
                for (int j = 0; j < currentBlockCount; j++) {
                    System.arraycopy(protocol.data, j << 6, buffer, 0, buffer.length);
                    // channelStates is declared but its elements are never created here, so unpack
                    // relies on them being filled elsewhere.
                    channelStates[(i * blockSize) + j].unpack(buffer);
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Machine EEROM");
        // This area supplies the record counts for the RO, SI and AO areas. It has to be read
        // before those loops, because they use these counts to size and index their arrays.
        if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 7,
                (byte) 1, (byte) 1, 9999))
        {
            counts.fromBytes(protocol.data);
            // The unit's RO, AO and SI counts and unit system, where the point lists (Graph Setup)
            // and the set point editor read them.
            controlData.class25Records = counts.byteAt2; controlData.class27Records = counts.byteAt4; controlData.class29Records = counts.byteAt3;
            controlData.unitSystem = counts.byteAt0;
            // Each area gets a pair of parallel arrays of equal length. The second array of each
            // pair is only allocated in this method. If this read fails, the old arrays and counts
            // stay in place.
            alarmRecords = new DayRule[counts.byteAt2];
            clockRecords = new MeasureRecord[counts.byteAt2];
            for (int i = 0; i < alarmRecords.length; i++) {
                alarmRecords[i] = new DayRule();
                clockRecords[i] = new MeasureRecord();
            }
            channelInfos = new AoBlock[this.counts.byteAt3];
            alarmStatusRecords = new DataPacket[this.counts.byteAt3];
            for (int i = 0; i < channelInfos.length; i++) {
                channelInfos[i] = new AoBlock();
                alarmStatusRecords[i] = new DataPacket();
            }
            alarms = new AnalogBlock[counts.byteAt4];
            alarmStates = new HeaderRecord[counts.byteAt4];
            for (int i = 0; i < alarms.length; i++) {
                alarms[i] = new AnalogBlock();
                alarmStates[i] = new HeaderRecord();
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Name Length EEROM");
        // This area gives the record count of every name table that follows. The arrays are
        // rebuilt here, and the name loops below index into them.
        if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 80,
                (byte) 1, (byte) 1, 9999))
        {
            glyphCache.unpack(protocol.data);
            // The (byte) cast makes a day count above 127 wrap negative, and then this allocation
            // throws.
            dayNames = new NameField[(byte)glyphCache.word0];
            for (int i = 0; i < dayNames.length; i++) {
                dayNames[i] = new NameField();
            }
            aoNames = new KeyField[glyphCache.word1];
            for (int i = 0; i < aoNames.length; i++) {
                aoNames[i] = new KeyField();
            }
            channelNames = new CategoryField[glyphCache.word2];
            for (int i = 0; i < channelNames.length; i++) {
                channelNames[i] = new CategoryField();
            }
            labels5 = new TitleField[glyphCache.word3];
            for (int i = 0; i < labels5.length; i++) {
                labels5[i] = new TitleField();
            }
            alarmNames = new PriceField[glyphCache.word4];
            for (int i = 0; i < alarmNames.length; i++) {
                alarmNames[i] = new PriceField();
            }
            evapStateNames = new CodeField[glyphCache.word5];
            for (int i = 0; i < evapStateNames.length; i ++) {
                evapStateNames[i] = new CodeField();
            }
            coolingStateNames = new CountryField[glyphCache.word6];
            for (int i = 0; i < coolingStateNames.length; i ++) {
                coolingStateNames[i] = new CountryField();
            }
            blockConfigs = new ModelField[glyphCache.word7];
            for (int i = 0; i < blockConfigs.length; i ++) {
                blockConfigs[i] = new ModelField();
            }
            hotspots = new ExtendedField[glyphCache.word8];
            for (int i = 0; i < hotspots.length; i ++) {
                hotspots[i] = new ExtendedField();
            }
            analogInputs = new OwnerField[glyphCache.word9];
            for (int i = 0; i < analogInputs.length; i ++) {
                analogInputs[i] = new OwnerField();
            }
            boxes = new DateField[glyphCache.word10];
            for (int i = 0; i < boxes.length; i ++) {
                boxes[i] = new DateField();
            }
            heatStates = new SerialField[glyphCache.word12];
            for (int i = 0; i < heatStates.length; i ++) {
                heatStates[i] = new SerialField();
            }
            lineModels = new RegionField[glyphCache.word11];
            for (int i = 0; i < lineModels.length; i ++) {
                lineModels[i] = new RegionField();
            }
            counters = new TagField[glyphCache.word13];
            for (int i = 0; i < counters.length; i ++) {
                counters[i] = new TagField();
            }
            exvNames = new VersionField[glyphCache.word14];
            for (int i = 0; i < exvNames.length; i ++) {
                exvNames[i] = new VersionField();
            }
            // Setpoint records are sized by labelCount, yet the Setpoint loop below always reads
            // 150. If labelCount is below 150, those writes would index past the end of the array.
            circuitStates = new CircuitState[glyphCache.word3];
            footerItems = new PairPacket[glyphCache.word3];
            for (int i = 0; i < circuitStates.length; i ++) {
                circuitStates[i] = new CircuitState();
                footerItems[i] = new PairPacket();
            }
        }
        progress.setProgress(step++);
        
        progress.setStatus("RO Name EEROM");
        // An empty table skips its requests altogether. This also keeps record [0] from being read
        // for its size. The arrays are null if the Name Length read has never succeeded.
        if (dayNames.length > 0) {
            // The record size comes from an instance, so the chunk size follows the record layout.
            // It is used both for the reply stride and for the copy buffer.
            blockSize = protocol.port.limitNumber / dayNames[0].length;
            // The loop bound uses glyphCache.dayCount without the byte cast. That matches the
            // array length only while the count is at most 127.
            for (int i = 0; i < ((glyphCache.word0 + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.word0) ? blockSize :
                            glyphCache.word0 - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 71,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[dayNames[0].length];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        // Record j of the reply starts at j * recordSize. The buffer is reused, so
                        // parse must copy whatever it keeps.
                        System.arraycopy(protocol.data, j * dayNames[0].length, buffer, 0, buffer.length);
                        dayNames[(i * blockSize) + j].unpack(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("AO Name EEROM");
        if (aoNames.length > 0) {
            blockSize = protocol.port.limitNumber / aoNames[0].length;
            for (int i = 0; i < ((glyphCache.word1 + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.word1) ? blockSize :
                            glyphCache.word1 - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 72,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[aoNames[0].length];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * aoNames[0].length, buffer, 0, buffer.length);
                        aoNames[(i * blockSize) + j].unpack(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("SI Name EEROM");
        if (channelNames.length > 0) {
            blockSize = protocol.port.limitNumber / channelNames[0].length;
            for (int i = 0; i < ((glyphCache.word2 + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.word2) ? blockSize :
                            glyphCache.word2 - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 73,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[channelNames[0].length];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * channelNames[0].length, buffer, 0, buffer.length);
                        channelNames[(i * blockSize) + j].unpack(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Setpoint Name EEROM");
        if (labels5.length > 0) {
            blockSize = protocol.port.limitNumber / labels5[0].length;
            for (int i = 0; i < ((glyphCache.word3 + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.word3) ? blockSize :
                            glyphCache.word3 - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 74,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[labels5[0].length];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * labels5[0].length, buffer, 0, buffer.length);
                        labels5[(i * blockSize) + j].unpack(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Alarm Name EEROM");
        if (alarmNames.length > 0) {
            blockSize = protocol.port.limitNumber / alarmNames[0].length;
            for (int i = 0; i < ((glyphCache.word4 + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.word4) ? blockSize :
                            glyphCache.word4 - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 75,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[alarmNames[0].length];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * alarmNames[0].length, buffer, 0, buffer.length);
                        alarmNames[(i * blockSize) + j].unpack(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Evap State Name EEROM");
        if (evapStateNames.length > 0) {
            // The state-name tables below use a fixed 12-byte record, not recordSize. The
            // exceptions are RTU state names at 15 bytes and economizer names at 18.
            blockSize = protocol.port.limitNumber / 12;
            for (int i = 0; i < ((glyphCache.word5 + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.word5) ? blockSize :
                            glyphCache.word5 - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 76,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[12];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * 12, buffer, 0, buffer.length);
                        evapStateNames[(i * blockSize) + j].unpack(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Cooling State Name EEROM");
        if (coolingStateNames.length > 0) {
            blockSize = protocol.port.limitNumber / 12;
            for (int i = 0; i < ((glyphCache.word6 + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.word6) ? blockSize :
                            glyphCache.word6 - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 77,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[12];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * 12, buffer, 0, buffer.length);
                        coolingStateNames[(i * blockSize) + j].unpack(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Heating State Name EEROM");
        if (heatStates.length > 0) {
            blockSize = protocol.port.limitNumber / 12;
            for (int i = 0; i < ((glyphCache.word12 + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.word12) ? blockSize :
                            glyphCache.word12 - (i * blockSize);
                // The area numbers are not in table order: heating is area 85 and reheat is area
                // 84.
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 85,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[12];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * 12, buffer, 0, buffer.length);
                        heatStates[(i * blockSize) + j].unpack(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Reheat State Name EEROM");
        if (lineModels.length > 0) {
            blockSize = protocol.port.limitNumber / 12;
            for (int i = 0; i < ((glyphCache.word11 + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.word11) ? blockSize :
                            glyphCache.word11 - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 84,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[12];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * 12, buffer, 0, buffer.length);
                        lineModels[(i * blockSize) + j].unpack(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Condenser State Name EEROM");
        if (blockConfigs.length > 0) {
            blockSize = protocol.port.limitNumber / 12;
            for (int i = 0; i < ((glyphCache.word7 + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.word7) ? blockSize :
                            glyphCache.word7 - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 78,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[12];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * 12, buffer, 0, buffer.length);
                        blockConfigs[(i * blockSize) + j].unpack(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("RTU State Name EEROM");
        if (hotspots.length > 0) {
            // RTU state names are 15-byte records.
            blockSize = protocol.port.limitNumber / 15;
            for (int i = 0; i < ((glyphCache.word8 + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.word8) ? blockSize :
                            glyphCache.word8 - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 79,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[15];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * 15, buffer, 0, buffer.length);
                        hotspots[(i * blockSize) + j].unpack(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Compressor State Name EEROM");
        if (analogInputs.length > 0) {
            blockSize = protocol.port.limitNumber / 12;
            for (int i = 0; i < ((glyphCache.word9 + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.word9) ? blockSize :
                            glyphCache.word9 - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 82,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[12];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * 12, buffer, 0, buffer.length);
                        analogInputs[(i * blockSize) + j].unpack(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Economizer State Name EEROM");
        if (boxes.length > 0) {
            // Economizer state names are 18-byte records.
            blockSize = protocol.port.limitNumber / 18;
            for (int i = 0; i < ((glyphCache.word10 + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.word10) ? blockSize :
                            glyphCache.word10 - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 83,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[18];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * 18, buffer, 0, buffer.length);
                        boxes[(i * blockSize) + j].unpack(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Exhaust State Name EEROM");
        if (counters.length > 0) {
            blockSize = protocol.port.limitNumber / 12;
            for (int i = 0; i < ((glyphCache.word13 + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.word13) ? blockSize :
                            glyphCache.word13 - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 87,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[12];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * 12, buffer, 0, buffer.length);
                        counters[(i * blockSize) + j].unpack(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Exv State Name EEROM");
        if (exvNames.length > 0) {
            blockSize = protocol.port.limitNumber / 12;
            for (int i = 0; i < ((glyphCache.word14 + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.word14) ? blockSize :
                            glyphCache.word14 - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 103,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[12];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * 12, buffer, 0, buffer.length);
                        exvNames[(i * blockSize) + j].unpack(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        // RO records are 8 bytes each, so j << 3 equals j * 8.
        progress.setStatus("RO EEROM");
        blockSize = protocol.port.limitNumber / 8;
        for (int i = 0; i < ((counts.byteAt2 + blockSize - 1) / blockSize); i++) {
            if (((i + 1) * blockSize) <= counts.byteAt2) {
                currentBlockCount = blockSize;
            } else {
                currentBlockCount = counts.byteAt2 - (i * blockSize);
            }
            if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 3,
                    (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                    9999))
            {
                byte[] buffer = new byte[8];
                for (int j = 0; j < currentBlockCount; j++) {
                    System.arraycopy(protocol.data, j << 3, buffer, 0, buffer.length);
                    alarmRecords[(i * blockSize) + j].fromBytes(buffer);
                }
                // Here the step advances only on a successful reply. A failed chunk therefore
                // leaves the bar short of its maximum. The SI and AO loops advance on every chunk.
                progress.setProgress(step++);
            }
        }

        progress.setStatus("SI EEROM");
        // SI records are 32 bytes each, so j << 5 equals j * 32.
        blockSize = protocol.port.limitNumber / 32;
        for (int i = 0; i < ((counts.byteAt3 + blockSize - 1) / blockSize); i++) {
            if (((i + 1) * blockSize) <= counts.byteAt3) {
                currentBlockCount = blockSize;
            } else {
                currentBlockCount = counts.byteAt3 - (i * blockSize);
            }
            if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 5,
                    (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                    9999))
            {
                byte[] buffer = new byte[32];
                for (int j = 0; j < currentBlockCount; j++) {
                    System.arraycopy(protocol.data, j << 5, buffer, 0, buffer.length);
                    channelInfos[(i * blockSize) + j].fromBytes(buffer);
                }
            }
            progress.setProgress(step++);
        }

        progress.setStatus("AO EEROM");
        blockSize = protocol.port.limitNumber / 8;
        for (int i = 0; i < ((counts.byteAt4 + blockSize - 1) / blockSize); i++) {
            if (((i + 1) * blockSize) <= counts.byteAt4) {
                currentBlockCount = blockSize;
            } else {
                currentBlockCount = counts.byteAt4 - (i * blockSize);
            }
            if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 4,
                    (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                    9999))
            {
                byte[] buffer = new byte[8];
                for (int j = 0; j < currentBlockCount; j++) {
                    System.arraycopy(protocol.data, j << 3, buffer, 0, buffer.length);
                    alarms[(i * blockSize) + j].fromBytes(buffer);
                }
            }
            progress.setProgress(step++);
        }
        // Graph Setup's AO list: each AO's number and name
        flagTable.diModel = GraphPanel.namedTable(this, alarms.length, 1);

        progress.setStatus("Setpoint EEROM");
        blockSize = protocol.port.limitNumber / 32;
        // The count of 150 is fixed to match the estimate above.
        for (int i = 0; i < ((150 + blockSize - 1) / blockSize); i++) {
            if (((i + 1) * blockSize) <= 150) {
                currentBlockCount = blockSize;
            } else {
                currentBlockCount = 150 - (i * blockSize);
            }
            if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 6,
                    (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                    9999))
            {
                byte[] buffer = new byte[32];
                for (int j = 0; j < currentBlockCount; j++) {
                    System.arraycopy(protocol.data, j << 5, buffer, 0, buffer.length);
                    circuitStates[(i * blockSize) + j].unpack(buffer);
                }
            }
            progress.setProgress(step++);
        }
        
        progress.setStatus("Auth EEROM");
        // authEntries is filled with exactly 10 fresh entries, which needs an array of at least 10
        // to already exist. refreshSettings then loads them.
        for (int i = 0; i < 10; i++) {
            authEntries[i] = new SetupFrame();
        }
        refreshSettings();
        progress.setProgress(step++);

        progress.setStatus("History EEROM");
        if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 10,
                (byte) 1, (byte) 1, 9999))
        {
            flagTable.fromBytes(protocol.data);
        }
        progress.setProgress(step++);

        progress.setStatus("RTC EEROM");
        if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 11,
                (byte) 1, (byte) 1, 9999))
        {
            cellRendererTable.parse(protocol.data);
        }
        progress.setProgress(step++);

        progress.setStatus("Holiday Schedule EEROM");
        if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 12,
                (byte) 1, (byte) 1, 9999))
        {
            holidaySchedule.fromBytes(protocol.data);
        }
        progress.setProgress(step++);

        progress.setStatus("Operating Schedule EEROM");
        // A new DayTimes is created before each read, so values from a previous refresh do not
        // carry over.
        operatingSchedule = new KeyBlocks();
        readOperatingSchedule();
        progress.setProgress(step++);

        progress.setStatus("Graphic Filename EEROM");
        if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 58,
                (byte) 1, (byte) 1, 9999))
        {
            config.fromBytes(protocol.data);
        }
        progress.setProgress(step++);

        progress.setStatus("End EEROM");
        // This last request signals the end of the read sequence. Its reply is ignored.
        protocol.transmitMessage(this.getState(), (byte) 1, (byte) 21,
                (byte) 1, (byte) 1, 9999);
        // The step is not incremented here, because this is the final position.
        progress.setProgress(step);
        progress.dispose();
    }

	@Override
	public void updateLabel(JLabel label)
		{
		this.label = label;

		// The phase steps through 0, 1, 2 and wraps back to 0 on every call.
		refreshPhase = (refreshPhase + 1) % 3;
		// When the state code read last time differs from the one seen before, or a new connection
		// is flagged, the flag is cleared and the new code is stored. The check therefore fires
		// only once for each change.
		if (clockBlock.unusedD != subState || connected)
			{
			connected = false;
			Runtime runtime = Runtime.getRuntime();
			runtime.gc();
			subState = clockBlock.unusedD;
			}
		// The single-record requests below all pass this length of one record.
		byte length = 1;
		int[] rows;
		int vTrec;
		int inVrec;

		// Every request follows the same pattern. On success the reply is parsed and the label is
		// set online if resetAttemptsIfExceeded says so. On failure the label is set offline only
		// once incrementAttemptAndCheck reports that enough attempts have failed, so one dropped
		// reply does not flip the label.
		if (protocol.transmitMessage(getState(), (byte) 1, (byte) 35, (byte) 1, length, 0)
		)
			{
			clockBlock.parse(protocol.data);
			if (resetAttemptsIfExceeded())
			setLabelStatus(label, true);
			}
		else if (incrementAttemptAndCheck())
		setLabelStatus(label, false);

		heatPending.setName("roTable");
		bodyRegion.setName("roTable");

		rows = computeVisibleRows(getActiveTable());
		vTrec = rows[1] - rows[0] + 1;

		// Each RO record is 32 bytes, so one reply holds packetSize / 32 records. If packetSize is
		// below 32 the result is zero and the loop bound divides by zero.
		this.blockSize = protocol.port.limitNumber / 32;

		// This is the ceiling of the visible row count over blockSize, so a short last block is
		// still read. With 10 visible rows and blockSize 4 it makes three requests of 4, 4 and 2
		// records.
		for (int i = 0; i < (vTrec + this.blockSize - 1) / this.blockSize; i++)
			{

			if ((i + 1) * this.blockSize <= vTrec)
			inVrec = this.blockSize;
			else
			inVrec = vTrec - i * this.blockSize;

			if (protocol.transmitMessage(
					getState(), (byte) 1, (byte) 25, (byte) (i * this.blockSize + rows[0]), (byte) inVrec, 0))
				{
				byte[] nuByte = new byte[32];
				for (int j = 0; j < inVrec; j++)
					{
					System.arraycopy(protocol.data, (j << 5), nuByte, 0, 32);
					// Rows are numbered from 1 on the wire, so the slot is the block offset plus
					// the row within the block, shifted down by one. Rows 3 to 10 with blockSize 4
					// give reads at 3 and 7, filling slots 2 to 9.
					clockRecords[i * this.blockSize + (j + rows[0] - 1)].parse(nuByte);
					}
				if (resetAttemptsIfExceeded())
				setLabelStatus(label, true);
				}
			else
			if (incrementAttemptAndCheck())
			setLabelStatus(label, false);
			}

		activeRegion.setName("siTable");
		protoE.setName("siTable");

		rows = computeVisibleRows(this.getActiveRegion());
		vTrec = rows[1] - rows[0] + 1;

		this.blockSize = protocol.port.limitNumber / 32;

		for (int i = 0; i < (vTrec + this.blockSize - 1) / this.blockSize; i++)
			{

			if ((i + 1) * this.blockSize <= vTrec)
			inVrec = this.blockSize;
			else
			inVrec = vTrec - i * this.blockSize;

			if (protocol.transmitMessage(
					getState(), (byte) 1, (byte) 29, (byte) (i * this.blockSize + rows[0]), (byte) inVrec, 0))
				{
				byte[] nuByte = new byte[32];
				for (int j = 0; j < inVrec; j++)
					{
					System.arraycopy(protocol.data, (j << 5), nuByte, 0, 32);
					// For some SI rows isEntryW chooses the false variant of parse. refreshStatus
					// makes the same choice by channel type and subType.
					if (isEntryW(i * this.blockSize + (j + rows[0] - 1)))
					{
					alarmStatusRecords[i * this.blockSize + (j + rows[0] - 1)].parse(nuByte, false);
					}
					else
					alarmStatusRecords[i * this.blockSize + (j + rows[0] - 1)].parse(nuByte, true);
					}
				if (resetAttemptsIfExceeded())
				setLabelStatus(label, true);
				}
			else
			if (incrementAttemptAndCheck())
			setLabelStatus(label, false);
			}

		altTable.setName("aoTable");
		aoTableView.setName("aoTable");

		rows = computeVisibleRows(this.getActiveTable2());
		vTrec = rows[1] - rows[0] + 1;

		// AO records are 24 bytes, so more of them fit in each reply than the 32-byte RO and SI
		// records.
		this.blockSize = protocol.port.limitNumber / 24;
		for (int i = 0; i < (vTrec + this.blockSize - 1) / this.blockSize; i++)
			{

			if ((i + 1) * this.blockSize <= vTrec)
			inVrec = this.blockSize;
			else
			inVrec = vTrec - i * this.blockSize;

			if (protocol.transmitMessage(
					getState(), (byte) 1, (byte) 27, (byte) (i * this.blockSize + rows[0]), (byte) inVrec, 0))
				{
				byte[] nuByte = new byte[24];
				for (int j = 0; j < inVrec; j++)
					{
					System.arraycopy(protocol.data, j * 24, nuByte, 0, 24);
					alarmStates[i * this.blockSize + (j + rows[0] - 1)].parse(nuByte);
					}
				if (resetAttemptsIfExceeded())
				setLabelStatus(label, true);
				}
			else
			if (incrementAttemptAndCheck())
			setLabelStatus(label, false);
			}

		if (this.alarmOn)
			{

			this.blockSize = protocol.port.limitNumber / 6;

			// Setpoint RAM always holds 150 records of 6 bytes, read from record 1 whatever rows
			// are visible. footerItems needs at least 150 slots.
			for (int i = 0; i < (150 + this.blockSize - 1) / this.blockSize; i++)
				{
				if ((i + 1) * this.blockSize <= 150)
				inVrec = this.blockSize;
				else
				inVrec = 150 - i * this.blockSize;

				if (protocol.transmitMessage(
						getState(), (byte) 1, (byte) 49, (byte) (i * this.blockSize + 1), (byte) inVrec, 0))
					{
					byte[] nuByte = new byte[6];
					for (int j = 0; j < inVrec; j++)
						{
						System.arraycopy(protocol.data, j * 6, nuByte, 0, 6);
						footerItems[i * this.blockSize + j].parse(nuByte);
						}
					if (resetAttemptsIfExceeded())
					setLabelStatus(label, true);
					}
				else
				if (incrementAttemptAndCheck())
				setLabelStatus(label, false);
				}
			}

		if ((this.faultActive || this.wired))
			{
			if (protocol.transmitMessage(getState(), (byte) 1, (byte) 38, (byte) 1, length, 0)
			)
				{
				historyIndex.fromBytes(protocol.data);
				// History is fetched again only when head or tail has moved since the last fetch.
				// The new values are stored as last after the transfer, so one change causes one
				// reload.
				if (historyIndex.valueG != historyIndex.valueC
				|| historyIndex.valueH != historyIndex.valueD)
					{
					// If the tab is hidden when new history arrives, upgradeMode is raised.
					if (!this.visible)
					this.upgradeMode = true;

					this.blockSize = protocol.port.limitNumber / 8;

					// The history ring holds 100 entries of 8 bytes each and is always read in
					// full from entry 1.
					for (int i = 0; i < (100 + this.blockSize - 1) / this.blockSize; i++)
						{// transfer alarm history in
						// blocks of blockSize
						if ((i + 1) * this.blockSize <= 100)
						inVrec = this.blockSize;
						else
						inVrec = 100 - i * this.blockSize;

						if (protocol.transmitMessage(
								getState(), (byte) 1, (byte) 33, (byte) (i * this.blockSize + 1), (byte) inVrec, 0
						))
							{
							byte[] nuByte = new byte[8];
							for (int j = 0; j < inVrec; j++)
								{
								System.arraycopy(protocol.data, j << 3, nuByte, 0, 8);
								alarmEntries[i * this.blockSize + j].parseFrame(nuByte);
								}
							if (resetAttemptsIfExceeded())
							setLabelStatus(label, true);
							}
						else if (incrementAttemptAndCheck())
						setLabelStatus(label, false);
						}
					historyIndex.valueG = (short) historyIndex.valueC;
					historyIndex.valueH = (short) historyIndex.valueD;

					// This is the newest entry, one before head, wrapping around the 100-entry
					// ring. A head of 0 gives index 99.
					int profileIndex = (historyIndex.valueC + 100 - 1) % 100;

					int slot = historyIndex.slotOf(profileIndex);
					if (slot != 0)
					this.tracing = true;
					}
				if (resetAttemptsIfExceeded())
				setLabelStatus(label, true);
				}
			else
			if (incrementAttemptAndCheck())
			setLabelStatus(label, false);
			}

		if (protocol.transmitMessage(getState(), (byte) 1, (byte) 23, (byte) 1, length, 0)
		)
			{// get control register
			controlRegister.fromBytes(protocol.data);
			if (resetAttemptsIfExceeded())
			setLabelStatus(label, true);
			}
		else if (incrementAttemptAndCheck()) setLabelStatus(label, false);

		// The compressor RAM has 4 records of 32 bytes, read in blocks of rt. With rt of 4 or
		// more, one request fetches them all.
		int rt = protocol.port.limitNumber / 32;// transfer compressor ram in
		// blocks of rt
		for (int j = 0; j < (4 + rt - 1) / rt; j++)
			{

			if ((j + 1) * rt <= 4)
			inVrec = rt;
			else
			inVrec = 4 - j * rt;

			if (protocol.transmitMessage(getState(), (byte) 1, (byte) 57, (byte) (j * rt + 1), (byte) inVrec, 0))
				{

				byte[] pk = new byte[32];

				for (int i = 0; i < inVrec; i++)
					{
					System.arraycopy(protocol.data, (i << 5), pk, 0, 32);
					auxBlocks[j * rt + i].parse(pk);
					}
				if (resetAttemptsIfExceeded())
				setLabelStatus(label, true);
				}
			else
			if (incrementAttemptAndCheck())
			setLabelStatus(label, false);
			}

		// target control ram
		for (int i = 0; i < 17; i++)
			switch (i)
				{

				case 0:

					if (protocol.transmitMessage(
							getState(), (byte) 1, (byte) 65, (byte) 1, length, 0
					))
						{
						sections[i].parse(protocol.data);
						if (resetAttemptsIfExceeded())
						setLabelStatus(label, true);
						}
					else if (incrementAttemptAndCheck())
					setLabelStatus(label, false);

					break;
				case 1:
					if (protocol.transmitMessage(
							getState(), (byte) 1, (byte) 66, (byte) 1, length, 0
					))
						{
						sections[i].parse(protocol.data);
						if (resetAttemptsIfExceeded())
						setLabelStatus(label, true);
						}
					else if (incrementAttemptAndCheck())
					setLabelStatus(label, false);
					break;
				case 2:
					if (protocol.transmitMessage(
							getState(), (byte) 1, (byte) 67, (byte) 1, length, 0
					))
						{
						sections[i].parse(protocol.data);
						if (resetAttemptsIfExceeded())
						setLabelStatus(label, true);
						}
					else if (incrementAttemptAndCheck())
					setLabelStatus(label, false);
					break;

				case 4:
					if (protocol.transmitMessage(
							getState(), (byte) 1, (byte) 69, (byte) 1, length, 0
					))
						{
						sections[i].parse(protocol.data);
						if (resetAttemptsIfExceeded())
						setLabelStatus(label, true);
						}
					else if (incrementAttemptAndCheck())
					setLabelStatus(label, false);
					break;
				case 6:
					// A profile count above 4 makes sections[6 + k] run into indexes 10 and up,
					// which cases 10 and 11 write later in the same pass.
					for (int k = 0; k < getProfileList().setting2; k++)
						{
						if (protocol.transmitMessage(
								getState(), (byte) 1, (byte) 81, (byte) (k + 1), (byte) 1, 0
						))
							{
							sections[i + k].parse(protocol.data);
							if (resetAttemptsIfExceeded())
							setLabelStatus(label, true);
							}
						else if (incrementAttemptAndCheck())
						setLabelStatus(label, false);
						}
					break;
				case 10:

					if (protocol.transmitMessage(
							getState(), (byte) 1, (byte) 88, (byte) 1, length, 0
					))
						{
						sections[i].parse(protocol.data);
						if (resetAttemptsIfExceeded())
						setLabelStatus(label, true);
						}
					else if (incrementAttemptAndCheck())
					setLabelStatus(label, false);

					break;
				case 11:
					if (protocol.transmitMessage(
							getState(), (byte) 1, (byte) 89, (byte) 1, length, 0
					))
						{
						sections[i].parse(protocol.data);
						if (resetAttemptsIfExceeded())
						setLabelStatus(label, true);
						}
					else if (incrementAttemptAndCheck())
					setLabelStatus(label, false);
					break;

				case 12:
					for (int k = 0; k < getProfileList().setting2; k++)
						{
						// Profiles that are not enabled are skipped, so their sections keep
						// whatever they held before.
						if (isEnabled(k))
							{
							if (protocol.transmitMessage(
									getState(), (byte) 1, (byte) 102, (byte) (k + 1), (byte) 1, 0
							))
								{
								sections[i + k].parse(protocol.data);
								if (resetAttemptsIfExceeded())
								setLabelStatus(label, true);
								}
							else if (incrementAttemptAndCheck())
							setLabelStatus(label, false);
							}
						}
					break;

				case 16:

					if (protocol.transmitMessage(
							getState(), (byte) 1, (byte) 121, (byte) 1, length, 0
					))
						{
						sections[i].parse(protocol.data);
						if (resetAttemptsIfExceeded())
						setLabelStatus(label, true);
						}
					else if (incrementAttemptAndCheck())
					setLabelStatus(label, false);

					break;

				default:
					break;

				}

		// load the alarm lockout history of the selected alarm
		int referenceSlot = 0;
		// The single & is a non-short-circuit AND. Both calls are made, and the result equals &&
		// since both sides are boolean.
		if (this.getSelectedIndex() >= 0 & this.getSelectedIndex() < 100)
			referenceSlot = historyIndex.slotOf(this.getSelectedIndex());

		if (referenceSlot != 0)
			{
			// The array is refilled with fresh blocks on each call, so a failed read leaves an
			// empty record rather than one from a previously selected alarm.
			for (int i = 0; i < alarmLockoutCount; i++)
			alarmHistoryRecords[i] = new CalibrationBlock();

			for (int i = 0; i < alarmLockoutCount; i++)
				{

				// Each slot owns 15 consecutive lockout records, addressed from 1. Slot 2 reads
				// records 16 to 30.
				if (protocol.transmitMessage(
						getState(), (byte) 1, (byte) 54, (byte) ((referenceSlot - 1) * 15 + i + 1), (byte) 1, 0
				))
					{
					byte[] pk = new byte[128];
					// This loop runs exactly once, with index 0, copying the first 128 bytes of
					// the reply.
					for (int index = 0; index <= 0; index++)
						{
						try
							{
							System.arraycopy(
									protocol.data, (index), pk, 0, 128
							);
							alarmHistoryRecords[i].fromBytes(pk);
							}
						catch (Exception ex)
							{

							// The duplicate check keyed on this tag keeps repeated failures from
							// showing the same popup again.
							if (!
									errorLog.isDuplicate(
											"MV12-Ref.Stat.-LHRam"))
								{
								errorLog.showException(
										ex, "Error loading Alarm lockout history", 1
								);
								}
							}
						}
					}
				}
			// The flag is set once the reads have been tried, even if some of them failed.
			this.alarmLockoutsLoaded = true;
			}

		}

	@Override
	public void refreshStatus()
		{
		// This is a full read of every RAM area, shown with a progress dialog. Unlike updateLabel,
		// failed requests are silently skipped, and the link status label is not updated.
		final ProgressDialog progressDialog = new ProgressDialog();

		progressDialog.setProgressMaximum(10);

		progressDialog.setTitle("Retrieving Data");
		if (MainFrame.getBigFont())
		progressDialog.enlargeStatus();

		progressDialog.setLocation(layout.centeredPosition(progressDialog.getWidth(), progressDialog.getHeight()));
		progressDialog.setVisible(true);

		Runtime runtime = Runtime.getRuntime();
		runtime.gc();

		int inVrec;

		progressDialog.setStatus("RO Ram info");
		this.blockSize = protocol.port.limitNumber / 32;

		// Here the whole configured count is read from record 1, not just the visible rows. That
		// is why records are placed at i * blockSize + j with no offset.
		for (int i = 0; i < (counts.byteAt2 + this.blockSize - 1) / this.blockSize; i++)
			{

			if ((i + 1) * this.blockSize <= counts.byteAt2)
			inVrec = this.blockSize;
			else
			inVrec = counts.byteAt2 - i * this.blockSize;

			if (protocol.transmitMessage(
					getState(), (byte) 1, (byte) 25, (byte) (i * this.blockSize + 1), (byte) inVrec, 0))
				{
				byte[] nuByte = new byte[32];
				for (int j = 0; j < inVrec; j++)
					{
					System.arraycopy(protocol.data, (j << 5), nuByte, 0, 32);
					clockRecords[i * this.blockSize + j].parse(nuByte);
					}
				}
			}
		progressDialog.setProgress(0);

		progressDialog.setStatus("SI Ram info");
		this.blockSize = protocol.port.limitNumber / 32;
		for (int i = 0; i < (counts.byteAt3 + this.blockSize - 1) / this.blockSize; i++)
			{

			if ((i + 1) * this.blockSize <= counts.byteAt3)
			inVrec = this.blockSize;
			else
			inVrec = counts.byteAt3 - i * this.blockSize;

			if (protocol.transmitMessage(
					getState(), (byte) 1, (byte) 29, (byte) (i * this.blockSize + 1), (byte) inVrec, 0))
				{
				byte[] nuByte = new byte[32];
				for (int j = 0; j < inVrec; j++)
					{
					System.arraycopy(protocol.data, (j << 5), nuByte, 0, 32);
					// Channel types 12, 18 and 70, and type 120 with subType 12, are parsed with
					// false. All others use true.
					if (channelInfos[i * this.blockSize + j].displayType == 12
					|| channelInfos[i * this.blockSize + j].displayType == 18

					|| channelInfos[i * this.blockSize + j].displayType == 70

					|| (channelInfos[i * this.blockSize + j].displayType == 120
					&& channelInfos[i * this.blockSize + j].ctrlState == 12))
						{
						alarmStatusRecords[i * this.blockSize + j].parse(nuByte, false);
						}
					else
					alarmStatusRecords[i * this.blockSize + j].parse(nuByte, true);
					}
				}
			}
		progressDialog.setProgress(1);

		progressDialog.setStatus("AO Ram info");
		this.blockSize = protocol.port.limitNumber / 24;
		for (int i = 0; i < (counts.byteAt4 + this.blockSize - 1) / this.blockSize; i++)
			{
			if ((i + 1) * this.blockSize <= counts.byteAt4)
			inVrec = this.blockSize;
			else
			inVrec = counts.byteAt4 - i * this.blockSize;

			if (protocol.transmitMessage(
					getState(), (byte) 1, (byte) 27, (byte) (i * this.blockSize + 1), (byte) inVrec, 0))
				{
				byte[] nuByte = new byte[24];
				for (int j = 0; j < inVrec; j++)
					{
					System.arraycopy(protocol.data, j * 24, nuByte, 0, 24);
					alarmStates[i * this.blockSize + j].parse(nuByte);
					}
				}
			}
		progressDialog.setProgress(2);

		progressDialog.setStatus("Setpoint Ram info");
		this.blockSize = protocol.port.limitNumber / 6;

		for (int i = 0; i < (150 + this.blockSize - 1) / this.blockSize; i++)
			{

			if ((i + 1) * this.blockSize <= 150)
			inVrec = this.blockSize;
			else
			inVrec = 150 - i * this.blockSize;

			if (protocol.transmitMessage(
					getState(), (byte) 1, (byte) 49, (byte) (i * this.blockSize + 1), (byte) inVrec, 0))
				{
				byte[] nuByte = new byte[6];
				for (int j = 0; j < inVrec; j++)
					{
					System.arraycopy(protocol.data, j * 6, nuByte, 0, 6);
					footerItems[i * this.blockSize + j].parse(nuByte);
					}

				}

			}

		progressDialog.setProgress(3);
		progressDialog.setStatus("History index Ram");
		// The history index is stored here, but lastHead and lastTail are left alone. The next
		// updateLabel will still compare against the values it saw before.
		if (protocol.transmitMessage(getState(), (byte) 1, (byte) 38, (byte) 1, (byte) 1, 0))
		historyIndex.fromBytes(protocol.data);
		progressDialog.setProgress(4);

		progressDialog.setStatus("Alarm history Ram");

		this.blockSize = protocol.port.limitNumber / 8;
		for (int i = 0; i < (100 + this.blockSize - 1) / this.blockSize; i++)
			{

			if ((i + 1) * this.blockSize <= 100)
			inVrec = this.blockSize;
			else
			inVrec = 100 - i * this.blockSize;

			if (protocol.transmitMessage(getState(), (byte) 1, (byte) 33, (byte) (i * this.blockSize + 1), (byte) inVrec,
					0
			))
				{
				byte[] nuByte = new byte[8];
				for (int j = 0; j < inVrec; j++)
					{
					System.arraycopy(protocol.data, j << 3, nuByte, 0, 8);
					alarmEntries[i * this.blockSize + j].parseFrame(nuByte);
					}
				}
			}

		progressDialog.setProgress(5);
		progressDialog.setStatus("RTC Ram");
		if (protocol.transmitMessage(getState(), (byte) 1, (byte) 35, (byte) 1, (byte) 1, 0))
		clockBlock.parse(protocol.data);

		progressDialog.setProgress(6);
		progressDialog.setStatus("RTU Ram");
		if (protocol.transmitMessage(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0))
		controlRegister.fromBytes(protocol.data);

		progressDialog.setProgress(7);
		progressDialog.setStatus("Compressor Ram");

		// In this method compressor RAM is read one record per request, once for each profile,
		// instead of in packet-sized blocks of four. auxBlocks needs one slot for each profile.
		for (int i = 0; i < getProfileList().setting2; i++)
			{
			if (protocol.transmitMessage(getState(), (byte) 1, (byte) 57, (byte) (i + 1), (byte) 1, 0))
				{
				auxBlocks[i].parse(protocol.data);
				}
			}
		progressDialog.setProgress(8);
		progressDialog.setStatus("Target Control Ram");
		for (int i = 0; i < 17; i++)
			switch (i)
				{

				case 0:
					if (protocol.transmitMessage(getState(), (byte) 1, (byte) 65, (byte) 1, (byte) 1, 0))
					sections[i].parse(protocol.data);
					break;

				case 1:
					if (protocol.transmitMessage(getState(), (byte) 1, (byte) 66, (byte) 1, (byte) 1, 0))
					sections[i].parse(protocol.data);
					break;

				case 2:
					if (protocol.transmitMessage(getState(), (byte) 1, (byte) 67, (byte) 1, (byte) 1, 0))
					sections[i].parse(protocol.data);
					break;

				case 4:
					if (protocol.transmitMessage(getState(), (byte) 1, (byte) 69, (byte) 1, (byte) 1, 0))
					sections[i].parse(protocol.data);
					break;

				case 6:
					for (int k = 0; k < getProfileList().setting2; k++)
						{
						if (protocol.transmitMessage(
								getState(), (byte) 1, (byte) 81, (byte) (k + 1), (byte) 1, 0
						))
						sections[i + k].parse(protocol.data);
						}
					break;

				case 10:
					if (protocol.transmitMessage(getState(), (byte) 1, (byte) 88, (byte) 1, (byte) 1, 0))
					sections[i].parse(protocol.data);
					break;

				case 11:
					if (protocol.transmitMessage(getState(), (byte) 1, (byte) 89, (byte) 1, (byte) 1, 0))
					sections[i].parse(protocol.data);
					break;

				case 12:
					for (int k = 0; k < getProfileList().setting2; k++)
						{
						if (isEnabled(k))
						{
						if (protocol.transmitMessage(
								getState(), (byte) 1, (byte) 102, (byte) (k + 1), (byte) 1, 0
						))
						sections[i + k].parse(protocol.data);
						}
						}
					break;

				case 16:
					if (protocol.transmitMessage(getState(), (byte) 1, (byte) 121, (byte) 1, (byte) 1, 0))
					sections[i].parse(protocol.data);
					break;

				default:
					break;
				}
		// The dialog is only closed when every step finishes. An exception thrown earlier leaves
		// it open.
		progressDialog.dispose();
		}

    // polls the remote unit and records responses to tables
    @Override
    public void applyFlags(boolean analogFlag, boolean dataFlag, boolean headerFlag,
            boolean calibFlag, boolean clockFlag, boolean sectionFlag) {
        byte[] pp;

        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 35, (byte) 1,
                (byte) 1, 0))
            clockBlock.parse(protocol.data);
        // *******************************************
        // poll remote unit and set values accordingly
        // *******************************************

        // Poll the remote unit for new measure records
        if (analogFlag) {
            blockSize = protocol.port.limitNumber / 32;
            // Ceiling division gives the number of requests; e.g. a 256-byte payload gives 8
            // records per request, so 20 records need 3 requests of 8, 8 and 4.
            for (int i = 0; i < (counts.byteAt2 + blockSize - 1) / blockSize; i++) {
                int blockLength;
                if ((i + 1) * blockSize <= counts.byteAt2) {
                    blockLength = blockSize;
                }
                else
                    blockLength = counts.byteAt2 - i * blockSize;
                // The unit numbers records from 1, so the start index is the zero-based index plus
                // 1. Both start and length are sent as one byte, which holds for counts up to 255.
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 25,
                        (byte) (i * blockSize + 1), (byte) (blockLength), 0)) {
                    pp = new byte[32];
                    for (int j = 0; j < blockLength; j++) {
                        // Each record takes 32 bytes of the reply, so record j starts at j shifted
                        // left by 5.
                        System.arraycopy(protocol.data, j << 5, pp, 0,
                                32);
                        clockRecords[i * blockSize + j].parse(pp);
                    }
                }
            }
        }
        // Poll the remote unit for new alarm status records
        if (dataFlag) {
            blockSize = protocol.port.limitNumber / 32;
            for (int i = 0; i < (counts.byteAt3 + blockSize - 1) / blockSize; i++) {
                int blockLength;
                if ((i + 1) * blockSize <= counts.byteAt3) {
                    blockLength = blockSize;
                }
                else
                    blockLength = counts.byteAt3 - i * blockSize;
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 29,
                        (byte) (i * blockSize + 1), (byte) (blockLength), 0)) {
                    pp = new byte[32];
                    for (int j = 0; j < blockLength; j++) {
                        System.arraycopy(protocol.data, j << 5, pp, 0,
                                32);
                        // Type codes 12, 18, 70, and 120 with subtype 12 are read as digital; the
                        // boolean passed to parse picks the analog layout.
                        if (channelInfos[i * blockSize + j].displayType == 12 || channelInfos[i * blockSize + j].displayType == 18
                                || channelInfos[i * blockSize + j].displayType == 70
                                || (channelInfos[i * blockSize + j].displayType == 120
                                        && channelInfos[i * blockSize + j].ctrlState == 12)) // if channel is digital
                            alarmStatusRecords[i * blockSize + j].parse(pp, false);
                        else
                            alarmStatusRecords[i * blockSize + j].parse(pp, true);
                    }
                }
            }
        }
        // Poll the remote unit for new alarm state records
        if (headerFlag) {
            // Alarm state records are 24 bytes each, so more fit per request than the 32-byte
            // records.
            blockSize = protocol.port.limitNumber / 24;
            for (int i = 0; i < (counts.byteAt4 + blockSize - 1) / blockSize; i++) {
                int blockLength;
                if ((i + 1) * blockSize <= counts.byteAt4) {
                    blockLength = blockSize;
                }
                else
                    blockLength = counts.byteAt4 - i * blockSize;
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 27,
                        (byte) (i * blockSize + 1), (byte) (blockLength), 0)) {
                    pp = new byte[24];
                    for (int j = 0; j < blockLength; j++) {
                        System.arraycopy(protocol.data, j * 24, pp,
                                0,
                                24);
                        alarmStates[i * blockSize + j].parse(pp);
                    }
                }
            }
        }
        // Poll the remote unit for new footer block list records
        if (calibFlag) {
            blockSize = protocol.port.limitNumber / 6;
            // The footer list always has 150 entries of 6 bytes each, whatever the counts reported
            // by the unit.
            for (int i = 0; i < (150 + blockSize - 1) / blockSize; i++) {
                int blockLength;
                if ((i + 1) * blockSize <= 150) {
                    blockLength = blockSize;
                }
                else
                    blockLength = 150 - i * blockSize;
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 49,
                        (byte) (i * blockSize + 1), (byte) (blockLength), 0)) {
                    pp = new byte[6];
                    for (int j = 0; j < blockLength; j++) {
                        System.arraycopy(protocol.data, j * 6, pp,
                                0,
                                6);
                        footerItems[i * blockSize + j].parse(pp);
                    }
                }
            }
        }
        // Poll the remote unit for new control register data
        if (clockFlag)
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 23, (byte) 1,
                    (byte) 1, 0))
                controlRegister.fromBytes(protocol.data);
        // Poll the remote unit for per-profile blocks
        if (sectionFlag)
            for (int n = 0; n < getProfileList().setting2; n++) {
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 57, (byte) (n + 1),
                        (byte) 1, 0))
                    auxBlocks[n].parse(protocol.data);
            }
        // Poll the remote unit for section data blocks
        if (sectionFlag)
            for (int n = 0; n < 17; n++) {
                // Only the listed cases send a request; other indices are left to the per-profile
                // cases, which fill sections from n onward, one per profile.
                switch (n) {
                case 0:
                    if (protocol.transmitMessage(getState(), (byte) 1, (byte) 65, (byte) 1,
                            (byte) 1, 0))
                        sections[n].parse(protocol.data);
                    break;
                case 1:
                    if (protocol.transmitMessage(getState(), (byte) 1, (byte) 66, (byte) 1,
                            (byte) 1, 0))
                        sections[n].parse(protocol.data);
                    break;
                case 2:
                    if (protocol.transmitMessage(getState(), (byte) 1, (byte) 67, (byte) 1,
                            (byte) 1, 0))
                        sections[n].parse(protocol.data);
                    break;
                case 4:
                    if (protocol.transmitMessage(getState(), (byte) 1, (byte) 69, (byte) 1,
                            (byte) 1, 0))
                        sections[n].parse(protocol.data);
                    break;
                case 6:
                    for (int o = 0; o < getProfileList().setting2; o++)
                        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 81, (byte) (o + 1),
                                (byte) 1, 0))
                            sections[n + o].parse(protocol.data);
                    break;
                case 10:
                    if (protocol.transmitMessage(getState(), (byte) 1, (byte) 88, (byte) 1,
                            (byte) 1, 0))
                        sections[n].parse(protocol.data);
                    break;
                case 11:
                    if (protocol.transmitMessage(getState(), (byte) 1, (byte) 89, (byte) 1,
                            (byte) 1, 0))
                        sections[n].parse(protocol.data);
                    break;
                // Profile blocks here are requested only for enabled profiles; disabled ones keep
                // their last contents.
                case 12:
                    for (int o = 0; o < getProfileList().setting2; o++)
                        if (isEnabled(o))
                            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 102,
                                    (byte) (o + 1), (byte) 1, 0))
                                sections[n + o].parse(protocol.data);
                    break;
                case 16:
                    if (protocol.transmitMessage(getState(), (byte) 1, (byte) 121, (byte) 1,
                            (byte) 1, 0))
                        sections[n].parse(protocol.data);
                // Case 16 falls into the empty default, which ends the switch.
                default:
                }
            }
        if (protocol.isWaiting())
            refreshPanels();

        // if an alarm lockout log is selected, read its history bank from the unit
        if (getSelectedIndex() >= 0 & getSelectedIndex() < 100) {
            int bankSize = 0;
            // slotOf returns the 1-based bank for the selected log, and 0 means no bank, in which
            // case nothing is read.
            if ((bankSize = historyIndex.slotOf(getSelectedIndex())) != 0) {
                if (alarmHistoryRecords == null) {
                    for (int i = 0; i < alarmHistoryRecords.length; i++) {
                        alarmHistoryRecords[i] = new CalibrationBlock();
                    }
                }

                for (int i = 0; i < alarmLockoutCount; i++) {
                    // Each bank holds 15 records, so bank b starts at record (b - 1) * 15; e.g.
                    // bank 3 starts at 30.
                    if (protocol.transmitMessage(getState(), (byte) 1, (byte) 54,
                            (byte) ((bankSize - 1) * 15 + i), (byte) 1, 0)) {
                        // Each lockout history record is 128 bytes; a parse failure is reported
                        // unless that message has been muted, and the loop goes on.
                        pp = new byte[128];
                        for (int j = 0; j <= 0; j++) {
                            try {
                                System.arraycopy(protocol.data, 0, pp,
                                        0,
                                        128);
                                alarmHistoryRecords[i].fromBytes(pp);
                            } catch (Exception ex) {
                                if (!errorLog.isMuted("MV12-Ref.Stat.-LHRam"))
                                    errorLog.report(ex, "Error loading Alarm lockout history", 1);
                            }
                        }
                    }
                }
            }
            // refresh the panels if applicable
            if (!busy) {
                ColoredTable ct = new ColoredTable();
                resetState();
            }
            setSelectedIndex2(-1); // clear flag so logs don't have to be loaded all the
            // time
        }
    }

    @Override
    public void applyFlag(Boolean flag) {
        ProgressDialog progress = new ProgressDialog();
        boolean cancelled = false;

        // Fill in missing records
        for (int i = 0; i < events.length; i++)
            if (events[i] == null) {
                events[i] = new CalibrationBlock();
            }

        // one record per request
        blockSize = 1;
        // With one record per request the maximum is the record count plus one for the history
        // index read.
        progress.setProgressMaximum(
                ((events.length / blockSize) + 1));

        progress.setVisible(true);
        if (MainFrame.getBigFont()) {
            progress.enlargeStatus();
        }
        else {
            progress.setPreferredSize(new Dimension(300, 400));
        }
        // Attach cancel button to progress dialog
        progress.setLocation(layout.centeredPosition(progress.getWidth(), progress.getHeight()));
        progress.setAlwaysOnTop(true);
        JButton abort = progress.getButton();
        progress.setDetailsVisible(flag.booleanValue());
        abort.setText("Stop History Pullback");
        abort.addActionListener(new WindowCloser(this, progress));
        abort.requestFocus();
        // refresh history index
        int offset = 0;// progress counter
        // The history index is read first because its headIndex sets where the ring read starts.
        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 38, (byte) 1,
                (byte) 1, 9999)) {
            historyIndex.fromBytes(protocol.data);
            offset++;
        }

        // double the time limit on the port during the pullback
        int timeout;
        // The old limit is kept in timeout and put back after the loop, so every path through the
        // loop must reach that restore.
        CommLock.setTimeout((timeout = CommLock.getTimeout()) << 1);

        progress.setStatus("History Ram");
        int n = 0;// block index
        while (n < (events.length + blockSize - 1) / blockSize && !cancelled) {
            // determine number of records to request
            int blockLength;
            if ((n + 1) * blockSize <= events.length) {
                blockLength = blockSize;
            }
            else
                blockLength = events.length - n * blockSize;

            // request records then parse them
            int subblock = ((historyIndex.valueC + (n * blockSize)) % 300);
            protocol.txBlock[0] = (byte) (subblock % 256);
            protocol.txBlock[1] = (byte) (subblock / 256);
            // The unit takes the 16-bit start record in txBlock, low byte first; e.g. record 301
            // goes as 45, 1. The byte argument of the request stays 0 for this command.
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 39, (byte) 0,
                    (byte) blockLength, 9999)) {
                byte[] pp = new byte[128];
                for (int j = 0; j < blockLength; j++) {
                    System.arraycopy(protocol.data, j << 7,
                            pp, 0,
                            128);
                    events[n * blockSize + j].fromBytes(pp);
                }
                // The start record is cleared once a block arrives so later requests don't carry
                // it. A failed request leaves it set and does not advance progress.
                protocol.txBlock[0] = 0;
                protocol.txBlock[1] = 0;
                progress.setProgress(offset++);
            }
            // cancel if the progress window was closed
            if (progress.isShowing()) {
                n++;
                continue;
            }
            cancelled = true;
        }
        // Blank out blocks that were not retrieved
        for (; n * blockSize < events.length; n++) {
            for (int i = 0; i < blockSize; i++)
                if ((n * blockSize) + i < events.length) {
                    events[(n * blockSize) + i] = new CalibrationBlock();
                }
        }

        // reset the time limit on the port
        CommLock.setTimeout(timeout);

        // close the window
        SwingUtilities.invokeLater(() -> {
            if (progress.isShowing()) {
                progress.dispose();
            }
        });
    }

    @Override
    public Snapshot getEntryQ(int rowIndex) {
        // Rows map straight onto events, oldest first; rowIndex must be below events.length.
        return events[rowIndex];
    }

    @Override
    public void resetTables() {
        byte[] pp;
        // Measure records
        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 35, (byte) 1,
                (byte) 1, 0))
            clockBlock.parse(protocol.data);
        // This reads the same tables as applyFlags without the per-table flags, for a full
        // refresh.
        blockSize = protocol.port.limitNumber / 32;
        for (int i = 0; i < (counts.byteAt2 + blockSize - 1) / blockSize; i++) {
            int blocks;
            if ((i + 1) * blockSize <= counts.byteAt2)
                blocks = blockSize;
            else
                blocks = counts.byteAt2 - i * blockSize;
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 25, (byte) (i * blockSize + 1),
                    (byte) (blocks), 0)) {
                pp = new byte[32];
                for (int j = 0; j < blocks; j++) {
                    System.arraycopy(protocol.data, j << 5, pp, 0,
                            32);
                    clockRecords[i * blockSize + j].parse(pp);
                }
            }
        }

        // Alarm status records
        blockSize = protocol.port.limitNumber / 32;
        for (int i = 0; i < (counts.byteAt3 + blockSize - 1) / blockSize; i++) {
            int blocks;
            if ((i + 1) * blockSize <= counts.byteAt3)
                blocks = blockSize;
            else
                blocks = counts.byteAt3 - i * blockSize;
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 29, (byte) (i * blockSize + 1),
                    (byte) (blocks), 0)) {
                pp = new byte[32];
                for (int j = 0; j < blocks; j++) {
                    System.arraycopy(protocol.data, j << 5, pp, 0,
                            32);
                    // isDigitalChannel picks the parse layout the same way as the type test in
                    // applyFlags.
                    if (isEntryW(i * blockSize + j)) // if channel is digital
                        alarmStatusRecords[i * blockSize + j].parse(pp, false);
                    else
                        alarmStatusRecords[i * blockSize + j].parse(pp, true);
                }
            }
        }

        // Alarm state records
        blockSize = protocol.port.limitNumber / 24;
        for (int i = 0; i < (counts.byteAt4 + blockSize - 1) / blockSize; i++) {
            int blocks;
            if ((i + 1) * blockSize <= counts.byteAt4)
                blocks = blockSize;
            else
                blocks = counts.byteAt4 - i * blockSize;
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 27, (byte) (i * blockSize + 1),
                    (byte) (blocks), 0)) {
                pp = new byte[24];
                for (int j = 0; j < blocks; j++) {
                    System.arraycopy(protocol.data, j * 24, pp, 0,
                            24);
                    alarmStates[i * blockSize + j].parse(pp);
                }
            }
        }

        // Control register
        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 23, (byte) 1,

                (byte) 1, 0))
            controlRegister.fromBytes(protocol.data);
    }

    @Override
    public void applyEntry(GraphPanel g) {
        // if enabled, graph all 300 history entries
        if (enabled)
            labels[1] = "300";

        // Graph Setup's AO list, built from the AO names when the EEROM was read
        g.setDiModel(flagTable.diModel);

        // if set for initial fill, set range limits on Y axis
        if (busy4) {
            // The Y range is read from configValues[1] and [2] once; busy4 is cleared so later
            // loads keep the user's range.
            GraphSettingsPanel.setYMinimum(
                    Integer.parseInt(configValues[1].trim()));
            GraphSettingsPanel.setYMaximum(
                    Integer.parseInt(configValues[2].trim()));
            busy4 = false;
        }

        // Mark which series types are digital vs. analog
        String[] seriesTypes = new String[channelInfos.length];
        for (int i = 0; i < seriesTypes.length; i++) {
            // This graph view also counts types 90 and 138 with subtype 12 as digital, unlike the
            // poll test.
            if ((channelInfos[i].displayType == 12 || channelInfos[i].displayType == 18 || channelInfos[i].displayType == 70)
                    || ((channelInfos[i].displayType == 90 || channelInfos[i].displayType == 138)
                            && channelInfos[i].ctrlState == 12)) {
                seriesTypes[i] = "DI";
            }
            else {
                seriesTypes[i] = "SI";
            }
        }
        g.rowTypes = seriesTypes;

        // Set x-axis time tags
        for (int i = 0; i < Integer.parseInt(labels[1]); i++) {
            g.setPointLabel(String.format("%02d:%02d:%02d", events[i].header0,
                    events[i].header1, events[i].header2), i);
        }

        // Set x-axis date tags
        for (int i = 0; i < Integer.parseInt(labels[1]); i++) {
            g.setPointTag(String.format("%02d/%02d/%02d", events[i].header3,
                    events[i].header4, events[i].header5), i);
        }

        // Load selected measure rows (add them to list of regular series)
        int n = 0, d = 0;
        int[] list = g.getSelectedRoRows();
        for (int i = 0; i < list.length; i++) {
            if (list[i] < alarmRecords.length) {
                boolean[] flags = new boolean[Integer.parseInt(labels[1])];
                // Measure flags are packed eight to a byte, low bit first; e.g. row 11 uses byte
                // 1, mask 8. Adding 256 and taking mod 256 turns the signed byte into 0 to 255.
                int mask = (1 << list[i] % 8);
                int byteToUse = list[i] / 8;
                for (int j = 0; j < Integer.parseInt(labels[1]);
                        j++) {
                    short flagVal = (short) ((events[j].leadBytes[byteToUse]
                            + 256) % 256);
                    // A flag is true when the bit is clear, so a set bit plots as off.
                    flags[j] = (flagVal & mask) != mask;
                }
                g.channelNames[n] = getTextQ(list[i]).trim();
                g.setColumnFlags(n++, flags);// add flags to graph
            }
        }

        // Load selected channel rows
        list = g.getSelectedDiSiRows();
        for (int i = 0; i < list.length; i++) {
            if (list[i] < channelInfos.length) {
                int n2 = list[i];
                // if channel is digital... add flags array to digital series
                if (seriesTypes[n2].equals("DI")) {
                    // digital
                    boolean[] flags = new boolean[Integer.parseInt(labels[1])];
                    for (int j = 0; j < Integer.parseInt(labels[1]); j++) {
                        // Bit 0 of a digital channel value is its state; true means the bit is
                        // clear.
                        flags[j] = (events[j].secondWords[n2] & 1) != 1;
                    }
                    g.channelNames[n] = new String(
                            channelNames[channelInfos[n2].minValue].chars).trim();
                    g.setColumnFlags(n++, flags);
                }
                // otherwise add double array to analog (regardless of type)
                else {
                    double[] data = new double[Integer.parseInt(labels[1])];
                    for (int j = 0; j < Integer.parseInt(labels[1]); j++) {
                        // Raw values are scaled by the channel's decimal places; e.g. 1234 with 2
                        // places plots as 12.34.
                        data[j] = 1.0 * events[j].secondWords[n2];
                        for (int k = 0; k < getDecimalPlaces(n2); k++)
                            data[j] /= 10.0;
                    }
                    g.setColumnData(d, data);
                    g.setSeriesName(d++,
                            new String(channelNames[channelInfos[n2].minValue].chars).trim());
                }
            }
        }

        // Load selected calculation rows
        list = g.getSelectedAoRows();
        for (int i = 0; i < list.length; i++)
            if (list[i] < alarms.length) {
                double[] data = new double[Integer.parseInt(labels[1])];
                int n2 = list[i];
                for (int j = 0; j < Integer.parseInt(labels[1]); j++) {
                    // Calculation values carry one implied decimal place, so 215 plots as 21.5.
                    data[j] = 0.1 * events[j].firstWords[n2];
                }
                g.setColumnData(d, data);
                g.setSeriesName(d++,
                        new String(aoNames[alarms[n2].highLimit].chars));
            }
    }

    @Override
    public void writeEntry(GraphPanel g) {
        // Mark which series types are digital vs. analog
        String[] seriesTypes = new String[channelInfos.length];
        for (int i = 0; i < seriesTypes.length; i++) {
            if (channelInfos[i].displayType == 12 || channelInfos[i].displayType == 18 || channelInfos[i].displayType == 70) {
                seriesTypes[i] = "DI";
            }
            else {
                seriesTypes[i] = "SI";
            }
        }
        g.rowTypes = seriesTypes;

        // Shift all series data to make room for the new addition
        g.shiftBuffers();

        // Set x-axis time tag
        g.setPointLabel(String.format("%02d:%02d:%02d", clockBlock.hour,
                clockBlock.minute, clockBlock.second),
                299);

        // Set x-axis date tag
        g.setPointTag(String.format("%02d/%02d/%02d", clockBlock.month,
                clockBlock.day, clockBlock.yearOffset),
                299);

        // Load selected measure rows (add them to list of regular series)
        int n = 0, d = 0;
        int[] list = g.getSelectedRoRows();
        for (int i = 0; i < list.length; i++)
            if (list[i] < alarmRecords.length) {
                boolean[] flags = g.columnFlags[n];
                // The live sample uses state 1 as on, matching the inverted history flags.
                flags[299] = clockRecords[list[i]].flagA != 1;
                g.channelNames[n] = getTextQ(list[i]).trim();
                g.setColumnFlags(n++, flags);// add flags to graph
            }

        // Load selected Digital input rows
        list = g.getSelectedDiSiRows();
        for (int i = 0; i < list.length; i++)
            if (list[i] < channelInfos.length) {
                int n2 = list[i];
                // if channel is digital...
                // add flags array to digital series
                if (seriesTypes[n2].equals("DI")) {
                    // digital
                    boolean[] flags = g.columnFlags[n];
                    flags[299] = alarmStatusRecords[n2].offsetA != 1;
                    g.channelNames[n] = new String(channelNames[channelInfos[n2].minValue].chars);
                    g.setColumnFlags(n++, flags);
                }
                // otherwise add double array to analog (regardless of type)
                else {
                    double[] data = g.columnData[d];
                    // Live channel values use the same decimal scaling as the history loaded in
                    // applyEntry.
                    data[299] = 1.0 * alarmStatusRecords[n2].offsetA;
                    for (int k = 0; k < getDecimalPlaces(n2); k++)
                        data[299] /= 10.0;
                    g.setColumnData(d, data);
                    g.setSeriesName(d++,
                            new String(channelNames[channelInfos[n2].minValue].chars));
                }
            }
        // Load selected calculation rows
        list = g.getSelectedAoRows();
        for (int i = 0; i < list.length; i++)
            if (list[i] < alarms.length) {
                double[] data = g.columnData[d];
                int n2 = list[i];
                data[299] = 0.1 * alarmStates[n2].short4;
                g.setColumnData(d, data);
                g.setSeriesName(d++,
                        new String(aoNames[alarms[n2].highLimit].chars));
            }
    }

	/** Build the display UI **/
	@Override
	public void applyRecords(ColoredTable bodyTable, ColoredTable pageTable) {
		this.bodyRegion = bodyTable;
		this.pageRegion = pageTable;

		bodyTable.setModel(new RelayOutputTableModel(this));

		this.firstSorter = new CheckableHeaderPanel(bodyTable.getColumn(bodyTable.getColumnName(0)),
				bodyTable.getTableHeader());
		this.flagZ = false;
		bodyTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		{
			bodyTable.cellRenderer.setAlignment(1, 2);
			bodyTable.cellRenderer.setAlignment(0, 0);
			bodyTable.cellRenderer.setAlignment(2, 2);
			bodyTable.cellRenderer.setAlignment(3, 4);
			bodyTable.getColumnModel().getColumn(1).setPreferredWidth(35 + this.columnScale / 2);
			bodyTable.getColumnModel().getColumn(0).setPreferredWidth(25); // checkbox
			bodyTable.getColumnModel().getColumn(2).setPreferredWidth(90 + this.columnScale * 2);
			bodyTable.getColumnModel().getColumn(3).setPreferredWidth(35 + this.columnScale / 2);
			bodyTable.setDefaultRenderer(bodyTable.getColumnClass(1), bodyTable.cellRenderer);
			bodyTable.setDefaultRenderer(bodyTable.getColumnClass(2), bodyTable.cellRenderer);
			bodyTable.setDefaultRenderer(bodyTable.getColumnClass(3), bodyTable.cellRenderer);
		}
		bodyTable.setRowSelectionAllowed(true);
		{
			JTableHeader header;
			(header = bodyTable.getTableHeader()).setReorderingAllowed(false);
			HeaderTooltipListener handler;
			handler = new HeaderTooltipListener();
			for (int i = 0; i < bodyTable.getColumnCount(); i++) {
				handler.setColumnTooltip(bodyTable.getColumnModel().getColumn(i), ControlModeTables.roHeaderTexts[i]);
			}
			header.addMouseMotionListener(handler);
		}
		{
			String text;
			for (int a = 0; a < this.alarmRecords.length; a++) {
				// The first six rows carry the "M" prefix, so row 0 shows "M - 1" and row 5 shows
				// "M - 6"; %2d pads single digits to width two.
				if (a < 6) {
					text = String.format("M -%2d", a + 1);
				} else {
					// Rows past the first six are labelled in groups of six by bank number: row 6
					// gives "1 - 1", row 11 gives "1 - 6", row 12 gives "2 - 1".
					text = String.format("%d -%2d", (a / 6), ((a - 6) % 6 + 1));
				}
				bodyTable.setValueLater(text, a, 1);

				AlternatingRowRenderer indexRenderer;
				(bodyTable.getColumnModel().getColumn(1))
						.setCellRenderer(indexRenderer = new AlternatingRowRenderer(this));
				bodyTable.setValueLater(Boolean.valueOf(false), a, 0);
				// A ulFlag of 1 adds "(ul)" to the name; any other value shows the bare name.
				// nameIndex must be a valid index into dayNames or this throws.
				if (this.alarmRecords[a].flagG == 1) {
					text = new String(this.dayNames[this.alarmRecords[a].valueE].chars) + "(ul)";
				} else {
					text = new String(this.dayNames[this.alarmRecords[a].valueE].chars);
				}
				bodyTable.setValueLater(text.trim(), a, 2);
			}
		} // end text label update

		NameCellEditor dayEditor;
		dayEditor = new NameCellEditor(new JTextField("hello"), this);
		(bodyTable.getColumnModel().getColumn(2)).setCellEditor(dayEditor);

		Object[][] initialData;
		initialData = new Object[this.alarmRecords.length][];
		pageTable.setModel(new DefaultTableModel(initialData, new String[] {
				"<HTML><CENTER>Manual<BR>Status</CENTER></HTML>",
				"<HTML><CENTER><BR>Last On</CENTER></HTML>", "<HTML><CENTER><BR>Last Off</CENTER></HTML>",
				"<HTML><CENTER>Run<BR>Today</CENTER></HTML>", "<HTML><CENTER>Cycles<BR>Today</CENTER></HTML>",
				"<HTML><CENTER>Run<BR>Ydy</CENTER></HTML>", "<HTML><CENTER>Cycles<BR>Ydy</CENTER></HTML>",
				"<HTML><CENTER>Total<BR>Run Hrs</CENTER></HTML>", "<HTML><CENTER>Total<BR>Cycles</CENTER></HTML>" }));
		pageTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		{
			pageTable.cellRenderer.setComboColumn(0);
			pageTable.cellRenderer.setAlignment(0, 2);
			pageTable.cellRenderer.setAlignment(1, 4); // Set column justification
			pageTable.cellRenderer.setAlignment(2, 4); // Set column justification
			pageTable.cellRenderer.setAlignment(3, 4); // Set column justification
			pageTable.cellRenderer.setAlignment(4, 0); // Set column justification
			pageTable.cellRenderer.setAlignment(5, 4); // Set column justification
			pageTable.cellRenderer.setAlignment(6, 0); // Set column justification
			pageTable.cellRenderer.setAlignment(7, 4); // Set column justification
			pageTable.cellRenderer.setAlignment(8, 0); // Set column justification
			pageTable.getColumnModel().getColumn(0).setPreferredWidth(60 + this.columnScale);
			pageTable.getColumnModel().getColumn(1).setPreferredWidth(65 + this.columnScale);
			pageTable.getColumnModel().getColumn(2).setPreferredWidth(65 + this.columnScale);
			pageTable.getColumnModel().getColumn(3).setPreferredWidth(65 + this.columnScale);
			pageTable.getColumnModel().getColumn(4).setPreferredWidth(65 + this.columnScale / 2);
			pageTable.getColumnModel().getColumn(5).setPreferredWidth(65 + this.columnScale);
			pageTable.getColumnModel().getColumn(6).setPreferredWidth(65 + this.columnScale / 2);
			pageTable.getColumnModel().getColumn(7).setPreferredWidth(65 + this.columnScale);
			pageTable.getColumnModel().getColumn(8).setPreferredWidth(65 + this.columnScale / 2);
			pageTable.getTableHeader();
			for (int a = 0; a < pageTable.getColumnCount(); a++) {
				pageTable.setDefaultRenderer(pageTable.getColumnClass(a), pageTable.cellRenderer);
			}

			ComboCellEditor comboEditor;
			comboEditor = new ComboCellEditor(new JComboBox<Object>(), this);
			// The combo editor for the manual status column is installed only when the session is
			// enabled, so a disabled session leaves column 0 with its default editor.
			if (this.enabled) {
				(pageTable.getColumnModel().getColumn(0)).setCellEditor(comboEditor);
				// One combo box is registered per row up to counts.count, not alarmRecords.length,
				// so rows past that count get no combo of their own.
				for (int a = 0; a < this.counts.byteAt2; a++) {
					comboEditor.registerComboBox(a,
							new JComboBox<Object>(ControlModeTables.autoManualModes),
							pageTable);
				}
			}
			ResetCellEditor resetter;
			resetter = new ResetCellEditor(new JTextField(), this);
			(pageTable.getColumnModel().getColumn(3)).setCellEditor(resetter);
			(pageTable.getColumnModel().getColumn(4)).setCellEditor(resetter);
			(pageTable.getColumnModel().getColumn(7)).setCellEditor(resetter);
			(pageTable.getColumnModel().getColumn(8)).setCellEditor(resetter);
		} // end page table setup
		pageTable.setRowSelectionAllowed(true);
		// The initial refresh runs only when enabled; otherwise page table cells stay as the empty
		// rows built above.
		if (this.enabled) {
			applyRecordsFlagged(bodyTable, pageTable, false);
		}
		pageTable.getTableHeader().setReorderingAllowed(false);
		// Row heights are applied last, after all values are queued, so spare and unchecked rows
		// are collapsed against the final model.
		updateRowHeights(bodyTable, pageTable);
	}

	@Override
	public void applyRecordC(ColoredTable heatTable) {
		this.heatPending = heatTable;

		heatTable.setModel(new RelayOutputStatusTableModel(this));

		this.backBuffer = new CheckableHeaderPanel(heatTable.getColumn(heatTable.getColumnName(0)),
				heatTable.getTableHeader());
		this.flagZ = false;
		heatTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		{
			heatTable.cellRenderer.setAlignment(1, 2);
			heatTable.cellRenderer.setAlignment(0, 0);
			heatTable.cellRenderer.setAlignment(2, 2);
			heatTable.cellRenderer.setAlignment(3, 4);
			heatTable.cellRenderer.setAlignment(4, 2);
			heatTable.getColumnModel().getColumn(1).setPreferredWidth(35 + this.columnScale / 2);
			heatTable.getColumnModel().getColumn(0).setPreferredWidth(25); // checkbox
			heatTable.getColumnModel().getColumn(2).setPreferredWidth(90 + this.columnScale * 2);
			heatTable.getColumnModel().getColumn(3).setPreferredWidth(35 + this.columnScale / 2);
			heatTable.getColumnModel().getColumn(4).setMinWidth(60 + this.columnScale);
			heatTable.setDefaultRenderer(heatTable.getColumnClass(1), heatTable.cellRenderer);
			heatTable.setDefaultRenderer(heatTable.getColumnClass(2), heatTable.cellRenderer);
			heatTable.setDefaultRenderer(heatTable.getColumnClass(3), heatTable.cellRenderer);
			heatTable.setDefaultRenderer(heatTable.getColumnClass(4), heatTable.cellRenderer);
		}
		heatTable.setRowSelectionAllowed(true);
		{
			JTableHeader header;
			(header = heatTable.getTableHeader()).setReorderingAllowed(false);
			HeaderTooltipListener handler;
			handler = new HeaderTooltipListener();
			// The last column is skipped because roHeaderTexts is indexed by column and the combo
			// column here has no matching tooltip entry.
			for (int i = 0; i < heatTable.getColumnCount() - 1; i++) {
				handler.setColumnTooltip(heatTable.getColumnModel().getColumn(i),
						ControlModeTables.roHeaderTexts[i]);
			}
			header.addMouseMotionListener(handler);
		}
		{
			int a;
			String text;
			for (a = 0; a < this.alarmRecords.length; a++) {
				if (a < 6) {
					text = String.format("M -%2d", a + 1);
				} else {
					text = String.format("%d -%2d", (a / 6), ((a - 6) % 6 + 1));
				}
				heatTable.setValueLater(text, a, 1);
				heatTable.setValueLater(Boolean.valueOf(false), a, 0);
				AlternatingRowRenderer indexRenderer;
				(heatTable.getColumnModel().getColumn(1))
						.setCellRenderer(indexRenderer = new AlternatingRowRenderer(this));
				if (this.alarmRecords[a].flagG == 1) {
					text = new String(this.dayNames[this.alarmRecords[a].valueE].chars) + "(ul)";
				} else {
					text = new String(this.dayNames[this.alarmRecords[a].valueE].chars);
				}
				heatTable.setValueLater(text.trim(), a, 2);
			}
		} // end text label update

		NameCellEditor dayEditor;
		dayEditor = new NameCellEditor(new JTextField("hello"), this);
		(heatTable.getColumnModel().getColumn(2)).setCellEditor(dayEditor);

		ComboCellEditor comboEditor;
		comboEditor = new ComboCellEditor(new JComboBox<Object>(), this);

		// In this single table the combo column is 4, unlike column 0 in the page table.
		heatTable.cellRenderer.setComboColumn(4);

		if (this.enabled) {
			(heatTable.getColumnModel().getColumn(4)).setCellEditor(comboEditor);
			for (int a = 0; a < this.counts.byteAt2; a++) {
				comboEditor.registerComboBox(a,
						new JComboBox<Object>(ControlModeTables.autoManualModes),
						heatTable);
			}
		}
		if (this.enabled) {
			writeRecordD(heatTable);
		}
		updateRowHeight(heatTable);
	}

	/**
	 * Refreshes both tables from the current records.
	 */
	@Override
	public void applyRecordsFlagged(ColoredTable bodyTable, ColoredTable pageTable, boolean includeOL) {
		String text;
		// A pending checked-only request toggles the filter on or off, copies the checkboxes to
		// the other table so both views agree, then relayouts both views later on the event
		// thread.
		if (this.firstSorter.showCheckedOnly) {
			if (this.flagZ) {
				this.flagZ = false;
			} else {
				this.flagZ = true;
			}
			for (int a = 0; a < this.bodyRegion.getRowCount(); a++) {
				this.heatPending.setValueLater(this.bodyRegion.getValueAt(a, 0), a, 0);
			}
			// The relayout is deferred so it reads the checkbox values queued by setValueLater
			// above; the request flag is cleared only once that has run.
			SwingUtilities.invokeLater(() -> {
				updateRowHeights(bodyTable, pageTable);
				updateRowHeight(heatPending);
				firstSorter.showCheckedOnly = false;
			});
		}

		// A right click on the header clears all checks in both views and turns the filter off.
		if (firstSorter.rightClicked) {
			resetChecks(heatPending);
			applyRecordH(bodyTable, pageTable);
			firstSorter.rightClicked = false;
		}
		for (int a = 0; a < this.alarmRecords.length; a++) {
			try {
				// An out-of-range value makes the lookup throw; the cell then shows "Unknown" and
				// the popup appears once per key so a bad value does not raise a popup on every
				// refresh.
				bodyTable.setValueLater(ControlModeTables.offOnLabels[this.clockRecords[a].flagA], a, 3);
			} catch (Exception e) {
				bodyTable.setValueLater("Unknown", a, 3);
				if (!this.errorLog.isDuplicate("MV12-Ref.ROG-Value")) {
					text = getTextQ(a);
					this.errorLog.showException(e, "Error displaying Value of RO: " + text, 1);
				}
			}
			try {
				pageTable.setValueLater(ControlModeTables.autoManualModes[this.clockRecords[a].flagB], a, 0);
			} catch (Exception e) {
				pageTable.setValueLater("Unknown", a, 0);
				if (!this.errorLog.isDuplicate("MV12-Ref.ROG-ManStat")) {
					text = getTextQ(a);
					this.errorLog.showException(e, "Error displaying Man. Stat. in RO: " + text, 1);
				}
			}

			text = String.format("%02d:%02d:%02d", this.clockRecords[a].statusA, this.clockRecords[a].statusB,
					this.clockRecords[a].statusC).trim();
			// Cells are written only when the text differs, which avoids queueing redundant
			// updates on each refresh.
			if (notEquals(text, pageTable.getValueAt(a, 1))) {
				pageTable.setValueLater(text.trim(), a, 1);
			}

			text = String.format("%02d:%02d:%02d", this.clockRecords[a].statusD, this.clockRecords[a].statusE,
					this.clockRecords[a].statusF).trim();
			if (notEquals(text, pageTable.getValueAt(a, 2))) {
				pageTable.setValueLater(text.trim(), a, 2);
			}
			text = formatHms(this.clockRecords[a].totalCount).trim();
			if (notEquals(text, pageTable.getValueAt(a, 3))) {
				pageTable.setValueLater(text.trim(), a, 3);
			}
			// The comparison uses the signed Short while the cell holds the unsigned value, so
			// counts above 32767 never compare equal and are rewritten on each refresh.
			if (notEquals(Short.valueOf(this.clockRecords[a].shortCountA), pageTable.getValueAt(a, 4))) {
				// shown as unsigned
				pageTable.setValueLater(toUnsignedShort(this.clockRecords[a].shortCountA), a, 4);
			}

			if (notEquals(formatHms(this.clockRecords[a].valueC).trim(), pageTable.getValueAt(a, 5))) {
				pageTable.setValueLater(formatHms(this.clockRecords[a].valueC).trim(), a, 5);
			}
			if (notEquals(Short.valueOf(this.clockRecords[a].shortValueB), pageTable.getValueAt(a, 6))) {
				// shown as unsigned
				pageTable.setValueLater(toUnsignedShort(this.clockRecords[a].shortValueB), a, 6);
			}
			// Total seconds are shown as hours to two decimals, so 5400 seconds displays as
			// "1.50".
			if (notEquals(String.format("%.2f", Float.valueOf(this.clockRecords[a].totalValue / 3600.0F)),
					pageTable.getValueAt(a, 7))) {
				pageTable.setValueLater(String.format("%.2f", Float.valueOf(this.clockRecords[a].totalValue / 3600.0F)), a, 7);
			}
			if (notEquals(Integer.valueOf(this.clockRecords[a].valueD), pageTable.getValueAt(a, 8))) {
				pageTable.setValueLater(Integer.valueOf(this.clockRecords[a].valueD), a, 8);
			}
		}
	}

	@Override
	public void writeRecordD(ColoredTable heatTable) {

		// Mirror of the checked-only handling above, copying checkboxes from this table back to
		// the body table.
		if (this.backBuffer.showCheckedOnly) {
			if (this.flagZ) {
				this.flagZ = false;
			} else {
				this.flagZ = true;
			}
			for (int a = 0; a < this.bodyRegion.getRowCount(); a++) {
				this.bodyRegion.setValueLater(this.heatPending.getValueAt(a, 0), a, 0);
			}
			SwingUtilities.invokeLater(() -> {
				updateRowHeight(heatTable);
				updateRowHeights(bodyRegion, pageRegion);
				backBuffer.showCheckedOnly = false;
			});
		}

		// Here the body table is cleared before this table, the reverse order of the other
		// refresh.
		if (this.backBuffer.rightClicked) {
			applyRecordH(bodyRegion, pageRegion);
			resetChecks(heatTable);
			backBuffer.rightClicked = false;
		}
		// Only the value and manual status columns are refreshed in this view.
		for (int a = 0; a < this.alarmRecords.length; a++) {
			String text;
			try {
				heatTable.setValueLater(ControlModeTables.offOnLabels[this.clockRecords[a].flagA], a, 3);
			} catch (Exception e) {
				heatTable.setValueLater("Unknown", a, 3);
				if (!this.errorLog.isDuplicate("MV12-Ref.ROG-Value")) {
					text = getTextQ(a);
					this.errorLog.showException(e, "Error displaying Value of RO: " + text, 1);
				}
			}
			try {
				heatTable.setValueLater(ControlModeTables.autoManualModes[this.clockRecords[a].flagB], a, 4);
			} catch (Exception e) {
				heatTable.setValueLater("Unknown", a, 4);
				if (!this.errorLog.isDuplicate("MV12-Ref.ROG-ManStat")) {
					text = getTextQ(a);
					this.errorLog.showException(e, "Error displaying Man. Stat. in RO: " + text, 1);
				}
			}
		}
	}

	public DayRule getRoRecord(int i) {
		return this.alarmRecords[i];
	}

	public DayRule[] isTypeSeven() {
		return this.alarmRecords;
	}

	public MeasureRecord getInputState(int i) {
		return this.clockRecords[i];
	}

	/** Creates a new, empty record. */
	public DayRule getCounterInfoList() {
		// Returns a fresh instance each call; nothing is stored in alarmRecords.
		DayRule i;
		i = new DayRule();
		return i;
	}

	/** Hides spare rows and, while filtering, unchecked rows. */
	public void updateRowHeights(ColoredTable bodyTable, ColoredTable pageTable) {
		// The hidden row list is rebuilt from zero on each call; modGasRowIndexes must hold at
		// least alarmRecords.length entries or the write throws.
		this.modGasRowCount = 0;
		if (this.hideSpares) {
			// With the filter on, a row is hidden if its name begins with SPARE, spare or Spare,
			// or if its checkbox is false; visible rows keep their current height and are not
			// restored here.
			if (this.flagZ) {
				for (int a = 0; a < this.alarmRecords.length; a++) {
					if ((String.valueOf(this.dayNames[this.alarmRecords[a].valueE].chars).startsWith("SPARE"))
							|| (String.valueOf(this.dayNames[this.alarmRecords[a].valueE].chars).startsWith("spare"))
							|| (String.valueOf(this.dayNames[this.alarmRecords[a].valueE].chars).startsWith("Spare"))
							|| (bodyTable.getValueAt(a, 0).toString().matches("false"))) {
						// A height of 1 collapses the row while keeping row indexes stable, so
						// both tables stay aligned row for row.
						bodyTable.setRowHeight(a, 1);
						pageTable.setRowHeight(a, 1);
						this.modGasRowIndexes[this.modGasRowCount++] = a;
					}
				}
			} else {
				// With the filter off, non-spare rows are restored to the table's default height
				// and spare rows are collapsed.
				for (int a = 0; a < this.alarmRecords.length; a++) {
					if ((!String.valueOf(this.dayNames[this.alarmRecords[a].valueE].chars).startsWith("SPARE"))
							&& (!String.valueOf(this.dayNames[this.alarmRecords[a].valueE].chars).startsWith("spare"))
							&& (!String.valueOf(this.dayNames[this.alarmRecords[a].valueE].chars).startsWith("Spare"))) {
						bodyTable.setRowHeight(a, bodyTable.getRowHeight());
						pageTable.setRowHeight(a, bodyTable.getRowHeight());
					} else {
						bodyTable.setRowHeight(a, 1);
						pageTable.setRowHeight(a, 1);
						this.modGasRowIndexes[this.modGasRowCount++] = a;
					}
				}
			}
		} else {
			// Without spare hiding, only unchecked rows are collapsed while filtering.
			if (this.flagZ) {
				for (int a = 0; a < this.alarmRecords.length; a++) {
					if (bodyTable.getValueAt(a, 0).toString().matches("false")) {
						bodyTable.setRowHeight(a, 1);
						pageTable.setRowHeight(a, 1);
						this.modGasRowIndexes[this.modGasRowCount++] = a;
					}
				}
			} else {
				// Nothing is filtered, so every row returns to the default height.
				for (int a = 0; a < this.alarmRecords.length; a++) {

					bodyTable.setRowHeight(a, bodyTable.getRowHeight());
					// The page table takes the body table's height so the rows of both tables line
					// up.
					pageTable.setRowHeight(a, bodyTable.getRowHeight());
				}
			}
		}
	}

	/** Hides spare rows and, while filtering, unchecked rows. */
	public void updateRowHeight(ColoredTable heatTable) {
		// Same rules as updateRowHeights, applied to a single table.
		this.modGasRowCount = 0;
		if (this.hideSpares) {
			if (this.flagZ) {
				for (int a = 0; a < this.alarmRecords.length; a++) {
					if ((String.valueOf(this.dayNames[this.alarmRecords[a].valueE].chars).startsWith("SPARE"))
							|| (String.valueOf(this.dayNames[this.alarmRecords[a].valueE].chars).startsWith("spare"))
							|| (String.valueOf(this.dayNames[this.alarmRecords[a].valueE].chars).startsWith("Spare"))
							|| (heatTable.getValueAt(a, 0).toString().matches("false"))) {
						heatTable.setRowHeight(a, 1);
						this.modGasRowIndexes[this.modGasRowCount++] = a;
					}
				}
			} else {
				for (int a = 0; a < this.alarmRecords.length; a++) {
					if ((!String.valueOf(this.dayNames[this.alarmRecords[a].valueE].chars).startsWith("SPARE"))
							&& (!String.valueOf(this.dayNames[this.alarmRecords[a].valueE].chars).startsWith("spare"))
							&& (!String.valueOf(this.dayNames[this.alarmRecords[a].valueE].chars).startsWith("Spare"))) {
						heatTable.setRowHeight(a, heatTable.getRowHeight());
					} else {
						heatTable.setRowHeight(a, 1);
						this.modGasRowIndexes[this.modGasRowCount++] = a;
					}
				}
			}
		} else {
			if (this.flagZ) {
				for (int a = 0; a < this.alarmRecords.length; a++) {
					if (heatTable.getValueAt(a, 0).toString().matches("false")) {
						heatTable.setRowHeight(a, 1);
						this.modGasRowIndexes[this.modGasRowCount++] = a;
					}
				}
			} else {
				for (int a = 0; a < this.alarmRecords.length; a++) {

					heatTable.setRowHeight(a, heatTable.getRowHeight());
				}
			}
		}
	}

	@Override
	public String getTextQ(int i) {
		String text;
		// The name is returned untrimmed, so padding in the stored name reaches error messages.
		text = new String(this.dayNames[this.alarmRecords[i].valueE].chars);
		return text;
	}

	@Override
	public int getCountG() {
		return 18;
	}

	@Override
	public void applyRecordH(ColoredTable bodyTable, ColoredTable pageTable) {
		// setValueAt writes immediately, unlike setValueLater, so the relayout below sees the
		// cleared checkboxes.
		for (int a = 0; a < bodyTable.getRowCount(); a++) {
			bodyTable.setValueAt(Boolean.valueOf(false), a, 0);
		}
		this.flagZ = false;
		updateRowHeights(bodyTable, pageTable);
	}

	/** Unchecks all rows and clears the checked-only filter. */
	public void resetChecks(ColoredTable heatTable) {
		for (int a = 0; a < heatTable.getRowCount(); a++) {
			heatTable.setValueAt(Boolean.valueOf(false), a, 0);
		}
		this.flagZ = false;
		updateRowHeight(heatTable);
	}

	public ColoredTable getActiveTable() {
		// When printable is set, the single table is returned instead of the body table.
		if (this.printable) {
			return this.heatPending;
		}
		return this.bodyRegion;
	}

@Override
  public void writeRecords(final ColoredTable proto,
final ColoredTable panelA
) 
{
	this.protoE = proto;
	this.contentRegion = panelA;
    proto.setModel(new SensorInputTableModel(this));  
    this.headerRenderer = new CheckableHeaderPanel(
(proto.getColumn(proto.getColumnName(0))),(proto.getTableHeader()));
    this.lockedOut = false;
    proto.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	proto.cellRenderer.setColumnAlignment(0, 0);
	proto.cellRenderer.setColumnAlignment(1, 2);
	proto.cellRenderer.setColumnAlignment(2, 2);
	proto.cellRenderer.setColumnAlignment(3, 4);

    proto.getColumnModel().getColumn(0).setPreferredWidth(25);
    proto.getColumnModel().getColumn(1).setPreferredWidth(40+(this.columnScale/2));
    proto.getColumnModel().getColumn(2).setPreferredWidth(90+(this.columnScale<<1));
    proto.getColumnModel().getColumn(3).setPreferredWidth(80+(this.columnScale/2));
	proto.setDefaultRenderer(proto.getColumnClass(1), proto.cellRenderer);
	proto.setRowSelectionAllowed(true);
	final JTableHeader th = proto.getTableHeader();
	th.setReorderingAllowed(false);
    final HeaderTooltipListener hn = new HeaderTooltipListener();
    for (int i = 0; i < proto.getColumnCount(); i++) {
      hn.setColumnTooltip(
proto.getColumnModel().getColumn(i),
DisplayLabels.uiHelpTexts[i]);
    }
    th.addMouseMotionListener(hn);
	for (int o = 0; o < this.channelInfos.length; o++)
	{
	    String nam = null;
		if (o < 10) {
			nam = (String.format("M -%2d", o+1));
		} else {
			// Rows 10 and above are labelled "group - position": with o=10 the label is "1 - 1",
			// with o=17 it is "1 - 8", and with o=18 it is "2 - 1". Rows 0 to 9 are labelled "M -
			// 1" to "M -10" instead.
			nam = (String.format("%d -%2d", (o-2)/8, ((o-2)%8)+1));
		}
		
		proto.setValueLater(nam,o,1);
	    ExtendedDisplayTooltipRenderer cellRend =	
	    		new ExtendedDisplayTooltipRenderer(this);
	    proto.getColumnModel().getColumn(1).setCellRenderer(cellRend);
		proto.setValueLater(false,o,0);
		// Each row's name comes from channelNames indexed by that row's channelIndex, so
		// channelIndex has to lie within channelNames for every row.
		proto.setValueLater(new String(this.channelNames[
		                        this.channelInfos[o].minValue].chars).trim(), o, 2);
	}
    ParameterCellEditor cellEdit = new ParameterCellEditor(new javax.swing.JTextField(), this);
	proto.getColumnModel().getColumn(2).setCellEditor(cellEdit);
	
    // The rows are allocated with null contents. The grid gets its values later through
    // setValueLater when refreshTables runs.
    Object[][] data = new Object[this.channelInfos.length][];
  panelA.setModel(new javax.swing.table.DefaultTableModel(
    data,
    new String [] {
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
     "<HTML><CENTER>Total<BR>Cycles</CENTER></HTML>"
    }
   ));
	

	panelA.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	
  	// The single-argument call runs before the per-column alignments that follow, and those then
  	// set columns 0 to 6 one by one.
  	panelA.cellRenderer.setDefaultAlignment(0);
	panelA.cellRenderer.setColumnAlignment(0, 2);
	panelA.cellRenderer.setColumnAlignment(1, 4);
	panelA.cellRenderer.setColumnAlignment(2, 0);
	panelA.cellRenderer.setColumnAlignment(3, 4);
	panelA.cellRenderer.setColumnAlignment(4, 4);
	panelA.cellRenderer.setColumnAlignment(5, 4);
	panelA.cellRenderer.setColumnAlignment(6, 0);

    panelA.getColumnModel().getColumn(0).setPreferredWidth(
    		60+this.columnScale);
    panelA.getColumnModel().getColumn(1).setPreferredWidth(
    		60+this.columnScale);
    panelA.getColumnModel().getColumn(2).setPreferredWidth(
    		80+this.columnScale);
    panelA.getColumnModel().getColumn(3).setPreferredWidth(
    		80+(this.columnScale/2));
    panelA.getColumnModel().getColumn(4).setPreferredWidth(
    		80+(this.columnScale/2));
    panelA.getColumnModel().getColumn(5).setPreferredWidth(
    		80+(this.columnScale/2));
    panelA.getColumnModel().getColumn(6).setPreferredWidth(
    		70+(this.columnScale/2));
    panelA.getColumnModel().getColumn(7).setPreferredWidth(
    		80+(this.columnScale/2));
    panelA.getColumnModel().getColumn(8).setPreferredWidth(
    		70+(this.columnScale/2));
    panelA.getColumnModel().getColumn(9).setPreferredWidth(
    		75+(this.columnScale/2));
    panelA.getColumnModel().getColumn(10).setPreferredWidth(
    		65+(this.columnScale/2));
    SensorCellEditor sensorEdit = new SensorCellEditor(new javax.swing.JComboBox(), this);
	panelA.getColumnModel().getColumn(0).setCellEditor(sensorEdit);

    SensorCellEditor2 cellEdit2 = new SensorCellEditor2(new javax.swing.JCheckBox(), this);
	proto.getColumnModel().getColumn(3).setCellEditor(cellEdit2);

    SensorOffsetEditor sensorOffsetEdit = new SensorOffsetEditor(new javax.swing.JTextField(), this);
    panelA.getColumnModel().getColumn(1).setCellEditor(sensorOffsetEdit);
    panelA.getColumnModel().getColumn(3).setCellEditor(sensorOffsetEdit);
    panelA.getColumnModel().getColumn(4).setCellEditor(sensorOffsetEdit);

    SensorTypeEditor typeSenseEdit = new SensorTypeEditor(new javax.swing.JComboBox(), this);
    panelA.getColumnModel().getColumn(2).setCellEditor(typeSenseEdit);
    for (int i = 0; i < panelA.getColumnCount(); i++)
	  panelA.setDefaultRenderer(panelA.getColumnClass(i), panelA.cellRenderer);
	for (int p = 0; p < this.channelInfos.length; p++) {
		  final JComboBox sensBox = new JComboBox();
		  // Entry rows get three manual-mode choices, unless their sensorType is 141, which gets
		  // two like non-entry rows. refreshTables checks these same counts and rebuilds a combo
		  // whose item count no longer matches.
		  if (isEntryW(p)) {
			  if(this.channelInfos[p].displayType == 141) {
				 for (int k = 0; k < 2; k++) {
					 sensBox.addItem(DisplayLabels.manualModeLabels2[k]);
				 }
			  } else {
				 for (int k = 0; k < 3; k++) {
					 sensBox.addItem(DisplayLabels.manualModeLabels3[k]);
				 }
			  }
		  } else {
				 for (int k = 0; k < 2; k++) {
					 sensBox.addItem(DisplayLabels.manualModeLabels2[k]);
				 }
		  }
		  sensorEdit.registerComboBox(p, sensBox, panelA);
	}
	
  	panelA.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
  	if (this.enabled) {
		// This sorts the shared DisplayLabels.sensorPointLabels array in place, so every other
		// user of that array sees the sorted order afterwards.
		java.util.Arrays.sort(DisplayLabels.sensorPointLabels, 
    			new FirstColumnComparator(this));
		// These loops run up to counts.count while indexing channelInfos, so counts.count must not
		// exceed channelInfos.length.
		for (int i = 0; i < this.counts.byteAt3; i++)
	    	{
	 	    	final JComboBox typeBox = new JComboBox();
		    	// The loop reads exactly 197 entries, so sensorPointLabels must hold at least that
		    	// many rows. Entries whose second field is "90" show as "USER" instead of their
		    	// own label.
		    	for (int j = 0; j < 197; j++) {
		    	   final String[] newDisplay = DisplayLabels.sensorPointLabels[j];
		  	  	   if (newDisplay[1].matches("90")) {
		  	  		 typeBox.addItem("USER");
		  	  	   } else
		  			 typeBox.addItem(newDisplay[0]);
		  	    }
		    	typeSenseEdit.bindEditor(i, typeBox, panelA);
	    	}
		for (int i = 0; i < this.counts.byteAt3; i++)
	    	{
	 	    	final JComboBox typeBox = new JComboBox();
	  	    	for (int j = 0; j < 3; j++) {
	  	   			typeBox.addItem(DisplayLabels.runStopSchedLabels[j]);
	  	    	}
	  	    	// The sensor types in each group here must stay the same as the groups
	  	    	// refreshTables uses to pick a label set for column 3 of the first table.
	  	    	// Otherwise the editor and the shown value will use different lists.
	  	    	if ((this.channelInfos[i].displayType == 35) ||
	  	    		(this.channelInfos[i].displayType == 39) ||
	  	    		(this.channelInfos[i].displayType == 43) ||
	  	    		(this.channelInfos[i].displayType == 67))
	  	    	{
	  	    		cellEdit2.setComboBox(i,typeBox); 
	  	    	}
	    	}
		for (int i = 0; i < this.counts.byteAt3; i++)
	    	{
	 	    	final JComboBox typeBox = new JComboBox();
	  	    	for (int j = 0; j < 3; j++) {
	  	   			typeBox.addItem(DisplayLabels.autoUnusedLabels[j]);
	  	    	}
	  	    	if ((this.channelInfos[i].displayType == 36) ||
	  	    		(this.channelInfos[i].displayType == 40) ||
	  	    		(this.channelInfos[i].displayType == 44) ||
	  	    		(this.channelInfos[i].displayType == 68))
	  	    	{
	  	    		cellEdit2.setComboBox(i,typeBox); 
	  	    	}
	    	}
		for (int i = 0; i < this.counts.byteAt3; i++)
	    	{
	 	    	final JComboBox typeBox = new JComboBox();
	  	    	for (int j = 0; j < 4; j++) {
	  	   			typeBox.addItem(DisplayLabels.blankLabels4[j]);
	  	    	}
	  	    	if (this.channelInfos[i].displayType == 135)
	  	    	{
	  	    		cellEdit2.setComboBox(i,typeBox); 
	  	    	}
	    	}
		for (int i = 0; i < this.counts.byteAt3; i++)
	    	{
	 	    	final JComboBox typeBox = new JComboBox();
	  	    	for (int j = 0; j < 4; j++) {
	  	   			typeBox.addItem(DisplayLabels.fanModeLabels[j]);
	  	    	}
	  	    	if (this.channelInfos[i].displayType == 95)
	  	    	{
	  	    		cellEdit2.setComboBox(i,typeBox); 
	  	    	}
	    	}
  	}
  	panelA.setRowSelectionAllowed(true);
  	if (this.enabled) {
  		this.refreshTables(proto, panelA);
  	}
  	final JTableHeader th2 = panelA.getTableHeader();
  	th2.setReorderingAllowed(false);

  	// This runs after the models, editors and combos are all in place, and it is queued behind any
  	// setValueLater work already posted.
  	SwingUtilities.invokeLater(new PairArgRunnable(this, proto, panelA));
 
}

/**
 * This refreshes both tables from channelInfos and alarmStatusRecords, row by row. Both arrays
 * must be at least channelInfos.length long.
 */
public void refreshTables(final ColoredTable tableC1, final ColoredTable tableC2)
{
	if (this.headerRenderer.showCheckedOnly)
	{
		// Each time the checked-only flag is seen, lockedOut flips to the other value.
		if (this.lockedOut) this.lockedOut = false;
		else this.lockedOut = true;
		for (int row = 0; row < this.protoE.getRowCount(); row++)
		{
			// This copies the check column of the first table into activeRegion, so activeRegion
			// must already be set before the flag is raised.
			this.activeRegion.setValueLater(this.protoE.getValueAt(row, 0),
					row, 0);
		}
		SwingUtilities.invokeLater(() -> {
			this.applyRowHeightsPair(tableC1, tableC2);
			this.applyHideSpareHeights(this.activeRegion);
			// The flag is cleared only inside the queued task. Until that task runs, every later
			// refresh flips lockedOut again and copies the column again.
			this.headerRenderer.showCheckedOnly = false;
		});
  	}
	if (this.headerRenderer.rightClicked) {
		this.clearChecks(this.activeRegion);
		this.writeRecordI(tableC1, tableC2);
		this.headerRenderer.rightClicked = false;
	}
  	// A selection in the range 0 to 99 triggers a reset only when the session is not busy and
  	// alarm lockouts are loaded. The selection is cleared afterwards in every case.
  	if ((this.getSelectedIndex() >= 0) && (this.getSelectedIndex() < 100) && 
  			(!this.busy) && (this.alarmLockoutsLoaded))
  	   {
		   this.resetState();
  	   }
  	this.setSelectedIndex2(-1);
    for (int p = 0; p < this.channelInfos.length; p++) {
    	if (isEntryW(p) && (this.channelInfos[p].displayType != 141)) {
  		  int j = 0;
    	   // The combo is rebuilt only when its item count differs from the count expected for
    	   // this row's current type. This keeps an unchanged editor from being replaced on every
    	   // refresh.
    	   if (((SensorCellEditor)tableC2.getColumnModel().
    		getColumn(0).getCellEditor()).getComboBox(p).getItemCount()
    		 != 3) {
    		  final JComboBox sensBox = new JComboBox();
    		  for (j = 0; j < 3; j++) {
    			  sensBox.addItem(DisplayLabels.manualModeLabels3[j]);
    		  }
    		  ((SensorCellEditor)tableC2.getColumnModel().
    		      		getColumn(0).getCellEditor()).
    		      		    registerComboBox(p, sensBox, tableC2);
    	   }
    	} else if (((SensorCellEditor)tableC2.getColumnModel().
        		getColumn(0).getCellEditor()).getComboBox(p).getItemCount()
        		 != 2) {
      		  int j = 0;
        	  final JComboBox sensBox = new JComboBox();
        	  for (j = 0; j < 2; j++) {
        			  sensBox.addItem(DisplayLabels.manualModeLabels2[j]);
          	  }
        	  ((SensorCellEditor)tableC2.getColumnModel().
    		      		getColumn(0).getCellEditor()).
        	  		    	  registerComboBox(p, sensBox, tableC2);
    	  }
    	if (this.isEntryW(p)) {
    	    try {
			// A stored index that falls outside the label tables throws here. The row then shows
			// "Unknown", and only the first error under this key is reported.
			tableC1.setValueLater(DisplayLabels.onOffLabelsB[this.channelInfos[p].setpointIndex][this.alarmStatusRecords[p].reading5],
			        p, 3);
		} catch (final Exception e4) {
			tableC1.setValueLater("Unknown",
			        p, 3);
	   		if (!this.errorLog.isDuplicate("MV12-Ref.SIG-Value")) {
	   		  final String aoStr = new String(this.channelInfos[p].nameChars);
			  this.errorLog.showException(
					  e4,"Sensor Value Error: " + aoStr, 4);
	   		}
		}
     	} else {
    	   if ((this.channelInfos[p].displayType == 35) || 
       	    (this.channelInfos[p].displayType == 39) || 
        	(this.channelInfos[p].displayType == 43) || 
        	(this.channelInfos[p].displayType == 67))
       	      {
				try {
					tableC1.setValueLater(DisplayLabels.runStopSchedLabels[this.alarmStatusRecords[p].offsetA],p, 3);
				} catch (final Exception e6) {
					tableC1.setValueLater("UNKNOWN",p, 3);
					if (!this.errorLog.isDuplicate("MV12-Ref.SIG-Value")) {
			   		  final String aoStr = new String(this.channelInfos[p].nameChars);
					  this.errorLog.showException(
							  e6,"Sensor Value Error: " + aoStr, 4);
					}
				}
		      } else if ((this.channelInfos[p].displayType == 36) || 
                (this.channelInfos[p].displayType == 40) ||
          	    (this.channelInfos[p].displayType == 44) || 
          	    (this.channelInfos[p].displayType == 68))
                {
					try {
						tableC1.setValueLater(DisplayLabels.autoUnusedLabels[this.alarmStatusRecords[p].offsetA],p, 3);
			  	    } catch (final Exception e7) {
						tableC1.setValueLater("UNKNOWN",p, 3);
						if (!this.errorLog.isDuplicate("MV12-Ref.SIG-Value")) {
				   		  final String aoStr = new String(this.channelInfos[p].nameChars);
						  this.errorLog.showException(
								  e7,"Sensor Value Error: " + aoStr, 4);
						}
			  	    }
  		  } else if (this.channelInfos[p].displayType == 95) {
				try {
						tableC1.setValueLater(DisplayLabels.fanModeLabels[this.alarmStatusRecords[p].offsetA],p, 3);
				    } catch (final Exception e6) {
				    	tableC1.setValueLater("UNKNOWN", p, 3);
						if (!this.errorLog.isDuplicate("MV12-Ref.SIG-Value")) {
			   		  final String aoStr = new String(this.channelInfos[p].nameChars);
					  this.errorLog.showException(
							  e6,"Sensor Value Error: " + aoStr, 4);
						}
				    }
			  } else if (this.channelInfos[p].displayType == 135) {
					try {
							tableC1.setValueLater(DisplayLabels.blankLabels4[this.alarmStatusRecords[p].offsetA],p, 3);
					    } catch (final Exception e6) {
					    	tableC1.setValueLater("UNKNOWN", p, 3);
							if (!this.errorLog.isDuplicate("MV12-Ref.SIG-Value")) {
				   		  final String aoStr = new String(this.channelInfos[p].nameChars);
						  this.errorLog.showException(
								  e6,"Sensor Value Error: " + aoStr, 4);
							}
					    }
			  	
			  } else {
  		   // For types 90, 138 and 147 with subMode 8, the raw value is multiplied by 10 before
  		   // formatting. Every other type is formatted as it stands.
  		   if (!((this.channelInfos[p].displayType == 90 || 
  				   this.channelInfos[p].displayType == 138 ||
  				   this.channelInfos[p].displayType == 147) &&
  				   this.channelInfos[p].ctrlState == 8)) {
			   String valueText = formatFixedWithSuffix(this.alarmStatusRecords[p].offsetA, this.getCodeB(p), this.getCharCode(p));
  		    // A sensorType of 0 always shows as dashes, whatever value was read.
  		    if (this.channelInfos[p].displayType == 0) {
  		    	valueText = "-------";
  		    } 
			   tableC1.setValueLater(valueText, p, 3);
	 	   } else {
			   tableC1.setValueLater(
					   formatFixedWithSuffix(this.alarmStatusRecords[p].offsetA * 10, this.getCodeB(p), this.getCharCode(p)),
									p, 3);
	  		  
	 	   }
	 	   }
       }
    	if (this.isEntryW(p)) {
    		if ((this.channelInfos[p].displayType != 141)) {
			    try {
				    tableC2.setValueLater(DisplayLabels.manualModeLabels3[this.channelInfos[p].ctrlState],
					  		   p, 0);
  		        } catch (final Exception e9) {
	  		    	tableC2.setValueLater("UNKNOWN", p, 0);
	   		  	    if (!this.errorLog.isDuplicate("MV11-Ref.SIG-ManStat")) {
	   		  	      this.errorLog.showException(
	   		  	    	e9, "MV11-Ref.SIG-ManStat", 1);
	   		  	    }
  		        }
    		} else {
			    try {
				    tableC2.setValueLater(DisplayLabels.manualModeLabels2[this.channelInfos[p].ctrlState],
					  		   p, 0);
  		        } catch (final Exception e9) {
	  		    	tableC2.setValueLater("UNKNOWN", p, 0);
	   		  	    if (!this.errorLog.isDuplicate("MV11-Ref.SIG-ManStat")) {
	   		  	      this.errorLog.showException(
	   		  	    	e9, "MV11-Ref.SIG-ManStat", 1);
	   		  	    }
  		        }
  		        } 
    	   } else {
			    try {
				    tableC2.setValueLater(DisplayLabels.manualModeLabels2[this.channelInfos[p].ctrlState],
				    		   p, 0);
  		        } catch (final Exception e9) {
	  		    	tableC2.setValueLater("UNKNOWN", p, 0);
	   		  	    if (!this.errorLog.isDuplicate("MV11-Ref.SIG-ManStat")) {
	   		  	      this.errorLog.showException(
	   		  	    	e9, "MV11-Ref.SIG-ManStat", 1);
	   		  	    }
			      }
    	   }
		tableC2.setValueLater(formatFixedWithSuffix(this.channelInfos[p].offset, this.getCodeB(p), this.getCharCode(p)),
			  p, 1);
		// Types 90, 120 and 138 get fixed text. Any other type indexes sensorTypeLabels, and an
		// index outside the table shows "UNKNOWN".
		if (this.channelInfos[p].displayType == 90) {
  			tableC2.setValueLater("USER DEF",
          					   p, 2);
  		   } else if (this.channelInfos[p].displayType == 120) {
  			tableC2.setValueLater("USER LOGIC",
		   			   p, 2);
  		   } else if (this.channelInfos[p].displayType == 138) {
				tableC2.setValueLater("MODBUS",
			   			   p, 2);
  		   } else {
  			   try {
  				   tableC2.setValueLater(DisplayLabels.sensorPointLabels[this.channelInfos[p].displayType],
  						   p, 2);
  			   } catch (final Exception e2) {
 		  	    	tableC2.setValueLater("UNKNOWN",
 		  	    			p, 2);
 		   		  	if (!this.errorLog.isDuplicate("MV12-Ref.SIG-Offset")) {
 			   		  	    this.errorLog.showException(
 			  		  	    		e2, "Error displaying Sensor Type", 1);
 		   		  	}
 		  	    }
  		   }
		 if (this.isEntryW(p)) {
			  final String str0 = String.format(
						   "%02d:%02d:%02d",
						   this.alarmStatusRecords[p].param1,
						   this.alarmStatusRecords[p].param2,
						   this.alarmStatusRecords[p].param3).trim();
			 	    // A cell is written only when its text has changed, so values that stay the
			 	    // same do not queue any updates.
			 	    if (notEquals(str0,tableC2.getValueAt(p,3)))
			    	   tableC2.setValueLater(str0.trim(),p, 3);
		 } else {
  		     final short s1 = this.alarmStatusRecords[p].channelA;
			 final String text1 = formatFixedWithSuffix(s1, this.getCodeB(p), this.getCharCode(p));
			 if (notEquals(text1,tableC2.getValueAt(p,3)))
			     tableC2.setValueLater(text1, p, 3);
		 }
		 if (this.isEntryW(p)) {
			  final String str1 = String.format(
						   "%02d:%02d:%02d",
						   this.alarmStatusRecords[p].param4,
						   this.alarmStatusRecords[p].param5,
						   this.alarmStatusRecords[p].param6).trim();
			    if (notEquals(str1,tableC2.getValueAt(p,4)))
			    	tableC2.setValueLater(str1.trim(),p, 4);
		 } else {
		   final short s2 = this.alarmStatusRecords[p].channelB;
		   final String text2 = formatFixedWithSuffix(s2, this.getCodeB(p), this.getCharCode(p));
		   if (notEquals(text2,tableC2.getValueAt(p,4)))
		       tableC2.setValueLater(text2, p, 4);
		 }
		 if (this.isEntryW(p)) {
		       final String str2 = formatHms(this.alarmStatusRecords[p].reading1).trim();
			   if (notEquals(str2,tableC2.getValueAt(p,5)))
			       	tableC2.setValueLater(formatHms(this.alarmStatusRecords[p].reading1).trim(),p, 5);
		 } else {
  		     int runTDY = 0;
  		    try {
  		      // A zero rangeCount gives 0 instead of dividing. For example, totalCount=600 and
  		      // rangeCount=4 give 150. The integer division drops any remainder.
  		      if (this.alarmStatusRecords[p].rangeCount == 0) runTDY = 0; else 
  			   runTDY = this.alarmStatusRecords[p].totalCount/
  					   this.alarmStatusRecords[p].rangeCount;
      	    } catch (final Exception e2) {
      	    	   runTDY = 0;
	    		   if (!this.errorLog.isDuplicate("MV12-Ref.SIG-RunTDY")) {
	    		        this.errorLog.showException(
	    		        	e2, "Error Displaying Sensor Data", 1);
	    		   }
			  }
   		    final String runText = formatFixedWithSuffix(runTDY, this.getCodeB(p), this.getCharCode(p));
   		    if (notEquals(runText,tableC2.getValueAt(p,5)))
   		        tableC2.setValueLater(runText, p, 5);
		 }
		 if (this.isEntryW(p)) {
			 // Entry rows fill columns 6 and 10 with counts read as unsigned. Non-entry rows leave
			 // those columns untouched.
			 if (notEquals(this.alarmStatusRecords[p].reading2,tableC2.getValueAt(p,6)))
		       tableC2.setValueLater(toUnsignedShort(this.alarmStatusRecords[p].reading2), p, 6);
		 }
		 if (this.isEntryW(p)) {
		       final String str3 = formatHms(this.alarmStatusRecords[p].reading3).trim();
			   if (notEquals(str3,tableC2.getValueAt(p,7)))
			       	tableC2.setValueLater(formatHms(this.alarmStatusRecords[p].reading3).trim(),p, 7);
		 } else {
  		      final short s3 = this.alarmStatusRecords[p].gainA;
			  final String text3 = formatFixedWithSuffix(s3, this.getCodeB(p), this.getCharCode(p));
			  if (notEquals(text3,tableC2.getValueAt(p,7)))
			      tableC2.setValueLater(text3, p, 7);
		 }
		 if (this.isEntryW(p)) {
			 if (notEquals(this.alarmStatusRecords[p].reading4,tableC2.getValueAt(p,8)))
			    tableC2.setValueLater(toUnsignedShort(this.alarmStatusRecords[p].reading4), p, 8);
		 } else {
		    final short s4 = this.alarmStatusRecords[p].gainB;
		    final String text4 = formatFixedWithSuffix(s4, this.getCodeB(p), this.getCharCode(p));
		    if (notEquals(text4,tableC2.getValueAt(p,8)))
		        tableC2.setValueLater(text4, p, 8);
		 }
		 if (this.isEntryW(p)) {
			     // The value is turned into hours with two decimals. For example, 5400 gives
			     // "1.50".
			     final String str4 = String.format("%.2f",(this.alarmStatusRecords[p].reading8/3600f));
				 if (notEquals(str4,
				         tableC2.getValueAt(p,9)))
				    	tableC2.setValueLater(String.format("%.2f",(this.alarmStatusRecords[p].reading8/3600f)),p, 9);
		 } else {
		     final short s5 = this.alarmStatusRecords[p].timeStamp;
			 final String text5 = formatFixedWithSuffix(s5, this.getCodeB(p), this.getCharCode(p));
			 if (notEquals(text5,tableC2.getValueAt(p,9)))
			     tableC2.setValueLater(text5, p, 9);
		 }
		 if (this.isEntryW(p)) {
			 if (notEquals(this.alarmStatusRecords[p].reading7,tableC2.getValueAt(p,10)))
				 tableC2.setValueLater(toUnsignedInt(this.alarmStatusRecords[p].reading7), p, 10);
		 }
    }
}


@Override
public final void applyPacketPair(final ColoredTable protoTable,
		final ColoredTable contentTable,
		final boolean b,
		final byte[] resp) {
	      
	// Both flag arguments and the response bytes are ignored here. Every packet pair just
	// refreshes both tables from the state already held.
	this.refreshTables(protoTable, contentTable);      
}

@Override
public final void applyPacket(final ColoredTable proto,
		final boolean b,
		final byte[] resp) {
	 
 this.refreshTable(proto);
}
	
	

	@Override
	public void copyRecordF(ColoredTable table)
    {
    	this.activeRegion = table;
    	
    	table.setModel(new SensorInputStatusTableModel(this));
    	
    	cellRenderer = new CheckableHeaderPanel(table.getColumn(table.getColumnName(0)), table.getTableHeader());
    	
    	lockedOut = false;
    	
       
        table.setAutoResizeMode(0);
		table.cellRenderer.setColumnAlignment(0, 0);
		table.cellRenderer.setColumnAlignment(1, 2);
		table.cellRenderer.setColumnAlignment(2, 2);
		table.cellRenderer.setColumnAlignment(3, 4);
		table.cellRenderer.setColumnAlignment(4, 2);

        javax.swing.table.TableColumnModel cc = table.getColumnModel();
		cc.getColumn(0).setPreferredWidth(25);
        // Widths grow with columnScale; for example a scale of 20 gives columns 1 to 4 widths of
        // 50, 130, 90 and 80.
        cc.getColumn(1).setPreferredWidth(40+(columnScale/2));
        cc.getColumn(2).setPreferredWidth(90+(columnScale << 1));
        cc.getColumn(3).setPreferredWidth(80+(columnScale/2));
        cc.getColumn(4).setPreferredWidth(60+(columnScale));
        
        table.setDefaultRenderer(table.getColumnClass(1), table.cellRenderer);
        table.setRowSelectionAllowed(true);


		JTableHeader header;
		(header = table.getTableHeader()).setReorderingAllowed(false);
    	
        HeaderTooltipListener mouseHandler = new HeaderTooltipListener();
        
        for (int i = 0; i < table.getColumnCount(); i++) 
        {
        	mouseHandler.setColumnTooltip(table.getColumnModel().getColumn(i), DisplayLabels.uiHelpTexts[i]);
        }
        
        header.addMouseMotionListener(mouseHandler);
		
        int j;
        String strVal;
           
            for(j = 0; j < channelInfos.length; j++)
            {
            	
            	
            	if(j < 10) { // main inputs
            		strVal = String.format("M -%2d", j+1);
            	}
            	else { // expansion units
            		// Channels from index 10 onward are labelled by expansion unit and slot; for
            		// example j=10 gives "1 - 1", j=17 gives "1 - 8" and j=18 gives "2 - 1".
            		int expUnitNumber = ((j-2)/8);
            		int channelNumber = ((j-2)%8);
            	    strVal = String.format("%d -%2d", expUnitNumber, 1 + channelNumber);         
            	}
            	         	
            	
               

                table.setValueLater(strVal, j, 1);
                
                new DisplayTypeCellRenderer(this);
                
            table.setValueLater(Boolean.valueOf(false), j, 0);
            	
            
            // Names come from fixed-width character buffers, so the padding is trimmed off before
            // display.
            table.setValueLater(new String(channelNames[ channelInfos[j].minValue ].chars).trim(), j, 2);
            }
        
        
        
        ParameterCellEditor parameterEditor;
        table.getColumnModel().getColumn(2).setCellEditor((parameterEditor = new ParameterCellEditor(new JTextField(), this)));
        
        SensorCellEditor csce;
        table.getColumnModel().getColumn(4).setCellEditor((csce = new SensorCellEditor(new JComboBox(), this)));  
        table.cellRenderer.setComboColumn(4);  

        SensorCellEditor2 sce2;
        table.getColumnModel().getColumn(3).setCellEditor((sce2 = new SensorCellEditor2(new JCheckBox(), this)));
        
        // column 4 choices depend on the channel type
        for(int i = 0, ia = channelInfos.length; i < ia; i++) 
        {
        	JComboBox<String> lol = new JComboBox();
            
        	// Channels whose typeCode is 141 are treated as isEntryW, but they still get the
        	// two-entry list.
        	if(isEntryW(i) && channelInfos[i].displayType != 141) {
        		for(int a = 0; a < 3; a++)
        		lol.addItem(DisplayLabels.manualModeLabels3[a]);
        		
        	}
        	else {
        		for(int a = 0; a < 2; a++)
            	    lol.addItem(DisplayLabels.manualModeLabels2[a]);
        	}
            
            csce.registerComboBox(i, lol, this.activeRegion);
        }
        
        // The type-specific column 3 combo boxes are attached only when the tab is enabled. Only
        // the first counts.channelCount channels are covered.
        if(enabled == true) {
	        for(int i = 0, ia = counts.byteAt3; i < ia; i++) 
	        {
	        	JComboBox lol = new JComboBox();
	            for(int a = 0; a < 3; a++) {
	        	    lol.addItem(DisplayLabels.runStopSchedLabels[a]);
	            }
	            
	            // These four type codes share the run/stop/schedule list, and the refresh shows
	            // the matching labels for them.
	            if(channelInfos[i].displayType == 35 || channelInfos[i].displayType == 39 || channelInfos[i].displayType == 43 || channelInfos[i].displayType == 67) {
	                sce2.setComboBox(i, lol);
	            }
	        }
	        
	        for(int i = 0, ia = counts.byteAt3; i < ia; i++) 
	        {
	        	JComboBox lol = new JComboBox();
	            for(int a = 0; a < 3; a++) {
	        	    lol.addItem(DisplayLabels.autoUnusedLabels[a]);
	            }
	            if(channelInfos[i].displayType == 36 || channelInfos[i].displayType == 40 || channelInfos[i].displayType == 44 || channelInfos[i].displayType == 68) {
	            	sce2.setComboBox(i, lol);
	            	
	            } 
	        }
	        
	        for(int i = 0, ia = counts.byteAt3; i < ia; i++) 
	        {
	        	JComboBox lol = new JComboBox();
	            for(int a = 0; a < 4; a++) {
	        	    lol.addItem(DisplayLabels.blankLabels4[a]);
	            }
	            if(channelInfos[i].displayType == 135) {
	        	    sce2.setComboBox(i, lol);
	        	    
	            } 
	        }
	        
	        for(int i = 0, ia = counts.byteAt3; i < ia; i++) 
	        {
	        	JComboBox lol = new JComboBox();
	            for(int a = 0; a < 4; a++) {
	        	    lol.addItem(DisplayLabels.fanModeLabels[a]);
	            }
	            if(channelInfos[i].displayType == 95) {
	        	    sce2.setComboBox(i, lol);
	        	    
	            }
	        }
        }
        
        
        if(enabled == true)
        this.refreshTable(table);
        
        // Heights are applied after setup returns, once queued table updates have been processed.
        SwingUtilities.invokeLater(() -> {
        	applyHideSpareHeights(table);
        });
    }
	
	public void refreshTable(ColoredTable table)
    {
    	
    	// header checkbox toggled: show only the checked rows
    	if(cellRenderer.showCheckedOnly)
    	{
    		// The visibility mode flips each time the header check box fires, so two clicks return
    		// to showing every row.
    		lockedOut = !lockedOut;
    		
    		for(int i = 0; i < protoE.getRowCount(); i++)
    		{
    			// Copies the check marks from the main table into protoE row by row, so both
    			// tables hide the same rows.
    			protoE.setValueLater(activeRegion.getValueAt(i, 0), i, 0);
    		}
    		
    		// Row heights are applied later on the event thread. The flag is also cleared there,
    		// so it stays set until the deferred height update has run.
    		SwingUtilities.invokeLater(() -> {
    			
    			applyHideSpareHeights(table);
    			
    			applyRowHeightsPair(protoE, contentRegion);
    			
    			cellRenderer.showCheckedOnly = false;
            });
    		
    	}
    	
    	// header right-clicked: clear all checks
    	if(cellRenderer.rightClicked)
    	{
    		// The second table pair is cleared before the main table. Both calls reset lockedOut
    		// to false, so the rows come back fully shown.
    		writeRecordI(protoE, contentRegion);
    		clearChecks(table);
    		cellRenderer.rightClicked = false;
    	}
    	
    	// The reset only happens for a selection index in 0..99, when not busy, and after lockouts
    	// have loaded. The selection is then cleared to -1 whatever the outcome.
    	if(getSelectedIndex() >= 0 && getSelectedIndex() < 100) {
    		if(busy == false) {
    			if(alarmLockoutsLoaded) {
    				resetState();
    			}
    		}
    	}
    	
		setSelectedIndex2(-1);
		
		for(int i = 0, ia = channelInfos.length; i < ia; i++) 
        {
        	
        	if(isEntryW(i) && channelInfos[i].displayType != 141) {
        		// The column 4 combo box is rebuilt only when its item count no longer matches the
        		// channel type: 3 entries for isEntryW types other than 141, and 2 otherwise. This
        		// avoids replacing the editor on every refresh.
        		if(((SensorCellEditor)table.getColumnModel().getColumn(4).getCellEditor()).getComboBox(i).getItemCount() != 3) {
        		    JComboBox lol = new JComboBox();
        		    for(int a = 0; a < 3; a++)
        		    lol.addItem(DisplayLabels.manualModeLabels3[a]);
        		    ((SensorCellEditor)table.getColumnModel().getColumn(4).getCellEditor()).registerComboBox(i, lol, table);
        		}
        		
        	}
        	else {
        		if(((SensorCellEditor)table.getColumnModel().getColumn(4).getCellEditor()).getComboBox(i).getItemCount() != 2) {
        		    JComboBox lol = new JComboBox();
        		    for(int a = 0; a < 2; a++)
            	    lol.addItem(DisplayLabels.manualModeLabels2[a]);
            	    ((SensorCellEditor)table.getColumnModel().getColumn(4).getCellEditor()).registerComboBox(i, lol, table);
        		}
        	}
        	
        	if(isEntryW(i)) {
				try {
	                // The state label is indexed first by the channel's state set and then by the
	                // reading. Any bad index shows "Unknown" instead of aborting the whole
	                // refresh.
	                table.setValueLater(DisplayLabels.onOffLabelsB[channelInfos[i].setpointIndex][alarmStatusRecords[i].reading5], i, 3);
				} catch (Exception e) {
					table.setValueLater("Unknown", i, 3);
					
					// Every value branch shares this one duplicate key, so a failure on one
					// channel can suppress the report for another.
					if(errorLog.isDuplicate("MV12-Ref.SIG-Value") == false) {
						String name = new String(channelInfos[i].nameChars);
						errorLog.showException(e, "Sensor Value Error: " + name, 4);
					}
				}
            	
            	
            	
            }
            else if (channelInfos[i].displayType == 35 || channelInfos[i].displayType == 39 || channelInfos[i].displayType == 43 || channelInfos[i].displayType == 67)
            {
            	try {
            		table.setValueLater(DisplayLabels.runStopSchedLabels[alarmStatusRecords[i].offsetA], i, 3);
            	} catch(Exception ex) {
            		table.setValueLater("UNKNOWN", i, 3);
            		
            		if(errorLog.isDuplicate("MV12-Ref.SIG-Value") == false) {
						String name = new String(channelInfos[i].nameChars);
            		    errorLog.showException(ex, "Sensor Value Error: " + name, 4);
            		}
            	}
            }
            else if (channelInfos[i].displayType == 36 || channelInfos[i].displayType == 40 || channelInfos[i].displayType == 44 || channelInfos[i].displayType == 68)
            {
            	try {
            		table.setValueLater(DisplayLabels.autoUnusedLabels[alarmStatusRecords[i].offsetA], i, 3);
            	} catch(Exception ex) {
            		table.setValueLater("UNKNOWN", i, 3);
            		
            		if(errorLog.isDuplicate("MV12-Ref.SIG-Value") == false) {
						String name = new String(channelInfos[i].nameChars);
            		    errorLog.showException(ex, "Sensor Value Error: " + name, 4);
            		}
            	}
            }
            else if(channelInfos[i].displayType == 95)
            {
            	try {
            		table.setValueLater(DisplayLabels.fanModeLabels[alarmStatusRecords[i].offsetA], i, 3);
            	} catch(Exception ex) {
            		table.setValueLater("UNKNOWN", i, 3);
            		
            		if(errorLog.isDuplicate("MV12-Ref.SIG-Value") == false) {
						String name = new String(channelInfos[i].nameChars);
            		    errorLog.showException(ex, "Sensor Value Error: " + name, 4);
            		}
            	}
            }
            else if(channelInfos[i].displayType == 135)
            {
            	try {
            		table.setValueLater(DisplayLabels.blankLabels4[alarmStatusRecords[i].offsetA], i, 3);
            	} catch(Exception ex) {
            		table.setValueLater("UNKNOWN", i, 3);
            		
            		if(errorLog.isDuplicate("MV12-Ref.SIG-Value") == false) {
						String name = new String(channelInfos[i].nameChars);
            		    errorLog.showException(ex, "Sensor Value Error: " + name, 4);
            		}
            	}
            }
            
            else {
            	// numeric reading with unit suffix
            	String newValue;
            	if(
            	(channelInfos[i].displayType == 147 || channelInfos[i].displayType == 90 || channelInfos[i].displayType == 138)
                &&
                        	channelInfos[i].ctrlState == 8)
                	{
                	// For these three types with subtype 8, the raw value is scaled by ten into an
                	// int. For example, 1234 becomes 12340; doing this in an int means the product
                	// cannot wrap the way a short would.
                	int num = alarmStatusRecords[i].offsetA*10;
                	char chr = getCharCode(i);
                	newValue = formatFixedWithSuffix(num, getCodeB(i), chr);
                	}
                else {
                	short num = alarmStatusRecords[i].offsetA;
                	char chr = getCharCode(i);
                	newValue = formatFixedWithSuffix(num, getCodeB(i), chr);
                	// Type code 0 replaces the formatted reading with dashes, although the suffix
                	// lookups above still run.
                	if(channelInfos[i].displayType == 0) {
                		
                		newValue = "-------"; // input type not defined
                		
                	}
                }
                
                table.setValueLater(newValue, i, 3);
            }
            
            
            
            if(isEntryW(i) && channelInfos[i].displayType != 141) {
            	try {
            		table.setValueLater(DisplayLabels.manualModeLabels3[channelInfos[i].ctrlState], i, 4);
            	}catch(Exception ex) {
            		table.setValueLater("UNKNOWN", i, 4);
            		// Column 4 errors use their own key, separate from the value errors above.
            		if(errorLog.isDuplicate("MV11-Ref.SIG-ManStat") == false) {
            		    errorLog.showException(ex, "MV11-Ref.SIG-ManStat", 1);
            		}
            	}
            }
            else {
            	try {
            		table.setValueLater(DisplayLabels.manualModeLabels2[channelInfos[i].ctrlState], i, 4);
            	}catch(Exception ex) {
            		table.setValueLater("UNKNOWN", i, 4);
            		if(errorLog.isDuplicate("MV11-Ref.SIG-ManStat") == false) {
            		    errorLog.showException(ex, "MV11-Ref.SIG-ManStat", 1);
            		}
            	}
            }

        }
    }
	
	@Override
	public int getCodeA(int i) {
			// For types 90, 120 and 138, the subtype identifies the channel instead of the type
			// code.
			if(channelInfos[i].displayType == 90 || channelInfos[i].displayType == 120 || channelInfos[i].displayType == 138)
			    return channelInfos[i].ctrlState;
			else
				return channelInfos[i].displayType;
	}
    
    public AoBlock getAoBlock(int i)
    {

		// An index outside channelInfos returns null instead of throwing.
		try {
			return channelInfos[i];
		}catch(Exception ex) {
			return null;
		}
    }
    
    public AoBlock[] getAoBlocks()
    {    
        return channelInfos;
    }
    
    
    public DataPacket getDataPacket(int i)
    {    
        return alarmStatusRecords[i];
    }


    public AoBlock newAoBlock()
    {    	
    		return new AoBlock();
    }
	
	// channel types that use the three-entry manual mode list and the state labels
	@Override
	public boolean isEntryW(int i)
	{
		// Channels that use the three-entry manual mode list and the state labels in column 3.
		if(channelInfos[i].displayType == 12 || channelInfos[i].displayType == 18 || channelInfos[i].displayType == 70)
			return true;
		if(channelInfos[i].displayType == 147 && channelInfos[i].ctrlState == 12)
			return true;
		if(channelInfos[i].displayType == 120 && channelInfos[i].ctrlState == 12)
			return true;
		if(channelInfos[i].displayType == 141)
			return true;
		return false;
	}

    public void applyRowHeightsPair(ColoredTable table, ColoredTable table2) {
        // pageIndexes collects the rows hidden in this pass, and pageIndexCount is its length.
        // Both are rebuilt from zero on every call.
        pageIndexCount = 0;
    	    
        // A row is hidden by setting its height to 1. With hideSpares set, names starting with
        // SPARE, spare or Spare are hidden. With lockedOut set, rows whose check box reads false
        // are hidden too.
        if(hideSpares) {
        	if(lockedOut) {
        		for(int i = 0; i < channelInfos.length; i++) {
            		if(String.valueOf(channelNames[ channelInfos[i].minValue ].chars).startsWith("SPARE") 
            		|| String.valueOf(channelNames[ channelInfos[i].minValue ].chars).startsWith("spare")
            		|| String.valueOf(channelNames[ channelInfos[i].minValue ].chars).startsWith("Spare")
            		|| table.getValueAt(i, 0).toString().matches("false"))
            		{
            			table.setRowHeight(i, 1);
            			table2.setRowHeight(i, 1);
            			pageIndexes[pageIndexCount++] = i;
            		}
                }
        		
        	}
        	else {
                for(int i = 0; i < channelInfos.length; i++) {
            		if(String.valueOf(channelNames[ channelInfos[i].minValue ].chars).startsWith("SPARE") 
            		|| String.valueOf(channelNames[ channelInfos[i].minValue ].chars).startsWith("spare")
            		|| String.valueOf(channelNames[ channelInfos[i].minValue ].chars).startsWith("Spare"))
            		{
            			table.setRowHeight(i, 1);
            			table2.setRowHeight(i, 1);
            			pageIndexes[pageIndexCount++] = i;
            		} else {
            			table.setRowHeight(i, table.getRowHeight());
            			table2.setRowHeight(i, table.getRowHeight());
            		}
                	
                }
        	}
        }
        else {
        	// With hideSpares off and lockedOut set, only unchecked rows are hidden. The other
        	// rows keep whatever height they already had.
        	if(lockedOut) {
        		for(int i = 0; i < channelInfos.length; i++) {
            		if(table.getValueAt(i, 0).toString().matches("false"))
            		{

            			table.setRowHeight(i, 1);
            			table2.setRowHeight(i, 1);
            			pageIndexes[pageIndexCount++] = i;
            		}
                }
        		
        	}
        	else {
                // With both flags off, every row is restored to the table's default row height.
                for(int i = 0; i < channelInfos.length; i++) {
                	table.setRowHeight(i, table.getRowHeight());
                	table2.setRowHeight(i, table.getRowHeight());
                	
                }
        	}
        }
    }
	
	 /**
	  * Single-table version of applyRowHeightsPair with the same hiding rules.
	  */
	 public void applyHideSpareHeights(ColoredTable table) {
		 pageIndexCount = 0;
	    	    
	        if(hideSpares) {
	        	if(lockedOut) {
	        		for(int i = 0; i < channelInfos.length; i++) {
	            		if(String.valueOf(channelNames[ channelInfos[i].minValue ].chars).startsWith("SPARE") 
	            		|| String.valueOf(channelNames[ channelInfos[i].minValue ].chars).startsWith("spare")
	            		|| String.valueOf(channelNames[ channelInfos[i].minValue ].chars).startsWith("Spare")
	            		|| table.getValueAt(i, 0).toString().matches("false"))
	            		{
	            			table.setRowHeight(i, 1);
	            			pageIndexes[pageIndexCount++] = i;
	            		}
	                }
	        		
	        	}
	        	else {
	                for(int i = 0; i < channelInfos.length; i++) {
	            		if(String.valueOf(channelNames[ channelInfos[i].minValue ].chars).startsWith("SPARE") 
	            		|| String.valueOf(channelNames[ channelInfos[i].minValue ].chars).startsWith("spare")
	            		|| String.valueOf(channelNames[ channelInfos[i].minValue ].chars).startsWith("Spare"))
	            		{
	            			table.setRowHeight(i, 1);
	            			pageIndexes[pageIndexCount++] = i;
	            		} else {
	            			table.setRowHeight(i, table.getRowHeight());
	            		}
	                	
	                }
	        	}
	        }
	        else {
	        	if(lockedOut) {
	        		for(int i = 0; i < channelInfos.length; i++) {
	            		if(table.getValueAt(i, 0).toString().matches("false"))
	            		{
	
	            			table.setRowHeight(i, 1);
	            			pageIndexes[pageIndexCount++] = i;
	            		}
	                }
	        		
	        	}
	        	else {
	                for(int i = 0; i < channelInfos.length; i++) {
	                	table.setRowHeight(i, table.getRowHeight());
	                	
	                }
	        	}
	        }
		 
	 }

	
	
	@Override
	public String getTextS(int channel) {
		String newValue;
		
		// Returns the full stored name, including any padding, unlike the trimmed table text.
		newValue = new String(channelNames[ channelInfos[channel].minValue ].chars);
		
		return newValue;
	}

	@Override
	public int getCodeB(int channel) {
		if(channelInfos[channel].displayType == 90 || channelInfos[channel].displayType == 120 || channelInfos[channel].displayType == 138 || channelInfos[channel].displayType == 147) {
			try {
				// The subtype is a signed byte, so negative values are shifted into 0..255 before
				// indexing; for example -1 becomes 255 and -128 becomes 128.
				int c = channelInfos[channel].ctrlState < 0 ? channelInfos[channel].ctrlState + 256 : channelInfos[channel].ctrlState;
		        return DisplayLabels.emptyChars[c];
			} catch(Exception ex) {
				// A failed lookup here yields 0, while the non-subtype branch below yields 1, so
				// callers see different fallbacks for the two paths.
				return 0;
			}
			
		} else {
			try {
		        return DisplayLabels.emptyChars[channelInfos[channel].displayType];
			} catch(Exception ex) {
				return 1;
			}
		}
	}

	@Override
	public char getCharCode(int channel) {
		if(channelInfos[channel].displayType == 90 || channelInfos[channel].displayType == 120 || channelInfos[channel].displayType == 138 || channelInfos[channel].displayType == 147) {
			try {
				// Same byte-to-unsigned shift as in getCodeB, so subtypes above 127 still index
				// the grid.
				int c = channelInfos[channel].ctrlState < 0 ? channelInfos[channel].ctrlState + 256 : channelInfos[channel].ctrlState;
		        // The grid is indexed by code and then by unit system. Any out-of-range index on
		        // either axis falls through to a blank suffix instead of throwing.
		        return DisplayLabels.emptyCharGrid[c][counts.byteAt0];
			} catch(Exception ex) {
				return ' ';
			}
			
		} else {
			try {
		        return DisplayLabels.emptyCharGrid[channelInfos[channel].displayType][counts.byteAt0];
			} catch(Exception ex) {
				return ' ';
			}
			
		}
	}

	@Override
	public final char getCharForBytes(int channelNumber, byte[] table) {
		char c = getCharCode(channelNumber);
		return c;
	}


	@Override
	public int getSensorCount() {
		// Fixed unit type identifier for this tab.
		return 26;
	}


	@Override
	public void writeRecordI(ColoredTable table, ColoredTable srcRegion) {
        for(int i = 0, length = table.getRowCount(); i < length; i++) {
                table.setValueAt(false, i, 0);
        }

        lockedOut = false;

        this.applyRowHeightsPair(table, srcRegion);
    }
public void clearChecks(ColoredTable table) {
        
        for(int i = 0, length = table.getRowCount(); i < length; i++) {

                table.setValueAt(false, i, 0);
        }
        
          lockedOut = false;

          this.applyHideSpareHeights(table);
    }

/**
 * The main table is returned while the main view is active, and protoE otherwise.
 */
public ColoredTable getActiveRegion() {
	if(exportable == true)
	    return activeRegion;
	else
		return protoE;
}

public final int getPageMode() {
	// Only the low two bits of modeFlags are kept, so the result is in the range 0..3; for example
	// 6 gives 2.
	return counts.mode & 3;
}

  @Override
  public void compareRecords(ColoredTable table1, ColoredTable table2) {
    aoTableView = table1;
    headRegion = table2;
    final int count = alarms.length;
    table1.setModel(new AnalogOutputTableModel(this));


    this.deviceLink = new CheckableHeaderPanel(table1.getColumn(table1.getColumnName(0)), table1.getTableHeader());
    this.filterActive = false;
    table1.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

    table1.cellRenderer.setColumnAlignment(1, SwingConstants.LEFT);
    table1.cellRenderer.setColumnAlignment(0, SwingConstants.CENTER);
    table1.cellRenderer.setColumnAlignment(2, SwingConstants.LEFT);
    table1.cellRenderer.setColumnAlignment(3, SwingConstants.RIGHT);

    table1.getColumnModel().getColumn(0).setPreferredWidth(25);
    table1.getColumnModel().getColumn(1).setPreferredWidth(35 + columnScale / 2);
    table1.getColumnModel().getColumn(2).setPreferredWidth(90 + 2 * columnScale);
    table1.getColumnModel().getColumn(3).setPreferredWidth(65 + columnScale / 2);

    table1.setDefaultRenderer(table1.getColumnClass(1), table1.cellRenderer);
    table1.setDefaultRenderer(table1.getColumnClass(2), table1.cellRenderer);
    table1.setDefaultRenderer(table1.getColumnClass(3), table1.cellRenderer);

    table1.setRowSelectionAllowed(true);
    table1.getTableHeader().setReorderingAllowed(false);

    JTableHeader header1;
    (header1 = table1.getTableHeader()).setReorderingAllowed(false);
    HeaderTooltipListener mouseAdapter1 = new HeaderTooltipListener();
    for (int column = 0; column < table1.getColumnCount(); column++) {
      mouseAdapter1.setColumnTooltip(table1.getColumnModel().getColumn(column),
        ControlModeTables.aoHeaderTexts[column]);
    }
    header1.addMouseMotionListener(mouseAdapter1);

    table1.getColumnModel().getColumn(2).setCellEditor(new AOCellEditor(new JTextField("hello"), this));

    // Row labels: row 0 is "M - T", rows 1 to 4 are "M - 1" to "M - 4", rows 5 to 8 are "1 -1" to
    // "1 -4", rows 9 to 12 are "2 -1" to "2 -4"; any later row gets a null label.
    for (int i2 = 0; i2 < alarms.length; i2++) {
      String str1 = null;
      if (i2 == 0) {
        str1 = String.format("M - T");
      } else if (i2 < 5) {
        str1 = String.format("M -%2d", i2);
      } else if (i2 < 9) {
        str1 = String.format("%d -%d", 1, i2 - 4);
      } else if (i2 < 13) {
        str1 = String.format("%d -%d", 2, i2 - 8);
      }
      table1.setValueLater(Boolean.valueOf(false), i2, 0);
      table1.setValueLater(str1, i2, 1);
      ShadedCellRendererAlt tr = new ShadedCellRendererAlt(this);
      table1.getColumnModel().getColumn(1).setCellRenderer(tr);
      table1.setValueLater(new String(this.aoNames[this.alarms[i2].highLimit].chars).trim(), i2, 2);
    }

    // Ten columns are allocated per row, but only the eight named headers become columns.
    Object[][] arrayOfObject = new Object[count][10];
    table2.setModel(new DefaultTableModel(arrayOfObject,
      new String[] {
        "<HTML><CENTER>Manual<BR>Status</CENTER></HTML>",
        "<HTML><CENTER><BR>Type</CENTER></HTML>",
        "<HTML><CENTER>Max<BR>TDY</CENTER></HTML>",
        "<HTML><CENTER>Min<BR>TDY</CENTER></HTML>",
        "<HTML><CENTER>Avg<BR>TDY</CENTER></HTML>",
        "<HTML><CENTER>Max<BR>YDY</CENTER></HTML>",
        "<HTML><CENTER>Min<BR>YDY</CENTER></HTML>",
        "<HTML><CENTER>Avg<BR>YDY</CENTER></HTML>" }));
    table2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    for (int i2 = 0; i2 < table2.getColumnCount(); i2++) {
      table2.setDefaultRenderer(table2.getColumnClass(i2), table2.cellRenderer);
    }

    // Column 0 is drawn as a combo so the manual status cell looks like the editor bound to it.
    table2.cellRenderer.setComboColumn(0);
    table2.cellRenderer.setColumnAlignment(0, SwingConstants.LEFT);
    table2.cellRenderer.setColumnAlignment(1, SwingConstants.LEFT);
    table2.cellRenderer.setColumnAlignment(2, SwingConstants.RIGHT);
    table2.cellRenderer.setColumnAlignment(3, SwingConstants.RIGHT);
    table2.cellRenderer.setColumnAlignment(4, SwingConstants.RIGHT);
    table2.cellRenderer.setColumnAlignment(5, SwingConstants.RIGHT);
    table2.cellRenderer.setColumnAlignment(6, SwingConstants.RIGHT);
    table2.cellRenderer.setColumnAlignment(7, SwingConstants.RIGHT);

    table2.getColumnModel().getColumn(0).setPreferredWidth(75 + columnScale / 2);
    table2.getColumnModel().getColumn(1).setPreferredWidth(80 + columnScale);
    table2.getColumnModel().getColumn(2).setPreferredWidth(65 + columnScale / 2);
    table2.getColumnModel().getColumn(3).setPreferredWidth(65 + columnScale / 2);
    table2.getColumnModel().getColumn(4).setPreferredWidth(65 + columnScale / 2);
    table2.getColumnModel().getColumn(5).setPreferredWidth(65 + columnScale / 2);
    table2.getColumnModel().getColumn(6).setPreferredWidth(65 + columnScale / 2);
    table2.getColumnModel().getColumn(7).setPreferredWidth(65 + columnScale / 2);

    table2.getTableHeader();

    AnalogOutputCellEditor manualOverride = new AnalogOutputCellEditor(new JComboBox<>(), this);
    table2.getColumnModel().getColumn(0).setCellEditor(manualOverride);
    // Each row gets its own two-item combo, bound by row index, so the editor can show a separate
    // selection per row.
    if (enabled) {
      for (int i = 0; i < count; i++) {
        JComboBox<String> comboBox = new JComboBox<>();
        for (int j = 0; j < 2; j++) {
          comboBox.addItem(DisplayLabels.manualModeLabels2[j]);
        }
        manualOverride.bindComboBox(i, comboBox, table2);
      }
    }
    ComboBoxCellEditor lineAssign = new ComboBoxCellEditor(new JComboBox<>(), this);
    table2.getColumnModel().getColumn(1).setCellEditor(lineAssign);
    if (enabled) {
      for (int i = 0; i < count; i++) {
        JComboBox<String> typeSelector = new JComboBox<>();
        for (int j = 0; j < AnalogBlock.modeNames.length; j++) {
          typeSelector.addItem(AnalogBlock.modeNames[j]);
        }
        lineAssign.registerComboBox(i, typeSelector, table2);
      }
    }

    AnalogOutputCellEditor2 overrideEditor = new AnalogOutputCellEditor2(new JTextField("hello"), this);
    table1.getColumnModel().getColumn(3).setCellEditor(overrideEditor);
    // Fills values right away so the table is not blank until the first periodic refresh.
    if (enabled) {
      writeRecordsFlagged(table1, table2, false);
    }

    table2.getTableHeader().setReorderingAllowed(false);
    // Heights are applied last, after the models and values are in place, so both tables start
    // aligned.
    applyRowHeights(table1, table2);
  }

  @Override
  public void writeRecordsFlagged(ColoredTable table1, ColoredTable table2, boolean flag) {
    // A header click on the check-box column asks for checked-only view; each request flips the
    // filter, so a second request shows all rows again.
    if (deviceLink.showCheckedOnly) {
      if (this.filterActive) {
        this.filterActive = false;
      } else {
        this.filterActive = true;
      }
      // Copies each row's check state into the other table first, so both tables hide the same
      // rows once the filter is applied.
      for (int i1 = 0; i1 < this.aoTableView.getRowCount(); i1++) {
        this.altTable.setValueLater(this.aoTableView.getValueAt(i1, 0), i1, 0);
      }
      // The heights are applied on the event thread after the queued cell writes, so they read the
      // check states just copied; the request flag is cleared only then.
      SwingUtilities.invokeLater(() -> {
        applyRowHeights(table1, table2);
        applyRowHeightsSingle(this.altTable);
        this.deviceLink.showCheckedOnly = false;
      });
    }
    // A right-click on the header clears every check box in both tables and turns the filter off.
    if (this.deviceLink.rightClicked) {
      resetManualSingle(this.altTable);
      copyRecordJ(table1, table2);
      this.deviceLink.rightClicked = false;
    }
    for (int i = 0; i < alarms.length; i++) {
      final int finalI = i;
      String newAoStatusStr = formatFixedWithSuffix(alarmStates[finalI].short4, 1, '%');
      table1.setValueLater(newAoStatusStr, finalI, 3);
      // An out-of-range manual mode shows "UNKNOWN" instead of stopping the refresh; the error
      // popup is shown only when that key is not already logged as a duplicate.
      try {
        table2.setValueLater(DisplayLabels.manualModeLabels2[alarmStates[finalI].byte2], finalI, 0);
      } catch (Exception e) {
        table2.setValueLater("UNKNOWN", finalI, 0);
        if (!errorLog.isDuplicate("MMD-Ref.AOG-Value")) {
          errorLog.showException(e, "MMD-Ref.AOG-Value", 1);
        }
      }
      try {
        table2.setValueLater(AnalogBlock.modeNames[alarms[finalI].mode], finalI, 1);
      } catch (Exception e) {
        table2.setValueLater("UNKNOWN", finalI, 1);
        if (!errorLog.isDuplicate("MMV12D-Ref.AOG-Output")) {
          errorLog.showException(e, "AO Value Display Error", 1);
        }
      }
      String newT1 = formatFixedWithSuffix(alarmStates[finalI].reading2, 1, '%');
      // Cells are written only when their text changes, which avoids queueing repaints for values
      // that stay the same.
      if (notEquals(newT1, table2.getValueAt(finalI, 2))) {
        table2.setValueLater(newT1, finalI, 2);
      }
      String newT2 = formatFixedWithSuffix(alarmStates[finalI].reading3, 1, '%');
      if (notEquals(newT2, table2.getValueAt(finalI, 3))) {
        table2.setValueLater(newT2, finalI, 3);
      }
      // The average is the running sum over the sample count; with no samples it shows "0" so a
      // fresh day never divides by zero, e.g. sum 450 over 6 samples shows 75.0%.
      String newT3 = alarmStates[finalI].total2 > 0 ? formatFixedWithSuffix(alarmStates[finalI].total1 / alarmStates[finalI].total2, 1, '%') : "0";
      if (notEquals(newT3, table2.getValueAt(finalI, 4))) {
        table2.setValueLater(newT3, finalI, 4);
      }
      String newT4 = formatFixedWithSuffix(alarmStates[finalI].short3, 1, '%');
      if (notEquals(newT4, table2.getValueAt(finalI, 5))) {
        table2.setValueLater(newT4, finalI, 5);
      }
      String newT5 = formatFixedWithSuffix(alarmStates[finalI].short1, 1, '%');
      if (notEquals(newT5, table2.getValueAt(finalI, 6))) {
        table2.setValueLater(newT5, finalI, 6);
      }
      String newT6 = formatFixedWithSuffix(alarmStates[finalI].short2, 1, '%');
      if (notEquals(newT6, table2.getValueAt(finalI, 7))) {
        table2.setValueLater(newT6, finalI, 7);
      }
    }
  }

  /**
   * Builds the single status table used in place of the paired tables: the same first three
   * columns, the value in column 3 and the manual status combo in column 4.
   */
  @Override
  public void copyRecordE(ColoredTable table2) {
    this.altTable = table2;
    final int size = alarms.length;
    table2.setModel(new AnalogOutputStatusTableModel(this));
    this.altTableState = new CheckableHeaderPanel(table2.getColumn(table2.getColumnName(0)), table2.getTableHeader());
    // Each table build resets the shared filter flag, so a new table always starts with every row
    // shown.
    this.filterActive = false;
    table2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    table2.cellRenderer.setColumnAlignment(1, SwingConstants.LEFT);
    table2.cellRenderer.setColumnAlignment(0, SwingConstants.CENTER);
    table2.cellRenderer.setColumnAlignment(2, SwingConstants.LEFT);
    table2.cellRenderer.setColumnAlignment(3, SwingConstants.RIGHT);
    table2.cellRenderer.setColumnAlignment(4, SwingConstants.LEFT);
    table2.getColumnModel().getColumn(0).setPreferredWidth(25);
    table2.getColumnModel().getColumn(1).setPreferredWidth(35 + columnScale / 2);
    table2.getColumnModel().getColumn(2).setPreferredWidth(90 + 2 * columnScale);
    table2.getColumnModel().getColumn(3).setPreferredWidth(65 + columnScale / 2);
    table2.getColumnModel().getColumn(4).setPreferredWidth(75 + columnScale / 2);

    table2.setDefaultRenderer(table2.getColumnClass(1), table2.cellRenderer);
    table2.setDefaultRenderer(table2.getColumnClass(2), table2.cellRenderer);
    table2.setDefaultRenderer(table2.getColumnClass(3), table2.cellRenderer);
    table2.setDefaultRenderer(table2.getColumnClass(4), table2.cellRenderer);

    table2.setRowSelectionAllowed(true);
    table2.getTableHeader().setReorderingAllowed(false);

    JTableHeader header;
    (header = table2.getTableHeader()).setReorderingAllowed(false);

    HeaderTooltipListener mouseAdapter = new HeaderTooltipListener();

    for (int column = 0; column < table2.getColumnCount(); column++) {
      mouseAdapter.setColumnTooltip(table2.getColumnModel().getColumn(column),
        ControlModeTables.aoHeaderTexts[column]);
    }
    header.addMouseMotionListener(mouseAdapter);

    table2.getColumnModel().getColumn(2).setCellEditor(new AOCellEditor(new JTextField("hello"), this));

    for (int i = 0; i < alarms.length; i++) {
      String rowLabel = null;
      if (i == 0) {
        rowLabel = String.format("M - T");
      } else if (i < 5) {
        rowLabel = String.format("M -%2d", i);
      } else if (i < 9) {
        rowLabel = String.format("%d -%d", 1, i - 4);
      } else if (i < 13) {
        rowLabel = String.format("%d -%d", 2, i - 8);
      }
      table2.setValueLater(Boolean.valueOf(false), i, 0);
      table2.setValueLater(rowLabel, i, 1);
      ShadedCellRenderer statusRenderer = new ShadedCellRenderer(this);
      table2.getColumnModel().getColumn(1).setCellRenderer(statusRenderer);
      table2.setValueLater(new String(this.aoNames[this.alarms[i].highLimit].chars).trim(), i, 2);
    }

    AnalogOutputCellEditor eDisplay = new AnalogOutputCellEditor(new JComboBox<>(), this);
    table2.getColumnModel().getColumn(4).setCellEditor(eDisplay);
    table2.cellRenderer.setComboColumn(4);
    if (enabled) {
      for (int idx = 0; idx < size; idx++) {
        JComboBox<String> selector = new JComboBox<>();
        for (int fsi = 0; fsi < 2; fsi++) {
          selector.addItem(DisplayLabels.manualModeLabels2[fsi]);
        }
        eDisplay.bindComboBox(idx, selector, table2);
      }
    }

    AnalogOutputCellEditor2 dispEditor = new AnalogOutputCellEditor2(new JTextField("hello"), this);
    table2.getColumnModel().getColumn(3).setCellEditor(dispEditor);
    if (enabled) {
      refreshAltValues(table2);
    }

    applyRowHeightsSingle(table2);
  }

  /**
   * Mirror of writeRecordsFlagged for the single status table: toggles the filter, copies check
   * states into the first table, clears checks on right-click and refreshes the value and
   * manual-mode columns.
   */
  public void refreshAltValues(ColoredTable table) {
    if (altTableState.showCheckedOnly) {
      this.filterActive = !this.filterActive;

      for (int i1 = 0; i1 < aoTableView.getRowCount(); i1++) {
        aoTableView.setValueLater(altTable.getValueAt(i1, 0), i1, 0);
      }
      // Heights are applied after the copied check states have been written, and the request flag
      // is cleared in the same later step.
      SwingUtilities.invokeLater(() -> {
        applyRowHeightsSingle(table);
        applyRowHeights(AlarmLogTab.this.aoTableView, headRegion);
        altTableState.showCheckedOnly = false;
      });
    }
    if (altTableState.rightClicked) {
      resetManualSingle(table);

      copyRecordJ(aoTableView, headRegion);
      altTableState.rightClicked = false;
    }

    for (int i = 0; i < alarms.length; i++) {
      final int finali = i;
      String string = formatFixedWithSuffix(alarmStates[finali].short4, 1, '%');
      table.setValueLater(string, finali, 3);
      try {
        table.setValueLater(DisplayLabels.manualModeLabels2[alarmStates[finali].byte2], finali, 4);
      } catch (Exception exc) {
        table.setValueLater("UNKNOWN", finali, 4);
        if (!errorLog.isDuplicate("MMD-Ref.AOG-Value")) {
          errorLog.showException(exc, "MMD-Ref.AOG-Value", 1);
        }
      }
    }
  }

  @Override
  public final void mergeRecords(ColoredTable t1, ColoredTable t2) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public HeaderRecord getOutput(int idx) {
    return alarmStates[idx];
  }

  public AnalogBlock getRow(int idx) {
    return alarms[idx];
  }

  public AnalogBlock[] getRows() {
    return alarms;
  }

  public AnalogBlock getAlarmInfoList() {
    return new AnalogBlock();
  }

  @Override
  public String getTextR(int idx) {
    return new String(aoNames[alarms[idx].highLimit].chars);
  }

  /**
   * Keeps the two side-by-side tables row-aligned: each row gets the same height in both, so a
   * hidden row is set to height 1 in both rather than removed, and row indexes stay equal to alarm
   * indexes.
   */
  public void applyRowHeights(ColoredTable table1, ColoredTable table2) {
    // activeIndex counts the rows hidden on this pass; aoTableRows holds their indexes from 0 to
    // activeIndex-1 and is refilled from the start every call.
    this.activeIndex = 0;
    if (hideSpares) {
      if (this.filterActive) {
        for (int itm = 0; itm < alarms.length; itm++) {
          // With spares hidden and the checked-only filter on, a row is hidden when its name
          // starts with SPARE, spare or Spare, or when its check box in column 0 is unchecked.
          if (String.valueOf(aoNames[alarms[itm].highLimit].chars).startsWith("SPARE") || String.valueOf(aoNames[alarms[itm].highLimit].chars).startsWith(
              "spare") || String.valueOf(aoNames[alarms[itm].highLimit].chars).startsWith("Spare")
            || table1.getValueAt(itm, 0).toString().matches("false")) {
            table1.setRowHeight(itm, 1);
            table2.setRowHeight(itm, 1);
            aoTableRows[this.activeIndex++] = itm;
          }
        }
      } else {
        // With spares hidden and no filter, only spare-named rows collapse; every other row goes
        // back to the first table's default height.
        for (int i1 = 0; i1 < alarms.length; i1++) {
          if (!String.valueOf(aoNames[alarms[i1].highLimit].chars).startsWith("SPARE") && !String.valueOf(aoNames[alarms[i1].highLimit].chars).startsWith(
            "spare") && !String.valueOf(aoNames[alarms[i1].highLimit].chars).startsWith("Spare")) {
            table1.setRowHeight(i1, table1.getRowHeight());
            // The second table takes the first table's default height, so both stay the same
            // height even if their defaults differ.
            table2.setRowHeight(i1, table1.getRowHeight());
          } else {
            table1.setRowHeight(i1, 1);
            table2.setRowHeight(i1, 1);
            aoTableRows[this.activeIndex++] = i1;
          }
        }
      }
    } else if (this.filterActive) {
      for (int i = 0; i < alarms.length; i++) {
        if (table1.getValueAt(i, 0).toString().matches("false")) {
          table1.setRowHeight(i, 1);
          table2.setRowHeight(i, 1);
          aoTableRows[this.activeIndex++] = i;
        }
      }
    } else {
      for (int i = 0; i < alarms.length; i++) {
        table1.setRowHeight(i, table1.getRowHeight());
        table2.setRowHeight(i, table1.getRowHeight());
      }
    }
  }

  /**
   * Same rules as applyRowHeights, for a single table; it shares activeIndex and aoTableRows, so
   * whichever of the two runs last sets their contents.
   */
  public void applyRowHeightsSingle(ColoredTable table) {
    this.activeIndex = 0;
    if (hideSpares) {
      if (this.filterActive) {
        for (int itm = 0; itm < alarms.length; itm++) {
          if (String.valueOf(aoNames[alarms[itm].highLimit].chars).startsWith("SPARE") || String.valueOf(aoNames[alarms[itm].highLimit].chars).startsWith(
              "spare") || String.valueOf(aoNames[alarms[itm].highLimit].chars).startsWith("Spare")
            || table.getValueAt(itm, 0).toString().matches("false")) {
            table.setRowHeight(itm, 1);
            aoTableRows[this.activeIndex++] = itm;
          }
        }
      } else {
        for (int i1 = 0; i1 < alarms.length; i1++) {
          if (!String.valueOf(aoNames[alarms[i1].highLimit].chars).startsWith("SPARE") && !String.valueOf(aoNames[alarms[i1].highLimit].chars).startsWith(
            "spare") && !String.valueOf(aoNames[alarms[i1].highLimit].chars).startsWith("Spare")) {
            table.setRowHeight(i1, table.getRowHeight());
          } else {
            table.setRowHeight(i1, 1);
            aoTableRows[this.activeIndex++] = i1;
          }
        }
      }
    } else if (this.filterActive) {
      for (int i = 0; i < alarms.length; i++) {
        if (table.getValueAt(i, 0).toString().matches("false")) {
          table.setRowHeight(i, 1);
          aoTableRows[this.activeIndex++] = i;
        }
      }
    } else {
      for (int i = 0; i < alarms.length; i++) {
        table.setRowHeight(i, table.getRowHeight());
      }
    }
  }

  /**
   * Matches the thirteen rows that receive row labels.
   */
  @Override
  public int getCountH() {
    return 13;
  }

  /**
   * Unchecks every row in the first table, turns the filter off and restores heights in both
   * tables.
   */
  @Override
  public void copyRecordJ(ColoredTable table1, ColoredTable table2) {
    for (int i = 0; i < table1.getRowCount(); i++) {
      table1.setValueAt(Boolean.valueOf(false), i, 0);
    }
    this.filterActive = false;
    applyRowHeights(table1, table2);
  }

  public void resetManualSingle(ColoredTable table) {
    for (int i = 0; i < table.getRowCount(); i++) {
      table.setValueAt(Boolean.valueOf(false), i, 0);
    }
    this.filterActive = false;
    applyRowHeightsSingle(table);
  }

  /**
   * Returns the single status table when reportable is set and otherwise the first of the paired
   * tables.
   */
  public ColoredTable getActiveTable2() {
    if (reportable) {
      return altTable;
    }
    return aoTableView;
  }

   @Override
   public void copyRecords(ColoredTable topTable, ColoredTable bottomTable) {
      // Screens 800 pixels wide or less get a small fixed font with 12-pixel rows. Larger screens
      // use tableFont in bold.
      if (this.screenSize.width <= 800) {
         Font font = new Font("Tahoma", 0, 10);
         bottomTable.setFont(font);
         bottomTable.setRowHeight(12);
         bottomTable.getTableHeader().setFont(font);
         topTable.setFont(font);
         topTable.setRowHeight(12);
         topTable.getTableHeader().setFont(font);
      } else {
         bottomTable.setFont(this.tableFont);
         bottomTable.setFont(bottomTable.getFont().deriveFont(1));
         bottomTable.getTableHeader().setFont(this.tableFont);
         topTable.setFont(this.tableFont);
         topTable.setFont(topTable.getFont().deriveFont(1));
         topTable.getTableHeader().setFont(this.tableFont);
      }

      // This overrides the 12-pixel row height set above for small screens, so rowHeight always
      // wins.
      bottomTable.setRowHeight(this.rowHeight);
      topTable.setRowHeight(this.rowHeight);
      int channelsToIgnore = 0;

      int count;
      for(count = 0; count < this.circuitStates.length; ++count) {
         // Unused slots and setpoints above the current access level are hidden
         if (this.circuitStates[count].headerA != 255 && authLevel >= this.circuitStates[count].headerB) {
         } else {
            ++channelsToIgnore;
         }
      }

      int topTotal;
      // Rows are counted with the same rule that fillSetpointRows uses to skip circuits, so the
      // model's row count matches the rows that get filled. If the two rules drift apart, rows are
      // left empty or writes go past the last row.
      Object[][] data = new Object[topTotal = this.circuitStates.length - channelsToIgnore][];
      TableModel model = new DefaultTableModel(
         data,
         new String[]{"<HTML><CENTER><BR>#</CENTER></HTML>", "<HTML><CENTER><BR>SetPoints</CENTER></HTML>"}
      );
      topTable.setModel(model);
      topTable.setAutoResizeMode(0);
      topTable.renderer.setAlignment(0, 2);
      topTable.renderer.setAlignment(1, 2);
      // The bottom table is built on the same data array as the top one, so both always have the
      // same number of rows and row i in each refers to the same circuit.
      DefaultTableModel defaultTableModel = new DefaultTableModel(
         data,
         new String[]{
            "<HTML><CENTER><BR>Value</CENTER></HTML>",
            "<HTML><CENTER><BR>Time</CENTER></HTML>",
            "<HTML><CENTER><BR>Zone</CENTER></HTML>",
            "<HTML><CENTER>Max<BR>ROC</CENTER></HTML>",
            "<HTML><CENTER>ROC<BR>Interval</CENTER></HTML>",
            "<HTML><CENTER>Adj<BR>Mult.</CENTER></HTML>",
            "<HTML><CENTER>Adj<BR>Div.</CENTER></HTML>",
            "<HTML><CENTER>Min<BR>Adj</CENTER></HTML>",
            "<HTML><CENTER>Max<BR>Adj</CENTER></HTML>",
            "<HTML><CENTER>Min<BR>Capac.</CENTER></HTML>",
            "<HTML><CENTER>Max<BR>Capac.</CENTER></HTML>",
            "<HTML><CENTER>Delay<BR>Mult.</CENTER></HTML>",
            "<HTML><CENTER>Delay<BR>Div.</CENTER></HTML>",
            "<HTML><CENTER>SEC<BR>Ignore</CENTER></HTML>",
            "<HTML><CENTER>Window<BR>EXT</CENTER></HTML>",
            "<HTML><CENTER>Safety<BR>EXT</CENTER></HTML>",
            "<HTML><CENTER>Time<BR>B</CENTER></HTML>",
            "<HTML><CENTER>Time<BR>C</CENTER></HTML>",
            "<HTML><CENTER><BR>Type</CENTER></HTML>"
         }
      );
      bottomTable.setModel(defaultTableModel);
      bottomTable.setAutoResizeMode(0);
      // columnScale widens the columns on top of fixed base widths. For example, with columnScale
      // 30, column 0 is 40 wide and column 1 is 150.
      topTable.getColumnModel().getColumn(0).setPreferredWidth(30 + this.columnScale / 3);
      topTable.getColumnModel().getColumn(1).setPreferredWidth(120 + this.columnScale);
      bottomTable.getColumnModel().getColumn(0).setPreferredWidth(50 + this.columnScale);
      bottomTable.getColumnModel().getColumn(1).setPreferredWidth(80);
      bottomTable.getColumnModel().getColumn(18).setPreferredWidth(100);
      bottomTable.getTableHeader().setReorderingAllowed(false);
      // Bold is applied again here after the models are replaced, so the bold style holds on both
      // screen sizes.
      bottomTable.setFont(bottomTable.getFont().deriveFont(1));
      topTable.setFont(topTable.getFont().deriveFont(1));

      my.ixbetor.editors.SetpointCellEditor valueEditor = new my.ixbetor.editors.SetpointCellEditor(new JTextField("hello"), this);
      bottomTable.getColumnModel().getColumn(0).setCellEditor(valueEditor);
      SetpointCellEditor fieldEditor = new SetpointCellEditor(new JTextField("hello"), this);
      bottomTable.getColumnModel().getColumn(1).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(3).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(4).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(5).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(6).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(7).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(8).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(9).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(10).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(11).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(12).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(13).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(14).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(15).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(16).setCellEditor(fieldEditor);
      bottomTable.getColumnModel().getColumn(17).setCellEditor(fieldEditor);
      // Column 18, the type column, gets no editor of its own here.
      bottomTable.getColumnModel().getColumn(2).setCellEditor(fieldEditor);

      // Columns 0, 1 and 18 keep the widths set above. Every other column gets 55 plus
      // columnScale.
      for(count = 0; count < bottomTable.getColumnCount(); ++count) {
         // The renderer is registered by column class, so every column of a given class shares the
         // table's single renderer.
         bottomTable.setDefaultRenderer(bottomTable.getColumnClass(count), bottomTable.renderer);
         if (count != 0 && count != 18 && count != 1) {
            bottomTable.getColumnModel().getColumn(count).setPreferredWidth(55 + this.columnScale);
         }
      }

      for(count = 0; count < topTable.getColumnCount(); ++count) {
         topTable.setDefaultRenderer(topTable.getColumnClass(count), topTable.renderer);
      }
   }

   public void fillSetpointRows(ColoredTable topTable, ColoredTable bottomTable) {
      int pain = 0;
      int channelsToIgnore = 0;

      int count;
      for(count = 0; count < this.circuitStates.length; ++count) {
         if (this.circuitStates[count].headerA != 255 && authLevel >= this.circuitStates[count].headerB) {
            // Rows are packed: circuit index count goes to row count minus channelsToIgnore, so
            // hidden circuits leave no gaps. For example, if circuit 2 is hidden, circuit 3 lands
            // in row 2.
            topTable.setValueLater(Integer.valueOf(count + 1), count - channelsToIgnore, 0);
            // levelTable maps each shown row, in order, to its one-based circuit number. Entries
            // past pain are left as they were by any earlier fill.
            levelTable[pain] = count + 1;
            ++pain;
            // labels5 text is padded. trim drops the padding so the cell holds only the label.
            topTable.setValueLater(new String(this.labels5[count].chars).trim(), count - channelsToIgnore, 1);
            short tempshort1 = this.footerItems[count].low;
            // The unit symbol is picked by the circuit's unitType and then by the unit system in
            // counts. The value is scaled with DisplayLabels.scales for the same unitType.
            char tempChar = DisplayLabels.emptyCharGrid[this.circuitStates[count].modeA][this.counts.byteAt0];
            bottomTable.setValueLater(formatFixedWithSuffix(tempshort1, DisplayLabels.emptyChars[this.circuitStates[count].modeA], tempChar), count - channelsToIgnore, 0);
            // Column 1 shows delay for types 2 and 3, timeA for type 4, and dashes for every other
            // type.
            if (this.circuitStates[count].kind != 2 && this.circuitStates[count].kind != 3) {
               if (this.circuitStates[count].kind == 4) {
                  // The format strings end in a NUL character that trim then removes, because trim
                  // strips every character at or below a space.
                  bottomTable.setValueLater(String.format("%d S\0", this.circuitStates[count].extraWordA).trim(), count - channelsToIgnore, 1);
               } else {
                  bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 1);
               }
            } else {
               bottomTable.setValueLater(String.format("%d S\0", this.circuitStates[count].wordA).trim(), count - channelsToIgnore, 1);
            }

            // A type value past the end of typeNames throws. The row then shows UNKNOWN rather
            // than stopping the whole fill.
            try {
               bottomTable.setValueLater(SetpointHelp.extendedTypeNames[this.circuitStates[count].kind], count - channelsToIgnore, 18);
            } catch (Exception e) {
               bottomTable.setValueLater("UNKNOWN", count - channelsToIgnore, 18);
               // The error popup is only raised while the Setpoint_Table4 key is not suppressed,
               // so a table full of bad types does not raise one popup per row.
               if (!this.errorLog.isSuppressed("Setpoint_Table4")) {
                  this.errorLog.report(e, "Setpoint Type Error", 0);
               }
            }

            // Every column below holds a value only for the types that use it. All other types
            // show dashes, so stale values are never left in a cell.
            if (this.circuitStates[count].kind != 5 && this.circuitStates[count].kind != 7) {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 2);
            } else {
               tempshort1 = this.circuitStates[count].firstWord;
               char tempChar2 = DisplayLabels.emptyCharGrid[this.circuitStates[count].modeA][this.counts.byteAt0];
               bottomTable.setValueLater(formatFixedWithSuffix(tempshort1, DisplayLabels.emptyChars[this.circuitStates[count].modeA], tempChar2), count - channelsToIgnore, 2);
            }

            if (this.circuitStates[count].kind == 5) {
               tempshort1 = this.circuitStates[count].fourthWord;
               char tempChar3 = DisplayLabels.emptyCharGrid[this.circuitStates[count].modeA][this.counts.byteAt0];
               bottomTable.setValueLater(formatFixedWithSuffix(tempshort1, DisplayLabels.emptyChars[this.circuitStates[count].modeA], tempChar3), count - channelsToIgnore, 3);
            } else {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 3);
            }

            if (this.circuitStates[count].kind == 5) {
               bottomTable.setValueLater(String.format("%d S\0", this.circuitStates[count].seventhWord).trim(), count - channelsToIgnore, 4);
            } else {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 4);
            }

            if (this.circuitStates[count].kind == 5) {
               bottomTable.setValueLater(String.format("%d \0", this.circuitStates[count].tailFlagA).trim(), count - channelsToIgnore, 5);
            } else {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 5);
            }

            if (this.circuitStates[count].kind == 5) {
               bottomTable.setValueLater(String.format("%d \0", this.circuitStates[count].tailFlagB).trim(), count - channelsToIgnore, 6);
            } else {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 6);
            }

            if (this.circuitStates[count].kind == 6) {
               // minAdjust and maxAdjust are stored in tenths of a percent. For example, a raw 125
               // shows as 12.5 %.
               bottomTable.setValueLater(String.format("%.1f %%", this.circuitStates[count].altFirstWord / 10.0F).trim(), count - channelsToIgnore, 7);
            } else {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 7);
            }

            if (this.circuitStates[count].kind == 6) {
               bottomTable.setValueLater(String.format("%.1f %%", this.circuitStates[count].altSecondWord / 10.0F).trim(), count - channelsToIgnore, 8);
            } else {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 8);
            }

            if (this.circuitStates[count].kind != 6 && this.circuitStates[count].kind != 8) {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 9);
            } else {
               // Capacity uses integer division, so tenths are dropped. For example, a raw 125
               // shows as 12 %.
               bottomTable.setValueLater(String.format("%d %%", this.circuitStates[count].altFifthWord / 10).trim(), count - channelsToIgnore, 9);
            }

            if (this.circuitStates[count].kind == 6) {
               bottomTable.setValueLater(String.format("%d %%", this.circuitStates[count].altSixthWord / 10).trim(), count - channelsToIgnore, 10);
            } else {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 10);
            }

            if (this.circuitStates[count].kind == 6) {
               bottomTable.setValueLater(String.format("%d \0", this.circuitStates[count].altTailFlagA).trim(), count - channelsToIgnore, 11);
            } else {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 11);
            }

            if (this.circuitStates[count].kind == 6) {
               bottomTable.setValueLater(String.format("%d \0", this.circuitStates[count].altTailFlagB).trim(), count - channelsToIgnore, 12);
            } else {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 12);
            }

            if (this.circuitStates[count].kind != 2 && this.circuitStates[count].kind != 3) {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 13);
            } else {
               bottomTable.setValueLater(String.format("%d S\0", this.circuitStates[count].wordB).trim(), count - channelsToIgnore, 13);
            }

            if (this.circuitStates[count].kind != 2 && this.circuitStates[count].kind != 3) {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 14);
            } else {
               bottomTable.setValueLater(String.format("%d S\0", this.circuitStates[count].wordC).trim(), count - channelsToIgnore, 14);
            }

            if (this.circuitStates[count].kind != 2 && this.circuitStates[count].kind != 3) {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 15);
            } else {
               bottomTable.setValueLater(String.format("%d S\0", this.circuitStates[count].wordD).trim(), count - channelsToIgnore, 15);
            }

            if (this.circuitStates[count].kind == 4) {
               bottomTable.setValueLater(String.format("%d S\0", this.circuitStates[count].extraWordD).trim(), count - channelsToIgnore, 16);
            } else {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 16);
            }

            if (this.circuitStates[count].kind == 4) {
               bottomTable.setValueLater(String.format("%d S\0", this.circuitStates[count].extraWordG).trim(), count - channelsToIgnore, 17);
            } else {
               bottomTable.setValueLater(String.format("%s\0", "------").trim(), count - channelsToIgnore, 17);
            }
         } else {
            ++channelsToIgnore;
         }
      }

   }

   @Override
   public final void applyPacketPairRaw(ColoredTable indexTable, ColoredTable detailTable, byte[] dataBuffer) {
      // dataBuffer is not read here. The rows are rebuilt only from the state this object already
      // holds.
      this.fillSetpointRows(indexTable, detailTable);
   }

   @Override
   public void printRecords(PrintStream printStream, ColoredTable indexTable, ColoredTable detailTable) {
      // Headers are stored as two HTML lines. They are split here into an upper line, printed
      // first, and a lower line, saved in titles1 and printed on the next row.
      String[] titles1 = new String[detailTable.getColumnCount()];

      for(int i = 0; i < detailTable.getColumnCount(); ++i) {
         String col = String.valueOf(detailTable.getModel().getColumnName(i));
         String[] col2 = col.split("<HTML><CENTER>");
         col2 = col2[col2.length - 1].split("</CENTER></HTML>");
         col2 = col2[0].split("<BR>");
         // A single-line header has no upper line
         if (col2.length == 1) {
            String next = col2[0];
            col2 = new String[2];
            col2[0] = "";
            col2[1] = next;
         }

         titles1[i] = col2[1];
         switch (i) {
            case 0:
               // The widths used here must match the widths used for the data rows below, so the
               // tab-separated columns line up.
               printStream.printf("%-3s\t", col2[0]);
               break;
            default:
               printStream.printf("%-15s\t", col2[0]);
         }
      }

      String[] titles = new String[indexTable.getColumnCount()];

      for(int i = 0; i < indexTable.getColumnCount(); ++i) {
         String col = String.valueOf(indexTable.getModel().getColumnName(i));
         String[] col2 = col.split("<HTML><CENTER>");
         col2 = col2[col2.length - 1].split("</CENTER></HTML>");
         col2 = col2[0].split("<BR>");
         if (col2.length == 1) {
            String next = col2[0];
            col2 = new String[2];
            col2[0] = "";
            col2[1] = next;
         }

         titles[i] = col2[1];
         switch (i) {
            case 0:
               printStream.printf("%-7s\t", col2[0]);
               break;
            case 2:
               printStream.printf("%-10s\t", col2[0]);
               break;
            default:
               printStream.printf("%-8s\t", col2[0]);
         }
      }

      printStream.print("\r\n");

      for(int i = 0; i < titles1.length; ++i) {
         switch (i) {
            case 0:
               printStream.printf("%-3s\t", titles1[i]);
               break;
            default:
               printStream.printf("%-15s\t", titles1[i]);
         }
      }

      for(int i = 0; i < titles.length; ++i) {
         switch (i) {
            case 0:
               printStream.printf("%-7s\t", titles[i]);
               break;
            case 2:
               printStream.printf("%-10s\t", titles[i]);
               break;
            default:
               printStream.printf("%-8s\t", titles[i]);
         }
      }

      // The row count comes from indexTable. Rows are printed for the columns that table is
      // assumed to have, 0 to 18, plus columns 0 and 1 of detailTable.
      int rowCount = indexTable.getRowCount();

      for(int i = 0; i < rowCount; ++i) {
         printStream.print("\r\n");
         printStream.printf("%-3s\t", String.valueOf(detailTable.getValueAt(i, 0)));
         printStream.printf("%-15s\t", String.valueOf(detailTable.getValueAt(i, 1)));
         printStream.printf("%-7s\t", String.valueOf(indexTable.getValueAt(i, 0)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 1)));
         printStream.printf("%-10s\t", String.valueOf(indexTable.getValueAt(i, 2)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 3)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 4)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 5)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 6)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 7)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 8)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 9)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 10)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 11)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 12)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 13)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 14)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 15)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 16)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 17)));
         printStream.printf("%-8s\t", String.valueOf(indexTable.getValueAt(i, 18)));
      }

   }

   public CircuitState getLogState(int index) {
      return this.circuitStates[index];
   }

   @Override
   public ShortValue getEntryAe(int index) {
      return this.footerItems[index];
   }

   @Override
   public ChannelMessage getSecondaryConfig() {
      return new CircuitState();
   }

   @Override
   public int getIndex() {
      return 150;
   }

   @Override
   public String getTextT(int index) {
      String label;
      // The label is returned untrimmed, with any padding left in place, unlike the trimmed text
      // shown in the table.
      return label = new String(this.labels5[index].chars);
   }

   public AuthBlock getLogStateList() {
      return this.counts;
   }

   @Override
   public byte getCommandByte() {
      return 0;
   }

   public ProfileRecord getDeviceInfo() {
      return this.controlRegister;
   }

   public CompressorRam getItemRenderer(int index) {
      return this.auxBlocks[index];
   }

   public ConfigBlock getSampleAt(int index) {
      return this.channelStates[index];
   }

   public DeviceSettings getProfileList() {
      return this.controlData;
   }

   @Override
   public DateRecord getClockRecord() {
      return this.clockBlock;
   }

   @Override
   public ChillerStateRam getSummaryState() {
      return null;
   }

   public String getEmptyText(int index) {
      return "";
   }

    // Builds the tables for the current unit type and stacks them in a
    // multi-split pane inside a scroll pane.
    @Override
    public JScrollPane getScrollPane() {
        JScrollPane scrollPane;
        JPanel panel;
        JPanel panel1;
        JPanel panel2;
        JPanel panel3;
        JPanel panel4;
        JPanel panel5;
        String modelString;
        MultiSplitLayout.Node modelRoot;
        JXMultiSplitPane multiSplitPane;

        int[] active = findActiveRows();

        // Only unit types 0xff and 0 build tables; any other value falls through to an empty
        // scroll pane, and refresh() updates nothing for it.
        if (getProfileList().setting20 == 0xff) {
            applyFonts();
            setupCoolingTable();

            setupCompressorTable();


            boolean condenser = false;
            // The active array must be longer than circuitCount, because the entry just past the
            // last circuit decides whether the condenser table is set up and shown.
            if (active[getProfileList().setting2] != 0) {
                condenser = true;
                setupCondenserTable();
            }

            // A status of 255 hides the auxiliary table. The same test is repeated when placing
            // the panel and in refresh(), so all three places must change together.
            if (circuitStates[113].headerA != 255) {
                setupPreCoolingTable();
            }
            boolean baFlag = false;
            // The EXV table is needed if any circuit from 0 to circuitCount - 1 is enabled. With
            // circuitCount 0 the loop never runs and the table is skipped.
            for (int j = 0; j < getProfileList().setting2; j++) {
                if (isEnabled(j)) {
                    baFlag = true;
                }
            }
            if (baFlag) {
                initExvTable();
            }

            // Stack the tables in a multi-split pane inside a scroll pane

            int len = coolingTable.getRowCount() * coolingTable.getRowHeight();
            coolingTable.setPreferredScrollableViewportSize(new Dimension(730, len));
            // Stretches the table to fill its panel, so the area below the last row matches the
            // table background.
            coolingTable.setFillsViewportHeight(true);
            panel = new JPanel();
            panel.setLayout(new BorderLayout());
            // The header is added by hand because the table is placed in a plain panel rather than
            // its own scroll pane, which would otherwise supply the header.
            panel.add(coolingTable.getTableHeader(), BorderLayout.PAGE_START);
            panel.add(coolingTable, BorderLayout.CENTER);
            len = compressorTable.getRowCount() * compressorTable.getRowHeight();
            compressorTable.setPreferredScrollableViewportSize(new Dimension(840, len));
            compressorTable.setFillsViewportHeight(true);
            panel1 = new JPanel();
            panel1.setLayout(new BorderLayout());
            panel1.add(compressorTable.getTableHeader(), BorderLayout.PAGE_START);
            panel1.add(compressorTable, BorderLayout.CENTER);
            len = condenserTable.getRowCount() * condenserTable.getRowHeight();
            condenserTable.setPreferredScrollableViewportSize(new Dimension(650, len));
            condenserTable.setFillsViewportHeight(true);
            panel2 = new JPanel();
            panel2.setLayout(new BorderLayout());
            panel2.add(condenserTable.getTableHeader(), BorderLayout.PAGE_START);
            panel2.add(condenserTable, BorderLayout.CENTER);

            len = alarmTable.getRowCount() * alarmTable.getRowHeight();
            alarmTable.setPreferredScrollableViewportSize(new Dimension(650, len));
            alarmTable.setFillsViewportHeight(true);
            panel3 = new JPanel();
            panel3.setLayout(new BorderLayout());
            panel3.add(alarmTable.getTableHeader(), BorderLayout.PAGE_START);
            panel3.add(alarmTable, BorderLayout.CENTER);

            len = condenserAux.getRowCount() * condenserAux.getRowHeight();
            condenserAux.setPreferredScrollableViewportSize(new Dimension(650, len));
            condenserAux.setFillsViewportHeight(true);
            panel4 = new JPanel();
            panel4.setLayout(new BorderLayout());
            panel4.add(condenserAux.getTableHeader(), BorderLayout.PAGE_START);
            panel4.add(condenserAux, BorderLayout.CENTER);

            multiSplitPane = new JXMultiSplitPane();

            // Each name in this column model is a slot for a panel added below under the same
            // name. Slots for optional tables get a panel only when their condition holds.
            modelString = "(COLUMN top middle.top middle middle.bottom bottom)";

            // For this unit type, cooling goes in "middle.top", compressors in "middle", the alarm
            // panel in "middle.bottom", condenser in "bottom" and the auxiliary table in "top".
            multiSplitPane.add(panel, "middle.top");
            multiSplitPane.add(panel1, "middle");
            if (condenser) {
                multiSplitPane.add(panel2, "bottom");
            }
            if (baFlag) {
                multiSplitPane.add(panel3, "middle.bottom");
            }
            if (circuitStates[113].headerA != 255) {
                multiSplitPane.add(panel4, "top");
            }

            // The model is parsed and set after the panels are added; the names used in add() must
            // appear in modelString.
            modelRoot = MultiSplitLayout.parseModel(modelString);
            multiSplitPane.getMultiSplitLayout().setModel(modelRoot);
            multiSplitPane.setBorder(
                    BorderFactory.createEmptyBorder(1, 1, 1, 1));
            // The 2 px dividers and 1 px border keep the stacked tables close together.
            multiSplitPane.setDividerSize(2);

            JPanel disp = new JPanel();
            disp.setLayout(new BorderLayout());
            disp.add(multiSplitPane);

            scrollPane = new JScrollPane(disp);
            scrollPane.setViewportView(disp);
            scrollPane.setHorizontalScrollBarPolicy(
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            scrollPane.setVerticalScrollBarPolicy(
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            // Each scroll click moves 5 px in either direction.
            scrollPane.getVerticalScrollBar().setUnitIncrement(5);
            scrollPane.getHorizontalScrollBar().setUnitIncrement(5);
        } else if (getProfileList().setting20 == 0) {
            boolean baFlag;
            applyFonts();
            setupRtuTable();
            initEvapTable();
            setupCoolingTable();
            setupCompressorTable();
            // The condenser is shown under the same rule as for unit type 0xff, using the entry at
            // index circuitCount.
            boolean condenser = false;
            if (active[getProfileList().setting2] != 0) {
                setupCondenserTable();
                condenser = true;
            }

            baFlag = false;
            for (int j = 0; j < getProfileList().setting2; j++) {
                if (isEnabled(j)) {
                    baFlag = true;
                }
            }
            if (baFlag) {
                initExvTable();
            }

            // Stack the tables in a multi-split pane inside a scroll pane
            int len = rtuTable.getRowCount() * rtuTable.getRowHeight();
            rtuTable.setPreferredScrollableViewportSize(new Dimension(650, len));
            rtuTable.setFillsViewportHeight(true);
            panel = new JPanel();
            panel.setLayout(new BorderLayout());
            panel.add(rtuTable.getTableHeader(), BorderLayout.PAGE_START);
            panel.add(rtuTable, BorderLayout.CENTER);

            len = compressorTable.getRowCount() * compressorTable.getRowHeight();
            compressorTable.setPreferredScrollableViewportSize(new Dimension(840, len));
            compressorTable.setFillsViewportHeight(true);
            panel1 = new JPanel();
            panel1.setLayout(new BorderLayout());
            panel1.add(compressorTable.getTableHeader(), BorderLayout.PAGE_START);
            panel1.add(compressorTable, BorderLayout.CENTER);

            len = condenserTable.getRowCount() * condenserTable.getRowHeight();
            condenserTable.setPreferredScrollableViewportSize(new Dimension(650, len));
            condenserTable.setFillsViewportHeight(true);
            panel2 = new JPanel();
            panel2.setLayout(new BorderLayout());
            panel2.add(condenserTable.getTableHeader(), BorderLayout.PAGE_START);
            panel2.add(condenserTable, BorderLayout.CENTER);

            len = alarmTable.getRowCount() * alarmTable.getRowHeight();
            alarmTable.setPreferredScrollableViewportSize(new Dimension(650, len));
            alarmTable.setFillsViewportHeight(true);
            panel3 = new JPanel();
            panel3.setLayout(new BorderLayout());
            panel3.add(alarmTable.getTableHeader(), BorderLayout.PAGE_START);
            panel3.add(alarmTable, BorderLayout.CENTER);

            len = evapTable.getRowCount() * evapTable.getRowHeight();
            evapTable.setPreferredScrollableViewportSize(new Dimension(650, len));
            evapTable.setFillsViewportHeight(true);
            panel4 = new JPanel();
            panel4.setLayout(new BorderLayout());
            panel4.add(evapTable.getTableHeader(), BorderLayout.PAGE_START);
            panel4.add(evapTable, BorderLayout.CENTER);

            len = coolingTable.getRowCount() * coolingTable.getRowHeight();
            coolingTable.setPreferredScrollableViewportSize(new Dimension(730, len));
            coolingTable.setFillsViewportHeight(true);
            panel5 = new JPanel();
            panel5.setLayout(new BorderLayout());
            panel5.add(coolingTable.getTableHeader(), BorderLayout.PAGE_START);
            panel5.add(coolingTable, BorderLayout.CENTER);

            multiSplitPane = new JXMultiSplitPane();
            // This layout has six slots, one more than for unit type 0xff, because the RTU and
            // evaporator tables are added here.
            modelString =
                    "(COLUMN top middle.top middle middle.bottom bottom.top bottom.bottom)";
            // For unit type 0, RTU goes in "top", cooling in "middle", evaporator in "middle.top"
            // and compressors in "middle.bottom". The alarm panel and condenser fill the two
            // bottom slots only when their flags are set.
            multiSplitPane.add(panel, "top");
            multiSplitPane.add(panel5, "middle");
            multiSplitPane.add(panel4, "middle.top");
            multiSplitPane.add(panel1, "middle.bottom");
            if (baFlag) {
                multiSplitPane.add(panel3, "bottom.top");
            }
            if (condenser) {
                multiSplitPane.add(panel2, "bottom.bottom");
            }

            modelRoot = MultiSplitLayout.parseModel(modelString);
            multiSplitPane.getMultiSplitLayout().setModel(modelRoot);
            multiSplitPane.setBorder(
                    BorderFactory.createEmptyBorder(1, 1, 1, 1));
            multiSplitPane.setDividerSize(2);

            JPanel disp1 = new JPanel();
            disp1.setLayout(new BorderLayout());
            disp1.add(multiSplitPane);

            scrollPane = new JScrollPane(disp1);
            scrollPane.setHorizontalScrollBarPolicy(
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            scrollPane.setVerticalScrollBarPolicy(
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            scrollPane.getVerticalScrollBar().setUnitIncrement(5);
            scrollPane.getHorizontalScrollBar().setUnitIncrement(5);
            scrollPane.setViewportView(disp1);

        } else {
            // For an unknown unit type the pane has no view, but it keeps the same scroll settings
            // as the other branches.
            scrollPane = new JScrollPane();
            scrollPane.setHorizontalScrollBarPolicy(
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            scrollPane.setVerticalScrollBarPolicy(
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            scrollPane.getVerticalScrollBar().setUnitIncrement(5);
            scrollPane.getHorizontalScrollBar().setUnitIncrement(5);
        }

        return scrollPane;
    }

    // Updates the displayed tables for the current unit type.
    public void refresh() {
        int[] active = findActiveRows();
        if (getProfileList().setting20 == 0xff) {
            updateCoolingTable();
            updateCompressorTable();
            // The active rows are recomputed on each refresh, so the condenser update follows the
            // current state, not the state when the pane was built.
            if (active[getProfileList().setting2] != 0) {
                fillCondenserTable();
            }

            if (circuitStates[113].headerA != 255)
            {
                updatePreCoolingTable();
            }

            boolean baFlag = false;
            for (int j = 0; j < getProfileList().setting2; j++) {
                if (isEnabled(j)) {
                    baFlag = true;
                }
            }
            if (baFlag) {
                updateExvTable();
            }
        } else if (getProfileList().setting20 == 0) {
            updateRtuTable();
            updateEvapTable();
            updateCoolingTable();
            updateCompressorTable();
            if (active[getProfileList().setting2] != 0) {
                fillCondenserTable();
            }

            boolean baFlag = false;
            for (int j = 0; j < getProfileList().setting2; j++) {
                if (isEnabled(j)) {
                    baFlag = true;
                }
            }
            if (baFlag) {
                updateExvTable();
            }
        }
    }

    @Override
    public final void applyScrollPacket(final JScrollPane spane, final byte[] data) {
        // The packet bytes and the pane are not used; every incoming packet triggers a full
        // refresh from the current state.
        refresh();

    }

    @Override
    public void printHeader(PrintStream stream) {
        String[] headers = new String[this.rtuTable.getColumnCount()];
        for (int j = 0; j < this.rtuTable.getColumnCount(); j++) {
            // Column names are HTML with up to two lines split by <BR>; a single line goes to the second row
            String name = String.valueOf(this.rtuTable.getModel().getColumnName(j));
            // Column names are HTML. Splitting on the opening tag and keeping the last piece drops
            // any text before the tag. The closing tag is then cut off and the rest is split on
            // <BR>. For example, "<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>" gives {"Suction",
            // "Temp"}, and a plain "Mode" gives {"Mode"}.
            var parts = name.split("<HTML><CENTER>");
            String[] tableHeaders = parts[parts.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
            if (tableHeaders.length == 1) {
                // A one-line name is padded so that index 1 always exists: its first header row is
                // blank and the text goes on the second row. If a name splits into three or more
                // pieces, only the first two are printed.
                tableHeaders = new String[]{"", tableHeaders[0]};
            }
            // The second header row is kept until the whole first row has been written, because
            // the output is built line by line.
            headers[j] = tableHeaders[1];
            switch (j) {
                // Columns 0, 5 and 7 are 17 characters wide and the rest are 9. The second header
                // row and the value row below use the same widths, so a change here has to be made
                // in all three places.
                case 0, 5, 7 -> stream.printf("%-17s\t", tableHeaders[0]);
                default -> stream.printf("%-9s\t", tableHeaders[0]);
            }
        }
        // Lines end in CRLF whatever the platform, unlike the println calls, which use the
        // platform separator.
        stream.print("\r\n");
        for (int j = 0; j < headers.length; j++) {
            switch (j) {
                case 0, 5, 7 -> stream.printf("%-17s\t", headers[j]);
                default -> stream.printf("%-9s\t", headers[j]);
            }
        }

        stream.print("\r\n");
        // Only row 0 of this table is printed. The header rows above cover every column, but the
        // value row always includes columns 0 and 1. Columns 2 to 5 follow only when optionFlag is
        // 255, and columns 6 and 7 also need circuitStates[2] to differ from 255. The value row
        // can therefore be shorter than the header.
        stream.printf("%-17s\t", String.valueOf(this.rtuTable.getValueAt(0, 0)));
        stream.printf("%-9s\t", String.valueOf(this.rtuTable.getValueAt(0, 1)));
        if (this.getProfileList().setting4 == 255) {
            stream.printf("%-9s\t", String.valueOf(this.rtuTable.getValueAt(0, 2)));
            stream.printf("%-9s\t", String.valueOf(this.rtuTable.getValueAt(0, 3)));
            stream.printf("%-9s\t", String.valueOf(this.rtuTable.getValueAt(0, 4)));
            stream.printf("%-17s\t", String.valueOf(this.rtuTable.getValueAt(0, 5)));
            // circuitStates has to be filled before this runs, and it needs at least 118 entries,
            // since index 117 is read further down.
            if (circuitStates[2].tailA != 255) {
                stream.printf("%-9s\t", String.valueOf(this.rtuTable.getValueAt(0, 6)));
                stream.printf("%-17s\t", String.valueOf(this.rtuTable.getValueAt(0, 7)));
            }
        }
        stream.println("");
        stream.println("");
        headers = new String[this.evapTable.getColumnCount()];
        for (int j = 0; j < this.evapTable.getColumnCount(); j++) {
            String name = String.valueOf(this.evapTable.getModel().getColumnName(j));
            var parts = name.split("<HTML><CENTER>");
            String[] tableHeaders = parts[parts.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
            if (tableHeaders.length == 1) {
                tableHeaders = new String[]{"", tableHeaders[0]};
            }
            headers[j] = tableHeaders[1];
            switch (j) {
                case 0, 3 -> stream.printf("%-20s\t", tableHeaders[0]);
                default -> stream.printf("%-8s\t", tableHeaders[0]);
            }
        }
        stream.print("\r\n");
        for (int j = 0; j < headers.length; j++) {
            switch (j) {
                case 0, 3 -> stream.printf("%-20s\t", headers[j]);
                default -> stream.printf("%-8s\t", headers[j]);
            }
        }
        stream.print("\r\n");
        // Every column of row 0 is printed here, so the value row always matches the header width.
        for (int j = 0; j < this.evapTable.getColumnCount(); j++) {
            switch (j) {
                case 0, 3 -> stream.printf("%-20s\t", String.valueOf(this.evapTable.getValueAt(0, j)));
                default -> stream.printf("%-8s\t", String.valueOf(this.evapTable.getValueAt(0, j)));
            }
        }
        stream.print("\r\n");
        stream.println("");
        stream.println("");
        // The channel section is written only when circuitStates[117] is not 255. When it is
        // skipped, no blank separator lines are written either.
        if (this.circuitStates[117].tailA != 255) {
            headers = new String[this.channelTable.getColumnCount()];
            for (int j = 0; j < this.channelTable.getColumnCount(); j++) {
                String name = String.valueOf(this.channelTable.getModel().getColumnName(j));
                var parts = name.split("<HTML><CENTER>");
                String[] tableHeaders = parts[parts.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
                if (tableHeaders.length == 1) {
                    tableHeaders = new String[]{"", tableHeaders[0]};
                }
                headers[j] = tableHeaders[1];
                switch (j) {
                    case 0, 5 -> stream.printf("%-20s\t", tableHeaders[0]);
                    default -> stream.printf("%-8s\t", tableHeaders[0]);
                }
            }
            stream.print("\r\n");
            for (int j = 0; j < headers.length; j++) {
                switch (j) {
                    case 0, 5 -> stream.printf("%-20s\t", headers[j]);
                    default -> stream.printf("%-8s\t", headers[j]);
                }
            }
            stream.print("\r\n");
            for (int j = 0; j < this.channelTable.getColumnCount(); j++) {
                switch (j) {
                    case 0, 5 -> stream.printf("%-20s\t", String.valueOf(this.channelTable.getValueAt(0, j)));
                    default -> stream.printf("%-8s\t", String.valueOf(this.channelTable.getValueAt(0, j)));
                }
            }
            stream.print("\r\n");
            stream.println("");
            stream.println("");
        }
        // The auxiliary condenser block needs both conditions: optionFlag must be 255 and
        // circuitStates[113] must differ from 255.
        if (this.getProfileList().setting4 == 255 && this.circuitStates[113].tailA != 255) {
            headers = new String[this.condenserAux.getColumnCount()];
            for (int j = 0; j < this.condenserAux.getColumnCount(); j++) {
                String name = String.valueOf(this.condenserAux.getModel().getColumnName(j));
                var parts = name.split("<HTML><CENTER>");
                String[] tableHeaders = parts[parts.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
                if (tableHeaders.length == 1) {
                    tableHeaders = new String[]{"", tableHeaders[0]};
                }
                headers[j] = tableHeaders[1];
                switch (j) {
                    case 0, 4 -> stream.printf("%-17s\t", tableHeaders[0]);
                    default -> stream.printf("%-9s\t", tableHeaders[0]);
                }
            }
            stream.print("\r\n");
            for (int j = 0; j < headers.length; j++) {
                switch (j) {
                    case 0, 4 -> stream.printf("%-17s\t", headers[j]);
                    default -> stream.printf("%-9s\t", headers[j]);
                }
            }
            stream.print("\r\n");
            stream.printf("%-17s\t", String.valueOf(this.condenserAux.getValueAt(0, 0)));
            stream.printf("%-9s\t", String.valueOf(this.condenserAux.getValueAt(0, 1)));
            stream.printf("%-9s\t", String.valueOf(this.condenserAux.getValueAt(0, 2)));
            stream.printf("%-9s\t", String.valueOf(this.condenserAux.getValueAt(0, 3)));
            // Values are printed one by one for columns 0 to 7, so the table must have at least
            // eight columns and one row.
            stream.printf("%-7s\t", String.valueOf(this.condenserAux.getValueAt(0, 4)));
            stream.printf("%-9s\t", String.valueOf(this.condenserAux.getValueAt(0, 5)));
            stream.printf("%-9s\t", String.valueOf(this.condenserAux.getValueAt(0, 6)));
            stream.printf("%-9s\t", String.valueOf(this.condenserAux.getValueAt(0, 7)));
            stream.println("");
            stream.println("");
        }
        headers = new String[this.coolingTable.getColumnCount()];
        for (int j = 0; j < this.coolingTable.getColumnCount(); j++) {
            String name = String.valueOf(this.coolingTable.getModel().getColumnName(j));
            var parts = name.split("<HTML><CENTER>");
            String[] tableHeaders = parts[parts.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
            if (tableHeaders.length == 1) {
                tableHeaders = new String[]{"", tableHeaders[0]};
            }
            headers[j] = tableHeaders[1];
            switch (j) {
                case 0, 4 -> stream.printf("%-17s\t", tableHeaders[0]);
                default -> stream.printf("%-9s\t", tableHeaders[0]);
            }
        }
        stream.print("\r\n");
        for (int j = 0; j < headers.length; j++) {
            switch (j) {
                case 0, 4 -> stream.printf("%-17s\t", headers[j]);
                default -> stream.printf("%-9s\t", headers[j]);
            }
        }
        stream.print("\r\n");
        // Like the auxiliary block, the cooling table prints exactly eight values from row 0,
        // whatever its column count.
        stream.printf("%-17s\t", String.valueOf(this.coolingTable.getValueAt(0, 0)));
        stream.printf("%-9s\t", String.valueOf(this.coolingTable.getValueAt(0, 1)));
        stream.printf("%-9s\t", String.valueOf(this.coolingTable.getValueAt(0, 2)));
        stream.printf("%-9s\t", String.valueOf(this.coolingTable.getValueAt(0, 3)));
        stream.printf("%-7s\t", String.valueOf(this.coolingTable.getValueAt(0, 4)));
        stream.printf("%-9s\t", String.valueOf(this.coolingTable.getValueAt(0, 5)));
        stream.printf("%-9s\t", String.valueOf(this.coolingTable.getValueAt(0, 6)));
        stream.printf("%-9s\t", String.valueOf(this.coolingTable.getValueAt(0, 7)));
        stream.println("");
        stream.println("");
        headers = new String[this.compressorTable.getColumnCount()];
        for (int j = 0; j < this.compressorTable.getColumnCount(); j++) {
            String name = String.valueOf(this.compressorTable.getModel().getColumnName(j));
            var parts = name.split("<HTML><CENTER>");
            String[] tableHeaders = parts[parts.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
            if (tableHeaders.length == 1) {
                tableHeaders = new String[]{"", tableHeaders[0]};
            }
            headers[j] = tableHeaders[1];
            switch (j) {
                case 0, 4 -> stream.printf("%-20s\t", tableHeaders[0]);
                default -> stream.printf("%-8s\t", tableHeaders[0]);
            }
        }
        stream.print("\r\n");
        for (int j = 0; j < headers.length; j++) {
            switch (j) {
                case 0, 4 -> stream.printf("%-20s\t", headers[j]);
                default -> stream.printf("%-8s\t", headers[j]);
            }
        }
        // The compressor table is the first section here that prints every row the model holds.
        // Each row starts with CRLF, so no line break follows the header before the first row.
        for (int i = 0; i < this.compressorTable.getRowCount(); i++) {
            stream.print("\r\n");
            for (int j = 0; j < this.compressorTable.getColumnCount(); j++) {
                switch (j) {
                    case 0, 4 -> stream.printf("%-20s\t", String.valueOf(this.compressorTable.getValueAt(i, j)));
                    default -> stream.printf("%-8s\t", String.valueOf(this.compressorTable.getValueAt(i, j)));
                }
            }
        }
        stream.println("");
        stream.println("");
        // The alarm section is printed when at least one unit index from 0 up to unitCount is
        // enabled. The loop does not stop early, so isEnabled is called for every unit. When
        // unitCount is 0, the section is skipped.
        boolean b = false;
        for (int i = 0; i < this.getProfileList().setting2; i++) {
            int has = this.isEnabled(i)?1:0;
            if(has != 0) b = true;
        }
        // When no unit is enabled, the alarm block and its two trailing CRLFs are both left out.
        if (b) {
            headers = new String[this.alarmTable.getColumnCount()];
            for (int j = 0; j < this.alarmTable.getColumnCount(); j++) {
                String name = String.valueOf(this.alarmTable.getModel().getColumnName(j));
                var parts = name.split("<HTML><CENTER>");
                String[] tableHeaders = parts[parts.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
                if (tableHeaders.length == 1) {
                    tableHeaders = new String[]{"", tableHeaders[0]};
                }
                headers[j] = tableHeaders[1];
                switch (j) {
                    case 0, 4 -> stream.printf("%-20s\t", tableHeaders[0]);
                    default -> stream.printf("%-8s\t", tableHeaders[0]);
                }
            }
            stream.print("\r\n");
            for (int j = 0; j < headers.length; j++) {
                switch (j) {
                    case 0, 4 -> stream.printf("%-20s\t", headers[j]);
                    default -> stream.printf("%-8s\t", headers[j]);
                }
            }
            for (int i = 0; i < this.alarmTable.getRowCount(); i++) {
                stream.print("\r\n");
                for (int j = 0; j < this.alarmTable.getColumnCount(); j++) {
                    switch (j) {
                        case 0, 4 -> stream.printf("%-20s\t", String.valueOf(this.alarmTable.getValueAt(i, j)));
                        default -> stream.printf("%-8s\t", String.valueOf(this.alarmTable.getValueAt(i, j)));
                    }
                }
            }
            stream.print("\r\n");
            stream.print("\r\n");
        }
        // findActiveRows returns an array whose entry at index unitCount is read as a row count,
        // so the array must be longer than unitCount. If that count is 0, the condenser section is
        // skipped entirely.
        int[] dt = this.findActiveRows();
        if (dt[this.getProfileList().setting2] != 0) {
            headers = new String[this.condenserTable.getColumnCount()];
            for (int j = 0; j < this.condenserTable.getColumnCount(); j++) {
                String name = String.valueOf(this.condenserTable.getModel().getColumnName(j));
                var parts = name.split("<HTML><CENTER>");
                String[] tableHeaders = parts[parts.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
                if (tableHeaders.length == 1) {
                    tableHeaders = new String[]{"", tableHeaders[0]};
                }
                headers[j] = tableHeaders[1];
                switch (j) {
                    case 0, 4 -> stream.printf("%-17s\t", tableHeaders[0]);
                    default -> stream.printf("%-9s\t", tableHeaders[0]);
                }
            }
            stream.print("\r\n");
            for (int j = 0; j < headers.length; j++) {
                switch (j) {
                    case 0, 4 -> stream.printf("%-17s\t", headers[j]);
                    default -> stream.printf("%-9s\t", headers[j]);
                }
            }
            // This second call supplies the row limit. It is read again rather than reusing dt, so
            // it is assumed to give the same count as the check above.
            int[] tempdt = this.findActiveRows();
            // Rows 0 up to that count are printed, not the table's own row count. For example, a
            // count of 3 prints rows 0, 1 and 2 even if the model holds more.
            for (int i = 0; i < tempdt[this.getProfileList().setting2]; i++) {
                stream.print("\r\n");
                stream.printf("%-17s\t", String.valueOf(this.condenserTable.getValueAt(i, 0)));
                stream.printf("%-9s\t", String.valueOf(this.condenserTable.getValueAt(i, 1)));
                stream.printf("%-9s\t", String.valueOf(this.condenserTable.getValueAt(i, 2)));
                stream.printf("%-9s\t", String.valueOf(this.condenserTable.getValueAt(i, 3)));
                stream.printf("%-7s\t", String.valueOf(this.condenserTable.getValueAt(i, 4)));
                stream.printf("%-9s\t", String.valueOf(this.condenserTable.getValueAt(i, 5)));
                stream.printf("%-9s\t", String.valueOf(this.condenserTable.getValueAt(i, 6)));
                stream.printf("%-9s\t", String.valueOf(this.condenserTable.getValueAt(i, 7)));
            }
            stream.println("");
            stream.println("");
        }
        // The fan, extra and detail sections appear only when optionFlag is 255.
        if (this.getProfileList().setting4 == 255) {
            // When revision is below 16, the fan section is shown whatever circuitStates[2] holds.
            // From revision 16 on, a value of 255 there hides it.
            if (this.circuitStates[2].tailA != 255 || this.controlData.setting0 < 16) {
                headers = new String[this.fanTable.getColumnCount()];
                for (int j = 0; j < this.fanTable.getColumnCount(); j++) {
                    String name = String.valueOf(this.fanTable.getModel().getColumnName(j));
                    var parts = name.split("<HTML><CENTER>");
                    String[] tableHeaders = parts[parts.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
                    if (tableHeaders.length == 1) {
                        tableHeaders = new String[]{"", tableHeaders[0]};
                    }
                    headers[j] = tableHeaders[1];
                    switch (j) {
                        case 0, 4 -> stream.printf("%-17s\t", tableHeaders[0]);
                        default -> stream.printf("%-9s\t", tableHeaders[0]);
                    }
                }
                stream.print("\r\n");
                for (int j = 0; j < headers.length; j++) {
                    switch (j) {
                        case 0, 4 -> stream.printf("%-17s\t", headers[j]);
                        default -> stream.printf("%-9s\t", headers[j]);
                    }
                }
                stream.print("\r\n");
                stream.printf("%-17s\t", String.valueOf(this.fanTable.getValueAt(0, 0)));
                stream.printf("%-9s\t", String.valueOf(this.fanTable.getValueAt(0, 1)));
                stream.printf("%-9s\t", String.valueOf(this.fanTable.getValueAt(0, 2)));
                stream.printf("%-9s\t", String.valueOf(this.fanTable.getValueAt(0, 3)));
                stream.printf("%-7s\t", String.valueOf(this.fanTable.getValueAt(0, 4)));
                stream.printf("%-9s\t", String.valueOf(this.fanTable.getValueAt(0, 5)));
                stream.printf("%-9s\t", String.valueOf(this.fanTable.getValueAt(0, 6)));
                stream.printf("%-9s\t", String.valueOf(this.fanTable.getValueAt(0, 7)));
            }
            // These blank lines are written even when the fan section above is skipped, so the gap
            // appears whenever optionFlag is 255.
            stream.println("");
            stream.println("");
            // The extra section uses the same revision rule, but keyed on circuitStates[9]. Its
            // blank lines sit inside the block, so they are left out together with it.
            if (this.circuitStates[9].tailA != 255 ||
                    this.controlData.setting0 < 16) {
                headers = new String[this.extraTable.getColumnCount()];
                for (int j = 0; j < this.extraTable.getColumnCount(); j++) {
                    String name = String.valueOf(this.extraTable.getModel().getColumnName(j));
                    var parts = name.split("<HTML><CENTER>");
                    String[] tableHeaders = parts[parts.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
                    if (tableHeaders.length == 1) {
                        tableHeaders = new String[]{"", tableHeaders[0]};
                    }
                    headers[j] = tableHeaders[1];
                    switch (j) {
                        case 0, 4 -> stream.printf("%-17s\t", tableHeaders[0]);
                        default -> stream.printf("%-9s\t", tableHeaders[0]);
                    }
                }
                stream.print("\r\n");
                for (int j = 0; j < headers.length; j++) {
                    switch (j) {
                        case 0, 4 -> stream.printf("%-17s\t", headers[j]);
                        default -> stream.printf("%-9s\t", headers[j]);
                    }
                }
                stream.print("\r\n");
                stream.printf("%-17s\t", String.valueOf(this.extraTable.getValueAt(0, 0)));
                stream.printf("%-9s\t", String.valueOf(this.extraTable.getValueAt(0, 1)));
                stream.printf("%-9s\t", String.valueOf(this.extraTable.getValueAt(0, 2)));
                stream.printf("%-9s\t", String.valueOf(this.extraTable.getValueAt(0, 3)));
                stream.printf("%-7s\t", String.valueOf(this.extraTable.getValueAt(0, 4)));
                stream.printf("%-9s\t", String.valueOf(this.extraTable.getValueAt(0, 5)));
                stream.printf("%-9s\t", String.valueOf(this.extraTable.getValueAt(0, 6)));
                stream.printf("%-9s\t", String.valueOf(this.extraTable.getValueAt(0, 7)));
                stream.println("");
                stream.println("");
            }
            // Integer division by 16 keeps the upper part of modelCode. For example, 42 / 16 = 2
            // and 63 / 16 = 3, so any modelCode from 32 to 63 enables the detail section.
            if (this.controlData.setting1 / 16 == 2 || this.controlData.setting1 / 16 == 3) {
                headers = new String[this.detailTable.getColumnCount()];
                for (int j = 0; j < this.detailTable.getColumnCount(); j++) {
                    String name = String.valueOf(this.detailTable.getModel().getColumnName(j));
                    var parts = name.split("<HTML><CENTER>");
                    String[] tableHeaders = parts[parts.length - 1].split("</CENTER></HTML>")[0].split("<BR>");
                    if (tableHeaders.length == 1) {
                        tableHeaders = new String[]{"", tableHeaders[0]};
                    }
                    headers[j] = tableHeaders[1];
                    switch (j) {
                        // The detail table widens only column 0. It has no wide column 4 like the
                        // other sections.
                        case 0 -> stream.printf("%-17s\t", tableHeaders[0]);
                        default -> stream.printf("%-9s\t", tableHeaders[0]);
                    }
                }
                stream.print("\r\n");
                for (int j = 0; j < headers.length; j++) {
                    switch (j) {
                        case 0 -> stream.printf("%-17s\t", headers[j]);
                        default -> stream.printf("%-9s\t", headers[j]);
                    }
                }
                // The row count comes from controlData.detailCount, not from the table model. The
                // table must hold at least that many rows and four columns.
                for (int i = 0; i < this.controlData.setting18; i++) {
                    stream.print("\r\n");
                    stream.printf("%-17s\t", String.valueOf(this.detailTable.getValueAt(i, 0)));
                    stream.printf("%-9s\t", String.valueOf(this.detailTable.getValueAt(i, 1)));
                    stream.printf("%-9s\t", String.valueOf(this.detailTable.getValueAt(i, 2)));
                    stream.printf("%-9s\t", String.valueOf(this.detailTable.getValueAt(i, 3)));
                }
            }
        }
        // The detail rows end without a line break of their own, and these final CRLFs close the
        // last line of the output.
        stream.print("\r\n");
        stream.print("\r\n");
    }

    public void initSuperheatTable() {
        String[] columnNames = new String[]{"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>", "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Ref Type</CENTER></HTML>"};
        // There is one row per circuit. The rows have 8 slots, while the table shows 7 columns.
        Object[][] tableData = new Object[this.getProfileList().setting2][8];
        ReadOnlyDataModel model = new ReadOnlyDataModel(this, tableData, columnNames);
        this.bottomBorder.setModel(model);
        this.bottomBorder.setFont(this.tableFont);
        // deriveFont(1) asks for the bold style of the same font.
        this.bottomBorder.setFont(this.bottomBorder.getFont().deriveFont(1));
        CenterAlignRenderer renderer = new CenterAlignRenderer(this);
        this.bottomBorder.getColumnModel().getColumn(1).setCellRenderer(renderer);
        this.bottomBorder.getColumnModel().getColumn(2).setCellRenderer(renderer);
        this.bottomBorder.getColumnModel().getColumn(3).setCellRenderer(renderer);
        this.bottomBorder.getColumnModel().getColumn(4).setCellRenderer(renderer);
        this.bottomBorder.getColumnModel().getColumn(5).setCellRenderer(renderer);
        this.bottomBorder.getColumnModel().getColumn(6).setCellRenderer(renderer);
        this.bottomBorder.setRowHeight(this.rowHeight);
        this.bottomBorder.getColumnModel().getColumn(0).setMaxWidth(140);
        this.bottomBorder.getColumnModel().getColumn(0).setMinWidth(140);
        this.bottomBorder.getColumnModel().getColumn(1).setMaxWidth(80);
        this.bottomBorder.getColumnModel().getColumn(1).setMinWidth(80);
        this.bottomBorder.getColumnModel().getColumn(2).setMinWidth(60);
        this.bottomBorder.getColumnModel().getColumn(3).setMinWidth(60);
        this.bottomBorder.getColumnModel().getColumn(4).setMinWidth(60);
        this.bottomBorder.getColumnModel().getColumn(5).setMinWidth(60);
        this.bottomBorder.getColumnModel().getColumn(6).setMinWidth(60);
        this.bottomBorder.getTableHeader().setReorderingAllowed(false);
    }

    public void updateSuperheatTable() {
        for (int i = 0; i < this.getProfileList().setting2; ++i) {
            // A sensor index is used only when it lies between 0 and sensorCount - 1, because it
            // indexes alarmStatusRecords. Otherwise the cell shows dashes.
            if (this.channelStates[i].slot6 >= 0 && this.channelStates[i].slot6 < this.counts.byteAt3) {
                // Readings are stored in tenths. For example, a value of 725 is shown as 72.5. The
                // circuit label comes first, followed by padding spaces.
                this.bottomBorder.setValueLater(String.format("%s)               %.1f", this.getEmptyText(i), Float.valueOf((float)this.alarmStatusRecords[this.channelStates[i].slot6].offsetA / 10.0f)), i, 0);
            } else {
                this.bottomBorder.setValueLater("-----", i, 0);
            }
            if (this.channelStates[i].slot7 >= 0 && this.channelStates[i].slot7 < this.counts.byteAt3) {
                // Saturated suction comes from the per-circuit auxBlocks entry and not from the
                // sensor record. The sensor index only decides whether a value is shown at all.
                this.bottomBorder.setValueLater(String.format("%.1f", Float.valueOf((float)this.auxBlocks[i].saturatedSuction / 10.0f)), i, 1);
            } else {
                this.bottomBorder.setValueLater("N/A", i, 1);
            }
            // The superheat cell needs both the temperature and the pressure index to lie in 0-25.
            // If either is outside that range, it shows N/A.
            if (this.channelStates[i].slot6 < 26 && this.channelStates[i].slot6 >= 0 && this.channelStates[i].slot7 < 26 && this.channelStates[i].slot7 >= 0) {
                this.bottomBorder.setValueLater(String.format("%.1f", Float.valueOf((float)this.auxBlocks[i].suctionSuperheat / 10.0f)), i, 2);
            } else {
                this.bottomBorder.setValueLater("N/A", i, 2);
            }
            if (this.channelStates[i].slot8 >= 0 && this.channelStates[i].slot8 < this.counts.byteAt3) {
                this.bottomBorder.setValueLater(String.format("%.1f", Float.valueOf((float)this.alarmStatusRecords[this.channelStates[i].slot8].offsetA / 10.0f)), i, 3);
            } else {
                this.bottomBorder.setValueLater("-----", i, 3);
            }
            if (this.channelStates[i].slot9 >= 0 && this.channelStates[i].slot9 < this.counts.byteAt3) {
                this.bottomBorder.setValueLater(String.format("%.1f", Float.valueOf((float)this.auxBlocks[i].saturatedDischarge / 10.0f)), i, 4);
            } else {
                this.bottomBorder.setValueLater("N/A", i, 4);
            }
            if (this.channelStates[i].slot8 < 26 && this.channelStates[i].slot8 >= 0 && this.channelStates[i].slot9 >= 0 && this.channelStates[i].slot9 < this.counts.byteAt3) {
                this.bottomBorder.setValueLater(String.format("%.1f", Float.valueOf((float)this.auxBlocks[i].dischargeSuperheat / 10.0f)), i, 5);
            } else {
                this.bottomBorder.setValueLater("N/A", i, 5);
            }
            // A refrigerantType outside the bounds of refrigerantNames throws. The cell then shows
            // UNKNOWN, and the popup appears only the first time for this key.
            try {
                this.bottomBorder.setValueLater(StatusStrings.refrigerantNames[this.getProfileList().setting6], i, 6);
                continue;
            }
            catch (Exception e) {
                this.bottomBorder.setValueLater("UNKNOWN", i, 6);
                if (this.errorLog.isDuplicate("Superheat_Table6")) continue;
                this.errorLog.showException(e, "Superheat_Table6", 0);
            }
        }
    }

    public void initExvTable() {
        this.alarmTable.getTableHeader().setReorderingAllowed(false);
        int nbrOfExv = 0;
        // The row count must equal the number of circuits that isEnabled accepts, because
        // updateExvTable advances displayIdx only for those circuits.
        for (int i = 0; i < this.getProfileList().setting2; ++i) {
            if (!this.isEnabled(i)) continue;
            ++nbrOfExv;
        }
        Object[][] tableData = new Object[nbrOfExv][];
        String[] columnNames = new String[]{"<HTML><CENTER>EXV<BR>State</CENTER></HTML>", "Time", "Valve %", "<HTML><CENTER>Control On<BR>Suct. Supht</CENTER></HTML>", "<HTML><CENTER>SuperHeat<BR> ROC</CENTER></HTML>", "ADJ Delay"};
        ReadOnlyDataTableModel model = new ReadOnlyDataTableModel(this, tableData, columnNames);
        this.alarmTable.setModel(model);
        BoldStatusCellRenderer renderer = new BoldStatusCellRenderer(this);
        this.alarmTable.getColumnModel().getColumn(0).setCellRenderer(renderer);
        this.alarmTable.setFont(this.tableFont);
        this.alarmTable.setFont(this.alarmTable.getFont().deriveFont(1));
        this.alarmTable.setRowHeight(this.rowHeight);
        this.alarmTable.getColumnModel().getColumn(0).setMaxWidth(140);
        this.alarmTable.getColumnModel().getColumn(0).setMinWidth(140);
        // The Time column grows by half of columnScale. For example, a columnScale of 40 gives a
        // fixed width of 100.
        this.alarmTable.getColumnModel().getColumn(1).setMaxWidth(80 + this.columnScale / 2);
        this.alarmTable.getColumnModel().getColumn(1).setMinWidth(80 + this.columnScale / 2);
        this.alarmTable.getTableHeader().setReorderingAllowed(false);
        this.alarmTable.getColumnModel().getColumn(1).setPreferredWidth(80);
        this.alarmTable.getColumnModel().getColumn(2).setMaxWidth(80);
        this.alarmTable.getColumnModel().getColumn(2).setMinWidth(50);
        this.alarmTable.getColumnModel().getColumn(3).setMaxWidth(80);
        this.alarmTable.getColumnModel().getColumn(3).setMinWidth(50);
        this.alarmTable.getColumnModel().getColumn(4).setMaxWidth(80);
        this.alarmTable.getColumnModel().getColumn(4).setMinWidth(50);
        this.alarmTable.getColumnModel().getColumn(5).setMinWidth(60);
        this.alarmTable.getColumnModel().getColumn(5).setMaxWidth(80);
        // The table's own cellRenderer becomes the default for every column class in use. Column 0
        // keeps the ExvCellRenderer set above, because a per-column renderer takes precedence.
        for (int i = 0; i < this.alarmTable.getColumnCount(); ++i) {
            this.alarmTable.setDefaultRenderer(this.alarmTable.getColumnClass(i), this.alarmTable.cellRenderer);
        }
    }

    public void updateExvTable() {
        // displayIdx is the table row and i is the circuit. They differ once a disabled circuit
        // has been skipped.
        int displayIdx = 0;
        for (int i = 0; i < this.getProfileList().setting2; ++i) {
            if (!this.isEnabled(i)) continue;
            // EXV records follow the first 12 entries of the section table
            String exvText = new String(this.exvNames[this.sections[i + 12].state].chars);
            try {
                this.alarmTable.setValueLater(exvText.trim(), displayIdx, 0);
            }
            catch (Exception e) {
                this.alarmTable.setValueLater("UNKNOWN", displayIdx, 0);
                if (!this.errorLog.isDuplicate("EXV_Table0")) {
                    this.errorLog.showException(e, "Please check Cooling Status Grid / EXV Table / State Column", 0);
                }
            }
            try {
                // Column 1 is written twice and the second write, from sections[i + 12].stateTime,
                // is the one that stays. If the first call throws, the second is skipped and the
                // cell shows UNKNOWN.
                this.alarmTable.setValueLater(AlarmLogTab.formatHms(this.getItemRenderer(i).stateTime), displayIdx, 1);
                exvText = AlarmLogTab.formatHms(this.sections[i + 12].stateTime);
                this.alarmTable.setValueLater(exvText, displayIdx, 1);
            }
            catch (Exception e) {
                this.alarmTable.setValueLater("UNKNOWN", displayIdx, 1);
                if (!this.errorLog.isDuplicate("EXV_Table1")) {
                    this.errorLog.showException(e, "Please check Cooling Status Grid / EXV Table / Time Column", 0);
                }
            }
            try {
                if (this.sections[i + 12].wantedActive != 0) {
                    // valvePosition is divided by 10 with integer division, so fractions are cut
                    // off. For example, 457 shows as 45.
                    this.alarmTable.setValueLater(Integer.valueOf(this.sections[i + 12].wantedPercent / 10), displayIdx, 2);
                } else {
                    this.alarmTable.setValueLater("-----", displayIdx, 2);
                }
            }
            catch (Exception e) {
                this.alarmTable.setValueLater("UNKNOWN", displayIdx, 2);
                if (!this.errorLog.isDuplicate("EXV_Table2")) {
                    this.errorLog.showException(e, "Please check Cooling Status Grid / EXV Table / Valve % Column", 0);
                }
            }
            try {
                int code = this.sections[i + 12].valueType;
                char submitter = DisplayLabels.emptyCharGrid[code][this.counts.byteAt0];
                exvText = formatFixedWithSuffix(this.sections[i + 12].controlValue, DisplayLabels.emptyChars[code], submitter);
                this.alarmTable.setValueLater(exvText, displayIdx, 3);
            }
            catch (Exception e) {
                this.alarmTable.setValueLater("UNKNOWN", displayIdx, 3);
                if (!this.errorLog.isDuplicate("EXV_Table3")) {
                    this.errorLog.showException(e, "Please check Cooling Status Grid / EXV Table / Superheat Column", 0);
                }
            }
            try {
                int code = this.sections[i + 12].valueType;
                char submitter = DisplayLabels.emptyCharGrid[code][this.counts.byteAt0];
                exvText = formatFixedWithSuffix(this.sections[i + 12].rateOfChange, DisplayLabels.emptyChars[code], submitter);
                this.alarmTable.setValueLater(exvText, displayIdx, 4);
            }
            catch (Exception e) {
                this.alarmTable.setValueLater("UNKNOWN", displayIdx, 4);
                if (!this.errorLog.isDuplicate("EXV_Table4")) {
                    this.errorLog.showException(e, "Please check Cooling Status Grid / EXV Table / ROC Column", 0);
                }
            }
            try {
                // The ADJ Delay count is shown only for states whose delayMode is 0. Other states
                // show dashes.
                if (this.evapStateNames[this.sections[i + 12].state].flag == 0) {
                    this.alarmTable.setValueLater(Short.valueOf(this.sections[i + 12].adjustDelay), displayIdx, 5);
                } else {
                    this.alarmTable.setValueLater("-----", displayIdx, 5);
                }
            }
            catch (Exception e) {
                this.alarmTable.setValueLater("UNKNOWN", displayIdx, 5);
                if (!this.errorLog.isDuplicate("EXV_Table5")) {
                    this.errorLog.showException(e, "Please check Cooling Status Grid / EXV Table / ADJ Delay Column", 0);
                }
            }
            ++displayIdx;
        }
    }

    /**
     * This treats a circuit as having an EXV only when its exvCircuit points back to its own index
     * and exvOutput is not 255. initExvTable counts rows and updateExvTable skips circuits with
     * this same test, so row indices line up.
     */
    public boolean isEnabled(int i) {
        if (this.channelStates[i].slot4 == i && this.channelStates[i].slot5 != 255) {
            return true;
        }
        return false;
    }

    public void initRtuTable() {
        String[] columnNames = new String[]{"<HTML><CENTER>Unit<BR>State</CENTER></HTML>", "<HTML><CENTER>Time</CENTER></HTML>", "<HTML><CENTER>Mode</CENTER></HTML>", "<HTML><CENTER>Cool<BR>Enable</CENTER></HTML>", "<HTML><CENTER>Heat<BR>Enable</CENTER></HTML>", "<HTML><CENTER>Temp Enable SI</CENTER></HTML>", "<HTML><CENTER>Dehumid<BR>Enable</CENTER></HTML>", "<HTML><CENTER>Humid Enable SI</CENTER></HTML>", "<HTML><CENTER>Ref Type</CENTER></HTML>"};
        // The RTU table has a single row. It is allocated with 8 slots while nine columns are
        // named.
        Object[][] tableData = new Object[1][8];
        ReadOnlyGridModel model = new ReadOnlyGridModel(this, tableData, columnNames);
        this.rtuTable.setModel(model);
        StatusColorCellRenderer nameRenderer = new StatusColorCellRenderer(this);
        this.rtuTable.getColumnModel().getColumn(0).setCellRenderer(nameRenderer);
        CenterAlignRenderer2 renderer = new CenterAlignRenderer2(this);
        this.rtuTable.getColumnModel().getColumn(1).setCellRenderer(renderer);
        this.rtuTable.getColumnModel().getColumn(2).setCellRenderer(renderer);
        this.rtuTable.getColumnModel().getColumn(3).setCellRenderer(renderer);
        this.rtuTable.getColumnModel().getColumn(4).setCellRenderer(renderer);
        this.rtuTable.getColumnModel().getColumn(5).setCellRenderer(renderer);
        this.rtuTable.getColumnModel().getColumn(6).setCellRenderer(renderer);
        this.rtuTable.getColumnModel().getColumn(7).setCellRenderer(renderer);
        this.rtuTable.getColumnModel().getColumn(8).setCellRenderer(renderer);
        this.rtuTable.setFont(this.tableFont);
        this.rtuTable.setFont(this.rtuTable.getFont().deriveFont(1));
        this.rtuTable.setRowHeight(this.rowHeight);
        // Widths of the wider text columns grow with columnScale, while the narrow flag columns
        // stay fixed at 60.
        this.rtuTable.getColumnModel().getColumn(0).setMaxWidth(140 + this.columnScale);
        this.rtuTable.getColumnModel().getColumn(0).setMinWidth(140 + this.columnScale);
        this.rtuTable.getColumnModel().getColumn(1).setMaxWidth(80 + this.columnScale / 2);
        this.rtuTable.getColumnModel().getColumn(1).setMinWidth(80 + this.columnScale / 2);
        this.rtuTable.getColumnModel().getColumn(2).setMaxWidth(100 + this.columnScale);
        this.rtuTable.getColumnModel().getColumn(2).setMinWidth(100 + this.columnScale);
        this.rtuTable.getColumnModel().getColumn(3).setMaxWidth(60);
        this.rtuTable.getColumnModel().getColumn(3).setMinWidth(60);
        this.rtuTable.getColumnModel().getColumn(4).setMaxWidth(60);
        this.rtuTable.getColumnModel().getColumn(4).setMinWidth(60);
        this.rtuTable.getColumnModel().getColumn(5).setMaxWidth(130 + this.columnScale / 2);
        this.rtuTable.getColumnModel().getColumn(5).setMinWidth(130 + this.columnScale / 2);
        this.rtuTable.getColumnModel().getColumn(6).setMaxWidth(60);
        this.rtuTable.getColumnModel().getColumn(6).setMinWidth(60);
        this.rtuTable.getColumnModel().getColumn(7).setMaxWidth(130 + this.columnScale);
        this.rtuTable.getColumnModel().getColumn(7).setMinWidth(130 + this.columnScale);
        this.rtuTable.getColumnModel().getColumn(8).setMinWidth(60);
        this.rtuTable.getColumnModel().getColumn(8).setMaxWidth(80);
        this.rtuTable.getTableHeader().setReorderingAllowed(false);
        // When the third circuit output is 255, the two humidity columns (Dehumid Enable and Humid
        // Enable SI) are dropped from view. removeColumn shifts the later columns left, so the
        // second call at index 6 removes the column that was at 7. Ref Type then sits at view
        // column 6, which is why updateRtuTable writes it to col 6 in that case.
        if (this.circuitStates[2].tailA == 255) {
            this.rtuTable.removeColumn(this.rtuTable.getColumnModel().getColumn(6));
            this.rtuTable.removeColumn(this.rtuTable.getColumnModel().getColumn(6));
        }
    }

    public void updateRtuTable() {
        int setPosition;
        String s;
        try {
            this.rtuTable.setValueLater(new String(this.hotspots[this.getDeviceInfo().unitAddress].chars).trim(), 0, 0);
        }
        catch (Exception e) {
            this.rtuTable.setValueLater("UNKNOWN", 0, 0);
            // This key is shared with the state-time cell below. A failure in either one
            // suppresses the popup for the other.
            if (!this.errorLog.isDuplicate("RTUTable")) {
                this.errorLog.showException(e, "RTUTable-Unit STATE", 0);
            }
        }
        try {
            int time;
            if (this.getDeviceInfo().unitAddress == 0) {
                // In unit state 0 the Time column counts down from 60 instead of up. For example,
                // stateTime 15 is shown as 45 seconds.
                time = 60 - this.getDeviceInfo().headerWord;
            } else {
                time = this.getDeviceInfo().headerWord;
            }
            this.rtuTable.setValueLater(AlarmLogTab.formatHms(time), 0, 1);
        }
        catch (Exception e) {
            this.rtuTable.setValueLater("UNKNOWN", 0, 1);
            if (!this.errorLog.isDuplicate("RTUTable")) {
                this.errorLog.showException(e, "RTUTable-Unit State Time", 0);
            }
        }
        try {
            this.rtuTable.setValueLater(StatusStrings.occupancyModeTexts[this.getDeviceInfo().mode], 0, 2);
        }
        catch (Exception e) {
            this.rtuTable.setValueLater("UNKNOWN", 0, 2);
            if (!this.errorLog.isDuplicate("RTUTable2")) {
                this.errorLog.showException(e, "RTU Table - Mode", 0);
            }
        }
        try {
            // The displayed setpoint is the footer value plus the section's setpointOffset, so it
            // reflects the offset currently applied.
            int setPosition2 = this.footerItems[0].low + this.sections[1].targetOffset;
            char submitter2 = DisplayLabels.emptyCharGrid[this.circuitStates[0].modeA][this.counts.byteAt0];
            s = formatFixedWithSuffix(setPosition2, DisplayLabels.emptyChars[this.circuitStates[0].modeA], submitter2);
            // The text is built before this check, so a bad unitType still throws and shows
            // UNKNOWN even when the output is 255.
            if (this.circuitStates[0].tailA != 255) {
                this.rtuTable.setValueLater(s, 0, 3);
            } else {
                this.rtuTable.setValueLater("N/A", 0, 3);
            }
        }
        catch (Exception e) {
            this.rtuTable.setValueLater("UNKNOWN", 0, 3);
            if (!this.errorLog.isDuplicate("RTUTable3")) {
                this.errorLog.showException(e, "RTUTable-Cool Enable", 0);
            }
        }
        try {
            setPosition = this.footerItems[1].low + this.sections[2].targetOffset;
            char submitter3 = DisplayLabels.emptyCharGrid[this.circuitStates[1].modeA][this.counts.byteAt0];
            s = formatFixedWithSuffix(setPosition, DisplayLabels.emptyChars[this.circuitStates[1].modeA], submitter3);
            if (this.circuitStates[1].tailA != 255) {
                this.rtuTable.setValueLater(s, 0, 4);
            } else {
                this.rtuTable.setValueLater("N/A", 0, 4);
            }
        }
        catch (Exception e) {
            this.rtuTable.setValueLater("UNKNOWN", 0, 4);
            if (!this.errorLog.isDuplicate("RTUTable4")) {
                this.errorLog.showException(e, "RTUTable-Heat Enable", 0);
            }
        }
        // Temp Enable is shown only when cooling or heating has an output. If both outputs are
        // 255, the cell shows N/A.
        if (this.circuitStates[1].tailA == 255 && this.circuitStates[0].tailA == 255) {
            this.rtuTable.setValueLater("N/A", 0, 5);
        } else {
            // the two lowest selection bits pick the temperature input
            int auxIdx = this.getProfileList().setting7 % 4;
            switch (auxIdx) {
                case 0: {
                    auxIdx = this.getProfileList().setting8;
                    break;
                }
                case 1: {
                    auxIdx = this.getProfileList().setting9;
                    break;
                }
                case 2: {
                    auxIdx = this.getProfileList().setting10;
                    break;
                }
                case 3: {
                    auxIdx = this.getProfileList().setting11;
                }
            }
            int chanVal = this.alarmStatusRecords[auxIdx].offsetA;
            char submitter2 = this.getCharCode(auxIdx);
            String set4 = formatFixedWithSuffix(chanVal, this.getCodeB(auxIdx), submitter2);
            // The cell shows the sensor's channel name, trimmed, followed by "= " and the reading
            // formatted with that sensor's unit suffix.
            this.rtuTable.setValueLater(new String(this.channelNames[this.channelInfos[auxIdx].minValue].chars).trim() + "= " + set4, 0, 5);
        }
        if (this.circuitStates[2].tailA != 255) {
            // In mode 1 the humidity setpoint includes the extra offset from footerItems[6]. In
            // other modes it is the plain footerItems[2] value.
            int auxIdx = this.getDeviceInfo().mode == 1 ? this.footerItems[2].low + this.footerItems[6].low : this.footerItems[2].low;
            char submitter3 = DisplayLabels.emptyCharGrid[this.circuitStates[2].modeA][this.counts.byteAt0];
            setPosition = auxIdx;
            s = formatFixedWithSuffix(setPosition, DisplayLabels.emptyChars[this.circuitStates[2].modeA], submitter3);
            // A dehumidOutput of 16 or less shows N/A for the Dehumid Enable column.
            if (this.getProfileList().setting17 <= 16) {
                this.rtuTable.setValueLater("N/A", 0, 6);
            } else {
                this.rtuTable.setValueLater(s, 0, 6);
            }
            // without an explicit humidity input, selection bits 6-7 pick one
            if (this.getProfileList().setting16 == 255) {
                // Dividing by 64 drops the six low bits and % 4 keeps the next two. For example,
                // sensorSelect 173 gives 173 / 64 = 2, then 2 % 4 = 2, which selects
                // humiditySensor2.
                auxIdx = this.getProfileList().setting7 / 64 % 4;
                switch (auxIdx) {
                    case 0: {
                        auxIdx = this.getProfileList().setting12;
                        break;
                    }
                    case 1: {
                        auxIdx = this.getProfileList().setting13;
                        break;
                    }
                    case 2: {
                        auxIdx = this.getProfileList().setting14;
                        break;
                    }
                    case 3: {
                        auxIdx = this.getProfileList().setting15;
                    }
                }
            } else {
                auxIdx = this.getProfileList().setting16;
            }
            // Indices of 26 or more, such as the 255 override value, have no sensor record, so the
            // cell shows N/A instead of indexing alarmStatusRecords.
            if (auxIdx < 26) {
                int chanVal = this.alarmStatusRecords[auxIdx].offsetA;
                char submitter4 = this.getCharCode(auxIdx);
                String set5 = formatFixedWithSuffix(chanVal, this.getCodeB(auxIdx), submitter4);
                this.rtuTable.setValueLater(new String(this.channelNames[this.channelInfos[auxIdx].minValue].chars).trim() + "= " + set5, 0, 7);
            } else {
                this.rtuTable.setValueLater("N/A", 0, 7);
            }
        }
        // This must stay in step with initRtuTable. Ref Type is column 8 normally, and column 6
        // when the two humidity columns were removed because circuitStates[2].output is 255.
        int col = 8;
        if (this.circuitStates[2].tailA == 255) {
            col = 6;
        }
        try {
            this.rtuTable.setValueLater(StatusStrings.refrigerantNames[this.getProfileList().setting6], 0, col);
        }
        catch (Exception e) {
            this.rtuTable.setValueLater("UNKNOWN", 0, col);
            if (!this.errorLog.isDuplicate("RTUTable8")) {
                this.errorLog.showException(e, "RTUTable8", 0);
            }
        }
    }

    public void initEvapTable() {
        String[] columnNames = new String[]{"<HTML><CENTER>Evap<BR>State</CENTER></HTML>", "<HTML><CENTER>Evap<BR>Time</CENTER></HTML>", "Target", "Control On", "Wanted %", "ADJ Delay", "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>"};
        // The Evap table always has exactly one row of seven cells.
        ReadOnlyGridTableModel model = new ReadOnlyGridTableModel(this, new Object[1][7], columnNames);
        this.evapTable.setModel(model);
        JTableHeader headerCell = this.evapTable.getTableHeader();
        headerCell.setReorderingAllowed(false);
        HeaderTooltipListener mouseMotionListener = new HeaderTooltipListener();
        // The header tooltip explains the zone abbreviations that appear in the Evap State column.
        mouseMotionListener.setColumnTooltip(this.evapTable.getColumnModel().getColumn(0), "AZ = Above Zone | BZ = Below Zone | IZ = In Zone");
        headerCell.addMouseMotionListener(mouseMotionListener);
        FirstRowStatusRenderer zoneRenderer = new FirstRowStatusRenderer(this);
        this.evapTable.getColumnModel().getColumn(0).setCellRenderer(zoneRenderer);
        CenterAlignRenderer3 evapRenderer = new CenterAlignRenderer3(this);
        this.evapTable.getColumnModel().getColumn(1).setCellRenderer(evapRenderer);
        this.evapTable.getColumnModel().getColumn(2).setCellRenderer(evapRenderer);
        this.evapTable.getColumnModel().getColumn(3).setCellRenderer(evapRenderer);
        this.evapTable.getColumnModel().getColumn(4).setCellRenderer(evapRenderer);
        this.evapTable.getColumnModel().getColumn(5).setCellRenderer(evapRenderer);
        this.evapTable.getColumnModel().getColumn(6).setCellRenderer(evapRenderer);
        this.evapTable.setFont(this.tableFont);
        this.evapTable.setFont(this.evapTable.getFont().deriveFont(1));
        this.evapTable.setRowHeight(this.rowHeight);
        this.evapTable.getColumnModel().getColumn(0).setMaxWidth(140);
        this.evapTable.getColumnModel().getColumn(0).setMinWidth(140);
        this.evapTable.getColumnModel().getColumn(1).setMaxWidth(80 + this.columnScale / 2);
        this.evapTable.getColumnModel().getColumn(1).setMinWidth(80 + this.columnScale / 2);
        this.evapTable.getColumnModel().getColumn(2).setMaxWidth(70);
        this.evapTable.getColumnModel().getColumn(2).setMinWidth(70);
        this.evapTable.getColumnModel().getColumn(3).setMaxWidth(130 + this.columnScale);
        this.evapTable.getColumnModel().getColumn(3).setMinWidth(130 + this.columnScale);
        this.evapTable.getColumnModel().getColumn(4).setMaxWidth(70);
        this.evapTable.getColumnModel().getColumn(4).setMinWidth(70);
        this.evapTable.getColumnModel().getColumn(5).setMaxWidth(70);
        this.evapTable.getColumnModel().getColumn(5).setMinWidth(70);
        this.evapTable.getColumnModel().getColumn(6).setMaxWidth(70);
        this.evapTable.getColumnModel().getColumn(6).setMinWidth(70);
        this.evapTable.getTableHeader().setReorderingAllowed(false);
    }


	public void updateEvapTable() {
		// 32 is the space character. If the N/A branch below runs, tempChar stays a space, so the
		// rate of change in column 6 gets a blank suffix.
		char tempChar = 32; //unit suffix for the displayed temperatures
		try {
			String stateToShow = new String(evapStateNames[sections[0].state].chars);
			// Abbreviations are expanded anywhere in the name, not only as whole words. Trimming
			// after replacement removes the fixed-width padding of the name array.
			stateToShow = stateToShow.replace("AZ", "ABOVE ZONE");
			stateToShow = stateToShow.replace("BZ", "BELOW ZONE");
			stateToShow = stateToShow.replace("IZ", "IN ZONE");
			evapTable.setValueLater(stateToShow.trim(), 0, 0);
		} catch (Exception e) {
			evapTable.setValueLater("UNKNOWN", 0, 0);
			// The popup is keyed by this tag, so a failure that repeats on every refresh is
			// reported once instead of on each update.
			if (!errorLog.isDuplicate("EvapTable"))
				errorLog.showException(e, "EvapTable-Unit STATE", 0);
		}
		int temp = sections[0].stateTime; //state run time
		evapTable.setValueLater(formatHms(temp), 0, 1);
		//lead temperature is not available while this flag is set
		if (circuitStates[13].tailA == 1) {
			evapTable.setValueLater("N/A", 0, 2);
			evapTable.setValueLater("N/A", 0, 3);
		} else {
			int tempTypeNo = sections[0].sensorIndex;
			// Valid sensor types run from 0 to getLogStateList().c inclusive. Any other value,
			// including a negative one, switches to the fixed label tables, indexed by
			// sections[0].n.
			if (tempTypeNo < 0 || tempTypeNo > getLogStateList().byteAt3) {
				// lead temperature type outside the configured sensors: use the fixed label tables
				tempTypeNo = sections[0].valueType;
				// The target is the sum of three parts. For example, m = 700, a footer offset of
				// 20 and q = -5 give 715, which is then formatted in the units of the lead
				// temperature.
				int tempvalue = sections[0].baseAdjust + footerItems[sections[0].targetIndex].low + sections[0].targetOffset;
				// The suffix depends on both the fallback type and counts.i. Both index into
				// DisplayLabels.emptyCharGrid, so an out-of-range n or i throws here, outside any
				// try block.
				tempChar = DisplayLabels.emptyCharGrid[tempTypeNo][counts.byteAt0];
				String valueString = formatFixedWithSuffix(tempvalue, DisplayLabels.emptyChars[tempTypeNo], tempChar);
				evapTable.setValueLater(valueString, 0, 2);
				short illuminatedOutputs = sections[0].controlValue;
				valueString = formatFixedWithSuffix(illuminatedOutputs, DisplayLabels.emptyChars[tempTypeNo], tempChar);
				illuminatedOutputs = sections[0].controlNameIndex;
				String label = new String(channelNames[illuminatedOutputs].chars).trim();
				evapTable.setValueLater(label + "= " + valueString, 0, 3);
			} else {
				// lead temperature is one of the configured sensors
				int temp2 = sections[0].baseAdjust + footerItems[sections[0].targetIndex].low + sections[0].targetOffset;
				tempChar = getCharCode(tempTypeNo);
				String valueString = formatFixedWithSuffix(temp2, getCodeB(tempTypeNo), tempChar);
				evapTable.setValueLater(valueString, 0, 2);
				// The control value comes from the record of the sensor type itself. The label
				// comes from the channel that channelInfos maps that type to.
				valueString = formatFixedWithSuffix(alarmStatusRecords[tempTypeNo].offsetA, getCodeB(tempTypeNo), tempChar);
				String label = new String(channelNames[channelInfos[tempTypeNo].minValue].chars).trim();
				evapTable.setValueLater(label + "= " + valueString, 0, 3);
			}
		}
		// Integer division drops the tenths, so a raw 457 shows as 45. The value only shows while
		// g is nonzero.
		if (sections[0].wantedActive != 0) evapTable.setValueLater(sections[0].wantedPercent / 10, 0, 4);
		else evapTable.setValueLater("-----", 0, 4);
		// ADJ Delay
		if (evapStateNames[sections[0].state].flag == 0)
			evapTable.setValueLater(sections[0].adjustDelay, 0, 5);
		else evapTable.setValueLater("-----", 0, 5);
		// rate of change, formatted in the units of the lead temperature
		int temp2 = sections[0].rateOfChange;
		String valueString;
		int tempTypeNo = sections[0].sensorIndex;
		// This repeats the range check above so the rate of change uses the same units as the
		// target. tempChar is reused from the target branch and is not recomputed here.
		if (tempTypeNo < 0 || tempTypeNo > getLogStateList().byteAt3) {
			tempTypeNo = sections[0].valueType;
			valueString = formatFixedWithSuffix(temp2, DisplayLabels.emptyChars[tempTypeNo], tempChar);
		} else {
			valueString = formatFixedWithSuffix(temp2, getCodeB(tempTypeNo), tempChar);
		}
		evapTable.setValueLater(valueString, 0, 6);

	}

	public void setupCoolingTable() {
		Object[][] cellEntries = new Object[1][8];
		coolingTable.setModel(new ReadOnlyListModel(this, cellEntries,
				new String[]{"<HTML><CENTER>Cooling<BR>State</CENTER></HTML>",
						"<HTML><CENTER>Cooling<BR>Time</CENTER></HTML>",
						"<HTML><CENTER>Stages<BR>Wanted/Active</CENTER></HTML>",
						"Target", "Control On", "Wanted %", "ADJ Delay", "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>"}));
		// Column 0 gets its own state renderer, and all other columns share one value renderer.
		SecondRowStatusRenderer cellRenderer1 = new SecondRowStatusRenderer(this);
		coolingTable.getColumnModel().getColumn(0).setCellRenderer(cellRenderer1);
		CenteredCellRenderer cellRenderer2 = new CenteredCellRenderer(this);
		coolingTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer2);
		coolingTable.getColumnModel().getColumn(2).setCellRenderer(cellRenderer2);
		coolingTable.getColumnModel().getColumn(3).setCellRenderer(cellRenderer2);
		coolingTable.getColumnModel().getColumn(4).setCellRenderer(cellRenderer2);
		coolingTable.getColumnModel().getColumn(5).setCellRenderer(cellRenderer2);
		coolingTable.getColumnModel().getColumn(6).setCellRenderer(cellRenderer2);
		coolingTable.getColumnModel().getColumn(7).setCellRenderer(cellRenderer2);
		coolingTable.setFont(tableFont);
		// Bold is derived from tableFont, so this line must come after setFont(tableFont), or it
		// would embolden the previous font.
		coolingTable.setFont(coolingTable.getFont().deriveFont(Font.BOLD));
		coolingTable.setRowHeight(this.rowHeight);
		// Equal minimum and maximum widths pin the column, so resizing the window does not change
		// it.
		coolingTable.getColumnModel().getColumn(0).setMaxWidth(140);
		coolingTable.getColumnModel().getColumn(0).setMinWidth(140);
		// The width grows with columnScale. For example, a columnScale of 40 gives 80 + 20 = 100
		// pixels.
		coolingTable.getColumnModel().getColumn(1).setMaxWidth(80 + columnScale / 2);
		coolingTable.getColumnModel().getColumn(1).setMinWidth(80 + columnScale / 2);
		coolingTable.getColumnModel().getColumn(2).setMaxWidth(80);
		coolingTable.getColumnModel().getColumn(2).setMinWidth(80);
		coolingTable.getColumnModel().getColumn(3).setMaxWidth(70);
		coolingTable.getColumnModel().getColumn(3).setMinWidth(70);
		// The control column takes the full columnScale, while the time column takes half. With a
		// columnScale of 40 these are 190 and 100 pixels.
		coolingTable.getColumnModel().getColumn(4).setMaxWidth(150 + columnScale);
		coolingTable.getColumnModel().getColumn(4).setMinWidth(150 + columnScale);
		coolingTable.getColumnModel().getColumn(5).setMaxWidth(70);
		coolingTable.getColumnModel().getColumn(5).setMinWidth(70);
		coolingTable.getColumnModel().getColumn(6).setMaxWidth(80);
		coolingTable.getColumnModel().getColumn(6).setMinWidth(80);
		coolingTable.getColumnModel().getColumn(7).setMaxWidth(70);
		coolingTable.getColumnModel().getColumn(7).setMinWidth(70);
		// Columns are addressed by fixed index in the renderers and updates, so reordering by the
		// user is disabled.
		coolingTable.getTableHeader().setReorderingAllowed(false);
		// When eo is 0, the first two headers are relabelled as capacity rather than cooling. This
		// runs after setModel so that it changes the columns of the model just installed.
		if (getProfileList().setting5 == 0) {
			//Change cooling state to "capacity state":
			coolingTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue("<HTML><CENTER>Capacity<BR>State</CENTER></HTML>");
			//Change cooling time to "capacity time":
			coolingTable.getTableHeader().getColumnModel().getColumn(1).setHeaderValue("<HTML><CENTER>Capacity<BR>Time</CENTER></HTML>");
		}
	}

	public void updateCoolingTable() {
		try {
			// The state name is looked up by the state number in sections[1].e. An out-of-range
			// number lands in the catch block and shows UNKNOWN.
			String stateToShow = new String(coolingStateNames[sections[1].state].chars);
			stateToShow = stateToShow.replace("AZ", "ABOVE ZONE");
			stateToShow = stateToShow.replace("BZ", "BELOW ZONE");
			stateToShow = stateToShow.replace("IZ", "IN ZONE");
			coolingTable.setValueLater(stateToShow.trim(), 0, 0);
		} catch (Exception e) {
			coolingTable.setValueLater("UNKNOWN", 0, 0);
			if (!errorLog.isDuplicate("CoolingTable"))
				errorLog.showException(e, "CoolingTable-Unit STATE", 0);
		}
		int stateRuntime = sections[1].stateTime;
		coolingTable.setValueLater(formatHms(stateRuntime), 0, 1);
		// This shows wanted stages over active stages, for example "3/2".
		coolingTable.setValueLater(sections[1].stagesWanted + "/" + sections[1].stagesActive, 0, 2);
		// type of the lead temperature decides how target and control values are formatted
		int tempTypeNo = sections[1].sensorIndex;
		char tempChar;
		String valueString;
		// The target is computed before any try block. A bad footer index therefore aborts the
		// rest of this update rather than showing UNKNOWN.
		int temp = sections[1].baseAdjust + footerItems[sections[1].targetIndex].low + sections[1].targetOffset;
		if (tempTypeNo < 0 || tempTypeNo > getLogStateList().byteAt3) {
			tempTypeNo = sections[1].valueType;
			tempChar = DisplayLabels.emptyCharGrid[tempTypeNo][counts.byteAt0];
			valueString = formatFixedWithSuffix(temp, DisplayLabels.emptyChars[tempTypeNo], tempChar);
			coolingTable.setValueLater(valueString, 0, 3);
			int illuminatedOutputs = sections[1].controlValue;
			valueString = formatFixedWithSuffix(illuminatedOutputs, DisplayLabels.emptyChars[tempTypeNo], tempChar);
			illuminatedOutputs = sections[1].controlNameIndex; //channel name index of the lead temperature
			String label = new String(channelNames[illuminatedOutputs].chars).trim();
			coolingTable.setValueLater(label + "= " + valueString, 0, 4);
		} else {
			tempChar = getCharCode(tempTypeNo);
			valueString = formatFixedWithSuffix(temp, getCodeB(tempTypeNo), tempChar);
			coolingTable.setValueLater(valueString, 0, 3);
			valueString = formatFixedWithSuffix(alarmStatusRecords[tempTypeNo].offsetA, getCodeB(tempTypeNo), tempChar);
			String label = new String(channelNames[channelInfos[tempTypeNo].minValue].chars).trim();
			coolingTable.setValueLater(label + "= " + valueString, 0, 4);
		}
		// Each cell from here on has its own try block, so a failure in one column leaves the
		// others updated.
		try {
			if (sections[1].wantedActive != 0) coolingTable.setValueLater(sections[1].wantedPercent / 10, 0, 5);
			else coolingTable.setValueLater("-----", 0, 5);
		} catch (Exception e) {
			coolingTable.setValueLater("UNKNOWN", 0, 5);
			if (!errorLog.isDuplicate("CoolingTable5"))
				errorLog.showException(e, "CoolingTable-Wanted %", 0);
		}
		try {
			if (coolingStateNames[sections[1].state].flag == 0)
				coolingTable.setValueLater(sections[1].adjustDelay, 0, 6);
			else coolingTable.setValueLater("-----", 0, 6);
		} catch (Exception e) {
			coolingTable.setValueLater("UNKNOWN", 0, 6);
			if (!errorLog.isDuplicate("CoolingTable6"))
				errorLog.showException(e, "CoolingTable-ADJ Delay", 0);
		}
		try {
			temp = sections[1].rateOfChange;
			tempTypeNo = sections[1].sensorIndex;
			if (tempTypeNo < 0 || tempTypeNo > getLogStateList().byteAt3) {
				tempTypeNo = sections[1].valueType;
				valueString = formatFixedWithSuffix(temp, DisplayLabels.emptyChars[tempTypeNo], tempChar);
			} else {
				valueString = formatFixedWithSuffix(temp, getCodeB(tempTypeNo), tempChar);
			}
			coolingTable.setValueLater(valueString, 0, 7);
		} catch (Exception e) {
			coolingTable.setValueLater("UNKNOWN", 0, 6);
			if (!errorLog.isDuplicate("CoolingTable6"))
				errorLog.showException(e, "CoolingTable-ADJ Delay", 0);
		}
	}


	public void setupCompressorTable() {
		// There is one row per compressor, and the count is getProfileList().e.
		// updateCompressorTable loops over the same count, so the two must agree.
		Object[][] cellEntries = new Object[getProfileList().setting2][10];
		compressorTable.setModel(new ReadOnlyListTableModel(this, cellEntries,
				new String[]{"<HTML><CENTER>Compressor<BR>State</CENTER></HTML>",
						"<HTML><CENTER>Compressor<BR>Time</CENTER></HTML>",
						"<HTML><CENTER>FLA %</CENTER></HTML>",
						"<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>",
						"<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>",
						"<HTML><CENTER>Saturated<BR>Condenser</CENTER></HTML>",
						"<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>",
						"<HTML><CENTER>Oil<BR>Differential</CENTER></HTML>",
						"<HTML><CENTER>Lead?</CENTER></HTML>",
						"<HTML><CENTER>Reheat<BR>Status</CENTER></HTML>"}));

		RowStatusRenderer cellRenderer1 = new RowStatusRenderer(this);
		compressorTable.getColumnModel().getColumn(0).setCellRenderer(cellRenderer1);
		SensorTypeCellRenderer cellRenderer2 = new SensorTypeCellRenderer(this);
		compressorTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer2);
		compressorTable.getColumnModel().getColumn(2).setCellRenderer(cellRenderer2);
		compressorTable.getColumnModel().getColumn(3).setCellRenderer(cellRenderer2);
		compressorTable.getColumnModel().getColumn(4).setCellRenderer(cellRenderer2);
		compressorTable.getColumnModel().getColumn(5).setCellRenderer(cellRenderer2);
		compressorTable.getColumnModel().getColumn(6).setCellRenderer(cellRenderer2);
		compressorTable.getColumnModel().getColumn(7).setCellRenderer(cellRenderer2);
		compressorTable.getColumnModel().getColumn(8).setCellRenderer(cellRenderer2);
		compressorTable.getColumnModel().getColumn(9).setCellRenderer(cellRenderer2);
		compressorTable.setFont(tableFont);
		compressorTable.setFont(compressorTable.getFont().deriveFont(Font.BOLD));
		compressorTable.setRowHeight(this.rowHeight);
		compressorTable.getColumnModel().getColumn(0).setMaxWidth(140);
		compressorTable.getColumnModel().getColumn(0).setMinWidth(140);
		compressorTable.getColumnModel().getColumn(1).setMaxWidth(80 + columnScale / 2);
		compressorTable.getColumnModel().getColumn(1).setMinWidth(80 + columnScale / 2);
		compressorTable.getColumnModel().getColumn(2).setMaxWidth(80);
		compressorTable.getColumnModel().getColumn(2).setMinWidth(80);
		compressorTable.getColumnModel().getColumn(3).setMaxWidth(80);
		compressorTable.getColumnModel().getColumn(3).setMinWidth(80);
		compressorTable.getColumnModel().getColumn(4).setMaxWidth(80);
		compressorTable.getColumnModel().getColumn(4).setMinWidth(80);
		compressorTable.getColumnModel().getColumn(5).setMaxWidth(80);
		compressorTable.getColumnModel().getColumn(5).setMinWidth(80);
		compressorTable.getColumnModel().getColumn(6).setMaxWidth(80);
		compressorTable.getColumnModel().getColumn(6).setMinWidth(80);
		compressorTable.getColumnModel().getColumn(7).setMaxWidth(80);
		compressorTable.getColumnModel().getColumn(7).setMinWidth(80);
		compressorTable.getColumnModel().getColumn(8).setMaxWidth(50);
		compressorTable.getColumnModel().getColumn(8).setMinWidth(50);
		compressorTable.getColumnModel().getColumn(9).setMaxWidth(80);
		compressorTable.getColumnModel().getColumn(9).setMinWidth(80);
		compressorTable.getTableHeader().setReorderingAllowed(false);
	}

	public void updateCompressorTable() {
		// channelStates holds four entries. A row index of 4 or more throws inside each try, and
		// that cell shows UNKNOWN.
		for (int i = 0; i < getProfileList().setting2; ++i) {
			try {
				// The state name is found through the state index of this compressor's item. Any
				// lookup failure shows UNKNOWN for that row only.
				String tempItem = new String(analogInputs[getItemRenderer(i).stateIndex].chars);
				compressorTable.setValueLater(tempItem.trim(), i, 0);
			} catch (Exception e) {
				compressorTable.setValueLater("UNKNOWN", i, 0);
				if (!errorLog.isDuplicate("CompressorTable"))
					errorLog.showException(e, "Compressor Table-Unit STATE", 0);
			}
			try {
				int tempItem;
				tempItem = getItemRenderer(i).stateTime;
				compressorTable.setValueLater(formatHms(tempItem), i, 1);
			} catch (Exception e) {
				compressorTable.setValueLater("UNKNOWN", i, 1);
				if (!errorLog.isDuplicate("CompressorTable2"))
					errorLog.showException(e, "Compressor Table-Unit STATE Timer", 0);
			}
			try {
				// FLA % is shown only when its channel index is within the configured channel
				// count counts.c. The reading is in tenths and is shown as a whole number, so 853
				// gives "85".
				if (channelStates[i].slot16 >= 0
						&& channelStates[i].slot16 < counts.byteAt3) {
					compressorTable.setValueLater(String.valueOf(auxBlocks[i].flaPercent / 10), i, 2);
				} else compressorTable.setValueLater("N/A", i, 2);
			} catch (Exception e) {
				compressorTable.setValueLater("UNKNOWN", i, 2);
				if (!errorLog.isDuplicate("CompressorTable3"))
					errorLog.showException(e, "Compressor Table-Unit FLA%", 0);
			}
			try {
				if (channelStates[i].slot7 >= 0
						&& channelStates[i].slot7 < counts.byteAt3) {
					// The value is in tenths and is shown with one decimal, so 352 gives "35.2".
					compressorTable.setValueLater(String.format("%.1f", ((float) auxBlocks[i].saturatedSuction / 10)), i, 3);
				} else compressorTable.setValueLater("N/A", i, 3);
			} catch (Exception e) {
				compressorTable.setValueLater("UNKNOWN", i, 3);
				if (!errorLog.isDuplicate("CompressorTable4"))
					errorLog.showException(e, "Compressor Table-Sat Suct", 0);
			}
			try {
				// Suction superheat needs both its own channel and the saturated suction channel.
				// Here the bound is a fixed 26 rather than counts.c.
				if (channelStates[i].slot6 < 26
						&& channelStates[i].slot6 >= 0
						&& channelStates[i].slot7 < 26
						&& channelStates[i].slot7 >= 0) {
					compressorTable.setValueLater(String.format("%.1f", ((float) auxBlocks[i].suctionSuperheat / 10)), i, 4);
				} else compressorTable.setValueLater("N/A", i, 4);
			} catch (Exception e) {
				compressorTable.setValueLater("UNKNOWN", i, 4);
				if (!errorLog.isDuplicate("CompressorTable5"))
					errorLog.showException(e, "Compressor Table-Suct. Superheat", 0);
			}
			try {
				if (channelStates[i].slot9 >= 0
						&& channelStates[i].slot9 < counts.byteAt3) {
					compressorTable.setValueLater(String.format("%.1f", ((float) auxBlocks[i].saturatedDischarge / 10)), i, 5);
				} else compressorTable.setValueLater("N/A", i, 5);
			} catch (Exception e) {
				compressorTable.setValueLater("UNKNOWN", i, 5);
				if (!errorLog.isDuplicate("CompressorTable6"))
					errorLog.showException(e, "Compressor Table-Sat Cond.", 0);
			}
			try {
				// Discharge superheat needs its own channel below 26 and the saturated condenser
				// channel within counts.c.
				if (channelStates[i].slot8 < 26
						&& channelStates[i].slot8 >= 0
						&& channelStates[i].slot9 >= 0
						&& channelStates[i].slot9 < counts.byteAt3) {
					compressorTable.setValueLater(String.format("%.1f", ((float) auxBlocks[i].dischargeSuperheat / 10)), i, 6);
				} else compressorTable.setValueLater("N/A", i, 6);
			} catch (Exception e) {
				compressorTable.setValueLater("UNKNOWN", i, 6);
				if (!errorLog.isDuplicate("CompressorTable7"))
					errorLog.showException(e, "Compressor Table-Disc Superheat", 0);
			}
			try {
				// A channel of type 12 is shown as a switch: 0 reads OK, 1 reads TRIP, and
				// anything else reads N/A.
				if (channelStates[i].slot15 < 26
						&& channelInfos[channelStates[i].slot15].displayType == 12) {
					if (channelStates[i].slot15 == 0) {
						compressorTable.setValueLater("OK", i, 7);
					} else if (channelStates[i].slot15 == 1) {
						compressorTable.setValueLater("TRIP", i, 7);
					} else compressorTable.setValueLater("N/A", i, 7);
				} else if (channelStates[i].slot15 < 26) {
					// Any other channel type is a pressure in tenths with a "P" suffix, so 235
					// gives "23.5P".
					compressorTable.setValueLater(String.valueOf(auxBlocks[i].oilDifferential / 10f) + "P", i, 7);
				} else compressorTable.setValueLater("N/A", i, 7);
			} catch (Exception e) {
				compressorTable.setValueLater("UNKNOWN", i, 7);
				if (!errorLog.isDuplicate("CompressorTable8"))
					errorLog.showException(e, "Compressor Table-Oil Diff", 0);
			}
			try {
				// Only the compressor whose index equals sections[1].l is marked as lead. The
				// other rows get blanks that keep the cell width.
				if (sections[1].leadIndex == i) {
					compressorTable.setValueLater("Yes", i, 8);
				} else compressorTable.setValueLater("     ", i, 8);
			} catch (Exception e) {
				compressorTable.setValueLater("UNKNOWN", i, 8);
				if (!errorLog.isDuplicate("CompressorTable9"))
					errorLog.showException(e, "Compressor Table-Lead? Column", 0);
			}
			try {
				// Bit value 2 (flush) is tested before bit value 1 (on), so FLUSH wins when both
				// bits are set.
				if ((getItemRenderer(i).reheatStatus & 2) == 2) {
					compressorTable.setValueLater("FLUSH",
							i, 9);
				} else if ((getItemRenderer(i).reheatStatus & 1) == 1) {
					compressorTable.setValueLater("ON", i, 9);
				} else compressorTable.setValueLater("OFF", i, 9);
			} catch (Exception e) {
				compressorTable.setValueLater("UNKNOWN", i, 9);
				if (!errorLog.isDuplicate("CompressorTable10"))
					errorLog.showException(e, "Compressor Table-ReheatState Column", 0);
			}
		}
	}

	public void setupCondenserTable() {
		int[] numberList = findActiveRows();
		// The row count is the entry of findActiveRows() at index getProfileList().e, so that
		// array must have more than e entries.
		Object[][] cellEntries = new Object[numberList[getProfileList().setting2]][8];
		condenserTable.setModel(new ReadOnlySummaryTableModel(this, cellEntries,
				new String[]{"<HTML><CENTER>Condenser<BR>State</CENTER></HTML>",
						"<HTML><CENTER>Condenser<BR>Time</CENTER></HTML>",
						"<HTML><CENTER>Stages<BR>Wanted/Active</CENTER></HTML>",
						"Target", "Control On", "Wanted %", "ADJ Delay", "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>"}));
		OffsetRowStatusRenderer cellRenderer1 = new OffsetRowStatusRenderer(this);
		condenserTable.getColumnModel().getColumn(0).setCellRenderer(cellRenderer1);
		CenteredCellRenderer2 cellRenderer2 = new CenteredCellRenderer2(this);
		condenserTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer2);
		condenserTable.getColumnModel().getColumn(2).setCellRenderer(cellRenderer2);
		condenserTable.getColumnModel().getColumn(3).setCellRenderer(cellRenderer2);
		condenserTable.getColumnModel().getColumn(4).setCellRenderer(cellRenderer2);
		condenserTable.getColumnModel().getColumn(5).setCellRenderer(cellRenderer2);
		condenserTable.getColumnModel().getColumn(6).setCellRenderer(cellRenderer2);
		condenserTable.getColumnModel().getColumn(7).setCellRenderer(cellRenderer2);
		condenserTable.setFont(tableFont);
		condenserTable.setFont(condenserTable.getFont().deriveFont(Font.BOLD));
		condenserTable.setRowHeight(this.rowHeight);
		condenserTable.getColumnModel().getColumn(0).setMaxWidth(140);
		condenserTable.getColumnModel().getColumn(0).setMinWidth(140);
		condenserTable.getColumnModel().getColumn(1).setMaxWidth(80 + columnScale / 2);
		condenserTable.getColumnModel().getColumn(1).setMinWidth(80 + columnScale / 2);
		condenserTable.getColumnModel().getColumn(2).setMaxWidth(80);
		condenserTable.getColumnModel().getColumn(2).setMinWidth(80);
		condenserTable.getColumnModel().getColumn(3).setMaxWidth(80);
		condenserTable.getColumnModel().getColumn(3).setMinWidth(80);
		// The condenser control column is 20 pixels narrower than the cooling one but scales with
		// columnScale in the same way.
		condenserTable.getColumnModel().getColumn(4).setMaxWidth(130 + columnScale);
		condenserTable.getColumnModel().getColumn(4).setMinWidth(130 + columnScale);
		condenserTable.getColumnModel().getColumn(5).setMaxWidth(70);
		condenserTable.getColumnModel().getColumn(5).setMinWidth(70);
		condenserTable.getColumnModel().getColumn(6).setMaxWidth(80);
		condenserTable.getColumnModel().getColumn(6).setMinWidth(80);
		condenserTable.getColumnModel().getColumn(7).setMaxWidth(70);
		condenserTable.getColumnModel().getColumn(7).setMinWidth(70);
		condenserTable.getTableHeader().setReorderingAllowed(false);
	}

    public void fillCondenserTable() {

        int[] activeRows;
        activeRows = findActiveRows();
        String stateText, replaced, fullText;

        // The bound is the count stored in the last slot of activeRows, not the array length, so
        // only the active rows are filled; table row n shows section 6 + activeRows[n].
        for (int row = 0; row < activeRows[getProfileList().setting2]; row++) {
            try {

                // Any exception while looking up or decoding the state text (a bad index, a
                // missing record) is caught below, and only this cell falls back to "UNKNOWN"; the
                // other columns of the row are still filled.
                stateText = new String(blockConfigs[sections[6 + activeRows[row]].state].chars);

                // Expands the short zone codes into full words for display, for example "HEAT AZ"
                // becomes "HEAT ABOVE ZONE".
                replaced = stateText.replace("AZ", "ABOVE ZONE");
                replaced = replaced.replace("BZ", "BELOW ZONE");
                fullText = replaced.replace("IZ", "IN ZONE");

                condenserTable.setValueLater(fullText.trim(), row, 0);
            } catch (Exception ex) {
                condenserTable.setValueLater("UNKNOWN", row, 0);
                // isDuplicate keys on "CondenserTable", so a state that keeps failing on every
                // refresh is reported once rather than on each pass and each row.
                if (!errorLog.isDuplicate("CondenserTable")) {
                    errorLog.showException(ex, "CondenserTable-Unit STATE", 0);
                }
            }

            int value = sections[6 + activeRows[row]].stateTime;
            condenserTable.setValueLater(formatHms(value), row, 1);

            // Shown as "wanted/active", for example 3 wanted and 2 active gives "3/2".
            condenserTable.setValueLater(sections[6 + activeRows[row]].stagesWanted + "/" + sections[6 + activeRows[row]].stagesActive, row, 2);

            short controlValue;
            byte sensor = sections[6 + activeRows[row]].sensorIndex;

            char suffix;

            // A sensor index from 0 through lastSensorIndex means the stage is controlled by a
            // sensor, so units and decimals come from that sensor. Any other value, including
            // negative ones, falls back to the section's own valueType.
            if (sensor >= 0 && sensor <= getLogStateList().byteAt3) {

                // The displayed target is the footer base value plus this section's offset. Unlike
                // the heat and pre-heat tables, no targetAdjust is added here.
                value = footerItems[sections[6 + activeRows[row]].targetIndex].low + sections[6 + activeRows[row]].targetOffset;

                suffix = getCharCode(sensor);

                String text = formatFixedWithSuffix(value, getDecimalPlaces(sensor), suffix);

                condenserTable.setValueLater(text, row, 3);

                // In the sensor case, the "Control On" value is the sensor record's offsetA,
                // labelled with the sensor's channel name.
                controlValue = alarmStatusRecords[sensor].offsetA;

                text = formatFixedWithSuffix(controlValue, getDecimalPlaces(sensor), suffix);

                condenserTable.setValueLater(new String(channelNames[channelInfos[sensor].minValue].chars).trim() + "= " + text, row, 4);

            } else {

                int valueType = sections[6 + activeRows[row]].valueType;
                value = footerItems[sections[6 + activeRows[row]].targetIndex].low + sections[6 + activeRows[row]].targetOffset;

                // The suffix comes from a grid indexed by value type and the unit system. It is
                // set in both branches because column 7 below reuses it.
                suffix = DisplayLabels.emptyCharGrid[valueType][counts.byteAt0];

                String text = formatFixedWithSuffix(value, DisplayLabels.emptyChars[valueType], suffix);
                condenserTable.setValueLater(text, row, 3);

                controlValue = sections[6 + activeRows[row]].controlValue;

                text = formatFixedWithSuffix(controlValue, DisplayLabels.emptyChars[valueType], suffix);
                condenserTable.setValueLater(new String(channelNames[sections[6 + activeRows[row]].controlNameIndex].chars).trim() + "= " + text, row, 4);

            }

            if (sections[6 + activeRows[row]].wantedActive != 0) {
                // wantedPercent is held in tenths, and integer division drops the fraction, for
                // example 755 shows as 75.
                condenserTable.setValueLater(sections[6 + activeRows[row]].wantedPercent / 10, row, 5);
            } else {
                condenserTable.setValueLater("-----", row, 5);
            }

            // A delay mode of 0 is the only case where the adjustment delay applies; any other
            // mode shows dashes.
            if (blockConfigs[sections[6 + activeRows[row]].state].flag == 0) {
                condenserTable.setValueLater(sections[6 + activeRows[row]].adjustDelay, row, 6);
            } else {
                condenserTable.setValueLater("-----", row, 6);
            }

            short rate = sections[6 + activeRows[row]].rateOfChange;

            // This repeats the sensor range test from above, so the rate of change uses the same
            // decimals as the target and control columns.
            if (sections[6 + activeRows[row]].sensorIndex >= 0 && sections[6 + activeRows[row]].sensorIndex <= getLogStateList().byteAt3) {

                String rateText = formatFixedWithSuffix(rate, getDecimalPlaces(sections[6 + activeRows[row]].sensorIndex), suffix);

                condenserTable.setValueLater(rateText, row, 7);
            } else {
                int valueType = sections[6 + activeRows[row]].valueType;
                String rateText = formatFixedWithSuffix(rate, DisplayLabels.emptyChars[valueType], suffix);
                condenserTable.setValueLater(rateText, row, 7);
            }

        }
    }

    /**
     * Lists the profile indexes that own their own sample (ownerIndex equals the index) and whose
     * typeCode is not 255. The last slot holds the count. For example, with profileCount 4 and
     * only profiles 0 and 2 active, the result is {0, 2, 0, 0, 2}, and the slots after the count
     * stay 0.
     */
    public int[] findActiveRows() {
        // One extra slot is allocated so the count can sit after the largest possible list of
        // indexes.
        int[] rows = new int[getProfileList().setting2 + 1];
        int count = 0;

        for (int index = 0; index < getProfileList().setting2; index++) {

            if (getSampleAt(index).slot3 == index && getSampleAt(index).slot2 != 255) {
                rows[count] = index;
                count++;
            }
        }

        // The last slot holds the number of active rows.
        rows[getProfileList().setting2] = count;

        return rows;
    }

    /**
     * Builds the eight-column heating table on extraTable. fillHeatTable writes into these columns
     * by index, so the header order and the fill order must match.
     */
    public void setupCondenserTable2() {
        // Clear Contents.
        Object[][] data = {
            {
                null, null}
        };
        {

            String[] headers = {
                "<HTML><CENTER>Heating<BR>State</CENTER></HTML>",
                "<HTML><CENTER>Time</CENTER></HTML>",
                "<HTML><CENTER>Stages<BR>Wanted/Active</CENTER></HTML>",
                "Target",
                "Control On",
                "Wanted %",
                "ADJ Delay",
                "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>"};

            TableModel model = new ReadOnlyTableModel(this, data, headers);

            fanTable.setModel(model);

            TableCellRenderer renderer = new StatusColorRenderer(this);

            // Column 0 gets the state renderer and columns 1 to 7 share a single value renderer
            // instance.
            fanTable.getColumnModel().getColumn(0).setCellRenderer(renderer);

            renderer = new CenteredLabelRenderer(this);

            fanTable.getColumnModel().getColumn(1).setCellRenderer(renderer);
            fanTable.getColumnModel().getColumn(2).setCellRenderer(renderer);
            fanTable.getColumnModel().getColumn(3).setCellRenderer(renderer);
            fanTable.getColumnModel().getColumn(4).setCellRenderer(renderer);
            fanTable.getColumnModel().getColumn(5).setCellRenderer(renderer);
            fanTable.getColumnModel().getColumn(6).setCellRenderer(renderer);
            fanTable.getColumnModel().getColumn(7).setCellRenderer(renderer);

            // The base font is set first so that the bold variant is derived from tableFont rather
            // than from the table's default font.
            fanTable.setFont(tableFont);

            // Bold Font.
            fanTable.setFont(fanTable.getFont().deriveFont(Font.BOLD));

            fanTable.setRowHeight(rowHeight);

            // Each column's minimum and maximum widths are equal, so its width is fixed.
            // columnScale widens columns 0 and 4 by its full value and column 1 by half. For
            // example, with columnScale 20, column 0 is 160, column 1 is 90 and column 4 is 150.
            fanTable.getColumnModel().getColumn(0).setMaxWidth(140 + columnScale);
            fanTable.getColumnModel().getColumn(0).setMinWidth(140 + columnScale);
            fanTable.getColumnModel().getColumn(1).setMaxWidth((80 + columnScale / 2));
            fanTable.getColumnModel().getColumn(1).setMinWidth((80 + columnScale / 2));
            fanTable.getColumnModel().getColumn(2).setMaxWidth(80);
            fanTable.getColumnModel().getColumn(2).setMinWidth(80);
            fanTable.getColumnModel().getColumn(3).setMaxWidth(70);
            fanTable.getColumnModel().getColumn(3).setMinWidth(70);
            fanTable.getColumnModel().getColumn(4).setMaxWidth(130 + columnScale);
            fanTable.getColumnModel().getColumn(4).setMinWidth(130 + columnScale);
            fanTable.getColumnModel().getColumn(5).setMaxWidth(70);
            fanTable.getColumnModel().getColumn(5).setMinWidth(70);
            fanTable.getColumnModel().getColumn(6).setMaxWidth(80);
            fanTable.getColumnModel().getColumn(6).setMinWidth(80);
            fanTable.getColumnModel().getColumn(7).setMaxWidth(70);
            fanTable.getColumnModel().getColumn(7).setMinWidth(70);

            // Column dragging is turned off so the on-screen order stays the same as the headers.
            fanTable.getTableHeader().setReorderingAllowed(false);
        }
    }

    /**
     * Fills the single heating row from section 2, using the heatStates text table.
     */
    public void fillHeatTable() {
        try {

            String stateText = new String(heatStates[sections[2].state].chars);

            String replaced = stateText.replace("AZ", "ABOVE ZONE");
            replaced = replaced.replace("BZ", "BELOW ZONE");
            String fullText = replaced.replace("IZ", "IN ZONE");

            fanTable.setValueLater(fullText.trim(), 0, 0);
        } catch (Exception ex) {
            fanTable.setValueLater("UNKNOWN", 0, 0);
            if (!errorLog.isDuplicate("HeatTable")) {
                errorLog.showException(ex, "HeatTable-Unit STATE", 0);
            }
        }

        int value = sections[2].stateTime;
        fanTable.setValueLater(formatHms(value), 0, 1);

        fanTable.setValueLater(sections[2].stagesWanted + "/" + sections[2].stagesActive, 0, 2);

        short controlValue;
        byte sensor = sections[2].sensorIndex;

        char suffix;

        if (sensor >= 0 && sensor <= getLogStateList().byteAt3) {

            // For heating, the target also includes targetAdjust. For example, a base of 700, an
            // offset of 20 and an adjust of -10 give 710 before formatting.
            value = footerItems[sections[2].targetIndex].low + sections[2].targetOffset + sections[2].baseAdjust;

            suffix = getCharCode(sensor);

            String text = formatFixedWithSuffix(value, getDecimalPlaces(sensor), suffix);
            fanTable.setValueLater(text, 0, 3);

            controlValue = alarmStatusRecords[sensor].offsetA;
            text = formatFixedWithSuffix(controlValue, getDecimalPlaces(sensor), suffix);
            fanTable.setValueLater(new String(channelNames[channelInfos[sensor].minValue].chars).trim() + "= " + text, 0, 4);

        } else {
            int valueType = sections[2].valueType;

            value = footerItems[sections[2].targetIndex].low + sections[2].targetOffset + sections[2].baseAdjust;

            suffix = DisplayLabels.emptyCharGrid[valueType][counts.byteAt0];

            String text = formatFixedWithSuffix(value, DisplayLabels.emptyChars[valueType], suffix);
            fanTable.setValueLater(text, 0, 3);

            controlValue = sections[2].controlValue;

            text = formatFixedWithSuffix(controlValue, DisplayLabels.emptyChars[valueType], suffix);
            fanTable.setValueLater(new String(channelNames[sections[2].controlNameIndex].chars).trim() + "= " + text, 0, 4);

        }

        if (sections[2].wantedActive != 0) {
            fanTable.setValueLater(sections[2].wantedPercent / 10, 0, 5);
        } else {
            fanTable.setValueLater("-----", 0, 5);
        }

        if (heatStates[sections[2].state].flag == 0) {
            fanTable.setValueLater(sections[2].adjustDelay, 0, 6);
        } else {
            fanTable.setValueLater("-----", 0, 6);
        }

        short rate = sections[2].rateOfChange;

        if (sections[2].sensorIndex >= 0 && sections[2].sensorIndex <= getLogStateList().byteAt3) {

            String rateText = formatFixedWithSuffix(rate, getDecimalPlaces(sections[2].sensorIndex), suffix);

            fanTable.setValueLater(rateText, 0, 7);
        } else {
            int valueType = sections[2].valueType;
            String rateText = formatFixedWithSuffix(rate, DisplayLabels.emptyChars[valueType], suffix);
            fanTable.setValueLater(rateText, 0, 7);
        }

    }

    /**
     * Builds the reheat table on fanTable. Here only columns 1 and 4 scale, by half of
     * columnScale, and column 0 stays at 140.
     */
    public void setupReheatTable() {
        // Clear Contents.
        Object[][] data = {
            {
                null, null}
        };
        {

            String[] headers = {
                "<HTML><CENTER>Reheat<BR>State</CENTER></HTML>",
                "<HTML><CENTER>Time</CENTER></HTML>",
                "<HTML><CENTER>Stages<BR>Wanted/Active</CENTER></HTML>",
                "Target",
                "Control On",
                "Wanted %",
                "ADJ Delay",
                "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>"};

            TableModel model = new ReadOnlyTableModel2(this, data, headers);

            detailTable.setModel(model);

            TableCellRenderer renderer = new ThresholdCellRenderer(this);

            detailTable.getColumnModel().getColumn(0).setCellRenderer(renderer);

            renderer = new CenteredTextRenderer(this);

            detailTable.getColumnModel().getColumn(1).setCellRenderer(renderer);
            detailTable.getColumnModel().getColumn(2).setCellRenderer(renderer);
            detailTable.getColumnModel().getColumn(3).setCellRenderer(renderer);
            detailTable.getColumnModel().getColumn(4).setCellRenderer(renderer);
            detailTable.getColumnModel().getColumn(5).setCellRenderer(renderer);
            detailTable.getColumnModel().getColumn(6).setCellRenderer(renderer);
            detailTable.getColumnModel().getColumn(7).setCellRenderer(renderer);

            detailTable.setFont(tableFont);

            // Bold Font.
            detailTable.setFont(detailTable.getFont().deriveFont(Font.BOLD));

            detailTable.setRowHeight(rowHeight);

            detailTable.getColumnModel().getColumn(0).setMaxWidth(140);
            detailTable.getColumnModel().getColumn(0).setMinWidth(140);
            detailTable.getColumnModel().getColumn(1).setMaxWidth(80 + columnScale / 2);
            detailTable.getColumnModel().getColumn(1).setMinWidth(80 + columnScale / 2);
            detailTable.getColumnModel().getColumn(2).setMaxWidth(80);
            detailTable.getColumnModel().getColumn(2).setMinWidth(80);
            detailTable.getColumnModel().getColumn(3).setMaxWidth(70);
            detailTable.getColumnModel().getColumn(3).setMinWidth(70);
            detailTable.getColumnModel().getColumn(4).setMaxWidth(130 + columnScale / 2);
            detailTable.getColumnModel().getColumn(4).setMinWidth(130 + columnScale / 2);
            detailTable.getColumnModel().getColumn(5).setMaxWidth(70);
            detailTable.getColumnModel().getColumn(5).setMinWidth(70);
            detailTable.getColumnModel().getColumn(6).setMaxWidth(80);
            detailTable.getColumnModel().getColumn(6).setMinWidth(80);
            detailTable.getColumnModel().getColumn(7).setMaxWidth(70);
            detailTable.getColumnModel().getColumn(7).setMinWidth(70);

            detailTable.getTableHeader().setReorderingAllowed(false);
        }
    }

    /**
     * Fills the single reheat row from section 4, using the lineModels text table.
     */
    public void fillReheatTable() {
        try {

            String stateText = new String(lineModels[sections[4].state].chars);

            String replaced = stateText.replace("AZ", "ABOVE ZONE");
            replaced = replaced.replace("BZ", "BELOW ZONE");
            String fullText = replaced.replace("IZ", "IN ZONE");

            detailTable.setValueLater(fullText.trim(), 0, 0);
        } catch (Exception ex) {
            detailTable.setValueLater("UNKNOWN", 0, 0);
            if (!errorLog.isDuplicate("ReheatTable")) {
                errorLog.showException(ex, "ReheatTable-Unit STATE", 0);
            }
        }

        int value = sections[4].stateTime;
        detailTable.setValueLater(formatHms(value), 0, 1);

        detailTable.setValueLater(sections[4].stagesWanted + "/" + sections[4].stagesActive, 0, 2);

        int controlValue;
        // This is widened to int so that the else branch can store the value type in the same
        // variable.
        int sensor = sections[4].sensorIndex;

        char suffix;

        if (sensor >= 0 && sensor <= getLogStateList().byteAt3) {

            value = footerItems[sections[4].targetIndex].low + sections[4].targetOffset;

            suffix = getCharCode(sensor);

            String text = formatFixedWithSuffix(value, getDecimalPlaces(sensor), suffix);
            detailTable.setValueLater(text, 0, 3);

            controlValue = alarmStatusRecords[sensor].offsetA;

            text = formatFixedWithSuffix(controlValue, getDecimalPlaces(sensor), suffix);
            detailTable.setValueLater(new String(channelNames[channelInfos[sensor].minValue].chars).trim() + "= " + text, 0, 4);

        } else {
            // From here on this holds the value type instead of the sensor.
            sensor = sections[4].valueType;
            value = footerItems[sections[4].targetIndex].low + sections[4].targetOffset;

            suffix = DisplayLabels.emptyCharGrid[sensor][counts.byteAt0];

            String targetText = formatFixedWithSuffix(value, DisplayLabels.emptyChars[sensor], suffix);
            detailTable.setValueLater(targetText, 0, 3);

            controlValue = sections[4].controlValue;

            String controlText = formatFixedWithSuffix(controlValue, DisplayLabels.emptyChars[sensor], suffix);
            detailTable.setValueLater(new String(channelNames[sections[4].controlNameIndex].chars).trim() + "= " + controlText, 0, 4);

        }

        if (sections[4].wantedActive != 0) {
            detailTable.setValueLater(sections[4].wantedPercent / 10, 0, 5);
        } else {
            detailTable.setValueLater("-----", 0, 5);
        }

        if (lineModels[sections[4].state].flag == 0) {
            detailTable.setValueLater(sections[4].adjustDelay, 0, 6);
        } else {
            detailTable.setValueLater("-----", 0, 6);
        }

        short rate = sections[4].rateOfChange;

        // Unlike the other tables, the rate column has no range test of its own: it uses whatever
        // sensor holds at this point, which is either the sensor index or the value type.
        String rateText = formatFixedWithSuffix(rate, getDecimalPlaces(sensor), suffix);

        detailTable.setValueLater(rateText, 0, 7);
    }

    /**
     * Builds the pre-heating table on focusRegion with the same eight columns and widths as the
     * reheat table.
     */
    public void setupPreHeatTable() {
        // Clear Contents.
        Object[][] data = {
            {
                null, null, null, null, null, null, null}
        };
        {

            String[] headers = {
                "<HTML><CENTER>PreHeating<BR>State</CENTER></HTML>",
                "<HTML><CENTER>PreHeating<BR>Time</CENTER></HTML>",
                "<HTML><CENTER>Stages<BR>Wanted/Active</CENTER></HTML>",
                "Target",
                "Control On",
                "Wanted %",
                "ADJ Delay",
                "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>"};

            TableModel model = new NonEditableTableModel(this, data, headers);

            focusRegion.setModel(model);

            TableCellRenderer renderer = new GroupStatusCellRenderer(this);

            focusRegion.getColumnModel().getColumn(0).setCellRenderer(renderer);

            renderer = new CenteredTextRenderer2(this);

            focusRegion.getColumnModel().getColumn(1).setCellRenderer(renderer);
            focusRegion.getColumnModel().getColumn(2).setCellRenderer(renderer);
            focusRegion.getColumnModel().getColumn(3).setCellRenderer(renderer);
            focusRegion.getColumnModel().getColumn(4).setCellRenderer(renderer);
            focusRegion.getColumnModel().getColumn(5).setCellRenderer(renderer);
            focusRegion.getColumnModel().getColumn(6).setCellRenderer(renderer);
            focusRegion.getColumnModel().getColumn(7).setCellRenderer(renderer);

            focusRegion.setFont(tableFont);

            // Bold Font.
            focusRegion.setFont(focusRegion.getFont().deriveFont(Font.BOLD));

            focusRegion.setRowHeight(rowHeight);

            focusRegion.getColumnModel().getColumn(0).setMaxWidth(140);
            focusRegion.getColumnModel().getColumn(0).setMinWidth(140);
            focusRegion.getColumnModel().getColumn(1).setMaxWidth(80 + columnScale / 2);
            focusRegion.getColumnModel().getColumn(1).setMinWidth(80 + columnScale / 2);
            focusRegion.getColumnModel().getColumn(2).setMaxWidth(80);
            focusRegion.getColumnModel().getColumn(2).setMinWidth(80);
            focusRegion.getColumnModel().getColumn(3).setMaxWidth(70);
            focusRegion.getColumnModel().getColumn(3).setMinWidth(70);
            focusRegion.getColumnModel().getColumn(4).setMaxWidth(130 + columnScale / 2);
            focusRegion.getColumnModel().getColumn(4).setMinWidth(130 + columnScale / 2);
            focusRegion.getColumnModel().getColumn(5).setMaxWidth(70);
            focusRegion.getColumnModel().getColumn(5).setMinWidth(70);
            focusRegion.getColumnModel().getColumn(6).setMaxWidth(80);
            focusRegion.getColumnModel().getColumn(6).setMinWidth(80);
            focusRegion.getColumnModel().getColumn(7).setMaxWidth(70);
            focusRegion.getColumnModel().getColumn(7).setMinWidth(70);

            focusRegion.getTableHeader().setReorderingAllowed(false);
        }
    }

    /**
     * Fills the single pre-heating row from section 16. It shares the heatStates text table and
     * the targetAdjust term with the heating row.
     */
    public void fillPreHeatTable() {
        try {

            String stateText = new String(heatStates[sections[16].state].chars);

            String replaced = stateText.replace("AZ", "ABOVE ZONE");
            replaced = replaced.replace("BZ", "BELOW ZONE");
            String fullText = replaced.replace("IZ", "IN ZONE");

            focusRegion.setValueLater(fullText.trim(), 0, 0);
        } catch (Exception ex) {
            focusRegion.setValueLater("UNKNOWN", 0, 0);
            if (!errorLog.isDuplicate("PreHeatingTable")) {
                errorLog.showException(ex, "PreHeatingTable-Unit STATE", 0);
            }
        }

        int value = sections[16].stateTime;
        focusRegion.setValueLater(formatHms(value), 0, 1);

        focusRegion.setValueLater(sections[16].stagesWanted + "/" + sections[16].stagesActive, 0, 2);

        short controlValue;
        byte sensor = sections[16].sensorIndex;

        char suffix;

        if (sensor >= 0 && sensor <= getLogStateList().byteAt3) {
            value = footerItems[sections[16].targetIndex].low + sections[16].targetOffset + sections[16].baseAdjust;

            suffix = getCharCode(sensor);

            String text = formatFixedWithSuffix(value, getDecimalPlaces(sensor), suffix);
            focusRegion.setValueLater(text, 0, 3);

            controlValue = alarmStatusRecords[sensor].offsetA;

            text = formatFixedWithSuffix(controlValue, getDecimalPlaces(sensor), suffix);
            focusRegion.setValueLater(new String(channelNames[channelInfos[sensor].minValue].chars).trim() + "= " + text, 0, 4);

        } else {

            int valueType = sections[16].valueType;

            value = footerItems[sections[16].targetIndex].low + sections[16].targetOffset + sections[16].baseAdjust;

            suffix = DisplayLabels.emptyCharGrid[valueType][counts.byteAt0];

            String text = formatFixedWithSuffix(value, DisplayLabels.emptyChars[valueType], suffix);
            focusRegion.setValueLater(text, 0, 3);

            controlValue = sections[16].controlValue;

            text = formatFixedWithSuffix(controlValue, DisplayLabels.emptyChars[valueType], suffix);
            focusRegion.setValueLater(new String(channelNames[sections[16].controlNameIndex].chars).trim() + "= " + text, 0, 4);

        }

        if (sections[16].wantedActive != 0) {
            focusRegion.setValueLater(sections[16].wantedPercent / 10, 0, 5);
        } else {
            focusRegion.setValueLater("-----", 0, 5);
        }

        if (heatStates[sections[16].state].flag == 0) {
            focusRegion.setValueLater(sections[16].adjustDelay, 0, 6);
        } else {
            focusRegion.setValueLater("-----", 0, 6);
        }

        short rate = sections[16].rateOfChange;

        if (sections[16].sensorIndex >= 0 && sections[16].sensorIndex <= getLogStateList().byteAt3) {

            String rateText = formatFixedWithSuffix(rate, getDecimalPlaces(sections[16].sensorIndex), suffix);

            focusRegion.setValueLater(rateText, 0, 7);
        } else {
            int valueType = sections[16].valueType;
            String rateText = formatFixedWithSuffix(rate, DisplayLabels.emptyChars[valueType], suffix);
            focusRegion.setValueLater(rateText, 0, 7);
        }

    }

    /**
     * Creates one row per ModGas unit, so a modGasCount of 0 leaves the table with no rows.
     */
    public void setupModGasTable() {
        // Clear Contents.
        Object[][] data = new Object[controlData.setting3][2];
        {

            String[] headers = {
                "<HTML><CENTER>ModGas<BR>State</CENTER></HTML>",
                "<HTML><CENTER>ModGas<BR>Valve %</CENTER></HTML>",
                "<HTML><CENTER>Ignition<BR>Time</CENTER></HTML>",
                "<HTML><CENTER>Ignition<BR>Temp</CENTER></HTML>"};

            TableModel model = new NonEditableTableModel2(this, data, headers);

            channelTable.setModel(model);

            TableCellRenderer renderer = new RowStatusRenderer(this);

            channelTable.getColumnModel().getColumn(0).setCellRenderer(renderer);

            renderer = new CenteredValueRenderer(this);

            channelTable.getColumnModel().getColumn(1).setCellRenderer(renderer);
            channelTable.getColumnModel().getColumn(2).setCellRenderer(renderer);
            channelTable.getColumnModel().getColumn(3).setCellRenderer(renderer);

            channelTable.setFont(tableFont);

            // Bold Font.
            channelTable.setFont(channelTable.getFont().deriveFont(Font.BOLD));

            channelTable.setRowHeight(rowHeight);

            channelTable.getColumnModel().getColumn(0).setMaxWidth(140);
            channelTable.getColumnModel().getColumn(0).setMinWidth(140);
            channelTable.getColumnModel().getColumn(1).setMaxWidth(80 + columnScale / 2);
            channelTable.getColumnModel().getColumn(1).setMinWidth(80 + columnScale / 2);
            channelTable.getColumnModel().getColumn(2).setMaxWidth(80);
            channelTable.getColumnModel().getColumn(2).setMinWidth(80);
            channelTable.getColumnModel().getColumn(3).setMaxWidth(70);
            channelTable.getColumnModel().getColumn(3).setMinWidth(70);

            channelTable.getTableHeader().setReorderingAllowed(false);
        }
    }

    /**
     * Fills one row per ModGas unit. Row n reads auxBlocks[n] and channelStates[n], so both must
     * hold at least modGasCount entries.
     */
    public void fillModGasTable() {

        for (int row = 0; row < controlData.setting3; row++) {
            try {
                // Unlike the other state columns, the ModGas state is shown without zone-code
                // expansion.
                String stateText = new String(heatStates[auxBlocks[row].stateIndex].chars);
                channelTable.setValueLater(stateText.trim(), row, 0);
            } catch (Exception ex) {
                channelTable.setValueLater("UNKNOWN", row, 0);
                if (!errorLog.isDuplicate("ModGasTable")) {
                    errorLog.showException(ex, "ModGasTable-Unit STATE", 0);
                }
            }

            // The valve is found indirectly: the channel state gives an index into alarmStates,
            // and the valve position is shown with one decimal place and a '%' suffix.
            short valveIndex = channelStates[row].slot12;
            String valveText = formatFixedWithSuffix(alarmStates[valveIndex].short4, 1, '%');
            channelTable.setValueLater(valveText, row, 1);

            // A negative ignition time means there is no value, and the cell shows "N/A".
            if (auxBlocks[row].ignitionTime >= 0) {
                short ignitionTime = auxBlocks[row].ignitionTime;
                String timeText = formatFixedWithSuffix(ignitionTime, 0, 's'); // 's' == hex 73
                channelTable.setValueLater(timeText, row, 2);
            } else {
                channelTable.setValueLater("N/A", row, 2);
            }

            // An ignition temperature of -999 marks a missing reading. Any other value, including
            // other negative values, is formatted as a temperature.
            if (auxBlocks[row].ignitionTemp != -999) {
                short ignitionTemp = auxBlocks[row].ignitionTemp;
                // Value type 2 is fixed here for the temperature's decimals and suffix, with the
                // unit system choosing the suffix.
                char suffix = DisplayLabels.emptyCharGrid[2][counts.byteAt0];
                String tempText = formatFixedWithSuffix(ignitionTemp, DisplayLabels.emptyChars[2], suffix);
                channelTable.setValueLater(tempText, row, 3);
            } else {
                channelTable.setValueLater("N/A", row, 3);
            }
        }
    }

	public void setupPreCoolingTable()
	{
		DefaultTableModel dtm=new DefaultTableModel(
		        new Object[][]
		            {
		               {null, null, null, null, null,null, null}
		            },
		            new String[]
		            {
		            	"<HTML><CENTER>PreCooling<BR>State</CENTER></HTML>",
						"<HTML><CENTER>PreCooling<BR>Time</CENTER></HTML>",
						"<HTML><CENTER>Stages<BR>Wanted/Active</CENTER></HTML>",
						"Target",
						"Control On",
						"Wanted %",
						"ADJ Delay",
						"<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
						
		            }
		        ) {

		            /**
					 * Will disable every cell on the table.
					 */
		            public boolean isCellEditable(int row, int column) {
		            	// Cells only change through setValueLater, never through user edits.
		            	return false ;
		            }

					// Every column reports String, so each cell is rendered as text by the
					// renderers set below.
					public Class<String> getColumnClass(int columnIndex){

		        	return String.class;
		        }
		        };

				condenserAux.setModel(dtm);
		// Renderers take this tab so they can read the current unit data while painting.
		BlockStatusCellRenderer stateCellRenderer = new BlockStatusCellRenderer(this);
		condenserAux.getColumnModel().getColumn(0).setCellRenderer(stateCellRenderer);
		CenteredValueRenderer2 timeCellRenderer = new CenteredValueRenderer2(this);
		condenserAux.getColumnModel().getColumn(1).setCellRenderer(timeCellRenderer);
		condenserAux.getColumnModel().getColumn(2).setCellRenderer(timeCellRenderer);
		condenserAux.getColumnModel().getColumn(3).setCellRenderer(timeCellRenderer);
		condenserAux.getColumnModel().getColumn(4).setCellRenderer(timeCellRenderer);
		condenserAux.getColumnModel().getColumn(5).setCellRenderer(timeCellRenderer);
		condenserAux.getColumnModel().getColumn(6).setCellRenderer(timeCellRenderer);
		condenserAux.getColumnModel().getColumn(7).setCellRenderer(timeCellRenderer);
		condenserAux.setFont(tableFont);
		// Derives bold from the shared table font so size changes carry over to every table.
		condenserAux.setFont(condenserAux.getFont().deriveFont(Font.BOLD) );

		condenserAux.setRowHeight(rowHeight);
	    // Equal min and max widths fix the column's width. Scaled columns grow by half of
	    // columnScale, e.g. 20 gives 90 px here.
	    condenserAux.getColumnModel().getColumn(0).setMaxWidth(140);
	    condenserAux.getColumnModel().getColumn(0).setMinWidth(140);
	    
	    condenserAux.getColumnModel().getColumn(1).setMaxWidth(80+columnScale/2);
	    condenserAux.getColumnModel().getColumn(1).setMinWidth(80+columnScale/2);
	    
	    condenserAux.getColumnModel().getColumn(2).setMaxWidth(80);
	    condenserAux.getColumnModel().getColumn(2).setMinWidth(80);
	    
	    condenserAux.getColumnModel().getColumn(3).setMaxWidth(70);
	    condenserAux.getColumnModel().getColumn(3).setMinWidth(70);
	    
	    condenserAux.getColumnModel().getColumn(4).setMaxWidth(130+columnScale/2);
	    condenserAux.getColumnModel().getColumn(4).setMinWidth(130+columnScale/2);
	    
	    condenserAux.getColumnModel().getColumn(5).setMaxWidth(70);
	    condenserAux.getColumnModel().getColumn(5).setMinWidth(70);

	    condenserAux.getColumnModel().getColumn(6).setMaxWidth(80);
	    condenserAux.getColumnModel().getColumn(6).setMinWidth(80);
	    
	    condenserAux.getColumnModel().getColumn(7).setMaxWidth(70);
	    condenserAux.getColumnModel().getColumn(7).setMinWidth(70);
	    // Reordering is disabled because renderers and setValueLater address cells by fixed column
	    // index.
	    condenserAux.getTableHeader().setReorderingAllowed(false);
	}

	public void updatePreCoolingTable()
	{
		String newValandTime=null;
		
		try
		{
			// Any failure here, such as a state index outside the name table, leaves the cell as
			// UNKNOWN. isDuplicate keeps the same key from raising a popup on every refresh.
			newValandTime=new String(coolingStateNames[sections[10].state].chars);
			newValandTime=newValandTime.replace("AZ", "ABOVE ZONE");
			newValandTime=newValandTime.replace("BZ", "BELOW ZONE");
			newValandTime=newValandTime.replace("IZ", "IN ZONE");
			condenserAux.setValueLater(newValandTime.trim(), 0,0);
		}
		catch(Exception ex)
		{
			condenserAux.setValueLater("UNKNOWN", 0,0);
			if(!errorLog.isDuplicate("PreCoolingTable"))
                errorLog.showException(ex,"PreCoolingTable-Unit STATE", 0);
		}

	    {
	    		newValandTime = formatHms(sections[10].stateTime);
	    	
	    	condenserAux.setValueLater(newValandTime, 0, 1);
	    }

	    newValandTime = sections[10].stagesWanted+"/"+sections[10].stagesActive;
	    condenserAux.setValueLater(newValandTime, 0, 2);

	    char chr;
	    // A sensor index outside 0..lastSensorIndex means no sensor is linked, so units come from
	    // conversionIndex and the unit system instead of the sensor's own codes.
	    if (sections[10].sensorIndex<0 || sections[10].sensorIndex>getLogStateList().byteAt3)
	    {
	    	int convIndex = sections[10].valueType;
	    	// Target is the footer base value plus both section offsets, e.g. base 700, target
	    	// offset 20, extra offset -5 gives 715 before formatting.
	    	int newTmp = footerItems[sections[10].targetIndex].low + sections[10].targetOffset+sections[10].extraOffset;
	    	chr = DisplayLabels.emptyCharGrid[convIndex][counts.byteAt0];
	    	newValandTime = formatFixedWithSuffix(newTmp,DisplayLabels.emptyChars[convIndex],chr);	condenserAux.setValueLater(newValandTime, 0, 3);
	    	newValandTime = formatFixedWithSuffix(sections[10].controlValue,DisplayLabels.emptyChars[convIndex],chr);
	    	condenserAux.setValueLater(new String(channelNames[sections[10].controlNameIndex].chars).trim()+"= "+newValandTime, 0, 4);
	    }
	    else
	    {
	    	byte index=sections[10].sensorIndex;
	    	int newTmp = footerItems[sections[10].targetIndex].low + sections[10].targetOffset+sections[10].extraOffset;
	    	chr=getCharCode(index);

	    	newValandTime = formatFixedWithSuffix(newTmp,getCodeB(index),chr);
	    	condenserAux.setValueLater(newValandTime, 0, 3 );

	    	// With a sensor linked, the "control on" cell shows that sensor's live value, labelled
	    	// with the sensor channel's name rather than the section's control name.
	    	newValandTime=formatFixedWithSuffix(alarmStatusRecords[index].offsetA,getCodeB(index),chr);
	    	condenserAux.setValueLater(new String(channelNames[channelInfos[index].minValue].chars).trim()+"= "+newValandTime, 0, 4);
	    }

	    if (sections[10].wantedActive != 0)
	    {
	        // Integer division drops the last digit, e.g. 555 is shown as 55.
	        condenserAux.setValueLater(Integer.valueOf(sections[10].wantedPercent/10), 0, 5 );
	    }
	    else	condenserAux.setValueLater("-----", 0, 5 );

	    // ADJ delay only has meaning when the current state's adjustMode is 0; any other mode
	    // shows dashes.
	    if ((coolingStateNames[sections[10].state].flag == 0))	condenserAux.setValueLater(sections[10].adjustDelay, 0, 6);
	    else	condenserAux.setValueLater("-----", 0, 6 );
	    // Uses the same range test as above, so chr already holds the suffix that matches the
	    // branch taken here.
	    if ((sections[10].sensorIndex >=0) && (sections[10].sensorIndex <= getLogStateList().byteAt3))
	    {
	    	newValandTime=formatFixedWithSuffix(sections[10].rateOfChange,getCodeB(sections[10].sensorIndex),chr);
	    }
	    else
	    {
	    	newValandTime=formatFixedWithSuffix(sections[10].rateOfChange,DisplayLabels.emptyChars[sections[10].valueType],chr);
	    }
	    condenserAux.setValueLater(newValandTime, 0, 7);

	}
		
		public void setupVelocityTable(){
			DefaultTableModel dtm=new DefaultTableModel(
		        new Object[][]
		            {
		               {null, null, null, null, null, null,null}
		            },
		            new String[]
		            {
		            	"<HTML><CENTER>Duct Static<BR>Offset State</CENTER></HTML>",
						"<HTML><CENTER>State<BR>Time</CENTER></HTML>",
						"<HTML><CENTER>Static<BR>Offset</CENTER></HTML>",
						"ADJ Delay",
						"CFM Target",
						"CFM Control On",
						"<HTML><CENTER>CFM Rate<BR>of Change</CENTER></HTML>"

		            }
		        ) {

		            /**
					 * Will disable every cell on the table.
					 */
		            public boolean isCellEditable(int row, int column) {
		            	return false ;
		            }

					public Class<String> getColumnClass(int columnIndex){

		        	return String.class;
		        }
		        };

				extraTable.setModel(dtm);
		JTableHeader header = extraTable.getTableHeader();
		// Column order is fixed because updateVelocityTable writes cells by index.
		header.setReorderingAllowed(false);
		HeaderTooltipListener mouseHandler=new HeaderTooltipListener();
		// The tooltip explains the abbreviations that the update methods expand in the state cell.
		mouseHandler.setColumnTooltip(extraTable.getColumnModel().getColumn(0),"AZ = Above Zone | BZ = Below Zone | IZ = In Zone");
		header.addMouseMotionListener(mouseHandler);
		BoldStatusColorRenderer stateCellRenderer = new BoldStatusColorRenderer(this);
		extraTable.getColumnModel().getColumn(0).setCellRenderer(stateCellRenderer);
		CenterAlignRenderer timeCellRenderer = new CenterAlignRenderer(this);
		extraTable.getColumnModel().getColumn(1).setCellRenderer(timeCellRenderer);
		extraTable.getColumnModel().getColumn(2).setCellRenderer(timeCellRenderer);
		extraTable.getColumnModel().getColumn(3).setCellRenderer(timeCellRenderer);
		extraTable.getColumnModel().getColumn(4).setCellRenderer(timeCellRenderer);
		extraTable.getColumnModel().getColumn(5).setCellRenderer(timeCellRenderer);
		extraTable.getColumnModel().getColumn(6).setCellRenderer(timeCellRenderer);
		extraTable.setFont(tableFont);
		extraTable.setFont(extraTable.getFont().deriveFont(Font.BOLD) );

		extraTable.setRowHeight(rowHeight);

	    extraTable.getColumnModel().getColumn(0).setMaxWidth(140);
	    extraTable.getColumnModel().getColumn(0).setMinWidth(140);


	    extraTable.getColumnModel().getColumn(1).setMaxWidth(80+columnScale/2);
	    extraTable.getColumnModel().getColumn(1).setMinWidth(80+columnScale/2);
	    extraTable.getColumnModel().getColumn(2).setMaxWidth(70);
	    extraTable.getColumnModel().getColumn(2).setMinWidth(70);

	    extraTable.getColumnModel().getColumn(3).setMaxWidth(70);
	    extraTable.getColumnModel().getColumn(3).setMinWidth(70);

	    extraTable.getColumnModel().getColumn(4).setMaxWidth(70);
	    extraTable.getColumnModel().getColumn(4).setMinWidth(70);

	    extraTable.getColumnModel().getColumn(5).setMaxWidth(130+columnScale/2);
	    extraTable.getColumnModel().getColumn(5).setMinWidth(130+columnScale/2);
	    extraTable.getColumnModel().getColumn(6).setMaxWidth(80);
	    extraTable.getColumnModel().getColumn(6).setMinWidth(80);

	    extraTable.getTableHeader().setReorderingAllowed(false);

	}
		
		public void updateVelocityTable(){
			String newValandTime=null;
			try
			{
				// A state index outside the name table lands in the catch block and shows UNKNOWN,
				// with one popup per key.
				newValandTime=new String(evapStateNames[sections[11].state].chars);
				newValandTime=newValandTime.replace("AZ", "ABOVE ZONE");
				newValandTime=newValandTime.replace("BZ", "BELOW ZONE");
				newValandTime=newValandTime.replace("IZ", "IN ZONE");
				extraTable.setValueLater(newValandTime.trim(), 0,0);
			}
			catch(Exception ex)
			{
				extraTable.setValueLater("UNKNOWN", 0,0);
				if(!errorLog.isDuplicate("VelocityTable"))
	                errorLog.showException(ex,"VelocityTable-Unit STATE", 0);
			}
			{
		    		newValandTime = formatHms(sections[11].stateTime);

		    	extraTable.setValueLater(newValandTime, 0, 1);
		    }
		    // the static offset is formatted with the sensor settings of section 0
		    if (sections[0].sensorIndex<0 || sections[0].sensorIndex>getLogStateList().byteAt3)
		    {
		    	int convIndex = sections[0].valueType;
		    	char chr = DisplayLabels.emptyCharGrid[convIndex][counts.byteAt0];
		    	newValandTime =formatFixedWithSuffix(sections[11].wantedPercent,DisplayLabels.emptyChars[convIndex],chr);
		    	extraTable.setValueLater(newValandTime, 0, 2);
		    }
		    else
		    {
		    	// The sensor index is a byte, and the range check above keeps it between 0 and
		    	// lastSensorIndex here.
		    	byte index=sections[0].sensorIndex;
		    	char chr=getCharCode(index);
		    	newValandTime=formatFixedWithSuffix(sections[11].wantedPercent,getCodeB(index),chr);
		    	extraTable.setValueLater(newValandTime, 0, 2);
		    }


		    // As in the pre-cooling table, the delay is shown only for states with adjustMode 0.
		    if ((evapStateNames[sections[11].state].flag == 0))	extraTable.setValueLater((Short)sections[11].adjustDelay, 0, 3);
		    else	extraTable.setValueLater("-----", 0, 3 );


		    char chr;
		    if (sections[11].sensorIndex<0 || sections[11].sensorIndex>getLogStateList().byteAt3)
		    {
		    	int convIndex = sections[11].valueType;
		    	// Unlike the pre-cooling target, this target adds no extra offset, e.g. base 700
		    	// with target offset 20 gives 720.
		    	int newTmp = footerItems[sections[11].targetIndex].low + sections[11].targetOffset;
		    	chr = DisplayLabels.emptyCharGrid[convIndex][counts.byteAt0];
		    	newValandTime = formatFixedWithSuffix(newTmp,DisplayLabels.emptyChars[convIndex],chr);	extraTable.setValueLater(newValandTime, 0, 4);
		    	newValandTime = formatFixedWithSuffix(sections[11].controlValue,DisplayLabels.emptyChars[convIndex],chr);
		    	extraTable.setValueLater(new String(channelNames[sections[11].controlNameIndex].chars).trim()+"= "+newValandTime, 0, 5);
		    }
		    else
		    {
		    	byte index=sections[11].sensorIndex;
		    	int newTmp = footerItems[sections[11].targetIndex].low + sections[11].targetOffset;
		    	chr=getCharCode(index);

		    	newValandTime = formatFixedWithSuffix(newTmp,getCodeB(index),chr);
		    	extraTable.setValueLater(newValandTime, 0, 4);

		    	newValandTime=formatFixedWithSuffix(alarmStatusRecords[index].offsetA,getCodeB(index),chr);
		    	extraTable.setValueLater(new String(channelNames[channelInfos[index].minValue].chars).trim()+"= "+newValandTime, 0, 5);
		    }

		    // Uses the same range test as the target block, so chr matches the branch taken there.
		    if ((sections[11].sensorIndex >=0) && (sections[11].sensorIndex <= getLogStateList().byteAt3))
		    {
		    	newValandTime=formatFixedWithSuffix(sections[11].rateOfChange,getCodeB(sections[11].sensorIndex),chr);
		    }
		    else
		    {
		    	newValandTime=formatFixedWithSuffix(sections[11].rateOfChange,DisplayLabels.emptyChars[sections[11].valueType],chr);
		    }
		    extraTable.setValueLater(newValandTime, 0, 6);
		}
		
		public void setupRtuTable(){
			DefaultTableModel dtm=new DefaultTableModel(
	        new Object[][]
	            {
	               {null, null}
	            },
	            new String[]
	            {
	            	"<HTML><CENTER>Unit<BR>State</CENTER></HTML>",
					"<HTML><CENTER>Time</CENTER></HTML>"

	            }
	        ) {

	            /**
				 * Will disable every cell on the table.
				 */
	            public boolean isCellEditable(int row, int column) {
	            	return false ;
	            }

				public Class<String> getColumnClass(int columnIndex){

	        	return String.class;
	        }
	        };

			rtuTable.setModel(dtm);
			StatusColorCellRenderer stateCellRenderer = new StatusColorCellRenderer(this);
			rtuTable.getColumnModel().getColumn(0).setCellRenderer(stateCellRenderer);
			CenteredHeaderRenderer timeCellRenderer = new CenteredHeaderRenderer(this);
			rtuTable.getColumnModel().getColumn(1).setCellRenderer(timeCellRenderer);
			rtuTable.setFont(tableFont);
			rtuTable.setFont(rtuTable.getFont().deriveFont(Font.BOLD) );

			rtuTable.setRowHeight(rowHeight);

		    rtuTable.getColumnModel().getColumn(0).setMaxWidth(140);
		    rtuTable.getColumnModel().getColumn(0).setMinWidth(140);
		    rtuTable.getColumnModel().getColumn(1).setMaxWidth(80);
		    rtuTable.getColumnModel().getColumn(1).setMinWidth(80);

		    rtuTable.getTableHeader().setReorderingAllowed(false);
		}
		
		public void fillRtuTable(){
			try
		 	{
				// A bad state index shows UNKNOWN instead of stopping the refresh; the time cell
				// is still written after it.
				rtuTable.setValueLater(new String(hotspots[getDeviceInfo().unitAddress].chars).trim(), 0,0);
			}
			catch(Exception ex)
			{
				rtuTable.setValueLater("UNKNOWN", 0,0);
				if(!errorLog.isDuplicate("RTUTable"))
	                errorLog.showException(ex,"RTUTable-Unit STATE", 0);
			}
			int rtu=0;
			// in state 0 the time is shown as what is left of 60
			if(getDeviceInfo().unitAddress==0)	rtu=60-getDeviceInfo().headerWord;
			else rtu=getDeviceInfo().headerWord;
			rtuTable.setValueLater(formatHms(rtu), 0, 1);
		}
		
		public void setupPumpTable(){
			DefaultTableModel dtm=new DefaultTableModel(
			        new Object[][]
			            {
			               {null, null}
			            },
			            new String[]
			            {
			            	"<HTML><CENTER>Pump<BR>State</CENTER></HTML>",
							"<HTML><CENTER>Pump<BR>Time</CENTER></HTML>"

			            }
			        ) {

			            /**
						 * Will disable every cell on the table.
						 */
			            public boolean isCellEditable(int row, int column) {
			            	return false ;
			            }

						public Class<String> getColumnClass(int columnIndex){

			        	return String.class;
			        }
			        };

					evapTable.setModel(dtm);

			JTableHeader header = evapTable.getTableHeader();
			// Column order is fixed because fillEvapTable writes cells by index.
			header.setReorderingAllowed(false);
			HeaderTooltipListener mouseHandler=new HeaderTooltipListener();
			mouseHandler.setColumnTooltip(evapTable.getColumnModel().getColumn(0),"AZ = Above Zone | BZ = Below Zone | IZ = In Zone");
			header.addMouseMotionListener(mouseHandler);

				BoldStatusColorRenderer2 stateCellRenderer = new BoldStatusColorRenderer2(this);
				evapTable.getColumnModel().getColumn(0).setCellRenderer(stateCellRenderer);
				CenterAlignRenderer2 timeCellRenderer = new CenterAlignRenderer2(this);
				evapTable.getColumnModel().getColumn(1).setCellRenderer(timeCellRenderer);
				evapTable.setFont(tableFont);
				evapTable.setFont(evapTable.getFont().deriveFont(Font.BOLD) );

				evapTable.setRowHeight(rowHeight);

			    evapTable.getColumnModel().getColumn(0).setMaxWidth(140);
			    evapTable.getColumnModel().getColumn(0).setMinWidth(140);
			    evapTable.getColumnModel().getColumn(1).setMaxWidth(80);
			    evapTable.getColumnModel().getColumn(1).setMinWidth(80);

			    evapTable.getTableHeader().setReorderingAllowed(false);

		}
		
		public void fillEvapTable(){
			String newValandTime=null;
			try
			{
				// The abbreviations are expanded to match the header tooltip; a failure shows
				// UNKNOWN.
				newValandTime=new String(evapStateNames[sections[0].state].chars);
				newValandTime=newValandTime.replace("AZ", "ABOVE ZONE");
				newValandTime=newValandTime.replace("BZ", "BELOW ZONE");
				newValandTime=newValandTime.replace("IZ", "IN ZONE");
				evapTable.setValueLater(newValandTime.trim(), 0,0);
			}
			catch(Exception ex)
			{
				evapTable.setValueLater("UNKNOWN", 0,0);
				if(!errorLog.isDuplicate("EvapTable"))
	                errorLog.showException(ex,"EvapTable-Unit STATE", 0);
			}
			{
		    		newValandTime = formatHms(sections[0].stateTime);

		    	evapTable.setValueLater(newValandTime, 0, 1);
		    }

		}

	@Override
	public JScrollPane getScrollPaneJ()
	{
		this.initRtuTable();
		this.initEvapTable();
		// An input number of 255 skips the velocity table here and its panel below, and
		// updateStatusTables checks the same circuit 117 before updating it, so all three checks
		// must stay on the same index.
		if(circuitStates[117].tailA!=255)
			setupVelocityTable();

		// Viewport height is exactly the row count times the row height, e.g. 1 row at 20 px gives
		// 20 px, so no empty space is reserved.
		int num_rows = rtuTable.getRowCount() * rtuTable.getRowHeight();
		int preffrHght = num_rows;
		rtuTable.setPreferredScrollableViewportSize(new Dimension(650, preffrHght));
		rtuTable.setFillsViewportHeight(true);

		JPanel upperPanel = new JPanel();
		upperPanel.setLayout(new BorderLayout());
		upperPanel.add(rtuTable.getTableHeader(), BorderLayout.PAGE_START);
		upperPanel.add(rtuTable, BorderLayout.CENTER);

		num_rows = evapTable.getRowCount() * evapTable.getRowHeight();
		preffrHght = num_rows;
		evapTable.setPreferredScrollableViewportSize(new Dimension(650, preffrHght));
		evapTable.setFillsViewportHeight(true);

		JPanel middlePanel = new JPanel();
		middlePanel.setLayout(new BorderLayout());
		middlePanel.add(evapTable.getTableHeader(), BorderLayout.PAGE_START);
		middlePanel.add(evapTable, BorderLayout.CENTER);

		num_rows = extraTable.getRowCount() * extraTable.getRowHeight();
		preffrHght = num_rows;
		extraTable.setPreferredScrollableViewportSize(new Dimension(650, preffrHght));
		extraTable.setFillsViewportHeight(true);

		JPanel lowerPanel = new JPanel();
		lowerPanel.setLayout(new BorderLayout());
		lowerPanel.add(extraTable.getTableHeader(), BorderLayout.PAGE_START);
		lowerPanel.add(extraTable, BorderLayout.CENTER);

		// Row heights are set again after the panels are built so that every table shares the same
		// height.
		rtuTable.setRowHeight(rowHeight);
		evapTable.setRowHeight(rowHeight);
		extraTable.setRowHeight(rowHeight);

		JXMultiSplitPane multiSplitPane = new JXMultiSplitPane();
		// The layout names must match the constraint strings used in add; a panel that is not
		// added leaves its slot empty.
		String layoutDef = "(COLUMN top middle bottom)";
		multiSplitPane.add(upperPanel, "top");
		multiSplitPane.add(middlePanel, "middle");
		if(circuitStates[117].tailA!=255)
			multiSplitPane.add(lowerPanel, "bottom");

		MultiSplitLayout.Node modelRoot = MultiSplitLayout.parseModel(layoutDef);
		multiSplitPane.getMultiSplitLayout().setModel(modelRoot);
		multiSplitPane.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		multiSplitPane.setDividerSize(2);

		JPanel container = new JPanel();
		container.setLayout(new BorderLayout());
		container.add(multiSplitPane);

		JScrollPane scroller = new JScrollPane(container);

		scroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scroller.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scroller.getVerticalScrollBar().setUnitIncrement(5);
		scroller.getHorizontalScrollBar().setUnitIncrement(5);
		scroller.setViewportView(container);

		return scroller;
	}

	@Override
	public JScrollPane getScrollPaneK()
	{
		boolean showTopMiddle = false;
		boolean showMiddle = false;
		boolean showBottom = false;
		boolean showTop = false;
		// Boards with hardware version below 16 always get the fan and detail tables, whatever the
		// circuit input number says.
		if(circuitStates[9].tailA!=255 || controlData.setting0<16)
		{
			setupCondenserTable2();
			showTopMiddle = true;
		}
		// heatType/16 takes the upper four bits, e.g. 0x25 (37) gives 2, so the channel table is
		// shown.
		if(controlData.setting1/16==2 || controlData.setting1/16==3)
		{
			setupModGasTable();
			showBottom = true;
		}
		if(circuitStates[2].tailA!=255 || controlData.setting0<16)
		{
			setupReheatTable();
			showMiddle = true;
		}
		// The focus region table is added only when circuit 139 has an input number other than
		// 255.
		if(circuitStates[139].tailA!=255)
		{
			setupPreHeatTable();
			showTop = true;
		}

		int num_rows = fanTable.getRowCount() * fanTable.getRowHeight();
		fanTable.setPreferredScrollableViewportSize(new Dimension(650, num_rows));
		fanTable.setFillsViewportHeight(true);

		JPanel fanPanel = new JPanel();
		fanPanel.setLayout(new BorderLayout());
		fanPanel.add(fanTable.getTableHeader(), BorderLayout.PAGE_START);
		fanPanel.add(fanTable, BorderLayout.CENTER);

		num_rows = detailTable.getRowCount() * detailTable.getRowHeight();
		detailTable.setPreferredScrollableViewportSize(new Dimension(650, num_rows));
		detailTable.setFillsViewportHeight(true);

		JPanel detailPanel = new JPanel();
		detailPanel.setLayout(new BorderLayout());
		detailPanel.add(detailTable.getTableHeader(), BorderLayout.PAGE_START);
		detailPanel.add(detailTable, BorderLayout.CENTER);

		num_rows = channelTable.getRowCount() * channelTable.getRowHeight();
		channelTable.setPreferredScrollableViewportSize(new Dimension(650, num_rows));
		channelTable.setFillsViewportHeight(true);

		JPanel channelPanel = new JPanel();
		channelPanel.setLayout(new BorderLayout());
		channelPanel.add(channelTable.getTableHeader(), BorderLayout.PAGE_START);
		channelPanel.add(channelTable, BorderLayout.CENTER);

		num_rows = focusRegion.getRowCount() * focusRegion.getRowHeight();
		focusRegion.setPreferredScrollableViewportSize(new Dimension(650, num_rows));
		focusRegion.setFillsViewportHeight(true);

		JPanel focusPanel = new JPanel();
		focusPanel.setLayout(new BorderLayout());
		focusPanel.add(focusRegion.getTableHeader(), BorderLayout.PAGE_START);
		focusPanel.add(focusRegion, BorderLayout.CENTER);

		fanTable.setRowHeight(rowHeight);
		detailTable.setRowHeight(rowHeight);
		channelTable.setRowHeight(rowHeight);
		focusRegion.setRowHeight(rowHeight);

		JXMultiSplitPane multiSplitPane = new JXMultiSplitPane();
		// Only the panels whose flags are set above are added, so a slot can stay empty when its
		// circuit has no input.
		String layoutDef = "(COLUMN top topMiddle middle bottom)";
		if(showTop)
			multiSplitPane.add(focusPanel, "top");
		if(showTopMiddle)
			multiSplitPane.add(fanPanel, "topMiddle");
		if(showMiddle)
			multiSplitPane.add(detailPanel, "middle");
		if(showBottom)
			multiSplitPane.add(channelPanel, "bottom");

		MultiSplitLayout.Node modelRoot = MultiSplitLayout.parseModel(layoutDef);
		multiSplitPane.getMultiSplitLayout().setModel(modelRoot);
		multiSplitPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		multiSplitPane.setDividerSize(2);

		JPanel container = new JPanel();
		container.setLayout(new BorderLayout());
		container.add(multiSplitPane);

		JScrollPane scroller = new JScrollPane(container);

		scroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scroller.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scroller.getVerticalScrollBar().setUnitIncrement(5);
		scroller.getHorizontalScrollBar().setUnitIncrement(5);
		scroller.setViewportView(container);
		// Tables are filled with values once they are built, so the first view does not show blank
		// cells.
		resetCounters();

		return scroller;
	}

	@Override
	public void clearPanels()
	{
		// The RTU and evap tables always refresh; the velocity table refreshes only under the same
		// circuit 117 condition used when it was built.
		fillRtuTable();
		fillEvapTable();
		if(circuitStates[117].tailA!=255)
			updateVelocityTable();
	}

    @Override
    public void resetCounters() {
        if (this.circuitStates[9].tailA != 255 || this.controlData.setting0 < 16) {
            this.fillHeatTable();
        }

        if (this.circuitStates[2].tailA != 255 || this.controlData.setting0 < 16) {
            this.fillReheatTable();
        }

        if (this.controlData.setting1 / 16 == 2 || this.controlData.setting1 / 16 == 3) {
            this.fillModGasTable();
        }

        if (this.circuitStates[139].tailA != 255) {
            this.fillPreHeatTable();
        }

    }

    @Override
    public void applyRecord(ColoredTable table) {
        int i;
        if (this.screenSize.width <= 800) {
            Font font = new Font("Tahoma", 0, 10);
            table.setFont(font);
            table.setRowHeight(12);
            table.getTableHeader().setFont(font);
        } else {
            table.setFont(this.tableFont);
            table.setFont(table.getFont().deriveFont(1));
            table.getTableHeader().setFont(this.tableFont);
        }

        table.setRowHeight(this.rowHeight);

        i = (this.historyIndex.valueC + 100 - 1) % 100;

        // count the entries of the 100-slot ring, from the newest back to the oldest
        int i2;
        for(i2 = 0; i != (this.historyIndex.valueD + 100 - 1) % 100 && i2 < 100; ++i2) {
            i = (i + 100 - 1) % 100;
        }

        table.setModel(new DefaultTableModel(new Object[i2][5],
                new String[]{"<HTML><CENTER><BR>#</CENTER></HTML>",
                        "<HTML><CENTER><BR>Alarm</CENTER></HTML>",
                        "<HTML><CENTER><BR>Date</CENTER></HTML>",
                        "<HTML><CENTER><BR>Time</CENTER></HTML>",
                        "<HTML><CENTER>Additional<BR>Info</CENTER></HTML>"}));
        table.getColumnModel().getColumn(0).setPreferredWidth(30 + this.columnScale / 4);
        table.getColumnModel().getColumn(1).setPreferredWidth(140 + this.columnScale);
        table.getColumnModel().getColumn(2).setPreferredWidth(80 + this.columnScale / 4);
        table.getColumnModel().getColumn(3).setPreferredWidth(80 + this.columnScale);
        table.setFont(this.tableFont);
        table.setFont(table.getFont().deriveFont(1));
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(true);
        table.setColumnSelectionAllowed(false);
        table.setDragEnabled(false);
        table.setRowSelectionAllowed(false);
        table.setEnabled(true);
        table.getTableHeader().setReorderingAllowed(false);
        table.getColumnModel().getColumn(4).setPreferredWidth(80 + this.columnScale / 2);
        table.getColumnModel().getColumn(4).setCellRenderer(new InfoButtonRenderer(this));
        table.getColumnModel().getColumn(4).setCellEditor(new InfoButtonEditor(this));

        for(i = 0; i < table.getColumnCount(); ++i) {
            table.setDefaultRenderer(table.getColumnClass(i), table.cellRenderer);
        }

        table.cellRenderer.setColumnRange(1, 2);
    }

    @Override
    public void writeRecord(ColoredTable table) {
        int index = (this.historyIndex.valueC + 100 - 1) % 100;
        int rest = 0;
        String[][] textData = new String[100][3];

        int i;
        for(i = 0; index != (this.historyIndex.valueD + 100 - 1) % 100 && rest < 100; ++rest) {
            index = (index + 100 - 1) % 100;
        }

        if (rest != table.getRowCount()) {
            this.applyRecord(table);
        }

        i = (this.historyIndex.valueC + 100 - 1) % 100;

        int currRow;
        for(currRow = 0; i != (this.historyIndex.valueD + 100 - 1) % 100 && currRow < 100; ) {


            if (this.busy4) {
                if (this.alarmEntries[i].alarmCode > 36 && (this.alarmEntries[i].alarmCode < 60 || this.alarmEntries[i].alarmCode >= 80)) {
                    textData[currRow][0] = this.getSubtitle(i);
                    String monthName;
                    if (this.alarmEntries[i].status > 0 && this.alarmEntries[i].status <= 12) {
                        monthName = StatusStrings.monthNames[this.alarmEntries[i].status];
                    } else {
                        monthName = "???";
                    }

                    textData[currRow][1] = String.format("%s %02d", monthName, this.alarmEntries[i].parameter);
                    textData[currRow][2] = String.format("%2d:%02d:%02d", this.alarmEntries[i].count, this.alarmEntries[i].level, this.alarmEntries[i].spareWord);
                    ++currRow;

                }
            } else {
                textData[currRow][0] = this.getSubtitle(i);
                String month;
                if (this.alarmEntries[i].status > 0 && this.alarmEntries[i].status <= 12) {
                    month = StatusStrings.monthNames[this.alarmEntries[i].status];
                } else {
                    month = "???";
                }

                textData[currRow][1] = String.format("%s %02d", month, this.alarmEntries[i].parameter);
                textData[currRow][2] = String.format("%2d:%02d:%02d", this.alarmEntries[i].count, this.alarmEntries[i].level, this.alarmEntries[i].spareWord);
                ++currRow;
            }

            i = (i + 100 - 1) % 100;
        }

        for(i = 0; i < currRow; ++i) {
            table.setValueLater(String.valueOf(i + 1), i, 0);
            table.setValueLater(textData[i][0], i, 1);
            table.setValueLater(textData[i][1], i, 2);
            table.setValueLater(textData[i][2], i, 3);
            table.setValueLater(new JButton(), i, 4);
        }

    }

    @Override
    public String getSubtitle(int index) {
        try {
            String name = String.valueOf(this.alarmNames[this.alarmEntries[index].alarmCode].chars);
            String newName;
            if (this.alarmEntries[index].alarmCode == 3) {
                newName = name.substring(0, name.length() - 4);
                return newName + this.heatPending.getValueAt(this.alarmEntries[index].unitId, 1);
            } else if (this.alarmEntries[index].alarmCode == 4) {
                newName = name.substring(0, name.length() - 4);
                return newName + this.altTable.getValueAt(this.alarmEntries[index].unitId, 1);
            } else if (this.alarmEntries[index].alarmCode != 5 && this.alarmEntries[index].alarmCode != 11) {
                if (this.alarmEntries[index].alarmCode == 6 || this.alarmEntries[index].alarmCode == 43) {
                    newName = name.substring(0, name.length() - 4);
                    return newName + " " + this.alarmEntries[index].unitId;
                } else if (this.alarmEntries[index].unitId >= 0 && this.alarmEntries[index].unitId < 5) {
                    newName = String.valueOf(this.alarmNames[this.alarmEntries[index].alarmCode].chars).trim();
                    return newName + " " + this.alarmEntries[index].unitId;
                } else {
                    return String.valueOf(this.alarmNames[this.alarmEntries[index].alarmCode].chars).trim();
                }
            } else {
                newName = name.substring(0, name.length() - 4);
                return newName + this.activeRegion.getValueAt(this.alarmEntries[index].unitId, 1);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            return String.format("UNKNOWN       ");
        }
    }

    @Override
    public void setRange(int index, int value) {
        StatusRecord statusRecord = new StatusRecord(150);
        statusRecord.alarmCode = (byte) index;
        statusRecord.unitId = (byte) value;
        statusRecord.count = (short) this.clockBlock.hour;
        statusRecord.level = (short) this.clockBlock.minute;
        statusRecord.spareWord = (short) this.clockBlock.second;
        statusRecord.status = (short) this.clockBlock.month;
        statusRecord.parameter = (short) this.clockBlock.day;
        this.protocol.addChangeRequest((byte) 2, 33, this.historyIndex.valueC + 1, 1, statusRecord.toBytes());
        Message message = new Message();
        message.fromBytes(this.historyIndex.toBytes(false));
        int newPosition = (message.flagF + 1) % 100;
        message.flagF = (byte) newPosition;
        if (this.historyIndex.valueD == newPosition) {
            message.flagE = (byte) ((this.historyIndex.valueD + 1) % 100);
        }

        this.protocol.addChangeRequest((byte) 2, 38, 1, 1, message.toBytes(false));
        this.connected = true;
    }

    private void resetState() {
        AlarmLockoutPopupV12 alarmLockoutUtility = new AlarmLockoutPopupV12(this);
        alarmLockoutUtility.setVisible(true);
    }

    public JPanel createContentPanel() {
        return new JPanel();
    }

    @Override
    public final JPanel buildPanel(byte[] data) {
        return this.createContentPanel();
    }

    @Override
    public void setFlagD(boolean flag) {
        this.busy4 = flag;
    }

    @Override
    public void refreshPanels() {
        if (!this.warned) {
            this.protocol.setAckPending(true);
            JDialog dialog = new JDialog();
            ColoredTable table = this.frameBuffer;
            dialog.setTitle("Alarms Popup");
            dialog.setSize(500, 450);
            dialog.addWindowListener(new FlagResetWindowListener(this));
            JPanel panel = new JPanel();
            panel.setLayout(new BoxLayout(panel, 3));
            JScrollPane scrollPane = new JScrollPane();
            scrollPane.setHorizontalScrollBarPolicy(30);
            scrollPane.setVerticalScrollBarPolicy(22);
            scrollPane.setViewportView(table);
            panel.add(scrollPane);
            JButton printButton = new JButton("Print");
            printButton.addActionListener(new PrintAlarmGridListener(this, table));
            JButton closeButton = new JButton("Close");
            closeButton.addActionListener(new DialogCloseListener(this, dialog));
            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new BoxLayout(buttonPanel, 2));
            buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
            buttonPanel.add(Box.createHorizontalGlue());
            buttonPanel.add(printButton);
            buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
            buttonPanel.add(closeButton);
            panel.validate();
            panel.setBackground(Color.GRAY);
            dialog.setLocation(10, 10);
            dialog.add(panel, "Center");
            dialog.add(buttonPanel, "Last");
            this.readAlarmLog();
            this.applyRecord(table);
            this.writeRecord(table);
            this.warned = true;
            dialog.setVisible(true);
        } else {
            this.readAlarmLog();
            this.writeRecord(this.frameBuffer);
        }

    }

    public void readAlarmLog() {
        if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)38, (byte)1, (byte)1, 3)) {
            this.historyIndex.fromBytes(this.protocol.data);
            if (this.historyIndex.valueG != this.historyIndex.valueC || this.historyIndex.valueH != this.historyIndex.valueD) {

                this.blockSize = this.protocol.port.limitNumber / 8;

                for(int i = 0; i < (100 + this.blockSize - 1) / this.blockSize; ++i) {
                    int nScans = (i + 1) * this.blockSize <= 100 ? this.blockSize : 100 - i * this.blockSize;
                    if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 33, (byte)(i * this.blockSize + 1), (byte)nScans, 3)) {
                        byte[] blockBytes = new byte[8]; // each record is 8 bytes
                        for (int j = 0; j < nScans; j++) {
                            System.arraycopy(this.protocol.data, j << 3, blockBytes, 0, 8);
                            this.alarmEntries[i * this.blockSize + j].parseFrame(blockBytes);
                        }
                    }
                }

                this.historyIndex.valueG = (short)this.historyIndex.valueC;
                this.historyIndex.valueH = (short)this.historyIndex.valueD;
            }

        }

    }

    @Override
    public void advanceCursor() {
        this.protocol.addChangeRequest((byte)7, 1, 1, 1, new byte[0]);
    }

    public CalibrationBlock[] getAlarmOutputs() {
        return this.alarmHistoryRecords;
    }

    @Override
    public final JDialog buildTimeDialog(InfoFrame parent) {

        JDialog dialog = new JDialog(parent, true);
        dialog.setSize(500, 250);
        dialog.setTitle("Time / Date Editor");
        TimeDateEditor timeDateEditor = new TimeDateEditor(this);
        dialog.add(timeDateEditor);
        JButton okButton = timeDateEditor.getSetButton();
        okButton.addActionListener(e -> {
            dialog.setVisible(false);
        });
        JButton cancelBtn = timeDateEditor.getCancelButton();
        cancelBtn.addActionListener(e -> {
            dialog.setVisible(false);
        });

        dialog.setLocation(200, 100);
        BufferedImage image = null;

        try {
            image = ImageIO.read(this.getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
        } catch (IOException ex) {
        }

        dialog.setIconImage(image);
        dialog.setAlwaysOnTop(true);
        InfoFrame.prepareDialog(dialog);
        dialog.setVisible(true);
        return dialog;
    }

    @Override
    public void applyText(String text) {
        byte mode = 0;

        for(int i = 0; i < this.authEntries.length; ++i) {
            if (text.equals(new String(this.authEntries[i].addrA)) &&
                    this.authEntries[i].flag > mode) {
                mode = this.authEntries[i].flag;
            }
        }

        this.authLevel = mode;
    }

    @Override
    public void refreshSettings() {
        if (this.protocol.transmitMessage(this.getState(),
                (byte)1, (byte)9, (byte)1, (byte)this.authEntries.length, 9999)) {

            byte[] blockBytes = new byte[8];
            for (int i = 0; i < 10; i++) {
                System.arraycopy(protocol.data, i << 3, blockBytes, 0, 8);
                this.authEntries[i].unpack(blockBytes);
            }
        }
    }

    /**
     * Writes a configuration file to the unit in a fixed order: start command, each EEPROM area
     * read from the file and sent, then end command. The file has no headers, so every read must
     * use exactly the size and order that loadFile wrote. Any short read or failed transmit aborts
     * the upload partway.
     */
    @Override
    public void saveToFile(File controlFile)
    {
        int transmitPacketCount = 0;
        // Each chunked area has a fixed record count (4, 18, 13, 26, 150) and a record size (64,
        // 8, 8, 32, 32 bytes). blockSize is how many records of that size fit in one port payload.
        // The expression (n + blockSize - 1) / blockSize rounds the packet count up. For example,
        // with a payload of 256: compressor 256/64=4 gives 1 packet, RO 256/8=32 gives 1 packet,
        // and setpoint 256/32=8 gives (150+7)/8=19 packets.
        this.blockSize = (protocol.port.limitNumber / 64);
        // The leading 4 counts the start command plus the begin, version and RTU blocks.
        transmitPacketCount += 4 + ((4 + blockSize - 1) / blockSize);
        this.blockSize = (protocol.port.limitNumber / 8);
        transmitPacketCount += ((18 + blockSize - 1) / blockSize);
        this.blockSize = (protocol.port.limitNumber / 8);
        transmitPacketCount += ((13 + blockSize - 1) / blockSize);
        this.blockSize = (protocol.port.limitNumber / 32);
        transmitPacketCount += ((26 + blockSize - 1) / blockSize);
        this.blockSize = (protocol.port.limitNumber / 32);
        transmitPacketCount += ((150 + blockSize - 1) / blockSize);
        // The trailing 10 covers the nine single-packet areas from machine to checksum, plus the
        // end command. This total must match the number of steps below, or the progress bar will
        // not reach its maximum.
        transmitPacketCount += 10;

        ProgressDialog transmitWaitDisplay = new ProgressDialog();
        transmitWaitDisplay.setTitle("Transmitting Data");
        transmitWaitDisplay.setProgressMaximum(transmitPacketCount);
        transmitWaitDisplay.setVisible(true);
        if(MainFrame.getBigFont())
        {
            transmitWaitDisplay.enlargeStatus();

        }


        Point dialogueWindowPoint =
                layout.centeredPosition(transmitWaitDisplay.getWidth(), transmitWaitDisplay.getHeight());
        transmitWaitDisplay.setLocation(dialogueWindowPoint);

        try {

            int successfulTransmitCount = 0;


            transmitWaitDisplay.setStatus("Start CFG Transmit");
            // Function 4 opens the configuration transfer. If it fails, nothing has been read from
            // the file yet, so the method can return right away.
            if (!protocol.transmitMessage(state, (byte) 4, (byte) 0, (byte) 0, (byte) 0, 9999)) {
                transmitWaitDisplay.dispose();
                return;
            }
            successfulTransmitCount++;
            transmitWaitDisplay.setProgress(0);

            FileInputStream confBinary = new FileInputStream(controlFile);
            try {


                transmitWaitDisplay.setStatus("Begin EEROM");
                AlarmLogTab alarmLogTab = new AlarmLogTab();
                alarmLogTab.enabled = true;
                byte[] beginEeprom = new byte[16];

                // Any short read returns without disposing the dialog. The finally block closes
                // the file, but the dialog stays open.
                if (confBinary.read(beginEeprom) != beginEeprom.length) {
                    return;
                }
                successfulTransmitCount++;
                transmitWaitDisplay.setProgress(1);

                // The payload is passed through protocol.data, so it must be set right before each
                // transmitMessage call.
                protocol.data = beginEeprom;
                if (!protocol.transmitMessage(state, (byte) 2, (byte) 0, (byte) 0x01, (byte) 1, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }

                transmitWaitDisplay.setStatus("Version Numb EEROM");
                byte[] versionEeprom = new byte[80];
                if (confBinary.read(versionEeprom) != versionEeprom.length) {
                    return;
                }


                protocol.data = versionEeprom;
                if (!protocol.transmitMessage(state, (byte) 2, (byte) 1, (byte) 0x01, (byte) 1, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }
                successfulTransmitCount++;
                transmitWaitDisplay.setProgress(2);
                // The version block is loaded locally as well as sent, so deviceSettings reflects
                // the uploaded file.
                deviceSettings.fromBytes(versionEeprom);


                transmitWaitDisplay.setStatus("RTU EEROM");
                byte[] rtuEeprom = new byte[128];
                if (confBinary.read(rtuEeprom) != rtuEeprom.length) {
                    return;
                }
                // The RTU block is loaded before it is sent, so controlData holds the file's
                // values even if the transmit then fails.
                controlData.fromBytes(rtuEeprom);

                protocol.data = rtuEeprom;
                if (!protocol.transmitMessage(state, (byte) 2, (byte) 2, (byte) 0x01, (byte) 1, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }
                successfulTransmitCount++;
                transmitWaitDisplay.setProgress(3);

                transmitWaitDisplay.setStatus("Compressor EEROM");
                this.blockSize = (protocol.port.limitNumber / 64);
                // Same chunking as the count above. Full chunks carry blockSize records, and the
                // last one carries the remainder. For example, 150 records with blockSize 8 gives
                // 18 chunks of 8 and a final chunk of 6.
                for (int i = 0; i < ((4 + blockSize - 1) / blockSize); i++) {
                    final int blockCount;
                    // The chunk is full when its end record, (i + 1) * blockSize, does not pass
                    // the area's record count.
                    if ((i + 1) * (blockSize) <= 4) // blkcount = sblksize
                    {
                        blockCount = blockSize;
                    } else {
                        blockCount = (4 - i * (blockSize));
                    }
                    // The shift converts records to bytes: 64 bytes per compressor record.
                    byte[] compressorEeprom = new byte[blockCount << 6];
                    if (confBinary.read(compressorEeprom) != compressorEeprom.length) {
                        return;
                    }

                    protocol.data = compressorEeprom;
                    // The start index is 1-based: chunk i begins at record i * blockSize + 1. The
                    // byte casts limit the start index and count to 8 bits.
                    if (!protocol.transmitMessage(this.getState(), (byte) 2, (byte) 17, (byte) (i * blockSize + 1), (byte) blockCount, 9999)) {
                        transmitWaitDisplay.dispose();
                        return;
                    }
                    transmitWaitDisplay.setProgress(successfulTransmitCount++);

                }

                transmitWaitDisplay.setStatus("RO EEROM");

                this.blockSize = (protocol.port.limitNumber / 8);
                for (int i = 0; i < ((18 + blockSize - 1) / blockSize); i++) {
                    final int blockCount;
                    if ((i + 1) * (blockSize) <= 18) // blkcount = sblksize
                    {
                        blockCount = blockSize;
                    } else {
                        blockCount = (18 - i * (blockSize));
                    }

                    // 8 bytes per RO record.
                    byte[] roEeprom = new byte[blockCount << 3];
                    if (confBinary.read(roEeprom) != roEeprom.length) {
                        return;
                    }
                    protocol.data = roEeprom;
                    if (!protocol.transmitMessage(this.getState(), (byte) 2, (byte) 3, (byte) (i * blockSize + 1), (byte) blockCount, 9999)) {
                        transmitWaitDisplay.dispose();
                        return;
                    }

                    transmitWaitDisplay.setProgress(successfulTransmitCount++);

                }

                transmitWaitDisplay.setStatus("AO EEROM");


                this.blockSize = (protocol.port.limitNumber / 8);
                for (int i = 0; i < ((13 + blockSize - 1) / blockSize); i++) {
                    final int blockCount;
                    if ((i + 1) * (blockSize) <= 13) // blkcount = sblksize
                    {
                        blockCount = blockSize;
                    } else {
                        blockCount = (13 - i * (blockSize));
                    }
                    // 8 bytes per AO record, the same layout as RO.
                    byte[] aoEeprom = new byte[blockCount << 3];
                    if (confBinary.read(aoEeprom) != aoEeprom.length) {
                        return;
                    }
                    protocol.data = aoEeprom;
                    if (!protocol.transmitMessage(this.getState(), (byte) 2, (byte) 4, (byte) (i * blockSize + 1), (byte) blockCount, 9999)) {
                        transmitWaitDisplay.dispose();
                        return;
                    }

                    transmitWaitDisplay.setProgress(successfulTransmitCount++);

                }

                transmitWaitDisplay.setStatus("SI EEROM");

                this.blockSize = (protocol.port.limitNumber / 32);
                for (int i = 0; i < ((26 + blockSize - 1) / blockSize); i++) {
                    final int blockCount;
                    if ((i + 1) * (blockSize) <= 26) // blkcount = sblksize
                    {
                        blockCount = blockSize;
                    } else {
                        blockCount = (26 - i * (blockSize));
                    }

                    // 32 bytes per SI record.
                    byte[] siEeprom = new byte[blockCount << 5];
                    if (confBinary.read(siEeprom) != siEeprom.length) {
                        return;
                    }
                    protocol.data = siEeprom;
                    if (!protocol.transmitMessage(this.getState(), (byte) 2, (byte) 5, (byte) (i * blockSize + 1), (byte) blockCount, 9999)) {
                        transmitWaitDisplay.dispose();
                        return;
                    }

                    transmitWaitDisplay.setProgress(successfulTransmitCount++);

                }

                transmitWaitDisplay.setStatus("Setpoint EEROM");

                this.blockSize = (protocol.port.limitNumber / 32);
                for (int i = 0; i < ((150 + blockSize - 1) / blockSize); i++) {
                    final int blockCount;
                    if ((i + 1) * (blockSize) <= 150) // blkcount = sblksize
                    {
                        blockCount = blockSize;
                    } else {
                        blockCount = (150 - i * (blockSize));
                    }
                    // 32 bytes per setpoint record, for 150 × 32 = 4800 bytes in total.
                    byte[] setpointEeprom = new byte[blockCount << 5];
                    if (confBinary.read(setpointEeprom) != setpointEeprom.length) {
                        return;
                    }

                    protocol.data = setpointEeprom;
                    if (!protocol.transmitMessage(this.getState(), (byte) 2, (byte) 6, (byte) (i * blockSize + 1), (byte) blockCount, 9999)) {
                        transmitWaitDisplay.dispose();
                        return;
                    }

                    transmitWaitDisplay.setProgress(successfulTransmitCount++);

                }

                transmitWaitDisplay.setStatus("Machine EEROM");
                byte[] machineEeprom = new byte[32];
                if (confBinary.read(machineEeprom) != machineEeprom.length) {
                    return;
                }
                protocol.data = machineEeprom;
                if (!protocol.transmitMessage(state, (byte) 2, (byte) 7, (byte) 0x01, (byte) 1, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }


                // The machine block is loaded into counts only after the unit accepts it.
                counts.fromBytes(machineEeprom);
                transmitWaitDisplay.setProgress(successfulTransmitCount++);

                transmitWaitDisplay.setStatus("Auth EEROM");
                byte[] AuthEeprom = new byte[80];
                if (confBinary.read(AuthEeprom) != AuthEeprom.length) {
                    return;
                }

                protocol.data = AuthEeprom;
                // This area is sent as one 80-byte packet, but it declares a count of 10 records,
                // unlike the other single-packet areas that declare 1.
                if (!protocol.transmitMessage(state, (byte) 2, (byte) 9, (byte) 0x01, (byte) 10, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }
                transmitWaitDisplay.setProgress(successfulTransmitCount++);

                transmitWaitDisplay.setStatus("History EEROM");
                byte[] historyEeprom = new byte[8];
                if (confBinary.read(historyEeprom) != historyEeprom.length) {
                    return;
                }
                protocol.data = historyEeprom;
                if (!protocol.transmitMessage(state, (byte) 2, (byte) 10, (byte) 0x01, (byte) 1, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }
                transmitWaitDisplay.setProgress(successfulTransmitCount++);

                transmitWaitDisplay.setStatus("RTC EEROM");

                byte[] rtcEeprom = new byte[16];
                if (confBinary.read(rtcEeprom) != rtcEeprom.length) {
                    return;
                }
                protocol.data = rtcEeprom;
                if (!protocol.transmitMessage(state, (byte) 2, (byte) 11, (byte) 0x01, (byte) 1, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }
                transmitWaitDisplay.setProgress(successfulTransmitCount++);

                transmitWaitDisplay.setStatus("Holiday Schedule EEROM");

                byte[] holidayEeprom = new byte[32];
                if (confBinary.read(holidayEeprom) != holidayEeprom.length) {
                    return;
                }
                protocol.data = holidayEeprom;
                if (!protocol.transmitMessage(state, (byte) 2, (byte) 12, (byte) 0x01, (byte) 1, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }
                transmitWaitDisplay.setProgress(successfulTransmitCount++);

                transmitWaitDisplay.setStatus("Operating Schedule EEROM");
                byte[] operatingSchedule = new byte[64];
                if (confBinary.read(operatingSchedule) != operatingSchedule.length) {
                    return;
                }
                protocol.data = operatingSchedule;
                if (!protocol.transmitMessage(state, (byte) 2, (byte) 15, (byte) 0x01, (byte) 1, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }
                transmitWaitDisplay.setProgress(successfulTransmitCount++);

                transmitWaitDisplay.setStatus("Graphic Filename EEROM");

                byte[] graphic_filename = new byte[64];
                if (confBinary.read(graphic_filename) != graphic_filename.length) {
                    return;
                }
                protocol.data = graphic_filename;
                if (!protocol.transmitMessage(state, (byte) 2, (byte) 58, (byte) 0x01, (byte) 1, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }
                transmitWaitDisplay.setProgress(successfulTransmitCount++);

                transmitWaitDisplay.setStatus("End EEROM");
                byte[] endEeprom = new byte[16];

                if (confBinary.read(endEeprom) != endEeprom.length) {
                    return;
                }
                protocol.data = endEeprom;
                if (!protocol.transmitMessage(state, (byte) 2, (byte) 21, (byte) 0x01, (byte) 1, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }

                transmitWaitDisplay.setProgress(successfulTransmitCount++);

                transmitWaitDisplay.setStatus("Checksum EEROM");
                // The checksum area is twice checksumLength: 2 × 32 = 64 bytes.
                byte[] checksumEeprom = new byte[(checksumLength<<1)];
                if (confBinary.read(checksumEeprom) != checksumEeprom.length) {
                    return;
                }
                protocol.data = checksumEeprom;
                if (!protocol.transmitMessage(state, (byte) 2, (byte) 22, (byte) 0x01, (byte) 1, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }

                transmitWaitDisplay.setProgress(successfulTransmitCount++);

                transmitWaitDisplay.setStatus("End CFG Transmit");
                // Function 5 closes the transfer the start command opened. Without it, the unit is
                // left inside the configuration session.
                if (!protocol.transmitMessage(state, (byte) 5, (byte) 0, (byte) 0, (byte) 0, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }
                transmitWaitDisplay.setProgress(successfulTransmitCount);

            } finally {
                confBinary.close();
            }
        } catch (Exception exception) {
            // isDuplicate keeps repeated failures from opening a new popup each time.
            if (!errorLog.isDuplicate("MV12-Transmit"))
                errorLog.showException(
                        exception, "Error Transmiting Config File",
                        1);
        }
        transmitWaitDisplay.dispose();
    }

    /**
     * The array size, the read order and the per-area sizes must stay in step with saveToFile. The
     * file is only a concatenation of blocks, with no headers.
     */
    @Override
    public void loadFile(File controlFile) {
        // Reads every EEPROM block from the unit and writes the blocks in order to the file.

        int receivedPacketCount = 0;
        int blocksToTransmit = 0;
        this.blockSize = (protocol.port.limitNumber / 64);
        // The 3 covers the begin, version and RTU blocks. Unlike saveToFile, there is no separate
        // start command here.
        blocksToTransmit += 3 + ((4 + blockSize - 1) / blockSize);
        this.blockSize = (protocol.port.limitNumber / 8);
        blocksToTransmit += ((18 + blockSize - 1) / blockSize);
        this.blockSize = (protocol.port.limitNumber / 8);
        blocksToTransmit += ((13 + blockSize - 1) / blockSize);
        this.blockSize = (protocol.port.limitNumber / 32);
        blocksToTransmit += ((26 + blockSize - 1) / blockSize);
        this.blockSize = (protocol.port.limitNumber / 32);
        blocksToTransmit += ((150 + blockSize - 1) / blockSize);
        // These nine increments are the single-packet areas from machine to checksum, one per
        // area.
        blocksToTransmit++;
        blocksToTransmit++;
        blocksToTransmit++;
        blocksToTransmit++;
        blocksToTransmit++;
        blocksToTransmit++;
        blocksToTransmit++;
        blocksToTransmit++;
        blocksToTransmit++;

        // Blocks are held in memory and written only after the whole read succeeds. If a step
        // fails and returns, the file is left empty, because FileOutputStream has already
        // truncated it.
        byte[][] eepromBlocks = new byte[blocksToTransmit][];

        ProgressDialog receiveConfigWaitDisplay = new ProgressDialog();
        receiveConfigWaitDisplay.setTitle("Receiving Data");
        receiveConfigWaitDisplay.setProgressMaximum(blocksToTransmit);
        if(MainFrame.getBigFont())
        {
            receiveConfigWaitDisplay.enlargeStatus();

        }

        receiveConfigWaitDisplay.setVisible(true);

        Point dialogueWindowPoint =
                layout.centeredPosition(receiveConfigWaitDisplay.getWidth(), receiveConfigWaitDisplay.getHeight());
        receiveConfigWaitDisplay.setLocation(dialogueWindowPoint);

        try {
            FileOutputStream confBinary = new FileOutputStream(controlFile);
            try {
                receiveConfigWaitDisplay.setStatus("Begin EEROM");
                // Function 1 reads an area. Arguments are function, area, 1-based start record and
                // record count. The reply is taken from protocol.data.
                if (!protocol.transmitMessage(state, (byte) 1, (byte) 0, (byte) 0x01, (byte) 1, 9999)) {
                    receiveConfigWaitDisplay.dispose();
                    return;
                }
                // The reference is stored, not copied. This relies on each transmit supplying a
                // fresh array in protocol.data.
                eepromBlocks[0] = protocol.data;


                receivedPacketCount++;
                receiveConfigWaitDisplay.setProgress(0);

                receiveConfigWaitDisplay.setStatus("Version Numb EEROM");

                if (!protocol.transmitMessage(state, (byte) 1, (byte) 1, (byte) 0x01, (byte) 1, 9999)) {
                    receiveConfigWaitDisplay.dispose();
                    return;
                }


                eepromBlocks[1] = protocol.data;

                receivedPacketCount++;
                receiveConfigWaitDisplay.setProgress(1);

                receiveConfigWaitDisplay.setStatus("RTU EEROM");

                if (!protocol.transmitMessage(state, (byte) 1, (byte) 2, (byte) 0x01, (byte) 1, 9999)) {
                    receiveConfigWaitDisplay.dispose();
                    return;
                }

                eepromBlocks[2] = protocol.data;

                receivedPacketCount++;
                receiveConfigWaitDisplay.setProgress(2);

                receiveConfigWaitDisplay.setStatus("Compressor EEROM");
                this.blockSize = (protocol.port.limitNumber / 64);
                for (int i = 0; i < ((4 + blockSize - 1) / blockSize); i++) {

                    final int blockCount;
                    if ((i + 1) * (blockSize) <= 4) // blkcount = sblksize
                    {
                        blockCount = blockSize;
                    } else {
                        blockCount = (4 - i * (blockSize));
                    }
                    if (!protocol.transmitMessage(this.getState(), (byte) 1,
                            (byte) 17, (byte) (i * blockSize + 1),
                            (byte) blockCount, 9999)) {
                        receiveConfigWaitDisplay.dispose();
                        return;
                    }

                    // receivedPacketCount doubles as the next free slot in eepromBlocks.
                    eepromBlocks[receivedPacketCount] = protocol.data;
                    receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                }

                receiveConfigWaitDisplay.setStatus("RO EEROM");

                this.blockSize = (protocol.port.limitNumber / 8);
                for (int i = 0; i < ((18 + blockSize - 1) / blockSize); i++) {
                    final int blockCount;
                    if ((i + 1) * (blockSize) <= 18) {
                        blockCount = blockSize;
                    } else {
                        blockCount = (18 - i * (blockSize));
                    }
                    if (!protocol.transmitMessage(this.getState(), (byte) 1,
                            (byte) 3, (byte) (i * blockSize + 1),
                            (byte) blockCount, 9999)) {
                        receiveConfigWaitDisplay.dispose();
                        return;
                    }

                    eepromBlocks[receivedPacketCount] = protocol.data;
                    receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                }

                receiveConfigWaitDisplay.setStatus("AO EEROM");
                this.blockSize = (protocol.port.limitNumber / 8);
                for (int i = 0; i < ((13 + blockSize - 1) / blockSize); i++) {
                    final int blockCount;
                    if ((i + 1) * (blockSize) <= 13) {
                        blockCount = blockSize;
                    } else {
                        blockCount = (13 - i * (blockSize));
                    }
                    if (!protocol.transmitMessage(this.getState(), (byte) 1,
                            (byte) 4, (byte) (i * blockSize + 1),
                            (byte) blockCount, 9999)) {
                        receiveConfigWaitDisplay.dispose();
                        return;
                    }
                    eepromBlocks[receivedPacketCount] = protocol.data;
                    receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                }

                receiveConfigWaitDisplay.setStatus("SI EEROM");
                this.blockSize = (protocol.port.limitNumber / 32);
                for (int i = 0; i < ((26 + blockSize - 1) / blockSize); i++) {
                    final int blockCount;
                    if ((i + 1) * (blockSize) <= 26) // blkcount = sblksize
                    {
                        blockCount = blockSize;
                    } else {
                        blockCount = (26 - i * (blockSize));
                    }
                    if (!protocol.transmitMessage(this.getState(), (byte) 1,
                            (byte) 5, (byte) (i * blockSize + 1),
                            (byte) blockCount, 9999)) {
                        receiveConfigWaitDisplay.dispose();
                        return;
                    }
                    eepromBlocks[receivedPacketCount] = protocol.data;
                    receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                }

                receiveConfigWaitDisplay.setStatus("Setpoint EEROM");
                this.blockSize = (protocol.port.limitNumber / 32);
                for (int i = 0; i < ((150 + blockSize - 1) / blockSize); i++) {
                    final int blockCount;
                    if ((i + 1) * (blockSize) <= 150) // blkcount = sblksize
                    {
                        blockCount = blockSize;
                    } else {
                        blockCount = (150 - i * (blockSize));
                    }
                    if (!protocol.transmitMessage(this.getState(), (byte) 1,
                            (byte) 6, (byte) (i * blockSize + 1),
                            (byte) blockCount, 9999)) {
                        receiveConfigWaitDisplay.dispose();
                        return;
                    }
                    eepromBlocks[receivedPacketCount] = protocol.data;
                    receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                }

                receiveConfigWaitDisplay.setStatus("Machine EEROM");
                if (!protocol.transmitMessage(state, (byte) 1, (byte) 7, (byte) 0x01, (byte) 1, 9999)) {
                    receiveConfigWaitDisplay.dispose();
                    return;
                }
                eepromBlocks[receivedPacketCount] = protocol.data;

                receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                receiveConfigWaitDisplay.setStatus("Auth EEROM");
                if (!protocol.transmitMessage(state, (byte) 1, (byte) 9, (byte) 0x01, (byte) 10, 9999)) {
                    receiveConfigWaitDisplay.dispose();
                    return;
                }
                eepromBlocks[receivedPacketCount] = protocol.data;
                receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                receiveConfigWaitDisplay.setStatus("History EEROM");
                if (!protocol.transmitMessage(state, (byte) 1, (byte) 10, (byte) 0x01, (byte) 1, 9999)) {
                    receiveConfigWaitDisplay.dispose();
                    return;
                }
                eepromBlocks[receivedPacketCount] = protocol.data;
                receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                receiveConfigWaitDisplay.setStatus("RTC EEROM");
                if (!protocol.transmitMessage(state, (byte) 1, (byte) 11, (byte) 0x01, (byte) 1, 9999)) {
                    receiveConfigWaitDisplay.dispose();
                    return;
                }
                eepromBlocks[receivedPacketCount] = protocol.data;
                receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                receiveConfigWaitDisplay.setStatus("Holiday Schedule EEROM");
                if (!protocol.transmitMessage(state, (byte) 1, (byte) 12, (byte) 0x01, (byte) 1, 9999)) {
                    receiveConfigWaitDisplay.dispose();
                    return;
                }
                eepromBlocks[receivedPacketCount] = protocol.data;
                receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                receiveConfigWaitDisplay.setStatus("Operating Schedule EEROM");
                if (!protocol.transmitMessage(state, (byte) 1, (byte) 15, (byte) 0x01, (byte) 1, 9999)) {
                    receiveConfigWaitDisplay.dispose();
                    return;
                }
                eepromBlocks[receivedPacketCount] = protocol.data;
                receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                receiveConfigWaitDisplay.setStatus("Graphic Filename EEROM");
                if (!protocol.transmitMessage(state, (byte) 1, (byte) 58, (byte) 0x01, (byte) 1, 9999)) {
                    receiveConfigWaitDisplay.dispose();
                    return;
                }
                eepromBlocks[receivedPacketCount] = protocol.data;
                receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                receiveConfigWaitDisplay.setStatus("End EEROM");
                if (!protocol.transmitMessage(state, (byte) 1, (byte) 21, (byte) 0x01, (byte) 1, 9999)) {
                    receiveConfigWaitDisplay.dispose();
                    return;
                }

                String ap_firmversion = new String(protocol.data);

                eepromBlocks[receivedPacketCount] = protocol.data;
                receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                receiveConfigWaitDisplay.setStatus("Checksum EEROM");
                if (!protocol.transmitMessage(state, (byte) 1, (byte) 22, (byte) 0x01, (byte) 1, 9999)) {
                    receiveConfigWaitDisplay.dispose();
                    return;
                }

                eepromBlocks[receivedPacketCount] = protocol.data;
                // The counter is not incremented after the last block, so it equals the index of
                // the final slot, which is blocksToTransmit - 1.
                receiveConfigWaitDisplay.setProgress(receivedPacketCount);
                // The write loop fills every slot in order. A mismatch between blocksToTransmit
                // and the number of received blocks would write a null here and end in an
                // exception.
                for (int i = 0; i < blocksToTransmit; i++) {
                    confBinary.write(eepromBlocks[i]);
                }
            } finally {
                confBinary.close();
            }
        } catch (Exception confEx) {
            System.out.println("Micro Magnum Receive FileOutputStream Error - " + confEx);
            if (!errorLog.isDuplicate("MM-Receive")) {
                errorLog.showException(confEx, "Error Receiving Config File",
                        1);
            }
        }
        receiveConfigWaitDisplay.dispose();
    }


    /**
     * Splits a second count into hours, minutes and seconds. Hours are not capped at 24. For
     * example, 3725 gives "01:02:05" and 90000 gives "25:00:00".
     */
    public static String formatHms(int seconds) {
        int hours = seconds / 3600;                   // hours = num in 3rd block
        int remainingSeconds = seconds % 3600;        // remainingSeconds < 3600 and >= num in lowest 2 blocks
        int minutes = remainingSeconds / 60;          // minutes = num in 2nd block
        remainingSeconds %= 60;                       // remainingSeconds < 60 and = num in 1st block
        return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds);
    }

    /**
     * subCode is a 1-based index into the matching array, so 0 or a value past the array length
     * throws. A failed transmit leaves the target unchanged.
     */
    @Override
    public void applyStatusCode(byte statusCode, short subCode) {
        // Code 6 first reads the circuit state, then continues as a request for code 0x31.
        if (statusCode == 6) {
            if (protocol.transmitMessage(this.getState(), (byte) 1, statusCode, (byte) subCode, (byte) 0x01, 0))
            {
                // circuitStates is indexed by the same 1-based subCode.
                circuitStates[subCode - 1].unpack(protocol.data);
            }
            statusCode = 0x31;
        }

        try {
            // The fixed one-second pause sits between the optional circuit read and the main
            // request.
            Thread.sleep(1000);

        } catch (Exception ioException) {

            if (!errorLog.isDuplicate("MV11-ReqSpecInfo"))
                errorLog.showException(
                        ioException, "Error with Special Info Pause-Contact Tech Support",
                        1);
        }

        if (protocol.transmitMessage(this.getState(), (byte) 1, statusCode, (byte) subCode, (byte) 0x01, 0))
        {
            // Codes with no case here are still requested, but their reply is discarded.
            switch (statusCode) {
                case 0x03:
                    alarmRecords[subCode - 1].fromBytes(protocol.data);
                    break;
                case 0x04:
                    alarms[subCode - 1].fromBytes(protocol.data);
                    break;
                case 0x05:
                    channelInfos[subCode - 1].fromBytes(protocol.data);
                    break;
                case 0x0C:
                    holidaySchedule.fromBytes(protocol.data);
                    break;
                case 0xf:
                    operatingSchedule.parse(protocol.data);
                    break;

            // Code 0x31 is the last case, so it needs no break. It is reached both directly and
            // after code 6.
            case 0x31:
                footerItems[subCode - 1].parse(protocol.data);
            }
        }


    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final int getRecordCount() {
        // A fixed record count that does not depend on the unit.
        return 300;
    }


    /**
     * Area 15 is the operating schedule: one record starting at 1. operatingSchedule must already
     * exist, or load throws.
     */
    public void readOperatingSchedule() {
        if (protocol.transmitMessage(this.getState(), (byte) 1,
                (byte) 15, (byte) 1, (byte) 1,
                9999)) {
            operatingSchedule.parse(protocol.data);
        }
    }

    /**
     * Builds four rows (day start, day end, night start, night end) from the 16 schedule entries.
     * Only the even entries 0, 2 … 14 are used, which fills the 8 columns exactly.
     */
    @Override
    public String[][] getTableA() {
        final int maxRows = 8;
        String[][] tableValues = new String[4][maxRows];

        // Only every second schedule entry is shown.
        for (int inputs = 0, inputIndex = 0; inputIndex < 16; inputIndex++) {

            // Even indices map to column inputIndex / 2. For example, entry 6 lands in column 3.
            if (inputIndex % 2 == 0) {
                tableValues[0][inputs] = Byte.toString(operatingSchedule.blockA[inputIndex]);
                tableValues[1][inputs] = Byte.toString(operatingSchedule.blockB[inputIndex]);
                tableValues[2][inputs] = Byte.toString(operatingSchedule.blockC[inputIndex]);
                tableValues[3][inputs] = Byte.toString(operatingSchedule.blockD[inputIndex]);
                inputs++;
            }

        }

        return tableValues;
    }
		  
		  @Override
		  public String[][] getTableB()
		  {
				  String[][] temp=new String[4][8];
				  int counter=0;
				  // The 16 schedule slots interleave two sets; odd slots are the second on/off
				  // pair for each of the 8 days, and even slots are the first.
				  for(int x=0; x < 16; x++)
				  {
						  if(x % 2 == 1)
						  {
								  temp[0][counter]=Byte.toString(this.operatingSchedule.blockA[x]);
								  temp[1][counter]=Byte.toString(this.operatingSchedule.blockB[x]);
								  temp[2][counter]=Byte.toString(this.operatingSchedule.blockC[x]);
								  temp[3][counter]=Byte.toString(this.operatingSchedule.blockD[x]);
								  ++counter;
						  }
				  }
				  return  temp;
		  }
		  
		  @Override
		  public String[][] getTableC()
		  {
				  String[][] temp=new String[4][8];
				  for(int x=0; x < 8; x++)
				  {
						  temp[0][x]=Byte.toString(this.holidaySchedule.keyA[x]);
						  temp[1][x]=Byte.toString(this.holidaySchedule.keyB[x]);
						  temp[2][x]=Byte.toString(this.holidaySchedule.keyC[x]);
						  temp[3][x]=Byte.toString(this.holidaySchedule.keyD[x]);
				  }
				  return  temp;
		  }
		  
		  @Override
		  public final String[] getNames()
		  {
				  // An array of 14 null entries is returned; no table names are set here.
				  String[] tableNames=new String[14];
				  return  tableNames;
		  }
		  
		  @Override
		  public void applyByteTable(Byte[][] timeValues)
		  {
				  // The schedule is copied so edits to the even slots stay pending until
				  // writeByteTable sends them; writeByteTable assumes this method already ran.
				  this.pendingTimes=new KeyBlocks();
				  this.pendingTimes.parse(this.operatingSchedule.serialize());
				  for(int x=0; x < 8; x++)
				  {
						  // Hours are clamped to 0..24 and minutes to 0..60 in place, so the
						  // caller's array also holds the clamped values afterwards.
						  if(timeValues[0][x].byteValue() > 24)
						  {
								  timeValues[0][x]=24;
						  }
						  if(timeValues[0][x].byteValue() < 0)
						  {
								  timeValues[0][x]=0;
						  }
						  if(timeValues[2][x].byteValue() > 24)
						  {
								  timeValues[2][x]=24;
						  }
						  if(timeValues[2][x].byteValue() < 0)
						  {
								  timeValues[2][x]=0;
						  }
						  if(timeValues[1][x].byteValue() > 60)
						  {
								  timeValues[1][x]=60;
						  }
						  if(timeValues[1][x].byteValue() < 0)
						  {
								  timeValues[1][x]=0;
						  }
						  if(timeValues[3][x].byteValue() > 60)
						  {
								  timeValues[3][x]=60;
						  }
						  if(timeValues[3][x].byteValue() < 0)
						  {
								  timeValues[3][x]=0;
						  }
						  // Day x goes into even slot 2x; writeByteTable fills odd slot 2x+1 for
						  // the same day.
						  this.pendingTimes.blockA[x << 1]=timeValues[0][x].byteValue();
						  this.pendingTimes.blockB[x << 1]=timeValues[1][x].byteValue();
						  this.pendingTimes.blockC[x << 1]=timeValues[2][x].byteValue();
						  this.pendingTimes.blockD[x << 1]=timeValues[3][x].byteValue();
				  }
		  }
		  
		  @Override
		  public void writeByteTable(Byte[][] timeValues)
		  {
				  for(int x=0; x < 8; x++)
				  {
						  if(timeValues[0][x].byteValue() > 24)
						  {
								  timeValues[0][x]=24;
						  }
						  if(timeValues[0][x].byteValue() < 0)
						  {
								  timeValues[0][x]=0;
						  }
						  if(timeValues[2][x].byteValue() > 24)
						  {
								  timeValues[2][x]=24;
						  }
						  if(timeValues[2][x].byteValue() < 0)
						  {
								  timeValues[2][x]=0;
						  }
						  if(timeValues[1][x].byteValue() > 60)
						  {
								  timeValues[1][x]=60;
						  }
						  if(timeValues[1][x].byteValue() < 0)
						  {
								  timeValues[1][x]=0;
						  }
						  if(timeValues[3][x].byteValue() > 60)
						  {
								  timeValues[3][x]=60;
						  }
						  if(timeValues[3][x].byteValue() < 0)
						  {
								  timeValues[3][x]=0;
						  }
						  this.pendingTimes.blockA[(x << 1) + 1]=timeValues[0][x].byteValue();
						  this.pendingTimes.blockB[(x << 1) + 1]=timeValues[1][x].byteValue();
						  this.pendingTimes.blockC[(x << 1) + 1]=timeValues[2][x].byteValue();
						  this.pendingTimes.blockD[(x << 1) + 1]=timeValues[3][x].byteValue();
				  }
				  // The whole 16-slot schedule is sent in a single message, holding the even slots
				  // from applyByteTable and the odd slots from this call.
				  this.protocol.addChangeRequest((byte)2, 15, 2, 1, this.pendingTimes.serialize());
		  }
		  
		  @Override
		  public final void compareByteTable(Byte[][] timeValues)
		  {
				  // A copy of the holiday table is edited and sent, so the stored holidays stay
				  // unchanged until the unit is read again.
				  FourBlockFrame temp=new FourBlockFrame();
				  temp.fromBytes(this.holidaySchedule.toBytes());
				  for(int x=0; x < 8; x++)
				  {
						  // Months are clamped to 0..12 and days to 0..31; month values later
						  // index StatusStrings.monthNames.
						  if(timeValues[0][x].byteValue() > 12)
						  {
								  timeValues[0][x]=12;
						  }
						  if(timeValues[0][x].byteValue() < 0)
						  {
								  timeValues[0][x]=0;
						  }
						  if(timeValues[1][x].byteValue() > 31)
						  {
								  timeValues[1][x]=31;
						  }
						  if(timeValues[1][x].byteValue() < 0)
						  {
								  timeValues[1][x]=0;
						  }
						  if(timeValues[2][x].byteValue() > 12)
						  {
								  timeValues[2][x]=12;
						  }
						  if(timeValues[2][x].byteValue() < 0)
						  {
								  timeValues[2][x]=0;
						  }
						  if(timeValues[3][x].byteValue() > 31)
						  {
								  timeValues[3][x]=31;
						  }
						  if(timeValues[3][x].byteValue() < 0)
						  {
								  timeValues[3][x]=0;
						  }
						  temp.keyA[x]=timeValues[0][x].byteValue();
						  temp.keyB[x]=timeValues[1][x].byteValue();
						  temp.keyC[x]=timeValues[2][x].byteValue();
						  temp.keyD[x]=timeValues[3][x].byteValue();
				  }
				  this.protocol.addChangeRequest((byte)2, 12, 1, 1, temp.toBytes());
		  }
		  
		  @Override
		  public final void applyRecordPair(ColoredTable jTable1, ColoredTable jTable2)
		  {
				  // Screens 800 pixels wide or narrower get a 10-point font and 12-pixel rows so
				  // both tables fit.
				  if(this.screenSize.width <= 800)
				  {
						  Font smallFont=new Font("Tahoma", 0, 10);
						  jTable1.setFont(smallFont);
						  jTable1.setRowHeight(12);
						  jTable1.getTableHeader().setFont(smallFont);
						  
						  jTable2.setFont(smallFont);
						  jTable2.setRowHeight(12);
						  jTable2.getTableHeader().setFont(smallFont);
				  }
				  // Eight rows are shown, one per day or holiday entry; the cells stay empty until
				  // writeRecordPair fills them.
				  Object[][] emptyTimeTable=new Object[8][];
				  jTable1.setModel(new javax.swing.table.DefaultTableModel(emptyTimeTable, new String[] { "Day", "#1 Time On", "#1 Time Off", "#2 Time On", "#2 Time Off" }));
				  jTable1.setAutoResizeMode(0);
				  jTable1.getColumnModel().getColumn(0).setPreferredWidth(80);
				  jTable1.getColumnModel().getColumn(1).setPreferredWidth(100);
				  jTable1.getColumnModel().getColumn(2).setPreferredWidth(100);
				  jTable1.getColumnModel().getColumn(3).setPreferredWidth(100);
				  jTable1.getColumnModel().getColumn(4).setPreferredWidth(100);
				  
				  jTable1.getTableHeader().setReorderingAllowed(false);
				  jTable1.cellRenderer.setRange(0, 2);
				  CenteredCellRenderer dayRenderer=new CenteredCellRenderer(this);
				  jTable1.getColumnModel().getColumn(1).setCellRenderer(dayRenderer);
				  jTable1.getColumnModel().getColumn(2).setCellRenderer(dayRenderer);
				  jTable1.getColumnModel().getColumn(3).setCellRenderer(dayRenderer);
				  jTable1.getColumnModel().getColumn(4).setCellRenderer(dayRenderer);
				  jTable1.setFont(this.tableFont);
				  // Bold is derived from tableFont here, replacing any small font chosen above.
				  jTable1.setFont(jTable1.getFont().deriveFont(1));
				  ScheduleTimeEditor timeOpEditor=new ScheduleTimeEditor(new JTextField("hello"), this);
				  jTable1.getColumnModel().getColumn(0).setCellEditor(timeOpEditor);
				  jTable1.getColumnModel().getColumn(1).setCellEditor(timeOpEditor);
				  jTable1.getColumnModel().getColumn(2).setCellEditor(timeOpEditor);
				  jTable1.getColumnModel().getColumn(3).setCellEditor(timeOpEditor);
				  jTable1.getColumnModel().getColumn(4).setCellEditor(timeOpEditor);
				  Object[][] emptyHolidayTable=new Object[8][];
				  jTable2.setModel(new javax.swing.table.DefaultTableModel(emptyHolidayTable, new String[] { "Holiday #", "Start Month", "Start Day", "End Month", "End Day" }));
				  jTable2.setAutoResizeMode(0);
				  jTable2.getColumnModel().getColumn(0).setPreferredWidth(80);
				  jTable2.getColumnModel().getColumn(1).setPreferredWidth(100);
				  jTable2.getColumnModel().getColumn(2).setPreferredWidth(50);
				  jTable2.getColumnModel().getColumn(3).setPreferredWidth(100);
				  jTable2.getColumnModel().getColumn(4).setPreferredWidth(50);
				  
				  jTable2.getTableHeader().setReorderingAllowed(false);
				  jTable2.getColumnModel().getColumn(1).setCellRenderer(dayRenderer);
				  jTable2.getColumnModel().getColumn(2).setCellRenderer(dayRenderer);
				  jTable2.getColumnModel().getColumn(3).setCellRenderer(dayRenderer);
				  jTable2.getColumnModel().getColumn(4).setCellRenderer(dayRenderer);
				  jTable2.setFont(this.tableFont);
				  jTable2.setFont(jTable2.getFont().deriveFont(1));
				  HolidayCellEditor holidayEditor=new HolidayCellEditor(new JTextField("hello"), this);
				  jTable2.getColumnModel().getColumn(0).setCellEditor(holidayEditor);
				  jTable2.getColumnModel().getColumn(1).setCellEditor(holidayEditor);
				  jTable2.getColumnModel().getColumn(2).setCellEditor(holidayEditor);
				  jTable2.getColumnModel().getColumn(3).setCellEditor(holidayEditor);
				  jTable2.getColumnModel().getColumn(4).setCellEditor(holidayEditor);
		  }
		  
		  @Override
		  public void writeRecordPair(ColoredTable jTable1, ColoredTable jTable2)
		  {
				  String[][] j=getTableA();
				  String[][] k=getTableB();
				  String[][] l=getTableC();
				  for(int y=0; y < 8; y++)
				  {
						  jTable1.setValueLater(StatusStrings.dayNames[y], y, 0);
						  String temp=j[1][y];
						  // Minutes below 10 are zero-padded, so 7:5 is shown as 7:05.
						  if(Byte.parseByte(j[1][y]) < 10)
						  {
								  temp="0" + j[1][y];
						  }
						  jTable1.setValueLater(j[0][y] + ":" + temp, y, 1);
						  temp=j[3][y];
						  if(Byte.parseByte(j[3][y]) < 10)
						  {
								  temp="0" + j[3][y];
						  }
						  jTable1.setValueLater(j[2][y] + ":" + temp, y, 2);
						  temp=k[1][y];
						  if(Byte.parseByte(k[1][y]) < 10)
						  {
								  temp="0" + k[1][y];
						  }
						  jTable1.setValueLater(k[0][y] + ":" + temp, y, 3);
						  temp=k[3][y];
						  if(Byte.parseByte(k[3][y]) < 10)
						  {
								  temp="0" + k[3][y];
						  }
						  jTable1.setValueLater(k[2][y] + ":" + temp, y, 4);
						  jTable2.setValueLater(Integer.valueOf(y + 1), y, 0);
						  // Month numbers index monthNames directly, so an entry of 0 uses the
						  // first name in that array.
						  jTable2.setValueLater(StatusStrings.monthNames[Byte.parseByte(l[0][y])], y, 1);
						  jTable2.setValueLater(l[1][y], y, 2);
						  jTable2.setValueLater(StatusStrings.monthNames[Byte.parseByte(l[2][y])], y, 3);
						  jTable2.setValueLater(l[3][y], y, 4);
				  }
				  jTable1.repaint();
		  }
		  
		  @Override
		  public void addPanel(JPanel alPanel)
		  {
				  // The MV12 network/BMS settings form fills itself from this session.
				  ((ConfigPanel) alPanel).loadConfig(this);
		  }

		  
		  @Override
		  public void readLines(BufferedReader reader, String[] e)
		  {
				  try
				  {
						  this.deviceSettings=new ProfileBlock();
						  this.deviceSettings.keyA=e[1].toCharArray();
						  String str=reader.readLine();
						  this.labels=str.split("\t");
						  // The record count in the second field creates only missing entries, so
						  // records kept from an earlier load are reused rather than cleared.
						  for(int w=0; w < Integer.parseInt(this.labels[1]); w++)
						  {
								  if(this.events[w] == null)
								  {
										  this.events[w]=new CalibrationBlock();
								  }
						  }
						  str=reader.readLine();
						  String[] tempEvent=str.split("\t");
						  this.flagTable.index=Short.parseShort(tempEvent[1]);
						  str=reader.readLine();
						  this.configValues=str.split("\t");
						  this.busy4=true;
						  str=reader.readLine();
						  String[] alarms=str.split("\t");
						  // The count in the second field sets the array size and is also stored
						  // as a byte, so counts above 127 wrap in settings.
						  int rows=Integer.parseInt(alarms[1].trim());
						  this.counts.byteAt2=(byte)rows;
						  this.alarmRecords=new DayRule[rows];
						  this.dayNames=new NameField[(byte)rows];
						  for(int w=0; w < this.alarmRecords.length; w++)
						  {
								  if(this.alarmRecords[w] == null)
								  {
										  this.alarmRecords[w]=new DayRule();
								  }
								  this.dayNames[w]=new NameField();
						  }
						  str=reader.readLine();
						  alarms=str.split("\t");
						  int columns=Integer.parseInt(alarms[1].trim());
						  this.counts.byteAt3=(byte)columns;
						  this.channelInfos=new AoBlock[columns];
						  this.channelNames=new CategoryField[columns];
						  for(int w=0; w < this.channelInfos.length; w++)
						  {
								  if(this.channelInfos[w] == null)
								  {
										  this.channelInfos[w]=new AoBlock();
								  }
								  this.channelNames[w]=new CategoryField();
						  }
						  str=reader.readLine();
						  alarms=str.split("\t");
						  int aoColumns=Integer.parseInt(alarms[1].trim());
						  
						  this.alarms=new AnalogBlock[aoColumns];
						  this.aoNames=new KeyField[aoColumns];
						  for(int w=0; w < this.alarms.length; w++)
						  {
								  if(this.alarms[w] == null)
								  {
										  this.alarms[w]=new AnalogBlock();
								  }
								  this.aoNames[w]=new KeyField();
						  }
						  str=reader.readLine();
						  String[] type=str.split("\t");
						  
						  // Sensor types are taken from the fields after the first, so this row
						  // must have no more entries than there are sensors.
						  for(int w=0; w < type.length - 1; w++)
						  {
								  this.channelInfos[w].displayType=Integer.parseInt(type[w + 1]);
						  }
						  str=reader.readLine();
						  // A blank line after the type row selects the layout where each sample
						  // line holds "hh:mm:ss" followed by tab-separated values; otherwise one
						  // more line is skipped and every field, time included, is a tab token.
						  if(str.equalsIgnoreCase(""))
						  {
								  str=reader.readLine();
								  String[] labels=str.split("\t");
								  for(int x=0; x < rows; x++)
								  {
										  // Labels are laid out as digital inputs, then sensors,
										  // then analog outputs, after one leading field; with 2
										  // inputs and 3 sensors the first sensor label is
										  // labels[3].
										  this.dayNames[x].chars=labels[(x + 1)].toCharArray();
								  }
								  for(int x=0; x < columns; x++)
								  {
										  this.channelNames[x].chars=labels[(x + rows + 1)].toCharArray();
								  }
								  for(int x=0; x < aoColumns; x++)
								  {
										  this.aoNames[x].chars=labels[(x + rows + columns + 1)].toCharArray();
								  }
								  // Exactly 300 sample lines are read, and graphRecords must
								  // already hold 300 entries, or indexing fails and the catch
								  // block reports the load error.
								  for(int l=0; l < 300; l++)
								  {
										  str=reader.readLine();
										  String[] array=str.split(":");
										  this.events[l].header0=Byte.parseByte(array[0]);
										  this.events[l].header1=Byte.parseByte(array[1]);
										  // Splitting on ':' leaves the seconds and every value in
										  // the third piece, so that piece is split again on tabs
										  // and its first token is the seconds.
										  String tempLine=array[2];
										  array=tempLine.split("\t");
										  this.events[l].header2=Byte.parseByte(array[0]);
										  int i1;
										  for(int w=0; w < rows; w++)
										  {
												  i1=Integer.parseInt(array[(w + 1)].trim());
												  // a zero reading sets the input's bit
												  int temp;
												  if(i1 > 0)
												  {
														  temp=0;
												  }
												  else
												  {
														  // Bits are packed eight inputs per byte, bit index w
														  // mod 8 in byte w/8; input 10 sets bit 2 of
														  // inputBits[1]. The OR only adds bits, so a record
														  // keeps any bits already set before parsing.
														  temp=1 << w % 8;
												  }
												  this.events[l].leadBytes[(w / 8)]=((byte)(this.events[l].leadBytes[(w / 8)] | temp));
										  }
										  float f2;
										  for(int w=0; w < columns; w++)
										  {
												  // Sensor types 12, 18, 15, 70, 73 and 57 are stored
												  // as on/off flags, not scaled numbers; like the
												  // inputs, a reading of zero or below stores 1 and a
												  // positive reading stores 0.
												  if((Integer.parseInt(type[(w + 1)]) == 12) || (Integer.parseInt(type[(w + 1)]) == 18) || (Integer.parseInt(type[(w + 1)]) == 15) || (Integer.parseInt(type[(w + 1)]) == 70) || (Integer.parseInt(type[(w + 1)]) == 73) || (Integer.parseInt(type[(w + 1)]) == 57))
												  {
														  i1=Integer.parseInt(array[(w + 1 + rows)].trim());
														  if(i1 > 0)
														  {
																  this.events[l].secondWords[w]=0;
														  }
														  else
														  {
																  this.events[l].secondWords[w]=1;
														  }
												  }
												  else
												  {
														  float f=Float.parseFloat(array[(w + 1 + rows)].trim());
														  // The reading is scaled up by ten once per count in
														  // DisplayLabels.emptyChars for this type, so a count
														  // of 2 turns 3.45 into 345 before truncation toward
														  // zero to a short.
														  for(int x=0; x < DisplayLabels.emptyChars[Integer.parseInt(type[(w + 1)])]; x++)
														  {
																  f *= 10.0F;
														  }
														  this.events[l].secondWords[w]=((short)(int)f);
												  }
										  }
										  for(int w=0; w < aoColumns; w++)
										  {
												  f2=Float.parseFloat(array[(w + 1 + rows + columns)].trim());
												  // Analog outputs always keep one decimal place: 12.3
												  // is stored as 123, and any further digits are
												  // dropped by the int cast.
												  float outValue=f2 * 10.0F;
												  this.events[l].firstWords[w]=((short)(int)outValue);
										  }
								  }
							  return;
						  }
						  reader.readLine();
						  str=reader.readLine();
						  String[] labels=str.split("\t");
						  for(int x=0; x < rows; x++)
						  {
								  this.alarmRecords[x].valueE=((short)x);
								  this.dayNames[x].chars=labels[(x + 1)].toCharArray();
						  }
						  for(int x=0; x < columns; x++)
						  {
								  this.channelInfos[x].minValue=((short)x);
								  this.channelNames[x].chars=labels[(x + rows + 1)].toCharArray();
						  }
						  for(int x=0; x < aoColumns; x++)
						  {
								  this.alarms[x].highLimit=((short)x);
								  this.aoNames[x].chars=labels[(x + rows + columns + 1)].toCharArray();
						  }
						  for(int l=0; l < 300; l++)
						  {
								  str=reader.readLine();
								  StringTokenizer st=new StringTokenizer(str, "\t");
								  // One sample line is expected to hold exactly one full record;
								  // tokens left over would start another pass that overwrites the
								  // same record l.
								  while(st.hasMoreTokens())
								  {
										  String[] array=st.nextToken().split(":");
										  this.events[l].header0=Byte.parseByte(array[0]);
										  this.events[l].header1=Byte.parseByte(array[1]);
										  this.events[l].header2=Byte.parseByte(array[2]);
										  int i1;
										  for(int w=0; w < rows; w++)
										  {
												  i1=Integer.parseInt(st.nextToken().trim());
												  int temp;
												  if(i1 > 0)
												  {
														  temp=0;
												  }
												  else
												  {
														  temp=1 << w % 8;
												  }
												  this.events[l].leadBytes[(w / 8)]=((byte)(this.events[l].leadBytes[(w / 8)] | temp));
										  }
										  float f2;
										  for(int w=0; w < columns; w++)
										  {
												  if((Integer.parseInt(type[(w + 1)]) == 12) || (Integer.parseInt(type[(w + 1)]) == 18) || (Integer.parseInt(type[(w + 1)]) == 15) || (Integer.parseInt(type[(w + 1)]) == 70) || (Integer.parseInt(type[(w + 1)]) == 73) || (Integer.parseInt(type[(w + 1)]) == 57))
												  {
														  i1=Integer.parseInt(st.nextToken().trim());
														  if(i1 > 0)
														  {
																  this.events[l].secondWords[w]=0;
														  }
														  else
														  {
																  this.events[l].secondWords[w]=1;
														  }
												  }
												  else
												  {
														  float f=Float.parseFloat(st.nextToken().trim());
														  for(int x=0; x < DisplayLabels.emptyChars[Integer.parseInt(type[(w + 1)])]; x++)
														  {
																  f *= 10.0F;
														  }
														  this.events[l].secondWords[w]=((short)(int)f);
												  }
										  }
										  for(int w=0; w < aoColumns; w++)
										  {
												  f2=Float.parseFloat(st.nextToken().trim());
												  float outValue=f2 * 10.0F;
												  this.events[l].firstWords[w]=((short)(int)outValue);
										  }
								  }
						  }
				  }
				  catch(Exception excep)
				  {
						  System.out.println("Error - " + excep);
						  if(!this.errorLog.isDuplicate("MV11-LoadGraphOff"))
						  {
								  this.errorLog.showException(excep, "Error loading offline graph", 1);
						  }
				  }
		  }

	@Override
	public final void rewindCursor()  {
		protocol.addChangeRequest((byte)8,1,1,1,new byte[0]);
	}
	
	@Override
	public final boolean hasMore() {
		// Bit 0x20 of the profile flags decides whether more data is reported.
		if(((getProfileList().setting19 & 0x20) == 0x20 )) return true;
		else return false;
	}

	@Override
	public final void setLocked(boolean locked)  {
		// Locking hides spare entries; unlocking shows them again.
		if(locked) this.hideSpares = true;
		else this.hideSpares = false;
	}
	
	// Returns the first and last row numbers shown in the table, counting the hidden rows in between.
	public int[] computeVisibleRows(JTable table)  {
		int height;
		int[] range;
		int heightInUnits;
		int counter;
		
		counter = 0;
		
		range = new int[2];
		java.awt.Rectangle visibleRect = table.getVisibleRect();
		height = visibleRect.height;
		heightInUnits = height / table.getRowHeight();
		// The table is assumed to sit in a viewport inside a JScrollPane; any other parent makes
		// the cast fail.
		JScrollPane tableScrollPane = (JScrollPane) table.getParent().getParent();
		// Row numbers are 1-based: a scroll offset of 0 gives a first row of 1.
		range[0] = tableScrollPane.getVerticalScrollBar().getValue() / table.getRowHeight() + 1;
				
		// Rows listed in each index array are hidden; the first shown row moves past every hidden
		// row above it, and the hidden rows inside the window are added to its end.
		if(table.getName().matches("siTable")) {
			// The scan stops at the sentinel value 255, so each index array must hold 255 after
			// its last real entry or the loop runs past the end.
			for(int i = 0; pageIndexes[i] < range[0] && pageIndexes[i] != 255; i++)	range[0] = ++range[0];
			range[1] = range[0]+(heightInUnits);
			for(int i = 0; i < pageIndexCount; i++) {
				if(pageIndexes[i] >= range[0] && pageIndexes[i] <= range[1]+pageIndexCount) {
					counter++;
				}
			}
			range[1] = range[1]+counter;
			// The last row is capped at the channel count, so a short table never reports rows
			// past its end.
			if(range[1] > counts.byteAt3) range[1] = counts.byteAt3;
		}
		else if(table.getName().matches("roTable")) {
			for(int i = 0; modGasRowIndexes[i] < range[0] && modGasRowIndexes[i] != 255; i++)	range[0] = ++range[0];
			range[1] = range[0]+(heightInUnits);
			for(int i = 0; i < modGasRowCount; i++) {
				if(modGasRowIndexes[i] >= range[0] && modGasRowIndexes[i] <= range[1]+modGasRowCount) {
					counter++;
				}
			}
			range[1] = range[1]+counter;
			if(range[1] > counts.byteAt2) range[1] = counts.byteAt2;
		}
		else if(table.getName().matches("aoTable")) {
		for(int i = 0; aoTableRows[i] < range[0] && aoTableRows[i] != 255; i++)	range[0] = ++range[0];
		range[1] = range[0]+(heightInUnits);
		for(int i = 0; i < activeIndex; i++) {
		if(aoTableRows[i] >= range[0] && aoTableRows[i] <= range[1]+activeIndex) {
		counter++;
		}
		}
		range[1] = range[1]+counter;
			if(range[1] > counts.byteAt4) range[1] = counts.byteAt4;
		}
		return range;
	}
	
	/**
	 * Throws if first is null; a null second only gives true.
	 */
	public static boolean notEquals(Object first, Object second) {
		if(first.equals(second)) return false;
		else return true;
	}
	
	public void applyFonts() {
		// Only screens 800 pixels wide or narrower get the smaller font, and only the first five
		// tables also get 12 pixel rows and header fonts.
		if(screenSize.width <= 800) {
			Font font = new Font("Tahoma",Font.PLAIN,10);
			analogTable.setFont(font);
			bottomBorder.setFont(font);
			counterTable.setFont(font);
			alarmTable.setFont(font);
			evapStatusTable.setFont(font);
			
			rtuTable.setFont(font);
			evapTable.setFont(font);
			coolingTable.setFont(font);

			compressorTable.setFont(font);
			condenserTable.setFont(font);
			extraTable.setFont(font);

			fanTable.setFont(font);
			detailTable.setFont(font);
			condenserAux.setFont(font);

			channelTable.setFont(font);
			analogTable.setRowHeight(12);
			bottomBorder.setRowHeight(12);
			counterTable.setRowHeight(12);
			alarmTable.setRowHeight(12);
			evapStatusTable.setRowHeight(12);
			
			analogTable.getTableHeader().setFont(font);
			bottomBorder.getTableHeader().setFont(font);
			counterTable.getTableHeader().setFont(font);
			alarmTable.getTableHeader().setFont(font);
			evapStatusTable.getTableHeader().setFont(font);
		}
	}
	
	// Reads the history pointer and creates an empty startup file in the given folder.
	@Override
	public ToggleCounter getEntryByName(String fileName)  {
		PrintStream stream;
		
		// Empty event slots get fresh records first so the history read can fill them in place.
		for(int i = 0; i < events.length; i++) {
			if(events[i] == null) {
				events[i] = new CalibrationBlock();
			}
		}

		if(protocol.transmitMessage(getState(),(byte)1,(byte)0x26,(byte)1,(byte)1,9999)) {
			historyIndex.fromBytes(protocol.data);
		}
		String pathSeparator;
		if(linuxPlatform) {
			pathSeparator = "/";
		} else {
			pathSeparator = "\\";
		}
		// The year is written after a literal "20", so a two digit year such as 7 becomes "2007".
		String filePath = fileName+pathSeparator+"History-Info_20"
				+String.format("%02d",clockBlock.yearOffset)+"-"
				+String.format("%02d",clockBlock.month)+"("+String.format("%s",StatusStrings.monthNames[clockBlock.month])+")"
				+"-"+clockBlock.day+"_"
				+String.format("%02d",0)+"_StartupFile.txt";
		File file = new File(filePath);
		try  {
			// Opening and closing the stream at once leaves an empty file; an existing file of the
			// same name is cut to zero length.
			stream = new PrintStream(file);
			stream.close();
		}
		catch(IOException e) {
			System.out.println("Error - "+e);
			getEventQueue().setEnabled(false);
			return getEventQueue();
		}
		catch(Exception e)  {
			System.out.println("Error - "+e);
			getEventQueue().setEnabled(false);
			return getEventQueue();
		}
		// The last index is the slot just before the controller's write index, so a following read
		// starts from the newest entry.
		getEventQueue().setCount(historyIndex.valueC-1);
		getEventQueue().setEnabled(true);
		return getEventQueue();
	}
	
	// Reads history records from the controller, starting at the given slot, up to the current write index.
	@Override
	public int applyIndexed(int counter, TransmitWorker idx)  {
		int counter7;
		int count;
		int completed;
		counter7 = 0;
		completed = 0;
		count = counter;
		// The outer loop repeats while the listener stays active and the events array is not full;
		// a failed index request leaves the previous target in place.
		while(completed < events.length &&  idx.isRunning()) {
			try  {
				if(protocol.transmitMessage(getState(),(byte)1,(byte)0x26,(byte)1,(byte)1,9999)) {
					historyIndex.fromBytes(protocol.data);
					counter7 = historyIndex.valueC - 1;
					// A write index of 0 yields -1; it is replaced by 300 so the drain loop runs
					// toward slot 300 instead of stopping at a negative target.
					if(counter7 < 0) counter7 = 300;
				}
				// Drains slots until the cursor meets the newest written slot (writeIndex - 1), so
				// the cursor must be a slot the controller will reach or this loop does not end.
				while(count != counter7) {
					// Slot numbers wrap at 300; for example a cursor of 305 requests slot 5.
					int slotIndex = count % 300;
					// The slot number goes out low byte first: slot 290 is sent as 34 then 1 (290
					// = 1 * 256 + 34).
					protocol.txBlock[0] = (byte) (slotIndex % 256);
					protocol.txBlock[1] = (byte) (slotIndex / 256);
					if(protocol.transmitMessage(getState(),(byte)1,(byte)0x27,(byte)0,(byte)1,9999)) {
						byte[] data = new byte[128];
						// Only the first 128 bytes of the response form one record; responseData
						// must hold at least that many or arraycopy throws.
						System.arraycopy(protocol.data,0,data,0,128);
						// Records fill events in arrival order, not by slot number, so events[0]
						// is the oldest slot read in this call.
						events[completed].fromBytes(data);
						count++;
						completed++;
						
						// The cursor resets to 0 only after passing 300, so it can briefly equal
						// 300, which the modulo above maps to slot 0.
						if(count > 300) count = 0;
					}
				}
			}
			catch(Exception e)  {
				System.out.print(e.toString());
			}
		}
		// The returned cursor lets the next call resume where this one stopped.
		return count;
	}
	
	// Writes the history samples to a tab separated text file in the given folder.
	@Override
	public boolean hasEntryNamed(int index, String fileName)  {
		PrintStream stream;
		
		int counter6;
		int counter2;
		int counter;
		// This name always uses a backslash separator and spaces, unlike the startup file, which
		// follows the platform flag and uses underscores.
		String filePath = fileName+"\\History-Info 20"
				+String.format("%02d",clockBlock.yearOffset)+"-"
				+String.format("%02d",clockBlock.month)+"("+String.format("%s",StatusStrings.monthNames[clockBlock.month])+")"
				+"-"+clockBlock.day+" "
				+String.format("%02d",index)+".txt";
		File file = new File(filePath);
		try  {
			stream = new PrintStream(file);
			stream.println("SITE INFO   ");
			stream.print("SITE NAME\t");
			stream.println(String.valueOf(deviceSettings.keyA).trim());
			stream.print("CFG TYPE\t");
			stream.println(String.valueOf(deviceSettings.keyB).trim()+String.valueOf(deviceSettings.keyC).trim());
			// The header always claims 300 samples, matching the fixed 300 rows written below.
			stream.println("# SAMPLES\t"+300);
			stream.print("INTERVAL\t");
			stream.println(String.valueOf(flagTable.index).trim());
			
			stream.print("GRAPHING DATA\t");
			stream.printf("%6d\t%6d\t",0,300);
			// Each of these one-pass loops writes a single pair; together with the 13 pairs below
			// they fill 16 pairs after the range fields.
			for(counter6 = 0; counter6 <= 0; counter6++) stream.printf("%d\t%d\t",0,0xff);
				for(counter6 = 0; counter6 <= 0; counter6++) stream.printf("%d\t%d\t",1,0xff);
					for(counter6 = 0; counter6 <= 0; counter6++) stream.printf("%d\t%d\t",2,0xff);
					for(counter6 = 0; counter6 < 13; counter6++) stream.printf("%d\t%d\t",255,0);
					stream.printf("%d\t",0);
					stream.print("\r\n");
					
					stream.print("#ROs\t");
					stream.println(String.valueOf(counts.byteAt2).trim());
					stream.print("#SIs\t");
					stream.println(String.valueOf(counts.byteAt3).trim());
					stream.print("#AOs\t");
					stream.println(String.valueOf(counts.byteAt4).trim());
					stream.print("SENSOR TYPES\t");
					for(counter6 = 0; counter6 < counts.byteAt3; counter6++) stream.print(getCodeA(counter6)+"\t");
					stream.println();
					stream.print("TAB STYLE SAVE");
					stream.println();
					stream.println();
					
					stream.printf("%-8s\t","TIME");
					for(counter6 = 0; counter6 < counts.byteAt2; counter6++) {
						String text = getRelayName(counter6);
						stream.printf("%-10s\t",text.trim());
					}
					for(counter6 = 0; counter6 < counts.byteAt3; counter6++) {
						String text = getSensorName(counter6);
						stream.printf("%-10s\t",text.trim());
					}
					for(counter6 = 0; counter6 < counts.byteAt4; counter6++) {
						String text = getAnalogOutputName(counter6);
						stream.printf("%-10s\t",text.trim());
					}
					stream.println();
					
					// One row is written for every history sample, numbered 0 to 299.
					for(counter2 = 0; counter2 < 300; counter2++) {
						Snapshot entry = new Snapshot();
						entry = getEntryQ(counter2);
						stream.printf("%02d:%02d:%02d\t",entry.header0,entry.header1,entry.header2);
						for(counter6 = 0; counter6 < counts.byteAt2; counter6++) {
							// Relay states are packed eight per byte, lowest bit first; relay 10
							// is bit 2 of byte 1.
							if(((entry.leadBytes[counter6/8]>>(counter6%8))&01) == 0) {
								// A clear bit is written as the relay's 1-based number and a set
								// bit as 0, so a nonzero value marks the relay.
								counter = counter6+1;
							} else {
								counter = 0;
							}
							stream.printf("%d\t",counter);
						}
						
						// The DI or SI type is rebuilt for each row from channelInfos; it must
						// have at least sensorCount entries or the next loop fails.
						String sensorTypes[] = new String[channelInfos.length];
						for(counter6 = 0; counter6 < sensorTypes.length; counter6++) {
							// These input types count as digital; types 0x5A and 0x8A count only
							// when their input mode is 12.
							if(channelInfos[(int)counter6].displayType == 0x0C
									||channelInfos[(int)counter6].displayType == 0x12
									||channelInfos[(int)counter6].displayType == 0x46
									||((channelInfos[(int)counter6].displayType == 0x5A
									||channelInfos[(int)counter6].displayType == 0x8A)
									&&channelInfos[(int)counter6].ctrlState == 12)) {
								sensorTypes[counter6] = "DI";
							} else {
								sensorTypes[counter6] = "SI";
							}
						}
						for(counter6 = 0; counter6 < counts.byteAt3; counter6++) {
							if(sensorTypes[counter6].matches("DI")) {
								if(((entry.secondWords[counter6])&01) == 0) {
									// A digital input with bit 0 clear is written as its index
									// plus 50, which keeps its values apart from relay numbers; a
									// set bit is written as 0.
									counter = counter6+50;
								} else {
									counter = 0;
								}
								stream.printf("%d\t",counter);
							} else {
								char unitChar = DisplayLabels.emptyCharGrid[0][0];
								// Analog sensors are formatted with the decimal count for their
								// sensor type; analog outputs below always use one decimal.
								String value = formatFixedWithSuffix(entry.secondWords[counter6],DisplayLabels.emptyChars[getCodeA(counter6)],unitChar);
								stream.printf("%s\t",value);
							}
						}
						for(counter6 = 0; counter6 < counts.byteAt4; counter6++) {
							char unitChar = DisplayLabels.emptyCharGrid[0][0];
							String value = formatFixedWithSuffix(entry.firstWords[counter6],1,unitChar);
							stream.printf("%s\t",value);
						}
						stream.println();
						
					}
					stream.close();
		}
		catch(IOException e) {
			System.out.println("Error - "+e);
			getEventQueue().setEnabled(false);
			return false;
		}
		catch(Exception e)  {
			System.out.println("Error - "+e);
			getEventQueue().setEnabled(false);
			return false;
		}
		getEventQueue().setEnabled(true);
		return true;
	}
	
	@Override
	public final void stopTimers()  {
		MainFrame2 frame;
		
		frame = new MainFrame2(this);
		frame.selectRefrigerant(getProfileList().setting6);
		frame.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		frame.setLocationRelativeTo(owner);
		frame.setVisible(true);
	}
	
	@Override
	public ParamBlock getSettingsObject() {
		return MAINCONF;
	}
	
	public ExtendedField[] getRelays() {
		return hotspots;
	}
	
	public OwnerField[] getAnalogInputs() {
		return analogInputs;
	}
	
	public SerialField[] getDigitalInputs() {
		return heatStates;
	}
	
	public CountryField[] getTempSensors() {
		return coolingStateNames;
	}
	
	public CodeField[] getPressureSensors() {
		return evapStateNames;
	}

	public ModelField[] getLevelSensors() {
		return blockConfigs;
	}
	
	public RegionField[] getSwitches() {
		return lineModels;
	}
	
	public DateField[] getFlowSensors() {
		return boxes;
	}
	
	public TagField[] getCounters() {
		return counters;
	}

	public VersionField[] getTimers()
	{
		return exvNames;
	}
	
	@Override
	public Header getDiagnostics()
	{
		return flagTable;
	}
	
	public Section2[] getProfiles() {
		return sections;
	}

	@Override
	public JScrollPane getSummaryScroll()  {
		return new JScrollPane();
	}

	@Override
	public void refreshSummary() {
		
	}

	// Sends every changed channel back to the controller with its change flag cleared.
	@Override
	public void clearSummary()  {
				// Only channels marked with change state 1 or 2 are sent; the copy sent has its
				// state set to 0, while channelInfos keeps its mark.
				for(int i = 0; i < channelInfos.length; i++) {
					if(channelInfos[i].extraG == 0x01
							||channelInfos[i].extraG == 0x02) {
						AoBlock info = newAoBlock();
						info.fromBytes(getAoBlock(i).toBytes());
						info.extraG = 0;
						// Channel numbers sent to the controller are 1-based.
						protocol.addChangeRequest((byte)0x02,5,i+1,1,info.toBytes());
					}
				}
			}
	
	@Override
	public void refreshAll() {
		HeaderRecord data;

		// The loop runs over alarms.length but reads alarmStates, so alarmStates must be at least
		// as long as alarms.
		for(int i = 0; i < alarms.length; i++) {
			if(alarmStates[i].byte1 == 0x01
					||alarmStates[i].byte1 == 0x02) {
				data = new HeaderRecord();
				data.parse(getOutput(i).toBytes());
				data.byte1 = 0;
				protocol.addChangeRequest((byte)0x02,27,i+1,1,(data.toBytes()));
			}
		}
	}
	
	@Override
	public void saveAll() {
		// The loop runs over alarmRecords.length but reads clockRecords, so clockRecords must be
		// at least as long.
		for(int i = 0; i < alarmRecords.length; i++) {
			if(clockRecords[i].flagD == 0x01
					||clockRecords[i].flagD == 0x02) {
				MeasureRecord data = new MeasureRecord();
				data.parse(getInputState(i).toBytes());
				data.flagD = 0;
				// Unlike the channel and output writes, this index is sent 0-based.
				protocol.addChangeRequest((byte)0x02,25,i,1,(data.toBytes()));
			}
		}
	}
	
	@Override
	public StatusFrame[] getRecordList() {
		return alarmEntries;
	}

	@Override
	public final ConfigData getConfigData()  {
		return null;
	}
	
	public SlotRecord getLogPointer() {
		return historyIndex;
	}

	@Override
	public final boolean isNamedC(String name) {
		return false;
	}

	@Override
	public final boolean isNamedD(String name) {
		return false;
	}

	@Override
	public final Cursor2 getEventSource() {
		return null;
	}
	
	@Override
	public final void writePacketPair(ColoredTable first, ColoredTable second, boolean flag, byte[] extra)  {
		// The flag and extra bytes are ignored; the pair is always written with the flag off.
		writeRecordsFlagged(first, second, false);	
	}

	@Override
	public final void writePacket(ColoredTable table, boolean flag, byte[] extra) {
		// The flag and extra bytes are ignored; only the alternate values of the table are
		// refreshed.
		refreshAltValues(table);
	}

	@Override
	public final char getCharForFlag(int code, boolean useAlt)  {
		return ' ';
	}
	
	@Override
	public Message getEventLog() {
		return getLogPointer();
	}

	/** The log pointer's write index is valueC (readAlarmLog, writeRecord). */
	@Override
	public int getNewestAlarm(int ringSize) {
		return (historyIndex.valueC + ringSize - 1) % ringSize;
	}

	@Override
	public CircuitRam getEntryV(int i2) {
		return getItemRenderer(i2);
	}

	@Override
	public FixedRecord getEntryU(int i2) {
		return getSampleAt(i2);
	}

	@Override
	public ControlHandle getMainConfig() {
		return getProfileList();
	}

	@Override
	public Measurement getEntryP(int i2) {
		return getOutput(i2);
	}

	@Override
	public UnitState getStatusPanel() {
		return getDeviceInfo();
	}

	@Override
	public FlagRecord[] getEntryArray() {
		return null;
	}

	@Override
	public FlagRecord getEntryAd(int i2) {
		return null;
	}

	@Override
	public ConfigBlock2 getEntryAc(int i2) {
		return getDataPacket(i2);
	}

	@Override
	public AnalogOutput newAnalogOutput() {
		return getAlarmInfoList();
	}

	@Override
	public DeviceInfo newDeviceInfo() {
		return getCounterInfoList();
	}

	@Override
	public SensorRecord newSensorRecord() {
		return newAoBlock();
	}

	@Override
	public SensorReading getSensorReading(int i2) {
		return getInputState(i2);
	}

	@Override
	public SensorRecord getSensorRecord(int i2) {
		return getAoBlock(i2);
	}

	@Override
	public AnalogOutput getAnalogOutput(int i2) {
		return getRow(i2);
	}

	@Override
	public ShortRecord getEntryC(int i2) {
		return null;
	}

	@Override
	public ChannelMessage getEntryAg(int i2) {
		return getLogState(i2);
	}

	@Override
	public DeviceInfo getEntryAb(int i2) {
		return getRoRecord(i2);
	}
	@Override
	public PointInfo getPointInfo(int index) {
		return new PointInfo();
	}

	@Override
	public my.ixbetor.packet.Header getEntryZ(int index) {
		return null;
	}

	/** The graphic file name record (data class 58). */
	@Override
	public NameBlock25 getReportState() {
		return config;
	}
}
