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
import my.ixbetor.chiller.ChillerHeader;
import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.ControlHandle;
import my.ixbetor.codec.Header;
import my.ixbetor.codec.InfoRecord;
import my.ixbetor.codec.LimitSet;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.ProfileBlock;
import my.ixbetor.codec.SensorConfig;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec2.MacAddress;
import my.ixbetor.connection.CommLock;
import my.ixbetor.connection.Mailer;
import my.ixbetor.connection.MessageTransmitter;
import my.ixbetor.device.hardware.HardwareEntry;
import my.ixbetor.device.hardware.HardwareStatus;
import my.ixbetor.device.model.ModelEntry;
import my.ixbetor.device.model.ModelTable;
import my.ixbetor.format.events.Cursor2;
import my.ixbetor.packet.ChannelRecord;
import my.ixbetor.packet.ChannelSetting;
import my.ixbetor.packet.DataBlock;
import my.ixbetor.packet.DateRecord;
import my.ixbetor.packet.DeviceInfo;
import my.ixbetor.packet.HistoryRecord;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.Message;
import my.ixbetor.packet.SensorReading;
import my.ixbetor.packet.ShortRecord;
import my.ixbetor.packet.StatusEntry;
import my.ixbetor.packet.StatusFrame;
import my.ixbetor.packet.UnitState;
import my.ixbetor.packet.WordPair;
import java.io.PrintStream;
import my.ixbetor.connection.CommLock;

/**
 * The session of a unit whose model has no session class of its own yet: it knows the unit by its
 * identity records (class 0x1F and 0x01), polls that identity to tell online from offline, and
 * prints it. It has no records of a model, so the record accessors give none.
 */
public class BasicUnitSession extends UnitSession
{
    public BasicUnitSession(CommLock comm)
    {
        super(comm);
    }

    @Override
    public String[] getNames()
    {
        return labels;
    }

    @Override
    public ChannelRecord getChannelRecord(int index)
    {
        return null;
    }

    @Override
    public AnalogOutput getAnalogOutput(int index)
    {
        return null;
    }

    @Override
    public SensorRecord getSensorRecord(int index)
    {
        return null;
    }

    @Override
    public HistoryRecord getHistoryRecord(int index)
    {
        return null;
    }

    @Override
    public SensorReading getSensorReading(int index)
    {
        return null;
    }

    @Override
    public void setDisplayFlag(boolean flag)
    {
    }

    @Override
    public JScrollPane getScrollPane()
    {
        return scrollPane;
    }

    @Override
    public void readLines(BufferedReader reader, String[] files)
    {
    }

    @Override
    public void loadFile(File file)
    {
    }

    @Override
    public void saveToFile(File path)
    {
    }

    @Override
    public void printRecords(PrintStream printer, ColoredTable records, ColoredTable errors)
    {
    }

    @Override
    public void printHeader(PrintStream printer)
    {
        printer.println("Unit " + (getState() & 0xFF) + "  " + new String(statusRecord.label).trim()
                + "  Serial # " + statusRecord.serial + "  Type " + (deviceSettings.flagI & 0xFF));
    }

    @Override
    public void refreshDisplay()
    {
        initialized = tryAdvanceState();
    }

    @Override
    public void updateLabel(JLabel label)
    {
        // One poll: the unit is asked for its identity again; failures are counted and the
        // unit shows offline once more than 5 follow one another.
        if (tryAdvanceState()) {
            resetAttemptsIfExceeded();
            enabled = true;
            initialized = true;
        } else if (incrementAttemptAndCheck()) {
            enabled = false;
        }
        if (label != null)
            label.setText(enabled ? "Online" : "Offline");
    }

    @Override
    public void refreshStatus()
    {
        enabled = tryAdvanceState();
    }

    @Override
    public boolean isReady()
    {
        return initialized;
    }

    @Override
    public void refreshSettings()
    {
    }

    @Override
    public void refreshAll()
    {
    }

    @Override
    public void saveAll()
    {
    }

    @Override
    public ToggleCounter getEntryByName(String entry)
    {
        return null;
    }

