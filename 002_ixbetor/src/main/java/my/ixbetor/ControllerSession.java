package my.ixbetor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.AuthEntry;
import my.ixbetor.codec.AuxSettings;
import my.ixbetor.codec.BlockTemplate;
import my.ixbetor.codec.BlockWriter;
import my.ixbetor.codec.Clock;
import my.ixbetor.codec.ConfigBlock;
import my.ixbetor.codec.ConfigData;
import my.ixbetor.codec.DeviceCounts;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.codec.DeviceSettings;
import my.ixbetor.codec.HomeConfig;
import my.ixbetor.codec.OperatingSchedule;
import my.ixbetor.codec.RtcClock;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec.Setpoint;
import my.ixbetor.packet.AlarmRecord;
import my.ixbetor.packet.ConfigBlock2;
import my.ixbetor.packet.ControlBlock;
import my.ixbetor.packet.FlagRecord;
import my.ixbetor.packet.Header;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.MediumPacket;
import my.ixbetor.packet.ShortRecord;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.packet.SensorReading;
import my.ixbetor.packet.StatusBlock;
import my.ixbetor.packet.StatusBlockB;
import my.ixbetor.packet.UnitState;

public final class ControllerSession
  extends UnitSession
{
  private DeviceSettings appInfo = new DeviceSettings();
  private ConfigBlock circuitConfig = new ConfigBlock();
  private DeviceCounts alarmConfig = new DeviceCounts();
  private DeviceInfo[] compressors;
  private SensorRecord[] sensors;
  private AnalogOutput[] analogOutputs;
  private Setpoint[] labelSlots;
  private AuxSettings auxSettings = new AuxSettings();
  private AuthEntry[] authEntries;
  private RtcClock rtcSettings = new RtcClock();
  private BlockWriter chillerTables = new BlockWriter();
  private OperatingSchedule alarmTables = new OperatingSchedule();
  private Clock endRecord = new Clock();
  private HomeConfig homeConfig = new HomeConfig();
  {
    new BlockTemplate();
  }
  private StatusBlockB[] ampSlots = new StatusBlockB[ampSlotCount];
  private SensorReading[] runStats;
  private ConfigBlock2[] sensorInfos;
  private Measurement[] aoRecords;
  private ShortValue[] analogInputs;
  private AlarmRecord[] alarmRecords = new AlarmRecord[alarmBufferSize];
  private Header[] loopStatus;
  private FlagRecord[] compressorStates;
  private ShortRecord[] analogValues;
  private StatusBlock capacityStatus = new StatusBlock();
  private ControlBlock configBlock = new ControlBlock();
  private UnitState historyLog = new UnitState();
  MediumPacket loopConfig = new MediumPacket();
  private ColoredTable bufferA = new ColoredTable();
  private ColoredTable bufferB = new ColoredTable();
  private ColoredTable bufferC = new ColoredTable();
  private ColoredTable bufferD = new ColoredTable();
  private static int bytesPerRecord = 32;
  private static int circuitLimit = 32;
  private static int aoCount = 4;
  private static int setpointCount = 60;
  private static int checksumCount = 23;
  private static int alarmBufferSize = 32;
  private static int ampSlotCount = 144;
  private static int helpCount = 64;
  private static int channelCount = 4;
  private int[] scratchIndexes;
  private int[] scratchValues;
  private int[] modes;
  private boolean hideSpareRows = false;
  private ErrorPopup logger = new ErrorPopup(MainFrame.getExceptionPopups());
  private Dimension screenSize = new Dimension(Toolkit.getDefaultToolkit().getScreenSize());
  private Font displayFont = new Font("Tahoma", 0, 11);
  {
    new DisplayInit();
  }
  private WindowPlacer windowPlacer = new WindowPlacer();
  private ConfigData layoutInfo = new ConfigData();
  
  public ControllerSession()
  {
    // productCode is cleared so the session starts with no product identified.
    productCode = 0;
  }
  
  public ControllerSession(UnitSession paramUnitSession)
  {
    // The status, settings, protocol and state are taken over from the session being promoted, so
    // the link stays the same without reconnecting.
    statusRecord.setValues(paramUnitSession.statusRecord.getValues());
    deviceSettings.setValues(paramUnitSession.deviceSettings.getValues());
    protocol = paramUnitSession.protocol;
    setState(paramUnitSession.getState());
    enabled = true;
    hideSpareRows = MainFrame.getHideSpares();
    // alarmRecords is sized by alarmBufferSize when the field is initialised, so only the elements
    // need creating here.
    for (int i = 0; i < alarmRecords.length; i++) {
      alarmRecords[i] = new my.ixbetor.packet.AlarmRecord();
    }
    // Fifteen auth entries are used; refreshDisplay later replaces them with the same count.
    authEntries = new AuthEntry[15];
    for (int i = 0; i < authEntries.length; i++) {
      authEntries[i] = new AuthEntry();
    }
    productCode = 0;
  }
  
  @Override
  public final void refreshDisplay()
  {
    int i1 = 0;
    // one progress step per block of ten records, plus the fixed blocks
    int i = (alarmConfig.loopCount + 10 - 1) / 10 + 3;
    int j = i + (alarmConfig.sensorCount + 10 - 1) / 10;
    int k = j + (alarmConfig.analogOutputCount + 10 - 1) / 10;
    k += 12;
    k++;
    k++;
    k++;
    k++;
    k++;
    k++;
    k++;
    ProgressDialog localProgressDialog = new ProgressDialog();
    localProgressDialog.setProgressMaximum(k);
    localProgressDialog.setTitle("Retrieving Data");
    localProgressDialog.setVisible(true);
    localProgressDialog.setLocation(windowPlacer.centeredPosition(localProgressDialog.getWidth(), localProgressDialog.getHeight()));
    
    localProgressDialog.setStatus("RTC Ram");
    // RTC RAM is read before the progress counter starts. Its result feeds modemLink, and a failed
    // read leaves modemLink unchanged.
    if (protocol.readBlock(getState(), (byte)1, (byte)35, (byte)1, (byte)1, 9999)) {
      modemLink.fromBytes(protocol.data);
    }
    i1++;
    
    localProgressDialog.setProgress(0);
    // Product types 0 and 106 use the chiller layout and 40 uses the home layout. Every other type
    // is decoded as the FHP application block. All three read the same block number.
    switch (deviceSettings.productType)
    {
    case 0: 
    case 106: 
      localProgressDialog.setStatus("Chiller EEROM");
      if (protocol.readBlock(getState(), (byte)1, (byte)2, (byte)1, (byte)1, 9999)) {
        circuitConfig.fromBytes(protocol.data);
      }
      break;
    case 40: 
      localProgressDialog.setStatus("Home EEROM");
      if (protocol.readBlock(getState(), (byte)1, (byte)2, (byte)1, (byte)1, 9999))
      {
        int m = 0;
        HomeConfig localHomeConfig = homeConfig;
        byte[] arrayOfByte = protocol.data;
        // decode the 224-byte home configuration block field by field
        if (arrayOfByte.length == 224)
        {
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          // Byte 12 is the first field read; offsets 0 to 11 are skipped by the twelve increments
          // above, and m reaches 16 before the zone loop starts.
          localHomeConfig.mode = arrayOfByte[12];
          m++;
          m++;
          m++;
          for (int i2 = 0; i2 < localHomeConfig.zones.length; i2++)
          {
            localHomeConfig.zones[i2].type = arrayOfByte[(m++)];
            m++;
            m++;
            m++;
            m++;
            m++;
            m++;
            m++;
            m++;
            m++;
            m++;
            m++;
            m++;
            m++;
            m++;
            m++;
            localHomeConfig.zones[i2].lowLimit = arrayOfByte[(m++)];
            // Two-byte fields are little-endian, low byte first. Java bytes are signed, so a low
            // byte of 0xC8 adds -56 rather than 200, and a high byte of 0xFF adds -256.
            localHomeConfig.zones[i2].lowLimit += 256 * arrayOfByte[(m++)];
            localHomeConfig.zones[i2].highLimit = arrayOfByte[(m++)];
            localHomeConfig.zones[i2].highLimit += 256 * arrayOfByte[(m++)];
            localHomeConfig.zones[i2].lowSetpoint = arrayOfByte[(m++)];
            localHomeConfig.zones[i2].lowSetpoint += 256 * arrayOfByte[(m++)];
            localHomeConfig.zones[i2].highSetpoint = arrayOfByte[(m++)];
            localHomeConfig.zones[i2].highSetpoint += 256 * arrayOfByte[(m++)];
            localHomeConfig.zones[i2].offset = arrayOfByte[(m++)];
            localHomeConfig.zones[i2].offset += 256 * arrayOfByte[(m++)];
            m++;
            m++;
            m++;
            m++;
            m++;
            m++;
          }
          for (int i2 = 0; i2 < localHomeConfig.timers.length; i2++)
          {
            localHomeConfig.timers[i2].hour = arrayOfByte[(m++)];
            localHomeConfig.timers[i2].minute = arrayOfByte[(m++)];
            localHomeConfig.timers[i2].duration = arrayOfByte[(m++)];
            localHomeConfig.timers[i2].duration += 256 * arrayOfByte[(m++)];
          }
          m++;
          m++;
          localHomeConfig.clock.start = arrayOfByte[(m++)];
          localHomeConfig.clock.start += 256 * arrayOfByte[(m++)];
          // The clock start is four bytes, little-endian. Each byte is sign-extended before it is
          // scaled, so the sum matches the unsigned layout only when every byte is below 0x80.
          localHomeConfig.clock.start += 65536 * arrayOfByte[(m++)];
          localHomeConfig.clock.start += 16777216 * arrayOfByte[(m++)];
          localHomeConfig.clock.end = arrayOfByte[(m++)];
          localHomeConfig.clock.end += 256 * arrayOfByte[(m++)];
          localHomeConfig.clock.end += 65536 * arrayOfByte[(m++)];
          localHomeConfig.clock.end += 16777216 * arrayOfByte[(m++)];
          for (int i2 = 0; i2 < localHomeConfig.clock.flags.length; i2++)
          {
            localHomeConfig.clock.flags[i2] = arrayOfByte[(m++)];
            localHomeConfig.clock.flags[i2] += 256 * arrayOfByte[(m++)];
          }
          for (int i2 = 0; i2 < localHomeConfig.clock.days.length; i2++)
          {
            localHomeConfig.clock.days[i2][0] = arrayOfByte[(m++)];
            localHomeConfig.clock.days[i2][1] = arrayOfByte[(m++)];
            localHomeConfig.clock.days[i2][2] = arrayOfByte[(m++)];
          }
          localHomeConfig.settings.settingA = arrayOfByte[(m++)];
          localHomeConfig.settings.settingB = arrayOfByte[(m++)];
          localHomeConfig.settings.settingC = arrayOfByte[(m++)];
          localHomeConfig.settings.settingD = arrayOfByte[(m++)];
          localHomeConfig.settings.settingE = arrayOfByte[(m++)];
          localHomeConfig.settings.settingF = arrayOfByte[(m++)];
          localHomeConfig.settings.settingG = arrayOfByte[(m++)];
          localHomeConfig.settings.settingH = arrayOfByte[(m++)];
          localHomeConfig.settings.settingI = arrayOfByte[(m++)];
          localHomeConfig.settings.settingJ = arrayOfByte[(m++)];
          localHomeConfig.limits.limitA = arrayOfByte[(m++)];
          localHomeConfig.limits.limitB = arrayOfByte[(m++)];
          localHomeConfig.limits.limitC = arrayOfByte[(m++)];
          localHomeConfig.limits.limitD = arrayOfByte[(m++)];
          localHomeConfig.limits.pairs[0] = arrayOfByte[(m++)];
          localHomeConfig.limits.pairs[1] = arrayOfByte[(m++)];
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          m++;
          for (int i2 = 0; i2 < localHomeConfig.flags.length; i2++) {
            localHomeConfig.flags[i2] = arrayOfByte[(m++)];
          }
        }
      }
      break;
    default: 
      localProgressDialog.setStatus("FHP EEROM");
      if (protocol.readBlock(getState(), (byte)1, (byte)2, (byte)1, (byte)1, 9999)) {
        appInfo.fromBytes(protocol.data);
      }
      break;
    }
    i1++;
    localProgressDialog.setProgress(1);
    
    localProgressDialog.setStatus("Machine EEROM");
    if (protocol.readBlock(getState(), (byte)1, (byte)7, (byte)1, (byte)1, 9999))
    {
      DeviceCounts localDeviceCounts = alarmConfig;
      byte[] arrayOfByte = protocol.data;
      // The machine block is decoded only at exactly 48 bytes. Otherwise the counts from the last
      // good read are kept, and the arrays below are rebuilt from those older counts.
      if (arrayOfByte.length == 48)
      {
        int n = 0;
        n++;
        // Bytes 0 to 3 are read by fixed index while n only tracks the position, so n is 4 when
        // the alarm loop starts reading at offset 4.
        localDeviceCounts.loopCount = arrayOfByte[0];
        n++;
        localDeviceCounts.analogOutputCount = arrayOfByte[1];
        n++;
        localDeviceCounts.sensorCount = ((short)arrayOfByte[2]);
        n++;
        localDeviceCounts.flags = arrayOfByte[3];
        for (int i3 = 0; i3 < localDeviceCounts.alarms.length; i3++)
        {
          localDeviceCounts.alarms[i3].alarmA = arrayOfByte[(n++)];
          localDeviceCounts.alarms[i3].alarmB = arrayOfByte[(n++)];
          localDeviceCounts.alarms[i3].alarmC = arrayOfByte[(n++)];
          localDeviceCounts.alarms[i3].alarmD = arrayOfByte[(n++)];
          localDeviceCounts.alarms[i3].alarmE = arrayOfByte[(n++)];
          localDeviceCounts.alarms[i3].alarmF = arrayOfByte[(n++)];
          localDeviceCounts.alarms[i3].alarmG = arrayOfByte[(n++)];
        }
        localDeviceCounts.setting0 = arrayOfByte[(n++)];
        localDeviceCounts.setting1 = arrayOfByte[(n++)];
        localDeviceCounts.setting2 = arrayOfByte[(n++)];
        localDeviceCounts.setting3 = arrayOfByte[(n++)];
        localDeviceCounts.setting4 = arrayOfByte[(n++)];
        localDeviceCounts.setting5 = arrayOfByte[(n++)];
        localDeviceCounts.setting6 = arrayOfByte[(n++)];
        localDeviceCounts.setting7 = arrayOfByte[(n++)];
        for (int i3 = 0; i3 < localDeviceCounts.extra.length; i3++) {
          localDeviceCounts.extra[i3] = arrayOfByte[(n++)];
        }
      }
      // The counts come from signed bytes and can be negative, so they are clamped to zero to keep
      // the array sizes legal. The chunked loops below then run zero times for them.
      int loopTotal = Math.max(0, alarmConfig.loopCount);
      // The record arrays are rebuilt only after a successful machine read. If this is the first
      // read and it fails, the arrays stay null and the chunk loops below index into null arrays
      // whenever the counts are positive.
      compressors = new DeviceInfo[loopTotal];
      runStats = new SensorReading[loopTotal];
      loopStatus = new Header[loopTotal];
      for (int n = 0; n < compressors.length; n++)
      {
        compressors[n] = new DeviceInfo();
        runStats[n] = new SensorReading();
        loopStatus[n] = new Header();
      }
      int sensorTotal = Math.max(0, alarmConfig.sensorCount);
      sensors = new SensorRecord[sensorTotal];
      sensorInfos = new ConfigBlock2[sensorTotal];
      compressorStates = new FlagRecord[sensorTotal];
      for (int n = 0; n < sensors.length; n++)
      {
        sensors[n] = new SensorRecord();
        sensorInfos[n] = new ConfigBlock2();
        compressorStates[n] = new FlagRecord();
      }
      int analogOutputTotal = Math.max(0, alarmConfig.analogOutputCount);
      analogOutputs = new AnalogOutput[analogOutputTotal];
      aoRecords = new Measurement[analogOutputTotal];
      analogValues = new ShortRecord[analogOutputTotal];
      for (int n = 0; n < analogOutputs.length; n++)
      {
        analogOutputs[n] = new AnalogOutput();
        aoRecords[n] = new Measurement();
        analogValues[n] = new ShortRecord();
      }
      // The setpoint table is fixed at 60 slots, matching setpointCount, no matter what the device
      // reports.
      labelSlots = new Setpoint[60];
      analogInputs = new ShortValue[60];
      for (int n = 0; n < labelSlots.length; n++)
      {
        labelSlots[n] = new Setpoint();
        analogInputs[n] = new ShortValue();
      }
    }
    i1++;
    localProgressDialog.setProgress(2);
    
    localProgressDialog.setStatus("RO EEROM");
    // Loop records are fetched ten at a time. The last chunk holds the remainder: loopCount 23
    // gives chunks of 10, 10 and 3, starting at records 1, 11 and 21.
    for (int n = 0; n < (alarmConfig.loopCount + 10 - 1) / 10; n++)
    {
      int i3;
      if ((n + 1) * 10 <= alarmConfig.loopCount) {
        i3 = 10;
      } else {
        i3 = alarmConfig.loopCount - n * 10;
      }
      // The start record is sent as a byte and is 1-based. n * 10 + 1 wraps once it passes 127, so
      // counts above that address the wrong records.
      if (protocol.readBlock(getState(), (byte)1, (byte)3, (byte)(n * 10 + 1), (byte)i3, 9999)
          && protocol.data != null && protocol.data.length >= i3 * 32)
      {
        byte[] arrayOfByte = new byte[32];
        for (int i4 = 0; i4 < i3; i4++)
        {
          // i4 << 5 is i4 * 32, the offset of record i4 within the reply.
          System.arraycopy(protocol.data, i4 << 5, arrayOfByte, 0, 32);
          compressors[(n * 10 + i4)].fromBytes(arrayOfByte);
        }
        // Unlike the sensor and AO loops, progress moves here only when the chunk read succeeds,
        // so a failed loop chunk leaves the bar short of its maximum.
        localProgressDialog.setProgress(i1++);
      }
    }
    localProgressDialog.setStatus("SI EEROM");
    int n;
    for (n = 0; n < (alarmConfig.sensorCount + 10 - 1) / 10; n++)
    {
      int i3;
      if ((n + 1) * 10 <= alarmConfig.sensorCount) {
        i3 = 10;
      } else {
        i3 = alarmConfig.sensorCount - n * 10;
      }
      if (protocol.readBlock(getState(), (byte)1, (byte)5, (byte)(n * 10 + 1), (byte)i3, 9999)
          && protocol.data != null && protocol.data.length >= i3 * 32)
      {
        byte[] arrayOfByte = new byte[32];
        for (int i6 = 0; i6 < i3; i6++)
        {
          System.arraycopy(protocol.data, i6 << 5, arrayOfByte, 0, 32);
          sensors[(n * 10 + i6)].fromBytes(arrayOfByte);
        }
      }
      localProgressDialog.setProgress(i1++);
    }
    localProgressDialog.setStatus("AO EEROM");
    for (n = 0; n < (alarmConfig.analogOutputCount + 10 - 1) / 10; n++)
    {
      int i3;
      if ((n + 1) * 10 <= alarmConfig.analogOutputCount) {
        i3 = 10;
      } else {
        i3 = alarmConfig.analogOutputCount - n * 10;
      }
      if (protocol.readBlock(getState(), (byte)1, (byte)4, (byte)(n * 10 + 1), (byte)i3, 9999)
          && protocol.data != null && protocol.data.length >= i3 * 32)
      {
        byte[] arrayOfByte = new byte[32];
        for (int i6 = 0; i6 < i3; i6++)
        {
          System.arraycopy(protocol.data, i6 << 5, arrayOfByte, 0, 32);
          analogOutputs[(n * 10 + i6)].fromBytes(arrayOfByte);
        }
      }
      localProgressDialog.setProgress(i1++);
    }
    localProgressDialog.setStatus("Setpoint EEROM");
    // There are 60 setpoints at 5 per request, so exactly 12 requests of 5 are made. The remainder
    // branch never runs with these constants.
    for (n = 0; n < 12; n++)
    {
      int i3;
      if ((n + 1) * 5 <= 60) {
        i3 = 5;
      } else {
        i3 = 60 - n * 5;
      }
      if (protocol.readBlock(getState(), (byte)1, (byte)6, (byte)(n * 5 + 1), (byte)i3, 9999)
          && protocol.data != null && protocol.data.length >= i3 * 48)
      {
        byte[] arrayOfByte = new byte[48];
        for (int i6 = 0; i6 < i3; i6++)
        {
          System.arraycopy(protocol.data, i6 * 48, arrayOfByte, 0, 48);
          labelSlots[(n * 5 + i6)].fromBytes(arrayOfByte);
        }
      }
      localProgressDialog.setProgress(i1++);
    }
    localProgressDialog.setStatus("Auth EEROM");
    // The auth table is reset to fresh entries rather than read here. refreshSettings runs after
    // the reset and sees empty entries.
    for (n = 0; n < 15; n++) {
      authEntries[n] = new AuthEntry();
    }
    refreshSettings();
    localProgressDialog.setProgress(i1++);
    
    localProgressDialog.setStatus("History EEROM");
    if (protocol.readBlock(getState(), (byte)1, (byte)10, (byte)1, (byte)1, 9999)) {
      clockSetter.fromBytes(protocol.data);
    }
    localProgressDialog.setProgress(i1++);
    
    localProgressDialog.setStatus("RTC EEROM");
    if (protocol.readBlock(getState(), (byte)1, (byte)11, (byte)1, (byte)1, 9999)) {
      rtcSettings.fromBytes(protocol.data);
    }
    localProgressDialog.setProgress(i1++);
    
    localProgressDialog.setStatus("Holiday Schedule EEROM");
    if (protocol.readBlock(getState(), (byte)1, (byte)12, (byte)1, (byte)1, 9999)) {
      chillerTables.fromBytes(protocol.data);
    }
    localProgressDialog.setProgress(i1++);
    
    localProgressDialog.setStatus("Operating Schedule EEROM");
    if (protocol.readBlock(getState(), (byte)1, (byte)15, (byte)1, (byte)1, 9999)) {
      alarmTables.fromBytes(protocol.data);
    }
    localProgressDialog.setProgress(i1++);
    
    localProgressDialog.setStatus("End EEROM");
    if (protocol.readBlock(getState(), (byte)1, (byte)21, (byte)1, (byte)1, 9999)) {
      endRecord.fromBytes(protocol.data);
    }
    // i1 is passed without incrementing because this is the last step. The dialog is disposed just
    // after, whether or not the individual reads succeeded.
    localProgressDialog.setProgress(i1);
    
    localProgressDialog.dispose();
  }
  
}
