package my.ixbetor;

import javax.swing.JPanel;

/**
 * A setup panel of the device window that works on one unit session: UnitSession.addPanel binds
 * the session to the panel, and the panel then reads and writes that session's settings.
 */
public abstract class SettingsPanel extends JPanel {

	protected UnitSession session;

	/** Makes the given session the one this panel works on. */
	public void bind(final UnitSession session) {
		this.session = session;
	}
}
