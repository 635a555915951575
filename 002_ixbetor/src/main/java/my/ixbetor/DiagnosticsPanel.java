/*
 * Talks to one controller through the shared protocol object. It pulls the controller's
 * configuration and live status in paged requests into arrays of codec records, then renders those
 * records into the Swing tables, history graph and printed text that callers request through the
 * UnitSession overrides. Most methods index arrays that refreshDisplay sizes from the counts
 * block, so it has to run before them. updateLabel and refreshStatus re-read status pages, doing a
 * heavier sweep when modemLink.minute differs from subState or the connected flag is set;
 * setRange, advanceCursor and rewindCursor queue writes and set that flag so the next poll reads
 * the results back. Each table builder creates models and editors and then calls a companion that
 * only writes cell values into the rows it created. saveToFile and loadFile move whole
 * configuration images between a file and the unit, and readLines rebuilds names and the 144-slot
 * history from a tab-separated text export.
 */
package my.ixbetor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.OperatingSchedule;
import my.ixbetor.codec.BackupState;
import my.ixbetor.codec.BlockWriter;
import my.ixbetor.codec.ChannelMessage;
import my.ixbetor.codec.Clock;
import my.ixbetor.codec.ConfigData;
import my.ixbetor.codec.ControlHandle;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.codec.IoConfig;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.ProfileBlock;
import my.ixbetor.codec.RtcClock;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec.SetPoint;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.codec2.CircuitRam;
import my.ixbetor.editors.AnalogOutputCellEditor2;
import my.ixbetor.editors.ComboCellEditor;
import my.ixbetor.editors.AnalogOutputCellEditor;
import my.ixbetor.editors.NameCellEditor;
import my.ixbetor.editors.ResetCellEditor;
import my.ixbetor.editors.ScheduleTimeEditor;
import my.ixbetor.editors.SensorCellEditor;
import my.ixbetor.editors.SensorCellEditor2;
import my.ixbetor.editors.SensorOffsetEditor;
import my.ixbetor.editors.SensorTypeEditor;
import my.ixbetor.editors.SetpointTimeEditor;
import my.ixbetor.editors.SetpointCellEditor;
import my.ixbetor.blocks.NameBlock25;
import my.ixbetor.exvdata.FixedRecord;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.packet.ConfigBlock2;
import my.ixbetor.packet.DataBlock;
import my.ixbetor.packet.DateRecord;
import my.ixbetor.packet.FlagRecord;
import my.ixbetor.packet.Header;
import my.ixbetor.packet.LongPacket;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.Message;
import my.ixbetor.packet.SensorReading;
import my.ixbetor.packet.ShortRecord;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.packet.Snapshot;
import my.ixbetor.packet.StatusBlockC;
import my.ixbetor.packet.StatusFrame;
import my.ixbetor.packet.UnitState;
import my.ixbetor.format.events.Cursor2;

public final class DiagnosticsPanel extends my.ixbetor.UnitSession
{
    //  Define components
    private ParamBlock                      eepromCache = new ParamBlock();
    /**
     * Holds roCount, siCount and aoCount as parsed from the machine block, plus flags. Every paged
     * status and configuration loop takes its page count from these three counts, and flags picks
     * the column of the unit-suffix grid when values are formatted.
     */
    private IoConfig                        counts      = new IoConfig();
    /**
     * Sized to counts.roCount by refreshDisplay, or to the export's RO count by readLines, and
     * indexed in step with machineStatuses and alarmStatuses, so one index names the same relay
     * output in all three.
     */
    private DeviceInfo[]                    channels4;              // RO configs
    private SensorRecord[]                  sensorRecords;          // Sensor configs
    private AnalogOutput[]                  analogOutputs;          // Analog out configs
    private SetPoint[]                      channelRecords;         // Setpoints
    private OperatingSchedule                     scheduleEeprom  = new OperatingSchedule();    // Operating schedule
    private my.ixbetor.codec.AuthEntry[]                   authRecords;    // Auth entries
    /**
     * History snapshots, one per slot of the PANEL_WIDTH (144) timeline. applyFlag fills them from
     * the unit, readLines fills them from a text file, and applyEntry plots them. Slots start as
     * null until one of those runs.
     */
    private my.ixbetor.packet.StatusBlockC[]                  alarmRecords    = new my.ixbetor.packet.StatusBlockC[PANEL_WIDTH];
    private RtcClock                       rtcEeprom     = new RtcClock();         // RTC EEROM
    /**
     * Read by getTableC as eight month and day pairs; compareByteTable builds a fresh block of the
     * same type for writing rather than changing this one.
     */
    private BlockWriter                    alarmLimits     = new BlockWriter();      // Holiday entries
    /**
     * The copy that refreshDisplay and applyStatusCode load, and that getTableA turns into the
     * eight on and off times shown in the schedule table.
     */
    private OperatingSchedule                     historyEeprom  = new OperatingSchedule();
    private Clock                       endEeprom    = new Clock();           // End EEROM
    private SensorReading[]                 machineStatuses;        // Current statuses
    private ConfigBlock2[]               inputStates;            // Current sensor readings
    private Measurement[]                    aoRam;                  // Current analog out settings
    private ShortValue[]                   readings;               // Current setpoint settings
    /**
     * Ring of ROW_HEIGHT (60) frames. eventLog.flagF and flagE mark its two ends; writeRecord
     * walks it backwards from the slot before flagF. Slots are created only in the copy
     * constructor and hold null otherwise.
     */
    private StatusFrame[]                alarmEvents     = new StatusFrame[DiagnosticsPanel.ROW_HEIGHT]; // Current alarm states
    private Header[]                 alarmStatuses;          // Current status readings
    private FlagRecord[]                    sensorData;             // Current sensor status data
    private ShortRecord[]               outputValues;           // Current analog output settings
  /**
   * Decoded from the same response as alarmLog in updateLabel. applyScrollPacket, isTypeSeven and
   * fillTempRows read its unit fields, per-circuit states and temperature levels.
   */
  LongPacket controlData = new LongPacket();
  /**
   * These four tables are shared by getScrollPane, which gives them models and renderers, by
   * applyScrollPacket and its helpers, which fill their cells, and by printHeader, which prints
   * them as text. They must have models before the others touch them.
   */
  private ColoredTable        capacityTable                      = new ColoredTable();
  private ColoredTable        chillerTable                       = new ColoredTable();
  private ColoredTable        dataBuffer3                        = new ColoredTable();
  private ColoredTable        alarmTable                = new ColoredTable();
  /**
   * Filled field by field from the 320-byte image in refreshDisplay; applyScrollPacket reads its
   * mode and flags to choose the priority text in the -105 layout.
   */
  private BackupState             backupState      = new BackupState();    // Ice EEROM
  /**
   * Parsed from the block read last in updateLabel, refreshStatus and resetTables. Its version,
   * checksum, names and two slots feed the -105 layout and isReady.
   */
  DataBlock                   alarmLog    = new DataBlock();

    //  Set constant table size attributes
    private static int  columnCount         = 48;
    /**
     * columnCount above (48) and this sensor count are fixed sizes. getCountG and getSensorCount
     * report them, and saveToFile and loadFile use them for the RO and SI page counts rather than
     * the counts the unit reported.
     */
    private static int  pageCount           = 48;
    /**
     * Fixed analog-output count. It gives two AO pages in the file transfers, one of 10 records
     * and one of 2.
     */
    private static int  aoCount         = 12;
    /**
     * Matches the 90 setpoints read as nine pages of ten. writeRecord treats alarm codes from 60
     * up to 60 + setpointCount as setpoint alarms, and each alarm frame is sized with it.
     */
    private static int  setpointCount   = 90;
    /**
     * Length of the checksum block in 16-bit words. The file transfers send 23 << 1 = 46 bytes and
     * pass 23 as the item count.
     */
    private static int  checksumWordCount    = 23;
    /**
     * Ring indexes into alarmEvents are reduced modulo this in writeRecord and applyRecord, so
     * with 60 slots index 0 steps back to 59.
     */
    private static int  ROW_HEIGHT      = 60;   //  Alarm status frame count
    /**
     * Number of history slots and of graph points. writeEntry writes the newest point at
     * PANEL_WIDTH - 1, and applyFlag wraps its item numbers modulo this value.
     */
    private static int  PANEL_WIDTH     = 144;
    /**
     * Operating schedule entries for the file transfers. They go two per request at 112 bytes
     * each, so 8 entries take 4 requests.
     */
    private static int  channelCount          = 8;

    /**
     * These three index lists are filled only by readLines, from the kind and index pairs on the
     * export's third line.
     */
    private int[]               sensorIndexes;
    private int[]               outputIndexes;
    private int[]               inputIndexes;
    /**
     * When set, the table builders shrink rows whose names start with SPARE, spare or Spare to one
     * pixel. The copy constructor takes it from MainFrame and setLocked changes it.
     */
    private boolean             hideSpares = false;

  /**
   * Read once at construction. applyRecordPair compares its width with 800 to pick a smaller font
   * and row height.
   */
  private Dimension         screenSize =
    new Dimension( Toolkit.getDefaultToolkit().getScreenSize() );
  private java.awt.Font          defaultFont     = new java.awt.Font( "Tahoma", 0, 11 );
  /**
   * Centres the progress dialogs and the setpoint editor window on screen.
   */
  private WindowPlacer           layout;

    /**
     * Sets only the layout helper and productCode. alarmEvents keeps null slots and authRecords
     * stays unset, so the status arrays must be filled before the pollers use them.
     */
    public DiagnosticsPanel()
    {
        layout = new WindowPlacer();
        productCode = 2;
    }


    /**
     * Copies the other session's status record and device settings by turning them into bytes and
     * parsing them back into this object's own records. The protocol object is shared by
     * reference, so both sessions send through the same link.
     */
    public DiagnosticsPanel( UnitSession other )
    {
        layout = new WindowPlacer();
        //  Copy settings from source panel
        statusRecord.parse(other.statusRecord.toBytes());
        deviceSettings.fromBytes(other.deviceSettings.toBytes());
        protocol = other.protocol;
        setState( other.getState() );
        enabled = true;
        hideSpares = MainFrame.getHideSpares();
        // Each alarm frame slot gets its own StatusFrame sized by setpointCount before any poll
        // parses into it; the default constructor skips this step.
        for ( int i=0;i<alarmEvents.length;i++ )
            alarmEvents[i] = new StatusFrame( setpointCount );
        // Ten auth entries, matching the ten 16-byte records that refreshSettings reads and
        // applyText searches.
        authRecords = new my.ixbetor.codec.AuthEntry[10];
        for ( int i=0;i<authRecords.length;i++ )
            authRecords[i] = new my.ixbetor.codec.AuthEntry();
        productCode = 2;
    }


    /**
     * Reports the fixed count 48, not the roCount the unit reported.
     */
    @Override
    public final int getCountG()
    {
        return columnCount;
    }


    /**
     * Reports the fixed count 12, independent of counts.aoCount.
     */
    @Override
    public final int getCountH()
    {
        return aoCount;
    }


    @Override
    public final int getSensorCount()
    {
        return pageCount;
    }


    /**
     * Reads the whole configuration once, behind a progress dialog, in a fixed order: RTC RAM, the
     * block unpacked into eepromCache and backupState, the counts block, then the RO, SI, AO and
     * setpoint pages, the auth entries and five single blocks. A failed request is skipped and the
     * records it would have filled keep their previous contents. If the counts request fails, the
     * arrays are not reallocated and keep whatever an earlier call left.
     */
    @Override
    public final void refreshDisplay()
    {
        //  Progress interface attributes
        int         i, j;               //  Counters
        byte            count;              //  Array size
        int         len;                //  Progress value
        ProgressDialog      progressDialog;     //  Progress dialog
        byte[]          data;               //  A block of data

        //  Get # of parameter pages and the remaining progress steps
        final int PROGRESS_MAX  = 3 +
                                  ( counts.roCount +
                                    10 -
                                    1 ) / 10 +
                                  ( counts.siCount +
                                    10 -
                                    1 ) / 10 +
                                  ( counts.aoCount +
                                    10 -
                                    1 ) / 10 +
                                  9 + 1 + 1 + 1 + 1 + 1 + 1;

        //  Create progress dialog
        progressDialog =  new ProgressDialog();
        progressDialog.setProgressMaximum( PROGRESS_MAX );
        progressDialog.setTitle( "Retrieving Data" );
        progressDialog.setVisible( true );
        progressDialog.setLocation(
                layout.centeredPosition( progressDialog.getWidth(),
                          progressDialog.getHeight() ) );
        // In every transmitMessage call the fourth and fifth arguments are the 1-based first item
        // and the item count; single blocks pass 1 and 1. The last argument is 9999 for each
        // configuration read here and 0 for the status polls.
        progressDialog.setStatus( "RTC Ram" );
        //  Retrieve RTC RAM
        if ( protocol.transmitMessage( getState(),
                                         (byte) 1,
                                         (byte) 35,
                                         (byte) 1,
                                         (byte) 1,
                                         9999 ) )
            modemLink.parse( protocol.data );
        // len counts progress steps already done; the page loops below post len and then increment
        // it.
        len = 1;
        progressDialog.setProgress( 0 );

        //  Get ice eerom configs
        progressDialog.setStatus( "Ice EEROM" );
        if ( protocol.transmitMessage( getState(),
                                         (byte) 1,
                                         (byte) 2,
                                         (byte) 1,
                                         (byte) 1,
                                         9999 ) )
        {
            // data keeps a reference to the response so the unpacking below can index it without
            // copying.
            data = protocol.data;
            //  A chiller's EEROM (ParamBlock, which reads only 456 bytes): the compressor count and refrigerant
            eepromCache.fromBytes( data );
            //  Unpack the 320 byte image field by field
            if ( data.length == 320 )
            {
                // The version comes from offset 3 and pos starts at 4, then is advanced past it.
                // Each bare pos++ or pos += n skips bytes this unpacker does not keep, so each
                // field lands at a fixed offset only while the array lengths inside backupState
                // stay as they are. Changing any length shifts every field after it.
                int pos = 4;
                backupState.version = data[3];
                pos++;
                for ( j=0;j<backupState.tankBytes.length;j++ )
                    backupState.tankBytes[j] = data[pos++];
                backupState.mode = data[pos++];
                backupState.state = data[pos++];
                pos++;
                for ( j=0;j<backupState.chargeBytes.length;j++ )
                    backupState.chargeBytes[j] = data[pos++];
                pos += 2;
                for ( j=0;j<backupState.dischargeBytes.length;j++ )
                    backupState.dischargeBytes[j] = data[pos++];
                pos++;
                for ( j=0;j<backupState.limitBytes.length;j++ )
                    backupState.limitBytes[j] = data[pos++];
                // Skips eight bytes to reach the two flag bytes that applyScrollPacket later uses
                // to pick the priority text.
                pos += 8;
                backupState.flags[0] = data[pos++];
                backupState.flags[1] = data[pos++];
                pos += 2;
                for ( j=0;j<backupState.setpointBytes.length;j++ )
                    backupState.setpointBytes[j] = data[pos++];
                pos += 8;
                for ( j=0;j<backupState.timerBytes.length;j++ )
                    backupState.timerBytes[j] = data[pos++];
                pos++;
                for ( j=0;j<backupState.scheduleBytes.length;j++ )
                    backupState.scheduleBytes[j] = data[pos++];
                for ( j=0;j<backupState.levelBytes.length;j++ )
                    backupState.levelBytes[j] = data[pos++];
                for ( j=0;j<backupState.rateBytes.length;j++ )
                    backupState.rateBytes[j] = data[pos++];
                for ( j=0;j<backupState.tempBytes.length;j++ )
                    backupState.tempBytes[j] = data[pos++];
                for ( j=0;j<backupState.pumpBytes.length;j++ )
                    backupState.pumpBytes[j] = data[pos++];
                for ( j=0;j<backupState.valveBytes.length;j++ )
                    backupState.valveBytes[j] = data[pos++];
                for ( j=0;j<backupState.alarmBytes.length;j++ )
                    backupState.alarmBytes[j] = data[pos++];
            }
        }
        // This step is counted whether or not the request succeeded.
        len += 1;
        progressDialog.setProgress( 1 );

        //  Get number of modules from machine eerom
        progressDialog.setStatus( "Machine EEROM" );
        if ( protocol.transmitMessage(
                getState(),
                (byte) 1,
                (byte) 7,
                (byte) 1,
                (byte) 1,
                9999 ) )
        {
            // Everything in this block depends on the counts just parsed. If the request fails,
            // the arrays below keep their earlier sizes and contents.
            counts.fromBytes( protocol.data );
            len += 1;
            progressDialog.setProgress( 2 );

            //  Create RO config instances
            channels4 = new DeviceInfo[counts.roCount];
            machineStatuses = new SensorReading[counts.roCount];
            alarmStatuses = new Header[counts.roCount];
            for ( int r=0;r<channels4.length;r++ )
            {
                channels4[r] = new DeviceInfo();
                machineStatuses[r] = new SensorReading();
                alarmStatuses[r] = new Header();
            }

            //  Create number of sensor config instances
            sensorRecords = new SensorRecord[counts.siCount];
            inputStates = new ConfigBlock2[counts.siCount];
            sensorData = new FlagRecord[counts.siCount];
            for ( int r=0;r<sensorRecords.length;r++ )
            {
                sensorRecords[r] = new SensorRecord();
                inputStates[r] = new ConfigBlock2();
                sensorData[r] = new FlagRecord();
            }

            //  Create number of analog out config instances
            analogOutputs = new AnalogOutput[counts.aoCount];
            aoRam = new Measurement[counts.aoCount];
            outputValues = new ShortRecord[counts.aoCount];
            for ( int r=0;r<analogOutputs.length;r++ )
            {
                analogOutputs[r] = new AnalogOutput();
                aoRam[r] = new Measurement();
                outputValues[r] = new ShortRecord();
            }

            //  Create setpoint config instances
            channelRecords = new SetPoint[90];
            readings = new ShortValue[90];
            for ( int r=0;r<channelRecords.length;r++ )
            {
                channelRecords[r] = new SetPoint();
                readings[r] = new ShortValue();
            }
        }

        //  Load RO configs
        progressDialog.setStatus( "RO EEROM" );
        // Pages of ten. With roCount 23 the loop runs three times, asking for items 1 to 10, 11 to
        // 20 and 21 to 23; count is 10, 10 and 3. count is a byte, which holds page sizes up to
        // 10.
        for ( i=0;i<(counts.roCount +
                     10 - 1 ) / 10;i++ )
        {
            count = (byte)(  ( i + 1 ) * 10 <= counts.roCount
                              ? 10 : ( counts.roCount - i * 10 ) );

            //  Get parameter data
            if ( protocol.transmitMessage( getState(),
                    (byte) 1,
                    (byte) 3,
                    (byte) ( i * 10 + 1 ),
                    count,
                    9999 ) )
            {
                //  Load device config data from response
                data = new byte[32];
                for ( j=0;j<count;j++ )
                {
                    //  Copy next RO config section
                    System.arraycopy( protocol.data,  j<<5, data, 0, 32 );
                    channels4[i * 10 + j].fromBytes( data );
                }
                // Progress advances here only when the page arrived. The SI, AO and setpoint loops
                // below advance it after every page.
                progressDialog.setProgress( len++ );
            }
        }

        //  Load sensor configs
        progressDialog.setStatus( "SI EEROM" );
        // Same paging as the RO loop. Sensor records take their bytes through unpack and are later
        // read for inputType by every status parser.
        for ( i=0;i<(counts.siCount +
                     10 - 1 ) / 10;i++ )
        {
            count = (byte) (  ( i + 1 ) * 10 <= counts.siCount
                              ? 10 : ( counts.siCount - i * 10 ) );

            //  Get parameter data
            if ( protocol.transmitMessage( getState(),
                                             (byte) 1,
                                             (byte) 5,
                                             (byte) ( i * 10 + 1 ),
                                             count,
                                             9999 ) )
            {
                //  Load sensor config data from response
                data = new byte[32];
                for ( j=0;j<count;j++ )
                {
                    //  Copy next sensor config section
                    System.arraycopy( protocol.data,  j<<5, data, 0, 32 );
                    sensorRecords[i * 10 + j].unpack( data );
                }
            }
            progressDialog.setProgress( len++ );
        }

        //  Load analog outputs
        progressDialog.setStatus( "AO EEROM" );
        for ( i=0;i<(counts.aoCount +
                     10 - 1 ) / 10;i++ )
        {
            count = (byte) (  ( i + 1 ) * 10 <= counts.aoCount
                              ? 10 : ( counts.aoCount - i * 10 ) );

            //  Get parameter data
            if ( protocol.transmitMessage( getState(),
                                             (byte) 1,
                                             (byte) 4,
                                             (byte) ( i * 10 + 1 ),
                                             count,
                                             9999 ) )
            {
                //  Load analog output config data from response
                data = new byte[32];
                for ( j=0;j<count;j++ )
                {
                    //  Copy next analog output config section
                    System.arraycopy( protocol.data,  j<<5, data, 0, 32 );
                    analogOutputs[i * 10 + j].fromBytes( data );
                }
            }
            progressDialog.setProgress( len++ );
        }

        //  Load setpoints
        progressDialog.setStatus( "Setpoint EEROM" );
        // Nine pages of ten give the 90 setpoints. The ternary yields 10 on every pass, since (i +
        // 1) * 10 stays at or below 90 for i up to 8.
        for ( i=0;i<9;i++ )
        {
            count = (byte) (  ( i + 1 ) * 10 <= 90
                              ? 10 : ( 90 - i * 10 ) );

            //  Get parameter data
            if ( protocol.transmitMessage( getState(),
                                             (byte) 1,
                                             (byte) 6,
                                             (byte) ( i * 10 + 1 ),
                                             count,
                                             9999 ) )
            {
                //  Load setpoint data from response
                data = new byte[32];
                for ( j=0;j<count;j++ )
                {
                    //  Copy next setpoint config section
                    System.arraycopy( protocol.data,  j<<5, data, 0, 32 );
                    channelRecords[i * 10 + j].unpack( data );
                }
            }
            progressDialog.setProgress( len++ );
        }

        //  Reset auth entries
        progressDialog.setStatus( "Auth EEROM" );
        // The auth entries are replaced with fresh instances and then re-read by refreshSettings,
        // so they stay blank if that request fails.
        for ( i=0;i<10;i++ )
            authRecords[i] = new my.ixbetor.codec.AuthEntry();
        this.refreshSettings();

        //  Load history eerom
        progressDialog.setProgress( len++ );
        progressDialog.setStatus( "History EEROM" );
        // The response goes into clockSetter, which getDiagnostics returns and whose count sets
        // the graph interval in applyEntry.
        if ( protocol.transmitMessage( getState(),
                                         (byte) 1,
                                         (byte) 10,
                                         (byte) 1,
                                         (byte) 1,
                                         9999 ) )
            clockSetter.fromBytes( protocol.data );

        //  Load RTC EEROM
        progressDialog.setProgress( len++ );
        progressDialog.setStatus( "RTC EEROM" );
        if ( protocol.transmitMessage( getState(),
                                         (byte) 1,
                                         (byte) 11,
                                         (byte) 1,
                                         (byte) 1,
                                         9999 ) )
            rtcEeprom.parse( protocol.data );

        //  Load holiday eerom
        progressDialog.setProgress( len++ );
        progressDialog.setStatus( "Holiday Schedule EEROM" );
        // Holiday months and days land in alarmLimits, which getTableC reads for the holiday
        // table.
        if ( protocol.transmitMessage( getState(),
                                         (byte) 1,
                                         (byte) 12,
                                         (byte) 1,
                                         (byte) 1,
                                         9999 ) )
            alarmLimits.fromBytes( protocol.data );

        //  Load operating schedule from eerom
        progressDialog.setProgress( len++ );
        progressDialog.setStatus( "Operating Schedule EEROM" );
        // The eight on and off times land in historyEeprom, which getTableA reads back.
        if ( protocol.transmitMessage( getState(),
                                         (byte) 1,
                                         (byte) 15,
                                         (byte) 1,
                                         (byte) 1,
                                         9999 ) )
            historyEeprom.fromBytes( protocol.data );

        //  Load end eerom
        progressDialog.setProgress( len++ );
        progressDialog.setStatus( "End EEROM" );
        if ( protocol.transmitMessage( getState(),
                                         (byte) 1,
                                         (byte) 21,
                                         (byte) 1,
                                         (byte) 1,
                                         9999 ) )
            endEeprom.fromBytes( protocol.data );
        progressDialog.setProgress( len );
        progressDialog.dispose();
        // The configuration is loaded: the device window no longer loads it when the tab is chosen.
        initialized = true;
    }


