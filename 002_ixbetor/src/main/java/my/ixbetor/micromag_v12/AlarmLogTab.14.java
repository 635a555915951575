package my.ixbetor.micromag_v12;
import java.awt.Font;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import my.ixbetor.ErrorPopup;
import my.ixbetor.ColoredTable;
import my.ixbetor.ConfigPaths;
import my.ixbetor.DisplayLabels;
import my.ixbetor.UnitSession;
import my.ixbetor.micromag_v12.labels.ChannelName;
import my.ixbetor.micromag_v12.labels.CondenserStateText;
import my.ixbetor.micromag_v12.labels.HeatStateText;
import my.ixbetor.micromag_v12.labels.ReheatStateText;
import my.ixbetor.micromag_v12.records.ModGasRecord;
import my.ixbetor.micromag_v12.records.SensorRecord;
import my.ixbetor.micromag_v12.records.StageRecord;
import my.ixbetor.micromag_v12.records.TargetRecord;
import my.ixbetor.micromag_v12.records.ValveRecord;
import my.ixbetor.micromag_v12.setup.ChannelInfo;
import my.ixbetor.micromag_v12.config.ConfigBlock;
import my.ixbetor.micromag_v12.setup.UnitLayout;
import my.ixbetor.micromag_v12.setup.UnitSettings;

public class AlarmLogTab extends UnitSession {

    // Varaible Data Elements
    private final UnitLayout controlData = new UnitLayout();
    private final ConfigBlock[] channelStates = new ConfigBlock[4];
    
    final UnitSettings counts = new UnitSettings();
    ChannelInfo[] channelInfos;
    private ChannelName[] channelNames;
    CondenserStateText[] blockConfigs;
    HeatStateText[] heatStates;
    ReheatStateText[] lineModels;
    private SensorRecord[] alarmStatusRecords;
    private ValveRecord[] alarmStates;
    private TargetRecord[] footerItems;
    final ModGasRecord[] auxBlocks;
    StageRecord[] sections;

    // GUI Table Objects
    private final ColoredTable condenserTable;
    private final ColoredTable extraTable;
    private final ColoredTable fanTable;
    private final ColoredTable detailTable;
    private final ColoredTable condenserAux;

    private final ColoredTable channelTable;
    private final ColoredTable focusRegion;
    private ColoredTable activeRegion;
    private ColoredTable altTable;
    private ColoredTable statusTable;
    protected ColoredTable pageRegion;
    protected ColoredTable contentRegion;
    protected ColoredTable headRegion;
    protected ColoredTable bodyRegion;
    protected ColoredTable protoE;
    protected ColoredTable aoTableView;

    private int[] pageIndexes;
    private int pageIndexCount;

    private int[] modGasRowIndexes;
    private int modGasRowCount;

    final ErrorPopup errorLog;

    public ConfigPaths configPaths;
    private final Font tableFont;

    private int columnScale;
    private int rowHeight;

