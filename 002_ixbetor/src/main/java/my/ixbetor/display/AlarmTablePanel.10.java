package my.ixbetor.display;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import my.ixbetor.ColoredTable;
import my.ixbetor.UnitSession;
import my.ixbetor.codec.Clock;
import my.ixbetor.codec.RtcClock;
import my.ixbetor.codec2.AddressFrame;
import my.ixbetor.codec2.ChillerConfigRam;
import my.ixbetor.codec2.ChillerPumpRam;
import my.ixbetor.codec2.CircuitRam;
import my.ixbetor.codec2.CircuitTimerRam;
import my.ixbetor.codec2.ConfigPacket;
import my.ixbetor.display.exvdata.AlarmGroup;
import my.ixbetor.exvdata.AlarmPointer;
import my.ixbetor.exvdata.AnalogInfo;
import my.ixbetor.exvdata.ChannelEntry;
import my.ixbetor.exvdata.ChannelInfo;
import my.ixbetor.exvdata.ChillerConfig;
import my.ixbetor.exvdata.CompactRecord;
import my.ixbetor.exvdata.FixedRecord;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.exvdata.SystemConfig;
import my.ixbetor.exvdata.TableSummary;

/**
 * Builds the scrollable view for the current screen. The layout is chosen from
 * deviceSettings.screenId, and the tables, renderers and split panes are rebuilt on each call.
 */
public final class AlarmTablePanel extends UnitSession {

	private final SystemConfig cache = new SystemConfig();
	private final FixedRecord[] entries = new FixedRecord[20];

	final ChillerConfig settings = new ChillerConfig();
	ChannelInfo[] channels2;
	PointInfo[] points;
	private AnalogInfo[] analogs;
	CompactRecord[] points2;
	private ChannelEntry[] alarmEntries;
	private ConfigPacket[] records = new ConfigPacket[504*2];
	private final RtcClock buffer2 = new RtcClock();
	private AlarmGroup[] alarmGroups = new AlarmGroup[3];
	private final Clock clock = new Clock();
	private AddressFrame[] alarms2;

	final CircuitRam[] channelRecords = new CircuitRam[20];

	private final ColoredTable capacityTable = new ColoredTable();
	private final ColoredTable superheatTable = new ColoredTable();
	private final ColoredTable compressorTable = new ColoredTable();
	private final ColoredTable exvGrid = new ColoredTable();
	private final ColoredTable changeTable = new ColoredTable();
	final AlarmPointer alarmState = new AlarmPointer();
	private boolean dirty4;
	private int selectedRow;
	private final ChillerConfigRam chillerConfigRam = new ChillerConfigRam();
	private ColoredTable aoTableAlt;
	private ColoredTable heatWheelPoint;
	private ColoredTable detailTable;
	private int[] coolRowIndexes = new int[80];
	private int hiddenCount = 0;
	private int dataRowCount = 0;
    private final Font tableFont = new Font("Tahoma", Font.PLAIN, 11);
    private final ColoredTable paoTable = new ColoredTable();
    private final ChillerPumpRam cellMatrix = new ChillerPumpRam();
    private final CircuitTimerRam[] blocks118 = new CircuitTimerRam[20];
	private final TableSummary cacheB = new TableSummary();
	private final ColoredTable auxStageState = new ColoredTable();
	private final ColoredTable fanState = new ColoredTable();


