/*
 * Builds an updated analog output record from the controls of a LookupTablePanel and sends it to
 * the unit. Each parse failure is reported, and the other fields are still checked, so both errors
 * can show in one attempt. The record is sent only if no error occurred.
 */
package my.ixbetor.tables;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import my.ixbetor.NumberParser;
import my.ixbetor.codec.AnalogOutput;

final class OkButtonListener implements ActionListener {

    private LookupTablePanel owner;

    OkButtonListener(LookupTablePanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        boolean bError = false;

        final AnalogOutput entry = this.owner.unit.createAnalogOutput();
        // entry starts from the bytes of the current record, so fields this panel does not edit go
        // out unchanged.
        entry.fromBytes(this.owner.unit.getAnalogOutput(this.owner.rowIndex).toBytes());
        // The input code is the text in column 1 of the activeTable row chosen in relayCombo.
        entry.inputLow.code = Byte.parseByte(this.owner.activeTable[this.owner.relayCombo.getSelectedIndex()][1]);

        if (this.owner.isFixedValue(this.owner.relayCombo.getSelectedIndex())) {
            try {
                final int iBase = this.owner.getScaleFactor(this.owner.relayCombo.getSelectedIndex());
                // The typed value is divided back into steps, e.g. 25.0 with a factor of 10 stores
                // 250; the product is rounded and the short cast wraps values outside its range.
                entry.inputLow.value = (short) Math.round(NumberParser.parseDouble(this.owner.valueField.getText()) * iBase);
            } catch (NumberFormatException ex) {
                bError = true;
                this.owner.tableModel.report(ex, "UDAOCL-OKBAP1", "Error changing value", 1, true);
            }
        } else {
            // For label-based relays, the stored value is simply the selected label's index.
            entry.inputLow.value = (short) this.owner.elseCombo.getSelectedIndex();
        }

        if (this.owner.unitCombo.getSelectedIndex() == 0) {
            // -1 marks no output unit; any other choice undoes the +1 offset that NOT USED adds in
            // the combo.
            entry.outputType = -1;
        } else {
            try {
                entry.outputType = (byte) (this.owner.unitCombo.getSelectedIndex() - 1);
                // Byte.parseByte accepts only -128 to 127, and an empty field also fails here.
                entry.pidFlags = Byte.parseByte(this.owner.outputField.getText());
            } catch (NumberFormatException ex) {
                bError = true;
                this.owner.tableModel.report(ex, "UDAOCL-OKBAP2", "Error setting Control RO", 1, true);
            }
        }

        entry.inputHigh.code = (byte) this.owner.tableCombo.getSelectedIndex();
        entry.inputHigh.value = (short) this.owner.controlMethodCombo.getSelectedIndex();

        // On any error nothing is sent and the panel stays open.
        if (bError) {
            System.out.println("AO_EEROM User Defined Linear Control Error");
            return;
        }

        // The record goes out for output number rowIndex + 1.
        this.owner.unit.protocol.send((byte) 2, 4, this.owner.rowIndex + 1, 1, entry.toBytes());
        // Clicking cancel closes the panel through whatever handler the caller attached to that
        // button.
        this.owner.cancelButton.doClick();
    }
}
