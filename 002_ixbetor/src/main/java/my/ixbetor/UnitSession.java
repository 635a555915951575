package my.ixbetor;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FilenameFilter;
import java.io.PrintStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.mail.MessagingException;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import my.ixbetor.connection.CommLock;
import my.ixbetor.connection.Mailer;
import my.ixbetor.connection.MessageTransmitter;
import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.ControlHandle;
import my.ixbetor.codec.Header;
import my.ixbetor.codec.ChannelMessage;
import my.ixbetor.codec.ConfigData;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.ProfileBlock;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec2.MacAddress;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.codec2.CircuitRam;
import my.ixbetor.blocks.NameBlock25;
import my.ixbetor.exvdata.FixedRecord;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.chiller.ChillerHeader;
import my.ixbetor.format.events.Cursor2;
import my.ixbetor.packet.ConfigBlock2;
import my.ixbetor.packet.DateRecord;
import my.ixbetor.packet.DeviceInfo;
import my.ixbetor.packet.FlagRecord;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.Message;
import my.ixbetor.packet.SensorReading;
import my.ixbetor.packet.ShortRecord;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.packet.Snapshot;
import my.ixbetor.packet.StatusFrame;
import my.ixbetor.packet.UnitState;
import my.ixbetor.packet.WordPair;

public abstract class UnitSession
{
    public ProfileBlock deviceSettings = new ProfileBlock();
    
    public boolean testing, sirenEnabled, tracing, enabled = true, visible, busy, pending, logEnabled = true, notifyOnAlarm, dirty;
    public boolean alarmOn, faultActive, hasLogs, upgradeMode, reportable = true, printable = true, exportable = true, wired, closing;
    public boolean initialized, calibrated, idle, warned, sentAlert, scanned, connected;  
    private boolean active = false;
    
    protected byte state, subState;
    public byte authLevel = 0;
    
    private int selectedIndex = -1, secondaryIndex = -1, attemptCount = 0;
    public int unitNumber = 0, productCode;
    
    public int[] levelTable = new int[255];
    public String[] labels = new String[2];  
    public short shortCode = 0;
    
    public final ColoredTable frameBuffer = new ColoredTable();    
    private ToggleCounter eventQueue = new ToggleCounter();
    
    public FileDialog fileDialog;    
    public Frame owner;
    public Rectangle bounds;
    public JLabel label;  
    public JScrollPane scrollPane;  
    public FilenameFilter fileFilter;    
    
    public DeviceInfo statusRecord = new DeviceInfo();    
    public MacAddress hardwareInfo = new MacAddress();     
    public MessageTransmitter protocol;
    public WordPair[] channels;
    
    public Header clockSetter = new Header();    
    public Message eventLog = new Message(); 
    public DateRecord modemLink = new DateRecord();
    
    public CopyOnWriteArrayList listeners;
    
    CommLock comm;    
    private final ErrorPopup exPop = new ErrorPopup(MainFrame.getExceptionPopups());  
    private final ChillerHeader clockState = new ChillerHeader();   
    
    public SmsGateway[] alarmRules; 

    public UnitSession() {}
    
    public UnitSession(CommLock comm)
    {
        this.comm = comm;
        protocol = new MessageTransmitter(comm);     
        
        // 0x00ff marks every level slot as unset; classifyCode treats that value as class 6 for
        // codes below 80.
        for(int x =0; x<levelTable.length; x++)
            levelTable[x] = 0x00ff;   
    }
    
    /**
     * Sends two requests in order: 0x1f fills statusRecord, then 0x01 fills deviceSettings. state
     * is updated to the replying address only if both succeed. If the second request fails,
     * statusRecord is already overwritten.
     */
    public final boolean tryAdvanceState()
    {
        if(protocol.transmitMessage(state,(byte)0x01, 
                (byte)0x1f,(byte)0x01,(byte)0x01, 0))
        {
            statusRecord.parse(protocol.data);
            
            if(protocol.transmitMessage(state,(byte)0x01, 
                (byte)0x01,(byte)0x01,(byte)0x01, 0))
            {
                deviceSettings.fromBytes(protocol.data);
                // The replying address becomes the target state for later transmitMessage calls.
                state = protocol.address;
                return true;
            }
        }
        
        return false;
    }
    
    public final boolean tryRequestReset()
    {
        if(protocol.transmitMessage(state, (byte)0x01, (byte)0x22, 
            (byte)0x01, (byte)0x01, 0)) 
        {
            hardwareInfo.parse(protocol.data);
            return true;
        }       
        
        return false;
    }
    
    public final void setState(byte state) 
    {
        this.state = state;
    }
    
    public final byte getState() 
    {
        return state;
    }
    
    public final String getProtocolName()
    {
        return protocol.port.getPortName();
    }  
    
    public final void setEnabled2(boolean value){
        this.enabled = value;        
    }
    
