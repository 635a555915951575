package my.ixbetor.history;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import my.ixbetor.ColoredTable;
import my.ixbetor.ConfigPaths;
import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.ModelListRow;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.codec.BlockWriter;
import my.ixbetor.codec.Clock;
import my.ixbetor.codec.RtcClock;
import my.ixbetor.exvdata.AlarmPointer;
import my.ixbetor.exvdata.ChannelEntry;
import my.ixbetor.exvdata.CircuitData;
import my.ixbetor.exvdata.CompactRecord;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.codec2.AddressFrame;
import my.ixbetor.codec2.AlarmRecord;
import my.ixbetor.codec2.CapacityData;
import my.ixbetor.codec2.CellEditor;
import my.ixbetor.codec2.ChillerConfigRam;
import my.ixbetor.codec2.ChillerPumpRam;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.codec2.ConfigPacket;
import my.ixbetor.codec2.DescriptorRecord;
import my.ixbetor.codec2.FaultRecord;
import my.ixbetor.codec2.HeaderRecord;
import my.ixbetor.codec2.MacAddress;
import my.ixbetor.codec2.ModeFrame;
import my.ixbetor.codec2.SensorFrame;
import my.ixbetor.codec2.SettingsFrame;
import my.ixbetor.codec2.UnitStatus;
import my.ixbetor.e.a.AlarmConfig;
import my.ixbetor.e.a.AlarmRow;
import my.ixbetor.e.a.AltChannel;
import my.ixbetor.e.a.AnalogOutput;
import my.ixbetor.e.a.CellHolder;
import my.ixbetor.e.a.ChannelData;
import my.ixbetor.e.a.ControlRow;
import my.ixbetor.e.a.DefrostSchedule;
import my.ixbetor.e.a.Filter;
import my.ixbetor.e.a.Header;
import my.ixbetor.e.a.LineRow;
import my.ixbetor.e.a.OptionTable;
import my.ixbetor.e.a.PointRecord;
import my.ixbetor.e.a.PumpSlot;
import my.ixbetor.e.a.Scroller;
import my.ixbetor.e.a.Selector;
import my.ixbetor.chiller.BoilerRow;
import my.ixbetor.chiller.CapacityRow;
import my.ixbetor.chiller.Cell;
import my.ixbetor.chiller.ChannelState;
import my.ixbetor.chiller.ChillerBlock;
import my.ixbetor.chiller.ChillerRamData;
import my.ixbetor.chiller.ChillerSettings;
import my.ixbetor.chiller.ChillerStatus;
import my.ixbetor.chiller.ColumnLayout;
import my.ixbetor.chiller.ColumnWidths;
import my.ixbetor.chiller.DisplayCell;
import my.ixbetor.chiller.Grid;
import my.ixbetor.f.b.ExtendedOutputValue;
import my.ixbetor.f.b.ValveDriver;
import my.ixbetor.packet.ShortValue;

/**
 * Keeps the decoded data blocks and display tables for one connected unit. Every data field and
 * table is created when the object is built, so the display code never has to create them later.
 */
