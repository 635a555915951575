package my.ixbetor.history;
import java.io.File;
import java.io.FileOutputStream;

import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.ProgressDialog;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.codec.BlockWriter;
import my.ixbetor.exvdata.CompactRecord;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.history.records.AnalogOutput;
import my.ixbetor.history.records.ChannelData;
import my.ixbetor.history.records.PointRecord;
import my.ixbetor.packet.ShortValue;

/**
 * Reads the full EEROM image of a unit into a file, and maps single-record replies onto the
 * in-memory tables. The schedule and holiday tables are edited through the table getters and
 * setters.
 */
public class ReportPrinter extends UnitSession {

   @Override
   public void saveDevice(File chosenFile) {
      final ProgressDialog progressDialog;
      FileOutputStream fileOutputStream;
      int totalCommands;
      int currentProgress;
      byte[][] senddata;
      totalCommands = 0;
      totalCommands++; /* Begin */
      totalCommands++; /* Version number */
      totalCommands++; /* Chiller, PM or LWC block */

      // The total counts model-specific sections first, because models 109 and -99 have a
      // different layout from chillers with circuits.
      if (deviceSettings.modelCode == 109) { /* LWC */
         totalCommands++; /* LWC filler */
      } else if (deviceSettings.modelCode == -99) { /* PM */
         blockSize = this.protocol.settings.maxReadSize / 48;
         // Ceiling division gives the number of reads needed for this section. For example, with
         // maxReadSize 480 the block size is 10, so 10 entries take (10 + 9) / 10 = 1 read.
         // maxReadSize must be at least the divisor, or blockSize is 0 and the division throws
         // ArithmeticException.
         totalCommands += (10 + blockSize - 1) / blockSize;
         blockSize = this.protocol.settings.maxReadSize / 35;
         totalCommands += (15 + blockSize - 1) / blockSize;
         blockSize = this.protocol.settings.maxReadSize / 20;
         totalCommands += (5 + blockSize - 1) / blockSize;
         blockSize = this.protocol.settings.maxReadSize / 37;
         totalCommands += (10 + blockSize - 1) / blockSize;
         blockSize = this.protocol.settings.maxReadSize / 35;
         totalCommands += (10 + blockSize - 1) / blockSize;
         blockSize = this.protocol.settings.maxReadSize / 35;
         totalCommands += (5 + blockSize - 1) / blockSize;
      } else { /* chiller with circuits */
         blockSize = this.protocol.settings.maxReadSize / 99;
         totalCommands += (20 + blockSize - 1) / blockSize;
      }

      blockSize = this.protocol.settings.maxReadSize / 67;
      totalCommands += (90 + blockSize - 1) / blockSize;
      blockSize = this.protocol.settings.maxReadSize / 70;
      totalCommands += (36 + blockSize - 1) / blockSize;
      blockSize = this.protocol.settings.maxReadSize / 64;
      totalCommands += (144 + blockSize - 1) / blockSize;
      blockSize = this.protocol.settings.maxReadSize / 40;
      totalCommands += (255 + blockSize - 1) / blockSize;
      totalCommands++; /* Machine */
      totalCommands++; /* Auth */
      totalCommands++; /* History */
      totalCommands++; /* RTC */
      totalCommands++; /* Holiday Schedule */
      totalCommands++; /* Operating Schedule */
      totalCommands += 8; /* Logo Bitmap */
      totalCommands++; /* System Graphics */
      totalCommands++; /* End */
      totalCommands++; /* Checksum */
      // The array must have exactly one slot per read below. Any read added to or removed from the
      // sequence needs the same change in the count above, or the array indexes overflow or leave
      // null slots that the final write loop would hit.
      senddata = new byte[totalCommands][];
      progressDialog = new ProgressDialog();
      progressDialog.setTitle("Receiving Data");
      progressDialog.setProgressMaximum(totalCommands);

      if (MainFrame.getBigFont()) {
         progressDialog.enlargeStatus();
      }

      progressDialog.setLocation(this.windowPlacer.locationFor(progressDialog.getWidth(), progressDialog.getHeight()));
      progressDialog.setVisible(true);

      try {
         fileOutputStream = new FileOutputStream(chosenFile);

         try {
            currentProgress = 0;
            progressDialog.setStatus("Begin EEROM");

            // Each failed transfer disposes the dialog and returns at once. The catch block below
            // is not involved, so no error popup is shown for a refused message.
            if (!this.protocol.transmitMessage(this.state, (byte) 1, (byte) 0, (byte) 1, (byte) 1, 9999)) {
               progressDialog.dispose();
               return;
            }

            // The reply buffer is stored as is, and this only holds correct data if the next
            // transmit puts its reply into a new array.
            senddata[currentProgress] = this.protocol.data;
            currentProgress++;
            progressDialog.setProgress(currentProgress - 1);
            progressDialog.setStatus("Version Numb EEROM");

            if (!this.protocol.transmitMessage(this.state, (byte) 1, (byte) 1, (byte) 1, (byte) 1, 9999)) {
               progressDialog.dispose();
               return;
            }

            senddata[currentProgress] = this.protocol.data;
            currentProgress++;
            progressDialog.setProgress(currentProgress - 1);

            if (deviceSettings.modelCode != 109) {
               if (deviceSettings.modelCode == -99) {
                  progressDialog.setStatus("PM EEROM");

                  if (!this.protocol.transmitMessage(this.state, (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
                     progressDialog.dispose();
                     return;
                  }

                  senddata[currentProgress] = this.protocol.data;
                  currentProgress++;
                  progressDialog.setProgress(currentProgress - 1);
                  progressDialog.setStatus("PM CHILLER EEROM");

                  int offset;
                  int datasiz;

                  blockSize = this.protocol.settings.maxReadSize / 48;

                  for (offset = 0; offset < (10 + blockSize - 1) / blockSize; offset++) {
                     // Every read takes a full block except the last, which takes only the
                     // remainder. For example, with 10 entries and a block size of 4 the reads
                     // cover 4, 4 and then 10 - 2 * 4 = 2 entries.
                     if ((offset + 1) * blockSize <= 10) {
                        datasiz = blockSize;
                     } else {
                        datasiz = 10 - (offset * blockSize);
                     }

                     // The start index is 1-based and is cast to a byte, so offsets above 127 go
                     // negative and offsets above 255 wrap. The entry counts in this method stay
                     // at 255 or below.
                     if (!this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 91, (byte) (offset * blockSize + 1), (byte) datasiz, 9999)) {
                        progressDialog.dispose();
                        return;
                     }

                     senddata[currentProgress] = this.protocol.data;
                     progressDialog.setProgress(currentProgress++);
                  }

                  progressDialog.setStatus("PUMP EEROM");
                  blockSize = this.protocol.settings.maxReadSize / 35;

                  for (offset = 0; offset < (15 + blockSize - 1) / blockSize; offset++) {
                     if ((offset + 1) * blockSize <= 15) {
                        datasiz = blockSize;
                     } else {
                        datasiz = 15 - (offset * blockSize);
                     }

                     if (!this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 92, (byte) (offset * blockSize + 1), (byte) datasiz, 9999)) {
                        progressDialog.dispose();
                        return;
                     }

                     senddata[currentProgress] = this.protocol.data;
                     progressDialog.setProgress(currentProgress++);
                  }

                  progressDialog.setStatus("PUMPS GROUP EEROM");
                  blockSize = this.protocol.settings.maxReadSize / 20;

                  for (offset = 0; offset < (5 + blockSize - 1) / blockSize; offset++) {
                     if ((offset + 1) * blockSize <= 5) {
                        datasiz = blockSize;
                     } else {
                        datasiz = 5 - (offset * blockSize);
                     }

                     if (!this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 93, (byte) (offset * blockSize + 1), (byte) datasiz, 9999)) {
                        progressDialog.dispose();
                        return;
                     }

                     senddata[currentProgress] = this.protocol.data;
                     progressDialog.setProgress(currentProgress++);
                  }

                  progressDialog.setStatus("COOLING TOWERS EEROM");
                  blockSize = this.protocol.settings.maxReadSize / 37;

                  for (offset = 0; offset < (10 + blockSize - 1) / blockSize; offset++) {
                     if ((offset + 1) * blockSize <= 10) {
                        datasiz = blockSize;
                     } else {
                        datasiz = 10 - (offset * blockSize);
                     }

                     if (!this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 94, (byte) (offset * blockSize + 1), (byte) datasiz, 9999)) {
                        progressDialog.dispose();
                        return;
                     }

                     senddata[currentProgress] = this.protocol.data;
                     progressDialog.setProgress(currentProgress++);
                  }

                  progressDialog.setStatus("EXHAUST FANS EEROM");
                  blockSize = this.protocol.settings.maxReadSize / 35;

                  for (offset = 0; offset < (10 + blockSize - 1) / blockSize; offset++) {
                     if ((offset + 1) * blockSize <= 10) {
                        datasiz = blockSize;
                     } else {
                        datasiz = 10 - (offset * blockSize);
                     }

                     if (!this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 95, (byte) (offset * blockSize + 1), (byte) datasiz, 9999)) {
                        progressDialog.dispose();
                        return;
                     }

                     senddata[currentProgress] = this.protocol.data;
                     progressDialog.setProgress(currentProgress++);
                  }

                  progressDialog.setStatus("COOLING AHU FAN EEROM");
                  blockSize = this.protocol.settings.maxReadSize / 35;

                  for (offset = 0; offset < (5 + blockSize - 1) / blockSize; offset++) {
                     if ((offset + 1) * blockSize <= 5) {
                        datasiz = blockSize;
                     } else {
                        datasiz = 5 - (offset * blockSize);
                     }

                     if (!this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 96, (byte) (offset * blockSize + 1), (byte) datasiz, 9999)) {
                        progressDialog.dispose();
                        return;
                     }

                     senddata[currentProgress] = this.protocol.data;
                     progressDialog.setProgress(currentProgress++);
                  }
               } else {
                  progressDialog.setStatus("Chiller EEROM");

                  if (!this.protocol.transmitMessage(this.state, (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
                     progressDialog.dispose();
                     return;
                  }

                  senddata[currentProgress] = this.protocol.data;
                  currentProgress++;
                  progressDialog.setProgress(currentProgress - 1);
                  progressDialog.setStatus("Circuit EEROM");
                  blockSize = this.protocol.settings.maxReadSize / 99;

                  for (int offset = 0; offset < (20 + blockSize - 1) / blockSize; offset++) {
                     int datasiz;

                     if ((offset + 1) * blockSize <= 20) {
                        datasiz = blockSize;
                     } else {
                        datasiz = 20 - (offset * blockSize);
                     }

                     if (!this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 17, (byte) (offset * blockSize + 1), (byte) datasiz, 9999)) {
                        progressDialog.dispose();
                        return;
                     }

                     senddata[currentProgress] = this.protocol.data;
                     progressDialog.setProgress(currentProgress++);
                  }
               }
            } else {
               progressDialog.setStatus("LWC EEROM");

               if (!this.protocol.transmitMessage(this.state, (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
                  progressDialog.dispose();
                  return;
               }

               senddata[currentProgress] = this.protocol.data;
               currentProgress++;
               progressDialog.setProgress(currentProgress - 1);
               progressDialog.setStatus("LWC Filler");
               // The LWC model has no separate boiler section, so a fixed run of zero bytes keeps
               // the saved file the same length as the other layouts. This slot is counted as "LWC
               // filler" in the total.
               boilersBytes = new byte[1463];

               for (int i = 0; i < boilersBytes.length; i++) {
                  boilersBytes[i] = 0;
               }

               senddata[currentProgress] = boilersBytes;
               currentProgress++;
               progressDialog.setProgress(currentProgress - 1);
            }

            progressDialog.setStatus("RO EEROM");

            int i;

            blockSize = this.protocol.settings.maxReadSize / 67;

            for (i = 0; i < (90 + blockSize - 1) / blockSize; i++) {
               int datasiz;

               if ((i + 1) * blockSize <= 90) {
                  datasiz = blockSize;
               } else {
                  datasiz = 90 - (i * blockSize);
               }

               if (!this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 3, (byte) (i * blockSize + 1), (byte) datasiz, 9999)) {
                  progressDialog.dispose();
                  return;
               }

               senddata[currentProgress] = this.protocol.data;
               progressDialog.setProgress(currentProgress++);
            }

            progressDialog.setStatus("AO EEROM");
            blockSize = this.protocol.settings.maxReadSize / 70;

            for (i = 0; i < (36 + blockSize - 1) / blockSize; i++) {
               int datasiz;

               if ((i + 1) * blockSize <= 36) {
                  datasiz = blockSize;
               } else {
                  datasiz = 36 - (i * blockSize);
               }

               if (!this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 4, (byte) (i * blockSize + 1), (byte) datasiz, 9999)) {
                  progressDialog.dispose();
                  return;
               }

               senddata[currentProgress] = this.protocol.data;
               progressDialog.setProgress(currentProgress++);
            }

