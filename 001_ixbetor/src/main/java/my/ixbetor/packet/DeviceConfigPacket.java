/*
 * Converts a fixed 70-byte record to and from public fields, using the same order in both
 * directions. fromBytes treats every byte as unsigned and rebuilds 16-bit values low byte first,
 * and toBytes splits them back the same way. After the 27-byte header, the inherited hasCurve()
 * picks one of two 30-byte middle layouts: output limits plus a curve block, or the valueS to
 * valueA group. Both paths then end with the same 13-byte trailer, and the fields of the layout
 * not chosen are neither read nor written.
 */
package my.ixbetor.packet;

import my.ixbetor.protocol.AnalogOutput;

public class DeviceConfigPacket extends AnalogOutput
{
	public char[] codes;
	public String[] labels;
	public byte[] tailBytes;
	public byte[] altTailBytes;
	/**
	 * Six raw bytes at offsets 10 to 15, after the ten codes.
	 */
	public byte[] mainBytes = new byte[6];
	public short valueS;
	public short valueT;
	public short valueU;
	public byte modeB;
	public short valueV;
	public short valueW;
	public short valueX;
	public short valueY;
	public short valueZ;
	public short valueA;
	public short countM;

	@Override public String toString() {
		String result = super.toString();
		return result;
	}

	public DeviceConfigPacket()
	{
		// Its length of 21 sets how many curve bytes are read and written; with the six limit
		// bytes and three block-header bytes it fills the 30-byte middle section, so changing it
		// breaks the 70-byte total.
		curve.data = new byte[21];
		codes = new char[10];
		labels = new String[10];
		labels[0] = "Standard";
		labels[1] = "PID CTRL";
		labels[2] = "Linear CTRL";
		labels[3] = "Modbus";
		labels[4] = "Dig. Scroll";
		labels[5] = "2-10 Volt";
		labels[6] = "Linear-Modbus";
		labels[7] = "Linear 2-10vdc";
		labels[8] = "Lookup Table";
		labels[9] = "Modbus Write";
		tailBytes = new byte[11];
		altTailBytes = new byte[11];
	}

	@Override
	public void fromBytes(byte bytes[]) {

		// Any other length is ignored and leaves every field as it was.
		if (bytes.length != 70) { return; }
		short temp[] = new short[bytes.length];
		// (b + 256) % 256 maps signed -1 to 255 and 5 to 5, so the later low/high sums stay
		// between 0 and 65535.
		for (int i = 0; i < temp.length; i++) { temp[i] = (short) ((bytes[i] + 256) % 256); }
		int p = 0; // Position

		for (int i = 0; i < codes.length; i++) {
			codes[i] = (char) temp[p++];
		}

		for (int i = 0; i < mainBytes.length; i++) {
			mainBytes[i] = (byte) temp[p++];
		}
		minPoint.kind = (byte) temp[p++];
		minPoint.value = temp[p++];
		// Low byte first: bytes 0x34 then 0x12 give 0x34 + 256 * 0x12 = 0x1234.
		minPoint.value += 256 * temp[p++];
		maxPoint.kind = (byte) temp[p++];
		maxPoint.value = temp[p++];
		maxPoint.value += 256 * temp[p++];
		controlRO = (byte) temp[p++];
		outputType = (byte) temp[p++];
		mode = (byte) temp[p++];
		flagG = (byte) temp[p++];
		flagH = (byte) temp[p++];
		
		// Checked once offsets 0 to 26 are filled; both branches consume 30 bytes, so the trailer
		// always starts at offset 57.
		if (hasCurve()) {
			minOutput.kind = (byte) temp[p++];
			minOutput.value = temp[p++];
			minOutput.value += 256 * temp[p++];
			maxOutput.kind = (byte) temp[p++];
			maxOutput.value = temp[p++];
			maxOutput.value += 256 * temp[p++];
			curve.blockType = (byte) temp[p++];
			curve.blockLength = temp[p++];
			curve.blockLength += 256 * temp[p++];
			for (int i = 0; i < curve.data.length; i++) {
				curve.data[i] = (byte) temp[p++];
			}
		} else {
			valueS = temp[p++];
			// The sum is narrowed into a short, so a high byte of 128 or more gives a negative
			// value: 0xFF, 0xFF yields -1.
			valueS += 256 * temp[p++];
			valueT = temp[p++];
			valueT += 256 * temp[p++];
			valueU = temp[p++];
			valueU += 256 * temp[p++];
			modeB = (byte) temp[p++];
			valueV = temp[p++];
			valueV += 256 * temp[p++];
			valueW = temp[p++];
			valueW += 256 * temp[p++];
			valueX = temp[p++];
			valueX += 256 * temp[p++];
			valueY = temp[p++];
			valueY += 256 * temp[p++];
			valueZ = temp[p++];
			valueZ += 256 * temp[p++];
			valueA = temp[p++];
			valueA += 256 * temp[p++];
			for (int i = 0; i < altTailBytes.length; i++) {
				altTailBytes[i] = (byte) temp[p++];
			}
		}

		// Trailer: one count byte read as 0 to 255, then flagP, then 11 tail bytes ending at
		// offset 69.
		countM = temp[p++];
		flagP = (byte) temp[p++];
		for (int i = 0; i < tailBytes.length; i++) { tailBytes[i] = (byte) temp[p++]; }
	}

