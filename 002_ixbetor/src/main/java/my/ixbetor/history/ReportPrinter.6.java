package my.ixbetor.history;
import java.awt.Font;
import java.awt.Frame;
import java.util.Arrays;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import my.ixbetor.AbstractDataPanel;
import my.ixbetor.CheckableHeaderPanel;
import my.ixbetor.ColoredTable;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.HeaderMouseHandler;
import my.ixbetor.InfoFrame;
import my.ixbetor.ParameterCellEditor;
import my.ixbetor.StatusStrings;
import my.ixbetor.UnitConverter;
import my.ixbetor.device.exvdata.AppState;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.codec2.CompactRecord;
import my.ixbetor.codec2.ConfigPacket;
import my.ixbetor.codec2.ModeFrame;
import my.ixbetor.history.config.AlarmConfig;
import my.ixbetor.history.config.Header;
import my.ixbetor.chiller.BoilerRow;
import my.ixbetor.editors.SensorCellEditor;
import my.ixbetor.editors.SensorCellEditor2;
import my.ixbetor.editors.SensorOffsetEditor;
import my.ixbetor.editors.SensorTypeEditor;

/**
 * Panel that builds and fills the sensor history tables. The two table-building methods share this
 * object's state, so whichever ran last decides which tables the check-all helpers act on.
 */
public class ReportPrinter extends AbstractDataPanel {
	public final AlarmConfig settings = new AlarmConfig();
	public PointInfo[] sensors;
	protected final Header coolingAhuFanEeroms[] = new Header[5];
	private ConfigPacket[] records = new ConfigPacket[1008];
	public CompactRecord alarmDescriptors[];
	public ModeFrame[] analogInputs;
	protected final BoilerRow boilerRows[] = new BoilerRow[5];
	
	protected ColoredTable eventTable;
	protected ColoredTable auxTable2;
	protected ColoredTable statusTable;
	protected ColoredTable primaryTable;
	protected ColoredTable secondaryTable;
	protected ColoredTable tertiaryTable;
	protected ColoredTable detailTable2;
	protected ColoredTable auxTable3;
	private ColoredTable activeTable;
	protected final ColoredTable detailTable3;
	protected final ColoredTable detailTable;
	protected int stateValue;
	
	protected int flags;
	public int columnScale;
	protected boolean initialized2;
	protected boolean flagC;
	protected boolean dirty5;
	
	public Font tableFont;
	public final ErrorPopup errorLog;
	private CheckableHeaderPanel hintLabel;
	private CheckableHeaderPanel errorLabel;
	public int maxRows;
	public int minRows;

	/**
	 * Syncs the tables, sets the check column (column 0) to true on every row, then syncs again so
	 * the copies reflect the new checks. The loop is bounded by secondaryTable's row count, so
	 * primaryTable and, in the any-mode case, auxTable3 need at least that many rows.
	 */
	public void checkAllRows(int index, int[] item) {
		clearAndCollect(primaryTable);
		copyRecordJ(secondaryTable, tertiaryTable);
		if (isAnyMode())
			copyRecordJ(auxTable3, detailTable2);

		// Only column 0 changes here. The sync calls around this loop carry that change into the
		// linked tables.
		for (int i = 0; i < secondaryTable.getRowCount(); i++) {
			secondaryTable.setValueAt(true, i, 0);
			primaryTable.setValueAt(true, i, 0);
			if (isAnyMode())
				auxTable3.setValueAt(true, i, 0);
		}
		clearAndCollect(primaryTable);
		copyRecordJ(secondaryTable, tertiaryTable);

		if (isAnyMode())
			copyRecordJ(auxTable3, detailTable2);
	}

	/**
	 * Single-table version of checkAllRows. It syncs eventTable, checks every row, then syncs
	 * again. eventTable needs at least as many rows as auxTable2.
	 */
	public void checkAllSingleRows(int index, int[] item) {
		resetFilterRows(eventTable);
		writeRecordI(auxTable2, statusTable);
		for (int i = 0; i < auxTable2.getRowCount(); i++) {
			auxTable2.setValueAt(true, i, 0);
			eventTable.setValueAt(true, i, 0);
		}
		resetFilterRows(eventTable);
		writeRecordI(auxTable2, statusTable);
	}

