package my.ixbetor.history;
import java.awt.Dimension;
import javax.swing.JButton;
import javax.swing.JPanel;

import my.ixbetor.exvdata.CircuitData;
import my.ixbetor.MainFrame;
import my.ixbetor.ProgressDialog;

/**
 * Session for a chiller unit that keeps the last read copy of each status block, alarm list and
 * lockout history, refreshed by applyFlags over the unit's protocol.
 */
public class ChillerStatusSession extends my.ixbetor.UnitSession {
   public final my.ixbetor.history.a.AlarmConfig settings = new my.ixbetor.history.a.AlarmConfig();
   public my.ixbetor.history.a.PointRecord[] bufferLists = new my.ixbetor.history.a.PointRecord[2];
   protected final my.ixbetor.history.a.AlarmRow[] alarmRows = new my.ixbetor.history.a.AlarmRow[5];
   public my.ixbetor.codec2.HeaderRecord[] machineStates;
   public my.ixbetor.packet.ShortValue[] setpoints;
   public final my.ixbetor.codec2.UnitStatus[] alarmArray = new my.ixbetor.codec2.UnitStatus[100];
   public my.ixbetor.codec2.CompactRecord[] alarmDescriptors;
   public my.ixbetor.codec2.ModeFrame[] analogInputs;
   public my.ixbetor.tables.drivers.ValveDriver[] faultArray = new my.ixbetor.tables.drivers.ValveDriver[8];
   public my.ixbetor.codec2.AddressFrame[] analogOutputs;
   public final my.ixbetor.chiller.ChillerRamData chillerRam = new my.ixbetor.chiller.ChillerRamData();
   public final my.ixbetor.chiller.ChillerBlock[] renderers = new my.ixbetor.chiller.ChillerBlock[20];
   public final my.ixbetor.codec2.ChillerStateRam chillerRamAlt = new my.ixbetor.codec2.ChillerStateRam();
   protected final my.ixbetor.codec2.ChillerConfigRam chillerRamB = new my.ixbetor.codec2.ChillerConfigRam();
   public final my.ixbetor.codec2.AlarmRecord[] alarmList = new my.ixbetor.codec2.AlarmRecord[20];
   protected final my.ixbetor.codec2.ChillerPumpRam alarmBlock = new my.ixbetor.codec2.ChillerPumpRam();
   protected final my.ixbetor.codec2.CellEditor[] cellEditors = new my.ixbetor.codec2.CellEditor[20];
   public final my.ixbetor.chiller.ChillerSettings runState = new my.ixbetor.chiller.ChillerSettings();
   protected final my.ixbetor.chiller.ChannelState[] alerts = new my.ixbetor.chiller.ChannelState[20];
   protected final my.ixbetor.codec2.FaultRecord[] connectors = new my.ixbetor.codec2.FaultRecord[2];
   protected final my.ixbetor.chiller.ChillerStatus chillerRamE = new my.ixbetor.chiller.ChillerStatus();
   protected final my.ixbetor.chiller.Grid chillerRamF = new my.ixbetor.chiller.Grid();
   public final my.ixbetor.codec2.MacAddress configData = new my.ixbetor.codec2.MacAddress();
   protected final my.ixbetor.codec2.CapacityData capacityData = new my.ixbetor.codec2.CapacityData();
   public final my.ixbetor.chiller.ColumnWidths chillerRamI = new my.ixbetor.chiller.ColumnWidths();
   protected final my.ixbetor.history.chiller.CellEditor[] buttons = new my.ixbetor.history.chiller.CellEditor[10];
   public my.ixbetor.chiller.Cell[] cellEditors3 = new my.ixbetor.chiller.Cell[11];
   public static int defaultScrollPolicy = 30;
   public static int defaultLimit = 120;
   protected int blockSize;
   protected int[] aoRowIndexes;
   public int extraWidthB;
   public final my.ixbetor.ErrorPopup errorLog;
   private my.ixbetor.WindowPlacer windowPlacer;

