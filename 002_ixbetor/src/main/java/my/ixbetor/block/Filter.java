/*
 * Converts a fixed 143-byte parameter block to and from fields. The first 31 bytes are single
 * fields read and written in the same fixed order, and the remaining 112 bytes go into slot044.
 * fromBytes widens each byte to 0 to 255 before assigning it, and toBytes narrows each value back
 * with a (byte) cast.
 */
package my.ixbetor.block;

import my.ixbetor.codec.ParamBlock;

public final class Filter extends ParamBlock {
	/**
	 * These four fields occupy offsets 27 to 30. valueF and valueG are private, but they are still
	 * read and written, so their bytes survive a round trip.
	 */
	public short valueD, valueE;
	private short valueF, valueG;

	/**
	 * The 112 entries cover offsets 31 to 142. fromBytes and toBytes loop over this length, so it
	 * has to match the 143-byte size.
	 */
	public Filter() {
		slot044 = new short[112];
	}

	@Override
	public final void fromBytes(byte[] data) {
		// Input of any other length is ignored and leaves the current values in place.
		if (data.length == 143) {
			short[] bytes = new short[data.length];
			for (int j = 0; j < bytes.length; j++) {
				// For example, a byte of -128 becomes (256 - 128) % 256 = 128.
				bytes[j] = (short) ((256 + data[j]) % 256);
			}
			int i = 0;
			slot295 = bytes[i++];
			slot296 = bytes[i++];
			slot297 = bytes[i++];
			slot298 = bytes[i++];
			slot299 = bytes[i++];
			slot300 = bytes[i++];
			slot301 = bytes[i++];
			slot302 = bytes[i++];
			slot303 = bytes[i++];
			slot304 = bytes[i++];
			slot305 = bytes[i++];
			slot306 = bytes[i++];
			slot307 = bytes[i++];
			
			slot013 = bytes[i++];
			
			slot036 = bytes[i++];
			slot308 = bytes[i++];
			slot309 = bytes[i++];
			
			slot018 = bytes[i++];
			
			slot310 = bytes[i++];
			
			slot023 = bytes[i++];
			
			slot311 = bytes[i++];
			slot312 = bytes[i++];
			slot313 = bytes[i++];
			slot314 = bytes[i++];
			slot315 = bytes[i++];
			slot316 = bytes[i++];
			slot317 = bytes[i++];
			valueD = bytes[i++];
			valueE = bytes[i++];
			
			valueF = bytes[i++];
			valueG = bytes[i++];
			for (int j = 0; j < slot044.length; j++, i++)
				slot044[j] = bytes[i];
		}
	}

	@Override
	public final byte[] toBytes() {
		// The (byte) casts keep only the low eight bits, so values read as 0 to 255 come out as
		// the original bytes.
		byte[] bytes = new byte[143];
		int i = 0;
		bytes[i++] = (byte) slot295;
		bytes[i++] = (byte) slot296;
		bytes[i++] = (byte) slot297;
		bytes[i++] = (byte) slot298;
		bytes[i++] = (byte) slot299;
		bytes[i++] = (byte) slot300;
		bytes[i++] = (byte) slot301;
		bytes[i++] = (byte) slot302;
		bytes[i++] = (byte) slot303;
		bytes[i++] = (byte) slot304;
		bytes[i++] = (byte) slot305;
		bytes[i++] = (byte) slot306;
		bytes[i++] = (byte) slot307;
		
		bytes[i++] = (byte) slot013;
		
		bytes[i++] = (byte) slot036;
		bytes[i++] = (byte) slot308;
		bytes[i++] = (byte) slot309;
		
		bytes[i++] = (byte) slot018;
		
		bytes[i++] = (byte) slot310;
		
		bytes[i++] = (byte) slot023;
		
		bytes[i++] = (byte) slot311;
		bytes[i++] = (byte) slot312;
		
		bytes[i++] = (byte) slot313;
		bytes[i++] = (byte) slot314;
		bytes[i++] = (byte) slot315;
		bytes[i++] = (byte) slot316;
		bytes[i++] = (byte) slot317;
		bytes[i++] = (byte) valueD;
		bytes[i++] = (byte) valueE;
		bytes[i++] = (byte) valueF;
		bytes[i++] = (byte) valueG;
		// Writes offsets 31 to 142, ending exactly at the array's length.
		for (int j = 0; j < slot044.length; j++, i++)
			bytes[i] = (byte) slot044[j];
		return bytes;
	}
}
