package my.ixbetor.display;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import my.ixbetor.ColoredTable;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.StatusStrings;
import my.ixbetor.StatusText;
import my.ixbetor.UnitSession;
import my.ixbetor.codec.RtcClock;
import my.ixbetor.codec2.AddressFrame;
import my.ixbetor.display.codec2.BitRecord;
import my.ixbetor.codec2.CircuitRam;
import my.ixbetor.codec2.ConfigPacket;
import my.ixbetor.codec2.ModeFrame;
import my.ixbetor.display.exvdata.AlarmGroup;
import my.ixbetor.exvdata.AnalogInfo;
import my.ixbetor.display.exvdata.BlockCache;
import my.ixbetor.exvdata.ChillerConfig;
import my.ixbetor.display.exvdata.CompactRecord;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.exvdata.SystemConfig;
import my.ixbetor.packet.ShortValue;

public final class AlarmTablePanel extends UnitSession {

	private final SystemConfig cache = new SystemConfig();

	final ChillerConfig settings = new ChillerConfig();

	PointInfo[] points;

	private AnalogInfo[] analogs;

	CompactRecord[] points2;

	private ConfigPacket[] records = new ConfigPacket[0x3f0];

	private final RtcClock buffer2 = new RtcClock();

	private AlarmGroup[] alarmGroups = new AlarmGroup[3];

	private ShortValue[] readings;

	private my.ixbetor.display.codec2.CompactRecord[] blocks8;

	ModeFrame[] analogs2;

	private AddressFrame[] alarms2;

	final CircuitRam[] channelRecords = new CircuitRam[0x14];

	private final ColoredTable capacityTable = new ColoredTable();

	private final ColoredTable superheatTable = new ColoredTable();

	private final ColoredTable compressorTable = new ColoredTable();

	private static int checksumBlocks = 23;

	private static int alarmHistoryLength = 30;

	private String[] labels3;

	private boolean dirty4;

	private int selectedRow;

	final ErrorPopup errorLog = new ErrorPopup(MainFrame.getExceptionPopups());

	private int mode;

	private int[] historyA = new int[80];

	private int coolRowCount;

	private int[] coolRowIndexes = new int[80];

	private int hiddenCount;

	private int[] hiddenRows = new int[20];

	private int dataRowCount;

	private final ColoredTable damperTable = new ColoredTable();

	private final ColoredTable capacityControlModel = new ColoredTable();

	private final ColoredTable delayTable = new ColoredTable();

	private final ColoredTable auxHeatModel = new ColoredTable();

	private final ColoredTable fanTable = new ColoredTable();

	private final ColoredTable coolStageModel = new ColoredTable();

	private final BitRecord bitRecord = new BitRecord();

	private final BlockCache blockCache = new BlockCache();

