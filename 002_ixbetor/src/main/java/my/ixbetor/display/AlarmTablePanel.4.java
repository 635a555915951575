package my.ixbetor.display;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import my.ixbetor.CheckableHeaderPanel;
import my.ixbetor.ColoredTable;
import my.ixbetor.ConfigPaths;
import my.ixbetor.ControlModeTables;
import my.ixbetor.ErrorPopup;
import my.ixbetor.GraphPanel;
import my.ixbetor.GraphSettingsPanel;
import my.ixbetor.HeaderMouseHandler;
import my.ixbetor.MainFrame;
import my.ixbetor.UnitSession;
import my.ixbetor.exvdata.AnalogInfo;
import my.ixbetor.exvdata.ChannelInfo;
import my.ixbetor.exvdata.ChillerConfig;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.codec2.AddressFrame;
import my.ixbetor.codec2.CompactRecord;
import my.ixbetor.codec2.ConfigPacket;
import my.ixbetor.codec2.HeaderRecord;
import my.ixbetor.codec2.ModeFrame;
import my.ixbetor.editors.ComboCellEditor;
import my.ixbetor.editors.NameCellEditor;
import my.ixbetor.editors.ResetCellEditor;

// This piece of the AlarmTablePanel class covers filling the graph and relay tables with rows and
// refreshing their cell values. Members declared in other parts that this piece uses:
//   public final int getCodeB(int index)
//   private static String formatTime(int code)
//   public final void applyRecordH(ColoredTable first, ColoredTable second)
//   private void resetCheckColumn(ColoredTable table)
//   private void applyRowHeights(ColoredTable table)
//   public final void writeRecordD(ColoredTable table)
//   private void applyLinkedRowHeights(ColoredTable first, ColoredTable second)
public final class AlarmTablePanel extends UnitSession {

	final ChillerConfig settings = new ChillerConfig();
	ChannelInfo[] channels2;
	PointInfo[] points;
	private AnalogInfo[] analogs;
	private ConfigPacket[] records = new ConfigPacket[1008];
	private HeaderRecord[] blocks32;
	private CompactRecord[] blocks8;
	ModeFrame[] analogs2;
	private AddressFrame[] alarms2;
	private String[] labels3;
	private boolean dirty2 = false;
	private ColoredTable alarmTable;
	private ColoredTable boilerData;
	final ErrorPopup errorLog = new ErrorPopup(MainFrame.getExceptionPopups());
	private ColoredTable heatWheelPoint;
	private int mode = 0;
	private int hiddenCount = 0;
	private final ColoredTable airflowTable = new ColoredTable();
	private final ColoredTable exhaustTable = new ColoredTable();
	ConfigPaths dataBuffer = new ConfigPaths();
	private CheckableHeaderPanel masterSorter;
	private CheckableHeaderPanel shortSorter;
	private boolean exhaustValid = false;
	private boolean busy2 = false;

	
	
	
	
