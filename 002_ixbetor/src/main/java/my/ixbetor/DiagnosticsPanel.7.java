package my.ixbetor;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import javax.swing.JDialog;
import javax.swing.JPanel;

import my.ixbetor.codec.AuthEntry;
import my.ixbetor.codec.AuxSettings;
import my.ixbetor.codec.BlockWriter;
import my.ixbetor.codec.DeviceInfo;
import my.ixbetor.codec.OperatingSchedule;
import my.ixbetor.codec.SetPoint;
import my.ixbetor.packet.DataBlock;
import my.ixbetor.packet.Message;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.packet.StatusFrame;

public final class DiagnosticsPanel extends UnitSession {
	private DeviceInfo[]						channels4;
	private SetPoint[]						channelRecords;
	private AuthEntry[]						authRecords;
	private BlockWriter						alarmLimits					= new BlockWriter();
	private OperatingSchedule						historyEeprom					= new OperatingSchedule();
	private ShortValue[]							readings;
	DataBlock						alarmLog					= new DataBlock();
	private static int						columnCount					= 48;
	private static int						pageCount					= 48;
	private static int						aoCount						= 12;
	private static int						setpointCount				= 90;
	private static int						checksumWordCount			= 23;
	private static int						recordCount					= 144;
	private static int						channelCount				= 8;

