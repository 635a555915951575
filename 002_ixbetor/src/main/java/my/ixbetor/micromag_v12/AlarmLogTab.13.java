package my.ixbetor.micromag_v12;

import java.awt.Font;

import my.ixbetor.DisplayLabels;
import my.ixbetor.ColoredTable;
import my.ixbetor.ErrorPopup;
import my.ixbetor.UnitSession;
import my.ixbetor.micromag_v12.config.AuthBlock;
import my.ixbetor.micromag_v12.config.AoBlock;
import my.ixbetor.micromag_v12.config.CircuitState;
import my.ixbetor.micromag_v12.config.ConfigBlock;
import my.ixbetor.micromag_v12.b.AlarmRecord;
import my.ixbetor.micromag_v12.b.ChannelRecord;
import my.ixbetor.micromag_v12.b.ChannelName;
import my.ixbetor.micromag_v12.b.EvapStateName;
import my.ixbetor.micromag_v12.message.CompressorRam;
import my.ixbetor.micromag_v12.message.DataPacket;
import my.ixbetor.micromag_v12.message.PairPacket;
import my.ixbetor.micromag_v12.message.Section2;

/**
 * Holds the unit status tables (evaporator, cooling, compressor, condenser)
 * and refreshes their contents.
 */
public class AlarmLogTab extends UnitSession {
	final CompressorRam[] auxBlocks;
	Section2[] sections;
	private final ConfigBlock[] channelStates = new ConfigBlock[4];

	AoBlock[] channelInfos;

	private DataPacket[] alarmStatusRecords;
	private PairPacket[] footerItems;
	private CircuitState[] circuitStates;
	private ChannelName[] channelNames;
	EvapStateName[] evapStateNames;
	AlarmRecord[] coolingStateNames;
	ChannelRecord[] analogInputs;
	//GUI sections
	private final ColoredTable counterTable, evapTable, coolingTable, compressorTable, condenserTable, extraTable,
			fanTable, detailTable, channelTable;
	private final Font tableFont;
	final ErrorPopup errorLog;

	final AuthBlock counts = new AuthBlock();

	private int columnScale;
	private int rowHeight;


