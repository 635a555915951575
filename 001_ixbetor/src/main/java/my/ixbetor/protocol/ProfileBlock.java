/*
 * Converts a 456-byte profile record to and from fields: 32 header bytes, then one record for each
 * of a fixed four channels. fromBytes widens every byte to its unsigned value, 0 to 255, before
 * storing it. Short fields therefore hold unsigned values, while byte fields get the signed value
 * back. toBytes narrows every field to its low 8 bits, in the same sequence. Each channel record
 * holds 36 single bytes, then the chanAt array, then two more bytes. The total is 456 only when
 * chanAt holds 68 bytes: 32 + 4 × (38 + 68) = 456.
 */
package my.ixbetor.protocol;

public final class ProfileBlock extends SettingsBlock2 {
	public short setA;
	public short setB;
	public short setC;
	public byte setCZ;
	public short setE;
	public short setF;
	public short setG;
	public short setH;
	public short setI;
	public short setJ;
	public short setDM;
	public short setDN;
	public short setDO;
	public short setN;
	public short setY;
	public short setP;
	public short setQ;
	public short setR;
	public short setS;
	public short setT;
	public short setU;
	public short setV;
	public short setW;
	public short setX;
	public short setDP;
	public short setDQ;
	public short setDR;
	public short setDS;
	public byte setCX;
	public short setBigC;
	public byte setDe;
	public short setBigE;


	public ProfileBlock()
	{
		// Replaces the array provided by the superclass with exactly four channels. This sets the
		// number of records both methods loop over.
		channels = new Channel[4];
		for (int i = 0; i < channels.length; i++)
		{
			channels[i] = new Channel (this);
		}
	}
	
	@Override
	public final void fromBytes(byte[] dataB) {
		// A buffer of the wrong length is dropped without error, and no field changes.
		if (dataB.length != 456)
			return;

		short[] data = new short[dataB.length];
		for (int i = 0; i < data.length; i++) {
			// For example, a raw byte of -56 becomes (-56 + 256) % 256 = 200, so setA and the
			// other short fields read as 0 to 255.
			data[i] = (short) ((dataB[i] + 256) % 256);
		}

		int i = 0;

		i++; setA = data[0];
		i++; setB = data[1];
		i++; setC = data[2];
		// The byte-typed header fields setCZ, setCX and setDe are narrowed back, so a raw 200 is
		// stored here as -56.
		i++; setCZ = (byte) data[3];
		i++; setE = data[4];
		i++; setF = data[5];
		i++; setG = data[6];
		i++; setH = data[7];
		i++; setI = data[8];
		i++; setJ = data[9];
		i++; setDM = data[10];
		i++; setDN = data[11];
		i++; setDO = data[12];
		i++; setN = data[13];
		i++; setY = data[14];
		i++; setP = data[15];
		i++; setQ = data[16];
		i++; setR = data[17];
		i++; setS = data[18];
		i++; setT = data[19];
		i++; setU = data[20];
		i++; setV = data[21];
		i++; setW = data[22];
		i++; setX = data[23];
		i++; setDP = data[24];
		i++; setDQ = data[25];
		i++; setDR = data[26];
		i++; setDS = data[27];
		i++; setCX = (byte) data[28];
		i++; setBigC = data[29];
		i++; setDe = (byte) data[30];
		i++; setBigE = data[31];


		// i enters at 32. Each channel consumes 38 single bytes plus chanAt.length. With a 68-byte
		// chanAt, channel j starts at 32 + 106 × j; for example, channel 3 spans bytes 350 to 455.
		for (int j = 0; j < channels.length; j++) {
			channels[j].chanAd = (byte) data[i++];
			channels[j].chanB = (data[i++]);
			channels[j].chanC = (data[i++]);
			channels[j].chanD = (data[i++]);
			channels[j].chanE = (data[i++]);
			channels[j].chanAe = (byte) data[i++];
			channels[j].chanAf = (byte) data[i++];
			channels[j].chanF = (data[i++]);
			channels[j].chanG = (data[i++]);
			channels[j].chanH = (data[i++]);
			channels[j].chanI = (data[i++]);
			channels[j].chanJ = (data[i++]);
			channels[j].chanK = (data[i++]);
			channels[j].chanL = (data[i++]);
			channels[j].chanM = (data[i++]);
			channels[j].chanAg = (byte) data[i++];
			channels[j].chanN = (data[i++]);
			channels[j].chanAL = (data[i++]);
			channels[j].chanAM = (data[i++]);
			channels[j].chanAN = (data[i++]);
			channels[j].chanO = (data[i++]);
			channels[j].chanAk = (byte) data[i++];
			channels[j].chanAl = (byte) data[i++];
			channels[j].chanUpX = (data[i++]);
			channels[j].chanUpY = (data[i++]);
			channels[j].chanR = (data[i++]);
			channels[j].chanS = (data[i++]);
			channels[j].chanT = (data[i++]);
			channels[j].chanUpZ = (data[i++]);
			channels[j].chanV = (data[i++]);
			channels[j].chanAq = (byte) data[i++];
			channels[j].chanAr = (byte) data[i++];
			channels[j].chanW = (data[i++]);
			channels[j].chanX = (data[i++]);
			channels[j].chanAa = (data[i++]);
			channels[j].chanZ = (data[i++]);
			// chanAt sits between chanZ and chanUpB and is filled in place. Its length comes from
			// the Channel object and shifts every offset after it.
			for (int c = 0; c < channels[j].chanAt.length; c++)
				channels[j].chanAt[c] = (byte) data[i++];
			channels[j].chanUpB = (data[i++]);
			channels[j].chanUpC = (data[i++]);
		}
	}

