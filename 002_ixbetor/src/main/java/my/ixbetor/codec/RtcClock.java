package my.ixbetor.codec;

/**
 * RTC EEROM block (data class 11), 16 bytes. Only byte 10, the clock mode, is kept.
 */
public class RtcClock {

	public byte value;

	/** Reads a 16-byte block; any other length changes nothing. */
	public void parse(byte[] src) {
		if (src.length == 16) {
			this.value = src[10];
		}
	}
}
