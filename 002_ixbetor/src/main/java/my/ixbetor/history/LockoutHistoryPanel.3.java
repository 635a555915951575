package my.ixbetor.history;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import my.ixbetor.ColoredTable;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.StatusStrings;
import my.ixbetor.StatusText;
import my.ixbetor.UnitConverter;
import my.ixbetor.UnitSession;
import my.ixbetor.codec2.UnitStatus;

/**
 * Panel showing one lockout history record as two tables: a summary table (time plus one summary
 * sensor) and a detail table (time plus a fixed set of compressor, sensor and defrost columns).
 * Both tables are built from records[selectedIndex], so records, selectedIndex, device and the two
 * host panels must be set before either build method runs.
 */
public final class LockoutHistoryPanel extends JPanel {

    private Font              tableFont;
    private int               rowHeight;

    private int               extraWidth;
    private ColoredTable      roTable;
    private ColoredTable      aoTable;
    private ColoredTable      detailTable;
    private JPanel            aoPanel;
    private JPanel            detailPanel;
    FileDialog                fileDialog;
    private UnitStatus[]      records;

    /**
     * Each report site below passes its own key to isDuplicate, so each repeated failure shows one
     * popup rather than one per row. Sites that share a key also share that suppression.
     */
    private final ErrorPopup  logger          = new ErrorPopup(MainFrame.getExceptionPopups());

    // Converts a raw tenths value to the display unit system and rounds it to one decimal place.
    private double convert(final char unit, final int rawValue) {
        // Raw values are stored in tenths, so a raw 725 becomes 72.5 before any conversion.
        final double value = rawValue / 10.0;
        double copy;
        double converted = copy = value;
        // A unitSystem of zero or less takes the first branch; any other unit code leaves the
        // value unchanged and only rounds it.
        if (this.device.getMainConfig().unitSystem <= 0) {
            switch (unit) {
                case 'B':
                    copy = value;
                    // A 'B' value is treated as psi and scaled to bar: 100.0 psi gives 6.89475729,
                    // which rounds to 6.9.
                    converted = value * 0.0689475729;
                    break;
                case 'C':
                    converted = UnitConverter.fahrenheitToCelsius(value);
                    break;
                case 'K':
                    converted = UnitConverter.fahrenheitToKelvin(value);
                    break;
                case 'k':
                    converted = UnitConverter.psiToCentibar(value);
                    break;
            }
        }
        else {
            switch (unit) {
                case 'F':
                    converted = UnitConverter.celsiusToFahrenheit(value);
                    break;
                case 'K':
                    copy = value;
                    // Celsius to Kelvin: 20.0 gives 293.15, and the rounding step turns that into
                    // 293.2.
                    converted = value + 273.15;
                    break;
                case 'P':
                    copy = value;
                    // A 'P' value goes the other way, bar to psi: 6.9 gives about 100.08, which
                    // rounds to 100.1.
                    converted = value / 0.0689475729;
                    break;
                case 'k':
                    copy = value;
                    converted = value * 100.0;
                    break;
            }
        }
        // With one decimal, scale is 10, so the result is Math.round(x * 10) / 10. For example,
        // 6.89475729 becomes 69 / 10 = 6.9.
        final int decimals = 1;
        final double rounded = converted;
        final int scale = (int) Math.pow(10.0, decimals);
        return (double) Math.round(rounded * scale) / scale;
    }

    private UnitSession       device;
    private byte[]            rawData;
    private int               selectedIndex;

