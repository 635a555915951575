package my.ixbetor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import javax.swing.JLabel;

import my.ixbetor.codec.AlarmConfig;
import my.ixbetor.codec.AlarmState;
import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.AuthEntry;
import my.ixbetor.codec.BackupState;
import my.ixbetor.codec.BlockWriter;
import my.ixbetor.codec.Clock;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.codec.IoConfig;
import my.ixbetor.codec.OperatingSchedule;
import my.ixbetor.codec.RtcClock;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec.SetPoint;
import my.ixbetor.packet.ConfigBlock2;
import my.ixbetor.packet.DataBlock;
import my.ixbetor.packet.FlagRecord;
import my.ixbetor.packet.Header;
import my.ixbetor.packet.LongPacket;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.SensorReading;
import my.ixbetor.packet.ShortRecord;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.packet.StatusBlockC;
import my.ixbetor.packet.StatusFrame;

/**
 * Diagnostics panel. refreshDisplay reads the controller's configuration blocks once, and
 * updateLabel polls live status each time the display is refreshed.
 */
public final class DiagnosticsPanel extends my.ixbetor.UnitSession
{
    //  Define components
    private AlarmState                      eepromCache = new AlarmState();
    private IoConfig                        counts      = new IoConfig();
    private DeviceInfo[]                    channels4;              // RO configs
    private SensorRecord[]                  sensorRecords;          // Sensor configs
    private AnalogOutput[]                  analogOutputs;          // Analog out configs
    private SetPoint[]                      channelRecords;         // Setpoints
    private AlarmConfig                     scheduleEeprom  = new AlarmConfig();    // Operating schedule
    private my.ixbetor.codec.AuthEntry[]                   authRecords;    // Auth entries
    /**
     * The array is sized by PANEL_WIDTH, which is 144.
     */
    private my.ixbetor.packet.StatusBlockC[]                  alarmRecords    = new my.ixbetor.packet.StatusBlockC[PANEL_WIDTH];
    private RtcClock                       rtcEeprom     = new RtcClock();         // RTC EEROM
    private BlockWriter                    alarmLimits     = new BlockWriter();      // Holiday entries
    private OperatingSchedule                     historyEeprom  = new OperatingSchedule();
    private Clock                       endEeprom    = new Clock();           // End EEROM
    private SensorReading[]                 machineStatuses;        // Current statuses
    private ConfigBlock2[]               inputStates;            // Current sensor readings
    private Measurement[]                    aoRam;                  // Current analog out settings
    private ShortValue[]                   readings;               // Current setpoint settings
    /**
     * There is one alarm status frame per ROW_HEIGHT, so 60 frames. The constructor fills each
     * one, and updateLabel loads them in batches of 10.
     */
    private StatusFrame[]                alarmEvents     = new StatusFrame[DiagnosticsPanel.ROW_HEIGHT]; // Current alarm states
    private Header[]                 alarmStatuses;          // Current status readings
    private FlagRecord[]                    sensorData;             // Current sensor status data
    private ShortRecord[]               outputValues;           // Current analog output settings
  LongPacket controlData = new LongPacket();
  private ColoredTable        capacityTable                      = new ColoredTable();
  private ColoredTable        chillerTable                       = new ColoredTable();
  private ColoredTable        dataBuffer3                        = new ColoredTable();
  private ColoredTable        alarmTable                = new ColoredTable();
  private BackupState             backupState      = new BackupState();    // Ice EEROM
  DataBlock                   alarmLog    = new DataBlock();

    //  Set constant table size attributes
    private static int  columnCount         = 48;
    private static int  pageCount           = 48;
    private static int  aoCount         = 12;
    private static int  setpointCount   = 90;
    private static int  checksumWordCount    = 23;
    /**
     * updateLabel uses this both as the array length and as the loop bound for alarm frame
     * requests. The two must stay equal, or the indexes i * 10 + k run past the array.
     */
    private static int  ROW_HEIGHT      = 60;   //  Alarm status frame count
    private static int  PANEL_WIDTH     = 144;
    private static int  channelCount          = 8;

