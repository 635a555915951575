/*
 * Holds ten '-' characters and a 190-byte payload that starts zero-filled.
 */
package my.ixbetor.alarm;

import java.util.Arrays;

public final class LabelBuffer
{
	public char[] dashes = new char[10];
	public byte[] payload;
	
	public LabelBuffer()
	{
		Arrays.fill(this.dashes, '-');
		this.payload = new byte[190];
	}
}
