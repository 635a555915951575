package my.ixbetor;

import java.awt.Dimension;
import java.awt.Font;
import java.io.BufferedReader;
import javax.swing.JScrollPane;

import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.BlockWriter;
import my.ixbetor.codec.ChannelLimits;
import my.ixbetor.codec.CircuitState;
import my.ixbetor.codec.ClockSetter;
import my.ixbetor.codec.DbData;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.codec.FlagsC;
import my.ixbetor.codec.IoConfig;
import my.ixbetor.codec.ModemSettings;
import my.ixbetor.codec.NamedChannel;
import my.ixbetor.codec.ProfileBlock;
import my.ixbetor.codec.Relay;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.dataset.rows.RowEntry;
import my.ixbetor.dataset.rows.RowSet;
import my.ixbetor.dataset.series.SeriesEntry;
import my.ixbetor.dataset.series.SeriesSet;
import my.ixbetor.format.export.ExportTarget;
import my.ixbetor.packet.ChannelStatus;
import my.ixbetor.packet.DataSource;
import my.ixbetor.packet.StatusBlockC;
import my.ixbetor.packet.StatusFrame;

public final class CircuitTableView extends UnitSession {

    private CircuitState alarmState2 = new CircuitState();

    private IoConfig alarmLog = new IoConfig();

    private DeviceInfo[] dayRecords;

    private SensorRecord[] alarmNames;

    private AnalogOutput[] analogOutputs;

    private Relay[] relays;

    private DbData circuitConfig = new DbData();

    private ModemSettings modemSettings = new ModemSettings();

    private FlagsC evapConfig;

    private StatusBlockC[] historySamples;

    private StatusFrame[] statusFrames;

    ChannelStatus ramStoreG;

    private static int dataSize = 144;

    private int[] rowCounts;

    private int[] colIndexMap;

    private int[] indexMap;

    private boolean optionEnabled;

    private ErrorReporter errorLog;

    private Dimension panelSize;

    private Font panelFont;

