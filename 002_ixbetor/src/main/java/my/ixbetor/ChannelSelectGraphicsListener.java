/*
 * Reacts to a channel selection by resetting the clicked unit's text and taking the auth level of
 * the unit now selected in the frame. Unless that unit has product code 6, it copies the level to
 * every unit, copies records into the frame's tables when allowed, and refreshes the graphics
 * controls. In every case the display is then redrawn and the selected unit shown.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChannelSelectGraphicsListener implements ActionListener {

    private InfoFrame f;
    private int index;

    ChannelSelectGraphicsListener(InfoFrame mw, int i) {
        this.f = mw;
        this.index = i;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.units[this.index].applyText("0000");
        // The selected unit can differ from the clicked one, so every later step works on this
        // index.
        int mainWinSelected = f.selectedUnitIndex();
        f.authLevel = f.units[mainWinSelected].authLevel;
        if (f.units[mainWinSelected].productCode == 6) {
            //nothing to synchronise for product code 6
        } else {

            //SYNCH THE AUTH LEVELS
            int s = f.units.length;
            for (int i = 0; i < s; i++) {

                if (f.units[i] != null) {
                    f.units[i].authLevel = f.authLevel;
                }
            }

            // Records are copied only when the level is non-negative or the status code is zero,
            // the mode is not the first entry, and copying is neither blocked nor paused.
            if ((f.units[mainWinSelected].authLevel >= 0)
                    || (f.units[mainWinSelected].statusRecord.code == 0)) {

                if (f.modeSelector.getSelectedIndex() != 0) {
                    if (!(f.copyBlocked) && !(f.copyPaused)) {
                        f.units[mainWinSelected].copyRecords(
                                f.primaryRecords, f.secondaryRecords);
                        f.units[mainWinSelected].updateLabel(f.deviceInfoLabel);
                    }
                }
            }
            // matches tests the whole text as a pattern; this pattern has no special characters,
            // so it is an exact comparison with Graphics.
            if (f.graphicsButton.getText().matches(
                    "Graphics")) {
                f.graphicsButton.setEnabled(true);
            } else {
                f.graphicsButton.setEnabled(false);
            }

            if ((f.graphicsWindow.getGraphics() == true)) {
                f.graphicsWindow.setGraphicsAlt(true);
            }


        }
        f.updateDisplay();
        f.showUnit(f.units[mainWinSelected]);
    }
}