	public void updateEvapTable() {
		// 32 is the space character. If the N/A branch below runs, tempChar stays a space, so the
		// rate of change in column 6 gets a blank suffix.
		char tempChar = 32; //unit suffix for the displayed temperatures
		try {
			String stateToShow = new String(evapStateNames[sections[0].e].a);
			// Abbreviations are expanded anywhere in the name, not only as whole words. Trimming
			// after replacement removes the fixed-width padding of the name array.
			stateToShow = stateToShow.replace("AZ", "ABOVE ZONE");
			stateToShow = stateToShow.replace("BZ", "BELOW ZONE");
			stateToShow = stateToShow.replace("IZ", "IN ZONE");
			evapTable.setValueLater(stateToShow.trim(), 0, 0);
		} catch (Exception e) {
			evapTable.setValueLater("UNKNOWN", 0, 0);
			// The popup is keyed by this tag, so a failure that repeats on every refresh is
			// reported once instead of on each update.
			if (!errorLog.isDuplicate("EvapTable"))
				errorLog.showException(e, "EvapTable-Unit STATE", 0);
		}
		int temp = sections[0].d; //state run time
		evapTable.setValueLater(formatHms(temp), 0, 1);
		//lead temperature is not available while this flag is set
		if (circuitStates[13].c == 1) {
			evapTable.setValueLater("N/A", 0, 2);
			evapTable.setValueLater("N/A", 0, 3);
		} else {
			int tempTypeNo = sections[0].f;
			// Valid sensor types run from 0 to getLogStateList().c inclusive. Any other value,
			// including a negative one, switches to the fixed label tables, indexed by
			// sections[0].n.
			if (tempTypeNo < 0 || tempTypeNo > getLogStateList().c) {
				// lead temperature type outside the configured sensors: use the fixed label tables
				tempTypeNo = sections[0].n;
				// The target is the sum of three parts. For example, m = 700, a footer offset of
				// 20 and q = -5 give 715, which is then formatted in the units of the lead
				// temperature.
				int tempvalue = sections[0].m + footerItems[sections[0].a].a + sections[0].q;
				// The suffix depends on both the fallback type and counts.i. Both index into
				// DisplayLabels.emptyCharGrid, so an out-of-range n or i throws here, outside any
				// try block.
				tempChar = DisplayLabels.emptyCharGrid[tempTypeNo][counts.i];
				String valueString = formatFixedWithSuffix(tempvalue, DisplayLabels.emptyChars[tempTypeNo], tempChar);
				evapTable.setValueLater(valueString, 0, 2);
				short illuminatedOutputs = sections[0].o;
				valueString = formatFixedWithSuffix(illuminatedOutputs, DisplayLabels.emptyChars[tempTypeNo], tempChar);
				illuminatedOutputs = sections[0].p;
				String label = new String(channelNames[illuminatedOutputs].b).trim();
				evapTable.setValueLater(label + "= " + valueString, 0, 3);
			} else {
				// lead temperature is one of the configured sensors
				int temp2 = sections[0].m + footerItems[sections[0].a].a + sections[0].q;
				tempChar = getCharCode(tempTypeNo);
				String valueString = formatFixedWithSuffix(temp2, getCodeB(tempTypeNo), tempChar);
				evapTable.setValueLater(valueString, 0, 2);
				// The control value comes from the record of the sensor type itself. The label
				// comes from the channel that channelInfos maps that type to.
				valueString = formatFixedWithSuffix(alarmStatusRecords[tempTypeNo].x, getCodeB(tempTypeNo), tempChar);
				String label = new String(channelNames[channelInfos[tempTypeNo].y].b).trim();
				evapTable.setValueLater(label + "= " + valueString, 0, 3);
			}
		}
		// Integer division drops the tenths, so a raw 457 shows as 45. The value only shows while
		// g is nonzero.
		if (sections[0].g != 0) evapTable.setValueLater(sections[0].i / 10, 0, 4);
		else evapTable.setValueLater("-----", 0, 4);
		// ADJ Delay
		if (evapStateNames[sections[0].e].b == 0)
			evapTable.setValueLater(sections[0].b, 0, 5);
		else evapTable.setValueLater("-----", 0, 5);
		// rate of change, formatted in the units of the lead temperature
		int temp2 = sections[0].c;
		String valueString;
		int tempTypeNo = sections[0].f;
		// This repeats the range check above so the rate of change uses the same units as the
		// target. tempChar is reused from the target branch and is not recomputed here.
		if (tempTypeNo < 0 || tempTypeNo > getLogStateList().c) {
			tempTypeNo = sections[0].n;
			valueString = formatFixedWithSuffix(temp2, DisplayLabels.emptyChars[tempTypeNo], tempChar);
		} else {
			valueString = formatFixedWithSuffix(temp2, getCodeB(tempTypeNo), tempChar);
		}
		evapTable.setValueLater(valueString, 0, 6);

	}

