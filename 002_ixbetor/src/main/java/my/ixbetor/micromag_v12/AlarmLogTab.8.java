package my.ixbetor.micromag_v12;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import my.ixbetor.ErrorPopup;
import my.ixbetor.CheckableHeaderPanel;
import my.ixbetor.ColoredTable;
import my.ixbetor.ControlModeTables;
import my.ixbetor.DisplayLabels;
import my.ixbetor.HeaderMouseHandler;
import my.ixbetor.UnitSession;
import my.ixbetor.data.analog.OutputTypes;
import my.ixbetor.editors.AOCellEditor;
import my.ixbetor.editors.AnalogOutputCellEditor;
import my.ixbetor.editors.AnalogOutputCellEditor2;
import my.ixbetor.editors.ComboBoxCellEditor;
import my.ixbetor.micromag_v12.config.AnalogBlock;
import my.ixbetor.micromag_v12.b.AoName;
import my.ixbetor.micromag_v12.b.EconomizerStateName;
import my.ixbetor.micromag_v12.b.ExhaustStateName;
import my.ixbetor.micromag_v12.b.HeatStateDef;
import my.ixbetor.micromag_v12.b.StatusName;
import my.ixbetor.micromag_v12.config.AlarmEntry;
import my.ixbetor.micromag_v12.message.ControlRegister;
import my.ixbetor.micromag_v12.message.LineRecord;
import my.ixbetor.micromag_v12.message.OutputRecord;

// Sets up the columns, renderers and cell editors of the output tables, and keeps their
// row heights and filtering in step with each other.
public class AlarmLogTab extends UnitSession {

  private final ControlRegister controlRegister;
  final ErrorPopup errorLog;
  private final AlarmEntry[] alarmEntries;

  AnalogBlock[] alarms;
  private ColoredTable altTable;
  private ExhaustStateName[] counters;
  protected ColoredTable headRegion;
  protected ColoredTable aoTableView;
  private CheckableHeaderPanel altTableState;
  private CheckableHeaderPanel deviceLink;
  private AoName[] aoNames;
  private int activeIndex;
  private int[] aoTableRows;
  private int columnScale;
  private LineRecord[] lineModels;
  private OutputRecord[] alarmStates;
  private EconomizerStateName[] aoBoxes;
  HeatStateDef[] heatStates;
  StatusName[] statusNames;

  private boolean hideSpares;
  private boolean filterActive;

