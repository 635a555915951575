/*
 * Reads a 16-character name from offsets 0 to 15 and six code bytes from 42 to 47, skipping 26
 * bytes between them.
 */
package my.ixbetor.packet;

public class LabelPacket
{
		public char name[] = new char[16];
		private byte code[] = new byte[6];
		
		public void parse(byte[] bytes) {
			// 48 is exactly 16 + 26 + 6; shorter input is ignored, and any bytes past 48 are never
			// read.
			if (bytes.length < 48) {
				return;
			}
			int i = 0;
			int p = 0; // Position
			short temp[] = new short[bytes.length];
			for (i = 0; i < temp.length; i++) {
				temp[i] = (short) ((bytes[i] + 256) % 256);
			}
			for (i = 0; i < name.length; i++) {
				name[i] = (char) temp[p++];
			}
			p += 26; // skip unused bytes
			
			for (i = 0; i < code.length; i++) {
				code[i] = (byte) temp[p++];
			}
		}
}