	public void setupCoolingTable() {
		Object[][] cellEntries = new Object[1][8];
		coolingTable.setModel(new CoolingTableModel(this, cellEntries,
				new String[]{"<HTML><CENTER>Cooling<BR>State</CENTER></HTML>",
						"<HTML><CENTER>Cooling<BR>Time</CENTER></HTML>",
						"<HTML><CENTER>Stages<BR>Wanted/Active</CENTER></HTML>",
						"Target", "Control On", "Wanted %", "ADJ Delay", "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>"}));
		// Column 0 gets its own state renderer, and all other columns share one value renderer.
		CoolingStateRenderer cellRenderer1 = new CoolingStateRenderer(this);
		coolingTable.getColumnModel().getColumn(0).setCellRenderer(cellRenderer1);
		CoolingValueRenderer cellRenderer2 = new CoolingValueRenderer(this);
		coolingTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer2);
		coolingTable.getColumnModel().getColumn(2).setCellRenderer(cellRenderer2);
		coolingTable.getColumnModel().getColumn(3).setCellRenderer(cellRenderer2);
		coolingTable.getColumnModel().getColumn(4).setCellRenderer(cellRenderer2);
		coolingTable.getColumnModel().getColumn(5).setCellRenderer(cellRenderer2);
		coolingTable.getColumnModel().getColumn(6).setCellRenderer(cellRenderer2);
		coolingTable.getColumnModel().getColumn(7).setCellRenderer(cellRenderer2);
		coolingTable.setFont(tableFont);
		// Bold is derived from tableFont, so this line must come after setFont(tableFont), or it
		// would embolden the previous font.
		coolingTable.setFont(coolingTable.getFont().deriveFont(Font.BOLD));
		coolingTable.setRowHeight(this.rowHeight);
		// Equal minimum and maximum widths pin the column, so resizing the window does not change
		// it.
		coolingTable.getColumnModel().getColumn(0).setMaxWidth(140);
		coolingTable.getColumnModel().getColumn(0).setMinWidth(140);
		// The width grows with columnScale. For example, a columnScale of 40 gives 80 + 20 = 100
		// pixels.
		coolingTable.getColumnModel().getColumn(1).setMaxWidth(80 + columnScale / 2);
		coolingTable.getColumnModel().getColumn(1).setMinWidth(80 + columnScale / 2);
		coolingTable.getColumnModel().getColumn(2).setMaxWidth(80);
		coolingTable.getColumnModel().getColumn(2).setMinWidth(80);
		coolingTable.getColumnModel().getColumn(3).setMaxWidth(70);
		coolingTable.getColumnModel().getColumn(3).setMinWidth(70);
		// The control column takes the full columnScale, while the time column takes half. With a
		// columnScale of 40 these are 190 and 100 pixels.
		coolingTable.getColumnModel().getColumn(4).setMaxWidth(150 + columnScale);
		coolingTable.getColumnModel().getColumn(4).setMinWidth(150 + columnScale);
		coolingTable.getColumnModel().getColumn(5).setMaxWidth(70);
		coolingTable.getColumnModel().getColumn(5).setMinWidth(70);
		coolingTable.getColumnModel().getColumn(6).setMaxWidth(80);
		coolingTable.getColumnModel().getColumn(6).setMinWidth(80);
		coolingTable.getColumnModel().getColumn(7).setMaxWidth(70);
		coolingTable.getColumnModel().getColumn(7).setMinWidth(70);
		// Columns are addressed by fixed index in the renderers and updates, so reordering by the
		// user is disabled.
		coolingTable.getTableHeader().setReorderingAllowed(false);
		// When eo is 0, the first two headers are relabelled as capacity rather than cooling. This
		// runs after setModel so that it changes the columns of the model just installed.
		if (getProfileList().eo == 0) {
			//Change cooling state to "capacity state":
			coolingTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue("<HTML><CENTER>Capacity<BR>State</CENTER></HTML>");
			//Change cooling time to "capacity time":
			coolingTable.getTableHeader().getColumnModel().getColumn(1).setHeaderValue("<HTML><CENTER>Capacity<BR>Time</CENTER></HTML>");
		}
	}

	public void updateCoolingTable() {
		try {
			// The state name is looked up by the state number in sections[1].e. An out-of-range
			// number lands in the catch block and shows UNKNOWN.
			String stateToShow = new String(coolingStateNames[sections[1].e].a);
			stateToShow = stateToShow.replace("AZ", "ABOVE ZONE");
			stateToShow = stateToShow.replace("BZ", "BELOW ZONE");
			stateToShow = stateToShow.replace("IZ", "IN ZONE");
			coolingTable.setValueLater(stateToShow.trim(), 0, 0);
		} catch (Exception e) {
			coolingTable.setValueLater("UNKNOWN", 0, 0);
			if (!errorLog.isDuplicate("CoolingTable"))
				errorLog.showException(e, "CoolingTable-Unit STATE", 0);
		}
		int stateRuntime = sections[1].d;
		coolingTable.setValueLater(formatHms(stateRuntime), 0, 1);
		// This shows wanted stages over active stages, for example "3/2".
		coolingTable.setValueLater(sections[1].h + "/" + sections[1].k, 0, 2);
		// type of the lead temperature decides how target and control values are formatted
		int tempTypeNo = sections[1].f;
		char tempChar;
		String valueString;
		// The target is computed before any try block. A bad footer index therefore aborts the
		// rest of this update rather than showing UNKNOWN.
		int temp = sections[1].m + footerItems[sections[1].a].a + sections[1].q;
		if (tempTypeNo < 0 || tempTypeNo > getLogStateList().c) {
			tempTypeNo = sections[1].n;
			tempChar = DisplayLabels.emptyCharGrid[tempTypeNo][counts.i];
			valueString = formatFixedWithSuffix(temp, DisplayLabels.emptyChars[tempTypeNo], tempChar);
			coolingTable.setValueLater(valueString, 0, 3);
			int illuminatedOutputs = sections[1].o;
			valueString = formatFixedWithSuffix(illuminatedOutputs, DisplayLabels.emptyChars[tempTypeNo], tempChar);
			illuminatedOutputs = sections[1].p; //channel name index of the lead temperature
			String label = new String(channelNames[illuminatedOutputs].b).trim();
			coolingTable.setValueLater(label + "= " + valueString, 0, 4);
		} else {
			tempChar = getCharCode(tempTypeNo);
			valueString = formatFixedWithSuffix(temp, getCodeB(tempTypeNo), tempChar);
			coolingTable.setValueLater(valueString, 0, 3);
			valueString = formatFixedWithSuffix(alarmStatusRecords[tempTypeNo].x, getCodeB(tempTypeNo), tempChar);
			String label = new String(channelNames[channelInfos[tempTypeNo].y].b).trim();
			coolingTable.setValueLater(label + "= " + valueString, 0, 4);
		}
		// Each cell from here on has its own try block, so a failure in one column leaves the
		// others updated.
		try {
			if (sections[1].g != 0) coolingTable.setValueLater(sections[1].i / 10, 0, 5);
			else coolingTable.setValueLater("-----", 0, 5);
		} catch (Exception e) {
			coolingTable.setValueLater("UNKNOWN", 0, 5);
			if (!errorLog.isDuplicate("CoolingTable5"))
				errorLog.showException(e, "CoolingTable-Wanted %", 0);
		}
		try {
			if (coolingStateNames[sections[1].e].b == 0)
				coolingTable.setValueLater(sections[1].b, 0, 6);
			else coolingTable.setValueLater("-----", 0, 6);
		} catch (Exception e) {
			coolingTable.setValueLater("UNKNOWN", 0, 6);
			if (!errorLog.isDuplicate("CoolingTable6"))
				errorLog.showException(e, "CoolingTable-ADJ Delay", 0);
		}
		try {
			temp = sections[1].c;
			tempTypeNo = sections[1].f;
			if (tempTypeNo < 0 || tempTypeNo > getLogStateList().c) {
				tempTypeNo = sections[1].n;
				valueString = formatFixedWithSuffix(temp, DisplayLabels.emptyChars[tempTypeNo], tempChar);
			} else {
				valueString = formatFixedWithSuffix(temp, getCodeB(tempTypeNo), tempChar);
			}
			coolingTable.setValueLater(valueString, 0, 7);
		} catch (Exception e) {
			coolingTable.setValueLater("UNKNOWN", 0, 6);
			if (!errorLog.isDuplicate("CoolingTable6"))
				errorLog.showException(e, "CoolingTable-ADJ Delay", 0);
		}
	}


	public void setupCompressorTable() {
		// There is one row per compressor, and the count is getProfileList().e.
		// updateCompressorTable loops over the same count, so the two must agree.
		Object[][] cellEntries = new Object[getProfileList().e][10];
		compressorTable.setModel(new CompressorTableModel(this, cellEntries,
				new String[]{"<HTML><CENTER>Compressor<BR>State</CENTER></HTML>",
						"<HTML><CENTER>Compressor<BR>Time</CENTER></HTML>",
						"<HTML><CENTER>FLA %</CENTER></HTML>",
						"<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>",
						"<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>",
						"<HTML><CENTER>Saturated<BR>Condenser</CENTER></HTML>",
						"<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>",
						"<HTML><CENTER>Oil<BR>Differential</CENTER></HTML>",
						"<HTML><CENTER>Lead?</CENTER></HTML>",
						"<HTML><CENTER>Reheat<BR>Status</CENTER></HTML>"}));

		CompressorStateRenderer cellRenderer1 = new CompressorStateRenderer(this);
		compressorTable.getColumnModel().getColumn(0).setCellRenderer(cellRenderer1);
		CompressorValueRenderer cellRenderer2 = new CompressorValueRenderer(this);
		compressorTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer2);
		compressorTable.getColumnModel().getColumn(2).setCellRenderer(cellRenderer2);
		compressorTable.getColumnModel().getColumn(3).setCellRenderer(cellRenderer2);
		compressorTable.getColumnModel().getColumn(4).setCellRenderer(cellRenderer2);
		compressorTable.getColumnModel().getColumn(5).setCellRenderer(cellRenderer2);
		compressorTable.getColumnModel().getColumn(6).setCellRenderer(cellRenderer2);
		compressorTable.getColumnModel().getColumn(7).setCellRenderer(cellRenderer2);
		compressorTable.getColumnModel().getColumn(8).setCellRenderer(cellRenderer2);
		compressorTable.getColumnModel().getColumn(9).setCellRenderer(cellRenderer2);
		compressorTable.setFont(tableFont);
		compressorTable.setFont(compressorTable.getFont().deriveFont(Font.BOLD));
		compressorTable.setRowHeight(this.rowHeight);
		compressorTable.getColumnModel().getColumn(0).setMaxWidth(140);
		compressorTable.getColumnModel().getColumn(0).setMinWidth(140);
		compressorTable.getColumnModel().getColumn(1).setMaxWidth(80 + columnScale / 2);
		compressorTable.getColumnModel().getColumn(1).setMinWidth(80 + columnScale / 2);
		compressorTable.getColumnModel().getColumn(2).setMaxWidth(80);
		compressorTable.getColumnModel().getColumn(2).setMinWidth(80);
		compressorTable.getColumnModel().getColumn(3).setMaxWidth(80);
		compressorTable.getColumnModel().getColumn(3).setMinWidth(80);
		compressorTable.getColumnModel().getColumn(4).setMaxWidth(80);
		compressorTable.getColumnModel().getColumn(4).setMinWidth(80);
		compressorTable.getColumnModel().getColumn(5).setMaxWidth(80);
		compressorTable.getColumnModel().getColumn(5).setMinWidth(80);
		compressorTable.getColumnModel().getColumn(6).setMaxWidth(80);
		compressorTable.getColumnModel().getColumn(6).setMinWidth(80);
		compressorTable.getColumnModel().getColumn(7).setMaxWidth(80);
		compressorTable.getColumnModel().getColumn(7).setMinWidth(80);
		compressorTable.getColumnModel().getColumn(8).setMaxWidth(50);
		compressorTable.getColumnModel().getColumn(8).setMinWidth(50);
		compressorTable.getColumnModel().getColumn(9).setMaxWidth(80);
		compressorTable.getColumnModel().getColumn(9).setMinWidth(80);
		compressorTable.getTableHeader().setReorderingAllowed(false);
	}

	public void updateCompressorTable() {
		// channelStates holds four entries. A row index of 4 or more throws inside each try, and
		// that cell shows UNKNOWN.
		for (int i = 0; i < getProfileList().e; ++i) {
			try {
				// The state name is found through the state index of this compressor's item. Any
				// lookup failure shows UNKNOWN for that row only.
				String tempItem = new String(analogInputs[getItemRenderer(i).a].a);
				compressorTable.setValueLater(tempItem.trim(), i, 0);
			} catch (Exception e) {
				compressorTable.setValueLater("UNKNOWN", i, 0);
				if (!errorLog.isDuplicate("CompressorTable"))
					errorLog.showException(e, "Compressor Table-Unit STATE", 0);
			}
			try {
				int tempItem;
				tempItem = getItemRenderer(i).c;
				compressorTable.setValueLater(formatHms(tempItem), i, 1);
			} catch (Exception e) {
				compressorTable.setValueLater("UNKNOWN", i, 1);
				if (!errorLog.isDuplicate("CompressorTable2"))
					errorLog.showException(e, "Compressor Table-Unit STATE Timer", 0);
			}
			try {
				// FLA % is shown only when its channel index is within the configured channel
				// count counts.c. The reading is in tenths and is shown as a whole number, so 853
				// gives "85".
				if (channelStates[i].m >= 0
						&& channelStates[i].m < counts.c) {
					compressorTable.setValueLater(String.valueOf(auxBlocks[i].e / 10), i, 2);
				} else compressorTable.setValueLater("N/A", i, 2);
			} catch (Exception e) {
				compressorTable.setValueLater("UNKNOWN", i, 2);
				if (!errorLog.isDuplicate("CompressorTable3"))
					errorLog.showException(e, "Compressor Table-Unit FLA%", 0);
			}
			try {
				if (channelStates[i].g >= 0
						&& channelStates[i].g < counts.c) {
					// The value is in tenths and is shown with one decimal, so 352 gives "35.2".
					compressorTable.setValueLater(String.format("%.1f", ((float) auxBlocks[i].h / 10)), i, 3);
				} else compressorTable.setValueLater("N/A", i, 3);
			} catch (Exception e) {
				compressorTable.setValueLater("UNKNOWN", i, 3);
				if (!errorLog.isDuplicate("CompressorTable4"))
					errorLog.showException(e, "Compressor Table-Sat Suct", 0);
			}
			try {
				// Suction superheat needs both its own channel and the saturated suction channel.
				// Here the bound is a fixed 26 rather than counts.c.
				if (channelStates[i].i < 26
						&& channelStates[i].i >= 0
						&& channelStates[i].g < 26
						&& channelStates[i].g >= 0) {
					compressorTable.setValueLater(String.format("%.1f", ((float) auxBlocks[i].i / 10)), i, 4);
				} else compressorTable.setValueLater("N/A", i, 4);
			} catch (Exception e) {
				compressorTable.setValueLater("UNKNOWN", i, 4);
				if (!errorLog.isDuplicate("CompressorTable5"))
					errorLog.showException(e, "Compressor Table-Suct. Superheat", 0);
			}
			try {
				if (channelStates[i].h >= 0
						&& channelStates[i].h < counts.c) {
					compressorTable.setValueLater(String.format("%.1f", ((float) auxBlocks[i].j / 10)), i, 5);
				} else compressorTable.setValueLater("N/A", i, 5);
			} catch (Exception e) {
				compressorTable.setValueLater("UNKNOWN", i, 5);
				if (!errorLog.isDuplicate("CompressorTable6"))
					errorLog.showException(e, "Compressor Table-Sat Cond.", 0);
			}
			try {
				// Discharge superheat needs its own channel below 26 and the saturated condenser
				// channel within counts.c.
				if (channelStates[i].j < 26
						&& channelStates[i].j >= 0
						&& channelStates[i].h >= 0
						&& channelStates[i].h < counts.c) {
					compressorTable.setValueLater(String.format("%.1f", ((float) auxBlocks[i].k / 10)), i, 6);
				} else compressorTable.setValueLater("N/A", i, 6);
			} catch (Exception e) {
				compressorTable.setValueLater("UNKNOWN", i, 6);
				if (!errorLog.isDuplicate("CompressorTable7"))
					errorLog.showException(e, "Compressor Table-Disc Superheat", 0);
			}
			try {
				// A channel of type 12 is shown as a switch: 0 reads OK, 1 reads TRIP, and
				// anything else reads N/A.
				if (channelStates[i].k < 26
						&& channelInfos[channelStates[i].k].g == 12) {
					if (channelStates[i].k == 0) {
						compressorTable.setValueLater("OK", i, 7);
					} else if (channelStates[i].k == 1) {
						compressorTable.setValueLater("TRIP", i, 7);
					} else compressorTable.setValueLater("N/A", i, 7);
				} else if (channelStates[i].k < 26) {
					// Any other channel type is a pressure in tenths with a "P" suffix, so 235
					// gives "23.5P".
					compressorTable.setValueLater(String.valueOf(auxBlocks[i].d / 10f) + "P", i, 7);
				} else compressorTable.setValueLater("N/A", i, 7);
			} catch (Exception e) {
				compressorTable.setValueLater("UNKNOWN", i, 7);
				if (!errorLog.isDuplicate("CompressorTable8"))
					errorLog.showException(e, "Compressor Table-Oil Diff", 0);
			}
			try {
				// Only the compressor whose index equals sections[1].l is marked as lead. The
				// other rows get blanks that keep the cell width.
				if (sections[1].l == i) {
					compressorTable.setValueLater("Yes", i, 8);
				} else compressorTable.setValueLater("     ", i, 8);
			} catch (Exception e) {
				compressorTable.setValueLater("UNKNOWN", i, 8);
				if (!errorLog.isDuplicate("CompressorTable9"))
					errorLog.showException(e, "Compressor Table-Lead? Column", 0);
			}
			try {
				// Bit value 2 (flush) is tested before bit value 1 (on), so FLUSH wins when both
				// bits are set.
				if ((getItemRenderer(i).r & 2) == 2) {
					compressorTable.setValueLater("FLUSH",
							i, 9);
				} else if ((getItemRenderer(i).r & 1) == 1) {
					compressorTable.setValueLater("ON", i, 9);
				} else compressorTable.setValueLater("OFF", i, 9);
			} catch (Exception e) {
				compressorTable.setValueLater("UNKNOWN", i, 9);
				if (!errorLog.isDuplicate("CompressorTable10"))
					errorLog.showException(e, "Compressor Table-ReheatState Column", 0);
			}
		}
	}

	public void setupCondenserTable() {
		int[] numberList = findActiveRows();
		// The row count is the entry of findActiveRows() at index getProfileList().e, so that
		// array must have more than e entries.
		Object[][] cellEntries = new Object[numberList[getProfileList().e]][8];
		condenserTable.setModel(new CondenserTableModel(this, cellEntries,
				new String[]{"<HTML><CENTER>Condenser<BR>State</CENTER></HTML>",
						"<HTML><CENTER>Condenser<BR>Time</CENTER></HTML>",
						"<HTML><CENTER>Stages<BR>Wanted/Active</CENTER></HTML>",
						"Target", "Control On", "Wanted %", "ADJ Delay", "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>"}));
		CondenserStateRenderer cellRenderer1 = new CondenserStateRenderer(this);
		condenserTable.getColumnModel().getColumn(0).setCellRenderer(cellRenderer1);
		CondenserValueRenderer cellRenderer2 = new CondenserValueRenderer(this);
		condenserTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer2);
		condenserTable.getColumnModel().getColumn(2).setCellRenderer(cellRenderer2);
		condenserTable.getColumnModel().getColumn(3).setCellRenderer(cellRenderer2);
		condenserTable.getColumnModel().getColumn(4).setCellRenderer(cellRenderer2);
		condenserTable.getColumnModel().getColumn(5).setCellRenderer(cellRenderer2);
		condenserTable.getColumnModel().getColumn(6).setCellRenderer(cellRenderer2);
		condenserTable.getColumnModel().getColumn(7).setCellRenderer(cellRenderer2);
		condenserTable.setFont(tableFont);
		condenserTable.setFont(condenserTable.getFont().deriveFont(Font.BOLD));
		condenserTable.setRowHeight(this.rowHeight);
		condenserTable.getColumnModel().getColumn(0).setMaxWidth(140);
		condenserTable.getColumnModel().getColumn(0).setMinWidth(140);
		condenserTable.getColumnModel().getColumn(1).setMaxWidth(80 + columnScale / 2);
		condenserTable.getColumnModel().getColumn(1).setMinWidth(80 + columnScale / 2);
		condenserTable.getColumnModel().getColumn(2).setMaxWidth(80);
		condenserTable.getColumnModel().getColumn(2).setMinWidth(80);
		condenserTable.getColumnModel().getColumn(3).setMaxWidth(80);
		condenserTable.getColumnModel().getColumn(3).setMinWidth(80);
		// The condenser control column is 20 pixels narrower than the cooling one but scales with
		// columnScale in the same way.
		condenserTable.getColumnModel().getColumn(4).setMaxWidth(130 + columnScale);
		condenserTable.getColumnModel().getColumn(4).setMinWidth(130 + columnScale);
		condenserTable.getColumnModel().getColumn(5).setMaxWidth(70);
		condenserTable.getColumnModel().getColumn(5).setMinWidth(70);
		condenserTable.getColumnModel().getColumn(6).setMaxWidth(80);
		condenserTable.getColumnModel().getColumn(6).setMinWidth(80);
		condenserTable.getColumnModel().getColumn(7).setMaxWidth(70);
		condenserTable.getColumnModel().getColumn(7).setMinWidth(70);
		condenserTable.getTableHeader().setReorderingAllowed(false);
	}

}
