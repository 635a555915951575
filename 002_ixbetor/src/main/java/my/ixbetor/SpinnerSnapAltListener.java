package my.ixbetor;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Same snapping as the other spinner listener: 6 becomes 10, 9 becomes 5, and -1 ends at 0.
 */
final class SpinnerSnapAltListener implements ChangeListener {

    SpinnerSnapAltListener(OptionsDialog ignored) {
    }

    @Override
    public final void stateChanged(ChangeEvent evt) {
        String state = ((JSpinner) evt.getSource()).getValue().toString();
        int val = Integer.parseInt(state);
        // a single step away from a multiple of five jumps on to the next multiple of five
        if (val % 5 != 0) {
            if (val % 5 == 1) {
                val += 4;
            } else if (val % 5 == 4) {
                val -= 4;
            }
            // Without this clamp, stepping down from 0 would land on -5.
            if (val < 0) {
                val = 0;
            }
            ((JSpinner) evt.getSource()).setValue(val);
        }
    }
}
