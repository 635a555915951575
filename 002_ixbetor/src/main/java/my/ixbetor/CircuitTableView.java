package my.ixbetor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import my.ixbetor.codec.AlarmState;
import my.ixbetor.codec.AcuData;
import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.AuthEntry;
import my.ixbetor.codec.AuxSettings;
import my.ixbetor.codec.BlockWriter;
import my.ixbetor.codec.Clock;
import my.ixbetor.codec.ConfigData;
import my.ixbetor.codec.DbData;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.codec.FlagsA;
import my.ixbetor.codec.FlagsC;
import my.ixbetor.codec.IoConfig;
import my.ixbetor.codec.LwcData;
import my.ixbetor.codec.LwcOperatingSchedule;
import my.ixbetor.codec.MecData;
import my.ixbetor.codec.OperatingSchedule;
import my.ixbetor.codec.PlantManData;
import my.ixbetor.codec.RtcClock;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec.SetPoint;
import my.ixbetor.codec.SpareBlock;
import my.ixbetor.packet.ChannelStatus;
import my.ixbetor.packet.ConfigBlock2;
import my.ixbetor.packet.ConfigShort;
import my.ixbetor.packet.ControlRecord;
import my.ixbetor.packet.DataBlock;
import my.ixbetor.packet.ExtendedPacket;
import my.ixbetor.packet.FlagRecord;
import my.ixbetor.packet.Frame2;
import my.ixbetor.packet.Header;
import my.ixbetor.packet.LongPacket;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.Report;
import my.ixbetor.packet.ScheduleBlock;
import my.ixbetor.packet.ShortPacket;
import my.ixbetor.packet.ShortRecord;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.packet.SensorReading;
import my.ixbetor.packet.StatusBlockC;
import my.ixbetor.packet.StatusFrame;

/**
 * A session view that pulls a unit's EEROM and RAM blocks into typed records and shows them in
 * coloured tables. The record kinds depend on the unit type.
 */
public final class CircuitTableView extends UnitSession {
    private AlarmState chillerData;
    private IoConfig alarmLog;
    private DeviceInfo[] dayRecords;
    private SensorRecord[] alarmNames;
    private AnalogOutput[] analogOutputs;
    private SetPoint[] setpointRecords;
    private AuxSettings operatingSchedule2;
    private AuthEntry[] authEntries;
    private RtcClock rtcData;
    private BlockWriter holidayData;
    private OperatingSchedule operatingSchedule;
    private Clock endData;
    LwcData condenserModel;
    private LwcOperatingSchedule lwcOperatingSchedule;
    private FlagsA evapModel;
    private DbData circuitConfig;
    PlantManData plantManData;
    private FlagsC evapConfig;
    private MecData mecData;
    private AcuData acuData;
    private StatusBlockC[] historySamples;
    private SensorReading[] machineInfos;
    private ConfigBlock2[] siInfos;
    private Measurement[] aoInfos;
    private ShortValue[] roRecords;
    private StatusFrame[] alarmHistoryRams;
    private Header[] machineStates;
    private FlagRecord[] digitalInputs;
    private ShortRecord[] analogInputs;
    LongPacket capControl;
    private ScheduleBlock digitalBlock;
    ConfigShort bacnetConfig;
    ControlRecord capControl3;
    ExtendedPacket alarmState;
    private Report alarmBlock;
    ChannelStatus ramStoreG;
    private Frame2 flagRecord65;
    private ShortPacket flagRecord4;
    private ColoredTable capacityTable;
    private ColoredTable detailTable;
    private ColoredTable circuitTable;
    private ColoredTable auxPanel;
    private ColoredTable historyTable;
    private static int roCount;
    private static int siCount;
    private static int aoCount;
    private static int setpointCount;
    private static int checksumLength;
    private static int alarmHistoryCount;
    private static int dataSize;
    private int[] rowCounts;
    private int[] colIndexMap;
    private int[] indexMap;
    private boolean busy3;
    private boolean hideSpares;
    private ErrorPopup errorLog;
    private Dimension screenSize;
    private Font tableFont;
    private WindowPlacer centerHelper;