  @Override
  public void compareRecords(ColoredTable table1, ColoredTable table2) {
    aoTableView = table1;
    headRegion = table2;
    final int count = alarms.length;
    table1.setModel(new AnalogOutputTableModel(this));


    this.deviceLink = new CheckableHeaderPanel(table1.getColumn(table1.getColumnName(0)), table1.getTableHeader());
    this.filterActive = false;
    table1.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

    table1.cellRenderer.setColumnAlignment(1, SwingConstants.LEFT);
    table1.cellRenderer.setColumnAlignment(0, SwingConstants.CENTER);
    table1.cellRenderer.setColumnAlignment(2, SwingConstants.LEFT);
    table1.cellRenderer.setColumnAlignment(3, SwingConstants.RIGHT);

    table1.getColumnModel().getColumn(0).setPreferredWidth(25);
    table1.getColumnModel().getColumn(1).setPreferredWidth(35 + columnScale / 2);
    table1.getColumnModel().getColumn(2).setPreferredWidth(90 + 2 * columnScale);
    table1.getColumnModel().getColumn(3).setPreferredWidth(65 + columnScale / 2);

    table1.setDefaultRenderer(table1.getColumnClass(1), table1.cellRenderer);
    table1.setDefaultRenderer(table1.getColumnClass(2), table1.cellRenderer);
    table1.setDefaultRenderer(table1.getColumnClass(3), table1.cellRenderer);

    table1.setRowSelectionAllowed(true);
    table1.getTableHeader().setReorderingAllowed(false);

    JTableHeader header1;
    (header1 = table1.getTableHeader()).setReorderingAllowed(false);
    HeaderMouseHandler mouseAdapter1 = new HeaderMouseHandler();
    for (int column = 0; column < table1.getColumnCount(); column++) {
      mouseAdapter1.setToolTip(table1.getColumnModel().getColumn(column),
        ControlModeTables.aoHeaderTexts[column]);
    }
    header1.addMouseMotionListener(mouseAdapter1);

    table1.getColumnModel().getColumn(2).setCellEditor(new AOCellEditor(new JTextField("hello"), this));

    // Row labels: row 0 is "M - T", rows 1 to 4 are "M - 1" to "M - 4", rows 5 to 8 are "1 -1" to
    // "1 -4", rows 9 to 12 are "2 -1" to "2 -4"; any later row gets a null label.
    for (int i2 = 0; i2 < alarms.length; i2++) {
      String str1 = null;
      if (i2 == 0) {
        str1 = String.format("M - T");
      } else if (i2 < 5) {
        str1 = String.format("M -%2d", i2);
      } else if (i2 < 9) {
        str1 = String.format("%d -%d", 1, i2 - 4);
      } else if (i2 < 13) {
        str1 = String.format("%d -%d", 2, i2 - 8);
      }
      table1.setValueLater(Boolean.valueOf(false), i2, 0);
      table1.setValueLater(str1, i2, 1);
      AnalogOutputTypeRenderer tr = new AnalogOutputTypeRenderer(this);
      table1.getColumnModel().getColumn(1).setCellRenderer(tr);
      table1.setValueLater(new String(this.aoNames[this.alarms[i2].nameIndex].text).trim(), i2, 2);
    }

    // Ten columns are allocated per row, but only the eight named headers become columns.
    Object[][] arrayOfObject = new Object[count][10];
    table2.setModel(new DefaultTableModel(arrayOfObject,
      new String[] {
        "<HTML><CENTER>Manual<BR>Status</CENTER></HTML>",
        "<HTML><CENTER><BR>Type</CENTER></HTML>",
        "<HTML><CENTER>Max<BR>TDY</CENTER></HTML>",
        "<HTML><CENTER>Min<BR>TDY</CENTER></HTML>",
        "<HTML><CENTER>Avg<BR>TDY</CENTER></HTML>",
        "<HTML><CENTER>Max<BR>YDY</CENTER></HTML>",
        "<HTML><CENTER>Min<BR>YDY</CENTER></HTML>",
        "<HTML><CENTER>Avg<BR>YDY</CENTER></HTML>" }));
    table2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    for (int i2 = 0; i2 < table2.getColumnCount(); i2++) {
      table2.setDefaultRenderer(table2.getColumnClass(i2), table2.cellRenderer);
    }

    // Column 0 is drawn as a combo so the manual status cell looks like the editor bound to it.
    table2.cellRenderer.setComboColumn(0);
    table2.cellRenderer.setColumnAlignment(0, SwingConstants.LEFT);
    table2.cellRenderer.setColumnAlignment(1, SwingConstants.LEFT);
    table2.cellRenderer.setColumnAlignment(2, SwingConstants.RIGHT);
    table2.cellRenderer.setColumnAlignment(3, SwingConstants.RIGHT);
    table2.cellRenderer.setColumnAlignment(4, SwingConstants.RIGHT);
    table2.cellRenderer.setColumnAlignment(5, SwingConstants.RIGHT);
    table2.cellRenderer.setColumnAlignment(6, SwingConstants.RIGHT);
    table2.cellRenderer.setColumnAlignment(7, SwingConstants.RIGHT);

    table2.getColumnModel().getColumn(0).setPreferredWidth(75 + columnScale / 2);
    table2.getColumnModel().getColumn(1).setPreferredWidth(80 + columnScale);
    table2.getColumnModel().getColumn(2).setPreferredWidth(65 + columnScale / 2);
    table2.getColumnModel().getColumn(3).setPreferredWidth(65 + columnScale / 2);
    table2.getColumnModel().getColumn(4).setPreferredWidth(65 + columnScale / 2);
    table2.getColumnModel().getColumn(5).setPreferredWidth(65 + columnScale / 2);
    table2.getColumnModel().getColumn(6).setPreferredWidth(65 + columnScale / 2);
    table2.getColumnModel().getColumn(7).setPreferredWidth(65 + columnScale / 2);

    table2.getTableHeader();

    AnalogOutputCellEditor manualOverride = new AnalogOutputCellEditor(new JComboBox<>(), this);
    table2.getColumnModel().getColumn(0).setCellEditor(manualOverride);
    // Each row gets its own two-item combo, bound by row index, so the editor can show a separate
    // selection per row.
    if (enabled) {
      for (int i = 0; i < count; i++) {
        JComboBox<String> comboBox = new JComboBox<>();
        for (int j = 0; j < 2; j++) {
          comboBox.addItem(DisplayLabels.manualModeLabels2[j]);
        }
        manualOverride.bindComboBox(i, comboBox, table2);
      }
    }
    ComboBoxCellEditor lineAssign = new ComboBoxCellEditor(new JComboBox<>(), this);
    table2.getColumnModel().getColumn(1).setCellEditor(lineAssign);
    if (enabled) {
      for (int i = 0; i < count; i++) {
        JComboBox<String> typeSelector = new JComboBox<>();
        for (int j = 0; j < OutputTypes.names.length; j++) {
          typeSelector.addItem(OutputTypes.names[j]);
        }
        lineAssign.registerComboBox(i, typeSelector, table2);
      }
    }

    AnalogOutputCellEditor2 overrideEditor = new AnalogOutputCellEditor2(new JTextField("hello"), this);
    table1.getColumnModel().getColumn(3).setCellEditor(overrideEditor);
    // Fills values right away so the table is not blank until the first periodic refresh.
    if (enabled) {
      writeRecordsFlagged(table1, table2, false);
    }

    table2.getTableHeader().setReorderingAllowed(false);
    // Heights are applied last, after the models and values are in place, so both tables start
    // aligned.
    applyRowHeights(table1, table2);
  }

