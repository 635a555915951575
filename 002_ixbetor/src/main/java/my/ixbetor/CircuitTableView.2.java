package my.ixbetor;
import javax.swing.JLabel;

import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.BlockWriter;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.StatusFrame;

public final class CircuitTableView extends UnitSession {

    private my.ixbetor.codec.IoConfig ioConfig = new my.ixbetor.codec.IoConfig();

    private my.ixbetor.codec.SensorRecord[] alarmNames;
    private my.ixbetor.packet.SensorReading[] machineInfos;
    private my.ixbetor.packet.ConfigBlock2[] siInfos;
    private Measurement[] aoInfos;
    private my.ixbetor.packet.ShortValue[] roRecords;
    private StatusFrame[] alarmHistoryRams;
    private my.ixbetor.packet.Header[] machineStates;
    private my.ixbetor.packet.FlagRecord[] digitalInputs;
    private my.ixbetor.packet.ShortRecord[] analogInputs;

    my.ixbetor.packet.LongPacket capControl;
    private my.ixbetor.packet.ScheduleBlock digitalBlock;
    my.ixbetor.packet.ConfigShort bacnetConfig;
    my.ixbetor.packet.ControlRecord capControl3;
    my.ixbetor.packet.ExtendedPacket alarmState;
    private my.ixbetor.packet.Report alarmBlock;
    my.ixbetor.packet.ChannelStatus ramStoreG;
    private my.ixbetor.packet.Frame2 flagRecord65;
    private my.ixbetor.packet.ShortPacket flagRecord4;

    private static int alarmHistoryCount = 60;  // default history count
    private Positioner centerHelper;

