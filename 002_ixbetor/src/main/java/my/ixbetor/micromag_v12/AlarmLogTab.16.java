package my.ixbetor.micromag_v12;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.table.DefaultTableModel;
import my.ixbetor.ColoredTable;
import my.ixbetor.CheckableHeaderPanel;
import my.ixbetor.InfoFrame;
import my.ixbetor.MonthNames;
import my.ixbetor.TimeDateEditor;
import my.ixbetor.UnitSession;
import my.ixbetor.packet.Message;
import my.ixbetor.micromag_v12.config.AlarmEntry;
import my.ixbetor.micromag_v12.config.CircuitState;
import my.ixbetor.micromag_v12.config.DeviceSettings;
import my.ixbetor.micromag_v12.labels.AlarmName;
import my.ixbetor.micromag_v12.labels.BlockConfig;
import my.ixbetor.micromag_v12.labels.ChannelName;
import my.ixbetor.micromag_v12.labels.EvapStateName;
import my.ixbetor.micromag_v12.labels.LabelRecord;
import my.ixbetor.micromag_v12.message.AlarmLogPointers;
import my.ixbetor.micromag_v12.message.CalibrationBlock;
import my.ixbetor.micromag_v12.message.ControllerClock;
import my.ixbetor.micromag_v12.message.StatusRecord;

public class AlarmLogTab extends UnitSession {

    private final DeviceSettings controlData = new DeviceSettings();
    private CircuitState[] circuitStates;
    private AlarmEntry[] authEntries;
    private ChannelName[] channelNames;
    private LabelRecord[] labels5;
    private AlarmName[] alarmNames;
    EvapStateName[] evapStateNames;
    BlockConfig[] blockConfigs;
    public AlarmLogPointers historyIndex;
    private final StatusRecord[] alarmEntries;
    private ControllerClock clockBlock;
    private CalibrationBlock[] alarmHistoryRecords;
    private ColoredTable heatPending;
    private ColoredTable activeRegion;
    private ColoredTable altTable;
    private int tableRow;
    private int tableColumn;
    private int[] aoTableRows;
    private CheckableHeaderPanel headerRenderer;
    private CheckableHeaderPanel cellRenderer;
    private boolean lockedOut;
    private int blockSize;
    private final Dimension screenSize;
    private final Font tableFont;
    private int columnScale;
    private int rowHeight;

    @Override
    public void resetCounters() {
        if (this.circuitStates[9].value != 255 || this.controlData.revision < 16) {
            this.fillHeatTable();
        }

        if (this.circuitStates[2].value != 255 || this.controlData.revision < 16) {
            this.fillReheatTable();
        }

        if (this.controlData.unitType / 16 == 2 || this.controlData.unitType / 16 == 3) {
            this.fillModGasTable();
        }

        if (this.circuitStates[139].value != 255) {
            this.fillPreHeatTable();
        }

    }

