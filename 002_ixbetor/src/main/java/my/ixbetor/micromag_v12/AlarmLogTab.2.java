package my.ixbetor.micromag_v12;

import my.ixbetor.CheckableHeaderPanel;
import my.ixbetor.MainFrame;
import my.ixbetor.ProgressDialog;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.codec.RtcClock;
import my.ixbetor.micromag_v12.config.AlarmEntry;
import my.ixbetor.micromag_v12.config.AnalogBlock;
import my.ixbetor.micromag_v12.config.AoBlock;
import my.ixbetor.micromag_v12.config.AuthBlock;
import my.ixbetor.micromag_v12.config.CircuitState;
import my.ixbetor.micromag_v12.config.Config;
import my.ixbetor.micromag_v12.config.ConfigBlock;
import my.ixbetor.micromag_v12.config.DayRule;
import my.ixbetor.micromag_v12.config.DayTimes;
import my.ixbetor.micromag_v12.config.DeviceSettings;
import my.ixbetor.micromag_v12.config.HistoryLog;
import my.ixbetor.micromag_v12.config.HolidaySchedule;
import my.ixbetor.micromag_v12.names.AlarmName;
import my.ixbetor.micromag_v12.names.AoName;
import my.ixbetor.micromag_v12.names.BlockConfig;
import my.ixbetor.micromag_v12.names.ChannelName;
import my.ixbetor.micromag_v12.names.ChannelRecord;
import my.ixbetor.micromag_v12.names.CoolingStateName;
import my.ixbetor.micromag_v12.names.DayName;
import my.ixbetor.micromag_v12.names.EconomizerStateName;
import my.ixbetor.micromag_v12.names.EvapStateName;
import my.ixbetor.micromag_v12.names.ExhaustStateName;
import my.ixbetor.micromag_v12.names.ExvName;
import my.ixbetor.micromag_v12.names.HeatStateDef;
import my.ixbetor.micromag_v12.names.LabelRecord;
import my.ixbetor.micromag_v12.names.NameCounts;
import my.ixbetor.micromag_v12.names.OutputRecord;
import my.ixbetor.micromag_v12.names.PageName;
import my.ixbetor.micromag_v12.ram.AlarmRecord;
import my.ixbetor.micromag_v12.message.DataPacket;
import my.ixbetor.micromag_v12.message.HeaderRecord;
import my.ixbetor.micromag_v12.message.MeasureRecord;
import my.ixbetor.micromag_v12.message.PairPacket;

public class AlarmLogTab extends UnitSession {

    private final DeviceSettings controlData = new DeviceSettings();

    private final ConfigBlock[] channelStates = new ConfigBlock[4];  // 4 Items, rtuEeRam address 17
    
    final AuthBlock counts = new AuthBlock();
    
    DayRule[] alarmRecords; // rtuEeRam address 3

    AoBlock[] channelInfos; // rtuEeRam address 5

    AnalogBlock[] alarms;   // rtuEeRam address 4

    private CircuitState[] circuitStates; // rtuEeRam address 6

    private AlarmEntry[] authEntries;

    private final RtcClock cellRendererTable = new RtcClock();

    private final HolidaySchedule holidaySchedule = new HolidaySchedule();

    private HistoryLog flagTable;

    private DayTimes operatingSchedule;

    private final NameCounts glyphCache;

    private DayName[] dayNames; // rtuEeRam address 71

    private AoName[] aoNames; // rtuEeRam address 72

    private ChannelName[] channelNames;

    private LabelRecord[] labels5;

    private AlarmName[] alarmNames;

    EvapStateName[] evapStateNames;

    CoolingStateName[] coolingStateNames;

    BlockConfig[] blockConfigs; // rtuEeRam address 78
    
    PageName[] hotspots;

    ChannelRecord[] analogInputs;

    private EconomizerStateName[] boxes;

    HeatStateDef[] heatStates;

    OutputRecord[] lineModels; // rtuEeRam address 84
    
    private ExhaustStateName[] counters;

    ExvName[] exvNames; // rtuEeRam address 103

    private MeasureRecord[] clockRecords;

    private DataPacket[] alarmStatusRecords;

    private HeaderRecord[] alarmStates;

    private PairPacket[] footerItems;

    private AlarmRecord clockBlock;

    private int[] aoTableRows;

    private CheckableHeaderPanel deviceLink;

