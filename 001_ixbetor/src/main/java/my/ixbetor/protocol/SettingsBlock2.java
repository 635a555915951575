/*
 * Converts a 456-byte array to and from named fields, reading each byte as an unsigned value from
 * 0 to 255 held in a short. The layout is 37 single values at offsets 0–36, three reserved values
 * at 37–39, and then eight Channel records from offset 40. The constructor must create the
 * channels before either conversion runs, because both methods write into or read from existing
 * Channel objects. fromBytes and toBytes walk the layout in the same order with one running
 * offset, so the two must be kept in step. The many aux fields are plain holders that neither
 * method reads or writes.
 */
package my.ixbetor.protocol;

public class SettingsBlock2 {
	// Each of these values holds one unsigned byte, at the offset given in its name.
	public short byte00, byte01, byte02, byte03, byte04, byte05, byte06, byte07;
	public short byte08, byte09, byte10, byte11, byte12, byte13, byte14, byte15;
	public short byte16, byte17, byte18, byte19, byte20, byte21, byte22, byte23;
	/**
	 * Unlike its neighbours, byte24 is private, so offset 24 is set only by fromBytes and leaves
	 * only through toBytes. It still occupies its slot in the layout.
	 */
	private short byte24;
	public short byte25, byte26, byte27, byte28, byte29, byte30;
	public short byte31, byte32, byte33, byte34, byte35, byte36;
	/**
	 * Holds offsets 37, 38 and 39, which are copied in and out unchanged, so decoding and then
	 * encoding keeps them as received.
	 */
	private short[] reserved = new short[3];
	/**
	 * Eight channels follow the reserved values. Both conversion methods expect every element to
	 * hold a Channel, which the constructor provides.
	 */
	public Channel[] channels;