	@Override
	public final void applyEntry(GraphPanel w1) {

		if (enabled) {
			// When enabled, the history length is forced to 1008 points, matching the size of the
			// records array; every loop below uses labels[1] as its point count and indexes
			// records with it, so a larger value would run past the array.
			labels[1] = "1008"; //number of records to return
		}
		w1.setGraphMode(displaySettings.graphMode);
		
		if (dirty2) {
			// Pending axis limits are applied once and the flag cleared, so later refreshes keep
			// whatever the user sets afterwards.
			GraphSettingsPanel.setYMinimum((Integer.parseInt(labels3[1].trim())));
			GraphSettingsPanel.setYMaximum((Integer.parseInt(labels3[2].trim())));
			dirty2 = false;
		}

		//rowtypes is a string that tells if each row is di or si
		String[] rowtypes = new String[points.length];
		for (int a = 0; a < rowtypes.length; a++) {
			// These type codes are charted as on/off flags; types 90 and 138 count as discrete
			// only with subtype 12. Everything else is charted as a scaled numeric series.
			// writeEntry uses a shorter rule without the subtype case, so the two methods can
			// classify a row differently.
			if (points[a].type == 12 || points[a].type == 18 || points[a].type == 70) {
				rowtypes[a] = "DI";
			} else if ((points[a].type == 90 || points[a].type == 138) && points[a].subType == 12) {
				rowtypes[a] = "DI";
			} else {
				rowtypes[a] = "SI";
			}
		}
		w1.rowTypes = rowtypes;
		
		//set up labels for x axis
		for (int i = 0; i < Integer.parseInt(labels[1]); i++) {
			w1.setPointLabel(String.format("%02d:%02d:%02d", records[i].hour, records[i].minute, records[i].second), i);
		}

		//relays
		int column = 0;
		int valueColumn = 0;
		int[] target = w1.getSelectedRoRows();
		short bitmask;
		int bytecount;
		for (int i = 0; i < target.length; i++) {
			// Selected rows beyond the known channel count are skipped and do not consume a
			// column.
			if (target[i] < channels2.length) {
				boolean[] data;
				data = new boolean[Integer.parseInt(labels[1])];

				//pick the byte and the bit that hold this relay
				bitmask = (short) (1 << (target[i] % 8));
				// Relays are packed eight per byte: relay 13 sits in byte 1 (13 / 8) at bit 5 (13
				// % 8), mask 0x20.
				bytecount = target[i] / 8;
				for (int b = 0; b < Integer.parseInt(labels[1]); b++) {
					//set status of each label. Include bitmask so that only that one is active
					data[b] = ((short) ((records[b].relayBits[bytecount] + 256) % 256) & bitmask) == bitmask;
				}
				//set header to correct name
				w1.channelNames[column] = new String(channels2[target[i]].name);
				w1.setColumnFlags(column, data);
				column++;
			}
		}

		//read discrete inputs
		target = w1.getSelectedDiSiRows();
		for (int i = 0; i < target.length; i++) {
			if (target[i] < points.length) {
				if (rowtypes[target[i]].equals("DI")) {
					boolean[] data;
					data = new boolean[Integer.parseInt(labels[1])];

					for (int b = 0; b < Integer.parseInt(labels[1]); b++) {
						// A discrete input is read from bit 0 only; any higher bits in the stored
						// value are ignored.
						data[b] = (records[b].pointValues[target[i]] & 1) == 1;
					}
					//set header to correct name
					w1.channelNames[column] = new String(points[target[i]].name);
					w1.setColumnFlags(column, data);
					column++;
				} else {
					double[] data;
					data = new double[Integer.parseInt(labels[1])];
					//populate records with contents of input buffer
					for (int b = 0; b < Integer.parseInt(labels[1]); b++) {
						data[b] = 1.0 * records[b].pointValues[target[i]];
						// The stored integer is scaled down by one power of ten per count from
						// getCodeB, so a raw 1234 with a count of 2 plots as 12.34.
						for (int i2 = 0; i2 < getCodeB(target[i]); i2++) {
							data[b] /= 10.0;
						}
					}
					w1.setColumnData(valueColumn, data);
					//set header to correct name
					w1.setSeriesName(valueColumn, new String(points[target[i]].name));
					valueColumn++;
				}
			}
		}

		target = w1.getSelectedAoRows();
		for (int i = 0; i < target.length; i++) {
			if (target[i] < analogs.length) {
				double data[] = new double[Integer.parseInt(labels[1])];
				for (int b = 0; b < Integer.parseInt(labels[1]); b++) {
					// Analog values are stored in tenths, so a raw 215 plots as 21.5.
					data[b] = 0.1 * records[b].analogValues[target[i]];
				}
				w1.setColumnData(valueColumn, data);
				w1.setSeriesName(valueColumn, new String(analogs[target[i]].name));
				valueColumn++;
			}
		}

		//user defined fixed values...
		float[] fixedValues = GraphSettingsPanel.getFixedValues();
		// Each user fixed value becomes a flat series across every point, labelled from 1.
		for (int i = 0; i < GraphSettingsPanel.getPointCount(); i++) {
			double[] data3 = new double[Integer.parseInt(labels[1])]; //always fill with fixed value
			for (int j = 0; j < Integer.parseInt(labels[1]); j++) {
				data3[j] = fixedValues[i];
			}
			w1.setColumnData(valueColumn, data3);
			w1.setSeriesName(valueColumn, "Fixed Val #" + (i + 1));
			valueColumn++;
		}
	}