    private int[]               sensorIndexes;
    private int[]               outputIndexes;
    private int[]               inputIndexes;
    private boolean             hideSpares = false;

  private Dimension         screenSize =
    new Dimension( Toolkit.getDefaultToolkit().getScreenSize() );
  private java.awt.Font          defaultFont     = new java.awt.Font( "Tahoma", 0, 11 );
  private WindowPlacer           layout;

    /**
     * This constructor does not fill alarmEvents or authRecords. Those slots stay null until
     * something assigns them.
     */
    public DiagnosticsPanel()
    {
        new PanelInitializer();
        layout = new WindowPlacer();
        productCode = 2;
    }


    /**
     * Copies the link state, protocol and panel state from another panel so this one can continue
     * on the same connection.
     */
    public DiagnosticsPanel( UnitSession other )
    {
        new PanelInitializer();
        layout = new WindowPlacer();
        //  Copy settings from source panel
        statusRecord.setValue( other.statusRecord.getValue() );
        deviceSettings.setValue( other.deviceSettings.getValue() );
        protocol = other.protocol;
        setState( other.getState() );
        enabled = true;
        hideSpares = MainFrame.getHideSpares();
        // Each frame is built with setpointCount, which is 90, matching the 90 setpoint records
        // read elsewhere.
        for ( int i=0;i<alarmEvents.length;i++ )
            alarmEvents[i] = new StatusFrame( setpointCount );
        // Ten auth entries. refreshDisplay replaces all ten with fresh instances on every call.
        authRecords = new my.ixbetor.codec.AuthEntry[10];
        for ( int i=0;i<authRecords.length;i++ )
            authRecords[i] = new my.ixbetor.codec.AuthEntry();
        productCode = 2;
    }


    @Override
    public final int getColumnCount()
    {
        return columnCount;
    }


    @Override
    public final int getAoCount()
    {
        return aoCount;
    }


    @Override
    public final int getPageCount()
    {
        return pageCount;
    }


