/*
 * Holds the field set shared by the fixed-size record classes and sets the contract of turning a
 * byte array into those fields with unpack and back with pack. ExtendedRecord and ScheduleBlock
 * each read only part of these fields, each in its own byte order.
 */
package my.ixbetor.protocol;

public abstract class RecordBase {
	/**
	 * Left null here; a subclass must allocate name and data in its constructor before unpack or
	 * pack, which loop over their lengths.
	 */
	public char[] name;
	public byte[] data;
	public  byte fillerC;
	public  byte fillerD;
	public  short multValue;
	public  short divValue;
	public  short offsetValue;
	public int displayType;
	public  byte ctrlState;
	public  byte manValue;
	public  byte offset;
	public  byte nameType;
	public  byte keypadType;
	public int setpointIndex;
	public  short outsideAir;
	public  short outsideHumid;
	public  short userDisplayType;
	public  byte sensorFaultLow;
	public int sensorFaultHigh;
	public  short filterTime;
	
	public byte opAType;
	public byte opBType;
	public short opAValue;
	public short opBValue;
	public short minValue;
	public short maxValue;
	
	public short lowLimit;
	public short highLimit;
	
	public short scaleLow;
	public short scaleHigh;
	public short alarmLow;
	public byte alarmHigh;
	public byte flagG;
	
	
	public short rangeA;
	public short rangeB;
	public short rangeC;
	public short rangeD;
	public short rangeE;
	public short rangeF;
	public short rangeG;
	public short rangeH;
	
	public byte flagP;
	public byte flagQ;
	
	public short timeA;
	public short timeB;
	public short timeC;
	public char[] labelChars;
	public byte operator;
	public short timeD;
	public short timeE;
	public short timeF;
	public short timeG;
	public short timeH;
	public short timeI;
	public short timeJ;
	public short timeK;
	public short timeL;
	public byte flagAf;
			
	public abstract void unpack(byte[] in);
	public abstract byte[] pack();
		
}