    @Override
    public final void readLines(BufferedReader reader, String[] lines) {
        try {
            this.deviceSettings = new ProfileBlock();
            this.deviceSettings.name = lines[1].toCharArray();
            this.labels = reader.readLine().split("\t");

            // historySamples must already be allocated with at least labels[1] entries. This only
            // fills in null slots and never resizes the array.
            for (int i = 0; i < Integer.parseInt(this.labels[1]); i++) {
                if (this.historySamples[i] == null) {
                    this.historySamples[i] = new StatusBlockC();
                }
            }

            String[] intervalFields = reader.readLine().split("\t");
            // The second field of the interval line is parsed as a short, so a value outside the
            // short range throws and ends up in the handler below.
            this.clockSetter.logInterval = Short.parseShort(intervalFields[1]);

            String[] channelMap = reader.readLine().split("\t");

            String[] inputFields = reader.readLine().split("\t");
            int inputCount = Integer.parseInt(inputFields[1].trim());
            // The counts are kept as bytes in alarmLog, so a count above 127 is stored as a
            // wrapped value while the local arrays use the full int.
            this.alarmLog.inputCount = (byte) inputCount;
            this.dayRecords = new DeviceInfo[inputCount];

            for (int i = 0; i < this.dayRecords.length; i++) {
                if (this.dayRecords[i] == null) {
                    this.dayRecords[i] = new DeviceInfo();
                }
            }

            String[] sensorFields = reader.readLine().split("\t");
            int sensorCount = Integer.parseInt(sensorFields[1].trim());
            this.alarmLog.sensorCount = (byte) sensorCount;
            this.alarmNames = new SensorRecord[sensorCount];

            for (int i = 0; i < this.alarmNames.length; i++) {
                if (this.alarmNames[i] == null) {
                    this.alarmNames[i] = new SensorRecord();
                }
            }

            String[] outputFields = reader.readLine().split("\t");
            int outputCount = Integer.parseInt(outputFields[1].trim());
            this.analogOutputs = new AnalogOutput[outputCount];

            for (int i = 0; i < this.analogOutputs.length; i++) {
                if (this.analogOutputs[i] == null) {
                    this.analogOutputs[i] = new AnalogOutput();
                }
            }

            String[] sensorTypes = reader.readLine().split("\t");

            // The type line has a leading label field, so sensor i takes its type from field i +
            // 1. Having more fields than sensorCount runs past the end of alarmNames.
            for (int i = 0; i < sensorTypes.length - 1; i++) {
                this.alarmNames[i].type = Byte.parseByte(sensorTypes[i + 1]);
            }

            // An empty line means the names follow directly; otherwise one more line comes first
            if (reader.readLine().equalsIgnoreCase("")) {
                String[] names = reader.readLine().split("\t");

                // The names line is one tab-separated list: a leading field, then all inputs, then
                // all sensors, then all outputs. The offsets below depend on that order.
                for (int i = 0; i < inputCount; i++) {
                    this.dayRecords[i].name = names[i + 1].toCharArray();
                }
                for (int i = 0; i < sensorCount; i++) {
                    this.alarmNames[i].name = names[inputCount + i + 1].toCharArray();
                }
                for (int i = 0; i < outputCount; i++) {
                    this.analogOutputs[i].name = names[inputCount + sensorCount + i + 1].toCharArray();
                }
                this.rowCounts = new int[inputCount];
                this.colIndexMap = new int[sensorCount];
                this.indexMap = new int[outputCount];

                // channelMap is read as pairs starting at index 3, a kind code followed by a
                // value. Kind 0 fills rowCounts at position i / 2, so it takes the pair's position
                // among all pairs, not a count of kind-0 pairs.
                for (int i = 0; i < channelMap.length - 4; i += 2) {
                    if (Integer.parseInt(channelMap[i + 3]) == 0) {
                        this.rowCounts[i / 2] = Integer.parseInt(channelMap[i + 4]);
                    }
                }

                int sensorIndex = 0;
                for (int i = 0; i < channelMap.length - 4; i += 2) {
                    // Kinds 2 and 3 both go to sensors, in the order they appear. Having more such
                    // pairs than sensorCount runs past the end of colIndexMap.
                    if (Integer.parseInt(channelMap[i + 3]) == 2 || Integer.parseInt(channelMap[i + 3]) == 3) {
                        this.colIndexMap[sensorIndex] = Integer.parseInt(channelMap[i + 4]);
                        sensorIndex++;
                    }
                }

                int outputIndex = 0;
                for (int i = 0; i < channelMap.length - 4; i += 2) {
                    // Kind 1 pairs go to the analog outputs in the order they appear.
                    if (Integer.parseInt(channelMap[i + 3]) == 1) {
                        this.indexMap[outputIndex] = Integer.parseInt(channelMap[i + 4]);
                        outputIndex++;
                    }
                }

                // Both branches read exactly dataSize (144) time-stamped rows into historySamples,
                // so the file must hold at least that many lines after the names, and every
                // historySamples slot must already exist before this loop runs.
                for (int row = 0; row < dataSize; row++) {
                    // Each row starts "hh:mm:ss" followed by tab-separated values, so splitting on
                    // ':' leaves the seconds and all channel values together in the third piece,
                    // which is then split on tabs.
                    String[] timeFields = reader.readLine().split(":");
                    this.historySamples[row].hour = Byte.parseByte(timeFields[0]);
                    this.historySamples[row].minute = Byte.parseByte(timeFields[1]);

                    String[] values = timeFields[2].split("\t");
                    this.historySamples[row].second = Byte.parseByte(values[0]);

                    for (int i = 0; i < inputCount; i++) {
                        int bit;
                        // Digital inputs are stored inverted: a value above zero leaves the bit
                        // clear, and zero or below sets bit i % 8 of byte i / 8. For example,
                        // input 10 set to 0 sets bit 2 of digitalBits[1].
                        if (Integer.parseInt(values[i + 1].trim()) > 0) {
                            bit = 0;
                        } else {
                            bit = 1 << i % 8;
                        }
                        // The bits are OR-ed in and never cleared here, so a sample slot reused
                        // from an earlier load keeps any bits that were already set.
                        this.historySamples[row].digitalBits[i / 8] = (byte) (this.historySamples[row].digitalBits[i / 8] | bit);
                    }

                    for (int i = 0; i < sensorCount; i++) {
                        // Sensors of these types are treated as on/off and stored inverted like
                        // the digital inputs, as 0 or 1. Every other type is stored as a scaled
                        // integer.
                        if (Integer.parseInt(sensorTypes[i + 1]) == 12 ||
                                Integer.parseInt(sensorTypes[i + 1]) == 18 ||
                                Integer.parseInt(sensorTypes[i + 1]) == 15 ||
                                Integer.parseInt(sensorTypes[i + 1]) == 70 ||
                                Integer.parseInt(sensorTypes[i + 1]) == 73 ||
                                Integer.parseInt(sensorTypes[i + 1]) == 57) {
                            if (Integer.parseInt(values[inputCount + 1 + i].trim()) > 0) {
                                this.historySamples[row].sensorValues[i] = 0;
                            } else {
                                this.historySamples[row].sensorValues[i] = 1;
                            }
                        } else {
                            float value = Float.parseFloat(values[inputCount + 1 + i].trim());
                            // The value is scaled by 10 once per decimal place of its type, so a
                            // reading of 21.5 with one decimal is stored as 215. The int-to-short
                            // cast wraps any result outside the short range.
                            for (int d = 0; d < DisplayLabels.emptyChars[Integer.parseInt(sensorTypes[i + 1])]; d++) {
                                value *= 10.0F;
                            }
                            this.historySamples[row].sensorValues[i] = (short) (int) value;
                        }
                    }

                    for (int i = 0; i < outputCount; i++) {
                        // Analog outputs always carry one fixed decimal, so 4.2 is stored as 42.
                        float value = Float.parseFloat(values[inputCount + sensorCount + 1 + i].trim()) * 10.0F;
                        this.historySamples[row].analogValues[i] = (short) (int) value;
                    }
                }
                return;
            }

            // The line skipped here is the extra line that comes before the names. Apart from this
            // skip, the rest of the method repeats the branch above.
            reader.readLine();
            String[] names = reader.readLine().split("\t");

            for (int i = 0; i < inputCount; i++) {
                this.dayRecords[i].name = names[i + 1].toCharArray();
            }
            for (int i = 0; i < sensorCount; i++) {
                this.alarmNames[i].name = names[inputCount + i + 1].toCharArray();
            }
            for (int i = 0; i < outputCount; i++) {
                this.analogOutputs[i].name = names[inputCount + sensorCount + i + 1].toCharArray();
            }
            this.rowCounts = new int[inputCount];
            this.colIndexMap = new int[sensorCount];
            this.indexMap = new int[outputCount];

            for (int i = 0; i < channelMap.length - 4; i += 2) {
                if (Integer.parseInt(channelMap[i + 3]) == 0) {
                    this.rowCounts[i / 2] = Integer.parseInt(channelMap[i + 4]);
                }
            }

            int sensorIndex = 0;
            for (int i = 0; i < channelMap.length - 4; i += 2) {
                if (Integer.parseInt(channelMap[i + 3]) == 2 || Integer.parseInt(channelMap[i + 3]) == 3) {
                    this.colIndexMap[sensorIndex] = Integer.parseInt(channelMap[i + 4]);
                    sensorIndex++;
                }
            }

            int outputIndex = 0;
            for (int i = 0; i < channelMap.length - 4; i += 2) {
                if (Integer.parseInt(channelMap[i + 3]) == 1) {
                    this.indexMap[outputIndex] = Integer.parseInt(channelMap[i + 4]);
                    outputIndex++;
                }
            }

            for (int row = 0; row < dataSize; row++) {
                String[] timeFields = reader.readLine().split(":");
                this.historySamples[row].hour = Byte.parseByte(timeFields[0]);
                this.historySamples[row].minute = Byte.parseByte(timeFields[1]);

                String[] values = timeFields[2].split("\t");
                this.historySamples[row].second = Byte.parseByte(values[0]);

                for (int i = 0; i < inputCount; i++) {
                    int bit;
                    if (Integer.parseInt(values[i + 1].trim()) > 0) {
                        bit = 0;
                    } else {
                        bit = 1 << i % 8;
                    }
                    this.historySamples[row].digitalBits[i / 8] = (byte) (this.historySamples[row].digitalBits[i / 8] | bit);
                }

                for (int i = 0; i < sensorCount; i++) {
                    if (Integer.parseInt(sensorTypes[i + 1]) == 12 ||
                            Integer.parseInt(sensorTypes[i + 1]) == 18 ||
                            Integer.parseInt(sensorTypes[i + 1]) == 15 ||
                            Integer.parseInt(sensorTypes[i + 1]) == 70 ||
                            Integer.parseInt(sensorTypes[i + 1]) == 73 ||
                            Integer.parseInt(sensorTypes[i + 1]) == 57) {
                        if (Integer.parseInt(values[inputCount + i + 1].trim()) > 0) {
                            this.historySamples[row].sensorValues[i] = 0;
                        } else {
                            this.historySamples[row].sensorValues[i] = 1;
                        }
                    } else {
                        float value = Float.parseFloat(values[inputCount + i + 1].trim());
                        for (int d = 0; d < DisplayLabels.emptyChars[Integer.parseInt(sensorTypes[i + 1])]; d++) {
                            value *= 10.0F;
                        }
                        this.historySamples[row].sensorValues[i] = (short) (int) value;
                    }
                }

                for (int i = 0; i < outputCount; i++) {
                    float value = Float.parseFloat(values[inputCount + sensorCount + i + 1].trim()) * 10.0F;
                    this.historySamples[row].analogValues[i] = (short) (int) value;
                }
            }
            return;
        } catch (Exception e) {
            System.out.println("Error - " + e);

            // The popup is keyed, so the same load error is shown to the user only once, while
            // every failure is still printed to the console.
            if (!this.errorLog.isDuplicate("MV6-LoadGraphOff")) {
                this.errorLog.showPopup(e.getLocalizedMessage(), "MV6-LoadGraphOff", 1);
            }
            return;
        }
    }

