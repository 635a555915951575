package my.ixbetor.display;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.ProgressDialog;
import my.ixbetor.UnitSession;

/**
 * This panel moves a unit's EEROM image between a configuration file and the unit, as a fixed
 * sequence of blocks. Both methods depend on the same block order and sizes, so a change to one
 * has to be mirrored in the other.
 */
public final class AlarmTablePanel extends UnitSession {

	/** Number of checksum blocks. */
	private static int checksumBlocks = 23;

	/** Number of instances that fit into one message. */
	private int selectedRow;

	/** Filler buffer stored in place of unused EEROM blocks. */
	private byte[] buffer;

	/** Dialog for logging error messages. */
	final ErrorPopup errorLog = new ErrorPopup(MainFrame.getExceptionPopups());

	/**
	 * Transmit all EEROM blocks from a configuration file to the unit.
	 * 
	 * @param selectedFile
	 *            File to read from
	 */
	@Override
	public final void saveToFile(final File selectedFile) {

		/* Track which message is being sent. */
		int messageIndex = 0;

		// Determine the number of messages to be sent.
		this.selectedRow = (protocol.settings.maxDataSize / 96);
		// start, header, version, chiller and circuits
		int maxMessage = 4 + (20 + this.selectedRow - 1) / this.selectedRow;
		// The count must match the loop bounds below, or the progress bar will not end at its
		// maximum. Each section uses ceiling division of its instance count by the instances per
		// message. For example, with maxDataSize 512, circuits give 512/96 = 5 per message and
		// 20/5 = 4 messages. RO gives 512/64 = 8 per message and 10 messages. Setpoints give
		// 512/40 = 12 per message and (230 + 11) / 12 = 20 messages. A maxDataSize below 96 makes
		// selectedRow 0, and this division then throws before the try block is reached.
		this.selectedRow = (protocol.settings.maxDataSize / 64);
		maxMessage += (80 + this.selectedRow - 1) / this.selectedRow; // RO
		this.selectedRow = (protocol.settings.maxDataSize / 64);
		maxMessage += (20 + this.selectedRow - 1) / this.selectedRow; // AO
		this.selectedRow = (protocol.settings.maxDataSize / 64);
		maxMessage += (80 + this.selectedRow - 1) / this.selectedRow; // SI
		this.selectedRow = (protocol.settings.maxDataSize / 40);
		maxMessage += (230 + this.selectedRow - 1) / this.selectedRow; // setpoints
		maxMessage++; // machineSettings
		maxMessage++; // authorizations
		maxMessage++; // history
		maxMessage++; // rtcValues
		maxMessage++; // holiday
		maxMessage++; // schedules
		maxMessage += 8; // logoBitmap
		maxMessage++; // graphics
		maxMessage++; // filler
		maxMessage++; // footer
		maxMessage++; // checksum

		// Create a progress dialog for monitoring transmit progress.
		final ProgressDialog pDialog = new ProgressDialog();
		pDialog.setTitle("Transmitting Data");
		pDialog.setProgressMaximum(maxMessage);
		pDialog.setVisible(true);
		pDialog.setLocation(500, 400);

		try {
			pDialog.setStatus("Start CFG Transmit");

			// Transmit StartCfgTx message.
			if (!protocol.transmitMessage(this.state,
					(byte) 4, (byte) 0, (byte) 0,
					(byte) 0, 9999)) {

				pDialog.dispose();
				return;
			}

			messageIndex++;
			// The progress is shown as the count of completed messages minus one. The loops below
			// advance it with a post-increment so the two stay in step.
			pDialog.setProgress(messageIndex - 1);

			final FileInputStream baFile = new FileInputStream(selectedFile);

			try {
				pDialog.setStatus("Begin EEROM");

				// The created session is only marked enabled. The transfer below goes through this
				// object's protocol and state.
				final UnitSession session = new AlarmTablePanel();
				session.enabled = true;

				// Send all EEROM blocks from datafile.
				final byte[] headerData = new byte[16];

				// A short read ends the transfer at once. The finally block still closes the file.
				if (baFile.read(headerData) != 16) {
					return;
				}

				messageIndex++;
				pDialog.setProgress(messageIndex - 1);

				// Transmit header information.
				protocol.data = headerData;

				if (!protocol.transmitMessage(this.state,
						(byte) 2, (byte) 0, (byte) 1, (byte) 1,
						9999)) {

					pDialog.dispose();
					return;
				}

				pDialog.setStatus("Version Numb EEROM");
				final byte[] versionData = new byte[80];

				if (baFile.read(versionData) != 80) {
					return;
				}

				protocol.data = versionData;

				if (!protocol.transmitMessage(this.state,
						(byte) 2, (byte) 1, (byte) 1, (byte) 1,
						9999)) {

					pDialog.dispose();
					return;
				}

				messageIndex++;
				pDialog.setProgress(messageIndex - 1);

				// Transmit chiller configuration data unless the file
				// holds LWC data.
				if (versionData[0x0044] != 109) {
					pDialog.setStatus("Chiller EEROM");
					final byte[] chillerData = new byte[96];

					if (baFile.read(chillerData) != 96) {
						return;
					}

					protocol.data = chillerData;

					if (!protocol.transmitMessage(this.state,
							(byte) 2, (byte) 2, (byte) 1,
							(byte) 1, 9999)) {

						pDialog.dispose();
						return;
					}

					messageIndex++;
					pDialog.setProgress(messageIndex - 1);
					pDialog.setStatus("Circuit EEROM");

					// Transmit circuit data in chunks.
					this.selectedRow = (protocol.settings.maxDataSize / 96);

					// Calculate the number of messages needed and transmit
					// the data.
					for (int kk = 0; kk < (20 + this.selectedRow - 1)
							/ this.selectedRow; ++kk) {

						// Read data for requested address range.
						int numInstances;

						// Every chunk is full except possibly the last, which takes the remainder.
						// For example, with 6 per message the chunks hold 6, 6, 6 and 2 instances.
						if ((kk + 1) * this.selectedRow <= 20) {
							numInstances = this.selectedRow;
						} else {
							numInstances = 20 - (kk * this.selectedRow);
						}

						final byte[] EEROMData = new byte[numInstances
								* 96];

						if (baFile.read(EEROMData) != EEROMData.length) {
							return;
						}

						// Transmit data with correct number of instances
						// and starting address.
						protocol.data = EEROMData;

						if (!protocol.transmitMessage(this.getState(),
								(byte) 2, (byte) 17, (byte) (kk
										* this.selectedRow + 1),
								(byte) numInstances, 9999)) {

							pDialog.dispose();
							return;
						}

						// This pause separates consecutive chunked writes to the unit.
						Thread.sleep(500L);

						pDialog.setProgress(messageIndex++);
					}
				} else {
					// Only read in the LWC data from the datafile.
					pDialog.setStatus("LWC EEROM");
					final byte[] EEROMData = new byte[680];

					if (baFile.read(EEROMData) != 680) {
						return;
					}

					protocol.data = EEROMData;

					if (!protocol.transmitMessage(this.state,
							(byte) 2, (byte) 2, (byte) 1,
							(byte) 1, 9999)) {

						pDialog.dispose();
						return;
					}

					messageIndex++;
					pDialog.setProgress(messageIndex - 1);
					pDialog.setStatus("LWC Filler EEROM");

					// Skip the filler portion of the input file.
					final byte[] EEROMFiller = new byte[1336];
					// These 1336 bytes are only skipped. The unit never receives them, because
					// loadFile writes zeros here instead of requesting this range.
					baFile.read(EEROMFiller);

					messageIndex++;
					pDialog.setProgress(messageIndex - 1);
				}

				// This pause comes between the circuit or LWC section and the RO section.
				Thread.sleep(500L);
				pDialog.setStatus("RO EEROM");

				// Transmit RO blocks.
				this.selectedRow = (protocol.settings.maxDataSize / 64);

				// Calculate the number of messages needed and transmit
				// the data.
				for (int kk = 0; kk < (80 + this.selectedRow - 1)
						/ this.selectedRow; ++kk) {

					// Read data for requested address range.
					int numInstances;

					if ((kk + 1) * this.selectedRow <= 80) {
						numInstances = this.selectedRow;
					} else {
						numInstances = 80 - (kk * this.selectedRow);
					}

					final byte[] EEROMData = new byte[numInstances
							* 64];

					if (baFile.read(EEROMData) != EEROMData.length) {
						return;
					}

					// Transmit data with correct number of instances
					// and starting address.
					protocol.data = EEROMData;

					if (!protocol.transmitMessage(this.getState(),
							(byte) 2, (byte) 3, (byte) (kk
									* this.selectedRow + 1), (byte) numInstances,
							9999)) {

						pDialog.dispose();
						return;
					}

					Thread.sleep(500L);

					pDialog.setProgress(messageIndex++);
				}

				pDialog.setStatus("AO EEROM");

				// Transmit AO blocks.
				this.selectedRow = (protocol.settings.maxDataSize / 64);

				// Calculate the number of messages needed and transmit
				// the data.
				for (int kk = 0; kk < (20 + this.selectedRow - 1)
						/ this.selectedRow; ++kk) {

					// Read data for requested address range.
					int numInstances;

					if ((kk + 1) * this.selectedRow <= 20) {
						numInstances = this.selectedRow;
					} else {
						numInstances = 20 - (kk * this.selectedRow);
					}

					final byte[] EEROMData = new byte[numInstances
							* 64];

					if (baFile.read(EEROMData) != EEROMData.length) {
						return;
					}

					// Transmit data with correct number of instances
					// and starting address.
					protocol.data = EEROMData;

					if (!protocol.transmitMessage(this.getState(),
							(byte) 2, (byte) 4, (byte) (kk
									* this.selectedRow + 1), (byte) numInstances,
							9999)) {

						pDialog.dispose();
						return;
					}

					pDialog.setProgress(messageIndex++);
				}

				pDialog.setStatus("SI EEROM");

				// Transmit SI blocks.
				this.selectedRow = (protocol.settings.maxDataSize / 64);

				// Calculate the number of messages needed and transmit
				// the data.
				for (int kk = 0; kk < (80 + this.selectedRow - 1)
						/ this.selectedRow; ++kk) {

					// Read data for requested address range.
					int numInstances;

					if ((kk + 1) * this.selectedRow <= 80) {
						numInstances = this.selectedRow;
					} else {
						numInstances = 80 - (kk * this.selectedRow);
					}

					final byte[] EEROMData = new byte[numInstances
							* 64];

					if (baFile.read(EEROMData) != EEROMData.length) {
						return;
					}

					// Transmit data with correct number of instances
					// and starting address.
					protocol.data = EEROMData;

					if (!protocol.transmitMessage(this.getState(),
							(byte) 2, (byte) 5, (byte) (kk
									* this.selectedRow + 1), (byte) numInstances,
							9999)) {

						pDialog.dispose();
						return;
					}

					Thread.sleep(500L);

					pDialog.setProgress(messageIndex++);
				}

				pDialog.setStatus("Setpoint EEROM");

				// Transmit setpoint blocks.
				this.selectedRow = (protocol.settings.maxDataSize / 40);

				// Calculate the number of messages needed and transmit
				// the data.
				for (int kk = 0; kk < (230 + this.selectedRow - 1)
						/ this.selectedRow; ++kk) {

					// Read data for requested address range.
					int numInstances;

					if ((kk + 1) * this.selectedRow <= 230) {
						numInstances = this.selectedRow;
					} else {
						numInstances = 230 - (kk * this.selectedRow);
					}

					final byte[] EEROMData = new byte[numInstances
							* 40];

					if (baFile.read(EEROMData) != EEROMData.length) {
						return;
					}

					// Transmit data with correct number of instances and
					// starting address.
					protocol.data = EEROMData;

					if (!protocol.transmitMessage(this.getState(),
							(byte) 2, (byte) 6, (byte) (kk
									* this.selectedRow + 1), (byte) numInstances,
							9999)) {

						pDialog.dispose();
						return;
					}

					Thread.sleep(500L);

					pDialog.setProgress(messageIndex++);
				}

				pDialog.setStatus("Machine EEROM");

				final byte[] machineData = new byte[128];

				if (baFile.read(machineData) != 128) {
					return;
				}

				protocol.data = machineData;

				if (!protocol.transmitMessage(this.state,
						(byte) 2, (byte) 7, (byte) 1, (byte) 1,
						9999)) {

					pDialog.dispose();
					return;
				}

				pDialog.setProgress(messageIndex++);

				pDialog.setStatus("Auth EEROM");
				final byte[] authData = new byte[320];

				if (baFile.read(authData) != 320) {
					return;
				}

				protocol.data = authData;

				// The 320 bytes go out as 10 instances of 32 bytes in one message.
				if (!protocol.transmitMessage(this.state,
						(byte) 2, (byte) 9, (byte) 1, (byte) 10,
						9999)) {

					pDialog.dispose();
					return;
				}

				pDialog.setProgress(messageIndex++);

				pDialog.setStatus("History EEROM");
				final byte[] historyData = new byte[16];

				if (baFile.read(historyData) != 16) {
					return;
				}

				protocol.data = historyData;

				if (!protocol.transmitMessage(this.state,
						(byte) 2, (byte) 10, (byte) 1, (byte) 1,
						9999)) {

					pDialog.dispose();
					return;
				}

				pDialog.setProgress(messageIndex++);

				pDialog.setStatus("RTC EEROM");
				final byte[] rtcData = new byte[16];

				if (baFile.read(rtcData) != 16) {
					return;
				}

				protocol.data = rtcData;

				if (!protocol.transmitMessage(this.state,
						(byte) 2, (byte) 11, (byte) 1, (byte) 1,
						9999)) {

					pDialog.dispose();
					return;
				}

				pDialog.setProgress(messageIndex++);

				pDialog.setStatus("Holiday Schedule EEROM");
				final byte[] holidayData = new byte[16];

				if (baFile.read(holidayData) != 16) {
					return;
				}

				protocol.data = holidayData;

				if (!protocol.transmitMessage(this.state,
						(byte) 2, (byte) 12, (byte) 1, (byte) 1,
						9999)) {

					pDialog.dispose();
					return;
				}

				pDialog.setProgress(messageIndex++);

				pDialog.setStatus("Operating Schedule EEROM");
				final byte[] scheduleData = new byte[288];

				if (baFile.read(scheduleData) != 288) {
					return;
				}

				protocol.data = scheduleData;

				// The 288 bytes go out as 3 instances of 96 bytes.
				if (!protocol.transmitMessage(this.state,
						(byte) 2, (byte) 15, (byte) 1, (byte) 3,
						9999)) {

					pDialog.dispose();
					return;
				}

				pDialog.setProgress(messageIndex++);

				pDialog.setStatus("Logo Bitmap EEROM");
				final byte[] logoData = new byte[128];

				// The logo is 8 consecutive 128-byte blocks, 1024 bytes in all. Each block is sent
				// with its own 1-based address. The same array is reused, so each read overwrites
				// the previous block after it has been sent.
				for (int i = 0; i < 8; i++) {
					if (baFile.read(logoData) != 128) {
						return;
					}

					protocol.data = logoData;

					if (!protocol.transmitMessage(this.state,
							(byte) 2, (byte) 16, (byte) (i + 1),
							(byte) 1, 9999)) {

						pDialog.dispose();
						return;
					}

					pDialog.setProgress(messageIndex++);
				}

				pDialog.setStatus("Graphic EEROM");
				final byte[] graphicData = new byte[25];

				if (baFile.read(graphicData) != 25) {
					return;
				}

				protocol.data = graphicData;

				if (!protocol.transmitMessage(this.state,
						(byte) 2, (byte) 18, (byte) 1, (byte) 1,
						9999)) {

					pDialog.dispose();
					return;
				}

				pDialog.setProgress(messageIndex++);

				// Filler.
				final byte[] EEROMFiller = new byte[7273];
				// Like the LWC filler, these 7273 file bytes are read past, not sent. They pad the
				// file so the footer and checksum follow at fixed offsets.
				baFile.read(EEROMFiller);

				pDialog.setStatus("End EEROM");
				final byte[] endData = new byte[16];

				if (baFile.read(endData) != 16) {
					return;
				}

				protocol.data = endData;

				if (!protocol.transmitMessage(this.state,
						(byte) 2, (byte) 21, (byte) 1, (byte) 1,
						9999)) {

					pDialog.dispose();
					return;
				}

				pDialog.setProgress(messageIndex++);

				pDialog.setStatus("Checksum EEROM");
				// Each checksum block is two bytes, so 23 blocks read 46 bytes. The same count
				// goes out as the instance field.
				final byte[] checksumData = new byte[checksumBlocks << 1];

				if (baFile.read(checksumData) != checksumData.length) {
					return;
				}

				protocol.data = checksumData;

				if (!protocol.transmitMessage(this.state,
						(byte) 2, (byte) 22, (byte) 1,
						(byte) checksumBlocks, 9999)) {

					pDialog.dispose();
					return;
				}

				pDialog.setProgress(messageIndex++);

				pDialog.setStatus("End CFG Transmit");

				// Stop transmitting EEROM data.
				if (!protocol.transmitMessage(this.state,
						(byte) 5, (byte) 0, (byte) 0,
						(byte) 0, 9999)) {

					pDialog.dispose();
					return;
				}

				pDialog.setProgress(messageIndex);

			} finally {
				baFile.close();
			}
		} catch (Exception e) {
			System.out
					.println("Magnum V-11 Transmit FileInputStream Error - " + e);

			if (!this.errorLog.isDuplicate("MV11-Transmit")) {
				this.errorLog.showPopup(e.getLocalizedMessage(),
						"MV11-Transmit", 1);
			}
		}

		pDialog.dispose();
		return;
	}