   /**
    * Reads the requested status blocks from the unit. Record lists are fetched in
    * chunks sized to the port's payload limit; a selected unit with a lockout gets
    * its lockout history pulled behind a progress dialog.
    */
   @Override
   public synchronized void applyFlags(boolean refreshRo, boolean refreshSi, boolean refreshAo, boolean refreshSetpoints, boolean refreshChillerRam, boolean refreshCircuits) {
      // Net failure tally for the RO and SI groups: each failed request adds one and each
      // successful one subtracts one, so it ends positive only when failures outnumber successes.
      int failures = 0;
      if (this.protocol.request(this.getState(), (byte)1, (byte)35, (byte)1, (byte)1, 0)) {
         this.headerFlags.setData(this.protocol.data);
      }

      if (refreshRo) {
         int perRequest = this.protocol.port.maxPayload / 8;

         // Ceiling division gives the number of requests. With maxPayload 64, perRequest is 64 / 8
         // = 8, so roCount 20 takes 3 requests of 8, 8 and 4 records.
         for (int block = 0; block < (this.getInfoModel().roCount + perRequest - 1) / perRequest; ++block) {
            int count;
            // Every block is full except possibly the last, which takes only the remainder.
            if ((block + 1) * perRequest <= this.getInfoModel().roCount) {
               count = perRequest;
            } else {
               count = this.getInfoModel().roCount - block * perRequest;
            }
            // The start index sent to the unit is 1-based, while the array index used below is
            // 0-based. The byte cast keeps only the low 8 bits of the index and the count.
            if (this.protocol.request(this.getState(), (byte)1, (byte)24, (byte)(block * perRequest + 1), (byte)count, 0)) {
               --failures;
               byte[] record = new byte[8];

               for (int n = 0; n < count; ++n) {
                  // n << 3 is n * 8, the offset of the n-th 8-byte record in the reply.
                  System.arraycopy(this.protocol.data, n << 3, record, 0, 8);
                  this.alarmDescriptors[block * perRequest + n].setData(record);
               }
            } else {
               ++failures;
            }
         }

         // blockSize is a shared field that is reused by the setpoint and alarm-list groups, so
         // its value after this call depends on which groups ran last.
         this.blockSize = this.protocol.port.maxPayload / 32;

         for (int block = 0; block < (this.settings.recordCount + this.blockSize - 1) / this.blockSize; ++block) {
            int count;
            if ((block + 1) * this.blockSize <= this.settings.recordCount) {
               count = this.blockSize;
            } else {
               count = this.settings.recordCount - block * this.blockSize;
            }
            if (this.protocol.request(this.getState(), (byte)1, (byte)25, (byte)(block * this.blockSize + 1), (byte)count, 0)) {
               --failures;
               byte[] record = new byte[32];

               for (int n = 0; n < count; ++n) {
                  // n << 5 is n * 32, the offset of the n-th 32-byte record.
                  System.arraycopy(this.protocol.data, n << 5, record, 0, 32);
                  this.machineStates[block * this.blockSize + n].setData(record);
               }
            } else {
               ++failures;
            }
         }

         try {
            // Pause between groups of requests. An interrupt here is reported once per key and
            // does not stop the refresh.
            Thread.sleep(this.extraWidthB);
         } catch (InterruptedException ex) {
            if (!this.errorLog.isDuplicate("RefStatForGraphics1")) {
               this.errorLog.showException(ex, "Error refreshing RO data", 0);
            }
         }
      }

      // Stops early only when this pass is already failing and the previous pass also ended with
      // failures, as recorded in closing at the end of the method.
      if (failures > 0 && this.closing) {
         return;
      }

      if (refreshSi) {
         int perRequest = this.protocol.port.maxPayload / 7;

         for (int block = 0; block < (this.getInfoModel().siCount + perRequest - 1) / perRequest; ++block) {
            int count;
            if ((block + 1) * perRequest <= this.getInfoModel().siCount) {
               count = perRequest;
            } else {
               count = this.getInfoModel().siCount - block * perRequest;
            }
            if (this.protocol.request(this.getState(), (byte)1, (byte)28, (byte)(block * perRequest + 1), (byte)count, 0)) {
               --failures;
               byte[] record = new byte[7];

               for (int n = 0; n < count; ++n) {
                  System.arraycopy(this.protocol.data, n * 7, record, 0, 7);
                  // Whether isEntryW holds for the absolute index picks the boolean passed to
                  // setData.
                  if (this.isEntryW(block * perRequest + n)) {
                     this.analogInputs[block * perRequest + n].setData(record, false);
                  } else {
                     this.analogInputs[block * perRequest + n].setData(record, true);
                  }
               }
            } else {
               ++failures;
            }
         }

         try {
            Thread.sleep(this.extraWidthB);
         } catch (InterruptedException ex) {
            if (!this.errorLog.isDuplicate("RefStatForGraphics2")) {
               this.errorLog.showException(ex, "Error refreshing SI data", 0);
            }
         }
      }

      if (refreshAo) {
         int perRequest = this.protocol.port.maxPayload / 12;

         for (int block = 0; block < (this.getInfoModel().aoCount + perRequest - 1) / perRequest; ++block) {
            int count;
            if ((block + 1) * perRequest <= this.getInfoModel().aoCount) {
               count = perRequest;
            } else {
               count = this.getInfoModel().aoCount - block * perRequest;
            }
            if (this.protocol.request(this.getState(), (byte)1, (byte)26, (byte)(block * perRequest + 1), (byte)count, 0)) {
               byte[] record = new byte[12];

               for (int n = 0; n < count; ++n) {
                  System.arraycopy(this.protocol.data, n * 12, record, 0, 12);
                  this.analogOutputs[block * perRequest + n].setData(record);
               }
            }
         }

         try {
            Thread.sleep(this.extraWidthB);
         } catch (InterruptedException ex) {
            if (!this.errorLog.isDuplicate("RefStatForGraphics3")) {
               this.errorLog.showException(ex, "Error refreshing AO data", 0);
            }
         }
      }

      if (refreshSetpoints) {
         this.blockSize = this.protocol.port.maxPayload / 2;

         // The setpoint count is fixed at 255. With maxPayload 64, the block size is 32, giving 8
         // requests of which the last carries 31.
         for (int block = 0; block < (255 + this.blockSize - 1) / this.blockSize; ++block) {
            int count;
            if ((block + 1) * this.blockSize <= 255) {
               count = this.blockSize;
            } else {
               count = 255 - block * this.blockSize;
            }
            if (this.protocol.request(this.getState(), (byte)1, (byte)49, (byte)(block * this.blockSize + 1), (byte)count, 0)) {
               byte[] record = new byte[2];

               for (int n = 0; n < count; ++n) {
                  // n << 1 is n * 2, because each setpoint is a 2-byte payload.
                  System.arraycopy(this.protocol.data, n << 1, record, 0, 2);
                  this.setpoints[block * this.blockSize + n].setPayload(record);
               }
            }
         }

         try {
            Thread.sleep(this.extraWidthB);
         } catch (InterruptedException ex) {
            if (!this.errorLog.isDuplicate("RefStatForGraphics3")) {
               this.errorLog.showException(ex, "Error refreshing Setpoint data", 0);
            }
         }
      }

      // The unit type decides which command is sent and which holder object parses the reply. In
      // the default branch the chiller block is read even when refreshChillerRam is false.
      switch (CircuitData.unitType) {
      case -99:
         if (refreshChillerRam && this.protocol.request(this.getState(), (byte)1, (byte)98, (byte)1, (byte)1, 0)) {
            this.chillerRamI.setData(this.protocol.data);
         }

         if (refreshCircuits) {
            // This type always reads ten circuit records, indices 1 to 10, whatever the configured
            // circuit count is.
            for (int index = 0; index < 10; ++index) {
               if (this.protocol.request(this.getState(), (byte)1, (byte)99, (byte)(index + 1), (byte)1, 0)) {
                  this.buttons[index].setData(this.protocol.data);
               }
            }

            if (this.protocol.request(this.getState(), (byte)1, (byte)102, (byte)1, (byte)1, 0)) {
               this.cellEditors3[0].parse(this.protocol.data);
            }
         }
         break;
      case -96:
      case 118:
         if (refreshChillerRam && this.protocol.request(this.getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
            this.runState.parse(this.protocol.data);
         }

         if (refreshCircuits) {
            // Circuit indices run from 1 up to circuitCount. The target array holds 20 entries, so
            // circuitCount must not exceed 20.
            for (int index = 0; index < this.getSettingsObject().circuitCount; ++index) {
               if (this.protocol.request(this.getState(), (byte)1, (byte)57, (byte)(index + 1), (byte)1, 0)) {
                  this.alerts[index].parse(this.protocol.data);
               }
            }
         }
         break;
      case 109:
         if (refreshChillerRam && this.protocol.request(this.getState(), (byte)1, (byte)56, (byte)1, (byte)1, 0)) {
            this.chillerRamAlt.setData(this.protocol.data);
         }
         break;
      case 119:
         if (refreshChillerRam && this.protocol.request(this.getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
            this.chillerRamB.parse(this.protocol.data);
         }

         if (refreshCircuits) {
            for (int index = 0; index < this.getSettingsObject().circuitCount; ++index) {
               if (this.protocol.request(this.getState(), (byte)1, (byte)57, (byte)(index + 1), (byte)1, 0)) {
                  this.alarmList[index].setData(this.protocol.data);
               }
            }
         }
         break;
      case 120:
         if (refreshChillerRam) {
            if (this.protocol.request(this.getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
               this.chillerRamE.parse(this.protocol.data);
            }

            if (this.protocol.request(this.getState(), (byte)1, (byte)60, (byte)1, (byte)1, 0)) {
               this.chillerRamF.parse(this.protocol.data);
            }
         }

         if (refreshCircuits) {
            for (int index = 0; index < this.getSettingsObject().circuitCount; ++index) {
               if (this.protocol.request(this.getState(), (byte)1, (byte)57, (byte)(index + 1), (byte)1, 0)) {
                  this.cellEditors[index].parse(this.protocol.data);
               }
            }
         }
         break;
      case 122:
         if (refreshChillerRam && this.protocol.request(this.getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
            this.capacityData.parse(this.protocol.data);
         }

         if (refreshCircuits) {
            for (int index = 0; index < this.getSettingsObject().circuitCount; ++index) {
               if (this.protocol.request(this.getState(), (byte)1, (byte)57, (byte)(index + 1), (byte)1, 0)) {
                  this.renderers[index].parse(this.protocol.data);
               }
            }
         }
         break;
      case 125:
         if (refreshChillerRam && this.protocol.request(this.getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
            this.alarmBlock.parse(this.protocol.data);
         }

         if (refreshCircuits) {
            for (int index = 0; index < this.getSettingsObject().circuitCount; ++index) {
               if (this.protocol.request(this.getState(), (byte)1, (byte)57, (byte)(index + 1), (byte)1, 0)) {
                  this.renderers[index].parse(this.protocol.data);
               }
            }
         }
         break;
      default:
         if (this.protocol.request(this.getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
            this.chillerRam.parseChillerData(this.protocol.data);
         }

         if (refreshCircuits) {
            for (int index = 0; index < this.getSettingsObject().circuitCount; ++index) {
               if (this.protocol.request(this.getState(), (byte)1, (byte)57, (byte)(index + 1), (byte)1, 0)) {
                  this.renderers[index].parse(this.protocol.data);
               }
            }
         }
         break;
      }

      try {
         Thread.sleep(this.extraWidthB);
      } catch (InterruptedException ex) {
         if (!this.errorLog.isDuplicate("RefStatForGraphics4")) {
            this.errorLog.showException(ex, "Error refreshing Chiller data", 0);
         }
      }

      // This read runs only when bit 0 of optionFlags is clear and the unit is one of the listed
      // types. It fetches records 19 and 20 of command 57 into the two connector slots.
      if ((this.getSettingsObject().optionFlags & 1) != 1 && (CircuitData.unitType == -95 || CircuitData.unitType == -98 || CircuitData.unitType == 106 || CircuitData.unitType == -56 || CircuitData.unitType == 120)) {
         if (this.protocol.request(this.getState(), (byte)1, (byte)57, (byte)19, (byte)1, 0)) {
            this.connectors[0].setData(this.protocol.data);
         }

         if (this.protocol.request(this.getState(), (byte)1, (byte)57, (byte)20, (byte)1, 0)) {
            this.connectors[1].setData(this.protocol.data);
         }
      }

      if (this.protocol.request(this.getState(), (byte)1, (byte)38, (byte)1, (byte)1, 0)) {
         // A reply longer than 12 bytes marks the unit as scanned. That flag later chooses between
         // the commands 65/66 lockout pull and the command 54 pull.
         if (this.protocol.data.length > 12) {
            this.scanned = true;
         }

         this.eventLog.applyData(this.protocol.data);
         // The 100-entry alarm list is reread only when either event cursor has moved. Copying the
         // current values into last afterwards makes the next pass skip the read until the cursors
         // change again.
         if (this.eventLog.lastA != this.eventLog.curA || this.eventLog.lastB != this.eventLog.curB) {
            if (!this.visible) {
               this.upgradeMode = true;
            }

            this.blockSize = this.protocol.port.maxPayload / 14;

            // The alarm list has 100 entries of 14 bytes each. With maxPayload 64, the block size
            // is 4, giving 25 requests.
            for (int block = 0; block < (100 + this.blockSize - 1) / this.blockSize; ++block) {
               int count;
               if ((block + 1) * this.blockSize <= 100) {
                  count = this.blockSize;
               } else {
                  count = 100 - block * this.blockSize;
               }
               if (this.protocol.request(this.getState(), (byte)1, (byte)33, (byte)(block * this.blockSize + 1), (byte)count, 0)) {
                  byte[] record = new byte[14];

                  for (int n = 0; n < count; ++n) {
                     System.arraycopy(this.protocol.data, n * 14, record, 0, 14);
                     this.alarmArray[block * this.blockSize + n].setData(record);
                  }
               }
            }

            this.eventLog.lastA = (short)this.eventLog.curA;
            this.eventLog.lastB = (short)this.eventLog.curB;
         }
      }

      if (this.protocol.isWaiting() && this.settings.alarmMode != 0) {
         this.refreshPanels();
         this.protocol.setWaiting(false);
         // This is the entry just before curA in the 100-slot ring. For example, curA 0 gives 99
         // and curA 37 gives 36.
         int latest = (this.eventLog.curA + 100 - 1) % 100;
         boolean lockedOut;
         // Types 118 and -96 judge the latest alarm with isActionable, while all other types use
         // isReportable.
         if (CircuitData.unitType != 118 && CircuitData.unitType != -96) {
            lockedOut = this.alarmArray[latest].isReportable(this.getSettingsObject().circuitCount);
         } else {
            lockedOut = this.alarmArray[latest].isActionable(this.getSettingsObject().circuitCount);
         }

         this.tracing = lockedOut;
      }

      if ((this.getSelectedIndex() >= 0 ? 1 : 0 & (this.getSelectedIndex() < 100 ? 1 : 0)) != 0) {
         this.busy = true;
         boolean hasLockout = false;
         if (this.scanned) {
            // For a scanned unit, a flag other than 255 at the secondary index means a lockout is
            // present. Otherwise the alarm entry itself decides, using a test chosen by the unit
            // type.
            if (this.eventLog.flags[this.getSecondaryIndex()] != 255) {
               hasLockout = true;
            }
         } else {
            switch (CircuitData.unitType) {
            case -96:
            case 118:
               hasLockout = this.alarmArray[this.getSelectedIndex()].isActionable(this.getSettingsObject().circuitCount);
               break;
            case 122:
               hasLockout = this.alarmArray[this.getSelectedIndex()].isAcknowledged(this.getSettingsObject().circuitCount);
               break;
            default:
               hasLockout = this.alarmArray[this.getSelectedIndex()].isReportable(this.getSettingsObject().circuitCount);
               break;
            }
         }

         this.tracing = hasLockout;
         if (hasLockout) {
            boolean stopped = false;
            ProgressDialog dialog;
            (dialog = new ProgressDialog()).setTitle("Getting Lockout HIstory...");
            if (MainFrame.isAlwaysOnTop()) {
               dialog.applyAlwaysOnTop();
            }

            dialog.setLocation(this.windowPlacer.centerOn(dialog.getWidth(), dialog.getHeight()));
            JButton stopButton = dialog.getButton();
            dialog.setDetailsVisible(true);
            stopButton.setText("Stop Lockout Pullback");
            // The stop button's listener closes the dialog. The loops below check isShowing after
            // each step and end once the dialog is gone.
            stopButton.addActionListener(new DismissAndFlagListener(this, dialog));
            stopButton.requestFocus();
            dialog.open();
            if (this.scanned) {
               boolean extended = CircuitData.unitType == 118;
               // Holders are allocated on first use only and then reused, so a later pull
               // overwrites the same objects in place.
               if (this.alarmArray[this.getSelectedIndex()].sections == null) {
                  this.alarmArray[this.getSelectedIndex()].sections = new my.ixbetor.codec2.ConfigBlock[defaultLimit];

                  for (int index = 0; index < this.alarmArray[this.getSelectedIndex()].sections.length; ++index) {
                     this.alarmArray[this.getSelectedIndex()].sections[index] = new my.ixbetor.codec2.ConfigBlock(this.alarmArray[this.getSelectedIndex()], 10, 36, 144);
                  }
               }

               if (this.alarmArray[this.getSelectedIndex()].circuitGrid == null) {
                  this.alarmArray[this.getSelectedIndex()].circuitGrid = new my.ixbetor.codec2.CircuitStatus[this.getSettingsObject().circuitCount][defaultLimit];

                  for (int circuit = 0; circuit < this.alarmArray[this.getSelectedIndex()].circuitGrid.length; ++circuit) {
                     for (int slot = 0; slot < defaultLimit; ++slot) {
                        // extended is true only for type 118 and is fixed into each CircuitStatus
                        // when it is created.
                        this.alarmArray[this.getSelectedIndex()].circuitGrid[circuit][slot] = new my.ixbetor.codec2.CircuitStatus(this.alarmArray[this.getSelectedIndex()], extended);
                     }
                  }
               }

               int progress = 0;
               // One step per history entry plus 120 per circuit. With 2 circuits the maximum is
               // 120 + 240 = 360.
               dialog.setProgressMaximum(120 + 120 * this.getSettingsObject().circuitCount);
               int entry = 0;
               while (entry < defaultLimit + 1 - 1 && !stopped) {
                  int count;
                  if (entry + 1 <= defaultLimit) {
                     count = 1;
                  } else {
                     count = defaultLimit - entry;
                  }
                  // The 16-bit address is sent low byte first in txBlock[0] and txBlock[1]. For
                  // example, secondary index 3 and entry 5 give 365, sent as 109 then 1.
                  int address = this.getSecondaryIndex() * defaultLimit + entry;
                  this.protocol.txBlock[0] = (byte)(address % 256);
                  this.protocol.txBlock[1] = (byte)(address / 256);
                  if (this.protocol.request(this.getState(), (byte)1, (byte)65, (byte)0, (byte)count, 9999)) {
                     byte[] record = new byte[426];

                     for (int n = 0; n < count; ++n) {
                        try {
                           int index = n + entry;
                           // Each entry is a fixed 426-byte record. A parse error is reported and
                           // skipped, so the pull goes on to the next entry.
                           System.arraycopy(this.protocol.data, n * 426, record, 0, 426);
                           this.alarmArray[this.getSelectedIndex()].sections[index].parseBytes(record);
                           dialog.setProgress(progress++);
                           dialog.setStatus("Getting Lockout History -Please wait.");
                        } catch (Exception ex) {
                           if (!this.errorLog.isDuplicate("MV14-Ref.Stat.-LHRam")) {
                              this.errorLog.showException(ex, "Error refreshing alarm history", 1);
                           }
                        }
                     }
                  }

                  // Closing the dialog stops the pull, and entries not yet read keep their earlier
                  // contents.
                  if (dialog.isShowing()) {
                     ++entry;
                  } else {
                     stopped = true;
                  }
               }

               short circuitCount = this.getSettingsObject().circuitCount;
               int circuit = 0;
               while (circuit < circuitCount && !stopped) {
                  int slot = 0;
                  while (slot < defaultLimit && !stopped) {
                     // The circuit stride is the literal 120, not defaultLimit, so the two only
                     // agree while defaultLimit stays 120.
                     int address = slot + circuit * 120;
                     this.protocol.txBlock[0] = (byte)(address % 256);
                     this.protocol.txBlock[1] = (byte)(address / 256);
                     // The secondary index travels in txBlock[2], beside the circuit/slot address.
                     this.protocol.txBlock[2] = (byte)this.getSecondaryIndex();
                     if (this.protocol.request(this.getState(), (byte)1, (byte)66, (byte)0, (byte)1, 0)) {
                        // Circuit records are copied at whatever length the unit returns, with no
                        // fixed size.
                        int length = this.protocol.data.length;
                        byte[] record = new byte[length];
                        System.arraycopy(this.protocol.data, 0, record, 0, length);
                        this.alarmArray[this.getSelectedIndex()].circuitGrid[circuit][slot].parseBytes(record);
                        dialog.setProgress(progress++);
                        dialog.setStatus("Getting Lockout History -" + progress + " - Please wait.");
                     }

                     if (dialog.isShowing()) {
                        ++slot;
                     } else {
                        stopped = true;
                     }
                  }

                  if (dialog.isShowing()) {
                     ++circuit;
                  } else {
                     stopped = true;
                  }
               }

               dialog.dispose();
            } else if (this.protocol.request(this.getState(), (byte)1, (byte)54, (byte)(this.getSelectedIndex() + 1), (byte)1, 1)) {
               // The length of the probe reply selects the layout. 100 bytes means 30 records of
               // 100 bytes, 110 bytes means 120 records of 110 bytes, and any other length stores
               // the single reply as entry 0.
               switch (this.protocol.data.length) {
               case 100: {
                  if (this.alarmArray[this.getSelectedIndex()].lockoutHistory == null) {
                     this.alarmArray[this.getSelectedIndex()].lockoutHistory = new my.ixbetor.codec2.ExtendedStatus[defaultScrollPolicy];

                     for (int index = 0; index < this.alarmArray[this.getSelectedIndex()].lockoutHistory.length; ++index) {
                        this.alarmArray[this.getSelectedIndex()].lockoutHistory[index] = new my.ixbetor.codec2.ExtendedStatus(this.alarmArray[this.getSelectedIndex()]);
                     }
                  }

                  int progress = 0;
                  dialog.setProgressMaximum(30);

                  // Records are read five per request, so 30 entries take 6 requests.
                  for (int block = 0; block < (defaultScrollPolicy + 5 - 1) / 5; ++block) {
                     int count;
                     if ((block + 1) * 5 <= defaultScrollPolicy) {
                        count = 5;
                     } else {
                        count = defaultScrollPolicy - block * 5;
                     }
                     // Entry address = selected index * 30 + block * 5. For example, index 9 and
                     // block 2 give 280, sent as 24 then 1.
                     int address = this.getSelectedIndex() * defaultScrollPolicy + block * 5;
                     this.protocol.txBlock[0] = (byte)(address % 256);
                     this.protocol.txBlock[1] = (byte)(address / 256);
                     if (this.protocol.request(this.getState(), (byte)1, (byte)54, (byte)0, (byte)count, 9999)) {
                        byte[] record = new byte[100];

                        for (int n = 0; n < count; ++n) {
                           try {
                              int index = n + block * 5;
                              System.arraycopy(this.protocol.data, n * 100, record, 0, 100);
                              this.alarmArray[this.getSelectedIndex()].lockoutHistory[index].fromBytes(record);
                              dialog.setProgress(progress++);
                              dialog.setStatus("Getting Lockout History -" + progress + " - Please wait.");
                           } catch (Exception ex) {
                              if (!this.errorLog.isDuplicate("MV14-Ref.Stat.-LHRam")) {
                                 this.errorLog.showException(ex, "Error refreshing alarm history", 1);
                              }
                           }
                        }
                     }
                  }
                  break;
               }
               case 110: {
                  if (this.alarmArray[this.getSelectedIndex()].lockoutHistory == null) {
                     this.alarmArray[this.getSelectedIndex()].lockoutHistory = new my.ixbetor.codec2.ExtendedStatus[defaultLimit];

                     for (int index = 0; index < this.alarmArray[this.getSelectedIndex()].lockoutHistory.length; ++index) {
                        this.alarmArray[this.getSelectedIndex()].lockoutHistory[index] = new my.ixbetor.codec2.ExtendedStatus(this.alarmArray[this.getSelectedIndex()]);
                     }
                  }

                  int progress = 0;
                  dialog.setProgressMaximum(120);

                  for (int block = 0; block < (defaultLimit + 5 - 1) / 5; ++block) {
                     int count;
                     if ((block + 1) * 5 <= defaultLimit) {
                        count = 5;
                     } else {
                        count = defaultLimit - block * 5;
                     }
                     // Here the stride is 120. For example, index 2 and block 3 give 255, sent as
                     // 255 then 0.
                     int address = this.getSelectedIndex() * defaultLimit + block * 5;
                     this.protocol.txBlock[0] = (byte)(address % 256);
                     this.protocol.txBlock[1] = (byte)(address / 256);
                     if (this.protocol.request(this.getState(), (byte)1, (byte)54, (byte)0, (byte)count, 9999)) {
                        byte[] record = new byte[110];

                        for (int n = 0; n < count; ++n) {
                           try {
                              int index = n + block * 5;
                              System.arraycopy(this.protocol.data, n * 110, record, 0, 110);
                              this.alarmArray[this.getSelectedIndex()].lockoutHistory[index].fromBytes(record);
                              dialog.setProgress(progress++);
                              dialog.setStatus("Getting Lockout History -" + progress + " - Please wait.");
                           } catch (Exception ex) {
                              if (!this.errorLog.isDuplicate("MV14-Ref.Stat.-LHRam")) {
                                 this.errorLog.showException(ex, "Error refreshing alarm history", 1);
                              }
                           }
                        }
                     }
                  }
                  break;
               }
               default:
                  if (this.alarmArray[this.getSelectedIndex()].lockoutHistory == null) {
                     // Once a one-entry array exists, it is kept even if a later probe reports a
                     // 100 or 110-byte layout, because each case allocates only when the array is
                     // null.
                     this.alarmArray[this.getSelectedIndex()].lockoutHistory = new my.ixbetor.codec2.ExtendedStatus[1];
                     this.alarmArray[this.getSelectedIndex()].lockoutHistory[0] = new my.ixbetor.codec2.ExtendedStatus(this.alarmArray[this.getSelectedIndex()]);
                  }

                  this.alarmArray[this.getSelectedIndex()].lockoutHistory[0].fromBytes(this.protocol.data);
                  break;
               }

               dialog.dispose();
            }

            // busy goes back to false only after a lockout pull, so the status window below opens
            // only for a selection that had a lockout.
            this.notifyOnAlarm = true;
            this.busy = false;
         }

         if (!this.busy) {
            my.ixbetor.BaseFrame frame = new my.ixbetor.BaseFrame();
            JPanel panel = this.createStatusPanel();
            frame.setSize(new Dimension(this.windowPlacer.width(), this.windowPlacer.height()));
            frame.add(panel);
            frame.setVisible(true);
         }

         // The selection is cleared so the pull and the window happen once per selection rather
         // than on every refresh.
         this.setSelectedIndex2(-1);
      }

      try {
         Thread.sleep(this.extraWidthB);
      } catch (InterruptedException ex) {
         if (!this.errorLog.isDuplicate("RefStatForGraphics5")) {
            this.errorLog.showException(ex, "Error refreshing data", 0);
         }
      }

      // The MacAddress block is read on every pass, whichever flags were given.
      if (this.protocol.request(this.getState(), (byte)1, (byte)34, (byte)1, (byte)1, 0)) {
         this.configData.setData(this.protocol.data);
      }

      // Carries this pass's outcome into the next call, where it is read by the early return after
      // the RO group.
      this.closing = failures > 0;
   }
}
