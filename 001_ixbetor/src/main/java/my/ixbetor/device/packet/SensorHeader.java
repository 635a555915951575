/*
 * Holds the sensor block that ConfigPacket2.parse fills from offsets 10 to 22. Its owner argument
 * is unused.
 */
package my.ixbetor.device.packet;

public final class SensorHeader
{
	public byte flagA;
	public int value;
	public short sizeA;
	public short sizeB;
	public short sizeC;
	public byte flagB;

	public SensorHeader(ConfigPacket2 owner)
	{
	}
}
