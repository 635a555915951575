/*
 * Holds the shared state of one connected device and the logic common to every device variant,
 * leaving hardware-specific reading, writing, display and table handling to abstract methods. An
 * instance is built around a connection: authenticate and sendPing issue protocol commands and
 * parse the replies into the info fields, and the serial, firmware and site details gathered there
 * feed the alarm messages. sendAlarmAlerts and its variant walk the alert slots, test each slot's
 * bit mask against the alarm code, and pass matching slots to private senders that dispatch SMS
 * and email through AlertSender, reporting progress to a listener installed only for the duration
 * of the call. Static helpers cover unsigned conversion, fixed-decimal formatting, code
 * classification and removing the oldest file of a folder, and menuState drives a set of mode
 * predicates.
 */
package my.ixbetor;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.Toolkit;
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

import my.ixbetor.alert.AbstractConnection;
import my.ixbetor.alert.AlertSender;
import my.ixbetor.alert.Protocol;
import my.ixbetor.data.AlarmEntry;
import my.ixbetor.data.AlarmInfo;
import my.ixbetor.data.BasePacket;
import my.ixbetor.data.Command;
import my.ixbetor.data.DeviceClock;
import my.ixbetor.data.DeviceInfo;
import my.ixbetor.data.InputInfo;
import my.ixbetor.data.ItemRecord;
import my.ixbetor.data.PacketBody;
import my.ixbetor.data.PacketHeader;
import my.ixbetor.data.RangeInfo;
import my.ixbetor.data.SensorInfo;
import my.ixbetor.data.StatusBlock;
import my.ixbetor.data.UnitClock;
import my.ixbetor.protocol.ProfileBlock2;
import my.ixbetor.blocks.SettingsBlock;
import my.ixbetor.device.packet.ConfigPacket2;
import my.ixbetor.device.packet.ContainerSet;
import my.ixbetor.device.packet.MacAddress;
import my.ixbetor.protocol.AnalogInput;
import my.ixbetor.protocol.AnalogOutput;
import my.ixbetor.protocol.HeaderRecord;
import my.ixbetor.blocks.NameBlock25;
import my.ixbetor.protocol.PacketBase;
import my.ixbetor.protocol.PointConfig;
import my.ixbetor.protocol.RecordBase;
import my.ixbetor.protocol.SettingsBlock2;
import my.ixbetor.protocol.Software;
import my.ixbetor.tables3.records.ConfigRecord;
import my.ixbetor.frame.LabelBlock;

/*
 * Base class for device status handling. Hardware-specific subclasses implement
 * the abstract members; shared state, formatting helpers and alarm alert
 * delivery live here.
 */
public abstract class DeviceStatusBase {

    /**
     * Filled by the second command in authenticate; label1 supplies the site name in alert texts,
     * label2 the text of the serial label, and channel is one input to isNewFirmware.
     */
    public Software siteInfo = new Software();
    /**
     * Parsed from the first authenticate reply; serialNumber gives the six-digit serial used on
     * older firmware, and versionText feeds parseSiteNumber and isNewFirmware.
     */
    public DeviceInfo serialInfo = new DeviceInfo();
    /**
     * Parsed by sendPing; its hex string replaces the numeric serial in every alert whenever
     * isNewFirmware is true.
     */
    public MacAddress serialHelper = new MacAddress();
    /**
     * Overwritten by syncClock, and only when its command succeeds.
     */
    public HeaderRecord clockSync = new HeaderRecord();
    /**
     * lastAlarm of this clock, minus one, selects the alarm text quoted in every alert message; it
     * is read through getUnitClock.
     */
    public UnitClock unitClock = new UnitClock();
    public DeviceClock settings = new DeviceClock();
    public PacketHeader[] channelArray;
    public String[] statusText = new String[2];
    /**
     * Created by the connection constructor; the no-argument constructor leaves it null, so the
     * command methods and getDeviceName need an instance built with a connection.
     */
    public Protocol protocol;
    AbstractConnection connection;
    /**
     * Passed as the first argument of each sendCommand call; authenticate replaces it with
     * protocol.address once both of its commands succeed.
     */
    protected byte status;
    protected byte protocolState;

    /**
     * Compared with the profile's required level in isWithinLimit and used, through
     * AuthTable.levelIndex, to pick the name shown by updateAuthLabels.
     */
    public byte accessLevel = 0;
    /**
     * Raised by countFailure and cleared only by checkAndResetFailures.
     */
    private int failCount = 0;

    /**
     * Holds 255 entries; the connection constructor sets each to 255, while the no-argument
     * constructor leaves them at 0.
     */
    public int[] channelLimits = new int[255];
    public int siteNumber = 0;
    /**
     * Compared with fixed numbers by the mode predicates further down: 5 or 9 for run, 7 setup, 8
     * test, 10 calibrate, and 4 additionally in isActiveOrAny.
     */
    public int menuState;
    /**
     * Starts at -1, so canEdit is false until an index is set.
     */
    private int editIndex = -1;
    private int editValue = -1;

    public boolean pending = false;
    public boolean busy = false;
    public boolean enabled = true;
    public boolean visible = true;
    public boolean suppressed = false;
    public boolean ready = false;
    public boolean locked = false;
    public boolean dirty = false;
    public boolean alarmed = false;
    public boolean warning = false;
    public boolean fault = false;
    public boolean safetyActive = false;
    public boolean sensorActive = false;
    /**
     * Read at the start of each alert pass and by hasActiveAlarm; it alone decides whether a
     * slot's 0x04 bit produces an alert, whatever the alarm code.
     */
    public boolean safetyEnabled = false;

    /**
     * Non-null only while an alert pass runs with a listener; logInfo and logError forward to it,
     * and the finally blocks of both passes restore the previous value, so nested or failing calls
     * leave it as it was.
     */
    private AlarmListener alarmListener;

    // UI-related flags
    public boolean refresh = true;
    public boolean showBanner = true;
    public boolean showTime = true;
    public boolean diagnosticsEnabled = false;

    // Configurations
    public boolean selfTest = false;
    public boolean configured = false;
    private boolean legacyAlerts = false;
    public boolean printEnabled = false;
    public boolean printQueued = false;

    // Window Management
    public Rectangle windowBounds;
    public JScrollPane scrollPane;
    public Frame mainFrame;
    public FileDialog fileDialog;
    public FilenameFilter fileFilter;

    public JLabel infoLabel;

    /**
     * Receives the HeadlessException that updateTimeLabel can hit when it asks for the screen
     * size.
     */
    private final ErrorPopup errorReporter = new ErrorPopup(MainFrame.getExceptionPopups());

    private final LabelBlock heartbeat = new LabelBlock();