  @Override
  public void writeRecordsFlagged(ColoredTable table1, ColoredTable table2, boolean flag) {
    // A header click on the check-box column asks for checked-only view; each request flips the
    // filter, so a second request shows all rows again.
    if (deviceLink.showCheckedOnly) {
      if (this.filterActive) {
        this.filterActive = false;
      } else {
        this.filterActive = true;
      }
      // Copies each row's check state into the other table first, so both tables hide the same
      // rows once the filter is applied.
      for (int i1 = 0; i1 < this.aoTableView.getRowCount(); i1++) {
        this.altTable.setValueLater(this.aoTableView.getValueAt(i1, 0), i1, 0);
      }
      // The heights are applied on the event thread after the queued cell writes, so they read the
      // check states just copied; the request flag is cleared only then.
      SwingUtilities.invokeLater(() -> {
        applyRowHeights(table1, table2);
        applyRowHeightsSingle(this.altTable);
        this.deviceLink.showCheckedOnly = false;
      });
    }
    // A right-click on the header clears every check box in both tables and turns the filter off.
    if (this.deviceLink.rightClicked) {
      resetManualSingle(this.altTable);
      copyRecordJ(table1, table2);
      this.deviceLink.rightClicked = false;
    }
    for (int i = 0; i < alarms.length; i++) {
      final int finalI = i;
      String newAoStatusStr = formatFixedWithSuffix(alarmStates[finalI].value, 1, '%');
      table1.setValueLater(newAoStatusStr, finalI, 3);
      // An out-of-range manual mode shows "UNKNOWN" instead of stopping the refresh; the error
      // popup is shown only when that key is not already logged as a duplicate.
      try {
        table2.setValueLater(DisplayLabels.manualModeLabels2[alarmStates[finalI].manualMode], finalI, 0);
      } catch (Exception e) {
        table2.setValueLater("UNKNOWN", finalI, 0);
        if (!errorLog.isDuplicate("MMD-Ref.AOG-Value")) {
          errorLog.showException(e, "MMD-Ref.AOG-Value", 1);
        }
      }
      try {
        table2.setValueLater(AnalogBlock.outputTypeNames[alarms[finalI].typeIndex], finalI, 1);
      } catch (Exception e) {
        table2.setValueLater("UNKNOWN", finalI, 1);
        if (!errorLog.isDuplicate("MMV12D-Ref.AOG-Output")) {
          errorLog.showException(e, "AO Value Display Error", 1);
        }
      }
      String newT1 = formatFixedWithSuffix(alarmStates[finalI].maxToday, 1, '%');
      // Cells are written only when their text changes, which avoids queueing repaints for values
      // that stay the same.
      if (notEquals(newT1, table2.getValueAt(finalI, 2))) {
        table2.setValueLater(newT1, finalI, 2);
      }
      String newT2 = formatFixedWithSuffix(alarmStates[finalI].minToday, 1, '%');
      if (notEquals(newT2, table2.getValueAt(finalI, 3))) {
        table2.setValueLater(newT2, finalI, 3);
      }
      // The average is the running sum over the sample count; with no samples it shows "0" so a
      // fresh day never divides by zero, e.g. sum 450 over 6 samples shows 75.0%.
      String newT3 = alarmStates[finalI].countToday > 0 ? formatFixedWithSuffix(alarmStates[finalI].sumToday / alarmStates[finalI].countToday, 1, '%') : "0";
      if (notEquals(newT3, table2.getValueAt(finalI, 4))) {
        table2.setValueLater(newT3, finalI, 4);
      }
      String newT4 = formatFixedWithSuffix(alarmStates[finalI].maxYesterday, 1, '%');
      if (notEquals(newT4, table2.getValueAt(finalI, 5))) {
        table2.setValueLater(newT4, finalI, 5);
      }
      String newT5 = formatFixedWithSuffix(alarmStates[finalI].minYesterday, 1, '%');
      if (notEquals(newT5, table2.getValueAt(finalI, 6))) {
        table2.setValueLater(newT5, finalI, 6);
      }
      String newT6 = formatFixedWithSuffix(alarmStates[finalI].avgYesterday, 1, '%');
      if (notEquals(newT6, table2.getValueAt(finalI, 7))) {
        table2.setValueLater(newT6, finalI, 7);
      }
    }
  }

