package my.ixbetor;

import java.awt.Font;
import java.io.PrintStream;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.DeviceSettings;
import my.ixbetor.codec.DeviceCounts;
import my.ixbetor.codec.Setpoint;
import my.ixbetor.codec.ChannelMessage;
import my.ixbetor.codec.ControlHandle;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.editors.AnalogOutputCellEditor2;
import my.ixbetor.editors.AnalogOutputCellEditor;
import my.ixbetor.editors.SetpointCellEditor;
import my.ixbetor.editors.SetpointTimeEditor;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.packet.ShortRecord;
import my.ixbetor.packet.UnitState;

public final class DeviceScheduleEditor extends UnitSession {
  private DeviceSettings appInfo = new DeviceSettings();
  private DeviceCounts alarmConfig = new DeviceCounts();
  private AnalogOutput[] analogOutputs;
  private Setpoint[] labelSlots;
  private Measurement[] aoRecords;
  private ShortValue[] analogInputs;
  private ShortRecord[] analogValues;
  private UnitState ch;
  private static int aoCount = 4;
  private static int setpointCount = 60;
  private ErrorPopup logger;

  @Override
  public final void compareRecords(ColoredTable leftTable, ColoredTable rightTable) {
    // two analog outputs share one row
    int rows;
    // Two analog outputs share one table row, so rows is ceil(length / 2) capped at 6: 5 outputs
    // give 3 rows, 11 or more give 6. Lengths 0 and 1 map to themselves, which agrees with the
    // same rule.
    switch (analogOutputs.length) {
      case 0: rows = analogOutputs.length;break;
      case 1: rows = analogOutputs.length;break;
      case 2: rows = 1;break;
      case 3: rows = 2;break;
      case 4: rows = 2;break;
      case 5: rows = 3;break;
      case 6: rows = 3;break;
      case 7: rows = 4;break;
      case 8: rows = 4;break;
      case 9: rows = 5;break;
      case 10: rows = 5;break;
      default: rows = 6;break;
    }
    Object[][] myTableData = new Object[rows][];
    leftTable.setModel(new DefaultTableModel(myTableData
          ,new String[] {
                "<HTML><CENTER><BR>AO #</CENTER></HTML>"
                ,"<HTML><CENTER>Analog<BR>Outputs</CENTER></HTML>"
                ,"Value"
            }));

    leftTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
    leftTable.cellRenderer.setAlignment(0,SwingConstants.LEFT);
    leftTable.cellRenderer.setAlignment(1,SwingConstants.LEFT);
    leftTable.cellRenderer.setAlignment(2,SwingConstants.RIGHT);
    leftTable.getColumnModel().getColumn(0).setPreferredWidth(35);
    leftTable.getColumnModel().getColumn(1).setPreferredWidth(90);
    leftTable.getColumnModel().getColumn(2).setPreferredWidth(60);
    leftTable.setDefaultRenderer(leftTable.getColumnClass(0),leftTable.cellRenderer);
    leftTable.setDefaultRenderer(leftTable.getColumnClass(1),leftTable.cellRenderer);
    leftTable.setDefaultRenderer(leftTable.getColumnClass(2),leftTable.cellRenderer);
    leftTable.setRowSelectionAllowed(true);
    leftTable.getTableHeader().setReorderingAllowed(false);

    // Only even indices produce a row. Output i and i+1 both land on row i / 2, and the label and
    // value shown are taken from the even one.
    for (int i=0; i < analogOutputs.length;i++) {
      if ((i % 2) == 0) { // M for manual, then AO/2
        String bufstring;
        // Row 0 is labelled "M- 1" (with %2d padding to two places). Later rows show i / 2
        // followed by "-1", so i = 4 gives "2-1".
        if (i <= 0) {
          bufstring = String.format("M-%2d",i + 1);
        } else {
          bufstring = String.format("%d-%d",(i / 2),1);
        }
        leftTable.setValueLater(bufstring,i / 2,0);
        leftTable.setValueLater(String.valueOf(analogOutputs[i].label).trim(),i / 2,1);
      }
    }
    // The right table is built with ten columns per row but only seven header names. The per-row
    // combo editors below use the same row count.
    myTableData = new Object[rows][10];
    rightTable.setModel(new DefaultTableModel(myTableData
      ,new String[] {
            "<HTML><CENTER>Manual<BR>Status</CENTER></HTML>"
          ,"<HTML><CENTER>Max<BR>TDY</CENTER></HTML>"
          ,"<HTML><CENTER>Min<BR>TDY</CENTER></HTML>"
          ,"<HTML><CENTER>Avg<BR>TDY</CENTER></HTML>"
          ,"<HTML><CENTER>Max<BR>YDY</CENTER></HTML>"
          ,"<HTML><CENTER>Min<BR>YDY</CENTER></HTML>"
          ,"<HTML><CENTER>Avg<BR>YDY</CENTER></HTML>"
        }));
    
    rightTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
    for (int i=0;i<rightTable.getColumnCount();i++) {
      rightTable.setDefaultRenderer(rightTable.getColumnClass(i),rightTable.cellRenderer);
    }
    rightTable.cellRenderer.highlightColumn = 0; // highlight the first column
    rightTable.cellRenderer.setAlignment(0,SwingConstants.LEFT);
    rightTable.cellRenderer.setAlignment(1,SwingConstants.RIGHT);
    rightTable.cellRenderer.setAlignment(2,SwingConstants.RIGHT);
    rightTable.cellRenderer.setAlignment(3,SwingConstants.RIGHT);
    rightTable.cellRenderer.setAlignment(4,SwingConstants.RIGHT);
    rightTable.cellRenderer.setAlignment(5,SwingConstants.RIGHT);
    rightTable.cellRenderer.setAlignment(6,SwingConstants.RIGHT);
    
      rightTable.getColumnModel().getColumn(0).setPreferredWidth(60);
      rightTable.getColumnModel().getColumn(1).setPreferredWidth(60);
      rightTable.getColumnModel().getColumn(2).setPreferredWidth(60);
      rightTable.getColumnModel().getColumn(3).setPreferredWidth(60);
      rightTable.getColumnModel().getColumn(4).setPreferredWidth(60);
      rightTable.getColumnModel().getColumn(5).setPreferredWidth(60);
      rightTable.getColumnModel().getColumn(6).setPreferredWidth(60);

      // The first column of this table is edited with a combo box
      TableCellEditor tce = new AnalogOutputCellEditor(new javax.swing.JComboBox(), this);
      rightTable.getColumnModel().getColumn(0).setCellEditor(tce);
      // Combo editors and the first value fill run only when the session is enabled. When it is
      // disabled, the tables keep their layout but hold no data.
      if (enabled) {
        // one combo box per row
        for (int row=0; row < rows; row++) {
          javax.swing.JComboBox cb = new javax.swing.JComboBox();
          // Each row gets its own combo box, filled with the first two manual mode labels. This
          // means manualModeLabels2 must hold at least two entries.
          for (int z=0; z < 2; z++) {
            cb.addItem(DisplayLabels.manualModeLabels2[z]);
          }
          ((AnalogOutputCellEditor) tce).setRowEditor(row, cb, rightTable);
        }
      }
      TableCellEditor tce2 = new AnalogOutputCellEditor2(new JTextField("hello")
            ,this);
      leftTable.getColumnModel().getColumn(2).setCellEditor(tce2);
      if (enabled)
        writeRecordsFlagged(leftTable, rightTable, false);
    rightTable.getTableHeader().setReorderingAllowed(false);
  }