    @Override
    public void applyRecord(ColoredTable table) {
        int i;
        if (this.screenSize.width <= 800) {
            Font font = new Font("Tahoma", 0, 10);
            table.setFont(font);
            table.setRowHeight(12);
            table.getTableHeader().setFont(font);
        } else {
            table.setFont(this.tableFont);
            table.setFont(table.getFont().deriveFont(1));
            table.getTableHeader().setFont(this.tableFont);
        }

        table.setRowHeight(this.rowHeight);

        i = (this.historyIndex.writeIndex + 100 - 1) % 100;

        // count the entries of the 100-slot ring, from the newest back to the oldest
        int i2;
        for(i2 = 0; i != (this.historyIndex.startIndex + 100 - 1) % 100 && i2 < 100; ++i2) {
            i = (i + 100 - 1) % 100;
        }

        table.setModel(new DefaultTableModel(new Object[i2][5],
                new String[]{"<HTML><CENTER><BR>#</CENTER></HTML>",
                        "<HTML><CENTER><BR>Alarm</CENTER></HTML>",
                        "<HTML><CENTER><BR>Date</CENTER></HTML>",
                        "<HTML><CENTER><BR>Time</CENTER></HTML>",
                        "<HTML><CENTER>Additional<BR>Info</CENTER></HTML>"}));
        table.getColumnModel().getColumn(0).setPreferredWidth(30 + this.columnScale / 4);
        table.getColumnModel().getColumn(1).setPreferredWidth(140 + this.columnScale);
        table.getColumnModel().getColumn(2).setPreferredWidth(80 + this.columnScale / 4);
        table.getColumnModel().getColumn(3).setPreferredWidth(80 + this.columnScale);
        table.setFont(this.tableFont);
        table.setFont(table.getFont().deriveFont(1));
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(true);
        table.setColumnSelectionAllowed(false);
        table.setDragEnabled(false);
        table.setRowSelectionAllowed(false);
        table.setEnabled(true);
        table.getTableHeader().setReorderingAllowed(false);
        table.getColumnModel().getColumn(4).setPreferredWidth(80 + this.columnScale / 2);
        table.getColumnModel().getColumn(4).setCellRenderer(new AlarmInfoButtonRenderer(this));
        table.getColumnModel().getColumn(4).setCellEditor(new AlarmInfoButtonEditor(this));

        for(i = 0; i < table.getColumnCount(); ++i) {
            table.setDefaultRenderer(table.getColumnClass(i), table.cellRenderer);
        }

        table.cellRenderer.setColumnRange(1, 2);
    }

    @Override
    public void writeRecord(ColoredTable table) {
        int index = (this.historyIndex.writeIndex + 100 - 1) % 100;
        int rest = 0;
        String[][] textData = new String[100][3];

        int i;
        for(i = 0; index != (this.historyIndex.startIndex + 100 - 1) % 100 && rest < 100; ++rest) {
            index = (index + 100 - 1) % 100;
        }

        if (rest != table.getRowCount()) {
            this.applyRecord(table);
        }

        i = (this.historyIndex.writeIndex + 100 - 1) % 100;

        int currRow;
        for(currRow = 0; i != (this.historyIndex.startIndex + 100 - 1) % 100 && currRow < 100; ) {


            if (this.requestReset) {
                if (this.alarmEntries[i].alarmCode > 36 && (this.alarmEntries[i].alarmCode < 60 || this.alarmEntries[i].alarmCode >= 80)) {
                    textData[currRow][0] = this.getSubtitle(i);
                    String monthName;
                    if (this.alarmEntries[i].month > 0 && this.alarmEntries[i].month <= 12) {
                        monthName = MonthNames.names[this.alarmEntries[i].month];
                    } else {
                        monthName = "???";
                    }

                    textData[currRow][1] = String.format("%s %02d", monthName, this.alarmEntries[i].day);
                    textData[currRow][2] = String.format("%2d:%02d:%02d", this.alarmEntries[i].hour, this.alarmEntries[i].minute, this.alarmEntries[i].second);
                    ++currRow;

                }
            } else {
                textData[currRow][0] = this.getSubtitle(i);
                String month;
                if (this.alarmEntries[i].month > 0 && this.alarmEntries[i].month <= 12) {
                    month = MonthNames.names[this.alarmEntries[i].month];
                } else {
                    month = "???";
                }

                textData[currRow][1] = String.format("%s %02d", month, this.alarmEntries[i].day);
                textData[currRow][2] = String.format("%2d:%02d:%02d", this.alarmEntries[i].hour, this.alarmEntries[i].minute, this.alarmEntries[i].second);
                ++currRow;
            }

            i = (i + 100 - 1) % 100;
        }

        for(i = 0; i < currRow; ++i) {
            table.setValueLater(String.valueOf(i + 1), i, 0);
            table.setValueLater(textData[i][0], i, 1);
            table.setValueLater(textData[i][1], i, 2);
            table.setValueLater(textData[i][2], i, 3);
            table.setValueLater(new JButton(), i, 4);
        }

    }