	@Override
	public final void writeEntry(GraphPanel w1) {
		
		//rowTypes is a string that tells if each row is di or si...
		String[] rowtypes = new String[points.length];
		for (int a = 0; a < rowtypes.length; a++) {
			if (points[a].type == 12 || points[a].type == 18 || points[a].type == 70) {
				rowtypes[a] = "DI";
			} else {
				rowtypes[a] = "SI";
			}
		}
		w1.rowTypes = rowtypes;
		w1.shiftBuffers();
		w1.setPointLabel(String.format("%02d:%02d:%02d", Clock.hour, Clock.minute, Clock.second), 1007);

		//relays
		int column = 0;
		int valueColumn = 0;
		int[] target = w1.getSelectedRoRows();
		for (int i = 0; i < target.length; i++) {
			if (target[i] < channels2.length) {
				boolean[] data;
				// The existing column array is reused and only its last element overwritten,
				// keeping the shifted history.
				data = w1.columnFlags[column];
				data[1007] = blocks8[target[i]].state == 1;
				//set header to correct name
				w1.channelNames[column] = new String(channels2[target[i]].name);
				w1.setColumnFlags(column, data);
				column++;
			}
		}
		//read discrete inputs

		target = w1.getSelectedDiSiRows();
		for (int i = 0; i < target.length; i++) {
			if (target[i] < points.length) {
				if (rowtypes[target[i]].equals("DI")) {
					boolean[] data;
					data = w1.columnFlags[column];
					data[1007] = analogs2[target[i]].state == 1;
					//set header to correct name
					w1.channelNames[column] = new String(points[target[i]].name);
					w1.setColumnFlags(column, data);
					column++;
				} else {
					double[] data;
					data = w1.columnData[valueColumn];
					// Same power-of-ten scaling as the history, applied to the live value.
					data[1007] = 1.0 * analogs2[target[i]].value;
					//populate records with contents of input buffer
					for (int i3 = 0; (i3 < getCodeB(target[i])); i3++) {
						data[1007] /= 10.0;
					}
					w1.setColumnData(valueColumn, data);
					//set header to correct name
					w1.setSeriesName(valueColumn, new String(points[target[i]].name));
					valueColumn++;
				}
			}

		}

		target = w1.getSelectedAoRows();
		for (int i = 0; i < target.length; i++) {
			if (target[i] < analogs.length) {
				double data[];
				data = w1.columnData[valueColumn];
				// Live analog outputs are in tenths, like the stored history.
				data[1007] = 0.1 * alarms2[target[i]].value;
				w1.setColumnData(valueColumn, data);
				w1.setSeriesName(valueColumn, new String(analogs[target[i]].name));
				valueColumn++;
			}
		}

	}

