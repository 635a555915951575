package my.ixbetor;

import java.awt.Dimension;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.codec.IoConfig;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.packet.ConfigBlock2;
import my.ixbetor.packet.DataBlock;
import my.ixbetor.packet.FlagRecord;
import my.ixbetor.packet.Header;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.SensorReading;
import my.ixbetor.packet.ShortRecord;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.packet.Snapshot;
import my.ixbetor.packet.StatusBlockC;
import my.ixbetor.packet.StatusFrame;

/**
 * Reads a unit's configuration and status blocks over the protocol and feeds the history and live
 * values into a GraphPanel. Record arrays are indexed by channel number starting at 0, while
 * readBlock addresses start at 1.
 */
public final class DiagnosticsPanel extends UnitSession
{
    private IoConfig counts = new IoConfig();
    private DeviceInfo[] channels4;
    private SensorRecord[] sensorRecords;
    private AnalogOutput[] analogOutputs;
    private StatusBlockC[] alarmRecords = new StatusBlockC[PANEL_WIDTH];
    private SensorReading[] machineStatuses;
    private ConfigBlock2[] inputStates;
    private Measurement[] aoRam;
    private ShortValue[] readings;
    private StatusFrame[] alarmEvents = new StatusFrame[ROW_HEIGHT];
    private Header[] alarmStatuses;
    private FlagRecord[] sensorData;
    private ShortRecord[] outputValues;
    DataBlock alarmLog = new DataBlock();
    /**
     * The alarmEvents and alarmRecords arrays are sized from ROW_HEIGHT and PANEL_WIDTH when the
     * instance is created, so changing either value later leaves those arrays at their old length.
     */
    private static int ROW_HEIGHT = 60;
    private static int PANEL_WIDTH = 144;
    private WindowPlacer layout;

