package my.ixbetor.micromag_v12;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import my.ixbetor.ErrorPopup;
import my.ixbetor.CheckableHeaderPanel;
import my.ixbetor.ColoredTable;
import my.ixbetor.ControlModeTables;
import my.ixbetor.HeaderMouseHandler;
import my.ixbetor.UnitSession;
import my.ixbetor.editors.ComboCellEditor;
import my.ixbetor.editors.NameCellEditor;
import my.ixbetor.editors.ResetCellEditor;
import my.ixbetor.micromag_v12.config.AuthBlock;
import my.ixbetor.micromag_v12.config.DayRule;
import my.ixbetor.micromag_v12.names.DayName;
import my.ixbetor.micromag_v12.names.ExhaustStateName;
import my.ixbetor.micromag_v12.names.ExvName;
import my.ixbetor.micromag_v12.names.OutputRecord;
import my.ixbetor.micromag_v12.message.MeasureRecord;

public class AlarmLogTab extends UnitSession {
	final AuthBlock counts = new AuthBlock();
	DayRule[] alarmRecords;
	private DayName[] dayNames;
	OutputRecord[] lineModels;
	private ExhaustStateName[] counters;
	ExvName[] exvNames;
	private MeasureRecord[] clockRecords;
	private ColoredTable heatPending;
	protected ColoredTable pageRegion;
	protected ColoredTable bodyRegion;
	private int[] modGasRowIndexes;
	private int modGasRowCount;
	private CheckableHeaderPanel backBuffer;
	private CheckableHeaderPanel firstSorter;
	private boolean flagZ;
	private boolean hideSpares;
	final ErrorPopup errorLog;
	private int columnScale;