    public final boolean isEnabled(){
        return this.enabled;
    }
    
    /**
     * Counts an attempt and reports true from the sixth call onward, since the test is strictly
     * greater than 5.
     */
    public final boolean incrementAttemptAndCheck(){
        attemptCount++;

        if(attemptCount > 5)return true; else return false;
    }

    /**
     * Always clears the counter. Returns true only if five or more attempts had been counted, so
     * this threshold is one lower than the one in incrementAttemptAndCheck.
     */
    public final boolean resetAttemptsIfExceeded(){

        if(attemptCount >= 5){
            attemptCount = 0; return true;
        }else{
             attemptCount = 0; return false;
        }
    }   
    
    public static void setStatusLabel(JLabel label, boolean on)
    {
        if(on)
            label.setText(StatusStrings.helpMessages[29]);
        else
            label.setText(StatusStrings.helpMessages[18]);
        
        label.setHorizontalAlignment(0);
    }
    
    public final void setBusy(boolean value) {
        this.busy = value;
    }
    
    // widens a signed short to its unsigned value
    public static int toUnsignedShort(short value)
    {
        if(value >= 0) return value;
        
        return value & 0xffff;
    }
    
    // widens a signed int to its unsigned value
    public static long toUnsignedInt(int value)
    {
        if(value >= 0) return value;
        
        return value & 0xffffffffL;
    }
    
    public final void updateAuthLabels(JLabel level, JLabel keyLabel) 
    {
        // authLevel indexes levelIndex directly, so a negative byte throws.
        String levelName = LevelStrings.levelNames[LevelStrings.levelIndex[authLevel]];
        String key = String.valueOf(deviceSettings.keyB).trim();

        key = String.format(" %s ", key);

        level.setText(String.format("Authorization Level: %s", levelName));
        keyLabel.setText(key);

        String os = System.getProperty("os.name").toLowerCase();

        // Linux is detected through "nux" in the OS name and gets a smaller fixed font.
        if (os.contains("nux")) 
        {
            level.setFont(new java.awt.Font("Tahoma", 1, 10));

            keyLabel.setFont(new java.awt.Font("Tahoma", 1, 10));
        }        
    }  
    
    /**
     * Scales an integer fixed-point value by 10^places and appends a suffix. Example: value 1234,
     * places 2, type 'V' gives "12.34V". Uses float, so large values lose precision past about
     * seven digits.
     */
    public static String formatFixedWithSuffix(int value, int places, char type) 
    {
        float divisor = 1f;
        
        for(int x=1; x<=places; x++) divisor *= 10f;
        
        String format = "%."+places+"f";
        return String.format(format, (float)value/divisor)+""+type;
    }  
    
    /**
     * Same scaling without a suffix. Example: value -5, places 1 gives "-0.5".
     */
    public static String formatFixed(int value, int places) 
    {
        float divisor = 1f;
        
        for(int x=1; x<=places; x++) divisor *= 10f;
        
        String format = "%."+places+"f";
        return String.format(format, (float)value/divisor);
    } 
    
    public abstract String[] getNames();  
    
    public abstract PointInfo getPointInfo(int index);
    
    public abstract AnalogOutput getAnalogOutput(int index);
    
    public abstract SensorRecord getSensorRecord(int index);
    
    public abstract Snapshot getEntryQ(int index);
    
    public abstract SensorReading getSensorReading(int index);
    
    public abstract void setFlagD(boolean flag);
    
    public abstract JScrollPane getScrollPane();
    
    public abstract void readLines(BufferedReader reader, String[] files);
    
    public abstract void loadFile(File file);
    
    public abstract void saveToFile(File path);
    
    public abstract void printRecords(PrintStream printer, ColoredTable records, ColoredTable errors);

    public abstract void printHeader(PrintStream printer);
    
    public abstract void refreshDisplay();
    
    public abstract void updateLabel(JLabel label);

    public abstract void refreshStatus();  
    
    public abstract boolean isReady();
    
    public abstract void refreshSettings();   
    
    public abstract void refreshAll();
    
    public abstract void saveAll();
    
    public abstract ToggleCounter getEntryByName(String entry);
    
    public abstract byte getCommandByte();
    
    public abstract void clearSummary();
    
    public abstract StatusFrame[] getRecordList();
    
    public abstract JPanel buildPanel(byte[] bytes);
    
    public abstract void applyScrollPacket(JScrollPane scroll, byte[] bytes);
    
    public abstract Cursor2 getEventSource();
    
    public abstract void writePacketPair(ColoredTable ft1, ColoredTable ft2, 
            boolean flag, byte[] data);
    
    public abstract void applyRecordsFlagged(ColoredTable ft1, ColoredTable ft2, 
            boolean flag);
    
    public abstract void applyPacketPair(ColoredTable ft1, ColoredTable ft2, 
            boolean flag, byte[] data);
    
