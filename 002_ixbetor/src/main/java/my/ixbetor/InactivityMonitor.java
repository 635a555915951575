package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Watches a window's mouse and key input. Any input restarts the clock; each tick of the timer it
 * is registered with checks whether timeoutMillis have passed without input, and from then on
 * counts as timed out until the next input.
 */
public final class InactivityMonitor implements ActionListener, KeyListener, MouseListener, MouseMotionListener {
	private final Object lock = new Object();
	private final long timeoutMillis;
	private long lastActivity;
	private boolean timedOut;

	public InactivityMonitor(long timeoutMillis) {
		this.timeoutMillis = timeoutMillis;
		lastActivity = System.currentTimeMillis();
	}

	private void activity() {
		synchronized (lock) {
			lastActivity = System.currentTimeMillis();
			timedOut = false;
		}
	}

	/** A timer tick. */
	public final void actionPerformed(ActionEvent ev) {
		synchronized (lock) {
			if (!timedOut && System.currentTimeMillis() - lastActivity >= timeoutMillis) {
				timedOut = true;
				System.out.println("Timed out! " + System.currentTimeMillis());
			}
		}
	}

	public final boolean isTimedOut() {
		synchronized (lock) {
			return timedOut;
		}
	}

	public final void mouseDragged(MouseEvent e) {
		activity();
	}

	public final void mouseMoved(MouseEvent e) {
		activity();
	}

	public final void mouseClicked(MouseEvent e) {
		activity();
	}

	public final void mouseEntered(MouseEvent e) {
		activity();
	}

	/** Leaving the window does not count as activity. */
	public final void mouseExited(MouseEvent e) {
	}

	public final void mousePressed(MouseEvent e) {
		activity();
	}

	public final void mouseReleased(MouseEvent e) {
		activity();
	}

	public final void keyPressed(KeyEvent e) {
		activity();
	}

	public final void keyReleased(KeyEvent e) {
		activity();
	}

	public final void keyTyped(KeyEvent e) {
		activity();
	}
}