    /**
     * Reads every configuration block from the controller in a fixed order while a progress dialog
     * is shown. A failed request leaves the matching fields as they were, and the method continues
     * with the next block.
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
        progressDialog.setStatus( "RTC Ram" );
        //  Retrieve RTC RAM
        if ( protocol.request( getState(),
                                         (byte) 1,
                                         (byte) 35,
                                         (byte) 1,
                                         (byte) 1,
                                         9999 ) )
            modemLink.parse( protocol.response );
        // len is the running progress position. Each completed step below advances it.
        len = 1;
        progressDialog.setProgress( 0 );

        //  Get ice eerom configs
        progressDialog.setStatus( "Ice EEROM" );
        if ( protocol.request( getState(),
                                         (byte) 1,
                                         (byte) 2,
                                         (byte) 1,
                                         (byte) 1,
                                         9999 ) )
        {
            data = protocol.response;
            //  Unpack the 320 byte image field by field
            if ( data.length == 320 )
            {
                // Field unpacking starts at offset 4, and the version byte is taken from offset 3.
                // Each bare pos++ or pos += n skips bytes that are not stored. Every field's
                // offset depends on all the earlier skips and array lengths, so their order must
                // not change.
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
        len += 1;
        progressDialog.setProgress( 1 );

        //  Get number of modules from machine eerom
        progressDialog.setStatus( "Machine EEROM" );
        if ( protocol.request(
                getState(),
                (byte) 1,
                (byte) 7,
                (byte) 1,
                (byte) 1,
                9999 ) )
        {
            // This sets roCount, siCount and aoCount. Every paged loop below uses these values for
            // its bounds.
            counts.parse( protocol.response );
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
        // Ceiling division gives the number of 10-record pages. For example, roCount 25 gives (25
        // + 9) / 10 = 3 pages. A count of 0 gives no pages.
        for ( i=0;i<(counts.roCount +
                     10 - 1 ) / 10;i++ )
        {
            // Every page holds 10 records except the last, which holds the remainder. With 25
            // records the pages are 10, 10 and 5.
            count = (byte)(  ( i + 1 ) * 10 <= counts.roCount
                              ? 10 : ( counts.roCount - i * 10 ) );

            //  Get parameter data
            if ( protocol.request( getState(),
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
                    System.arraycopy( protocol.response,  j<<5, data, 0, 32 );
                    channels4[i * 10 + j].fromBytes( data );
                }
                // Here progress advances only when the page request succeeds. In the SI, AO and
                // setpoint loops it advances on every page.
                progressDialog.setProgress( len++ );
            }
        }

        //  Load sensor configs
        progressDialog.setStatus( "SI EEROM" );
        for ( i=0;i<(counts.siCount +
                     10 - 1 ) / 10;i++ )
        {
            count = (byte) (  ( i + 1 ) * 10 <= counts.siCount
                              ? 10 : ( counts.siCount - i * 10 ) );

            //  Get parameter data
            if ( protocol.request( getState(),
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
                    System.arraycopy( protocol.response,  j<<5, data, 0, 32 );
                    sensorRecords[i * 10 + j].parse( data );
                }
            }
            // Progress advances whether or not the request succeeded, so the bar still reaches its
            // maximum.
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
            if ( protocol.request( getState(),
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
                    System.arraycopy( protocol.response,  j<<5, data, 0, 32 );
                    analogOutputs[i * 10 + j].parse( data );
                }
            }
            progressDialog.setProgress( len++ );
        }

        //  Load setpoints
        progressDialog.setStatus( "Setpoint EEROM" );
        // The setpoint pages are fixed at 9 × 10 = 90, so count is always 10 here.
        for ( i=0;i<9;i++ )
        {
            count = (byte) (  ( i + 1 ) * 10 <= 90
                              ? 10 : ( 90 - i * 10 ) );

            //  Get parameter data
            if ( protocol.request( getState(),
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
                    System.arraycopy( protocol.response,  j<<5, data, 0, 32 );
                    channelRecords[i * 10 + j].parse( data );
                }
            }
            progressDialog.setProgress( len++ );
        }

        //  Reset auth entries
        progressDialog.setStatus( "Auth EEROM" );
        // All ten auth entries are reset before refreshSettings runs.
        for ( i=0;i<10;i++ )
            authRecords[i] = new my.ixbetor.codec.AuthEntry();
        this.refreshSettings();

        //  Load history eerom
        progressDialog.setProgress( len++ );
        progressDialog.setStatus( "History EEROM" );
        if ( protocol.request( getState(),
                                         (byte) 1,
                                         (byte) 10,
                                         (byte) 1,
                                         (byte) 1,
                                         9999 ) )
            clockSetter.parse( protocol.response );

        //  Load RTC EEROM
        progressDialog.setProgress( len++ );
        progressDialog.setStatus( "RTC EEROM" );
        if ( protocol.request( getState(),
                                         (byte) 1,
                                         (byte) 11,
                                         (byte) 1,
                                         (byte) 1,
                                         9999 ) )
            rtcEeprom.parse( protocol.response );

        //  Load holiday eerom
        progressDialog.setProgress( len++ );
        progressDialog.setStatus( "Holiday Schedule EEROM" );
        if ( protocol.request( getState(),
                                         (byte) 1,
                                         (byte) 12,
                                         (byte) 1,
                                         (byte) 1,
                                         9999 ) )
            alarmLimits.parse( protocol.response );

        //  Load operating schedule from eerom
        progressDialog.setProgress( len++ );
        progressDialog.setStatus( "Operating Schedule EEROM" );
        if ( protocol.request( getState(),
                                         (byte) 1,
                                         (byte) 15,
                                         (byte) 1,
                                         (byte) 1,
                                         9999 ) )
            scheduleEeprom.parse( protocol.response );

        //  Load end eerom
        progressDialog.setProgress( len++ );
        progressDialog.setStatus( "End EEROM" );
        if ( protocol.request( getState(),
                                         (byte) 1,
                                         (byte) 21,
                                         (byte) 1,
                                         (byte) 1,
                                         9999 ) )
            endEeprom.parse( protocol.response );
        // The final progress position is set before the dialog is closed.
        progressDialog.setProgress( len );
        progressDialog.dispose();
    }


    /**
     * Polls live status from the controller and refreshes the label's link indication. The full
     * status sweep runs only when the RTC RAM revision differs from subState, or when connected is
     * set. The alarm log, RTC RAM, RO status bits, sensor errors, analog output values, sensor
     * configs and alarm log block are read on every call.
     */
    @Override
    public final void updateLabel( javax.swing.JLabel label )
    {   int         i, k;       //  Counters
        byte            count;      //  Table row count
        byte[]          data;       //  Data
        java.lang.Runtime       runtime;    //  Runtime singleton

        //  If the RTC RAM counter changed or a refresh is requested
        if ( modemLink.revision != subState || connected )
        {
            connected = false;

            //  Run garbage collector
            runtime = java.lang.Runtime.getRuntime();
            runtime.gc();

            //  Update sub-state variable
            subState = modemLink.revision;

            //  Poll RO statuses unless disabled
            if ( !skipModuleStatus )
            {
                // RO status is paged 12 at a time rather than 10. For example, 25 RO records give
                // pages of 12, 12 and 1, starting at records 1, 13 and 25.
                for ( i=0;i<(counts.roCount +
                             12 - 1 ) / 12;i++ )
                {
                    count=(byte)(  ( i + 1 ) * 12 <= counts.roCount
                                     ? 12 : ( counts.roCount - i * 12 ) );

                    if ( protocol.request(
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
                            System.arraycopy( protocol.response,  k*28, data, 0, 28 );
                            machineStatuses[i * 12 + k].parse( data );
                        }
                        // Every request in this method reports its outcome. On success the attempt
                        // count is reset, and on failure it is incremented. The link status is
                        // shown only when these helpers return true.
                        if ( this.resetAttemptsIfExceeded() )
                            showLinkStatus( label, true );
                    }
                    else
                    {
                        if ( incrementAttemptAndCheck() )
                            showLinkStatus( label, false );
                    }
                }
            }

            //  Poll sensors
            for ( i=0;i<(counts.siCount +
                         10 - 1 ) / 10;i++ )
            {
                count = (byte)(  ( i + 1 ) * 10 <= counts.siCount
                                  ? 10 : ( counts.siCount - i * 10 ) );

                if ( protocol.request(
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
                        System.arraycopy( protocol.response,  k*28, data, 0, 28 );

                        //  Sensor types 12, 18, 70, 74 and 15 are parsed the other way
                        if ( sensorRecords[i * 10 + k].sensorType != 12 &&
                             sensorRecords[i * 10 + k].sensorType != 18 &&
                             sensorRecords[i * 10 + k].sensorType != 70 &&
                             sensorRecords[i * 10 + k].sensorType != 74 &&
                             sensorRecords[i * 10 + k].sensorType != 15 )
                            inputStates[i * 10 +
                                             k].parse( data, true );
                        else
                            inputStates[i * 10 +
                                             k].parse( data, false );
                    }
                    if ( this.resetAttemptsIfExceeded() )
                        showLinkStatus( label, true );
                }
                else
                {
                    if ( incrementAttemptAndCheck() )
                        showLinkStatus( label, false );
                }
            }

            //  Retrieve analog output data
            for ( i=0;i<(counts.aoCount +
                         10 - 1 ) / 10;i++ )
            {
                count=(byte)(  ( i + 1 ) * 10 <= counts.aoCount
                                 ? 10 : ( counts.aoCount - i * 10 ) );

                if ( protocol.request(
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
                                protocol.response,
                                k * 20,
                                data,
                                0,
                                20 );
                        aoRam[i * 10 + k].parse( data );
                    }
                    if ( this.resetAttemptsIfExceeded() )
                        showLinkStatus( label, true );
                }
                else
                {
                    if ( incrementAttemptAndCheck() )
                        showLinkStatus( label, false );
                }
            }

            //  Retrieve setpoint data
            for ( i=0;i<9;i++ )
            {
                count=(byte)(  ( i + 1 ) * 10 <=
                                 90
                                 ? 10 : ( 90 - i * 10 ) );

                if ( protocol.request(
                                getState(),
                        (byte) 1,
                                (byte) 49,
                                (byte) ( i * 10 + 1 ),
                        count,
                        0 ) )
                {
                    //  Place response into appropriate table columns
                    data = new byte[2];
                    for ( k=0;k<count;k++ )
                    {
                        //  Copy next setpoint status section
                        System.arraycopy( protocol.response,  k<<1, data, 0, 2 );
                        readings[i * 10 + k].parse( data );
                    }
                    if ( this.resetAttemptsIfExceeded() )
                        showLinkStatus( label, true );
                }
                else
                {
                    if ( incrementAttemptAndCheck() )
                        showLinkStatus( label, false );
                }
            }

            //  Retrieve alarm data
            for ( i=0;i<(ROW_HEIGHT +
                         10 - 1 ) / 10;i++ )
            {
                count=(byte)(  ( i + 1 ) * 10 <= ROW_HEIGHT
                                 ? 10 : ( ROW_HEIGHT -
                                                 i * 10 ) );

                if ( protocol.request(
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
                        System.arraycopy( protocol.response,  k * 14, data, 0, 14 );
                        alarmEvents[i * 10 +
                                         k].parseFrame( data );
                    }
                    if ( this.resetAttemptsIfExceeded() )
                        showLinkStatus( label, true );
                }
                else
                {
                    if ( incrementAttemptAndCheck() )
                        showLinkStatus( label, false );
                }
            }
        }

