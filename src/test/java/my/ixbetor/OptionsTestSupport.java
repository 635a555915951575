package my.ixbetor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

/**
 * Steps the options, alert and diagnostics tests share: a home folder of their own, the mail
 * stand-in, the program's start, and answering the program's option-pane dialogs.
 */
final class OptionsTestSupport {

	private OptionsTestSupport() {
	}

	private static File home;

	/**
	 * Points the program's files (ConfigPaths: relative to the home folder) at a folder of the
	 * tests' own, one for the whole run (the key store's place is fixed once it is first used),
	 * with no alarm alerts saved yet.
	 */
	static File useTestHome() throws Exception {
		if (home == null) home = Files.createTempDirectory("ixbetor-home").toFile();
		System.setProperty("user.home", home.getAbsolutePath());
		new File(new ConfigPaths().alarmAlertXml).delete();
		return home;
	}

	/** The mail stand-in on a free local port; Mailer is pointed at it. */
	static GreenMail startMail() {
		GreenMail mail = new GreenMail(ServerSetupTest.SMTP.dynamicPort())
				.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		mail.start();
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(mail.getSmtp().getPort()));
		return mail;
	}

	static MainFrame startProgram() throws Exception {
		MainFrame.instance = null;
		Magnum_PC_Connect.main(new String[0]);
		return waitFor(() -> MainFrame.instance != null && MainFrame.instance.isShowing() ? MainFrame.instance : null);
	}

	/**
	 * The program's settings class as a restarted program sees it: loaded again by a class loader
	 * of its own, so its static settings are read from the files again.
	 */
	static Class<?> restartedMainFrame() throws Exception {
		List<URL> urls = new ArrayList<>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
			urls.add(new File(entry).toURI().toURL());
		ClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
		return Class.forName("my.ixbetor.MainFrame", true, loader);
	}

	/** Creates an e-mail alarm alert through the Options window's Create New. */
	static void createEmailRecipient(OptionsDialog options, String sender, String password, String to)
			throws Exception {
		createEmailRecipient(options, sender, password, to, 0);
	}

	/** The same, for the alarm type of this box of the types dialog (0 all, 1 system, 2 safety, 3 sensor, 4 relay). */
	static void createEmailRecipient(OptionsDialog options, String sender, String password, String to, int type)
			throws Exception {
		later(((JButton) field(options, "createAlarmButton"))::doClick);
		JDialog server = dialog("Enter Outgoing Server Info");
		onEdt(() -> {
			// a new alert starts on Office365, the SMTP account provider
			for (JTextField f : all(server, JTextField.class))
				f.setText(f instanceof JPasswordField ? password : sender);
		});
		ok(server);
		JDialog contact = dialog("Enter Recipient Contact Info");
		onEdt(() -> {
			all(contact, JComboBox.class).get(0).setSelectedIndex(1); // Email Only
			all(contact, JTextField.class).get(1).setText(to);
		});
		ok(contact);
		JDialog types = dialog("Enter Alarm Types that send Alert");
		onEdt(() -> all(types, JCheckBox.class).get(type).doClick()); // All Alarms unless another type
		ok(types);
		JDialog enabled = dialog("Is this Alarm Currently Enabled?");
		onEdt(() -> all(enabled, JCheckBox.class).get(0).setSelected(true));
		ok(enabled);
		onEdt(() -> { }); // the Create New handler ends after its last dialog
	}

	/** Presses the launcher's Options button; returns the Options window it opens. */
	static OptionsDialog openOptions(MainFrame frame) throws Exception {
		onEdt(() -> frame.optionsButton.doClick());
		return waitFor(() -> frame.connectionManager != null && frame.connectionManager.isShowing()
				? frame.connectionManager : null);
	}

	/** Presses the Options window's Save and answers its message. */
	static void save(OptionsDialog options) throws Exception {
		later(options.getSaveButton()::doClick);
		JDialog applied = dialog("Message");
		if (!message(applied).contains("applied")) throw new AssertionError(message(applied));
		ok(applied);
		onEdt(() -> { });
	}

	interface Probe<T> {
		T get() throws Exception;
	}

	static <T> T waitFor(Probe<T> probe) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			T value = ToolTestSupport.onEventThread(probe::get);
			if (value != null && !Boolean.FALSE.equals(value)) return value;
			Thread.sleep(20);
		}
		StringBuilder showing = new StringBuilder();
		for (Window w : Window.getWindows())
			if (w.isShowing()) showing.append(" | ").append(w.getClass().getSimpleName()).append(' ')
					.append(w instanceof java.awt.Dialog ? ((java.awt.Dialog) w).getTitle() : w instanceof java.awt.Frame ? ((java.awt.Frame) w).getTitle() : "");
		throw new AssertionError("timed out waiting; showing" + showing);
	}

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Runs an action whose handler opens modal dialogs: it must not block the test. */
	static void later(Runnable r) {
		SwingUtilities.invokeLater(r);
	}

	/** The showing option-pane dialog with this title. */
	static JDialog dialog(String title) throws Exception {
		return waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
					return (JDialog) w;
			return null;
		});
	}

	/** The components of one type in a window, in layout order. */
	static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) found.add(type.cast(c));
			if (c instanceof Container) found.addAll(all((Container) c, type));
		}
		return found;
	}

	/** Answers an option-pane dialog with OK (as its OK button does). */
	static void ok(JDialog dialog) throws Exception {
		JOptionPane pane = all(dialog, JOptionPane.class).get(0);
		onEdt(() -> pane.setValue(JOptionPane.OK_OPTION));
	}

	/** The text of an option-pane dialog's message. */
	static String message(JDialog dialog) {
		return String.valueOf(all(dialog, JOptionPane.class).get(0).getMessage());
	}

	/** A single click on a table row, as the user selects it. */
	static void clickRow(JTable table, int row) throws Exception {
		onEdt(() -> {
			table.setRowSelectionInterval(row, row);
			Rectangle r = table.getCellRect(row, 0, true);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					r.x + 2, r.y + 2, 1, false));
		});
	}

	/** A window's own field (the dialogs keep their controls in private fields). */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(owner);
	}
}
