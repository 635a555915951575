package my.ixbetor;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * The worker thread of a device window: the only thread that talks on the window's connection
 * while it runs. What it does is set by its mode:
 * <ul>
 * <li>0: scan the bus for units (InfoFrame.scanUnits), then poll;</li>
 * <li>6: poll: each unit's poll methods (updateLabel, then applyFlags and the alarm alerts of a
 * new alarm that it handled, InfoFrame.sendAlarmAlerts; a model session once its first display has
 * loaded) in turn, its tab's status tables (applyScrollPacket), then that unit's queued writes
 * (MessageTransmitter.checkChangeRequests), then a pause of pollPeriod ms;</li>
 * <li>8: send the queued writes of every unit at once, then scan again (after a change of the
 * unit's network or address settings);</li>
 * <li>21: communication test: the selected unit is asked for its identity attempts times and the
 * count of good replies is shown;</li>
 * <li>-1: idle.</li>
 * </ul>
 * Other work of the window that talks to a unit is handed over with runOnBus and runs on this
 * thread between two polls. A job of the window that needs the bus for itself sets waiting; the
 * worker then waits before its next message until the job clears waiting and calls notify on the
 * worker. dirty is set while a dialog of the worker is open.
 */
public final class TransmitWorker extends Thread
{
	public static final int IDLE = -1, SCAN = 0, POLL = 6, APPLY = 8, TEST = 21;

	/** 30: extended history, set by the device window while it is left idle (pullBackHistory). */
	public static final int HISTORY = 30;

	/** Pause between two poll cycles, in ms. */
	public static int pollPeriod = 500;

	/** The device window this worker polls for. */
	public final InfoFrame owner;

	/** A dialog of the worker is open; its listeners clear this. */
	public volatile boolean dirty;

	/** A job of the window holds the bus; it clears this and calls notify when it is done. */
	public volatile boolean waiting;

	/** Messages sent by the communication test (mode 21). */
	public volatile int attempts = 10;

	private volatile int mode = IDLE;

	private volatile boolean running = true;

	public TransmitWorker(InfoFrame owner)
	{
		super("TransmitWorker");
		this.owner = owner;
		setDaemon(true);
	}

	/** Sets what the worker does next (see the class comment); a poll in progress ends first. */
	public void setMode(int mode)
	{
		synchronized (this)
		{
			this.mode = mode;
			notifyAll();
		}
	}

	public void setState(int state)
	{
		setMode(state);
	}

	public int getMode()
	{
		return mode;
	}

	/** Ends the thread after the message in progress. */
	public void halt()
	{
		synchronized (this)
		{
			running = false;
			notifyAll();
		}
	}

	/**
	 * Whether the thread runs on in extended-history mode: a session's history read
	 * (UnitSession.applyIndexed) goes on while this holds, so leaving the mode ends it.
	 */
	public boolean isRunning()
	{
		return running && mode == HISTORY;
	}

	/**
	 * Extended history (mode 30): the selected unit's history is saved in the extended-history
	 * folder of the Options (the history folder when none is set). The unit's session writes a
	 * startup file and gives the index of its newest history record (getEntryByName), reads the
	 * records that follow it until its buffer is full or the mode ends (applyIndexed) and, when
	 * full, writes them to a "History-Info_..._EndTime=....txt" file (hasEntryNamed); then it
	 * reads on. A file that cannot be written ends the mode and shows the idle monitor's error.
	 */
	private void pullBackHistory()
	{
		UnitSession unit = owner.getSelectedUnit();
		String folder = MainFrame.getExtendedHistoryPath();
		if (folder == null || folder.trim().isEmpty()) folder = new ConfigPaths().historyDirectory;
		new java.io.File(folder).mkdirs();
		ToggleCounter start = unit == null ? null : unit.getEntryByName(folder);
		if (start == null || !start.enabled)
		{
			owner.historyError();
			return;
		}
		int index = start.getCount();
		while (mode == HISTORY && running)
		{
			index = unit.applyIndexed(index, this);
			if (mode == HISTORY && running && !unit.hasEntryNamed(index, folder))
			{
				owner.historyError();
				return;
			}
		}
	}

	@Override
	public void run()
	{
		while (running)
		{
			try
			{
				waitWhileBusy();
				if (!running) break;
				switch (mode)
				{
					case SCAN:
						owner.scanUnits();
						if (mode == SCAN) mode = POLL;
						break;
					case POLL:
						pollUnits();
						pause(pollPeriod);
						break;
					case APPLY:
						sendChanges();
						if (mode == APPLY) mode = SCAN;
						break;
					case TEST:
						testCommunication();
						if (mode == TEST) mode = POLL;
						break;
					case HISTORY:
						pullBackHistory();
						break;
					default:
						pause(0);
						break;
				}
			}
			catch (RuntimeException ex)
			{
				if (!owner.errorLog.isDuplicate("TransmitWorker-" + ex))
					owner.errorLog.showException(ex, "TransmitWorker", 1);
				pause(pollPeriod);
			}
		}
	}

	/** One poll of every unit of the window, each followed by its queued writes. */
	void pollUnits()
	{
		for (int i = 0; i < owner.unitCount && mode == POLL && running; i++)
		{
			UnitSession unit = owner.units[i];
			if (unit == null) continue;
			// A model session is polled once its first display has loaded its records
			// (refreshDisplay, when its tab is first chosen); the base session's poll is its identity.
			if (!unit.initialized && !(unit instanceof BasicUnitSession)) continue;
			// one unit's fault is reported and the poll goes on with the next unit
			try {
			waitWhileBusy();
			unit.updateLabel(owner.statusLabel);
			// A reply flagged a new alarm before the session's poll, which handles it (its popup,
			// its alarm type); a flag that comes later waits for the session's next poll.
			boolean alarm = unit.protocol.isWaiting();
			// The session's own poll (applyFlags, empty for the models that have none): the relay
			// outputs, sensor inputs, analog outputs and set points whose window is closed (the
			// poll above read those of an open one; chiller state and circuits it reads always),
			// then its alarm log, its alarm popup on a flagged reply (refreshPanels) and the
			// lockout information of an alarm chosen in its Alarms table.
			unit.applyFlags(!unit.isTesting(), !unit.sirenEnabled, !unit.hasLogs, !unit.alarmOn, false, false);
			// That alarm sends its alerts once, as the session's poll found it.
			if (alarm) owner.sendAlarmAlerts(unit, unit.getNewestAlarmCode());
			owner.fillRecords(unit);
			// The status tables of the unit's tab show what the poll read (cell writes go through
			// setValueLater, so this runs on the worker).
			if (owner.showsStatus(unit)) unit.applyScrollPacket(unit.scrollPane, null);
			unit.protocol.checkChangeRequests(unit, owner.statusLabel, unit.getState());
			} catch (RuntimeException ex) {
				if (!owner.errorLog.isDuplicate("TransmitWorker-" + ex))
					owner.errorLog.showException(ex, "TransmitWorker", 1);
			}
		}
	}

	private void sendChanges()
	{
		for (int i = 0; i < owner.unitCount; i++)
		{
			UnitSession unit = owner.units[i];
			if (unit != null)
				unit.protocol.checkChangeRequests(unit, owner.statusLabel, unit.getState());
		}
	}

	/** Asks the selected unit (or the first) for its identity attempts times. */
	private void testCommunication()
	{
		int index = owner.getSelectedUnitIndex();
		UnitSession unit = index >= 0 && index < owner.unitCount ? owner.units[index] : owner.units[0];
		if (unit == null) return;
		final int total = attempts;
		final JLabel text = new JLabel("Testing communication with unit " + (unit.getState() & 0xFF) + " ...");
		final JDialog dialog = new JDialog(owner, "Communication Test", false);
		SwingUtilities.invokeLater(() -> {
			dialog.add(text);
			text.addMouseListener(new DialogClickListener(this, dialog));
			dialog.pack();
			dialog.setLocationRelativeTo(owner);
			dialog.setVisible(true);
		});
		owner.cancelRequested = false;
		int good = 0, sent = 0;
		for (; sent < total && !owner.cancelRequested && running && mode == TEST; sent++)
		{
			if (unit.protocol.transmitMessage(unit.getState(), (byte) 1, (byte) 0x1f, (byte) 1, (byte) 1, 0))
				good++;
			final String line = String.format("Unit %d: %d of %d replies (click to stop)", unit.getState() & 0xFF, good, sent + 1);
			SwingUtilities.invokeLater(() -> text.setText(line));
		}
		final String result = String.format("Communication test: %d of %d messages answered", good, sent);
		SwingUtilities.invokeLater(() -> {
			dialog.dispose();
			owner.statusLabel.setText(result);
		});
	}

	/** Jobs of the window that need the bus; the worker runs them between two messages. */
	private final java.util.concurrent.ConcurrentLinkedQueue<Runnable> busJobs = new java.util.concurrent.ConcurrentLinkedQueue<>();

	/** Runs job on this thread before the worker's next message. */
	public void runOnBus(Runnable job)
	{
		busJobs.add(job);
		synchronized (this)
		{
			notifyAll();
		}
	}

	private void waitWhileBusy()
	{
		for (Runnable job; running && (job = busJobs.poll()) != null;)
			job.run();
		synchronized (this)
		{
			while ((waiting || dirty) && running)
			{
				try
				{
					wait(200);
				}
				catch (InterruptedException ex)
				{
					return;
				}
			}
		}
	}

	private void pause(int ms)
	{
		synchronized (this)
		{
			try
			{
				if (running && busJobs.isEmpty()) wait(ms <= 0 ? 200 : ms);
			}
			catch (InterruptedException ex)
			{
				running = false;
			}
		}
	}
}
