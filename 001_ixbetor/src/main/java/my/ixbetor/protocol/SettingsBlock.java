/*
 * Decodes and encodes a 456-byte settings record into the fields of SettingsBlock2: a 40-byte
 * header of single-byte values ending in two spare bytes, then 52 bytes for each entry of the
 * inherited channels array. The constructor fills channels with Channel objects that receive this
 * block, and both methods dereference every entry. Each byte maps to one field, and toBytes writes
 * the fields in the order fromBytes reads them, so the two stay in step only while their sequences
 * match field for field.
 */
package my.ixbetor.protocol;

public final class SettingsBlock extends SettingsBlock2 {
	private byte   flagA;
	private byte   flagB;
	/**
	 * Header bytes 38 and 39, read and written back as they are, with no meaning given to them
	 * here.
	 */
	private byte[] spareBytes;
	
	public SettingsBlock() {
		spareBytes = new byte[2];
		// channels comes from SettingsBlock2 and must already be non-null here, since this loop
		// reads its length.
		for (int i = 0; i < channels.length; i++) {
			channels[i] = new Channel(this);
		}
	}
	
	@Override
	public final void fromBytes(byte[] data) {
		// 456 = 40 header bytes + 8 × 52 channel bytes, so channels must hold eight entries for
		// the reads to end exactly at the last byte; other lengths return without changing any
		// field.
		if (data.length != 456) return;
		int i = 0;
		// Each byte is sign-extended, so 0xFF becomes -1 and 0x7F stays 127; every (short) read
		// below does the same.
		version = (short) data[i++];
		unitA   = (short) data[i++];
		unitB   = (short) data[i++];
		rate    = (short) data[i++];
		gainA   = (short) data[i++];
		gainB   = (short) data[i++];
		gainC   = (short) data[i++];
		offsetA = (short) data[i++];
		offsetB = (short) data[i++];
		phase   = (short) data[i++];
		spanA   = (short) data[i++];
		spanB   = (short) data[i++];
		levelA  = (short) data[i++];
		levelB  = (short) data[i++];
		// flagA and flagB are private to this class, unlike the inherited header fields around
		// them.
		flagA   =         data[i++];
		limitA  = (short) data[i++];
		limitB  = (short) data[i++];
		limitC  = (short) data[i++];
		thresholdA = (short) data[i++];
		thresholdB = (short) data[i++];
		delay      = (short) data[i++];
		holdTime   = (short) data[i++];
		rangeA     = (short) data[i++];
		rangeB     = (short) data[i++];
		countA     = (short) data[i++];
		countB     = (short) data[i++];
		scaleA     = (short) data[i++];
		scaleB     = (short) data[i++];
		scaleC     = (short) data[i++];
		scaleD     = (short) data[i++];
		timeout    =         data[i++];
		ratioA     = (short) data[i++];
		ratioB     = (short) data[i++];
		ratioC     = (short) data[i++];
		ratioD     = (short) data[i++];
		ratioE     = (short) data[i++];
		ratioF     = (short) data[i++];
		flagB      =         data[i++];
		for (int j = 0; j < spareBytes.length; j++) {
			spareBytes[j] = data[i++];
		}
		// Channel ch occupies bytes 40 + 52 × ch through 91 + 52 × ch, e.g. channel 2 spans 144 to
		// 195, and the last of eight ends at 455.
		for (int ch = 0; ch < channels.length; ch++) {
			// lowLimit through skewValue are 23 consecutive one-byte values at channel offsets 0
			// to 22.
			channels[ch].lowLimit   = (short) data[i++];
			channels[ch].highLimit  = (short) data[i++];
			channels[ch].zeroPoint  = (short) data[i++];
			channels[ch].spanPoint  = (short) data[i++];
			channels[ch].offsetPoint = (short) data[i++];
			channels[ch].gainPoint  = (short) data[i++];
			channels[ch].biasPoint  = (short) data[i++];
			channels[ch].minValue   = (short) data[i++];
			channels[ch].maxValue   = (short) data[i++];
			channels[ch].stepValue  = (short) data[i++];
			channels[ch].refValue   = (short) data[i++];
			channels[ch].lagValue   = (short) data[i++];
			channels[ch].leadValue  = (short) data[i++];
			channels[ch].trailValue = (short) data[i++];
			channels[ch].peakValue  = (short) data[i++];
			channels[ch].valleyValue = (short) data[i++];
			channels[ch].meanValue  = (short) data[i++];
			channels[ch].sigmaValue = (short) data[i++];
			channels[ch].ratioValue = (short) data[i++];
			channels[ch].pivotValue = (short) data[i++];
			channels[ch].kneeValue  = (short) data[i++];
			channels[ch].tiltValue  = (short) data[i++];
			channels[ch].skewValue  = (short) data[i++];
			// From here single-byte mode and flag fields are mixed in: modeA sits at channel
			// offset 23, and limitZ, the last field, at offset 51.
			channels[ch].modeA       =         data[i++];
			channels[ch].modeValue   = (short) data[i++];
			channels[ch].modeB       =         data[i++];
			channels[ch].limitA      = (short) data[i++];
			channels[ch].modeC       =         data[i++];
			channels[ch].limitC      = (short) data[i++];
			channels[ch].limitD      = (short) data[i++];
			channels[ch].limitE      = (short) data[i++];
			channels[ch].flagE       =         data[i++];
			channels[ch].flagE       =         data[i++];
			channels[ch].limitH      = (short) data[i++];
			channels[ch].limitI      = (short) data[i++];
			channels[ch].limitJ      = (short) data[i++];
			channels[ch].limitK      = (short) data[i++];
			channels[ch].limitL      = (short) data[i++];
			channels[ch].limitM      = (short) data[i++];
			channels[ch].limitN      = (short) data[i++];
			channels[ch].limitO      = (short) data[i++];
			channels[ch].limitP      = (short) data[i++];
			channels[ch].limitQ      = (short) data[i++];
			channels[ch].flagF       =         data[i++];
			channels[ch].limitS      = (short) data[i++];
			channels[ch].flagU       =         data[i++];
			channels[ch].limitU      = (short) data[i++];
			channels[ch].limitV      = (short) data[i++];
			channels[ch].flagG       =         data[i++];
			channels[ch].flagH       =         data[i++];
			channels[ch].flagI       =         data[i++];
			channels[ch].limitZ      = (short) data[i++];
		}
	}
	
