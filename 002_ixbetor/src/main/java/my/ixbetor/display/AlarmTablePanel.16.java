package my.ixbetor.display;
import java.awt.Dimension;
import java.awt.Font;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import my.ixbetor.CheckableHeaderPanel;
import my.ixbetor.ColoredTable;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.StatusText;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.codec.Clock;
import my.ixbetor.codec2.AnalogReading;
import my.ixbetor.codec2.CircuitRam;
import my.ixbetor.codec2.CircuitTimerRam;
import my.ixbetor.codec2.ModeFrame;
import my.ixbetor.codec2.OutputReading;
import my.ixbetor.codec2.SensorFrame;
import my.ixbetor.codec2.StatusBlock;
import my.ixbetor.exvdata.ChannelEntry;
import my.ixbetor.exvdata.ChannelInfo;
import my.ixbetor.exvdata.CompactRecord;
import my.ixbetor.exvdata.FixedRecord;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.exvdata.UnitSettings;
import my.ixbetor.packet.ShortValue;

/*
 * Setup of the unit, evap fan, heat wheel and exhaust tables, their renderers,
 * and the refresh that fills them.
 */
public final class AlarmTablePanel extends UnitSession {

	private final FixedRecord[] entries = new FixedRecord[20];

	final UnitSettings settings = new UnitSettings();

	ChannelEntry[] channelEntries;

	PointInfo[] points;

	ChannelInfo[] points2;

	private CompactRecord[] compactRecords;

	private final Clock clock = new Clock();

	private CircuitRam[] circuits;

	private ShortValue[] readings;

	final SensorFrame[] sensorFrames = new SensorFrame[100];

	AnalogReading[] analogs2;

	private OutputReading[] alarms2;

	final ModeFrame[] modeFrames = new ModeFrame[20];

	private boolean loaded;

	private int selectedRow;

	final ErrorPopup errorLog = new ErrorPopup(MainFrame.getExceptionPopups());

	private ColoredTable statusTable;

	private ColoredTable detailTable;

	private final StatusBlock statusBlock = new StatusBlock();

	private ColoredTable summaryTable;

	private ColoredTable historyTable;

	private ColoredTable infoTable;

	private ColoredTable listTable;

	private ColoredTable extraTable;

	private int mode = 0;

	/**
	 * 'P' is the char value 80, so this array holds 80 ints.
	 */
	private int[] historyA = new int['P'];

	private int coolRowCount = 0;

	/**
	 * 'P' gives 80 slots, the same as historyA.
	 */
	private int[] coolRowIndexes = new int['P'];

	private int hiddenCount = 0;

	private final Font tableFont = new Font("Tahoma", 0, 11);

	private final CircuitTimerRam[] blocks118 = new CircuitTimerRam[20];

	private final ColoredTable auxStageState = new ColoredTable();

	private final ColoredTable fanState = new ColoredTable();

	private final ColoredTable pressureTable = new ColoredTable();

	private final ColoredTable airflowTable = new ColoredTable();

	private final ColoredTable controlTable = new ColoredTable();

	private final ColoredTable exhaustTable = new ColoredTable();

	private boolean exhaustValid = false;

	private CheckableHeaderPanel controller;

	private WindowPlacer layout = new WindowPlacer();