    public void fillCondenserTable() {

        int[] activeRows;
        activeRows = findActiveRows();
        String stateText, replaced, fullText;

        // The bound is the count stored in the last slot of activeRows, not the array length, so
        // only the active rows are filled; table row n shows section 6 + activeRows[n].
        for (int row = 0; row < activeRows[getProfileList().profileCount]; row++) {
            try {

                // Any exception while looking up or decoding the state text (a bad index, a
                // missing record) is caught below, and only this cell falls back to "UNKNOWN"; the
                // other columns of the row are still filled.
                stateText = new String(blockConfigs[sections[6 + activeRows[row]].stateIndex].text);

                // Expands the short zone codes into full words for display, for example "HEAT AZ"
                // becomes "HEAT ABOVE ZONE".
                replaced = stateText.replace("AZ", "ABOVE ZONE");
                replaced = replaced.replace("BZ", "BELOW ZONE");
                fullText = replaced.replace("IZ", "IN ZONE");

                condenserTable.setValueLater(fullText.trim(), row, 0);
            } catch (Exception ex) {
                condenserTable.setValueLater("UNKNOWN", row, 0);
                // isDuplicate keys on "CondenserTable", so a state that keeps failing on every
                // refresh is reported once rather than on each pass and each row.
                if (!errorLog.isDuplicate("CondenserTable")) {
                    errorLog.showException(ex, "CondenserTable-Unit STATE", 0);
                }
            }

            int value = sections[6 + activeRows[row]].stateTime;
            condenserTable.setValueLater(formatHms(value), row, 1);

            // Shown as "wanted/active", for example 3 wanted and 2 active gives "3/2".
            condenserTable.setValueLater(sections[6 + activeRows[row]].stagesWanted + "/" + sections[6 + activeRows[row]].stagesActive, row, 2);

            short controlValue;
            byte sensor = sections[6 + activeRows[row]].sensorIndex;

            char suffix;

            // A sensor index from 0 through lastSensorIndex means the stage is controlled by a
            // sensor, so units and decimals come from that sensor. Any other value, including
            // negative ones, falls back to the section's own valueType.
            if (sensor >= 0 && sensor <= getLogStateList().lastSensorIndex) {

                // The displayed target is the footer base value plus this section's offset. Unlike
                // the heat and pre-heat tables, no targetAdjust is added here.
                value = footerItems[sections[6 + activeRows[row]].targetIndex].baseValue + sections[6 + activeRows[row]].targetOffset;

                suffix = getSuffixChar(sensor);

                String text = formatFixedWithSuffix(value, getDecimalPlaces(sensor), suffix);

                condenserTable.setValueLater(text, row, 3);

                // In the sensor case, the "Control On" value is the sensor record's offsetA,
                // labelled with the sensor's channel name.
                controlValue = alarmStatusRecords[sensor].offsetA;

                text = formatFixedWithSuffix(controlValue, getDecimalPlaces(sensor), suffix);

                condenserTable.setValueLater(new String(channelNames[channelInfos[sensor].nameIndex].text).trim() + "= " + text, row, 4);

            } else {

                int valueType = sections[6 + activeRows[row]].valueType;
                value = footerItems[sections[6 + activeRows[row]].targetIndex].baseValue + sections[6 + activeRows[row]].targetOffset;

                // The suffix comes from a grid indexed by value type and the unit system. It is
                // set in both branches because column 7 below reuses it.
                suffix = DisplayLabels.emptyCharGrid[valueType][counts.unitSystem];

                String text = formatFixedWithSuffix(value, DisplayLabels.emptyChars[valueType], suffix);
                condenserTable.setValueLater(text, row, 3);

                controlValue = sections[6 + activeRows[row]].controlValue;

                text = formatFixedWithSuffix(controlValue, DisplayLabels.emptyChars[valueType], suffix);
                condenserTable.setValueLater(new String(channelNames[sections[6 + activeRows[row]].controlNameIndex].text).trim() + "= " + text, row, 4);

            }

            if (sections[6 + activeRows[row]].wantedEnabled != 0) {
                // wantedPercent is held in tenths, and integer division drops the fraction, for
                // example 755 shows as 75.
                condenserTable.setValueLater(sections[6 + activeRows[row]].wantedPercent / 10, row, 5);
            } else {
                condenserTable.setValueLater("-----", row, 5);
            }

            // A delay mode of 0 is the only case where the adjustment delay applies; any other
            // mode shows dashes.
            if (blockConfigs[sections[6 + activeRows[row]].stateIndex].delayMode == 0) {
                condenserTable.setValueLater(sections[6 + activeRows[row]].adjDelay, row, 6);
            } else {
                condenserTable.setValueLater("-----", row, 6);
            }

            short rate = sections[6 + activeRows[row]].rateOfChange;

            // This repeats the sensor range test from above, so the rate of change uses the same
            // decimals as the target and control columns.
            if (sections[6 + activeRows[row]].sensorIndex >= 0 && sections[6 + activeRows[row]].sensorIndex <= getLogStateList().lastSensorIndex) {

                String rateText = formatFixedWithSuffix(rate, getDecimalPlaces(sections[6 + activeRows[row]].sensorIndex), suffix);

                condenserTable.setValueLater(rateText, row, 7);
            } else {
                int valueType = sections[6 + activeRows[row]].valueType;
                String rateText = formatFixedWithSuffix(rate, DisplayLabels.emptyChars[valueType], suffix);
                condenserTable.setValueLater(rateText, row, 7);
            }

        }
    }

