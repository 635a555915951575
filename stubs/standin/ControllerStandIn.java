/*
 * Stand-in for a controller (not a real device): a small TCP server on this machine that speaks
 * the framed protocol of my.ixbetor.connection.MessageTransmitter, so the program can connect,
 * find units, poll them and write to them without the hardware.
 *
 *   frame    0x17 | stuffed(LEN_lo LEN_hi DST SRC SEQ FLAGS CMD CLASS START COUNT BLK0..5 DATA CHK) | 0x18
 *            stuffing 0x17 -> 10 07, 0x18 -> 10 08, 0x10 -> 10 00; CHK = sum of the unstuffed bytes
 *            from LEN_lo to the last data byte; LEN = 17 + data length.
 *   units    one or two bus addresses; a frame for any other address gets no reply.
 *   replies  DST 0xFF, SRC the unit, the request's SEQ CMD CLASS START COUNT, BLK 0 (BLK[5] 0xFF
 *            while an alarm is raised, until the program acknowledges it with BLK[5] 0xFE).
 *   cmd 1    reads COUNT records from START: identity (class 0x1F, its version picks the session
 *            family), profile (0x01, the model byte at 68 picks the layout inside the family),
 *            hardware/MAC (0x22), the clock (35, it runs) and
 *            every other class from what the program wrote, else zero records of the size that
 *            the family's table gives.
 *   cmd 2    keeps the records written (per class and record number) and answers with the header.
 *   cmd 4 5 7 8 9 13 22 23     answered with the header.
 *   cmd 10-12, 15-17           a firmware or keypad transfer: the data blocks are kept (firmware()
 *            and keypad(), or written to the file given with --save; a retried block, same SEQ, once);
 *            after cmd 12 the flash status (cmd 14) is sent: stages 0 to 2, stage 3 from 0 to 100 %, 4.
 *   history  class 39 is read by ring slot (BLK[0..1]) at START 0, else by slot START - 1: 1008 samples,
 *            each stamped with its time.
 *   modem    outside a frame, a line "AT...\r" is answered "OK", "ATDT..." with "CONNECT 9600" 2 s later,
 *            so the dial-up path can run through a pseudo-terminal bridged to this port (socat).
 *
 * Start:   java -cp <classes> standin.ControllerStandIn [port|0] [--units 1,2] [--family base|mv7,mv4]
 *                  [--save folder]
 *          It prints "listening on <port>". Typing "alarm <unit>" raises an alarm on that unit.
 * Serial:  socat pty,raw,echo=0,link=/tmp/com1 tcp:127.0.0.1:<port>   and start the program with
 *          -Dixbetor.port.COM1=/tmp/com1 (the serial and the remote/modem connections open COMn).
 *
 * A model family is one entry of FAMILIES: its model code (label of class 0x1F), version text,
 * kind and model byte of the profile (class 0x01) and the record size of each data class.
 */
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ControllerStandIn implements AutoCloseable {

	public static final int STX = 0x17, ETX = 0x18, DLE = 0x10;

	/** A model family: what the unit says it is and the size of one record of each class. */
	public static final class Family {
		final String model;
		final String version;
		final int kind;
		final int modelByte;
		final Map<Integer, Integer> sizes = new HashMap<>();
		/** Bytes a record of a class holds before the program writes it: offset, value, offset, value ... */
		final Map<Integer, int[]> fills = new HashMap<>();

		public Family(String model, String version, int kind, int modelByte, int... classAndSize) {
			this.model = model;
			this.version = version;
			this.kind = kind;
			this.modelByte = modelByte;
			for (int i = 0; i + 1 < classAndSize.length; i += 2)
				sizes.put(classAndSize[i], classAndSize[i + 1]);
			// the machine record (class 7): 4 relay outputs, 2 analog outputs and 4 sensor inputs
			fill(7, 0, 4, 1, 2, 2, 4);
			// the history record (class 10, codec.Header): a sample logged every 300 s (count at 2..3)
			fill(10, 2, 300 & 0xFF, 3, 300 >> 8);
			// the relay assignments (class 40, codec.ParamBlock.relaysFromBytes): 8 points, none assigned
			sizes.put(40, 8);
			// the Modbus register block (class 19, modbus.RegisterBlock): the user block, its ModbusConfig
			// (bytes 16..47) at 9600 baud, no parity, 1 stop bit, slave 1 from register 1
			sizes.put(19, 16 + 32 + 32 * 22);
			holds(19, (b, n) -> {
				text(b, 0, "USER REGISTER");
				b[18] = 1;
				b[19] = 1;
				b[20] = 1;
			});
		}

		Family fill(int dataClass, int... offsetAndValue) {
			fills.put(dataClass, offsetAndValue);
			return this;
		}

		/** What a unit in service holds in a record (by its number) before the program writes it. */
		interface Holding {
			void fill(byte[] record, int number);
		}

		/** Per class, laid out as the program's record class reads it; applied after fills. */
		final Map<Integer, Holding> holdings = new HashMap<>();

		/** Adds a holding of a class; it fills after those the family already has for that class. */
		Family holds(int dataClass, Holding holding) {
			holdings.merge(dataClass, holding, (first, then) -> (b, n) -> {
				first.fill(b, n);
				then.fill(b, n);
			});
			return this;
		}

		/** The alarm event the unit logs when an alarm is raised (event record, log header), or null. */
		Alarm alarm;

		interface Alarm {
			void log(Unit unit);
		}

		static void text(byte[] b, int at, String s) {
			byte[] t = s.getBytes(StandardCharsets.US_ASCII);
			System.arraycopy(t, 0, b, at, Math.min(t.length, b.length - at));
		}

		static void word(byte[] b, int at, int value) {
			b[at] = (byte) value;
			b[at + 1] = (byte) (value >> 8);
		}

		/** A reading (in tenths) that moves over time: base, up to 1.0 up or down, a tenth every 5 s. */
		static int reading(int base, int step) {
			int t = (int) (System.currentTimeMillis() / 5000 % 40) + step;
			return base + Math.abs(t % 40 - 20) - 10;
		}

		int size(int dataClass) {
			Integer s = sizes.get(dataClass);
			return s != null ? s : 64;
		}
	}

	/** Record sizes shared by every family: identity, profile, hardware, history and clock. */
	private static final int[] COMMON = { 0x1F, 19, 0x01, 80, 0x22, 32, 0x0A, 16, 11, 16, 12, 16, 35, 46, 38, 12,
			7, 48 };

	private static int[] with(int... more) {
		int[] all = new int[COMMON.length + more.length];
		System.arraycopy(COMMON, 0, all, 0, COMMON.length);
		System.arraycopy(more, 0, all, COMMON.length, more.length);
		return all;
	}

	/** The families the stand-in can be; add a line for another model. */
	public static final Map<String, Family> FAMILIES = new LinkedHashMap<>();
	static {
		// The device window picks the session by the major firmware version (InfoFrame.createSession):
		// 4, 6, 7, 10, 11, 12, 14 and 19 (or kind 19) are model families; "base" (1.05) has none.
		FAMILIES.put("base", new Family("SIM00", "01.05", 0, 0, with(23, 67)));
		// DiagnosticsPanel sizes (the protocol notes, 2.4 and 2.6), as an MV7 chiller (model byte 106); its
		// chiller EEROM (class 2) is the 456 bytes of codec.ParamBlock that the session reads (an ice unit's is 320).
		FAMILIES.put("diag", new Family("SIM00", "07.05", 0, 106, with(2, 456, 3, 32, 4, 32, 5, 32, 6, 32, 49, 2, 33,
				14, 25, 28, 29, 28, 27, 20, 24, 4, 28, 2, 26, 6, 21, 16, 23, 172)));
		// display.AlarmTablePanel (MV11) sizes: its EEROM load, RAM load, poll and CFG transmit.
		// Model byte 106: a chiller model of the MV11 family (class 57 circuit RAM of 79 bytes, 'O' firmware).
		// Its system record (class 2): setup index 39 (alternate) holds 0xFF (none); 38 and 40 are set below.
		FAMILIES.put("mv11", new Family("SIM00", "11.05", 0, 106, with(0, 16, 7, 128, 2, 96, 17, 96, 3, 64, 4, 64, 5, 64, 6, 40,
				9, 32, 15, 96, 16, 128, 18, 25, 21, 16, 22, 2, 24, 8, 25, 32, 26, 12, 27, 28, 28, 7, 29, 36, 49, 2,
				33, 14, 23, 67, 45, 4, 54, 74, 57, 79, 39, 342)).fill(2, 38, 0xFF, 39, 0xFF, 40, 0xFF));
		// history.ReportPrinter (MV14, chiller model byte 119; kind 19 = tables2.AlarmDisplay) sizes: its EEROM
		// load, RAM load, poll and CFG transmit.
		int[] mv14 = with(0, 16, 7, 143, 2, 163, 17, 99, 3, 67, 4, 70, 5, 64, 6, 40, 9, 32, 15, 64, 16, 128, 18, 70, 21, 16,
				22, 2, 23, 112, 24, 8, 25, 32, 26, 12, 27, 28, 28, 7, 29, 36, 33, 14, 34, 32, 39, 502, 44, 36, 45, 4,
				49, 2, 54, 100, 57, 79, 114, 20);
		FAMILIES.put("mv14", new Family("SIM14", "17.96", 0, 119, mv14));
		FAMILIES.put("mv14v19", new Family("SIM14", "19.01", 19, 119, mv14));
		// DeviceScheduleEditor (MV4, firmware 4.x) sizes: its EEROM load, RAM poll and CFG transmit; type 0
		// (chiller) takes the 68-byte unit state of class 23.
		FAMILIES.put("mv4", new Family("SIM00", "04.00", 0, 0, with(0, 16, 2, 224, 3, 32, 4, 32, 5, 32, 6, 48, 8, 32, 9, 16,
				13, 32, 14, 16, 15, 48, 21, 16, 22, 2, 23, 68, 24, 4, 25, 28, 26, 6, 27, 20, 28, 2, 29, 28, 33, 16,
				39, 106, 49, 2)));
		// DiagnosticsPanel (MV7, firmware 7.x): the sizes of "diag" under a version-7 identity label, as
		// the ice model (0x97) whose unit state is the 170-byte block of class 23.
		FAMILIES.put("mv7", new Family("SIM00", "07.00", 0, 0x97, with(0, 16, 7, 64, 9, 16, 15, 112, 22, 2, 2, 320, 3, 32, 4, 32, 5, 32, 6, 32, 49, 2, 33,
				14, 25, 28, 29, 28, 27, 20, 24, 4, 28, 2, 26, 6, 21, 16, 23, 170)));
		// CircuitTableView (MV6, firmware 6.x) and AlarmTablePanel (MV10, firmware 10.x), chiller model
		// byte 106: their EEROM load, RAM poll (unit state 172 / 446 bytes, history 186) and CFG transmit
		// (chiller EEROM 320 / 456 bytes, machine block 64).
		FAMILIES.put("mv6", new Family("SIM00", "06.00", 0, 106, with(0, 16, 2, 320, 7, 64, 3, 32, 4, 32, 5, 32, 6, 32, 8, 96,
				9, 16, 15, 48, 21, 16, 22, 2, 23, 172, 24, 4, 25, 28, 26, 6, 27, 20, 28, 2, 29, 28, 33, 14, 39, 186,
				49, 2)));
		FAMILIES.put("mv10", new Family("SIM00", "10.00", 0, 106, with(0, 16, 2, 456, 7, 64, 3, 32, 4, 32, 5, 32, 6, 32, 8, 96, 16, 128,
				9, 16, 15, 48, 21, 16, 22, 2, 23, 446, 24, 4, 25, 28, 26, 6, 27, 20, 28, 2, 29, 28, 33, 14, 39, 186,
				49, 2, 54, 52)));
		// micromag_v12.AlarmLogTab (MV12, firmware 12.x) sizes: its EEROM load (names 71..103 after the name
		// lengths of class 80), RAM poll (loops 65..121, compressors 57) and CFG transmit.
		// Its machine record (class 7) holds 4 ROs, 4 SIs and 2 AOs at bytes 2..4; class 80 counts its name
		// records (2 RO names, 2 AO names, 4 SI names, 150 setpoints, 5 alarm names ..., a name for each of
		// 8 RTU states).
		FAMILIES.put("mv12", new Family("SIM00", "12.00", 0, 0, with(0, 16, 12, 32, 35, 12, 2, 128, 17, 64, 7, 32, 80, 24, 71, 13,
				72, 13, 73, 13, 74, 13, 75, 11, 76, 12, 77, 12, 78, 12, 79, 15, 82, 12, 83, 18, 84, 12, 85, 12, 87, 12,
				103, 12, 3, 8, 4, 8, 5, 32, 6, 32, 9, 8, 15, 64, 58, 64, 21, 16, 25, 32, 27, 24, 29, 32, 49, 6, 33, 8,
				23, 24, 57, 32, 65, 32, 66, 32, 67, 32, 69, 32, 81, 32, 88, 32, 89, 32, 102, 32, 121, 32, 54, 128,
				39, 128)).fill(7, 2, 4, 3, 4, 4, 2).fill(80, 0, 2, 1, 2, 2, 4, 3, 150, 4, 5, 5, 1,
				6, 1, 7, 1, 8, 8, 9, 1, 10, 1, 11, 1, 12, 1, 21, 1, 22, 1));
	}

	/** Sensor names and readings (tenths of a degree) of a chiller in service: SI 1 to 4. */
	static final String[] SENSORS = { "LVG WTR", "RET WTR", "SUCT TMP", "DISC TMP" };
	static final int[] READINGS = { 445, 540, 450, 1450 };
	/** Analog output names of a chiller in service: AO 1 and 2. */
	static final String[] OUTPUTS = { "VFD SPEED", "EXV POS" };
	/** MV12 alarm names by alarm code (class 75). */
	static final String[] ALARM_NAMES = { "NO ALARM", "LOW SUCTION", "HIGH DISCH", "SENSOR FAIL", "LOW FLOW" };

	/**
	 * What a unit in service holds, family by family, laid out as the session's record classes read
	 * it; a record the program writes replaces it (Unit.record).
	 */
	static {
		for (String name : new String[] { "mv11", "mv14", "mv14v19" }) {
			Family f = FAMILIES.get(name);
			// sensor input set-up (class 5, 64 bytes): name at 0, type at 31 (2: a temperature, one decimal)
			f.holds(5, (b, n) -> {
				if (n < 1 || n > SENSORS.length) return;
				Family.text(b, 0, SENSORS[n - 1]);
				b[31] = 2;
			});
			// sensor input live value (class 28, 7 bytes): the reading at 3..4
			f.holds(28, (b, n) -> {
				if (n >= 1 && n <= READINGS.length) Family.word(b, 3, Family.reading(READINGS[n - 1], n * 7));
			});
			// analog output live value (class 26, 12 bytes): percent in tenths at 0..1
			f.holds(26, (b, n) -> Family.word(b, 0, Family.reading(n == 1 ? 455 : 300, n * 3)));
			// compressor circuits (class 57, 79 bytes): state at 0, circuit 1 running (14), 2 off and ready (5)
			f.holds(57, (b, n) -> b[0] = (byte) (n == 1 ? 14 : 5));
			// set points (class 6, exvdata.CompactRecord, 40 bytes), each of a type the sessions show;
			// set point 17, which the logged alarm (code 96 = 80 + 16, a set point's alarm) names, is a
			// lockout named LOW SUCTION (its name at 0..12)
			f.holds(6, (b, n) -> setPoint(b, n == 17 ? 3 : n));
			f.holds(6, (b, n) -> {
				if (n == 17) Family.text(b, 0, "LOW SUCTION");
			});
			// an alarm logs an event (class 33, codec2.UnitStatus, 14 bytes): unit 1 (byte 0), code 96
			// (1..2, a shutdown: its lockout history is read), hour, minute, second, month and day
			// (3..7); the log header's write index is byte 11
			f.alarm = events(14, 11, (e, c) -> {
				e[0] = 1;
				e[1] = 96;
				e[3] = (byte) c.get(Calendar.HOUR_OF_DAY);
				e[4] = (byte) c.get(Calendar.MINUTE);
				e[5] = (byte) c.get(Calendar.SECOND);
				e[6] = (byte) (c.get(Calendar.MONTH) + 1);
				e[7] = (byte) c.get(Calendar.DAY_OF_MONTH);
			});
		}
		// MV11: system record (class 2, exvdata.SystemConfig): refrigerant R134a (index 2 at 8), 2 circuits
		// (10), the leaving water temperature (SI 1) as control sensor (index 0 at 33, 38 and 40);
		// unit state (class 23, 67 bytes): holding (5), 2 of 4 stages on (1 and 22); history (class 39,
		// codec2.ConfigPacket(20, 80)): relay bits (tag) at 4..13, AO values (values) at 14.., SI readings
		// (extras) at 54..
		FAMILIES.get("mv11").holds(2, (b, n) -> {
			b[8] = 2;
			b[10] = 2;
			b[11] = 2; // a compressor on each circuit (11, 13): the rows of the circuit tables and their print
			b[13] = 2;
			b[38] = 0;
			b[40] = 0;
		}).holds(23, (b, n) -> {
			b[0] = 5;
			b[1] = 2;
			b[22] = 4;
		}).holds(39, (b, n) -> sample(b, n, 4, 54, 14));
		for (String name : new String[] { "mv14", "mv14v19" }) {
			// MV14: machine block (class 7, exvdata.AlarmConfig) with alarms shown (alarmMode 1 at 11),
			// chiller record (class 2) with 2 circuits at 4; history (class 39, ConfigPacket(36, SI count)):
			// relay bits (tag) at 4..13, SI readings at 14.., AO values after the 36 values at 86..
			FAMILIES.get(name).fill(7, 0, 4, 1, 2, 2, 4, 11, 1).holds(2, (b, n) -> b[4] = 2)
					.holds(39, (b, n) -> sample(b, n, 4, 14, 14 + 72));
			// no purge unit: its set points (exvdata.CompactRecord 158, 159 and 162, records 159, 160 and
			// 163) are unused (partN 255 at 17), as ReportPrinter.isPurgeActive reads them
			FAMILIES.get(name).holds(6, (b, n) -> {
				if (n == 159 || n == 160 || n == 163) b[17] = (byte) 0xFF;
			});
		}
		// V19 (new firmware): layout mode 2 (byte 4), a main board and one row per output; mode 0's
		// packed rows keep old firmware's main AOs on rows 0..3, which new firmware doesn't number
		FAMILIES.get("mv14v19").fill(7, 0, 4, 1, 2, 2, 4, 4, 2, 11, 1);
		// relay 4 a user logic output (class 3, exvdata.ChannelData, 67 bytes: type 1 at 10, mode 1 at 34)
		FAMILIES.get("mv14v19").holds(3, (b, n) -> {
			if (n == 4) b[10] = b[34] = 1;
		});
		// MV10 and MV6: history (class 39, packet.StatusBlockA/C, 186 bytes): relay bits (codes) at 3..8,
		// AO values (words) at 9.., SI readings (values) at 33..
		for (String name : new String[] { "mv10", "mv6" })
			FAMILIES.get(name).holds(39, (b, n) -> sample(b, n, 3, 33, 9));
		// analog output set-up (class 4: codec.AnalogOutput, exvdata.AnalogInfo, OutputConfig): name at 0
		for (String name : new String[] { "mv10", "mv6", "mv11", "mv14", "mv14v19" })
			FAMILIES.get(name).holds(4, (b, n) -> {
				if (n >= 1 && n <= OUTPUTS.length) Family.text(b, 0, OUTPUTS[n - 1]);
			});
		for (String name : new String[] { "mv10", "mv6", "mv4", "mv7", "diag" }) {
			// sensor input set-up (class 5, codec.SensorRecord, 32 bytes): name at 0..7, input type at 16
			// (2: a temperature, one decimal); live value (class 28, 2 bytes): the reading at 0..1
			FAMILIES.get(name).holds(5, (b, n) -> {
				if (n < 1 || n > SENSORS.length) return;
				Family.text(b, 0, SENSORS[n - 1]);
				b[16] = 2;
			}).holds(28, (b, n) -> {
				if (n >= 1 && n <= READINGS.length) Family.word(b, 0, Family.reading(READINGS[n - 1], n * 7));
			});
		}
		// diag: chiller EEROM (class 2, codec.ParamBlock) with 2 compressors (slot000 at 0) and refrigerant
		// R134a (index 2 at 2); unit state (class 23, packet.LongPacket): the compressors' states at 8 and 18,
		// compressor 1 running (14) and 2 off and ready (5)
		FAMILIES.get("diag").holds(2, (b, n) -> {
			b[0] = 2;
			b[2] = 2;
		}).holds(23, (b, n) -> {
			b[8] = 14;
			b[18] = 5;
		});
		// unit state (class 23): the state at 0, stages on and in all, the leaving temperature (tenths):
		// MV10 chilling (11, StatusStrings.chillerStateTexts), stages at 102/103, temperature at 96;
		// MV6 and MV4 loading (7, StatusText.UnitStatusNames), MV4's stages at 62/63, temperature at 56
		FAMILIES.get("mv10").holds(23, (b, n) -> unitState(b, 11, 102, 96));
		FAMILIES.get("mv6").holds(23, (b, n) -> unitState(b, 7, 102, 96));
		FAMILIES.get("mv4").holds(23, (b, n) -> unitState(b, 7, 62, 56));
		// MV12: an alarm logs an event (class 33, micromag_v12.message.StatusRecord, 8 bytes): second,
		// minute, hour, day, month, year-2000, alarm code 1, unit 1; the log header's write index
		// (SlotRecord.valueC) is byte 6
		FAMILIES.get("mv12").alarm = events(8, 6, (e, c) -> {
			e[0] = (byte) c.get(Calendar.SECOND);
			e[1] = (byte) c.get(Calendar.MINUTE);
			e[2] = (byte) c.get(Calendar.HOUR_OF_DAY);
			e[3] = (byte) c.get(Calendar.DAY_OF_MONTH);
			e[4] = (byte) (c.get(Calendar.MONTH) + 1);
			e[5] = (byte) (c.get(Calendar.YEAR) - 2000);
			e[6] = 1;
			e[7] = 1;
		});
		// MV12 (micromag_v12.AlarmLogTab): SI set-up (class 5, config.AoBlock, 32 bytes): name index at 0,
		// type 2 (a temperature, one decimal) at 1; SI names (class 73, fields.CategoryField, 13 bytes);
		// SI live record (class 29, message.DataPacket, analog layout): the reading (offsetA) at 16..17;
		// state names (flag at 0, name after it): evap (class 76) and cooling (class 77) state 0, the 8
		// RTU states (class 79, state 0 COOLING: the unit, class 23, is in state 0); the evap and cooling
		// loops (classes 65, 66, message.Section2) in state 0, its time in the state (seconds) at 2..3;
		// the names of its 5 alarm codes (class 75, fields.PriceField, 11 characters, counted in class
		// 80 byte 4): the logged alarm (code 1) is LOW SUCTION; AO set-up (class 4, config.AnalogBlock, 8
		// bytes): name index at 0; AO names (class 72, fields.KeyField, 13 bytes)
		String[] rtuStates = { "COOLING", "OFF", "STARTUP", "HEATING", "VENTING", "DEFROST", "ALARM", "MANUAL" };
		FAMILIES.get("mv12").holds(5, (b, n) -> {
			if (n < 1 || n > SENSORS.length) return;
			b[0] = (byte) (n - 1);
			b[1] = 2;
		}).holds(73, (b, n) -> {
			if (n >= 1 && n <= SENSORS.length) Family.text(b, 0, SENSORS[n - 1]);
		}).holds(29, (b, n) -> {
			if (n >= 1 && n <= READINGS.length) Family.word(b, 16, Family.reading(READINGS[n - 1], n * 7));
		}).holds(75, (b, n) -> {
			if (n >= 1 && n <= ALARM_NAMES.length) Family.text(b, 0, ALARM_NAMES[n - 1]);
		}).holds(4, (b, n) -> {
			if (n >= 1 && n <= OUTPUTS.length) b[0] = (byte) (n - 1);
		}).holds(72, (b, n) -> {
			if (n >= 1 && n <= OUTPUTS.length) Family.text(b, 0, OUTPUTS[n - 1]);
		}).holds(76, (b, n) -> Family.text(b, 1, "IZ")).holds(77, (b, n) -> Family.text(b, 1, "HOLDING"))
				.holds(79, (b, n) -> Family.text(b, 1, rtuStates[Math.max(n - 1, 0) % rtuStates.length]));
		for (int loop : new int[] { 65, 66 })
			FAMILIES.get("mv12").holds(loop, (b, n) -> Family.word(b, 2, Family.reading(600, 0)));
		// MV12 history (class 39, message.CalibrationBlock, 128 bytes): relay bits (leadBytes) at 27..29,
		// AO values (firstWords) at 30.., SI readings (secondWords) at 56..
		FAMILIES.get("mv12").holds(39, (b, n) -> sample(b, n, 27, 56, 30));
	}

	/**
	 * The set points of a chiller in service, one of each type in turn (set point 7 on numbered after
	 * its name): name (13 characters at 0), type at 16 (SetpointHelp: 1 set point, 2 alarm only, 3
	 * lockout, 4 time, 5 target, 6 adjust), time in seconds at 24, unit index at 28 (DisplayLabels: 0
	 * none, 2 a temperature and 6 a percent with one decimal) and the type's three limits at 32..37.
	 * Their values (18..19, shown in class 49) are those the program writes.
	 */
	static final Object[][] SETPOINTS = { { "UNIT ENBL", 1, 0, 0, 0, 0, 0 }, { "LWT TARGET", 5, 2, 0, 20, 20, 0 },
			{ "LOW SUCT", 3, 2, 30, 30, 60, 120 }, { "HIGH DISC", 2, 2, 10, 10, 0, 0 }, { "STG DELAY", 4, 0, 0, 0, 0, 0 },
			{ "VFD ADJ", 6, 6, 0, 300, 1000, 50 } };

	static void setPoint(byte[] b, int n) {
		Object[] p = SETPOINTS[Math.floorMod(n - 1, SETPOINTS.length)];
		Family.text(b, 0, p[0] + (n > SETPOINTS.length ? " " + n : ""));
		b[16] = (byte) (int) (Integer) p[1];
		b[28] = (byte) (int) (Integer) p[2];
		Family.word(b, 24, (Integer) p[3]);
		for (int k = 0; k < 3; k++)
			Family.word(b, 32 + 2 * k, (Integer) p[4 + k]);
	}

	/**
	 * One history sample n (5 minutes apart): relay 1 on for half an hour in every hour, relay 2 in
	 * every second hour; the sensor readings and two analog outputs as they moved.
	 */
	static void sample(byte[] b, int n, int relaysAt, int sensorsAt, int outputsAt) {
		b[relaysAt] = (byte) ((n / 6 % 2) | (n / 12 % 2) << 1);
		for (int k = 0; k < READINGS.length; k++)
			Family.word(b, sensorsAt + 2 * k, READINGS[k] + Math.abs(n % 24 - 12) - 6);
		Family.word(b, outputsAt, 455 + 10 * Math.abs(n % 12 - 6));
		Family.word(b, outputsAt + 2, 300);
	}

	static void unitState(byte[] b, int state, int stagesAt, int temperatureAt) {
		b[0] = (byte) state;
		b[stagesAt] = 2;
		b[stagesAt + 1] = 4;
		Family.word(b, temperatureAt, Family.reading(READINGS[0], 0));
	}

	/** Lays out one alarm event record at the unit's time. */
	interface Event {
		void put(byte[] event, Calendar time);
	}

	/**
	 * The unit's event log: the alarm record (of this size, laid out by the event) goes to the ring
	 * slot of 100 that the log header (class 38, packet.Message) points at with byte headAt, which
	 * then moves on.
	 */
	static Family.Alarm events(int size, int headAt, Event layout) {
		return u -> {
			byte[] header = u.held(38, 1);
			int head = header[headAt] & 0xFF;
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(System.currentTimeMillis() + u.clockOffset);
			byte[] event = new byte[size];
			layout.put(event, c);
			u.hold(33, head + 1, event);
			header[headAt] = (byte) ((head + 1) % 100);
			u.hold(38, 1, header);
		};
	}

	/** One unit on the bus. */
	public static final class Unit {
		public final int address;
		final Family family;
		final Map<Integer, byte[]> records = new HashMap<>();
		final Map<Integer, Integer> writtenSizes = new HashMap<>();
		volatile boolean alarm;
		long clockOffset;
		public final ByteArrayOutputStream firmware = new ByteArrayOutputStream();
		public final ByteArrayOutputStream keypad = new ByteArrayOutputStream();
		/** SEQ of the last firmware or keypad data block kept: a retry repeats it and is not kept twice. */
		int lastBlockSeq = -1;
		/** Data blocks kept since the last start (cmd 10 or 15). */
		public volatile int firmwareBlocks, keypadBlocks;

		Unit(int address, Family family) {
			this.address = address;
			this.family = family;
		}

		int size(int dataClass) {
			Integer written = writtenSizes.get(dataClass);
			return written != null ? written : family.size(dataClass);
		}

		synchronized byte[] read(int dataClass, int start, int count) {
			int size = size(dataClass);
			byte[] out = new byte[size * count];
			for (int i = 0; i < count; i++) {
				byte[] rec = record(dataClass, start + i, size);
				System.arraycopy(rec, 0, out, i * size, Math.min(size, rec.length));
			}
			return out;
		}

		/** Holds one record as if the program had written it (record numbers start at 1). */
		public void hold(int dataClass, int record, byte[] data) {
			write(dataClass, record, 1, data);
		}

		/** The record the unit answers for this class and number. */
		public byte[] held(int dataClass, int record) {
			return read(dataClass, record, 1);
		}

		synchronized void write(int dataClass, int start, int count, byte[] data) {
			if (count <= 0) count = 1;
			int size = data.length / count;
			writtenSizes.put(dataClass, size);
			for (int i = 0; i < count; i++) {
				byte[] rec = new byte[size];
				System.arraycopy(data, i * size, rec, 0, size);
				if (dataClass == 35) setClock(rec);
				records.put(key(dataClass, start + i), rec);
			}
		}

		/**
		 * History samples (class 39), read by ring slot (BLK[0..1], START 0; else slot START - 1): a ring of 1008 samples
		 * taken every 5 minutes from midnight, each stamped with its time (hour, minute, second in
		 * bytes 0..2); the event log (class 38) gives write index 0, so the ring is full.
		 */
		synchronized byte[] history(int dataClass, int slot, int count) {
			int size = size(dataClass);
			byte[] out = new byte[size * count];
			for (int i = 0; i < count; i++) {
				int n = (slot + i) % 1008;
				Family.Holding holding = family.holdings.get(dataClass);
				if (holding != null) {
					byte[] sample = new byte[size];
					holding.fill(sample, n);
					System.arraycopy(sample, 0, out, i * size, size);
				}
				if (size >= 3) {
					out[i * size] = (byte) (n * 5 / 60 % 24);
					out[i * size + 1] = (byte) (n * 5 % 60);
				}
			}
			return out;
		}

		private static int key(int dataClass, int record) {
			return (dataClass << 16) | (record & 0xFFFF);
		}

		private byte[] record(int dataClass, int record, int size) {
			byte[] kept = records.get(key(dataClass, record));
			if (dataClass == 35) return clock(kept, size);
			// the unit's status shows its set points: class 49 entry n is the value (bytes 18..19) of
			// the 40-byte set point record n (class 6, exvdata.CompactRecord) the program wrote
			byte[] setpoint = records.get(key(6, record));
			if (dataClass == 49 && size == 2 && setpoint != null && setpoint.length == 40)
				return new byte[] { setpoint[18], setpoint[19] };
			// MV12: the 32-byte set point record (micromag_v12.config.CircuitState, value at 4..5) is the
			// 6-byte live record (message.PairPacket: the value at 0..1)
			if (dataClass == 49 && size == 6 && setpoint != null && setpoint.length == 32)
				return new byte[] { setpoint[4], setpoint[5], 0, 0, 0, 0 };
			// a sensor the program set to manual (64-byte class 5, exvdata.PointInfo: mode 1 at 37) reads
			// its manual value (33..34) as its live value (7-byte class 28, codec2.ModeFrame: the reading at
			// 3..4, the manual status at 2)
			byte[] sensor = records.get(key(5, record));
			if (dataClass == 28 && size == 7 && sensor != null && sensor.length == 64 && sensor[37] == 1)
				return new byte[] { 0, 0, 1, sensor[33], sensor[34], 0, 0 };
			// MV12: a sensor the program set to manual (32-byte class 5, micromag_v12.config.AoBlock: manual
			// flag 1 at 2) reads its manual value (4..5) as its live value (32-byte class 29,
			// message.DataPacket: the reading at 16..17)
			if (dataClass == 29 && size == 32 && sensor != null && sensor.length == 32 && sensor[2] == 1) {
				byte[] live = new byte[size];
				live[16] = sensor[4];
				live[17] = sensor[5];
				return live;
			}
			if (kept != null) return kept;
			switch (dataClass) {
			case 0x1F:
				return identity();
			case 0x01:
				return profile();
			case 0x22:
				return hardware();
			default:
				byte[] b = new byte[size];
				int[] fill = family.fills.getOrDefault(dataClass, new int[0]);
				for (int i = 0; i + 1 < fill.length; i += 2)
					b[fill[i]] = (byte) fill[i + 1];
				Family.Holding holding = family.holdings.get(dataClass);
				if (holding != null) holding.fill(b, record);
				// The unit's page name (class 18; MV12 class 58), padded with spaces as the sessions
				// trim it: "GraphicError", the default page the program installs (.xml graphics, .html info screen).
				if (dataClass == 18 || dataClass == 58)
					for (int i = 0; i < Math.min(size, 50); i++) b[i] = (byte) (i < 12 ? "GraphicError".charAt(i) : ' ');
				return b;
			}
		}

		private byte[] identity() {
			byte[] b = new byte[19];
			b[0] = 1;
			int serial = 1230 + address;
			b[4] = (byte) serial;
			b[5] = (byte) (serial >> 8);
			byte[] label = String.format("%-5.5s%-5.5s   ", family.model, family.version)
					.getBytes(StandardCharsets.US_ASCII);
			System.arraycopy(label, 0, b, 6, 13);
			return b;
		}

		private byte[] profile() {
			byte[] b = new byte[80];
			byte[] site = String.format("%-16s%-16s%-16s", "Stand-in unit " + address, "Test site", "Localhost")
					.getBytes(StandardCharsets.US_ASCII);
			System.arraycopy(site, 0, b, 0, 48);
			b[67] = (byte) family.kind;
			b[68] = (byte) family.modelByte;
			return b;
		}

		private byte[] hardware() {
			byte[] b = new byte[32];
			byte[] mac = { 2, 0, 0, 0, 0, (byte) address };
			System.arraycopy(mac, 0, b, 0, 6);
			return b;
		}

		/** The clock record: the time at bytes 32..38 (sec, min, hour, weekday, day, month, year-2000). */
		private byte[] clock(byte[] kept, int size) {
			byte[] b = kept != null ? kept.clone() : new byte[Math.max(size, 46)];
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(System.currentTimeMillis() + clockOffset);
			b[32] = (byte) c.get(Calendar.SECOND);
			b[33] = (byte) c.get(Calendar.MINUTE);
			b[34] = (byte) c.get(Calendar.HOUR_OF_DAY);
			b[35] = (byte) (c.get(Calendar.DAY_OF_WEEK) - 1);
			b[36] = (byte) c.get(Calendar.DAY_OF_MONTH);
			b[37] = (byte) (c.get(Calendar.MONTH) + 1);
			b[38] = (byte) (c.get(Calendar.YEAR) - 2000);
			return b;
		}

		private void setClock(byte[] rec) {
			if (rec.length < 39) return;
			Calendar c = Calendar.getInstance();
			c.set(2000 + rec[38], rec[37] - 1, rec[36], rec[34], rec[33], rec[32]);
			clockOffset = c.getTimeInMillis() - System.currentTimeMillis();
		}
	}

	private final ServerSocket server;
	private final Map<Integer, Unit> units = new LinkedHashMap<>();
	private volatile File saveFolder;
	private volatile boolean closed;

	public ControllerStandIn(int port, String family, int... addresses) throws IOException {
		// "mv7,mv4": one family per address in turn, the last one for the addresses after it.
		String[] names = family.split(",");
		for (int i = 0; i < addresses.length; i++) {
			Family f = FAMILIES.get(names[Math.min(i, names.length - 1)]);
			if (f == null) throw new IllegalArgumentException("unknown family " + family + ", known: " + FAMILIES.keySet());
			units.put(addresses[i], new Unit(addresses[i], f));
		}
		server = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
		Thread t = new Thread(this::acceptLoop, "ControllerStandIn-accept");
		t.setDaemon(true);
		t.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public Unit unit(int address) {
		return units.get(address);
	}

	/** Sets BLK[5] = 0xFF in the unit's replies until the program acknowledges the alarm. */
	public void raiseAlarm(int address) {
		Unit u = units.get(address);
		if (u != null && u.family.alarm != null) u.family.alarm.log(u);
		if (u != null) u.alarm = true;
	}

	public void setSaveFolder(File folder) {
		saveFolder = folder;
	}

	@Override
	public void close() throws IOException {
		closed = true;
		server.close();
	}

	private void acceptLoop() {
		while (!closed) {
			try {
				Socket s = server.accept();
				Thread t = new Thread(() -> serve(s), "ControllerStandIn-" + s.getPort());
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				if (!closed) System.out.println("stand-in: accept failed: " + e);
			}
		}
	}

	/** Reads frames (and modem lines) from one connection and answers them. */
	private void serve(Socket s) {
		try (Socket socket = s; InputStream in = socket.getInputStream(); OutputStream out = socket.getOutputStream()) {
			FrameReader reader = new FrameReader();
			StringBuilder line = new StringBuilder();
			int b;
			while ((b = in.read()) >= 0) {
				if (!reader.inFrame() && b != STX) {
					if (b == '\r') {
						answerModem(line.toString().trim(), out);
						line.setLength(0);
					} else if (b >= 0x20 && b < 0x7F && line.length() < 200) {
						line.append((char) b);
					}
					continue;
				}
				line.setLength(0);
				byte[] frame = reader.add(b);
				if (frame != null) answer(frame, out);
			}
		} catch (IOException e) {
			// the program closed the connection
		}
	}

	private static void answerModem(String line, OutputStream out) throws IOException {
		String upper = line.toUpperCase();
		int at = upper.indexOf("AT");
		if (at < 0) return;
		String reply = upper.startsWith("ATD", at) ? "CONNECT 9600" : "OK";
		// A modem answers a dial once the call is through, seconds after ATDT.
		if (reply.startsWith("CONNECT")) try { Thread.sleep(2000); } catch (InterruptedException e) { return; }
		out.write(("\r\n" + reply + "\r\n").getBytes(StandardCharsets.US_ASCII));
		out.flush();
	}

	/** Answers one checked frame (unstuffed, without STX/ETX). */
	void answer(byte[] f, OutputStream out) throws IOException {
		int dst = f[2] & 0xFF;
		Unit unit = units.get(dst);
		if (unit == null) return;
		int seq = f[4] & 0xFF, cmd = f[6] & 0xFF, cls = f[7] & 0xFF, start = f[8] & 0xFF, count = f[9] & 0xFF;
		byte[] data = new byte[f.length - 17];
		System.arraycopy(f, 16, data, 0, data.length);
		if ((f[15] & 0xFF) == 0xFE) unit.alarm = false;
		byte[] reply = new byte[0];
		switch (cmd) {
		case 1:
			// history: by ring slot (BLK[0..1]) at START 0, else by slot START - 1 (MV4, MV6, MV7)
			if (cls == 39)
				reply = unit.history(cls, start > 0 ? start - 1 : (f[10] & 0xFF) | (f[11] & 0xFF) << 8, Math.max(count, 1));
			else
				reply = unit.read(cls, start, Math.max(count, 1));
			break;
		case 2:
			unit.write(cls, start, count, data);
			break;
		case 10:
			unit.firmware.reset();
			unit.firmwareBlocks = 0;
			break;
		case 11:
			if (seq != unit.lastBlockSeq) {
				unit.firmware.write(data);
				unit.firmwareBlocks++;
			}
			unit.lastBlockSeq = seq;
			break;
		case 15:
			unit.keypad.reset();
			unit.keypadBlocks = 0;
			break;
		case 16:
			if (seq != unit.lastBlockSeq) {
				unit.keypad.write(data);
				unit.keypadBlocks++;
			}
			unit.lastBlockSeq = seq;
			break;
		case 12:
		case 17:
			save(unit, cmd == 12 ? "firmware" : "keypad", cmd == 12 ? unit.firmware : unit.keypad);
			break;
		case 4: case 5: case 7: case 8: case 9: case 13: case 22: case 23:
			break;
		default:
			return;
		}
		byte[] blk = new byte[6];
		if (unit.alarm) blk[5] = (byte) 0xFF;
		synchronized (out) {
			out.write(encode(0xFF, unit.address, seq, cmd, cls, start, count, blk, reply));
			if (cmd == 12) {
				// flash status (BLK[4] = stage, BLK[5] = percent written): checking 0, verified 1,
				// erased 2, writing 3 from 0 to 100 %, done 4
				for (int step = 0; step <= 104; step++) {
					byte[] status = new byte[6];
					status[4] = (byte) Math.min(step, 3);
					status[5] = (byte) Math.max(step - 3, 0);
					if (step == 104) {
						status[4] = 4;
						status[5] = 100;
					}
					out.write(encode(0xFF, unit.address, seq, 14, cls, start, count, status, new byte[0]));
				}
			}
			out.flush();
		}
	}

	private void save(Unit unit, String what, ByteArrayOutputStream bytes) {
		System.out.println("stand-in: unit " + unit.address + " received " + what + ", " + bytes.size() + " bytes");
		File folder = saveFolder;
		if (folder == null) return;
		try {
			Files.write(new File(folder, what + "-unit" + unit.address + ".bin").toPath(), bytes.toByteArray());
		} catch (IOException e) {
			System.out.println("stand-in: cannot save " + what + ": " + e);
		}
	}

	/** A whole stuffed frame from its fields; the checksum is computed here. */
	public static byte[] encode(int dst, int src, int seq, int cmd, int cls, int start, int count, byte[] blk,
			byte[] data) {
		int len = 17 + data.length;
		byte[] raw = new byte[len];
		int i = 0;
		raw[i++] = (byte) len;
		raw[i++] = (byte) (len >> 8);
		raw[i++] = (byte) dst;
		raw[i++] = (byte) src;
		raw[i++] = (byte) seq;
		raw[i++] = 0;
		raw[i++] = (byte) cmd;
		raw[i++] = (byte) cls;
		raw[i++] = (byte) start;
		raw[i++] = (byte) count;
		for (int k = 0; k < 6; k++)
			raw[i++] = blk[k];
		System.arraycopy(data, 0, raw, i, data.length);
		i += data.length;
		int sum = 0;
		for (int k = 0; k < i; k++)
			sum += raw[k];
		raw[i] = (byte) sum;
		ByteArrayOutputStream out = new ByteArrayOutputStream(len + 8);
		out.write(STX);
		for (byte b : raw) {
			int v = b & 0xFF;
			if (v == STX || v == ETX || v == DLE) {
				out.write(DLE);
				out.write(v - DLE);
			} else {
				out.write(v);
			}
		}
		out.write(ETX);
		return out.toByteArray();
	}

	/**
	 * Collects a frame from a byte stream: a raw STX restarts it, DLE adds 16 to the next byte,
	 * ETX ends it. A frame whose length or checksum is wrong is dropped.
	 */
	public static final class FrameReader {
		private final ByteArrayOutputStream buf = new ByteArrayOutputStream();
		private boolean inFrame, escape;

		public boolean inFrame() {
			return inFrame;
		}

		/** The unstuffed frame when b completes a good one, else null. */
		public byte[] add(int b) {
			b &= 0xFF;
			if (b == STX) {
				buf.reset();
				inFrame = true;
				escape = false;
				return null;
			}
			if (!inFrame) return null;
			if (b == ETX) {
				inFrame = false;
				byte[] f = buf.toByteArray();
				buf.reset();
				return check(f) ? f : null;
			}
			if (b == DLE) {
				escape = true;
				return null;
			}
			buf.write(escape ? b + DLE : b);
			escape = false;
			return null;
		}

		private static boolean check(byte[] f) {
			if (f.length < 17) return false;
			int len = (f[0] & 0xFF) | (f[1] & 0xFF) << 8;
			if (len != f.length) return false;
			int sum = 0;
			for (int i = 0; i < f.length - 1; i++)
				sum += f[i];
			return (byte) sum == f[f.length - 1];
		}
	}

	public static void main(String[] args) throws Exception {
		int port = 0;
		String family = "base";
		int[] addresses = { 1, 2 };
		File save = null;
		for (int i = 0; i < args.length; i++) {
			switch (args[i]) {
			case "--units":
				String[] parts = args[++i].split(",");
				addresses = new int[parts.length];
				for (int k = 0; k < parts.length; k++)
					addresses[k] = Integer.parseInt(parts[k].trim());
				break;
			case "--family":
				family = args[++i];
				break;
			case "--save":
				save = new File(args[++i]);
				break;
			default:
				port = Integer.parseInt(args[i]);
			}
		}
		ControllerStandIn standIn = new ControllerStandIn(port, family, addresses);
		standIn.setSaveFolder(save);
		System.out.println("listening on " + standIn.getPort());
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = console.readLine()) != null) {
			String[] w = line.trim().split("\\s+");
			if (w.length == 2 && w[0].equals("alarm")) {
				standIn.raiseAlarm(Integer.parseInt(w[1]));
				System.out.println("alarm raised on unit " + w[1]);
			}
		}
		// stdin closed: keep serving until the process is stopped
		Thread.currentThread().join();
	}
}
