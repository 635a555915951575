package my.ixbetor.display;
import java.awt.Dimension;
import java.awt.Toolkit;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import my.ixbetor.BaseFrame;
import my.ixbetor.MainFrame;
import my.ixbetor.ErrorPopup;
import my.ixbetor.ProgressDialog;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.connection.CommLock;
import my.ixbetor.codec.RtcClock;
import my.ixbetor.packet.Snapshot;
import my.ixbetor.codec2.AddressFrame;
import my.ixbetor.codec2.AlarmRecord;
import my.ixbetor.codec2.CapacityData;
import my.ixbetor.codec2.CellEditor;
import my.ixbetor.codec2.ChillerConfigRam;
import my.ixbetor.codec2.ChillerPumpRam;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.codec2.CircuitRam;
import my.ixbetor.codec2.CircuitTimerRam;
import my.ixbetor.codec2.CompactRecord;
import my.ixbetor.codec2.ConfigPacket;
import my.ixbetor.codec2.DeviceStatus;
import my.ixbetor.codec2.ExtendedStatus;
import my.ixbetor.codec2.FaultRecord;
import my.ixbetor.codec2.HeaderRecord;
import my.ixbetor.codec2.MacAddress;
import my.ixbetor.codec2.ModeFrame;
import my.ixbetor.display.codec2.StatusFrame;
import my.ixbetor.codec2.UnitStatus;
import my.ixbetor.exvdata.ChillerConfig;
import my.ixbetor.exvdata.EditorPanel;
import my.ixbetor.exvdata.PointInfo;

/**
 * Session that reads the unit's data blocks, status records and history over the link.
 */
public final class UnitDataSession extends UnitSession {

    final ChillerConfig chillerConfig = new ChillerConfig();

    PointInfo[] pointInfos;

    /**
     * History records, filled by the history pullback.
     */
    private ConfigPacket[] historyRecords = new ConfigPacket[1008];
    private final RtcClock rtcClock = new RtcClock();
    private HeaderRecord[] headerRecords;
    /**
     * Unit status records, indexed by slot.
     */
    final UnitStatus[] unitStatuses = new UnitStatus[100];
    private CompactRecord[] block8;
    ModeFrame[] modeFrames;
    private AddressFrame[] addressFrames;
    private final DeviceStatus device = new DeviceStatus();
    final CircuitRam[] circuitRams = new CircuitRam[20];

    final ChillerStateRam chillerStateRam = new ChillerStateRam();
    /**
     * Number of extended status entries per unit status record.
     */
    private static int extendedStatusCount = 30;

    /**
     * Number of records fetched per request.
     */
    private int block32;

    /**
     * Pop-up for errors while reading records.
     */
    final ErrorPopup errorPopup = new ErrorPopup(MainFrame.getExceptionPopups());

    private final ChillerConfigRam chillerConfigRam = new ChillerConfigRam();

    final AlarmRecord[] alarmRecords = new AlarmRecord[20];
    private final EditorPanel editorPanel = new EditorPanel();

    private final ChillerPumpRam chillerPumpRam = new ChillerPumpRam();

    private final CircuitTimerRam[] circuitTimers = new CircuitTimerRam[20];

    private final FaultRecord[] extraRecords = new FaultRecord[2];

    private final StatusFrame statusFrame = new StatusFrame();

    private final CellEditor[] blocksArray = new CellEditor[20];
    private final MacAddress macAddress = new MacAddress();

    private final CapacityData capacityData = new CapacityData();
    /**
     * Pause between groups of requests, in milliseconds.
     */
    private int throttleMs = 0;
    private WindowPlacer windowPlacer = new WindowPlacer();

