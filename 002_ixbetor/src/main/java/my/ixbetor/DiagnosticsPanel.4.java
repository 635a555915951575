package my.ixbetor;

import java.awt.Font;
import java.io.PrintStream;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import my.ixbetor.codec.AbstractSetPoint;
import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.ControlHandle;
import my.ixbetor.codec.EepromParamBlock;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec.SetPoint;
import my.ixbetor.codec.UnitControlHandle;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.editors.AnalogOutputCellEditor2;
import my.ixbetor.editors.ManualModeCellEditor;
import my.ixbetor.editors.SensorComboCellEditor;
import my.ixbetor.editors.SetPointTimeCellEditor;
import my.ixbetor.editors.SetPointValueCellEditor;
import my.ixbetor.packet.ConfigBlock2;
import my.ixbetor.packet.DiagnosticUnitState;
import my.ixbetor.packet.FlagRecord;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.ShortRecord;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.packet.UnitState;

// Builds and fills the table models for the sensor, analog output and set point views.
public final class DiagnosticsPanel extends UnitSession {
	private EepromParamBlock eepromCache = new EepromParamBlock();
	private UnitControlHandle counts = new UnitControlHandle();
	private SensorRecord[] sensorRecords;
	private AnalogOutput[] analogOutputs;
	private SetPoint[] channelRecords;
	private ConfigBlock2[] inputStates;
	private Measurement[] aoRam;
	private ShortValue[] readings;
	private FlagRecord[] sensorData;
	private ShortRecord[] outputValues;
	DiagnosticUnitState controlData = new DiagnosticUnitState();
	/**
	 * This is shared by every instance. getSetPointCount always reports this value, whatever the
	 * length of channelRecords.
	 */
	private static int setpointCount = 90;
	private boolean hideSpares = false;

	@Override
	public SensorRecord newSensorRecord() {
		return new SensorRecord();
	}

	@Override
	public int getSensorType(final int lkj) {
		return sensorRecords[lkj].g;
	}

	@Override
	public SensorRecord getSensorRecord(final int i) {
		return sensorRecords[i];
	}

	@Override
	public ConfigBlock2 getInputState(final int i) {
		return inputStates[i];
	}

	@Override
	public void initInputTimers(final ColoredTable inputsTable, final ColoredTable timerTable) {
		return;
	}

	@Override
	public void buildSensorInputTable(final ColoredTable inputsTable) {
		Object[][] sensInit;
		sensInit = new Object[this.sensorRecords.length][];
		inputsTable.setModel(new javax.swing.table.DefaultTableModel(sensInit, new String[] { "<HTML><CENTER><BR>SI #</CENTER></HTML>",
				"<HTML><CENTER>Sensor<BR>Inputs</CENTER></HTML>", "Value" }));
		inputsTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
		inputsTable.cellRenderer.setAlignment(0, 2);
		inputsTable.cellRenderer.setAlignment(1, 2);
		inputsTable.cellRenderer.setAlignment(2, 4);
		inputsTable.getColumnModel().getColumn(0).setPreferredWidth(35);
		inputsTable.getColumnModel().getColumn(1).setPreferredWidth(90);
		inputsTable.getColumnModel().getColumn(2).setPreferredWidth(80);
		inputsTable.setDefaultRenderer(inputsTable.getColumnClass(0), inputsTable.cellRenderer);
		inputsTable.setDefaultRenderer(inputsTable.getColumnClass(1), inputsTable.cellRenderer);
		inputsTable.setRowSelectionAllowed(true);
		inputsTable.getTableHeader().setReorderingAllowed(false);
		for (int i = 0; i < this.sensorRecords.length; i++) {
			String theString;
			if (i < 8) {
				theString = String.format("M-%2d", i + 1);
			} else {
				// Inputs past the first eight are grouped eight to a block: index 10 gives "1- 3",
				// and index 16 gives "2- 1". The first eight are labelled "M- 1" to "M- 8".
				theString = String.format("%d-%2d", i / 8, (i % 8) + 1);
			}
			inputsTable.setValueLater(theString, i, 0);
			inputsTable.setValueLater(new String(this.sensorRecords[i].a).trim(), i, 1);
		}
		final SensorComboCellEditor box = new SensorComboCellEditor(new JCheckBox(), this);
		inputsTable.getColumnModel().getColumn(2).setCellEditor(box);
		if (this.enabled) {
			// Combo boxes are built only for the first counts.c inputs. Any index at or past
			// sensorRecords.length would throw here, so counts.c must not exceed that length.
			for (int i = 0; i < this.counts.c; i++) {
				final JComboBox acomb = new JComboBox();
				for (int j = 0; j < 6; j++) {
					acomb.addItem(DisplayLabels.blankLabels6[j]);
				}
				// A combo box is only registered for type 15 inputs. It is still built for other
				// types, but then dropped.
				if (this.sensorRecords[i].g == 15) {
					box.setComboBox(i, acomb);
				}
			}
		}
		if (this.enabled) {
			this.fillSensorValues(inputsTable);
		}
		// Spare rows are hidden by shrinking them to 1 pixel, not removed, so row index i still
		// matches sensorRecords[i].
		if (this.hideSpares) {
			for (int i = 0; i < this.sensorRecords.length; i++) {
				if (String.valueOf(this.sensorRecords[i].a).startsWith("SPARE") || String.valueOf(this.sensorRecords[i].a).startsWith("spare")
						|| String.valueOf(this.sensorRecords[i].a).startsWith("Spare")) {
					inputsTable.setRowHeight(i, 1);
				}
			}
		}
	}

