/*
 * Keeps a JSpinner's integer value on multiples of 5 and never below zero.
 */
package my.ixbetor;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SpinnerRoundingListener  implements ChangeListener {
	SpinnerRoundingListener(OptionsDialog opts) {
		super();
	}

	public final void stateChanged(ChangeEvent e) {
		String str;
		int tmp, within;

		// snap a single up/down step to the next multiple of 5
		str = ((JSpinner) e.getSource()).getValue().toString();
		// The value must print as a plain integer, or parseInt throws.
		tmp = Integer.parseInt(str);
		// For example, 11 becomes 15, 9 becomes 5, and -1 (remainder -1 in Java) is clamped to 0,
		// while 12 and 13 keep their value.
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