	/**
	 * Receive all EEROM blocks from the unit and store them in a file.
	 * 
	 * @param selectedFile
	 *            File to write to
	 */
	@Override
	public final void loadFile(final File selectedFile) {
		/* Track which message is being received. */
		int index = 0;

		// Determine the number of messages to be received.
		int maxMessage = 1; // header
		maxMessage += 1; // version
		maxMessage += 1; // chiller or LWC

		// Size of responses varies between chillers.
		if (deviceSettings.unitType == 109) { // LWC Chiller
			maxMessage += 1; // LWC Filler
		} else {
			this.selectedRow = (protocol.settings.maxDataSize / 96);
			maxMessage += (20 + this.selectedRow - 1) / this.selectedRow;
		}

		this.selectedRow = (protocol.settings.maxDataSize / 64);
		maxMessage += (80 + this.selectedRow - 1) / this.selectedRow; // RO
		this.selectedRow = (protocol.settings.maxDataSize / 64);
		maxMessage += (20 + this.selectedRow - 1) / this.selectedRow; // AO
		this.selectedRow = (protocol.settings.maxDataSize / 64);
		maxMessage += (80 + this.selectedRow - 1) / this.selectedRow; // SI
		this.selectedRow = (protocol.settings.maxDataSize / 40);
		maxMessage += (230 + this.selectedRow - 1) / this.selectedRow; // setpoints
		maxMessage++; // machineSettings
		maxMessage++; // authorizations
		maxMessage++; // history
		maxMessage++; // rtcValues
		maxMessage++; // holiday
		maxMessage++; // schedules
		maxMessage += 8; // logoBitmap
		maxMessage++; // sysGraphics
		maxMessage++; // filler
		maxMessage++; // footer
		maxMessage++; // checksum

		// Create a progress dialog for monitoring receive progress.
		final byte[][] rcvBuffer = new byte[maxMessage][];
		final ProgressDialog pDialog = new ProgressDialog();
		pDialog.setTitle("Receiving Data");
		pDialog.setProgressMaximum(maxMessage);
		pDialog.setVisible(true);

		try {
			// Create a configuration data file for storing data received.
			final FileOutputStream baFile = new FileOutputStream(selectedFile);

			try {
				pDialog.setStatus("Begin EEROM");

				if (!protocol.transmitMessage(this.state,
						(byte) 1, (byte) 0, (byte) 1, (byte) 1,
						9999)) {

					pDialog.dispose();
					return;
				}

				// After a type 1 request, protocol.data holds the returned block. Only the array
				// reference is stored, so the next request must not reuse the same array for the
				// stored blocks to stay distinct.
				rcvBuffer[index++] = protocol.data;
				pDialog.setProgress(index - 1);
				pDialog.setStatus("Version Numb EEROM");

				if (!protocol.transmitMessage(this.state,
						(byte) 1, (byte) 1, (byte) 1,
						(byte) 1, 9999)) {

					pDialog.dispose();
					return;
				}

				rcvBuffer[index++] = protocol.data;
				pDialog.setProgress(index - 1);

				if (deviceSettings.unitType != 109) {
					pDialog.setStatus("Chiller EEROM");

					if (!protocol.transmitMessage(this.state,
							(byte) 1, (byte) 2, (byte) 1,
							(byte) 1, 9999)) {

						pDialog.dispose();
						return;
					}

					rcvBuffer[index++] = protocol.data;
					pDialog.setProgress(index - 1);

					pDialog.setStatus("Circuit EEROM");

					// Get circuit data in chunks.
					this.selectedRow = (protocol.settings.maxDataSize / 96);

					// Calculate the number of messages needed and retrieve
					// the data.
					for (int kk = 0; kk < (20 + this.selectedRow - 1)
							/ this.selectedRow; ++kk) {

						// Request data for specified address range.
						int numInstances;

						if ((kk + 1) * this.selectedRow <= 20) {
							numInstances = this.selectedRow;
						} else {
							numInstances = 20 - (kk * this.selectedRow);
						}

						if (!protocol
								.transmitMessage(this.getState(),
										(byte) 1, (byte) 17,
										(byte) (kk * this.selectedRow + 1),
										(byte) numInstances, 9999)) {

							pDialog.dispose();
							return;
						}

						// Add received data to buffer.
						rcvBuffer[index] = protocol.data;

						pDialog.setProgress(index++);
					}
				} else {
					pDialog.setStatus("LWC EEROM");

					if (!protocol.transmitMessage(this.state,
							(byte) 1, (byte) 2, (byte) 1,
							(byte) 1, 9999)) {

						pDialog.dispose();
						return;
					}

					rcvBuffer[index++] = protocol.data;
					pDialog.setProgress(index - 1);
					pDialog.setStatus("LWC Filler");

					// Create a filler message to complete the EEROM.
					this.buffer = new byte[1336];

					for (int kk = 0; kk < this.buffer.length; ++kk) {
						this.buffer[kk] = (byte) 0;
					}

					rcvBuffer[index++] = this.buffer;
					pDialog.setProgress(index - 1);
				}

				pDialog.setStatus("RO EEROM");

				// Get RO blocks.
				this.selectedRow = (protocol.settings.maxDataSize / 64);

				// Calculate the number of messages needed and retrieve
				// the data.
				for (int kk = 0; kk < (80 + this.selectedRow - 1)
						/ this.selectedRow; ++kk) {

					// Request data for specified address range.
					int numInstances;

					if ((kk + 1) * this.selectedRow <= 80) {
						numInstances = this.selectedRow;
					} else {
						numInstances = 80 - (kk * this.selectedRow);
					}

					if (!protocol
							.transmitMessage(this.getState(),
									(byte) 1, (byte) 3,
									(byte) (kk * this.selectedRow + 1),
									(byte) numInstances, 9999)) {

						pDialog.dispose();
						return;
					}

					// Add received data to buffer.
					rcvBuffer[index] = protocol.data;

					pDialog.setProgress(index++);
				}

				pDialog.setStatus("AO EEROM");

				// Get AO blocks.
				this.selectedRow = (protocol.settings.maxDataSize / 64);

				// Calculate the number of messages needed and retrieve
				// the data.
				for (int kk = 0; kk < (20 + this.selectedRow - 1)
						/ this.selectedRow; ++kk) {

					// Request data for specified address range.
					int numInstances;

					if ((kk + 1) * this.selectedRow <= 20) {
						numInstances = this.selectedRow;
					} else {
						numInstances = 20 - (kk * this.selectedRow);
					}

					if (!protocol
							.transmitMessage(this.getState(),
									(byte) 1, (byte) 4,
									(byte) (kk * this.selectedRow + 1),
									(byte) numInstances, 9999)) {

						pDialog.dispose();
						return;
					}

					// Add received data to buffer.
					rcvBuffer[index] = protocol.data;

					pDialog.setProgress(index++);
				}

				pDialog.setStatus("SI EEROM");

				// Get SI blocks.
				this.selectedRow = (protocol.settings.maxDataSize / 64);

				// Calculate the number of messages needed and retrieve
				// the data.
				for (int kk = 0; kk < (80 + this.selectedRow - 1)
						/ this.selectedRow; ++kk) {

					// Request data for specified address range.
					int numInstances;

					if ((kk + 1) * this.selectedRow <= 80) {
						numInstances = this.selectedRow;
					} else {
						numInstances = 80 - (kk * this.selectedRow);
					}

					if (!protocol
							.transmitMessage(this.getState(),
									(byte) 1, (byte) 5,
									(byte) (kk * this.selectedRow + 1),
									(byte) numInstances, 9999)) {

						pDialog.dispose();
						return;
					}

					// Add received data to buffer.
					rcvBuffer[index] = protocol.data;

					pDialog.setProgress(index++);
				}

				pDialog.setStatus("Setpoint EEROM");

				// Get setpoint blocks.
				this.selectedRow = (protocol.settings.maxDataSize / 40);

				// Calculate the number of messages needed and retrieve
				// the data.
				for (int kk = 0; kk < (230 + this.selectedRow - 1)
						/ this.selectedRow; ++kk) {
					// Request data for specified address range.
					int numInstances;

					if ((kk + 1) * this.selectedRow <= 230) {
						numInstances = this.selectedRow;
					} else {
						numInstances = 230 - (kk * this.selectedRow);
					}

					if (!protocol
							.transmitMessage(this.getState(),
									(byte) 1, (byte) 6,
									(byte) (kk * this.selectedRow + 1),
									(byte) numInstances, 9999)) {

						pDialog.dispose();
						return;
					}

					// Add received data to buffer.
					rcvBuffer[index] = protocol.data;

					pDialog.setProgress(index++);
				}

				pDialog.setStatus("Machine EEROM");

				if (!protocol.transmitMessage(this.state,
						(byte) 1, (byte) 7, (byte) 1,
						(byte) 1, 9999)) {

					pDialog.dispose();
					return;
				}

				rcvBuffer[index] = protocol.data;

				pDialog.setProgress(index++);

				pDialog.setStatus("Auth EEROM");

				if (!protocol.transmitMessage(this.state,
						(byte) 1, (byte) 9, (byte) 1,
						(byte) 10, 9999)) {

					pDialog.dispose();
					return;
				}

				rcvBuffer[index] = protocol.data;

				pDialog.setProgress(index++);

				pDialog.setStatus("History EEROM");

				if (!protocol.transmitMessage(this.state,
						(byte) 1, (byte) 10, (byte) 1,
						(byte) 1, 9999)) {

					pDialog.dispose();
					return;
				}

				rcvBuffer[index] = protocol.data;

				pDialog.setProgress(index++);

				pDialog.setStatus("RTC EEROM");

				if (!protocol.transmitMessage(this.state,
						(byte) 1, (byte) 11, (byte) 1,
						(byte) 1, 9999)) {

					pDialog.dispose();
					return;
				}

				rcvBuffer[index] = protocol.data;

				pDialog.setProgress(index++);

				pDialog.setStatus("Holiday Schedule EEROM");

				if (!protocol.transmitMessage(this.state,
						(byte) 1, (byte) 12, (byte) 1,
						(byte) 1, 9999)) {

					pDialog.dispose();
					return;
				}

				rcvBuffer[index] = protocol.data;

				pDialog.setProgress(index++);

				pDialog.setStatus("Operating Schedule EEROM");

				if (!protocol.transmitMessage(this.state,
						(byte) 1, (byte) 15, (byte) 1,
						(byte) 3, 9999)) {

					pDialog.dispose();
					return;
				}

				rcvBuffer[index] = protocol.data;

				pDialog.setProgress(index++);

				pDialog.setStatus("Logo Bitmap EEROM");

				// Request 8 blocks for the logo bitmap.
				for (int i = 0; i < 8; i++) {
					if (!protocol.transmitMessage(this.state,
							(byte) 1, (byte) 16, (byte) (i + 1),
							(byte) 1, 9999)) {

						pDialog.dispose();
						return;
					}

					rcvBuffer[index] = protocol.data;

					pDialog.setProgress(index++);
				}

				pDialog.setStatus("System Graphics EEROM");

				if (!protocol.transmitMessage(this.state,
						(byte) 1, (byte) 18, (byte) 1,
						(byte) 1, 9999)) {

					pDialog.dispose();
					return;
				}

				rcvBuffer[index] = protocol.data;

				pDialog.setProgress(index++);

				pDialog.setStatus("Filler");

				// Create a filler message to complete the EEROM.
				this.buffer = new byte[7273];

				for (int i = 0; i < this.buffer.length; i++) {
					this.buffer[i] = (byte) 0;
				}

				rcvBuffer[index] = this.buffer;

				pDialog.setProgress(index++);

				pDialog.setStatus("End EEROM");

				if (!protocol.transmitMessage(this.state,
						(byte) 1, (byte) 21, (byte) 1,
						(byte) 1, 9999)) {

					pDialog.dispose();
					return;
				}

				new String(protocol.data);
				rcvBuffer[index] = protocol.data;

				pDialog.setProgress(index++);

				pDialog.setStatus("Checksum EEROM");

				if (!protocol.transmitMessage(this.state,
						(byte) 1, (byte) 22, (byte) 1,
						(byte) checksumBlocks, 9999)) {

					pDialog.dispose();
					return;
				}

				rcvBuffer[index] = protocol.data;

				// index is not advanced here because this is the last slot (maxMessage - 1). The
				// progress value stops one short of the maximum.
				pDialog.setProgress(index);

				// Store the data received.
				for (int i = 0; i < maxMessage; i++) {
					baFile.write(rcvBuffer[i]);
				}
			} finally {
				baFile.close();
			}
		} catch (Exception e) {
			System.out
					.println("Magnum V-11 Receive FileOutputStream Error - " + e);

			// Popups share the key "MV11-Receive", so repeated failures are reported only once.
			if (!this.errorLog.isDuplicate("MV11-Receive")) {
				this.errorLog.showPopup(e.getLocalizedMessage(),
						"MV11-Receive", 1);
			}
		}

		pDialog.dispose();
		return;
	}

	/**
	 * Format a time value as hh:mm:ss.
	 * 
	 * @param time
	 *            time in seconds to format
	 * @return formatted time
	 */
	private static String formatTime(final int time) {
		// The input is seconds. For example, 3725 gives 01:02:05. Hours are not wrapped at 24, so
		// 90000 gives 25:00:00, and negative input yields negative fields.
		final int hh = time / 3600;
		final int mm = (time % 3600) / 60;
		final int ss = (time % 3600) % 60;
		return String.format("%02d:%02d:%02d", hh, mm, ss);
	}

}
