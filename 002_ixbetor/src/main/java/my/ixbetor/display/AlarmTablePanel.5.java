package my.ixbetor.display;
import java.util.Arrays;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import my.ixbetor.ErrorPopup;
import my.ixbetor.UnitSession;
import my.ixbetor.CheckableHeaderPanel;
import my.ixbetor.ColoredTable;
import my.ixbetor.ControlModeTables;
import my.ixbetor.DisplayLabels;
import my.ixbetor.HeaderMouseHandler;
import my.ixbetor.MainFrame;
import my.ixbetor.ParameterCellEditor;
import my.ixbetor.StatusStrings;
import my.ixbetor.display.records.ChannelRecord;
import my.ixbetor.display.records.PointRecord;
import my.ixbetor.display.records.UnitSettings;
import my.ixbetor.display.state.CircuitBlock;
import my.ixbetor.display.ProductCode;
import my.ixbetor.display.state.StatusBlock;
import my.ixbetor.editors.AuxModeEditor;
import my.ixbetor.editors.ManualStatusEditor;
import my.ixbetor.editors.NumericCellEditor;
import my.ixbetor.editors.SensorTypeEditor;

public final class AlarmTablePanel extends UnitSession {
	final UnitSettings settings = new UnitSettings();
	ChannelRecord[] channels2;
	PointRecord[] points;
	private StatusBlock[] blocks8;
	private final CircuitBlock circuitBlock = new CircuitBlock();
	private boolean dirty4;
	private ColoredTable alarmTable;
	private ColoredTable boilerData;
	final ErrorPopup errorLog = new ErrorPopup(MainFrame.getExceptionPopups());
	private ColoredTable buildingPoint;
	private ColoredTable heatWheelPoint;
	private ColoredTable detailTable;
	private int coolRowCount = 0;
	private int[] coolRowIndexes = new int[80];
	private int hiddenCount = 0;
	private final ColoredTable capacityControlModel = new ColoredTable();
	private CheckableHeaderPanel masterSorter;
	private CheckableHeaderPanel headerHelper;
	private boolean exhaustValid = false;
	private boolean filterOn = false;

	@Override
	public final void writeRecordD(final ColoredTable boilerData) {
		// Each show-checked-only request flips exhaustValid, so a second click shows all rows
		// again. The row heights are applied later on the event thread, after the queued check
		// values have been written.
		if (this.masterSorter.showCheckedOnly) {
			if (this.exhaustValid) {
				this.exhaustValid = false;
			} else {
				this.exhaustValid = true;
			}
			// This copies the check column from alarmTable into this.boilerData, so both tables
			// must have at least as many rows as this.boilerData.
			for (int i = 0; i < this.boilerData.getRowCount(); ++i) {
				this.boilerData.setValueLater(
						this.alarmTable.getValueAt(i, 0), i, 0);
			}
			// The flag is cleared only inside the queued task, so until it runs, repeated calls
			// would flip exhaustValid again.
			SwingUtilities.invokeLater(() -> {
				this.applyRowHeights(boilerData);
				this.applyLinkedRowHeights(this.boilerData,
						this.heatWheelPoint);
				this.masterSorter.showCheckedOnly = false;
			});
		}
		// A right click clears every check mark and shows all rows in both the linked pair of
		// tables and the given table.
		if (this.masterSorter.rightClicked) {
			this.applyRecordH(this.boilerData, this.heatWheelPoint);
			this.resetCheckColumn(boilerData);
			this.masterSorter.rightClicked = false;
		}
		// This loop assumes blocks8 has at least as many entries as channels2. An onOffIndex out
		// of range for onOffLabels is not caught, unlike the mode index below.
		for (int i = 0; i < this.channels2.length; ++i) {
			boilerData.setValueLater(
					ControlModeTables.onOffLabels[this.blocks8[i].onOffIndex], i, 3);
			try {
				boilerData.setValueLater(
						ControlModeTables.autoManualModes[this.blocks8[i].modeIndex],
						i, 4);
			} catch (Exception ex) {
				boilerData.setValueLater("Unknown", i, 4);
				if (!this.errorLog.isDuplicate("MV11-Ref.ROG-ManStat")) {
					final String tmp = new String(this.channels2[i].name);
					this.errorLog.showPopup(ex.getLocalizedMessage(),
							"MV11-Ref.ROG-ManStat " + tmp, 4);
				}
			}
		}
	}