  @Override
  public final void writeRecordsFlagged(ColoredTable leftTable, ColoredTable rightTable, boolean reflag){
    // Same row mapping as the layout: only even indices are written, at row i / 2. analogValues
    // and aoRecords must be at least as long as analogOutputs.
    for (int i=0; i < analogOutputs.length;i++) {
      if ((i % 2) == 0) { // M for manual, then AO/2
        leftTable.setValueLater(formatFixedWithSuffix(analogValues[i].pointA,1 ,'%'),i / 2,2);
        try {
          // flagC indexes the label table directly. A value outside the table throws, and the row
          // then shows "UNKNOWN".
          rightTable.setValueLater(DisplayLabels.manualModeLabels2[analogValues[i].flagC],i / 2,0);
        } catch (Exception je) {
          rightTable.setValueLater("UNKNOWN",i / 2,0);
          // The popup key stays the same for every row and every refresh, so a repeated bad flag
          // is reported once instead of once per row.
          if (!logger.isDuplicate("MV4-Ref.AOG-Value")) {
            logger.showPopup(je.getLocalizedMessage(), "MV4-Ref.AOG-Value", 1);
          }
        }
        rightTable.setValueLater( formatFixedWithSuffix(aoRecords[i].reading2,1,'%'),i / 2,1);
        rightTable.setValueLater( formatFixedWithSuffix(aoRecords[i].reading3,1,'%'),i / 2,2);
        String bufstring;
        // The average is total1 / total2, guarded so that a zero or negative count shows "0"
        // instead of dividing by zero. With total1 = 300 and total2 = 4 the cell receives 75
        // formatted with one decimal and '%'.
        if (aoRecords[i].total2 > 0) {
          bufstring = formatFixedWithSuffix((aoRecords[i].total1 / aoRecords[i].total2),1,'%');
        } else {
          bufstring = "0";
        }
        rightTable.setValueLater(bufstring,i / 2,3);
        rightTable.setValueLater( formatFixedWithSuffix(aoRecords[i].short1, 1,'%'),i / 2,4);
        rightTable.setValueLater( formatFixedWithSuffix(aoRecords[i].short2, 1,'%'),i / 2,5);
        rightTable.setValueLater( formatFixedWithSuffix(aoRecords[i].short3, 1,'%'),i / 2,6);
      }
    }
  }

