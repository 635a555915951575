package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Load action to the owning MainFrame, passing the event through unchanged.
 */
final class LoadActionListener implements ActionListener {

	private MainFrame outer;

	LoadActionListener(MainFrame mf) {
		outer = mf;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		outer.performAction_Load(e);
	}
}
