package my.ixbetor.micromag_v12;
import java.awt.Point;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import my.ixbetor.CheckableHeaderPanel;
import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.ProgressDialog;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.micromag_v12.config.AnalogBlock;
import my.ixbetor.micromag_v12.config.AoBlock;
import my.ixbetor.micromag_v12.config.AuthBlock;
import my.ixbetor.micromag_v12.config.CircuitState;
import my.ixbetor.micromag_v12.config.DayRule;
import my.ixbetor.micromag_v12.config.DayTimes;
import my.ixbetor.micromag_v12.config.DeviceSettings;
import my.ixbetor.micromag_v12.config.HolidaySchedule;
import my.ixbetor.micromag_v12.message.PairPacket;

public class AlarmLogTab extends UnitSession {

    final AuthBlock counts = new AuthBlock();
    private final DeviceSettings controlData = new DeviceSettings();


    DayRule[] alarmRecords;

    AoBlock[] channelInfos;

    AnalogBlock[] alarms;

    private CircuitState[] circuitStates;
    private final HolidaySchedule holidaySchedule = new HolidaySchedule();
    private DayTimes operatingSchedule;

    private PairPacket[] footerItems;
    private int[] aoTableRows;

    private static int checksumLength = 32;

    private CheckableHeaderPanel deviceLink;

    private int blockSize;

    final ErrorPopup errorLog;
    private WindowPlacer layout;