  @Override
  public final void writePacketPair(ColoredTable leftTable, ColoredTable rightTable, boolean reflag, byte[] buffer) {
    // A paired packet only refreshes the values. The buffer and reflag are not read here.
    writeRecordsFlagged(leftTable, rightTable, false);
  }

  @Override
  public final void writePacket(ColoredTable leftTable, boolean reflag, byte[] buffer) {
    // A single-table packet refreshes only the value column. The buffer is not read here.
    fillAnalogValues(leftTable);
  }

  @Override
  public final void copyRecordE(ColoredTable leftTable) {
    // two analog outputs share one row
    int rows;
    // Same ceil(length / 2), at most 6, row count as compareRecords. Both layouts must agree so
    // that fillAnalogValues writes inside the model.
    switch (analogOutputs.length) {
      case 0: rows = analogOutputs.length;break;
      case 1: rows = analogOutputs.length;break;
      case 2: rows = 1;break;
      case 3: rows = 2;break;
      case 4: rows = 2;break;
      case 5: rows = 3;break;
      case 6: rows = 3;break;
      case 7: rows = 4;break;
      case 8: rows = 4;break;
      case 9: rows = 5;break;
      case 10: rows = 5;break;
      default: rows = 6;break;
    }
    Object[][] myTableData = new Object[rows][];
    leftTable.setModel(new DefaultTableModel(myTableData
          ,new String[] {
                "<HTML><CENTER><BR>AO #</CENTER></HTML>"
                ,"<HTML><CENTER>Analog<BR>Outputs</CENTER></HTML>"
                ,"Value"
            }));
    leftTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
    leftTable.cellRenderer.setAlignment(0,SwingConstants.LEFT);
    leftTable.cellRenderer.setAlignment(1,SwingConstants.LEFT);
    leftTable.cellRenderer.setAlignment(2,SwingConstants.RIGHT);
    leftTable.getColumnModel().getColumn(0).setPreferredWidth(35);
    leftTable.getColumnModel().getColumn(1).setPreferredWidth(90);
    leftTable.getColumnModel().getColumn(2).setPreferredWidth(60);
    leftTable.setDefaultRenderer( leftTable.getColumnClass(0), leftTable.cellRenderer);
    leftTable.setDefaultRenderer( leftTable.getColumnClass(1), leftTable.cellRenderer);
    leftTable.setDefaultRenderer( leftTable.getColumnClass(2), leftTable.cellRenderer);
    leftTable.setRowSelectionAllowed(true);
    leftTable.getTableHeader().setReorderingAllowed(false);
    for (int i=0; i < analogOutputs.length; i++) {
      if ((i % 2) == 0) { // M for manual, then AO/2
        String bufstring;
        if (i <= 0) {
          bufstring = String.format("M-%2d",i + 1);
        } else {
          bufstring = String.format("%d-%d",(i / 2),1);
        }
        leftTable.setValueLater(bufstring,i / 2,0);
        leftTable.setValueLater(String.valueOf(analogOutputs[i].label).trim(),i / 2,1);
      }
    }
    TableCellEditor tce2 = new AnalogOutputCellEditor2(new JTextField("hello"),this);
    leftTable.getColumnModel().getColumn(2).setCellEditor(tce2);
    // Values are filled only when the session is enabled, which is the same rule as in
    // compareRecords.
    if (enabled) {
      fillAnalogValues(leftTable);
    }
  }

  /**
  * Fills only the value column of the left table
  */
  private void fillAnalogValues(ColoredTable leftTable) {
    // Only column 2 is written. The number and label columns come from copyRecordE or
    // compareRecords and must already exist, with rows for i / 2.
    for (int i=0; i < analogOutputs.length; i++) {
      if ((i % 2) == 0) { // M for manual, then AO/2
        leftTable.setValueLater(formatFixedWithSuffix(analogValues[i].pointA,1 ,'%'),i / 2,2);
      }
    }
  }

