package my.ixbetor.exvdata;

import my.ixbetor.packet.ProfileRecord;

/**
 * Relay output configuration record of the MV14 sessions (data class 3), 67 bytes: the layout of
 * {@link ChannelInfo} (name, output type, minimum run time) with three more bytes kept as read. A
 * user logic record (mode at byte 34 neither 0, 2, 3, 4 nor above 9) also holds its logic as
 * {@link ProfileRecord} lays out the 67-byte record: the operands at 16..21, the operator at 22,
 * the delay units and off-delay type at 23..24, the limits at 35..40 and the delays from 41.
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