    /**
     * Lists the profile indexes that own their own sample (ownerIndex equals the index) and whose
     * typeCode is not 255. The last slot holds the count. For example, with profileCount 4 and
     * only profiles 0 and 2 active, the result is {0, 2, 0, 0, 2}, and the slots after the count
     * stay 0.
     */
    public int[] findActiveRows() {
        // One extra slot is allocated so the count can sit after the largest possible list of
        // indexes.
        int[] rows = new int[getProfileList().profileCount + 1];
        int count = 0;

        for (int index = 0; index < getProfileList().profileCount; index++) {

            if (getSampleAt(index).ownerIndex == index && getSampleAt(index).typeCode != 255) {
                rows[count] = index;
                count++;
            }
        }

        // The last slot holds the number of active rows.
        rows[getProfileList().profileCount] = count;

        return rows;
    }

    /**
     * Builds the eight-column heating table on extraTable. fillHeatTable writes into these columns
     * by index, so the header order and the fill order must match.
     */
    public void setupCondenserTable2() {
        // Clear Contents.
        Object[][] data = {
            {
                null, null}
        };
        {

            String[] headers = {
                "<HTML><CENTER>Heating<BR>State</CENTER></HTML>",
                "<HTML><CENTER>Time</CENTER></HTML>",
                "<HTML><CENTER>Stages<BR>Wanted/Active</CENTER></HTML>",
                "Target",
                "Control On",
                "Wanted %",
                "ADJ Delay",
                "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>"};

            TableModel model = new CondenserTableModel2(this, data, headers);

            extraTable.setModel(model);

            TableCellRenderer renderer = new CondenserStateRenderer2(this);

            // Column 0 gets the state renderer and columns 1 to 7 share a single value renderer
            // instance.
            extraTable.getColumnModel().getColumn(0).setCellRenderer(renderer);

            renderer = new CondenserValueRenderer2(this);

            extraTable.getColumnModel().getColumn(1).setCellRenderer(renderer);
            extraTable.getColumnModel().getColumn(2).setCellRenderer(renderer);
            extraTable.getColumnModel().getColumn(3).setCellRenderer(renderer);
            extraTable.getColumnModel().getColumn(4).setCellRenderer(renderer);
            extraTable.getColumnModel().getColumn(5).setCellRenderer(renderer);
            extraTable.getColumnModel().getColumn(6).setCellRenderer(renderer);
            extraTable.getColumnModel().getColumn(7).setCellRenderer(renderer);

            // The base font is set first so that the bold variant is derived from tableFont rather
            // than from the table's default font.
            extraTable.setFont(tableFont);

            // Bold Font.
            extraTable.setFont(extraTable.getFont().deriveFont(Font.BOLD));

            extraTable.setRowHeight(rowHeight);

            // Each column's minimum and maximum widths are equal, so its width is fixed.
            // columnScale widens columns 0 and 4 by its full value and column 1 by half. For
            // example, with columnScale 20, column 0 is 160, column 1 is 90 and column 4 is 150.
            extraTable.getColumnModel().getColumn(0).setMaxWidth(140 + columnScale);
            extraTable.getColumnModel().getColumn(0).setMinWidth(140 + columnScale);
            extraTable.getColumnModel().getColumn(1).setMaxWidth((80 + columnScale / 2));
            extraTable.getColumnModel().getColumn(1).setMinWidth((80 + columnScale / 2));
            extraTable.getColumnModel().getColumn(2).setMaxWidth(80);
            extraTable.getColumnModel().getColumn(2).setMinWidth(80);
            extraTable.getColumnModel().getColumn(3).setMaxWidth(70);
            extraTable.getColumnModel().getColumn(3).setMinWidth(70);
            extraTable.getColumnModel().getColumn(4).setMaxWidth(130 + columnScale);
            extraTable.getColumnModel().getColumn(4).setMinWidth(130 + columnScale);
            extraTable.getColumnModel().getColumn(5).setMaxWidth(70);
            extraTable.getColumnModel().getColumn(5).setMinWidth(70);
            extraTable.getColumnModel().getColumn(6).setMaxWidth(80);
            extraTable.getColumnModel().getColumn(6).setMinWidth(80);
            extraTable.getColumnModel().getColumn(7).setMaxWidth(70);
            extraTable.getColumnModel().getColumn(7).setMinWidth(70);

            // Column dragging is turned off so the on-screen order stays the same as the headers.
            extraTable.getTableHeader().setReorderingAllowed(false);
        }
    }