	@Override
	public void writeRecords(ColoredTable primary, ColoredTable secondary) {
		InfoFrame mainFrame = null;
		for (Frame f : Frame.getFrames())
			if (f instanceof InfoFrame) {
				mainFrame = (InfoFrame) f;
				break;
			}
		// Leaving before any assignment keeps auxTable2 and statusTable on their earlier tables
		// when no InfoFrame exists.
		if (mainFrame == null) {
			errorLog.showPopup("Error",
					"Could not locate InfoUI - this message should never appear in normal usage", 0);
			return;
		}
			
		auxTable2 = primary;
		statusTable = secondary;
		primary.setModel(new ManualModel(this));
		
		hintLabel = new CheckableHeaderPanel(primary.getColumn(primary.getColumnName(0)), primary.getTableHeader());
		dirty5 = false;
		// Mode 4 is JTable.AUTO_RESIZE_ALL_COLUMNS, so these preferred widths act as proportions.
		// The secondary table uses AUTO_RESIZE_OFF (0) instead and keeps its exact widths.
		primary.setAutoResizeMode(4);
		
		primary.cellRenderer.setAlignment(0, 0);
		primary.cellRenderer.setAlignment(1, 2);
		primary.cellRenderer.setAlignment(2, 2);
		primary.cellRenderer.setAlignment(3, 4);

		primary.getColumnModel().getColumn(0).setPreferredWidth(25);
		// Widths grow with columnScale. With columnScale 20 the widths are 25, 50, 130 and 85.
		primary.getColumnModel().getColumn(1).setPreferredWidth(40 + columnScale / 2);
		primary.getColumnModel().getColumn(2).setPreferredWidth(90 + 2 * columnScale);
		primary.getColumnModel().getColumn(3).setPreferredWidth(75 + columnScale / 2);
		
		primary.setDefaultRenderer(primary.getColumnClass(1), primary.cellRenderer);
		primary.setRowSelectionAllowed(true);
		primary.getTableHeader().setReorderingAllowed(false);

		final JTableHeader tableHeader = primary.getTableHeader();
		tableHeader.setReorderingAllowed(false);
		HeaderMouseHandler mouseEventManager = new HeaderMouseHandler();
		// The tooltip text is picked by column index, so DisplayLabels.uiHelpTexts needs at least
		// as many entries as the table has columns.
		for (int i = 0; i < primary.getColumnCount(); i++)
			mouseEventManager.setToolTip(primary.getColumnModel().getColumn(i), DisplayLabels.uiHelpTexts[i]);
		
		tableHeader.addMouseMotionListener(mouseEventManager);
		ParameterCellEditor dce = new ParameterCellEditor( new JTextField(), this);
		primary.getColumnModel().getColumn(2).setCellEditor(dce);
		// One empty row per sensor. The eleven headers match the widths set for columns 0 to 10
		// below.
		Object ii[][] = new Object[sensors.length][];
		secondary.setModel(new DefaultTableModel(ii, new String[] { "<HTML><CENTER>Manual<BR>Status</CENTER></HTML>",
				"<HTML><CENTER>Filter/<BR>Offset </CENTER></HTML>", "<HTML><CENTER>Sensor<BR>Type</CENTER></HTML>",
				"<HTML><CENTER>Last On/<BR>MAX TDY</CENTER></HTML>",
				"<HTML><CENTER>Last Off/<BR>MIN TDY</CENTER></HTML>",
				"<HTML><CENTER>Run TDY/<BR>Avg TDY</CENTER></HTML>", "<HTML><CENTER>Cycles<BR>TDY</CENTER></HTML>",
				"<HTML><CENTER>Run YDY/<BR>Max YDY</CENTER></HTML>",
				"<HTML><CENTER>Cycles YDY/<BR>Min YDY</CENTER></HTML>",
				"<HTML><CENTER>Ttl Run HRS/<BR>Avg YDY</CENTER></HTML>", "<HTML><CENTER>Total<BR>Cycles</CENTER></HTML>" }));

		secondary.setAutoResizeMode(0);
		secondary.cellRenderer.setComboColumn(0);
		secondary.cellRenderer.setAlignment(0, 2);
		secondary.cellRenderer.setAlignment(1, 2);
		secondary.cellRenderer.setAlignment(2, 0);
		secondary.cellRenderer.setAlignment(3, 4);
		secondary.cellRenderer.setAlignment(4, 4);
		secondary.cellRenderer.setAlignment(5, 4);
		secondary.cellRenderer.setAlignment(6, 0);

		secondary.getColumnModel().getColumn(0).setPreferredWidth(60 + columnScale);
		secondary.getColumnModel().getColumn(1).setPreferredWidth(60 + columnScale);
		secondary.getColumnModel().getColumn(2).setPreferredWidth(80 + columnScale);
		secondary.getColumnModel().getColumn(3).setPreferredWidth(80 + columnScale / 2);
		secondary.getColumnModel().getColumn(4).setPreferredWidth(80 + columnScale / 2);
		secondary.getColumnModel().getColumn(5).setPreferredWidth(80 + columnScale / 2);
		secondary.getColumnModel().getColumn(6).setPreferredWidth(70 + columnScale / 2);
		secondary.getColumnModel().getColumn(7).setPreferredWidth(80 + columnScale / 2);
		secondary.getColumnModel().getColumn(8).setPreferredWidth(70 + columnScale / 2);
		secondary.getColumnModel().getColumn(9).setPreferredWidth(75 + columnScale / 2);
		secondary.getColumnModel().getColumn(10).setPreferredWidth(65 + columnScale / 2);
		SensorCellEditor mte = new SensorCellEditor(new JComboBox<Object>(), this);
		secondary.getColumnModel().getColumn(0).setCellEditor(mte);
		SensorCellEditor2 hch = new SensorCellEditor2(new JCheckBox(), this);
		
		primary.getColumnModel().getColumn(3).setCellEditor(hch);
		SIFaultToolTipRenderer hrenderer = new SIFaultToolTipRenderer(this);
		SensorOffsetEditor decimalEditor = new SensorOffsetEditor(new JTextField(), this);
		secondary.getColumnModel().getColumn(1).setCellEditor(decimalEditor);
		secondary.getColumnModel().getColumn(3).setCellEditor(decimalEditor);
		secondary.getColumnModel().getColumn(4).setCellEditor(decimalEditor);
		SensorTypeEditor gte = new SensorTypeEditor(new JComboBox<Object>(), this);
		secondary.getColumnModel().getColumn(2).setCellEditor(gte);
		for (int i = 0; i < secondary.getColumnCount(); i++)
			secondary.setDefaultRenderer(secondary.getColumnClass(i), secondary.cellRenderer);

		// Standard JTable client property. It ends an open cell edit when focus leaves the table,
		// so a typed value is not left half-edited.
		secondary.putClientProperty("terminateEditOnFocusLost", true);

		flags = 0;
		// Sorts the shared label array in place. Every later reader of
		// DisplayLabels.sensorPointLabels sees this order, including the type combos built below.
		Arrays.sort(DisplayLabels.sensorPointLabels, new SensorLabelComparator(this));
		for (int i = 0; i < sensors.length; i++) {
			int modBanks = isModularLayout() ? 1 : 0;
			
			// Row label: "M-n" for the first 16 main rows, otherwise bank-row numbering
			final String nameString;
			if (settings.rowMode == 0 && enabled)
				if (i < 16 && !isModularLayout())
					nameString = String.format("M-%2d", i + 1);
				else
					nameString = String.format("%d-%2d", modBanks + ((i - 8) / 8), (i % 8) + 1);
			else if (i < 16 && !isModularLayout())
				nameString = String.format("M-%2d", i + 1);
			else
				nameString = String.format("%d-%2d", modBanks + (i / 16), (i % 16) + 1);
			primary.setCellText(nameString, i, 1);
			ExtendedDisplayToolTipRenderer exdr = new ExtendedDisplayToolTipRenderer(this);
			primary.getColumnModel().getColumn(1).setCellRenderer(exdr);
			
			primary.setCellText(new String(sensors[i].labelChars).trim(), i, 2);
		
			if (enabled) {
				JComboBox<String> jcb = new JComboBox<String>();
				// Three manual choices when isEntryW holds and the row is not in manual status.
				// Otherwise only two.
				if (isEntryW(i) && !isManualStatus(i))
					for (int j = 0; j < 3; j++)
						jcb.addItem(DisplayLabels.manualModeLabels3[j]);
				else
					for (int j = 0; j < 2; j++)
						jcb.addItem(DisplayLabels.manualModeLabels2[j]);
				
				mte.registerComboBox(i, jcb, secondary);
				
				JComboBox<String> jcc = new JComboBox<String>();
				for (int j = 0; j < DisplayLabels.sensorPointLabels.length; j++) {
					// String.matches takes a regex, but "90" has no special characters, so this is
					// an exact match. Those entries are listed as "USER DEF".
					if (DisplayLabels.sensorPointLabels[j][1].matches("90"))
						jcc.addItem("USER DEF");
					else
						jcc.addItem(DisplayLabels.sensorPointLabels[j][0]);
				}		
				gte.bindEditor(i, jcc, secondary);
				
				final JComboBox<String> jcd = new JComboBox<String>();
				
				// Only these type codes get a value combo. Rows with any other code register none
				// with hch.
				if ((sensors[i].typeCode == 0x23) || (sensors[i].typeCode == 0x27) || (sensors[i].typeCode == 0x2b) || (sensors[i].typeCode == 0x43)) {
					for (int j = 0; j < DisplayLabels.runStopLabels.length; j++)
						jcd.addItem(DisplayLabels.runStopLabels[j]);
					hch.setComboBox(i, jcd);
				} else if ((sensors[i].typeCode == 0x24) || (sensors[i].typeCode == 0x28) || (sensors[i].typeCode == 0x2c) || (sensors[i].typeCode == 0x44)) {
					for (int j = 0; j < DisplayLabels.autoUnusedLabels.length; j++)
						jcd.addItem(DisplayLabels.autoUnusedLabels[j]);
					hch.setComboBox(i, jcd);
				} else if (sensors[i].typeCode == 0x87) {
					for (int j = 0; j < DisplayLabels.blankLabels4.length; j++)
						jcd.addItem(DisplayLabels.blankLabels4[j]);
					hch.setComboBox(i, jcd);
				} else if (sensors[i].typeCode == 0x5f) {
					// The loop count comes from fanModeLabels, so each alternate text array chosen
					// by AppState.stateCode must be at least that long.
					for (int j = 0; j < DisplayLabels.fanModeLabels.length; j++)
						if (AppState.stateCode == 109)
							jcd.addItem(StatusStrings.reheatModeTexts[j]);
						else if (AppState.stateCode == 125)
							jcd.addItem(StatusStrings.modeTextsB[j]);
						else if (AppState.stateCode == 122)
							jcd.addItem(DisplayLabels.compressorModeLabels[j]);
						else
							jcd.addItem(DisplayLabels.fanModeLabels[j]);
					hch.setComboBox(i, jcd);
				} else if (sensors[i].typeCode == 0xa1) {
					for (int j = 0; j < DisplayLabels.statusStates.length; j++)
						jcd.addItem(DisplayLabels.statusStates[j]);
					hch.setComboBox(i, jcd);
				} else if (sensors[i].typeCode == 0xba) {
					for (int j = 0; j < DisplayLabels.blankLabels9.length; j++)
						jcd.addItem(DisplayLabels.blankLabels9[j]);
					hch.setComboBox(i, jcd);
				}
			}
		}
		secondary.setRowSelectionAllowed(true);
		// Device values are loaded only when enabled. The row heights are computed last, after
		// every cell has its content.
		if (enabled)
			applyPacketPair(primary, secondary, false, InfoFrame.currentPacket);
			
		secondary.getTableHeader().setReorderingAllowed(false);
		updateRowHeights(primary, secondary);
	}

