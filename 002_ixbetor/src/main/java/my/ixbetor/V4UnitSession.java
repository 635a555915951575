package my.ixbetor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import my.ixbetor.codec.AuxSettings;
import my.ixbetor.codec.BlockWriter;
import my.ixbetor.codec.ConfigBlock;
import my.ixbetor.codec.DeviceCounts;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.codec.OperatingSchedule;
import my.ixbetor.codec.Setpoint;
import my.ixbetor.packet.Header;
import my.ixbetor.packet.MediumPacket;
import my.ixbetor.packet.ShortValue;

/**
 * Session for a unit whose configuration is moved as a fixed sequence of numbered blocks;
 * saveToFile and loadFile must walk the blocks in the same order and sizes so a saved file can be
 * sent back unchanged.
 */
public final class V4UnitSession extends UnitSession {
  private ConfigBlock circuitConfig = new ConfigBlock();
  private DeviceCounts alarmConfig = new DeviceCounts();
  private DeviceInfo[] compressors;
  private Setpoint[] labelSlots;
  private AuxSettings auxSettings = new AuxSettings();
  private BlockWriter chillerTables = new BlockWriter();
  private OperatingSchedule alarmTables = new OperatingSchedule();
  private ShortValue[] analogInputs;
  private Header[] loopStatus;
  MediumPacket loopConfig;
  /**
   * Record counts that fix chunk counts and byte sizes in both transfers; changing one changes the
   * file layout and the progress totals together.
   */
  private static int bytesPerRecord = 32;
  private static int circuitLimit = 32;
  private static int aoCount = 4;
  private static int setpointCount = 60;
  private static int checksumCount = 23;
  private static int ampSlotCount = 144;
  private static int helpCount = 64;
  private static int channelCount = 4;
  private ErrorPopup logger;

