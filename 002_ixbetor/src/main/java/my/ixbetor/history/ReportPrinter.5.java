package my.ixbetor.history;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import my.ixbetor.UnitSession;
import my.ixbetor.ColoredTable;
import my.ixbetor.CheckableHeaderPanel;
import my.ixbetor.ControlModeTables;
import my.ixbetor.HeaderMouseHandler;
import my.ixbetor.ErrorPopup;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.codec2.CompactRecord;
import my.ixbetor.codec2.HeaderRecord;
import my.ixbetor.chiller.ChillerRamData;
import my.ixbetor.chiller.ChillerBlock;
import my.ixbetor.chiller.Cell;
import my.ixbetor.history.model.AlarmConfig;
import my.ixbetor.history.model.ChannelData;
import my.ixbetor.editors.ComboCellEditor;
import my.ixbetor.editors.ResetCellEditor;
import my.ixbetor.editors.TextCellEditor;

public class ReportPrinter extends UnitSession
{
	private CheckableHeaderPanel primaryRefresh;
	private CheckableHeaderPanel manualRefresh;

	public final AlarmConfig alarmConfig = new AlarmConfig();
	public ChannelData[] channels;
	public HeaderRecord[] status;

	public CompactRecord[] outputStates;
	public final ErrorPopup errorPopup;
	public final ChillerRamData chillerRam = new ChillerRamData();
	public int offset;
	public int maxRows;
	public final ChillerBlock[] chillerBlocks = new ChillerBlock[20];
	public Cell[] cells = new Cell[11];
	protected ColoredTable auxTable, cellFont, alarmTable, auxTable2;
	protected int displayMode;
	protected int[] flags2;
	protected int columnMode;
	public int columnScale;
	protected boolean hideSpares, filterActive;
	
