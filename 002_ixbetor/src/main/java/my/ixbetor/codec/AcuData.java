package my.ixbetor.codec;

/**
 * Unit EEROM of the ACU model (data class 2, type 4), 320 bytes: compressor and line count and
 * the three display sensor indexes in bytes 0..4, then three bytes per line (suction, discharge
 * and oil sensor index).
 */
public class AcuData {

	/** The sensor indexes of one refrigerant line. */
	public static class Line {
		public byte suctionSensor;
		public byte dischargeSensor;
		public byte oilSensor;
	}

	public int compressorCount;
	public int lineCount;
	public byte firstDisplaySensor;
	public byte secondDisplaySensor;
	public byte thirdDisplaySensor;
	public Line[] lines = new Line[8];

	public AcuData() {
		for (int i = 0; i < lines.length; i++) {
			lines[i] = new Line();
		}
	}

	/** Reads a 320-byte block; any other length changes nothing. */
	public void fromBytes(byte[] block) {
		if (block.length != 320) {
			return;
		}
		int i = 0;
		compressorCount = block[i++] & 0xFF;
		lineCount = block[i++] & 0xFF;
		firstDisplaySensor = block[i++];
		secondDisplaySensor = block[i++];
		thirdDisplaySensor = block[i++];
		for (Line l : lines) {
			l.suctionSensor = block[i++];
			l.dischargeSensor = block[i++];
			l.oilSensor = block[i++];
		}
	}
}