    @Override
    public final void advanceCursor() {
        // The modem read and write positions are reset before the range is set and the panel is
        // marked connected.
        this.modemLink.readPos = 0;
        this.modemLink.writePos = 0;

        setRange(8, 255);

        this.connected = true;
    }

    @Override
    public final void rewindCursor() {
        // Clears the settings on the device in blocks using ceiling division: inputs 12 at a time
        // with 28 bytes each, sensors 10 at a time with 28 bytes, and outputs 10 at a time with 20
        // bytes. For example, 30 inputs give blocks of 12, 12 and 6, which start at channel 1, 13
        // and 25.
        for (int block = 0; block < (this.alarmLog.inputCount + 12 - 1) / 12; block++) {
            int count;
            if ((block + 1) * 12 <= this.alarmLog.inputCount) {
                count = 12;
            } else {
                count = this.alarmLog.inputCount - block * 12;
            }
            byte[] data = new byte[count * 28];
            for (int i = 0; i < count * 28; i++) {
                data[i] = 0;
            }
            // Channel numbers sent to the device start at 1, so each block starts at block * size
            // + 1.
            BlockWriter.writeBlock((byte) 2, 25, (byte) (block * 12 + 1), (byte) count, data);
        }

        for (int block = 0; block < (this.alarmLog.sensorCount + 10 - 1) / 10; block++) {
            int count;
            if ((block + 1) * 10 <= this.alarmLog.sensorCount) {
                count = 10;
            } else {
                count = this.alarmLog.sensorCount - block * 10;
            }
            byte[] data = new byte[count * 28];
            for (int i = 0; i < count * 28; i++) {
                data[i] = 0;
            }
            BlockWriter.writeBlock((byte) 2, 29, (byte) (block * 10 + 1), (byte) count, data);
        }

        for (int block = 0; block < (this.alarmLog.outputCount + 10 - 1) / 10; block++) {
            int count;
            if ((block + 1) * 10 <= this.alarmLog.outputCount) {
                count = 10;
            } else {
                count = this.alarmLog.outputCount - block * 10;
            }
            byte[] data = new byte[count * 20];
            for (int i = 0; i < count * 20; i++) {
                data[i] = 0;
            }
            BlockWriter.writeBlock((byte) 2, 27, (byte) (block * 10 + 1), (byte) count, data);
        }
        setRange(15, 255);
    }