	@Override
	public final void applyRecords(ColoredTable j1, ColoredTable j2) {
		boilerData = j1;
		heatWheelPoint = j2;
		final AlarmTablePanel sSess1 = this;
		j1.setModel(new RelayValueTableModel(sSess1));
		shortSorter = new CheckableHeaderPanel(j1.getColumn(j1.getColumnName(0)), j1.getTableHeader());
		// A new table starts with the show-checked toggle state cleared.
		exhaustValid = false;
		j1.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		j1.cellRenderer.setAlignment(1, 2);
		j1.cellRenderer.setAlignment(0, 0);
		j1.cellRenderer.setAlignment(2, 2);
		j1.cellRenderer.setAlignment(3, 4);
		j1.getColumnModel().getColumn(1).setPreferredWidth(35);
		j1.getColumnModel().getColumn(0).setPreferredWidth(25);
		j1.getColumnModel().getColumn(2).setPreferredWidth(90);
		j1.getColumnModel().getColumn(3).setPreferredWidth(35);
		j1.setDefaultRenderer(j1.getColumnClass(1), j1.cellRenderer);
		j1.setDefaultRenderer(j1.getColumnClass(2), j1.cellRenderer);
		j1.setDefaultRenderer(j1.getColumnClass(3), j1.cellRenderer);
		j1.setRowSelectionAllowed(true);
		j1.getTableHeader().setReorderingAllowed(false);

		
		//header texts shown while the mouse moves over the relays table header
		j1.getTableHeader().setReorderingAllowed(false);
		HeaderMouseHandler rl1 = new HeaderMouseHandler();
		// Tooltips are looked up by column index, so roHeaderTexts needs at least as many entries
		// as this table has columns.
		for (int rl2 = 0; j1.getColumnCount() > rl2; rl2++) {
			rl1.setToolTip(j1.getColumnModel().getColumn(rl2),
							ControlModeTables.roHeaderTexts[rl2]);
		}
		j1.getTableHeader().addMouseMotionListener(rl1);

		for (int i = 0; i < channels2.length; i++) {
			String relayString;
			if (settings.layoutType == 0
							&& !sSess1.enabled) {
				// The first ten relays are labelled on the main board as M- 1..M-10; later relays
				// get a board-relay label.
				if (i < 10) {
					relayString = String.format("M-%2d", i + 1);
				} else {
					relayString = String.format("%d-%2d", i / 10, (i % 10) + 1);
				}
			} else if ((settings.layoutType == 0
							&& sSess1.enabled)) {
				if (i < 10) {
					relayString = String.format("M-%2d", i + 1);
				} else {
					// With layout 0 and an enabled session, relays after the main ten are grouped
					// eight per board after an offset of two: relay index 10 gives "1- 1", index
					// 18 gives "2- 1".
					relayString = String.format("%d-%2d", (i - 2) / 8, ((i - 2) % 8) + 1);
				}
			} else {
				if (i < 10) {
					relayString = String.format("M-%2d", i + 1);
				} else {
					// Other layouts group ten per board: index 10 gives "1- 1", index 23 gives "2-
					// 4".
					relayString = String.format("%d-%2d", i / 10, (i % 10) + 1);
				}
			}
			j1.setValueLater(false, i, 0);
			j1.setValueLater(relayString, i, 1);
			RelayValueNameRenderer rows2 = new RelayValueNameRenderer(sSess1);
			j1.getColumnModel().getColumn(1).setCellRenderer(rows2);
			String relayLabelText;
			// Type 1 is tagged "(ul)" and types 10 and up "(ar)" in the shown name.
			if (channels2[i].type == 1) {
				relayLabelText = new String(channels2[i].name) + "(ul)";
			} else if (channels2[i].type >= 10) {
				relayLabelText = new String(channels2[i].name) + "(ar)";
			} else {
				relayLabelText = new String(channels2[i].name);
			}
			j1.setValueLater(relayLabelText.trim(), i, 2);
		}
		NameCellEditor nameHouterCellEditor = new NameCellEditor(new JTextField("hello"), sSess1);
		j1.getColumnModel().getColumn(2).setCellEditor(nameHouterCellEditor);

		//set up second table with one row per relay
		Object[][] wheelRowData = new Object[channels2.length][];

		j2.setModel(new javax.swing.table.DefaultTableModel(wheelRowData, new String[]{
			"<HTML><CENTER>Manual<BR>Status</CENTER></HTML>",
			"<HTML><CENTER><BR>Last On</CENTER></HTML>",
			"<HTML><CENTER><BR>Last Off</CENTER></HTML>",
			"<HTML><CENTER>Run<BR>Today</CENTER></HTML>",
			"<HTML><CENTER>Cycles<BR>Today</CENTER></HTML>",
			"<HTML><CENTER>Run<BR>Ydy</CENTER></HTML>",
			"<HTML><CENTER>Cycles<BR>Ydy</CENTER></HTML>",
			"<HTML><CENTER>Total<BR>Run Hrs</CENTER></HTML>",
			"<HTML><CENTER>Total<BR>Cycles</CENTER></HTML>",
			"<HTML><CENTER>Min. Run<BR>Time</CENTER></HTML>"
		}));

		j2.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
		j2.cellRenderer.setComboColumn(0);
		j2.cellRenderer.setAlignment(0, 2);
		j2.cellRenderer.setAlignment(1, 4); //time
		j2.cellRenderer.setAlignment(2, 4); //time	
		j2.cellRenderer.setAlignment(3, 4); //time
		j2.cellRenderer.setAlignment(4, 0);
		j2.cellRenderer.setAlignment(5, 4); //time
		j2.cellRenderer.setAlignment(6, 0);
		j2.cellRenderer.setAlignment(7, 4);
		j2.cellRenderer.setAlignment(8, 0);
		j2.cellRenderer.setAlignment(9, 0);
		j2.getColumnModel().getColumn(0).setPreferredWidth(60);
		j2.getColumnModel().getColumn(1).setPreferredWidth(65);
		j2.getColumnModel().getColumn(2).setPreferredWidth(65);
		j2.getColumnModel().getColumn(3).setPreferredWidth(65);
		j2.getColumnModel().getColumn(4).setPreferredWidth(65);
		j2.getColumnModel().getColumn(5).setPreferredWidth(65);
		j2.getColumnModel().getColumn(6).setPreferredWidth(65);
		j2.getColumnModel().getColumn(7).setPreferredWidth(65);
		j2.getColumnModel().getColumn(8).setPreferredWidth(65);
		j2.getColumnModel().getColumn(9).setPreferredWidth(65);
		j2.getTableHeader();

		for (int i = 0; i < j2.getColumnCount(); i++) {
			j2.setDefaultRenderer(j2.getColumnClass(i), j2.cellRenderer);
		}
		ComboCellEditor comboEditor1 = new ComboCellEditor(new javax.swing.JComboBox<String>(), sSess1);
		if (sSess1.enabled) {
			j2.getColumnModel().getColumn(0).setCellEditor(comboEditor1);
			// Each relay row gets its own combo holding the first five manual/auto mode entries,
			// so autoManualModes needs at least five items.
			for (int i2 = 0; i2 < settings.relayCount; i2++) {

				//populate manual/auto combo box with values
				JComboBox<String> manualCombo2 = new JComboBox<String>();
				for (int i = 0; i < 5; i++) {
					manualCombo2.addItem(ControlModeTables.autoManualModes[i]);
				}
				comboEditor1.setRowCombo(i2, manualCombo2, j2); //add combo box to list, assigning current row
			}
		}
		ResetCellEditor numericEditor = new ResetCellEditor(new JTextField(), sSess1);
		j2.getColumnModel().getColumn(3).setCellEditor(numericEditor);
		j2.getColumnModel().getColumn(4).setCellEditor(numericEditor);
		j2.getColumnModel().getColumn(7).setCellEditor(numericEditor);
		j2.getColumnModel().getColumn(8).setCellEditor(numericEditor);
		j2.getColumnModel().getColumn(9).setCellEditor(numericEditor);

		j2.setRowSelectionAllowed(true);
		if (sSess1.enabled) {
			// Values are only filled when enabled; the false flag means rows refresh only when
			// mode is 0.
			applyRecordsFlagged(j1, j2, false);
		}
		j2.getTableHeader().setReorderingAllowed(false);
		
		hiddenCount = 0;
		if (unitInfo.modelCode != 120) {
			// Removing the column hides it from the view only; the model still holds column 9,
			// which applyRecordsFlagged writes only for model 120.
			j2.getColumnModel().removeColumn(j2.getColumnModel().getColumn(9)); //Min. Run Time column is only shown for model code 120
		}
		applyLinkedRowHeights(j1, j2);
	}