	private void fillSensorValues(final ColoredTable inputsTable) {
		for (int i = 0; i < this.sensorRecords.length; i++) {
			// Types 12, 18, 70 and 74 are shown as on/off labels chosen by the record's k column
			// and the live c state. An out-of-range index shows "UNKNOWN" instead of throwing.
			if ((this.sensorRecords[i].g == 12) || (this.sensorRecords[i].g == 18)
					|| (this.sensorRecords[i].g == 70)
					|| (this.sensorRecords[i].g == 74)) {
				try {
					inputsTable.setValueLater(DisplayLabels.onOffLabelsA[this.sensorRecords[i].k][this.sensorData[i].c], i, 2);
				} catch (final Exception ex) {
					inputsTable.setValueLater("UNKNOWN", i, 2);
				}
			} else if (this.sensorRecords[i].g == 15) {
				try {
					inputsTable.setValueLater(DisplayLabels.blankLabels6[this.sensorData[i].c], i, 2);
				} catch (final Exception ex) {
					inputsTable.setValueLater("UNKNOWN", i, 2);
				}
			} else {
				// Analog inputs are formatted from the raw short b, using a decimal count and a
				// unit suffix looked up by sensor type. The suffix column comes from counts.i.
				final short programVal = this.sensorData[i].b;
				final char suffix = DisplayLabels.emptyCharGrid[this.sensorRecords[i].g][this.counts.i];
				String valueLater = this.formatFixedWithSuffix(programVal, DisplayLabels.emptyChars[this.sensorRecords[i].g], suffix);
				// Type 0 always shows dashes, but the formatting lookups above still run first and
				// must not throw.
				if (this.sensorRecords[i].g == 0) {
					valueLater = "-------";
				}
				inputsTable.setValueLater(valueLater, i, 2);
			}
		}
	}

	@Override
	public FlagRecord getSensorData(final int lkj) {
		return this.sensorData[lkj];
	}

	@Override
	public FlagRecord[] getSensorDataArray() {
		// A plain field read cannot throw, so this returns sensorData as is, which may be null
		// before any data is loaded.
		try {
			return this.sensorData;
		} catch (final Exception e) {
			return null;
		}
	}

