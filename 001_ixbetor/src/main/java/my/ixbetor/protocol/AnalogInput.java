/*
 * Converts a 32-byte analog input record to and from fields: eight name bytes, two type bytes,
 * then one of two layouts chosen by the value at byte 17, which is kept in flagH. The values 0, 2,
 * 3 and 4 select the range-and-limit layout, and any other value selects the layout built from
 * PairRecord points. fromBytes picks the layout from the incoming byte and also stores that byte
 * in flagH, so a later toBytes writes the same layout back. Fields that belong to the layout not
 * chosen are neither read nor cleared, so they keep their earlier values.
 */
package my.ixbetor.protocol;

public class AnalogInput {
	public char[] name;
	public byte typeB;
	public byte subType;
	public short rangeA;
	public short rangeB;
	public short rangeC;
	public byte flagG;
	public byte flagH;
	private byte flagO;
	private byte flagP;
	public byte typeI;
	private byte flagQ;
	public short limitJ;
	public short limitK;
	public short limitL;
	public short limitM;
	public short limitN;
	public PairRecord zeroPoint;
	public PairRecord spanPoint;
	public byte flagQ2;
	public PairRecord lowPoint;
	public PairRecord highPoint;
	public byte flagT;
	public short valueU;
	public byte flagV;
	public byte flagW;
	public byte[] extraBytes;
	public byte flagY;
	public short valueZ;
	public short valueA;
	public short valueB;
	public short valueC;
	public short valueD;
	/**
	 * Scratch value for rebuilding 16-bit fields in fromBytes; each use overwrites it before
	 * reading it.
	 */
	private int tempBits;
	public short valueE;
	public byte flagF;
	public byte flagG2;
	public byte flagH2;
	public byte flagI;
	public byte flagJ;
	public byte flagK;
	public byte flagL;
	public byte flagM;
	public char[] text;

	public AnalogInput() {
		name            = new char[8];
		zeroPoint = new PairRecord();
		spanPoint = new PairRecord();
		lowPoint = new PairRecord();
		highPoint = new PairRecord();
		extraBytes      = new byte[2];
	}
	
	public void fromBytes(byte[] data) {
		// Any other length returns without changing a field, so the caller gets no sign that the
		// record was rejected.
		if (data.length != 32) return;
		// unsigned copies of the raw bytes
		short[] u = new short[data.length];
		// Adding 256 before the modulo maps signed bytes into 0..255, e.g. -1 becomes 255.
		for (int j = 0; j < data.length; j++) u[j] = (short) ((data[j] + 256) % 256);
		int p = 0;
		for (int i = 0; i < name.length; i++) name[i] = (char) u[p++];
		typeB = (byte) u[p++];
		subType = (byte) u[p++];
		// byte 17 holds flagH, which selects the layout of the record
		if (u[17] != 0 && u[17] != 2 && u[17] != 3 && u[17] != 4)
		{
			zeroPoint.kind = (byte) u[p++];
			// With kind 0 the high byte comes from data, which is signed, so the value is negative
			// when that byte is 0x80 or above, e.g. 0x10 then 0x80 gives 16 + 256 × -128 = -32752;
			// other kinds read both bytes unsigned.
			if (zeroPoint.kind == 0)
			{
				zeroPoint.value = u[p++];
				if (data[p] == -1)
				{
					zeroPoint.value += 256 * data[p++];
				}
				else
				{
					zeroPoint.value += 256 * data[p++];
				}
			}
			else
			{
				zeroPoint.value = u[p++];
				zeroPoint.value += 256 * u[p++];
			}
			spanPoint.kind = (byte) u[p++];
			if (spanPoint.kind == 0)
			{
				spanPoint.value = u[p++];
				if (data[p] == -1)
				{
					spanPoint.value += 256 * data[p++];
				}
				else
				{
					spanPoint.value += 256 * data[p++];
				}
			}
			else
			{
				spanPoint.value = u[p++];
				spanPoint.value += 256 * u[p++];
			}
			flagQ2 = (byte) u[p++];
		}
		else
		{
			// The two masks only restore the unsigned low byte; the short cast makes the result a
			// signed 16-bit value, e.g. 0x00 then 0xFF gives 65280, stored as -256.
			rangeA = u[p++];
			tempBits = (rangeA & 0x80);
			tempBits += (rangeA & 0x7F);
			rangeA = (short)(tempBits + 256 * u[p++]);
			rangeB = u[p++];
			tempBits = (rangeB & 0x80);
			tempBits += (rangeB & 0x7F);
			rangeB = (short)(tempBits + 256 * u[p++]);
			rangeC = u[p++];
			// The compound assignment narrows to short just as the explicit casts above do.
			rangeC += u[p++] * 256;
			flagG = (byte) u[p++];
		}
		// Whichever layout ran, p is now 17, so this is the same byte that chose the layout.
		flagH  = (byte) u[p++];
		if (u[17] != 0 && u[17] != 2 && u[17] != 3 && u[17] != 4)
		{
			// These points and valueU read both bytes unsigned, whatever the kind byte holds.
			lowPoint.kind = (byte) u[p++];
			lowPoint.value = u[p++];
			lowPoint.value += 256 * u[p++];
			highPoint.kind = (byte) u[p++];
			highPoint.value = u[p++];
			highPoint.value += 256 * u[p++];
			flagT = (byte) u[p++];
			valueU = u[p++];
			valueU += 256 * u[p++];
			flagV = (byte) u[p++];
			flagW = (byte) u[p++];
			flagY = (byte) u[p++];
			extraBytes[0] = (byte) u[p++];
			// Byte 31 is the last of the record, so p is not advanced.
			extraBytes[1] = (byte) u[p];
			
		}
		else
		{
			flagO = (byte) u[p++];
			flagP = (byte) u[p++];
			typeI = (byte) u[p++];
			flagQ = (byte) u[p++];
			limitJ = u[p++];
			tempBits = (limitJ & 0x80);
			tempBits += (limitJ & 0x7F);
			limitJ = (short)(tempBits + 256 * u[p++]);
			limitK = u[p++];
			tempBits = (limitK & 0x80);
			tempBits += (limitK & 0x7F);
			limitK = (short)(tempBits + 256 * u[p++]);
			limitL = u[p++];
			tempBits = (limitL & 0x80);
			tempBits += (limitL & 0x7F);
			limitL = (short)(tempBits + 256 * u[p++]);
			limitM = u[p++];
			tempBits = (limitM & 0x80);
			tempBits += (limitM & 0x7F);
			limitM = (short)(tempBits + 256 * u[p++]);
			limitN = u[p++];
			tempBits = (limitN & 0x80);
			tempBits += (limitN & 0x7F);
			limitN = (short)(tempBits + 256 * (int)u[p]);
		}
	}
	