    /**
     * The static block has already set the counts, so the history arrays get 144 and 60 slots.
     * Their elements are left null here.
     */
    public CircuitTableView() {
        super();
        chillerData = new AlarmState();
        alarmLog = new IoConfig();
        operatingSchedule2 = new AuxSettings();
        rtcData = new RtcClock();
        holidayData = new BlockWriter();
        operatingSchedule = new OperatingSchedule();
        endData = new Clock();
        condenserModel = new LwcData();
        lwcOperatingSchedule = new LwcOperatingSchedule();
        evapModel = new FlagsA();
        circuitConfig = new DbData();
        plantManData = new PlantManData();
        new SpareBlock();
        evapConfig = new FlagsC();
        mecData = new MecData();
        acuData = new AcuData();
        historySamples = new StatusBlockC[dataSize];
        alarmHistoryRams = new StatusFrame[alarmHistoryCount];
        capControl = new LongPacket();
        digitalBlock = new ScheduleBlock();
        bacnetConfig = new ConfigShort();
        capControl3 = new ControlRecord();
        alarmState = new ExtendedPacket();
        alarmBlock = new Report();
        new DataBlock();
        ramStoreG = new ChannelStatus();
        flagRecord65 = new Frame2();
        flagRecord4 = new ShortPacket();
        capacityTable = new ColoredTable();
        detailTable = new ColoredTable();
        circuitTable = new ColoredTable();
        auxPanel = new ColoredTable();
        historyTable = new ColoredTable();
        busy3 = false;
        hideSpares = false;
        errorLog = new ErrorPopup(MainFrame.getExceptionPopups());
        screenSize = new Dimension(Toolkit.getDefaultToolkit().getScreenSize());
        tableFont = new Font("Tahoma", 0, 11);
        new ConfigPaths();
        centerHelper = new WindowPlacer();
        new ConfigData();
        viewMode = 1;
    }

    /**
     * Builds a view that carries over another session's link and device settings, protocol and
     * state. It also fills the alarm history and auth arrays that the no-argument constructor
     * leaves empty.
     */
    public CircuitTableView(UnitSession that) {
        super();
        chillerData = new AlarmState();
        alarmLog = new IoConfig();
        operatingSchedule2 = new AuxSettings();
        rtcData = new RtcClock();
        holidayData = new BlockWriter();
        operatingSchedule = new OperatingSchedule();
        endData = new Clock();
        condenserModel = new LwcData();
        lwcOperatingSchedule = new LwcOperatingSchedule();
        evapModel = new FlagsA();
        circuitConfig = new DbData();
        plantManData = new PlantManData();
        new SpareBlock();
        evapConfig = new FlagsC();
        mecData = new MecData();
        acuData = new AcuData();
        historySamples = new StatusBlockC[dataSize];
        alarmHistoryRams = new StatusFrame[alarmHistoryCount];
        capControl = new LongPacket();
        digitalBlock = new ScheduleBlock();
        bacnetConfig = new ConfigShort();
        capControl3 = new ControlRecord();
        alarmState = new ExtendedPacket();
        alarmBlock = new Report();
        new DataBlock();
        ramStoreG = new ChannelStatus();
        flagRecord65 = new Frame2();
        flagRecord4 = new ShortPacket();
        capacityTable = new ColoredTable();
        detailTable = new ColoredTable();
        circuitTable = new ColoredTable();
        auxPanel = new ColoredTable();
        historyTable = new ColoredTable();
        busy3 = false;
        hideSpares = false;
        errorLog = new ErrorPopup(MainFrame.getExceptionPopups());
        screenSize = new Dimension(Toolkit.getDefaultToolkit().getScreenSize());
        tableFont = new Font("Tahoma", 0, 11);
        new ConfigPaths();
        centerHelper = new WindowPlacer();
        new ConfigData();
        // Settings are copied by value through setValue, so later edits on either session do not
        // change the other.
        linkSettings.setValue(that.linkSettings.getValue());
        deviceSettings.setValue(that.deviceSettings.getValue());
        protocol = that.protocol;
        setState(that.getState());
        enabled = true;
        hideSpares = MainFrame.isHideSpares();
        pending = MainFrame.isPending();
        // Each alarm history frame is sized by setpointCount, which is 120.
        for (int i = 0; i < alarmHistoryRams.length; i++) {
            alarmHistoryRams[i] = new StatusFrame(setpointCount);
        }
        authEntries = new AuthEntry[10];
        for (int i = 0; i < authEntries.length; i++) {
            authEntries[i] = new AuthEntry();
        }
        // Clears every label to an empty string so none stay null before the unit is read.
        for (int i = 0; i < labels.length; i++) {
            labels[i] = "";
        }
        viewMode = 1;
    }