	// The values below are not part of the 456-byte layout.
	public byte auxByte01, auxByte02;
	/**
	 * The constructor, fromBytes and toBytes never touch these fields, so they keep their default
	 * of zero until a caller sets them.
	 */
	public short auxShort001, auxShort002, auxShort003, auxShort004, auxShort005;
	/**
	 * The aux short arrays (this one and auxArray2 to auxArray5) have no initializer, so they are
	 * null until something assigns them.
	 */
	public short[] auxArray1;
	public short auxShort006, auxShort007, auxShort008, auxShort009, auxShort010, auxShort011, auxShort012, auxShort013,
			auxShort014, auxShort015;
	public short auxShort016, auxShort017, auxShort018, auxShort019, auxShort020, auxShort021, auxShort022, auxShort023,
			auxShort024, auxShort025;
	public short auxShort026, auxShort027, auxShort028, auxShort029, auxShort030, auxShort031, auxShort032, auxShort033,
			auxShort034, auxShort035;
	public short auxShort036, auxShort037, auxShort038, auxShort039, auxShort040, auxShort041, auxShort042, auxShort043,
			auxShort044, auxShort045;
	public short auxShort046, auxShort047, auxShort048, auxShort049, auxShort050, auxShort051, auxShort052, auxShort053,
			auxShort054, auxShort055;
	public short auxShort056, auxShort057, auxShort058, auxShort059, auxShort060, auxShort061, auxShort062, auxShort063,
			auxShort064, auxShort065;
	public short auxShort066, auxShort067, auxShort068, auxShort069, auxShort070, auxShort071, auxShort072;
	public int auxInt;
	public short auxShort073, auxShort074, auxShort075, auxShort076, auxShort077, auxShort078, auxShort079, auxShort080;
	public short auxShort081, auxShort082, auxShort083, auxShort084, auxShort085, auxShort086, auxShort087, auxShort088,
			auxShort089, auxShort090;
	public short auxShort091, auxShort092, auxShort093, auxShort094, auxShort095, auxShort096, auxShort097, auxShort098,
			auxShort099, auxShort100;
	public short auxShort101, auxShort102, auxShort103, auxShort104, auxShort105, auxShort106, auxShort107, auxShort108,
			auxShort109, auxShort110;
	public short auxShort111, auxShort112, auxShort113, auxShort114, auxShort115, auxShort116, auxShort117, auxShort118,
			auxShort119, auxShort120;
	public short[] auxArray2;
	public short auxShort121, auxShort122, auxShort123, auxShort124, auxShort125, auxShort126, auxShort127, auxShort128,
			auxShort129, auxShort130;
	public short auxShort131, auxShort132, auxShort133, auxShort134, auxShort135, auxShort136, auxShort137, auxShort138,
			auxShort139, auxShort140;
	public short auxShort141, auxShort142, auxShort143, auxShort144, auxShort145, auxShort146, auxShort147, auxShort148,
			auxShort149, auxShort150;
	public short auxShort151, auxShort152, auxShort153, auxShort154, auxShort155, auxShort156, auxShort157, auxShort158;
	public short[] auxArray3;
	public short auxShort159, auxShort160, auxShort161, auxShort162;
	public byte auxByte03, auxByte04, auxByte05, auxByte06, auxByte07, auxByte08, auxByte09, auxByte10;
	public byte auxByte11, auxByte12, auxByte13, auxByte14, auxByte15, auxByte16, auxByte17, auxByte18, auxByte19,
			auxByte20;
	public byte auxByte21, auxByte22, auxByte23, auxByte24, auxByte25, auxByte26, auxByte27, auxByte28, auxByte29,
			auxByte30;
	public byte auxByte31, auxByte32, auxByte33;
	/**
	 * Unlike the aux short arrays, this array and auxByteArray2 are allocated with two elements.
	 */
	public byte[] auxByteArray1 = new byte[2];
	public byte auxByte34, auxByte35, auxByte36;
	public byte[] auxByteArray2 = new byte[2];
	public short auxShort163, auxShort164, auxShort165, auxShort166, auxShort167, auxShort168, auxShort169, auxShort170;
	public short auxShort171, auxShort172, auxShort173, auxShort174, auxShort175, auxShort176, auxShort177, auxShort178,
			auxShort179, auxShort180;
	public short auxShort181, auxShort182, auxShort183, auxShort184, auxShort185, auxShort186, auxShort187, auxShort188,
			auxShort189, auxShort190;
	public short auxShort191, auxShort192, auxShort193, auxShort194, auxShort195, auxShort196, auxShort197, auxShort198,
			auxShort199, auxShort200;
	public short auxShort201, auxShort202, auxShort203, auxShort204, auxShort205, auxShort206, auxShort207, auxShort208,
			auxShort209, auxShort210;
	public short auxShort211, auxShort212, auxShort213, auxShort214, auxShort215, auxShort216, auxShort217, auxShort218,
			auxShort219, auxShort220;
	public short auxShort221, auxShort222, auxShort223, auxShort224, auxShort225, auxShort226, auxShort227, auxShort228,
			auxShort229, auxShort230;
	public short auxShort231, auxShort232, auxShort233, auxShort234, auxShort235, auxShort236, auxShort237, auxShort238,
			auxShort239, auxShort240;
	public short[] auxArray4;
	public short[] auxArray5;
	public short auxShort241, auxShort242, auxShort243, auxShort244, auxShort245, auxShort246, auxShort247, auxShort248,
			auxShort249, auxShort250;
	public short auxShort251, auxShort252, auxShort253, auxShort254, auxShort255, auxShort256, auxShort257, auxShort258,
			auxShort259, auxShort260;

	/**
	 * Allocating all eight channels here lets fromBytes fill them without creating objects, and
	 * lets toBytes run before any data has been decoded.
	 */
	public SettingsBlock2() {
		channels = new Channel[8];
		for (int idx = 0; idx < channels.length; idx++) {
			channels[idx] = new Channel(this);
		}
	}