    /**
     * Polls live status for the label-driven refresh. A full sweep of RO, SI, AO, setpoint and
     * alarm-frame pages runs only when the RTC minute has moved since the last sweep or connected
     * is set. The event log, RTC RAM, status bits, sensor values, AO values, sensor configs and
     * the final block are read on every call. After each request, success calls
     * resetAttemptsIfExceeded and failure calls incrementAttemptAndCheck, and either one can
     * switch the label through setLabelStatus.
     */
    @Override
    public final void updateLabel( javax.swing.JLabel label )
    {   int         i, k;       //  Counters
        byte            count;      //  Table row count
        byte[]          data;       //  Data
        java.lang.Runtime       runtime;    //  Runtime singleton

        //  If the RTC RAM counter changed or a refresh is requested
        if ( modemLink.minute != subState || connected )
        {
            connected = false;

            //  Run garbage collector
            runtime = java.lang.Runtime.getRuntime();
            // Runtime.gc only asks the JVM to collect; nothing in the sweep depends on whether it
            // does.
            runtime.gc();

            //  Update sub-state variable
            subState = modemLink.minute;

            //  Poll RO statuses unless disabled
            if ( !testing )
            {
                // Status records are 28 bytes and come twelve per page. roCount 30 gives pages of
                // 12, 12 and 6 starting at items 1, 13 and 25.
                for ( i=0;i<(counts.roCount +
                             12 - 1 ) / 12;i++ )
                {
                    count=(byte)(  ( i + 1 ) * 12 <= counts.roCount
                                     ? 12 : ( counts.roCount - i * 12 ) );

                    // Status polls pass 0 as the last argument where the configuration reads pass
                    // 9999.
                    if ( protocol.transmitMessage(
                            getState(),
                            (byte) 1,
                            (byte) 25,
                            (byte) ( i * 12 + 1 ),
                            count,
                            0 ) )
                    {
                        //  Place response into appropriate table columns
                        data = new byte[28];
                        for ( k=0;k<count;k++ )
                        {
                            //  Copy next device status section
                            System.arraycopy( protocol.data,  k*28, data, 0, 28 );
                            machineStatuses[i * 12 + k].parse( data );
                        }
                        // resetAttemptsIfExceeded decides whether to mark the label good after a
                        // page arrives, and incrementAttemptAndCheck whether to mark it bad after
                        // a miss. The same pair follows every request in this method.
                        if ( this.resetAttemptsIfExceeded() )
                            setLabelStatus( label, true );
                    }
                    else
                    {
                        if ( incrementAttemptAndCheck() )
                            setLabelStatus( label, false );
                    }
                }
            }

            //  Poll sensors
            for ( i=0;i<(counts.siCount +
                         10 - 1 ) / 10;i++ )
            {
                count = (byte)(  ( i + 1 ) * 10 <= counts.siCount
                                  ? 10 : ( counts.siCount - i * 10 ) );

                if ( protocol.transmitMessage(
                        getState(),
                        (byte) 1,
                        (byte) 29,
                        (byte) ( i*10+1 ),
                        count,
                        0 ) )
                {
                    //  Place response into appropriate table columns
                    data = new byte[28];
                    for ( k=0;k<count;k++ )
                    {
                        //  Copy next status section
                        System.arraycopy( protocol.data,  k*28, data, 0, 28 );

                        //  Sensor types 12, 18, 70, 74 and 15 are parsed the other way
                        if ( sensorRecords[i * 10 + k].inputType != 12 &&
                             sensorRecords[i * 10 + k].inputType != 18 &&
                             sensorRecords[i * 10 + k].inputType != 70 &&
                             sensorRecords[i * 10 + k].inputType != 74 &&
                             sensorRecords[i * 10 + k].inputType != 15 )
                            inputStates[i * 10 +
                                             k].parse( data, true );
                        else
                            inputStates[i * 10 +
                                             k].parse( data, false );
                    }
                    if ( this.resetAttemptsIfExceeded() )
                        setLabelStatus( label, true );
                }
                else
                {
                    if ( incrementAttemptAndCheck() )
                        setLabelStatus( label, false );
                }
            }

            //  Retrieve analog output data
            for ( i=0;i<(counts.aoCount +
                         10 - 1 ) / 10;i++ )
            {
                // AO status records are 20 bytes each, so item k of the page starts at k * 20.
                count=(byte)(  ( i + 1 ) * 10 <= counts.aoCount
                                 ? 10 : ( counts.aoCount - i * 10 ) );

                if ( protocol.transmitMessage(
                                getState(),
                        (byte) 1,
                                (byte) 27,
                                (byte) ( i * 10 + 1 ),
                        count,
                        0 ) )
                {
                    //  Place response into appropriate table columns
                    data = new byte[20];
                    for ( k=0;k<count;k++ )
                    {
                        //  Copy next status section
                        System.arraycopy(
                                protocol.data,
                                k * 20,
                                data,
                                0,
                                20 );
                        aoRam[i * 10 + k].parse( data );
                    }
                    if ( this.resetAttemptsIfExceeded() )
                        setLabelStatus( label, true );
                }
                else
                {
                    if ( incrementAttemptAndCheck() )
                        setLabelStatus( label, false );
                }
            }

            //  Retrieve setpoint data
            for ( i=0;i<9;i++ )
            {
                count=(byte)(  ( i + 1 ) * 10 <=
                                 90
                                 ? 10 : ( 90 - i * 10 ) );

                if ( protocol.transmitMessage(
                                getState(),
                        (byte) 1,
                                (byte) 49,
                                (byte) ( i * 10 + 1 ),
                        count,
                        0 ) )
                {
                    //  Place response into appropriate table columns
                    data = new byte[2];
                    // Setpoint readings are two bytes each; k << 1 is their offset in the page.
                    for ( k=0;k<count;k++ )
                    {
                        //  Copy next setpoint status section
                        System.arraycopy( protocol.data,  k<<1, data, 0, 2 );
                        readings[i * 10 + k].parse( data );
                    }
                    if ( this.resetAttemptsIfExceeded() )
                        setLabelStatus( label, true );
                }
                else
                {
                    if ( incrementAttemptAndCheck() )
                        setLabelStatus( label, false );
                }
            }

            //  Retrieve alarm data
            for ( i=0;i<(ROW_HEIGHT +
                         10 - 1 ) / 10;i++ )
            {
                // ROW_HEIGHT 60 gives six pages of ten alarm frames, 14 bytes each, covering the
                // whole ring.
                count=(byte)(  ( i + 1 ) * 10 <= ROW_HEIGHT
                                 ? 10 : ( ROW_HEIGHT -
                                                 i * 10 ) );

                if ( protocol.transmitMessage(
                                getState(),
                        (byte) 1,
                                (byte) 33,
                                (byte) ( i * 10 + 1 ),
                        count,
                        0 ) )
                {
                    //  Place response into appropriate table colums
                    data = new byte[14];
                    for ( k=0;k<count;k++ )
                    {
                        //  Copy next status section
                        System.arraycopy( protocol.data,  k * 14, data, 0, 14 );
                        alarmEvents[i * 10 +
                                         k].parseFrame( data );
                    }
                    if ( this.resetAttemptsIfExceeded() )
                        setLabelStatus( label, true );
                }
                else
                {
                    if ( incrementAttemptAndCheck() )
                        setLabelStatus( label, false );
                }
            }
        }

        //  Get alarm event log
        if ( protocol.transmitMessage(
                    getState(),
            (byte) 1,
                    (byte) 38,
                    (byte) 1,
            (byte) 1,
            0 ) )
        {   //  Load log data
            // valueG and valueH hold the indexes seen at the last read. When either differs from
            // the fresh flagE or flagF, the alarm frames are read again.
            eventLog.fromBytes( protocol.data );

            //  If buffer contents have changed
            if ( eventLog.valueG != eventLog.flagE
                 || eventLog.valueH != eventLog.flagF )
            {
                for ( i=0;i<(ROW_HEIGHT +
                             10 - 1 ) / 10;i++ )
                {
                    count=(byte)(  ( i + 1 ) * 10 <= ROW_HEIGHT
                                     ? 10 : ( ROW_HEIGHT -
                                                     i * 10 ) );

                    if ( protocol.transmitMessage(
                            getState(),
                            (byte) 1,
                            (byte) 33,
                            (byte) ( i * 10 + 1 ),
                            count,
                            0 ) )
                    {
                        //  Place response into appropriate table colums
                        data = new byte[14];
                        for ( k=0;k<count;k++ )
                        {
                            //  Copy next status section
                            System.arraycopy(
                                    protocol.data,
                                     k * 14,
                                    data,
                                    0,
                                    14 );
                            alarmEvents[i *
                                       10 +
                                             k].parseFrame( data );
                        }
                        if ( this.resetAttemptsIfExceeded() )
                            setLabelStatus( label, true );
                    }
                    else
                    {
                        if ( incrementAttemptAndCheck() )
                            setLabelStatus( label, false );
                    }
                }
                // Storing the new indexes means an unchanged log skips the frame re-read on the
                // next call.
                eventLog.valueG = eventLog.flagE;
                eventLog.valueH = eventLog.flagF;
            }
            if ( this.resetAttemptsIfExceeded() )
                setLabelStatus( label, true );
        }   //  Event log retrieval
        else
        {
            if ( incrementAttemptAndCheck() )
                setLabelStatus( label, false );
        }

        //  Retrieve RTC RAM
        if ( protocol.transmitMessage(
                    getState(),
            (byte) 1,
                    (byte) 35,
                    (byte) 1,
            (byte) 1,
            0 ) )
        {
            // Refreshing RTC RAM updates modemLink.minute. The next call compares this against
            // subState to decide whether to do a full sweep.
            modemLink.parse( protocol.data );
        }

        //  Retrieve RO status bits
        for ( i=0;i<(counts.roCount +
                     12 - 1 ) / 12;i++ )
        {
            // Status bits are four bytes per output, twelve outputs per page, so item k starts at
            // k << 2.
            count=(byte)(  ( i + 1 ) * 12 <=
                             counts.roCount
                             ? 12 : ( counts.roCount - i * 12 ) );

            if ( protocol.transmitMessage(
                        getState(),
                (byte) 1,
                        (byte) 24,
                        (byte) ( i * 12 + 1 ),
                count,
                0 ) )
            {
                //  Place response into appropriate table columns
                data = new byte[4];
                for ( k=0;k<count;k++ )
                {
                    //  Copy next status section
                    System.arraycopy( protocol.data,  k<<2, data, 0, 4 );
                    alarmStatuses[i * 12 +
                                       k].parse( data );
                }
                if ( this.resetAttemptsIfExceeded() )
                    setLabelStatus( label, true );
            }
            else
            {
                if ( incrementAttemptAndCheck() )
                    setLabelStatus( label, false );
            }
        }

        //  Get sensor error status
        for ( i=0;i<(counts.siCount +
                     10 - 1 ) / 10;i++ )
        {
            // Two bytes per sensor. The same five types as in the sweep select the other parse
            // mode.
            count = (byte)(  ( i + 1 ) * 10 <=
                             counts.siCount
                             ? 10 : ( counts.siCount - i * 10 ) );

            if ( protocol.transmitMessage(
                        getState(),
                (byte) 1,
                        (byte) 28,
                        (byte) ( i * 10 + 1 ),
                count,
                0 ) )
            {
                //  Place response into appropriate table columns
                data = new byte[2];
                for ( k=0;k<count;k++ )
                {
                    //  Copy next sensor status section
                    System.arraycopy( protocol.data,  k<<1, data, 0, 2 );

                    //  Sensor types 12, 18, 70, 74 and 15 are parsed the other way
                    if ( sensorRecords[i * 10 + k].inputType != 12 &&
                         sensorRecords[i * 10 + k].inputType != 18 &&
                         sensorRecords[i * 10 + k].inputType != 70 &&
                         sensorRecords[i * 10 + k].inputType != 74 &&
                         sensorRecords[i * 10 + k].inputType != 15 )
                        sensorData[i * 10 +
                                        k].parse( data, true );
                    else
                        sensorData[i * 10 +
                                        k].parse( data, false );
                }
                if ( this.resetAttemptsIfExceeded() )
                    setLabelStatus( label, true );
            }
            else
            {
                if ( incrementAttemptAndCheck() )
                    setLabelStatus( label, false );
            }
        }

        //  Get analog output values
        for ( i=0;i<(counts.aoCount +
                     10 - 1 ) / 10;i++ )
        {
            // Six bytes per analog output value, item k at k * 6.
            count = (byte)(  ( i + 1 ) * 10 <=
                             counts.aoCount
                             ? 10 : ( counts.aoCount - i * 10 ) );

            if ( protocol.transmitMessage(
                        getState(),
                (byte) 1,
                        (byte) 26,
                        (byte) ( i * 10 + 1 ),
                count,
                0 ) )
            {
                //  Place response into appropriate table columns
                data = new byte[6];
                for ( k=0;k<count;k++ )
                {
                    //  Copy next status section
                    System.arraycopy( protocol.data,  k*6, data, 0, 6 );
                    outputValues[i*10+k].fromBytes( data );
                }
                if ( this.resetAttemptsIfExceeded() )
                    setLabelStatus( label, true );
            }
            else
            {
                if ( incrementAttemptAndCheck() )
                    setLabelStatus( label, false );
            }
        }

        //  Loop on sensor quantity
        for ( i=0;i<(counts.siCount +
                     10 - 1 ) / 10;i++ )
        {
            // Sensor configs are re-read on every call, so a type change made on the unit reaches
            // the type checks above on the next poll.
            count=(byte)(  ( i + 1 ) * 10 <= counts.siCount
                             ? 10 : ( counts.siCount - i*10 ) );

            //  Get sensor config data
            if ( protocol.transmitMessage(
                        getState(),
                (byte) 1,
                        (byte) 5,
                        (byte) ( i*10+1 ),
                count,
                0 ) )
            {
                //  Load sensor config data from response
                data = new byte[32];
                for ( k=0;k<count;k++ )
                {
                    //  Copy next sensor config section
                    System.arraycopy( protocol.data,  k<<5, data, 0, 32 );
                    sensorRecords[i*10+k].unpack( data );
                }
                if ( this.resetAttemptsIfExceeded() )
                    setLabelStatus( label, true );
            }
            else
            {
                if ( incrementAttemptAndCheck() )
                    setLabelStatus( label, false );
            }
        }

        //  Get alarm log
        if ( protocol.transmitMessage(
                    getState(),
            (byte) 1,
                    (byte) 23,
                    (byte) 1,
            (byte) 1,
            0 ) )
        {
            // The same response is handed to two decoders: alarmLog and controlData each read it
            // their own way.
            alarmLog.parse( protocol.data );
            controlData.decode( protocol.data );
            if ( this.resetAttemptsIfExceeded() )
                setLabelStatus( label, true );
        }
        else
        {
            if ( incrementAttemptAndCheck() )
                setLabelStatus( label, false );
        }
    }


