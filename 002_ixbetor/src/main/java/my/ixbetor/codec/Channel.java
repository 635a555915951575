package my.ixbetor.codec;

/**
 * One channel block of a unit parameter block. ParamBlock (456 bytes) reads each channel as
 * slot00 to slot47 followed by extraSlots; ConfigBlock (224 bytes) reads the named byte fields
 * with the 5-byte slot044 table between sensorA and sensorB. The owner is not kept.
 */
public final class Channel {

	public short slot00;
	public short slot01;
	public short slot02;
	public short slot03;
	public short slot04;
	public short slot05;
	public short slot06;
	public short slot07;
	public short slot08;
	public short slot09;
	public short slot10;
	public short slot11;
	public short slot12;
	public short slot13;
	public short slot14;
	public short slot15;
	public short slot16;
	public short slot17;
	public short slot18;
	public short slot19;
	public short slot20;
	public short slot21;
	public short slot22;
	public short slot23;
	public short slot24;
	public short slot25;
	public short slot26;
	public short slot27;
	public short slot28;
	public short slot29;
	public short slot30;
	public short slot31;
	public short slot32;
	public short slot33;
	public short slot34;
	public short slot35;
	public short slot36;
	public short slot37;
	public short slot38;
	public short slot39;
	public short slot40;
	public short slot41;
	public short slot42;
	public short slot43;
	public short slot44;
	public short slot45;
	public short slot46;
	public short slot47;
	public short[] extraSlots = new short[4];

	public byte flags;
	public byte status;
	public byte range;
	public byte units;
	public byte offset;
	public byte modeByte;
	public byte alarmByte;
	public byte low;
	public byte high;
	public byte scale;
	public byte divisor;
	public byte decimals;
	public byte minValue;
	public byte maxValue;
	public byte setpoint;
	public byte extra1;
	public byte gain;
	public byte extra2;
	public byte extra3;
	public byte extra4;
	public byte width;
	public byte extra5;
	public byte extra6;
	public byte calibration;
	public byte calibrationOffset;
	public byte label;
	public byte labelIndex;
	public byte tag;
	public byte zeroOffset;
	public byte value;
	public byte extra7;
	public byte extra8;
	public byte min;
	public byte max;
	public byte count;
	public byte flagZ;
	public byte extraJ;
	public byte extraK;
	public byte sensorU;
	public byte sensorR;
	public byte sensorA;
	public byte sensorB;
	public byte sensorC;
	public short[] slot044 = new short[5];

	public Channel(ParamBlock block) {
	}
}
