package my.ixbetor.history;

import java.awt.Font;
import java.awt.Frame;

import my.ixbetor.ColoredTable;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.InfoFrame;
import my.ixbetor.MainFrame;
import my.ixbetor.StatusText;
import my.ixbetor.UnitSession;
import my.ixbetor.codec.BlockWriter;
import my.ixbetor.device.points.CompactRecord;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.history.model.AlarmConfig;
import my.ixbetor.history.model.AlarmRow;
import my.ixbetor.history.model.AnalogOutput;
import my.ixbetor.history.model.CellHolder;
import my.ixbetor.history.model.ControlRow;
import my.ixbetor.history.model.PointRecord;
import my.ixbetor.chiller.Grid;
import my.ixbetor.history.state.RunState;
import my.ixbetor.packet.ShortValue;

/**
 * Builds and refreshes the heating status tables (heat capacity, primary, auxiliary, mod gas and
 * per-stage) from the unit's status panel and settings. Each update method catches failures per
 * cell, writes "UNKNOWN" into that cell and reports the exception through errorLog.
 */
public class ReportPrinter extends UnitSession{

	protected final CellHolder[] cellHolders = new CellHolder[20];
	public final AlarmConfig settings = new AlarmConfig();
	public PointInfo[] sensors;
	public AnalogOutput[] valveStates;
	public CompactRecord[] alarmDefs;
	protected final BlockWriter cellValues = new BlockWriter();
	public PointRecord[] bufferLists = new PointRecord[2];
	protected final AlarmRow[] alarmRows = new AlarmRow[5];
	protected final ControlRow[] alarmRows2 = new ControlRow[10];
	public ShortValue[] setpoints;
	public my.ixbetor.device.codec.CompactRecord[] alarmDescriptors;
	public my.ixbetor.codec2.ModeFrame[] analogInputs;
	public final RunState runState = new RunState();
	protected final Grid chillerRamF = new Grid();
	protected final ColoredTable capTable;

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
	public int columnScale;
	public int rowHeight;
	public Font tableFont;
	public final ErrorPopup errorLog;
	public void updateHeatCapTable(){
		try {
			// flagAf indexes CompressorStatusNames directly. An index out of range lands in the
			// catch and shows "UNKNOWN".
			this.effectBuffer.setValueLater(StatusText.CompressorStatusNames[this.getStatusPanel().flagAf], 0, 0);
		} catch (Exception exception2) {
			this.effectBuffer.setValueLater("UNKNOWN", 0, 0);
			// Both catches in this method share the key "HeatCapControlTable". The popup is shown
			// only when errorLog does not report that key as a duplicate.
			if (!this.errorLog.isDuplicate("HeatCapControlTable")) {
				this.errorLog.showException(exception2, "HeatCapControlTable-Chiller STATE", 0);
			}
		}

		String  timestamp = ReportPrinter.formatHms(this.getStatusPanel().serialNumber);
		this.effectBuffer.setValueLater((Object)timestamp, 0, 1);

		// Both flags are shown as signed bytes, so values above 127 appear negative.
		this.effectBuffer.setValueLater((Object)String.format("%d/%d", new Object[]{Byte.valueOf(this.getStatusPanel().flagAj), Byte.valueOf(this.getStatusPanel().flagAk)}), 0, 2);
		// Float division keeps one decimal, so a raw 125 is shown as "12.5".
		this.effectBuffer.setValueLater(String.valueOf(this.getStatusPanel().totalAb / 10.0f), 0, 3);

		// The unit character is chosen by alarmDefs[162].partS and settings.columnIndex. An index
		// out of range here is not caught and ends the whole update.
		char  ital = DisplayLabels.emptyCharGrid[alarmDefs[162].partS][settings.columnIndex];
		String  sigma = formatFixedWithSuffix(this.setpoints[162].low, DisplayLabels.emptyChars[alarmDefs[162].partS], ital);
		this.effectBuffer.setValueLater((Object)sigma, 0, 4);

		int pWanted=0;
		try {
			// Only results below 144 are used as indexes into analogInputs, sensors and the code
			// lookups. A larger value, such as 255, shows "UNKNOWN" without touching those arrays.
			if ((pWanted = this.getStageSetting(1)) < 144) {
				short r = analogInputs[pWanted].setting;
				char c2 = this.getCharCode(pWanted);
				String   sigma2 =  formatFixedWithSuffix(r,this.getCodeB(pWanted),c2);
				this.effectBuffer.setValueLater((Object) new StringBuilder().append(new String(this.sensors[pWanted].label)).append("= ").append(sigma2).toString(), 0, 5);
			} else {
				this.effectBuffer.setValueLater((Object)"UNKNOWN", 0, 5);
			}
		} catch (Exception exception3) {
			this.effectBuffer.setValueLater((Object)"UNKNOWN", 0, 5);
			if (!this.errorLog.isDuplicate("HeatCapControlTable")) {
				this.errorLog.showException(exception3, "HeatCapControlTable", 0);
			}
		}
	}
	public void setupPrimaryHeatTable(){

		Object[][] setPt = new Object[1][3];
		this.adjustedTable.setModel(new StagePrimaryModel(this, setPt, new String[]{"<HTML><CENTER>Primary<BR>Heating State</CENTER></HTML>", "<HTML><CENTER>Stage Delay</CENTER></HTML>", "<HTML><CENTER>Wanted<BR>%</CENTER></HTML>"}));

		PrimaryRenderer controlStateRenderer = new PrimaryRenderer(this);
		PrimaryRowRenderer genericRenderer = new PrimaryRowRenderer(this);
		this.adjustedTable.getColumnModel().getColumn(0).setCellRenderer(genericRenderer);
		this.adjustedTable.getColumnModel().getColumn(1).setCellRenderer(genericRenderer);
		this.adjustedTable.getColumnModel().getColumn(2).setCellRenderer(genericRenderer);
		// The generic renderer was set on column 0 just above. This later call replaces it, so
		// column 0 uses the state renderer.
		this.adjustedTable.getColumnModel().getColumn(0).setCellRenderer(controlStateRenderer);
		this.adjustedTable.setFont(tableFont);
		// This overrides tableFont with a bold version (style 1 is Font.BOLD) of capTable's font,
		// not of tableFont.
		this.adjustedTable.setFont(this.capTable.getFont().deriveFont(1));
		// Equal minimum and maximum pin the width. With columnScale 10, column 0 is 160 pixels and
		// column 1 is 90.
		this.adjustedTable.getColumnModel().getColumn(0).setMaxWidth(140 + (this.columnScale << 1));
		this.adjustedTable.getColumnModel().getColumn(0).setMinWidth(140 + (this.columnScale << 1));
		this.adjustedTable.getColumnModel().getColumn(1).setMaxWidth(80 + this.columnScale);
		this.adjustedTable.getColumnModel().getColumn(1).setMinWidth(80 + this.columnScale);
		this.adjustedTable.getColumnModel().getColumn(2).setMaxWidth(80);
		this.adjustedTable.getColumnModel().getColumn(2).setMinWidth(80);
		this.adjustedTable.getColumnModel().getColumn(2).setPreferredWidth(80);
		// Column order is fixed, because the update methods write cells by column index.
		this.adjustedTable.getTableHeader().setReorderingAllowed(false);
		this.adjustedTable.setRowHeight(rowHeight);
	}
	public void updatePrimaryHeatTable(){

		try {
			// Primary uses element 0 of bytesAg, wordsAl and wordsAm. Auxiliary uses element 1.
			this.adjustedTable.setValueLater((Object) StatusText.ModuleStatusNames[this.getStatusPanel().bytesAg[0]], 0, 0);
		} catch (Exception exception2) {
			this.adjustedTable.setValueLater((Object)"UNKNOWN", 0, 0);
			if (!this.errorLog.isDuplicate("HeatPrimaryTable")) {
				this.errorLog.showException(exception2, "HeatPrimaryTable-Chiller STATE", 0);
			}
		}
		try {
			this.adjustedTable.setValueLater(Short.valueOf(this.getStatusPanel().wordsAl[0]), 0, 1);
		} catch (Exception exception2) {
			this.adjustedTable.setValueLater((Object)"UNKNOWN", 0, 1);
			if (!this.errorLog.isDuplicate("HeatPrimaryTable-Delay")) {
				this.errorLog.showException(exception2, "HeatPrimaryTable-Delay", 0);
			}
		}
		try {
			short r = this.getStatusPanel().wordsAm[0];
		    String   sigma2 =  formatFixedWithSuffix(r,1,'%');
			this.adjustedTable.setValueLater(sigma2, 0, 2);
		} catch (Exception exception2) {
			this.adjustedTable.setValueLater((Object)"UNKNOWN", 0, 2);
			if (!this.errorLog.isDuplicate("HeatPrimaryTable-Wanted")) {
				this.errorLog.showException(exception2, "HeatPrimaryTable-Wanted", 0);
			}
		}


	}
	public void setupAuxHeatTable(){

		Object[][] setPt = new Object[1][8];
		this.auxHeatTable.setModel(new AuxModel(this, setPt, new String[]{"<HTML><CENTER>Auxillary<BR>Heating State</CENTER></HTML>", "<HTML><CENTER>Stage Delay</CENTER></HTML>", "<HTML><CENTER>Wanted<BR>%</CENTER></HTML>"}));

		AuxRenderer controlStateRenderer = new AuxRenderer(this);
		AuxRowRenderer genericRenderer = new AuxRowRenderer(this);
		this.auxHeatTable.getColumnModel().getColumn(0).setCellRenderer(genericRenderer);
		this.auxHeatTable.getColumnModel().getColumn(1).setCellRenderer(genericRenderer);
		this.auxHeatTable.getColumnModel().getColumn(2).setCellRenderer(genericRenderer);
		// The later call wins, so column 0 ends with the state renderer rather than the generic
		// one.
		this.auxHeatTable.getColumnModel().getColumn(0).setCellRenderer(controlStateRenderer);
		this.auxHeatTable.setFont(tableFont);
		// Bold is derived from capTable's font, so the tableFont set just before has no lasting
		// effect.
		this.auxHeatTable.setFont(this.capTable.getFont().deriveFont(1));
		this.auxHeatTable.getColumnModel().getColumn(0).setMaxWidth(140 + (this.columnScale << 1));
		this.auxHeatTable.getColumnModel().getColumn(0).setMinWidth(140 + (this.columnScale << 1));
		this.auxHeatTable.getColumnModel().getColumn(1).setMaxWidth(80 + this.columnScale);
		this.auxHeatTable.getColumnModel().getColumn(1).setMinWidth(80 + this.columnScale);
		this.auxHeatTable.getColumnModel().getColumn(2).setMaxWidth(80);
		this.auxHeatTable.getColumnModel().getColumn(2).setMinWidth(80);
		this.auxHeatTable.getColumnModel().getColumn(2).setPreferredWidth(80);
		this.auxHeatTable.getTableHeader().setReorderingAllowed(false);
		this.auxHeatTable.setRowHeight(rowHeight);
	}
	public void updateAuxHeatTable(){

		try {
			// Element 1 of each status array belongs to the auxiliary stage.
			this.auxHeatTable.setValueLater((Object) StatusText.ModuleStatusNames[this.getStatusPanel().bytesAg[1]], 0, 0);
		} catch (Exception exception2) {
			this.auxHeatTable.setValueLater((Object)"UNKNOWN", 0, 0);
			if (!this.errorLog.isDuplicate("HeatAuxillaryTable")) {
				this.errorLog.showException(exception2, "HeatAuxillaryTable-Chiller STATE", 0);
			}
		}
		try {
			this.auxHeatTable.setValueLater(Short.valueOf(this.getStatusPanel().wordsAl[1]), 0, 1);
		} catch (Exception exception2) {
			this.auxHeatTable.setValueLater((Object)"UNKNOWN", 0, 1);
			if (!this.errorLog.isDuplicate("HeatAuxillaryTable-Delay")) {
				this.errorLog.showException(exception2, "HeatAuxillaryTable-Delay", 0);
			}
		}
		try {
			short r = this.getStatusPanel().wordsAm[1];
			String   sigma2 =  formatFixedWithSuffix(r,1,'%');
			this.auxHeatTable.setValueLater(sigma2, 0, 2);
		} catch (Exception exception2) {
			this.auxHeatTable.setValueLater((Object)"UNKNOWN", 0, 2);
			if (!this.errorLog.isDuplicate("HeatAuxillaryTable-Wanted")) {
				this.errorLog.showException(exception2, "HeatAuxillaryTable-Wanted", 0);
			}
		}
	}
	// Picks the setting for the given stage from its two selector bits in slot128; 255 if none matches.
	public int getStageSetting(int n) {
		// Stays 0 when n matches no case, so callers get index 0 rather than the out-of-range
		// marker.
		short s = 0;
		switch (n) {
			case 0: {
				short s2 = this.getSettingsObject().slot128;
				switch (s2 & 3) {
					case 0: {
						s = this.getSettingsObject().slot135;
						break;
					}
					case 1: {
						s = this.getSettingsObject().slot138;
						break;
					}
					case 2: {
						s = this.getSettingsObject().slot137;
						break;
					}
					case 3: {
						s = this.getSettingsObject().slot051;
						break;
					}
					default: {
						s = 255;
						break;
					}
				}
				break;
			}
			case 1: {
				short s2 = this.getSettingsObject().slot128;
				switch (s2 & 12) {
					case 0: {
						s = this.getSettingsObject().slot008;
						break;
					}
					case 4: {
						s = this.getSettingsObject().slot007;
						break;
					}
					case 8: {
						s = this.getSettingsObject().slot136;
						break;
					}
					case 12: {
						s = this.getSettingsObject().slot006;
						break;
					}
					default: {
						s = 255;
						break;
					}
				}
				break;
			}
			case 2: {
				short s2 = this.getSettingsObject().slot128;
				switch (s2 & 48) {
					case 0: {
						s = this.getSettingsObject().slot008;
						break;
					}
					case 16: {
						s = this.getSettingsObject().slot007;
						break;
					}
					case 32: {
						s = this.getSettingsObject().slot136;
						break;
					}
					case 48: {
						s = this.getSettingsObject().slot006;
						break;
					}
					default: {
						s = 255;
						break;
					}
				}
				break;
			}
			case 3: {
				short s2 = this.getSettingsObject().slot128;
				switch (s2 & 192) {
					case 0: {
						s = this.getSettingsObject().slot008;
						break;
					}
					case 64: {
						s = this.getSettingsObject().slot007;
						break;
					}
					case 128: {
						s = this.getSettingsObject().slot136;
						break;
					}
					case 192: {
						s = this.getSettingsObject().slot006;
						break;
					}
					default: {
						s = 255;
						break;
					}
				}
				break;
			}
		}
		return s;
	}



