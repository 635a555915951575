/*
 * Builds a tabbed Swing view of the 120 history rows stored with one alarm record, and writes that
 * data to a text file chosen by the user. The constructors pass the controller, raw bytes and
 * alarm array to initView, which lays out empty tabs and then fills them in a fixed order: RO, SI,
 * AO, Unit, one tab per device, the combined All table, and a Print copy. The first three fills
 * set the point counts and name arrays that the device and combined tables read later, and the
 * non-device device tables take their font from roTable. isDeviceMode chooses between two layouts
 * for the Unit, device and combined tables, and codes become text through lookup arrays while
 * stored tenths pass through convertValue or convertDelta. The Print table shares the combined
 * table's model, and collectHiddenColumns records its columns whose widths were set to 1, so
 * exportToFile can leave them out.
 */
package my.ixbetor.tables2;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import my.ixbetor.ColoredTable;
import my.ixbetor.ConfigPaths;
import my.ixbetor.ControlModeTables;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.SmsGateway;
import my.ixbetor.StatusStrings;
import my.ixbetor.StatusText;
import my.ixbetor.UnitSession;
import my.ixbetor.alarm.AlarmStatus;
import my.ixbetor.alarm.Block;
import my.ixbetor.alarm.ConfigFrame;
import my.ixbetor.alarm.StatusFrame;

/**
 * Panel showing the data recorded around an alarm lockout, one tab per
 * point group and per compressor/device, plus an export to a spreadsheet file.
 */
public final class AlarmLockoutPanel extends javax.swing.JPanel {

    /**
     * Alarm records; every fill method reads only alarms[alarmIndex], using points[row] for the
     * per-row unit, RO, SI and AO data and rules[device][row] for the per-device data, with row
     * running from 0 to 119.
     */
    private AlarmStatus[] alarms;
    /**
     * Source of point names, SI entry metadata, compressor entries, device settings and the unit
     * system. It is stored in initView before any table is filled, because every fill method reads
     * it.
     */
    private UnitSession controller;
    /**
     * Raw bytes handed to getCharForBytes to get each SI's unit letter; the device and combined
     * tables also read its first byte to choose the letters passed to convertValue and
     * convertDelta.
     */
    private byte[] rawData;
    private ColoredTable roTable;
    private ColoredTable siTable;
    private ColoredTable aoTable;
    private ColoredTable unitTable;
    /**
     * One table per device, created empty in initView so that fillDeviceTable only has to give
     * each one a model and rows; the array index is the same device number used in rules[device].
     */
    private ColoredTable[] deviceTables;
    /**
     * Tab panels holding the device tables; initView inserts them between the Unit and All tabs.
     */
    private JPanel[] devicePanels;
    /**
     * Number of device tabs and of per-device column groups in the combined table; it comes from
     * getUnitType in device mode and from slot004 of the settings object otherwise. isValidSlot
     * also uses it as the upper bound for a slot.
     */
    private int deviceCount;
    /**
     * Combined table built by fillCombinedTable or fillDeviceAllTable; printTable is later given
     * the same model object.
     */
    private ColoredTable allTable;
    /**
     * Export copy of allTable; it is built after the combined table, so it stays null when
     * building the copy fails.
     */
    private ColoredTable printTable;
    /**
     * Supplies the directory that the save dialog opens in.
     */
    ConfigPaths settings = new ConfigPaths();
    FilenameFilter fileFilter;
    FileDialog fileDialog;
    /**
     * Shows exception popups; every call site first asks isDuplicate with its own key string and
     * only shows the popup when that call returns false.
     */
    private final ErrorPopup reporter = new ErrorPopup(MainFrame.getExceptionPopups());
    /**
     * Position of the shown record in alarms; it is also passed to formatElapsed and to
     * getSubtitle for the title.
     */
    private int alarmIndex;
    /**
     * Title built at the end of initView from the alarm date and time; exportToFile repeats it in
     * the file banner, so an export gives a full banner only after construction has finished.
     */
    private String headerText;
    /**
     * Indexes of printTable columns whose min and max widths are at most 1, filled by
     * collectHiddenColumns and passed to printTableExcluding. It holds at most 300 entries, and
     * unused entries stay 0.
     */
    private int[] hiddenColumns = new int[300];
    /**
     * Extra pixels added to most column widths: 158 with the big-font option and 0 otherwise.
     * initView sets it before any table is styled.
     */
    private int columnShift;
    /**
     * Row height in pixels, 24 with the big font and 16 otherwise, chosen together with tableFont.
     */
    private int rowHeight;
    private Font tableFont;
    /**
     * Rows per table. formatElapsed treats the row index as seconds before the alarm, so 120 rows
     * cover the two minutes up to the alarm time. Some loops use the literal 120 instead of this
     * field.
     */
    private int rowCount = 120;
    /**
     * The point counts are set from the main config by fillSiTable, fillRoTable and fillAoTable,
     * and the device and combined tables read them later, so those three fills must run first.
     */
    private int siCount;
    private int roCount;
    private int aoCount;
    /**
     * Column names. The RO, SI and AO tabs store them with a leading Time entry, and the
     * combined-table builders replace them with arrays that have no Time entry, where index i is
     * point i.
     */
    private String[] siNames;
    private String[] roNames;
    private String[] aoNames;
    private JTabbedPane tabs;
    private JLabel titleLabel;
    private JPanel allPanel;
    private JPanel aoPanel;
    private JPanel buttonPanel;
    private JButton printButton;
    private JPanel printPanel;
    private JPanel roPanel;
    private JPanel siPanel;
    private JPanel unitPanel;

    /**
     * Decides every device-mode branch: true only when the controller is an AlarmDisplay and its
     * applyUpdatedValues call returns true. The result is not cached, so each caller (tab titles,
     * unit, device and combined tables, export keys) gets whatever that call returns at that
     * moment.
     */
    private boolean isDeviceMode() {
        if (this.controller instanceof AlarmDisplay && ((AlarmDisplay) this.controller).applyUpdatedValues()) {
            return true;
        }
        return false;
    }

    private String lookupName(final String[] names, final byte code) {
        // The byte is masked to 0..255 before indexing, so a code of -1 becomes index 255 and the
        // index can never be negative. An index past the end of names returns the number itself:
        // code 20 with a 15-entry array gives "20". Texts that are found are trimmed.
        final int index = code & 0xFF;
        if (index >= 0 && index < names.length) {
            return names[index].trim();
        }
        return String.valueOf(index);
    }

    private String yesNo(final byte code) {
        // The byte is read as unsigned and only 0 counts as "No"; any other value, including
        // negative bytes, gives "Yes".
        return (code & 0xFF) == 0 ? "No" : "Yes";
    }

    private String flagsText(final byte code1, final byte code2, final int mask1, final int mask2) {
        // The first part is set when code1 has any bit of mask1. The second part is "on" only when
        // the first part is set and code2 has none of mask2's bits. For code1 0x05, code2 0x04 and
        // masks 1 and 4, the first part is yes and code2 & 4 is nonzero, giving "yes/off"; with
        // code2 0 the result is "yes/on".
        boolean set1 = ((code1 & 0xFF) & mask1) != 0;
        boolean set2 = set1 && ((code2 & 0xFF) & mask2) == 0;
        return String.format("%s/%s", set1 ? "yes" : "no", set2 ? "on" : "off");
    }

    private String controlName(final Block block) {
        // State text for a block taken from codeE through lookupName, so a code past the text
        // array shows as its number.
        return this.lookupName(StatusStrings.cpmZoneStateTexts, block.codeE);
    }

    private static String tempPairA(final Block block) {
        // Both values are stored in tenths: valueA 455 and valueB -12 give "45.5/-1.2".
        return String.format("%.1f/%.1f", (float) block.valueA / 10.0f, (float) block.valueB / 10.0f);
    }

    private String wtdOnText(final Block block) {
        // codeF is printed signed while codeG is masked to 0..255, so a codeG byte of -1 shows as
        // 255.
        return String.format("%d Wtd /%d On", block.codeF, block.codeG & 0xFF);
    }

    private String percentPair(final Block block) {
        // Both values go through formatFixedWithSuffix with one decimal place and a percent
        // suffix.
        return String.format("%s/%s", UnitSession.formatFixedWithSuffix(block.valueC, 1, '%'), UnitSession.formatFixedWithSuffix(block.valueD, 1, '%'));
    }

    private static String tempPairB(final Block block) {
        // Same tenths formatting as tempPairA, applied to totalH and totalI.
        return String.format("%.1f/%.1f", (float) block.totalH / 10.0f, (float) block.totalI / 10.0f);
    }

    private static String shortText(final Block block) {
        // The block's checksum field printed as a plain integer.
        return String.format("%d", block.checksum);
    }

    private static String deviceLabel(final int index) {
        // Numbering starts at one, so index 0 gives "Device 1". The device-mode combined table
        // uses the label both as a cell value and to rename the headers.
        return "Device " + (index + 1);
    }

    private String timeParts(final StatusFrame status, final boolean flag) {
        // Three bytes are printed unsigned as a/b/c: flag false uses field3C to field3E and flag
        // true uses field3F to field41. Bytes -1, 2 and 0 give "255/2/0".
        if (flag) {
            return String.format("%d/%d/%d", status.field3F & 0xFF, status.field40 & 0xFF, status.field41 & 0xFF);
        }
        return String.format("%d/%d/%d", status.field3C & 0xFF, status.field3D & 0xFF, status.field3E & 0xFF);
    }

    private void styleTable(final ColoredTable table, final JScrollPane pane, final int firstWidth) {
        // Styling shared by the device-mode tables. The model must already be set, because the
        // loop runs over the model's columns. The table background is set to the scroll pane's
        // background.
        table.setBackground(pane.getBackground());
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setRowSelectionAllowed(true);
        table.getTableHeader().setReorderingAllowed(false);
        final CenterAlignRendererE center = new CenterAlignRendererE(this);
        for (int column = 0; column < table.getColumnCount(); ++column) {
            // The table's own cellRenderer is registered as the default for the column's class,
            // but the per-column center renderer set next takes precedence, since JTable uses a
            // column's renderer before the class default.
            table.setDefaultRenderer(table.getColumnClass(column), table.cellRenderer);
            table.getColumnModel().getColumn(column).setCellRenderer(center);
            // Every column gets preferred 150, maximum 390 and minimum 50 pixels, each plus
            // columnShift; the firstWidth argument is not read.
            table.getColumnModel().getColumn(column).setPreferredWidth(150 + this.columnShift);
            table.getColumnModel().getColumn(column).setMaxWidth(390 + this.columnShift);
            table.getColumnModel().getColumn(column).setMinWidth(50 + this.columnShift);
        }
        // Overrides the widths just given to column 0, fixing the time column at 70 pixels plus
        // columnShift.
        table.getColumnModel().getColumn(0).setPreferredWidth(70 + this.columnShift);
        table.getColumnModel().getColumn(0).setMaxWidth(70 + this.columnShift);
        table.getColumnModel().getColumn(0).setMinWidth(70 + this.columnShift);
        table.setFont(this.tableFont);
        table.getTableHeader().setFont(this.tableFont);
        // Bold is derived from the font set two steps before, so the body is bold tableFont while
        // the header keeps plain tableFont.
        table.setFont(table.getFont().deriveFont(Font.BOLD));
        table.setRowHeight(this.rowHeight);
    }

    private int fillCompRow(final ColoredTable table, final int row, final int offset, final ConfigFrame config) {
        // Writes fifteen cells starting at offset and returns the next free column: three config
        // state cells, then six cells each for inputA and inputB in the order state, tempPairA,
        // wanted/on, percent pair, tempPairB, checksum. With offset 1 it fills columns 1 to 15 and
        // returns 16, matching the sixteen names of unitColumnNames.
        int column = offset;
        table.setValueAt(this.lookupName(StatusStrings.cpmStateTexts, config.flagC), row, column++);
        table.setValueAt(this.lookupName(StatusStrings.occupancyShortTexts, config.flagD), row, column++);
        // flagE and flagF are masked to 0..255, so bytes 3 and 8 give "3 Act/8 Allwd".
        table.setValueAt(String.format("%d Act/%d Allwd", config.flagE & 0xFF, config.flagF & 0xFF), row, column++);
        table.setValueAt(this.controlName(config.inputA), row, column++);
        table.setValueAt(tempPairA(config.inputA), row, column++);
        table.setValueAt(this.wtdOnText(config.inputA), row, column++);
        table.setValueAt(this.percentPair(config.inputA), row, column++);
        table.setValueAt(tempPairB(config.inputA), row, column++);
        table.setValueAt(shortText(config.inputA), row, column++);
        table.setValueAt(this.controlName(config.inputB), row, column++);
        table.setValueAt(tempPairA(config.inputB), row, column++);
        table.setValueAt(this.wtdOnText(config.inputB), row, column++);
        table.setValueAt(this.percentPair(config.inputB), row, column++);
        table.setValueAt(tempPairB(config.inputB), row, column++);
        table.setValueAt(shortText(config.inputB), row, column++);
        return column;
    }

    private int fillDeviceRow(final ColoredTable table, final int row, final int offset, final StatusFrame status) {
        // Writes thirteen cells of one device status starting at offset and returns the column
        // after them. Offset 1 fills columns 1 to 13, which matches the fourteen deviceColumnNames
        // when the first header is counted.
        int column = offset;
        // bootVersion and field38 index their text arrays through lookupName, so out-of-range
        // codes print as numbers instead of throwing.
        table.setValueAt(this.lookupName(StatusStrings.unitPowerStateTexts, status.bootVersion), row, column++);
        table.setValueAt(this.yesNo(status.hwRevision), row, column++);
        table.setValueAt(this.lookupName(StatusStrings.unitAlarmTexts, status.field38), row, column++);
        // The alarm cell shows OK only when count is 0; the code and info bytes are printed
        // unsigned.
        table.setValueAt(String.format("%s code %d info %d", (status.count & 0xFF) == 0 ? "OK" : "ALM", status.field3A & 0xFF, status.field3B & 0xFF), row, column++);
        // The same timeParts helper fills two cells, first with field3C..3E and then with
        // field3F..41.
        table.setValueAt(this.timeParts(status, false), row, column++);
        table.setValueAt(this.timeParts(status, true), row, column++);
        // field43 is shown as a one-decimal percent and field44 as its raw number.
        table.setValueAt(String.format("%s/%s", UnitSession.formatFixedWithSuffix(status.field43, 1, '%'), status.field44), row, column++);
        // field42 1, 2, 3 and -1 have names, and every other value, 0 included, shows "Off Mode";
        // any nonzero field45 shows fault YES. These codes match the Modes key that writeHeaders
        // prints in device mode.
        table.setValueAt(String.format("Mode: %s | Fault: %s", (status.field42 == 1) ? "Heat Recovery" : ((status.field42 == 2) ? "Heating" : ((status.field42 == 3) ? "Changing Modes" : ((status.field42 == -1) ? "Cooling" : "Off Mode"))), (status.field45 == 0) ? "NO" : "YES"), row, column++);
        // All four flag pairs read field46 and field47, each with its own masks: CHL uses 1 and 4,
        // HT 2 and 8, HR 4 and 16, CND 8 and 32.
        table.setValueAt(String.format("CHL: %s - HT: %s - HR: %s - CND: %s", this.flagsText(status.field46, status.field47, 1, 4), this.flagsText(status.field46, status.field47, 2, 8), this.flagsText(status.field46, status.field47, 4, 16), this.flagsText(status.field46, status.field47, 8, 32)), row, column++);
        // Four yes/no bytes: field48 and field49 after "iso", field4A and field4B after "cnd".
        table.setValueAt(String.format("iso %s/%s cnd %s/%s", this.yesNo(status.field48), this.yesNo(status.field49), this.yesNo(status.field4A), this.yesNo(status.field4B)), row, column++);
        // field36 and field37 are printed as seconds without masking.
        table.setValueAt(String.format("%d s/%d s", status.field36, status.field37), row, column++);
        table.setValueAt(String.format("emg %s hand %s rst %s vfd %s", this.yesNo(status.mode), this.yesNo(status.field4D), this.yesNo(status.field4E), this.yesNo(status.field4F)), row, column++);
        // Five counters, each masked to 0..255.
        table.setValueAt(String.format("mod %d/%d last %d off/on %d/%d", status.field50 & 0xFF, status.field51 & 0xFF, status.field52 & 0xFF, status.field53 & 0xFF, status.field54 & 0xFF), row, column++);
        return column;
    }

    private void hideSpareColumn(final JTable table, final int column, final String name) {
        // Acts only on names starting with SPARE, spare or Spare, and a null name is left alone.
        // The width-1 settings made here are what collectHiddenColumns later tests for when it
        // picks the columns to leave out of the export.
        if (name != null && (name.startsWith("SPARE") || name.startsWith("spare") || name.startsWith("Spare"))) {
            table.getColumnModel().getColumn(column).setPreferredWidth(1);
            table.getColumnModel().getColumn(column).setMaxWidth(1);
            table.getColumnModel().getColumn(column).setMinWidth(1);
        }
    }

    // Text for one relay output bit, "UNKNOWN" when the bit lies outside the recorded bytes
    private String roBitText(final ConfigFrame config, final int index) {
        // Bit index 10 maps to byte 1 with mask 1 << 2 = 4. A null config or a null nameBytes
        // array is handled like a byte index past the recorded bytes.
        final int byteIndex = index / 8;
        int bit;
        if (config != null && config.nameBytes != null && byteIndex >= 0 && byteIndex < config.nameBytes.length) {
            final int mask = 1 << index % 8;
            // Adding 256 and taking the remainder turns a signed byte into 0..255 before masking,
            // so -128 becomes 128.
            bit = ((config.nameBytes[byteIndex] + 256) % 256 & mask) == mask ? 1 : 0;
        } else {
            bit = -1;
        }
        // Only 0 and 1 index onOffLabels; the -1 marker falls through.
        if (bit >= 0 && bit < 2) {
            return ControlModeTables.onOffLabels[bit];
        }
        return "UNKNOWN";
    }

