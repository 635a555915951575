package my.ixbetor.display;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

import my.ixbetor.ErrorPopup;
import my.ixbetor.ColoredTable;
import my.ixbetor.MainFrame;
import my.ixbetor.UnitDetailsFrame;
import my.ixbetor.MonthNames;
import my.ixbetor.DisplayLabels;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.ChannelMessage;
import my.ixbetor.codec.ConfigData;
import my.ixbetor.codec.ControlHandle;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.config.DiagnosticInfo;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec2.AddressFrame;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.display.codec2.CompactRecord;
import my.ixbetor.codec2.ConfigPacket;
import my.ixbetor.codec2.HeaderRecord;
import my.ixbetor.codec2.SensorFrame;
import my.ixbetor.codec2.SettingsFrame;
import my.ixbetor.codec2.UnitStatus;
import my.ixbetor.exvdata.AlarmPointer;
import my.ixbetor.exvdata.AnalogInfo;
import my.ixbetor.exvdata.ChannelInfo;
import my.ixbetor.exvdata.ChillerConfig;
import my.ixbetor.exvdata.FixedRecord;
import my.ixbetor.display.exvdata.MessageInfo;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.exvdata.SystemConfig;
import my.ixbetor.exvdata.TableSummary;
import my.ixbetor.events.queue.EventCursor;
import my.ixbetor.unit.AnalogConfigBlock;
import my.ixbetor.packet.FlagRecord;
import my.ixbetor.unit.Header;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.SensorReading;
import my.ixbetor.packet.ShortRecord;
import my.ixbetor.packet.Snapshot;
import my.ixbetor.packet.StatusFrame;
import my.ixbetor.packet.UnitState;

/**
 * Session for one unit that holds its configuration and sample buffers, exports the sample history
 * to a tab-separated text file, and clears latched states on the unit.
 */
public final class AlarmTablePanel extends UnitSession
{

    private final SystemConfig cache = new SystemConfig();
    /**
     * The arrays sized here are fixed: 20 entries, 1008 samples, 100 alarm records. Readers index
     * them by those bounds, so changing a size means changing every loop that hard-codes the
     * count.
     */
    private final FixedRecord entries[] = new FixedRecord[20];
    final ChillerConfig settings = new ChillerConfig();
    ChannelInfo relays[];
    PointInfo points[];
    AnalogInfo analogs[];
    MessageInfo messages[];
    /**
     * Holds exactly 1008 samples. The history export loops over all 1008 and reports that same
     * count as "# SAMPLES", so a null slot makes the export fail.
     */
    private ConfigPacket records[] = new ConfigPacket[1008];
    private HeaderRecord headerRecords[];
    private SettingsFrame analogSettings[];
    private SensorFrame aoRams[];
    final UnitStatus alarmRecords[] = new UnitStatus[100];
    private CompactRecord compactRecords[];
    private AddressFrame addressFrames[];
    final AlarmPointer alarmState = new AlarmPointer();
    final ChillerStateRam boilerRenderers = new ChillerStateRam();
    private boolean dirty;
    private int selectedRow;
    private ColoredTable boilerData;
    final ErrorPopup errorLog = new ErrorPopup(MainFrame.getExceptionPopups());
    private ColoredTable pendingFile;
    private final TableSummary tableSummary = new TableSummary();
    private boolean unixPaths = false;
    private WindowPlacer layout = new WindowPlacer();