	@Override
	public final byte[] toBytes() {
		// A new buffer is built on every call. A shorter chanAt leaves the trailing bytes zero; a
		// longer one throws ArrayIndexOutOfBoundsException.
		var data = new byte[456];

		int i = 0;
		// The (byte) casts keep only the low 8 bits. A stored 200 becomes -56 again, and a short
		// field set to 300 is written as 44 (300 - 256).
		i++; data[0] = (byte) setA;
		i++; data[1] = (byte) setB;
		i++; data[2] = (byte) setC;
		i++; data[3] = (byte) setCZ;
		i++; data[4] = (byte) setE;
		i++; data[5] = (byte) setF;
		i++; data[6] = (byte) setG;
		i++; data[7] = (byte) setH;
		i++; data[8] = (byte) setI;
		i++; data[9] = (byte) setJ;
		i++; data[10] = (byte) setDM;
		i++; data[11] = (byte) setDN;
		i++; data[12] = (byte) setDO;
		i++; data[13] = (byte) setN;
		i++; data[14] = (byte) setY;
		i++; data[15] = (byte) setP;
		i++; data[16] = (byte) setQ;
		i++; data[17] = (byte) setR;
		i++; data[18] = (byte) setS;
		i++; data[19] = (byte) setT;
		i++; data[20] = (byte) setU;
		i++; data[21] = (byte) setV;
		i++; data[22] = (byte) setW;
		i++; data[23] = (byte) setX;
		i++; data[24] = (byte) setDP;
		i++; data[25] = (byte) setDQ;
		i++; data[26] = (byte) setDR;
		i++; data[27] = (byte) setDS;
		i++; data[28] = (byte) setCX;
		i++; data[29] = (byte) setBigC;
		i++; data[30] = (byte) setDe;
		i++; data[31] = (byte) setBigE;

		// These fields must be listed in exactly the order fromBytes reads them. Any mismatch
		// moves bytes between fields when a record is parsed and written back.
		for (int j = 0; j < channels.length; j++) {
			data[i++] = ((byte) channels[j].chanAd);
			data[i++] = ((byte) channels[j].chanB);
			data[i++] = ((byte) channels[j].chanC);
			data[i++] = ((byte) channels[j].chanD);
			data[i++] = ((byte) channels[j].chanE);
			data[i++] = ((byte) channels[j].chanAe);
			data[i++] = ((byte) channels[j].chanAf);
			data[i++] = ((byte) channels[j].chanF);
			data[i++] = ((byte) channels[j].chanG);
			data[i++] = ((byte) channels[j].chanH);
			data[i++] = ((byte) channels[j].chanI);
			data[i++] = ((byte) channels[j].chanJ);
			data[i++] = ((byte) channels[j].chanK);
			data[i++] = ((byte) channels[j].chanL);
			data[i++] = ((byte) channels[j].chanM);
			data[i++] = ((byte) channels[j].chanAg);
			data[i++] = ((byte) channels[j].chanN);
			data[i++] = ((byte) channels[j].chanAL);
			data[i++] = ((byte) channels[j].chanAM);
			data[i++] = ((byte) channels[j].chanAN);
			data[i++] = ((byte) channels[j].chanO);
			data[i++] = ((byte) channels[j].chanAk);
			data[i++] = ((byte) channels[j].chanAl);
			data[i++] = ((byte) channels[j].chanUpX);
			data[i++] = ((byte) channels[j].chanUpY);
			data[i++] = ((byte) channels[j].chanR);
			data[i++] = ((byte) channels[j].chanS);
			data[i++] = ((byte) channels[j].chanT);
			data[i++] = ((byte) channels[j].chanUpZ);
			data[i++] = ((byte) channels[j].chanV);
			data[i++] = ((byte) channels[j].chanAq);
			data[i++] = ((byte) channels[j].chanAr);
			data[i++] = ((byte) channels[j].chanW);
			data[i++] = ((byte) channels[j].chanX);
			data[i++] = ((byte) channels[j].chanAa);
			data[i++] = ((byte) channels[j].chanZ);
			for (int c = 0; c < channels[j].chanAt.length; c++)
				data[i++] = ((byte) channels[j].chanAt[c]);
			data[i++] = ((byte) channels[j].chanUpB);
			data[i++] = ((byte) channels[j].chanUpC);
		}

		return data;
	}

}
