package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JDialog;

import my.ixbetor.codec.SensorRecord;

/**
 * OK of the sensor manual override list: the chosen entry is written as the sensor input's manual
 * status (class 5, input number row + 1), and the dialog closes.
 */
final class ManualOkListener implements ActionListener {
    private final SensorCellEditor owner;
    private final int row;
    private final JComboBox choices;
    private final JDialog dialog;

    ManualOkListener(SensorCellEditor owner, int row, JComboBox choices, JDialog dialog) {
        this.owner = owner;
        this.row = row;
        this.choices = choices;
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        SensorRecord entry = owner.runModel.newSensorRecord();
        entry.fromBytes(owner.runModel.getSensorRecord(row).toBytes());
        entry.modeFlags = (byte) choices.getSelectedIndex();
        owner.runModel.protocol.addChangeRequest((byte) 2, 5, row + 1, 1, entry.toBytes());
        owner.openCount = 0;
        dialog.setVisible(false);
        dialog.dispose();
    }
}