    /**
     * Fills the single heating row from section 2, using the heatStates text table.
     */
    public void fillHeatTable() {
        try {

            String stateText = new String(heatStates[sections[2].stateIndex].text);

            String replaced = stateText.replace("AZ", "ABOVE ZONE");
            replaced = replaced.replace("BZ", "BELOW ZONE");
            String fullText = replaced.replace("IZ", "IN ZONE");

            extraTable.setValueLater(fullText.trim(), 0, 0);
        } catch (Exception ex) {
            extraTable.setValueLater("UNKNOWN", 0, 0);
            if (!errorLog.isDuplicate("HeatTable")) {
                errorLog.showException(ex, "HeatTable-Unit STATE", 0);
            }
        }

        int value = sections[2].stateTime;
        extraTable.setValueLater(formatHms(value), 0, 1);

        extraTable.setValueLater(sections[2].stagesWanted + "/" + sections[2].stagesActive, 0, 2);

        short controlValue;
        byte sensor = sections[2].sensorIndex;

        char suffix;

        if (sensor >= 0 && sensor <= getLogStateList().lastSensorIndex) {

            // For heating, the target also includes targetAdjust. For example, a base of 700, an
            // offset of 20 and an adjust of -10 give 710 before formatting.
            value = footerItems[sections[2].targetIndex].baseValue + sections[2].targetOffset + sections[2].targetAdjust;

            suffix = getSuffixChar(sensor);

            String text = formatFixedWithSuffix(value, getDecimalPlaces(sensor), suffix);
            extraTable.setValueLater(text, 0, 3);

            controlValue = alarmStatusRecords[sensor].offsetA;
            text = formatFixedWithSuffix(controlValue, getDecimalPlaces(sensor), suffix);
            extraTable.setValueLater(new String(channelNames[channelInfos[sensor].nameIndex].text).trim() + "= " + text, 0, 4);

        } else {
            int valueType = sections[2].valueType;

            value = footerItems[sections[2].targetIndex].baseValue + sections[2].targetOffset + sections[2].targetAdjust;

            suffix = DisplayLabels.emptyCharGrid[valueType][counts.unitSystem];

            String text = formatFixedWithSuffix(value, DisplayLabels.emptyChars[valueType], suffix);
            extraTable.setValueLater(text, 0, 3);

            controlValue = sections[2].controlValue;

            text = formatFixedWithSuffix(controlValue, DisplayLabels.emptyChars[valueType], suffix);
            extraTable.setValueLater(new String(channelNames[sections[2].controlNameIndex].text).trim() + "= " + text, 0, 4);

        }

        if (sections[2].wantedEnabled != 0) {
            extraTable.setValueLater(sections[2].wantedPercent / 10, 0, 5);
        } else {
            extraTable.setValueLater("-----", 0, 5);
        }

        if (heatStates[sections[2].stateIndex].delayMode == 0) {
            extraTable.setValueLater(sections[2].adjDelay, 0, 6);
        } else {
            extraTable.setValueLater("-----", 0, 6);
        }

        short rate = sections[2].rateOfChange;

        if (sections[2].sensorIndex >= 0 && sections[2].sensorIndex <= getLogStateList().lastSensorIndex) {

            String rateText = formatFixedWithSuffix(rate, getDecimalPlaces(sections[2].sensorIndex), suffix);

            extraTable.setValueLater(rateText, 0, 7);
        } else {
            int valueType = sections[2].valueType;
            String rateText = formatFixedWithSuffix(rate, DisplayLabels.emptyChars[valueType], suffix);
            extraTable.setValueLater(rateText, 0, 7);
        }

    }

