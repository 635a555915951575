package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Load action to the owning status analysis (StatusReport), passing the event through unchanged.
 */
final class LoadActionListener implements ActionListener {

	private StatusReport outer;

	LoadActionListener(StatusReport mf) {
		outer = mf;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		outer.performAction_Load(e);
	}
}
