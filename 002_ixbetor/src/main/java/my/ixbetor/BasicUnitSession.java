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
import my.ixbetor.blocks.NameBlock25;
import my.ixbetor.chiller.ChillerHeader;
import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.ChannelMessage;
import my.ixbetor.codec.ConfigData;
import my.ixbetor.codec.ControlHandle;
import my.ixbetor.codec.Header;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.ProfileBlock;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.codec2.CircuitRam;
import my.ixbetor.codec2.MacAddress;
import my.ixbetor.connection.CommLock;
import my.ixbetor.connection.Mailer;
import my.ixbetor.connection.MessageTransmitter;
import my.ixbetor.exvdata.FixedRecord;
import my.ixbetor.exvdata.PointInfo;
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
    public PointInfo getPointInfo(int index)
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
    public Snapshot getEntryQ(int index)
    {
        return null;
    }

    @Override
    public SensorReading getSensorReading(int index)
    {
        return null;
    }

    @Override
    public void setFlagD(boolean flag)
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
        printer.println("Unit " + (getState() & 0xFF) + "  " + new String(statusRecord.label, 0, 5).trim()
                + "  Version " + new String(statusRecord.label, 5, 5).trim() + "  Serial # " + statusRecord.serial
                + "  Type " + (deviceSettings.flagI & 0xFF));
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
    public void applyPacketPairRaw(ColoredTable ft1, ColoredTable ft2, byte[] data)
    {
    }

    @Override
    public void applyRecord(ColoredTable table)
    {
    }

    @Override
    public void applyText(String text)
    {
    }

    @Override
    public void applyStatusCode(byte id, short value)
    {
    }

    @Override
    public String[][] getTableA()
    {
        return null;
    }

    @Override
    public String[][] getTableB()
    {
        return null;
    }

    @Override
    public String[][] getTableC()
    {
        return null;
    }

    @Override
    public void applyByteTable(Byte[][] table)
    {
    }

    @Override
    public void writeByteTable(Byte[][] table)
    {
    }

    @Override
    public void compareByteTable(Byte[][] table)
    {
    }

    @Override
    public void writeEntry(GraphPanel gp)
    {
    }

    @Override
    public ConfigBlock2 getEntryAc(int index)
    {
        return null;
    }

    @Override
    public ChannelMessage getEntryAg(int index)
    {
        return null;
    }

    @Override
    public ChannelMessage getSecondaryConfig()
    {
        return null;
    }

    @Override
    public ShortRecord getEntryC(int index)
    {
        return null;
    }

    @Override
    public int getCodeB(int index)
    {
        return 0;
    }

    @Override
    public char getCharCode(int index)
    {
        return ' ';
    }

    @Override
    public char getCharForFlag(int index, boolean flag)
    {
        return ' ';
    }

    @Override
    public char getCharForBytes(int index, byte[] data)
    {
        return ' ';
    }

    @Override
    public void setRange(int start, int end)
    {
    }

    @Override
    public boolean hasMore()
    {
        return false;
    }

    @Override
    public SensorRecord newSensorRecord()
    {
        return null;
    }

    @Override
    public my.ixbetor.codec.DeviceInfo newDeviceInfo()
    {
        return null;
    }

    @Override
    public AnalogOutput newAnalogOutput()
    {
        return null;
    }

    @Override
    public ShortValue getEntryAe(int index)
    {
        return null;
    }

    @Override
    public FlagRecord getEntryAd(int index)
    {
        return null;
    }

    @Override
    public UnitState getStatusPanel()
    {
        return null;
    }

    @Override
    public DateRecord getClockRecord()
    {
        return modemLink;
    }

    @Override
    public void applyRecords(ColoredTable ft1, ColoredTable ft2)
    {
    }

    @Override
    public void writeRecords(ColoredTable ft1, ColoredTable ft2)
    {
    }

    @Override
    public void addPanel(JPanel panel)
    {
    }

    @Override
    public void stopTimers()
    {
        // the P/T chart; the base session reads no refrigerant, so the chart starts on the first
        MainFrame2 chart = new MainFrame2(this);
        chart.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        chart.setLocationRelativeTo(owner);
        chart.setVisible(true);
    }

    @Override
    public Measurement getEntryP(int index)
    {
        return null;
    }

    @Override
    public String getTextQ(int index)
    {
        return null;
    }

    @Override
    public String getTextR(int index)
    {
        return null;
    }

    @Override
    public String getTextS(int index)
    {
        return null;
    }

    @Override
    public String getTextT(int index)
    {
        return null;
    }

    @Override
    public JScrollPane getSummaryScroll()
    {
        return null;
    }

    @Override
    public JScrollPane getScrollPaneJ()
    {
        return null;
    }

    @Override
    public void resetTables()
    {
    }

    @Override
    public void resetCounters()
    {
    }

    @Override
    public void refreshPanels()
    {
    }

    @Override
    public ParamBlock getSettingsObject()
    {
        return null;
    }

    @Override
    public ChillerStateRam getSummaryState()
    {
        return null;
    }

    @Override
    public FixedRecord getEntryU(int index)
    {
        return null;
    }

    @Override
    public CircuitRam getEntryV(int index)
    {
        return null;
    }

    @Override
    public boolean isEntryW(int index)
    {
        return false;
    }

    @Override
    public void copyRecordJ(ColoredTable ft1, ColoredTable ft2)
    {
    }

    @Override
    public ConfigData getConfigData()
    {
        return null;
    }

    @Override
    public int applyIndexed(int index, TransmitWorker worker)
    {
        return 0;
    }

    @Override
    public boolean hasEntryNamed(int index, String name)
    {
        return false;
    }

    @Override
    public NameBlock25 getReportState()
    {
        return null;
    }

    @Override
    public JScrollPane getScrollPaneK()
    {
        return null;
    }

    @Override
    public void advanceCursor()
    {
    }

    @Override
    public void rewindCursor()
    {
    }

    @Override
    public void clearPanels()
    {
    }

    @Override
    public void refreshSummary()
    {
    }

    @Override
    public void copyRecordE(ColoredTable table)
    {
    }

    @Override
    public void applyPacket(ColoredTable table, boolean usePrimaryPort, byte[] data)
    {
    }

    @Override
    public FlagRecord[] getEntryArray()
    {
        return null;
    }

    @Override
    public boolean isNamedC(String name)
    {
        return false;
    }

    @Override
    public boolean isNamedD(String name)
    {
        return false;
    }

    @Override
    public my.ixbetor.codec.DeviceInfo getEntryAb(int index)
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
    public int getCodeA(int index)
    {
        return 0;
    }

    @Override
    public ControlHandle getMainConfig()
    {
        return null;
    }

    @Override
    public my.ixbetor.packet.Header getEntryZ(int index)
    {
        return null;
    }

    @Override
    public void applyRecordH(ColoredTable ft1, ColoredTable ft2)
    {
    }

    @Override
    public void writeRecordI(ColoredTable ft1, ColoredTable ft2)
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
    public void writeRecordD(ColoredTable table)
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
    public void copyRecordF(ColoredTable ft)
    {
    }

    @Override
    public void copyRecords(ColoredTable ft, ColoredTable errors)
    {
    }

    @Override
    public void applyRecordC(ColoredTable ft)
    {
    }

    @Override
    public int getCountG()
    {
        return 0;
    }

    @Override
    public int getCountH()
    {
        return 0;
    }

    @Override
    public int getSensorCount()
    {
        return 0;
    }

}