    private void buildSummaryTable() {
        this.aoTable = new ColoredTable();
        final JScrollPane scrollPane = new JScrollPane(this.aoTable);
        scrollPane.setMinimumSize(new Dimension(50, 50));
        this.aoTable.setBackground(scrollPane.getBackground());
        this.aoTable.setAutoResizeMode(0);
        // unitNumber is one-based, and the unit table is zero-based.
        final int unitIndex = this.records[this.selectedIndex].unitNumber - 1;
        final short headerSensor = this.device.getEntryU(unitIndex).summarySensor;
        String header;
        // A summary sensor index at or beyond getCountH() is not a usable entry, so the header
        // reads "N/A". Later, the rows get "---" in place of values.
        if (headerSensor < this.device.getCountH()) {
            header = String.valueOf(this.device.getEntryA(headerSensor).name);
        }
        else {
            header = "N/A";
        }
        final String[] headers = { "TIME", header, };
        // All three branches build the same model: one empty row per sample and the two headers.
        // Only the row count depends on the record.
        if (this.records[this.selectedIndex].samples.length == 30) {
            this.aoTable.setModel(new DefaultTableModel(new Object[this.records[this.selectedIndex].samples.length][], headers));
        }
        else if (this.records[this.selectedIndex].samples.length == 120) {
            this.aoTable.setModel(new DefaultTableModel(new Object[this.records[this.selectedIndex].samples.length][], headers));
        }
        else {
            this.aoTable.setModel(new DefaultTableModel(new Object[this.records[this.selectedIndex].samples.length][], headers));
        }
        this.aoTable.setRowSelectionAllowed(true);
        this.aoTable.getTableHeader().setReorderingAllowed(false);
        // The time column is a fixed 70 pixels plus extraWidth. Every other column is a fixed 90
        // pixels plus extraWidth. Min, max and preferred widths are equal so the user cannot
        // resize the columns.
        final SummaryRenderer cellRenderer = new SummaryRenderer(this);
        for (int i = 0; i < 1; ++i) {
            this.aoTable.getColumnModel().getColumn(i).setCellRenderer(cellRenderer);
            this.aoTable.getColumnModel().getColumn(i).setPreferredWidth(70 + this.extraWidth);
            this.aoTable.getColumnModel().getColumn(i).setMaxWidth(70 + this.extraWidth);
            this.aoTable.getColumnModel().getColumn(i).setMinWidth(70 + this.extraWidth);
        }
        for (int j = 1; j < this.aoTable.getColumnCount(); ++j) {
            this.aoTable.setDefaultRenderer(this.aoTable.getColumnClass(j), this.aoTable.cellRenderer);
            this.aoTable.getColumnModel().getColumn(j).setCellRenderer(cellRenderer);
            this.aoTable.getColumnModel().getColumn(j).setPreferredWidth(90 + this.extraWidth);
            this.aoTable.getColumnModel().getColumn(j).setMaxWidth(90 + this.extraWidth);
            this.aoTable.getColumnModel().getColumn(j).setMinWidth(90 + this.extraWidth);
        }
        this.aoTable.setFont(this.tableFont);
        this.aoTable.getTableHeader().setFont(this.tableFont);
        // deriveFont(1) is Font.BOLD. The header keeps the plain tableFont, and only the cell text
        // is made bold.
        this.aoTable.setFont(this.aoTable.getFont().deriveFont(1));
        this.aoTable.setRowHeight(this.rowHeight);
        for (int row = 0; row < this.records[this.selectedIndex].samples.length; ++row) {
            // The time column counts back from the newest sample: row 0 shows 0, row 1 shows -1,
            // and so on down to -(length - 1).
            this.aoTable.setValueAt(-row, row, 0);
            if (headerSensor < this.device.getCountH()) {
                // Values are shown only for records of exactly 30 or 120 samples. For any other
                // length, and for an out-of-range sensor, the code falls through and hides column
                // 1.
                if (this.records[this.selectedIndex].samples.length == 30 || this.records[this.selectedIndex].samples.length == 120) {
                    if (this.records[this.selectedIndex].samples != null) {
                        final String text = UnitSession.formatFixedWithSuffix(this.records[this.selectedIndex].samples[row].summaryValue, 1, '%');
                        this.aoTable.setValueAt(text, row, 1);
                    }
                    continue;
                }
            }
            // Narrowing to 1 pixel hides the column without removing it, so column indexes stay
            // unchanged. This runs again on every row that reaches it.
            this.aoTable.getColumnModel().getColumn(1).setPreferredWidth(1);
            this.aoTable.getColumnModel().getColumn(1).setMaxWidth(1);
            this.aoTable.getColumnModel().getColumn(1).setMinWidth(1);
            this.aoTable.setValueAt("---", row, 1);
        }
        this.aoPanel.setLayout(new BorderLayout());
        this.aoPanel.add(scrollPane, "Center");
    }

