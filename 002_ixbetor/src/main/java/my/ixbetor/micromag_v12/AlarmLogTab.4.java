package my.ixbetor.micromag_v12;

import java.awt.Dimension;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import my.ixbetor.ColoredTable;
import my.ixbetor.ErrorPopup;
import my.ixbetor.GraphPanel;
import my.ixbetor.GraphSettingsPanel;
import my.ixbetor.MainFrame;
import my.ixbetor.ProgressDialog;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.connection.CommLock;
import my.ixbetor.packet.Snapshot;
import my.ixbetor.micromag_v12.config.AnalogBlock;
import my.ixbetor.micromag_v12.config.AoBlock;
import my.ixbetor.micromag_v12.config.AuthBlock;
import my.ixbetor.micromag_v12.config.DayRule;
import my.ixbetor.micromag_v12.config.HistoryLog;
import my.ixbetor.micromag_v12.message.AlarmRecord;
import my.ixbetor.micromag_v12.message.CalibrationBlock;
import my.ixbetor.micromag_v12.message.CompressorRam;
import my.ixbetor.micromag_v12.message.DataPacket;
import my.ixbetor.micromag_v12.message.HeaderRecord;
import my.ixbetor.micromag_v12.message.MeasureRecord;
import my.ixbetor.micromag_v12.message.PairPacket;
import my.ixbetor.micromag_v12.message.ProfileRecord;
import my.ixbetor.micromag_v12.message.Section2;
import my.ixbetor.micromag_v12.message.SlotRecord;
import my.ixbetor.micromag_v12.names.AoName;
import my.ixbetor.micromag_v12.names.ChannelName;

public class AlarmLogTab extends UnitSession {
    final AuthBlock counts = new AuthBlock(); // record counts reported by the unit
    DayRule[] alarmRecords;
    AoBlock[] channelInfos; // channel definitions (type codes and name indices)
    AnalogBlock[] alarms; // analog (calculation) definitions
    private HistoryLog flagTable; // digital channel color formatting
    private AoName[] aoNames; // Analog name list
    private ChannelName[] channelNames; // Channel name list
    private CalibrationBlock[] events; // history RAM records
    public SlotRecord historyIndex; // index of next blocks in alarm history RAM
    private MeasureRecord[] clockRecords; // measure records
    private DataPacket[] alarmStatusRecords; // channel state records
    private HeaderRecord[] alarmStates; // analog state records
    private PairPacket[] footerItems; // footer block list
    private final ProfileRecord controlRegister;
    final CompressorRam[] auxBlocks; // per-profile blocks
    private AlarmRecord clockBlock;
    Section2[] sections;
    private CalibrationBlock[] alarmHistoryRecords; // alarm lockout history
    private int[] aoTableRows;

    private static int alarmLockoutCount = 15;// number of lockout history records read per bank

    private String[] configValues; // Y-axis limits at [1] and [2]
    private int blockSize;
    private boolean busy4;// apply configured Y-axis range on next graph load
    final ErrorPopup errorLog;
    private int rowHeight;
    private WindowPlacer layout;