    // The configuration blocks are read again when the clock's minute differs from the one
    // stored at the last load or when a reload is pending; the status blocks are read every time.
    @Override
    public final void refreshStatus()
    {
        int progress = 0;
        ProgressDialog dialog = new ProgressDialog();
        dialog.setProgressMaximum(12);
        dialog.setTitle("Retrieving Data");
        dialog.setLocation(layout.centeredPosition(dialog.getWidth(), dialog.getHeight()));
        dialog.setVisible(true);
        if (clock.minutes != subState || connected) {
            connected = false;
            Runtime runtime = Runtime.getRuntime();
            runtime.gc();
            subState = clock.minutes;
            dialog.setStatus("RO Ram info");
            // Counts are read in chunks of 12, and the chunk count rounds up. For example, a
            // roCount of 30 gives 3 chunks of 12, 12 and 6, starting at addresses 1, 13 and 25. A
            // count of 0 sends no request.
            for (int n = 0; n < (counts.roCount + 12 - 1) / 12; n++) {
                int length;
                if ((n + 1) * 12 <= counts.roCount) length = 12;
                else length = counts.roCount - n * 12;
                // The start address and length are cast to byte, so addresses above 127 wrap
                // negative. Whether a count that large works depends on how readBlock treats the
                // byte.
                if (protocol.readBlock(getState(), (byte)1, (byte)25, (byte)(n * 12 + 1), (byte)length, 0)) {
                    byte[] temp = new byte[28];
                    for (int i2 = 0; i2 < length; i2++) {
                        // Each RO info record is 28 bytes in the reply buffer, copied out one
                        // record at a time before parsing.
                        System.arraycopy(protocol.buffer, i2 * 28, temp, 0, 28);
                        machineStatuses[n * 12 + i2].parse(temp);
                    }
                }
            }
            progress++;
            dialog.setProgress(0);
            dialog.setStatus("SI Ram info");
            // SI, AO, setpoint and history blocks are read in chunks of 10 instead of 12. For
            // example, a siCount of 25 gives chunks of 10, 10 and 5.
            for (int n = 0; n < (counts.siCount + 10 - 1) / 10; n++) {
                int length;
                if ((n + 1) * 10 <= counts.siCount) length = 10;
                else length = counts.siCount - n * 10;
                if (protocol.readBlock(getState(), (byte)1, (byte)29, (byte)(n * 10 + 1), (byte)length, 0)) {
                    byte[] temp = new byte[28];
                    for (int i2 = 0; i2 < length; i2++) {
                        System.arraycopy(protocol.buffer, i2 * 28, temp, 0, 28);
                        // kinds 12, 18 and 70 are digital inputs
                        if (sensorRecords[n * 10 + i2].kind != 12 && sensorRecords[n * 10 + i2].kind != 18 && sensorRecords[n * 10 + i2].kind != 70)
                            inputStates[n * 10 + i2].parse(temp, true);
                        else
                            inputStates[n * 10 + i2].parse(temp, false);
                    }
                }
            }
            progress++;
            dialog.setProgress(1);
            dialog.setStatus("AO Ram info");
            for (int n = 0; n < (counts.aoCount + 10 - 1) / 10; n++) {
                int length;
                if ((n + 1) * 10 <= counts.aoCount) length = 10;
                else length = counts.aoCount - n * 10;
                if (protocol.readBlock(getState(), (byte)1, (byte)27, (byte)(n * 10 + 1), (byte)length, 0)) {
                    byte[] temp = new byte[20];
                    for (int i2 = 0; i2 < length; i2++) {
                        System.arraycopy(protocol.buffer, i2 * 20, temp, 0, 20);
                        aoRam[n * 10 + i2].parse(temp);
                    }
                }
            }
            progress++;
            dialog.setProgress(2);
            dialog.setStatus("Setpoint Ram info");
            // The setpoint table has a fixed 90 entries, read as 9 full chunks of 10, so the
            // short-chunk branch never runs.
            for (int n = 0; n < 9; n++) {
                int length;
                if ((n + 1) * 10 <= 90) length = 10;
                else length = 90 - n * 10;
                if (protocol.readBlock(getState(), (byte)1, (byte)49, (byte)(n * 10 + 1), (byte)length, 0)) {
                    byte[] temp = new byte[2];
                    for (int i2 = 0; i2 < length; i2++) {
                        System.arraycopy(protocol.buffer, i2 * 2, temp, 0, 2);
                        readings[n * 10 + i2].parse(temp);
                    }
                }
            }
            progress++;
            dialog.setProgress(3);
            dialog.setStatus("Alarm history Ram");
            // With ROW_HEIGHT at 60, this makes 6 reads of 10 frames of 14 bytes each into
            // alarmEvents, whose length is also ROW_HEIGHT.
            for (int n = 0; n < (ROW_HEIGHT + 10 - 1) / 10; n++) {
                int length;
                if ((n + 1) * 10 <= ROW_HEIGHT) length = 10;
                else length = ROW_HEIGHT - n * 10;
                if (protocol.readBlock(getState(), (byte)1, (byte)33, (byte)(n * 10 + 1), (byte)length, 0)) {
                    byte[] temp = new byte[14];
                    for (int i2 = 0; i2 < length; i2++) {
                        System.arraycopy(protocol.buffer, i2 * 14, temp, 0, 14);
                        alarmEvents[n * 10 + i2].parseFrame(temp);
                    }
                }
            }
            progress++;
            dialog.setProgress(4);
            dialog.setStatus("History index Ram");
            if (protocol.readBlock(getState(), (byte)1, (byte)38, (byte)1, (byte)1, 0))
                eventLog.parse(protocol.buffer);
        }
        // From here on the status blocks are read on every call. The progress counter is shared
        // with the configuration branch, so its value depends on whether that branch ran.
        dialog.setProgress(progress++);
        dialog.setStatus("RTC Ram");
        if (protocol.readBlock(getState(), (byte)1, (byte)35, (byte)1, (byte)1, 0))
            clock.parse(protocol.buffer);
        dialog.setProgress(progress++);
        dialog.setStatus("RO Ram status");
        for (int n = 0; n < (counts.roCount + 12 - 1) / 12; n++) {
            int length;
            if ((n + 1) * 12 <= counts.roCount) length = 12;
            else length = counts.roCount - n * 12;
            if (protocol.readBlock(getState(), (byte)1, (byte)24, (byte)(n * 12 + 1), (byte)length, 0)) {
                byte[] temp = new byte[4];
                for (int i2 = 0; i2 < length; i2++) {
                    // The shift by 2 is the offset for 4-byte status records. The shifts by 1 and
                    // 5 further down are the offsets for 2-byte and 32-byte records.
                    System.arraycopy(protocol.buffer, i2 << 2, temp, 0, 4);
                    alarmStatuses[n * 12 + i2].parse(temp);
                }
            }
        }
        dialog.setProgress(progress++);
        dialog.setStatus("SI Ram status");
        for (int n = 0; n < (counts.siCount + 10 - 1) / 10; n++) {
            int length;
            if ((n + 1) * 10 <= counts.siCount) length = 10;
            else length = counts.siCount - n * 10;
            if (protocol.readBlock(getState(), (byte)1, (byte)28, (byte)(n * 10 + 1), (byte)length, 0)) {
                byte[] temp = new byte[2];
                for (int i2 = 0; i2 < length; i2++) {
                    System.arraycopy(protocol.buffer, i2 << 1, temp, 0, 2);
                    if (sensorRecords[n * 10 + i2].kind != 12 && sensorRecords[n * 10 + i2].kind != 18 && sensorRecords[n * 10 + i2].kind != 70) {
                        sensorData[n * 10 + i2].parse(temp, true);
                    } else
                        sensorData[n * 10 + i2].parse(temp, false);
                }
            }
        }
        dialog.setProgress(progress++);
        dialog.setStatus("AO Ram status");
        for (int n = 0; n < (counts.aoCount + 10 - 1) / 10; n++) {
            int length;
            if ((n + 1) * 10 <= counts.aoCount) length = 10;
            else length = counts.aoCount - n * 10;
            if (protocol.readBlock(getState(), (byte)1, (byte)26, (byte)(n * 10 + 1), (byte)length, 0)) {
                byte[] temp = new byte[6];
                for (int i2 = 0; i2 < length; i2++) {
                    System.arraycopy(protocol.buffer, i2 * 6, temp, 0, 6);
                    outputValues[n * 10 + i2].fromBytes(temp);
                }
            }
        }
        dialog.setProgress(progress++);
        // SI Eerom is read after the SI status parse, so the digital or analog choice above uses
        // sensor kinds from the previous read.
        dialog.setStatus("SI Eerom");
        for (int n = 0; n < (counts.siCount + 10 - 1) / 10; n++) {
            int length;
            if ((n + 1) * 10 <= counts.siCount) length = 10;
            else length = counts.siCount - n * 10;
            if (protocol.readBlock(getState(), (byte)1, (byte)5, (byte)(n * 10 + 1), (byte)length, 0)) {
                byte[] temp = new byte[32];
                for (int i2 = 0; i2 < length; i2++) {
                    System.arraycopy(protocol.buffer, i2 << 5, temp, 0, 32);
                    sensorRecords[n * 10 + i2].parse(temp);
                }
            }
        }
        dialog.setProgress(progress++);
        dialog.setStatus("Ram");
        if (protocol.readBlock(getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0))
            alarmLog.parse(protocol.buffer);
        dialog.setProgress(progress);
        dialog.dispose();
    }

