package my.ixbetor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import standin.ControllerStandIn;

/**
 * The jobs of a unit session family from the program's start, against the controller stand-in
 * answering as that family: the live status table shows the unit state the stand-in holds, the
 * operating schedule shows, and a saved configuration (.cfg) is transmitted back. One subclass
 * per family gives the family, what its unit holds and where its status table shows it.
 */
@Timeout(value = 120, unit = TimeUnit.SECONDS)
abstract class UnitSessionJobsTest {

	protected ControllerStandIn standIn;
	protected InfoFrame window;
	protected UnitSession unit;

	@TempDir
	File folder;

	/** The stand-in family. */
	abstract String family();

	/** The session class the device window must build for the family. */
	abstract Class<? extends UnitSession> sessionClass();

	/** The unit state record (class 23) the stand-in holds. */
	abstract byte[] unitState() throws Exception;

	/** Checks the session's status table after the view was built and filled. */
	abstract void assertStatusTable() throws Exception;

	@BeforeEach
	void connect() throws Exception {
		ToolTestSupport.useTestHome();
		standIn = ToolTestSupport.startStandIn(family());
		// The machine block: 2 relay outputs, 1 analog output, 2 sensor inputs.
		byte[] machine = new byte[standInSize(7)];
		machine[0] = 2;
		machine[1] = 1;
		machine[2] = 2;
		hold(7, 1, machine);
		hold(23, 1, unitState());
		// The operating schedule: day 0 on at 7:05, off at 18:30.
		byte[] schedule = new byte[standInSize(15)];
		schedule[0] = 7;
		schedule[1] = 5;
		schedule[2] = 18;
		schedule[3] = 30;
		hold(15, 1, schedule);
		window = ToolTestSupport.connectFirstUnit(standIn);
		unit = window.units[0];
		assertEquals(sessionClass(), unit.getClass(), "the device window built another session");
	}

	@AfterEach
	void stop() throws Exception {
		ToolTestSupport.stop(standIn);
	}

	@Test
	void statusTableShowsTheUnitState() throws Exception {
		// The unit's tab shows the session's status view, which the window's poll fills.
		ToolTestSupport.waitFor("the unit's status view",
				() -> unit.scrollPane != null && window.getTabbedPane().getComponentAt(1) == unit.scrollPane);
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			try {
				ToolTestSupport.onEventThread(() -> { assertStatusTable(); return null; }); // the poll refills the table
				return;
			} catch (AssertionError e) {
				if (System.currentTimeMillis() > end)
					throw e;
				Thread.sleep(50);
			}
		}
	}

	@Test
	void scheduleShowsTheOperatingTimes() throws Exception {
		ColoredTable days = new ColoredTable();
		ColoredTable holidays = new ColoredTable();
		SwingUtilities.invokeAndWait(() -> {
			unit.applyRecordPair(days, holidays);
			unit.writeRecordPair(days, holidays);
		});
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals("7:05", String.valueOf(days.getValueAt(0, 1)).trim());
		assertEquals("18:30", String.valueOf(days.getValueAt(0, 2)).trim());
	}

	@Test
	void savedConfigurationIsTransmittedBack() throws Exception {
		File cfg = new File(folder, "unit.cfg");
		byte[] schedule = held(15, 1);
		onBus(() -> unit.loadFile(cfg));
		byte[] saved = Files.readAllBytes(cfg.toPath());
		assertTrue(indexOf(saved, schedule) >= 0, "the .cfg lacks the operating schedule");

		hold(15, 1, new byte[schedule.length]);
		onBus(() -> unit.saveToFile(cfg));
		assertArrayEquals(schedule, held(15, 1));
	}

	/** The record size the stand-in's family gives a class it holds nothing of yet. */
	int standInSize(int dataClass) {
		return held(dataClass, 1).length;
	}

	void hold(int dataClass, int record, byte[] data) {
		standIn.unit(1).hold(dataClass, record, data);
	}

	byte[] held(int dataClass, int record) {
		return standIn.unit(1).held(dataClass, record);
	}

	/** A unit state record of the family's size with the state, stages on/total and capacity. */
	byte[] unitState(int state, int stagesAt, int capacityAt, int capacityTenths) {
		byte[] b = new byte[standInSize(23)];
		b[0] = (byte) state;
		b[stagesAt] = 2;
		b[stagesAt + 1] = 4;
		b[capacityAt] = (byte) capacityTenths;
		b[capacityAt + 1] = (byte) (capacityTenths >> 8);
		return b;
	}

	/** A table of the session by its field name. */
	ColoredTable table(String name) throws Exception {
		java.lang.reflect.Field f = unit.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (ColoredTable) f.get(unit);
	}

	/** Runs a job on the window's bus thread, as the program runs the unit's exchanges. */
	void onBus(Runnable job) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		window.worker.runOnBus(() -> {
			try {
				job.run();
			} finally {
				done.countDown();
			}
		});
		assertTrue(done.await(60, TimeUnit.SECONDS), "the bus job did not end");
		SwingUtilities.invokeAndWait(() -> { });
	}

	private static int indexOf(byte[] data, byte[] part) {
		for (int i = 0; i + part.length <= data.length; i++) {
			int j = 0;
			while (j < part.length && data[i + j] == part[j])
				j++;
			if (j == part.length)
				return i;
		}
		return -1;
	}
}