	@Override
	public final byte[] toBytes() {
		// With eight channels, the sequence below writes every one of the 456 positions, so none
		// is left at its default 0.
		byte[] data = new byte[456];
		int i = 0;
		// The byte cast keeps the low 8 bits, so values from -128 to 127 round-trip exactly while
		// larger ones wrap, e.g. 300 is written as 44.
		data[i++] = (byte) version;
		data[i++] = (byte) unitA;
		data[i++] = (byte) unitB;
		data[i++] = (byte) rate;
		data[i++] = (byte) gainA;
		data[i++] = (byte) gainB;
		data[i++] = (byte) gainC;
		data[i++] = (byte) offsetA;
		data[i++] = (byte) offsetB;
		data[i++] = (byte) phase;
		data[i++] = (byte) spanA;
		data[i++] = (byte) spanB;
		data[i++] = (byte) levelA;
		data[i++] = (byte) levelB;
		data[i++] =        flagA;
		data[i++] = (byte) limitA;
		data[i++] = (byte) limitB;
		data[i++] = (byte) limitC;
		data[i++] = (byte) thresholdA;
		data[i++] = (byte) thresholdB;
		data[i++] = (byte) delay;
		data[i++] = (byte) holdTime;
		data[i++] = (byte) rangeA;
		data[i++] = (byte) rangeB;
		data[i++] = (byte) countA;
		data[i++] = (byte) countB;
		data[i++] = (byte) scaleA;
		data[i++] = (byte) scaleB;
		data[i++] = (byte) scaleC;
		data[i++] = (byte) scaleD;
		data[i++] =        timeout;
		data[i++] = (byte) ratioA;
		data[i++] = (byte) ratioB;
		data[i++] = (byte) ratioC;
		data[i++] = (byte) ratioD;
		data[i++] = (byte) ratioE;
		data[i++] = (byte) ratioF;
		data[i++] =        flagB;
		// The spare bytes go back verbatim at 38 and 39, holding whatever fromBytes last read.
		for (int j = 0; j < spareBytes.length; j++) {
			data[i++] = spareBytes[j];
		}
		// Mirrors the fromBytes loop; adding, removing or reordering a field on one side only
		// shifts every later byte of the record.
		for (int ch = 0; ch < channels.length; ch++) {
			data[i++] = (byte) channels[ch].lowLimit;
			data[i++] = (byte) channels[ch].highLimit;
			data[i++] = (byte) channels[ch].zeroPoint;
			data[i++] = (byte) channels[ch].spanPoint;
			data[i++] = (byte) channels[ch].offsetPoint;
			data[i++] = (byte) channels[ch].gainPoint;
			data[i++] = (byte) channels[ch].biasPoint;
			data[i++] = (byte) channels[ch].minValue;
			data[i++] = (byte) channels[ch].maxValue;
			data[i++] = (byte) channels[ch].stepValue;
			data[i++] = (byte) channels[ch].refValue;
			data[i++] = (byte) channels[ch].lagValue;
			data[i++] = (byte) channels[ch].leadValue;
			data[i++] = (byte) channels[ch].trailValue;
			data[i++] = (byte) channels[ch].peakValue;
			data[i++] = (byte) channels[ch].valleyValue;
			data[i++] = (byte) channels[ch].meanValue;
			data[i++] = (byte) channels[ch].sigmaValue;
			data[i++] = (byte) channels[ch].ratioValue;
			data[i++] = (byte) channels[ch].pivotValue;
			data[i++] = (byte) channels[ch].kneeValue;
			data[i++] = (byte) channels[ch].tiltValue;
			data[i++] = (byte) channels[ch].skewValue;
			data[i++] =        channels[ch].modeA;
			data[i++] = (byte) channels[ch].modeValue;
			data[i++] =        channels[ch].modeB;
			data[i++] = (byte) channels[ch].limitA;
			data[i++] =        channels[ch].modeC;
			data[i++] = (byte) channels[ch].limitC;
			data[i++] = (byte) channels[ch].limitD;
			data[i++] = (byte) channels[ch].limitE;
			data[i++] =        channels[ch].flagE;
			data[i++] =        channels[ch].flagE;
			data[i++] = (byte) channels[ch].limitH;
			data[i++] = (byte) channels[ch].limitI;
			data[i++] = (byte) channels[ch].limitJ;
			data[i++] = (byte) channels[ch].limitK;
			data[i++] = (byte) channels[ch].limitL;
			data[i++] = (byte) channels[ch].limitM;
			data[i++] = (byte) channels[ch].limitN;
			data[i++] = (byte) channels[ch].limitO;
			data[i++] = (byte) channels[ch].limitP;
			data[i++] = (byte) channels[ch].limitQ;
			data[i++] =        channels[ch].flagF;
			data[i++] = (byte) channels[ch].limitS;
			data[i++] =        channels[ch].flagU;
			data[i++] = (byte) channels[ch].limitU;
			data[i++] = (byte) channels[ch].limitV;
			data[i++] =        channels[ch].flagG;
			data[i++] =        channels[ch].flagH;
			data[i++] =        channels[ch].flagI;
			data[i++] = (byte) channels[ch].limitZ;
		}
		return data;
	}
}
