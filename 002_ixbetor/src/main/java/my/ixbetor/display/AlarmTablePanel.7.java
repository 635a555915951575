package my.ixbetor.display;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import my.ixbetor.ErrorPopup;
import my.ixbetor.ColoredTable;
import my.ixbetor.CheckableHeaderPanel;
import my.ixbetor.ControlModeTables;
import my.ixbetor.DisplayLabels;
import my.ixbetor.MainFrame;
import my.ixbetor.StatusStrings;
import my.ixbetor.UnitSession;
import my.ixbetor.exvdata.AnalogInfo;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.editors.AOCellEditor;
import my.ixbetor.editors.AnalogOutputCellEditor;
import my.ixbetor.editors.AnalogOutputCellEditor2;
import my.ixbetor.editors.ComboBoxCellEditor;
import my.ixbetor.editors.ComboCellEditor;

public final class AlarmTablePanel extends UnitSession {
	final my.ixbetor.display.exvdata.LayoutInfo layoutInfo = new my.ixbetor.display.exvdata.LayoutInfo();
	PointInfo[] points;
	private AnalogInfo[] analogs;
	my.ixbetor.codec2.ModeFrame[] my_data;
	private String[] labelTexts;
	private boolean tempBoolean42;
	final ErrorPopup errorPopup = new ErrorPopup(MainFrame.getExceptionPopups());
	private ColoredTable t3;
	private ColoredTable beTable;
	private ColoredTable t1;
	private ColoredTable beStatusTable;
	private ColoredTable mainTable1;
	private int[] beModeSelections = new int[80];
	private int currentSelectedBeRow = 0;
	private int[] selectedBeRows = new int[20];
	private final my.ixbetor.display.codec2.EditorState[] beEditors = new my.ixbetor.display.codec2.EditorState[20];
	private CheckableHeaderPanel beHeaderPanel;
	private boolean checkedOnly = false;
	private CheckableHeaderPanel giHeaderPanel;
	private boolean giCheckedOnly = false;

