package my.ixbetor;

import static my.ixbetor.DeviceWindowTest.waitFor;
import static my.ixbetor.KeypadTransmitTest.deviceItem;
import static my.ixbetor.KeypadTransmitTest.openUnitTab;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import my.ixbetor.connection.CommLock;
import standin.ControllerStandIn;

/**
 * Extended history pull-back: with the Options setting on, the device window left idle saves the
 * unit's history records to a History-Info file in the folder of the setting, and the History
 * Pull-back dialog's Disable button stops it.
 */
@Timeout(value = 90, unit = TimeUnit.SECONDS)
class HistoryPullbackTest {

	private ControllerStandIn standIn;
	private int savedTimeout, savedLull, savedLast;
	private boolean savedEnabled;
	private String savedPath;
	private int savedMinutes;

	@TempDir
	File dir;

	@BeforeEach
	void start() throws Exception {
		OptionsTestSupport.useTestHome();
		// A V19 unit: its history is a ring of 1008 samples (class 39).
		standIn = new ControllerStandIn(0, "mv14v19", 1);
		savedTimeout = CommLock.getTimeout();
		savedLull = CommLock.getLullTimeout();
		savedLast = InfoFrame.lastAddress;
		CommLock.setTimeout(150);
		CommLock.setLullTimeout(50);
		InfoFrame.lastAddress = 2;
		savedEnabled = MainFrame.isExtendedHistoryEnabled();
		savedPath = MainFrame.getExtendedHistoryPath();
		savedMinutes = MainFrame.getExtendedHistoryMinutes();
		// Saved at once, without waiting a minute of idleness first.
		MainFrame.setExtendedHistoryEnabled(true);
		MainFrame.setExtendedHistoryPath(dir.getPath());
		MainFrame.setExtendedHistoryMinutes(0);
	}

	@AfterEach
	void stop() throws Exception {
		for (Frame f : Frame.getFrames())
			if (f instanceof InfoFrame && f.isDisplayable())
				SwingUtilities.invokeAndWait(() -> ((InfoFrame) f).handleCloseConnection(null));
		for (Window w : Window.getWindows())
			if (w.isDisplayable())
				SwingUtilities.invokeAndWait(w::dispose);
		standIn.close();
		CommLock.setTimeout(savedTimeout);
		CommLock.setLullTimeout(savedLull);
		InfoFrame.lastAddress = savedLast;
		MainFrame.setExtendedHistoryEnabled(savedEnabled);
		MainFrame.setExtendedHistoryPath(savedPath);
		MainFrame.setExtendedHistoryMinutes(savedMinutes);
		// The program saves its settings while it runs; the next start must not find these.
		MainFrame.saveSettings();
	}

	private File[] historyFiles() {
		File[] files = dir.listFiles((d, name) -> name.startsWith("History-Info_") && name.contains("_EndTime="));
		return files == null ? new File[0] : files;
	}

	private static long samples(File file) {
		try {
			return Files.readAllLines(file.toPath()).stream().filter(l -> l.matches("\\d\\d:\\d\\d:\\d\\d\\t.*\\t")).count();
		} catch (java.io.IOException e) {
			return 0;
		}
	}

	@Test
	void idleWindowSavesTheHistoryUntilDisabled() throws Exception {
		InfoFrame window = openUnitTab(standIn);

		// the file is written row by row: wait for its last sample
		waitFor("a history file", () -> historyFiles().length > 0 && samples(historyFiles()[0]) == 1008);
		List<String> lines = Files.readAllLines(historyFiles()[0].toPath());
		assertTrue(lines.contains("# SAMPLES\t1008"), lines.toString());
		// Sample n of the stand-in's ring was taken at n x 5 minutes.
		assertTrue(lines.stream().anyMatch(l -> l.startsWith("00:05:00")), lines.toString());
		assertEquals(1008, lines.stream().filter(l -> l.matches("\\d\\d:\\d\\d:\\d\\d\\t.*")).count());
		// the full ring comes back oldest first: sample 0, at midnight
		String first = lines.stream().filter(l -> l.matches("\\d\\d:\\d\\d:\\d\\d\\t.*")).findFirst().orElse("");
		assertTrue(first.startsWith("00:00:00\t"), first);
		// the unit logs every 300 s; at 00:30 relay 1 is off (0), relays 2 to 4 on (their level), and
		// the readings and analog outputs are as it logged them
		assertTrue(lines.contains("INTERVAL\t300"), lines.subList(0, 5).toString());
		assertTrue(lines.contains("00:30:00\t0\t2\t3\t4\t44.5 \t54.0 \t45.0 \t145.0 \t45.5 \t30.0 \t"), lines.subList(10, 20).toString());

		SwingUtilities.invokeAndWait(() -> deviceItem(window, "History Pull-back").doClick());
		SwingUtilities.invokeAndWait(() -> window.disableHistoryButton.doClick());
		waitFor("the save to stop", () -> window.worker.getMode() != TransmitWorker.HISTORY);
		assertEquals("Extended History - Disable", window.historyEnableLabel.getText());
		int saved = historyFiles().length;
		Thread.sleep(2500);
		assertEquals(saved, historyFiles().length);
	}

	/** An MV11 unit (its own session and file): the SI columns hold its readings, the AO columns its outputs. */
	@Test
	void mv11FileHoldsTheReadingsAndOutputsInTheirColumns() throws Exception {
		standIn.close();
		standIn = new ControllerStandIn(0, "mv11", 1);
		openUnitTab(standIn);

		waitFor("a history file", () -> historyFiles().length > 0 && samples(historyFiles()[0]) == 1008);
		List<String> lines = Files.readAllLines(historyFiles()[0].toPath());
		assertTrue(lines.contains("00:30:00\t0\t2\t3\t4\t44.5 \t54.0 \t45.0 \t145.0 \t45.5 \t30.0 \t"), lines.stream().filter(l -> l.startsWith("00:30:00")).findFirst().orElse(""));
		// each of the ring's samples once, the newest (slot 1007, at 11:55) among them: sample n is
		// taken at n x 5 minutes, so a time before 12:00 stands four times in the ring, a later one three
		for (int n = 0; n < 288; n++) {
			String time = String.format("%02d:%02d:00\t", n / 12, n % 12 * 5);
			assertEquals(n < 144 ? 4 : 3, lines.stream().filter(l -> l.startsWith(time)).count(), time);
		}
	}
}
