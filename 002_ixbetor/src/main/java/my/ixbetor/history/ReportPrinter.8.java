package my.ixbetor.history;
import java.awt.Dimension;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import my.ixbetor.AbstractDataPanel;
import my.ixbetor.AppState;
import my.ixbetor.CheckableHeaderPanel;
import my.ixbetor.ColoredTable;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.StatusStrings;
import my.ixbetor.codec2.ChillerConfigRam;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.codec2.ModeFrame;
import my.ixbetor.editors.SensorCellEditor;
import my.ixbetor.exvdata.CompactRecord;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.history.model.AlarmConfig;
import my.ixbetor.history.model.AnalogOutput;

public class ReportPrinter extends AbstractDataPanel {

    public final AlarmConfig settings = new AlarmConfig();
    public PointInfo[] sensors = null;
    public AnalogOutput[] valveStates = null;
    public ModeFrame[] analogInputs = null;
    public final ChillerStateRam chillerRamAlt = new ChillerStateRam();
    protected final ChillerConfigRam chillerRamB = new ChillerConfigRam();
    protected ColoredTable eventTable;
    protected ColoredTable auxTable2;

    protected ColoredTable statusTable;
    private CheckableHeaderPanel errorLabel;
    protected int[] rowIndexes;
    protected int flags;
    protected boolean hideSpares;
    protected boolean dirty5;
    protected final Dimension screenSize;

    public final ErrorPopup errorLog;

