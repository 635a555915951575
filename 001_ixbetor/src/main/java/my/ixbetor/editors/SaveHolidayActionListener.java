/*
 * Writes the month and day chosen in the holiday dialog into the editor's holidayValues, hands
 * that array to the session's checkBytes, and closes the dialog.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class SaveHolidayActionListener implements ActionListener {
    /**
     * HolidayCellEditor sets this to the table row minus one and the write below adds one back, so
     * row 3 lands in column 3.
     */
    int holidayIndex;
    JDialog dialog;
    private HolidayCellEditor editor;

    SaveHolidayActionListener(HolidayCellEditor editor) {
        this.editor = editor;
        this.holidayIndex = 4;
    }

    public final void actionPerformed(ActionEvent event) {
        try {
            byte monthId = (byte) this.editor.monthCombo.getSelectedIndex();
            // Day index 0 is day 1, so index 14 saves 15; the month index is saved unchanged.
            byte dayId = (byte) (this.editor.dayCombo.getSelectedIndex() + 1);
            this.editor.holidayValues[0][this.holidayIndex + 1] = monthId;
            this.editor.holidayValues[1][this.holidayIndex + 1] = dayId;
        } catch (NumberFormatException numberFormatException) {
            if (!this.editor.errorHandler.isMuted("SchTCE-STAL-ap")) {
                this.editor.errorHandler.log(numberFormatException, "Error saving Holiday Data", 1);
            }
        } catch (Exception exception) {
            if (!this.editor.errorHandler.isMuted("SchTCE-STAL-ap")) {
                this.editor.errorHandler.log(exception, "Error saving Holiday Data", 1);
            }
        }

        // Because every Exception is caught and logged above, the dialog is hidden even after a
        // failure; disposing it afterwards clears the busy flag.
        this.dialog.setVisible(false);
        this.editor.controller.checkBytes(this.editor.holidayValues);
        this.dialog.dispose();
    }
}