	@Override
	public void buildAnalogOutputTables(final ColoredTable table, final ColoredTable table2) {
		// two analog outputs share one row, at most 6 rows
		final int recsToManualMode = this.analogOutputs.length;
		final int commonRecsToManualMode;
		// Maps the output count to a row count, two outputs per row, rounded up and capped at 6.
		// For example, 5 outputs give 3 rows and 11 or more give 6. A count of 0 gives an empty
		// table, and 1 gives one row.
		switch (recsToManualMode) {
		case 0:
		case 1:
			commonRecsToManualMode = recsToManualMode;
			break;
		case 2:
			commonRecsToManualMode = 1;
			break;
		case 3:
		case 4:
			commonRecsToManualMode = 2;
			break;
		case 5:
		case 6:
			commonRecsToManualMode = 3;
			break;
		case 7:
		case 8:
			commonRecsToManualMode = 4;
			break;
		case 9:
		case 10:
			commonRecsToManualMode = 5;
			break;
		default:
			commonRecsToManualMode = 6;
			break;
		}

		Object[][] initdata = new Object[commonRecsToManualMode][];
		table.setModel(new javax.swing.table.DefaultTableModel(initdata, new String[] { "<HTML><CENTER><BR>AO #</CENTER></HTML>",
				"<HTML><CENTER>Analog<BR>Outputs</CENTER></HTML>", "Value" }));
		table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
		table.cellRenderer.setAlignment(0, 2);
		table.cellRenderer.setAlignment(1, 2);
		table.cellRenderer.setAlignment(2, 4);
		table.getColumnModel().getColumn(0).setPreferredWidth(35);
		table.getColumnModel().getColumn(1).setPreferredWidth(90);
		table.getColumnModel().getColumn(2).setPreferredWidth(60);

		table.setDefaultRenderer(table.getColumnClass(0), table.cellRenderer);
		table.setDefaultRenderer(table.getColumnClass(1), table.cellRenderer);
		table.setDefaultRenderer(table.getColumnClass(2), table.cellRenderer);

		table.setRowSelectionAllowed(true);
		table.getTableHeader().setReorderingAllowed(false);

		for (int i = 0; i < this.analogOutputs.length; i++) {
			// Only even indices are shown. Output i and i+1 share row i/2, and the odd partner is
			// never written to these tables.
			if (i % 2 == 0)// do every other
			{
				String theString;
				if (i <= 0) {
					theString = String.format("M-%2d", i + 1);
				} else {
					// Row labels after the first are "<row>-1". For example, i=4 gives "2-1".
					theString = String.format("%d-%d", i / 2, 1);
				}
				table.setValueLater(theString, i / 2, 0);
				table.setValueLater(new String(this.analogOutputs[i].a).trim(), i / 2, 1);
			}
		}
		// For the manual mode table :
		Object[][] initData2 = new Object[commonRecsToManualMode][10];

		table2.setModel(new javax.swing.table.DefaultTableModel(initData2,
				new String[] { "<HTML><CENTER>Manual<BR>Status</CENTER></HTML>", "<HTML><CENTER>Max<BR>TDY</CENTER></HTML>",
						"<HTML><CENTER>Min<BR>TDY</CENTER></HTML>", "<HTML><CENTER>Avg<BR>TDY</CENTER></HTML>", "<HTML><CENTER>Max<BR>YDY</CENTER></HTML>",
						"<HTML><CENTER>Min<BR>YDY</CENTER></HTML>", "<HTML><CENTER>Avg<BR>YDY</CENTER></HTML>" }));

		table2.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);

		for (int i = 0; i < table2.getColumnCount(); i++) {
			table2.setDefaultRenderer(table2.getColumnClass(i), table2.cellRenderer);
		}
		// highlight column zero
		table2.cellRenderer.highlightColumn = 0;
		table2.cellRenderer.setAlignment(0, 2);
		table2.cellRenderer.setAlignment(1, 4);
		table2.cellRenderer.setAlignment(2, 4);
		table2.cellRenderer.setAlignment(3, 4);
		table2.cellRenderer.setAlignment(4, 4);
		table2.cellRenderer.setAlignment(5, 4);
		table2.cellRenderer.setAlignment(6, 4);