    public abstract void applyPacketPairRaw(ColoredTable ft1, ColoredTable ft2, byte[] data);
    
    public abstract void applyRecord(ColoredTable table);
    
    public abstract void applyText(String text);
    
    public abstract void applyStatusCode(byte id, short value);
    
    public abstract String[][] getTableA();
    
    public abstract String[][] getTableB();
    
    public abstract String[][] getTableC();
    
    public abstract void applyByteTable(Byte[][] table);
    
    public abstract void writeByteTable(Byte[][] table);
    
    public abstract void compareByteTable(Byte[][] table);
    
    public abstract void writeEntry(GraphPanel gp);
    
    public abstract ConfigBlock2 getEntryAc(int index);
    
    public abstract ChannelMessage getEntryAg(int index);
    
    public abstract ChannelMessage getSecondaryConfig();
    
    public abstract ShortRecord getEntryC(int index);
    
    public abstract int getCodeB(int index);
    
    public abstract char getCharCode(int index);
    
    public abstract char getCharForFlag(int index, boolean flag);
    
    public abstract char getCharForBytes(int index, byte[] data);
    
    public abstract void setRange(int start, int end);
    
    public abstract boolean hasMore();
    
    public abstract SensorRecord newSensorRecord();
    
    public abstract my.ixbetor.codec.DeviceInfo newDeviceInfo();
    
    public abstract AnalogOutput newAnalogOutput();
    
    public abstract ShortValue getEntryAe(int index);
    
    public abstract FlagRecord getEntryAd(int index);
    
    public abstract UnitState getStatusPanel();
    
    public abstract DateRecord getClockRecord();
    
    public abstract void applyRecords(ColoredTable ft1, ColoredTable ft2);
    
    public abstract void writeRecords(ColoredTable ft1, ColoredTable ft2);
    
    public abstract void addPanel(JPanel panel);
    
    public abstract void stopTimers();
    
    public abstract Measurement getEntryP(int index);
    
    public abstract String getTextQ(int index);
    
    public abstract String getTextR(int index);
    
    public abstract String getTextS(int index);
    
    public abstract String getTextT(int index);
    
    public abstract JScrollPane getSummaryScroll();
    
    public abstract JScrollPane getScrollPaneJ();
    
    public abstract void resetTables();
    
    public abstract void resetCounters();
    
    public abstract void refreshPanels();
    
    public abstract ParamBlock getSettingsObject();
    
    public abstract ChillerStateRam getSummaryState();
    
    public abstract FixedRecord getEntryU(int index);
    
    public abstract CircuitRam getEntryV(int index);
    
    public abstract boolean isEntryW(int index);
    
    public abstract void copyRecordJ(ColoredTable ft1, ColoredTable ft2);
    
    public abstract ConfigData getConfigData();
    
    public abstract int applyIndexed(int index, TransmitWorker worker);
    
    public abstract boolean hasEntryNamed(int index, String name);
    
    public abstract NameBlock25 getReportState();
    
    public abstract JScrollPane getScrollPaneK();
    
    public abstract void advanceCursor();
    
    public abstract void rewindCursor();
    
    public abstract void clearPanels();
    
    public abstract void refreshSummary();
    
    public abstract void copyRecordE(ColoredTable table);
    
    public abstract void applyPacket(ColoredTable table, 
            boolean usePrimaryPort, byte[] data);
    
    public abstract FlagRecord[] getEntryArray();
    
    public abstract boolean isNamedC(String name);
    
    public abstract boolean isNamedD(String name);
    
    public final int getPageNumber()
    {
        return this.productCode;
    }    
    
    /**
     * Builds a four-digit unit number from label characters 5, 6, 8 and 9, skipping character 7.
     * Example: characters "12" and "34" give 1234. If the digits do not parse, unitNumber keeps
     * its previous value. A short label throws ArrayIndexOutOfBoundsException, which this does not
     * catch.
     */
    public final void loadSerialNumber() 
    {
        char[] cs = new char[4];

        try 
        {
            cs[0] = statusRecord.label[5];
            cs[1] = statusRecord.label[6];
            cs[2] = statusRecord.label[8];
            cs[3] = statusRecord.label[9];
            
            String temp = String.valueOf(cs);
            
            unitNumber = Integer.parseInt(temp);
            
        } catch (NumberFormatException e) {}
    }
    
    public final int getUnitNumber() {
        return unitNumber;
    }

    public final boolean isFaultActive() {
        return faultActive;
    }

    public final boolean isAlarmFlag() {
        return alarmOn;
    }

    public final boolean hasLogEntries() {
        return hasLogs;
    }

    public final boolean isTesting() {
        return testing;
    }

    public final boolean isSirenEnabled() {
        return sirenEnabled;
    }

    public final void setSirenEnabled(boolean value){
        this.sirenEnabled = value;
    }

    public final boolean isUpgradeMode() {
        return upgradeMode;
    }

