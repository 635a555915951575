/*
 * Holds the decoded state of one unit as public fields that a subclass fills from bytes. Arrays
 * initialised here exist from construction. circuits, inputLevels, outputLevels, limitsLow and
 * limitsHigh stay null until a subclass constructor allocates them. Elements of stages and
 * schedules also start null. UnitStateCurrent and UnitStateLegacy allocate the same eight-entry
 * arrays and create the stages, so code that walks these arrays needs one of those constructors to
 * have run first.
 */
package my.ixbetor.packet;

public class UnitState 
{
	public byte     unitAddress;
	public byte		unitType;
	public int      serialNumber;
	public short    firmwareVersion;

	/**
	 * Null here; both subclasses create eight CircuitState objects.
	 */
	public CircuitState[] circuits;
	
	public int runTime;
	public int totalTime;
	
	public short setpointA;
	public short setpointB;
	public short setpointC;

	public byte  modeA;
	public byte  modeB;
	
	public short statusWord;
	public byte  stateA;
	public byte   stateB;
	
	/**
	 * These four arrays stay null until a subclass constructor gives each of them eight entries.
	 */
	public short[] inputLevels;
	public short[] outputLevels;

	public short[] limitsLow;
	public short[] limitsHigh;

	/**
	 * UnitStateCurrent.fromBytes steps through the bytes by each array's length. Changing the
	 * length of any decoded array here shifts every field read after it.
	 */
	public short[] offsets = new short[8];
	public short[] gains = new short[8];
	public short[] delays = new short[8];
	
	public byte   flagD;
	public short[]  timers = new short[8];

	public short counterF;
	
	public byte[]  codesG = new byte[8]; 	  
	public byte[]  codesH = new byte[8];
	
	
	/**
	 * Although declared int, UnitStateCurrent.fromBytes stores one byte per entry here, so values
	 * stay in 0..255.
	 */
	public int[]  counters = new int[8];
	public short valueJ;
	public short valueK;
	public short valueL;
	public int totalM;
	public short valueN;
	public short valueO;
	public short valueP;
	public short valueQ;
	/**
	 * bytesR, valuesBq, tail, rawBytes and tailBytes have no initialiser, so they start null,
	 * unlike the eight-entry arrays around them.
	 */
	public byte[] bytesR;
	public byte flagS;
	public int totalT;
	public byte flagU;
	public short valueV;
	public short valueW;
	public byte flagX;
	public short valueY;
	public short valueZ;
	public short valueAa;
	public int totalAb;
	public short valueAc;
	public short valueAd;
	public byte flagAe;
	public byte flagAf;
	public byte[] bytesAg = new byte[2];
	public byte flagAh;
	public int totalAi;
	public byte flagAj;
	public byte flagAk;
	public short[] wordsAl = new short[2];
	public short[] wordsAm = new short[2];
	public short valueAn;
	public short valueAo;
	public short valueAp;
	public byte flagAq;
	public int totalAr;
	public int totalAs;
	public byte flagAt;
	public int totalAu;
	public byte flagAv;
	public short valueAw;
	public short valueAx;
	public short valueAy;
	public byte[] bytesAz = new byte[9];
	public int totalAA;
	public short valueAB;
	public short valueAC;
	public short valueAD;
	public short valueAE;
	public byte flagAF;
	public short valueAG;
	
	/**
	 * Elements start null, and neither subclass constructor fills this array, unlike stages.
	 */
	public Schedule[] schedules = new Schedule[12];
	
	public short[] valuesAI = new short[8];
	public short[] valuesAJ = new short[8];
	public byte[] bytesAK = new byte[8];
	/**
	 * UnitStateCurrent.fromBytes fills each entry from four bytes, low byte first.
	 */
	public int[] intsAL = new int[8];
	/**
	 * Elements start null until a subclass constructor creates eight Stage objects;
	 * UnitStateCurrent.fromBytes then fills them.
	 */
	public Stage[] stages = new Stage[8];
	public short valueAN;
	public short[] valuesAO = new short[8];
	public short[] valuesAP = new short[8];
	public short[] valuesAQ = new short[8];
	public short valueAR;
	public short[] valuesAS = new short[8];
	public short[] valuesAT = new short[8];
	public short[] valuesAU = new short[8];
	public short[] valuesAV = new short[8];
	public short[] valuesAW = new short[8];
	public short[] valuesAX = new short[8];
	public short[] valuesAY = new short[8];
	public short[] valuesAZ = new short[8];
	public short[] valuesBa = new short[8];
	public short[] valuesBb = new short[8];
	public short[] valuesBc = new short[8];
	public int totalBd;
	public int totalBe;
	public short valueBf;
	public short valueBg;
	public short valueBh;
	public byte flagBi;
	public byte flagBj;
	public short valueBk;
	public short valueBl;
	public short valueBm;
	public short valueBn;
	public short valueBo;
	public byte flagBp;
	public short[] valuesBq;
	public int totalBr;
	public short valueBs;
	public short valueBt;
	public short valueBu;
	public short valueBv;
	public short valueBw;
	public short valueBx;
	public short valueBy;
	public short valueBz;
	public short valueBA;
	public short valueBB;
	public short valueBC;
	public short valueBD;
	public short valueBE;
	public short valueBF;
	public byte flagBG;
	public short valueBH;
	public byte subState;
	public byte[] tail;
	public byte mode;
	public byte state;
	public byte flagAt26;
	public short counterAt27;
	public short valueAt30;
	public short valueAt32;
	public short valueAt37;
	public int totalAt39;
	public short valueAt43;
	public short valueAt45;
	public short valueAt49;
	public short valueAt51;
	public byte flagAt55;
	public int totalAt56;
	public byte flagAt61;
	public short valueAt62;
	public short valueAt64;
	public int totalAt66;
	public short trailingValue;
	public byte[] rawBytes;
	public byte delayFlag;
	public byte optionFlag;
	public byte primaryFlag;
	public byte secondaryFlag;
	public byte timerFlag;
	public byte[] channelFlags = new byte[8];
	public byte[] codes = new byte[8];
	public byte[] errorCodes = new byte[8];
	public byte[] flagBytes = new byte[8];
	public byte[] statusCodes = new byte[8];
	public int[] totals = new int[8];
	public short counterWord;
	public short cycleCount;
	public short extraLevelA;
	public short extraLevelB;
	public short extraLevelC;
	public short extraLevelD;
	public short extraLevelE;
	public short extraWord;
	public short finalValueA;
	public short finalValueB;
	public short primaryLevel;
	public int primaryTotal;
	public short primaryValue;
	public short secondaryLevel;
	public int secondaryTotal;
	public short secondaryValue;
	public short statusValue;
	public short timerCount;
	public short trailerValue;
	public short[] auxLevelsA = new short[8];
	public short[] auxLevelsB = new short[8];
	public short[] auxLevelsC = new short[8];
	public short[] auxLevelsD = new short[8];
	public int[] channelTotals = new int[8];
	public short[] channelValues = new short[8];
	public short[] endValues = new short[8];
	public short[] lastValues = new short[8];
	public short[] lowerBounds = new short[8];
	public short[] maxValues = new short[8];
	public short[] meanValues = new short[8];
	public short[] minValues = new short[8];
	public short[] peakValues = new short[8];
	public short[] rawLevels = new short[8];
	public short[] rawLimits = new short[8];
	public short[] startValues = new short[8];
	public short[] upperBounds = new short[8];

	

	public byte headerByte;
	public short headerWord;
	public byte midByte;
	public byte[] tailBytes;
	public short trailerWord;
}