	// Handles pending header check-box requests, then refreshes the value and
	// manual-status columns of every row.
	private void refreshBeTable(ColoredTable table) {
		// The check-box column is copied from t3 before the heights are recomputed, because row
		// hiding reads column 0 of the table being sized.
		if (beHeaderPanel.toggled) {
			checkedOnly = !checkedOnly;
			for (int row = 0; row < beTable.getRowCount(); row++) {
				beTable.setValueLater(t3.getValueAt(row, 0), row, 0);
			}
			// Heights are applied on a later event-queue turn so that the values queued by
			// setValueLater above are in place first. The toggled flag is cleared only then, so a
			// refresh that runs in between does not flip checkedOnly a second time.
			SwingUtilities.invokeLater(() -> {
				applyHeightsSingle(table);
				applyHeights(beTable, beStatusTable);
				beHeaderPanel.toggled = false;
			});
		}
		// Clearing unchecks every row, sets checkedOnly to false, and restores the heights of both
		// tables.
		if (beHeaderPanel.cleared) {
			writeRecordI(beTable, beStatusTable);
			clearChecks(table);
			beHeaderPanel.cleared = false;
		}
		// Column 3 shows the value text and column 4 shows the manual status. Every row is
		// rewritten on each refresh.
		for (int row = 0; row < points.length; row++) {
			if (isDigitalSignal(row) && points[row].type != 141) {
				// Digital rows other than type 141 use a three-entry manual-status combo, and all
				// other rows use a two-entry one. A combo is rebuilt only when its entry count
				// does not match, so an existing editor is reused across refreshes.
				if (((ComboCellEditor) table.getColumnModel().getColumn(4).getCellEditor()).comboBoxAt(row)
						.getItemCount() != 3) {
					JComboBox box = new JComboBox<>();
					for (int k = 0; k < 3; k++) {
						box.addItem(DisplayLabels.manualModeLabels3[k]);
					}
					((ComboCellEditor) table.getColumnModel().getColumn(4).getCellEditor()).setComboBox(row, box,
							table);
				}
			} else if (((ComboCellEditor) table.getColumnModel().getColumn(4).getCellEditor()).comboBoxAt(row)
					.getItemCount() != 2) {
				JComboBox box = new JComboBox<>();
				for (int k = 0; k < 2; k++) {
					box.addItem(DisplayLabels.manualModeLabels2[k]);
				}
				((ComboCellEditor) table.getColumnModel().getColumn(4).getCellEditor()).setComboBox(row, box, table);
			}
			if (isDigitalSignal(row)) {
				// An index outside the label tables shows "Unknown" instead of failing. Each popup
				// key is shown only once, so repeated bad rows do not raise repeated dialogs.
				try {
					table.setValueLater(
							DisplayLabels.signalStateLabels[points[row].tableIndex][my_data[row].signalIndex], row, 3);
				} catch (Exception ex) {
					table.setValueLater("Unknown", row, 3);
					if (!errorPopup.wasShown("MV11-Ref.SIG-Value")) {
						String name = new String(points[row].name);
						errorPopup.show(ex.getLocalizedMessage(),
								new StringBuilder("MV11-Ref.SIG-Value ").append(name).toString(), 4);
					}
				}
			} else if (points[row].type != 35 && points[row].type != 39 && points[row].type != 43
					&& points[row].type != 67) {
				if (points[row].type != 36 && points[row].type != 40 && points[row].type != 44
						&& points[row].type != 68) {
					if (points[row].type == 95) {
						try {
							// For type 95 the label table is chosen by the unit's model code.
							// Codes other than 109, 125 and 122 fall back to defaultModelLabels.
							if (capacityData.modelCode == 109) {
								table.setValueLater(StatusStrings.model109Labels[my_data[row].value], row, 3);
							} else if (capacityData.modelCode == 125) {
								table.setValueLater(StatusStrings.model125Labels[my_data[row].value], row, 3);
							} else if (capacityData.modelCode == 122) {
								table.setValueLater(DisplayLabels.model122Labels[my_data[row].value], row, 3);
							} else {
								table.setValueLater(DisplayLabels.defaultModelLabels[my_data[row].value], row, 3);
							}
						} catch (Exception ex) {
							table.setValueLater("UNKNOWN", row, 3);
							if (!errorPopup.wasShown("MV11-Ref.SIG-Value")) {
								String name = new String(points[row].name);
								errorPopup.show(ex.getLocalizedMessage(),
										new StringBuilder("MV11-Ref.SIG-Value ").append(name).toString(), 4);
							}
						}
					} else if (points[row].type == 135) {
						try {
							table.setValueLater(DisplayLabels.type135Labels[my_data[row].value], row, 3);
						} catch (Exception ex) {
							table.setValueLater("UNKNOWN", row, 3);
							if (!errorPopup.wasShown("MV11-Ref.SIG-Value")) {
								String name = new String(points[row].name);
								errorPopup.show(ex.getLocalizedMessage(),
										new StringBuilder("MV11-Ref.SIG-Value ").append(name).toString(), 4);
							}
						}
					} else if (points[row].type != 90 && points[row].type != 138 && points[row].type != 147
							|| points[row].subType != 8) {
						short value = my_data[row].value;
						char suffix = getSuffixChar(row);
						String text = formatFixedWithSuffix(value, getFormatCode(row), suffix);
						// Type 0 always shows dashes, whatever the stored value is.
						if (points[row].type == 0) {
							text = "-------";
						}
						table.setValueLater(text, row, 3);
					} else {
						try {
							// The value is scaled by ten in int arithmetic, so the largest short
							// does not wrap. For example, 32767 becomes 327670.
							int value = my_data[row].value * 10;
							char suffix = getSuffixChar(row);
							table.setValueLater(formatFixedWithSuffix(value, getFormatCode(row), suffix), row, 3);
						} catch (Exception ex) {
							table.setValueLater("UNKNOWN", row, 3);
							if (!errorPopup.wasShown("MV11-Ref.SIG-Value")) {
								String name = new String(points[row].name);
								errorPopup.show(ex.getLocalizedMessage(),
										new StringBuilder("MV11-Ref.SIG-Value ").append(name).toString(), 4);
							}
						}
					}
				} else {
					try {
						table.setValueLater(DisplayLabels.type36Labels[my_data[row].value], row, 3);
					} catch (Exception ex) {
						table.setValueLater("UNKNOWN", row, 3);
						if (!errorPopup.wasShown("MV11-Ref.SIG-Value")) {
							String name = new String(points[row].name);
							errorPopup.show(ex.getLocalizedMessage(),
									new StringBuilder("MV11-Ref.SIG-Value ").append(name).toString(), 4);
						}
					}
				}
			} else {
				try {
					table.setValueLater(DisplayLabels.type35Labels[my_data[row].value], row, 3);
				} catch (Exception ex) {
					table.setValueLater("UNKNOWN", row, 3);
					if (!errorPopup.wasShown("MV11-Ref.SIG-Value")) {
						String name = new String(points[row].name);
						errorPopup.show(ex.getLocalizedMessage(),
								new StringBuilder("MV11-Ref.SIG-Value ").append(name).toString(), 4);
					}
				}
			}
			// The manual-status label list must match the combo built above: three entries for
			// digital rows other than type 141, and two entries for all others.
			if (isDigitalSignal(row) && points[row].type != 141) {
				try {
					table.setValueLater(DisplayLabels.manualModeLabels3[my_data[row].manualStatus], row, 4);
				} catch (Exception ex) {
					table.setValueLater("UNKNOWN", row, 4);
					if (!errorPopup.wasShown("MV11-Ref.SIG-ManStat")) {
						errorPopup.show(ex.getLocalizedMessage(), "MV11-Ref.SIG-ManStat", 1);
					}
				}
			} else {
				try {
					table.setValueLater(DisplayLabels.manualModeLabels2[my_data[row].manualStatus], row, 4);
				} catch (Exception ex) {
					table.setValueLater("UNKNOWN", row, 4);
					if (!errorPopup.wasShown("MV11-Ref.SIG-ManStat")) {
						errorPopup.show(ex.getLocalizedMessage(), "MV11-Ref.SIG-ManStat", 1);
					}
				}
			}
		}
	}

