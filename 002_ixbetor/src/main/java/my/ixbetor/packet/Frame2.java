/*
 * Decodes a frame of exactly 66 bytes into a mode byte, a 32-bit timestamp, four Slot and four
 * Track entries of kind and amount, a flags byte, and 32-bit counter and offset values. The
 * constructor fills both four-element arrays so parse can write into each element. Any other frame
 * length leaves every field unchanged.
 */
package my.ixbetor.packet;

public final class Frame2
{
	//66-byte frame
	public int timestamp;

	public Slot[] slots = new Slot[4];

	public Track[] channels = new Track[4];

	public byte flags;
	public int counter;
	public int limit;
	private int offset;
	private int tail;

	public byte level;

	public byte mode;

	public Frame2()
	{
		for (int slot = 0; slot < this.slots.length; slot++)
		{
			this.slots[slot] = new Slot(this);
		}

		for (int slot = 0; slot < this.channels.length; slot++)
		{
			this.channels[slot] = new Track(this);
		}
	}

	/**
	 * The layout adds up to the full frame: mode plus a skipped byte is 2, timestamp 4, slots 4 x
	 * 6 = 24, channels 24, flags plus a skipped byte 2, counter 4, offset 4 and two skipped bytes
	 * 2, giving 2 + 4 + 24 + 24 + 2 + 4 + 4 + 2 = 66.
	 */
	public final void parse(byte[] packet)
	{
		int pos = 0;
		int n = 0;

		if (packet.length == 66)
		{
			short[] data = new short[packet.length];

			for (pos = 0; pos < data.length; pos++)
			{
				// Turns each signed byte into 0..255, so products such as 16777216 * data[5] work
				// on unsigned bytes; a top byte of 128 or more still wraps the int sum negative.
				data[pos] = (short)((packet[pos] + 256) % 256);
			}
			// multi-byte fields are little-endian; lone increments skip padding bytes
			pos = 0;
			this.mode = (byte)data[0]; pos += 1;
			pos += 1;
			this.timestamp = data[2]; pos += 1;
			this.timestamp += 256 * data[3]; pos += 1;
			this.timestamp += 65536 * data[4]; pos += 1;
			this.timestamp += 16777216 * data[5]; pos += 1;
			for (n = 0; n < this.slots.length; n++)
			{
				this.slots[n].kind = (byte)data[pos]; pos += 1;
				pos += 1;
				this.slots[n].amount = data[pos]; pos += 1;
				this.slots[n].amount += 256 * data[pos]; pos += 1;
				this.slots[n].amount += 65536 * data[pos]; pos += 1;
				this.slots[n].amount += 16777216 * data[pos]; pos += 1;
			}
			for (n = 0; n < this.channels.length; n++)
			{
				this.channels[n].kind = (byte)data[pos]; pos += 1;
				pos += 1;
				this.channels[n].amount = data[pos]; pos += 1;
				this.channels[n].amount += 256 * data[pos]; pos += 1;
				this.channels[n].amount += 65536 * data[pos]; pos += 1;
				this.channels[n].amount += 16777216 * data[pos]; pos += 1;
			}
			this.flags = (byte)data[pos]; pos += 1;
			pos += 1;
			this.counter = data[pos]; pos += 1;
			this.counter += 256 * data[pos]; pos += 1;
			this.counter += 65536 * data[pos]; pos += 1;
			this.counter += 16777216 * data[pos]; pos += 1;
			this.offset = data[pos]; pos += 1;
			this.offset += 256 * data[pos]; pos += 1;
			this.offset += 65536 * data[pos]; pos += 1;
			this.offset += 16777216 * data[pos]; pos += 1;
			pos += 1;
			pos += 1;
			if (pos + 9 <= data.length)
			{
				this.level = (byte)data[pos]; pos += 1;
				this.limit = data[pos]; pos += 1;
				this.limit += 256 * data[pos]; pos += 1;
				this.limit += 65536 * data[pos]; pos += 1;
				this.limit += 16777216 * data[pos]; pos += 1;
				this.tail = data[pos]; pos += 1;
				this.tail += 256 * data[pos]; pos += 1;
				this.tail += 65536 * data[pos]; pos += 1;
				this.tail += 16777216 * data[pos];
			}
		}
	}
}