    @Override
    public String getSubtitle(int index) {
        try {
            String name = String.valueOf(this.alarmNames[this.alarmEntries[index].alarmCode].text);
            String newName;
            if (this.alarmEntries[index].alarmCode == 3) {
                newName = name.substring(0, name.length() - 4);
                return newName + this.heatPending.getValueAt(this.alarmEntries[index].alarmIndex, 1);
            } else if (this.alarmEntries[index].alarmCode == 4) {
                newName = name.substring(0, name.length() - 4);
                return newName + this.altTable.getValueAt(this.alarmEntries[index].alarmIndex, 1);
            } else if (this.alarmEntries[index].alarmCode != 5 && this.alarmEntries[index].alarmCode != 11) {
                if (this.alarmEntries[index].alarmCode == 6 || this.alarmEntries[index].alarmCode == 43) {
                    newName = name.substring(0, name.length() - 4);
                    return newName + " " + this.alarmEntries[index].alarmIndex;
                } else if (this.alarmEntries[index].alarmIndex >= 0 && this.alarmEntries[index].alarmIndex < 5) {
                    newName = String.valueOf(this.alarmNames[this.alarmEntries[index].alarmCode].text).trim();
                    return newName + " " + this.alarmEntries[index].alarmIndex;
                } else {
                    return String.valueOf(this.alarmNames[this.alarmEntries[index].alarmCode].text).trim();
                }
            } else {
                newName = name.substring(0, name.length() - 4);
                return newName + this.activeRegion.getValueAt(this.alarmEntries[index].alarmIndex, 1);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            return String.format("UNKNOWN       ");
        }
    }

    @Override
    public void setRange(int index, int value) {
        StatusRecord statusRecord = new StatusRecord(150);
        statusRecord.alarmCode = (byte) index;
        statusRecord.alarmIndex = (byte) value;
        statusRecord.hour = (short) this.clockBlock.hour;
        statusRecord.minute = (short) this.clockBlock.minute;
        statusRecord.second = (short) this.clockBlock.second;
        statusRecord.month = (short) this.clockBlock.month;
        statusRecord.day = (short) this.clockBlock.day;
        this.protocol.addChangeRequest((byte) 2, 33, this.historyIndex.writeIndex + 1, 1, statusRecord.toBytes());
        Message message = new Message();
        message.fromBytes(this.historyIndex.toBytes(false));
        int newPosition = (message.flagF + 1) % 100;
        message.flagF = (byte) newPosition;
        if (this.historyIndex.startIndex == newPosition) {
            message.flagE = (byte) ((this.historyIndex.startIndex + 1) % 100);
        }

        this.protocol.addChangeRequest((byte) 2, 38, 1, 1, message.toBytes(false));
        this.connected = true;
    }

    private void resetState() {
        AlarmLockoutPopupV12 alarmLockoutUtility = new AlarmLockoutPopupV12(this);
        alarmLockoutUtility.setVisible(true);
    }

    public JPanel createContentPanel() {
        return new JPanel();
    }

    @Override
    public final JPanel buildPanel(byte[] data) {
        return this.createContentPanel();
    }

    @Override
    public void setFlagD(boolean flag) {
        this.requestReset = flag;
    }

    @Override
    public void refreshPanels() {
        if (!this.warned) {
            this.protocol.setAckPending(true);
            JDialog dialog = new JDialog();
            ColoredTable table = new ColoredTable();
            dialog.setTitle("Alarms Popup");
            dialog.setSize(500, 450);
            dialog.addWindowListener(new AlarmsWindowListener(this));
            JPanel panel = new JPanel();
            panel.setLayout(new BoxLayout(panel, 3));
            JScrollPane scrollPane = new JScrollPane();
            scrollPane.setHorizontalScrollBarPolicy(30);
            scrollPane.setVerticalScrollBarPolicy(22);
            scrollPane.setViewportView(table);
            panel.add(scrollPane);
            JButton printButton = new JButton("Print");
            printButton.addActionListener(new PrintAlarmGridListener(this, table));
            JButton closeButton = new JButton("Close");
            closeButton.addActionListener(new CloseAlarmsListener(this, dialog));
            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new BoxLayout(buttonPanel, 2));
            buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
            buttonPanel.add(Box.createHorizontalGlue());
            buttonPanel.add(printButton);
            buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
            buttonPanel.add(closeButton);
            panel.validate();
            panel.setBackground(Color.GRAY);
            dialog.setLocation(10, 10);
            dialog.add(panel, "Center");
            dialog.add(buttonPanel, "Last");
            this.readAlarmLog();
            this.applyRecord(table);
            this.writeRecord(table);
            this.warned = true;
            dialog.setVisible(true);
        } else {
            this.readAlarmLog();
            this.writeRecord(this.frameBuffer);
        }

    }