    // Alarm alert slots
    public SmsAlarmSettings[] alarmSlots;

    public final ColoredTable pageData = new ColoredTable();

    public boolean printRequested = false;
    public boolean dataLoaded = false;

    public boolean connected = false;
    public boolean keepalive = false;
    public short error = 0;

    public CopyOnWriteArrayList listeners;

    private AlarmLog alarmLog = new AlarmLog();

    /**
     * Leaves protocol and connection null and every channel limit at 0, so the command methods
     * cannot be used on an instance built this way.
     */
    public DeviceStatusBase() {
    }

    /**
     * Builds the Protocol over the given connection and sets every channel limit to 255.
     */
    public DeviceStatusBase(AbstractConnection connection) {
        this.connection = connection;
        protocol = new Protocol(connection);
        for (int i = 0; i < channelLimits.length; i++)
            channelLimits[i] = 255;
    }

    /**
     * Runs two commands in sequence that differ only in the third argument, 31 and then 1; each
     * reply is parsed from protocol.responseData right after its own call, into serialInfo and
     * then siteInfo. If the first command fails the second is not sent. status is switched to
     * protocol.address only when both succeed, so a failure of the second leaves status unchanged
     * while serialInfo may already hold new data.
     */
    public final boolean authenticate() {
        if (this.protocol.sendCommand(status, (byte) 1, (byte) 31, (byte) 1, (byte) 1, 0x0000)) {
            serialInfo.parse(this.protocol.responseData);
            if (this.protocol.sendCommand(status, (byte) 1, (byte) 1, (byte) 1, (byte) 1, 0x0000)) {
                siteInfo.unpack(this.protocol.responseData);
                status = this.protocol.address;
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the command with code 34 and, on success only, parses the reply into serialHelper,
     * which later supplies the hex serial for new firmware.
     */
    public final boolean sendPing() {
        if (this.protocol.sendCommand(status, (byte) 1, (byte) 34, (byte) 1, (byte) 1, 0x0000)) {
            serialHelper.parse(this.protocol.responseData);
            return true;
        }

        return false;
    }

    /**
     * Changes the value used as the first argument of later commands; a successful authenticate
     * replaces it again.
     */
    public final void setStatus(byte status) {
        this.status = status;
    }

    public final byte getStatus() {
        return status;
    }

    public final String getDeviceName() {

        return protocol.link.getName();
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns true once the count exceeds five: the first five calls return false and the sixth
     * and later ones return true until checkAndResetFailures runs.
     */
    public final boolean countFailure() {
        failCount += 1;
        if (failCount > 5)
            return true;

        return false;
    }

    /**
     * Always clears the count and reports true when at least five failures had built up, so after
     * exactly five countFailure calls, each of which returned false, this still returns true.
     */
    public final boolean checkAndResetFailures() {
        if (failCount < 5) {
            failCount = 0;
            return false;
        }

        failCount = 0;
        return true;
    }

    /**
     * Picks one of two fixed entries of CalendarConstants.names by the state and centres the label
     * text.
     */
    public static void setAlarmLabel(JLabel label, boolean state) {
        String text = (state) ? CalendarConstants.names[29] : CalendarConstants.names[18];
        label.setText(text);
        label.setHorizontalAlignment(JLabel.CENTER);
    }

    public final void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    /**
     * Reads the 16 bits as unsigned: -1 becomes 65535 and -32768 becomes 32768, while non-negative
     * values pass through unchanged.
     */
    public static int toUnsignedShort(short s) {
        if (s >= 0)
            return s;
        return s & 0xFFFF;
    }

    /**
     * Same idea for 32 bits; the long mask keeps the result positive, so -1 becomes 4294967295.
     */
    public static long toUnsignedInt(int i) {
        if (i >= 0)
            return i;
        return i & 0xFFFFFFFFL;
    }

    /**
     * accessLevel is mapped through AuthTable.levelIndex before levelNames is indexed, so the
     * shown name depends on both tables. The serial text is label2 trimmed and padded with one
     * space on each side. The smaller bold font is set only when the lower-cased os.name contains
     * "nux", as on Linux; elsewhere the labels keep their fonts.
     */
    public final void updateAuthLabels(JLabel auth, JLabel serial) {
        String level = AuthTable.levelNames[AuthTable.levelIndex[accessLevel]];
        String serialText = " " + String.valueOf(siteInfo.label2).trim() + " ";
        auth.setText("Authorization Level: " + level);
        serial.setText(serialText);
        String osString = System.getProperty("os.name").toLowerCase();
        if (osString.contains("nux")) {
            auth.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 10));
            serial.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 10));

        }

    }

    /**
     * Divides by ten to the power of decimals and prints exactly that many decimals, then appends
     * the suffix. Example: value 1234, decimals 2 and suffix 'V' give divisor 100, the pattern
     * "%.2f" and the text "12.34V". String.format uses the default locale, so the decimal
     * separator follows it.
     */
    public static String formatScaledWithSuffix(int value, int decimals, char suffix) {

        float divisor = 1f;
        for (int i = 1; i <= decimals; i++)
            divisor = divisor * 10;
        // The doubled percent sign survives the first format call, so formatting this pattern with
        // 2 yields "%.2f".
        String oFormat = "%%.%df";
        oFormat = String.format(oFormat, decimals);
        // The quotient is a float, so the printed value carries float precision before rounding to
        // the chosen decimals.
        String scaledString = String.format(oFormat, (float) (value / divisor)) + suffix;

        return scaledString;

    }

    /**
     * Same computation without a suffix: value -5 with decimals 1 gives "-0.5", and decimals 0
     * prints the value with no fractional part.
     */
    public static String formatScaled(int value, int decimals) {

        float divisor = 1f;
        for (int i = 1; i <= decimals; i++)
            divisor = divisor * 10;
        String oFormat = "%%.%df";
        oFormat = String.format(oFormat, decimals);
        String scaledString = String.format(oFormat, (float) (value / divisor));

        return scaledString;

    }

    /**
     * The abstract methods below are the hardware-specific part; some are called by the concrete
     * code of this class, such as getProfile in isWithinLimit and isNewFirmware and getClock in
     * updateTimeLabel.
     */
    public abstract void loadFile(File file);

    public abstract void refresh();

    public abstract void updateLabel(JLabel label);

    public abstract void reset();

    public abstract void applyRecord(ColoredTable table1, ColoredTable table2);

    public abstract void readRecord(ColoredTable table1, ColoredTable table2);

    public abstract void writeRecord(ColoredTable table1, ColoredTable table2);

    public abstract void compareRecord(ColoredTable table1, ColoredTable table2);

    public abstract void mergeRecord(ColoredTable table1, ColoredTable table2);

    public abstract void saveFile(File autoSave);