    @Override
    public void applyPacket(ColoredTable tableInject, boolean showTemps, byte[] invert) {

        // The checked-only request is handled once per packet: dirty5 flips between filtered and
        // unfiltered, and the flag is cleared only inside the queued task, so a new packet cannot
        // start a second toggle before the rows are actually hidden.
        if (errorLabel.showCheckedOnly) {
            dirty5 = !dirty5;

            // copy the check column of the event table into the aux table
            for (int visibleRows = 0; visibleRows < auxTable2.getRowCount(); visibleRows++) {
                // Column 0 holds the check mark; the aux table mirrors the event table's marks so
                // both tables hide the same rows. Rows past auxTable2's row count are not copied.
                auxTable2.setValueLater(eventTable.getValueAt(visibleRows, 0), visibleRows, 0);

            }
            // Row heights are recalculated later on the event thread, after the queued value
            // writes from the loop above, so hideRows reads the copied check marks rather than
            // stale ones.
            SwingUtilities.invokeLater(()->{
                hideRows(tableInject);
                updateRowHeights(auxTable2, statusTable);

                errorLabel.showCheckedOnly = false;

            });

        }

        // A right click clears every check mark and returns both tables to the spare-only filter;
        // the flag is reset here so this runs once per click.
        if (errorLabel.rightClicked) {
           resetFilterRows(tableInject);
            writeRecordI(auxTable2, statusTable);
            errorLabel.rightClicked = false;

        }

        // Each sensor fills column 3 (value) and column 4 (manual status) of row i; sensors and
        // analogInputs must have at least as many entries as sensors.length.
        for (int i = 0; i < sensors.length; i++) {
            try {
                // Points that pass isEntryW but not isManualStatus get a three-entry status
                // editor; all other points get two entries. The editor is rebuilt only when its
                // item count differs, so repeated packets do not replace the combo box every time.
                if (isEntryW(i) && !isManualStatus(i)) {
                    final JComboBox comboBox = ((SensorCellEditor) tableInject.getColumnModel().getColumn(4).getCellEditor()).getComboBox(i);
                    if (comboBox.getItemCount() != 3) {
                        JComboBox combo = new JComboBox();
                        {
                            for (int ii = 0; ii < 3; ii++) {
                                combo.addItem(DisplayLabels.manualModeLabels3[ii]);
                            }
                        }
                        ((SensorCellEditor) tableInject.getColumnModel().getColumn(4).getCellEditor()).registerComboBox(i, combo, tableInject);
                    }
                } else {
                    final JComboBox comboBox = ((SensorCellEditor) tableInject.getColumnModel().getColumn(4).getCellEditor()).getComboBox(i);
                    if (comboBox.getItemCount() != 2) {
                        JComboBox combo = new JComboBox();
                        {
                            for (int ii = 0; ii < 2; ii++) {
                                combo.addItem(DisplayLabels.manualModeLabels2[ii]);
                            }
                        }
                        ((SensorCellEditor) tableInject.getColumnModel().getColumn(4).getCellEditor()).registerComboBox(i, combo, tableInject);
                    }
                }

                // Branch order matters: isEntryW is tested first, so a point that also matches a
                // type below is always shown with the on/off labels.
                if (isEntryW(i)) {
                    try {
                        // Both indexes come from device data; an out-of-range value throws and is
                        // shown as "Unknown" instead of stopping the loop.
                        tableInject.setValueLater(
                                DisplayLabels.onOffLabelsA[sensors[i].table][analogInputs[i].tableIndex], i, 3);
                    } catch (Exception ee) {
                        tableInject.setValueLater("Unknown", i, 3);
                        // isDuplicate keys the popup by message id, so a bad value on many rows or
                        // packets raises one dialog instead of one per row.
                        if (!errorLog.isDuplicate("MV14-Ref.SIG-Value")) {

                            String temp = new String(sensors[i].label);
                            errorLog.showException(ee, "Error displaying value for SI- " + temp, 4);
                        }
                    }
                } else if (sensors[i].type == 35 || sensors[i].type == 39 || sensors[i].type == 43 || sensors[i].type == 67) {
                    try {
                        tableInject.setValueLater(DisplayLabels.runStopLabels[analogInputs[i].valueCode], i, 3);
                    } catch (Exception ee) {
                        tableInject.setValueLater("UNKNOWN", i, 3);
                        if (!errorLog.isDuplicate("MV14-Ref.SIG-Value")) {

                            String temp = new String(sensors[i].label);
                            errorLog.showException(ee, "Error displaying value for SI- " + temp, 4);
                        }
                    }

                } else if (sensors[i].type == 36 || sensors[i].type == 40 || sensors[i].type == 44 || sensors[i].type == 68) {
                    try {
                        tableInject.setValueLater(DisplayLabels.autoUnusedLabels[analogInputs[i].valueCode], i, 3);
                    } catch (Exception ee) {
                        tableInject.setValueLater("UNKNOWN", i, 3);
                        if (!errorLog.isDuplicate("MV14-Ref.SIG-Value")) {

                            String temp = new String(sensors[i].label);
                            errorLog.showException(ee, "Error displaying value for SI- " + temp, 4);
                        }
                    }

                } else if (sensors[i].type == 95) {

                    try {
                        // The label table for type 95 depends on the connected model code; any
                        // model not listed uses the fan mode labels.
                        if (AppState.modelCode == 109) {
                            tableInject.setValueLater(StatusStrings.unitAlarmTexts[analogInputs[i].valueCode], i, 3);

                        } else if (AppState.modelCode == 125) {
                            tableInject.setValueLater(StatusStrings.altModeTexts[analogInputs[i].valueCode], i, 3);
                        } else if (AppState.modelCode == 122) {
                            tableInject.setValueLater(DisplayLabels.compressorModeLabels[analogInputs[i].valueCode], i, 3);

                        } else {
                            tableInject.setValueLater(DisplayLabels.fanModeLabels[analogInputs[i].valueCode], i, 3);
                        }

                    } catch (Exception ee) {
                        tableInject.setValueLater("UNKNOWN", i, 3);
                        if (!errorLog.isDuplicate("MV14-Ref.SIG-Value")) {

                            String temp = new String(sensors[i].label);
                            errorLog.showException(ee, "Error displaying value for SI- " + temp, 4);
                        }
                    }

                } else if (sensors[i].type == 161) {

                    try {

                        tableInject.setValueLater(DisplayLabels.statusStates[analogInputs[i].valueCode], i, 3);

                    } catch (Exception ee) {
                        tableInject.setValueLater("UNKNOWN", i, 3);
                        if (!errorLog.isDuplicate("MV14-Ref.SIG-Value")) {

                            String temp = new String(sensors[i].label);
                            errorLog.showException(ee, "Error displaying value for SI- " + temp, 3);
                        }
                    }

                } else if (sensors[i].type == 186) {

                    try {

                        tableInject.setValueLater(DisplayLabels.blankLabels9[analogInputs[i].valueCode], i, 3);

                    } catch (Exception ee) {
                        tableInject.setValueLater("UNKNOWN", i, 3);
                        if (!errorLog.isDuplicate("MV14-Ref.SIG-Value")) {

                            String temp = new String(sensors[i].label);
                            errorLog.showException(ee, "Error displaying value for SI- " + temp, 3);
                        }
                    }

                } else if (sensors[i].type == 135) {

                    try {

                        tableInject.setValueLater(DisplayLabels.blankLabels4[analogInputs[i].valueCode], i, 3);

                    } catch (Exception ee) {
                        tableInject.setValueLater("UNKNOWN", i, 3);
                        if (!errorLog.isDuplicate("MV14-Ref.SIG-Value")) {

                            String temp = new String(sensors[i].label);
                            errorLog.showException(ee, "Error displaying value for SI- " + temp, 4);
                        }
                    }

                } else if (((sensors[i].type == 90) || (sensors[i].type == 138) || (sensors[i].type == 147)) && (sensors[i].subtype == 8)) {

                    try {
                        int inValue;
                        inValue = analogInputs[i].valueCode * 10;

                        char temp;
                        temp = getCharForBytes(i, invert);
                        // Inside this branch the type is 90, 138 or 147, so the type test is
                        // always true and only the subtype decides whether conversion runs.
                        if (sensors[i].type != 134 && sensors[i].subtype != 188 && sensors[i].subtype != 189) {

                            inValue = (int) (convertValue(temp, inValue) * 10.0d);

                        }

                        String value = formatValue(inValue, getCodeB(i), temp);

                        tableInject.setValueLater(value, i, 3);

                    } catch (Exception ee) {
                        tableInject.setValueLater("UNKNOWN", i, 3);
                        if (!errorLog.isDuplicate("MV14-Ref.SIG-Value")) {

                            String temp = new String(sensors[i].label);
                            errorLog.showException(ee, "Error displaying value for SI- " + temp, 4);
                        }
                    }

                } else
                    if (sensors[i].type == 182) {

                    try {

                        int type = analogInputs[i].valueCode;
                        type &= 0xFFFF;
                        String s = String.format("%04X", type);

                        tableInject.setValueLater("0x" + s, i, 3);

                    } catch (Exception ee) {
                        tableInject.setValueLater("UNKNOWN", i, 3);
                        if (!errorLog.isDuplicate("MV14-Ref.SIG-Value")) {

                            String temp = new String(sensors[i].label);
                            errorLog.showException(ee, "Error displaying value for SI- " + temp, 4);
                        }
                    }

                } else {

                    int inValue;
                    inValue = analogInputs[i].valueCode;

                    char temp;
                    temp = getCharForBytes(i, invert);

                    // Conversion is skipped when type or subtype is 134; subtype 188 uses
                    // convertDelta instead of convertValue. In both cases the result is multiplied
                    // by 10 and truncated to int, so 21.37 becomes 213.
                    if (sensors[i].type != 134 && sensors[i].subtype != 134) {

                        if (sensors[i].subtype != 188) {
                            inValue = (int) (convertValue(temp, inValue) * 10.0d);

                        } else {
                            inValue = (int) (convertDelta(temp, inValue) * 10.0d);

                        }

                    }

                    String value = formatValue(inValue, getCodeB(i), temp);

                    // Type 0 always shows a dashed placeholder, whatever value was computed for
                    // it.
                    if (sensors[i].type == 0) {
                        value = "-------";
                    }

                    try {

                        tableInject.setValueLater(value, i, 3);
                    } catch (Exception ee) {
                        tableInject.setValueLater("UNKNOWN", i, 3);
                        if (!errorLog.isDuplicate("MV14-Ref.SIG-Value")) {

                            errorLog.showException(ee, "Error displaying value for SI", 4);
                        }
                    }

                }

                // The status column uses the same three-entry or two-entry choice as the editor
                // above, so the shown text always matches an item in the combo box.
                if (isEntryW(i) && !isManualStatus(i)) {
                    try {
                        tableInject.setValueLater(DisplayLabels.manualModeLabels3[analogInputs[i].statusCode], i, 4);
                    } catch (Exception e) {
                        tableInject.setValueLater("UNKNOWN", i, 4);
                        if (!errorLog.isDuplicate("MV14-Ref.SIG-ManStat")) {
                            errorLog.showException(e, "Error in Manual Status of SI", 1);
                        }
                    }
                } else {
                    try {
                        tableInject.setValueLater(DisplayLabels.manualModeLabels2[analogInputs[i].statusCode], i, 4);
                    } catch (Exception e) {
                        tableInject.setValueLater("UNKNOWN", i, 4);
                        if (!errorLog.isDuplicate("MV14-Ref.SIG-ManStat")) {
                            errorLog.showException(e, "Error in Manual Status of SI", 1);
                        }
                    }
                }

            } catch (Exception e) {
                if (!errorLog.isDuplicate("MV14-Ref.SIG")) {
                    errorLog.showException(e, "Error in display of SI data.", 1);
                }
            }

        }

    }

