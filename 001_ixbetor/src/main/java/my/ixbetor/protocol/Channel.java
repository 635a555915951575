package my.ixbetor.protocol;

/**
 * One channel record of a class-2 settings block. Each block reads its own subset of these fields
 * in its own order; the trailing arrays are sized so that every block's channels fill it exactly.
 * The block passed in is not kept.
 */
public final class Channel
{
    // read and written by SettingsBlock2
    public short byte00;
    public short byte01;
    public short byte02;
    public short byte03;
    public short byte04;
    public short byte05;
    public short byte06;
    public short byte07;
    public short byte08;
    public short byte09;
    public short byte10;
    public short byte11;
    public short byte12;
    public short byte13;
    public short byte14;
    public short byte15;
    public short byte16;
    public short byte17;
    public short byte18;
    public short byte19;
    public short byte20;
    public short byte21;
    public short byte22;
    public short byte23;
    public short byte24;
    public short byte25;
    public short byte26;
    public short byte27;
    public short byte28;
    public short byte29;
    public short byte30;
    public short byte31;
    public short byte32;
    public short byte33;
    public short byte34;
    public short byte35;
    public short byte36;
    public short byte37;
    public short byte38;
    public short byte39;
    public short byte40;
    public short byte41;
    public short byte42;
    public short byte43;
    public short byte44;
    public short byte45;
    public short byte46;
    public short byte47;
    public short[] bytes48 = new short[4];

    // read and written by MainBlock
    public byte kind;
    public byte unit;
    public byte divisor;
    public byte dp1;
    public byte dp2;
    public byte range;
    public byte scale;
    public byte gain;
    public byte offset;
    public byte b1;
    public byte state;
    public byte b3;
    public byte status;
    public byte limit;
    public byte bias;
    public byte sync;
    public byte sub;
    public byte control;
    public byte mode;
    public byte delay;
    public byte sig0;
    public byte sig1;
    public byte sig2;
    public byte id0;
    public byte id1;
    public byte option;
    public byte phase;
    public byte format;
    public byte data;
    public byte marker0;
    public byte marker1;
    public byte reserved;
    public byte flags;
    public byte tag;
    public byte tag2;
    public byte ofs0;

    // read and written by MainBlock2
    public byte lowRange;
    public byte highRange;
    public byte decPoint;
    public byte lowAlarm;
    public byte highAlarm;
    public byte averageTime;
    public byte dampingTime;
    public byte attenuation;
    public byte gainFactor;
    public byte polarity;
    public byte errorMode;
    public byte errorOpen;
    public byte errorShort;
    public byte jumper;
    public byte crc;
    public byte span;
    public byte lockFlag;
    public byte checkSum;
    public byte clearFlag;
    public byte sens;
    public byte errorSub;
    public byte stored;
    public byte extraFlag;
    public byte extraLow;
    public byte extraHigh;
    public byte extraMode;
    public byte unused1;
    public byte unused2;
    public byte unused3;
    public byte tara;
    public byte gross;

    // read and written by BatteryFrame
    public short chA;
    public short chB;
    public short chC;
    public short chD;
    public short chE;
    public short chF;
    public short chG;
    public short chH;
    public short chI;
    public short chJ;
    public short chK;
    public short chL;
    public short chM;
    public short chN;
    public short chO;
    public short chP;
    public short chQ;
    public short chR;
    public short chS;
    public short chT;
    public short chU;
    public short chV;
    public short chW;
    public short chX;
    public short chY;
    public short chZ;
    public short chAa;
    public short chAb;
    public short chAc;
    public short chAd;
    public short chAe;
    public short chAf;
    public short chAg;
    public byte chAh;
    public short chAi;
    public short chAj;

    // read and written by SensorFrame
    public byte chAk;
    public byte chAl;
    public byte chAm;
    public byte chAn;
    public byte chAo;
    public byte chAp;
    public byte chAq;
    public byte chAr;
    public byte chAs;
    public byte chAt;
    public byte chAu;
    public byte chAv;
    public byte chAw;
    public byte chAx;
    public byte chAy;
    public byte chAz;
    public byte[] chBa = new byte[10];

    // read and written by ChannelBlock
    public byte chanA;
    public short chanB;
    public short chanC;
    public short chanD;
    public short chanE;
    public short chanF;
    public short chanG;
    public short chanH;
    public short chanI;
    public short chanJ;
    public short chanK;
    public short chanL;
    public short chanM;
    public short chanN;
    public short chanO;
    public short chanUpX;
    public short chanUpY;
    public short chanR;
    public short chanS;
    public short chanT;
    public short chanUpZ;
    public short chanV;
    public short chanW;
    public short chanX;
    public short chanAa;
    public short chanZ;
    public byte chanUpA;
    public short chanUpB;
    public short chanUpC;
    public byte chanUpD;
    public byte chanUpE;
    public byte chanUpF;
    public byte chanAb;
    public byte chanUpH;
    public byte chanUpI;
    public byte chanAc;

    // read and written by ProfileBlock
    public byte chanAd;
    public byte chanAe;
    public byte chanAf;
    public byte chanAg;
    public short chanAL;
    public short chanAM;
    public short chanAN;
    public byte chanAk;
    public byte chanAl;
    public byte chanAq;
    public byte chanAr;
    public byte[] chanAt = new byte[68];

    public Channel(SettingsBlock2 block)
    {
    }
}
