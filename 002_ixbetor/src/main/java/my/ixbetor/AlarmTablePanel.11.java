package my.ixbetor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import my.ixbetor.codec.AnalogOutput;
import my.ixbetor.codec.AuxSettings;
import my.ixbetor.codec.BlockWriter;
import my.ixbetor.codec.ConfigData;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.codec.OperatingSchedule;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec.SetPoint;
import my.ixbetor.packet.Frame3;
import my.ixbetor.packet.Header;
import my.ixbetor.packet.ShortRecord;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.packet.UnitStateCurrent;
import my.ixbetor.packet.UnitStateLegacy;
import my.ixbetor.packet.ZoneBank;

/**
 * EEROM panel for the Magnum V-10 chiller. Sends and receives the controller
 * configuration as a binary file.
 */
public final class AlarmTablePanel extends UnitSession {
	ParamBlock alarmLog = new ParamBlock();
	private DeviceInfo[] dayEntries;
	private SensorRecord[] channels3;
	private AnalogOutput[] analogOutputs;
	private SetPoint[] paramNames;

	private AuxSettings aoTable = new AuxSettings();
	private BlockWriter holidaySchedule = new BlockWriter();
	private OperatingSchedule operatingSchedule = new OperatingSchedule();
	private ShortValue[] exvValues;
	private Header[] machineLimits;
	private ShortRecord[] aoLimits;
	UnitStateCurrent alarmSnapshot = new UnitStateCurrent();

	ConfigData alarmPointer = new ConfigData();
	Frame3 optionSettings = new Frame3();
	ZoneBank displaySettings = new ZoneBank();

	private static int defaultRowHeight = 48;
	private static int MAX_CIRCUIT_POINTS = 48;
	private static int aoPointCount = 12;
	private static int PARAM_NAME_COUNT = 170;
	private static int checksumLength = 23;

	private static int eepromSize = 1008;

	ErrorPopup logger = new ErrorPopup(MainFrame.getExceptionPopups());
	UnitStateLegacy capControl = new UnitStateLegacy();

