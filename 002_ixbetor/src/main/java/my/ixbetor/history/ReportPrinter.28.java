package my.ixbetor.history;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import my.ixbetor.DisplayLabels;
import my.ixbetor.InfoFrame;
import my.ixbetor.MainFrame;
import my.ixbetor.TimeDateEditor;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.codec2.HeaderRecord;
import my.ixbetor.codec2.UnitStatus;
import my.ixbetor.chiller.Cell;
import my.ixbetor.exvdata.ChannelEntry;
import my.ixbetor.exvdata.CompactRecord;
import my.ixbetor.history.model.AlarmConfig;
import my.ixbetor.history.model.ControlRow;
import my.ixbetor.history.model.LineRow;
import my.ixbetor.packet.Message;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.tables.AlarmLockoutPanel;

public class ReportPrinter extends UnitSession {

    public final AlarmConfig settings = new AlarmConfig();
    
    public CompactRecord[] alarmDefs;
    
    protected final ControlRow[] alarmRows2 = new ControlRow[10];
    protected final LineRow[] alarmStates = new LineRow[10];
    public HeaderRecord[] machineStates;
    public ShortValue[] setpoints;
    public ChannelEntry[] alarmEntries;
    
    public final UnitStatus[] alarmArray = new UnitStatus[100];
    
    protected int blockSize, columnMode;
    protected int[] aoRowIndexes;
    
    private WindowPlacer windowPlacer;
    
    public Cell[] cellEditors3 = new Cell[11];
    
    @Override
    public final void applyText(String text) {
        byte b = 0;
        // Keeps the highest level among entries whose name matches the text. Levels 40 and 41 are
        // never granted. With no match, authLevel becomes 0.
        for (int i = 0; i < alarmEntries.length; i++)
            if (text.equals(new String(alarmEntries[i].name)) && alarmEntries[i].level > b && alarmEntries[i].level != (byte)40 && alarmEntries[i].level != (byte)41)
                b = alarmEntries[i].level;
        authLevel = b;
    }

    @Override
    public final void refreshSettings() {
        // The request count comes from alarmEntries.length, but the copy loop always parses 10
        // entries of 32 bytes each. The reply must therefore hold at least 320 bytes, and
        // alarmEntries must have at least 10 elements.
        int i; byte[] b; if (this.protocol.transmitMessage(getState(), (byte)1, (byte)9, (byte)1, (byte)this.alarmEntries.length, 9999)) {
            b = new byte[32];
            for (i = 0; i < 10; i++) {
                System.arraycopy(this.protocol.data, i << 5, b, 0, 32);
                this.alarmEntries[i].parse(b);
            }
        }
    }
    
    // Queues a new log record and the updated log indexes for the controller.
    @Override
    public void setRange(int SrtMon, int SrtDay) {
        UnitStatus mag43Mess; Message mSS;
        mag43Mess = new UnitStatus(255);
        mag43Mess.startMonth = (byte)SrtMon;
        mag43Mess.startDay = (byte)SrtDay;
        mag43Mess.stamp1 = (short) this.modemLink.stamp1;
        mag43Mess.stamp2 = (short) this.modemLink.stamp2;
        mag43Mess.stamp3 = (short) this.modemLink.stamp3;
        mag43Mess.stamp4 = (short) this.modemLink.stamp4;
        mag43Mess.stamp5 = (short) this.modemLink.stamp5;
        // The new record is written at lastIndex + 1, using the controller's 1-based record
        // numbers. The index update queued after it is built from the indexes read before this
        // call.
        this.protocol.addChangeRequest((byte)2, 33, this.eventLog.lastIndex + 1, 1, mag43Mess.toFrame());
        mSS = new Message();
        mSS.parse(this.eventLog.toBytes(this.scanned));
        // The write index wraps within 0..99, matching the 100-entry alarm table. For example, 99
        // advances to 0.
        mSS.flagF = (byte)((mSS.flagF + 1) % 100);
        // When the advanced write index reaches the oldest entry, the oldest index moves on by
        // one, modulo 100, so the ring always keeps one free slot between them.
        if (this.eventLog.firstIndex == mSS.flagF) {
            mSS.flagE = (byte)((this.eventLog.firstIndex + 1) % 100);
        }
        this.protocol.addChangeRequest((byte)2, 38, 1, 1, mSS.toBytes(this.scanned));
        this.connected = true;
    }
    
