package my.ixbetor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.AuthEntry;
import my.ixbetor.codec.ChillerData;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.codec.EndSettings;
import my.ixbetor.codec.HolidaySchedule;
import my.ixbetor.codec.LwcConfig;
import my.ixbetor.codec.LwcOperatingSchedule;
import my.ixbetor.codec.OperatingSchedule;
import my.ixbetor.codec.OperatingSchedule2;
import my.ixbetor.codec.PointCounts;
import my.ixbetor.codec.PsrConfig;
import my.ixbetor.codec.RtcClock;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec.SetPoint;
import my.ixbetor.packet.ConfigBlock2;
import my.ixbetor.packet.ControlStatus;
import my.ixbetor.packet.FlagRecord;
import my.ixbetor.packet.Header;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.PointRecord;
import my.ixbetor.packet.RuntimeData;
import my.ixbetor.packet.SensorReading;
import my.ixbetor.packet.ShortRecord;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.packet.StatusFrame;
import my.ixbetor.packet.StatusTable;
import my.ixbetor.packet.TimerData;
import my.ixbetor.packet.UnitStatus;

public final class AlarmTablePanel extends UnitSession {

    ChillerData alarmLog = new ChillerData();
    private PointCounts pointCounts = new PointCounts();
    private DeviceInfo[] dayEntries;
    private SensorRecord[] channels3;
    private AnalogOutput[] analogOutputs;
    private SetPoint[] paramNames;
    private OperatingSchedule2 aoTable = new OperatingSchedule2();
    private AuthEntry[] authRecords;
    /**
     * Sized from the static pointRecordCount (1008).
     */
    private PointRecord[] pointRecords = new PointRecord[pointRecordCount];
    private RtcClock rtcSettings = new RtcClock();
    private HolidaySchedule holidaySchedule = new HolidaySchedule();
    private OperatingSchedule operatingSchedule = new OperatingSchedule();
    private EndSettings endSettings = new EndSettings();
    private SensorReading[] machineExtras;
    private ConfigBlock2[] sensorTimes;
    private Measurement[] aoExtras;
    private ShortValue[] exvValues;
    /**
     * Elements are filled in only by the preload constructor, so with the no-arg constructor they
     * stay null.
     */
    StatusFrame[] currentAlarms = new StatusFrame[alarmSlotCount];
    private Header[] machineLimits;
    private FlagRecord[] sensorValues;
    private ShortRecord[] aoLimits;
    UnitStatus unitStatus = new UnitStatus();
    private FrameBuffer requestFrame = new FrameBuffer();
    private FrameBuffer responseFrame = new FrameBuffer();
    private FrameBuffer sendFrame = new FrameBuffer();
    private FrameBuffer receiveFrame = new FrameBuffer();
    private FrameBuffer workFrame = new FrameBuffer();
    LwcConfig alarmPointer = new LwcConfig();
    StatusTable statusTable = new StatusTable();
    RuntimeData runtimeData = new RuntimeData();
    private LwcOperatingSchedule historyLog = new LwcOperatingSchedule();
    TimerData timerData = new TimerData();
    PsrConfig circuitConfig = new PsrConfig();
    private static int defaultRowHeight = 48;
    private static int defaultColumnWidth = 48;
    private static int aoPointCount = 12;
    private static int PARAM_NAME_COUNT = 170;
    private static int rowCount = 23;
    static int alarmSlotCount = 60;
    private static int visibleRows = 30;
    private static int pointRecordCount = 1008;
    private int[] rowMap;
    private int[] columnMap;
    private int[] pointMap;
    private String[] pointNames;
    int selectedRow = -1;
    private int recordsPerPage;
    private boolean hideSpares = false;
    private boolean updatePending = false;
    UnitConverter unitConverter = new UnitConverter(MainFrame.getUnitSystem());
    ControlStatus controlStatus = new ControlStatus();
    int[] alarmCodes = new int[alarmSlotCount];
    int alarmCount = 0;
    /**
     * Screen size is captured once, when the panel is constructed.
     */
    private Dimension screenSize = new Dimension(Toolkit.getDefaultToolkit().getScreenSize());
    private Font defaultFont = new Font("Tahoma", 0, 11);
    PointSelection pointSelection = new PointSelection();
    private WindowPlacer dialogPlacer = new WindowPlacer();

    private final static int CONFIG_PAGE_BYTES = 32;