    // The configuration blocks are read again when the clock's minute differs from the one
    // stored at the last load or when a reload is pending; the status blocks are read every time.
    @Override
    public final void refreshStatus()
    {
        // progress is only incremented inside the sweep. After it, each setProgress(progress++)
        // posts the running count, so when the sweep is skipped those steps start from 0.
        int progress = 0;
        ProgressDialog dialog = new ProgressDialog();
        // Twelve posts in all: five fixed values 0 to 4 inside the sweep, then RTC, four status
        // groups, SI configs and the final value.
        dialog.setProgressMaximum(12);
        dialog.setTitle("Retrieving Data");
        dialog.setLocation(layout.centeredPosition(dialog.getWidth(), dialog.getHeight()));
        dialog.setVisible(true);
        // Same trigger as updateLabel. Here failed pages are skipped without touching any retry
        // counter or label.
        if (modemLink.minute != subState || connected) {
            connected = false;
            Runtime runtime = Runtime.getRuntime();
            runtime.gc();
            subState = modemLink.minute;
            dialog.setStatus("RO Ram info");
            for (int n = 0; n < (counts.roCount + 12 - 1) / 12; n++) {
                int length;
                if ((n + 1) * 12 <= counts.roCount) length = 12;
                else length = counts.roCount - n * 12;
                if (protocol.transmitMessage(getState(), (byte)1, (byte)25, (byte)(n * 12 + 1), (byte)length, 0)) {
                    byte[] temp = new byte[28];
                    for (int i2 = 0; i2 < length; i2++) {
                        System.arraycopy(protocol.data, i2 * 28, temp, 0, 28);
                        machineStatuses[n * 12 + i2].parse(temp);
                    }
                }
            }
            progress++;
            dialog.setProgress(0);
            dialog.setStatus("SI Ram info");
            for (int n = 0; n < (counts.siCount + 10 - 1) / 10; n++) {
                int length;
                if ((n + 1) * 10 <= counts.siCount) length = 10;
                else length = counts.siCount - n * 10;
                if (protocol.transmitMessage(getState(), (byte)1, (byte)29, (byte)(n * 10 + 1), (byte)length, 0)) {
                    byte[] temp = new byte[28];
                    for (int i2 = 0; i2 < length; i2++) {
                        System.arraycopy(protocol.data, i2 * 28, temp, 0, 28);
                        // kinds 12, 18 and 70 are digital inputs
                        if (sensorRecords[n * 10 + i2].inputType != 12 && sensorRecords[n * 10 + i2].inputType != 18 && sensorRecords[n * 10 + i2].inputType != 70)
                            inputStates[n * 10 + i2].parse(temp, true);
                        else
                            inputStates[n * 10 + i2].parse(temp, false);
                    }
                }
            }
            progress++;
            dialog.setProgress(1);
            dialog.setStatus("AO Ram info");
            // Same 20-byte AO layout as in updateLabel.
            for (int n = 0; n < (counts.aoCount + 10 - 1) / 10; n++) {
                int length;
                if ((n + 1) * 10 <= counts.aoCount) length = 10;
                else length = counts.aoCount - n * 10;
                if (protocol.transmitMessage(getState(), (byte)1, (byte)27, (byte)(n * 10 + 1), (byte)length, 0)) {
                    byte[] temp = new byte[20];
                    for (int i2 = 0; i2 < length; i2++) {
                        System.arraycopy(protocol.data, i2 * 20, temp, 0, 20);
                        aoRam[n * 10 + i2].parse(temp);
                    }
                }
            }
            progress++;
            dialog.setProgress(2);
            dialog.setStatus("Setpoint Ram info");
            for (int n = 0; n < 9; n++) {
                int length;
                if ((n + 1) * 10 <= 90) length = 10;
                else length = 90 - n * 10;
                if (protocol.transmitMessage(getState(), (byte)1, (byte)49, (byte)(n * 10 + 1), (byte)length, 0)) {
                    byte[] temp = new byte[2];
                    for (int i2 = 0; i2 < length; i2++) {
                        System.arraycopy(protocol.data, i2 * 2, temp, 0, 2);
                        readings[n * 10 + i2].parse(temp);
                    }
                }
            }
            progress++;
            dialog.setProgress(3);
            dialog.setStatus("Alarm history Ram");
            for (int n = 0; n < (ROW_HEIGHT + 10 - 1) / 10; n++) {
                int length;
                if ((n + 1) * 10 <= ROW_HEIGHT) length = 10;
                else length = ROW_HEIGHT - n * 10;
                if (protocol.transmitMessage(getState(), (byte)1, (byte)33, (byte)(n * 10 + 1), (byte)length, 0)) {
                    byte[] temp = new byte[14];
                    for (int i2 = 0; i2 < length; i2++) {
                        System.arraycopy(protocol.data, i2 * 14, temp, 0, 14);
                        alarmEvents[n * 10 + i2].parseFrame(temp);
                    }
                }
            }
            progress++;
            dialog.setProgress(4);
            dialog.setStatus("History index Ram");
            // In this method the event log is read only inside the sweep, and the alarm frames
            // above are re-read without comparing the log indexes first.
            if (protocol.transmitMessage(getState(), (byte)1, (byte)38, (byte)1, (byte)1, 0))
                eventLog.fromBytes(protocol.data);
        }
        dialog.setProgress(progress++);
        dialog.setStatus("RTC Ram");
        if (protocol.transmitMessage(getState(), (byte)1, (byte)35, (byte)1, (byte)1, 0))
            modemLink.parse(protocol.data);
        dialog.setProgress(progress++);
        dialog.setStatus("RO Ram status");
        for (int n = 0; n < (counts.roCount + 12 - 1) / 12; n++) {
            int length;
            if ((n + 1) * 12 <= counts.roCount) length = 12;
            else length = counts.roCount - n * 12;
            if (protocol.transmitMessage(getState(), (byte)1, (byte)24, (byte)(n * 12 + 1), (byte)length, 0)) {
                byte[] temp = new byte[4];
                for (int i2 = 0; i2 < length; i2++) {
                    System.arraycopy(protocol.data, i2 << 2, temp, 0, 4);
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
            if (protocol.transmitMessage(getState(), (byte)1, (byte)28, (byte)(n * 10 + 1), (byte)length, 0)) {
                byte[] temp = new byte[2];
                for (int i2 = 0; i2 < length; i2++) {
                    System.arraycopy(protocol.data, i2 << 1, temp, 0, 2);
                    if (sensorRecords[n * 10 + i2].inputType != 12 && sensorRecords[n * 10 + i2].inputType != 18 && sensorRecords[n * 10 + i2].inputType != 70 && sensorRecords[n * 10 + i2].inputType != 74 && sensorRecords[n * 10 + i2].inputType != 15) {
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
            if (protocol.transmitMessage(getState(), (byte)1, (byte)26, (byte)(n * 10 + 1), (byte)length, 0)) {
                byte[] temp = new byte[6];
                for (int i2 = 0; i2 < length; i2++) {
                    System.arraycopy(protocol.data, i2 * 6, temp, 0, 6);
                    outputValues[n * 10 + i2].fromBytes(temp);
                }
            }
        }
        dialog.setProgress(progress++);
        dialog.setStatus("SI Eerom");
        for (int n = 0; n < (counts.siCount + 10 - 1) / 10; n++) {
            int length;
            if ((n + 1) * 10 <= counts.siCount) length = 10;
            else length = counts.siCount - n * 10;
            if (protocol.transmitMessage(getState(), (byte)1, (byte)5, (byte)(n * 10 + 1), (byte)length, 0)) {
                byte[] temp = new byte[32];
                for (int i2 = 0; i2 < length; i2++) {
                    System.arraycopy(protocol.data, i2 << 5, temp, 0, 32);
                    sensorRecords[n * 10 + i2].unpack(temp);
                }
            }
        }
        dialog.setProgress(progress++);
        dialog.setStatus("Ram");
        // Only alarmLog is decoded from this block here; controlData keeps what updateLabel last
        // decoded.
        if (protocol.transmitMessage(getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0))
            alarmLog.parse(protocol.data);
        dialog.setProgress(progress);
        dialog.dispose();
    }

    /**
     * Does nothing for this unit; the six flags are ignored.
     */
    @Override
    public final void applyFlags(boolean c0, boolean c1, boolean c2, boolean c3, boolean c4, boolean c5)
    {
    }

    /**
     * Pulls the PANEL_WIDTH history records from the unit, one request each, while a progress
     * dialog with a stop button is showing. details is passed to the dialog to show or hide its
     * detail area. Records land in alarmRecords by position, ready for applyEntry to plot.
     */
    @Override
    public final void applyFlag(Boolean details)
    {
        int progress = 0;
        ProgressDialog dialog = new ProgressDialog();
        // Empty slots get records first so parse has a target and slots left after a stop can be
        // reset below.
        for (int q = 0; q < alarmRecords.length; q++) {
            if (alarmRecords[q] == null)
                alarmRecords[q] = new StatusBlockC();
        }
        // One step for the log-index read plus one per history record, 145 in all.
        dialog.setProgressMaximum(alarmRecords.length + 1);
        dialog.setVisible(true);
        dialog.setLocation(500, 400);
        dialog.setPreferredSize(new Dimension(300, 400));
        dialog.setAlwaysOnTop(true);
        JButton button = dialog.getButton();
        dialog.setDetailsVisible(details);
        button.setText("Stop History Pullback");
        // The listener receives this panel and the dialog. The loop below stops as soon as the
        // dialog is no longer showing, whatever closed it.
        button.addActionListener(new DialogCloseListener1(this, dialog));
        button.requestFocus();
        boolean done = false;
        // flagF from this read sets where the walk starts. If the read fails, the previous
        // eventLog values are used.
        if (protocol.transmitMessage(getState(), (byte)1, (byte)38, (byte)1, (byte)1, 9999)) {
            eventLog.fromBytes(protocol.data);
            progress++;
        }
        dialog.setStatus("History Ram");
        int q = 0;
        // alarmRecords.length + 1 - 1 is 144, one request per history slot.
        while (q < alarmRecords.length + 1 - 1 && !done) {
            // With flagF 140, q 0 asks for item 141 and q 4 wraps to qq 0, item 1. Record q always
            // lands in slot q, so slot 0 holds the item at position flagF.
            int qq = (q + eventLog.flagF) % PANEL_WIDTH;     //automatically roll over the saved record list
            if (protocol.transmitMessage(getState(), (byte)1, (byte)39, (byte)(qq + 1), (byte)1, 9999)) {
                byte[] temp = new byte[186];
                // Runs once: one 186-byte record per request, copied from offset 0.
                for (int i2 = 0; i2 <= 0; i2++) {
                    System.arraycopy(protocol.data, i2 * 186, temp, 0, 186);
                    alarmRecords[q + i2].parse(temp);
                }
                dialog.setProgress(progress++);
            }
            // A failed request still moves on to the next slot, leaving that slot's previous
            // record in place.
            if (dialog.isShowing()) {
                q++;
            } else {
                done = true;   //stop once the dialog is no longer showing
            }
        }
        // After a stop, every slot from q onward gets a fresh empty record, so none keeps data
        // from an earlier pull.
        for (; q < alarmRecords.length; q++) {
            for (int i2 = 0; i2 <= 0; i2++) {  //clear the records that were not read
                if (q + i2 < alarmRecords.length)
                    alarmRecords[q + i2] = new StatusBlockC();
            }
        }
        SwingUtilities.invokeLater(() -> { if (dialog.isShowing()) dialog.dispose();});  //dispose on the event dispatch thread
    }

    /**
     * May return null for a slot that neither applyFlag nor readLines has filled yet.
     */
    @Override
    public final Snapshot getEntryQ(int index)
    {
        return alarmRecords[index];
    }

    /**
     * A short status refresh with no dialog and no retry accounting. It reads RTC RAM, RO status
     * bits, sensor values, AO values and the final block: the reads refreshStatus makes after its
     * sweep, without the sensor configs.
     */
    @Override
    public final void resetTables()
    {
        if (protocol.transmitMessage(getState(), (byte)1, (byte)35, (byte)1, (byte)1, 0))
            modemLink.parse(protocol.data);
        for (int n = 0; n < (counts.roCount + 12 - 1) / 12; n++) {
            int length;
            if ((n + 1) * 12 <= counts.roCount) length = 12;
            else length = counts.roCount - n * 12;
            if (protocol.transmitMessage(getState(), (byte)1, (byte)24, (byte)(n * 12 + 1), (byte)length, 0)) {
                byte[] temp = new byte[4];
                for (int i2 = 0; i2 < length; i2++) {
                    System.arraycopy(protocol.data, i2 << 2, temp, 0, 4);
                    alarmStatuses[n * 12 + i2].parse(temp);
                }
            }
        }
        for (int n = 0; n < (counts.siCount + 10 - 1) / 10; n++) {
            int length;
            if ((n + 1) * 10 <= counts.siCount) length = 10;
            else length = counts.siCount - n * 10;
            if (protocol.transmitMessage(getState(), (byte)1, (byte)28, (byte)(n * 10 + 1), (byte)length, 0)) {
                byte[] temp = new byte[2];
                for (int i2 = 0; i2 < length; i2++) {
                    System.arraycopy(protocol.data, i2 << 1, temp, 0, 2);
                    if (sensorRecords[n * 10 + i2].inputType != 12 && sensorRecords[n * 10 + i2].inputType != 18 && sensorRecords[n * 10 + i2].inputType != 70 && sensorRecords[n * 10 + i2].inputType != 74 && sensorRecords[n * 10 + i2].inputType != 15) {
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
            if (protocol.transmitMessage(getState(), (byte)1, (byte)26, (byte)(n * 10 + 1), (byte)length, 0)) {
                byte[] temp = new byte[6];
                for (int i2 = 0; i2 < length; i2++) {
                    System.arraycopy(protocol.data, i2 * 6, temp, 0, 6);
                    outputValues[n * 10 + i2].fromBytes(temp);
                }
            }
        }
        if (protocol.transmitMessage(getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0))
            alarmLog.parse(protocol.data);
    }

    /**
     * Loads the whole PANEL_WIDTH history into the graph: one time label per slot, then one series
     * per selected RO, sensor and analog output, in that order. Boolean series are counted by
     * iList and numeric ones by fList, so the graph's flag columns and data columns fill
     * independently.
     */
    @Override
    public final void applyEntry(GraphPanel table)
    {
        // The history spacing comes from clockSetter.count, loaded by refreshDisplay.
        table.setInterval(clockSetter.count);
        String[] types = new String[sensorRecords.length];
        for (int q = 0; q < types.length; q++) {
            // Here only types 12, 18 and 70 count as digital, so sensors of any other type, 74 and
            // 15 included, are plotted as numbers.
            if (sensorRecords[q].inputType != 12 && sensorRecords[q].inputType != 18 && sensorRecords[q].inputType != 70) {
                types[q] = "SI";
            } else
                types[q] = "DI";
        }
        String[] kinds = types;
        GraphPanel table1 = table;
        table.rowTypes = kinds;
        //add time string headers
        for (int q = 0; q < PANEL_WIDTH; q++) {
            // Each slot's three header bytes are shown as hh:mm:ss, so 9, 5 and 0 read 09:05:00.
            table.setPointLabel(String.format("%02d:%02d:%02d", alarmRecords[q].headerA, alarmRecords[q].headerB, alarmRecords[q].headerC), q);
        }
        int iList = 0, fList = 0;
        int[] flags4 = table.getSelectedRoRows();
        for (int q = 0; q < flags4.length; q++) {
            // Selections past the configured outputs are ignored and use no column.
            if (flags4[q] < channels4.length) {
                boolean[] temp = new boolean[alarmRecords.length];
                int index = flags4[q];
                // Output n is bit n % 8 of byte n / 8, so output 10 tests mask 4 in codes[1].
                short mask = (short)(1 << (index % 8));
                index /= 8;
                for (int i3 = 0; i3 < PANEL_WIDTH; i3++) {
                    short value = (short)((alarmRecords[i3].codes[index] + 256) % 256);  //convert to unsigned byte
                    temp[i3] = (value & mask) == mask;
                }
                String label = new String(channels4[flags4[q]].name);
                GraphPanel table0 = table;
                table.channelNames[iList] = label;
                table.setColumnFlags(iList, temp);
                iList++;
            }
        }
        flags4 = table.getSelectedDiSiRows();
        for (int q = 0; q < flags4.length; q++) {
            if (flags4[q] < sensorRecords.length) {
                int index = flags4[q];
                if (kinds[index].equals("DI")) {
                    boolean[] temp = new boolean[alarmRecords.length];
                    for (int i3 = 0; i3 < PANEL_WIDTH; i3++) {
                        // A digital sensor counts as on when bit 0 of its stored value is set.
                        temp[i3] = (alarmRecords[i3].values[index] & 1) == 1;
                    }
                    String label = new String(sensorRecords[index].nameChars);
                    GraphPanel table0 = table;
                    table.channelNames[iList] = label;
                    table.setColumnFlags(iList, temp);
                    iList++;
                } else {
                    double[] temp = new double[alarmRecords.length];
                    for (int i3 = 0; i3 < PANEL_WIDTH; i3++) {
                        // Stored values are integers. emptyChars gives how many times to divide by
                        // ten, so 1234 with two places plots as 12.34.
                        temp[i3] = 1.0 * alarmRecords[i3].values[index];
                        for (int i4 = 0; i4 < DisplayLabels.emptyChars[sensorRecords[index].inputType]; i4++)
                            temp[i3] /= 10.0;
                    }
                    table.setColumnData(fList, temp);
                    table.setSeriesName(fList, new String(sensorRecords[index].nameChars));
                    fList++;
                }
            }
        }
        flags4 = table.getSelectedAoRows();
        for (int q = 0; q < flags4.length; q++) {
            if (flags4[q] < analogOutputs.length) {
                int index = flags4[q];
                double[] temp = new double[alarmRecords.length];
                for (int i3 = 0; i3 < PANEL_WIDTH; i3++) {
                    // AO history words are in tenths: 456 plots as 45.6.
                    temp[i3] = 0.1 * alarmRecords[i3].words[index];
                }
                table.setColumnData(fList, temp);
                table.setSeriesName(fList, new String(analogOutputs[index].name));
                fList++;
            }
        }
    }

    /**
     * Appends the live reading as the newest graph point. shiftBuffers moves the existing points
     * along, then the last point, PANEL_WIDTH - 1, is written for every selected series from the
     * status records rather than from history. The series order matches applyEntry, so iList and
     * fList reach the same columns it filled.
     */
    @Override
    public final void writeEntry(GraphPanel table)
    {
        String[] types = new String[sensorRecords.length];
        for (int q = 0; q < types.length; q++) {
            if (sensorRecords[q].inputType != 12 && sensorRecords[q].inputType != 18 && sensorRecords[q].inputType != 70) {
                types[q] = "SI";
            } else
                types[q] = "DI";
        }
        String[] kinds = types;
        GraphPanel table1 = table;
        table.rowTypes = kinds;
        // The writes below target the last point, so they run after the shift.
        table.shiftBuffers();
        table.setPointLabel(String.format("%02d:%02d:%02d", modemLink.hour, modemLink.minute, modemLink.second), PANEL_WIDTH - 1);
        int iList = 0, fList = 0;
        int[] flags4 = table.getSelectedRoRows();
        for (int q = 0; q < flags4.length; q++) {
            if (flags4[q] < channels4.length) {
                // The existing flag column is reused, so the shifted history stays and only its
                // last entry is replaced.
                boolean[] temp = table.columnFlags[iList];
                int index = flags4[q];
                // An output counts as on when headerA of its status bits is 1.
                temp[PANEL_WIDTH - 1] = alarmStatuses[index].headerA == 1;
                String label = new String(channels4[flags4[q]].name);
                GraphPanel table0 = table;
                table.channelNames[iList] = label;
                table.setColumnFlags(iList, temp);
                iList++;
            }
        }
        flags4 = table.getSelectedDiSiRows();
        for (int q = 0; q < flags4.length; q++) {
            if (flags4[q] < sensorRecords.length) {
                int index = flags4[q];
                if (kinds[index].equals("DI")) {
                    boolean[] temp = table.columnFlags[iList];
                    temp[PANEL_WIDTH - 1] = sensorData[index].code == 1;
                    String label = new String(sensorRecords[index].nameChars);
                    GraphPanel table0 = table;
                    table.channelNames[iList] = label;
                    table.setColumnFlags(iList, temp);
                    iList++;
                } else {
                    double[] temp = table.columnData[fList];
                    // Scaled the same way as in applyEntry: divided by ten once per decimal place
                    // of the sensor's type.
                    temp[PANEL_WIDTH - 1] = 1.0 * sensorData[index].value;
                    for (int i4 = 0; i4 < DisplayLabels.emptyChars[sensorRecords[index].inputType]; i4++)
                        temp[PANEL_WIDTH - 1] /= 10.0;
                    table.setColumnData(fList, temp);
                    table.setSeriesName(fList, new String(sensorRecords[index].nameChars));
                    fList++;
                }
            }
        }
        flags4 = table.getSelectedAoRows();
        for (int q = 0; q < flags4.length; q++) {
            if (flags4[q] < analogOutputs.length) {
                int index = flags4[q];
                double[] temp = table.columnData[fList];
                temp[PANEL_WIDTH - 1] = 0.100 * outputValues[index].firstPoint;
                table.setColumnData(fList, temp);
                table.setSeriesName(fList, new String(analogOutputs[index].name));
                fList++;
            }
        }
    }



   /**
    * Builds the two RO tables. var1 lists number, name and on/off value, with an editable name
    * column; var2 holds the manual mode and run statistics. When enabled, a mode combo is
    * registered per output and the values are filled at once through applyRecordsFlagged.
    */
   @Override
   public final void applyRecords(ColoredTable var1, ColoredTable var2) {
      Object[][] var3 = new Object[this.channels4.length][2];
      var1.setModel(new DefaultTableModel(var3, new String[]{"<HTML><CENTER><BR>RO #</CENTER></HTML>", "<HTML><CENTER>Relay<BR>Outputs</CENTER></HTML>", "<HTML><CENTER><BR>Value</CENTER></HTML>"}));
      // Mode 4 lets the columns share the table width. var2 below uses 0, so its columns keep
      // their set widths and scroll instead.
      var1.setAutoResizeMode(4);
      var1.cellRenderer.setAlignment(0, 2);
      var1.cellRenderer.setAlignment(1, 2);
      var1.cellRenderer.setAlignment(2, 4);
      var1.getColumnModel().getColumn(0).setPreferredWidth(35);
      var1.getColumnModel().getColumn(1).setPreferredWidth(90);
      var1.getColumnModel().getColumn(2).setPreferredWidth(35);
      var1.setDefaultRenderer(var1.getColumnClass(0), var1.cellRenderer);
      var1.setDefaultRenderer(var1.getColumnClass(1), var1.cellRenderer);
      var1.setDefaultRenderer(var1.getColumnClass(2), var1.cellRenderer);
      var1.setRowSelectionAllowed(true);
      var1.getTableHeader().setReorderingAllowed(false);

      for(int var4 = 0; var4 < this.channels4.length; ++var4) {
         // The first eight rows read M- 1 to M- 8. After that the group is var4 / 8 and the
         // position (var4 - 8) % 8 + 1, so row 10 reads 1- 3.
         var1.setValueLater(var4 < 8 ? String.format("M-%2d", var4 + 1) : String.format("%d-%2d", var4 / 8, (var4 - 8) % 8 + 1), var4, 0);
         var1.setValueLater((new String(this.channels4[var4].name)).trim(), var4, 1);
      }

      NameCellEditor var5 = new NameCellEditor(new JTextField("hello"), this);
      var1.getColumnModel().getColumn(1).setCellEditor(var5);
      Object[][] var6 = new Object[this.channels4.length][];
      var2.setModel(new DefaultTableModel(var6, new String[]{"<HTML><CENTER>Manual<BR>Status</CENTER></HTML>", "<HTML><CENTER><BR>Last On</CENTER></HTML>", "<HTML><CENTER><BR>Last Off</CENTER></HTML>", "<HTML><CENTER>Run<BR>Today</CENTER></HTML>", "<HTML><CENTER>Cycles<BR>Today</CENTER></HTML>", "<HTML><CENTER>Run<BR>Yesterday</CENTER></HTML>", "<HTML><CENTER>Cycles<BR>Yesterday</CENTER></HTML>", "<HTML><CENTER>Total<BR>Run Hrs</CENTER></HTML>", "<HTML><CENTER>Total<BR>Cycles</CENTER></HTML>"}));
      var2.setAutoResizeMode(0);
      var2.cellRenderer.highlightColumn = 0;
      var2.cellRenderer.setAlignment(0, 2);
      var2.cellRenderer.setAlignment(1, 4);
      var2.cellRenderer.setAlignment(2, 4);
      var2.cellRenderer.setAlignment(3, 4);
      var2.cellRenderer.setAlignment(4, 0);
      var2.cellRenderer.setAlignment(5, 4);
      var2.cellRenderer.setAlignment(6, 0);
      var2.cellRenderer.setAlignment(7, 4);
      var2.cellRenderer.setAlignment(8, 0);
      var2.getColumnModel().getColumn(0).setPreferredWidth(60);
      var2.getColumnModel().getColumn(1).setPreferredWidth(60);
      var2.getColumnModel().getColumn(2).setPreferredWidth(60);
      var2.getColumnModel().getColumn(3).setPreferredWidth(60);
      var2.getColumnModel().getColumn(4).setPreferredWidth(65);
      var2.getColumnModel().getColumn(5).setPreferredWidth(60);
      var2.getColumnModel().getColumn(6).setPreferredWidth(65);
      var2.getColumnModel().getColumn(7).setPreferredWidth(65);
      var2.getColumnModel().getColumn(8).setPreferredWidth(65);

      for(int var7 = 0; var7 < var2.getColumnCount(); ++var7) {
         var2.setDefaultRenderer(var2.getColumnClass(var7), var2.cellRenderer);
      }

      // Created in both cases, but attached to column 0 and given combos only when enabled.
      ComboCellEditor var8 = new ComboCellEditor(new JComboBox(), this);
      if (this.enabled) {
         var2.getColumnModel().getColumn(0).setCellEditor(var8);

         // Each output row gets its own combo holding the five mode labels.
         for(int var9 = 0; var9 < this.counts.roCount; ++var9) {
            JComboBox var10 = new JComboBox();

            for(int var12 = 0; var12 < 5; ++var12) {
               var10.addItem(ControlModeTables.autoManualModes[var12]);
            }

            var8.registerComboBox(var9, var10, var2);
         }
      }

      // One reset editor serves both total columns, run hours and cycles.
      ResetCellEditor var11 = new ResetCellEditor(new JTextField(), this);
      var2.getColumnModel().getColumn(7).setCellEditor(var11);
      var2.getColumnModel().getColumn(8).setCellEditor(var11);
      var2.setRowSelectionAllowed(true);
      if (this.enabled) {
         this.applyRecordsFlagged(var1, var2, false);
      }

      var2.getTableHeader().setReorderingAllowed(false);
      if (this.hideSpares) {
         // Hiding uses a one-pixel row height, so rows keep their indexes and both tables stay
         // aligned.
         for(int var13 = 0; var13 < this.channels4.length; ++var13) {
            if (String.valueOf(this.channels4[var13].name).startsWith("SPARE") || String.valueOf(this.channels4[var13].name).startsWith("spare") || String.valueOf(this.channels4[var13].name).startsWith("Spare")) {
               var1.setRowHeight(var13, 1);
               var2.setRowHeight(var13, 1);
            }
         }
      }
   }

   /**
    * Writes current values only, row by row: on/off text from alarmStatuses, the mode from
    * headerC, the last on and off times, today's and yesterday's run time and cycles, and totals.
    */
   @Override
   public final void applyRecordsFlagged(ColoredTable var1, ColoredTable var2, boolean var3) {
      for(int var4 = 0; var4 < this.channels4.length; ++var4) {
         var1.setValueLater(ControlModeTables.onOffLabels[this.alarmStatuses[var4].headerA], var4, 2);
         var2.setValueLater(ControlModeTables.autoManualModes[this.alarmStatuses[var4].headerC], var4, 0);
         var2.setValueLater(String.format("%02d:%02d:%02d", this.machineStatuses[var4].statusA, this.machineStatuses[var4].statusB, this.machineStatuses[var4].statusC).trim(), var4, 1);
         var2.setValueLater(String.format("%02d:%02d:%02d", this.machineStatuses[var4].statusD, this.machineStatuses[var4].statusE, this.machineStatuses[var4].statusF).trim(), var4, 2);
         var2.setValueLater(formatDuration(this.machineStatuses[var4].totalCount).trim(), var4, 3);
         var2.setValueLater(toUnsignedShort(this.machineStatuses[var4].shortCountA), var4, 4);
         var2.setValueLater(formatDuration(this.machineStatuses[var4].totalValue).trim(), var4, 5);
         var2.setValueLater(toUnsignedShort(this.machineStatuses[var4].shortValueB), var4, 6);
         // valueC is taken as seconds and shown as hours with two decimals: 5400 shows as 1.50.
         var2.setValueLater(String.format("%.2f", this.machineStatuses[var4].valueC / 3600.0F), var4, 7);
         var2.setValueLater(toUnsignedInt(this.machineStatuses[var4].valueD), var4, 8);
      }

   }

   /**
    * A one-table form of applyRecords: number, name and on/off value, with the value filled by
    * writeRecordD when enabled.
    */
   @Override
   public final void applyRecordC(ColoredTable var1) {
      Object[][] var2 = new Object[this.channels4.length][2];
      var1.setModel(new DefaultTableModel(var2, new String[]{"<HTML><CENTER><BR>RO #</CENTER></HTML>", "<HTML><CENTER>Relay<BR>Outputs</CENTER></HTML>", "<HTML><CENTER><BR>Value</CENTER></HTML>"}));
      var1.setAutoResizeMode(0);
      var1.cellRenderer.setAlignment(0, 2);
      var1.cellRenderer.setAlignment(1, 2);
      var1.cellRenderer.setAlignment(2, 4);
      var1.getColumnModel().getColumn(0).setPreferredWidth(35);
      var1.getColumnModel().getColumn(1).setPreferredWidth(90);
      var1.getColumnModel().getColumn(2).setPreferredWidth(35);
      var1.setDefaultRenderer(var1.getColumnClass(0), var1.cellRenderer);
      var1.setDefaultRenderer(var1.getColumnClass(1), var1.cellRenderer);
      var1.setDefaultRenderer(var1.getColumnClass(2), var1.cellRenderer);
      var1.setRowSelectionAllowed(true);
      var1.getTableHeader().setReorderingAllowed(false);

      for(int var3 = 0; var3 < this.channels4.length; ++var3) {
         var1.setValueLater(var3 < 8 ? String.format("M-%2d", var3 + 1) : String.format("%d-%2d", var3 / 8, (var3 - 8) % 8 + 1), var3, 0);
         var1.setValueLater((new String(this.channels4[var3].name)).trim(), var3, 1);
      }

      NameCellEditor var4 = new NameCellEditor(new JTextField("hello"), this);
      var1.getColumnModel().getColumn(1).setCellEditor(var4);
      if (this.enabled) {
         this.writeRecordD(var1);
      }

      if (this.hideSpares) {
         for(int var5 = 0; var5 < this.channels4.length; ++var5) {
            if (String.valueOf(this.channels4[var5].name).startsWith("SPARE") || String.valueOf(this.channels4[var5].name).startsWith("spare") || String.valueOf(this.channels4[var5].name).startsWith("Spare")) {
               var1.setRowHeight(var5, 1);
            }
         }
      }

   }

   /**
    * Rewrites only the on/off column, so it can run after each poll without touching names.
    */
   @Override
   public final void writeRecordD(ColoredTable var1) {
      for(int var2 = 0; var2 < this.channels4.length; ++var2) {
         var1.setValueLater(ControlModeTables.onOffLabels[this.alarmStatuses[var2].headerA], var2, 2);
      }

   }

   @Override
   public final my.ixbetor.codec.DeviceInfo getEntryAb(int var1) {
      return this.channels4[var1];
   }

   @Override
   public final Header getEntryZ(int var1) {
      return this.alarmStatuses[var1];
   }

   @Override
   public final SensorReading getSensorReading(int var1) {
      return this.machineStatuses[var1];
   }

   @Override
   public final my.ixbetor.codec.DeviceInfo newDeviceInfo() {
      return new my.ixbetor.codec.DeviceInfo();
   }

   @Override
   public final void applyRecordH(ColoredTable var1, ColoredTable var2) {
   }

   /**
    * Builds the sensor tables: var1 with number, name and value, var2 with mode, offset, type and
    * statistics whose meaning depends on the type. Editors are attached per column, and per-row
    * combos are registered for the mode column; when enabled, also for the type column and for
    * type 15 value entries.
    */
   @Override
   public final void writeRecords(ColoredTable var1, ColoredTable var2) {
      Object[][] var3 = new Object[this.sensorRecords.length][];
      var1.setModel(new DefaultTableModel(var3, new String[]{"<HTML><CENTER><BR>SI #</CENTER></HTML>", "<HTML><CENTER>Sensor<BR>Inputs</CENTER></HTML>", "Value"}));
      var1.setAutoResizeMode(4);
      var1.cellRenderer.setAlignment(0, 2);
      var1.cellRenderer.setAlignment(1, 2);
      var1.cellRenderer.setAlignment(2, 4);
      var1.getColumnModel().getColumn(0).setPreferredWidth(35);
      var1.getColumnModel().getColumn(1).setPreferredWidth(90);
      var1.getColumnModel().getColumn(2).setPreferredWidth(80);
      var1.setDefaultRenderer(var1.getColumnClass(0), var1.cellRenderer);
      var1.setDefaultRenderer(var1.getColumnClass(1), var1.cellRenderer);
      var1.setRowSelectionAllowed(true);
      var1.getTableHeader().setReorderingAllowed(false);

      for(int var4 = 0; var4 < this.sensorRecords.length; ++var4) {
         var1.setValueLater(var4 < 8 ? String.format("M-%2d", var4 + 1) : String.format("%d-%2d", var4 / 8, var4 % 8 + 1), var4, 0);
         var1.setValueLater((new String(this.sensorRecords[var4].nameChars)).trim(), var4, 1);
      }

      Object[][] var14 = new Object[this.sensorRecords.length][];
      var2.setModel(new DefaultTableModel(var14, new String[]{"<HTML><CENTER>Manual<BR>Status</CENTER></HTML>", "Offset", "<HTML><CENTER>Sensor<BR>Type</CENTER></HTML>", "<HTML><CENTER>Last On/<BR>MAX TDY</CENTER></HTML>", "<HTML><CENTER>Last Off/<BR>MIN TDY</CENTER></HTML>", "<HTML><CENTER>Run TDY/<BR>Avg TDY</CENTER></HTML>", "<HTML><CENTER>Cycles<BR>TDY</CENTER></HTML>", "<HTML><CENTER>Run YDY/<BR>Max YDY</CENTER></HTML>", "<HTML><CENTER>Cycles YDY/<BR>Min YDY</CENTER></HTML>", "<HTML><CENTER>Ttl Run HRS/<BR>Avg YDY</CENTER></HTML>", "<HTML><CENTER>Total<BR>Cycles</CENTER></HTML>"}));
      var2.setAutoResizeMode(0);
      var2.cellRenderer.highlightColumn = 0;
      var2.cellRenderer.setAlignment(0, 2);
      var2.cellRenderer.setAlignment(1, 4);
      var2.cellRenderer.setAlignment(2, 0);
      var2.cellRenderer.setAlignment(3, 4);
      var2.cellRenderer.setAlignment(4, 4);
      var2.cellRenderer.setAlignment(5, 4);
      var2.cellRenderer.setAlignment(6, 0);
      var2.getColumnModel().getColumn(0).setPreferredWidth(60);
      var2.getColumnModel().getColumn(1).setPreferredWidth(60);
      var2.getColumnModel().getColumn(2).setPreferredWidth(80);
      var2.getColumnModel().getColumn(3).setPreferredWidth(65);
      var2.getColumnModel().getColumn(4).setPreferredWidth(65);
      var2.getColumnModel().getColumn(5).setPreferredWidth(65);
      var2.getColumnModel().getColumn(6).setPreferredWidth(65);
      var2.getColumnModel().getColumn(7).setPreferredWidth(65);
      var2.getColumnModel().getColumn(8).setPreferredWidth(70);
      var2.getColumnModel().getColumn(9).setPreferredWidth(75);
      var2.getColumnModel().getColumn(10).setPreferredWidth(65);
      SensorCellEditor var15 = new SensorCellEditor(new JComboBox(), this);
      var2.getColumnModel().getColumn(0).setCellEditor(var15);
      SensorCellEditor2 var5 = new SensorCellEditor2(new JCheckBox(), this);
      // The value column of the first table gets the checkbox-based editor that receives the type
      // 15 combos below.
      var1.getColumnModel().getColumn(2).setCellEditor(var5);
      SensorOffsetEditor var6 = new SensorOffsetEditor(new JTextField(), this);
      var2.getColumnModel().getColumn(1).setCellEditor(var6);
      SensorTypeEditor var7 = new SensorTypeEditor(new JComboBox(), this);
      var2.getColumnModel().getColumn(2).setCellEditor(var7);

      for(int var8 = 0; var8 < var2.getColumnCount(); ++var8) {
         var2.setDefaultRenderer(var2.getColumnClass(var8), var2.cellRenderer);
      }

      for(int var16 = 0; var16 < this.sensorRecords.length; ++var16) {
         JComboBox var9 = new JComboBox();
         // Digital types 12, 18, 70 and 74 get three manual-mode choices; all others get two.
         if (this.sensorRecords[var16].inputType != 12 && this.sensorRecords[var16].inputType != 18 && this.sensorRecords[var16].inputType != 70 && this.sensorRecords[var16].inputType != 74) {
            for(int var10 = 0; var10 < 2; ++var10) {
               var9.addItem(DisplayLabels.manualModeLabels2[var10]);
            }
         } else {
            for(int var17 = 0; var17 < 3; ++var17) {
               var9.addItem(DisplayLabels.manualModeLabels3[var17]);
            }
         }

         var15.registerComboBox(var16, var9, var2);
      }

      // With this client property, Swing ends editing when the table loses focus instead of
      // leaving the editor open.
      var2.putClientProperty("terminateEditOnFocusLost", true);
      if (this.enabled) {
         int var18;
         for(var18 = 0; var18 < this.counts.siCount; ++var18) {
            JComboBox var17 = new JComboBox();

            // Every sensor row gets the same fixed list of 197 type names taken from the first
            // column of sensorPointLabels.
            for(int var20 = 0; var20 < 197; ++var20) {
               var17.addItem(DisplayLabels.sensorPointLabels[var20][0]);
            }

            var7.bindEditor(var18, var17, var2);
         }

         // A six-item combo is built for every sensor, but only type 15 rows register theirs.
         for(var18 = 0; var18 < this.counts.siCount; ++var18) {
            JComboBox var19 = new JComboBox();

            for(int var21 = 0; var21 < 6; ++var21) {
               var19.addItem(DisplayLabels.blankLabels6[var21]);
            }

            if (this.sensorRecords[var18].inputType == 15) {
               var5.setComboBox(var18, var19);
            }
         }
      }

      var2.setRowSelectionAllowed(true);
      if (this.enabled) {
         this.fillSensorRows(var1, var2);
      }

      var2.getTableHeader().setReorderingAllowed(false);
      if (this.hideSpares) {
         for(int var17 = 0; var17 < this.sensorRecords.length; ++var17) {
            if (String.valueOf(this.sensorRecords[var17].nameChars).startsWith("SPARE") || String.valueOf(this.sensorRecords[var17].nameChars).startsWith("spare") || String.valueOf(this.sensorRecords[var17].nameChars).startsWith("Spare")) {
               var1.setRowHeight(var17, 1);
               var2.setRowHeight(var17, 1);
            }
         }
      }

   }

   // Sensor types 12, 18, 70 and 74 show on/off times and cycles; all other types show scaled min/max/average values.
   private void fillSensorRows(ColoredTable var1, ColoredTable var2) {
      for(int var3 = 0; var3 < this.sensorRecords.length; ++var3) {
         if (this.sensorRecords[var3].inputType != 12 && this.sensorRecords[var3].inputType != 18 && this.sensorRecords[var3].inputType != 70 && this.sensorRecords[var3].inputType != 74) {
            // Type 15 values are labels looked up by code. A code outside the label array throws,
            // and the handler writes UNKNOWN into the row's mode cell.
            if (this.sensorRecords[var3].inputType == 15) {
               try {
                  var1.setValueLater(DisplayLabels.blankLabels6[this.sensorData[var3].code], var3, 2);
               } catch (Exception var14) {
                  var2.setValueLater("UNKNOWN", var3, 0);
               }
            } else {
               // Analog values use the type's decimal count and the unit character chosen by
               // counts.flags. Type 0 replaces the text with dashes.
               String var16 = formatFixedWithSuffix(this.sensorData[var3].value, DisplayLabels.emptyChars[this.sensorRecords[var3].inputType], DisplayLabels.emptyCharGrid[this.sensorRecords[var3].inputType][this.counts.flags]);
               if (this.sensorRecords[var3].inputType == 0) {
                  var16 = "-------";
               }
               var1.setValueLater(var16, var3, 2);
            }
         } else {
            try {
               // displayFormat picks the on/off wording for this sensor, and code picks the entry
               // within it.
               var1.setValueLater(DisplayLabels.onOffLabelsA[this.sensorRecords[var3].displayFormat][this.sensorData[var3].code], var3, 2);
            } catch (Exception var13) {
               var2.setValueLater("UNKNOWN", var3, 0);
            }
         }

         if (this.sensorRecords[var3].inputType != 12 && this.sensorRecords[var3].inputType != 18 && this.sensorRecords[var3].inputType != 70 && this.sensorRecords[var3].inputType != 74) {
            try {
               var2.setValueLater(DisplayLabels.manualModeLabels2[this.sensorRecords[var3].modeFlags], var3, 0);
            } catch (Exception var12) {
               var2.setValueLater("UNKNOWN", var3, 0);
            }
         } else {
            try {
               var2.setValueLater(DisplayLabels.manualModeLabels3[this.sensorRecords[var3].modeFlags], var3, 0);
            } catch (Exception var11) {
               var2.setValueLater("UNKNOWN", var3, 0);
            }
         }

         // The offset column shows minValue, formatted like the sensor's own value.
         var2.setValueLater(formatFixedWithSuffix(this.sensorRecords[var3].minValue, DisplayLabels.emptyChars[this.sensorRecords[var3].inputType], DisplayLabels.emptyCharGrid[this.sensorRecords[var3].inputType][this.counts.flags]), var3, 1);
         var2.setValueLater(DisplayLabels.blankLabels[this.sensorRecords[var3].inputType], var3, 2);
         if (this.sensorRecords[var3].inputType == 12 || this.sensorRecords[var3].inputType == 18 || this.sensorRecords[var3].inputType == 70 || this.sensorRecords[var3].inputType == 74) {
            var2.setValueLater(String.format("%02d:%02d:%02d", this.inputStates[var3].statusA, this.inputStates[var3].statusB, this.inputStates[var3].statusC).trim(), var3, 3);
         } else {
            var2.setValueLater(formatFixedWithSuffix(this.inputStates[var3].alpha, DisplayLabels.emptyChars[this.sensorRecords[var3].inputType], DisplayLabels.emptyCharGrid[this.sensorRecords[var3].inputType][this.counts.flags]), var3, 3);
         }

         if (this.sensorRecords[var3].inputType == 12 || this.sensorRecords[var3].inputType == 18 || this.sensorRecords[var3].inputType == 70 || this.sensorRecords[var3].inputType == 74) {
            var2.setValueLater(String.format("%02d:%02d:%02d", this.inputStates[var3].statusD, this.inputStates[var3].statusE, this.inputStates[var3].statusF).trim(), var3, 4);
         } else {
            var2.setValueLater(formatFixedWithSuffix(this.inputStates[var3].beta, DisplayLabels.emptyChars[this.sensorRecords[var3].inputType], DisplayLabels.emptyCharGrid[this.sensorRecords[var3].inputType][this.counts.flags]), var3, 4);
         }

         if (this.sensorRecords[var3].inputType == 12 || this.sensorRecords[var3].inputType == 18 || this.sensorRecords[var3].inputType == 70 || this.sensorRecords[var3].inputType == 74) {
            var2.setValueLater(formatDuration(this.inputStates[var3].totalCount).trim(), var3, 5);
         } else {
            int var15;
            try {
               // The average is delta / epsilon in integer arithmetic. An epsilon of zero throws
               // ArithmeticException and the cell shows 0. Delta 700 over epsilon 7 gives 100
               // before formatting.
               var15 = this.inputStates[var3].delta / this.inputStates[var3].epsilon;
            } catch (Exception var10) {
               var15 = 0;
            }

            var2.setValueLater(formatFixedWithSuffix(var15, DisplayLabels.emptyChars[this.sensorRecords[var3].inputType], DisplayLabels.emptyCharGrid[this.sensorRecords[var3].inputType][this.counts.flags]), var3, 5);
         }

         // Cycle counts and totals exist only for the digital types; analog rows leave columns 6
         // and 10 empty.
         if (this.sensorRecords[var3].inputType == 12 || this.sensorRecords[var3].inputType == 18 || this.sensorRecords[var3].inputType == 70 || this.sensorRecords[var3].inputType == 74) {
            var2.setValueLater(toUnsignedShort(this.inputStates[var3].shortCountA), var3, 6);
         }

         if (this.sensorRecords[var3].inputType == 12 || this.sensorRecords[var3].inputType == 18 || this.sensorRecords[var3].inputType == 70 || this.sensorRecords[var3].inputType == 74) {
            var2.setValueLater(formatDuration(this.inputStates[var3].totalValue).trim(), var3, 7);
         } else {
            var2.setValueLater(formatFixedWithSuffix(this.inputStates[var3].zeta, DisplayLabels.emptyChars[this.sensorRecords[var3].inputType], DisplayLabels.emptyCharGrid[this.sensorRecords[var3].inputType][this.counts.flags]), var3, 7);
         }

         if (this.sensorRecords[var3].inputType == 12 || this.sensorRecords[var3].inputType == 18 || this.sensorRecords[var3].inputType == 70 || this.sensorRecords[var3].inputType == 74) {
            var2.setValueLater(toUnsignedShort(this.inputStates[var3].shortValueB), var3, 8);
         } else {
            var2.setValueLater(formatFixedWithSuffix(this.inputStates[var3].eta, DisplayLabels.emptyChars[this.sensorRecords[var3].inputType], DisplayLabels.emptyCharGrid[this.sensorRecords[var3].inputType][this.counts.flags]), var3, 8);
         }

         if (this.sensorRecords[var3].inputType == 12 || this.sensorRecords[var3].inputType == 18 || this.sensorRecords[var3].inputType == 70 || this.sensorRecords[var3].inputType == 74) {
            var2.setValueLater(String.format("%.2f", this.inputStates[var3].valueC / 3600.0F), var3, 9);
         } else {
            var2.setValueLater(formatFixedWithSuffix(this.inputStates[var3].theta, DisplayLabels.emptyChars[this.sensorRecords[var3].inputType], DisplayLabels.emptyCharGrid[this.sensorRecords[var3].inputType][this.counts.flags]), var3, 9);
         }

         if (this.sensorRecords[var3].inputType == 12 || this.sensorRecords[var3].inputType == 18 || this.sensorRecords[var3].inputType == 70 || this.sensorRecords[var3].inputType == 74) {
            var2.setValueLater(toUnsignedInt(this.inputStates[var3].valueD), var3, 10);
         }
      }

   }

   @Override
   public final void applyPacketPair(ColoredTable var1, ColoredTable var2, boolean var3, byte[] var4) {
      this.fillSensorRows(var1, var2);
   }

   @Override
   public final void applyPacket(ColoredTable var1, boolean var2, byte[] var3) {
      this.fillSensorValues(var1);
   }



	@Override
	public SensorRecord newSensorRecord() {
		return new SensorRecord();
	}

	@Override
	public int getCodeA(final int lkj) {
		return sensorRecords[lkj].inputType;
	}

	@Override
	public SensorRecord getSensorRecord(final int i) {
		return sensorRecords[i];
	}

	@Override
	public ConfigBlock2 getEntryAc(final int i) {
		return inputStates[i];
	}

	@Override
	public void writeRecordI(final ColoredTable inputsTable, final ColoredTable timerTable) {
		return;
	}

	/**
	 * Single sensor table: number, name and value. Type 15 combos are registered only when
	 * enabled, and the values come from fillSensorValues.
	 */
	@Override
	public void copyRecordF(final ColoredTable inputsTable) {
		Object[][] sensInit;
		sensInit = new Object[this.sensorRecords.length][];
		inputsTable.setModel(new javax.swing.table.DefaultTableModel(sensInit, new String[] { "<HTML><CENTER><BR>SI #</CENTER></HTML>",
				"<HTML><CENTER>Sensor<BR>Inputs</CENTER></HTML>", "Value" }));
		inputsTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
		inputsTable.cellRenderer.setAlignment(0, 2);
		inputsTable.cellRenderer.setAlignment(1, 2);
		inputsTable.cellRenderer.setAlignment(2, 4);
		inputsTable.getColumnModel().getColumn(0).setPreferredWidth(35);
		inputsTable.getColumnModel().getColumn(1).setPreferredWidth(90);
		inputsTable.getColumnModel().getColumn(2).setPreferredWidth(80);
		inputsTable.setDefaultRenderer(inputsTable.getColumnClass(0), inputsTable.cellRenderer);
		inputsTable.setDefaultRenderer(inputsTable.getColumnClass(1), inputsTable.cellRenderer);
		inputsTable.setRowSelectionAllowed(true);
		inputsTable.getTableHeader().setReorderingAllowed(false);
		for (int i = 0; i < this.sensorRecords.length; i++) {
			String theString;
			if (i < 8) {
				theString = String.format("M-%2d", i + 1);
			} else {
				theString = String.format("%d-%2d", i / 8, (i % 8) + 1);
			}
			inputsTable.setValueLater(theString, i, 0);
			inputsTable.setValueLater(new String(this.sensorRecords[i].nameChars).trim(), i, 1);
		}
		final SensorCellEditor2 box = new SensorCellEditor2(new JCheckBox(), this);
		inputsTable.getColumnModel().getColumn(2).setCellEditor(box);
		if (this.enabled) {
			for (int i = 0; i < this.counts.siCount; i++) {
				final JComboBox acomb = new JComboBox();
				for (int j = 0; j < 6; j++) {
					acomb.addItem(DisplayLabels.blankLabels6[j]);
				}
				if (this.sensorRecords[i].inputType == 15) {
					box.setComboBox(i, acomb);
				}
			}
		}
		if (this.enabled) {
			this.fillSensorValues(inputsTable);
		}
		if (this.hideSpares) {
			for (int i = 0; i < this.sensorRecords.length; i++) {
				if (String.valueOf(this.sensorRecords[i].nameChars).startsWith("SPARE") || String.valueOf(this.sensorRecords[i].nameChars).startsWith("spare")
						|| String.valueOf(this.sensorRecords[i].nameChars).startsWith("Spare")) {
					inputsTable.setRowHeight(i, 1);
				}
			}
		}
	}

	/**
	 * Fills the value column only. Digital types 12, 18, 70 and 74 use the on/off labels, type 15
	 * the six-entry labels, and any other type a scaled number, with type 0 showing dashes. A
	 * label index out of range shows UNKNOWN in that cell.
	 */
	private void fillSensorValues(final ColoredTable inputsTable) {
		for (int i = 0; i < this.sensorRecords.length; i++) {
			if ((this.sensorRecords[i].inputType == 12) || (this.sensorRecords[i].inputType == 18)
					|| (this.sensorRecords[i].inputType == 70)
					|| (this.sensorRecords[i].inputType == 74)) {
				try {
					inputsTable.setValueLater(DisplayLabels.onOffLabelsA[this.sensorRecords[i].displayFormat][this.sensorData[i].code], i, 2);
				} catch (final Exception ex) {
					inputsTable.setValueLater("UNKNOWN", i, 2);
				}
			} else if (this.sensorRecords[i].inputType == 15) {
				try {
					inputsTable.setValueLater(DisplayLabels.blankLabels6[this.sensorData[i].code], i, 2);
				} catch (final Exception ex) {
					inputsTable.setValueLater("UNKNOWN", i, 2);
				}
			} else {
				final short programVal = this.sensorData[i].value;
				final char suffix = DisplayLabels.emptyCharGrid[this.sensorRecords[i].inputType][this.counts.flags];
				String valueLater = this.formatFixedWithSuffix(programVal, DisplayLabels.emptyChars[this.sensorRecords[i].inputType], suffix);
				if (this.sensorRecords[i].inputType == 0) {
					valueLater = "-------";
				}
				inputsTable.setValueLater(valueLater, i, 2);
			}
		}
	}

	@Override
	public FlagRecord getEntryAd(final int lkj) {
		return this.sensorData[lkj];
	}

	/**
	 * Returns the live array, not a copy, so callers see each later parse.
	 */
	@Override
	public FlagRecord[] getEntryArray() {
		try {
			return this.sensorData;
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * Builds the analog output tables with two outputs per row. Only even-indexed outputs are
	 * listed, and row i / 2 stands for outputs i and i + 1.
	 */
	@Override
	public void compareRecords(final ColoredTable table, final ColoredTable table2) {
		// two analog outputs share one row, at most 6 rows
		final int recsToManualMode = this.analogOutputs.length;
		final int commonRecsToManualMode;
		// Rows are half the outputs rounded up, capped at 6: 7 outputs give 4 rows, 1 gives 1, 0
		// gives an empty table and 15 gives 6.
		switch (recsToManualMode) {
		case 0:
		case 1:
			commonRecsToManualMode = recsToManualMode;
			break;
		case 2:
			commonRecsToManualMode = 1;
			break;
		case 3:
		case 4:
			commonRecsToManualMode = 2;
			break;
		case 5:
		case 6:
			commonRecsToManualMode = 3;
			break;
		case 7:
		case 8:
			commonRecsToManualMode = 4;
			break;
		case 9:
		case 10:
			commonRecsToManualMode = 5;
			break;
		default:
			commonRecsToManualMode = 6;
			break;
		}

		Object[][] initdata = new Object[commonRecsToManualMode][];
		table.setModel(new javax.swing.table.DefaultTableModel(initdata, new String[] { "<HTML><CENTER><BR>AO #</CENTER></HTML>",
				"<HTML><CENTER>Analog<BR>Outputs</CENTER></HTML>", "Value" }));
		table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
		table.cellRenderer.setAlignment(0, 2);
		table.cellRenderer.setAlignment(1, 2);
		table.cellRenderer.setAlignment(2, 4);
		table.getColumnModel().getColumn(0).setPreferredWidth(35);
		table.getColumnModel().getColumn(1).setPreferredWidth(90);
		table.getColumnModel().getColumn(2).setPreferredWidth(60);

		table.setDefaultRenderer(table.getColumnClass(0), table.cellRenderer);
		table.setDefaultRenderer(table.getColumnClass(1), table.cellRenderer);
		table.setDefaultRenderer(table.getColumnClass(2), table.cellRenderer);

		table.setRowSelectionAllowed(true);
		table.getTableHeader().setReorderingAllowed(false);

		for (int i = 0; i < this.analogOutputs.length; i++) {
			if (i % 2 == 0)// do every other
			{
				String theString;
				if (i <= 0) {
					theString = String.format("M-%2d", i + 1);
				} else {
					// Row 0 reads M- 1 and row r above 0 reads r-1, so output 4 shows on row 2 as
					// 2-1.
					theString = String.format("%d-%d", i / 2, 1);
				}
				table.setValueLater(theString, i / 2, 0);
				table.setValueLater(new String(this.analogOutputs[i].name).trim(), i / 2, 1);
			}
		}
		// For the manual mode table :
		Object[][] initData2 = new Object[commonRecsToManualMode][10];

		table2.setModel(new javax.swing.table.DefaultTableModel(initData2,
				new String[] { "<HTML><CENTER>Manual<BR>Status</CENTER></HTML>", "<HTML><CENTER>Max<BR>TDY</CENTER></HTML>",
						"<HTML><CENTER>Min<BR>TDY</CENTER></HTML>", "<HTML><CENTER>Avg<BR>TDY</CENTER></HTML>", "<HTML><CENTER>Max<BR>YDY</CENTER></HTML>",
						"<HTML><CENTER>Min<BR>YDY</CENTER></HTML>", "<HTML><CENTER>Avg<BR>YDY</CENTER></HTML>" }));

		table2.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);

		for (int i = 0; i < table2.getColumnCount(); i++) {
			table2.setDefaultRenderer(table2.getColumnClass(i), table2.cellRenderer);
		}
		// highlight column zero
		table2.cellRenderer.highlightColumn = 0;
		table2.cellRenderer.setAlignment(0, 2);
		table2.cellRenderer.setAlignment(1, 4);
		table2.cellRenderer.setAlignment(2, 4);
		table2.cellRenderer.setAlignment(3, 4);
		table2.cellRenderer.setAlignment(4, 4);
		table2.cellRenderer.setAlignment(5, 4);
		table2.cellRenderer.setAlignment(6, 4);

		table2.getColumnModel().getColumn(0).setPreferredWidth(60);
		table2.getColumnModel().getColumn(1).setPreferredWidth(60);
		table2.getColumnModel().getColumn(2).setPreferredWidth(60);
		table2.getColumnModel().getColumn(3).setPreferredWidth(60);
		table2.getColumnModel().getColumn(4).setPreferredWidth(60);
		table2.getColumnModel().getColumn(5).setPreferredWidth(60);
		table2.getColumnModel().getColumn(6).setPreferredWidth(60);

		// One manual combo per row, holding the two manual labels, bound only when enabled.
		final AnalogOutputCellEditor manualcombo = new AnalogOutputCellEditor(new JComboBox(), this);
		table2.getColumnModel().getColumn(0).setCellEditor(manualcombo);

		if (this.enabled) {
			for (int i = 0; i < commonRecsToManualMode; i++) {
				final JComboBox acomb = new JComboBox();
				for (int j = 0; j < 2; j++) {
					acomb.addItem(DisplayLabels.manualModeLabels2[j]);
				}
				manualcombo.bindComboBox(i, acomb, table2);
			}
		}
		final AnalogOutputCellEditor2 f = new AnalogOutputCellEditor2(new JTextField("hello"), this);
		table.getColumnModel().getColumn(2).setCellEditor(f);

		if (this.enabled) {
			this.writeRecordsFlagged(table, table2, false);
		}
		table2.getTableHeader().setReorderingAllowed(false);
	}

	/**
	 * Fills each even output's row. The value and manual flag come from outputValues; today's max,
	 * min and average and yesterday's three figures come from aoRam. Each is passed with 1 decimal
	 * and a percent sign.
	 */
	@Override
	public void writeRecordsFlagged(final ColoredTable table, final ColoredTable table2, final boolean programVal) {
		for (int i = 0; i < this.analogOutputs.length; i++) {
			if (i % 2 == 0)// do every other
			{

				table.setValueLater(this.formatFixedWithSuffix(this.outputValues[i].firstPoint, 1, '%'), i / 2, 2);
				try {
					// A flag outside the label array shows UNKNOWN instead of throwing.
					table2.setValueLater(DisplayLabels.manualModeLabels2[this.outputValues[i].firstFlag], i / 2, 0);
				} catch (final Exception ex) {
					table2.setValueLater("UNKNOWN", i / 2, 0);

				}
				table2.setValueLater(this.formatFixedWithSuffix(this.aoRam[i].reading2, 1, '%'), i / 2, 1);
				table2.setValueLater(this.formatFixedWithSuffix(this.aoRam[i].reading3, 1, '%'), i / 2, 2);
				String theResult;
				// The average is total1 / total2 when total2 is positive, else the text 0. total1
				// 1500 over total2 3 gives 500 before formatting.
				if (this.aoRam[i].total2 > 0) {
					theResult = this.formatFixedWithSuffix(this.aoRam[i].total1 / this.aoRam[i].total2, 1, '%');
				} else {
					theResult = "0";
				}
				table2.setValueLater(theResult, i / 2, 3);
				table2.setValueLater(this.formatFixedWithSuffix(this.aoRam[i].short1, 1, '%'), i / 2, 4);
				table2.setValueLater(this.formatFixedWithSuffix(this.aoRam[i].short2, 1, '%'), i / 2, 5);
				table2.setValueLater(this.formatFixedWithSuffix(this.aoRam[i].short3, 1, '%'), i / 2, 6);
			}
		}
	}

	/**
	 * Single-table form of compareRecords: the same row count and labels, with only the value
	 * column filled by fillOutputValues.
	 */
	@Override
	public void copyRecordE(final ColoredTable manualtable) {
		// two analog outputs share one row, at most 6 rows
		final int recsToManualMode = this.analogOutputs.length;
		final int commonRecsToManualMode;
		switch (recsToManualMode) {
		case 0:
		case 1:
			commonRecsToManualMode = recsToManualMode;
			break;
		case 2:
			commonRecsToManualMode = 1;
			break;
		case 3:
		case 4:
			commonRecsToManualMode = 2;
			break;
		case 5:
		case 6:
			commonRecsToManualMode = 3;
			break;
		case 7:
		case 8:
			commonRecsToManualMode = 4;
			break;
		case 9:
		case 10:
			commonRecsToManualMode = 5;
			break;
		default:
			commonRecsToManualMode = 6;
			break;
		}
		Object[][] initdata = new Object[commonRecsToManualMode][];
		manualtable.setModel(new javax.swing.table.DefaultTableModel(initdata, new String[] { "<HTML><CENTER><BR>AO #</CENTER></HTML>",
				"<HTML><CENTER>Analog<BR>Outputs</CENTER></HTML>", "Value" }));

		manualtable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
		manualtable.cellRenderer.setAlignment(0, 2);
		manualtable.cellRenderer.setAlignment(1, 2);
		manualtable.cellRenderer.setAlignment(2, 4);
		manualtable.getColumnModel().getColumn(0).setPreferredWidth(35);
		manualtable.getColumnModel().getColumn(1).setPreferredWidth(90);
		manualtable.getColumnModel().getColumn(2).setPreferredWidth(60);

		manualtable.setDefaultRenderer(manualtable.getColumnClass(0), manualtable.cellRenderer);
		manualtable.setDefaultRenderer(manualtable.getColumnClass(1), manualtable.cellRenderer);
		manualtable.setDefaultRenderer(manualtable.getColumnClass(2), manualtable.cellRenderer);
		manualtable.setRowSelectionAllowed(true);
		manualtable.getTableHeader().setReorderingAllowed(false);

		for (int i = 0; i < this.analogOutputs.length; i++) {
			if (i % 2 == 0) {
				String theString;
				if (i <= 0) {
					theString = String.format("M-%2d", i + 1);
				} else {
					theString = String.format("%d-%d", i / 2, 1);
				}
				manualtable.setValueLater(theString, i / 2, 0);
				manualtable.setValueLater(new String(this.analogOutputs[i].name).trim(), i / 2, 1);
			}
		}
		final AnalogOutputCellEditor2 f = new AnalogOutputCellEditor2(new JTextField("hello"), this);
		manualtable.getColumnModel().getColumn(2).setCellEditor(f);

		if (this.enabled) {
			this.fillOutputValues(manualtable);
		} // end if connected
	}

	/**
	 * Writes firstPoint of each even output into the value column of its shared row.
	 */
	private void fillOutputValues(final ColoredTable manualtable) {
		for (int i = 0; i < this.analogOutputs.length; i++) {
			if (i % 2 == 0)// read every other
			{
				manualtable.setValueLater(this.formatFixedWithSuffix(this.outputValues[i].firstPoint, 1, '%'), i / 2, 2);

			}// end if it's an even value
		}// end loop on a rec value
	}

	@Override
	public void mergeRecords(final ColoredTable manualtable, final ColoredTable outputTable) {
	}

	// The manual mode records for AOs
	@Override
	public ShortRecord getEntryC(final int lkj) {
		return this.outputValues[lkj];
	}

	@Override
	public Measurement getEntryP(final int lkj) {
		return this.aoRam[lkj];
	}

	@Override
	public AnalogOutput getAnalogOutput(final int lkj) {
		return this.analogOutputs[lkj];
	}

	@Override
	public AnalogOutput newAnalogOutput() {
		return new AnalogOutput();
	}

	@Override
	public void copyRecordJ(final ColoredTable aTable, final ColoredTable timerTable) {
		return;
	}

	/**
	 * Builds the setpoint tables sized to the visible setpoints, so 90 setpoints with 12 hidden
	 * give 78 rows. It sets up columns, bold fonts and the value and time editors;
	 * applyPacketPairRaw fills the rows.
	 */
	@Override
	public void copyRecords(final ColoredTable table, final ColoredTable table2) {

		int salty = 0; // number of rows that are blank or above the access level
		for (int i = 0; i < this.channelRecords.length; i++) {

			// A setpoint is hidden when its partN is 255 or the user's authLevel is below its
			// partJ.
			if ((i < this.channelRecords.length) && ((this.channelRecords[i].partN == 255) || (this.authLevel < this.channelRecords[i].partJ))) {
				salty++;
				continue; // it's a blank setpoint ...
			}
		}
		Object[][] initdata = new Object[this.channelRecords.length - salty][];
		table.setModel(new javax.swing.table.DefaultTableModel(initdata, new String[] { "#", "SetPoints" }));
		table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
		table.getColumnModel().getColumn(0).setPreferredWidth(30);
		table.getColumnModel().getColumn(1).setPreferredWidth(120);
		table.cellRenderer.setAlignment(0, 2);
		table.cellRenderer.setAlignment(1, 2);

		// Both tables take the same initdata array, so they get the same row count.
		table2.setModel(new javax.swing.table.DefaultTableModel(initdata, new String[] { "Value", "Time", "Type", }));
		table2.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
		table2.getColumnModel().getColumn(0).setPreferredWidth(50);
		table2.getColumnModel().getColumn(1).setPreferredWidth(80);
		table2.getColumnModel().getColumn(2).setPreferredWidth(100);
		table2.getTableHeader().setReorderingAllowed(false);

		final Font oldFont = table2.getFont();
		final Font boldFont = oldFont.deriveFont(Font.BOLD);
		table2.setFont(boldFont);
		table.setFont(table.getFont().deriveFont(Font.BOLD));
		final SetpointCellEditor valuebox = new SetpointCellEditor(new JTextField("hello"), this);
		table2.getColumnModel().getColumn(0).setCellEditor(valuebox);

		final SetpointTimeEditor timebox = new SetpointTimeEditor(new JTextField("hello"), this);
		table2.getColumnModel().getColumn(1).setCellEditor(timebox);

	}

	/**
	 * Fills only the visible setpoints, packing them into consecutive rows with the same hiding
	 * rule as copyRecords, so that method must size the tables first. levelTable records, for each
	 * row, the 1-based setpoint it shows.
	 */
	@Override
	public void applyPacketPairRaw(final ColoredTable setpointTable, final ColoredTable timerTable, final byte[] result) {
		int blankCols = 0;

		for (int i = 0; i < this.channelRecords.length; i++) {
			if ((this.channelRecords[i].partN == 255) || (this.authLevel < this.channelRecords[i].partJ)) {
				blankCols++;
				continue; // it's a blank setpoint ...
			}
			// If setpoint 2 is hidden, setpoints 1 and 3 fill rows 0 and 1, and levelTable[1]
			// becomes 3.
			setpointTable.setValueLater(Integer.valueOf(i + 1), i - blankCols, 0);
			this.levelTable[i - blankCols] = i + 1;
			setpointTable.setValueLater(new String(this.channelRecords[i].codeChars).trim(), i - blankCols, 1);// fill in a column
			final short programVal = this.readings[i].low;
			// trim and reformat the sensor value
			final char suffix = DisplayLabels.emptyCharGrid[this.channelRecords[i].partS][this.counts.flags];
			final String aSnsValue = this.formatFixedWithSuffix(programVal, DisplayLabels.emptyChars[this.channelRecords[i].partS], suffix);

			String secondVal = "------";

			// Only setpoints with partC of 2 or more show a time, partH seconds; the rest show
			// dashes.
			if (this.channelRecords[i].partC >= 2) {
				secondVal = String.format("%d S\0", this.channelRecords[i].partH);
			}

			// trim removes the trailing NUL in the format as well as spaces, so partH 30 shows as
			// 30 S.
			secondVal = secondVal.trim(); // chop

			timerTable.setValueLater(aSnsValue, i - blankCols, 0);
			timerTable.setValueLater(secondVal, i - blankCols, 1);
			// partC also picks the short type name shown in the third column.
			timerTable.setValueLater(SetpointHelp.shortTypeNames[this.channelRecords[i].partC], i - blankCols, 2);

		} // came to end of the valid setpoints
		timerTable.repaint();

	}

	/**
	 * Prints two tables side by side in two halves. The header row is printed twice, then row i is
	 * printed next to row i + half, each half holding two aTable2 columns and three aTable
	 * columns.
	 */
	@Override
	public void printRecords(final PrintStream ps, final ColoredTable aTable, final ColoredTable aTable2) {
		final int tableRows = aTable.getRowCount();
		// With 7 rows, half is 4: the lines pair rows 0 and 4, 1 and 5, 2 and 6, and the last line
		// holds row 3 alone.
		final int halfTableRows = (aTable.getRowCount() + 1) / 2;
		String astring;
		for (int j = 0; j < aTable2.getColumnCount(); j++) {
			astring = String.valueOf(aTable2.getModel().getColumnName(j));
			switch (j) {
			case 0:
				ps.printf("%-3s\t", astring);
				break;
			case 1:
				ps.printf("%-13s\t", astring);
				break;
			default:
				ps.printf("%-8s\t", astring);
				break;
			}
		}
		for (int j = 0; j < aTable.getColumnCount(); j++) {
			astring = String.valueOf(aTable.getModel().getColumnName(j));
			switch (j) {
			case 0:
				ps.printf("%-7s\t", astring);
				break;
			case 1:
				ps.printf("%-9s\t", astring);
				break;
			default:
				ps.printf("%-8s\t", astring);
				break;
			}
		}
		for (int j = 0; j < aTable2.getColumnCount(); j++) {
			astring = String.valueOf(aTable2.getModel().getColumnName(j));
			switch (j) {
			case 0:
				ps.printf("%-3s\t", astring);
				break;
			case 1:
				ps.printf("%-13s\t", astring);
				break;
			default:
				ps.printf("%-8s\t", astring);
				break;
			}
		}
		for (int j = 0; j < aTable.getColumnCount(); j++) {
			astring = String.valueOf(aTable.getModel().getColumnName(j));
			switch (j) {
			case 0:
				ps.printf("%-7s\t", astring);
				break;
			case 1:
				ps.printf("%-9s\t", astring);
				break;
			default:
				ps.printf("%-8s\t", astring);
				break;
			}
		}

		for (int i = 0; i < halfTableRows; i++) {
			// Each row starts with a CRLF, so the header line has no terminator of its own.
			ps.print("\r\n");
			ps.printf("%-3s\t", String.valueOf(aTable2.getValueAt(i, 0)));
			ps.printf("%-15s\t", String.valueOf(aTable2.getValueAt(i, 1)));

			ps.printf("%-7s\t", String.valueOf(aTable.getValueAt(i, 0)));
			ps.printf("%-9s\t", String.valueOf(aTable.getValueAt(i, 1)));
			ps.printf("%-8s\t", String.valueOf(aTable.getValueAt(i, 2)));

			// The right half is left off when its row would be past the end.
			if ((i + halfTableRows) < tableRows) {
				ps.printf("%-3s\t", String.valueOf(aTable2.getValueAt(i + halfTableRows, 0)));
				ps.printf("%-15s\t", String.valueOf(aTable2.getValueAt(i + halfTableRows, 1)));

				ps.printf("%-7s\t", String.valueOf(aTable.getValueAt(i + halfTableRows, 0)));
				ps.printf("%-9s\t", String.valueOf(aTable.getValueAt(i + halfTableRows, 1)));
				ps.printf("%-8s\t", String.valueOf(aTable.getValueAt(i + halfTableRows, 2)));
			}

		}
	}

	@Override
	public ShortValue getEntryAe(final int lkj) {
		return this.readings[lkj];
	}

	/**
	 * A new blank SetPoint on each call, not one of the stored records.
	 */
	@Override
	public ChannelMessage getSecondaryConfig() {
		return new SetPoint();
	}

	@Override
	public int getIndex() {
		return setpointCount;
	}

	@Override
	public ControlHandle getMainConfig() {
		return this.counts;
	}

	@Override
	public byte getCommandByte() {
		return this.counts.entries[1].value;
	}

	@Override
	public UnitState getStatusPanel() {
		return this.controlData;
	}

	@Override
	public ParamBlock getSettingsObject() {
		return this.eepromCache;
	}

	/**
	 * This unit keeps no summary state; callers get null.
	 */
	@Override
	public ChillerStateRam getSummaryState() {
		return null;
	}



    /**
     * Writes the status tables as tab-separated text, with the layout chosen by
     * deviceSettings.flagI. 0x6a prints the first row of the capacity, compressor, temperature and
     * spare tables. -105 prints the capacity row and every row of the bypass and mixing tables.
     * Any other value prints nothing.
     */
    @Override
    public final void printHeader(PrintStream stream) {
    	if(deviceSettings.flagI == 0x6a){
	    	String[] headers = new String[capacityTable.getColumnCount()];
    		for (int col = 0; col < capacityTable.getColumnCount(); col++) {
    			String syntax = String.valueOf(capacityTable.getModel().getColumnName(col));
    			// Headers are split at the BR tag into two printed lines:
    			// <HTML><CENTER>Wanted<BR>%</CENTER></HTML> prints Wanted above %. A header
    			// without BR, or plain text such as State, gets an empty top line. Priority<BR>
    			// with nothing after it also splits to one part, since split drops trailing
    			// empties, so Priority prints on the lower line.
    			String[] syntaxArray = syntax.split("<HTML><CENTER>");
    			int preLength = syntaxArray.length;
    			syntax = syntaxArray[preLength-1];
    			syntaxArray = syntax.split("</CENTER></HTML>");
    			syntax = syntaxArray[0];
    			syntaxArray = syntax.split("<BR>");
    			//make sure syntaxArray has 2 slots; if not, the first one is left empty
    			if(syntaxArray.length==1) {
    				syntax=syntaxArray[0];
    				syntaxArray=new String[2];
    				syntaxArray[0]="";
    				syntaxArray[1]=syntax;
    			}
    			// headers keeps the lower halves so they print as a second line after the top
    			// halves.
    			headers[col]=syntaxArray[1];
    			
    			switch (col) {
    			case 0:
    				stream.printf("%-17s\t", syntaxArray[0]);
    				break;
    			case 1:
    				stream.printf("%-8s\t", syntaxArray[0]);
    				break;
    			case 2:
    				stream.printf("%-7s\t", syntaxArray[0]);
    				break;
    			case 3:
    				stream.printf("%-9s\t", syntaxArray[0]);
    				break;
    			case 4:
    				stream.printf("%-8s\t", syntaxArray[0]);
    				break;
    			case 5:
    				stream.printf("%-7s\t", syntaxArray[0]);
    				break;
    			case 6:
    				stream.printf("%-9s\t", syntaxArray[0]);
    				break;
    			case 7:
    				stream.printf("%-8s\t", syntaxArray[0]);
    				break;
    			default:
    				stream.printf("%-9s\t", syntaxArray[0]);
    				break;
    			}
    		}
    		stream.print("\r\n");
    		for (int col = 0; col < headers.length; col++) {
    			switch (col) {
    			case 0:
    				stream.printf("%-17s\t", headers[col]);
    				break;
    			case 1:
    				stream.printf("%-8s\t", headers[col]);
    				break;
    			case 2:
    				stream.printf("%-7s\t", headers[col]);
    				break;
    			case 3:
    				stream.printf("%-9s\t", headers[col]);
    				break;
    			case 4: 
    				stream.printf("%-8s\t", headers[col]);
    				break;
    			case 5: 
    				stream.printf("%-7s\t", headers[col]);
    				break;
    			case 6: 
    				stream.printf("%-9s\t", headers[col]);
    				break;
    			case 7: 
    				stream.printf("%-8s\t", headers[col]);
    				break;
    			default:
    				stream.printf("%-9s\t", headers[col]);
    				break;
    			}
    		}
    		stream.print("\r\n");
    		// Only row 0 is printed, eight columns, matching the one-row capacity model.
    		stream.printf("%-17s\t",String.valueOf(capacityTable.getValueAt(0, 0)));
    		stream.printf("%-8s\t",String.valueOf(capacityTable.getValueAt(0, 1)));
    		stream.printf("%-7s\t",String.valueOf(capacityTable.getValueAt(0, 2)));
    		stream.printf("%-9s\t",String.valueOf(capacityTable.getValueAt(0, 3)));
    		stream.printf("%-8s\t",String.valueOf(capacityTable.getValueAt(0, 4)));
    		stream.printf("%-7s\t",String.valueOf(capacityTable.getValueAt(0, 5)));
    		stream.printf("%-9s\t",String.valueOf(capacityTable.getValueAt(0, 6)));
    		stream.printf("%-8s\t",String.valueOf(capacityTable.getValueAt(0, 7)));
    		stream.println("");
    		
    		stream.println("");
    		// These headers are printed whole, without the two-line split.
    		for (int col = 0; col < dataBuffer3.getColumnCount(); col++) {
    			String syntax = String.valueOf(dataBuffer3.getModel().getColumnName(col));
    			switch (col) {
    			case 0:
    				stream.printf("%-20s\t", syntax);
    				break;
    			default:
    				stream.printf("%-8s\t", syntax);
    				break;
    			}
    		}
    		stream.print("\r\n");
    		for (int col = 0; col < dataBuffer3.getColumnCount(); col++) {
    			switch (col) {
    			case 0:
    				stream.printf("%-20s\t", String.valueOf(dataBuffer3.getValueAt(0, col)));
    				break;
    			default:
    				stream.printf("%-8s\t", String.valueOf(dataBuffer3.getValueAt(0, col)));
    				break;
    			}
    		}
    		stream.println("");
    		stream.println("");
    		String[] headers2 = new String[chillerTable.getColumnCount()];
    		for (int col = 0; col < chillerTable.getColumnCount(); col++) {
    			String syntax = String.valueOf(chillerTable.getModel().getColumnName(col));
    			String[] syntaxArray = syntax.split("<HTML><CENTER>");
    			int preLength = syntaxArray.length;
    			syntax = syntaxArray[preLength-1];
    			syntaxArray = syntax.split("</CENTER></HTML>");
    			syntax = syntaxArray[0];
    			syntaxArray = syntax.split("<BR>");
    			//make sure syntaxArray has 2 slots; if not, the first one is left empty
    			if(syntaxArray.length==1) {
    				syntax=syntaxArray[0];
    				syntaxArray=new String[2];
    				syntaxArray[0]="";
    				syntaxArray[1]=syntax;
    			}
    			headers2[col]=syntaxArray[1];
    			switch (col) {
    			case 0:
    				stream.printf("%-12s\t", syntaxArray[0]);
    				break;
    			case 1:
    				stream.printf("%-8s\t", syntaxArray[0]);
    				break;
    			case 2:
    				stream.printf("%-7s\t", syntaxArray[0]);
    				break;
    			case 3:
    				stream.printf("%-9s\t", syntaxArray[0]);
    				break;
    			case 4:
    				stream.printf("%-8s\t", syntaxArray[0]);
    				break;
    			case 5:
    				stream.printf("%-7s\t", syntaxArray[0]);
    				break;
    			case 6:
    				stream.printf("%-9s\t", syntaxArray[0]);
    				break;
    			default:
    				stream.printf("%-9s\t", syntaxArray[0]);
    				break;
    			}
    		}
    		stream.print("\r\n");
    		for (int col = 0; col < headers2.length; col++) {
    			switch (col) {
    			case 0:
    				stream.printf("%-15s\t", headers2[col]);
    				break;
    			case 1:
    				stream.printf("%-8s\t", headers2[col]);
    				break;
    			case 2:
    				stream.printf("%-7s\t", headers2[col]);
    				break;
    			case 3:
    				stream.printf("%-9s\t", headers2[col]);
    				break;
    			case 4: 
    				stream.printf("%-8s\t", headers2[col]);
    				break;
    			case 5: 
    				stream.printf("%-7s\t", headers2[col]);
    				break;
    			case 6: 
    				stream.printf("%-9s\t", headers2[col]);
    				break;
    			default:
    				stream.printf("%-9s\t", headers2[col]);
    				break;
    			}
    		}
    		stream.print("\r\n");
    		stream.printf("%-12s\t",String.valueOf(chillerTable.getValueAt(0, 0)));
    		stream.printf("%-8s\t",String.valueOf(chillerTable.getValueAt(0, 1)));
    		stream.printf("%-7s\t",String.valueOf(chillerTable.getValueAt(0, 2)));
    		stream.printf("%-9s\t",String.valueOf(chillerTable.getValueAt(0, 3)));
    		stream.printf("%-8s\t",String.valueOf(chillerTable.getValueAt(0, 4)));
    		stream.printf("%-7s\t",String.valueOf(chillerTable.getValueAt(0, 5)));
    		stream.printf("%-9s\t",String.valueOf(chillerTable.getValueAt(0, 6)));
    		stream.println("");
    		
    		stream.println("");
    		// Columns 0 and 4 get 20-character fields, the rest 8.
    		for (int col = 0; col < alarmTable.getColumnCount(); col++) {
    			String syntax = String.valueOf(alarmTable.getModel().getColumnName(col));
    			switch (col) {
    			case 0:
    				stream.printf("%-20s\t", syntax );
    				break;
    			case 4:
    				stream.printf("%-20s\t", syntax );
    				break;
    			default:
    				stream.printf("%-8s\t", syntax );
    				break;
    			}
    		}
    		stream.print("\r\n");
    		for (int col = 0; col < alarmTable.getColumnCount(); col++) {
    			switch (col) {
    			case 0:
    				stream.printf("%-20s\t", String.valueOf(alarmTable.getValueAt(0, col)));
    				break;
    			case 4:
    				stream.printf("%-20s\t", String.valueOf(alarmTable.getValueAt(0, col)));
    				break;
    			default:
    				stream.printf("%-8s\t", String.valueOf(alarmTable.getValueAt(0, col)));
    				break;
    			
    			}
    		}
    		stream.print("\r\n");
    		stream.print("\r\n");
    	}else if(deviceSettings.flagI==-105) {
    		// Same two-line header scheme, with three capacity columns and four-column bypass and
    		// mixing tables.
    		String[] headers = new String[capacityTable.getColumnCount()];
    		for (int col = 0; col < capacityTable.getColumnCount(); col++) {
    			String syntax = String.valueOf(capacityTable.getModel().getColumnName(col));
    			String[] syntaxArray = syntax.split("<HTML><CENTER>");
    			int preLength = syntaxArray.length;
    			syntax = syntaxArray[preLength-1];
    			syntaxArray = syntax.split("</CENTER></HTML>");
    			syntax = syntaxArray[0];
    			syntaxArray = syntax.split("<BR>");
    			//make sure syntaxArray has 2 slots; if not, the first one is left empty
    			if(syntaxArray.length==1) {
    				syntax=syntaxArray[0];
    				syntaxArray=new String[2];
    				syntaxArray[0]="";
    				syntaxArray[1]=syntax;
    			}
    			headers[col]=syntaxArray[1];
    			
    			switch (col) {
    			case 0:
    				stream.printf("%-17s\t", syntaxArray[0]);
    				break;
    			case 1:
    				stream.printf("%-8s\t", syntaxArray[0]);
    				break;
    			case 2:
    				stream.printf("%-7s\t", syntaxArray[0]);
    				break;
    			default:
    				stream.printf("%-9s\t", syntaxArray[0]);
    				break;
    			}
    		}
    		stream.print("\r\n");
    		for (int col = 0; col < headers.length; col++) {
    			switch (col) {
    			case 0:
    				stream.printf("%-17s\t", headers[col]);
    				break;
    			case 1:
    				stream.printf("%-8s\t", headers[col]);
    				break;
    			case 2:
    				stream.printf("%-7s\t", headers[col]);
    				break;
    			default:
    				stream.printf("%-9s\t", headers[col]);
    				break;
    			}
    		}
    		stream.print("\r\n");
    		stream.printf("%-17s\t",String.valueOf(capacityTable.getValueAt(0, 0)));
    		stream.printf("%-8s\t",String.valueOf(capacityTable.getValueAt(0, 1)));
    		stream.printf("%-7s\t",String.valueOf(capacityTable.getValueAt(0, 2)));
    		stream.println("");
    		
    		stream.println("");
    		headers = new String[dataBuffer3.getColumnCount()];
    		for (int col = 0; col < dataBuffer3.getColumnCount(); col++) {
    			String syntax = String.valueOf(dataBuffer3.getModel().getColumnName(col));
    			String[] syntaxArray = syntax.split("<HTML><CENTER>");
    			int preLength = syntaxArray.length;
    			syntax = syntaxArray[preLength-1];
    			syntaxArray = syntax.split("</CENTER></HTML>");
    			syntax = syntaxArray[0];
    			syntaxArray = syntax.split("<BR>");
    			//make sure syntaxArray has 2 slots; if not, the first one is left empty
    			if(syntaxArray.length==1) {
    				syntax=syntaxArray[0];
    				syntaxArray=new String[2];
    				syntaxArray[0]="";
    				syntaxArray[1]=syntax;
    			}
    			headers[col]=syntaxArray[1];
    			switch (col) {
    			case 0:
    				stream.printf("%-17s\t", syntaxArray[0]);
    				break;
    			default:
    				stream.printf("%-8s\t", syntaxArray[0]);
    				break;
    			}
    		}
    		stream.print("\r\n");
    		for (int col = 0; col < headers.length; col++) {
    			switch (col) {
    			case 0:
    				stream.printf("%-17s\t", headers[col]);
    				break;
    			case 1:
    				stream.printf("%-8s\t", headers[col]);
    				break;
    			case 2:
    				stream.printf("%-7s\t", headers[col]);
    				break;
    			default:
    				stream.printf("%-9s\t", headers[col]);
    				break;
    			}
    		}
    		stream.print("\r\n");
    		// Every row is printed, starting with a CRLF, four columns each.
    		for (int row = 0; row < dataBuffer3.getRowCount(); row++) {
    			stream.print("\r\n");
    			stream.printf("%-17s\t",String.valueOf(dataBuffer3.getValueAt(row, 0)));
    			stream.printf("%-8s\t",String.valueOf(dataBuffer3.getValueAt(row, 1)));
    			stream.printf("%-7s\t",String.valueOf(dataBuffer3.getValueAt(row, 2)));
    			stream.printf("%-9s\t",String.valueOf(dataBuffer3.getValueAt(row, 3)));
    		}
    		stream.println("");
    		stream.println("");
    		String[] headers2 = new String[chillerTable.getColumnCount()];
    		for (int col = 0; col < chillerTable.getColumnCount(); col++) {
    			String syntax2 = String.valueOf(chillerTable.getModel().getColumnName(col));
    			String[] syntaxArray = syntax2.split("<HTML><CENTER>");
    			int preLength = syntaxArray.length;
    			syntax2 = syntaxArray[preLength-1];
    			syntaxArray = syntax2.split("</CENTER></HTML>");
    			syntax2 = syntaxArray[0];
    			syntaxArray = syntax2.split("<BR>");
    			//make sure syntaxArray has 2 slots; if not, the first one is left empty
    			if(syntaxArray.length==1) {
    				syntax2=syntaxArray[0];
    				syntaxArray=new String[2];
    				syntaxArray[0]="";
    				syntaxArray[1]=syntax2;
    			}
    			headers2[col]=syntaxArray[1];
    			switch (col) {
    			case 0:
    				stream.printf("%-12s\t", syntaxArray[0]);
    				break;
    			case 1:
    				stream.printf("%-8s\t", syntaxArray[0]);
    				break;
    			case 2:
    				stream.printf("%-7s\t", syntaxArray[0]);
    				break;
    			default:
    				stream.printf("%-9s\t", syntaxArray[0]);
    				break;
    			}
    		}
    		stream.print("\r\n");
    		for (int col = 0; col < headers2.length; col++) {
    			switch (col) {
    			case 0:
    				stream.printf("%-15s\t", headers2[col]);
    				break;
    			case 1:
    				stream.printf("%-8s\t", headers2[col]);
    				break;
    			case 2:
    				stream.printf("%-7s\t", headers2[col]);
    				break;
    			default:
    				stream.printf("%-9s\t", headers2[col]);
    				break;
    			}
    		}
    		// The mixing rows are bounded by the bypass table's row count; getScrollPane builds
    		// both with one row.
    		for (int row = 0; row < dataBuffer3.getRowCount(); row++) {
    			stream.print("\r\n");
    			stream.printf("%-12s\t",String.valueOf(chillerTable.getValueAt(row, 0)));
        		stream.printf("%-8s\t",String.valueOf(chillerTable.getValueAt(row, 1)));
        		stream.printf("%-7s\t",String.valueOf(chillerTable.getValueAt(row, 2)));
        		stream.printf("%-9s\t",String.valueOf(chillerTable.getValueAt(row, 3)));
    		}
    		stream.println("");
    		stream.println("");
    	}
    }
    
    /**
     * Fills the tables built by getScrollPane from controlData, alarmLog, backupState and setpoint
     * records, using the same flagI switch as getScrollPane. The 0x6a branch also fills the
     * compressor and temperature rows through isTypeSeven and fillTempRows.
     */
    @Override
    public final void applyScrollPacket(JScrollPane pane, byte[] packet) {
    	DiagnosticsPanel diagnosticsPanel = this;
    	if (diagnosticsPanel.deviceSettings.flagI == 0x6a) {
            try {
                // A state outside the text array shows UNKNOWN instead of throwing.
                diagnosticsPanel.capacityTable.setValueLater(StatusStrings.unitPowerStateTexts[diagnosticsPanel.controlData.unitAddress], 0, 0);
            }
            catch (Exception e) {
                diagnosticsPanel.capacityTable.setValueLater("UNKNOWN", 0, 0);
            }
            int duration;
            // When unitAddress is 0, the time column shows channelRecords[22].partE minus
            // serialNumber, so partE 300 with serialNumber 120 shows 00:03:00; otherwise
            // serialNumber is shown as it is.
            if (diagnosticsPanel.controlData.unitAddress == 0) {
            	duration = diagnosticsPanel.channelRecords[22].partE - diagnosticsPanel.controlData.serialNumber;
            }
            else {
            	duration = diagnosticsPanel.controlData.serialNumber;
            }
            diagnosticsPanel.capacityTable.setValueLater(formatDuration(duration), 0, 1);
            diagnosticsPanel.capacityTable.setValueLater(String.format("%d/%d", diagnosticsPanel.controlData.modeA, diagnosticsPanel.controlData.modeB), 0, 2);
            // The step column shows channelRecords[25].partE minus firmwareVersion, as a plain
            // number.
            diagnosticsPanel.capacityTable.setValueLater(String.valueOf(diagnosticsPanel.channelRecords[25].partE - diagnosticsPanel.controlData.firmwareVersion), 0, 3);
            // The wanted percentage is N/A when label position 4 holds R. When the label starts
            // with H, G, B and position 4 holds S, it is shown from 100 down, so setpointA 253
            // shows 74.7 instead of 25.3.
            if ((diagnosticsPanel.deviceSettings.flagI == 0x6a || diagnosticsPanel.deviceSettings.flagI == 0x70) && diagnosticsPanel.statusRecord.label[4] == 'R') {
            	diagnosticsPanel.capacityTable.setValueLater("N/A", 0, 4);
            }
            else if (diagnosticsPanel.statusRecord.label[0] == 'H' && diagnosticsPanel.statusRecord.label[1] == 'G' && diagnosticsPanel.statusRecord.label[2] == 'B' && diagnosticsPanel.statusRecord.label[4] == 'S') {
            	diagnosticsPanel.capacityTable.setValueLater(String.valueOf(100.0f - (float)diagnosticsPanel.controlData.setpointA / 10.0f), 0, 4);
            }
            else {
            	diagnosticsPanel.capacityTable.setValueLater(String.valueOf((float)diagnosticsPanel.controlData.setpointA / 10.0f), 0, 4);
            }
            diagnosticsPanel.capacityTable.setValueLater(String.valueOf((float)diagnosticsPanel.controlData.setpointB / 10.0f), 0, 5);
            // Bit 0 of slot013 picks whether slot008 or slot007 indexes the sensor named in this
            // column.
            diagnosticsPanel.capacityTable.setValueLater(new String(diagnosticsPanel.sensorRecords[((diagnosticsPanel.eepromCache.slot013 & 0x1) == 0x1) ? diagnosticsPanel.eepromCache.slot008 : diagnosticsPanel.eepromCache.slot007].nameChars), 0, 6);
            try {
                diagnosticsPanel.capacityTable.setValueLater(StatusStrings.operatingModeTexts[diagnosticsPanel.controlData.unitType], 0, 7);
            }
            catch (Exception e) {
                diagnosticsPanel.capacityTable.setValueLater("UNKNOWN", 0, 7);
            }
            // These fill one row per compressor in the compressor and temperature tables.
            diagnosticsPanel.isTypeSeven();
            diagnosticsPanel.fillTempRows();
        }
        else if (diagnosticsPanel.deviceSettings.flagI == -105) {
            try {
                diagnosticsPanel.capacityTable.setValueLater(StatusStrings.chillerStateTexts[diagnosticsPanel.alarmLog.version], 0, 0);
            }
            catch (Exception e) {
                diagnosticsPanel.capacityTable.setValueLater("UNKNOWN", 0, 0);
            }
            int duration = diagnosticsPanel.alarmLog.checksum;
            diagnosticsPanel.capacityTable.setValueLater(formatDuration(duration), 0, 1);
            // A mode of 0, or a negative mode other than -1, shows N/A. Otherwise a flags[0] of 0
            // gives chiller first; failing that, a flags[1] of 0 gives ice first; any other
            // combination gives precool.
            if (diagnosticsPanel.backupState.mode <= 0 && diagnosticsPanel.backupState.mode != -1) {
            	diagnosticsPanel.capacityTable.setValueLater("N/A", 0, 2);
            }
            else {
                if (diagnosticsPanel.backupState.flags[0] == 0) {
                	diagnosticsPanel.capacityTable.setValueLater("Chiller then Ice backup", 0, 2);
                }
                else if (diagnosticsPanel.backupState.flags[1] == 0) {
                	diagnosticsPanel.capacityTable.setValueLater("Ice then Chiller backup", 0, 2);
                }
                else {
                	diagnosticsPanel.capacityTable.setValueLater("Precool then Ice", 0, 2);
                }
            }
            diagnosticsPanel.dataBuffer3.setValueLater(String.valueOf(diagnosticsPanel.alarmLog.names[0]).trim(), 0, 0);
            duration = diagnosticsPanel.alarmLog.slots[0].start;
            diagnosticsPanel.dataBuffer3.setValueLater(formatDuration(duration), 0, 1);
            // Low and high are stored in tenths and shown as whole numbers: 455 and 800 give 45
            // /80 %.
            diagnosticsPanel.dataBuffer3.setValueLater(String.format("%-3d/%-3d%s", diagnosticsPanel.alarmLog.slots[0].low / 10, diagnosticsPanel.alarmLog.slots[0].high / 10, "%"), 0, 2);
            diagnosticsPanel.dataBuffer3.setValueLater(formatFixedWithSuffix(diagnosticsPanel.alarmLog.slots[0].end, 1, 'F'), 0, 3);
            // The second slot fills chillerTable in the same four columns.
            diagnosticsPanel.chillerTable.setValueLater(String.valueOf(diagnosticsPanel.alarmLog.names[1]).trim(), 0, 0);
            duration = diagnosticsPanel.alarmLog.slots[1].start;
            diagnosticsPanel.chillerTable.setValueLater(formatDuration(duration), 0, 1);
            diagnosticsPanel.chillerTable.setValueLater(String.format("%-3d/%-3d%s", diagnosticsPanel.alarmLog.slots[1].low / 10, diagnosticsPanel.alarmLog.slots[1].high / 10, "%"), 0, 2);
            diagnosticsPanel.chillerTable.setValueLater(formatFixedWithSuffix(diagnosticsPanel.alarmLog.slots[1].end, 1, 'F'), 0, 3);
        }
    }



   /**
    * Creates the models, renderers and nested split panes for the status view, keyed by flagI. 106
    * gives capacity, compressor, temperature and spare tables; -105 gives ice cell, bypass and
    * mixing tables above an empty pane; any other value returns null. applyScrollPacket later
    * writes into these models.
    */
   @Override
   public final JScrollPane getScrollPane() {
      int dividerLocation;
      if (this.deviceSettings.flagI == 106) {
         // One row of eight cells for the capacity summary.
         this.capacityTable.setModel(new NonEditableTableModel6(this, new Object[1][8], new String[]{"<HTML><CENTER>Capacity<BR>Control State</CENTER></HTML>", "<HTML><CENTER>Time</CENTER></HTML>", "<HTML><CENTER>Wanted/<BR>Actual</CENTER></HTML>", "<HTML><CENTER>Step Delay</CENTER></HTML>", "<HTML><CENTER>Wanted<BR>%</CENTER></HTML>", "<HTML><CENTER>Rate of<BR>Change</CENTER></HTML>", "<HTML><CENTER>Control On</CENTER></HTML>", "<HTML><CENTER>Mode</CENTER></HTML>"}));
         StatusColorRenderer2 statusRenderer = new StatusColorRenderer2(this);
         CenteredCellRenderer11 cellRenderer = new CenteredCellRenderer11(this);
         this.capacityTable.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
         this.capacityTable.getColumnModel().getColumn(2).setCellRenderer(cellRenderer);
         this.capacityTable.getColumnModel().getColumn(3).setCellRenderer(cellRenderer);
         this.capacityTable.getColumnModel().getColumn(4).setCellRenderer(cellRenderer);
         this.capacityTable.getColumnModel().getColumn(5).setCellRenderer(cellRenderer);
         this.capacityTable.getColumnModel().getColumn(6).setCellRenderer(cellRenderer);
         this.capacityTable.getColumnModel().getColumn(7).setCellRenderer(cellRenderer);
         this.capacityTable.getColumnModel().getColumn(0).setCellRenderer(statusRenderer);
         this.capacityTable.setFont(this.capacityTable.getFont().deriveFont(1));
         this.capacityTable.getColumnModel().getColumn(0).setMaxWidth(140);
         this.capacityTable.getColumnModel().getColumn(0).setMinWidth(140);
         this.capacityTable.getColumnModel().getColumn(1).setMaxWidth(80);
         this.capacityTable.getColumnModel().getColumn(1).setMinWidth(80);
         this.capacityTable.getColumnModel().getColumn(2).setMinWidth(60);
         this.capacityTable.getColumnModel().getColumn(3).setMinWidth(60);
         this.capacityTable.getColumnModel().getColumn(4).setMinWidth(60);
         this.capacityTable.getColumnModel().getColumn(5).setMinWidth(60);
         this.capacityTable.getColumnModel().getColumn(6).setMinWidth(60);
         this.capacityTable.getColumnModel().getColumn(7).setMinWidth(60);
         this.capacityTable.getTableHeader().setReorderingAllowed(false);
         // One compressor row per eepromCache.slot000, the same count isTypeSeven and fillTempRows
         // loop over.
         this.dataBuffer3.setModel(new NonEditableTableModel7(this, new Object[this.eepromCache.slot000][], new String[]{"State", "Time", "Oil Diff", "FLA %", "Steps", "Lead?"}));
         BoldStatusRenderer32 compressorStateRenderer = new BoldStatusRenderer32(this);
         this.dataBuffer3.getColumnModel().getColumn(0).setCellRenderer(compressorStateRenderer);
         CenteredCellRenderer12 compressorCellRenderer = new CenteredCellRenderer12(this);
         this.dataBuffer3.getColumnModel().getColumn(1).setCellRenderer(compressorCellRenderer);
         this.dataBuffer3.getColumnModel().getColumn(2).setCellRenderer(compressorCellRenderer);
         this.dataBuffer3.getColumnModel().getColumn(3).setCellRenderer(compressorCellRenderer);
         this.dataBuffer3.getColumnModel().getColumn(4).setCellRenderer(compressorCellRenderer);
         this.dataBuffer3.setFont(this.dataBuffer3.getFont().deriveFont(1));
         this.dataBuffer3.getColumnModel().getColumn(0).setMaxWidth(140);
         this.dataBuffer3.getColumnModel().getColumn(0).setMinWidth(140);
         this.dataBuffer3.getColumnModel().getColumn(1).setMaxWidth(80);
         this.dataBuffer3.getColumnModel().getColumn(1).setMinWidth(80);
         this.dataBuffer3.getColumnModel().getColumn(2).setMaxWidth(300);
         this.dataBuffer3.getColumnModel().getColumn(2).setMinWidth(50);
         this.dataBuffer3.getColumnModel().getColumn(3).setMaxWidth(300);
         this.dataBuffer3.getColumnModel().getColumn(3).setMinWidth(50);
         this.dataBuffer3.getColumnModel().getColumn(4).setMaxWidth(300);
         this.dataBuffer3.getColumnModel().getColumn(4).setMinWidth(50);
         this.dataBuffer3.getTableHeader().setReorderingAllowed(false);
         this.chillerTable.setModel(new NonEditableTableModel8(this, new Object[this.eepromCache.slot000][8], new String[]{"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>", "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Ref Type</CENTER></HTML>"}));
         CenteredCellRenderer13 temperatureRenderer = new CenteredCellRenderer13(this);
         this.chillerTable.getColumnModel().getColumn(1).setCellRenderer(temperatureRenderer);
         this.chillerTable.getColumnModel().getColumn(2).setCellRenderer(temperatureRenderer);
         this.chillerTable.getColumnModel().getColumn(3).setCellRenderer(temperatureRenderer);
         this.chillerTable.getColumnModel().getColumn(4).setCellRenderer(temperatureRenderer);
         this.chillerTable.getColumnModel().getColumn(5).setCellRenderer(temperatureRenderer);
         this.chillerTable.getColumnModel().getColumn(6).setCellRenderer(temperatureRenderer);
         this.chillerTable.setFont(this.chillerTable.getFont().deriveFont(1));
         this.chillerTable.getColumnModel().getColumn(0).setMaxWidth(140);
         this.chillerTable.getColumnModel().getColumn(0).setMinWidth(140);
         this.chillerTable.getColumnModel().getColumn(1).setMaxWidth(80);
         this.chillerTable.getColumnModel().getColumn(1).setMinWidth(80);
         this.chillerTable.getColumnModel().getColumn(2).setMinWidth(60);
         this.chillerTable.getColumnModel().getColumn(3).setMinWidth(60);
         this.chillerTable.getColumnModel().getColumn(4).setMinWidth(60);
         this.chillerTable.getColumnModel().getColumn(5).setMinWidth(60);
         this.chillerTable.getColumnModel().getColumn(6).setMinWidth(60);
         this.chillerTable.getTableHeader().setReorderingAllowed(false);
         this.capacityTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
         this.dataBuffer3.setPreferredScrollableViewportSize(new Dimension(650, 150));
         this.chillerTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
         this.alarmTable.setPreferredScrollableViewportSize(new Dimension(650, 150));
         JScrollPane capacityPane = new JScrollPane(this.capacityTable);
         JScrollPane compressorPane = new JScrollPane(this.dataBuffer3);
         // Orientation 0 places the two panes one above the other. Divider size 0 hides the
         // dividers, so the four tables read as one column.
         JSplitPane upperSplit = new JSplitPane(0, capacityPane, compressorPane);
         JScrollPane temperaturePane = new JScrollPane(this.chillerTable);
         JScrollPane sparePane = new JScrollPane(this.alarmTable);
         JSplitPane lowerSplit = new JSplitPane(0, temperaturePane, sparePane);
         JSplitPane mainSplit = new JSplitPane(0, upperSplit, lowerSplit);
         upperSplit.setDividerSize(0);
         lowerSplit.setDividerSize(0);
         mainSplit.setDividerSize(0);
         // Dividers sit at each table's preferred height plus its header and a few pixels, so each
         // pane shows its rows. The main divider adds the compressor table's height to the
         // capacity divider.
         dividerLocation = (int)(this.capacityTable.getPreferredSize().getHeight() + 4.0D + this.capacityTable.getTableHeader().getPreferredSize().getHeight());
         upperSplit.setDividerLocation(dividerLocation);
         mainSplit.setDividerLocation(dividerLocation + (int)((double)this.dataBuffer3.getPreferredSize().height + 5.0D + this.dataBuffer3.getTableHeader().getPreferredSize().getHeight()));
         lowerSplit.setDividerLocation((int)(this.chillerTable.getPreferredSize().getHeight() + 4.0D + this.chillerTable.getTableHeader().getPreferredSize().getHeight()));
         JScrollPane scrollPane = new JScrollPane(mainSplit);
         // 30 and 20 are the as-needed horizontal and vertical scroll bar policies.
         scrollPane.setHorizontalScrollBarPolicy(30);
         scrollPane.setVerticalScrollBarPolicy(20);
         scrollPane.getVerticalScrollBar().setUnitIncrement(5);
         return scrollPane;
      } else if (this.deviceSettings.flagI == -105) {
         this.capacityTable.setModel(new OwnerReadOnlyTableModel1(this, new Object[1][3], new String[]{"<HTML><CENTER>Ice Cell<BR>State</CENTER></HTML>", "<HTML><CENTER>Time</CENTER></HTML>", "<HTML><CENTER>Priority<BR></CENTER></HTML>"}));
         OwnerStatusRenderer iceStateRenderer = new OwnerStatusRenderer(this);
         OwnerCenteredRenderer iceCellRenderer = new OwnerCenteredRenderer(this);
         this.capacityTable.getColumnModel().getColumn(1).setCellRenderer(iceCellRenderer);
         this.capacityTable.getColumnModel().getColumn(2).setCellRenderer(iceCellRenderer);
         this.capacityTable.getColumnModel().getColumn(0).setCellRenderer(iceStateRenderer);
         this.capacityTable.setFont(this.capacityTable.getFont().deriveFont(1));
         this.capacityTable.getColumnModel().getColumn(0).setMaxWidth(140);
         this.capacityTable.getColumnModel().getColumn(0).setMinWidth(140);
         this.capacityTable.getColumnModel().getColumn(1).setMaxWidth(80);
         this.capacityTable.getColumnModel().getColumn(1).setMinWidth(80);
         this.capacityTable.getColumnModel().getColumn(2).setMinWidth(140);
         this.capacityTable.getColumnModel().getColumn(2).setMaxWidth(140);
         this.capacityTable.getTableHeader().setReorderingAllowed(false);
         this.dataBuffer3.setModel(new OwnerReadOnlyTableModel2(this, new Object[1][4], new String[]{"<HTML><CENTER>Bypass<BR>Valve State</CENTER></HTML>", "<HTML><CENTER>Time</CENTER></HTML>", "<HTML><CENTER>Actual/<BR>Wanted</CENTER></HTML>", "<HTML><CENTER>HX in<BR>Rate of Change</CENTER></HTML>"}));
         BoldStatusRenderer12 bypassStateRenderer = new BoldStatusRenderer12(this);
         this.dataBuffer3.getColumnModel().getColumn(0).setCellRenderer(bypassStateRenderer);
         CenteredCellRenderer8 bypassCellRenderer = new CenteredCellRenderer8(this);
         this.dataBuffer3.getColumnModel().getColumn(1).setCellRenderer(bypassCellRenderer);
         this.dataBuffer3.getColumnModel().getColumn(2).setCellRenderer(bypassCellRenderer);
         this.dataBuffer3.getColumnModel().getColumn(3).setCellRenderer(bypassCellRenderer);
         this.dataBuffer3.setFont(this.dataBuffer3.getFont().deriveFont(1));
         this.dataBuffer3.getColumnModel().getColumn(0).setMaxWidth(140);
         this.dataBuffer3.getColumnModel().getColumn(0).setMinWidth(140);
         this.dataBuffer3.getColumnModel().getColumn(1).setMaxWidth(80);
         this.dataBuffer3.getColumnModel().getColumn(1).setMinWidth(80);
         this.dataBuffer3.getColumnModel().getColumn(2).setMaxWidth(140);
         this.dataBuffer3.getColumnModel().getColumn(2).setMinWidth(140);
         this.dataBuffer3.getColumnModel().getColumn(3).setMaxWidth(80);
         this.dataBuffer3.getColumnModel().getColumn(3).setMinWidth(80);
         this.dataBuffer3.getTableHeader().setReorderingAllowed(false);
         this.chillerTable.setModel(new NonEditableTableModel5(this, new Object[1][4], new String[]{"<HTML><CENTER>Mixing<BR>Valve State</CENTER></HTML>", "<HTML><CENTER>Time</CENTER></HTML>", "<HTML><CENTER>Actual/<BR>Wanted</CENTER></HTML>", "<HTML><CENTER>HX in<BR>Rate of Change</CENTER></HTML>"}));
         BoldStatusRenderer22 mixingStateRenderer = new BoldStatusRenderer22(this);
         this.chillerTable.getColumnModel().getColumn(0).setCellRenderer(mixingStateRenderer);
         CenteredCellRenderer9 mixingCellRenderer = new CenteredCellRenderer9(this);
         this.chillerTable.getColumnModel().getColumn(1).setCellRenderer(mixingCellRenderer);
         this.chillerTable.getColumnModel().getColumn(2).setCellRenderer(mixingCellRenderer);
         this.chillerTable.getColumnModel().getColumn(3).setCellRenderer(mixingCellRenderer);
         this.chillerTable.setFont(this.chillerTable.getFont().deriveFont(1));
         this.chillerTable.getColumnModel().getColumn(0).setMaxWidth(140);
         this.chillerTable.getColumnModel().getColumn(0).setMinWidth(140);
         this.chillerTable.getColumnModel().getColumn(1).setMaxWidth(80);
         this.chillerTable.getColumnModel().getColumn(1).setMinWidth(80);
         this.chillerTable.getColumnModel().getColumn(2).setMaxWidth(140);
         this.chillerTable.getColumnModel().getColumn(2).setMinWidth(140);
         this.chillerTable.getColumnModel().getColumn(3).setMaxWidth(80);
         this.chillerTable.getColumnModel().getColumn(3).setMinWidth(80);
         this.chillerTable.getTableHeader().setReorderingAllowed(false);
         this.capacityTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
         this.dataBuffer3.setPreferredScrollableViewportSize(new Dimension(650, 50));
         this.chillerTable.setPreferredScrollableViewportSize(new Dimension(650, 50));
         JScrollPane icePane = new JScrollPane(this.capacityTable);
         JScrollPane bypassPane = new JScrollPane(this.dataBuffer3);
         JSplitPane upperSplit = new JSplitPane(0, icePane, bypassPane);
         JScrollPane mixingPane = new JScrollPane(this.chillerTable);
         JScrollPane emptyPane = new JScrollPane();
         JSplitPane lowerSplit = new JSplitPane(0, mixingPane, emptyPane);
         JSplitPane mainSplit = new JSplitPane(0, upperSplit, lowerSplit);
         upperSplit.setDividerSize(0);
         lowerSplit.setDividerSize(0);
         mainSplit.setDividerSize(0);
         dividerLocation = (int)(this.capacityTable.getPreferredSize().getHeight() + 4.0D + this.capacityTable.getTableHeader().getPreferredSize().getHeight());
         upperSplit.setDividerLocation(dividerLocation);
         mainSplit.setDividerLocation(dividerLocation + (int)((double)this.dataBuffer3.getPreferredSize().height + 5.0D + this.dataBuffer3.getTableHeader().getPreferredSize().getHeight()));
         lowerSplit.setDividerLocation((int)(this.chillerTable.getPreferredSize().getHeight() + 4.0D + this.chillerTable.getTableHeader().getPreferredSize().getHeight()));
         JScrollPane scrollPane = new JScrollPane(mainSplit);
         scrollPane.setHorizontalScrollBarPolicy(30);
         scrollPane.setVerticalScrollBarPolicy(20);
         scrollPane.getVerticalScrollBar().setUnitIncrement(5);
         scrollPane.getHorizontalScrollBar().setUnitIncrement(5);
         return scrollPane;
      } else {
         return null;
      }
   }

   /**
    * Writes one compressor row per eepromCache.slot000 from controlData.circuits: state text,
    * time, oil difference, FLA, steps and whether it is the lead.
    */
   private void isTypeSeven() {
      for(int compressor = 0; compressor < this.eepromCache.slot000; ++compressor) {
         String state;
         try {
            state = String.format("%d)%s", compressor + 1, StatusStrings.compressorStatusTexts[this.controlData.circuits[compressor].state]);
         } catch (Exception e) {
            state = "UNKNOWN";
         }

         this.dataBuffer3.setValueLater(state, compressor, 0);
         int time;
         // States 4 and 20, and every state other than 15 and 3, show the circuit's total as
         // elapsed time. State 15 counts down from channelRecords[55].partE when that is above 29,
         // otherwise from 30, so a total of 12 shows 00:00:18. State 3 counts down from
         // readings[61].low.
         if (this.controlData.circuits[compressor].state != 4 && this.controlData.circuits[compressor].state != 20) {
            if (this.controlData.circuits[compressor].state == 15) {
               if (this.channelRecords[55].partE > 29) {
                  time = this.channelRecords[55].partE - this.controlData.circuits[compressor].total;
               } else {
                  time = 30 - this.controlData.circuits[compressor].total;
               }
            } else if (this.controlData.circuits[compressor].state == 3) {
               time = this.readings[61].low - this.controlData.circuits[compressor].total;
            } else {
               time = this.controlData.circuits[compressor].total;
            }
         } else {
            time = this.controlData.circuits[compressor].total;
         }

         this.dataBuffer3.setValueLater(formatDuration(time), compressor, 1);
         // Oil difference is shown only for sensors below columnCount. It is stored in tenths, so
         // 253 shows "25.3P".
         if (this.eepromCache.channels[compressor].sensorC < columnCount) {
            this.dataBuffer3.setValueLater(String.valueOf((float)this.controlData.circuits[compressor].primaryValue / 10.0F) + "P", compressor, 2);
         } else {
            this.dataBuffer3.setValueLater("N/A", compressor, 2);
         }

         this.dataBuffer3.setValueLater(String.valueOf(this.controlData.circuits[compressor].secondaryValue), compressor, 3);
         this.dataBuffer3.setValueLater(String.valueOf(this.controlData.circuits[compressor].mode), compressor, 4);
         // The lead is marked where controlData.stateA equals the compressor's 0-based index.
         // Other rows get blanks, so text from an earlier lead is overwritten.
         if (this.controlData.stateA == compressor) {
            this.dataBuffer3.setValueLater("Yes", compressor, 5);
         } else {
            this.dataBuffer3.setValueLater("     ", compressor, 5);
         }
      }

   }

   /**
    * Fills the temperature table per compressor: suction and discharge readings from the
    * configured sensors, saturated values and superheats from controlData, and the refrigerant
    * name from slot002.
    */
   private void fillTempRows() {
      for(int compressor = 0; compressor < this.eepromCache.slot000; ++compressor) {
         // The suction sensor index must lie in 0 to siCount - 1 to be read; otherwise dashes
         // show. A reading of 452 shows as 45.2 after the compressor number.
         if (this.eepromCache.channels[compressor].sensorA >= 0 && this.eepromCache.channels[compressor].sensorA < this.counts.siCount) {
            this.chillerTable.setValueLater(String.format("%d)          %.1f", compressor + 1, (float)this.sensorData[this.eepromCache.channels[compressor].sensorA].value / 10.0F), compressor, 0);
         } else {
            this.chillerTable.setValueLater("-----", compressor, 0);
         }

         this.chillerTable.setValueLater(String.format("%.1f", (float)this.controlData.inputLevels[compressor] / 10.0F), compressor, 1);
         // Superheat uses the stricter columnCount bound, so sensors at 48 or above show "N/A"
         // even when their reading exists.
         if (this.eepromCache.channels[compressor].sensorA < columnCount && this.eepromCache.channels[compressor].sensorA >= 0) {
            this.chillerTable.setValueLater(String.format("%.1f", (float)this.controlData.outputLevels[compressor] / 10.0F), compressor, 2);
         } else {
            this.chillerTable.setValueLater("N/A", compressor, 2);
         }

         if (this.eepromCache.channels[compressor].sensorB >= 0 && this.eepromCache.channels[compressor].sensorB < this.counts.siCount) {
            this.chillerTable.setValueLater(String.format("%.1f", (float)this.sensorData[this.eepromCache.channels[compressor].sensorB].value / 10.0F), compressor, 3);
         } else {
            this.chillerTable.setValueLater("-----", compressor, 3);
         }

         // limitsLow and limitsHigh fill the discharge saturated and superheat columns, in tenths.
         this.chillerTable.setValueLater(String.format("%.1f", (float)this.controlData.limitsLow[compressor] / 10.0F), compressor, 4);
         if (this.eepromCache.channels[compressor].sensorB < columnCount && this.eepromCache.channels[compressor].sensorB >= 0) {
            this.chillerTable.setValueLater(String.format("%.1f", (float)this.controlData.limitsHigh[compressor] / 10.0F), compressor, 5);
         } else {
            this.chillerTable.setValueLater("N/A", compressor, 5);
         }

         try {
            this.chillerTable.setValueLater(StatusStrings.refrigerantNames[this.eepromCache.slot002], compressor, 6);
         } catch (Exception e) {
            this.chillerTable.setValueLater("UNKNOWN", compressor, 6);
         }
      }

   }

   @Override
   public final JScrollPane getScrollPaneJ() {
      return new JScrollPane();
   }

   @Override
   public final JScrollPane getScrollPaneK() {
      return new JScrollPane();
   }

   @Override
   public final void clearPanels() {
   }

   @Override
   public final void resetCounters() {
   }

   /**
    * Builds the alarm table model with one row per ring entry and locks it against the mouse by
    * turning off selection, dragging and editing. writeRecord fills it.
    */
   @Override
   public final void applyRecord(ColoredTable table) {
      // index starts at the slot just before flagF, the newest entry, so flagF 0 starts at 59.
      int index = (eventLog.flagF + ROW_HEIGHT - 1) % ROW_HEIGHT;

      // count the entries held in the alarm ring buffer
      int rowCount;
      // Walks backwards until it reaches the slot just behind alarmTail. With head 5 and tail 2 it
      // visits slots 4, 3 and 2, so there are 3 rows. When head equals tail there are 0 rows. The
      // rowCount cap stops the loop after one full lap, so there are never more than ROW_HEIGHT
      // rows.
      for(rowCount = 0; index != (eventLog.flagE + ROW_HEIGHT - 1) % ROW_HEIGHT && rowCount < ROW_HEIGHT; ++rowCount) {
         index = (index + ROW_HEIGHT - 1) % ROW_HEIGHT;
      }

      table.setModel(new DefaultTableModel(new Object[rowCount][5], new String[]{"#", "Alarm", "Date", "Time", "Value"}));
      table.setAutoResizeMode(0);
      table.getColumnModel().getColumn(0).setPreferredWidth(30);
      table.getColumnModel().getColumn(1).setPreferredWidth(160);
      table.getColumnModel().getColumn(2).setPreferredWidth(80);
      table.setFont(table.getFont().deriveFont(1));
      table.setColumnSelectionAllowed(false);
      table.setCellSelectionEnabled(false);
      table.setColumnSelectionAllowed(false);
      table.setDragEnabled(false);
      table.setRowSelectionAllowed(false);
      table.setEnabled(false);
      table.getTableHeader().setReorderingAllowed(false);
   }

   /**
    * Formats each ring entry, newest first, into alarm text, date and time. The model is rebuilt
    * through applyRecord whenever the entry count no longer matches the table.
    */
   @Override
   public final void writeRecord(ColoredTable table) {
      int index = (eventLog.flagF + ROW_HEIGHT - 1) % ROW_HEIGHT;
      int rowCount = 0;
      // Sized to ROW_HEIGHT, because the walk below is capped at that many rows.
      String[][] cells = new String[ROW_HEIGHT][3];
      String[] labels;
      // Devices with flagI 109 or 113 use the second alarm name list.
      if (this.deviceSettings.flagI != 109 && this.deviceSettings.flagI != 113) {
         labels = my.ixbetor.codec2.UnitStatus.alarmNames;
      } else {
         labels = my.ixbetor.codec2.UnitStatus.alarmNamesB;
      }

      // walk the ring buffer backwards from the newest entry to count the rows
      while(index != (eventLog.flagE + ROW_HEIGHT - 1) % ROW_HEIGHT && rowCount < ROW_HEIGHT) {
         ++rowCount;
         index = (index + ROW_HEIGHT - 1) % ROW_HEIGHT;
      }

      // A new model has exactly rowCount empty rows, so no row from a longer earlier list remains.
      if(rowCount!=table.getRowCount()) applyRecord(table);

      index = (eventLog.flagF + ROW_HEIGHT - 1) % ROW_HEIGHT;
      int row = 0;

      int code;
      String month;
      while(index != (eventLog.flagE + ROW_HEIGHT - 1) % ROW_HEIGHT && row < ROW_HEIGHT) {
         // alarmCode is read as unsigned: -100 becomes 156, past the name and setpoint ranges, so
         // unitId then names the sensor.
         code = (this.alarmEvents[index].alarmCode + 256) % 256;
         // Code 38 names the sensor at eepromCache.slot018, or reports a corrupted alarm when that
         // index is out of range.
         if (code == 38) {
            if (this.eepromCache.slot018 >= 0 && this.eepromCache.slot018 < this.counts.siCount) {
               cells[row][0] = String.format("ALARM    %8s ", new String(this.sensorRecords[this.eepromCache.slot018].nameChars));
            } else {
               cells[row][0] = String.format("CORRUPTED ALARM     ");
            }
         } else if (code < 60) {
            // Below code 60 the text is the alarm name followed by the unit number: unit 5 appends
            // " #5" and unit 42 "#42", and larger numbers cut the name to 15 characters to keep
            // the width.
            if (this.alarmEvents[index].unitId == 255) {
               cells[row][0] = String.format("%16s   ", labels[code]);
            } else if (this.alarmEvents[index].unitId < 10) {
               cells[row][0] = String.format("%16s #%d", labels[code], this.alarmEvents[index].unitId);
            } else if (this.alarmEvents[index].unitId < 100) {
               cells[row][0] = String.format("%16s#%d", labels[code], this.alarmEvents[index].unitId);
            } else {
               cells[row][0] = String.format("%15.15s#%d", labels[code], this.alarmEvents[index].unitId);
            }
         } else if (code < 60 + setpointCount) {
            // Codes 60 to 149 are setpoint alarms, so code 65 names channelRecords[5].
            int channel = code - 60;
            if (this.alarmEvents[index].unitId == 255) {
               cells[row][0] = String.format("%.16s   ", new String(this.channelRecords[channel].codeChars));
            } else if (this.alarmEvents[index].unitId < 10) {
               cells[row][0] = String.format("%-16.16s #%d", new String(this.channelRecords[channel].codeChars), this.alarmEvents[index].unitId);
            } else if (this.alarmEvents[index].unitId < 100) {
               cells[row][0] = String.format("%-16.16s#%d", new String(this.channelRecords[channel].codeChars), this.alarmEvents[index].unitId);
            } else {
               cells[row][0] = String.format("%-15.15s#%d", new String(this.channelRecords[channel].codeChars), this.alarmEvents[index].unitId);
            }
         } else if (this.alarmEvents[index].unitId >= 0 && this.alarmEvents[index].unitId < this.counts.siCount) {
            cells[row][0] = String.format("ALARM    %8s ", new String(this.sensorRecords[this.alarmEvents[index].unitId].nameChars));
         } else {
            cells[row][0] = String.format("CORRUPTED ALARM     ");
         }

         // level holds the month, 1 to 12, and anything else shows ???. count is the day, and
         // parameter, status and mode form the time.
         if (this.alarmEvents[index].level > 0 && this.alarmEvents[index].level <= 12) {
            month = StatusStrings.monthNames[this.alarmEvents[index].level];
         } else {
            month = "???";
         }

         cells[row][1] = String.format("%s %02d", month, this.alarmEvents[index].count);
         cells[row][2] = String.format("%2d:%02d:%02d", this.alarmEvents[index].parameter, this.alarmEvents[index].status, this.alarmEvents[index].mode);

         ++row;
         index = (index + ROW_HEIGHT - 1) % ROW_HEIGHT;
      }

      // Row numbers start at 1, newest first.
      for(int line = 0; line < row; ++line) {
         table.setValueLater(String.valueOf(line + 1), line, 0);
         table.setValueLater(cells[line][0], line, 1);
         table.setValueLater(cells[line][1], line, 2);
         table.setValueLater(cells[line][2], line, 3);
      }

   }



	/**
	 * Logs a new alarm on the unit: the first argument becomes alarmCode and the second unitId,
	 * stamped with the current RTC time. It queues the frame for the slot at flagF, then an
	 * updated index block, and sets connected so the next poll does a full sweep and reads them
	 * back.
	 */
	@Override
	public final void setRange(int timeSeconds, int keyMask) {
		StatusFrame clearAlarm = new StatusFrame(setpointCount);
		clearAlarm.alarmCode = (byte) timeSeconds;
		clearAlarm.unitId = (byte) keyMask;
		clearAlarm.parameter = (short) modemLink.hour;
		clearAlarm.status = (short) modemLink.minute;
		clearAlarm.mode = (short) modemLink.second;
		clearAlarm.level = (short) modemLink.month;
		clearAlarm.count = (short) modemLink.day;
		// flagF + 1 is the 1-based item number of the 0-based slot flagF.
		protocol.addChangeRequest((byte) 2, 33, eventLog.flagF+1, 1, clearAlarm.toBytes());
		Message statusFrame = new Message();
		// The index block is copied through bytes, so the local eventLog stays unchanged until it
		// is read back.
		statusFrame.fromBytes(eventLog.toBytes(false));
		// advance the 60-entry ring index, pushing the other index along when they meet
		int j;
		// flagF 59 wraps to 0. If flagE was 0, it moves to 1 and the oldest entry drops out.
		j = (statusFrame.flagF+1) % 60;
		statusFrame.flagF = (byte)j;
		if(eventLog.flagE == j)
			statusFrame.flagE = (byte)((eventLog.flagE+1) % 60);
		protocol.addChangeRequest((byte) 2, 38, 1, 1, statusFrame.toBytes(false));
		connected = true;
	}
	@Override
	public final void refreshPanels() {}
	@Override
	public final JPanel buildPanel(byte[] param) {
		return (new JPanel());
	}
	@Override
	public final JDialog buildTimeDialog(InfoFrame owner) {
		return (new JDialog(owner, true));
	}
	/**
	 * Sets authLevel to the highest level among the auth entries whose password text equals
	 * keyText, or to 0 when none match.
	 */
	@Override
	public final void applyText(String keyText) {
		byte i = 0;
		for(int j = 0; j<authRecords.length; ++j) 
			if(keyText.equals(new String(authRecords[j].password)))
				if(authRecords[j].level > i) 
					i = authRecords[j].level;
		authLevel = i;
	}
	/**
	 * Reads ten auth entries of 16 bytes each, entry i at offset i << 4, into the existing
	 * records; nothing changes if the request fails.
	 */
	@Override
	public final void refreshSettings() {
		if(protocol.transmitMessage(getState(), (byte) 1, (byte) 9, (byte) 1, (byte) authRecords.length, 9999)) {
			byte[] bdata = new byte[16];
			for (int i=0; i<10; ++i) {
				System.arraycopy(protocol.data, i<<4, bdata, 0, 16);
				authRecords[i].fromBytes(bdata);
			}
		}
	}
	/**
	 * Reads a configuration image from the given file and sends it to the unit block by block,
	 * framed by a start request before and an end request after. Page counts and sizes come from
	 * the fixed static counts, not from counts, and the block order matches loadFile. A failed
	 * send disposes the dialog and stops, and file errors are printed.
	 */
	@Override
	public final void saveToFile(File fout) {
		FileInputStream fin;
		int blockCount, progressCount;
		byte[] bConfig;
		progressCount = 0;
		// 37 steps: start plus three single blocks, 5 RO, 2 AO, 5 SI and 9 setpoint pages, 4
		// schedule pages, and eight single blocks ending with the end request.
		blockCount = 4 +
				(columnCount+10-1)/10 +
				(aoCount+10-1)/10 +
				(pageCount+10-1)/10 +
				9 +	// setpoint pages
				(channelCount+2-1)/2 +
				1 +
				1 +
				1 +
				1 +
				1 +
				1 +
				1 +
				1;
		final ProgressDialog progressDialog = new ProgressDialog(); 
		progressDialog.setProgressMaximum(blockCount);
		progressDialog.setTitle("Transmitting Data");
		progressDialog.setVisible(true);
		progressDialog.setLocation(500, 400);
		try {
			progressDialog.setStatus("Start CFG Transmit");
			// The progress labels pair a first argument of 4 with the start of the transfer and 5
			// with its end; the blocks in between go out with 2.
			if(!protocol.transmitMessage(state, (byte) 4, (byte) 0, (byte) 0, (byte) 0, 9999)) {
				progressDialog.dispose();
				return;
			}
			progressDialog.setProgress((progressCount++));
			fin = new FileInputStream(fout);
			try {
				progressDialog.setStatus("Begin EEROM");
				DiagnosticsPanel panel2 = new DiagnosticsPanel();
				panel2.enabled = true;
				bConfig = new byte[16];
				// A short read ends the method without sending that block; the finally below still
				// closes the file.
				if(fin.read(bConfig)!= bConfig.length) 
					return;
				progressDialog.setProgress((progressCount++));
				// The bytes to send are handed over through protocol.data before each call.
				protocol.data = bConfig;
				if(!protocol.transmitMessage(state, (byte) 2, (byte) 0,(byte) 1, (byte) 1, 9999)) {
					progressDialog.dispose();
					return;
				}
				progressDialog.setStatus("Version Numb EEROM");
				bConfig = new byte[80];
				if(fin.read(bConfig)!= bConfig.length) 
					return;
				protocol.data = bConfig;
				if(!protocol.transmitMessage(state, (byte) 2, (byte) 1,(byte) 1, (byte) 1, 9999)) {
					progressDialog.dispose();
					return;
				}
				progressDialog.setProgress(progressCount++);
				progressDialog.setStatus("Chiller EEROM");
				bConfig = new byte[320];
				if(fin.read(bConfig)!= bConfig.length) 
					return;
				protocol.data = bConfig;
				if(!protocol.transmitMessage(state, (byte) 2, (byte) 2,(byte) 1, (byte) 1, 9999)) {
					progressDialog.dispose();
					return;
				}
				progressDialog.setProgress(progressCount++);
				// RO EEROM
				progressDialog.setStatus("RO EEROM");
				for(int i = 0; i<(columnCount+10-1)/10; ++i) {
					int j = 10;
					// Pages of ten 32-byte records: 48 ROs give four pages of 320 bytes and a last
					// page of 8 records, 256 bytes.
					if ((i+1)*j > columnCount) 
						j = columnCount-i*j;
					bConfig = new byte [j << 5];
					if(fin.read(bConfig)!= bConfig.length) 
						return;
					protocol.data = bConfig;
					if(!protocol.transmitMessage(getState(),(byte) 2, (byte) 3,(byte) (i*10+1),(byte) j, 9999)) {
						progressDialog.dispose();
						return;
					}
					progressDialog.setProgress((progressCount++));
				}
				// AO EEROM
				progressDialog.setStatus("AO EEROM");
				for(int i = 0; i<(aoCount+10-1)/10; ++i) {
					int j = 10;
					if ((i+1)*j > aoCount) 
						j = aoCount-i*j;
					bConfig = new byte [j << 5];
					if(fin.read(bConfig)!= bConfig.length) 
						return;
					protocol.data = bConfig;
					if(!protocol.transmitMessage(getState(),(byte) 2, (byte) 4,(byte) (i*10+1),(byte) j, 9999)) {
						progressDialog.dispose();
						return;
					}
					progressDialog.setProgress((progressCount++));
				}
				// SI EEROM
				progressDialog.setStatus("SI EEROM");
				for(int i = 0; i<(pageCount+10-1)/10; ++i) {
					int j = 10;
					if ((i+1)*j > pageCount) 
						j = pageCount-i*j;
					bConfig = new byte [j << 5];
					if(fin.read(bConfig)!= bConfig.length) 
						return;
					protocol.data = bConfig;
					if(!protocol.transmitMessage(getState(),(byte) 2, (byte) 5,(byte) (i*10+1),(byte) j, 9999)) {
						progressDialog.dispose();
						return;
					}
					progressDialog.setProgress((progressCount++));
				}
				// SETPOINT EEROM
				progressDialog.setStatus("Setpoint EEROM");
				for(int i = 0; i<(setpointCount+10-1)/10;++i) {
					int j = 10;
					if ((i+1)*j > setpointCount) 
						j = setpointCount-i*j;
					bConfig = new byte [j << 5];
					if(fin.read(bConfig)!= bConfig.length) 
						return;
					protocol.data = bConfig;
					if(!protocol.transmitMessage(getState(),(byte) 2, (byte) 6,(byte) (i*10+1),(byte) j, 9999)) {
						progressDialog.dispose();
						return;
					}
					progressDialog.setProgress((progressCount++));
				}
				// OPERATING SCHEDULE EEROM
				progressDialog.setStatus("Operating Schedule EEROM");
				// Schedule entries go two per request at 112 bytes each: 8 entries make four
				// 224-byte pages with first items 1, 3, 5 and 7.
				for(int i = 0; i<(channelCount+2-1)/2;++i) {
					int j = 2;
					if ((i+1)*j > channelCount) 
						j = channelCount-i*j;
					bConfig = new byte [j * 112];
					if(fin.read(bConfig)!= bConfig.length) 
						return;
					protocol.data = bConfig;
					if(!protocol.transmitMessage(getState(),(byte) 2, (byte) 15,(byte) (i*2+1),(byte) j, 9999)) {
						progressDialog.dispose();
						return;
					}
					progressDialog.setProgress((progressCount++));
				}
				// MACHINE EEROM
				progressDialog.setStatus("Machine EEROM");
				bConfig = new byte[64];
				if(fin.read(bConfig)!= bConfig.length) 
					return;
				protocol.data = bConfig;
				if(!protocol.transmitMessage(state, (byte) 2, (byte) 7,(byte) 1, (byte) 1, 9999)) {
					progressDialog.dispose();
					return;
				}
				progressDialog.setProgress((progressCount++));
				// AUTH EEROM
				progressDialog.setStatus("Auth EEROM");
				bConfig = new byte[160];
				if(fin.read(bConfig)!= bConfig.length) 
					return;
				protocol.data = bConfig;
				if(!protocol.transmitMessage(state, (byte) 2, (byte) 9,(byte) 1, (byte) 10, 9999)) {
					progressDialog.dispose();
					return;
				}
				progressDialog.setProgress((progressCount++));
				// HISTORY EEROM
				progressDialog.setStatus("History EEROM");
				bConfig = new byte[16];
				if(fin.read(bConfig)!= bConfig.length) 
					return;
				protocol.data = bConfig;
				if(!protocol.transmitMessage(state, (byte) 2, (byte) 10,(byte) 1, (byte) 1, 9999)) {
					progressDialog.dispose();
					return;
				}
				progressDialog.setProgress((progressCount++));
				// Real Time Clock (RTC) EEROM
				progressDialog.setStatus("RTC EEROM");
				bConfig = new byte[16];
				if(fin.read(bConfig)!= bConfig.length) 
					return;
				protocol.data = bConfig;
				if(!protocol.transmitMessage(state, (byte) 2, (byte) 11,(byte) 1, (byte) 1, 9999)) {
					progressDialog.dispose();
					return;
				}
				progressDialog.setProgress((progressCount++));
				// holiday Schedule EEROM
				progressDialog.setStatus("Holiday Schedule EEROM");
				bConfig = new byte[16];
				if(fin.read(bConfig)!= bConfig.length) 
					return;
				protocol.data = bConfig;
				if(!protocol.transmitMessage(state, (byte) 2, (byte) 12,(byte) 1, (byte) 1, 9999)) {
					progressDialog.dispose();
					return;
				}
				progressDialog.setProgress((progressCount++));
				// END EEROM
				progressDialog.setStatus("End EEROM");
				bConfig = new byte[16];
				if(fin.read(bConfig)!= bConfig.length) 
					return;
				protocol.data = bConfig;
				if(!protocol.transmitMessage(state, (byte) 2, (byte) 21,(byte) 1, (byte) 1, 9999)) {
					progressDialog.dispose();
					return;
				}
				progressDialog.setProgress((progressCount++));
				// CHECKSUM EEROM
				progressDialog.setStatus("Checksum EEROM");
				// 23 words are 46 bytes; the item count sent is the word count.
				bConfig = new byte[checksumWordCount << 1];
				if(fin.read(bConfig)!= bConfig.length) 
					return;
				protocol.data = bConfig;
				if(!protocol.transmitMessage(state, (byte) 2, (byte) 22,(byte) 1, (byte) checksumWordCount, 9999)) {
					progressDialog.dispose();
					return;
				}
				progressDialog.setProgress((progressCount++));
				progressDialog.setStatus("End CFG Transmit");
				if(!protocol.transmitMessage(state, (byte) 5, (byte) 0, (byte) 0, (byte) 0, 9999)) {
					progressDialog.dispose();
					return;
				}
				progressDialog.setProgress(progressCount);
			} finally {
				fin.close();
			}
		} catch (Exception e) {
			System.out.println("MCS8-V7 Transmit FileInputStream Error - " + e);
		}
		progressDialog.dispose();
	}
	/**
	 * Reads the configuration from the unit in the order saveToFile sends it, then writes the
	 * responses back to back into the given file. Page counts come from the same fixed static
	 * counts.
	 */
	@Override
	public final void loadFile(File path) {
		int i, blockCount, j, progressCount;
		byte[][] bConfig;
		// 35 blocks: three single ones, 5 + 2 + 5 + 9 + 4 pages and seven single ones. The last,
		// the checksum, is stored at index 34 without advancing j.
		blockCount = 3 +
				(columnCount+10-1)/10 +
				(aoCount+10-1)/10 +
				(pageCount+10-1)/10 +
				9 +	// setpoint pages
				(channelCount+2-1)/2 +
				1 +
				1 +
				1 +
				1 +
				1 +
				1 +
				1;
		// Each slot keeps the protocol.data reference returned by one send. The file is written
		// only after every block has arrived, so a failure part way through writes nothing.
		bConfig = new byte[blockCount][];
		final ProgressDialog progressDialog = new ProgressDialog(); 
		progressDialog.setProgressMaximum(blockCount);
		progressDialog.setTitle("Receiving Data");
		progressDialog.setVisible(true);
		try {
			FileOutputStream fin = new FileOutputStream(path);
			j = 0;
			progressCount = 0;
			// Begin EEROM
			progressDialog.setStatus("Begin EEROM");
			if(!protocol.transmitMessage(state, (byte) 1, (byte) 0, (byte) 1, (byte) 1, 9999)) {
				progressDialog.dispose();
				return;
			}
			bConfig[j++] = protocol.data;
			progressDialog.setProgress((progressCount++));
			// Version Numb EEROM
			progressDialog.setStatus("Version Numb EEROM");
			if(!protocol.transmitMessage(state, (byte) 1, (byte) 1, (byte) 1, (byte) 1, 9999)) {
				progressDialog.dispose();
				return;
			}
			bConfig[j++] = protocol.data;
			progressDialog.setProgress((progressCount++));
			// Chiller EEROM
			progressDialog.setStatus("Chiller EEROM");
			if(!protocol.transmitMessage(state, (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
				progressDialog.dispose();
				return;
			}
			bConfig[j++] = protocol.data;
			progressDialog.setProgress((progressCount++));
			// RO EEROM
			progressDialog.setStatus("RO EEROM");
			// j moves with i in the loop header, so pages land in consecutive slots.
			for(i = 0; i<(columnCount+10-1)/10; ++i, ++j) {
				int k = 10;
				if ((i+1)*k > columnCount) 
					k = columnCount-i*k;
				if(!protocol.transmitMessage(getState(),(byte) 1, (byte) 3,(byte) (i*10+1),(byte) k, 9999)) {
					progressDialog.dispose();
					return;
				}
				bConfig[j] = protocol.data;
				progressDialog.setProgress((progressCount++));
			}
			// AO EEROM
			progressDialog.setStatus("AO EEROM");
			for(i = 0; i<(aoCount+10-1)/10; ++i, ++j) {
				int k = 10;
				if ((i+1)*10 > aoCount) k = aoCount-i*10;
				if(!protocol.transmitMessage(getState(),(byte) 1, (byte) 4,(byte) (i*10+1),(byte) k, 9999)) {
					progressDialog.dispose();
					return;
				}
				bConfig[j] = protocol.data;
				progressDialog.setProgress((progressCount++));
			}
			// SI EEROM
			progressDialog.setStatus("SI EEROM");
			for(i = 0; i<(pageCount+10-1)/10; ++i, ++j) {
				int k = 10;
				if ((i+1)*k > pageCount) 
					k = pageCount-i*k;
				if(!protocol.transmitMessage(getState(), (byte) 1, (byte) 5,(byte) (i*10+1),(byte) k, 9999)) {
					progressDialog.dispose();
					return;
				}
				bConfig[j] = protocol.data;
				progressDialog.setProgress((progressCount++));
			}
			// Setpoint EEROM
			progressDialog.setStatus("Setpoint EEROM");
			for(i = 0; i<(setpointCount+10-1)/10; ++i, ++j) {
				int k = 10;
				if ((i+1)*10 > setpointCount) k = setpointCount-i*10;
				if(!protocol.transmitMessage(getState(),(byte) 1, (byte) 6,(byte) (i*10+1),(byte) k, 9999)) {
					progressDialog.dispose();
					return;
				}
				bConfig[j] = protocol.data;
				progressDialog.setProgress((progressCount++));
			}
			progressDialog.setStatus("Operating Schedule EEROM");
			for(i = 0; i<(channelCount+2-1)/2; ++i, ++j) {
				int k = 2;
				if ((i+1)*k > channelCount) 
					k = channelCount-i*k;
				// (i << 1) + 1 is the first schedule entry of page i: 1, 3, 5 and 7.
				if(!protocol.transmitMessage(getState(),(byte) 1, (byte) 15,(byte) ((i<<1)+1),(byte) k, 9999)) {
					progressDialog.dispose();
					return;
				}
				bConfig[j] = protocol.data;
				progressDialog.setProgress((progressCount++));
			}
			progressDialog.setStatus("Machine EEROM");
			if(!protocol.transmitMessage(state, (byte) 1, (byte) 7, (byte) 1, (byte) 1, 9999)) {
				progressDialog.dispose();
				return;
			}
			bConfig[j++] = protocol.data;
			progressDialog.setProgress((progressCount++));
			progressDialog.setStatus("Auth EEROM");
			if(!protocol.transmitMessage(state, (byte) 1, (byte) 9, (byte) 1, (byte) 10, 9999)) {
				progressDialog.dispose();
				return;
			}
			bConfig[j++] = protocol.data;
			progressDialog.setProgress((progressCount++));
			progressDialog.setStatus("History EEROM");
			if(!protocol.transmitMessage(state, (byte) 1, (byte) 10, (byte) 1, (byte) 1, 9999)) {
				progressDialog.dispose();
				return;
			}
			bConfig[j++] = protocol.data;
			progressDialog.setProgress((progressCount++));
			progressDialog.setStatus("RTC EEROM");
			if(!protocol.transmitMessage(state, (byte) 1, (byte) 11, (byte) 1, (byte) 1, 9999)) {
				progressDialog.dispose();
				return;
			}
			bConfig[j++] = protocol.data;
			progressDialog.setProgress((progressCount++));
			progressDialog.setStatus("Holiday Schedule EEROM");
			if(!protocol.transmitMessage(state, (byte) 1, (byte) 12, (byte) 1, (byte) 1, 9999)) {
				progressDialog.dispose();
				return;
			}
			bConfig[j++] = protocol.data;
			progressDialog.setProgress((progressCount++));
			progressDialog.setStatus("End EEROM");
			if(!protocol.transmitMessage(state, (byte) 1, (byte) 21, (byte) 1, (byte) 1, 9999)) {
				progressDialog.dispose();
				return;
			}
			bConfig[j++] = protocol.data;
			progressDialog.setProgress((progressCount++));
			progressDialog.setStatus("Checksum EEROM");
			if(!protocol.transmitMessage(state, (byte) 1, (byte) 22, (byte) 1, (byte) checksumWordCount, 9999)) {
				progressDialog.dispose();
				return;
			}
			bConfig[j] = protocol.data;
			progressDialog.setProgress((progressCount++));
			// Each response is written as returned, so the file layout follows the lengths the
			// unit sends.
			for (j=0; j<blockCount; ++j)
				fin.write(bConfig[j]);
			fin.close();
		} catch (Exception e) {
			System.out.println("MCS8-V7 Receive FileOutputStream Error - " + e);
		}
		progressDialog.dispose();
	}
	// seconds as hh:mm:ss, hours capped at 999
	private static String formatDuration(int seconds) {
		// 3725 seconds gives 01:02:05. 4,000,000 seconds is 1111 hours and prints as 999:06:40.
		int i = seconds / 3600;
		if (i > 999) i = 999;
		seconds %= 3600;
		int j = seconds / 60;
		seconds %= 60;
		return String.format("%02d:%02d:%02d", i, j, seconds);
	}
	/**
	 * Re-reads one item after a change: key is the block and times the 1-based item. Key 6 first
	 * reloads that setpoint's config, then switches to 49 so its reading is fetched too. After a
	 * one-second pause the block is read and parsed for keys 3, 12, 15 and 49; other keys are read
	 * but not stored.
	 */
	@Override
	public final void applyStatusCode(byte key, short times) {
		if (key == 6) {
			if(protocol.transmitMessage(getState(), (byte) 1, key, (byte) times, (byte) 1, 0)) 
				channelRecords[times-1].unpack(protocol.data);
			key = (byte) 49;
		}
		// The pause is taken for every key, and an interruption is ignored.
		try {Thread.sleep(1000);} catch (Exception e) {}
		if(protocol.transmitMessage(getState(), (byte) 1, key, (byte) times, (byte) 1, 0)) 
		      switch(key) {                 
		      case 3:
			      channels4[times-1].fromBytes(protocol.data);
		          break;
		      case 12:
			      alarmLimits.fromBytes(protocol.data);
		          break;
		      case 15:
		    	  historyEeprom.fromBytes(protocol.data);
			      break;
		      case 49:
		    	  readings[times-1].parse(protocol.data);
			      break;
		      default:
		    	  break;
		      }
	}
	/**
	 * Only flagI -105 can be ready. It is ready unless alarmLog.version is above 3 and neither
	 * slot's type is 3.
	 */
	@Override
	public final boolean isReady() {
		switch(deviceSettings.flagI) {
		case -105:
			if(alarmLog.version > 3 && alarmLog.slots[0].type != 3 && alarmLog.slots[1].type != 3) 
				return(false);
			return(true);
		default:
			return(false);
		}
	}
	@Override
	public final int getRecordCount() {return(PANEL_WIDTH);}
	/**
	 * Rows 0 and 1 hold the on hour and minute and rows 2 and 3 the off hour and minute, one
	 * column per schedule entry.
	 */
	@Override
	public final String[][] getTableA() {
		String chkbx[][] = new String[4][8];
		for (int i=0; i<8; ++i) {
			chkbx[0][i] = Byte.toString(historyEeprom.onTimes[i].hour);
			chkbx[1][i] = Byte.toString(historyEeprom.onTimes[i].minute);
			chkbx[2][i] = Byte.toString(historyEeprom.offTimes[i].hour);
			chkbx[3][i] = Byte.toString(historyEeprom.offTimes[i].minute);
		}
		return(chkbx);
		}
	@Override
	public final String[][] getTableB() {
		String chkbx[][] = new String[4][8];
		return(chkbx);
	}
	/**
	 * Row 0 holds months and row 1 days, one column per holiday.
	 */
	@Override
	public final String[][] getTableC() {
		String chkbx[][] = new String[2][8];
		for (int i=0; i<8; ++i) {
			chkbx[0][i] = Byte.toString(alarmLimits.months[i]);
			chkbx[1][i] = Byte.toString(alarmLimits.days[i]);
		}
		return(chkbx);
		}
	@Override
	public final String[] getNames() {
		String chkbx[] = new String[14];
		return(chkbx);
		}
	/**
	 * Clamps each entry in the caller's array, hours to 0 to 24 and minutes to 0 to 60, so -3
	 * becomes 0 and 75 becomes 60. It then queues the eight times as one block 15 write.
	 */
	@Override
	public final void applyByteTable(Byte[][] chkbx) {
		OperatingSchedule setByteData = new OperatingSchedule();
		for (byte i = 0; i < 8; ++i) {
			if (chkbx[0][i] > 24) chkbx[0][i] = 24;  
			if (chkbx[0][i] < 0) chkbx[0][i] = 0;  
			if (chkbx[2][i] > 24) chkbx[2][i] = 24;  
			if (chkbx[2][i] < 0) chkbx[2][i] = 0;  
			if (chkbx[1][i] > 60) chkbx[1][i] = 60;
			if (chkbx[1][i] < 0) chkbx[1][i] = (byte) 0;
			if (chkbx[3][i] > 60) chkbx[3][i] = (byte) 60;
			if (chkbx[3][i] < 0) chkbx[3][i] = (byte) 0;
			setByteData.onTimes[i].hour = chkbx[0][i];
			setByteData.onTimes[i].minute = chkbx[1][i];
			setByteData.offTimes[i].hour = chkbx[2][i];
			setByteData.offTimes[i].minute = chkbx[3][i];
		}
		protocol.addChangeRequest((byte) 2, 15, 1, 1, setByteData.toBytes());
	}
	/**
	 * Same clamping as applyByteTable; the block goes out with 8 instead of 15.
	 */
	@Override
	public final void writeByteTable(Byte[][] chkbx) {
		OperatingSchedule setByteData = new OperatingSchedule();
		for (byte i = 0; i < 8; ++i) {
			if (chkbx[0][i] > 24) chkbx[0][i] = 24;  
			if (chkbx[0][i] < 0) chkbx[0][i] = 0;  
			if (chkbx[2][i] > 24) chkbx[2][i] = 24;  
			if (chkbx[2][i] < 0) chkbx[2][i] = 0;  
			if (chkbx[1][i] > 60) chkbx[1][i] = 60;
			if (chkbx[1][i] < 0) chkbx[1][i] = (byte) 0;
			if (chkbx[3][i] > 60) chkbx[3][i] = (byte) 60;
			if (chkbx[3][i] < 0) chkbx[3][i] = (byte) 0;
			setByteData.onTimes[i].hour = chkbx[0][i];
			setByteData.onTimes[i].minute = chkbx[1][i];
			setByteData.offTimes[i].hour = chkbx[2][i];
			setByteData.offTimes[i].minute = chkbx[3][i];
		}
		protocol.addChangeRequest((byte) 2, 8, 1, 1, setByteData.toBytes());
	}
	/**
	 * Clamps months to 0 to 12 and days to 0 to 31 in the caller's array, then queues the holiday
	 * block.
	 */
	@Override
	public final void compareByteTable(Byte[][] chkbx) {
		BlockWriter setByteData = new BlockWriter();
		for (byte i = 0; i < 8; ++i) {
			if (chkbx[0][i] > 12) chkbx[0][i] = 12;  
			if (chkbx[0][i] < 0) chkbx[0][i] = 0;  
			if (chkbx[1][i] > 31) chkbx[1][i] = (byte) 31;
			if (chkbx[1][i] < 0) chkbx[1][i] = (byte) 0;
			setByteData.months[i] = chkbx[0][i];
			setByteData.days[i] = chkbx[1][i];
		}
		protocol.addChangeRequest((byte) 2, 12, 1, 1, setByteData.toBytes());
	}



   /**
    * These three return a new empty record on each call; this unit stores none of them.
    */
   @Override
   public final FixedRecord getEntryU(int i) {
      return new FixedRecord();
   }

   @Override
   public final PointInfo getPointInfo(int i) {
      return new PointInfo();
   }

   @Override
   public final CircuitRam getEntryV(int i) {
      return new CircuitRam();
   }

   /**
    * Digital-style inputs are types 12, 18, 70 and 141, and types 120 and 147 when unitCode is 12.
    * && binds tighter than ||, so each unitCode test applies only to the type beside it.
    */
   @Override
   public final boolean isEntryW(int i) {
      if (sensorRecords[i].inputType == 12 || sensorRecords[i].inputType == 18 || sensorRecords[i].inputType == 70
         || sensorRecords[i].inputType == 120 && sensorRecords[i].unitCode == 12
         || sensorRecords[i].inputType == 147 && sensorRecords[i].unitCode == 12 || sensorRecords[i].inputType == 141) {
         return true;
      }
      return false;
   }

   @Override
   public final my.ixbetor.codec.Header getDiagnostics() {
      return clockSetter;
   }

   @Override
   public final ToggleCounter getEntryByName(String s) {
      return null;
   }

   @Override
   public final int applyIndexed(int i, TransmitWorker handler) {
      return 0;
   }

   @Override
   public final boolean hasEntryNamed(int i, String s) {
      return false;
   }

   // A blank line after the type codes selects the single-tab record layout;
   // otherwise the record values are separated by double tabs.
   @Override
   public final void readLines(BufferedReader bufferedReader, String[] array) {
      // Reads a text export whose first line is already split into array. After it come a skipped
      // line, a line whose second field is the history interval, a line of kind and index pairs,
      // the RO, SI and AO counts, the sensor type codes, then names and PANEL_WIDTH time-stamped
      // history lines. A parse failure is caught below and printed, leaving what was parsed so
      // far.
      try {
         deviceSettings = new ProfileBlock();
         deviceSettings.keyA = array[1].toCharArray();
         bufferedReader.readLine();
         final String[] split4 = bufferedReader.readLine().split("\t");
         // Only the second tab field is used.
         clockSetter.index = Short.parseShort(split4[1]);
         final String[] split5 = bufferedReader.readLine().split("\t");
         String[] split6;
         final int n = Integer.parseInt((split6 = bufferedReader.readLine().split("\t"))[1].trim());
         // The RO and SI counts are also stored into counts as bytes, so the table builders see
         // the same numbers as these arrays.
         counts.roCount = (byte)n;
         channels4 = new DeviceInfo[n];
         for (int i = 0; i < this.channels4.length; ++i) {
            if (this.channels4[i] == null) {
               this.channels4[i] = new DeviceInfo();
            }
         }
         String[] split7;
         final int n2 = Integer.parseInt((split7 = bufferedReader.readLine().split("\t"))[1].trim());
         counts.siCount = (byte)n2;
         sensorRecords = new SensorRecord[n2];
         for (int j = 0; j < this.sensorRecords.length; ++j) {
            if (this.sensorRecords[j] == null) {
               this.sensorRecords[j] = new SensorRecord();
            }
         }
         String[] split8;
         final int n3 = Integer.parseInt((split8 = bufferedReader.readLine().split("\t"))[1].trim());
         analogOutputs = new AnalogOutput[n3];
         for (int k = 0; k < this.analogOutputs.length; ++k) {
            if (this.analogOutputs[k] == null) {
               this.analogOutputs[k] = new AnalogOutput();
            }
         }
         final String[] split10 = bufferedReader.readLine().split("\t");
         // Type codes start at field 1; field 0 is not read, and the same holds for each following
         // line.
         for (int l = 0; l < split10.length - 1; ++l) {
            this.sensorRecords[l].inputType = Byte.parseByte(split10[l + 1]);
         }
         if (bufferedReader.readLine().equalsIgnoreCase("")) {
            final String[] split11 = bufferedReader.readLine().split("\t");
            for (int n4 = 0; n4 < n; ++n4) {
               // Names come from one line: field 1 onward holds RO names, then sensors, then
               // outputs. With 2 ROs and 3 sensors, sensor 0 is field 3 and output 0 is field 6.
               this.channels4[n4].name = split11[n4 + 1].toCharArray();
            }
            for (int n5 = 0; n5 < n2; ++n5) {
               this.sensorRecords[n5].nameChars = split11[n + n5 + 1].toCharArray();
            }
            for (int n6 = 0; n6 < n3; ++n6) {
               this.analogOutputs[n6].label = split11[n + n2 + n6 + 1].toCharArray();
            }
            this.sensorIndexes = new int[n];
            this.outputIndexes = new int[n3];
            this.inputIndexes = new int[n2];
            // split5 is read as pairs from field 3: a kind and an index. Kind 0 sets sensorIndexes
            // at the pair's position, kind 1 appends to inputIndexes, and kinds 2 and 3 append to
            // outputIndexes.
            for (int n7 = 0; n7 < split5.length - 4; n7 += 2) {
               if (Integer.parseInt(split5[n7 + 3]) == 0) {
                  this.sensorIndexes[n7 / 2] = Integer.parseInt(split5[n7 + 4]);
               }
            }
            for (int n8 = 0, n9 = 0; n9 < split5.length - 4; n9 += 2) {
               if (Integer.parseInt(split5[n9 + 3]) == 2 || Integer.parseInt(split5[n9 + 3]) == 3) {
                  // Output indexes are kept in an array sized by the output count and input
                  // indexes in one sized by the sensor count. More matching pairs than that size
                  // throw, and the exception is caught and printed below.
                  this.outputIndexes[n8] = Integer.parseInt(split5[n9 + 4]);
                  ++n8;
               }
            }
            for (int n10 = 0, n11 = 0; n11 < split5.length - 4; n11 += 2) {
               if (Integer.parseInt(split5[n11 + 3]) == 1) {
                  this.inputIndexes[n10] = Integer.parseInt(split5[n11 + 4]);
                  ++n10;
               }
            }
            for (int n12 = 0; n12 < DiagnosticsPanel.PANEL_WIDTH; ++n12) {
               this.alarmRecords[n12] = new StatusBlockC();
               // Each history line starts hh:mm:ss. The seconds field also carries the
               // tab-separated values that follow it.
               final String[] split13 = bufferedReader.readLine().split(":");
               this.alarmRecords[n12].headerA = Byte.parseByte(split13[0]);
               this.alarmRecords[n12].headerB = Byte.parseByte(split13[1]);
               final String[] split14 = (split13[2]).split("\t");
               this.alarmRecords[n12].headerC = Byte.parseByte(split14[0]);
               for (int n13 = 0; n13 < n; ++n13) {
                  final int n14 = Integer.parseInt(split14[n13 + 1].trim());
                  final int n15;
                  // A positive RO value leaves its bit clear, and zero or less sets bit n % 8 of
                  // byte n / 8.
                  if (n14 > 0) {
                     n15 = 0;
                  }
                  else {
                     n15 = 1 << n13 % 8;
                  }
                  this.alarmRecords[n12].codes[n13 / 8] |= (byte)n15;
               }
               for (int n17 = 0; n17 < n2; ++n17) {
                  // Here the digital types are 12, 18, 15, 70, 73 and 57. A positive value stores
                  // 0, anything else 1.
                  if (Integer.parseInt(split10[n17 + 1]) == 12 || Integer.parseInt(split10[n17 + 1]) == 18
                     || Integer.parseInt(split10[n17 + 1]) == 15 || Integer.parseInt(split10[n17 + 1]) == 70
                     || Integer.parseInt(split10[n17 + 1]) == 73 || Integer.parseInt(split10[n17 + 1]) == 57) {
                     final int n18 = Integer.parseInt(split14[n + 1 + n17].trim());
                     if (n18 > 0) {
                        this.alarmRecords[n12].values[n17] = 0;
                     }
                     else {
                        this.alarmRecords[n12].values[n17] = 1;
                     }
                  }
                  else {
                     float n19 = Float.parseFloat(split14[n + 1 + n17].trim());
                     // The value is scaled up by ten once per decimal place listed for the type in
                     // DisplayLabels.emptyChars. With two places, 12.34 becomes 1234, and the cast to
                     // short drops any fraction left over.
                     for (int n20 = 0; n20 < DisplayLabels.emptyChars[Integer.parseInt(split10[n17 + 1])]; ++n20) {
                        n19 *= 10.0f;
                     }
                     this.alarmRecords[n12].values[n17] = (short)n19;
                  }
               }
               for (int n21 = 0; n21 < n3; ++n21) {
                  // The index reduces to n + n2 + 1 + n21, so with 2 ROs and 3 sensors the first
                  // output is field 6. Values are stored in tenths: 45.6 becomes 456.
                  final float n22 = Float.parseFloat(split14[n + 1 + n2 + 1 + n21 - 1].trim());
                  final float n23 = n22 * 10.0f;
                  this.alarmRecords[n12].words[n21] = (short)n23;
               }
            }
         }
         else {
            // The double-tab layout skips one more line before the names.
            bufferedReader.readLine();
            final String[] split15 = bufferedReader.readLine().split("\t");
            for (int n24 = 0; n24 < n; ++n24) {
               this.channels4[n24].name = split15[n24 + 1].toCharArray();
            }
            for (int n25 = 0; n25 < n2; ++n25) {
               this.sensorRecords[n25].nameChars = split15[n + n25 + 1].toCharArray();
            }
            for (int n26 = 0; n26 < n3; ++n26) {
               this.analogOutputs[n26].label = split15[n + n2 + n26 + 1].toCharArray();
            }
            this.sensorIndexes = new int[n];
            this.outputIndexes = new int[n3];
            this.inputIndexes = new int[n2];
            for (int n27 = 0; n27 < split5.length - 4; n27 += 2) {
               if (Integer.parseInt(split5[n27 + 3]) == 0) {
                  this.sensorIndexes[n27 / 2] = Integer.parseInt(split5[n27 + 4]);
               }
            }
            for (int n28 = 0, n29 = 0; n29 < split5.length - 4; n29 += 2) {
               if (Integer.parseInt(split5[n29 + 3]) == 2 || Integer.parseInt(split5[n29 + 3]) == 3) {
                  this.outputIndexes[n28] = Integer.parseInt(split5[n29 + 4]);
                  ++n28;
               }
            }
            for (int n30 = 0, n31 = 0; n31 < split5.length - 4; n31 += 2) {
               if (Integer.parseInt(split5[n31 + 3]) == 1) {
                  this.inputIndexes[n30] = Integer.parseInt(split5[n31 + 4]);
                  ++n30;
               }
            }
            for (int n32 = 0; n32 < DiagnosticsPanel.PANEL_WIDTH; ++n32) {
               this.alarmRecords[n32] = new StatusBlockC();
               final String s = bufferedReader.readLine();
               final String[] split17 = (s).split(":");
               this.alarmRecords[n32].headerA = Byte.parseByte(split17[0]);
               this.alarmRecords[n32].headerB = Byte.parseByte(split17[1]);
               // Splitting on double tabs leaves the seconds and the first RO value joined by one
               // tab. They are separated, and the RO value is put back at index 0, so RO n sits at
               // array7[n].
               final String[] array7 = (split17[2]).split("\t\t");
               final String[] split18 = (array7[0]).split("\t");
               this.alarmRecords[n32].headerC = Byte.parseByte(split18[0]);
               array7[0] = split18[1];
               for (int n33 = 0; n33 < n; ++n33) {
                  final int n34 = Integer.parseInt(array7[n33].trim());
                  final int n35;
                  if (n34 > 0) {
                     n35 = 0;
                  }
                  else {
                     n35 = 1 << n33 % 8;
                  }
                  this.alarmRecords[n32].codes[n33 / 8] |= (byte)n35;
               }
               for (int n37 = 0; n37 < n2; ++n37) {
                  if (Integer.parseInt(split10[n37 + 1]) == 12 || Integer.parseInt(split10[n37 + 1]) == 18
                     || Integer.parseInt(split10[n37 + 1]) == 15 || Integer.parseInt(split10[n37 + 1]) == 70
                     || Integer.parseInt(split10[n37 + 1]) == 73 || Integer.parseInt(split10[n37 + 1]) == 57) {
                     final int n38 = Integer.parseInt(array7[n + n37].trim());
                     if (n38 > 0) {
                        this.alarmRecords[n32].values[n37] = 0;
                     }
                     else {
                        this.alarmRecords[n32].values[n37] = 1;
                     }
                  }
                  else {
                     float n39 = Float.parseFloat(array7[n + n37].trim());
                     for (int n40 = 0; n40 < DisplayLabels.emptyChars[Integer.parseInt(split10[n37 + 1])]; ++n40) {
                        n39 *= 10.0f;
                     }
                     this.alarmRecords[n32].values[n37] = (short)n39;
                  }
               }
               for (int n41 = 0; n41 < n3; ++n41) {
                  // Output n41 sits right after the sensors, at array7[n + n2 + n41].
                  final float n42 = Float.parseFloat(array7[n + n2 + n41].trim());
                  final float n43 = n42 * 10.0f;
                  this.alarmRecords[n32].words[n41] = (short)n43;
               }
            }
         }
      }
      catch (IOException ex) {
         System.out.println("Error - " + ex);
      }
      catch (Exception ex2) {
         System.out.println("Error - " + ex2);
      }
   }

   @Override
   public final boolean hasMore() {
      return false;
   }

   /**
    * Takes effect the next time a table builder runs.
    */
   @Override
   public final void setLocked(final boolean b) {
      if (b) {
         this.hideSpares = true;
      }
      else {
         this.hideSpares = false;
      }
   }

   @Override
   public final void setFlagD(final boolean b) {
      if (b) {
         pending = true;
      }
      else {
         pending = false;
      }
   }

   /**
    * Builds the eight-row schedule table and the eight-row holiday table, with centred time
    * columns and the schedule time editor; writeRecordPair fills them.
    */
   @Override
   public final void applyRecordPair(ColoredTable table, final ColoredTable table2) {
      // Screens 800 pixels wide or less get a 10-point font and 12-pixel rows.
      if (this.screenSize.width <= 800) {
         final Font font = new Font("Tahoma", 0, 10);
         table.setFont(font);
         table.setRowHeight(12);
         table.getTableHeader().setFont(font);
         table2.setFont(font);
         table2.setRowHeight(12);
         table2.getTableHeader().setFont(font);
      }
      table.setModel(new DefaultTableModel(new Object[8][], new String[] {"Day", "#1 Time On", "#1 Time Off"}));
      table.setAutoResizeMode(0);
      table.getColumnModel().getColumn(0).setPreferredWidth(80);
      table.getColumnModel().getColumn(1).setPreferredWidth(100);
      table.getColumnModel().getColumn(2).setPreferredWidth(100);
      table.getTableHeader().setReorderingAllowed(false);
      table.cellRenderer.setRange(0, 2);
      final CenteredCellRenderer10 centeredCellRenderer2 = new CenteredCellRenderer10(this);
      table.getColumnModel().getColumn(1).setCellRenderer(centeredCellRenderer2);
      table.getColumnModel().getColumn(2).setCellRenderer(centeredCellRenderer2);
      table.setFont(this.defaultFont);
      table.setFont(table.getFont().deriveFont(1));
      final ScheduleTimeEditor columnEditor;
      // One editor instance serves all three schedule columns.
      final ScheduleTimeEditor columnEditor2 = columnEditor = new ScheduleTimeEditor(new JTextField("hello"), this);
      table.getColumnModel().getColumn(0).setCellEditor(columnEditor);
      table.getColumnModel().getColumn(1).setCellEditor(columnEditor2);
      table.getColumnModel().getColumn(2).setCellEditor(columnEditor2);
      table2.setModel(new DefaultTableModel(new Object[8][], new String[] {"Holiday #", "Month", "Day"}));
      table2.setAutoResizeMode(0);
      table2.getColumnModel().getColumn(0).setPreferredWidth(80);
      table2.getColumnModel().getColumn(1).setPreferredWidth(100);
      table2.getColumnModel().getColumn(2).setPreferredWidth(50);
      table2.getTableHeader().setReorderingAllowed(false);
      table2.getColumnModel().getColumn(1).setCellRenderer(centeredCellRenderer2);
      table2.getColumnModel().getColumn(2).setCellRenderer(centeredCellRenderer2);
      table2.setFont(this.defaultFont);
      table2.setFont(table2.getFont().deriveFont(1));
   }

   /**
    * Copies schedule and holiday data into the tables built by applyRecordPair, using the string
    * tables from getTableA and getTableC.
    */
   @Override
   public final void writeRecordPair(final ColoredTable table, final ColoredTable table2) {
      final String[][] tableA = this.getTableA();
      final String[][] tableC = this.getTableC();
      for (int i = 0; i < 8; ++i) {
         table.setValueLater(StatusStrings.dayNamesHolidayFirst[i], i, 0);
         String s2;
         // Minutes under 10 get a leading zero, so hour 6 and minute 7 show as 6:07; hours are not
         // padded.
         if (Byte.parseByte(tableA[1][i]) < 10) {
            s2 = "0" + tableA[1][i];
         }
         else {
            s2 = tableA[1][i];
         }
         table.setValueLater(tableA[0][i] + ":" + s2, i, 1);
         String s4;
         if (Byte.parseByte(tableA[3][i]) < 10) {
            s4 = "0" + tableA[3][i];
         }
         else {
            s4 = tableA[3][i];
         }
         table.setValueLater(tableA[2][i] + ":" + s4, i, 2);
         table2.setValueLater(i + 1, i, 0);
         // The month number indexes monthNames directly, so a stored 0, which the clamp allows,
         // takes the first entry.
         table2.setValueLater(StatusStrings.monthNames[Byte.parseByte(tableC[0][i])], i, 1);
         table2.setValueLater(tableC[1][i], i, 2);
      }
      table.repaint();
   }

   @Override
   public final void addPanel(final JPanel panel) {
   }

   @Override
   public final JScrollPane getSummaryScroll() {
      return new JScrollPane();
   }

   @Override
   public final void refreshSummary() {
   }

   @Override
   public final void clearSummary() {
   }

   @Override
   public final void refreshAll() {
   }

   @Override
   public final void saveAll() {
   }

   @Override
   public final StatusFrame[] getRecordList() {
      return alarmEvents;
   }

   /**
    * Clears the ring locally by zeroing both indexes, then logs code 8 with unit 255 through
    * setRange. That queues the frame at item 1 and an index block with flagF 1.
    */
   @Override
   public final void advanceCursor() {
      eventLog.flagF = 0;
      eventLog.flagE = 0;
      this.setRange(8, 255);
      connected = true;
   }

   /**
    * Queues zero-filled blocks over every RO status page (block 25, twelve 28-byte records),
    * sensor page (block 29, ten 28-byte records) and AO page (block 27, ten 20-byte records), then
    * logs code 15 through setRange. These are the blocks the full sweep reads.
    */
   @Override
   public final void rewindCursor() {
      for (int i = 0; i < (this.counts.roCount + 12 - 1) / 12; ++i) {
         int n;
         if ((i + 1) * 12 <= this.counts.roCount) {
            n = 12;
         }
         else {
            n = this.counts.roCount - i * 12;
         }
         final byte[] array = new byte[n * 28];
         for (int n2 = 0; n2 < n * 28; ++n2) {
            array[n2] = 0;
         }
         protocol.addChangeRequest((byte)2, 25, (byte)(i * 12 + 1), (byte)n, array);
      }
      for (int j = 0; j < (this.counts.siCount + 10 - 1) / 10; ++j) {
         int n3;
         if ((j + 1) * 10 <= this.counts.siCount) {
            n3 = 10;
         }
         else {
            n3 = this.counts.siCount - j * 10;
         }
         final byte[] array2 = new byte[n3 * 28];
         for (int n4 = 0; n4 < n3 * 28; ++n4) {
            array2[n4] = 0;
         }
         protocol.addChangeRequest((byte)2, 29, (byte)(j * 10 + 1), (byte)n3, array2);
      }
      for (int k = 0; k < (this.counts.aoCount + 10 - 1) / 10; ++k) {
         int n5;
         if ((k + 1) * 10 <= this.counts.aoCount) {
            n5 = 10;
         }
         else {
            n5 = this.counts.aoCount - k * 10;
         }
         final byte[] array3 = new byte[n5 * 20];
         for (int n6 = 0; n6 < n5 * 20; ++n6) {
            array3[n6] = 0;
         }
         protocol.addChangeRequest((byte)2, 27, (byte)(k * 10 + 1), (byte)n5, array3);
      }
      this.setRange(15, 255);
   }

   /**
    * Types 90 and 120 take their decimal count from unitCode instead of inputType.
    */
   @Override
   public final int getCodeB(int n) {
      if (sensorRecords[n].inputType == 90 || sensorRecords[n].inputType == 120) {
         return DisplayLabels.emptyChars[sensorRecords[n].unitCode];
      }
      return DisplayLabels.emptyChars[sensorRecords[n].inputType];
   }

   @Override
   public final char getCharForBytes(final int n, final byte[] array) {
      return this.getCharCode(n);
   }

   /**
    * Same substitution for the unit suffix, whose column is counts.flags.
    */
   @Override
   public final char getCharCode(int n) {
      if (sensorRecords[n].inputType == 90 || sensorRecords[n].inputType == 120) {
         return DisplayLabels.emptyCharGrid[sensorRecords[n].unitCode][counts.flags];
      }
      return DisplayLabels.emptyCharGrid[sensorRecords[n].inputType][counts.flags];
   }

   @Override
   public final char getCharForFlag(final int n, final boolean b) {
      return ' ';
   }

   @Override
   public final boolean isNamedC(final String s) {
      return false;
   }

   @Override
   public final boolean isNamedD(final String s) {
      return false;
   }

   @Override
   public final NameBlock25 getReportState() {
      return null;
   }

   @Override
   public final Cursor2 getEventSource() {
      return null;
   }

   @Override
   public final ConfigData getConfigData() {
      return null;
   }

   @Override
   public final DateRecord getClockRecord() {
      return modemLink;
   }

   @Override
   public final ChannelMessage getEntryAg(final int n) {
      return this.channelRecords[n];
   }

   /**
    * A new untrimmed String on each call, built from the name characters.
    */
   @Override
   public final String getTextQ(final int i) {
      String s;
      return s = new String(this.channels4[i].name);
   }

   @Override
   public final String getTextR(final int i) {
      String s;
      return s = new String(this.analogOutputs[i].label);
   }

   @Override
   public final String getTextS(final int i) {
      String s;
      return s = new String(this.sensorRecords[i].nameChars);
   }

   @Override
   public final String getTextT(final int i) {
      String s;
      return s = new String(this.channelRecords[i].codeChars);
   }

   /**
    * Opens the setpoint editor window with the refrigerant from eepromCache.slot002, centred,
    * disposing on close (operation 2), with the logo as its icon. An IOException while loading the
    * logo leaves the window without an icon.
    */
   @Override
   public final void stopTimers() {
      final MainFrame2 setPointEditor = new MainFrame2(this);
      setPointEditor.selectRefrigerant(this.eepromCache.slot002);
      final MainFrame2 dtDialogN = setPointEditor;
      dtDialogN.setDefaultCloseOperation(2);
      dtDialogN.setLocation(this.layout.centeredPosition(dtDialogN.getWidth(), dtDialogN.getHeight()));
      BufferedImage read = null;
      try {
         read = ImageIO.read(this.getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
      }
      catch (IOException ex) {}
      dtDialogN.setIconImage(read);
      dtDialogN.setVisible(true);
   }

   @Override
   public final void writePacketPair(final ColoredTable table, final ColoredTable table2, final boolean b, final byte[] array) {
      this.writeRecordsFlagged(table, table2, false);
   }

   @Override
   public final void writePacket(final ColoredTable coloredTable, final boolean b, final byte[] array) {
      this.fillOutputValues(coloredTable);
   }

}