	@Override
	public void copyRecordF(ColoredTable table) {
		InfoFrame mainFrame = null;
		for (Frame f : Frame.getFrames())
			if (f instanceof InfoFrame) {
				mainFrame = (InfoFrame) f;
				break;
			}
		if (mainFrame == null) {
			errorLog.showPopup("Error", 
					"Could not locate InfoUI - this message should never appear in normal usage", 0);
			return;
		}
		
		eventTable = table;
		table.setModel(new StatusModel(this));
		
		errorLabel = new CheckableHeaderPanel(
				table.getColumn(table.getColumnName(0)), table.getTableHeader());
		dirty5 = false;
		table.setAutoResizeMode(0);
		table.cellRenderer.setAlignment(0, 0);
		table.cellRenderer.setAlignment(1, 2);
		table.cellRenderer.setAlignment(2, 2);
		table.cellRenderer.setAlignment(3, 4);
		table.cellRenderer.setAlignment(4, 2);
		table.getColumnModel().getColumn(0).setPreferredWidth(25);
		table.getColumnModel().getColumn(1).setPreferredWidth(40 + columnScale / 2);
		// columnScale << 1 equals 2 * columnScale, the same width rule as the primary table.
		table.getColumnModel().getColumn(2).setPreferredWidth(90 + (columnScale << 1));
		table.getColumnModel().getColumn(3).setPreferredWidth(75 + columnScale / 2);
		// This column gets a minimum width rather than a preferred one. With AUTO_RESIZE_OFF it
		// cannot be squeezed below 60 + columnScale.
		table.getColumnModel().getColumn(4).setMinWidth(60 + columnScale);
		table.setDefaultRenderer(table.getColumnClass(1), table.cellRenderer);
		table.setDefaultRenderer(table.getColumnClass(2), table.cellRenderer);
		table.setDefaultRenderer(table.getColumnClass(3), table.cellRenderer);
		table.setDefaultRenderer(table.getColumnClass(4), table.cellRenderer);
		table.setRowSelectionAllowed(true);
		table.getTableHeader().setReorderingAllowed(false);

		final JTableHeader tableHeader = table.getTableHeader();
		tableHeader.setReorderingAllowed(false);
		HeaderMouseHandler mouseEventManager = new HeaderMouseHandler();
		for (int i = 0; i < table.getColumnCount(); i++)
			mouseEventManager.setToolTip(table.getColumnModel().getColumn(i), DisplayLabels.uiHelpTexts[i]);
		
		tableHeader.addMouseMotionListener(mouseEventManager);
		ParameterCellEditor dce = new ParameterCellEditor(new JTextField(), this);
		table.getColumnModel().getColumn(2).setCellEditor(dce);
		SensorCellEditor mte = new SensorCellEditor(new JComboBox<Object>(), this);
		table.getColumnModel().getColumn(4).setCellEditor(mte);
		// Column 4 holds the manual-mode combo here, unlike column 0 in the split layout. The
		// renderer is told which column draws as a combo.
		table.cellRenderer.setComboColumn(4);
		SensorCellEditor2 hch = new SensorCellEditor2(new JCheckBox(), this);
		table.getColumnModel().getColumn(3).setCellEditor(hch);
		LegacySIFaultToolTipRenderer hrenderer = new LegacySIFaultToolTipRenderer(this);
		table.putClientProperty("terminateEditOnFocusLost", true);
		flags = 0;
		Arrays.sort(DisplayLabels.sensorPointLabels, new SensorLabelComparatorB(this));
		for (int i = 0; i < sensors.length; i++) {
			int modBanks = isModularLayout() ? 1 : 0;
			final String nameString;
			if (settings.rowMode == 0)
				if (i < 16 && !isModularLayout())
					nameString = String.format("M-%2d", i + 1);
				else
					nameString = String.format("%d-%2d", modBanks + ((i - 8) / 8), (i % 8) + 1);
			else if (i < 16 && !isModularLayout())
				nameString = String.format("M-%2d", i + 1);
			else
				nameString = String.format("%d-%2d", modBanks + (i / 16), (i % 16) + 1);
			table.setCellText(nameString, i, 1);
			ExtendedDisplayCellRenderer exdr = new ExtendedDisplayCellRenderer(this);
			table.getColumnModel().getColumn(1).setCellRenderer(exdr);
			table.setCellText(new String(sensors[i].labelChars).trim(), i, 2);
			if (enabled) {
				JComboBox jcb = new JComboBox();
				if (isEntryW(i) && !isManualStatus(i))
					for (int j = 0; j < 3; j++)
						jcb.addItem(DisplayLabels.manualModeLabels3[j]);
				else
					for (int j = 0; j < 2; j++)
						jcb.addItem(DisplayLabels.manualModeLabels2[j]);
				mte.registerComboBox(i, jcb, table);
				JComboBox jcd = new JComboBox();
				// Same type-code grouping as the split layout. Codes not listed get no value
				// combo.
				switch (sensors[i].typeCode) {
				case 0x23:
				case 0x27:
				case 0x2b:
				case 0x43:
					for (int j = 0; j < DisplayLabels.runStopLabels.length; j++)
						jcd.addItem(DisplayLabels.runStopLabels[j]);
					hch.setComboBox(i, jcd);
					break;
				case 0x24:
				case 0x28:
				case 0x2c:
				case 0x44:
					for (int j = 0; j < DisplayLabels.autoUnusedLabels.length; j++)
						jcd.addItem(DisplayLabels.autoUnusedLabels[j]);
					hch.setComboBox(i, jcd);
					break;
				case 0x87:
					for (int j = 0; j < DisplayLabels.blankLabels4.length; j++)
						jcd.addItem(DisplayLabels.blankLabels4[j]);
					hch.setComboBox(i, jcd);
					break;
				case 0x5f:
					for (int j = 0; j < DisplayLabels.fanModeLabels.length; j++)
						switch (AppState.stateCode) {
						case 125:
							jcd.addItem(StatusStrings.modeTextsB[j]);
							break;
						case 109:
							jcd.addItem(StatusStrings.reheatModeTexts[j]);
							break;
						case 122:
							jcd.addItem(DisplayLabels.compressorModeLabels[j]);
							break;
						default:
							jcd.addItem(DisplayLabels.fanModeLabels[j]);
						}
					hch.setComboBox(i, jcd);
					break;
				case 0xa1:
					for (int j = 0; j < DisplayLabels.statusStates.length; j++)
						jcd.addItem(DisplayLabels.statusStates[j]);
					hch.setComboBox(i, jcd);
					break;
				case 0xba:
					for (int j = 0; j < DisplayLabels.blankLabels9.length; j++)
						jcd.addItem(DisplayLabels.blankLabels9[j]);
					hch.setComboBox(i, jcd);
					break;
				default:
					break;
				}
			}
		}
		if (enabled) {
			applyPacket(table, false, InfoFrame.currentPacket);
		}
		// Runs after the values are applied, so row visibility is decided on filled data.
		hideRows(table);
	}