    public final void setUpgradeMode(boolean value) {
        this.upgradeMode = value;
    }

    public final boolean isTracing() {
        return tracing;
    }

    public final void setTracing(boolean value) {
        this.tracing=  value;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setSelectedIndex2(int value) {
        this.selectedIndex = value;
    }

    public final int getSecondaryIndex() {
        return secondaryIndex;
    }

    public final void setSecondaryIndex(int value) {
        this.secondaryIndex = value;
    }

    public final boolean isSelectionValid() 
    {
        // Valid only for indexes 0-99 while not busy; the default -1 means nothing is selected.
        if(selectedIndex >= 0 && selectedIndex < 100 && !busy ) 
            return true;
        
        return false;
    }

    public final boolean isReportable() {
        return reportable;
    }

    public final boolean isPrintable() {
        return printable;
    }

    public final boolean isExportable() {
        return exportable;
    }
    /**
     * The dialog is modal, so setVisible(true) blocks until a button hides it, and the dialog is
     * returned only after that.
     */
    public JDialog buildTimeDialog(InfoFrame parent)
    {
        JDialog dialog = new JDialog(parent, true);

        dialog.setSize(500,250);
        dialog.setTitle("Time / Date Editor");      

        TimeDateEditor panel = new TimeDateEditor(this);

        dialog.add(panel);

        JButton setTime = panel.getSetButton();

        setTime.addActionListener((ActionEvent ae) -> 
        {
            dialog.setVisible(false); 
        });

        JButton cancelSet = panel.getCancelButton();

        cancelSet.addActionListener((ActionEvent ae) -> 
        {
            dialog.setVisible(false); 
        });

        dialog.setLocation(200, 100);
        
        InfoFrame.prepareDialog(dialog);
        dialog.setVisible(true);

        return dialog;
    }

    /**
     * Only HeadlessException is reported. A day or month index outside the name tables throws out
     * of this method.
     */
    public final void updateDeviceInfoLabel(JLabel dest) 
    {
        try {
            DateRecord clk = getClockRecord();
            
            // The byte after the hour is the day of the week.
            String dayOfWeek = StatusStrings.dayNames[clk.reserved];
            String month = StatusStrings.monthNames[clk.month];
            
            String timeValue = String.format("%s %s %d, %02d  %02d:%02d:%02d",
                dayOfWeek, 
                month, 
                clk.day, 
                clk.yearOffset, 
                clk.hour, 
                clk.minute, 
                clk.second);

            Dimension size = new Dimension(Toolkit.getDefaultToolkit().getScreenSize());

            // Screens 800 pixels wide or narrower get an 8-point font instead of 14.
            if (size.width <= 800)
                dest.setFont(new java.awt.Font("Tahoma", 1, 8)); 
            else 
                dest.setFont(new java.awt.Font("Tahoma", 1, 14));

            dest.setText(timeValue);

        } catch (HeadlessException ex) 
        {
            exPop.reportError(ex, "InitTime", "Device Info bar time label", 1, true);
        }
    }
    
    public abstract my.ixbetor.codec.DeviceInfo getEntryAb(int index);    
    
    public abstract void writeRecord(ColoredTable table);
    
    public final ChillerHeader getClockState() 
    {
        return clockState;
    }
    
    public abstract Header getDiagnostics();
    
    public abstract int getCodeA(int index);
    
    public abstract ControlHandle getMainConfig();

    /** The 12-byte state header (packet.Header) of record index. */
    public abstract my.ixbetor.packet.Header getEntryZ(int index);

    /**
     * Product-code tests. Codes 5 and 9 are grouped separately from the 4/7/8/10 family.
     */
    public final boolean isTypeFiveOrNine() {
        return (productCode == 5 || productCode == 9);
    }

    private boolean isTypeSeven() {
        return (productCode == 7);
    }

    public final boolean isTypeEight() {
        return (productCode == 8);
    }

    public final boolean isTypeTen() {
        return (productCode == 10);
    }

    public final boolean isTypeSevenOrEight() {
        return (isTypeSeven() || isTypeEight());
    }
    
    public final boolean isTypeEightOrTen() {
        return (isTypeEight() || isTypeTen());
    }

    public final boolean isTypeSevenEightOrTen() {
        return (isTypeSeven() || isTypeEight() || isTypeTen());
    }

    /**
     * Covers codes 4, 7, 8 and 10; codes 5, 6 and 9 are not included.
     */
    public final boolean isTypeFourOrLater() {
        return (productCode == 4 || isTypeSevenEightOrTen());
    }
    
    public String getSubtitle(int supply) {
        return "";
    }    
    
    public abstract void applyRecordH(ColoredTable ft1, ColoredTable ft2);
    
    public abstract void writeRecordI(ColoredTable ft1, ColoredTable ft2);
    
    public final void setAlarmRules(SmsGateway[] rules){
        this.alarmRules = rules;
    }
    
    /**
     * Throws NullPointerException if alarmRules was never set.
     */
    public final boolean hasActiveAlarmRule()
    {
        for(SmsGateway rule : alarmRules) 
            if(rule.isEnabled()) return true;
        
        return false;
    }    
    
    public final boolean isWired(){
        return this.wired;
    }    
    
    public final void setWired(boolean value){
        this.wired = value;
    }
    
    /**
     * Returns true if any enabled rule has a flag bit that matches this code. Bit 0x01 matches
     * every code, 0x02 matches codes below 80, 0x04 matches whenever tracing is on, 0x08 matches
     * code 310 and 0x10 matches code 311. Throws NullPointerException if alarmRules was never set.
     */
    public final boolean hasAlertForCode(int code)
    {
        boolean displayTraces = isTracing();

        for(int x=0; x<alarmRules.length ; x++)
        {
            if(alarmRules[x].isEnabled()) 
            {
                byte flags = alarmRules[x].getFlags();

                // each of the five low bits enables one alert condition
                for(byte check=0x1; check<0x20; check<<=1)
                {
                    switch(flags & check) 
                    {
                        case 0x01: return true;

                        case 0x02: if(UnitSession.isLowCode(code)) return true; break;

                        case 0x04: if(displayTraces) return true; break;

                        case 0x08: if(UnitSession.isCode310(code)) return true; break; 

                        case 0x10: if(UnitSession.isCode311(code)) return true; break;                                                 

                        default: break;
                    }
                }
            }
        }
        
        return false;
    }
    
    /**
     * Sends up to two messages, one per rule part whose text is not the literal "null". The
     * recipient is decrypted with the rule timestamp as key input. The serial is the hex hardware
     * id on new firmware, otherwise the decimal serial zero-padded to six digits, e.g. 42 becomes
     * "000042". Any send or decrypt failure, including a null field, is shown in a dialog instead
     * of being thrown.
     */
    public final void sendAlarmEmail(SmsGateway rule, String stillNeed) 
    {
        boolean subjPresent = !rule.getSubject().matches("null");
        boolean bodyPresent = !rule.getBody().matches("null");
        String serialText, subjectLine;
        
        if(isNewFirmware())
            serialText = hardwareInfo.plainHex();
        else
            serialText = String.format("%06d", statusRecord.serial);  
        
        subjectLine = "Orvel_HW_Serial_"+serialText;
        
        try 
        {
            // getDelay() picks the carrier domain appended to the subject address, so it must stay
            // within carrierDomains' bounds; an out-of-range index is not among the caught
            // exceptions.
            if(subjPresent)
                Mailer.sendMail(
                    rule.getPhoneNumber(),
                    bytesToString(SmsGateway.decrypt(
                        rule.getEmailAddress(), String.valueOf(rule.getTimestamp()))),
                    rule.getSubject()+rule.carrierDomains[rule.getDelay()],
                    "",
                    "Vantor Link Alarm Alert",
                    "An Alarm has occured at "+subjectLine+". Please check "
                    + "Status of the Unit."
                    +"A Print to File was saved to the Vantor/Diagnostics directory.",
                    false
                );

            if(bodyPresent)
                Mailer.sendMail(
                    rule.getPhoneNumber(),
                    bytesToString(SmsGateway.decrypt(rule.getEmailAddress(),
                            String.valueOf(rule.getTimestamp()))),
                    rule.getBody(),
                    rule.getSignature(),
                    "Vantor Link Alarm Alert",
                    stillNeed,
                    true
                );
        } 
        catch (NullPointerException | MessagingException | NoSuchAlgorithmException | 
                NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | 
                IllegalBlockSizeException | BadPaddingException ex) 
        {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, 
                    "<HTML>An Error has occured."
                    + "<BR>Test message was not sent. Please check setup.<HTML>");
        }
    }
    