	/**
	 * Sends the EEROM image stored in {@code eepromFile} to the controller, one section at a time,
	 * showing a {@link ProgressDialog} while the blocks go out.
	 *
	 * @param eepromFile source file
	 */
	@Override
	public final void saveToFile(File eepromFile) {
		int blocksDone = 0;
		// Section count for a send: start command, begin, version and chiller blocks (4), then
		// 10-record chunks for RO (48 → 5), AO (12 → 2), SI (48 → 5) and setpoints (9 + 8 = 17),
		// then seven single blocks, giving 40.
		int totalBlocks = 4 + (defaultRowHeight + 10 - 1) / 10 + (aoPointCount + 10 - 1) / 10
				+ (MAX_CIRCUIT_POINTS + 10 - 1) / 10 + 9 + 8 + 1 + 1 + 1 + 1 + 1 + 1 + 1;
		if (AppState.modelNumber == 10) {
			totalBlocks += 8;
		}

		// Three more steps for end EEROM, checksum and the end command, giving 43, or 51 on model
		// 10.
		totalBlocks++;
		totalBlocks++;
		totalBlocks++;
		ProgressDialog progress = new ProgressDialog();
		progress.setProgressMaximum(totalBlocks);
		progress.setLocation(500, 400);
		progress.setTitle("Transmitting Data");
		progress.setVisible(true);
		try {
			progress.setStatus("Start CFG Transmit");
			progress.setTitle("Transmitting Data");
			// Command 4 opens the configuration transfer; if the controller refuses it, nothing is
			// read from the file.
			if (!blockWriter.transfer(state, (byte) 4, (byte) 0, (byte) 0, (byte) 0, 9999)) {
				progress.dispose();
				return;
			}
			blocksDone++;
			progress.setProgress(0);

			// The file is consumed strictly in sequence, so each section must be read in the same
			// order and size as loadFile wrote it.
			FileInputStream in = new FileInputStream(eepromFile);
			try {
				progress.setStatus("Begin EEROM");
				UnitSession q = new AlarmTablePanel();
				q.enabled = true;
				byte[] blockBuf = new byte[16];
				// A short read of any section ends the send at that point; later sections are not
				// transmitted, and the finally block still closes the file.
				if (in.read(blockBuf) != 16) {
					return;
				}
				blocksDone++;
				progress.setProgress(1);
				blockWriter.data = blockBuf;
				if (!blockWriter.transfer(state, (byte) 2, (byte) 0, (byte) 1, (byte) 1, 9999)) {
					progress.dispose();
					return;
				}
				progress.setStatus("Version Numb EEROM");
				blockBuf = new byte[80];
				if (in.read(blockBuf) != 80) {
					return;
				}
				blockWriter.data = blockBuf;
				if (!blockWriter.transfer(state, (byte) 2, (byte) 1, (byte) 1, (byte) 1, 9999)) {
					progress.dispose();
					return;
				}
				blocksDone++;
				progress.setProgress(2);
				progress.setStatus("Chiller EEROM");
				blockBuf = new byte[456];
				if (in.read(blockBuf) != 456) {
					return;
				}
				blockWriter.data = blockBuf;
				if (!blockWriter.transfer(state, (byte) 2, (byte) 2, (byte) 1, (byte) 1, 9999)) {
					progress.dispose();
					return;
				}
				blocksDone++;
				progress.setProgress(3);
				progress.setStatus("RO EEROM");
				// Records go out in chunks of at most 10; with 48 records the chunks hold 10, 10,
				// 10, 10 and 8.
				for (int m = 0; m < (defaultRowHeight + 10 - 1) / 10; m++) {
					int n;
					if ((m + 1) * 10 <= defaultRowHeight) {
						n = 10;
					} else {
						n = defaultRowHeight - m * 10;
					}
					// Each record takes 32 bytes, so a full chunk is 320 bytes and the last RO
					// chunk 256.
					blockBuf = new byte[n << 5];
					if (in.read(blockBuf) != blockBuf.length) {
						return;
					}
					blockWriter.data = blockBuf;
					// The record argument is 1-based: chunk m starts at record m * 10 + 1, e.g. 1,
					// 11, 21, 31, 41.
					if (!blockWriter.transfer(getState(), (byte) 2, (byte) 3, (byte) (m * 10 + 1), (byte) n,
							9999)) {
						progress.dispose();
						return;
					}
					progress.setProgress(blocksDone++);
				}
				progress.setStatus("AO EEROM");
				for (int m = 0; m < (aoPointCount + 10 - 1) / 10; m++) {
					int n;
					// With 12 AO points the chunks hold 10 and 2 records, i.e. 320 and 64 bytes.
					if ((m + 1) * 10 <= aoPointCount) {
						n = 10;
					} else {
						n = aoPointCount - m * 10;
					}
					blockBuf = new byte[n << 5];
					if (in.read(blockBuf) != blockBuf.length) {
						return;
					}
					blockWriter.data = blockBuf;
					if (!blockWriter.transfer(getState(), (byte) 2, (byte) 4, (byte) (m * 10 + 1), (byte) n,
							9999)) {
						progress.dispose();
						return;
					}
					progress.setProgress(blocksDone++);
				}
				progress.setStatus("SI EEROM");
				for (int m = 0; m < (MAX_CIRCUIT_POINTS + 10 - 1) / 10; m++) {
					int n;
					if ((m + 1) * 10 <= MAX_CIRCUIT_POINTS) {
						n = 10;
					} else {
						n = MAX_CIRCUIT_POINTS - m * 10;
					}
					blockBuf = new byte[n << 5];
					if (in.read(blockBuf) != blockBuf.length) {
						return;
					}
					blockWriter.data = blockBuf;
					if (!blockWriter.transfer(getState(), (byte) 2, (byte) 5, (byte) (m * 10 + 1), (byte) n,
							9999)) {
						progress.dispose();
						return;
					}
					progress.setProgress(blocksDone++);
				}
				progress.setStatus("Setpoint EEROM");
				for (int m = 0; m < (PARAM_NAME_COUNT + 10 - 1) / 10; m++) {
					int n;
					// 170 setpoints split evenly into 17 full chunks, so the else branch is never
					// taken for this count.
					if ((m + 1) * 10 <= PARAM_NAME_COUNT) {
						n = 10;
					} else {
						n = PARAM_NAME_COUNT - m * 10;
					}
					blockBuf = new byte[n << 5];
					if (in.read(blockBuf) != blockBuf.length) {
						return;
					}
					blockWriter.data = blockBuf;
					if (!blockWriter.transfer(getState(), (byte) 2, (byte) 6, (byte) (m * 10 + 1), (byte) n,
							9999)) {
						progress.dispose();
						return;
					}
					progress.setProgress(blocksDone++);
				}
				progress.setStatus("Machine EEROM");
				blockBuf = new byte[64];
				if (in.read(blockBuf) != 64) {
					return;
				}
				blockWriter.data = blockBuf;
				if (!blockWriter.transfer(state, (byte) 2, (byte) 7, (byte) 1, (byte) 1, 9999)) {
					progress.dispose();
					return;
				}
				progress.setProgress(blocksDone++);
				progress.setStatus("Operating Schedule2 EEROM");
				blockBuf = new byte[96];
				if (in.read(blockBuf) != 96) {
					return;
				}
				blockWriter.data = blockBuf;
				if (!blockWriter.transfer(state, (byte) 2, (byte) 8, (byte) 1, (byte) 1, 9999)) {
					progress.dispose();
					return;
				}
				progress.setProgress(blocksDone++);
				progress.setStatus("Auth EEROM");
				blockBuf = new byte[160];
				if (in.read(blockBuf) != 160) {
					return;
				}
				blockWriter.data = blockBuf;
				// This section is sent as one 160-byte block while declaring 10 records.
				if (!blockWriter.transfer(state, (byte) 2, (byte) 9, (byte) 1, (byte) 10, 9999)) {
					progress.dispose();
					return;
				}
				progress.setProgress(blocksDone++);
				progress.setStatus("History EEROM");
				blockBuf = new byte[16];
				if (in.read(blockBuf) != 16) {
					return;
				}
				blockWriter.data = blockBuf;
				if (!blockWriter.transfer(state, (byte) 2, (byte) 10, (byte) 1, (byte) 1, 9999)) {
					progress.dispose();
					return;
				}
				progress.setProgress(blocksDone++);
				progress.setStatus("RTC EEROM");
				blockBuf = new byte[16];
				if (in.read(blockBuf) != 16) {
					return;
				}
				blockWriter.data = blockBuf;
				if (!blockWriter.transfer(state, (byte) 2, (byte) 11, (byte) 1, (byte) 1, 9999)) {
					progress.dispose();
					return;
				}
				progress.setProgress(blocksDone++);
				progress.setStatus("Holiday Schedule EEROM");
				blockBuf = new byte[16];
				if (in.read(blockBuf) != 16) {
					return;
				}
				blockWriter.data = blockBuf;
				if (!blockWriter.transfer(state, (byte) 2, (byte) 12, (byte) 1, (byte) 1, 9999)) {
					progress.dispose();
					return;
				}
				progress.setProgress(blocksDone++);
				progress.setStatus("Operating Schedule EEROM");
				blockBuf = new byte[48];
				if (in.read(blockBuf) != 48) {
					return;
				}
				blockWriter.data = blockBuf;
				if (!blockWriter.transfer(state, (byte) 2, (byte) 15, (byte) 1, (byte) 1, 9999)) {
					progress.dispose();
					return;
				}
				progress.setProgress(blocksDone++);

				// The logo bitmap exists only on model 10 and must match the 8 extra blocks added
				// to totalBlocks above.
				if (AppState.modelNumber == 10) {
					progress.setStatus("Logo Bitmap EEROM");
					blockBuf = new byte[128];
					// The same 128-byte buffer is reused for each of the 8 logo records, numbered
					// 1 to 8.
					for (int m = 0; m < 8; m++) {
						if (in.read(blockBuf) != 128) {
							return;
						}
						blockWriter.data = blockBuf;
						if (!blockWriter.transfer(state, (byte) 2, (byte) 16, (byte) (m + 1), (byte) 1, 9999)) {
							progress.dispose();
							return;
						}
						progress.setProgress(blocksDone++);
					}
				}
				progress.setStatus("End EEROM");
				blockBuf = new byte[16];
				if (in.read(blockBuf) != 16) {
					return;
				}
				blockWriter.data = blockBuf;
				if (!blockWriter.transfer(state, (byte) 2, (byte) 21, (byte) 1, (byte) 1, 9999)) {
					progress.dispose();
					return;
				}
				progress.setProgress(blocksDone++);
				progress.setStatus("Checksum EEROM");
				// The checksum section holds checksumLength 2-byte values, 23 × 2 = 46 bytes.
				blockBuf = new byte[checksumLength << 1];
				if (in.read(blockBuf) != blockBuf.length) {
					return;
				}
				blockWriter.data = blockBuf;
				if (!blockWriter.transfer(state, (byte) 2, (byte) 22, (byte) 1, (byte) checksumLength, 9999)) {
					progress.dispose();
					return;
				}
				progress.setProgress(blocksDone++);
				progress.setStatus("End CFG Transmit");
				// Command 5 closes the configuration transfer opened by command 4.
				if (!blockWriter.transfer(state, (byte) 5, (byte) 0, (byte) 0, (byte) 0, 9999)) {
					progress.dispose();
					return;
				}
				progress.setProgress(blocksDone);
			} finally {
				in.close();
			}
		} catch (Exception ignored) {
			System.out.println("Magnum V-10 Transmit FileInputStream Error - " + ignored);
			if (!logger.isDuplicate("MV10-Transmit")) {
				logger.showPopup(ignored.getLocalizedMessage(), "MV10-Transmit", 1);
			}
		}
		progress.dispose();
	}