  @Override
  public final void mergeRecords(ColoredTable leftTable, ColoredTable rightTable) {
  }

  @Override
  public final ShortRecord getEntryC(int index) {
    return analogValues[index];
  }

  @Override
  public final Measurement getEntryP(int index) {
    return aoRecords[index];
  }

  @Override
  public final AnalogOutput getEntryA(int index) {
    return analogOutputs[index];
  }

  @Override
  public final AnalogOutput getEntryAZ() {
    return new AnalogOutput();
  }

  @Override
  public final int getCountH() {
    return aoCount;
  }

  @Override
  public final void copyRecordJ(ColoredTable leftTable, ColoredTable rightTable) {
    // does nothing in this tab
  }

  @Override
  public final void copyRecords(ColoredTable leftTable, ColoredTable rightTable) {
    // set up size of table
    int skipcount = 0;

    // A set point is hidden when its state is 255 or when its minimum auth level is above the
    // current authLevel. The table is sized to the visible count only.
    for (int i=0; i < labelSlots.length; i++) {
      if (labelSlots[i].state != 255 && authLevel >= labelSlots[i].minAuthLevel ) {
        // do nothing for items *visible* to this particular authentication level
      } else {
        skipcount++;
      }
    }
    // Both tables share this array as their initial data, so they always have the same number of
    // rows.
    Object[][] myTableData = new Object[ labelSlots.length - skipcount][];

    leftTable.setModel(new DefaultTableModel(myTableData
          ,new String[] {
                "#"
                ,"SetPoints"
            }));
    leftTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
    leftTable.getColumnModel().getColumn(0).setPreferredWidth(30);
    leftTable.getColumnModel().getColumn(1).setPreferredWidth(120);
    leftTable.cellRenderer.setAlignment(0,SwingConstants.LEFT);
    leftTable.cellRenderer.setAlignment(1,SwingConstants.LEFT);

    // right table
    rightTable.setModel(new DefaultTableModel(myTableData
          ,new String[] {
                "Value"
                ,"Time"
                ,"Type"
            }));
    rightTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
    rightTable.getColumnModel().getColumn(0).setPreferredWidth(50);
    rightTable.getColumnModel().getColumn(1).setPreferredWidth(80);
    rightTable.getColumnModel().getColumn(2).setPreferredWidth(100);
    
    rightTable.getTableHeader().setReorderingAllowed(false);
    
    // Bold is derived from each table's current font, so the size and family stay the same.
    rightTable.setFont(rightTable.getFont().deriveFont(Font.BOLD));
    leftTable.setFont  (leftTable.getFont().deriveFont(Font.BOLD));
    TableCellEditor tce2 = new SetpointCellEditor(new JTextField("hello"), this);
    rightTable.getColumnModel().getColumn(0).setCellEditor(tce2);
    tce2 = new SetpointTimeEditor(new JTextField("hello"), this);
    rightTable.getColumnModel().getColumn(1).setCellEditor(tce2);
  }

  @Override
  public final void applyPacketPairRaw(ColoredTable leftTable, ColoredTable rightTable, byte[] buffer) {
    int skipcount = 0;
    // This visibility test must match the one in copyRecords. Otherwise i - skipcount would run
    // past, or fall short of, the rows that were created.
    for (int i=0;i < labelSlots.length;i++) {
      // only set points visible at the current authentication level are shown
      if (labelSlots[i].state != 255 && authLevel >= labelSlots[i].minAuthLevel) {
        leftTable.setValueLater(i + 1,i - skipcount,0);
        // This records which set point, numbered from 1, sits on each shown row. The editors can
        // then map a row back to its slot after hidden entries are skipped.
        levelTable[i-skipcount] = i + 1;
        leftTable.setValueLater(String.valueOf(labelSlots[i].name).trim(),i - skipcount,1);
        short     inputvalue = analogInputs[i].low;
        // The suffix character is picked by the slot's grid row and the current alarmConfig index.
        // The decimal count is taken from emptyChars at the same grid row.
        char ch = DisplayLabels.emptyCharGrid[labelSlots[i].gridRow][alarmConfig.index];
        rightTable.setValueLater( formatFixedWithSuffix(inputvalue, DisplayLabels.emptyChars[labelSlots[i].gridRow], ch),i - skipcount,0);
        // Type codes below 2 have no time, so they show dashes. Higher codes show the seconds
        // followed by " S". The trailing NUL is removed by trim.
        if (labelSlots[i].typeCode < 2) {
          rightTable.setValueLater(String.format("%s\0","------").trim(),i - skipcount,1);
        } else {
          rightTable.setValueLater(String.format("%d S\0",labelSlots[i].seconds).trim(),i - skipcount,1);
        }
        // typeCode must be a valid index into shortTypeNames.
        rightTable.setValueLater( SetpointHelp.shortTypeNames[labelSlots[i].typeCode] ,i - skipcount,2);
      } else skipcount++;
    }
    rightTable.repaint();
  }