    public abstract void sendRecord(ColoredTable ambTbl, ColoredTable userTbl, boolean doPrint);

    public abstract void sendFlag(ColoredTable table, boolean saveFlag, byte[] sendable);

    public abstract void sendRecordSigned(ColoredTable table1,
            ColoredTable table2, boolean useResult, byte[] packetRef);

    public abstract void sendRecordAlt(ColoredTable ambTbl,
            ColoredTable userTbl, boolean doPrint);

    public abstract void sendRecordAltSigned(ColoredTable table1,
            ColoredTable table2, boolean flag, byte[] bytes);

    public abstract void sendRecordRaw(ColoredTable rawTbl, ColoredTable inTbl, byte[] bytes);

    public abstract void processPage(ColoredTable ambTbl);

    public abstract void processPageAlt(ColoredTable ambTbl);

    public abstract JScrollPane createScrollPane();

    public abstract void fillScrollPane(JScrollPane pane, byte[] scrollDataB);

    public abstract void showMessage(String msg);

    public abstract void clearDisplay();

    public abstract void setValue(byte index, short value);

    public abstract boolean hasResponse();

    public abstract void printRecord(PrintStream ps, ColoredTable table1, ColoredTable table2);

    public abstract void printHeader(PrintStream ps);

    public abstract int getLevel();

    public abstract void setBooleanOption(Boolean bool);

    public abstract void applyConfig(ConfigOptions options);

    public abstract String[][] getTableA();

    public abstract String[][] getTableB();

    public abstract String[][] getTableC();

    public abstract String[] getLabels();

    public abstract void loadBytes(Byte[][] bytes);

    public abstract void saveBytes(Byte[][] bytes);

    public abstract void checkBytes(Byte[][] bytes);

    public abstract void applyOptions(ConfigOptions options);

    public abstract void resetState();

    public abstract void readLines(BufferedReader br, String[] offsetText);

    public abstract int lookupIndex(int index);

    public abstract SensorInfo getSensor(int index);

    public abstract AnalogInput getDevice(int index);

    public abstract RecordBase getChannel(int index);

    public abstract InputInfo getInput(int index);

    /**
     * isWithinLimit reads requiredLevel from the result directly, while isNewFirmware catches any
     * exception raised while reading firmwareFlag.
     */
    public abstract PacketBase getProfile();

    public abstract RecordBase getDefaultChannel();

    public abstract Command getRelay(int index);

    public abstract AnalogOutput getOutput(int index);

    public abstract PointConfig getLimit(int index);

    public abstract int getFlags(int index);

    public abstract char getCharAt(int index);

    public abstract char formatChar(int value, boolean option);

    public abstract char formatCharBytes(int index, byte[] bytes);

    public abstract BasePacket getPoint(int index);

    public abstract RangeInfo getRange(int index);

    public abstract void start();

    public abstract void stop();

    public abstract void setRange(int value1, int value2);

    public abstract boolean isRunning();

    public abstract int getCount();

    public abstract void setPaused(boolean flag);

    public abstract PointConfig getMeter();

    public abstract AnalogInput getTimer();

    public abstract AnalogOutput getCounter();

    public abstract void setLocked(boolean m_setLock);

    public abstract AlarmEntry getAlarm(int index);

    public abstract AlarmInfo getAlarmInfo(int m_setIndex);

    public abstract AlarmInfo[] getAlarmInfos();

    public abstract StatusBlock getStatusObj();

    /**
     * updateTimeLabel calls this once for each date and time field it prints.
     */
    public abstract DeviceClock getClock();

    public abstract void copyRecord(ColoredTable fromTbl, ColoredTable toTbl);

    public abstract void moveRecord(ColoredTable userTbl, ColoredTable ambTbl);

    public abstract void addPanel(JPanel panelName);

    public abstract void layoutAll();

    public abstract byte getFlagByte();

    public abstract PacketBody getSlot(int index);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int getDepth();

    public abstract String getName(int index);

    public abstract String getUnit(int index);

    public abstract String getDescription(int index);

    public abstract String getCode(int index);

    public abstract JScrollPane getScrollA();

    public abstract JScrollPane getScrollB();

    public abstract void refreshA();

    public abstract void refreshB();

    public abstract void refreshC();

    public abstract SettingsBlock2 getEvent();

    public abstract void setOptions(boolean a, boolean temp1, boolean b, boolean c, boolean temp2, boolean d);

    public abstract ProfileBlock2 getProfileBlock();

    public abstract SettingsBlock getEntry(int index);

    public abstract ConfigPacket2 getNote(int index);

    public abstract boolean isDefault(int index);

    public abstract HeaderRecord getHeaderRecord();

    public abstract void exchangeRecord(ColoredTable table1, ColoredTable table2);

    public abstract void transferRecord(ColoredTable table1, ColoredTable table2);

    public abstract void swapRecord(ColoredTable table1, ColoredTable table2);

    public abstract NameBlock25 getRecord();

    public abstract AlarmLog getLog(String name);

    public abstract int findIndex(int start, SearchKey key);

    public abstract boolean matches2(int text, String text2);

    public abstract JPanel createPanel(byte[] scrollB);

    public abstract ContainerSet getMode();

    public abstract JScrollPane getScrollC();

    public abstract void syncDevice();

    public abstract void flushDevice();

    public abstract void openDevice();

    public abstract void closeDevice();

    public abstract void refreshPage(ColoredTable table);

    public abstract void loadPage(ColoredTable table);

    public abstract void savePage(ColoredTable table);

    public abstract void sendFlagAlt(ColoredTable table, boolean saveFlag, byte[] sendable);

    public abstract void resetPage(ColoredTable table);

    public abstract ItemRecord[] getItems();

    public abstract boolean isValidAddress(String text);

    public abstract boolean hasMatch(String text);

    public abstract ConfigRecord getSiteTable();

    public final int getMenuState() {
        return menuState;
    }

    public final void parseSiteNumber() {
        // the site number is made of the characters at positions 5, 6, 8 and 9 of the version text
        char[] digits = new char[4];
        try {
            digits[0] = serialInfo.versionText[5];
            digits[1] = serialInfo.versionText[6];
            digits[2] = serialInfo.versionText[8];
            digits[3] = serialInfo.versionText[9];

            // Example: if those four characters are '1', '2', '0' and '7', the site number becomes
            // 1207. Characters that do not parse raise NumberFormatException, which is swallowed,
            // so siteNumber keeps its previous value; a version text shorter than ten characters
            // raises an index exception that this catch does not cover.
            this.siteNumber = Integer.parseInt(String.valueOf(digits));
        } catch (NumberFormatException ignored) {
        }
    }

    public final int getSiteNumber() {
        return siteNumber;
    }