    public boolean checkFirmwareHeader() {
        // Header bytes 0 and 3 must equal 0x52. Byte 6 must be at least 0x36, and byte 10 at least
        // 0x4D. The values are compared as signed bytes.
        int c1 = (byte) statusRecord.header[0], c2 = (byte) statusRecord.header[3], 
            c3 = (byte) statusRecord.header[6], c4 = (byte) statusRecord.header[10], c5 = 0x52, c6 = 0x36, c7 = 0x4D, status = 0;
        if (c5 == c1 && c5 == c2 && c6 <= c3 && c7 <= c4)
            status = 1;
        return status == 1;
    }
    
    public JPanel createStatusPanel() {
        byte[] typeArray;
        // Mode 1 gives {1,1}, mode 2 gives {1,0}, and any other mode gives {0,0}.
        switch (settings.displayMode) {
            case 1:
                typeArray = new byte[] { (byte)1, (byte)1 };
            break;
            case 2:
                typeArray = new byte[] { (byte)1, (byte)0 };
            break;
            default:
                typeArray = new byte[] { (byte)0, (byte)0 };
        }
        return buildPanel(typeArray);
    }
    
    @Override
    public JPanel buildPanel(byte[] typeArray) {
        // A scanned session gets the lockout table panel. Otherwise the history panel is used.
        if (this.scanned) return (JPanel) new AlarmLockoutPanel(this, typeArray);
        else return (JPanel) new LockoutHistoryPanel(this, typeArray);
    }
    
    @Override
    public void setFlagD(boolean value) {
        this.pending = value;
    }

    @Override
    public void refreshPanels() {
        double factor = 1.0D;
        if (MainFrame.getBigFont()) factor = 1.6D;
        if (isStateAllowed()) {
            this.protocol.setAckPending(true);
            // After the first popup has been shown, later calls only reload and refresh the shared
            // frameBuffer view and open no new dialog. The view is set up only on the first call.
            if (this.warned) {
                loadTables();
                refreshAlarmView(this.frameBuffer);
                return;
            }
            JDialog ArchiveForm = new JDialog();
            ArchiveForm.setAlwaysOnTop(true);
            ArchiveForm.setTitle("Alarms Popup - This Table is static and will not update with any new Alarms.");
            // With big fonts the dialog becomes 1280 x 720 instead of 800 x 450.
            ArchiveForm.setSize((int) (800.0D * factor), (int) (450.0D * factor));
            ArchiveForm.addWindowListener(new AlarmPopupListener(this));
            JPanel dialogNorthPanel = new JPanel();
            // BoxLayout axis 3 stacks along the page axis. Axis 2 below lays the buttons along the
            // line axis.
            dialogNorthPanel.setLayout(new BoxLayout(dialogNorthPanel, 3));
            JScrollPane dialogScrollPanel = new JScrollPane();
            // Policies 30 and 22 are the Swing constants for horizontal scrolling as needed and a
            // vertical scroll bar that is always shown.
            dialogScrollPanel.setHorizontalScrollBarPolicy(30);
            dialogScrollPanel.setVerticalScrollBarPolicy(22);
            dialogScrollPanel.setViewportView(this.frameBuffer);
            dialogNorthPanel.add(dialogScrollPanel);
            JButton ArchivePrintButton = new JButton("Print");
            ArchivePrintButton.addActionListener(new PrintAlarmsListener(this));
            JButton ArchiveCloseButton = new JButton("Close");
            ArchiveCloseButton.addActionListener(new CloseDialogListener(this, ArchiveForm));
            JPanel dialogSouthPanel = new JPanel();
            dialogSouthPanel.setLayout(new BoxLayout(dialogSouthPanel, 2));
            dialogSouthPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
            dialogSouthPanel.add(Box.createHorizontalGlue());
            dialogSouthPanel.add(ArchivePrintButton);
            dialogSouthPanel.add(Box.createRigidArea(new Dimension(10, 0)));
            dialogSouthPanel.add(ArchiveCloseButton);
            dialogNorthPanel.validate();
            dialogNorthPanel.setBackground(Color.GRAY);
            ArchiveForm.setLocation(10, 10);
            ArchiveForm.add(dialogNorthPanel, "Center");
            ArchiveForm.add(dialogSouthPanel, "Last");
            loadTables();
            setupAlarmView(this.frameBuffer);
            refreshAlarmView(this.frameBuffer);
            this.warned = true;
            ArchiveForm.setVisible(true);
        }
    }

