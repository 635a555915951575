package my.ixbetor.history;

import java.awt.Dimension;
import java.awt.Font;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import my.ixbetor.ColoredTable;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.SetpointHelp;
import my.ixbetor.UnitSession;
import my.ixbetor.codec2.CellEditor;
import my.ixbetor.codec2.ChillerPumpRam;
import my.ixbetor.codec2.SensorFrame;
import my.ixbetor.editors.SetpointCellEditor;
import my.ixbetor.editors.SetpointTimeEditor;
import my.ixbetor.exvdata.CompactRecord;
import my.ixbetor.history.model.AlarmConfig;
import my.ixbetor.history.model.AnalogOutput;
import my.ixbetor.history.model.Scroller;
import my.ixbetor.packet.ShortValue;

public class ReportPrinter extends UnitSession {

    public final AlarmConfig settings = new AlarmConfig();
    public AnalogOutput[] valveStates;
    public CompactRecord[] alarmDefs;
    protected final Scroller cellList = new Scroller();
    public SensorFrame[] analogValues;
    public ShortValue[] setpoints;
    protected final ChillerPumpRam alarmBlock = new ChillerPumpRam();
    protected final CellEditor[] cellEditors = new CellEditor[20];
    protected ColoredTable primaryTable;
    protected ColoredTable secondaryTable;
    protected int[] aoRowIndexes;
    protected int aoRowIndexCount;
    public int columnScale;
    public int rowHeight;
    protected boolean hideSpares;
    protected boolean showCheckedOnly;
    public Font tableFont;
    protected final Dimension screenSize;
    public final ErrorPopup errorLog;

    public void filterRows(ColoredTable nameTable, ColoredTable valueTable) {
        aoRowIndexCount = 0;
        if (hideSpares) {
            if (showCheckedOnly) {
                for (int i = 0; i < valveStates.length; ++i) {
                    if (String.valueOf(valveStates[i].label).startsWith("SPARE") || String.valueOf(valveStates[i].label).startsWith("spare") || String.valueOf(valveStates[i].label).startsWith("Spare") || nameTable.getValueAt(i, 0).toString().matches("false")) {
                        nameTable.setRowHeight(i, 1);
                        valueTable.setRowHeight(i, 1);
                        aoRowIndexes[aoRowIndexCount++] = i;
                    }
                }
                return;
            }
            for (int i = 0; i < valveStates.length; ++i) {
                if (!String.valueOf(valveStates[i].label).startsWith("SPARE") && !String.valueOf(valveStates[i].label).startsWith("spare") && !String.valueOf(valveStates[i].label).startsWith("Spare")) {
                    nameTable.setRowHeight(i, nameTable.getRowHeight());
                    valueTable.setRowHeight(i, nameTable.getRowHeight());
                } else {
                    nameTable.setRowHeight(i, 1);
                    valueTable.setRowHeight(i, 1);
                    aoRowIndexes[aoRowIndexCount++] = i;
                }
            }
            return;
        }
        if (showCheckedOnly) {
            for (int i = 0; i < valveStates.length; ++i) {
                if (nameTable.getValueAt(i, 0).toString().matches("false")) {
                    nameTable.setRowHeight(i, 1);
                    valueTable.setRowHeight(i, 1);
                    aoRowIndexes[aoRowIndexCount++] = i;
                }
            }
            return;
        }
        // nothing hidden: every slot gets the 255 marker
        for (int i = 0; i < valveStates.length; ++i) {
            nameTable.setRowHeight(i, nameTable.getRowHeight());
            valueTable.setRowHeight(i, nameTable.getRowHeight());
            aoRowIndexes[aoRowIndexCount++] = 255;
        }
    }