	public void fromBytes(byte[] data) {
		// Only an exact 456-byte array is decoded. Any other length returns without a signal and
		// leaves every field as it was, so a caller cannot tell rejected input from decoded input.
		if (data.length == 456) {
			// bytes are taken as unsigned values
			short[] values = new short[data.length];
			for (int idx = 0; idx < values.length; idx++) {
				// Adding 256 first keeps the result in 0–255, because Java's % gives a negative
				// result for a negative left operand. For example, byte −1 gives (256 − 1) % 256 =
				// 255, and byte 5 gives 261 % 256 = 5.
				values[idx] = (short) ((256 + data[idx]) % 256);
			}
			int pos = 0;
			// Offsets 0–36 map one to one onto byte00 to byte36, so each field's number equals its
			// position. After byte36, pos is 37.
			byte00 = values[pos++];
			byte01 = values[pos++];
			byte02 = values[pos++];
			byte03 = values[pos++];
			byte04 = values[pos++];
			byte05 = values[pos++];
			byte06 = values[pos++];
			byte07 = values[pos++];
			byte08 = values[pos++];
			byte09 = values[pos++];
			byte10 = values[pos++];
			byte11 = values[pos++];
			byte12 = values[pos++];
			byte13 = values[pos++];
			byte14 = values[pos++];
			byte15 = values[pos++];
			byte16 = values[pos++];
			byte17 = values[pos++];
			byte18 = values[pos++];
			byte19 = values[pos++];
			byte20 = values[pos++];
			byte21 = values[pos++];
			byte22 = values[pos++];
			byte23 = values[pos++];
			byte24 = values[pos++];
			byte25 = values[pos++];
			byte26 = values[pos++];
			byte27 = values[pos++];
			byte28 = values[pos++];
			byte29 = values[pos++];
			byte30 = values[pos++];
			byte31 = values[pos++];
			byte32 = values[pos++];
			byte33 = values[pos++];
			byte34 = values[pos++];
			byte35 = values[pos++];
			byte36 = values[pos++];
			for (int n = 0; n < reserved.length; n++) {
				reserved[n] = values[pos++];
			}
			// pos carries on across channels, so channel c begins at 40 + c × (48 +
			// bytes48.length). Adding, removing or reordering one line here shifts every later
			// value.
			for (int c = 0; c < channels.length; c++) {
				channels[c].byte00 = values[pos++];
				channels[c].byte01 = values[pos++];
				channels[c].byte02 = values[pos++];
				channels[c].byte03 = values[pos++];
				channels[c].byte04 = values[pos++];
				channels[c].byte05 = values[pos++];
				channels[c].byte06 = values[pos++];
				channels[c].byte07 = values[pos++];
				channels[c].byte08 = values[pos++];
				channels[c].byte09 = values[pos++];
				channels[c].byte10 = values[pos++];
				channels[c].byte11 = values[pos++];
				channels[c].byte12 = values[pos++];
				channels[c].byte13 = values[pos++];
				channels[c].byte14 = values[pos++];
				channels[c].byte15 = values[pos++];
				channels[c].byte16 = values[pos++];
				channels[c].byte17 = values[pos++];
				channels[c].byte18 = values[pos++];
				channels[c].byte19 = values[pos++];
				channels[c].byte20 = values[pos++];
				channels[c].byte21 = values[pos++];
				channels[c].byte22 = values[pos++];
				channels[c].byte23 = values[pos++];
				channels[c].byte24 = values[pos++];
				channels[c].byte25 = values[pos++];
				channels[c].byte26 = values[pos++];
				channels[c].byte27 = values[pos++];
				channels[c].byte28 = values[pos++];
				channels[c].byte29 = values[pos++];
				channels[c].byte30 = values[pos++];
				channels[c].byte31 = values[pos++];
				channels[c].byte32 = values[pos++];
				channels[c].byte33 = values[pos++];
				channels[c].byte34 = values[pos++];
				channels[c].byte35 = values[pos++];
				channels[c].byte36 = values[pos++];
				channels[c].byte37 = values[pos++];
				channels[c].byte38 = values[pos++];
				channels[c].byte39 = values[pos++];
				channels[c].byte40 = values[pos++];
				channels[c].byte41 = values[pos++];
				channels[c].byte42 = values[pos++];
				channels[c].byte43 = values[pos++];
				channels[c].byte44 = values[pos++];
				channels[c].byte45 = values[pos++];
				channels[c].byte46 = values[pos++];
				channels[c].byte47 = values[pos++];
				// bytes48's length is set in Channel. The 456 check covers only the whole array,
				// so that length, together with the 40 header bytes and 48 named values, decides
				// whether the reads end exactly at offset 456.
				for (int n = 0; n < channels[c].bytes48.length; n++) {
					channels[c].bytes48[n] = values[pos++];
				}
			}
		}
	}