    private boolean hasRowOverflow() {
        // This is true only for the matching model-name patterns when at least one of the first
        // eight circuits has mode 2 or higher. It needs modelName to be at least five characters
        // long and circuits to hold eight entries.
        if (((this.statusRecord.modelName[0] == 'E' && this.statusRecord.modelName[4] == 'S') || (this.statusRecord.modelName[0] == 'P' && this.statusRecord.modelName[3] == 'S') || ((this.statusRecord.modelName[0] == 'S' || this.statusRecord.modelName[0] == 'M') && (this.statusRecord.modelName[4] == 'S' || this.statusRecord.modelName[4] == 'R' || this.statusRecord.modelName[4] == 'M')) || (this.statusRecord.modelName[0] == 'C' && this.statusRecord.modelName[4] == 'T')) && (this.alarmState2.circuits[0].mode >= 2 || this.alarmState2.circuits[1].mode >= 2 || this.alarmState2.circuits[2].mode >= 2 || this.alarmState2.circuits[3].mode >= 2 || this.alarmState2.circuits[4].mode >= 2 || this.alarmState2.circuits[5].mode >= 2 || this.alarmState2.circuits[6].mode >= 2 || this.alarmState2.circuits[7].mode >= 2))
            return true;
        return false;
    }

    private boolean hasAlternateLayout() {
        // This uses the same model test as hasRowOverflow, but checks for any of the first eight
        // circuits having mode exactly 1.
        if (((this.statusRecord.modelName[0] == 'E' && this.statusRecord.modelName[4] == 'S') || (this.statusRecord.modelName[0] == 'P' && this.statusRecord.modelName[3] == 'S') || ((this.statusRecord.modelName[0] == 'S' || this.statusRecord.modelName[0] == 'M') && (this.statusRecord.modelName[4] == 'S' || this.statusRecord.modelName[4] == 'R' || this.statusRecord.modelName[4] == 'M')) || (this.statusRecord.modelName[0] == 'C' && this.statusRecord.modelName[4] == 'T')) && (this.alarmState2.circuits[0].mode == 1 || this.alarmState2.circuits[1].mode == 1 || this.alarmState2.circuits[2].mode == 1 || this.alarmState2.circuits[3].mode == 1 || this.alarmState2.circuits[4].mode == 1 || this.alarmState2.circuits[5].mode == 1 || this.alarmState2.circuits[6].mode == 1 || this.alarmState2.circuits[7].mode == 1))
            return true;
        return false;
    }