	/** Build the display UI **/
	@Override
	public void applyRecords(ColoredTable bodyTable, ColoredTable pageTable) {
		this.bodyRegion = bodyTable;
		this.pageRegion = pageTable;

		bodyTable.setModel(new BodyTableModel(this));

		this.firstSorter = new CheckableHeaderPanel(bodyTable.getColumn(bodyTable.getColumnName(0)),
				bodyTable.getTableHeader());
		this.flagZ = false;
		bodyTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		{
			bodyTable.cellRenderer.setAlignment(1, 2);
			bodyTable.cellRenderer.setAlignment(0, 0);
			bodyTable.cellRenderer.setAlignment(2, 2);
			bodyTable.cellRenderer.setAlignment(3, 4);
			bodyTable.getColumnModel().getColumn(1).setPreferredWidth(35 + this.columnScale / 2);
			bodyTable.getColumnModel().getColumn(0).setPreferredWidth(25); // checkbox
			bodyTable.getColumnModel().getColumn(2).setPreferredWidth(90 + this.columnScale * 2);
			bodyTable.getColumnModel().getColumn(3).setPreferredWidth(35 + this.columnScale / 2);
			bodyTable.setDefaultRenderer(bodyTable.getColumnClass(1), bodyTable.cellRenderer);
			bodyTable.setDefaultRenderer(bodyTable.getColumnClass(2), bodyTable.cellRenderer);
			bodyTable.setDefaultRenderer(bodyTable.getColumnClass(3), bodyTable.cellRenderer);
		}
		bodyTable.setRowSelectionAllowed(true);
		{
			JTableHeader header;
			(header = bodyTable.getTableHeader()).setReorderingAllowed(false);
			HeaderMouseHandler handler;
			handler = new HeaderMouseHandler();
			for (int i = 0; i < bodyTable.getColumnCount(); i++) {
				handler.setToolTip(bodyTable.getColumnModel().getColumn(i), ControlModeTables.roHeaderTexts[i]);
			}
			header.addMouseMotionListener(handler);
		}
		{
			String text;
			for (int a = 0; a < this.alarmRecords.length; a++) {
				// The first six rows carry the "M" prefix, so row 0 shows "M - 1" and row 5 shows
				// "M - 6"; %2d pads single digits to width two.
				if (a < 6) {
					text = String.format("M -%2d", a + 1);
				} else {
					// Rows past the first six are labelled in groups of six by bank number: row 6
					// gives "1 - 1", row 11 gives "1 - 6", row 12 gives "2 - 1".
					text = String.format("%d -%2d", (a / 6), ((a - 6) % 6 + 1));
				}
				bodyTable.setValueLater(text, a, 1);

				ColumnRenderer indexRenderer;
				(bodyTable.getColumnModel().getColumn(1))
						.setCellRenderer(indexRenderer = new ColumnRenderer(this));
				bodyTable.setValueLater(Boolean.valueOf(false), a, 0);
				// A ulFlag of 1 adds "(ul)" to the name; any other value shows the bare name.
				// nameIndex must be a valid index into dayNames or this throws.
				if (this.alarmRecords[a].ulFlag == 1) {
					text = new String(this.dayNames[this.alarmRecords[a].nameIndex].name) + "(ul)";
				} else {
					text = new String(this.dayNames[this.alarmRecords[a].nameIndex].name);
				}
				bodyTable.setValueLater(text.trim(), a, 2);
			}
		} // end text label update

		NameCellEditor dayEditor;
		dayEditor = new NameCellEditor(new JTextField("hello"), this);
		(bodyTable.getColumnModel().getColumn(2)).setCellEditor(dayEditor);

		Object[][] initialData;
		initialData = new Object[this.alarmRecords.length][];
		pageTable.setModel(new DefaultTableModel(initialData, new String[] {
				"<HTML><CENTER>Manual<BR>Status</CENTER></HTML>",
				"<HTML><CENTER><BR>Last On</CENTER></HTML>", "<HTML><CENTER><BR>Last Off</CENTER></HTML>",
				"<HTML><CENTER>Run<BR>Today</CENTER></HTML>", "<HTML><CENTER>Cycles<BR>Today</CENTER></HTML>",
				"<HTML><CENTER>Run<BR>Ydy</CENTER></HTML>", "<HTML><CENTER>Cycles<BR>Ydy</CENTER></HTML>",
				"<HTML><CENTER>Total<BR>Run Hrs</CENTER></HTML>", "<HTML><CENTER>Total<BR>Cycles</CENTER></HTML>" }));
		pageTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		{
			pageTable.cellRenderer.setComboColumn(0);
			pageTable.cellRenderer.setAlignment(0, 2);
			pageTable.cellRenderer.setAlignment(1, 4); // Set column justification
			pageTable.cellRenderer.setAlignment(2, 4); // Set column justification
			pageTable.cellRenderer.setAlignment(3, 4); // Set column justification
			pageTable.cellRenderer.setAlignment(4, 0); // Set column justification
			pageTable.cellRenderer.setAlignment(5, 4); // Set column justification
			pageTable.cellRenderer.setAlignment(6, 0); // Set column justification
			pageTable.cellRenderer.setAlignment(7, 4); // Set column justification
			pageTable.cellRenderer.setAlignment(8, 0); // Set column justification
			pageTable.getColumnModel().getColumn(0).setPreferredWidth(60 + this.columnScale);
			pageTable.getColumnModel().getColumn(1).setPreferredWidth(65 + this.columnScale);
			pageTable.getColumnModel().getColumn(2).setPreferredWidth(65 + this.columnScale);
			pageTable.getColumnModel().getColumn(3).setPreferredWidth(65 + this.columnScale);
			pageTable.getColumnModel().getColumn(4).setPreferredWidth(65 + this.columnScale / 2);
			pageTable.getColumnModel().getColumn(5).setPreferredWidth(65 + this.columnScale);
			pageTable.getColumnModel().getColumn(6).setPreferredWidth(65 + this.columnScale / 2);
			pageTable.getColumnModel().getColumn(7).setPreferredWidth(65 + this.columnScale);
			pageTable.getColumnModel().getColumn(8).setPreferredWidth(65 + this.columnScale / 2);
			pageTable.getTableHeader();
			for (int a = 0; a < pageTable.getColumnCount(); a++) {
				pageTable.setDefaultRenderer(pageTable.getColumnClass(a), pageTable.cellRenderer);
			}

			ComboCellEditor comboEditor;
			comboEditor = new ComboCellEditor(new JComboBox<Object>(), this);
			// The combo editor for the manual status column is installed only when the session is
			// enabled, so a disabled session leaves column 0 with its default editor.
			if (this.enabled) {
				(pageTable.getColumnModel().getColumn(0)).setCellEditor(comboEditor);
				// One combo box is registered per row up to counts.count, not alarmRecords.length,
				// so rows past that count get no combo of their own.
				for (int a = 0; a < this.counts.count; a++) {
					comboEditor.a(a,
							new JComboBox<Object>(ControlModeTables.autoManualModes),
							pageTable);
				}
			}
			ResetCellEditor resetter;
			resetter = new ResetCellEditor(new JTextField(), this);
			(pageTable.getColumnModel().getColumn(3)).setCellEditor(resetter);
			(pageTable.getColumnModel().getColumn(4)).setCellEditor(resetter);
			(pageTable.getColumnModel().getColumn(7)).setCellEditor(resetter);
			(pageTable.getColumnModel().getColumn(8)).setCellEditor(resetter);
		} // end page table setup
		pageTable.setRowSelectionAllowed(true);
		// The initial refresh runs only when enabled; otherwise page table cells stay as the empty
		// rows built above.
		if (this.enabled) {
			applyRecordsFlagged(bodyTable, pageTable, false);
		}
		pageTable.getTableHeader().setReorderingAllowed(false);
		// Row heights are applied last, after all values are queued, so spare and unchecked rows
		// are collapsed against the final model.
		updateRowHeights(bodyTable, pageTable);
	}

