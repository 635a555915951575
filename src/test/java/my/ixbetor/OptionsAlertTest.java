package my.ixbetor;

import static my.ixbetor.OptionsTestSupport.*;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.crypto.spec.SecretKeySpec;
import javax.mail.internet.MimeMessage;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.icegreen.greenmail.util.GreenMail;

/**
 * The Options window from the launcher: options applied with Save and found again after a restart;
 * an e-mail alarm alert created there and its test message read at the mail stand-in; a cloud
 * alert without an address refused.
 */
@Timeout(value = 60, unit = TimeUnit.SECONDS)
class OptionsAlertTest {

	private GreenMail mail;
	private OptionsDialog options;

	@BeforeEach
	void start() throws Exception {
		useTestHome();
		mail = startMail();
		options = openOptions(startProgram());
	}

	@AfterEach
	void stop() throws Exception {
		onEdt(() -> {
			if (options.isShowing()) options.dispose();
			MainFrame.instance.dispose();
		});
		mail.stop();
	}

	@Test
	void saveAppliesTheOptionsAndARestartFindsThem() throws Exception {
		JTextPane dialing = field(options, "dialingCommand");
		JSpinner modemDelay = field(options, "modemDelay");
		onEdt(() -> {
			dialing.setText("ATDT9W");
			modemDelay.setValue(700);
		});
		save(options);

		assertFalse(options.isShowing());
		assertEquals("ATDT9W", MainFrame.getDialingCommand());
		Class<?> restarted = restartedMainFrame();
		assertEquals("ATDT9W", restarted.getMethod("getDialingCommand").invoke(null));
		assertEquals(700, restarted.getMethod("getModemDelay").invoke(null));
	}

	@Test
	void testAlertOfANewEmailRecipientArrivesAtTheMailServer() throws Exception {
		createEmailRecipient(options, "alerts@site.example", "s3cret", "owner@site.example");
		JTable table = field(options, "alarmTable");
		assertEquals("owner@site.example", table.getValueAt(0, 3));

		clickRow(table, 0);
		later(((JButton) field(options, "testAlertButton"))::doClick);
		JDialog sent = dialog("Message");
		assertTrue(message(sent).contains("Test message Sent"), message(sent));
		ok(sent);

		assertTrue(mail.waitForIncomingEmail(5000, 1));
		MimeMessage m = mail.getReceivedMessages()[0];
		assertEquals("Alarm Alert message from MCS-Connect", m.getSubject());
		assertEquals("owner@site.example", m.getAllRecipients()[0].toString());
		assertEquals("alerts@site.example", m.getFrom()[0].toString());
	}

	@Test
	void cancelledEditLeavesTheRecipientAndItsPasswordAsTheyWere() throws Exception {
		createEmailRecipient(options, "alerts@site.example", "s3cret", "owner@site.example");
		JTable table = field(options, "alarmTable");
		clickRow(table, 0);
		later(((JButton) field(options, "editAlarmButton"))::doClick);
		ok(dialog("Enter Outgoing Server Info"));
		JDialog contact = dialog("Enter Recipient Contact Info");
		onEdt(() -> all(contact, JTextField.class).get(1).setText("other@site.example"));
		ok(contact);
		JDialog types = dialog("Enter Alarm Types that send Alert");
		JOptionPane pane = all(types, JOptionPane.class).get(0);
		onEdt(() -> pane.setValue(JOptionPane.CANCEL_OPTION));
		waitFor(() -> !types.isShowing());
		onEdt(() -> { });
		assertEquals("owner@site.example", table.getValueAt(0, 3));

		clickRow(table, 0);
		later(((JButton) field(options, "testAlertButton"))::doClick);
		JDialog sent = dialog("Message");
		assertTrue(message(sent).contains("Test message Sent"), message(sent));
		ok(sent);
		assertTrue(mail.waitForIncomingEmail(5000, 1));
		assertEquals("owner@site.example", mail.getReceivedMessages()[0].getAllRecipients()[0].toString());
	}

	@Test
	void savedRecipientKeepsItsPasswordThroughARestart() throws Exception {
		createEmailRecipient(options, "alerts@site.example", "s3cret", "owner@site.example");
		save(options);

		// the restarted program reads the alert file and decrypts with the key store on disk
		Class<?> restarted = restartedMainFrame();
		Method read = restarted.getDeclaredMethod("readAlarmAlerts", File.class);
		read.setAccessible(true);
		Object alerts = read.invoke(null, new File(new ConfigPaths().alarmAlertXml));
		assertEquals(1, Array.getLength(alerts));
		Object alert = Array.get(alerts, 0);
		Class<?> gateway = alert.getClass();
		assertEquals("owner@site.example", gateway.getMethod("getBody").invoke(alert));
		String stored = (String) gateway.getMethod("getEmailAddress").invoke(alert);
		assertFalse(stored.contains("s3cret"));
		byte[] plain = (byte[]) gateway.getMethod("decrypt", String.class, String.class).invoke(null, stored,
				String.valueOf(gateway.getMethod("getTimestamp").invoke(alert)));
		assertEquals("s3cret", new String(plain, "UTF-8"));
	}

	@Test
	void aKeyStoreThatCannotBeReadIsLeftAsItIs() throws Exception {
		Field config = KeyStoreHelper.class.getDeclaredField("config");
		config.setAccessible(true);
		File store = new File(((ConfigPaths) config.get(null)).keyStoreLocation);
		byte[] before = store.isFile() ? Files.readAllBytes(store.toPath()) : null;
		store.getParentFile().mkdirs();
		byte[] unreadable = "not a key store".getBytes("UTF-8");
		Files.write(store.toPath(), unreadable);
		try {
			KeyStoreHelper.storeKey(new SecretKeySpec(new byte[16], "AES"), "42");
			assertArrayEquals(unreadable, Files.readAllBytes(store.toPath()));
		} finally {
			if (before == null)
				store.delete();
			else
				Files.write(store.toPath(), before);
		}
	}

	@Test
	void cloudAlertWithoutAnAddressIsRefused() throws Exception {
		later(((JButton) field(options, "createAlarmButton"))::doClick);
		JDialog server = dialog("Enter Outgoing Server Info");
		onEdt(() -> all(server, JComboBox.class).get(0).setSelectedIndex(0)); // MCS (cloud)
		ok(server);
		JDialog contact = dialog("Enter Recipient Contact Info");
		onEdt(() -> {
			all(contact, JComboBox.class).get(0).setSelectedIndex(1); // Email Only
			all(contact, JTextField.class).get(1).setText("");
		});
		ok(contact);
		JDialog types = dialog("Enter Alarm Types that send Alert");
		onEdt(() -> all(types, JCheckBox.class).get(0).doClick());
		ok(types);
		ok(dialog("Is this Alarm Currently Enabled?"));

		JDialog refused = dialog("Email Verification Required");
		assertTrue(message(refused).contains("require an email address"));
		ok(refused);
		JTable table = field(options, "alarmTable");
		waitFor(() -> !refused.isShowing());
		onEdt(() -> { });
		assertEquals(0, table.getRowCount());
	}
}