  @Override
  public final void printRecords(PrintStream outputStream, ColoredTable leftTable, ColoredTable rightTable) {
    // The printout places two halves of the rows side by side. With 7 rows, middlerow is 4, so row
    // 0 pairs with row 4 and so on.
    int middlerow = (leftTable.getRowCount() + 1) / 2;

    // The header is printed twice, once for each half. The widths here do not match the value
    // widths used below, so the columns may not line up exactly.
    for (int i = 0; i < rightTable.getColumnCount(); i++) {
      String columnname =String.valueOf(rightTable.getModel().getColumnName(i));
      switch (i) {
        case 0: outputStream.printf("%-3s\t",columnname); break;
        case 1: outputStream.printf("%-13s\t",columnname); break;
        default: outputStream.printf("%-8s\t",columnname); break;
      }
    }

    for (int i = 0; i < leftTable.getColumnCount(); i++) {
      String columnname =String.valueOf(leftTable.getModel().getColumnName(i));
      switch (i) {
        case 0: outputStream.printf("%-7s\t",columnname); break;
        case 1: outputStream.printf("%-9s\t",columnname); break;
        default: outputStream.printf("%-8s\t",columnname); break;
      }
    }
    // right side now
    for (int i = 0; i < rightTable.getColumnCount(); i++) {
      String columnname =String.valueOf(rightTable.getModel().getColumnName(i));
      switch (i) {
        case 0: outputStream.printf("%-3s\t",columnname); break;
        case 1: outputStream.printf("%-13s\t",columnname); break;
        default: outputStream.printf("%-8s\t",columnname); break;
      }
    }

    for (int i = 0; i < leftTable.getColumnCount(); i++) {
      String columnname =String.valueOf(leftTable.getModel().getColumnName(i));
      switch (i) {
        case 0: outputStream.printf("%-7s\t",columnname); break;
        case 1: outputStream.printf("%-9s\t",columnname); break;
        default: outputStream.printf("%-8s\t",columnname); break;
      }
    }
    // with the column names done, now the values
    for (int i = 0; i < (leftTable.getRowCount() + 1) / 2; i++) {
      outputStream.print("\r\n");
      outputStream.printf("%-3s\t",String.valueOf(rightTable.getValueAt(i, 0)));
      outputStream.printf("%-15s\t",String.valueOf(rightTable.getValueAt(i, 1)));
      outputStream.printf("%-7s\t",String.valueOf(leftTable.getValueAt(i, 0)));
      outputStream.printf("%-9s\t",String.valueOf(leftTable.getValueAt(i, 1)));
      outputStream.printf("%-8s\t",String.valueOf(leftTable.getValueAt(i, 2)));

      outputStream.printf("%-3s\t",String.valueOf(rightTable.getValueAt(i + middlerow, 0)));
      outputStream.printf("%-15s\t",String.valueOf(rightTable.getValueAt(i + middlerow, 1)));
      outputStream.printf("%-7s\t",String.valueOf(leftTable.getValueAt(i + middlerow, 0)));
      outputStream.printf("%-9s\t",String.valueOf(leftTable.getValueAt(i + middlerow, 1)));
      outputStream.printf("%-8s\t",String.valueOf(leftTable.getValueAt(i + middlerow, 2)));
    }
  }

  @Override
  public final ChannelMessage getEntryAg(int i) {
    return labelSlots[i];
  }

  @Override
  public final ShortValue getEntryAe(int i) {
    return analogInputs[i];
  }

  @Override
  public final ChannelMessage getSecondaryConfig() {
    return new Setpoint();
  }

  @Override
  public final int getIndex() {
    return setpointCount;
  }

  @Override
  public final ControlHandle getMainConfig() {
    return alarmConfig;
  }

  @Override
  public final byte getCommandByte() {
    // The command byte is the second entry of the alarm configuration, so entries must hold at
    // least two items.
    return this.alarmConfig.entries[1].value;
  }

  @Override
  public final UnitState getStatusPanel() {
    return this.ch;
  }

  @Override
  public final ChillerStateRam getSummaryState() {
    // This tab has no summary state, so callers must handle null.
    return null;
  }

  @Override
  public final ParamBlock getSettingsObject() {
    return appInfo;
  }

}
