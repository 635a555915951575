package my.ixbetor;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The program's exception reporter. Each report is appended to the error log file that the
 * Options window names (when error log save is on) and, when exception popups are enabled,
 * shown in a message box. Callers ask isDuplicate(key) first so that a key pops up only once.
 */
public class ErrorPopup {

	/** Keys already reported, shared by every reporter so that one fault pops up once. */
	private static final Set<String> reportedKeys = new HashSet<String>();

	private final boolean popupsEnabled;

	public ErrorPopup(boolean popupsEnabled) {
		this.popupsEnabled = popupsEnabled;
	}

	/** True when this key was reported before. */
	public boolean isDuplicate(String key) {
		synchronized (reportedKeys) {
			return reportedKeys.contains(key);
		}
	}

	public boolean isSuppressed(String key) { return isDuplicate(key); }
	public boolean isReported(String key) { return isDuplicate(key); }
	public boolean wasReported(String key) { return isDuplicate(key); }
	public boolean wasShown(String key) { return isDuplicate(key); }
	public boolean isShown(String key) { return isDuplicate(key); }
	public boolean hasEntry(String key) { return isDuplicate(key); }
	public boolean isMuted(String key) { return isDuplicate(key); }
	public boolean hasReported(String key) { return isDuplicate(key); }
	public boolean isLogged(String key) { return isDuplicate(key); }
	public boolean wasLogged(String key) { return isDuplicate(key); }
	public boolean shouldLog(String key) { return isDuplicate(key); }

	/** Logs the exception under the key and shows it when popups are enabled. */
	public void showException(Exception e, String key, int level) {
		showException(e, key, key, level, true);
	}

	/** Logs the exception; the popup (titled with the message) shows only when popup is true. */
	public void showException(Exception e, String key, String message, int level, boolean popup) {
		String text = e == null ? "null" : (e.getLocalizedMessage() == null ? e.toString() : e.getLocalizedMessage());
		record(key, message, level, text, e);
		if (popup) popup(text, message, level);
	}

	/** Logs a message under the key and shows it (titled with the key) when popups are enabled. */
	public void showPopup(String message, String key, int level) {
		record(key, key, level, message, null);
		popup(message, key, level);
	}

	public void showMessage(String message, String title, int level) { showPopup(message, title, level); }
	public void show(String message, String key, int level) { showPopup(message, key, level); }
	public void log(String message, String key, int level) { showPopup(message, key, level); }
	public void show(Exception e, String key, int level) { showException(e, key, level); }
	public void report(Exception e, String key, int level) { showException(e, key, level); }
	public void log(Exception e, String key, int level) { showException(e, key, level); }
	public void logError(Exception e, String key, int level) { showException(e, key, level); }
	public void reportError(Exception e, String key, int level) { showException(e, key, level); }
	public void showError(Exception e, String key, int level) { showException(e, key, level); }

	public void report(Exception e, String key, String message, int level, boolean popup) {
		showException(e, key, message, level, popup);
	}
	public void reportError(Exception e, String key, String message, int level, boolean popup) {
		showException(e, key, message, level, popup);
	}
	public void logError(Exception e, String key, String message, int level, boolean popup) {
		showException(e, key, message, level, popup);
	}
	public void log(Exception e, String key, String message, int level, boolean popup) {
		showException(e, key, message, level, popup);
	}
	public void logException(Exception e, String key, String message, int level, boolean popup) {
		showException(e, key, message, level, popup);
	}
	public void logKeyedError(Exception e, String key, String message, int level, boolean popup) {
		showException(e, key, message, level, popup);
	}
	public void reportTagged(Exception e, String key, String message, int level, boolean popup) {
		showException(e, key, message, level, popup);
	}

	private void record(String key, String title, int level, String text, Exception e) {
		synchronized (reportedKeys) {
			reportedKeys.add(key);
		}
		if (!MainFrame.isLoggingEnabled()) return;
		String path = MainFrame.getErrorLogPath();
		if (path == null || path.isEmpty()) return;
		synchronized (ErrorPopup.class) {
			try (PrintWriter out = new PrintWriter(new FileWriter(path, true))) {
				out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " [" + level + "] " + key
						+ (title.equals(key) ? "" : " - " + title) + ": " + text);
				if (e != null) e.printStackTrace(out);
			} catch (IOException ignored) {
			}
		}
	}

	private void popup(final String text, final String title, int level) {
		if (!popupsEnabled) return;
		// Levels 0..3 are the option pane's message types; higher levels are shown as errors.
		final int type = (level >= 0 && level <= 3) ? level : JOptionPane.ERROR_MESSAGE;
		Runnable show = () -> JOptionPane.showMessageDialog(null, text, title, type);
		if (SwingUtilities.isEventDispatchThread()) show.run();
		else SwingUtilities.invokeLater(show);
	}
}
