package my.ixbetor.history;

import java.awt.Dimension;
import java.awt.Font;
import java.io.BufferedReader;
import java.util.StringTokenizer;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import my.ixbetor.ColoredTable;
import my.ixbetor.CheckableHeaderPanel;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.SettingsPanel;
import my.ixbetor.StatusStrings;
import my.ixbetor.UnitSession;
import my.ixbetor.codec.ProfileBlock;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.codec2.CompactRecord;
import my.ixbetor.codec2.ConfigPacket;
import my.ixbetor.codec2.SettingsFrame;
import my.ixbetor.history.model.AlarmConfig;
import my.ixbetor.history.model.AnalogOutput;
import my.ixbetor.history.model.ChannelData;
import my.ixbetor.editors.HolidayCellEditor;
import my.ixbetor.editors.ScheduleTimeEditor;

/**
 * Session for one unit that fills the schedule and holiday tables and loads a saved history file
 * into the record arrays.
 */
public class ReportPrinter extends UnitSession {

	public final AlarmConfig settings = new AlarmConfig();
	public ChannelData[] analogTags;
	public PointInfo[] sensors;
	public AnalogOutput[] valveStates;
	/**
	 * Holds at most 1008 records. readLines creates only the entries it needs and keeps any that
	 * already exist.
	 */
	private ConfigPacket[] records = new ConfigPacket[1008];
	public SettingsFrame[] analogInputs2;
	public CompactRecord[] alarmDescriptors;
	protected String labels4[];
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
	public Font tableFont;
	protected final Dimension screenSize;
	public final ErrorPopup errorLog;
	private CheckableHeaderPanel detailFlags;

	@Override
	public final void applyRecordPair(ColoredTable tableA, ColoredTable tableB) {
		// Tables on screens up to 800 pixels wide get a fixed 10 point font and 12 pixel rows.
		// Wider screens keep the default row height and use a bold version of tableFont.
		Font font1;
		// figure out screen resolution and apply this fontsize to the table
		if (screenSize.width <= 800) {
			// low res
			font1 = new Font("Tahoma", Font.PLAIN, 10);
			tableA.setFont(font1);
			tableA.setRowHeight(12);
			tableA.getTableHeader().setFont(font1);
			tableB.setFont(font1);
			tableB.setRowHeight(12);
			tableB.getTableHeader().setFont(font1);
		} else {
			// normal res
			tableA.setFont(tableFont);
			tableA.setFont(tableA.getFont().deriveFont(Font.BOLD));
			tableB.setFont(tableFont);
			tableB.setFont(tableB.getFont().deriveFont(Font.BOLD));
		}
		// Eight empty rows, one per day name in StatusStrings.dayNamesHolidayFirst. The model must
		// exist before column widths, renderers and editors can be set on its columns.
		Object[][] temp = new Object[8][];

		// first set the table model so all the rows and columns exist to work
		// with
		tableA.setModel(new DefaultTableModel(temp, new String[] { "Day",
						"#1 Time On", "#1 Time Off", "#2 Time On", "#2 Time Off" }));
		tableA.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// With AUTO_RESIZE_OFF these widths are final. For example, a columnScale of 20 gives 100
		// for the day column and 110 for each time column.
		tableA.getColumnModel().getColumn(0).setPreferredWidth(80 + columnScale);
		tableA.getColumnModel().getColumn(1).setPreferredWidth(100 + columnScale / 2);
		tableA.getColumnModel().getColumn(2).setPreferredWidth(100 + columnScale / 2);
		tableA.getColumnModel().getColumn(3).setPreferredWidth(100 + columnScale / 2);
		tableA.getColumnModel().getColumn(4).setPreferredWidth(100 + columnScale / 2);
		tableA.getTableHeader().setReorderingAllowed(false);
		tableA.cellRenderer.setColumnRange(0, 2);

		// now add the custom renderers for appearance
		TimeCellRenderer timeRenderer = new TimeCellRenderer(this);
		// One renderer instance is shared by all time columns and by both tables.
		tableA.getColumnModel().getColumn(1).setCellRenderer(timeRenderer);
		tableA.getColumnModel().getColumn(2).setCellRenderer(timeRenderer);
		tableA.getColumnModel().getColumn(3).setCellRenderer(timeRenderer);
		tableA.getColumnModel().getColumn(4).setCellRenderer(timeRenderer);

		// and add the custom cell editors
		ScheduleTimeEditor scheduleEditor = new ScheduleTimeEditor(new JTextField("hello"), this);
		// The same editor handles the day column too, so it decides per column how to edit.
		tableA.getColumnModel().getColumn(0).setCellEditor(scheduleEditor);
		tableA.getColumnModel().getColumn(1).setCellEditor(scheduleEditor);
		tableA.getColumnModel().getColumn(2).setCellEditor(scheduleEditor);
		tableA.getColumnModel().getColumn(3).setCellEditor(scheduleEditor);
		tableA.getColumnModel().getColumn(4).setCellEditor(scheduleEditor);

		// now the second tableB
		temp = new Object[8][];
		// first set the table model so all the rows and columns exist to work
		// with
		tableB.setModel(new DefaultTableModel(temp, new String[] { "Holiday #",
						"Month", "Day" }));
		// Eight holiday rows, filled by writeRecordPair.
		tableB.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tableB.getColumnModel().getColumn(0).setPreferredWidth(80 + columnScale / 4);
		tableB.getColumnModel().getColumn(1).setPreferredWidth(100);
		tableB.getColumnModel().getColumn(2).setPreferredWidth(50);
		tableB.getTableHeader().setReorderingAllowed(false);

		// now add the custom renderers for appearance
		tableB.getColumnModel().getColumn(1).setCellRenderer(timeRenderer);
		tableB.getColumnModel().getColumn(2).setCellRenderer(timeRenderer);

		// and add the custom cell editors
		HolidayCellEditor holidayEditor = new HolidayCellEditor(new JTextField("hello"), this);
		tableB.getColumnModel().getColumn(0).setCellEditor(holidayEditor);
		tableB.getColumnModel().getColumn(1).setCellEditor(holidayEditor);
		tableB.getColumnModel().getColumn(2).setCellEditor(holidayEditor);
	}