  @Override
  public final void saveToFile(File file) {
    // one progress step per transferred block
    int progressCount = (bytesPerRecord + 10 - 1) / 10 + 4;
    progressCount += (aoCount + 10 - 1) / 10;
    progressCount += (circuitLimit + 10 - 1) / 10;
    // The setpoint section is split into chunks of 5 when type is 100 and of 10 otherwise; 60
    // setpoints give 12 or 6 blocks, so 9 here does not match the 6 actually sent, and the bar may
    // stop short of its maximum.
    if (AppState.type == 100) progressCount += 12;
    else {
      progressCount += 9;
    }
    progressCount++;
    progressCount++;
    progressCount++;
    progressCount++;
    progressCount++;
    progressCount++;
    progressCount++;
    // 64 help records in chunks of 4 give 16 blocks.
    progressCount += (helpCount + 4 - 1) / 4;
    progressCount++;
    progressCount++;
    progressCount++;
    progressCount++;
    ProgressDialog progress = new ProgressDialog();
    progress.setProgressMaximum(progressCount);
    progress.setTitle("Transmitting Data");
    progress.setVisible(true);
    progress.setLocation(500, 400);
    try {
      progress.setStatus("Start CFG Transmit");
      // Opens the transmit; nothing is read from the file if the unit does not accept it.
      if (!BlockWriter.send(state, (byte)4, (byte)0, (byte)0, (byte)0, 9999)) {
        progress.dispose();
        return;
      }
      int progressValue = 0;
      progress.setProgress(progressValue++);
      FileInputStream ana = new FileInputStream(file);
      try {
        progress.setStatus("Begin EEROM");
        // This session object is only created and flagged; the blocks below go through the static
        // BlockWriter buffer, not through it.
        UnitSession session = new V4UnitSession();
        session.enabled = true;

        byte[] data = new byte[16];
        // A single read must fill the whole buffer; a short read ends the transfer with no error
        // shown, and the unit is left after the start command without the end command.
        int fileValue = ana.read(data);
        if (fileValue != 16) return;
        progress.setProgress(progressValue++);
        // BlockWriter.data is shared static state; it must be set right before each send, because
        // each send goes out with whatever it holds.
        BlockWriter.data = data;
        if (!BlockWriter.send(state, (byte)2, (byte)0, (byte)1, (byte)1, 9999)) {
          progress.dispose();
          return;
        }
        progress.setStatus("Version Numb EEROM");
        data = new byte[80];
        fileValue = ana.read(data);
        if (fileValue != 80) return;
        BlockWriter.data = data;
        if (!BlockWriter.send(state, (byte)2, (byte)1, (byte)1, (byte)1, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue++);
        progress.setStatus("Chiller EEROM");
        byte type = AppState.type;
        data = new byte[224];
        fileValue = ana.read(data);
        if (fileValue != 224) return;
        BlockWriter.data = data;
        if (!BlockWriter.send(state, (byte)2, (byte)2, (byte)1, (byte)1, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue++);
        progress.setStatus("RO EEROM");
        // Records are 32 bytes each, so a chunk of n records is n << 5 bytes; a full chunk of 10
        // is 320 bytes, the last chunk of 2 is 64.
        int estimator = (bytesPerRecord + 10 - 1) / 10;
        for (int device = 0; device < estimator; device++) {
          int offset;
          if ((device + 1) * 10 <= bytesPerRecord) offset = 10;
          else {
            offset = bytesPerRecord - device * 10;
          }

          data = new byte[offset << 5];
          fileValue = ana.read(data);
          if (fileValue != data.length) return;
          BlockWriter.data = data;
          // The start index is 1-based: chunks begin at records 1, 11, 21, 31.
          if (!BlockWriter.send(getState(), (byte)2, (byte)3, (byte)(device * 10 + 1), (byte)offset, 9999)) {
            progress.dispose();
            return;
          }
          progress.setProgress(progressValue++);
        }
        progress.setStatus("AO EEROM");
        estimator = (aoCount + 10 - 1) / 10;
        for (int edit = 0; edit < estimator; edit++) {
          int offset;
          if ((edit + 1) * 10 <= aoCount) offset = 10;
          else {
            offset = aoCount - edit * 10;
          }

          data = new byte[offset << 5];
          fileValue = ana.read(data);
          if (fileValue != data.length) return;
          BlockWriter.data = data;
          if (!BlockWriter.send(getState(), (byte)2, (byte)4, (byte)(edit * 10 + 1), (byte)offset, 9999)) {
            progress.dispose();
            return;
          }
          progress.setProgress(progressValue++);
        }
        progress.setStatus("SI EEROM");
        estimator = (circuitLimit + 10 - 1) / 10;
        for (int addr = 0; addr < estimator; addr++) {
          int offset;
          if ((addr + 1) * 10 <= circuitLimit) offset = 10;
          else {
            offset = circuitLimit - addr * 10;
          }

          data = new byte[offset << 5];
          fileValue = ana.read(data);
          if (fileValue != data.length) return;
          BlockWriter.data = data;
          if (!BlockWriter.send(getState(), (byte)2, (byte)5, (byte)(addr * 10 + 1), (byte)offset, 9999)) {
            progress.dispose();
            return;
          }
          progress.setProgress(progressValue++);
        }
        progress.setStatus("Setpoint EEROM");
        int num;
        if (AppState.type == 100) num = 5; else
          num = 10;
        // Setpoint records are 48 bytes; chunk size depends on type, so a file written with one
        // type can only be sent back correctly under the same type.
        estimator = (setpointCount + num - 1) / num;
        for (int spt = 0; spt < estimator; spt++) {
          int offset;
          if ((spt + 1) * num <= setpointCount) offset = num;
          else {
            offset = setpointCount - spt * num;
          }

          data = new byte[offset * 48];
          fileValue = ana.read(data);
          if (fileValue != data.length) return;
          BlockWriter.data = data;
          if (!BlockWriter.send(getState(), (byte)2, (byte)6, (byte)(spt * num + 1), (byte)offset, 9999)) {
            progress.dispose();
            return;
          }
          progress.setProgress(progressValue++);
        }
        progress.setStatus("Machine EEROM");
        data = new byte[48];
        fileValue = ana.read(data);
        if (fileValue != 48) return;
        BlockWriter.data = data;
        if (!BlockWriter.send(state, (byte)2, (byte)7, (byte)1, (byte)1, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue++);
        progress.setStatus("Destination EEROM");
        data = new byte[160];
        fileValue = ana.read(data);
        if (fileValue != 160) return;
        BlockWriter.data = data;
        // Five 32-byte records in one block.
        if (!BlockWriter.send(state, (byte)2, (byte)8, (byte)1, (byte)5, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue++);
        progress.setStatus("Auth EEROM");
        data = new byte[240];
        fileValue = ana.read(data);
        if (fileValue != 240) return;
        BlockWriter.data = data;
        // Fifteen 16-byte records in one block.
        if (!BlockWriter.send(state, (byte)2, (byte)9, (byte)1, (byte)15, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue++);
        progress.setStatus("History EEROM");
        data = new byte[16];
        fileValue = ana.read(data);
        if (fileValue != 16) return;
        BlockWriter.data = data;
        if (!BlockWriter.send(state, (byte)2, (byte)10, (byte)1, (byte)1, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue++);
        progress.setStatus("RTC EEROM");
        data = new byte[16];
        fileValue = ana.read(data);
        if (fileValue != 16) return;
        BlockWriter.data = data;
        if (!BlockWriter.send(state, (byte)2, (byte)11, (byte)1, (byte)1, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue++);
        progress.setStatus("Holiday Schedule EEROM");
        data = new byte[16];
        fileValue = ana.read(data);
        if (fileValue != 16) return;
        BlockWriter.data = data;
        if (!BlockWriter.send(state, (byte)2, (byte)12, (byte)1, (byte)1, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue++);
        progress.setStatus("Pattern EEROM");
        data = new byte[128];
        fileValue = ana.read(data);
        if (fileValue != 128) return;
        BlockWriter.data = data;
        if (!BlockWriter.send(state, (byte)2, (byte)13, (byte)1, (byte)4, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue++);
        progress.setStatus("HELP EEROM");
        // Help records are 16 bytes (offset << 4), four per block.
        for (int spt = 0; spt < (helpCount + 4 - 1) / 4; spt++) {
          int offset;
          if (spt + 1 << 2 <= helpCount) offset = 4;
          else {
            offset = helpCount - (spt << 2);
          }

          data = new byte[offset << 4];
          fileValue = ana.read(data);
          if (fileValue != data.length) return;
          BlockWriter.data = data;
          // (spt << 2) / 4 + 1 reduces to spt + 1, so the start index counts blocks (1..16),
          // whereas loadFile requests by record (1, 5, 9, ...).
          if (!BlockWriter.send(getState(), (byte)2, (byte)14, (byte)((spt << 2) / 4 + 1), (byte)offset, 9999)) {
            progress.dispose();
            return;
          }
          progress.setProgress(progressValue++);
        }
        progress.setStatus("Operating Schedule EEROM");
        data = new byte[48];
        fileValue = ana.read(data);
        if (fileValue != 48) return;
        BlockWriter.data = data;
        // Only one record (48 bytes) is sent here, while loadFile asks for 8 records of this
        // block; the file layout therefore depends on how many bytes the unit returned for that
        // request.
        if (!BlockWriter.send(state, (byte)2, (byte)15, (byte)1, (byte)1, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue++);
        progress.setStatus("End EEROM");
        data = new byte[16];
        fileValue = ana.read(data);
        if (fileValue != 16) return;
        BlockWriter.data = data;
        if (!BlockWriter.send(state, (byte)2, (byte)21, (byte)1, (byte)1, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue++);
        progress.setStatus("Checksum EEROM");
        // Checksums are 2 bytes each: 23 give 46 bytes.
        data = new byte[checksumCount << 1];
        fileValue = ana.read(data);
        if (fileValue != data.length) return;
        BlockWriter.data = data;
        if (!BlockWriter.send(state, (byte)2, (byte)22, (byte)1, (byte)checksumCount, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue++);
        progress.setStatus("End CFG Transmit");
        // Closes the transmit; the unit is only told the transfer is complete when every block
        // above went through.
        if (!BlockWriter.send(state, (byte)5, (byte)0, (byte)0, (byte)0, 9999)) {
          progress.dispose();
          return;
        }
        progress.setProgress(progressValue);
      } finally {
        // Runs on every return inside the try, including the short-read returns, so the file is
        // always closed.
        ana.close();
      }
    } catch (Exception e) {
      System.out.println("MCS8 V-4 Transmit FileInputStream Error - " + e);
      // The popup is shown once per key; repeats are only printed.
      if (!logger.isDuplicate("MV4-Transmit")) {
        logger.showPopup(e.getLocalizedMessage(), "MV4-Transmit", 1);
      }
    }
    progress.dispose();
  }

  @Override
  public final void loadFile(File file) {
    // one progress step and one buffer slot per received block
    int progressCount = (bytesPerRecord + 10 - 1) / 10 + 3;
    progressCount += (aoCount + 10 - 1) / 10;
    progressCount += (circuitLimit + 10 - 1) / 10;
    // 12 setpoint blocks: this direction always uses chunks of 5.
    progressCount += 12;
    progressCount++;
    progressCount++;
    progressCount++;
    progressCount++;
    progressCount++;
    progressCount++;
    progressCount++;
    progressCount += (helpCount + 4 - 1) / 4;
    progressCount++;
    progressCount++;
    progressCount++;
    // A slot left null because the count here exceeds the receives would make output.write throw
    // at the end.
    byte[][] ana = new byte[progressCount][];
    ProgressDialog progress = new ProgressDialog();
    progress.setProgressMaximum(progressCount);
    progress.setTitle("Receiving Data");
    progress.setVisible(true);
    try {
      // The file is opened before any block arrives, so a failed or refused receive leaves it
      // empty or truncated; on those early returns the stream is not closed.
      FileOutputStream output = new FileOutputStream(file);

      int index = 0;
      progress.setStatus("Begin EEROM");
      if (!BlockWriter.send(state, (byte)1, (byte)0, (byte)1, (byte)1, 9999)) {
        progress.dispose();
        return;
      }
      // Takes the reply array itself; each send must leave a new array in BlockWriter.data, or
      // earlier slots would change.
      ana[(index++)] = BlockWriter.data;
      progress.setProgress(index - 1);
      progress.setStatus("Version Numb EEROM");
      if (!BlockWriter.send(state, (byte)1, (byte)1, (byte)1, (byte)1, 9999)) {
        progress.dispose();
        return;
      }
      ana[(index++)] = BlockWriter.data;
      progress.setProgress(index - 1);
      progress.setStatus("Chiller EEROM");
      if (!BlockWriter.send(state, (byte)1, (byte)2, (byte)1, (byte)1, 9999)) {
        progress.dispose();
        return;
      }
      ana[(index++)] = BlockWriter.data;
      progress.setProgress(index - 1);
      progress.setStatus("RO EEROM");
      int checkval = (bytesPerRecord + 10 - 1) / 10;
      for (int i = 0; i < checkval; i++) {
        int num;
        if ((i + 1) * 10 <= bytesPerRecord) num = 10;
        else {
          num = bytesPerRecord - i * 10;
        }
        if (!BlockWriter.send(getState(), (byte)1, (byte)3, (byte)(i * 10 + 1), (byte)num, 9999)) {
          progress.dispose();
          return;
        }
        ana[(index++)] = BlockWriter.data;
        progress.setProgress(index - 1);
      }
      progress.setStatus("AO EEROM");
      checkval = (aoCount + 10 - 1) / 10;
      for (int i = 0; i < checkval; i++) {
        int num;
        if ((i + 1) * 10 <= aoCount) num = 10;
        else {
          num = aoCount - i * 10;
        }
        if (!BlockWriter.send(getState(), (byte)1, (byte)4, (byte)(i * 10 + 1), (byte)num, 9999)) {
          progress.dispose();
          return;
        }
        ana[(index++)] = BlockWriter.data;
        progress.setProgress(index - 1);
      }
      progress.setStatus("SI EEROM");
      checkval = (circuitLimit + 10 - 1) / 10;
      for (int i = 0; i < checkval; i++) {
        int num;
        if ((i + 1) * 10 <= circuitLimit) num = 10;
        else {
          num = circuitLimit - i * 10;
        }
        if (!BlockWriter.send(getState(), (byte)1, (byte)5, (byte)(i * 10 + 1), (byte)num, 9999)) {
          progress.dispose();
          return;
        }
        ana[(index++)] = BlockWriter.data;
        progress.setProgress(index - 1);
      }
      progress.setStatus("Setpoint EEROM");
      // Fixed at 5 regardless of type, unlike saveToFile.
      int step = 5;
      checkval = (setpointCount + 5 - 1) / 5;
      for (int i = 0; i < checkval; i++) {
        int num;
        if ((i + 1) * step <= setpointCount) num = step;
        else {
          num = setpointCount - i * step;
        }
        if (!BlockWriter.send(getState(), (byte)1, (byte)6, (byte)(i * step + 1), (byte)num, 9999)) {
          progress.dispose();
          return;
        }
        ana[(index++)] = BlockWriter.data;
        progress.setProgress(index - 1);
      }
      progress.setStatus("Machine EEROM");
      if (!BlockWriter.send(state, (byte)1, (byte)7, (byte)1, (byte)1, 9999)) {
        progress.dispose();
        return;
      }
      ana[(index++)] = BlockWriter.data;
      progress.setProgress(index - 1);
      progress.setStatus("Destination EEROM");
      if (!BlockWriter.send(state, (byte)1, (byte)8, (byte)1, (byte)5, 9999)) {
        progress.dispose();
        return;
      }
      ana[(index++)] = BlockWriter.data;
      progress.setProgress(index - 1);
      progress.setStatus("Auth EEROM");
      if (!BlockWriter.send(state, (byte)1, (byte)9, (byte)1, (byte)15, 9999)) {
        progress.dispose();
        return;
      }
      ana[(index++)] = BlockWriter.data;
      progress.setProgress(index - 1);
      progress.setStatus("History EEROM");
      if (!BlockWriter.send(state, (byte)1, (byte)10, (byte)1, (byte)1, 9999)) {
        progress.dispose();
        return;
      }
      ana[(index++)] = BlockWriter.data;
      progress.setProgress(index - 1);
      progress.setStatus("RTC EEROM");
      if (!BlockWriter.send(state, (byte)1, (byte)11, (byte)1, (byte)1, 9999)) {
        progress.dispose();
        return;
      }
      ana[(index++)] = BlockWriter.data;
      progress.setProgress(index - 1);
      progress.setStatus("Holiday Schedule EEROM");
      if (!BlockWriter.send(state, (byte)1, (byte)12, (byte)1, (byte)1, 9999)) {
        progress.dispose();
        return;
      }
      ana[(index++)] = BlockWriter.data;
      progress.setProgress(index - 1);
      progress.setStatus("Pattern EEROM");
      if (!BlockWriter.send(state, (byte)1, (byte)13, (byte)1, (byte)4, 9999)) {
        progress.dispose();
        return;
      }
      ana[(index++)] = BlockWriter.data;
      progress.setProgress(index - 1);
      progress.setStatus("HELP EEROM");
      checkval = (helpCount + 4 - 1) / 4;
      for (int i = 0; i < checkval; i++) {
        int num;
        if (i + 1 << 2 <= helpCount) num = 4;
        else {
          num = helpCount - (i << 2);
        }
        if (!BlockWriter.send(getState(), (byte)1, (byte)14, (byte)((i << 2) + 1), (byte)num, 9999)) {
          progress.dispose();
          return;
        }
        ana[(index++)] = BlockWriter.data;
        progress.setProgress(index - 1);
      }
      progress.setStatus("Operating Schedule EEROM");
      if (!BlockWriter.send(state, (byte)1, (byte)15, (byte)1, (byte)8, 9999)) {
        progress.dispose();
        return;
      }
      ana[(index++)] = BlockWriter.data;
      progress.setProgress(index - 1);
      progress.setStatus("End EEROM");
      if (!BlockWriter.send(state, (byte)1, (byte)21, (byte)1, (byte)1, 9999)) {
        progress.dispose();
        return;
      }
      ana[(index++)] = BlockWriter.data;
      progress.setProgress(index - 1);
      progress.setStatus("Checksum EEROM");
      if (!BlockWriter.send(state, (byte)1, (byte)22, (byte)1, (byte)checksumCount, 9999)) {
        progress.dispose();
        return;
      }
      ana[(index++)] = BlockWriter.data;
      progress.setProgress(index - 1);
      // Writing waits until every block has arrived, so a failure part way writes no block data.
      for (int i = 0; i < ana.length; i++) {
        output.write(ana[i]);
      }
      output.close();
    } catch (Exception e) {
      System.out.println("MCS8-V$ Receive FileOutputStream Error - " + e);
      if (!logger.isDuplicate("MV4-Receive")) {
        logger.showPopup(e.getLocalizedMessage(), "MV4-Receive", 1);
      }
    }
    progress.dispose();
  }

  /**
   * Splits a second count into HH:MM:SS; 3725 gives 01:02:05. Hours are not wrapped at 24.
   */
  private static String formatSeconds(int seconds) {
    int hours = seconds / 3600;
    int minutes = seconds % 3600 / 60;
    seconds = seconds % 3600 % 60;
    return String.format("%02d:%02d:%02d", new Object[] { Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds) });
  }

  @Override
  public final void applyStatusCode(byte statusCode, short itemIndex) {
    if (statusCode == 6) {
      // Item indexes are 1-based; index 0 or one past the array throws.
      if (BlockWriter.send(getState(), (byte)1, statusCode, (byte)itemIndex, (byte)1, 0))
        labelSlots[(itemIndex - 1)].load(BlockWriter.data);
      statusCode = 49;
    }
    try {
      // Pause of one second between the two requests; an interrupt only shows a popup and the
      // second request still goes out.
      Thread.sleep(1000L);
    } catch (Exception e) {
      if (!logger.isDuplicate("MV4-ReqSpecInfo")) {
        logger.showPopup(e.getLocalizedMessage(), "MV4-ReqSpecInfo", 1);
      }
    }
    if (BlockWriter.send(getState(), (byte)1, statusCode, (byte)itemIndex, (byte)1, 0)) {
      // Codes other than 3, 12, 15 and 49 still send the request, but the reply is dropped.
      switch (statusCode) {
        case 3:
          compressors[(itemIndex - 1)].fromBytes(BlockWriter.data);
          break;
        case 12:
          chillerTables.load(BlockWriter.data);
          break;
        case 15:
          alarmTables.load(BlockWriter.data);
          break;
        case 49:
          analogInputs[(itemIndex - 1)].parse(BlockWriter.data);
      }
    }
  }

  @Override
  public final boolean isReady() {
    if (AppState.type == 100) {
      for (int i = 0; i < alarmConfig.count; i++) {
        // Only the first loop status with headerC == 4 is cleared per call; the return stops the
        // scan.
        if (loopStatus[i].headerC == 4) {
          Header header = new Header();
          header.parse(loopStatus[i].toBytes());
          header.headerC = 0;
          BlockWriter.writeBlock((byte)2, 24, i + 1, 1, header.toBytes());
          return true;
        }
      }
    } else if ((AppState.type == 0) &&
      ((loopConfig.status <= 3) || (loopConfig.headers[0].headerA <= 1) || (loopConfig.headers[1].headerA <= 1) || (loopConfig.headers[2].headerA <= 1) || (loopConfig.headers[3].headerA <= 1) || (loopConfig.headers[0].headerA == 20) || (loopConfig.headers[1].headerA == 20) || (loopConfig.headers[2].headerA == 20) || (loopConfig.headers[3].headerA == 20))) {
      MediumPacket lock = new MediumPacket();
      // The lock works on a copy built from the serialized bytes, so loopConfig keeps its old
      // values until it is read again.
      lock.decode(loopConfig.serialize());
      if (loopConfig.status <= 3) {
        lock.status = 4;
        lock.mode = 0;
      }
      for (int i = 0; i < channelCount; i++) {
        // Channels at state 0, 1 or 20 are set to 4 and their headerC is cleared; other channels
        // are sent back unchanged.
        if ((loopConfig.headers[i].headerA <= 1) || (loopConfig.headers[i].headerA == 20)) {
          lock.headers[i].headerA = 4;
          lock.headers[i].headerC = 0;
        }
      }
      BlockWriter.writeBlock((byte)2, 23, 1, 1, lock.serialize());
      // Index 3 and negative values are skipped; the value is used as a 0-based loopStatus index
      // and sent as index + 1.
      if ((circuitConfig.selectedIndex != 3) && (circuitConfig.selectedIndex >= 0)) {
        Header header = new Header();
        header.parse(loopStatus[circuitConfig.selectedIndex].toBytes());
        header.headerA = 1;
        BlockWriter.writeBlock((byte)2, 24, circuitConfig.selectedIndex + 1, 1, header.toBytes());
      }
      for (int i = 0; i < alarmConfig.count; i++) {
        if (loopStatus[i].headerC == 4) {
          Header header = new Header();
          header.parse(loopStatus[i].toBytes());
          header.headerA = 1;
          header.headerC = 0;
          BlockWriter.writeBlock((byte)2, 24, i + 1, 1, header.toBytes());
        }
      }
      return true;
    }
    return false;
  }

  @Override
  public final int getRecordCount() {
    // Fixed at 144 and not taken from any data received.
    return ampSlotCount;
  }

  @Override
  public final String[][] getTableA() {
    // Rows are on hour, on minute, off hour, off minute; columns are the 8 entries. Bytes show as
    // signed values.
    String[][] tableData = new String[4][8];
    for (int i = 0; i < 8; i++) {
      tableData[0][i] = Byte.toString(alarmTables.onTimes[i].hour);
      tableData[1][i] = Byte.toString(alarmTables.onTimes[i].minute);
      tableData[2][i] = Byte.toString(alarmTables.offTimes[i].hour);
      tableData[3][i] = Byte.toString(alarmTables.offTimes[i].minute);
    }
    return tableData;
  }

  @Override
  public final String[][] getTableB() {
    String[][] tableData = new String[4][8];
    for (int i = 0; i < 8; i++) {
      tableData[0][i] = Byte.toString(auxSettings.onTimes[i].hour);
      tableData[1][i] = Byte.toString(auxSettings.onTimes[i].minute);
      tableData[2][i] = Byte.toString(auxSettings.offTimes[i].hour);
      tableData[3][i] = Byte.toString(auxSettings.offTimes[i].minute);
    }
    return tableData;
  }

  @Override
  public final String[][] getTableC() {
    String[][] tableData = new String[2][8];
    for (int i = 0; i < 8; i++) {
      // Byte.toString shows values above 127 as negatives.
      tableData[0][i] = Byte.toString(chillerTables.firstBytes[i]);
      tableData[1][i] = Byte.toString(chillerTables.secondBytes[i]);
    }
    return tableData;
  }
}