    /**
     * Writes the sample history to a text file under dirName and reports the outcome both through
     * the return value and through the event queue result. Any exception, including a null slot or
     * an index past a name array, yields false.
     */
    @Override
    public final boolean hasEntryNamed(int idx, String dirName)
    {



        // The separator is chosen by the unixPaths flag, not by the platform the code runs on.
        String sep = "/";
        if (!unixPaths) {
            sep = "\\";
        }

        // The name is built from endTime, with the year prefixed by "20". For example, year 5,
        // month 3, day 7 and time 14:05:09 give
        // "History-Info_2005-03(<name>)-7_EndTime=14_05_09.txt". The month indexes
        // MonthNames.names directly, so that array must cover every month value that can occur.
        String fileName = dirName + sep + "History-Info_20"
                + String.format("%02d", endTime.year) + "-"
                + String.format("%02d", endTime.month) + "("
                + String.format("%s", MonthNames.names[endTime.month]) + ")-"
                + endTime.day + "_EndTime="
                + String.format("%02d_%02d_%02d", endTime.hour, endTime.minute, endTime.second)
                + ".txt";

        File filePath = new File(fileName);
        try {
            // The stream is closed only on the success path. An exception thrown partway through
            // leaves the file open and partly written.
            PrintStream outputFile = new PrintStream(filePath);
            // Site info
            outputFile.println("SITE INFO   ");
            outputFile.print("SITE NAME\t");
            outputFile.println(String.valueOf(siteInfo.siteName).trim());
            outputFile.print("CFG TYPE\t");
            outputFile.println(String.valueOf(siteInfo.cfgTypeA).trim()
                    + String.valueOf(siteInfo.cfgTypeB).trim());// CFG TYPE
            // The sample count written here must match the loop over records further down.
            outputFile.println("# SAMPLES\t" + 1008);// Number of samples
            outputFile.print("INTERVAL\t");
            outputFile.println(String.valueOf(diagnosticInfo.intervalLabel).trim());

            outputFile.print("GRAPHING DATA\t");
            // Fixed graphing header: a 0 to 300 range, three entries numbered 0 to 2, then 13
            // filler pairs and a trailing 0. Each single-pass loop writes exactly one pair.
            outputFile.printf("%6d\t%6d\t", 0, 300);
            for (int aa = 0; aa <= 0; aa++) {
                outputFile.printf("%d\t%d\t", 0, 255);
            }
            for (int aa = 0; aa <= 0; aa++) {
                outputFile.printf("%d\t%d\t", 1, 255);
            }
            for (int aa = 0; aa <= 0; aa++) {
                outputFile.printf("%d\t%d\t", 2, 255);
            }
            for (int aa = 0; aa < 13; aa++) {
                outputFile.printf("%d\t%d\t", 255, 0);
            }
            outputFile.printf("%d\t", 0);
            outputFile.print("\r\n");

            outputFile.print("#ROs\t");
            outputFile.println(String.valueOf(settings.roCount).trim());
            outputFile.print("#SIs\t");
            outputFile.println(String.valueOf(settings.siCount).trim());
            outputFile.print("#AOs\t");
            outputFile.println(String.valueOf(settings.aoCount).trim());

            // Sensor types
            outputFile.print("SENSOR TYPES\t");
            // Each sensor type written here comes from the same getSensorType call that later
            // picks the label table for analog sensor values.
            for (int aa = 0; aa < settings.siCount; aa++) {
                outputFile.print(getSensorType(aa) + "\t");
            }
            outputFile.println();

            // RO, SI, and AO names
            // points - SI
            outputFile.print("TAB STYLE SAVE");
            outputFile.println();
            outputFile.println();
            outputFile.printf("%-8s\t", "TIME");
            // The header columns come in order ROs, SIs, AOs. The data rows below must keep this
            // order and these counts, or columns shift.
            for (int aa = 0; aa < settings.roCount; aa++) {
                String line = new String(
                        relays[aa].nameChars);
                outputFile.printf("%-10s\t", line.trim());
            }
            for (int aa = 0; aa < settings.siCount; aa++) {
                String line = new String(points[aa].nameChars);
                outputFile.printf("%-10s\t", line.trim());
            }
            for (int aa = 0; aa < settings.aoCount; aa++) {
                String line = new String(analogs[aa].nameChars);
                outputFile.printf("%-10s\t", line.trim());
            }
            outputFile.println();

            // Main data

            for (int aa = 0; aa < 1008; aa++) {
                Snapshot item = new Snapshot();
                // The row is taken from the records buffer; the Snapshot created on the line above
                // is discarded.
                item = records[aa];
                // Create Report of same style
                outputFile.printf("%02d:%02d:%02d\t", item.hour,
                        item.minute, item.second);

                // DO
                for (int bb = 0; bb < settings.roCount; bb++) {
                    int temp;

                    // Relay states are packed 8 per byte, least significant bit first. Relay 10 is
                    // bit 2 of bits[1]. A clear bit prints the 1-based relay number and a set bit
                    // prints 0, so a graph can tell the lines apart.
                    temp = ((item.bits[bb / 8] >> (bb % 8)) & 0x01);
                    if (temp == 0) {
                        temp = bb + 1;
                    } else {
                        temp = 0;
                    }

                    outputFile.printf("%d\t", temp);
                }

                // The digital or analog classification spans all of points, while the loop below
                // reads only siCount entries, so points must have at least siCount elements.
                String sc[] = new String[points.length];
                // Discrete
                for (int bb = 0; bb < sc.length; bb++) {
                    // These point types count as digital inputs, and types 90 and 138 count as
                    // digital only when their subtype is 12.
                    if (points[bb].pointType == 12
                            || points[bb].pointType == 18 || points[bb].pointType == 70
                            || ((points[bb].pointType == 90 || points[bb].pointType == 138) && points[bb].pointSub == 12)) {
                        sc[bb] = "DI";
                    } else {
                        sc[bb] = "SI";
                    }
                }

                for (int bb = 0; bb < settings.siCount; bb++) {
                    if (sc[bb].matches("DI")) {
                        int temp;

                        // Only bit 0 of a digital input's flag is used. Clear prints bb + 50,
                        // offsetting it from relay numbers; set prints 0.
                        temp = (item.flags[bb] & 0x1);
                        if (temp == 0) {
                            temp = bb + 50;
                        } else {
                            temp = 0;
                        }
                        outputFile.printf("%d\t", temp);
                    } else {
                        // SI
                        String label;

                        label = formatValue(item.flags[bb],
                                DisplayLabels.emptyChars[getSensorType(bb)], DisplayLabels.emptyCharGrid[0][0]);
                        outputFile.printf("%s\t", label);
                    }
                }

                for (int dd = 0; dd < settings.aoCount; dd++) {
                    // AO
                    String label;

                    label = formatFixedWithSuffix(
                            item.analogValues[dd],
                            1,
                            DisplayLabels.emptyCharGrid[0][0]);
                    outputFile.printf("%s\t", label);
                }
                outputFile.println();
            }
            outputFile.close();
        } catch (IOException ex) {
            System.out.println("Error - " + ex);
            this.getEventQueue().setResult(false);
            return false;
        } catch (Exception ex) {
            System.out.println("Error - " + ex);
            this.getEventQueue().setResult(false);
            return false;
        }
        this.getEventQueue().setResult(true);
        return true;
    }