    // Reloads the alarm records in blocks when the log indexes have changed since the last read.
    public final void loadTables() {
        int rows;
        if (this.protocol.transmitMessage(getState(), (byte)1, (byte)38, (byte)1, (byte)1, 3)) {
            this.eventLog.parse(this.protocol.data);
            // The table is read again only when either log index differs from the values seen on
            // the last full read.
            if (this.eventLog.seenLastIndex != this.eventLog.lastIndex || this.eventLog.seenFirstIndex != this.eventLog.firstIndex) {
                // When the view is not visible, upgradeMode is set before the reload starts.
                if (!this.visible) this.upgradeMode = true; 
                // Each alarm record is 14 bytes, so blockSize is the number of whole records that
                // fit in one reply. A maxPayload below 14 makes blockSize zero, and the loop bound
                // then divides by zero.
                this.blockSize = this.protocol.port.maxPayload / 14; 
                // Number of requests is the ceiling of 100 / blockSize. With a maxPayload of 140,
                // blockSize is 10 and 10 requests are sent. With a maxPayload of 300, blockSize is
                // 21 and 5 requests are sent.
                for (int x = 0; x < (100 + this.blockSize - 1) / this.blockSize; ) {
                    // The last block takes only the rows that remain up to 100. With blockSize 21,
                    // the fifth request asks for 100 - 84 = 16 rows, so alarmArray is never
                    // indexed past 99.
                    rows = ((x + 1) * this.blockSize <= 100) ? this.blockSize : 100 - x * this.blockSize;
                    // Record numbers on the controller start at 1, so block x starts at x *
                    // blockSize + 1. The start and count are cast to byte, so they must stay
                    // within the 100-record table. A failed request skips that block, and those
                    // rows keep their earlier contents.
                    if (this.protocol.transmitMessage(getState(), (byte)1, (byte)33, (byte)(x * this.blockSize + 1), (byte)rows, 3)) {
                        byte[] b = new byte[14];
                        for (int y = 0; y < rows; y++) {
                            System.arraycopy(this.protocol.data, y * 14, b, 0, 14);
                            this.alarmArray[x * this.blockSize + y].parseFrame(b);
                        }
                    }
                    x++;
                }
                // The seen indexes are updated even if some block requests failed. A later call
                // reloads only when the controller's indexes change again.
                this.eventLog.seenLastIndex = (short)this.eventLog.lastIndex;
                this.eventLog.seenFirstIndex = (short)this.eventLog.firstIndex;
            }
        }
    }
    
    @Override
    public final void advanceCursor() {
        this.protocol.addChangeRequest((byte)7, 1, 1, 1, new byte[0]);
    }
    
