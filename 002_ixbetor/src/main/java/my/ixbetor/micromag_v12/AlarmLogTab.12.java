package my.ixbetor.micromag_v12;
import java.awt.Font;
import javax.swing.table.JTableHeader;

import my.ixbetor.ColoredTable;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.HeaderMouseHandler;
import my.ixbetor.StatusStrings;
import my.ixbetor.micromag_v12.config.AoBlock;
import my.ixbetor.micromag_v12.config.AuthBlock;
import my.ixbetor.micromag_v12.config.CircuitState;
import my.ixbetor.micromag_v12.config.ConfigBlock;
import my.ixbetor.micromag_v12.b.ChannelName;
import my.ixbetor.micromag_v12.b.EvapStateName;
import my.ixbetor.micromag_v12.b.ExvName;
import my.ixbetor.micromag_v12.b.PageName;
import my.ixbetor.micromag_v12.message.AlarmRecord;
import my.ixbetor.micromag_v12.message.CompressorRam;
import my.ixbetor.micromag_v12.message.DataPacket;
import my.ixbetor.micromag_v12.message.PairPacket;
import my.ixbetor.micromag_v12.message.Section2;

/**
 * This panel fills the superheat, EXV, RTU and evaporator status tables from the current data
 * blocks. Each cell that fails to format shows UNKNOWN, and each error key raises its popup only
 * once.
 */
