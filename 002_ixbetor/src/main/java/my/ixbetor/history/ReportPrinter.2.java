package my.ixbetor.history;

import my.ixbetor.MainFrame;
import my.ixbetor.ProgressDialog;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.codec.BlockWriter;
import my.ixbetor.codec.Clock;
import my.ixbetor.codec.RtcClock;
import my.ixbetor.codec2.AddressFrame;
import my.ixbetor.codec2.AlarmDescriptor;
import my.ixbetor.codec2.HeaderRecord;
import my.ixbetor.codec2.ModeFrame;
import my.ixbetor.codec2.SensorFrame;
import my.ixbetor.codec2.SettingsFrame;
import my.ixbetor.exvdata.AlarmPointer;
import my.ixbetor.exvdata.ChannelEntry;
import my.ixbetor.exvdata.CircuitData;
import my.ixbetor.exvdata.CompactRecord;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.history.pump.AlarmConfig;
import my.ixbetor.history.pump.AlarmRow;
import my.ixbetor.history.pump.AltChannel;
import my.ixbetor.history.pump.AnalogOutput;
import my.ixbetor.history.pump.CellHolder;
import my.ixbetor.history.pump.ChannelData;
import my.ixbetor.history.pump.ControlRow;
import my.ixbetor.history.pump.DefrostSchedule;
import my.ixbetor.history.pump.Filter;
import my.ixbetor.history.pump.Header;
import my.ixbetor.history.pump.LineRow;
import my.ixbetor.history.pump.OptionTable;
import my.ixbetor.history.pump.PumpSlot;
import my.ixbetor.history.pump.Scroller;
import my.ixbetor.history.pump.Selector;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.packet.WordPair;
import my.ixbetor.tables.output.ExtendedOutputValue;

/**
 * Reads every EEROM area of one unit into in-memory records, showing a progress dialog while the
 * reads run. Each read is sent to getUnitAddress(); a read whose transaction fails leaves the
 * target record unchanged.
 */
public class ReportPrinter extends UnitSession {
  // Chiller / PAO EEROM
  protected final DefrostSchedule systemStatus = new DefrostSchedule();
  protected final CellHolder[] cellHolders = new CellHolder[20];

  // Settings instance
  public final AlarmConfig settings = new AlarmConfig();

  // Configuration arrays
  public ChannelData[] analogTags;
  public PointInfo[] sensors;
  public AnalogOutput[] valveStates;
  public CompactRecord[] alarmDefs;

  // Authorization
  public ChannelEntry[] alarmEntries;

  protected final RtcClock alarmFlags = new RtcClock();
  protected final BlockWriter cellValues = new BlockWriter();
  protected final Clock endEerom = new Clock();

  protected final AlarmPointer alarmPointer = new AlarmPointer();
  // Graphic EEROM
  protected final Selector graphicEerom = new Selector();
  protected final AltChannel[] altChannels = new AltChannel[20];
  protected final Scroller cellList = new Scroller();
  protected final CircuitData acuEerom = new CircuitData();
  protected final Filter hudState = new Filter();
  protected final OptionTable[] cellEditors2 = new OptionTable[10];
  protected final PumpSlot[] alarmEntries2 = new PumpSlot[15];
  protected final AlarmRow[] alarmRows = new AlarmRow[5];
  protected final ControlRow[] alarmRows2 = new ControlRow[10];
  protected final LineRow[] alarmStates = new LineRow[10];
  protected final Header[] coolingAhuFanEeroms = new Header[5];

  public HeaderRecord[] machineStates;
  public SettingsFrame[] analogInputs2;
  public SensorFrame[] analogValues;
  public ShortValue[] setpoints;
  public AlarmDescriptor[] alarmDescriptors;
  public ModeFrame[] analogInputs;
  public AddressFrame[] analogOutputs;
  public ExtendedOutputValue[] aoValues;

  // Number of records that fit into one transfer
  protected int blockSize;
  public int columnScale;
  private WindowPlacer windowPlacer;

