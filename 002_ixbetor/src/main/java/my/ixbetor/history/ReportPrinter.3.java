package my.ixbetor.history;

import java.util.ConcurrentModificationException;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import my.ixbetor.ColoredTable;
import my.ixbetor.ErrorPopup;
import my.ixbetor.GraphSetupFrame;
import my.ixbetor.MainFrame;
import my.ixbetor.ProgressDialog;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.exvdata.CircuitData;

/**
 * Polls one unit and stores its replies into the arrays this class holds; each read sends a
 * request to the unit and copies the reply into the parsed records.
 */
public class ReportPrinter extends UnitSession {
  public final my.ixbetor.history.pump.AlarmConfig runState = new my.ixbetor.history.pump.AlarmConfig();
  
  public my.ixbetor.history.pump.ChannelData[] runState1;
  
  public my.ixbetor.exvdata.PointInfo[] runState2;
  
  public my.ixbetor.history.pump.AnalogOutput[] runState3;
  
  public my.ixbetor.device.exvdata.CompactRecord[] runState4;
  
  public my.ixbetor.exvdata.ChannelEntry[] runState5;
  
  protected final my.ixbetor.codec.RtcClock runState6 = new my.ixbetor.codec.RtcClock();
  
  public my.ixbetor.history.pump.PointRecord[] connectors = new my.ixbetor.history.pump.PointRecord[2];
  
  protected final my.ixbetor.exvdata.AlarmPointer connectors1 = new my.ixbetor.exvdata.AlarmPointer();
  
  protected final my.ixbetor.history.pump.Selector connectors2 = new my.ixbetor.history.pump.Selector();
  
  protected final my.ixbetor.history.pump.AltChannel[] connectors3 = new my.ixbetor.history.pump.AltChannel[20];
  
  protected final my.ixbetor.history.pump.Scroller connectors4 = new my.ixbetor.history.pump.Scroller();
  
  protected final CircuitData connectors5 = new CircuitData();
  
  public my.ixbetor.codec2.HeaderRecord[] alarmHistoryArray;
  
  public my.ixbetor.codec2.SettingsFrame[] alarmRow;
  
  public my.ixbetor.codec2.SensorFrame[] machineEditor;
  
  public my.ixbetor.packet.ShortValue[] machineEditor2;
  
  public final my.ixbetor.codec2.UnitStatus[] alarmChanneld = new my.ixbetor.codec2.UnitStatus[100];
  
  public my.ixbetor.device.codec2.CompactRecord[] alarmTable;
  
  public my.ixbetor.codec2.ModeFrame[] alarmRow2;
  
  public my.ixbetor.view.tables.ValveDriver[] manualValves = new my.ixbetor.view.tables.ValveDriver[8];
  
  public my.ixbetor.codec2.AddressFrame[] sampleTable;
  
  public my.ixbetor.view.tables.ExtendedOutputValue[] parser;
  
  public final my.ixbetor.chiller.ChillerRamData manualValveSection = new my.ixbetor.chiller.ChillerRamData();
  
  public final my.ixbetor.chiller.ChillerBlock[] cellRenderers = new my.ixbetor.chiller.ChillerBlock[20];
  
  public final my.ixbetor.codec2.ChillerStateRam manualValveSection2 = new my.ixbetor.codec2.ChillerStateRam();
  
  protected final my.ixbetor.codec2.ChillerConfigRam manualValveSection3 = new my.ixbetor.codec2.ChillerConfigRam();
  
  public final my.ixbetor.codec2.AlarmRecord[] manualValveSection4 = new my.ixbetor.codec2.AlarmRecord[20];
  
  protected final my.ixbetor.codec2.ChillerPumpRam manualValveSection5 = new my.ixbetor.codec2.ChillerPumpRam();
  
  protected final my.ixbetor.device.codec2.CellEditor[] manualValveSection6 = new my.ixbetor.device.codec2.CellEditor[20];
  
  public final my.ixbetor.chiller.ChillerSettings manualValveSection7 = new my.ixbetor.chiller.ChillerSettings();
  
  protected final my.ixbetor.chiller.ChannelState[] manualValveSection8 = new my.ixbetor.chiller.ChannelState[20];
  
  protected final my.ixbetor.codec2.FaultRecord[] manualValveSection9 = new my.ixbetor.codec2.FaultRecord[2];
  
  protected final my.ixbetor.chiller.ChillerStatus manualValveSection10 = new my.ixbetor.chiller.ChillerStatus();
  
  protected final my.ixbetor.chiller.Grid manualValveSection11 = new my.ixbetor.chiller.Grid();
  
  protected final my.ixbetor.codec2.CapacityData manualValveSection12 = new my.ixbetor.codec2.CapacityData();
  
  protected final my.ixbetor.chiller.ColumnLayout manualValveSection13 = new my.ixbetor.chiller.ColumnLayout();
  
  public final my.ixbetor.chiller.ColumnWidths manualValveSection14 = new my.ixbetor.chiller.ColumnWidths();
  
  protected final my.ixbetor.history.chiller.CellEditor[] manualValveSection15 = new my.ixbetor.history.chiller.CellEditor[10];
  
  public final my.ixbetor.chiller.CapacityRow[] manualValveSection16 = new my.ixbetor.chiller.CapacityRow[15];
  
  protected final my.ixbetor.chiller.BoilerRow[] manualValveSection17 = new my.ixbetor.chiller.BoilerRow[5];
  
  public my.ixbetor.chiller.Cell[] manualValveSection18 = new my.ixbetor.chiller.Cell[11];
  
  protected ColoredTable auxTable;
  
  protected ColoredTable cellFont;
  
  protected ColoredTable eventTable;
  
  protected ColoredTable auxTable2;
  
  protected ColoredTable primaryTable;
  
  protected ColoredTable secondaryTable;
  
  public static int defaultScrollPolicy = 30;
  
  public static int defaultLimit = 120;
  
  protected int blockSize;
  
  protected int displayMode;
  
  public int extraWidthB;
  
  protected boolean hideSpares;
  
  private boolean altTableMode;
  
  private boolean extendedTableMode;
  
  protected boolean flagC;
  
  public final ErrorPopup errorLog;
  
  private WindowPlacer windowPlacer;
  
  public int minRows;
  
  public int otherSelector;
  
