/*
 * Decodes a 424-byte configuration block into text fields, two byte matrices, five 16-bit
 * settings, 20 entries and 222 extra values, and encodes them back with toBytes. Both methods walk
 * the fields in the same order using a running curValue offset, so any change to one layout must
 * be mirrored in the other.
 */
package my.ixbetor.tables3.records;

public class ConfigRecord
{
	public char[] prefix = new char[3];
	public char[] suffix = new char[2];
	public char[] serial = new char[7];
	private int[] extra = new int[222];
	private short[][] matrixA = new short[7][3];
	private short[][] matrixB = new short[6][3];
	public short settingA;
	public short settingB;
	public short settingC;
	public short settingD;
	public short settingE;

	public ConfigEntry[] entries = new ConfigEntry[20];

	public ConfigRecord() {
		for (int i = 0; i < this.entries.length; i++)
			this.entries[i] = new ConfigEntry(this);
	}

	public void parse(byte[] data)
	{
		// Any other length leaves every field unchanged. The fields use 423 bytes, so the last
		// byte, index 423, is never read.
		if (data.length == 424)
		{
			short[] lineData = new short[data.length];

			// Convert for unsigned
			for( int i = 0; i < data.length; i++)
				lineData[i] = (short)( ( 256 + data[i]) % 256 );

			int curValue = 0;
			// Byte offsets are: text 0-11, matrixA 12-32, matrixB 33-50, settings 51-60, entry
			// values 61-140, valueE 141-180, flags 181-200 and extra 201-422.
			for (int i = 0; i < this.prefix.length; i++) {
				this.prefix[i] = (char)lineData[(curValue++)];
			}
			
			for (int i = 0; i < this.suffix.length; i++) {
				this.suffix[i] = (char)lineData[(curValue++)];
			}
			for (int i = 0; i < this.serial.length; i++) {
				this.serial[i] = (char)lineData[(curValue++)];
			}
			
			for (int p = 0; p < 7; p++) {
				for (int q = 0; q < 3; q++) {
					this.matrixA[p][q] = lineData[(curValue++)];
				}
			}
			for (int p = 0; p < 6; p++) {
				for (int q = 0; q < 3; q++) {
					this.matrixB[p][q] = lineData[(curValue++)];
				}
			}
			this.settingA = lineData[(curValue++)];
			// Settings are little-endian and can wrap: low 34, high 12 (hex) gives 0x1234 = 4660,
			// while a high byte of 0x80 or more makes the setting negative.
			this.settingA += (short)(256 * lineData[(curValue++)]);
			this.settingB = lineData[(curValue++)];
			this.settingB += (short)(256 * lineData[(curValue++)]);
			this.settingC = lineData[(curValue++)];
			this.settingC += (short)(256 * lineData[(curValue++)]);
			this.settingD = lineData[(curValue++)];
			this.settingD += (short)(256 * lineData[(curValue++)]);
			this.settingE = lineData[(curValue++)];
			this.settingE += (short)(256 * lineData[(curValue++)]);
			// Entries are interleaved by field, not by entry: first four one-byte values per
			// entry, then all 16-bit valueE pairs, then all flags.
			for (int i = 0; i < this.entries.length; i++) {
				this.entries[i].valueA = lineData[(curValue++)];
				this.entries[i].valueB = lineData[(curValue++)];
				this.entries[i].valueC = lineData[(curValue++)];
				this.entries[i].valueD = lineData[(curValue++)];
			}
			for (int i = 0; i < this.entries.length; i++) {
				this.entries[i].valueE = lineData[(curValue++)];
				this.entries[i].valueE += (short)(256 * lineData[(curValue++)]);
			}
			for (int i = 0; i < this.entries.length; i++) {
				this.entries[i].flag = (byte)lineData[(curValue++)];
			}
			for (int i = 0; i < this.extra.length; i++) {
				this.extra[i] = (lineData[(curValue++)] & 0xff);
			}
		}
	}

	/**
	 * Writes the same fields as parse, with the entries in the same three passes. The two methods
	 * therefore produce the same byte order.
	 */
	public byte[] toBytes()
	{
		// Index 423 is never written, so it stays zero in the output.
		byte[] out = new byte[424];
		int curValue = 0;
		
		for (int i = 0; i < this.prefix.length; i++) {
			out[(curValue++)] = (byte) this.prefix[i];
		}
		for (int i = 0; i < this.suffix.length; i++) {
			out[(curValue++)] = (byte) this.suffix[i];
		}
		for (int i = 0; i < this.serial.length; i++) {
			out[(curValue++)] = (byte) this.serial[i];
		}
		for (int p = 0; p < 7; p++) {
			for (int q = 0; q < 3; q++) {
				out[(curValue++)] = (byte) this.matrixA[p][q];
			}
		}
		for (int p = 0; p < 6; p++) {
			for (int q = 0; q < 3; q++)
			{
				out[(curValue++)] = (byte) this.matrixB[p][q];
			}
		}
		out[(curValue++)] = (byte)this.settingA;
		// The shift works on the sign-extended int, but the byte cast keeps only bits 8-15: -1
		// writes FF FF, which parse reads back as -1.
		out[(curValue++)] = (byte)(this.settingA >>> 8);
		out[(curValue++)] = (byte)this.settingB;
		out[(curValue++)] = (byte)(this.settingB >>> 8);
		out[(curValue++)] = (byte)this.settingC;
		out[(curValue++)] = (byte)(this.settingC >>> 8);
		out[(curValue++)] = (byte)this.settingD;
		out[(curValue++)] = (byte)(this.settingD >>> 8);
		out[(curValue++)] = (byte)this.settingE;
		out[(curValue++)] = (byte)(this.settingE >>> 8);
		for (int i = 0; i < this.entries.length; i++) {
			// Chars, matrix cells and one-byte values keep only their low 8 bits, so values that
			// parse produced (0-255) come back unchanged.
			out[(curValue++)] = (byte) this.entries[i].valueA;
			out[(curValue++)] = (byte) this.entries[i].valueB;
			out[(curValue++)] = (byte) this.entries[i].valueC;
			out[(curValue++)] = (byte) this.entries[i].valueD;
		}
		for (int i = 0; i < this.entries.length; i++) {
			out[(curValue++)] = (byte) this.entries[i].valueE;
			out[(curValue++)] = (byte)(this.entries[i].valueE >>> 8);
		}
		for (int i = 0; i < this.entries.length; i++) {
			out[(curValue++)] = this.entries[i].flag;
		}
		for (int i = 0; i < this.extra.length; i++) {
			out[(curValue++)] = (byte) this.extra[i];
		}
		return out;
	}
}