    public final boolean isAlarmed() {
        return alarmed;
    }

    public final boolean isDirty() {
        return dirty;
    }

    public final boolean isWarning() {
        return warning;
    }

    public final boolean isFault() {
        return fault;
    }

    public final boolean isSafetyActive() {
        return safetyActive;
    }

    public final void setSafetyActive(boolean safetyActive) {
        this.safetyActive = safetyActive;
    }

    public final boolean isSensorActive() {
        return sensorActive;
    }

    public final void setSensorActive(boolean sensorActive) {
        this.sensorActive = sensorActive;
    }

    public final boolean isSafetyEnabled() {
        return safetyEnabled;
    }

    public final void setSafetyEnabled(boolean safetyEnabled) {
        this.safetyEnabled = safetyEnabled;
    }

    public final int getEditIndex() {
        return editIndex;
    }

    public final void setEditIndex(int editIndex) {
        this.editIndex = editIndex;
    }

    public final int getEditValue() {
        return editValue;
    }

    public final void setEditValue(int editValue) {
        this.editValue = editValue;
    }

    /**
     * True only for an edit index from 0 to 99 while not suppressed; the default index of -1 fails
     * the first test.
     */
    public final boolean canEdit() {
        return editIndex >= 0 && editIndex < 100 && !this.suppressed;
    }

    public final boolean isAutoRefresh() {
        return refresh;
    }

    public final boolean isShowBanner() {
        return showBanner;
    }

    public final boolean isShowTime() {
        return showTime;
    }

    /**
     * The dialog is modal and owned by the given frame, so setVisible(true) at the end blocks
     * until it is hidden, and the method then returns the hidden dialog. The editor panel receives
     * this instance; both listeners added here only hide the dialog.
     */
    public JDialog openTimeDateEditor(InfoFrame owner) {
        JDialog dialog = new JDialog(owner, true);
        dialog.setSize(500, 250);
        dialog.setTitle("Time / Date Editor");
        TimeDateEditorPanel editor = new TimeDateEditorPanel(this);
        dialog.add(editor);
        JButton saveButton = editor.getSaveButton();
        saveButton.addActionListener(event -> dialog.setVisible(false));
        JButton closeButton = editor.getCloseButton();
        closeButton.addActionListener(event -> dialog.setVisible(false));
        dialog.setLocation(200, 100);
        // Styling and placement come before setVisible, because on a modal dialog that call does
        // not return until the dialog is closed.
        InfoFrame.styleDialog(dialog);
        dialog.setVisible(true);
        return dialog;
    }

    /**
     * The weekday and month values index the DateNames tables, so they must be valid indexes. Day
     * and year are printed with %d and %02d, the latter padding only values below 10; hours,
     * minutes and seconds are padded to two digits.
     */
    public final void updateTimeLabel(JLabel label) {
        try {
            String text = String.format("%s %s %d, %02d  %02d:%02d:%02d",
                    DateNames.dayNames[getClock().weekday], DateNames.monthNames[getClock().month],
                    getClock().day, getClock().year, getClock().hours, getClock().minutes,
                    getClock().seconds);
            // The font follows the screen width: 800 pixels or less gets 8-point bold Tahoma,
            // wider screens 14-point. Without a display getScreenSize throws HeadlessException,
            // and the label then keeps its old text because setText comes after it.
            Dimension screen = new Dimension(Toolkit.getDefaultToolkit().getScreenSize());
            if (screen.width <= 800) {
                label.setFont(new Font("Tahoma", Font.BOLD, 8));
            } else {
                label.setFont(new Font("Tahoma", Font.BOLD, 14));
            }
            label.setText(text);
        } catch (HeadlessException e) {
            errorReporter.report(e, "InitTime", "Device Info bar time label", 1, true);
        }
    }

    public final LabelBlock getHeartbeat() {
        return heartbeat;
    }

    public final boolean isRunMode() {
        return this.menuState == 5 || this.menuState == 9;
    }

    private boolean isSetupMode() {
        return this.menuState == 7;
    }

    public final boolean isTestMode() {
        return this.menuState == 8;
    }

    public final boolean isCalibrateMode() {
        return this.menuState == 10;
    }

    public final boolean isSetupOrTest() {
        return isSetupMode() || isTestMode();
    }

    public final boolean isTestOrCal() {
        return isTestMode() || isCalibrateMode();
    }

    public final boolean isAnyMode() {
        return isSetupMode() || isTestMode() || isCalibrateMode();
    }

    /**
     * State 4 counts here but in none of the other predicates.
     */
    public final boolean isActiveOrAny() {
        return this.menuState == 4 || isAnyMode();
    }

    // Returns the text of an alarm; subclasses supply the actual text.
    public String getAlarmText(int alarmIndex) {
        return "";
    }

    /**
     * The array is stored as given; hasActiveSlot, hasActiveAlarm and both alert passes iterate it
     * directly, so it has to be set before any of them runs.
     */
    public final void setAlarmSlots(SmsAlarmSettings[] slots) {
        this.alarmSlots = slots;
    }

    /**
     * Stops at the first slot whose isEnabled is true; an empty array gives false.
     */
    public final boolean hasActiveSlot() {
        for (SmsAlarmSettings slot : alarmSlots) {
            if (slot.isEnabled())
                return true;
        }
        return false;
    }

    public final boolean isDiagnosticsEnabled() {
        return diagnosticsEnabled;
    }

    public final void setDiagnosticsEnabled(boolean diagnosticsEnabled) {
        this.diagnosticsEnabled = diagnosticsEnabled;
    }

