/*
 * Resets the owning panel's warned flag whenever the watched window opens, begins closing or has
 * closed, so a later warning can be shown again. The other window events do nothing.
 */
package my.ixbetor.tables3;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

final class DialogWindowListener implements WindowListener
	{
	private ConfigTransmitPanel owner;

	DialogWindowListener(final ConfigTransmitPanel c)
		{
		owner = c;
		}

	/**
	 * WindowListener has no default methods, so the unused events still need empty bodies.
	 */
	public final void windowDeactivated(final WindowEvent arg0)
		{
		}

	public final void windowOpened(final WindowEvent arg0)
		{
		owner.warned = false;
		}

	public final void windowClosing(final WindowEvent arg0)
		{
		owner.warned = false;
		}

	public final void windowClosed(final WindowEvent arg0)
		{
		owner.warned = false;
		}

	public final void windowIconified(final WindowEvent arg0)
		{
		}

	public final void windowDeiconified(final WindowEvent arg0)
		{
		}

	public final void windowActivated(final WindowEvent arg0)
		{
		}
	}