	@Override
	public void writeRecordPair(ColoredTable tableA, ColoredTable tableB) {
		// Each table is indexed as [field][row] for 8 rows. Fields 0/1 are hour/minute on, and
		// fields 2/3 are hour/minute off. All values are numeric strings, because Byte.parseByte
		// throws otherwise.
		String[][] timeTable = getTableA();
		String[][] secondTimeTable = getTableB();
		String[][] holidayTable = getTableC();
		for (int i = 0; i < 8; i++) {
			// Minutes below 10 get a leading zero, so hour "7" and minute "5" show as "7:05".
			tableA.setValueLater(StatusStrings.dayNamesHolidayFirst[i], i, 0);
			// #1 time on
			tableA.setValueLater(timeTable[0][i] + ":"
					+ ((Byte.parseByte(timeTable[1][i]) < 10) ? "0" + timeTable[1][i] : timeTable[1][i]), i, 1);

			// #1 time off
			tableA.setValueLater(timeTable[2][i] + ":"
					+ ((Byte.parseByte(timeTable[3][i]) < 10) ? "0" + timeTable[3][i] : timeTable[3][i]), i, 2);

			// #2 time on
			tableA.setValueLater(secondTimeTable[0][i] + ":"
					+ ((Byte.parseByte(secondTimeTable[1][i]) < 10) ? "0" + secondTimeTable[1][i] : secondTimeTable[1][i]), i, 3);

			// #2 time off
			tableA.setValueLater(secondTimeTable[2][i] + ":"
					+ ((Byte.parseByte(secondTimeTable[3][i]) < 10) ? "0" + secondTimeTable[3][i] : secondTimeTable[3][i]), i, 4);

			// now do the holidays table
			tableB.setValueLater(i + 1, i, 0);
			// holidayTable[0] is used directly as an index into monthNames, so it must be a valid
			// index there.
			tableB.setValueLater(StatusStrings.monthNames[Byte
			                                              .parseByte(holidayTable[0][i])], i, 1);
			tableB.setValueLater(holidayTable[1][i], i, 2);
		}

		// now make all the new table info visible
		tableA.repaint();
	}

	/**
	 * On new firmware this blocks until the reset request succeeds, and only then binds the panel.
	 */
	@Override
	public void addPanel(JPanel p) {
		if(this.isNewFirmware()){
			while(!this.tryRequestReset()){};
		}
		((SettingsPanel)p).bind(this);
	}
	