	// Collapses hidden rows (spares and/or unchecked rows) in both tables
	// and records their indexes.
	private void applyLinkedRowHeights(final ColoredTable boilerData,
                                       final ColoredTable heatWheelPoint) {
		this.hiddenCount = 0;
		// When dirty4 is set, rows whose names start with SPARE, spare or Spare are always hidden.
		// When exhaustValid is set, unchecked rows are hidden as well.
		if (this.dirty4) {
			if (this.exhaustValid) {
				for (int i = 0; i < this.channels2.length; ++i) {
					if (String.valueOf(this.channels2[i].name).startsWith(
							"SPARE")
							|| String.valueOf(this.channels2[i].name)
							.startsWith("spare")
							|| String.valueOf(this.channels2[i].name)
							.startsWith("Spare")
							|| boilerData.getValueAt(i, 0).toString()
							.matches("false")) {
						boilerData.setRowHeight(i, 1);
						heatWheelPoint.setRowHeight(i, 1);
						// coolRowIndexes has 80 slots, so more than 80 hidden rows overflow it and
						// throw. hiddenCount is reset at the start of each pass, so the array only
						// describes the latest pass.
						this.coolRowIndexes[this.hiddenCount++] = i;
					}
				}
			} else {
				for (int i = 0; i < this.channels2.length; ++i) {
					if (String.valueOf(this.channels2[i].name).startsWith(
							"SPARE")
							|| String.valueOf(this.channels2[i].name)
							.startsWith("spare")
							|| String.valueOf(this.channels2[i].name)
							.startsWith("Spare")) {
						boilerData.setRowHeight(i, 1);
						heatWheelPoint.setRowHeight(i, 1);
						this.coolRowIndexes[this.hiddenCount++] = i;
					} else {
						boilerData.setRowHeight(i,
								boilerData.getRowHeight());
						heatWheelPoint.setRowHeight(i,
								boilerData.getRowHeight());
					}
				}
			}
		} else if (this.exhaustValid) {
			for (int i = 0; i < this.channels2.length; ++i) {
				if (boilerData.getValueAt(i, 0).toString()
						.matches("false")) {
					boilerData.setRowHeight(i, 1);
					heatWheelPoint.setRowHeight(i, 1);
					this.coolRowIndexes[this.hiddenCount++] = i;
				}
			}
		} else {
			// Neither filter is active, so every row is shown at the default height.
			for (int i = 0; i < this.channels2.length; ++i) {
				boilerData.setRowHeight(i, boilerData.getRowHeight());
				heatWheelPoint.setRowHeight(i, boilerData.getRowHeight());
			}
		}
	}

	private void applyRowHeights(final ColoredTable boilerData) {
		this.hiddenCount = 0;
		if (this.dirty4) {
			if (this.exhaustValid) {
				for (int i = 0; i < this.channels2.length; ++i) {
					if (String.valueOf(this.channels2[i].name).startsWith(
							"SPARE")
							|| String.valueOf(this.channels2[i].name)
							.startsWith("spare")
							|| String.valueOf(this.channels2[i].name)
							.startsWith("Spare")
							|| boilerData.getValueAt(i, 0).toString()
							.matches("false")) {
						boilerData.setRowHeight(i, 1);
						this.coolRowIndexes[this.hiddenCount++] = i;
					}
				}
			} else {
				for (int i = 0; i < this.channels2.length; ++i) {
					if (String.valueOf(this.channels2[i].name).startsWith(
							"SPARE")
							|| String.valueOf(this.channels2[i].name)
							.startsWith("spare")
							|| String.valueOf(this.channels2[i].name)
							.startsWith("Spare")) {
						boilerData.setRowHeight(i, 1);
						this.coolRowIndexes[this.hiddenCount++] = i;
					} else {
						boilerData.setRowHeight(i,
								boilerData.getRowHeight());
					}
				}
			}
		} else if (this.exhaustValid) {
			for (int i = 0; i < this.channels2.length; ++i) {
				if (boilerData.getValueAt(i, 0).toString()
						.matches("false")) {
					boilerData.setRowHeight(i, 1);
					this.coolRowIndexes[this.hiddenCount++] = i;
				}
			}
		} else {
			for (int i = 0; i < this.channels2.length; ++i) {
				boilerData.setRowHeight(i, boilerData.getRowHeight());
			}
		}
	}