    /**
     * Builds the reheat table on fanTable. Here only columns 1 and 4 scale, by half of
     * columnScale, and column 0 stays at 140.
     */
    public void setupReheatTable() {
        // Clear Contents.
        Object[][] data = {
            {
                null, null}
        };
        {

            String[] headers = {
                "<HTML><CENTER>Reheat<BR>State</CENTER></HTML>",
                "<HTML><CENTER>Time</CENTER></HTML>",
                "<HTML><CENTER>Stages<BR>Wanted/Active</CENTER></HTML>",
                "Target",
                "Control On",
                "Wanted %",
                "ADJ Delay",
                "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>"};

            TableModel model = new ReheatTableModel(this, data, headers);

            fanTable.setModel(model);

            TableCellRenderer renderer = new ReheatStateRenderer(this);

            fanTable.getColumnModel().getColumn(0).setCellRenderer(renderer);

            renderer = new ReheatValueRenderer(this);

            fanTable.getColumnModel().getColumn(1).setCellRenderer(renderer);
            fanTable.getColumnModel().getColumn(2).setCellRenderer(renderer);
            fanTable.getColumnModel().getColumn(3).setCellRenderer(renderer);
            fanTable.getColumnModel().getColumn(4).setCellRenderer(renderer);
            fanTable.getColumnModel().getColumn(5).setCellRenderer(renderer);
            fanTable.getColumnModel().getColumn(6).setCellRenderer(renderer);
            fanTable.getColumnModel().getColumn(7).setCellRenderer(renderer);

            fanTable.setFont(tableFont);

            // Bold Font.
            fanTable.setFont(fanTable.getFont().deriveFont(Font.BOLD));

            fanTable.setRowHeight(rowHeight);

            fanTable.getColumnModel().getColumn(0).setMaxWidth(140);
            fanTable.getColumnModel().getColumn(0).setMinWidth(140);
            fanTable.getColumnModel().getColumn(1).setMaxWidth(80 + columnScale / 2);
            fanTable.getColumnModel().getColumn(1).setMinWidth(80 + columnScale / 2);
            fanTable.getColumnModel().getColumn(2).setMaxWidth(80);
            fanTable.getColumnModel().getColumn(2).setMinWidth(80);
            fanTable.getColumnModel().getColumn(3).setMaxWidth(70);
            fanTable.getColumnModel().getColumn(3).setMinWidth(70);
            fanTable.getColumnModel().getColumn(4).setMaxWidth(130 + columnScale / 2);
            fanTable.getColumnModel().getColumn(4).setMinWidth(130 + columnScale / 2);
            fanTable.getColumnModel().getColumn(5).setMaxWidth(70);
            fanTable.getColumnModel().getColumn(5).setMinWidth(70);
            fanTable.getColumnModel().getColumn(6).setMaxWidth(80);
            fanTable.getColumnModel().getColumn(6).setMinWidth(80);
            fanTable.getColumnModel().getColumn(7).setMaxWidth(70);
            fanTable.getColumnModel().getColumn(7).setMinWidth(70);

            fanTable.getTableHeader().setReorderingAllowed(false);
        }
    }

    /**
     * Fills the single reheat row from section 4, using the lineModels text table.
     */
    public void fillReheatTable() {
        try {

            String stateText = new String(lineModels[sections[4].stateIndex].text);

            String replaced = stateText.replace("AZ", "ABOVE ZONE");
            replaced = replaced.replace("BZ", "BELOW ZONE");
            String fullText = replaced.replace("IZ", "IN ZONE");

            fanTable.setValueLater(fullText.trim(), 0, 0);
        } catch (Exception ex) {
            fanTable.setValueLater("UNKNOWN", 0, 0);
            if (!errorLog.isDuplicate("ReheatTable")) {
                errorLog.showException(ex, "ReheatTable-Unit STATE", 0);
            }
        }

        int value = sections[4].stateTime;
        fanTable.setValueLater(formatHms(value), 0, 1);

        fanTable.setValueLater(sections[4].stagesWanted + "/" + sections[4].stagesActive, 0, 2);

        int controlValue;
        // This is widened to int so that the else branch can store the value type in the same
        // variable.
        int sensor = sections[4].sensorIndex;

        char suffix;

        if (sensor >= 0 && sensor <= getLogStateList().lastSensorIndex) {

            value = footerItems[sections[4].targetIndex].baseValue + sections[4].targetOffset;

            suffix = getSuffixChar(sensor);

            String text = formatFixedWithSuffix(value, getDecimalPlaces(sensor), suffix);
            fanTable.setValueLater(text, 0, 3);

            controlValue = alarmStatusRecords[sensor].offsetA;

            text = formatFixedWithSuffix(controlValue, getDecimalPlaces(sensor), suffix);
            fanTable.setValueLater(new String(channelNames[channelInfos[sensor].nameIndex].text).trim() + "= " + text, 0, 4);

        } else {
            // From here on this holds the value type instead of the sensor.
            sensor = sections[4].valueType;
            value = footerItems[sections[4].targetIndex].baseValue + sections[4].targetOffset;

            suffix = DisplayLabels.emptyCharGrid[sensor][counts.unitSystem];

            String targetText = formatFixedWithSuffix(value, DisplayLabels.emptyChars[sensor], suffix);
            fanTable.setValueLater(targetText, 0, 3);

            controlValue = sections[4].controlValue;

            String controlText = formatFixedWithSuffix(controlValue, DisplayLabels.emptyChars[sensor], suffix);
            fanTable.setValueLater(new String(channelNames[sections[4].controlNameIndex].text).trim() + "= " + controlText, 0, 4);

        }

        if (sections[4].wantedEnabled != 0) {
            fanTable.setValueLater(sections[4].wantedPercent / 10, 0, 5);
        } else {
            fanTable.setValueLater("-----", 0, 5);
        }

        if (lineModels[sections[4].stateIndex].delayMode == 0) {
            fanTable.setValueLater(sections[4].adjDelay, 0, 6);
        } else {
            fanTable.setValueLater("-----", 0, 6);
        }

        short rate = sections[4].rateOfChange;

        // Unlike the other tables, the rate column has no range test of its own: it uses whatever
        // sensor holds at this point, which is either the sensor index or the value type.
        String rateText = formatFixedWithSuffix(rate, getDecimalPlaces(sensor), suffix);

        fanTable.setValueLater(rateText, 0, 7);
    }