	/**
	 * Line layout: a header line whose field 1 is the record count, the clock value, the labels,
	 * and then the output, sensor and control counts. After those come the sensor type line and a
	 * blank-or-not line that picks the record format. Next is the name line, and then one line per
	 * record. Any parse error ends loading early, and the error is shown once per key.
	 */
	@Override
	public void readLines(BufferedReader br, String[] start) {
		String line, line2;
		String[] linearr, linearr2;
		String[] flagArray, flagArray2;
		int targetPointCount, targetAnalog, targetControl;
		int value;
		int value3;
		int target;
		StringTokenizer st;
		try {
			// create a new profile block
			deviceSettings = new ProfileBlock();
			deviceSettings.keyA = start[1].toCharArray();
			headerFields = br.readLine().split("\t");
			// This creates only the missing records up to the header count. Counts above 1008
			// throw and end up in the catch block.
			for(int i = 0; i < Integer.parseInt(headerFields[1]); i++){
				if(records[i] == null){
					records[i] = new ConfigPacket(getCountH(), getCountI());
				}
			}
			linearr2 = br.readLine().split("\t");
			clockSetter.value = Short.parseShort(linearr2[1]);
			linearr2 = br.readLine().split("\t");
			labels4 = linearr2;
			initialized2 = true;
			linearr2 = br.readLine().split("\t");
			targetPointCount = Integer.parseInt(linearr2[1].trim());
			// The counts are stored as bytes in settings, so values above 127 do not survive that
			// copy.
			settings.outputCount = (byte) targetPointCount;
			analogTags = new ChannelData[targetPointCount];
			for(int i = 0; i < analogTags.length; i++){
				if(analogTags[i] == null){
					analogTags[i] = new ChannelData();
				}
			}
			linearr2 = br.readLine().split("\t");
			targetAnalog =  Integer.parseInt(linearr2[1].trim());
			settings.sensorCount = (byte) targetAnalog;
			sensors = new PointInfo[targetAnalog];
			for(int i = 0; i < sensors.length; i++){
				if(sensors[i] == null){
					sensors[i] = new PointInfo();
				}
			}
			linearr2 = br.readLine().split("\t");
			targetControl = Integer.parseInt(linearr2[1].trim());
			valveStates = new AnalogOutput[targetControl];
			for(int i = 0; i < valveStates.length; i++){
				if(valveStates[i] == null){
					valveStates[i] = new AnalogOutput();
				}
			}

			linearr2 = br.readLine().split("\t");
			flagArray = linearr2;
			// Field 0 is a label, so the type of sensor i is in field 1 + i.
			for (int i = 0; i < flagArray.length - 1; i++)
				sensors[i].type = Integer.parseInt(flagArray[1 + i]);
			line = br.readLine();
			// A blank line selects the colon-split record format. Any other line selects the
			// tab-token format, and one more line is skipped before the names.
			if (line.equalsIgnoreCase("")) {
				// each record: fields split by ':', the last one holds the tab separated values
				linearr2 = br.readLine().split("\t");
				// Names come in column order after the label: outputs first, then sensors, then
				// controls.
				flagArray2 = linearr2;
				for (int i = 0; i < targetPointCount; i++)
					analogTags[i].name = flagArray2[1 + i].toCharArray();
				for (int i = 0; i < targetAnalog; i++)
					sensors[i].name = flagArray2[1 + targetPointCount + i].toCharArray();
				for (int i = 0; i < targetControl; i++)
					valveStates[i].name = flagArray2[1 + targetPointCount + targetAnalog + i].toCharArray();
				for (int i = 0; i < getRecordCount(); i++) {
					line2 = br.readLine();
					// "hh:mm:ss<TAB>values..." splits on ':' into three parts, and the third part
					// starts with the seconds followed by the tab-separated values.
					linearr2 = line2.split(":");
					records[i].hour = Byte.parseByte(linearr2[0]);
					records[i].minute = Byte.parseByte(linearr2[1]);
					linearr = linearr2[2].split("\t");
					records[i].second = Byte.parseByte(linearr[0]);
					for (int k = 0; k < targetPointCount; k++) {
						value = Integer.parseInt(linearr[k + 1]
								.trim());
						// The bit is inverted. A value above zero leaves the bit alone, and zero
						// or a negative value sets bit k%8 of byte k/8. For example, k = 10 sets
						// mask 4 in byte 1. Bits are only ORed in, so bits already set on a reused
						// record stay set.
						if (value > 0)
							value3 = 0;
						else
							value3 = 1 << k % 8;
						records[i].outputBits[k
								/ 8] = (byte) (records[i].outputBits[k / 8] | value3);
					}
					for (int l = 0; l < targetAnalog; l++) {
						float f;
						// these point types store a 0/1 state instead of a scaled value
						if (Integer.parseInt(flagArray[1 + l]) != 12
								&& Integer.parseInt(flagArray[1 + l]) != 18
								&& Integer.parseInt(flagArray[1 + l]) != 15
								&& Integer.parseInt(flagArray[1 + l]) != 70
								&& Integer.parseInt(flagArray[1 + l]) != 73
								&& Integer.parseInt(flagArray[1 + l]) != 57) {
							// A comma decimal separator is accepted. The value is multiplied by 10
							// as many times as emptyChars gives for its type, and then truncated
							// to short. For example, "1,5" with a count of 1 gives 15.
							f = Float.parseFloat(linearr[1 + targetPointCount + l]
									.trim().replaceAll(",", "."));
							for (int m = 0; m < DisplayLabels.emptyChars[Integer
							                                             .parseInt(flagArray[1 + l])]; m++) {
								f *= 10.0F;
							}
							records[i].sensorValues[l] = (short) f;
						} else {
							target = Integer
									.parseInt(linearr[1 + targetPointCount + l]
											.trim());
							if (target > 0 && target != 1)
								records[i].sensorValues[l] = 0;
							else
								records[i].sensorValues[l] = 1;
						}
					}
					for (int n = 0; n < targetControl; n++) {
						// Control values keep one decimal place. For example, "12.34" becomes 123
						// after truncation.
						float controlValue = (Float.parseFloat((linearr[1
						                                                + targetPointCount + targetAnalog + n]
						                                                                          .trim().replaceAll(",", "."))));
						controlValue *= 10.0F;
						records[i].controlValues[n] = (short) controlValue;
					}
				}
			} else {
				// each record: a line of tab separated tokens
				br.readLine();
				linearr2 = br.readLine().split("\t");
				flagArray2 = linearr2;
				for (int i = 0; i < targetPointCount; i++)
					analogTags[i].name = flagArray2[1 + i].toCharArray();
				for (int i = 0; i < targetAnalog; i++)
					sensors[i].name = flagArray2[1 + targetPointCount + i].toCharArray();
				for (int i = 0; i < targetControl; i++)
					valveStates[i].name = flagArray2[1 + targetPointCount + targetAnalog + i].toCharArray();
				for (int i = 0; i < getRecordCount(); i++) {
					line2 = br.readLine();
					// Here every record is a single tab-separated line. The first token holds
					// "hh:mm:ss", and the following tokens are consumed in the same output, sensor
					// and control order as the other format.
					st = new StringTokenizer(line2, "\t");
					while (st.hasMoreTokens()) {
						linearr = st.nextToken().split(":");
						records[i].hour = Byte.parseByte(linearr[0]);
						records[i].minute = Byte.parseByte(linearr[1]);
						records[i].second = Byte.parseByte(linearr[2]);
						for (int k = 0; k < targetPointCount; k++) {
							value = Integer.parseInt(st.nextToken().trim());
							if (value > 0)
								value3 = 0;
							else
								value3 = 1 << k % 8;
							records[i].outputBits[k / 8] = (byte) (records[i].outputBits[k / 8] | value3);
						}
						for (int l = 0; l < targetAnalog; l++) {
							float f;
							// these point types store a 0/1 state instead of a scaled value
							if (Integer.parseInt(flagArray[1 + l]) != 12
									&& Integer.parseInt(flagArray[1 + l]) != 18
									&& Integer.parseInt(flagArray[1 + l]) != 15
									&& Integer.parseInt(flagArray[1 + l]) != 70
									&& Integer.parseInt(flagArray[1 + l]) != 73
									&& Integer.parseInt(flagArray[1 + l]) != 57) {
								f = Float.parseFloat(st.nextToken().trim()
										.replaceAll(",", "."));
								for (int m = 0; m < DisplayLabels.emptyChars[Integer
								                                             .parseInt(flagArray[1 + l])]; m++) {
									f *= 10.0F;
								}
								records[i].sensorValues[l] = (short) f;
							} else {
								target = Integer.parseInt(st.nextToken().trim()
										.replaceAll(",", "."));
								if (target > 0 && target != 1)
									records[i].sensorValues[l] = 0;
								else
									records[i].sensorValues[l] = 1;
							}
						}
						for (int n = 0; n < targetControl; n++) {
							float controlValue = (Float.parseFloat(st.nextToken()
									.trim().replaceAll(",", ".")));
							controlValue *= 10.0F;
							records[i].controlValues[n] = (short) controlValue;
						}
					}
				}
			}
		} catch (Exception e) {
			System.out.println("Error - " + e);
			// Each failure key is reported only once, but every exception is still printed.
			if (!errorLog.isDuplicate("MV14-LoadGraphOff")) {
				errorLog.showException(e, "MV14-LoadGraphOff", 1);
			}
		}
		
	}

