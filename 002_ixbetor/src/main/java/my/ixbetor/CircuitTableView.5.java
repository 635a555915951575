package my.ixbetor;
import java.awt.Font;
import java.io.PrintStream;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import my.ixbetor.codec.AlarmState;
import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.ChannelMessage;
import my.ixbetor.codec.ControlHandle;
import my.ixbetor.codec.IoConfig;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.SetPoint;
import my.ixbetor.editors.AnalogOutputCellEditor2;
import my.ixbetor.editors.SetpointCellEditor;
import my.ixbetor.editors.SetpointTimeEditor;
import my.ixbetor.packet.LongPacket;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.ShortRecord;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.packet.UnitState;

public final class CircuitTableView extends UnitSession {
	
	private AlarmState alarmState = new AlarmState();
	private IoConfig ioConfig = new IoConfig();
	private AnalogOutput[] analogOutputs;
	private SetPoint[] setPoints;
	private Measurement[] outputMeasurements;
	private ShortValue[] setPointValues;
	private ShortRecord[] outputRecords;

	LongPacket capControl;
	
	private static int setpointCount = 10 * 12;

	private ErrorPopup errorLog;

	@Override
	public void printRecords(PrintStream out, ColoredTable valTable, ColoredTable nameTable) {
		
		// Two table rows are printed side by side on each line
		final int max = (valTable.getRowCount() + 1) / 2;

		for (int col = 0; col < nameTable.getColumnCount(); col++) {

			final String header = (String)nameTable.getModel().getColumnName(col); 
			
			switch (col) {

			case 0: out.printf("%-3s\t", header); break;
			default: out.printf("%-13s\t", header);
			}
		}
		
		for (int col = 0; col < valTable.getColumnCount(); col++) {

			final String header = (String)valTable.getModel().getColumnName(col); 
			
			switch (col) {

			case 0: out.printf("%-7s\t", header); break;
			case 1: out.printf("%-9s\t", header); break;
			default: out.printf("%-8s\t", header);
			}
		}
		
		for (int col = 0; col < nameTable.getColumnCount(); col++) {

			final String header = (String)nameTable.getModel().getColumnName(col); 
			
			switch (col) {

			case 0: out.printf("%-3s\t", header); break;
			default: out.printf("%-13s\t", header);
			}
		}

		for (int col = 0; col < valTable.getColumnCount(); col++) {

			final String header = (String)valTable.getModel().getColumnName(col); 
			
			switch (col) {

			case 0: out.printf("%-7s\t", header); break;
			case 1: out.printf("%-9s\t", header); break;
			default: out.printf("%-8s\t", header);
			}
		}
		
		try {

			// Row r is paired with row r + max, so max is half the row count rounded up. With 7
			// rows, max is 4 and row 3 pairs with row 7, which is out of range and ends up in the
			// catch below.
			for (int row = 0; row < (valTable.getRowCount() + 1) / 2; row++) {

				out.print("\r\n");
				out.printf("%-3s\t", String.valueOf(nameTable.getValueAt(row, 0)));
				out.printf("%-15s\t", String.valueOf(nameTable.getValueAt(row, 1)));
				out.printf("%-7s\t", String.valueOf(valTable.getValueAt(row, 0)));
				out.printf("%-9s\t", String.valueOf(valTable.getValueAt(row, 1)));
				out.printf("%-8s\t", String.valueOf(valTable.getValueAt(row, 2))); 

				out.printf("%-3s\t", String.valueOf(nameTable.getValueAt(row + max, 0)));
				out.printf("%-15s\t", String.valueOf(nameTable.getValueAt(row + max, 1)));
				out.printf("%-7s\t", String.valueOf(valTable.getValueAt(row + max, 0)));
				out.printf("%-9s\t", String.valueOf(valTable.getValueAt(row + max, 1)));
				out.printf("%-8s\t", String.valueOf(valTable.getValueAt(row + max, 2)));
			}
			
		} catch (final Exception ex) {
			
			// isDuplicate guards the popup so a print error that repeats on every row or call is
			// shown only once per key.
			if (!this.errorLog.isDuplicate("MV6-Print SP Grid")) {
				
				this.errorLog.showPopup(ex.getLocalizedMessage(), "MV6-Print SP Grid", 1);
			}
		}
	}