		table2.getColumnModel().getColumn(0).setPreferredWidth(60);
		table2.getColumnModel().getColumn(1).setPreferredWidth(60);
		table2.getColumnModel().getColumn(2).setPreferredWidth(60);
		table2.getColumnModel().getColumn(3).setPreferredWidth(60);
		table2.getColumnModel().getColumn(4).setPreferredWidth(60);
		table2.getColumnModel().getColumn(5).setPreferredWidth(60);
		table2.getColumnModel().getColumn(6).setPreferredWidth(60);

		final ManualModeCellEditor manualcombo = new ManualModeCellEditor(new JComboBox(), this);
		table2.getColumnModel().getColumn(0).setCellEditor(manualcombo);

		if (this.enabled) {
			// One manual mode combo box is built per shared row, not per output, matching the row
			// count computed above.
			for (int i = 0; i < commonRecsToManualMode; i++) {
				final JComboBox acomb = new JComboBox();
				for (int j = 0; j < 2; j++) {
					acomb.addItem(DisplayLabels.manualModeLabels2[j]);
				}
				manualcombo.setRowComboBox(i, acomb, table2);
			}
		}
		final AnalogOutputCellEditor2 f = new AnalogOutputCellEditor2(new JTextField("hello"), this);
		table.getColumnModel().getColumn(2).setCellEditor(f);