	@Override
	public final void applyRecordC(ColoredTable j1) {

		alarmTable = j1;
		final AlarmTablePanel sSess5 = this;
		j1.setModel(new RelayOutputTableModel(sSess5));
		masterSorter = new CheckableHeaderPanel(j1.getColumn(j1.getColumnName(0)), j1.getTableHeader());
		exhaustValid = false;
		j1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		j1.cellRenderer.setAlignment(1, 2);
		j1.cellRenderer.setAlignment(0, 0);
		j1.cellRenderer.setAlignment(2, 2);
		j1.cellRenderer.setAlignment(3, 4);
		j1.cellRenderer.setAlignment(4, 2);
		j1.getColumnModel().getColumn(1).setPreferredWidth(35);
		j1.getColumnModel().getColumn(0).setPreferredWidth(25);
		j1.getColumnModel().getColumn(2).setPreferredWidth(90);
		j1.getColumnModel().getColumn(3).setPreferredWidth(35);
		j1.getColumnModel().getColumn(4).setMinWidth(60);
		j1.setDefaultRenderer(j1.getColumnClass(1), j1.cellRenderer);

		j1.setDefaultRenderer(j1.getColumnClass(2), j1.cellRenderer);
		j1.setDefaultRenderer(j1.getColumnClass(3), j1.cellRenderer);
		j1.setDefaultRenderer(j1.getColumnClass(4), j1.cellRenderer);
		j1.setRowSelectionAllowed(true);
		j1.getTableHeader().setReorderingAllowed(false);
		
		//header texts shown while the mouse moves over the relays table header
		j1.getTableHeader().setReorderingAllowed(false);
		HeaderMouseHandler rl1 = new HeaderMouseHandler();
		// The last column, the mode combo, gets no tooltip.
		for (int rl2 = 0; j1.getColumnCount() - 1 > rl2; rl2++) {
			rl1.setToolTip(j1.getColumnModel().getColumn(rl2), ControlModeTables.roHeaderTexts[rl2]);
		}
		j1.getTableHeader().addMouseMotionListener(rl1);

		RelayOutputNameRenderer rows2;
		for (int i = 0; i < channels2.length; i++) {
			String relayString;
			if (settings.layoutType == 0
							&& !sSess5.enabled) {
				// Unlike applyRecords, layout 0 uses the eight-per-board grouping whether or not
				// the session is enabled.
				if (i < 10) {
					relayString = String.format("M-%2d", i + 1);
				} else {
					relayString = String.format("%d-%2d", (i - 2) / 8, ((i - 2) % 8) + 1);
				}
			} else if ((settings.layoutType == 0
							&& sSess5.enabled)) {
				if (i < 10) {
					relayString = String.format("M-%2d", i + 1);
				} else {
					relayString = String.format("%d-%2d", (i - 2) / 8, ((i - 2) % 8) + 1);
				}
			} else {
				if (i < 10) {
					relayString = String.format("M-%2d", i + 1);
				} else {
					relayString = String.format("%d-%2d", i / 10, (i % 10) + 1);
				}
			}
			j1.setValueLater(false, i, 0);
			j1.setValueLater(relayString, i, 1);
			rows2 = new RelayOutputNameRenderer(sSess5);
			
			j1.getColumnModel().getColumn(1).setCellRenderer(rows2);
			String TitleShown;
			if (channels2[i].type == 1) {
				TitleShown = new String(channels2[i].name) + "(ul)";
			} else if (channels2[i].type >= 10) {
				TitleShown = new String(channels2[i].name) + "(ar)";
			} else {
				TitleShown = new String(channels2[i].name);
			}

			j1.setValueLater(TitleShown.trim(), i, 2);
		}
		NameCellEditor nameHouterCellEditor = new NameCellEditor(new JTextField("hello"), sSess5);

		j1.getColumnModel().getColumn(2).setCellEditor(nameHouterCellEditor);
		//Create the ComboCellEditor ahead of time
		ComboCellEditor comboEditor8 = new ComboCellEditor(new javax.swing.JComboBox<String>(), sSess5);
		j1.cellRenderer.setComboColumn(4);
		if (sSess5.enabled) {
			j1.getColumnModel().getColumn(4).setCellEditor(comboEditor8);
			//populate manual/auto combo box with values
			for (int i2 = 0; i2 < settings.relayCount; i2++) {
				JComboBox<String> manualCombo2 = new JComboBox<String>();
				for (int i = 0; i < 5; i++) {

					manualCombo2.addItem(ControlModeTables.autoManualModes[i]);
				}
				comboEditor8.setRowCombo(i2, manualCombo2, j1); //add combo box to list, assigning current row
			}
		}
		//initialize numbers in table
		if (sSess5.enabled) {
			writeRecordD(j1);
		}
		
		hiddenCount = 0;
		applyRowHeights(j1);
	}