  @Override
  public void refreshDisplay() {
    // Settings
    if (protocol.sendTransaction(getUnitAddress(), (byte) 1, (byte) 7, (byte) 1, (byte) 1, 9999)) {
      // The counts in settings size every later read. If this transaction fails, settings keeps
      // whatever it held before, and the counts are still used below.
      settings.loadData(protocol.data);
    }

    int totalPackets = 0;
    // Each term is one request for the header plus ceil(count / blockSize) block requests, where
    // blockSize is how many records of that size fit in maxTransferSize. Example: with
    // maxTransferSize 512, blockSize for 67-byte records is 7, so 20 records need 3 blocks and 4
    // packets. blockSize is reassigned inside each term, so the division always uses that term's
    // own record size.
    totalPackets += 1 + ((settings.roCount + (blockSize = protocol.options.maxTransferSize / 67) - 1) / blockSize);
    totalPackets += 1 + ((settings.siCount + (blockSize = protocol.options.maxTransferSize / 64) - 1) / blockSize);
    totalPackets += 1 + ((settings.aoCount + (blockSize = protocol.options.maxTransferSize / 70) - 1) / blockSize);
    // The setpoint area always holds 255 records of 40 bytes, independent of the counts from the
    // settings reply.
    totalPackets += 1 + ((255 + (blockSize = protocol.options.maxTransferSize / 40) - 1) / blockSize);
    // Fixed allowance for the single-record reads that follow: RTC RAM, the machine-type EEROM,
    // history, RTC EEROM, holiday schedule, operating schedule and graphic.
    totalPackets += 7;

    ProgressDialog pd = new ProgressDialog();
    int i = 0;
    pd.setProgressMaximum(totalPackets);
    pd.setTitle("Initializing Status");
    if (MainFrame.getBigFont()) {
      pd.enlargeStatus();
    }
    // The dialog size must be known before placing it, so enlargeStatus has to run first.
    pd.setLocation(windowPlacer.locationFor(pd.getWidth(), pd.getHeight()));
    pd.setVisible(true);
    pd.setStatus("RTC Ram");
    if (protocol.sendTransaction(getUnitAddress(), (byte) 1, (byte) 35, (byte) 1, (byte) 1, 9999)) {
      modemLink.loadData(protocol.data);
    }
    pd.repaint();
    i += 1;
    pd.setProgress(0);

    // Only the record that matches the machine type receives the block 2 reply. Chiller and PAO
    // both load it into systemStatus.
    switch (deviceSettings.machineType) {
      case -99: // PM
        pd.setStatus("PM EEROM");

        if (protocol.sendTransaction(getUnitAddress(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
          hudState.loadData(protocol.data);
        }
        break;

	case 109: // LWC
        pd.setStatus("LWC EEROM");

        if (protocol.sendTransaction(getUnitAddress(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
          alarmPointer.loadData(protocol.data);
        }
        break;
	
	case 125: // PAO
        pd.setStatus("PAO EEROM");

        if (protocol.sendTransaction(getUnitAddress(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
          systemStatus.loadData(protocol.data);
        }
        break;
	
	case 122: // ACU
        pd.setStatus("ACU EEROM");

        if (protocol.sendTransaction(getUnitAddress(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
          acuEerom.loadData(protocol.data);
        }
        break;
	
        case 120: // RTU
            pd.setStatus("RTU EEROM");

            if (protocol.sendTransaction(getUnitAddress(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
              cellList.loadData(protocol.data);
            }
            break;
        
        default:
	  pd.setStatus("Chiller EEROM");

        if (protocol.sendTransaction(getUnitAddress(), (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
          systemStatus.loadData(protocol.data);
        }
        break;

         }
    i += 1;
    pd.setProgress(1);
    pd.repaint();
    
    if (deviceSettings.machineType == -99) {
        pd.setStatus("PM CHILLER EEROM");
        blockSize = protocol.options.maxTransferSize / 48;
        // Same chunking pattern as the other table reads: ceil(total / blockSize) requests. The
        // last request asks for only the remainder. Example: with total 10 and blockSize 4, the
        // requests are for 4, 4 and 2 records. Record numbers sent to the unit start at 1, while
        // array slots start at 0.
        for (int block = 0; block < (10 + blockSize - 1) / blockSize; block++) {
          int count;
          if ((block + 1) * blockSize <= 10) {
            count = blockSize;
          } else {
            count = 10 - (block * blockSize);
          }
          // The first record and the count are cast to byte, so a table read this way holds at
          // most 255 records.
          if (protocol.sendTransaction(getUnitAddress(), (byte) 1, (byte) 91, (byte) (block * blockSize + 1), (byte) count, 9999)) {
            // One scratch buffer is reused for every record in the reply. Each loadData call
            // receives the same array with new contents.
            byte[] data = new byte[48];
            for (int b = 0; b < count; b++) {
              System.arraycopy(protocol.data, b * 48, data, 0, 48);
            	// The slots in cellEditors2 and the other fixed arrays are never created in this
            	// method, so they must already be filled before refreshDisplay runs.
            	cellEditors2[block * blockSize + b].loadData(data);
            }
          }
          pd.setProgress(i++);
        }
	
        pd.setStatus("CPM PUMPS EEROM");
        blockSize = protocol.options.maxTransferSize / 35;
        for (int block = 0; block < (15 + blockSize - 1) / blockSize; block++) {
          int count;
          if ((block + 1) * blockSize <= 15) {
            count = blockSize;
          } else {
            count = 15 - (block * blockSize);
          }
          if (protocol.sendTransaction(getUnitAddress(), (byte) 1, (byte) 92, (byte) (block * blockSize + 1), (byte) count, 9999)) {
            byte[] data = new byte[35];
            for (int b = 0; b < count; b++) {
              System.arraycopy(protocol.data, b * 35, data, 0, 35);
            	alarmEntries2[block * blockSize + b].loadData(data);
            }
          }
          pd.setProgress(i++);
        }
	
        pd.setStatus("CPM PUMPS GROUP EEROM");
        blockSize = protocol.options.maxTransferSize / 20;
        for (int block = 0; block < (5 + blockSize - 1) / blockSize; block++) {
          int count;
          if ((block + 1) * blockSize <= 5) {
            count = blockSize;
          } else {
            count = 5 - (block * blockSize);
          }
          if (protocol.sendTransaction(getUnitAddress(), (byte) 1, (byte) 93, (byte) (block * blockSize + 1), (byte) count, 9999)) {
            byte[] data = new byte[20];
            for (int b = 0; b < count; b++) {
              System.arraycopy(protocol.data, b * 20, data, 0, 20);
            	alarmRows[block * blockSize + b].loadData(data);
            }
          }
          pd.setProgress(i++);
        }
	
        // Cooling tower records are read only when coolingTowerSource is zero or negative.
        // Otherwise alarmRows2 keeps its earlier contents.
        if(hudState.coolingTowerSource <= 0) {
        pd.setStatus("CPM COOLING TOWERS EEROM");
        blockSize = protocol.options.maxTransferSize / 37;
        for (int block = 0; block < (10 + blockSize - 1) / blockSize; block++) {
          int count;
          if ((block + 1) * blockSize <= 10) {
            count = blockSize;
          } else {
            count = 10 - (block * blockSize);
          }
          if (protocol.sendTransaction(getUnitAddress(), (byte) 1, (byte) 94, (byte) (block * blockSize + 1), (byte) count, 9999)) {
            byte[] data = new byte[37];
            for (int b = 0; b < count; b++) {
              System.arraycopy(protocol.data, b * 37, data, 0, 37);
            	alarmRows2[block * blockSize + b].loadData(data);
            }
          }
          pd.setProgress(i++);
        }
	}
	
        pd.setStatus("CPM EXHAUST FAN EEROM");
        blockSize = protocol.options.maxTransferSize / 35;
        for (int block = 0; block < (10 + blockSize - 1) / blockSize; block++) {
          int count;
          if ((block + 1) * blockSize <= 10) {
            count = blockSize;
          } else {
            count = 10 - (block * blockSize);
          }
          if (protocol.sendTransaction(getUnitAddress(), (byte) 1, (byte) 95, (byte) (block * blockSize + 1), (byte) count, 9999)) {
            byte[] data = new byte[35];
            for (int b = 0; b < count; b++) {
              System.arraycopy(protocol.data, b * 35, data, 0, 35);
            	alarmStates[block * blockSize + b].loadData(data);
            }
          }
          pd.setProgress(i++);
        }
	
        pd.setStatus("CPM COOLING AHU FAN EEROM");
    blockSize = protocol.options.maxTransferSize / 35;
    for (int block = 0; block < (5 + blockSize - 1) / blockSize; block++) {
      int count;
      if ((block + 1) * blockSize <= 5) {
        count = blockSize;
      } else {
        count = 5 - (block * blockSize);
      }
      if (protocol.sendTransaction(getUnitAddress(), (byte) 1, (byte) 96, (byte) (block * blockSize + 1), (byte) count, 9999)) {
        byte[] data = new byte[35];
        for (int b = 0; b < count; b++) {
          System.arraycopy(protocol.data, b * 35, data, 0, 35);
        	coolingAhuFanEeroms[block * blockSize + b].loadData(data);
        }
      }
      pd.setProgress(i++);
    }
    } else {
      	pd.setStatus("Circuit EEROM");
      	blockSize = protocol.options.maxTransferSize / 99;
      	for (int block = 0; block < (20 + blockSize - 1) / blockSize; block++) {
      		int count;
      		if ((block + 1) * blockSize <= 20) {
      			count = blockSize;
      		} else {
      			count = 20 - (block * blockSize);
      		}
      		if (protocol.sendTransaction(getUnitAddress(), (byte) 1, (byte) 17, (byte) (block * blockSize + 1), (byte) count, 9999)) {
      			byte[] data = new byte[99];
      			// Machine types 118 and -96 store the circuit records in altChannels; all other
      			// non-PM types store them in cellHolders. The reply layout is the same in both
      			// cases.
      			if (deviceSettings.machineType == 118 || deviceSettings.machineType == -96) {
      				for (int b = 0; b < count; b++) {
      					System.arraycopy(protocol.data, b * 99, data, 0, 99);
      					altChannels[block * blockSize + b].loadData(data);
      				}
      			} else {
      				for (int b = 0; b < count; b++) {
      					System.arraycopy(protocol.data, b * 99, data, 0, 99);
      					cellHolders[block * blockSize + b].loadData(data);
      				}
      			}
      		}
      	}
    }
    // Progress here advances once for the whole circuit read, unlike the PM branch, which advances
    // once per block.
    pd.setProgress(i++);
    pd.setStatus("Machine EEROM");
    pd.setProgress(i++);
    // These arrays are rebuilt on every refresh and sized from the settings counts. A count of
    // zero gives an empty array, and its read loop below then makes no requests.
    analogTags = new ChannelData[settings.roCount];
    machineStates = new HeaderRecord[settings.roCount];
    alarmDescriptors = new AlarmDescriptor[settings.roCount];
    for (int b = 0; b < analogTags.length; b++) {
      analogTags[b] = new ChannelData();
      machineStates[b] = new HeaderRecord();
      alarmDescriptors[b] = new AlarmDescriptor();
    }

    sensors = new PointInfo[settings.siCount];
    analogInputs2 = new SettingsFrame[settings.siCount];
    analogInputs = new ModeFrame[settings.siCount];
    for (int b = 0; b < sensors.length; b++) {
      sensors[b] = new PointInfo();
      analogInputs2[b] = new SettingsFrame();
      analogInputs[b] = new ModeFrame();
    }

    valveStates = new AnalogOutput[settings.aoCount];
    analogValues = new SensorFrame[settings.aoCount];
    analogOutputs = new AddressFrame[settings.aoCount];
    aoValues = new ExtendedOutputValue[settings.aoCount];
    for (int b = 0; b < valveStates.length; b++) {
      valveStates[b] = new AnalogOutput();
      analogValues[b] = new SensorFrame();
      analogOutputs[b] = new AddressFrame();
      aoValues[b] = new ExtendedOutputValue();
    }

    alarmDefs = new CompactRecord[255];
    setpoints = new ShortValue[255];
    for (int b = 0; b < alarmDefs.length; b++) {
      alarmDefs[b] = new CompactRecord();
      setpoints[b] = new ShortValue();
    }

    // RO eeroms
    pd.setStatus("RO EEROM");
    blockSize = protocol.options.maxTransferSize / 67;
    for (int block = 0; block < (settings.roCount + blockSize - 1) / blockSize; block++) {
      int count;
      if ((block + 1) * blockSize <= settings.roCount) {
        count = blockSize;
      } else {
        count = settings.roCount - (block * blockSize);
      }
      if (protocol.sendTransaction(getUnitAddress(), (byte) 1, (byte) 3, (byte) (block * blockSize + 1), (byte) count, 9999)) {
        byte[] data = new byte[67];
        for (int b = 0; b < count; b++) {
          System.arraycopy(protocol.data, b * 67, data, 0, 67);
          analogTags[block * blockSize + b].loadData(data);
        }
        // In the RO loop, progress advances only when the transaction succeeds. The SI, AO and
        // setpoint loops advance it on every block.
        pd.setProgress(i++);
      }
    }

    // SI eeroms
    pd.setStatus("SI EEROM");
    blockSize = protocol.options.maxTransferSize / 64;
    for (int block = 0; block < (settings.siCount + blockSize - 1) / blockSize; block++) {
      int count;
      if ((block + 1) * blockSize <= settings.siCount) {
        count = blockSize;
      } else {
        count = settings.siCount - (block * blockSize);
      }
      if (protocol.sendTransaction(getUnitAddress(), (byte) 1, (byte) 5, (byte) (block * blockSize + 1), (byte) count, 9999)) {
        byte[] data = new byte[64];
        for (int b = 0; b < count; b++) {
          // b << 6 equals b * 64, the offset of the SI record within the reply.
          System.arraycopy(protocol.data, b << 6, data, 0, 64);
          sensors[block * blockSize + b].loadData(data);
        }
      }
      pd.setProgress(i++);
    }

    // AO eeroms
    pd.setStatus("AO EEROM");
    blockSize = protocol.options.maxTransferSize / 70;
    for (int block = 0; block < (settings.aoCount + blockSize - 1) / blockSize; block++) {
      int count;
      if ((block + 1) * blockSize <= settings.aoCount) {
        count = blockSize;
      } else {
        count = settings.aoCount - (block * blockSize);
      }
      if (protocol.sendTransaction(getUnitAddress(), (byte) 1, (byte) 4, (byte) (block * blockSize + 1), (byte) count, 9999)) {
        byte[] data = new byte[70];
        for (int b = 0; b < count; b++) {
          System.arraycopy(protocol.data, b * 70, data, 0, 70);
          valveStates[block * blockSize + b].loadData(data);
        }
      }
      pd.setProgress(i++);
    }

    // setpoint eeroms
    pd.setStatus("Setpoint EEROM");
    blockSize = protocol.options.maxTransferSize / 40;
    for (int block = 0; block < (255 + blockSize - 1) / blockSize; block++) {
      int count;
      if ((block + 1) * blockSize <= 255) {
        count = blockSize;
      } else {
        count = 255 - (block * blockSize);
      }
      if (protocol.sendTransaction(getUnitAddress(), (byte) 1, (byte) 6, (byte) (block * blockSize + 1), (byte) count, 9999)) {
        byte[] data = new byte[40];
        for (int b = 0; b < count; b++) {
          System.arraycopy(protocol.data, b * 40, data, 0, 40);
          alarmDefs[block * blockSize + b].loadData(data);
        }
      }
      pd.setProgress(i++);
    }

    // end setpoint

    // auth eerom
    pd.setStatus("Auth EEROM");
    // create entries for 10 authorizations
    for (int b = 0; b < 10; b++) {
      // alarmEntries is not allocated here, so it must already hold at least 10 slots.
      alarmEntries[b] = new ChannelEntry();
    }
    // end auth eeroms

    refreshSettings();
    pd.setProgress(i++);

    // history eerom
    pd.setStatus("History EEROM");
    // read eerom 10 -> history
    if (protocol.sendTransaction(
        getUnitAddress(),
        (byte) 1,
        (byte) 10,
        (byte) 1,
        (byte) 1,
        9999)) {
      clockSetter.loadData(protocol.data);
    }
    pd.setProgress(i++);

    // RTC eerom
    pd.setStatus("RTC EEROM");
    // read eerom 11 -> RTC eerom
    if (protocol.sendTransaction(
        getUnitAddress(),
        (byte) 1,
        (byte) 11,
        (byte) 1,
        (byte) 1,
        9999)) {
      alarmFlags.loadData(protocol.data);
    }
    pd.setProgress(i++);

    // Holiday schedule eeroms
    pd.setStatus("Holiday Schedule EEROM");
    if (protocol.sendTransaction(
        getUnitAddress(),
        (byte) 1,
        (byte) 12,
        (byte) 1,
        (byte) 1,
        9999)) {
      cellValues.loadData(protocol.data);
    }
    pd.setProgress(i++);

    // Both branches perform the same load; only the status text differs.
    if (deviceSettings.machineType == 109) {
    pd.setStatus(" LWC Operating Schedule EEROM");
    loadSetpointBlocks();
    pd.setProgress(i++);

    } else {
    pd.setStatus("Operating Schedule EEROM");
    loadSetpointBlocks();
    pd.setProgress(i++);
    }

    // Graphic eerom
    pd.setStatus("Graphic EEROM");
    if (protocol.sendTransaction(getUnitAddress(), (byte) 1, (byte) 18, (byte) 1, (byte) 1, 9999)) {
      graphicEerom.loadData(protocol.data);
    }
    pd.setProgress(i++);

    // End Eerom
    pd.setStatus("End EEROM");
    if (protocol.sendTransaction(getUnitAddress(), (byte) 1, (byte) 21, (byte) 1, (byte) 1, 9999)) {
      endEerom.loadData(protocol.data);
    }
    // The last step sets progress to i without incrementing it.
    pd.setProgress(i);

    // create slots to hold history values
    channels = new WordPair[settings.siCount];
    // One history slot is created per SI point, sized from the same siCount as sensors.
    for (int b = 0; b < settings.siCount; b++) {
      channels[b] = new WordPair();
    }

    pd.dispose();
  }

}