	@Override
	public final void rewindCursor() {
		// Command 8 is sent with an empty payload.
		protocol.sendCommand((byte) 8, 1, 1, 1, new byte[0]);
	}

	public final boolean isSpecialCase1() {
		// The first operand checks fixed byte positions of modelName. The second depends on the
		// entry index: entries 0 to 6 and 19 match startMode of 2 or more, while entries 7 to 18
		// match only exactly 2. getEntryU must accept indices 0 to 19.
		if (((this.statusRecord.modelName[0] == 69 && this.statusRecord.modelName[4] == 83)
				|| (this.statusRecord.modelName[0] == 80 && this.statusRecord.modelName[3] == 83)
				|| ((this.statusRecord.modelName[0] == 83 || this.statusRecord.modelName[0] == 77)
						&& (this.statusRecord.modelName[4] == 83
								|| this.statusRecord.modelName[4] == 82 || this.statusRecord.modelName[4] == 77))
				|| (this.statusRecord.modelName[0] == 67 && this.statusRecord.modelName[3] == 84)
				|| (this.statusRecord.modelName[0] == 67 && this.statusRecord.modelName[3] == 84)
				|| (this.statusRecord.modelName[0] == 72 && this.statusRecord.modelName[3] == 67)
				|| (this.statusRecord.modelName[0] == 80 && this.statusRecord.modelName[2] == 79)
				|| (this.statusRecord.modelName[0] == 82 && this.statusRecord.modelName[3] == 82)
				|| (this.statusRecord.modelName[0] == 82 && this.statusRecord.modelName[3] == 77)
				|| (this.statusRecord.modelName[0] == 77 && this.statusRecord.modelName[3] == 67)
				|| (this.statusRecord.modelName[0] == 72 && this.statusRecord.modelName[3] == 70) || (this.statusRecord.modelName[0] == 78 && this.statusRecord.modelName[2] == 67))
				&& (getEntryU(0).startMode >= 2
						|| getEntryU(1).startMode >= 2
						|| getEntryU(2).startMode >= 2
						|| getEntryU(3).startMode >= 2
						|| getEntryU(4).startMode >= 2
						|| getEntryU(5).startMode >= 2
						|| getEntryU(6).startMode >= 2
						|| getEntryU(7).startMode == 2
						|| getEntryU(8).startMode == 2
						|| getEntryU(9).startMode == 2
						|| getEntryU(10).startMode == 2
						|| getEntryU(11).startMode == 2
						|| getEntryU(12).startMode == 2
						|| getEntryU(13).startMode == 2
						|| getEntryU(14).startMode == 2
						|| getEntryU(15).startMode == 2
						|| getEntryU(16).startMode == 2
						|| getEntryU(17).startMode == 2
						|| getEntryU(18).startMode == 2 || getEntryU(19).startMode >= 2))
			return true;
		return false;
	}

