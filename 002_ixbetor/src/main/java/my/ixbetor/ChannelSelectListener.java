package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles a channel choice: spreads the selected unit's auth level to every unit and refreshes the
 * view.
 */
final class ChannelSelectListener implements ActionListener {

    private InfoFrame f;
    private int index;

    ChannelSelectListener(InfoFrame mw, int i) {
        this.f = mw;
        this.index = i;
    }

    public final void actionPerformed(ActionEvent ae) {
        // The clicked unit (index) can differ from the selected unit used for everything after
        // this line.
        f.units[this.index].applyText("0000");
        int mainWinSelected = f.selectedUnitIndex();
        // The selected unit's level becomes the frame-wide level that the loop below copies out.
        f.authLevel = f.units[mainWinSelected].authLevel;
        if (f.units[mainWinSelected].productCode == 6) {
            //nothing to synchronise for product code 6
        } else {

            //SYNCH THE AUTH LEVELS
            int s = f.units.length;
            for (int i = 0; i < s; i++) {

                // Empty slots in units are skipped, so the array may be sparse.
                if (f.units[i] != null) {
                    f.units[i].authLevel = f.authLevel;
                }
            }

            // Records are only copied when a level is set or the serial number is zero, and only
            // outside mode 0.
            if ((f.units[mainWinSelected].authLevel >= 0)
                    || (f.units[mainWinSelected].statusRecord.serial == 0)) {

                if (f.modeSelector.getSelectedIndex() != 0) {
                    if (!(f.copyBlocked) && !(f.copyPaused)) {
                        // The unit's first display and poll go over the bus, so the worker runs
                        // them between two of its messages: the records are copied once the
                        // tab's first display, queued before, is loaded.
                        f.worker.runOnBus(() -> {
                            InfoFrame.runOnEventThread(() -> f.units[mainWinSelected].copyRecords(
                                    f.primaryRecords, f.secondaryRecords));
                            f.units[mainWinSelected].updateLabel(f.deviceInfoLabel);
                        });
                    }
                }
            }
            // The button is enabled only when its text is exactly "Graphics", as matches needs the
            // whole string.
            f.graphicsButton.setEnabled(f.graphicsButton.getText().matches(
                    "Graphics"));

            if ((f.graphicsWindow.getGraphics() == true)) {
                f.graphicsWindow.setGraphicsAlt(true);
            }


        }
        // Runs for every product code, including 6, so the display always refreshes.
        f.updateDisplay();
        f.showUnit(f.units[mainWinSelected]);
    }
}
