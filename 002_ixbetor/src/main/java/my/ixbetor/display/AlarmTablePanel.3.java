package my.ixbetor.display;
import my.ixbetor.ProgressDialog;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.display.config.UnitSettings;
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
import my.ixbetor.codec2.DeviceStatus;
import my.ixbetor.codec2.HeaderRecord;
import my.ixbetor.codec2.ModeFrame;
import my.ixbetor.codec2.SensorFrame;
import my.ixbetor.codec2.SettingsFrame;
import my.ixbetor.display.ram.StatusFrame;
import my.ixbetor.codec2.UnitStatus;
import my.ixbetor.packet.ShortValue;

/**
 * Reads the unit's RAM tables over the protocol link and stores each record in the matching field;
 * the fields here are the targets those reads fill.
 */
public final class AlarmTablePanel extends UnitSession {

      final UnitSettings settings   = new UnitSettings();
      private HeaderRecord[]        blocks32;
      private SettingsFrame[]       analogSettings;
      private SensorFrame[]         aoRams;
      private ShortValue[]          readings;
      /**
       * Fixed at 0x64 entries because the alarm history read always requests exactly 0x64 records,
       * whatever the unit settings say.
       */
      final UnitStatus[]            alarmRecords    = new UnitStatus[0x64];
      private CompactRecord[]       blocks8;
      ModeFrame[]             analogs2;
      private AddressFrame[]        alarms2;

      private final DeviceStatus defaultChillerRam = new DeviceStatus();
      final CircuitRam[]         circuitRams      = new CircuitRam[20];
	final ChillerStateRam      chillerStateRam  = new ChillerStateRam();
      private int               recordsPerRead;
      private final ChillerConfigRam  boost_122 = new ChillerConfigRam();
      final AlarmRecord[]             alarms       = new AlarmRecord[20];
      private final ChillerPumpRam solar_121       = new ChillerPumpRam();
      private final CircuitTimerRam[] timer_118    = new CircuitTimerRam[20];
      private final StatusFrame    common_120      = new StatusFrame();
      private final CellEditor[]    cell_125       = new CellEditor[20];
      private final CapacityData    multi_echok_pid = new CapacityData();

      private WindowPlacer windowPlacer = new WindowPlacer();


