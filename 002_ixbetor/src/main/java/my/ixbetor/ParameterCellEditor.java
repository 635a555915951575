/*
 * A table cell editor that never returns an in-cell component. On a double-click it reads the
 * row's sensor record and picks a modal dialog from the record's input type, the session's auth
 * level and its busy flag, then returns null. Dialogs written here save by decoding the stored
 * record bytes into a layout chosen by the session's product code (5, 9, 10, or any other). They
 * change the edited fields and send the bytes back with sendPacket, so all other fields keep their
 * stored values. The user value and sensor display dialogs mark the session busy while open, and
 * most branches refuse to open a dialog while it is busy.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import my.ixbetor.codec.SensorRecord;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.editors.EditorDialog;
import my.ixbetor.editors.RegisterEditorDialog;
import my.ixbetor.editors.SensorTypeEditor;
import my.ixbetor.editors.SnowRemovalDialog;
import my.ixbetor.micromag_v12.config.AoBlock;
import my.ixbetor.tables2.AlarmDisplay;
import my.ixbetor.drive.config.ChannelRecord;
import my.ixbetor.drive.config.DeviceTable;
import my.ixbetor.tables.SensorDisplayEditor;
import my.ixbetor.tables.ValveTablePanel;
import my.ixbetor.outputs.model.Frame42;

public final class ParameterCellEditor
extends DefaultCellEditor {
    /**
     * Package-private so the dialog window listeners can set and clear its busy flag.
     */
    UnitSession device;
    private WindowPlacer placer = new WindowPlacer();
    /**
     * The first InfoFrame among the open frames, used as owner of every dialog built here; it
     * stays null when none is open.
     */
    private Frame ownerFrame = null;

    public ParameterCellEditor(JTextField textField, UnitSession session) {
        super(textField);
        // Editing starts only on a double-click, so a single click just selects the cell.
        this.setClickCountToStart(2);
        this.device = session;
        // Stops at the first InfoFrame found; any later ones are ignored.
        for (Frame frame : MainFrame.getFrames()) {
            if (!(frame instanceof InfoFrame)) continue;
            this.ownerFrame = frame;
            return;
        }
    }

    @Override
    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The row's input type selects the dialog. The user value editor needs auth level 10;
        // every other dialog needs level 20.
        int code = this.getEntry(row).inputType;
        if (this.device.authLevel >= 10 && code == 120) {
            if (this.device.busy) return null;
            this.showUserValueEditor(table, row);
            return null;
        }
        // Codes 90, 138, 182 and 17 share the sensor type editor. The combo box exists only to
        // build that editor, and the busy check comes after construction, so the editor is created
        // even when nothing is shown.
        if (this.device.authLevel >= 20 && (code == 90 || code == 138 || code == 182 || code == 17)) {
            JComboBox<String> comboBox = new JComboBox<String>();
            SensorTypeEditor sensorTypeEditor = new SensorTypeEditor(comboBox, this.device);
            if (this.device.busy) return null;
            sensorTypeEditor.showSensorDialog(row, table, code);
            return null;
        }
        // Assumes the session is an AlarmDisplay. If it is not, the ClassCastException is caught
        // and printed, and no dialog appears.
        if (this.device.authLevel >= 20 && code == 197) {
            try {
                DeviceTable statusTable = ((AlarmDisplay)this.device).getStatusTable();
                EditorDialog editorDialog = EditorDialog.showSensorEditor("Sensor", ((AlarmDisplay)this.device).getSignal2(row), statusTable, (AlarmDisplay)this.device, row);
                InfoFrame.centerOnScreen(editorDialog);
                editorDialog.setVisible(true);
                return null;
            }
            catch (Exception exception) {
                System.out.println(exception);
                exception.printStackTrace();
            }
            return null;
        }
        // Same flow as code 197, but it opens the register editor for the row's signal.
        if (this.device.authLevel >= 20 && code == 196) {
            try {
                DeviceTable statusTable = ((AlarmDisplay)this.device).getStatusTable();
                RegisterEditorDialog registerEditorDialog = RegisterEditorDialog.showSensorEditor("Sensor", ((AlarmDisplay)this.device).getSignal2(row), statusTable, (AlarmDisplay)this.device, row);
                InfoFrame.centerOnScreen(registerEditorDialog);
                registerEditorDialog.setVisible(true);
                return null;
            }
            catch (Exception exception) {
                System.out.println(exception);
                exception.printStackTrace();
            }
            return null;
        }
        // The sensor display editor casts the session to ValveTablePanel inside
        // showSensorDisplayEditor.
        if (this.device.authLevel >= 20 && code == 163) {
            if (this.device.busy) return null;
            this.showSensorDisplayEditor(table, row);
            return null;
        }
        if (this.device.authLevel >= 20 && code == 168) {
            if (this.device.busy) return null;
            this.setVirtualSensor(row);
            return null;
        }
        // A snow removal dialog opens only for input type 147 whose sensor code is 198. Type ten
        // sessions pass the AlarmDisplay signal and type eight sessions pass the ValveTablePanel
        // valve entry; any other unit type opens nothing.
        if (this.device.authLevel >= 20 && code == 147 && this.getEntry(row).sensorCode == 198) {
            try {
                if (this.device.isTypeTen()) {
                    SnowRemovalDialog snowRemovalDialog = SnowRemovalDialog.open(((AlarmDisplay)this.device).getSignal2(row), (AlarmDisplay)this.device, row);
                    InfoFrame.centerOnScreen(snowRemovalDialog);
                    snowRemovalDialog.setVisible(true);
                    return null;
                }
                if (this.device.isTypeEight()) {
                    SnowRemovalDialog snowRemovalDialog = SnowRemovalDialog.open(((ValveTablePanel)this.device).getValveEntry(row), (ValveTablePanel)this.device, row);
                    InfoFrame.centerOnScreen(snowRemovalDialog);
                    snowRemovalDialog.setVisible(true);
                    return null;
                }
            }
            catch (Exception exception) {
                System.out.println(exception);
                exception.printStackTrace();
            }
            return null;
        }
        // From here on, the row gets a filter dialog, and only sessions at level 20 or higher
        // reach it.
        if (this.device.authLevel < 20) return null;
        if (code == 90) return null;
        if (code == 120) return null;
        if (this.device.busy) return null;
        // On/off contact inputs get the combined filter, NO/NC and display text dialog; all other
        // inputs get the filter-only dialog below.
        if (this.hasContactOptions(row)) {
            this.showNameTypeEditor(row, table);
            return null;
        }
        final JDialog dialog = new JDialog(this.ownerFrame, true);
        dialog.addWindowListener(new FrameStateListener3(this));
        dialog.setSize(210, 100);
        dialog.setTitle("SI Filter Editor");
        final JPanel panel = new JPanel();
        panel.setSize(210, 100);
        panel.setLayout(new FlowLayout());
        panel.setBackground(Color.GRAY);
        JLabel label = new JLabel("Filter(Time in Sec.)");
        label.setMaximumSize(new Dimension(70, 20));
        label.setForeground(Color.WHITE);
        panel.add(label);
        final JTextField filterField = new JTextField("", 6);
        filterField.setSize(100, (int)filterField.getSize().getHeight());
        filterField.setMaximumSize(new Dimension(100, (int)filterField.getSize().getHeight()));
        filterField.setMinimumSize(new Dimension(100, (int)filterField.getSize().getHeight()));
        filterField.setHorizontalAlignment(0);
        // The filter is shown from the stored record's enableFlag, whatever layout is used on
        // save.
        filterField.setText(String.valueOf(this.getEntry(row).enableFlag));
        panel.add(filterField);
        JButton okButton = new JButton("OK");
        okButton.setMaximumSize(new Dimension(20, 20));
        okButton.addActionListener(event -> {
            byte filter;
            // Byte.parseByte throws NumberFormatException on text that is not a number in
            // -128..127, for example "abc" or "200". A parsed value outside 0..60, such as 61,
            // shows the message and keeps the dialog open with nothing sent.
            if ((filter = Byte.parseByte(filterField.getText())) < 0 || filter > 60) {
                JOptionPane.showMessageDialog(filterField, "Out of Range. Values not changed.");
                return;
            }
            // Product code 5 saves through AoBlock.filterTime and 9 through Frame42.filterTime.
            // Code 10 uses ChannelRecord.enableFlag, and any other code uses PointInfo.enableFlag.
            if (this.device.productCode == 5) {
                AoBlock aoBlock = new AoBlock();
                aoBlock.fromBytes(this.getEntry(row).toBytes());
                aoBlock.filterTime = filter;
                // The entry number sent is row + 1, so table row 0 is written as entry 1, one
                // record at a time.
                this.device.protocol.sendPacket((byte)2, 5, row + 1, 1, aoBlock.toBytes());
            } else if (this.device.productCode == 9) {
                Frame42 frame42 = new Frame42();
                frame42.fromBytes(this.getEntry(row).toBytes());
                frame42.filterTime = filter;
                this.device.protocol.sendPacket((byte)2, 5, row + 1, 1, frame42.toBytes());
            } else if (this.device.productCode == 10) {
                ChannelRecord channelRecord = new ChannelRecord();
                channelRecord.fromBytes(this.getEntry(row).toBytes());
                channelRecord.enableFlag = filter;
                this.device.protocol.sendPacket((byte)2, 5, row + 1, 1, channelRecord.toBytes());
            } else {
                PointInfo pointInfo = new PointInfo();
                pointInfo.fromBytes(this.getEntry(row).toBytes());
                pointInfo.enableFlag = filter;
                this.device.protocol.sendPacket((byte)2, 5, row + 1, 1, pointInfo.toBytes());
            }
            // The dialog only closes after a packet was sent; the out-of-range path returned
            // above.
            dialog.setVisible(false);
            dialog.dispose();
        });
        panel.add(okButton);
        JButton cancelButton = new JButton("CANCEL");
        cancelButton.addActionListener(event -> {
            dialog.setVisible(false);
            dialog.dispose();
        });
        panel.add(cancelButton);
        dialog.setLocation(this.placer.centeredPosition(dialog.getWidth(), dialog.getHeight()));
        dialog.add(panel);
        InfoFrame.centerOnScreen(dialog);
        dialog.setVisible(true);
        dialog.setDefaultCloseOperation(2);
        table.setFocusable(false);
        filterField.setFocusable(true);
        filterField.requestFocus();
        return null;
    }

    /** The stored sensor input record of the given row. */
    private SensorRecord getEntry(int row) {
        return this.device.getSensorRecord(row);
    }

    /** The row's record decoded in the type-five/nine layout, which keeps NO/NC and display text apart. */
    private AoBlock getFiveEntry(int row) {
        AoBlock aoBlock = new AoBlock();
        aoBlock.fromBytes(this.getEntry(row).toBytes());
        return aoBlock;
    }

    /** Inputs with unit code 12 are on/off contacts, so they also offer NO/NC and display text. */
    private boolean hasContactOptions(int row) {
        return this.getEntry(row).sensorCode == 12;
    }

    /**
     * Edits the two vane adjustments of a virtual sensor. It always saves through the PointInfo
     * layout, whatever the product code.
     */
    private void setVirtualSensor(int row) {
        // refresh the entry from the unit before editing it
        if (this.device.protocol.request(this.device.getState(), (byte)1, (byte)5, (byte)(row + 1), (byte)1, 9999)) {
            // The reply is taken as a 64-byte record from the start of the protocol's data buffer.
            // If the request fails, the dialog shows the record already held.
            byte[] record = new byte[64];
            System.arraycopy(this.device.protocol.data, 0, record, 0, 64);
            this.getEntry(row).fromBytes(record);
        }
        JTextField openField = new JTextField();
        JTextField closeField = new JTextField();
        Object[] message = new Object[]{"Open Vanes Adj. % (ex. 45.3):", openField, "Close Vanes Adj. % (ex. 45.3):", closeField};
        // adjustments are stored in tenths of a percent
        openField.setText(String.valueOf(this.getEntry(row).calibrationLow / 10.0f));
        closeField.setText(String.valueOf(this.getEntry(row).calibrationHigh / 10.0f));
        // Option type 2 is OK_CANCEL_OPTION, and only OK (0) saves. Cancel or closing the window
        // leaves the unit unchanged.
        int choice = JOptionPane.showConfirmDialog(null, message, "Enter Virtual Vane Sensor Info", 2);
        if (choice != 0) return;
        PointInfo pointInfo = new PointInfo();
        // Float.valueOf throws NumberFormatException on text that is not a number, and nothing
        // here catches it.
        float open = Float.valueOf(openField.getText()).floatValue();
        float close = Float.valueOf(closeField.getText()).floatValue();
        pointInfo.fromBytes(this.getEntry(row).toBytes());
        // Percent is stored as tenths, and the cast drops any finer digits: 45.3 becomes 453, and
        // 45.36 also becomes 453.
        pointInfo.calibrationLow = (short)(open * 10.0f);
        pointInfo.calibrationHigh = (short)(close * 10.0f);
        this.device.protocol.sendPacket((byte)2, 5, row + 1, 1, pointInfo.toBytes());
    }

    private void showUserValueEditor(JTable table, int row) {
        JDialog dialog = new JDialog(this.ownerFrame, true);
        // The panel is given the session, row and table; the dialog is sized from the panel's
        // preferred size, plus 30 pixels in height.
        RangeOperatorPanel rangeOperatorPanel = new RangeOperatorPanel(this.device, row, table);
        dialog.addWindowListener(new UserValueDialogListener(this));
        dialog.setTitle("User Value Editor");
        dialog.setSize((int)rangeOperatorPanel.getPreferredSize().getWidth(), (int)rangeOperatorPanel.getPreferredSize().getHeight() + 30);
        dialog.setLayout(new GridBagLayout());
        dialog.setBackground(Color.GRAY);
        dialog.setDefaultCloseOperation(2);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        dialog.add(rangeOperatorPanel, gridBagConstraints);
        // The dialog is shown only for input type 120 when the session label text does not match
        // the pattern in helpMessages[27], and matches() treats that text as a regular expression.
        // Otherwise the dialog is built but never made visible, so its listener never marks the
        // session busy.
        if (this.getEntry(row).inputType == 120 && !this.device.label.getText().matches(StatusStrings.helpMessages[27])) {
            dialog.setLocation(this.placer.centeredPosition(dialog.getWidth(), dialog.getHeight()));
            BufferedImage image = null;
            try {
                // A failed image read leaves image null, and the dialog then gets no icon of its
                // own.
                image = ImageIO.read(this.getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
            }
            catch (IOException ioException) {
                // the dialog is shown without an icon
            }
            dialog.setIconImage(image);
            InfoFrame.centerOnScreen(dialog);
            dialog.setVisible(true);
        }
    }

    /**
     * Lays out filter, NO/NC and display text on a four-row grid. Type five/nine sessions read the
     * current values from the AoBlock layout and the others from the plain record.
     */
    private void showNameTypeEditor(final int row, final JTable table) {
        final JDialog dialog = new JDialog(this.ownerFrame, true);
        dialog.addWindowListener(new FrameStateListenerCopy(this));
        dialog.setSize(350, 180);
        dialog.setTitle("SI Filter/NC or NO/Name Type Editor");
        final JPanel panel = new JPanel();
        panel.setSize(350, 180);
        panel.setLayout(new GridBagLayout());
        panel.setBackground(Color.GRAY);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Fill 2 is HORIZONTAL and anchor 18 is NORTHWEST. The one constraints object is reused,
        // so each add keeps any value not reset before it.
        gridBagConstraints.fill = 2;
        JLabel filterLabel = new JLabel("Filter(Time in Sec.)");
        filterLabel.setMaximumSize(new Dimension(70, 20));
        filterLabel.setForeground(Color.WHITE);
        gridBagConstraints.anchor = 18;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 30);
        panel.add(filterLabel, gridBagConstraints);
        final JTextField filterField = new JTextField("", 6);
        filterField.setSize(100, (int)filterField.getSize().getHeight());
        filterField.setMaximumSize(new Dimension(100, (int)filterField.getSize().getHeight()));
        filterField.setMinimumSize(new Dimension(100, (int)filterField.getSize().getHeight()));
        filterField.setHorizontalAlignment(0);
        filterField.setText(String.valueOf(this.getEntry(row).enableFlag));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // Gridwidth 0 is REMAINDER, making the field end its row; it is set back to 1 before the
        // next row.
        gridBagConstraints.gridwidth = 0;
        panel.add(filterField, gridBagConstraints);
        JLabel contactLabel = new JLabel("NO or NC");
        contactLabel.setMaximumSize(new Dimension(70, 20));
        contactLabel.setForeground(Color.WHITE);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 1;
        panel.add(contactLabel, gridBagConstraints);
        final JComboBox contactCombo = new JComboBox();
        contactCombo.setMinimumSize(new Dimension(100, (int)contactCombo.getSize().getHeight()));
        String[] contactLabels = DisplayLabels.contactLabels;
        // Only the first two contact labels are offered, so the stored contact value maps to index
        // 0 or 1.
        for (int i = 0; i < 2; ++i) {
            contactCombo.addItem(contactLabels[i]);
        }
        if (this.device.isTypeFiveOrNine()) {
            // Math.min caps the stored value at 1, so any value above 1, for example 3, selects
            // the second entry.
            contactCombo.setSelectedIndex(Math.min(this.getFiveEntry(row).extraD, 1));
        } else {
            contactCombo.setSelectedIndex(Math.min(this.getEntry(row).alarmFlags, 1));
        }
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        panel.add(contactCombo, gridBagConstraints);
        JLabel textLabel = new JLabel("Display Text");
        textLabel.setMaximumSize(new Dimension(70, 20));
        textLabel.setForeground(Color.WHITE);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        panel.add(textLabel, gridBagConstraints);
        final JComboBox textCombo = new JComboBox();
        textCombo.setMinimumSize(new Dimension(100, (int)contactCombo.getSize().getHeight()));
        String[][] onOffLabels = DisplayLabels.onOffLabelsA;
        // Twelve on/off label pairs are listed as "on , off". The stored index must be 0..11, or
        // setSelectedIndex throws IllegalArgumentException.
        for (int i = 0; i < 12; ++i) {
            String[] pair = onOffLabels[i];
            textCombo.addItem(pair[0] + " , " + pair[1]);
        }
        if (this.device.isTypeFiveOrNine()) {
            textCombo.setSelectedIndex(this.getFiveEntry(row).extraG);
        } else {
            textCombo.setSelectedIndex(this.getEntry(row).unitCode);
        }
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        panel.add(textCombo, gridBagConstraints);
        JButton okButton = new JButton("OK");
        okButton.setMaximumSize(new Dimension(20, 20));
        okButton.addActionListener(event -> {
            // As in the filter-only dialog, the filter is accepted from 0 to 60; the contact field
            // is a short in the first two layouts and a byte in the others.
            byte checked;
            if ((checked = Byte.parseByte(filterField.getText())) < 0 || checked > 60) {
                JOptionPane.showMessageDialog(filterField, "Out of Range. Values not changed.");
                return;
            }
            // The layout used to save follows productCode, while the values shown above follow
            // isTypeFiveOrNine. Product codes 5 and 9 store the contact as a short in extraD and
            // the text choice in extraG. Code 10 and any other code store them in alarmFlags and
            // unitCode.
            if (this.device.productCode == 5) {
                AoBlock aoBlock = new AoBlock();
                byte filter = Byte.parseByte(filterField.getText());
                aoBlock.fromBytes(this.getEntry(row).toBytes());
                aoBlock.filterTime = filter;
                aoBlock.extraD = (short)contactCombo.getSelectedIndex();
                aoBlock.extraG = (byte)textCombo.getSelectedIndex();
                this.device.protocol.sendPacket((byte)2, 5, row + 1, 1, aoBlock.toBytes());
            } else if (this.device.productCode == 9) {
                Frame42 frame42 = new Frame42();
                byte filter = Byte.parseByte(filterField.getText());
                frame42.fromBytes(this.getEntry(row).toBytes());
                frame42.filterTime = filter;
                frame42.extraD = (short)contactCombo.getSelectedIndex();
                frame42.extraG = (byte)textCombo.getSelectedIndex();
                this.device.protocol.sendPacket((byte)2, 5, row + 1, 1, frame42.toBytes());
            } else if (this.device.productCode == 10) {
                ChannelRecord channelRecord = new ChannelRecord();
                byte filter = Byte.parseByte(filterField.getText());
                channelRecord.fromBytes(this.getEntry(row).toBytes());
                channelRecord.enableFlag = filter;
                channelRecord.alarmFlags = (byte)contactCombo.getSelectedIndex();
                channelRecord.unitCode = (byte)textCombo.getSelectedIndex();
                this.device.protocol.sendPacket((byte)2, 5, row + 1, 1, channelRecord.toBytes());
            } else {
                PointInfo pointInfo = new PointInfo();
                byte filter = Byte.parseByte(filterField.getText());
                pointInfo.fromBytes(this.getEntry(row).toBytes());
                pointInfo.enableFlag = filter;
                pointInfo.alarmFlags = (byte)contactCombo.getSelectedIndex();
                pointInfo.unitCode = (byte)textCombo.getSelectedIndex();
                this.device.protocol.sendPacket((byte)2, 5, row + 1, 1, pointInfo.toBytes());
            }
            dialog.setVisible(false);
            dialog.dispose();
        });
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        panel.add(okButton, gridBagConstraints);
        JButton cancelButton = new JButton("CANCEL");
        cancelButton.addActionListener(event -> {
            dialog.setVisible(false);
            dialog.dispose();
        });
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        panel.add(cancelButton, gridBagConstraints);
        dialog.setLocation(this.placer.centeredPosition(dialog.getWidth(), dialog.getHeight()));
        dialog.add(panel);
        BufferedImage image = null;
        try {
            image = ImageIO.read(this.getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
        }
        catch (IOException ioException) {
            // the dialog is shown without an icon
        }
        dialog.setIconImage(image);
        InfoFrame.centerOnScreen(dialog);
        dialog.setVisible(true);
        dialog.setDefaultCloseOperation(2);
        table.setFocusable(false);
        filterField.setFocusable(true);
        filterField.requestFocus();
    }

    /**
     * Opens the sensor display editor; the buttons are wired before the modal dialog is shown.
     */
    private void showSensorDisplayEditor(final JTable table, final int row) {
        final JDialog dialog = new JDialog(this.ownerFrame, true);
        final SensorDisplayEditor sensorDisplayEditor = new SensorDisplayEditor((ValveTablePanel)this.device, row);
        dialog.addWindowListener(new SensorDialogListener(this));
        dialog.setTitle("User Value Editor");
        dialog.setSize((int)sensorDisplayEditor.getPreferredSize().getWidth(), (int)sensorDisplayEditor.getPreferredSize().getHeight() + 30);
        dialog.setLayout(new GridBagLayout());
        dialog.setBackground(Color.GRAY);
        dialog.setDefaultCloseOperation(2);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        dialog.add(sensorDisplayEditor, gridBagConstraints);
        InfoFrame.centerOnScreen(dialog);
        JButton cancelButton = sensorDisplayEditor.getCancelButton();
        // dispose fires windowClosed, so the sensor dialog listener clears the busy flag on cancel
        // as well as on save.
        cancelButton.addActionListener(event -> dialog.dispose());
        JButton okButton = sensorDisplayEditor.getOkButton();
        okButton.addActionListener(event -> {
            // An index of -1 means no sensor unit is selected; the warning keeps the dialog open
            // and nothing is saved.
            if (sensorDisplayEditor.list.getSelectedIndex() == -1) {
                JOptionPane.showMessageDialog(table, "You must select a Sensor Unit", "Sensor Unit Warning", 2);
                return;
            }
            sensorDisplayEditor.save();
            dialog.dispose();
        });
        // Below level 10 the OK button is disabled, so the dialog can only be viewed and
        // cancelled.
        if (this.device.authLevel < 10) {
            okButton.setEnabled(false);
        }
        dialog.setVisible(true);
    }

}