  /**
   * Builds the single status table used in place of the paired tables: the same first three
   * columns, the value in column 3 and the manual status combo in column 4.
   */
  @Override
  public void copyRecordE(ColoredTable table2) {
    this.altTable = table2;
    final int size = alarms.length;
    table2.setModel(new AnalogOutputStatusTableModel(this));
    this.altTableState = new CheckableHeaderPanel(table2.getColumn(table2.getColumnName(0)), table2.getTableHeader());
    // Each table build resets the shared filter flag, so a new table always starts with every row
    // shown.
    this.filterActive = false;
    table2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    table2.cellRenderer.setColumnAlignment(1, SwingConstants.LEFT);
    table2.cellRenderer.setColumnAlignment(0, SwingConstants.CENTER);
    table2.cellRenderer.setColumnAlignment(2, SwingConstants.LEFT);
    table2.cellRenderer.setColumnAlignment(3, SwingConstants.RIGHT);
    table2.cellRenderer.setColumnAlignment(4, SwingConstants.LEFT);
    table2.getColumnModel().getColumn(0).setPreferredWidth(25);
    table2.getColumnModel().getColumn(1).setPreferredWidth(35 + columnScale / 2);
    table2.getColumnModel().getColumn(2).setPreferredWidth(90 + 2 * columnScale);
    table2.getColumnModel().getColumn(3).setPreferredWidth(65 + columnScale / 2);
    table2.getColumnModel().getColumn(4).setPreferredWidth(75 + columnScale / 2);

    table2.setDefaultRenderer(table2.getColumnClass(1), table2.cellRenderer);
    table2.setDefaultRenderer(table2.getColumnClass(2), table2.cellRenderer);
    table2.setDefaultRenderer(table2.getColumnClass(3), table2.cellRenderer);
    table2.setDefaultRenderer(table2.getColumnClass(4), table2.cellRenderer);

    table2.setRowSelectionAllowed(true);
    table2.getTableHeader().setReorderingAllowed(false);

    JTableHeader header;
    (header = table2.getTableHeader()).setReorderingAllowed(false);

    HeaderMouseHandler mouseAdapter = new HeaderMouseHandler();

    for (int column = 0; column < table2.getColumnCount(); column++) {
      mouseAdapter.setToolTip(table2.getColumnModel().getColumn(column),
        ControlModeTables.aoHeaderTexts[column]);
    }
    header.addMouseMotionListener(mouseAdapter);

    table2.getColumnModel().getColumn(2).setCellEditor(new AOCellEditor(new JTextField("hello"), this));

    for (int i = 0; i < alarms.length; i++) {
      String rowLabel = null;
      if (i == 0) {
        rowLabel = String.format("M - T");
      } else if (i < 5) {
        rowLabel = String.format("M -%2d", i);
      } else if (i < 9) {
        rowLabel = String.format("%d -%d", 1, i - 4);
      } else if (i < 13) {
        rowLabel = String.format("%d -%d", 2, i - 8);
      }
      table2.setValueLater(Boolean.valueOf(false), i, 0);
      table2.setValueLater(rowLabel, i, 1);
      AnalogOutputStatusRenderer statusRenderer = new AnalogOutputStatusRenderer(this);
      table2.getColumnModel().getColumn(1).setCellRenderer(statusRenderer);
      table2.setValueLater(new String(this.aoNames[this.alarms[i].nameIndex].text).trim(), i, 2);
    }

    AnalogOutputCellEditor eDisplay = new AnalogOutputCellEditor(new JComboBox<>(), this);
    table2.getColumnModel().getColumn(4).setCellEditor(eDisplay);
    table2.cellRenderer.setComboColumn(4);
    if (enabled) {
      for (int idx = 0; idx < size; idx++) {
        JComboBox<String> selector = new JComboBox<>();
        for (int fsi = 0; fsi < 2; fsi++) {
          selector.addItem(DisplayLabels.manualModeLabels2[fsi]);
        }
        eDisplay.bindComboBox(idx, selector, table2);
      }
    }

    AnalogOutputCellEditor2 dispEditor = new AnalogOutputCellEditor2(new JTextField("hello"), this);
    table2.getColumnModel().getColumn(3).setCellEditor(dispEditor);
    if (enabled) {
      refreshAltValues(table2);
    }

    applyRowHeightsSingle(table2);
  }

