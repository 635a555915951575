/*
 * Holds an analog output's settings and converts them to and from a 32-byte record: nine name
 * bytes, two PairRecord points each made of a kind byte and a little-endian value, five single
 * bytes, then either a 12-byte label or, for modes 2 and 14, fields of the DisplayPanel built in
 * the constructor. toString reports the separate minOutput and maxOutput records, which the byte
 * conversion does not touch. hasCurve tests its own set of modes, distinct from the one that
 * switches the byte layout.
 */
package my.ixbetor.protocol;

public class AnalogOutput {
	public char[] name;
	public byte   outputType;
	public byte   mode;
	/**
	 * Bytes 20 to 31 of the record, used whenever the mode does not select the curve layout.
	 */
	private char[]     labelBuffer;
	public PairRecord  minPoint;
	public PairRecord  maxPoint;
	public byte        controlRO;
	public byte        flagG;
	public byte        flagH;
	public DisplayPanel curve;
	public PairRecord  minOutput;
	public PairRecord  maxOutput;
	/**
	 * Static, so all instances share one array, and each constructor call replaces it with a new
	 * three-entry array.
	 */
	public static String[] modeNames;
	public short lowLimit;
	public short highLimit;
	public byte[] raw;
	public byte   flagP;
	public byte   flagQ;
	public char[] text;
	public short gain;
	public short offset;
	public short span;
	public short fineAdjustment;
	public short minRaw;
	public short maxRaw;
	public short lowCut;
	public short highCut;
	public short reference;
	public byte  status;

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder("base AO: { ");
		s.append("valueForMinOutput control: ");
		s.append(minOutput.kind);
		s.append(" valueForMinOutput value: ");
		s.append(minOutput.value);
		s.append(" valueForMaxOutput control: ");
		s.append(maxOutput.kind);
		s.append(" valueForMaxOutput value: ");
		s.append(maxOutput.value);
		s.append(" fineAdjustment: ");
		s.append(fineAdjustment);
		s.append(" controlRO: ");
		s.append(controlRO);
		s.append("}");
		return s.toString();
	}

	public AnalogOutput() {
		name            = new char[9];
		labelBuffer     = new char[12];
		minPoint = new PairRecord();
		maxPoint = new PairRecord();
		// The panel is given this output, and fromBytes and toBytes read and write its fields
		// directly.
		curve           = new DisplayPanel(this);
		minOutput       = new PairRecord();
		maxOutput       = new PairRecord();
		modeNames = new String[3];
		modeNames[0] = "Standard";
		modeNames[1] = "Target CTRL";
		modeNames[2] = "Linear CTRL";
	}

	public void fromBytes(byte[] data) {
		// A record of any other length is ignored, and every field keeps its prior value.
		if (data.length != 32)	return;
		// unsigned copies of the raw bytes
		short[] u = new short[data.length];
		for (int j = 0; j < data.length; j++) u[j] = (short) ((data[j] + 256) % 256);
		int p = 0;
		for (int i = 0; i < name.length; i++) name[i] = (char) u[p++];
		minPoint.kind = (byte) u[p++];
		// When kind is 0, the value is signed little-endian: the unsigned low byte plus 256 times
		// the signed high byte, e.g. 0xFE 0xFF gives -2.
		if (minPoint.kind == 0)
		{
			minPoint.value = (short) u[p++];
			if (data[p] == -1)
			{
				minPoint.value += 256 * data[p++];
			}
			else
			{
				minPoint.value += 256 * data[p++];
			}
		}
		else
		{
			minPoint.value = u[p++];
			minPoint.value += 256 * u[p++];
		}
		maxPoint.kind = (byte) u[p++];
		if (maxPoint.kind == 0)
		{
			maxPoint.value = (short) u[p++];
			if (data[p] == -1)
			{
				maxPoint.value += 256 * data[p++];
			}
			else
			{
				maxPoint.value += 256 * data[p++];
			}
		}
		else
		{
			maxPoint.value = u[p++];
			maxPoint.value += 256 * u[p++];
		}
		// Bytes 15 to 19; mode, at byte 17, decides what follows from byte 20.
		controlRO  	  = (byte) u[p++];
		outputType = (byte) u[p++];
		mode     = (byte) u[p++];
		flagG      = (byte) u[p++];
		flagH      = (byte) u[p++];
		// In these modes the panel fields are read in place of the label, and the early return
		// leaves labelBuffer with its old contents.
		if (mode == 2 || mode == 14) {
			curve.gaugeMin   = u[p++];
			curve.gaugeMin   += u[p++] * 256;
			curve.gaugeMax   = u[p++];
			curve.gaugeMax   += u[p++] * 256;
			curve.level       = (byte) u[p++];
			curve.needleY     = u[p++];
			curve.needleY     += u[p++] * 256;
			curve.value       = u[p++];
			curve.value       += u[p++] * 256;
			curve.angle       = u[p++];
			curve.angle       += u[p++] * 256;
			curve.startAngle  = u[p++];
			curve.startAngle  += u[p++] * 256;
			curve.endAngle    = u[p++];
			curve.endAngle    += u[p++] * 256;
			curve.radius      = u[p++];
			curve.radius      += u[p++] * 256;
			curve.flagK       = (byte) u[p++];
			curve.flagL       = (byte) u[p++];
			curve.flagM       = (byte) u[p++];
			curve.count       = u[p++];
			curve.count       += u[p++] * 256;
			for (int i = 0; i < curve.samples.length; i++) {
				curve.samples[i] = (byte) u[p++];
			}
			return;
		}
		// Fills bytes 20 to 31, ending exactly at the record's length.
		for (int i = 0; i < labelBuffer.length; i++) labelBuffer[i] = (char) u[p++];
	}
	
	public byte[] toBytes() {
		byte[] data = new byte[32];
		int p = 0;
		for (int i = 0; i < name.length; i++) data[p++] = (byte) name[i];
		data[p++] = (byte) minPoint.kind;
		// The byte cast keeps the low 8 bits and >> 8 brings bits 8 to 15 down, so -2 is written
		// as 0xFE, 0xFF, which fromBytes reads back as -2 for kind 0.
		data[p++] = (byte) minPoint.value;
		data[p++] = (byte) (minPoint.value >> 8);
		data[p++] = (byte) maxPoint.kind;
		data[p++] = (byte) maxPoint.value;
		data[p++] = (byte) (maxPoint.value >> 8);
		data[p++] = (byte) controlRO;
		data[p++] = (byte) outputType;
		data[p++] = (byte) mode;
		data[p++] = (byte) flagG;
		data[p++] = (byte) flagH;
		// Must use the same mode test as fromBytes so both sides agree on where the panel fields
		// sit.
		if (mode == 2 || mode == 14) {
			data[p++] = (byte) (curve.gaugeMin % 256);
			data[p++] = (byte) (curve.gaugeMin / 256);
			data[p++] = (byte) (curve.gaugeMax % 256);
			data[p++] = (byte) (curve.gaugeMax / 256);
			data[p++] =        curve.level;
			data[p++] = (byte) (curve.needleY % 256);
			data[p++] = (byte) (curve.needleY / 256);
			data[p++] = (byte) (curve.value % 256);
			data[p++] = (byte) (curve.value / 256);
			data[p++] = (byte) (curve.angle % 256);
			data[p++] = (byte) (curve.angle / 256);
			data[p++] = (byte) (curve.startAngle % 256);
			data[p++] = (byte) (curve.startAngle / 256);
			data[p++] = (byte) (curve.endAngle % 256);
			data[p++] = (byte) (curve.endAngle / 256);
			data[p++] = (byte) (curve.radius % 256);
			data[p++] = (byte) (curve.radius / 256);
			data[p++] =        curve.flagK;
			data[p++] =        curve.flagL;
			data[p++] =        curve.flagM;
			data[p++] = (byte) (curve.count % 256);
			data[p++] = (byte) (curve.count / 256);
			for (int i = 0; i < curve.samples.length; i++)
				data[p++] = curve.samples[i];
			return data;
		}
		// Each label char is written as its low 8 bits.
		for (int i = 0; i < labelBuffer.length; i++) data[p++] = (byte) labelBuffer[i];
		return data;
	}
	
	public final boolean hasCurve() {
		// True for modes 2, 6, 7, 8 and 9; mode 14 switches the byte layout but is not in this
		// set.
		return mode == 2 || mode == 6 || mode == 7 || mode == 8 || mode == 9;
	}
}
