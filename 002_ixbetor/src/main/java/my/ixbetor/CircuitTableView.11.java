package my.ixbetor;

import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.FileOutputStream;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import my.ixbetor.codec.AuxSettings;
import my.ixbetor.codec.BlockWriter;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.codec.OperatingSchedule;
import my.ixbetor.codec.SetpointRecord;
import my.ixbetor.editors.ScheduleTimeEditor;
import my.ixbetor.packet.CapControlStatus;
import my.ixbetor.packet.ChannelStatus;
import my.ixbetor.packet.ConfigShort;
import my.ixbetor.packet.ExtendedPacket;
import my.ixbetor.packet.Frame2;
import my.ixbetor.packet.LongPacket;
import my.ixbetor.packet.ScheduleBlock;
import my.ixbetor.packet.ShortPacket;
import my.ixbetor.packet.ShortValue;

public final class CircuitTableView extends UnitSession {
    private boolean busy3;
    private Font tableFont;
    
    private DeviceInfo[] dayRecords;
    private SetpointRecord[] setpointRecords;
    
    private ShortValue[] roRecords;
    
    private ErrorPopup errorLog;
    
    private static int roCount = 48;
    private static int siCount = 48;
    private static int aoCount = 12;
    private static int setpointCount = 120;
    private static int checksumLength = 23;
    private static int dataSize = 144;

    
    private BlockWriter holidayData = new BlockWriter();
    private OperatingSchedule operatingSchedule = new OperatingSchedule();
    private AuxSettings operatingSchedule2 = new AuxSettings();
    
    
    private ScheduleBlock digitalBlock;
    
    ConfigShort bacnetConfig;
    
    CapControlStatus capControl3;
    ExtendedPacket alarmState;
    ChannelStatus ramStoreG;
    private Frame2 flagRecord65;
    private ShortPacket flagRecord4;
    LongPacket capControl;
    
