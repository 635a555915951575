/*
 * Package-private pair of 16-bit values filled by TableSet.parse. The owner argument is not kept.
 */
package my.ixbetor.device.packet;

final class Slot
{
	short valueA;
	short valueB;

	Slot(TableSet owner)
	{
	}
}