    /**
     * Builds the pre-heating table on focusRegion with the same eight columns and widths as the
     * reheat table.
     */
    public void setupPreHeatTable() {
        // Clear Contents.
        Object[][] data = {
            {
                null, null, null, null, null, null, null}
        };
        {

            String[] headers = {
                "<HTML><CENTER>PreHeating<BR>State</CENTER></HTML>",
                "<HTML><CENTER>PreHeating<BR>Time</CENTER></HTML>",
                "<HTML><CENTER>Stages<BR>Wanted/Active</CENTER></HTML>",
                "Target",
                "Control On",
                "Wanted %",
                "ADJ Delay",
                "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>"};

            TableModel model = new PreHeatTableModel(this, data, headers);

            focusRegion.setModel(model);

            TableCellRenderer renderer = new PreHeatStateRenderer(this);

            focusRegion.getColumnModel().getColumn(0).setCellRenderer(renderer);

            renderer = new PreHeatValueRenderer(this);

            focusRegion.getColumnModel().getColumn(1).setCellRenderer(renderer);
            focusRegion.getColumnModel().getColumn(2).setCellRenderer(renderer);
            focusRegion.getColumnModel().getColumn(3).setCellRenderer(renderer);
            focusRegion.getColumnModel().getColumn(4).setCellRenderer(renderer);
            focusRegion.getColumnModel().getColumn(5).setCellRenderer(renderer);
            focusRegion.getColumnModel().getColumn(6).setCellRenderer(renderer);
            focusRegion.getColumnModel().getColumn(7).setCellRenderer(renderer);

            focusRegion.setFont(tableFont);

            // Bold Font.
            focusRegion.setFont(focusRegion.getFont().deriveFont(Font.BOLD));

            focusRegion.setRowHeight(rowHeight);

            focusRegion.getColumnModel().getColumn(0).setMaxWidth(140);
            focusRegion.getColumnModel().getColumn(0).setMinWidth(140);
            focusRegion.getColumnModel().getColumn(1).setMaxWidth(80 + columnScale / 2);
            focusRegion.getColumnModel().getColumn(1).setMinWidth(80 + columnScale / 2);
            focusRegion.getColumnModel().getColumn(2).setMaxWidth(80);
            focusRegion.getColumnModel().getColumn(2).setMinWidth(80);
            focusRegion.getColumnModel().getColumn(3).setMaxWidth(70);
            focusRegion.getColumnModel().getColumn(3).setMinWidth(70);
            focusRegion.getColumnModel().getColumn(4).setMaxWidth(130 + columnScale / 2);
            focusRegion.getColumnModel().getColumn(4).setMinWidth(130 + columnScale / 2);
            focusRegion.getColumnModel().getColumn(5).setMaxWidth(70);
            focusRegion.getColumnModel().getColumn(5).setMinWidth(70);
            focusRegion.getColumnModel().getColumn(6).setMaxWidth(80);
            focusRegion.getColumnModel().getColumn(6).setMinWidth(80);
            focusRegion.getColumnModel().getColumn(7).setMaxWidth(70);
            focusRegion.getColumnModel().getColumn(7).setMinWidth(70);

            focusRegion.getTableHeader().setReorderingAllowed(false);
        }
    }

