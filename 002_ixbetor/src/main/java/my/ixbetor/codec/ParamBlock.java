/*
 * Holds a 456-byte parameter block as one short per byte and converts it both ways. fromBytes
 * fills slot000 to slot036, three private reserved values and then the eight channels in order,
 * and toBytes writes the same fields back in the same order. The constructor creates every channel
 * first, since both methods dereference each entry. The later slot fields and the relay members
 * lie outside the 456 bytes. relaysFromBytes decodes a separate, shorter record and also copies
 * slot025, so it reflects a decoded block only when fromBytes has run first.
 */
package my.ixbetor.codec;

/**
* 456-byte parameter block.
*/
public class ParamBlock {
/**
 * Bytes 0 to 36 map one to one onto slot000 to slot036; after fromBytes each holds 0 to 255.
 */
public short slot000;
public short slot001;
public short slot002;
public short slot003;
public short slot004;
public short slot005;
public short slot006;
public short slot007;
public short slot008;
public short slot009;
public short slot010;
public short slot011;
public short slot012;
public short slot013;
public short slot014;
public short slot015;
public short slot016;
public short slot017;
public short slot018;
public short slot019;
public short slot020;
public short slot021;
public short slot022;
public short slot023;
/**
 * Private, so byte 24 enters only through fromBytes and leaves unchanged through toBytes.
 */
private short slot024;
public short slot025;
public short slot026;
public short slot027;
public short slot028;
public short slot029;
public short slot030;
public short slot031;
public short slot032;
public short slot033;
public short slot034;
public short slot035;
public short slot036;
/**
 * Bytes 37 to 39; private and only carried from fromBytes to toBytes, so they are written back as
 * they were read.
 */
private short[] reserved = new short[3];

/**
 * Each entry takes 48 named bytes plus its extraSlots. With 4 extra slots the eight entries fill
 * bytes 40 to 455 exactly (40 + 8 × 52 = 456), so channel i starts at byte 40 + 52 × i, e.g.
 * channel 3 at byte 196.
 */
public Channel[] channels = new Channel[8];

/**
 * From here to slot340, no field is read by fromBytes or written by toBytes; they keep Java
 * defaults (0, or null for arrays without an initializer) until a caller assigns them.
 */
public byte slot037;
public byte slot038;
public short slot039;
public short slot040;
public short slot041;
public short slot042;
public short slot043;
public short[] slot044;
public short slot045;
public short slot046;
public short slot047;
public short slot048;
public short slot049;
public short slot050;
public short slot051;
public short slot052;
public short slot053;
public short slot054;
public short slot055;
public short slot056;
public short slot057;
public short slot058;
public short slot059;
public short slot060;
public short slot061;
public short slot062;
public short slot063;
public short slot064;
public short slot065;
public short slot066;
public short slot067;
public short slot068;
public short slot069;
public short slot070;
public short slot071;
public short slot072;
public short slot073;
public short slot074;
public short slot075;
public short slot076;
public short slot077;
public short slot078;
public short slot079;
public short slot080;
public short slot081;
public short slot082;
public short slot083;
public short slot084;
public short slot085;
public short slot086;
public short slot087;
public short slot088;
public short slot089;
public short slot090;
public short slot091;
public short slot092;
public short slot093;
public short slot094;
public short slot095;
public short slot096;
public short slot097;
public short slot098;
public short slot099;
public short slot100;
public short slot101;
public short slot102;
public short slot103;
public short slot104;
public short slot105;
public short slot106;
public short slot107;
public short slot108;
public short slot109;
public short slot110;
public short slot111;
/**
 * The only int among the slot fields; like its neighbours it is outside the 456-byte layout.
 */
public int slot112;
public short slot113;
public short slot114;
public short slot115;
public short slot116;
public short slot117;
public short slot118;
public short slot119;
public short slot120;
public short slot121;
public short slot122;
public short slot123;
public short slot124;
public short slot125;
public short slot126;
public short slot127;
public short slot128;
public short slot129;
public short slot130;
public short slot131;
public short slot132;
public short slot133;
public short slot134;
public short slot135;
public short slot136;
public short slot137;
public short slot138;
public short slot139;
public short slot140;
public short slot141;
public short slot142;
public short slot143;
public short slot144;
public short slot145;
public short slot146;
public short slot147;
public short slot148;
public short slot149;
public short slot150;
public short slot151;
public short slot152;
public short slot153;
public short slot154;
public short slot155;
public short slot156;
public short slot157;
public short slot158;
public short slot159;
public short slot160;
public short[] slot161;
public short slot162;
public short slot163;
public short slot164;
public short slot165;
public short slot166;
public short slot167;
public short slot168;
public short slot169;
public short slot170;
public short slot171;
public short slot172;
public short slot173;
public short slot174;
public short slot175;
public short slot176;
public short slot177;
public short slot178;
public short slot179;
public short slot180;
public short slot181;
public short slot182;
public short slot183;
public short slot184;
public short slot185;
public short slot186;
public short slot187;
public short slot188;
public short slot189;
public short slot190;
public short slot191;
public short slot192;
public short slot193;
public short slot194;
public short slot195;
public short slot196;
public short slot197;
public short slot198;
public short slot199;
public short[] slot200;
public short slot201;
public short slot202;
public short slot203;
public short slot204;
public byte slot205;
public byte slot206;
public byte slot207;
public byte slot208;
public byte slot209;
public byte slot210;
public byte slot211;
public byte slot212;
public byte slot213;
public byte slot214;
public byte slot215;
public byte slot216;
public byte slot217;
public byte slot218;
public byte slot219;
public byte slot220;
public byte slot221;
public byte slot222;
public byte slot223;
public byte slot224;
public byte slot225;
public byte slot226;
public byte slot227;
public byte slot228;
public byte slot229;
public byte slot230;
public byte slot231;
public byte slot232;
public byte slot233;
public byte slot234;
public byte slot235;
/**
 * slot236 and slot240 are created with two elements, unlike slot044, slot161, slot200, slot319 and
 * slot320, which stay null until assigned.
 */
public byte[] slot236 = new byte[2];
public byte slot237;
public byte slot238;
public byte slot239;
public byte[] slot240 = new byte[2];
public short slot241;
public short slot242;
public short slot243;
public short slot244;
public short slot245;
public short slot246;
public short slot247;
public short slot248;
public short slot249;
public short slot250;
public short slot251;
public short slot252;
public short slot253;
public short slot254;
public short slot255;
public short slot256;
public short slot257;
public short slot258;
public short slot259;
public short slot260;
public short slot261;
public short slot262;
public short slot263;
public short slot264;
public short slot265;
public short slot266;
public short slot267;
public short slot268;
public short slot269;
public short slot270;
public short slot271;
public short slot272;
public short slot273;
public short slot274;
public short slot275;
public short slot276;
public short slot277;
public short slot278;
public short slot279;
public short slot280;
public short slot281;
public short slot282;
public short slot283;
public short slot284;
public short slot285;
public short slot286;
public short slot287;
public short slot288;
public short slot289;
public short slot290;
public short slot291;
public short slot292;
public short slot293;
public short slot294;
public short slot295;
public short slot296;
public short slot297;
public short slot298;
public short slot299;
public short slot300;
public short slot301;
public short slot302;
public short slot303;
public short slot304;
public short slot305;
public short slot306;
public short slot307;
public short slot308;
public short slot309;
public short slot310;
public short slot311;
public short slot312;
public short slot313;
public short slot314;
public short slot315;
public short slot316;
public short slot317;
public short slot318;
public short[] slot319;
public short[] slot320;
public short slot321;
public short slot322;
public short slot323;
public short slot324;
public short slot325;
public short slot326;
public short slot327;
public short slot328;
public short slot329;
public short slot330;
public short slot331;
public short slot332;
public short slot333;
public short slot334;
public short slot335;
public short slot336;
public short slot337;
public short slot338;
public short slot339;
public short slot340;

/**
 * The points the unit's set-up gives a function, as Status Analysis judges them (0 = none): the
 * relay outputs of the warning, alarm, control, lag unit, unit status, run/stop, network run/stop
 * and emergency stop functions, and the sensor input of the flow switch. Filled by relaysFromBytes.
 */
public short warningRelay, alarmRelay, controlRelay, lagUnitRelay, unitStatusRelay, runStopRelay,
		networkRunStopRelay, emergencyStopRelay, flowRelay;

/** Data class of the unit's relay assignments record (record 1), which relaysFromBytes decodes. */
public static final int RELAY_CLASS = 40;

/**
 * Decodes the unit's relay assignments record (data class 40, record 1): bytes 0 to 7 hold, in the
 * order of the members above, the point of each function (0 = none). The flow switch is the
 * block's own slot 025, the sensor input the lockout history reads for chiller flow. A record
 * shorter than 8 bytes leaves the relays as they are.
 */
public void relaysFromBytes(byte[] bytes) {
	// Runs before the length check, so flowRelay follows slot025 even when the record is null or
	// shorter than 8 bytes; on a block not yet decoded it copies 0.
	flowRelay = slot025;
	// Bytes past index 7 are ignored.
	if (bytes == null || bytes.length < 8) {
		return;
	}
	// Masking with 255 turns the signed byte into 0 to 255, so a point stored as 0xc8 reads as 200
	// rather than -56.
	warningRelay = (short) (bytes[0] & 255);
	alarmRelay = (short) (bytes[1] & 255);
	controlRelay = (short) (bytes[2] & 255);
	lagUnitRelay = (short) (bytes[3] & 255);
	unitStatusRelay = (short) (bytes[4] & 255);
	runStopRelay = (short) (bytes[5] & 255);
	networkRunStopRelay = (short) (bytes[6] & 255);
	emergencyStopRelay = (short) (bytes[7] & 255);
}


/**
 * Fills every channel entry up front so fromBytes and toBytes can use them without null checks;
 * each Channel is given this block.
 */
public ParamBlock() {
	for (int i = 0; i < channels.length; ++i) {
		channels[i] = new Channel(this);
	}
}

public void fromBytes(byte[] bytes) {
	// Exact length only: any other size, including 0, returns silently and keeps every field as it
	// was, while a null array throws NullPointerException.
	if (bytes.length != 456) {
		return;
	}
	short[] unsignedValues = new short[bytes.length];
	for (int i = 0; i < unsignedValues.length; ++i) {
		// Adds 256 before the remainder so negatives wrap: byte -1 becomes 255, while byte 5 stays
		// 5.
		unsignedValues[i] = (short) ((256 + bytes[i]) % 256);
	}

	// Running offset through the block; it reaches 40 after reserved and, when extraSlots holds 4
	// entries, advances 52 per channel and ends at 456.
	int index = 0;
	slot000 = unsignedValues[index++];
	slot001 = unsignedValues[index++];
	slot002 = unsignedValues[index++];
	slot003 = unsignedValues[index++];
	slot004 = unsignedValues[index++];
	slot005 = unsignedValues[index++];
	slot006 = unsignedValues[index++];
	slot007 = unsignedValues[index++];
	slot008 = unsignedValues[index++];
	slot009 = unsignedValues[index++];
	slot010 = unsignedValues[index++];
	slot011 = unsignedValues[index++];
	slot012 = unsignedValues[index++];
	slot013 = unsignedValues[index++];
	slot014 = unsignedValues[index++];
	slot015 = unsignedValues[index++];
	slot016 = unsignedValues[index++];
	slot017 = unsignedValues[index++];
	slot018 = unsignedValues[index++];
	slot019 = unsignedValues[index++];
	slot020 = unsignedValues[index++];
	slot021 = unsignedValues[index++];
	slot022 = unsignedValues[index++];
	slot023 = unsignedValues[index++];
	slot024 = unsignedValues[index++];
	// Byte 25; relaysFromBytes later copies this slot into flowRelay.
	slot025 = unsignedValues[index++];
	slot026 = unsignedValues[index++];
	slot027 = unsignedValues[index++];
	slot028 = unsignedValues[index++];
	slot029 = unsignedValues[index++];
	slot030 = unsignedValues[index++];
	slot031 = unsignedValues[index++];
	slot032 = unsignedValues[index++];
	slot033 = unsignedValues[index++];
	slot034 = unsignedValues[index++];
	slot035 = unsignedValues[index++];
	slot036 = unsignedValues[index++];
	for (int i = 0; i < reserved.length; ++i) {
		reserved[i] = unsignedValues[index++];
	}

	// Channels are filled in array order, each taking its 48 named slots and then its extraSlots
	// before the next begins. Changing the length of extraSlots shifts every later channel. More
	// than 4 entries per channel would run the index past 455 and throw
	// ArrayIndexOutOfBoundsException.
	for (int i = 0; i < channels.length; ++i) {
		channels[i].slot00 = unsignedValues[index++];
		channels[i].slot01 = unsignedValues[index++];
		channels[i].slot02 = unsignedValues[index++];
		channels[i].slot03 = unsignedValues[index++];
		channels[i].slot04 = unsignedValues[index++];
		channels[i].slot05 = unsignedValues[index++];
		channels[i].slot06 = unsignedValues[index++];
		channels[i].slot07 = unsignedValues[index++];
		channels[i].slot08 = unsignedValues[index++];
		channels[i].slot09 = unsignedValues[index++];
		channels[i].slot10 = unsignedValues[index++];
		channels[i].slot11 = unsignedValues[index++];
		channels[i].slot12 = unsignedValues[index++];
		channels[i].slot13 = unsignedValues[index++];
		channels[i].slot14 = unsignedValues[index++];
		channels[i].slot15 = unsignedValues[index++];
		channels[i].slot16 = unsignedValues[index++];
		channels[i].slot17 = unsignedValues[index++];
		channels[i].slot18 = unsignedValues[index++];
		channels[i].slot19 = unsignedValues[index++];
		channels[i].slot20 = unsignedValues[index++];
		channels[i].slot21 = unsignedValues[index++];
		channels[i].slot22 = unsignedValues[index++];
		channels[i].slot23 = unsignedValues[index++];
		channels[i].slot24 = unsignedValues[index++];
		channels[i].slot25 = unsignedValues[index++];
		channels[i].slot26 = unsignedValues[index++];
		channels[i].slot27 = unsignedValues[index++];
		channels[i].slot28 = unsignedValues[index++];
		channels[i].slot29 = unsignedValues[index++];
		channels[i].slot30 = unsignedValues[index++];
		channels[i].slot31 = unsignedValues[index++];
		channels[i].slot32 = unsignedValues[index++];
		channels[i].slot33 = unsignedValues[index++];
		channels[i].slot34 = unsignedValues[index++];
		channels[i].slot35 = unsignedValues[index++];
		channels[i].slot36 = unsignedValues[index++];
		channels[i].slot37 = unsignedValues[index++];
		channels[i].slot38 = unsignedValues[index++];
		channels[i].slot39 = unsignedValues[index++];
		channels[i].slot40 = unsignedValues[index++];
		channels[i].slot41 = unsignedValues[index++];
		channels[i].slot42 = unsignedValues[index++];
		channels[i].slot43 = unsignedValues[index++];
		channels[i].slot44 = unsignedValues[index++];
		channels[i].slot45 = unsignedValues[index++];
		channels[i].slot46 = unsignedValues[index++];
		channels[i].slot47 = unsignedValues[index++];
		// extraSlots follow slot47 directly: with 4 entries, channel 0 uses bytes 88 to 91.
		for (int j = 0; j < channels[i].extraSlots.length; ++j) {
			channels[i].extraSlots[j] = unsignedValues[index++];
		}
	}

}

public byte[] toBytes() {
	// A new array on each call; any position the writes below do not reach stays 0.
	byte[] bytes = new byte[456];

	int index = 0;
	// The byte cast keeps the low 8 bits: a slot decoded by fromBytes (0 to 255) returns its
	// original byte, e.g. 200 becomes 0xc8, while a caller-set 300 is written as 44.
	bytes[index++] = (byte) slot000;
	bytes[index++] = (byte) slot001;
	bytes[index++] = (byte) slot002;
	bytes[index++] = (byte) slot003;
	bytes[index++] = (byte) slot004;
	bytes[index++] = (byte) slot005;
	bytes[index++] = (byte) slot006;
	bytes[index++] = (byte) slot007;
	bytes[index++] = (byte) slot008;
	bytes[index++] = (byte) slot009;
	bytes[index++] = (byte) slot010;
	bytes[index++] = (byte) slot011;
	bytes[index++] = (byte) slot012;
	bytes[index++] = (byte) slot013;
	bytes[index++] = (byte) slot014;
	bytes[index++] = (byte) slot015;
	bytes[index++] = (byte) slot016;
	bytes[index++] = (byte) slot017;
	bytes[index++] = (byte) slot018;
	bytes[index++] = (byte) slot019;
	bytes[index++] = (byte) slot020;
	bytes[index++] = (byte) slot021;
	bytes[index++] = (byte) slot022;
	bytes[index++] = (byte) slot023;
	bytes[index++] = (byte) slot024;
	bytes[index++] = (byte) slot025;
	bytes[index++] = (byte) slot026;
	bytes[index++] = (byte) slot027;
	bytes[index++] = (byte) slot028;
	bytes[index++] = (byte) slot029;
	bytes[index++] = (byte) slot030;
	bytes[index++] = (byte) slot031;
	bytes[index++] = (byte) slot032;
	bytes[index++] = (byte) slot033;
	bytes[index++] = (byte) slot034;
	bytes[index++] = (byte) slot035;
	bytes[index++] = (byte) slot036;
	for (int i = 0; i < reserved.length; ++i) {
		bytes[index++] = (byte) reserved[i];
	}

	// Same order and counts as fromBytes, so with 4 extra slots per channel an unchanged decoded
	// block re-encodes byte for byte.
	for (int i = 0; i < channels.length; ++i) {
		bytes[index++] = (byte) channels[i].slot00;
		bytes[index++] = (byte) channels[i].slot01;
		bytes[index++] = (byte) channels[i].slot02;
		bytes[index++] = (byte) channels[i].slot03;
		bytes[index++] = (byte) channels[i].slot04;
		bytes[index++] = (byte) channels[i].slot05;
		bytes[index++] = (byte) channels[i].slot06;
		bytes[index++] = (byte) channels[i].slot07;
		bytes[index++] = (byte) channels[i].slot08;
		bytes[index++] = (byte) channels[i].slot09;
		bytes[index++] = (byte) channels[i].slot10;
		bytes[index++] = (byte) channels[i].slot11;
		bytes[index++] = (byte) channels[i].slot12;
		bytes[index++] = (byte) channels[i].slot13;
		bytes[index++] = (byte) channels[i].slot14;
		bytes[index++] = (byte) channels[i].slot15;
		bytes[index++] = (byte) channels[i].slot16;
		bytes[index++] = (byte) channels[i].slot17;
		bytes[index++] = (byte) channels[i].slot18;
		bytes[index++] = (byte) channels[i].slot19;
		bytes[index++] = (byte) channels[i].slot20;
		bytes[index++] = (byte) channels[i].slot21;
		bytes[index++] = (byte) channels[i].slot22;
		bytes[index++] = (byte) channels[i].slot23;
		bytes[index++] = (byte) channels[i].slot24;
		bytes[index++] = (byte) channels[i].slot25;
		bytes[index++] = (byte) channels[i].slot26;
		bytes[index++] = (byte) channels[i].slot27;
		bytes[index++] = (byte) channels[i].slot28;
		bytes[index++] = (byte) channels[i].slot29;
		bytes[index++] = (byte) channels[i].slot30;
		bytes[index++] = (byte) channels[i].slot31;
		bytes[index++] = (byte) channels[i].slot32;
		bytes[index++] = (byte) channels[i].slot33;
		bytes[index++] = (byte) channels[i].slot34;
		bytes[index++] = (byte) channels[i].slot35;
		bytes[index++] = (byte) channels[i].slot36;
		bytes[index++] = (byte) channels[i].slot37;
		bytes[index++] = (byte) channels[i].slot38;
		bytes[index++] = (byte) channels[i].slot39;
		bytes[index++] = (byte) channels[i].slot40;
		bytes[index++] = (byte) channels[i].slot41;
		bytes[index++] = (byte) channels[i].slot42;
		bytes[index++] = (byte) channels[i].slot43;
		bytes[index++] = (byte) channels[i].slot44;
		bytes[index++] = (byte) channels[i].slot45;
		bytes[index++] = (byte) channels[i].slot46;
		bytes[index++] = (byte) channels[i].slot47;
		// Mirrors the decode loop, writing extraSlots directly after slot47 of the same channel.
		for (int j = 0; j < channels[i].extraSlots.length; ++j) {
			bytes[index++] = (byte) channels[i].extraSlots[j];
		}
	}

	return bytes;
}
}
