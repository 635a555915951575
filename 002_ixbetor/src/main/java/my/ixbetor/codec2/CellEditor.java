package my.ixbetor.codec2;

/**
 * Circuit RAM record of the frames that carry three more status bytes after the common part:
 * rawN at offset 27, rawO at 29 and rawP at 31 (frames of at least 43 bytes).
 */
public class CellEditor extends CircuitRam
{
	public byte rawN;
	public byte rawO;
	public byte rawP;

	@Override
	public void parse(byte[] packet)
	{
		super.parse(packet);
		if (packet.length >= 43)
		{
			this.rawN = packet[27];
			this.rawO = packet[29];
			this.rawP = packet[31];
		}
	}
}