    /**
     * Fills the single pre-heating row from section 16. It shares the heatStates text table and
     * the targetAdjust term with the heating row.
     */
    public void fillPreHeatTable() {
        try {

            String stateText = new String(heatStates[sections[16].stateIndex].text);

            String replaced = stateText.replace("AZ", "ABOVE ZONE");
            replaced = replaced.replace("BZ", "BELOW ZONE");
            String fullText = replaced.replace("IZ", "IN ZONE");

            focusRegion.setValueLater(fullText.trim(), 0, 0);
        } catch (Exception ex) {
            focusRegion.setValueLater("UNKNOWN", 0, 0);
            if (!errorLog.isDuplicate("PreHeatingTable")) {
                errorLog.showException(ex, "PreHeatingTable-Unit STATE", 0);
            }
        }

        int value = sections[16].stateTime;
        focusRegion.setValueLater(formatHms(value), 0, 1);

        focusRegion.setValueLater(sections[16].stagesWanted + "/" + sections[16].stagesActive, 0, 2);

        short controlValue;
        byte sensor = sections[16].sensorIndex;

        char suffix;

        if (sensor >= 0 && sensor <= getLogStateList().lastSensorIndex) {
            value = footerItems[sections[16].targetIndex].baseValue + sections[16].targetOffset + sections[16].targetAdjust;

            suffix = getSuffixChar(sensor);

            String text = formatFixedWithSuffix(value, getDecimalPlaces(sensor), suffix);
            focusRegion.setValueLater(text, 0, 3);

            controlValue = alarmStatusRecords[sensor].offsetA;

            text = formatFixedWithSuffix(controlValue, getDecimalPlaces(sensor), suffix);
            focusRegion.setValueLater(new String(channelNames[channelInfos[sensor].nameIndex].text).trim() + "= " + text, 0, 4);

        } else {

            int valueType = sections[16].valueType;

            value = footerItems[sections[16].targetIndex].baseValue + sections[16].targetOffset + sections[16].targetAdjust;

            suffix = DisplayLabels.emptyCharGrid[valueType][counts.unitSystem];

            String text = formatFixedWithSuffix(value, DisplayLabels.emptyChars[valueType], suffix);
            focusRegion.setValueLater(text, 0, 3);

            controlValue = sections[16].controlValue;

            text = formatFixedWithSuffix(controlValue, DisplayLabels.emptyChars[valueType], suffix);
            focusRegion.setValueLater(new String(channelNames[sections[16].controlNameIndex].text).trim() + "= " + text, 0, 4);

        }

        if (sections[16].wantedEnabled != 0) {
            focusRegion.setValueLater(sections[16].wantedPercent / 10, 0, 5);
        } else {
            focusRegion.setValueLater("-----", 0, 5);
        }

        if (heatStates[sections[16].stateIndex].delayMode == 0) {
            focusRegion.setValueLater(sections[16].adjDelay, 0, 6);
        } else {
            focusRegion.setValueLater("-----", 0, 6);
        }

        short rate = sections[16].rateOfChange;

        if (sections[16].sensorIndex >= 0 && sections[16].sensorIndex <= getLogStateList().lastSensorIndex) {

            String rateText = formatFixedWithSuffix(rate, getDecimalPlaces(sections[16].sensorIndex), suffix);

            focusRegion.setValueLater(rateText, 0, 7);
        } else {
            int valueType = sections[16].valueType;
            String rateText = formatFixedWithSuffix(rate, DisplayLabels.emptyChars[valueType], suffix);
            focusRegion.setValueLater(rateText, 0, 7);
        }

    }

