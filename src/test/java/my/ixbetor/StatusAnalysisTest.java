package my.ixbetor;

import static my.ixbetor.ToolTestSupport.all;
import static my.ixbetor.ToolTestSupport.clickMenu;
import static my.ixbetor.ToolTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.icegreen.greenmail.util.GreenMail;

import standin.ControllerStandIn;

/**
 * Status Analysis of the device window, from the program's start against the controller stand-in
 * (mv14 family, a model-119 chiller): the report is built from the unit's records, written with its
 * zip, and OK mails the zip to the address given; after Save and Run, OK still mails it once.
 */
class StatusAnalysisTest {

	private ControllerStandIn standIn;
	private GreenMail mail;

	@BeforeEach
	void start() throws Exception {
		ToolTestSupport.useTestHome();
		mail = OptionsTestSupport.startMail();
		standIn = ToolTestSupport.startStandIn("mv14");
		hold(standIn.unit(1));
	}

	@AfterEach
	void stop() throws Exception {
		ToolTestSupport.stop(standIn);
		mail.stop();
	}

	/**
	 * Unit 1: 4 ROs, 2 AOs, 4 SIs, two circuits with an EXV each and the flow switch on SI index 2;
	 * circuit 1's valve reads 96.0 %, circuit 2's 50.0 %.
	 */
	private static void hold(ControllerStandIn.Unit u) {
		byte[] machine = new byte[143];
		machine[0] = 4;
		machine[1] = 2;
		machine[2] = 4;
		u.hold(7, 1, machine);
		byte[] chiller = new byte[163];
		chiller[4] = 2;
		chiller[25] = 2;
		u.hold(2, 1, chiller);
		int[] valves = { 960, 500 };
		for (int c = 1; c <= 2; c++) {
			byte[] circuit = new byte[99];
			circuit[1] = 2;
			u.hold(17, c, circuit);
			byte[] ram = new byte[79];
			ram[18] = (byte) valves[c - 1];
			ram[19] = (byte) (valves[c - 1] >> 8);
			u.hold(57, c, ram);
		}
	}

	/** Opens Status Analysis for the first unit once its circuit RAM is read; returns the window. */
	private JFrame openAnalysis() throws Exception {
		InfoFrame window = ToolTestSupport.connectFirstUnit(standIn);
		waitFor("the Device menu", () -> window.deviceMenu.isEnabled());
		UnitSession unit = window.units[0];
		waitFor("the unit's circuit RAM", () -> unit.getEntryV(0).pairK == 960);
		clickMenu(window, "Device", "Status Analysis...");
		return waitFor("the Status Analysis window", () -> {
			for (java.awt.Frame f : java.awt.Frame.getFrames())
				if (f instanceof JFrame && f.isShowing() && "Status Analysis".equals(f.getTitle()))
					return (JFrame) f;
			return null;
		});
	}

	/**
	 * The whole report once it is built, as the Results tab shows it; the analysis (which runs on
	 * the event thread) has written its file and zip by then.
	 */
	private static String report(EmailPanel results) throws Exception {
		String report = waitFor("the report", () -> {
			for (JTextArea area : all(results, JTextArea.class))
				if (area.getText().startsWith("Status Analysis for Mag_HW_Serial_") && area.getText().endsWith(" Directory.\n"))
					return area.getText();
			return null;
		});
		SwingUtilities.invokeAndWait(() -> {
		});
		return report;
	}

	/** Asks for the zip to go to a custom address and presses OK. */
	private static void mailTo(EmailPanel results, String address) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			results.customEmailBox.doClick();
			results.emailField.setText(address);
			results.getOkButton().doClick();
		});
	}

	@Test
	@Timeout(value = 90, unit = TimeUnit.SECONDS)
	void theReportOfTheUnitIsWrittenZippedAndMailed() throws Exception {
		JFrame analysis = openAnalysis();
		EmailPanel results = all(analysis.getContentPane(), EmailPanel.class).get(0);
		String report = report(results);
		assertTrue(report.contains("PASSED \tFlow Cycles Today Test"), report);
		assertTrue(report.contains("FAILED \tCircuit #1 EXV Valve % Value > 95.0"), report);
		assertTrue(report.contains("PASSED \tCircuit #2 EXV Valve % Test"), report);

		File zip = new File(results.zipPath);
		assertTrue(zip.isFile(), zip.getPath());
		File text = new File(results.filePaths[0]);
		assertEquals(report, new String(java.nio.file.Files.readAllBytes(text.toPath()), "UTF-8"));

		mailTo(results, "owner@site.example");
		assertTrue(mail.waitForIncomingEmail(20000, 1));
		MimeMessage m = mail.getReceivedMessages()[0];
		assertEquals("owner@site.example", m.getAllRecipients()[0].toString());
		assertTrue(m.getSubject().startsWith("Status Analysis for HW Serial #"), m.getSubject());
		assertEquals(List.of(text.getName()), zipEntries(m));
		assertTrue(!analysis.isDisplayable());
	}

	@Test
	@Timeout(value = 90, unit = TimeUnit.SECONDS)
	void aReportRunAgainIsMailedOnce() throws Exception {
		JFrame analysis = openAnalysis();
		EmailPanel results = all(analysis.getContentPane(), EmailPanel.class).get(0);
		report(results);
		SetupsPanel setups = all(analysis.getContentPane(), SetupsPanel.class).get(0);
		SwingUtilities.invokeAndWait(() -> setups.getSaveRunButton().doClick());
		assertTrue(new File(new ConfigPaths().analysisSetupXml).isFile());
		report(results);
		mailTo(results, "owner@site.example");
		assertTrue(mail.waitForIncomingEmail(20000, 1));
		Thread.sleep(500);
		assertEquals(1, mail.getReceivedMessages().length);
	}

	/**
	 * The unit's relay assignments (codec.ParamBlock.RELAY_CLASS) give the warning function RO index
	 * 1, whose RAM record (class 25, record 2) counts 10 cycles today and 2 yesterday.
	 */
	@Test
	@Timeout(value = 90, unit = TimeUnit.SECONDS)
	void theWarningRelayIsJudgedOnTheCyclesOfTheRelayTheUnitAssigns() throws Exception {
		byte[] relays = new byte[8];
		relays[0] = 1;
		standIn.unit(1).hold(my.ixbetor.codec.ParamBlock.RELAY_CLASS, 1, relays);
		byte[] ro = new byte[32];
		ro[12] = 10;
		ro[18] = 2;
		standIn.unit(1).hold(25, 2, ro);
		String report = report(all(openAnalysis().getContentPane(), EmailPanel.class).get(0));
		assertTrue(report.contains("FAILED \tWarning Relay Cycles Today Test (Value > 8.0)"), report);
		assertTrue(report.contains("PASSED \tWarning Relay Cycles Yesterday Test"), report);
	}

	private static List<String> zipEntries(MimeMessage m) throws Exception {
		List<String> names = new ArrayList<>();
		Multipart parts = (Multipart) m.getContent();
		for (int i = 0; i < parts.getCount(); i++) {
			Part part = parts.getBodyPart(i);
			if (part.getFileName() == null || !part.getFileName().endsWith(".zip"))
				continue;
			try (ZipInputStream in = new ZipInputStream(part.getInputStream())) {
				for (ZipEntry e; (e = in.getNextEntry()) != null;)
					names.add(e.getName());
			}
		}
		return names;
	}
}
