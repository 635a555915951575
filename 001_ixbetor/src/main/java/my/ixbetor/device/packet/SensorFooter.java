/*
 * Plain holder for flag, checksum and size fields. The constructor keeps nothing from its owner
 * argument.
 */
package my.ixbetor.device.packet;

public final class SensorFooter
{
	public byte flagA;
	public byte flagB;
	public int checksum;
	public short sizeA;
	public short sizeB;
	public short sizeC;
	public byte flagC;

	public SensorFooter(ConfigPacket2 owner)
	{
	}
}
