/*
 * Tracks whether the user has gone idle. Every key event and every mouse event except mouse exit
 * goes through checkActivity, which updates lastActivity and may raise the ActivityTracker window
 * full screen once warningDelay ms pass without input. actionPerformed does its work only while
 * active: it compares idle time with timeoutMillis, sets timedOut, and then shows or hides the
 * info dialog. These checks and setActive all run under lock. One window listener is attached to
 * each dialog, and each listener clears timedOut and restarts the clock when that dialog's close
 * is requested.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;


public final class AdjustFocusListener implements ActionListener, KeyListener, MouseListener, MouseMotionListener {

	/**
	 * Used only as a monitor and its contents are never read; both checks and setActive
	 * synchronize on it, so the clock and the flags change together.
	 */
	private Object lock;
	boolean enabled = (false);
	/**
	 * Both are in milliseconds: timeoutMillis is the idle span that sets timedOut, and
	 * warningDelay is the idle span that brings up the tracker window.
	 */
	private long timeoutMillis, warningDelay;
	/**
	 * Package-visible so the dialog window listeners can restart the idle clock directly.
	 */
	long lastActivity;
	private boolean timedOut = (false);
	boolean active = (false);
	/**
	 * Starts true and is set true again whenever the dialogs are hidden; this class never reads it
	 * and only exposes it through isSuppressed.
	 */
	private boolean suppressed = (true);
	private boolean errorListenerAdded = (false);
	private boolean infoListenerAdded = (false);

	// Activity tracker window brought up after inactivity.

	private ActivityTracker tracker = new ActivityTracker();

	// Message boxes to display when timed out.

	private JOptionPane infoPane = new JOptionPane("EXTENDED HISTORY SAVING IS CURRENTLY ENABLED AND ACTIVE. \n Controller-Link is not currently updating the Status Screen. \n Any screen contact will halt the history save and RESTART the Status Screen refresh. \n There may be a short delay when restarting updates.\n To continue with Extended History Save DO NOT TOUCH the screen. Walk away and it will continue to save history.", JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION, null, new Object[]{});
	/**
	 * Both panes get an empty options array, so their dialogs show only text and no buttons.
	 */
	private JDialog infoDialog = infoPane.createDialog("Delay info window");

	private JOptionPane errorPane = new JOptionPane("EXTENDED HISTORY SAVING IS CURRENTLY ENABLED BUT NOT ACTIVE DUE TO ERROR. \n Controller-Link is not currently updating the Status Screen. \n There was an error writing the history file to disk. \n Please check the save location for validity. If saving to an external drive check to ensure that it is not full. ", JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION, null, new Object[]{});
	private JDialog errorDialog = errorPane.createDialog("Delay Error window");

	public AdjustFocusListener(long timeoutMillis, boolean enabled, Long delay) {
		lock = new int[1];
		this.timeoutMillis = timeoutMillis;
		lastActivity = System.currentTimeMillis();
		this.enabled = enabled;
		// This unboxes the delay, so a null delay throws NullPointerException here.
		warningDelay = delay;
	}

	private void checkActivity() {


		synchronized (lock) {

			// Get the most recent activity time from the tracker.

			if (tracker.getLastActivityTime() > lastActivity) {
				// Only a later tracker time is taken, so this step never moves the clock
				// backwards.
				lastActivity = tracker.getLastActivityTime();
			}

			// Bring up the tracker window once the warning delay has passed without activity.

			if (((System.currentTimeMillis() - lastActivity) >= warningDelay) && enabled && !tracker.isFullScreen()) {

				// The isFullScreen test above guards this block; setFullScreen(true) is set here
				// together with enterFullScreen.
				tracker.enterFullScreen();
				tracker.setFullScreen(true);
				System.out.println("FULLSCREENING?!?!");
				tracker.setVisible(true);
				tracker.setAlwaysOnTop(true);
				tracker.toFront();
				tracker.requestFocus();
			}

			// Any event while active or enabled counts as activity: the clock restarts at now and
			// timedOut clears, so a later actionPerformed, while active, hides any shown dialog
			// unless the timeout has passed again.
			if (active || (enabled)) {

				lastActivity = System.currentTimeMillis();
				timedOut = false;
			}
		}

	}

	public final void actionPerformed(ActionEvent ev) {

		synchronized (lock) {
			if (active) {

				// Example: with timeoutMillis 60000 and the last activity 61 s ago, 61000 >=
				// 60000, so timedOut becomes true; at 59 s it stays false.
				if ((System.currentTimeMillis() - lastActivity) >= timeoutMillis) {
					System.out.println("Timed out! " + System.currentTimeMillis());
					timedOut = true;
				} else {
					System.out.println("Still active.");
				}
				// The error dialog ignores close requests but still reports them to its window
				// listener, which restarts the clock.
				errorDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				errorDialog.setModalityType(java.awt.Dialog.ModalityType.MODELESS);
				// These flags attach each window listener only once, even though this code runs on
				// every active call.
				if (!errorListenerAdded) {
					errorDialog.addWindowListener(new AdjustActionListener(this));
					errorListenerAdded = true;
				}
				if (timedOut && !infoDialog.isVisible()) {
					infoDialog.setModalityType(java.awt.Dialog.ModalityType.MODELESS);
					if (!infoListenerAdded) {
						infoDialog.addWindowListener(new AdjustWindowListener(this));
						infoListenerAdded = true;
					}
					// The info dialog is not shown over a visible error dialog; this class never
					// shows the error dialog itself, it only hides it.
					if (!errorDialog.isVisible()) infoDialog.setVisible(true);
				} else if (!timedOut && (infoDialog.isVisible() || errorDialog.isVisible())) {
					// Once activity clears timedOut, both dialogs are hidden together and
					// suppressed is set.
					infoDialog.setVisible(false);
					errorDialog.setVisible(false);
					suppressed = true;
				}
			}
		}
	}

	public final void mouseDragged(MouseEvent e) {
		checkActivity();
	}

	public final void mouseMoved(MouseEvent e) {
		checkActivity();
	}

	public final void mouseClicked(MouseEvent e) {
		checkActivity();
	}

	public final void mouseEntered(MouseEvent e) {
		checkActivity();
	}

	public final void mouseExited(MouseEvent e) { }

	public final void mousePressed(MouseEvent e) {
		checkActivity();
	}

	public final void mouseReleased(MouseEvent e) {
		checkActivity();
	}

	public final void keyPressed(KeyEvent e) {
		checkActivity();
	}

	public final void keyReleased(KeyEvent e) {
		checkActivity();
	}

	public final void keyTyped(KeyEvent e) {
		checkActivity();
	}

	public final boolean isTimedOut() {
		return timedOut;
	}

	public final void setTimedOut(boolean t) {
		timedOut = t;
	}

	public final JDialog getInfoDialog() {
		return infoDialog;
	}

	public final JDialog getErrorDialog() {
		return errorDialog;
	}

	/** Starts (or stops) watching for the timeout; HistoryEnableListener starts it. */
	public final void setActive(boolean on) {
		// Taken under the lock so that a check already in progress finishes with a single value of
		// active.
		synchronized (lock) {
			active = on;
		}
	}

	public final boolean isSuppressed() {
		return suppressed;
	}

	public final void setSuppressed(boolean t) {
		suppressed = t;
	}
}