    @Override
    public byte getCommandByte()
    {
        return 0;
    }

    @Override
    public void clearSummary()
    {
    }

    @Override
    public StatusFrame[] getRecordList()
    {
        return null;
    }

    @Override
    public JPanel buildPanel(byte[] bytes)
    {
        return null;
    }

    @Override
    public void applyScrollPacket(JScrollPane scroll, byte[] bytes)
    {
    }

    @Override
    public Cursor2 getEventSource()
    {
        return null;
    }

    @Override
    public void writePacketPair(ColoredTable ft1, ColoredTable ft2, boolean flag, byte[] data)
    {
    }

    @Override
    public void applyRecordsFlagged(ColoredTable ft1, ColoredTable ft2, boolean flag)
    {
    }

    @Override
    public void applyPacketPair(ColoredTable ft1, ColoredTable ft2, boolean flag, byte[] data)
    {
    }

    @Override
    public void writeRecordBytes(ColoredTable ft1, ColoredTable ft2, byte[] data)
    {
    }

    @Override
    public void applyRecord(ColoredTable table)
    {
    }

    @Override
    public void setStatusText(String text)
    {
    }

    @Override
    public void writeValue(byte id, short value)
    {
    }

    @Override
    public String[][] getPrimaryTable()
    {
        return null;
    }

    @Override
    public String[][] getSecondaryTable()
    {
        return null;
    }

    @Override
    public String[][] getTertiaryTable()
    {
        return null;
    }

    @Override
    public void loadPrimaryTable(Byte[][] table)
    {
    }

    @Override
    public void loadSecondaryTable(Byte[][] table)
    {
    }

    @Override
    public void loadTertiaryTable(Byte[][] table)
    {
    }

    @Override
    public void detachEntry(GraphPanel gp)
    {
    }

    @Override
    public SensorConfig getSensorConfig(int index)
    {
        return null;
    }

    @Override
    public ChannelSetting getChannelSetting(int index)
    {
        return null;
    }

    @Override
    public SensorConfig getActiveSensorConfig()
    {
        return null;
    }

    @Override
    public ShortRecord getShortRecord(int index)
    {
        return null;
    }

    @Override
    public int getChannelCode(int index)
    {
        return 0;
    }

    @Override
    public char getUnitChar(int index)
    {
        return ' ';
    }

    @Override
    public char getSuffixChar(int index, boolean flag)
    {
        return ' ';
    }

    @Override
    public char getSuffixCharFor(int index, byte[] data)
    {
        return ' ';
    }

    @Override
    public void setRange(int start, int end)
    {
    }

    @Override
    public boolean isOnline()
    {
        return enabled;
    }

    @Override
    public SensorRecord getCurrentSensorRecord()
    {
        return null;
    }

    @Override
    public InfoRecord getCurrentInfoRecord()
    {
        return null;
    }

    @Override
    public AnalogOutput getCurrentAnalogOutput()
    {
        return null;
    }

    @Override
    public StatusEntry getStatusEntry(int index)
    {
        return null;
    }

    @Override
    public StatusFrame getStatusFrame(int index)
    {
        return null;
    }

    @Override
    public UnitState getUnitState()
    {
        return null;
    }

    @Override
    public DateRecord getClockRecord()
    {
        return null;
    }

    @Override
    public void transferRecords(ColoredTable ft1, ColoredTable ft2)
    {
    }

    @Override
    public void syncRecords(ColoredTable ft1, ColoredTable ft2)
    {
    }

    @Override
    public void attachPanel(JPanel panel)
    {
    }

    @Override
    public void resetView()
    {
    }

    @Override
    public Measurement getMeasurement(int index)
    {
        return null;
    }

    @Override
    public String getChannelName(int index)
    {
        return null;
    }

    @Override
    public String getChannelUnit(int index)
    {
        return null;
    }

    @Override
    public String getChannelDescription(int index)
    {
        return null;
    }

    @Override
    public String getChannelTag(int index)
    {
        return null;
    }

    @Override
    public JScrollPane getDetailPane()
    {
        return null;
    }

