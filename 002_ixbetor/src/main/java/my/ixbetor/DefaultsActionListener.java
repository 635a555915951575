package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Set to Defaults action to the owning status analysis (StatusReport), which does the actual reset.
 */
final class DefaultsActionListener implements ActionListener {

	private StatusReport outer;

	DefaultsActionListener(StatusReport mf) {
		outer = mf;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		outer.performAction_SetToDefaults(e);
	}
}
