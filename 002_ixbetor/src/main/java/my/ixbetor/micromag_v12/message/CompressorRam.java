package my.ixbetor.micromag_v12.message;

import my.ixbetor.codec2.CircuitRam;

/**
 * MV12 compressor / ModGas unit RAM record (data class 57, one 32-byte record per unit, read with
 * START = unit number). All words are little-endian; temperatures and pressures are in tenths.
 */
public class CompressorRam extends CircuitRam {
	public byte stateIndex;
	public short stateTime;
	public short flaPercent;
	public short saturatedSuction;
	public short suctionSuperheat;
	public short saturatedDischarge;
	public short dischargeSuperheat;
	public short oilDifferential;
	public byte reheatStatus;
	public short ignitionTime;
	public short ignitionTemp;
	private byte[] reserved = new byte[10];

	/** Decodes a record of at least 32 bytes; a shorter one changes nothing. */
	@Override
	public void parse(byte[] packet) {
		if (packet.length < 32) {
			return;
		}
		int pos = 0;
		stateIndex = packet[pos++];
		stateTime = word(packet, pos); pos += 2;
		flaPercent = word(packet, pos); pos += 2;
		saturatedSuction = word(packet, pos); pos += 2;
		suctionSuperheat = word(packet, pos); pos += 2;
		saturatedDischarge = word(packet, pos); pos += 2;
		dischargeSuperheat = word(packet, pos); pos += 2;
		oilDifferential = word(packet, pos); pos += 2;
		reheatStatus = packet[pos++];
		ignitionTime = word(packet, pos); pos += 2;
		ignitionTemp = word(packet, pos); pos += 2;
		for (int i = 0; i < reserved.length; i++) {
			reserved[i] = packet[pos++];
		}
	}

	private static short word(byte[] b, int pos) {
		return (short) ((b[pos] & 0xff) | ((b[pos + 1] & 0xff) << 8));
	}
}