	@Override
	public byte[] toBytes() {
		// The buffer is filled completely, so p ends at 70 on either path.
		int size = 70;
		byte[] bytes = new byte[size];
		int p = 0; // Position

		for (int i = 0; i < codes.length; i++) {
			bytes[p++] = (byte) codes[i]; // convert to byte
		}

		for (int i = 0; i < mainBytes.length; i++) {
			bytes[p++] = mainBytes[i];
		}
		bytes[p++] = minPoint.kind;
		bytes[p++] = (byte) minPoint.value;
		// The unsigned shift followed by the byte cast keeps bits 8 to 15, the high byte, which
		// mirrors the low-first order of fromBytes.
		bytes[p++] = (byte) (minPoint.value >>> 8);
		bytes[p++] = maxPoint.kind;
		bytes[p++] = (byte) maxPoint.value;
		bytes[p++] = (byte) (maxPoint.value >>> 8);
		bytes[p++] = controlRO;
		bytes[p++] = outputType;

		bytes[p++] = mode;
		bytes[p++] = flagG;
		bytes[p++] = flagH;

		if (hasCurve()) {
			bytes[p++] = minOutput.kind;
			bytes[p++] = (byte) minOutput.value;
			bytes[p++] = (byte) (minOutput.value >>> 8);
			bytes[p++] = maxOutput.kind;
			bytes[p++] = (byte) maxOutput.value;
			bytes[p++] = (byte) (maxOutput.value >>> 8);
			bytes[p++] = curve.blockType;
			bytes[p++] = (byte) curve.blockLength;
			bytes[p++] = (byte) (curve.blockLength >>> 8);
			for (int i = 0; i < curve.data.length; i++) {
				bytes[p++] = curve.data[i];
			}
		} else {
			bytes[p++] = (byte) valueS;
			bytes[p++] = (byte) (valueS >>> 8);
			bytes[p++] = (byte) valueT;
			bytes[p++] = (byte) (valueT >>> 8);
			bytes[p++] = (byte) valueU;
			bytes[p++] = (byte) (valueU >>> 8);
			bytes[p++] = modeB;
			bytes[p++] = (byte) valueV;
			bytes[p++] = (byte) (valueV >>> 8);
			bytes[p++] = (byte) valueW;
			bytes[p++] = (byte) (valueW >>> 8);
			bytes[p++] = (byte) valueX;
			bytes[p++] = (byte) (valueX >>> 8);
			bytes[p++] = (byte) valueY;
			bytes[p++] = (byte) (valueY >>> 8);
			bytes[p++] = (byte) valueZ;
			bytes[p++] = (byte) (valueZ >>> 8);
			bytes[p++] = (byte) valueA;
			bytes[p++] = (byte) (valueA >>> 8);
			for (int i = 0; i < altTailBytes.length; i++) {
				bytes[p++] = altTailBytes[i];
			}

		}
		bytes[p++] = (byte) countM;
		bytes[p++] = flagP;
		for (int i = 0; i < tailBytes.length; i++) {
			bytes[p++] = (byte) tailBytes[i]; }
		return bytes;
	}
}
