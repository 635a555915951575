package my.ixbetor;

import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;

/**
 * The window that the extended-history idle monitor (AdjustFocusListener) brings up over the whole
 * screen once its warning delay has passed without input. Input on it counts as activity: it keeps
 * the time of that input and leaves full screen, so the device window shows again.
 */
public final class ActivityTracker extends JFrame {

	private static final long serialVersionUID = 1L;

	private volatile long lastActivityTime;

	private volatile boolean fullScreen;

	public ActivityTracker() {
		super("Extended History");
		setUndecorated(true);
		getContentPane().setBackground(Color.BLACK);
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				activity();
			}
		});
		addMouseMotionListener(new MouseAdapter() {
			@Override
			public void mouseMoved(MouseEvent e) {
				activity();
			}
		});
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				activity();
			}
		});
	}

	/** When input last reached this window (0 before any). */
	public long getLastActivityTime() {
		return lastActivityTime;
	}

	public boolean isFullScreen() {
		return fullScreen;
	}

	public void setFullScreen(boolean on) {
		fullScreen = on;
	}

	/** Covers the whole screen (shown by the caller). */
	public void enterFullScreen() {
		setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
	}

	private void activity() {
		lastActivityTime = System.currentTimeMillis();
		fullScreen = false;
		setVisible(false);
	}
}