	@Override
	public void copyRecordJ(ColoredTable dataGrid) {
		
		// Only every second analog output gets a table row
		int rows = 6;
		
		// rows is ceil(length / 2) for lengths up to 10, e.g. 5 outputs give 3 rows for indexes 0,
		// 2 and 4. Any other length keeps the default of 6.
		switch (analogOutputs.length) {

		case 0: 
		case 1: 	rows = analogOutputs.length; 	break;
		case 2: 	rows = 1;			break;
		case 3:
		case 4: 	rows = 2;			break;
		case 5:
		case 6: 	rows = 3;			break;
		case 7: 
		case 8: 	rows = 4;			break;
		case 9: 
		case 10: 	rows = 5;			break;
		}		
		
		final Object[][] x = new Object[rows][];
		dataGrid.setModel(new DefaultTableModel(x, 		
				new String[] { "<HTML><CENTER><BR>AO #</CENTER></HTML>", 
			"<HTML><CENTER>Analog<BR>Outputs</CENTER></HTML>", "Value"}));

		dataGrid.setAutoResizeMode(ColoredTable.AUTO_RESIZE_OFF);

		dataGrid.intColorRenderer.setAlignment(0, 2);
		dataGrid.intColorRenderer.setAlignment(1, 2);
		dataGrid.intColorRenderer.setAlignment(2, 4);

		dataGrid.getColumnModel().getColumn(0).setPreferredWidth(35);
		dataGrid.getColumnModel().getColumn(1).setPreferredWidth(90);
		dataGrid.getColumnModel().getColumn(2).setPreferredWidth(60);
		
		dataGrid.setDefaultRenderer(dataGrid.getColumnClass(0), dataGrid.intColorRenderer);
		dataGrid.setDefaultRenderer(dataGrid.getColumnClass(1), dataGrid.intColorRenderer);
		dataGrid.setDefaultRenderer(dataGrid.getColumnClass(2), dataGrid.intColorRenderer);

		dataGrid.setRowSelectionAllowed(true);
		dataGrid.getTableHeader().setReorderingAllowed(false);

		final int situational = 1;

		// Only even indexes are shown, and each one lands in table row row / 2. With more than 12
		// outputs, row / 2 passes the 6 rows built above.
		for (int row = 0; row < analogOutputs.length; row += 2 * 1) {

			String aoName;

			// The first output is labelled "M- 1" and the rest "n-1", where n is row / 2. For
			// example, index 4 gives "2-1".
			if (row > 0) {

				aoName = String.format("%d-%d",  row / 2, situational);

			} else {

				aoName = String.format("M-%2d", row + 1);
			}

			dataGrid.setValueLater(aoName, row / 2, 0);
			dataGrid.setValueLater(new String(analogOutputs[row].name).trim(), row / 2, 1);
		}
		
		final JTextField x2 = new JTextField("hello");
		
		AnalogOutputCellEditor2 z = new AnalogOutputCellEditor2 (x2, this);
		dataGrid.getColumnModel().getColumn(2).setCellEditor(z);
		
		// Values are filled only while connected. Otherwise the value column stays empty until
		// writeRecordsFlagged runs.
		if (connected) {
			
			refreshValueColumn(dataGrid);
		}
	}

	/**
	 * Refills column 2 with each shown output's pointA, formatted with one decimal and a '%'
	 * suffix. outputRecords must be at least as long as analogOutputs.
	 */
	private void refreshValueColumn(ColoredTable colorGrid) {
		
		for (int row = 0; row < analogOutputs.length; row += 2 * 1) {

			colorGrid.setValueLater(formatFixedWithSuffix(outputRecords[row].pointA, 1, '%'), row / 2, 2);
		}
	}