    /**
     * Writes a configuration file to the unit in a fixed order: start command, each EEPROM area
     * read from the file and sent, then end command. The file has no headers, so every read must
     * use exactly the size and order that loadFile wrote. Any short read or failed transmit aborts
     * the upload partway.
     */
    @Override
    public void saveToFile(File controlFile)
    {
        int transmitPacketCount = 0;
        // Each chunked area has a fixed record count (4, 18, 13, 26, 150) and a record size (64,
        // 8, 8, 32, 32 bytes). blockSize is how many records of that size fit in one port payload.
        // The expression (n + blockSize - 1) / blockSize rounds the packet count up. For example,
        // with a payload of 256: compressor 256/64=4 gives 1 packet, RO 256/8=32 gives 1 packet,
        // and setpoint 256/32=8 gives (150+7)/8=19 packets.
        this.blockSize = (protocol.port.data / 64);
        // The leading 4 counts the start command plus the begin, version and RTU blocks.
        transmitPacketCount += 4 + ((4 + blockSize - 1) / blockSize);
        this.blockSize = (protocol.port.data / 8);
        transmitPacketCount += ((18 + blockSize - 1) / blockSize);
        this.blockSize = (protocol.port.data / 8);
        transmitPacketCount += ((13 + blockSize - 1) / blockSize);
        this.blockSize = (protocol.port.data / 32);
        transmitPacketCount += ((26 + blockSize - 1) / blockSize);
        this.blockSize = (protocol.port.data / 32);
        transmitPacketCount += ((150 + blockSize - 1) / blockSize);
        // The trailing 10 covers the nine single-packet areas from machine to checksum, plus the
        // end command. This total must match the number of steps below, or the progress bar will
        // not reach its maximum.
        transmitPacketCount += 10;

        ProgressDialog transmitWaitDisplay = new ProgressDialog();
        transmitWaitDisplay.setTitle("Transmitting Data");
        transmitWaitDisplay.setProgressMaximum(transmitPacketCount);
        transmitWaitDisplay.setVisible(true);
        if(MainFrame.getBigFont())
        {
            transmitWaitDisplay.enlargeStatus();

        }


        Point dialogueWindowPoint =
                layout.centeredPosition(transmitWaitDisplay.getWidth(), transmitWaitDisplay.getHeight());
        transmitWaitDisplay.setLocation(dialogueWindowPoint);

        try {

            int successfulTransmitCount = 0;


            transmitWaitDisplay.setStatus("Start CFG Transmit");
            // Function 4 opens the configuration transfer. If it fails, nothing has been read from
            // the file yet, so the method can return right away.
            if (!protocol.transmitMessage(state, (byte) 4, (byte) 0, (byte) 0, (byte) 0, 9999)) {
                transmitWaitDisplay.dispose();
                return;
            }
            successfulTransmitCount++;
            transmitWaitDisplay.setProgress(0);

            FileInputStream confBinary = new FileInputStream(controlFile);
            try {


                transmitWaitDisplay.setStatus("Begin EEROM");
                AlarmLogTab alarmLogTab = new AlarmLogTab();
                alarmLogTab.enabled = true;
                byte[] beginEeprom = new byte[16];

                // Any short read returns without disposing the dialog. The finally block closes
                // the file, but the dialog stays open.
                if (confBinary.read(beginEeprom) != beginEeprom.length) {
                    return;
                }
                successfulTransmitCount++;
                transmitWaitDisplay.setProgress(1);

                // The payload is passed through protocol.data, so it must be set right before each
                // transmitMessage call.
                protocol.data = beginEeprom;
                if (!protocol.transmitMessage(state, (byte) 2, (byte) 0, (byte) 0x01, (byte) 1, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }

                transmitWaitDisplay.setStatus("Version Numb EEROM");
                byte[] versionEeprom = new byte[80];
                if (confBinary.read(versionEeprom) != versionEeprom.length) {
                    return;
                }


                protocol.data = versionEeprom;
                if (!protocol.transmitMessage(state, (byte) 2, (byte) 1, (byte) 0x01, (byte) 1, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }
                successfulTransmitCount++;
                transmitWaitDisplay.setProgress(2);
                // The version block is loaded locally as well as sent, so deviceSettings reflects
                // the uploaded file.
                deviceSettings.load(versionEeprom);


                transmitWaitDisplay.setStatus("RTU EEROM");
                byte[] rtuEeprom = new byte[128];
                if (confBinary.read(rtuEeprom) != rtuEeprom.length) {
                    return;
                }
                // The RTU block is loaded before it is sent, so controlData holds the file's
                // values even if the transmit then fails.
                controlData.load(rtuEeprom);

                protocol.data = rtuEeprom;
                if (!protocol.transmitMessage(state, (byte) 2, (byte) 2, (byte) 0x01, (byte) 1, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }
                successfulTransmitCount++;
                transmitWaitDisplay.setProgress(3);

                transmitWaitDisplay.setStatus("Compressor EEROM");
                this.blockSize = (protocol.port.data / 64);
                // Same chunking as the count above. Full chunks carry blockSize records, and the
                // last one carries the remainder. For example, 150 records with blockSize 8 gives
                // 18 chunks of 8 and a final chunk of 6.
                for (int i = 0; i < ((4 + blockSize - 1) / blockSize); i++) {
                    final int blockCount;
                    // The chunk is full when its end record, (i + 1) * blockSize, does not pass
                    // the area's record count.
                    if ((i + 1) * (blockSize) <= 4) // blkcount = sblksize
                    {
                        blockCount = blockSize;
                    } else {
                        blockCount = (4 - i * (blockSize));
                    }
                    // The shift converts records to bytes: 64 bytes per compressor record.
                    byte[] compressorEeprom = new byte[blockCount << 6];
                    if (confBinary.read(compressorEeprom) != compressorEeprom.length) {
                        return;
                    }

                    protocol.data = compressorEeprom;
                    // The start index is 1-based: chunk i begins at record i * blockSize + 1. The
                    // byte casts limit the start index and count to 8 bits.
                    if (!protocol.transmitMessage(this.getState(), (byte) 2, (byte) 17, (byte) (i * blockSize + 1), (byte) blockCount, 9999)) {
                        transmitWaitDisplay.dispose();
                        return;
                    }
                    transmitWaitDisplay.setProgress(successfulTransmitCount++);

                }

                transmitWaitDisplay.setStatus("RO EEROM");

                this.blockSize = (protocol.port.data / 8);
                for (int i = 0; i < ((18 + blockSize - 1) / blockSize); i++) {
                    final int blockCount;
                    if ((i + 1) * (blockSize) <= 18) // blkcount = sblksize
                    {
                        blockCount = blockSize;
                    } else {
                        blockCount = (18 - i * (blockSize));
                    }

                    // 8 bytes per RO record.
                    byte[] roEeprom = new byte[blockCount << 3];
                    if (confBinary.read(roEeprom) != roEeprom.length) {
                        return;
                    }
                    protocol.data = roEeprom;
                    if (!protocol.transmitMessage(this.getState(), (byte) 2, (byte) 3, (byte) (i * blockSize + 1), (byte) blockCount, 9999)) {
                        transmitWaitDisplay.dispose();
                        return;
                    }

                    transmitWaitDisplay.setProgress(successfulTransmitCount++);

                }

                transmitWaitDisplay.setStatus("AO EEROM");


                this.blockSize = (protocol.port.data / 8);
                for (int i = 0; i < ((13 + blockSize - 1) / blockSize); i++) {
                    final int blockCount;
                    if ((i + 1) * (blockSize) <= 13) // blkcount = sblksize
                    {
                        blockCount = blockSize;
                    } else {
                        blockCount = (13 - i * (blockSize));
                    }
                    // 8 bytes per AO record, the same layout as RO.
                    byte[] aoEeprom = new byte[blockCount << 3];
                    if (confBinary.read(aoEeprom) != aoEeprom.length) {
                        return;
                    }
                    protocol.data = aoEeprom;
                    if (!protocol.transmitMessage(this.getState(), (byte) 2, (byte) 4, (byte) (i * blockSize + 1), (byte) blockCount, 9999)) {
                        transmitWaitDisplay.dispose();
                        return;
                    }

                    transmitWaitDisplay.setProgress(successfulTransmitCount++);

                }

                transmitWaitDisplay.setStatus("SI EEROM");

                this.blockSize = (protocol.port.data / 32);
                for (int i = 0; i < ((26 + blockSize - 1) / blockSize); i++) {
                    final int blockCount;
                    if ((i + 1) * (blockSize) <= 26) // blkcount = sblksize
                    {
                        blockCount = blockSize;
                    } else {
                        blockCount = (26 - i * (blockSize));
                    }

                    // 32 bytes per SI record.
                    byte[] siEeprom = new byte[blockCount << 5];
                    if (confBinary.read(siEeprom) != siEeprom.length) {
                        return;
                    }
                    protocol.data = siEeprom;
                    if (!protocol.transmitMessage(this.getState(), (byte) 2, (byte) 5, (byte) (i * blockSize + 1), (byte) blockCount, 9999)) {
                        transmitWaitDisplay.dispose();
                        return;
                    }

                    transmitWaitDisplay.setProgress(successfulTransmitCount++);

                }

                transmitWaitDisplay.setStatus("Setpoint EEROM");

                this.blockSize = (protocol.port.data / 32);
                for (int i = 0; i < ((150 + blockSize - 1) / blockSize); i++) {
                    final int blockCount;
                    if ((i + 1) * (blockSize) <= 150) // blkcount = sblksize
                    {
                        blockCount = blockSize;
                    } else {
                        blockCount = (150 - i * (blockSize));
                    }
                    // 32 bytes per setpoint record, for 150 × 32 = 4800 bytes in total.
                    byte[] setpointEeprom = new byte[blockCount << 5];
                    if (confBinary.read(setpointEeprom) != setpointEeprom.length) {
                        return;
                    }

                    protocol.data = setpointEeprom;
                    if (!protocol.transmitMessage(this.getState(), (byte) 2, (byte) 6, (byte) (i * blockSize + 1), (byte) blockCount, 9999)) {
                        transmitWaitDisplay.dispose();
                        return;
                    }

                    transmitWaitDisplay.setProgress(successfulTransmitCount++);

                }

                transmitWaitDisplay.setStatus("Machine EEROM");
                byte[] machineEeprom = new byte[32];
                if (confBinary.read(machineEeprom) != machineEeprom.length) {
                    return;
                }
                protocol.data = machineEeprom;
                if (!protocol.transmitMessage(state, (byte) 2, (byte) 7, (byte) 0x01, (byte) 1, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }


                // The machine block is loaded into counts only after the unit accepts it.
                counts.load(machineEeprom);
                transmitWaitDisplay.setProgress(successfulTransmitCount++);

                transmitWaitDisplay.setStatus("Auth EEROM");
                byte[] AuthEeprom = new byte[80];
                if (confBinary.read(AuthEeprom) != AuthEeprom.length) {
                    return;
                }

                protocol.data = AuthEeprom;
                // This area is sent as one 80-byte packet, but it declares a count of 10 records,
                // unlike the other single-packet areas that declare 1.
                if (!protocol.transmitMessage(state, (byte) 2, (byte) 9, (byte) 0x01, (byte) 10, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }
                transmitWaitDisplay.setProgress(successfulTransmitCount++);

                transmitWaitDisplay.setStatus("History EEROM");
                byte[] historyEeprom = new byte[8];
                if (confBinary.read(historyEeprom) != historyEeprom.length) {
                    return;
                }
                protocol.data = historyEeprom;
                if (!protocol.transmitMessage(state, (byte) 2, (byte) 10, (byte) 0x01, (byte) 1, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }
                transmitWaitDisplay.setProgress(successfulTransmitCount++);

                transmitWaitDisplay.setStatus("RTC EEROM");

                byte[] rtcEeprom = new byte[16];
                if (confBinary.read(rtcEeprom) != rtcEeprom.length) {
                    return;
                }
                protocol.data = rtcEeprom;
                if (!protocol.transmitMessage(state, (byte) 2, (byte) 11, (byte) 0x01, (byte) 1, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }
                transmitWaitDisplay.setProgress(successfulTransmitCount++);

                transmitWaitDisplay.setStatus("Holiday Schedule EEROM");

                byte[] holidayEeprom = new byte[32];
                if (confBinary.read(holidayEeprom) != holidayEeprom.length) {
                    return;
                }
                protocol.data = holidayEeprom;
                if (!protocol.transmitMessage(state, (byte) 2, (byte) 12, (byte) 0x01, (byte) 1, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }
                transmitWaitDisplay.setProgress(successfulTransmitCount++);

                transmitWaitDisplay.setStatus("Operating Schedule EEROM");
                byte[] operatingSchedule = new byte[64];
                if (confBinary.read(operatingSchedule) != operatingSchedule.length) {
                    return;
                }
                protocol.data = operatingSchedule;
                if (!protocol.transmitMessage(state, (byte) 2, (byte) 15, (byte) 0x01, (byte) 1, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }
                transmitWaitDisplay.setProgress(successfulTransmitCount++);

                transmitWaitDisplay.setStatus("Graphic Filename EEROM");

                byte[] graphic_filename = new byte[64];
                if (confBinary.read(graphic_filename) != graphic_filename.length) {
                    return;
                }
                protocol.data = graphic_filename;
                if (!protocol.transmitMessage(state, (byte) 2, (byte) 58, (byte) 0x01, (byte) 1, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }
                transmitWaitDisplay.setProgress(successfulTransmitCount++);

                transmitWaitDisplay.setStatus("End EEROM");
                byte[] endEeprom = new byte[16];

                if (confBinary.read(endEeprom) != endEeprom.length) {
                    return;
                }
                protocol.data = endEeprom;
                if (!protocol.transmitMessage(state, (byte) 2, (byte) 21, (byte) 0x01, (byte) 1, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }

                transmitWaitDisplay.setProgress(successfulTransmitCount++);

                transmitWaitDisplay.setStatus("Checksum EEROM");
                // The checksum area is twice checksumLength: 2 × 32 = 64 bytes.
                byte[] checksumEeprom = new byte[(checksumLength<<1)];
                if (confBinary.read(checksumEeprom) != checksumEeprom.length) {
                    return;
                }
                protocol.data = checksumEeprom;
                if (!protocol.transmitMessage(state, (byte) 2, (byte) 22, (byte) 0x01, (byte) 1, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }

                transmitWaitDisplay.setProgress(successfulTransmitCount++);

                transmitWaitDisplay.setStatus("End CFG Transmit");
                // Function 5 closes the transfer the start command opened. Without it, the unit is
                // left inside the configuration session.
                if (!protocol.transmitMessage(state, (byte) 5, (byte) 0, (byte) 0, (byte) 0, 9999)) {
                    transmitWaitDisplay.dispose();
                    return;
                }
                transmitWaitDisplay.setProgress(successfulTransmitCount);

            } finally {
                confBinary.close();
            }
        } catch (Exception exception) {
            // isDuplicate keeps repeated failures from opening a new popup each time.
            if (!errorLog.isDuplicate("MV12-Transmit"))
                errorLog.showException(
                        exception, "Error Transmiting Config File",
                        1);
        }
        transmitWaitDisplay.dispose();
    }

    /**
     * The array size, the read order and the per-area sizes must stay in step with saveToFile. The
     * file is only a concatenation of blocks, with no headers.
     */
    @Override
    public void loadFile(File controlFile) {
        // Reads every EEPROM block from the unit and writes the blocks in order to the file.

        int receivedPacketCount = 0;
        int blocksToTransmit = 0;
        this.blockSize = (protocol.port.data / 64);
        // The 3 covers the begin, version and RTU blocks. Unlike saveToFile, there is no separate
        // start command here.
        blocksToTransmit += 3 + ((4 + blockSize - 1) / blockSize);
        this.blockSize = (protocol.port.data / 8);
        blocksToTransmit += ((18 + blockSize - 1) / blockSize);
        this.blockSize = (protocol.port.data / 8);
        blocksToTransmit += ((13 + blockSize - 1) / blockSize);
        this.blockSize = (protocol.port.data / 32);
        blocksToTransmit += ((26 + blockSize - 1) / blockSize);
        this.blockSize = (protocol.port.data / 32);
        blocksToTransmit += ((150 + blockSize - 1) / blockSize);
        // These nine increments are the single-packet areas from machine to checksum, one per
        // area.
        blocksToTransmit++;
        blocksToTransmit++;
        blocksToTransmit++;
        blocksToTransmit++;
        blocksToTransmit++;
        blocksToTransmit++;
        blocksToTransmit++;
        blocksToTransmit++;
        blocksToTransmit++;

        // Blocks are held in memory and written only after the whole read succeeds. If a step
        // fails and returns, the file is left empty, because FileOutputStream has already
        // truncated it.
        byte[][] eepromBlocks = new byte[blocksToTransmit][];

        ProgressDialog receiveConfigWaitDisplay = new ProgressDialog();
        receiveConfigWaitDisplay.setTitle("Receiving Data");
        receiveConfigWaitDisplay.setProgressMaximum(blocksToTransmit);
        if(MainFrame.getBigFont())
        {
            receiveConfigWaitDisplay.enlargeStatus();

        }

        receiveConfigWaitDisplay.setVisible(true);

        Point dialogueWindowPoint =
                layout.centeredPosition(receiveConfigWaitDisplay.getWidth(), receiveConfigWaitDisplay.getHeight());
        receiveConfigWaitDisplay.setLocation(dialogueWindowPoint);

        try {
            FileOutputStream confBinary = new FileOutputStream(controlFile);
            try {
                receiveConfigWaitDisplay.setStatus("Begin EEROM");
                // Function 1 reads an area. Arguments are function, area, 1-based start record and
                // record count. The reply is taken from protocol.data.
                if (!protocol.transmitMessage(state, (byte) 1, (byte) 0, (byte) 0x01, (byte) 1, 9999)) {
                    receiveConfigWaitDisplay.dispose();
                    return;
                }
                // The reference is stored, not copied. This relies on each transmit supplying a
                // fresh array in protocol.data.
                eepromBlocks[0] = protocol.data;


                receivedPacketCount++;
                receiveConfigWaitDisplay.setProgress(0);

                receiveConfigWaitDisplay.setStatus("Version Numb EEROM");

                if (!protocol.transmitMessage(state, (byte) 1, (byte) 1, (byte) 0x01, (byte) 1, 9999)) {
                    receiveConfigWaitDisplay.dispose();
                    return;
                }


                eepromBlocks[1] = protocol.data;

                receivedPacketCount++;
                receiveConfigWaitDisplay.setProgress(1);

                receiveConfigWaitDisplay.setStatus("RTU EEROM");

                if (!protocol.transmitMessage(state, (byte) 1, (byte) 2, (byte) 0x01, (byte) 1, 9999)) {
                    receiveConfigWaitDisplay.dispose();
                    return;
                }

                eepromBlocks[2] = protocol.data;

                receivedPacketCount++;
                receiveConfigWaitDisplay.setProgress(2);

                receiveConfigWaitDisplay.setStatus("Compressor EEROM");
                this.blockSize = (protocol.port.data / 64);
                for (int i = 0; i < ((4 + blockSize - 1) / blockSize); i++) {

                    final int blockCount;
                    if ((i + 1) * (blockSize) <= 4) // blkcount = sblksize
                    {
                        blockCount = blockSize;
                    } else {
                        blockCount = (4 - i * (blockSize));
                    }
                    if (!protocol.transmitMessage(this.getState(), (byte) 1,
                            (byte) 17, (byte) (i * blockSize + 1),
                            (byte) blockCount, 9999)) {
                        receiveConfigWaitDisplay.dispose();
                        return;
                    }

                    // receivedPacketCount doubles as the next free slot in eepromBlocks.
                    eepromBlocks[receivedPacketCount] = protocol.data;
                    receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                }

                receiveConfigWaitDisplay.setStatus("RO EEROM");

                this.blockSize = (protocol.port.data / 8);
                for (int i = 0; i < ((18 + blockSize - 1) / blockSize); i++) {
                    final int blockCount;
                    if ((i + 1) * (blockSize) <= 18) {
                        blockCount = blockSize;
                    } else {
                        blockCount = (18 - i * (blockSize));
                    }
                    if (!protocol.transmitMessage(this.getState(), (byte) 1,
                            (byte) 3, (byte) (i * blockSize + 1),
                            (byte) blockCount, 9999)) {
                        receiveConfigWaitDisplay.dispose();
                        return;
                    }

                    eepromBlocks[receivedPacketCount] = protocol.data;
                    receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                }

                receiveConfigWaitDisplay.setStatus("AO EEROM");
                this.blockSize = (protocol.port.data / 8);
                for (int i = 0; i < ((13 + blockSize - 1) / blockSize); i++) {
                    final int blockCount;
                    if ((i + 1) * (blockSize) <= 13) {
                        blockCount = blockSize;
                    } else {
                        blockCount = (13 - i * (blockSize));
                    }
                    if (!protocol.transmitMessage(this.getState(), (byte) 1,
                            (byte) 4, (byte) (i * blockSize + 1),
                            (byte) blockCount, 9999)) {
                        receiveConfigWaitDisplay.dispose();
                        return;
                    }
                    eepromBlocks[receivedPacketCount] = protocol.data;
                    receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                }

                receiveConfigWaitDisplay.setStatus("SI EEROM");
                this.blockSize = (protocol.port.data / 32);
                for (int i = 0; i < ((26 + blockSize - 1) / blockSize); i++) {
                    final int blockCount;
                    if ((i + 1) * (blockSize) <= 26) // blkcount = sblksize
                    {
                        blockCount = blockSize;
                    } else {
                        blockCount = (26 - i * (blockSize));
                    }
                    if (!protocol.transmitMessage(this.getState(), (byte) 1,
                            (byte) 5, (byte) (i * blockSize + 1),
                            (byte) blockCount, 9999)) {
                        receiveConfigWaitDisplay.dispose();
                        return;
                    }
                    eepromBlocks[receivedPacketCount] = protocol.data;
                    receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                }

                receiveConfigWaitDisplay.setStatus("Setpoint EEROM");
                this.blockSize = (protocol.port.data / 32);
                for (int i = 0; i < ((150 + blockSize - 1) / blockSize); i++) {
                    final int blockCount;
                    if ((i + 1) * (blockSize) <= 150) // blkcount = sblksize
                    {
                        blockCount = blockSize;
                    } else {
                        blockCount = (150 - i * (blockSize));
                    }
                    if (!protocol.transmitMessage(this.getState(), (byte) 1,
                            (byte) 6, (byte) (i * blockSize + 1),
                            (byte) blockCount, 9999)) {
                        receiveConfigWaitDisplay.dispose();
                        return;
                    }
                    eepromBlocks[receivedPacketCount] = protocol.data;
                    receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                }

                receiveConfigWaitDisplay.setStatus("Machine EEROM");
                if (!protocol.transmitMessage(state, (byte) 1, (byte) 7, (byte) 0x01, (byte) 1, 9999)) {
                    receiveConfigWaitDisplay.dispose();
                    return;
                }
                eepromBlocks[receivedPacketCount] = protocol.data;

                receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                receiveConfigWaitDisplay.setStatus("Auth EEROM");
                if (!protocol.transmitMessage(state, (byte) 1, (byte) 9, (byte) 0x01, (byte) 10, 9999)) {
                    receiveConfigWaitDisplay.dispose();
                    return;
                }
                eepromBlocks[receivedPacketCount] = protocol.data;
                receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                receiveConfigWaitDisplay.setStatus("History EEROM");
                if (!protocol.transmitMessage(state, (byte) 1, (byte) 10, (byte) 0x01, (byte) 1, 9999)) {
                    receiveConfigWaitDisplay.dispose();
                    return;
                }
                eepromBlocks[receivedPacketCount] = protocol.data;
                receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                receiveConfigWaitDisplay.setStatus("RTC EEROM");
                if (!protocol.transmitMessage(state, (byte) 1, (byte) 11, (byte) 0x01, (byte) 1, 9999)) {
                    receiveConfigWaitDisplay.dispose();
                    return;
                }
                eepromBlocks[receivedPacketCount] = protocol.data;
                receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                receiveConfigWaitDisplay.setStatus("Holiday Schedule EEROM");
                if (!protocol.transmitMessage(state, (byte) 1, (byte) 12, (byte) 0x01, (byte) 1, 9999)) {
                    receiveConfigWaitDisplay.dispose();
                    return;
                }
                eepromBlocks[receivedPacketCount] = protocol.data;
                receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                receiveConfigWaitDisplay.setStatus("Operating Schedule EEROM");
                if (!protocol.transmitMessage(state, (byte) 1, (byte) 15, (byte) 0x01, (byte) 1, 9999)) {
                    receiveConfigWaitDisplay.dispose();
                    return;
                }
                eepromBlocks[receivedPacketCount] = protocol.data;
                receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                receiveConfigWaitDisplay.setStatus("Graphic Filename EEROM");
                if (!protocol.transmitMessage(state, (byte) 1, (byte) 58, (byte) 0x01, (byte) 1, 9999)) {
                    receiveConfigWaitDisplay.dispose();
                    return;
                }
                eepromBlocks[receivedPacketCount] = protocol.data;
                receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                receiveConfigWaitDisplay.setStatus("End EEROM");
                if (!protocol.transmitMessage(state, (byte) 1, (byte) 21, (byte) 0x01, (byte) 1, 9999)) {
                    receiveConfigWaitDisplay.dispose();
                    return;
                }

                String ap_firmversion = new String(protocol.data);

                eepromBlocks[receivedPacketCount] = protocol.data;
                receiveConfigWaitDisplay.setProgress(receivedPacketCount++);

                receiveConfigWaitDisplay.setStatus("Checksum EEROM");
                if (!protocol.transmitMessage(state, (byte) 1, (byte) 22, (byte) 0x01, (byte) 1, 9999)) {
                    receiveConfigWaitDisplay.dispose();
                    return;
                }

                eepromBlocks[receivedPacketCount] = protocol.data;
                // The counter is not incremented after the last block, so it equals the index of
                // the final slot, which is blocksToTransmit - 1.
                receiveConfigWaitDisplay.setProgress(receivedPacketCount);
                // The write loop fills every slot in order. A mismatch between blocksToTransmit
                // and the number of received blocks would write a null here and end in an
                // exception.
                for (int i = 0; i < blocksToTransmit; i++) {
                    confBinary.write(eepromBlocks[i]);
                }
            } finally {
                confBinary.close();
            }
        } catch (Exception confEx) {
            System.out.println("Micro Magnum Receive FileOutputStream Error - " + confEx);
            if (!errorLog.isDuplicate("MM-Receive")) {
                errorLog.showException(confEx, "Error Receiving Config File",
                        1);
            }
        }
        receiveConfigWaitDisplay.dispose();
    }


    /**
     * Splits a second count into hours, minutes and seconds. Hours are not capped at 24. For
     * example, 3725 gives "01:02:05" and 90000 gives "25:00:00".
     */
    public static String formatHms(int seconds) {
        int hours = seconds / 3600;                   // hours = num in 3rd block
        int remainingSeconds = seconds % 3600;        // remainingSeconds < 3600 and >= num in lowest 2 blocks
        int minutes = remainingSeconds / 60;          // minutes = num in 2nd block
        remainingSeconds %= 60;                       // remainingSeconds < 60 and = num in 1st block
        return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds);
    }

    /**
     * subCode is a 1-based index into the matching array, so 0 or a value past the array length
     * throws. A failed transmit leaves the target unchanged.
     */
    @Override
    public void applyStatusCode(byte statusCode, short subCode) {
        // Code 6 first reads the circuit state, then continues as a request for code 0x31.
        if (statusCode == 6) {
            if (protocol.transmitMessage(this.getState(), (byte) 1, statusCode, (byte) subCode, (byte) 0x01, 0))
            {
                // circuitStates is indexed by the same 1-based subCode.
                circuitStates[subCode - 1].load(protocol.data);
            }
            statusCode = 0x31;
        }

        try {
            // The fixed one-second pause sits between the optional circuit read and the main
            // request.
            Thread.sleep(1000);

        } catch (Exception ioException) {

            if (!errorLog.isDuplicate("MV11-ReqSpecInfo"))
                errorLog.showException(
                        ioException, "Error with Special Info Pause-Contact Tech Support",
                        1);
        }

        if (protocol.transmitMessage(this.getState(), (byte) 1, statusCode, (byte) subCode, (byte) 0x01, 0))
        {
            // Codes with no case here are still requested, but their reply is discarded.
            switch (statusCode) {
                case 0x03:
                    alarmRecords[subCode - 1].load(protocol.data);
                    break;
                case 0x04:
                    alarms[subCode - 1].load(protocol.data);
                    break;
                case 0x05:
                    channelInfos[subCode - 1].load(protocol.data);
                    break;
                case 0x0C:
                    holidaySchedule.load(protocol.data);
                    break;
                case 0xf:
                    operatingSchedule.load(protocol.data);
                    break;

            // Code 0x31 is the last case, so it needs no break. It is reached both directly and
            // after code 6.
            case 0x31:
                footerItems[subCode - 1].load(protocol.data);
            }
        }


    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final int getRecordCount() {
        // A fixed record count that does not depend on the unit.
        return 300;
    }


    /**
     * Area 15 is the operating schedule: one record starting at 1. operatingSchedule must already
     * exist, or load throws.
     */
    public void readOperatingSchedule() {
        if (protocol.transmitMessage(this.getState(), (byte) 1,
                (byte) 15, (byte) 1, (byte) 1,
                9999)) {
            operatingSchedule.load(protocol.data);
        }
    }

    /**
     * Builds four rows (day start, day end, night start, night end) from the 16 schedule entries.
     * Only the even entries 0, 2 … 14 are used, which fills the 8 columns exactly.
     */
    @Override
    public String[][] getTableA() {
        final int maxRows = 8;
        String[][] tableValues = new String[4][maxRows];

        // Only every second schedule entry is shown.
        for (int inputs = 0, inputIndex = 0; inputIndex < 16; inputIndex++) {

            // Even indices map to column inputIndex / 2. For example, entry 6 lands in column 3.
            if (inputIndex % 2 == 0) {
                tableValues[0][inputs] = Byte.toString(operatingSchedule.dayStart[inputIndex]);
                tableValues[1][inputs] = Byte.toString(operatingSchedule.dayEnd[inputIndex]);
                tableValues[2][inputs] = Byte.toString(operatingSchedule.nightStart[inputIndex]);
                tableValues[3][inputs] = Byte.toString(operatingSchedule.nightEnd[inputIndex]);
                inputs++;
            }

        }

        return tableValues;
    }



}