public class ReportPrinter extends UnitSession {
	protected final DefrostSchedule systemStatus = new DefrostSchedule();
	protected final CellHolder[] cellHolders = new CellHolder[20];
	public final AlarmConfig settings = new AlarmConfig();
	public ChannelData[] analogTags;
	public PointInfo[] sensors;
	public AnalogOutput[] valveStates;
	public CompactRecord[] alarmDefs;
	public ChannelEntry[] alarmEntries;
	protected final RtcClock alarmFlags = new RtcClock();
	protected final BlockWriter cellValues = new BlockWriter();
	public PointRecord[] bufferLists = new PointRecord[2];
	protected final Clock endEerom = new Clock();
	protected final AlarmPointer alarmPointer = new AlarmPointer();
	protected final Selector graphicEerom = new Selector();
	protected final AltChannel[] altChannels = new AltChannel[20];
	protected final Scroller cellList = new Scroller();
	protected final CircuitData acuEerom = new CircuitData();
	protected final Filter hudState = new Filter();
	protected final OptionTable[] cellEditors2 = new OptionTable[10];
	protected final PumpSlot[] alarmEntries2 = new PumpSlot[15];
	protected final AlarmRow[] alarmRows = new AlarmRow[5];
	protected final ControlRow[] alarmRows2 = new ControlRow[10];
	protected final LineRow[] alarmStates = new LineRow[10];
	protected final Header[] coolingAhuFanEeroms = new Header[5];
	/**
	 * This array of 1008 is allocated but nothing is put into it in either constructor.
	 */
	private ConfigPacket[] records = new ConfigPacket[1008];
	public HeaderRecord[] machineStates;
	public SettingsFrame[] analogInputs2;
	public SensorFrame[] analogValues;
	public ShortValue[] setpoints;
	public final UnitStatus[] alarmArray = new UnitStatus[100];
	public DescriptorRecord[] alarmDescriptors;
	public ModeFrame[] analogInputs;
	public ValveDriver[] faultArray = new ValveDriver[8];
	public AddressFrame[] analogOutputs;
	public ExtendedOutputValue[] aoValues;
	public final ChillerRamData chillerRam = new ChillerRamData();
	public final ChillerBlock[] renderers = new ChillerBlock[20];
	public final ChillerStateRam chillerRamAlt = new ChillerStateRam();
	protected final ChillerConfigRam chillerRamB = new ChillerConfigRam();
	public final AlarmRecord[] alarmList = new AlarmRecord[20];
	protected final ChillerPumpRam alarmBlock = new ChillerPumpRam();
	protected final CellEditor[] cellEditors = new CellEditor[20];
	public final ChillerSettings runState = new ChillerSettings();
	protected final ChannelState[] alerts = new ChannelState[20];
	protected final FaultRecord[] connectors = new FaultRecord[2];
	protected final ChillerStatus chillerRamE = new ChillerStatus();
	protected final Grid chillerRamF = new Grid();
	public final MacAddress configData = new MacAddress();
	protected final CapacityData capacityData = new CapacityData();
	protected final ColumnLayout chillerRamH = new ColumnLayout();
	public final ColumnWidths chillerRamI = new ColumnWidths();
	protected final Cell[] buttons = new Cell[10];
	public final CapacityRow[] alarmCodes = new CapacityRow[15];
	protected final BoilerRow[] boilerRows = new BoilerRow[5];
	/**
	 * The 11 DisplayCell objects are filled by cellEditors3.length, so changing this size needs no
	 * loop edit.
	 */
	public DisplayCell[] cellEditors3 = new DisplayCell[11];

	protected final ColoredTable capTable;
	protected final ColoredTable table;
	public final ColoredTable table2;
	protected final ColoredTable dataFont;
	protected final ColoredTable economizerTable;
	private ColoredTable fifthTable;
	protected final ColoredTable purgeTable;
	protected ColoredTable auxTable;
	protected ColoredTable cellFont;
	protected ColoredTable alarmTable;
	protected ColoredTable eventTable;
	protected ColoredTable auxTable2;
	protected ColoredTable statusTable;
	protected ColoredTable primaryTable;
	protected ColoredTable secondaryTable;
	protected ColoredTable tertiaryTable;
	protected ColoredTable detailTable2;
	protected ColoredTable auxTable3;
	protected final ColoredTable paoTable;
	private ColoredTable frameBuffer2;
	private ColoredTable evapTable;
	private ColoredTable activeTable;
	private ColoredTable boilersStateTable;
	protected final ColoredTable cllcStateTable;
	protected final ColoredTable altTable;
	protected final ColoredTable heatCapPanel;
	protected final ColoredTable detailTable3;
	protected final ColoredTable accelerationTable;
	protected final ColoredTable dischargeTable;
	protected final ColoredTable effectBuffer;
	protected final ColoredTable adjustedTable;
	protected final ColoredTable auxHeatTable;
	protected final ColoredTable bypassTable;
	protected final ColoredTable channelStatusTable;
	protected final ColoredTable channelDetailTable;
	protected final ColoredTable chillerLabel;
	protected final ColoredTable damperTable;
	protected final ColoredTable detailTable;
	protected final ColoredTable cloudBuffer;
	protected final ColoredTable bottomTable;