    private void buildDetailTable() {
        this.detailTable = new ColoredTable();
        final JScrollPane scrollPane = new JScrollPane(this.detailTable);
        scrollPane.setMinimumSize(new Dimension(50, 50));
        this.detailTable.setBackground(scrollPane.getBackground());
        this.detailTable.setAutoResizeMode(0);
        final int unitIndex = this.records[this.selectedIndex].unitNumber - 1;
        // Thirteen headers. Each row below must write exactly one cell per column, in this order,
        // because the column counter is the only thing keeping values under the right header.
        final String[] headers = { "TIME", "FLA", "SSH", "SST", "SDT", "DSH", "VOLT A", "VOLT B", "VOLT C", "CAP CONT STATE", "CAP WNTD/ON", "COMP PROOF  ", "COMP STATE" };
        if (this.records[this.selectedIndex].samples.length == 30) {
            this.detailTable.setModel(new DefaultTableModel(new Object[this.records[this.selectedIndex].samples.length][], headers));
        }
        else if (this.records[this.selectedIndex].samples.length == 120) {
            this.detailTable.setModel(new DefaultTableModel(new Object[this.records[this.selectedIndex].samples.length][], headers));
        }
        else {
            this.detailTable.setModel(new DefaultTableModel(new Object[this.records[this.selectedIndex].samples.length][], headers));
        }
        this.detailTable.setRowSelectionAllowed(true);
        this.detailTable.getTableHeader().setReorderingAllowed(false);
        final DetailRenderer cellRenderer = new DetailRenderer(this);
        // Every detail column starts at 90 + extraWidth. Later steps shrink columns to 1 pixel to
        // hide them, or widen them to 120 or 100 pixels.
        for (int i = 0; i < this.detailTable.getColumnCount(); ++i) {
            this.detailTable.setDefaultRenderer(this.detailTable.getColumnClass(i), this.detailTable.cellRenderer);
            this.detailTable.getColumnModel().getColumn(i).setCellRenderer(cellRenderer);
            this.detailTable.getColumnModel().getColumn(i).setPreferredWidth(90 + this.extraWidth);
            this.detailTable.getColumnModel().getColumn(i).setMaxWidth(90 + this.extraWidth);
            this.detailTable.getColumnModel().getColumn(i).setMinWidth(90 + this.extraWidth);
        }
        this.detailTable.setFont(this.tableFont);
        this.detailTable.getTableHeader().setFont(this.tableFont);
        this.detailTable.setFont(this.detailTable.getFont().deriveFont(1));
        this.detailTable.setRowHeight(this.rowHeight);
        for (int row = 0; row < this.records[this.selectedIndex].samples.length; ++row) {
            // Same countdown time value as the summary table: 0 for the newest row, then negative
            // offsets.
            this.detailTable.setValueAt(-row, row, 0);
            int column = 1;
            // Only 30- and 120-sample records fill the detail columns. Other lengths leave every
            // cell except the time blank.
            if (this.records[this.selectedIndex].samples.length == 30 || this.records[this.selectedIndex].samples.length == 120) {
                final short flaSensor;
                if ((flaSensor = this.device.getEntryU(unitIndex).flaSensor) < this.device.getCountI() && (this.records[this.selectedIndex].samples.length == 30 || this.records[this.selectedIndex].samples.length == 120)) {
                    if (this.records[this.selectedIndex].samples != null) {
                        // Sensors that isEntryW() accepts are shown as an on/off label chosen by
                        // the sensor's label set. Others are shown as a whole-number percent. A
                        // bad label-set or state index is caught, shown as "UNKOWN", and still
                        // advances the column.
                        if (this.device.isEntryW(flaSensor)) {
                            try {
                                this.detailTable.setValueAt(DisplayLabels.onOffLabels[this.device.getEntryAe2(flaSensor).labelSet][this.records[this.selectedIndex].samples[row].flaState], row, column++);
                            }
                            catch (Exception e) {
                                this.detailTable.setValueAt("UNKOWN", row, column++);
                                if (!this.logger.isDuplicate("MV11-DispLckoutHisPop-FLA")) {
                                    this.logger.showException(e, "MV11-DispLckoutHisPop-FLA", 2);
                                }
                            }
                        }
                        else {
                            final String text = UnitSession.formatFixedWithSuffix(this.records[this.selectedIndex].samples[row].flaPercent, 0, '%');
                            this.detailTable.setValueAt(text, row, column++);
                        }
                    }
                }
                else {
                    this.detailTable.getColumnModel().getColumn(1).setPreferredWidth(1);
                    this.detailTable.getColumnModel().getColumn(1).setMaxWidth(1);
                    this.detailTable.getColumnModel().getColumn(1).setMinWidth(1);
                    this.detailTable.setValueAt("---", row, column++);
                }
                final short superheatSensor;
                // Suction superheat needs both the suction sensor and the suction temperature
                // sensor in range. The unit suffix comes from the suction sensor's char code.
                if ((superheatSensor = this.device.getEntryU(unitIndex).suctionSensor) < this.device.getCountI() && this.device.getEntryU(unitIndex).suctionTempSensor < this.device.getCountI() && (this.records[this.selectedIndex].samples.length == 30 || this.records[this.selectedIndex].samples.length == 120)) {
                    if (this.records[this.selectedIndex].samples != null) {
                        final String text = UnitSession.formatFixedWithSuffix(this.records[this.selectedIndex].samples[row].suctionSuperheat, 1, this.device.getCharCode(superheatSensor));
                        this.detailTable.setValueAt(text, row, column++);
                    }
                }
                else {
                    this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                    this.detailTable.setValueAt("---", row, column++);
                }
                final short suctionTempSensor;
                // Same range test as the superheat column. Only the sample field differs, and both
                // columns take their suffix from suctionSensor.
                if ((suctionTempSensor = this.device.getEntryU(unitIndex).suctionSensor) < this.device.getCountI() && this.device.getEntryU(unitIndex).suctionTempSensor < this.device.getCountI() && (this.records[this.selectedIndex].samples.length == 30 || this.records[this.selectedIndex].samples.length == 120)) {
                    if (this.records[this.selectedIndex].samples != null) {
                        final String text = UnitSession.formatFixedWithSuffix(this.records[this.selectedIndex].samples[row].suctionTemp, 1, this.device.getCharCode(suctionTempSensor));
                        this.detailTable.setValueAt(text, row, column++);
                    }
                }
                else {
                    this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                    this.detailTable.setValueAt("---", row, column++);
                }
                final short dischargeTempSensor;
                // Discharge temperature and discharge superheat each need both discharge sensor
                // indexes in range. Both use the discharge sensor's char code as their suffix.
                if ((dischargeTempSensor = this.device.getEntryU(unitIndex).dischargeSensor) < this.device.getCountI() && this.device.getEntryU(unitIndex).dischargeTempSensor < this.device.getCountI() && (this.records[this.selectedIndex].samples.length == 30 || this.records[this.selectedIndex].samples.length == 120)) {
                    if (this.records[this.selectedIndex].samples != null) {
                        final String text = UnitSession.formatFixedWithSuffix(this.records[this.selectedIndex].samples[row].dischargeTemp, 1, this.device.getCharCode(dischargeTempSensor));
                        this.detailTable.setValueAt(text, row, column++);
                    }
                }
                else {
                    this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                    this.detailTable.setValueAt("---", row, column++);
                }
                final short dischargeSuperheatSensor;
                if ((dischargeSuperheatSensor = this.device.getEntryU(unitIndex).dischargeSensor) < this.device.getCountI() && this.device.getEntryU(unitIndex).dischargeTempSensor < this.device.getCountI() && (this.records[this.selectedIndex].samples.length == 30 || this.records[this.selectedIndex].samples.length == 120)) {
                    if (this.records[this.selectedIndex].samples != null) {
                        final String text = UnitSession.formatFixedWithSuffix(this.records[this.selectedIndex].samples[row].dischargeSuperheat, 1, this.device.getCharCode(dischargeSuperheatSensor));
                        this.detailTable.setValueAt(text, row, column++);
                    }
                }
                else {
                    this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                    this.detailTable.setValueAt("---", row, column++);
                }
                // Only model codes 118 and -96 fill the next three columns, which are headed VOLT
                // A, VOLT B and VOLT C. For these models, the headers are replaced with defrost
                // headers. Every other model hides all three.
                if (this.device.deviceSettings.modelCode == 118 || this.device.deviceSettings.modelCode == -96) {
                    // A defrost setting of 9999 hides the three defrost columns. Three "---" cells
                    // keep the column count aligned.
                    if (this.device.getStatusPanel().defrostSetting == 9999) {
                        this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                        this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                        this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                        this.detailTable.setValueAt("---", row, column++);
                        this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                        this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                        this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                        this.detailTable.setValueAt("---", row, column++);
                        this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                        this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                        this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                        this.detailTable.setValueAt("---", row, column++);
                    }
                    else if ((this.device.getSettingsObject().flags & 0x80) == 0x80) {
                        try {
                            if (this.records[this.selectedIndex].samples != null) {
                                final String approach = UnitSession.formatFixedWithSuffix(this.records[this.selectedIndex].samples[row].defrostApproachPressure, 1, 'P');
                                this.detailTable.setValueAt(approach, row, column++);
                                // The header is rewritten on every row with the same text. The
                                // column - 1 index points back at the cell just written.
                                setColumnHeader(this.detailTable, "A/D Apprch", column - 1);
                                final String circuitApproach = UnitSession.formatFixedWithSuffix(this.records[this.selectedIndex].samples[row].circuitApproachPressure, 1, 'P');
                                this.detailTable.setValueAt(circuitApproach, row, column++);
                                setColumnHeader(this.detailTable, "A/D Circ App.", column - 1);
                                final String duration = formatDuration(this.records[this.selectedIndex].samples[row].circuitTimer);
                                this.detailTable.setValueAt(duration, row, column++);
                                setColumnHeader(this.detailTable, "A/D Circ Timer", column - 1);
                            }
                        }
                        catch (Exception e2) {
                            if (!this.logger.isDuplicate("MV11-DispLckoutHisPop-EST")) {
                                this.logger.showException(e2, "MV11-DispLckoutHisPop-EST", 2);
                            }
                        }
                    }
                    else {
                        try {
                            if (this.records[this.selectedIndex].samples != null) {
                                final String approach = UnitSession.formatFixedWithSuffix(this.records[this.selectedIndex].samples[row].defrostApproach, 1, 'F');
                                this.detailTable.setValueAt(approach, row, column++);
                                setColumnHeader(this.detailTable, "Def Apprch", column - 1);
                                final String circuitApproach = UnitSession.formatFixedWithSuffix(this.records[this.selectedIndex].samples[row].circuitApproach, 1, 'F');
                                this.detailTable.setValueAt(circuitApproach, row, column++);
                                setColumnHeader(this.detailTable, "Circ App.", column - 1);
                                // The elapsed time is the current value of entry 136 minus the
                                // count stored in the sample. For example, 500 now and 440 stored
                                // gives formatDuration(60).
                                final String duration = formatDuration(this.device.getEntryAe(136).value - this.records[this.selectedIndex].samples[row].circuitTimerCount);
                                this.detailTable.setValueAt(duration, row, column++);
                                setColumnHeader(this.detailTable, "Circ Timer", column - 1);
                            }
                        }
                        catch (Exception e3) {
                            if (!this.logger.isDuplicate("MV11-DispLckoutHisPop-EST")) {
                                this.logger.showException(e3, "MV11-DispLckoutHisPop-EST", 2);
                            }
                        }
                    }
                }
                else {
                    this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                    this.detailTable.setValueAt("---", row, column++);
                    this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                    this.detailTable.setValueAt("---", row, column++);
                    this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                    this.detailTable.setValueAt("---", row, column++);
                }
                // Capacity state exists only in 120-sample records. 30-sample records get a hidden
                // column here.
                if (this.records[this.selectedIndex].samples.length == 120) {
                    try {
                        if (this.records[this.selectedIndex].samples != null) {
                            String s = "";
                            // Each model family indexes its own state-name table with the same
                            // stored capacityState. An index past the table's end is caught below,
                            // logged, and leaves that cell empty.
                            switch (this.device.deviceSettings.modelCode) {
                                case -98:
                                case 106:
                                case 125: {
                                    s = StatusStrings.capacityStatesExtended[this.records[this.selectedIndex].samples[row].capacityState];
                                    break;
                                }
                                case -96:
                                case 118: {
                                    s = StatusStrings.capacityStatesPressure[this.records[this.selectedIndex].samples[row].capacityState];
                                    break;
                                }
                                case 120: {
                                    s = StatusText.capacityStates[this.records[this.selectedIndex].samples[row].capacityState];
                                    break;
                                }
                                default: {
                                    s = StatusStrings.capacityStates[this.records[this.selectedIndex].samples[row].capacityState];
                                    break;
                                }
                            }
                            // State names need a wider fixed column of 120 pixels, replacing the
                            // 90-pixel default set earlier.
                            this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(120);
                            this.detailTable.getColumnModel().getColumn(column).setMaxWidth(120);
                            this.detailTable.getColumnModel().getColumn(column).setMinWidth(120);
                            this.detailTable.setValueAt(s, row, column++);
                        }
                    }
                    catch (Exception e4) {
                        if (!this.logger.isDuplicate("MV11-DispLckoutHisPop-CompState")) {
                            this.logger.showException(e4, "MV11-DispLckoutHisPop-CompState", 2);
                        }
                    }
                }
                else {
                    this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                    this.detailTable.setValueAt("---", row, column++);
                }
                if (this.records[this.selectedIndex].samples.length == 120) {
                    try {
                        if (this.records[this.selectedIndex].samples != null) {
                            // Shown as "wanted/on", for example 3 wanted and 2 on gives "3/2", in
                            // a fixed 100-pixel column.
                            final String format = String.format("%d/%d", this.records[this.selectedIndex].samples[row].capacityWanted, this.records[this.selectedIndex].samples[row].capacityOn);
                            this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(100);
                            this.detailTable.getColumnModel().getColumn(column).setMaxWidth(100);
                            this.detailTable.getColumnModel().getColumn(column).setMinWidth(100);
                            this.detailTable.setValueAt(format, row, column++);
                        }
                    }
                    catch (Exception e5) {
                        if (!this.logger.isDuplicate("MV14-DispLckoutHisPop-Cap WANTED")) {
                            this.logger.showException(e5, "MV14-DispLckoutHisPop-Cap WANTED", 2);
                        }
                    }
                }
                else {
                    this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                    this.detailTable.setValueAt("---", row, column++);
                }
                final short compProofSensor;
                // Compressor proof needs a sensor index in range and a 120-sample record.
                // Otherwise the column is hidden.
                if ((compProofSensor = this.device.getEntryU(unitIndex).compProofSensor) < this.device.getCountI() && this.records[this.selectedIndex].samples.length == 120) {
                    try {
                        if (this.records[this.selectedIndex].samples != null) {
                            if (this.device.isEntryW(compProofSensor)) {
                                try {
                                    this.detailTable.setValueAt(DisplayLabels.onOffLabels[this.device.getEntryAe2(compProofSensor).labelSet][this.records[this.selectedIndex].samples[row].compProof], row, column++);
                                }
                                catch (Exception e6) {
                                    this.detailTable.setValueAt("UNKOWN", row, column++);
                                    if (!this.logger.isDuplicate("MV14-DispLckoutHisPop-COMPPROOF")) {
                                        this.logger.showException(e6, "MV14-DispLckoutHisPop-COMPPROOF", 2);
                                    }
                                }
                            }
                            else {
                                // A non-label proof sensor is formatted with the decimal count
                                // from getCodeB and the suffix from getCharCode, both taken from
                                // that sensor.
                                final String text = UnitSession.formatFixedWithSuffix(this.records[this.selectedIndex].samples[row].compProof, this.device.getCodeB(compProofSensor), this.device.getCharCode(compProofSensor));
                                this.detailTable.setValueAt(text, row, column++);
                            }
                        }
                    }
                    catch (Exception e7) {
                        if (!this.logger.isDuplicate("MV14-DispLckoutHisPop-COMPPROOF")) {
                            this.logger.showException(e7, "MV14-DispLckoutHisPop-COMPPROOF", 2);
                        }
                    }
                }
                else {
                    this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                    this.detailTable.setValueAt("---", row, column++);
                }
                // The last column does not advance the counter, because no column follows it. A
                // 30- or 120-sample record is already guaranteed by the enclosing test.
                if (this.records[this.selectedIndex].samples.length == 30 || this.records[this.selectedIndex].samples.length == 120) {
                    try {
                        if (this.records[this.selectedIndex].samples != null) {
                            String s2 = "";
                            switch (this.device.deviceSettings.modelCode) {
                                case -98:
                                case 106:
                                case 120:
                                case 125: {
                                    // The cell text is the unit's column label, a ')' and the
                                    // compressor state name. The model code chooses the state
                                    // table, and product code 8 picks an alternate table within
                                    // the default case.
                                    s2 = String.format("%s)%s", this.columnLabel(this.records[this.selectedIndex].unitNumber - 1), StatusStrings.compStatesExtended[this.records[this.selectedIndex].samples[row].compState]);
                                    break;
                                }
                                case -96:
                                case 118: {
                                    s2 = String.format("%s)%s", this.columnLabel(this.records[this.selectedIndex].unitNumber - 1), StatusStrings.compStatesPressure[this.records[this.selectedIndex].samples[row].compState]);
                                    break;
                                }
                                default: {
                                    if (this.device.productCode == 8) {
                                        s2 = String.format("%s)%s", this.columnLabel(this.records[this.selectedIndex].unitNumber - 1), StatusStrings.compStatesAlt[this.records[this.selectedIndex].samples[row].compState]);
                                        break;
                                    }
                                    s2 = String.format("%s)%s", this.columnLabel(this.records[this.selectedIndex].unitNumber - 1), StatusStrings.compStates[this.records[this.selectedIndex].samples[row].compState]);
                                    break;
                                }
                            }
                            this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(120);
                            this.detailTable.getColumnModel().getColumn(column).setMaxWidth(120);
                            this.detailTable.getColumnModel().getColumn(column).setMinWidth(120);
                            this.detailTable.setValueAt(s2, row, column++);
                        }
                    }
                    catch (Exception e8) {
                        if (!this.logger.isDuplicate("MV11-DispLckoutHisPop-CompState")) {
                            this.logger.showException(e8, "MV11-DispLckoutHisPop-CompState", 2);
                        }
                        // A failed lookup marks the cell "NULLX", so the row still shows something
                        // in its final column.
                        this.detailTable.setValueAt("NULLX", row, column);
                    }
                }
                else {
                    this.detailTable.getColumnModel().getColumn(column).setPreferredWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMaxWidth(1);
                    this.detailTable.getColumnModel().getColumn(column).setMinWidth(1);
                    this.detailTable.setValueAt("---", row, column);
                }
            }
        }
        // The host panel's layout is replaced, and the scroll pane fills its centre.
        this.detailPanel.setLayout(new BorderLayout());
        this.detailPanel.add(scrollPane, "Center");
    }

}