    public void hideInactiveRows(ColoredTable nameTable, ColoredTable valueTable) {
        if (hideSpares) {
            if (showCheckedOnly) {
                for (int i = 0; i < valveStates.length; ++i) {
                    if (String.valueOf(valveStates[i].label).startsWith("SPARE") || String.valueOf(valveStates[i].label).startsWith("spare") || String.valueOf(valveStates[i].label).startsWith("Spare") || nameTable.getValueAt(i, 0).toString().matches("false") || valveStates[i].kind != 1) {
                        nameTable.setRowHeight(i, 1);
                        valueTable.setRowHeight(i, 1);
                    }
                }
                return;
            }
            for (int i = 0; i < valveStates.length; ++i) {
                if (!String.valueOf(valveStates[i].label).startsWith("SPARE") && !String.valueOf(valveStates[i].label).startsWith("spare") && !String.valueOf(valveStates[i].label).startsWith("Spare") && valveStates[i].kind == 1) {
                    nameTable.setRowHeight(i, nameTable.getRowHeight());
                    valueTable.setRowHeight(i, nameTable.getRowHeight());
                } else {
                    nameTable.setRowHeight(i, 1);
                    valueTable.setRowHeight(i, 1);
                }
            }
            return;
        }
        for (int i = 0; i < valveStates.length; ++i) {
            if (valveStates[i].kind != 1) {
                nameTable.setRowHeight(i, 1);
                valueTable.setRowHeight(i, 1);
            }
        }
    }

    public void collectHiddenRows(ColoredTable nameTable) {
        aoRowIndexCount = 0;
        if (hideSpares) {
            if (showCheckedOnly) {
                for (int i = 0; i < valveStates.length; ++i) {
                    if (String.valueOf(valveStates[i].label).startsWith("SPARE") || String.valueOf(valveStates[i].label).startsWith("spare") || String.valueOf(valveStates[i].label).startsWith("Spare") || nameTable.getValueAt(i, 0).toString().matches("false")) {
                        nameTable.setRowHeight(i, 1);
                        aoRowIndexes[aoRowIndexCount++] = i;
                    }
                }
                return;
            }
            for (int i = 0; i < valveStates.length; ++i) {
                if (!String.valueOf(valveStates[i].label).startsWith("SPARE") && !String.valueOf(valveStates[i].label).startsWith("spare") && !String.valueOf(valveStates[i].label).startsWith("Spare")) {
                    nameTable.setRowHeight(i, nameTable.getRowHeight());
                } else {
                    nameTable.setRowHeight(i, 1);
                    aoRowIndexes[aoRowIndexCount++] = i;
                }
            }
            return;
        }
        if (showCheckedOnly) {
            for (int i = 0; i < valveStates.length; ++i) {
                if (nameTable.getValueAt(i, 0).toString().matches("false")) {
                    nameTable.setRowHeight(i, 1);
                    aoRowIndexes[aoRowIndexCount++] = i;
                }
            }
            return;
        }
        for (int i = 0; i < valveStates.length; ++i) {
            nameTable.setRowHeight(i, nameTable.getRowHeight());
            aoRowIndexes[aoRowIndexCount++] = 255;
        }
    }

    @Override
    public String getTextR(final int row) {
        String code = null;
        code = new String(this.valveStates[row].label);
        return code;
    }

    @Override
    public int getCountH() {
        return 36;
    }

    @Override
    public final void copyRecordJ(final ColoredTable nameTable, final ColoredTable valueTable) {
        for (int i = 0; i < nameTable.getRowCount(); ++i) {
            nameTable.setValueAt(false, i, 0);
        }
        this.showCheckedOnly = false;
        this.filterRows(nameTable, valueTable);
    }

    public final void clearAndCollect(final ColoredTable nameTable) {
        for (int i = 0; i < nameTable.getRowCount(); ++i) {
            nameTable.setValueAt(false, i, 0);
        }
        this.showCheckedOnly = false;
        this.collectHiddenRows(nameTable);
    }

    public ColoredTable getActiveTable3() {
        ColoredTable coloredTable;
        if (this.reportable) {
            coloredTable = this.primaryTable;
        } else {
            coloredTable = this.secondaryTable;
        }
        return coloredTable;
    }