	// col editor
	protected final ColoredTable[] bufferArray;

	protected final ColoredTable[] allTables;

	public static int narrowColumnWidth = 23;
	public static int mediumColumnWidth = 30;
	public static int wideColumnWidth = 120;

	protected String[] labels0;
	protected int dataLength;
	protected byte[] dataBuffer;
	protected int displayMode;
	protected int[] rowIndexes;
	protected int flags;
	protected int[] flags2;
	protected int columnMode;
	protected int[] aoRowIndexes;
	protected int aoRowIndexCount;
	public int columnScale;
	public int rowHeight;
	public int extraWidthB;
	public int alphaLevel;
	protected boolean initialized2;
	protected boolean hideSpares;
	private boolean altTableMode;
	private boolean flagB;
	private boolean extendedTableMode;
	protected boolean flagC;
	protected boolean filterActive;
	protected boolean dirty5;
	protected boolean flagF;
	public boolean linuxMode;
	public boolean debugMode;
	public boolean flagH;
	public Font tableFont;
	protected final Dimension screenSize;
	public final ErrorPopup errorLog;
	ConfigPaths renderer;
	private ModelListRow modelGroup;
	private ModelListRow companionGroup;
	private ModelListRow primaryGroup;
	private ModelListRow secondaryGroup;
	private ModelListRow statusGroup;
	private ModelListRow detailGroup;
	private WindowPlacer windowPlacer;
	public int maxRows;
	public int minRows;
	public int otherSelector;

	public ReportPrinter() {
		// created and discarded
		new ValveDriver();
		this.capTable = new ColoredTable();
		this.table = new ColoredTable();
		this.table2 = new ColoredTable();
		this.dataFont = new ColoredTable();
		this.economizerTable = new ColoredTable();
		this.fifthTable = new ColoredTable();
		this.purgeTable = new ColoredTable();
		this.paoTable = new ColoredTable();
		this.frameBuffer2 = new ColoredTable();
		this.evapTable = new ColoredTable();
		this.activeTable = new ColoredTable();
		this.boilersStateTable = new ColoredTable();
		this.cllcStateTable = new ColoredTable();
		this.altTable = new ColoredTable();
		this.heatCapPanel = new ColoredTable();
		this.detailTable3 = new ColoredTable();
		this.accelerationTable = new ColoredTable();
		this.dischargeTable = new ColoredTable();
		this.effectBuffer = new ColoredTable();
		this.adjustedTable = new ColoredTable();
		this.auxHeatTable = new ColoredTable();
		this.bypassTable = new ColoredTable();
		this.channelStatusTable = new ColoredTable();
		this.channelDetailTable = new ColoredTable();
		this.chillerLabel = new ColoredTable();
		this.damperTable = new ColoredTable();
		this.detailTable = new ColoredTable();
		this.cloudBuffer = new ColoredTable();
		this.bottomTable = new ColoredTable();

		this.bufferArray = new ColoredTable[5];

		this.allTables = new ColoredTable[5];

		this.displayMode = 0;
		this.rowIndexes = new int[144];

		this.flags = 0;
		this.flags2 = new int[90];
		this.columnMode = 0;
		this.aoRowIndexes = new int[36];
		this.aoRowIndexCount = 0;

		this.extraWidthB = 0;
		this.alphaLevel = 255;

		this.initialized2 = false;
		this.altTableMode = false;
		this.flagB = false;
		this.extendedTableMode = false;
		this.flagC = false;

		this.filterActive = false;
		this.dirty5 = false;
		this.flagF = false;
		this.linuxMode = false;
		this.debugMode = false;
		this.flagH = false;

		// The screen size is copied into a new Dimension when the object is built, so a later
		// change in screen size is not seen.
		this.screenSize = new Dimension(Toolkit.getDefaultToolkit().getScreenSize());

		this.errorLog = new ErrorPopup(MainFrame.getExceptionPopups());

		this.renderer = new ConfigPaths();
		this.windowPlacer = new WindowPlacer();

		this.maxRows = 0;
		this.minRows = 1;
		this.otherSelector = 2;

		this.productCode = 7;
		// Passing an empty default means a missing os.name property simply fails the "linux" check
		// and does not throw.
		String s1 = System.getProperty("os.name", "").toLowerCase();
		if(s1.startsWith("linux")) {
			this.linuxMode = true;
			// On Linux the tables get 200 extra pixels of width. On other systems extraWidthB
			// stays 0.
			this.extraWidthB = 100 * 2;
		}

		// Both constructors choose the font, columnScale and rowHeight from the big-font setting.
		// With the big font, columnScale is 60 here but 48 in the session constructor. The small
		// font always uses 0 and a 16-pixel row.
		if(MainFrame.getBigFont()) {
			this.tableFont = new Font("Courier New", 0, 20);
			this.columnScale = 60;
			this.rowHeight = 24;
		} else {
			this.tableFont = new Font("Tahoma", Font.BOLD, 12);
			this.columnScale = 0;
			this.rowHeight = 16;
		}
	}