    /**
     * Iterates all registered SMS/email alert slots and sends legacy-format alarm
     * notifications for each alarm category the slot is set up for.
     *
     * @param currentAlarm alarm code used to match system, sensor and relay alerts
     * @param alsoFile     if true, announce the attached documentation; otherwise send an error message
     * @param listener     receives the delivery log messages while sending
     */
    public final void sendAlarmAlerts(int currentAlarm, boolean alsoFile, AlarmListener listener) {
        AlarmListener previousListener = this.alarmListener;
        this.alarmListener = listener;
        try {
            int x = currentAlarm;
            DeviceStatusBase m = this;

            // safetyEnabled is read once, so the safety bit uses the value present when this pass
            // starts.
            boolean sent = m.safetyEnabled;
            String hwSerial, labelString;
            String prefix = "*** THIS IS AN AUTOMATICALLY GENERATED EMAIL, PLEASE DO NOT REPLY***\n\n";

            // Newer firmware is named by the hex serial from sendPing; older units use the numeric
            // serial padded to six digits, so 42 becomes "000042".
            if (m.isNewFirmware())
                hwSerial = m.serialHelper.toHexString();
            else
                hwSerial = String.format("%06d", m.serialInfo.serialNumber);
            String siteName = new String(m.siteInfo.label1);

            // lastAlarm is treated as one-based: a value of 1 asks for text 0. The byte cast
            // wraps, so 0 becomes -1 and 200 becomes -57. The base getAlarmText ignores the index
            // and returns an empty string.
            String alarmText = m.getAlarmText((byte) (m.getUnitClock().lastAlarm - 1));
            labelString = "\nAlarm: " + alarmText + "\nSerial: " + hwSerial + "\nSite Name: " + siteName;

            // A slot is skipped unless isBatchable is true and its mask is non-zero. Bit 0x01
            // covers every alarm: it sends one general alert, and the category bits of that slot
            // are then not examined.
            for (SmsAlarmSettings s : m.alarmSlots) {
                String message;
                if (!s.isBatchable())
                    continue;

                // getChecksum supplies the bit mask of alarm categories this slot subscribes to.
                byte mask = s.getChecksum();
                if (mask == 0)
                    continue;

                if ((mask & 1) == 1) {
                    // alsoFile chooses between the normal alert and the error alert saying the
                    // alert data could not be saved.
                    if (alsoFile) {
                        message = prefix + "An Alarm occured- Check for Attached Documentation" + labelString;
                        m.sendLegacyAlert(s, message);
                    } else {
                        message = prefix
                                + "An Error has occured saving Alarm Alert data. Memory may be full preventing file creation."
                                + labelString;
                        m.sendLegacyErrorAlert(s, message);
                    }

                } else { // check each remaining alarm category bit of the slot
                    // i takes 0x02, 0x04, 0x08 and 0x10; shifting 0x10 gives 0x20, which ends the
                    // loop. mask & i is either 0 or i, so each set bit reaches its case and a
                    // clear bit falls to default. Example: mask 0x0A with code 50 sends a system
                    // alert only, and with code 310 a sensor alert only. A slot with several
                    // matching bits receives several alerts in one pass.
                    for (byte i = 0x02; i < 0x20; i <<= 0x01)
                        switch ((byte) (0 + (mask & i))) {
                            case 0x02:
                                if (isLowAlarmCode(x)) {
                                    if (alsoFile) {
                                        message = prefix + "A System Alarm occured- Diagnostic .zip file Attached"
                                                + labelString;
                                        m.sendLegacyAlert(s, message);
                                    } else {
                                        message = prefix
                                                + "An Error has occured saving Alarm Alert data. Memory may be full preventing file creation."
                                                + labelString;
                                        m.sendLegacyErrorAlert(s, message);
                                    }
                                }
                                break;
                            case 0x04:
                                // Depends only on the safetyEnabled snapshot, not on the alarm
                                // code.
                                if (sent) {
                                    if (alsoFile) {
                                        message = prefix + "A Safety Alarm occured- Diagnostic .zip file Attached"
                                                + labelString;
                                        m.sendLegacyAlert(s, message);
                                    } else {
                                        message = prefix
                                                + "An Error has occured saving Alarm Alert data. Memory may be full preventing file creation."
                                                + labelString;
                                        m.sendLegacyErrorAlert(s, message);
                                    }
                                }
                                break;
                            case 0x08:
                                // Only code 310 matches the sensor bit, and below only 311 matches
                                // the relay bit.
                                if (isSensorCode(x)) {
                                    if (alsoFile) {
                                        message = prefix + "A Sensor Alarm occured- - Diagnostic .zip file Attached"
                                                + labelString;
                                        m.sendLegacyAlert(s, message);
                                    } else {
                                        message = prefix
                                                + "An Error has occured saving Alarm Alert data. Memory may be full preventing file creation."
                                                + labelString;
                                        m.sendLegacyErrorAlert(s, message);
                                    }
                                }
                                break;
                            case 0x10:
                                if (isRelayCode(x)) {
                                    if (alsoFile) {
                                        message = prefix + "A Relay Alarm occured- - Diagnostic .zip file Attached"
                                                + labelString;
                                        m.sendLegacyAlert(s, message);
                                    } else {
                                        message = prefix
                                                + "An Error has occured saving Alarm Alert data. Memory may be full preventing file creation."
                                                + labelString;
                                        m.sendLegacyErrorAlert(s, message);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                }
            }
        } finally {
            this.alarmListener = previousListener;
        }
    }

    /**
     * Variant of {@link #sendAlarmAlerts} whose messages state that diagnostics are
     * disabled and that no attachment was generated. The two flag parameters are
     * currently not used.
     */
    public final void sendAlarmAlertsWithFlags(int currentAlarm, boolean alsoFile, boolean isDiagRunning,
            AlarmListener listener) {
        // Installs the listener for this call only and restores the previous one in the finally
        // block, as sendAlarmAlerts does.
        AlarmListener previousListener = this.alarmListener;
        this.alarmListener = listener;
        try {
            // diagnostics are always treated as disabled and the alert data as saved
            boolean diagnosticsDisabled = true;
            boolean saved = true;
            int x = currentAlarm;
            DeviceStatusBase m = this;

            boolean sent = m.safetyEnabled;
            String hwSerial, labelString;
            String prefix = "*** THIS IS AN AUTOMATICALLY GENERATED EMAIL, PLEASE DO NOT REPLY***\n\n";

            if (m.isNewFirmware())
                hwSerial = m.serialHelper.toHexString();
            else
                hwSerial = String.format("%06d", m.serialInfo.serialNumber);
            String siteName = new String(m.siteInfo.label1);

            String alarmText = m.getAlarmText((byte) (m.getUnitClock().lastAlarm - 1));
            labelString = "\nAlarm: " + alarmText + "\nSerial: " + hwSerial + "\nSite Name: " + siteName;

            // With diagnosticsDisabled set to true, every alert body ends with the no-attachment
            // line followed by the alarm, serial and site lines.
            final String diagLine = diagnosticsDisabled ? "Diagnostics are disabled. No attachment generated"
                    : "Check for Attached Documentation";
            final String attachmentSuffix = diagLine + labelString;

            for (SmsAlarmSettings s : m.alarmSlots) {
                if (!s.isBatchable())
                    continue;

                byte mask = s.getChecksum();
                if (mask == 0)
                    continue;

                // Bit 0x01 again sends one general alert and bypasses the category bits. Alerts go
                // through sendLegacyAlertWithFile with true, so the SMS omits the saved-file
                // sentence and the email is sent with false as its last argument.
                if ((mask & 1) == 1) {
                    if (saved) {
                        m.sendLegacyAlertWithFile(s, prefix + "An Alarm occured- " + attachmentSuffix,
                                diagnosticsDisabled);
                    } else {
                        m.sendLegacyErrorAlert(s, prefix
                                + "An Error has occured saving Alarm Alert data. Memory may be full preventing file creation."
                                + labelString);
                    }
                } else {
                    // Same bit walk and code tests as in sendAlarmAlerts: a slot with mask 0x06
                    // and safetyEnabled true gets both a system and a safety alert for code 20.
                    for (byte i = 0x02; i < 0x20; i <<= 0x01)
                        switch ((byte) (0 + (mask & i))) {
                            case 0x02:
                                if (isLowAlarmCode(x)) {
                                    if (saved) {
                                        m.sendLegacyAlertWithFile(
                                                s, prefix + "A System Alarm occured- " + attachmentSuffix,
                                                diagnosticsDisabled);
                                    } else {
                                        m.sendLegacyErrorAlert(s,
                                                prefix
                                                        + "An Error has occured saving Alarm Alert data. "
                                                        + "Memory may be full preventing file creation."
                                                        + labelString);
                                    }
                                }
                                break;
                            case 0x04:
                                if (sent) {
                                    if (saved) {
                                        m.sendLegacyAlertWithFile(
                                                s,
                                                prefix + "A Safety Alarm occured- " + attachmentSuffix,
                                                diagnosticsDisabled);
                                    } else {
                                        m.sendLegacyErrorAlert(
                                                s,
                                                prefix
                                                        + "An Error has occured saving Alarm Alert data. "
                                                        + "Memory may be full preventing file creation."
                                                        + labelString);
                                    }
                                }
                                break;
                            case 0x08:
                                if (isSensorCode(x)) {
                                    if (saved) {
                                        m.sendLegacyAlertWithFile(
                                                s, prefix + "A Sensor Alarm occured- " + attachmentSuffix,
                                                diagnosticsDisabled);
                                    } else {
                                        m.sendLegacyErrorAlert(s,
                                                prefix
                                                        + "An Error has occured saving Alarm Alert data. "
                                                        + "Memory may be full preventing file creation."
                                                        + labelString);
                                    }
                                }
                                break;
                            case 0x10:
                                if (isRelayCode(x)) {
                                    if (saved) {
                                        m.sendLegacyAlertWithFile(
                                                s, prefix + "A Relay Alarm occured- " + attachmentSuffix,
                                                diagnosticsDisabled);
                                    } else {
                                        m.sendLegacyErrorAlert(s,
                                                prefix
                                                        + "An Error has occured saving Alarm Alert data. "
                                                        + "Memory may be full preventing file creation."
                                                        + labelString);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                }
            }
        } finally {
            this.alarmListener = previousListener;
        }
    }

    /**
     * Returns {@code true} if at least one enabled SMS/email alert slot is
     * configured for the given alarm code.
     */
    public final boolean hasActiveAlarm(int x) {
        // Unlike the send methods, slots are selected by isEnabled rather than isBatchable, and
        // the search stops at the first match. z starts at 0x01, so any enabled slot with that bit
        // returns true for every code; the other bits apply the same tests as the senders. With no
        // slots, or only disabled ones, the result is false.
        final int code = x;
        DeviceStatusBase m = this;
        byte txByte;
        boolean sent;
        sent = m.safetyEnabled;

        for (int i = 0; i < m.alarmSlots.length; i += 1)
            if (m.alarmSlots[i].isEnabled()) {
                txByte = m.alarmSlots[i].getChecksum();

                for (byte z = 0x01; z < 0x20; z <<= 0x01)
                    switch (0 + (txByte & z)) {
                        case 1:
                            return true;
                        case 2:
                            if (isLowAlarmCode(code))
                                return true;
                            break;
                        case 4:
                            if (sent)
                                return true;
                            break;
                        case 8:
                            if (isSensorCode(code))
                                return true;
                            break;
                        case 16:
                            if (isRelayCode(code))
                                return true;
                            break;
                        default:
                            break;
                    }
            }
        return false;
    }

    /**
     * Sends a legacy SMS/text alert and/or email for an alarm slot.
     */
    private void sendLegacyAlert(SmsAlarmSettings slot, String message) {
        // A slot whose isModeZero is true gets nothing, and no log line is written for it.
        if (slot.isModeZero())
            return;

        // The literal string "null" marks an unset phone number or email address.
        boolean sendMobileMessage = !slot.getUsername().matches("null");
        // matches is a case-sensitive whole-string test, so only the exact text "null" turns a
        // channel off; "NULL" or " null" still count as set. Both checks run before the try block.
        boolean sendEmail = !slot.getPassword().matches("null");

        String serialKey;
        if (isNewFirmware())
            serialKey = serialHelper.toHexString();
        else
            serialKey = String.format("%06d", serialInfo.serialNumber);
        // The same serial rule as in the alert passes, prefixed to name the unit in the SMS text.
        String serial = "Mag_HW_Serial_" + serialKey;

        try {

            // The SMS address is the username joined to the smsGateways entry chosen by getStatus,
            // sent with an empty host and false as the last argument; its text is fixed and does
            // not use the message parameter.
            if (sendMobileMessage) {
                logInfo("Sending legacy SMS/text alert to " + maskAddress(slot.getUsername()) + "...");
                // The stored message is decrypted with the slot's timestamp, as a string, as the
                // second input; the bytes are turned into a String for the second argument of
                // AlertSender.send. Decryption is repeated for each channel.
                AlertSender.send(slot.getRecipient(),
                        bytesToString(SmsAlarmSettings.decrypt(slot.getMessage(), String.valueOf(slot.getTimestamp()))),
                        slot.getUsername() + slot.smsGateways[slot.getStatus()], "",
                        "MCS-Connect Alarm Alert",
                        "An Alarm has occured at " + serial
                                + ". Please check Status of the Unit."
                                + "A Print to File was saved to the MCS/Diagnostics directory.",
                        false);
                logInfo("Legacy SMS/text alert sent to " + maskAddress(slot.getUsername()) + ".");
            }

            // The email goes to the value of the password field, with the slot's host, the
            // caller's full message as body and true as the last argument.
            if (sendEmail) {
                logInfo("Sending legacy email alert to " + maskAddress(slot.getPassword()) + "...");
                AlertSender.send(slot.getRecipient(),
                        bytesToString(SmsAlarmSettings.decrypt(slot.getMessage(), String.valueOf(slot.getTimestamp()))),
                        slot.getPassword(), slot.getHost(),
                        "MCS-Connect Alarm Alert", message, true);
                logInfo("Legacy email alert sent to " + maskAddress(slot.getPassword()) + ".");
            }

        } catch (NullPointerException | MessagingException | NoSuchAlgorithmException
                | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException
                | IllegalBlockSizeException | BadPaddingException e) {
            // Both channels share one try, so a failure on the SMS leaves the email unsent. The
            // error is printed, forwarded through logError and shown in a modal dialog without a
            // parent.
            e.printStackTrace();
            logError("Legacy alarm alert send failed: " + e.getMessage(), e);
            JOptionPane.showMessageDialog(null,
                    "<HTML>An Error has occured.<BR>Test message was not sent. Please check setup.<HTML>");
        }
    }

    /**
     * Sends a legacy alarm alert whose SMS text and email attachment depend on
     * whether diagnostics are disabled.
     *
     * @param slot the alert slot
     * @param message the email body
     * @param diagnosticsDisabled true if no diagnostics file was generated, so the
     * SMS does not mention a saved file and the email carries no attachment
     */
    private void sendLegacyAlertWithFile(SmsAlarmSettings slot, String message, boolean diagnosticsDisabled) {
        // Same mode-zero rule as sendLegacyAlert: nothing is sent and nothing is logged.
        if (slot.isModeZero())
            return;

        // The literal string "null" marks an unset phone number or email address.
        boolean sendMobileMessage = !slot.getUsername().matches("null");
        boolean sendEmail = !slot.getPassword().matches("null");

        String serialKey;
        if (isNewFirmware())
            serialKey = serialHelper.toHexString();
        else
            serialKey = String.format("%06d", serialInfo.serialNumber);
        String serial = "Mag_HW_Serial_" + serialKey;

        // An empty smsLine drops the saved-file sentence from the SMS when no diagnostics file
        // exists.
        String smsLine = diagnosticsDisabled ? ""
                : " A Print to File was saved to the MCS/Diagnostics directory.";

        try {

            if (sendMobileMessage) {
                logInfo("Sending legacy SMS/text alert to " + maskAddress(slot.getUsername()) + "...");
                AlertSender.send(slot.getRecipient(),
                        bytesToString(SmsAlarmSettings.decrypt(slot.getMessage(), String.valueOf(slot.getTimestamp()))),
                        slot.getUsername() + slot.smsGateways[slot.getStatus()], "",
                        "MCS-Connect Alarm Alert",
                        "An Alarm has occured at " + serial
                                + ". Please check Status of the Unit."
                                + smsLine,
                        false);
                logInfo("Legacy SMS/text alert sent to " + maskAddress(slot.getUsername()) + ".");
            }

            if (sendEmail) {
                logInfo("Sending legacy email alert to " + maskAddress(slot.getPassword()) + "...");
                // The last argument is the inverse of diagnosticsDisabled, so with diagnostics
                // disabled the email is sent with false there, as the SMS always is.
                AlertSender.send(slot.getRecipient(),
                        bytesToString(SmsAlarmSettings.decrypt(slot.getMessage(), String.valueOf(slot.getTimestamp()))),
                        slot.getPassword(), slot.getHost(),
                        "MCS-Connect Alarm Alert", message, !diagnosticsDisabled);
                logInfo("Legacy email alert sent to " + maskAddress(slot.getPassword()) + ".");
            }

        } catch (NullPointerException | MessagingException | NoSuchAlgorithmException
                | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException
                | IllegalBlockSizeException | BadPaddingException e) {
            // As in sendLegacyAlert, a failed SMS also skips the email; this dialog text refers to
            // an alert message rather than a test message.
            e.printStackTrace();
            logError("Legacy alarm alert send failed: " + e.getMessage(), e);
            JOptionPane.showMessageDialog(null,
                    "<HTML>An Error has occured.<BR>Alert message was not sent. Please check setup.<HTML>");
        }
    }

    /**
     * Widens each byte straight to a char with no charset, so bytes 0 to 127 keep their code
     * points while negative bytes sign-extend: -1 becomes U+FFFF. The result has exactly one char
     * per byte.
     */
    public static String bytesToString(byte[] rawBytes) {
        char[] chars = new char[rawBytes.length];
        for (int i = 0; i < rawBytes.length; i++) {
            chars[i] = (char) rawBytes[i];
        }
        return String.valueOf(chars);
    }

    /**
     * Each line is stamped with System.currentTimeMillis on standard output and also passed to the
     * current listener when one is installed.
     */
    private void logInfo(String message) {
        System.out.println("ALARM_DELIVERY[" + System.currentTimeMillis() + "] " + message);
        if (alarmListener != null) {
            alarmListener.onMessage(message);
        }
    }

    /**
     * The exception argument is not printed; only the message reaches standard output, with an
     * ERROR marker, and the listener's onError.
     */
    private void logError(String message, Exception ignored) {
        System.out.println("ALARM_DELIVERY[" + System.currentTimeMillis() + "] ERROR " + message);
        if (alarmListener != null) {
            alarmListener.onError(message);
        }
    }

    /**
     * Null, blank and any-case "null" become "(none)". A value with '@' after its first character
     * keeps that first character, then "***", then everything from '@' on. Otherwise values of up
     * to four characters become "****" and longer ones show only their last four, so a ten-digit
     * number keeps its final four digits after "***".
     */
    private static String maskAddress(String address) {
        if (address == null || address.trim().isEmpty() || "null".equalsIgnoreCase(address.trim())) {
            return "(none)";
        }
        String value = address.trim();
        int at = value.indexOf('@');
        // An '@' at index 0 fails this test, and such a value is masked by its length instead.
        if (at > 0) {
            return value.substring(0, 1) + "***" + value.substring(at);
        }
        if (value.length() <= 4) {
            return "****";
        }
        return "***" + value.substring(value.length() - 4);
    }

    /**
     * Sends a legacy SMS/text alert and/or email indicating that the Alarm Alert
     * data could not be saved.
     */
    private void sendLegacyErrorAlert(SmsAlarmSettings slot, String message) {
        // Same channel rules as sendLegacyAlert; only the SMS text differs, telling the recipient
        // the alert data could not be saved, while the email carries the caller's message.
        if (slot.isModeZero())
            return;

        // The literal string "null" marks an unset phone number or email address.
        boolean sendMobileMessage = !slot.getUsername().matches("null");
        boolean sendEmail = !slot.getPassword().matches("null");

        String serialKey;
        if (isNewFirmware())
            serialKey = serialHelper.toHexString();
        else
            serialKey = String.format("%06d", serialInfo.serialNumber);
        String serial = "Mag_HW_Serial_" + serialKey;

        try {

            if (sendMobileMessage) {
                logInfo("Sending legacy error SMS/text alert to " + maskAddress(slot.getUsername()) + "...");
                AlertSender.send(slot.getRecipient(),
                        bytesToString(SmsAlarmSettings.decrypt(slot.getMessage(), String.valueOf(slot.getTimestamp()))),
                        slot.getUsername() + slot.smsGateways[slot.getStatus()], "",
                        "MCS-Connect Alarm Alert",
                        "An Alarm has occured at " + serial
                                + ". An Error has occured saving Alarm Alert data. Please check if Diagnostic folder is full.",
                        false);
                logInfo("Legacy error SMS/text alert sent to " + maskAddress(slot.getUsername()) + ".");
            }

            if (sendEmail) {
                logInfo("Sending legacy error email alert to " + maskAddress(slot.getPassword()) + "...");
                AlertSender.send(slot.getRecipient(),
                        bytesToString(SmsAlarmSettings.decrypt(slot.getMessage(), String.valueOf(slot.getTimestamp()))),
                        slot.getPassword(), slot.getHost(),
                        "MCS-Connect Alarm Alert", message, true);
                logInfo("Legacy error email alert sent to " + maskAddress(slot.getPassword()) + ".");
            }

        } catch (NullPointerException | MessagingException | NoSuchAlgorithmException
                | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException
                | IllegalBlockSizeException | BadPaddingException e) {
            // Unlike the other two senders, this catch does not print the stack trace; it only
            // logs and shows the dialog.
            logError("Legacy alarm alert error-message send failed: " + e.getMessage(), e);
            JOptionPane.showMessageDialog(null,
                    "<HTML>An Error has occured.<BR>Test message was not sent. Please check setup.<HTML>");
        }
    }

    /**
     * Not final, so a subclass may supply another clock; both alert passes read lastAlarm through
     * this method rather than through the field.
     */
    public UnitClock getUnitClock() {

        return unitClock;
    }

    // Alarm codes below 80 count as system alarms.
    public static boolean isLowAlarmCode(int m_flag) {

        // Negative codes pass this test too.
        if (m_flag < 80)
            return true;
        return false;
    }

    public static boolean isSensorCode(int m_flag) {

        // Only the exact code 310 counts as a sensor code.
        if (m_flag == 310)
            return true;
        return false;
    }

    public static boolean isRelayCode(int m_flag) {

        // Only the exact code 311 counts as a relay code.
        if (m_flag == 311)
            return true;
        return false;
    }

    /**
     * Sends the command with code 10 and final argument 9999; a failed command leaves clockSync as
     * it was.
     */
    public final void syncClock() {
        if (protocol.sendCommand(this.status, (byte) 1, (byte) 10, (byte) 1, (byte) 1, 9999)) {
            clockSync.fromBytes(protocol.responseData);
        }
    }

    public final void setConfigured(boolean ready) {
        this.configured = ready;
    }

    // false only if the profile requires a higher access level than the current one (-1 means no requirement)
    public final boolean isWithinLimit() {

        // Example: a required level of 3 with accessLevel 2 gives false, while -1 or any level up
        // to accessLevel gives true.
        byte chan = getProfile().requiredLevel;

        if (chan != -1 && chan > accessLevel) {
            return false;
        }

        return true;
    }

    public final void setListeners(CopyOnWriteArrayList m_list) {
        this.listeners = m_list;
    }

    // the argument is not used; the data is always marked as loaded
    public final void markLoaded(boolean loaded) {
        dataLoaded = true;
    }

    /**
     * True in two cases: the site channel is 19 and the profile's firmwareFlag is not 255, or the
     * version read from the text is at least 19. The second test keeps the first ten characters of
     * the trimmed text and parses characters 5 to 9, so a slice of "19.50" gives 19.5 and true.
     * Any exception, from short text, characters that do not parse or a missing profile, makes the
     * result false, and one raised in the first test also skips the second.
     */
    public final boolean isNewFirmware() {
        try {
            if ((siteInfo.channel == 19 && getProfile().firmwareFlag != 255)
                    || Float.parseFloat(new String(serialInfo.versionText).trim().substring(0, 10).substring(5)) >= 19)
                return true;
        } catch (Exception e) {
        }

        return false;
    }

    public final AlarmLog getAlarmLog() {
        return this.alarmLog;
    }

    public final boolean isLegacyAlerts() {
        return legacyAlerts;
    }

    public final void setLegacyAlerts(boolean legacyAlerts) {
        this.legacyAlerts = legacyAlerts;
    }

    public final boolean isPrintEnabled() {
        return printEnabled;
    }

    public final void setPrintEnabled(boolean printing) {
        this.printEnabled = printing;
    }

    // This method deletes the oldest file in the specified directory
    public static void deleteOldestFile(File folder) {
        try {
            // listFiles returns null when the folder is not a readable directory, and then nothing
            // is deleted. Subdirectories are candidates as well as files.
            File[] files = folder.listFiles();
            long oldestTime = Long.MAX_VALUE;
            File oldestFile = null;
            if (files != null) {
                for (File file : files) {
                    // Strict less-than keeps the first of equally old entries in listing order.
                    // lastModified returns 0 for an entry it cannot read, so such an entry counts
                    // as the oldest.
                    if (file.lastModified() < oldestTime) {
                        oldestTime = file.lastModified();
                        oldestFile = file;
                    }
                }
                if (oldestFile != null) {
                    // The result of delete is ignored: a non-empty directory or a file that cannot
                    // be removed simply stays, and any exception is swallowed.
                    oldestFile.delete();
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Classifies a code: returns 6 or 5 for the recognized ranges and -1 otherwise.
     */
    public static int classifyCode(int retcode, int flag) {
        // flag is the main selector. Below 80, retcode 255 gives 6, flag 11 gives 6 for any
        // retcode below 256, and otherwise flags 14, 19, 20 and 42 give 5 in each retcode range.
        // Flags from 80 to 309 and from 313 to 337 give 6; 310 to 312 and 338 upward give -1.
        int x = flag, y = retcode;
        // Examples: (255, 3) gives 6; (200, 11) gives 6; (300, 11) fails both retcode tests,
        // reaches the last switch and gives -1; (5, 42) gives 5.
        if (x < 80) {
            if (y == 255)
                return 6;
            else if (x == 11 && y < 256)
                return 6;
            else if (y < 10) {
                switch (x) {
                    case 14:
                    case 19:
                    case 20:
                    case 42:
                        return 5;

                    default:
                        break;
                }
            } else if (y < 100) {
                switch (x) {
                    case 14:
                    case 19:
                    case 20:
                    case 42:
                        return 5;

                    default:
                        break;
                }
            } else {
                switch (x) {
                    case 14:
                    case 19:
                    case 20:
                    case 42:
                        return 5;

                    default:
                        break;
                }
            }

        } else if (x < 310 || (x >= 313 && x < 338))
            return 6;

        // Also reached for flags below 80 that no switch names, for example flag 3 with retcode
        // 50.
        return -1;
    }
}