	/**
	 * Masking to 16 bits keeps the result at four hex digits: rawValue -1 gives "0xFFFF" and 0x1A
	 * gives "0x001A".
	 */
	public final String hexId(int idx) {
		String hex = "0x" + String.format("%04X", (this.analogInputs[idx].rawValue & 0xffff));
		return hex;
	}

	/**
	 * Round double d up or down so the resulting decimal has places digits after
	 * the decimal point.
	 */
	private static double roundTo(double d, int places) {
		int ten_to_the_places = (int) Math.pow(10.0, places);
		double tmp = ((double) (Math.round(d * ten_to_the_places))) / ten_to_the_places;
		return tmp;

	}

	/**
	 * value is in tenths: 725 becomes 72.5 before conversion. unitSystem 0 or below takes the
	 * first switch and anything above takes the second. Type letters not listed pass through
	 * unchanged, and the result is always rounded to one decimal place.
	 */
	protected double convertValue(char type, int value) {
		double dval = value / 10.0;
		if (settings.unitSystem <= 0)
			switch (type) {
			case 'D':
			case 'C':
				dval = UnitConverter.toCelsius(dval);
				break;
			case 'K':
				dval = UnitConverter.toKelvin(dval);
				break;
			case 'k':
				dval = UnitConverter.toKiloUnit(dval);
				break;
			case 'B':
				// 0.0689475729 is the psi-to-bar factor: 100.0 gives 6.9.
				dval = dval * 0.0689475729;
				break;
			}
		else
			switch (type) {
			case 'F':
			case 'D':
				dval = UnitConverter.toFahrenheit(dval);
				break;
			case 'K':
				dval += 273.15;
				break;
			case 'k':
				// For any unitSystem other than 2, 'k' values are multiplied by 100. Only
				// unitSystem 2 uses the converter.
				if (settings.unitSystem != 2) {
					dval = dval * 100.0;
					break;
				}
				dval = UnitConverter.toKiloUnit(dval);
				break;
			case 'B':
				if (settings.unitSystem == 2)
					dval = dval * 0.0689475729;
				break;
			case 'P':
				if (settings.unitSystem != 2)
					dval = dval / 0.0689475729;
				break;
			}
		return roundTo(dval, 1);
	}

	/**
	 * Converts a difference rather than an absolute reading, so only the 1.8 scale applies and no
	 * offset is added. For example, value 180 becomes 18.0, and 18.0 / 1.8 gives 10.0.
	 */
	protected double convertDelta(char type, int value) {
		double dval = value / 10.0;
		if (settings.unitSystem <= 0)
			switch (type) {
			case 'K':
			case 'C':
				dval = dval / 1.8;
				break;
			}
		else
			switch (type) {
			case 'F':
				dval *= 1.8;
				break;
			}
		return roundTo(dval, 1);
	}
}
