/*
 * Decodes a report of exactly 894 bytes into a mode byte, a 32-bit timestamp and four Record
 * entries. The constructor creates the records, and each Record creates its eight Tag and sixteen
 * Vertex objects, before parse writes into them. Parse then walks one running offset through the
 * header and each record in turn. A packet of any other length leaves every field unchanged.
 */
package my.ixbetor.packet;

public final class Report
{
	public int timestamp;

	public Record[] entries = new Record[4];

	public byte mode;

	public Report()
	{
		for (int record = 0; record < this.entries.length; record++)
		{
			this.entries[record] = new Record(this);
		}
	}

	/**
	 * The size follows from the layout: a 6-byte header plus four 222-byte records gives 6 + 888 =
	 * 894. Each record holds 46 bytes of scalars and skipped bytes, eight 6-byte points (48) and
	 * sixteen 8-byte segments (128).
	 */
	public final void parse(byte[] packet)
	{
		int pos = 0;
		int n = 0;
		int k = 0;

		if (packet.length == 894)
		{
			short[] data = new short[packet.length];

			for (pos = 0; pos < data.length; pos++)
			{
				// Converts signed bytes to 0..255, so -2 becomes 254, and the little-endian sums
				// below combine unsigned bytes.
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
			for (n = 0; n < this.entries.length; n++)
			{
				this.entries[n].type = (byte)data[pos]; pos += 1;
				this.entries[n].group = (byte)data[pos]; pos += 1;
				this.entries[n].rank = (byte)data[pos]; pos += 1;
				pos += 1;
				this.entries[n].width = data[pos]; pos += 1;
				// Width and height use a shift instead of 256 *, with the same result. The
				// compound += narrows to short, so bytes 0x00 0x80 give -32768.
				this.entries[n].width += data[pos] << 8; pos += 1;
				this.entries[n].startTime = data[pos]; pos += 1;
				this.entries[n].startTime += 256 * data[pos]; pos += 1;
				this.entries[n].startTime += 65536 * data[pos]; pos += 1;
				this.entries[n].startTime += 16777216 * data[pos]; pos += 1;
				this.entries[n].endTime = data[pos]; pos += 1;
				this.entries[n].endTime += 256 * data[pos]; pos += 1;
				this.entries[n].endTime += 65536 * data[pos]; pos += 1;
				this.entries[n].endTime += 16777216 * data[pos]; pos += 1;
				this.entries[n].duration = data[pos]; pos += 1;
				this.entries[n].duration += 256 * data[pos]; pos += 1;
				this.entries[n].duration += 65536 * data[pos]; pos += 1;
				this.entries[n].duration += 16777216 * data[pos]; pos += 1;
				this.entries[n].enabled = (byte)data[pos]; pos += 1;
				pos += 1;
				this.entries[n].visible = (byte)data[pos]; pos += 1;
				pos += 1;
				// k is reused for both the point and segment loops; each point is a code byte, a
				// skipped byte and a 4-byte value.
				for (k = 0; k < this.entries[n].points.length; k++)
				{
					this.entries[n].points[k].code = (byte)data[pos]; pos += 1;
					pos += 1;
					this.entries[n].points[k].value = data[pos]; pos += 1;
					this.entries[n].points[k].value += 256 * data[pos]; pos += 1;
					this.entries[n].points[k].value += 65536 * data[pos]; pos += 1;
					this.entries[n].points[k].value += 16777216 * data[pos]; pos += 1;
				}
				this.entries[n].red = (byte)data[pos]; pos += 1;
				this.entries[n].green = (byte)data[pos]; pos += 1;
				this.entries[n].blue = (byte)data[pos]; pos += 1;
				pos += 1;
				this.entries[n].height = data[pos]; pos += 1;
				this.entries[n].height += data[pos] << 8; pos += 1;
				this.entries[n].alpha = (byte)data[pos]; pos += 1;
				pos += 1;
				this.entries[n].left = data[pos]; pos += 1;
				this.entries[n].left += 256 * data[pos]; pos += 1;
				this.entries[n].top = data[pos]; pos += 1;
				this.entries[n].top += 256 * data[pos]; pos += 1;
				// Two skipped bytes separate top from energy; removing either one shifts energy,
				// power, priority and all sixteen segments.
				pos += 1;
				pos += 1;
				this.entries[n].energy = data[pos]; pos += 1;
				this.entries[n].energy += 256 * data[pos]; pos += 1;
				this.entries[n].energy += 65536 * data[pos]; pos += 1;
				this.entries[n].energy += 16777216 * data[pos]; pos += 1;
				this.entries[n].power = data[pos]; pos += 1;
				this.entries[n].power += 256 * data[pos]; pos += 1;
				this.entries[n].power += 65536 * data[pos]; pos += 1;
				this.entries[n].power += 16777216 * data[pos]; pos += 1;
				this.entries[n].priority = (byte)data[pos]; pos += 1;
				pos += 1;
				// Each segment is a kind byte, a skipped byte and three 2-byte coordinates
				// narrowed to short by +=.
				for (k = 0; k < this.entries[n].segments.length; k++)
				{
					this.entries[n].segments[k].kind = (byte)data[pos]; pos += 1;
					pos += 1;
					this.entries[n].segments[k].x = data[pos]; pos += 1;
					this.entries[n].segments[k].x += 256 * data[pos]; pos += 1;
					this.entries[n].segments[k].y = data[pos]; pos += 1;
					this.entries[n].segments[k].y += 256 * data[pos]; pos += 1;
					this.entries[n].segments[k].z = data[pos]; pos += 1;
					this.entries[n].segments[k].z += 256 * data[pos]; pos += 1;
				}
			}
		}
	}
}