	@Override
	public void applyPacketPairRaw(
			final ColoredTable dataGrid,
			final ColoredTable colorGrid, final byte[] raw) {
		
		// off counts the skipped set points before the current one, so row - off is the packed
		// table row. ix is the next free slot in levelTable.
		int off = 0;
		int ix = 0;
		
		for (int row = 0; row < setPoints.length; row ++) {

			// Unused set points and those above the current access level are skipped
			if (setPoints[row].state == 255) {

				off ++;
				continue;
			}

			if (authLevel < setPoints[row].accessLevel) {
				
				off ++;
				continue;
			}
			
			Integer integr = Integer.valueOf(row + 1);
			dataGrid.setValueLater(integr, row - off, 0);
			
			// levelTable maps each packed table row to its 1-based set point number. Editors can
			// use it to find the set point behind a row.
			this.levelTable[ix++] = (row + 1);
			
			dataGrid.setValueLater(String.valueOf(setPoints[row].name).trim(), row - off, 1);

			short i =  setPointValues[row].low;
			// The unit character is picked by the set point's unit type and the configured unit
			// system. The decimals come from emptyChars with the same unit type.
			char units = DisplayLabels.emptyCharGrid[setPoints[row].unitType][ioConfig.unitSystem];

			colorGrid.setValueLater(formatFixedWithSuffix(i, DisplayLabels.emptyChars[setPoints[row].unitType], units  ), row - off, 0);

			// Types below 2 have no delay, so dashes are shown. Other types show the delay in
			// seconds, e.g. a delay of 30 shows "30 S".
			if (setPoints[row].type < 2) {

				// The trailing NUL is removed again by trim(), since trim strips characters at or
				// below a space.
				String str = String.format("%s\0", "------");
				colorGrid.setValueLater(str.trim(), row - off, 1);
				
			} else {
				
				int t = setPoints[row].delay;
				String tt = String.format("%d S\0", Integer.valueOf(t));

				colorGrid.setValueLater(tt.trim(), row - off, 1);
			}

			try {

				// A type outside shortTypeNames throws here, so "UNKNOWN" is shown and the error
				// popup appears only once.
				colorGrid.setValueLater(SetpointHelp.shortTypeNames[setPoints[row].type], row - off, 2);
				
			} catch (final Exception ex) {
			
				colorGrid.setValueLater("UNKNOWN", row - off, 2);
				if (!errorLog.isDuplicate("MV6-Setpoint_Table4")) {
					
					this.errorLog.showPopup(ex.getLocalizedMessage(), "MV6-Setpoint_Table4", 0);
				}
			}
		}
		
		colorGrid.repaint();
	}

	@Override
	public void mergeRecords(ColoredTable colorGrid,
			ColoredTable dataGrid) {
	}

	@Override
	public void syncTables(ColoredTable colorGrid,
			ColoredTable dataGrid) {
	}
	
	@Override
	public void copyRecordE(ColoredTable colorGrid, ColoredTable dataGrid) {

		// hidden uses the same tests as applyPacketPairRaw, so the models get exactly one row per
		// shown set point.
		int hidden = 0;

		for (int row = 0; row < setPoints.length; row++) {

			if (setPoints[row].state == 255 || authLevel < setPoints[row].accessLevel) {

				hidden++;
			}
		}

		final Object[][] x = new Object[setPoints.length - hidden][];
		
		colorGrid.setModel(new DefaultTableModel(x, 		
				new String[] { "#", "SetPoints"}));
		
		colorGrid.setAutoResizeMode(ColoredTable.AUTO_RESIZE_OFF);
		colorGrid.getColumnModel().getColumn(0).setPreferredWidth(30);
		colorGrid.getColumnModel().getColumn(1).setPreferredWidth(120);

		colorGrid.intColorRenderer.setAlignment(0, 2);
		colorGrid.intColorRenderer.setAlignment(1, 2);

		// Both models are built from the same array x, so the name and value tables always have
		// the same row count.
		dataGrid.setModel(new DefaultTableModel(x, 		
				new String[] { "Value", "Time", "Type"}));
		
		dataGrid.setAutoResizeMode(ColoredTable.AUTO_RESIZE_OFF);
		dataGrid.getColumnModel().getColumn(0).setPreferredWidth(50);
		dataGrid.getColumnModel().getColumn(1).setPreferredWidth(80);
		dataGrid.getColumnModel().getColumn(2).setPreferredWidth(100);
		dataGrid.getTableHeader().setReorderingAllowed(false);

		dataGrid.setFont(dataGrid.getFont().deriveFont(Font.BOLD));
		colorGrid.setFont(colorGrid.getFont().deriveFont(Font.BOLD));

		SetpointCellEditor w = new SetpointCellEditor(new JTextField("hello"), this);
		dataGrid.getColumnModel().getColumn(0).setCellEditor(w);

		SetpointTimeEditor vv = new SetpointTimeEditor(new JTextField("hello"), this);
		dataGrid.getColumnModel().getColumn(1).setCellEditor(vv);
	}

