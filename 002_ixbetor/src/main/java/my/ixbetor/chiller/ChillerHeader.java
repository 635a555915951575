/*
 * Decodes a fixed 36-byte header: a 16-character label, a 16-character serial and a little-endian
 * 4-byte checksum, which is then also split into bytes, most significant first.
 */
package my.ixbetor.chiller;

public final class ChillerHeader
{
  public char[] labelChars = new char[16];
  public char[] serialChars = new char[16];
  private int checksum;
  public int[] checksumBytes = new int[4];

  public final void parseHeader(byte[] data)
  {
    // Shorter input is ignored and leaves every field as it was; bytes past the first 36 are never
    // read.
    if (data.length < 36) { return;
    }
    int pos = 0;
    // bytes as unsigned values
    short[] d = new short[data.length];
    for (int i = 0; i < data.length; i++) {
      d[i] = (short)((data[i] + 256) % 256);
    }
    for (int i = 0; i < this.labelChars.length; i++) {
      this.labelChars[i] = ((char)d[(pos++)]);
    }
    for (int i = 0; i < this.serialChars.length; i++) {
      this.serialChars[i] = ((char)d[(pos++)]);
    }
    this.checksum = d[pos++];
    this.checksum += 256 * d[pos++];
    this.checksum += 65536 * d[pos++];
    this.checksum += 16777216 * d[pos];

    // split into single bytes, most significant first
    checksumBytes[0] = (this.checksum >>> 24);
    checksumBytes[1] = ((this.checksum >> 16) & 0xFF);
    checksumBytes[2] = ((this.checksum >> 8) & 0xFF);
    checksumBytes[3] = (this.checksum & 0xFF);
  }
}