	@Override
	public void applyRecordC(ColoredTable heatTable) {
		this.heatPending = heatTable;

		heatTable.setModel(new PendingTableModel(this));

		this.backBuffer = new CheckableHeaderPanel(heatTable.getColumn(heatTable.getColumnName(0)),
				heatTable.getTableHeader());
		this.flagZ = false;
		heatTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		{
			heatTable.cellRenderer.setAlignment(1, 2);
			heatTable.cellRenderer.setAlignment(0, 0);
			heatTable.cellRenderer.setAlignment(2, 2);
			heatTable.cellRenderer.setAlignment(3, 4);
			heatTable.cellRenderer.setAlignment(4, 2);
			heatTable.getColumnModel().getColumn(1).setPreferredWidth(35 + this.columnScale / 2);
			heatTable.getColumnModel().getColumn(0).setPreferredWidth(25); // checkbox
			heatTable.getColumnModel().getColumn(2).setPreferredWidth(90 + this.columnScale * 2);
			heatTable.getColumnModel().getColumn(3).setPreferredWidth(35 + this.columnScale / 2);
			heatTable.getColumnModel().getColumn(4).setMinWidth(60 + this.columnScale);
			heatTable.setDefaultRenderer(heatTable.getColumnClass(1), heatTable.cellRenderer);
			heatTable.setDefaultRenderer(heatTable.getColumnClass(2), heatTable.cellRenderer);
			heatTable.setDefaultRenderer(heatTable.getColumnClass(3), heatTable.cellRenderer);
			heatTable.setDefaultRenderer(heatTable.getColumnClass(4), heatTable.cellRenderer);
		}
		heatTable.setRowSelectionAllowed(true);
		{
			JTableHeader header;
			(header = heatTable.getTableHeader()).setReorderingAllowed(false);
			HeaderMouseHandler handler;
			handler = new HeaderMouseHandler();
			// The last column is skipped because roHeaderTexts is indexed by column and the combo
			// column here has no matching tooltip entry.
			for (int i = 0; i < heatTable.getColumnCount() - 1; i++) {
				handler.setToolTip(heatTable.getColumnModel().getColumn(i),
						ControlModeTables.roHeaderTexts[i]);
			}
			header.addMouseMotionListener(handler);
		}
		{
			int a;
			String text;
			for (a = 0; a < this.alarmRecords.length; a++) {
				if (a < 6) {
					text = String.format("M -%2d", a + 1);
				} else {
					text = String.format("%d -%2d", (a / 6), ((a - 6) % 6 + 1));
				}
				heatTable.setValueLater(text, a, 1);
				heatTable.setValueLater(Boolean.valueOf(false), a, 0);
				CellRenderer indexRenderer;
				(heatTable.getColumnModel().getColumn(1))
						.setCellRenderer(indexRenderer = new CellRenderer(this));
				if (this.alarmRecords[a].ulFlag == 1) {
					text = new String(this.dayNames[this.alarmRecords[a].nameIndex].name) + "(ul)";
				} else {
					text = new String(this.dayNames[this.alarmRecords[a].nameIndex].name);
				}
				heatTable.setValueLater(text.trim(), a, 2);
			}
		} // end text label update

		NameCellEditor dayEditor;
		dayEditor = new NameCellEditor(new JTextField("hello"), this);
		(heatTable.getColumnModel().getColumn(2)).setCellEditor(dayEditor);

		ComboCellEditor comboEditor;
		comboEditor = new ComboCellEditor(new JComboBox<Object>(), this);

		// In this single table the combo column is 4, unlike column 0 in the page table.
		heatTable.cellRenderer.setComboColumn(4);

		if (this.enabled) {
			(heatTable.getColumnModel().getColumn(4)).setCellEditor(comboEditor);
			for (int a = 0; a < this.counts.count; a++) {
				comboEditor.a(a,
						new JComboBox<Object>(ControlModeTables.autoManualModes),
						heatTable);
			}
		}
		if (this.enabled) {
			writeRecordD(heatTable);
		}
		updateRowHeight(heatTable);
	}