	public final boolean hasTimedItem() {
		// True if any of the first slot004 entries has spare19 in the range 1 to 35.
		for (int i = 0; i < getSettingsObject().slot004; i++) {
			short template = getEntryU(i).spare19;
			if (template < 36 && template > 0)
				return true;
		}
		return false;
	}

	public final boolean isSpecialCase2() {
		// Same structure as isSpecialCase1, but with a different model list. It tests startMode
		// above 0 for entries 0 to 6 and 19, and exactly 1 for entries 7 to 18.
		if (((this.statusRecord.modelName[0] == 69 && this.statusRecord.modelName[4] == 83)
				|| (this.statusRecord.modelName[0] == 80 && this.statusRecord.modelName[3] == 83)
				|| ((this.statusRecord.modelName[0] == 83 || this.statusRecord.modelName[0] == 77)
						&& (this.statusRecord.modelName[4] == 83
								|| this.statusRecord.modelName[4] == 82 || this.statusRecord.modelName[4] == 77))
				|| (this.statusRecord.modelName[0] == 67 && this.statusRecord.modelName[4] == 84)
				|| (this.statusRecord.modelName[0] == 67 && this.statusRecord.modelName[3] == 84)
				|| (this.statusRecord.modelName[0] == 72 && this.statusRecord.modelName[3] == 67)
				|| (this.statusRecord.modelName[0] == 82 && this.statusRecord.modelName[3] == 82)
				|| (this.statusRecord.modelName[0] == 82 && this.statusRecord.modelName[3] == 77)
				|| (this.statusRecord.modelName[0] == 77 && this.statusRecord.modelName[3] == 67) || (this.statusRecord.modelName[0] == 72 && this.statusRecord.modelName[3] == 70))
				&& (getEntryU(0).startMode > 0
						|| getEntryU(1).startMode > 0
						|| getEntryU(2).startMode > 0
						|| getEntryU(3).startMode > 0
						|| getEntryU(4).startMode > 0
						|| getEntryU(5).startMode > 0
						|| getEntryU(6).startMode > 0
						|| getEntryU(7).startMode == 1
						|| getEntryU(8).startMode == 1
						|| getEntryU(9).startMode == 1
						|| getEntryU(10).startMode == 1
						|| getEntryU(11).startMode == 1
						|| getEntryU(12).startMode == 1
						|| getEntryU(13).startMode == 1
						|| getEntryU(14).startMode == 1
						|| getEntryU(15).startMode == 1
						|| getEntryU(16).startMode == 1
						|| getEntryU(17).startMode == 1
						|| getEntryU(18).startMode == 1 || getEntryU(19).startMode > 0))
			return true;
		return false;
	}

