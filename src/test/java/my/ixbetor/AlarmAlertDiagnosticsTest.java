package my.ixbetor;

import static my.ixbetor.OptionsTestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;
import javax.swing.JCheckBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;

import my.ixbetor.connection.CommLock;
import standin.ControllerStandIn;

/**
 * Alarm alerts and the diagnostics e-mail from the program's start, against the controller
 * stand-in (one unit at bus address 1) and the mail stand-in.
 */
@Timeout(value = 60, unit = TimeUnit.SECONDS)
class AlarmAlertDiagnosticsTest {

	private GreenMail mail;
	private ControllerStandIn standIn;
	private int savedTimeout;
	private MainFrame launcher;

	@BeforeEach
	void start() throws Exception {
		useTestHome();
		mail = startMail();
		standIn = new ControllerStandIn(0, "base", 1);
		savedTimeout = CommLock.getTimeout();
		CommLock.setTimeout(150);
		// the scan asks only address 1, so the polls start at once
		InfoFrame.lastAddress = 1;
		launcher = startProgram();
	}

	@AfterEach
	void stop() throws Exception {
		for (Frame f : Frame.getFrames())
			if (f instanceof InfoFrame && f.isDisplayable())
				onEdt(() -> ((InfoFrame) f).handleCloseConnection(null));
		for (Window w : Window.getWindows())
			if (w.isDisplayable())
				onEdt(w::dispose);
		standIn.close();
		CommLock.setTimeout(savedTimeout);
		InfoFrame.lastAddress = 32;
		mail.stop();
	}

	/** Creates an e-mail alarm alert in the Options window and saves it. */
	private void createAlert(boolean diagnosticSaveOnAlert) throws Exception {
		OptionsDialog options = openOptions(launcher);
		createEmailRecipient(options, "alerts@site.example", "s3cret", "owner@site.example");
		JCheckBox diagnosticSave = field(options, "diagnosticSaveBox");
		onEdt(() -> diagnosticSave.setSelected(diagnosticSaveOnAlert));
		save(options);
	}

	private InfoFrame connect() throws Exception {
		onEdt(() -> {
			launcher.getIpField().setText("127.0.0.1:" + standIn.getPort());
			launcher.getEthernetButton().doClick();
		});
		InfoFrame window = launcher.getController();
		waitFor(() -> window.getTabbedPane().getTabCount() == 2);
		return window;
	}

