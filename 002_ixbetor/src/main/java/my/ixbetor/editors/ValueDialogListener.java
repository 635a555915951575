/*
 * Turns a value entered in a dialog into a scaled 16-bit reading and sends it as the row's
 * minValue, with modeFlags set to 1. The number comes from the dialog's text field when OK is
 * pressed, or from any other button's action command. It is shifted by a per-type count of decimal
 * places, checked against the short range, unit-converted using InfoFrame's shared flag bytes, and
 * written to a copy of the stored record. The dialog field must be set first, because the handler
 * ends by hiding and disposing it.
 */
package my.ixbetor.editors;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

import my.ixbetor.DisplayLabels;
import my.ixbetor.InfoFrame;
import my.ixbetor.MainFrame;
import my.ixbetor.codec.SensorRecord;

final class ValueDialogListener
  implements ActionListener
{
  private SensorCellEditor owner;
  int row;
  JDialog dialog;

  ValueDialogListener(SensorCellEditor owner)
  {
    this.owner = owner;
    // The constructor fixes row at 4.
    row = 4;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Cleared first, so the combo listener's openCount checks pass again even if this handler
    // returns early.
    owner.openCount = 0;

    double dVal;
    if (e.getActionCommand().matches("   OK   ")) {
      // The text field must be the second child of the OK button's parent container.
      JTextField textField = (JTextField)((JButton)e.getSource()).getParent().getComponent(1);
      dVal = Double.valueOf(textField.getText()).doubleValue();
    } else {
      dVal = Double.valueOf(e.getActionCommand()).doubleValue();
    }

    BigDecimal bd = BigDecimal.valueOf(dVal);
    if ((owner.runModel.getSensorRecord(row).inputType == 120) || (owner.runModel.getSensorRecord(row).inputType == 90) || (owner.runModel.getSensorRecord(row).inputType == 138) || (owner.runModel.getSensorRecord(row).inputType == 147) || (owner.runModel.getSensorRecord(row).inputType == 196) || (owner.runModel.getSensorRecord(row).inputType == 197) || (owner.runModel.getSensorRecord(row).inputType == 163)) {
      // Types listed here take their decimal-place count from the sensor code, and all others from
      // the input type. For example, 12.5 with one place becomes 125.
      for (int i = 0; i < DisplayLabels.emptyChars[owner.runModel.getSensorRecord(row).sensorCode]; i++)
        bd = bd.movePointRight(1);
    }
    else {
      for (int i = 0; i < DisplayLabels.emptyChars[owner.runModel.getSensorRecord(row).inputType]; i++) {
        bd = bd.movePointRight(1);
      }
    }
    // Values outside the short range send nothing: 4000.0 with one place gives 40000, which is
    // skipped, but the dialog still closes.
    if ((bd.floatValue() >= -32768.0F) && (bd.floatValue() <= 32767.0F)) {
      if (((owner.runModel.getSensorRecord(row).inputType == 90) || (owner.runModel.getSensorRecord(row).inputType == 138) || (owner.runModel.getSensorRecord(row).inputType == 196) || (owner.runModel.getSensorRecord(row).inputType == 197)) && (owner.runModel.getSensorRecord(row).sensorCode == 8)) {
        bd = bd.movePointLeft(1);
      }
      SensorRecord entry = owner.runModel.newSensorRecord();
      entry.fromBytes(owner.runModel.getSensorRecord(row).toBytes());
      entry.modeFlags = 1;
      // Throws ArithmeticException if a fraction remains, such as 1.25 with one place giving 12.5.
      short newValue = bd.shortValueExact();
      Frame infoFrame = null;
      for (Frame frame : MainFrame.getFrames()) {
        if ((frame instanceof InfoFrame)) {
          infoFrame = frame;
          break;
        }
      }
      if (infoFrame == null) {
        owner.messageBox.showMessage("Error", "Could not locate InfoUI - this message should never appear in normal usage", 0);
        return;
      }

      char oldUnitCode = owner.runModel.getCharCode(row);
      byte[] flagBytes = InfoFrame.flagBytes;
      byte[] dfltFlags = null;
      // Default flags depend on the configured unitSystem.
      switch (owner.runModel.getMainConfig().unitSystem) {
      case 1: 
        dfltFlags = new byte[] { 1, 1 };
        break;
      case 2: 
        dfltFlags = new byte[] { 1, 0 };
        break;
      default: 
        dfltFlags = new byte[] { 0, 0 };
      }

      // Unset flags fall back to the defaults for the current mode
      if (flagBytes[0] < 0) {
        // Writing into InfoFrame's array changes shared state, so the default stays in place for
        // later calls.
        flagBytes[0] = dfltFlags[0];
      }
      if (flagBytes[1] < 0) {
        flagBytes[1] = dfltFlags[1];
      }
      char newUnitCode = owner.convertUnitCode(oldUnitCode, flagBytes);
      boolean doConvert = oldUnitCode != newUnitCode;
      if (doConvert) {
        newValue = owner.convertReading(oldUnitCode, newUnitCode, newValue);
      }
      entry.minValue = Short.valueOf(newValue).shortValue();

      owner.runModel.protocol.sendCommand((byte)2, 5, row + 1, 1, entry.toBytes());
    }

    try {
      // Waits two seconds on the event-delivering thread before the dialog is hidden and disposed.
      Thread.sleep(2000L);
    } catch (Exception ie) {
      System.out.println("Information Thread Sleep Exception");
      if (!owner.messageBox.isSuppressed("SIMSE-SIPAL-ActPer")) {
        owner.messageBox.showError(ie, "Error in SI Status Editor", 1);
      }
    }
    dialog.setVisible(false);
    dialog.dispose();
  }
}