	@Override
	public final boolean hasMore() {
		// True only when bit 0x20 of slot013 is set.
		return (getSettingsObject().slot013 & 0x20) == 32;
	}

	@Override
	public final void setLocked(boolean b) {
		this.hideSpares = b;
	}

	/**
	 * Returns the 1-based first visible row and the last row to load. The last row is widened for
	 * mapped rows and capped at the matching count in settings. For example, a scroll value of 60
	 * with a row height of 12 gives a first row of 6. Entries equal to 255 in the index arrays are
	 * treated as unused. The table must sit inside a JScrollPane viewport, because the cast fails
	 * otherwise.
	 */
	public int[] computeVisibleRange(JTable table) {
		int[] range = new int[2];
		int extraRows = 0;
		bounds = table.getVisibleRect();
		int visibleRows = bounds.height / table.getRowHeight();
		scrollPane = (JScrollPane) table.getParent().getParent();
		range[0] = (scrollPane.getVerticalScrollBar().getValue() / table
				.getRowHeight()) + 1;
		if (table.getName().matches("siTable")) {
			for (int i = 0; i < range[0]; i++) {
				if (flags2[i] < range[0] && flags2[i] != 255)
					visibleRows++;
			}
			range[1] = range[0] + visibleRows;
			for (int i = 0; i < flags; i++) {
				if (rowIndexes[i] >= range[0]
						&& rowIndexes[i] <= range[1] + flags)
					extraRows++;
			}
			range[1] += extraRows;
			if (range[1] > settings.sensorCount)
				range[1] = settings.sensorCount;
		} else if (table.getName().matches("roTable")) {
			for (int i = 0; i < range[0]; i++) {
				if (flags2[i] < range[0] && flags2[i] != 255)
					visibleRows++;
			}
			range[1] = range[0] + visibleRows;
			for (int i = 0; i < columnMode; i++) {
				if (flags2[i] >= range[0]
						&& flags2[i] <= range[1] + columnMode)
					extraRows++;
			}
			range[1] += extraRows;
			if (range[1] > settings.outputCount)
				range[1] = settings.outputCount;
		} else if (table.getName().matches("aoTable")) {
			for (int i = 0; i < range[0]; i++) {
				if (aoRowIndexes[i] < range[0] && aoRowIndexes[i] != 255)
					visibleRows++;
			}
			// The analog output table is given one extra row before it is capped.
			range[1] = range[0] + visibleRows + 1;
			for (int i = 0; i < aoRowIndexCount; i++) {
				if (aoRowIndexes[i] >= range[0]
						&& aoRowIndexes[i] <= range[1] + aoRowIndexCount)
					extraRows++;
			}
			range[1] += extraRows;
			if (range[1] > settings.analogOutputCount)
				range[1] = settings.analogOutputCount;
		}
		return range;
	}
	
	/**
	 * a must not be null, because equals is called on it.
	 */
	public static boolean notEqual(Object a, Object b){
		if(a.equals(b)){
			return false;
		}
		return true;
	}
}
