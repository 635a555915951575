package my.ixbetor;
import my.ixbetor.blocks.NameBlock25;
import my.ixbetor.packet.DateRecord;
import my.ixbetor.exvdata.FixedRecord;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.codec2.CircuitRam;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.format.events.Cursor2;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import my.ixbetor.codec.AcuData;
import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.AuthEntry;
import my.ixbetor.codec.OperatingSchedule;
import my.ixbetor.protocol.OctetBlock;
import my.ixbetor.codec.ChannelMessage;
import my.ixbetor.codec.ConfigData;
import my.ixbetor.codec.ControlHandle;
import my.ixbetor.codec.DbData;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.codec.FlagsA;
import my.ixbetor.codec.FlagsC;
import my.ixbetor.codec.IoConfig;
import my.ixbetor.codec.LwcData;
import my.ixbetor.codec.LwcOperatingSchedule;
import my.ixbetor.codec.MecData;
import my.ixbetor.codec.OperatingSchedule;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.PlantManData;
import my.ixbetor.codec.ProfileBlock;
import my.ixbetor.codec.RtcClock;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec.SetPoint;
import my.ixbetor.editors.AnalogOutputCellEditor;
import my.ixbetor.editors.AnalogOutputCellEditor2;
import my.ixbetor.editors.ComboCellEditor;
import my.ixbetor.editors.NameCellEditor;
import my.ixbetor.editors.ResetCellEditor;
import my.ixbetor.editors.ScheduleTimeEditor;
import my.ixbetor.editors.SensorCellEditor;
import my.ixbetor.editors.SensorCellEditor2;
import my.ixbetor.editors.SensorOffsetEditor;
import my.ixbetor.editors.SensorTypeEditor;
import my.ixbetor.editors.SetpointCellEditor;
import my.ixbetor.editors.SetpointTimeEditor;
import my.ixbetor.packet.ChannelStatus;
import my.ixbetor.packet.ConfigBlock2;
import my.ixbetor.packet.CompactUnitState;
import my.ixbetor.packet.StagedUnitState;
import my.ixbetor.packet.DataBlock;
import my.ixbetor.packet.ExtendedPacket;
import my.ixbetor.packet.FlagRecord;
import my.ixbetor.packet.Frame2;
import my.ixbetor.packet.Header;
import my.ixbetor.packet.LongPacket;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.Message;
import my.ixbetor.packet.Report;
import my.ixbetor.packet.ScheduleBlock;
import my.ixbetor.packet.SensorReading;
import my.ixbetor.packet.ShortPacket;
import my.ixbetor.packet.ShortRecord;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.packet.Snapshot;
import my.ixbetor.packet.StatusBlockC;
import my.ixbetor.packet.StatusFrame;
import my.ixbetor.packet.UnitState;

/**
 * A session view that pulls a unit's EEROM and RAM blocks into typed records and shows them in
 * coloured tables. The record kinds depend on the unit type.
 */
public final class CircuitTableView extends UnitSession {
    private ParamBlock alarmState2;
    private IoConfig alarmLog;
    private DeviceInfo[] dayRecords;
    private SensorRecord[] alarmNames;
    private AnalogOutput[] analogOutputs;
    private SetPoint[] setpointRecords;
    private OperatingSchedule operatingSchedule2;
    private AuthEntry[] authEntries;
    private RtcClock rtcData;
    private OctetBlock holidayData;
    private OperatingSchedule operatingSchedule;
    private my.ixbetor.codec.Clock endData;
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
    CompactUnitState bacnetConfig;
    StagedUnitState capControl3;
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

    // === Dimensions & state ===
    private static int roCount = 48;
    /**
     * These counts are static, so every instance shares and sees the same values.
     */
    private static int siCount = 48;
    private static int aoCount = 12;
	
	private static int setpointCount = 10 * 12;
    private static int checksumLength = 23;

    private static int alarmHistoryCount = 60;