	@Override
	public final void refreshDisplay() {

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
						StatusText.heatingStateTexts[getSetpointCache().capacityState], 0,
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

			val = getSetpointCache().capacityTimer;

			capacityControlModel.setValueLater(formatTime(val), 0, 1);

			capacityControlModel.setValueLater(String.format("%d/%d",
					getSetpointCache().compressorsWanted, getSetpointCache().compressorsOn), 0,
					2);

			// The step delay is held in tenths, so a raw 25 is shown as "2.5".
			capacityControlModel.setValueLater(String.valueOf(getSetpointCache().stepDelay / 10.0F), 0, 3);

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
							new String(points[row].name), str), 0, 5);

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
						StatusText.moduleStateTexts[getSetpointCache().moduleStates[0]], 0, 0);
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
				delayTable.setValueLater(getSetpointCache().moduleDelays[0], 0,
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

				reading = getSetpointCache().moduleWanted[0];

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
						StatusText.moduleStateTexts[getSetpointCache().moduleStates[1]], 0, 0);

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
						.setValueLater(getSetpointCache().moduleDelays[1], 0, 1);
			} catch (Exception e) {
				auxHeatModel.setValueLater("UNKNOWN", 0, 1);

				if (!errorLog.isDuplicate("HeatAuxillaryTable-Delay")) {
					errorLog.showPopup(e.getLocalizedMessage(),
							"HeatAuxillaryTable-Delay",
							JOptionPane.ERROR_MESSAGE);
				}
			}

			try {

				reading = getSetpointCache().moduleWanted[1];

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
						StatusText.heatingStateTexts[getSetpointCache().capacityState], 0, 0);
			} catch (Exception e) {
				fanTable.setValueLater("UNKNOWN", 0, 0);
				if (!errorLog.isDuplicate("HeatModGasTable")) {
					errorLog.showPopup(e.getLocalizedMessage(),
							"HeatModGasTable-Chiller STATE",
							JOptionPane.ERROR_MESSAGE);
				}
			}

			val = getSetpointCache().modGasTimer;

			fanTable.setValueLater(formatTime(val), 0, 1);

			// In heat mode a third figure, the number of modulating-gas stages, follows wanted/on.
			fanTable.setValueLater(String.format("%d/%d/%d", 
					getSetpointCache().compressorsWanted,
					getSetpointCache().compressorsOn,
					getSetpointCache().modGasStages), 0, 2);

			fanTable.setValueLater(String.valueOf(getSetpointCache().stepDelay / 10.0F), 0, 3);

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
							new String(points[row].name), str), 0, 5);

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

				reading = getSetpointCache().modGasWanted;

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

				fanTable.setValueLater(getSetpointCache().modGasDelay, 0, 7);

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

		short point = 0;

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

		short stat = getSetupCache().heatConfig[0];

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
						StatusText.moduleStateTexts[getSetpointCache().stages[row].state]);

			} catch (Exception e) {
				str = "UNKNOWN";

				if (!errorLog.isDuplicate("HeatStageTable")) {
					errorLog.showPopup(e.getLocalizedMessage(),
							"HeatStageTable", JOptionPane.ERROR_MESSAGE);
				}
			}

			damperTable.setValueLater(str, row, 0x01);

			damperTable.setValueLater(formatTime((int) getSetpointCache().stages[row].timer), row, 0x02);

			percent = getSetpointCache().stages[row].percent;

			str = formatFixedWithSuffix(percent, 1, '%');

			damperTable.setValueLater(str, row, 0x03);

			// Each heat stage drives two outputs: the odd one means off, the even one high speed.
			if (blocks8[settings.heatStageOutputBase + 1 + (row << 1)].state == 1) {

				damperTable.setValueLater("OFF", row, 0x04);

			} else if (blocks8[settings.heatStageOutputBase + (row << 1)].state == 1)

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

		short coolCount;

		String str;

		int heatCount = (int) settings.heatStageCount;

		coolCount = getSetupCache().coolStageCount;

		for (int row = 0; row < coolCount; ++row) {

			coolStageModel.setValueLater(heatCount + row + 0x01, row, 0);

			try {

				str = String.format("%s",
						StatusText.moduleStateTexts[getSetpointCache().stages[row + heatCount].state]);

			} catch (Exception e) {
				str = "UNKNOWN";
				if (!errorLog.isDuplicate("HeatStageTable")) {
					errorLog.showPopup(e.getLocalizedMessage(),
							"HeatStageTable", JOptionPane.ERROR_MESSAGE);
				}
			}

			coolStageModel.setValueLater(str, row, 0x01);

			coolStageModel.setValueLater(formatTime((int) getSetpointCache().stages[row + heatCount].timer), row, 0x02);

			// Cool stages use one output each, starting at coolStageOutputBase. A state of 1 is
			// shown as OFF and any other value as ON.
			if (blocks8[getSetupCache().coolStageOutputBase + row].state == 0x01)
				coolStageModel.setValueLater("OFF", row, 0x03);
			else
				coolStageModel.setValueLater("ON", row, 0x03);

		}

	}

	@Override
	public final JScrollPane createScrollPane() {
		JScrollPane scroll = new JScrollPane();
		return scroll;
	}

	@Override
	public final void updateLayout() {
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
		CapacityModel capModel = new CapacityModel(this, data, columns);
		capacityTable.setModel(capModel);
		CapacityRenderer caprenderer1 = new CapacityRenderer(this);
		CapacityCellRenderer caprenderer2 = new CapacityCellRenderer(this);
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
		CompressorModel compModel = new CompressorModel(this, data, columns);
		compressorTable.setModel(compModel);
		CompressorRenderer capRenderer = new CompressorRenderer(this);
		compressorTable.getColumnModel().getColumn(0).setCellRenderer(
				capRenderer);
		CompressorCellRenderer compRenderer = new CompressorCellRenderer(this);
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
					bitRecord.currentCompressor == r ? "<--" : "   ", StatusStrings.compressorLockoutTexts[getEntryV(r).state]);
			compressorTable.setValueLater(str1, r, 0);
			// Some states count down from a fixed or configured limit instead of showing elapsed time.
			int show;
			// State 1 counts down from a fixed 600, so a timer of 150 shows 450. States 3 and 5
			// count down from the settings in points2[8] and points2[7]. If the timer passes the
			// limit, the shown value goes negative.
			if (getEntryV(r).state == 1) {
				show = 600 - getEntryV(r).timer;
			} else if (getEntryV(r).state == 3) {
				show = points2[8].setting - getEntryV(r).timer;
			} else if (getEntryV(r).state == 5) {
				show = points2[7].setting - getEntryV(r).timer;
			} else {
				show = getEntryV(r).timer;
			}
			compressorTable.setValueLater(formatTime(show), r, 1);
			// Suction, discharge and amps each take their point number from getEntryU(r). The same
			// number indexes analogs2 for the value and points for the unit group that picks the
			// format and suffix.
			short suction = analogs2[getEntryU(r).suctionPoint].value;
			char c = DisplayLabels.emptyCharGrid[points[getEntryU(r).suctionPoint].unitGroup][settings.unitSystem];
			String s2 = formatFixedWithSuffix(suction, DisplayLabels.emptyChars[points[getEntryU(r).suctionPoint].unitGroup], c);
			compressorTable.setValueLater(s2, r, 2);
			short discharge = analogs2[getEntryU(r).dischargePoint].value;
			char c2 = DisplayLabels.emptyCharGrid[points[getEntryU(r).dischargePoint].unitGroup][settings.unitSystem];
			String s3 = formatFixedWithSuffix(discharge, DisplayLabels.emptyChars[points[getEntryU(r).dischargePoint].unitGroup], c2);
			compressorTable.setValueLater(s3, r, 3);
			short amps = analogs2[getEntryU(r).ampsPoint].value;
			char c3 = DisplayLabels.emptyCharGrid[points[getEntryU(r).ampsPoint].unitGroup][settings.unitSystem];
			String s4 = formatFixedWithSuffix(amps, DisplayLabels.emptyChars[points[getEntryU(r).ampsPoint].unitGroup], c3);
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
		UnitModel capModel = new UnitModel(this, data, columns);
		superheatTable.setModel(capModel);
		UnitCellRenderer3 cellRenderer = new UnitCellRenderer3(this);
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
}