    /**
     * Without preload data, only the mode is set and every table stays empty.
     */
    public AlarmTablePanel() {

        mode = 3;

    }

    /**
     * Copies the status, settings, protocol and state from an existing session so that no
     * reconnect is needed. It also pre-builds the alarm frames and auth entries.
     */
    public AlarmTablePanel(UnitSession preload_data) {

        statusRecord.set(preload_data.statusRecord.get());
        deviceSettings.set(preload_data.deviceSettings.get());
        protocol = preload_data.protocol;
        setState(preload_data.getState());

        serialBuilt = true;

        hideSpares = MainFrame.getHideSpares();
        lockOut = MainFrame.getLockouts();

        for (int i = 0; i < currentAlarms.length; i++) {

            currentAlarms[i] = new StatusFrame(PARAM_NAME_COUNT);

        }

        authRecords = new AuthEntry[10];

        for (int i = 0; i < authRecords.length; i++) {

            authRecords[i] = new AuthEntry();

        }

        // Blank tokens replace nulls so that later string use needs no null checks.
        for (int i = 0; i < configTokens.length; i++) {

            configTokens[i] = "";

        }

        mode = 3;

        // Runs last so that protocol and state are already copied from preload_data.
        loadSerialNumber();

    }

    /**
     * Returns defaultRowHeight (48).
     */
    @Override
    public final int getPointLength() {

        return defaultRowHeight;

    }

    /**
     * Returns aoPointCount (12).
     */
    @Override
    public final int getWidthLength() {

        return aoPointCount;

    }

    /**
     * Returns defaultColumnWidth (48).
     */
    @Override
    public final int getHeightLength() {

        return defaultColumnWidth;

    }

