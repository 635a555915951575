/*
 * Decodes a five-byte measurement into three unsigned bytes and a little-endian 16-bit value;
 * valid marks a completed parse.
 */
package my.ixbetor.alarm;

public final class Measurement
{
	public int first;
	public int second;
	public int third;
	public int fourth;
	public boolean valid;
	
	public final void reset()
	{
		this.first = 0;
		this.second = 0;
		this.third = 0;
		this.fourth = 0;
		this.valid = false;
	}
	
	public final void parse(byte[] packet)
	{
		// Clearing first means that a packet under five bytes throws with every field zero and
		// valid false.
		this.reset();
		this.first = packet[0] & 255;
		this.second = packet[1] & 255;
		this.third = packet[2] & 255;
		this.fourth = (packet[3] & 255) | (packet[4] & 255) << 8;
		this.valid = true;
	}
}