	@Override
	public final JScrollPane getScrollPane() {
        applyFonts();
		final byte id3 = deviceSettings.screenId;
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
					switch (deviceSettings.screenId) {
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
							capacityTable.setModel(new CapacityTableModel(this,capData,capHdr));
							CapacityLabelRenderer capLabel = new CapacityLabelRenderer(this);
							CapacityCellRenderer capCell = new CapacityCellRenderer(this);
							capacityTable.getColumnModel().getColumn(1).setCellRenderer(capCell);
							capacityTable.getColumnModel().getColumn(2).setCellRenderer(capCell);
							capacityTable.getColumnModel().getColumn(3).setCellRenderer(capCell);
							capacityTable.getColumnModel().getColumn(4).setCellRenderer(capCell);
							capacityTable.getColumnModel().getColumn(5).setCellRenderer(capCell);
							capacityTable.getColumnModel().getColumn(6).setCellRenderer(capCell);
							capacityTable.getColumnModel().getColumn(7).setCellRenderer(capCell);
							capacityTable.getColumnModel().getColumn(8).setCellRenderer(capCell);
							capacityTable.getColumnModel().getColumn(0).setCellRenderer(capLabel);
							CapacityModeRenderer capMode = new CapacityModeRenderer(this);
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
							capacityTable.setModel(new ChillerTableModel(this,capData2,capHdr2));
							ChillerLabelRenderer chrLabel = new ChillerLabelRenderer(this);
							capacityTable.getColumnModel().getColumn(0).setCellRenderer(chrLabel);
							ChillerCellRenderer chrCell = new ChillerCellRenderer(this);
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
								capacityTable.setModel(new VaneSpeedTableModel(this,capData3,capHdr4));
							} else if(entries[0].slot57 != 0xFF){
								//Create Table with proper Vane headers
								final String[] capHdr5 = {"<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>","<HTML><CENTER>Time</CENTER></HTML>",
										"<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>","<HTML><CENTER>Step<BR>Delay</CENTER></HTML>","<HTML><CENTER>Wanted <BR>Vane %</CENTER></HTML>",
										"<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>","<HTML><CENTER>Control On</CENTER></HTML>","<HTML><CENTER>Mode</CENTER></HTML>",
										"<HTML><CENTER>CTRL LIFT</CENTER></HTML>", "<HTML><CENTER>Ref Type</CENTER></HTML>"
								};
								capacityTable.setModel(new VaneTableModel(this,capData3,capHdr5));
							} else {
								//Create Table with normal FlA headers
								capacityTable.setModel(new FlaTableModel(this,capData3,capHdr3));
							}


							DefaultLabelRenderer capLabel1 = new DefaultLabelRenderer(this);
							DefaultCellRenderer capCell1 = new DefaultCellRenderer(this);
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
							DefaultModeRenderer capMode1 = new DefaultModeRenderer(this);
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
					if (deviceSettings.screenId == 0x6A || deviceSettings.screenId == 0x7D || deviceSettings.screenId == (byte)0x95) {
						// One row per setup entry. An entryCount of zero gives an empty table, but
						// the columns below still exist because they come from the headers.
						Object[][] dataArr = new Object[getSetupCache().entryCount][];
						compressorTable.setModel(new PsiTableModel(this, dataArr, new String[]{
								"State",
								"Time",
								"PSI Diff",
								"FLA %",
								"Steps",
								"Lead?"
						}));
						PsiLabelRenderer psiLabel = new PsiLabelRenderer(this);
						PsiCellRenderer psiCell = new PsiCellRenderer(this);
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

					} else if (deviceSettings.screenId == 0x78) {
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
						compressorTable.setModel(new ReheatTableModel(this, dataArr, capHdr));
						//Create Reheat label renderer
						ReheatLabelRenderer heatLabel = new ReheatLabelRenderer(this);
						//Create Reheat cell renderer
						ReheatCellRenderer heatCell = new ReheatCellRenderer(this);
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
					} else if (deviceSettings.screenId == 0x76){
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
						compressorTable.setModel(new HeatWheelTableModel(this,dataArr,capHdr));
						//Sets label renderer
						HeatWheelLabelRenderer heatLabel = new HeatWheelLabelRenderer(this);
						compressorTable.getColumnModel().getColumn(0).setCellRenderer(heatLabel);
						//Sets cell renderer
						HeatWheelCellRenderer heatCell = new HeatWheelCellRenderer(this);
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
						if(getEntry(0).slot37 != 0xFF) {
							//Creates table model
							compressorTable.setModel(new StagingTableModel(this, dataArr, new String[]{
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
							compressorTable.setModel(new VaneStagingTableModel(this, dataArr, new String[]{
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
							compressorTable.setModel(new FlaStagingTableModel(this, dataArr, new String[]{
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
						StagingLabelRenderer stagingLabel = new StagingLabelRenderer(this);
						//Create Cell Renderer
						StagingCellRenderer stagingCell = new StagingCellRenderer(this);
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
							if (getEntry(index).slot1 > 0) {
								valveRows = valveRows + 1;
								if ((getEntry(index).slot52 != index) && (getEntry(index).slot52 != 255)) {
									valveRows = valveRows + 1;
								}
							}
							// If any entry has bit 0x20 set in slot18, the whole grid switches to
							// the level-control layout.
							if ((getEntry(index).slot18 & 32) == 32) {
								levelControl = true;
							}
						}
						if (levelControl) {
							exvGrid.setModel(new ValveTableModel(this,new Object[valveRows][], new String[]{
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
							exvGrid.setModel(new LlsTableModel(this,new Object[valveRows][], new String[]{
									"LLS State",
									"Time"
							}));
						} else {
							// Bit 0x04 of the first entry's slot36 chooses discharge superheat
							// over suction superheat.
							if ((getEntry(0).slot36 & 4) == 4) {
								exvGrid.setModel(new DiscSuphtTableModel(this,new Object[valveRows][], new String[]{
										"<HTML><CENTER>Valve<BR> State</CENTER></HTML>",
										"Time",
										"Valve %",
										"<HTML><CENTER>Control On<BR>Disc. Supht</CENTER></HTML>",
										"<HTML><CENTER>SuperHeat<BR> ROC</CENTER></HTML>",
										"ADJ Delay"
								}));
							} else {
								exvGrid.setModel(new SuctSuphtTableModel(this,new Object[valveRows][], new String[]{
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
					} else if ((deviceSettings.screenId == 0x77 ||
							deviceSettings.screenId == 0x6A)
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
						final int rows = 1 + 3 * alarmState.groupCount;
						int list = 0;
						for (int u=0;u<alarmState.groupCount;u++){list+=alarmState.groups[u].size;
						}
						final Object[][] objList = new Object[rows+list][6];
						changeTable.setModel(new ChangeTableModel(this,objList, new String[]{
								"<HTML><CENTER><BR>.</CENTER></HTML>",
								"<HTML><CENTER>State</CENTER></HTML>",
								"<HTML><CENTER>Time</CENTER></HTML>",
								"<HTML><CENTER>Delay</CENTER></HTML>",
								"<HTML><CENTER>Wanted<BR>/Actual</CENTER></HTML>",
								"<HTML><CENTER>Change</CENTER></HTML>"
						}));
						final ChangeCellRenderer changeRenderer = new ChangeCellRenderer(this);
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
			if (i == 1){return Color.CYAN;} else if (i == 4 + alarmState.groups[0].size){ return Color.GREEN ;} else if (i == 7 + alarmState.groups[0].size + alarmState.groups[1].size){return Color.ORANGE;} else if (i == 10 + alarmState.groups[0].size + alarmState.groups[1].size + alarmState.groups[2].size){return Color.PINK;} else if (i == 13 + alarmState.groups[0].size + alarmState.groups[1].size + alarmState.groups[2].size + alarmState.groups[3].size){return Color.getHSBColor(0.5f,0.65f,0.68f);} else if (i == 16 + alarmState.groups[0].size + alarmState.groups[1].size + alarmState.groups[2].size + alarmState.groups[3].size + alarmState.groups[4].size) {return Color.YELLOW ;} else if (i == 19 + alarmState.groups[0].size + alarmState.groups[1].size + alarmState.groups[2].size + alarmState.groups[3].size + alarmState.groups[4].size + alarmState.groups[5].size) {return Color.getHSBColor(0.45F, 0.84F, 0.85F);} else if (i == 22 + alarmState.groups[0].size + alarmState.groups[1].size + alarmState.groups[2].size + alarmState.groups[3].size + alarmState.groups[4].size + alarmState.groups[5].size + alarmState.groups[6].size) {return Color.DARK_GRAY;} else {return Color.WHITE;}
		}
}
