/*
 * Converts an exactly 8-byte buffer to and from four single-byte fields and two 16-bit
 * little-endian words inherited from BasePacket; fromBytes ignores any other length and leaves the
 * fields unchanged.
 */
package my.ixbetor.device.packet;

import my.ixbetor.protocol.BasePacket;

/**
 * 8-byte packet.
 * Layout:
 *  [0] byteA
 *  [1] byteB
 *  [2] byteC
 *  [3] byteD
 *  [4,5] wordA (16-bit little-endian)
 *  [6,7] wordB (16-bit little-endian)
 */
public final class ShortPacket extends BasePacket {

  @Override
  public final void fromBytes(byte[] d) {
    if (d.length != 8) return;
    short[] u = new short[d.length];
    for (int i = 0; i < u.length; i++) u[i] = (short)((d[i] + 256) % 256);
    byteA = (byte) u[0];
    byteB = (byte) u[1];
    byteC = (byte) u[2];
    byteD = (byte) u[3];
    wordA = u[4]; wordA += 256 * u[5];
    wordB = u[6]; wordB += 256 * u[7];
  }

  @Override
  public final byte[] toBytes() {
    byte[] out = new byte[8];
    out[0] = byteA;
    out[1] = byteB;
    out[2] = byteC;
    out[3] = byteD;
    // The low byte is written first: a word of 0x1234 writes 0x34, then 0x12.
    out[4] = (byte)(wordA % 256);
    out[5] = (byte)(wordA / 256);
    out[6] = (byte)(wordB % 256);
    out[7] = (byte)(wordB / 256);
    return out;
  }
}