	@Override
	public final void setRange(int timeSeconds, int keyMask) {
		StatusFrame clearAlarm = new StatusFrame(setpointCount);
		clearAlarm.alarmCode = (byte) timeSeconds;
		clearAlarm.unitId = (byte) keyMask;
		clearAlarm.parameter = (short) Clock.parameter;
		clearAlarm.status = (short) Clock.status;
		clearAlarm.mode = (short) Clock.mode;
		clearAlarm.level = (short) Clock.level;
		clearAlarm.count = (short) Clock.count;
		protocol.sendData((byte) 2, 33, eventLog.flagF+1, 1, clearAlarm.toBytes());
		Message statusFrame = new Message();
		statusFrame.fromBytes(eventLog.toBytes(false));
		// advance the 60-entry ring index, pushing the other index along when they meet
		int j;
		// For example, flagF 59 wraps to 0. If flagE was already 0, it is pushed to 1 so that the
		// two indices never end up equal after an advance.
		j = (statusFrame.flagF+1) % 60;
		statusFrame.flagF = (byte)j;
		if(eventLog.flagE == j)
			statusFrame.flagE = (byte)((eventLog.flagE+1) % 60);
		protocol.sendData((byte) 2, 38, 1, 1, statusFrame.toBytes(false));
		connected = true;
	}
	@Override
	public final void refreshPanels() {}
	@Override
	public final JPanel buildPanel(byte[] param) {
		return (new JPanel());
	}
	@Override
	public final JDialog buildTimeDialog(DesktopPane owner) {
		return (new JDialog(owner, true));
	}
	@Override
	public final void applyText(String keyText) {
		byte i = 0;
		for(int j = 0; j<authRecords.length; ++j) 
			if(keyText.equals(new String(authRecords[j].userName)))
				if(authRecords[j].level > i) 
					i = authRecords[j].level;
		authLevel = i;
	}
	@Override
	public final void refreshSettings() {
		// The device returns 16 bytes per entry, so entry i starts at offset i<<4. The loop
		// assumes at least 10 entries, both in the buffer and in authRecords.
		if(protocol.send(getState(), (byte) 1, (byte) 9, (byte) 1, (byte) authRecords.length, 9999)) {
			byte[] bdata = new byte[16];
			for (int i=0; i<10; ++i) {
				System.arraycopy(protocol.buffer, i<<4, bdata, 0, 16);
				authRecords[i].fromBytes(bdata);
			}
		}
	}
	@Override
	public final void saveToFile(File fout) {
		FileInputStream fin;
		int blockCount, progressCount;
		byte[] bConfig;
		progressCount = 0;
		// This counts every progress step: the start command, 3 fixed blocks, 5+2+5+9 pages of ten
		// records, 4 schedule pages of two, 7 single blocks and the end command. With the current
		// counts that is 37 steps.
		blockCount = 4 +
				(columnCount+10-1)/10 +
				(aoCount+10-1)/10 +
				(pageCount+10-1)/10 +
				9 +	// setpoint pages
				(channelCount+2-1)/2 +
				1 +
				1 +
				1 +
				1 +
				1 +
				1 +
				1 +
				1;
		final ProgressDialog progressDialog = new ProgressDialog(); 
		progressDialog.setProgressMaximum(blockCount);
		progressDialog.setTitle("Transmitting Data");
		progressDialog.setVisible(true);
		progressDialog.setLocation(500, 400);
		try {
			progressDialog.setStatus("Start CFG Transmit");
			// Command 4 opens a configuration transfer and command 5, at the end, closes it. Every
			// block written in between uses command 2.
			if(!protocol.send(state, (byte) 4, (byte) 0, (byte) 0, (byte) 0, 9999)) {
				progressDialog.dispose();
				return;
			}
			progressDialog.setProgress((progressCount++));
			fin = new FileInputStream(fout);
			try {
				progressDialog.setStatus("Begin EEROM");
				DiagnosticsPanel panel2 = new DiagnosticsPanel();
				panel2.enabled = true;
				bConfig = new byte[16];
				// A short read means the file does not match this layout, so the transfer stops
				// without sending the remaining blocks.
				if(fin.read(bConfig)!= bConfig.length) 
					return;
				progressDialog.setProgress((progressCount++));
				protocol.buffer = bConfig;
				if(!protocol.send(state, (byte) 2, (byte) 0,(byte) 1, (byte) 1, 9999)) {
					progressDialog.dispose();
					return;
				}
				progressDialog.setStatus("Version Numb EEROM");
				bConfig = new byte[80];
				if(fin.read(bConfig)!= bConfig.length) 
					return;
				protocol.buffer = bConfig;
				if(!protocol.send(state, (byte) 2, (byte) 1,(byte) 1, (byte) 1, 9999)) {
					progressDialog.dispose();
					return;
				}
				progressDialog.setProgress(progressCount++);
				progressDialog.setStatus("Chiller EEROM");
				bConfig = new byte[320];
				if(fin.read(bConfig)!= bConfig.length) 
					return;
				protocol.buffer = bConfig;
				if(!protocol.send(state, (byte) 2, (byte) 2,(byte) 1, (byte) 1, 9999)) {
					progressDialog.dispose();
					return;
				}
				progressDialog.setProgress(progressCount++);
				// RO EEROM
				progressDialog.setStatus("RO EEROM");
				// Records go in pages of at most ten, 32 bytes each (j << 5). Addressing is
				// 1-based (i*10+1). With columnCount 48 there are 5 pages, and the last one starts
				// at record 41 and carries 8 records, which is 256 bytes.
				for(int i = 0; i<(columnCount+10-1)/10; ++i) {
					int j = 10;
					if ((i+1)*j > columnCount) 
						j = columnCount-i*j;
					bConfig = new byte [j << 5];
					if(fin.read(bConfig)!= bConfig.length) 
						return;
					protocol.buffer = bConfig;
					if(!protocol.send(getState(),(byte) 2, (byte) 3,(byte) (i*10+1),(byte) j, 9999)) {
						progressDialog.dispose();
						return;
					}
					progressDialog.setProgress((progressCount++));
				}
				// AO EEROM
				progressDialog.setStatus("AO EEROM");
				for(int i = 0; i<(aoCount+10-1)/10; ++i) {
					int j = 10;
					if ((i+1)*j > aoCount) 
						j = aoCount-i*j;
					bConfig = new byte [j << 5];
					if(fin.read(bConfig)!= bConfig.length) 
						return;
					protocol.buffer = bConfig;
					if(!protocol.send(getState(),(byte) 2, (byte) 4,(byte) (i*10+1),(byte) j, 9999)) {
						progressDialog.dispose();
						return;
					}
					progressDialog.setProgress((progressCount++));
				}
				// SI EEROM
				progressDialog.setStatus("SI EEROM");
				for(int i = 0; i<(pageCount+10-1)/10; ++i) {
					int j = 10;
					if ((i+1)*j > pageCount) 
						j = pageCount-i*j;
					bConfig = new byte [j << 5];
					if(fin.read(bConfig)!= bConfig.length) 
						return;
					protocol.buffer = bConfig;
					if(!protocol.send(getState(),(byte) 2, (byte) 5,(byte) (i*10+1),(byte) j, 9999)) {
						progressDialog.dispose();
						return;
					}
					progressDialog.setProgress((progressCount++));
				}
				// SETPOINT EEROM
				progressDialog.setStatus("Setpoint EEROM");
				// With setpointCount 90 this gives exactly 9 full pages of 10, which matches the
				// fixed 9 in the step count above.
				for(int i = 0; i<(setpointCount+10-1)/10;++i) {
					int j = 10;
					if ((i+1)*j > setpointCount) 
						j = setpointCount-i*j;
					bConfig = new byte [j << 5];
					if(fin.read(bConfig)!= bConfig.length) 
						return;
					protocol.buffer = bConfig;
					if(!protocol.send(getState(),(byte) 2, (byte) 6,(byte) (i*10+1),(byte) j, 9999)) {
						progressDialog.dispose();
						return;
					}
					progressDialog.setProgress((progressCount++));
				}
				// OPERATING SCHEDULE EEROM
				progressDialog.setStatus("Operating Schedule EEROM");
				// Schedule entries are 112 bytes and go two per page, starting at 1, 3, 5 and 7.
				// channelCount 8 gives 4 pages of 224 bytes.
				for(int i = 0; i<(channelCount+2-1)/2;++i) {
					int j = 2;
					if ((i+1)*j > channelCount) 
						j = channelCount-i*j;
					bConfig = new byte [j * 112];
					if(fin.read(bConfig)!= bConfig.length) 
						return;
					protocol.buffer = bConfig;
					if(!protocol.send(getState(),(byte) 2, (byte) 15,(byte) (i*2+1),(byte) j, 9999)) {
						progressDialog.dispose();
						return;
					}
					progressDialog.setProgress((progressCount++));
				}
				// MACHINE EEROM
				progressDialog.setStatus("Machine EEROM");
				bConfig = new byte[64];
				if(fin.read(bConfig)!= bConfig.length) 
					return;
				protocol.buffer = bConfig;
				if(!protocol.send(state, (byte) 2, (byte) 7,(byte) 1, (byte) 1, 9999)) {
					progressDialog.dispose();
					return;
				}
				progressDialog.setProgress((progressCount++));
				// AUTH EEROM
				progressDialog.setStatus("Auth EEROM");
				bConfig = new byte[160];
				if(fin.read(bConfig)!= bConfig.length) 
					return;
				protocol.buffer = bConfig;
				if(!protocol.send(state, (byte) 2, (byte) 9,(byte) 1, (byte) 10, 9999)) {
					progressDialog.dispose();
					return;
				}
				progressDialog.setProgress((progressCount++));
				// HISTORY EEROM
				progressDialog.setStatus("History EEROM");
				bConfig = new byte[16];
				if(fin.read(bConfig)!= bConfig.length) 
					return;
				protocol.buffer = bConfig;
				if(!protocol.send(state, (byte) 2, (byte) 10,(byte) 1, (byte) 1, 9999)) {
					progressDialog.dispose();
					return;
				}
				progressDialog.setProgress((progressCount++));
				// Real Time Clock (RTC) EEROM
				progressDialog.setStatus("RTC EEROM");
				bConfig = new byte[16];
				if(fin.read(bConfig)!= bConfig.length) 
					return;
				protocol.buffer = bConfig;
				if(!protocol.send(state, (byte) 2, (byte) 11,(byte) 1, (byte) 1, 9999)) {
					progressDialog.dispose();
					return;
				}
				progressDialog.setProgress((progressCount++));
				// holiday Schedule EEROM
				progressDialog.setStatus("Holiday Schedule EEROM");
				bConfig = new byte[16];
				if(fin.read(bConfig)!= bConfig.length) 
					return;
				protocol.buffer = bConfig;
				if(!protocol.send(state, (byte) 2, (byte) 12,(byte) 1, (byte) 1, 9999)) {
					progressDialog.dispose();
					return;
				}
				progressDialog.setProgress((progressCount++));
				// END EEROM
				progressDialog.setStatus("End EEROM");
				bConfig = new byte[16];
				if(fin.read(bConfig)!= bConfig.length) 
					return;
				protocol.buffer = bConfig;
				if(!protocol.send(state, (byte) 2, (byte) 21,(byte) 1, (byte) 1, 9999)) {
					progressDialog.dispose();
					return;
				}
				progressDialog.setProgress((progressCount++));
				// CHECKSUM EEROM
				progressDialog.setStatus("Checksum EEROM");
				// The checksum block holds 16-bit words, so 23 words take 46 bytes. The count byte
				// sent is the number of words, not the number of bytes.
				bConfig = new byte[checksumWordCount << 1];
				if(fin.read(bConfig)!= bConfig.length) 
					return;
				protocol.buffer = bConfig;
				if(!protocol.send(state, (byte) 2, (byte) 22,(byte) 1, (byte) checksumWordCount, 9999)) {
					progressDialog.dispose();
					return;
				}
				progressDialog.setProgress((progressCount++));
				progressDialog.setStatus("End CFG Transmit");
				if(!protocol.send(state, (byte) 5, (byte) 0, (byte) 0, (byte) 0, 9999)) {
					progressDialog.dispose();
					return;
				}
				progressDialog.setProgress(progressCount);
			} finally {
				fin.close();
			}
		} catch (Exception e) {
			System.out.println("MCS8-V7 Transmit FileInputStream Error - " + e);
		}
		progressDialog.dispose();
	}
	@Override
	public final void loadFile(File path) {
		int i, blockCount, j, progressCount;
		byte[][] bConfig;
		// There is one slot per block received: 3 fixed blocks, then 5+2+5+9+4 pages, then 7
		// single blocks, which is 36 in all. No start or end command is sent in this direction.
		blockCount = 3 +
				(columnCount+10-1)/10 +
				(aoCount+10-1)/10 +
				(pageCount+10-1)/10 +
				9 +	// setpoint pages
				(channelCount+2-1)/2 +
				1 +
				1 +
				1 +
				1 +
				1 +
				1 +
				1;
		// Each slot keeps the protocol.buffer reference returned by one send. The file is written
		// only after every block has arrived, so a failure part way through writes nothing.
		bConfig = new byte[blockCount][];
		final ProgressDialog progressDialog = new ProgressDialog(); 
		progressDialog.setProgressMaximum(blockCount);
		progressDialog.setTitle("Receiving Data");
		progressDialog.setVisible(true);
		try {
			FileOutputStream fin = new FileOutputStream(path);
			j = 0;
			progressCount = 0;
			// Begin EEROM
			progressDialog.setStatus("Begin EEROM");
			if(!protocol.send(state, (byte) 1, (byte) 0, (byte) 1, (byte) 1, 9999)) {
				progressDialog.dispose();
				return;
			}
			bConfig[j++] = protocol.buffer;
			progressDialog.setProgress((progressCount++));
			// Version Numb EEROM
			progressDialog.setStatus("Version Numb EEROM");
			if(!protocol.send(state, (byte) 1, (byte) 1, (byte) 1, (byte) 1, 9999)) {
				progressDialog.dispose();
				return;
			}
			bConfig[j++] = protocol.buffer;
			progressDialog.setProgress((progressCount++));
			// Chiller EEROM
			progressDialog.setStatus("Chiller EEROM");
			if(!protocol.send(state, (byte) 1, (byte) 2, (byte) 1, (byte) 1, 9999)) {
				progressDialog.dispose();
				return;
			}
			bConfig[j++] = protocol.buffer;
			progressDialog.setProgress((progressCount++));
			// RO EEROM
			progressDialog.setStatus("RO EEROM");
			for(i = 0; i<(columnCount+10-1)/10; ++i, ++j) {
				int k = 10;
				if ((i+1)*k > columnCount) 
					k = columnCount-i*k;
				if(!protocol.send(getState(),(byte) 1, (byte) 3,(byte) (i*10+1),(byte) k, 9999)) {
					progressDialog.dispose();
					return;
				}
				bConfig[j] = protocol.buffer;
				progressDialog.setProgress((progressCount++));
			}
			// AO EEROM
			progressDialog.setStatus("AO EEROM");
			for(i = 0; i<(aoCount+10-1)/10; ++i, ++j) {
				int k = 10;
				if ((i+1)*10 > aoCount) k = aoCount-i*10;
				if(!protocol.send(getState(),(byte) 1, (byte) 4,(byte) (i*10+1),(byte) k, 9999)) {
					progressDialog.dispose();
					return;
				}
				bConfig[j] = protocol.buffer;
				progressDialog.setProgress((progressCount++));
			}
			// SI EEROM
			progressDialog.setStatus("SI EEROM");
			for(i = 0; i<(pageCount+10-1)/10; ++i, ++j) {
				int k = 10;
				if ((i+1)*k > pageCount) 
					k = pageCount-i*k;
				if(!protocol.send(getState(), (byte) 1, (byte) 5,(byte) (i*10+1),(byte) k, 9999)) {
					progressDialog.dispose();
					return;
				}
				bConfig[j] = protocol.buffer;
				progressDialog.setProgress((progressCount++));
			}
			// Setpoint EEROM
			progressDialog.setStatus("Setpoint EEROM");
			for(i = 0; i<(setpointCount+10-1)/10; ++i, ++j) {
				int k = 10;
				if ((i+1)*10 > setpointCount) k = setpointCount-i*10;
				if(!protocol.send(getState(),(byte) 1, (byte) 6,(byte) (i*10+1),(byte) k, 9999)) {
					progressDialog.dispose();
					return;
				}
				bConfig[j] = protocol.buffer;
				progressDialog.setProgress((progressCount++));
			}
			progressDialog.setStatus("Operating Schedule EEROM");
			for(i = 0; i<(channelCount+2-1)/2; ++i, ++j) {
				int k = 2;
				if ((i+1)*k > channelCount) 
					k = channelCount-i*k;
				// (i<<1)+1 gives the same start indices 1, 3, 5, 7 that saveToFile uses for
				// schedule pages.
				if(!protocol.send(getState(),(byte) 1, (byte) 15,(byte) ((i<<1)+1),(byte) k, 9999)) {
					progressDialog.dispose();
					return;
				}
				bConfig[j] = protocol.buffer;
				progressDialog.setProgress((progressCount++));
			}
			progressDialog.setStatus("Machine EEROM");
			if(!protocol.send(state, (byte) 1, (byte) 7, (byte) 1, (byte) 1, 9999)) {
				progressDialog.dispose();
				return;
			}
			bConfig[j++] = protocol.buffer;
			progressDialog.setProgress((progressCount++));
			progressDialog.setStatus("Auth EEROM");
			if(!protocol.send(state, (byte) 1, (byte) 9, (byte) 1, (byte) 10, 9999)) {
				progressDialog.dispose();
				return;
			}
			bConfig[j++] = protocol.buffer;
			progressDialog.setProgress((progressCount++));
			progressDialog.setStatus("History EEROM");
			if(!protocol.send(state, (byte) 1, (byte) 10, (byte) 1, (byte) 1, 9999)) {
				progressDialog.dispose();
				return;
			}
			bConfig[j++] = protocol.buffer;
			progressDialog.setProgress((progressCount++));
			progressDialog.setStatus("RTC EEROM");
			if(!protocol.send(state, (byte) 1, (byte) 11, (byte) 1, (byte) 1, 9999)) {
				progressDialog.dispose();
				return;
			}
			bConfig[j++] = protocol.buffer;
			progressDialog.setProgress((progressCount++));
			progressDialog.setStatus("Holiday Schedule EEROM");
			if(!protocol.send(state, (byte) 1, (byte) 12, (byte) 1, (byte) 1, 9999)) {
				progressDialog.dispose();
				return;
			}
			bConfig[j++] = protocol.buffer;
			progressDialog.setProgress((progressCount++));
			progressDialog.setStatus("End EEROM");
			if(!protocol.send(state, (byte) 1, (byte) 21, (byte) 1, (byte) 1, 9999)) {
				progressDialog.dispose();
				return;
			}
			bConfig[j++] = protocol.buffer;
			progressDialog.setProgress((progressCount++));
			progressDialog.setStatus("Checksum EEROM");
			if(!protocol.send(state, (byte) 1, (byte) 22, (byte) 1, (byte) checksumWordCount, 9999)) {
				progressDialog.dispose();
				return;
			}
			// This is the last slot (index 35), so j is not advanced.
			bConfig[j] = protocol.buffer;
			progressDialog.setProgress((progressCount++));
			for (j=0; j<blockCount; ++j)
				fin.write(bConfig[j]);
			fin.close();
		} catch (Exception e) {
			System.out.println("MCS8-V7 Receive FileOutputStream Error - " + e);
		}
		progressDialog.dispose();
	}
	// seconds as hh:mm:ss, hours capped at 999
	private static String formatDuration(int seconds) {
		int i = seconds / 3600;
		if (i > 999) i = 999;
		seconds %= 3600;
		int j = seconds / 60;
		seconds %= 60;
		return String.format("%02d:%02d:%02d", i, j, seconds);
	}
	@Override
	public final void applyStatusCode(byte key, short times) {
		// Key 6 reads the set point record first and then falls through to a second read under key
		// 49 for the same index. The timeout of 0 is passed on unchanged.
		if (key == 6) {
			if(protocol.send(getState(), (byte) 1, key, (byte) times, (byte) 1, 0)) 
				channelRecords[times-1].fromBytes(protocol.buffer);
			key = (byte) 49;
		}
		// There is a one-second pause before the main read, and it happens on every call, not only
		// after key 6.
		try {Thread.sleep(1000);} catch (Exception e) {}
		if(protocol.send(getState(), (byte) 1, key, (byte) times, (byte) 1, 0)) 
		      switch(key) {                 
		      case 3:
			      channels4[times-1].fromBytes(protocol.buffer);
		          break;
		      case 12:
			      alarmLimits.fromBytes(protocol.buffer);
		          break;
		      case 15:
		    	  historyEeprom.fromBytes(protocol.buffer);
			      break;
		      case 49:
		    	  readings[times-1].fromBytes(protocol.buffer);
			      break;
		      default:
		    	  break;
		      }
	}
	@Override
	public final boolean isReady() {
		// Only device type -105 can report ready. For that type, a version above 3 also requires
		// at least one of the first two slots to have status 3.
		switch(deviceSettings.deviceType) {
		case -105:
			if(alarmLog.version > 3 && alarmLog.slots[0].status != 3 && alarmLog.slots[1].status != 3) 
				return(false);
			return(true);
		default:
			return(false);
		}
	}
	@Override
	public final int getRecordCount() {return(recordCount);}
	@Override
	public final String[][] getTableA() {
		// Rows are start hour, start minute, stop hour and stop minute, for 8 entries each. This
		// is the same row order the apply and write methods read back.
		String chkbx[][] = new String[4][8];
		for (int i=0; i<8; ++i) {
			chkbx[0][i] = Byte.toString(historyEeprom.start[i].hour);
			chkbx[1][i] = Byte.toString(historyEeprom.start[i].minute);
			chkbx[2][i] = Byte.toString(historyEeprom.stop[i].hour);
			chkbx[3][i] = Byte.toString(historyEeprom.stop[i].minute);
		}
		return(chkbx);
		}
	@Override
	public final String[][] getTableB() {
		String chkbx[][] = new String[4][8];
		return(chkbx);
	}
	@Override
	public final String[][] getTableC() {
		String chkbx[][] = new String[2][8];
		for (int i=0; i<8; ++i) {
			chkbx[0][i] = Byte.toString(alarmLimits.month[i]);
			chkbx[1][i] = Byte.toString(alarmLimits.day[i]);
		}
		return(chkbx);
		}
	@Override
	public final String[] getNames() {
		String chkbx[] = new String[14];
		return(chkbx);
		}
	@Override
	public final void applyByteTable(Byte[][] chkbx) {
		OperatingSchedule setByteData = new OperatingSchedule();
		// Hours are clamped to 0..24 and minutes to 0..60 before sending. The clamped values are
		// also written back into chkbx, so the caller sees them. Each cell is auto-unboxed, so a
		// null cell throws a NullPointerException.
		for (byte i = 0; i < 8; ++i) {
			if (chkbx[0][i] > 24) chkbx[0][i] = 24;  
			if (chkbx[0][i] < 0) chkbx[0][i] = 0;  
			if (chkbx[2][i] > 24) chkbx[2][i] = 24;  
			if (chkbx[2][i] < 0) chkbx[2][i] = 0;  
			if (chkbx[1][i] > 60) chkbx[1][i] = 60;
			if (chkbx[1][i] < 0) chkbx[1][i] = (byte) 0;
			if (chkbx[3][i] > 60) chkbx[3][i] = (byte) 60;
			if (chkbx[3][i] < 0) chkbx[3][i] = (byte) 0;
			setByteData.start[i].hour = chkbx[0][i];
			setByteData.start[i].minute = chkbx[1][i];
			setByteData.stop[i].hour = chkbx[2][i];
			setByteData.stop[i].minute = chkbx[3][i];
		}
		// This writes block 15, the same block that saveToFile sends in schedule pages.
		protocol.sendData((byte) 2, 15, 1, 1, setByteData.toBytes());
	}
	@Override
	public final void writeByteTable(Byte[][] chkbx) {
		AuxSettings setByteData = new AuxSettings();
		for (byte i = 0; i < 8; ++i) {
			if (chkbx[0][i] > 24) chkbx[0][i] = 24;  
			if (chkbx[0][i] < 0) chkbx[0][i] = 0;  
			if (chkbx[2][i] > 24) chkbx[2][i] = 24;  
			if (chkbx[2][i] < 0) chkbx[2][i] = 0;  
			if (chkbx[1][i] > 60) chkbx[1][i] = 60;
			if (chkbx[1][i] < 0) chkbx[1][i] = (byte) 0;
			if (chkbx[3][i] > 60) chkbx[3][i] = (byte) 60;
			if (chkbx[3][i] < 0) chkbx[3][i] = (byte) 0;
			setByteData.start[i].hour = chkbx[0][i];
			setByteData.start[i].minute = chkbx[1][i];
			setByteData.stop[i].hour = chkbx[2][i];
			setByteData.stop[i].minute = chkbx[3][i];
		}
		// The same clamping is applied here, but the result goes to block 8.
		protocol.sendData((byte) 2, 8, 1, 1, setByteData.toBytes());
	}
	@Override
	public final void compareByteTable(Byte[][] chkbx) {
		BlockWriter setByteData = new BlockWriter();
		// Months are clamped to 0..12 and days to 0..31, and then written as block 12.
		for (byte i = 0; i < 8; ++i) {
			if (chkbx[0][i] > 12) chkbx[0][i] = 12;  
			if (chkbx[0][i] < 0) chkbx[0][i] = 0;  
			if (chkbx[1][i] > 31) chkbx[1][i] = (byte) 31;
			if (chkbx[1][i] < 0) chkbx[1][i] = (byte) 0;
			setByteData.month[i] = chkbx[0][i];
			setByteData.day[i] = chkbx[1][i];
		}
		protocol.sendData((byte) 2, 12, 1, 1, setByteData.toBytes());
	}
}