		if (this.enabled) {
			// Values are filled only while connected. Otherwise the tables keep their labels with
			// empty value cells.
			this.writeRecordsFlagged(table, table2, false);
		}
		table2.getTableHeader().setReorderingAllowed(false);
	}

	@Override
	public void writeRecordsFlagged(final ColoredTable table, final ColoredTable table2, final boolean programVal) {
		for (int i = 0; i < this.analogOutputs.length; i++) {
			if (i % 2 == 0)// do every other
			{

				// The output value is shown with one implied decimal and a '%' suffix. So a raw
				// 505 is presumably 50.5%, though that depends on formatFixedWithSuffix.
				table.setValueLater(this.formatFixedWithSuffix(this.outputValues[i].a, 1, '%'), i / 2, 2);
				try {
					// The manual status index c must be 0 or 1 to match the two labels. Anything
					// else falls back to "UNKNOWN".
					table2.setValueLater(DisplayLabels.manualModeLabels2[this.outputValues[i].c], i / 2, 0);
				} catch (final Exception ex) {
					table2.setValueLater("UNKNOWN", i / 2, 0);

				}
				// Columns 1 to 6 of table2 hold max, min and average for today and for yesterday.
				// They are read from aoRam at the same even index as the output.
				table2.setValueLater(this.formatFixedWithSuffix(this.aoRam[i].b, 1, '%'), i / 2, 1);
				table2.setValueLater(this.formatFixedWithSuffix(this.aoRam[i].c, 1, '%'), i / 2, 2);
				String theResult;
				// The average is a sum divided by a count, using integer division. When the count
				// is 0 or below, "0" is shown to avoid dividing by zero. For example, d=1234 with
				// e=4 gives 308, shown with one decimal.
				if (this.aoRam[i].e > 0) {
					theResult = this.formatFixedWithSuffix(this.aoRam[i].d / this.aoRam[i].e, 1, '%');
				} else {
					theResult = "0";
				}
				table2.setValueLater(theResult, i / 2, 3);
				table2.setValueLater(this.formatFixedWithSuffix(this.aoRam[i].f, 1, '%'), i / 2, 4);
				table2.setValueLater(this.formatFixedWithSuffix(this.aoRam[i].g, 1, '%'), i / 2, 5);
				table2.setValueLater(this.formatFixedWithSuffix(this.aoRam[i].h, 1, '%'), i / 2, 6);
			}
		}
	}

	@Override
	public void buildManualOutputTable(final ColoredTable manualtable) {
		// two analog outputs share one row, at most 6 rows
		final int recsToManualMode = this.analogOutputs.length;
		final int commonRecsToManualMode;
		// This uses the same output-to-row mapping as buildAnalogOutputTables, and the two must
		// stay in step so row indices agree.
		switch (recsToManualMode) {
		case 0:
		case 1:
			commonRecsToManualMode = recsToManualMode;
			break;
		case 2:
			commonRecsToManualMode = 1;
			break;
		case 3:
		case 4:
			commonRecsToManualMode = 2;
			break;
		case 5:
		case 6:
			commonRecsToManualMode = 3;
			break;
		case 7:
		case 8:
			commonRecsToManualMode = 4;
			break;
		case 9:
		case 10:
			commonRecsToManualMode = 5;
			break;
		default:
			commonRecsToManualMode = 6;
			break;
		}
		Object[][] initdata = new Object[commonRecsToManualMode][];
		manualtable.setModel(new javax.swing.table.DefaultTableModel(initdata, new String[] { "<HTML><CENTER><BR>AO #</CENTER></HTML>",
				"<HTML><CENTER>Analog<BR>Outputs</CENTER></HTML>", "Value" }));

		manualtable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
		manualtable.cellRenderer.setAlignment(0, 2);
		manualtable.cellRenderer.setAlignment(1, 2);
		manualtable.cellRenderer.setAlignment(2, 4);
		manualtable.getColumnModel().getColumn(0).setPreferredWidth(35);
		manualtable.getColumnModel().getColumn(1).setPreferredWidth(90);
		manualtable.getColumnModel().getColumn(2).setPreferredWidth(60);

		manualtable.setDefaultRenderer(manualtable.getColumnClass(0), manualtable.cellRenderer);
		manualtable.setDefaultRenderer(manualtable.getColumnClass(1), manualtable.cellRenderer);
		manualtable.setDefaultRenderer(manualtable.getColumnClass(2), manualtable.cellRenderer);
		manualtable.setRowSelectionAllowed(true);
		manualtable.getTableHeader().setReorderingAllowed(false);

		for (int i = 0; i < this.analogOutputs.length; i++) {
			if (i % 2 == 0) {
				String theString;
				if (i <= 0) {
					theString = String.format("M-%2d", i + 1);
				} else {
					theString = String.format("%d-%d", i / 2, 1);
				}
				manualtable.setValueLater(theString, i / 2, 0);
				manualtable.setValueLater(new String(this.analogOutputs[i].a).trim(), i / 2, 1);
			}
		}
		final AnalogOutputCellEditor2 f = new AnalogOutputCellEditor2(new JTextField("hello"), this);
		manualtable.getColumnModel().getColumn(2).setCellEditor(f);

		if (this.enabled) {
			this.fillOutputValues(manualtable);
		} // end if connected
	}

	private void fillOutputValues(final ColoredTable manualtable) {
		for (int i = 0; i < this.analogOutputs.length; i++) {
			if (i % 2 == 0)// read every other
			{
				manualtable.setValueLater(this.formatFixedWithSuffix(this.outputValues[i].a, 1, '%'), i / 2, 2);

			}// end if it's an even value
		}// end loop on a rec value
	}

	@Override
	public void buildOutputLimitTables(final ColoredTable manualtable, final ColoredTable outputTable) {
	}

	// The manual mode records for AOs
	@Override
	public ShortRecord getOutputValue(final int lkj) {
		return this.outputValues[lkj];
	}

	@Override
	public Measurement getOutputStatistics(final int lkj) {
		return this.aoRam[lkj];
	}

	@Override
	public AnalogOutput getAnalogOutput(final int lkj) {
		return this.analogOutputs[lkj];
	}

	@Override
	public AnalogOutput newAnalogOutput() {
		return new AnalogOutput();
	}

	@Override
	public void buildTimerTables(final ColoredTable aTable, final ColoredTable timerTable) {
		return;
	}

	@Override
	public void buildSetPointTables(final ColoredTable table, final ColoredTable table2) {

		// This counts the rows to leave out: records with n equal to 255 are blank, and records
		// whose level j is above authLevel are hidden. The two tables share this visible row
		// count.
		int salty = 0; // number of rows that are blank or above the access level
		for (int i = 0; i < this.channelRecords.length; i++) {

			if ((i < this.channelRecords.length) && ((this.channelRecords[i].n == 255) || (this.authLevel < this.channelRecords[i].j))) {
				salty++;
				continue; // it's a blank setpoint ...
			}
		}
		Object[][] initdata = new Object[this.channelRecords.length - salty][];
		table.setModel(new javax.swing.table.DefaultTableModel(initdata, new String[] { "#", "SetPoints" }));
		table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
		table.getColumnModel().getColumn(0).setPreferredWidth(30);
		table.getColumnModel().getColumn(1).setPreferredWidth(120);
		table.cellRenderer.setAlignment(0, 2);
		table.cellRenderer.setAlignment(1, 2);

		// Both tables are built from the same initdata array, so they always have the same number
		// of rows.
		table2.setModel(new javax.swing.table.DefaultTableModel(initdata, new String[] { "Value", "Time", "Type", }));
		table2.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
		table2.getColumnModel().getColumn(0).setPreferredWidth(50);
		table2.getColumnModel().getColumn(1).setPreferredWidth(80);
		table2.getColumnModel().getColumn(2).setPreferredWidth(100);
		table2.getTableHeader().setReorderingAllowed(false);

		final Font oldFont = table2.getFont();
		final Font boldFont = oldFont.deriveFont(Font.BOLD);
		table2.setFont(boldFont);
		table.setFont(table.getFont().deriveFont(Font.BOLD));
		final SetPointValueCellEditor valuebox = new SetPointValueCellEditor(new JTextField("hello"), this);
		table2.getColumnModel().getColumn(0).setCellEditor(valuebox);

		final SetPointTimeCellEditor timebox = new SetPointTimeCellEditor(new JTextField("hello"), this);
		table2.getColumnModel().getColumn(1).setCellEditor(timebox);

	}

	@Override
	public void fillSetPointTables(final ColoredTable setpointTable, final ColoredTable timerTable, final byte[] result) {
		int blankCols = 0;

		// This skip rule must match the counting rule in buildSetPointTables. Otherwise i -
		// blankCols would fall outside the visible rows.
		for (int i = 0; i < this.channelRecords.length; i++) {
			if ((this.channelRecords[i].n == 255) || (this.authLevel < this.channelRecords[i].j)) {
				blankCols++;
				continue; // it's a blank setpoint ...
			}
			setpointTable.setValueLater(Integer.valueOf(i + 1), i - blankCols, 0);
			// levelTable maps each visible row back to its 1-based set point number, so edits on a
			// row can find their record.
			this.levelTable[i - blankCols] = i + 1;
			setpointTable.setValueLater(new String(this.channelRecords[i].a).trim(), i - blankCols, 1);// fill in a column
			final short programVal = this.readings[i].a;
			// trim and reformat the sensor value
			final char suffix = DisplayLabels.emptyCharGrid[this.channelRecords[i].s][this.counts.i];
			final String aSnsValue = this.formatFixedWithSuffix(programVal, DisplayLabels.emptyChars[this.channelRecords[i].s], suffix);

			String secondVal = "------";

			// Only types 2 and above show a time in seconds. The trailing NUL is stripped by
			// trim() below.
			if (this.channelRecords[i].c >= 2) {
				secondVal = String.format("%d S\0", this.channelRecords[i].h);
			}

			secondVal = secondVal.trim(); // chop

			timerTable.setValueLater(aSnsValue, i - blankCols, 0);
			timerTable.setValueLater(secondVal, i - blankCols, 1);
			timerTable.setValueLater(SetpointHelp.shortTypeNames[this.channelRecords[i].c], i - blankCols, 2);

		} // came to end of the valid setpoints
		timerTable.repaint();

	}

	@Override
	public void printTables(final PrintStream ps, final ColoredTable aTable, final ColoredTable aTable2) {
		final int tableRows = aTable.getRowCount();
		// The rows are printed in two side-by-side halves, with the first half rounded up. For
		// example, 7 rows give 4 lines, and lines 0 to 2 also carry rows 4 to 6.
		final int halfTableRows = (aTable.getRowCount() + 1) / 2;
		String astring;
		// The header is printed twice, once for each half-column block printed below.
		for (int j = 0; j < aTable2.getColumnCount(); j++) {
			astring = String.valueOf(aTable2.getModel().getColumnName(j));
			switch (j) {
			case 0:
				ps.printf("%-3s\t", astring);
				break;
			case 1:
				ps.printf("%-13s\t", astring);
				break;
			default:
				ps.printf("%-8s\t", astring);
				break;
			}
		}
		for (int j = 0; j < aTable.getColumnCount(); j++) {
			astring = String.valueOf(aTable.getModel().getColumnName(j));
			switch (j) {
			case 0:
				ps.printf("%-7s\t", astring);
				break;
			case 1:
				ps.printf("%-9s\t", astring);
				break;
			default:
				ps.printf("%-8s\t", astring);
				break;
			}
		}
		for (int j = 0; j < aTable2.getColumnCount(); j++) {
			astring = String.valueOf(aTable2.getModel().getColumnName(j));
			switch (j) {
			case 0:
				ps.printf("%-3s\t", astring);
				break;
			case 1:
				ps.printf("%-13s\t", astring);
				break;
			default:
				ps.printf("%-8s\t", astring);
				break;
			}
		}
		for (int j = 0; j < aTable.getColumnCount(); j++) {
			astring = String.valueOf(aTable.getModel().getColumnName(j));
			switch (j) {
			case 0:
				ps.printf("%-7s\t", astring);
				break;
			case 1:
				ps.printf("%-9s\t", astring);
				break;
			default:
				ps.printf("%-8s\t", astring);
				break;
			}
		}

		for (int i = 0; i < halfTableRows; i++) {
			ps.print("\r\n");
			ps.printf("%-3s\t", String.valueOf(aTable2.getValueAt(i, 0)));
			ps.printf("%-15s\t", String.valueOf(aTable2.getValueAt(i, 1)));

			ps.printf("%-7s\t", String.valueOf(aTable.getValueAt(i, 0)));
			ps.printf("%-9s\t", String.valueOf(aTable.getValueAt(i, 1)));
			ps.printf("%-8s\t", String.valueOf(aTable.getValueAt(i, 2)));

			// When the row count is odd, the last line has no right half.
			if ((i + halfTableRows) < tableRows) {
				ps.printf("%-3s\t", String.valueOf(aTable2.getValueAt(i + halfTableRows, 0)));
				ps.printf("%-15s\t", String.valueOf(aTable2.getValueAt(i + halfTableRows, 1)));

				ps.printf("%-7s\t", String.valueOf(aTable.getValueAt(i + halfTableRows, 0)));
				ps.printf("%-9s\t", String.valueOf(aTable.getValueAt(i + halfTableRows, 1)));
				ps.printf("%-8s\t", String.valueOf(aTable.getValueAt(i + halfTableRows, 2)));
			}

		}
	}

	@Override
	public ShortValue getReading(final int lkj) {
		return this.readings[lkj];
	}

	@Override
	public AbstractSetPoint newSetPoint() {
		return new SetPoint();
	}

	@Override
	public int getSetPointCount() {
		return setpointCount;
	}

	@Override
	public ControlHandle getControlHandle() {
		return this.counts;
	}

	@Override
	public byte getControlFlags() {
		// The control flags come from the a byte of the second e entry, so e must hold at least
		// two entries.
		return this.counts.e[1].a;
	}

	@Override
	public UnitState getUnitState() {
		return this.controlData;
	}

	@Override
	public ParamBlock getParamBlock() {
		return this.eepromCache;
	}

	@Override
	public ChillerStateRam getChillerStateRam() {
		// This panel has no chiller state, so callers always receive null here.
		return null;
	}

}
