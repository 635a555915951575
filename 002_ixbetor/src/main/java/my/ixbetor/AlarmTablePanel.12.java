package my.ixbetor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.BufferedReader;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.AuxSettings;
import my.ixbetor.codec.BlockWriter;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.codec.IoConfig;
import my.ixbetor.codec.OperatingSchedule;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.ProfileBlock;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec.StatusData;
import my.ixbetor.editors.ScheduleTimeEditor;
import my.ixbetor.packet.StatusBlockA;

public final class AlarmTablePanel extends UnitSession
{
    ParamBlock alarmLog = new ParamBlock();
    private IoConfig pointCounts = new IoConfig();
    private DeviceInfo[] dayEntries;
    private SensorRecord[] channels3;
    private AnalogOutput[] analogOutputs;

    private AuxSettings aoTable = new AuxSettings();
    private StatusBlockA[] auxRecords = new StatusBlockA[eepromSize];

    StatusData circuitConfig = new StatusData();

    private static int defaultRowHeight = 48;
    private static int MAX_CIRCUIT_POINTS = 48;
    private static int eepromSize = 504 * 2;

    private int[] intValuesA, intValuesB, intValuesC;
    private String[] configTokens;

    private boolean dirty6 = false;
    ErrorPopup logger = new ErrorPopup(MainFrame.getExceptionPopups());
    private Dimension screenSize = new Dimension(
            Toolkit.getDefaultToolkit().getScreenSize());
    private Font labelFont = new Font("Tahoma", Font.PLAIN, 11);

    @Override
    public final void applyByteTable(final Byte[][] tableData)
    {
        final OperatingSchedule operatingSchedule = new OperatingSchedule();
        for (int i = 0; i < 8; i++)
        {
            // Hours are clamped to 0..24 and minutes to 0..60 in place, so the caller's array also
            // holds the clamped values. Both upper bounds are inclusive.
            if (tableData[0][i] > 24)
            {
                tableData[0][i] = 24;
            }
            if (tableData[0][i] < 0)
            {
                tableData[0][i] = 0;
            }
            if (tableData[2][i] > 24)
            {
                tableData[2][i] = 24;
            }
            if (tableData[2][i] < 0)
            {
                tableData[2][i] = 0;
            }
            if (tableData[1][i] > 60)
            {
                tableData[1][i] = 60;
            }
            if (tableData[1][i] < 0)
            {
                tableData[1][i] = 0;
            }
            if (tableData[3][i] > 60)
            {
                tableData[3][i] = 60;
            }
            if (tableData[3][i] < 0)
            {
                tableData[3][i] = 0;
            }
            operatingSchedule.onTimes[i].hour = tableData[0][i];
            operatingSchedule.onTimes[i].minute = tableData[1][i];
            operatingSchedule.offTimes[i].hour = tableData[2][i];
            operatingSchedule.offTimes[i].minute = tableData[3][i];
        }

        // Sends the clamped eight on/off pairs as one OperatingSchedule block.
        BlockWriter.send((byte) 2, 15,
                1, 1, operatingSchedule.toBytes());

    }

    @Override
    public final void writeByteTable(final Byte[][] tableData)
    {
        // Starts from a copy of the current aoTable contents, so fields not set from the table
        // keep their present values. aoTable itself is not changed.
        AuxSettings settings = new AuxSettings();
        settings.load(aoTable.toBytes());
        for (int i = 0; i < 8; i++)
        {
            if (tableData[0][i] > 24)
            {
                tableData[0][i] = 24;
            }
            if (tableData[0][i] < 0)
            {
                tableData[0][i] = 0;
            }
            if (tableData[2][i] > 24)
            {
                tableData[2][i] = 24;
            }
            if (tableData[2][i] < 0)
            {
                tableData[2][i] = 0;
            }
            if (tableData[1][i] > 60)
            {
                tableData[1][i] = 60;
            }
            if (tableData[1][i] < 0)
            {
                tableData[1][i] = 0;
            }
            if (tableData[3][i] > 60)
            {
                tableData[3][i] = 60;
            }
            if (tableData[3][i] < 0)
            {
                tableData[3][i] = 0;
            }
            settings.onTimes[i].hour = tableData[0][i];
            settings.onTimes[i].minute = tableData[1][i];
            settings.offTimes[i].hour = tableData[2][i];
            settings.offTimes[i].minute = tableData[3][i];
        }

        // Same clamping as applyByteTable, but the pairs go to AuxSettings with a different block
        // number.
        BlockWriter.send((byte) 2, 8,
                1, 1, settings.toBytes());
    }

