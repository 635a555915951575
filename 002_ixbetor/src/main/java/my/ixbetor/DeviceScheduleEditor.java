package my.ixbetor;

import java.awt.Dimension;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import my.ixbetor.codec.BlockWriter;
import my.ixbetor.codec.DeviceCounts;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.packet.AlarmRecord;
import my.ixbetor.packet.ConfigBlock;
import my.ixbetor.packet.ConfigBlock2;
import my.ixbetor.packet.FlagRecord;
import my.ixbetor.packet.Header;
import my.ixbetor.packet.MediumPacket;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.ShortRecord;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.packet.Snapshot;
import my.ixbetor.packet.SensorReading;
import my.ixbetor.packet.StatusBlock;
import my.ixbetor.packet.StatusBlockB;

public final class DeviceScheduleEditor extends UnitSession {
   
	private DeviceCounts alarmConfig = new DeviceCounts();
	private SensorRecord[] sensors;
	private StatusBlockB[] ampSlots;
	private SensorReading[] runStats;
	private ConfigBlock2[] sensorInfos;
	private Measurement[] aoRecords;
	private ShortValue[] analogInputs;
	private AlarmRecord[] alarmRecords;
	private Header[] loopStatus;
	private FlagRecord[] compressorStates;
	private ShortRecord[] analogValues;
	private StatusBlock capacityStatus;
	private ConfigBlock configBlock;
	MediumPacket loopConfig;
	/**
	 * Number of alarm entries read from the device in each alarm-buffer pass.
	 */
	private static int alarmBufferSize = 32;
	/**
	 * This is the size of the device's history ring. The pull wraps device indexes modulo this
	 * value.
	 */
	private static int ampSlotCount = 144;
	private WindowPlacer windowPlacer;