	@Override
	public void writeRecordsFlagged(ColoredTable colorGrid,
			ColoredTable dataGrid, boolean separateCommis) {

		for (int row = 0; row < analogOutputs.length; row += 2 * 1) {

			colorGrid.setValueLater(formatFixedWithSuffix(outputRecords[row].pointA, 1, '%'), row / 2, 2);

			try {

				// flagC indexes manualModeLabels2. A value out of range shows "UNKNOWN" instead of
				// aborting the row.
				dataGrid.setValueLater(DisplayLabels.manualModeLabels2[outputRecords[row].flagC], row / 2, 0);
				
			} catch (final Exception ex ) {

				dataGrid.setValueLater("UNKNOWN", row / 2, 0);
				if (!this.errorLog.isDuplicate("MV6-Ref.AOG-Value")) {

					this.errorLog.showPopup(ex.getLocalizedMessage(), "MV6-Ref.AOG-Value", 1);
				}
			}
			
			dataGrid.setValueLater(formatFixedWithSuffix(outputMeasurements[row].reading2, 1, '%'), row / 2, 1);

			dataGrid.setValueLater(formatFixedWithSuffix(outputMeasurements[row].reading3, 1, '%'), row / 2, 2);

			String str;
				
			// The average is total1 / total2, shown only when total2 is positive to avoid dividing
			// by zero. Otherwise "0" is shown.
			if (outputMeasurements[row].total2 > 0) {
				
				str = formatFixedWithSuffix(outputMeasurements[row].total1 / outputMeasurements[row].total2, 1, '%');
			} else {
				
				str = "0";
			}
			
			dataGrid.setValueLater(str, row / 2, 3);
			
			dataGrid.setValueLater(formatFixedWithSuffix(outputMeasurements[row].short1, 1, '%'), row / 2, 4);

			dataGrid.setValueLater(formatFixedWithSuffix(outputMeasurements[row].short2, 1, '%'), row / 2, 5);

			dataGrid.setValueLater(formatFixedWithSuffix(outputMeasurements[row].short3, 1, '%'), row / 2, 6);
		}
	}

	@Override
	public ParamBlock getSettingsObject() {
		
		return alarmState;
	}

	@Override
	public UnitState getStatusPanel() {
		
		return capControl;
	}

	@Override
	public byte getCommandByte() {
		
		return ioConfig.entries[1].value;
	}

	@Override
	public ControlHandle getMainConfig() {
		
		return ioConfig;
	}

	@Override
	public int getIndex() {
		
		// This returns the fixed set point count, 10 * 12 = 120, not a row index.
		return setpointCount;
	}

	@Override
	public ChannelMessage getSecondaryConfig() {
		
		// A new empty SetPoint is returned on each call, not one of the stored set points.
		return new SetPoint();
	}

	@Override
	public ShortValue getEntryAe(int row) {

		return this.setPointValues[row];
	}

	@Override
	public AnalogOutput getEntryAZ() {
		
		return new AnalogOutput();
	}

	@Override
	public AnalogOutput getEntryA(int row) {

		return this.analogOutputs[row];
	}

	@Override
	public Measurement getEntryP(int row) {

		return this.outputMeasurements[row];
	}

	@Override
	public ShortRecord getEntryC(int row) {

		return this.outputRecords[row];
	}
}