	private void setupChillerTable() {
		// The table has one row with 7 columns. Column 0 keeps the default renderer and the other
		// six share one ChillerCellRenderer.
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
				new ChillerTableModel(this, emptyData, columnHeaders));
		this.auxStageState.setFont(this.tableFont);
		Font boldFont = this.auxStageState.getFont();
		// deriveFont(1) uses the int overload, so it changes the style to Font.BOLD and keeps the
		// size at 11.
		this.auxStageState.setFont(boldFont.deriveFont(1));
		ChillerCellRenderer chillerRenderer = new ChillerCellRenderer(this);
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
				new OilRecoveryTableModel(this, emptyData, columnHeaders));
		this.fanState.setFont(this.tableFont);
		Font boldFont = this.fanState.getFont();
		this.fanState.setFont(boldFont.deriveFont(1));
		OilRecoveryCellRenderer oilRenderer = new OilRecoveryCellRenderer(this);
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
				new UnitTableModel(this, emptyData, columnHeaders));
		UnitStateRenderer stateRenderer = new UnitStateRenderer(this);
		UnitCellRenderer unitRenderer = new UnitCellRenderer(this);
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
				new EvapFanTableModel(this, realData1, columnHeaders1));
		EvapFanCellRenderer evapRenderer = new EvapFanCellRenderer(this);
		for (int col = 0; col < this.airflowTable.getColumnCount(); col++)
			this.airflowTable.getColumnModel().getColumn(col)
					.setCellRenderer(evapRenderer);
		// Column 5 is set after the loop so that the control renderer replaces the evap renderer
		// there.
		EvapFanControlRenderer efcr = new EvapFanControlRenderer(this);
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
				new HeatWheelTableModel(this, realData, columnHeaders2));
		HeatWheelStateRenderer renderer3 = new HeatWheelStateRenderer(this);
		this.controlTable.getColumnModel().getColumn(0)
				.setCellRenderer(renderer3);
		HeatWheelTimeRenderer timeRenderer = new HeatWheelTimeRenderer(this);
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
					StatusText.StateNames[getSetpointCache().unitState], 0, 0);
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
		int x = getSetpointCache().unitStateTimer;
		this.pressureTable.setValueLater(formatTime(x), 0, 1);
		try {
			this.pressureTable.setValueLater(
					StatusText.OccupancyNames[getSetpointCache().buildingMode], 0, 2);
		} catch (Exception e) {
			this.pressureTable.setValueLater("UNKNOWN", 0, 2);
			if (!this.errorLog.isDuplicate("UnitTable"))
				this.errorLog.showPopup(e.getLocalizedMessage(),
						"UnitTable-Bldg Mode",
						0);
		}
		x = getSetpointCache().buildingModeTimer;
		this.pressureTable.setValueLater(formatTime(x), 0, 3);
		try {
			this.pressureTable.setValueLater(
					StatusText.ModeNames[getSetpointCache().unitMode], 0, 4);
		} catch (Exception e) {
			this.pressureTable.setValueLater("UNKNOWN", 0, 4);
			if (!this.errorLog.isDuplicate("UnitTable"))
				this.errorLog.showPopup(e.getLocalizedMessage(),
						"UnitTable-Unit Mode STATE",
						0);
		}
		x = getSetpointCache().unitModeTimer;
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
				Integer.valueOf(getSetpointCache().evapFanWanted / 10), 0, 2);
		this.airflowTable.setValueLater(
				Short.valueOf(getSetpointCache().supplyFanDelay), 0,
				3);
		// Slot 224 of readings and points2 is read outside any try block, so a missing or short
		// array propagates out of clearPanels instead of showing UNKNOWN.
		short xa = this.readings[224].low;
		// The unit code is chosen by the point's partS row and by the current unit system. It is
		// reused as the suffix for the control point value below.
		char code = DisplayLabels.emptyCharGrid[this.points2[224].partS][this.settings.unitSystem];
		String formatVal = formatValueText(xa, DisplayLabels.emptyChars[this.points2[224].partS], code);
		this.airflowTable.setValueLater(formatVal, 0, 4);
		try {
			short index;
			// A control point is shown only when its index is from 1 to analogCount. Zero or any
			// value outside that range shows N/A.
			if ((index = getSetupCache().evapFanControlPoint) > 0
					&&
					index <= this.settings.analogCount) {
				short val = this.analogs2[index].value;
				formatVal = formatFixedWithSuffix(val, getCodeB(index), code);
				this.airflowTable.setValueLater(
						new String(this.points[index].name).trim() + "= " + formatVal, 0,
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
					StatusText.DefrostStatusNames[getSetpointCache().heatWheelState], 0, 0);
		} catch (Exception e) {
			this.controlTable.setValueLater("UNKNOWN", 0, 0);
			if (!this.errorLog.isDuplicate("HeatWheelTable"))
				this.errorLog.showPopup(e.getLocalizedMessage(),
						"HeatWheelTable-Chiller STATE",
						0);
		}
		x = getSetpointCache().heatWheelTimer;
		this.controlTable.setValueLater(formatTime(x), 0, 1);
		try {
			this.exhaustTable.setValueLater(
					StatusText.FanSpeedNames[getSetpointCache().exhaustState], 0, 0);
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
				index > this.settings.outputCount) {
			this.exhaustTable.setValueLater("N/A", 0, 1);
		} else {
			short val = this.alarms2[getSetupCache().exhaustOutput].value;
			// Output values are formatted with one fixed decimal place and a '%' suffix.
			formatVal = formatFixedWithSuffix(val, 1, '%');
			this.exhaustTable.setValueLater(formatVal, 0, 1);
		} this.exhaustTable.setValueLater(Short.valueOf(getSetpointCache().exhaustDelay), 0, 2);
		// Slot 196 feeds the exhaust target column in the same way slot 224 feeds the duct static
		// target column. It is also read outside any try block.
		xa = this.readings[196].low;
		code = DisplayLabels.emptyCharGrid[this.points2[196].partS][this.settings.unitSystem];
		formatVal = formatValueText(xa, DisplayLabels.emptyChars[this.points2[196].partS], code);
		this.exhaustTable.setValueLater(formatVal, 0, 3);
		try {
			// Unlike the evap fan control point, the exhaust control point is accepted from 0 to
			// analogCount - 1.
			if ((index = getSetupCache().exhaustControlPoint) < 0
					||
					index >= this.settings.analogCount) {
				this.exhaustTable.setValueLater("N/A", 0, 4);
			} else {
				short val = this.analogs2[index].value;
				formatVal = formatFixedWithSuffix(val, getCodeB(index), code);
				this.exhaustTable.setValueLater(
						new String(this.points[index].name).trim() + "= " + formatVal, 0,
						4);
			}
		} catch (Exception e) {
			this.exhaustTable.setValueLater("UNKNOWN", 0, 4);
			if (!this.errorLog.isDuplicate("ExhaustTable2"))
				this.errorLog.showPopup(e.getLocalizedMessage(),
						"ExhaustTable-Control On", 0);
		}
	}

}