    private String compValueText(final ConfigFrame config, final int index) {
        // Text for one SI sample in the device-mode combined table. It uses the same branch order
        // as the SI loop in fillSiTable: digital SIs, input types with label lists, type 95, hex
        // display, the sensorCode 8 group, and then the converted numeric case. Any exception,
        // such as a sample outside a label array, returns "Error" for the cell.
        try {
            final short rawValue = config.wordsB[index];
            final int clipClass = this.controller.getSiEntry(index).inputType;
            final int subClass = this.controller.getSiEntry(index).sensorCode;
            // Digital SIs index onOffLabelsA first by the entry's unitCode and then by the raw
            // sample, so the sample must be a valid label index.
            if (this.controller.isDigitalSi(index)) {
                return DisplayLabels.onOffLabelsA[this.controller.getSiEntry(index).unitCode][rawValue];
            }
            // Four input types share runStopLabels and another four share autoUnusedLabels, each
            // indexed directly by the raw sample.
            if (clipClass == 35 || clipClass == 39 || clipClass == 43 || clipClass == 67) {
                return DisplayLabels.runStopLabels[rawValue];
            }
            if (clipClass == 36 || clipClass == 40 || clipClass == 44 || clipClass == 68) {
                return DisplayLabels.autoUnusedLabels[rawValue];
            }
            if (clipClass == 95) {
                // For input type 95 the label list depends on flagI in the device settings; any
                // flagI other than 109, 122 or 125 uses fanModeLabels.
                switch (this.controller.deviceSettings.flagI) {
                    case 109: {
                        return DisplayLabels.autoOffLabels[rawValue];
                    }
                    case 122: {
                        return DisplayLabels.compressorModeLabels[rawValue];
                    }
                    case 125: {
                        return DisplayLabels.runStopSchedLabels[rawValue];
                    }
                    default: {
                        return DisplayLabels.fanModeLabels[rawValue];
                    }
                }
            } else if (clipClass == 161) {
                return DisplayLabels.statusStates[rawValue];
            } else if (clipClass == 186) {
                return DisplayLabels.blankLabels9[rawValue];
            } else if (clipClass == 135) {
                return DisplayLabels.blankLabels4[rawValue];
            } else if (clipClass == 182 || subClass == 182) {
                return "0x" + String.format("%04X", rawValue & 0xFFFF);
            } else if (((this.controller.getSiEntry(index).inputType == 90 || this.controller.getSiEntry(index).inputType == 138 || this.controller.getSiEntry(index).inputType == 147 || this.controller.getSiEntry(index).inputType == 196 || this.controller.getSiEntry(index).inputType == 197))
                    && (this.controller.getSiEntry(index).sensorCode == 8)) {
                // In this group the sample is scaled by 10 before conversion; the unit letter
                // comes from getCharForBytes for this SI and the raw data.
                int value = rawValue * 10;
                final char unit = this.controller.getCharForBytes(index, rawData);
                if (this.controller.getSiEntry(index).inputType != 134 && this.controller.getSiEntry(index).sensorCode != 188 && this.controller.getSiEntry(index).sensorCode != 189) {
                    // convertValue divides by 10 again, converts and rounds to one decimal, and
                    // the result is scaled back up by 10 and truncated to int.
                    value = (int) (this.convertValue(unit, value) * 10.0);
                }
                if (this.controller.getSiEntry(index).inputType == 196) {
                    // Type 196 is printed as an unsigned number: a negative value is masked to its
                    // low 16 bits and lowered by 6, then divided by 10 once per decimal place.
                    // With value 1230 and two decimals the divisor is 100 and the text is "12.30"
                    // followed by the unit.
                    final int adjustment = ((value < 0) ? 6 : 0);
                    value &= 0xFFFF;
                    final long unsignedValue = Integer.toUnsignedLong(value) - adjustment;
                    float divisor = 1.0f;
                    for (int d = 1; d <= this.controller.getDecimalPlaces(index); ++d) {
                        divisor *= 10.0f;
                    }
                    // The format pattern is built at run time: "%%.%df" formatted with 2 decimals
                    // becomes "%.2f".
                    String formatStr = "%%.%df";
                    formatStr = String.format(formatStr, this.controller.getDecimalPlaces(index));
                    return String.format(formatStr, unsignedValue / divisor) + unit;
                } else {
                    return UnitSession.formatFixedWithSuffix(value, this.controller.getDecimalPlaces(index), unit);
                }
            } else {
                String valueText = null;
                // Remaining inputs convert the raw sample itself. Type 188 goes through
                // convertDelta, which only scales, and every other type goes through convertValue.
                // A raw 1000 with unit 'B' and unitSystem 0 becomes 6.9 and then 69 before
                // formatting.
                final char unit2 = this.controller.getCharForBytes(index, rawData);
                int rounded;
                if (this.controller.getSiEntry(index).inputType != 188) {
                    rounded = (int) (this.convertValue(unit2, (int) rawValue) * 10.0);
                } else {
                    rounded = (int) (this.convertDelta(unit2, (int) rawValue) * 10.0);
                }
                valueText = UnitSession.formatFixedWithSuffix(rounded, this.controller.getDecimalPlaces(index), unit2);
                // A type of 0 replaces the computed text with dashes whatever the sample holds.
                if (this.controller.getSiEntry(index).inputType == 0) {
                    valueText = "-------";
                }
                return valueText;
            }
        } // end try
        catch (Exception ex) {
            return "Error";
        }
    }

    private String percentText(final ConfigFrame config, final int index) {
        // AO sample at index, formatted with one decimal place and a percent suffix in the same
        // way as the AO tab.
        return UnitSession.formatFixedWithSuffix(config.wordsA[index], 1, '%');
    }

    /**
     * Builds the panel from the controller's alarm history and its selected entry.
     * @param controller
     * @param rawData
     */
    public AlarmLockoutPanel(final UnitSession controller, final byte[] rawData) {
        // The controller must be an AlarmDisplay, because the cast fails otherwise; its
        // alarmHistory and getSelectedIndex choose the record shown.
        this.initView(controller, rawData, ((AlarmDisplay) controller).alarmHistory, controller.getSelectedIndex());
    }

    /**
     * Builds the panel for a single AlarmStatus stored at the given index.
     * @param controller
     * @param rawData
     * @param alarm
     * @param alarmIndex
     */
    public AlarmLockoutPanel(final UnitSession controller, final byte[] rawData, final AlarmStatus alarm, final int alarmIndex) {
        // Puts the single record at alarmIndex in an otherwise empty array, so every
        // alarms[alarmIndex] lookup works unchanged. An alarmIndex of 3 gives a four-slot array
        // whose first three slots stay null, and an index of 0 gives one slot.
        final AlarmStatus[] alarms = new AlarmStatus[Math.max(alarmIndex + 1, 1)];
        alarms[alarmIndex] = alarm;
        this.initView(controller, rawData, alarms, alarmIndex);
    }