public class AlarmLogTab
extends my.ixbetor.UnitSession {
    private int columnScale;
    private final Font tableFont;
    private int rowHeight;
    private final ColoredTable alarmTable;
    private final ColoredTable evapTable;
    private final ColoredTable counterTable;
    private final ColoredTable rtuTable;
    private final ColoredTable evapStatusTable;
    private final ColoredTable bottomBorder;
    private final ColoredTable analogTable;
    /**
     * This array is sized for four circuits. The loops over circuitCount index into it directly.
     */
    private final ConfigBlock[] channelStates = new ConfigBlock[4];
    final AuthBlock counts = new AuthBlock();
    private CircuitState[] circuitStates;
    PageName[] hotspots;
    ExvName[] exvNames;
    EvapStateName[] evapStateNames;
    private ChannelName[] channelNames;
    private AlarmRecord clockBlock;
    final CompressorRam[] auxBlocks;
    Section2[] sections;
    private DataPacket[] alarmStatusRecords;
    private PairPacket[] footerItems;
    AoBlock[] channelInfos;
    final ErrorPopup errorLog;

    public void initSuperheatTable() {
        String[] columnNames = new String[]{"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>", "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Ref Type</CENTER></HTML>"};
        // There is one row per circuit. The rows have 8 slots, while the table shows 7 columns.
        Object[][] tableData = new Object[this.getProfileList().circuitCount][8];
        SuperheatTableModel model = new SuperheatTableModel(this, tableData, columnNames);
        this.bottomBorder.setModel(model);
        this.bottomBorder.setFont(this.tableFont);
        // deriveFont(1) asks for the bold style of the same font.
        this.bottomBorder.setFont(this.bottomBorder.getFont().deriveFont(1));
        SuperheatCellRenderer renderer = new SuperheatCellRenderer(this);
        this.bottomBorder.getColumnModel().getColumn(1).setCellRenderer(renderer);
        this.bottomBorder.getColumnModel().getColumn(2).setCellRenderer(renderer);
        this.bottomBorder.getColumnModel().getColumn(3).setCellRenderer(renderer);
        this.bottomBorder.getColumnModel().getColumn(4).setCellRenderer(renderer);
        this.bottomBorder.getColumnModel().getColumn(5).setCellRenderer(renderer);
        this.bottomBorder.getColumnModel().getColumn(6).setCellRenderer(renderer);
        this.bottomBorder.setRowHeight(this.rowHeight);
        this.bottomBorder.getColumnModel().getColumn(0).setMaxWidth(140);
        this.bottomBorder.getColumnModel().getColumn(0).setMinWidth(140);
        this.bottomBorder.getColumnModel().getColumn(1).setMaxWidth(80);
        this.bottomBorder.getColumnModel().getColumn(1).setMinWidth(80);
        this.bottomBorder.getColumnModel().getColumn(2).setMinWidth(60);
        this.bottomBorder.getColumnModel().getColumn(3).setMinWidth(60);
        this.bottomBorder.getColumnModel().getColumn(4).setMinWidth(60);
        this.bottomBorder.getColumnModel().getColumn(5).setMinWidth(60);
        this.bottomBorder.getColumnModel().getColumn(6).setMinWidth(60);
        this.bottomBorder.getTableHeader().setReorderingAllowed(false);
    }

    public void updateSuperheatTable() {
        for (int i = 0; i < this.getProfileList().circuitCount; ++i) {
            // A sensor index is used only when it lies between 0 and sensorCount - 1, because it
            // indexes alarmStatusRecords. Otherwise the cell shows dashes.
            if (this.channelStates[i].suctionTempSensor >= 0 && this.channelStates[i].suctionTempSensor < this.counts.sensorCount) {
                // Readings are stored in tenths. For example, a value of 725 is shown as 72.5. The
                // circuit label comes first, followed by padding spaces.
                this.bottomBorder.setValueLater(String.format("%s)               %.1f", this.getEmptyText(i), Float.valueOf((float)this.alarmStatusRecords[this.channelStates[i].suctionTempSensor].value / 10.0f)), i, 0);
            } else {
                this.bottomBorder.setValueLater("-----", i, 0);
            }
            if (this.channelStates[i].suctionPressureSensor >= 0 && this.channelStates[i].suctionPressureSensor < this.counts.sensorCount) {
                // Saturated suction comes from the per-circuit auxBlocks entry and not from the
                // sensor record. The sensor index only decides whether a value is shown at all.
                this.bottomBorder.setValueLater(String.format("%.1f", Float.valueOf((float)this.auxBlocks[i].saturatedSuction / 10.0f)), i, 1);
            } else {
                this.bottomBorder.setValueLater("N/A", i, 1);
            }
            // The superheat cell needs both the temperature and the pressure index to lie in 0-25.
            // If either is outside that range, it shows N/A.
            if (this.channelStates[i].suctionTempSensor < 26 && this.channelStates[i].suctionTempSensor >= 0 && this.channelStates[i].suctionPressureSensor < 26 && this.channelStates[i].suctionPressureSensor >= 0) {
                this.bottomBorder.setValueLater(String.format("%.1f", Float.valueOf((float)this.auxBlocks[i].suctionSuperheat / 10.0f)), i, 2);
            } else {
                this.bottomBorder.setValueLater("N/A", i, 2);
            }
            if (this.channelStates[i].dischargeTempSensor >= 0 && this.channelStates[i].dischargeTempSensor < this.counts.sensorCount) {
                this.bottomBorder.setValueLater(String.format("%.1f", Float.valueOf((float)this.alarmStatusRecords[this.channelStates[i].dischargeTempSensor].value / 10.0f)), i, 3);
            } else {
                this.bottomBorder.setValueLater("-----", i, 3);
            }
            if (this.channelStates[i].dischargePressureSensor >= 0 && this.channelStates[i].dischargePressureSensor < this.counts.sensorCount) {
                this.bottomBorder.setValueLater(String.format("%.1f", Float.valueOf((float)this.auxBlocks[i].saturatedDischarge / 10.0f)), i, 4);
            } else {
                this.bottomBorder.setValueLater("N/A", i, 4);
            }
            if (this.channelStates[i].dischargeTempSensor < 26 && this.channelStates[i].dischargeTempSensor >= 0 && this.channelStates[i].dischargePressureSensor >= 0 && this.channelStates[i].dischargePressureSensor < this.counts.sensorCount) {
                this.bottomBorder.setValueLater(String.format("%.1f", Float.valueOf((float)this.auxBlocks[i].dischargeSuperheat / 10.0f)), i, 5);
            } else {
                this.bottomBorder.setValueLater("N/A", i, 5);
            }
            // A refrigerantType outside the bounds of refrigerantNames throws. The cell then shows
            // UNKNOWN, and the popup appears only the first time for this key.
            try {
                this.bottomBorder.setValueLater(StatusStrings.refrigerantNames[this.getProfileList().refrigerantType], i, 6);
                continue;
            }
            catch (Exception e) {
                this.bottomBorder.setValueLater("UNKNOWN", i, 6);
                if (this.errorLog.isDuplicate("Superheat_Table6")) continue;
                this.errorLog.showException(e, "Superheat_Table6", 0);
            }
        }
    }

    public void initExvTable() {
        this.alarmTable.getTableHeader().setReorderingAllowed(false);
        int nbrOfExv = 0;
        // The row count must equal the number of circuits that isEnabled accepts, because
        // updateExvTable advances displayIdx only for those circuits.
        for (int i = 0; i < this.getProfileList().circuitCount; ++i) {
            if (!this.isEnabled(i)) continue;
            ++nbrOfExv;
        }
        Object[][] tableData = new Object[nbrOfExv][];
        String[] columnNames = new String[]{"<HTML><CENTER>EXV<BR>State</CENTER></HTML>", "Time", "Valve %", "<HTML><CENTER>Control On<BR>Suct. Supht</CENTER></HTML>", "<HTML><CENTER>SuperHeat<BR> ROC</CENTER></HTML>", "ADJ Delay"};
        ExvTableModel model = new ExvTableModel(this, tableData, columnNames);
        this.alarmTable.setModel(model);
        ExvCellRenderer renderer = new ExvCellRenderer(this);
        this.alarmTable.getColumnModel().getColumn(0).setCellRenderer(renderer);
        this.alarmTable.setFont(this.tableFont);
        this.alarmTable.setFont(this.alarmTable.getFont().deriveFont(1));
        this.alarmTable.setRowHeight(this.rowHeight);
        this.alarmTable.getColumnModel().getColumn(0).setMaxWidth(140);
        this.alarmTable.getColumnModel().getColumn(0).setMinWidth(140);
        // The Time column grows by half of columnScale. For example, a columnScale of 40 gives a
        // fixed width of 100.
        this.alarmTable.getColumnModel().getColumn(1).setMaxWidth(80 + this.columnScale / 2);
        this.alarmTable.getColumnModel().getColumn(1).setMinWidth(80 + this.columnScale / 2);
        this.alarmTable.getTableHeader().setReorderingAllowed(false);
        this.alarmTable.getColumnModel().getColumn(1).setPreferredWidth(80);
        this.alarmTable.getColumnModel().getColumn(2).setMaxWidth(80);
        this.alarmTable.getColumnModel().getColumn(2).setMinWidth(50);
        this.alarmTable.getColumnModel().getColumn(3).setMaxWidth(80);
        this.alarmTable.getColumnModel().getColumn(3).setMinWidth(50);
        this.alarmTable.getColumnModel().getColumn(4).setMaxWidth(80);
        this.alarmTable.getColumnModel().getColumn(4).setMinWidth(50);
        this.alarmTable.getColumnModel().getColumn(5).setMinWidth(60);
        this.alarmTable.getColumnModel().getColumn(5).setMaxWidth(80);
        // The table's own cellRenderer becomes the default for every column class in use. Column 0
        // keeps the ExvCellRenderer set above, because a per-column renderer takes precedence.
        for (int i = 0; i < this.alarmTable.getColumnCount(); ++i) {
            this.alarmTable.setDefaultRenderer(this.alarmTable.getColumnClass(i), this.alarmTable.cellRenderer);
        }
    }

    public void updateExvTable() {
        // displayIdx is the table row and i is the circuit. They differ once a disabled circuit
        // has been skipped.
        int displayIdx = 0;
        for (int i = 0; i < this.getProfileList().circuitCount; ++i) {
            if (!this.isEnabled(i)) continue;
            // EXV records follow the first 12 entries of the section table
            String exvText = new String(this.exvNames[this.sections[i + 12].state].name);
            try {
                this.alarmTable.setValueLater(exvText.trim(), displayIdx, 0);
            }
            catch (Exception e) {
                this.alarmTable.setValueLater("UNKNOWN", displayIdx, 0);
                if (!this.errorLog.isDuplicate("EXV_Table0")) {
                    this.errorLog.showException(e, "Please check Cooling Status Grid / EXV Table / State Column", 0);
                }
            }
            try {
                // Column 1 is written twice and the second write, from sections[i + 12].stateTime,
                // is the one that stays. If the first call throws, the second is skipped and the
                // cell shows UNKNOWN.
                this.alarmTable.setValueLater(AlarmLogTab.formatHms(this.getItemRenderer(i).stateTimer.seconds), displayIdx, 1);
                exvText = AlarmLogTab.formatHms(this.sections[i + 12].stateTime);
                this.alarmTable.setValueLater(exvText, displayIdx, 1);
            }
            catch (Exception e) {
                this.alarmTable.setValueLater("UNKNOWN", displayIdx, 1);
                if (!this.errorLog.isDuplicate("EXV_Table1")) {
                    this.errorLog.showException(e, "Please check Cooling Status Grid / EXV Table / Time Column", 0);
                }
            }
            try {
                if (this.sections[i + 12].valveActive != 0) {
                    // valvePosition is divided by 10 with integer division, so fractions are cut
                    // off. For example, 457 shows as 45.
                    this.alarmTable.setValueLater(Integer.valueOf(this.sections[i + 12].valvePosition / 10), displayIdx, 2);
                } else {
                    this.alarmTable.setValueLater("-----", displayIdx, 2);
                }
            }
            catch (Exception e) {
                this.alarmTable.setValueLater("UNKNOWN", displayIdx, 2);
                if (!this.errorLog.isDuplicate("EXV_Table2")) {
                    this.errorLog.showException(e, "Please check Cooling Status Grid / EXV Table / Valve % Column", 0);
                }
            }
            try {
                int code = this.sections[i + 12].unitType;
                char submitter = DisplayLabels.emptyCharGrid[code][this.counts.unitSystem];
                exvText = formatFixedWithSuffix(this.sections[i + 12].controlSuperheat, DisplayLabels.emptyChars[code], submitter);
                this.alarmTable.setValueLater(exvText, displayIdx, 3);
            }
            catch (Exception e) {
                this.alarmTable.setValueLater("UNKNOWN", displayIdx, 3);
                if (!this.errorLog.isDuplicate("EXV_Table3")) {
                    this.errorLog.showException(e, "Please check Cooling Status Grid / EXV Table / Superheat Column", 0);
                }
            }
            try {
                int code = this.sections[i + 12].unitType;
                char submitter = DisplayLabels.emptyCharGrid[code][this.counts.unitSystem];
                exvText = formatFixedWithSuffix(this.sections[i + 12].superheatRateOfChange, DisplayLabels.emptyChars[code], submitter);
                this.alarmTable.setValueLater(exvText, displayIdx, 4);
            }
            catch (Exception e) {
                this.alarmTable.setValueLater("UNKNOWN", displayIdx, 4);
                if (!this.errorLog.isDuplicate("EXV_Table4")) {
                    this.errorLog.showException(e, "Please check Cooling Status Grid / EXV Table / ROC Column", 0);
                }
            }
            try {
                // The ADJ Delay count is shown only for states whose delayMode is 0. Other states
                // show dashes.
                if (this.evapStateNames[this.sections[i + 12].state].delayMode == 0) {
                    this.alarmTable.setValueLater(Short.valueOf(this.sections[i + 12].adjustDelay), displayIdx, 5);
                } else {
                    this.alarmTable.setValueLater("-----", displayIdx, 5);
                }
            }
            catch (Exception e) {
                this.alarmTable.setValueLater("UNKNOWN", displayIdx, 5);
                if (!this.errorLog.isDuplicate("EXV_Table5")) {
                    this.errorLog.showException(e, "Please check Cooling Status Grid / EXV Table / ADJ Delay Column", 0);
                }
            }
            ++displayIdx;
        }
    }

    /**
     * This treats a circuit as having an EXV only when its exvCircuit points back to its own index
     * and exvOutput is not 255. initExvTable counts rows and updateExvTable skips circuits with
     * this same test, so row indices line up.
     */
    public boolean isEnabled(int i) {
        if (this.channelStates[i].exvCircuit == i && this.channelStates[i].exvOutput != 255) {
            return true;
        }
        return false;
    }

    public void initRtuTable() {
        String[] columnNames = new String[]{"<HTML><CENTER>Unit<BR>State</CENTER></HTML>", "<HTML><CENTER>Time</CENTER></HTML>", "<HTML><CENTER>Mode</CENTER></HTML>", "<HTML><CENTER>Cool<BR>Enable</CENTER></HTML>", "<HTML><CENTER>Heat<BR>Enable</CENTER></HTML>", "<HTML><CENTER>Temp Enable SI</CENTER></HTML>", "<HTML><CENTER>Dehumid<BR>Enable</CENTER></HTML>", "<HTML><CENTER>Humid Enable SI</CENTER></HTML>", "<HTML><CENTER>Ref Type</CENTER></HTML>"};
        // The RTU table has a single row. It is allocated with 8 slots while nine columns are
        // named.
        Object[][] tableData = new Object[1][8];
        RtuTableModel model = new RtuTableModel(this, tableData, columnNames);
        this.rtuTable.setModel(model);
        RtuNameRenderer nameRenderer = new RtuNameRenderer(this);
        this.rtuTable.getColumnModel().getColumn(0).setCellRenderer(nameRenderer);
        RtuValueRenderer renderer = new RtuValueRenderer(this);
        this.rtuTable.getColumnModel().getColumn(1).setCellRenderer(renderer);
        this.rtuTable.getColumnModel().getColumn(2).setCellRenderer(renderer);
        this.rtuTable.getColumnModel().getColumn(3).setCellRenderer(renderer);
        this.rtuTable.getColumnModel().getColumn(4).setCellRenderer(renderer);
        this.rtuTable.getColumnModel().getColumn(5).setCellRenderer(renderer);
        this.rtuTable.getColumnModel().getColumn(6).setCellRenderer(renderer);
        this.rtuTable.getColumnModel().getColumn(7).setCellRenderer(renderer);
        this.rtuTable.getColumnModel().getColumn(8).setCellRenderer(renderer);
        this.rtuTable.setFont(this.tableFont);
        this.rtuTable.setFont(this.rtuTable.getFont().deriveFont(1));
        this.rtuTable.setRowHeight(this.rowHeight);
        // Widths of the wider text columns grow with columnScale, while the narrow flag columns
        // stay fixed at 60.
        this.rtuTable.getColumnModel().getColumn(0).setMaxWidth(140 + this.columnScale);
        this.rtuTable.getColumnModel().getColumn(0).setMinWidth(140 + this.columnScale);
        this.rtuTable.getColumnModel().getColumn(1).setMaxWidth(80 + this.columnScale / 2);
        this.rtuTable.getColumnModel().getColumn(1).setMinWidth(80 + this.columnScale / 2);
        this.rtuTable.getColumnModel().getColumn(2).setMaxWidth(100 + this.columnScale);
        this.rtuTable.getColumnModel().getColumn(2).setMinWidth(100 + this.columnScale);
        this.rtuTable.getColumnModel().getColumn(3).setMaxWidth(60);
        this.rtuTable.getColumnModel().getColumn(3).setMinWidth(60);
        this.rtuTable.getColumnModel().getColumn(4).setMaxWidth(60);
        this.rtuTable.getColumnModel().getColumn(4).setMinWidth(60);
        this.rtuTable.getColumnModel().getColumn(5).setMaxWidth(130 + this.columnScale / 2);
        this.rtuTable.getColumnModel().getColumn(5).setMinWidth(130 + this.columnScale / 2);
        this.rtuTable.getColumnModel().getColumn(6).setMaxWidth(60);
        this.rtuTable.getColumnModel().getColumn(6).setMinWidth(60);
        this.rtuTable.getColumnModel().getColumn(7).setMaxWidth(130 + this.columnScale);
        this.rtuTable.getColumnModel().getColumn(7).setMinWidth(130 + this.columnScale);
        this.rtuTable.getColumnModel().getColumn(8).setMinWidth(60);
        this.rtuTable.getColumnModel().getColumn(8).setMaxWidth(80);
        this.rtuTable.getTableHeader().setReorderingAllowed(false);
        // When the third circuit output is 255, the two humidity columns (Dehumid Enable and Humid
        // Enable SI) are dropped from view. removeColumn shifts the later columns left, so the
        // second call at index 6 removes the column that was at 7. Ref Type then sits at view
        // column 6, which is why updateRtuTable writes it to col 6 in that case.
        if (this.circuitStates[2].output == 255) {
            this.rtuTable.removeColumn(this.rtuTable.getColumnModel().getColumn(6));
            this.rtuTable.removeColumn(this.rtuTable.getColumnModel().getColumn(6));
        }
    }

    public void updateRtuTable() {
        int setPosition;
        String s;
        try {
            this.rtuTable.setValueLater(new String(this.hotspots[this.getDeviceInfo().unitState].name).trim(), 0, 0);
        }
        catch (Exception e) {
            this.rtuTable.setValueLater("UNKNOWN", 0, 0);
            // This key is shared with the state-time cell below. A failure in either one
            // suppresses the popup for the other.
            if (!this.errorLog.isDuplicate("RTUTable")) {
                this.errorLog.showException(e, "RTUTable-Unit STATE", 0);
            }
        }
        try {
            int time;
            if (this.getDeviceInfo().unitState == 0) {
                // In unit state 0 the Time column counts down from 60 instead of up. For example,
                // stateTime 15 is shown as 45 seconds.
                time = 60 - this.getDeviceInfo().stateTime;
            } else {
                time = this.getDeviceInfo().stateTime;
            }
            this.rtuTable.setValueLater(AlarmLogTab.formatHms(time), 0, 1);
        }
        catch (Exception e) {
            this.rtuTable.setValueLater("UNKNOWN", 0, 1);
            if (!this.errorLog.isDuplicate("RTUTable")) {
                this.errorLog.showException(e, "RTUTable-Unit State Time", 0);
            }
        }
        try {
            this.rtuTable.setValueLater(StatusStrings.occupancyModeTexts[this.getDeviceInfo().mode], 0, 2);
        }
        catch (Exception e) {
            this.rtuTable.setValueLater("UNKNOWN", 0, 2);
            if (!this.errorLog.isDuplicate("RTUTable2")) {
                this.errorLog.showException(e, "RTU Table - Mode", 0);
            }
        }
        try {
            // The displayed setpoint is the footer value plus the section's setpointOffset, so it
            // reflects the offset currently applied.
            int setPosition2 = this.footerItems[0].value + this.sections[1].setpointOffset;
            char submitter2 = DisplayLabels.emptyCharGrid[this.circuitStates[0].unitType][this.counts.unitSystem];
            s = formatFixedWithSuffix(setPosition2, DisplayLabels.emptyChars[this.circuitStates[0].unitType], submitter2);
            // The text is built before this check, so a bad unitType still throws and shows
            // UNKNOWN even when the output is 255.
            if (this.circuitStates[0].output != 255) {
                this.rtuTable.setValueLater(s, 0, 3);
            } else {
                this.rtuTable.setValueLater("N/A", 0, 3);
            }
        }
        catch (Exception e) {
            this.rtuTable.setValueLater("UNKNOWN", 0, 3);
            if (!this.errorLog.isDuplicate("RTUTable3")) {
                this.errorLog.showException(e, "RTUTable-Cool Enable", 0);
            }
        }
        try {
            setPosition = this.footerItems[1].value + this.sections[2].setpointOffset;
            char submitter3 = DisplayLabels.emptyCharGrid[this.circuitStates[1].unitType][this.counts.unitSystem];
            s = formatFixedWithSuffix(setPosition, DisplayLabels.emptyChars[this.circuitStates[1].unitType], submitter3);
            if (this.circuitStates[1].output != 255) {
                this.rtuTable.setValueLater(s, 0, 4);
            } else {
                this.rtuTable.setValueLater("N/A", 0, 4);
            }
        }
        catch (Exception e) {
            this.rtuTable.setValueLater("UNKNOWN", 0, 4);
            if (!this.errorLog.isDuplicate("RTUTable4")) {
                this.errorLog.showException(e, "RTUTable-Heat Enable", 0);
            }
        }
        // Temp Enable is shown only when cooling or heating has an output. If both outputs are
        // 255, the cell shows N/A.
        if (this.circuitStates[1].output == 255 && this.circuitStates[0].output == 255) {
            this.rtuTable.setValueLater("N/A", 0, 5);
        } else {
            // the two lowest selection bits pick the temperature input
            int auxIdx = this.getProfileList().sensorSelect % 4;
            switch (auxIdx) {
                case 0: {
                    auxIdx = this.getProfileList().tempSensor0;
                    break;
                }
                case 1: {
                    auxIdx = this.getProfileList().tempSensor1;
                    break;
                }
                case 2: {
                    auxIdx = this.getProfileList().tempSensor2;
                    break;
                }
                case 3: {
                    auxIdx = this.getProfileList().tempSensor3;
                }
            }
            int chanVal = this.alarmStatusRecords[auxIdx].value;
            char submitter2 = this.getCharCode(auxIdx);
            String set4 = formatFixedWithSuffix(chanVal, this.getCodeB(auxIdx), submitter2);
            // The cell shows the sensor's channel name, trimmed, followed by "= " and the reading
            // formatted with that sensor's unit suffix.
            this.rtuTable.setValueLater(new String(this.channelNames[this.channelInfos[auxIdx].nameIndex].name).trim() + "= " + set4, 0, 5);
        }
        if (this.circuitStates[2].output != 255) {
            // In mode 1 the humidity setpoint includes the extra offset from footerItems[6]. In
            // other modes it is the plain footerItems[2] value.
            int auxIdx = this.getDeviceInfo().mode == 1 ? this.footerItems[2].value + this.footerItems[6].value : this.footerItems[2].value;
            char submitter3 = DisplayLabels.emptyCharGrid[this.circuitStates[2].unitType][this.counts.unitSystem];
            setPosition = auxIdx;
            s = formatFixedWithSuffix(setPosition, DisplayLabels.emptyChars[this.circuitStates[2].unitType], submitter3);
            // A dehumidOutput of 16 or less shows N/A for the Dehumid Enable column.
            if (this.getProfileList().dehumidOutput <= 16) {
                this.rtuTable.setValueLater("N/A", 0, 6);
            } else {
                this.rtuTable.setValueLater(s, 0, 6);
            }
            // without an explicit humidity input, selection bits 6-7 pick one
            if (this.getProfileList().humiditySensorOverride == 255) {
                // Dividing by 64 drops the six low bits and % 4 keeps the next two. For example,
                // sensorSelect 173 gives 173 / 64 = 2, then 2 % 4 = 2, which selects
                // humiditySensor2.
                auxIdx = this.getProfileList().sensorSelect / 64 % 4;
                switch (auxIdx) {
                    case 0: {
                        auxIdx = this.getProfileList().humiditySensor0;
                        break;
                    }
                    case 1: {
                        auxIdx = this.getProfileList().humiditySensor1;
                        break;
                    }
                    case 2: {
                        auxIdx = this.getProfileList().humiditySensor2;
                        break;
                    }
                    case 3: {
                        auxIdx = this.getProfileList().humiditySensor3;
                    }
                }
            } else {
                auxIdx = this.getProfileList().humiditySensorOverride;
            }
            // Indices of 26 or more, such as the 255 override value, have no sensor record, so the
            // cell shows N/A instead of indexing alarmStatusRecords.
            if (auxIdx < 26) {
                int chanVal = this.alarmStatusRecords[auxIdx].value;
                char submitter4 = this.getCharCode(auxIdx);
                String set5 = formatFixedWithSuffix(chanVal, this.getCodeB(auxIdx), submitter4);
                this.rtuTable.setValueLater(new String(this.channelNames[this.channelInfos[auxIdx].nameIndex].name).trim() + "= " + set5, 0, 7);
            } else {
                this.rtuTable.setValueLater("N/A", 0, 7);
            }
        }
        // This must stay in step with initRtuTable. Ref Type is column 8 normally, and column 6
        // when the two humidity columns were removed because circuitStates[2].output is 255.
        int col = 8;
        if (this.circuitStates[2].output == 255) {
            col = 6;
        }
        try {
            this.rtuTable.setValueLater(StatusStrings.refrigerantNames[this.getProfileList().refrigerantType], 0, col);
        }
        catch (Exception e) {
            this.rtuTable.setValueLater("UNKNOWN", 0, col);
            if (!this.errorLog.isDuplicate("RTUTable8")) {
                this.errorLog.showException(e, "RTUTable8", 0);
            }
        }
    }

    public void initEvapTable() {
        String[] columnNames = new String[]{"<HTML><CENTER>Evap<BR>State</CENTER></HTML>", "<HTML><CENTER>Evap<BR>Time</CENTER></HTML>", "Target", "Control On", "Wanted %", "ADJ Delay", "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>"};
        // The Evap table always has exactly one row of seven cells.
        EvapTableModel model = new EvapTableModel(this, new Object[1][7], columnNames);
        this.evapTable.setModel(model);
        JTableHeader headerCell = this.evapTable.getTableHeader();
        headerCell.setReorderingAllowed(false);
        HeaderMouseHandler mouseMotionListener = new HeaderMouseHandler();
        // The header tooltip explains the zone abbreviations that appear in the Evap State column.
        mouseMotionListener.setToolTip(this.evapTable.getColumnModel().getColumn(0), "AZ = Above Zone | BZ = Below Zone | IZ = In Zone");
        headerCell.addMouseMotionListener(mouseMotionListener);
        EvapNameRenderer zoneRenderer = new EvapNameRenderer(this);
        this.evapTable.getColumnModel().getColumn(0).setCellRenderer(zoneRenderer);
        EvapValueRenderer evapRenderer = new EvapValueRenderer(this);
        this.evapTable.getColumnModel().getColumn(1).setCellRenderer(evapRenderer);
        this.evapTable.getColumnModel().getColumn(2).setCellRenderer(evapRenderer);
        this.evapTable.getColumnModel().getColumn(3).setCellRenderer(evapRenderer);
        this.evapTable.getColumnModel().getColumn(4).setCellRenderer(evapRenderer);
        this.evapTable.getColumnModel().getColumn(5).setCellRenderer(evapRenderer);
        this.evapTable.getColumnModel().getColumn(6).setCellRenderer(evapRenderer);
        this.evapTable.setFont(this.tableFont);
        this.evapTable.setFont(this.evapTable.getFont().deriveFont(1));
        this.evapTable.setRowHeight(this.rowHeight);
        this.evapTable.getColumnModel().getColumn(0).setMaxWidth(140);
        this.evapTable.getColumnModel().getColumn(0).setMinWidth(140);
        this.evapTable.getColumnModel().getColumn(1).setMaxWidth(80 + this.columnScale / 2);
        this.evapTable.getColumnModel().getColumn(1).setMinWidth(80 + this.columnScale / 2);
        this.evapTable.getColumnModel().getColumn(2).setMaxWidth(70);
        this.evapTable.getColumnModel().getColumn(2).setMinWidth(70);
        this.evapTable.getColumnModel().getColumn(3).setMaxWidth(130 + this.columnScale);
        this.evapTable.getColumnModel().getColumn(3).setMinWidth(130 + this.columnScale);
        this.evapTable.getColumnModel().getColumn(4).setMaxWidth(70);
        this.evapTable.getColumnModel().getColumn(4).setMinWidth(70);
        this.evapTable.getColumnModel().getColumn(5).setMaxWidth(70);
        this.evapTable.getColumnModel().getColumn(5).setMinWidth(70);
        this.evapTable.getColumnModel().getColumn(6).setMaxWidth(70);
        this.evapTable.getColumnModel().getColumn(6).setMinWidth(70);
        this.evapTable.getTableHeader().setReorderingAllowed(false);
    }

}