    // Each RAM table is read in chunks of as many records as fit into one transfer.
    @Override
      public final void refreshStatus() {
        ProgressDialog dialog1;
        (dialog1 = new ProgressDialog()).setMaximum(0xC);
        dialog1.setTitle("Retrieving Data");
        dialog1.setLocation(this.windowPlacer.centeredPosition(dialog1.getWidth(), dialog1.getHeight()));
        dialog1.setVisible(true);
        dialog1.setValue(0);
        dialog1.setStatusText("Loading RO Ram");
        // recordsPerRead is shared by every table below and is recomputed before each one from
        // that table's record size. If transferDataLimit is smaller than the record size, this
        // becomes 0 and the ceiling division below divides by zero.
        this.recordsPerRead = this.protocol.port.transferDataLimit / 32;

        // This is a ceiling division, so a partial last chunk is still read. For example, roCount
        // 10 and 4 records per read gives (10+3)/4 = 3 requests.
        for(int j = 0; j < (this.settings.roCount + this.recordsPerRead - 1) / this.recordsPerRead; ++j) {
            int k;
            // A full chunk is used unless it would run past roCount. In that case the last chunk
            // asks only for the remainder, for example 10 - 2*4 = 2.
            if ((j + 1) * this.recordsPerRead <= this.settings.roCount) {
               k = this.recordsPerRead;
            } else {
               k = this.settings.roCount - j * this.recordsPerRead;
            }

            // The start index is 1-based and is cast to a byte along with the count. Indices above
            // 127 wrap to negative byte values, so the other end must read them as unsigned. If
            // the transfer fails, the records in this chunk keep their previous contents.
            if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)25, (byte)(j * this.recordsPerRead + 1), (byte)k, 0)) {
               byte[] data = new byte[32];

               for(int i = 0; i < k; ++i) {
                  // i << 5 is i * 32, the offset of record i inside the reply buffer.
                  System.arraycopy(this.protocol.data, i << 5, data, 0, 32);
                  this.blocks32[j * this.recordsPerRead + i].load(data);
               }
            }
        }

        dialog1.setValue(1);
        dialog1.setStatusText("Loading SI Ram");
        this.recordsPerRead = this.protocol.port.transferDataLimit / 36;

        for(int j = 0; j < (this.settings.siCount + this.recordsPerRead - 1) / this.recordsPerRead; ++j) {
            int k;
            if ((j + 1) * this.recordsPerRead <= this.settings.siCount) {
               k = this.recordsPerRead;
            } else {
               k = this.settings.siCount - j * this.recordsPerRead;
            }

            if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)29, (byte)(j * this.recordsPerRead + 1), (byte)k, 0)) {
               byte[] data = new byte[36];

               for(int i = 0; i < k; ++i) {
                  System.arraycopy(this.protocol.data, i * 36, data, 0, 36);
                  // This first load always uses false. The isEntryW branch below then loads the
                  // same bytes again with the flag that applies, so the second load is the one
                  // that sticks.
                  this.analogSettings[j * this.recordsPerRead + i].load(data, false);
                  // Records for which isEntryW is true are loaded with the flag false; all others
                  // with true. The same rule is used for the SI status records further down.
                  if (isEntryW(j * this.recordsPerRead + i)) {
                    this.analogSettings[j * this.recordsPerRead + i].load(data, false);
                  } else {
                    this.analogSettings[j * this.recordsPerRead + i].load(data, true);
                  }
               }
            }
        }

        dialog1.setValue(2);
        dialog1.setStatusText("Loading AO Ram ");
        this.recordsPerRead = this.protocol.port.transferDataLimit / 28;

           for(int j = 0; j < (this.settings.aoCount + this.recordsPerRead - 1) / this.recordsPerRead; ++j) {
           int k;
           if ((j + 1) * this.recordsPerRead <= this.settings.aoCount) {
              k = this.recordsPerRead;
           } else {
              k = this.settings.aoCount - j * this.recordsPerRead;
           }

           if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)27, (byte)(j * this.recordsPerRead + 1), (byte)k, 0)) {
              byte[] data = new byte[28];

              for(int i = 0; i < k; ++i) {
                 System.arraycopy(this.protocol.data, i * 28, data, 0, 28);
                 this.aoRams[j * this.recordsPerRead + i].load(data);
              }
           }
        }

        dialog1.setValue(3);
        dialog1.setStatusText("Loading Setpoint Ram");
        this.recordsPerRead = this.protocol.port.transferDataLimit / 2;

           // The setpoint table has a fixed length of 230 two-byte values instead of a count from
           // settings.
           for(int j = 0; j < (230 + this.recordsPerRead - 1) / this.recordsPerRead; ++j) {
           int k;
           if ((j + 1) * this.recordsPerRead <= 230) {
              k = this.recordsPerRead;
           } else {
              k = 230 - j * this.recordsPerRead;
           }

           if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)49, (byte)(j * this.recordsPerRead + 1), (byte)k, 0)) {
              byte[] data = new byte[2];

              for(int i = 0; i < k; ++i) {
                 System.arraycopy(this.protocol.data, i << 1, data, 0, 2);
                 this.readings[j * this.recordsPerRead + i].load(data);
              }
           }
        }

        dialog1.setValue(4);
        // the alarm history record size depends on the unit's format
        int alarmRecordSize;
        // The record size depends on sentAlert: 0xB bytes when it is set, 0xE otherwise. Both the
        // chunk size and the copy stride follow from it.
        if (this.sentAlert) {
           alarmRecordSize = 0xB;
        } else {
           alarmRecordSize = 0xE;
        }

        dialog1.setStatusText("Loading Alarm History Ram");
        this.recordsPerRead = this.protocol.port.transferDataLimit / alarmRecordSize;

           // The alarm history always holds 0x64 records. With a 14-byte record and a transfer
           // limit of, say, 200, that is 14 per read and 8 requests.
           for(int j = 0; j < (0x64 + this.recordsPerRead - 1) / this.recordsPerRead; ++j) {
           int k;
           if ((j + 1) * this.recordsPerRead <= 0x64) {
              k = this.recordsPerRead;
           } else {
              k = 0x64 - j * this.recordsPerRead;
           }

           if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)33, (byte)(j * this.recordsPerRead + 1), (byte)k, 0)) {
              byte[] data = new byte[alarmRecordSize];

              for(int i = 0; i < k; ++i) {
                 System.arraycopy(this.protocol.data, i * alarmRecordSize, data, 0, alarmRecordSize);
                 this.alarmRecords[j * this.recordsPerRead + i].load(data);
              }
           }
        }

        dialog1.setValue(5);
        dialog1.setStatusText("Loading History Ram");
        // Single-record read with start 1 and count 1. The whole reply buffer goes to the loader
        // unsliced.
        if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)38, (byte)1, (byte)1, 0)) {
           this.eventLog.load(this.protocol.data);
        }

        dialog1.setValue(6);
        dialog1.setStatusText("Loading RTC Ram");
        if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)35, (byte)1, (byte)1, 0)) {
           this.modemLink.load(this.protocol.data);
        }

        dialog1.setValue(7);
        dialog1.setStatusText("Loading RO Ram Status");
        // The status tables reuse the same chunking pattern as the RAM tables, with their own
        // record sizes: 8, 7 and 12 bytes.
        this.recordsPerRead = this.protocol.port.transferDataLimit / 8;

           for(int j = 0; j < (this.settings.roCount + this.recordsPerRead - 1) / this.recordsPerRead; ++j) {
           int k;
           if ((j + 1) * this.recordsPerRead <= this.settings.roCount) {
              k = this.recordsPerRead;
           } else {
              k = this.settings.roCount - j * this.recordsPerRead;
           }

           if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)24, (byte)(j * this.recordsPerRead + 1), (byte)k, 0)) {
              byte[] data = new byte[8];

              for(int i = 0; i < k; ++i) {
                 // i << 3 is i * 8, the offset of status record i.
                 System.arraycopy(this.protocol.data, i << 3, data, 0, 8);
                 this.blocks8[j * this.recordsPerRead + i].load(data);
              }
           }
        }

        dialog1.setValue(8);
        dialog1.setStatusText("Loading SI Ram Status");
        this.recordsPerRead = this.protocol.port.transferDataLimit / 7;

           for(int j = 0; j < (this.settings.siCount + this.recordsPerRead - 1) / this.recordsPerRead; ++j) {
           int k;
           if ((j + 1) * this.recordsPerRead <= this.settings.siCount) {
              k = this.recordsPerRead;
           } else {
              k = this.settings.siCount - j * this.recordsPerRead;
           }

           if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)28, (byte)(j * this.recordsPerRead + 1), (byte)k, 0)) {
              byte[] data = new byte[7];

              for(int i = 0; i < k; ++i) {
                 System.arraycopy(this.protocol.data, i * 7, data, 0, 7);
                 if (isEntryW(j * this.recordsPerRead + i)) {
                   this.analogs2[j * this.recordsPerRead + i].load(data, false);
                 } else {
                   this.analogs2[j * this.recordsPerRead + i].load(data, true);
                 }
              }
           }
        }

        dialog1.setValue(9);
        dialog1.setStatusText("Loading AO Ram Status");
        this.recordsPerRead = this.protocol.port.transferDataLimit / 12;

           for(int j = 0; j < (this.settings.aoCount + this.recordsPerRead - 1) / this.recordsPerRead; ++j) {
           int k;
           if ((j + 1) * this.recordsPerRead <= this.settings.aoCount) {
              k = this.recordsPerRead;
           } else {
              k = this.settings.aoCount - j * this.recordsPerRead;
           }

           if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)26, (byte)(j * this.recordsPerRead + 1), (byte)k, 0)) {
              byte[] data = new byte[12];

              for(int i = 0; i < k; ++i) {
                 System.arraycopy(this.protocol.data, i * 12, data, 0, 12);
                 this.alarms2[j * this.recordsPerRead + i].load(data);
              }
           }
        }

        dialog1.setValue(10);
        dialog1.setStatusText("Loading Chiller Ram");
        // The unit type selects which chiller structure receives the reply. Type 109 uses command
        // 56; every other type uses command 23. The default branch covers any type not listed.
        switch(super.deviceSettings.unitType) {
        case 109:
           if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)56, (byte)1, (byte)1, 0)) {
              this.chillerStateRam.load(this.protocol.data);
           }
           break;
        case 119:
           if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
              this.boost_122.load(this.protocol.data);
           }
           break;
        case 120:
           if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
              this.common_120.load(this.protocol.data);
           }
           break;
        case 122:
           if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
              this.multi_echok_pid.load(this.protocol.data);
           }
           break;
        case 125:
           if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
              this.solar_121.load(this.protocol.data);
           }
           break;
        default:
           if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
              this.defaultChillerRam.load(this.protocol.data);
           }
        }

        dialog1.setValue(11);
        dialog1.setStatusText("Loading Circuit Ram");
        int j;
        // The circuit read is keyed on unit type the same way, but with its own set of cases. Each
        // circuit is fetched in its own request with a 1-based index.
        switch(super.deviceSettings.unitType) {
        case 118:
           // circuitCount must not exceed 20, the length of each circuit array, or the store
           // throws ArrayIndexOutOfBoundsException.
           for(j = 0; j < this.getSetupCache().circuitCount; ++j) {
              if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)57, (byte)(j + 1), (byte)1, 0)) {
                 this.timer_118[j].load(this.protocol.data);
              }
           }
           break;
        case 119:
           for(j = 0; j < this.getSetupCache().circuitCount; ++j) {
              if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)57, (byte)(j + 1), (byte)1, 0)) {
                 this.alarms[j].load(this.protocol.data);
              }
           }
           break;
        case 120:
           for(j = 0; j < this.getSetupCache().circuitCount; ++j) {
              if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)57, (byte)(j + 1), (byte)1, 0)) {
                 this.cell_125[j].load(this.protocol.data);
              }
           }
           break;
        default:
           for(j = 0; j < this.getSetupCache().circuitCount; ++j) {
              if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)57, (byte)(j + 1), (byte)1, 0)) {
                 this.circuitRams[j].load(this.protocol.data);
              }
           }
        }

        // The dialog maximum is 0xC, and twelve steps are reported, so the bar reaches the end
        // just before the dialog is closed.
        dialog1.setValue(12);
        dialog1.dispose();
      }


}