    @Override
    public final void applyFlags(boolean c0, boolean c1, boolean c2, boolean c3, boolean c4, boolean c5)
    {
    }

    /**
     * Pulls back the history ring one record at a time, starting at the head index from block 38.
     * It stops early once the dialog stops showing, for example when the stop button closes it.
     */
    @Override
    public final void applyFlag(Boolean details)
    {
        int progress = 0;
        ProgressDialog dialog = new ProgressDialog();
        // Empty slots are filled first, so applyEntry and getEntryQ never see null records after
        // this runs.
        for (int q = 0; q < alarmRecords.length; q++) {
            if (alarmRecords[q] == null)
                alarmRecords[q] = new StatusBlockC();
        }
        dialog.setProgressMaximum(alarmRecords.length + 1);
        dialog.setVisible(true);
        dialog.setLocation(500, 400);
        dialog.setPreferredSize(new Dimension(300, 400));
        dialog.setAlwaysOnTop(true);
        JButton button = dialog.getButton();
        dialog.setDetailsVisible(details);
        button.setText("Stop History Pullback");
        button.addActionListener(new DialogCloseListener1(this, dialog));
        button.requestFocus();
        boolean done = false;
        // If the index read fails, headIndex keeps its previous value and the pullback starts from
        // there.
        if (protocol.readBlock(getState(), (byte)1, (byte)38, (byte)1, (byte)1, 9999)) {
            eventLog.parse(protocol.buffer);
            progress++;
        }
        dialog.setStatus("History Ram");
        int q = 0;
        // The loop reads at most alarmRecords.length records, which is PANEL_WIDTH.
        while (q < alarmRecords.length + 1 - 1 && !done) {
            // Wraps the ring position. For example, with headIndex 140, q 5 gives qq 1, and the
            // device address is 2.
            int qq = (q + eventLog.headIndex) % PANEL_WIDTH;     //automatically roll over the saved record list
            // A failed read leaves that slot's earlier contents in place and does not advance the
            // progress bar, but q still moves on.
            if (protocol.readBlock(getState(), (byte)1, (byte)39, (byte)(qq + 1), (byte)1, 9999)) {
                byte[] temp = new byte[186];
                for (int i2 = 0; i2 <= 0; i2++) {
                    System.arraycopy(protocol.buffer, i2 * 186, temp, 0, 186);
                    alarmRecords[q + i2].parse(temp);
                }
                dialog.setProgress(progress++);
            }
            if (dialog.isShowing()) {
                q++;
            } else {
                done = true;   //stop once the dialog is no longer showing
            }
        }
        // When the loop stops early, every slot from q onward is replaced with an empty record, so
        // stale entries from an earlier pullback are not graphed.
        for (; q < alarmRecords.length; q++) {
            for (int i2 = 0; i2 <= 0; i2++) {  //clear the records that were not read
                if (q + i2 < alarmRecords.length)
                    alarmRecords[q + i2] = new StatusBlockC();
            }
        }
        // Dispose is queued on the event dispatch thread and skipped if the dialog already closed.
        SwingUtilities.invokeLater(() -> { if (dialog.isShowing()) dialog.dispose();});  //dispose on the event dispatch thread
    }