    private int blockSize;

    private Config config;

    private WindowPlacer layout;

    // Reads every memory area of the unit in turn, reporting progress as it goes.
    @Override
    public void refreshDisplay() {
        int step = 0;
        // Every area is fetched in chunks sized to fit one reply; bufferSize / 8 is the number of
        // 8-byte RO records per reply. The divisor changes from area to area, so blockSize is
        // reassigned before each estimate instead of being reused.
        blockSize = protocol.port.bufferSize / 8;
        // The maximum is only an estimate, and it uses whatever counts held before this refresh.
        // On the first run counts.dayRuleCount and the other counts are still their initial
        // values, while the Machine EEROM read further down replaces them. The bar may therefore
        // not end exactly at its maximum. The 19 covers the single-step stages from RTC Ram
        // through Exv State Name.
        int maxProgress = 19 + ((counts.dayRuleCount + blockSize - 1) / blockSize); // RO EEROM blocks
        // SI records are 32 bytes each, so fewer of them fit in one reply.
        blockSize = protocol.port.bufferSize / 32;
        maxProgress += ((counts.aoBlockCount + blockSize - 1) / blockSize); // SI EEROM blocks
        blockSize = protocol.port.bufferSize / 8;
        maxProgress += ((counts.analogCount + blockSize - 1) / blockSize); // AO EEROM blocks
        blockSize = protocol.port.bufferSize / 32;
        // The Setpoint area always holds 150 records, whatever the counts say. With bufferSize
        // 256, for example, blockSize is 8 and this adds (150 + 7) / 8 = 19 steps.
        maxProgress += ((150 + blockSize - 1) / blockSize); // Setpoint EEROM blocks
        // These seven single steps follow the block loops.
        maxProgress += 7; // Auth, History, RTC, Holiday, Operating Schedule, Graphic Filename, End
        ProgressDialog progress = new ProgressDialog();
        progress.setProgressMaximum(maxProgress);
        progress.setTitle("Retrieving Data");
        if (MainFrame.getBigFont()) {
            progress.enlargeStatus();
        }
        progress.setLocation(layout.centeredPosition(progress.getWidth(), progress.getHeight()));
        progress.setVisible(true);
        int currentBlockCount;
        progress.setStatus("RTC Ram");
        // Each request passes station state, what looks like a read code of 1, an area number, a
        // 1-based start record, a record count, and 9999. A failed reply leaves the target
        // unchanged, and the run carries on to the next area.
        if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 35,
                (byte) 1, (byte) 1, 9999))
        {
            clockBlock.parse(protocol.data);
        }
        progress.repaint();
        progress.setProgress(step++);
        
        progress.setStatus("RTU EEROM");
        if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 2,
                (byte) 1, (byte) 1, 9999))
        {
            controlData.parse(protocol.data);
        }
        progress.setProgress(step++);

        progress.setStatus("Compressor EEROM");
        // Compressor records are 64 bytes, so j << 6 below equals j * 64. The area has a fixed 4
        // records, held in channelStates.
        blockSize = protocol.port.bufferSize / 64;
        // (n + blockSize - 1) / blockSize rounds up, so a partial last chunk still gets a request.
        // If bufferSize is below 64, blockSize is 0 and this divides by zero.
        for (int i = 0; i < ((4 + blockSize - 1) / blockSize); i++) {
            // Every chunk is full except possibly the last. The last one holds only what remains:
            // with blockSize 3, chunk 0 reads 3 records and chunk 1 reads 4 - 3 = 1.
            if (((i + 1) * blockSize) <= 4) {
                currentBlockCount = blockSize;
            } else {
                currentBlockCount = 4 - (i * blockSize);
            }
            if (protocol.transmitMessage(this.getState(), (byte) 1,
                    (byte) 17, (byte) ((i * blockSize) + 1),
                    (byte) currentBlockCount, 9999))
            {
                byte[] buffer = new byte[64];
                for (int j = 0; j < currentBlockCount; j++) {
                    System.arraycopy(protocol.data, j << 6, buffer, 0, buffer.length);
                    // channelStates is declared but its elements are never created here, so unpack
                    // relies on them being filled elsewhere.
                    channelStates[(i * blockSize) + j].unpack(buffer);
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Machine EEROM");
        // This area supplies the record counts for the RO, SI and AO areas. It has to be read
        // before those loops, because they use these counts to size and index their arrays.
        if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 7,
                (byte) 1, (byte) 1, 9999))
        {
            counts.parse(protocol.data);
            // Each area gets a pair of parallel arrays of equal length. The second array of each
            // pair is only allocated in this method. If this read fails, the old arrays and counts
            // stay in place.
            alarmRecords = new DayRule[counts.dayRuleCount];
            clockRecords = new MeasureRecord[counts.dayRuleCount];
            for (int i = 0; i < alarmRecords.length; i++) {
                alarmRecords[i] = new DayRule();
                clockRecords[i] = new MeasureRecord();
            }
            channelInfos = new AoBlock[this.counts.aoBlockCount];
            alarmStatusRecords = new DataPacket[this.counts.aoBlockCount];
            for (int i = 0; i < channelInfos.length; i++) {
                channelInfos[i] = new AoBlock();
                alarmStatusRecords[i] = new DataPacket();
            }
            alarms = new AnalogBlock[counts.analogCount];
            alarmStates = new HeaderRecord[counts.analogCount];
            for (int i = 0; i < alarms.length; i++) {
                alarms[i] = new AnalogBlock();
                alarmStates[i] = new HeaderRecord();
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Name Length EEROM");
        // This area gives the record count of every name table that follows. The arrays are
        // rebuilt here, and the name loops below index into them.
        if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 80,
                (byte) 1, (byte) 1, 9999))
        {
            glyphCache.parse(protocol.data);
            // The (byte) cast makes a day count above 127 wrap negative, and then this allocation
            // throws.
            dayNames = new DayName[(byte)glyphCache.dayCount];
            for (int i = 0; i < dayNames.length; i++) {
                dayNames[i] = new DayName();
            }
            aoNames = new AoName[glyphCache.aoCount];
            for (int i = 0; i < aoNames.length; i++) {
                aoNames[i] = new AoName();
            }
            channelNames = new ChannelName[glyphCache.channelCount];
            for (int i = 0; i < channelNames.length; i++) {
                channelNames[i] = new ChannelName();
            }
            labels5 = new LabelRecord[glyphCache.labelCount];
            for (int i = 0; i < labels5.length; i++) {
                labels5[i] = new LabelRecord();
            }
            alarmNames = new AlarmName[glyphCache.alarmCount];
            for (int i = 0; i < alarmNames.length; i++) {
                alarmNames[i] = new AlarmName();
            }
            evapStateNames = new EvapStateName[glyphCache.evapCount];
            for (int i = 0; i < evapStateNames.length; i ++) {
                evapStateNames[i] = new EvapStateName();
            }
            coolingStateNames = new CoolingStateName[glyphCache.coolingCount];
            for (int i = 0; i < coolingStateNames.length; i ++) {
                coolingStateNames[i] = new CoolingStateName();
            }
            blockConfigs = new BlockConfig[glyphCache.condenserCount];
            for (int i = 0; i < blockConfigs.length; i ++) {
                blockConfigs[i] = new BlockConfig();
            }
            hotspots = new PageName[glyphCache.pageCount];
            for (int i = 0; i < hotspots.length; i ++) {
                hotspots[i] = new PageName();
            }
            analogInputs = new ChannelRecord[glyphCache.compressorCount];
            for (int i = 0; i < analogInputs.length; i ++) {
                analogInputs[i] = new ChannelRecord();
            }
            boxes = new EconomizerStateName[glyphCache.economizerCount];
            for (int i = 0; i < boxes.length; i ++) {
                boxes[i] = new EconomizerStateName();
            }
            heatStates = new HeatStateDef[glyphCache.heatCount];
            for (int i = 0; i < heatStates.length; i ++) {
                heatStates[i] = new HeatStateDef();
            }
            lineModels = new OutputRecord[glyphCache.reheatCount];
            for (int i = 0; i < lineModels.length; i ++) {
                lineModels[i] = new OutputRecord();
            }
            counters = new ExhaustStateName[glyphCache.exhaustCount];
            for (int i = 0; i < counters.length; i ++) {
                counters[i] = new ExhaustStateName();
            }
            exvNames = new ExvName[glyphCache.exvCount];
            for (int i = 0; i < exvNames.length; i ++) {
                exvNames[i] = new ExvName();
            }
            // Setpoint records are sized by labelCount, yet the Setpoint loop below always reads
            // 150. If labelCount is below 150, those writes would index past the end of the array.
            circuitStates = new CircuitState[glyphCache.labelCount];
            footerItems = new PairPacket[glyphCache.labelCount];
            for (int i = 0; i < circuitStates.length; i ++) {
                circuitStates[i] = new CircuitState();
                footerItems[i] = new PairPacket();
            }
        }
        progress.setProgress(step++);
        
        progress.setStatus("RO Name EEROM");
        // An empty table skips its requests altogether. This also keeps record [0] from being read
        // for its size. The arrays are null if the Name Length read has never succeeded.
        if (dayNames.length > 0) {
            // The record size comes from an instance, so the chunk size follows the record layout.
            // It is used both for the reply stride and for the copy buffer.
            blockSize = protocol.port.bufferSize / dayNames[0].recordSize;
            // The loop bound uses glyphCache.dayCount without the byte cast. That matches the
            // array length only while the count is at most 127.
            for (int i = 0; i < ((glyphCache.dayCount + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.dayCount) ? blockSize :
                            glyphCache.dayCount - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 71,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[dayNames[0].recordSize];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        // Record j of the reply starts at j * recordSize. The buffer is reused, so
                        // parse must copy whatever it keeps.
                        System.arraycopy(protocol.data, j * dayNames[0].recordSize, buffer, 0, buffer.length);
                        dayNames[(i * blockSize) + j].parse(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("AO Name EEROM");
        if (aoNames.length > 0) {
            blockSize = protocol.port.bufferSize / aoNames[0].recordSize;
            for (int i = 0; i < ((glyphCache.aoCount + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.aoCount) ? blockSize :
                            glyphCache.aoCount - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 72,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[aoNames[0].recordSize];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * aoNames[0].recordSize, buffer, 0, buffer.length);
                        aoNames[(i * blockSize) + j].parse(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("SI Name EEROM");
        if (channelNames.length > 0) {
            blockSize = protocol.port.bufferSize / channelNames[0].recordSize;
            for (int i = 0; i < ((glyphCache.channelCount + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.channelCount) ? blockSize :
                            glyphCache.channelCount - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 73,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[channelNames[0].recordSize];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * channelNames[0].recordSize, buffer, 0, buffer.length);
                        channelNames[(i * blockSize) + j].parse(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Setpoint Name EEROM");
        if (labels5.length > 0) {
            blockSize = protocol.port.bufferSize / labels5[0].recordSize;
            for (int i = 0; i < ((glyphCache.labelCount + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.labelCount) ? blockSize :
                            glyphCache.labelCount - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 74,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[labels5[0].recordSize];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * labels5[0].recordSize, buffer, 0, buffer.length);
                        labels5[(i * blockSize) + j].parse(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Alarm Name EEROM");
        if (alarmNames.length > 0) {
            blockSize = protocol.port.bufferSize / alarmNames[0].recordSize;
            for (int i = 0; i < ((glyphCache.alarmCount + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.alarmCount) ? blockSize :
                            glyphCache.alarmCount - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 75,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[alarmNames[0].recordSize];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * alarmNames[0].recordSize, buffer, 0, buffer.length);
                        alarmNames[(i * blockSize) + j].parse(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Evap State Name EEROM");
        if (evapStateNames.length > 0) {
            // The state-name tables below use a fixed 12-byte record, not recordSize. The
            // exceptions are RTU state names at 15 bytes and economizer names at 18.
            blockSize = protocol.port.bufferSize / 12;
            for (int i = 0; i < ((glyphCache.evapCount + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.evapCount) ? blockSize :
                            glyphCache.evapCount - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 76,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[12];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * 12, buffer, 0, buffer.length);
                        evapStateNames[(i * blockSize) + j].parse(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Cooling State Name EEROM");
        if (coolingStateNames.length > 0) {
            blockSize = protocol.port.bufferSize / 12;
            for (int i = 0; i < ((glyphCache.coolingCount + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.coolingCount) ? blockSize :
                            glyphCache.coolingCount - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 77,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[12];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * 12, buffer, 0, buffer.length);
                        coolingStateNames[(i * blockSize) + j].parse(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Heating State Name EEROM");
        if (heatStates.length > 0) {
            blockSize = protocol.port.bufferSize / 12;
            for (int i = 0; i < ((glyphCache.heatCount + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.heatCount) ? blockSize :
                            glyphCache.heatCount - (i * blockSize);
                // The area numbers are not in table order: heating is area 85 and reheat is area
                // 84.
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 85,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[12];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * 12, buffer, 0, buffer.length);
                        heatStates[(i * blockSize) + j].parse(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Reheat State Name EEROM");
        if (lineModels.length > 0) {
            blockSize = protocol.port.bufferSize / 12;
            for (int i = 0; i < ((glyphCache.reheatCount + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.reheatCount) ? blockSize :
                            glyphCache.reheatCount - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 84,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[12];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * 12, buffer, 0, buffer.length);
                        lineModels[(i * blockSize) + j].parse(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Condenser State Name EEROM");
        if (blockConfigs.length > 0) {
            blockSize = protocol.port.bufferSize / 12;
            for (int i = 0; i < ((glyphCache.condenserCount + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.condenserCount) ? blockSize :
                            glyphCache.condenserCount - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 78,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[12];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * 12, buffer, 0, buffer.length);
                        blockConfigs[(i * blockSize) + j].parse(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("RTU State Name EEROM");
        if (hotspots.length > 0) {
            // RTU state names are 15-byte records.
            blockSize = protocol.port.bufferSize / 15;
            for (int i = 0; i < ((glyphCache.pageCount + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.pageCount) ? blockSize :
                            glyphCache.pageCount - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 79,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[15];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * 15, buffer, 0, buffer.length);
                        hotspots[(i * blockSize) + j].parse(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Compressor State Name EEROM");
        if (analogInputs.length > 0) {
            blockSize = protocol.port.bufferSize / 12;
            for (int i = 0; i < ((glyphCache.compressorCount + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.compressorCount) ? blockSize :
                            glyphCache.compressorCount - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 82,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[12];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * 12, buffer, 0, buffer.length);
                        analogInputs[(i * blockSize) + j].parse(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Economizer State Name EEROM");
        if (boxes.length > 0) {
            // Economizer state names are 18-byte records.
            blockSize = protocol.port.bufferSize / 18;
            for (int i = 0; i < ((glyphCache.economizerCount + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.economizerCount) ? blockSize :
                            glyphCache.economizerCount - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 83,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[18];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * 18, buffer, 0, buffer.length);
                        boxes[(i * blockSize) + j].parse(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Exhaust State Name EEROM");
        if (counters.length > 0) {
            blockSize = protocol.port.bufferSize / 12;
            for (int i = 0; i < ((glyphCache.exhaustCount + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.exhaustCount) ? blockSize :
                            glyphCache.exhaustCount - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 87,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[12];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * 12, buffer, 0, buffer.length);
                        counters[(i * blockSize) + j].parse(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        progress.setStatus("Exv State Name EEROM");
        if (exvNames.length > 0) {
            blockSize = protocol.port.bufferSize / 12;
            for (int i = 0; i < ((glyphCache.exvCount + blockSize - 1) / blockSize); i++) {
                currentBlockCount = (((i + 1) * blockSize) <= glyphCache.exvCount) ? blockSize :
                            glyphCache.exvCount - (i * blockSize);
                if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 103,
                        (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                        9999))
                {
                    byte[] buffer = new byte[12];
                    for (int j = 0; j < currentBlockCount; j ++) {
                        System.arraycopy(protocol.data, j * 12, buffer, 0, buffer.length);
                        exvNames[(i * blockSize) + j].parse(buffer);
                    }
                }
            }
        }
        progress.setProgress(step++);

        // RO records are 8 bytes each, so j << 3 equals j * 8.
        progress.setStatus("RO EEROM");
        blockSize = protocol.port.bufferSize / 8;
        for (int i = 0; i < ((counts.dayRuleCount + blockSize - 1) / blockSize); i++) {
            if (((i + 1) * blockSize) <= counts.dayRuleCount) {
                currentBlockCount = blockSize;
            } else {
                currentBlockCount = counts.dayRuleCount - (i * blockSize);
            }
            if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 3,
                    (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                    9999))
            {
                byte[] buffer = new byte[8];
                for (int j = 0; j < currentBlockCount; j++) {
                    System.arraycopy(protocol.data, j << 3, buffer, 0, buffer.length);
                    alarmRecords[(i * blockSize) + j].parse(buffer);
                }
                // Here the step advances only on a successful reply. A failed chunk therefore
                // leaves the bar short of its maximum. The SI and AO loops advance on every chunk.
                progress.setProgress(step++);
            }
        }

        progress.setStatus("SI EEROM");
        // SI records are 32 bytes each, so j << 5 equals j * 32.
        blockSize = protocol.port.bufferSize / 32;
        for (int i = 0; i < ((counts.aoBlockCount + blockSize - 1) / blockSize); i++) {
            if (((i + 1) * blockSize) <= counts.aoBlockCount) {
                currentBlockCount = blockSize;
            } else {
                currentBlockCount = counts.aoBlockCount - (i * blockSize);
            }
            if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 5,
                    (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                    9999))
            {
                byte[] buffer = new byte[32];
                for (int j = 0; j < currentBlockCount; j++) {
                    System.arraycopy(protocol.data, j << 5, buffer, 0, buffer.length);
                    channelInfos[(i * blockSize) + j].parse(buffer);
                }
            }
            progress.setProgress(step++);
        }

        progress.setStatus("AO EEROM");
        blockSize = protocol.port.bufferSize / 8;
        for (int i = 0; i < ((counts.analogCount + blockSize - 1) / blockSize); i++) {
            if (((i + 1) * blockSize) <= counts.analogCount) {
                currentBlockCount = blockSize;
            } else {
                currentBlockCount = counts.analogCount - (i * blockSize);
            }
            if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 4,
                    (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                    9999))
            {
                byte[] buffer = new byte[8];
                for (int j = 0; j < currentBlockCount; j++) {
                    System.arraycopy(protocol.data, j << 3, buffer, 0, buffer.length);
                    alarms[(i * blockSize) + j].parse(buffer);
                }
            }
            progress.setProgress(step++);
        }

        progress.setStatus("Setpoint EEROM");
        blockSize = protocol.port.bufferSize / 32;
        // The count of 150 is fixed to match the estimate above.
        for (int i = 0; i < ((150 + blockSize - 1) / blockSize); i++) {
            if (((i + 1) * blockSize) <= 150) {
                currentBlockCount = blockSize;
            } else {
                currentBlockCount = 150 - (i * blockSize);
            }
            if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 6,
                    (byte) ((i * blockSize) + 1), (byte) currentBlockCount,
                    9999))
            {
                byte[] buffer = new byte[32];
                for (int j = 0; j < currentBlockCount; j++) {
                    System.arraycopy(protocol.data, j << 5, buffer, 0, buffer.length);
                    circuitStates[(i * blockSize) + j].parse(buffer);
                }
            }
            progress.setProgress(step++);
        }
        
        progress.setStatus("Auth EEROM");
        // authEntries is filled with exactly 10 fresh entries, which needs an array of at least 10
        // to already exist. refreshSettings then loads them.
        for (int i = 0; i < 10; i++) {
            authEntries[i] = new AlarmEntry();
        }
        refreshSettings();
        progress.setProgress(step++);

        progress.setStatus("History EEROM");
        if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 10,
                (byte) 1, (byte) 1, 9999))
        {
            flagTable.parse(protocol.data);
        }
        progress.setProgress(step++);

        progress.setStatus("RTC EEROM");
        if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 11,
                (byte) 1, (byte) 1, 9999))
        {
            cellRendererTable.parse(protocol.data);
        }
        progress.setProgress(step++);

        progress.setStatus("Holiday Schedule EEROM");
        if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 12,
                (byte) 1, (byte) 1, 9999))
        {
            holidaySchedule.parse(protocol.data);
        }
        progress.setProgress(step++);

        progress.setStatus("Operating Schedule EEROM");
        // A new DayTimes is created before each read, so values from a previous refresh do not
        // carry over.
        operatingSchedule = new DayTimes();
        readOperatingSchedule();
        progress.setProgress(step++);

        progress.setStatus("Graphic Filename EEROM");
        if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 58,
                (byte) 1, (byte) 1, 9999))
        {
            config.parse(protocol.data);
        }
        progress.setProgress(step++);

        progress.setStatus("End EEROM");
        // This last request signals the end of the read sequence. Its reply is ignored.
        protocol.transmitMessage(this.getState(), (byte) 1, (byte) 21,
                (byte) 1, (byte) 1, 9999);
        // The step is not incremented here, because this is the final position.
        progress.setProgress(step);
        progress.dispose();
    }

}