	@Override
	public final void applyRecordsFlagged(ColoredTable j1, ColoredTable j2, boolean z1) {
		
		// A show-checked request flips the toggle, copies the check marks into the alarm table,
		// then resizes rows on the event thread after the queued cell writes and clears the
		// request.
		if (shortSorter.showCheckedOnly) {
			if (exhaustValid) {
				exhaustValid = false;
			} else {
				exhaustValid = true;
			}
			for (int i = 0; i < boilerData.getRowCount(); i++) {
				alarmTable.setValueLater(boilerData.getValueAt(i, 0), i, 0);
			}
			SwingUtilities.invokeLater(() -> {
				applyLinkedRowHeights(j1, j2);
				applyRowHeights(alarmTable);
				shortSorter.showCheckedOnly = false;
			});
		}
		// A right click on the header clears all check marks and rebuilds both tables.
		if (shortSorter.rightClicked) {
			resetCheckColumn(alarmTable);
			applyRecordH(j1, j2);
			shortSorter.rightClicked = false;
		}
		
		for (int z2 = 0; channels2.length > z2; z2++) {
			
			/*relay output table*/
			j1.setValueLater(ControlModeTables.onOffLabels[blocks8[z2].state], z2, 3); 
			try {
				// An out-of-range manual status code throws here; the cell shows "Unknown" and the
				// popup is raised once per key, not on every refresh.
				j2.setValueLater(ControlModeTables.autoManualModes[blocks8[z2].manualStatus], z2, 0);
			} catch (Exception ex) {
				j2.setValueLater("Unknown", z2, 0); 
				if (!errorLog.isDuplicate("MV11-Ref.ROG-ManStat")) {
					String t1 = new String(channels2[z2].name);
					errorLog.showPopup(ex.getLocalizedMessage(), "MV11-Ref.ROG-ManStat " + t1, 4);
				}
			}
			
			if (mode == 0 || z1) {
				/*relay toggle table*/		
				String lastTime;
				lastTime = String.format("%02d:%02d:%02d", blocks32[z2].lastOnHour, blocks32[z2].lastOnMinute, blocks32[z2].lastOnSecond);
				lastTime = lastTime.trim();
				// Cells are only rewritten when the text changes, which avoids queuing redundant
				// updates each refresh.
				if (differs(lastTime, j2.getValueAt(z2, 1))) {
					j2.setValueLater(lastTime.trim(), z2, 1);
				}

				String lastOffTime;
				lastOffTime = String.format("%02d:%02d:%02d", blocks32[z2].lastOffHour, blocks32[z2].lastOffMinute, blocks32[z2].lastOffSecond);
				lastOffTime = lastOffTime.trim();
				if (differs(lastOffTime, j2.getValueAt(z2, 2))) {
					j2.setValueLater(lastOffTime.trim(), z2, 2);
				}

				String onTime;
				onTime = formatTime(blocks32[z2].runToday);
				onTime = onTime.trim();
				if (differs(onTime, j2.getValueAt(z2, 3))) {
					j2.setValueLater(onTime.trim(), z2, 3);
				}

				if (differs(blocks32[z2].cyclesToday, j2.getValueAt(z2, 4))) {
					// Cycle counts are shown as unsigned 16-bit values.
					j2.setValueLater(unsignedShort(blocks32[z2].cyclesToday), z2, 4);
				}

				String todayTime;
				todayTime = formatTime(blocks32[z2].runYesterday);
				
				if (differs(todayTime.trim(), j2.getValueAt(z2, 5))) {
					j2.setValueLater(formatTime(blocks32[z2].runYesterday).trim(), z2, 5);
				}

				if (differs(blocks32[z2].cyclesYesterday, j2.getValueAt(z2, 6))) {
					j2.setValueLater(unsignedShort(blocks32[z2].cyclesYesterday), z2, 6);
				}

				// Run seconds shown as hours to two places: 5400 seconds gives "1.50".
				if (differs(String.format("%.2f", (float) blocks32[z2].totalRunSeconds / 3600), j2.getValueAt(z2, 7))) {
					j2.setValueLater(String.format("%.2f", (float) blocks32[z2].totalRunSeconds / 3600), z2, 7);
				}

				if (differs(blocks32[z2].totalCycles, j2.getValueAt(z2, 8))) {
					j2.setValueLater(blocks32[z2].totalCycles, z2, 8);
				}

				if (unitInfo.modelCode == 120 && differs(channels2[z2].minRunTime, j2.getValueAt(z2, 9))) {
					j2.setValueLater(channels2[z2].minRunTime, z2, 9);
				}
			}
		}
	}

}