	/**
	 * Refreshes both tables from the current records.
	 */
	@Override
	public void applyRecordsFlagged(ColoredTable bodyTable, ColoredTable pageTable, boolean includeOL) {
		String text;
		// A pending checked-only request toggles the filter on or off, copies the checkboxes to
		// the other table so both views agree, then relayouts both views later on the event
		// thread.
		if (this.firstSorter.showCheckedOnly) {
			if (this.flagZ) {
				this.flagZ = false;
			} else {
				this.flagZ = true;
			}
			for (int a = 0; a < this.bodyRegion.getRowCount(); a++) {
				this.heatPending.setValueLater(this.bodyRegion.getValueAt(a, 0), a, 0);
			}
			// The relayout is deferred so it reads the checkbox values queued by setValueLater
			// above; the request flag is cleared only once that has run.
			SwingUtilities.invokeLater(() -> {
				updateRowHeights(bodyTable, pageTable);
				updateRowHeight(heatPending);
				firstSorter.showCheckedOnly = false;
			});
		}

		// A right click on the header clears all checks in both views and turns the filter off.
		if (firstSorter.rightClicked) {
			resetChecks(heatPending);
			applyRecordH(bodyTable, pageTable);
			firstSorter.rightClicked = false;
		}
		for (int a = 0; a < this.alarmRecords.length; a++) {
			try {
				// An out-of-range value makes the lookup throw; the cell then shows "Unknown" and
				// the popup appears once per key so a bad value does not raise a popup on every
				// refresh.
				bodyTable.setValueLater(ControlModeTables.offOnLabels[this.clockRecords[a].value], a, 3);
			} catch (Exception e) {
				bodyTable.setValueLater("Unknown", a, 3);
				if (!this.errorLog.isDuplicate("MV12-Ref.ROG-Value")) {
					text = getTextQ(a);
					this.errorLog.showException(e, "Error displaying Value of RO: " + text, ErrorPopup.RELAY_CODE);
				}
			}
			try {
				pageTable.setValueLater(ControlModeTables.autoManualModes[this.clockRecords[a].manualStatus], a, 0);
			} catch (Exception e) {
				pageTable.setValueLater("Unknown", a, 0);
				if (!this.errorLog.isDuplicate("MV12-Ref.ROG-ManStat")) {
					text = getTextQ(a);
					this.errorLog.showException(e, "Error displaying Man. Stat. in RO: " + text, ErrorPopup.RELAY_CODE);
				}
			}

			text = String.format("%02d:%02d:%02d", this.clockRecords[a].lastOnHour, this.clockRecords[a].lastOnMinute,
					this.clockRecords[a].lastOnSecond).trim();
			// Cells are written only when the text differs, which avoids queueing redundant
			// updates on each refresh.
			if (notEquals(text, pageTable.getValueAt(a, 1))) {
				pageTable.setValueLater(text.trim(), a, 1);
			}

			text = String.format("%02d:%02d:%02d", this.clockRecords[a].lastOffHour, this.clockRecords[a].lastOffMinute,
					this.clockRecords[a].lastOffSecond).trim();
			if (notEquals(text, pageTable.getValueAt(a, 2))) {
				pageTable.setValueLater(text.trim(), a, 2);
			}
			text = formatHms(this.clockRecords[a].runToday).trim();
			if (notEquals(text, pageTable.getValueAt(a, 3))) {
				pageTable.setValueLater(text.trim(), a, 3);
			}
			// The comparison uses the signed Short while the cell holds the unsigned value, so
			// counts above 32767 never compare equal and are rewritten on each refresh.
			if (notEquals(Short.valueOf(this.clockRecords[a].cyclesToday), pageTable.getValueAt(a, 4))) {
				// shown as unsigned
				pageTable.setValueLater(toUnsignedShort(this.clockRecords[a].cyclesToday), a, 4);
			}

			if (notEquals(formatHms(this.clockRecords[a].runYesterday).trim(), pageTable.getValueAt(a, 5))) {
				pageTable.setValueLater(formatHms(this.clockRecords[a].runYesterday).trim(), a, 5);
			}
			if (notEquals(Short.valueOf(this.clockRecords[a].cyclesYesterday), pageTable.getValueAt(a, 6))) {
				// shown as unsigned
				pageTable.setValueLater(toUnsignedShort(this.clockRecords[a].cyclesYesterday), a, 6);
			}
			// Total seconds are shown as hours to two decimals, so 5400 seconds displays as
			// "1.50".
			if (notEquals(String.format("%.2f", Float.valueOf(this.clockRecords[a].totalRunSeconds / 3600.0F)),
					pageTable.getValueAt(a, 7))) {
				pageTable.setValueLater(String.format("%.2f", Float.valueOf(this.clockRecords[a].totalRunSeconds / 3600.0F)), a, 7);
			}
			if (notEquals(Integer.valueOf(this.clockRecords[a].totalCycles), pageTable.getValueAt(a, 8))) {
				pageTable.setValueLater(Integer.valueOf(this.clockRecords[a].totalCycles), a, 8);
			}
		}
	}