    @Override
    public final JDialog buildTimeDialog(InfoFrame parent) {
        BufferedImage image = null;
        JDialog timeDlg = new JDialog(parent, true);
        timeDlg.setSize(500, 250);
        timeDlg.setTitle("Time / Date Editor");
        TimeDateEditor timeEditor = new TimeDateEditor(this);
        timeDlg.add(timeEditor);
        JButton buttonOK = timeEditor.getOkButton();
        buttonOK.addActionListener(e -> timeDlg.setVisible(false));
        JButton buttonCancel = timeEditor.getCancelButton();
        buttonCancel.addActionListener(e -> timeDlg.setVisible(false));
        timeDlg.setLocation(this.windowPlacer.locationFor(timeDlg.getWidth(), timeDlg.getHeight()));
        try {
            // A missing or unreadable icon leaves image null, and the dialog then uses its default
            // icon.
            image = ImageIO.read(getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
        } catch (IOException iOException) {
        }
        timeDlg.setIconImage(image);
        timeDlg.setAlwaysOnTop(true);
        InfoFrame.prepareDialog(timeDlg);
        timeDlg.setVisible(true);
        return timeDlg;
    }
    
    public static String formatHms(int seconds) {
        // For example, 3725 seconds formats as 01:02:05. Hours are not capped at 24.
        int hours = seconds / 3600;
        int remainder = seconds % 3600;
        int minutes = remainder / 60;
        seconds = remainder % 60;
        return String.format("%02d:%02d:%02d", new Object[] { Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds) });
    }
    
    public static String formatMinSec(int seconds) {
        // The result has three fields, with minutes first and a fixed 00 at the end. For example,
        // 125 seconds formats as 02:05:00.
        int minutes = seconds / 60;
        seconds %= 60;
        return String.format("%02d:%02d:%02d", new Object[] { Integer.valueOf(minutes), Integer.valueOf(seconds), Integer.valueOf(0) });
    }
    
