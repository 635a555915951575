package my.ixbetor.history;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.io.FilenameFilter;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import my.ixbetor.ColoredTable;
import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.UnitSession;
import my.ixbetor.codec2.UnitStatus;

/**
 * Panel that lays out the lockout history of one unit record as a wide table with one row per
 * sample.
 */
public final class LockoutHistoryPanel extends JPanel {
  
  private UnitStatus[] records;
  
  private UnitSession device;
  
  private ColoredTable headerTable;
  
  private ColoredTable summaryTable;
  
  private ColoredTable printTable;
  
  FilenameFilter fileFilter;
  
  FileDialog fileDialog;
  
  private final ErrorPopup logger = new ErrorPopup(MainFrame.getExceptionPopups());
  
  private int selectedIndex;
  
  private String title;
  
  // indices of the columns shrunk to 1 pixel because the unit has no data for them
  private int[] columns = new int[50];
  
  private int extraWidth;
  
  private int rowHeight;
  
  private Font tableFont;
  
  private JPanel headerPanel;
  
  private JPanel printPanel;
  
  /**
   * Builds the table for records[selectedIndex]. The column written by every block below must
   * match the header built here: each block moves col forward by exactly one, whether it shows
   * data or "---". Adding, removing or reordering a block therefore shifts every later column
   * under the wrong header.
   */
  private void buildTable() {
    printTable = new ColoredTable();
    JScrollPane scrollPane = new JScrollPane(printTable);
    scrollPane.setMinimumSize(new Dimension(50, 50));
    printTable.setBackground(scrollPane.getBackground());
    // Mode 0 is AUTO_RESIZE_OFF, so the fixed widths set below hold and the table scrolls sideways
    // instead of squeezing its columns.
    printTable.setAutoResizeMode(0);
    // compressorNumber is 1-based, while getCompressor takes a 0-based index. For example,
    // compressor 1 is read at index 0.
    int compressorIndex = records[selectedIndex].compressorNumber - 1;
    short speedInput = device.getCompressor(compressorIndex).speedInput;
    short sensorCount = device.getCompressor(records[selectedIndex].compressorNumber - 1).relayCount;
    short sensorStart = device.getCompressor(records[selectedIndex].compressorNumber - 1).firstRelay;
    // Full header for 30- and 120-sample records. Only its first 44 names are copied into the
    // header, and the relay names are appended after them.
    String[] row1 = {
        "TIME", "SUCT (P)", "DISC (P)", "OPD (P)", "AMPS (A)", "SUCT TMP (F)", "DISC TMP (F)", "OIL TMP (F)", "OIL PSI (P)", "MOTOR (F)", "EXV (%)", "REF TMP (F)", "CHILL FLOW", "CIRC FLOW", 
        "REF LVL", "FLA (%)", "SPEED (%)", "SSH (F)", "SST (F)", "SDT (F)", "DSH (F)", "AMPS B (A)", 
        "AMPS C (A)", "VOLT A (A)", "VOLT B (A)", "VOLT C (A)", "OUT TMP (F)", "IN TMP (F)", "OIL SEAL", 
        "PRE OIL", "CIR LV TMP", "VANE POS", "CAP CONT STATE", "CAP WNTD", 
        "CAP ON", "COMP PROOF  ", "COMP STATE", "EXV STATE ", "EXV CTRL SPRHT", 
        "EXV CTRL ROC", "TAN EXV STATE ", "TAN EXV CTRL SPRHT", "TAN EXV CTRL ROC", "TAM EXV POS" };
    // Short header for records of any other length: time plus nine measurement columns.
    String[] row2 = {
        "TIME", "SUCT", "DISC", "OPD", "AMPS", "SUCT TMP", "DISC TMP", "OIL TMP", "OIL PSI", "MOTOR" };
    // One header per relay of this compressor, taken from the unit's relays starting at
    // firstRelay.
    String[] row3 = new String[sensorCount];
    for (int index = 0; index < sensorCount; index++)
      row3[index] = String.valueOf(device.getRelay(sensorStart + index).name); 
    // The sample count selects the header layout. For example, 4 relays with 120 samples give 44 +
    // 4 = 48 columns; with any other count they give 10 + 4 = 14.
    switch (records[selectedIndex].samples.length) {
      case 30: {
        String[] headers = new String[sensorCount + 44];
        System.arraycopy(row1, 0, headers, 0, 44);
        System.arraycopy(row3, 0, headers, 44, sensorCount);
        printTable.setModel(new DefaultTableModel(new Object[records[selectedIndex].samples.length][], headers));
        break;
      }
      case 120: {
        String[] headers = new String[sensorCount + 44];
        System.arraycopy(row1, 0, headers, 0, 44);
        System.arraycopy(row3, 0, headers, 44, sensorCount);
        printTable.setModel(new DefaultTableModel(new Object[records[selectedIndex].samples.length][], headers));
        break;
      }
      default: {
        String[] headers = new String[sensorCount + 10];
        System.arraycopy(row2, 0, headers, 0, 10);
        System.arraycopy(row3, 0, headers, 10, sensorCount);
        printTable.setModel(new DefaultTableModel(new Object[records[selectedIndex].samples.length][], headers));
        break;
      }
    } 
    printTable.setRowSelectionAllowed(true);
    printTable.getTableHeader().setReorderingAllowed(false);
    CellRenderer3 cr3 = new CellRenderer3(this);
    printTable.getColumnModel().getColumn(0).setCellRenderer(cr3);
    // The time column is narrower than the data columns. min = max = preferred, so the user cannot
    // resize it.
    printTable.getColumnModel().getColumn(0).setPreferredWidth(70 + extraWidth);
    printTable.getColumnModel().getColumn(0).setMaxWidth(70 + extraWidth);
    printTable.getColumnModel().getColumn(0).setMinWidth(70 + extraWidth);
    for (int i2 = 1; i2 < printTable.getColumnCount(); i2++) {
      // The shared renderer is registered for each column class, and then each column gets cr3
      // directly.
      printTable.setDefaultRenderer(printTable.getColumnClass(i2), printTable.cellRenderer);
      printTable.getColumnModel().getColumn(i2).setCellRenderer(cr3);
      printTable.getColumnModel().getColumn(i2).setPreferredWidth(90 + extraWidth);
      printTable.getColumnModel().getColumn(i2).setMaxWidth(90 + extraWidth);
      printTable.getColumnModel().getColumn(i2).setMinWidth(90 + extraWidth);
    } 
    printTable.setFont(tableFont);
    printTable.getTableHeader().setFont(tableFont);
    // Style 1 is Font.BOLD. It is applied after the header font is set, so only the cells become
    // bold and the header keeps tableFont.
    printTable.setFont(printTable.getFont().deriveFont(1));
    printTable.setRowHeight(rowHeight);
    int passedColumn = 0;
    // One pass per sample. col restarts at 1 for every row, so each row fills the columns in the
    // same order.
    for (int i = 0; i < records[selectedIndex].samples.length; i++) {
      // The time column counts back from the newest sample: row 0 shows 0 and row 5 shows -5.
      printTable.setValueAt(-i, i, 0);
      int col = 1;
      short p1;
      // A point index at or beyond getPointCount() means the unit has no such point. The column is
      // then shrunk to 1 px and filled with "---".
      if ((p1 = device.getCompressor(compressorIndex).suctionPressurePoint) < device.getPointCount()) {
        try {
          if (records[selectedIndex].samples != null) {
            if (device.isDigitalPoint(p1)) {
              try {
                // Digital points store 0/1. The bit is flipped and multiplied by point index + 1.
                // For example, with p1 = 4, raw 0 shows 5 and raw 1 shows 0.
                int value = (records[selectedIndex].samples[i].suctionPressure ^ 1) * (p1 + 1);
                printTable.setValueAt(value, i, col++);
              } catch (Exception e) {
                // A failed cell still advances col, so the columns after it stay under their own
                // headers.
                printTable.setValueAt("UNKOWN", i, col++);
                // The popup is shown only when this key is not already reported, so an error
                // repeating on every one of 120 rows is not raised 120 times.
                if (!logger.isDuplicate("MV11-DispLckoutHisPop-SuctPres"))
                  logger.showException(e, "MV11-DispLckoutHisPop-SuctPres", 2); 
              } 
            } else {
              // Analog values are formatted with the point's own decimal count and a blank suffix.
              String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].suctionPressure, device.getPointDecimals(p1), ' ');
              printTable.setValueAt(value, i, col++);
            } 
          } 
        } catch (Exception e) {
          if (!logger.isDuplicate("MV11-DispLckoutHisPop-SuctPres"))
            logger.showException(e, "MV11-DispLckoutHisPop-SuctPres", 2); 
        } 
        // Replaces the fixed header text with the point's own name and unit code. This runs on
        // every row, and the result is the same each time.
        setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
      } else {
        // Hidden columns are recorded on row 0 only, because every row hides the same ones.
        if (i == 0)
          this.columns[passedColumn++] = col; 
        printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
        printTable.getColumnModel().getColumn(col).setMaxWidth(1);
        printTable.getColumnModel().getColumn(col).setMinWidth(1);
        printTable.setValueAt("---", i, col++);
      } 
      if ((p1 = device.getCompressor(compressorIndex).dischargePressurePoint) < device.getPointCount()) {
        try {
          if (records[selectedIndex].samples != null) {
            if (device.isDigitalPoint(p1)) {
              try {
                int value = (records[selectedIndex].samples[i].dischargePressure ^ 1) * (p1 + 1);
                printTable.setValueAt(value, i, col++);
              } catch (Exception e) {
                printTable.setValueAt("UNKOWN", i, col++);
                if (!logger.isDuplicate("MV11-DispLckoutHisPop-DisPres"))
                  logger.showException(e, "MV11-DispLckoutHisPop-DisPres", 2); 
              } 
            } else {
              String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].dischargePressure, device.getPointDecimals(p1), ' ');
              printTable.setValueAt(value, i, col++);
            } 
          } 
        } catch (Exception e) {
          if (!logger.isDuplicate("MV11-DispLckoutHisPop-DisPres"))
            logger.showException(e, "MV11-DispLckoutHisPop-DisPres", 2); 
        } 
        setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
      } else {
        if (i == 0)
          this.columns[passedColumn++] = col; 
        printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
        printTable.getColumnModel().getColumn(col).setMaxWidth(1);
        printTable.getColumnModel().getColumn(col).setMinWidth(1);
        printTable.setValueAt("---", i, col++);
      } 
      if ((p1 = device.getCompressor(compressorIndex).oilDiffPressurePoint) < device.getPointCount()) {
        try {
          if (records[selectedIndex].samples != null) {
            if (device.isDigitalPoint(p1)) {
              try {
                int value = (records[selectedIndex].samples[i].oilDiffPressure ^ 1) * (p1 + 1);
                printTable.setValueAt(value, i, col++);
              } catch (Exception e) {
                printTable.setValueAt("UNKOWN", i, col++);
                if (!logger.isDuplicate("MV11-DispLckoutHisPop-OilDiff"))
                  logger.showException(e, "MV11-DispLckoutHisPop-OilDiff", 2); 
              } 
            } else {
              String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].oilDiffPressure, device.getPointDecimals(p1), ' ');
              printTable.setValueAt(value, i, col++);
            } 
          } 
        } catch (Exception e) {
          if (!logger.isDuplicate("MV11-DispLckoutHisPop-OilDiff"))
            logger.showException(e, "MV11-DispLckoutHisPop-OilDiff", 2); 
        } 
        setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
      } else {
        if (i == 0)
          this.columns[passedColumn++] = col; 
        printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
        printTable.getColumnModel().getColumn(col).setMaxWidth(1);
        printTable.getColumnModel().getColumn(col).setMinWidth(1);
        printTable.setValueAt("---", i, col++);
      } 
      if ((p1 = device.getCompressor(compressorIndex).motorAmpsPoint) < device.getPointCount()) {
        try {
          if (records[selectedIndex].samples != null) {
            if (device.isDigitalPoint(p1)) {
              try {
                int value = (records[selectedIndex].samples[i].motorAmps ^ 1) * (p1 + 1);
                printTable.setValueAt(value, i, col++);
              } catch (Exception e) {
                printTable.setValueAt("UNKOWN", i, col++);
                if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmps"))
                  logger.showException(e, "MV11-DispLckoutHisPop-MtrAmps", 2); 
              } 
            } else {
              String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].motorAmps, device.getPointDecimals(p1), ' ');
              printTable.setValueAt(value, i, col++);
            } 
          } 
        } catch (Exception e) {
          if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmps"))
            logger.showException(e, "MV11-DispLckoutHisPop-MtrAmps", 2); 
        } 
        setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
      } else {
        if (i == 0)
          this.columns[passedColumn++] = col; 
        printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
        printTable.getColumnModel().getColumn(col).setMaxWidth(1);
        printTable.getColumnModel().getColumn(col).setMinWidth(1);
        printTable.setValueAt("---", i, col++);
      } 
      if ((p1 = device.getCompressor(compressorIndex).suctionTempPoint) < device.getPointCount()) {
        try {
          if (records[selectedIndex].samples != null) {
            if (device.isDigitalPoint(p1)) {
              try {
                int value = (records[selectedIndex].samples[i].suctionTemp ^ 1) * (p1 + 1);
                printTable.setValueAt(value, i, col++);
              } catch (Exception e) {
                printTable.setValueAt("UNKOWN", i, col++);
                if (!logger.isDuplicate("MV11-DispLckoutHisPop-SuctTmp"))
                  logger.showException(e, "MV11-DispLckoutHisPop-SuctTmp", 2); 
              } 
            } else {
              String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].suctionTemp, device.getPointDecimals(p1), ' ');
              printTable.setValueAt(value, i, col++);
            } 
          } 
        } catch (Exception e) {
          if (!logger.isDuplicate("MV11-DispLckoutHisPop-SuctTmp"))
            logger.showException(e, "MV11-DispLckoutHisPop-SuctTmp", 2); 
        } 
        setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
      } else {
        if (i == 0)
          this.columns[passedColumn++] = col; 
        printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
        printTable.getColumnModel().getColumn(col).setMaxWidth(1);
        printTable.getColumnModel().getColumn(col).setMinWidth(1);
        printTable.setValueAt("---", i, col++);
      } 
      if ((p1 = device.getCompressor(compressorIndex).dischargeTempPoint) < device.getPointCount()) {
        try {
          if (records[selectedIndex].samples != null) {
            if (device.isDigitalPoint(p1)) {
              try {
                int value = (records[selectedIndex].samples[i].dischargeTemp ^ 1) * (p1 + 1);
                printTable.setValueAt(value, i, col++);
              } catch (Exception e) {
                printTable.setValueAt("UNKOWN", i, col++);
                if (!logger.isDuplicate("MV11-DispLckoutHisPop-DisTmp"))
                  logger.showException(e, "MV11-DispLckoutHisPop-DisTmp", 2); 
              } 
            } else {
              String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].dischargeTemp, device.getPointDecimals(p1), ' ');
              printTable.setValueAt(value, i, col++);
            } 
          } 
        } catch (Exception e) {
          if (!logger.isDuplicate("MV11-DispLckoutHisPop-DisTmp"))
            logger.showException(e, "MV11-DispLckoutHisPop-DisTmp", 2); 
        } 
        setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
      } else {
        if (i == 0)
          this.columns[passedColumn++] = col; 
        printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
        printTable.getColumnModel().getColumn(col).setMaxWidth(1);
        printTable.getColumnModel().getColumn(col).setMinWidth(1);
        printTable.setValueAt("---", i, col++);
      } 
      if ((p1 = device.getCompressor(compressorIndex).oilTempPoint) < device.getPointCount()) {
        if (records[selectedIndex].samples != null) {
          if (device.isDigitalPoint(p1)) {
            try {
              int value = (records[selectedIndex].samples[i].oilTemp ^ 1) * (p1 + 1);
              printTable.setValueAt(value, i, col++);
            } catch (Exception e) {
              printTable.setValueAt("UNKOWN", i, col++);
              if (!logger.isDuplicate("MV11-DispLckoutHisPop-OilTmp"))
                logger.showException(e, "MV11-DispLckoutHisPop-OilTmp", 2); 
            } 
          } else {
            String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].oilTemp, device.getPointDecimals(p1), ' ');
            printTable.setValueAt(value, i, col++);
          } 
        } 
        setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
      } else {
        if (i == 0)
          this.columns[passedColumn++] = col; 
        printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
        printTable.getColumnModel().getColumn(col).setMaxWidth(1);
        printTable.getColumnModel().getColumn(col).setMinWidth(1);
        printTable.setValueAt("---", i, col++);
      } 
      // This column reads oilPressure, while the gating point is oilDiffPressurePoint.
      if ((p1 = device.getCompressor(compressorIndex).oilDiffPressurePoint) < device.getPointCount()) {
        if (records[selectedIndex].samples != null) {
          if (device.isDigitalPoint(p1)) {
            try {
              int value = (records[selectedIndex].samples[i].oilPressure ^ 1) * (p1 + 1);
              printTable.setValueAt(value, i, col++);
            } catch (Exception e) {
              printTable.setValueAt("UNKOWN", i, col++);
              if (!logger.isDuplicate("MV11-DispLckoutHisPop-OilPrs"))
                logger.showException(e, "MV11-DispLckoutHisPop-OilPrs", 2); 
            } 
          } else {
            String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].oilPressure, device.getPointDecimals(p1), ' ');
            printTable.setValueAt(value, i, col++);
          } 
        } 
        setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
      } else {
        if (i == 0)
          this.columns[passedColumn++] = col; 
        printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
        printTable.getColumnModel().getColumn(col).setMaxWidth(1);
        printTable.getColumnModel().getColumn(col).setMinWidth(1);
        printTable.setValueAt("---", i, col++);
      } 
      if ((p1 = device.getCompressor(compressorIndex).motorTempPoint) < device.getPointCount()) {
        if (records[selectedIndex].samples != null) {
          if (device.isDigitalPoint(p1)) {
            try {
              int value = (records[selectedIndex].samples[i].motorTemp ^ 1) * (p1 + 1);
              printTable.setValueAt(value, i, col++);
            } catch (Exception e) {
              printTable.setValueAt("UNKOWN", i, col++);
              if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrTmp"))
                logger.showException(e, "MV11-DispLckoutHisPop-MtrTmp", 2); 
            } 
          } else {
            String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].motorTemp, device.getPointDecimals(p1), ' ');
            printTable.setValueAt(value, i, col++);
          } 
        } 
        setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
      } else {
        if (i == 0)
          this.columns[passedColumn++] = col; 
        printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
        printTable.getColumnModel().getColumn(col).setMaxWidth(1);
        printTable.getColumnModel().getColumn(col).setMinWidth(1);
        printTable.setValueAt("---", i, col++);
      } 
      // Every column from EXV onward exists only in the 44-column layout used for 30- and
      // 120-sample records.
      if (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120) {
        if (isPrintableState() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
          if (records[selectedIndex].samples != null) {
            // EXV position is shown with one fixed decimal, whatever the point settings say.
            String text = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].exvPosition, 1, ' ');
            printTable.setValueAt(text, i, col++);
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        if ((p1 = device.getCompressor(compressorIndex).refrigerantTempPoint) < device.getPointCount() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
          if (records[selectedIndex].samples != null) {
            if (device.isDigitalPoint(p1)) {
              try {
                int value = (records[selectedIndex].samples[i].refrigerantTemp ^ 1) * (p1 + 1);
                printTable.setValueAt(value, i, col++);
              } catch (Exception e) {
                printTable.setValueAt("UNKOWN", i, col++);
                if (!logger.isDuplicate("MV11-DispLckoutHisPop-RefTmp"))
                  logger.showException(e, "MV11-DispLckoutHisPop-RefTmp", 2); 
              } 
            } else {
              String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].refrigerantTemp, device.getPointDecimals(p1), ' ');
              printTable.setValueAt(value, i, col++);
            } 
          } 
          setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // Chiller flow is read from unit settings rather than from the compressor, and appears
        // only in 120-sample records.
        if ((p1 = device.getSettingsObject().chillerFlowPoint) < device.getPointCount() && records[selectedIndex].samples.length == 120) {
          if (records[selectedIndex].samples != null) {
            if (device.isDigitalPoint(p1)) {
              try {
                int value = (records[selectedIndex].samples[i].chillerFlow ^ 1) * (p1 + 1);
                printTable.setValueAt(value, i, col++);
              } catch (Exception e) {
                printTable.setValueAt("UNKOWN", i, col++);
                if (!logger.isDuplicate("MV11-DispLckoutHisPop-ChillerFlow"))
                  logger.showException(e, "MV11-DispLckoutHisPop-ChillerFlow", 2); 
              } 
            } else {
              String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].chillerFlow, device.getPointDecimals(p1), ' ');
              printTable.setValueAt(value, i, col++);
            } 
          } 
          setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // Circuit flow is hidden for model codes 118 and -96, and for anything other than
        // 120-sample records.
        if ((p1 = device.getCompressor(compressorIndex).circuitFlowPoint) < device.getPointCount() && device.deviceSettings.modelCode != 118 && device.deviceSettings.modelCode != -96 && records[selectedIndex].samples.length == 120) {
          if (records[selectedIndex].samples != null) {
            if (device.isDigitalPoint(p1)) {
              try {
                int value = (records[selectedIndex].samples[i].circuitFlow ^ 1) * (p1 + 1);
                printTable.setValueAt(value, i, col++);
              } catch (Exception e) {
                printTable.setValueAt("UNKOWN", i, col++);
                if (!logger.isDuplicate("MV11-DispLckoutHisPop-CircuitFlow"))
                  logger.showException(e, "MV11-DispLckoutHisPop-CircuitFlow", 2); 
              } 
            } else {
              String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].circuitFlow, device.getPointDecimals(p1), ' ');
              printTable.setValueAt(value, i, col++);
            } 
          } 
          setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // Refrigerant level is taken from the compressor at this compressor's circuitIndex, not
        // from the compressor itself.
        if ((p1 = device.getCompressor(device.getCompressor(compressorIndex).circuitIndex).refrigerantLevelPoint) < device.getPointCount() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
          if (records[selectedIndex].samples != null) {
            if (device.isDigitalPoint(p1)) {
              try {
                int value = (records[selectedIndex].samples[i].refrigerantLevel ^ 1) * (p1 + 1);
                printTable.setValueAt(value, i, col++);
              } catch (Exception e) {
                printTable.setValueAt("UNKOWN", i, col++);
                if (!logger.isDuplicate("MV11-DispLckoutHisPop-RefLvl"))
                  logger.showException(e, "MV11-DispLckoutHisPop-RefLvl", 2); 
              } 
            } else {
              String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].refrigerantLevel, device.getPointDecimals(p1), ' ');
              printTable.setValueAt(value, i, col++);
            } 
          } 
          setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // The column is gated on the motor amps point. The analog value shown is fullLoadAmps with
        // zero decimals.
        if ((p1 = device.getCompressor(compressorIndex).motorAmpsPoint) < device.getPointCount() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
          if (records[selectedIndex].samples != null) {
            if (device.isDigitalPoint(p1)) {
              try {
                int value = (records[selectedIndex].samples[i].motorAmps ^ 1) * (p1 + 1);
                printTable.setValueAt(value, i, col++);
              } catch (Exception e) {
                printTable.setValueAt("UNKOWN", i, col++);
                if (!logger.isDuplicate("MV11-DispLckoutHisPop-FLA"))
                  logger.showException(e, "MV11-DispLckoutHisPop-FLA", 2); 
              } 
            } else {
              String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].fullLoadAmps, 0, ' ');
              printTable.setValueAt(value, i, col++);
            } 
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // The speed column depends on an input, not a point, so it is bounded by getInputCount().
        // Its header takes the input's name.
        if (speedInput < device.getInputCount() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
          if (records[selectedIndex].samples != null) {
            String text = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].speed, 1, ' ');
            printTable.setValueAt(text, i, col++);
            setColumnHeader(printTable, String.valueOf(device.getInput(speedInput).name), col - 1);
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // Superheat and saturated suction values need both the suction temperature point and the
        // suction pressure point.
        if ((p1 = device.getCompressor(compressorIndex).suctionTempPoint) < device.getPointCount() && device.getCompressor(compressorIndex).suctionPressurePoint < device.getPointCount() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
          if (records[selectedIndex].samples != null) {
            String text = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].suctionSuperheat, 1, ' ');
            printTable.setValueAt(text, i, col++);
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        if ((p1 = device.getCompressor(compressorIndex).suctionTempPoint) < device.getPointCount() && device.getCompressor(compressorIndex).suctionPressurePoint < device.getPointCount() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
          if (records[selectedIndex].samples != null) {
            String text = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].saturatedSuctionTemp, 1, ' ');
            printTable.setValueAt(text, i, col++);
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // Saturated discharge and discharge superheat need both the discharge temperature point
        // and the discharge pressure point.
        if ((p1 = device.getCompressor(compressorIndex).dischargeTempPoint) < device.getPointCount() && device.getCompressor(compressorIndex).dischargePressurePoint < device.getPointCount() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
          if (records[selectedIndex].samples != null) {
            String text = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].saturatedDischargeTemp, 1, ' ');
            printTable.setValueAt(text, i, col++);
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        if ((p1 = device.getCompressor(compressorIndex).dischargeTempPoint) < device.getPointCount() && device.getCompressor(compressorIndex).dischargePressurePoint < device.getPointCount() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
          if (records[selectedIndex].samples != null) {
            String text = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].dischargeSuperheat, 1, ' ');
            printTable.setValueAt(text, i, col++);
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // Model codes 118 and -96 show est and esp in the two slots that other models use for amps
        // B and amps C. Either way, each slot uses one column.
        if (device.deviceSettings.modelCode != 118 && device.deviceSettings.modelCode != -96) {
          if ((p1 = device.getCompressor(compressorIndex).ampsBPoint) < device.getPointCount()) {
            try {
              if (records[selectedIndex].samples != null) {
                if (device.isDigitalPoint(p1)) {
                  try {
                    int value = (records[selectedIndex].samples[i].ampsB ^ 1) * (p1 + 1);
                    printTable.setValueAt(value, i, col++);
                  } catch (Exception e) {
                    printTable.setValueAt("UNKOWN", i, col++);
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmps"))
                      logger.showException(e, "MV11-DispLckoutHisPop-MtrAmpsB", 2); 
                  } 
                } else {
                  String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].ampsB, device.getPointDecimals(p1), ' ');
                  printTable.setValueAt(value, i, col++);
                } 
              } 
            } catch (Exception e) {
              if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmpsB"))
                logger.showException(e, "MV11-DispLckoutHisPop-MtrAmpsB", 2); 
            } 
            setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
          } else {
            if (i == 0)
              this.columns[passedColumn++] = col; 
            printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
            printTable.getColumnModel().getColumn(col).setMaxWidth(1);
            printTable.getColumnModel().getColumn(col).setMinWidth(1);
            printTable.setValueAt("---", i, col++);
          } 
        } else {
          if ((p1 = device.getCompressor(compressorIndex).estPoint) < device.getPointCount()) {
            try {
              if (records[selectedIndex].samples != null) {
                if (device.isDigitalPoint(p1)) {
                  try {
                    int value = (records[selectedIndex].samples[i].est ^ 1) * (p1 + 1);
                    printTable.setValueAt(value, i, col++);
                  } catch (Exception e) {
                    printTable.setValueAt("UNKOWN", i, col++);
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-EST"))
                      logger.showException(e, "MV11-DispLckoutHisPop-EST", 2); 
                  } 
                } else {
                  String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].est, device.getPointDecimals(p1), ' ');
                  printTable.setValueAt(value, i, col++);
                } 
              } 
            } catch (Exception e) {
              if (!logger.isDuplicate("MV11-DispLckoutHisPop-EST"))
                logger.showException(e, "MV11-DispLckoutHisPop-EST", 2); 
            } 
            setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
          } else {
            if (i == 0)
              this.columns[passedColumn++] = col; 
            printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
            printTable.getColumnModel().getColumn(col).setMaxWidth(1);
            printTable.getColumnModel().getColumn(col).setMinWidth(1);
            printTable.setValueAt("---", i, col++);
          } 
        } 
        if (device.deviceSettings.modelCode != 118 && device.deviceSettings.modelCode != -96) {
          if ((p1 = device.getCompressor(compressorIndex).ampsCPoint) < device.getPointCount()) {
            try {
              if (records[selectedIndex].samples != null) {
                if (device.isDigitalPoint(p1)) {
                  try {
                    int value = (records[selectedIndex].samples[i].ampsC ^ 1) * (p1 + 1);
                    printTable.setValueAt(value, i, col++);
                  } catch (Exception e) {
                    printTable.setValueAt("UNKOWN", i, col++);
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmps"))
                      logger.showException(e, "MV11-DispLckoutHisPop-MtrAmpsC", 2); 
                  } 
                } else {
                  String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].ampsC, device.getPointDecimals(p1), ' ');
                  printTable.setValueAt(value, i, col++);
                } 
              } 
            } catch (Exception e) {
              if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmpsC"))
                logger.showException(e, "MV11-DispLckoutHisPop-MtrAmpsC", 2); 
            } 
            setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
          } else {
            if (i == 0)
              this.columns[passedColumn++] = col; 
            printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
            printTable.getColumnModel().getColumn(col).setMaxWidth(1);
            printTable.getColumnModel().getColumn(col).setMinWidth(1);
            printTable.setValueAt("---", i, col++);
          } 
        } else {
          if ((p1 = device.getCompressor(compressorIndex).espPoint) < device.getPointCount()) {
            try {
              if (records[selectedIndex].samples != null) {
                if (device.isDigitalPoint(p1)) {
                  try {
                    int value = (records[selectedIndex].samples[i].esp ^ 1) * (p1 + 1);
                    printTable.setValueAt(value, i, col++);
                  } catch (Exception e) {
                    printTable.setValueAt("UNKOWN", i, col++);
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-ESP"))
                      logger.showException(e, "MV11-DispLckoutHisPop-ESP", 2); 
                  } 
                } else {
                  String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].esp, device.getPointDecimals(p1), ' ');
                  printTable.setValueAt(value, i, col++);
                } 
              } 
            } catch (Exception e) {
              if (!logger.isDuplicate("MV11-DispLckoutHisPop-ESP"))
                logger.showException(e, "MV11-DispLckoutHisPop-ESP", 2); 
            } 
            setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
          } else {
            if (i == 0)
              this.columns[passedColumn++] = col; 
            printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
            printTable.getColumnModel().getColumn(col).setMaxWidth(1);
            printTable.getColumnModel().getColumn(col).setMinWidth(1);
            printTable.setValueAt("---", i, col++);
          } 
        } 
        // Three voltage slots. Models 118 and -96 fill them with approach data or "---" instead,
        // so the count stays at three.
        if (device.deviceSettings.modelCode != 118 && device.deviceSettings.modelCode != -96) {
          if ((p1 = device.getSettingsObject().voltageAPoint) < device.getPointCount()) {
            try {
              if (records[selectedIndex].samples != null) {
                if (device.isDigitalPoint(p1)) {
                  try {
                    int value = (records[selectedIndex].samples[i].voltageA ^ 1) * (p1 + 1);
                    printTable.setValueAt(value, i, col++);
                  } catch (Exception e) {
                    printTable.setValueAt("UNKOWN", i, col++);
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageA"))
                      logger.showException(e, "MV11-DispLckoutHisPop-VoltageA", 2); 
                  } 
                } else {
                  String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].voltageA, device.getPointDecimals(p1), ' ');
                  printTable.setValueAt(value, i, col++);
                } 
              } 
            } catch (Exception e) {
              if (!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageA"))
                logger.showException(e, "MV11-DispLckoutHisPop-VoltageA", 2); 
            } 
            setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
          } else {
            if (i == 0)
              this.columns[passedColumn++] = col; 
            printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
            printTable.getColumnModel().getColumn(col).setMaxWidth(1);
            printTable.getColumnModel().getColumn(col).setMinWidth(1);
            printTable.setValueAt("---", i, col++);
          } 
          if ((p1 = device.getSettingsObject().voltageBPoint) < device.getPointCount()) {
            try {
              if (records[selectedIndex].samples != null) {
                if (device.isDigitalPoint(p1)) {
                  try {
                    int value = (records[selectedIndex].samples[i].voltageB ^ 1) * (p1 + 1);
                    printTable.setValueAt(value, i, col++);
                  } catch (Exception e) {
                    printTable.setValueAt("UNKOWN", i, col++);
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageB"))
                      logger.showException(e, "MV11-DispLckoutHisPop-VoltageB", 2); 
                  } 
                } else {
                  String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].voltageB, device.getPointDecimals(p1), ' ');
                  printTable.setValueAt(value, i, col++);
                } 
              } 
            } catch (Exception e) {
              if (!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageB"))
                logger.showException(e, "MV11-DispLckoutHisPop-VoltageB", 2); 
            } 
            setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
          } else {
            if (i == 0)
              this.columns[passedColumn++] = col; 
            printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
            printTable.getColumnModel().getColumn(col).setMaxWidth(1);
            printTable.getColumnModel().getColumn(col).setMinWidth(1);
            printTable.setValueAt("---", i, col++);
          } 
          if ((p1 = device.getSettingsObject().voltageCPoint) < device.getPointCount()) {
            try {
              if (records[selectedIndex].samples != null) {
                if (device.isDigitalPoint(p1)) {
                  try {
                    int value = (records[selectedIndex].samples[i].voltageC ^ 1) * (p1 + 1);
                    printTable.setValueAt(value, i, col++);
                  } catch (Exception e) {
                    printTable.setValueAt("UNKOWN", i, col++);
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageC"))
                      logger.showException(e, "MV11-DispLckoutHisPop-VoltageC", 2); 
                  } 
                } else {
                  String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].voltageC, device.getPointDecimals(p1), ' ');
                  printTable.setValueAt(value, i, col++);
                } 
              } 
            } catch (Exception e) {
              if (!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageC"))
                logger.showException(e, "MV11-DispLckoutHisPop-VoltageC", 2); 
            } 
            setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
          } else {
            if (i == 0)
              this.columns[passedColumn++] = col; 
            printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
            printTable.getColumnModel().getColumn(col).setMaxWidth(1);
            printTable.getColumnModel().getColumn(col).setMinWidth(1);
            printTable.setValueAt("---", i, col++);
          } 
        } else if (device.getStatusPanel().optionValue == 9999) {
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.setValueAt("---", i, col++);
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.setValueAt("---", i, col++);
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.setValueAt("---", i, col++);
        } else if ((device.getSettingsObject().optionFlags & 0x80) == 128) {
          try {
            if (records[selectedIndex].samples != null) {
              String text = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].adApproach, 1, 'P');
              printTable.setValueAt(text, i, col++);
              setColumnHeader(printTable, "A/D Apprch", col - 1);
              String text2 = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].adCircuitApproach, 1, 'P');
              printTable.setValueAt(text2, i, col++);
              setColumnHeader(printTable, "A/D Circ App.", col - 1);
              String text3 = formatDuration(records[selectedIndex].samples[i].adCircuitTimer);
              printTable.setValueAt(text3, i, col++);
              setColumnHeader(printTable, "A/D Circ Timer", col - 1);
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV11-DispLckoutHisPop-EST"))
              logger.showException(e, "MV11-DispLckoutHisPop-EST", 2); 
          } 
        } else {
          try {
            if (records[selectedIndex].samples != null) {
              String text = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].defApproach, 1, 'F');
              printTable.setValueAt(text, i, col++);
              setColumnHeader(printTable, "Def Apprch", col - 1);
              String text2 = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].circuitApproach, 1, 'F');
              printTable.setValueAt(text2, i, col++);
              setColumnHeader(printTable, "Circ App.", col - 1);
              // Remaining time is setpoint 136 minus the elapsed circuit timer. For example, 300 -
              // 120 passes 180 to formatDuration.
              String text3 = formatDuration(device.getSetpoint(136).value - records[selectedIndex].samples[i].circuitTimer);
              printTable.setValueAt(text3, i, col++);
              setColumnHeader(printTable, "Circ Timer", col - 1);
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV11-DispLckoutHisPop-EST"))
              logger.showException(e, "MV11-DispLckoutHisPop-EST", 2); 
          } 
        } 
        if ((p1 = device.getSettingsObject().outTempPoint) < device.getPointCount()) {
          try {
            if (records[selectedIndex].samples != null) {
              if (device.isDigitalPoint(p1)) {
                try {
                  int value = (records[selectedIndex].samples[i].outTemp ^ 1) * (p1 + 1);
                  printTable.setValueAt(value, i, col++);
                } catch (Exception e) {
                  printTable.setValueAt("UNKOWN", i, col++);
                  if (!logger.isDuplicate("MV11-DispLckoutHisPop-OUT TMP"))
                    logger.showException(e, "MV11-DispLckoutHisPop-OUT TMP", 2); 
                } 
              } else {
                String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].outTemp, device.getPointDecimals(p1), ' ');
                printTable.setValueAt(value, i, col++);
              } 
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV11-DispLckoutHisPop-OUT TMP"))
              logger.showException(e, "MV11-DispLckoutHisPop-OUT TMP", 2); 
          } 
          setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        if ((p1 = device.getSettingsObject().inTempPoint) < device.getPointCount()) {
          try {
            if (records[selectedIndex].samples != null) {
              if (device.isDigitalPoint(p1)) {
                try {
                  int value = (records[selectedIndex].samples[i].inTemp ^ 1) * (p1 + 1);
                  printTable.setValueAt(value, i, col++);
                } catch (Exception e) {
                  printTable.setValueAt("UNKOWN", i, col++);
                  if (!logger.isDuplicate("MV11-DispLckoutHisPop-IN TMP"))
                    logger.showException(e, "MV11-DispLckoutHisPop-IN TMP", 2); 
                } 
              } else {
                String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].inTemp, device.getPointDecimals(p1), ' ');
                printTable.setValueAt(value, i, col++);
              } 
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV11-DispLckoutHisPop-IN TMP"))
              logger.showException(e, "MV11-DispLckoutHisPop-IN TMP", 2); 
          } 
          setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        if ((p1 = device.getCompressor(compressorIndex).oilSealPoint) < device.getPointCount()) {
          try {
            if (records[selectedIndex].samples != null) {
              if (device.isDigitalPoint(p1)) {
                try {
                  int value = (records[selectedIndex].samples[i].oilSeal ^ 1) * (p1 + 1);
                  printTable.setValueAt(value, i, col++);
                } catch (Exception e) {
                  printTable.setValueAt("UNKOWN", i, col++);
                  if (!logger.isDuplicate("MV11-DispLckoutHisPop-OilSeal"))
                    logger.showException(e, "MV11-DispLckoutHisPop-OilSeal", 2); 
                } 
              } else {
                String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].oilSeal, device.getPointDecimals(p1), ' ');
                printTable.setValueAt(value, i, col++);
              } 
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV11-DispLckoutHisPop-OilSeal"))
              logger.showException(e, "MV11-DispLckoutHisPop-OilSeal", 2); 
          } 
          setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // Pre-oil is hidden for model code 118. Vane position below uses the same rule.
        if ((p1 = device.getCompressor(compressorIndex).preOilPoint) < device.getPointCount() && device.deviceSettings.modelCode != 118) {
          try {
            if (records[selectedIndex].samples != null) {
              if (device.isDigitalPoint(p1)) {
                try {
                  int value = (records[selectedIndex].samples[i].preOil ^ 1) * (p1 + 1);
                  printTable.setValueAt(value, i, col++);
                } catch (Exception e) {
                  printTable.setValueAt("UNKOWN", i, col++);
                  if (!logger.isDuplicate("MV11-DispLckoutHisPop-PreOil"))
                    logger.showException(e, "MV11-DispLckoutHisPop-PreOil", 2); 
                } 
              } else {
                String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].preOil, device.getPointDecimals(p1), ' ');
                printTable.setValueAt(value, i, col++);
              } 
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV11-DispLckoutHisPop-PreOil"))
              logger.showException(e, "MV11-DispLckoutHisPop-PreOil", 2); 
          } 
          setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        if ((p1 = device.getCompressor(compressorIndex).circuitLeavingTempPoint) < device.getPointCount()) {
          try {
            if (records[selectedIndex].samples != null) {
              if (device.isDigitalPoint(p1)) {
                try {
                  int value = (records[selectedIndex].samples[i].circuitLeavingTemp ^ 1) * (p1 + 1);
                  printTable.setValueAt(value, i, col++);
                } catch (Exception e) {
                  printTable.setValueAt("UNKOWN", i, col++);
                  if (!logger.isDuplicate("MV11-DispLckoutHisPop-LeavTemp"))
                    logger.showException(e, "MV11-DispLckoutHisPop-LeavTemp", 2); 
                } 
              } else {
                String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].circuitLeavingTemp, device.getPointDecimals(p1), ' ');
                printTable.setValueAt(value, i, col++);
              } 
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV11-DispLckoutHisPop-LeavTemp"))
              logger.showException(e, "MV11-DispLckoutHisPop-LeavTemp", 2); 
          } 
          setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        if ((p1 = device.getCompressor(compressorIndex).vanePositionPoint) < device.getPointCount() && device.deviceSettings.modelCode != 118) {
          try {
            if (records[selectedIndex].samples != null) {
              if (device.isDigitalPoint(p1)) {
                try {
                  int value = (records[selectedIndex].samples[i].vanePosition ^ 1) * (p1 + 1);
                  printTable.setValueAt(value, i, col++);
                } catch (Exception e) {
                  printTable.setValueAt("UNKOWN", i, col++);
                  if (!logger.isDuplicate("MV11-DispLckoutHisPop-VanePos"))
                    logger.showException(e, "MV11-DispLckoutHisPop-VanePos", 2); 
                } 
              } else {
                String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].vanePosition, device.getPointDecimals(p1), ' ');
                printTable.setValueAt(value, i, col++);
              } 
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV11-DispLckoutHisPop-VanePos"))
              logger.showException(e, "MV11-DispLckoutHisPop-VanePos", 2); 
          } 
          setColumnHeaderWithUnit(printTable, String.valueOf(device.getPoint(p1).name), col - 1, device.getCharCode(p1));
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // The capacity state and counters exist only in 120-sample records. Their columns are
        // widened to 120 or 100 px so the text fits.
        if (records[selectedIndex].samples.length == 120) {
          try {
            if (records[selectedIndex].samples != null) {
              String value;
              // Every model branch currently shows capacityControlState the same way.
              switch (device.deviceSettings.modelCode) {
                case -98:
                case 106:
                case 125:
                  value = String.valueOf(records[selectedIndex].samples[i].capacityControlState);
                  break;
                case -96:
                case 118:
                  value = String.valueOf(records[selectedIndex].samples[i].capacityControlState);
                  break;
                case 120:
                  value = String.valueOf(records[selectedIndex].samples[i].capacityControlState);
                  break;
                default:
                  value = String.valueOf(records[selectedIndex].samples[i].capacityControlState);
                  break;
              } 
              printTable.getColumnModel().getColumn(col).setPreferredWidth(120);
              printTable.getColumnModel().getColumn(col).setMaxWidth(120);
              printTable.getColumnModel().getColumn(col).setMinWidth(120);
              printTable.setValueAt(value, i, col++);
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV11-DispLckoutHisPop-CompState"))
              logger.showException(e, "MV11-DispLckoutHisPop-CompState", 2); 
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        if (records[selectedIndex].samples.length == 120) {
          try {
            if (records[selectedIndex].samples != null) {
              String value = String.format("%d", Short.valueOf(records[selectedIndex].samples[i].capacityWanted));
              printTable.getColumnModel().getColumn(col).setPreferredWidth(100);
              printTable.getColumnModel().getColumn(col).setMaxWidth(100);
              printTable.getColumnModel().getColumn(col).setMinWidth(100);
              printTable.setValueAt(value, i, col++);
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV14-DispLckoutHisPop-Cap WANTED"))
              logger.showException(e, "MV14-DispLckoutHisPop-Cap WANTED", 2); 
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        if (records[selectedIndex].samples.length == 120) {
          try {
            if (records[selectedIndex].samples != null) {
              String value = String.format("%d", Short.valueOf(records[selectedIndex].samples[i].capacityOn));
              printTable.getColumnModel().getColumn(col).setPreferredWidth(100);
              printTable.getColumnModel().getColumn(col).setMaxWidth(100);
              printTable.getColumnModel().getColumn(col).setMinWidth(100);
              printTable.setValueAt(value, i, col++);
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV14-DispLckoutHisPop-Cap ON"))
              logger.showException(e, "MV14-DispLckoutHisPop-Cap ON", 2); 
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        if ((p1 = device.getCompressor(compressorIndex).compressorProofPoint) < device.getPointCount() && records[selectedIndex].samples.length == 120) {
          try {
            if (records[selectedIndex].samples != null) {
              if (device.isDigitalPoint(p1)) {
                try {
                  int value = (records[selectedIndex].samples[i].compressorProof ^ 1) * (p1 + 1);
                  printTable.setValueAt(value, i, col++);
                } catch (Exception e) {
                  printTable.setValueAt("UNKOWN", i, col++);
                  if (!logger.isDuplicate("MV14-DispLckoutHisPop-COMPPROOF"))
                    logger.showException(e, "MV14-DispLckoutHisPop-COMPPROOF", 2); 
                } 
              } else {
                String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].compressorProof, device.getPointDecimals(p1), ' ');
                printTable.setValueAt(value, i, col++);
              } 
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV14-DispLckoutHisPop-COMPPROOF"))
              logger.showException(e, "MV14-DispLckoutHisPop-COMPPROOF", 2); 
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        if (records[selectedIndex].samples.length != 30 && records[selectedIndex].samples.length != 120) {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } else {
          try {
            if (records[selectedIndex].samples != null) {
              String value;
              switch (device.deviceSettings.modelCode) {
                case -98:
                case 106:
                case 120:
                case 125:
                  value = String.valueOf(records[selectedIndex].samples[i].compressorState);
                  break;
                case -96:
                case 118:
                  value = String.valueOf(records[selectedIndex].samples[i].compressorState);
                  break;
                default:
                  device.getPageNumber();
                  value = String.valueOf(records[selectedIndex].samples[i].compressorState);
                  break;
              } 
              printTable.getColumnModel().getColumn(col).setPreferredWidth(120);
              printTable.getColumnModel().getColumn(col).setMaxWidth(120);
              printTable.getColumnModel().getColumn(col).setMinWidth(120);
              printTable.setValueAt(value, i, col++);
            } 
          } catch (Exception e) {
            if (!logger.isDuplicate("MV11-DispLckoutHisPop-CompState"))
              logger.showException(e, "MV11-DispLckoutHisPop-CompState", 2); 
            // On failure the cell shows "NULLX" and col still advances, so the EXV columns keep
            // their positions.
            printTable.setValueAt("NULLX", i, col++);
          } 
        } 
        try {
          if (isPrintableState() && records[selectedIndex].samples.length == 120) {
            if (records[selectedIndex].samples != null) {
              String value = String.valueOf(records[selectedIndex].samples[i].exvState);
              printTable.setValueAt(value, i, col++);
            } 
          } else {
            if (i == 0)
              this.columns[passedColumn++] = col; 
            printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
            printTable.getColumnModel().getColumn(col).setMaxWidth(1);
            printTable.getColumnModel().getColumn(col).setMinWidth(1);
            printTable.setValueAt("---", i, col++);
          } 
        } catch (Exception e) {
          // Any exception while filling this slot writes "NULL" into it and moves on.
          printTable.setValueAt("NULL", i, col++);
        } 
        if (isPrintableState() && records[selectedIndex].samples.length == 120) {
          if (records[selectedIndex].samples != null) {
            // Stored in tenths. For example, 123 shows as "12.3".
            String value = String.format("%.1f", Float.valueOf(records[selectedIndex].samples[i].exvSuperheat / 10.0F));
            printTable.setValueAt(value, i, col++);
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        if (isPrintableState() && records[selectedIndex].samples.length == 120) {
          if (records[selectedIndex].samples != null) {
            String value = String.format("%.1f", Float.valueOf(records[selectedIndex].samples[i].exvRateOfChange / 10.0F));
            printTable.setValueAt(value, i, col++);
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // tandem EXV columns only apply when another compressor is paired with this one
        boolean hasTandemExv = false;
        if (device.getCompressor(compressorIndex).tandemCompressor != compressorIndex && device.getCompressor(compressorIndex).tandemCompressor != 255)
          hasTandemExv = true; 
        if (isPrintableState() && records[selectedIndex].samples.length == 120 && hasTandemExv) {
          if (records[selectedIndex].samples != null) {
            String value = String.valueOf(records[selectedIndex].samples[i].tandemExvState);
            printTable.setValueAt(value, i, col++);
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        if (isPrintableState() && records[selectedIndex].samples.length == 120 && hasTandemExv) {
          if (records[selectedIndex].samples != null) {
            String value = String.format("%.1f", Float.valueOf(records[selectedIndex].samples[i].tandemExvSuperheat / 10.0F));
            printTable.setValueAt(value, i, col++);
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        if (isPrintableState() && records[selectedIndex].samples.length == 120 && hasTandemExv) {
          if (records[selectedIndex].samples != null) {
            String value = String.format("%.1f", Float.valueOf(records[selectedIndex].samples[i].tandemExvRateOfChange / 10.0F));
            printTable.setValueAt(value, i, col++);
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        if (isPrintableState() && records[selectedIndex].samples.length == 120 && hasTandemExv) {
          if (records[selectedIndex].samples != null) {
            String value = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[i].tandemExvPosition, 1, ' ');
            printTable.setValueAt(value, i, col++);
          } 
        } else {
          if (i == 0)
            this.columns[passedColumn++] = col; 
          printTable.getColumnModel().getColumn(col).setPreferredWidth(1);
          printTable.getColumnModel().getColumn(col).setMaxWidth(1);
          printTable.getColumnModel().getColumn(col).setMinWidth(1);
          printTable.setValueAt("---", i, col++);
        } 
        // Relay columns follow the fixed columns in the same order as the relay names appended to
        // the header.
        for (int j = 0; j < sensorCount; j++) {
          int pos;
          // Relays past getRelayCount() show "---". Unlike the other hidden slots, their width is
          // left unchanged.
          if ((pos = sensorStart + j) < device.getRelayCount()) {
            if (records[selectedIndex].samples != null)
              try {
                // The bit is flipped and multiplied by relay position + 1. For example, relay j =
                // 2 with raw 0 shows 3, and with raw 1 shows 0.
                int value = (records[selectedIndex].samples[i].relayValues[j] ^ 1) * (j + 1);
                printTable.setValueAt(value, i, col++);
              } catch (Exception e) {
                printTable.setValueAt("UNKOWN", i, col++);
                if (!logger.isDuplicate("MV11-DispLckoutHisPop-ROVals"))
                  logger.showException(e, "MV11-DispLckoutHisPop-ROVals", 2); 
              }  
          } else {
            if (i == 0)
              this.columns[passedColumn++] = col; 
            printTable.setValueAt("---", i, col++);
          } 
        } 
      } 
    } 
    // The scroll pane fills the print panel, so the wide table scrolls instead of clipping.
    printPanel.setLayout(new BorderLayout());
    printPanel.add(scrollPane, "Center");
  }
}
