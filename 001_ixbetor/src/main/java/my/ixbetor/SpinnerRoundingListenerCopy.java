/*
 * Rounds a JSpinner's integer value to a multiple of 5 after a single step, with a floor of zero.
 */
package my.ixbetor;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SpinnerRoundingListenerCopy implements ChangeListener {
	SpinnerRoundingListenerCopy(OptionsDialog opts) {
		super();
	}

	public final void stateChanged(ChangeEvent e) {
		String str;
		int tmp, within;

		// snap a single up/down step to the next multiple of 5
		str = ((JSpinner) e.getSource()).getValue().toString();
		// parseInt fails on any value that does not print as a plain integer.
		tmp = Integer.parseInt(str);
		// For example, 16 becomes 20, 14 becomes 10, and -1 ends as 0, while 12 or 13 stay as they
		// are.
		if ((within = tmp % 5) != 0) {
			if (within == 1)
				tmp += 4;
			else if (within == 4)
				tmp -= 4;
			if (tmp < 0)
				tmp = 0;
			((JSpinner) e.getSource()).setValue(tmp);
		}
	}
};
