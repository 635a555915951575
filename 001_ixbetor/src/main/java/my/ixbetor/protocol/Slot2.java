/*
 * Six single-byte slot fields; the constructor ignores its parent argument.
 */
package my.ixbetor.protocol;

public final class Slot2 {
	public byte id;
	public byte type;
	public byte lowValue;
	public byte highValue;
	public byte scale;
	public byte slotFlags;

	public Slot2(ConfigBlock2 parent) {
	}
}