    /**
     * Like sendAlarmEmail, but when outCheck is true the diagnostics-file sentence is left out and
     * false is passed as the last mail argument.
     */
    public final void sendAlarmEmailFlagged(SmsGateway rule, String stuff, boolean outCheck) 
    {
        boolean subjPresent = !rule.getSubject().matches("null");
        boolean bodyPresent = !rule.getBody().matches("null");
        String serialText,  subjectLine;
        
        if(isNewFirmware())
            serialText = hardwareInfo.plainHex();
        else
            serialText = String.format("%06d", statusRecord.serial);  
        
        subjectLine = "Orvel_HW_Serial_"+serialText;
        
        String outMsg = outCheck ? "" : " A Print to File was saved to the Vantor/Diagnostics directory.";

        try {
            if(subjPresent)
            {    

                Mailer.sendMail(
                    rule.getPhoneNumber(),
                    bytesToString(SmsGateway.decrypt(rule.getEmailAddress(),
                        String.valueOf(rule.getTimestamp()))),
                    rule.getSubject()+rule.carrierDomains[rule.getDelay()],
                    "",
                    "Vantor Link Alarm Alert",
                    "An Alarm has occured at "+subjectLine+". Please check Status of"
                        + " the Unit."+outMsg,
                    false
                );
            }
            if(bodyPresent)
            {
                Mailer.sendMail(
                    rule.getPhoneNumber(),
                    bytesToString(SmsGateway.decrypt(rule.getEmailAddress(),
                            String.valueOf(rule.getTimestamp()))),
                    rule.getBody(),
                    rule.getSignature(),
                    "Vantor Link Alarm Alert",
                    stuff,
                    !outCheck
                );
            }
        } catch(NullPointerException | MessagingException 
                | NoSuchAlgorithmException| NoSuchPaddingException | 
                InvalidKeyException| InvalidAlgorithmParameterException |
                IllegalBlockSizeException | BadPaddingException ex){
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, 
                    "<HTML>An Error has occured."
                    + "<BR>Alert message was not sent. Please check setup.<HTML>");
        }
    }
    
    /**
     * Each byte is widened as a signed value, so bytes 0x80-0xFF become chars U+FF80-U+FFFF
     * instead of Latin-1. This is correct only for ASCII input.
     */
    public static String bytesToString(byte[] text){
        char[] data = new char[text.length];
        
        for(int x=0; x<text.length; x++)
            data[x] = (char) text[x];
        
        return String.valueOf(data);
    }
    
    /**
     * Error variant: the first message reports a failure saving alert data. Unlike the other two
     * senders, it does not print the stack trace.
     */
    public final void sendAlarmErrorEmail(SmsGateway rule, String revis) {

        boolean subjPresent = !rule.getSubject().matches("null");
        boolean bodyPresent = !rule.getBody().matches("null");
        
        String serialText, subjectLine;
        
        if(isNewFirmware())
            serialText = hardwareInfo.plainHex();
        else
            serialText = String.format("%06d", statusRecord.serial);
        
        subjectLine = "Orvel_HW_Serial_"+serialText;

        try {
            if(subjPresent)
            {
                Mailer.sendMail(
                        rule.getPhoneNumber(),
                        UnitSession.bytesToString(SmsGateway.decrypt(
                            rule.getEmailAddress(), String.valueOf(rule.getTimestamp()))),
                        rule.getSubject()+rule.carrierDomains[rule.getDelay()],
                        "",
                        "Vantor Link Alarm Alert",
                        "An Alarm has occured at "+subjectLine+". An Error has "
                                + "occured saving Alarm Alert data. Please check if"
                                + " Diagnostic folder is full.",
                        false);
            }
            if(bodyPresent)
            {
                Mailer.sendMail(
                    rule.getPhoneNumber(),
                    UnitSession.bytesToString(SmsGateway.decrypt(
                        rule.getEmailAddress(), String.valueOf(rule.getTimestamp()))),
                    rule.getBody(),
                    rule.getSignature(),
                    "Vantor Link Alarm Alert",
                    revis,true
                );
            }
        }
        catch(NullPointerException | MessagingException | 
                NoSuchAlgorithmException| NoSuchPaddingException | 
                InvalidKeyException| InvalidAlgorithmParameterException | 
                IllegalBlockSizeException | BadPaddingException ex){
            JOptionPane.showMessageDialog(null, 
                    "<HTML>An Error has occured."
                    + "<BR>Test message was not sent. Please check setup.<HTML>");
        }
    }
    
    public Message getEventLog() {
        return this.eventLog;
    }    

    /** The ring slot of the newest alarm of the unit's event log: the one before its write index. */
    public int getNewestAlarm(int ringSize) {
        return (eventLog.flagF + ringSize - 1) % ringSize;
    }

    /**
     * The code of the newest alarm that the unit logged, as the session's alarm table reads it
     * (getRecordList); 0 for a session that keeps no alarm log.
     */
    public int getNewestAlarmCode() {
        StatusFrame[] log = getRecordList();
        return log == null ? 0 : log[getNewestAlarm(log.length)].alarmCode;
    }
    
    public abstract int getRecordCount();
    
    public abstract void applyRecordPair(ColoredTable ft1, ColoredTable ft2);
    
    public abstract void writeRecordPair(ColoredTable ft1, ColoredTable ft2);
    
    public abstract void writeRecordD(ColoredTable table);
    
    public static boolean isLowCode(int code){
        return code < 80;
    }
    
    public static boolean isCode310(int code){
        return code == 310;
    }
    
    public static boolean isCode311(int code){
        return code == 311;
    }  
    
    public final void requestClockSet()
    {
        // The final argument 9999 differs from the 0 used by the other requests; clockSetter is
        // updated only on success.
        if(protocol.transmitMessage(state, (byte)0x01, (byte)0x0a, 
            (byte)0x01, (byte)0x01, 9999)) 
        {
            clockSetter.fromBytes(protocol.data);                            
        }
    }
    
    public final void setIdle(boolean value){

        idle = value;
    }
    
    public abstract int getIndex();
    
    public abstract void applyFlag(Boolean flag);
    
    public abstract void applyEntry(GraphPanel gp);
    
    public abstract void compareRecords(ColoredTable ft1, ColoredTable ft2);
    
    public abstract void mergeRecords(ColoredTable ft1, ColoredTable ft2);
    
    public abstract void setLocked(boolean flag); 
    
    public abstract void applyFlags(boolean flag1, boolean flag2, 
            boolean flag3, boolean flag4, boolean flag5, boolean flag6);
    
    /**
     * A required level of -1 admits any authLevel; otherwise authLevel must be at least the
     * required level.
     */
    public final boolean isStateAllowed(){
        byte required = getMainConfig().requiredLevel;
         
        // -1 means no level requirement
        if(required != -1 && required > authLevel) return false;
        
        return true;        
    }
    
    public final void setListeners(CopyOnWriteArrayList listeners) {
        this.listeners = listeners;  
    }    
    
    public abstract void writeRecordsFlagged(ColoredTable ft, 
            ColoredTable errors, boolean verbose);
    
    public abstract void writePacket(ColoredTable table, 
            boolean usePrimaryPort, byte[] data);
    
    /**
     * The argument is ignored; sentAlert always becomes true.
     */
    public final void setSentAlert(boolean value) {
        this.sentAlert = true;
    }    
    
    public abstract void copyRecordF(ColoredTable ft);
    
    /**
     * Falls back to parsing the status label when the settings kind is not 19 or the option code
     * is 255. Example: a trimmed label whose characters 5-9 read "19.50" parses to 19.5, which
     * counts as new. Any exception, such as a label shorter than 10 characters or non-numeric
     * text, gives false.
     */
    public final boolean isNewFirmware() 
    {
        try {
            boolean hasNewFirmware = false;

            // controller kind 19 with an option code set counts as new firmware
            if (deviceSettings.kind == 19 && getMainConfig().optionCode != 255) 
            {
                hasNewFirmware = true;
            } else 
            {
                String kind = new String(statusRecord.label);

                kind = kind.trim();

                // substring(0, 10) throws if the trimmed label is shorter than 10 characters, and
                // the catch below turns that into false.
                kind = kind.substring(0, 10);

                String subK = kind.substring(5);

                float version = Float.parseFloat(subK);

                if (version >= 19) 
                {
                    hasNewFirmware = true;
                } else 
                {
                    hasNewFirmware = false;
                }
            }

            return hasNewFirmware;
        } catch (Exception ex) 
        {
            return false;
        }
    }
    
    public abstract void copyRecords(ColoredTable ft, 
            ColoredTable errors);
    
    public abstract void applyRecordC(ColoredTable ft);
    
    public abstract int getCountG();
    
    public abstract int getCountH();
    
    public abstract int getSensorCount();
    
    public final ToggleCounter getEventQueue() {
        return eventQueue;
    } 
    
    public final boolean isActive() {
        return active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    } 
    
    public final boolean isNotifyOnAlarm() {
        return notifyOnAlarm;
    }

    public final void setNotifyOnAlarm(boolean notifyOnAlarm) {
        this.notifyOnAlarm = notifyOnAlarm;
    }     
    
    /**
     * Deletes the single file with the earliest modification time. An empty or unreadable folder
     * does nothing, and all errors are swallowed.
     */
    public static void deleteOldestFile(File folder)
    {
        try 
        {
            long older = Long.MAX_VALUE;
            File target = null;
            File[] files = folder.listFiles();

            if (files != null) 
            {
                for (File current : files) 
                {
                    // A strict less-than keeps the first of several equally old files.
                    if (current.lastModified() < older) 
                    {
                        older = current.lastModified();
                        target = current;
                    }
                }
                if (target != null) target.delete();
            }

        }catch (Exception ex) {
        }
    }    
           
    /**
     * Maps a code and its value to 6, 5 or -1. For codes below 80, a value of 0x00ff gives 6, and
     * so does code 11 with a value below 256. Otherwise codes 14, 19, 20 and 42 give 5 whatever
     * the value's magnitude, because all three branches hold the same cases. Codes 80-309 and
     * 313-337 give 6. All other codes, including 310-312 and 338 up, give -1.
     */
    public static int classifyCode(int value, int code) 
    {
        int cprim = code;

        if (code < 80) 
        {
            if(value == 0x00ff) 
            {
                return 6;

            } else if (code == 11) 
            {
                // Code 11 with a value of 256 or more falls through to the shared code checks
                // below and, not being one of them, ends at -1.
                if (value < 256) return 6; // else proceed ...
            }

            if (value < 10){

                switch (cprim) {
                    case 14: case 20: case 19: case 42: return 5;

                    default: break;
                }

            } else if (value < 100){

                switch (cprim) {
                    case 14: case 20: case 19: case 42: return 5;

                    default: break;
                }

            } else {

                switch (cprim) {
                    case 14: case 20: case 19: case 42: return 5;

                    default: break;
                }
            }

        } else if (cprim < 310 || (cprim >= 313 && cprim < 338)) 
        {
            return 6;
        }

        return -1;        
    }

    // ------------------------------------------------------------------------------------------
    // The same accessors under the names other files call them by. Each one forwards to the
    // member above that reads the same record, so the sessions supply it once.

    /** Sensor input configuration (class 5) of input index. */
    public final SensorRecord getSensor(int index) { return getSensorRecord(index); }

    public final SensorRecord getSiEntry(int index) { return getSensorRecord(index); }

    public final SensorRecord getEntryAe2(int index) { return getSensorRecord(index); }

    /** formatFixedWithSuffix under the names the graphics and browser pages call it by. */
    public static String formatReading(int value, int places, char type) { return formatFixedWithSuffix(value, places, type); }

    public static String formatValue(int value, int places, char type) { return formatFixedWithSuffix(value, places, type); }

    public static String formatSeparate(int value, int places, char type) { return formatFixedWithSuffix(value, places, type); }

    /** Analog output configuration (class 4) of output index. */
    public final AnalogOutput getEntryA(int index) { return getAnalogOutput(index); }

    /** Relay output run statistics of output index. */
    public final SensorReading getEntryY(int index) { return getSensorReading(index); }

    /** Compressor (circuit) configuration of compressor index. */
    public final FixedRecord getCompressor(int index) { return getEntryU(index); }

    public final FixedRecord getCompressorEntry(int index) { return getEntryU(index); }

    public final FixedRecord getUnitConfig(int index) { return getEntryU(index); }

    public final PointInfo getPoint(int index) { return getPointInfo(index); }

    /**
     * History record index (of getRecordCount()) as the graph reads it: its time, its analog
     * outputs as values and its sensor readings (the record's rawValues where it sets them) as rawValues.
     */
    public final Snapshot getRecord(int index) {
        Snapshot entry = getEntryQ(index), record = new Snapshot();
        record.kindA = entry.kindA;
        record.kindB = entry.kindB;
        record.kindC = entry.kindC;
        record.values = entry.outputs;
        record.rawValues = entry.rawValues != null ? entry.rawValues : entry.values;
        return record;
    }

    public final ConfigBlock2 getSensorInfo(int index) { return getEntryAc(index); }

    /** Decimal places shown for sensor input index. */
    public final int getDecimals(int index) { return getCodeB(index); }

    public final int getDecimalPlaces(int index) { return getCodeB(index); }

    public final int getPointFormat(int index) { return getCodeB(index); }

    public final int getFlags(int index) { return getCodeB(index); }

    public final int getPointDecimals(int index) { return getCodeB(index); }

    /** Whether sensor input index is an on/off (digital) input. */
    public final boolean isDigitalSensor(int index) { return isEntryW(index); }

    public final boolean isDigitalSi(int index) { return isEntryW(index); }

    public final boolean isEnumeratedPoint(int index) { return isEntryW(index); }

    public final boolean isDigitalPoint(int index) { return isEntryW(index); }

    public final boolean hasStateLabels(int index) { return isEntryW(index); }

    /** Number of sensor inputs. */
    public final int getCountI() { return getSensorCount(); }

    public final int getInputCount() { return getSensorCount(); }

    public final int getPointCount() { return getSensorCount(); }

    /** Names of relay outputs, analog outputs and sensor inputs. */
    public final String getRelayName(int index) { return getTextQ(index); }

    public final String getRoName(int index) { return getTextQ(index); }

    public final String getAnalogOutputName(int index) { return getTextR(index); }

    public final String getAoName(int index) { return getTextR(index); }

    public final String getSensorName(int index) { return getTextS(index); }

    public final String getSiName(int index) { return getTextS(index); }

    public final SensorRecord getEntryAeY() { return newSensorRecord(); }

    public final SensorRecord createSensorRecord() { return newSensorRecord(); }

    public final AnalogOutput getEntryAZ() { return newAnalogOutput(); }

    public final AnalogOutput createAnalogOutput() { return newAnalogOutput(); }

    /** The unit block (class 2). */
    public final ParamBlock getEvent() { return getSettingsObject(); }

    /** The EXV adjustment settings. */
    public final Cursor2 getDetails() { return getEventSource(); }

    /** Operating schedule, auxiliary schedule and holidays, from the schedule editors. */
    public final void loadBytes(Byte[][] table) { applyByteTable(table); }

    public final void saveBytes(Byte[][] table) { writeByteTable(table); }

    public final void checkBytes(Byte[][] table) { compareByteTable(table); }

    public static void setLabelStatus(JLabel label, boolean on) { setStatusLabel(label, on); }
}