    private void initView(final UnitSession controller, final byte[] rawData, final AlarmStatus[] alarms, final int alarmIndex) {
        // Six placeholder tabs (ROs, SIs, AOs, Unit, All, Print), the button panel and the title
        // are laid out first. The tables are made and added to these panels later, and the tab
        // indexes used for the titles below depend on this order.
        this.tabs = new javax.swing.JTabbedPane();
        this.roPanel = new javax.swing.JPanel();
        this.siPanel = new javax.swing.JPanel();
        this.aoPanel = new javax.swing.JPanel();
        this.unitPanel = new javax.swing.JPanel();
        this.allPanel = new javax.swing.JPanel();
        this.printPanel = new javax.swing.JPanel();
        this.buttonPanel = new javax.swing.JPanel();
        this.printButton = new javax.swing.JButton();
        this.titleLabel = new javax.swing.JLabel();
        this.tabs.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        this.tabs.setFont(new java.awt.Font("Tahoma", 1, 12));
        this.tabs.setMaximumSize(new java.awt.Dimension(785, 363));
        this.tabs.setMinimumSize(new java.awt.Dimension(785, 363));
        // Each placeholder panel gets a GroupLayout holding only a gap; the fill methods later
        // replace it with a BorderLayout holding a scroll pane.
        final javax.swing.GroupLayout roPanelLayout = new javax.swing.GroupLayout(this.roPanel);
        this.roPanel.setLayout(roPanelLayout);
        roPanelLayout.setHorizontalGroup(
                roPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 788, Short.MAX_VALUE));
        roPanelLayout.setVerticalGroup(
                roPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 339, Short.MAX_VALUE));
        this.tabs.addTab("ROs", this.roPanel);
        final javax.swing.GroupLayout siPanelLayout = new javax.swing.GroupLayout(this.siPanel);
        this.siPanel.setLayout(siPanelLayout);
        siPanelLayout.setHorizontalGroup(
                siPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 788, Short.MAX_VALUE));
        siPanelLayout.setVerticalGroup(
                siPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 339, Short.MAX_VALUE));
        this.tabs.addTab("SIs", this.siPanel);
        final javax.swing.GroupLayout aoPanelLayout = new javax.swing.GroupLayout(this.aoPanel);
        this.aoPanel.setLayout(aoPanelLayout);
        aoPanelLayout.setHorizontalGroup(
                aoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 788, Short.MAX_VALUE));
        aoPanelLayout.setVerticalGroup(
                aoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 339, Short.MAX_VALUE));
        this.tabs.addTab("AOs", this.aoPanel);
        final javax.swing.GroupLayout unitPanelLayout = new javax.swing.GroupLayout(this.unitPanel);
        this.unitPanel.setLayout(unitPanelLayout);
        unitPanelLayout.setHorizontalGroup(
                unitPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 788, Short.MAX_VALUE));
        unitPanelLayout.setVerticalGroup(
                unitPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 339, Short.MAX_VALUE));
        this.tabs.addTab("Unit", this.unitPanel);
        final javax.swing.GroupLayout allPanelLayout = new javax.swing.GroupLayout(this.allPanel);
        this.allPanel.setLayout(allPanelLayout);
        allPanelLayout.setHorizontalGroup(
                allPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 788, Short.MAX_VALUE));
        allPanelLayout.setVerticalGroup(
                allPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 339, Short.MAX_VALUE));
        this.tabs.addTab("All", this.allPanel);
        final javax.swing.GroupLayout printPanelLayout = new javax.swing.GroupLayout(this.printPanel);
        this.printPanel.setLayout(printPanelLayout);
        printPanelLayout.setHorizontalGroup(
                printPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 788, Short.MAX_VALUE));
        printPanelLayout.setVerticalGroup(
                printPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 339, Short.MAX_VALUE));
        this.tabs.addTab("Print", this.printPanel);
        this.buttonPanel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        this.buttonPanel.setMaximumSize(new java.awt.Dimension(785, 75));
        this.buttonPanel.setMinimumSize(new java.awt.Dimension(785, 75));
        this.printButton.setFont(new java.awt.Font("Tahoma", 1, 14));
        this.printButton.setText("Print");
        // The print button's listener is given this panel.
        this.printButton.addActionListener(new ViewActionListener(this));
        final javax.swing.GroupLayout buttonPanelLayout = new javax.swing.GroupLayout(this.buttonPanel);
        this.buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
                buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup()
                .addContainerGap(-1, Short.MAX_VALUE)
                .addComponent(this.printButton, javax.swing.GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)
                .addGap(20, 20, 20))
        );
        buttonPanelLayout.setVerticalGroup(
                buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(buttonPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.printButton)
                .addContainerGap(-1, Short.MAX_VALUE))
        );
        this.titleLabel.setFont(new java.awt.Font("Tahoma", 1, 14));
        // The panel stacks the title at 24 pixels high, then the tabs, which take the spare
        // height, then the button panel.
        final javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(this.buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(this.tabs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(this.titleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(this.titleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.tabs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.buttonPanel, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // The controller and raw data are stored only after the layout but before anything reads
        // them; isDeviceMode, called on the next line, already depends on the controller.
        this.controller = controller;
        this.rawData = rawData;
        // The device count is fixed here and sizes both device arrays, so later code can index
        // them from 0 to deviceCount - 1.
        this.deviceCount = this.isDeviceMode() ? ((AlarmDisplay) controller).getUnitType() : (int) controller.getSettingsObject().slot004;
        this.deviceTables = new ColoredTable[this.deviceCount];
        this.devicePanels = new JPanel[this.deviceCount];
        // tab tracks the title positions; the first four tabs keep their places and device tabs
        // start at index 4.
        int tab = 0;
        this.tabs.setTitleAt(tab++, "<html><body><table text-align='center' width='65'>" + "ROs" + "</table></body></html>");
        this.tabs.setTitleAt(tab++, "<html><body><table text-align='center' width='65'>" + "SIs" + "</table></body></html>");
        this.tabs.setTitleAt(tab++, "<html><body><table text-align='center' width='65'>" + "AOs" + "</table></body></html>");
        this.tabs.setTitleAt(tab++, "<html><body><table text-align='center' width='65'>" + "Unit" + "</table></body></html>");
        // Each device panel is inserted at index device + 4, which pushes All and Print to the
        // right. With two devices the order becomes ROs, SIs, AOs, Unit, Comp. 1, Comp. 2, All,
        // Print, with "Device" in place of "Comp." in device mode.
        for (int device = 0; device < this.deviceCount; ++device) {
            this.deviceTables[device] = new ColoredTable();
            this.devicePanels[device] = new JPanel();
            this.devicePanels[device].setMaximumSize(new java.awt.Dimension(385, 363));
            this.tabs.add(this.devicePanels[device], device + 4);
            final String deviceTitle = (this.isDeviceMode() ? "Device " : "Comp. ") + (device + 1);
            this.tabs.setTitleAt(tab++, "<html><body><table text-align='center' width='65'>" + deviceTitle + "</table></body></html>");
        }
        // After the loop tab equals 4 + deviceCount, the All tab's new index; the Print tab keeps
        // the plain title it was given when it was added.
        this.tabs.setTitleAt(tab, "<html><body><table text-align='center' width='65'>" + "All" + "</table></body></html>");

        // alarms and alarmIndex must be set before the fill calls, which all read
        // alarms[alarmIndex].
        this.alarms = alarms;
        this.alarmIndex = alarmIndex;
        // Font, column shift and row height are chosen before any table is styled; the big-font
        // option adds 158 pixels to most widths.
        if (MainFrame.getBigFont()) {
            this.tableFont = new Font("Courier New", Font.PLAIN, 20);
            this.columnShift = 158;
            this.rowHeight = 24;
        } else {
            this.tableFont = new Font("Tahoma", Font.PLAIN, 10);
            this.columnShift = 0;
            this.rowHeight = 16;
        }
        // Each section is filled inside its own try, so one failure leaves the rest of the view
        // usable, and each section has its own popup key. The order matters: the RO, SI and AO
        // fills set the counts the combined table uses, and the non-device device tables take
        // their font from roTable.
        try {
            this.fillRoTable();
        } catch (Exception ex) {
            if (!this.reporter.isDuplicate("EALPL-IROT")) {
                this.reporter.showException(ex, "Error printing RO Alarm Lockout Data", 1);
            }
        }
        try {
            this.fillSiTable();
        } catch (Exception ex) {
            if (!this.reporter.isDuplicate("EALPL-ISIT")) {
                this.reporter.showException(ex, "Error printing SI Alarm Lockout Data", 1);
            }
        }
        try {
            this.fillAoTable();
        } catch (Exception ex) {
            if (!this.reporter.isDuplicate("EALPL-IAOT")) {
                this.reporter.showException(ex, "Error printing AO Alarm Lockout Data", 1);
            }
        }
        try {
            this.fillUnitTable();
        } catch (Exception ex) {
            if (!this.reporter.isDuplicate("EALPL-IUT")) {
                this.reporter.showException(ex, "Error printing Unit Alarm Lockout Data", 1);
            }
        }
        // Every device shares the key EALPL-ICT, so isDuplicate is asked with the same key for
        // each failing device.
        for (int device = 0; device < this.deviceCount; ++device) {
            try {
                this.fillDeviceTable(device);
            } catch (Exception ex) {
                if (!this.reporter.isDuplicate("EALPL-ICT")) {
                    this.reporter.showException(ex, "Error printing Alarm Lockout Data", 1);
                }
            }
        }
        try {
            this.fillCombinedTable();
        } catch (Exception ex) {
            if (!this.reporter.isDuplicate("EALPL-IAllT")) {
                this.reporter.showException(ex, "Error printing ALL Alarm Lockout Data", 1);
            }
        }
        // The Print copy comes last because it copies allTable; if allTable was never made,
        // copyTableView throws and this section's popup is shown.
        try {
            this.printTable = new ColoredTable();
            final JScrollPane printListScroll = new JScrollPane(this.printTable);
            printListScroll.setMinimumSize(new java.awt.Dimension(50, 50));
            this.copyTableView(this.allTable, this.printTable);
            // Called after the widths have been copied, so it sees the combined table's width-1
            // columns.
            this.collectHiddenColumns(this.printTable);
            this.printPanel.setLayout(new BorderLayout());
            this.printPanel.add(printListScroll, BorderLayout.CENTER);
        } catch (Exception ex) {
            if (!this.reporter.isDuplicate("EALPL-IPrintT")) {
                this.reporter.showException(ex, "Error printing Print Alarm Lockout Data", 1);
            }
        }
        String header1;
        // level must be 1 to 12 to pick a monthNames entry, and anything else shows "???". count
        // follows as a two-digit number, and parameter, status and mode print as H:MM:SS, the same
        // fields that formatElapsed reads as hours, minutes and seconds. Level 3, count 7 and time
        // 9, 5, 2 give monthNames[3] + " 07" and " 9:05:02".
        if (this.alarms[this.alarmIndex].level > 0 && this.alarms[this.alarmIndex].level <= 12) {
            header1 = StatusStrings.monthNames[this.alarms[this.alarmIndex].level];
        } else {
            header1 = "???";
        }
        final String header2 = String.format("%s %02d", header1, this.alarms[this.alarmIndex].count);
        final String header3 = String.format("%2d:%02d:%02d", this.alarms[this.alarmIndex].parameter, this.alarms[this.alarmIndex].status, this.alarms[this.alarmIndex].mode);
        // getSubtitle is given the alarm index; the finished text is kept for the export banner as
        // well as for the label.
        this.headerText = "This " + this.controller.getSubtitle(this.alarmIndex) + " Alarm occured on " + header2 + " at " + header3;
        this.titleLabel.setText(this.headerText);
        final java.awt.Toolkit tk = java.awt.Toolkit.getDefaultToolkit();
        final java.awt.Dimension screenSize = tk.getScreenSize();
        // Sizes the panel to the screen size less 200 pixels in width and 50 in height.
        this.setSize(screenSize.width - 200, screenSize.height - 50);
    }

    private boolean isValidSlot(final short value, final int device) {
        // A slot is valid only when its low byte lies from 1 to deviceCount - 1, is not 255 and is
        // not the device's own index. With deviceCount 4 and device 1, 2 passes, 1 fails as the
        // device's own index, and 0 and 4 fail the range.
        final int slot = value & 0xFF;
        return slot > 0 && slot != 255 && slot != device && slot < this.deviceCount;
    }

    private boolean isValidSlotIf(final short value, final int device, final boolean enabled) {
        // Returns false without checking the slot when enabled is false; used for the valve slots
        // that exist only for two flagI values.
        return enabled && this.isValidSlot(value, device);
    }

    private void fillRoTable() {
        // Builds the RO tab: column 0 holds the row time and each further column one RO bit from
        // that row's nameBytes, shown through onOffLabels. It sets roCount and roNames, which
        // later fills read.
        this.roTable = new ColoredTable();
        final JScrollPane roScrollPane = new JScrollPane(this.roTable);
        roScrollPane.setMinimumSize(new java.awt.Dimension(50, 50));
        this.roTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        this.roTable.setBackground(roScrollPane.getBackground());
        // class25Records gives roCount; each nameBytes byte holds eight ROs, so a row needs
        // roCount / 8 bytes rounded up, or the read throws and initView shows the RO popup.
        this.roCount = this.controller.getMainConfig().class25Records;
        // One extra column for the time; the DefaultTableModel built from this array has rowCount
        // rows of null cells.
        final Object[][] dataArray = new Object[this.rowCount][this.roCount + 1];
        this.roNames = new String[this.roCount + 1];
        this.roNames[0] = "Time";
        for (int i = 0; i < this.roCount; ++i) {
            this.roNames[i + 1] = this.controller.getRoName(i).trim();
        }
        this.roTable.setModel(new DefaultTableModel(dataArray, this.roNames));
        this.roTable.setRowSelectionAllowed(true);
        this.roTable.getTableHeader().setReorderingAllowed(false);
        // One renderer instance serves every column of this table.
        final RoRenderer roRenderer = new RoRenderer(this);
        this.roTable.getColumnModel().getColumn(0).setCellRenderer(roRenderer);
        this.roTable.getColumnModel().getColumn(0).setPreferredWidth(70);
        this.roTable.getColumnModel().getColumn(0).setMaxWidth(70);
        this.roTable.getColumnModel().getColumn(0).setMinWidth(70);
        // Point columns have a fixed width of 90 pixels here; columnShift is not added on this
        // tab.
        for (int i = 1; i < this.roTable.getColumnCount(); ++i) {
            this.roTable.setDefaultRenderer(this.roTable.getColumnClass(i), this.roTable.cellRenderer);
            this.roTable.getColumnModel().getColumn(i).setCellRenderer(roRenderer);
            this.roTable.getColumnModel().getColumn(i).setPreferredWidth(90);
            this.roTable.getColumnModel().getColumn(i).setMaxWidth(90);
            this.roTable.getColumnModel().getColumn(i).setMinWidth(90);
        }
        this.roTable.setFont(this.roTable.getFont().deriveFont(Font.BOLD));
        for (int row = 0; row < this.rowCount; ++row) {
            final int[] roStatus = new int[this.roCount];
            for (int bit = 0; bit < this.roCount; ++bit) {
                final short mask = (short) (1 << bit % 8);
                // RO 11 uses byte 1 with mask 1 << 3 = 8. Adding 256 and taking the remainder
                // makes the signed byte 0..255 before masking, so a byte of -8 (248) has that bit
                // set.
                final int test = (short) ((this.alarms[this.alarmIndex].points[row].nameBytes[bit / 8] + 256) % 256) & mask;
                roStatus[bit] = (test == mask) ? 1 : 0;
            }
            // The row index is passed as seconds, so row 0 shows the alarm time and each later row
            // one second earlier.
            final String rowHeader = formatElapsed(this.alarmIndex, row);
            this.roTable.setValueAt(rowHeader, row, 0);
            for (int col = 1; col < this.roCount + 1; ++col) {
                this.roTable.setValueAt(ControlModeTables.onOffLabels[roStatus[col - 1]], row, col);
                // Spare RO columns get width settings of 1; the names include the Time entry at
                // index 0, so column col matches roNames[col].
                if (this.roNames[col].startsWith("SPARE") || this.roNames[col].startsWith("spare") || this.roNames[col].startsWith("Spare")) {
                    this.roTable.getColumnModel().getColumn(col).setPreferredWidth(1);
                    this.roTable.getColumnModel().getColumn(col).setMaxWidth(1);
                    this.roTable.getColumnModel().getColumn(col).setMinWidth(1);
                }
            }
        }
        // The placeholder GroupLayout is replaced with a BorderLayout holding the scroll pane.
        this.roPanel.setLayout(new BorderLayout());
        this.roPanel.add(roScrollPane, BorderLayout.CENTER);
    } // end fillRoTable

    private void fillSiTable() {
        // Builds the SI tab. Each sample in points[row].wordsB becomes text according to the SI
        // entry: label arrays for digital and enumerated types, hex for type 182, scaled
        // conversion for the sensorCode 8 group, and convertValue or convertDelta otherwise.
        // compValueText repeats this order for single cells.
        this.siTable = new ColoredTable();
        final JScrollPane siScrollPane = new JScrollPane(this.siTable);
        siScrollPane.setMinimumSize(new java.awt.Dimension(50, 50));
        this.siTable.setBackground(siScrollPane.getBackground());
        this.siTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // class29Records gives siCount; fillDeviceTable later checks compressor slots against it.
        this.siCount = this.controller.getMainConfig().class29Records;
        final Object[][] dataArray = new Object[this.rowCount][this.siCount + 1];
        this.siNames = new String[this.siCount + 1];
        this.siNames[0] = "Time";
        for (int i = 0; i < this.siCount; ++i) {
            this.siNames[i + 1] = this.controller.getSiName(i).trim();
        }
        this.siTable.setModel(new DefaultTableModel(dataArray, this.siNames));
        this.siTable.setRowSelectionAllowed(true);
        this.siTable.getTableHeader().setReorderingAllowed(false);
        final SiRenderer siRenderer = new SiRenderer(this);
        this.siTable.getColumnModel().getColumn(0).setCellRenderer(siRenderer);
        this.siTable.getColumnModel().getColumn(0).setPreferredWidth(70);
        this.siTable.getColumnModel().getColumn(0).setMaxWidth(70);
        this.siTable.getColumnModel().getColumn(0).setMinWidth(70);
        for (int i = 1; i < this.siTable.getColumnCount(); ++i) {
            this.siTable.setDefaultRenderer(this.siTable.getColumnClass(i), this.siTable.cellRenderer);
            this.siTable.getColumnModel().getColumn(i).setCellRenderer(siRenderer);
            this.siTable.getColumnModel().getColumn(i).setPreferredWidth(90);
            this.siTable.getColumnModel().getColumn(i).setMaxWidth(90);
            this.siTable.getColumnModel().getColumn(i).setMinWidth(90);
        }
        this.siTable.setFont(this.siTable.getFont().deriveFont(Font.BOLD));
        for (int row = 0; row < this.rowCount; ++row) {
            final String rowHeader = formatElapsed(this.alarmIndex, row);
            this.siTable.setValueAt(rowHeader, row, 0);
            for (int i = 0; i < this.siCount; ++i) {
                // A failure in one cell writes "Error" there and moves on to the next SI, so one
                // bad code does not empty the rest of the row.
                try {

                    if (this.controller.isDigitalSi(i)) {
                        // Digital SIs read onOffLabelsA by the entry's unitCode and then by the
                        // sample; the enumerated types below use fixed label arrays indexed by the
                        // sample.
                        this.siTable.setValueAt(DisplayLabels.onOffLabelsA[this.controller.getSiEntry(i).unitCode][this.alarms[this.alarmIndex].points[row].wordsB[i]], row, i + 1);
                    } else if (this.controller.getSiEntry(i).inputType == 35 || this.controller.getSiEntry(i).inputType == 39 || this.controller.getSiEntry(i).inputType == 43 || this.controller.getSiEntry(i).inputType == 67) {
                        this.siTable.setValueAt(DisplayLabels.runStopLabels[this.alarms[this.alarmIndex].points[row].wordsB[i]], row, i + 1);
                    } else if (this.controller.getSiEntry(i).inputType == 36 || this.controller.getSiEntry(i).inputType == 40 || this.controller.getSiEntry(i).inputType == 44 || this.controller.getSiEntry(i).inputType == 68) {
                        this.siTable.setValueAt(DisplayLabels.autoUnusedLabels[this.alarms[this.alarmIndex].points[row].wordsB[i]], row, i + 1);
                    } else if (this.controller.getSiEntry(i).inputType == 95) {
                        // Type 95 takes its label array from flagI; any flagI other than 109, 122
                        // or 125 uses fanModeLabels.
                        switch (this.controller.deviceSettings.flagI) {
                            case 109: {
                                this.siTable.setValueAt(DisplayLabels.autoOffLabels[this.alarms[this.alarmIndex].points[row].wordsB[i]], row, i + 1);
                                break;
                            }
                            case 122: {
                                this.siTable.setValueAt(DisplayLabels.compressorModeLabels[this.alarms[this.alarmIndex].points[row].wordsB[i]], row, i + 1);
                                break;
                            }
                            case 125: {
                                this.siTable.setValueAt(DisplayLabels.runStopSchedLabels[this.alarms[this.alarmIndex].points[row].wordsB[i]], row, i + 1);
                                break;
                            }
                            default: {
                                this.siTable.setValueAt(DisplayLabels.fanModeLabels[this.alarms[this.alarmIndex].points[row].wordsB[i]], row, i + 1);
                                break;
                            }
                        }
                    } else if (this.controller.getSiEntry(i).inputType == 161) {
                        this.siTable.setValueAt(DisplayLabels.statusStates[this.alarms[this.alarmIndex].points[row].wordsB[i]], row, i + 1);
                    } else if (this.controller.getSiEntry(i).inputType == 186) {
                        this.siTable.setValueAt(DisplayLabels.blankLabels9[this.alarms[this.alarmIndex].points[row].wordsB[i]], row, i + 1);
                    } else if (this.controller.getSiEntry(i).inputType == 135) {
                        this.siTable.setValueAt(DisplayLabels.blankLabels4[this.alarms[this.alarmIndex].points[row].wordsB[i]], row, i + 1);
                    } else if ((this.controller.getSiEntry(i).inputType == 90 || this.controller.getSiEntry(i).inputType == 138 || this.controller.getSiEntry(i).inputType == 147 || this.controller.getSiEntry(i).inputType == 196 || this.controller.getSiEntry(i).inputType == 197) && (this.controller.getSiEntry(i).sensorCode == 8)) {
                        // This group has its own try, so a conversion failure writes "UNKNOWN"
                        // instead of "Error" and raises the popup keyed MV14-Ref.SIG-Value, naming
                        // the SI from its nameChars.
                        try {
                            // The sample is multiplied by 10 before convertValue, which divides by
                            // 10, converts and rounds to one decimal; its result is multiplied by
                            // 10 again and truncated.
                            int value = this.alarms[this.alarmIndex].points[row].wordsB[i] * 10;
                            final char unit = this.controller.getCharForBytes(i, rawData);
                            if (this.controller.getSiEntry(i).inputType != 134 && this.controller.getSiEntry(i).sensorCode != 188 && this.controller.getSiEntry(i).sensorCode != 189) {
                                value = (int) (this.convertValue(unit, value) * 10.0);
                            }
                            String valueText = "";
                            if (this.controller.getSiEntry(i).inputType == 196) {
                                // Type 196 is shown unsigned: negatives are masked to 16 bits and
                                // lowered by 6, and the divisor grows tenfold per decimal place,
                                // so 1230 with two places shows 12.30 plus the unit.
                                final int adjustment = ((value < 0) ? 6 : 0);
                                value &= 0xFFFF;
                                final long unsignedValue = Integer.toUnsignedLong(value) - adjustment;
                                float divisor = 1.0f;
                                for (int d = 1; d <= this.controller.getDecimalPlaces(i); ++d) {
                                    divisor *= 10.0f;
                                }
                                String formatStr = "%%.%df";
                                formatStr = String.format(formatStr, this.controller.getDecimalPlaces(i));
                                valueText = String.format(formatStr, unsignedValue / divisor) + unit;
                            } else {
                                // Other types in this group use formatFixedWithSuffix with the
                                // SI's decimal places and unit letter.
                                valueText = UnitSession.formatFixedWithSuffix(value, this.controller.getDecimalPlaces(i), unit);
                            }
                            this.siTable.setValueAt(valueText, row, i + 1);
                        } // end try
                        catch (Exception ex) {
                            this.siTable.setValueAt("UNKNOWN", row, i + 1);
                            if (!this.reporter.isDuplicate("MV14-Ref.SIG-Value")) {
                                final String subtitle = new String(this.controller.getSiEntry(i).nameChars);
                                this.reporter.showException(ex, "Error displaying value for SI- " + subtitle, 4);
                            }
                        }
                    } else if (this.controller.getSiEntry(i).inputType == 182 || this.controller.getSiEntry(i).sensorCode == 182) {
                        // Type 182 in either field prints the low 16 bits as hex, so 300 shows as
                        // 0x012C.
                        final short value = this.alarms[this.alarmIndex].points[row].wordsB[i];
                        final String hex = "0x" + String.format("%04X", value & 0xFFFF);
                        this.siTable.setValueAt(hex, row, i + 1);
                    } else {
                        // Default numeric case: unit letter from getCharForBytes, convertValue on
                        // the raw sample (convertDelta for type 188), then scaled by 10 and
                        // formatted with the SI's decimal places.
                        String valueText2 = null;
                        final short value = this.alarms[this.alarmIndex].points[row].wordsB[i];
                        final char unit2 = this.controller.getCharForBytes(i, rawData);
                        int rounded;
                        if (this.controller.getSiEntry(i).inputType != 188) {
                            rounded = (int) (this.convertValue(unit2, (int) value) * 10.0);
                        } else {
                            rounded = (int) (this.convertDelta(unit2, (int) value) * 10.0);
                        }
                        valueText2 = UnitSession.formatFixedWithSuffix(rounded, this.controller.getDecimalPlaces(i), unit2);
                        // Type 0 entries show dashes whatever the sample holds.
                        if (this.controller.getSiEntry(i).inputType == 0) {
                            valueText2 = "-------";
                        }
                        this.siTable.setValueAt(valueText2, row, i + 1);
                    }
                } // end try
                catch (Exception ex) {
                    // Prints the stack trace and marks the cell, and the loop goes on with the
                    // next SI.
                    ex.printStackTrace();
                    this.siTable.setValueAt("Error", row, i + 1);
                }
            }

            // Spare SI columns get width settings of 1 after each row's values have been written.
            for (int col = 1; col < this.siCount + 1; ++col) {
                if (this.siNames[col].startsWith("SPARE") || this.siNames[col].startsWith("spare") || this.siNames[col].startsWith("Spare")) {
                    this.siTable.getColumnModel().getColumn(col).setPreferredWidth(1);
                    this.siTable.getColumnModel().getColumn(col).setMaxWidth(1);
                    this.siTable.getColumnModel().getColumn(col).setMinWidth(1);
                }
            }
        }
        this.siPanel.setLayout(new BorderLayout());
        this.siPanel.add(siScrollPane, BorderLayout.CENTER);
    }

    private static double roundTo(double value, final int places) {
        // Rounds to one decimal place whatever places holds: 23.46 becomes 234.6, Math.round gives
        // 235 and dividing by 10.0 gives 23.5. Math.round rounds halves upward, so -0.25 gives
        // -2.5, then -2, then -0.2.
        final int factor = (int) Math.pow(10, 1);
        value *= factor;
        return Math.round(value) / (double) factor;
    }

    // Converts a stored value (tenths) to the display unit system of the unit
    private double convertValue(final char unit, final int settingValue) {
        // Divides the tenths value by 10, converts according to the unit letter and the main
        // config's unitSystem, then rounds to one decimal. Letters a branch does not list pass
        // through unchanged. Example: 1000 with 'B' and unitSystem 0 gives 100.0 × 0.0689475729 =
        // 6.89… and then 6.9.
        double t = settingValue / 10.0;
        // unitSystem 0 or below handles 'B', 'K', 'k' and 'C' with a fixed factor or SmsGateway
        // conversions; a positive unitSystem goes to the second switch, which handles 'P', 'k',
        // 'K' and 'F'.
        if (this.controller.getMainConfig().unitSystem <= 0) {
            switch (unit) {
                case 'B': {
                    t *= 0.0689475729;
                    break;
                }
                case 'K': {
                    t = SmsGateway.fahrenheitToKelvin(t);
                    break;
                }
                case 'k': {
                    t = SmsGateway.psiToCentibar(t);
                    break;
                }
                case 'C': {
                    t = SmsGateway.fahrenheitToCelsius(t);
                    break;
                }
            }
        } else {
            switch (unit) {
                case 'P': {
                    // 'P' changes only when unitSystem is exactly 1, and then it divides by the
                    // same factor that 'B' multiplies by in the first switch.
                    if (this.controller.getMainConfig().unitSystem == 1) {
                        t /= 0.0689475729;
                    }
                    break;
                }
                case 'k': {
                    // 'k' multiplies by 100 when unitSystem is 1 and uses psiToCentibar for any
                    // other positive system.
                    if (this.controller.getMainConfig().unitSystem == 1) {
                        t *= 100.0;
                    } else {
                        t = SmsGateway.psiToCentibar(t);
                    }
                    break;
                }
                case 'K': {
                    // 'K' adds 273.15 in this switch, while the first switch uses
                    // fahrenheitToKelvin; 250 becomes 25.0 + 273.15 before rounding.
                    t += 273.15;
                    break;
                }
                case 'F': {
                    t = SmsGateway.celsiusToFahrenheit(t);
                    break;
                }
            }
        }
        // Rounding happens after conversion, so callers that multiply by 10 and cast to int get
        // whole tenths.
        t = roundTo(t, 1);
        return t;
    }

    // Converts a temperature difference (tenths) to the display unit system of the unit
    private double convertDelta(final char unit, final int settingValue) {
        // Scales without any offset. With unitSystem 0 or below, 'K' and 'C' divide by 1.8, so 90
        // tenths gives 9.0 / 1.8 = 5.0; with a positive unitSystem 'F' multiplies by 1.8, so 50
        // gives 9.0. Any other letter is only divided by 10 and rounded.
        double t = settingValue / 10.0;
        if (this.controller.getMainConfig().unitSystem <= 0) {
            switch (unit) {
                case 'K':
                case 'C': {
                    t /= 1.8;
                    break;
                }
            }
        } else {
            switch (unit) {
                case 'F': {
                    t *= 1.8;
                    break;
                }
            }
        }
        t = roundTo(t, 1);
        return t;
    }

    private void fillAoTable() {
        // Builds the AO tab: a Time column and then one column per AO, each cell being the row's
        // wordsA sample with one decimal and a percent sign. It sets aoCount and aoNames for later
        // fills.
        this.aoTable = new ColoredTable();
        final JScrollPane aoScrollPane = new JScrollPane(this.aoTable);
        aoScrollPane.setMinimumSize(new java.awt.Dimension(50, 50));
        this.aoTable.setBackground(aoScrollPane.getBackground());
        this.aoTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // class27Records gives aoCount; each row's wordsA must hold at least that many samples.
        this.aoCount = this.controller.getMainConfig().class27Records;
        final Object[][] dataArray = new Object[this.rowCount][this.aoCount + 1];
        this.aoNames = new String[this.aoCount + 1];
        this.aoNames[0] = "Time";
        for (int i = 0; i < this.aoCount; ++i) {
            this.aoNames[i + 1] = this.controller.getAoName(i).trim();
        }
        this.aoTable.setModel(new DefaultTableModel(dataArray, this.aoNames));
        this.aoTable.setRowSelectionAllowed(true);
        this.aoTable.getTableHeader().setReorderingAllowed(false);
        final AoRenderer aoRenderer = new AoRenderer(this);
        // Column 0 gets the same renderer but a fixed 70-pixel width; the point columns are fixed
        // at 90.
        this.aoTable.getColumnModel().getColumn(0).setCellRenderer(aoRenderer);
        this.aoTable.getColumnModel().getColumn(0).setPreferredWidth(70);
        this.aoTable.getColumnModel().getColumn(0).setMaxWidth(70);
        this.aoTable.getColumnModel().getColumn(0).setMinWidth(70);
        for (int col = 1; col < this.aoTable.getColumnCount(); ++col) {
            this.aoTable.setDefaultRenderer(this.aoTable.getColumnClass(col), this.aoTable.cellRenderer);
            this.aoTable.getColumnModel().getColumn(col).setCellRenderer(aoRenderer);
            this.aoTable.getColumnModel().getColumn(col).setPreferredWidth(90);
            this.aoTable.getColumnModel().getColumn(col).setMaxWidth(90);
            this.aoTable.getColumnModel().getColumn(col).setMinWidth(90);
        }
        this.aoTable.setFont(this.aoTable.getFont().deriveFont(Font.BOLD));
        for (int row = 0; row < this.rowCount; ++row) {
            final String rowHeader = formatElapsed(this.alarmIndex, row);
            this.aoTable.setValueAt(rowHeader, row, 0);
            for (int col = 1; col < this.aoCount + 1; ++col) {
                // Column col shows AO col - 1, because column 0 holds the time.
                this.aoTable.setValueAt(UnitSession.formatFixedWithSuffix(this.alarms[this.alarmIndex].points[row].wordsA[col - 1], 1, '%'), row, col);
                // Spare AO columns get width settings of 1 as their cells are written.
                if (this.aoNames[col].startsWith("SPARE") || this.aoNames[col].startsWith("spare") || this.aoNames[col].startsWith("Spare")) {
                    this.aoTable.getColumnModel().getColumn(col).setPreferredWidth(1);
                    this.aoTable.getColumnModel().getColumn(col).setMaxWidth(1);
                    this.aoTable.getColumnModel().getColumn(col).setMinWidth(1);
                }
            }
        }
        this.aoPanel.setLayout(new BorderLayout());
        this.aoPanel.add(aoScrollPane, BorderLayout.CENTER);
    }

    private void fillUnitTable() {
        // Device mode shows the fifteen config cells of fillCompRow under unitColumnNames;
        // otherwise a four-column table shows a state text, a pair of counts and one tenths value
        // per row.
        if (this.isDeviceMode()) {
            this.unitTable = new ColoredTable();
            final JScrollPane scrollPane = new JScrollPane(this.unitTable);
            scrollPane.setMinimumSize(new java.awt.Dimension(50, 50));
            // The rows are null, so DefaultTableModel pads each one to the sixteen column names,
            // giving rowCount empty rows that styleTable and fillCompRow can use.
            this.unitTable.setModel(new DefaultTableModel(new Object[this.rowCount][], unitColumnNames()));
            this.styleTable(this.unitTable, scrollPane, 70);
            for (int i = 0; i < this.rowCount; ++i) {
                final String rowHeader = formatElapsed(this.alarmIndex, i);
                this.unitTable.setValueAt(rowHeader, i, 0);
                // Each row's config comes from points[i]; fillCompRow writes columns 1 to 15.
                this.fillCompRow(this.unitTable, i, 1, this.alarms[this.alarmIndex].points[i]);
            }
            this.unitPanel.setLayout(new BorderLayout());
            this.unitPanel.add(scrollPane, BorderLayout.CENTER);
            return;
        }
        this.unitTable = new ColoredTable();
        final JScrollPane unitScrollPane = new JScrollPane(this.unitTable);
        unitScrollPane.setMinimumSize(new java.awt.Dimension(50, 50));
        this.unitTable.setBackground(unitScrollPane.getBackground());
        this.unitTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Time, a state text taken from codeU, the codeV/flagW pair and the sizeW value.
        final String[] unitNames = {"Time", "Cap Control State", "Wanted / Actual", "Wanted %"};
        // A fixed 120 rows, the same as rowCount.
        final Object[][] dataArray = new Object[120][];
        this.unitTable.setModel(new DefaultTableModel(dataArray, unitNames));
        this.unitTable.setRowSelectionAllowed(true);
        this.unitTable.getTableHeader().setReorderingAllowed(false);
        final UnitRenderer unitRenderer = new UnitRenderer(this);
        for (int i = 0; i < this.unitTable.getColumnCount(); ++i) {
            this.unitTable.setDefaultRenderer(this.unitTable.getColumnClass(i), this.unitTable.cellRenderer);
            this.unitTable.getColumnModel().getColumn(i).setCellRenderer(unitRenderer);
            this.unitTable.getColumnModel().getColumn(i).setPreferredWidth(90 + this.columnShift);
            this.unitTable.getColumnModel().getColumn(i).setMaxWidth(90 + this.columnShift);
            this.unitTable.getColumnModel().getColumn(i).setMinWidth(90 + this.columnShift);
        }
        // Column 1 is widened to 140 pixels plus columnShift after the shared 90-pixel setting.
        this.unitTable.getColumnModel().getColumn(1).setPreferredWidth(140 + this.columnShift);
        this.unitTable.getColumnModel().getColumn(1).setMaxWidth(140 + this.columnShift);
        this.unitTable.getColumnModel().getColumn(1).setMinWidth(140 + this.columnShift);
        this.unitTable.setFont(this.tableFont);
        this.unitTable.getTableHeader().setFont(this.tableFont);
        this.unitTable.setFont(this.unitTable.getFont().deriveFont(Font.BOLD));
        // Row height follows the big-font setting chosen in initView.
        this.unitTable.setRowHeight(this.rowHeight);
        for (int i = 0; i < 120; ++i) {
            final String rowHeader = formatElapsed(this.alarmIndex, i);
            this.unitTable.setValueAt(rowHeader, i, 0);
            int column = 1;
            // flagI picks which text array codeU indexes, so codeU must lie inside that array or
            // the row throws and initView shows the Unit popup.
            switch (this.controller.deviceSettings.flagI) {
                case -98: {
                    this.unitTable.setValueAt(StatusStrings.unitAlarmTexts[this.alarms[this.alarmIndex].points[i].codeU], i, column++);
                    break;
                }
                case -96: {
                    this.unitTable.setValueAt(StatusStrings.unitPowerStateLongTexts[this.alarms[this.alarmIndex].points[i].codeU], i, column++);
                    break;
                }
                case 120: {
                    this.unitTable.setValueAt(StatusStrings.unitPowerStateShortTexts[this.alarms[this.alarmIndex].points[i].codeU], i, column++);
                    break;
                }
                case 122: {
                    this.unitTable.setValueAt(StatusStrings.unitPowerStateAltTexts[this.alarms[this.alarmIndex].points[i].codeU], i, column++);
                    break;
                }
                case 125: {
                    this.unitTable.setValueAt(StatusStrings.unitAlarmTexts[this.alarms[this.alarmIndex].points[i].codeU], i, column++);
                    break;
                }
                case 106: {
                    this.unitTable.setValueAt(StatusStrings.unitAlarmTexts[this.alarms[this.alarmIndex].points[i].codeU], i, column++);
                    break;
                }
                case 118: {
                    this.unitTable.setValueAt(StatusStrings.unitPowerStateLongTexts[this.alarms[this.alarmIndex].points[i].codeU], i, column++);
                    break;
                }
                case 119: {
                    this.unitTable.setValueAt(StatusStrings.unitStateLongTexts[this.alarms[this.alarmIndex].points[i].codeU], i, column++);
                    break;
                }
            }
            // codeV and flagW as raw numbers, for example "2/4".
            this.unitTable.setValueAt(String.format("%d/%d", this.alarms[this.alarmIndex].points[i].codeV, this.alarms[this.alarmIndex].points[i].flagW), i, column++);
            // sizeW is stored in tenths: 755 shows as 75.5.
            this.unitTable.setValueAt(String.format("%.1f", this.alarms[this.alarmIndex].points[i].sizeW / 10.0f), i, column);
        }
        this.unitPanel.setLayout(new BorderLayout());
        this.unitPanel.add(unitScrollPane, BorderLayout.CENTER);
    }

    private static String[] unitColumnNames() {
        // Sixteen headers, Time followed by the fifteen fillCompRow cells in order;
        // fillDeviceAllTable copies exactly 16 of them, so the two must change together.
        return new String[]{"Time", "CPM State", "Occupied", "Active/Allowed", "Cool State", "Cool Target/Input", "Cool Stg Wnt/Avl", "Cool % W/A", "Cool Offset", "Cool ROC", "Heat State", "Heat Target/Input", "Heat Stg Wnt/Avl", "Heat % W/A", "Heat Offset", "Heat ROC"};
    }

    private static String[] deviceColumnNames(final String firstHeader) {
        // Fourteen headers: the given first header followed by the thirteen fillDeviceRow cells in
        // order. The combined table copies all fourteen per device and puts deviceLabel in place
        // of the word Device.
        return new String[]{firstHeader, "Device State", "On", "Unit State", "Alarm", "Cool Wnt/On/Avl", "Heat Wnt/On/Avl", "Capacity/Reset", "Mode/Status", "Iso Valves Exist/Status:", "Isolation Want/Have", "Time in State/Run Time", "Flags", "Modules/Counters"};
    }

    private void fillDeviceAllTable() {
        // Device-mode combined table: each row has the unit config cells, every RO, SI and AO, and
        // for each device a label plus the fillDeviceRow cells. Cells are placed by a running
        // column index, so the header layout built here must follow the same order as the writes
        // in the row loop.
        this.allTable = new ColoredTable();
        final JScrollPane allScrollPane = new JScrollPane(this.allTable);
        allScrollPane.setMinimumSize(new java.awt.Dimension(50, 50));
        // Replaces the name fields with arrays that have no Time entry, so index i is point i.
        this.roNames = new String[this.roCount];
        this.siNames = new String[this.siCount];
        this.aoNames = new String[this.aoCount];
        for (int i = 0; i < this.roCount; ++i) {
            this.roNames[i] = this.controller.getRoName(i).trim();
        }
        for (int i = 0; i < this.siCount; ++i) {
            this.siNames[i] = this.controller.getSiName(i).trim();
        }
        for (int i = 0; i < this.aoCount; ++i) {
            this.aoNames[i] = this.controller.getAoName(i).trim();
        }
        final String[] unitNames = unitColumnNames();
        final String[] deviceHeaders = deviceColumnNames("Device");
        // Column count: 16 unit columns, then all points, then 14 per device. With 10 ROs, 20 SIs,
        // 5 AOs and 2 devices that is 16 + 35 + 28 = 79 columns.
        final String[] allHeaders = new String[16 + this.roCount + this.siCount + this.aoCount + 14 * this.deviceCount];
        System.arraycopy(unitNames, 0, allHeaders, 0, 16);
        System.arraycopy(this.roNames, 0, allHeaders, 16, this.roCount);
        System.arraycopy(this.siNames, 0, allHeaders, 16 + this.roCount, this.siCount);
        System.arraycopy(this.aoNames, 0, allHeaders, 16 + this.roCount + this.siCount, this.aoCount);
        int headerIndex = 16 + this.roCount + this.siCount + this.aoCount;
        for (int device = 0; device < this.deviceCount; ++device) {
            for (int column = 0; column < 14; ++column) {
                // replace changes every occurrence, so for the second device "Device" becomes
                // "Device 2" and "Device State" becomes "Device 2 State".
                allHeaders[headerIndex++] = deviceHeaders[column].replace("Device", deviceLabel(device));
            }
        }
        // Null rows are padded by DefaultTableModel to the header count.
        final Object[][] dataArray = new Object[this.rowCount][];
        this.allTable.setModel(new DefaultTableModel(dataArray, allHeaders));
        // styleTable runs before the cells are filled; hideSpareColumn then overrides single
        // columns as each row is written.
        this.styleTable(this.allTable, allScrollPane, 70);
        for (int row = 0; row < this.rowCount; ++row) {
            this.allTable.setValueAt(formatElapsed(this.alarmIndex, row), row, 0);
            int column = 1;
            // The unit config cells take columns 1 to 15, and the returned 16 is where the ROs
            // begin.
            column = this.fillCompRow(this.allTable, row, column, this.alarms[this.alarmIndex].points[row]);
            for (int ro = 0; ro < this.roCount; ++ro) {
                // roBitText returns UNKNOWN instead of throwing when the bit lies past nameBytes.
                this.allTable.setValueAt(this.roBitText(this.alarms[this.alarmIndex].points[row], ro), row, column);
                this.hideSpareColumn(this.allTable, column, this.roNames[ro]);
                ++column;
            }
            for (int si = 0; si < this.siCount; ++si) {
                // compValueText catches its own exceptions, so one bad SI gives "Error" without
                // stopping the row.
                this.allTable.setValueAt(this.compValueText(this.alarms[this.alarmIndex].points[row], si), row, column);
                this.hideSpareColumn(this.allTable, column, this.siNames[si]);
                ++column;
            }
            for (int ao = 0; ao < this.aoCount; ++ao) {
                // AO cells use the same one-decimal percent text as the AO tab.
                this.allTable.setValueAt(this.percentText(this.alarms[this.alarmIndex].points[row], ao), row, column);
                this.hideSpareColumn(this.allTable, column, this.aoNames[ao]);
                ++column;
            }
            for (int device2 = 0; device2 < this.deviceCount; ++device2) {
                // Each device takes one label cell and thirteen status cells, fourteen columns in
                // all, matching its header block.
                this.allTable.setValueAt(deviceLabel(device2), row, column++);
                column = this.fillDeviceRow(this.allTable, row, column, this.alarms[this.alarmIndex].rules[device2][row]);
            }
        }
        // The scroll pane is added once, after every row has been written.
        this.allPanel.setLayout(new BorderLayout());
        this.allPanel.add(allScrollPane, BorderLayout.CENTER);
    }

    private void fillDeviceTable(final int device) {
        // Fills one device tab. Device mode uses deviceColumnNames filled by fillDeviceRow;
        // otherwise a 32-column table is built with a state text, a percent, five converted values
        // and six EXV groups, with width settings of 1 and dashes for any column whose data is not
        // available.
        if (this.isDeviceMode()) {
            final int dev = device;
            final JScrollPane scrollPane = new JScrollPane(this.deviceTables[dev]);
            scrollPane.setMinimumSize(new java.awt.Dimension(50, 50));
            // Header Time plus the thirteen fillDeviceRow cells; each row comes from
            // rules[dev][i].
            this.deviceTables[dev].setModel(new DefaultTableModel(new Object[this.rowCount][], deviceColumnNames("Time")));
            this.styleTable(this.deviceTables[dev], scrollPane, 70);
            for (int i = 0; i < this.rowCount; ++i) {
                this.deviceTables[dev].setValueAt(formatElapsed(this.alarmIndex, i), i, 0);
                // The return value of fillDeviceRow is not needed, since nothing follows its cells
                // on this tab.
                this.fillDeviceRow(this.deviceTables[dev], i, 1, this.alarms[this.alarmIndex].rules[dev][i]);
            }
            this.devicePanels[dev].setLayout(new BorderLayout());
            this.devicePanels[dev].add(scrollPane, BorderLayout.CENTER);
            return;
        }
        final JScrollPane scrollPane2 = new JScrollPane(this.deviceTables[device]);
        scrollPane2.setMinimumSize(new java.awt.Dimension(50, 50));
        this.deviceTables[device].setBackground(scrollPane2.getBackground());
        this.deviceTables[device].setRowSelectionAllowed(true);
        this.deviceTables[device].getTableHeader().setReorderingAllowed(false);
        // Thirty-two headers: TIME, seven circuit values, EXV #1 as position, STATE, CTRL SPRHT
        // and CTRL ROC, then EXV #2 to #6 as STATE, CTRL SPRHT, CTRL ROC and POS. The row loop
        // writes cells in exactly this order, so the two must change together.
        final String[] columnNames = {"<HTML><CENTER>TIME<BR></CENTER></HTML>", "<HTML><CENTER>Circuit<BR>State</CENTER></HTML>", "<HTML><CENTER>FLA %<BR></CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>", "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Oil Diff<BR>PSI</CENTER></HTML>", "<HTML><CENTER>EXV #1<BR></CENTER></HTML>", "<HTML><CENTER>EXV #1<BR>STATE</CENTER></HTML>", "<HTML><CENTER>EXV #1<BR>CTRL SPRHT</CENTER></HTML>", "<HTML><CENTER>EXV #1<BR>CTRL ROC</CENTER></HTML>", "<HTML><CENTER>EXV #2<BR>STATE </CENTER></HTML>", "<HTML><CENTER>EXV #2<BR>CTRL SPRHT</CENTER></HTML>", "<HTML><CENTER>EXV #2<BR>CTRL ROC</CENTER></HTML>", "<HTML><CENTER>EXV #2<BR>POS</CENTER></HTML>", "<HTML><CENTER>EXV #3<BR>STATE </CENTER></HTML>", "<HTML><CENTER>EXV #3<BR>CTRL SPRHT</CENTER></HTML>", "<HTML><CENTER>EXV #3<BR>CTRL ROC</CENTER></HTML>", "<HTML><CENTER>EXV #3<BR>POS</CENTER></HTML>", "<HTML><CENTER>EXV #4<BR>STATE </CENTER></HTML>", "<HTML><CENTER>EXV #4<BR>CTRL SPRHT</CENTER></HTML>", "<HTML><CENTER>EXV #4<BR>CTRL ROC</CENTER></HTML>", "<HTML><CENTER>EXV #4<BR>POS</CENTER></HTML>", "<HTML><CENTER>EXV #5<BR>STATE </CENTER></HTML>", "<HTML><CENTER>EXV #5<BR>CTRL SPRHT</CENTER></HTML>", "<HTML><CENTER>EXV #5<BR>CTRL ROC</CENTER></HTML>", "<HTML><CENTER>EXV #5<BR>POS</CENTER></HTML>", "<HTML><CENTER>EXV #6<BR>STATE </CENTER></HTML>", "<HTML><CENTER>EXV #6<BR>CTRL SPRHT</CENTER></HTML>", "<HTML><CENTER>EXV #6<BR>CTRL ROC</CENTER></HTML>", "<HTML><CENTER>EXV #6<BR>POS</CENTER></HTML>"};
        final Object[][] dataArray = new Object[120][];
        this.deviceTables[device].setModel(new DefaultTableModel(dataArray, columnNames));
        // Takes roTable's font, so fillRoTable must have run first; after the rows are written the
        // font is replaced with tableFont.
        this.deviceTables[device].setFont(this.roTable.getFont().deriveFont(Font.BOLD));
        final DeviceRenderer deviceRenderer = new DeviceRenderer(this);
        for (int i = 0; i < this.deviceTables[device].getColumnCount(); ++i) {
            this.deviceTables[device].setDefaultRenderer(this.deviceTables[device].getColumnClass(i), this.deviceTables[device].cellRenderer);
            this.deviceTables[device].getColumnModel().getColumn(i).setCellRenderer(deviceRenderer);
            // Every column is fixed at 90 pixels plus columnShift; column 1 is then widened to
            // 140.
            this.deviceTables[device].getColumnModel().getColumn(i).setPreferredWidth(90 + this.columnShift);
            this.deviceTables[device].getColumnModel().getColumn(i).setMaxWidth(90 + this.columnShift);
            this.deviceTables[device].getColumnModel().getColumn(i).setMinWidth(90 + this.columnShift);
        }
        this.deviceTables[device].getColumnModel().getColumn(1).setPreferredWidth(140 + this.columnShift);
        this.deviceTables[device].getColumnModel().getColumn(1).setMaxWidth(140 + this.columnShift);
        this.deviceTables[device].getColumnModel().getColumn(1).setMinWidth(140 + this.columnShift);
        // A 35-pixel header height leaves room for the two-line HTML headers.
        this.deviceTables[device].getTableHeader().setPreferredSize(new java.awt.Dimension(this.deviceTables[device].getWidth(), 35));
        // Decided once per device: EXV columns are filled only for extended types, and EXV #2 to
        // #6 also need a valid slot.
        final boolean isExtended = this.isExtendedType();
        boolean bIsEXV2Valid = false;
        boolean bIsEXV3Valid = false;
        boolean bIsEXV4Valid = false;
        boolean bIsEXV5Valid = false;
        boolean bIsEXV6Valid = false;
        // EXV #2 depends on slot52 of the compressor entry whatever flagI holds.
        if (this.isValidSlot(this.controller.getCompressorEntry(device).slot52, device)) {
            bIsEXV2Valid = true;
        }
        // Only flagI 118 and 106 give slots for EXV #3 to #6: 118 reads them from the compressor
        // entry and 106 from the event source's circuit record. Any other flagI leaves them at 255
        // and passes enabled false, so those EXVs get dashes.
        final boolean is118 = this.controller.deviceSettings.flagI == 118;
        final boolean is106 = this.controller.deviceSettings.flagI == 106;
        short valve3Slot = 255;
        short valve4Slot = 255;
        short valve5Slot = 255;
        short valve6Slot = 255;
        if (is118) {
            valve3Slot = this.controller.getCompressorEntry(device).slot56;
            valve4Slot = this.controller.getCompressorEntry(device).slot57;
            valve5Slot = this.controller.getCompressorEntry(device).slot58;
            valve6Slot = this.controller.getCompressorEntry(device).slot59;
        } else if (is106) {
            valve3Slot = this.controller.getEventSource().circuits[device].exv3Slot;
            valve4Slot = this.controller.getEventSource().circuits[device].exv4Slot;
            valve5Slot = this.controller.getEventSource().circuits[device].exv5Slot;
            valve6Slot = this.controller.getEventSource().circuits[device].exv6Slot;
        }
        if (this.isValidSlotIf(valve3Slot, device, is118 || is106)) {
            bIsEXV3Valid = true;
        }
        if (this.isValidSlotIf(valve4Slot, device, is118 || is106)) {
            bIsEXV4Valid = true;
        }
        if (this.isValidSlotIf(valve5Slot, device, is118 || is106)) {
            bIsEXV5Valid = true;
        }
        if (this.isValidSlotIf(valve6Slot, device, is118 || is106)) {
            bIsEXV6Valid = true;
        }
        // One cell per header; column is advanced after each write.
        for (int row = 0; row < 120; ++row) {
            int column = 0;
            final String rowText = formatElapsed(this.alarmIndex, row);
            this.deviceTables[device].setValueAt(rowText, row, column++);
            // The unit letters come from the first raw byte as character codes: 1 gives 'C' and
            // 'B', 2 gives 'K' and 'k', anything else 'F' and 'P'. CP1 serves the suction,
            // discharge and EXV cells and HP1 the oil cell, and each letter matches a case in
            // convertValue.
            final int CP1 = (rawData[0] == 1) ? 67 : ((rawData[0] == 2) ? 75 : 70);
            final int HP1 = (rawData[0] == 1) ? 66 : ((rawData[0] == 2) ? 107 : 80);
            String cVal = "";
            try {
                // flagI picks the text array for byteG, and the text is prefixed with deviceName
                // and a parenthesis, so device 0 with a blank name shows "1)" followed by its
                // text. A code outside the array goes to the catch and shows UNKNOWN.
                switch (this.controller.deviceSettings.flagI) {
                    case 125:
                    case -98:
                    case 120:
                    case 106: {
                        cVal = String.format("%s)%s", deviceName(device), StatusStrings.compressorStateTextsA[this.alarms[this.alarmIndex].rules[device][row].byteG]);
                        break;
                    }
                    case 118: {
                        cVal = String.format("%s)%s", deviceName(device), StatusStrings.compressorStateTextsB[this.alarms[this.alarmIndex].rules[device][row].byteG]);
                        break;
                    }
                    case 119: {
                        cVal = String.format("%s)%s", deviceName(device), StatusStrings.compressorStatusFullTexts[this.alarms[this.alarmIndex].rules[device][row].byteG]);
                        break;
                    }
                    case -96: {
                        cVal = String.format("%s)%s", deviceName(device), StatusStrings.compressorStateTextsB[this.alarms[this.alarmIndex].rules[device][row].byteG]);
                        break;
                    }
                    case 122: {
                        cVal = String.format("%s)%s", deviceName(device), StatusStrings.compressorStatusExtTexts[this.alarms[this.alarmIndex].rules[device][row].byteG]);
                        break;
                    }
                    default: {
                        cVal = String.format("%s)%s", deviceName(device), StatusStrings.compressorStateTextsA[this.alarms[this.alarmIndex].rules[device][row].byteG]);
                        break;
                    }
                }
            } // end try
            catch (Exception ex) {
                cVal = "UNKNOWN";
                if (!this.reporter.isDuplicate("Extended lockout-comp Table 0")) {
                    this.reporter.showException(ex, "Extended lockout-comp Table 0", 0);
                }
            }
            this.deviceTables[device].setValueAt(cVal, row, column++);
            try {
                // wordA is printed as a whole-number percent, so 85 becomes "85%".
                this.deviceTables[device].setValueAt(String.valueOf(this.alarms[this.alarmIndex].rules[device][row].wordA) + "%", row, column++);
            } // end try
            catch (Exception ex2) {
                this.deviceTables[device].setValueAt("Unknown", row, column++);
                if (!this.reporter.isDuplicate("Extended lockout-comp Table 1")) {
                    this.reporter.showException(ex2, "Extended lockout-comp Table 1", 0);
                }
            }
            // This value is shown only when slot6 is a valid SI index from 0 to siCount - 1;
            // otherwise N/A.
            if (this.controller.getCompressorEntry(device).slot6 >= 0 && this.controller.getCompressorEntry(device).slot6 < this.siCount) {
                final float value = (float) this.convertValue((char) CP1, this.alarms[this.alarmIndex].rules[device][row].wordB);
                this.deviceTables[device].setValueAt(String.format("%.1f", value) + (char) CP1, row, column++);
            } else {
                this.deviceTables[device].setValueAt("N/A", row, column++);
            }
            // wordC needs both slot8 and slot6 from 0 to getSensorCount - 1, and goes through
            // convertDelta, so it is scaled without an offset.
            if (this.controller.getCompressorEntry(device).slot8 < this.controller.getSensorCount() && this.controller.getCompressorEntry(device).slot8 >= 0 && this.controller.getCompressorEntry(device).slot6 < this.controller.getSensorCount() && this.controller.getCompressorEntry(device).slot6 >= 0) {
                final float value = (float) this.convertDelta((char) CP1, this.alarms[this.alarmIndex].rules[device][row].wordC);
                this.deviceTables[device].setValueAt(String.format("%.1f", value) + (char) CP1, row, column++);
            } else {
                this.deviceTables[device].setValueAt("N/A", row, column++);
            }
            // wordD repeats the slot6 test with slot7.
            if (this.controller.getCompressorEntry(device).slot7 >= 0 && this.controller.getCompressorEntry(device).slot7 < this.siCount) {
                final float value = (float) this.convertValue((char) CP1, this.alarms[this.alarmIndex].rules[device][row].wordD);
                this.deviceTables[device].setValueAt(String.format("%.1f", value) + (char) CP1, row, column++);
            } else {
                this.deviceTables[device].setValueAt("N/A", row, column++);
            }
            // wordE needs slot9 within the sensor count and slot7 within siCount.
            if (this.controller.getCompressorEntry(device).slot9 < this.controller.getSensorCount() && this.controller.getCompressorEntry(device).slot9 >= 0 && this.controller.getCompressorEntry(device).slot7 >= 0 && this.controller.getCompressorEntry(device).slot7 < this.siCount) {
                final float value = (float) this.convertDelta((char) CP1, this.alarms[this.alarmIndex].rules[device][row].wordE);
                this.deviceTables[device].setValueAt(String.format("%.1f", value) + (char) CP1, row, column++);
            } else {
                this.deviceTables[device].setValueAt("N/A", row, column++);
            }
            // wordF has no slot check and uses HP1 both as the conversion letter and as the
            // suffix.
            try {
                final float value = (float) this.convertValue((char) HP1, this.alarms[this.alarmIndex].rules[device][row].wordF);
                this.deviceTables[device].setValueAt(String.format("%.1f", value) + (char) HP1, row, column++);
            } // end try
            catch (Exception ex2) {
                this.deviceTables[device].setValueAt("Unknown", row, column++);
                if (!this.reporter.isDuplicate("Extended lockout-comp Table 6")) {
                    this.reporter.showException(ex2, "Extended lockout-comp Table 6", 0);
                }
            }
            // EXV #1 position: highLimit as a one-decimal percent for extended types; otherwise
            // the column gets width settings of 1 and dashes.
            if (isExtended) {
                if (this.alarms[this.alarmIndex].rules[device][row] != null) {
                    final String displacement = UnitSession.formatFixedWithSuffix(this.alarms[this.alarmIndex].rules[device][row].channelA.highLimit, 1, '%');
                    this.deviceTables[device].setValueAt(displacement, row, column++);
                }
            } else {
                this.deviceTables[device].getColumnModel().getColumn(column).setPreferredWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMaxWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMinWidth(1);
                this.deviceTables[device].setValueAt("---", row, column++);
            }
            // The state lookup is wrapped so that a gainCode outside the stateNameTable array
            // gives dashes and width settings of 1 instead of failing the whole table.
            try {
                if (isExtended) {
                    if (this.alarms[this.alarmIndex].rules[device][row] != null) {
                        final String exvstate = this.stateNameTable()[this.alarms[this.alarmIndex].rules[device][row].channelA.gainCode];
                        this.deviceTables[device].setValueAt(exvstate, row, column++);
                    }
                } else {
                    this.deviceTables[device].getColumnModel().getColumn(column).setPreferredWidth(1);
                    this.deviceTables[device].getColumnModel().getColumn(column).setMaxWidth(1);
                    this.deviceTables[device].getColumnModel().getColumn(column).setMinWidth(1);
                    this.deviceTables[device].setValueAt("---", row, column++);
                }
            } // end try
            catch (Exception ex3) {
                this.deviceTables[device].getColumnModel().getColumn(column).setPreferredWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMaxWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMinWidth(1);
                this.deviceTables[device].setValueAt("---", row, column++);
            }
            if (isExtended) {
                if (this.alarms[this.alarmIndex].rules[device][row] != null) {
                    // lowLimit and span both go through convertDelta with CP1 and keep CP1 as
                    // their suffix.
                    final float temp = (float) this.convertDelta((char) CP1, this.alarms[this.alarmIndex].rules[device][row].channelA.lowLimit);
                    final String inD = String.format("%.1f", temp) + (char) CP1;
                    this.deviceTables[device].setValueAt(inD, row, column++);
                }
            } else {
                this.deviceTables[device].getColumnModel().getColumn(column).setPreferredWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMaxWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMinWidth(1);
                this.deviceTables[device].setValueAt("---", row, column++);
            }
            if (isExtended) {
                if (this.alarms[this.alarmIndex].rules[device][row] != null) {
                    final float temp = (float) this.convertDelta((char) CP1, this.alarms[this.alarmIndex].rules[device][row].channelA.span);
                    final String inD = String.format("%.1f", temp) + (char) CP1;
                    this.deviceTables[device].setValueAt(inD, row, column++);
                }
            } else {
                this.deviceTables[device].getColumnModel().getColumn(column).setPreferredWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMaxWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMinWidth(1);
                this.deviceTables[device].setValueAt("---", row, column++);
            }
            // EXV #2 to #6 repeat one pattern on channelB to channelF: state, lowLimit, span and
            // then highLimit, each shown only when the type is extended and that EXV's flag is
            // set.
            if (isExtended && bIsEXV2Valid) {
                if (this.alarms[this.alarmIndex].rules[device][row] != null) {
                    final String exvstate = this.stateNameTable()[this.alarms[this.alarmIndex].rules[device][row].channelB.gainCode];
                    this.deviceTables[device].setValueAt(exvstate, row, column++);
                }
            } else {
                this.deviceTables[device].getColumnModel().getColumn(column).setPreferredWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMaxWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMinWidth(1);
                this.deviceTables[device].setValueAt("---", row, column++);
            }
            if (isExtended && bIsEXV2Valid) {
                if (this.alarms[this.alarmIndex].rules[device][row] != null) {
                    final float temp = (float) this.convertDelta((char) CP1, this.alarms[this.alarmIndex].rules[device][row].channelB.lowLimit);
                    final String inD = String.format("%.1f", temp) + (char) CP1;
                    this.deviceTables[device].setValueAt(inD, row, column++);
                }
            } else {
                this.deviceTables[device].getColumnModel().getColumn(column).setPreferredWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMaxWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMinWidth(1);
                this.deviceTables[device].setValueAt("---", row, column++);
            }
            if (isExtended && bIsEXV2Valid) {
                if (this.alarms[this.alarmIndex].rules[device][row] != null) {
                    final float temp = (float) this.convertDelta((char) CP1, this.alarms[this.alarmIndex].rules[device][row].channelB.span);
                    final String inD = String.format("%.1f", temp) + (char) CP1;
                    this.deviceTables[device].setValueAt(inD, row, column++);
                }
            } else {
                this.deviceTables[device].getColumnModel().getColumn(column).setPreferredWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMaxWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMinWidth(1);
                this.deviceTables[device].setValueAt("---", row, column++);
            }
            if (isExtended && bIsEXV2Valid) {
                if (this.alarms[this.alarmIndex].rules[device][row] != null) {
                    final String displacement = UnitSession.formatFixedWithSuffix(this.alarms[this.alarmIndex].rules[device][row].channelB.highLimit, 1, '%');
                    this.deviceTables[device].setValueAt(displacement, row, column++);
                }
            } else {
                this.deviceTables[device].getColumnModel().getColumn(column).setPreferredWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMaxWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMinWidth(1);
                this.deviceTables[device].setValueAt("---", row, column++);
            }
            if (isExtended && bIsEXV3Valid) {
                if (this.alarms[this.alarmIndex].rules[device][row] != null) {
                    final String exvstate = this.stateNameTable()[this.alarms[this.alarmIndex].rules[device][row].channelC.gainCode];
                    this.deviceTables[device].setValueAt(exvstate, row, column++);
                }
            } else {
                this.deviceTables[device].getColumnModel().getColumn(column).setPreferredWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMaxWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMinWidth(1);
                this.deviceTables[device].setValueAt("---", row, column++);
            }
            if (isExtended && bIsEXV3Valid) {
                if (this.alarms[this.alarmIndex].rules[device][row] != null) {
                    final float temp = (float) this.convertDelta((char) CP1, this.alarms[this.alarmIndex].rules[device][row].channelC.lowLimit);
                    final String inD = String.format("%.1f", temp) + (char) CP1;
                    this.deviceTables[device].setValueAt(inD, row, column++);
                }
            } else {
                this.deviceTables[device].getColumnModel().getColumn(column).setPreferredWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMaxWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMinWidth(1);
                this.deviceTables[device].setValueAt("---", row, column++);
            }
            if (isExtended && bIsEXV3Valid) {
                if (this.alarms[this.alarmIndex].rules[device][row] != null) {
                    final float temp = (float) this.convertDelta((char) CP1, this.alarms[this.alarmIndex].rules[device][row].channelC.span);
                    final String inD = String.format("%.1f", temp) + (char) CP1;
                    this.deviceTables[device].setValueAt(inD, row, column++);
                }
            } else {
                this.deviceTables[device].getColumnModel().getColumn(column).setPreferredWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMaxWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMinWidth(1);
                this.deviceTables[device].setValueAt("---", row, column++);
            }
            if (isExtended && bIsEXV3Valid) {
                if (this.alarms[this.alarmIndex].rules[device][row] != null) {
                    final String displacement = UnitSession.formatFixedWithSuffix(this.alarms[this.alarmIndex].rules[device][row].channelC.highLimit, 1, '%');
                    this.deviceTables[device].setValueAt(displacement, row, column++);
                }
            } else {
                this.deviceTables[device].getColumnModel().getColumn(column).setPreferredWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMaxWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMinWidth(1);
                this.deviceTables[device].setValueAt("---", row, column++);
            }
            if (isExtended && bIsEXV4Valid) {
                if (this.alarms[this.alarmIndex].rules[device][row] != null) {
                    final String exvstate = this.stateNameTable()[this.alarms[this.alarmIndex].rules[device][row].channelD.gainCode];
                    this.deviceTables[device].setValueAt(exvstate, row, column++);
                }
            } else {
                this.deviceTables[device].getColumnModel().getColumn(column).setPreferredWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMaxWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMinWidth(1);
                this.deviceTables[device].setValueAt("---", row, column++);
            }
            if (isExtended && bIsEXV4Valid) {
                if (this.alarms[this.alarmIndex].rules[device][row] != null) {
                    final float temp = (float) this.convertDelta((char) CP1, this.alarms[this.alarmIndex].rules[device][row].channelD.lowLimit);
                    final String inD = String.format("%.1f", temp) + (char) CP1;
                    this.deviceTables[device].setValueAt(inD, row, column++);
                }
            } else {
                this.deviceTables[device].getColumnModel().getColumn(column).setPreferredWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMaxWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMinWidth(1);
                this.deviceTables[device].setValueAt("---", row, column++);
            }
            if (isExtended && bIsEXV4Valid) {
                if (this.alarms[this.alarmIndex].rules[device][row] != null) {
                    final float temp = (float) this.convertDelta((char) CP1, this.alarms[this.alarmIndex].rules[device][row].channelD.span);
                    final String inD = String.format("%.1f", temp) + (char) CP1;
                    this.deviceTables[device].setValueAt(inD, row, column++);
                }
            } else {
                this.deviceTables[device].getColumnModel().getColumn(column).setPreferredWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMaxWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMinWidth(1);
                this.deviceTables[device].setValueAt("---", row, column++);
            }
            if (isExtended && bIsEXV4Valid) {
                if (this.alarms[this.alarmIndex].rules[device][row] != null) {
                    final String displacement = UnitSession.formatFixedWithSuffix(this.alarms[this.alarmIndex].rules[device][row].channelD.highLimit, 1, '%');
                    this.deviceTables[device].setValueAt(displacement, row, column++);
                }
            } else {
                this.deviceTables[device].getColumnModel().getColumn(column).setPreferredWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMaxWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMinWidth(1);
                this.deviceTables[device].setValueAt("---", row, column++);
            }
            if (isExtended && bIsEXV5Valid) {
                if (this.alarms[this.alarmIndex].rules[device][row] != null) {
                    final String exvstate = this.stateNameTable()[this.alarms[this.alarmIndex].rules[device][row].channelE.gainCode];
                    this.deviceTables[device].setValueAt(exvstate, row, column++);
                }
            } else {
                this.deviceTables[device].getColumnModel().getColumn(column).setPreferredWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMaxWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMinWidth(1);
                this.deviceTables[device].setValueAt("---", row, column++);
            }
            if (isExtended && bIsEXV5Valid) {
                if (this.alarms[this.alarmIndex].rules[device][row] != null) {
                    final float temp = (float) this.convertDelta((char) CP1, this.alarms[this.alarmIndex].rules[device][row].channelE.lowLimit);
                    final String inD = String.format("%.1f", temp) + (char) CP1;
                    this.deviceTables[device].setValueAt(inD, row, column++);
                }
            } else {
                this.deviceTables[device].getColumnModel().getColumn(column).setPreferredWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMaxWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMinWidth(1);
                this.deviceTables[device].setValueAt("---", row, column++);
            }
            if (isExtended && bIsEXV5Valid) {
                if (this.alarms[this.alarmIndex].rules[device][row] != null) {
                    final float temp = (float) this.convertDelta((char) CP1, this.alarms[this.alarmIndex].rules[device][row].channelE.span);
                    final String inD = String.format("%.1f", temp) + (char) CP1;
                    this.deviceTables[device].setValueAt(inD, row, column++);
                }
            } else {
                this.deviceTables[device].getColumnModel().getColumn(column).setPreferredWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMaxWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMinWidth(1);
                this.deviceTables[device].setValueAt("---", row, column++);
            }
            if (isExtended && bIsEXV5Valid) {
                if (this.alarms[this.alarmIndex].rules[device][row] != null) {
                    final String displacement = UnitSession.formatFixedWithSuffix(this.alarms[this.alarmIndex].rules[device][row].channelE.highLimit, 1, '%');
                    this.deviceTables[device].setValueAt(displacement, row, column++);
                }
            } else {
                this.deviceTables[device].getColumnModel().getColumn(column).setPreferredWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMaxWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMinWidth(1);
                this.deviceTables[device].setValueAt("---", row, column++);
            }
            if (isExtended && bIsEXV6Valid) {
                if (this.alarms[this.alarmIndex].rules[device][row] != null) {
                    final String exvstate = this.stateNameTable()[this.alarms[this.alarmIndex].rules[device][row].channelF.gainCode];
                    this.deviceTables[device].setValueAt(exvstate, row, column++);
                }
            } else {
                this.deviceTables[device].getColumnModel().getColumn(column).setPreferredWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMaxWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMinWidth(1);
                this.deviceTables[device].setValueAt("---", row, column++);
            }
            if (isExtended && bIsEXV6Valid) {
                if (this.alarms[this.alarmIndex].rules[device][row] != null) {
                    final float temp = (float) this.convertDelta((char) CP1, this.alarms[this.alarmIndex].rules[device][row].channelF.lowLimit);
                    final String inD = String.format("%.1f", temp) + (char) CP1;
                    this.deviceTables[device].setValueAt(inD, row, column++);
                }
            } else {
                this.deviceTables[device].getColumnModel().getColumn(column).setPreferredWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMaxWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMinWidth(1);
                this.deviceTables[device].setValueAt("---", row, column++);
            }
            if (isExtended && bIsEXV6Valid) {
                if (this.alarms[this.alarmIndex].rules[device][row] != null) {
                    final float temp = (float) this.convertDelta((char) CP1, this.alarms[this.alarmIndex].rules[device][row].channelF.span);
                    final String inD = String.format("%.1f", temp) + (char) CP1;
                    this.deviceTables[device].setValueAt(inD, row, column++);
                }
            } else {
                this.deviceTables[device].getColumnModel().getColumn(column).setPreferredWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMaxWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMinWidth(1);
                this.deviceTables[device].setValueAt("---", row, column++);
            }
            // The last column; column is not advanced because nothing follows it.
            if (isExtended && bIsEXV6Valid) {
                if (this.alarms[this.alarmIndex].rules[device][row] != null) {
                    final String displacement = UnitSession.formatFixedWithSuffix(this.alarms[this.alarmIndex].rules[device][row].channelF.highLimit, 1, '%');
                    this.deviceTables[device].setValueAt(displacement, row, column);
                }
            } else {
                this.deviceTables[device].getColumnModel().getColumn(column).setPreferredWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMaxWidth(1);
                this.deviceTables[device].getColumnModel().getColumn(column).setMinWidth(1);
                this.deviceTables[device].setValueAt("---", row, column);
            }
        }
        // Replaces the borrowed roTable font with tableFont and then makes the body bold; the
        // header keeps plain tableFont.
        this.deviceTables[device].setFont(this.tableFont);
        this.deviceTables[device].getTableHeader().setFont(this.tableFont);
        this.deviceTables[device].setFont(this.deviceTables[device].getFont().deriveFont(Font.BOLD));
        this.devicePanels[device].setLayout(new BorderLayout());
        this.devicePanels[device].add(scrollPane2, BorderLayout.CENTER);
    }

    private void fillCombinedTable() {
        // Builds the All tab. Device mode hands off to fillDeviceAllTable; otherwise each row has
        // four unit columns, every RO, SI and AO formatted as on their own tabs, and then 31
        // circuit columns per device as in fillDeviceTable. The outer catch only prints a stack
        // trace, so a failure here leaves allTable partly built and the popup in initView is not
        // shown.
        try {
            if (this.isDeviceMode()) {
                this.fillDeviceAllTable();
                return;
            }
            this.allTable = new ColoredTable();
            final JScrollPane allScrollPane = new JScrollPane(this.allTable);
            allScrollPane.setMinimumSize(new java.awt.Dimension(50, 50));
            this.allTable.setBackground(allScrollPane.getBackground());
            this.allTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            // Arrays sized to the counts set by the RO, SI and AO fills, with index i holding
            // point i once the loops below have run.
            this.roNames = new String[this.roCount];
            this.siNames = new String[this.siCount];
            this.aoNames = new String[this.aoCount];
            this.roNames[0] = "Time";
            for (int i = 0; i < this.roCount; ++i) {
                this.roNames[i] = this.controller.getRoName(i).trim();
            }
            for (int i = 0; i < this.siCount; ++i) {
                this.siNames[i] = this.controller.getSiName(i).trim();
            }
            for (int i = 0; i < this.aoCount; ++i) {
                this.aoNames[i] = this.controller.getAoName(i).trim();
            }
            // copy them to the column header
            final String[] tempSubTitle1 = {"TIME", "Cap Control State", "Wanted / Actual", "Wanted %"};
            final String[] tempSubTitle2 = {"<HTML><CENTER>Circuit<BR>State</CENTER></HTML>", "<HTML><CENTER>FLA %<BR></CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>", "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Oil Diff<BR>PSI</CENTER></HTML>", "<HTML><CENTER>EXV #1<BR></CENTER></HTML>", "<HTML><CENTER>EXV #1<BR>STATE</CENTER></HTML>", "<HTML><CENTER>EXV #1<BR>CTRL SPRHT</CENTER></HTML>", "<HTML><CENTER>EXV #1<BR>CTRL ROC</CENTER></HTML>", "<HTML><CENTER>EXV #2<BR>STATE </CENTER></HTML>", "<HTML><CENTER>EXV #2<BR>CTRL SPRHT</CENTER></HTML>", "<HTML><CENTER>EXV #2<BR>CTRL ROC</CENTER></HTML>", "<HTML><CENTER>EXV #2<BR>POS</CENTER></HTML>", "<HTML><CENTER>EXV #3<BR>STATE </CENTER></HTML>", "<HTML><CENTER>EXV #3<BR>CTRL SPRHT</CENTER></HTML>", "<HTML><CENTER>EXV #3<BR>CTRL ROC</CENTER></HTML>", "<HTML><CENTER>EXV #3<BR>POS</CENTER></HTML>", "<HTML><CENTER>EXV #4<BR>STATE </CENTER></HTML>", "<HTML><CENTER>EXV #4<BR>CTRL SPRHT</CENTER></HTML>", "<HTML><CENTER>EXV #4<BR>CTRL ROC</CENTER></HTML>", "<HTML><CENTER>EXV #4<BR>POS</CENTER></HTML>", "<HTML><CENTER>EXV #5<BR>STATE </CENTER></HTML>", "<HTML><CENTER>EXV #5<BR>CTRL SPRHT</CENTER></HTML>", "<HTML><CENTER>EXV #5<BR>CTRL ROC</CENTER></HTML>", "<HTML><CENTER>EXV #5<BR>POS</CENTER></HTML>", "<HTML><CENTER>EXV #6<BR>STATE </CENTER></HTML>", "<HTML><CENTER>EXV #6<BR>CTRL SPRHT</CENTER></HTML>", "<HTML><CENTER>EXV #6<BR>CTRL ROC</CENTER></HTML>", "<HTML><CENTER>EXV #6<BR>POS</CENTER></HTML>"};
            // Headers: 4 unit columns, all points and 31 per device. With 8 ROs, 12 SIs, 4 AOs and
            // 2 devices that is 4 + 24 + 62 = 90 columns.
            final String[] newStrs = new String[4 + this.roCount + this.aoCount + this.siCount + 31 * this.deviceCount];
            System.arraycopy(tempSubTitle1, 0, newStrs, 0, 4);
            System.arraycopy(this.roNames, 0, newStrs, 4, this.roCount);
            System.arraycopy(this.siNames, 0, newStrs, 4 + this.roCount, this.siCount);
            System.arraycopy(this.aoNames, 0, newStrs, 4 + this.roCount + this.siCount, this.aoCount);
            // One scratch array is reused for every device; System.arraycopy copies its string
            // references out before the next device overwrites them.
            final String[] exvSub2 = new String[31];
            for (int s = 0; s < this.deviceCount; ++s) {
                for (int y = 0; y < 31; ++y) {
                    exvSub2[y] = tempSubTitle2[y];
                    // The first "R>" in each header ends the <CENTER> tag, so the device number
                    // lands at the start of the visible text: for the second device
                    // "<HTML><CENTER>FLA %<BR>..." becomes "<HTML><CENTER>#2 FLA %<BR>...".
                    exvSub2[y] = exvSub2[y].replaceFirst("R>", "R>#" + (s + 1) + " ");
                }
                System.arraycopy(exvSub2, 0, newStrs, 4 + this.roCount + this.siCount + this.aoCount + s * 31, 31);
            }
            final Object[][] dataArray = new Object[this.rowCount][];
            this.allTable.setModel(new DefaultTableModel(dataArray, newStrs));
            this.allTable.setRowSelectionAllowed(true);
            this.allTable.getTableHeader().setReorderingAllowed(false);
            // One renderer instance serves every column.
            final AllRenderer allRenderer = new AllRenderer(this);
            this.allTable.getColumnModel().getColumn(0).setCellRenderer(allRenderer);
            this.allTable.getColumnModel().getColumn(0).setPreferredWidth(70 + this.columnShift);
            this.allTable.getColumnModel().getColumn(0).setMaxWidth(70 + this.columnShift);
            this.allTable.getColumnModel().getColumn(0).setMinWidth(70 + this.columnShift);
            for (int column = 1; column < this.allTable.getColumnCount(); ++column) {
                this.allTable.setDefaultRenderer(this.allTable.getColumnClass(column), this.allTable.cellRenderer);
                this.allTable.getColumnModel().getColumn(column).setCellRenderer(allRenderer);
                this.allTable.getColumnModel().getColumn(column).setPreferredWidth(90 + this.columnShift);
                this.allTable.getColumnModel().getColumn(column).setMaxWidth(90 + this.columnShift);
                this.allTable.getColumnModel().getColumn(column).setMinWidth(90 + this.columnShift);
            }
            this.allTable.getColumnModel().getColumn(1).setPreferredWidth(140 + this.columnShift);
            this.allTable.getColumnModel().getColumn(1).setMaxWidth(140 + this.columnShift);
            this.allTable.getColumnModel().getColumn(1).setMinWidth(140 + this.columnShift);
            // The header is as wide as the column count times the standard width and 35 pixels
            // high for the two-line headers.
            this.allTable.getTableHeader().setPreferredSize(new java.awt.Dimension(this.allTable.getColumnCount() * (90 + this.columnShift), 35));
            this.allTable.setFont(this.tableFont);
            this.allTable.getTableHeader().setFont(this.tableFont);
            this.allTable.setFont(this.allTable.getFont().deriveFont(Font.BOLD));
            this.allTable.setRowHeight(this.rowHeight);
            // A failure anywhere in a row skips the rest of that row only.
            for (int i = 0; i < this.rowCount; ++i) {
                try {
                    final String rowText = formatElapsed(this.alarmIndex, i);
                    this.allTable.setValueAt(rowText, i, 0);
                    int column = 1;
                    // Same unit-letter choice from the first raw byte as in fillDeviceTable:
                    // 'C'/'B', 'K'/'k' or 'F'/'P'.
                    final int CP2 = (rawData[0] == 1) ? 67 : ((rawData[0] == 2) ? 75 : 70);
                    final int HP2 = (rawData[0] == 1) ? 66 : ((rawData[0] == 2) ? 107 : 80);
                    // flagI picks the text array for codeU, with the same groups as fillUnitTable.
                    switch (this.controller.deviceSettings.flagI) {
                        case 125:
                        case -98:
                        case 106: {
                            this.allTable.setValueAt(StatusStrings.unitAlarmTexts[this.alarms[this.alarmIndex].points[i].codeU], i, column++);
                            break;
                        }
                        case -96:
                        case 118: {
                            this.allTable.setValueAt(StatusStrings.unitPowerStateLongTexts[this.alarms[this.alarmIndex].points[i].codeU], i, column++);
                            break;
                        }
                        case 119: {
                            this.allTable.setValueAt(StatusStrings.unitStateLongTexts[this.alarms[this.alarmIndex].points[i].codeU], i, column++);
                            break;
                        }
                        case 120: {
                            this.allTable.setValueAt(StatusStrings.unitPowerStateShortTexts[this.alarms[this.alarmIndex].points[i].codeU], i, column++);
                            break;
                        }
                        case 122: {
                            this.allTable.setValueAt(StatusStrings.unitPowerStateAltTexts[this.alarms[this.alarmIndex].points[i].codeU], i, column++);
                            break;
                        }
                    }
                    // The next two columns repeat the Unit tab's counts and tenths value.
                    this.allTable.setValueAt(String.format("%d/%d", this.alarms[this.alarmIndex].points[i].codeV, this.alarms[this.alarmIndex].points[i].flagW), i, column++);
                    this.allTable.setValueAt(String.format("%.1f", this.alarms[this.alarmIndex].points[i].sizeW / 10.0f), i, column++);
                    // Same bit unpacking as fillRoTable: RO b is bit b % 8 of byte b / 8.
                    final int[] roStatus = new int[this.roCount];
                    for (int bit = 0; bit < this.roCount; ++bit) {
                        final short mask = (short) (1 << bit % 8);
                        final int test = (short) ((this.alarms[this.alarmIndex].points[i].nameBytes[bit / 8] + 256) % 256) & mask;
                        roStatus[bit] = (test == mask) ? 1 : 0;
                    }
                    for (int j = 0; j < this.roCount; ++j) {
                        this.allTable.setValueAt(ControlModeTables.onOffLabels[roStatus[j]], i, column++);
                        if (this.roNames[j].startsWith("SPARE") || this.roNames[j].startsWith("spare") || this.roNames[j].startsWith("Spare")) {
                            // column has already moved past the cell, so column - 1 is the cell
                            // just written.
                            this.allTable.getColumnModel().getColumn(column - 1).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column - 1).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column - 1).setMinWidth(1);
                        }
                    }
                    // Same branch order as fillSiTable. Each branch advances column as it writes,
                    // and the catch advances it too, so a failed SI still takes its column.
                    for (int j = 0; j < this.siCount; ++j) {
                        try {

                            if (this.controller.isDigitalSi(j)) {
                                this.allTable.setValueAt(DisplayLabels.onOffLabelsA[this.controller.getSiEntry(j).unitCode][this.alarms[this.alarmIndex].points[i].wordsB[j]], i, column++);
                            } else if (this.controller.getSiEntry(j).inputType == 35 || this.controller.getSiEntry(j).inputType == 39 || this.controller.getSiEntry(j).inputType == 43 || this.controller.getSiEntry(j).inputType == 67) {
                                this.allTable.setValueAt(DisplayLabels.runStopLabels[this.alarms[this.alarmIndex].points[i].wordsB[j]], i, column++);
                            } else if (this.controller.getSiEntry(j).inputType == 36 || this.controller.getSiEntry(j).inputType == 40 || this.controller.getSiEntry(j).inputType == 44 || this.controller.getSiEntry(j).inputType == 68) {
                                this.allTable.setValueAt(DisplayLabels.autoUnusedLabels[this.alarms[this.alarmIndex].points[i].wordsB[j]], i, column++);
                            } else if (this.controller.getSiEntry(j).inputType == 95) {
                                switch (this.controller.deviceSettings.flagI) {
                                    case 109: {
                                        this.allTable.setValueAt(DisplayLabels.autoOffLabels[this.alarms[this.alarmIndex].points[i].wordsB[j]], i, column++);
                                        break;
                                    }
                                    case 122: {
                                        this.allTable.setValueAt(DisplayLabels.compressorModeLabels[this.alarms[this.alarmIndex].points[i].wordsB[j]], i, column++);
                                        break;
                                    }
                                    case 125: {
                                        this.allTable.setValueAt(DisplayLabels.runStopSchedLabels[this.alarms[this.alarmIndex].points[i].wordsB[j]], i, column++);
                                        break;
                                    }
                                    default: {
                                        this.allTable.setValueAt(DisplayLabels.fanModeLabels[this.alarms[this.alarmIndex].points[i].wordsB[j]], i, column++);
                                        break;
                                    }
                                }
                            } else if (this.controller.getSiEntry(j).inputType == 161) {
                                this.allTable.setValueAt(DisplayLabels.statusStates[this.alarms[this.alarmIndex].points[i].wordsB[j]], i, column++);
                            } else if (this.controller.getSiEntry(j).inputType == 186) {
                                this.allTable.setValueAt(DisplayLabels.blankLabels9[this.alarms[this.alarmIndex].points[i].wordsB[j]], i, column++);
                            } else if (this.controller.getSiEntry(j).inputType == 135) {
                                this.allTable.setValueAt(DisplayLabels.blankLabels4[this.alarms[this.alarmIndex].points[i].wordsB[j]], i, column++);
                            } else if ((this.controller.getSiEntry(j).inputType == 90 || this.controller.getSiEntry(j).inputType == 138 || this.controller.getSiEntry(j).inputType == 147 || this.controller.getSiEntry(j).inputType == 196 || this.controller.getSiEntry(j).inputType == 197) && (this.controller.getSiEntry(j).sensorCode == 8)) {
                                try {
                                    int value = this.alarms[this.alarmIndex].points[i].wordsB[j] * 10;
                                    final char unit = this.controller.getCharForBytes(j, rawData);
                                    if (this.controller.getSiEntry(j).inputType != 134 && this.controller.getSiEntry(j).sensorCode != 188 && this.controller.getSiEntry(j).sensorCode != 189) {
                                        value = (int) (this.convertValue(unit, value) * 10.0);
                                    }
                                    String valueText = "";
                                    if (this.controller.getSiEntry(j).inputType == 196) {
                                        final int adjustment = ((value < 0) ? 6 : 0);
                                        value &= 0xFFFF;
                                        final long unsignedValue = Integer.toUnsignedLong(value) - adjustment;
                                        float divisor = 1.0f;
                                        for (int d = 1; d <= this.controller.getDecimalPlaces(j); ++d) {
                                            divisor *= 10.0f;
                                        }
                                        String formatStr = "%%.%df";
                                        formatStr = String.format(formatStr, this.controller.getDecimalPlaces(j));
                                        valueText = String.format(formatStr, unsignedValue / divisor) + unit;
                                    } else {
                                        valueText = UnitSession.formatFixedWithSuffix(value, this.controller.getDecimalPlaces(j), unit);
                                    }
                                    this.allTable.setValueAt(valueText, i, column++);
                                } // end try
                                catch (Exception ex) {
                                    this.allTable.setValueAt("UNKNOWN", i, column++);
                                    if (!this.reporter.isDuplicate("MV14-Ref.SIG-Value")) {
                                        final String subtitle = new String(this.controller.getSiEntry(j).nameChars);
                                        this.reporter.showException(ex, "Error displaying value for SI- " + subtitle, 4);
                                    }
                                }
                            } else if (this.controller.getSiEntry(j).inputType == 182 || this.controller.getSiEntry(j).sensorCode == 182) {
                                final short value = this.alarms[this.alarmIndex].points[i].wordsB[j];
                                final String hex = "0x" + String.format("%04X", value & 0xFFFF);
                                this.allTable.setValueAt(hex, i, column++);
                            } else {
                                String valueText2 = null;
                                final short value = this.alarms[this.alarmIndex].points[i].wordsB[j];
                                final char unit2 = this.controller.getCharForBytes(j, rawData);
                                int rounded;
                                if (this.controller.getSiEntry(j).inputType != 188) {
                                    rounded = (int) (this.convertValue(unit2, (int) value) * 10.0);
                                } else {
                                    rounded = (int) (this.convertDelta(unit2, (int) value) * 10.0);
                                }
                                valueText2 = UnitSession.formatFixedWithSuffix(rounded, this.controller.getDecimalPlaces(j), unit2);
                                if (this.controller.getSiEntry(j).inputType == 0) {
                                    valueText2 = "-------";
                                }
                                this.allTable.setValueAt(valueText2, i, column++);
                            }
                        } // end try
                        catch (Exception ex) {
                            ex.printStackTrace();
                            this.allTable.setValueAt("Error", i, column++);
                        }
                        // The spare test runs after the try, so it applies whether the cell holds
                        // a value or "Error".
                        if (this.siNames[j].startsWith("SPARE") || this.siNames[j].startsWith("spare") || this.siNames[j].startsWith("Spare")) {
                            this.allTable.getColumnModel().getColumn(column - 1).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column - 1).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column - 1).setMinWidth(1);
                        }
                    }
                    for (int j = 0; j < this.aoCount; ++j) {
                        this.allTable.setValueAt(UnitSession.formatFixedWithSuffix(this.alarms[this.alarmIndex].points[i].wordsA[j], 1, '%'), i, column++);
                        if (this.aoNames[j].startsWith("SPARE") || this.aoNames[j].startsWith("spare") || this.aoNames[j].startsWith("Spare")) {
                            this.allTable.getColumnModel().getColumn(column - 1).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column - 1).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column - 1).setMinWidth(1);
                        }
                    }
                    // The EXV validity for each device is worked out again on every row, in the
                    // same way as in fillDeviceTable.
                    for (int j = 0; j < this.deviceCount; ++j) {
                        final boolean isExtended = this.isExtendedType();
                        boolean bIsEXV2Valid = false;
                        boolean bIsEXV3Valid = false;
                        boolean bIsEXV4Valid = false;
                        boolean bIsEXV5Valid = false;
                        boolean bIsEXV6Valid = false;
                        if (this.isValidSlot(this.controller.getCompressorEntry(j).slot52, j)) {
                            bIsEXV2Valid = true;
                        }
                        final boolean is118 = this.controller.deviceSettings.flagI == 118;
                        final boolean is106 = this.controller.deviceSettings.flagI == 106;
                        short valve3Slot = 255;
                        short valve4Slot = 255;
                        short valve5Slot = 255;
                        short valve6Slot = 255;
                        if (is118) {
                            valve3Slot = this.controller.getCompressorEntry(j).slot56;
                            valve4Slot = this.controller.getCompressorEntry(j).slot57;
                            valve5Slot = this.controller.getCompressorEntry(j).slot58;
                            valve6Slot = this.controller.getCompressorEntry(j).slot59;
                        } else if (is106) {
                            valve3Slot = this.controller.getEventSource().circuits[j].exv3Slot;
                            valve4Slot = this.controller.getEventSource().circuits[j].exv4Slot;
                            valve5Slot = this.controller.getEventSource().circuits[j].exv5Slot;
                            valve6Slot = this.controller.getEventSource().circuits[j].exv6Slot;
                        }
                        if (this.isValidSlotIf(valve3Slot, j, is118 || is106)) {
                            bIsEXV3Valid = true;
                        }
                        if (this.isValidSlotIf(valve4Slot, j, is118 || is106)) {
                            bIsEXV4Valid = true;
                        }
                        if (this.isValidSlotIf(valve5Slot, j, is118 || is106)) {
                            bIsEXV5Valid = true;
                        }
                        if (this.isValidSlotIf(valve6Slot, j, is118 || is106)) {
                            bIsEXV6Valid = true;
                        }
                        // The default case here uses compressorStatusFullTexts, while the default
                        // in fillDeviceTable uses compressorStateTextsA.
                        String cValue = "";
                        try {
                            switch (this.controller.deviceSettings.flagI) {
                                case 125:
                                case -98:
                                case 120:
                                case 106: {
                                    cValue = String.format("%s)%s", deviceName(j), StatusStrings.compressorStateTextsA[this.alarms[this.alarmIndex].rules[j][i].byteG]);
                                    break;
                                }
                                case -96: {
                                    cValue = String.format("%s)%s", deviceName(j), StatusStrings.compressorStateTextsB[this.alarms[this.alarmIndex].rules[j][i].byteG]);
                                    break;
                                }
                                case 118: {
                                    cValue = String.format("%s)%s", deviceName(j), StatusStrings.compressorStateTextsB[this.alarms[this.alarmIndex].rules[j][i].byteG]);
                                    break;
                                }
                                case 119: {
                                    cValue = String.format("%s)%s", deviceName(j), StatusStrings.compressorStatusFullTexts[this.alarms[this.alarmIndex].rules[j][i].byteG]);
                                    break;
                                }
                                case 122: {
                                    cValue = String.format("%s)%s", deviceName(j), StatusStrings.compressorStatusExtTexts[this.alarms[this.alarmIndex].rules[j][i].byteG]);
                                    break;
                                }
                                default: {
                                    cValue = String.format("%s)%s", deviceName(j), StatusStrings.compressorStatusFullTexts[this.alarms[this.alarmIndex].rules[j][i].byteG]);
                                    break;
                                }
                            }
                        } // end try
                        catch (Exception ex) {
                            cValue = "UNKNOWN";
                            if (!this.reporter.isDuplicate("Extended lockout-comp Table 0")) {
                                this.reporter.showException(ex, "Extended lockout-comp Table 0", 0);
                            }
                        }
                        // Each device's state column is widened to 140 pixels plus columnShift,
                        // and this is repeated on every row.
                        this.allTable.getColumnModel().getColumn(column).setPreferredWidth(140 + this.columnShift);
                        this.allTable.getColumnModel().getColumn(column).setMaxWidth(140 + this.columnShift);
                        this.allTable.getColumnModel().getColumn(column).setMinWidth(140 + this.columnShift);
                        this.allTable.setValueAt(cValue, i, column++);
                        try {
                            this.allTable.setValueAt(String.valueOf(this.alarms[this.alarmIndex].rules[j][i].wordA) + "%", i, column++);
                        } // end try
                        catch (Exception ex2) {
                            this.allTable.setValueAt("Unknown", i, column++);
                            if (!this.reporter.isDuplicate("Extended lockout-comp Table 1")) {
                                this.reporter.showException(ex2, "Extended lockout-comp Table 1", 0);
                            }
                        }
                        // The slot checks and conversions below follow fillDeviceTable cell for
                        // cell, with CP2 and HP2 as the letters.
                        if (this.controller.getCompressorEntry(j).slot6 >= 0 && this.controller.getCompressorEntry(j).slot6 < this.siCount) {
                            final float value2 = (float) this.convertValue((char) CP2, this.alarms[this.alarmIndex].rules[j][i].wordB);
                            this.allTable.setValueAt(String.format("%.1f", value2) + (char) CP2, i, column++);
                        } else {
                            this.allTable.setValueAt("N/A", i, column++);
                        }
                        if (this.controller.getCompressorEntry(j).slot8 < this.controller.getSensorCount() && this.controller.getCompressorEntry(j).slot8 >= 0 && this.controller.getCompressorEntry(j).slot6 < this.controller.getSensorCount() && this.controller.getCompressorEntry(j).slot6 >= 0) {
                            final float value2 = (float) this.convertDelta((char) CP2, this.alarms[this.alarmIndex].rules[j][i].wordC);
                            this.allTable.setValueAt(String.format("%.1f", value2) + (char) CP2, i, column++);
                        } else {
                            this.allTable.setValueAt("N/A", i, column++);
                        }
                        if (this.controller.getCompressorEntry(j).slot7 >= 0 && this.controller.getCompressorEntry(j).slot7 < this.siCount) {
                            final float value2 = (float) this.convertValue((char) CP2, this.alarms[this.alarmIndex].rules[j][i].wordD);
                            this.allTable.setValueAt(String.format("%.1f", value2) + (char) CP2, i, column++);
                        } else {
                            this.allTable.setValueAt("N/A", i, column++);
                        }
                        if (this.controller.getCompressorEntry(j).slot9 < this.controller.getSensorCount() && this.controller.getCompressorEntry(j).slot9 >= 0 && this.controller.getCompressorEntry(j).slot7 >= 0 && this.controller.getCompressorEntry(j).slot7 < this.siCount) {
                            final float value2 = (float) this.convertDelta((char) CP2, this.alarms[this.alarmIndex].rules[j][i].wordE);
                            this.allTable.setValueAt(String.format("%.1f", value2) + (char) CP2, i, column++);
                        } else {
                            this.allTable.setValueAt("N/A", i, column++);
                        }
                        try {
                            final float value2 = (float) this.convertValue((char) HP2, this.alarms[this.alarmIndex].rules[j][i].wordF);
                            this.allTable.setValueAt(String.format("%.1f", value2) + (char) HP2, i, column++);
                        } // end try
                        catch (Exception ex2) {
                            this.allTable.setValueAt("Unknown", i, column++);
                            if (!this.reporter.isDuplicate("Extended lockout-comp Table 6")) {
                                this.reporter.showException(ex2, "Extended lockout-comp Table 6", 0);
                            }
                        }
                        // From here the EXV cells follow the order and dash rules of
                        // fillDeviceTable, using channelA to channelF.
                        if (isExtended) {
                            if (this.alarms[this.alarmIndex].rules[j][i] != null) {
                                final String displacement2 = UnitSession.formatFixedWithSuffix(this.alarms[this.alarmIndex].rules[j][i].channelA.highLimit, 1, '%');
                                this.allTable.setValueAt(displacement2, i, column++);
                            }
                        } else {
                            this.allTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMinWidth(1);
                            this.allTable.setValueAt("---", i, column++);
                        }
                        try {
                            if (isExtended) {
                                if (this.alarms[this.alarmIndex].rules[j][i] != null) {
                                    final String exvstate2 = this.stateNameTable()[this.alarms[this.alarmIndex].rules[j][i].channelA.gainCode];
                                    this.allTable.setValueAt(exvstate2, i, column++);
                                }
                            } else {
                                this.allTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                                this.allTable.getColumnModel().getColumn(column).setMaxWidth(1);
                                this.allTable.getColumnModel().getColumn(column).setMinWidth(1);
                                this.allTable.setValueAt("---", i, column++);
                            }
                        } // end try
                        catch (Exception ex3) {
                            this.allTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMinWidth(1);
                            this.allTable.setValueAt("---", i, column++);
                        }
                        if (isExtended) {
                            if (this.alarms[this.alarmIndex].rules[j][i] != null) {
                                final float temp2 = (float) this.convertDelta((char) CP2, this.alarms[this.alarmIndex].rules[j][i].channelA.lowLimit);
                                final String value3 = String.format("%.1f", temp2) + (char) CP2;
                                this.allTable.setValueAt(value3, i, column++);
                            }
                        } else {
                            this.allTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMinWidth(1);
                            this.allTable.setValueAt("---", i, column++);
                        }
                        if (isExtended) {
                            if (this.alarms[this.alarmIndex].rules[j][i] != null) {
                                final float temp2 = (float) this.convertDelta((char) CP2, this.alarms[this.alarmIndex].rules[j][i].channelA.span);
                                final String value3 = String.format("%.1f", temp2) + (char) CP2;
                                this.allTable.setValueAt(value3, i, column++);
                            }
                        } else {
                            this.allTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMinWidth(1);
                            this.allTable.setValueAt("---", i, column++);
                        }
                        if (isExtended && bIsEXV2Valid) {
                            if (this.alarms[this.alarmIndex].rules[j][i] != null) {
                                final String exvstate2 = this.stateNameTable()[this.alarms[this.alarmIndex].rules[j][i].channelB.gainCode];
                                this.allTable.setValueAt(exvstate2, i, column++);
                            }
                        } else {
                            this.allTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMinWidth(1);
                            this.allTable.setValueAt("---", i, column++);
                        }
                        if (isExtended && bIsEXV2Valid) {
                            if (this.alarms[this.alarmIndex].rules[j][i] != null) {
                                final float temp2 = (float) this.convertDelta((char) CP2, this.alarms[this.alarmIndex].rules[j][i].channelB.lowLimit);
                                final String value3 = String.format("%.1f", temp2) + (char) CP2;
                                this.allTable.setValueAt(value3, i, column++);
                            }
                        } else {
                            this.allTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMinWidth(1);
                            this.allTable.setValueAt("---", i, column++);
                        }
                        if (isExtended && bIsEXV2Valid) {
                            if (this.alarms[this.alarmIndex].rules[j][i] != null) {
                                final float temp2 = (float) this.convertDelta((char) CP2, this.alarms[this.alarmIndex].rules[j][i].channelB.span);
                                final String value3 = String.format("%.1f", temp2) + (char) CP2;
                                this.allTable.setValueAt(value3, i, column++);
                            }
                        } else {
                            this.allTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMinWidth(1);
                            this.allTable.setValueAt("---", i, column++);
                        }
                        if (isExtended && bIsEXV2Valid) {
                            if (this.alarms[this.alarmIndex].rules[j][i] != null) {
                                final String displacement2 = UnitSession.formatFixedWithSuffix(this.alarms[this.alarmIndex].rules[j][i].channelB.highLimit, 1, '%');
                                this.allTable.setValueAt(displacement2, i, column++);
                            }
                        } else {
                            this.allTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMinWidth(1);
                            this.allTable.setValueAt("---", i, column++);
                        }
                        if (isExtended && bIsEXV3Valid) {
                            if (this.alarms[this.alarmIndex].rules[j][i] != null) {
                                final String exvstate2 = this.stateNameTable()[this.alarms[this.alarmIndex].rules[j][i].channelC.gainCode];
                                this.allTable.setValueAt(exvstate2, i, column++);
                            }
                        } else {
                            this.allTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMinWidth(1);
                            this.allTable.setValueAt("---", i, column++);
                        }
                        if (isExtended && bIsEXV3Valid) {
                            if (this.alarms[this.alarmIndex].rules[j][i] != null) {
                                final float temp2 = (float) this.convertDelta((char) CP2, this.alarms[this.alarmIndex].rules[j][i].channelC.lowLimit);
                                final String value3 = String.format("%.1f", temp2) + (char) CP2;
                                this.allTable.setValueAt(value3, i, column++);
                            }
                        } else {
                            this.allTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMinWidth(1);
                            this.allTable.setValueAt("---", i, column++);
                        }
                        if (isExtended && bIsEXV3Valid) {
                            if (this.alarms[this.alarmIndex].rules[j][i] != null) {
                                final float temp2 = (float) this.convertDelta((char) CP2, this.alarms[this.alarmIndex].rules[j][i].channelC.span);
                                final String value3 = String.format("%.1f", temp2) + (char) CP2;
                                this.allTable.setValueAt(value3, i, column++);
                            }
                        } else {
                            this.allTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMinWidth(1);
                            this.allTable.setValueAt("---", i, column++);
                        }
                        if (isExtended && bIsEXV3Valid) {
                            if (this.alarms[this.alarmIndex].rules[j][i] != null) {
                                final String displacement2 = UnitSession.formatFixedWithSuffix(this.alarms[this.alarmIndex].rules[j][i].channelC.highLimit, 1, '%');
                                this.allTable.setValueAt(displacement2, i, column++);
                            }
                        } else {
                            this.allTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMinWidth(1);
                            this.allTable.setValueAt("---", i, column++);
                        }
                        if (isExtended && bIsEXV4Valid) {
                            if (this.alarms[this.alarmIndex].rules[j][i] != null) {
                                final String exvstate2 = this.stateNameTable()[this.alarms[this.alarmIndex].rules[j][i].channelD.gainCode];
                                this.allTable.setValueAt(exvstate2, i, column++);
                            }
                        } else {
                            this.allTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMinWidth(1);
                            this.allTable.setValueAt("---", i, column++);
                        }
                        if (isExtended && bIsEXV4Valid) {
                            if (this.alarms[this.alarmIndex].rules[j][i] != null) {
                                final float temp2 = (float) this.convertDelta((char) CP2, this.alarms[this.alarmIndex].rules[j][i].channelD.lowLimit);
                                final String value3 = String.format("%.1f", temp2) + (char) CP2;
                                this.allTable.setValueAt(value3, i, column++);
                            }
                        } else {
                            this.allTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMinWidth(1);
                            this.allTable.setValueAt("---", i, column++);
                        }
                        if (isExtended && bIsEXV4Valid) {
                            if (this.alarms[this.alarmIndex].rules[j][i] != null) {
                                final float temp2 = (float) this.convertDelta((char) CP2, this.alarms[this.alarmIndex].rules[j][i].channelD.span);
                                final String value3 = String.format("%.1f", temp2) + (char) CP2;
                                this.allTable.setValueAt(value3, i, column++);
                            }
                        } else {
                            this.allTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMinWidth(1);
                            this.allTable.setValueAt("---", i, column++);
                        }
                        if (isExtended && bIsEXV4Valid) {
                            if (this.alarms[this.alarmIndex].rules[j][i] != null) {
                                final String displacement2 = UnitSession.formatFixedWithSuffix(this.alarms[this.alarmIndex].rules[j][i].channelD.highLimit, 1, '%');
                                this.allTable.setValueAt(displacement2, i, column++);
                            }
                        } else {
                            this.allTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMinWidth(1);
                            this.allTable.setValueAt("---", i, column++);
                        }
                        if (isExtended && bIsEXV5Valid) {
                            if (this.alarms[this.alarmIndex].rules[j][i] != null) {
                                final String exvstate2 = this.stateNameTable()[this.alarms[this.alarmIndex].rules[j][i].channelE.gainCode];
                                this.allTable.setValueAt(exvstate2, i, column++);
                            }
                        } else {
                            this.allTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMinWidth(1);
                            this.allTable.setValueAt("---", i, column++);
                        }
                        if (isExtended && bIsEXV5Valid) {
                            if (this.alarms[this.alarmIndex].rules[j][i] != null) {
                                final float temp2 = (float) this.convertDelta((char) CP2, this.alarms[this.alarmIndex].rules[j][i].channelE.lowLimit);
                                final String value3 = String.format("%.1f", temp2) + (char) CP2;
                                this.allTable.setValueAt(value3, i, column++);
                            }
                        } else {
                            this.allTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMinWidth(1);
                            this.allTable.setValueAt("---", i, column++);
                        }
                        if (isExtended && bIsEXV5Valid) {
                            if (this.alarms[this.alarmIndex].rules[j][i] != null) {
                                final float temp2 = (float) this.convertDelta((char) CP2, this.alarms[this.alarmIndex].rules[j][i].channelE.span);
                                final String value3 = String.format("%.1f", temp2) + (char) CP2;
                                this.allTable.setValueAt(value3, i, column++);
                            }
                        } else {
                            this.allTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMinWidth(1);
                            this.allTable.setValueAt("---", i, column++);
                        }
                        if (isExtended && bIsEXV5Valid) {
                            if (this.alarms[this.alarmIndex].rules[j][i] != null) {
                                final String displacement2 = UnitSession.formatFixedWithSuffix(this.alarms[this.alarmIndex].rules[j][i].channelE.highLimit, 1, '%');
                                this.allTable.setValueAt(displacement2, i, column++);
                            }
                        } else {
                            this.allTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMinWidth(1);
                            this.allTable.setValueAt("---", i, column++);
                        }
                        if (isExtended && bIsEXV6Valid) {
                            if (this.alarms[this.alarmIndex].rules[j][i] != null) {
                                final String exvstate2 = this.stateNameTable()[this.alarms[this.alarmIndex].rules[j][i].channelF.gainCode];
                                this.allTable.setValueAt(exvstate2, i, column++);
                            }
                        } else {
                            this.allTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMinWidth(1);
                            this.allTable.setValueAt("---", i, column++);
                        }
                        if (isExtended && bIsEXV6Valid) {
                            if (this.alarms[this.alarmIndex].rules[j][i] != null) {
                                final float temp2 = (float) this.convertDelta((char) CP2, this.alarms[this.alarmIndex].rules[j][i].channelF.lowLimit);
                                final String value3 = String.format("%.1f", temp2) + (char) CP2;
                                this.allTable.setValueAt(value3, i, column++);
                            }
                        } else {
                            this.allTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMinWidth(1);
                            this.allTable.setValueAt("---", i, column++);
                        }
                        if (isExtended && bIsEXV6Valid) {
                            if (this.alarms[this.alarmIndex].rules[j][i] != null) {
                                final float temp2 = (float) this.convertDelta((char) CP2, this.alarms[this.alarmIndex].rules[j][i].channelF.span);
                                final String value3 = String.format("%.1f", temp2) + (char) CP2;
                                this.allTable.setValueAt(value3, i, column++);
                            }
                        } else {
                            this.allTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMinWidth(1);
                            this.allTable.setValueAt("---", i, column++);
                        }
                        if (isExtended && bIsEXV6Valid) {
                            if (this.alarms[this.alarmIndex].rules[j][i] != null) {
                                final String displacement2 = UnitSession.formatFixedWithSuffix(this.alarms[this.alarmIndex].rules[j][i].channelF.highLimit, 1, '%');
                                this.allTable.setValueAt(displacement2, i, column++);
                            }
                        } else {
                            this.allTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMaxWidth(1);
                            this.allTable.getColumnModel().getColumn(column).setMinWidth(1);
                            this.allTable.setValueAt("---", i, column++);
                        }
                    }
                }  // try
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // The scroll pane is added only after every row; a failure earlier leaves the All tab
            // empty.
            this.allPanel.setLayout(new BorderLayout());
            this.allPanel.add(allScrollPane, BorderLayout.CENTER);
        } // end try
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
    }

    private void copyTableView(final ColoredTable source, final ColoredTable target) {
        // target is given the same model object as source, so the cells are not copied and changes
        // to either table's data show in both. The look and each column's widths are then copied
        // so that width-1 columns keep those settings, and every target column gets one
        // CenterAlignRendererF.
        target.setModel(source.getModel());
        target.setBackground(source.getBackground());
        target.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        target.setRowSelectionAllowed(source.getRowSelectionAllowed());
        target.getTableHeader().setReorderingAllowed(false);
        target.setFont(source.getFont());
        target.getTableHeader().setFont(source.getTableHeader().getFont());
        target.getTableHeader().setPreferredSize(source.getTableHeader().getPreferredSize());
        // Row height, fonts and header size are copied before the per-column loop.
        target.setRowHeight(source.getRowHeight());
        final CenterAlignRendererF renderer = new CenterAlignRendererF(this);
        for (int column = 0; column < target.getColumnCount(); ++column) {
            final TableColumn sourceColumn = source.getColumnModel().getColumn(column);
            final TableColumn targetColumn = target.getColumnModel().getColumn(column);
            target.setDefaultRenderer(target.getColumnClass(column), target.cellRenderer);
            targetColumn.setCellRenderer(renderer);
            targetColumn.setPreferredWidth(sourceColumn.getPreferredWidth());
            targetColumn.setMaxWidth(sourceColumn.getMaxWidth());
            targetColumn.setMinWidth(sourceColumn.getMinWidth());
        }
    }

    // Remembers the collapsed (spare or unused) columns so the export can skip them
    private void collectHiddenColumns(final ColoredTable table) {
        // Clears the list, then records in column order each column whose min and max widths are
        // both at most 1, and stops once 300 are stored. With columns 5 and 9 matching, the list
        // starts 5, 9 and every other entry stays 0.
        Arrays.fill(this.hiddenColumns, 0);
        int hiddenIndex = 0;
        for (int column = 0; column < table.getColumnCount(); ++column) {
            final TableColumn tableColumn = table.getColumnModel().getColumn(column);
            if (tableColumn.getMinWidth() <= 1 && tableColumn.getMaxWidth() <= 1) {
                if (hiddenIndex >= this.hiddenColumns.length) {
                    return;
                }
                this.hiddenColumns[hiddenIndex++] = column;
            }
        }
    }

    public final void exportToFile(final File dataFile) {
        try {
            // PrintStream(File) creates or truncates the file, and it throws
            // FileNotFoundException, an IOException, when the file cannot be opened; that goes to
            // the first catch.
            final PrintStream out = new PrintStream(dataFile);
            // Banner lines end with println's line separator, while the blank lines between
            // sections use an explicit "\r\n".
            out.println("******************************ATTENTION*****************************");
            out.println("************ " + this.headerText + " ********************");
            out.println("************This file is best viewed in Microsoft Excel**************");
            out.println("******************************ATTENTION!!***************************");
            out.print("\r\n");
            out.println("ALL COLUMNS");
            // hiddenColumns is filled by collectHiddenColumns in initView; the whole array,
            // zero-filled tail included, is passed.
            this.printTable.printTableExcluding(out, this.hiddenColumns);
            out.print("\r\n");
            // The key tables follow the data so that the code numbers in the cells can be looked
            // up.
            this.writeHeaders(out);
            out.print("\r\n");
            out.close();
            return;
        } // end try
        catch (IOException err) {
            // Both catches print to standard output and show a popup, each with its own
            // isDuplicate key.
            System.out.println("Error - " + err);
            if (!this.reporter.isDuplicate("InfoUI-Print-OKAL1")) {
                this.reporter.showException(err, "Error printing Alarm Lockout Data", 1);
            }
            return;
        } // end catch
        catch (Exception err2) {
            System.out.println("Error - " + err2);
            if (!this.reporter.isDuplicate("InfoUI-Print-OKAL2")) {
                this.reporter.showException(err2, "Error printing Alarm Lockout Data", 1);
            }
            return;
        } // end catch
    }

    // Time of day of a history row: the alarm time minus the given number of seconds
    private String formatElapsed(final int recordIndex, final int fixedSeconds) {
        // Converts the alarm time (parameter hours, status minutes, mode seconds) to seconds,
        // subtracts fixedSeconds and splits the total back up. Alarm 10:05:30 and row 45: 36330 -
        // 45 = 36285, which is 10 hours with 285 seconds left, so 4 minutes and 45 seconds, giving
        // "10:04:45". Row 0 is the alarm time itself.
        final double totalSeconds = (double) (this.alarms[recordIndex].parameter * 3600 + this.alarms[recordIndex].status * 60 + this.alarms[recordIndex].mode - fixedSeconds);
        final int hours = (int) totalSeconds / 3600;
        final int minutes = (int) (totalSeconds - hours * 3600) / 60;
        final int seconds = (int) (totalSeconds - hours * 3600 - minutes * 60);
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    private String deviceName(final int device) {
        // Uses the three name characters in the compressor entry's slot53Array, trimmed. When the
        // first character is 0 or a space (code 32) it falls back to the one-based index, so
        // device 2 shows "3".
        final char[] nameChars = new char[3];
        for (int i = 0; i < 3; ++i) {
            nameChars[i] = (char) this.controller.getCompressorEntry(device).slot53Array[i];
        }
        String comp;
        if (this.controller.getCompressorEntry(device).slot53Array[0] == 0 || this.controller.getCompressorEntry(device).slot53Array[0] == 32) {
            comp = String.valueOf(device + 1);
        } else {
            comp = String.valueOf(nameChars).trim();
        }
        return comp;
    }

    private boolean isExtendedType() {
        // True only when the status record's label matches one of the listed character patterns
        // and at least one of compressor entries 0 to 19 has slot1 equal to 2; entries 0 to 6 and
        // 19 also accept larger values. Every call reads label positions up to 4 and all twenty
        // entries.
        return (this.controller.statusRecord.label[0] == 'E' && this.controller.statusRecord.label[4] == 'S' || (this.controller.statusRecord.label[0] == 'P' && this.controller.statusRecord.label[3] == 'S') || ((this.controller.statusRecord.label[0] == 'S' || this.controller.statusRecord.label[0] == 'M') && (this.controller.statusRecord.label[4] == 'S' || this.controller.statusRecord.label[4] == 'R' || this.controller.statusRecord.label[4] == 'M')) || (this.controller.statusRecord.label[0] == 'C' && this.controller.statusRecord.label[4] == 'T') || (this.controller.statusRecord.label[0] == 'H' && this.controller.statusRecord.label[3] == 'C') || (this.controller.statusRecord.label[0] == 'P' && this.controller.statusRecord.label[2] == 'O') || (this.controller.statusRecord.label[0] == 'R' && this.controller.statusRecord.label[3] == 'R') || (this.controller.statusRecord.label[0] == 'R' && this.controller.statusRecord.label[3] == 'M') || (this.controller.statusRecord.label[0] == 'M' && this.controller.statusRecord.label[3] == 'C')) && (this.controller.getCompressorEntry(0).slot1 >= 2 || this.controller.getCompressorEntry(1).slot1 >= 2 || this.controller.getCompressorEntry(2).slot1 >= 2 || this.controller.getCompressorEntry(3).slot1 >= 2 || this.controller.getCompressorEntry(4).slot1 >= 2 || this.controller.getCompressorEntry(5).slot1 >= 2 || this.controller.getCompressorEntry(6).slot1 >= 2 || this.controller.getCompressorEntry(7).slot1 == 2 || this.controller.getCompressorEntry(8).slot1 == 2 || this.controller.getCompressorEntry(9).slot1 == 2 || this.controller.getCompressorEntry(10).slot1 == 2 || this.controller.getCompressorEntry(11).slot1 == 2 || this.controller.getCompressorEntry(12).slot1 == 2 || this.controller.getCompressorEntry(13).slot1 == 2 || this.controller.getCompressorEntry(14).slot1 == 2 || this.controller.getCompressorEntry(15).slot1 == 2 || this.controller.getCompressorEntry(16).slot1 == 2 || this.controller.getCompressorEntry(17).slot1 == 2 || this.controller.getCompressorEntry(18).slot1 == 2 || this.controller.getCompressorEntry(19).slot1 >= 2);
    }

    private void writeHeaders(final PrintStream out) {
        // Appends key tables that list, for each code number, the text the tables show for it.
        // Device mode prints five key columns over 18 rows and returns; otherwise the state arrays
        // follow the flagI groups used by the tables, and 50 rows are printed. Rows end with "\r"
        // alone.
        if (this.isDeviceMode()) {
            out.println("*********************PMGR STATE HEADERS KEYS*****************************");
            // Column headings are left-justified to fixed widths and separated by tabs.
            out.printf("%-5s\t%-25s\t%-25s\t%-25s\t%-10s\t%-10s\r", "Value", "Capacity Control", "CPM Unit", "PMGR Device", "Relays", "Modes");
            // the key columns list 15, 13 and 18 states
            final int rows = Math.max(Math.max(15, 13), 18);
            for (int i = 0; i < rows; ++i) {
                out.printf("%-5s\t", String.valueOf(i));
                // Past an array's length the column prints blank, so all three lists fit into the
                // 18 rows.
                out.printf("%-25s\t", i < 15 ? StatusStrings.cpmZoneStateTexts[i] : "");
                out.printf("%-25s\t", i < 13 ? StatusStrings.cpmStateTexts[i] : "");
                out.printf("%-25s\t", i < 18 ? StatusStrings.unitPowerStateTexts[i] : "");
                // Only rows 0 to 4 carry relay and mode keys; the mode codes match the field42
                // mapping in fillDeviceRow.
                if (i == 0) {
                    out.printf("%-10s\t%-10s", "OFF", "0=Off");
                } else if (i == 1) {
                    out.printf("%-10s\t%-10s", "ON", "-1=Cool");
                } else if (i == 2) {
                    out.printf("%-10s\t%-10s", "", "1=HR");
                } else if (i == 3) {
                    out.printf("%-10s\t%-10s", "", "2=Heat");
                } else if (i == 4) {
                    out.printf("%-10s\t%-10s", "", "3=Switch");
                }
                out.printf("\r");
            }
            return;
        }
        // Copies the first 44 or 38 entries of the unit state array for the flagI group; the
        // source array must be at least that long, or arraycopy throws and the export shows its
        // popup.
        final String[] compState;
        switch (this.controller.deviceSettings.flagI) {
            case -98:
            case 106:
            case 120:
            case 125: {
                compState = new String[44];
                System.arraycopy(StatusStrings.unitAlarmTexts, 0, compState, 0, 44);
                break;
            }
            case -96:
            case 118: {
                compState = new String[38];
                System.arraycopy(StatusStrings.unitPowerStateLongTexts, 0, compState, 0, 38);
                break;
            }
            default: {
                compState = new String[44];
                System.arraycopy(StatusStrings.unitStateLongTexts, 0, compState, 0, 44);
                break;
            }
        }
        // The circuit state array follows the same flagI groups as the per-device state column.
        final String[] circuitState;
        switch (this.controller.deviceSettings.flagI) {
            case -98:
            case 106:
            case 120:
            case 125: {
                circuitState = new String[54];
                System.arraycopy(StatusStrings.compressorStateTextsA, 0, circuitState, 0, 54);
                break;
            }
            case -96:
            case 118: {
                circuitState = new String[43];
                System.arraycopy(StatusStrings.compressorStateTextsB, 0, circuitState, 0, 43);
                break;
            }
            default: {
                // For a flagI outside the listed groups, productCode 8 selects the 54-entry full
                // status texts and any other product the 36-entry list.
                if (this.controller.productCode == 8) {
                    circuitState = new String[54];
                    System.arraycopy(StatusStrings.compressorStatusFullTexts, 0, circuitState, 0, 54);
                    break;
                }
                circuitState = new String[36];
                System.arraycopy(StatusStrings.compressorStatusTexts, 0, circuitState, 0, 36);
                break;
            }
        }
        // The same valve text array that the EXV state cells index with gainCode.
        final String[] exvState = this.stateNameTable();
        out.println("*********************STATE HEADERS KEYS*****************************");
        out.printf("%-10s\t", "Point Values");
        out.printf("%-25s\t\t\t", "Capacity Control States");
        out.printf("%-12s\t\t\t", "Comp States");
        out.printf("%-10s\t\t\t", "Exv States");
        out.printf("%-10s\t\t\t\t\t\t\t\t\t\t\t", "Digital Sensors");
        out.printf("%-10s", "Relays");
        out.printf("\r");
        // A fixed 50 rows; arrays shorter than 50 print blank cells past their end.
        for (int i = 0; i < 50; ++i) {
            out.printf("%-5s\t", String.valueOf(i));
            if (i < compState.length) {
                out.printf("%-15s\t\t\t", compState[i]);
            } else {
                out.printf("\t\t\t");
            }
            if (i < circuitState.length) {
                out.printf("%-15s\t\t\t", circuitState[i]);
            } else {
                out.printf("\t\t\t");
            }
            if (i < exvState.length) {
                out.printf("%-10s\t\t\t", exvState[i]);
            } else {
                out.printf("%-10s\t\t\t", "");
            }
            // Row 0 lists label 1 of each of the first twelve onOffLabelsA sets next to OFF, and
            // every later row lists label 0 next to ON.
            if (i == 0) {
                for (int labelSet = 0; labelSet < 12; ++labelSet) {
                    out.printf("%-10s", DisplayLabels.onOffLabelsA[labelSet][1] + ", ");
                }
                out.printf("\t\t\t\t\t\t\t\t\t\t\t");
                out.printf("%-10s", "OFF");
            }
            if (i > 0) {
                for (int labelSet = 0; labelSet < 12; ++labelSet) {
                    out.printf("%-10s", DisplayLabels.onOffLabelsA[labelSet][0] + ", ");
                }
                out.printf("\t\t\t\t\t\t\t\t\t\t\t");
                out.printf("%-10s", "ON");
            }
            out.printf("\r");
        }
    }

    // EXV state texts, depending on the unit number and the first compressor's option flags
    private String[] stateNameTable() {
        // Picks one of four valve text arrays. The approach arrays are used when bit 0x2 of the
        // first compressor entry's slot36 is clear, or when it is set and bit 0x10 of slot19 is
        // set. unitNumber below 1755 picks valveStatusApproachAltTexts or valveStatusShortTexts,
        // and 1755 or above picks valveStatusApproachTexts or valveStatusTexts.
        boolean default_I_counts = false;
        boolean default_I_count_inverted = false;
        if ((this.controller.getCompressorEntry(0).slot36 & 0x2) == 0x0) {
            default_I_counts = true;
        } else if ((this.controller.getCompressorEntry(0).slot19 & 0x10) == 0x10) {
            default_I_count_inverted = true;
        }
        if (this.controller.unitNumber < 1755) {
            if (default_I_counts || default_I_count_inverted) {
                return StatusStrings.valveStatusApproachAltTexts;
            }
            return StatusStrings.valveStatusShortTexts;
        } else {
            if (default_I_counts || default_I_count_inverted) {
                return StatusStrings.valveStatusApproachTexts;
            }
            return StatusStrings.valveStatusTexts;
        }
    }

    // Lets the user pick an .xls file and writes the lockout data to it
    void printButtonActionPerformed(final ActionEvent evt) {
        // A FileDialog is modal, so setVisible below blocks until the user confirms or cancels;
        // the dialog opens in the configured default directory with the xls filename filter.
        this.fileDialog = new FileDialog((Frame) null, "Print Lockout Info", FileDialog.SAVE);
        this.fileDialog.setDirectory(this.settings.defaultDirectory);
        this.fileFilter = new XlsFileFilter(this);
        this.fileDialog.setFilenameFilter(this.fileFilter);
        this.fileDialog.setVisible(true);
        // getFile is null when the dialog is cancelled, and then nothing is written.
        if (this.fileDialog.getFile() != null) {
            String fileName = String.valueOf(this.fileDialog.getFile().toLowerCase());
            // The name is lower-cased, and the last four characters are dropped when it ends in
            // xls before .xls is added back, so "Report.XLS" becomes "report.xls".
            if (fileName.endsWith("xls")) {
                fileName = fileName.substring(0, fileName.length() - 4);
            }
            this.fileDialog.setFile(fileName + ".xls");
            System.out.println("You chose to write to this file: " + this.fileDialog.getFile());
            // Directory and file name are joined as strings; exportToFile reports its own errors,
            // so nothing is checked here.
            this.exportToFile(new File(this.fileDialog.getDirectory() + this.fileDialog.getFile()));
        }
    }
}