	@Override
	public void writeRecordD(ColoredTable heatTable) {

		// Mirror of the checked-only handling above, copying checkboxes from this table back to
		// the body table.
		if (this.backBuffer.showCheckedOnly) {
			if (this.flagZ) {
				this.flagZ = false;
			} else {
				this.flagZ = true;
			}
			for (int a = 0; a < this.bodyRegion.getRowCount(); a++) {
				this.bodyRegion.setValueLater(this.heatPending.getValueAt(a, 0), a, 0);
			}
			SwingUtilities.invokeLater(() -> {
				updateRowHeight(heatTable);
				updateRowHeights(bodyRegion, pageRegion);
				backBuffer.showCheckedOnly = false;
			});
		}

		// Here the body table is cleared before this table, the reverse order of the other
		// refresh.
		if (this.backBuffer.rightClicked) {
			applyRecordH(bodyRegion, pageRegion);
			resetChecks(heatTable);
			backBuffer.rightClicked = false;
		}
		// Only the value and manual status columns are refreshed in this view.
		for (int a = 0; a < this.alarmRecords.length; a++) {
			String text;
			try {
				heatTable.setValueLater(ControlModeTables.offOnLabels[this.clockRecords[a].value], a, 3);
			} catch (Exception e) {
				heatTable.setValueLater("Unknown", a, 3);
				if (!this.errorLog.isDuplicate("MV12-Ref.ROG-Value")) {
					text = getTextQ(a);
					this.errorLog.showException(e, "Error displaying Value of RO: " + text, ErrorPopup.RELAY_CODE);
				}
			}
			try {
				heatTable.setValueLater(ControlModeTables.autoManualModes[this.clockRecords[a].manualStatus], a, 4);
			} catch (Exception e) {
				heatTable.setValueLater("Unknown", a, 4);
				if (!this.errorLog.isDuplicate("MV12-Ref.ROG-ManStat")) {
					text = getTextQ(a);
					this.errorLog.showException(e, "Error displaying Man. Stat. in RO: " + text, ErrorPopup.RELAY_CODE);
				}
			}
		}
	}