	public boolean isModGasControl() {
		short s;
		// True only for slot161[0] values 6, 3 or 7.
		if ((s = this.getSettingsObject().slot161[0]) != 6 && s != 3 && s != 7) {
			return false;
		}
		return true;
	}

	public void setupModGasTable(){

		Object[][] setPt = new Object[1][8];
		this.bypassTable.setModel(new ModGasModel(this, setPt, new String[]{"<HTML><CENTER>Mod Gas<BR>Control State</CENTER></HTML>", "<HTML><CENTER>Time</CENTER></HTML>", "<HTML><CENTER>Wanted/<BR>Actual/Avail.</CENTER></HTML>","<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>", "<HTML><CENTER>Heating<BR>Target</CENTER></HTML>", "<HTML><CENTER>Control On</CENTER></HTML>", "<HTML><CENTER>Wanted<BR>Valve %</CENTER></HTML>", "<HTML><CENTER>Delay</CENTER></HTML>"}));

		ModGasStateRenderer controlStateRenderer = new ModGasStateRenderer(this);
		ModGasCellRenderer genericRenderer = new ModGasCellRenderer(this);
		ModGasDelayRenderer delayRenderer = new ModGasDelayRenderer(this);
		this.bypassTable.getColumnModel().getColumn(1).setCellRenderer(genericRenderer);
		this.bypassTable.getColumnModel().getColumn(2).setCellRenderer(genericRenderer);
		this.bypassTable.getColumnModel().getColumn(3).setCellRenderer(genericRenderer);
		this.bypassTable.getColumnModel().getColumn(4).setCellRenderer(genericRenderer);
		this.bypassTable.getColumnModel().getColumn(0).setCellRenderer(controlStateRenderer);
		this.bypassTable.getColumnModel().getColumn(5).setCellRenderer(delayRenderer);
		this.bypassTable.getColumnModel().getColumn(6).setCellRenderer(genericRenderer);
		this.bypassTable.getColumnModel().getColumn(7).setCellRenderer(genericRenderer);
		this.bypassTable.setFont(tableFont);
		// Bold is derived from this table's own font, which was just set to tableFont.
		this.bypassTable.setFont(this.bypassTable.getFont().deriveFont(1));
		// The state column and the control-on column (5) share the scaled width 140 +
		// 2*columnScale. Time gets 80 + columnScale, and the remaining columns are fixed at 80.
		this.bypassTable.getColumnModel().getColumn(0).setMaxWidth(140 + (this.columnScale << 1));
		this.bypassTable.getColumnModel().getColumn(0).setMinWidth(140 + (this.columnScale << 1));
		this.bypassTable.getColumnModel().getColumn(0).setPreferredWidth(140 + (this.columnScale << 1));
		this.bypassTable.getColumnModel().getColumn(1).setMaxWidth(80 + this.columnScale);
		this.bypassTable.getColumnModel().getColumn(1).setMinWidth(80 + this.columnScale);
		this.bypassTable.getColumnModel().getColumn(1).setPreferredWidth(80 + this.columnScale);
		this.bypassTable.getColumnModel().getColumn(2).setMinWidth(80);
		this.bypassTable.getColumnModel().getColumn(2).setMaxWidth(80);
		this.bypassTable.getColumnModel().getColumn(2).setPreferredWidth(80);
		this.bypassTable.getColumnModel().getColumn(3).setMinWidth(80);
		this.bypassTable.getColumnModel().getColumn(3).setMaxWidth(80);
		this.bypassTable.getColumnModel().getColumn(3).setPreferredWidth(80);
		this.bypassTable.getColumnModel().getColumn(4).setMaxWidth(80);
		this.bypassTable.getColumnModel().getColumn(4).setMinWidth(80);
		this.bypassTable.getColumnModel().getColumn(4).setPreferredWidth(80);
		this.bypassTable.getColumnModel().getColumn(5).setMinWidth(140 + (this.columnScale << 1));
		this.bypassTable.getColumnModel().getColumn(5).setMaxWidth(140 + (this.columnScale << 1));
		this.bypassTable.getColumnModel().getColumn(5).setPreferredWidth(140 + (this.columnScale << 1));
		this.bypassTable.getColumnModel().getColumn(6).setMinWidth(80);
		this.bypassTable.getColumnModel().getColumn(6).setMaxWidth(80);
		this.bypassTable.getColumnModel().getColumn(6).setPreferredWidth(80);
		this.bypassTable.getColumnModel().getColumn(7).setMaxWidth(80);
		this.bypassTable.getColumnModel().getColumn(7).setMinWidth(80);
		this.bypassTable.getColumnModel().getColumn(7).setPreferredWidth(80);
		this.bypassTable.getTableHeader().setReorderingAllowed(false);
		this.bypassTable.setRowHeight(rowHeight);
	}
	public void updateModGasTable(){
		// The mod gas row needs InfoFrame.statusBytes for unit symbols, so it is filled only while
		// an InfoFrame is open. Otherwise one popup is shown and no cell is written.
		Frame reportingMessageUnit = null;
		Frame[] frameArray = MainFrame.getFrames();
		int activeChannelMask = frameArray.length;
		int item = 0;
		// Stops at the first InfoFrame found. Any later ones are ignored.
		while (item < activeChannelMask) {
			Frame frame = frameArray[item];
			if (frame instanceof InfoFrame) {
				reportingMessageUnit = frame;
				break;
			}
			++item;
		}
		if (reportingMessageUnit != null) {

			try {
				this.bypassTable.setValueLater((Object)StatusText.CompressorStatusNames[this.getStatusPanel().flagAf], 0, 0);
			} catch (Exception exception2) {
				this.bypassTable.setValueLater((Object)"UNKNOWN", 0, 0);
				if (!this.errorLog.isDuplicate("HeatModGasTable")) {
					this.errorLog.showException(exception2, "HeatModGasTable-Chiller STATE", 0);
				}
			}

			int read_int = this.getStatusPanel().totalAA;
			String   countStr2 =  ReportPrinter.formatHms(read_int);
			this.bypassTable.setValueLater((Object)countStr2, 0, 1);
			// Wanted, actual and available, each shown as a signed byte.
			this.bypassTable.setValueLater((Object)String.format("%d/%d/%d", new Object[]{Byte.valueOf(this.getStatusPanel().flagAj), Byte.valueOf(this.getStatusPanel().flagAk), Byte.valueOf(this.getStatusPanel().flagAF)}), 0, 2);
			short a = this.setpoints[162].low;
			char cc2  = this.symbolOf(this.alarmDefs[162], InfoFrame.statusBytes);
			int convert;
			// The converted value is scaled by ten and truncated to an int before formatting. For
			// example, 21.37 becomes 213. The result is also kept in convert.
			String   sigma2 =  formatFixedWithSuffix( convert = (int) (this.convertValue(cc2,a)*10.0), DisplayLabels.emptyChars[this.alarmDefs[162].partS],cc2);
			this.bypassTable.setValueLater((Object)sigma2, 0, 4);
			// totalAb / 10 is integer division, so a raw 125 becomes 12 here. The heat capacity
			// table divides by 10.0f instead and shows "12.5".
			this.bypassTable.setValueLater(String.valueOf(this.convertDelta(cc2,this.getStatusPanel().totalAb/10))+cc2, 0, 3);
			int pWanted=0;
			try {
				// Same bound as the heat capacity table. Results of 144 or more are shown as
				// "UNKNOWN" instead of indexing analogInputs and sensors.
				if ((pWanted = this.getStageSetting(1)) < 144) {
					a = this.analogInputs[pWanted].setting;
					char c2 = this.getCharForBytes(pWanted, InfoFrame.statusBytes);
					String   sigma4 =  formatFixedWithSuffix((int) (this.convertValue(cc2,a)*10.0),this.getCodeB(pWanted),c2);
					this.bypassTable.setValueLater((Object) new StringBuilder().append(new String(this.sensors[pWanted].label)).append("= ").append(sigma4).toString(), 0, 5);
				} else {
					this.bypassTable.setValueLater((Object)"UNKNOWN", 0, 5);
				}
			} catch (Exception exception3) {
				this.bypassTable.setValueLater((Object)"UNKNOWN", 0, 5);
				if (!this.errorLog.isDuplicate("HeatModGasTable")) {
					this.errorLog.showException(exception3, "HeatModGasTable", 0);
				}
			}
			try {
				short r = this.getStatusPanel().valueAG;
				String   sigma3 =  formatFixedWithSuffix(r,1,'%');
				this.bypassTable.setValueLater(sigma3, 0, 6);
			} catch (Exception exception4) {
				this.bypassTable.setValueLater((Object)"UNKNOWN", 0, 6);
				if (!this.errorLog.isDuplicate("HeatModGasTable-Wanted")) {
					this.errorLog.showException(exception4, "HeatModGasTable-Wanted", 0);
				}
			}
			try {
				// The delay column reads wordsAl[0], the same element the primary table shows.
				this.bypassTable.setValueLater(Short.valueOf(this.getStatusPanel().wordsAl[0]), 0, 7);
			} catch (Exception exception2) {
				this.bypassTable.setValueLater((Object)"UNKNOWN", 0, 7);
				if (!this.errorLog.isDuplicate("HeatModGasTable-Delay")) {
					this.errorLog.showException(exception2, "HeatModGasTable-Delay", 0);
				}
			}
		} else {
			this.errorLog.showPopup("Error", "Could not locate InfoUI - this message should never appear in normal usage", 0);
		}

	}
	public void setupHeatStageTable(){

		// Rows are sized by stageCount but left null here. refreshHeatStageTable fills them in.
		Object[][] setPt = new Object[this.settings.stageCount][];
		// The header for column 1 follows slot161[0]: 3 gives "Mod Gas", 7 gives "Split Man.", any
		// other value gives "Direct Fire".
		String a = this.getSettingsObject().slot161[0] == 3 ? "<HTML><CENTER>Mod Gas<BR>State</CENTER></HTML>" : (this.getSettingsObject().slot161[0] == 7 ? "<HTML><CENTER>Split Man.<BR>State</CENTER></HTML>" : "<HTML><CENTER>Direct Fire<BR>State</CENTER></HTML>");
		this.channelStatusTable.setModel(new StageModel(this, setPt, new String[]{"<HTML><CENTER><BR>Stage #</CENTER></HTML>", a, "<HTML><CENTER><BR>Time</CENTER></HTML>", "<HTML><CENTER>Valve %</CENTER></HTML>", "<HTML><CENTER>Fan<BR>Status</CENTER></HTML>"}));
		StageNumberRenderer stageNumberRenderer = new StageNumberRenderer(this);
		StageCellRenderer genericRenderer = new StageCellRenderer(this);
		this.channelStatusTable.getColumnModel().getColumn(0).setCellRenderer(genericRenderer);
		this.channelStatusTable.getColumnModel().getColumn(2).setCellRenderer(genericRenderer);
		this.channelStatusTable.getColumnModel().getColumn(3).setCellRenderer(genericRenderer);
		this.channelStatusTable.getColumnModel().getColumn(4).setCellRenderer(genericRenderer);
		this.channelStatusTable.getColumnModel().getColumn(1).setCellRenderer(stageNumberRenderer);
		this.channelStatusTable.setFont(tableFont);
		this.channelStatusTable.setFont(this.channelStatusTable.getFont().deriveFont(1));
		// The stage number column is pinned at 50 pixels whatever columnScale is.
		this.channelStatusTable.getColumnModel().getColumn(0).setMaxWidth(50);
		this.channelStatusTable.getColumnModel().getColumn(0).setMinWidth(50);
		this.channelStatusTable.getColumnModel().getColumn(0).setPreferredWidth(50);
		this.channelStatusTable.getColumnModel().getColumn(1).setMaxWidth(140 + (this.columnScale << 1));
		this.channelStatusTable.getColumnModel().getColumn(1).setMinWidth(140 + (this.columnScale << 1));
		this.channelStatusTable.getColumnModel().getColumn(1).setPreferredWidth(140 + (this.columnScale << 1));
		this.channelStatusTable.getColumnModel().getColumn(2).setMaxWidth(80 + this.columnScale);
		this.channelStatusTable.getColumnModel().getColumn(2).setMinWidth(80 + this.columnScale);
		// Preferred width 80 lies below the pinned minimum of 80 + columnScale. Since minimum
		// equals maximum, the column still renders at 80 + columnScale.
		this.channelStatusTable.getColumnModel().getColumn(2).setPreferredWidth(80);
		this.channelStatusTable.getColumnModel().getColumn(3).setMaxWidth(80);
		this.channelStatusTable.getColumnModel().getColumn(3).setMinWidth(80);
		this.channelStatusTable.getColumnModel().getColumn(3).setPreferredWidth(80);
		this.channelStatusTable.getColumnModel().getColumn(4).setMaxWidth(80);
		this.channelStatusTable.getColumnModel().getColumn(4).setMinWidth(80);
		this.channelStatusTable.getColumnModel().getColumn(4).setPreferredWidth(80);
		this.channelStatusTable.getTableHeader().setReorderingAllowed(false);
		this.channelStatusTable.setRowHeight(rowHeight);
	}
	public void refreshHeatStageTable(){

		// Row count comes from settings.stageCount, the same value setupHeatStageTable used to
		// size the model. If the two differ, rows are skipped or written past the model.
		int n = this.settings.stageCount;
		try {
			int n2 = 0;
			while (n2 < n) {
				this.channelStatusTable.setValueLater((Object)(n2 + 1), n2, 0);

					String string;
					try {

						// Only the status lookup has its own catch, so a bad status index leaves
						// the rest of the row intact.
						string = String.format("%s", StatusText.ModuleStatusNames[this.chillerRamF.entries[n2].status]);
					} catch (Exception exception2) {
						string = "UNKNOWN";
						if (!this.errorLog.isDuplicate("HeatStageTable")) {
							this.errorLog.showException(exception2, "HeatStageTable", 0);
						}
					}
					this.channelStatusTable.setValueLater((Object)string, n2, 1);

					// Any failure from here on in a row leaves the inner catch behind and reaches
					// the outer one. That stops filling this row and every row after it.
					int rTime = (int)this.chillerRamF.entries[n2].time;
				String   sigma2 =  ReportPrinter.formatHms(rTime);
					this.channelStatusTable.setValueLater((Object)sigma2, n2, 2);
					short r = this.chillerRamF.entries[n2].wanted;
					String   sigma3 =  formatFixedWithSuffix(r,1,'%');
					this.channelStatusTable.setValueLater(sigma3, n2, 3);

				// Fan status from the stage's pair of outputs: base + 2*stage and the one after it.
				if (this.alarmDescriptors[this.getInfoModel().baseIndex + 1 + (n2 << 1)].state == 0 && this.alarmDescriptors[this.getInfoModel().baseIndex + (n2 << 1)].state == 1) {
					this.channelStatusTable.setValueLater((Object)"HI SPEED", n2, 4);
				} else if (this.alarmDescriptors[this.getInfoModel().baseIndex + 1 + (n2 << 1)].state == 1 && this.alarmDescriptors[this.getInfoModel().baseIndex + (n2 << 1)].state == 0) {
					this.channelStatusTable.setValueLater((Object)"LOW SPEED", n2, 4);
				} else if (this.alarmDescriptors[this.getInfoModel().baseIndex + 1 + (n2 << 1)].state == 1) {
					this.channelStatusTable.setValueLater((Object)"OFF", n2, 4);
				} else {
					this.channelStatusTable.setValueLater((Object)"LOW SPEED", n2, 4);
				}
				++n2;
			}

		} catch (Exception exception3) {
			if (!this.errorLog.isDuplicate("refreshPrimaryHeatingStageGrid")) {
				this.errorLog.showException(exception3, "refreshPrimaryHeatingStageGrid", 0);
			}
		}

	}

