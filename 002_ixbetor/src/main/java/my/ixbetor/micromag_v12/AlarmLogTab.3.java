package my.ixbetor.micromag_v12;

import javax.swing.JLabel;

import my.ixbetor.ColoredTable;
import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.ProgressDialog;
import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;
import my.ixbetor.micromag_v12.config.AoBlock;
import my.ixbetor.micromag_v12.config.AuthBlock;
import my.ixbetor.micromag_v12.display.ExvName;
import my.ixbetor.micromag_v12.message.AlarmRecord;
import my.ixbetor.micromag_v12.message.CalibrationBlock;
import my.ixbetor.micromag_v12.message.CompressorRam;
import my.ixbetor.micromag_v12.message.DataPacket;
import my.ixbetor.micromag_v12.message.HeaderRecord;
import my.ixbetor.micromag_v12.message.MeasureRecord;
import my.ixbetor.micromag_v12.message.PairPacket;
import my.ixbetor.micromag_v12.message.ProfileRecord;
import my.ixbetor.micromag_v12.message.Section2;
import my.ixbetor.micromag_v12.message.SlotRecord;
import my.ixbetor.micromag_v12.message.StatusRecord;

public class AlarmLogTab extends UnitSession
	{

	final AuthBlock counts = new AuthBlock();

	protected ColoredTable protoE;
	private ColoredTable heatPending;
	protected ColoredTable bodyRegion;

	public SlotRecord historyIndex;
	private DataPacket[] alarmStatusRecords;
	private PairPacket[] footerItems;
	private MeasureRecord[] clockRecords;
	private HeaderRecord[] alarmStates;
	AoBlock[] channelInfos;
	ExvName[] exvNames;
	private final StatusRecord[] alarmEntries;
	private final ProfileRecord controlRegister; // RTU ram
	final CompressorRam[] auxBlocks;
	private AlarmRecord clockBlock;
	Section2[] sections;
	private CalibrationBlock[] alarmHistoryRecords;
	private static int alarmLockoutCount = 15;

	private ColoredTable activeRegion;
	private ColoredTable altTable;
	protected ColoredTable aoTableView;
	private int[] range;
	private int blockSize;
	private WindowPlacer layout;
	final ErrorPopup errorLog;

	private int refreshPhase;
	private boolean alarmLockoutsLoaded;

	@Override
	public void updateLabel(JLabel label)
		{
		statusLabel = label;

		// The phase steps through 0, 1, 2 and wraps back to 0 on every call.
		refreshPhase = (refreshPhase + 1) % 3;
		// When the state code read last time differs from the one seen before, or a new connection
		// is flagged, the flag is cleared and the new code is stored. The check therefore fires
		// only once for each change.
		if (clockBlock.stateCode != subState || connected)
			{
			connected = false;
			Runtime runtime = Runtime.getRuntime();
			runtime.gc();
			subState = clockBlock.stateCode;
			}
		// The single-record requests below all pass this length of one record.
		byte length = 1;
		int[] rows;
		int vTrec;
		int inVrec;

		// Every request follows the same pattern. On success the reply is parsed and the label is
		// set online if resetAttemptsIfExceeded says so. On failure the label is set offline only
		// once incrementAttemptAndCheck reports that enough attempts have failed, so one dropped
		// reply does not flip the label.
		if (protocol.transmitMessage(getState(), (byte) 1, (byte) 35, (byte) 1, length, 0)
		)
			{
			clockBlock.parse(protocol.data);
			if (resetAttemptsIfExceeded())
			setLabelStatus(label, true);
			}
		else if (incrementAttemptAndCheck())
		setLabelStatus(label, false);

		heatPending.setName("roTable");
		bodyRegion.setName("roTable");

		rows = computeVisibleRows(getActiveTable());
		vTrec = rows[1] - rows[0] + 1;

		// Each RO record is 32 bytes, so one reply holds packetSize / 32 records. If packetSize is
		// below 32 the result is zero and the loop bound divides by zero.
		this.blockSize = protocol.port.packetSize / 32;

		// This is the ceiling of the visible row count over blockSize, so a short last block is
		// still read. With 10 visible rows and blockSize 4 it makes three requests of 4, 4 and 2
		// records.
		for (int i = 0; i < (vTrec + this.blockSize - 1) / this.blockSize; i++)
			{

			if ((i + 1) * this.blockSize <= vTrec)
			inVrec = this.blockSize;
			else
			inVrec = vTrec - i * this.blockSize;

			if (protocol.transmitMessage(
					getState(), (byte) 1, (byte) 25, (byte) (i * this.blockSize + rows[0]), (byte) inVrec, 0))
				{
				byte[] nuByte = new byte[32];
				for (int j = 0; j < inVrec; j++)
					{
					System.arraycopy(protocol.data, (j << 5), nuByte, 0, 32);
					// Rows are numbered from 1 on the wire, so the slot is the block offset plus
					// the row within the block, shifted down by one. Rows 3 to 10 with blockSize 4
					// give reads at 3 and 7, filling slots 2 to 9.
					clockRecords[i * this.blockSize + (j + rows[0] - 1)].parse(nuByte);
					}
				if (resetAttemptsIfExceeded())
				setLabelStatus(label, true);
				}
			else
			if (incrementAttemptAndCheck())
			setLabelStatus(label, false);
			}

		activeRegion.setName("siTable");
		protoE.setName("siTable");

		rows = computeVisibleRows(this.getSiTable());
		vTrec = rows[1] - rows[0] + 1;

		this.blockSize = protocol.port.packetSize / 32;

		for (int i = 0; i < (vTrec + this.blockSize - 1) / this.blockSize; i++)
			{

			if ((i + 1) * this.blockSize <= vTrec)
			inVrec = this.blockSize;
			else
			inVrec = vTrec - i * this.blockSize;

			if (protocol.transmitMessage(
					getState(), (byte) 1, (byte) 29, (byte) (i * this.blockSize + rows[0]), (byte) inVrec, 0))
				{
				byte[] nuByte = new byte[32];
				for (int j = 0; j < inVrec; j++)
					{
					System.arraycopy(protocol.data, (j << 5), nuByte, 0, 32);
					// For some SI rows isEntryW chooses the false variant of parse. refreshStatus
					// makes the same choice by channel type and subType.
					if (isEntryW(i * this.blockSize + (j + rows[0] - 1)))
					{
					alarmStatusRecords[i * this.blockSize + (j + rows[0] - 1)].parse(nuByte, false);
					}
					else
					alarmStatusRecords[i * this.blockSize + (j + rows[0] - 1)].parse(nuByte, true);
					}
				if (resetAttemptsIfExceeded())
				setLabelStatus(label, true);
				}
			else
			if (incrementAttemptAndCheck())
			setLabelStatus(label, false);
			}

		altTable.setName("aoTable");
		aoTableView.setName("aoTable");

		rows = computeVisibleRows(this.getActiveTable2());
		vTrec = rows[1] - rows[0] + 1;

		// AO records are 24 bytes, so more of them fit in each reply than the 32-byte RO and SI
		// records.
		this.blockSize = protocol.port.packetSize / 24;
		for (int i = 0; i < (vTrec + this.blockSize - 1) / this.blockSize; i++)
			{

			if ((i + 1) * this.blockSize <= vTrec)
			inVrec = this.blockSize;
			else
			inVrec = vTrec - i * this.blockSize;

			if (protocol.transmitMessage(
					getState(), (byte) 1, (byte) 27, (byte) (i * this.blockSize + rows[0]), (byte) inVrec, 0))
				{
				byte[] nuByte = new byte[24];
				for (int j = 0; j < inVrec; j++)
					{
					System.arraycopy(protocol.data, j * 24, nuByte, 0, 24);
					alarmStates[i * this.blockSize + (j + rows[0] - 1)].parse(nuByte);
					}
				if (resetAttemptsIfExceeded())
				setLabelStatus(label, true);
				}
			else
			if (incrementAttemptAndCheck())
			setLabelStatus(label, false);
			}

		if (this.alarmOn)
			{

			this.blockSize = protocol.port.packetSize / 6;

			// Setpoint RAM always holds 150 records of 6 bytes, read from record 1 whatever rows
			// are visible. footerItems needs at least 150 slots.
			for (int i = 0; i < (150 + this.blockSize - 1) / this.blockSize; i++)
				{
				if ((i + 1) * this.blockSize <= 150)
				inVrec = this.blockSize;
				else
				inVrec = 150 - i * this.blockSize;

				if (protocol.transmitMessage(
						getState(), (byte) 1, (byte) 49, (byte) (i * this.blockSize + 1), (byte) inVrec, 0))
					{
					byte[] nuByte = new byte[6];
					for (int j = 0; j < inVrec; j++)
						{
						System.arraycopy(protocol.data, j * 6, nuByte, 0, 6);
						footerItems[i * this.blockSize + j].parse(nuByte);
						}
					if (resetAttemptsIfExceeded())
					setLabelStatus(label, true);
					}
				else
				if (incrementAttemptAndCheck())
				setLabelStatus(label, false);
				}
			}

		if ((this.faultActive || this.wired))
			{
			if (protocol.transmitMessage(getState(), (byte) 1, (byte) 38, (byte) 1, length, 0)
			)
				{
				historyIndex.fromBytes(protocol.data);
				// History is fetched again only when head or tail has moved since the last fetch.
				// The new values are stored as last after the transfer, so one change causes one
				// reload.
				if (historyIndex.lastHead != historyIndex.head
				|| historyIndex.lastTail != historyIndex.tail)
					{
					// If the tab is hidden when new history arrives, upgradeMode is raised.
					if (!this.visible)
					this.upgradeMode = true;

					this.blockSize = protocol.port.packetSize / 8;

					// The history ring holds 100 entries of 8 bytes each and is always read in
					// full from entry 1.
					for (int i = 0; i < (100 + this.blockSize - 1) / this.blockSize; i++)
						{// transfer alarm history in
						// blocks of blockSize
						if ((i + 1) * this.blockSize <= 100)
						inVrec = this.blockSize;
						else
						inVrec = 100 - i * this.blockSize;

						if (protocol.transmitMessage(
								getState(), (byte) 1, (byte) 33, (byte) (i * this.blockSize + 1), (byte) inVrec, 0
						))
							{
							byte[] nuByte = new byte[8];
							for (int j = 0; j < inVrec; j++)
								{
								System.arraycopy(protocol.data, j << 3, nuByte, 0, 8);
								alarmEntries[i * this.blockSize + j].parseFrame(nuByte);
								}
							if (resetAttemptsIfExceeded())
							setLabelStatus(label, true);
							}
						else if (incrementAttemptAndCheck())
						setLabelStatus(label, false);
						}
					historyIndex.lastHead = (short) historyIndex.head;
					historyIndex.lastTail = (short) historyIndex.tail;

					// This is the newest entry, one before head, wrapping around the 100-entry
					// ring. A head of 0 gives index 99.
					int profileIndex = (historyIndex.head + 100 - 1) % 100;

					int slot = historyIndex.slotOf(profileIndex);
					if (slot != 0)
					this.tracing = true;
					}
				if (resetAttemptsIfExceeded())
				setLabelStatus(label, true);
				}
			else
			if (incrementAttemptAndCheck())
			setLabelStatus(label, false);
			}

		if (protocol.transmitMessage(getState(), (byte) 1, (byte) 23, (byte) 1, length, 0)
		)
			{// get control register
			controlRegister.fromBytes(protocol.data);
			if (resetAttemptsIfExceeded())
			setLabelStatus(label, true);
			}
		else if (incrementAttemptAndCheck()) setLabelStatus(label, false);

		// The compressor RAM has 4 records of 32 bytes, read in blocks of rt. With rt of 4 or
		// more, one request fetches them all.
		int rt = protocol.port.packetSize / 32;// transfer compressor ram in
		// blocks of rt
		for (int j = 0; j < (4 + rt - 1) / rt; j++)
			{

			if ((j + 1) * rt <= 4)
			inVrec = rt;
			else
			inVrec = 4 - j * rt;

			if (protocol.transmitMessage(getState(), (byte) 1, (byte) 57, (byte) (j * rt + 1), (byte) inVrec, 0))
				{

				byte[] pk = new byte[32];

				for (int i = 0; i < inVrec; i++)
					{
					System.arraycopy(protocol.data, (i << 5), pk, 0, 32);
					auxBlocks[j * rt + i].parse(pk);
					}
				if (resetAttemptsIfExceeded())
				setLabelStatus(label, true);
				}
			else
			if (incrementAttemptAndCheck())
			setLabelStatus(label, false);
			}

		// target control ram
		for (int i = 0; i < 17; i++)
			switch (i)
				{

				case 0:

					if (protocol.transmitMessage(
							getState(), (byte) 1, (byte) 65, (byte) 1, length, 0
					))
						{
						sections[i].parse(protocol.data);
						if (resetAttemptsIfExceeded())
						setLabelStatus(label, true);
						}
					else if (incrementAttemptAndCheck())
					setLabelStatus(label, false);

					break;
				case 1:
					if (protocol.transmitMessage(
							getState(), (byte) 1, (byte) 66, (byte) 1, length, 0
					))
						{
						sections[i].parse(protocol.data);
						if (resetAttemptsIfExceeded())
						setLabelStatus(label, true);
						}
					else if (incrementAttemptAndCheck())
					setLabelStatus(label, false);
					break;
				case 2:
					if (protocol.transmitMessage(
							getState(), (byte) 1, (byte) 67, (byte) 1, length, 0
					))
						{
						sections[i].parse(protocol.data);
						if (resetAttemptsIfExceeded())
						setLabelStatus(label, true);
						}
					else if (incrementAttemptAndCheck())
					setLabelStatus(label, false);
					break;

				case 4:
					if (protocol.transmitMessage(
							getState(), (byte) 1, (byte) 69, (byte) 1, length, 0
					))
						{
						sections[i].parse(protocol.data);
						if (resetAttemptsIfExceeded())
						setLabelStatus(label, true);
						}
					else if (incrementAttemptAndCheck())
					setLabelStatus(label, false);
					break;
				case 6:
					// A profile count above 4 makes sections[6 + k] run into indexes 10 and up,
					// which cases 10 and 11 write later in the same pass.
					for (int k = 0; k < getProfileList().count; k++)
						{
						if (protocol.transmitMessage(
								getState(), (byte) 1, (byte) 81, (byte) (k + 1), (byte) 1, 0
						))
							{
							sections[i + k].parse(protocol.data);
							if (resetAttemptsIfExceeded())
							setLabelStatus(label, true);
							}
						else if (incrementAttemptAndCheck())
						setLabelStatus(label, false);
						}
					break;
				case 10:

					if (protocol.transmitMessage(
							getState(), (byte) 1, (byte) 88, (byte) 1, length, 0
					))
						{
						sections[i].parse(protocol.data);
						if (resetAttemptsIfExceeded())
						setLabelStatus(label, true);
						}
					else if (incrementAttemptAndCheck())
					setLabelStatus(label, false);

					break;
				case 11:
					if (protocol.transmitMessage(
							getState(), (byte) 1, (byte) 89, (byte) 1, length, 0
					))
						{
						sections[i].parse(protocol.data);
						if (resetAttemptsIfExceeded())
						setLabelStatus(label, true);
						}
					else if (incrementAttemptAndCheck())
					setLabelStatus(label, false);
					break;

				case 12:
					for (int k = 0; k < getProfileList().count; k++)
						{
						// Profiles that are not enabled are skipped, so their sections keep
						// whatever they held before.
						if (isEnabled(k))
							{
							if (protocol.transmitMessage(
									getState(), (byte) 1, (byte) 102, (byte) (k + 1), (byte) 1, 0
							))
								{
								sections[i + k].parse(protocol.data);
								if (resetAttemptsIfExceeded())
								setLabelStatus(label, true);
								}
							else if (incrementAttemptAndCheck())
							setLabelStatus(label, false);
							}
						}
					break;

				case 16:

					if (protocol.transmitMessage(
							getState(), (byte) 1, (byte) 121, (byte) 1, length, 0
					))
						{
						sections[i].parse(protocol.data);
						if (resetAttemptsIfExceeded())
						setLabelStatus(label, true);
						}
					else if (incrementAttemptAndCheck())
					setLabelStatus(label, false);

					break;

				default:
					break;

				}

		// load the alarm lockout history of the selected alarm
		int referenceSlot = 0;
		// The single & is a non-short-circuit AND. Both calls are made, and the result equals &&
		// since both sides are boolean.
		if (this.getSelectedIndex() >= 0 & this.getSelectedIndex() < 100)
			referenceSlot = historyIndex.slotOf(this.getSelectedIndex());

		if (referenceSlot != 0)
			{
			// The array is refilled with fresh blocks on each call, so a failed read leaves an
			// empty record rather than one from a previously selected alarm.
			for (int i = 0; i < alarmLockoutCount; i++)
			alarmHistoryRecords[i] = new CalibrationBlock();

			for (int i = 0; i < alarmLockoutCount; i++)
				{

				// Each slot owns 15 consecutive lockout records, addressed from 1. Slot 2 reads
				// records 16 to 30.
				if (protocol.transmitMessage(
						getState(), (byte) 1, (byte) 54, (byte) ((referenceSlot - 1) * 15 + i + 1), (byte) 1, 0
				))
					{
					byte[] pk = new byte[128];
					// This loop runs exactly once, with index 0, copying the first 128 bytes of
					// the reply.
					for (int index = 0; index <= 0; index++)
						{
						try
							{
							System.arraycopy(
									protocol.data, (index), pk, 0, 128
							);
							alarmHistoryRecords[i].fromBytes(pk);
							}
						catch (Exception ex)
							{

							// The duplicate check keyed on this tag keeps repeated failures from
							// showing the same popup again.
							if (!
									errorLog.isDuplicate(
											"MV12-Ref.Stat.-LHRam"))
								{
								errorLog.showException(
										ex, "Error loading Alarm lockout history", 1
								);
								}
							}
						}
					}
				}
			// The flag is set once the reads have been tried, even if some of them failed.
			this.alarmLockoutsLoaded = true;
			}

		}

	@Override
	public void refreshStatus()
		{
		// This is a full read of every RAM area, shown with a progress dialog. Unlike updateLabel,
		// failed requests are silently skipped, and the link status label is not updated.
		final ProgressDialog progressDialog = new ProgressDialog();

		progressDialog.setProgressMaximum(10);

		progressDialog.setTitle("Retrieving Data");
		if (MainFrame.getBigFont())
		progressDialog.enlargeStatus();

		progressDialog.setLocation(layout.centeredPosition(progressDialog.getWidth(), progressDialog.getHeight()));
		progressDialog.setVisible(true);

		Runtime runtime = Runtime.getRuntime();
		runtime.gc();

		int inVrec;

		progressDialog.setStatus("RO Ram info");
		this.blockSize = protocol.port.packetSize / 32;

		// Here the whole configured count is read from record 1, not just the visible rows. That
		// is why records are placed at i * blockSize + j with no offset.
		for (int i = 0; i < (counts.roCount + this.blockSize - 1) / this.blockSize; i++)
			{

			if ((i + 1) * this.blockSize <= counts.roCount)
			inVrec = this.blockSize;
			else
			inVrec = counts.roCount - i * this.blockSize;

			if (protocol.transmitMessage(
					getState(), (byte) 1, (byte) 25, (byte) (i * this.blockSize + 1), (byte) inVrec, 0))
				{
				byte[] nuByte = new byte[32];
				for (int j = 0; j < inVrec; j++)
					{
					System.arraycopy(protocol.data, (j << 5), nuByte, 0, 32);
					clockRecords[i * this.blockSize + j].parse(nuByte);
					}
				}
			}
		progressDialog.setProgress(0);

		progressDialog.setStatus("SI Ram info");
		this.blockSize = protocol.port.packetSize / 32;
		for (int i = 0; i < (counts.siCount + this.blockSize - 1) / this.blockSize; i++)
			{

			if ((i + 1) * this.blockSize <= counts.siCount)
			inVrec = this.blockSize;
			else
			inVrec = counts.siCount - i * this.blockSize;

			if (protocol.transmitMessage(
					getState(), (byte) 1, (byte) 29, (byte) (i * this.blockSize + 1), (byte) inVrec, 0))
				{
				byte[] nuByte = new byte[32];
				for (int j = 0; j < inVrec; j++)
					{
					System.arraycopy(protocol.data, (j << 5), nuByte, 0, 32);
					// Channel types 12, 18 and 70, and type 120 with subType 12, are parsed with
					// false. All others use true.
					if (channelInfos[i * this.blockSize + j].type == 12
					|| channelInfos[i * this.blockSize + j].type == 18

					|| channelInfos[i * this.blockSize + j].type == 70

					|| (channelInfos[i * this.blockSize + j].type == 120
					&& channelInfos[i * this.blockSize + j].subType == 12))
						{
						alarmStatusRecords[i * this.blockSize + j].parse(nuByte, false);
						}
					else
					alarmStatusRecords[i * this.blockSize + j].parse(nuByte, true);
					}
				}
			}
		progressDialog.setProgress(1);

		progressDialog.setStatus("AO Ram info");
		this.blockSize = protocol.port.packetSize / 24;
		for (int i = 0; i < (counts.aoCount + this.blockSize - 1) / this.blockSize; i++)
			{
			if ((i + 1) * this.blockSize <= counts.aoCount)
			inVrec = this.blockSize;
			else
			inVrec = counts.aoCount - i * this.blockSize;

			if (protocol.transmitMessage(
					getState(), (byte) 1, (byte) 27, (byte) (i * this.blockSize + 1), (byte) inVrec, 0))
				{
				byte[] nuByte = new byte[24];
				for (int j = 0; j < inVrec; j++)
					{
					System.arraycopy(protocol.data, j * 24, nuByte, 0, 24);
					alarmStates[i * this.blockSize + j].parse(nuByte);
					}
				}
			}
		progressDialog.setProgress(2);

		progressDialog.setStatus("Setpoint Ram info");
		this.blockSize = protocol.port.packetSize / 6;

		for (int i = 0; i < (150 + this.blockSize - 1) / this.blockSize; i++)
			{

			if ((i + 1) * this.blockSize <= 150)
			inVrec = this.blockSize;
			else
			inVrec = 150 - i * this.blockSize;

			if (protocol.transmitMessage(
					getState(), (byte) 1, (byte) 49, (byte) (i * this.blockSize + 1), (byte) inVrec, 0))
				{
				byte[] nuByte = new byte[6];
				for (int j = 0; j < inVrec; j++)
					{
					System.arraycopy(protocol.data, j * 6, nuByte, 0, 6);
					footerItems[i * this.blockSize + j].parse(nuByte);
					}

				}

			}

		progressDialog.setProgress(3);
		progressDialog.setStatus("History index Ram");
		// The history index is stored here, but lastHead and lastTail are left alone. The next
		// updateLabel will still compare against the values it saw before.
		if (protocol.transmitMessage(getState(), (byte) 1, (byte) 38, (byte) 1, (byte) 1, 0))
		historyIndex.fromBytes(protocol.data);
		progressDialog.setProgress(4);

		progressDialog.setStatus("Alarm history Ram");

		this.blockSize = protocol.port.packetSize / 8;
		for (int i = 0; i < (100 + this.blockSize - 1) / this.blockSize; i++)
			{

			if ((i + 1) * this.blockSize <= 100)
			inVrec = this.blockSize;
			else
			inVrec = 100 - i * this.blockSize;

			if (protocol.transmitMessage(getState(), (byte) 1, (byte) 33, (byte) (i * this.blockSize + 1), (byte) inVrec,
					0
			))
				{
				byte[] nuByte = new byte[8];
				for (int j = 0; j < inVrec; j++)
					{
					System.arraycopy(protocol.data, j << 3, nuByte, 0, 8);
					alarmEntries[i * this.blockSize + j].parseFrame(nuByte);
					}
				}
			}

		progressDialog.setProgress(5);
		progressDialog.setStatus("RTC Ram");
		if (protocol.transmitMessage(getState(), (byte) 1, (byte) 35, (byte) 1, (byte) 1, 0))
		clockBlock.parse(protocol.data);

		progressDialog.setProgress(6);
		progressDialog.setStatus("RTU Ram");
		if (protocol.transmitMessage(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0))
		controlRegister.fromBytes(protocol.data);

		progressDialog.setProgress(7);
		progressDialog.setStatus("Compressor Ram");

		// In this method compressor RAM is read one record per request, once for each profile,
		// instead of in packet-sized blocks of four. auxBlocks needs one slot for each profile.
		for (int i = 0; i < getProfileList().count; i++)
			{
			if (protocol.transmitMessage(getState(), (byte) 1, (byte) 57, (byte) (i + 1), (byte) 1, 0))
				{
				auxBlocks[i].parse(protocol.data);
				}
			}
		progressDialog.setProgress(8);
		progressDialog.setStatus("Target Control Ram");
		for (int i = 0; i < 17; i++)
			switch (i)
				{

				case 0:
					if (protocol.transmitMessage(getState(), (byte) 1, (byte) 65, (byte) 1, (byte) 1, 0))
					sections[i].parse(protocol.data);
					break;

				case 1:
					if (protocol.transmitMessage(getState(), (byte) 1, (byte) 66, (byte) 1, (byte) 1, 0))
					sections[i].parse(protocol.data);
					break;

				case 2:
					if (protocol.transmitMessage(getState(), (byte) 1, (byte) 67, (byte) 1, (byte) 1, 0))
					sections[i].parse(protocol.data);
					break;

				case 4:
					if (protocol.transmitMessage(getState(), (byte) 1, (byte) 69, (byte) 1, (byte) 1, 0))
					sections[i].parse(protocol.data);
					break;

				case 6:
					for (int k = 0; k < getProfileList().count; k++)
						{
						if (protocol.transmitMessage(
								getState(), (byte) 1, (byte) 81, (byte) (k + 1), (byte) 1, 0
						))
						sections[i + k].parse(protocol.data);
						}
					break;

				case 10:
					if (protocol.transmitMessage(getState(), (byte) 1, (byte) 88, (byte) 1, (byte) 1, 0))
					sections[i].parse(protocol.data);
					break;

				case 11:
					if (protocol.transmitMessage(getState(), (byte) 1, (byte) 89, (byte) 1, (byte) 1, 0))
					sections[i].parse(protocol.data);
					break;

				case 12:
					for (int k = 0; k < getProfileList().count; k++)
						{
						if (isEnabled(k))
						{
						if (protocol.transmitMessage(
								getState(), (byte) 1, (byte) 102, (byte) (k + 1), (byte) 1, 0
						))
						sections[i + k].parse(protocol.data);
						}
						}
					break;

				case 16:
					if (protocol.transmitMessage(getState(), (byte) 1, (byte) 121, (byte) 1, (byte) 1, 0))
					sections[i].parse(protocol.data);
					break;

				default:
					break;
				}
		// The dialog is only closed when every step finishes. An exception thrown earlier leaves
		// it open.
		progressDialog.dispose();
		}
	}