	// Types 90, 120 and 138 carry their real type in the sub-type.
	@Override
	public final int getEffectiveType(int index) {
		if (points[index].type != 90 && points[index].type != 120 && points[index].type != 138) {
			return points[index].type;
		}
		return points[index].subType;
	}

	/**
	 * Returns null for an index outside points instead of throwing.
	 */
	private PointInfo getPoint(int index) {
		try {
			return points[index];
		} catch (Exception ex) {
			return null;
		}
	}

	private my.ixbetor.codec2.ModeFrame[] getModeFrames() {
		try {
			return my_data;
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Returns null when y is outside my_data.
	 */
	private my.ixbetor.codec2.ModeFrame getModeFrame(int y) {
		try {
			return my_data[y];
		} catch (Exception ex) {
			return null;
		}
	}

	private static my.ixbetor.exvdata.PointInfo newPoint() {
		my.ixbetor.exvdata.PointInfo p;
		return p = new my.ixbetor.exvdata.PointInfo();
	}

	/**
	 * A row counts as digital for types 12, 18, 70 and 141, and for types 120 and 147 when the
	 * sub-type is 12.
	 */
	@Override
	public final boolean isDigitalSignal(int a) {
		if (points[a].type == 12 || points[a].type == 18 || points[a].type == 70
				|| (points[a].type == 120 && points[a].subType == 12)
				|| (points[a].type == 147 && points[a].subType == 12) || points[a].type == 141)
			return true;
		return false;
	}

	/**
	 * Both bounds are inclusive, so for min 0 and max 9, both 0 and 9 pass and 10 fails.
	 */
	private static boolean beRangeCheck(int value, int min, int max) {
		if (value >= min && value <= max) {
			return true;
		}
		return false;
	}

	/**
	 * A height of 1 hides a row. The same height is set on both tables so that their rows stay
	 * aligned. Each hidden row index is stored in beModeSelections in order, and
	 * currentSelectedBeRow ends as the count of hidden rows.
	 */
	private void applyHeights(ColoredTable table, ColoredTable otherTable) {
		currentSelectedBeRow = 0;
		// When tempBoolean42 is set, rows whose names start with SPARE, spare or Spare are hidden.
		// Other casings stay visible.
		if (tempBoolean42) {
			// In checked-only mode, unchecked rows are hidden too. The check is compared as the
			// text "false". In this mode, rows that are not hidden keep their current height.
			if (checkedOnly) {
				for (int row = 0; row < points.length; row++) {
					if ((String.valueOf(points[row].name).startsWith("SPARE"))
							|| (String.valueOf(points[row].name).startsWith("spare"))
							|| (String.valueOf(points[row].name).startsWith("Spare"))
							|| (table.getValueAt(row, 0).toString()
									.matches("false"))) {
						table.setRowHeight(row, 1);
						otherTable.setRowHeight(row, 1);
						beModeSelections[currentSelectedBeRow++] = row;
					}
				}
			} else {
				for (int row = 0; row < points.length; row++) {
					if ((String.valueOf(points[row].name).startsWith("SPARE"))
							|| (String.valueOf(points[row].name).startsWith("spare"))
							|| (String.valueOf(points[row].name).startsWith("Spare"))) {
						table.setRowHeight(row, 1);
						otherTable.setRowHeight(row, 1);
						beModeSelections[currentSelectedBeRow++] = row;
					} else {
						// A visible row is reset to the table's default row height. This undoes
						// any earlier hiding.
						table.setRowHeight(row, table.getRowHeight());
						otherTable.setRowHeight(row, table.getRowHeight());
					}
				}
			}
		} else {
			if (checkedOnly) {
				for (int row = 0; row < points.length; row++) {
					if (table.getValueAt(row, 0).toString().matches("false")) {
						table.setRowHeight(row, 1);
						otherTable.setRowHeight(row, 1);
						beModeSelections[currentSelectedBeRow++] = row;
					}
				}
			} else {
				for (int row = 0; row < points.length; row++) {
					table.setRowHeight(row, table.getRowHeight());
					otherTable.setRowHeight(row, table.getRowHeight());
				}
			}
		}
	}

	/**
	 * Same rules as applyHeights, but for a single table.
	 */
	private void applyHeightsSingle(ColoredTable table) {
		currentSelectedBeRow = 0;
		if (tempBoolean42) {
			if (checkedOnly) {
				for (int row = 0; row < points.length; row++) {
					if ((String.valueOf(points[row].name).startsWith("SPARE"))
							|| (String.valueOf(points[row].name).startsWith("spare"))
							|| (String.valueOf(points[row].name).startsWith("Spare"))
							|| (table.getValueAt(row, 0).toString()
									.matches("false"))) {
						table.setRowHeight(row, 1);
						beModeSelections[currentSelectedBeRow++] = row;
					}
				}
			} else {
				for (int row = 0; row < points.length; row++) {
					if ((String.valueOf(points[row].name).startsWith("SPARE"))
							|| (String.valueOf(points[row].name).startsWith("spare"))
							|| (String.valueOf(points[row].name).startsWith("Spare"))) {
						table.setRowHeight(row, 1);
						beModeSelections[currentSelectedBeRow++] = row;
					} else {
						table.setRowHeight(row, table.getRowHeight());
					}
				}
			}
		} else {
			if (checkedOnly) {
				for (int row = 0; row < points.length; row++) {
					if (table.getValueAt(row, 0).toString().matches("false")) {
						table.setRowHeight(row, 1);
						beModeSelections[currentSelectedBeRow++] = row;
					}
				}
			} else {
				for (int row = 0; row < points.length; row++) {
					table.setRowHeight(row, table.getRowHeight());
				}
			}
		}
	}

	@Override
	public final void writeRecordI(ColoredTable table, ColoredTable otherTable) {
		// Every check is cleared before heights are reapplied, so no row stays hidden because of
		// an old check.
		for (int row = 0; row < table.getRowCount(); row++) {
			table.setValueAt(false, row, 0);
		}
		checkedOnly = false;
		applyHeights(table, otherTable);
	}

	private void clearChecks(ColoredTable table) {
		for (int row = 0; row < table.getRowCount(); row++) {
			table.setValueAt(false, row, 0);
		}
		checkedOnly = false;
		applyHeightsSingle(table);
	}

	@Override
	public final void compareRecords(ColoredTable table,
			ColoredTable tableRV_MODE400) {
		t1 = table;
		mainTable1 = tableRV_MODE400;
		int p = getStatusRowCount();

		// The table gets a new model on each call, so the header panel and editors below are
		// rebuilt to match it.
		table.setModel(new AnalogOutputTableModel2(this));
		giHeaderPanel = new CheckableHeaderPanel(table.getColumn(table
				.getColumnName(0)), table.getTableHeader());
		giCheckedOnly = false;
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.cellRenderer.setAlignment(1, 2);
		table.cellRenderer.setAlignment(0, 0);
		table.cellRenderer.setAlignment(2, 2);
		table.cellRenderer.setAlignment(3, 4);
		table.getColumnModel().getColumn(0).setPreferredWidth(25);
		table.getColumnModel().getColumn(1).setPreferredWidth(35);
		table.getColumnModel().getColumn(2).setPreferredWidth(90);
		table.getColumnModel().getColumn(3).setPreferredWidth(60);

		table.setDefaultRenderer(table.getColumnClass(1), table.cellRenderer);
		table.setDefaultRenderer(table.getColumnClass(2), table.cellRenderer);
		table.setDefaultRenderer(table.getColumnClass(3), table.cellRenderer);
		table.setRowSelectionAllowed(true);
		table.getTableHeader().setReorderingAllowed(false);

		JTableHeader header;
		(header = table.getTableHeader()).setReorderingAllowed(false);
		my.ixbetor.HeaderMouseHandler hml = new my.ixbetor.HeaderMouseHandler();
		// One tooltip is set per column, so aoHeaderTexts needs at least as many entries as the
		// table has columns.
		for (int k = 0; k < table.getColumnCount(); k++) {
			hml.setToolTip(table.getColumnModel().getColumn(k),
					ControlModeTables.aoHeaderTexts[k]);
		}
		header.addMouseMotionListener(hml);
		table.getColumnModel().getColumn(2).setCellEditor(
				new AOCellEditor(new JTextField("hello"), this));

		for (int y = 0; y < analogs.length; y++) {
			// In layout mode 0 with the unit enabled, the first four entries are rows 0 to 3,
			// labelled "M- 1" to "M- 4".
			if (layoutInfo.mode == 0 && enabled) {
				if (y < 4) {
					String str = String.format("M-%2d", y + 1);
					table.setValueLater(Boolean.valueOf(false), y, 0);
					table.setValueLater(str, y, 1);
					table.setValueLater(new String(analogs[y].name).trim(), y, 2);
				} else {
					// Only every second entry gets a row in this layout.
					if (y % 2 == 0) {
						String str = String.format("%d-%d",
								((y / 2) - 1) + 0, 1);
						table.setValueLater(Boolean.valueOf(false), (y / 2) + 2, 0);
						table.setValueLater(str, (y / 2) + 2, 1);
						table.setValueLater(new String(analogs[y].name).trim(),
								(y / 2) + 2, 2);

					}
				}
			} else {
				String str = null;
				// In the other layouts, entries after the first four are grouped in fours. For
				// example, y=4 to 7 become "1-1" to "1-4", and y=17 becomes "4-2". From 16 on,
				// every entry is labelled 4-n, so y=20 becomes "4-5".
				if (y < 4) {
					str = String.format("M-%2d", y + 1);
				} else {
					if (y < 8) {
						str = String.format("%d-%d", 1, y - 3);
					} else {
						if (y < 12) {
							str = String.format("%d-%d", 2, y - 7);
						} else {
							if (y < 16) {
								str = String.format("%d-%d", 3, y - 11);
							} else {
								str = String.format("%d-%d", 4, y - 15);
							}
						}
					}
				}
				table.setValueLater(Boolean.valueOf(false), y, 0);
				table.setValueLater(str, y, 1);
				// A new renderer is set on column 1 for every entry, so the one set last is the
				// one in use.
				StatusCellRenderer pumpEditor_renderer = new StatusCellRenderer(
						this);
				table.getColumnModel().getColumn(1).setCellRenderer(
						pumpEditor_renderer);

				table.setValueLater(new String(analogs[y].name).trim(), y, 2);

			}
		}

		String[] columnNames = {
				"<HTML><CENTER>Manual<BR>Status</CENTER></HTML>",
				"<HTML><CENTER><BR>Type</CENTER></HTML>",
				"<HTML><CENTER>Max<BR>TDY</CENTER></HTML>",
				"<HTML><CENTER>Min<BR>TDY</CENTER></HTML>",
				"<HTML><CENTER>Avg<BR>TDY</CENTER></HTML>",
				"<HTML><CENTER>Max<BR>YDY</CENTER></HTML>",
				"<HTML><CENTER>Min<BR>YDY</CENTER></HTML>",
				"<HTML><CENTER>Avg<BR>YDY</CENTER></HTML>", };

		// The column count follows the eight names, so the extra row slots are not shown. There is
		// one row per status row.
		Object[][] rowData = new Object[p][10];
		tableRV_MODE400.setModel(new DefaultTableModel(rowData, columnNames));
		tableRV_MODE400.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		for (int i = 0; i < tableRV_MODE400.getColumnCount(); i++) {
			tableRV_MODE400.setDefaultRenderer(tableRV_MODE400.getColumnClass(i),
					tableRV_MODE400.cellRenderer);
		}
		tableRV_MODE400.cellRenderer.markColumn(0);
		tableRV_MODE400.cellRenderer.setAlignment(0, 2);
		tableRV_MODE400.cellRenderer.setAlignment(1, 2);
		tableRV_MODE400.cellRenderer.setAlignment(2, 4);
		tableRV_MODE400.cellRenderer.setAlignment(3, 4);
		tableRV_MODE400.cellRenderer.setAlignment(4, 4);
		tableRV_MODE400.cellRenderer.setAlignment(5, 4);
		tableRV_MODE400.cellRenderer.setAlignment(6, 4);
		tableRV_MODE400.cellRenderer.setAlignment(7, 4);
		tableRV_MODE400.getColumnModel().getColumn(0).setPreferredWidth(60);
		tableRV_MODE400.getColumnModel().getColumn(1).setPreferredWidth(80);
		tableRV_MODE400.getColumnModel().getColumn(2).setPreferredWidth(60);
		tableRV_MODE400.getColumnModel().getColumn(3).setPreferredWidth(60);
		tableRV_MODE400.getColumnModel().getColumn(4).setPreferredWidth(60);
		tableRV_MODE400.getColumnModel().getColumn(5).setPreferredWidth(60);
		tableRV_MODE400.getColumnModel().getColumn(6).setPreferredWidth(60);
		tableRV_MODE400.getColumnModel().getColumn(7).setPreferredWidth(60);
		tableRV_MODE400.getTableHeader();

		AnalogOutputCellEditor aoCell;

		tableRV_MODE400.getColumnModel().getColumn(0).setCellEditor(
				aoCell = new AnalogOutputCellEditor(new JComboBox(), this));
		// Combos for each row are bound only when the unit is enabled. Otherwise column 0 has an
		// editor but no combos for its rows.
		if (enabled) {

			for (int i = 0; i < p; i++) {
				JComboBox outputUnits = new JComboBox();
				for (int w = 0; w < 2; w++) {
					outputUnits.addItem(DisplayLabels.manualModeLabels2[w]);
				}
				aoCell.bindComboBox(i, outputUnits, tableRV_MODE400);
			}
		}
		tableRV_MODE400.getColumnModel().getColumn(1).setCellEditor(
				new ComboBoxCellEditor(new JComboBox(), this));
		if (enabled) {

			for (int i = 0; i < p; i++) {
				JComboBox outputUnits = new JComboBox();
				// Every row offers the full AnalogInfo.typeNames list, in order.
				for (int w = 0; w < AnalogInfo.typeNames.length; w++) {
					outputUnits.addItem(AnalogInfo.typeNames[w]);
				}
				((ComboBoxCellEditor) tableRV_MODE400.getColumnModel().getColumn(
						1).getCellEditor()).registerComboBox(i, outputUnits,
						tableRV_MODE400);
			}
		}

		table.getColumnModel().getColumn(3).setCellEditor(
				new AnalogOutputCellEditor2(new JTextField("hello"), this));
		// Existing records are written into the tables only when the unit is enabled.
		if (enabled) {
			writeRecordsFlagged(table, tableRV_MODE400, false);
		}
		tableRV_MODE400.getTableHeader().setReorderingAllowed(false);

		// Row heights are set last, after both models, their editors and any records are in place.
		applyRowHeights(table, tableRV_MODE400);

	}
}