    private int getFormatCode() {
        // Based on unit type, return the correct format character value
        int formatCode;

        // The signed-byte comparison means byte values 0x80 and above are negative and therefore
        // select 'O'.
        if (((byte) modelInfo.modelBytes[6]) >= (byte) 0x39) {
            formatCode = 'S';
        } else {
            // All else
            formatCode = 'O';
        }

        return formatCode;
    }

    @Override
    public final String getRelayName(int idx) {
        String displayText;
        displayText = new String(relays[idx].nameChars);
        return displayText;
    }

    @Override
    public final String getAnalogOutputName(int idx) {
        String displayText;
        displayText = new String(analogs[idx].nameChars);
        return displayText;
    }

    @Override
    public final String getSensorName(int idx) {
        String displayText;
        displayText = new String(points[idx].nameChars);
        return displayText;
    }

    @Override
    public final String getMessageText(int idx) {
        String displayText1;
        displayText1 = new String(messages[idx].codeChars);
        return displayText1;
    }

    @Override
    public final void stopTimers() {

        // Despite the method name, this opens the unit details window. It is placed by the layout
        // helper and disposed of when closed.
        UnitDetailsFrame window = new UnitDetailsFrame(this);

        window.selectRefrigerant(getSetupCache().refrigerant);
        window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        window.setLocation(layout.centeredPosition(
                window.getWidth(), window.getHeight()));


        BufferedImage image = null;
        try
        {
            // If the logo cannot be read, image stays null and the window keeps its default icon.
            // Only IOException is caught here.
            image = ImageIO.read(getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
        }
        catch (IOException ex)
        {
        }

        window.setIconImage(image);
        window.setVisible(true);
    }

    @Override
    public final DiagnosticInfo getDiagnostics() {
        DiagnosticInfo retLines = diagnosticInfo;

        return retLines;
    }

    @Override
    public final void clearSummary() {
        // Each point in mode 1 or 2 is copied, its copy's mode set to 0, and the copy written to
        // the unit as a command with code 5 and a 1-based index. The local points array is left
        // unchanged.
        for (int idx = 0; idx < points.length; idx++) {
            if (points[idx].mode == 1 || points[idx].mode == 2) {
                PointInfo item = newRecord();
                item.fromBytes(getRecord(idx).toBytes());

                item.mode = 0;
                writeCommand((byte) 0x2, 5, idx + 1, 1, item.toBytes());
            }
        }
    }

    @Override
    public final void refreshAll() {
        for (int idx = 0; idx < analogs.length; idx++) {
            // The loop is bounded by analogs.length but indexes addressFrames, so addressFrames
            // must be at least that long.
            if (addressFrames[idx].state == 1 || addressFrames[idx].state == 2) {
                AddressFrame item = new AddressFrame();
                item.fromBytes(addressFrames[idx].toBytes());
                item.state = 0;
                writeCommand((byte) 0x2, 26, idx + 1, 1, item.toBytes());
            }
        }
    }

    @Override
    public final void saveAll() {
        for (int idx = 0; idx < relays.length; idx++) {
            // Unlike the other reset loops, this one also writes the cleared state back into the
            // local compactRecords before sending it.
            if (compactRecords[idx].state == 1 || compactRecords[idx].state == 2) {
                CompactRecord item = new CompactRecord();
                item.fromBytes(compactRecords[idx].toBytes());
                item.state = 0;
                compactRecords[idx].fromBytes(item.toBytes());
                writeCommand((byte) 0x2, 24, idx + 1, 1, item.toBytes());
            }
        }
    }

    /**
     * Returns the live array rather than a copy, so callers see and share later updates.
     */
    public final UnitStatus[] getGraphSeries() {
        return alarmRecords;
    }

    @Override
    public final boolean supportsInputType(String inputType) {
        return false;
    }

    @Override
    public final boolean supportsOutputType(String outputType) {
        return false;
    }

    @Override
    public final EventCursor getEventSource() {
        return null;
    }

    @Override
    public final void writePacketPair(ColoredTable lengthData, ColoredTable text, boolean displayName, byte temp[]) {
        writeRecordsFlagged(lengthData, text, false);
    }

    @Override
    public final void writePacket(ColoredTable dataSide, boolean Layer, byte tempData[]) {
        fillHeaders(dataSide);
    }

    @Override
    public final char getCharForFlag(int idx, boolean Groupname) {
        return ' ';
    }

    @Override
    public final StatusFrame[] getRecordList() {
        return alarmRecords;
    }

    @Override
    public final ConfigData getConfigData() {
        return alarmState;
    }

    @Override
    public final ParamBlock getSettingsObject() {
        return getSetupCache();
    }

    @Override
    public final Measurement getMeasurement(int idx) {
        return aoRams[idx];
    }

    @Override
    public final UnitState getStatusPanel() {
        return getSetpointCache();
    }

    @Override
    public final FlagRecord[] getEntryArray() {
        return getCells();
    }

    @Override
    public final FlagRecord getFlagRecord(int idx) {
        return getCell(idx);
    }

    @Override
    public final AnalogConfigBlock getAnalogConfig(int idx) {
        return analogSettings[idx];
    }

    @Override
    public final AnalogOutput newAnalogOutput() {
        return new AnalogInfo();
    }

    @Override
    public final DeviceInfo newDeviceInfo() {
        return new ChannelInfo();
    }

    @Override
    public final SensorRecord newSensorRecord() {
        return newRecord();
    }

    @Override
    public final SensorReading getSensorReading(int idx) {
        return headerRecords[idx];
    }

    @Override
    public final Header getHeader(int idx) {
        return compactRecords[idx];
    }

    @Override
    public final SensorRecord getSensorRecord(int idx) {
        return getRecord(idx);
    }

    @Override
    public final AnalogOutput getAnalogOutput(int idx) {
        return analogs[idx];
    }

    @Override
    public final ShortRecord getShortRecord(int idx) {
        return addressFrames[idx];
    }

    @Override
    public final ControlHandle getMainConfig() {
        return settings;
    }

    @Override
    public final ChannelMessage getChannelMessage(int idx) {
        return messages[idx];
    }

    @Override
    public final DeviceInfo getDeviceInfo(int idx) {
        return relays[idx];
    }
}