	private static void clickMenu(InfoFrame window, String text) throws Exception {
		JMenuItem item = null;
		for (JMenu menu : all(window.getJMenuBar(), JMenu.class))
			for (int i = 0; i < menu.getItemCount(); i++)
				if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText())) item = menu.getItem(i);
		JMenuItem found = item;
		onEdt(() -> found.doClick());
	}

	/** A unit of this stand-in family instead, its tab shown and loaded. */
	private InfoFrame connectModel(String family) throws Exception {
		standIn.close();
		standIn = new ControllerStandIn(0, family, 1);
		InfoFrame window = connect();
		onEdt(() -> window.getTabbedPane().setSelectedIndex(1));
		waitFor(() -> window.units[0].initialized);
		return window;
	}

	/** The names of the entries of each zip attached to the message. */
	private static List<String> zipEntries(MimeMessage m) throws Exception {
		List<String> names = new ArrayList<>();
		Multipart parts = (Multipart) m.getContent();
		for (int i = 0; i < parts.getCount(); i++) {
			Part part = parts.getBodyPart(i);
			if (part.getFileName() == null || !part.getFileName().endsWith(".zip")) continue;
			try (ZipInputStream in = new ZipInputStream(part.getInputStream())) {
				for (ZipEntry e; (e = in.getNextEntry()) != null;)
					names.add(e.getName());
			}
		}
		return names;
	}

	@Test
	void alarmRaisedByTheControllerSendsTheAlertWithTheDiagnosticsZip() throws Exception {
		createAlert(true);
		connect();

		standIn.raiseAlarm(1);

		assertTrue(mail.waitForIncomingEmail(15000, 1), "no alarm alert arrived");
		MimeMessage m = mail.getReceivedMessages()[0];
		assertEquals("owner@site.example", m.getAllRecipients()[0].toString());
		assertTrue(GreenMailUtil.getBody(m).contains("An Alarm occured"));
		assertTrue(zipEntries(m).stream().anyMatch(n -> n.endsWith("-Diagnostic.txt")), zipEntries(m).toString());
		// the program acknowledged the alarm
		waitFor(() -> !(Boolean) field(standIn.unit(1), "alarm"));
	}

	@Test
	void alarmAlertNamesTheLoggedAlarmAndFollowsItsCode() throws Exception {
		OptionsDialog options = openOptions(launcher);
		createEmailRecipient(options, "alerts@site.example", "s3cret", "sensors@site.example", 3);
		createEmailRecipient(options, "alerts@site.example", "s3cret", "owner@site.example", 0);
		save(options);
		connectModel("mv14");

		// the unit logs a set point alarm (code 96, set point 17's), no sensor alarm
		standIn.raiseAlarm(1);

		assertTrue(mail.waitForIncomingEmail(15000, 1), "no alarm alert arrived");
		MimeMessage m = mail.getReceivedMessages()[0];
		assertEquals("owner@site.example", m.getAllRecipients()[0].toString());
		assertTrue(GreenMailUtil.getBody(m).contains("Alarm: LOW SUCTION"), GreenMailUtil.getBody(m));
		waitFor(() -> !(Boolean) field(standIn.unit(1), "alarm"));
		assertEquals(1, mail.getReceivedMessages().length);
	}

	@Test
	void eachAlarmSendsItsAlertsOnceToTheRecipientsOfItsKind() throws Exception {
		OptionsDialog options = openOptions(launcher);
		createEmailRecipient(options, "alerts@site.example", "s3cret", "trips@site.example", 2);
		createEmailRecipient(options, "alerts@site.example", "s3cret", "owner@site.example", 0);
		save(options);
		InfoFrame window = connectModel("mv14");

		// set point 17's lockout, raised again and again: each one is a safety trip
		for (int n = 1; n <= 4; n++) {
			standIn.raiseAlarm(1);
			waitFor(() -> ToolTestSupport.alarmHandled(standIn, window));
		}
		// the last trip's alerts go out after its alarm is handled
		assertTrue(mail.waitForIncomingEmail(30000, 8), "not every alert arrived");
		int owner = 0, trips = 0;
		for (MimeMessage m : mail.getReceivedMessages())
			if (m.getAllRecipients()[0].toString().equals("owner@site.example")) owner++;
			else trips++;
		assertEquals(4, owner);
		assertEquals(4, trips);
	}

	@Test
	void diagnosticsZipHoldsTheReportAndTheConfiguration() throws Exception {
		InfoFrame window = connectModel("mv14");

		clickMenu(window, "Diagnostics E-mail...");
		DiagnosticSavePanel panel = waitFor(() -> window.diagDialog != null && window.diagDialog.isShowing()
				? window.emailOptions : null);
		onEdt(() -> {
			panel.customEmailBox.doClick();
			panel.emailField.setText("service@site.example");
		});
		onEdt(() -> panel.getOkButton().doClick());

		assertTrue(mail.waitForIncomingEmail(10000, 1), "no diagnostics e-mail arrived");
		List<String> names = zipEntries(mail.getReceivedMessages()[0]);
		assertTrue(names.stream().anyMatch(n -> n.endsWith("-Diagnostic.txt"))
				&& names.stream().anyMatch(n -> n.endsWith("-Config.cfg")), names.toString());
	}

	@Test
	void alarmIsPrintedToFileWhenTheOptionIsOn() throws Exception {
		File folder = java.nio.file.Files.createTempDirectory("alarm-print").toFile();
		OptionsDialog options = openOptions(launcher);
		javax.swing.JRadioButton enable = field(options, "printToFileEnableButton");
		javax.swing.JTextPane path = field(options, "printFilePath");
		onEdt(() -> {
			enable.setSelected(true);
			path.setText(folder.getPath());
		});
		save(options);
		connect();

		standIn.raiseAlarm(1);

		// one report file, with the unit's header
		waitFor(() -> folder.list().length == 1
				&& new String(java.nio.file.Files.readAllBytes(folder.listFiles()[0].toPath())).contains("Serial # "));
	}

	@Test
	void suspendedAlertsSendNothingUntilResumed() throws Exception {
		createAlert(false);
		InfoFrame window = connect();

		clickMenu(window, "30 Minutes");
		assertTrue(window.alarmStatusLabel.getText().contains("SUSPENDED"));
		standIn.raiseAlarm(1);
		waitFor(() -> !(Boolean) field(standIn.unit(1), "alarm"));
		assertEquals(0, mail.getReceivedMessages().length);

		clickMenu(window, "Resume Alarm Alerts");
		assertEquals("ALARM ALERTS-ACTIVE", window.alarmStatusLabel.getText());
		standIn.raiseAlarm(1);
		assertTrue(mail.waitForIncomingEmail(15000, 1), "no alarm alert after resuming");
		// without "diagnostic save on alert" the alert has no attachment
		assertTrue(zipEntries(mail.getReceivedMessages()[0]).isEmpty());
	}

	@Test
	void diagnosticsEmailArrivesWithItsZip() throws Exception {
		InfoFrame window = connect();
		onEdt(() -> window.getTabbedPane().setSelectedIndex(1));

		clickMenu(window, "Diagnostics E-mail...");
		DiagnosticSavePanel panel = waitFor(() -> window.diagDialog != null && window.diagDialog.isShowing()
				? window.emailOptions : null);
		onEdt(() -> {
			panel.customEmailBox.doClick();
			panel.emailField.setText("service@site.example");
			panel.messageArea.setText("Site 12, call Pat");
		});
		onEdt(() -> panel.getOkButton().doClick());

		assertTrue(mail.waitForIncomingEmail(10000, 1), "no diagnostics e-mail arrived");
		MimeMessage m = mail.getReceivedMessages()[0];
		assertEquals("service@site.example", m.getAllRecipients()[0].toString());
		assertTrue(m.getSubject().startsWith("Diagnostic for HW Serial #"));
		assertTrue(GreenMailUtil.getBody(m).contains("Site 12, call Pat"));
		assertTrue(zipEntries(m).stream().anyMatch(n -> n.endsWith("-Diagnostic.txt")), zipEntries(m).toString());
		assertFalse(window.diagDialog.isShowing());
		// the zip is deleted once it is sent; the saved files stay
		File folder = new File(new ConfigPaths().diagFolder);
		File alerts = new File(new ConfigPaths().diagAlarmAlertsFolder);
		waitFor(() -> java.nio.file.Files.walk(folder.toPath())
				.noneMatch(p -> p.toString().endsWith(".zip") && !p.startsWith(alerts.toPath())));
	}
}
