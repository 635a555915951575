package my.ixbetor;

import static my.ixbetor.OptionsTestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import my.ixbetor.connection.CommLock;
import standin.ControllerStandIn;

/**
 * Alarm alerts of the program's start, each mailed to two mailboxes (address and CC), kept by the
 * mail stand-in of the README (MailStandIn) as one .eml file per mail.
 */
@Timeout(value = 60, unit = TimeUnit.SECONDS)
class AlarmMailKeptTest {

	@Test
	void twoAlarmMailsToTwoMailboxesAreKeptOnceEach() throws Exception {
		useTestHome();
		File folder = Files.createTempDirectory("mail").toFile();
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		String[] args = { String.valueOf(port), folder.getPath() };
		Thread mail = new Thread(() -> {
			try {
				MailStandIn.main(args);
			} catch (Exception stopped) {
			}
		});
		mail.setDaemon(true);
		mail.start();
		waitFor(() -> {
			try (Socket up = new Socket("127.0.0.1", port)) {
				return true;
			} catch (Exception notYet) {
				return false;
			}
		});
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(port));
		ControllerStandIn standIn = new ControllerStandIn(0, "base", 1);
		int savedTimeout = CommLock.getTimeout();
		CommLock.setTimeout(150);
		InfoFrame.lastAddress = 1;
		try {
			MainFrame launcher = startProgram();
			OptionsDialog options = openOptions(launcher);
			later(((javax.swing.JButton) field(options, "createAlarmButton"))::doClick);
			JDialog server = dialog("Enter Outgoing Server Info");
			onEdt(() -> all(server, JTextField.class).forEach(f -> f.setText("alerts@site.example")));
			ok(server);
			JDialog contact = dialog("Enter Recipient Contact Info");
			onEdt(() -> {
				all(contact, JComboBox.class).get(0).setSelectedIndex(1); // Email Only
				all(contact, JTextField.class).get(1).setText("owner@site.example");
				all(contact, JTextField.class).get(2).setText("tech@site.example");
			});
			ok(contact);
			JDialog types = dialog("Enter Alarm Types that send Alert");
			onEdt(() -> all(types, JCheckBox.class).get(0).doClick()); // All Alarms
			ok(types);
			JDialog enabled = dialog("Is this Alarm Currently Enabled?");
			onEdt(() -> all(enabled, JCheckBox.class).get(0).setSelected(true));
			ok(enabled);
			JCheckBox diagnosticSave = field(options, "diagnosticSaveBox");
			onEdt(() -> diagnosticSave.setSelected(true));
			save(options);
			onEdt(() -> {
				launcher.getIpField().setText("127.0.0.1:" + standIn.getPort());
				launcher.getEthernetButton().doClick();
			});
			waitFor(() -> launcher.getController().getTabbedPane().getTabCount() == 2);

			for (int n = 1; n <= 2; n++) {
				standIn.raiseAlarm(1);
				File eml = new File(folder, String.format("%04d.eml", n));
				waitFor(eml::exists);
				waitFor(() -> !(Boolean) field(standIn.unit(1), "alarm"));
			}
			Thread.sleep(1200); // two more rounds of the stand-in's look at the mailboxes
			assertEquals(2, folder.list().length);
			String first = new String(Files.readAllBytes(new File(folder, "0001.eml").toPath()));
			String second = new String(Files.readAllBytes(new File(folder, "0002.eml").toPath()));
			assertNotEquals(first, second);
			assertTrue(first.contains("tech@site.example") && second.contains(".zip"), second);
		} finally {
			mail.interrupt();
			for (Window w : Window.getWindows())
				if (w instanceof InfoFrame && w.isDisplayable())
					onEdt(() -> ((InfoFrame) w).handleCloseConnection(null));
			for (Window w : Window.getWindows())
				onEdt(w::dispose);
			standIn.close();
			CommLock.setTimeout(savedTimeout);
			InfoFrame.lastAddress = 32;
		}
	}
}