	@Override
	public final void updateLabel(JLabel statusLabel)
	{
		int groupStart;
		int addressByte;
		int groupEntryCount;
		byte[] chunk;
		// The slower RAM info blocks are read only when the minute tick has changed since the last
		// read or a reconnect was flagged. Otherwise only the status blocks below are polled.
		if (RtcClock.minuteTick != subState || connected)
		{
			connected = false;
			Runtime runtime = Runtime.getRuntime();
			// A garbage collection is requested before each full read, at most once per minute
			// tick.
			runtime.gc();
			subState = RtcClock.minuteTick;
			if (!skipRoRamInfo)
			{
				// Entries are fetched in groups of 12. The number of groups rounds up, so ro = 30
				// gives 3 groups of 12, 12 and 6. When ro is 0 the loop does not run.
				for (groupStart = 0; groupStart < (alarmConfig.ro + 12 - 1) / 12; ++groupStart)
				{
					if ((groupStart + 1) * 12 <= alarmConfig.ro)
					{
						groupEntryCount = 12;
					}
					else
					{
						groupEntryCount = alarmConfig.ro - groupStart * 12;
					}

					// Device addresses are 1-based, so group 2 of 12 starts at address 25. The
					// start and count are cast to byte, so an address above 127 goes out as a
					// negative byte value.
					if (BlockWriter.request(getState(), (byte) 1, (byte) 25,
							(byte) (groupStart * 12 + 1), (byte) groupEntryCount, 0))
					{
						chunk = new byte[28];
						for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
						{
							// The response packs the entries back to back at 28 bytes each. The
							// entry for addressByte starts at addressByte * 28.
							System.arraycopy(BlockWriter.response, addressByte * 28, chunk, 0,	28);
							runStats[groupStart * 12 + addressByte]
									.parse(chunk);
						}

						// Each successful reply can reset an exceeded retry count and mark the
						// label as connected. Each failure counts an attempt and, past the limit,
						// marks it as disconnected. The loop keeps going either way, so a failed
						// group leaves those entries with their old values.
						if (resetAttemptsIfExceeded())
						{
							setLabelStatus(statusLabel, true);
						}
					}
					else if (incrementAttemptAndCheck())
					{
						setLabelStatus(statusLabel, false);
					}
				}
			}

			// The SI and AO blocks are fetched 10 entries per request. si = 25 gives 3 requests of
			// 10, 10 and 5.
			for (groupStart = 0; groupStart < (alarmConfig.si + 10 - 1) / 10; ++groupStart)
			{
				if ((groupStart + 1) * 10 <= alarmConfig.si)
				{
					groupEntryCount = 10;
				}
				else
				{
					groupEntryCount = alarmConfig.si - groupStart * 10;
				}

				if (BlockWriter.request(getState(), (byte) 1, (byte) 29, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
				{
					chunk = new byte[28];
					for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
					{
						System.arraycopy(BlockWriter.response, addressByte * 28, chunk, 0, 28);
						// The SI info parse takes false for sensor types 12, 18 and 70, and true
						// for all other types. The sensor type comes from the SI EEPROM block,
						// which is read only near the end of this method, so this check uses the
						// values from the previous read.
						if (sensors[groupStart * 10 + addressByte].sensorType == 12
								|| sensors[groupStart * 10 + addressByte].sensorType == 18
								|| sensors[groupStart * 10 + addressByte].sensorType == 70)
						{
							sensorInfos[groupStart * 10 + addressByte].parse(chunk, false);
						}
						else
						{
							sensorInfos[groupStart * 10 + addressByte].parse(chunk, true);
						}
					}

					if (resetAttemptsIfExceeded())
					{
						setLabelStatus(statusLabel, true);
					}
				}
				else if (incrementAttemptAndCheck())
				{
					setLabelStatus(statusLabel, false);
				}
			}

			for (groupStart = 0; groupStart < (alarmConfig.ao + 10 - 1) / 10; ++groupStart)
			{
				if ((groupStart + 1) * 10 <= alarmConfig.ao)
				{
					groupEntryCount = 10;
				}
				else
				{
					groupEntryCount = alarmConfig.ao - groupStart * 10;
				}

				if (BlockWriter.request(getState(), (byte) 1, (byte) 27, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
				{
					chunk = new byte[20];
					for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
					{
						System.arraycopy(BlockWriter.response,	addressByte * 20, chunk, 0, 20);
						aoRecords[groupStart * 10 + addressByte].parse(chunk);
					}

					if (resetAttemptsIfExceeded())
					{
						setLabelStatus(statusLabel, true);
					}
				}
				else if (incrementAttemptAndCheck())
				{
					setLabelStatus(statusLabel, false);
				}
			}

			// The setpoint block has a fixed 60 entries, so it is always 6 requests of 10 with 2
			// bytes each.
			for (groupStart = 0; groupStart < 6; ++groupStart)
			{
				if ((groupStart + 1) * 10 <= 60)
				{
					groupEntryCount = 10;
				}
				else
				{
					groupEntryCount = 60 - groupStart * 10;
				}

				if (BlockWriter.request(getState(), (byte) 1, (byte) 49, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
				{
					chunk = new byte[2];
					for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
					{
						System.arraycopy(BlockWriter.response,	addressByte * 2, chunk, 0, 2);
						analogInputs[groupStart * 10 + addressByte].parse(chunk);
					}

					if (resetAttemptsIfExceeded())
					{
						setLabelStatus(statusLabel, true);
					}
				}
				else if (incrementAttemptAndCheck())
				{
					setLabelStatus(statusLabel, false);
				}
			}

			// The alarm buffer has 32 entries, so it is read as 4 requests of 10, 10, 10 and 2, at
			// 16 bytes per entry.
			for (groupStart = 0; groupStart < (alarmBufferSize + 10 - 1) / 10; ++groupStart)
			{
				if ((groupStart + 1) * 10 <= alarmBufferSize)
				{
					groupEntryCount = 10;
				}
				else
				{
					groupEntryCount = alarmBufferSize - groupStart * 10;
				}

				if (BlockWriter.request(getState(), (byte) 1, (byte) 33, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
				{
					chunk = new byte[16];
					for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
					{
						System.arraycopy(BlockWriter.response,	addressByte * 16, chunk, 0, 16);
						alarmRecords[groupStart * 10 + addressByte].fromBytes(chunk);
					}

					if (resetAttemptsIfExceeded())
					{
						setLabelStatus(statusLabel, true);
					}
				}
				else if (incrementAttemptAndCheck())
				{
					setLabelStatus(statusLabel, false);
				}
			}
		}

		// While a fault is active, the alarm buffer is read again on every call, not just once per
		// minute tick.
		if (faultActive)
		{
			for (groupStart = 0; groupStart < (alarmBufferSize + 10 - 1) / 10; ++groupStart)
			{
				if ((groupStart + 1) * 10 <= alarmBufferSize)
				{
					groupEntryCount = 10;
				}
				else
				{
					groupEntryCount = alarmBufferSize - groupStart * 10;
				}

				if (BlockWriter.request(getState(), (byte) 1, (byte) 33, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
				{
					chunk = new byte[16];
					for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
					{
						System.arraycopy(BlockWriter.response,	addressByte * 16, chunk, 0, 16);
						alarmRecords[groupStart * 10 + addressByte].fromBytes(chunk);
					}

					if (resetAttemptsIfExceeded())
					{
						setLabelStatus(statusLabel, true);
					}
				}
				else if (incrementAttemptAndCheck())
				{
					setLabelStatus(statusLabel, false);
				}
			}
		}

		if (BlockWriter.request(getState(), (byte) 1, (byte) 38, (byte) 1, (byte) 1, 0))
		{
			ParamBlock.fromBytes(BlockWriter.response);
			// When either marker read from the device differs from the one last seen, the alarm
			// buffer is read again in full, and then the seen markers are updated so the next call
			// skips this read until the device moves on.
			if (ParamBlock.seenAlarmMarker != ParamBlock.alarmMarker
					|| ParamBlock.seenHistoryMarker != ParamBlock.historyMarker)
			{
				for (groupStart = 0; groupStart < (alarmBufferSize + 10 - 1) / 10; ++groupStart)
				{
					if ((groupStart + 1) * 10 <= alarmBufferSize)
					{
						groupEntryCount = 10;
					}
					else
					{
						groupEntryCount = alarmBufferSize - groupStart * 10;
					}

					if (BlockWriter.request(getState(), (byte) 1, (byte) 33, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
					{
						// Here each alarm entry is taken as 14 bytes per entry, while the other
						// alarm-buffer reads in this class step 16 bytes per entry.
						chunk = new byte[14];
						for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
						{
							System.arraycopy(BlockWriter.response,	addressByte * 14, chunk, 0, 14);
							alarmRecords[groupStart * 10 + addressByte].fromBytes(chunk);
						}

						if (resetAttemptsIfExceeded())
						{
							setLabelStatus(statusLabel, true);
						}
					}
					else if (incrementAttemptAndCheck())
					{
						setLabelStatus(statusLabel, false);
					}
				}

				// The seen markers are set from the head fields, not from the marker fields
				// compared above.
				ParamBlock.seenAlarmMarker = ParamBlock.alarmHead;
				ParamBlock.seenHistoryMarker = ParamBlock.historyHead;
			}

			if (resetAttemptsIfExceeded())
			{
				setLabelStatus(statusLabel, true);
			}
		}
		else if (incrementAttemptAndCheck())
		{
			setLabelStatus(statusLabel, false);
		}

		// 0x23 = 35: RTC 시간 읽기
		if (BlockWriter.request(getState(), (byte) 1, (byte) 35, (byte) 1, (byte) 1, 0))
		{
			RtcClock.parse(BlockWriter.response);
			if (resetAttemptsIfExceeded())
			{
				setLabelStatus(statusLabel, true);
			}
		}
		else if (incrementAttemptAndCheck())
		{
			setLabelStatus(statusLabel, false);
		}

		for (groupStart = 0; groupStart < (alarmConfig.ro + 12 - 1) / 12; ++groupStart)
		{
			if ((groupStart + 1) * 12 <= alarmConfig.ro)
			{
				groupEntryCount = 12;
			}
			else
			{
				groupEntryCount = alarmConfig.ro - groupStart * 12;
			}

			if (BlockWriter.request(getState(), (byte) 1, (byte) 24, (byte) (groupStart * 12 + 1), (byte) groupEntryCount, 0))
			{
				chunk = new byte[4];
				for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
				{
					System.arraycopy(BlockWriter.response,	addressByte * 4, chunk, 0, 4);
					loopStatus[groupStart * 12 + addressByte].parse(chunk);
				}

				if (resetAttemptsIfExceeded())
				{
					setLabelStatus(statusLabel, true);
				}
			}
			else if (incrementAttemptAndCheck())
			{
				setLabelStatus(statusLabel, false);
			}
		}

		for (groupStart = 0; groupStart < (alarmConfig.si + 10 - 1) / 10; ++groupStart)
		{
			if ((groupStart + 1) * 10 <= alarmConfig.si)
			{
				groupEntryCount = 10;
			}
			else
			{
				groupEntryCount = alarmConfig.si - groupStart * 10;
			}

			if (BlockWriter.request(getState(), (byte) 1, (byte) 28, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
			{
				chunk = new byte[2];
				for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
				{
					System.arraycopy(BlockWriter.response,	addressByte * 2, chunk, 0, 2);
					if (sensors[groupStart * 10 + addressByte].sensorType == 12
							|| sensors[groupStart * 10 + addressByte].sensorType == 18
							|| sensors[groupStart * 10 + addressByte].sensorType == 70)
					{
						compressorStates[groupStart * 10 + addressByte].parse(chunk, false);
					}
					else
					{
						compressorStates[groupStart * 10 + addressByte].parse(chunk, true);
					}
				}

				if (resetAttemptsIfExceeded())
				{
					setLabelStatus(statusLabel, true);
				}
			}
			else if (incrementAttemptAndCheck())
			{
				setLabelStatus(statusLabel, false);
			}
		}

		for (groupStart = 0; groupStart < (alarmConfig.ao + 10 - 1) / 10; ++groupStart)
		{
			if ((groupStart + 1) * 10 <= alarmConfig.ao)
			{
				groupEntryCount = 10;
			}
			else
			{
				groupEntryCount = alarmConfig.ao - groupStart * 10;
			}

			if (BlockWriter.request(getState(), (byte) 1, (byte) 26, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
			{
				chunk = new byte[6];
				for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
				{
					System.arraycopy(BlockWriter.response,	addressByte * 6, chunk, 0, 6);
					analogValues[groupStart * 10 + addressByte].fromBytes(chunk);
				}

				if (resetAttemptsIfExceeded())
				{
					setLabelStatus(statusLabel, true);
				}
			}
			else if (incrementAttemptAndCheck())
			{
				setLabelStatus(statusLabel, false);
			}
		}

		for (groupStart = 0; groupStart < (alarmConfig.si + 10 - 1) / 10; ++groupStart)
		{
			if ((groupStart + 1) * 10 <= alarmConfig.si)
			{
				groupEntryCount = 10;
			}
			else
			{
				groupEntryCount = alarmConfig.si - groupStart * 10;
			}

			// 0x05 = 5: SI EEPROM
			if (BlockWriter.request(getState(), (byte) 1, (byte) 5, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
			{
				chunk = new byte[32];
				for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
				{
					System.arraycopy(BlockWriter.response,	addressByte * 32, chunk, 0, 32);
					sensors[groupStart * 10 + addressByte].parse(chunk);
				}

				if (resetAttemptsIfExceeded())
				{
					setLabelStatus(statusLabel, true);
				}
			}
			else if (incrementAttemptAndCheck())
			{
				setLabelStatus(statusLabel, false);
			}
		}

		// Command 23 returns a different structure depending on the model. Model 40 fills
		// configBlock, models 0 and 106 fill loopConfig, and any other model fills capacityStatus.
		switch (AppState2.deviceModel)
		{
		case 40:
			// 0x17 = 23
			if (BlockWriter.request(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0))
			{
				configBlock.parse(BlockWriter.response);
				if (resetAttemptsIfExceeded())
				{
					setLabelStatus(statusLabel, true);
					// The method returns right after this last request, so these returns skip no
					// further work.
					return;
				}
			}
			else if (incrementAttemptAndCheck())
			{
				setLabelStatus(statusLabel, false);
				return;
			}
			break;

		case 0:
		case 106:
			// 0x17 = 23
			if (BlockWriter.request(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0))
			{
				loopConfig.decode(BlockWriter.response);
				if (resetAttemptsIfExceeded())
				{
					setLabelStatus(statusLabel, true);
					return;
				}
			}
			else if (incrementAttemptAndCheck())
			{
				setLabelStatus(statusLabel, false);
				return;
			}
			break;

		default:
			if (BlockWriter.request(getState(), (byte) 1, (byte) 23, (byte) 1, (byte) 1, 0))
			{
				capacityStatus.parse(BlockWriter.response);
				if (resetAttemptsIfExceeded())
				{
					setLabelStatus(statusLabel, true);
					return;
				}
			}
			else if (incrementAttemptAndCheck())
			{
				setLabelStatus(statusLabel, false);
			}
			break;
		}
	}

	@Override
	public final void refreshStatus()
	{
		int groupStart;
		int addressByte;
		int groupEntryCount;
		byte[] chunk;
		ProgressDialog progressDialog;
		int progressValue = 0;
		(progressDialog = new ProgressDialog()).setProgressMaximum(12);
		progressDialog.setTitle("Retrieving Data");
		progressDialog.setVisible(true);

		progressDialog.setLocation(windowPlacer.centeredPosition(progressDialog.getWidth(),
						progressDialog.getHeight()));
		// This follows the same minute-tick gating as updateLabel. Unlike updateLabel, failed
		// requests here are ignored and the entries simply keep their old values.
		if (RtcClock.minuteTick != subState || connected)
		{
			connected = false;
			Runtime runtime = Runtime.getRuntime();
			// Runtime : 자바 프로그램이 VM과 상호 작용 할 수 있게 하는 클래스
			runtime.gc();
			subState = RtcClock.minuteTick;
			progressDialog.setStatus("RO Ram info");

			// 장비에 연결된 sensor의 수(ro)만큼 한 번에 12개씩 정보를 가져온다.
			for (groupStart = 0; groupStart < (alarmConfig.ro + 12 - 1) / 12; ++groupStart)
			{
				if ((groupStart + 1) * 12 <= alarmConfig.ro)
					groupEntryCount = 12;
				else
					// 센서 개수 차이만큼 배치(batch) 개수를 줄여서
					groupEntryCount = alarmConfig.ro - groupStart * 12;

				// 0x19 = 25
				if (BlockWriter.request(getState(), (byte) 1, (byte) 25, (byte) (groupStart * 12 + 1), (byte) groupEntryCount, 0))
				{
					chunk = new byte[28];
					for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
					{
						System.arraycopy(BlockWriter.response, addressByte * 28, chunk, 0, 28);
						runStats[groupStart * 12 + addressByte].parse(chunk);
					}
				}
			}

			++progressValue;
			// The progress bar is set with fixed step values inside this block, while
			// progressValue counts the same steps. Once the gated block is skipped, progressValue
			// stays at 0 and the later steps count up from 0.
			progressDialog.setProgress(0);
			progressDialog.setStatus("SI Ram info");
			for (groupStart = 0; groupStart < (alarmConfig.si + 10 - 1) / 10; ++groupStart)
			{
				if ((groupStart + 1) * 10 <= alarmConfig.si)
					groupEntryCount = 10;
				else
					groupEntryCount = alarmConfig.si - groupStart * 10;

				if (BlockWriter.request(getState(), (byte) 1, (byte) 29, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
				{
					chunk = new byte[28];
					for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
					{
						System.arraycopy(BlockWriter.response, addressByte * 28, chunk, 0, 28);
						// sensor types 12, 18 and 70 are parsed with false, all others with true
						if (sensors[groupStart * 10 + addressByte].sensorType == 12
								|| sensors[groupStart * 10 + addressByte].sensorType == 18
								|| sensors[groupStart * 10 + addressByte].sensorType == 70)
						{
							sensorInfos[groupStart * 10 + addressByte].parse(chunk, false);
						}
						else
						{
							sensorInfos[groupStart * 10 + addressByte].parse(chunk, true);
						}
					}
				}
			}

			++progressValue;
			progressDialog.setProgress(1);
			progressDialog.setStatus("AO Ram info");
			for (groupStart = 0; groupStart < (alarmConfig.ao + 10 - 1) / 10; ++groupStart)
			{
				if ((groupStart + 1) * 10 <= alarmConfig.ao)
				{
					groupEntryCount = 10;
				}
				else
				{
					groupEntryCount = alarmConfig.ao - groupStart * 10;
				}

				// 0x1B = 27
				if (BlockWriter.request(getState(), (byte) 1, (byte) 27, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
				{
					chunk = new byte[20];
					for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
					{
						System.arraycopy(BlockWriter.response, addressByte * 20, chunk, 0, 20);
						aoRecords[groupStart * 10 + addressByte].parse(chunk);
					}
				}
			}

			++progressValue;
			progressDialog.setProgress(2);
			progressDialog.setStatus("Setpoint Ram info");
			for (groupStart = 0; groupStart < 6; groupStart++)
			{
				if ((groupStart + 1) * 10 <= 60)
				{
					groupEntryCount = 10;
				}
				else
				{
					groupEntryCount = 60 - groupStart * 10;
				}

				if (BlockWriter.request(getState(), (byte) 1, (byte) 49, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
				{
					chunk = new byte[2];
					for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
					{
						System.arraycopy(BlockWriter.response, addressByte * 2, chunk, 0, 2);
						analogInputs[groupStart * 10 + addressByte].parse(chunk);
					}
				}
			}

			++progressValue;
			progressDialog.setProgress(3);
			for (groupStart = 0; groupStart < (alarmBufferSize + 10 - 1) / 10; ++groupStart)
			{
				if ((groupStart + 1) * 10 <= alarmBufferSize)
				{
					groupEntryCount = 10;
				}
				else
				{
					groupEntryCount = alarmBufferSize - groupStart * 10;
				}

				if (BlockWriter.request(getState(), (byte) 1, (byte) 33, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
				{
					chunk = new byte[16];
					for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
					{
						System.arraycopy(BlockWriter.response, addressByte * 16, chunk, 0, 16);
						alarmRecords[groupStart * 10 + addressByte].fromBytes(chunk);
					}
				}
			}

			++progressValue;
			progressDialog.setProgress(4);
			progressDialog.setStatus("History index Ram");
			// Only the history index is read here. The marker comparison and alarm re-read done in
			// updateLabel are not repeated.
			if (BlockWriter.request(getState(), (byte) 1, (byte) 38, (byte) 1, (byte) 1, 0))
			{
				ParamBlock.fromBytes(BlockWriter.response);
			}
		}

		progressDialog.setStatus("RTC Ram");
		
		if (BlockWriter.request(getState(), (byte) 1, (byte) 35, (byte) 1, (byte) 1, 0))
		{
			RtcClock.parse(BlockWriter.response);
		}

		// The post-increment shows the current count and then advances it, so the displayed step
		// lags the count by one.
		progressDialog.setProgress(progressValue++);
		progressDialog.setStatus("RO Ram status");

		for (groupStart = 0; groupStart < (alarmConfig.ro + 12 - 1) / 12; ++groupStart)
		{
			if ((groupStart + 1) * 12 <= alarmConfig.ro)
			{
				groupEntryCount = 12;
			}
			else
			{
				groupEntryCount = alarmConfig.ro - groupStart * 12;
			}

			if (BlockWriter.request(getState(), (byte) 1, (byte) 24, (byte) (groupStart * 12 + 1), (byte) groupEntryCount, 0))
			{
				chunk = new byte[4];
				for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
				{
					System.arraycopy(BlockWriter.response, addressByte * 4, chunk, 0, 4);
					loopStatus[groupStart * 12 + addressByte].parse(chunk);
				}
			}
		}

		progressDialog.setProgress(progressValue++);
		progressDialog.setStatus("SI Ram status");
		for (groupStart = 0; groupStart < (alarmConfig.si + 10 - 1) / 10; ++groupStart)
		{
			if ((groupStart + 1) * 10 <= alarmConfig.si)
			{
				groupEntryCount = 10;
			}
			else
			{
				groupEntryCount = alarmConfig.si - groupStart * 10;
			}

			if (BlockWriter.request(getState(), (byte) 1, (byte) 28, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
			{
				chunk = new byte[2];
				for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
				{
					System.arraycopy(BlockWriter.response, addressByte * 2, chunk, 0, 2);

					if (sensors[groupStart * 10 + addressByte].sensorType == 12
							|| sensors[groupStart * 10 + addressByte].sensorType == 18
							|| sensors[groupStart * 10 + addressByte].sensorType == 70)
					{
						compressorStates[groupStart * 10 + addressByte].parse(chunk, false);
					}
					else
					{
						compressorStates[groupStart * 10 + addressByte].parse(chunk, true);
					}
				}
			}
		}

		progressDialog.setProgress(progressValue++);
		progressDialog.setStatus("AO Ram status");
		for (groupStart = 0; groupStart < (alarmConfig.ao + 10 - 1) / 10; ++groupStart)
		{
			if ((groupStart + 1) * 10 <= alarmConfig.ao)
			{
				groupEntryCount = 10;
			}
			else
			{
				groupEntryCount = alarmConfig.ao - groupStart * 10;
			}

			if (BlockWriter.request(getState(), (byte) 1, (byte) 26, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
			{
				chunk = new byte[6];
				for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
				{
					System.arraycopy(BlockWriter.response, addressByte * 6, chunk, 0, 6);
					analogValues[groupStart * 10 + addressByte].fromBytes(chunk);
				}
			}
		}

		progressDialog.setProgress(progressValue++);
		progressDialog.setStatus("SI Eerom");
		for (groupStart = 0; groupStart < (alarmConfig.si + 10 - 1) / 10; ++groupStart)
		{
			if ((groupStart + 1) * 10 <= alarmConfig.si)
			{
				groupEntryCount = 10;
			}
			else
			{
				groupEntryCount = alarmConfig.si - groupStart * 10;
			}

			if (BlockWriter.request(getState(), (byte) 1, (byte) 5, (byte) (groupStart * 10 + 1), (byte) groupEntryCount, 0))
			{
				chunk = new byte[32];
				for (addressByte = 0; addressByte < groupEntryCount; ++addressByte)
				{
					System.arraycopy(BlockWriter.response, addressByte * 32, chunk, 0, 32);
					sensors[groupStart * 10 + addressByte].parse(chunk);
				}
			}
		}

		progressDialog.setProgress(progressValue++);
		progressDialog.setStatus("Ram");

		// 0x17 = 23
		switch (AppState2.deviceModel)
		{
		case 40:
			if (BlockWriter.request(getState(), (byte) 1, (byte) 23,
					(byte) 1, (byte) 1, 0))
			{
				configBlock.parse(BlockWriter.response);
			}
			break;

		case 0:
		case 106:
			if (BlockWriter.request(getState(), (byte) 1, (byte) 23, (byte) 1,
					(byte) 1, 0))
			{
				loopConfig.decode(BlockWriter.response);
			}
			break;

		default:
			if (BlockWriter.request(getState(), (byte) 1, (byte) 23,
					(byte) 1, (byte) 1, 0))
			{
				capacityStatus.parse(BlockWriter.response);
			}
			break;
		}

		progressDialog.setProgress(progressValue);
		progressDialog.dispose();
	}

	@Override
	public final void applyFlags(boolean first, boolean second, boolean third,
			boolean fourth, boolean fifth, boolean sixth)
	{
	}

	@Override
	public final void applyFlag(Boolean updateSchedulerB)
	{
		ProgressDialog progressDialog = new ProgressDialog();
		boolean localStopRequested = false;
		int i = 0;
		// Every slot is created before any read, so the parse calls and getEntryQ never meet a
		// null entry.
		while (i < ampSlots.length)
		{
			if (ampSlots[i] == null)
			{
				ampSlots[i] = new StatusBlockB();
			}

			++i;
		}

		progressDialog
				.setProgressMaximum(ampSlots.length + 1);
		progressDialog.setVisible(true);
		progressDialog.setLocation(500, 400);
		progressDialog.setPreferredSize(new Dimension(300, 400));
		progressDialog.setAlwaysOnTop(true);
		JButton button = progressDialog.getButton();
		progressDialog.setDetailsVisible(updateSchedulerB.booleanValue());
		button.setText("Stop History Pullback");
		button.addActionListener(new CloseListener(this, progressDialog));
		button.requestFocus();
		int progressValue = 0;
		// The history index block is read first because historyHead, used below to address each
		// entry, comes from it.
		if (BlockWriter.request(getState(), (byte) 1, (byte) 38, (byte) 1,
						(byte) 1, 9999))
		{
			ParamBlock.fromBytes(BlockWriter.response);
			++progressValue;
		}

		progressDialog.setStatus("History Ram");
		int modeIndex = 0;

		// history entries are read from the current head, wrapping at ampSlotCount
		while (modeIndex < ampSlots.length + 1 - 1 && !localStopRequested)
		{
			// Reads start at the device's history head and wrap with modulo ampSlotCount, so the
			// device index runs head, head+1, … and wraps to 0 after ampSlotCount-1. With head 140
			// and ampSlotCount 144, modeIndex 5 asks for index 1, sent as address 2.
			int index = (ParamBlock.historyHead + modeIndex) % ampSlotCount;

			if (BlockWriter.request(getState(), (byte) 1, (byte) 39, (byte) (index + 1),
					(byte) 1, 9999))
			{
				byte[] chunk = new byte[106];
				for (int k = 0; k <= 0; ++k)
				{
					System.arraycopy(BlockWriter.response, k * 106, chunk, 0, 106);

					// The slot written is modeIndex, not the wrapped device index, so ampSlots
					// always holds history in order from the head, oldest read first.
					ampSlots[modeIndex + k].parse(chunk);
				}

				progressDialog.setProgress(progressValue++);
			}

			// Closing the dialog through the stop button ends the loop. The current modeIndex is
			// not advanced, so the fill loop below also resets the slot whose read was
			// interrupted.
			if (progressDialog.isShowing())
			{
				++modeIndex;
			}
			else
			{
				localStopRequested = true;
			}
		}

		// Slots not read in this pull are replaced with fresh StatusBlockB objects, so getEntryQ
		// never returns stale data from an earlier pull for those positions.
		while (modeIndex < ampSlots.length)
		{
			int k = 0;
			while (k <= 0)
			{
				if (modeIndex + k < ampSlots.length)
				{
					ampSlots[modeIndex + k] = new StatusBlockB();
				}

				++k;
			}

			++modeIndex;
		}

 		// The dialog is disposed on the Swing event thread, and only if the user has not already
 		// closed it.
 		SwingUtilities.invokeLater(() -> 
                {
                    if (progressDialog.isShowing())
                    {
                        progressDialog.dispose();
                    }

                });
	}

	/**
	 * This returns the history slot at position u counted from the head at the time of the last
	 * pull. It throws ArrayIndexOutOfBoundsException when u is outside ampSlots.
	 */
	@Override
	public final Snapshot getEntryQ(int u) {
		return ampSlots[u];
	}


}
