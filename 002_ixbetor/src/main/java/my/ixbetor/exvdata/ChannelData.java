package my.ixbetor.exvdata;

import my.ixbetor.packet.ProfileRecord;

/**
 * Relay output configuration record of the MV14 sessions (data class 3), 67 bytes: the layout of
 * {@link ChannelInfo} (name, output type, minimum run time) with three more bytes kept as read. A
 * user logic record (mode at byte 34 neither 0, 2, 3, 4 nor above 9) also holds its logic as
 * {@link ProfileRecord} lays out the 67-byte record: the operands at 16..21, the operator at 22,
 * the delay units and off-delay type at 23..24, the limits at 35..40 and the delays from 41.
 * A record of mode 0, 2, 3 or 4 holds the FLA constants: tonnage and EXV start at 16..19, the slide and
 * PSI values at 39..48, the EXV adjusts at 49..50 and the starting compressor % and time at 55..56.
 */
public class ChannelData extends ChannelInfo {

	@Override
	protected int size() {
		return 67;
	}

	@Override
	public void fromBytes(byte[] data) {
		super.fromBytes(data);
		if (data.length != size()) {
			return;
		}
		ProfileRecord record = new ProfileRecord();
		record.fromBytes(data);
		mode = record.flagH;
		if (!isLogic()) {
			// An FLA record's constants (nominal tonnage, EXV start, slide and PSI values, EXV
			// adjusts, starting compressor % and time) as ProfileRecord reads its limit layout.
			rangeStart = record.rangeA;
			rangeEnd = record.rangeB;
			gainJ = record.limitJ;
			gainK = record.limitK;
			gainL = record.limitL;
			gainM = record.limitM;
			gainN = record.limitN;
			flagK = record.flagK;
			flagL = record.flagL;
			valueB = record.valueB;
			valueC = record.valueC;
			return;
		}
		first.code = record.zeroPoint.kind;
		first.value = record.zeroPoint.value;
		second.code = record.spanPoint.kind;
		second.value = record.spanPoint.value;
		flagQ2 = record.flagQ2;
		flagF = record.flagF;
		flagG2 = record.flagG2;
		third.code = record.lowPoint.kind;
		third.value = record.lowPoint.value;
		fourth.code = record.highPoint.kind;
		fourth.value = record.highPoint.value;
		fifthT = record.flagT;
		lengthU = record.valueU;
		extraV = record.flagV;
		extraW = record.flagW;
		extraY = record.flagY;
		valueZ = record.valueZ;
	}

	/** Encodes the fields over the bytes last read; a user logic record's logic as ProfileRecord writes it. */
	@Override
	public byte[] toBytes() {
		if (mode == 0 || mode == 2 || mode == 3 || mode == 4) {
			// The FLA constants at the offsets ProfileRecord reads them from, little-endian; the
			// other bytes go out as read.
			byte[] data = super.toBytes();
			short[] words = { rangeStart, rangeEnd, gainJ, gainK, gainL, gainM, gainN };
			int[] at = { 16, 18, 39, 41, 43, 45, 47 };
			for (int i = 0; i < words.length; i++) {
				data[at[i]] = (byte) words[i];
				data[at[i] + 1] = (byte) (words[i] >> 8);
			}
			data[49] = flagK;
			data[50] = flagL;
			data[55] = (byte) valueB;
			data[56] = (byte) valueC;
			return data;
		}
		if (!isLogic()) {
			return super.toBytes();
		}
		ProfileRecord record = new ProfileRecord();
		record.fromBytes(super.toBytes());
		record.zeroPoint.kind = first.code;
		record.zeroPoint.value = first.value;
		record.spanPoint.kind = second.code;
		record.spanPoint.value = second.value;
		record.flagQ2 = flagQ2;
		record.flagF = flagF;
		record.flagG2 = flagG2;
		record.lowPoint.kind = third.code;
		record.lowPoint.value = third.value;
		record.highPoint.kind = fourth.code;
		record.highPoint.value = fourth.value;
		record.flagT = fifthT;
		record.valueU = lengthU;
		record.flagV = extraV;
		record.flagW = extraW;
		record.flagY = extraY;
		record.valueZ = valueZ;
		return record.toBytes();
	}

	/** The modes whose record ProfileRecord reads and writes in its operand and limit layout. */
	private boolean isLogic() {
		return mode != 0 && mode != 2 && mode != 3 && mode != 4 && mode <= 9;
	}
}