  /**
   * Mirror of writeRecordsFlagged for the single status table: toggles the filter, copies check
   * states into the first table, clears checks on right-click and refreshes the value and
   * manual-mode columns.
   */
  public void refreshAltValues(ColoredTable table) {
    if (altTableState.showCheckedOnly) {
      this.filterActive = !this.filterActive;

      for (int i1 = 0; i1 < aoTableView.getRowCount(); i1++) {
        aoTableView.setValueLater(altTable.getValueAt(i1, 0), i1, 0);
      }
      // Heights are applied after the copied check states have been written, and the request flag
      // is cleared in the same later step.
      SwingUtilities.invokeLater(() -> {
        applyRowHeightsSingle(table);
        applyRowHeights(AlarmLogTab.this.aoTableView, headRegion);
        altTableState.showCheckedOnly = false;
      });
    }
    if (altTableState.rightClicked) {
      resetManualSingle(table);

      copyRecordJ(aoTableView, headRegion);
      altTableState.rightClicked = false;
    }

    for (int i = 0; i < alarms.length; i++) {
      final int finali = i;
      String string = formatFixedWithSuffix(alarmStates[finali].value, 1, '%');
      table.setValueLater(string, finali, 3);
      try {
        table.setValueLater(DisplayLabels.manualModeLabels2[alarmStates[finali].manualMode], finali, 4);
      } catch (Exception exc) {
        table.setValueLater("UNKNOWN", finali, 4);
        if (!errorLog.isDuplicate("MMD-Ref.AOG-Value")) {
          errorLog.showException(exc, "MMD-Ref.AOG-Value", 1);
        }
      }
    }
  }

  @Override
  public final void mergeRecords(ColoredTable t1, ColoredTable t2) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public OutputRecord getOutput(int idx) {
    return alarmStates[idx];
  }

  public AnalogBlock getRow(int idx) {
    return alarms[idx];
  }

  public AnalogBlock[] getRows() {
    return alarms;
  }

  public AnalogBlock getAlarmInfoList() {
    return new AnalogBlock();
  }

  @Override
  public String getTextR(int idx) {
    return new String(aoNames[alarms[idx].nameIndex].text);
  }