        //  Get alarm event log
        if ( protocol.request(
                    getState(),
            (byte) 1,
                    (byte) 38,
                    (byte) 1,
            (byte) 1,
            0 ) )
        {   //  Load log data
            // Loads the event log's current head and tail before they are compared with the cached
            // values.
            eventLog.parse( protocol.response );

            //  If buffer contents have changed
            if ( eventLog.cachedHead != eventLog.head
                 || eventLog.cachedTail != eventLog.tail )
            {
                for ( i=0;i<(ROW_HEIGHT +
                             10 - 1 ) / 10;i++ )
                {
                    count=(byte)(  ( i + 1 ) * 10 <= ROW_HEIGHT
                                     ? 10 : ( ROW_HEIGHT -
                                                     i * 10 ) );

                    if ( protocol.request(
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
                                    protocol.response,
                                     k * 14,
                                    data,
                                    0,
                                    14 );
                            alarmEvents[i *
                                       10 +
                                             k].parseFrame( data );
                        }
                        if ( this.resetAttemptsIfExceeded() )
                            showLinkStatus( label, true );
                    }
                    else
                    {
                        if ( incrementAttemptAndCheck() )
                            showLinkStatus( label, false );
                    }
                }
                // The cached values are taken from headMark and tailMark. The next call compares
                // them against head and tail.
                eventLog.cachedHead = eventLog.headMark;
                eventLog.cachedTail = eventLog.tailMark;
            }
            // The outer log request reports its own success separately from the frame pages above.
            if ( this.resetAttemptsIfExceeded() )
                showLinkStatus( label, true );
        }   //  Event log retrieval
        else
        {
            if ( incrementAttemptAndCheck() )
                showLinkStatus( label, false );
        }

        //  Retrieve RTC RAM
        if ( protocol.request(
                    getState(),
            (byte) 1,
                    (byte) 35,
                    (byte) 1,
            (byte) 1,
            0 ) )
        {
            // Refreshing RTC RAM updates modemLink.revision. The next call compares this against
            // subState to decide whether to do a full sweep.
            modemLink.parse( protocol.response );
        }

        //  Retrieve RO status bits
        for ( i=0;i<(counts.roCount +
                     12 - 1 ) / 12;i++ )
        {
            count=(byte)(  ( i + 1 ) * 12 <=
                             counts.roCount
                             ? 12 : ( counts.roCount - i * 12 ) );

            if ( protocol.request(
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
                    System.arraycopy( protocol.response,  k<<2, data, 0, 4 );
                    alarmStatuses[i * 12 +
                                       k].parse( data );
                }
                if ( this.resetAttemptsIfExceeded() )
                    showLinkStatus( label, true );
            }
            else
            {
                if ( incrementAttemptAndCheck() )
                    showLinkStatus( label, false );
            }
        }

        //  Get sensor error status
        for ( i=0;i<(counts.siCount +
                     10 - 1 ) / 10;i++ )
        {
            count = (byte)(  ( i + 1 ) * 10 <=
                             counts.siCount
                             ? 10 : ( counts.siCount - i * 10 ) );

            if ( protocol.request(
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
                    System.arraycopy( protocol.response,  k<<1, data, 0, 2 );

                    //  Sensor types 12, 18, 70, 74 and 15 are parsed the other way
                    if ( sensorRecords[i * 10 + k].sensorType != 12 &&
                         sensorRecords[i * 10 + k].sensorType != 18 &&
                         sensorRecords[i * 10 + k].sensorType != 70 &&
                         sensorRecords[i * 10 + k].sensorType != 74 &&
                         sensorRecords[i * 10 + k].sensorType != 15 )
                        sensorData[i * 10 +
                                        k].parse( data, true );
                    else
                        sensorData[i * 10 +
                                        k].parse( data, false );
                }
                if ( this.resetAttemptsIfExceeded() )
                    showLinkStatus( label, true );
            }
            else
            {
                if ( incrementAttemptAndCheck() )
                    showLinkStatus( label, false );
            }
        }

        //  Get analog output values
        for ( i=0;i<(counts.aoCount +
                     10 - 1 ) / 10;i++ )
        {
            count = (byte)(  ( i + 1 ) * 10 <=
                             counts.aoCount
                             ? 10 : ( counts.aoCount - i * 10 ) );

            if ( protocol.request(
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
                    System.arraycopy( protocol.response,  k*6, data, 0, 6 );
                    outputValues[i*10+k].fromBytes( data );
                }
                if ( this.resetAttemptsIfExceeded() )
                    showLinkStatus( label, true );
            }
            else
            {
                if ( incrementAttemptAndCheck() )
                    showLinkStatus( label, false );
            }
        }

        //  Loop on sensor quantity
        for ( i=0;i<(counts.siCount +
                     10 - 1 ) / 10;i++ )
        {
            count=(byte)(  ( i + 1 ) * 10 <= counts.siCount
                             ? 10 : ( counts.siCount - i*10 ) );

            //  Get sensor config data
            if ( protocol.request(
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
                    System.arraycopy( protocol.response,  k<<5, data, 0, 32 );
                    sensorRecords[i*10+k].parse( data );
                }
                if ( this.resetAttemptsIfExceeded() )
                    showLinkStatus( label, true );
            }
            else
            {
                if ( incrementAttemptAndCheck() )
                    showLinkStatus( label, false );
            }
        }

        //  Get alarm log
        if ( protocol.request(
                    getState(),
            (byte) 1,
                    (byte) 23,
                    (byte) 1,
            (byte) 1,
            0 ) )
        {
            alarmLog.parse( protocol.response );
            if ( this.resetAttemptsIfExceeded() )
                showLinkStatus( label, true );
        }
        else
        {
            if ( incrementAttemptAndCheck() )
                showLinkStatus( label, false );
        }
    }

  }