    @Override
    public final Snapshot getEntryQ(int index)
    {
        return alarmRecords[index];
    }

    /**
     * Refreshes only the clock and the status blocks, without the progress dialog and without the
     * SI Eerom reread.
     */
    @Override
    public final void resetTables()
    {
        if (protocol.readBlock(getState(), (byte)1, (byte)35, (byte)1, (byte)1, 0))
            clock.parse(protocol.buffer);
        for (int n = 0; n < (counts.roCount + 12 - 1) / 12; n++) {
            int length;
            if ((n + 1) * 12 <= counts.roCount) length = 12;
            else length = counts.roCount - n * 12;
            if (protocol.readBlock(getState(), (byte)1, (byte)24, (byte)(n * 12 + 1), (byte)length, 0)) {
                byte[] temp = new byte[4];
                for (int i2 = 0; i2 < length; i2++) {
                    System.arraycopy(protocol.buffer, i2 << 2, temp, 0, 4);
                    alarmStatuses[n * 12 + i2].parse(temp);
                }
            }
        }
        for (int n = 0; n < (counts.siCount + 10 - 1) / 10; n++) {
            int length;
            if ((n + 1) * 10 <= counts.siCount) length = 10;
            else length = counts.siCount - n * 10;
            if (protocol.readBlock(getState(), (byte)1, (byte)28, (byte)(n * 10 + 1), (byte)length, 0)) {
                byte[] temp = new byte[2];
                for (int i2 = 0; i2 < length; i2++) {
                    System.arraycopy(protocol.buffer, i2 << 1, temp, 0, 2);
                    if (sensorRecords[n * 10 + i2].kind != 12 && sensorRecords[n * 10 + i2].kind != 18 && sensorRecords[n * 10 + i2].kind != 70) {
                        sensorData[n * 10 + i2].parse(temp, true);
                    } else
                        sensorData[n * 10 + i2].parse(temp, false);
                }
            }
        }
        for (int n = 0; n < (counts.aoCount + 10 - 1) / 10; n++) {
            int length;
            if ((n + 1) * 10 <= counts.aoCount) length = 10;
            else length = counts.aoCount - n * 10;
            if (protocol.readBlock(getState(), (byte)1, (byte)26, (byte)(n * 10 + 1), (byte)length, 0)) {
                byte[] temp = new byte[6];
                for (int i2 = 0; i2 < length; i2++) {
                    System.arraycopy(protocol.buffer, i2 * 6, temp, 0, 6);
                    outputValues[n * 10 + i2].fromBytes(temp);
                }
            }
        }
        if (protocol.readBlock(getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0))
            alarmLog.parse(protocol.buffer);
    }