	public DayRule getRecord(int i) {
		return this.alarmRecords[i];
	}

	public DayRule[] isTypeSeven() {
		return this.alarmRecords;
	}

	public MeasureRecord getInputState(int i) {
		return this.clockRecords[i];
	}

	/** Creates a new, empty record. */
	public DayRule getCounterInfoList() {
		// Returns a fresh instance each call; nothing is stored in alarmRecords.
		DayRule i;
		i = new DayRule();
		return i;
	}

	/** Hides spare rows and, while filtering, unchecked rows. */
	public void updateRowHeights(ColoredTable bodyTable, ColoredTable pageTable) {
		// The hidden row list is rebuilt from zero on each call; modGasRowIndexes must hold at
		// least alarmRecords.length entries or the write throws.
		this.modGasRowCount = 0;
		if (this.hideSpares) {
			// With the filter on, a row is hidden if its name begins with SPARE, spare or Spare,
			// or if its checkbox is false; visible rows keep their current height and are not
			// restored here.
			if (this.flagZ) {
				for (int a = 0; a < this.alarmRecords.length; a++) {
					if ((String.valueOf(this.dayNames[this.alarmRecords[a].nameIndex].name).startsWith("SPARE"))
							|| (String.valueOf(this.dayNames[this.alarmRecords[a].nameIndex].name).startsWith("spare"))
							|| (String.valueOf(this.dayNames[this.alarmRecords[a].nameIndex].name).startsWith("Spare"))
							|| (bodyTable.getValueAt(a, 0).toString().matches("false"))) {
						// A height of 1 collapses the row while keeping row indexes stable, so
						// both tables stay aligned row for row.
						bodyTable.setRowHeight(a, 1);
						pageTable.setRowHeight(a, 1);
						this.modGasRowIndexes[this.modGasRowCount++] = a;
					}
				}
			} else {
				// With the filter off, non-spare rows are restored to the table's default height
				// and spare rows are collapsed.
				for (int a = 0; a < this.alarmRecords.length; a++) {
					if ((!String.valueOf(this.dayNames[this.alarmRecords[a].nameIndex].name).startsWith("SPARE"))
							&& (!String.valueOf(this.dayNames[this.alarmRecords[a].nameIndex].name).startsWith("spare"))
							&& (!String.valueOf(this.dayNames[this.alarmRecords[a].nameIndex].name).startsWith("Spare"))) {
						bodyTable.setRowHeight(a, bodyTable.getRowHeight());
						pageTable.setRowHeight(a, bodyTable.getRowHeight());
					} else {
						bodyTable.setRowHeight(a, 1);
						pageTable.setRowHeight(a, 1);
						this.modGasRowIndexes[this.modGasRowCount++] = a;
					}
				}
			}
		} else {
			// Without spare hiding, only unchecked rows are collapsed while filtering.
			if (this.flagZ) {
				for (int a = 0; a < this.alarmRecords.length; a++) {
					if (bodyTable.getValueAt(a, 0).toString().matches("false")) {
						bodyTable.setRowHeight(a, 1);
						pageTable.setRowHeight(a, 1);
						this.modGasRowIndexes[this.modGasRowCount++] = a;
					}
				}
			} else {
				// Nothing is filtered, so every row returns to the default height.
				for (int a = 0; a < this.alarmRecords.length; a++) {

					bodyTable.setRowHeight(a, bodyTable.getRowHeight());
					// The page table takes the body table's height so the rows of both tables line
					// up.
					pageTable.setRowHeight(a, bodyTable.getRowHeight());
				}
			}
		}
	}