    /**
     * Returns the fixed class-wide count, not the point count decoded from the unit's machine
     * block.
     */
    @Override
    public final int getRoCount() {
        return roCount;
    }

    @Override
    public final int getAoCount() {
        return aoCount;
    }

    @Override
    public final int getSiCount() {
        return siCount;
    }

    /**
     * Reads every EEROM block of the unit into the local records, showing the progress in a dialog.
     */
    @Override
    public final void refreshDisplay() {
        int step = 0;
        // The bar maximum counts one step per planned read. There are 3 fixed steps, one per
        // ten-record RO, SI and AO block (rounded up), 12 setpoint blocks and 7 single-block
        // reads. With 48 RO, 48 SI and 12 AO points this gives 3 + 5 + 5 + 2 + 12 + 7 = 34.
        int total = 3 + (alarmLog.roPoints + 10 - 1) / 10;
        total += (alarmLog.siPoints + 10 - 1) / 10;
        total += (alarmLog.aoPoints + 10 - 1) / 10;
        total += 12;
        total++;
        total++;
        total++;
        total++;
        total++;
        total++;
        total++;
        ProgressDialog progress;
        (progress = new ProgressDialog()).setProgressMaximum(total);
        progress.setTitle("Retrieving Data");
        progress.setVisible(true);
        progress.setLocation(centerHelper.centeredPosition(progress.getWidth(), progress.getHeight()));
        progress.setStatus("RTC Ram");
        // Each read is skipped when readBlock returns false. The matching record then keeps
        // whatever it held before.
        if (protocol.readBlock(getState(), (byte) 1, (byte) 35, (byte) 1, (byte) 1, 9999)) {
            rtcRam.decode(protocol.response);
        }
        step++;
        progress.setProgress(0);
        // The unit type selects which record decodes the main EEROM block. Types not listed here
        // fall through to the chiller record.
        switch (deviceSettings.unitType) {
            case -120:
                progress.setStatus("REF EEROM");
                if (protocol.readBlock(getState(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
                    evapConfig.decode(protocol.response);
                    break;
                } else {
                    break;
                }
            case -106:
                progress.setStatus("DB EEROM");
                if (protocol.readBlock(getState(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
                    circuitConfig.decode(protocol.response);
                    break;
                } else {
                    break;
                }
            case 4:
                progress.setStatus("ACU EEROM");
                if (protocol.readBlock(getState(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
                    acuData.decode(protocol.response);
                    break;
                } else {
                    break;
                }
            case 65:
                progress.setStatus("MEC EEROM");
                if (protocol.readBlock(getState(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
                    MecData mec = this.mecData;
                    byte[] data = protocol.response;
                    MecData dest = mec;
                    // The block is parsed only at exactly 320 bytes. Any other length leaves every
                    // MEC field unchanged.
                    if (data.length == 320) {
                        int offset = 0;
                        // 11-byte header, not kept
                        ++offset;
                        ++offset;
                        ++offset;
                        ++offset;
                        ++offset;
                        ++offset;
                        ++offset;
                        ++offset;
                        ++offset;
                        ++offset;
                        ++offset;
                        for (int j = 0; j < mec.leadingValues.length; j++) {
                            dest.leadingValues[j] = data[offset++];
                        }
                        // 4-byte entries that are skipped
                        for (int j = 0; j < mec.reservedSlots.length; j++) {
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                        }
                        for (int j = 0; j < mec.spareSlots.length; j++) {
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                        }
                        ++offset;
                        ++offset;
                        ++offset;
                        ++offset;
                        ++offset;
                        ++offset;
                        for (int j = 0; j < mec.modeValues.length; j++) {
                            dest.modeValues[j] = data[offset++];
                        }
                        ++offset;
                        ++offset;
                        ++offset;
                        ++offset;
                        ++offset;
                        for (int j = 0; j < mec.limitValues.length; j++) {
                            dest.limitValues[j] = data[offset++];
                        }
                        for (int j = 0; j < mec.delayValues.length; j++) {
                            dest.delayValues[j] = data[offset++];
                        }
                        for (int j = 0; j < mec.timerValues.length; j++) {
                            dest.timerValues[j] = data[offset++];
                        }
                        for (int j = 0; j < mec.alarmValues.length; j++) {
                            dest.alarmValues[j] = data[offset++];
                        }
                        for (int j = 0; j < mec.offsetValues.length; j++) {
                            dest.offsetValues[j] = data[offset++];
                        }
                        for (int j = 0; j < mec.scaleValues.length; j++) {
                            dest.scaleValues[j] = data[offset++];
                        }
                        for (int j = 0; j < mec.optionValues.length; j++) {
                            dest.optionValues[j] = data[offset++];
                        }
                        break;
                    }
                }
                break;
            case 108:
                progress.setStatus("PSR EEROM");
                if (protocol.readBlock(getState(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
                    evapModel.decode(protocol.response);
                    break;
                } else {
                    break;
                }
            case 109:
                progress.setStatus("LWC EEROM");
                if (protocol.readBlock(getState(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
                    LwcData lwc = condenserModel;
                    byte[] data = protocol.response;
                    LwcData dest = lwc;
                    // Only a 320-byte block is parsed. The revision is the third byte (offset 2),
                    // and unit values start at offset 5.
                    if (data.length == 320) {
                        int offset = 0;
                        ++offset;
                        ++offset;
                        ++offset;
                        dest.revision = data[offset - 1];
                        ++offset;
                        ++offset;
                        for (int j = 0; j < dest.unitValues.length; j++) {
                            dest.unitValues[j] = data[offset++];
                        }
                        // one 32-byte record per circuit, only some bytes are kept
                        for (int j = 0; j < dest.circuits.length; j++) {
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                            dest.circuits[j].mode = data[offset++];
                            ++offset;
                            dest.circuits[j].setpoint = data[offset++];
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                            dest.circuits[j].limit = data[offset++];
                            ++offset;
                            ++offset;
                            dest.circuits[j].delay = data[offset++];
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                        }
                        for (int j = 0; j < dest.limitValues.length; j++) {
                            dest.limitValues[j] = data[offset++];
                        }
                        for (int j = 0; j < dest.delayValues.length; j++) {
                            dest.delayValues[j] = data[offset++];
                        }
                        for (int j = 0; j < dest.timerValues.length; j++) {
                            dest.timerValues[j] = data[offset++];
                        }
                        for (int j = 0; j < dest.alarmValues.length; j++) {
                            dest.alarmValues[j] = data[offset++];
                        }
                        for (int j = 0; j < dest.offsetValues.length; j++) {
                            dest.offsetValues[j] = data[offset++];
                        }
                        for (int j = 0; j < dest.optionValues.length; j++) {
                            dest.optionValues[j] = data[offset++];
                        }
                        break;
                    }
                }
                break;
            case 113:
                progress.setStatus("Plant Man. EEROM");
                if (protocol.readBlock(getState(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
                    PlantManData pm = plantManData;
                    byte[] data = protocol.response;
                    PlantManData dest = pm;
                    // Only a 320-byte block is parsed. The revision is at offset 2, the variant at
                    // offset 5, and unit values start at offset 6.
                    if (data.length == 320) {
                        int offset = 0;
                        ++offset;
                        ++offset;
                        ++offset;
                        dest.revision = data[offset - 1];
                        ++offset;
                        ++offset;
                        ++offset;
                        dest.variant = data[offset - 1];
                        ++offset;
                        for (int j = 0; j < dest.unitValues.length; j++) {
                            dest.unitValues[j] = data[offset++];
                        }
                        for (int j = 0; j < dest.modeValues.length; j++) {
                            dest.modeValues[j] = data[offset++];
                        }
                        // one 32-byte record per chiller, only some bytes are kept
                        for (int j = 0; j < dest.chillers.length; j++) {
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                            dest.chillers[j].mode = data[offset++];
                            ++offset;
                            ++offset;
                            ++offset;
                            dest.chillers[j].setpoint = data[offset++];
                            ++offset;
                            ++offset;
                            ++offset;
                            dest.chillers[j].limit = data[offset++];
                            ++offset;
                            ++offset;
                            dest.chillers[j].delay = data[offset++];
                            ++offset;
                            ++offset;
                            dest.chillers[j].priority = data[offset++];
                            dest.chillers[j].option = data[offset++];
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                            ++offset;
                        }
                        for (int j = 0; j < dest.limitValues.length; j++) {
                            dest.limitValues[j] = data[offset++];
                        }
                        for (int j = 0; j < dest.delayValues.length; j++) {
                            dest.delayValues[j] = data[offset++];
                        }
                        for (int j = 0; j < dest.timerValues.length; j++) {
                            dest.timerValues[j] = data[offset++];
                        }
                        // One byte is skipped, then 12 schedule rows of three bytes each are read,
                        // 36 bytes in all.
                        ++offset;
                        for (int j = 0; j < 12; j++) {
                            dest.scheduleTable[j][0] = data[offset++];
                            dest.scheduleTable[j][1] = data[offset++];
                            dest.scheduleTable[j][2] = data[offset++];
                        }
                        for (int j = 0; j < dest.alarmValues.length; j++) {
                            dest.alarmValues[j] = data[offset++];
                        }
                        for (int j = 0; j < dest.offsetValues.length; j++) {
                            dest.offsetValues[j] = data[offset++];
                        }
                        for (int j = 0; j < dest.scaleValues.length; j++) {
                            dest.scaleValues[j] = data[offset++];
                        }
                        for (int j = 0; j < dest.optionValues.length; j++) {
                            dest.optionValues[j] = data[offset++];
                        }
                        for (int j = 0; j < dest.sequenceValues.length; j++) {
                            dest.sequenceValues[j] = data[offset++];
                        }
                        for (int j = 0; j < dest.stagingValues.length; j++) {
                            dest.stagingValues[j] = data[offset++];
                        }
                        for (int j = 0; j < dest.rotationValues.length; j++) {
                            dest.rotationValues[j] = data[offset++];
                        }
                        for (int j = 0; j < dest.reserveValues.length; j++) {
                            dest.reserveValues[j] = data[offset++];
                        }
                        break;
                    }
                }
                break;
            default:
                progress.setStatus("Chiller EEROM");
                if (protocol.readBlock(getState(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
                    chillerData.decode(protocol.response);
                    break;
                } else {
                    break;
                }
        }
        step++;
        progress.setProgress(1);
        progress.setStatus("Machine EEROM");
        // The point arrays are rebuilt only when the machine block reads. Their sizes come from
        // the decoded RO, SI and AO counts, so the block loops below depend on this read having
        // happened.
        if (protocol.readBlock(getState(), (byte) 1, (byte) 7, (byte) 1, (byte) 1, 9999)) {
            int idx;
            alarmLog.decode(protocol.response);
            step++;
            progress.setProgress(2);
            dayRecords = new DeviceInfo[alarmLog.roPoints];
            machineInfos = new SensorReading[alarmLog.roPoints];
            machineStates = new Header[alarmLog.roPoints];
            idx = 0;
            while (idx < dayRecords.length) {
                dayRecords[idx] = new DeviceInfo();
                machineInfos[idx] = new SensorReading();
                machineStates[idx] = new Header();
                ++idx;
            }
            alarmNames = new SensorRecord[alarmLog.siPoints];
            siInfos = new ConfigBlock2[alarmLog.siPoints];
            digitalInputs = new FlagRecord[alarmLog.siPoints];
            idx = 0;
            while (idx < alarmNames.length) {
                alarmNames[idx] = new SensorRecord();
                siInfos[idx] = new ConfigBlock2();
                digitalInputs[idx] = new FlagRecord();
                ++idx;
            }
            analogOutputs = new AnalogOutput[alarmLog.aoPoints];
            aoInfos = new Measurement[alarmLog.aoPoints];
            analogInputs = new ShortRecord[alarmLog.aoPoints];
            idx = 0;
            while (idx < analogOutputs.length) {
                analogOutputs[idx] = new AnalogOutput();
                aoInfos[idx] = new Measurement();
                analogInputs[idx] = new ShortRecord();
                ++idx;
            }
            // Setpoints always have 120 records, whatever the unit reports.
            setpointRecords = new SetPoint[120];
            roRecords = new ShortValue[120];
            idx = 0;
            while (idx < setpointRecords.length) {
                setpointRecords[idx] = new SetPoint();
                roRecords[idx] = new ShortValue();
                ++idx;
            }
        }
        // the point blocks are read ten 32-byte records at a time
        progress.setStatus("RO EEROM");
        int block = 0;
        // The loop runs once per block of up to ten points, with the block count rounded up. For
        // 48 points the last block (block 4) asks for 48 - 40 = 8 records.
        while (block < (alarmLog.roPoints + 10 - 1) / 10) {
            int count = ((block + 1) * 10 <= alarmLog.roPoints) ? 10 : (alarmLog.roPoints - block * 10);
            // The start index sent to the unit is 1-based. Block 2 starts at record 21.
            if (protocol.readBlock(getState(), (byte) 1, (byte) 3, (byte) (block * 10 + 1), (byte) count, 9999)) {
                byte[] array = new byte[32];
                int k = 0;
                while (k < count) {
                    // Record k sits at byte k * 32 of the response, and each record is copied into
                    // its own 32-byte buffer before decoding.
                    System.arraycopy(protocol.response, k << 5, array, 0, 32);
                    dayRecords[block * 10 + k].decode(array);
                    ++k;
                }
                progress.setProgress(step++);
            }
            ++block;
        }
        progress.setStatus("SI EEROM");
        block = 0;
        while (block < (alarmLog.siPoints + 10 - 1) / 10) {
            int count = ((block + 1) * 10 <= alarmLog.siPoints) ? 10 : (alarmLog.siPoints - block * 10);
            if (protocol.readBlock(getState(), (byte) 1, (byte) 5, (byte) (block * 10 + 1), (byte) count, 9999)) {
                byte[] array = new byte[32];
                int k = 0;
                while (k < count) {
                    System.arraycopy(protocol.response, k << 5, array, 0, 32);
                    alarmNames[block * 10 + k].decode(array);
                    ++k;
                }
            }
            progress.setProgress(step++);
            ++block;
        }
        progress.setStatus("AO EEROM");
        block = 0;
        while (block < (alarmLog.aoPoints + 10 - 1) / 10) {
            int count = ((block + 1) * 10 <= alarmLog.aoPoints) ? 10 : (alarmLog.aoPoints - block * 10);
            if (protocol.readBlock(getState(), (byte) 1, (byte) 4, (byte) (block * 10 + 1), (byte) count, 9999)) {
                byte[] array = new byte[32];
                int k = 0;
                while (k < count) {
                    System.arraycopy(protocol.response, k << 5, array, 0, 32);
                    analogOutputs[block * 10 + k].decode(array);
                    ++k;
                }
            }
            progress.setProgress(step++);
            ++block;
        }
        progress.setStatus("Setpoint EEROM");
        block = 0;
        while (block < 12) {
            // 120 divides evenly by 10, so every one of the 12 blocks requests 10 records.
            int count = ((block + 1) * 10 <= 120) ? 10 : (120 - block * 10);
            if (protocol.readBlock(getState(), (byte) 1, (byte) 6, (byte) (block * 10 + 1), (byte) count, 9999)) {
                byte[] array = new byte[32];
                int k = 0;
                while (k < count) {
                    System.arraycopy(protocol.response, k << 5, array, 0, 32);
                    setpointRecords[block * 10 + k].decode(array);
                    ++k;
                }
            }
            progress.setProgress(step++);
            ++block;
        }
        progress.setStatus("Operating Schedule2 EEROM");
        if (protocol.readBlock(getState(), (byte) 1, (byte) 8, (byte) 1, (byte) 1, 9999)) {
            operatingSchedule2.decode(protocol.response);
        }
        progress.setStatus("Auth EEROM");
        // All ten auth entries are replaced with new objects before loading, so nothing from an
        // earlier refresh is carried over.
        int entry = 0;
        while (entry < 10) {
            authEntries[entry] = new AuthEntry();
            ++entry;
        }
        loadAuthEntries();
        progress.setProgress(step++);
        progress.setStatus("History EEROM");
        if (protocol.readBlock(getState(), (byte) 1, (byte) 10, (byte) 1, (byte) 1, 9999)) {
            clockSetter.decode(protocol.response);
        }
        progress.setProgress(step++);
        progress.setStatus("RTC EEROM");
        if (protocol.readBlock(getState(), (byte) 1, (byte) 11, (byte) 1, (byte) 1, 9999)) {
            rtcData.decode(protocol.response);
        }
        progress.setProgress(step++);
        progress.setStatus("Holiday Schedule EEROM");
        if (protocol.readBlock(getState(), (byte) 1, (byte) 12, (byte) 1, (byte) 1, 9999)) {
            holidayData.decode(protocol.response);
        }
        progress.setProgress(step++);
        // LWC (109) and plant manager (113) units decode block 15 with their own schedule record.
        // All other types use the standard one.
        if (deviceSettings.unitType != 109 && deviceSettings.unitType != 113) {
            progress.setStatus("Operating Schedule EEROM");
            if (protocol.readBlock(getState(), (byte) 1, (byte) 15, (byte) 1, (byte) 1, 9999)) {
                operatingSchedule.decode(protocol.response);
            }
            progress.setProgress(step++);
        } else {
            progress.setStatus(" LWC/PM Operating Schedule EEROM");
            if (protocol.readBlock(getState(), (byte) 1, (byte) 15, (byte) 1, (byte) 1, 9999)) {
                lwcOperatingSchedule.decode(protocol.response);
            }
            progress.setProgress(step++);
        }
        progress.setStatus("End EEROM");
        if (protocol.readBlock(getState(), (byte) 1, (byte) 21, (byte) 1, (byte) 1, 9999)) {
            endData.decode(protocol.response);
        }
        // Shows the final step count before the dialog is disposed.
        progress.setProgress(step);
        progress.dispose();
    }

    static {
        // The static block runs before any constructor, so these counts are already set when the
        // constructors size their arrays.
        CircuitTableView.roCount = 48;
        CircuitTableView.siCount = 48;
        CircuitTableView.aoCount = 12;
        CircuitTableView.setpointCount = 120;
        CircuitTableView.checksumLength = 23;
        CircuitTableView.alarmHistoryCount = 60;
        CircuitTableView.dataSize = 144;
    }
}