    /**
     * Fills every graph series from the pulled-back history records. Digital series come first and
     * analog series follow, and iList and fList count their slots separately.
     */
    @Override
    public final void applyEntry(GraphPanel table)
    {
        table.setHeading(TitleStrings.graphHeading);
        String[] types = new String[sensorRecords.length];
        for (int q = 0; q < types.length; q++) {
            // Kinds 12, 18 and 70 are treated as digital inputs here, the same test used when
            // parsing.
            if (sensorRecords[q].kind != 12 && sensorRecords[q].kind != 18 && sensorRecords[q].kind != 70) {
                types[q] = "SI";
            } else
                types[q] = "DI";
        }
        String[] kinds = types;
        GraphPanel table1 = table;
        table.inputKinds = kinds;
        //add time string headers
        for (int q = 0; q < PANEL_WIDTH; q++) {
            table.setTimeLabel(String.format("%02d:%02d:%02d", alarmRecords[q].hours, alarmRecords[q].minutes, alarmRecords[q].seconds), q);
        }
        int iList = 0, fList = 0;
        int[] flags4 = table.selectedRoChannels();
        for (int q = 0; q < flags4.length; q++) {
            // Selections at or past the channel count are skipped silently and take no series
            // slot.
            if (flags4[q] < channels4.length) {
                boolean[] temp = new boolean[alarmRecords.length];
                int index = flags4[q];
                // RO states are packed 8 per byte. For example, channel 11 uses byte 1 with mask
                // 0x08.
                short mask = (short)(1 << (index % 8));
                index /= 8;
                for (int i3 = 0; i3 < PANEL_WIDTH; i3++) {
                    // Adding 256 and taking modulo 256 maps a signed byte of -128 to 127 onto the
                    // range 0 to 255, so a set top bit still matches the mask 0x80.
                    short value = (short)((alarmRecords[i3].channelBits[index] + 256) % 256);  //convert to unsigned byte
                    temp[i3] = (value & mask) == mask;
                }
                String label = new String(channels4[flags4[q]].name);
                GraphPanel table0 = table;
                table.digitalLabels[iList] = label;
                table.setDigitalSeries(iList, temp);
                iList++;
            }
        }
        flags4 = table.selectedSiChannels();
        for (int q = 0; q < flags4.length; q++) {
            if (flags4[q] < sensorRecords.length) {
                int index = flags4[q];
                if (kinds[index].equals("DI")) {
                    boolean[] temp = new boolean[alarmRecords.length];
                    for (int i3 = 0; i3 < PANEL_WIDTH; i3++) {
                        // Only bit 0 of a digital input's history value is used.
                        temp[i3] = (alarmRecords[i3].valueList[index] & 1) == 1;
                    }
                    String label = new String(sensorRecords[index].name);
                    GraphPanel table0 = table;
                    table.digitalLabels[iList] = label;
                    table.setDigitalSeries(iList, temp);
                    iList++;
                } else {
                    double[] temp = new double[alarmRecords.length];
                    for (int i3 = 0; i3 < PANEL_WIDTH; i3++) {
                        temp[i3] = 1.0 * alarmRecords[i3].valueList[index];
                        // Divides by 10 once per emptyChars entry for the sensor kind. For
                        // example, a raw value of 1234 with an entry of 2 becomes 12.34.
                        for (int i4 = 0; i4 < DisplayLabels.emptyChars[sensorRecords[index].kind]; i4++)
                            temp[i3] /= 10.0;
                    }
                    table.setAnalogSeries(fList, temp);
                    table.setAnalogLabel(fList, new String(sensorRecords[index].name));
                    fList++;
                }
            }
        }
        flags4 = table.selectedAoChannels();
        for (int q = 0; q < flags4.length; q++) {
            if (flags4[q] < analogOutputs.length) {
                int index = flags4[q];
                double[] temp = new double[alarmRecords.length];
                for (int i3 = 0; i3 < PANEL_WIDTH; i3++) {
                    // AO history values are stored in tenths, so 455 is shown as 45.5.
                    temp[i3] = 0.1 * alarmRecords[i3].gains[index];
                }
                table.setAnalogSeries(fList, temp);
                table.setAnalogLabel(fList, new String(analogOutputs[index].name));
                fList++;
            }
        }
    }

