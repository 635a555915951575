/*
 * Copies the four combo box choices of a holiday dialog into one column of the editor's
 * holidayBytes, then closes the dialog and passes the whole array to the owner's checkBytes.
 */
package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class HolidayOkListener implements ActionListener {
    int index;
    JDialog dialog;
    private HolidayCellEditor editor;

    HolidayOkListener(HolidayCellEditor editor) {
        this.editor = editor;
        // The target column is 5 until the editor sets index.
        this.index = 4;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        try {
            byte month = (byte)this.editor.monthBox.getSelectedIndex();
            // Day boxes list 1 to 31, so index 0 maps back to day 1.
            byte day = (byte)(this.editor.dayBox.getSelectedIndex() + 1);
            byte endMonth = (byte)this.editor.endMonthBox.getSelectedIndex();
            byte endDay = (byte)(this.editor.endDayBox.getSelectedIndex() + 1);
            this.editor.holidayBytes[0][this.index + 1] = month;
            this.editor.holidayBytes[1][this.index + 1] = day;
            this.editor.holidayBytes[2][this.index + 1] = endMonth;
            this.editor.holidayBytes[3][this.index + 1] = endDay;
        } catch (NumberFormatException e) {
            this.editor.errorReporter.logError(e, "SchTCE-STAL-ap", "Error setting Holiday Info", 1, true);
        } catch (Exception e) {
            this.editor.errorReporter.logError(e, "SchTCE-STAL-ap", "Error setting Holiday Info", 1, true);
        }

        // Failures are only logged, and the dialog still closes and checkBytes still runs.
        // Disposal comes last, so busy stays set while checkBytes runs.
        this.dialog.setVisible(false);
        this.editor.owner.checkBytes(this.editor.holidayBytes);
        this.dialog.dispose();
    }
}