    // In mode 0 with the flag set, outputs from 5 on are shown two per row.
    public int getVisibleRowCount() {
        if (this.settings.mode != 0 || !this.enabled) {
            return this.valveStates.length;
        }
        switch (this.valveStates.length) {
            case 0: {
                return this.valveStates.length;
            }
            case 1: {
                return this.valveStates.length;
            }
            case 2: {
                return this.valveStates.length;
            }
            case 3: {
                return this.valveStates.length;
            }
            case 4: {
                return this.valveStates.length;
            }
            case 5: {
                return 5;
            }
            case 6: {
                return 5;
            }
            case 7: {
                return 6;
            }
            case 8: {
                return 6;
            }
            case 9: {
                return 7;
            }
            case 10: {
                return 7;
            }
            case 11: {
                return 8;
            }
            case 12: {
                return 8;
            }
            case 13: {
                return 9;
            }
            case 14: {
                return 9;
            }
            case 15: {
                return 10;
            }
            case 16: {
                return 10;
            }
            case 17: {
                return 11;
            }
            case 18: {
                return 11;
            }
            case 19: {
                return 12;
            }
            case 20: {
                return 12;
            }
            case 21: {
                return 13;
            }
            case 22: {
                return 13;
            }
            case 23: {
                return 14;
            }
            case 24: {
                return 14;
            }
            case 25: {
                return 15;
            }
            case 26: {
                return 15;
            }
            case 27: {
                return 16;
            }
            case 28: {
                return 16;
            }
            case 29: {
                return 17;
            }
            case 30: {
                return 17;
            }
            case 31: {
                return 18;
            }
            case 32: {
                return 18;
            }
            case 33: {
                return 19;
            }
            case 34: {
                return 19;
            }
            case 35: {
                return 20;
            }
            case 36: {
                return 20;
            }
            default: {
                return this.valveStates.length;
            }
        }
    }

    @Override
    public void copyRecords(final ColoredTable nameTable, final ColoredTable valueTable) {
        if (this.screenSize.width <= 800) {
            final Font font = new Font("Tahoma", 0, 10);
            this.rowHeight = 12;
            valueTable.setFont(font);
            valueTable.getTableHeader().setFont(font);
            nameTable.setFont(font);
            nameTable.getTableHeader().setFont(font);
        } else {
            valueTable.setFont(this.tableFont);
            valueTable.setFont(valueTable.getFont().deriveFont(1));
            valueTable.getTableHeader().setFont(this.tableFont);
            nameTable.setFont(this.tableFont);
            nameTable.setFont(nameTable.getFont().deriveFont(1));
            nameTable.getTableHeader().setFont(this.tableFont);
        }
        valueTable.setRowHeight(this.rowHeight);
        nameTable.setRowHeight(this.rowHeight);
        int hiddenCount = 0;
        for (int i = 0; i < this.alarmDefs.length; ++i) {
            if (this.alarmDefs[i].status == 255 || (this.authLevel < this.alarmDefs[i].accessLevel && this.alarmDefs[i].accessLevel != 3)) {
                ++hiddenCount;
            }
        }
        final Object[][] rows = new Object[this.alarmDefs.length - hiddenCount][];
        nameTable.setModel(new DefaultTableModel(rows, new String[]{"#", "SetPoints"}));
        nameTable.setAutoResizeMode(0);
        valueTable.setModel(new DefaultTableModel(rows, new String[]{"Value", "Time", "SEC Ignore", "Window EXT", "Safety EXT", "HI zone", "LOW zone", "Setback", "MIN VFD", "MAX VFD", "MAX VFD Adj.", "Type", "Zone", "MAX ROC", "ROC Interval", "Div. A", "Mult. B", "Div. B"}));
        valueTable.setAutoResizeMode(0);
        nameTable.getColumnModel().getColumn(0).setPreferredWidth(30 + this.columnScale / 3);
        nameTable.getColumnModel().getColumn(1).setPreferredWidth(120 + this.columnScale);
        nameTable.cellRenderer.setRange(0, 2);
        nameTable.cellRenderer.setRange(1, 2);
        valueTable.getColumnModel().getColumn(0).setPreferredWidth(50 + this.columnScale);
        valueTable.getColumnModel().getColumn(1).setPreferredWidth(80);
        valueTable.getColumnModel().getColumn(11).setPreferredWidth(100 + this.columnScale);
        valueTable.getTableHeader().setReorderingAllowed(false);
        valueTable.setFont(this.tableFont);
        nameTable.setFont(this.tableFont);
        valueTable.setFont(valueTable.getFont().deriveFont(1));
        nameTable.setFont(nameTable.getFont().deriveFont(1));
        final SetpointCellEditor setpointCellEditor = new SetpointCellEditor(new JTextField("hello"), this);
        valueTable.getColumnModel().getColumn(0).setCellEditor(setpointCellEditor);
        final SetpointTimeEditor setpointTimeEditor = new SetpointTimeEditor(new JTextField("hello"), this);
        for (int j = 1; j <= 17; ++j) {
            if (j != 11) {
                valueTable.getColumnModel().getColumn(j).setCellEditor(setpointTimeEditor);
            }
        }
        for (int k = 0; k < valueTable.getColumnCount(); ++k) {
            valueTable.setDefaultRenderer(valueTable.getColumnClass(k), valueTable.cellRenderer);
            if (k != 0 && k != 11) {
                valueTable.getColumnModel().getColumn(k).setPreferredWidth(55 + this.columnScale);
            }
        }
        for (int l = 0; l < nameTable.getColumnCount(); ++l) {
            nameTable.setDefaultRenderer(nameTable.getColumnClass(l), nameTable.cellRenderer);
        }
        SetpointHelp.buildHelpTexts(this);
        final SetpointToolTipRenderer toolTipCellRenderer = new SetpointToolTipRenderer(this);
        if (this.deviceSettings.code == -95 || this.deviceSettings.code == -98 || this.deviceSettings.code == 106 || (this.deviceSettings.code == -56 || this.deviceSettings.code == 119) || this.deviceSettings.code == 125 || this.deviceSettings.code == 120) {
            nameTable.getColumnModel().getColumn(1).setCellRenderer(toolTipCellRenderer);
        }
        final ConditionalRowRenderer conditionalRowRenderer = new ConditionalRowRenderer(this);
        for (int column = 2; column <= 17; ++column) {
            if (column != 11) {
                valueTable.getColumnModel().getColumn(column).setCellRenderer(conditionalRowRenderer);
            }
        }
        final ColumnRenderer columnCellRenderer = new ColumnRenderer(this);
        if (this.deviceSettings.code == 109) {
            nameTable.getColumnModel().getColumn(0).setCellRenderer(columnCellRenderer);
        }
    }

