package my.ixbetor.micromag_v12;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import my.ixbetor.MainFrame;
import my.ixbetor.CheckableHeaderPanel;
import my.ixbetor.DataTable2;
import my.ixbetor.ErrorPopup;
import my.ixbetor.PathConfig;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.codec.Clock;
import my.ixbetor.codec.RtcClock;
import my.ixbetor.micromag_v12.config.AlarmEntry;
import my.ixbetor.micromag_v12.config.AnalogBlock;
import my.ixbetor.micromag_v12.config.AoBlock;
import my.ixbetor.micromag_v12.config.AuthBlock;
import my.ixbetor.micromag_v12.config.CircuitState;
import my.ixbetor.micromag_v12.config.Config;
import my.ixbetor.micromag_v12.config.ConfigBlock;
import my.ixbetor.micromag_v12.config.DayRule;
import my.ixbetor.micromag_v12.config.DayTimes;
import my.ixbetor.micromag_v12.config.DeviceSettings;
import my.ixbetor.micromag_v12.config.HistoryLog;
import my.ixbetor.micromag_v12.config.HolidaySchedule;
import my.ixbetor.micromag_v12.names.AlarmName;
import my.ixbetor.micromag_v12.names.AoName;
import my.ixbetor.micromag_v12.names.BlockConfig;
import my.ixbetor.micromag_v12.names.ChannelName;
import my.ixbetor.micromag_v12.names.ChannelRecord;
import my.ixbetor.micromag_v12.names.CoolingStateName;
import my.ixbetor.micromag_v12.names.DayName;
import my.ixbetor.micromag_v12.names.EconomizerStateName;
import my.ixbetor.micromag_v12.names.EvapStateName;
import my.ixbetor.micromag_v12.names.ExhaustStateName;
import my.ixbetor.micromag_v12.names.ExvName;
import my.ixbetor.micromag_v12.names.HeatStateDef;
import my.ixbetor.micromag_v12.names.LabelRecord;
import my.ixbetor.micromag_v12.names.NameCounts;
import my.ixbetor.micromag_v12.names.OutputRecord;
import my.ixbetor.micromag_v12.names.PageName;
import my.ixbetor.micromag_v12.records.AlarmRecord;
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
        private AlarmEntry[] authEntries;
	private final RtcClock cellRendererTable;
	private final HolidaySchedule holidaySchedule;
	private HistoryLog flagTable;
	private DayTimes operatingSchedule;
	private final NameCounts glyphCache;
	private DayName[] dayNames;
        private AoName[] aoNames;
	private ChannelName[] channelNames;
	private LabelRecord[] labels5;
	private AlarmName[] alarmNames;
        EvapStateName[] evapStateNames;
        CoolingStateName[] coolingStateNames;
        BlockConfig[] blockConfigs;
        PageName[] hotspots;
        ChannelRecord[] analogInputs;
	private EconomizerStateName[] boxes;
	HeatStateDef[] heatStates;
	OutputRecord[] lineModels;
	private ExhaustStateName[] counters;
	ExvName[] exvNames;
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
	private final DataTable2 analogTable;
	private final DataTable2 bottomBorder;
	private final DataTable2 counterTable;
	private final DataTable2 alarmTable;
	private final DataTable2 evapStatusTable;
	private final DataTable2 rtuTable;
	private final DataTable2 evapTable;
	private final DataTable2 coolingTable;
	private final DataTable2 compressorTable;
	private final DataTable2 condenserTable;
	private final DataTable2 extraTable;
	private final DataTable2 fanTable;
	private final DataTable2 detailTable;
	private final DataTable2 condenserAux;
	private final DataTable2 channelTable;
	private final DataTable2 focusRegion;
	private DataTable2 heatPending;
	private DataTable2 activeRegion;
	private DataTable2 altTable;
	protected DataTable2 pageRegion;
	protected DataTable2 contentRegion;
	protected DataTable2 headRegion;
	protected DataTable2 bodyRegion;
	protected DataTable2 protoE;
	protected DataTable2 aoTableView;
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
	public PathConfig sharedDisplay;
	private Config config;
	private boolean alarmLockoutsLoaded;
	private final Font tableFont;
	private int columnScale;
	private int rowHeight;
	private boolean linuxPlatform;
	private WindowPlacer layout;
        private DayTimes pendingTimes;
	
	public AlarmLogTab() {
            
            controlData = new DeviceSettings();
            cellRendererTable = new RtcClock();
            holidaySchedule = new HolidaySchedule();
            // The Clock built here is not stored anywhere. Only the side effects of its
            // constructor, if it has any, remain.
            new Clock();
            flagTable = new HistoryLog();
            operatingSchedule = new DayTimes();
            glyphCache = new NameCounts();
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
            analogTable = new DataTable2();
            bottomBorder = new DataTable2();
            counterTable = new DataTable2();
            alarmTable = new DataTable2();
            evapStatusTable = new DataTable2();
            rtuTable = new DataTable2();
            evapTable = new DataTable2();
            coolingTable = new DataTable2();
            compressorTable = new DataTable2();
            condenserTable = new DataTable2();
            extraTable = new DataTable2();
            fanTable = new DataTable2();
            detailTable = new DataTable2();
            condenserAux = new DataTable2();
            channelTable = new DataTable2();
            focusRegion = new DataTable2();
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
            sharedDisplay = new PathConfig();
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
            holidaySchedule = new HolidaySchedule();
            new Clock();
            flagTable = new HistoryLog();
            operatingSchedule = new DayTimes();
            glyphCache = new NameCounts();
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
            analogTable = new DataTable2();
            bottomBorder = new DataTable2();
            counterTable = new DataTable2();
            alarmTable = new DataTable2();
            evapStatusTable = new DataTable2();
            rtuTable = new DataTable2();
            evapTable = new DataTable2();
            coolingTable = new DataTable2();
            compressorTable = new DataTable2();
            condenserTable = new DataTable2();
            extraTable = new DataTable2();
            fanTable = new DataTable2();
            detailTable = new DataTable2();
            condenserAux = new DataTable2();
            channelTable = new DataTable2();
            focusRegion = new DataTable2();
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
            sharedDisplay = new PathConfig();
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
            this.statusRecord.setValue(prevState.statusRecord.getValue());
            this.deviceSettings.setValue(prevState.deviceSettings.getValue());
            
            // This shares the same protocol object as prevState rather than creating a new one.
            this.protocol = prevState.protocol;
            
            // buildPanel runs before enabled is set and before the record arrays below are filled.
            // Anything it does cannot rely on those elements being non-null yet.
            this.buildPanel(prevState.getState());
            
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
            this.authEntries = new AlarmEntry[10];
            for (int i = 0; i < this.authEntries.length; ++i) {
                this.authEntries[i] = new AlarmEntry();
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
}