    @Override
    public final void compareByteTable(Byte[][] tableData)
    {
        final BlockWriter blockWriter = new BlockWriter();
        for (int i = 0; i < 8; i++)
        {
            // Month is clamped to 0..12 and day to 0..31. Day is not checked against the chosen
            // month.
            if (tableData[0][i] > 12)
            {
                tableData[0][i] = 12;
            }
            if (tableData[0][i] < 0)
            {
                tableData[0][i] = 0;
            }
            if (tableData[1][i] > 31)
            {
                tableData[1][i] = 31;
            }
            if (tableData[1][i] < 0)
            {
                tableData[1][i] = 0;
            }
            // Eight month/day pairs fill the holiday slots sent as one block.
            blockWriter.months[i] = tableData[0][i];
            blockWriter.days[i] = tableData[1][i];
        }

        BlockWriter.send((byte) 2, 12,
                1, 1, blockWriter.toBytes());
    }

    @Override
    public final void applyRecordPair(final ColoredTable recordTable,
                                      final ColoredTable outputTable)
    {
        // Screens 800 pixels wide or narrower get a 10-point font and 12-pixel rows so all eight
        // rows fit.
        if (screenSize.width <= 800)
        {
            final Font font = new Font("Tahoma", Font.PLAIN, 10);
            recordTable.setFont(font);
            recordTable.setRowHeight(12);
            recordTable.getTableHeader().setFont(font);
            outputTable.setFont(font);
            outputTable.setRowHeight(12);
            outputTable.getTableHeader().setFont(font);
        }
        // Eight rows with null contents. Cell values arrive later from writeRecordPair.
        final Object[][] tableData = new Object[8][];
        recordTable.setModel(new DefaultTableModel(tableData, new String[]
                {"Day", "#1 Time On", "#1 Time Off", "#2 Time On", "#2 Time Off"}));
        recordTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        recordTable.getColumnModel().getColumn(0).setPreferredWidth(80);
        recordTable.getColumnModel().getColumn(1).setPreferredWidth(100);
        recordTable.getColumnModel().getColumn(2).setPreferredWidth(100);
        recordTable.getColumnModel().getColumn(3).setPreferredWidth(100);
        recordTable.getColumnModel().getColumn(4).setPreferredWidth(100);
        recordTable.getTableHeader().setReorderingAllowed(false);
        recordTable.cellRenderer.setColumnRange(0, 2);
        final CenteredCellRenderer22 cellRenderer22 = new CenteredCellRenderer22(this);
        recordTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer22);
        recordTable.getColumnModel().getColumn(2).setCellRenderer(cellRenderer22);
        recordTable.getColumnModel().getColumn(3).setCellRenderer(cellRenderer22);
        recordTable.getColumnModel().getColumn(4).setCellRenderer(cellRenderer22);
        recordTable.setFont(this.labelFont);
        recordTable.setFont(recordTable.getFont().deriveFont(Font.BOLD));
        // One editor instance is shared by every schedule column, including the day column.
        final ScheduleTimeEditor scheduleTimeEditor = new ScheduleTimeEditor(new JTextField("hello"), this);
        recordTable.getColumnModel().getColumn(0).setCellEditor(scheduleTimeEditor);
        recordTable.getColumnModel().getColumn(1).setCellEditor(scheduleTimeEditor);
        recordTable.getColumnModel().getColumn(2).setCellEditor(scheduleTimeEditor);
        recordTable.getColumnModel().getColumn(3).setCellEditor(scheduleTimeEditor);
        recordTable.getColumnModel().getColumn(4).setCellEditor(scheduleTimeEditor);