            progressDialog.setStatus("SI EEROM");
            blockSize = this.protocol.settings.maxReadSize / 64;

            for (i = 0; i < (144 + blockSize - 1) / blockSize; i++) {
               int datasiz;

               if ((i + 1) * blockSize <= 144) {
                  datasiz = blockSize;
               } else {
                  datasiz = 144 - (i * blockSize);
               }

               if (!this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 5, (byte) (i * blockSize + 1), (byte) datasiz, 9999)) {
                  progressDialog.dispose();
                  return;
               }

               senddata[currentProgress] = this.protocol.data;
               progressDialog.setProgress(currentProgress++);
            }

            progressDialog.setStatus("Setpoint EEROM");
            blockSize = this.protocol.settings.maxReadSize / 40;

            for (i = 0; i < (255 + blockSize - 1) / blockSize; i++) {
               int datasiz;

               if ((i + 1) * blockSize <= 255) {
                  datasiz = blockSize;
               } else {
                  datasiz = 255 - (i * blockSize);
               }

               if (!this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 6, (byte) (i * blockSize + 1), (byte) datasiz, 9999)) {
                  progressDialog.dispose();
                  return;
               }

               senddata[currentProgress] = this.protocol.data;
               progressDialog.setProgress(currentProgress++);
            }

            progressDialog.setStatus("Machine EEROM");

            if (!this.protocol.transmitMessage(this.state, (byte) 1, (byte) 7, (byte) 1, (byte) 1, 9999)) {
               progressDialog.dispose();
               return;
            }

            senddata[currentProgress] = this.protocol.data;
            progressDialog.setProgress(currentProgress++);
            progressDialog.setStatus("Auth EEROM");

            if (!this.protocol.transmitMessage(this.state, (byte) 1, (byte) 9, (byte) 1, (byte) 10, 9999)) {
               progressDialog.dispose();
               return;
            }

            senddata[currentProgress] = this.protocol.data;
            progressDialog.setProgress(currentProgress++);
            progressDialog.setStatus("History EEROM");

            if (!this.protocol.transmitMessage(this.state, (byte) 1, (byte) 10, (byte) 1, (byte) 1, 9999)) {
               progressDialog.dispose();
               return;
            }

            senddata[currentProgress] = this.protocol.data;
            progressDialog.setProgress(currentProgress++);
            progressDialog.setStatus("RTC EEROM");

            if (!this.protocol.transmitMessage(this.state, (byte) 1, (byte) 11, (byte) 1, (byte) 1, 9999)) {
               progressDialog.dispose();
               return;
            }

            senddata[currentProgress] = this.protocol.data;
            progressDialog.setProgress(currentProgress++);
            progressDialog.setStatus("Holiday Schedule EEROM");

            if (!this.protocol.transmitMessage(this.state, (byte) 1, (byte) 12, (byte) 1, (byte) 1, 9999)) {
               progressDialog.dispose();
               return;
            }

            senddata[currentProgress] = this.protocol.data;
            progressDialog.setProgress(currentProgress++);
            progressDialog.setStatus("Operating Schedule EEROM");

            if (!this.protocol.transmitMessage(this.state, (byte) 1, (byte) 15, (byte) 1, (byte) 2, 9999)) {
               progressDialog.dispose();
               return;
            }

            senddata[currentProgress] = this.protocol.data;
            progressDialog.setProgress(currentProgress++);
            progressDialog.setStatus("Logo Bitmap EEROM");

            // The logo is read as 8 single-record messages, with indexes 1 to 8. This matches the
            // 8 added to the total.
            for (int x = 0; x < 8; x++) {
               if (!this.protocol.transmitMessage(this.state, (byte) 1, (byte) 16, (byte) (x + 1), (byte) 1, 9999)) {
                  progressDialog.dispose();
                  return;
               }

               senddata[currentProgress] = this.protocol.data;
               progressDialog.setProgress(currentProgress++);
            }

            progressDialog.setStatus("System Graphics EEROM");

            if (!this.protocol.transmitMessage(this.state, (byte) 1, (byte) 18, (byte) 1, (byte) 1, 9999)) {
               progressDialog.dispose();
               return;
            }

            senddata[currentProgress] = this.protocol.data;
            progressDialog.setProgress(currentProgress++);
            progressDialog.setStatus("End EEROM");

            if (!this.protocol.transmitMessage(this.state, (byte) 1, (byte) 21, (byte) 1, (byte) 1, 9999)) {
               progressDialog.dispose();
               return;
            }

            new String(this.protocol.data);
            senddata[currentProgress] = this.protocol.data;
            progressDialog.setProgress(currentProgress++);
            progressDialog.setStatus("Checksum EEROM");

            // The record count sent for the checksum read comes from the static checksumParam.
            // Changing it affects every instance of this class.
            if (!this.protocol.transmitMessage(this.state, (byte) 1, (byte) 22, (byte) 1, (byte) checksumParam, 9999)) {
               progressDialog.dispose();
               return;
            }

            senddata[currentProgress] = this.protocol.data;
            progressDialog.setProgress(currentProgress);

            // Nothing reaches the file until every read has succeeded. An early return only leaves
            // the empty file created by the FileOutputStream constructor.
            for (int x = 0; x < totalCommands; x++) {
               fileOutputStream.write(senddata[x]);
            }
         } finally {
            // The stream is closed on both the early returns and on exceptions. The return
            // statements inside the try still run this finally block.
            fileOutputStream.close();
         }
      } catch (Exception exception) {
         System.out.println("Magnum V-11 Receive FileOutputStream Error - " + exception);

         // The error popup is shown only once per key, so repeated save failures log to the
         // console without opening more popups.
         if (!this.errorLog.isDuplicate("MV14-Receive")) {
            this.errorLog.showException(exception, "MV14-Receive", 1);
         }
      }

      progressDialog.dispose();
   }

   @Override
   public void applyStatusCode(byte readResponse, short count) {
      if (readResponse == 6) {
         // Record 6 is fetched here with a zero final argument. Its payload is unpacked into
         // alarmDefs before the same count is requested again as record 49.
         if (this.protocol.transmitMessage(getState(), (byte) 1, readResponse, (byte) count, (byte) 1, 0)) {
            this.alarmDefs[count - 1].unpack(this.protocol.data);
         }

         /* record 6 is followed by record 49 */
         readResponse = 49;
      }

      try {
         // A one-second pause comes before the second request. An interruption is only reported,
         // and the request still goes ahead.
         Thread.sleep(1000L);
      } catch (Exception exception) {
         if (!this.errorLog.isDuplicate("MV14-ReqSpecInfo")) {
            this.errorLog.showException(exception, "MV14-ReqSpecInfo", 1);
         }
      }

      // Only the record types listed below store their response. Any other type is still sent, but
      // its reply is dropped.
      if (this.protocol.transmitMessage(getState(), (byte) 1, readResponse, (byte) count, (byte) 1, 3)) {
         switch (readResponse) {
            case 3:
               // count is 1-based, so count must be between 1 and the array length, or this throws
               // ArrayIndexOutOfBoundsException.
               this.analogTags[count - 1].unpack(this.protocol.data);
               break;

            case 4:
               this.valveStates[count - 1].unpack(this.protocol.data);
               break;

            case 5:
               this.sensors[count - 1].unpack(this.protocol.data);
               break;

            case 12:
               // Record 12 holds a single block, so it ignores count, unlike the array-backed
               // records.
               this.cellValues.unpack(this.protocol.data);
               break;

            case 15:
               this.bufferLists[count - 1].unpack(this.protocol.data);
               break;

            case 18:
               // Record 18 is unpacked into the report state object rather than into a field of
               // this class.
               this.getReportState().unpack(this.protocol.data);
               break;

            case 49:
               this.setpoints[count - 1].parse(this.protocol.data);
               break;

            default:
               break;
         }
      }
   }

   @Override
   public boolean isReady() {
      return true;
   }

   @Override
   public int getRecordCount() {
      // This is a fixed record count, with no link to the reads done in saveDevice.
      return 1008;
   }

   protected final BlockWriter cellValues = new BlockWriter();
   public ChannelData[] analogTags;
   public PointInfo[] sensors;
   public AnalogOutput[] valveStates;
   public CompactRecord[] alarmDefs;

   public PointRecord[] bufferLists = new PointRecord[2];

   public ShortValue[] setpoints;
   public static int checksumParam = 23;

   protected int blockSize;
   protected byte[] boilersBytes;
   public int columnScale;
   public final ErrorPopup errorLog;
   private WindowPlacer windowPlacer;

   @Override
   public final String[][] getTableA() {
      // Row 0 holds the start hours, row 1 the start minutes, row 2 the stop hours and row 3 the
      // stop minutes, with one column for each of the 8 entries.
      String[][] aAPutToTable = new String[4][8];

      for (int x = 0; x < 8; x++) {
         aAPutToTable[0][x] = Byte.toString(this.bufferLists[0].start[x].hour);
         aAPutToTable[1][x] = Byte.toString(this.bufferLists[0].start[x].minute);
         aAPutToTable[2][x] = Byte.toString(this.bufferLists[0].stop[x].hour);
         aAPutToTable[3][x] = Byte.toString(this.bufferLists[0].stop[x].minute);
      }

      return aAPutToTable;
   }

   @Override
   public final String[][] getTableB() {
      String[][] aBPutToTable = new String[4][8];

      for (int x = 0; x < 8; x++) {
         aBPutToTable[0][x] = Byte.toString(this.bufferLists[1].start[x].hour);
         aBPutToTable[1][x] = Byte.toString(this.bufferLists[1].start[x].minute);
         aBPutToTable[2][x] = Byte.toString(this.bufferLists[1].stop[x].hour);
         aBPutToTable[3][x] = Byte.toString(this.bufferLists[1].stop[x].minute);
      }

      return aBPutToTable;
   }

   @Override
   public final String[][] getTableC() {
      // Row 0 holds the months and row 1 the days, for 8 entries.
      String[][] cAPutToTable = new String[2][8];

      for (int x = 0; x < 8; x++) {
         cAPutToTable[0][x] = Byte.toString(this.cellValues.months[x]);
         cAPutToTable[1][x] = Byte.toString(this.cellValues.days[x]);
      }

      return cAPutToTable;
   }

   @Override
   public final String[] getNames() {
      String[] bAPutToTable;
      // The 14 names are left null.
      bAPutToTable = new String[14];
      return bAPutToTable;
   }

   @Override
   public final void applyByteTable(Byte[][] putValues) {
      PointRecord aSavePutToTable;
      aSavePutToTable = new PointRecord();

      for (int x = 0; x < 8; x++) {
         // Byte values are clamped in place, so the caller's array holds the clamped values
         // afterwards. Hours are limited to 0-24 and minutes to 0-60.
         if (putValues[0][x] > 24) {
            putValues[0][x] = 24;
         }

         if (putValues[0][x] < 0) {
            putValues[0][x] = 0;
         }

         if (putValues[2][x] > 24) {
            putValues[2][x] = 24;
         }

         if (putValues[2][x] < 0) {
            putValues[2][x] = 0;
         }

         if (putValues[1][x] > 60) {
            putValues[1][x] = 60;
         }

         if (putValues[1][x] < 0) {
            putValues[1][x] = 0;
         }

         if (putValues[3][x] > 60) {
            putValues[3][x] = 60;
         }

         if (putValues[3][x] < 0) {
            putValues[3][x] = 0;
         }

         aSavePutToTable.start[x].hour = putValues[0][x];
         aSavePutToTable.start[x].minute = putValues[1][x];
         aSavePutToTable.stop[x].hour = putValues[2][x];
         aSavePutToTable.stop[x].minute = putValues[3][x];
      }

      // This schedule is queued as record 15, index 1, and is sent later through the protocol's
      // change queue rather than at once.
      this.protocol.addChangeRequest((byte) 2, 15, 1, 1, aSavePutToTable.pack());
   }

   @Override
   public final void writeByteTable(Byte[][] putValues) {
      PointRecord bBSavePutToTable;
      bBSavePutToTable = new PointRecord();

      for (int x = 0; x < 8; x++) {
         if (putValues[0][x] > 24) {
            putValues[0][x] = 24;
         }

         if (putValues[0][x] < 0) {
            putValues[0][x] = 0;
         }

         if (putValues[2][x] > 24) {
            putValues[2][x] = 24;
         }

         if (putValues[2][x] < 0) {
            putValues[2][x] = 0;
         }

         if (putValues[1][x] > 60) {
            putValues[1][x] = 60;
         }

         if (putValues[1][x] < 0) {
            putValues[1][x] = 0;
         }

         if (putValues[3][x] > 60) {
            putValues[3][x] = 60;
         }

         if (putValues[3][x] < 0) {
            putValues[3][x] = 0;
         }

         bBSavePutToTable.start[x].hour = putValues[0][x];
         bBSavePutToTable.start[x].minute = putValues[1][x];
         bBSavePutToTable.stop[x].hour = putValues[2][x];
         bBSavePutToTable.stop[x].minute = putValues[3][x];
      }

      // This is the same as applyByteTable, except it writes the second schedule as record 15,
      // index 2.
      this.protocol.addChangeRequest((byte) 2, 15, 2, 1, bBSavePutToTable.pack());
   }

   @Override
   public final void compareByteTable(Byte[][] putValues) {
      BlockWriter cASavePutToTable;
      cASavePutToTable = new BlockWriter();

      for (int x = 0; x < 8; x++) {
         // Months are clamped to 0-12 and days to 0-31 before they are packed into record 12.
         if (putValues[0][x] > 12) {
            putValues[0][x] = 12;
         }

         if (putValues[0][x] < 0) {
            putValues[0][x] = 0;
         }

         if (putValues[1][x] > 31) {
            putValues[1][x] = 31;
         }

         if (putValues[1][x] < 0) {
            putValues[1][x] = 0;
         }

         cASavePutToTable.months[x] = putValues[0][x];
         cASavePutToTable.days[x] = putValues[1][x];
      }

      this.protocol.addChangeRequest((byte) 2, 12, 1, 1, cASavePutToTable.pack());
   }

   public final void loadSetpointBlocks() {
      final byte[] getNewBytes;

      // Both schedules are asked for in one request, with the count taken from the bufferLists
      // length, which is 2.
      if (this.protocol.transmitMessage(getState(),
                                        (byte) 1,
                                        (byte) 15,
                                        (byte) 1,
                                        (byte) bufferLists.length, 9999)) {
         getNewBytes = new byte[64];

         /* the response holds one 64-byte block per schedule */
         for (int y = 0; y < 2; y++) {
            // Schedule y starts at byte y * 64, so the response must be at least 128 bytes long,
            // or arraycopy throws.
            System.arraycopy(this.protocol.data, (y << 6), getNewBytes, 0, 64);
            // bufferLists entries start out null, so they must be set before this call or before
            // getTableA and getTableB run.
            this.bufferLists[y].unpack(getNewBytes);
         }
      }
   }
}