    @Override
    public synchronized void applyPacketPairRaw(final ColoredTable nameTable, final ColoredTable valueTable, final byte[] unitSettings) {
        int rawValue = 0;
        int skipped = 0;
        int visibleCount = 0;
        for (int i = 0; i < this.alarmDefs.length; ++i) {
            if (this.alarmDefs[i].status == 255 || (this.authLevel < this.alarmDefs[i].accessLevel && this.alarmDefs[i].accessLevel != 3)) {
                ++skipped;
            } else {
                nameTable.setValueLater(i + 1, i - skipped, 0);
                this.levelTable[visibleCount] = i + 1;
                ++visibleCount;
                try {
                    nameTable.setValueLater(new String(this.alarmDefs[i].codeChars).trim(), i - skipped, 1);
                } catch (final Exception ex) {
                    nameTable.setValueLater("UNKNOWN", i - skipped, 1);
                    if (!this.errorLog.isDuplicate("Setpoint_Table1")) {
                        this.errorLog.showException(ex, "Error setting Setpoint name ", (byte) 0);
                    }
                }
                final int unitIndex = this.alarmDefs[i].unitIndex;
                char measurement = '\0';
                final boolean deltaUnit = unitIndex == 188;
                try {
                    int code = 63;
                    rawValue = this.setpoints[i].low;
                    measurement = DisplayLabels.emptyCharGrid[this.alarmDefs[i].unitIndex][this.settings.languageIndex];
                    // replace the unit letter by the one picked in the unit settings
                    switch (measurement) {
                        case 70:
                        case 67: {
                            switch (unitSettings[0]) {
                                case 0: {
                                    code = 70;
                                    break;
                                }
                                case 1: {
                                    code = 67;
                                    break;
                                }
                                case 2: {
                                    code = 75;
                                    break;
                                }
                            }
                            break;
                        }
                        case 66:
                        case 80: {
                            switch (unitSettings[1]) {
                                case 0: {
                                    code = 80;
                                    break;
                                }
                                case 1: {
                                    code = 66;
                                    break;
                                }
                                case 2: {
                                    code = 107;
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    if (code != 63) {
                        measurement = (char) code;
                    }
                    if (!deltaUnit) {
                        if (this.alarmDefs[i].unitIndex != 134 && measurement != 'D') {
                            rawValue = (int) (this.convertValue(measurement, rawValue) * 10.0);
                        }
                    }
                    else {
                        rawValue = (int) (this.convertDelta(measurement, rawValue) * 10.0);
                    }
                    valueTable.setValueLater(formatFixedWithSuffix(rawValue, DisplayLabels.emptyChars[this.alarmDefs[i].unitIndex], measurement), i - skipped, 0);
                }
                catch (final Exception ex) {
                    valueTable.setValueLater("UNKNOWN", i - skipped, 0);
                    final String name = new String(this.alarmDefs[i].codeChars);
                    if (!this.errorLog.isDuplicate("Setpoint_Table0")) {
                        this.errorLog.showException(ex, new StringBuilder().append("Error setting Setpoint value - ").append(name).toString(), (byte) 0);
                    }
                }
                if (this.alarmDefs[i].type < 2) {
                    valueTable.setValueLater(String.format("%s\u0000", "------").trim(), i - skipped, 1);
                }
                else {
                    valueTable.setValueLater(String.format("%d S\u0000", Integer.valueOf(this.alarmDefs[i].timeSeconds)).trim(), i - skipped, 1);
                }
                try {
                    String typeName = null;
                    if (deltaUnit) {
                        switch (DisplayLabels.emptyCharGrid[unitIndex][this.settings.languageIndex]) {
                            case 70:
                            case 67: {
                                if (this.deviceSettings.code == -99) {
                                    typeName = SetpointHelp.cpmTypeNames[12];
                                    break;
                                }
                                typeName = SetpointHelp.extendedTypeNames[12];
                                break;
                            }
                            case 66:
                            case 80: {
                                if (this.deviceSettings.code == -99) {
                                    typeName = SetpointHelp.cpmTypeNames[13];
                                    break;
                                }
                                typeName = SetpointHelp.extendedTypeNames[13];
                                break;
                            }
                        }
                    }
                    if (this.deviceSettings.code == -99) {
                        valueTable.setValueLater(deltaUnit ? typeName : SetpointHelp.cpmTypeNames[this.alarmDefs[i].type], i - skipped, 11);
                    }
                    else {
                        valueTable.setValueLater(deltaUnit ? typeName : SetpointHelp.extendedTypeNames[this.alarmDefs[i].type], i - skipped, 11);
                    }
                }
                catch (final ArrayIndexOutOfBoundsException ex) {
                    valueTable.setValueLater("UNKNOWN", i - skipped, 11);
                }
                catch (final Exception ex) {
                    valueTable.setValueLater("UNKNOWN", i - skipped, 11);
                    if (!this.errorLog.isDuplicate("Setpoint_Table11")) {
                        this.errorLog.showException(ex, "Error setting Setpoint type ", (byte) 0);
                    }
                }
                final short firstParam = this.alarmDefs[i].firstParam;
                final short secondParam = this.alarmDefs[i].secondParam;
                final short thirdParam = this.alarmDefs[i].thirdParam;
                final String dashes = String.format("%s\u0000", "------");
                // the setpoint type decides which columns carry the three parameters
                switch (this.alarmDefs[i].type) {
                    case 1:
                    case 4: {
                        valueTable.setValueLater(dashes.trim(), i - skipped, 2);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 3);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 4);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 5);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 6);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 7);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 8);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 9);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 10);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 12);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 13);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 14);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 15);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 16);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 17);
                        continue;
                    }
                    case 2:
                    case 3: {
                        valueTable.setValueLater(Integer.valueOf(firstParam), i - skipped, 2);
                        valueTable.setValueLater(Integer.valueOf(secondParam), i - skipped, 3);
                        valueTable.setValueLater(Integer.valueOf(thirdParam), i - skipped, 4);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 5);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 6);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 7);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 8);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 9);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 10);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 12);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 13);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 14);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 15);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 16);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 17);
                        continue;
                    }
                    case 5: {
                        final char analog = symbolOf(this.alarmDefs[i], unitSettings);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 2);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 3);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 4);
                        switch (analog) {
                            case 66:
                            case 80:
                            case 107: {
                                valueTable.setValueLater(formatFixedWithSuffix((int) (this.convertValue(analog, firstParam) * 10.0), DisplayLabels.emptyChars[this.alarmDefs[i].unitIndex], analog), i - skipped, 5);
                                valueTable.setValueLater(formatFixedWithSuffix((int) (this.convertValue(analog, secondParam) * 10.0), DisplayLabels.emptyChars[this.alarmDefs[i].unitIndex], analog), i - skipped, 6);
                                valueTable.setValueLater(formatFixedWithSuffix((int) (this.convertValue(analog, thirdParam) * 10.0), DisplayLabels.emptyChars[this.alarmDefs[i].unitIndex], analog), i - skipped, 7);
                                break;
                            }
                            case 67:
                            case 70:
                            case 75: {
                                if (this.alarmDefs[i].unitIndex != 134) {
                                    valueTable.setValueLater(formatFixedWithSuffix((int) (this.convertDelta(analog, firstParam) * 10.0), DisplayLabels.emptyChars[this.alarmDefs[i].unitIndex], analog), i - skipped, 5);
                                    valueTable.setValueLater(formatFixedWithSuffix((int) (this.convertDelta(analog, secondParam) * 10.0), DisplayLabels.emptyChars[this.alarmDefs[i].unitIndex], analog), i - skipped, 6);
                                    valueTable.setValueLater(formatFixedWithSuffix((int) (this.convertDelta(analog, thirdParam) * 10.0), DisplayLabels.emptyChars[this.alarmDefs[i].unitIndex], analog), i - skipped, 7);
                                    break;
                                }
                            }
                            default: {
                                valueTable.setValueLater(formatFixedWithSuffix(firstParam, DisplayLabels.emptyChars[this.alarmDefs[i].unitIndex], analog), i - skipped, 5);
                                valueTable.setValueLater(formatFixedWithSuffix(secondParam, DisplayLabels.emptyChars[this.alarmDefs[i].unitIndex], analog), i - skipped, 6);
                                valueTable.setValueLater(formatFixedWithSuffix(thirdParam, DisplayLabels.emptyChars[this.alarmDefs[i].unitIndex], analog), i - skipped, 7);
                                break;
                            }
                        }
                        valueTable.setValueLater(dashes.trim(), i - skipped, 8);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 9);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 10);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 12);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 13);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 14);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 15);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 16);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 17);
                        continue;
                    }
                    case 10: {
                        valueTable.setValueLater(dashes.trim(), i - skipped, 2);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 3);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 4);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 5);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 6);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 7);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 8);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 9);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 10);
                        valueTable.setValueLater(formatFixedWithSuffix(firstParam, DisplayLabels.emptyChars[this.alarmDefs[i].unitIndex], measurement), i - skipped, 12);
                        valueTable.setValueLater(formatFixedWithSuffix(secondParam, DisplayLabels.emptyChars[this.alarmDefs[i].unitIndex], measurement), i - skipped, 13);
                        valueTable.setValueLater(Integer.valueOf(thirdParam), i - skipped, 14);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 15);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 16);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 17);
                        continue;
                    }
                    case 6: {
                        final char unitSymbol = DisplayLabels.emptyCharGrid[this.alarmDefs[i].unitIndex][this.settings.languageIndex];
                        valueTable.setValueLater(dashes.trim(), i - skipped, 2);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 3);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 4);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 5);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 6);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 7);
                        valueTable.setValueLater(formatFixedWithSuffix(firstParam, DisplayLabels.emptyChars[this.alarmDefs[i].unitIndex], unitSymbol), i - skipped, 8);
                        valueTable.setValueLater(formatFixedWithSuffix(secondParam, DisplayLabels.emptyChars[this.alarmDefs[i].unitIndex], unitSymbol), i - skipped, 9);
                        valueTable.setValueLater(formatFixedWithSuffix(thirdParam, DisplayLabels.emptyChars[this.alarmDefs[i].unitIndex], unitSymbol), i - skipped, 10);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 12);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 13);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 14);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 15);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 16);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 17);
                        continue;
                    }
                    case 11: {
                        valueTable.setValueLater(dashes.trim(), i - skipped, 2);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 3);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 4);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 5);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 6);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 7);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 8);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 9);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 10);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 12);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 13);
                        valueTable.setValueLater(dashes.trim(), i - skipped, 14);
                        valueTable.setValueLater(Integer.valueOf(firstParam), i - skipped, 15);
                        valueTable.setValueLater(Integer.valueOf(secondParam), i - skipped, 16);
                        valueTable.setValueLater(Integer.valueOf(thirdParam), i - skipped, 17);
                        continue;
                    }
                }
            }
        }
    }
}