        final Object[][] holidayData = new Object[8][];
        outputTable.setModel(new DefaultTableModel(holidayData,
                new String[]{"Holiday #", "Month", "Day"}));
        outputTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        outputTable.getColumnModel().getColumn(0).setPreferredWidth(80);
        outputTable.getColumnModel().getColumn(1).setPreferredWidth(100);
        outputTable.getColumnModel().getColumn(2).setPreferredWidth(50);
        outputTable.getTableHeader().setReorderingAllowed(false);
        outputTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer22);
        outputTable.getColumnModel().getColumn(2).setCellRenderer(cellRenderer22);
        outputTable.setFont(this.labelFont);
        outputTable.setFont(outputTable.getFont().deriveFont(Font.BOLD));
    }

    @Override
    public final void writeRecordPair(final ColoredTable recordTable,
                                      final ColoredTable outputTable)
    {
        final String[][] onOffs = this.getFirstScheduleTimes();
        final String[][] holidayStrings = this.getSecondScheduleTimes();
        final String[][] holidayRanges = this.getHolidayDates();

        String minuteStamp;
        for (int i = 0; i < 8; ++i)
        {
            recordTable.setValueLater(StatusStrings.dayNamesHolidayFirst[i], i, 0);
            // Minutes under 10 get a leading zero, so 7 shows as "07" and the time reads "8:07".
            // Hours are not padded. A value that does not parse as a byte throws here.
            if (Byte.parseByte(onOffs[1][i]) < 10)
            {
                minuteStamp = "0" + onOffs[1][i];
            }
            else
            {
                minuteStamp = onOffs[1][i];
            }
            recordTable.setValueLater(onOffs[0][i] + ":" + minuteStamp, i, 1);

            if (Byte.parseByte(onOffs[3][i]) < 10)
            {
                minuteStamp = "0" + onOffs[3][i];
            }
            else
            {
                minuteStamp = onOffs[3][i];
            }
            recordTable.setValueLater(onOffs[2][i] + ":" + minuteStamp, i, 2);

            if (Byte.parseByte(holidayStrings[1][i]) < 10)
            {
                minuteStamp = "0" + holidayStrings[1][i];
            }
            else
            {
                minuteStamp = holidayStrings[1][i];
            }
            recordTable.setValueLater(
                    holidayStrings[0][i]
                            + ":" + minuteStamp, i, 3);

            if (Byte.parseByte(holidayStrings[3][i]) < 10)
            {
                minuteStamp = "0" + holidayStrings[3][i];
            }
            else
            {
                minuteStamp = holidayStrings[3][i];
            }
            recordTable.setValueLater(
                    holidayStrings[2][i]
                            + ":" + minuteStamp, i, 4);

            // Holiday numbers shown to the user start at 1.
            outputTable.setValueLater(Integer.valueOf(i + 1), i, 0);
            outputTable.setValueLater(
                    StatusStrings.monthNames[Byte.parseByte(holidayRanges[0][i])],
                    i, 1);
            outputTable.setValueLater(holidayRanges[1][i], i, 2);
        }

        recordTable.repaint();
    }

    @Override
    public final void addPanel(final JPanel jpanel)
    {
    }

    @Override
    public final void readLines(final BufferedReader bufferedReader,
                                final String[] fileInfo)
    {
        try
        {
            deviceSettings = new ProfileBlock();
            deviceSettings.keyA = fileInfo[1].toCharArray();
            labels = bufferedReader.readLine().split("\t");
            // auxRecords is only filled up to the count in the header line. The record loop below
            // always walks all eepromSize entries, so a smaller header count leaves null slots
            // that fail on first use.
            for (int i = 0; i < Integer.parseInt(labels[1]); ++i)
            {
                if (auxRecords[i] == null)
                {
                    auxRecords[i] = new StatusBlockA();
                }
            }
            String[] clockSetting;
            clockSetting = bufferedReader.readLine().split("\t");
            clockSetter.value = Short.parseShort(clockSetting[1]);
            configTokens = bufferedReader.readLine().split("\t");
            dirty6 = true;
            // Each count line is "label<TAB>number". The count is narrowed to a byte for
            // pointCounts, so values above 127 are stored wrapped, while the arrays keep the full
            // int size.
            int digitalCount = Integer.parseInt(bufferedReader.readLine().split("\t")[1].trim());
            pointCounts.digitalCount = (byte) digitalCount;
            dayEntries = new DeviceInfo[digitalCount];
            for (int j = 0; j < dayEntries.length; ++j)
            {
                if (dayEntries[j] == null)
                {
                    dayEntries[j] = new DeviceInfo();
                }
            }
            int sensorCount = Integer.parseInt(bufferedReader.readLine().split("\t")[1].trim());
            pointCounts.sensorCount = (byte) sensorCount;
            channels3 = new SensorRecord[sensorCount];
            for (int k = 0; k < channels3.length; ++k)
            {
                if (channels3[k] == null)
                {
                    channels3[k] = new SensorRecord();
                }
            }
            int outputCount = Integer.parseInt(bufferedReader.readLine().split("\t")[1].trim());
            analogOutputs = new AnalogOutput[outputCount];
            for (int l = 0; l < analogOutputs.length; ++l)
            {
                if (analogOutputs[l] == null)
                {
                    analogOutputs[l] = new AnalogOutput();
                }
            }
            String[] dataTypeStrings = bufferedReader.readLine().split("\t");
            // The first field is a label. Each remaining field is one sensor's type code, so the
            // row must not have more entries than sensorCount.
            for (int i = 0; i < dataTypeStrings.length - 1; ++i)
            {
                channels3[i].sensorType = Byte.parseByte(dataTypeStrings[i + 1]);
            }

            // an empty line here means the names follow directly, otherwise one more line is skipped
            if (bufferedReader.readLine().equalsIgnoreCase(""))
            {
                int wiredPointCount = 0;
                int wirelessPointCount = 0;
                // The names row holds a leading label, then digital names, then sensor names, then
                // output names, in that order. The offsets below depend on the three counts read
                // earlier.
                final String[] labels2 = bufferedReader.readLine().split("\t");
                for (int i = 0; i < digitalCount; ++i)
                {
                    dayEntries[i].name = labels2[i + 1].toCharArray();
                }
                for (int i = 0; i < channels3.length; ++i)
                {
                    channels3[i].name = labels2[digitalCount + i + 1].toCharArray();
                }
                for (int i = 0; i < analogOutputs.length; ++i)
                {
                    analogOutputs[i].name = labels2[digitalCount + sensorCount + i + 1].toCharArray();
                }
                intValuesA = new int[digitalCount];
                intValuesB = new int[sensorCount];
                intValuesC = new int[outputCount];
                // configTokens are read in pairs starting at index 3: a kind code at i + 3 and a
                // value at i + 4. The step of 2 keeps the pairs aligned. Kind 0 is indexed by pair
                // position (i / 2). Kinds 2/3 and kind 1 are packed in order of appearance, so
                // their counts must not exceed sensorCount and outputCount.
                for (int i = 0; i < this.configTokens.length - 4; i += 2)
                {
                    if (Integer.parseInt(this.configTokens[i + 3]) == 0)
                    {
                        // Kind 0 uses the pair position directly. A kind-0 pair appearing after a
                        // pair of another kind therefore lands at its pair index, not at the next
                        // free slot in intValuesA.
                        intValuesA[i / 2] = Integer.parseInt(this.configTokens[i + 4]);
                    }
                }
                for (int i = 0; i < this.configTokens.length - 4; i += 2)
                {
                    if (Integer.parseInt(this.configTokens[i + 3]) == 2
                            || Integer.parseInt(this.configTokens[i + 3]) == 3)
                    {
                        intValuesB[wiredPointCount++] = Integer.parseInt(this.configTokens[i + 4]);
                    }
                }
                for (int i = 0; i < this.configTokens.length - 4; i += 2)
                {
                    if (Integer.parseInt(this.configTokens[i + 3]) == 1)
                    {
                        intValuesC[wirelessPointCount++] = Integer.parseInt(this.configTokens[i + 4]);
                    }
                }

                String[] recordStrings;
                String[] recordFields;
                // Each of the eepromSize lines has the form "hh:mm:ss<TAB>values...". Splitting on
                // ':' leaves the seconds and all channel values in recordStrings[2], so a ':'
                // inside any value field breaks this parse.
                for (int i = 0; i < eepromSize; ++i)
                {
                    recordStrings = bufferedReader.readLine().split(":");
                    auxRecords[i].hour = Byte.parseByte(recordStrings[0]);
                    auxRecords[i].minute = Byte.parseByte(recordStrings[1]);
                    recordFields = recordStrings[2].split("\t");
                    auxRecords[i].second = Byte.parseByte(recordFields[0]);
                    for (int j = 0; j < digitalCount; ++j)
                    {
                        int parsed = Integer.parseInt(recordFields[j + 1].trim());
                        int flag;
                        if (parsed > 0)
                        {
                            flag = 0;
                        }
                        else
                        {
                            // A digital field of zero or below sets bit (j % 8) of byte (j / 8),
                            // so the stored bit is the inverse of the file value. For example, j =
                            // 10 with a value of 0 sets bit 2 of inputBits[1].
                            flag = 1 << j % 8;
                        }
                        // Bits are only ORed in and never cleared. auxRecords entries are reused
                        // across loads, so a bit set by an earlier file stays set unless the
                        // StatusBlockA is replaced.
                        auxRecords[i].inputBits[j / 8] = (byte) (auxRecords[i].inputBits[j / 8] | flag);
                    }
                    for (int j = 0; j < sensorCount; ++j)
                    {
                        // These six type codes are stored as a 0/1 flag, with the same inversion
                        // as the digital inputs: a positive value stores 0 and anything else
                        // stores 1. Any other type is scaled as a decimal.
                        if (Integer.parseInt(dataTypeStrings[j + 1]) == 12
                                || Integer.parseInt(dataTypeStrings[j + 1]) == 18
                                || Integer.parseInt(dataTypeStrings[j + 1]) == 15
                                || Integer.parseInt(dataTypeStrings[j + 1]) == 70
                                || Integer.parseInt(dataTypeStrings[j + 1]) == 73
                                || Integer.parseInt(dataTypeStrings[j + 1]) == 57)
                        {
                            int parsed2 = Integer.parseInt(recordFields[digitalCount + 1 + j].trim());
                            if (parsed2 > 0)
                            {
                                auxRecords[i].sensorValues[j] = 0;
                            }
                            else
                            {
                                auxRecords[i].sensorValues[j] = 1;
                            }
                        }
                        else
                        {
                            float parsedFloat = Float.parseFloat(recordFields[digitalCount + 1 + j].trim());
                            // The value is multiplied by 10 once per digit that
                            // DisplayLabels.emptyChars gives for this type, then truncated toward
                            // zero. For example, 21.57 with 1 digit becomes 215, and with 2 digits
                            // becomes 2157 (float rounding may lose the last unit). Results
                            // outside the short range wrap when cast.
                            for (int k = 0; k < DisplayLabels.emptyChars[Integer.parseInt(dataTypeStrings[j + 1])]; ++k)
                            {
                                parsedFloat *= 10.0f;
                            }
                            auxRecords[i].sensorValues[j] = (short) (int) parsedFloat;
                        }
                    }

                    for (int j = 0; j < outputCount; ++j)
                    {
                        // Analog outputs always carry one implied decimal. For example, 12.34 is
                        // stored as 123. The same short-range limit applies.
                        float value = Float.parseFloat(recordFields[digitalCount + 1 + sensorCount + j].trim()) * 10.0f;
                        auxRecords[i].outputValues[j] = (short) (int) value;
                    }
                }
            }
            else
            {
                // In this layout one extra line comes before the names row and is skipped.
                bufferedReader.readLine();
                int wiredPointCount = 0;
                int wirelessPointCount = 0;
                String[] dayNames = bufferedReader.readLine().split("\t");
                for (int i = 0; i < digitalCount; ++i)
                {
                    dayEntries[i].name = dayNames[i + 1].toCharArray();
                }
                for (int i = 0; i < sensorCount; ++i)
                {
                    channels3[i].name = dayNames[digitalCount + i + 1].toCharArray();
                }
                for (int i = 0; i < outputCount; ++i)
                {
                    analogOutputs[i].name = dayNames[digitalCount + sensorCount + i + 1].toCharArray();
                }
                intValuesA = new int[digitalCount];
                intValuesB = new int[sensorCount];
                intValuesC = new int[outputCount];
                for (int i = 0; i < configTokens.length - 4; i += 2)
                {
                    if (Integer.parseInt(configTokens[i + 3]) == 0)
                    {
                        intValuesA[i / 2] = Integer.parseInt(configTokens[i + 4]);
                    }
                }
                for (int i = 0; i < configTokens.length - 4; i += 2)
                {
                    if (Integer.parseInt(configTokens[i + 3]) == 2
                            || Integer.parseInt(configTokens[i + 3]) == 3)
                    {
                        intValuesB[wiredPointCount++] = Integer.parseInt(configTokens[i + 4]);
                    }
                }
                for (int i = 0; i < configTokens.length - 4; i += 2)
                {
                    if (Integer.parseInt(configTokens[i + 3]) == 1)
                    {
                        intValuesC[wirelessPointCount++] = Integer.parseInt(configTokens[i + 4]);
                    }
                }

                String[] recordStrings;
                String[] recordFields;
                for (int i = 0; i < eepromSize; ++i)
                {
                    String line = bufferedReader.readLine();
                    recordStrings = line.split(":");
                    auxRecords[i].hour = Byte.parseByte(recordStrings[0]);
                    auxRecords[i].minute = Byte.parseByte(recordStrings[1]);
                    recordFields = recordStrings[2].split("\t");
                    auxRecords[i].second = Byte.parseByte(recordFields[0]);
                    for (int j = 0; j < digitalCount; ++j)
                    {
                        int parsed = Integer.parseInt(recordFields[j + 1].trim());
                        int flag;
                        if (parsed > 0)
                        {
                            flag = 0;
                        }
                        else
                        {
                            flag = 1 << j % 8;
                        }
                        auxRecords[i].inputBits[j / 8] = (byte) (auxRecords[i].inputBits[j / 8] | flag);
                    }
                    for (int j = 0; j < sensorCount; ++j)
                    {
                        int parsed2;
                        if (Integer.parseInt(dataTypeStrings[j + 1]) == 12
                                || Integer.parseInt(dataTypeStrings[j + 1]) == 18
                                || Integer.parseInt(dataTypeStrings[j + 1]) == 15
                                || Integer.parseInt(dataTypeStrings[j + 1]) == 70
                                || Integer.parseInt(dataTypeStrings[j + 1]) == 73
                                || Integer.parseInt(dataTypeStrings[j + 1]) == 57)
                        {
                            parsed2 = Integer.parseInt(recordFields[digitalCount + j + 1].trim());
                            if (parsed2 > 0)
                            {
                                auxRecords[i].sensorValues[j] = 0;
                            }
                            else
                            {
                                auxRecords[i].sensorValues[j] = 1;
                            }
                        }
                        else
                        {
                            float parsedFloat = Float.parseFloat(recordFields[digitalCount + j + 1].trim());
                            for (int k = 0; k < DisplayLabels.emptyChars[Integer.parseInt(dataTypeStrings[j + 1])]; ++k)
                            {
                                parsedFloat *= 10.0f;
                            }
                            auxRecords[i].sensorValues[j] = (short) (int) parsedFloat;
                        }
                    }
                    for (int j = 0; j < outputCount; ++j)
                    {
                        float parsedFloat2 = Float.parseFloat(recordFields[digitalCount + sensorCount + j + 1].trim());
                        parsedFloat2 *= 10.0f;
                        auxRecords[i].outputValues[j] = (short) (int) parsedFloat2;
                    }
                }
            }
        }
        catch (final Exception ex)
        {
            // Any parse or read failure ends the load partway through, with whatever fields were
            // already replaced left in place. The popup is keyed so repeated failures show it only
            // once.
            System.out.println("Error - " + ex);
            if (!logger.isDuplicate("MV10-LoadGraphOff"))
            {
                logger.showPopup(ex.getLocalizedMessage(),
                        "MV10-LoadGraphOff",
                        1);
            }
        }
    }


    @Override
    public final void advanceCursor()
    {
        // A command-only block with an empty payload.
        BlockWriter.send((byte) 7,
                1, 1, 1, new byte[0]);
    }

    @Override
    public final void rewindCursor()
    {
        BlockWriter.send((byte) 8,
                1, 1, 1, new byte[0]);
    }

    private boolean hasFlagAtLevel2()
    {
        // The model name is checked character by character at index 3 or 4, so modelName must be
        // at least 5 characters long. Only matching models check the alarm severity.
        if (((this.statusRecord.modelName[0] == 'E') && (this.statusRecord.modelName[4] == 'S'))
                || ((this.statusRecord.modelName[0] == 'P') && (this.statusRecord.modelName[3] == 'S'))
                || (((this.statusRecord.modelName[0] == 'S') || (this.statusRecord.modelName[0] == 'M'))
                && ((this.statusRecord.modelName[4] == 'S') || (this.statusRecord.modelName[4] == 'R')
                || (this.statusRecord.modelName[4] == 'M')))
                || ((this.statusRecord.modelName[0] == 'C') && (this.statusRecord.modelName[4] == 'T'))
                || ((this.statusRecord.modelName[0] == 'H') && (this.statusRecord.modelName[3] == 'C')))
            if (hasStateAtLevel(2))
            {
                return true;
            }
        return false;
    }

    private boolean hasFlagAtLevel1()
    {
        if (((this.statusRecord.modelName[0] == 'E') && (this.statusRecord.modelName[4] == 'S'))
                || ((this.statusRecord.modelName[0] == 'P') && (this.statusRecord.modelName[3] == 'S'))
                || (((this.statusRecord.modelName[0] == 'S') || (this.statusRecord.modelName[0] == 'M'))
                && ((this.statusRecord.modelName[4] == 'S') || (this.statusRecord.modelName[4] == 'R')
                || (this.statusRecord.modelName[4] == 'M')))
                || ((this.statusRecord.modelName[0] == 'C') && (this.statusRecord.modelName[4] == 'T'))
                || ((this.statusRecord.modelName[0] == 'H') && (this.statusRecord.modelName[3] == 'C')))
            if (hasStateAtLevel(1))
            {
                return true;
            }
        return false;
    }

    // level 1 must match exactly, higher levels match that level or above
    private boolean hasStateAtLevel(int param)
    {
        // Only the first alarmCount entries are checked. An empty log returns false.
        for (int i = 0; i < alarmLog.alarmCount; i++)
        {
            if (param == 1)
            {
                if (alarmLog.alarms[i].severity == param)
                {
                    return true;
                }
            }
            else
            {
                if (alarmLog.alarms[i].severity >= param)
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int getCodeB(int param)
    {
        // types 90 and 120 take their format from the source type
        if ((channels3[param].sensorType == 90) || (channels3[param].sensorType == 120))
        {
            try
            {
                return DisplayLabels.emptyChars[channels3[param].sourceType];
            }
            catch (Exception ex)
            {
                return 0;
            }
        }

        return DisplayLabels.emptyChars[channels3[param].sensorType];
    }

    @Override
    public final char getCharCode(int param)
    {
        if ((channels3[param].sensorType == 90) || (channels3[param].sensorType == 120))
        {
            try
            {
                // The unit column comes from pointCounts.unitIndex. A failed lookup for types 90
                // and 120 yields a blank.
                return DisplayLabels.emptyCharGrid[channels3[param].sourceType][this.pointCounts.unitIndex];
            }
            catch (Exception ex)
            {
                return ' ';
            }
        }

        return DisplayLabels.emptyCharGrid[channels3[param].sensorType][this.pointCounts.unitIndex];
    }

    @Override
    public final char getCharForBytes(int part, byte[] bytes)
    {
        return getCharCode(part);
    }

    @Override
    public final boolean hasMore()
    {
        // Only the four listed model codes can report more. Each pair checks bit 0x20 in a
        // different flags source. Any other model returns false.
        switch (deviceSettings.modelCode)
        {
            case 0x6C:
            case 0x76:
                if ((circuitConfig.flags & 0x20) == 0x20)
                {
                    return true;
                }
                break;
            case 0x6A:
            case 0x77:
                if ((alarmLog.flags & 0x20) == 0x20)
                {
                    return true;
                }
                break;
        }
        return false;
    }
}