    /**
     * Reads every configuration block from the unit in a fixed order behind a modal progress
     * dialog. Each read that fails leaves the earlier contents of its target unchanged.
     */
    @Override
    public final void refreshDisplay() {

        ProgressDialog refreshScreen;
        int progressValue = 0;
        int dummyProgress = 0;

        dummyProgress += 3;

        // one progress step per page of 32-byte records
        recordsPerPage = protocol.link.maxPayload / 32;
        // The maximum is summed up front from the same ceiling-division page counts the read loops
        // use below. It must be recomputed here if the record sizes or counts change.
        dummyProgress += (pointCounts.machineCount + recordsPerPage - 1) / recordsPerPage;
        recordsPerPage = protocol.link.maxPayload / 32;
        dummyProgress += (pointCounts.sensorCount + recordsPerPage - 1) / recordsPerPage;
        recordsPerPage = protocol.link.maxPayload / 32;
        dummyProgress += (pointCounts.aoCount + recordsPerPage - 1) / recordsPerPage;
        recordsPerPage = protocol.link.maxPayload / 32;
        // The setpoint table has a fixed 170 entries, matching the paramNames array built after
        // the machine read.
        dummyProgress += (170 + recordsPerPage - 1) / recordsPerPage;

        dummyProgress += 7;

        refreshScreen = new ProgressDialog();
        refreshScreen.setProgressMaximum(dummyProgress);
        refreshScreen.setTitle("Retrieving Data");
        refreshScreen.setVisible(true);
        refreshScreen.setLocation(dialogPlacer.centeredPosition(refreshScreen.getWidth(), refreshScreen.getHeight()));

        refreshScreen.setStatus("RTC Ram");

        // Each transmitMessage call passes the unit state, a command byte, the block id, the start
        // index, the count and a timeout of 9999. The decoded data comes back through
        // protocol.data.
        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 35, (byte) 1, (byte) 1, 9999)) {

            capControl.fromBytes(protocol.data);

        }

        progressValue++;

        refreshScreen.setProgress(0);

        // Which object receives the main EEROM block depends on the model code. Codes 108 and 118
        // decode it as PSR, 109 as LWC, and anything else as chiller.
        switch (deviceSettings.modelCode) {

            case 108:
            case 118:

                refreshScreen.setStatus("PSR EEROM");

                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {

                    circuitConfig.fromBytes(protocol.data);

                }

                break;

            case 109:

                refreshScreen.setStatus("LWC EEROM");

                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {

                    alarmPointer.fromBytes(protocol.data);

                }

                break;

            default:

                refreshScreen.setStatus("Chiller EEROM");

                if (protocol.transmitMessage(getState(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {

                    alarmLog.fromBytes(protocol.data);

                }

                break;

        }

        progressValue++;

        refreshScreen.setProgress(1);

        refreshScreen.setStatus("Machine EEROM");

        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 7, (byte) 1, (byte) 1, 9999)) {

            pointCounts.fromBytes(protocol.data);

            progressValue++;
            refreshScreen.setProgress(2);

            // The per-point arrays are sized from the counts just decoded. If the count read fails
            // they are not created, and the page loops below then index null arrays whenever a
            // stale count is nonzero.
            dayEntries = new DeviceInfo[pointCounts.machineCount];
            machineExtras = new SensorReading[pointCounts.machineCount];
            machineLimits = new Header[pointCounts.machineCount];

            for (int j = 0; j < dayEntries.length; j++) {

                dayEntries[j] = new DeviceInfo();
                machineExtras[j] = new SensorReading();
                machineLimits[j] = new Header();

            }

            channels3 = new SensorRecord[pointCounts.sensorCount];
            sensorTimes = new ConfigBlock2[pointCounts.sensorCount];
            sensorValues = new FlagRecord[pointCounts.sensorCount];

            for (int j = 0; j < channels3.length; j++) {

                channels3[j] = new SensorRecord();
                sensorTimes[j] = new ConfigBlock2();
                sensorValues[j] = new FlagRecord();

            }

            analogOutputs = new AnalogOutput[pointCounts.aoCount];
            aoExtras = new Measurement[pointCounts.aoCount];
            aoLimits = new ShortRecord[pointCounts.aoCount];

            for (int j = 0; j < analogOutputs.length; j++) {

                analogOutputs[j] = new AnalogOutput();
                aoExtras[j] = new Measurement();
                aoLimits[j] = new ShortRecord();

            }

            // There are 170 setpoint slots, matching PARAM_NAME_COUNT and the page count above.
            paramNames = new SetPoint[170];
            exvValues = new ShortValue[170];

            for (int j = 0; j < paramNames.length; j++) {

                paramNames[j] = new SetPoint();
                exvValues[j] = new ShortValue();

            }

        }

        refreshScreen.setStatus("RO EEROM");
        recordsPerPage = protocol.link.maxPayload / 32;
        for (int k = 0; k < (pointCounts.machineCount + recordsPerPage - 1) / recordsPerPage; k++) {

            // Records per request is the link payload divided by the 32-byte record size, and the
            // last page takes only the remainder. With maxPayload 200 and 13 machine points, that
            // gives 6 per page, three pages, and counts of 6, 6 and 1.
            int k_256 = (k + 1) * recordsPerPage <= pointCounts.machineCount
                    ? recordsPerPage : pointCounts.machineCount - k * recordsPerPage;

            // Point numbers sent to the device start at 1, so page k starts at k*recordsPerPage+1.
            // The start and count are cast to byte, so values above 127 are sent as negative
            // bytes.
            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 3, (byte) (k * recordsPerPage + 1),
                    (byte) k_256, 9999)) {

                byte[] readBuffer_32 = new byte[CONFIG_PAGE_BYTES];

                for (int j = 0; j < k_256; j++) {

                    // Record j of the reply starts at byte j*32 (j << 5). Each slice is copied
                    // into a 32-byte buffer so that every record decodes from offset 0.
                    System.arraycopy(protocol.data, j << 5, readBuffer_32, 0, CONFIG_PAGE_BYTES);

                    dayEntries[k * recordsPerPage + j].fromBytes(readBuffer_32);

                }

                refreshScreen.setProgress(progressValue++);

            }

        }

        refreshScreen.setStatus("SI EEROM");
        recordsPerPage = protocol.link.maxPayload / 32;
        for (int k = 0; k < (pointCounts.sensorCount + recordsPerPage - 1) / recordsPerPage; k++) {

            int k_256 = (k + 1) * recordsPerPage <= pointCounts.sensorCount
                    ? recordsPerPage : pointCounts.sensorCount - k * recordsPerPage;

            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 5, (byte) (k * recordsPerPage + 1),
                    (byte) k_256, 9999)) {

                byte[] readBuffer_32 = new byte[CONFIG_PAGE_BYTES];

                for (int j = 0; j < k_256; j++) {

                    System.arraycopy(protocol.data, j << 5, readBuffer_32, 0, CONFIG_PAGE_BYTES);

                    channels3[k * recordsPerPage + j].fromBytes(readBuffer_32);

                }

            }

            // Unlike the RO loop, the SI, AO and setpoint loops step the progress bar even when
            // the request fails. This keeps the step count in line with the maximum set before the
            // reads.
            refreshScreen.setProgress(progressValue++);

        }

        refreshScreen.setStatus("AO EEROM");
        recordsPerPage = protocol.link.maxPayload / 32;
        for (int k = 0; k < (pointCounts.aoCount + recordsPerPage - 1) / recordsPerPage; k++) {

            int k_256 = (k + 1) * recordsPerPage <= pointCounts.aoCount
                    ? recordsPerPage : pointCounts.aoCount - k * recordsPerPage;

            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 4, (byte) (k * recordsPerPage + 1),
                    (byte) k_256, 9999)) {

                byte[] readBuffer_32 = new byte[CONFIG_PAGE_BYTES];

                for (int j = 0; j < k_256; j++) {

                    System.arraycopy(protocol.data, j << 5, readBuffer_32, 0, CONFIG_PAGE_BYTES);

                    analogOutputs[k * recordsPerPage + j].fromBytes(readBuffer_32);

                }

            }

            refreshScreen.setProgress(progressValue++);

        }

        refreshScreen.setStatus("Setpoint EEROM");
        recordsPerPage = protocol.link.maxPayload / 32;
        for (int k = 0; k < (170 + recordsPerPage - 1) / recordsPerPage; k++) {

            int k_256 = (k + 1) * recordsPerPage <= 170
                    ? recordsPerPage : 170 - k * recordsPerPage;

            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 6, (byte) (k * recordsPerPage + 1),
                    (byte) k_256, 9999)) {

                byte[] readBuffer_32 = new byte[CONFIG_PAGE_BYTES];

                for (int j = 0; j < k_256; j++) {

                    System.arraycopy(protocol.data, j << 5, readBuffer_32, 0, CONFIG_PAGE_BYTES);

                    paramNames[k * recordsPerPage + j].fromBytes(readBuffer_32);

                }

            }

            refreshScreen.setProgress(progressValue++);

        }

        refreshScreen.setStatus("Operating Schedule2 EEROM");

        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 8, (byte) 1, (byte) 1, 9999)) {

            aoTable.fromBytes(protocol.data);

        }

        refreshScreen.setStatus("Auth EEROM");

        // The ten auth entries are reset to fresh objects rather than read from the device.
        for (int k = 0; k < 10; k++) {

            authRecords[k] = new AuthEntry();

        }

        // refreshSettings runs here, after the point tables and before the history read.
        refreshSettings();

        refreshScreen.setProgress(progressValue++);

        refreshScreen.setStatus("History EEROM");

        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 10, (byte) 1, (byte) 1, 9999)) {

            clockSetter.fromBytes(protocol.data);

        }

        refreshScreen.setProgress(progressValue++);

        refreshScreen.setStatus("RTC EEROM");

        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 11, (byte) 1, (byte) 1, 9999)) {

            rtcSettings.fromBytes(protocol.data);

        }

        refreshScreen.setProgress(progressValue++);

        refreshScreen.setStatus("Holiday Schedule EEROM");

        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 12, (byte) 1, (byte) 1, 9999)) {

            holidaySchedule.fromBytes(protocol.data);

        }

        refreshScreen.setProgress(progressValue++);

        // the LWC model keeps its own operating schedule layout
        if (deviceSettings.modelCode == 109) {

            refreshScreen.setStatus(" LWC Operating Schedule EEROM");

            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 15,
                    (byte) 1, (byte) 1, 9999)) {

                historyLog.fromBytes(protocol.data);

            }

            refreshScreen.setProgress(progressValue++);

        } else {

            refreshScreen.setStatus("Operating Schedule EEROM");

            if (protocol.transmitMessage(getState(), (byte) 1, (byte) 15,
                    (byte) 1, (byte) 1, 9999)) {

                operatingSchedule.fromBytes(protocol.data);

            }

            refreshScreen.setProgress(progressValue++);

        }

        refreshScreen.setStatus("End EEROM");

        if (protocol.transmitMessage(getState(), (byte) 1, (byte) 21, (byte) 1, (byte) 1, 9999)) {

            endSettings.fromBytes(protocol.data);

        }

        refreshScreen.setProgress(progressValue);

        refreshScreen.dispose();

    }

}
