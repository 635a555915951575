/*
 * Applies the linear control panel's edits to an analog output and sends it. It starts from a copy
 * of the stored output's bytes, overwrites each edited field from the widgets, and marks any bad
 * entry in hasError. Every field is tried, so one click can report several errors. The bytes are
 * sent and the panel's Cancel button clicked only when no field failed. Otherwise a console line
 * is printed and the panel stays open for correction.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import my.ixbetor.protocol.AnalogOutput;

final class OkButtonListener implements ActionListener {
    private LinearControlPanel owner;

    OkButtonListener(LinearControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        boolean hasError = false;
        AnalogOutput output = this.owner.owner.getCounter();
        // Loading the object from the stored output's bytes keeps the fields this panel does not
        // edit at their stored values.
        output.fromBytes(this.owner.owner.getOutput(this.owner.controlIndex).toBytes());
        // The stored type is the selected combo index itself.
        output.minPoint.type = (byte)this.owner.typeCombo.getSelectedIndex();
        if (output.minPoint.type == 0) {
            try {
                // Typed values become tenths: "12.5" gives 125. The int cast truncates toward
                // zero, and the short cast keeps only the low 16 bits, so entries outside -3276.8
                // to 3276.7 wrap.
                output.minPoint.value = (short)(int)(NumberParser.parseFloat(this.owner.valueField.getText()) * 10.0F);
            } catch (Exception e) {
                hasError = true;
                if (!this.owner.errorReporter.isSuppressed("UDAOCL-OKBAP")) {
                    this.owner.errorReporter.report(e, "Error Setting Value", 1);
                }
            }
        } else {
            output.minPoint.value = (short)this.owner.getOperandValue(output.minPoint.type, this.owner.operandCombo.getSelectedIndex());
        }

        // "NOT USED" stores -1. Any other index is one past the control number, so index 3 stores
        // 2.
        if (this.owner.controlSelectCombo.getSelectedIndex() == 0) {
            output.controlRO = -1;
        } else {
            try {
                output.controlRO = (byte)(this.owner.controlSelectCombo.getSelectedIndex() - 1);
                // Byte.parseByte accepts only whole numbers from -128 to 127. Empty, decimal or
                // larger entries throw and are reported.
                output.curve.controlValue = Byte.parseByte(this.owner.relayOffValueField.getText());
            } catch (Exception e) {
                hasError = true;
                if (!this.owner.errorReporter.isSuppressed("UDAOCL-OKBAP")) {
                    this.owner.errorReporter.report(e, "Error Setting Control Value", 1);
                }
            }
        }

        int value;
        try {
            // A value outside 0 to 100 sets hasError without a report, unlike text that fails to
            // parse.
            if ((value = Integer.parseInt(this.owner.minOutputField.getText())) >= 0 && value <= 100) {
                output.flagG = (byte)value;
            } else {
                hasError = true;
            }
        } catch (Exception e) {
            hasError = true;
            if (!this.owner.errorReporter.isSuppressed("UDAOCL-OKBAP")) {
                this.owner.errorReporter.report(e, "Error Setting Minimum Value", 1);
            }
        }

        try {
            if ((value = Integer.parseInt(this.owner.maxOutputField.getText())) >= 0 && value <= 100) {
                output.flagH = (byte)value;
            } else {
                hasError = true;
            }
        } catch (Exception e) {
            hasError = true;
            if (!this.owner.errorReporter.isSuppressed("UDAOCL-OKBAP")) {
                this.owner.errorReporter.report(e, "Error Setting Maximum Value", 1);
            }
        }

        try {
            // Same tenths scaling and truncation as the typed value above.
            int minValue = (int)(NumberParser.parseFloat(this.owner.minValueField.getText()) * 10);
            output.curve.minValue = (short)minValue;
        } catch (Exception e) {
            hasError = true;
            if (!this.owner.errorReporter.isSuppressed("UDAOCL-OKBAP")) {
                this.owner.errorReporter.report(e, "Error Setting Min Value", 1);
            }
        }

        try {
            int maxValue = (int)(NumberParser.parseFloat(this.owner.maxValueField.getText()) * 10);
            output.curve.maxValue = (short)maxValue;
        } catch (Exception e) {
            hasError = true;
            if (!this.owner.errorReporter.isSuppressed("UDAOCL-OKBAP")) {
                this.owner.errorReporter.report(e, "Error Setting Max Value", 1);
            }
        }

        if (hasError) {
            System.out.println("AO EEROM User Defined Linear Control Error");
        } else {
            // Reached only when every field succeeded. Clicking Cancel then runs that button's
            // listeners, just as if the user had pressed it.
            this.owner.owner.protocol.send((byte)2, 4, this.owner.controlIndex + 1, 1, output.toBytes());
            this.owner.cancelButton.doClick();
        }
    }
}
