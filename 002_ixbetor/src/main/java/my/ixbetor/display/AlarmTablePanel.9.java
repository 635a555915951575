package my.ixbetor.display;
import java.io.PrintStream;

import my.ixbetor.ErrorPopup;
import my.ixbetor.codec2.CapacityData;
import my.ixbetor.ColoredTable;
import my.ixbetor.MainFrame;
import my.ixbetor.ConfigPaths;
import my.ixbetor.SetpointHelp;
import my.ixbetor.DisplayLabels;
import my.ixbetor.UnitSession;

/**
 * Table panel for a unit's setpoint points: a left table holds number and name, a right table
 * holds value, type and limits. It keeps one cache per model code and serves the one matching
 * deviceSettings.i.
 */
@SuppressWarnings("serial")
public final class AlarmTablePanel extends UnitSession {

	private final my.ixbetor.exvdata.FieldSet cache = new my.ixbetor.exvdata.FieldSet();

	private final my.ixbetor.exvdata.FixedRecord[] entries = new my.ixbetor.exvdata.FixedRecord[20];
	final my.ixbetor.exvdata.ChillerConfig settings = new my.ixbetor.exvdata.ChillerConfig();
	my.ixbetor.exvdata.CompactRecord[] points2;
	private my.ixbetor.exvdata.AlarmGroup[] alarmGroups = new my.ixbetor.exvdata.AlarmGroup[3];
	private my.ixbetor.packet.ShortValue[] readings;

	private final my.ixbetor.codec2.DeviceStatus circuitBlock = new my.ixbetor.codec2.DeviceStatus();
	final my.ixbetor.codec2.CircuitRam[] channelRecords = new my.ixbetor.codec2.CircuitRam[20];
	final my.ixbetor.codec2.ChillerStateRam boilerRenderers = new my.ixbetor.codec2.ChillerStateRam();
	private boolean dirty4;

	private int selectedRow;

	final ErrorPopup errorLog = new ErrorPopup(MainFrame.getExceptionPopups());

	private final my.ixbetor.codec2.ChillerConfigRam chillerConfigRam = new my.ixbetor.codec2.ChillerConfigRam();

	final my.ixbetor.codec2.AlarmRecord[] alarms = new my.ixbetor.codec2.AlarmRecord[20];
	private final my.ixbetor.exvdata.EditorPanel alarmFilter = new my.ixbetor.exvdata.EditorPanel();

	private final my.ixbetor.codec2.ChillerPumpRam cellMatrix = new my.ixbetor.codec2.ChillerPumpRam();
	private final my.ixbetor.codec2.CircuitTimerRam[] blocks118 = new my.ixbetor.codec2.CircuitTimerRam[20];
	private final my.ixbetor.exvdata.TableSummary cacheB = new my.ixbetor.exvdata.TableSummary();
	private final my.ixbetor.exvdata.DetailRecord[] detailB = new my.ixbetor.exvdata.DetailRecord[20];
	private final my.ixbetor.exvdata.CacheC cacheC = new my.ixbetor.exvdata.CacheC();
	private final my.ixbetor.codec2.StatusFrame block120 = new my.ixbetor.codec2.StatusFrame();
	private final my.ixbetor.codec2.CellEditor[] blocksArray = new my.ixbetor.codec2.CellEditor[20];
	ConfigPaths dataBuffer = new ConfigPaths();
	private final CapacityData bitRecord = new CapacityData();
	private final my.ixbetor.exvdata.CircuitData blockCache = new my.ixbetor.exvdata.CircuitData();