    @Override
    public final int getDecimals(int index) {
        // Types 90 and 120 take their display settings from the base type
        if (this.alarmNames[index].type != 90 && this.alarmNames[index].type != 120) {
            return DisplayLabels.emptyChars[this.alarmNames[index].type];
        }
        return DisplayLabels.emptyChars[this.alarmNames[index].baseType];
    }

    @Override
    public final char getUnitChar(int index) {
        if (this.alarmNames[index].type != 90 && this.alarmNames[index].type != 120) {
            // unitIndex picks the unit column for every sensor, so it must stay within the width
            // of the unitSymbols rows.
            return DisplayLabels.unitSymbols[this.alarmNames[index].type][this.alarmLog.unitIndex];
        }
        return DisplayLabels.unitSymbols[this.alarmNames[index].baseType][this.alarmLog.unitIndex];
    }

    @Override
    public final char getValueUnitChar(int index, byte[] data) {
        return getUnitChar(index);
    }

    @Override
    public final boolean hasStatusFlag() {
        // Bit 0x20 of the status flags belonging to the connected model
        switch (this.deviceSettings.modelCode) {
            // The model code decides which settings block holds the flags. Any code not listed
            // always gives false, and the block for the matching code must not be null.
            case -120:
                if ((this.evapConfig.statusFlags & 0x20) == 32) {
                    return true;
                }
                break;
            case -106:
                if ((this.modemSettings.statusFlags & 0x20) == 32) {
                    return true;
                }
                break;
            case 106:
            case 112:
                if ((this.alarmState2.statusFlags & 0x20) == 32) {
                    return true;
                }
                break;
            case 108:
                if ((this.circuitConfig.statusFlags & 0x20) == 32) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public final void setOptionEnabled(boolean enabled) {
        if (enabled) {
            this.optionEnabled = true;
            return;
        }
        this.optionEnabled = false;
    }

    @Override
    public final void setViewEnabled(boolean enabled) {
        if (enabled) {
            this.viewEnabled = true;
            return;
        }
        this.viewEnabled = false;
    }

    @Override
    public final DataSource getDataSource() {
        return this.dataSource;
    }

    @Override
    public final String getInputName(int index) {
        return new String(this.dayRecords[index].name);
    }

    @Override
    public final String getAnalogOutputName(int index) {
        return new String(this.analogOutputs[index].name);
    }

    @Override
    public final String getSensorName(int index) {
        return new String(this.alarmNames[index].name);
    }

    @Override
    public final String getRelayName(int index) {
        return new String(this.relays[index].name);
    }

    @Override
    public final void openCircuitEditor() {
        CircuitEditor editor = new CircuitEditor(this);
        editor.open(this.alarmState2.settings);
    }

    @Override
    public final RowSet createRowSet() {
        return new RowSet();
    }

    @Override
    public final RowEntry createRowEntry(int index) {
        return new RowEntry();
    }

    @Override
    public final SeriesEntry createSeriesEntry(int index) {
        return new SeriesEntry();
    }

    @Override
    public final SeriesSet getSeriesSet() {
        return null;
    }

    @Override
    public final boolean isDigitalSensor(int index) {
        // This is true for types 12, 18, 70 and 141, and for types 120 and 147 only when their
        // baseType is 12.
        if (this.alarmNames[index].type != 12 && this.alarmNames[index].type != 18 && this.alarmNames[index].type != 70
                && (this.alarmNames[index].type != 120 || this.alarmNames[index].baseType != 12)
                && (this.alarmNames[index].type != 147 || this.alarmNames[index].baseType != 12)
                && this.alarmNames[index].type != 141) {
            return false;
        }
        return true;
    }

    @Override
    public final ClockSetter getClockSetter() {
        return this.clockSetter;
    }

    @Override
    public final ChannelSetting findSetting(String key) {
        return null;
    }

    @Override
    public final int parameterIndex(int index, Parameter parameter) {
        return 0;
    }

    @Override
    public final boolean renameChannel(int index, String name) {
        return false;
    }

    @Override
    public final JScrollPane createScrollPane() {
        return new JScrollPane();
    }

    @Override
    public final void updateView() {}

    @Override
    public final void resetView() {}

    @Override
    public final void clearView() {}

    @Override
    public final void closeView() {}

    @Override
    public final StatusFrame[] getStatusFrames() {
        return this.statusFrames;
    }

    @Override
    public final ChannelLimits getChannelLimits() {
        return null;
    }

    @Override
    public final boolean canImport(String path) {
        return false;
    }

    @Override
    public final boolean canExport(String path) {
        return false;
    }

    @Override
    public final ExportTarget getExportTarget() {
        return null;
    }

    @Override
    public final void handleItemsData(ViewItem item, ViewItem other, boolean flag, byte[] data) {
        updateItems(item, other, false);
    }

    @Override
    public final void handleItemData(ViewItem item, boolean flag, byte[] data) {
        updateItem(item);
    }

    @Override
    public final char getStateChar(int index, boolean flag) {
        return ' ';
    }

    @Override
    public final NamedChannel getRelay(int index) {
        return this.relays[index];
    }
}