    // polls the remote unit and records responses to tables
    @Override
    public void applyFlags(boolean analogFlag, boolean dataFlag, boolean headerFlag,
            boolean calibFlag, boolean clockFlag, boolean sectionFlag) {
        byte[] pp;

        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 35, (byte) 1,
                (byte) 1, 0))
            clockBlock.parse(protocol.data);
        // *******************************************
        // poll remote unit and set values accordingly
        // *******************************************

        // Poll the remote unit for new measure records
        if (analogFlag) {
            blockSize = protocol.port.maxPayload / 32;
            // Ceiling division gives the number of requests; e.g. a 256-byte payload gives 8
            // records per request, so 20 records need 3 requests of 8, 8 and 4.
            for (int i = 0; i < (counts.measureCount + blockSize - 1) / blockSize; i++) {
                int blockLength;
                if ((i + 1) * blockSize <= counts.measureCount) {
                    blockLength = blockSize;
                }
                else
                    blockLength = counts.measureCount - i * blockSize;
                // The unit numbers records from 1, so the start index is the zero-based index plus
                // 1. Both start and length are sent as one byte, which holds for counts up to 255.
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 25,
                        (byte) (i * blockSize + 1), (byte) (blockLength), 0)) {
                    pp = new byte[32];
                    for (int j = 0; j < blockLength; j++) {
                        // Each record takes 32 bytes of the reply, so record j starts at j shifted
                        // left by 5.
                        System.arraycopy(protocol.data, j << 5, pp, 0,
                                32);
                        clockRecords[i * blockSize + j].parse(pp);
                    }
                }
            }
        }
        // Poll the remote unit for new alarm status records
        if (dataFlag) {
            blockSize = protocol.port.maxPayload / 32;
            for (int i = 0; i < (counts.channelCount + blockSize - 1) / blockSize; i++) {
                int blockLength;
                if ((i + 1) * blockSize <= counts.channelCount) {
                    blockLength = blockSize;
                }
                else
                    blockLength = counts.channelCount - i * blockSize;
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 29,
                        (byte) (i * blockSize + 1), (byte) (blockLength), 0)) {
                    pp = new byte[32];
                    for (int j = 0; j < blockLength; j++) {
                        System.arraycopy(protocol.data, j << 5, pp, 0,
                                32);
                        // Type codes 12, 18, 70, and 120 with subtype 12 are read as digital; the
                        // boolean passed to parse picks the analog layout.
                        if (channelInfos[i * blockSize + j].type == 12 || channelInfos[i * blockSize + j].type == 18
                                || channelInfos[i * blockSize + j].type == 70
                                || (channelInfos[i * blockSize + j].type == 120
                                        && channelInfos[i * blockSize + j].subtype == 12)) // if channel is digital
                            alarmStatusRecords[i * blockSize + j].parse(pp, false);
                        else
                            alarmStatusRecords[i * blockSize + j].parse(pp, true);
                    }
                }
            }
        }
        // Poll the remote unit for new alarm state records
        if (headerFlag) {
            // Alarm state records are 24 bytes each, so more fit per request than the 32-byte
            // records.
            blockSize = protocol.port.maxPayload / 24;
            for (int i = 0; i < (counts.analogCount + blockSize - 1) / blockSize; i++) {
                int blockLength;
                if ((i + 1) * blockSize <= counts.analogCount) {
                    blockLength = blockSize;
                }
                else
                    blockLength = counts.analogCount - i * blockSize;
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 27,
                        (byte) (i * blockSize + 1), (byte) (blockLength), 0)) {
                    pp = new byte[24];
                    for (int j = 0; j < blockLength; j++) {
                        System.arraycopy(protocol.data, j * 24, pp,
                                0,
                                24);
                        alarmStates[i * blockSize + j].parse(pp);
                    }
                }
            }
        }
        // Poll the remote unit for new footer block list records
        if (calibFlag) {
            blockSize = protocol.port.maxPayload / 6;
            // The footer list always has 150 entries of 6 bytes each, whatever the counts reported
            // by the unit.
            for (int i = 0; i < (150 + blockSize - 1) / blockSize; i++) {
                int blockLength;
                if ((i + 1) * blockSize <= 150) {
                    blockLength = blockSize;
                }
                else
                    blockLength = 150 - i * blockSize;
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 49,
                        (byte) (i * blockSize + 1), (byte) (blockLength), 0)) {
                    pp = new byte[6];
                    for (int j = 0; j < blockLength; j++) {
                        System.arraycopy(protocol.data, j * 6, pp,
                                0,
                                6);
                        footerItems[i * blockSize + j].parse(pp);
                    }
                }
            }
        }
        // Poll the remote unit for new control register data
        if (clockFlag)
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 23, (byte) 1,
                    (byte) 1, 0))
                controlRegister.fromBytes(protocol.data);
        // Poll the remote unit for per-profile blocks
        if (sectionFlag)
            for (int n = 0; n < getProfileList().profileCount; n++) {
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 57, (byte) (n + 1),
                        (byte) 1, 0))
                    auxBlocks[n].parse(protocol.data);
            }
        // Poll the remote unit for section data blocks
        if (sectionFlag)
            for (int n = 0; n < 17; n++) {
                // Only the listed cases send a request; other indices are left to the per-profile
                // cases, which fill sections from n onward, one per profile.
                switch (n) {
                case 0:
                    if (protocol.transmitMessage(getState(), (byte) 1, (byte) 65, (byte) 1,
                            (byte) 1, 0))
                        sections[n].parse(protocol.data);
                    break;
                case 1:
                    if (protocol.transmitMessage(getState(), (byte) 1, (byte) 66, (byte) 1,
                            (byte) 1, 0))
                        sections[n].parse(protocol.data);
                    break;
                case 2:
                    if (protocol.transmitMessage(getState(), (byte) 1, (byte) 67, (byte) 1,
                            (byte) 1, 0))
                        sections[n].parse(protocol.data);
                    break;
                case 4:
                    if (protocol.transmitMessage(getState(), (byte) 1, (byte) 69, (byte) 1,
                            (byte) 1, 0))
                        sections[n].parse(protocol.data);
                    break;
                case 6:
                    for (int o = 0; o < getProfileList().profileCount; o++)
                        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 81, (byte) (o + 1),
                                (byte) 1, 0))
                            sections[n + o].parse(protocol.data);
                    break;
                case 10:
                    if (protocol.transmitMessage(getState(), (byte) 1, (byte) 88, (byte) 1,
                            (byte) 1, 0))
                        sections[n].parse(protocol.data);
                    break;
                case 11:
                    if (protocol.transmitMessage(getState(), (byte) 1, (byte) 89, (byte) 1,
                            (byte) 1, 0))
                        sections[n].parse(protocol.data);
                    break;
                // Profile blocks here are requested only for enabled profiles; disabled ones keep
                // their last contents.
                case 12:
                    for (int o = 0; o < getProfileList().profileCount; o++)
                        if (isEnabled(o))
                            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 102,
                                    (byte) (o + 1), (byte) 1, 0))
                                sections[n + o].parse(protocol.data);
                    break;
                case 16:
                    if (protocol.transmitMessage(getState(), (byte) 1, (byte) 121, (byte) 1,
                            (byte) 1, 0))
                        sections[n].parse(protocol.data);
                // Case 16 falls into the empty default, which ends the switch.
                default:
                }
            }
        if (protocol.isWaiting())
            refreshPanels();

        // if an alarm lockout log is selected, read its history bank from the unit
        if (getSelectedIndex() >= 0 & getSelectedIndex() < 100) {
            int bankSize = 0;
            // slotOf returns the 1-based bank for the selected log, and 0 means no bank, in which
            // case nothing is read.
            if ((bankSize = historyIndex.slotOf(getSelectedIndex())) != 0) {
                if (alarmHistoryRecords == null) {
                    for (int i = 0; i < alarmHistoryRecords.length; i++) {
                        alarmHistoryRecords[i] = new CalibrationBlock();
                    }
                }

                for (int i = 0; i < alarmLockoutCount; i++) {
                    // Each bank holds 15 records, so bank b starts at record (b - 1) * 15; e.g.
                    // bank 3 starts at 30.
                    if (protocol.transmitMessage(getState(), (byte) 1, (byte) 54,
                            (byte) ((bankSize - 1) * 15 + i), (byte) 1, 0)) {
                        // Each lockout history record is 128 bytes; a parse failure is reported
                        // unless that message has been muted, and the loop goes on.
                        pp = new byte[128];
                        for (int j = 0; j <= 0; j++) {
                            try {
                                System.arraycopy(protocol.data, 0, pp,
                                        0,
                                        128);
                                alarmHistoryRecords[i].fromBytes(pp);
                            } catch (Exception ex) {
                                if (!errorLog.isMuted("MV12-Ref.Stat.-LHRam"))
                                    errorLog.report(ex, "Error loading Alarm lockout history", 1);
                            }
                        }
                    }
                }
            }
            // refresh the panels if applicable
            if (!busy) {
                ColoredTable ct = new ColoredTable();
                resetState();
            }
            setSelectedIndex2(-1); // clear flag so logs don't have to be loaded all the
            // time
        }
    }

    @Override
    public void applyFlag(Boolean flag) {
        ProgressDialog progress = new ProgressDialog();
        boolean cancelled = false;

        // Fill in missing records
        for (int i = 0; i < events.length; i++)
            if (events[i] == null) {
                events[i] = new CalibrationBlock();
            }

        // one record per request
        blockSize = 1;
        // With one record per request the maximum is the record count plus one for the history
        // index read.
        progress.setProgressMaximum(
                ((events.length / blockSize) + 1));

        progress.setVisible(true);
        if (MainFrame.getBigFont()) {
            progress.enlargeStatus();
        }
        else {
            progress.setPreferredSize(new Dimension(300, 400));
        }
        // Attach cancel button to progress dialog
        progress.setLocation(layout.centeredPosition(progress.getWidth(), progress.getHeight()));
        progress.setAlwaysOnTop(true);
        JButton abort = progress.getButton();
        progress.setDetailsVisible(flag.booleanValue());
        abort.setText("Stop History Pullback");
        abort.addActionListener(new WindowCloser(this, progress));
        abort.requestFocus();
        // refresh history index
        int offset = 0;// progress counter
        // The history index is read first because its headIndex sets where the ring read starts.
        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 38, (byte) 1,
                (byte) 1, 9999)) {
            historyIndex.fromBytes(protocol.data);
            offset++;
        }

        // double the time limit on the port during the pullback
        int timeout;
        // The old limit is kept in timeout and put back after the loop, so every path through the
        // loop must reach that restore.
        CommLock.setTimeout((timeout = CommLock.getTimeout()) << 1);

        progress.setStatus("History Ram");
        int n = 0;// block index
        while (n < (events.length + blockSize - 1) / blockSize && !cancelled) {
            // determine number of records to request
            int blockLength;
            if ((n + 1) * blockSize <= events.length) {
                blockLength = blockSize;
            }
            else
                blockLength = events.length - n * blockSize;

            // request records then parse them
            int subblock = ((historyIndex.headIndex + (n * blockSize)) % 300);
            protocol.txBlock[0] = (byte) (subblock % 256);
            protocol.txBlock[1] = (byte) (subblock / 256);
            // The unit takes the 16-bit start record in txBlock, low byte first; e.g. record 301
            // goes as 45, 1. The byte argument of the request stays 0 for this command.
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 39, (byte) 0,
                    (byte) blockLength, 9999)) {
                byte[] pp = new byte[128];
                for (int j = 0; j < blockLength; j++) {
                    System.arraycopy(protocol.data, j << 7,
                            pp, 0,
                            128);
                    events[n * blockSize + j].fromBytes(pp);
                }
                // The start record is cleared once a block arrives so later requests don't carry
                // it. A failed request leaves it set and does not advance progress.
                protocol.txBlock[0] = 0;
                protocol.txBlock[1] = 0;
                progress.setProgress(offset++);
            }
            // cancel if the progress window was closed
            if (progress.isShowing()) {
                n++;
                continue;
            }
            cancelled = true;
        }
        // Blank out blocks that were not retrieved
        for (; n * blockSize < events.length; n++) {
            for (int i = 0; i < blockSize; i++)
                if ((n * blockSize) + i < events.length) {
                    events[(n * blockSize) + i] = new CalibrationBlock();
                }
        }

        // reset the time limit on the port
        CommLock.setTimeout(timeout);

        // close the window
        SwingUtilities.invokeLater(() -> {
            if (progress.isShowing()) {
                progress.dispose();
            }
        });
    }

    @Override
    public Snapshot getHistoryEntry(int rowIndex) {
        // Rows map straight onto events, oldest first; rowIndex must be below events.length.
        return events[rowIndex];
    }

    @Override
    public void resetTables() {
        byte[] pp;
        // Measure records
        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 35, (byte) 1,
                (byte) 1, 0))
            clockBlock.parse(protocol.data);
        // This reads the same tables as applyFlags without the per-table flags, for a full
        // refresh.
        blockSize = protocol.port.maxPayload / 32;
        for (int i = 0; i < (counts.measureCount + blockSize - 1) / blockSize; i++) {
            int blocks;
            if ((i + 1) * blockSize <= counts.measureCount)
                blocks = blockSize;
            else
                blocks = counts.measureCount - i * blockSize;
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 25, (byte) (i * blockSize + 1),
                    (byte) (blocks), 0)) {
                pp = new byte[32];
                for (int j = 0; j < blocks; j++) {
                    System.arraycopy(protocol.data, j << 5, pp, 0,
                            32);
                    clockRecords[i * blockSize + j].parse(pp);
                }
            }
        }

        // Alarm status records
        blockSize = protocol.port.maxPayload / 32;
        for (int i = 0; i < (counts.channelCount + blockSize - 1) / blockSize; i++) {
            int blocks;
            if ((i + 1) * blockSize <= counts.channelCount)
                blocks = blockSize;
            else
                blocks = counts.channelCount - i * blockSize;
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 29, (byte) (i * blockSize + 1),
                    (byte) (blocks), 0)) {
                pp = new byte[32];
                for (int j = 0; j < blocks; j++) {
                    System.arraycopy(protocol.data, j << 5, pp, 0,
                            32);
                    // isDigitalChannel picks the parse layout the same way as the type test in
                    // applyFlags.
                    if (isDigitalChannel(i * blockSize + j)) // if channel is digital
                        alarmStatusRecords[i * blockSize + j].parse(pp, false);
                    else
                        alarmStatusRecords[i * blockSize + j].parse(pp, true);
                }
            }
        }

        // Alarm state records
        blockSize = protocol.port.maxPayload / 24;
        for (int i = 0; i < (counts.analogCount + blockSize - 1) / blockSize; i++) {
            int blocks;
            if ((i + 1) * blockSize <= counts.analogCount)
                blocks = blockSize;
            else
                blocks = counts.analogCount - i * blockSize;
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 27, (byte) (i * blockSize + 1),
                    (byte) (blocks), 0)) {
                pp = new byte[24];
                for (int j = 0; j < blocks; j++) {
                    System.arraycopy(protocol.data, j * 24, pp, 0,
                            24);
                    alarmStates[i * blockSize + j].parse(pp);
                }
            }
        }

        // Control register
        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 23, (byte) 1,

                (byte) 1, 0))
            controlRegister.fromBytes(protocol.data);
    }

    @Override
    public void applyEntry(GraphPanel g) {
        // if enabled, graph all 300 history entries
        if (enabled)
            labels[1] = "300";

        // Prep color format table for digital rows
        g.setDiModel(flagTable.diModel);

        // if set for initial fill, set range limits on Y axis
        if (busy4) {
            // The Y range is read from configValues[1] and [2] once; busy4 is cleared so later
            // loads keep the user's range.
            GraphSettingsPanel.setYMinimum(
                    Integer.parseInt(configValues[1].trim()));
            GraphSettingsPanel.setYMaximum(
                    Integer.parseInt(configValues[2].trim()));
            busy4 = false;
        }

        // Mark which series types are digital vs. analog
        String[] seriesTypes = new String[channelInfos.length];
        for (int i = 0; i < seriesTypes.length; i++) {
            // This graph view also counts types 90 and 138 with subtype 12 as digital, unlike the
            // poll test.
            if ((channelInfos[i].type == 12 || channelInfos[i].type == 18 || channelInfos[i].type == 70)
                    || ((channelInfos[i].type == 90 || channelInfos[i].type == 138)
                            && channelInfos[i].subtype == 12)) {
                seriesTypes[i] = "DI";
            }
            else {
                seriesTypes[i] = "SI";
            }
        }
        g.rowTypes = seriesTypes;

        // Set x-axis time tags
        for (int i = 0; i < Integer.parseInt(labels[1]); i++) {
            g.setPointLabel(String.format("%02d:%02d:%02d", events[i].hour,
                    events[i].minute, events[i].second), i);
        }

        // Set x-axis date tags
        for (int i = 0; i < Integer.parseInt(labels[1]); i++) {
            g.setPointTag(String.format("%02d/%02d/%02d", events[i].month,
                    events[i].day, events[i].year), i);
        }

        // Load selected measure rows (add them to list of regular series)
        int n = 0, d = 0;
        int[] list = g.getSelectedRoRows();
        for (int i = 0; i < list.length; i++) {
            if (list[i] < alarmRecords.length) {
                boolean[] flags = new boolean[Integer.parseInt(labels[1])];
                // Measure flags are packed eight to a byte, low bit first; e.g. row 11 uses byte
                // 1, mask 8. Adding 256 and taking mod 256 turns the signed byte into 0 to 255.
                int mask = (1 << list[i] % 8);
                int byteToUse = list[i] / 8;
                for (int j = 0; j < Integer.parseInt(labels[1]);
                        j++) {
                    short flagVal = (short) ((events[j].measureFlags[byteToUse]
                            + 256) % 256);
                    // A flag is true when the bit is clear, so a set bit plots as off.
                    flags[j] = (flagVal & mask) != mask;
                }
                g.channelNames[n] = getMeasureName(list[i]).trim();
                g.setColumnFlags(n++, flags);// add flags to graph
            }
        }

        // Load selected channel rows
        list = g.getSelectedDiSiRows();
        for (int i = 0; i < list.length; i++) {
            if (list[i] < channelInfos.length) {
                int n2 = list[i];
                // if channel is digital... add flags array to digital series
                if (seriesTypes[n2].equals("DI")) {
                    // digital
                    boolean[] flags = new boolean[Integer.parseInt(labels[1])];
                    for (int j = 0; j < Integer.parseInt(labels[1]); j++) {
                        // Bit 0 of a digital channel value is its state; true means the bit is
                        // clear.
                        flags[j] = (events[j].channelValues[n2] & 1) != 1;
                    }
                    g.channelNames[n] = new String(
                            channelNames[channelInfos[n2].nameIndex].name).trim();
                    g.setColumnFlags(n++, flags);
                }
                // otherwise add double array to analog (regardless of type)
                else {
                    double[] data = new double[Integer.parseInt(labels[1])];
                    for (int j = 0; j < Integer.parseInt(labels[1]); j++) {
                        // Raw values are scaled by the channel's decimal places; e.g. 1234 with 2
                        // places plots as 12.34.
                        data[j] = 1.0 * events[j].channelValues[n2];
                        for (int k = 0; k < getDecimalPlaces(n2); k++)
                            data[j] /= 10.0;
                    }
                    g.setColumnData(d, data);
                    g.setSeriesName(d++,
                            new String(channelNames[channelInfos[n2].nameIndex].name).trim());
                }
            }
        }

        // Load selected calculation rows
        list = g.getSelectedAoRows();
        for (int i = 0; i < list.length; i++)
            if (list[i] < alarms.length) {
                double[] data = new double[Integer.parseInt(labels[1])];
                int n2 = list[i];
                for (int j = 0; j < Integer.parseInt(labels[1]); j++) {
                    // Calculation values carry one implied decimal place, so 215 plots as 21.5.
                    data[j] = 0.1 * events[j].analogValues[n2];
                }
                g.setColumnData(d, data);
                g.setSeriesName(d++,
                        new String(aoNames[alarms[n2].nameIndex].name));
            }
    }

    @Override
    public void writeEntry(GraphPanel g) {
        // Mark which series types are digital vs. analog
        String[] seriesTypes = new String[channelInfos.length];
        for (int i = 0; i < seriesTypes.length; i++) {
            if (channelInfos[i].type == 12 || channelInfos[i].type == 18 || channelInfos[i].type == 70) {
                seriesTypes[i] = "DI";
            }
            else {
                seriesTypes[i] = "SI";
            }
        }
        g.rowTypes = seriesTypes;

        // Shift all series data to make room for the new addition
        g.shiftBuffers();

        // Set x-axis time tag
        g.setPointLabel(String.format("%02d:%02d:%02d", clockBlock.hour,
                clockBlock.minute, clockBlock.second),
                299);

        // Set x-axis date tag
        g.setPointTag(String.format("%02d/%02d/%02d", clockBlock.month,
                clockBlock.day, clockBlock.year),
                299);

        // Load selected measure rows (add them to list of regular series)
        int n = 0, d = 0;
        int[] list = g.getSelectedRoRows();
        for (int i = 0; i < list.length; i++)
            if (list[i] < alarmRecords.length) {
                boolean[] flags = g.columnFlags[n];
                // The live sample uses state 1 as on, matching the inverted history flags.
                flags[299] = clockRecords[list[i]].state != 1;
                g.channelNames[n] = getMeasureName(list[i]).trim();
                g.setColumnFlags(n++, flags);// add flags to graph
            }

        // Load selected Digital input rows
        list = g.getSelectedDiSiRows();
        for (int i = 0; i < list.length; i++)
            if (list[i] < channelInfos.length) {
                int n2 = list[i];
                // if channel is digital...
                // add flags array to digital series
                if (seriesTypes[n2].equals("DI")) {
                    // digital
                    boolean[] flags = g.columnFlags[n];
                    flags[299] = alarmStatusRecords[n2].state != 1;
                    g.channelNames[n] = new String(channelNames[channelInfos[n2].nameIndex].name);
                    g.setColumnFlags(n++, flags);
                }
                // otherwise add double array to analog (regardless of type)
                else {
                    double[] data = g.columnData[d];
                    // Live channel values use the same decimal scaling as the history loaded in
                    // applyEntry.
                    data[299] = 1.0 * alarmStatusRecords[n2].value;
                    for (int k = 0; k < getDecimalPlaces(n2); k++)
                        data[299] /= 10.0;
                    g.setColumnData(d, data);
                    g.setSeriesName(d++,
                            new String(channelNames[channelInfos[n2].nameIndex].name));
                }
            }
        // Load selected calculation rows
        list = g.getSelectedAoRows();
        for (int i = 0; i < list.length; i++)
            if (list[i] < alarms.length) {
                double[] data = g.columnData[d];
                int n2 = list[i];
                data[299] = 0.1 * alarmStates[n2].value;
                g.setColumnData(d, data);
                g.setSeriesName(d++,
                        new String(aoNames[alarms[n2].nameIndex].name));
            }
    }
}
