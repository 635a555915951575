package my.ixbetor.micromag_v12.config;

import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec.TaggedValue;

/**
 * MV12 channel information record (42 bytes); outputs.model.Frame42 holds the layout.
 */
public abstract class AoBlock extends SensorRecord {

	public short byte0;
	public byte byte2;
	public byte byte3;
	public byte byte6;
	public byte byte7;
	public byte byte8;
	public byte byte9;
	public byte byte10;
	public int byte11;
	public short byte24;
	public short byte25;
	public byte byte37;
	public byte[] extraBytes;
	public TaggedValue firstReading = new TaggedValue();
	public byte flaggedByte6;
	public byte flaggedByte7;
	public short flaggedWord4;
	public int frameType;
	public int readingLowByte;
	public TaggedValue secondReading = new TaggedValue();
	public char[] textChars;
	public short word4;
	public short word12;
	public short word14;
	public short word16;
	public short word18;
	public short word20;
	public short word22;
	public short word38;
	public short word40;

	/** True for the frame types whose record carries timing data in place of the readings. */
	public abstract boolean isFlagged(int type);

	/** Decodes the record; a length the layout does not expect changes nothing. */
	public abstract void fromBytes(byte[] data);

	/** Encodes the record in the order fromBytes reads it. */
	public abstract byte[] toBytes();
}
