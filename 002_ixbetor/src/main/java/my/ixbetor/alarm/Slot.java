/*
 * Holds one low/high pair of 16-bit values set by ProfileFrame.parse.
 */
package my.ixbetor.alarm;

final class Slot
{
	short low;
	short high;
	
	Slot(ProfileFrame owner)
	{
	}
}