	public byte[] toBytes() {
		byte[] data = new byte[32];
		int p = 0;
		for (int i = 0; i < name.length; i++) data[p++] = (byte)name[i];
		data[p++] = typeB;
		data[p++] = subType;
		// The layout follows the current flagH field, so changing flagH before encoding switches
		// which group of fields is written.
		if(flagH != 0 && flagH != 2 && flagH != 3 && flagH != 4)
		{
			data[p++] = zeroPoint.kind;
			data[p++] = (byte)(zeroPoint.value);
			data[p++] = (byte)(zeroPoint.value >>> 8);
			data[p++] = (byte)(spanPoint.kind);
			data[p++] = (byte)(spanPoint.value);
			data[p++] = (byte)(spanPoint.value >>> 8);
			data[p++] = flagQ2;
		}
		else
		{
			// The high byte is (v + 65536) / 256: the bias keeps the dividend positive for
			// negative values, and the byte cast drops the extra 256, e.g. -300 gives -44 (0xD4)
			// and 65236 / 256 = 254 (0xFE), while 4660 gives 0x34 and 274, which casts to 0x12.
			data[p++] = (byte)(rangeA % 256);
			data[p++] = (byte)((rangeA + 65536) / 256);
			data[p++] = (byte)(rangeB % 256);
			data[p++] = (byte)((rangeB + 65536) / 256);
			data[p++] = (byte)(rangeC % 256);
			// rangeC uses the same 65536 bias for its high byte.
			data[p++] = (byte)((rangeC + 65536) / 256);
			data[p++] = flagG;
		}
		
		data[p++] = flagH;
		
		
		if(flagH != 0 && flagH != 2 && flagH != 3 && flagH != 4)
		{
			data[p++] = lowPoint.kind;
			data[p++] = (byte)(lowPoint.value);
			data[p++] = (byte)(lowPoint.value >>> 8);
			data[p++] = highPoint.kind;
			data[p++] = (byte)(highPoint.value);
			data[p++] = (byte)(highPoint.value >>> 8);
			data[p++] = flagT;
			data[p++] = (byte)(valueU % 256);
			data[p++] = (byte)((valueU + 65536) / 256);
			data[p++] = flagV;
			data[p++] = flagW;
			data[p++] = flagY;
			data[p++] = extraBytes[0];
			data[p] = extraBytes[1];
		}
		else
		{
			data[p++] = flagO;
			data[p++] = flagP;
			data[p++] = typeI;
			data[p++] = flagQ;
			data[p++] = (byte)(limitJ % 256);
			data[p++] = (byte)((limitJ + 65536) / 256);
			data[p++] = (byte)(limitK % 256);
			data[p++] = (byte)((limitK + 65536) / 256);
			data[p++] = (byte)(limitL % 256);
			data[p++] = (byte)((limitL + 65536) / 256);
			data[p++] = (byte)(limitM % 256);
			data[p++] = (byte)((limitM + 65536) / 256);
			data[p++] = (byte)(limitN % 256);
			data[p] = (byte)((limitN + 65536) / 256);
		}
		return data;
	}
}