    private static  int                     dataSize            = 144;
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
        alarmState2 = new ParamBlock();
        alarmLog = new IoConfig();
        operatingSchedule2 = new OperatingSchedule();
        rtcData = new RtcClock();
        holidayData = new OctetBlock();
        operatingSchedule = new OperatingSchedule();
        endData = new my.ixbetor.codec.Clock();
        condenserModel = new LwcData();
        lwcOperatingSchedule = new LwcOperatingSchedule();
        evapModel = new FlagsA();
        circuitConfig = new DbData();
        plantManData = new PlantManData();
        evapConfig = new FlagsC();
        mecData = new MecData();
        acuData = new AcuData();
        historySamples = new StatusBlockC[dataSize];
        alarmHistoryRams = new StatusFrame[alarmHistoryCount];
        capControl = new LongPacket();
        digitalBlock = new ScheduleBlock();
        bacnetConfig = new CompactUnitState();
        capControl3 = new StagedUnitState();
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
        productCode = 1;
    }

    /**
     * Builds a view that carries over another session's link and device settings, protocol and
     * state. It also fills the alarm history and auth arrays that the no-argument constructor
     * leaves empty.
     */
    public CircuitTableView(UnitSession that) {
        super();
        alarmState2 = new ParamBlock();
        alarmLog = new IoConfig();
        operatingSchedule2 = new OperatingSchedule();
        rtcData = new RtcClock();
        holidayData = new OctetBlock();
        operatingSchedule = new OperatingSchedule();
        endData = new my.ixbetor.codec.Clock();
        condenserModel = new LwcData();
        lwcOperatingSchedule = new LwcOperatingSchedule();
        evapModel = new FlagsA();
        circuitConfig = new DbData();
        plantManData = new PlantManData();
        evapConfig = new FlagsC();
        mecData = new MecData();
        acuData = new AcuData();
        historySamples = new StatusBlockC[dataSize];
        alarmHistoryRams = new StatusFrame[alarmHistoryCount];
        capControl = new LongPacket();
        digitalBlock = new ScheduleBlock();
        bacnetConfig = new CompactUnitState();
        capControl3 = new StagedUnitState();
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
        // Settings are copied by value through setValue, so later edits on either session do not
        // change the other.
        statusRecord.parse(that.statusRecord.toBytes());
        deviceSettings.fromBytes(that.deviceSettings.toBytes());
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
        productCode = 1;
    }

    /**
     * Returns the fixed class-wide count, not the point count decoded from the unit's machine
     * block.
     */
    @Override
    public final int getCountG() {
        return roCount;
    }

    @Override
    public final int getCountH() {
        return aoCount;
    }

    @Override
    public final int getSensorCount() {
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
        int total = 3 + (alarmLog.roCount + 10 - 1) / 10;
        total += (alarmLog.siCount + 10 - 1) / 10;
        total += (alarmLog.aoCount + 10 - 1) / 10;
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
        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 35, (byte) 1, (byte) 1, 9999)) {
            modemLink.parse(protocol.data);
        }
        step++;
        progress.setProgress(0);
        // The unit type selects which record decodes the main EEROM block. Types not listed here
        // fall through to the chiller record.
        switch (deviceSettings.flagI) {
            case -120:
                progress.setStatus("REF EEROM");
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
                    evapConfig.fromBytes(protocol.data);
                    break;
                } else {
                    break;
                }
            case -106:
                progress.setStatus("DB EEROM");
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
                    circuitConfig.fromBytes(protocol.data);
                    break;
                } else {
                    break;
                }
            case 4:
                progress.setStatus("ACU EEROM");
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
                    acuData.fromBytes(protocol.data);
                    break;
                } else {
                    break;
                }
            case 65:
                progress.setStatus("MEC EEROM");
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
                    MecData mec = this.mecData;
                    byte[] data = protocol.data;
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
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
                    evapModel.fromBytes(protocol.data);
                    break;
                } else {
                    break;
                }
            case 109:
                progress.setStatus("LWC EEROM");
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
                    LwcData lwc = condenserModel;
                    byte[] data = protocol.data;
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
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
                    PlantManData pm = plantManData;
                    byte[] data = protocol.data;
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
                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
                    alarmState2.fromBytes(protocol.data);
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
        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 7, (byte) 1, (byte) 1, 9999)) {
            int idx;
            alarmLog.fromBytes(protocol.data);
            step++;
            progress.setProgress(2);
            dayRecords = new DeviceInfo[alarmLog.roCount];
            machineInfos = new SensorReading[alarmLog.roCount];
            machineStates = new Header[alarmLog.roCount];
            idx = 0;
            while (idx < dayRecords.length) {
                dayRecords[idx] = new DeviceInfo();
                machineInfos[idx] = new SensorReading();
                machineStates[idx] = new Header();
                ++idx;
            }
            alarmNames = new SensorRecord[alarmLog.siCount];
            siInfos = new ConfigBlock2[alarmLog.siCount];
            digitalInputs = new FlagRecord[alarmLog.siCount];
            idx = 0;
            while (idx < alarmNames.length) {
                alarmNames[idx] = new SensorRecord();
                siInfos[idx] = new ConfigBlock2();
                digitalInputs[idx] = new FlagRecord();
                ++idx;
            }
            analogOutputs = new AnalogOutput[alarmLog.aoCount];
            aoInfos = new Measurement[alarmLog.aoCount];
            analogInputs = new ShortRecord[alarmLog.aoCount];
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
        while (block < (alarmLog.roCount + 10 - 1) / 10) {
            int count = ((block + 1) * 10 <= alarmLog.roCount) ? 10 : (alarmLog.roCount - block * 10);
            // The start index sent to the unit is 1-based. Block 2 starts at record 21.
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 3, (byte) (block * 10 + 1), (byte) count, 9999)) {
                byte[] array = new byte[32];
                int k = 0;
                while (k < count) {
                    // Record k sits at byte k * 32 of the response, and each record is copied into
                    // its own 32-byte buffer before decoding.
                    System.arraycopy(protocol.data, k << 5, array, 0, 32);
                    dayRecords[block * 10 + k].fromBytes(array);
                    ++k;
                }
                progress.setProgress(step++);
            }
            ++block;
        }
        progress.setStatus("SI EEROM");
        block = 0;
        while (block < (alarmLog.siCount + 10 - 1) / 10) {
            int count = ((block + 1) * 10 <= alarmLog.siCount) ? 10 : (alarmLog.siCount - block * 10);
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 5, (byte) (block * 10 + 1), (byte) count, 9999)) {
                byte[] array = new byte[32];
                int k = 0;
                while (k < count) {
                    System.arraycopy(protocol.data, k << 5, array, 0, 32);
                    alarmNames[block * 10 + k].unpack(array);
                    ++k;
                }
            }
            progress.setProgress(step++);
            ++block;
        }
        progress.setStatus("AO EEROM");
        block = 0;
        while (block < (alarmLog.aoCount + 10 - 1) / 10) {
            int count = ((block + 1) * 10 <= alarmLog.aoCount) ? 10 : (alarmLog.aoCount - block * 10);
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 4, (byte) (block * 10 + 1), (byte) count, 9999)) {
                byte[] array = new byte[32];
                int k = 0;
                while (k < count) {
                    System.arraycopy(protocol.data, k << 5, array, 0, 32);
                    analogOutputs[block * 10 + k].fromBytes(array);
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
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 6, (byte) (block * 10 + 1), (byte) count, 9999)) {
                byte[] array = new byte[32];
                int k = 0;
                while (k < count) {
                    System.arraycopy(protocol.data, k << 5, array, 0, 32);
                    setpointRecords[block * 10 + k].unpack(array);
                    ++k;
                }
            }
            progress.setProgress(step++);
            ++block;
        }
        progress.setStatus("Operating Schedule2 EEROM");
        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 8, (byte) 1, (byte) 1, 9999)) {
            operatingSchedule2.fromBytes(protocol.data);
        }
        progress.setStatus("Auth EEROM");
        // All ten auth entries are replaced with new objects before loading, so nothing from an
        // earlier refresh is carried over.
        int entry = 0;
        while (entry < 10) {
            authEntries[entry] = new AuthEntry();
            ++entry;
        }
        refreshSettings();
        progress.setProgress(step++);
        progress.setStatus("History EEROM");
        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 10, (byte) 1, (byte) 1, 9999)) {
            clockSetter.fromBytes(protocol.data);
        }
        progress.setProgress(step++);
        progress.setStatus("RTC EEROM");
        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 11, (byte) 1, (byte) 1, 9999)) {
            rtcData.parse(protocol.data);
        }
        progress.setProgress(step++);
        progress.setStatus("Holiday Schedule EEROM");
        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 12, (byte) 1, (byte) 1, 9999)) {
            holidayData.fromBytes(protocol.data);
        }
        progress.setProgress(step++);
        // LWC (109) and plant manager (113) units decode block 15 with their own schedule record.
        // All other types use the standard one.
        if (deviceSettings.flagI != 109 && deviceSettings.flagI != 113) {
            progress.setStatus("Operating Schedule EEROM");
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 15, (byte) 1, (byte) 1, 9999)) {
                operatingSchedule.fromBytes(protocol.data);
            }
            progress.setProgress(step++);
        } else {
            progress.setStatus(" LWC/PM Operating Schedule EEROM");
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 15, (byte) 1, (byte) 1, 9999)) {
                lwcOperatingSchedule.fromBytes(protocol.data);
            }
            progress.setProgress(step++);
        }
        progress.setStatus("End EEROM");
        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 21, (byte) 1, (byte) 1, 9999)) {
            endData.fromBytes(protocol.data);
        }
        // Shows the final step count before the dialog is disposed.
        progress.setProgress(step);
        progress.dispose();
        // The configuration is loaded: the device window no longer loads it when the tab is chosen.
        initialized = true;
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


    @Override
    public final void updateLabel(JLabel label) {
        int i, j;
        // Static info is reread only when the device revision differs from the one last cached, or
        // when connected asks for a forced reload; the flag is cleared so it does not repeat.
        if(modemLink.minute != subState || connected) {
            connected = false;
            Runtime r = Runtime.getRuntime();
            r.gc();
            subState = modemLink.minute;
            // RO info is skipped in printable mode; the other static blocks below are still
            // refreshed.
            if(!printable) {
                // Read RO Ram info
                for(i = 0; i < ((j = alarmLog.roCount + 12) - 1) / 12; i++) {
                    // Record count for this block: 12 for full blocks, the remainder for the last;
                    // it must fit in a byte, which it always does.
                    byte k = (byte)((i + 1) * 12 <= alarmLog.roCount ? 12 : alarmLog.roCount - i * 12);
                    // Start index sent to the device is 1-based (i * 12 + 1), while the local
                    // arrays are 0-based at i * 12.
                    if(protocol.transmitMessage(getState(), (byte) 1, (byte)25, (byte)(i * 12 + 1), k, 0)) {
                        byte[] ar = new byte[28];
                        int cc = 0;
                        byte bb = k;
                        for(; cc < bb; cc++) {
                            // Each RO info record is 28 bytes in the shared buffer; record cc
                            // starts at cc * 28, so record 2 starts at byte 56.
                            System.arraycopy(protocol.data, cc * 28, ar, 0, 28);
                            // machineInfos must hold at least roCount entries, already built;
                            // otherwise this throws.
                            machineInfos[i * 12 + cc].parse(ar);
                        }
                        // A good read clears the failure count; a failed read adds to it. The
                        // label changes only when those helpers report a threshold crossing, so
                        // one glitch does not flip it.
                        if (resetAttemptsIfExceeded()) setLabelStatus(label, true);
                    } else if (incrementAttemptAndCheck()) setLabelStatus(label, false);
                }
            }
            // read SI Ram info
            for(j = 0; j < ((i = alarmLog.siCount + 10) - 1) / 10; j++) {
                byte k = (byte)((j + 1) * 10 <= alarmLog.siCount ? 10 : alarmLog.siCount - j * 10);
                if(protocol.transmitMessage(getState(), (byte) 1, (byte)29, (byte)(j * 10 + 1), k, 0)) {
                    byte[] ar = new byte[28];                                    
                    int cc = 0;
                    byte bb = k;
                    for(; cc < bb; cc++) {
                        System.arraycopy(protocol.data, cc * 28, ar, 0, 28);
                        // The parse mode depends on the sensor type read earlier from the SI
                        // EEPROM (alarmNames). Types 12, 18 and 70 get false, all others true. On
                        // the first pass alarmNames has not been read yet, so it holds whatever
                        // was there before.
                        if (alarmNames[j * 10 + cc].inputType == 12 || alarmNames[j * 10 + cc].inputType == 18 || alarmNames[j * 10 + cc].inputType == 70) siInfos[j * 10 + cc].parse(ar, false);
                        else siInfos[j * 10 + cc].parse(ar, true);
                    }
                    if (resetAttemptsIfExceeded()) setLabelStatus(label, true);
                } else if (incrementAttemptAndCheck()) setLabelStatus(label, false);
            }
            // read AO Ram info 
            for(i = 0; i < ((j = alarmLog.aoCount + 10) - 1) / 10; i++) {
                byte k = (byte)((i + 1) * 10 <= alarmLog.aoCount ? 10 : alarmLog.aoCount - i * 10);
                if(protocol.transmitMessage(getState(), (byte) 1, (byte)27, (byte)(i * 10 + 1), k, 0)) {
                    byte[] ar = new byte[20];
                    int cc = 0;
                    byte bb = k;
                    for(; cc < bb; cc++) {
                        // AO info records are 20 bytes each, at offset cc * 20.
                        System.arraycopy(protocol.data, cc * 20, ar, 0, 20);
                        aoInfos[i * 10 + cc].parse(ar);
                    }
                    if (resetAttemptsIfExceeded()) setLabelStatus(label, true);
                } else if (incrementAttemptAndCheck()) setLabelStatus(label, false);
            }

            // Read Setpoint Ram info 
            for(i = 0; i < 12; i++) {
                byte k = (byte)((i + 1) * 10 <= 120 ? 10 : 120 - i * 10);
                if(protocol.transmitMessage(getState(), (byte) 1, (byte)49, (byte)(i * 10 + 1), k, 0)) {
                    byte[] ar = new byte[2];
                    int cc = 0;
                    byte bb = k;
                    for(; cc < bb; cc++) {
                        // Setpoint values are 2 bytes each; cc << 1 is the byte offset, cc * 2.
                        System.arraycopy(protocol.data, cc << 1, ar, 0, 2);
                        roRecords[i * 10 + cc].parse(ar);
                    }
                    if (resetAttemptsIfExceeded()) setLabelStatus(label, true);
                } else if (incrementAttemptAndCheck()) setLabelStatus(label, false);
            }
        }

        // Read History index Ram 
        if(protocol.transmitMessage(getState(), (byte) 1, (byte)38, (byte)1, (byte) 1, 0)) {
            // pump loads the head and tail values from the history index into ParamBlock.
            eventLog.fromBytes(protocol.data);
            // Alarm history is read only when the stored head or tail (A) differs from the value
            // just read (B), so an unchanged log costs one small read per poll.
            if (eventLog.valueG != eventLog.flagE || eventLog.valueH != eventLog.flagF) {   

                // Read alarm History 
                for(j = 0; j < ((i = alarmHistoryCount + 10) - 1) / 10; j++) {
                    byte k = (byte)((j + 1) * 10 <= alarmHistoryCount ? 10 : alarmHistoryCount - j * 10);
                    if(protocol.transmitMessage(getState(), (byte) 1, (byte)33, (byte)(j * 10 + 1), k, 0)) {

                        byte[] ar = new byte[14];
                        int cc = 0;
                        byte bb = k;
                        for(; cc < bb; cc++) {
                            System.arraycopy(protocol.data, cc * 14, ar, 0, 14);
                            alarmHistoryRams[j * 10 + cc].parseFrame(ar);
                        }
                        if (resetAttemptsIfExceeded()) setLabelStatus(label, true);
                    } else if (incrementAttemptAndCheck()) setLabelStatus(label, false);
                }

                // The new positions are saved only after the history loop, so the next poll
                // compares against them. This happens even if some history blocks failed to read.
                eventLog.valueG = eventLog.flagE;
                eventLog.valueH = eventLog.flagF;
            }
            // This status update covers the index read only, not the history blocks.
            if (resetAttemptsIfExceeded()) setLabelStatus(label, true);

        } else if (incrementAttemptAndCheck()) setLabelStatus(label, false);

        // Read RTC Ram 
        if(protocol.transmitMessage(getState(), (byte) 1, (byte)35, (byte)1, (byte) 1, 0)) {
            // RtcClock.load also supplies modemLink.minute, which is compared with subState at
            // the top of the next call.
            modemLink.parse(protocol.data);
            if (resetAttemptsIfExceeded()) setLabelStatus(label, true);
        } else if (incrementAttemptAndCheck()) setLabelStatus(label, false);

        // Read RO Ram status
        for(i = 0; i < ((j = alarmLog.roCount + 12) - 1) / 12; i++) {
            byte k = (byte)((i + 1) * 12 <= alarmLog.roCount ? 12 : alarmLog.roCount - i * 12);
            if(protocol.transmitMessage(getState(), (byte) 1, (byte)24, (byte)(i * 12 + 1), k, 0)) {
                byte[] ar = new byte[4];
                int cc = 0;
                byte bb = k;
                for(; cc < bb; cc++) {
                    // RO status records are 4 bytes each; cc << 2 is cc * 4.
                    System.arraycopy(protocol.data, cc << 2, ar, 0, 4);
                    machineStates[i * 12 + cc].parse(ar);
                }
                if (resetAttemptsIfExceeded()) setLabelStatus(label, true);
            } else if (incrementAttemptAndCheck()) setLabelStatus(label, false);
        }

        // read SI Ram status
        for(j = 0; j < ((i = alarmLog.siCount + 10) - 1) / 10; j++) {
            byte k = (byte)((j + 1) * 10 <= alarmLog.siCount ? 10 : alarmLog.siCount - j * 10);
            if(protocol.transmitMessage(getState(), (byte) 1, (byte)28, (byte)(j * 10 + 1), k, 0)) {
                byte[] ar = new byte[2];
                int cc = 0;
                byte bb = k;
                for(; cc < bb; cc++) {
                    System.arraycopy(protocol.data, cc << 1, ar, 0, 2);
                    // The same sensor-type rule as the SI info parse picks the SI status parse
                    // mode.
                    if (alarmNames[j * 10 + cc].inputType == 12 || alarmNames[j * 10 + cc].inputType == 18 || alarmNames[j * 10 + cc].inputType == 70) digitalInputs[j * 10 + cc].parse(ar, false);
                    else digitalInputs[j * 10 + cc].parse(ar, true);
                }
                if (resetAttemptsIfExceeded()) setLabelStatus(label, true);
            } else if (incrementAttemptAndCheck()) setLabelStatus(label, false);
        }

        // read AO Ram status 
        for(i = 0; i < ((j = alarmLog.aoCount + 10) - 1) / 10; i++) {
            byte k = (byte)((i + 1) * 10 <= alarmLog.aoCount ? 10 : alarmLog.aoCount - i * 10);
            if(protocol.transmitMessage(getState(), (byte) 1, (byte)26, (byte)(i * 10 + 1), k, 0)) {
                byte[] ar = new byte[6];
                int cc = 0;
                byte bb = k;
                for(; cc < bb; cc++) {
                    System.arraycopy(protocol.data, cc * 6, ar, 0, 6);
                    // AO status records are 6 bytes each, at offset cc * 6.
                    analogInputs[i * 10 + cc].fromBytes(ar);
                }
                if (resetAttemptsIfExceeded()) setLabelStatus(label, true);
            } else if (incrementAttemptAndCheck()) setLabelStatus(label, false);
        }

        // read SI Eerom 
        for(j = 0; j < ((i = alarmLog.siCount + 10) - 1) / 10; j++) {
            byte k = (byte)((j + 1) * 10 <= alarmLog.siCount ? 10 : alarmLog.siCount - j * 10);
            if(protocol.transmitMessage(getState(), (byte) 1, (byte)5, (byte)(j * 10 + 1), k, 0)) {
                byte[] ar = new byte[32];
                int cc = 0;
                byte bb = k;
                for(; cc < bb; cc++) {
                    // EEPROM records are 32 bytes each; cc << 5 is cc * 32.
                    System.arraycopy(protocol.data, cc << 5, ar, 0, 32);
                    alarmNames[j * 10 + cc].unpack(ar);
                }
                if (resetAttemptsIfExceeded()) setLabelStatus(label, true);
            } else if (incrementAttemptAndCheck()) setLabelStatus(label, false);
        }

        // Read Ram 
        switch(deviceSettings.flagI) {
            case -120: 
            if(protocol.transmitMessage(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) {
                ramStoreG.parse(protocol.data);
                if (resetAttemptsIfExceeded()) setLabelStatus(label, true);
            } else if (incrementAttemptAndCheck()) setLabelStatus(label, false); 
            break;

            case -106:
            if(protocol.transmitMessage(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) {
                alarmState.decode(protocol.data);
                if (resetAttemptsIfExceeded()) setLabelStatus(label, true);
            } else if (incrementAttemptAndCheck()) setLabelStatus(label, false); 
            break;

            case 4: 
            // This model has no link-status bookkeeping: success and failure leave the attempt
            // counters and label untouched.
            if(protocol.transmitMessage(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) 
                flagRecord4.decode(protocol.data);
            break;

            case 65: 
            if(protocol.transmitMessage(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) {
                flagRecord65.parse(protocol.data);
                if (resetAttemptsIfExceeded()) setLabelStatus(label, true);
            } else if (incrementAttemptAndCheck()) setLabelStatus(label, false); 
            break;

            case 108: 
            if(protocol.transmitMessage(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) {
                bacnetConfig.parse(protocol.data);
                if (resetAttemptsIfExceeded()) setLabelStatus(label, true);
            } else if (incrementAttemptAndCheck()) setLabelStatus(label, false); 
            break;

            case 109:
            if(protocol.transmitMessage(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) {
               digitalBlock.parse(protocol.data);
               if (resetAttemptsIfExceeded()) setLabelStatus(label, true);
            } else if (incrementAttemptAndCheck()) setLabelStatus(label, false); 
            break;
            case 112:
            if(protocol.transmitMessage(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) {
                capControl3.parse(protocol.data);
                if (resetAttemptsIfExceeded()) setLabelStatus(label, true);
            } else if (incrementAttemptAndCheck()) setLabelStatus(label, false); 
            break;

            case 113: 
            if(protocol.transmitMessage(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) {
                alarmBlock.parse(protocol.data);
                if (resetAttemptsIfExceeded()) setLabelStatus(label, true);
            } else if (incrementAttemptAndCheck()) setLabelStatus(label, false); 
            break;

            default: 
            if(protocol.transmitMessage(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) {

                capControl.decode(protocol.data);
                if (resetAttemptsIfExceeded()) setLabelStatus(label, true);
            } else if (incrementAttemptAndCheck()) setLabelStatus(label, false); 
            break;
        }
    }

    @Override
    public final void refreshStatus() {
        int i, j, k = 0;
        ProgressDialog pd = new ProgressDialog(); 
        // A maximum of 12 matches the number of progress steps; k counts the stages done so the
        // dynamic stages continue from the right step.
        pd.setProgressMaximum(12);
        pd.setTitle("Retrieving Data");
        pd.setLocation(centerHelper.centeredPosition(pd.getWidth(), pd.getHeight()));
        pd.setVisible(true);
        if(modemLink.minute != subState || connected) {
            connected = false;
            Runtime r = Runtime.getRuntime();
            r.gc();
            subState = modemLink.minute;
            // read RO Ram info
            pd.setStatus("RO Ram info");
            // The RO info read here runs even in printable mode, unlike updateLabel.
            for(i = 0; i < ((j = alarmLog.roCount + 12) - 1) / 12; i++) {
                byte k1 = (byte)((i + 1) * 12 <= alarmLog.roCount ? 12 : alarmLog.roCount - i * 12);
                if(protocol.transmitMessage(getState(), (byte) 1, (byte)25, (byte)(i * 12 + 1), k1, 0)) {
                    byte[] ar = new byte[28];
                    int cc = 0;
                    byte bb = k1;
                    for(; cc < bb; cc++) {
                        System.arraycopy(protocol.data, cc * 28, ar, 0, 28);
                        machineInfos[i * 12 + cc].parse(ar);
                    }
                }
            }
            // k counts stages only while the static block runs; if it is skipped, k stays 0 and
            // the dynamic stages start the bar at 0.
            k++;
            // read SI Ram info
            pd.setProgress(0);
            pd.setStatus("SI Ram info");
            for(j = 0; j < ((i = alarmLog.siCount + 10) - 1) / 10; j++) {
                byte k1 = (byte)((j + 1) * 10 <= alarmLog.siCount ? 10 : alarmLog.siCount - j * 10);
                if(protocol.transmitMessage(getState(), (byte) 1, (byte)29, (byte)(j * 10 + 1), k1, 0)) {
                    byte[] ar = new byte[28];
                    int cc = 0;
                    byte bb = k1;
                    for(; cc < bb; cc++) {
                        System.arraycopy(protocol.data, cc * 28, ar, 0, 28);
                        if (alarmNames[j * 10 + cc].inputType == 12 || alarmNames[j * 10 + cc].inputType == 18 || alarmNames[j * 10 + cc].inputType == 70) siInfos[j * 10 + cc].parse(ar, false);
                        else siInfos[j * 10 + cc].parse(ar, true);
                    }
                }
            }
            k++;
            // read AO Ram info 
            pd.setProgress(1);
            pd.setStatus("AO Ram info");
            for(i = 0; i < ((j = alarmLog.aoCount + 10) - 1) / 10; i++) {
                byte k1 = (byte)((i + 1) * 10 <= alarmLog.aoCount ? 10 : alarmLog.aoCount - i * 10);
                if(protocol.transmitMessage(getState(), (byte) 1, (byte)27, (byte)(i * 10 + 1), k1, 0)) {
                    byte[] ar = new byte[20];
                    int cc = 0;
                    byte bb = k1;
                    for(; cc < bb; cc++) {
                        System.arraycopy(protocol.data, cc * 20, ar, 0, 20);
                        aoInfos[i * 10 + cc].parse(ar);
                    }
                }
            }
            k++;
            // Read Setpoint Ram info 

            pd.setProgress(2);
            pd.setStatus("Setpoint Ram info");
            for(i = 0; i < 12; i++) {
                byte k1 = (byte)((i + 1) * 10 <= 120 ? 10 : 120 - i * 10);
                if(protocol.transmitMessage(getState(), (byte) 1, (byte)49, (byte)(i * 10 + 1), k1, 0)) {
                    byte[] ar = new byte[2];
                    int cc = 0;
                    byte bb = k1;
                    for(; cc < bb; cc++) {
                        System.arraycopy(protocol.data, cc << 1, ar, 0, 2);
                        roRecords[i * 10 + cc].parse(ar);
                    }
                }
            }

            // Read Alarm history Ram 
            k++;
            pd.setProgress(3);
            pd.setStatus("Alarm history Ram");        
            for(i = 0; i < ((j = alarmHistoryCount + 10) - 1) / 10; i++) {
                byte k1 = (byte)((i + 1) * 10 <= alarmHistoryCount ? 10 : alarmHistoryCount - i * 10);
                if(protocol.transmitMessage(getState(), (byte) 1, (byte)33, (byte)(i * 10 + 1), k1, 0)) {
                    byte[] ar = new byte[14];
                    int cc = 0;
                    byte bb = k1;
                    for(; cc < bb; cc++) {
                        System.arraycopy(protocol.data, cc * 14, ar, 0, 14);
                        alarmHistoryRams[i * 10 + cc].parseFrame(ar);
                    }
                }
            }
            // Read History index Ram 
            k++;
            pd.setProgress(4);
            pd.setStatus("History index Ram");
            // The index is loaded but headA and tailA are not updated, so the next updateLabel may
            // see a change and read the history again.
            if(protocol.transmitMessage(getState(), (byte) 1, (byte)38, (byte)1, (byte) 1, 0)) eventLog.fromBytes(protocol.data);
        }
        // Read RTC Ram 
        pd.setProgress(k++);
        pd.setStatus("RTC Ram");
        if(protocol.transmitMessage(getState(), (byte) 1, (byte)35, (byte)1, (byte) 1, 0)) modemLink.parse(protocol.data);
        // RO status
        pd.setProgress(k++);
        pd.setStatus("RO Ram status");
        for(j = 0; j < ((i = alarmLog.roCount + 12) - 1) / 12; j++) {
            byte k1 = (byte)((j + 1) * 12 <= alarmLog.roCount ? 12 : alarmLog.roCount - j * 12);
            if (protocol.transmitMessage(getState(), (byte) 1, (byte)24, (byte)(j * 12 + 1), k1, 0)) {
                byte[] ar = new byte[4];
                int cc = 0;
                byte bb = k1; 
                for (; cc < bb; cc++) {
                    System.arraycopy(protocol.data, cc << 2, ar, 0, 4);
                    machineStates[j * 12 + cc].parse(ar);
                }
            }
        }
        // Read SI RAM status
        pd.setProgress(k++);
        pd.setStatus("SI Ram Status");
        for(j = 0; j < ((i = alarmLog.siCount + 10) - 1) / 10; j++) {
            byte k1 = (byte)((j + 1) * 10 <= alarmLog.siCount ? 10 : alarmLog.siCount - j * 10);
            if (protocol.transmitMessage(getState(), (byte) 1, (byte)28, (byte)(j * 10 + 1), k1, 0)) {
                byte[] ar = new byte[2];
                int cc = 0;
                byte bb = k1;
                for (; cc < bb; cc++) {
                    System.arraycopy(protocol.data, cc << 1, ar, 0, 2);
                    if (alarmNames[j * 10 + cc].inputType == 12 || alarmNames[j * 10 + cc].inputType == 18 || alarmNames[j * 10 + cc].inputType == 70) digitalInputs[j * 10 + cc].parse(ar, false);
                    else digitalInputs[j * 10 + cc].parse(ar, true);
                }
            }
        }
        // Read AO status
        pd.setProgress(k++);
        pd.setStatus("AO Ram status");
        for(i = 0; i < ((j = alarmLog.aoCount + 10) - 1) / 10; i++) {
            byte k1 = (byte)((i + 1) * 10 <= alarmLog.aoCount ? 10 : alarmLog.aoCount - i * 10);
            if(protocol.transmitMessage(getState(), (byte) 1, (byte)26, (byte)(i * 10 + 1), k1, 0)) {
                byte[] ar = new byte[6];
                int cc = 0;
                byte bb = k1;
                for(; cc < bb; cc++) {
                    System.arraycopy(protocol.data, cc * 6, ar, 0, 6);
                    analogInputs[i * 10 + cc].fromBytes(ar);
                }
            }
        }
        // Read SI Eeprom
        pd.setProgress(k++);
        pd.setStatus("SI Eerom");
        for(j = 0; j < ((i = alarmLog.siCount + 10) - 1) / 10; j++) {
            byte k1 = (byte)((j + 1) * 10 <= alarmLog.siCount ? 10 : alarmLog.siCount - j * 10);
            if(protocol.transmitMessage(getState(), (byte) 1, (byte)5, (byte)(j * 10 + 1), k1, 0)) {
                byte[] ar = new byte[32];
                int cc = 0;
                byte bb = k1;
                for(; cc < bb; cc++) {
                    System.arraycopy(protocol.data, cc << 5, ar, 0, 32);
                    alarmNames[j * 10 + cc].unpack(ar);
                }
            }
        }
        // Read Ram
        pd.setProgress(k++);
        pd.setStatus("Ram");
        switch(deviceSettings.flagI) {
            case -120: 
            if(protocol.transmitMessage(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) ramStoreG.parse(protocol.data);
            break;

            case -106:
            if(protocol.transmitMessage(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) alarmState.decode(protocol.data);
            break;

            case 4: 
            if(protocol.transmitMessage(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) flagRecord4.decode(protocol.data);
            break;

            case 65: 
            if(protocol.transmitMessage(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) flagRecord65.parse(protocol.data);
            break;

            case 108: 
            if(protocol.transmitMessage(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) bacnetConfig.parse(protocol.data);
            break;

            case 109:
            if(protocol.transmitMessage(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) digitalBlock.parse(protocol.data);
            break;
            case 112:
            if(protocol.transmitMessage(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) capControl3.parse(protocol.data);
            break;

            case 113: 
            if(protocol.transmitMessage(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) alarmBlock.parse(protocol.data);
            break;

            default:
            if(protocol.transmitMessage(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) capControl.decode(protocol.data);
            break;
        }
        // hide dialog
        pd.setProgress(k);
        pd.dispose();
    }

    @Override
    public final void applyFlags(boolean flag, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5) {
    }



    @Override
    public final void applyFlag(Boolean showDetails) {

        int stopped = 0;

        // Every sample slot is filled before the pullback, so a stopped or failed read still
        // leaves an object the graph code can read without a null check.
        for (int j = 0; j < historySamples.length; j++) {
            if (historySamples[j] == null) {
                historySamples[j] = new StatusBlockC();
            }
        }

        ProgressDialog jdialog;
        (jdialog = new ProgressDialog()).setProgressMaximum(historySamples.length + 1);
        jdialog.setVisible(true);
        jdialog.setLocation(500, 400);
        jdialog.setPreferredSize(new Dimension(300, 400));

        jdialog.setAlwaysOnTop(true);
        final JButton button;
        button = (jdialog.getButton());
        jdialog.setDetailsVisible(showDetails);

        button.setText("Stop History Pullback");
        button.addActionListener(new CloseDialogListener1(this, jdialog));
        button.requestFocus();

        int progress = 0;
        // The parameter block must be read before the loop, because it supplies historyStart for
        // the slot arithmetic below.
        if ((protocol.transmitMessage(getState(), (byte) 1, (byte) 38, (byte) 1, (byte) 1, 9999))) {
            eventLog.fromBytes(protocol.data);
            ++progress;
        }

        jdialog.setStatus("History Ram");
        int index = 0;
        // This loop runs once per sample and stops early once the dialog is no longer showing,
        // which happens when the stop button closes it.
        while (index < historySamples.length + 1 - 1 && stopped == 0) {
            // slots are read in ring order, starting at the offset from the parameter block
            final int slot = (eventLog.flagF + index) % dataSize;

            // Slots go out 1-based, so with historyStart 140 and index 10 the slot is 150 % 144 =
            // 6 and the request carries 7.
            if ((protocol.transmitMessage(getState(), (byte) 1, (byte) 39, (byte) (slot + 1), (byte) 1, 9999))) {
                // Each history sample takes 186 bytes of the response.
                final byte[] buf = new byte[186];

                for (int l = 0; l <= 0; l++) {
                    System.arraycopy(protocol.data, l * 186, buf, 0, 186);
                    (historySamples[index + l]).parse(buf);
                }
                jdialog.setProgress(progress++);
            }
            // A failed request still advances the index while the dialog is open, so that sample
            // keeps its blank value and is not retried.
            if (jdialog.isShowing()) {
                index++;
            } else {
                stopped = 1;
            }
        }

        // After a stop, every sample from the stopping index on is replaced with a blank one, so
        // old data does not mix with the new pullback.
        for (int j = index; j < historySamples.length; j++) {
            for (int k = 0; k <= 0; k++) {
                if (j + k < historySamples.length) {
                    historySamples[j + k] = new StatusBlockC();
                }
            }
        }

        // Closing is queued on the event thread, and is skipped when the stop button has already
        // closed the dialog.
        SwingUtilities.invokeLater(() -> {
            if (jdialog.isShowing()) {
                jdialog.dispose();
            }
        });
    }

    @Override
    public final Snapshot getEntryQ(final int index) {
        return historySamples[index];
    }

    @Override
    public final void resetTables() {
        if ((protocol.transmitMessage(getState(), (byte) 1, (byte) 35, (byte) 1, (byte) 1, 0))) {
            modemLink.parse(protocol.data);
        }

        // Relay states are fetched twelve at a time, four bytes each. A relayCount of 30 gives
        // three requests, for 12, 12 and 6 relays, starting at 1, 13 and 25.
        for (int i = 0; i < (alarmLog.roCount + 12 - 1) / 12; i++) {
            final int j = (i + 1) * 12 <= alarmLog.roCount ? 12 : alarmLog.roCount - i * 12;
            if ((protocol.transmitMessage(getState(), (byte) 1, (byte) 24, (byte) (i * 12 + 1), (byte) j, 0))) {
                final byte[] buf = new byte[4];

                for (int m = 0; m < j; m++) {
                    System.arraycopy(protocol.data, m << 2, buf, 0, 4);
                    machineStates[i * 12 + m].parse(buf);
                }
            }
        }

        // Sensor values are fetched ten at a time, two bytes each. The start index in each request
        // is 1-based.
        for (int i = 0; i < (alarmLog.siCount + 10 - 1) / 10; i++) {
            final int j = (i + 1) * 10 <= alarmLog.siCount ? 10 : alarmLog.siCount - i * 10;
            if ((protocol.transmitMessage(getState(), (byte) 1, (byte) 28, (byte) (i * 10 + 1), (byte) j, 0))) {
                final byte[] buf = new byte[2];

                for (int k = 0; k < j; k++) {
                    System.arraycopy(protocol.data, k << 1, buf, 0, 2);
                    // Sensor types 12, 18 and 70 are the digital ones. They are parsed with false,
                    // and every other type with true. The same three types become "DI" in the
                    // graph methods.
                    if ((alarmNames[i * 10 + k]).inputType != 12 && (alarmNames[i * 10 + k]).inputType != 18 && alarmNames[i * 10 + k].inputType != 70) {
                        digitalInputs[i * 10 + k].parse(buf, true);
                    } else {
                        digitalInputs[i * 10 + k].parse(buf, false);
                    }
                }
            }
        }

        // Analog values are fetched ten at a time, six bytes each, and stored in analogInputs.
        for (int i = 0; i < (alarmLog.aoCount + 10 - 1) / 10; i++) {
            final int j = (i + 1) * 10 <= alarmLog.aoCount ? 10 : alarmLog.aoCount - i * 10;
            if ((protocol.transmitMessage(getState(), (byte) 1, (byte) 26, (byte) (i * 10 + 1), (byte) j, 0))) {
                final byte[] buf = new byte[6];

                for (int k = 0; k < j; k++) {
                    System.arraycopy(protocol.data, k * 6, buf, 0, 6);
                    analogInputs[i * 10 + k].fromBytes(buf);
                }
            }
        }

        // Command 23 returns a unit-specific block, and the unit type selects which object decodes
        // it. Any type not listed falls through to capControl.
        switch (deviceSettings.flagI) {
        case 4:
            if ((protocol.transmitMessage(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0))) {
                flagRecord4.decode(protocol.data);
            }
            break;
        case 108:
            if ((protocol.transmitMessage(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0))) {
            	bacnetConfig.parse(protocol.data);
            }
            break;
        case 112:
            if ((protocol.transmitMessage(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0))) {
            	capControl3.parse(protocol.data);
            }
            break;
        case 113:
            if ((protocol.transmitMessage(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0))) {
            	alarmBlock.parse(protocol.data);
            }
            break;
        // The case value is negative, so unitType is compared as a signed byte.
        case -106:
            if ((protocol.transmitMessage(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0))) {
            	alarmState.decode(protocol.data);
            }
            break;
        case 109:
            if ((protocol.transmitMessage(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0))) {
            	digitalBlock.parse(protocol.data);
            }
            break;
        default:
            if ((protocol.transmitMessage(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0))) {
                capControl.decode(protocol.data);
            }
        }
    }

    @Override
    public final void applyEntry(final GraphPanel graph) {
        graph.setInterval(clockSetter.count);
        final String[] types = new String[alarmNames.length];

        for (int l = 0; l < types.length; l++) {
            if (alarmNames[l].inputType == 12 || alarmNames[l].inputType == 18 || alarmNames[l].inputType == 70) {
                types[l] = String.valueOf("DI");
            } else {
                types[l] = String.valueOf("SI");
            }
        }

        graph.rowTypes = types;

        for (int k = 0; k < dataSize; k++) {
            graph.setPointLabel(String.format("%02d:%02d:%02d", Byte.valueOf((historySamples[k]).headerA), Byte.valueOf((historySamples[k]).headerB), Byte.valueOf((historySamples[k]).headerC)),
                    k);
        }

        // Flag columns and data columns are numbered apart from each other, in relay, DI/SI, then
        // analog output order. writeEntry depends on this same order.
        int flagColumn = 0;
        int dataColumn = 0;

        final int[] roRows = graph.getSelectedRoRows();

        for (int j = 0; j < roRows.length; j++) {
            if (roRows[j] < dayRecords.length) {
                final int row = roRows[j];
                final boolean[] flags = new boolean[historySamples.length];
                // relay states are packed eight to a byte
                final short mask = (short) (1 << row % 8);
                final int k = row / 8;

                // These loops run dataSize times, so historySamples must hold at least dataSize
                // entries.
                for (int l = 0; l < dataSize; l++) {
                    // Adding 256 and taking % 256 turns the signed byte into 0..255 before
                    // masking. A value of -8 becomes 248.
                    flags[l] = (short) ((historySamples[l].codes[k] + 256) % 256 & mask) == mask;
                }

                final String s = String.valueOf((dayRecords[row]).name);
                graph.channelNames[flagColumn] = s;
                graph.setColumnFlags(flagColumn++, flags);
            }
        }

        final int[] diSiRows = graph.getSelectedDiSiRows();

        for (int i2 = 0; i2 < diSiRows.length; i2++) {
            if (diSiRows[i2] < alarmNames.length) {
                final int row = diSiRows[i2];

                if (types[row].equals("DI")) {
                    final boolean[] flags = new boolean[historySamples.length];

                    for (int k2 = 0; k2 < dataSize; k2++) {
                        flags[k2] = (historySamples[k2].values[row] & 1) == 1;
                    }

                    final String s1 = new String((alarmNames[row]).nameChars);
                    graph.channelNames[flagColumn] = s1;
                    graph.setColumnFlags(flagColumn++, flags);
                } else {
                    final double[] values = new double[historySamples.length];

                    for (int k2 = 0; k2 < dataSize; k2++) {
                    	values[k2] = 1.0D * historySamples[k2].values[row];

                        // emptyChars gives the number of decimal places for the sensor type. With
                        // 2, a raw 1234 is shown as 12.34.
                        for (int l2 = 0; l2 < DisplayLabels.emptyChars[(alarmNames[row]).inputType]; l2++) {
                        	values[k2] /= 10D;
                        }
                    }

                    graph.setColumnData(dataColumn, values);
                    graph.setSeriesName(dataColumn++, String.valueOf((alarmNames[row]).nameChars));
                }
            }
        }

        final int[] aoRows = graph.getSelectedAoRows();

        for (int j3 = 0; j3 < aoRows.length; j3++) {
            if (aoRows[j3] < analogOutputs.length) {
                final int row = aoRows[j3];
                final double[] values = new double[historySamples.length];

                for (int l3 = 0; l3 < dataSize; l3++) {
                    // Analog output history is stored in tenths, so a raw 235 plots as 23.5.
                    values[l3] = 0.10000000000000001D * historySamples[l3].words[row];
                }

                graph.setColumnData(dataColumn, values);
                graph.setSeriesName(dataColumn++, String.valueOf(analogOutputs[row].name));
            }
        }
    }

    @Override
    public final void writeEntry(final GraphPanel graph) {
        final String[] types;
        int i = (types = new String[alarmNames.length]).length;

        for (int j1 = 0; j1 < i; j1++) {
            if (alarmNames[j1].inputType != 12 && alarmNames[j1].inputType != 18 && alarmNames[j1].inputType != 70) {
                types[j1] = String.valueOf("SI");
            } else {
                types[j1] = String.valueOf("DI");
            }
        }

        graph.rowTypes = types;

        // The buffers shift first, and then the newest point is written into the last slot,
        // dataSize - 1.
        graph.shiftBuffers();
        graph.setPointLabel(String.format("%02d:%02d:%02d", Byte.valueOf(modemLink.hour), Byte.valueOf(modemLink.minute), Byte.valueOf(modemLink.second)), dataSize - 1);
        int flagColumn = 0;
        int dataColumn = 0;

        int[] rows;
        int l1;
        int i2;

        for (rows = graph.getSelectedRoRows(), i = rows.length, l1 = 0; l1 < i; l1++) {
            if (rows[l1] < dayRecords.length) {
                // This reuses the column arrays built by applyEntry. The selection must be the
                // same as it was then, or the values land in the wrong columns.
                final boolean[] flags = graph.columnFlags[flagColumn];
                // Live points come from the last resetTables read, not from the history samples.
                flags[dataSize - 1] = machineStates[rows[l1]].headerA == 1;

                final String s = new String((dayRecords[rows[l1]]).name);
                graph.channelNames[flagColumn] = s;
                graph.setColumnFlags(flagColumn++, flags);

            }
        }

        for (rows = graph.getSelectedDiSiRows(), i = rows.length, l1 = 0; l1 < i; l1++) {
            if (rows[l1] < alarmNames.length) {
                if ((types[rows[l1]]).equals("DI")) {
                    final boolean[] flags = graph.columnFlags[flagColumn];
                    flags[dataSize - 1] = digitalInputs[rows[l1]].code == 1;
                    final String s1 = new String((alarmNames[rows[l1]]).nameChars);
                    graph.channelNames[flagColumn] = s1;
                    graph.setColumnFlags(flagColumn++, flags);
                } else {
                    final double[] values = graph.columnData[dataColumn];
                    values[dataSize - 1] = 1.0D * digitalInputs[rows[l1]].value;

                    for (i2 = 0; i2 < DisplayLabels.emptyChars[(alarmNames[rows[l1]]).inputType]; i2++) {
                        values[dataSize - 1] /= 10D;
                    }

                    graph.setColumnData(dataColumn, values);
                    graph.setSeriesName(dataColumn, String.valueOf((alarmNames[rows[l1]]).nameChars));
                    ++dataColumn;
                }
            }
        }

        for (rows = graph.getSelectedAoRows(), i = rows.length, i2 = 0; i2 < i; i2++) {
            if (rows[i2] < analogOutputs.length) {
                final double[] values = graph.columnData[dataColumn];
                // The live analog value is read from analogInputs and scaled by a tenth, in the
                // same way as the history values.
                values[dataSize - 1] = 0.10000000000000001D * analogInputs[rows[i2]].firstPoint;

                graph.setColumnData(dataColumn, values);
                graph.setSeriesName(dataColumn, String.valueOf((analogOutputs[rows[i2]]).name));
                ++dataColumn;
            }
        }
    }

    @Override
    public final void applyRecords(final ColoredTable relayTable, final ColoredTable statsTable) {

        Object[][] dataMatrix2 = new Object[dayRecords.length][2];
        relayTable.setModel(new DefaultTableModel(dataMatrix2, new String[] { "<HTML><CENTER><BR>RO #</CENTER></HTML>", "<HTML><CENTER>Relay<BR>Outputs</CENTER></HTML>",
                "<HTML><CENTER><BR>Value</CENTER></HTML>" }));
        relayTable.setAutoResizeMode(4);
        relayTable.cellRenderer.setAlignment(0, 2);
        relayTable.cellRenderer.setAlignment(1, 2);
        relayTable.cellRenderer.setAlignment(2, 4);
        relayTable.getColumnModel().getColumn(0).setPreferredWidth(35);
        relayTable.getColumnModel().getColumn(1).setPreferredWidth(90);
        relayTable.getColumnModel().getColumn(2).setPreferredWidth(35);

        for (int j = 0; j < relayTable.getColumnCount(); j++) {
            relayTable.setDefaultRenderer(relayTable.getColumnClass(j), relayTable.cellRenderer);
        }

        relayTable.setRowSelectionAllowed(true);
        relayTable.getTableHeader().setReorderingAllowed(false);

        // the first eight outputs are labelled M-n, the rest by board and position
        for (int i = 0; i < dayRecords.length; i++) {
            String s1;
            if (i < 8) {
                s1 = String.format("M-%2d", new Object[] { Integer.valueOf(i + 1) });
            } else {
                // For i of 8 or more, the board is i / 8 and the position is (i - 8) % 8 + 1.
                s1 = String.format("%d-%2d", new Object[] { Integer.valueOf(i / 8), Integer.valueOf((i - 8) % 8 + 1) });
            }

            relayTable.setValueLater(s1, i, 0);
            relayTable.setValueLater(new String((dayRecords[i]).name).trim(), i, 1);
        }

        final NameCellEditor roListEditor = new NameCellEditor(new JTextField("hello"), this);
        relayTable.getColumnModel().getColumn(1).setCellEditor(roListEditor);

        Object[][] dataMatrix = new Object[dayRecords.length][];
        statsTable.setModel(new DefaultTableModel(dataMatrix, new String[] { "<HTML><CENTER>Manual<BR>Status</CENTER></HTML>",
                "<HTML><CENTER><BR>Last On</CENTER></HTML>", "<HTML><CENTER><BR>Last Off</CENTER></HTML>", "<HTML><CENTER>Run<BR>Today</CENTER></HTML>",
                "<HTML><CENTER>Cycles<BR>Today</CENTER></HTML>", "<HTML><CENTER>Run<BR>Yesterday</CENTER></HTML>", "<HTML><CENTER>Cycles<BR>Yesterday</CENTER></HTML>",
                "<HTML><CENTER>Total<BR>Run Hrs</CENTER></HTML>", "<HTML><CENTER>Total<BR>Cycles</CENTER></HTML>" }));
        statsTable.setAutoResizeMode(0);

        statsTable.cellRenderer.highlightColumn = 0;
        statsTable.cellRenderer.setAlignment(0, 2);
        statsTable.cellRenderer.setAlignment(1, 4);
        statsTable.cellRenderer.setAlignment(2, 4);
        statsTable.cellRenderer.setAlignment(3, 4);
        statsTable.cellRenderer.setAlignment(4, 0);
        statsTable.cellRenderer.setAlignment(5, 4);
        statsTable.cellRenderer.setAlignment(6, 0);
        statsTable.cellRenderer.setAlignment(7, 4);
        statsTable.cellRenderer.setAlignment(8, 0);

        statsTable.getColumnModel().getColumn(0).setPreferredWidth(60);
        statsTable.getColumnModel().getColumn(1).setPreferredWidth(60);
        statsTable.getColumnModel().getColumn(2).setPreferredWidth(60);
        statsTable.getColumnModel().getColumn(3).setPreferredWidth(60);
        statsTable.getColumnModel().getColumn(4).setPreferredWidth(65);
        statsTable.getColumnModel().getColumn(5).setPreferredWidth(60);
        statsTable.getColumnModel().getColumn(6).setPreferredWidth(65);
        statsTable.getColumnModel().getColumn(7).setPreferredWidth(65);
        statsTable.getColumnModel().getColumn(8).setPreferredWidth(65);

        for (int j = 0; j < statsTable.getColumnCount(); j++) {
            statsTable.setDefaultRenderer(statsTable.getColumnClass(j), statsTable.cellRenderer);
        }

        final ComboCellEditor onOffComboCellEditor;
        onOffComboCellEditor = new ComboCellEditor(new JComboBox<>(), this);

        // The manual status editors are set up only when the session is enabled. There is one
        // combo per relay, holding the five modes 0..4.
        if (enabled) {
            statsTable.getColumnModel().getColumn(0).setCellEditor(onOffComboCellEditor);
            for (int i = 0; i < alarmLog.roCount; i++) {
                final JComboBox combobox = new JComboBox<>();

                for (int k1 = 0; k1 < 5; k1++) {
                    combobox.addItem(ControlModeTables.autoManualModes[k1]);
                }

                onOffComboCellEditor.registerComboBox(i, combobox, statsTable);
            }
        }

        final ResetCellEditor resetCellEditor = new ResetCellEditor(new JTextField(), this);
        statsTable.getColumnModel().getColumn(7).setCellEditor(resetCellEditor);
        statsTable.getColumnModel().getColumn(8).setCellEditor(resetCellEditor);

        statsTable.setRowSelectionAllowed(true);

        if (enabled) {
            // The values are filled in only when the session is enabled. Otherwise the statistics
            // cells stay empty.
            applyRecordsFlagged(relayTable, statsTable, false);
        }

        statsTable.getTableHeader().setReorderingAllowed(false);

        // Spare outputs are hidden by setting the row height to 1, not by removing the row, so row
        // indices still match the record arrays. JTable does not accept a height of 0.
        if (hideSpares) {
            for (int i = 0; i < dayRecords.length; i++) {
                // Only names beginning with "SPARE", "spare" or "Spare" are hidden.
                if (String.valueOf((dayRecords[i]).name).startsWith("SPARE") || String.valueOf((dayRecords[i]).name).startsWith("spare") || String.valueOf((dayRecords[i]).name).startsWith("Spare")) {
                    relayTable.setRowHeight(i, 1);
                    statsTable.setRowHeight(i, 1);
                }
            }
        }
    }

    @Override
    public final void applyRecordsFlagged(final ColoredTable relayTable, final ColoredTable statsTable, final boolean refresh) {
        for (int i = 0; i < dayRecords.length; i++) {
            relayTable.setValueLater(ControlModeTables.onOffLabels[machineStates[i].headerA], i, 2);

            // A mode outside 0..4 is reset to 0 in the stored state, so the lookup into
            // autoManualModes below stays in range.
            if (machineStates[i].headerC > 4 || machineStates[i].headerC < 0) {
                (machineStates[i]).headerC = 0;
            }

            statsTable.setValueLater(ControlModeTables.autoManualModes[machineStates[i].headerC], i, 0);

            // Mode 4 sets busy3. This method never clears it.
            if (machineStates[i].headerC == 4) {
                busy3 = true;
            }

            statsTable.setValueLater(String.format("%02d:%02d:%02d", Byte.valueOf((machineInfos[i]).statusA), Byte.valueOf((machineInfos[i]).statusB), Byte.valueOf((machineInfos[i]).statusC)).trim(), i, 1);
            statsTable.setValueLater(String.format("%02d:%02d:%02d", Byte.valueOf((machineInfos[i]).statusD), Byte.valueOf((machineInfos[i]).statusE), Byte.valueOf((machineInfos[i]).statusF)).trim(), i, 2);
            statsTable.setValueLater(formatSeconds((machineInfos[i]).totalCount).trim(), i, 3);
            // The cycle counters are shown unsigned, so large counts do not show as negative.
            statsTable.setValueLater(Long.valueOf(toUnsignedInt((machineInfos[i]).shortCountA)), i, 4);
            statsTable.setValueLater(formatSeconds((machineInfos[i]).totalValue).trim(), i, 5);
            statsTable.setValueLater(Long.valueOf(toUnsignedInt((machineInfos[i]).shortValueB)), i, 6);
            // Total run time is kept in seconds and shown as hours. For example, 5400 seconds
            // becomes "1.50".
            statsTable.setValueLater(String.format("%.2f", new Object[] { Float.valueOf((machineInfos[i]).valueC / 3600F) }), i, 7);
            statsTable.setValueLater(Long.valueOf(toUnsignedInt((machineInfos[i]).valueD)), i, 8);
        }
    }

    @Override
    public final DeviceInfo getEntryAb(final int index) {
        return dayRecords[index];
    }

    @Override
    public final void applyRecordC(final ColoredTable relayTable) {
        final Object[][] arrayOfObject = new Object[dayRecords.length][2];
        relayTable.setModel(new DefaultTableModel(arrayOfObject, new String[] { "<HTML><CENTER><BR>RO #</CENTER></HTML>", "<HTML><CENTER>Relay<BR>Outputs</CENTER></HTML>",
                "<HTML><CENTER><BR>Value</CENTER></HTML>" }));
        // This table uses no auto-resize, while applyRecords uses auto-resize mode 4 for the same
        // columns.
        relayTable.setAutoResizeMode(0);
        relayTable.cellRenderer.setAlignment(0, 2);
        relayTable.cellRenderer.setAlignment(1, 2);
        relayTable.cellRenderer.setAlignment(2, 4);
        relayTable.getColumnModel().getColumn(0).setPreferredWidth(35);
        relayTable.getColumnModel().getColumn(1).setPreferredWidth(90);
        relayTable.getColumnModel().getColumn(2).setPreferredWidth(35);

        for (int i = 0; i < relayTable.getColumnCount(); i++) {
            relayTable.setDefaultRenderer(relayTable.getColumnClass(i), relayTable.cellRenderer);
        }

        relayTable.setRowSelectionAllowed(true);
        relayTable.getTableHeader().setReorderingAllowed(false);

        for (int j = 0; j < dayRecords.length; j++) {
            String s;
            if (j < 8) {
                s = String.format("M-%2d", new Object[] { Integer.valueOf(j + 1) });
            } else {
                s = String.format("%d-%2d", new Object[] { Integer.valueOf(j / 8), Integer.valueOf((j - 8) % 8 + 1) });
            }

            relayTable.setValueLater(s, j, 0);
            relayTable.setValueLater(new String(dayRecords[j].name).trim(), j, 1);
        }

        final NameCellEditor roListEditor = new NameCellEditor(new JTextField("hello"), this);
        relayTable.getColumnModel().getColumn(1).setCellEditor(roListEditor);

        // The Value column is filled only when the session is enabled.
        if (enabled) {
            writeRecordD(relayTable);
        }

        if (hideSpares) {
            for (int i = 0; i < dayRecords.length; i++) {
                if (String.valueOf((dayRecords[i]).name).startsWith("SPARE") || String.valueOf((dayRecords[i]).name).startsWith("spare") || String.valueOf((dayRecords[i]).name).startsWith("Spare")) {
                    relayTable.setRowHeight(i, 1);
                }
            }
        }
    }

    @Override
    public final void writeRecordD(final ColoredTable relayTable) {
        for (int i = 0; i < dayRecords.length; i++) {
            relayTable.setValueLater(ControlModeTables.onOffLabels[machineStates[i].headerA], i, 2);
        }
    }

    @Override
    public final void applyRecordH(final ColoredTable firstTable, final ColoredTable secondTable) {
    }

    @Override
    public final Header getEntryZ(final int index) {
        return machineStates[index];
    }

    @Override
    public final SensorReading getSensorReading(final int index) {
        return machineInfos[index];
    }

    @Override
    public final DeviceInfo newDeviceInfo() {
        return (new DeviceInfo());
    }



	/**
	 * Builds both sensor tables from the current records. manStatTable holds the row label, name
	 * and value, and statTable holds the settings and statistics. Both get one row per alarmNames
	 * entry, so row i means the same sensor in each table.
	 */
	@Override
	public final void writeRecords(ColoredTable manStatTable,
		ColoredTable statTable)
	{
		manStatTable.setModel(new DefaultTableModel(
			new Object[alarmNames.length][],
			new String[] {
				"<HTML><CENTER><BR>SI #</CENTER></HTML>",
				"<HTML><CENTER>Sensor<BR>Inputs</CENTER></HTML>",
				"Value"
			}
		));

		manStatTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		manStatTable.cellRenderer.setAlignment(0, SwingConstants.LEFT);
		manStatTable.cellRenderer.setAlignment(1, SwingConstants.LEFT);
		manStatTable.cellRenderer.setAlignment(2, SwingConstants.RIGHT);
		manStatTable.getColumnModel().getColumn(0).setPreferredWidth(35);
		manStatTable.getColumnModel().getColumn(1).setPreferredWidth(90);
		manStatTable.getColumnModel().getColumn(2).setPreferredWidth(80);
		// DefaultTableModel reports Object for every column, so registering the renderer for
		// column 0's class already covers all columns. The later calls repeat the same
		// registration.
		manStatTable.setDefaultRenderer(
			manStatTable.getColumnClass(0),
			manStatTable.cellRenderer
		);
		manStatTable.setDefaultRenderer(
			manStatTable.getColumnClass(1),
			manStatTable.cellRenderer
		);
		manStatTable.setRowSelectionAllowed(true);
		manStatTable.getTableHeader().setReorderingAllowed(false);

		// Fill the table with data
		for(int i = 0; i < alarmNames.length; i++) {
			String iString;

			// The first 8 inputs get an "M-" label, and later ones are grouped in eights. For
			// example, i=3 gives "M- 4", i=8 gives "1- 1", i=15 gives "1- 8" and i=16 gives "2-
			// 1". %2d pads the second number to width 2.
			if(i < 8) {
				iString = String.format("M-%2d", i + 1);
			} else {
				iString = String.format("%d-%2d", i / 8, (i % 8) + 1);
			}

			manStatTable.setValueLater(iString, i, 0);
			manStatTable.setValueLater(new String(alarmNames[i].nameChars).trim(), i, 1);
		}

		statTable.setModel(new DefaultTableModel(
			new Object[alarmNames.length][],
			new String[] {
				"<HTML><CENTER>Manual<BR>Status</CENTER></HTML>",
				"Offset",
				"<HTML><CENTER>Sensor<BR>Type</CENTER></HTML>",
				"<HTML><CENTER>Last On/<BR>MAX TDY</CENTER></HTML>",
				"<HTML><CENTER>Last Off/<BR>MIN TDY</CENTER></HTML>",
				"<HTML><CENTER>Run TDY/<BR>Avg TDY</CENTER></HTML>",
				"<HTML><CENTER>Cycles<BR>TDY</CENTER></HTML>",
				"<HTML><CENTER>Run YDY/<BR>Max YDY</CENTER></HTML>",
				"<HTML><CENTER>Cycles YDY/<BR>Min YDY</CENTER></HTML>",
				"<HTML><CENTER>Ttl Run HRS/<BR>Avg YDY</CENTER></HTML>",
				"<HTML><CENTER>Total<BR>Cycles</CENTER></HTML>"
			}
		));

		statTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		statTable.cellRenderer.highlightColumn = 0;
		statTable.cellRenderer.setAlignment(0, SwingConstants.LEFT);
		statTable.cellRenderer.setAlignment(1, SwingConstants.RIGHT);
		statTable.cellRenderer.setAlignment(2, SwingConstants.CENTER);
		statTable.cellRenderer.setAlignment(3, SwingConstants.RIGHT);
		statTable.cellRenderer.setAlignment(4, SwingConstants.RIGHT);
		statTable.cellRenderer.setAlignment(5, SwingConstants.RIGHT);
		statTable.cellRenderer.setAlignment(6, SwingConstants.CENTER);
		statTable.getColumnModel().getColumn(0).setPreferredWidth(60);
		statTable.getColumnModel().getColumn(1).setPreferredWidth(60);
		statTable.getColumnModel().getColumn(2).setPreferredWidth(80);
		statTable.getColumnModel().getColumn(3).setPreferredWidth(65);
		statTable.getColumnModel().getColumn(4).setPreferredWidth(65);
		statTable.getColumnModel().getColumn(5).setPreferredWidth(65);
		statTable.getColumnModel().getColumn(6).setPreferredWidth(65);
		statTable.getColumnModel().getColumn(7).setPreferredWidth(65);
		statTable.getColumnModel().getColumn(8).setPreferredWidth(70);
		statTable.getColumnModel().getColumn(9).setPreferredWidth(75);
		statTable.getColumnModel().getColumn(10).setPreferredWidth(65);

		// Add cell editors
		SensorCellEditor cellEditor = new SensorCellEditor(
			new JComboBox(),
			this
		);
		statTable.getColumnModel().getColumn(0).setCellEditor(cellEditor);

		SensorCellEditor2 cellEditor2 = new SensorCellEditor2(
			new JCheckBox(),
			this
		);
		// The value column of the left table is edited here. The other editors belong to statTable
		// columns 0, 1 and 2.
		manStatTable.getColumnModel().getColumn(2).setCellEditor(cellEditor2);

		SensorOffsetEditor cellEditor3 = new SensorOffsetEditor(
			new JTextField(),
			this
		);
		statTable.getColumnModel().getColumn(1).setCellEditor(cellEditor3);

		SensorTypeEditor cellEditor4 = new SensorTypeEditor(
			new JComboBox(),
			this
		);
		statTable.getColumnModel().getColumn(2).setCellEditor(cellEditor4);

		// Use the table's own renderer for every column
		for(int i = 0; i < statTable.getColumnCount(); i++) {
			statTable.setDefaultRenderer(
				statTable.getColumnClass(i),
				statTable.cellRenderer
			);
		}

		// Pre-fill the combo boxes with data.
		for(int i = 0; i < alarmNames.length; i++) {
			JComboBox comboBox = new JComboBox();

			// Types 12, 18 and 70 are treated as on/off inputs throughout this class. They get the
			// extra manual-mode choices, label-based values and time/cycle statistics.
			if(
				alarmNames[i].inputType == 12 ||
				alarmNames[i].inputType == 18 ||
				alarmNames[i].inputType == 70
			) {
				// A manualStatus above 2 switches the row to the four-choice list. Otherwise it
				// gets three choices, and other types get two.
				if(alarmNames[i].modeFlags > 2) {
					for(int j = 0; j < 4; j++) {
						comboBox.addItem(DisplayLabels.manualModeLabels4[j]);
					}
				} else {
					for(int j = 0; j < 3; j++) {
						comboBox.addItem(DisplayLabels.manualModeLabels3[j]);
					}
				}
			} else {
				for(int j = 0; j < 2; j++) {
					comboBox.addItem(DisplayLabels.manualModeLabels2[j]);
				}
			}

			// Each row gets its own combo box, registered by row index. The choices can then
			// differ per sensor.
			cellEditor.registerComboBox(i, comboBox, statTable);
		}

		// This Swing client property ends an active cell edit when the table loses focus. Without
		// it, a half-typed value can stay in the editor.
		statTable.putClientProperty("terminateEditOnFocusLost", true);

		// Fill the sensor type combo boxes
		if(enabled) {
			// These rows are bounded by alarmLog.sensorCount rather than alarmNames.length. Each
			// one gets the same 197 sensor type labels.
			for(int i = 0; i < alarmLog.siCount; i++) {
				// Add combo box contents for this raw type
				JComboBox comboBox = new JComboBox();
				for(int j = 0; j < 197; j++) {
					comboBox.addItem(DisplayLabels.sensorPointLabels[j][0]);
				}

				cellEditor4.bindEditor(i, comboBox, statTable);
			}
		}

		statTable.setRowSelectionAllowed(true);

		// Write data
		if(enabled) {
			// Values are written only when the panel is enabled. Otherwise, only the layout,
			// labels and editors exist.
			fillSensorRows(manStatTable, statTable);
		}

		statTable.getTableHeader().setReorderingAllowed(false);

		// Hide spares
		if(hideSpares) {
			// Only names starting with exactly "SPARE", "spare" or "Spare" match, so mixed case
			// such as "sPare" stays visible. A row height of 1 hides the row but keeps its index.
			// Both tables are shrunk together so their rows stay aligned.
			for(int i = 0; i < alarmNames.length; i++) {
				if(
					String.valueOf(alarmNames[i].nameChars).startsWith("SPARE") ||
					String.valueOf(alarmNames[i].nameChars).startsWith("spare") ||
					String.valueOf(alarmNames[i].nameChars).startsWith("Spare")
				) {
					manStatTable.setRowHeight(i, 1);
					statTable.setRowHeight(i, 1);
				}
			}
		}
	}

	/**
	 * Fills every data column for each sensor. digitalInputs and siInfos must be at least as long
	 * as alarmNames, or the loop throws outside the guarded blocks.
	 */
	private void fillSensorRows(
		ColoredTable coloredTable,
		ColoredTable table
	) {
		for(int i = 0; i < alarmNames.length; i++) {
			// Value field
			if(
				alarmNames[i].inputType == 12 ||
				alarmNames[i].inputType == 18 ||
				alarmNames[i].inputType == 70
			) {
				// A state or label set outside the label tables throws here. The cell then shows
				// "UNKNOWN", and the popup appears only the first time for this key.
				try {
					coloredTable.setValueLater(
						DisplayLabels.onOffLabelsA[alarmNames[i].displayFormat][digitalInputs[i].code],
						i, 2);
				} catch (Exception e) {
					coloredTable.setValueLater("UNKNOWN", i, 2);
					if(
						!errorLog.isDuplicate(
							"MV6-Ref.SIG-Value"
						)
					) {
						errorLog.showPopup(
							e.getLocalizedMessage(),
							"MV6-Ref.SIG-Value",
							1
						);
					}
				}
			} else if(alarmNames[i].inputType == 95) {

				// For type 95, the raw value indexes autoOffLabels directly. An out-of-range value
				// falls back to "UNKNOWN".
				try {
					coloredTable.setValueLater(
						DisplayLabels.autoOffLabels[digitalInputs[i].value], i, 2);
				} catch (Exception e) {
					coloredTable.setValueLater("UNKNOWN", i, 2);
					if(
						!errorLog.isDuplicate(
							"MV6-Ref.SIG-Value"
						)
					) {
						errorLog.showPopup(
							e.getLocalizedMessage(),
							"MV6-Ref.SIG-Value",
							1
						);
					}
				}
			} else {
				// Formatted value
				String entry = formatFixedWithSuffix(
					digitalInputs[i].value,
					DisplayLabels.emptyChars[alarmNames[i].inputType],
					DisplayLabels.emptyCharGrid[alarmNames[i].inputType][alarmLog.unitSystem]
				);
				// Type 0 always shows dashes, whatever its formatted value was.
				if(alarmNames[i].inputType == 0) {
					entry = "-------";
				}

				// Write it!
				coloredTable.setValueLater(entry, i, 2);
			}

			// Manual status
			if(
				alarmNames[i].inputType == 12 ||
				alarmNames[i].inputType == 18 ||
				alarmNames[i].inputType == 70
			) {
				// On/off types index the three-label list and others the two-label list. A status
				// outside the list shows "UNKNOWN".
				try {
					table.setValueLater(
						DisplayLabels.manualModeLabels3[alarmNames[i].modeFlags],
						i, 0);
				} catch (Exception e) {
					table
						.setValueLater("UNKNOWN", i, 0);
					if(
						!errorLog.isDuplicate(
							"MV6-Ref.SIG-ManStat"
						)
					) {
						errorLog.showPopup(
							e.getLocalizedMessage(),
							"MV6-Ref.SIG-ManStat",
							1
						);
					}
				}
			} else {
				try {
					table.setValueLater(
						DisplayLabels.manualModeLabels2[alarmNames[i].modeFlags],
						i, 0);
				} catch (Exception e) {
					table.setValueLater(
						"UNKNOWN",

						i, 0);
					if(
						!errorLog.isDuplicate(
							"MV6-Ref.SIG-ManStat"
						)
					) {
						errorLog.showPopup(
							e.getLocalizedMessage(),
							"MV6-Ref.SIG-ManStat",
							1
						);
					}
				}
			}


			// Offset
			table.setValueLater(
				formatFixedWithSuffix(
					alarmNames[i].maxValue,
					DisplayLabels.emptyChars[alarmNames[i].inputType],
					DisplayLabels.emptyCharGrid[alarmNames[i].inputType][alarmLog.unitSystem]
				),
				i, 1);

			// Sensor type
			table.setValueLater(DisplayLabels.blankLabels[alarmNames[i].inputType], i, 2);

			// Max TDY (flag field: last on time)
			if(
				alarmNames[i].inputType == 12 ||
				alarmNames[i].inputType == 18 ||
				alarmNames[i].inputType == 70
			) {
				// For on/off types this column holds the last-on time, zero padded. For example,
				// hour 7, minute 5, second 3 gives "07:05:03".
				table.setValueLater(String.format(
					"%02d:%02d:%02d",
					siInfos[i].statusA,
					siInfos[i].statusB,
					siInfos[i].statusC
				).trim(), i, 3);
			} else {
				String tmpSt1 = formatFixedWithSuffix(
					siInfos[i].alpha,
					DisplayLabels.emptyChars[alarmNames[i].inputType],
					DisplayLabels.emptyCharGrid[alarmNames[i].inputType][alarmLog.unitSystem]
				);

				table.setValueLater(tmpSt1, i, 3);
			}

			// Min TDY (flag field: last off time)
			if(
				alarmNames[i].inputType == 12 ||
				alarmNames[i].inputType == 18 ||
				alarmNames[i].inputType == 70
			) {
				table.setValueLater(String.format(
					"%02d:%02d:%02d",
					siInfos[i].statusD,
					siInfos[i].statusE,
					siInfos[i].statusF
				).trim(), i, 4);
			} else {
				String tmpSt2 = formatFixedWithSuffix(
					siInfos[i].beta,
					DisplayLabels.emptyChars[alarmNames[i].inputType],
					DisplayLabels.emptyCharGrid[alarmNames[i].inputType][alarmLog.unitSystem]
				);
				table.setValueLater(tmpSt2, i, 4);
			}

			// Run TDY (avg TDY for analog)
			if(
				alarmNames[i].inputType == 12 ||
				alarmNames[i].inputType == 18 ||
				alarmNames[i].inputType == 70
			) {
				table.setValueLater(formatSeconds(
					siInfos[i].totalCount
				).trim(), i, 5);
			} else {
				int tmpLl1;

				try {
					// This is integer division, so the fraction is dropped: 250 / 10 gives 25.
					// With samplesToday at 0 the division throws, and the average is shown as 0.
					tmpLl1 = siInfos[i].delta / siInfos[i].epsilon;
				} catch (Exception e) {
					tmpLl1 = 0;
					if(
						!errorLog.isDuplicate(
							"MV6-Ref.SIG-RunTDY"
						)
					) {
						errorLog.showPopup(
							e.getLocalizedMessage(),
							"MV6-Ref.SIG-RunTdy",
							1
						);
					}
				}

				String tmpSt3 =
					formatFixedWithSuffix(
						tmpLl1,
						DisplayLabels.emptyChars[alarmNames[i].inputType],
						DisplayLabels.emptyCharGrid[alarmNames[i].inputType][alarmLog.unitSystem]
					);

				table.setValueLater(tmpSt3, i, 5);
			}

			// Cycles TDY (flag fields only)
			if(
				alarmNames[i].inputType == 12 ||
				alarmNames[i].inputType == 18 ||
				alarmNames[i].inputType == 70
			) {
				table.setValueLater(
					toUnsignedShort(siInfos[i].shortCountA), i, 6);
			}

			// Max YDY (flag field: run YDY)
			if(
				alarmNames[i].inputType == 12 ||
				alarmNames[i].inputType == 18 ||
				alarmNames[i].inputType == 70
			) {
				table.setValueLater(formatSeconds(
					siInfos[i].totalValue
				).trim(), i, 7);
			} else {
				String tmpSt4 = formatFixedWithSuffix(
					siInfos[i].zeta,
					DisplayLabels.emptyChars[alarmNames[i].inputType],
					DisplayLabels.emptyCharGrid[alarmNames[i].inputType][alarmLog.unitSystem]
				);
				table.setValueLater(tmpSt4, i, 7);
			}

			// Min YDY (flag field: cycles YDY)
			if(
				alarmNames[i].inputType == 12 ||
				alarmNames[i].inputType == 18 ||
				alarmNames[i].inputType == 70
			) {
				table.setValueLater(
					toUnsignedShort(siInfos[i].shortValueB), i, 8);
			} else {
				String tmpSt5 = formatFixedWithSuffix(
					siInfos[i].eta,
					DisplayLabels.emptyChars[alarmNames[i].inputType],
					DisplayLabels.emptyCharGrid[alarmNames[i].inputType][alarmLog.unitSystem]
				);
				table.setValueLater(tmpSt5, i, 8);
			}

			// Avg YDY (flag field: total run hours)
			if(
				alarmNames[i].inputType == 12 ||
				alarmNames[i].inputType == 18 ||
				alarmNames[i].inputType == 70
			) {
				// Converts seconds to hours with two decimals. For example, 5400 seconds gives
				// "1.50".
				table.setValueLater(String.format(
					"%.2f", (float) siInfos[i].valueC / 3600.0f
				), i, 9);
			} else {
				String tmpSt6 = formatFixedWithSuffix(
					siInfos[i].theta,
					DisplayLabels.emptyChars[alarmNames[i].inputType],
					DisplayLabels.emptyCharGrid[alarmNames[i].inputType][alarmLog.unitSystem]
				);
				table.setValueLater(tmpSt6, i, 9);
			}

			// Total cycles (flag field)
			if(
				alarmNames[i].inputType == 12 ||
				alarmNames[i].inputType == 18 ||
				alarmNames[i].inputType == 70
			) {
				table.setValueLater(
					toUnsignedInt(siInfos[i].valueD),
					i, 10);
			}
		}
	}

	/**
	 * Ignores the packet arguments and redraws both tables from the records currently held.
	 */
	@Override
	public final void applyPacketPair(
		ColoredTable table1, ColoredTable table2,
		boolean bSafely,
		byte allBytes[]
	) {
		fillSensorRows(table1, table2);
	}

	/**
	 * Refreshes only the value column, again from the held records rather than allBytes.
	 */
	@Override
	public final void applyPacket(ColoredTable table1, boolean b2, byte[] allBytes) {
		fillSensorValues(table1);
	}

	/**
	 * Single-table form of the sensor view: label, name and an editable value. It has the same row
	 * labelling and spare hiding as writeRecords.
	 */
	@Override
	public final void copyRecordF(ColoredTable usageTable) {
		usageTable.setModel(new DefaultTableModel(
			new Object[alarmNames.length][],
			new String[] {
				"<HTML><CENTER><BR>SI #</CENTER></HTML>",
				"<HTML><CENTER>Sensor<BR>Inputs</CENTER></HTML>",
				"Value"
			}
		));

		usageTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		usageTable.cellRenderer.setAlignment(0, SwingConstants.LEFT);
		usageTable.cellRenderer.setAlignment(1, SwingConstants.LEFT);
		usageTable.cellRenderer.setAlignment(2, SwingConstants.RIGHT);
		usageTable.getColumnModel().getColumn(0).setPreferredWidth(35);
		usageTable.getColumnModel().getColumn(1).setPreferredWidth(90);
		usageTable.getColumnModel().getColumn(2).setPreferredWidth(80);
		usageTable.setDefaultRenderer(
			usageTable.getColumnClass(0),
			usageTable.cellRenderer
		);
		usageTable.setDefaultRenderer(
			usageTable.getColumnClass(1),
			usageTable.cellRenderer
		);
		usageTable.setRowSelectionAllowed(true);
		usageTable.getTableHeader().setReorderingAllowed(false);

		// Fill the table with data
		for(int i = 0; i < alarmNames.length; i++) {
			String iString;

			if(i < 8) {
				iString = String.format("M-%2d", i + 1);
			} else {
				iString = String.format("%d-%2d", i / 8, (i % 8) + 1);
			}

			usageTable.setValueLater(iString, i, 0);
			usageTable.setValueLater(String.valueOf(alarmNames[i].nameChars).trim(), i, 1);
		}

		// Add cell editors
		SensorCellEditor2 cellEditor2 = new SensorCellEditor2(
			new JCheckBox(),
			this
		);
		usageTable.getColumnModel().getColumn(2).setCellEditor(cellEditor2);

		// Write data
		if(enabled) {
			fillSensorValues(usageTable);
		}

		// Hide spares
		if(hideSpares) {
			for(int i = 0; i < alarmNames.length; i++) {
				if(
					String.valueOf(alarmNames[i].nameChars).startsWith("SPARE") ||
					String.valueOf(alarmNames[i].nameChars).startsWith("spare") ||
					String.valueOf(alarmNames[i].nameChars).startsWith("Spare")
				) {
					usageTable.setRowHeight(i, 1);
				}
			}
		}
	}

	/**
	 * Writes only column 2 (value) for every sensor, with the same rules as fillSensorRows.
	 * digitalInputs must cover every alarmNames index.
	 */
	private void fillSensorValues(ColoredTable table) {
		for(int i = 0; i < alarmNames.length; i++) {
				// Value field
				if(
					alarmNames[i].inputType == 12 ||
					alarmNames[i].inputType == 18 ||
					alarmNames[i].inputType == 70
				) {
					try {
						table.setValueLater(
							DisplayLabels.onOffLabelsA[alarmNames[i].displayFormat][digitalInputs[i].code],
							i, 2);
					} catch (Exception e) {
						table.setValueLater("UNKNOWN", i,
							2);
						if(
							!errorLog.isDuplicate(
								"MV6-Ref.SIG-Value"
							)
						) {
							errorLog.showPopup(
								e.getLocalizedMessage(),
								"MV6-Ref.SIG-Value",
								1
							);
						}
					}
				} else if(alarmNames[i].inputType == 95) {

					try {
						table.setValueLater(
							DisplayLabels.autoOffLabels[digitalInputs[i].value], i, 2);
					} catch (Exception e) {
						table.setValueLater("UNKNOWN", i,
							2);
						if(
							!errorLog.isDuplicate(
								"MV6-Ref.SIG-Value"
							)
						) {
							errorLog.showPopup(
								e.getLocalizedMessage(),
								"MV6-Ref.SIG-Value",
								1
							);
						}
					}
				} else {
					// Formatted value
					String entry = formatFixedWithSuffix(
						digitalInputs[i].value,
						DisplayLabels.emptyChars[alarmNames[i].inputType],
						DisplayLabels.emptyCharGrid[alarmNames[i].inputType][alarmLog.unitSystem]
					);
					if(alarmNames[i].inputType == 0) {
						entry = "-------";
					}

					// Write it!
					table.setValueLater(entry, i, 2);
				}

			}
	}

	@Override
	public final int getCodeA(int index) {
		// These accessors do no bounds check. An index outside the arrays throws
		// ArrayIndexOutOfBoundsException.
		return alarmNames[index].inputType;
	}

	@Override
	public final SensorRecord getSensorRecord(int index) {
		return alarmNames[index];
	}

	@Override
	public final ConfigBlock2 getEntryAc(int index) {
		return siInfos[index];
	}

	@Override
	public final FlagRecord getEntryAd(int index) {
		return digitalInputs[index];
	}

	@Override
	public final FlagRecord[] getEntryArray() {
		try {
			return digitalInputs;
		} catch(Exception e) {
			return null;
		}
	}

	@Override
	public final SensorRecord newSensorRecord() {
		return new SensorRecord();
	}

	/**
	 * Has no extra tables for this view, so the call leaves both tables unchanged.
	 */
	@Override
	public final void writeRecordI(
		ColoredTable manStatTable,
		ColoredTable statTable
	) {
		// Nothing to show here
	}

	/**
	 * Builds the analog output tables, where each row stands for a pair of outputs.
	 */
	@Override
	public final void compareRecords(
		ColoredTable manStatTable,
		ColoredTable statTable
	) {
		// Rows needed: one per pair of analog outputs, at most six
		int num;
		// Maps the output count to a row count. 0 gives 0, 1 or 2 give 1, 3 or 4 give 2, and so on
		// up to 9 or 10 giving 5. Any count from 11 up is capped at 6 rows.
		switch(analogOutputs.length) {
			case 0:
			case 1:
				num = analogOutputs.length;
				break;
			case 2:
				num = 1;
				break;
			case 3:
			case 4:
				num = 2;
				break;
			case 5:
			case 6:
				num = 3;
				break;
			case 7:
			case 8:
				num = 4;
				break;
			case 9:
			case 10:
				num = 5;
				break;
			default:
				num = 6;
				break;
		}

		manStatTable.setModel(new DefaultTableModel(
			new Object[num][],
			new String[] {
				"<HTML><CENTER><BR>AO #</CENTER></HTML>",
				"<HTML><CENTER>Analog<BR>Outputs</CENTER></HTML>",
				"Value"
			}
		));

		manStatTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		manStatTable.cellRenderer.setAlignment(0, SwingConstants.LEFT);
		manStatTable.cellRenderer.setAlignment(1, SwingConstants.LEFT);
		manStatTable.cellRenderer.setAlignment(2, SwingConstants.RIGHT);
		manStatTable.getColumnModel().getColumn(0).setPreferredWidth(35);
		manStatTable.getColumnModel().getColumn(1).setPreferredWidth(90);
		manStatTable.getColumnModel().getColumn(2).setPreferredWidth(60);
		manStatTable.setDefaultRenderer(
			manStatTable.getColumnClass(0),
			manStatTable.cellRenderer
		);
		manStatTable.setDefaultRenderer(
			manStatTable.getColumnClass(1),
			manStatTable.cellRenderer
		);
		manStatTable.setDefaultRenderer(
			manStatTable.getColumnClass(2),
			manStatTable.cellRenderer
		);
		manStatTable.setRowSelectionAllowed(true);
		manStatTable.getTableHeader().setReorderingAllowed(false);

		// Fill the table with data
		for(int i = 0; i < analogOutputs.length; i++) {
			// Only even indexes create a row, at row i/2, named after the first output of the
			// pair. For example, i=0 gives "M- 1", i=2 gives "1-1" and i=4 gives "2-1".
			if((i % 2) == 0) {
				String iString;

				if(i <= 0) {
					iString = String.format("M-%2d", i + 1);
				} else {
					iString = String.format("%d-%d", i / 2, 1);
				}

				manStatTable.setValueLater(iString, i / 2, 0);
				manStatTable.setValueLater(
					new String(analogOutputs[i].name).trim(),
					i / 2, 1
				);
			}
		}

		statTable.setModel(new DefaultTableModel(
			new Object[num][10],
			new String[] {
				"<HTML><CENTER>Manual<BR>Status</CENTER></HTML>",
				"<HTML><CENTER>Max<BR>TDY</CENTER></HTML>",
				"<HTML><CENTER>Min<BR>TDY</CENTER></HTML>",
				"<HTML><CENTER>Avg<BR>TDY</CENTER></HTML>",
				"<HTML><CENTER>Max<BR>YDY</CENTER></HTML>",
				"<HTML><CENTER>Min<BR>YDY</CENTER></HTML>",
				"<HTML><CENTER>Avg<BR>YDY</CENTER></HTML>"
			}
		));

		statTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// Use the table's own renderer for every column
		for(int i = 0; i < statTable.getColumnCount(); i++) {
			statTable.setDefaultRenderer(
				statTable.getColumnClass(i),
				statTable.cellRenderer
			);
		}

		statTable.cellRenderer.highlightColumn = 0;
		statTable.cellRenderer.setAlignment(0, SwingConstants.LEFT);
		statTable.cellRenderer.setAlignment(1, SwingConstants.RIGHT);
		statTable.cellRenderer.setAlignment(2, SwingConstants.RIGHT);
		statTable.cellRenderer.setAlignment(3, SwingConstants.RIGHT);
		statTable.cellRenderer.setAlignment(4, SwingConstants.RIGHT);
		statTable.cellRenderer.setAlignment(5, SwingConstants.RIGHT);
		statTable.cellRenderer.setAlignment(6, SwingConstants.RIGHT);
		statTable.getColumnModel().getColumn(0).setPreferredWidth(60);
		statTable.getColumnModel().getColumn(1).setPreferredWidth(60);
		statTable.getColumnModel().getColumn(2).setPreferredWidth(60);
		statTable.getColumnModel().getColumn(3).setPreferredWidth(60);
		statTable.getColumnModel().getColumn(4).setPreferredWidth(60);
		statTable.getColumnModel().getColumn(5).setPreferredWidth(60);
		statTable.getColumnModel().getColumn(6).setPreferredWidth(60);

		// Add cell editors
		AnalogOutputCellEditor cellEditor = new AnalogOutputCellEditor(
			new JComboBox(),
			this
		);
		statTable.getColumnModel().getColumn(0).setCellEditor(cellEditor);

		// Fill the manual status combo boxes
		if(enabled) {
			// Each row gets the two-choice manual status list, one combo box per row index.
			for(int i = 0; i < num; i++) {
				// Manual status choices
				JComboBox comboBox = new JComboBox();
				for(int j = 0; j < 2; j++) {
					comboBox.addItem(DisplayLabels.manualModeLabels2[j]);
				}

				cellEditor.bindComboBox(i, comboBox, statTable);
			}
		}

		AnalogOutputCellEditor2 cellEditor2 = new AnalogOutputCellEditor2(
			new JTextField("hello"),
			this
		);
		manStatTable.getColumnModel().getColumn(2).setCellEditor(cellEditor2);

		if(enabled) {
			writeRecordsFlagged(manStatTable, statTable, false);
		}

		statTable.getTableHeader().setReorderingAllowed(false);
	}



	/**
	 * Prints the status tables that getScrollPane built for this unit type: the two header lines
	 * of each column (the text before and after <BR>; a header without <BR> goes to the second
	 * line), then one line per row.
	 */
	@Override
	public void printHeader(PrintStream out) {
		ColoredTable[] tables = { capacityTable, circuitTable, detailTable, auxPanel, historyTable };
		for (ColoredTable table : tables) {
			if (table == null || table.getColumnCount() == 0) {
				continue;
			}
			String[] second = new String[table.getColumnCount()];
			for (int col = 0; col < second.length; col++) {
				String[] lines = String.valueOf(table.getModel().getColumnName(col))
						.replaceAll("</?(HTML|CENTER)>", "").split("<BR>");
				second[col] = lines.length > 1 ? lines[1] : lines[0];
				out.printf("%-10s\t", lines.length > 1 ? lines[0] : "");
			}
			out.print("\r\n");
			for (String text : second) {
				out.printf("%-10s\t", text);
			}
			out.print("\r\n");
			for (int row = 0; row < table.getRowCount(); row++) {
				out.print("\r\n");
				for (int col = 0; col < second.length; col++) {
					out.printf("%-10s\t", String.valueOf(table.getValueAt(row, col)));
				}
			}
			out.println("");
			out.println("");
		}
	}

	@Override
	public void printRecords(PrintStream out, ColoredTable valTable, ColoredTable nameTable) {
		
		// Two table rows are printed side by side on each line
		final int max = (valTable.getRowCount() + 1) / 2;

		for (int col = 0; col < nameTable.getColumnCount(); col++) {

			final String header = (String)nameTable.getModel().getColumnName(col); 
			
			switch (col) {

			case 0: out.printf("%-3s\t", header); break;
			default: out.printf("%-13s\t", header);
			}
		}
		
		for (int col = 0; col < valTable.getColumnCount(); col++) {

			final String header = (String)valTable.getModel().getColumnName(col); 
			
			switch (col) {

			case 0: out.printf("%-7s\t", header); break;
			case 1: out.printf("%-9s\t", header); break;
			default: out.printf("%-8s\t", header);
			}
		}
		
		for (int col = 0; col < nameTable.getColumnCount(); col++) {

			final String header = (String)nameTable.getModel().getColumnName(col); 
			
			switch (col) {

			case 0: out.printf("%-3s\t", header); break;
			default: out.printf("%-13s\t", header);
			}
		}

		for (int col = 0; col < valTable.getColumnCount(); col++) {

			final String header = (String)valTable.getModel().getColumnName(col); 
			
			switch (col) {

			case 0: out.printf("%-7s\t", header); break;
			case 1: out.printf("%-9s\t", header); break;
			default: out.printf("%-8s\t", header);
			}
		}
		
		try {

			// Row r is paired with row r + max, so max is half the row count rounded up. With 7
			// rows, max is 4 and row 3 would pair with row 7, which is out of range, so its right
			// half is left empty.
			for (int row = 0; row < (valTable.getRowCount() + 1) / 2; row++) {

				out.print("\r\n");
				out.printf("%-3s\t", String.valueOf(nameTable.getValueAt(row, 0)));
				out.printf("%-15s\t", String.valueOf(nameTable.getValueAt(row, 1)));
				out.printf("%-7s\t", String.valueOf(valTable.getValueAt(row, 0)));
				out.printf("%-9s\t", String.valueOf(valTable.getValueAt(row, 1)));
				out.printf("%-8s\t", String.valueOf(valTable.getValueAt(row, 2))); 

				if (row + max >= valTable.getRowCount()) break;
				out.printf("%-3s\t", String.valueOf(nameTable.getValueAt(row + max, 0)));
				out.printf("%-15s\t", String.valueOf(nameTable.getValueAt(row + max, 1)));
				out.printf("%-7s\t", String.valueOf(valTable.getValueAt(row + max, 0)));
				out.printf("%-9s\t", String.valueOf(valTable.getValueAt(row + max, 1)));
				out.printf("%-8s\t", String.valueOf(valTable.getValueAt(row + max, 2)));
			}
			
		} catch (final Exception ex) {
			
			// isDuplicate guards the popup so a print error that repeats on every row or call is
			// shown only once per key.
			if (!this.errorLog.isDuplicate("MV6-Print SP Grid")) {
				
				this.errorLog.showPopup(ex.getLocalizedMessage(), "MV6-Print SP Grid", 1);
			}
		}
	}

	@Override
	public void copyRecordE(ColoredTable dataGrid) {
		
		// Only every second analog output gets a table row
		int rows = 6;
		
		// rows is ceil(length / 2) for lengths up to 10, e.g. 5 outputs give 3 rows for indexes 0,
		// 2 and 4. Any other length keeps the default of 6.
		switch (analogOutputs.length) {

		case 0: 
		case 1: 	rows = analogOutputs.length; 	break;
		case 2: 	rows = 1;			break;
		case 3:
		case 4: 	rows = 2;			break;
		case 5:
		case 6: 	rows = 3;			break;
		case 7: 
		case 8: 	rows = 4;			break;
		case 9: 
		case 10: 	rows = 5;			break;
		}		
		
		final Object[][] x = new Object[rows][];
		dataGrid.setModel(new DefaultTableModel(x, 		
				new String[] { "<HTML><CENTER><BR>AO #</CENTER></HTML>", 
			"<HTML><CENTER>Analog<BR>Outputs</CENTER></HTML>", "Value"}));

		dataGrid.setAutoResizeMode(ColoredTable.AUTO_RESIZE_OFF);

		dataGrid.intColorRenderer.setAlignment(0, 2);
		dataGrid.intColorRenderer.setAlignment(1, 2);
		dataGrid.intColorRenderer.setAlignment(2, 4);

		dataGrid.getColumnModel().getColumn(0).setPreferredWidth(35);
		dataGrid.getColumnModel().getColumn(1).setPreferredWidth(90);
		dataGrid.getColumnModel().getColumn(2).setPreferredWidth(60);
		
		dataGrid.setDefaultRenderer(dataGrid.getColumnClass(0), dataGrid.intColorRenderer);
		dataGrid.setDefaultRenderer(dataGrid.getColumnClass(1), dataGrid.intColorRenderer);
		dataGrid.setDefaultRenderer(dataGrid.getColumnClass(2), dataGrid.intColorRenderer);

		dataGrid.setRowSelectionAllowed(true);
		dataGrid.getTableHeader().setReorderingAllowed(false);

		final int situational = 1;

		// Only even indexes are shown, and each one lands in table row row / 2. With more than 12
		// outputs, row / 2 passes the 6 rows built above.
		for (int row = 0; row < analogOutputs.length; row += 2 * 1) {

			String aoName;

			// The first output is labelled "M- 1" and the rest "n-1", where n is row / 2. For
			// example, index 4 gives "2-1".
			if (row > 0) {

				aoName = String.format("%d-%d",  row / 2, situational);

			} else {

				aoName = String.format("M-%2d", row + 1);
			}

			dataGrid.setValueLater(aoName, row / 2, 0);
			dataGrid.setValueLater(new String(analogOutputs[row].name).trim(), row / 2, 1);
		}
		
		final JTextField x2 = new JTextField("hello");
		
		AnalogOutputCellEditor2 z = new AnalogOutputCellEditor2 (x2, this);
		dataGrid.getColumnModel().getColumn(2).setCellEditor(z);
		
		// Values are filled only while connected. Otherwise the value column stays empty until
		// writeRecordsFlagged runs.
		if (connected) {
			
			refreshValueColumn(dataGrid);
		}
	}

	/**
	 * Refills column 2 with each shown output's pointA, formatted with one decimal and a '%'
	 * suffix. analogInputs must be at least as long as analogOutputs.
	 */
	private void refreshValueColumn(ColoredTable colorGrid) {
		
		for (int row = 0; row < analogOutputs.length; row += 2 * 1) {

			colorGrid.setValueLater(formatFixedWithSuffix(analogInputs[row].firstPoint, 1, '%'), row / 2, 2);
		}
	}

	@Override
	public void applyPacketPairRaw(
			final ColoredTable dataGrid,
			final ColoredTable colorGrid, final byte[] raw) {
		
		// off counts the skipped set points before the current one, so row - off is the packed
		// table row. ix is the next free slot in levelTable.
		int off = 0;
		int ix = 0;
		
		for (int row = 0; row < setpointRecords.length; row ++) {

			// Unused set points and those above the current access level are skipped
			if (setpointRecords[row].partN == 255) {

				off ++;
				continue;
			}

			if (authLevel < setpointRecords[row].partC) {
				
				off ++;
				continue;
			}
			
			Integer integr = Integer.valueOf(row + 1);
			dataGrid.setValueLater(integr, row - off, 0);
			
			// levelTable maps each packed table row to its 1-based set point number. Editors can
			// use it to find the set point behind a row.
			this.levelTable[ix++] = (row + 1);
			
			dataGrid.setValueLater(String.valueOf(setpointRecords[row].codeChars).trim(), row - off, 1);

			short i =  roRecords[row].low;
			// The unit character is picked by the set point's unit type and the configured unit
			// system. The decimals come from emptyChars with the same unit type.
			char units = DisplayLabels.emptyCharGrid[setpointRecords[row].partL][alarmLog.unitSystem];

			colorGrid.setValueLater(formatFixedWithSuffix(i, DisplayLabels.emptyChars[setpointRecords[row].partL], units  ), row - off, 0);

			// Types below 2 have no delay, so dashes are shown. Other types show the delay in
			// seconds, e.g. a delay of 30 shows "30 S".
			if (setpointRecords[row].partAf < 2) {

				// The trailing NUL is removed again by trim(), since trim strips characters at or
				// below a space.
				String str = String.format("%s\0", "------");
				colorGrid.setValueLater(str.trim(), row - off, 1);
				
			} else {
				
				int t = setpointRecords[row].partH;
				String tt = String.format("%d S\0", Integer.valueOf(t));

				colorGrid.setValueLater(tt.trim(), row - off, 1);
			}

			try {

				// A type outside shortTypeNames throws here, so "UNKNOWN" is shown and the error
				// popup appears only once.
				colorGrid.setValueLater(SetpointHelp.shortTypeNames[setpointRecords[row].partAf], row - off, 2);
				
			} catch (final Exception ex) {
			
				colorGrid.setValueLater("UNKNOWN", row - off, 2);
				if (!errorLog.isDuplicate("MV6-Setpoint_Table4")) {
					
					this.errorLog.showPopup(ex.getLocalizedMessage(), "MV6-Setpoint_Table4", 0);
				}
			}
		}
		
		colorGrid.repaint();
	}

	@Override
	public void mergeRecords(ColoredTable colorGrid,
			ColoredTable dataGrid) {
	}

	@Override
	public void copyRecordJ(ColoredTable colorGrid,
			ColoredTable dataGrid) {
	}
	
	@Override
	public void copyRecords(ColoredTable colorGrid, ColoredTable dataGrid) {

		// hidden uses the same tests as applyPacketPairRaw, so the models get exactly one row per
		// shown set point.
		int hidden = 0;

		for (int row = 0; row < setpointRecords.length; row++) {

			if (setpointRecords[row].partN == 255 || authLevel < setpointRecords[row].partC) {

				hidden++;
			}
		}

		final Object[][] x = new Object[setpointRecords.length - hidden][];
		
		colorGrid.setModel(new DefaultTableModel(x, 		
				new String[] { "#", "SetPoints"}));
		
		colorGrid.setAutoResizeMode(ColoredTable.AUTO_RESIZE_OFF);
		colorGrid.getColumnModel().getColumn(0).setPreferredWidth(30);
		colorGrid.getColumnModel().getColumn(1).setPreferredWidth(120);

		colorGrid.intColorRenderer.setAlignment(0, 2);
		colorGrid.intColorRenderer.setAlignment(1, 2);

		// Both models are built from the same array x, so the name and value tables always have
		// the same row count.
		dataGrid.setModel(new DefaultTableModel(x, 		
				new String[] { "Value", "Time", "Type"}));
		
		dataGrid.setAutoResizeMode(ColoredTable.AUTO_RESIZE_OFF);
		dataGrid.getColumnModel().getColumn(0).setPreferredWidth(50);
		dataGrid.getColumnModel().getColumn(1).setPreferredWidth(80);
		dataGrid.getColumnModel().getColumn(2).setPreferredWidth(100);
		dataGrid.getTableHeader().setReorderingAllowed(false);

		dataGrid.setFont(dataGrid.getFont().deriveFont(Font.BOLD));
		colorGrid.setFont(colorGrid.getFont().deriveFont(Font.BOLD));

		SetpointCellEditor w = new SetpointCellEditor(new JTextField("hello"), this);
		dataGrid.getColumnModel().getColumn(0).setCellEditor(w);

		SetpointTimeEditor vv = new SetpointTimeEditor(new JTextField("hello"), this);
		dataGrid.getColumnModel().getColumn(1).setCellEditor(vv);
	}

	@Override
	public void writeRecordsFlagged(ColoredTable colorGrid,
			ColoredTable dataGrid, boolean separateCommis) {

		for (int row = 0; row < analogOutputs.length; row += 2 * 1) {

			colorGrid.setValueLater(formatFixedWithSuffix(analogInputs[row].firstPoint, 1, '%'), row / 2, 2);

			try {

				// flagC indexes manualModeLabels2. A value out of range shows "UNKNOWN" instead of
				// aborting the row.
				dataGrid.setValueLater(DisplayLabels.manualModeLabels2[analogInputs[row].firstFlag], row / 2, 0);
				
			} catch (final Exception ex ) {

				dataGrid.setValueLater("UNKNOWN", row / 2, 0);
				if (!this.errorLog.isDuplicate("MV6-Ref.AOG-Value")) {

					this.errorLog.showPopup(ex.getLocalizedMessage(), "MV6-Ref.AOG-Value", 1);
				}
			}
			
			dataGrid.setValueLater(formatFixedWithSuffix(aoInfos[row].reading2, 1, '%'), row / 2, 1);

			dataGrid.setValueLater(formatFixedWithSuffix(aoInfos[row].reading3, 1, '%'), row / 2, 2);

			String str;
				
			// The average is total1 / total2, shown only when total2 is positive to avoid dividing
			// by zero. Otherwise "0" is shown.
			if (aoInfos[row].total2 > 0) {
				
				str = formatFixedWithSuffix(aoInfos[row].total1 / aoInfos[row].total2, 1, '%');
			} else {
				
				str = "0";
			}
			
			dataGrid.setValueLater(str, row / 2, 3);
			
			dataGrid.setValueLater(formatFixedWithSuffix(aoInfos[row].short1, 1, '%'), row / 2, 4);

			dataGrid.setValueLater(formatFixedWithSuffix(aoInfos[row].short2, 1, '%'), row / 2, 5);

			dataGrid.setValueLater(formatFixedWithSuffix(aoInfos[row].short3, 1, '%'), row / 2, 6);
		}
	}

	@Override
	public ParamBlock getSettingsObject() {
		
		return alarmState2;
	}

	@Override
	public UnitState getStatusPanel() {
		
		return capControl;
	}

	@Override
	public byte getCommandByte() {
		
		return alarmLog.entries[1].value;
	}

	@Override
	public ControlHandle getMainConfig() {
		
		return alarmLog;
	}

	@Override
	public int getIndex() {
		
		// This returns the fixed set point count, 10 * 12 = 120, not a row index.
		return setpointCount;
	}

	@Override
	public ChannelMessage getSecondaryConfig() {
		
		// A new empty SetPoint is returned on each call, not one of the stored set points.
		return new SetPoint();
	}

	@Override
	public ChannelMessage getEntryAg(int index) {
		return setpointRecords[index];
	}

	@Override
	public PointInfo getPointInfo(int index) {
		return new PointInfo();
	}

	@Override
	public ShortValue getEntryAe(int row) {

		return this.roRecords[row];
	}

	@Override
	public AnalogOutput newAnalogOutput() {
		
		return new AnalogOutput();
	}

	@Override
	public AnalogOutput getAnalogOutput(int row) {

		return this.analogOutputs[row];
	}

	@Override
	public Measurement getEntryP(int row) {

		return this.aoInfos[row];
	}

	@Override
	public ShortRecord getEntryC(int row) {

		return this.analogInputs[row];
	}



    // Fills the status tables for the connected unit type
    private void isTypeSeven() {
        if (deviceSettings.flagI == 106) {
            if (deviceSettings.flagI == 106) {
                try {
                    // Every text lookup is wrapped so that an out-of-range state shows UNKNOWN
                    // instead of stopping the refresh. The popup is raised once per key, because
                    // duplicate keys are checked first.
                    capacityTable.setValueLater(StatusStrings.unitPowerStateTexts[capControl.unitAddress], 0, 0);
                } catch (Exception e) {
                    capacityTable.setValueLater("UNKNOWN", 0, 0);
                    // The key string groups errors for duplicate suppression. Reusing the same key
                    // in another lookup means only the first failure among them pops up.
                    if (!errorLog.isDuplicate("MV6-Cap_Control_Table0")) {
                        errorLog.showPopup(e.getLocalizedMessage(), "MV6-Cap_Control_Table0", 0);
                    }
                }

                // While the state is 0 the timer counts up toward setpoint 22, so the remaining
                // time is shown as the setpoint minus the timer; in any other state the raw timer
                // is shown. For example, a setpoint of 300 and a timer of 120 display 180 seconds.
                int num = capControl.unitAddress == 0 ? setpointRecords[22].partE - capControl.serialNumber : capControl.serialNumber;
                capacityTable.setValueLater(formatSeconds(num), 0, 1);
                capacityTable.setValueLater(String.format("%d/%d", capControl.modeA, capControl.modeB), 0, 2);
                // The displayed value is the setpoint minus the offset reported in the packet.
                capacityTable.setValueLater("" + (setpointRecords[25].partE - capControl.firmwareVersion), 0, 3);
                // Position 4 of the model code set to R hides the capacity column. The code reads
                // indexes 0 to 4, so modelCode must hold at least five characters.
                if ((deviceSettings.flagI != 106 && deviceSettings.flagI != 112) || statusRecord.label[4] != 'R') {
                    if (statusRecord.label[0] == 'H' && statusRecord.label[1] == 'G'
                            && statusRecord.label[2] == 'B'
                            && statusRecord.label[4] == 'S') {
                        // For model codes starting HGB with S in position 4, the reported capacity
                        // is inverted. For example, 35.0% from tenths 350 displays as 65.0.
                        capacityTable.setValueLater("" + (100.0F - capControl.setpointA / 10.0F), 0, 4);
                    } else {
                        capacityTable.setValueLater("" + (capControl.setpointA / 10.0F), 0, 4);
                    }
                } else {
                    capacityTable.setValueLater("N/A", 0, 4);
                }

                capacityTable.setValueLater("" + (capControl.setpointC / 10.0F), 0, 5);
                // Bit 0 of the flags selects which sensor index applies. -1 means no sensor is
                // assigned and is shown as N/A instead of being used as an array index.
                short num2 = (alarmState2.slot013 & 1) == 1 ? alarmState2.slot008 : alarmState2.slot007;
                if (num2 == -1) {
                    capacityTable.setValueLater("N/A", 0, 6);
                } else {
                    capacityTable.setValueLater(new String(alarmNames[(alarmState2.slot013 & 1) == 1 ? alarmState2.slot008 : alarmState2.slot007].nameChars), 0, 6);
                }

                try {
                    // Modes outside 0..2 show N/A before any lookup. The catch still guards the
                    // case where signalModeTexts has fewer than three entries.
                    if (capControl.stateB < 0 || capControl.stateB > 2) {
                        capacityTable.setValueLater("N/A", 0, 7);
                    } else {
                        capacityTable.setValueLater(StatusStrings.driveModeTexts[capControl.stateB], 0, 7);
                    }
                } catch (Exception e) {
                    capacityTable.setValueLater("UNKNOWN", 0, 7);
                    if (!errorLog.isDuplicate("MV6-Cap_Control_Table7")) {
                        errorLog.showPopup(e.getLocalizedMessage(), "MV6-Cap_Control_Table7", 0);
                    }
                }
            }

            fillCircuitStateTable();
            fillSuperheatTable();
            // When either layout check holds, the valve table is filled and the method ends.
            // Otherwise it simply falls out through the end of the branch chain.
            if (hasRowOverflow() || hasAlternateLayout()) {
                fillExvTable();
                return;
            }
        } else {
            if (deviceSettings.flagI == 4) {
                try {
                    capacityTable.setValueLater(StatusStrings.operatingModeTexts[flagRecord4.unitAddress], 0, 0);
                } catch (Exception e) {
                    capacityTable.setValueLater("UNKNOWN", 0, 0);
                    if (!errorLog.isDuplicate("MV6-Cap_Control_Table0")) {
                        errorLog.showPopup(e.getLocalizedMessage(), "MV6-Cap_Control_Table0", 0);
                    }
                }

                int num = flagRecord4.serialNumber;
                capacityTable.setValueLater(formatSeconds(num), 0, 1);
                capacityTable.setValueLater(String.format("%d / %d", flagRecord4.modeA, flagRecord4.modeB), 0, 2);
                capacityTable.setValueLater("" + (setpointRecords[10].partE - flagRecord4.firmwareVersion), 0, 3);
                // This shows units on over the unit total, next to the stage count shown above.
                capacityTable.setValueLater(String.format("%d / %d", flagRecord4.stateA, flagRecord4.stateB), 0, 4);
                capacityTable.setValueLater("" + flagRecord4.cycleCount, 0, 5);
                updateLineTable();

                try {
                    detailTable.setValueLater(StatusStrings.operatingModeNames[flagRecord4.unitType], 0, 0);
                } catch (Exception e) {
                    detailTable.setValueLater("UNKNOWN", 0, 0);
                    if (!errorLog.isDuplicate("MV6-Superheat_Table")) {
                        errorLog.showPopup(e.getLocalizedMessage(), "MV6-Superheat_Table", 0);
                    }
                }

                detailTable.setValueLater(flagRecord4.primaryFlag + "%", 0, 1);
                // The three display sensor indexes are used both in digitalInputs and in
                // alarmNames, so they must be valid in both arrays.
                short num3 = digitalInputs[acuData.firstDisplaySensor].value;
                // The unit character comes from a grid indexed first by the sensor's unit type,
                // then by the configured unit system. Both indexes must be in range, since this
                // block has no catch.
                char c = DisplayLabels.emptyCharGrid[alarmNames[acuData.firstDisplaySensor].inputType][alarmLog.unitSystem];
                String formatted = formatFixedWithSuffix(num3, DisplayLabels.emptyChars[alarmNames[acuData.firstDisplaySensor].inputType], c);
                detailTable.setValueLater(formatted, 0, 2);
                short num4 = digitalInputs[acuData.secondDisplaySensor].value;
                char c2 = DisplayLabels.emptyCharGrid[alarmNames[acuData.secondDisplaySensor].inputType][alarmLog.unitSystem];
                String formatted2 = formatFixedWithSuffix(num4, DisplayLabels.emptyChars[alarmNames[acuData.secondDisplaySensor].inputType], c2);
                detailTable.setValueLater(formatted2, 0, 3);
                short num5 = digitalInputs[acuData.thirdDisplaySensor].value;
                char c3 = DisplayLabels.emptyCharGrid[alarmNames[acuData.thirdDisplaySensor].inputType][alarmLog.unitSystem];
                String formatted3 = formatFixedWithSuffix(num5, DisplayLabels.emptyChars[alarmNames[acuData.thirdDisplaySensor].inputType], c3);
                detailTable.setValueLater(formatted3, 0, 4);
                detailTable.setValueLater("" + flagRecord4.primaryLevel, 0, 5);
                // valveOutputTenths is divided as an integer, so the fraction is dropped: 456
                // shows as 45%.
                detailTable.setValueLater((flagRecord4.secondaryLevel / 10) + "%", 0, 6);
                return;
            }

            if (deviceSettings.flagI == 109) {
                historyTable.setValueLater("UNIT STATUS", 0, 0);

                try {
                    historyTable.setValueLater(StatusStrings.unitAlarmTexts[digitalBlock.version], 0, 1);
                } catch (Exception e) {
                    historyTable.setValueLater("UNKNOWN", 0, 1);
                    if (!errorLog.isDuplicate("MV6-LWC_Table1")) {
                        errorLog.showPopup(e.getLocalizedMessage(), "MV6-LWC_Table1", 0);
                    }
                }

                int num = 0;

                historyTable.setValueLater(formatSeconds(digitalBlock.checksum), 0, 2);
                int e2 = 0;
                for (int i = 0; i < condenserModel.loopCount; i++) {
                    // e2 still holds the stage count of the previous loop here; adding it before
                    // the reset below is what pushes later loops past the variable-length stage
                    // rows.
                    num += e2;
                    // The row base for loop i is three fixed rows per earlier loop plus every
                    // stage row of the earlier loops. num accumulates e2 from the previous pass
                    // before e2 is reset. For example, with two stages in loop 0, loop 1 starts at
                    // 1*3 + 2 = 5.
                    int num2 = i * 3 + num;
                    e2 = 0;
                    historyTable.setValueLater("    PUMP(s) STATUS", num2 + 2, 0);
                    // The name char array is turned into a string and trimmed, so padding spaces
                    // do not widen the %8s column.
                    String trimmed = new String(lwcOperatingSchedule.names[i].chars).trim();
                    historyTable.setValueLater(String.format("%s %8s", i + 1, trimmed), num2 + 1, 0);

                    try {
                        historyTable.setValueLater(StatusStrings.loopStatusTexts[digitalBlock.items[i].type], num2 + 1, 1);
                    } catch (Exception e) {
                        historyTable.setValueLater("UNKNOWN", num2 + 1, 1);
                        if (!errorLog.isDuplicate("MV6-LWC_Table1")) {
                            errorLog.showPopup(e.getLocalizedMessage(), "MV6-LWC_Table1", 0);
                        }
                    }

                    historyTable.setValueLater(formatSeconds(digitalBlock.items[i].start), num2 + 1, 2);
                    // Bit 6 (value 0x40) of the loop flags switches the secondary row between pump
                    // texts and fan texts. The same index, pumpState, reads either table.
                    if ((condenserModel.loops[i].flags & 0x40) == 0) {
                        try {
                            historyTable.setValueLater(StatusStrings.pumpStatusTexts[digitalBlock.items[i].group], num2 + 2, 1);
                        } catch (Exception e) {
                            historyTable.setValueLater("UNKNOWN", num2 + 2, 1);
                            if (!errorLog.isDuplicate("MV6-LWC_Table1")) {
                                errorLog.showPopup(e.getLocalizedMessage(), "MV6-LWC_Table1", 0);
                            }
                        }
                    } else {
                        try {
                            historyTable.setValueLater(StatusStrings.fanStatusTexts[digitalBlock.items[i].group], num2 + 2, 1);
                        } catch (Exception e) {
                            historyTable.setValueLater("UNKNOWN", num2 + 2, 1);
                            if (!errorLog.isDuplicate("MV6-LWC_Table1")) {
                                errorLog.showPopup(e.getLocalizedMessage(), "MV6-LWC_Table1", 0);
                            }
                        }
                    }

                    historyTable.setValueLater(formatSeconds(digitalBlock.items[i].end), num2 + 2, 2);
                    historyTable.setValueLater(String.format("%-3d", digitalBlock.items[i].first), num2 + 2, 3);
                    historyTable.setValueLater(String.format("%-1d / %-1d", digitalBlock.items[i].repeat, digitalBlock.items[i].priority), num2 + 2, 4);
                    // Only an AO index in 0..aoCount-1 shows the output value; anything else shows
                    // No AO.
                    if (condenserModel.loops[i].aoIndex < aoCount && condenserModel.loops[i].aoIndex >= 0) {
                        historyTable.setValueLater(String.format("AO %-3d", digitalBlock.items[i].code), num2 + 2, 5);
                    } else {
                        historyTable.setValueLater("No AO", num2 + 2, 5);
                    }

                    for (int j = 0; j < condenserModel.loops[i].stageCount; j++) {
                        // e2 is incremented before the row is written, so stage j lands one row
                        // below the pump row: stage 1 at num2 + 3, stage 2 at num2 + 4, and so on.
                        e2++;
                        // The active stage is marked with an arrow; all other stages get two
                        // spaces so the texts stay aligned.
                        if (digitalBlock.items[i].weekday == j) {
                            try {
                                historyTable.setValueLater(String.format("  Stage %1d<-%s", j + 1, StatusStrings.pumpStatusTexts[digitalBlock.items[i].slots[j].kind]), num2 + 2 + e2, 1);
                            } catch (Exception e) {
                                historyTable.setValueLater("UNKNOWN", num2 + 2 + e2, 1);
                                if (!errorLog.isDuplicate("MV6-LWC_Table1")) {
                                    errorLog.showPopup(e.getLocalizedMessage(), "MV6-LWC_Table1", 0);
                                }
                            }
                        } else {
                            try {
                                historyTable.setValueLater(String.format("  Stage %1d  %s", j + 1, StatusStrings.pumpStatusTexts[digitalBlock.items[i].slots[j].kind]), num2 + 2 + e2, 1);
                            } catch (Exception e) {
                                historyTable.setValueLater("UNKNOWN", num2 + 2 + e2, 1);
                                if (!errorLog.isDuplicate("MV6-LWC_Table1")) {
                                    errorLog.showPopup(e.getLocalizedMessage(), "MV6-LWC_Table1", 0);
                                }
                            }
                        }
                    }

                    // Only the low two bits of controlMode select the label. Value 3 and any other
                    // combination fall through to the temperature-and-level text.
                    if ((condenserModel.loops[i].controlMode & 3) == 0) {
                        // The mode row follows the last stage row. With no stages e2 is 0 and it
                        // sits at num2 + 3, directly after the pump row.
                        historyTable.setValueLater("   HEATING/COOLING", num2 + 3 + e2, 0);
                    } else if ((condenserModel.loops[i].controlMode & 3) == 1) {
                        historyTable.setValueLater("   MAKE ICE/TEMP ", num2 + 3 + e2, 0);
                    } else if ((condenserModel.loops[i].controlMode & 3) == 2) {
                        historyTable.setValueLater("   MAKE ICE/LEVEL ", num2 + 3 + e2, 0);
                    } else {
                        historyTable.setValueLater("   MAKE ICE/TP&LV ", num2 + 3 + e2, 0);
                    }

                    try {
                        historyTable.setValueLater(StatusStrings.coolHeatStageTexts[digitalBlock.items[i].flag], num2 + 3 + e2, 1);
                    } catch (Exception e) {
                        historyTable.setValueLater("UNKNOWN", num2 + 3 + e2, 1);
                        if (!errorLog.isDuplicate("MV6-LWC_Table1")) {
                            errorLog.showPopup(e.getLocalizedMessage(), "MV6-LWC_Table1", 0);
                        }
                    }

                    historyTable.setValueLater(formatSeconds(digitalBlock.items[i].period), num2 + 3 + e2, 2);
                    historyTable.setValueLater(String.format("%-3d", digitalBlock.items[i].second), num2 + 3 + e2, 3);
                    historyTable.setValueLater(String.format("%-1d / %-1d", digitalBlock.items[i].day, digitalBlock.items[i].month), num2 + 3 + e2, 4);
                    // The leaving temperature is formatted with one decimal and no unit suffix.
                    historyTable.setValueLater(String.format("%s", formatFixedWithSuffix(digitalBlock.items[i].offset, 1, ' ')), num2 + 3 + e2, 5);
                }
            } else {
                if (deviceSettings.flagI == 65) {
                    historyTable.setValueLater("UNIT ", 0, 0);

                    try {
                        historyTable.setValueLater(StatusStrings.unitPowerStateLongTexts[flagRecord65.mode], 0, 1);
                    } catch (Exception e) {
                        historyTable.setValueLater("UNKNOWN", 0, 1);
                        if (!errorLog.isDuplicate("MV6-MEC_Table1")) {
                            errorLog.showPopup(e.getLocalizedMessage(), "MV6-MEC_Table1", 0);
                        }
                    }

                    historyTable.setValueLater(formatSeconds(flagRecord65.timestamp), 0, 2);
                    historyTable.setValueLater("PUMP #1", 1, 0);

                    try {
                        historyTable.setValueLater(StatusStrings.pumpStatusLongTexts[flagRecord65.slots[0].kind], 1, 1);
                    } catch (Exception e) {
                        historyTable.setValueLater("UNKNOWN", 1, 1);
                        if (!errorLog.isDuplicate("MV6-MEC_Table1")) {
                            errorLog.showPopup(e.getLocalizedMessage(), "MV6-MEC_Table1", 0);
                        }
                    }

                    historyTable.setValueLater(formatSeconds(flagRecord65.slots[0].amount), 1, 2);
                    historyTable.setValueLater("SUMP #1", 2, 0);

                    try {
                        historyTable.setValueLater(StatusStrings.sumpStateTexts[flagRecord65.channels[0].kind], 2, 1);
                    } catch (Exception e) {
                        historyTable.setValueLater("UNKNOWN", 2, 1);
                        if (!errorLog.isDuplicate("MV6-MEC_Table1")) {
                            errorLog.showPopup(e.getLocalizedMessage(), "MV6-MEC_Table1", 0);
                        }
                    }

                    historyTable.setValueLater(formatSeconds(flagRecord65.channels[0].amount), 2, 2);
                    // A second-pump state of 0 marks both the second pump and the second sump as
                    // absent, and their timers are cleared to empty text.
                    if (flagRecord65.slots[1].kind == 0) {
                        historyTable.setValueLater("PUMP #2", 3, 0);
                        historyTable.setValueLater("PUMP IS N/A", 3, 1);
                        historyTable.setValueLater("", 3, 2);
                        historyTable.setValueLater("SUMP #2", 4, 0);
                        historyTable.setValueLater("SUMP IS N/A", 4, 1);
                        historyTable.setValueLater("", 4, 2);
                    } else {
                        historyTable.setValueLater("PUMP #2", 3, 0);

                        try {
                            historyTable.setValueLater(StatusStrings.pumpStatusLongTexts[flagRecord65.slots[1].kind], 3, 1);
                        } catch (Exception e) {
                            historyTable.setValueLater("UNKNOWN", 3, 1);
                            if (!errorLog.isDuplicate("MV6-MEC_Table1")) {
                                errorLog.showPopup(e.getLocalizedMessage(), "MV6-MEC_Table1", 0);
                            }
                        }

                        historyTable.setValueLater(formatSeconds(flagRecord65.slots[1].amount), 3, 2);
                        historyTable.setValueLater("SUMP #2", 4, 0);

                        try {
                            historyTable.setValueLater(StatusStrings.sumpStateTexts[flagRecord65.channels[1].kind], 4, 1);
                        } catch (Exception e) {
                            historyTable.setValueLater("UNKNOWN", 4, 1);
                            if (!errorLog.isDuplicate("MV6-MEC_Table1")) {
                                errorLog.showPopup(e.getLocalizedMessage(), "MV6-MEC_Table1", 0);
                            }
                        }

                        historyTable.setValueLater(formatSeconds(flagRecord65.channels[1].amount), 4, 2);
                    }

                    historyTable.setValueLater("CONDUCTIVITY #1", 5, 0);

                    try {
                        historyTable.setValueLater(StatusStrings.conductivityStateTexts[flagRecord65.flags], 5, 1);
                    } catch (Exception e) {
                        historyTable.setValueLater("UNKNOWN", 5, 1);
                        if (!errorLog.isDuplicate("MV6-MEC_Table1")) {
                            errorLog.showPopup(e.getLocalizedMessage(), "MV6-MEC_Table1", 0);
                        }
                    }

                    historyTable.setValueLater(formatSeconds(flagRecord65.counter), 5, 2);
                    historyTable.setValueLater("CONDUCTIVITY #2", 6, 0);

                    try {
                        historyTable.setValueLater(StatusStrings.conductivityStateTexts[flagRecord65.level], 6, 1);
                    } catch (Exception e) {
                        historyTable.setValueLater("UNKNOWN", 6, 1);
                        if (!errorLog.isDuplicate("MV6-MEC_Table1")) {
                            errorLog.showPopup(e.getLocalizedMessage(), "MV6-MEC_Table1", 0);
                        }
                    }

                    historyTable.setValueLater(formatSeconds(flagRecord65.limit), 6, 2);
                } else {
                    if (deviceSettings.flagI == 113) {
                        historyTable.setValueLater("UNIT STATUS", 0, 0);

                        try {
                            historyTable.setValueLater(StatusStrings.unitAlarmTexts[alarmBlock.mode], 0, 1);
                        } catch (Exception e) {
                            historyTable.setValueLater("UNKNOWN", 0, 1);
                            if (!errorLog.isDuplicate("MV6-PM_Table1")) {
                                errorLog.showPopup(e.getLocalizedMessage(), "MV6-PM_Table1", 0);
                            }
                        }

                        int num = 0;

                        historyTable.setValueLater(formatSeconds(alarmBlock.timestamp), 0, 2);
                        historyTable.setValueLater("Mode =", 0, 3);
                        if (plantManData.sequenceMode == 0) {
                            historyTable.setValueLater("Sequential", 0, 4);
                            // In sequential mode the first loop's flags masked with 0x7b decide
                            // between the common-pump and primary-pump labels. Balanced mode shows
                            // no pump-type label.
                            if ((plantManData.loops[0].flags & 0x7b) == 0) {
                                historyTable.setValueLater("ComPumps", 0, 5);
                            } else {
                                historyTable.setValueLater("PriPumps", 0, 5);
                            }
                        } else {
                            historyTable.setValueLater("Balanced", 0, 4);
                        }

                        int e2 = 0;
                        for (int i = 0; i < plantManData.loopCount; i++) {
                            num += e2;
                            // Same row layout as the loop table above, but e2 here counts both
                            // pump rows and chiller rows of the previous loop. A loop with 2 pumps
                            // and 3 chillers therefore shifts the next loop down by 5 rows beyond
                            // its three fixed rows.
                            int num2 = i * 3 + num;
                            e2 = 0;
                            historyTable.setValueLater("    PUMP(s) STATUS", num2 + 2, 0);
                            String valueOf = String.valueOf(lwcOperatingSchedule.names[i].chars);
                            String trimmedVal = valueOf.trim();
                            historyTable.setValueLater(String.format("%s %8s", i + 1, trimmedVal), num2 + 1, 0);

                            try {
                                historyTable.setValueLater(StatusStrings.loopStatusTexts[alarmBlock.entries[i].type], num2 + 1, 1);
                            } catch (Exception e) {
                                historyTable.setValueLater("UNKNOWN", num2 + 1, 1);
                                if (!errorLog.isDuplicate("MV6-PM_Table1")) {
                                    errorLog.showPopup(e.getLocalizedMessage(), "MV6-PM_Table1", 0);
                                }
                            }

                            historyTable.setValueLater(formatSeconds(alarmBlock.entries[i].startTime), num2 + 1, 2);
                            if ((plantManData.loops[i].flags & 0x40) == 0) {
                                try {
                                    historyTable.setValueLater(StatusStrings.pumpStatusTexts[alarmBlock.entries[i].group], num2 + 2, 1);
                                } catch (Exception e) {
                                    historyTable.setValueLater("UNKNOWN", num2 + 2, 1);
                                    if (!errorLog.isDuplicate("MV6-PM_Table1")) {
                                        errorLog.showPopup(e.getLocalizedMessage(), "MV6-PM_Table1", 0);
                                    }
                                }
                            } else {
                                try {
                                    historyTable.setValueLater(StatusStrings.fanStatusTexts[alarmBlock.entries[i].group], num2 + 2, 1);
                                } catch (Exception e) {
                                    historyTable.setValueLater("UNKNOWN", num2 + 2, 1);
                                    if (!errorLog.isDuplicate("MV6-PM_Table1")) {
                                        errorLog.showPopup(e.getLocalizedMessage(), "MV6-PM_Table1", 0);
                                    }
                                }
                            }

                            historyTable.setValueLater(formatSeconds(alarmBlock.entries[i].endTime), num2 + 2, 2);
                            historyTable.setValueLater(String.format("%-3d", alarmBlock.entries[i].energy), num2 + 2, 3);
                            historyTable.setValueLater(String.format("%-1d / %-1d", alarmBlock.entries[i].enabled, alarmBlock.entries[i].visible), num2 + 2, 4);
                            // Here index 0 also counts as no output, so only 1..aoCount-1 show a
                            // value.
                            if (plantManData.loops[i].aoIndex >= aoCount || plantManData.loops[i].aoIndex <= 0) {
                                historyTable.setValueLater("No AO", num2 + 2, 5);
                            } else {
                                historyTable.setValueLater(String.format("AO %-3d", alarmBlock.entries[i].width), num2 + 2, 5);
                            }

                            for (int k = 0; k < plantManData.loops[i].pumpCount; k++) {
                                e2++;
                                // Pump names come from a contiguous run of dayRecords starting at
                                // firstPump. firstPump + pumpCount - 1 must stay inside that
                                // array, or the lookup throws, because it is not inside a try.
                                historyTable.setValueLater(String.format("     %s", String.valueOf(dayRecords[plantManData.loops[i].firstPump + k].name)), num2 + 2 + e2, 0);
                                if (alarmBlock.entries[i].blue == k) {
                                    try {
                                        historyTable.setValueLater(String.format("  Stage %1d<-%s", k + 1, StatusStrings.pumpStateShortTexts[alarmBlock.entries[i].points[k].code]), num2 + 2 + e2, 1);
                                    } catch (Exception e) {
                                        historyTable.setValueLater("UNKNOWN", num2 + 2 + e2, 1);
                                        if (!errorLog.isDuplicate("MV6-PM_Table1")) {
                                            errorLog.showPopup(e.getLocalizedMessage(), "MV6-PM_Table1", 0);
                                        }
                                    }
                                } else {
                                    try {
                                        historyTable.setValueLater(String.format("  Stage %1d  %s", k + 1, StatusStrings.pumpStateShortTexts[alarmBlock.entries[i].points[k].code]), num2 + 2 + e2, 1);
                                    } catch (Exception e) {
                                        historyTable.setValueLater("UNKNOWN", num2 + 2 + e2, 1);
                                        if (!errorLog.isDuplicate("MV6-PM_Table1")) {
                                            errorLog.showPopup(e.getLocalizedMessage(), "MV6-PM_Table1", 0);
                                        }
                                    }
                                }
                            }

                            historyTable.setValueLater("   CHILLER(s) STATUS", num2 + 3 + e2, 0);

                            try {
                                historyTable.setValueLater(StatusStrings.coolHeatStageTexts[alarmBlock.entries[i].rank], num2 + 3 + e2, 1);
                            } catch (Exception e) {
                                historyTable.setValueLater("UNKNOWN", num2 + 3 + e2, 1);
                                if (!errorLog.isDuplicate("MV6-PM_Table1")) {
                                    errorLog.showPopup(e.getLocalizedMessage(), "MV6-PM_Table1", 0);
                                }
                            }

                            historyTable.setValueLater(formatSeconds(alarmBlock.entries[i].duration), num2 + 3 + e2, 2);
                            historyTable.setValueLater(String.format("%-3d", alarmBlock.entries[i].power), num2 + 3 + e2, 3);
                            historyTable.setValueLater(String.format("%-1d / %-1d", alarmBlock.entries[i].red, alarmBlock.entries[i].green), num2 + 3 + e2, 4);
                            historyTable.setValueLater(String.format("%s", formatFixedWithSuffix(alarmBlock.entries[i].height, 1, ' ')), num2 + 3 + e2, 5);

                            for (int m = 0; m < plantManData.loops[i].chillerCount; m++) {
                                e2++;
                                // Chiller names and ratings use the run starting at firstChiller.
                                // Each chiller takes one more row below the chiller status row,
                                // and e2 keeps counting from where the pump rows left off.
                                historyTable.setValueLater(String.format("     %s", String.valueOf(dayRecords[plantManData.loops[i].firstChiller + m].name)), num2 + 3 + e2, 0);

                                try {
                                    historyTable.setValueLater(String.format(" Stage %1d     %s", m + 1, StatusStrings.relayStateTexts[alarmBlock.entries[i].points[m].code]), num2 + 3 + e2, 1);
                                } catch (Exception e) {
                                    historyTable.setValueLater("UNKNOWN", num2 + 3 + e2, 1);
                                    if (!errorLog.isDuplicate("MV6-PM_Table1")) {
                                        errorLog.showPopup(e.getLocalizedMessage(), "MV6-PM_Table1", 0);
                                    }
                                }

                                // The rated load is stored at ten times the display scale, so
                                // integer division by 10 drops the fraction before formatting with
                                // no decimals. For example, 1255 shows as 125.
                                String formatted = formatFixedWithSuffix(dayRecords[plantManData.loops[i].firstChiller + m].rangeStart / 10, 0, ' ');
                                String formatted2 = formatFixedWithSuffix(alarmBlock.entries[i].segments[m].x, 0, ' ');
                                historyTable.setValueLater(String.format("%-1s / %-1s", formatted, formatted2), num2 + 3 + e2, 4);
                                // The set temperature and measured temperature are both formatted
                                // with one decimal and shown as set / actual.
                                String formatted3 = formatFixedWithSuffix(dayRecords[plantManData.loops[i].firstChiller + m].rangeEnd, 1, ' ');
                                String formatted4 = formatFixedWithSuffix(alarmBlock.entries[i].segments[m].y, 1, ' ');
                                historyTable.setValueLater(String.format("%-1s / %-1s", formatted3, formatted4), num2 + 3 + e2, 5);
                            }
                        }
                    } else if (deviceSettings.flagI == 108 || deviceSettings.flagI == 118) {
                        try {
                            // States above 16 are shifted up by 3 before the lookup. This skips
                            // three entries in unitPowerStateAltTexts, so state 17 reads entry 20.
                            // The shift writes back into the packet field, so the stored state
                            // changes as well.
                            if (bacnetConfig.unitAddress > 16) {
                                bacnetConfig.unitAddress = (byte) (bacnetConfig.unitAddress + 3);
                            }
                            capacityTable.setValueLater(StatusStrings.unitPowerStateAltTexts[bacnetConfig.unitAddress], 0, 0);
                        } catch (Exception e) {
                            capacityTable.setValueLater("UNKNOWN", 0, 0);
                            if (!errorLog.isDuplicate("MV6-Cap_Control_Table0")) {
                                errorLog.showPopup(e.getLocalizedMessage(), "MV6-Cap_Control_Table0", 0);
                            }
                        }

                        int value;
                        // This test runs after the possible shift above, so only the unshifted
                        // state 0 selects the remaining-time form.
                        if (bacnetConfig.unitAddress == 0) {
                            value = setpointRecords[22].partE - capControl.serialNumber;
                        } else {
                            value = bacnetConfig.serialNumber;
                        }

                        capacityTable.setValueLater(formatSeconds(value), 0, 1);
                        capacityTable.setValueLater(String.format("%d/%d", bacnetConfig.modeA, bacnetConfig.modeB), 0, 2);
                        // Bit 5 (value 32) of the flags chooses setpoint 0 instead of setpoint 25
                        // as the base for the offset. The same bit replaces the sensor name with a
                        // fixed VOLTAGE label further down.
                        if ((evapModel.flags & 32) == 32) {
                            capacityTable.setValueLater("" + (setpointRecords[0].partE - bacnetConfig.firmwareVersion), 0, 3);
                        } else {
                            capacityTable.setValueLater("" + (setpointRecords[25].partE - bacnetConfig.firmwareVersion), 0, 3);
                        }

                        // 9999 is treated as the no-defrost marker and is never formatted as a
                        // temperature.
                        if (bacnetConfig.setpointB == 9999) {
                            capacityTable.setValueLater("NO DEF", 0, 4);
                        } else {
                            String formatted = formatFixedWithSuffix(bacnetConfig.setpointB, 1, 'F');
                            // The defrost time is divided by 60 and shown in whole minutes; for
                            // example, 150 shows as 2m.
                            capacityTable.setValueLater(String.format("%5s / %-1dm", formatted, bacnetConfig.runTime / 60), 0, 4);
                        }

                        capacityTable.setValueLater("" + (bacnetConfig.setpointC / 10.0F), 0, 5);
                        if ((evapModel.flags & 32) == 32) {
                            capacityTable.setValueLater("VOLTAGE", 0, 6);
                        } else {
                            // Bit 0 of the flags picks the secondary sensor over the primary one.
                            // The chosen index must be a valid alarmNames entry; no -1 check is
                            // made here.
                            capacityTable.setValueLater(new String(alarmNames[(evapModel.flags & 1) == 1 ? evapModel.secondarySensor : evapModel.primarySensor].nameChars), 0, 6);
                        }

                        capacityTable.setValueLater("" + (bacnetConfig.setpointA / 10.0F), 0, 7);
                        fillSecondCircuitTable();
                        fillSecondSuperheatTable();
                    } else {
                        if (deviceSettings.flagI == 112) {
                            try {
                                capacityTable.setValueLater(StatusStrings.unitPowerStateShortTexts[capControl3.unitAddress], 0, 0);
                            } catch (Exception e) {
                                capacityTable.setValueLater("UNKNOWN", 0, 0);
                                if (!errorLog.isDuplicate("MV6-Cap_Control_Table0")) {
                                    errorLog.showPopup(e.getLocalizedMessage(), "MV6-Cap_Control_Table0", 0);
                                }
                            }

                            // Same remaining-time rule as the other capacity branch, using this
                            // packet's own state and timer.
                            int num = capControl3.unitAddress == 0 ? setpointRecords[22].partE - capControl3.serialNumber : capControl3.serialNumber;
                            capacityTable.setValueLater(formatSeconds(num), 0, 1);
                            capacityTable.setValueLater(String.format("%d/%d", capControl3.modeA, capControl3.modeB), 0, 2);
                            capacityTable.setValueLater("" + (setpointRecords[25].partE - capControl3.firmwareVersion), 0, 3);
                            if ((deviceSettings.flagI != 106 && deviceSettings.flagI != 112) || statusRecord.label[4] != 'R') {
                                if (statusRecord.label[0] == 'H' && statusRecord.label[1] == 'G'
                                        && statusRecord.label[2] == 'B'
                                        && statusRecord.label[4] == 'S') {
                                    capacityTable.setValueLater("" + (100.0F - capControl3.setpointA / 10.0F), 0, 4);
                                } else {
                                    capacityTable.setValueLater("" + (capControl3.setpointA / 10.0F), 0, 4);
                                }
                            } else {
                                capacityTable.setValueLater("N/A", 0, 4);
                            }

                            capacityTable.setValueLater("" + (capControl3.setpointC / 10.0F), 0, 5);
                            // The sensor name is read without the -1 check used in the other
                            // capacity branch, so the selected index must already be valid.
                            capacityTable.setValueLater(new String(alarmNames[(alarmState2.slot013 & 1) == 1 ? alarmState2.slot008 : alarmState2.slot007].nameChars), 0, 6);
                            fillThirdCircuitTable();
                            fillThirdSuperheatTable();
                        } else {
                            if (deviceSettings.flagI == -120) {
                                try {
                                    // States above 16 are shifted by 3 and written back into the
                                    // packet, the same as the other alternate-state branch.
                                    if (ramStoreG.unitAddress > 16) {
                                        ramStoreG.unitAddress = (byte) (ramStoreG.unitAddress + 3);
                                    }
                                    capacityTable.setValueLater(StatusStrings.unitPowerStateAltTexts[ramStoreG.unitAddress], 0, 0);
                                } catch (Exception e) {
                                    capacityTable.setValueLater("UNKNOWN", 0, 0);
                                    if (!errorLog.isDuplicate("MV6-Superheat_Table0")) {
                                        errorLog.showPopup(e.getLocalizedMessage(), "MV6-Superheat_Table0", 0);
                                    }
                                }

                                int value2;
                                if (ramStoreG.unitAddress == 0) {
                                    // The remaining time takes its timer from capControl even
                                    // though the state comes from ramStoreG.
                                    value2 = setpointRecords[22].partE - capControl.serialNumber;
                                } else {
                                    value2 = ramStoreG.serialNumber;
                                }

                                capacityTable.setValueLater(formatSeconds(value2), 0, 1);
                                capacityTable.setValueLater(String.format("%d/%d", ramStoreG.modeA, ramStoreG.modeB), 0, 2);
                                if ((evapConfig.flags & 32) == 32) {
                                    capacityTable.setValueLater("" + (setpointRecords[0].partE - ramStoreG.firmwareVersion), 0, 3);
                                } else {
                                    capacityTable.setValueLater("" + (setpointRecords[25].partE - ramStoreG.firmwareVersion), 0, 3);
                                }

                                if (ramStoreG.setpointA == 9999) {
                                    capacityTable.setValueLater("NO DEF", 0, 4);
                                } else {
                                    String formatted5 = formatFixedWithSuffix(ramStoreG.setpointA, 1, 'F');
                                    // Unlike the other defrost display, the time is shown without
                                    // dividing by 60.
                                    capacityTable.setValueLater(String.format("%5s / %-1dm", formatted5, ramStoreG.runTime), 0, 4);
                                }

                                capacityTable.setValueLater("" + (ramStoreG.setpointB / 10.0F), 0, 5);
                                if ((evapConfig.flags & 32) == 32) {
                                    capacityTable.setValueLater("VOLTAGE", 0, 6);
                                } else {
                                    capacityTable.setValueLater(new String(alarmNames[(evapConfig.flags & 1) == 1 ? evapConfig.secondarySensor : evapConfig.primarySensor].nameChars), 0, 6);
                                }

                                updateApr2b();
                                updateApr4();
                            } else if (deviceSettings.flagI == -106) {
                                // This unit type fills its three tables through helper methods
                                // only and writes nothing inline.
                                updateApr1();
                                updateApr2a();
                                updateApr3();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void applyScrollPacket(JScrollPane scrollPane, byte[] data) {
        // Each scroll packet triggers a full refresh of every table for the current unit type. The
        // packet bytes and the scroll pane passed in are not read here.
        isTypeSeven();
    }


	/**
	 * Builds the live status view for the connected device: getScrollPane picks a table layout by
	 * deviceSettings.deviceType and returns it wrapped in a scroll pane, or null when the type matches
	 * no branch.
	 */

    @Override
    public final JScrollPane getScrollPane() {
        // Type 106 stacks four tables: capacity, per-compressor circuit, superheat detail and an
        // optional valve table. The order of the split panes below fixes that top-to-bottom order.
        if (this.deviceSettings.flagI == 106) {
            // A single capacity row with eight columns; the renderer and width calls below address
            // columns 0 to 7, so the header array must keep eight entries.
            this.capacityTable.setModel(new GvReadOnlyTableModel6(this, new Object[1][8],
                    new String[]{"<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
                            "<HTML><CENTER>Time</CENTER></HTML>",
                            "<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
                            "<HTML><CENTER>Step Delay</CENTER></HTML>",
                            "<HTML><CENTER>Wanted<BR>%</CENTER></HTML>",
                            "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
                            "<HTML><CENTER>Control On</CENTER></HTML>",
                            "<HTML><CENTER>Mode</CENTER></HTML>"}));
            GvModeRenderer2 tableRowsRenderer = new GvModeRenderer2(this);
            GvCenteredRenderer6 cellRenderer = new GvCenteredRenderer6(this);
            // Column 0 takes the mode renderer and columns 1 to 7 the centered one; adding or
            // removing a header shifts these indexes.
            this.capacityTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
            this.capacityTable.getColumnModel().getColumn(2).setCellRenderer(cellRenderer);
            this.capacityTable.getColumnModel().getColumn(3).setCellRenderer(cellRenderer);
            this.capacityTable.getColumnModel().getColumn(4).setCellRenderer(cellRenderer);
            this.capacityTable.getColumnModel().getColumn(5).setCellRenderer(cellRenderer);
            this.capacityTable.getColumnModel().getColumn(6).setCellRenderer(cellRenderer);
            this.capacityTable.getColumnModel().getColumn(7).setCellRenderer(cellRenderer);
            this.capacityTable.getColumnModel().getColumn(0).setCellRenderer(tableRowsRenderer);
            // deriveFont(1) gives the bold style (Font.BOLD is 1) at the current size.
            this.capacityTable.setFont(this.capacityTable.getFont().deriveFont(1));
            // Equal min and max widths pin the state column at 140 and the time column at 80, so
            // only the value columns stretch.
            this.capacityTable.getColumnModel().getColumn(0).setMaxWidth(140);
            this.capacityTable.getColumnModel().getColumn(0).setMinWidth(140);
            this.capacityTable.getColumnModel().getColumn(1).setMaxWidth(80);
            this.capacityTable.getColumnModel().getColumn(1).setMinWidth(80);
            this.capacityTable.getColumnModel().getColumn(2).setMinWidth(60);
            this.capacityTable.getColumnModel().getColumn(3).setMinWidth(60);
            this.capacityTable.getColumnModel().getColumn(4).setMinWidth(60);
            this.capacityTable.getColumnModel().getColumn(5).setMinWidth(60);
            this.capacityTable.getColumnModel().getColumn(6).setMinWidth(60);
            this.capacityTable.getColumnModel().getColumn(7).setMinWidth(60);
            // Reordering is turned off because renderers and widths are bound to column indexes in
            // the model.
            this.capacityTable.getTableHeader().setReorderingAllowed(false);
            // One row per compressor, with rows left null for the model to fill. A compressorCount
            // of zero yields an empty table, not an error.
            this.circuitTable.setModel(new GvReadOnlyTableModel7(this, new Object[this.alarmState2.slot000][],
                    new String[]{"State",
                            "Time",
                            "Oil Diff",
                            "FLA %",
                            "Steps",
                            "Lead?"}));
            GvStatusRenderer3 statusRenderer = new GvStatusRenderer3(this);
            CenteredCellRenderer6 circuitCellRenderer = new CenteredCellRenderer6(this);
            // Column 5 ("Lead?") is given no renderer here and falls back to the table default.
            this.circuitTable.getColumnModel().getColumn(0).setCellRenderer(statusRenderer);
            this.circuitTable.getColumnModel().getColumn(1).setCellRenderer(circuitCellRenderer);
            this.circuitTable.getColumnModel().getColumn(2).setCellRenderer(circuitCellRenderer);
            this.circuitTable.getColumnModel().getColumn(3).setCellRenderer(circuitCellRenderer);
            this.circuitTable.getColumnModel().getColumn(4).setCellRenderer(circuitCellRenderer);
            this.circuitTable.setFont(this.circuitTable.getFont().deriveFont(1));
            this.circuitTable.getColumnModel().getColumn(0).setMaxWidth(140);
            this.circuitTable.getColumnModel().getColumn(0).setMinWidth(140);
            this.circuitTable.getColumnModel().getColumn(1).setMaxWidth(80);
            this.circuitTable.getColumnModel().getColumn(1).setMinWidth(80);
            this.circuitTable.getColumnModel().getColumn(2).setMaxWidth(300);
            this.circuitTable.getColumnModel().getColumn(2).setMinWidth(50);
            this.circuitTable.getColumnModel().getColumn(3).setMaxWidth(300);
            this.circuitTable.getColumnModel().getColumn(3).setMinWidth(50);
            this.circuitTable.getColumnModel().getColumn(4).setMaxWidth(300);
            this.circuitTable.getColumnModel().getColumn(4).setMinWidth(50);
            this.circuitTable.getTableHeader().setReorderingAllowed(false);
            // Rows are allocated eight wide but there are only seven headers, so the eighth slot
            // is never shown as a column.
            this.detailTable.setModel(new NonEditableTableModel4(this, new Object[this.alarmState2.slot000][8],
                    new String[]{"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>",
                            "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>",
                            "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>",
                            "<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>",
                            "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>",
                            "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>",
                            "<HTML><CENTER>Ref Type</CENTER></HTML>"}));
            // Column 0 keeps the default renderer; columns 1 to 6 are centered.
            CenteredCellRenderer7 detailCellRenderer = new CenteredCellRenderer7(this);
            this.detailTable.getColumnModel().getColumn(1).setCellRenderer(detailCellRenderer);
            this.detailTable.getColumnModel().getColumn(2).setCellRenderer(detailCellRenderer);
            this.detailTable.getColumnModel().getColumn(3).setCellRenderer(detailCellRenderer);
            this.detailTable.getColumnModel().getColumn(4).setCellRenderer(detailCellRenderer);
            this.detailTable.getColumnModel().getColumn(5).setCellRenderer(detailCellRenderer);
            this.detailTable.getColumnModel().getColumn(6).setCellRenderer(detailCellRenderer);
            this.detailTable.setFont(this.detailTable.getFont().deriveFont(1));
            this.detailTable.getColumnModel().getColumn(0).setMaxWidth(140);
            this.detailTable.getColumnModel().getColumn(0).setMinWidth(140);
            this.detailTable.getColumnModel().getColumn(1).setMaxWidth(80);
            this.detailTable.getColumnModel().getColumn(1).setMinWidth(80);
            this.detailTable.getColumnModel().getColumn(2).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(3).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(4).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(5).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(6).setMinWidth(60);
            this.detailTable.getTableHeader().setReorderingAllowed(false);
            // The valve table is filled only when one of these layout flags is set; otherwise
            // auxPanel keeps whatever model it had and is still placed in the split pane below.
            if (this.hasRowOverflow() || this.hasAlternateLayout()) {
                this.auxPanel.getTableHeader().setReorderingAllowed(false);
                // one row per compressor with a valve, plus one more when it is linked to another compressor
                int lld = 0;
                // Example: compressor 0 has a valve linked to 2, compressor 1 has a valve linked
                // to itself, and compressor 2 has no valve. That gives 2 + 1 + 0 = 3 rows. A
                // linkedIndex of -1 or its own index adds no extra row.
                for (int i = 0; i < this.alarmState2.slot000; ++i) {
                    if (this.alarmState2.channels[i].slot04 > 0) {
                        ++lld;
                        if (this.alarmState2.channels[i].slot05 != i && this.alarmState2.channels[i].slot05 != -1) ++lld;
                    }
                }
                // Alternate layout without overflow gives a shorter three-column table; every
                // other case gets the six-column valve table.
                if (this.hasAlternateLayout() && !this.hasRowOverflow())
                    this.auxPanel.setModel(new ReadOnlyResultsTableModel(this, new Object[lld][],
                            new String[]{"LLS State", "Time", "SuperHeat"}));
                else
                    this.auxPanel.setModel(new DefaultTableModel(new Object[lld][],
                            new String[]{"Valve State", "Time",
                                    "Valve %", "SuperHeat",
                                    "SuperHeat ROC", "ADJ Delay"}));
                this.auxPanel.setFont(this.auxPanel.getFont().deriveFont(1));
                this.auxPanel.getColumnModel().getColumn(0).setMaxWidth(140);
                this.auxPanel.getColumnModel().getColumn(0).setMinWidth(140);
                this.auxPanel.getColumnModel().getColumn(1).setMaxWidth(80);
                this.auxPanel.getColumnModel().getColumn(1).setMinWidth(80);
                this.auxPanel.getTableHeader().setReorderingAllowed(false);
                this.auxPanel.getColumnModel().getColumn(1).setPreferredWidth(80);
                // Every column class is mapped to the same shared renderer, so the renderer
                // decides per cell how to format it.
                for (int i = 0; i < this.auxPanel.getColumnCount(); ++i)
                    this.auxPanel.setDefaultRenderer(this.auxPanel.getColumnClass(i), this.auxPanel.cellRenderer);
                // Columns 1 and 2 get format 0 on the shared renderer; its meaning is defined in
                // the renderer itself.
                this.auxPanel.cellRenderer.setColumnFormat(1, 0);
                this.auxPanel.cellRenderer.setColumnFormat(2, 0);
            }
            // A viewport height of 150 is only a starting size; the divider positions computed
            // below decide how much of each table shows.
            this.capacityTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
            this.circuitTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
            this.detailTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
            this.auxPanel.setPreferredScrollableViewportSize(new Dimension(650, 150));
            JScrollPane scrollPane1 = new JScrollPane(this.capacityTable);
            JScrollPane scrollPane2 = new JScrollPane(this.circuitTable);
            // Orientation 0 is JSplitPane.VERTICAL_SPLIT, which stacks the components top over
            // bottom.
            JSplitPane splitPane1 = new JSplitPane(0, scrollPane1, scrollPane2);
            JScrollPane scrollPane3 = new JScrollPane(this.detailTable);
            JScrollPane scrollPane4 = new JScrollPane(this.auxPanel);
            JSplitPane splitPane2 = new JSplitPane(0, scrollPane3, scrollPane4);
            JSplitPane splitPane3 = new JSplitPane(0, splitPane1, splitPane2);
            // A divider size of zero hides the dividers, so the stacked tables read as one column
            // and cannot be dragged.
            splitPane1.setDividerSize(0);
            splitPane2.setDividerSize(0);
            splitPane3.setDividerSize(0);
            // The first divider sits just below the capacity table: its rows plus its header plus
            // 4 pixels of padding. For example, 16 + 4 + 32 gives 52.
            int topDividerLoc = (int) (this.capacityTable.getPreferredSize().getHeight() + 4.0 + this.capacityTable.getTableHeader().getPreferredSize().getHeight());
            splitPane1.setDividerLocation(topDividerLoc);
            // The outer divider adds the circuit table's height, header and 5 more pixels to the
            // same running total, so it lands below both upper tables. Changing the order of these
            // steps misplaces it.
            topDividerLoc += (int) (this.circuitTable.getPreferredSize().getHeight() + 5.0 + this.circuitTable.getTableHeader().getPreferredSize().getHeight());
            splitPane3.setDividerLocation(topDividerLoc);
            // The lower split is measured from its own top, so the total restarts here instead of
            // adding on.
            topDividerLoc = (int) (this.detailTable.getPreferredSize().getHeight() + 4.0 + this.detailTable.getTableHeader().getPreferredSize().getHeight());
            splitPane2.setDividerLocation(topDividerLoc);
            JScrollPane scrollPane5;
            (scrollPane5 = new JScrollPane(splitPane3)).setHorizontalScrollBarPolicy(30);
            scrollPane5.setVerticalScrollBarPolicy(20);
            // A unit increment of 5 pixels makes each scroll-arrow click move a small step; the
            // default step is larger.
            scrollPane5.getVerticalScrollBar().setUnitIncrement(5);
            return scrollPane5;
        }
        // Type 4 uses three tables in a different order: detail on top, then capacity, then the
        // per-compressor table.
        if (this.deviceSettings.flagI == 4) {
            // Rows are nine wide but only six headers exist, so columns 0 to 5 are the only ones
            // configured.
            this.capacityTable.setModel(new GvReadOnlyTableModel3(this, new Object[1][9],
                    new String[]{"<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
                            "<HTML><CENTER>Time</CENTER></HTML>",
                            "<HTML><CENTER>Compressor<BR>Wanted / Actual</CENTER></HTML>",
                            "<HTML><CENTER>Compressor<BR>Step Delay</CENTER></HTML>",
                            "<HTML><CENTER>Stages<BR>Wanted / On</CENTER></HTML>",
                            "<HTML><CENTER>Condenser <BR>Stage Delay</CENTER></HTML>"
                    }));
            GvModeRenderer1 structuredDataRenderer1 = new GvModeRenderer1(this);
            GvCenteredRenderer2 centeredRenderer1 = new GvCenteredRenderer2(this);
            this.capacityTable.getColumnModel().getColumn(1).setCellRenderer(centeredRenderer1);
            this.capacityTable.getColumnModel().getColumn(2).setCellRenderer(centeredRenderer1);
            this.capacityTable.getColumnModel().getColumn(3).setCellRenderer(centeredRenderer1);
            this.capacityTable.getColumnModel().getColumn(4).setCellRenderer(centeredRenderer1);
            this.capacityTable.getColumnModel().getColumn(5).setCellRenderer(centeredRenderer1);
            this.capacityTable.getColumnModel().getColumn(0).setCellRenderer(structuredDataRenderer1);
            this.capacityTable.setFont(this.capacityTable.getFont().deriveFont(1));
            this.capacityTable.getColumnModel().getColumn(0).setMaxWidth(140);
            this.capacityTable.getColumnModel().getColumn(0).setMinWidth(140);
            this.capacityTable.getColumnModel().getColumn(1).setMaxWidth(80);
            this.capacityTable.getColumnModel().getColumn(1).setMinWidth(80);
            this.capacityTable.getColumnModel().getColumn(2).setMinWidth(60);
            this.capacityTable.getColumnModel().getColumn(3).setMinWidth(60);
            this.capacityTable.getColumnModel().getColumn(4).setMaxWidth(300);
            this.capacityTable.getColumnModel().getColumn(4).setMinWidth(50);
            this.capacityTable.getColumnModel().getColumn(5).setMaxWidth(300);
            this.capacityTable.getColumnModel().getColumn(5).setMinWidth(50);
            this.capacityTable.getTableHeader().setReorderingAllowed(false);
            // The row count comes from acuData, which starts null in this class and must be
            // assigned before this branch runs.
            this.circuitTable.setModel(new GvReadOnlyTableModel4(this, new Object[this.acuData.compressorCount][],
                    new String[]{"<HTML><CENTER>Compr<BR>State</CENTER></HTML>",
                            "<HTML><CENTER>State<BR>Timer</CENTER></HTML>",
                            "<HTML><CENTER>Suction<BR>PSI</CENTER></HTML>",
                            "<HTML><CENTER>Disc<BR>PSI</CENTER></HTML>",
                            "<HTML><CENTER>Compr<BR>Amps</CENTER></HTML>"}));
            GvStatusRenderer2 rowColumnRenderer = new GvStatusRenderer2(this);
            this.circuitTable.getColumnModel().getColumn(0).setCellRenderer(rowColumnRenderer);
            GvCenteredRenderer3 centeredRenderer2 = new GvCenteredRenderer3(this);
            this.circuitTable.getColumnModel().getColumn(1).setCellRenderer(centeredRenderer2);
            this.circuitTable.getColumnModel().getColumn(2).setCellRenderer(centeredRenderer2);
            this.circuitTable.getColumnModel().getColumn(3).setCellRenderer(centeredRenderer2);
            this.circuitTable.getColumnModel().getColumn(4).setCellRenderer(centeredRenderer2);
            this.circuitTable.setFont(this.circuitTable.getFont().deriveFont(1));
            this.circuitTable.getColumnModel().getColumn(0).setMaxWidth(140);
            this.circuitTable.getColumnModel().getColumn(0).setMinWidth(140);
            this.circuitTable.getColumnModel().getColumn(1).setMaxWidth(80);
            this.circuitTable.getColumnModel().getColumn(1).setMinWidth(80);
            this.circuitTable.getColumnModel().getColumn(2).setMaxWidth(300);
            this.circuitTable.getColumnModel().getColumn(2).setMinWidth(50);
            this.circuitTable.getColumnModel().getColumn(3).setMaxWidth(300);
            this.circuitTable.getColumnModel().getColumn(3).setMinWidth(50);
            this.circuitTable.getColumnModel().getColumn(4).setMaxWidth(300);
            this.circuitTable.getColumnModel().getColumn(4).setMinWidth(50);
            this.circuitTable.getTableHeader().setReorderingAllowed(false);
            // Seven headers on seven-wide rows; column 0 ("Unit Mode") keeps the default renderer.
            this.detailTable.setModel(new GvReadOnlyTableModel5(this, new Object[1][7],
                    new String[]{"<HTML><CENTER>Unit<BR>Mode</CENTER></HTML>",
                            "<HTML><CENTER>Actual<BR>Flow</CENTER></HTML>",
                            "<HTML><CENTER>Target<BR>Flow</CENTER></HTML>",
                            "<HTML><CENTER>Actual<BR>Temp</CENTER></HTML>",
                            "<HTML><CENTER>Target<BR>Temp</CENTER></HTML>",
                            "<HTML><CENTER>Evap<BR>Delay</CENTER></HTML>",
                            "<HTML><CENTER>Speed<BR>Wanted</CENTER></HTML>"}));
            GvCenteredRenderer4 centeredRenderer3 = new GvCenteredRenderer4(this);
            this.detailTable.getColumnModel().getColumn(1).setCellRenderer(centeredRenderer3);
            this.detailTable.getColumnModel().getColumn(2).setCellRenderer(centeredRenderer3);
            this.detailTable.getColumnModel().getColumn(3).setCellRenderer(centeredRenderer3);
            this.detailTable.getColumnModel().getColumn(4).setCellRenderer(centeredRenderer3);
            this.detailTable.getColumnModel().getColumn(5).setCellRenderer(centeredRenderer3);
            this.detailTable.getColumnModel().getColumn(6).setCellRenderer(centeredRenderer3);
            this.detailTable.setFont(this.detailTable.getFont().deriveFont(1));
            this.detailTable.getColumnModel().getColumn(0).setMaxWidth(140);
            this.detailTable.getColumnModel().getColumn(0).setMinWidth(140);
            this.detailTable.getColumnModel().getColumn(1).setMaxWidth(80);
            this.detailTable.getColumnModel().getColumn(1).setMinWidth(80);
            this.detailTable.getColumnModel().getColumn(2).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(3).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(4).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(5).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(6).setMinWidth(60);
            this.detailTable.getTableHeader().setReorderingAllowed(false);
            this.capacityTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
            this.circuitTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
            this.detailTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
            JScrollPane scrollPane6 = new JScrollPane(this.detailTable);
            JScrollPane scrollPane7 = new JScrollPane(this.capacityTable);
            JSplitPane splitPane4 = new JSplitPane(0, scrollPane6, scrollPane7);
            JScrollPane scrollPane8 = new JScrollPane(this.circuitTable);
            JSplitPane splitPane5 = new JSplitPane(0, splitPane4, scrollPane8);
            splitPane4.setDividerSize(0);
            splitPane5.setDividerSize(0);
            // The divider math follows the same pattern as type 106, but starts from the detail
            // table because it sits on top here.
            int topDividerLoc = (int) (this.detailTable.getPreferredSize().getHeight() + 4.0 + this.detailTable.getTableHeader().getPreferredSize().getHeight());
            splitPane4.setDividerLocation(topDividerLoc);
            topDividerLoc += (int) (this.capacityTable.getPreferredSize().getHeight() + 5.0 + this.capacityTable.getTableHeader().getPreferredSize().getHeight());
            splitPane5.setDividerLocation(topDividerLoc);
            JScrollPane scrollPane9;
            (scrollPane9 = new JScrollPane(splitPane5)).setHorizontalScrollBarPolicy(30);
            scrollPane9.setVerticalScrollBarPolicy(20);
            scrollPane9.getVerticalScrollBar().setUnitIncrement(5);
            return scrollPane9;
        }
        // Types 113, 109 and 65 show one flat table with no splits, and each branch returns right
        // away.
        if (this.deviceSettings.flagI == 113) {
            // a header row and two section rows per circuit, plus the circuit's own rows
            int lld = 1 + this.plantManData.circuitCount * 3;
            for (int i = 0; i < this.plantManData.circuitCount; ++i)
                lld += this.plantManData.circuits[i].compressorCount + this.plantManData.circuits[i].stageCount;
            this.historyTable.setModel(new DefaultTableModel(new Object[lld][6],
                    new String[]{"<HTML><CENTER><BR>.</CENTER></HTML>",
                            "<HTML><CENTER>State</CENTER></HTML>",
                            "<HTML><CENTER>Time</CENTER></HTML>",
                            "<HTML><CENTER>Delay</CENTER></HTML>",
                            "<HTML><CENTER>Wanted<BR>/Actual</CENTER></HTML>",
                            "<HTML><CENTER>Change</CENTER></HTML>"}));
            ModeRowRenderer1 cellRenderer = new ModeRowRenderer1(this);
            this.historyTable.setPreferredScrollableViewportSize(new Dimension(650, 100));
            // Mode 0 is JTable.AUTO_RESIZE_OFF, so the preferred widths below hold as set and
            // wider content scrolls sideways.
            this.historyTable.setAutoResizeMode(0);
            this.historyTable.getColumnModel().getColumn(0).setPreferredWidth(130);
            this.historyTable.getColumnModel().getColumn(1).setPreferredWidth(130);
            this.historyTable.getColumnModel().getColumn(2).setPreferredWidth(70);
            this.historyTable.getColumnModel().getColumn(3).setPreferredWidth(60);
            this.historyTable.getColumnModel().getColumn(4).setPreferredWidth(70);
            this.historyTable.getColumnModel().getColumn(5).setPreferredWidth(80);
            // Only the first three columns use the row renderer; the others fall back to the
            // default.
            this.historyTable.getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
            this.historyTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
            this.historyTable.getColumnModel().getColumn(2).setCellRenderer(cellRenderer);
            return new JScrollPane(this.historyTable);
        }
        if (this.deviceSettings.flagI == 109) {
            // Same count as type 113, but without stages: 1 + 3 per circuit + each circuit's
            // compressors.
            int lld = 1 + this.condenserModel.circuitCount * 3;
            for (int i = 0; i < this.condenserModel.circuitCount; ++i)
                lld += this.condenserModel.circuits[i].compressorCount;
            this.historyTable.setModel(new DefaultTableModel(new Object[lld][6],
                    new String[]{"<HTML><CENTER><BR>.</CENTER></HTML>",
                            "<HTML><CENTER>State</CENTER></HTML>",
                            "<HTML><CENTER>Time</CENTER></HTML>",
                            "<HTML><CENTER>Delay</CENTER></HTML>",
                            "<HTML><CENTER>Wanted<BR>/Actual</CENTER></HTML>",
                            "<HTML><CENTER>Change</CENTER></HTML>"}));
            ModeRowRenderer2 cellRenderer = new ModeRowRenderer2(this);
            this.historyTable.setPreferredScrollableViewportSize(new Dimension(650, 100));
            this.historyTable.setAutoResizeMode(0);
            this.historyTable.getColumnModel().getColumn(0).setPreferredWidth(120);
            this.historyTable.getColumnModel().getColumn(1).setPreferredWidth(160);
            this.historyTable.getColumnModel().getColumn(2).setPreferredWidth(70);
            this.historyTable.getColumnModel().getColumn(3).setPreferredWidth(40);
            this.historyTable.getColumnModel().getColumn(4).setPreferredWidth(71);
            this.historyTable.getColumnModel().getColumn(5).setPreferredWidth(80);
            this.historyTable.getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
            this.historyTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
            this.historyTable.getColumnModel().getColumn(2).setCellRenderer(cellRenderer);
            return new JScrollPane(this.historyTable);
        }
        if (this.deviceSettings.flagI == 65) {
            // A fixed seven rows by three columns, not sized from any device data.
            this.historyTable.setModel(new DefaultTableModel(new Object[7][3],
                    new String[]{"<HTML><CENTER><BR>.</CENTER></HTML>",
                            "<HTML><CENTER>State</CENTER></HTML>",
                            "<HTML><CENTER>Time</CENTER></HTML>"}));
            GvGrayRenderer tableRowsRenderer = new GvGrayRenderer(this);
            this.historyTable.setPreferredScrollableViewportSize(new Dimension(650, 100));
            this.historyTable.setAutoResizeMode(0);
            this.historyTable.getColumnModel().getColumn(0).setPreferredWidth(120);
            this.historyTable.getColumnModel().getColumn(0).setCellRenderer(tableRowsRenderer);
            // These lines repeat the settings made just above. Column 0 ends up at 160, since the
            // later call wins.
            this.historyTable.setPreferredScrollableViewportSize(new Dimension(650, 100));
            this.historyTable.setAutoResizeMode(0);
            this.historyTable.getColumnModel().getColumn(0).setPreferredWidth(160);
            this.historyTable.getColumnModel().getColumn(1).setPreferredWidth(160);
            this.historyTable.getColumnModel().getColumn(2).setPreferredWidth(70);
            return new JScrollPane(this.historyTable);
        }
        // Types 108 and 118 share one layout, with evapModel sizing the per-compressor tables.
        if (this.deviceSettings.flagI == 108 || this.deviceSettings.flagI == 118) {
            this.capacityTable.setModel(new ReadOnlySetupTableModel(this, new Object[1][8],
                    new String[]{"<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
                            "<HTML><CENTER>Time</CENTER></HTML>",
                            "<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
                            "<HTML><CENTER>Step<BR>Delay</CENTER></HTML>",
                            "<HTML><CENTER>Defrost<BR>Appr/Time</CENTER></HTML>",
                            "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
                            "<HTML><CENTER>Control<BR>On</CENTER></HTML>",
                            "<HTML><CENTER>Wanted<BR>%</CENTER></HTML>"}));
            CenteredRenderer1 centeredRenderer2 = new CenteredRenderer1(this);
            // Only column 0 of each table gets a custom renderer here; the rest use the defaults.
            this.capacityTable.getColumnModel().getColumn(0).setCellRenderer(centeredRenderer2);
            this.capacityTable.setFont(this.capacityTable.getFont().deriveFont(1));
            this.capacityTable.getColumnModel().getColumn(0).setMaxWidth(140);
            this.capacityTable.getColumnModel().getColumn(0).setMinWidth(140);
            this.capacityTable.getColumnModel().getColumn(1).setMaxWidth(80);
            this.capacityTable.getColumnModel().getColumn(1).setMinWidth(80);
            this.capacityTable.getColumnModel().getColumn(2).setMinWidth(60);
            this.capacityTable.getColumnModel().getColumn(3).setMinWidth(60);
            this.capacityTable.getColumnModel().getColumn(4).setMinWidth(80);
            this.capacityTable.getColumnModel().getColumn(5).setMinWidth(60);
            this.capacityTable.getColumnModel().getColumn(6).setMinWidth(60);
            this.capacityTable.getColumnModel().getColumn(7).setMinWidth(60);
            this.capacityTable.getTableHeader().setReorderingAllowed(false);
            this.circuitTable.setModel(new ReadOnlyLogTableModel(this, new Object[this.evapModel.compressorCount][],
                    new String[]{"<HTML><CENTER><BR>State</CENTER></HTML>",
                            "<HTML><CENTER>Time</CENTER></HTML>",
                            "<HTML><CENTER>Oil<BR>Diff</CENTER></HTML>",
                            "<HTML><CENTER>Sat.<BR>Evap</CENTER></HTML>",
                            "<HTML><CENTER>Evap<BR>Apprch</CENTER></HTML>",
                            "<HTML><CENTER>Evap<BR>Sprht</CENTER></HTML>",
                            "<HTML><CENTER>FLA %</CENTER></HTML>",
                            "<HTML><CENTER>Accum<BR>Time(103)</CENTER></HTML>"
                    }));
            BoldStatusCellRenderer cellRenderer = new BoldStatusCellRenderer(this);
            this.circuitTable.getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
            this.circuitTable.setFont(this.circuitTable.getFont().deriveFont(1));
            this.circuitTable.getColumnModel().getColumn(0).setMaxWidth(140);
            this.circuitTable.getColumnModel().getColumn(0).setMinWidth(140);
            this.circuitTable.getColumnModel().getColumn(1).setMaxWidth(80);
            this.circuitTable.getColumnModel().getColumn(1).setMinWidth(80);
            this.circuitTable.getColumnModel().getColumn(2).setMinWidth(60);
            this.circuitTable.getColumnModel().getColumn(3).setMinWidth(60);
            this.circuitTable.getColumnModel().getColumn(4).setMinWidth(60);
            this.circuitTable.getColumnModel().getColumn(5).setMinWidth(60);
            this.circuitTable.getColumnModel().getColumn(6).setMinWidth(60);
            this.circuitTable.getColumnModel().getColumn(7).setMinWidth(60);
            this.circuitTable.getTableHeader().setReorderingAllowed(false);
            // Detail has eight headers here, so the eighth column (index 7) is shown and given a
            // width of 80, unlike the seven-column detail table for type 106.
            this.detailTable.setModel(new ReadOnlyStatusTableModel(this, new Object[this.evapModel.compressorCount][8],
                    new String[]{"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>",
                            "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>",
                            "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>",
                            "<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>",
                            "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>",
                            "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>",
                            "<HTML><CENTER>Ref<BR>Type</CENTER></HTML>",
                            "<HTML><CENTER>Delay<BR>Time(118)</CENTER></HTML>"}));
            StatusCellRenderer cellRenderer2 = new StatusCellRenderer(this);
            this.detailTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer2);
            this.detailTable.getColumnModel().getColumn(2).setCellRenderer(cellRenderer2);
            this.detailTable.getColumnModel().getColumn(3).setCellRenderer(cellRenderer2);
            this.detailTable.getColumnModel().getColumn(4).setCellRenderer(cellRenderer2);
            this.detailTable.getColumnModel().getColumn(5).setCellRenderer(cellRenderer2);
            this.detailTable.getColumnModel().getColumn(6).setCellRenderer(cellRenderer2);
            this.detailTable.setFont(this.detailTable.getFont().deriveFont(1));
            this.detailTable.getColumnModel().getColumn(0).setMaxWidth(140);
            this.detailTable.getColumnModel().getColumn(0).setMinWidth(140);
            this.detailTable.getColumnModel().getColumn(1).setMaxWidth(80);
            this.detailTable.getColumnModel().getColumn(1).setMinWidth(80);
            this.detailTable.getColumnModel().getColumn(2).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(3).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(4).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(5).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(6).setMinWidth(60);
            this.detailTable.getColumnModel().getColumn(7).setMinWidth(80);
            this.detailTable.getTableHeader().setReorderingAllowed(false);
            // A viewport height of 50 is shorter than in the other stacked layouts; the divider
            // positions still set the real split points.
            this.capacityTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
            this.circuitTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
            this.detailTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
            JScrollPane scrollPane10 = new JScrollPane(this.capacityTable);
            JScrollPane scrollPane11 = new JScrollPane(this.circuitTable);
            JSplitPane splitPane6 = new JSplitPane(0, scrollPane10, scrollPane11);
            JScrollPane scrollPane12 = new JScrollPane(this.detailTable);
            // The bottom slot of the lower split holds an empty scroll pane, which keeps the same
            // three-level nesting as the four-table layout.
            JScrollPane scrollPane13 = new JScrollPane();
            JSplitPane splitPane7 = new JSplitPane(0, scrollPane12, scrollPane13);
            JSplitPane splitPane8 = new JSplitPane(0, splitPane6, splitPane7);
            splitPane6.setDividerSize(0);
            splitPane7.setDividerSize(0);
            splitPane8.setDividerSize(0);
            int topDividerLoc = (int) (this.capacityTable.getPreferredSize().getHeight() + 4.0 + this.capacityTable.getTableHeader().getPreferredSize().getHeight());
            splitPane6.setDividerLocation(topDividerLoc);
            topDividerLoc += (int) (this.circuitTable.getPreferredSize().getHeight() + 5.0 + this.circuitTable.getTableHeader().getPreferredSize().getHeight());
            splitPane8.setDividerLocation(topDividerLoc);
            topDividerLoc = (int) (this.detailTable.getPreferredSize().getHeight() + 4.0 + this.detailTable.getTableHeader().getPreferredSize().getHeight());
            splitPane7.setDividerLocation(topDividerLoc);
            JScrollPane scrollPane14;
            (scrollPane14 = new JScrollPane(splitPane8)).setHorizontalScrollBarPolicy(30);
            scrollPane14.setVerticalScrollBarPolicy(20);
            scrollPane14.getVerticalScrollBar().setUnitIncrement(5);
            // Unlike types 106 and 4, this layout also sets a 5-pixel step for the horizontal
            // scroll bar.
            scrollPane14.getHorizontalScrollBar().setUnitIncrement(5);
            return scrollPane14;
        }
        // Negative type codes are compared as written; the setup helpers build the three table
        // models before the shared stacking code runs.
        if (this.deviceSettings.flagI == -120) {
            this.setupApr7();
            this.setupApr2b();
            this.setupApr4();
            this.capacityTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
            this.circuitTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
            this.detailTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
            JScrollPane scrollPane15 = new JScrollPane(this.capacityTable);
            JScrollPane scrollPane16 = new JScrollPane(this.circuitTable);
            JSplitPane splitPane9 = new JSplitPane(0, scrollPane15, scrollPane16);
            JScrollPane scrollPane17 = new JScrollPane(this.detailTable);
            JScrollPane scrollPane18 = new JScrollPane();
            JSplitPane splitPane10 = new JSplitPane(0, scrollPane17, scrollPane18);
            JSplitPane splitPane11 = new JSplitPane(0, splitPane9, splitPane10);
            splitPane9.setDividerSize(0);
            splitPane10.setDividerSize(0);
            splitPane11.setDividerSize(0);
            int topDividerLoc = (int) (this.capacityTable.getPreferredSize().getHeight() + 4.0 + this.capacityTable.getTableHeader().getPreferredSize().getHeight());
            splitPane9.setDividerLocation(topDividerLoc);
            topDividerLoc += (int) (this.circuitTable.getPreferredSize().getHeight() + 5.0 + this.circuitTable.getTableHeader().getPreferredSize().getHeight());
            splitPane11.setDividerLocation(topDividerLoc);
            topDividerLoc = (int) (this.detailTable.getPreferredSize().getHeight() + 4.0 + this.detailTable.getTableHeader().getPreferredSize().getHeight());
            splitPane10.setDividerLocation(topDividerLoc);
            JScrollPane scrollPane19;
            (scrollPane19 = new JScrollPane(splitPane11)).setHorizontalScrollBarPolicy(30);
            scrollPane19.setVerticalScrollBarPolicy(20);
            scrollPane19.getVerticalScrollBar().setUnitIncrement(5);
            scrollPane19.getHorizontalScrollBar().setUnitIncrement(5);
            return scrollPane19;
        }
        // Same stacking as type -120, but built from the capacity, circuit and superheat setup
        // helpers.
        if (this.deviceSettings.flagI == -106) {
            this.setupApr1();
            this.setupApr2a();
            this.setupApr3();
            this.capacityTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
            this.circuitTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
            this.detailTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
            JScrollPane scrollPane20 = new JScrollPane(this.capacityTable);
            JScrollPane scrollPane21 = new JScrollPane(this.circuitTable);
            JSplitPane splitPane12 = new JSplitPane(0, scrollPane20, scrollPane21);
            JScrollPane scrollPane22 = new JScrollPane(this.detailTable);
            JScrollPane scrollPane23 = new JScrollPane();
            JSplitPane splitPane13 = new JSplitPane(0, scrollPane22, scrollPane23);
            JSplitPane splitPane14 = new JSplitPane(0, splitPane12, splitPane13);
            splitPane12.setDividerSize(0);
            splitPane13.setDividerSize(0);
            splitPane14.setDividerSize(0);
            int topDividerLoc = (int) (this.capacityTable.getPreferredSize().getHeight() + 4.0 + this.capacityTable.getTableHeader().getPreferredSize().getHeight());
            splitPane12.setDividerLocation(topDividerLoc);
            topDividerLoc += (int) (this.circuitTable.getPreferredSize().getHeight() + 5.0 + this.circuitTable.getTableHeader().getPreferredSize().getHeight());
            splitPane14.setDividerLocation(topDividerLoc);
            topDividerLoc = (int) (this.detailTable.getPreferredSize().getHeight() + 4.0 + this.detailTable.getTableHeader().getPreferredSize().getHeight());
            splitPane13.setDividerLocation(topDividerLoc);
            JScrollPane scrollPane24;
            (scrollPane24 = new JScrollPane(splitPane14)).setHorizontalScrollBarPolicy(30);
            scrollPane24.setVerticalScrollBarPolicy(20);
            scrollPane24.getVerticalScrollBar().setUnitIncrement(5);
            scrollPane24.getHorizontalScrollBar().setUnitIncrement(5);
            return scrollPane24;
        }
        // Type 112 builds its three models through EXV-specific helpers, then uses the same
        // stacking.
        if (this.deviceSettings.flagI == 112) {
            this.setupCircuitTableModel();
            this.setupCapacityTableModel();
            this.setupSuperheatTableModel();
            this.capacityTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
            this.circuitTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
            this.detailTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
            JScrollPane scrollPane25 = new JScrollPane(this.capacityTable);
            JScrollPane scrollPane26 = new JScrollPane(this.circuitTable);
            JSplitPane splitPane15 = new JSplitPane(0, scrollPane25, scrollPane26);
            JScrollPane scrollPane27 = new JScrollPane(this.detailTable);
            JScrollPane scrollPane28 = new JScrollPane();
            JSplitPane splitPane16 = new JSplitPane(0, scrollPane27, scrollPane28);
            JSplitPane splitPane17 = new JSplitPane(0, splitPane15, splitPane16);
            splitPane15.setDividerSize(0);
            splitPane16.setDividerSize(0);
            splitPane17.setDividerSize(0);
            int topDividerLoc = (int) (this.capacityTable.getPreferredSize().getHeight() + 4.0 + this.capacityTable.getTableHeader().getPreferredSize().getHeight());
            splitPane15.setDividerLocation(topDividerLoc);
            topDividerLoc += (int) (this.circuitTable.getPreferredSize().getHeight() + 5.0 + this.circuitTable.getTableHeader().getPreferredSize().getHeight());
            splitPane17.setDividerLocation(topDividerLoc);
            topDividerLoc = (int) (this.detailTable.getPreferredSize().getHeight() + 4.0 + this.detailTable.getTableHeader().getPreferredSize().getHeight());
            splitPane16.setDividerLocation(topDividerLoc);
            JScrollPane scrollPane29;
            (scrollPane29 = new JScrollPane(splitPane17)).setHorizontalScrollBarPolicy(30);
            scrollPane29.setVerticalScrollBarPolicy(20);
            scrollPane29.getVerticalScrollBar().setUnitIncrement(5);
            scrollPane29.getHorizontalScrollBar().setUnitIncrement(5);
            return scrollPane29;
        }
        // An unknown device type gives null, so callers must check for it before adding the pane.
        return null;
    }


	/**
	 * Panel that fills the capacity, superheat, circuit-state and EXV tables from decoded controller
	 * data; each fill method writes cells through setValueLater, so the tables are updated after the
	 * call returns rather than inside it.
	 */

    /**
     * Fills one row per circuit, up to alarmState2.circuitCount, from capControl; assumes
     * capControl, setpointRecords, roRecords and alarmNames are already populated and that
     * capControl.circuitStates has at least circuitCount entries.
     */
    private void fillCircuitStateTable() {
        for (int circuit = 0; circuit < alarmState2.slot000; circuit++) {
            String stateStr;
            try {
                // A state code outside compressorStatusTexts throws here and is caught below, so
                // the row shows "UNKNOWN" instead of aborting the whole table fill.
                stateStr = String.format("%d)%s", circuit + 1, StatusStrings.compressorStatusTexts[capControl.circuits[circuit].state]);
            } catch (Exception e) {
                stateStr = "UNKNOWN";

                // The key keeps a bad state code from raising a new popup on every refresh; the
                // same key is shared with fillThirdCircuitTable, so only one of the two reports
                // it.
                if (!errorLog.isDuplicate("MV6-Circuit_State_Table0")) {
                    errorLog.showPopup(e.getLocalizedMessage(), "MV6-Circuit_State_Table0", 0);
                }

            }
            circuitTable.setValueLater(stateStr, circuit, 0);

            // States 15 and 3 show the time left against a configured limit
            int timeSeconds;
            // States 4 and 20 show the raw timer, which counts up.
            if (capControl.circuits[circuit].state == 4 || capControl.circuits[circuit].state == 20) {
                timeSeconds = capControl.circuits[circuit].total;
            } else if (capControl.circuits[circuit].state == 15) {
                // For state 15 the remaining time is the configured limit minus the timer, with 30
                // seconds as the floor for the limit; for example highLimit 45 and timer 10 shows
                // 35, while highLimit 20 is replaced by 30 and shows 20.
                if (setpointRecords[55].partG > 29) {
                    timeSeconds = setpointRecords[55].partG - capControl.circuits[circuit].total;
                } else {
                    timeSeconds = 30 - capControl.circuits[circuit].total;
                }
            } else if (capControl.circuits[circuit].state == 3) {
                // For state 3 the limit comes from roRecords[61]; a timer past the limit gives a
                // negative value, which is passed to formatSeconds unchanged.
                timeSeconds = roRecords[61].low - capControl.circuits[circuit].total;
            } else {
                timeSeconds = capControl.circuits[circuit].total;
            }
            circuitTable.setValueLater(formatSeconds(timeSeconds), circuit, 1);

            // Only sensor slots 1 to siCount-1 are read; slot 0 and anything out of range fall
            // to "N/A".
            if (alarmState2.channels[circuit].slot03 < siCount && alarmState2.channels[circuit].slot03 > 0) {
                // Because slot 0 is excluded above, the "OK" branch below is never taken for a
                // type-12 sensor and only slot 1 reaches "TRIP"; the other slots show "N/A".
                if (alarmNames[alarmState2.channels[circuit].slot03].inputType == 12) {
                    if (alarmState2.channels[circuit].slot03 == 0) {
                        circuitTable.setValueLater("OK", circuit, 2);
                    } else if (alarmState2.channels[circuit].slot03 == 1) {
                        circuitTable.setValueLater("TRIP", circuit, 2);
                    } else {
                        circuitTable.setValueLater("N/A", circuit, 2);
                    }
                } else {
                    // The oil difference is stored in tenths; 153 displays as "15.3P".
                    circuitTable.setValueLater(String.valueOf((float) capControl.circuits[circuit].primaryValue / 10) + "P", circuit, 2);
                }
            } else {
                circuitTable.setValueLater("N/A", circuit, 2);
            }

            circuitTable.setValueLater(String.valueOf(capControl.circuits[circuit].secondaryValue), circuit, 3);
            circuitTable.setValueLater(String.valueOf(capControl.circuits[circuit].mode), circuit, 4);

            // Column 5 is filled with blanks rather than left empty so that a former lead marker
            // is overwritten when the lead moves.
            if (capControl.stateA == circuit) {
                circuitTable.setValueLater("Yes", circuit, 5);
            } else {
                circuitTable.setValueLater("     ", circuit, 5);
            }
        }
    }

    /**
     * Which table is filled depends on deviceSettings.flagI: 106 fills the per-circuit superheat
     * rows, 4 fills the single capacity row, and any other type leaves both tables untouched.
     */
    private void fillSuperheatTable() {
        if (deviceSettings.flagI == 106) {
            for (int circuit = 0; circuit < alarmState2.slot000; circuit++) {
                // The temperature is read from digitalInputs only when the sensor index is below
                // alarmLog.sensorCount; otherwise dashes are shown.
                if (alarmState2.channels[circuit].slot01 >= 0 && alarmState2.channels[circuit].slot01 < alarmLog.siCount) {
                    detailTable.setValueLater(String.format("%d)          %.1f", circuit + 1, (float) digitalInputs[alarmState2.channels[circuit].slot01].value / 10), circuit, 0);
                } else {
                    detailTable.setValueLater("-----", circuit, 0);
                }

                // Saturated values and superheats are in tenths of a degree; -25 shows as "-2.5".
                detailTable.setValueLater(String.format("%.1f", (float) capControl.inputLevels[circuit] / 10), circuit, 1);

                // The superheat is shown whenever the index is below siCount, even when it is
                // not below sensorCount and the temperature column shows dashes.
                if (alarmState2.channels[circuit].slot01 < siCount && alarmState2.channels[circuit].slot01 >= 0) {
                    detailTable.setValueLater(String.format("%.1f", (float) capControl.outputLevels[circuit] / 10), circuit, 2);
                } else {
                    detailTable.setValueLater("N/A", circuit, 2);
                }

                if (alarmState2.channels[circuit].slot02 >= 0 && alarmState2.channels[circuit].slot02 < alarmLog.siCount) {
                    detailTable.setValueLater(String.format("%.1f", (float) digitalInputs[alarmState2.channels[circuit].slot02].value / 10), circuit, 3);
                } else {
                    detailTable.setValueLater("-----", circuit, 3);
                }

                detailTable.setValueLater(String.format("%.1f", (float) capControl.limitsLow[circuit] / 10), circuit, 4);

                if (alarmState2.channels[circuit].slot02 < siCount && alarmState2.channels[circuit].slot02 >= 0) {
                    detailTable.setValueLater(String.format("%.1f", (float) capControl.limitsHigh[circuit] / 10), circuit, 5);
                } else {
                    detailTable.setValueLater("N/A", circuit, 5);
                }

                try {
                    // An unknown refrigerant code throws and is caught below; the error is
                    // reported at most once per key.
                    detailTable.setValueLater(StatusStrings.refrigerantNames[alarmState2.slot002], circuit, 6);
                } catch (Exception e) {
                    detailTable.setValueLater("UNKNOWN", circuit, 6);

                    if (!errorLog.isDuplicate("MV6-Superheat_Table6")) {
                        errorLog.showPopup(e.getLocalizedMessage(), "MV6-Superheat_Table6", 0);
                    }

                }
            }
        } else if (deviceSettings.flagI == 4) {
            try {
                capacityTable.setValueLater(StatusStrings.modeTexts[capControl.unitAddress], 0, 0);
            } catch (Exception e) {
                capacityTable.setValueLater("UNKNOWN", 0, 0);

                if (!errorLog.isDuplicate("MV6-Superheat_Table0")) {
                    errorLog.showPopup(e.getLocalizedMessage(), "MV6-Superheat_Table0", 0);
                }
            }

            int timeSeconds;
            // In capacity state 0 the time counts down from setpointRecords[22].value; for example value
            // 300 and capacityTime 120 shows 180. Other states show the elapsed time.
            if (capControl.unitAddress == 0) {
                timeSeconds = setpointRecords[22].partE - capControl.serialNumber;
            } else {
                timeSeconds = capControl.serialNumber;
            }
            capacityTable.setValueLater(formatSeconds(timeSeconds), 0, 1);
            capacityTable.setValueLater(String.format("%d/%d", capControl.modeA, capControl.modeB), 0, 2);
            // The step delay shown is what remains of setpointRecords[25].value, not the elapsed delay.
            capacityTable.setValueLater(String.valueOf(setpointRecords[25].partE - capControl.firmwareVersion), 0, 3);

            // This branch runs only when productType is 4, so the productType test here is never
            // true and this cell never shows "N/A".
            if ((deviceSettings.flagI == 106 || deviceSettings.flagI == 112) && statusRecord.label[4] == 'R') {
                capacityTable.setValueLater("N/A", 0, 4);
            } else if (statusRecord.label[0] == 'H' && statusRecord.label[1] == 'G' && statusRecord.label[2] == 'B' && statusRecord.label[4] == 'S') {
                capacityTable.setValueLater(String.valueOf(100 - (float) capControl.setpointA / 10), 0, 4);
            } else {
                capacityTable.setValueLater(String.valueOf((float) capControl.setpointA / 10), 0, 4);
            }

            capacityTable.setValueLater(String.valueOf((float) capControl.setpointB / 10), 0, 5);

            // Bit 0 of the control flags selects the alternate control sensor
            short sensorIndex;
            // sensorIndex only decides whether "N/A" is shown; the lookup below uses the same flag
            // test again to pick the sensor record.
            if ((alarmState2.slot019 & 1) == 1) {
                sensorIndex = alarmState2.slot021;
            } else {
                sensorIndex = alarmState2.slot020;
            }

            // -1 marks that no control sensor is set; any other value is used directly as an index
            // into alarmNames.
            if (sensorIndex == -1) {
                capacityTable.setValueLater("N/A", 0, 6);
            } else {
                capacityTable.setValueLater(new String(alarmNames[(alarmState2.slot019 & 1) == 1 ? alarmState2.slot021 : alarmState2.slot020].nameChars), 0, 6);
            }
        }
    }

    /**
     * Writes EXV rows in order, skipping circuits that have no valve, so a row number can differ
     * from the circuit index; a circuit with a linked second valve takes two consecutive rows.
     */
    private void fillExvTable() {
        int row = 0;
        for (int circuit = 0; circuit < alarmState2.slot000; circuit++) {
            if (alarmState2.channels[circuit].slot07 > 0) {
                String stateName;
                // A linkedExv equal to the circuit itself or 255 labels the row "EXV"; any other
                // value labels it "LLS" with an "A" suffix.
                if (alarmState2.channels[circuit].slot06 == circuit || alarmState2.channels[circuit].slot06 == 255) {
                    stateName = String.format("%d) EXV ", circuit + 1);
                } else {

                    stateName = String.format("%dA) LLS ", circuit + 1);
                }

                try {
                    auxPanel.setValueLater(stateName + StatusStrings.valveStatusTexts[capControl.stages[circuit].state], row, 0);
                } catch (Exception e) {
                    auxPanel.setValueLater("UNKNOWN", row, 0);

                    if (!errorLog.isDuplicate("MV6-EXV_Table0")) {
                        errorLog.showPopup(e.getLocalizedMessage(), "MV6-EXV_Table0", 0);
                    }

                }
                auxPanel.setValueLater(formatSeconds(capControl.stages[circuit].total), row, 1);
                auxPanel.setValueLater(String.format("%.1f", (float)capControl.stages[circuit].primaryValue / 10), row, 2);
                auxPanel.setValueLater(String.format("%.1f", (float)capControl.stages[circuit].secondaryValue / 10), row, 3);
                auxPanel.setValueLater(String.format("%.1f", (float)capControl.stages[circuit].tertiaryValue / 10), row, 4);
                // Column 5 shows the time left as roRecords[18].value minus the elapsed count.
                auxPanel.setValueLater(String.valueOf(roRecords[18].low - capControl.stages[circuit].mode), row, 5);
                ++row;

                // A linked second valve gets its own row
                if (alarmState2.channels[circuit].slot06 != circuit && alarmState2.channels[circuit].slot06 != -1) {
                    // The linked valve's state is read from exvStates at exvIndex instead of at
                    // the circuit index.
                    short exvIndex = alarmState2.channels[circuit].slot06;

                    stateName = String.format("%dB) ", circuit + 1);

                    try {
                        auxPanel.setValueLater(stateName + StatusStrings.valveStatusTexts[capControl.stages[exvIndex].state], row, 0);
                    } catch (Exception e) {
                        auxPanel.setValueLater("UNKNOWN", row, 0);

                        if (!errorLog.isDuplicate("MV6-EXV_Table0")) {
                            errorLog.showPopup(e.getLocalizedMessage(), "MV6-EXV_Table0", 0);
                        }

                    }
                    auxPanel.setValueLater(formatSeconds(capControl.stages[exvIndex].total), row, 1);
                    auxPanel.setValueLater(String.format("%.1f", (float)capControl.stages[exvIndex].primaryValue / 10), row, 2);
                    auxPanel.setValueLater(String.format("%.1f", (float)capControl.stages[exvIndex].secondaryValue / 10), row, 3);
                    auxPanel.setValueLater(String.format("%.1f", (float)capControl.stages[exvIndex].tertiaryValue / 10), row, 4);
                    auxPanel.setValueLater(String.valueOf(roRecords[18].low - capControl.stages[exvIndex].mode), row, 5);
                    ++row;
                }

            }
        }
    }

    /**
     * Same layout as fillCircuitStateTable, but driven by evapModel and bacnetConfig, with eight
     * columns: the lead marker moves into column 0 and load, temperature, aux reading and timer
     * are added.
     */
    private void fillSecondCircuitTable() {
        for (int circuit = 0; circuit < evapModel.circuitCount; circuit++) {
            // This lookup has no try block, so a state code outside unitPowerStateLongTexts ends
            // the fill with an exception.
            String stateStr = String.format("%d)%s  %s", circuit + 1, bacnetConfig.stateA == circuit ? "<--" : "   ", StatusStrings.unitPowerStateLongTexts[bacnetConfig.circuits[circuit].state]);
            circuitTable.setValueLater(stateStr, circuit, 0);

            int timeSeconds;
            if (bacnetConfig.circuits[circuit].state == 4 || bacnetConfig.circuits[circuit].state == 20) {
                timeSeconds = bacnetConfig.circuits[circuit].total;
            } else if (bacnetConfig.circuits[circuit].state == 15) {
                if (setpointRecords[55].partG > 29) {
                    timeSeconds = setpointRecords[55].partG - bacnetConfig.circuits[circuit].total;
                } else {
                    timeSeconds = 30 - bacnetConfig.circuits[circuit].total;
                }
            } else if (bacnetConfig.circuits[circuit].state == 3) {
                timeSeconds = roRecords[61].low - bacnetConfig.circuits[circuit].total;
            } else {
                timeSeconds = bacnetConfig.circuits[circuit].total;
            }
            circuitTable.setValueLater(formatSeconds(timeSeconds), circuit, 1);

            if (evapModel.circuits[circuit].oilSensor < 48 && evapModel.circuits[circuit].oilSensor > 0) {
                if (alarmNames[evapModel.circuits[circuit].oilSensor].inputType != 12) {
                    // The string built here is discarded; column 2 is always written as tenths
                    // with a "P" suffix on the next line.
                    formatFixedWithSuffix(bacnetConfig.circuits[circuit].primaryValue, 1, DisplayLabels.emptyCharGrid[alarmNames[evapModel.circuits[circuit].oilSensor].inputType][alarmLog.unitSystem]);
                }

                circuitTable.setValueLater(String.valueOf((float) bacnetConfig.circuits[circuit].primaryValue / 10) + "P", circuit, 2);
            } else {
                circuitTable.setValueLater("N/A", circuit, 2);
            }

            circuitTable.setValueLater(String.valueOf((float) bacnetConfig.offsets[circuit] / 10), circuit, 3);
            // The temperature always gets an "F" suffix, whatever alarmLog.unitSystem says.
            circuitTable.setValueLater(String.valueOf((float) bacnetConfig.gains[circuit] / 10) + "F", circuit, 4);

            // -999 marks a missing reading
            if (bacnetConfig.channelValues[circuit] == -999) {
                circuitTable.setValueLater("N/A", circuit, 5);
            } else {
                circuitTable.setValueLater(String.valueOf((float) bacnetConfig.channelValues[circuit] / 10), circuit, 5);
            }

            circuitTable.setValueLater(String.valueOf(bacnetConfig.circuits[circuit].secondaryValue), circuit, 6);
            circuitTable.setValueLater(formatSeconds(bacnetConfig.totals[circuit]), circuit, 7);
        }
    }

    /**
     * Same as the alarmState2 superheat fill, but driven by evapModel and bacnetConfig, with a superheat
     * timer in column 7.
     */
    private void fillSecondSuperheatTable() {
        for (int circuit = 0; circuit < evapModel.circuitCount; circuit++) {
            if (evapModel.circuits[circuit].suctionSensor >= 0 && evapModel.circuits[circuit].suctionSensor < alarmLog.siCount) {
                detailTable.setValueLater(String.format("%d)          %.1f", circuit + 1, (float) digitalInputs[evapModel.circuits[circuit].suctionSensor].value / 10), circuit, 0);
            } else {
                detailTable.setValueLater("-----", circuit, 0);
            }

            detailTable.setValueLater(String.format("%.1f", (float) bacnetConfig.inputLevels[circuit] / 10), circuit, 1);

            if (evapModel.circuits[circuit].suctionSensor < siCount && evapModel.circuits[circuit].suctionSensor >= 0) {
                detailTable.setValueLater(String.format("%.1f", (float) bacnetConfig.outputLevels[circuit] / 10), circuit, 2);
            } else {
                detailTable.setValueLater("N/A", circuit, 2);
            }

            if (evapModel.circuits[circuit].dischargeSensor >= 0 && evapModel.circuits[circuit].dischargeSensor < alarmLog.siCount) {
                detailTable.setValueLater(String.format("%.1f", (float) digitalInputs[evapModel.circuits[circuit].dischargeSensor].value / 10), circuit, 3);
            } else {
                detailTable.setValueLater("-----", circuit, 3);
            }

            detailTable.setValueLater(String.format("%.1f", (float) bacnetConfig.limitsLow[circuit] / 10), circuit, 4);

            if (evapModel.circuits[circuit].dischargeSensor < siCount && evapModel.circuits[circuit].dischargeSensor >= 0) {
                detailTable.setValueLater(String.format("%.1f", (float) bacnetConfig.limitsHigh[circuit] / 10), circuit, 5);
            } else {
                detailTable.setValueLater("N/A", circuit, 5);
            }

            try {
                detailTable.setValueLater(StatusStrings.refrigerantNames[evapModel.refrigerantType], circuit, 6);
            } catch (Exception e) {
                detailTable.setValueLater("UNKNOWN", circuit, 6);

                if (!errorLog.isDuplicate("Superheat_Table6")) {
                    errorLog.showPopup(e.getLocalizedMessage(), "Superheat_Table6", 0);
                }

            }

            detailTable.setValueLater(formatSeconds(bacnetConfig.maxValues[circuit]), circuit, 7);
        }
    }

    private void setupCapacityTableModel() {
        // This model is a single row of seven columns, which matches the seven header labels.
        Object[][] data = new Object[1][7];
        capacityTable.setModel(new ReadOnlyModel1(this, data,
                new String[]{"<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>", "<HTML><CENTER>Time</CENTER></HTML>", "<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>", "<HTML><CENTER>Step Delay</CENTER></HTML>", "<HTML><CENTER>Wanted<BR>%</CENTER></HTML>", "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>", "<HTML><CENTER>Control On</CENTER></HTML>"}));

        StatusRenderer1 statusRenderer = new StatusRenderer1(this);
        CenteredRenderer2 centeredRenderer = new CenteredRenderer2(this);
        capacityTable.getColumnModel().getColumn(1).setCellRenderer(centeredRenderer);
        capacityTable.getColumnModel().getColumn(2).setCellRenderer(centeredRenderer);
        capacityTable.getColumnModel().getColumn(3).setCellRenderer(centeredRenderer);
        capacityTable.getColumnModel().getColumn(4).setCellRenderer(centeredRenderer);
        capacityTable.getColumnModel().getColumn(5).setCellRenderer(centeredRenderer);
        capacityTable.getColumnModel().getColumn(6).setCellRenderer(centeredRenderer);
        // Column 0 uses the status renderer; every other column is centered.
        capacityTable.getColumnModel().getColumn(0).setCellRenderer(statusRenderer);
        capacityTable.setFont(capacityTable.getFont().deriveFont(Font.BOLD));
        // The first two columns get fixed widths; the rest only get a minimum, so they share any
        // extra width.
        capacityTable.getColumnModel().getColumn(0).setMaxWidth(140);
        capacityTable.getColumnModel().getColumn(0).setMinWidth(140);
        capacityTable.getColumnModel().getColumn(1).setMaxWidth(80);
        capacityTable.getColumnModel().getColumn(1).setMinWidth(80);
        capacityTable.getColumnModel().getColumn(2).setMinWidth(60);
        capacityTable.getColumnModel().getColumn(3).setMinWidth(60);
        capacityTable.getColumnModel().getColumn(4).setMinWidth(60);
        capacityTable.getColumnModel().getColumn(5).setMinWidth(60);
        capacityTable.getColumnModel().getColumn(6).setMinWidth(60);
        capacityTable.getTableHeader().setReorderingAllowed(false);
    }

    private void setupCircuitTableModel() {
        // The model gets one row per circuit but no column count per row; cells are filled later
        // through setValueLater.
        Object[][] data = new Object[alarmState2.slot000][];
        // The five headers match fillCircuitStateTable only up to column 4; fillCircuitStateTable
        // also writes column 5, and fillSecondCircuitTable writes up to column 7.
        circuitTable.setModel(new ReadOnlyModel2(this, data, new String[]{"State", "Time", "Oil Diff", "FLA %", "Lead?"}));

        BoldStatusRenderer1 boldStatusRenderer = new BoldStatusRenderer1(this);
        circuitTable.getColumnModel().getColumn(0).setCellRenderer(boldStatusRenderer);

        CenteredRenderer3 centeredRenderer = new CenteredRenderer3(this);
        circuitTable.getColumnModel().getColumn(1).setCellRenderer(centeredRenderer);
        circuitTable.getColumnModel().getColumn(2).setCellRenderer(centeredRenderer);
        circuitTable.getColumnModel().getColumn(3).setCellRenderer(centeredRenderer);
        circuitTable.getColumnModel().getColumn(4).setCellRenderer(centeredRenderer);

        circuitTable.setFont(circuitTable.getFont().deriveFont(Font.BOLD));
        circuitTable.getColumnModel().getColumn(0).setMaxWidth(140);
        circuitTable.getColumnModel().getColumn(0).setMinWidth(140);
        circuitTable.getColumnModel().getColumn(1).setMaxWidth(80);
        circuitTable.getColumnModel().getColumn(1).setMinWidth(80);
        circuitTable.getColumnModel().getColumn(2).setMaxWidth(300);
        circuitTable.getColumnModel().getColumn(2).setMinWidth(50);
        circuitTable.getColumnModel().getColumn(3).setMaxWidth(300);
        circuitTable.getColumnModel().getColumn(3).setMinWidth(50);
        circuitTable.getColumnModel().getColumn(4).setMaxWidth(300);
        circuitTable.getColumnModel().getColumn(4).setMinWidth(50);
        circuitTable.getTableHeader().setReorderingAllowed(false);
    }

    /**
     * Variant of fillCircuitStateTable that reads from capControl3 using shortStatusTexts and
     * writes five columns, with the lead flag in column 4.
     */
    private void fillThirdCircuitTable() {
        for (int circuit = 0; circuit < alarmState2.slot000; circuit++) {
            String stateStr;
            try {
                stateStr = String.format("%d)%s", circuit + 1, StatusStrings.shortStatusTexts[capControl3.circuits[circuit].state]);
            } catch (Exception e) {
                stateStr = "UNKNOWN";

                if (!errorLog.isDuplicate("MV6-Circuit_State_Table0")) {
                    errorLog.showPopup(e.getLocalizedMessage(), "MV6-Circuit_State_Table0", 0);
                }

            }
            circuitTable.setValueLater(stateStr, circuit, 0);

            int timeSeconds;
            if (capControl3.circuits[circuit].state == 4 || capControl3.circuits[circuit].state == 20) {
                timeSeconds = capControl3.circuits[circuit].total;
            } else if (capControl3.circuits[circuit].state == 15) {
                if (setpointRecords[55].partG > 29) {
                    timeSeconds = setpointRecords[55].partG - capControl3.circuits[circuit].total;
                } else {
                    timeSeconds = 30 - capControl3.circuits[circuit].total;
                }
            } else if (capControl3.circuits[circuit].state == 3) {
                timeSeconds = roRecords[61].low - capControl3.circuits[circuit].total;
            } else {
                timeSeconds = capControl3.circuits[circuit].total;
            }
            circuitTable.setValueLater(formatSeconds(timeSeconds), circuit, 1);

            // Unlike the other circuit fills, this has no lower bound and no sensor-type check, so
            // slot 0 and negative indexes still show an oil difference.
            if (alarmState2.channels[circuit].slot03 < siCount) {
                circuitTable.setValueLater(String.valueOf((float) capControl3.circuits[circuit].primaryValue / 10) + "P", circuit, 2);
            } else {
                circuitTable.setValueLater("N/A", circuit, 2);
            }

            circuitTable.setValueLater(String.valueOf(capControl3.circuits[circuit].secondaryValue), circuit, 3);

            if (capControl3.stateA == circuit) {
                circuitTable.setValueLater("Yes", circuit, 4);
            } else {
                circuitTable.setValueLater("     ", circuit, 4);
            }
        }
    }

    private void setupSuperheatTableModel() {
        // There are seven columns, so the superheat timer that fillSecondSuperheatTable writes to
        // column 7 has no header here.
        Object[][] data = new Object[alarmState2.slot000][7];
        detailTable.setModel(new ReadOnlyModel3(this, data,
                new String[]{"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>", "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Ref Type</CENTER></HTML>"}));

        CenteredRenderer4 centeredRenderer = new CenteredRenderer4(this);
        detailTable.getColumnModel().getColumn(1).setCellRenderer(centeredRenderer);
        detailTable.getColumnModel().getColumn(2).setCellRenderer(centeredRenderer);
        detailTable.getColumnModel().getColumn(3).setCellRenderer(centeredRenderer);
        detailTable.getColumnModel().getColumn(4).setCellRenderer(centeredRenderer);
        detailTable.getColumnModel().getColumn(5).setCellRenderer(centeredRenderer);
        detailTable.getColumnModel().getColumn(6).setCellRenderer(centeredRenderer);

        detailTable.setFont(detailTable.getFont().deriveFont(Font.BOLD));
        detailTable.getColumnModel().getColumn(0).setMaxWidth(140);
        detailTable.getColumnModel().getColumn(0).setMinWidth(140);
        detailTable.getColumnModel().getColumn(1).setMaxWidth(80);
        detailTable.getColumnModel().getColumn(1).setMinWidth(80);
        detailTable.getColumnModel().getColumn(2).setMinWidth(60);
        detailTable.getColumnModel().getColumn(3).setMinWidth(60);
        detailTable.getColumnModel().getColumn(4).setMinWidth(60);
        detailTable.getColumnModel().getColumn(5).setMinWidth(60);
        detailTable.getColumnModel().getColumn(6).setMinWidth(60);
        detailTable.getTableHeader().setReorderingAllowed(false);
    }

    /**
     * Same as the productType 106 superheat fill, but the saturated and superheat values come from
     * capControl3.
     */
    private void fillThirdSuperheatTable() {
        for (int circuit = 0; circuit < alarmState2.slot000; circuit++) {
            if (alarmState2.channels[circuit].slot01 >= 0 && alarmState2.channels[circuit].slot01 < alarmLog.siCount) {
                detailTable.setValueLater(String.format("%d)          %.1f", circuit + 1, (float) digitalInputs[alarmState2.channels[circuit].slot01].value / 10), circuit, 0);
            } else {
                detailTable.setValueLater("-----", circuit, 0);
            }

            detailTable.setValueLater(String.format("%.1f", (float) capControl3.inputLevels[circuit] / 10), circuit, 1);

            if (alarmState2.channels[circuit].slot01 < siCount && alarmState2.channels[circuit].slot01 >= 0) {
                detailTable.setValueLater(String.format("%.1f", (float) capControl3.outputLevels[circuit] / 10), circuit, 2);
            } else {
                detailTable.setValueLater("N/A", circuit, 2);
            }

            if (alarmState2.channels[circuit].slot02 >= 0 && alarmState2.channels[circuit].slot02 < alarmLog.siCount) {
                detailTable.setValueLater(String.format("%.1f", (float) digitalInputs[alarmState2.channels[circuit].slot02].value / 10), circuit, 3);
            } else {
                detailTable.setValueLater("-----", circuit, 3);
            }

            detailTable.setValueLater(String.format("%.1f", (float) capControl3.limitsLow[circuit] / 10), circuit, 4);

            if (alarmState2.channels[circuit].slot02 < siCount && alarmState2.channels[circuit].slot02 >= 0) {
                detailTable.setValueLater(String.format("%.1f", (float) capControl3.limitsHigh[circuit] / 10), circuit, 5);
            } else {
                detailTable.setValueLater("N/A", circuit, 5);
            }


            try {
                detailTable.setValueLater(StatusStrings.refrigerantNames[alarmState2.slot002], circuit, 6);
            } catch (Exception e) {
                detailTable.setValueLater("UNKNOWN", circuit, 6);

                if (!errorLog.isDuplicate("MV6-Superheat_Table6")) {
                    errorLog.showPopup(e.getLocalizedMessage(), "MV6-Superheat_Table6", 0);
                }

            }
        }
    }


	/**
	 * Panel that shows capacity, circuit and detail tables built from device records. Each setupXxx
	 * method builds a table's model, renderers and column widths, and the matching updateXxx method
	 * writes cells by fixed row and column numbers. Those numbers must stay in step with the column
	 * arrays in the setup method.
	 */

	/**
	 * MV6
	 */
	private void setupApr1() {
		// A single row holds the whole capacity summary, and updateApr1 writes only row 0.
		Object data[][] = new Object[1][6];
		String columnNames[] = {
				"<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
				"<HTML><CENTER>Time</CENTER></HTML>",
				"<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
				"<HTML><CENTER>Step Delay</CENTER></HTML>",
				"<HTML><CENTER>FLA<BR>%</CENTER></HTML>",
				"<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
		};

		capacityTable.setModel(new ReadOnlyModel4(this, data, columnNames));
		StatusRenderer2 statusStringRenderer = new StatusRenderer2(this);
		CenteredRenderer5 centerRenderer = new CenteredRenderer5(this);
		capacityTable.getColumnModel().getColumn(1).setCellRenderer(centerRenderer); //Time
		capacityTable.getColumnModel().getColumn(2).setCellRenderer(centerRenderer); //Wanted/Actual
		capacityTable.getColumnModel().getColumn(3).setCellRenderer(centerRenderer); //Step Delay
		capacityTable.getColumnModel().getColumn(4).setCellRenderer(centerRenderer); //FLA %
		capacityTable.getColumnModel().getColumn(5).setCellRenderer(centerRenderer); //Rate of Change
		capacityTable.getColumnModel().getColumn(0).setCellRenderer(statusStringRenderer);
		capacityTable.setFont(capacityTable.getFont().deriveFont(Font.BOLD));
		// The state and time columns get a fixed width so that only the value columns stretch.
		capacityTable.getColumnModel().getColumn(0).setMaxWidth(140);
		capacityTable.getColumnModel().getColumn(0).setMinWidth(140);
		capacityTable.getColumnModel().getColumn(1).setMaxWidth(80);
		capacityTable.getColumnModel().getColumn(1).setMinWidth(80);
		capacityTable.getColumnModel().getColumn(2).setMinWidth(60);
		capacityTable.getColumnModel().getColumn(3).setMinWidth(60);
		capacityTable.getColumnModel().getColumn(4).setMinWidth(60);
		capacityTable.getColumnModel().getColumn(5).setMinWidth(60);
		// The update methods address cells by fixed column number, so the column order is locked
		// to match the headers.
		capacityTable.getTableHeader().setReorderingAllowed(false);
	}

	/**
	 * MV6
	 */
	private void updateApr1() {
		int timerDisplay = 0;
		try {
			// capacityState indexes the state text array directly. An out-of-range value throws,
			// and the row shows UNKNOWN instead.
			capacityTable.setValueLater(StatusStrings.unitPowerStateTexts[alarmState.unitAddress], 0, 0);
		} catch (Exception ex) {
			capacityTable.setValueLater("UNKNOWN", 0, 0);
			// Popups are keyed by a string so a fault that repeats on every refresh is reported
			// only once per key.
			if (!errorLog.isDuplicate("MV6-Cap_Control_Table0")) {
				errorLog.showPopup(ex.getLocalizedMessage(), "MV6-Cap_Control_Table0", 0);
			}
		}

		// State 0 shows time remaining instead of time elapsed. For example, with setpoint 22 at
		// 300 and a stateTimer of 120, the display is 180.
		if (alarmState.unitAddress == 0) {
			timerDisplay = setpointRecords[22].partE - alarmState.serialNumber;
		} else {
			timerDisplay = alarmState.serialNumber;
		}
		capacityTable.setValueLater(formatSeconds(timerDisplay), 0, 1); //Time
		capacityTable.setValueLater(String.format("%d/%d", alarmState.modeA, alarmState.modeB), 0, 2); //Wanted/Actual
		capacityTable.setValueLater(String.format("%-1d", alarmState.firmwareVersion), 0, 3); //Step Delay
		// For these unit types and model characters the FLA value is not shown. Unit type -106
		// checks model character 3, while 106 and 112 check character 4.
		if ((deviceSettings.flagI == 106 || deviceSettings.flagI == 112)
				&& statusRecord.label[4] == 'R') {
			capacityTable.setValueLater("N/A", 0, 4); //FLA %
		} else if (deviceSettings.flagI == -106 && statusRecord.label[3] == 'R') {
			capacityTable.setValueLater("N/A", 0, 4);
		} else {
			if (statusRecord.label[0] == 'H' && statusRecord.label[1] == 'G' && statusRecord.label[2] == 'B'
					&& statusRecord.label[4] == 'S') {
				// flaPercent arrives in tenths, and for this model pattern the display is its
				// complement. For example, 250 becomes 25.0, which shows as 75.0.
				capacityTable.setValueLater(String.valueOf(100 - (float) alarmState.setpointA / 10), 0, 4); //FLA %
			} else {
				// flaPercent is in tenths, so 853 shows as 85.3.
				capacityTable.setValueLater(String.valueOf((float) alarmState.setpointA / 10), 0, 4); //FLA %
			}
		}
		// rateOfChange is in tenths, so -15 shows as -1.5.
		capacityTable.setValueLater(String.valueOf((float) alarmState.setpointB / 10), 0, 5); //Rate of Change
	}

	/**
	 * MV6
	 */
	private void setupApr2a() {
		// Only the row count is fixed here. The row arrays are left null for the model to handle.
		Object data[][] = new Object[circuitConfig.circuitCount][];
		String columnNames[] = { "State", "Time", "Oil Diff", "Lead?", "Steps" };

		circuitTable.setModel(new ReadOnlyModel5(this, data, columnNames));
		BoldStatusRenderer2 statusRenderer = new BoldStatusRenderer2(this);
		circuitTable.getColumnModel().getColumn(0).setCellRenderer(statusRenderer);
		CenteredRenderer6 centerRenderer = new CenteredRenderer6(this);
		circuitTable.getColumnModel().getColumn(1).setCellRenderer(centerRenderer);
		circuitTable.getColumnModel().getColumn(2).setCellRenderer(centerRenderer);
		circuitTable.getColumnModel().getColumn(3).setCellRenderer(centerRenderer);
		circuitTable.getColumnModel().getColumn(4).setCellRenderer(centerRenderer);
		circuitTable.setFont(circuitTable.getFont().deriveFont(Font.BOLD));
		circuitTable.getColumnModel().getColumn(0).setMaxWidth(140);
		circuitTable.getColumnModel().getColumn(0).setMinWidth(140);
		circuitTable.getColumnModel().getColumn(1).setMaxWidth(80);
		circuitTable.getColumnModel().getColumn(1).setMinWidth(80);
		circuitTable.getColumnModel().getColumn(2).setMaxWidth(300);
		circuitTable.getColumnModel().getColumn(2).setMinWidth(50);
		circuitTable.getColumnModel().getColumn(3).setMaxWidth(300);
		circuitTable.getColumnModel().getColumn(3).setMinWidth(50);
		circuitTable.getColumnModel().getColumn(4).setMaxWidth(300);
		circuitTable.getColumnModel().getColumn(4).setMinWidth(50);
		circuitTable.getTableHeader().setReorderingAllowed(false);
	}

	/**
	 * MV6
	 */
	private void updateApr2a() {
		int ctrlOnStatDisplay = 0;
		for (int arrayIndex = 0; arrayIndex < circuitConfig.circuitCount; arrayIndex++) {
			String tmpCir = "";
			String tmpValue = "";
			try {
				// Rows are numbered from 1 in the text, so index 0 shows as "1)". A state outside
				// the text array is caught and shown as UNKNOWN.
				tmpCir = String.format("%d)%s", arrayIndex + 1,
						StatusStrings.compressorStatusTexts[alarmState.circuits[arrayIndex].state]);
			} catch (Exception ex) {
				tmpCir = "UNKNOWN";
				if (!errorLog.isDuplicate("MV6-Circuit_State_Table0")) {
					errorLog.showPopup(ex.getLocalizedMessage(), "MV6-Circuit_State_Table0", 0);
				}
			}
			circuitTable.setValueLater(tmpCir, arrayIndex, 0); //State

			// States 4 and 20 count up, and states 15 and 3 count down from a limit.
			if (alarmState.circuits[arrayIndex].state == 4 || alarmState.circuits[arrayIndex].state == 20) {
				ctrlOnStatDisplay = alarmState.circuits[arrayIndex].total;
			} else if (alarmState.circuits[arrayIndex].state == 15) {
				// The state 15 countdown uses setpoint 55 only when it is 30 or more. Below that
				// the limit is 30, so a timeValue of 20 with a timer of 12 shows 18.
				if (setpointRecords[55].partH > 29) {
					ctrlOnStatDisplay = setpointRecords[55].partH - alarmState.circuits[arrayIndex].total;
				} else {
					ctrlOnStatDisplay = 30 - alarmState.circuits[arrayIndex].total;
				}
			} else if (alarmState.circuits[arrayIndex].state == 3) {
				// The state 3 countdown is measured from read-only record 61, so a value of 120
				// with a timer of 45 shows 75.
				ctrlOnStatDisplay = roRecords[61].low - alarmState.circuits[arrayIndex].total;
			} else {
				ctrlOnStatDisplay = alarmState.circuits[arrayIndex].total;
			}

			circuitTable.setValueLater(formatSeconds(ctrlOnStatDisplay), arrayIndex, 1); //Time

			int knd = alarmState2.channels[arrayIndex].slot03;
			// Only oil sensor indices from 1 to 47 produce a value, while 0 and anything at or
			// above siCount show N/A.
			if (knd < siCount && knd > 0) {
				// sensors of type 12 show a state text instead of a value
				if (alarmNames[circuitConfig.circuits[arrayIndex].oilSensor].inputType == 12) {
					try {
						// This is a two-level table lookup: the sensor's state table, then the
						// input's current state. Any index out of range is caught and shown as
						// UNKNOWN.
						tmpValue = DisplayLabels.onOffLabelsA[alarmNames[circuitConfig.circuits[arrayIndex].oilSensor].displayFormat][digitalInputs[circuitConfig.circuits[arrayIndex].oilSensor].code];
					} catch (Exception ex) {
						tmpValue = "UNKNOWN";
						if (!errorLog.isDuplicate("MV6-Circuit_State_Table2")) {
							errorLog.showPopup(ex.getLocalizedMessage(), "MV6-Circuit_State_Table2", 0);
						}
					}
					circuitTable.setValueLater(tmpValue, arrayIndex, 2); //Oil Diff
				} else {
					String pressDiffValue = "";
					// oilDiff is in tenths with a "P" suffix, so 254 shows as "25.4P".
					pressDiffValue = String.valueOf((float) alarmState.circuits[arrayIndex].primaryValue / 10) + "P";
					circuitTable.setValueLater(pressDiffValue, arrayIndex, 2); //Oil Diff
				}

			} else {
				circuitTable.setValueLater("N/A", arrayIndex, 2); //Oil Diff
			}

			String currentValue = "";
			if (alarmState.stateA == arrayIndex) {
				currentValue = "Yes";
			} else {
				// Non-lead rows get blank spaces instead of an empty string.
				currentValue = "     ";
			}
			circuitTable.setValueLater(currentValue, arrayIndex, 3); //Lead?

			tmpValue = "";
			tmpValue = String.valueOf(alarmState.circuits[arrayIndex].mode);
			circuitTable.setValueLater(tmpValue, arrayIndex, 4); //Steps
		}
	}

	private void setupApr3() {
		Object data[][] = new Object[circuitConfig.circuitCount][6];
		String columnNames[] = {
				"<HTML><CENTER><BR>Evap</CENTER></HTML>",
				"<HTML><CENTER><BR>Time</CENTER></HTML>",
				"<HTML><CENTER><BR>Superheat</CENTER></HTML>",
				"<HTML><CENTER><BR>Liquid</CENTER></HTML>",
				"<HTML><CENTER>Valve<BR>%</CENTER></HTML>",
				"<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
		};
		detailTable.setModel(new ReadOnlyModel6(this, data, columnNames));
		CenteredRenderer7 centerRenderer = new CenteredRenderer7(this);
		detailTable.getColumnModel().getColumn(1).setCellRenderer(centerRenderer);
		detailTable.getColumnModel().getColumn(2).setCellRenderer(centerRenderer);
		detailTable.getColumnModel().getColumn(3).setCellRenderer(centerRenderer);
		detailTable.getColumnModel().getColumn(4).setCellRenderer(centerRenderer);
		detailTable.getColumnModel().getColumn(5).setCellRenderer(centerRenderer);
		detailTable.setFont(detailTable.getFont().deriveFont(Font.BOLD));
		detailTable.getColumnModel().getColumn(0).setMaxWidth(140);
		detailTable.getColumnModel().getColumn(0).setMinWidth(140);
		detailTable.getColumnModel().getColumn(1).setMaxWidth(80);
		detailTable.getColumnModel().getColumn(1).setMinWidth(80);
		detailTable.getColumnModel().getColumn(2).setMinWidth(60);
		detailTable.getColumnModel().getColumn(3).setMinWidth(60);
		detailTable.getColumnModel().getColumn(4).setMinWidth(60);
		detailTable.getColumnModel().getColumn(5).setMinWidth(60);
		detailTable.getTableHeader().setReorderingAllowed(false);
	}

	/**
	 * MV6
	 */
	private void updateApr3() {
		int timerDisplay = 0;
		for (int evapIndex = 0; evapIndex < circuitConfig.circuitCount; evapIndex++) {
			// A valve type of 0xFF marks a circuit with no valve. Only the first column is written
			// for that row, and the other cells keep whatever they held before.
			if (circuitConfig.circuits[evapIndex].valveType == 0xFF) {
				detailTable.setValueLater("NO VALVE", evapIndex, 0); //Evap
			} else {
				// Only valve type 2 has a state text. Every other valve type is labelled "LLS".
				if (circuitConfig.circuits[evapIndex].valveType == 2) {
					try {
						detailTable.setValueLater(StatusStrings.valveStatusTexts[alarmState.slots[evapIndex].kind], evapIndex, 0); //Evap
					} catch (Exception ex) {
						detailTable.setValueLater("UNKNOWN", evapIndex, 0); //Evap
						if (!errorLog.isDuplicate("MV6-Superheat_Table0")) {
							errorLog.showPopup(ex.getLocalizedMessage(), "MV6-Superheat_Table0", 1);
						}
					}

				} else {
					detailTable.setValueLater("LLS", evapIndex, 0); //Evap
				}

				// This follows the overall capacity state, not the evaporator's own state. In
				// state 0 it counts down from setpoint 22.
				if (alarmState.unitAddress == 0) {
					timerDisplay = setpointRecords[22].partE - alarmState.slots[evapIndex].length;
				} else {
					timerDisplay = alarmState.slots[evapIndex].length;
				}
				detailTable.setValueLater(formatSeconds(timerDisplay), evapIndex, 1); //Time
				// Superheat is shown only when the suction sensor index is within 0 to siCount-1.
				if (circuitConfig.circuits[evapIndex].suctionSensor < siCount && circuitConfig.circuits[evapIndex].suctionSensor >= 0) {
					detailTable.setValueLater(String.format("%.1f", (float) alarmState.slots[evapIndex].width / 10), evapIndex, 2); //Superheat
				} else {
					detailTable.setValueLater("N/A", evapIndex, 2); //Superheat
				}
				String liquidLevelValue = "";
				// Liquid and rate of change use one decimal place with an 'F' suffix.
				liquidLevelValue = formatFixedWithSuffix(alarmState.slots[evapIndex].height, 1, 'F');
				detailTable.setValueLater(liquidLevelValue, evapIndex, 3); //Liquid
				detailTable.setValueLater(String.format("%.1f", (float) alarmState.slots[evapIndex].rate / 10), evapIndex, 4); //Valve %
				String superHeatValue = "";
				superHeatValue = formatFixedWithSuffix(alarmState.slots[evapIndex].depth, 1, 'F');

				detailTable.setValueLater(superHeatValue, evapIndex, 5); //Rate of Change
			}
		}
	}

	/**
	 * MV6
	 */
	private void setupApr7() {
		Object data[][];
		data = new Object[1][7];
		String columnNames[] = {
				"<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>",
				"<HTML><CENTER>Time</CENTER></HTML>",
				"<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>",
				"<HTML><CENTER>Step<BR>Delay</CENTER></HTML>",
				"<HTML><CENTER>Defrost<BR>Setting</CENTER></HTML>",
				"<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>",
				"<HTML><CENTER>Control<BR>On</CENTER></HTML>", };

		capacityTable.setModel(new ReadOnlyModel7(this, data, columnNames));
		StatusColorRenderer4 centeredRenderer = new StatusColorRenderer4(this);

		capacityTable.getColumnModel().getColumn(0).setCellRenderer(centeredRenderer); //State

		capacityTable.setFont(capacityTable.getFont().deriveFont(Font.BOLD));

		capacityTable.getColumnModel().getColumn(0).setMaxWidth(140);
		capacityTable.getColumnModel().getColumn(0).setMinWidth(140);
		capacityTable.getColumnModel().getColumn(1).setMaxWidth(80);
		capacityTable.getColumnModel().getColumn(1).setMinWidth(80);
		capacityTable.getColumnModel().getColumn(2).setMinWidth(60);
		capacityTable.getColumnModel().getColumn(3).setMinWidth(60);
		capacityTable.getColumnModel().getColumn(4).setMinWidth(80);
		capacityTable.getColumnModel().getColumn(5).setMinWidth(60);
		capacityTable.getColumnModel().getColumn(6).setMinWidth(60);

		capacityTable.getTableHeader().setReorderingAllowed(false);

	}

	/**
	 * MV6
	 */
	private void setupApr2b() {
		// The row count here comes from evapConfig, whereas the MV6 circuit table uses
		// circuitConfig.
		Object data[][] = new Object[evapConfig.circuitCount][];
		String columnNames[] = {
				"<HTML><CENTER><BR>State</CENTER></HTML>",
				"<HTML><CENTER>Time</CENTER></HTML>",
				"<HTML><CENTER>Oil<BR>Diff</CENTER></HTML>",
				"<HTML><CENTER>FLA %</CENTER></HTML>",
				"<HTML><CENTER>Evap<BR>Press.</CENTER></HTML>",
				"<HTML><CENTER>Sat.<BR>Evap</CENTER></HTML>",
				"<HTML><CENTER>Evap<BR>Sprht</CENTER></HTML>",
		};
		circuitTable.setModel(new GvReadOnlyTableModel1(this, data, columnNames));
		GvStatusRenderer1 centeredRenderer = new GvStatusRenderer1(this);

		circuitTable.getColumnModel().getColumn(0).setCellRenderer(centeredRenderer);
		circuitTable.setFont(circuitTable.getFont().deriveFont(Font.BOLD));
		circuitTable.getColumnModel().getColumn(0).setMaxWidth(140);
		circuitTable.getColumnModel().getColumn(0).setMinWidth(140);
		circuitTable.getColumnModel().getColumn(1).setMaxWidth(80);
		circuitTable.getColumnModel().getColumn(1).setMinWidth(80);
		circuitTable.getColumnModel().getColumn(2).setMinWidth(60);
		circuitTable.getColumnModel().getColumn(3).setMinWidth(60);
		circuitTable.getColumnModel().getColumn(4).setMinWidth(60);
		circuitTable.getColumnModel().getColumn(5).setMinWidth(60);
		circuitTable.getColumnModel().getColumn(6).setMinWidth(60);

		circuitTable.getTableHeader().setReorderingAllowed(false);
	}

	/**
	 * MV6
	 */
	private void updateApr2b() {
		int ctrlOnStatDisplay = 0;
		String tmpCir = "";
		String tmpValue = "";
		for (int index = 0; index < evapConfig.circuitCount; index++) {
			String evapUmp = "";
			// The lead circuit is marked with an arrow, and the other rows get spaces of the same
			// width so the state text lines up.
			if (ramStoreG.stateA == index) {
				evapUmp = "<--";
			} else {
				evapUmp = "   ";
			}

			// There is no catch here, so a state outside evapCircuitStates throws out of the whole
			// update.
			tmpCir = String.format("%d)%s  %s", index + 1, evapUmp,
					StatusStrings.compressorStatusDefrostTexts[ramStoreG.circuits[index].state]);

			circuitTable.setValueLater(tmpCir, index, 0); //State

			// The timer rules are the same as in updateApr2a: count up for states 4 and 20, count
			// down for 15 and 3.
			if ((ramStoreG.circuits[index].state == 4 || ramStoreG.circuits[index].state == 20)) {
				ctrlOnStatDisplay = ramStoreG.circuits[index].total;
			} else if (ramStoreG.circuits[index].state == 15) {
				if (setpointRecords[55].partH > 29) {
					ctrlOnStatDisplay = setpointRecords[55].partH - ramStoreG.circuits[index].total;
				} else {
					ctrlOnStatDisplay = 30 - ramStoreG.circuits[index].total;
				}
			} else if (ramStoreG.circuits[index].state == 3) {
				ctrlOnStatDisplay = roRecords[61].low - ramStoreG.circuits[index].total;
			} else {
				ctrlOnStatDisplay = ramStoreG.circuits[index].total;
			}

			circuitTable.setValueLater(formatSeconds(ctrlOnStatDisplay), index, 1); //Time

			// When oilSensor is 48 or more, column 2 is not written and keeps its previous
			// contents.
			if (evapConfig.circuits[index].oilSensor < 48) {
				String pressureValue = "";
				if (alarmNames[evapConfig.circuits[index].oilSensor].inputType != 12) {
					pressureValue = formatFixedWithSuffix(ramStoreG.circuits[index].primaryValue, 1,
							DisplayLabels.emptyCharGrid[alarmNames[evapConfig.circuits[index].oilSensor].inputType][alarmLog.unitSystem]);
				}
				pressureValue = String.valueOf((float) ramStoreG.circuits[index].primaryValue / 10) + "P";
				circuitTable.setValueLater(pressureValue, index, 2); //Oil Diff
			}

			// This FLA value is shown as a whole number with no tenths scaling.
			int compressionVal = ramStoreG.circuits[index].secondaryValue;
			circuitTable.setValueLater(String.valueOf(compressionVal), index, 3); //FLA %

			// The evaporator pressure is read from the input at the circuit's evapPressureSensor
			// index, in tenths.
			int valvePos = digitalInputs[evapConfig.circuits[index].evapPressureSensor].value;
			tmpValue = String.format("%.1f", (float) valvePos / 10);
			circuitTable.setValueLater(tmpValue, index, 4); //Evap Press.
			tmpValue = "";

			valvePos = ramStoreG.inputLevels[index];
			tmpValue = String.valueOf((float) valvePos / 10);
			circuitTable.setValueLater(tmpValue, index, 5); //Sat. Evap
			tmpValue = "";

			// -999 marks a superheat that is not available
			if (ramStoreG.outputLevels[index] == -999) {
				tmpValue = "N/A";
				circuitTable.setValueLater("N/A", index, 6); //Evap Sprht
			} else {
				valvePos = ramStoreG.outputLevels[index];
				tmpValue = String.valueOf((float) valvePos / 10);
				circuitTable.setValueLater(tmpValue, index, 6); //Evap Sprht
			}
		}
	}

	private void setupApr4() {
		Object data[][];
		data = new Object[evapConfig.circuitCount][7];

		String columnNames[] = {
				"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>",
				"<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>",
				"<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>",
				"<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>",
				"<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>",
				"<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>",
				"<HTML><CENTER>Ref<BR>Type</CENTER></HTML>",
		};

		detailTable.setModel(new GvReadOnlyTableModel2(this, data, columnNames));
		GvCenteredRenderer1 centerRenderer = new GvCenteredRenderer1(this);

		detailTable.getColumnModel().getColumn(1).setCellRenderer(centerRenderer);
		detailTable.getColumnModel().getColumn(2).setCellRenderer(centerRenderer);
		detailTable.getColumnModel().getColumn(3).setCellRenderer(centerRenderer);
		detailTable.getColumnModel().getColumn(4).setCellRenderer(centerRenderer);
		detailTable.getColumnModel().getColumn(5).setCellRenderer(centerRenderer);
		detailTable.getColumnModel().getColumn(6).setCellRenderer(centerRenderer);
		detailTable.setFont(detailTable.getFont().deriveFont(Font.BOLD));
		detailTable.getColumnModel().getColumn(0).setMaxWidth(140);
		detailTable.getColumnModel().getColumn(0).setMinWidth(140);
		detailTable.getColumnModel().getColumn(1).setMaxWidth(80);
		detailTable.getColumnModel().getColumn(1).setMinWidth(80);
		detailTable.getColumnModel().getColumn(2).setMinWidth(60);
		detailTable.getColumnModel().getColumn(3).setMinWidth(60);
		detailTable.getColumnModel().getColumn(4).setMinWidth(60);
		detailTable.getColumnModel().getColumn(5).setMinWidth(60);
		detailTable.getColumnModel().getColumn(6).setMinWidth(60);

		detailTable.getTableHeader().setReorderingAllowed(false);

	}

	private void updateApr4() {

		int index = 0;
		for (index = 0; index < evapConfig.circuitCount; index++) {

			String suctTempVal;
			// The raw suction temperature is bounded by alarmLog.inputCount, but the superheat
			// column below is bounded by siCount.
			if (evapConfig.circuits[index].suctionSensor < 0 || evapConfig.circuits[index].suctionSensor >= alarmLog.siCount) {
				suctTempVal = "-----";
			} else {
				// The first column also carries the row number, as "1)" followed by the value.
				suctTempVal = String.format("%d)          %.1f", index + 1,
						(float) digitalInputs[evapConfig.circuits[index].suctionSensor].value / 10);
			}

			detailTable.setValueLater(suctTempVal, index, 0); //Suction temperature
			// Saturated values are written with no sensor check, in tenths, so 123 shows as
			// "12.3".
			suctTempVal = String.format("%.1f", (float) ramStoreG.limitsLow[index] / 10);
			detailTable.setValueLater(suctTempVal, index, 1); //Saturated suction
			if (evapConfig.circuits[index].suctionSensor >= siCount || evapConfig.circuits[index].suctionSensor < 0) {
				detailTable.setValueLater("N/A", index, 2); //Suction Superheat
			} else {
				detailTable.setValueLater(String.format("%.1f", (float) ramStoreG.limitsHigh[index] / 10), index, 2); //Suction Superheat
			}
			String dischargeTemp;
			// A discharge sensor outside 0 to inputCount-1 shows dashes instead of a reading.
			if (evapConfig.circuits[index].dischargeSensor >= 0 && evapConfig.circuits[index].dischargeSensor < alarmLog.siCount) {
				dischargeTemp = String.format("%.1f",
						(float) digitalInputs[evapConfig.circuits[index].dischargeSensor].value / 10);
			} else {
				dischargeTemp = "-----";
			}

			detailTable.setValueLater(dischargeTemp, index, 3); //Discharge temperature

			detailTable.setValueLater(String.format("%.1f", (float) ramStoreG.auxLevelsA[index] / 10), index, 4); //Saturated Discharge

			if (evapConfig.circuits[index].dischargeSensor >= siCount || evapConfig.circuits[index].dischargeSensor < 0) {
				detailTable.setValueLater("N/A", index, 5); //Discharge Superheat
			} else {
				detailTable.setValueLater(String.format("%.1f", (float) ramStoreG.auxLevelsB[index] / 10), index, 5); //Discharge Superheat
			}

			try {
				// Every row shows the same refrigerant name, taken from evapConfig. An
				// out-of-range index shows UNKNOWN.
				detailTable.setValueLater(StatusStrings.refrigerantNames[evapConfig.refrigerant], index, 6); //Refrigerant Type
			} catch (Exception ex) {
				detailTable.setValueLater("UNKNOWN", index, 6);
				if (!errorLog.isDuplicate("MV6-Superheat_Table6")) {
					errorLog.showPopup(ex.getLocalizedMessage(), "MV6-Superheat_Table6", 0);
				}
			}
		}

	}

	@Override
	public final JScrollPane getScrollPaneJ() {
		JScrollPane pane = new JScrollPane();
		return pane;
	}

	@Override
	public final JScrollPane getScrollPaneK() {
		JScrollPane pane = new JScrollPane();
		return pane;
	}

	@Override
	public final void resetCounters() {
	}

	@Override
	public final void clearPanels() {
	}

	private void updateLineTable() {
		for (int idx = 0; idx < acuData.lineCount; idx++) {
			// Lines are numbered in reverse. With a lineCount of 4, index 0 shows as "4)" and
			// index 3 as "1)". The lead arrow still compares against the unreversed index.
			String lineName = String.format("%d)%s  %s", acuData.lineCount - idx,
					flagRecord4.secondaryFlag == idx ? "<--" : "   ",
					StatusStrings.compressorLockoutTexts[flagRecord4.circuits[idx].state]);
			circuitTable.setValueLater(lineName, idx, 0);
			int timerDisplay = 0;
			// State 1 counts down from a fixed 600, state 3 from setpoint 8 and state 5 from
			// setpoint 7, and other states count up. For example, a timer of 150 in state 1 shows
			// 450.
			if (flagRecord4.circuits[idx].state == 1) {
				timerDisplay = 600 - flagRecord4.circuits[idx].total;
			} else if (flagRecord4.circuits[idx].state == 3) {
				timerDisplay = setpointRecords[8].partE - flagRecord4.circuits[idx].total;
			} else if (flagRecord4.circuits[idx].state == 5) {
				timerDisplay = setpointRecords[7].partE - flagRecord4.circuits[idx].total;
			} else {
				timerDisplay = flagRecord4.circuits[idx].total;
			}
			circuitTable.setValueLater(formatSeconds(timerDisplay), idx, 1); //Time

			// The suction, discharge and oil columns index the inputs and sensor names with no
			// bounds check, so each line's sensor indices must be valid.
			short temp = digitalInputs[acuData.lines[idx].suctionSensor].value;
			// The precision and unit suffix come from the sensor's type, and the unit column is
			// chosen by alarmLog.unitSystem.
			String kp = formatFixedWithSuffix(temp, DisplayLabels.emptyChars[alarmNames[acuData.lines[idx].suctionSensor].inputType],
					DisplayLabels.emptyCharGrid[alarmNames[acuData.lines[idx].suctionSensor].inputType][alarmLog.unitSystem]);
			circuitTable.setValueLater(kp, idx, 2);

			temp = digitalInputs[acuData.lines[idx].dischargeSensor].value;
			kp = formatFixedWithSuffix(temp, DisplayLabels.emptyChars[alarmNames[acuData.lines[idx].dischargeSensor].inputType],
					DisplayLabels.emptyCharGrid[alarmNames[acuData.lines[idx].dischargeSensor].inputType][alarmLog.unitSystem]);
			circuitTable.setValueLater(kp, idx, 3);

			temp = digitalInputs[acuData.lines[idx].oilSensor].value;
			kp = formatFixedWithSuffix(temp, DisplayLabels.emptyChars[alarmNames[acuData.lines[idx].oilSensor].inputType],
					DisplayLabels.emptyCharGrid[alarmNames[acuData.lines[idx].oilSensor].inputType][alarmLog.unitSystem]);
			circuitTable.setValueLater(kp, idx, 4);
		}
	}


	/**
	 * Alarm history table and configuration transfer for the MCS8 V-6. Each row of the table is one
	 * record of the 60-slot alarm history, listed from the newest record back to the oldest.
	 */

	/**
	 * Sets up the alarm history table with one row per stored history record.
	 */
	@Override
	public final void applyRecord( final ColoredTable aTable ) {

		// Count the stored records, from the newest back to the oldest.
		int row,
		count;
		// The newest record sits just before nextIndex; adding alarmHistoryCount before the
		// remainder keeps the index at 0..59 when nextIndex is 0, giving 59.
		row = (eventLog.flagF + alarmHistoryCount - 1) % alarmHistoryCount;
		// The walk stops one slot before oldestIndex or after 60 steps, so with nextIndex 5 and
		// oldestIndex 0 it visits 4, 3, 2, 1, 0 and counts 5 rows.
		for (count = 0; row != (eventLog.flagE + alarmHistoryCount - 1) % alarmHistoryCount
		&& count < alarmHistoryCount; row = (row + alarmHistoryCount - 1) % alarmHistoryCount, count++) {
		}

		// Set up the table
		aTable.setModel(new DefaultTableModel(new Object[count][5], new String[] { "#", "Alarm",
		"Date", "Time", "Value" }));
		aTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		aTable.getColumnModel().getColumn(0).setPreferredWidth(30);
		aTable.getColumnModel().getColumn(1).setPreferredWidth(160);
		aTable.getColumnModel().getColumn(2).setPreferredWidth(80);
		aTable.setFont(aTable.getFont().deriveFont(Font.BOLD));
		aTable.setColumnSelectionAllowed(false);
		aTable.setCellSelectionEnabled(false);
		aTable.setColumnSelectionAllowed(false);
		aTable.setDragEnabled(false);
		aTable.setRowSelectionAllowed(false);
		aTable.setEnabled(false);
		aTable.getTableHeader().setReorderingAllowed(false);
	}

	/**
	 * Fills the alarm history table. Each row describes one alarm occurrence: its name, date and
	 * time.
	 */
	@Override
	public final void writeRecord( final ColoredTable aTable ) {

		// Count the stored records, from the newest back to the oldest.
		int row,
		count;
		row = (eventLog.flagF + alarmHistoryCount - 1) % alarmHistoryCount;
		for (count = 0; row != (eventLog.flagE + alarmHistoryCount - 1) % alarmHistoryCount
		&& count < alarmHistoryCount; row = (row + alarmHistoryCount - 1) % alarmHistoryCount, count++) {
		}
		// The table is rebuilt only when the number of stored records changes, which keeps column
		// widths and settings otherwise.
		if (count != aTable.getRowCount()) {
			this.applyRecord(aTable);
		}
		final String[] alarmName;
		if (deviceSettings.flagI == 109 || deviceSettings.flagI == 113) {
			alarmName = my.ixbetor.codec2.UnitStatus.alarmNamesB;
		} else {
			alarmName = my.ixbetor.codec2.UnitStatus.alarmNames;
		}
		// Sized for the full history so any count the walk can reach fits.
		final String[][] values = new String[alarmHistoryCount][3];
		row = (eventLog.flagF + alarmHistoryCount - 1) % alarmHistoryCount;
		count = 0;
		while (row != (eventLog.flagE + alarmHistoryCount - 1) % alarmHistoryCount
		&& count < alarmHistoryCount) {

			// When set, only alarm codes above 36 and outside 60..79 are listed.
			if (pending) {
				// Only history records whose code is above 36 and outside 60..79 are shown; the
				// rest are skipped and do not use a table row.
				if (alarmHistoryRams[row].alarmCode <= 36 || alarmHistoryRams[row].alarmCode >= 60
				&& alarmHistoryRams[row].alarmCode < 80) {
					// A skipped record moves the cursor without advancing count, so the loop can
					// still reach the stop slot.
					row = (row + alarmHistoryCount - 1) % alarmHistoryCount;
				} else {
					// Adding 0x100 and taking the remainder turns the signed byte into 0..255, so
					// a stored 0xA0 (-96) becomes 160, not a negative index.
					if ((alarmHistoryRams[row].alarmCode + 0x100) % 0x100 == 0x26) { // User Alarm
						// The user alarm name comes from the current alarm state, not from the
						// record, so every code 38 row shows the same name; an index outside the
						// configured count is shown as corrupted.
						if (alarmState2.slot018 >= 0 && alarmState2.slot018 < alarmLog.siCount) {
							values[count][0] = String.format("ALARM    %8s ", new String(
							alarmNames[alarmState2.slot018].nameChars));
						} else {
							values[count][0] = String.format("CORRUPTED ALARM     ");
						}
					} else if ((alarmHistoryRams[row].alarmCode + 0x100) % 0x100 < 60) { // System
						// Alarm
						if (alarmHistoryRams[row].unitId == 0xFF) { // Unit ID is not important
							values[count][0] = String.format("%16s   ", alarmName[(alarmHistoryRams[row].alarmCode + 0x100)
							% 0x100]);
						} else if (alarmHistoryRams[row].unitId < 10) {
							values[count][0] = String.format("%16s #%d", alarmName[(alarmHistoryRams[row].alarmCode + 0x100)
							% 0x100], alarmHistoryRams[row].unitId);
						} else if (alarmHistoryRams[row].unitId < 100) {
							values[count][0] = String.format("%16s#%d", alarmName[(alarmHistoryRams[row].alarmCode + 0x100)
							% 0x100], alarmHistoryRams[row].unitId);
						} else {
							values[count][0] = String.format("%15.15s#%d", alarmName[(alarmHistoryRams[row].alarmCode + 0x100)
							% 0x100], alarmHistoryRams[row].unitId);
						}
					} else if ((alarmHistoryRams[row].alarmCode + 0x100) % 0x100 < 0x3C + setpointCount) {
						// Setpoint Alarm

						// Set setPointIndex to index of the setpoint[] cell that the alarm history record
						// references
						final int setpointIndex = (alarmHistoryRams[row].alarmCode + 0x100) % 0x100 - 0x3C;
						if (alarmHistoryRams[row].unitId == 0xFF) { // Unit ID is not important
							values[count][0] = String.format("%.16s   ", new String(setpointRecords[setpointIndex].codeChars));
						} else if (alarmHistoryRams[row].unitId < 10) {
							values[count][0] = String.format("%-16.16s #%d", new String(setpointRecords[setpointIndex].codeChars),
							alarmHistoryRams[row].unitId);
						} else if (alarmHistoryRams[row].unitId < 100) {
							values[count][0] = String.format("%-16.16s#%d", new String(setpointRecords[setpointIndex].codeChars),
							alarmHistoryRams[row].unitId);
						} else {
							values[count][0] = String.format("%-15.15s#%d", new String(setpointRecords[setpointIndex].codeChars),
							alarmHistoryRams[row].unitId);
						}

					} else {
						// value of (Alarm Code & 0xFF) is out of range
						if (alarmHistoryRams[row].unitId >= 0 && alarmHistoryRams[row].unitId < alarmLog.siCount) {
							values[count][0] = String.format("ALARM    %8s ", new String(
							alarmNames[alarmHistoryRams[row].unitId].nameChars));
						} else {
							values[count][0] = String.format("CORRUPTED ALARM     ");
						}
					}
					String month;
					// Month 0 and values above 12 are shown as "???" so a bad record cannot index
					// past the month name table.
					if (alarmHistoryRams[row].level > 0 && alarmHistoryRams[row].level <= 12) {
						month = StatusStrings.monthNames[alarmHistoryRams[row].level]; // "month"
					} else {
						month = new String("???");
					}
					values[count][1] = String.format("%s %02d", month, alarmHistoryRams[row].count); // "month day"

					// "hours:minutes:seconds"
					values[count][2] = String.format("%2d:%02d:%02d", alarmHistoryRams[row].parameter,
					alarmHistoryRams[row].status, alarmHistoryRams[row].mode);
					row = (row + alarmHistoryCount - 1) % alarmHistoryCount;
					count++;
				}
			} else {
				if ((alarmHistoryRams[row].alarmCode + 0x100) % 0x100 == 0x26) { // User Alarm
					if (alarmState2.slot018 >= 0 && alarmState2.slot018 < alarmLog.siCount) {
						values[count][0] = String.format("ALARM    %8s ", new String(
						alarmNames[alarmState2.slot018].nameChars));
					} else {
						values[count][0] = String.format("CORRUPTED ALARM     ");
					}
				} else if ((alarmHistoryRams[row].alarmCode + 0x100) % 0x100 < 60) { // System
					// Alarm
					if (alarmHistoryRams[row].unitId == 0xFF) { // Unit ID is not important
						values[count][0] = String.format("%16s   ", alarmName[(alarmHistoryRams[row].alarmCode + 0x100)
						% 0x100]);
					} else if (alarmHistoryRams[row].unitId < 10) {
						values[count][0] = String.format("%16s #%d", alarmName[(alarmHistoryRams[row].alarmCode + 0x100)
						% 0x100], alarmHistoryRams[row].unitId);
					} else if (alarmHistoryRams[row].unitId < 100) {
						values[count][0] = String.format("%16s#%d", alarmName[(alarmHistoryRams[row].alarmCode + 0x100)
						% 0x100], alarmHistoryRams[row].unitId);
					} else {
						values[count][0] = String.format("%15.15s#%d", alarmName[(alarmHistoryRams[row].alarmCode + 0x100)
						% 0x100], alarmHistoryRams[row].unitId);
					}
				} else if ((alarmHistoryRams[row].alarmCode + 0x100) % 0x100 < 0x3C + setpointCount) {
					// Setpoint Alarm

					// Set setPointIndex to index of the setpoint[] cell that the alarm history record
					// references
					final int setpointIndex = (alarmHistoryRams[row].alarmCode + 0x100) % 0x100 - 0x3C;

					if (alarmHistoryRams[row].unitId == 0xFF) { // Unit ID is not important
						values[count][0] = String.format("%.16s   ", new String(setpointRecords[setpointIndex].codeChars));
					} else if (alarmHistoryRams[row].unitId < 10) {
						values[count][0] = String.format("%-16.16s #%d", new String(setpointRecords[setpointIndex].codeChars),
						alarmHistoryRams[row].unitId);
					} else if (alarmHistoryRams[row].unitId < 100) {
						values[count][0] = String.format("%-16.16s#%d", new String(setpointRecords[setpointIndex].codeChars),
						alarmHistoryRams[row].unitId);
					} else {
						values[count][0] = String.format("%-15.15s#%d", new String(setpointRecords[setpointIndex].codeChars),
						alarmHistoryRams[row].unitId);
					}

				} else {
					// value of (Alarm Code & 0xFF) is out of range
					if (alarmHistoryRams[row].unitId >= 0
					&& alarmHistoryRams[row].unitId < alarmLog.siCount) { // count of configured alarms
						values[count][0] = String.format("ALARM    %8s ", new String(alarmNames[alarmHistoryRams[row].unitId].nameChars));
					} else {
						values[count][0] = String.format("CORRUPTED ALARM     ");
					}
				}
				String month;
				if (alarmHistoryRams[row].level > 0
				&& alarmHistoryRams[row].level <= 12) {
					month = StatusStrings.monthNames[alarmHistoryRams[row].level]; // "month"
				} else {
					month = new String("???");
				}
				values[count][1] = String.format("%s %02d", month, alarmHistoryRams[row].count); // "month day"

				// "hours:minutes:seconds"
				values[count][2] = String.format("%2d:%02d:%02d", alarmHistoryRams[row].parameter,
				alarmHistoryRams[row].status, alarmHistoryRams[row].mode);
				row = (row + alarmHistoryCount - 1) % alarmHistoryCount;
				count++;
			}
		}

		// Write the collected rows to the table
		for (int i = 0; i < count; i++) {
			// Row numbers start at 1, with row 1 being the newest record.
			aTable.setValueLater(String.valueOf(i + 1), i, 0);
			aTable.setValueLater(values[i][0], i, 1); // Record
			aTable.setValueLater(values[i][1], i, 2); // Date
			aTable.setValueLater(values[i][2], i, 3); // Time
		}
	}

	/**
	 * Writes a new alarm history record stamped with the current clock time and advances the
	 * history indexes.
	 *
	 * @param levelNumL The alarm code.
	 * @param timeL The unit id.
	 */
	@Override
	public final void setRange( final int levelNumL, final int timeL ) {

		// Block 0x26: current history indexes
		// Block 0x21: an alarm history record
		Message temp = null;
		temp = new Message();
		temp.fromBytes(eventLog.toBytes(false));
		final StatusFrame buf = new StatusFrame(setpointCount);
		// Alarm code and unit id are truncated to one byte each, as stored in the history record.
		buf.alarmCode = (byte)levelNumL;
		buf.unitId = (byte)timeL;
		buf.parameter = (short)modemLink.hour;
		buf.status = (short)modemLink.minute;
		buf.mode = (short)modemLink.second;
		buf.level = (short)modemLink.month;
		buf.count = (short)modemLink.day;
		// History records are addressed from 1, so slot nextIndex is written at position nextIndex
		// + 1.
		protocol.addChangeRequest((byte)2, 0x21, eventLog.flagF + 1, 1, buf
		.toBytes());
		// Advance the next-record index with wrap around; when it reaches the oldest record,
		// that record is dropped.
		final int newF = (temp.flagF + 1) % 60;
		temp.flagF = (byte)newF;
		// When the new next index reaches the oldest record, the ring is full, so the oldest index
		// moves up by one and that record is dropped.
		if (eventLog.flagE == newF) {
			temp.flagE = (byte)((eventLog.flagE + 1) % 60);
		}

		// The indexes are written after the record so they only point at a record that has been
		// sent.
		protocol.addChangeRequest((byte)2, 0x26, 1, 1, temp.toBytes(false));
		connected = true;
	}

	/**
	 * Does nothing.
	 */
	@Override
	public final void refreshPanels() {}

	/**
	 * Returns an empty panel.
	 */
	@Override
	public final JPanel buildPanel( final byte[] scope ) {
		final JPanel panel = new JPanel();
		return panel;
	}

	@Override
	public final JDialog buildTimeDialog( final InfoFrame aParent ) {
		final JDialog dialog = new JDialog(aParent, true);
		return dialog;
	}

	/**
	 * Sets the authorization level to the highest level of the entries with the given user name.
	 */
	@Override
	public final void applyText( final String aUser ) {
		// Starts at level 0, so a user name with no entry gets level 0; with several matching
		// entries the highest level wins.
		byte authentication = 0;
		for (int x = 0; x < authEntries.length; x++) {
			if (aUser.equals(new String(authEntries[x].password))
			&& authEntries[x].level > authentication) {
				authentication = authEntries[x].level;
			}
		}
		authLevel = authentication;
	}

	/**
	 * Reads the authorization entries from the controller.
	 */
	@Override
	public final void refreshSettings() {
		if (protocol.transmitMessage(this.getState(), (byte)1, (byte)9,
		(byte)1, (byte)authEntries.length, 0x270F)) {
			final byte[] b = new byte[16];
			// The reply holds 16 bytes per entry; entry x starts at byte x * 16.
			for (int x = 0; x < 10; x++) {
				System.arraycopy(protocol.data, x << 4, b, 0, 16);
				authEntries[x].fromBytes(b);
			}
		}
	}

	/**
	 * Transmits the configuration stored in the given file to the controller, block by block.
	 *
	 * @param file The configuration file.
	 */
	@Override
	public final void saveToFile( final File file ) {
		int row, count;
		row = 0;
		// The read only, analog output and sensor input blocks go in groups of up to 10, rounded
		// up; 48 read only records give 5 groups.
		count = 4 + (roCount + 10 - 1) / 10;
		count += (aoCount + 10 - 1) / 10;
		count += (siCount + 10 - 1) / 10;

		final ProgressDialog statusPopup = new ProgressDialog();
		// Adds one step for each single-block transfer and the closing command to the group count
		// for the progress bar maximum.
		statusPopup.setProgressMaximum(count += 12 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1);
		statusPopup.setTitle("Transmitting Data");
		statusPopup.setVisible(true);
		statusPopup.setLocation(500, 400);

		try {
			statusPopup.setStatus("Start CFG Transmit");
			// The controller must accept the start command before any block is sent; on failure
			// nothing from the file is read.
			if (!protocol.transmitMessage(state, (byte)4, (byte)0, (byte)0, (byte)0, 0x270F)) {
				statusPopup.dispose();
				return;
			}
			row++;
			statusPopup.setProgress(0);

			// Read the configuration file and write each block to the controller
			final FileInputStream in = new FileInputStream(file);
			try {
				statusPopup.setStatus("Begin EEROM");

				new CircuitTableView().enabled = true;
				byte[] b;
				b = new byte[16];
				// A file shorter than the expected layout ends the transfer at the first short
				// block, without sending the end command.
				if (in.read(b) != b.length) {
					return;
				}
				row++;
				statusPopup.setProgress(1);
				protocol.data = b;
				if (!protocol.transmitMessage(state, (byte)2, (byte)0, (byte)1, (byte)1,
				(0x270F))) {
					statusPopup.dispose();
					return;
				}

				statusPopup.setStatus("Version Numb EEROM");
				b = new byte[80];
				if (in.read(b) != b.length) {
					return;
				}
				protocol.data = b;
				if (!protocol.transmitMessage(state, (byte)2, (byte)1, (byte)1, (byte)1,
				(0x270F))) {
					statusPopup.dispose();
					return;
				}
				row++;
				statusPopup.setProgress(2);

				statusPopup.setStatus("Chiller EEROM");
				b = new byte[320];
				if (in.read(b) != b.length) {
					return;
				}
				protocol.data = b;
				if (!protocol.transmitMessage(state, (byte)2,
				(byte)2, (byte)1, (byte)1, (0x270F))) {
					statusPopup.dispose();
					return;
				}
				row++;
				statusPopup.setProgress(3);

				statusPopup.setStatus("RO EEROM");
				for (int x = 0; x < ((roCount + 10 - 1) / 10); x++) {
					final int num;
					// Full groups hold 10 records and the last holds the remainder; for 48 records
					// the groups are 10, 10, 10, 10 and 8.
					if ((x + 1) * 10 <= roCount) {
						num = 10;
					} else {
						num = roCount - (x * 10);
					}
					// Each record is 32 bytes, so a group of 10 reads 320 bytes from the file.
					b = new byte[num << 5];
					if (in.read(b) != b.length) {
						return;
					}
					protocol.data = b;
					if (!protocol.transmitMessage(this.getState(), (byte)2, (byte)3,
					(byte)((x * 10) + 1), (byte)num, (0x270F))) {
						statusPopup.dispose();
						return;
					}
					statusPopup.setProgress(row++);
				}

				statusPopup.setStatus("AO EEROM");
				for (int x = 0; x < ((aoCount + 10 - 1) / 10); x++) {
					final int num;
					if ((x + 1) * 10 <= aoCount) {
						num = 10;
					} else {
						num = aoCount - (x * 10);
					}
					b = new byte[num << 5];
					if (in.read(b) != b.length) {
						return;
					}
					protocol.data = b;
					if (!protocol.transmitMessage(this.getState(), (byte)2, (byte)4,
					(byte)((x * 10) + 1), (byte)num, (0x270F))) {
						statusPopup.dispose();
						return;
					}
					statusPopup.setProgress(row++);
				}

				statusPopup.setStatus("SI EEROM");
				for (int x = 0; x < ((siCount + 10 - 1) / 10); x++) {
					final int num;
					if ((x + 1) * 10 <= siCount) {
						num = 10;
					} else {
						num = siCount - (x * 10);
					}
					b = new byte[num << 5];
					if (in.read(b) != b.length) {
						return;
					}
					protocol.data = b;
					if (!protocol.transmitMessage(this.getState(), (byte)2, (byte)5,
					(byte)((x * 10) + 1), (byte)num, (0x270F))) {
						statusPopup.dispose();
						return;
					}
					statusPopup.setProgress(row++);
				}

				statusPopup.setStatus("Setpoint EEROM");
				for (int x = 0; x < ((setpointCount + 10 - 1)
				/ 10); x++) {
					final int num;
					if ((x + 1) * 10 <= setpointCount) {
						num = 10;
					} else {
						num = setpointCount - (x * 10);
					}
					b = new byte[num << 5];
					if (in.read(b) != b.length) {
						return;
					}
					protocol.data = b;
					if (!protocol.transmitMessage(this.getState(), (byte)2,
					(byte)6, (byte)((x * 10) + 1), (byte)num, (0x270F))) {
						statusPopup.dispose();
						return;
					}
					statusPopup.setProgress(row++);
				}

				statusPopup.setStatus("Machine EEROM");
				b = new byte[64];
				if (in.read(b) != b.length) {
					return;
				}
				protocol.data = b;
				if (!protocol.transmitMessage(state, (byte)2, (byte)7, (byte)1, (byte)1,
				(0x270F))) {
					statusPopup.dispose();
					return;
				}
				statusPopup.setProgress(row++);

				statusPopup.setStatus("Operating Schedule2 EEROM");
				b = new byte[96];
				if (in.read(b) != b.length) {
					return;
				}
				protocol.data = b;
				// Model 0x96 sends this 96-byte block as three records; other models send it as
				// one.
				if (deviceSettings.flagI == (byte)0x96) {
					if (!protocol.transmitMessage(state, (byte)2, (byte)8,
					(byte)1, (byte)3, (0x270F))) {
						statusPopup.dispose();
						return;
					}
				} else if (!protocol.transmitMessage(state, (byte)2,
				(byte)8, (byte)1, (byte)1, (0x270F))) {
					statusPopup.dispose();
					return;
				}
				statusPopup.setProgress(row++);

				statusPopup.setStatus("Auth EEROM");
				// 160 bytes hold 10 authorization entries of 16 bytes each, the same layout read
				// in refreshSettings.
				b = new byte[160];
				if (in.read(b) != b.length) {
					return;
				}
				protocol.data = b;
				if (!protocol.transmitMessage(state, (byte)2, (byte)9,
				(byte)1, (byte)10, (0x270F))) {
					statusPopup.dispose();
					return;
				}
				statusPopup.setProgress(row++);

				statusPopup.setStatus("History EEROM");
				b = new byte[16];
				if (in.read(b) != b.length) {
					return;
				}
				protocol.data = b;
				if (!protocol.transmitMessage(state, (byte)2, (byte)10, (byte)1, (byte)1,
				(0x270F))) {
					statusPopup.dispose();
					return;
				}
				statusPopup.setProgress(row++);

				statusPopup.setStatus("RTC EEROM");
				b = new byte[16];
				if (in.read(b) != b.length) {
					return;
				}
				protocol.data = b;
				if (!protocol.transmitMessage(state, (byte)2, (byte)11, (byte)1, (byte)1,
				(0x270F))) {
					statusPopup.dispose();
					return;
				}
				statusPopup.setProgress(row++);

				statusPopup.setStatus("Holiday Schedule EEROM");
				b = new byte[16];
				if (in.read(b) != b.length) {
					return;
				}
				protocol.data = b;
				if (!protocol.transmitMessage(state, (byte)2, (byte)12, (byte)1, (byte)1,
				(0x270F))) {
					statusPopup.dispose();
					return;
				}
				statusPopup.setProgress(row++);

				statusPopup.setStatus("Operating Schedule EEROM");
				b = new byte[48];
				if (in.read(b) != b.length) {
					return;
				}
				protocol.data = b;
				if (!protocol.transmitMessage(state, (byte)2, (byte)15, (byte)1, (byte)1,
				(0x270F))) {
					statusPopup.dispose();
					return;
				}
				statusPopup.setProgress(row++);

				statusPopup.setStatus("End EEROM");
				b = new byte[16];
				if (in.read(b) != b.length) {
					return;
				}
				protocol.data = b;
				if (!protocol.transmitMessage(state, (byte)2, (byte)21, (byte)1, (byte)1,
				(0x270F))) {
					statusPopup.dispose();
					return;
				}
				statusPopup.setProgress(row++);

				statusPopup.setStatus("Checksum EEROM");
				// Each checksum entry is two bytes, so 23 entries read 46 bytes.
				b = new byte[checksumLength << 1];
				if (in.read(b) != b.length) {
					return;
				}
				protocol.data = b;
				if (!protocol.transmitMessage(state, (byte)2, (byte)22,
				(byte)1, (byte)checksumLength, (0x270F))) {
					statusPopup.dispose();
					return;
				}
				statusPopup.setProgress(row++);

				statusPopup.setStatus("End CFG Transmit");
				// The end command closes the transfer started by the start command.
				if (!protocol.transmitMessage(state, (byte)5, (byte)0,
				(byte)0, (byte)0, (0x270F))) {
					statusPopup.dispose();
					return;
				}
				statusPopup.setProgress(row);

			} finally {
				// The file is closed on every exit path, including the early returns for short
				// reads.
				in.close();
			}
		} catch (final Exception ex) {
			System.out.println("MCS8 V-6 Transmit FileInputStream Error - " + ex);
			// The same transmit error is shown in a popup only once; later ones are only printed.
			if (!errorLog.isDuplicate("MV6-Transmit")) {
				errorLog.showPopup(ex.getLocalizedMessage(), "MV6-Transmit",
				1);
			}
		}
		// The progress dialog is closed after success and after an exception.
		statusPopup.dispose();
	}


    
    @Override
    public final void loadFile(final File file) {
        // one slot per block read below
        final int n = 3 + (CircuitTableView.roCount + 10 - 1) / 10 + (CircuitTableView.aoCount + 10 - 1) / 10 + (CircuitTableView.siCount + 10 - 1) / 10 + 12 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1;
        final byte[][] array = new byte[n][];
        int n2 = 0;
        final ProgressDialog progressDialog = new ProgressDialog();
        progressDialog.setProgressMaximum(n);
        progressDialog.setTitle("Receiving Data");
        progressDialog.setVisible(true);
        try {
            final FileOutputStream fileOutputStream = new FileOutputStream(file);
            progressDialog.setStatus("Begin EEROM");
            // Each block is read in a fixed order and stored in the slot at n2. The file is the
            // concatenation of the slots in that order, so reordering these requests changes the
            // file layout. Any failed request ends the read at once, and nothing is written to the
            // file.
            if (!protocol.transmitMessage(this.state, (byte)1, (byte)0, (byte)1, (byte)1, 9999)) {
                progressDialog.dispose();
                return;
            }
            // protocol.data holds the last reply. It is captured into the array straight
            // after each request, before the next request runs.
            array[n2] = protocol.data;
            ++n2;
            // Progress is set to the index of the block just stored, so the first three blocks
            // report 0, 1 and 2. The loops below report the same index by setting progress before
            // incrementing.
            progressDialog.setProgress(n2 - 1);
            progressDialog.setStatus("Version Numb EEROM");
            if (!protocol.transmitMessage(this.state, (byte)1, (byte)1, (byte)1, (byte)1, 9999)) {
                progressDialog.dispose();
                return;
            }
            array[n2] = protocol.data;
            ++n2;
            progressDialog.setProgress(n2 - 1);
            progressDialog.setStatus("Chiller EEROM");
            if (!protocol.transmitMessage(this.state, (byte)1, (byte)2, (byte)1, (byte)1, 9999)) {
                progressDialog.dispose();
                return;
            }
            array[n2] = protocol.data;
            ++n2;
            progressDialog.setProgress(n2 - 1);
            progressDialog.setStatus("RO EEROM");
            // Points are requested in chunks of up to 10 with 1-based start indices. For 48 points
            // the chunks start at 1, 11, 21, 31 and 41, and the last chunk holds 48 - 40 = 8
            // points.
            for (int e = 0; e < (CircuitTableView.roCount + 10 - 1) / 10; ++e) {
                int n5;
                // Full chunks hold 10. The final chunk holds whatever remains, which is never more
                // than 10 and never zero because the loop bound is the ceiling of count/10.
                if ((e + 1) * 10 <= CircuitTableView.roCount) {
                    n5 = 10;
                }
                else {
                    n5 = CircuitTableView.roCount - e * 10;
                }
                // The start index is cast to a byte, so it is only correct while e * 10 + 1 stays
                // at or below 127.
                if (!protocol.transmitMessage(this.getState(), (byte)1, (byte)3, (byte)(e * 10 + 1), (byte)n5, 9999)) {
                    progressDialog.dispose();
                    return;
                }
                array[n2] = protocol.data;
                progressDialog.setProgress(n2);
                ++n2;
            }
            progressDialog.setStatus("AO EEROM");
            // This uses the same chunking as the RO loop. For 12 points it makes two requests, of
            // 10 points and then 2.
            for (int e2 = 0; e2 < (CircuitTableView.aoCount + 10 - 1) / 10; ++e2) {
                int n6;
                if ((e2 + 1) * 10 <= CircuitTableView.aoCount) {
                    n6 = 10;
                }
                else {
                    n6 = CircuitTableView.aoCount - e2 * 10;
                }
                if (!protocol.transmitMessage(this.getState(), (byte)1, (byte)4, (byte)(e2 * 10 + 1), (byte)n6, 9999)) {
                    progressDialog.dispose();
                    return;
                }
                array[n2] = protocol.data;
                progressDialog.setProgress(n2);
                ++n2;
            }
            progressDialog.setStatus("SI EEROM");
            for (int e3 = 0; e3 < (CircuitTableView.siCount + 10 - 1) / 10; ++e3) {
                int n7;
                if ((e3 + 1) * 10 <= CircuitTableView.siCount) {
                    n7 = 10;
                }
                else {
                    n7 = CircuitTableView.siCount - e3 * 10;
                }
                if (!protocol.transmitMessage(this.getState(), (byte)1, (byte)5, (byte)(e3 * 10 + 1), (byte)n7, 9999)) {
                    progressDialog.dispose();
                    return;
                }
                array[n2] = protocol.data;
                progressDialog.setProgress(n2);
                ++n2;
            }
            progressDialog.setStatus("Setpoint EEROM");
            // For 120 setpoints it makes twelve full chunks of 10, which matches the 12 in the
            // slot count above.
            for (int e4 = 0; e4 < (CircuitTableView.setpointCount + 10 - 1) / 10; ++e4) {
                int n8;
                if ((e4 + 1) * 10 <= CircuitTableView.setpointCount) {
                    n8 = 10;
                }
                else {
                    n8 = CircuitTableView.setpointCount - e4 * 10;
                }
                if (!protocol.transmitMessage(this.getState(), (byte)1, (byte)6, (byte)(e4 * 10 + 1), (byte)n8, 9999)) {
                    progressDialog.dispose();
                    return;
                }
                array[n2] = protocol.data;
                progressDialog.setProgress(n2);
                ++n2;
            }
            progressDialog.setStatus("Machine EEROM");
            if (!protocol.transmitMessage(this.state, (byte)1, (byte)7, (byte)1, (byte)1, 9999)) {
                progressDialog.dispose();
                return;
            }
            array[n2] = protocol.data;
            progressDialog.setProgress(n2);
            ++n2;
            progressDialog.setStatus("Operating Schedule 2 EEROM");
            // This product type reads three records of this block instead of one. It still fills
            // only one slot, so the slot count is the same for every product type.
            if (deviceSettings.flagI == -106) {
                if (!protocol.transmitMessage(this.state, (byte)1, (byte)8, (byte)1, (byte)3, 9999)) {
                    progressDialog.dispose();
                    return;
                }
            }
            else if (!protocol.transmitMessage(this.state, (byte)1, (byte)8, (byte)1, (byte)1, 9999)) {
                progressDialog.dispose();
                return;
            }
            array[n2] = protocol.data;
            progressDialog.setProgress(n2);
            ++n2;
            progressDialog.setStatus("Auth EEROM");
            if (!protocol.transmitMessage(this.state, (byte)1, (byte)9, (byte)1, (byte)10, 9999)) {
                progressDialog.dispose();
                return;
            }
            array[n2] = protocol.data;
            progressDialog.setProgress(n2);
            ++n2;
            progressDialog.setStatus("History EEROM");
            if (!protocol.transmitMessage(this.state, (byte)1, (byte)10, (byte)1, (byte)1, 9999)) {
                progressDialog.dispose();
                return;
            }
            array[n2] = protocol.data;
            progressDialog.setProgress(n2);
            ++n2;
            progressDialog.setStatus("RTC EEROM");
            if (!protocol.transmitMessage(this.state, (byte)1, (byte)11, (byte)1, (byte)1, 9999)) {
                progressDialog.dispose();
                return;
            }
            array[n2] = protocol.data;
            progressDialog.setProgress(n2);
            ++n2;
            progressDialog.setStatus("Holiday Schedule EEROM");
            if (!protocol.transmitMessage(this.state, (byte)1, (byte)12, (byte)1, (byte)1, 9999)) {
                progressDialog.dispose();
                return;
            }
            array[n2] = protocol.data;
            progressDialog.setProgress(n2);
            ++n2;
            progressDialog.setStatus("Operating Schedule EEROM");
            if (!protocol.transmitMessage(this.state, (byte)1, (byte)15, (byte)1, (byte)1, 9999)) {
                progressDialog.dispose();
                return;
            }
            array[n2] = protocol.data;
            progressDialog.setProgress(n2);
            ++n2;
            progressDialog.setStatus("End EEROM");
            if (!protocol.transmitMessage(this.state, (byte)1, (byte)21, (byte)1, (byte)1, 9999)) {
                progressDialog.dispose();
                return;
            }
            array[n2] = protocol.data;
            progressDialog.setProgress(n2);
            ++n2;
            progressDialog.setStatus("Checksum EEROM");
            // The record count for this block comes from checksumLength rather than a fixed 1.
            if (!protocol.transmitMessage(this.state, (byte)1, (byte)22, (byte)1, (byte)CircuitTableView.checksumLength, 9999)) {
                progressDialog.dispose();
                return;
            }
            array[n2] = protocol.data;
            progressDialog.setProgress(n2);
            // n2 is not incremented after the last block, so all n slots are written, 0 through
            // n-1.
            for (int e5 = 0; e5 < n; ++e5) {
                fileOutputStream.write(array[e5]);
            }
            fileOutputStream.close();
        }
        catch (Exception ex) {
            // A write or stream failure is logged to the console. It shows a popup only if the
            // same popup key is not already showing, which keeps repeated failures from stacking
            // dialogs.
            System.out.println("MCS8 Receive FileOutputStream Error - " + ex);
            if (!this.errorLog.isDuplicate("MV6-Receive")) {
                this.errorLog.showPopup(ex.getLocalizedMessage(), "MV6-Receive", 1);
            }
        }
        progressDialog.dispose();
    }
    
    /**
     * Converts a count of seconds to HH:MM:SS. Hours are capped at 999 so the field never grows
     * past three digits. For example, 3725 gives "01:02:05".
     */
    private static String formatSeconds(int n) {
        int n2 = n / 3600;
        if (n2 > 999) {
            n2 = 999;
        }
        // n is reduced to the remainder under one hour before the minutes and seconds are taken
        // from it.
        final int n3 = (n %= 3600) / 60;
        final int n4 = n % 60;
        return String.format("%02d:%02d:%02d", n2, n3, n4);
    }
    
    @Override
    public final void applyStatusCode(final byte b, final short n) {
        // Code 6 first refreshes the setpoint record n and then goes on to fetch the matching
        // entry under code 49. The other codes go straight to the single fetch below. n is 1-based
        // and is cast to a byte, so only its low 8 bits reach the request.
        if (b == 6 && protocol.transmitMessage(this.getState(), (byte)1, b, (byte)n, (byte)1, 0)) {
            this.setpointRecords[n - 1].unpack(protocol.data);
        }
        byte b2;
        // Code 6 is redirected to 49 for the second request. The switch below has no case for 6,
        // so its data only reaches setpointRecords through the block above.
        if (b == 6) {
            b2 = 49;
        }
        else {
            b2 = b;
        }
        try {
            // There is a one-second pause between the two requests for code 6. The same pause also
            // comes before the single request for every other code.
            Thread.sleep(1000L);
        }
        catch (Exception ex) {
            if (!this.errorLog.isDuplicate("MV6-ReqSpecInfo")) {
                this.errorLog.showPopup(ex.getLocalizedMessage(), "MV6-ReqSpecInfo", 1);
            }
        }
        // Only codes 3, 12, 15, 8 and 49 update local state. Any other code is requested, and the
        // reply is left in the buffer unused.
        if (protocol.transmitMessage(this.getState(), (byte)1, b2, (byte)n, (byte)1, 0)) {
            switch (b2) {
                case 3: {
                    // Record n is stored at n - 1, so n must be 1 or more and no larger than the
                    // array length.
                    this.dayRecords[n - 1].fromBytes(protocol.data);
                    return;
                }
                case 12: {
                    this.holidayData.fromBytes(protocol.data);
                    return;
                }
                case 15: {
                    this.operatingSchedule.fromBytes(protocol.data);
                    return;
                }
                case 8: {
                    this.operatingSchedule2.fromBytes(protocol.data);
                    return;
                }
                case 49: {
                    this.roRecords[n - 1].parse(protocol.data);
                    return;
                }
                default: {}
            }
        }
    }
    
    @Override
    public final boolean isReady() {
        // Returns true when the current product type may proceed. Any product type not listed here
        // is never ready.
        switch (deviceSettings.flagI) {
            case 4: {
                return !(this.flagRecord4.circuits.length > 3 && this.flagRecord4.circuits[0].state > 0 && this.flagRecord4.circuits[1].state > 0 && this.flagRecord4.circuits[2].state > 0 && this.flagRecord4.circuits[3].state > 0 && this.flagRecord4.circuits[0].state != 1 && this.flagRecord4.circuits[1].state != 1 && this.flagRecord4.circuits[2].state != 1 && this.flagRecord4.circuits[3].state != 1);
            }
            case 65: {
                // busy3 works as a one-shot override. With mode 3 or higher the answer is false
                // unless busy3 is set. Every true result clears busy3, so the override is used up.
                if (this.flagRecord65.mode >= 3 && !this.busy3) {
                    return false;
                }
                this.busy3 = false;
                return true;
            }
            case -106: {
                return !(this.alarmState.circuits.length > 7 && this.alarmState.circuits[0].state > 1 && this.alarmState.circuits[1].state > 1 && this.alarmState.circuits[2].state > 1 && this.alarmState.circuits[3].state > 1 && this.alarmState.circuits[4].state > 1 && this.alarmState.circuits[5].state > 1 && this.alarmState.circuits[6].state > 1 && this.alarmState.circuits[7].state > 1 && this.alarmState.circuits[0].state != 20 && this.alarmState.circuits[1].state != 20 && this.alarmState.circuits[2].state != 20 && this.alarmState.circuits[3].state != 20 && this.alarmState.circuits[4].state != 20 && this.alarmState.circuits[5].state != 20 && this.alarmState.circuits[6].state != 20 && this.alarmState.circuits[7].state != 20);
            }
            case 106: {
                return !(this.capControl.circuits.length > 3 && this.capControl.circuits[0].state > 1 && this.capControl.circuits[1].state > 1 && this.capControl.circuits[2].state > 1 && this.capControl.circuits[3].state > 1 && this.capControl.circuits[4].state > 1 && this.capControl.circuits[5].state > 1 && this.capControl.circuits[6].state > 1 && this.capControl.circuits[7].state > 1 && this.capControl.circuits[0].state != 20 && this.capControl.circuits[1].state != 20 && this.capControl.circuits[2].state != 20 && this.capControl.circuits[3].state != 20 && this.capControl.circuits[4].state != 20 && this.capControl.circuits[5].state != 20 && this.capControl.circuits[6].state != 20 && this.capControl.circuits[7].state != 20);
            }
            case -120: {
                return !(this.ramStoreG.circuits.length > 3 && this.ramStoreG.circuits[0].state > 1 && this.ramStoreG.circuits[1].state > 1 && this.ramStoreG.circuits[2].state > 1 && this.ramStoreG.circuits[3].state > 1 && this.ramStoreG.circuits[4].state > 1 && this.ramStoreG.circuits[5].state > 1 && this.ramStoreG.circuits[6].state > 1 && this.ramStoreG.circuits[7].state > 1 && this.ramStoreG.circuits[0].state != 20 && this.ramStoreG.circuits[1].state != 20 && this.ramStoreG.circuits[2].state != 20 && this.ramStoreG.circuits[3].state != 20 && this.ramStoreG.circuits[4].state != 20 && this.ramStoreG.circuits[5].state != 20 && this.ramStoreG.circuits[6].state != 20 && this.ramStoreG.circuits[7].state != 20);
            }
            case 112: {
                return !(this.capControl3.circuits.length > 3 && this.capControl3.circuits[0].state > 1 && this.capControl3.circuits[1].state > 1 && this.capControl3.circuits[2].state > 1 && this.capControl3.circuits[3].state > 1 && this.capControl3.circuits[4].state > 1 && this.capControl3.circuits[5].state > 1 && this.capControl3.circuits[6].state > 1 && this.capControl3.circuits[7].state > 1 && this.capControl3.circuits[0].state != 20 && this.capControl3.circuits[1].state != 20 && this.capControl3.circuits[2].state != 20 && this.capControl3.circuits[3].state != 20 && this.capControl3.circuits[4].state != 20 && this.capControl3.circuits[5].state != 20 && this.capControl3.circuits[6].state != 20 && this.capControl3.circuits[7].state != 20);
            }
            case 109:
            case 113: {
                // This is the same one-shot pattern as above, keyed on the block version instead
                // of the mode.
                if (this.digitalBlock.version >= 2 && !this.busy3) {
                    return false;
                }
                this.busy3 = false;
                return true;
            }
            case 108: {
                return !(this.bacnetConfig.circuits.length > 3 && this.bacnetConfig.circuits[0].state > 1 && this.bacnetConfig.circuits[1].state > 1 && this.bacnetConfig.circuits[2].state > 1 && this.bacnetConfig.circuits[3].state > 1 && this.bacnetConfig.circuits[4].state > 1 && this.bacnetConfig.circuits[5].state > 1 && this.bacnetConfig.circuits[6].state > 1 && this.bacnetConfig.circuits[7].state > 1 && this.bacnetConfig.circuits[0].state != 20 && this.bacnetConfig.circuits[1].state != 20 && this.bacnetConfig.circuits[2].state != 20 && this.bacnetConfig.circuits[3].state != 20 && this.bacnetConfig.circuits[4].state != 20 && this.bacnetConfig.circuits[5].state != 20 && this.bacnetConfig.circuits[6].state != 20 && this.bacnetConfig.circuits[7].state != 20);
            }
            default: {
                return false;
            }
        }
    }
    
    @Override
    public final int getRecordCount() {
        return CircuitTableView.dataSize;
    }
    
    @Override
    public final String[][] getTableA() {
        // The rows are on-hour, on-minute, off-hour and off-minute. There is one column for each
        // of the eight schedule entries.
        final String[][] array = new String[4][8];
        for (int i = 0; i < 8; ++i) {
            array[0][i] = Byte.toString(this.operatingSchedule.onTimes[i].hour);
            array[1][i] = Byte.toString(this.operatingSchedule.onTimes[i].minute);
            array[2][i] = Byte.toString(this.operatingSchedule.offTimes[i].hour);
            array[3][i] = Byte.toString(this.operatingSchedule.offTimes[i].minute);
        }
        return array;
    }
    
    @Override
    public final String[][] getTableB() {
        final String[][] array = new String[4][8];
        for (int i = 0; i < 8; ++i) {
            array[0][i] = Byte.toString(this.operatingSchedule2.onTimes[i].hour);
            array[1][i] = Byte.toString(this.operatingSchedule2.onTimes[i].minute);
            array[2][i] = Byte.toString(this.operatingSchedule2.offTimes[i].hour);
            array[3][i] = Byte.toString(this.operatingSchedule2.offTimes[i].minute);
        }
        return array;
    }
    
    @Override
    public final String[][] getTableC() {
        final String[][] array = new String[2][8];
        for (int i = 0; i < 8; ++i) {
            // Row 0 holds the first value of each of the eight holiday entries and row 1 holds the
            // second. writeRecordPair shows them as month and day.
            array[0][i] = Byte.toString(this.holidayData.first[i]);
            array[1][i] = Byte.toString(this.holidayData.second[i]);
        }
        return array;
    }
    
    @Override
    public final String[] getNames() {
        final String[] array = new String[14];
        return array;
    }
    
    @Override
    public final void applyByteTable(final Byte[][] array) {
        // A new schedule is built only from the table values, so nothing is carried over from the
        // last read. The caller's array is clamped in place before the values are copied.
        final OperatingSchedule operatingSchedule = new OperatingSchedule();
        for (int i = 0; i < 8; ++i) {
            // Hours are clamped to 0..24 and minutes to 0..60. The upper bounds are inclusive, so
            // 24 and 60 both pass through unchanged.
            if (array[0][i] > 24) {
                array[0][i] = 24;
            }
            if (array[0][i] < 0) {
                array[0][i] = 0;
            }
            if (array[2][i] > 24) {
                array[2][i] = 24;
            }
            if (array[2][i] < 0) {
                array[2][i] = 0;
            }
            if (array[1][i] > 60) {
                array[1][i] = 60;
            }
            if (array[1][i] < 0) {
                array[1][i] = 0;
            }
            if (array[3][i] > 60) {
                array[3][i] = 60;
            }
            if (array[3][i] < 0) {
                array[3][i] = 0;
            }
            operatingSchedule.onTimes[i].hour = array[0][i];
            operatingSchedule.onTimes[i].minute = array[1][i];
            operatingSchedule.offTimes[i].hour = array[2][i];
            operatingSchedule.offTimes[i].minute = array[3][i];
        }
        // This is written to block 15, the same block that loadFile reads as the operating
        // schedule.
        protocol.addChangeRequest((byte)2, 15, 1, 1, operatingSchedule.toBytes());
    }
    
    @Override
    public final void writeByteTable(final Byte[][] array) {
        // This uses the same clamping as applyByteTable, but the values go to the second schedule.
        final OperatingSchedule auxSettings = new OperatingSchedule();
        for (int i = 0; i < 8; ++i) {
            if (array[0][i] > 24) {
                array[0][i] = 24;
            }
            if (array[0][i] < 0) {
                array[0][i] = 0;
            }
            if (array[2][i] > 24) {
                array[2][i] = 24;
            }
            if (array[2][i] < 0) {
                array[2][i] = 0;
            }
            if (array[1][i] > 60) {
                array[1][i] = 60;
            }
            if (array[1][i] < 0) {
                array[1][i] = 0;
            }
            if (array[3][i] > 60) {
                array[3][i] = 60;
            }
            if (array[3][i] < 0) {
                array[3][i] = 0;
            }
            auxSettings.onTimes[i].hour = array[0][i];
            auxSettings.onTimes[i].minute = array[1][i];
            auxSettings.offTimes[i].hour = array[2][i];
            auxSettings.offTimes[i].minute = array[3][i];
        }
        // This is written to block 8, which loadFile reads as operating schedule 2.
        protocol.addChangeRequest((byte)2, 8, 1, 1, auxSettings.toBytes());
    }
    
    @Override
    public final void compareByteTable(final Byte[][] array) {
        final OctetBlock blockWriter = new OctetBlock();
        for (int i = 0; i < 8; ++i) {
            // The month is clamped to 0..12 and the day to 0..31. writeRecordPair uses the stored
            // month as an index into monthNames.
            if (array[0][i] > 12) {
                array[0][i] = 12;
            }
            if (array[0][i] < 0) {
                array[0][i] = 0;
            }
            if (array[1][i] > 31) {
                array[1][i] = 31;
            }
            if (array[1][i] < 0) {
                array[1][i] = 0;
            }
            blockWriter.first[i] = array[0][i];
            blockWriter.second[i] = array[1][i];
        }
        // This is written to block 12, the holiday schedule block read by loadFile.
        protocol.addChangeRequest((byte)2, 12, 1, 1, blockWriter.toBytes());
    }
    
    @Override
    public final void applyRecordPair(final ColoredTable coloredTable, final ColoredTable coloredTable2) {
        // Screens 800 pixels wide or narrower get a 10-point font and 12-pixel rows, so both
        // tables fit.
        if (this.screenSize.width <= 800) {
            final Font font = new Font("Tahoma", 0, 10);
            coloredTable.setFont(font);
            coloredTable.setRowHeight(12);
            coloredTable.getTableHeader().setFont(font);
            coloredTable2.setFont(font);
            coloredTable2.setRowHeight(12);
            coloredTable2.getTableHeader().setFont(font);
        }
        // Each table model has eight rows. The schedule table has one row per day name and the
        // holiday table has one row per holiday entry.
        coloredTable.setModel(new DefaultTableModel(new Object[8][], new String[] { "Day", "#1 Time On", "#1 Time Off", "#2 Time On", "#2 Time Off" }));
        // Mode 0 turns auto-resize off, so the preferred widths below are the widths that show.
        coloredTable.setAutoResizeMode(0);
        coloredTable.getColumnModel().getColumn(0).setPreferredWidth(80);
        coloredTable.getColumnModel().getColumn(1).setPreferredWidth(100);
        coloredTable.getColumnModel().getColumn(2).setPreferredWidth(100);
        coloredTable.getColumnModel().getColumn(3).setPreferredWidth(100);
        coloredTable.getColumnModel().getColumn(4).setPreferredWidth(100);
        coloredTable.getTableHeader().setReorderingAllowed(false);
        // One renderer instance and one editor instance are shared by all the columns they are set
        // on.
        coloredTable.rangeModel.setValueRange(0, 2);
        final GvCenteredRenderer5 cellRenderer = new GvCenteredRenderer5(this);
        coloredTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
        coloredTable.getColumnModel().getColumn(2).setCellRenderer(cellRenderer);
        coloredTable.getColumnModel().getColumn(3).setCellRenderer(cellRenderer);
        coloredTable.getColumnModel().getColumn(4).setCellRenderer(cellRenderer);
        coloredTable.setFont(this.tableFont);
        // Style 1 is bold. It is derived from tableFont, so it replaces the small-screen font set
        // above.
        coloredTable.setFont(coloredTable.getFont().deriveFont(1));
        final ScheduleTimeEditor cellEditor = new ScheduleTimeEditor(new JTextField("hello"), this);
        coloredTable.getColumnModel().getColumn(0).setCellEditor(cellEditor);
        coloredTable.getColumnModel().getColumn(1).setCellEditor(cellEditor);
        coloredTable.getColumnModel().getColumn(2).setCellEditor(cellEditor);
        coloredTable.getColumnModel().getColumn(3).setCellEditor(cellEditor);
        coloredTable.getColumnModel().getColumn(4).setCellEditor(cellEditor);
        coloredTable2.setModel(new DefaultTableModel(new Object[8][], new String[] { "Holiday #", "Month", "Day" }));
        coloredTable2.setAutoResizeMode(0);
        coloredTable2.getColumnModel().getColumn(0).setPreferredWidth(80);
        coloredTable2.getColumnModel().getColumn(1).setPreferredWidth(100);
        coloredTable2.getColumnModel().getColumn(2).setPreferredWidth(50);
        coloredTable2.getTableHeader().setReorderingAllowed(false);
        coloredTable2.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
        coloredTable2.getColumnModel().getColumn(2).setCellRenderer(cellRenderer);
        coloredTable2.setFont(this.tableFont);
        coloredTable2.setFont(coloredTable2.getFont().deriveFont(1));
    }
    
    @Override
    public final void writeRecordPair(final ColoredTable coloredTable, final ColoredTable coloredTable2) {
        final String[][] tableA = this.getTableA();
        final String[][] tableB = this.getTableB();
        final String[][] tableC = this.getTableC();
        for (int i = 0; i < 8; ++i) {
            // Each setValueLater call takes a value followed by a row and then a column.
            coloredTable.setValueLater(StatusStrings.dayNamesHolidayFirst[i], i, 0);
            // Only minutes below 10 get a leading zero and hours are left as they are, so hour 7
            // with minute 5 shows as "7:05".
            final String s = (Byte.parseByte(tableA[1][i]) < 10) ? ("0" + tableA[1][i]) : tableA[1][i];
            coloredTable.setValueLater(tableA[0][i] + ":" + s, i, 1);
            final String s2 = (Byte.parseByte(tableA[3][i]) < 10) ? ("0" + tableA[3][i]) : tableA[3][i];
            coloredTable.setValueLater(tableA[2][i] + ":" + s2, i, 2);
            final String s3 = (Byte.parseByte(tableB[1][i]) < 10) ? ("0" + tableB[1][i]) : tableB[1][i];
            coloredTable.setValueLater(tableB[0][i] + ":" + s3, i, 3);
            final String s4 = (Byte.parseByte(tableB[3][i]) < 10) ? ("0" + tableB[3][i]) : tableB[3][i];
            coloredTable.setValueLater(tableB[2][i] + ":" + s4, i, 4);
            // Holidays are numbered from 1 in the first column, so row 0 shows holiday 1.
            coloredTable2.setValueLater(i + 1, i, 0);
            // The month byte indexes monthNames directly. The 0..12 clamp in compareByteTable
            // keeps stored values inside that range.
            coloredTable2.setValueLater(StatusStrings.monthNames[Byte.parseByte(tableC[0][i])], i, 1);
            coloredTable2.setValueLater(tableC[1][i], i, 2);
        }
        coloredTable.repaint();
    }
    
    @Override
    public final void addPanel(final JPanel panel) {
    }



    @Override
    public final void readLines(BufferedReader reader, String[] lines) {
        try {
            this.deviceSettings = new ProfileBlock();
            this.deviceSettings.keyA = lines[1].toCharArray();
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
            this.clockSetter.count = Short.parseShort(intervalFields[1]);

            String[] channelMap = reader.readLine().split("\t");

            String[] inputFields = reader.readLine().split("\t");
            int inputCount = Integer.parseInt(inputFields[1].trim());
            // The counts are kept as bytes in alarmLog, so a count above 127 is stored as a
            // wrapped value while the local arrays use the full int.
            this.alarmLog.siCount = (byte) inputCount;
            this.dayRecords = new DeviceInfo[inputCount];

            for (int i = 0; i < this.dayRecords.length; i++) {
                if (this.dayRecords[i] == null) {
                    this.dayRecords[i] = new DeviceInfo();
                }
            }

            String[] sensorFields = reader.readLine().split("\t");
            int sensorCount = Integer.parseInt(sensorFields[1].trim());
            this.alarmLog.siCount = (byte) sensorCount;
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
                this.alarmNames[i].inputType = Byte.parseByte(sensorTypes[i + 1]);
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
                    this.alarmNames[i].nameChars = names[inputCount + i + 1].toCharArray();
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
                    this.historySamples[row].headerA = Byte.parseByte(timeFields[0]);
                    this.historySamples[row].headerB = Byte.parseByte(timeFields[1]);

                    String[] values = timeFields[2].split("\t");
                    this.historySamples[row].headerC = Byte.parseByte(values[0]);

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
                        this.historySamples[row].codes[i / 8] = (byte) (this.historySamples[row].codes[i / 8] | bit);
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
                                this.historySamples[row].values[i] = 0;
                            } else {
                                this.historySamples[row].values[i] = 1;
                            }
                        } else {
                            float value = Float.parseFloat(values[inputCount + 1 + i].trim());
                            // The value is scaled by 10 once per decimal place of its type, so a
                            // reading of 21.5 with one decimal is stored as 215. The int-to-short
                            // cast wraps any result outside the short range.
                            for (int d = 0; d < DisplayLabels.emptyChars[Integer.parseInt(sensorTypes[i + 1])]; d++) {
                                value *= 10.0F;
                            }
                            this.historySamples[row].values[i] = (short) (int) value;
                        }
                    }

                    for (int i = 0; i < outputCount; i++) {
                        // Analog outputs always carry one fixed decimal, so 4.2 is stored as 42.
                        float value = Float.parseFloat(values[inputCount + sensorCount + 1 + i].trim()) * 10.0F;
                        this.historySamples[row].words[i] = (short) (int) value;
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
                this.alarmNames[i].nameChars = names[inputCount + i + 1].toCharArray();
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
                this.historySamples[row].headerA = Byte.parseByte(timeFields[0]);
                this.historySamples[row].headerB = Byte.parseByte(timeFields[1]);

                String[] values = timeFields[2].split("\t");
                this.historySamples[row].headerC = Byte.parseByte(values[0]);

                for (int i = 0; i < inputCount; i++) {
                    int bit;
                    if (Integer.parseInt(values[i + 1].trim()) > 0) {
                        bit = 0;
                    } else {
                        bit = 1 << i % 8;
                    }
                    this.historySamples[row].codes[i / 8] = (byte) (this.historySamples[row].codes[i / 8] | bit);
                }

                for (int i = 0; i < sensorCount; i++) {
                    if (Integer.parseInt(sensorTypes[i + 1]) == 12 ||
                            Integer.parseInt(sensorTypes[i + 1]) == 18 ||
                            Integer.parseInt(sensorTypes[i + 1]) == 15 ||
                            Integer.parseInt(sensorTypes[i + 1]) == 70 ||
                            Integer.parseInt(sensorTypes[i + 1]) == 73 ||
                            Integer.parseInt(sensorTypes[i + 1]) == 57) {
                        if (Integer.parseInt(values[inputCount + i + 1].trim()) > 0) {
                            this.historySamples[row].values[i] = 0;
                        } else {
                            this.historySamples[row].values[i] = 1;
                        }
                    } else {
                        float value = Float.parseFloat(values[inputCount + i + 1].trim());
                        for (int d = 0; d < DisplayLabels.emptyChars[Integer.parseInt(sensorTypes[i + 1])]; d++) {
                            value *= 10.0F;
                        }
                        this.historySamples[row].values[i] = (short) (int) value;
                    }
                }

                for (int i = 0; i < outputCount; i++) {
                    float value = Float.parseFloat(values[inputCount + sensorCount + i + 1].trim()) * 10.0F;
                    this.historySamples[row].words[i] = (short) (int) value;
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
        this.eventLog.flagF = 0;
        this.eventLog.flagE = 0;

        setRange(8, 255);

        this.connected = true;
    }

    @Override
    public final void rewindCursor() {
        // Clears the settings on the device in blocks using ceiling division: inputs 12 at a time
        // with 28 bytes each, sensors 10 at a time with 28 bytes, and outputs 10 at a time with 20
        // bytes. For example, 30 inputs give blocks of 12, 12 and 6, which start at channel 1, 13
        // and 25.
        for (int block = 0; block < (this.alarmLog.siCount + 12 - 1) / 12; block++) {
            int count;
            if ((block + 1) * 12 <= this.alarmLog.siCount) {
                count = 12;
            } else {
                count = this.alarmLog.siCount - block * 12;
            }
            byte[] data = new byte[count * 28];
            for (int i = 0; i < count * 28; i++) {
                data[i] = 0;
            }
            // Channel numbers sent to the device start at 1, so each block starts at block * size
            // + 1.
            protocol.addChangeRequest((byte) 2, 25, (byte) (block * 12 + 1), (byte) count, data);
        }

        for (int block = 0; block < (this.alarmLog.siCount + 10 - 1) / 10; block++) {
            int count;
            if ((block + 1) * 10 <= this.alarmLog.siCount) {
                count = 10;
            } else {
                count = this.alarmLog.siCount - block * 10;
            }
            byte[] data = new byte[count * 28];
            for (int i = 0; i < count * 28; i++) {
                data[i] = 0;
            }
            protocol.addChangeRequest((byte) 2, 29, (byte) (block * 10 + 1), (byte) count, data);
        }

        for (int block = 0; block < (this.alarmLog.roCount + 10 - 1) / 10; block++) {
            int count;
            if ((block + 1) * 10 <= this.alarmLog.roCount) {
                count = 10;
            } else {
                count = this.alarmLog.roCount - block * 10;
            }
            byte[] data = new byte[count * 20];
            for (int i = 0; i < count * 20; i++) {
                data[i] = 0;
            }
            protocol.addChangeRequest((byte) 2, 27, (byte) (block * 10 + 1), (byte) count, data);
        }
        setRange(15, 255);
    }

    private boolean hasRowOverflow() {
        // This is true only for the matching model-name patterns when at least one of the first
        // eight circuits has mode 2 or higher. It needs modelName to be at least five characters
        // long and circuits to hold eight entries.
        if (((this.statusRecord.label[0] == 'E' && this.statusRecord.label[4] == 'S') || (this.statusRecord.label[0] == 'P' && this.statusRecord.label[3] == 'S') || ((this.statusRecord.label[0] == 'S' || this.statusRecord.label[0] == 'M') && (this.statusRecord.label[4] == 'S' || this.statusRecord.label[4] == 'R' || this.statusRecord.label[4] == 'M')) || (this.statusRecord.label[0] == 'C' && this.statusRecord.label[4] == 'T')) && (this.alarmState2.channels[0].slot00 >= 2 || this.alarmState2.channels[1].slot00 >= 2 || this.alarmState2.channels[2].slot00 >= 2 || this.alarmState2.channels[3].slot00 >= 2 || this.alarmState2.channels[4].slot00 >= 2 || this.alarmState2.channels[5].slot00 >= 2 || this.alarmState2.channels[6].slot00 >= 2 || this.alarmState2.channels[7].slot00 >= 2))
            return true;
        return false;
    }

    private boolean hasAlternateLayout() {
        // This uses the same model test as hasRowOverflow, but checks for any of the first eight
        // circuits having mode exactly 1.
        if (((this.statusRecord.label[0] == 'E' && this.statusRecord.label[4] == 'S') || (this.statusRecord.label[0] == 'P' && this.statusRecord.label[3] == 'S') || ((this.statusRecord.label[0] == 'S' || this.statusRecord.label[0] == 'M') && (this.statusRecord.label[4] == 'S' || this.statusRecord.label[4] == 'R' || this.statusRecord.label[4] == 'M')) || (this.statusRecord.label[0] == 'C' && this.statusRecord.label[4] == 'T')) && (this.alarmState2.channels[0].slot00 == 1 || this.alarmState2.channels[1].slot00 == 1 || this.alarmState2.channels[2].slot00 == 1 || this.alarmState2.channels[3].slot00 == 1 || this.alarmState2.channels[4].slot00 == 1 || this.alarmState2.channels[5].slot00 == 1 || this.alarmState2.channels[6].slot00 == 1 || this.alarmState2.channels[7].slot00 == 1))
            return true;
        return false;
    }

    @Override
    public final int getCodeB(int index) {
        // Types 90 and 120 take their display settings from the base type
        if (this.alarmNames[index].inputType != 90 && this.alarmNames[index].inputType != 120) {
            return DisplayLabels.emptyChars[this.alarmNames[index].inputType];
        }
        return DisplayLabels.emptyChars[this.alarmNames[index].inputType];
    }

    @Override
    public final char getCharCode(int index) {
        if (this.alarmNames[index].inputType != 90 && this.alarmNames[index].inputType != 120) {
            // unitIndex picks the unit column for every sensor, so it must stay within the width
            // of the unitSymbols rows.
            return DisplayLabels.emptyCharGrid[this.alarmNames[index].inputType][this.alarmLog.unitSystem];
        }
        return DisplayLabels.emptyCharGrid[this.alarmNames[index].inputType][this.alarmLog.unitSystem];
    }

    @Override
    public final char getCharForBytes(int index, byte[] data) {
        return getCharCode(index);
    }

    @Override
    public final boolean hasMore() {
        // Bit 0x20 of the status flags belonging to the connected model
        switch (this.deviceSettings.flagI) {
            // The model code decides which settings block holds the flags. Any code not listed
            // always gives false, and the block for the matching code must not be null.
            case -120:
                if ((this.evapConfig.statusFlags & 0x20) == 32) {
                    return true;
                }
                break;
            case -106:
                if ((this.plantManData.statusFlags & 0x20) == 32) {
                    return true;
                }
                break;
            case 106:
            case 112:
                if ((this.alarmState2.slot022 & 0x20) == 32) {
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
    public final void setLocked(boolean enabled) {
        if (enabled) {
            this.hideSpares = true;
            return;
        }
        this.hideSpares = false;
    }

    @Override
    public final void setFlagD(boolean enabled) {
        if (enabled) {
            this.pending = true;
            return;
        }
        this.pending = false;
    }

    @Override
    public final Cursor2 getEventSource() {
        return null;
    }

    @Override
    public final String getTextT(int index) {
        return new String(this.setpointRecords[index].codeChars);
    }

    @Override
    public final String getTextR(int index) {
        return new String(this.analogOutputs[index].name);
    }

    @Override
    public final String getTextS(int index) {
        return new String(this.alarmNames[index].nameChars);
    }

    @Override
    public final String getTextQ(int index) {
        return new String(this.dayRecords[index].name);
    }

    @Override
    public final void stopTimers() {
        MainFrame2 editor = new MainFrame2(this);
        editor.selectRefrigerant(this.alarmState2.slot002);
        editor.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        editor.setVisible(true);
    }

    @Override
    public final ChillerStateRam getSummaryState() {
        return new ChillerStateRam();
    }

    @Override
    public final CircuitRam getEntryV(int index) {
        return new CircuitRam();
    }

    @Override
    public final FixedRecord getEntryU(int index) {
        return new FixedRecord();
    }

    @Override
    public final my.ixbetor.codec.Header getDiagnostics() {
        return null;
    }

    @Override
    public final boolean isEntryW(int index) {
        // This is true for types 12, 18, 70 and 141, and for types 120 and 147 only when their
        // baseType is 12.
        if (this.alarmNames[index].inputType != 12 && this.alarmNames[index].inputType != 18 && this.alarmNames[index].inputType != 70
                && (this.alarmNames[index].inputType != 120 || this.alarmNames[index].inputType != 12)
                && (this.alarmNames[index].inputType != 147 || this.alarmNames[index].inputType != 12)
                && this.alarmNames[index].inputType != 141) {
            return false;
        }
        return true;
    }

    @Override
    public final DateRecord getClockRecord() {
        return this.modemLink;
    }

    @Override
    public final ToggleCounter getEntryByName(String key) {
        return null;
    }

    @Override
    public final int applyIndexed(int index, TransmitWorker parameter) {
        return 0;
    }

    @Override
    public final boolean hasEntryNamed(int index, String name) {
        return false;
    }

    @Override
    public final JScrollPane getSummaryScroll() {
        return new JScrollPane();
    }

    @Override
    public final void refreshAll() {}

    @Override
    public final void refreshSummary() {}

    @Override
    public final void clearSummary() {}

    @Override
    public final void saveAll() {}

    @Override
    public final StatusFrame[] getRecordList() {
        return this.alarmHistoryRams;
    }

    @Override
    public final ConfigData getConfigData() {
        return null;
    }

    @Override
    public final boolean isNamedC(String path) {
        return false;
    }

    @Override
    public final boolean isNamedD(String path) {
        return false;
    }

    @Override
    public final NameBlock25 getReportState() {
        return null;
    }

    @Override
    public final void writePacketPair(ColoredTable item, ColoredTable other, boolean flag, byte[] data) {
        writeRecordsFlagged(item, other, false);
    }

    @Override
    public final void writePacket(ColoredTable item, boolean flag, byte[] data) {
        refreshValueColumn(item);
    }

    @Override
    public final char getCharForFlag(int index, boolean flag) {
        return ' ';
    }

}
