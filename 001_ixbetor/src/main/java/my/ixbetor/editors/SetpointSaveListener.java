/*
 * Saves five edited setpoint values for the entry at index: it parses the five text fields, copies
 * that entry's current bytes into a fresh DeviceInfo from the device, overwrites five gain fields
 * and sends the result with protocol.write. Copying the whole entry first means every field not
 * edited here is written back unchanged. On success it hides the dialog and clears device.busy,
 * the same flag CancelButtonListener clears.
 */
package my.ixbetor.editors;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JTextField;

import my.ixbetor.NumberParser;
import my.ixbetor.codec.DeviceInfo;

final class SetpointSaveListener implements ActionListener {
    private JDialog dialog;
    private JTextField firstField;
    private JTextField secondField;
    private JTextField thirdField;
    private JTextField fourthField;
    private JTextField fifthField;
    private int index;
    private NameCellEditor owner;

    SetpointSaveListener(NameCellEditor parent, JDialog dialogRef, JTextField field1, JTextField field2,
                         JTextField field3, JTextField field4, JTextField field5, int number) {
        this.owner = parent;
        this.dialog = dialogRef;
        this.firstField = field1;
        this.secondField = field2;
        this.thirdField = field3;
        this.fourthField = field4;
        this.fifthField = field5;
        this.index = number;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
        this.dialog.setCursor(waitCursor);
        DeviceInfo timer = this.owner.device.newDeviceInfo();
        // Blank or out-of-range text throws NumberFormatException here; the wait cursor is
        // cleared and the dialog stays open.
        short setpointVal;
        short recoveryTime;
        float sensitivity;
        float highLimit;
        float lowLimit;
        try {
            setpointVal = Short.parseShort(this.firstField.getText());
            recoveryTime = Short.parseShort(this.secondField.getText());
            sensitivity = NumberParser.parseFloat(this.thirdField.getText());
            highLimit = NumberParser.parseFloat(this.fourthField.getText());
            lowLimit = NumberParser.parseFloat(this.fifthField.getText());
        } catch (NumberFormatException e) {
            this.dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            return;
        }
        timer.fromBytes(this.owner.device.getEntryAb(this.index).toBytes());
        timer.gainJ = setpointVal;
        timer.gainK = recoveryTime;
        // Floats are stored times ten and truncated toward zero: 12.34 becomes 123 and -1.25
        // becomes -12; the short cast keeps only 16 bits, so 4000.0 gives 40000, stored as -25536.
        timer.gainL = (short) ((int) (sensitivity * 10.0F));
        timer.gainM = (short) ((int) (highLimit * 10.0F));
        timer.gainN = (short) ((int) (lowLimit * 10.0F));
        // The entry number sent is index plus one, so index 0 goes out as 1.
        this.owner.device.protocol.write((byte) 2, 3, this.index + 1, 1, timer.toBytes());
        // The early return on a parse failure leaves busy unchanged; only this path clears it
        // here.
        this.dialog.setVisible(false);
        this.owner.device.busy = false;
        Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
        this.dialog.setCursor(defaultCursor);
    }
}