  /**
   * Keeps the two side-by-side tables row-aligned: each row gets the same height in both, so a
   * hidden row is set to height 1 in both rather than removed, and row indexes stay equal to alarm
   * indexes.
   */
  public void applyRowHeights(ColoredTable table1, ColoredTable table2) {
    // activeIndex counts the rows hidden on this pass; aoTableRows holds their indexes from 0 to
    // activeIndex-1 and is refilled from the start every call.
    this.activeIndex = 0;
    if (hideSpares) {
      if (this.filterActive) {
        for (int itm = 0; itm < alarms.length; itm++) {
          // With spares hidden and the checked-only filter on, a row is hidden when its name
          // starts with SPARE, spare or Spare, or when its check box in column 0 is unchecked.
          if (String.valueOf(aoNames[alarms[itm].nameIndex].text).startsWith("SPARE") || String.valueOf(aoNames[alarms[itm].nameIndex].text).startsWith(
              "spare") || String.valueOf(aoNames[alarms[itm].nameIndex].text).startsWith("Spare")
            || table1.getValueAt(itm, 0).toString().matches("false")) {
            table1.setRowHeight(itm, 1);
            table2.setRowHeight(itm, 1);
            aoTableRows[this.activeIndex++] = itm;
          }
        }
      } else {
        // With spares hidden and no filter, only spare-named rows collapse; every other row goes
        // back to the first table's default height.
        for (int i1 = 0; i1 < alarms.length; i1++) {
          if (!String.valueOf(aoNames[alarms[i1].nameIndex].text).startsWith("SPARE") && !String.valueOf(aoNames[alarms[i1].nameIndex].text).startsWith(
            "spare") && !String.valueOf(aoNames[alarms[i1].nameIndex].text).startsWith("Spare")) {
            table1.setRowHeight(i1, table1.getRowHeight());
            // The second table takes the first table's default height, so both stay the same
            // height even if their defaults differ.
            table2.setRowHeight(i1, table1.getRowHeight());
          } else {
            table1.setRowHeight(i1, 1);
            table2.setRowHeight(i1, 1);
            aoTableRows[this.activeIndex++] = i1;
          }
        }
      }
    } else if (this.filterActive) {
      for (int i = 0; i < alarms.length; i++) {
        if (table1.getValueAt(i, 0).toString().matches("false")) {
          table1.setRowHeight(i, 1);
          table2.setRowHeight(i, 1);
          aoTableRows[this.activeIndex++] = i;
        }
      }
    } else {
      for (int i = 0; i < alarms.length; i++) {
        table1.setRowHeight(i, table1.getRowHeight());
        table2.setRowHeight(i, table1.getRowHeight());
      }
    }
  }

  /**
   * Same rules as applyRowHeights, for a single table; it shares activeIndex and aoTableRows, so
   * whichever of the two runs last sets their contents.
   */
  public void applyRowHeightsSingle(ColoredTable table) {
    this.activeIndex = 0;
    if (hideSpares) {
      if (this.filterActive) {
        for (int itm = 0; itm < alarms.length; itm++) {
          if (String.valueOf(aoNames[alarms[itm].nameIndex].text).startsWith("SPARE") || String.valueOf(aoNames[alarms[itm].nameIndex].text).startsWith(
              "spare") || String.valueOf(aoNames[alarms[itm].nameIndex].text).startsWith("Spare")
            || table.getValueAt(itm, 0).toString().matches("false")) {
            table.setRowHeight(itm, 1);
            aoTableRows[this.activeIndex++] = itm;
          }
        }
      } else {
        for (int i1 = 0; i1 < alarms.length; i1++) {
          if (!String.valueOf(aoNames[alarms[i1].nameIndex].text).startsWith("SPARE") && !String.valueOf(aoNames[alarms[i1].nameIndex].text).startsWith(
            "spare") && !String.valueOf(aoNames[alarms[i1].nameIndex].text).startsWith("Spare")) {
            table.setRowHeight(i1, table.getRowHeight());
          } else {
            table.setRowHeight(i1, 1);
            aoTableRows[this.activeIndex++] = i1;
          }
        }
      }
    } else if (this.filterActive) {
      for (int i = 0; i < alarms.length; i++) {
        if (table.getValueAt(i, 0).toString().matches("false")) {
          table.setRowHeight(i, 1);
          aoTableRows[this.activeIndex++] = i;
        }
      }
    } else {
      for (int i = 0; i < alarms.length; i++) {
        table.setRowHeight(i, table.getRowHeight());
      }
    }
  }

  /**
   * Matches the thirteen rows that receive row labels.
   */
  @Override
  public int getCountH() {
    return 13;
  }

  /**
   * Unchecks every row in the first table, turns the filter off and restores heights in both
   * tables.
   */
  @Override
  public void copyRecordJ(ColoredTable table1, ColoredTable table2) {
    for (int i = 0; i < table1.getRowCount(); i++) {
      table1.setValueAt(Boolean.valueOf(false), i, 0);
    }
    this.filterActive = false;
    applyRowHeights(table1, table2);
  }

  public void resetManualSingle(ColoredTable table) {
    for (int i = 0; i < table.getRowCount(); i++) {
      table.setValueAt(Boolean.valueOf(false), i, 0);
    }
    this.filterActive = false;
    applyRowHeightsSingle(table);
  }

  /**
   * Returns the single status table when reportable is set and otherwise the first of the paired
   * tables.
   */
  public ColoredTable getActiveTable2() {
    if (reportable) {
      return altTable;
    }
    return aoTableView;
  }
}