    public void readAlarmLog() {
        if (this.protocol.transmitMessage(this.getState(), (byte)1, (byte)38, (byte)1, (byte)1, 3)) {
            this.historyIndex.fromBytes(this.protocol.data);
            if (this.historyIndex.lastWriteIndex != this.historyIndex.writeIndex || this.historyIndex.lastStartIndex != this.historyIndex.startIndex) {

                this.blockSize = this.protocol.port.bufferSize / 8;

                for(int i = 0; i < (100 + this.blockSize - 1) / this.blockSize; ++i) {
                    int nScans = (i + 1) * this.blockSize <= 100 ? this.blockSize : 100 - i * this.blockSize;
                    if (this.protocol.transmitMessage(this.getState(), (byte) 1, (byte) 33, (byte)(i * this.blockSize + 1), (byte)nScans, 3)) {
                        byte[] blockBytes = new byte[8]; // each record is 8 bytes
                        for (int j = 0; j < nScans; j++) {
                            System.arraycopy(this.protocol.data, j << 3, blockBytes, 0, 8);
                            this.alarmEntries[i * this.blockSize + j].fromBytes(blockBytes);
                        }
                    }
                }

                this.historyIndex.lastWriteIndex = (short)this.historyIndex.writeIndex;
                this.historyIndex.lastStartIndex = (short)this.historyIndex.startIndex;
            }

        }

    }

    @Override
    public void advanceCursor() {
        this.protocol.addChangeRequest((byte)7, 1, 1, 1, new byte[0]);
    }

    public CalibrationBlock[] getAlarmOutputs() {
        return this.alarmHistoryRecords;
    }

    @Override
    public final JDialog buildTimeDialog(InfoFrame parent) {

        JDialog dialog = new JDialog(parent, true);
        dialog.setSize(500, 250);
        dialog.setTitle("Time / Date Editor");
        TimeDateEditor timeDateEditor = new TimeDateEditor(this);
        dialog.add(timeDateEditor);
        JButton okButton = timeDateEditor.getOkButton();
        okButton.addActionListener(e -> {
            dialog.setVisible(false);
        });
        JButton cancelBtn = timeDateEditor.getCancelButton();
        cancelBtn.addActionListener(e -> {
            dialog.setVisible(false);
        });

        dialog.setLocation(200, 100);
        BufferedImage image = null;

        try {
            image = ImageIO.read(this.getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
        } catch (IOException ex) {
        }

        dialog.setIconImage(image);
        dialog.setAlwaysOnTop(true);
        InfoFrame.attachDialog(dialog);
        dialog.setVisible(true);
        return dialog;
    }

    @Override
    public void applyText(String text) {
        byte mode = 0;

        for(int i = 0; i < this.authEntries.length; ++i) {
            if (text.equals(new String(this.authEntries[i].password)) &&
                    this.authEntries[i].level > mode) {
                mode = this.authEntries[i].level;
            }
        }

        this.authLevel = mode;
    }

    @Override
    public void refreshSettings() {
        if (this.protocol.transmitMessage(this.getState(),
                (byte)1, (byte)9, (byte)1, (byte)this.authEntries.length, 9999)) {

            byte[] blockBytes = new byte[8];
            for (int i = 0; i < 10; i++) {
                System.arraycopy(protocol.data, i << 3, blockBytes, 0, 8);
                this.authEntries[i].fromBytes(blockBytes);
            }
        }
    }

}
