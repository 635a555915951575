package my.ixbetor.packet;

import my.ixbetor.alarm.Block;

/**
 * Plain data holder; every array and Tag2 reference starts null until it is assigned.
 */
public class Snapshot 
{
	public byte flagN;
	public byte flagO;
	public byte flagP;

	public byte[] bytesQ;
	public short[] valuesR;
	public short[] valuesS;
	public int totalT;
	public byte flagU;
	public byte flagV;
	public short valueW;
	public byte flagX;
	public byte flagY;
	public byte flagZ;
	public byte flagAa;
	public byte flagAb;
	public byte flagAc;
	public byte flagAd;
	public byte flagAe;
	public byte flagAf;
	public byte flagAg;
	public byte flagAh;
	public byte flagAi;
	public byte flagAj;
	public byte flagAk;
	public byte flagAl;
	public byte flagAm;
	public byte flagAn;
	public byte flagAo;
	public byte flagAp;
	public byte flagAq;
	public byte flagAr;
	public byte flagAs;
	public Tag2 tagAt;
	public Tag2 tagAu;
	public Tag2 tagAv;
	public Tag2 tagAw;
	public Tag2 tagAx;
	public Tag2 tagAy;
	public Tag2 tagAz;
	public Tag2 tagAA;
	public Block blockAB;
	public short[] valuesAC;
	public byte flagAD;
	public byte flagAE;
	public byte flagAF;
	public byte flagAG;
	public byte flagAH;
	public byte flagAI;
	public Tag2 tagAJ;
	public Tag2 tagAK;
	
	public short[] valuesAL;
	public short[] valuesAM;
	public short[] valuesAN;
	public short valueAO;
	public short valueAP;
	public byte[] bytesAQ;
	public short valueAR;
	public short valueAS;
	public short valueAT;
	public short valueAU;
	public short valueAV;
	public byte flagAW;
	public byte flagAX;
	public short valueAY;
	public short valueAZ;

	public byte headerA;
	public byte headerB;
	public byte headerC;
	public byte[] nameBytes;
	public short[] wordsA;
	public short[] wordsB;
	public int total;
	public byte codeU;
	public byte codeV;
	public short sizeW;
	public byte flagW;
	public byte[] extraBytes;

	public byte[] configBytes;
	public short[] smallTable;
	public short[] largeTable;
	public short configWord;
	public byte firstConfigByte;
	public byte secondConfigByte;
	public byte thirdConfigByte;

	public short firstValue;
	public short secondValue;
	public short thirdValue;
	public short fourthValue;
	public short fifthValue;
	public short sixthValue;
	public byte stateByte;
	public short firstExtendedValue;
	public short secondExtendedValue;

	public short wordA;
	public short wordB;
	public short wordC;
	public short wordD;
	public short wordE;
	public short wordF;
	public byte byteG;
	public short wordH;
	public short wordI;

	public byte[] tag;
	public short[] values;
	public short[] extras;
	public short count;
	public byte flagA;
	public byte flagB;
	public byte kindA;
	public byte kindB;
	public byte kindC;

	public byte[] codes;
	public short[] words;
	public byte stateA;
	public byte stateB;
	public short stateWord;

}