    /**
     * Refreshes the clock and, per flag, the three data tables, then the device data for the
     * current unit code, any selected unit status, and finally the MAC address.
     */
    @Override
    public final void applyFlags(boolean sync1, boolean sync2, boolean sync3, boolean ws, boolean wd, boolean rsvd6) {
        if (protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x23, (byte) 0x01, (byte) 0x01, 0)) {
            clock.load(this.protocol.data);
        }
        if (sync1) {
            // Each request asks for as many 8-byte entries as fit in the port buffer; with a
            // 64-byte buffer that is 8 entries, so 20 entries take three requests of 8, 8 and 4.
            int blockSize = (this.protocol.port.size / 8);
            for (int i = 0; i < ((this.chillerConfig.countA + blockSize - 1) / blockSize); i++) {
                // The last request asks only for the remaining entries, so it never reads past
                // countA.
                int len = (i + 1) * blockSize <= this.chillerConfig.countA ? blockSize : this.chillerConfig.countA - (i * blockSize);
                // Entry numbers on the unit start at 1, hence the +1; the start and length are
                // cast to byte, so counts above 127 wrap.
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 24, (byte)(i * blockSize + 1), (byte)len, 0)) {
                    byte[] temp = new byte[8];
                    for (int j = 0; j < len; j++) {
                        System.arraycopy(this.protocol.data, j * 8, temp, 0, 8);
                        this.block8[i * blockSize + j].load(temp);
                    }
                }
            }

            // The per-request count is kept in a field, so later calls using it see the value from
            // the last block read here.
            this.block32 = (this.protocol.port.size / 32);
            for (int i = 0; i < ((this.chillerConfig.countA + this.block32 - 1) / this.block32); i++) {
                int len = (i + 1) * this.block32 <= this.chillerConfig.countA ? this.block32 : this.chillerConfig.countA - (i * this.block32);
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 25, (byte)(i * this.block32 + 1), (byte)len, 0)) {
                    byte[] temp = new byte[32];
                    for (int j = 0; j < len; j++) {
                        System.arraycopy(this.protocol.data, j * 32, temp, 0, 32);
                        this.headerRecords[i * this.block32 + j].load(temp);
                    }
                }
            }
            // The pause spaces this group of requests from the next; an interrupt is ignored and
            // the sequence goes on.
            try {
                Thread.sleep(this.throttleMs);
            } catch (InterruptedException e) {}
        }

        if (sync2) {
            int blockSize = (this.protocol.port.size / 7);
            for (int i = 0; i < ((this.chillerConfig.countC + blockSize - 1) / blockSize); i++) {
                int len = (i + 1) * blockSize <= this.chillerConfig.countC ? blockSize : this.chillerConfig.countC - (i * blockSize);
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 28, (byte)(i * blockSize + 1), (byte)len, 0)) {
                    byte[] temp = new byte[7];
                    for (int j = 0; j < len; j++) {
                        System.arraycopy(this.protocol.data, j * 7, temp, 0, 7);
                        // Entries picked by isEntryW are loaded with the flag false, all others
                        // with true; resetTables makes the same choice from the point type codes
                        // instead.
                        if (this.isEntryW(i * blockSize + j)) {
                            this.modeFrames[i * blockSize + j].load(temp, false);
                        } else {
                            this.modeFrames[i * blockSize + j].load(temp, true);
                        }
                    }
                }
            }

            try {
                Thread.sleep(this.throttleMs);
            } catch (InterruptedException e) {}
        }

        if (sync3) {
            int blockSize = (this.protocol.port.size / 12);
            for (int i = 0; i < ((this.chillerConfig.countB + blockSize - 1) / blockSize); i++) {
                int len = (i + 1) * blockSize <= this.chillerConfig.countB ? blockSize : this.chillerConfig.countB - (i * blockSize);
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 26, (byte)(i * blockSize + 1), (byte)len, 0)) {
                    byte[] temp = new byte[12];
                    for (int j = 0; j < len; j++) {
                        System.arraycopy(this.protocol.data, j * 12, temp, 0, 12);
                        this.addressFrames[i * blockSize + j].load(temp);
                    }
                }
            }
            try {
                Thread.sleep(this.throttleMs);
            } catch (InterruptedException e) {}
        }

        switch (Utilities.code) {
            case 118:
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x17, (byte) 0x01, (byte) 0x01, 0)) {
                    this.device.parse(this.protocol.data);
                }
                for (int i = 0; i < this.getSetupCache().count; i++) {
                    if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x39, (byte)(i + 1), (byte) 0x01, 0)) {
                        this.circuitTimers[i].load(this.protocol.data);
                    }
                }
                break;
            case 119:
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x17, (byte) 0x01, (byte) 0x01, 0)) {
                    this.chillerConfigRam.load(this.protocol.data);
                }
                for (int i = 0; i < this.getSetupCache().count; i++) {
                    if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x39, (byte)(i + 1), (byte) 0x01, 0)) {
                        this.alarmRecords[i].load(this.protocol.data);
                    }
                }
                break;
            case 120:
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x17, (byte) 0x01, (byte) 0x01, 0)) {
                    this.statusFrame.load(this.protocol.data);
                }
                for (int i = 0; i < this.getSetupCache().count; i++) {
                    if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x39, (byte)(i + 1), (byte) 0x01, 0)) {
                        this.blocksArray[i].load(this.protocol.data);
                    }
                }
                break;
            case 122:
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x17, (byte) 0x01, (byte) 0x01, 0)) {
                    this.capacityData.load(this.protocol.data);
                }
                for (int i = 0; i < this.getSetupCache().count; i++) {
                    if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x39, (byte)(i + 1), (byte) 0x01, 0)) {
                        this.circuitRams[i].load(this.protocol.data);
                    }
                }
                break;
            case 125:
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x17, (byte) 0x01, (byte) 0x01, 0)) {
                    this.chillerPumpRam.load(this.protocol.data);
                }
                for (int i = 0; i < this.getSetupCache().count; i++) {
                    if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x39, (byte)(i + 1), (byte) 0x01, 0)) {
                        this.circuitRams[i].load(this.protocol.data);
                    }
                }
                break;
            default:
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x17, (byte) 0x01, (byte) 0x01, 0)) {
                    this.device.parse(this.protocol.data);
                }
                for (int i = 0; i < this.getSetupCache().count; i++) {
                    if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x39, (byte)(i + 1), (byte) 0x01, 0)) {
                        // The loop runs for getSetupCache().count entries into 20-slot arrays, so
                        // a count above 20 throws ArrayIndexOutOfBoundsException; the same limit
                        // holds for every branch of this switch.
                        this.circuitRams[i].load(this.protocol.data);
                    }
                }
        }

        // The extra records are only read when bit 0 of the setup flags is clear.
        if ((this.getSetupCache().flags & 0x1) != 1) {
            if ((Utilities.code == 106) || (Utilities.code == 120) || (Utilities.code == -107)) {
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 57, (byte)19, (byte)1, 0)) {
                    this.extraRecords[0].load(this.protocol.data);
                }
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 57, (byte)20, (byte)1, 0)) {
                    this.extraRecords[1].load(this.protocol.data);
                }
            }

        }
        try
        {
            Thread.sleep(this.throttleMs);
        } catch (InterruptedException e) {}
        // Panels are refreshed and tracing is switched on only while the link reports it is
        // waiting, using the rule for code 118 or the default rule.
        if (this.protocol.isWaiting()) {
            this.refreshPanels();
            // Slot of the most recent entry in the 100-slot ring
            int index = (this.eventLog.head + 100 - 1) % 100;
            if (Utilities.code == 118) {
                if (this.unitStatuses[index].isActionable(this.getSetupCache().count)) {
                    this.tracing = true;
                }
            } else if (this.unitStatuses[index].isReportable(this.getSetupCache().count)) {
                this.tracing = true;
            }
        }
        // A selected index in 0 to 99 asks for that unit status to be read in detail and shown;
        // the index is reset to -1 afterwards so it is handled once.
        if ((this.getSelectedIndex() >= 0) & (this.getSelectedIndex() < 100)) {
            boolean isAlarm = false;
            switch (Utilities.code) {
                case -107:
                    isAlarm = this.unitStatuses[this.getSelectedIndex()].isSuppressed(this.getSetupCache().count);
                    break;
                case 118:
                    isAlarm = this.unitStatuses[this.getSelectedIndex()].isActionable(this.getSetupCache().count);
                    break;
                default:
                    isAlarm = this.unitStatuses[this.getSelectedIndex()].isReportable(this.getSetupCache().count);
                    break;
            }
            // Only a status that counts as an alarm under the current code is read; the first
            // request probes the reply size with a single record.
            if ((isAlarm) && (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x36, (byte)(this.getSelectedIndex() + 1), (byte) 0x01, 1))) {
                int count;
                // A 74- or 52-byte reply means the unit sends extended status in records of that
                // size, read five at a time; any other length is taken as a single record stored
                // in slot 0.
                if ((this.protocol.data.length == 74) || (this.protocol.data.length == 52)) {
                    count = this.protocol.data.length == 52 ? 1 : 0;
                    // The extended status array is created once per unit status and reused on
                    // later reads; it keeps the size it was first given, so a slot first filled
                    // from a short reply holds only one entry.
                    if (this.unitStatuses[this.getSelectedIndex()].extendedStatus == null) {
                        this.unitStatuses[this.getSelectedIndex()].extendedStatus = new ExtendedStatus[extendedStatusCount];
                        for (int i = 0; i < this.unitStatuses[this.getSelectedIndex()].extendedStatus.length; i++) {
                            this.unitStatuses[this.getSelectedIndex()].extendedStatus[i] = new ExtendedStatus(this.unitStatuses[this.getSelectedIndex()]);
                        }
                    }
                    // Rounds up so a count not divisible by 5 still gets a last, shorter request;
                    // with 30 entries this is six requests of five.
                    for (int i = 0; i < ((extendedStatusCount + 5 - 1) / 5); i++) {
                        int len = (i + 1) * 5 <= extendedStatusCount ? 5 : extendedStatusCount - (i * 5);
                        // Each unit status owns extendedStatusCount consecutive entries on the
                        // unit, so slot 3 with 30 entries starts at address 90.
                        int addr = this.getSelectedIndex() * extendedStatusCount + i * 5;
                        // Start address, low byte first
                        this.protocol.txBlock[0] = (byte)(addr % 256);
                        // The high byte is the quotient by 256, so addresses above 65535 do not
                        // fit these two bytes.
                        this.protocol.txBlock[1] = (byte)(addr / 256);
                        if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x36, (byte) 0, (byte)len, 0)) {
                            if (count != 0) {
                                byte[] temp = new byte[52];
                                for (int j = 0; j < len; j++) {
                                    try {
                                        System.arraycopy(this.protocol.data, j * 52, temp, 0, 52);
                                        this.unitStatuses[this.getSelectedIndex()].extendedStatus[(j + i * 5)].fromBytes(temp);
                                    } catch (Exception e) {
                                        if (!this.errorPopup.isDuplicate("MV11-Ref.Stat.-LHRam")) {
                                            this.errorPopup.showPopup(e.getLocalizedMessage(), "MV11-Ref.Stat.-LHRam", 1);
                                        }
                                    }
                                }
                            } else {
                                byte[] temp = new byte[74];
                                for (int j = 0; j < len; j++) {
                                    try {
                                        System.arraycopy(this.protocol.data, j * 74, temp, 0, 74);
                                        this.unitStatuses[this.getSelectedIndex()].extendedStatus[(j + i * 5)].fromBytes(temp);
                                    } catch (Exception e) {
                                        if (!this.errorPopup.isDuplicate("MV11-Ref.Stat.-LHRam")) {
                                            this.errorPopup.showPopup(e.getLocalizedMessage(), "MV11-Ref.Stat.-LHRam", 1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (this.unitStatuses[this.getSelectedIndex()].extendedStatus == null) {
                        this.unitStatuses[this.getSelectedIndex()].extendedStatus = new ExtendedStatus[1];
                        this.unitStatuses[this.getSelectedIndex()].extendedStatus[0] = new ExtendedStatus(this.unitStatuses[this.getSelectedIndex()]);
                    }
                    this.unitStatuses[this.getSelectedIndex()].extendedStatus[0].fromBytes(this.protocol.data);
                }
            }

            // A full-screen frame with the detail panel opens only when the session is not busy;
            // the selection is cleared either way.
            if (!this.busy) {
                BaseFrame frame = new BaseFrame();
                JPanel panel = this.buildPanel();
                Toolkit tk = Toolkit.getDefaultToolkit();
                Dimension screenSize = tk.getScreenSize();

                frame.setSize(new Dimension((int) screenSize.getWidth(), (int) screenSize.getHeight()));
                frame.add(panel);
                frame.setVisible(true);
            }
            this.setSelectedIndex(-1);
        }
        if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x22, (byte) 1, (byte) 1, 0)) {
            this.macAddress.fromBytes(this.protocol.data);
        }
    }

    /**
     * Reads the history records one by one, showing progress in a dialog that can stop the pullback.
     *
     * @param refresh whether the dialog shows its details
     */
    @Override
    public final void applyFlag(Boolean refresh) {
        ProgressDialog dlg = new ProgressDialog();
        boolean cancel = false;
        for (int i = 0; i < this.historyRecords.length; i++) {
            if (this.historyRecords[i] == null) {
                this.historyRecords[i] = new ConfigPacket(20, 80);
            }
        }
        // History is fetched one 342-byte record per request, overriding any per-request count
        // left by the block reads.
        this.block32 = 1;
        // One extra step covers the event log read made before the records; with 1008 records and
        // one per request the maximum is 1009.
        dlg.setProgressMaximum(this.historyRecords.length / this.block32 + 1);
        dlg.setVisible(true);
        dlg.setLocation(this.windowPlacer.centeredPosition(dlg.getWidth(), dlg.getHeight()));
        dlg.setPreferredSize(new Dimension(300, 400));
        dlg.setAlwaysOnTop(true);
        dlg.setButtonEnabled(false);
        int progress = 0;
        JButton stop = dlg.getButton();
        dlg.setDetailsVisible(refresh);
        stop.setText("Stop History Pullback");
        stop.addActionListener(new CloseListener(this, dlg));
        stop.requestFocus();
        if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x26, (byte) 1, (byte) 1, 9999)) {
            this.eventLog.load(this.protocol.data);
            progress++;
        }
        int oldLevel = CommLock.getTimeout();
        // The reply timeout is doubled for the length of the pullback and restored afterwards; it
        // must be restored on every path out of this method, as later calls read it.
        CommLock.setTimeout(oldLevel << 1);
        dlg.setStatus("Receiving History...");
        int i = 0;
        // Stops early once the dialog is no longer showing, which is how the stop button ends the
        // pullback; i then marks the first record not read.
        while ((i < ((this.historyRecords.length + this.block32 - 1) / this.block32)) && (!cancel)) {
            int len = (i + 1) * this.block32 <= this.historyRecords.length ? this.block32 : this.historyRecords.length - (i * this.block32);
            // The history lives in a 1008-entry ring on the unit, so the read starts at the log's
            // start slot and wraps; with start 1000 and i 10, the address is 1010 % 1008 = 2.
            int addr = (this.eventLog.start + i * this.block32) % 1008;
            this.protocol.txBlock[0] = (byte)(addr % 256);
            this.protocol.txBlock[1] = (byte)(addr / 256);
            if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 39, (byte) 0, (byte)len, 9999)) {
                byte[] temp = new byte[342];
                for (int j = 0; j < len; j++) {
                    System.arraycopy(this.protocol.data, j * 342, temp, 0, 342);
                    this.historyRecords[(i * this.block32 + j)].parse(temp);
                }
                this.protocol.txBlock[0] = 0;
                this.protocol.txBlock[1] = 0;
                dlg.setProgress((progress++));
                // The stop button stays disabled until 70 progress steps have passed, so a
                // pullback cannot be cancelled in its first records.
                if (progress == 70) {
                    dlg.setButtonEnabled(true);
                }
            }
            if (dlg.isShowing()) {
                i++;
            } else {
                cancel = true;
            }
        }
        // Records not received are reset to empty ones
        for (; i * this.block32 < this.historyRecords.length; i++) {
            for (int j = 0; j < this.block32; j++) {
                if (i * this.block32 + j < this.historyRecords.length) {
                    this.historyRecords[(i * this.block32 + j)] = new ConfigPacket(20, 80);
                }
            }
        }
        CommLock.setTimeout(oldLevel);
        // The dialog is disposed on the event thread, since this method runs on the caller's
        // thread.
        SwingUtilities.invokeLater((Runnable) () -> {
            if (dlg.isShowing()) {
                dlg.dispose();
            }
        });
    }

    /**
     * @param index history record index
     * @return the history record at that index
     */
    @Override
    public final Snapshot getEntryQ(int index) {
        return this.historyRecords[index];
    }

    @Override
    public final void resetTables() {
        if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x23, (byte) 0x01, (byte) 0x01, 0)) {
            clock.load(this.protocol.data);
        }
        // Block size is set per table from the port buffer size divided by the entry size, as in
        // applyFlags.
        this.block32 = (this.protocol.port.size / 8);
        for (int i = 0; i < ((this.chillerConfig.countA + this.block32 - 1) / this.block32); i++) {
            int len = (i + 1) * this.block32 <= this.chillerConfig.countA ? this.block32 : this.chillerConfig.countA - (i * this.block32);
            if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 24, (byte)(i * this.block32 + 1), (byte)len, 0)) {
                byte[] temp = new byte[8];
                for (int j = 0; j < len; j++) {
                    System.arraycopy(this.protocol.data, j * 8, temp, 0, 8);
                    this.block8[i * this.block32 + j].load(temp);
                }
            }
        }
        this.block32 = (this.protocol.port.size / 7);
        for (int i = 0; i < ((this.chillerConfig.countC + this.block32 - 1) / this.block32); i++) {
            int len = (i + 1) * this.block32 <= this.chillerConfig.countC ? this.block32 : this.chillerConfig.countC - (i * this.block32);
            if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 28, (byte)(i * this.block32 + 1), (byte)len, 0)) {
                byte[] temp = new byte[7];
                for (int j = 0; j < len; j++) {
                    System.arraycopy(this.protocol.data, j * 7, temp, 0, 7);
                    // Type codes 12, 18 and 70, and type 120 with subtype 12, are loaded with the
                    // flag false; every other point type with true.
                    if ((this.pointInfos[(i * this.block32 + j)].typeCode == 12) || (this.pointInfos[(i * this.block32 + j)].typeCode == 18) || (this.pointInfos[(i * this.block32 + j)].typeCode == 70)) {
                        this.modeFrames[i * this.block32 + j].load(temp, false);
                    } else if ((this.pointInfos[(i * this.block32 + j)].typeCode == 120) && (this.pointInfos[(i * this.block32 + j)].subTypeCode == 12)) {
                        this.modeFrames[i * this.block32 + j].load(temp, false);
                    } else {
                        this.modeFrames[i * this.block32 + j].load(temp, true);
                    }
                }
            }
        }
        this.block32 = (this.protocol.port.size / 12);
        for (int i = 0; i < ((this.chillerConfig.countB + this.block32 - 1) / this.block32); i++) {
            int len = (i + 1) * this.block32 <= this.chillerConfig.countB ? this.block32 : this.chillerConfig.countB - (i * this.block32);
            if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 26, (byte)(i * this.block32 + 1), (byte)len, 0)) {
                byte[] temp = new byte[12];
                for (int j = 0; j < len; j++) {
                    System.arraycopy(this.protocol.data, j * 12, temp, 0, 12);
                    this.addressFrames[i * this.block32 + j].load(temp);
                }
            }
        }
        switch (Utilities.code) {
            case 109:
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x38, (byte) 1, (byte) 1, 0)) {
                    this.chillerStateRam.load(this.protocol.data);
                }
                break;
            case 120:
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x17, (byte) 1, (byte) 1, 0)) {
                    this.statusFrame.load(this.protocol.data);
                }
                break;
            case 125:
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x17, (byte) 1, (byte) 1, 0)) {
                    this.chillerPumpRam.load(this.protocol.data);
                }
                break;
            default:
                if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 0x17, (byte) 1, (byte) 1, 0)) {
                    this.device.parse(this.protocol.data);
                }
        }
    }
}