    private Dimension screenSize;
    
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
            if (!BlockWriter.request(this.state, (byte)1, (byte)0, (byte)1, (byte)1, 9999)) {
                progressDialog.dispose();
                return;
            }
            // BlockWriter.buffer holds the last reply. It is captured into the array straight
            // after each request, before the next request runs.
            array[n2] = BlockWriter.buffer;
            ++n2;
            // Progress is set to the index of the block just stored, so the first three blocks
            // report 0, 1 and 2. The loops below report the same index by setting progress before
            // incrementing.
            progressDialog.setProgress(n2 - 1);
            progressDialog.setStatus("Version Numb EEROM");
            if (!BlockWriter.request(this.state, (byte)1, (byte)1, (byte)1, (byte)1, 9999)) {
                progressDialog.dispose();
                return;
            }
            array[n2] = BlockWriter.buffer;
            ++n2;
            progressDialog.setProgress(n2 - 1);
            progressDialog.setStatus("Chiller EEROM");
            if (!BlockWriter.request(this.state, (byte)1, (byte)2, (byte)1, (byte)1, 9999)) {
                progressDialog.dispose();
                return;
            }
            array[n2] = BlockWriter.buffer;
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
                if (!BlockWriter.request(this.getState(), (byte)1, (byte)3, (byte)(e * 10 + 1), (byte)n5, 9999)) {
                    progressDialog.dispose();
                    return;
                }
                array[n2] = BlockWriter.buffer;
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
                if (!BlockWriter.request(this.getState(), (byte)1, (byte)4, (byte)(e2 * 10 + 1), (byte)n6, 9999)) {
                    progressDialog.dispose();
                    return;
                }
                array[n2] = BlockWriter.buffer;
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
                if (!BlockWriter.request(this.getState(), (byte)1, (byte)5, (byte)(e3 * 10 + 1), (byte)n7, 9999)) {
                    progressDialog.dispose();
                    return;
                }
                array[n2] = BlockWriter.buffer;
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
                if (!BlockWriter.request(this.getState(), (byte)1, (byte)6, (byte)(e4 * 10 + 1), (byte)n8, 9999)) {
                    progressDialog.dispose();
                    return;
                }
                array[n2] = BlockWriter.buffer;
                progressDialog.setProgress(n2);
                ++n2;
            }
            progressDialog.setStatus("Machine EEROM");
            if (!BlockWriter.request(this.state, (byte)1, (byte)7, (byte)1, (byte)1, 9999)) {
                progressDialog.dispose();
                return;
            }
            array[n2] = BlockWriter.buffer;
            progressDialog.setProgress(n2);
            ++n2;
            progressDialog.setStatus("Operating Schedule 2 EEROM");
            // This product type reads three records of this block instead of one. It still fills
            // only one slot, so the slot count is the same for every product type.
            if (AppState.productType == -106) {
                if (!BlockWriter.request(this.state, (byte)1, (byte)8, (byte)1, (byte)3, 9999)) {
                    progressDialog.dispose();
                    return;
                }
            }
            else if (!BlockWriter.request(this.state, (byte)1, (byte)8, (byte)1, (byte)1, 9999)) {
                progressDialog.dispose();
                return;
            }
            array[n2] = BlockWriter.buffer;
            progressDialog.setProgress(n2);
            ++n2;
            progressDialog.setStatus("Auth EEROM");
            if (!BlockWriter.request(this.state, (byte)1, (byte)9, (byte)1, (byte)10, 9999)) {
                progressDialog.dispose();
                return;
            }
            array[n2] = BlockWriter.buffer;
            progressDialog.setProgress(n2);
            ++n2;
            progressDialog.setStatus("History EEROM");
            if (!BlockWriter.request(this.state, (byte)1, (byte)10, (byte)1, (byte)1, 9999)) {
                progressDialog.dispose();
                return;
            }
            array[n2] = BlockWriter.buffer;
            progressDialog.setProgress(n2);
            ++n2;
            progressDialog.setStatus("RTC EEROM");
            if (!BlockWriter.request(this.state, (byte)1, (byte)11, (byte)1, (byte)1, 9999)) {
                progressDialog.dispose();
                return;
            }
            array[n2] = BlockWriter.buffer;
            progressDialog.setProgress(n2);
            ++n2;
            progressDialog.setStatus("Holiday Schedule EEROM");
            if (!BlockWriter.request(this.state, (byte)1, (byte)12, (byte)1, (byte)1, 9999)) {
                progressDialog.dispose();
                return;
            }
            array[n2] = BlockWriter.buffer;
            progressDialog.setProgress(n2);
            ++n2;
            progressDialog.setStatus("Operating Schedule EEROM");
            if (!BlockWriter.request(this.state, (byte)1, (byte)15, (byte)1, (byte)1, 9999)) {
                progressDialog.dispose();
                return;
            }
            array[n2] = BlockWriter.buffer;
            progressDialog.setProgress(n2);
            ++n2;
            progressDialog.setStatus("End EEROM");
            if (!BlockWriter.request(this.state, (byte)1, (byte)21, (byte)1, (byte)1, 9999)) {
                progressDialog.dispose();
                return;
            }
            array[n2] = BlockWriter.buffer;
            progressDialog.setProgress(n2);
            ++n2;
            progressDialog.setStatus("Checksum EEROM");
            // The record count for this block comes from checksumLength rather than a fixed 1.
            if (!BlockWriter.request(this.state, (byte)1, (byte)22, (byte)1, (byte)CircuitTableView.checksumLength, 9999)) {
                progressDialog.dispose();
                return;
            }
            array[n2] = BlockWriter.buffer;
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
        if (b == 6 && BlockWriter.request(this.getState(), (byte)1, b, (byte)n, (byte)1, 0)) {
            this.setpointRecords[n - 1].fromBytes(BlockWriter.buffer);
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
        if (BlockWriter.request(this.getState(), (byte)1, b2, (byte)n, (byte)1, 0)) {
            switch (b2) {
                case 3: {
                    // Record n is stored at n - 1, so n must be 1 or more and no larger than the
                    // array length.
                    this.dayRecords[n - 1].fromBytes(BlockWriter.buffer);
                    return;
                }
                case 12: {
                    this.holidayData.parse(BlockWriter.buffer);
                    return;
                }
                case 15: {
                    this.operatingSchedule.parse(BlockWriter.buffer);
                    return;
                }
                case 8: {
                    this.operatingSchedule2.parse(BlockWriter.buffer);
                    return;
                }
                case 49: {
                    this.roRecords[n - 1].parse(BlockWriter.buffer);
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
        switch (AppState.productType) {
            case 4: {
                return !(this.flagRecord4.count > 3 && this.flagRecord4.entries[0].value > 0 && this.flagRecord4.entries[1].value > 0 && this.flagRecord4.entries[2].value > 0 && this.flagRecord4.entries[3].value > 0 && this.flagRecord4.entries[0].value != 1 && this.flagRecord4.entries[1].value != 1 && this.flagRecord4.entries[2].value != 1 && this.flagRecord4.entries[3].value != 1);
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
                return !(this.alarmState.count > 7 && this.alarmState.entries[0].value > 1 && this.alarmState.entries[1].value > 1 && this.alarmState.entries[2].value > 1 && this.alarmState.entries[3].value > 1 && this.alarmState.entries[4].value > 1 && this.alarmState.entries[5].value > 1 && this.alarmState.entries[6].value > 1 && this.alarmState.entries[7].value > 1 && this.alarmState.entries[0].value != 20 && this.alarmState.entries[1].value != 20 && this.alarmState.entries[2].value != 20 && this.alarmState.entries[3].value != 20 && this.alarmState.entries[4].value != 20 && this.alarmState.entries[5].value != 20 && this.alarmState.entries[6].value != 20 && this.alarmState.entries[7].value != 20);
            }
            case 106: {
                return !(this.capControl.count > 3 && this.capControl.entries[0].value > 1 && this.capControl.entries[1].value > 1 && this.capControl.entries[2].value > 1 && this.capControl.entries[3].value > 1 && this.capControl.entries[4].value > 1 && this.capControl.entries[5].value > 1 && this.capControl.entries[6].value > 1 && this.capControl.entries[7].value > 1 && this.capControl.entries[0].value != 20 && this.capControl.entries[1].value != 20 && this.capControl.entries[2].value != 20 && this.capControl.entries[3].value != 20 && this.capControl.entries[4].value != 20 && this.capControl.entries[5].value != 20 && this.capControl.entries[6].value != 20 && this.capControl.entries[7].value != 20);
            }
            case -120: {
                return !(this.ramStoreG.count > 3 && this.ramStoreG.entries[0].value > 1 && this.ramStoreG.entries[1].value > 1 && this.ramStoreG.entries[2].value > 1 && this.ramStoreG.entries[3].value > 1 && this.ramStoreG.entries[4].value > 1 && this.ramStoreG.entries[5].value > 1 && this.ramStoreG.entries[6].value > 1 && this.ramStoreG.entries[7].value > 1 && this.ramStoreG.entries[0].value != 20 && this.ramStoreG.entries[1].value != 20 && this.ramStoreG.entries[2].value != 20 && this.ramStoreG.entries[3].value != 20 && this.ramStoreG.entries[4].value != 20 && this.ramStoreG.entries[5].value != 20 && this.ramStoreG.entries[6].value != 20 && this.ramStoreG.entries[7].value != 20);
            }
            case 112: {
                return !(this.capControl3.count > 3 && this.capControl3.entries[0].value > 1 && this.capControl3.entries[1].value > 1 && this.capControl3.entries[2].value > 1 && this.capControl3.entries[3].value > 1 && this.capControl3.entries[4].value > 1 && this.capControl3.entries[5].value > 1 && this.capControl3.entries[6].value > 1 && this.capControl3.entries[7].value > 1 && this.capControl3.entries[0].value != 20 && this.capControl3.entries[1].value != 20 && this.capControl3.entries[2].value != 20 && this.capControl3.entries[3].value != 20 && this.capControl3.entries[4].value != 20 && this.capControl3.entries[5].value != 20 && this.capControl3.entries[6].value != 20 && this.capControl3.entries[7].value != 20);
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
                return !(this.bacnetConfig.count > 3 && this.bacnetConfig.entries[0].value > 1 && this.bacnetConfig.entries[1].value > 1 && this.bacnetConfig.entries[2].value > 1 && this.bacnetConfig.entries[3].value > 1 && this.bacnetConfig.entries[4].value > 1 && this.bacnetConfig.entries[5].value > 1 && this.bacnetConfig.entries[6].value > 1 && this.bacnetConfig.entries[7].value > 1 && this.bacnetConfig.entries[0].value != 20 && this.bacnetConfig.entries[1].value != 20 && this.bacnetConfig.entries[2].value != 20 && this.bacnetConfig.entries[3].value != 20 && this.bacnetConfig.entries[4].value != 20 && this.bacnetConfig.entries[5].value != 20 && this.bacnetConfig.entries[6].value != 20 && this.bacnetConfig.entries[7].value != 20);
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
            array[0][i] = Byte.toString(this.operatingSchedule.on[i].hour);
            array[1][i] = Byte.toString(this.operatingSchedule.on[i].minute);
            array[2][i] = Byte.toString(this.operatingSchedule.off[i].hour);
            array[3][i] = Byte.toString(this.operatingSchedule.off[i].minute);
        }
        return array;
    }
    
    @Override
    public final String[][] getTableB() {
        final String[][] array = new String[4][8];
        for (int i = 0; i < 8; ++i) {
            array[0][i] = Byte.toString(this.operatingSchedule2.on[i].hour);
            array[1][i] = Byte.toString(this.operatingSchedule2.on[i].minute);
            array[2][i] = Byte.toString(this.operatingSchedule2.off[i].hour);
            array[3][i] = Byte.toString(this.operatingSchedule2.off[i].minute);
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
            operatingSchedule.on[i].hour = array[0][i];
            operatingSchedule.on[i].minute = array[1][i];
            operatingSchedule.off[i].hour = array[2][i];
            operatingSchedule.off[i].minute = array[3][i];
        }
        // This is written to block 15, the same block that loadFile reads as the operating
        // schedule.
        BlockWriter.send((byte)2, 15, 1, 1, operatingSchedule.toBytes());
    }
    
    @Override
    public final void writeByteTable(final Byte[][] array) {
        // This uses the same clamping as applyByteTable, but the values go to the second schedule.
        final AuxSettings auxSettings = new AuxSettings();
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
            auxSettings.on[i].hour = array[0][i];
            auxSettings.on[i].minute = array[1][i];
            auxSettings.off[i].hour = array[2][i];
            auxSettings.off[i].minute = array[3][i];
        }
        // This is written to block 8, which loadFile reads as operating schedule 2.
        BlockWriter.send((byte)2, 8, 1, 1, auxSettings.toBytes());
    }
    
    @Override
    public final void compareByteTable(final Byte[][] array) {
        final BlockWriter blockWriter = new BlockWriter();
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
        BlockWriter.send((byte)2, 12, 1, 1, blockWriter.toBytes());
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
    
}