    /**
     * Creates one row per ModGas unit, so a modGasCount of 0 leaves the table with no rows.
     */
    public void setupModGasTable() {
        // Clear Contents.
        Object[][] data = new Object[controlData.modGasCount][2];
        {

            String[] headers = {
                "<HTML><CENTER>ModGas<BR>State</CENTER></HTML>",
                "<HTML><CENTER>ModGas<BR>Valve %</CENTER></HTML>",
                "<HTML><CENTER>Ignition<BR>Time</CENTER></HTML>",
                "<HTML><CENTER>Ignition<BR>Temp</CENTER></HTML>"};

            TableModel model = new ModGasTableModel(this, data, headers);

            detailTable.setModel(model);

            TableCellRenderer renderer = new ModGasStateRenderer(this);

            detailTable.getColumnModel().getColumn(0).setCellRenderer(renderer);

            renderer = new ModGasValueRenderer(this);

            detailTable.getColumnModel().getColumn(1).setCellRenderer(renderer);
            detailTable.getColumnModel().getColumn(2).setCellRenderer(renderer);
            detailTable.getColumnModel().getColumn(3).setCellRenderer(renderer);

            detailTable.setFont(tableFont);

            // Bold Font.
            detailTable.setFont(detailTable.getFont().deriveFont(Font.BOLD));

            detailTable.setRowHeight(rowHeight);

            detailTable.getColumnModel().getColumn(0).setMaxWidth(140);
            detailTable.getColumnModel().getColumn(0).setMinWidth(140);
            detailTable.getColumnModel().getColumn(1).setMaxWidth(80 + columnScale / 2);
            detailTable.getColumnModel().getColumn(1).setMinWidth(80 + columnScale / 2);
            detailTable.getColumnModel().getColumn(2).setMaxWidth(80);
            detailTable.getColumnModel().getColumn(2).setMinWidth(80);
            detailTable.getColumnModel().getColumn(3).setMaxWidth(70);
            detailTable.getColumnModel().getColumn(3).setMinWidth(70);

            detailTable.getTableHeader().setReorderingAllowed(false);
        }
    }

    /**
     * Fills one row per ModGas unit. Row n reads auxBlocks[n] and channelStates[n], so both must
     * hold at least modGasCount entries.
     */
    public void fillModGasTable() {

        for (int row = 0; row < controlData.modGasCount; row++) {
            try {
                // Unlike the other state columns, the ModGas state is shown without zone-code
                // expansion.
                String stateText = new String(heatStates[auxBlocks[row].stateIndex].text);
                detailTable.setValueLater(stateText.trim(), row, 0);
            } catch (Exception ex) {
                detailTable.setValueLater("UNKNOWN", row, 0);
                if (!errorLog.isDuplicate("ModGasTable")) {
                    errorLog.showException(ex, "ModGasTable-Unit STATE", 0);
                }
            }

            // The valve is found indirectly: the channel state gives an index into alarmStates,
            // and the valve position is shown with one decimal place and a '%' suffix.
            short valveIndex = channelStates[row].valveIndex;
            String valveText = formatFixedWithSuffix(alarmStates[valveIndex].position, 1, '%');
            detailTable.setValueLater(valveText, row, 1);

            // A negative ignition time means there is no value, and the cell shows "N/A".
            if (auxBlocks[row].ignitionTime >= 0) {
                short ignitionTime = auxBlocks[row].ignitionTime;
                String timeText = formatFixedWithSuffix(ignitionTime, 0, 's'); // 's' == hex 73
                detailTable.setValueLater(timeText, row, 2);
            } else {
                detailTable.setValueLater("N/A", row, 2);
            }

            // An ignition temperature of -999 marks a missing reading. Any other value, including
            // other negative values, is formatted as a temperature.
            if (auxBlocks[row].ignitionTemp != -999) {
                short ignitionTemp = auxBlocks[row].ignitionTemp;
                // Value type 2 is fixed here for the temperature's decimals and suffix, with the
                // unit system choosing the suffix.
                char suffix = DisplayLabels.emptyCharGrid[2][counts.unitSystem];
                String tempText = formatFixedWithSuffix(ignitionTemp, DisplayLabels.emptyChars[2], suffix);
                detailTable.setValueLater(tempText, row, 3);
            } else {
                detailTable.setValueLater("N/A", row, 3);
            }
        }
    }

}