	/**
	 * Reads the controller's EEROM into {@code eepromFile}, one section at a time,
	 * showing a {@link ProgressDialog} while the per-section blocks come back.
	 *
	 * @param eepromFile destination file
	 */
	@Override
	public final void loadFile(File eepromFile) {
		int blocksDone = 0;
		// Receive count: 3 begin blocks, 5 + 2 + 5 + 17 chunked blocks, then 9 single sections,
		// giving 41, or 49 with the logo; there is no start or end command on this side.
		int totalBlocks = 3 + (defaultRowHeight + 10 - 1) / 10 + (aoPointCount + 10 - 1) / 10
				+ (MAX_CIRCUIT_POINTS + 10 - 1) / 10 + 9 + 8 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1;
		if (AppState.modelNumber == 10) {
			totalBlocks += 8;
		}
		// One slot per received block; the blocks are written to the file in slot order only after
		// every transfer has succeeded.
		byte[][] eepromBlocks = new byte[totalBlocks][];
		ProgressDialog progress = new ProgressDialog();
		progress.setProgressMaximum(totalBlocks);
		progress.setTitle("Receiving Data");
		progress.setVisible(true);
		try {
			FileOutputStream out = new FileOutputStream(eepromFile);
			progress.setStatus("Begin EEROM");
			// Command 1 requests a section; the reply is taken from blockWriter.data right after
			// each successful transfer.
			if (!blockWriter.transfer(state, (byte) 1, (byte) 0, (byte) 1, (byte) 1, 9999)) {
				progress.dispose();
				return;
			}
			eepromBlocks[0] = blockWriter.data;
			blocksDone++;
			progress.setProgress(0);
			progress.setStatus("Version Numb EEROM");
			if (!blockWriter.transfer(state, (byte) 1, (byte) 1, (byte) 1, (byte) 1, 9999)) {
				progress.dispose();
				return;
			}
			eepromBlocks[1] = blockWriter.data;
			blocksDone++;
			progress.setProgress(1);
			progress.setStatus("Chiller EEROM");
			if (!blockWriter.transfer(state, (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
				progress.dispose();
				return;
			}
			eepromBlocks[2] = blockWriter.data;
			blocksDone++;
			progress.setProgress(2);
			progress.setStatus("RO EEROM");
			for (int m = 0; m < (defaultRowHeight + 10 - 1) / 10; m++) {
				int n;
				if ((m + 1) * 10 <= defaultRowHeight) {
					n = 10;
				} else {
					n = defaultRowHeight - m * 10;
				}
				if (!blockWriter.transfer(getState(), (byte) 1, (byte) 3, (byte) (m * 10 + 1), (byte) n, 9999)) {
					progress.dispose();
					return;
				}
				// blocksDone is both the progress value and the next free slot, so it must be
				// incremented exactly once per stored block.
				eepromBlocks[blocksDone] = blockWriter.data;
				progress.setProgress(blocksDone++);
			}
			progress.setStatus("AO EEROM");
			for (int m = 0; m < (aoPointCount + 10 - 1) / 10; m++) {
				int n;
				if ((m + 1) * 10 <= aoPointCount) {
					n = 10;
				} else {
					n = aoPointCount - m * 10;
				}
				if (!blockWriter.transfer(getState(), (byte) 1, (byte) 4, (byte) (m * 10 + 1), (byte) n, 9999)) {
					progress.dispose();
					return;
				}
				eepromBlocks[blocksDone] = blockWriter.data;
				progress.setProgress(blocksDone++);
			}
			progress.setStatus("SI EEROM");
			for (int m = 0; m < (MAX_CIRCUIT_POINTS + 10 - 1) / 10; m++) {
				int n;
				if ((m + 1) * 10 <= MAX_CIRCUIT_POINTS) {
					n = 10;
				} else {
					n = MAX_CIRCUIT_POINTS - m * 10;
				}
				if (!blockWriter.transfer(getState(), (byte) 1, (byte) 5, (byte) (m * 10 + 1), (byte) n, 9999)) {
					progress.dispose();
					return;
				}
				eepromBlocks[blocksDone] = blockWriter.data;
				progress.setProgress(blocksDone++);
			}
			progress.setStatus("Setpoint EEROM");
			for (int m = 0; m < (PARAM_NAME_COUNT + 10 - 1) / 10; m++) {
				int n;
				if ((m + 1) * 10 <= PARAM_NAME_COUNT) {
					n = 10;
				} else {
					n = PARAM_NAME_COUNT - m * 10;
				}
				if (!blockWriter.transfer(getState(), (byte) 1, (byte) 6, (byte) (m * 10 + 1), (byte) n, 9999)) {
					progress.dispose();
					return;
				}
				eepromBlocks[blocksDone] = blockWriter.data;
				progress.setProgress(blocksDone++);
			}
			progress.setStatus("Machine EEROM");
			if (!blockWriter.transfer(state, (byte) 1, (byte) 7, (byte) 1, (byte) 1, 9999)) {
				progress.dispose();
				return;
			}
			eepromBlocks[blocksDone] = blockWriter.data;
			progress.setProgress(blocksDone++);
			progress.setStatus("Operating Schedule2 EEROM");
			if (!blockWriter.transfer(state, (byte) 1, (byte) 8, (byte) 1, (byte) 1, 9999)) {
				progress.dispose();
				return;
			}
			eepromBlocks[blocksDone] = blockWriter.data;
			progress.setProgress(blocksDone++);
			progress.setStatus("Auth EEROM");
			if (!blockWriter.transfer(state, (byte) 1, (byte) 9, (byte) 1, (byte) 10, 9999)) {
				progress.dispose();
				return;
			}
			eepromBlocks[blocksDone] = blockWriter.data;
			progress.setProgress(blocksDone++);
			progress.setStatus("History EEROM");
			if (!blockWriter.transfer(state, (byte) 1, (byte) 10, (byte) 1, (byte) 1, 9999)) {
				progress.dispose();
				return;
			}
			eepromBlocks[blocksDone] = blockWriter.data;
			progress.setProgress(blocksDone++);
			progress.setStatus("RTC EEROM");
			if (!blockWriter.transfer(state, (byte) 1, (byte) 11, (byte) 1, (byte) 1, 9999)) {
				progress.dispose();
				return;
			}
			eepromBlocks[blocksDone] = blockWriter.data;
			progress.setProgress(blocksDone++);
			progress.setStatus("Holiday Schedule EEROM");
			if (!blockWriter.transfer(state, (byte) 1, (byte) 12, (byte) 1, (byte) 1, 9999)) {
				progress.dispose();
				return;
			}
			eepromBlocks[blocksDone] = blockWriter.data;
			progress.setProgress(blocksDone++);
			progress.setStatus("Operating Schedule EEROM");
			if (!blockWriter.transfer(state, (byte) 1, (byte) 15, (byte) 1, (byte) 1, 9999)) {
				progress.dispose();
				return;
			}
			eepromBlocks[blocksDone] = blockWriter.data;
			progress.setProgress(blocksDone++);
			// These 8 slots exist only when model 10 is selected, matching the larger totalBlocks.
			if (AppState.modelNumber == 10) {
				progress.setStatus("Logo Bitmap EEROM");
				for (int m = 0; m < 8; m++) {
					if (!blockWriter.transfer(state, (byte) 1, (byte) 16, (byte) (m + 1), (byte) 1, 9999)) {
						progress.dispose();
						return;
					}
					eepromBlocks[blocksDone] = blockWriter.data;
					progress.setProgress(blocksDone++);
				}
			}

			progress.setStatus("End EEROM");
			if (!blockWriter.transfer(state, (byte) 1, (byte) 21, (byte) 1, (byte) 1, 9999)) {
				progress.dispose();
				return;
			}
			eepromBlocks[blocksDone] = blockWriter.data;
			progress.setProgress(blocksDone++);

			progress.setStatus("Checksum EEROM");
			if (!blockWriter.transfer(state, (byte) 1, (byte) 22, (byte) 1, (byte) checksumLength, 9999)) {
				progress.dispose();
				return;
			}
			// With 41 slots the checksum lands in slot 40 (48 on model 10), filling the array
			// exactly, so the write loop meets no null entry.
			eepromBlocks[blocksDone] = blockWriter.data;
			progress.setProgress(blocksDone);
			// The file is written only after the full read succeeded; on a failed transfer the
			// method returns and the destination keeps whatever was already opened.
			for (int i = 0; i < totalBlocks; i++) {
				out.write(eepromBlocks[i]);
			}
			out.close();
		} catch (Exception ignored) {
			System.out.println("Magnum V-10 Receive FileOutputStream Error - " + ignored);
			if (!logger.isDuplicate("MV10-Receive")) {
				logger.showPopup(ignored.getLocalizedMessage(), "MV10-Receive", 1);
			}
		}
		progress.dispose();
	}

	/**
	 * Formats {@code totalSeconds} as an {@code HH:MM:SS} string.
	 *
	 * @param totalSeconds seconds elapsed
	 * @return formatted string
	 */
	private static String formatSeconds(int totalSeconds) {
		// Example: 3725 seconds gives 1 hour, 125 s remaining, 2 minutes and 5 seconds, shown as
		// 01:02:05; hours are not wrapped, so 100 hours or more print with three digits.
		int hours = totalSeconds / 3600;
		int rem = totalSeconds % 3600;
		int minutes = rem / 60;
		int secs = rem % 60;
		return String.format("%02d:%02d:%02d", hours, minutes, secs);
	}

	/**
	 * Requests record {@code requestCode} of section {@code statusCode} from the controller
	 * and stores the reply in the matching cache. A request for section 6 is followed by a
	 * request for section 49.
	 *
	 * @param statusCode  section number
	 * @param requestCode record number, starting at 1
	 */
	@Override
	public final void applyStatusCode(byte statusCode, short requestCode) {
		// Section 6 is read first into paramNames, and then the same record number is fetched from
		// section 49 into exvValues.
		if (statusCode == 6) {
			if (blockWriter.transfer(getState(), (byte) 1, statusCode, (byte) requestCode, (byte) 1, 0)) {
				// requestCode is 1-based, so record 1 loads into element 0; the target array must
				// already hold an entry at that index.
				paramNames[requestCode - 1].load(blockWriter.data);
			}
			statusCode = 49;
		}
		try {
			// A one-second pause separates the requests sent to the controller.
			Thread.sleep(1000L);
		} catch (Exception ignored) {
			if (!logger.isDuplicate("MV10-ReqSpecInfo")) {
				logger.showPopup(ignored.getLocalizedMessage(), "MV10-ReqSpecInfo", 1);
			}
		}
		// A timeout of 0 is passed here, unlike the 9999 used for full EEROM transfers.
		if (blockWriter.transfer(getState(), (byte) 1, statusCode, (byte) requestCode, (byte) 1, 0)) {
			switch (statusCode) {
				case 3:
					dayEntries[requestCode - 1].load(blockWriter.data);
					break;
				case 49:
					exvValues[requestCode - 1].load(blockWriter.data);
					break;
				case 5:
					channels3[requestCode - 1].load(blockWriter.data);
					break;
				case 4:
					analogOutputs[requestCode - 1].load(blockWriter.data);
					break;
				case 8:
					aoTable.load(blockWriter.data);
					break;
				case 12:
					holidaySchedule.load(blockWriter.data);
					break;
				case 15:
					operatingSchedule.load(blockWriter.data);
					break;
				// Sections without a cache here are requested but their reply is discarded.
				default:
					break;
			}
		}
	}

	/**
	 * Checks the cached state of the current product for entries that need attention.
	 *
	 * @return {@code true} if any such entry is found
	 */
	@Override
	public final boolean isReady() {
		// Product codes 0x6a, 0x76, 0x6c and 0x77 use unit-state checks; other codes check only
		// when the code is 0x6d, otherwise they report false.
		if(AppState.nProductCode != 0x6a  && AppState.nProductCode != 0x76 &&
				AppState.nProductCode != 0x6c && AppState.nProductCode != 0x77){
			if(AppState.nProductCode == 0x6d){
				// The type-seven variant reads its per-item status from displaySettings, the other
				// variant from optionSettings; both are indexed by alarmPointer's group and item
				// counts.
				if(isTypeSeven()){
          	if(displaySettings.status < 2){
									return true;
									}
	                    for(int g = 0; g < alarmPointer.groupCount; g++){
	                    for(int h = 0; h < alarmPointer.groups[g].itemCount; h++){
								if(displaySettings.groups[g].items[h].status == 0){
									return true;
								}
							}
						}
						// A selectedIndex of 255 means no machine-limit entry is selected, so that
						// entry's status is skipped.
						if(alarmPointer.selectedIndex != 255){
							if(machineLimits[alarmPointer.selectedIndex].status == 0){
								return true;
							}
						}
					
				}else{
	                    if(optionSettings.status < 2){
									return true;
							}
	                    for(int z = 0; z < alarmPointer.groupCount; z++){
	                        for(int y = 0; y < alarmPointer.groups[z].itemCount; y++){
									if(optionSettings.groups[z].items[y].status == 0){
										return true;
									}
							}
	                        }
						if(alarmPointer.selectedIndex != 255){
							if(machineLimits[alarmPointer.selectedIndex].status == 0){
								return true;
							}
						}
					}
			}
			return false;
		}
		else if(AppState.nProductCode == 0x77){
			// For 0x77 a level of 3 or lower, any of the first 8 entry values at or below 1 or
			// equal to 20, or any machine limit in mode 4 counts as needing attention.
			if(capControl.level <= 3){
			return true;
			}
			for(int t = 0; t < 8; t++)
			{
			if(capControl.entries[t].value <=1)
				return true;
			}
			for(int ca = 0; ca < 8; ca++)
				{
				if(capControl.entries[ca].value == 20)
					return true;
				}
			// The loop bound comes from dayEntries but indexes machineLimits, so both arrays must
			// be at least as long as dayEntries.
			for(int cap = 0; cap < dayEntries.length; cap++){
				if(machineLimits[cap].mode == 4){
					return true;
				}
			}
		}
		else{
			if(alarmSnapshot.level <= 3){
					return true;
			}
			else{
					for(int s = 0; s < 8; s++){
						if(alarmSnapshot.entries[s].value <=1)
						return true;
					}
					for(int ba = 0; ba < 8; ba++){
						if(alarmSnapshot.entries[ba].value == 20)
							return true;
						}
					for(int ban = 0; ban < dayEntries.length; ban++)
					{
						if(machineLimits[ban].mode==4)
								return true;
					}
				 }
		}
		// This shared check is reached only by the 0x6a, 0x76, 0x6c and 0x77 branches when none of
		// their own checks returned.
		if(alarmLog.selectedIndex != 255){
			if(machineLimits[alarmLog.selectedIndex].status == 0){
				return true;
			}
		}
		return false;
	}

	@Override
	public final int getRecordCount() {
		// The full EEROM image is 1008 records.
		return eepromSize;
	}

	/* ---------------------------------------------------------------------- */
	/* Schedule tables built from the cached operating and holiday schedules. */
	/* ---------------------------------------------------------------------- */
	@Override
	public final String[][] getTableA() {
		// Rows are start hour, start minute, stop hour and stop minute; columns are the 8 schedule
		// periods.
		String[][] scheduleA = new String[4][8];
		int i = 0;
		while (i < 8) {
			scheduleA[0][i] = Byte.toString(operatingSchedule.startTimes[i].hour);
			scheduleA[1][i] = Byte.toString(operatingSchedule.startTimes[i].minute);
			scheduleA[2][i] = Byte.toString(operatingSchedule.stopTimes[i].hour);
			scheduleA[3][i] = Byte.toString(operatingSchedule.stopTimes[i].minute);
			i++;
		}
		return scheduleA;
	}

	@Override
	public final String[][] getTableB() {
		String[][] scheduleB = new String[4][8];
		int i = 0;
		while (i < 8) {
			scheduleB[0][i] = Byte.toString(aoTable.startTimes[i].hour);
			scheduleB[1][i] = Byte.toString(aoTable.startTimes[i].minute);
			scheduleB[2][i] = Byte.toString(aoTable.stopTimes[i].hour);
			scheduleB[3][i] = Byte.toString(aoTable.stopTimes[i].minute);
			i++;
		}
		return scheduleB;
	}

	@Override
	public final String[][] getTableC() {
		// Row 0 holds the holiday month and row 1 the day for each of 8 holidays.
		String[][] scheduleC = new String[2][8];
		int i = 0;
		while (i < 8) {
			scheduleC[0][i] = Byte.toString(holidaySchedule.months[i]);
			scheduleC[1][i] = Byte.toString(holidaySchedule.days[i]);
			i++;
		}
		return scheduleC;
	}

	/** Returns an empty array of 14 names. */
	@Override
	public final String[] getNames() {
		String[] names = new String[14];
		return names;
	}
}
