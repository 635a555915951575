package my.ixbetor.packet;

/**
 * Fixed 70-byte configuration record whose middle section has one layout when hasCurve() is true
 * and another when it is false.
 */
public class DeviceConfigPacket extends my.ixbetor.blocks.packet.ConfigPacket
{
	@Override public String toString() {
		String result = super.toString();
		return result;
	}

	public DeviceConfigPacket()
	{
		blockI.data = new byte[21];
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

		// Any other length is ignored and leaves the fields unchanged.
		if (bytes.length != 70) { return; }
		short temp[] = new short[bytes.length];
		// Adding 256 and taking the remainder by 256 turns a signed byte into 0..255. Example: -1
		// becomes 255.
		for (int i = 0; i < temp.length; i++) { temp[i] = (short) ((bytes[i] + 256) % 256); }
		int p = 0; // Position

		for (int i = 0; i < codes.length; i++) {
			codes[i] = (char) temp[p++];
		}

		for (int i = 0; i < mainBytes.length; i++) {
			mainBytes[i] = (byte) temp[p++];
		}
		headA.kind = (byte) temp[p++];
		// Two-byte values are little-endian: the low byte comes first, then the high byte times
		// 256. Example: 0x34, 0x12 gives 0x1234.
		headA.value = temp[p++];
		headA.value += 256 * temp[p++];
		headB.kind = (byte) temp[p++];
		headB.value = temp[p++];
		headB.value += 256 * temp[p++];
		typeF = (byte) temp[p++];
		typeB = (byte) temp[p++];
		subType = (byte) temp[p++];
		flagG = (byte) temp[p++];
		flagH = (byte) temp[p++];
		
		// hasCurve() reads fields that were just decoded, so the fields before it must be read
		// first.
		if (hasCurve()) {
			limitJ.kind = (byte) temp[p++];
			limitJ.value = temp[p++];
			limitJ.value += 256 * temp[p++];
			limitK.kind = (byte) temp[p++];
			limitK.value = temp[p++];
			limitK.value += 256 * temp[p++];
			blockI.blockType = (byte) temp[p++];
			blockI.blockLength = temp[p++];
			blockI.blockLength += 256 * temp[p++];
			for (int i = 0; i < blockI.data.length; i++) {
				blockI.data[i] = (byte) temp[p++];
			}
		} else {
			valueS = temp[p++];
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

		// Both branches must use the same number of bytes so this tail always starts at the same
		// offset.
		countM = temp[p++];
		flagP = (byte) temp[p++];
		for (int i = 0; i < tailBytes.length; i++) { tailBytes[i] = (byte) temp[p++]; }
	}

	@Override
	public byte[] toBytes() {
		// The field order here must match fromBytes exactly, or a round trip will move values to
		// the wrong offsets.
		int size = 70;
		byte[] bytes = new byte[size];
		int p = 0; // Position

		for (int i = 0; i < codes.length; i++) {
			bytes[p++] = (byte) codes[i]; // convert to byte
		}

		for (int i = 0; i < mainBytes.length; i++) {
			bytes[p++] = mainBytes[i];
		}
		bytes[p++] = headA.kind;
		bytes[p++] = (byte) headA.value;
		// The unsigned shift writes the high byte; the cast to byte keeps only the low 8 bits.
		bytes[p++] = (byte) (headA.value >>> 8);
		bytes[p++] = headB.kind;
		bytes[p++] = (byte) headB.value;
		bytes[p++] = (byte) (headB.value >>> 8);
		bytes[p++] = typeF;
		bytes[p++] = typeB;

		bytes[p++] = subType;
		bytes[p++] = flagG;
		bytes[p++] = flagH;

		if (hasCurve()) {
			bytes[p++] = limitJ.kind;
			bytes[p++] = (byte) limitJ.value;
			bytes[p++] = (byte) (limitJ.value >>> 8);
			bytes[p++] = limitK.kind;
			bytes[p++] = (byte) limitK.value;
			bytes[p++] = (byte) (limitK.value >>> 8);
			bytes[p++] = blockI.blockType;
			bytes[p++] = (byte) blockI.blockLength;
			bytes[p++] = (byte) (blockI.blockLength >>> 8);
			for (int i = 0; i < blockI.data.length; i++) {
				bytes[p++] = blockI.data[i];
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