	@Override
	public void setupTables(ColoredTable table, ColoredTable table2)
	{
		this.cellFont = table;
		this.alarmTable = table2;
		table.setModel(new RoTableModel(this));
		this.manualRefresh = new CheckableHeaderPanel(table.getColumn(table.getColumnName(0)), table.getTableHeader());
		this.filterActive = false;
		table.setAutoResizeMode(ColoredTable.AUTO_RESIZE_ALL_COLUMNS);
		table.cellRenderer.setAlignment(1, 2);
		table.cellRenderer.setAlignment(0, 0);
		table.cellRenderer.setAlignment(2, 2);
		table.cellRenderer.setAlignment(3, 4);
		table.getColumnModel().getColumn(1).setPreferredWidth(35 + this.columnScale / 2);
		table.getColumnModel().getColumn(0).setPreferredWidth(25);
		table.getColumnModel().getColumn(2).setPreferredWidth(90 + (this.columnScale << 1));
		table.getColumnModel().getColumn(3).setPreferredWidth(35 + this.columnScale / 2);
		table.setDefaultRenderer(table.getColumnClass(1), table.cellRenderer);
		table.setDefaultRenderer(table.getColumnClass(2), table.cellRenderer);
		table.setDefaultRenderer(table.getColumnClass(3), table.cellRenderer);
		table.setRowSelectionAllowed(true);
		table.getTableHeader().setReorderingAllowed(false);
		JTableHeader tableHeader;
		(tableHeader = table.getTableHeader()).setReorderingAllowed(false);
		HeaderMouseHandler tableMouseListener = new HeaderMouseHandler();
		for (int i = 0; i < table.getColumnCount(); ++i)
		{
			tableMouseListener.setToolTip(table.getColumnModel().getColumn(i), ControlModeTables.headerToolTips[i]);
		}
		tableHeader.addMouseMotionListener(tableMouseListener);
		String s = "";
		for (int i = 0; i < this.channels.length; ++i)
		{
			// n is 1 only when there are expansion boards but no main board. Group numbering then
			// starts at 1 instead of 0.
			int n = (this.isExpansionOnly() ? 1 : 0);
			// Main board outputs are labelled "M-n", the rest "group-n"
			if (this.alarmConfig.layoutType == 0 && this.enabled)
			{
				if (i < 10 && !this.isExpansionOnly())
				{
					s = String.format("M-%2d", i + 1);
				}
				else
				{
					// Expanded layout: after the first ten main outputs, groups hold 8 outputs
					// each. With n = 0, i = 10 gives "1- 1", i = 17 gives "1- 8" and i = 18 gives
					// "2- 1". %2d pads the position to two characters.
					s = String.format("%d-%2d", (i - 2) / 8 + n, (i - 10) % 8 + 1);
				}
			}
			else if (i < 10 && !this.isExpansionOnly())
			{
				s = String.format("M-%2d", i + 1);
			}
			else
			{
				// Other layouts use groups of 10. With n = 0, i = 10 gives "1- 1" and i = 25 gives
				// "2- 6". When only expansion boards are present, n = 1 shifts the group numbers
				// so that index 0 is shown as "1- 1".
				s = String.format("%d-%2d", i / 10 + n, i % 10 + 1);
			}
			table.setValueLater(s, i, 1);
			OffsetCellRenderer offsetRenderer = new OffsetCellRenderer(this);
			table.getColumnModel().getColumn(1).setCellRenderer(offsetRenderer);
			// labelType 1 adds "(ul)" and labelType 10 or higher adds "(ar)". Any other type shows
			// the bare name, and the trim below removes the padding.
			if (this.channels[i].labelType == 1)
			{
				s = new String(this.channels[i].name) + "(ul)";
			}
			else if (this.channels[i].labelType >= 10)
			{
				s = new String(this.channels[i].name) + "(ar)";
			}
			else
			{
				s = new String(this.channels[i].name);
			}
			table.setValueLater(s.trim(), i, 2);
		}
		TextCellEditor textCellEditor = new TextCellEditor(new JTextField("hello"), this);
		table.getColumnModel().getColumn(2).setCellEditor(textCellEditor);
		Object[][] array = new Object[this.channels.length][];
		table2.setModel(new DefaultTableModel(array, new String[] {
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
		table2.setAutoResizeMode(ColoredTable.AUTO_RESIZE_OFF);
		table2.cellRenderer.setComboColumn(0);
		table2.cellRenderer.setAlignment(0, 2);
		table2.cellRenderer.setAlignment(1, 4);
		table2.cellRenderer.setAlignment(2, 4);
		table2.cellRenderer.setAlignment(3, 4);
		table2.cellRenderer.setAlignment(4, 0);
		table2.cellRenderer.setAlignment(5, 4);
		table2.cellRenderer.setAlignment(6, 0);
		table2.cellRenderer.setAlignment(7, 4);
		table2.cellRenderer.setAlignment(8, 0);
		table2.cellRenderer.setAlignment(9, 0);
		table2.getColumnModel().getColumn(0).setPreferredWidth(60 + this.columnScale);
		table2.getColumnModel().getColumn(1).setPreferredWidth(65 + this.columnScale);
		table2.getColumnModel().getColumn(2).setPreferredWidth(65 + this.columnScale);
		table2.getColumnModel().getColumn(3).setPreferredWidth(65 + this.columnScale);
		table2.getColumnModel().getColumn(4).setPreferredWidth(65 + this.columnScale / 2);
		table2.getColumnModel().getColumn(5).setPreferredWidth(65 + this.columnScale);
		table2.getColumnModel().getColumn(6).setPreferredWidth(65 + this.columnScale / 2);
		table2.getColumnModel().getColumn(7).setPreferredWidth(65 + this.columnScale);
		table2.getColumnModel().getColumn(8).setPreferredWidth(65 + this.columnScale / 2);
		table2.getColumnModel().getColumn(9).setPreferredWidth(65 + this.columnScale);
		table2.getTableHeader();
		for (int j = 0; j < table2.getColumnCount(); j++)
		{
			table2.setDefaultRenderer(table2.getColumnClass(j), table2.cellRenderer);
		}
		ComboCellEditor comboCellEditor = new ComboCellEditor(new JComboBox<String>(), this);
		// Per-row combo editors are installed only when enabled. Each of the first roCount rows
		// gets the first five manual status names. Failures while adding a row combo are ignored,
		// so the remaining rows still get theirs.
		if (this.enabled)
		{
			table2.getColumnModel().getColumn(0).setCellEditor(comboCellEditor);
			for (int j = 0; j < this.alarmConfig.roCount; ++j)
			{
				JComboBox<String> combo = new JComboBox<String>();
				String[] array2 = ControlModeTables.manualStatusNames;
				for (int k = 0; k < 5; ++k)
				{
					combo.addItem(array2[k]);
				}
				try
				{
					comboCellEditor.addRowCombo(j, combo, table2);
				}
				catch (Exception ex4)
				{
				}
			}
		}
		ResetCellEditor resetCellEditor = new ResetCellEditor(new JTextField(), this);
		table2.getColumnModel().getColumn(3).setCellEditor(resetCellEditor);
		table2.getColumnModel().getColumn(4).setCellEditor(resetCellEditor);
		table2.getColumnModel().getColumn(7).setCellEditor(resetCellEditor);
		table2.getColumnModel().getColumn(8).setCellEditor(resetCellEditor);
		table2.getColumnModel().getColumn(9).setCellEditor(resetCellEditor);
		table2.setRowSelectionAllowed(true);
		if (this.enabled)
		{
			// Values are filled in immediately only when enabled. Otherwise the status columns
			// stay empty until a later refresh.
			this.refreshTables(table, table2, false);
		}
		table2.getTableHeader().setReorderingAllowed(false);
		this.columnMode = 0;
		for (int k = 0; k < this.flags2.length; k++)
		{
			// Every entry that is not 255 counts as a hidden row index. columnMode then becomes
			// the next free slot, so the spare rows below are appended after the ones already
			// recorded.
			if (this.flags2[k] != 255)
			{
				this.columnMode++;
			}
		}
		if (this.hideSpares)
		{
			for (int l = 0; l < this.channels.length; ++l)
			{
				if (String.valueOf(this.channels[l].name).startsWith("SPARE") ||
						String.valueOf(this.channels[l].name).startsWith("spare") ||
						String.valueOf(this.channels[l].name).startsWith("Spare"))
				{
					// Rows are collapsed to height 1 rather than removed. This keeps row indices
					// the same in both tables and in channels[].
					table.setRowHeight(l, 1);
					table2.setRowHeight(l, 1);
					
					// Records the hidden row index in flags2, which is indexed by columnMode as a
					// running write position.
					this.flags2[this.columnMode++] = l;
					
				}
			}
		}
		// The minimum run time column is only shown for model 120
		if (this.unitInfo.modelNumber != 120)
		{
			// This removes the column only from the view's column model. The table model keeps all
			// ten columns.
			table2.getColumnModel().removeColumn(table2.getColumnModel().getColumn(9));
		}
		this.applySpareRows(table, table2);
	}
	
	@Override
	public void setupAuxTable(ColoredTable table)
	{
		this.auxTable = table;
		table.setModel(new SingleTableModel(this));
		this.primaryRefresh = new CheckableHeaderPanel(table.getColumn(table.getColumnName(0)), table.getTableHeader());
		this.filterActive = false;
		table.setAutoResizeMode(ColoredTable.AUTO_RESIZE_OFF);
		table.cellRenderer.setAlignment(1, 2);
		table.cellRenderer.setAlignment(0, 0);
		table.cellRenderer.setAlignment(2, 2);
		table.cellRenderer.setAlignment(3, 4);
		table.cellRenderer.setAlignment(4, 2);
		table.getColumnModel().getColumn(1).setPreferredWidth(35 + this.columnScale / 2);
		table.getColumnModel().getColumn(0).setPreferredWidth(25);
		table.getColumnModel().getColumn(2).setPreferredWidth(90 + (this.columnScale << 1));
		table.getColumnModel().getColumn(3).setPreferredWidth(35 + this.columnScale / 2);
		table.getColumnModel().getColumn(4).setMinWidth(60 + this.columnScale);
		table.setDefaultRenderer(table.getColumnClass(1), table.cellRenderer);
		table.setDefaultRenderer(table.getColumnClass(2), table.cellRenderer);
		table.setDefaultRenderer(table.getColumnClass(3), table.cellRenderer);
		table.setDefaultRenderer(table.getColumnClass(4), table.cellRenderer);
		table.setRowSelectionAllowed(true);
		table.getTableHeader().setReorderingAllowed(false);
		JTableHeader tableHeader;
		(tableHeader = table.getTableHeader()).setReorderingAllowed(false);
		HeaderMouseHandler tableMouseListener = new HeaderMouseHandler();
		for (int i = 0; i < table.getColumnCount(); ++i)
		{
			tableMouseListener.setToolTip(table.getColumnModel().getColumn(i), ControlModeTables.headerToolTips[i]);
		}
		tableHeader.addMouseMotionListener(tableMouseListener);
		String s = "";
		for (int i = 0; i < this.channels.length; ++i)
		{
			int n = (this.isExpansionOnly() ? 1 : 0);
			if (this.alarmConfig.layoutType == 0)
			{
				if (i < 10 && !this.isExpansionOnly())
				{
					s = String.format("M-%2d", i + 1);
				}
				else
				{
					s = String.format("%d-%2d", (i - 2) / 8 + n, (i - 10) % 8 + 1);
				}
			}
			else if (i < 10 && !this.isExpansionOnly())
			{
				s = String.format("M-%2d", i + 1);
			}
			else
			{
				s = String.format("%d-%2d", i / 10 + n, i % 10 + 1);
			}
			table.setValueLater(Boolean.valueOf(false), i, 0);
			table.setValueLater(s, i, 1);
			ManualCellRenderer manualCellRenderer = new ManualCellRenderer(this);
			table.getColumnModel().getColumn(1).setCellRenderer(manualCellRenderer);
			if (this.channels[i].labelType == 1)
			{
				s = new String(this.channels[i].name) + "(ul)";
			}
			else if (this.channels[i].labelType >= 10)
			{
				s = new String(this.channels[i].name) + "(ar)";
			}
			else
			{
				s = new String(this.channels[i].name);
			}
			table.setValueLater(s.trim(), i, 2);
		}
		TextCellEditor cellEditor = new TextCellEditor(new JTextField("hello"), this);
		table.getColumnModel().getColumn(2).setCellEditor(cellEditor);
		ComboCellEditor comboCellEditor = new ComboCellEditor(new JComboBox<String>(), this);
		table.cellRenderer.setComboColumn(4);
		if (this.enabled)
		{
			table.getColumnModel().getColumn(4).setCellEditor(comboCellEditor);
			for (int j = 0; j < this.alarmConfig.roCount; ++j)
			{
				JComboBox<String> combo = new JComboBox<String>();
				String[] array2 = ControlModeTables.manualStatusNames;
				for (int k = 0; k < 5; ++k)
				{
					combo.addItem(array2[k]);
				}
				try
				{
					comboCellEditor.addRowCombo(j, combo, table);
				}
				catch (Exception ex)
				{
				}
			}
		}
		if (this.enabled)
		{
			this.writeRecordD(table);
		}
		this.columnMode = 0;
		for (int k = 0; k < this.flags2.length; k++)
		{
			if (this.flags2[k] != 255)
			{
				this.columnMode++;
			}
		}
		if (this.hideSpares)
		{
			for (int l = 0; l < this.channels.length; ++l)
			{
				if (String.valueOf(this.channels[l].name).startsWith("SPARE") ||
						String.valueOf(this.channels[l].name).startsWith("spare") ||
						String.valueOf(this.channels[l].name).startsWith("Spare"))
				{
					table.setRowHeight(l, 1);
					this.flags2[this.columnMode++] = l;
					
				}
			}
		}
		this.applyRowHeights(table);
	}
	
	/**
	 * Refreshes the output value and manual status for every channel. It rewrites the history
	 * columns only when displayMode is 0 or b forces it. Header flags set by the checkbox panel
	 * are consumed here and then cleared.
	 */
	@Override
	public void refreshTables(ColoredTable table, ColoredTable table2, boolean b)
	{
		for (int j = 0; j < this.channels.length; j++)
		{
			
			try
			{
				table.setValueAt(ControlModeTables.onOffLabels[this.outputStates[j].value], j, 3);
			}
			catch (Exception ex)
			{
				table.setValueAt("ERR", j, 3);
				String name = new String(this.channels[j].name);
				// The duplicate key makes the popup appear only once for repeated failures. The
				// cell still shows "ERR" for every failing row.
				if (!this.errorPopup.isDuplicate("MV14-Ref.ROG-Value"))
				{
					this.errorPopup.showException(ex, "Error in RO Value column - " + name, 4);
				}
			}
			try
			{
				table2.setValueAt(ControlModeTables.manualStatusNames[this.outputStates[j].manualStatus], j, 0);
			}
			catch (Exception ex3)
			{
				table2.setValueAt("Unknown", j, 0);
				if (!this.errorPopup.isDuplicate("MV14-Ref.ROG-ManStat"))
				{
					String name = new String(this.channels[j].name);
					this.errorPopup.showException(ex3, "Error in Manual Status of RO - " + name, 4);
				}
			}
			if (this.displayMode == 0 || b)
			{
				final String trim2;
				// Each history cell is written only when its formatted text differs from what the
				// table holds. This avoids queuing redundant updates on every refresh.
				if (this.notEqual((trim2 = String.format("%02d:%02d:%02d", this.status[j].lastOnHour, this.status[j].lastOnMinute, this.status[j].lastOnSecond)).trim(), table2.getValueAt(j, 1)))
				{
					table2.setValueLater(trim2.trim(), j, 1);
				}
				final String s2;
				if (this.notEqual((s2 = String.format("%02d:%02d:%02d", this.status[j].lastOffHour, this.status[j].lastOffMinute, this.status[j].lastOffSecond)).trim(), table2.getValueAt(j, 2)))
				{
					table2.setValueLater(s2.trim(), j, 2);
				}
				final String trim3;
				if (this.notEqual((trim3 = formatSeconds(this.status[j].runToday)).trim(), table2.getValueAt(j, 3)))
				{
					table2.setValueLater(trim3.trim(), j, 3);
				}
				if (this.notEqual(Short.valueOf(this.status[j].cyclesToday), table2.getValueAt(j, 4)))
				{
					// The cycle counts are stored as shorts and shown unsigned. A stored value of
					// -1 is therefore displayed as 65535.
					table2.setValueLater(Integer.valueOf(this.toUnsignedShort(this.status[j].cyclesToday)), j, 4);
				}
				if (this.notEqual(formatSeconds(this.status[j].runYesterday).trim(), table2.getValueAt(j, 5)))
				{
					table2.setValueLater(formatSeconds(this.status[j].runYesterday).trim(), j, 5);
				}
				if (this.notEqual(Short.valueOf(this.status[j].cyclesYesterday), table2.getValueAt(j, 6)))
				{
					table2.setValueLater(Integer.valueOf(this.toUnsignedShort(this.status[j].cyclesYesterday)), j, 6);
				}
				// Total run seconds are shown as hours with two decimals. For example, 5400 s
				// becomes "1.50".
				if (this.notEqual(String.format("%.2f", this.status[j].totalRunSeconds / 3600.0f), table2.getValueAt(j, 7)))
				{
					table2.setValueLater(String.format("%.2f", this.status[j].totalRunSeconds / 3600.0f), j, 7);
				}
				if (this.notEqual(Integer.valueOf(this.status[j].totalCycles), table2.getValueAt(j, 8)))
				{
					table2.setValueLater(Integer.valueOf(this.status[j].totalCycles), j, 8);
				}
				// Minimum run time is written only for model 120, which is the only model whose
				// table keeps that column visible.
				if (this.unitInfo.modelNumber == 120 && this.notEqual(Short.valueOf(this.channels[j].minRunTime), table2.getValueAt(j, 9)))
				{
					table2.setValueLater(Short.valueOf(this.channels[j].minRunTime), j, 9);
				}
			}
		}
		if (this.manualRefresh.showCheckedOnly)
		{
			// Each "show checked only" click toggles filtering. The checkbox column is copied into
			// the aux table first, so both views then hide the same rows.
			this.filterActive = !this.filterActive;
			for (int i = 0; i < this.cellFont.getRowCount(); ++i)
			{
				this.auxTable.setValueLater(this.cellFont.getValueAt(i, 0), i, 0);
			}
			this.applySpareRows(table, table2);
			this.applyRowHeights(this.auxTable);
			this.manualRefresh.showCheckedOnly = false;
		}
		if (this.manualRefresh.rightClicked)
		{
			// A right click on the header clears all checks in both views and turns filtering off.
			this.resetTable(this.auxTable);
			this.applyRecordH(table, table2);
			this.manualRefresh.rightClicked = false;
		}
	}
	
	/**
	 * This mirrors refreshTables for the single combined table. Here the manual status goes in
	 * column 4, and the primary header's flags drive the sync back to the split tables.
	 */
	@Override
	public void writeRecordD(ColoredTable table)
	{
		for (int j = 0; j < this.channels.length; j++)
		{
			try
			{
				table.setValueLater(ControlModeTables.onOffLabels[this.outputStates[j].value], j, 3);
			}
			catch (Exception ex)
			{
				table.setValueLater("ERR", j, 3);
				String name = new String(this.channels[j].name);
				System.out.println("MV14-Ref.ROG-Value" + name + " " + ex);
				if (!this.errorPopup.isDuplicate("MV14-Ref.ROG-Value"))
				{
					this.errorPopup.showException(ex, "Error in RO Value column - " + name, 4);
				}
			}
			try
			{
				table.setValueLater(ControlModeTables.manualStatusNames[this.outputStates[j].manualStatus], j, 4);
			}
			catch (Exception ex2)
			{
				table.setValueLater("Unknown", j, 4);
				if (!this.errorPopup.isDuplicate("MV14-Ref.ROG-ManStat"))
				{
					String name = new String(this.channels[j].name);
					this.errorPopup.showException(ex2, "Error in Manual Status of RO - " + name, 4);
				}
			}
		}
		// Copies the aux table's checkboxes into the main table before the split tables are
		// re-laid out, so the filter matches across views.
		if (this.primaryRefresh.showCheckedOnly)
		{
			this.filterActive = !this.filterActive;
			for (int i = 0; i < this.cellFont.getRowCount(); ++i)
			{
				this.cellFont.setValueLater(this.auxTable.getValueAt(i, 0), i, 0);
			}
			this.applyRowHeights(table);
			this.applySpareRows(this.cellFont, this.alarmTable);
			this.primaryRefresh.showCheckedOnly = false;
		}
		if (this.primaryRefresh.rightClicked)
		{
			this.applyRecordH(this.cellFont, this.alarmTable);
			this.resetTable(table);
			this.primaryRefresh.rightClicked = false;
		}
	}
	
	@Override
	public DeviceInfo getEntryAb(final int n)
	{
		return this.channels[n];
	}
	
	public HeaderRecord getReading(final int n)
	{
		return this.status[n];
	}
	
	public ChannelData createChannel()
	{
		return new ChannelData();
	}
	
	// Collapses spare rows and, when filtering, unchecked rows in both tables
	public void applySpareRows(ColoredTable table, ColoredTable table2)
	{
		this.columnMode = 0;
		if (this.hideSpares)
		{
			if (this.filterActive)
			{
				for (int i = 0; i < this.channels.length; i++)
				{
					if (String.valueOf(this.channels[i].name).startsWith("SPARE") ||
							String.valueOf(this.channels[i].name).startsWith("spare") ||
							String.valueOf(this.channels[i].name).startsWith("Spare") ||
							table.getValueAt(i, 0).toString().matches("false"))
					{
						table.setRowHeight(i, 1);
						table2.setRowHeight(i, 1);
						
						this.flags2[this.columnMode++] = i;
						
					}
				}
			}
			else
			{
				for (int i = 0; i < this.channels.length; i++)
				{
					if (!String.valueOf(this.channels[i].name).startsWith("SPARE") &&
							!String.valueOf(this.channels[i].name).startsWith("spare") &&
							!String.valueOf(this.channels[i].name).startsWith("Spare"))
					{
						// Restores the table's default row height. table2 uses the first table's
						// height, so the rows stay aligned.
						table.setRowHeight(i, table.getRowHeight());
						table2.setRowHeight(i, table.getRowHeight());
						
						this.flags2[this.columnMode++] = 255;
					}
					else
					{
						table.setRowHeight(i, 1);
						table2.setRowHeight(i, 1);
						
						this.flags2[this.columnMode++] = i;	
					}
				}
			}
		}
		else if (this.filterActive)
		{
			for (int i = 0; i < this.channels.length; i++)
			{
				if (table.getValueAt(i, 0).toString().matches("false"))
				{
					table.setRowHeight(i, 1);
					table2.setRowHeight(i, 1);
					
					this.flags2[this.columnMode++] = i;
				}
			}
		}
		else
		{
			for (int i = 0; i < this.channels.length; i++)
			{
				table.setRowHeight(i, table.getRowHeight());
				table2.setRowHeight(i, table.getRowHeight());
				
				this.flags2[this.columnMode++] = 255;	
			}
		}
	}
	
	/**
	 * Same rules as applySpareRows, but for one table only, the combined view.
	 */
	public void applyRowHeights(final ColoredTable table)
	{
		this.columnMode = 0;
		if (this.hideSpares)
		{
			if (this.filterActive)
			{
				for (int i = 0; i < this.channels.length; i++)
				{
					if (String.valueOf(this.channels[i].name).startsWith("SPARE") ||
							String.valueOf(this.channels[i].name).startsWith("spare") ||
							String.valueOf(this.channels[i].name).startsWith("Spare") ||
							table.getValueAt(i, 0).toString().matches("false"))
					{
						table.setRowHeight(i, 1);
						
						this.flags2[this.columnMode++] = i;
						
					}
				}
			}
			else
			{
				for (int i = 0; i < this.channels.length; i++)
				{
					if (!String.valueOf(this.channels[i].name).startsWith("SPARE") &&
							!String.valueOf(this.channels[i].name).startsWith("spare") &&
							!String.valueOf(this.channels[i].name).startsWith("Spare"))
					{
						table.setRowHeight(i, table.getRowHeight());
						
						this.flags2[this.columnMode++] = 255;
					}
					else
					{
						table.setRowHeight(i, 1);
						
						this.flags2[this.columnMode++] = i;	
					}
				}
			}
		}
		else if (this.filterActive)
		{
			for (int i = 0; i < this.channels.length; i++)
			{
				if (table.getValueAt(i, 0).toString().matches("false"))
				{
					table.setRowHeight(i, 1);
					
					this.flags2[this.columnMode++] = i;
				}
			}
		}
		else
		{
			for (int i = 0; i < this.channels.length; i++)
			{
				table.setRowHeight(i, table.getRowHeight());
				
				this.flags2[this.columnMode++] = 255;	
			}
		}
	}
	
	@Override
	public String getTextQ(final int n)
	{
		return new String(this.channels[n].name);
	}
	
	/**
	 * This returns a fixed count of 90, independent of channels.length.
	 */
	@Override
	public final int getCountG()
	{
		return 90;
	}
	
	/**
	 * Unchecks every row and drops filtering, then re-applies spare hiding to both split tables.
	 */
	@Override
	public void applyRecordH(final ColoredTable table, final ColoredTable table2)
	{
		for (int i = 0; i < table.getRowCount(); i++)
			table.setValueAt(false, i, 0);
		this.filterActive = false;
		this.applySpareRows(table, table2);
	}
	
	/**
	 * The single-table counterpart of applyRecordH.
	 */
	public void resetTable(final ColoredTable table)
	{
		for (int i = 0; i < table.getRowCount(); i++)
			table.setValueAt(false, i, 0);
		this.filterActive = false;
		this.applyRowHeights(table);
	}
	
	/**
	 * A printable session works from the combined aux table. Otherwise the main split table is
	 * used.
	 */
	public ColoredTable getActiveTable()
	{
		if (this.printable)
		{
			return this.auxTable;
		}
		return this.cellFont;
	}
	
	/**
	 * Both parameters are ignored. The views are reset, every row is checked in both tables, and
	 * then the views are reset again.
	 */
	public void selectAllRows(final int displayMode, final int[] array)
	{
		this.resetTable(this.auxTable);
		this.applyRecordH(this.cellFont, this.alarmTable);
		for (int i = 0; i < this.cellFont.getRowCount(); i++)
		{
			this.cellFont.setValueAt(true, i, 0);
			this.auxTable.setValueAt(true, i, 0);
		}
		this.resetTable(this.auxTable);
		this.applyRecordH(this.cellFont, this.alarmTable);
	}
}
