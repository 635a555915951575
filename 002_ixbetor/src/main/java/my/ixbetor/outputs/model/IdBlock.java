/*
 * Keeps bytes 9 through 15 of a 16-byte input as its seven-byte data. Input of any other length
 * leaves data unchanged.
 */
package my.ixbetor.outputs.model;

public final class IdBlock {
	private byte[] data = new byte[7];
	
	public final void loadFrom(byte[] paramArrayOfByte)
	{
		int i;
		if (paramArrayOfByte.length == 16) {
			short[] myShort = new short[paramArrayOfByte.length];
			
			for (i = 0; i < myShort.length; i++) {
				myShort[i] = (short) ((paramArrayOfByte[i] + 256) % 256);
			}

			// the first nine bytes are not stored
			int j = 9;
			
			for (int k = 0; k < this.data.length; k++) {
				this.data[k] = (byte)myShort[(j++)];
			}
		}
		return;
	}
}