    // Green inside the allowed band around the nominal value, yellow above it, cyan below it.
    public Color colorForValue(float value, int row, boolean isMinMax, int minRow, int maxRow) {
        short decimalPoint = this.setpoints[row].value;
        char decimalPlaces = DisplayLabels.emptyCharGrid[(this.alarmDefs[row]).partS][this.settings.displayMode];
        // Each value is formatted for display, any comma decimal separator is turned into a point,
        // and the last character (the unit) is dropped before parsing. A formatted string of just
        // one character would fail here.
        float nominal = Float.valueOf((formatValue(decimalPoint, DisplayLabels.emptyChars[(this.alarmDefs[row]).partS], decimalPlaces)).replace(",", ".").substring(0,(formatValue(decimalPoint, DisplayLabels.emptyChars[(this.alarmDefs[row]).partS], decimalPlaces)).replace(",", ".").length() - 1)).floatValue();
        float minValue = 0, maxValue = 0;
        if (this.deviceSettings.mode == -99) {
            if (isMinMax) {
                int decMin = (getRecord(minRow)).partO; char placesMin = DisplayLabels.emptyCharGrid[(this.alarmDefs[minRow]).partS][this.settings.displayMode];
                minValue = Float.valueOf((formatValue(decMin, DisplayLabels.emptyChars[(this.alarmDefs[minRow]).partS], placesMin)).replace(",", ".").substring(0,(formatValue(decMin, DisplayLabels.emptyChars[(this.alarmDefs[minRow]).partS], placesMin)).replace(",", ".").length() - 1)).floatValue();
                int decMax = (getRecord(maxRow)).partO; char placesMax = DisplayLabels.emptyCharGrid[(this.alarmDefs[maxRow]).partS][this.settings.displayMode];
                maxValue = Float.valueOf((formatValue(decMax, DisplayLabels.emptyChars[(this.alarmDefs[maxRow]).partS], placesMax)).replace(",", ".").substring(0,(formatValue(decMax, DisplayLabels.emptyChars[(this.alarmDefs[maxRow]).partS], placesMax)).replace(",", ".").length() - 1)).floatValue();
            } else if ((getRecord(5)).partN != 255) {
                int decMin = (getRecord(5)).partO; char placesMin = DisplayLabels.emptyCharGrid[(this.alarmDefs[minRow]).partS][this.settings.displayMode];
                minValue = Float.valueOf((formatValue(decMin, DisplayLabels.emptyChars[(this.alarmDefs[minRow]).partS], placesMin)).replace(",", ".").substring(0,(formatValue(decMin, DisplayLabels.emptyChars[(this.alarmDefs[minRow]).partS], placesMin)).replace(",", ".").length() - 1)).floatValue();
                int decMax = (getRecord(5)).partP; char placesMax = DisplayLabels.emptyCharGrid[(this.alarmDefs[maxRow]).partS][this.settings.displayMode];
                maxValue = Float.valueOf((formatValue(decMax, DisplayLabels.emptyChars[(this.alarmDefs[maxRow]).partS], placesMax)).replace(",", ".").substring(0,(formatValue(decMax, DisplayLabels.emptyChars[(this.alarmDefs[maxRow]).partS], placesMax)).replace(",", ".").length() - 1)).floatValue();
            } else {
                int decMin = (this.cellEditors3[0]).value; char placesMin = DisplayLabels.emptyCharGrid[(this.alarmDefs[minRow]).partS][this.settings.displayMode];
                minValue = Float.valueOf((formatValue(decMin, DisplayLabels.emptyChars[(this.alarmDefs[minRow]).partS], placesMin)).replace(",", ".").substring(0,(formatValue(decMin, DisplayLabels.emptyChars[(this.alarmDefs[minRow]).partS], placesMin)).replace(",", ".").length() - 1)).floatValue();
                int decMax = (this.cellEditors3[0]).value; char placesMax = DisplayLabels.emptyCharGrid[(this.alarmDefs[maxRow]).partS][this.settings.displayMode];
                maxValue = Float.valueOf((formatValue(decMax, DisplayLabels.emptyChars[(this.alarmDefs[maxRow]).partS], placesMax)).replace(",", ".").substring(0,(formatValue(decMax, DisplayLabels.emptyChars[(this.alarmDefs[maxRow]).partS], placesMax)).replace(",", ".").length() - 1)).floatValue();
            } 
        } else if (isMinMax) {
            int decMin = (this.setpoints[minRow]).value; char placesMin = DisplayLabels.emptyCharGrid[(this.alarmDefs[minRow]).partS][this.settings.displayMode];
            minValue = Float.valueOf((formatValue(decMin, DisplayLabels.emptyChars[(this.alarmDefs[minRow]).partS], placesMin)).replace(",", ".").substring(0,(formatValue(decMin, DisplayLabels.emptyChars[(this.alarmDefs[minRow]).partS], placesMin)).replace(",", ".").length() - 1)).floatValue();
            int decMax = (this.setpoints[maxRow]).value; char placesMax = DisplayLabels.emptyCharGrid[(this.alarmDefs[maxRow]).partS][this.settings.displayMode];
            maxValue = Float.valueOf((formatValue(decMax, DisplayLabels.emptyChars[(this.alarmDefs[maxRow]).partS], placesMax)).replace(",", ".").substring(0,(formatValue(decMax, DisplayLabels.emptyChars[(this.alarmDefs[maxRow]).partS], placesMax)).replace(",", ".").length() - 1)).floatValue();
        } else {
            minValue = Float.valueOf((formatValue(minRow, DisplayLabels.emptyChars[(this.alarmDefs[row]).partS], decimalPlaces)).replace(",", ".").substring(0,(formatValue(minRow, DisplayLabels.emptyChars[(this.alarmDefs[row]).partS], decimalPlaces)).replace(",", ".").length() - 1)).floatValue();
            maxValue = Float.valueOf((formatValue(maxRow, DisplayLabels.emptyChars[(this.alarmDefs[row]).partS], decimalPlaces)).replace(",", ".").substring(0,(formatValue(maxRow, DisplayLabels.emptyChars[(this.alarmDefs[row]).partS], decimalPlaces)).replace(",", ".").length() - 1)).floatValue();
        } 
        // The band is nominal - maxValue to nominal + minValue, with both ends inclusive. For
        // example, with a nominal of 10.0, a minValue of 1.5 and a maxValue of 2.0, values from
        // 8.0 to 11.5 show green.
        if (value <= nominal + minValue && value >= nominal - maxValue)
            return Color.GREEN; 
        if (value > nominal + minValue)
            return Color.YELLOW;
        if (value < nominal - maxValue)
            return Color.CYAN;
        // Reached only when value is NaN or the band edges are NaN.
        return Color.BLACK;
    }
}