	/** Hides spare rows and, while filtering, unchecked rows. */
	public void updateRowHeight(ColoredTable heatTable) {
		// Same rules as updateRowHeights, applied to a single table.
		this.modGasRowCount = 0;
		if (this.hideSpares) {
			if (this.flagZ) {
				for (int a = 0; a < this.alarmRecords.length; a++) {
					if ((String.valueOf(this.dayNames[this.alarmRecords[a].nameIndex].name).startsWith("SPARE"))
							|| (String.valueOf(this.dayNames[this.alarmRecords[a].nameIndex].name).startsWith("spare"))
							|| (String.valueOf(this.dayNames[this.alarmRecords[a].nameIndex].name).startsWith("Spare"))
							|| (heatTable.getValueAt(a, 0).toString().matches("false"))) {
						heatTable.setRowHeight(a, 1);
						this.modGasRowIndexes[this.modGasRowCount++] = a;
					}
				}
			} else {
				for (int a = 0; a < this.alarmRecords.length; a++) {
					if ((!String.valueOf(this.dayNames[this.alarmRecords[a].nameIndex].name).startsWith("SPARE"))
							&& (!String.valueOf(this.dayNames[this.alarmRecords[a].nameIndex].name).startsWith("spare"))
							&& (!String.valueOf(this.dayNames[this.alarmRecords[a].nameIndex].name).startsWith("Spare"))) {
						heatTable.setRowHeight(a, heatTable.getRowHeight());
					} else {
						heatTable.setRowHeight(a, 1);
						this.modGasRowIndexes[this.modGasRowCount++] = a;
					}
				}
			}
		} else {
			if (this.flagZ) {
				for (int a = 0; a < this.alarmRecords.length; a++) {
					if (heatTable.getValueAt(a, 0).toString().matches("false")) {
						heatTable.setRowHeight(a, 1);
						this.modGasRowIndexes[this.modGasRowCount++] = a;
					}
				}
			} else {
				for (int a = 0; a < this.alarmRecords.length; a++) {

					heatTable.setRowHeight(a, heatTable.getRowHeight());
				}
			}
		}
	}

	@Override
	public String getTextQ(int i) {
		String text;
		// The name is returned untrimmed, so padding in the stored name reaches error messages.
		text = new String(this.dayNames[this.alarmRecords[i].nameIndex].name);
		return text;
	}

	@Override
	public int getCountG() {
		return 18;
	}

	@Override
	public void applyRecordH(ColoredTable bodyTable, ColoredTable pageTable) {
		// setValueAt writes immediately, unlike setValueLater, so the relayout below sees the
		// cleared checkboxes.
		for (int a = 0; a < bodyTable.getRowCount(); a++) {
			bodyTable.setValueAt(Boolean.valueOf(false), a, 0);
		}
		this.flagZ = false;
		updateRowHeights(bodyTable, pageTable);
	}

	/** Unchecks all rows and clears the checked-only filter. */
	public void resetChecks(ColoredTable heatTable) {
		for (int a = 0; a < heatTable.getRowCount(); a++) {
			heatTable.setValueAt(Boolean.valueOf(false), a, 0);
		}
		this.flagZ = false;
		updateRowHeight(heatTable);
	}

	public ColoredTable getActiveTable() {
		// When printable is set, the single table is returned instead of the body table.
		if (this.printable) {
			return this.heatPending;
		}
		return this.bodyRegion;
	}

}