    @Override
    public int getCodeA(int index) {
        final int typeCode;
        if ((sensors[index].type == 90) || (sensors[index].type == 120) || (sensors[index].type == 138)) {
            typeCode = sensors[index].subtype;
        } else {
            typeCode = sensors[index].type;
        }
        return typeCode;
    }

    /**
     * Returns null instead of throwing when the index is out of range or no sensor table is
     * loaded.
     */
    public PointInfo getPointInfo(int index) {
        PointInfo entry = null;
        try {
            entry = sensors[index];
        } catch (Exception e) {
        }
        return entry;
    }

    private ModeFrame getModeFrame(int i) {
        ModeFrame state = null;
        try {
            state = analogInputs[i];
        } catch (Exception e) {

        }
        return state;
    }

    private ModeFrame[] getSignalStates() {
        ModeFrame[] states = null;
        try {
            states = analogInputs;
        } catch (Exception e) {

        }
        return states;
    }

    public PointInfo createSignal() {
        PointInfo entry;
        {
            entry = new PointInfo();
        }
        return entry;
    }

    @Override
    public boolean isEntryW(int state) {
        if ((sensors[state].type == 12) || (sensors[state].type == 18) || (sensors[state].type == 70) || ((sensors[state].type == 120 && sensors[state].subtype == 12)) || ((sensors[state].type == 147 && sensors[state].subtype == 12)) || ((sensors[state].type == 138 && sensors[state].subtype == 12)) || (sensors[state].type == 141)
                || (sensors[state].type == 157) || (sensors[state].type == 158) || (sensors[state].type == 159) || (sensors[state].type == 160) || (sensors[state].type == 164)
                || (sensors[state].type == 165) || (sensors[state].type == 166) || (sensors[state].type == 167) || (sensors[state].type == 172) || (sensors[state].type == 173)
                || (sensors[state].type == 174) || (sensors[state].type == 176) || (sensors[state].type == 175) || (sensors[state].type == 177) || (sensors[state].type == 187) || (sensors[state].type == 178) || (sensors[state].type == 179)
                || ((sensors[state].type == 90) && sensors[state].subtype == 12) || ((sensors[state].type == 163) && sensors[state].subtype == 12) || (sensors[state].type == 180) || (sensors[state].type == 181)
                || (sensors[state].type == 141) || (sensors[state].type == 157) || (sensors[state].type == 158) || (sensors[state].type == 159) || (sensors[state].type == 160) || (sensors[state].type == 164)
                || (sensors[state].type == 165) || (sensors[state].type == 166) || (sensors[state].type == 167) || (sensors[state].type == 172) || (sensors[state].type == 169)
                || (sensors[state].type == 169) || (sensors[state].type == 169)
                || (sensors[state].type == 190) || (sensors[state].type == 191) || (sensors[state].type == 192) || (sensors[state].type == 193) || (sensors[state].type == 194) || (sensors[state].type == 173) || (sensors[state].type == 174) || (sensors[state].type == 176) || (sensors[state].type == 175) || (sensors[state].type == 177) || (sensors[state].type == 187)
                || (sensors[state].type == 178) || (sensors[state].type == 179)
                || (sensors[state].subtype == 198)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * These types also pass isEntryW, but use the two-entry status labels.
     */
    public boolean isManualStatus(int i) {
        if ((sensors[i].type == 141) || (sensors[i].type == 157) || (sensors[i].type == 158) || (sensors[i].type == 159) || (sensors[i].type == 160) || (sensors[i].type == 164)
                || (sensors[i].type == 165) || (sensors[i].type == 166) || (sensors[i].type == 167) || (sensors[i].type == 172) || (sensors[i].type == 173) || (sensors[i].type == 187) || (sensors[i].type == 178) || (sensors[i].type == 179)
                || (sensors[i].type == 180) || (sensors[i].type == 181)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isSwitchType(int i) {
        if ((sensors[i].type == 138) || (sensors[i].type == 90) || (sensors[i].type == 147) || (sensors[i].type == 120) || (sensors[i].type == 17) || (sensors[i].type == 163)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both bounds are inclusive: inRange(5, 5, 5) is true.
     */
    public boolean inRange(int input, int min, int max) {
        if (input >= min && input <= max) {
            return true;
        }

        return false;
    }

    /**
     * A row is hidden by setting its height to 1, not by removing it, so row i always stays sensor
     * i in both tables. Hidden rows are listed in rowIndexes, with flags counting them; rowIndexes
     * must hold at least sensors.length entries.
     */
    public void updateRowHeights(ColoredTable inTable, ColoredTable outTable) {
        flags = 0;
        if (hideSpares) {
            if (dirty5) {
                for (int i = 0; i < (sensors.length); i++) {
                    // With spares hidden and the check filter on, a row is hidden if its label
                    // starts with SPARE, spare or Spare, or if its check column is false.
                    if ((String.valueOf(sensors[i].label).startsWith("SPARE")) || (String.valueOf(sensors[i].label).startsWith("spare")) || (String.valueOf(sensors[i].label).startsWith("Spare")) || (inTable.getValueAt(i, 0).toString().matches("false"))) {

                        outTable.setRowHeight(i, 1);
                        inTable.setRowHeight(i, 1);
                        rowIndexes[flags++] = i;
                    }
                }
            } else {
                for (int i = 0; i < (sensors.length); i++) {
                    if ((!String.valueOf(sensors[i].label).startsWith("SPARE")) && (!String.valueOf(sensors[i].label).startsWith("spare"))
                            && (!String.valueOf(sensors[i].label).startsWith("Spare"))) {
                        // Rows not hidden are reset to the table's default height, which brings
                        // back rows hidden by an earlier filter.
                        outTable.setRowHeight(i, inTable.getRowHeight());
                        inTable.setRowHeight(i, inTable.getRowHeight());
                    } else {

                        inTable.setRowHeight(i, 1);
                        outTable.setRowHeight(i, 1);
                        rowIndexes[flags++] = i;
                    }
                }
            }

        } else {
            if (dirty5) {
                for (int i = 0; i < (sensors.length); i++) {
                    if ((inTable.getValueAt(i, 0).toString().matches("false"))) {

                        outTable.setRowHeight(i, 1);
                        inTable.setRowHeight(i, 1);
                        rowIndexes[flags++] = i;
                    }
                }
            } else {

                // With no filter, every row is shown and each rowIndexes slot is filled with 255,
                // the value used here for no hidden row.
                for (int i = 0; i < (sensors.length); i++) {
                    outTable.setRowHeight(i, inTable.getRowHeight());
                    inTable.setRowHeight(i, inTable.getRowHeight());
                    rowIndexes[flags++] = 255;
                }
            }

        }

    }

    /**
     * Same rules as updateRowHeights, but only for one table.
     */
    public void hideRows(ColoredTable inTable) {
        flags = 0;
        if (hideSpares) {
            if (dirty5) {
                for (int i = 0; i < (sensors.length); i++) {
                    if ((String.valueOf(sensors[i].label).startsWith("SPARE")) || (String.valueOf(sensors[i].label).startsWith("spare")) || (String.valueOf(sensors[i].label).startsWith("Spare")) || (inTable.getValueAt(i, 0).toString().matches("false"))) {

                        inTable.setRowHeight(i, 1);
                        rowIndexes[flags++] = i;
                    }
                }
            } else {
                for (int i = 0; i < (sensors.length); i++) {
                    if ((!String.valueOf(sensors[i].label).startsWith("SPARE")) && (!String.valueOf(sensors[i].label).startsWith("spare"))
                            && (!String.valueOf(sensors[i].label).startsWith("Spare"))) {
                        inTable.setRowHeight(i, inTable.getRowHeight());
                    } else {

                        inTable.setRowHeight(i, 1);
                        rowIndexes[flags++] = i;
                    }
                }
            }

        } else {
            if (dirty5) {
                for (int i = 0; i < (sensors.length); i++) {
                    if ((inTable.getValueAt(i, 0).toString().matches("false"))) {

                        inTable.setRowHeight(i, 1);
                        rowIndexes[flags++] = i;
                    }
                }
            } else {

                for (int i = 0; i < (sensors.length); i++) {
                    inTable.setRowHeight(i, inTable.getRowHeight());
                    rowIndexes[flags++] = 255;

                }
            }

        }

    }

    @Override
    public String getTextS(int index) {
        String temp = new String(sensors[index].label);
        return temp;
    }

    @Override
    public int getSensorCount() {
        // The count is fixed at 144 and does not follow sensors.length.
        return 144;

    }

    @Override
    public int getCodeB(int fixedTo) {
        int emptyType;
        if ((sensors[fixedTo].type == 90) || (sensors[fixedTo].type == 120) || (sensors[fixedTo].type == 138) || (sensors[fixedTo].type == 147) || (sensors[fixedTo].type == 163)) {
            try {
                int robDisplayValue = sensors[fixedTo].subtype;
                if (robDisplayValue < 0) {
                    robDisplayValue += 256;
                }
                emptyType = DisplayLabels.emptyChars[robDisplayValue];
            } catch (Exception e) {
                emptyType = 0;
            }
        } else {
            try {
                emptyType = DisplayLabels.emptyChars[sensors[fixedTo].type];
            } catch (Exception e) {
                emptyType = 1;
            }

        }
        return emptyType;
    }

    @Override
    public char getCharCode(int i) {
        final char temp;
        byte[] codeCharByte;
        // controlMode picks a byte pair: byte 0 selects F, C or K, and byte 1 selects P, B or k.
        // Any unknown mode falls back to mode 0.
        switch (settings.controlMode) {
            case 0: {
                codeCharByte = new byte[]{0, 0};
                break;
            }
            case 1: {
                codeCharByte = new byte[]{1, 1};
                break;
            }
            case 2: {
                codeCharByte = new byte[]{1, 0};
                break;
            }
            default: {
                codeCharByte = new byte[]{0, 0};
                break;
            }
        }
        temp = getCharForBytes(i, codeCharByte);
        return temp;
    }

    @Override
    public char getCharForFlag(int CHARpOINT, boolean healthRegParity) {
        // Only valve kinds 3 and 9 carry a unit letter; all others show a blank.
        if (!((this.valveStates[CHARpOINT].kind == 3) || (this.valveStates[CHARpOINT].kind == 9))) {
            return ' ';
        }

        char tempChar = DisplayLabels.emptyCharGrid[this.valveStates[CHARpOINT].codeIndex][settings.controlMode];

        byte[] codeCharByte;
        switch (settings.controlMode) {
            case 0: {
                codeCharByte = new byte[]{0, 0};
                break;
            }
            case 1: {
                codeCharByte = new byte[]{1, 1};
                break;
            }
            case 2: {
                codeCharByte = new byte[]{1, 0};
                break;
            }
            default: {
                codeCharByte = new byte[]{0, 0};
                break;
            }
        }

        char tempSwitch = tempChar;
        // A table letter of F or C, or P or B, is replaced by the letter for the current mode;
        // other letters pass through unchanged.
        if ((tempSwitch == 'F') || (tempSwitch == 'C')) {
            switch (codeCharByte[0]) {

                case 0:
                    tempChar = 'F';
                    break;
                case 1:
                    tempChar = 'C';
                    break;
                case 2:
                    tempChar = 'K';
                    break;
            }

        } else if ((tempSwitch == 'P') || (tempSwitch == 'B')) {
            switch (codeCharByte[1]) {

                case 0:
                    tempChar = 'P';
                    break;
                case 1:
                    tempChar = 'B';
                    break;
                case 2:
                    tempChar = 'k';
                    break;
            }
        } else {
            tempChar = DisplayLabels.emptyCharGrid[this.valveStates[CHARpOINT].codeIndex][settings.controlMode];
        }
        return tempChar;
    }

    @Override
    public char getCharForBytes(int interruptCode, byte[] codeCharByte) {
        if ((sensors[interruptCode].type == 90) || (sensors[interruptCode].type == 120) || (sensors[interruptCode].type == 138) || (sensors[interruptCode].type == 147) || (sensors[interruptCode].type == 163)) {
            try {
                int auxIndex = sensors[interruptCode].subtype;

                if (auxIndex < 0) {
                    auxIndex += 256;
                }
                char tempSwitch;
                if (((tempSwitch = DisplayLabels.emptyCharGrid[auxIndex][settings.controlMode]) == 'F') || (tempSwitch == 'C')) {
                    switch (codeCharByte[0]) {

                        case 0:
                            return 'F';
                        case 1:
                            return 'C';
                        case 2:
                            return 'K';
                    }

                } else if ((tempSwitch == 'P') || (tempSwitch == 'B')) {
                    switch (codeCharByte[1]) {

                        case 0:
                            return 'P';
                        case 1:
                            return 'B';
                        case 2:
                            return 'k';
                    }
                }
                return DisplayLabels.emptyCharGrid[auxIndex][settings.controlMode];
            } catch (Exception e) {
                return ' ';
            }
        } else {
            try {
                // For non-switch points only column 0 of the grid decides whether a unit letter is
                // swapped, unlike the switch branch, which reads the current mode's column.
                if (DisplayLabels.emptyCharGrid[sensors[interruptCode].type][0] == 'F') {
                    switch (codeCharByte[0]) {

                        case 0:
                            return 'F';
                        case 1:
                            return 'C';
                        case 2:
                            return 'K';
                    }

                } else if (DisplayLabels.emptyCharGrid[sensors[interruptCode].type][0] == 'P') {
                    switch (codeCharByte[1]) {

                        case 0:
                            return 'P';
                        case 1:
                            return 'B';
                        case 2:
                            return 'k';
                    }
                }
                return DisplayLabels.emptyCharGrid[sensors[interruptCode].type][settings.controlMode];
            } catch (Exception e) {
                return ' ';
            }
        }
    }

    /**
     * Same letter rules as getCharForBytes, using the record's type. There is no catch here, so an
     * index outside the grid throws to the caller.
     */
    public char symbolOf(CompactRecord row, byte[] bytes) {
        char tempChar;
        if (DisplayLabels.emptyCharGrid[row.type][0] == 'F') {

            char n= 0;
            switch (bytes[n]) {

                case 0:
                    return 'F';
                case 1:
                    return 'C';
                case 2:
                    return 'K';
            }

        } else if (DisplayLabels.emptyCharGrid[row.type][0] == 'P') {
            int o= 1;
            switch (bytes[o]) {
                case 0:
                    return 'P';
                case 1:
                    return 'B';
                case 2:
                    return 'k';
            }
        }
        tempChar = DisplayLabels.emptyCharGrid[row.type][settings.controlMode];

        return tempChar;
    }

    @Override
    public void writeRecordI(ColoredTable table, ColoredTable otherTable) {
        // setValueAt writes at once, unlike setValueLater, so the cleared marks are already in
        // place when the row heights are recalculated below.
        for (int row = 0; row < table.getRowCount(); row++) {
            table.setValueAt(false, row, 0);
        }
        // Turning the check filter off means only the spare rule can hide rows after this reset.
        dirty5 = false;
        updateRowHeights(table, otherTable);
    }

    /**
     * Single-table counterpart of writeRecordI.
     */
    public void resetFilterRows(ColoredTable table) {
        for (int row = 0; row < table.getRowCount(); row++) {
            table.setValueAt(false, row, 0);
        }
        dirty5 = false;
        hideRows(table);

    }

    public ColoredTable getActiveTable2() {
        ColoredTable activeTable = auxTable2;
        // When exportable is set, the event table is returned; otherwise the aux table is.
        if (exportable) {

            activeTable = eventTable;

        } else {

            activeTable = auxTable2;

        }
        return activeTable;
    }
}