	public void setupSplitStageTable(){

		// The row count comes from slot048, so a negative value throws NegativeArraySizeException
		// when the table is set up.
		Object[][] setPt = new Object[this.getSettingsObject().slot048][];
		// The header follows slot161[1]: 3 gives "Mod Gas", 7 gives "Split Man.", 1 gives "Staged
		// Elec", anything else gives "Staged Gas".
		String a = this.getSettingsObject().slot161[1] == 3 ? "<HTML><CENTER>Mod Gas<BR>State</CENTER></HTML>" : (this.getSettingsObject().slot161[1] == 7 ? "<HTML><CENTER>Split Man.<BR>State</CENTER></HTML>" : (this.getSettingsObject().slot161[1] == 1 ? "<HTML><CENTER>Staged Elec<BR>State</CENTER></HTML>" : "<HTML><CENTER>Staged Gas<BR>State</CENTER></HTML>"));
		this.channelDetailTable.setModel(new SplitStageModel(this, setPt, new String[]{"<HTML><CENTER><BR>Stage #</CENTER></HTML>", a, "<HTML><CENTER><BR>Time</CENTER></HTML>", "<HTML><CENTER>Fan<BR>Status</CENTER></HTML>"}));
		SplitStageNumberRenderer stageNumberRenderer = new SplitStageNumberRenderer(this);
		SplitStageCellRenderer genericRenderer = new SplitStageCellRenderer(this);
		this.channelDetailTable.getColumnModel().getColumn(0).setCellRenderer(genericRenderer);
		this.channelDetailTable.getColumnModel().getColumn(2).setCellRenderer(genericRenderer);
		this.channelDetailTable.getColumnModel().getColumn(3).setCellRenderer(genericRenderer);
		this.channelDetailTable.getColumnModel().getColumn(1).setCellRenderer(stageNumberRenderer);
		this.channelDetailTable.setFont(tableFont);
		this.channelDetailTable.setFont(this.channelDetailTable.getFont().deriveFont(1));
		this.channelDetailTable.getColumnModel().getColumn(0).setMaxWidth(50);
		this.channelDetailTable.getColumnModel().getColumn(0).setMinWidth(50);
		this.channelDetailTable.getColumnModel().getColumn(0).setPreferredWidth(50);
		this.channelDetailTable.getColumnModel().getColumn(1).setMaxWidth(140 + (this.columnScale << 1));
		this.channelDetailTable.getColumnModel().getColumn(1).setMinWidth(140 + (this.columnScale << 1));
		this.channelDetailTable.getColumnModel().getColumn(1).setPreferredWidth(140 + (this.columnScale << 1));
		this.channelDetailTable.getColumnModel().getColumn(2).setMaxWidth(80 + this.columnScale);
		this.channelDetailTable.getColumnModel().getColumn(2).setMinWidth(80 + this.columnScale);
		this.channelDetailTable.getColumnModel().getColumn(2).setPreferredWidth(80 + this.columnScale);
		this.channelDetailTable.getColumnModel().getColumn(3).setMaxWidth(80);
		this.channelDetailTable.getColumnModel().getColumn(3).setMinWidth(80);
		this.channelDetailTable.getColumnModel().getColumn(3).setPreferredWidth(80);
		this.channelDetailTable.getTableHeader().setReorderingAllowed(false);
		this.channelDetailTable.setRowHeight(rowHeight);
	}

}
