package my.ixbetor.history;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.io.FilenameFilter;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import my.ixbetor.ColoredTable;
import my.ixbetor.ControlModeTables;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.StatusStrings;
import my.ixbetor.StatusText;
import my.ixbetor.UnitSession;
import my.ixbetor.codec2.UnitStatus;

/**
 * Panel that shows the samples recorded around a unit lockout.
 */
public final class LockoutHistoryPanel extends JPanel {

    private UnitSession device;
    /**
     * Records of the unit lockouts; selectedIndex picks the one this panel shows, and every read
     * in buildAllTable goes through records[selectedIndex].
     */
    private UnitStatus records[];
    private int selectedIndex;
    private String title;
    private Font tableFont;
    private int rowHeight;
    private int extraWidth;

    private JPanel allPanel;
    private JPanel headerPanel;
    private ColoredTable allTable;
    private ColoredTable aoTable;
    private ColoredTable exvTable;

    FilenameFilter fileFilter;

    FileDialog fileDialog;

    private final ErrorPopup logger = new ErrorPopup(MainFrame.getExceptionPopups());

    /**
     * Builds the table holding every sample of the selected lockout. Columns whose
     * point is not configured are shrunk to a width of 1 and show "---".
     */
    private void buildAllTable() {

        allTable = new ColoredTable();

        JScrollPane scroll = new JScrollPane(allTable);
        scroll.setMinimumSize(new Dimension(50, 50));
        allTable.setBackground(scroll.getBackground());

        allTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // unitNumber is one-based in the record, while getUnit takes a zero-based index, so 1 is
        // subtracted. Example: a record for unit 3 reads getUnit(2).
        int unitControlledFrom = records[selectedIndex].unitNumber - 1;
        short ao = device.getUnit(unitControlledFrom).speedOutput;
        // circ is the count of read-only points appended after the fixed columns, and cu is the
        // index of the first one; both are read from the same unit as unitControlledFrom.
        short circ = device.getUnit(records[selectedIndex].unitNumber - 1).readOnlyCount;
        short cu = device.getUnit(records[selectedIndex].unitNumber - 1).readOnlyStart;

        // Header set for 30- and 120-sample records. Its order must match the order in which the
        // row loop fills columns, because each block advances columnToIncrementTo by exactly one
        // (three in the approach blocks).
        String extCol1[]=new String[]{
                        "TIME",//lockout time  0
            "SUCT",//suction 1
            "DISC",//discharge 2
            "OPD", //oil dif 3
                        "AMPS",//motor amps A    4
            "SUCT TMP",//suction temp 5
            "DISC TMP",//disch temp  6
            "OIL TMP",//OIL TEMP         7
                        "OIL PSI",//oil pressure                    8
                        "MOTOR",//motor temp                       9
                        "EXV",//exv %                               10
                        "REF TMP",//                                                 11
                        "CHILL FLOW",//   12
                        "CIRC FLOW",//       13
                        "REF LVL", //ref level                               14 
            "FLA", //             15
            "SPEED", //                                      16
            "SSH",//suction superheat  17
            "SST",//suction saturation temp                           18
            "SDT",//discharge saturation temperature                  19
            "DSH",//discharge superheat             20
            "AMPS B",//MOTORAMPS B        21
            "AMPS C",//MOTORAMPS C         22        
                        "VOLT A",//                       23
                        "VOLT B",//                                   24
                        "VOLT C",//                                   25
                        "OUT TMP",//outdoor temp                               26
                        "IN TMP",
                        "OIL SEAL",
                        "PRE OIL",
                        "CIR LV TMP",
                        "VANE POS",
                        "CAP CONT STATE",
                        "CAP WNTD / ON",
                        "COMP PROOF  ",
                        "COMP STATE",
                        "EXV STATE ",
                        "EXV CTRL SPRHT",
                        "EXV CTRL ROC",
                        "TAN EXV STATE ",
                        "TAN EXV CTRL SPRHT",
                        "TAN EXV CTRL ROC",
                        "TAM EXV POS"
                        };

        // Header set for records of any other length, which only fill TIME plus the nine base
        // columns before the read-only points.
        String[] extCol = new String[]{
            "TIME",//lockout time  0
            "SUCT",//suction 1
            "DISC",//discharge 2
            "OPD", //oil dif 3
            "AMPS",//motor amps A    4
            "SUCT TMP",//suction temp 5
            "DISC TMP",//disch temp  6
            "OIL TMP",//OIL TEMP         7
            "OIL PSI",//oil pressure                    8
            "MOTOR"//motor temp                       9
        };

        // A negative circ would throw NegativeArraySizeException here, and a circ of zero leaves
        // no read-only columns.
        String internalCols[] = new String[circ];
        for (int i = 0; i < circ; i++) {
            internalCols[i] = String.valueOf(device.getReadOnlyPoint(cu + i).name);
        }

        // The table width is chosen by sample count alone: 30 and 120 get the 43 extended headers
        // plus circ, and any other count gets 10 plus circ. Example: with circ = 4, a 120-sample
        // record has 47 columns.
        if ((records[selectedIndex].samples.length == 30)) {
            String fullCol[] = new String[circ + extCol1.length];
            System.arraycopy(extCol1, 0, fullCol, 0, extCol1.length);
            System.arraycopy(internalCols, 0, fullCol, extCol1.length, circ);
            // The rows start empty, one per sample, and the loop below fills every cell.
            allTable.setModel(new DefaultTableModel(new Object[records[selectedIndex].samples.length][], fullCol));
        } else if ((records[selectedIndex].samples.length == 120)) {
            String fullCol[] = new String[circ + extCol1.length];
            System.arraycopy(extCol1, 0, fullCol, 0, extCol1.length);
            System.arraycopy(internalCols, 0, fullCol, extCol1.length, circ);
            allTable.setModel(new DefaultTableModel(new Object[records[selectedIndex].samples.length][], fullCol));
        } else {
            String fullCol[] = new String[circ + extCol.length];
            System.arraycopy(extCol, 0, fullCol, 0, extCol.length);
            System.arraycopy(internalCols, 0, fullCol, extCol.length, circ);
            allTable.setModel(new DefaultTableModel(new Object[records[selectedIndex].samples.length][], fullCol));
        }

        allTable.setRowSelectionAllowed(true);
        allTable.getTableHeader().setReorderingAllowed(false);

        LockoutCellRenderer renderer = new LockoutCellRenderer(this);
        // Column 0 holds the sample offset and gets a fixed width 20 narrower than the data
        // columns, both widened by extraWidth.
        allTable.getColumnModel().getColumn(0).setCellRenderer(renderer);
        allTable.getColumnModel().getColumn(0).setPreferredWidth(70 + extraWidth);
        allTable.getColumnModel().getColumn(0).setMaxWidth(70 + extraWidth);
        allTable.getColumnModel().getColumn(0).setMinWidth(70 + extraWidth);
        // Min, max and preferred width are set equal so the user cannot resize columns; the hidden
        // columns below rely on the same trio to stay one pixel wide.
        for (int col = 1; col < allTable.getColumnCount(); col++) {
            allTable.setDefaultRenderer(allTable.getColumnClass(col), allTable.coloredRenderer);
            allTable.getColumnModel().getColumn(col).setCellRenderer(renderer);
            allTable.getColumnModel().getColumn(col).setPreferredWidth(90 + extraWidth);
            allTable.getColumnModel().getColumn(col).setMaxWidth(90 + extraWidth);
            allTable.getColumnModel().getColumn(col).setMinWidth(90 + extraWidth);
        }

        allTable.setFont(tableFont);
        allTable.getTableHeader().setFont(tableFont);
        // The header keeps the plain tableFont, and only the cells are derived bold.
        allTable.setFont(allTable.getFont().deriveFont(Font.BOLD));

        allTable.setRowHeight(rowHeight);

        for (int idx = 0; idx < records[selectedIndex].samples.length; idx++) {
            short controlledFrom;
            int columnToIncrementTo;

            // Row 0 is shown as time 0 and later rows as negative offsets, so the newest sample is
            // on top. Example: row 5 shows -5.
            allTable.setValueAt(-idx, idx, 0);
            // columnToIncrementTo is the write cursor. Every branch below, including the "---"
            // branches, must advance it exactly once per column, or every later value lands under
            // the wrong header.
            columnToIncrementTo = 1;
            // A point index at or above getSensorCount means the point is not configured, and the
            // column is collapsed to "---".
            if ((controlledFrom = device.getUnit(unitControlledFrom).suctionPressurePoint) < device.getSensorCount()) {
                try {
                    if (records[selectedIndex].samples != null) {
                        // Points with state labels show the text for the raw sample value. An
                        // index outside the label table throws, which is caught so the cell reads
                        // "UNKOWN" while the cursor still advances.
                        if (device.hasStateLabels(controlledFrom)) {
                            try {
                                allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].suctionPressure], idx, columnToIncrementTo++);
                            } catch (Exception ex) {
                                allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                // isDuplicate checks the key before showing the popup, so that a
                                // bad value repeated on every row does not raise one popup per
                                // row.
                                if (!logger.isDuplicate("MV11-DispLckoutHisPop-SuctPres")) {
                                    logger.showException(ex, "MV11-DispLckoutHisPop-SuctPres", 2);
                                }
                            }
                        } else {
                            // Points without labels are shown as fixed-point numbers, using the
                            // point's own decimal count and unit character.
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].suctionPressure, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    }
                } catch (Exception ex) {
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-SuctPres")) {
                        logger.showException(ex, "MV11-DispLckoutHisPop-SuctPres", 2);
                    }
                }
                // The generic header is replaced with the configured sensor name. Because this
                // runs once per row, it repeats the same rename for every sample.
                setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).name), columnToIncrementTo - 1);
            } else {
                // The first data column is always index 1, so it is named directly here rather
                // than through the cursor.
                allTable.getColumnModel().getColumn(1).setPreferredWidth(1);
                allTable.getColumnModel().getColumn(1).setMaxWidth(1);
                allTable.getColumnModel().getColumn(1).setMinWidth(1);
                allTable.setValueAt("---", idx, columnToIncrementTo++);
            }

            if ((controlledFrom = device.getUnit(unitControlledFrom).dischargePressurePoint) < device.getSensorCount()) {
                try {
                    if (records[selectedIndex].samples != null) {
                        if (device.hasStateLabels(controlledFrom)) {
                            try {
                                allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].dischargePressure], idx, columnToIncrementTo++);
                            } catch (Exception ex) {
                                allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                if (!logger.isDuplicate("MV11-DispLckoutHisPop-DisPres")) {
                                    logger.showException(ex, "MV11-DispLckoutHisPop-DisPres", 2);
                                }
                            }
                        } else {
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].dischargePressure, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    }
                } catch (Exception ex) {
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-DisPres")) {
                        logger.showException(ex, "MV11-DispLckoutHisPop-DisPres", 2);
                    }
                }
                setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).name), columnToIncrementTo - 1);
            } else {
                allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                allTable.setValueAt("---", idx, columnToIncrementTo++);
            }
            if ((controlledFrom = device.getUnit(unitControlledFrom).oilDiffPoint) < device.getSensorCount()) {
                try {
                    if (records[selectedIndex].samples != null) {
                        if (device.hasStateLabels(controlledFrom)) {
                            try {
                                allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].oilDiffPressure], idx, columnToIncrementTo++);
                            } catch (Exception ex) {
                                allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                if (!logger.isDuplicate("MV11-DispLckoutHisPop-OilDiff")) {
                                    logger.showException(ex, "MV11-DispLckoutHisPop-OilDiff", 2);
                                }
                            }
                        } else {
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].oilDiffPressure, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    }
                } catch (Exception ex) {
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-OilDiff")) {
                        logger.showException(ex, "MV11-DispLckoutHisPop-OilDiff", 2);
                    }
                }

            } else {
                allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                allTable.setValueAt("---", idx, columnToIncrementTo++);
            }

            if ((controlledFrom = device.getUnit(unitControlledFrom).motorAmpsPoint) < device.getSensorCount()) {
                try {
                    if (records[selectedIndex].samples != null) {
                        if (device.hasStateLabels(controlledFrom)) {
                            try {
                                allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].motorAmps], idx, columnToIncrementTo++);
                            } catch (Exception ex) {
                                allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmps")) {
                                    logger.showException(ex, "MV11-DispLckoutHisPop-MtrAmps", 2);
                                }
                            }
                        } else {
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].motorAmps, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    }
                } catch (Exception ex) {
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmps")) {
                        logger.showException(ex, "MV11-DispLckoutHisPop-MtrAmps", 2);
                    }

                }
                setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).name), columnToIncrementTo - 1);
            } else {
                allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                allTable.setValueAt("---", idx, columnToIncrementTo++);
            }

            if ((controlledFrom = device.getUnit(unitControlledFrom).suctionTempPoint) < device.getSensorCount()) {
                try {
                    if (records[selectedIndex].samples != null) {
                        if (device.hasStateLabels(controlledFrom)) {
                            try {
                                allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].suctionTemp], idx, columnToIncrementTo++);
                            } catch (Exception ex) {
                                allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                if (!logger.isDuplicate("MV11-DispLckoutHisPop-SuctTmp")) {
                                    logger.showException(ex, "MV11-DispLckoutHisPop-SuctTmp", 2);
                                }
                            }
                        } else {
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].suctionTemp, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    }
                } catch (Exception ex) {
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-SuctTmp")) {
                        logger.showException(ex, "MV11-DispLckoutHisPop-SuctTmp", 2);
                    }
                }
                setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).name), columnToIncrementTo - 1);
            } else {
                allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                allTable.setValueAt("---", idx, columnToIncrementTo++);
            }

            if ((controlledFrom = device.getUnit(unitControlledFrom).dischargeTempPoint) < device.getSensorCount()) {
                try {
                    if (records[selectedIndex].samples != null) {
                        if (device.hasStateLabels(controlledFrom)) {
                            try {
                                allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].dischargeTemp], idx, columnToIncrementTo++);
                            } catch (Exception ex) {
                                allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                if (!logger.isDuplicate("MV11-DispLckoutHisPop-DisTmp")) {
                                    logger.showException(ex, "MV11-DispLckoutHisPop-DisTmp", 2);
                                }
                            }
                        } else {
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].dischargeTemp, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    }
                } catch (Exception ex) {
                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-DisTmp")) {
                        logger.showException(ex, "MV11-DispLckoutHisPop-DisTmp", 2);
                    }
                }
                setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).name), columnToIncrementTo - 1);
            } else {
                allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                allTable.setValueAt("---", idx, columnToIncrementTo++);
            }

            // From here on there is no outer try. An exception on the format path leaves the row
            // loop and the method, and the scroll pane is never added to allPanel.
            if ((controlledFrom = device.getUnit(unitControlledFrom).oilTempPoint) < device.getSensorCount()) {
                if (records[selectedIndex].samples != null) {
                    if (device.hasStateLabels(controlledFrom)) {
                        try {
                            allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].oilTemp], idx, columnToIncrementTo++);
                        } catch (Exception ex) {
                            allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                            if (!logger.isDuplicate("MV11-DispLckoutHisPop-OilTmp")) {
                                logger.showException(ex, "MV11-DispLckoutHisPop-OilTmp", 2);
                            }
                        }
                    } else {
                        String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].oilTemp, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                }
                setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).name), columnToIncrementTo - 1);
            } else {
                allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                allTable.setValueAt("---", idx, columnToIncrementTo++);
            }

            // The "OIL PSI" column is gated on oilDiffPoint, the same point as OPD, but it shows
            // the separate oilPressure value and uses that point's decimals and unit.
            if ((controlledFrom = device.getUnit(unitControlledFrom).oilDiffPoint) < device.getSensorCount()) {
                if (records[selectedIndex].samples != null) {
                    if (device.hasStateLabels(controlledFrom)) {
                        try {
                            allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].oilPressure], idx, columnToIncrementTo++);
                        } catch (Exception ex) {
                            allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                            if (!logger.isDuplicate("MV11-DispLckoutHisPop-OilPrs")) {
                                logger.showException(ex, "MV11-DispLckoutHisPop-OilPrs", 2);
                            }
                        }
                    } else {
                        String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].oilPressure, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                }
                setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).name), columnToIncrementTo - 1);
            } else {
                allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                allTable.setValueAt("---", idx, columnToIncrementTo++);
            }

            // This is the last of the nine base columns; with extCol only the read-only points
            // follow.
            if ((controlledFrom = device.getUnit(unitControlledFrom).motorTempPoint) < device.getSensorCount()) {
                if (records[selectedIndex].samples != null) {
                    if (device.hasStateLabels(controlledFrom)) {
                        try {
                            allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].motorTemp], idx, columnToIncrementTo++);
                        } catch (Exception ex) {
                            allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                            if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrTmp")) {
                                logger.showException(ex, "MV11-DispLckoutHisPop-MtrTmp", 2);
                            }
                        }
                    } else {
                        String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].motorTemp, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                }
                setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).name), columnToIncrementTo - 1);
            } else {
                allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                allTable.setValueAt("---", idx, columnToIncrementTo++);
            }

            // Only the long (30 and 120 sample) records carry the extended columns
            if (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120) {
                // The EXV position always uses one decimal and a '%' suffix whatever the point's
                // configuration, and the column is shown only when isPrintableState is true.
                if (isPrintableState() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
                    if (records[selectedIndex].samples != null) {
                        String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].exvPosition, 1, '%');
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                if ((controlledFrom = device.getUnit(unitControlledFrom).refTempPoint) < device.getSensorCount() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
                    if (records[selectedIndex].samples != null) {
                        if (device.hasStateLabels(controlledFrom)) {
                            try {
                                allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].refrigerantTemp], idx, columnToIncrementTo++);
                            } catch (Exception ex) {
                                allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                if (!logger.isDuplicate("MV11-DispLckoutHisPop-RefTmp")) {
                                    logger.showException(ex, "MV11-DispLckoutHisPop-RefTmp", 2);
                                }
                            }
                        } else {
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].refrigerantTemp, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    }
                    setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).name), columnToIncrementTo - 1);
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                // Chiller flow comes from the device-wide settings rather than the unit, and is
                // only recorded in 120-sample records; 30-sample records get "---".
                if ((controlledFrom = device.getSettingsObject().chillerFlowPoint) < device.getSensorCount() && (records[selectedIndex].samples.length == 120)) {
                    if (records[selectedIndex].samples != null) {
                        if (device.hasStateLabels(controlledFrom)) {
                            try {
                                allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].chillerFlow], idx, columnToIncrementTo++);
                            } catch (Exception ex) {
                                allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                if (!logger.isDuplicate("MV11-DispLckoutHisPop-ChillerFlow")) {
                                    logger.showException(ex, "MV11-DispLckoutHisPop-ChillerFlow", 2);
                                }
                            }
                        } else {
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].chillerFlow, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    }
                    setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).name), columnToIncrementTo - 1);
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                // Circuit flow is hidden for controller types 118 and -96 as well as for short
                // records.
                if ((controlledFrom = device.getUnit(unitControlledFrom).circuitFlowPoint) < device.getSensorCount() && device.deviceSettings.controllerType != 118 && device.deviceSettings.controllerType != -96 && (records[selectedIndex].samples.length == 120)) {

                    if (records[selectedIndex].samples != null) {
                        if (device.hasStateLabels(controlledFrom)) {
                            try {
                                allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].circuitFlow], idx, columnToIncrementTo++);
                            } catch (Exception ex) {
                                allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                if (!logger.isDuplicate("MV11-DispLckoutHisPop-CircuitFlow")) {
                                    logger.showException(ex, "MV11-DispLckoutHisPop-CircuitFlow", 2);
                                }
                            }
                        } else {
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].circuitFlow, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    }
                    setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).name), columnToIncrementTo - 1);
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                // The refrigerant level point is read from the unit named by levelUnit, not from
                // the lockout's own unit.
                if ((controlledFrom = device.getUnit(device.getUnit(unitControlledFrom).levelUnit).refLevelPoint) < device.getSensorCount() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
                    if (records[selectedIndex].samples != null) {
                        if (device.hasStateLabels(controlledFrom)) {
                            try {
                                allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].refrigerantLevel], idx, columnToIncrementTo++);
                            } catch (Exception ex) {
                                allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                if (!logger.isDuplicate("MV11-DispLckoutHisPop-RefLvl")) {
                                    logger.showException(ex, "MV11-DispLckoutHisPop-RefLvl", 2);
                                }
                            }
                        } else {
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].refrigerantLevel, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    }
                    setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).name), columnToIncrementTo - 1);
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                // The FLA column is gated on the motor-amps point. The labelled branch shows
                // motorAmps, while the numeric branch shows fullLoadAmps as a whole-number
                // percentage. The header is never renamed and stays "FLA".
                if ((controlledFrom = device.getUnit(unitControlledFrom).motorAmpsPoint) < device.getSensorCount() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
                    if (records[selectedIndex].samples != null) {
                        if (device.hasStateLabels(controlledFrom)) {
                            try {
                                allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].motorAmps], idx, columnToIncrementTo++);
                            } catch (Exception ex) {
                                allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                if (!logger.isDuplicate("MV11-DispLckoutHisPop-FLA")) {
                                    logger.showException(ex, "MV11-DispLckoutHisPop-FLA", 2);
                                }
                            }
                        } else {
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].fullLoadAmps, 0, '%');
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }

                // ao is an output index, so it is compared against getOutputCount. The column
                // header takes the output's name, and speed is always shown with one decimal and
                // '%'.
                if (ao < device.getOutputCount() && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
                    if (records[selectedIndex].samples != null) {
                        String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].speed, 1, '%');
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        setColumnHeader(allTable, String.valueOf(device.getOutput(ao).name), columnToIncrementTo - 1);
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }

                // Superheat needs both the suction temperature and pressure points, and it borrows
                // the temperature point's unit character while fixing one decimal.
                short ltCode = device.getUnit(unitControlledFrom).suctionTempPoint;
                if ((device.getUnit(unitControlledFrom).suctionTempPoint < device.getSensorCount()) && (device.getUnit(unitControlledFrom).suctionPressurePoint < device.getSensorCount()) && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
                    if (records[selectedIndex].samples != null) {
                        String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].suctionSuperheat, 1, device.getCharCode(ltCode));
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                // Saturation temperature uses the same two-point gate and the same unit character
                // as superheat.
                short rtCode = device.getUnit(unitControlledFrom).suctionTempPoint;
                if ((device.getUnit(unitControlledFrom).suctionTempPoint < device.getSensorCount()) && (device.getUnit(unitControlledFrom).suctionPressurePoint < device.getSensorCount()) && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
                    if (records[selectedIndex].samples != null) {
                        String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].suctionSatTemp, 1, device.getCharCode(rtCode));
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                // Discharge saturation and superheat need the discharge temperature and pressure
                // points, and take their unit character from the temperature point.
                short lowCode = device.getUnit(unitControlledFrom).dischargeTempPoint;
                if ((device.getUnit(unitControlledFrom).dischargeTempPoint < device.getSensorCount()) && (device.getUnit(unitControlledFrom).dischargePressurePoint < device.getSensorCount()) && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
                    if (records[selectedIndex].samples != null) {
                        String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].dischargeSatTemp, 1, device.getCharCode(lowCode));
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }

                lowCode = device.getUnit(unitControlledFrom).dischargeTempPoint;
                if ((device.getUnit(unitControlledFrom).dischargeTempPoint < device.getSensorCount()) && (device.getUnit(unitControlledFrom).dischargePressurePoint < device.getSensorCount()) && (records[selectedIndex].samples.length == 30 || records[selectedIndex].samples.length == 120)) {
                    if (records[selectedIndex].samples != null) {
                        String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].dischargeSuperheat, 1, device.getCharCode(lowCode));
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }

                // For controller types 118 and -96 the "AMPS B" and "AMPS C" positions hold est
                // and esp, with headers renamed from those sensors; other types show motor amps B
                // and C there.
                if ((device.deviceSettings.controllerType == 118 || device.deviceSettings.controllerType == -96)) {
                    if ((controlledFrom = device.getUnit(unitControlledFrom).estPoint) < device.getSensorCount()) {
                        try {
                            if (records[selectedIndex].samples != null) {
                                if (device.hasStateLabels(controlledFrom)) {
                                    try {
                                        allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].est], idx, columnToIncrementTo++);
                                    } catch (Exception ex) {
                                        allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-EST")) {
                                            logger.showException(ex, "MV11-DispLckoutHisPop-EST", 2);
                                        }
                                    }
                                } else {
                                    String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].est, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                    allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                                }
                            }
                        } catch (Exception ex) {
                            if (!logger.isDuplicate("MV11-DispLckoutHisPop-EST")) {
                                logger.showException(ex, "MV11-DispLckoutHisPop-EST", 2);
                            }
                        }
                        setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).name), columnToIncrementTo - 1);
                    } else {
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                        allTable.setValueAt("---", idx, columnToIncrementTo++);
                    }
                } else {
                    if ((controlledFrom = device.getUnit(unitControlledFrom).motorAmpsBPoint) < device.getSensorCount()) {
                        try {
                            if (records[selectedIndex].samples != null) {
                                if (device.hasStateLabels(controlledFrom)) {
                                    try {
                                        allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].motorAmpsB], idx, columnToIncrementTo++);
                                    } catch (Exception ex) {
                                        allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                        // The duplicate check uses the "MtrAmps" key while the
                                        // popup is filed under "MtrAmpsB", so suppression here
                                        // follows the motor-amps A key.
                                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmps")) {
                                            logger.showException(ex, "MV11-DispLckoutHisPop-MtrAmpsB", 2);
                                        }
                                    }
                                } else {
                                    String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].motorAmpsB, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                    allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                                }
                            }
                        } catch (Exception ex) {
                            if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmpsB")) {
                                logger.showException(ex, "MV11-DispLckoutHisPop-MtrAmpsB", 2);
                            }

                        }
                        setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).name), columnToIncrementTo - 1);
                    } else {
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                        allTable.setValueAt("---", idx, columnToIncrementTo++);
                    }
                }

                if ((device.deviceSettings.controllerType == 118 || device.deviceSettings.controllerType == -96)) {
                    if ((controlledFrom = device.getUnit(unitControlledFrom).espPoint) < device.getSensorCount()) {
                        try {
                            if (records[selectedIndex].samples != null) {
                                if (device.hasStateLabels(controlledFrom)) {
                                    try {
                                        allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].esp], idx, columnToIncrementTo++);
                                    } catch (Exception ex) {
                                        allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-ESP")) {
                                            logger.showException(ex, "MV11-DispLckoutHisPop-ESP", 2);
                                        }
                                    }
                                } else {
                                    String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].esp, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                    allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                                }
                            }
                        } catch (Exception ex) {
                            if (!logger.isDuplicate("MV11-DispLckoutHisPop-ESP")) {
                                logger.showException(ex, "MV11-DispLckoutHisPop-ESP", 2);
                            }
                        }
                        setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).name), columnToIncrementTo - 1);
                    } else {
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                        allTable.setValueAt("---", idx, columnToIncrementTo++);
                    }
                } else {
                    if ((controlledFrom = device.getUnit(unitControlledFrom).motorAmpsCPoint) < device.getSensorCount()) {
                        try {
                            if (records[selectedIndex].samples != null) {
                                if (device.hasStateLabels(controlledFrom)) {
                                    try {
                                        allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].motorAmpsC], idx, columnToIncrementTo++);
                                    } catch (Exception ex) {
                                        allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmps")) {
                                            logger.showException(ex, "MV11-DispLckoutHisPop-MtrAmpsC", 2);
                                        }
                                    }
                                } else {
                                    String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].motorAmpsC, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                    allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                                }
                            }
                        } catch (Exception ex) {
                            if (!logger.isDuplicate("MV11-DispLckoutHisPop-MtrAmpsC")) {
                                logger.showException(ex, "MV11-DispLckoutHisPop-MtrAmpsC", 2);
                            }
                        }
                        setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).name), columnToIncrementTo - 1);
                    } else {
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                        allTable.setValueAt("---", idx, columnToIncrementTo++);
                    }
                }

                // On other controllers the three voltage columns follow. On 118 and -96 the same
                // three positions hold approach data or are collapsed, so the total stays three
                // columns in every case.
                if (device.deviceSettings.controllerType != 118 && device.deviceSettings.controllerType != -96) {
                    if ((controlledFrom = device.getSettingsObject().voltageAPoint) < device.getSensorCount()) {
                        try {
                            if (records[selectedIndex].samples != null) {
                                if (device.hasStateLabels(controlledFrom)) {
                                    try {
                                        allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].voltageA], idx, columnToIncrementTo++);
                                    } catch (Exception ex) {
                                        allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageA")) {
                                            logger.showException(ex, "MV11-DispLckoutHisPop-VoltageA", 2);
                                        }
                                    }
                                } else {
                                    String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].voltageA, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                    allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                                }
                            }
                        } catch (Exception ex) {
                            if (!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageA")) {
                                logger.showException(ex, "MV11-DispLckoutHisPop-VoltageA", 2);
                            }
                        }
                        setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).name), columnToIncrementTo - 1);
                    } else {
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                        allTable.setValueAt("---", idx, columnToIncrementTo++);
                    }
                    if ((controlledFrom = device.getSettingsObject().voltageBPoint) < device.getSensorCount()) {
                        try {
                            if (records[selectedIndex].samples != null) {
                                if (device.hasStateLabels(controlledFrom)) {
                                    try {
                                        allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].voltageB], idx, columnToIncrementTo++);
                                    } catch (Exception ex) {
                                        allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageB")) {
                                            logger.showException(ex, "MV11-DispLckoutHisPop-VoltageB", 2);
                                        }
                                    }
                                } else {
                                    String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].voltageB, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                    allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                                }
                            }
                        } catch (Exception ex) {
                            if (!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageB")) {
                                logger.showException(ex, "MV11-DispLckoutHisPop-VoltageB", 2);
                            }
                        }
                        setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).name), columnToIncrementTo - 1);
                    } else {
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                        allTable.setValueAt("---", idx, columnToIncrementTo++);
                    }
                    if ((controlledFrom = device.getSettingsObject().voltageCPoint) < device.getSensorCount()) {
                        try {
                            if (records[selectedIndex].samples != null) {
                                if (device.hasStateLabels(controlledFrom)) {
                                    try {
                                        allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].voltageC], idx, columnToIncrementTo++);
                                    } catch (Exception ex) {
                                        allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageC")) {
                                            logger.showException(ex, "MV11-DispLckoutHisPop-VoltageC", 2);
                                        }
                                    }
                                } else {
                                    String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].voltageC, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                    allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                                }
                            }
                        } catch (Exception ex) {
                            if (!logger.isDuplicate("MV11-DispLckoutHisPop-VoltageC")) {
                                logger.showException(ex, "MV11-DispLckoutHisPop-VoltageC", 2);
                            }
                        }
                        setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).name), columnToIncrementTo - 1);
                    } else {
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                        allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                        allTable.setValueAt("---", idx, columnToIncrementTo++);
                    }
                } else if (device.getStatusPanel().approachSetting == 9999) {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                } else if ((device.getSettingsObject().optionFlags & 0x80) == 0x80) {
                    try {
                        // If anything in these three cells throws, the cursor stops partway and
                        // every later column in the row shifts left.
                        if (records[selectedIndex].samples != null) {
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].adApproach, 1, 'P');
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            setColumnHeader(allTable, "A/D Apprch", columnToIncrementTo - 1);
                            formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].adCircuitApproach, 1, 'P');
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            setColumnHeader(allTable, "A/D Circ App.", columnToIncrementTo - 1);
                            formatEntry = formatTimer(records[selectedIndex].samples[idx].adCircuitTimer);
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            setColumnHeader(allTable, "A/D Circ Timer", columnToIncrementTo - 1);
                        }
                    } catch (Exception ex) {
                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-EST")) {
                            logger.showException(ex, "MV11-DispLckoutHisPop-EST", 2);
                        }
                    }
                } else {
                    try {
                        if (records[selectedIndex].samples != null) {
                            String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].approach, 1, 'F');
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            setColumnHeader(allTable, "Def Apprch", columnToIncrementTo - 1);
                            formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].circuitApproach, 1, 'F');
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            setColumnHeader(allTable, "Circ App.", columnToIncrementTo - 1);
                            // The circuit timer is derived as setpoint 0x88 minus the sample's
                            // start value. Example: a setpoint of 600 and a start of 450 give
                            // formatTimer(150).
                            formatEntry = formatTimer(device.getSetpoint(0x88).value - records[selectedIndex].samples[idx].circuitTimerStart);
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            setColumnHeader(allTable, "Circ Timer", columnToIncrementTo - 1);
                        }
                    } catch (Exception ex) {
                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-EST")) {
                            logger.showException(ex, "MV11-DispLckoutHisPop-EST", 2);
                        }
                    }
                }

                if ((controlledFrom = device.getSettingsObject().outdoorTempPoint) < device.getSensorCount()) {
                    try {
                        if (records[selectedIndex].samples != null) {
                            if (device.hasStateLabels(controlledFrom)) {
                                try {
                                    allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].outdoorTemp], idx, columnToIncrementTo++);
                                } catch (Exception ex) {
                                    allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-OUT TMP")) {
                                        logger.showException(ex, "MV11-DispLckoutHisPop-OUT TMP", 2);
                                    }
                                }
                            } else {
                                String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].outdoorTemp, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            }
                        }
                    } catch (Exception ex) {
                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-OUT TMP")) {
                            logger.showException(ex, "MV11-DispLckoutHisPop-OUT TMP", 2);
                        }
                    }
                    setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).name), columnToIncrementTo - 1);
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                if ((controlledFrom = device.getSettingsObject().indoorTempPoint) < device.getSensorCount()) {
                    try {
                        if (records[selectedIndex].samples != null) {
                            if (device.hasStateLabels(controlledFrom)) {
                                try {
                                    allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].indoorTemp], idx, columnToIncrementTo++);
                                } catch (Exception ex) {
                                    allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-IN TMP")) {
                                        logger.showException(ex, "MV11-DispLckoutHisPop-IN TMP", 2);
                                    }
                                }
                            } else {
                                String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].indoorTemp, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            }
                        }
                    } catch (Exception ex) {
                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-IN TMP")) {
                            logger.showException(ex, "MV11-DispLckoutHisPop-IN TMP", 2);
                        }
                    }
                    setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).name), columnToIncrementTo - 1);
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                if ((controlledFrom = device.getUnit(unitControlledFrom).oilSealPoint) < device.getSensorCount()) {
                    try {
                        if (records[selectedIndex].samples != null) {
                            if (device.hasStateLabels(controlledFrom)) {
                                try {
                                    allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].oilSeal], idx, columnToIncrementTo++);
                                } catch (Exception ex) {
                                    allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-OilSeal")) {
                                        logger.showException(ex, "MV11-DispLckoutHisPop-OilSeal", 2);
                                    }
                                }
                            } else {
                                String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].oilSeal, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            }
                        }
                    } catch (Exception ex) {
                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-OilSeal")) {
                            logger.showException(ex, "MV11-DispLckoutHisPop-OilSeal", 2);
                        }
                    }
                    setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).name), columnToIncrementTo - 1);
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                // Pre-oil and vane position are hidden only for controller type 118, not for -96.
                if ((controlledFrom = device.getUnit(unitControlledFrom).preOilPoint) < device.getSensorCount() && device.deviceSettings.controllerType != 118) {
                    try {
                        if (records[selectedIndex].samples != null) {
                            if (device.hasStateLabels(controlledFrom)) {
                                try {
                                    allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].preOil], idx, columnToIncrementTo++);
                                } catch (Exception ex) {
                                    allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-PreOil")) {
                                        logger.showException(ex, "MV11-DispLckoutHisPop-PreOil", 2);
                                    }
                                }
                            } else {
                                String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].preOil, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            }
                        }
                    } catch (Exception ex) {
                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-PreOil")) {
                            logger.showException(ex, "MV11-DispLckoutHisPop-PreOil", 2);
                        }
                    }
                    setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).name), columnToIncrementTo - 1);
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }

                if ((controlledFrom = device.getUnit(unitControlledFrom).leavingTempPoint) < device.getSensorCount()) {
                    try {
                        if (records[selectedIndex].samples != null) {
                            if (device.hasStateLabels(controlledFrom)) {
                                try {
                                    allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].leavingTemp], idx, columnToIncrementTo++);
                                } catch (Exception ex) {
                                    allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-LeavTemp")) {
                                        logger.showException(ex, "MV11-DispLckoutHisPop-LeavTemp", 2);
                                    }
                                }
                            } else {
                                String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].leavingTemp, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            }
                        }
                    } catch (Exception ex) {
                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-LeavTemp")) {
                            logger.showException(ex, "MV11-DispLckoutHisPop-LeavTemp", 2);
                        }
                    }
                    setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).name), columnToIncrementTo - 1);
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                if ((controlledFrom = device.getUnit(unitControlledFrom).vanePositionPoint) < device.getSensorCount() && device.deviceSettings.controllerType != 118) {
                    try {
                        if (records[selectedIndex].samples != null) {
                            if (device.hasStateLabels(controlledFrom)) {
                                try {
                                    allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].vanePosition], idx, columnToIncrementTo++);
                                } catch (Exception ex) {
                                    allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                    if (!logger.isDuplicate("MV11-DispLckoutHisPop-VanePos")) {
                                        logger.showException(ex, "MV11-DispLckoutHisPop-VanePos", 2);
                                    }
                                }
                            } else {
                                String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].vanePosition, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            }
                        }
                    } catch (Exception ex) {
                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-VanePos")) {
                            logger.showException(ex, "MV11-DispLckoutHisPop-VanePos", 2);
                        }
                    }
                    setColumnHeader(allTable, String.valueOf(device.getSensor(controlledFrom).name), columnToIncrementTo - 1);
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                if ((records[selectedIndex].samples.length == 120)) {
                    try {
                        if (records[selectedIndex].samples != null) {
                            String formatEntry;
                            // The text table for the capacity state depends on the controller
                            // type. An index outside the chosen table is caught, so the cell stays
                            // empty and the cursor does not advance.
                            switch (device.deviceSettings.controllerType) {
                                case -98, 106, 125 -> formatEntry = StatusStrings.capStatesTypeA[records[selectedIndex].samples[idx].capControlState];
                                case -96, 118 -> formatEntry = StatusStrings.capStatesTypeB[records[selectedIndex].samples[idx].capControlState];
                                case 120 -> formatEntry = StatusText.capStates[records[selectedIndex].samples[idx].capControlState];
                                default -> formatEntry = StatusStrings.capStates[records[selectedIndex].samples[idx].capControlState];
                            }
                            // The state columns are widened to 120 and 100, overriding the
                            // 90-pixel width set for every data column above.
                            allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(120);
                            allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(120);
                            allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(120);
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    } catch (Exception ex) {
                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-CompState")) {
                            logger.showException(ex, "MV11-DispLckoutHisPop-CompState", 2);
                        }
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                if ((records[selectedIndex].samples.length == 120)) {
                    try {
                        if (records[selectedIndex].samples != null) {
                            String formatEntry;
                            // Shown as wanted/on. Example: 3 wanted with 2 on reads "3/2".
                            formatEntry = String.format("%d/%d", records[selectedIndex].samples[idx].capWanted, records[selectedIndex].samples[idx].capOn);
                            allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(100);
                            allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(100);
                            allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(100);
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                        }
                    } catch (Exception ex) {
                        if (!logger.isDuplicate("MV14-DispLckoutHisPop-Cap WANTED")) {
                            logger.showException(ex, "MV14-DispLckoutHisPop-Cap WANTED", 2);

                        }
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                if ((controlledFrom = device.getUnit(unitControlledFrom).compProofPoint) < device.getSensorCount() && (records[selectedIndex].samples.length == 120)) {
                    try {
                        if (records[selectedIndex].samples != null) {
                            if (device.hasStateLabels(controlledFrom)) {
                                try {
                                    allTable.setValueAt(DisplayLabels.labels[device.getSensor(controlledFrom).labelSet][records[selectedIndex].samples[idx].compProof], idx, columnToIncrementTo++);
                                } catch (Exception ex) {
                                    allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                    if (!logger.isDuplicate("MV14-DispLckoutHisPop-COMPPROOF")) {
                                        logger.showException(ex, "MV14-DispLckoutHisPop-COMPPROOF", 2);
                                    }
                                }
                            } else {
                                String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].compProof, device.getDecimals(controlledFrom), device.getCharCode(controlledFrom));
                                allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            }
                        }
                    } catch (Exception ex) {
                        if (!logger.isDuplicate("MV14-DispLckoutHisPop-COMPPROOF")) {
                            logger.showException(ex, "MV14-DispLckoutHisPop-COMPPROOF", 2);
                        }
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }

                // This test is always false inside the outer 30/120 block, so compState is always
                // shown here.
                if ((records[selectedIndex].samples.length != 30 && records[selectedIndex].samples.length != 120)) {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                } else {
                    try {
                        if (records[selectedIndex].samples != null) {
                            String formatEntry;

                            switch (device.deviceSettings.controllerType) {
                                // The compressor state is prefixed with columnLabel of the
                                // zero-based unit and a ')'. The default table depends on the
                                // current page number.
                                case -98, 106, 120, 125 -> formatEntry = String.format("%s)%s", columnLabel(records[selectedIndex].unitNumber - 1), StatusStrings.compStatesTypeA[records[selectedIndex].samples[idx].compState]);
                                case -96, 118 -> formatEntry = String.format("%s)%s", columnLabel(records[selectedIndex].unitNumber - 1), StatusStrings.compStatesTypeB[records[selectedIndex].samples[idx].compState]);
                                default -> {
                                    if (device.getPageNumber() == 8) {
                                        formatEntry = String.format("%s)%s", columnLabel(records[selectedIndex].unitNumber - 1), StatusStrings.compStatesPage8[records[selectedIndex].samples[idx].compState]);
                                    } else {
                                        formatEntry = String.format("%s)%s", columnLabel(records[selectedIndex].unitNumber - 1), StatusStrings.compStates[records[selectedIndex].samples[idx].compState]);
                                    }
                                }
                            }
                            allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(120);
                            allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(120);
                            allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(120);
                            allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);

                        }
                    } catch (Exception ex) {
                        if (!logger.isDuplicate("MV11-DispLckoutHisPop-CompState")) {
                            logger.showException(ex, "MV11-DispLckoutHisPop-CompState", 2);
                        }
                        // Unlike most blocks, a failure here still advances the cursor by writing
                        // "NULLX", so later columns keep their alignment.
                        allTable.setValueAt("NULLX", idx, columnToIncrementTo++);
                    }
                }
                    try {
                        // The EXV state is shown only for 120-sample records with
                        // isPrintableState. An out-of-range state index writes "NULL" and still
                        // advances the cursor.
                        if (!isPrintableState() || records[selectedIndex].samples.length != 120) {
                            allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                            allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                            allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                            allTable.setValueAt("---", idx, columnToIncrementTo++);
                        } else {
                            if (records[selectedIndex].samples != null) {
                                String formatEntry = getStateNames()[records[selectedIndex].samples[idx].exvState];
                                allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                            }
                        }
                    } catch (Exception ex) {
                        allTable.setValueAt("NULL", idx, columnToIncrementTo++);
                    }
                if (isPrintableState() && records[selectedIndex].samples.length == 120) {
                    if (records[selectedIndex].samples != null) {
                        // Superheat and rate of change are stored in tenths. Example: 123 is shown
                        // as "12.3".
                        String formatEntry = String.format("%.1f", records[selectedIndex].samples[idx].exvSuperheat / 10.00f);
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                if (isPrintableState() && records[selectedIndex].samples.length == 120) {
                    if (records[selectedIndex].samples != null) {
                        String formatEntry = String.format("%.1f", records[selectedIndex].samples[idx].exvRateOfChange / 10.00f);
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                // The tandem EXV columns apply only when another unit controls this one
                boolean altControlled = false;
                // A controllingUnit equal to this unit or to 255 counts as not controlled by
                // another unit, and the four tandem columns then collapse.
                if (!(device.getUnit(unitControlledFrom).controllingUnit == unitControlledFrom) && !(device.getUnit(unitControlledFrom).controllingUnit == 255)) {
                    altControlled = true;
                }
                if (isPrintableState() && records[selectedIndex].samples.length == 120 && altControlled) {
                    if (records[selectedIndex].samples != null) {
                        String formatEntry = getStateNames()[records[selectedIndex].samples[idx].tandemExvState];
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                if (isPrintableState() && records[selectedIndex].samples.length == 120 && altControlled) {
                    if (records[selectedIndex].samples != null) {
                        String formatEntry = String.format("%.1f", records[selectedIndex].samples[idx].tandemExvSuperheat / 10.00f);
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                if (isPrintableState() && records[selectedIndex].samples.length == 120 && altControlled) {
                    if (records[selectedIndex].samples != null) {
                        String formatEntry = String.format("%.1f", records[selectedIndex].samples[idx].tandemExvRateOfChange / 10.00f);
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }
                if (isPrintableState() && records[selectedIndex].samples.length == 120 && altControlled) {
                    if (records[selectedIndex].samples != null) {
                        String formatEntry = UnitSession.formatFixedWithSuffix(records[selectedIndex].samples[idx].tandemExvPosition, 1, '%');
                        allTable.setValueAt(formatEntry, idx, columnToIncrementTo++);
                    }
                } else {
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setPreferredWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMaxWidth(1);
                    allTable.getColumnModel().getColumn(columnToIncrementTo).setMinWidth(1);
                    allTable.setValueAt("---", idx, columnToIncrementTo++);
                }

                // The read-only points fill the trailing circ columns in order, and the headers
                // set from internalCols line up with them.
                for (int readOnlyOffset = 0; readOnlyOffset < circ; readOnlyOffset++) {
                    int circPoint;

                    // A point past getReadOnlyPointCount shows "---" but keeps its full width,
                    // unlike the other unconfigured columns.
                    if ((circPoint = cu + readOnlyOffset) < device.getReadOnlyPointCount()) {
                        if (records[selectedIndex].samples != null) {
                            try {
                                // The raw value is used as an index into modeNames. A value
                                // outside the table throws and shows "UNKOWN", and the cursor
                                // still advances.
                                allTable.setValueAt(ControlModeTables.modeNames[(records[selectedIndex].samples[idx].readOnlyValues[readOnlyOffset])], idx, columnToIncrementTo++);
                            } catch (Exception ex) {
                                allTable.setValueAt("UNKOWN", idx, columnToIncrementTo++);
                                if (!logger.isDuplicate("MV11-DispLckoutHisPop-ROVals")) {
                                    logger.showException(ex, "MV11-DispLckoutHisPop-ROVals", 2);
                                }
                            }
                        }
                    } else {
                        allTable.setValueAt("---", idx, columnToIncrementTo++);
                    }
                }

            }

        }

        // This runs only after every row is filled, so an exception that escapes the loop leaves
        // allPanel without the table.
        allPanel.setLayout(new BorderLayout());
        allPanel.add(scroll, BorderLayout.CENTER);
    }

}
