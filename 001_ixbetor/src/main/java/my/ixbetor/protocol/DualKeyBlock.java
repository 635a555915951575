package my.ixbetor.protocol;

/**
 * Four 8-byte key blocks that a subclass reads and writes in its own order (32 bytes in all).
 */
public abstract class DualKeyBlock {
	public byte[] keyA = new byte[8];
	public byte[] keyB = new byte[8];
	public byte[] keyC = new byte[8];
	public byte[] keyD = new byte[8];

	public abstract void fromBytes(byte[] bytes);

	public abstract byte[] toBytes();
}