    @Override
    public final void updateLabel(JLabel label) {
        int i, j;
        // Static info is reread only when the device revision differs from the one last cached, or
        // when connected asks for a forced reload; the flag is cleared so it does not repeat.
        if(RtcClock.revision != subState || connected) {
            connected = false;
            Runtime r = Runtime.getRuntime();
            r.gc();
            subState = RtcClock.revision;
            // RO info is skipped in printable mode; the other static blocks below are still
            // refreshed.
            if(!printable) {
                // Read RO Ram info
                for(i = 0; i < ((j = ioConfig.roCount + 12) - 1) / 12; i++) {
                    // Record count for this block: 12 for full blocks, the remainder for the last;
                    // it must fit in a byte, which it always does.
                    byte k = (byte)((i + 1) * 12 <= ioConfig.roCount ? 12 : ioConfig.roCount - i * 12);
                    // Start index sent to the device is 1-based (i * 12 + 1), while the local
                    // arrays are 0-based at i * 12.
                    if(BlockWriter.readBlock(getState(), (byte) 1, (byte)25, (byte)(i * 12 + 1), k, 0)) {
                        byte[] ar = new byte[28];
                        int cc = 0;
                        byte bb = k;
                        for(; cc < bb; cc++) {
                            // Each RO info record is 28 bytes in the shared buffer; record cc
                            // starts at cc * 28, so record 2 starts at byte 56.
                            System.arraycopy(BlockWriter.buffer, cc * 28, ar, 0, 28);
                            // machineInfos must hold at least roCount entries, already built;
                            // otherwise this throws.
                            machineInfos[i * 12 + cc].parse(ar);
                        }
                        // A good read clears the failure count; a failed read adds to it. The
                        // label changes only when those helpers report a threshold crossing, so
                        // one glitch does not flip it.
                        if (resetAttemptsIfExceeded()) showLinkStatus(label, true);
                    } else if (incrementAttemptAndCheck()) showLinkStatus(label, false);
                }
            }
            // read SI Ram info
            for(j = 0; j < ((i = ioConfig.siCount + 10) - 1) / 10; j++) {
                byte k = (byte)((j + 1) * 10 <= ioConfig.siCount ? 10 : ioConfig.siCount - j * 10);
                if(BlockWriter.readBlock(getState(), (byte) 1, (byte)29, (byte)(j * 10 + 1), k, 0)) {
                    byte[] ar = new byte[28];                                    
                    int cc = 0;
                    byte bb = k;
                    for(; cc < bb; cc++) {
                        System.arraycopy(BlockWriter.buffer, cc * 28, ar, 0, 28);
                        // The parse mode depends on the sensor type read earlier from the SI
                        // EEPROM (alarmNames). Types 12, 18 and 70 get false, all others true. On
                        // the first pass alarmNames has not been read yet, so it holds whatever
                        // was there before.
                        if (alarmNames[j * 10 + cc].sensorType == 12 || alarmNames[j * 10 + cc].sensorType == 18 || alarmNames[j * 10 + cc].sensorType == 70) siInfos[j * 10 + cc].parse(ar, false);
                        else siInfos[j * 10 + cc].parse(ar, true);
                    }
                    if (resetAttemptsIfExceeded()) showLinkStatus(label, true);
                } else if (incrementAttemptAndCheck()) showLinkStatus(label, false);
            }
            // read AO Ram info 
            for(i = 0; i < ((j = ioConfig.aoCount + 10) - 1) / 10; i++) {
                byte k = (byte)((i + 1) * 10 <= ioConfig.aoCount ? 10 : ioConfig.aoCount - i * 10);
                if(BlockWriter.readBlock(getState(), (byte) 1, (byte)27, (byte)(i * 10 + 1), k, 0)) {
                    byte[] ar = new byte[20];
                    int cc = 0;
                    byte bb = k;
                    for(; cc < bb; cc++) {
                        // AO info records are 20 bytes each, at offset cc * 20.
                        System.arraycopy(BlockWriter.buffer, cc * 20, ar, 0, 20);
                        aoInfos[i * 10 + cc].parse(ar);
                    }
                    if (resetAttemptsIfExceeded()) showLinkStatus(label, true);
                } else if (incrementAttemptAndCheck()) showLinkStatus(label, false);
            }

            // Read Setpoint Ram info 
            for(i = 0; i < 12; i++) {
                byte k = (byte)((i + 1) * 10 <= 120 ? 10 : 120 - i * 10);
                if(BlockWriter.readBlock(getState(), (byte) 1, (byte)49, (byte)(i * 10 + 1), k, 0)) {
                    byte[] ar = new byte[2];
                    int cc = 0;
                    byte bb = k;
                    for(; cc < bb; cc++) {
                        // Setpoint values are 2 bytes each; cc << 1 is the byte offset, cc * 2.
                        System.arraycopy(BlockWriter.buffer, cc << 1, ar, 0, 2);
                        roRecords[i * 10 + cc].parse(ar);
                    }
                    if (resetAttemptsIfExceeded()) showLinkStatus(label, true);
                } else if (incrementAttemptAndCheck()) showLinkStatus(label, false);
            }
        }

        // Read History index Ram 
        if(BlockWriter.readBlock(getState(), (byte) 1, (byte)38, (byte)1, (byte) 1, 0)) {
            // pump loads the head and tail values from the history index into ParamBlock.
            ParamBlock.pump(BlockWriter.buffer);
            // Alarm history is read only when the stored head or tail (A) differs from the value
            // just read (B), so an unchanged log costs one small read per poll.
            if (ParamBlock.headA != ParamBlock.headB || ParamBlock.tailA != ParamBlock.tailB) {   

                // Read alarm History 
                for(j = 0; j < ((i = alarmHistoryCount + 10) - 1) / 10; j++) {
                    byte k = (byte)((j + 1) * 10 <= alarmHistoryCount ? 10 : alarmHistoryCount - j * 10);
                    if(BlockWriter.readBlock(getState(), (byte) 1, (byte)33, (byte)(j * 10 + 1), k, 0)) {

                        byte[] ar = new byte[14];
                        int cc = 0;
                        byte bb = k;
                        for(; cc < bb; cc++) {
                            System.arraycopy(BlockWriter.buffer, cc * 14, ar, 0, 14);
                            alarmHistoryRams[j * 10 + cc].parseFrame(ar);
                        }
                        if (resetAttemptsIfExceeded()) showLinkStatus(label, true);
                    } else if (incrementAttemptAndCheck()) showLinkStatus(label, false);
                }

                // The new positions are saved only after the history loop, so the next poll
                // compares against them. This happens even if some history blocks failed to read.
                ParamBlock.headA = ParamBlock.nextHead;
                ParamBlock.tailA = ParamBlock.nextTail;
            }
            // This status update covers the index read only, not the history blocks.
            if (resetAttemptsIfExceeded()) showLinkStatus(label, true);

        } else if (incrementAttemptAndCheck()) showLinkStatus(label, false);

        // Read RTC Ram 
        if(BlockWriter.readBlock(getState(), (byte) 1, (byte)35, (byte)1, (byte) 1, 0)) {
            // RtcClock.load also supplies RtcClock.revision, which is compared with subState at
            // the top of the next call.
            RtcClock.load(BlockWriter.buffer);
            if (resetAttemptsIfExceeded()) showLinkStatus(label, true);
        } else if (incrementAttemptAndCheck()) showLinkStatus(label, false);

        // Read RO Ram status
        for(i = 0; i < ((j = ioConfig.roCount + 12) - 1) / 12; i++) {
            byte k = (byte)((i + 1) * 12 <= ioConfig.roCount ? 12 : ioConfig.roCount - i * 12);
            if(BlockWriter.readBlock(getState(), (byte) 1, (byte)24, (byte)(i * 12 + 1), k, 0)) {
                byte[] ar = new byte[4];
                int cc = 0;
                byte bb = k;
                for(; cc < bb; cc++) {
                    // RO status records are 4 bytes each; cc << 2 is cc * 4.
                    System.arraycopy(BlockWriter.buffer, cc << 2, ar, 0, 4);
                    machineStates[i * 12 + cc].parse(ar);
                }
                if (resetAttemptsIfExceeded()) showLinkStatus(label, true);
            } else if (incrementAttemptAndCheck()) showLinkStatus(label, false);
        }

        // read SI Ram status
        for(j = 0; j < ((i = ioConfig.siCount + 10) - 1) / 10; j++) {
            byte k = (byte)((j + 1) * 10 <= ioConfig.siCount ? 10 : ioConfig.siCount - j * 10);
            if(BlockWriter.readBlock(getState(), (byte) 1, (byte)28, (byte)(j * 10 + 1), k, 0)) {
                byte[] ar = new byte[2];
                int cc = 0;
                byte bb = k;
                for(; cc < bb; cc++) {
                    System.arraycopy(BlockWriter.buffer, cc << 1, ar, 0, 2);
                    // The same sensor-type rule as the SI info parse picks the SI status parse
                    // mode.
                    if (alarmNames[j * 10 + cc].sensorType == 12 || alarmNames[j * 10 + cc].sensorType == 18 || alarmNames[j * 10 + cc].sensorType == 70) digitalInputs[j * 10 + cc].parse(ar, false);
                    else digitalInputs[j * 10 + cc].parse(ar, true);
                }
                if (resetAttemptsIfExceeded()) showLinkStatus(label, true);
            } else if (incrementAttemptAndCheck()) showLinkStatus(label, false);
        }

        // read AO Ram status 
        for(i = 0; i < ((j = ioConfig.aoCount + 10) - 1) / 10; i++) {
            byte k = (byte)((i + 1) * 10 <= ioConfig.aoCount ? 10 : ioConfig.aoCount - i * 10);
            if(BlockWriter.readBlock(getState(), (byte) 1, (byte)26, (byte)(i * 10 + 1), k, 0)) {
                byte[] ar = new byte[6];
                int cc = 0;
                byte bb = k;
                for(; cc < bb; cc++) {
                    System.arraycopy(BlockWriter.buffer, cc * 6, ar, 0, 6);
                    // AO status records are 6 bytes each, at offset cc * 6.
                    analogInputs[i * 10 + cc].fromBytes(ar);
                }
                if (resetAttemptsIfExceeded()) showLinkStatus(label, true);
            } else if (incrementAttemptAndCheck()) showLinkStatus(label, false);
        }

        // read SI Eerom 
        for(j = 0; j < ((i = ioConfig.siCount + 10) - 1) / 10; j++) {
            byte k = (byte)((j + 1) * 10 <= ioConfig.siCount ? 10 : ioConfig.siCount - j * 10);
            if(BlockWriter.readBlock(getState(), (byte) 1, (byte)5, (byte)(j * 10 + 1), k, 0)) {
                byte[] ar = new byte[32];
                int cc = 0;
                byte bb = k;
                for(; cc < bb; cc++) {
                    // EEPROM records are 32 bytes each; cc << 5 is cc * 32.
                    System.arraycopy(BlockWriter.buffer, cc << 5, ar, 0, 32);
                    alarmNames[j * 10 + cc].parse(ar);
                }
                if (resetAttemptsIfExceeded()) showLinkStatus(label, true);
            } else if (incrementAttemptAndCheck()) showLinkStatus(label, false);
        }

        // Read Ram 
        switch(AppState2.controllerModel) {
            case -120: 
            if(BlockWriter.readBlock(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) {
                ramStoreG.parse(BlockWriter.buffer);
                if (resetAttemptsIfExceeded()) showLinkStatus(label, true);
            } else if (incrementAttemptAndCheck()) showLinkStatus(label, false); 
            break;

            case -106:
            if(BlockWriter.readBlock(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) {
                alarmState.decode(BlockWriter.buffer);
                if (resetAttemptsIfExceeded()) showLinkStatus(label, true);
            } else if (incrementAttemptAndCheck()) showLinkStatus(label, false); 
            break;

            case 4: 
            // This model has no link-status bookkeeping: success and failure leave the attempt
            // counters and label untouched.
            if(BlockWriter.readBlock(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) 
                flagRecord4.decode(BlockWriter.buffer);
            break;

            case 65: 
            if(BlockWriter.readBlock(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) {
                flagRecord65.parse(BlockWriter.buffer);
                if (resetAttemptsIfExceeded()) showLinkStatus(label, true);
            } else if (incrementAttemptAndCheck()) showLinkStatus(label, false); 
            break;

            case 108: 
            if(BlockWriter.readBlock(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) {
                bacnetConfig.parse(BlockWriter.buffer);
                if (resetAttemptsIfExceeded()) showLinkStatus(label, true);
            } else if (incrementAttemptAndCheck()) showLinkStatus(label, false); 
            break;

            case 109:
            if(BlockWriter.readBlock(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) {
               digitalBlock.parse(BlockWriter.buffer);
               if (resetAttemptsIfExceeded()) showLinkStatus(label, true);
            } else if (incrementAttemptAndCheck()) showLinkStatus(label, false); 
            break;
            case 112:
            if(BlockWriter.readBlock(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) {
                capControl3.parse(BlockWriter.buffer);
                if (resetAttemptsIfExceeded()) showLinkStatus(label, true);
            } else if (incrementAttemptAndCheck()) showLinkStatus(label, false); 
            break;

            case 113: 
            if(BlockWriter.readBlock(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) {
                alarmBlock.parse(BlockWriter.buffer);
                if (resetAttemptsIfExceeded()) showLinkStatus(label, true);
            } else if (incrementAttemptAndCheck()) showLinkStatus(label, false); 
            break;

            default: 
            if(BlockWriter.readBlock(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) {

                capControl.decode(BlockWriter.buffer);
                if (resetAttemptsIfExceeded()) showLinkStatus(label, true);
            } else if (incrementAttemptAndCheck()) showLinkStatus(label, false); 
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
        pd.setLocation(centerHelper.positionFor(pd.getWidth(), pd.getHeight()));
        pd.setVisible(true);
        if(RtcClock.revision != subState || connected) {
            connected = false;
            Runtime r = Runtime.getRuntime();
            r.gc();
            subState = RtcClock.revision;
            // read RO Ram info
            pd.setStatus("RO Ram info");
            // The RO info read here runs even in printable mode, unlike updateLabel.
            for(i = 0; i < ((j = ioConfig.roCount + 12) - 1) / 12; i++) {
                byte k1 = (byte)((i + 1) * 12 <= ioConfig.roCount ? 12 : ioConfig.roCount - i * 12);
                if(BlockWriter.readBlock(getState(), (byte) 1, (byte)25, (byte)(i * 12 + 1), k1, 0)) {
                    byte[] ar = new byte[28];
                    int cc = 0;
                    byte bb = k1;
                    for(; cc < bb; cc++) {
                        System.arraycopy(BlockWriter.buffer, cc * 28, ar, 0, 28);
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
            for(j = 0; j < ((i = ioConfig.siCount + 10) - 1) / 10; j++) {
                byte k1 = (byte)((j + 1) * 10 <= ioConfig.siCount ? 10 : ioConfig.siCount - j * 10);
                if(BlockWriter.readBlock(getState(), (byte) 1, (byte)29, (byte)(j * 10 + 1), k1, 0)) {
                    byte[] ar = new byte[28];
                    int cc = 0;
                    byte bb = k1;
                    for(; cc < bb; cc++) {
                        System.arraycopy(BlockWriter.buffer, cc * 28, ar, 0, 28);
                        if (alarmNames[j * 10 + cc].sensorType == 12 || alarmNames[j * 10 + cc].sensorType == 18 || alarmNames[j * 10 + cc].sensorType == 70) siInfos[j * 10 + cc].parse(ar, false);
                        else siInfos[j * 10 + cc].parse(ar, true);
                    }
                }
            }
            k++;
            // read AO Ram info 
            pd.setProgress(1);
            pd.setStatus("AO Ram info");
            for(i = 0; i < ((j = ioConfig.aoCount + 10) - 1) / 10; i++) {
                byte k1 = (byte)((i + 1) * 10 <= ioConfig.aoCount ? 10 : ioConfig.aoCount - i * 10);
                if(BlockWriter.readBlock(getState(), (byte) 1, (byte)27, (byte)(i * 10 + 1), k1, 0)) {
                    byte[] ar = new byte[20];
                    int cc = 0;
                    byte bb = k1;
                    for(; cc < bb; cc++) {
                        System.arraycopy(BlockWriter.buffer, cc * 20, ar, 0, 20);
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
                if(BlockWriter.readBlock(getState(), (byte) 1, (byte)49, (byte)(i * 10 + 1), k1, 0)) {
                    byte[] ar = new byte[2];
                    int cc = 0;
                    byte bb = k1;
                    for(; cc < bb; cc++) {
                        System.arraycopy(BlockWriter.buffer, cc << 1, ar, 0, 2);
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
                if(BlockWriter.readBlock(getState(), (byte) 1, (byte)33, (byte)(i * 10 + 1), k1, 0)) {
                    byte[] ar = new byte[14];
                    int cc = 0;
                    byte bb = k1;
                    for(; cc < bb; cc++) {
                        System.arraycopy(BlockWriter.buffer, cc * 14, ar, 0, 14);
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
            if(BlockWriter.readBlock(getState(), (byte) 1, (byte)38, (byte)1, (byte) 1, 0)) ParamBlock.pump(BlockWriter.buffer);
        }
        // Read RTC Ram 
        pd.setProgress(k++);
        pd.setStatus("RTC Ram");
        if(BlockWriter.readBlock(getState(), (byte) 1, (byte)35, (byte)1, (byte) 1, 0)) RtcClock.load(BlockWriter.buffer);
        // RO status
        pd.setProgress(k++);
        pd.setStatus("RO Ram status");
        for(j = 0; j < ((i = ioConfig.roCount + 12) - 1) / 12; j++) {
            byte k1 = (byte)((j + 1) * 12 <= ioConfig.roCount ? 12 : ioConfig.roCount - j * 12);
            if (BlockWriter.readBlock(getState(), (byte) 1, (byte)24, (byte)(j * 12 + 1), k1, 0)) {
                byte[] ar = new byte[4];
                int cc = 0;
                byte bb = k1; 
                for (; cc < bb; cc++) {
                    System.arraycopy(BlockWriter.buffer, cc << 2, ar, 0, 4);
                    machineStates[j * 12 + cc].parse(ar);
                }
            }
        }
        // Read SI RAM status
        pd.setProgress(k++);
        pd.setStatus("SI Ram Status");
        for(j = 0; j < ((i = ioConfig.siCount + 10) - 1) / 10; j++) {
            byte k1 = (byte)((j + 1) * 10 <= ioConfig.siCount ? 10 : ioConfig.siCount - j * 10);
            if (BlockWriter.readBlock(getState(), (byte) 1, (byte)28, (byte)(j * 10 + 1), k1, 0)) {
                byte[] ar = new byte[2];
                int cc = 0;
                byte bb = k1;
                for (; cc < bb; cc++) {
                    System.arraycopy(BlockWriter.buffer, cc << 1, ar, 0, 2);
                    if (alarmNames[j * 10 + cc].sensorType == 12 || alarmNames[j * 10 + cc].sensorType == 18 || alarmNames[j * 10 + cc].sensorType == 70) digitalInputs[j * 10 + cc].parse(ar, false);
                    else digitalInputs[j * 10 + cc].parse(ar, true);
                }
            }
        }
        // Read AO status
        pd.setProgress(k++);
        pd.setStatus("AO Ram status");
        for(i = 0; i < ((j = ioConfig.aoCount + 10) - 1) / 10; i++) {
            byte k1 = (byte)((i + 1) * 10 <= ioConfig.aoCount ? 10 : ioConfig.aoCount - i * 10);
            if(BlockWriter.readBlock(getState(), (byte) 1, (byte)26, (byte)(i * 10 + 1), k1, 0)) {
                byte[] ar = new byte[6];
                int cc = 0;
                byte bb = k1;
                for(; cc < bb; cc++) {
                    System.arraycopy(BlockWriter.buffer, cc * 6, ar, 0, 6);
                    analogInputs[i * 10 + cc].fromBytes(ar);
                }
            }
        }
        // Read SI Eeprom
        pd.setProgress(k++);
        pd.setStatus("SI Eerom");
        for(j = 0; j < ((i = ioConfig.siCount + 10) - 1) / 10; j++) {
            byte k1 = (byte)((j + 1) * 10 <= ioConfig.siCount ? 10 : ioConfig.siCount - j * 10);
            if(BlockWriter.readBlock(getState(), (byte) 1, (byte)5, (byte)(j * 10 + 1), k1, 0)) {
                byte[] ar = new byte[32];
                int cc = 0;
                byte bb = k1;
                for(; cc < bb; cc++) {
                    System.arraycopy(BlockWriter.buffer, cc << 5, ar, 0, 32);
                    alarmNames[j * 10 + cc].parse(ar);
                }
            }
        }
        // Read Ram
        pd.setProgress(k++);
        pd.setStatus("Ram");
        switch(AppState2.controllerModel) {
            case -120: 
            if(BlockWriter.readBlock(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) ramStoreG.parse(BlockWriter.buffer);
            break;

            case -106:
            if(BlockWriter.readBlock(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) alarmState.decode(BlockWriter.buffer);
            break;

            case 4: 
            if(BlockWriter.readBlock(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) flagRecord4.decode(BlockWriter.buffer);
            break;

            case 65: 
            if(BlockWriter.readBlock(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) flagRecord65.parse(BlockWriter.buffer);
            break;

            case 108: 
            if(BlockWriter.readBlock(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) bacnetConfig.parse(BlockWriter.buffer);
            break;

            case 109:
            if(BlockWriter.readBlock(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) digitalBlock.parse(BlockWriter.buffer);
            break;
            case 112:
            if(BlockWriter.readBlock(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) capControl3.parse(BlockWriter.buffer);
            break;

            case 113: 
            if(BlockWriter.readBlock(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) alarmBlock.parse(BlockWriter.buffer);
            break;

            default:
            if(BlockWriter.readBlock(getState(), (byte) 1, (byte)23, (byte)1, (byte)1, 0)) capControl.decode(BlockWriter.buffer);
            break;
        }
        // hide dialog
        pd.setProgress(k);
        pd.dispose();
    }

    @Override
    public final void applyFlags(boolean flag, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5) {
    }
}