	/**
	 * Copy constructor used once a session is connected. It takes the session's status record,
	 * device settings, protocol and state, then fills every fixed-size array with fresh objects.
	 * The no-argument constructor does none of this filling, so those arrays stay full of nulls
	 * there.
	 */
	public ReportPrinter(final UnitSession session) {
		int j;

		// created and discarded
		new ValveDriver();
		this.capTable = new ColoredTable();
		this.table = new ColoredTable();
		this.table2 = new ColoredTable();
		this.dataFont = new ColoredTable();
		this.economizerTable = new ColoredTable();
		this.fifthTable = new ColoredTable();
		this.purgeTable = new ColoredTable();
		this.paoTable = new ColoredTable();
		this.frameBuffer2 = new ColoredTable();
		this.evapTable = new ColoredTable();
		this.activeTable = new ColoredTable();
		this.boilersStateTable = new ColoredTable();
		this.cllcStateTable = new ColoredTable();
		this.altTable = new ColoredTable();
		this.heatCapPanel = new ColoredTable();
		this.detailTable3 = new ColoredTable();
		this.accelerationTable = new ColoredTable();
		this.dischargeTable = new ColoredTable();
		this.effectBuffer = new ColoredTable();
		this.adjustedTable = new ColoredTable();
		this.auxHeatTable = new ColoredTable();
		this.bypassTable = new ColoredTable();
		this.channelStatusTable = new ColoredTable();
		this.channelDetailTable = new ColoredTable();
		this.chillerLabel = new ColoredTable();
		this.damperTable = new ColoredTable();
		this.detailTable = new ColoredTable();
		this.cloudBuffer = new ColoredTable();
		this.bottomTable = new ColoredTable();
		this.bufferArray = new ColoredTable[5];

		this.allTables = new ColoredTable[5];

		this.displayMode = 0;
		this.rowIndexes = new int[144];

		this.flags = 0;
		this.flags2 = new int[90];
		this.columnMode = 0;
		this.aoRowIndexes = new int[36];
		this.aoRowIndexCount = 0;

		this.extraWidthB = 0;
		this.alphaLevel = 255;

		this.initialized2 = false;
		this.altTableMode = false;
		this.flagB = false;
		this.extendedTableMode = false;
		this.flagC = false;

		this.filterActive = false;
		this.dirty5 = false;
		this.flagF = false;
		this.linuxMode = false;
		this.debugMode = false;
		this.flagH = false;

		this.screenSize = new Dimension(Toolkit.getDefaultToolkit().getScreenSize());

		this.errorLog = new ErrorPopup(MainFrame.getExceptionPopups());

		this.renderer = new ConfigPaths();
		this.windowPlacer = new WindowPlacer();

		this.maxRows = 0;
		this.minRows = 1;
		this.otherSelector = 2;

		this.statusRecord.setValues(session.statusRecord.getValues());
		this.deviceSettings.setValues(session.deviceSettings.getValues());
		this.protocol = session.protocol;
		// The protocol object is shared with the source session, so renaming its timer thread also
		// renames it for that session. The name uses the status record name, which must already
		// have been copied on the line above.
		this.protocol.getTimerThread().setName("Timer For " + this.statusRecord.name);
		// State is copied after the protocol is assigned, so any handling that setState does can
		// already see the shared protocol.
		this.setState(session.getState());

		String s1 = System.getProperty("os.name", "").toLowerCase();
		if(s1.startsWith("linux")) {
			this.linuxMode = true;
			this.extraWidthB = 100 * 2;
		}

		if(MainFrame.getBigFont()) {
			this.tableFont = new Font("Courier New", 0, 20);
			this.columnScale = 48;
			this.rowHeight = 24;
		} else {
			this.tableFont = new Font("Tahoma", Font.BOLD, 12);
			this.columnScale = 0;
			this.rowHeight = 16;
		}

		this.enabled = true;

		this.hideSpares = MainFrame.getHideSpares();
		this.pending = MainFrame.getLockouts();

		// Fills all 100 slots, matching the alarmArray length. Each slot starts from 255, the same
		// fill value used for the index tables below.
		for(j = 0; j < 100; j++) {
			this.alarmArray[j] = new UnitStatus(255);
		}

		// alarmEntries is built only in this constructor. After the no-argument constructor it
		// stays null.
		this.alarmEntries = new ChannelEntry[10];
		for(j = 0; j < alarmEntries.length; j++) {
			this.alarmEntries[j] = new ChannelEntry();
		}

		for(j = 0; j < cellHolders.length; j++) {
			cellHolders[j] = new CellHolder();
		}

		for(j = 0; j < renderers.length; j++) {
			this.renderers[j] = new ChillerBlock();
		}

		// these editors exist only for unit type 120
		if(deviceSettings.unitType == 120) {
			for(j = 0; j < cellEditors.length; j++) {
				this.cellEditors[j] = new CellEditor();
			}
		}

		for(j = 0; j < alarmList.length; j++) {
			this.alarmList[j] = new AlarmRecord();
		}

		for(j = 0; j < alerts.length; j++) {
			this.alerts[j] = new ChannelState();
		}

		for(j = 0; j < connectors.length; j++) {
			this.connectors[j] = new FaultRecord();
		}

		for(j = 0; j < altChannels.length; j++) {
			this.altChannels[j] = new AltChannel();
		}

		// 255 fills every slot of rowIndexes (144), flags2 (90) and aoRowIndexes (36). 255 is
		// never set through an assignment here, so it works as the empty-slot marker for these
		// tables rather than 0.
		for(j = 0; j < rowIndexes.length; j++) {
			this.rowIndexes[j] = 255;
		}

		for(j = 0; j < flags2.length; j++) {
			this.flags2[j] = 255;
		}

		for(j = 0; j < aoRowIndexes.length; j++) {
			this.aoRowIndexes[j] = 255;
		}

		// These loop bounds are fixed numbers rather than array lengths. 10 matches cellEditors2
		// and buttons, 15 matches alarmEntries2 and alarmCodes, and 5 matches alarmRows and
		// boilerRows. If one of those array sizes changes, the matching bound here must change
		// with it.
		for(j = 0; j < 10; j++) {
			this.cellEditors2[j] = new OptionTable();
			this.buttons[j] = new Cell();
		}

		for(j = 0; j < 15; j++) {
			this.alarmEntries2[j] = new PumpSlot();
			this.alarmCodes[j] = new CapacityRow();
		}

		for(j = 0; j < 5; j++) {
			this.alarmRows[j] = new AlarmRow();
			this.boilerRows[j] = new BoilerRow();
		}

		for(j = 0; j < 10; j++) {
			this.alarmRows2[j] = new ControlRow();
		}

		for(j = 0; j < 10; j++) {
			this.alarmStates[j] = new LineRow();
		}

		for(j = 0; j < 5; j++) {
			this.coolingAhuFanEeroms[j] = new Header();
		}

		for(j = 0; j < cellEditors3.length; j++) {
			this.cellEditors3[j] = new DisplayCell();
		}

		// bufferLists is declared with length 2, so this bound must follow that length.
		for(j = 0; j < 2; j++) {
			this.bufferLists[j] = new PointRecord();
		}

		// productCode is set before loadSerialNumber runs, and the serial number load comes last,
		// after every table is filled.
		this.productCode = 7;
		this.loadSerialNumber();
	}

}