	/**
	 * Mirrors fromBytes line for line. Any field added to or moved in one method must change the
	 * same way in the other, or the offsets drift apart.
	 */
	public byte[] toBytes() {
		// The array is always 456 bytes, and any position that pos does not reach stays zero.
		byte[] data = new byte[456];
		int pos = 0;
		// The (byte) cast keeps only the low 8 bits. So 255 becomes −1, the same bit pattern that
		// fromBytes turned into 255, and values from 0 to 255 round-trip. A value outside that
		// range, such as 300, is written as 44.
		data[pos++] = (byte) byte00;
		data[pos++] = (byte) byte01;
		data[pos++] = (byte) byte02;
		data[pos++] = (byte) byte03;
		data[pos++] = (byte) byte04;
		data[pos++] = (byte) byte05;
		data[pos++] = (byte) byte06;
		data[pos++] = (byte) byte07;
		data[pos++] = (byte) byte08;
		data[pos++] = (byte) byte09;
		data[pos++] = (byte) byte10;
		data[pos++] = (byte) byte11;
		data[pos++] = (byte) byte12;
		data[pos++] = (byte) byte13;
		data[pos++] = (byte) byte14;
		data[pos++] = (byte) byte15;
		data[pos++] = (byte) byte16;
		data[pos++] = (byte) byte17;
		data[pos++] = (byte) byte18;
		data[pos++] = (byte) byte19;
		data[pos++] = (byte) byte20;
		data[pos++] = (byte) byte21;
		data[pos++] = (byte) byte22;
		data[pos++] = (byte) byte23;
		data[pos++] = (byte) byte24;
		data[pos++] = (byte) byte25;
		data[pos++] = (byte) byte26;
		data[pos++] = (byte) byte27;
		data[pos++] = (byte) byte28;
		data[pos++] = (byte) byte29;
		data[pos++] = (byte) byte30;
		data[pos++] = (byte) byte31;
		data[pos++] = (byte) byte32;
		data[pos++] = (byte) byte33;
		data[pos++] = (byte) byte34;
		data[pos++] = (byte) byte35;
		data[pos++] = (byte) byte36;
		// The reserved values go back out exactly as fromBytes last stored them, or as zero if
		// nothing was decoded.
		for (int n = 0; n < reserved.length; n++) {
			data[pos++] = (byte) reserved[n];
		}
		// Channels are written in array order from offset 40, with the same fields in the same
		// order as fromBytes reads them.
		for (int c = 0; c < channels.length; c++) {
			data[pos++] = (byte) channels[c].byte00;
			data[pos++] = (byte) channels[c].byte01;
			data[pos++] = (byte) channels[c].byte02;
			data[pos++] = (byte) channels[c].byte03;
			data[pos++] = (byte) channels[c].byte04;
			data[pos++] = (byte) channels[c].byte05;
			data[pos++] = (byte) channels[c].byte06;
			data[pos++] = (byte) channels[c].byte07;
			data[pos++] = (byte) channels[c].byte08;
			data[pos++] = (byte) channels[c].byte09;
			data[pos++] = (byte) channels[c].byte10;
			data[pos++] = (byte) channels[c].byte11;
			data[pos++] = (byte) channels[c].byte12;
			data[pos++] = (byte) channels[c].byte13;
			data[pos++] = (byte) channels[c].byte14;
			data[pos++] = (byte) channels[c].byte15;
			data[pos++] = (byte) channels[c].byte16;
			data[pos++] = (byte) channels[c].byte17;
			data[pos++] = (byte) channels[c].byte18;
			data[pos++] = (byte) channels[c].byte19;
			data[pos++] = (byte) channels[c].byte20;
			data[pos++] = (byte) channels[c].byte21;
			data[pos++] = (byte) channels[c].byte22;
			data[pos++] = (byte) channels[c].byte23;
			data[pos++] = (byte) channels[c].byte24;
			data[pos++] = (byte) channels[c].byte25;
			data[pos++] = (byte) channels[c].byte26;
			data[pos++] = (byte) channels[c].byte27;
			data[pos++] = (byte) channels[c].byte28;
			data[pos++] = (byte) channels[c].byte29;
			data[pos++] = (byte) channels[c].byte30;
			data[pos++] = (byte) channels[c].byte31;
			data[pos++] = (byte) channels[c].byte32;
			data[pos++] = (byte) channels[c].byte33;
			data[pos++] = (byte) channels[c].byte34;
			data[pos++] = (byte) channels[c].byte35;
			data[pos++] = (byte) channels[c].byte36;
			data[pos++] = (byte) channels[c].byte37;
			data[pos++] = (byte) channels[c].byte38;
			data[pos++] = (byte) channels[c].byte39;
			data[pos++] = (byte) channels[c].byte40;
			data[pos++] = (byte) channels[c].byte41;
			data[pos++] = (byte) channels[c].byte42;
			data[pos++] = (byte) channels[c].byte43;
			data[pos++] = (byte) channels[c].byte44;
			data[pos++] = (byte) channels[c].byte45;
			data[pos++] = (byte) channels[c].byte46;
			data[pos++] = (byte) channels[c].byte47;
			for (int n = 0; n < channels[c].bytes48.length; n++) {
				data[pos++] = (byte) channels[c].bytes48[n];
			}
		}
		// Each call returns a new array, so changing it does not affect this block.
		return data;
	}
}