    @Override
    public JScrollPane getSummaryPane()
    {
        return null;
    }

    @Override
    public void loadSettings()
    {
    }

    @Override
    public void storeSettings()
    {
    }

    @Override
    public void resetSettings()
    {
    }

    @Override
    public ParamBlock getParamBlock()
    {
        return null;
    }

    @Override
    public ModelTable getModelTable()
    {
        return null;
    }

    @Override
    public ModelEntry getModelEntry(int index)
    {
        return null;
    }

    @Override
    public HardwareEntry getHardwareEntry(int index)
    {
        return null;
    }

    @Override
    public boolean isChannelEnabled(int index)
    {
        return false;
    }

    @Override
    public void reviewRecords(ColoredTable ft1, ColoredTable ft2)
    {
    }

    @Override
    public LimitSet getLimitSet()
    {
        return null;
    }

    @Override
    public int findEntry(int index, ChannelFilter filter)
    {
        return 0;
    }

    @Override
    public boolean setEntryName(int index, String name)
    {
        return false;
    }

    @Override
    public HardwareStatus getHardwareStatus()
    {
        return null;
    }

    @Override
    public JScrollPane getStatusPane()
    {
        return null;
    }

    @Override
    public void startMonitor()
    {
    }

    @Override
    public void stopMonitor()
    {
    }

    @Override
    public void pauseMonitor()
    {
    }

    @Override
    public void resumeMonitor()
    {
    }

    @Override
    public void checkRecord(ColoredTable table)
    {
    }

    @Override
    public void applyPacket(ColoredTable table, boolean usePrimaryPort, byte[] data)
    {
    }

    @Override
    public DataBlock[] getDataBlocks()
    {
        return null;
    }

    @Override
    public boolean containsName(String name)
    {
        return false;
    }

    @Override
    public boolean matchesName(String name)
    {
        return false;
    }

    @Override
    public InfoRecord getInfoRecord(int index)
    {
        return null;
    }

    @Override
    public void writeRecord(ColoredTable table)
    {
    }

    @Override
    public Header getDiagnostics()
    {
        return null;
    }

    @Override
    public int getCode(int index)
    {
        return 0;
    }

    @Override
    public ControlHandle getMainConfig()
    {
        return null;
    }

    @Override
    public void writeRecordSet(ColoredTable ft1, ColoredTable ft2)
    {
    }

    @Override
    public void applyRecordSet(ColoredTable ft1, ColoredTable ft2)
    {
    }

    @Override
    public int getRecordCount()
    {
        return 0;
    }

    @Override
    public void applyRecordPair(ColoredTable ft1, ColoredTable ft2)
    {
    }

    @Override
    public void writeRecordPair(ColoredTable ft1, ColoredTable ft2)
    {
    }

    @Override
    public void writeRecordTable(ColoredTable table)
    {
    }

    @Override
    public int getIndex()
    {
        return 0;
    }

    @Override
    public void applyFlag(Boolean flag)
    {
    }

    @Override
    public void applyEntry(GraphPanel gp)
    {
    }

    @Override
    public void compareRecords(ColoredTable ft1, ColoredTable ft2)
    {
    }

    @Override
    public void mergeRecords(ColoredTable ft1, ColoredTable ft2)
    {
    }

    @Override
    public void setLocked(boolean flag)
    {
    }

    @Override
    public void applyFlags(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6)
    {
    }

    @Override
    public void writeRecordsFlagged(ColoredTable ft, ColoredTable errors, boolean verbose)
    {
    }

    @Override
    public void writePacket(ColoredTable table, boolean usePrimaryPort, byte[] data)
    {
    }

    @Override
    public void applyRecordTable(ColoredTable ft)
    {
    }

    @Override
    public void compareRecordsError(ColoredTable ft, ColoredTable errors)
    {
    }

    @Override
    public void applyFlagRecord(ColoredTable ft)
    {
    }

    @Override
    public int getFirstCount()
    {
        return 0;
    }

    @Override
    public int getSecondCount()
    {
        return 0;
    }

    @Override
    public int getThirdCount()
    {
        return 0;
    }

}