    /**
     * Adds one live sample by shifting the history and writing the newest value into the last
     * column. It relies on applyEntry having already created series in the same order and with the
     * same selections, because it reuses table.digitalSeries and analogSeries by slot index.
     */
    @Override
    public final void writeEntry(GraphPanel table)
    {
        String[] types = new String[sensorRecords.length];
        for (int q = 0; q < types.length; q++) {
            if (sensorRecords[q].kind != 12 && sensorRecords[q].kind != 18 && sensorRecords[q].kind != 70) {
                types[q] = "SI";
            } else
                types[q] = "DI";
        }
        String[] kinds = types;
        GraphPanel table1 = table;
        table.inputKinds = kinds;
        table.shiftHistory();
        // The time label comes from the clock read last, so it reflects the most recent refresh or
        // reset.
        table.setTimeLabel(String.format("%02d:%02d:%02d", clock.hours, clock.minutes, clock.seconds), PANEL_WIDTH - 1);
        int iList = 0, fList = 0;
        int[] flags4 = table.selectedRoChannels();
        for (int q = 0; q < flags4.length; q++) {
            if (flags4[q] < channels4.length) {
                boolean[] temp = table.digitalSeries[iList];
                int index = flags4[q];
                // A relay counts as on only when its state equals exactly 1.
                temp[PANEL_WIDTH - 1] = alarmStatuses[index].state == 1;
                String label = new String(channels4[flags4[q]].name);
                GraphPanel table0 = table;
                table.digitalLabels[iList] = label;
                table.setDigitalSeries(iList, temp);
                iList++;
            }
        }
        flags4 = table.selectedSiChannels();
        for (int q = 0; q < flags4.length; q++) {
            if (flags4[q] < sensorRecords.length) {
                int index = flags4[q];
                if (kinds[index].equals("DI")) {
                    boolean[] temp = table.digitalSeries[iList];
                    temp[PANEL_WIDTH - 1] = sensorData[index].codeC == 1;
                    String label = new String(sensorRecords[index].name);
                    GraphPanel table0 = table;
                    table.digitalLabels[iList] = label;
                    table.setDigitalSeries(iList, temp);
                    iList++;
                } else {
                    double[] temp = table.analogSeries[fList];
                    temp[PANEL_WIDTH - 1] = 1.0 * sensorData[index].value;
                    for (int i4 = 0; i4 < DisplayLabels.emptyChars[sensorRecords[index].kind]; i4++)
                        temp[PANEL_WIDTH - 1] /= 10.0;
                    table.setAnalogSeries(fList, temp);
                    table.setAnalogLabel(fList, new String(sensorRecords[index].name));
                    fList++;
                }
            }
        }
        flags4 = table.selectedAoChannels();
        for (int q = 0; q < flags4.length; q++) {
            if (flags4[q] < analogOutputs.length) {
                int index = flags4[q];
                double[] temp = table.analogSeries[fList];
                // Live AO values are also stored in tenths and scaled the same way as the history
                // values.
                temp[PANEL_WIDTH - 1] = 0.100 * outputValues[index].pointA;
                table.setAnalogSeries(fList, temp);
                table.setAnalogLabel(fList, new String(analogOutputs[index].name));
                fList++;
            }
        }
    }
}
