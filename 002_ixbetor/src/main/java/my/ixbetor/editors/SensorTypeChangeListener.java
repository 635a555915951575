/*
 * Reacts to a new choice in one table row's sensor-type combo box. After a yes/no confirmation it
 * sends the chosen code to one of five places: the scaling dialog in SensorTypeEditor, one of two
 * register editor dialogs, a user value range dialog, or straight to the device as a changed
 * sensor record. SensorTypeEditor.bindEditor creates one listener per row, and the listener reads
 * that editor's shared device and owner frame. The device's busy flag is raised for the whole
 * interaction and lowered on both the confirm and the decline path. The scaling and range dialogs
 * are modal, so the flag is cleared only after they close.
 */
package my.ixbetor.editors;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;

import my.ixbetor.DisplayLabels;
import my.ixbetor.InfoFrame;
import my.ixbetor.RangeOperatorPanel;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.tables2.AlarmDisplay;
import my.ixbetor.drive.config.DeviceTable;

public final class SensorTypeChangeListener implements ActionListener{
    private JTable table;
    private int row;


    private SensorTypeEditor editor;

    public SensorTypeChangeListener(SensorTypeEditor owner, JTable table, int row){
        this.editor = owner;
        this.table = table;
        this.row= row;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        JComboBox cb = (JComboBox)e.getSource();
        // The combo's selected index picks a row of DisplayLabels.sensorPointLabels, whose second
        // column holds the code as decimal text. Integer.parseInt runs before the busy flag is
        // raised.
        int combinedSensorCode = Integer.parseInt(DisplayLabels.sensorPointLabels[cb.getSelectedIndex()][1]);
            editor.device.busy = true;
        int response = JOptionPane.showConfirmDialog(table, "Are you sure you want to change Sensor Type?",
                "Sensor Type Confirmation", JOptionPane.YES_NO_OPTION);
        if (response == JOptionPane.YES_OPTION) {
            // Every branch requires the "comboBoxChanged" command that JComboBox sends on a
            // selection change; any other command skips all branches and only clears busy.
            if ("comboBoxChanged".equals(e.getActionCommand())&& (combinedSensorCode == 0x5a || combinedSensorCode == 0x8a ||
                    combinedSensorCode == 0x93 || combinedSensorCode == 0x11)){
                editor.showSensorDialog(row, table, combinedSensorCode);
            } else if ("comboBoxChanged".equals(e.getActionCommand()) && combinedSensorCode == 0xc4) {
                try {
                    // The device is cast to AlarmDisplay. A ClassCastException, like any other
                    // failure while opening the editor, is caught and only printed, so busy is
                    // still cleared below.
                    final DeviceTable sensorTable = ((AlarmDisplay) editor.device).getStatusTable();
                    RegisterEditorDialog siDialog = RegisterEditorDialog.showSensorEditor("Sensor",
                            ((AlarmDisplay) editor.device).getSignal2(row), sensorTable, (AlarmDisplay) editor.device, row);
                    InfoFrame.positionWindow(siDialog);
                    siDialog.setVisible(true);

                } catch (Exception ex) {
                    System.out.println(ex);
                    ex.printStackTrace();
                }
            } else if ("comboBoxChanged".equals(e.getActionCommand()) && combinedSensorCode == 0xc5) {
                try {
                    final DeviceTable sensorTable = ((AlarmDisplay)editor.device).getStatusTable();
                    EditorDialog siDialog = EditorDialog.showSensorEditor("Sensor",
                            ((AlarmDisplay)editor.device).getSignal2(row), sensorTable,(AlarmDisplay)editor.device, row);

                    InfoFrame.positionWindow(siDialog);
                    siDialog.setVisible(true);
                } catch (Exception ex) {
                    System.out.println(ex);
                    ex.printStackTrace();
                }
            } else if ("comboBoxChanged".equals(e.getActionCommand()) && combinedSensorCode == 0x78){
                // The dialog is modal and owned by the editor's owner frame, which is null when no
                // InfoFrame was found; the panel receives the device, row and table directly.
                JDialog dialog = new JDialog(editor.owner, true);
                RangeOperatorPanel valuePanel = new RangeOperatorPanel(editor.device, row, table);
                dialog.addWindowListener(new DialogBusyListener(editor.device));
                dialog.setTitle("User Value Editor");
                // The dialog takes the panel's preferred size, plus 30 pixels of height.
                dialog.setSize((int) valuePanel.getPreferredSize().getWidth(), (int) valuePanel.getPreferredSize().getHeight() + 30);
                dialog.setLayout(new GridBagLayout());
                dialog.setBackground(Color.GRAY);
                dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                GridBagConstraints constraints = new GridBagConstraints();
                constraints.gridx = 0;
                constraints.gridy = 0;
                dialog.add(valuePanel, constraints);
                BufferedImage image = null;
                try {
                    image = ImageIO.read(editor.getClass().getResource("/my/ixbetor/images/MCS-ConnectLogo.gif"));
                } catch (IOException ex) {
                    // the dialog is shown without an icon
                }
                dialog.setIconImage(image);
                InfoFrame.positionWindow(dialog);
                dialog.setVisible(true);
            } else if ("comboBoxChanged".equals(e.getActionCommand())){
                // Other codes are applied directly: the current record is copied through its byte
                // form so unchanged fields survive, then only the input type and unit code are
                // replaced.
                SensorRecord sensorRecord = editor.device.createSensorRecord();
                sensorRecord.fromBytes(editor.device.getSensorRecord(row).toBytes());
                sensorRecord.inputType = combinedSensorCode;
                sensorRecord.unitCode = 0;
                // row + 1 is sent, so table row 0 goes out as 1.
                editor.device.protocol.sendCommand((byte) 2, 5, row + 1, 1, sensorRecord.toBytes());
                // Cancelling rather than stopping the edit ends editing on column 2 without
                // writing the combo's value into the table model.
                table.getCellEditor(row, 2).cancelCellEditing();
            }

            editor.device.busy = false;
        } else {
            editor.device.busy = false;
            return;
        }
    }
}
