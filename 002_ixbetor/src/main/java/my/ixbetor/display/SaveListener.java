/*
 * Turns the UserLinearControlDialog's widgets into a new AnalogOutput record when OK is pressed.
 * It starts from a copy of the stored entry and overwrites the control input, output source, min
 * and max output, and the low and high linear points. Any parse or range failure sets problem.
 * Later sections are still checked after a failure, and each failing section is reported through
 * tableModel unless its key was already reported. After a successful send it clicks the dialog's
 * cancel button.
 */
package my.ixbetor.display;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import my.ixbetor.NumberParser;
import my.ixbetor.codec.AnalogOutput;

final class SaveListener implements ActionListener {
    private UserLinearControlDialog dialog;

    SaveListener(UserLinearControlDialog owner) {
        this.dialog = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        int problem = 0;
        AnalogOutput newAOObj;
        (newAOObj = this.dialog.unit.getEntryAZ()).fromBytes(this.dialog.unit.getEntryA(this.dialog.outputIndex).toBytes());
        // Column 1 of the chosen activeTable row is the source code as decimal text. The combo
        // index doubles as the row index because the constructor filled the combos from
        // activeTable in order.
        newAOObj.inputLow.code = Byte.parseByte(this.dialog.activeTable[this.dialog.controlCombo.getSelectedIndex()][1]);
        if (this.dialog.isFixedValue(this.dialog.controlCombo.getSelectedIndex())) {
            try {
                int factor = this.dialog.getScaleFactor(this.dialog.controlCombo.getSelectedIndex());
                // A fixed value is typed as a number and scaled to an integer: text 12.5 with
                // factor 10 rounds to 125. The short cast keeps only the low 16 bits, so 4000 with
                // factor 10 (40000) is stored as -25536.
                newAOObj.inputLow.value = (short)Math.round(NumberParser.parse(this.dialog.controlInputField.getText()) * factor);
            }
            catch (Exception x) {
                problem = 1;
                if (!this.dialog.tableModel.wasReported("UDAOCL-OKBAP1")) {
                    this.dialog.tableModel.report(x, "Error saving new values", 1);
                }
            }
        } else {
            // For a listed value, the stored value is the position of the chosen label in the
            // value combo.
            newAOObj.inputLow.value = (short)this.dialog.controlValueCombo.getSelectedIndex();
        }
        if (this.dialog.outputSourceCombo.getSelectedIndex() == 0) {
            newAOObj.outputType = -1;
        } else {
            try {
                // Combo entry k+1 is output k because entry 0 is NOT USED, which is stored as -1.
                newAOObj.outputType = (byte)(this.dialog.outputSourceCombo.getSelectedIndex() - 1);
                // adjustmentRange must parse as a byte (-128 to 127); otherwise problem is set and
                // the failure is reported.
                newAOObj.linearControl.adjustmentRange = Byte.parseByte(this.dialog.outputField.getText());
            }
            catch (Exception x) {
                problem = 1;
                if (!this.dialog.tableModel.wasReported("UDAOCL-OKBAP2")) {
                    this.dialog.tableModel.report(x, "Error saving new values", 1);
                }
            }
        }
        try {
            int value = Integer.parseInt(this.dialog.minOutputField.getText());
            // A percentage outside 0 to 100 sets problem without any popup; only text that fails
            // to parse is reported.
            if (value < 0 || value > 100) {
                problem = 1;
            } else {
                newAOObj.minOutput = (byte)value;
            }
        }
        catch (Exception x) {
            problem = 1;
            if (!this.dialog.tableModel.wasReported("UDAOCL-OKBAP3")) {
                this.dialog.tableModel.report(x, "Error saving new values", 1);
            }
        }
        try {
            int value = Integer.parseInt(this.dialog.maxOutputField.getText());
            if (value < 0 || value > 100) {
                problem = 1;
            } else {
                newAOObj.maxOutput = (byte)value;
            }
        }
        catch (Exception x) {
            problem = 1;
            if (!this.dialog.tableModel.wasReported("UDAOCL-OKBAP4")) {
                this.dialog.tableModel.report(x, "Error saving new values", 1);
            }
        }
        // The low and high linear points follow the same rules as the control input: the code
        // comes from activeTable, and the value is either a scaled number or a label position.
        newAOObj.linearLow.code = Byte.parseByte(this.dialog.activeTable[this.dialog.minCombo.getSelectedIndex()][1]);
        if (this.dialog.isFixedValue(this.dialog.minCombo.getSelectedIndex())) {
            try {
                int factor = this.dialog.getScaleFactor(this.dialog.minCombo.getSelectedIndex());
                newAOObj.linearLow.value = (short)Math.round(NumberParser.parse(this.dialog.minInputField.getText()) * factor);
            }
            catch (Exception x) {
                problem = 1;
                if (!this.dialog.tableModel.wasReported("UDAOCL-OKBAP5")) {
                    this.dialog.tableModel.report(x, "UDAOCL-OKBAP5", 1);
                }
            }
        } else {
            newAOObj.linearLow.value = (short)this.dialog.minValueCombo.getSelectedIndex();
        }
        newAOObj.linearHigh.code = Byte.parseByte(this.dialog.activeTable[this.dialog.maxCombo.getSelectedIndex()][1]);
        if (this.dialog.isFixedValue(this.dialog.maxCombo.getSelectedIndex())) {
            try {
                int factor = this.dialog.getScaleFactor(this.dialog.maxCombo.getSelectedIndex());
                newAOObj.linearHigh.value = (short)Math.round(NumberParser.parse(this.dialog.maxInputField.getText()) * factor);
            }
            catch (Exception x) {
                problem = 1;
                if (!this.dialog.tableModel.wasReported("UDAOCL-OKBAP6")) {
                    this.dialog.tableModel.report(x, "Error saving new values", 1);
                }
            }
        } else {
            newAOObj.linearHigh.value = (short)this.dialog.maxValueCombo.getSelectedIndex();
        }
        // any invalid entry blocks the write to the unit
        if (problem != 0) {
            System.out.println("AO_EEROM User Defined Linear Control Error");
        } else {
            // outputIndex is zero-based everywhere else in the dialog and is sent plus one, so
            // output 0 goes out as 1. The record's bytes are the payload.
            this.dialog.unit.protocol.send((byte)2, 4, this.dialog.outputIndex + 1, 1, newAOObj.toBytes());
            // Clicking cancel runs the same handling as a user cancelling, after the record has
            // been sent.
            this.dialog.getCancelButton().doClick();
        }
    }
}