  @Override
  public void updateLabel(JLabel paramJLabel) {
    int attempts = 0;
    // Waits for the reset gate before polling: ten tries 50 ms apart, so about half a second at
    // most, then the whole refresh is skipped.
    while (!tryRequestReset()) {
      attempts++;
      if (attempts >= 10)
        return; 
      try {
        Thread.sleep(50L);
      } catch (InterruptedException interruptedException) {
        // Restores the interrupt flag so callers further up still see the interruption, and gives
        // up on this refresh.
        Thread.currentThread().interrupt();
        return;
      } 
    } 
    // The label is kept so later status changes during this refresh reach the same component.
    this.statusLabel = paramJLabel;
    int[] arrayOfInt = new int[2];
    // Cycles 0, 1, 2, 0 on every refresh that gets past the reset gate. Only one of the heavy
    // secondary reads runs per pass: 0 for the record array filled from request 25, 1 for the
    // extra SI rows and request 29, 2 for request 27.
    this.displayMode = (this.displayMode + 1) % 3;
    int count = 0;
    // A changed modem timestamp or a set connected flag asks for a garbage collection once, then
    // the timestamp is remembered so this runs again only on the next change.
    if (this.modemLink.timestamp != this.subState || this.connected) {
      this.connected = false;
      Runtime runtime;
      (runtime = Runtime.getRuntime()).gc();
      this.subState = this.modemLink.timestamp;
    } 
    // Only units numbered 1600 and up are asked for the clock state.
    if (getUnitNumber() >= 1600)
      if (this.protocol.request(getState(), (byte)1, (byte)44, (byte)1, (byte)1, 0)) {
        getClockState().load(this.protocol.response);
        if (resetAttemptsIfExceeded())
          setLabelStatus(paramJLabel, true); 
      } else if (incrementAttemptAndCheck()) {
        setLabelStatus(paramJLabel, false);
      }  
    // This check recurs between the read groups so record handling can interleave with the long
    // poll.
    if (getRecordPosition() != 255)
      isTypeSeven(); 
    if (isTesting()) {
      this.auxTable.setName("roTable");
      this.cellFont.setName("roTable");
      // Only the rows visible in the active table are read, as a 1-based inclusive range; for
      // example [5, 20] gives count 16.
      arrayOfInt = computeVisibleRange((JTable)getActiveTable());
      // Each record here is 8 bytes, so one request carries as many records as fit in the payload.
      // A 64-byte payload gives 8 per request.
      this.blockSize = this.protocol.getLayout().payloadSize / 8;
      count = arrayOfInt[1] - arrayOfInt[0] + 1;
      try {
        // Graph listeners whose first plot value equals minRows get the second value as RO status.
        // A concurrent change to the listener list is ignored, and the update is tried again on
        // the next refresh.
        for (GraphSetupFrame graphSetupFrame : (CopyOnWriteArrayList<GraphSetupFrame>)this.listeners) {
          float[][] plotData = graphSetupFrame.getPlotData();
          int j = plotData.length;
          for (int b = 0; b < j; b++) {
            float[] arrayOfFloat;
            if ((arrayOfFloat = plotData[b])[0] == this.minRows)
              updateRoStatus(arrayOfFloat[1]); 
          } 
        } 
      } catch (ConcurrentModificationException concurrentModificationException) {}
      // Ceiling division gives the number of requests. With count 16 and blockSize 8 it makes 2
      // requests; with count 17 it makes 3, and the last one asks for 1 record.
      for (int b1 = 0; b1 < (count + this.blockSize - 1) / this.blockSize; b1++) {
        int j;
        if ((b1 + 1) * this.blockSize <= count) {
          j = this.blockSize;
        } else {
          j = count - b1 * this.blockSize;
        } 
        // The start index goes out as a byte, so a start above 127 wraps negative and above 255 is
        // cut. The stored index subtracts 1 because the unit numbers records from 1 while the
        // arrays start at 0.
        if (this.protocol.request(getState(), (byte)1, (byte)24, (byte)(b1 * this.blockSize + arrayOfInt[0]), (byte)j, 0)) {
          byte[] arrayOfByte = new byte[8];
          for (int b = 0; b < j; b++) {
            // Record b sits at byte offset b*8 in the reply.
            System.arraycopy(this.protocol.response, b << 3, arrayOfByte, 0, 8);
            this.alarmTable[b1 * this.blockSize + b + arrayOfInt[0] - 1].parse(arrayOfByte);
          } 
          // Every request reports to the label: a success after failures marks it good, and enough
          // failures mark it bad.
          if (resetAttemptsIfExceeded())
            setLabelStatus(paramJLabel, true); 
        } else if (incrementAttemptAndCheck()) {
          setLabelStatus(paramJLabel, false);
        } 
      } 
      // The 32-byte records are read only on mode-0 passes, so they refresh at a third of the rate
      // of the 8-byte records.
      if (this.displayMode == 0 && !isPrintable()) {
        this.blockSize = this.protocol.getLayout().payloadSize / 32;
        for (int b = 0; b < (count + this.blockSize - 1) / this.blockSize; b++) {
          int j;
          if ((b + 1) * this.blockSize <= count) {
            j = this.blockSize;
          } else {
            j = count - b * this.blockSize;
          } 
          if (this.protocol.request(getState(), (byte)1, (byte)25, (byte)(b * this.blockSize + arrayOfInt[0]), (byte)j, 0)) {
            byte[] arrayOfByte = new byte[32];
            for (int b1 = 0; b1 < j; b1++) {
              System.arraycopy(this.protocol.response, b1 << 5, arrayOfByte, 0, 32);
              this.alarmHistoryArray[b * this.blockSize + b1 + arrayOfInt[0] - 1].parse(arrayOfByte);
            } 
            if (resetAttemptsIfExceeded())
              setLabelStatus(paramJLabel, true); 
          } else if (incrementAttemptAndCheck()) {
            setLabelStatus(paramJLabel, false);
          } 
        } 
      } 
    } else {
      try {
        // With RO disabled, the graph status is still fed from the listeners so plots keep
        // updating.
        for (GraphSetupFrame graphSetupFrame : (CopyOnWriteArrayList<GraphSetupFrame>)this.listeners) {
          for (int b = 0; b < graphSetupFrame.getPlotData().length; b++) {
            if (graphSetupFrame.getPlotData()[b][0] == this.minRows)
              updateRoStatus(graphSetupFrame.getPlotData()[b][1]); 
          } 
        } 
      } catch (ConcurrentModificationException concurrentModificationException) {}
    } 
    if (getRecordPosition() != 255)
      isTypeSeven(); 
    try {
      // Pause between read groups. extraWidthB is in milliseconds, and an interrupt here is
      // reported once rather than stopping the refresh.
      Thread.sleep(this.extraWidthB);
    } catch (InterruptedException interruptedException) {
      // The duplicate key keeps a repeated interruption from opening one popup per refresh.
      if (!this.errorLog.isDuplicate("MV14-Ref.Stat."))
        this.errorLog.showException(interruptedException, "Error with Refresh Delay", 1); 
    } 
    if (isSirenEnabled()) {
      this.eventTable.setName("siTable");
      this.auxTable2.setName("siTable");
      // When active, every SI row from 1 to the model count is read, not only the visible ones.
      if (isActive()) {
        arrayOfInt[0] = 1;
        arrayOfInt[1] = getInfoModel().count;
      } else {
        arrayOfInt = computeVisibleRange((JTable)getActiveTable2());
      } 
      this.blockSize = this.protocol.getLayout().payloadSize / 7;
      count = arrayOfInt[1] - arrayOfInt[0] + 1;
      try {
        for (GraphSetupFrame graphSetupFrame : (CopyOnWriteArrayList<GraphSetupFrame>)this.listeners) {
          float[][] plotData = graphSetupFrame.getPlotData();
          int j = plotData.length;
          for (int b = 0; b < j; b++) {
            float[] arrayOfFloat1;
            // SI listeners are chosen by a first plot value of 0, unlike RO and AO, which use a
            // field.
            if ((arrayOfFloat1 = plotData[b])[0] == 0.0F)
              updateSiStatus(arrayOfFloat1[1]); 
          } 
        } 
      } catch (Exception exception) {
        exception.printStackTrace();
        this.errorLog.showException(exception, "Error with SI", 1);
      } 
      for (int b = 0; b < (count + this.blockSize - 1) / this.blockSize; b++) {
        int j;
        if ((b + 1) * this.blockSize <= count) {
          j = this.blockSize;
        } else {
          j = count - b * this.blockSize;
        } 
        if (this.protocol.request(getState(), (byte)1, (byte)28, (byte)(b * this.blockSize + arrayOfInt[0]), (byte)j, 0)) {
          byte[] arrayOfByte = new byte[7];
          for (int b1 = 0; b1 < j; b1++) {
            System.arraycopy(this.protocol.response, b1 * 7, arrayOfByte, 0, 7);
            // isEntryW picks the parse flag per row: false for rows it accepts, true otherwise.
            if (isEntryW(b * this.blockSize + b1 + arrayOfInt[0] - 1)) {
              this.alarmRow2[b * this.blockSize + b1 + arrayOfInt[0] - 1].parse(arrayOfByte, false);
            } else {
              this.alarmRow2[b * this.blockSize + b1 + arrayOfInt[0] - 1].parse(arrayOfByte, true);
            } 
          } 
          if (resetAttemptsIfExceeded())
            setLabelStatus(paramJLabel, true); 
        } else if (incrementAttemptAndCheck()) {
          setLabelStatus(paramJLabel, false);
        } 
      } 
    } else {
      try {
        for (GraphSetupFrame graphSetupFrame : (CopyOnWriteArrayList<GraphSetupFrame>)this.listeners) {
          for (int b = 0; b < graphSetupFrame.getPlotData().length; b++) {
            if (graphSetupFrame.getPlotData()[b][0] == 0.0F)
              updateSiStatus(graphSetupFrame.getPlotData()[b][1]); 
          } 
        } 
      } catch (ConcurrentModificationException concurrentModificationException) {}
    } 
    if (getRecordPosition() != 255)
      isTypeSeven(); 
    // On mode-1 passes, SI rows referenced by the settings or channels are read one at a time, so
    // they stay current even when scrolled out of view.
    if (this.displayMode == 1) {
      // Single SI rows the current mode depends on, read only when they are outside the visible range
      switch (this.deviceSettings.mode) {
        case -98:
        case -96:
        case -95:
        case -56:
        case 106:
        case 118:
        case 119:
        case 125:
          // Bit 0x20 of slot013 selects slot029 as the row; otherwise bit 0x1 chooses between
          // slot008 and slot007.
          if ((getSettingsObject().slot013 & 0x20) == 32) {
            short s = getSettingsObject().slot029;
            // The row index is 0-based, and the request number is index + 1. Rows inside the
            // visible range were already read above and are skipped.
            if (!inRange(s + 1, arrayOfInt[0], arrayOfInt[1]))
              if (this.protocol.request(getState(), (byte)1, (byte)28, (byte)(s + 1), (byte)1, 0)) {
                byte[] arrayOfByte = new byte[7];
                System.arraycopy(this.protocol.response, 0, arrayOfByte, 0, 7);
                this.alarmRow2[s].parse(arrayOfByte, true);
              } else if (incrementAttemptAndCheck()) {
                setLabelStatus(paramJLabel, false);
              }  
          } else {
            short s;
            if ((getSettingsObject().slot013 & 0x1) == 1) {
              s = getSettingsObject().slot008;
            } else {
              s = getSettingsObject().slot007;
            } 
            // Only this branch checks the index against the alarmRow2 length.
            if (s < this.alarmRow2.length && 
              !inRange(s + 1, arrayOfInt[0], arrayOfInt[1]))
              if (this.protocol.request(getState(), (byte)1, (byte)28, (byte)(s + 1), (byte)1, 0)) {
                byte[] arrayOfByte = new byte[7];
                System.arraycopy(this.protocol.response, 0, arrayOfByte, 0, 7);
                this.alarmRow2[s].parse(arrayOfByte, true);
              } else if (incrementAttemptAndCheck()) {
                setLabelStatus(paramJLabel, false);
              }  
          } 
          break;
        case 120: {
          // Mode 120 depends on two stage settings, and each one's row is fetched separately.
          int stage = getStageSetting(1);
          if (!inRange(stage + 1, arrayOfInt[0], arrayOfInt[1]))
            if (this.protocol.request(getState(), (byte)1, (byte)28, (byte)(stage + 1), (byte)1, 0)) {
              byte[] arrayOfByte = new byte[7];
              System.arraycopy(this.protocol.response, 0, arrayOfByte, 0, 7);
              this.alarmRow2[stage].parse(arrayOfByte, true);
            } else if (incrementAttemptAndCheck()) {
              setLabelStatus(paramJLabel, false);
            }  
          stage = getStageSetting(2);
          if (!inRange(stage + 1, arrayOfInt[0], arrayOfInt[1]))
            if (this.protocol.request(getState(), (byte)1, (byte)28, (byte)(stage + 1), (byte)1, 0)) {
              byte[] arrayOfByte = new byte[7];
              System.arraycopy(this.protocol.response, 0, arrayOfByte, 0, 7);
              this.alarmRow2[stage].parse(arrayOfByte, true);
            } else if (incrementAttemptAndCheck()) {
              setLabelStatus(paramJLabel, false);
            }  
          break;
        }
        case 122:
          for (int j = 0; j < getSettingsObject().slot004; j++) {
            short s;
            // Channel references must fall in [0, runState.count); negative or out-of-range values
            // are skipped as unset.
            if ((s = (getEntryU(j)).slot006) >= 0 && s < this.runState.count && 
              !inRange(s + 1, arrayOfInt[0], arrayOfInt[1]))
              if (this.protocol.request(getState(), (byte)1, (byte)28, (byte)(s + 1), (byte)1, 0)) {
                byte[] arrayOfByte = new byte[7];
                System.arraycopy(this.protocol.response, 0, arrayOfByte, 0, 7);
                this.alarmRow2[s].parse(arrayOfByte, true);
              } else if (incrementAttemptAndCheck()) {
                setLabelStatus(paramJLabel, false);
              }  
            if ((s = (getEntryU(j)).slot007) >= 0 && s < this.runState.count && 
              !inRange(s + 1, arrayOfInt[0], arrayOfInt[1]))
              if (this.protocol.request(getState(), (byte)1, (byte)28, (byte)(s + 1), (byte)1, 0)) {
                byte[] arrayOfByte = new byte[7];
                System.arraycopy(this.protocol.response, 0, arrayOfByte, 0, 7);
                this.alarmRow2[s].parse(arrayOfByte, true);
              } else if (incrementAttemptAndCheck()) {
                setLabelStatus(paramJLabel, false);
              }  
            if ((s = (getEntryU(j)).slot012) >= 0 && s < this.runState.count && 
              !inRange(s + 1, arrayOfInt[0], arrayOfInt[1]))
              if (this.protocol.request(getState(), (byte)1, (byte)28, (byte)(s + 1), (byte)1, 0)) {
                byte[] arrayOfByte = new byte[7];
                System.arraycopy(this.protocol.response, 0, arrayOfByte, 0, 7);
                this.alarmRow2[s].parse(arrayOfByte, true);
              } else if (incrementAttemptAndCheck()) {
                setLabelStatus(paramJLabel, false);
              }  
          } 
          break;
        default:
          break;
      } 
      // These per-channel references are read in every mode-1 pass, whatever the device mode.
      for (int i = 0; i < getSettingsObject().slot004; i++) {
        short s;
        if ((s = (getEntryU(i)).slot008) >= 0 && s < this.runState.count && 
          !inRange(s + 1, arrayOfInt[0], arrayOfInt[1]))
          if (this.protocol.request(getState(), (byte)1, (byte)28, (byte)(s + 1), (byte)1, 0)) {
            byte[] arrayOfByte = new byte[7];
            System.arraycopy(this.protocol.response, 0, arrayOfByte, 0, 7);
            this.alarmRow2[s].parse(arrayOfByte, true);
          } else if (incrementAttemptAndCheck()) {
            setLabelStatus(paramJLabel, false);
          }  
        if ((s = (getEntryU(i)).slot009) >= 0 && s < this.runState.count && 
          !inRange(s + 1, arrayOfInt[0], arrayOfInt[1]))
          if (this.protocol.request(getState(), (byte)1, (byte)28, (byte)(s + 1), (byte)1, 0)) {
            byte[] arrayOfByte = new byte[7];
            System.arraycopy(this.protocol.response, 0, arrayOfByte, 0, 7);
            this.alarmRow2[s].parse(arrayOfByte, true);
          } else if (incrementAttemptAndCheck()) {
            setLabelStatus(paramJLabel, false);
          }  
        // slot066 is followed only when the extended or alternate table mode is on.
        if ((this.extendedTableMode || this.altTableMode) && (s = (getEntryU(i)).slot066) >= 0 && s < this.runState.count && 
          !inRange(s + 1, arrayOfInt[0], arrayOfInt[1]))
          if (this.protocol.request(getState(), (byte)1, (byte)28, (byte)(s + 1), (byte)1, 0)) {
            byte[] arrayOfByte = new byte[7];
            System.arraycopy(this.protocol.response, 0, arrayOfByte, 0, 7);
            this.alarmRow2[s].parse(arrayOfByte, true);
          } else if (incrementAttemptAndCheck()) {
            setLabelStatus(paramJLabel, false);
          }  
      } 
      // The 36-byte SI records are read only on mode-1 passes and when not exportable.
      if (isSirenEnabled() && !isExportable()) {
        this.blockSize = this.protocol.getLayout().payloadSize / 36;
        for (int i = 0; i < (count + this.blockSize - 1) / this.blockSize; i++) {
          int j;
          if ((i + 1) * this.blockSize <= count) {
            j = this.blockSize;
          } else {
            j = count - i * this.blockSize;
          } 
          if (this.protocol.request(getState(), (byte)1, (byte)29, (byte)(i * this.blockSize + arrayOfInt[0]), (byte)j, 0)) {
            byte[] arrayOfByte = new byte[36];
            for (int b1 = 0; b1 < j; b1++) {
              System.arraycopy(this.protocol.response, b1 * 36, arrayOfByte, 0, 36);
              if (isEntryW(i * this.blockSize + b1 + arrayOfInt[0] - 1)) {
                this.alarmRow[i * this.blockSize + b1 + arrayOfInt[0] - 1].parse(arrayOfByte, false);
              } else {
                this.alarmRow[i * this.blockSize + b1 + arrayOfInt[0] - 1].parse(arrayOfByte, true);
              } 
            } 
            if (resetAttemptsIfExceeded())
              setLabelStatus(paramJLabel, true); 
          } else if (incrementAttemptAndCheck()) {
            setLabelStatus(paramJLabel, false);
          } 
        } 
      } 
    } 
    try {
      Thread.sleep(this.extraWidthB);
    } catch (InterruptedException interruptedException) {
      if (!this.errorLog.isDuplicate("MV14-Ref.Stat."))
        this.errorLog.showException(interruptedException, "Error with Refresh Delay", 1); 
    } 
    // The AO section works the same way: the visible range is read, then two optional wider record
    // types.
    if (isAnalogOutputEnabled()) {
      this.primaryTable.setName("aoTable");
      this.secondaryTable.setName("aoTable");
      int[] aoRange = computeVisibleRange((JTable)getActiveTable3());
      this.blockSize = this.protocol.getLayout().payloadSize / 12;
      int aoCount = aoRange[1] - aoRange[0] + 1;
      try {
        for (GraphSetupFrame graphSetupFrame : (CopyOnWriteArrayList<GraphSetupFrame>)this.listeners) {
          float[][] plotData = graphSetupFrame.getPlotData();
          int i = plotData.length;
          for (int b = 0; b < i; b++) {
            float[] arrayOfFloat1;
            if ((arrayOfFloat1 = plotData[b])[0] == this.otherSelector)
              updateAoStatus(arrayOfFloat1[1]); 
          } 
        } 
      } catch (ConcurrentModificationException concurrentModificationException) {}
      for (int b2 = 0; b2 < (aoCount + this.blockSize - 1) / this.blockSize; b2++) {
        int i;
        if ((b2 + 1) * this.blockSize <= aoCount) {
          i = this.blockSize;
        } else {
          i = aoCount - b2 * this.blockSize;
        } 
        if (this.protocol.request(getState(), (byte)1, (byte)26, (byte)(b2 * this.blockSize + aoRange[0]), (byte)i, 0)) {
          byte[] arrayOfByte = new byte[12];
          for (int b = 0; b < i; b++) {
            System.arraycopy(this.protocol.response, b * 12, arrayOfByte, 0, 12);
            this.sampleTable[b2 * this.blockSize + b + aoRange[0] - 1].parse(arrayOfByte);
          } 
          if (resetAttemptsIfExceeded())
            setLabelStatus(paramJLabel, true); 
        } else if (incrementAttemptAndCheck()) {
          setLabelStatus(paramJLabel, false);
        } 
      } 
      // The 20-byte records from request 114 are read on every pass when isAnyMode holds; the
      // 28-byte ones only on mode-2 passes.
      if (isAnyMode()) {
        this.blockSize = this.protocol.getLayout().payloadSize / 20;
        for (int b2 = 0; b2 < (aoCount + this.blockSize - 1) / this.blockSize; b2++) {
          int i;
          if ((b2 + 1) * this.blockSize <= aoCount) {
            i = this.blockSize;
          } else {
            i = aoCount - b2 * this.blockSize;
          } 
          if (this.protocol.request(getState(), (byte)1, (byte)114, (byte)(b2 * this.blockSize + aoRange[0]), (byte)i, 0)) {
            byte[] arrayOfByte = new byte[20];
            for (int b = 0; b < i; b++) {
              System.arraycopy(this.protocol.response, b * 20, arrayOfByte, 0, 20);
              this.parser[b2 * this.blockSize + b + aoRange[0] - 1].parse(arrayOfByte);
            } 
            if (resetAttemptsIfExceeded())
              setLabelStatus(paramJLabel, true); 
          } else if (incrementAttemptAndCheck()) {
            setLabelStatus(paramJLabel, false);
          } 
        } 
      } 
      if (this.displayMode == 2 && !isReportable()) {
        this.blockSize = this.protocol.getLayout().payloadSize / 28;
        for (int b2 = 0; b2 < (aoCount + this.blockSize - 1) / this.blockSize; b2++) {
          int i;
          if ((b2 + 1) * this.blockSize <= aoCount) {
            i = this.blockSize;
          } else {
            i = aoCount - b2 * this.blockSize;
          } 
          if (this.protocol.request(getState(), (byte)1, (byte)27, (byte)(b2 * this.blockSize + aoRange[0]), (byte)i, 0)) {
            byte[] arrayOfByte = new byte[28];
            for (int b = 0; b < i; b++) {
              System.arraycopy(this.protocol.response, b * 28, arrayOfByte, 0, 28);
              this.machineEditor[b2 * this.blockSize + b + aoRange[0] - 1].parse(arrayOfByte);
            } 
            if (resetAttemptsIfExceeded())
              setLabelStatus(paramJLabel, true); 
          } else if (incrementAttemptAndCheck()) {
            setLabelStatus(paramJLabel, false);
          } 
        } 
      } 
    } else {
      try {
        for (GraphSetupFrame graphSetupFrame : (CopyOnWriteArrayList<GraphSetupFrame>)this.listeners) {
          for (int b = 0; b < graphSetupFrame.getPlotData().length; b++) {
            if (graphSetupFrame.getPlotData()[b][0] == this.otherSelector)
              updateAoStatus(graphSetupFrame.getPlotData()[b][1]); 
          } 
        } 
      } catch (ConcurrentModificationException concurrentModificationException) {}
    } 
    if (getRecordPosition() != 255)
      isTypeSeven(); 
    try {
      Thread.sleep(this.extraWidthB);
    } catch (InterruptedException interruptedException) {
      if (!this.errorLog.isDuplicate("MV14-Ref.Stat."))
        this.errorLog.showException(interruptedException, "Error with Refresh Delay", 1); 
    } 
    // The fault table always has 255 two-byte entries numbered 1 to 255; with a 64-byte payload
    // that is 32 per request, so 8 requests.
    if (isFaultActive()) {
      this.blockSize = this.protocol.getLayout().payloadSize / 2;
      // Here the stored index has no minus 1, because the request start already adds 1.
      for (int b = 0; b < (255 + this.blockSize - 1) / this.blockSize; b++) {
        int i;
        if ((b + 1) * this.blockSize <= 255) {
          i = this.blockSize;
        } else {
          i = 255 - b * this.blockSize;
        } 
        if (this.protocol.request(getState(), (byte)1, (byte)49, (byte)(b * this.blockSize + 1), (byte)i, 0)) {
          byte[] arrayOfByte = new byte[2];
          for (int b1 = 0; b1 < i; b1++) {
            System.arraycopy(this.protocol.response, b1 << 1, arrayOfByte, 0, 2);
            this.machineEditor2[b * this.blockSize + b1].parse(arrayOfByte);
          } 
          if (resetAttemptsIfExceeded())
            setLabelStatus(paramJLabel, true); 
        } else if (incrementAttemptAndCheck()) {
          setLabelStatus(paramJLabel, false);
        } 
      } 
    } 
    if (getRecordPosition() != 255)
      isTypeSeven(); 
    // Mode 120 also needs entry 225, which is stored at index 224.
    if (this.deviceSettings.mode == 120)
      if (this.protocol.request(getState(), (byte)1, (byte)49, (byte)225, (byte)1, 0)) {
        byte[] arrayOfByte = new byte[2];
        System.arraycopy(this.protocol.response, 0, arrayOfByte, 0, 2);
        this.machineEditor2[224].parse(arrayOfByte);
        if (resetAttemptsIfExceeded())
          setLabelStatus(paramJLabel, true); 
      } else if (incrementAttemptAndCheck()) {
        setLabelStatus(paramJLabel, false);
      }  
    if (getRecordPosition() != 255)
      isTypeSeven(); 
    boolean needsValue9 = false;
    // If any channel has bit 0x20 in slot019, entry 9 is read into index 8.
    for (int b1 = 0; b1 < getSettingsObject().slot004; b1++) {
      if ((getEntryU(b1).slot019 & 0x20) == 32)
        needsValue9 = true; 
    } 
    if (needsValue9)
      if (this.protocol.request(getState(), (byte)1, (byte)49, (byte)9, (byte)1, 0)) {
        byte[] arrayOfByte = new byte[2];
        System.arraycopy(this.protocol.response, 0, arrayOfByte, 0, 2);
        this.machineEditor2[8].parse(arrayOfByte);
        if (resetAttemptsIfExceeded())
          setLabelStatus(paramJLabel, true); 
      } else if (incrementAttemptAndCheck()) {
        setLabelStatus(paramJLabel, false);
      }  
    try {
      Thread.sleep(this.extraWidthB);
    } catch (InterruptedException interruptedException) {
      if (!this.errorLog.isDuplicate("MV14-Ref.Stat."))
        this.errorLog.showException(interruptedException, "Error with Refresh Delay", 1); 
    } 
    // The display refresh runs before the event log check, so the screen shows this pass's data.
    this.protocol.updateDisplay(this, paramJLabel, getState());
    if (isNewFirmware() || isWired()) {
      if (this.protocol.request(getState(), (byte)1, (byte)38, (byte)1, (byte)1, 0)) {
        // A reply longer than 12 bytes marks the unit as scanned. That later changes how lockouts
        // are looked up and fetched.
        if (this.protocol.response.length > 12)
          this.scanned = true; 
        this.eventLog.load(this.protocol.response);
        // Event records are re-read only when the log pointers changed since the last read
        if (this.eventLog.savedFirst != this.eventLog.first || this.eventLog.savedSecond != this.eventLog.second) {
          // While not visible, changed event pointers switch upgrade mode on before the 100 event
          // records are fetched.
          if (!this.visible)
            setUpgradeMode(true); 
          this.blockSize = this.protocol.getLayout().payloadSize / 14;
          for (int b1 = 0; b1 < (100 + this.blockSize - 1) / this.blockSize; b1++) {
            int j;
            if ((b1 + 1) * this.blockSize <= 100) {
              j = this.blockSize;
            } else {
              j = 100 - b1 * this.blockSize;
            } 
            if (this.protocol.request(getState(), (byte)1, (byte)33, (byte)(b1 * this.blockSize + 1), (byte)j, 0)) {
              byte[] arrayOfByte = new byte[14];
              for (int k = 0; k < j; k++) {
                System.arraycopy(this.protocol.response, k * 14, arrayOfByte, 0, 14);
                this.alarmChanneld[b1 * this.blockSize + k].parseFrame(arrayOfByte);
              } 
              if (resetAttemptsIfExceeded())
                setLabelStatus(paramJLabel, true); 
            } else if (incrementAttemptAndCheck()) {
              setLabelStatus(paramJLabel, false);
            } 
          } 
          // The pointers are saved only after all blocks were requested, so the next refresh
          // compares against this read.
          this.eventLog.savedFirst = (short)this.eventLog.first;
          this.eventLog.savedSecond = (short)this.eventLog.second;
        } 
        if (resetAttemptsIfExceeded())
          setLabelStatus(paramJLabel, true); 
      } else if (incrementAttemptAndCheck()) {
        setLabelStatus(paramJLabel, false);
      } 
    } 
    if (getRecordPosition() != 255)
      isTypeSeven(); 
    try {
      Thread.sleep(this.extraWidthB);
    } catch (InterruptedException interruptedException) {
      if (!this.errorLog.isDuplicate("MV14-Ref.Stat."))
        this.errorLog.showException(interruptedException, "Error with Refresh Delay", 1); 
    } 
    // The device mode picks which settings block to read, and which object parses it.
    switch (this.deviceSettings.mode) {
      case -99:
        if (this.protocol.request(getState(), (byte)1, (byte)98, (byte)1, (byte)1, 0)) {
          this.manualValveSection14.parse(this.protocol.response);
          if (resetAttemptsIfExceeded())
            setLabelStatus(paramJLabel, true); 
        } else if (incrementAttemptAndCheck()) {
          setLabelStatus(paramJLabel, false);
        } 
        break;
      case -96:
      case 118:
        if (this.protocol.request(getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
          this.manualValveSection7.parse(this.protocol.response);
          if (resetAttemptsIfExceeded())
            setLabelStatus(paramJLabel, true); 
        } else if (incrementAttemptAndCheck()) {
          setLabelStatus(paramJLabel, false);
        } 
        break;
      case 109:
        if (this.protocol.request(getState(), (byte)1, (byte)56, (byte)1, (byte)1, 0)) {
          this.manualValveSection2.parse(this.protocol.response);
          if (resetAttemptsIfExceeded())
            setLabelStatus(paramJLabel, true); 
        } else if (incrementAttemptAndCheck()) {
          setLabelStatus(paramJLabel, false);
        } 
        // Valve data is only available from firmware version 17.96 on
        if (Float.parseFloat(new String(this.firmwareInfo.versionBytes).trim().substring(0, 10).substring(5)) >= 17.96F) {
          // All eight valve slots are replaced before reading, so stale valve data from an earlier
          // pass does not remain.
          for (int b = 0; b < 8; b++)
            this.manualValves[b] = new my.ixbetor.view.tables.ValveDriver(); 
          byte valveCount = this.connectors1.valveCount;
          // valveCount comes from connectors1, and a value above 8 would overrun manualValves.
          for (int b = 0; b < valveCount; b++) {
            if (this.protocol.request(getState(), (byte)1, (byte)67, (byte)(b + 1), (byte)1, 0)) {
              this.manualValves[b].parse(this.protocol.response);
              if (resetAttemptsIfExceeded())
                setLabelStatus(paramJLabel, true); 
            } else if (incrementAttemptAndCheck()) {
              setLabelStatus(paramJLabel, false);
            } 
          } 
        } 
        break;
      case 119:
        if (this.protocol.request(getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
          this.manualValveSection3.parse(this.protocol.response);
          if (resetAttemptsIfExceeded())
            setLabelStatus(paramJLabel, true); 
        } else if (incrementAttemptAndCheck()) {
          setLabelStatus(paramJLabel, false);
        } 
        break;
      case 120:
        if (this.protocol.request(getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
          this.manualValveSection10.parse(this.protocol.response);
          if (resetAttemptsIfExceeded())
            setLabelStatus(paramJLabel, true); 
        } else if (incrementAttemptAndCheck()) {
          setLabelStatus(paramJLabel, false);
        } 
        if (this.protocol.request(getState(), (byte)1, (byte)60, (byte)1, (byte)1, 0)) {
          this.manualValveSection11.parse(this.protocol.response);
          if (resetAttemptsIfExceeded())
            setLabelStatus(paramJLabel, true); 
        } else if (incrementAttemptAndCheck()) {
          setLabelStatus(paramJLabel, false);
        } 
        if (this.protocol.request(getState(), (byte)1, (byte)61, (byte)1, (byte)1, 0)) {
          this.manualValveSection13.parse(this.protocol.response);
          if (resetAttemptsIfExceeded())
            setLabelStatus(paramJLabel, true); 
        } else if (incrementAttemptAndCheck()) {
          setLabelStatus(paramJLabel, false);
        } 
        break;
      case 122:
        if (this.protocol.request(getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
          this.manualValveSection12.parse(this.protocol.response);
          if (resetAttemptsIfExceeded())
            setLabelStatus(paramJLabel, true); 
        } else if (incrementAttemptAndCheck()) {
          setLabelStatus(paramJLabel, false);
        } 
        break;
      case 125:
        if (this.protocol.request(getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
          this.manualValveSection5.parse(this.protocol.response);
          if (resetAttemptsIfExceeded())
            setLabelStatus(paramJLabel, true); 
        } else if (incrementAttemptAndCheck()) {
          setLabelStatus(paramJLabel, false);
        } 
        break;
      default:
        if (this.protocol.request(getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) {
          this.manualValveSection.parse(this.protocol.response);
          if (resetAttemptsIfExceeded())
            setLabelStatus(paramJLabel, true); 
        } else if (incrementAttemptAndCheck()) {
          setLabelStatus(paramJLabel, false);
        } 
        break;
    } 
    if (getRecordPosition() != 255)
      isTypeSeven(); 
    // The labelled block lets the mode-specific channel reads jump past the generic read below.
    readRecords: {
      if (this.deviceSettings.mode == -99) {
        int perBlock = this.protocol.getLayout().payloadSize / 43;
        // This writes perBlock + 10 - 1 where 10 + perBlock - 1 would read more plainly; both give
        // the same ceiling. With a 64-byte payload, perBlock is 1 and 10 requests are sent.
        for (int b = 0; b < (perBlock + 10 - 1) / perBlock; b++) {
          int j;
          if ((b + 1) * perBlock <= 10) {
            j = perBlock;
          } else {
            j = 10 - b * perBlock;
          } 
          if (this.protocol.request(getState(), (byte)1, (byte)99, (byte)(b * perBlock + 1), (byte)j, 0)) {
            byte[] arrayOfByte = new byte[43];
            for (int k = 0; k < j; k++) {
              System.arraycopy(this.protocol.response, k * 43, arrayOfByte, 0, 43);
              this.manualValveSection15[b * perBlock + k].parse(arrayOfByte);
            } 
            if (resetAttemptsIfExceeded())
              setLabelStatus(paramJLabel, true); 
          } else if (incrementAttemptAndCheck()) {
            setLabelStatus(paramJLabel, false);
          } 
        } 
        perBlock = this.protocol.getLayout().payloadSize / 14;
        for (int b = 0; b < (perBlock + 15 - 1) / perBlock; b++) {
          int j;
          if ((b + 1) * perBlock <= 15) {
            j = perBlock;
          } else {
            j = 15 - b * perBlock;
          } 
          if (this.protocol.request(getState(), (byte)1, (byte)101, (byte)(b * perBlock + 1), (byte)j, 0)) {
            byte[] arrayOfByte = new byte[14];
            for (int k = 0; k < j; k++) {
              System.arraycopy(this.protocol.response, k * 14, arrayOfByte, 0, 14);
              this.manualValveSection16[b * perBlock + k].parse(arrayOfByte);
            } 
            if (resetAttemptsIfExceeded())
              setLabelStatus(paramJLabel, true); 
          } else if (incrementAttemptAndCheck()) {
            setLabelStatus(paramJLabel, false);
          } 
        } 
        perBlock = this.protocol.getLayout().payloadSize / 26;
        for (int b = 0; b < (perBlock + 5 - 1) / perBlock; b++) {
          int j;
          if ((b + 1) * perBlock <= 5) {
            j = perBlock;
          } else {
            j = 5 - b * perBlock;
          } 
          if (this.protocol.request(getState(), (byte)1, (byte)100, (byte)(b * perBlock + 1), (byte)j, 0)) {
            byte[] arrayOfByte = new byte[26];
            for (int k = 0; k < j; k++) {
              System.arraycopy(this.protocol.response, k * 26, arrayOfByte, 0, 26);
              this.manualValveSection17[b * perBlock + k].parse(arrayOfByte);
            } 
            if (resetAttemptsIfExceeded())
              setLabelStatus(paramJLabel, true); 
          } else if (incrementAttemptAndCheck()) {
            setLabelStatus(paramJLabel, false);
          } 
        } 
        // The 11 cells are filled as 1 from request 102, then 5 from 103 at cells 1 to 5, then 5
        // from 108 at cells 6 to 10. Other values of b do nothing.
        for (int b = 0; b < 11; b++) {
          switch (b) {
            case 0:
              if (this.protocol.request(getState(), (byte)1, (byte)102, (byte)1, (byte)1, 0)) {
                this.manualValveSection18[b].parse(this.protocol.response);
                if (resetAttemptsIfExceeded())
                  setLabelStatus(paramJLabel, true); 
              } else if (incrementAttemptAndCheck()) {
                setLabelStatus(paramJLabel, false);
              } 
              break;
            case 1:
              for (int k = 0; k < 5; k++) {
                if (this.protocol.request(getState(), (byte)1, (byte)103, (byte)(k + 1), (byte)1, 0)) {
                  this.manualValveSection18[b + k].parse(this.protocol.response);
                  if (resetAttemptsIfExceeded())
                    setLabelStatus(paramJLabel, true); 
                } else if (incrementAttemptAndCheck()) {
                  setLabelStatus(paramJLabel, false);
                } 
              } 
              break;
            case 6:
              for (int k = 0; k < 5; k++) {
                if (this.protocol.request(getState(), (byte)1, (byte)108, (byte)(k + 1), (byte)1, 0)) {
                  this.manualValveSection18[b + k].parse(this.protocol.response);
                  if (resetAttemptsIfExceeded())
                    setLabelStatus(paramJLabel, true); 
                } else if (incrementAttemptAndCheck()) {
                  setLabelStatus(paramJLabel, false);
                } 
              } 
              break;
            default:
              break;
          } 
        } 
      } else {
        short channelCount = getSettingsObject().slot004;
        // Linked channels add one extra record each
        int extraLinks = 0;
        boolean grouped = this.deviceSettings.mode == 118;
        boolean linked = this.deviceSettings.mode == 106 || this.deviceSettings.mode == -56;
        for (int channel = 0; channel < channelCount; channel++) {
          // A link value of 255 or the channel's own index means no extra record. For example, 3
          // channels with two foreign links read 5 records.
          if (getEntryU(channel).linkedIndex != channel && getEntryU(channel).linkedIndex != 255)
            extraLinks++; 
          short first = 255;
          short second = 255;
          short third = 255;
          short fourth = 255;
          // Mode 118 takes its links from the channel entries, modes 106 and -56 from the link
          // table, and other modes count only linkedIndex.
          if (grouped) {
            first = getEntryU(channel).firstLink;
            second = getEntryU(channel).secondLink;
            third = getEntryU(channel).thirdLink;
            fourth = getEntryU(channel).fourthLink;
          } else if (linked && getLinkTable() != null) {
            first = getLinkTable().links[channel].first;
            second = getLinkTable().links[channel].second;
            third = getLinkTable().links[channel].third;
            fourth = getLinkTable().links[channel].fourth;
          } 
          if (first != channel && first != 255)
            extraLinks++; 
          if (second != channel && second != 255)
            extraLinks++; 
          if (third != channel && third != 255)
            extraLinks++; 
          if (fourth != channel && fourth != 255)
            extraLinks++; 
        } 
        int recordCount = channelCount + extraLinks;
        // Modes -96, 118 and 119 break out of the labelled block, while 120 falls through and also
        // runs the generic read into cellRenderers.
        switch (this.deviceSettings.mode) {
          case -96:
          case 118: {
            int recordSize = getChannelRecordSize();
            int perBlock = this.protocol.getLayout().payloadSize / recordSize;
            for (int b = 0; b < (recordCount + perBlock - 1) / perBlock; b++) {
              int j;
              if ((b + 1) * perBlock <= recordCount) {
                j = perBlock;
              } else {
                j = recordCount - b * perBlock;
              } 
              if (this.protocol.request(getState(), (byte)1, (byte)57, (byte)(b * perBlock + 1), (byte)j, 0)) {
                byte[] arrayOfByte = new byte[recordSize];
                for (int k = 0; k < j; k++) {
                  System.arraycopy(this.protocol.response, k * recordSize, arrayOfByte, 0, recordSize);
                  this.manualValveSection8[b * perBlock + k].parse(arrayOfByte);
                } 
                if (resetAttemptsIfExceeded())
                  setLabelStatus(paramJLabel, true); 
              } else if (incrementAttemptAndCheck()) {
                setLabelStatus(paramJLabel, false);
              } 
            } 
            break readRecords;
          }
          case 119: {
            int recordSize = getChannelRecordSize();
            int perBlock = this.protocol.getLayout().payloadSize / recordSize;
            // Mode 119 always reads 20 records, whatever recordCount is.
            for (int b = 0; b < (perBlock + 20 - 1) / perBlock; b++) {
              int j;
              if ((b + 1) * perBlock <= 20) {
                j = perBlock;
              } else {
                j = 20 - b * perBlock;
              } 
              if (this.protocol.request(getState(), (byte)1, (byte)57, (byte)(b * perBlock + 1), (byte)j, 0)) {
                byte[] arrayOfByte = new byte[recordSize];
                for (int k = 0; k < j; k++) {
                  System.arraycopy(this.protocol.response, k * recordSize, arrayOfByte, 0, recordSize);
                  this.manualValveSection4[b * perBlock + k].parse(arrayOfByte);
                } 
                if (resetAttemptsIfExceeded())
                  setLabelStatus(paramJLabel, true); 
              } else if (incrementAttemptAndCheck()) {
                setLabelStatus(paramJLabel, false);
              } 
            } 
            break readRecords;
          }
          case 120: {
            int recordSize = getChannelRecordSize();
            int perBlock = this.protocol.getLayout().payloadSize / recordSize;
            for (int b = 0; b < (recordCount + perBlock - 1) / perBlock; b++) {
              int j;
              if ((b + 1) * perBlock <= recordCount) {
                j = perBlock;
              } else {
                j = recordCount - b * perBlock;
              } 
              if (this.protocol.request(getState(), (byte)1, (byte)57, (byte)(b * perBlock + 1), (byte)j, 0)) {
                byte[] arrayOfByte = new byte[recordSize];
                for (int k = 0; k < j; k++) {
                  System.arraycopy(this.protocol.response, k * recordSize, arrayOfByte, 0, recordSize);
                  this.manualValveSection6[b * perBlock + k].parse(arrayOfByte);
                } 
                if (resetAttemptsIfExceeded())
                  setLabelStatus(paramJLabel, true); 
              } else if (incrementAttemptAndCheck()) {
                setLabelStatus(paramJLabel, false);
              } 
            } 
            break;
          }
          default:
            break;
        } 
        int recordSize = getChannelRecordSize();
        int perBlock = this.protocol.getLayout().payloadSize / recordSize;
        for (int b = 0; b < (recordCount + perBlock - 1) / perBlock; b++) {
          int j;
          if ((b + 1) * perBlock <= recordCount) {
            j = perBlock;
          } else {
            j = recordCount - b * perBlock;
          } 
          if (this.protocol.request(getState(), (byte)1, (byte)57, (byte)(b * perBlock + 1), (byte)j, 0)) {
            byte[] arrayOfByte = new byte[recordSize];
            for (int k = 0; k < j; k++) {
              System.arraycopy(this.protocol.response, k * recordSize, arrayOfByte, 0, recordSize);
              this.cellRenderers[b * perBlock + k].parse(arrayOfByte);
            } 
            if (resetAttemptsIfExceeded())
              setLabelStatus(paramJLabel, true); 
          } else if (incrementAttemptAndCheck()) {
            setLabelStatus(paramJLabel, false);
          } 
        } 
      } 
    } 
    try {
      Thread.sleep(this.extraWidthB);
    } catch (InterruptedException interruptedException) {
      if (!this.errorLog.isDuplicate("MV14-Ref.Stat."))
        this.errorLog.showException(interruptedException, "Error with Refresh Delay", 1); 
    } 
    if (getRecordPosition() != 255)
      isTypeSeven(); 
    // Records 19 and 20 go to the fault pair only when bit 0x1 of optionFlags is clear and the
    // mode is one of the five listed. Failures here are not counted.
    if ((getSettingsObject().optionFlags & 0x1) != 1 && (this.deviceSettings.mode == -95 || this.deviceSettings.mode == -98 || this.deviceSettings.mode == 106 || this.deviceSettings.mode == -56 || this.deviceSettings.mode == 120)) {
      if (this.protocol.request(getState(), (byte)1, (byte)57, (byte)19, (byte)1, 0))
        this.manualValveSection9[0].parse(this.protocol.response); 
      if (this.protocol.request(getState(), (byte)1, (byte)57, (byte)20, (byte)1, 0))
        this.manualValveSection9[1].parse(this.protocol.response); 
    } 
    if (isLockoutCheckEnabled()) {
      // The newest event is the one before the first pointer in the 100-slot ring; first = 0 gives
      // 99.
      int lastEvent = (this.eventLog.first + 100 - 1) % 100;
      boolean lockedOut = false;
      // A scanned unit reports lockouts as slot numbers. Otherwise each event record is asked,
      // using the check that fits the mode.
      if (this.scanned) {
        for (int b = 0; b < this.eventLog.lockoutSlots.length; b++) {
          if (lastEvent == this.eventLog.lockoutSlots[b])
            lockedOut = true; 
        } 
      } else {
        switch (this.deviceSettings.mode) {
          case -96:
          case 118:
            lockedOut = this.alarmChanneld[lastEvent].hasGroupedLockout(getSettingsObject().slot004);
            break;
          case 122:
            lockedOut = this.alarmChanneld[lastEvent].hasExtendedLockout(getSettingsObject().slot004);
            break;
          default:
            lockedOut = this.alarmChanneld[lastEvent].hasLockout(getSettingsObject().slot004);
            break;
        } 
      } 
      setLockoutActive(lockedOut);
    } 
    try {
      Thread.sleep(this.extraWidthB);
    } catch (InterruptedException interruptedException) {
      if (!this.errorLog.isDuplicate("MV14-Ref.Stat."))
        this.errorLog.showException(interruptedException, "Error with Refresh Delay", 1); 
    } 
    // A selected lockout in 0 to 99 starts a history pullback; the non-short-circuit & evaluates
    // both sides.
    if (getSelectedLockout() >= 0 & getSelectedLockout() < 100) {
      setBusy(true);
      boolean lockedOut = false;
      if (this.scanned) {
        // The scanned path treats 255 as an empty lockout slot.
        if (this.eventLog.lockoutSlots[getLockoutSlot()] != 255)
          lockedOut = true; 
      } else {
        switch (this.deviceSettings.mode) {
          case -96:
          case 118:
            lockedOut = this.alarmChanneld[getSelectedLockout()].hasGroupedLockout(getSettingsObject().slot004);
            break;
          case 122:
            lockedOut = this.alarmChanneld[getSelectedLockout()].hasExtendedLockout(getSettingsObject().slot004);
            break;
          default:
            lockedOut = this.alarmChanneld[getSelectedLockout()].hasLockout(getSettingsObject().slot004);
            break;
        } 
      } 
      if (lockedOut) {
        boolean stopped = false;
        ProgressDialog progressDialog = new ProgressDialog();
        progressDialog.setTitle("Getting Lockout History...");
        if (MainFrame.isCompactMode())
          progressDialog.applyCompactLayout(); 
        progressDialog.setLocation(this.windowPlacer.getCenteredLocation(progressDialog.getWidth(), progressDialog.getHeight()));
        JButton button = progressDialog.getCancelButton();
        progressDialog.setButtonVisible(true);
        button.setText("Stop Lockout Pullback");
        // Cancelling closes the dialog. Each loop checks isShowing and stops at the next step.
        button.addActionListener(new StopLockoutListener(this, progressDialog));
        button.requestFocus();
        progressDialog.showDialog();
        if (this.scanned) {
          boolean grouped = this.deviceSettings.mode == 118;
          // The record arrays are built lazily once per event and reused on later pullbacks.
          if (this.alarmChanneld[getSelectedLockout()].historyRecords == null) {
            this.alarmChanneld[getSelectedLockout()].historyRecords = new my.ixbetor.device.codec2.HistoryRecord[defaultLimit];
            for (int b = 0; b < this.alarmChanneld[getSelectedLockout()].historyRecords.length; b++) {
              my.ixbetor.device.codec2.HistoryRecord[] records = this.alarmChanneld[getSelectedLockout()].historyRecords;
              my.ixbetor.codec2.UnitStatus unitStatus = this.alarmChanneld[getSelectedLockout()];
              records[b] = new my.ixbetor.device.codec2.HistoryRecord(unitStatus, 10, 36, 144);
            } 
          } 
          if (this.alarmChanneld[getSelectedLockout()].channelRecords == null) {
            this.alarmChanneld[getSelectedLockout()].channelRecords = new my.ixbetor.device.codec2.ChannelHistoryRecord[getSettingsObject().slot004][defaultLimit];
            for (int b = 0; b < this.alarmChanneld[getSelectedLockout()].channelRecords.length; b++) {
              for (int k = 0; k < defaultLimit; k++) {
                my.ixbetor.device.codec2.ChannelHistoryRecord[] records = this.alarmChanneld[getSelectedLockout()].channelRecords[b];
                my.ixbetor.codec2.UnitStatus unitStatus = this.alarmChanneld[getSelectedLockout()];
                records[k] = new my.ixbetor.device.codec2.ChannelHistoryRecord(unitStatus, grouped);
              } 
            } 
          } 
          int progress = 0;
          // The maximum assumes 120 unit records plus 120 per channel, which matches defaultLimit
          // at its default of 120.
          progressDialog.setMaximum(120 + 120 * getSettingsObject().slot004);
          int b = 0;
          // One 426-byte record is fetched per request. The index spans defaultLimit records per
          // lockout slot, sent low byte first in two parameter bytes; for slot 2, b 5 gives 245,
          // so 245 and 0.
          while (b < defaultLimit + 1 - 1 && !stopped) {
            int n;
            if (b + 1 <= defaultLimit) {
              n = 1;
            } else {
              n = defaultLimit - b;
            } 
            int index = getLockoutSlot() * defaultLimit + b;
            this.protocol.requestParams[0] = (byte)(index % 256);
            this.protocol.requestParams[1] = (byte)(index / 256);
            if (this.protocol.request(getState(), (byte)1, (byte)65, (byte)0, (byte)n, 9999)) {
              byte[] arrayOfByte = new byte[426];
              for (int k = 0; k < n; k++) {
                try {
                  int slot = k + b;
                  System.arraycopy(this.protocol.response, k * 426, arrayOfByte, 0, 426);
                  this.alarmChanneld[getSelectedLockout()].historyRecords[slot].parse(arrayOfByte);
                  progressDialog.setProgress(progress++);
                  progressDialog.setMessage("Getting Lockout History -Please wait.");
                } catch (Exception exception) {
                  if (!this.errorLog.isDuplicate("MV14-Ref.Stat.-LHRam"))
                    this.errorLog.showException(exception, "Error refreshing alarm history", 1); 
                } 
              } 
            } 
            if (progressDialog.isShowing()) {
              b++;
            } else {
              stopped = true;
            } 
          } 
          short channelCount = getSettingsObject().slot004;
          int channel = 0;
          while (channel < channelCount && !stopped) {
            int entry = 0;
            while (entry < defaultLimit && !stopped) {
              // Channel records are indexed at a fixed 120 per channel, not defaultLimit; channel
              // 1 entry 3 gives 123.
              int index = entry + channel * 120;
              this.protocol.requestParams[0] = (byte)(index % 256);
              this.protocol.requestParams[1] = (byte)(index / 256);
              // The third parameter byte carries the lockout slot.
              this.protocol.requestParams[2] = (byte)getLockoutSlot();
              if (this.protocol.request(getState(), (byte)1, (byte)66, (byte)0, (byte)1, 9999)) {
                int length = this.protocol.response.length;
                byte[] arrayOfByte = new byte[length];
                System.arraycopy(this.protocol.response, 0, arrayOfByte, 0, length);
                this.alarmChanneld[getSelectedLockout()].channelRecords[channel][entry].parse(arrayOfByte);
                progressDialog.setProgress(progress++);
                progressDialog.setMessage("Getting Lockout History -" + progress + " - Please wait.");
                if (resetAttemptsIfExceeded())
                  setLabelStatus(paramJLabel, true); 
              } else if (incrementAttemptAndCheck()) {
                setLabelStatus(paramJLabel, false);
              } 
              if (progressDialog.isShowing()) {
                entry++;
              } else {
                stopped = true;
              } 
            } 
            if (progressDialog.isShowing()) {
              channel++;
            } else {
              stopped = true;
            } 
          } 
          progressDialog.dispose();
        } else if (this.protocol.request(getState(), (byte)1, (byte)54, (byte)(getSelectedLockout() + 1), (byte)1, 1)) {
          // The record length of the first reply tells the history layout
          switch (this.protocol.response.length) {
            case 100: {
              if (this.alarmChanneld[getSelectedLockout()].legacyRecords == null) {
                this.alarmChanneld[getSelectedLockout()].legacyRecords = new my.ixbetor.device.codec2.LegacyHistoryRecord[defaultScrollPolicy];
                for (int b = 0; b < this.alarmChanneld[getSelectedLockout()].legacyRecords.length; b++) {
                  my.ixbetor.packet.HistoryEntry[] entries = this.alarmChanneld[getSelectedLockout()].legacyRecords;
                  my.ixbetor.codec2.UnitStatus unitStatus = this.alarmChanneld[getSelectedLockout()];
                  entries[b] = new my.ixbetor.device.codec2.LegacyHistoryRecord(unitStatus);
                } 
              } 
              int progress = 0;
              progressDialog.setMaximum(30);
              int b = 0;
              // Records come 5 per request; 30 records take 6 requests, and 120 take 24.
              while (b < (defaultScrollPolicy + 5 - 1) / 5 && !stopped) {
                int n;
                if ((b + 1) * 5 <= defaultScrollPolicy) {
                  n = 5;
                } else {
                  n = defaultScrollPolicy - b * 5;
                } 
                int index = getSelectedLockout() * defaultScrollPolicy + b * 5;
                this.protocol.requestParams[0] = (byte)(index % 256);
                this.protocol.requestParams[1] = (byte)(index / 256);
                if (this.protocol.request(getState(), (byte)1, (byte)54, (byte)0, (byte)n, 9999)) {
                  byte[] arrayOfByte = new byte[100];
                  for (int k = 0; k < n; k++) {
                    try {
                      int slot = k + b * 5;
                      System.arraycopy(this.protocol.response, k * 100, arrayOfByte, 0, 100);
                      this.alarmChanneld[getSelectedLockout()].legacyRecords[slot].parse(arrayOfByte);
                      progressDialog.setProgress(progress++);
                      progressDialog.setMessage("Getting Lockout History -" + progress + " - Please wait.");
                    } catch (Exception exception) {
                      if (!this.errorLog.isDuplicate("MV14-Ref.Stat.-LHRam"))
                        this.errorLog.showException(exception, "Error refreshing alarm history", 1); 
                    } 
                  } 
                } 
                if (progressDialog.isShowing()) {
                  b++;
                } else {
                  stopped = true;
                } 
              } 
              break;
            }
            case 110: {
              if (this.alarmChanneld[getSelectedLockout()].legacyRecords == null) {
                this.alarmChanneld[getSelectedLockout()].legacyRecords = new my.ixbetor.device.codec2.LegacyHistoryRecord[defaultLimit];
                for (int b = 0; b < this.alarmChanneld[getSelectedLockout()].legacyRecords.length; b++) {
                  my.ixbetor.packet.HistoryEntry[] entries = this.alarmChanneld[getSelectedLockout()].legacyRecords;
                  my.ixbetor.codec2.UnitStatus unitStatus = this.alarmChanneld[getSelectedLockout()];
                  entries[b] = new my.ixbetor.device.codec2.LegacyHistoryRecord(unitStatus);
                } 
              } 
              int progress = 0;
              progressDialog.setMaximum(120);
              int b = 0;
              while (b < (defaultLimit + 5 - 1) / 5 && !stopped) {
                int n;
                if ((b + 1) * 5 <= defaultLimit) {
                  n = 5;
                } else {
                  n = defaultLimit - b * 5;
                } 
                int index = getSelectedLockout() * defaultLimit + b * 5;
                this.protocol.requestParams[0] = (byte)(index % 256);
                this.protocol.requestParams[1] = (byte)(index / 256);
                if (this.protocol.request(getState(), (byte)1, (byte)54, (byte)0, (byte)n, 9999)) {
                  byte[] arrayOfByte = new byte[110];
                  for (int k = 0; k < n; k++) {
                    try {
                      int slot = k + b * 5;
                      System.arraycopy(this.protocol.response, k * 110, arrayOfByte, 0, 110);
                      this.alarmChanneld[getSelectedLockout()].legacyRecords[slot].parse(arrayOfByte);
                      progressDialog.setProgress(progress++);
                      progressDialog.setMessage("Getting Lockout History -" + progress + " - Please wait.");
                    } catch (Exception exception) {
                      if (!this.errorLog.isDuplicate("MV14-Ref.Stat.-LHRam"))
                        this.errorLog.showException(exception, "Error refreshing alarm history", 1); 
                    } 
                  } 
                } 
                if (progressDialog.isShowing()) {
                  b++;
                } else {
                  stopped = true;
                } 
              } 
              break;
            }
            default:
              if (this.alarmChanneld[getSelectedLockout()].legacyRecords == null) {
                this.alarmChanneld[getSelectedLockout()].legacyRecords = new my.ixbetor.device.codec2.LegacyHistoryRecord[1];
                my.ixbetor.packet.HistoryEntry[] entries = this.alarmChanneld[getSelectedLockout()].legacyRecords;
                my.ixbetor.codec2.UnitStatus unitStatus = this.alarmChanneld[getSelectedLockout()];
                entries[0] = new my.ixbetor.device.codec2.LegacyHistoryRecord(unitStatus);
              } 
              this.alarmChanneld[getSelectedLockout()].legacyRecords[0].parse(this.protocol.response);
              break;
          } 
          progressDialog.dispose();
        } 
        // The loaded flag is set even if the user stopped the pullback early.
        setHistoryLoaded(true);
      } 
    } 
    // The busy flag is cleared on every path, including when no lockout was selected.
    setBusy(false);
    if (getRecordPosition() != 255)
      isTypeSeven(); 
    if (getRecordPosition() != 255)
      isTypeSeven(); 
    // The 4-byte point values are read for all runState.count points, numbered from 1.
    this.blockSize = this.protocol.getLayout().payloadSize / 4;
    short pointCount = this.runState.count;
    for (int b = 0; b < (pointCount + this.blockSize - 1) / this.blockSize; b++) {
      int j;
      if ((b + 1) * this.blockSize <= pointCount) {
        j = this.blockSize;
      } else {
        j = pointCount - b * this.blockSize;
      } 
      if (this.protocol.request(getState(), (byte)1, (byte)45, (byte)(b * this.blockSize + 1), (byte)j, 0)) {
        byte[] arrayOfByte = new byte[4];
        for (int k = 0; k < j; k++) {
          System.arraycopy(this.protocol.response, k << 2, arrayOfByte, 0, 4);
          this.pointValues[b * this.blockSize + k].parse(arrayOfByte);
        } 
        if (resetAttemptsIfExceeded())
          setLabelStatus(paramJLabel, true); 
      } else if (incrementAttemptAndCheck()) {
        setLabelStatus(paramJLabel, false);
      } 
    } 
    // The modem link data read last supplies the timestamp compared at the start of the next
    // refresh.
    if (this.protocol.request(getState(), (byte)1, (byte)35, (byte)1, (byte)1, 0)) {
      this.modemLink.load(this.protocol.response);
      if (resetAttemptsIfExceeded())
        setLabelStatus(paramJLabel, true); 
    } else if (incrementAttemptAndCheck()) {
      setLabelStatus(paramJLabel, false);
    } 
    if (getRecordPosition() != 255)
      isTypeSeven(); 
  }
}
