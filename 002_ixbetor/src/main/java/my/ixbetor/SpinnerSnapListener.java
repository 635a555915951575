package my.ixbetor;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Spinner listener that rounds a value one step off a multiple of five to the neighbouring
 * multiple, so arrow clicks move in fives.
 */
final class SpinnerSnapListener implements ChangeListener {

    SpinnerSnapListener(OptionsDialog ignored) {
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
            // A step down from 0 gives -1, which maps to -5, so it is clamped back to 0.
            if (val < 0) {
                val = 0;
            }
            ((JSpinner) evt.getSource()).setValue(val);
        }
    }
}