	/**
	 * This clears every check mark and turns off the checked-only filter before recomputing the
	 * row heights, so all non-spare rows become visible again.
	 */
	@Override
	public final void applyRecordH(final ColoredTable alarmTable,
                                   final ColoredTable heatWheelPoint) {
		for (int i = 0; i < alarmTable.getRowCount(); ++i) {
			alarmTable.setValueAt(false, i, 0);
		}
		this.exhaustValid = false;
		this.applyLinkedRowHeights(alarmTable, heatWheelPoint);
	}

	private void resetCheckColumn(final ColoredTable heatWheelPoint) {
		for (int i = 0; i < heatWheelPoint.getRowCount(); ++i) {
			heatWheelPoint.setValueAt(false, i, 0);
		}
		this.exhaustValid = false;
		this.applyRowHeights(heatWheelPoint);
	}

	/**
	 * This builds both tables, boilerData for the point names and check marks and controlTable for
	 * the status columns. Both are sized from points.length.
	 */
	@Override
	public final void writeRecords(final ColoredTable boilerData,
                                   final ColoredTable controlTable) {
		this.buildingPoint = boilerData;
		this.detailTable = controlTable;
		boilerData.setModel(new SensorValueTableModel(this));
		this.headerHelper = new CheckableHeaderPanel(boilerData.getColumn(boilerData.getColumnName(0)),
				boilerData.getTableHeader());
		this.filterOn = false;
		boilerData.setAutoResizeMode(4);
		boilerData.cellRenderer.setColumnAlignment(0, 0);
		boilerData.cellRenderer.setColumnAlignment(1, 2);
		boilerData.cellRenderer.setColumnAlignment(2, 2);
		boilerData.cellRenderer.setColumnAlignment(3, 4);
		boilerData.getColumnModel().getColumn(0).setPreferredWidth(25);
		boilerData.getColumnModel().getColumn(1).setPreferredWidth(35);
		boilerData.getColumnModel().getColumn(2).setPreferredWidth(90);
		boilerData.getColumnModel().getColumn(3).setPreferredWidth(80);
		boilerData.setDefaultRenderer(boilerData.getColumnClass(1),
				boilerData.cellRenderer);
		boilerData.setRowSelectionAllowed(true);
		boilerData.getTableHeader().setReorderingAllowed(false);
		final JTableHeader header;
		(header = boilerData.getTableHeader()).setReorderingAllowed(false);
		final HeaderMouseHandler mouseListener = new HeaderMouseHandler();
		for (int col = 0; col < boilerData.getColumnCount(); ++col) {
			mouseListener.setToolTip(boilerData.getColumnModel()
							.getColumn(col),
					DisplayLabels.uiHelpTexts[col]);
		}
		header.addMouseMotionListener(mouseListener);
		final ParameterCellEditor parameterCellEditor = new ParameterCellEditor(new JTextField(),
				this);
		boilerData.getColumnModel().getColumn(2)
				.setCellEditor(parameterCellEditor);
		final Object[][] blankPointData = new Object[this.points.length][];
		controlTable.setModel(new DefaultTableModel(blankPointData,
				new String[] {
						"<HTML><CENTER>Manual<BR>Status</CENTER></HTML>",
						"Offset",
						"<HTML><CENTER>Sensor<BR>Type</CENTER></HTML>",
						"<HTML><CENTER>Last On/<BR>MAX TDY</CENTER></HTML>",
						"<HTML><CENTER>Last Off/<BR>MIN TDY</CENTER></HTML>",
						"<HTML><CENTER>Run TDY/<BR>Avg TDY</CENTER></HTML>",
						"<HTML><CENTER>Cycles<BR>TDY</CENTER></HTML>",
						"<HTML><CENTER>Run YDY/<BR>Max YDY</CENTER></HTML>",
						"<HTML><CENTER>Cycles YDY/<BR>Min YDY</CENTER></HTML>",
						"<HTML><CENTER>Ttl Run HRS/<BR>Avg YDY</CENTER></HTML>",
						"<HTML><CENTER>Total<BR>Cycles</CENTER></HTML>" }));
		controlTable.setAutoResizeMode(0);
		controlTable.cellRenderer.setDefaultAlignment(0);
		controlTable.cellRenderer.setColumnAlignment(0, 2);
		controlTable.cellRenderer.setColumnAlignment(1, 4);
		controlTable.cellRenderer.setColumnAlignment(2, 0);
		controlTable.cellRenderer.setColumnAlignment(3, 4);
		controlTable.cellRenderer.setColumnAlignment(4, 4);
		controlTable.cellRenderer.setColumnAlignment(5, 4);
		controlTable.cellRenderer.setColumnAlignment(6, 0);
		controlTable.getColumnModel().getColumn(0).setPreferredWidth(60);
		controlTable.getColumnModel().getColumn(1).setPreferredWidth(60);
		controlTable.getColumnModel().getColumn(2).setPreferredWidth(80);
		controlTable.getColumnModel().getColumn(3).setPreferredWidth(65);
		controlTable.getColumnModel().getColumn(4).setPreferredWidth(65);
		controlTable.getColumnModel().getColumn(5).setPreferredWidth(65);
		controlTable.getColumnModel().getColumn(6).setPreferredWidth(65);
		controlTable.getColumnModel().getColumn(7).setPreferredWidth(65);
		controlTable.getColumnModel().getColumn(8).setPreferredWidth(70);
		controlTable.getColumnModel().getColumn(9).setPreferredWidth(75);
		controlTable.getColumnModel().getColumn(10).setPreferredWidth(65);
		final ManualStatusEditor colEditor000 = new ManualStatusEditor(new JComboBox<>(),
				this);
		controlTable.getColumnModel().getColumn(0)
				.setCellEditor(colEditor000);
		final AuxModeEditor colEditor001 = new AuxModeEditor(new JCheckBox(),
				this);
		boilerData.getColumnModel().getColumn(3)
				.setCellEditor(colEditor001);
		// One editor instance serves Offset, Last On and Last Off.
		final NumericCellEditor colEditor002 = new NumericCellEditor(new JTextField(),
				this);
		controlTable.getColumnModel().getColumn(1)
				.setCellEditor(colEditor002);
		controlTable.getColumnModel().getColumn(3)
				.setCellEditor(colEditor002);
		controlTable.getColumnModel().getColumn(4)
				.setCellEditor(colEditor002);
		final SensorTypeEditor colEditor003 = new SensorTypeEditor(
				new JComboBox<>(), this);
		controlTable.getColumnModel().getColumn(2)
				.setCellEditor(colEditor003);
		for (int col = 0; col < controlTable.getColumnCount(); ++col) {
			controlTable.setDefaultRenderer(
					controlTable.getColumnClass(col),
					controlTable.cellRenderer);
		}
		// This commits an open edit when the table loses focus, so a typed value is kept instead
		// of being dropped.
		controlTable.putClientProperty("terminateEditOnFocusLost", true);
		this.coolRowCount = 0;
		// This sorts the shared label array in place, so the order of the sensor-type combo items
		// built below depends on it and on every other caller that sorts it.
		Arrays.sort(DisplayLabels.sensorPointLabels, new RowComparator(this));
		for (int row = 0; row < this.points.length; ++row) {
			// Rows past the first 16 are labelled "<board>-<point>"
			String stageLabel;
			if (this.settings.numberingMode == 0 && this.enabled) {
				if (row < 16) {
					stageLabel = String.format("M-%2d", row + 1);
				} else {
					// Past the first 16 rows each group of 8 rows gets its own prefix, starting at
					// 1: row 16 gives "1- 1", row 23 gives "1- 8", row 24 gives "2- 1".
					stageLabel = String.format("%d-%2d", (row - 8) / 8,
							row % 8 + 1);
				}
			} else if (row < 16) {
				stageLabel = String.format("M-%2d", row + 1);
			} else {
				// Here rows are numbered in groups of 16 by integer division, so row 16 gives "1-
				// 1", row 31 gives "1-16" and row 32 gives "2- 1".
				stageLabel = String.format("%d-%2d", row / 16, row % 16 + 1);
			}
			// The cell values are queued, so they appear only after the pending updates run.
			boilerData.setValueLater(false, row, 0);
			boilerData.setValueLater(stageLabel, row, 1);
			final ToolTipCellRenderer toolTipRenderer = new ToolTipCellRenderer(this);
			boilerData.getColumnModel().getColumn(1)
					.setCellRenderer(toolTipRenderer);
			boilerData.setValueLater(new String(this.points[row].name)
					.trim(), row, 2);
			// The combo editors are built only when enabled is set. When it is not, the editable
			// columns have no per-row choices.
			if (this.enabled) {
				final JComboBox<String> manualCombo = new JComboBox<String>();
				// Type code 141 always gets the two-choice list, even when isEntryW is true.
				if (this.isEntryW(row) && this.points[row].typeCode != 141) {
					for (int i = 0; i < 3; ++i) {
						manualCombo.addItem(DisplayLabels.manualModeLabels3[i]);
					}
				} else {
					for (int i = 0; i < 2; ++i) {
						manualCombo.addItem(DisplayLabels.manualModeLabels2[i]);
					}
				}
				colEditor000.registerComboBox(row, manualCombo,
						controlTable);
				final JComboBox<String> sensorCombo2 = new JComboBox<String>();
				// This reads exactly 197 entries, so sensorPointLabels must hold at least that
				// many rows or the loop throws. Entries whose second field is "90" are offered as
				// "USER" instead of their own label.
				for (int i = 0; i < 197; ++i) {
					if (DisplayLabels.sensorPointLabels[i][1].matches("90")) {
						sensorCombo2.addItem("USER");
					} else {
						sensorCombo2.addItem(DisplayLabels.sensorPointLabels[i][0]);
					}
				}
				colEditor003.bindEditor(row, sensorCombo2, controlTable);
				// The choices for the auxiliary column depend on the point's type code
				final JComboBox<String> auxCombo = new JComboBox<String>();
				if (this.points[row].typeCode == 35
						|| this.points[row].typeCode == 39
						|| this.points[row].typeCode == 43
						|| this.points[row].typeCode == 67) {
					for (int i = 0; i < 2; ++i) {
						auxCombo.addItem(DisplayLabels.runStopLabels[i]);
					}
					colEditor001.setComboBox(row, auxCombo);
				} else if (this.points[row].typeCode == 36
						|| this.points[row].typeCode == 40
						|| this.points[row].typeCode == 44
						|| this.points[row].typeCode == 68) {
					for (int i = 0; i < 3; ++i) {
						auxCombo.addItem(DisplayLabels.autoUnusedLabels[i]);
					}
					colEditor001.setComboBox(row, auxCombo);
				} else if (this.points[row].typeCode == 135) {
					for (int i = 0; i < 4; ++i) {
						auxCombo.addItem(DisplayLabels.blankLabels4[i]);
					}
					colEditor001.setComboBox(row, auxCombo);
				} else if (this.points[row].typeCode == 95) {
					for (int i = 0; i < 4; ++i) {
						if (ProductCode.current == 109) {
							auxCombo.addItem(StatusStrings.reheatModeTexts[i]);
						} else if (ProductCode.current == 125) {
							auxCombo.addItem(StatusStrings.secondaryModeTexts[i]);
						} else if (ProductCode.current == 122) {
							auxCombo.addItem(DisplayLabels.compressorModeLabels[i]);
						} else {
							auxCombo.addItem(DisplayLabels.fanModeLabels[i]);
						}
					}
					colEditor001.setComboBox(row, auxCombo);
				}
			}
		}
		controlTable.setRowSelectionAllowed(true);
		if (this.enabled) {
			this.refresh(boilerData, controlTable, false);
		}
		controlTable.getTableHeader().setReorderingAllowed(false);
		// Heights are applied last, after both models and all rows exist.
		this.applyHeights(boilerData, controlTable);
	}

}