	@Override
	public final void applyPacketPairRaw(ColoredTable left, ColoredTable right, byte[] pkt) {
		int hiddenOffset = 0;
		int rowIndex = 0;
	
		// hiddenOffset counts points skipped so far, so a shown point lands on row i -
		// hiddenOffset. If point 0 is skipped, point 1 goes on row 0 and shows number 2.
		for (int i = 0; i < this.points2.length; ++i) {
			// A point is skipped when n is 255 or when authLevel is below its j level. Both cases
			// raise hiddenOffset.
			if (this.points2[i].n == 255)
				hiddenOffset++;
			else if (this.authLevel >= this.points2[i].j) {
				left.setValueLater(Integer.valueOf(i + 1), i - hiddenOffset, 0);
				// levelTable maps each visible row, in order, to the 1-based number of its point.
				levelTable[rowIndex] = i + 1;
				rowIndex++;
				// Trailing padding in the fixed-width name bytes is removed by trim.
				String name = new String(this.points2[i].a).trim();
				left.setValueLater(name, i - hiddenOffset, 1);
				short reading = this.readings[i].low;
				char superChar = DisplayLabels.emptyCharGrid[this.points2[i].s][this.settings.i];
				String value = formatFixedWithSuffix(reading, DisplayLabels.emptyChars[this.points2[i].s], superChar);
				right.setValueLater(value, i - hiddenOffset, 0);
				// Types below 2 show dashes in column 1. Other types show h with an " S" suffix.
				if (this.points2[i].c < 2)
					right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 1);
				else
					right.setValueLater(String.format("%d S\0", Integer.valueOf(this.points2[i].h)).trim(), i - hiddenOffset, 1);
				// With sentAlert the type name goes in column 2, because no limit columns are
				// filled. Otherwise it goes in column 11, after the limits.
				int col = this.sentAlert ? 2 : 11;
				try {
					// A type code outside extendedTypeNames throws here. The cell then shows
					// "UNKNOWN", and isDuplicate keeps the popup from appearing again for the
					// "Setpoint_Table4" key.
					right.setValueLater(SetpointHelp.extendedTypeNames[this.points2[i].c], i - hiddenOffset, col);
				} catch (Exception ex) {
					right.setValueLater("UNKNOWN", i - hiddenOffset, col);
					if (!this.errorLog.isDuplicate("Setpoint_Table4"))
						this.errorLog.showPopup(ex.getLocalizedMessage(), "Setpoint_Table4", 0);
				}
				if (!this.sentAlert) {
					short v1 = this.points2[i].o;
					short v2 = this.points2[i].p;
					short v3 = this.points2[i].q;
					// the setpoint type decides which columns show the three limits
					switch (this.points2[i].c) {

					// Types 2 and 3 put o, p and q as plain integers in columns 2 to 4 and dashes
					// in columns 5 to 10.
					case 2:
					case 3:
						right.setValueLater(Integer.valueOf(v1), i - hiddenOffset, 2);
						right.setValueLater(Integer.valueOf(v2), i - hiddenOffset, 3);
						right.setValueLater(Integer.valueOf(v3), i - hiddenOffset, 4);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 5);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 6);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 7);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 8);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 9);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 10);
						break;

					// Types 1 and 4 have no limits, so columns 2 to 10 all get dashes.
					case 1:
					case 4:
						String dash = String.format("%s\0", "------").trim();
						right.setValueLater(dash, i - hiddenOffset, 2);
						right.setValueLater(dash, i - hiddenOffset, 3);
						right.setValueLater(dash, i - hiddenOffset, 4);
						right.setValueLater(dash, i - hiddenOffset, 5);
						right.setValueLater(dash, i - hiddenOffset, 6);
						right.setValueLater(dash, i - hiddenOffset, 7);
						right.setValueLater(dash, i - hiddenOffset, 8);
						right.setValueLater(dash, i - hiddenOffset, 9);
						right.setValueLater(dash, i - hiddenOffset, 10);
						break;

					// Type 5 formats o, p and q with the point's unit and suffix in columns 5 to
					// 7. The other limit columns get dashes.
					case 5:
						char sc = DisplayLabels.emptyCharGrid[this.points2[i].s][this.settings.i];
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 2);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 3);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 4);
						right.setValueLater(formatFixedWithSuffix(v1, DisplayLabels.emptyChars[this.points2[i].s], sc), i - hiddenOffset, 5);
						right.setValueLater(formatFixedWithSuffix(v2, DisplayLabels.emptyChars[this.points2[i].s], sc), i - hiddenOffset, 6);
						right.setValueLater(formatFixedWithSuffix(v3, DisplayLabels.emptyChars[this.points2[i].s], sc), i - hiddenOffset, 7);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 8);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 9);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 10);
						break;

					// Type 6 puts the formatted limits in columns 8 to 10. Any type not listed
					// here leaves columns 2 to 10 as they were.
					case 6:
						sc = DisplayLabels.emptyCharGrid[this.points2[i].s][this.settings.i];
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 2);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 3);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 4);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 5);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 6);
						right.setValueLater(String.format("%s\0", "------").trim(), i - hiddenOffset, 7);
						right.setValueLater(formatFixedWithSuffix(v1, DisplayLabels.emptyChars[this.points2[i].s], sc), i - hiddenOffset, 8);
						right.setValueLater(formatFixedWithSuffix(v2, DisplayLabels.emptyChars[this.points2[i].s], sc), i - hiddenOffset, 9);
						right.setValueLater(formatFixedWithSuffix(v3, DisplayLabels.emptyChars[this.points2[i].s], sc), i - hiddenOffset, 10);
						break;
					}
				}
			} else
				hiddenOffset++;

		}

		// Cell writes are queued with setValueLater, and the repaint follows once every row has
		// been queued.
		right.repaint();
	}

	@Override
	public final void printRecords(java.io.PrintStream out, ColoredTable left, ColoredTable right) {
		String text;
		// The header width per column index matches the widths used for the row cells below.
		for (int i = 0; i < right.getColumnCount(); i++) {
			text = (String.valueOf(right.getModel().getColumnName(i)));
			switch (i) {
			case 0:
				out.printf("%-3s\t", text);
				break;
			default:
				out.printf("%-15s\t", text);
			}
		}

		for (int i = 0; i < left.getColumnCount(); i++) {
			text = (String.valueOf(left.getModel().getColumnName(i)));
			switch (i) {
			case 0:
				out.printf("%-7s\t", text);
				break;
			case 1:
				out.printf("%-8s\t", text);
				break;
			case 2:
				out.printf("%-10s\t", text);
				break;
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
				out.printf("%-8s\t", text);
				break;
			default:
				out.printf("%-8s\t\t", text);
			}
		}

		// The row count comes from the left table, so both tables are expected to have the same
		// number of rows.
		int numRows = left.getRowCount();
		for (int i = 0; i < numRows; i += 1) {
			out.print("\r\n");
			out.printf("%-3s\t", String.valueOf(right.getValueAt(i, 0)));
			out.printf("%-15s\t", String.valueOf(right.getValueAt(i, 1)));
			out.printf("%-7s\t", String.valueOf(left.getValueAt(i, 0)));
			out.printf("%-8s\t", String.valueOf(left.getValueAt(i, 1)));
			out.printf("%-10s\t", String.valueOf(left.getValueAt(i, 2)));
			// With sentAlert only the first three left columns are printed, matching the reduced
			// layout used when the table is filled.
			if (!this.sentAlert) {
				out.printf("%-8s\t", String.valueOf(left.getValueAt(i, 3)));
				out.printf("%-8s\t", String.valueOf(left.getValueAt(i, 4)));
				out.printf("%-8s\t", String.valueOf(left.getValueAt(i, 5)));
				out.printf("%-8s\t", String.valueOf(left.getValueAt(i, 6)));
				out.printf("%-8s\t", String.valueOf(left.getValueAt(i, 7)));
				out.printf("%-8s\t", String.valueOf(left.getValueAt(i, 8)));
				out.printf("%-8s\t", String.valueOf(left.getValueAt(i, 9)));
				out.printf("%-8s\t", String.valueOf(left.getValueAt(i, 10)));
				out.printf("%-8s\t", String.valueOf(left.getValueAt(i, 11)));
			}
		}
	}

	@Override
	public final my.ixbetor.packet.ShortValue getEntryAe(int index) {
		return this.readings[index];
	}

	@Override
	public final my.ixbetor.codec.ChannelMessage getSecondaryConfig() {
		return new my.ixbetor.exvdata.CompactRecord();
	}

	@Override
	public final int getIndex() {
		// A fixed index for this panel.
		return 230;
	}

	@Override
	public final byte getCommandByte() {
		return this.settings.o;
	}

	// picks the setpoint cache that matches the unit's model code
	public final my.ixbetor.codec2.DeviceStatus getSetpointCache() {
		// Model codes 119, 125, 120 and 122 each have their own setpoint cache. Any other code
		// falls back to circuitBlock.
		return this.deviceSettings.i == 119 ? this.chillerConfigRam : this.deviceSettings.i == 125 ? this.cellMatrix
				: this.deviceSettings.i == 120 ? this.block120 : this.deviceSettings.i == 122 ? this.bitRecord
						: this.circuitBlock;
	}

	@Override
	public final my.ixbetor.codec2.ChillerStateRam getSummaryState() {
		return this.boilerRenderers;
	}

	@Override
	public final my.ixbetor.codec2.CircuitRam getEntryV(int rowIndex) {
		// Row records come from the array for the current model code, 119, 118 or 120, or from
		// channelRecords for any other code. rowIndex must be below 20.
		return this.deviceSettings.i == 119 ? this.alarms[rowIndex]
				: this.deviceSettings.i == 118 ? this.blocks118[rowIndex]
						: this.deviceSettings.i == 120 ? this.blocksArray[rowIndex] : this.channelRecords[rowIndex];
	}

	@Override
	public final my.ixbetor.exvdata.FixedRecord getEntryU(int rowIndex) {
		// Only model code 118 uses detailB. Every other code uses entries.
		return this.deviceSettings.i == 118 ? this.detailB[rowIndex] : this.entries[rowIndex];
	}

	public final my.ixbetor.exvdata.FieldSet getSetupCache() {
		// Model codes 118, 120 and 122 have their own setup caches. Other codes use cache.
		return this.deviceSettings.i == 118 ? this.cacheB : this.deviceSettings.i == 120 ? this.cacheC
				: this.deviceSettings.i == 122 ? this.blockCache : this.cache;
	}

	@Override
	public final my.ixbetor.packet.DateRecord getClockRecord() {
		return this.modemLink;
	}

	public final my.ixbetor.exvdata.AlarmGroup getBlock(int index) {
		return this.alarmGroups[0];
	}

	// uses the three-character tag of the entry, or the row number when it is blank
	private String formatLabel(int row) {
		char[] cbuf = new char[3];
		for (int i = 0; i < cbuf.length; i++) {
			cbuf[i] = (char) getEntryU(row).slot53Array[i];
		}

		// A first byte of 0 or 32 (a space) counts as a blank tag, so the label becomes the
		// 1-based row number.
		String label = (getEntryU(row).slot53Array[0] == 0 || getEntryU(row).slot53Array[0] == 32) ? String.valueOf(row + 1)
				: String.valueOf(cbuf).trim();
		// With sentAlert the row number is always used, whatever the tag holds.
		if (this.sentAlert)
			label = String.valueOf(row + 1);
		return label;
	}

	@Override
	public final my.ixbetor.exvdata.EditorPanel getReportState() {
		return this.alarmFilter;
	}
}
