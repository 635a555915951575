/*
 * Converts a fixed 227-byte settings package to and from inherited fields. decode turns every byte
 * into an unsigned value and assigns offsets in order. encode writes the same fields back at the
 * same offsets. One running index walks the package in both directions, so the two methods must
 * stay in step field by field. The three arrays sized in the constructor set the widths of the
 * repeated blocks. Their lengths, together with the single settings, must add up to 227 for every
 * offset to line up.
 */
package my.ixbetor.drive.config;

import my.ixbetor.history.pump.DefrostSchedule;

// 227-byte extended configuration package; settingN holds the unsigned byte at package offset N
public final class ExtendedConfig extends DefrostSchedule
{
  
	  /**
	   * settings137 is assigned twice; only the second array, of 90 entries, remains.
	   */
	  public ExtendedConfig()
	  {
	    this.settings137 = new short[26];
	    // These lengths fix the layout: settings81 spans offsets 81 to 97 and settings99 spans 99
	    // to 107. Changing either length shifts every later field and upsets the 227-byte total
	    // that decode and encode both assume.
	    this.settings81 = new short[17];
	    this.settings99 = new short[9];
	    // The 90 entries span offsets 137 to 226. With them the layout totals exactly 227: 78
	    // single settings, three more bytes, 17, one, 9, three, rowState, 25 and 90.
	    this.settings137 = new short[90];
	  }

	  /**
	   * Reads the package strictly in offset order with one running index i. Each single
	   * assignment consumes one byte and each array loop consumes one byte per entry. Any length
	   * other than 227 is skipped silently, with no exception, and every field keeps its previous
	   * value.
	   */
	  @Override
	  public final void decode(byte[] dataPkg) {
		  if(dataPkg.length == 227) {
	    int i;
	    // A short copy is needed because Java bytes are signed; widening to short lets values from
	    // 128 to 255 stay positive.
	    short[] rawData = new short[dataPkg.length];
	    for (i = 0; i < rawData.length; i++) {
	      // Adding 256 before the modulo maps the signed range onto 0 to 255. For example, byte -1
	      // gives 255 % 256 = 255, and byte 5 gives 261 % 256 = 5.
	      rawData[i] = (short)((256 + dataPkg[i]) % 256);
	    }
	    i = 0;
	    // Offsets 0 to 77 go one to one into setting0 to setting77 as unsigned values, so none of
	    // these can be negative after decode.
	    this.setting0 = rawData[i];
	    i++;
	    this.setting1 = rawData[i];
	    i++;
	    this.setting2 = rawData[i];
	    i++;
	    this.setting3 = rawData[i];
	    i++;
	    this.setting4 = rawData[i];
	    i++;
	    this.setting5 = rawData[i];
	    i++;
	    this.setting6 = rawData[i];
	    i++;
	    this.setting7 = rawData[i];
	    i++;
	    this.setting8 = rawData[i];
	    i++;
	    this.setting9 = rawData[i];
	    i++;
	    this.setting10 = rawData[i];
	    i++;
	    this.setting11 = rawData[i];
	    i++;
	    this.setting12 = rawData[i];
	    i++;
	    this.setting13 = rawData[i];
	    i++;
	    this.setting14 = rawData[i];
	    i++;
	    this.setting15 = rawData[i];
	    i++;
	    this.setting16 = rawData[i];
	    i++;
	    this.setting17 = rawData[i];
	    i++;
	    this.setting18 = rawData[i];
	    i++;
	    this.setting19 = rawData[i];
	    i++;
	    this.setting20 = rawData[i];
	    i++;
	    this.setting21 = rawData[i];
	    i++;
	    this.setting22 = rawData[i];
	    i++;
	    this.setting23 = rawData[i];
	    i++;
	    this.setting24 = rawData[i];
	    i++;
	    this.setting25 = rawData[i];
	    i++;
	    this.setting26 = rawData[i];
	    i++;
	    this.setting27 = rawData[i];
	    i++;
	    this.setting28 = rawData[i];
	    i++;
	    this.setting29 = rawData[i];
	    i++;
	    this.setting30 = rawData[i];
	    i++;
	    this.setting31 = rawData[i];
	    i++;
	    this.setting32 = rawData[i];
	    i++;
	    this.setting33 = rawData[i];
	    i++;
	    this.setting34 = rawData[i];
	    i++;
	    this.setting35 = rawData[i];
	    i++;
	    this.setting36 = rawData[i];
	    i++;
	    this.setting37 = rawData[i];
	    i++;
	    this.setting38 = rawData[i];
	    i++;
	    this.setting39 = rawData[i];
	    i++;
	    this.setting40 = rawData[i];
	    i++;
	    this.setting41 = rawData[i];
	    i++;
	    this.setting42 = rawData[i];
	    i++;
	    this.setting43 = rawData[i];
	    i++;
	    this.setting44 = rawData[i];
	    i++;
	    this.setting45 = rawData[i];
	    i++;
	    this.setting46 = rawData[i];
	    i++;
	    this.setting47 = rawData[i];
	    i++;
	    this.setting48 = rawData[i];
	    i++;
	    this.setting49 = rawData[i];
	    i++;
	    this.setting50 = rawData[i];
	    i++;
	    this.setting51 = rawData[i];
	    i++;
	    this.setting52 = rawData[i];
	    i++;
	    this.setting53 = rawData[i];
	    i++;
	    this.setting54 = rawData[i];
	    i++;
	    this.setting55 = rawData[i];
	    i++;
	    this.setting56 = rawData[i];
	    i++;
	    this.setting57 = rawData[i];
	    i++;
	    this.setting58 = rawData[i];
	    i++;
	    this.setting59 = rawData[i];
	    i++;
	    this.setting60 = rawData[i];
	    i++;
	    this.setting61 = rawData[i];
	    i++;
	    this.setting62 = rawData[i];
	    i++;
	    this.setting63 = rawData[i];
	    i++;
	    this.setting64 = rawData[i];
	    i++;
	    this.setting65 = rawData[i];
	    i++;
	    this.setting66 = rawData[i];
	    i++;
	    this.setting67 = rawData[i];
	    i++;
	    this.setting68 = rawData[i];
	    i++;
	    this.setting69 = rawData[i];
	    i++;
	    this.setting70 = rawData[i];
	    i++;
	    this.setting71 = rawData[i];
	    i++;
	    this.setting72 = rawData[i];
	    i++;
	    this.setting73 = rawData[i];
	    i++;
	    this.setting74 = rawData[i];
	    i++;
	    this.setting75 = rawData[i];
	    i++;
	    this.setting76 = rawData[i];
	    i++;
	    this.setting77 = rawData[i];
	    i++;
	    // From offset 78 on, most single settings are cast back to byte, so received values above
	    // 127 are held as negatives; 200, for example, becomes -56.
	    this.setting78 = (byte)rawData[i];
	    // Rebuilds the unsigned value from the signed byte. For -56 (0xC8), the top bit gives 0x80
	    // = 128 and the low seven bits give 0x48 = 72, so the sum is 200.
	    this.unsignedSetting78 = (this.setting78 & 0x80);
	    this.unsignedSetting78 += (this.setting78 & 0x7F);

	    i++;
	    this.setting79 = (byte)rawData[i];
	    i++;
	    // setting80 sits at offset 80, and the array that follows starts at 81.
	    this.setting80 = (byte)rawData[i];
	    i++;
	    // Each loop advances i once per entry, so i is 98 after settings81 and 108 after
	    // settings99.
	    for (int j = 0; j < this.settings81.length; j++) {
	      this.settings81[j] = rawData[i];
	      i++;
	    }
	    this.setting98 = (byte)rawData[i];
	    i++;
	    for (int j = 0; j < this.settings99.length; j++) {
	      this.settings99[j] = rawData[i];
	      i++;
	    }
	    this.setting108 = (byte)rawData[i];
	    i++;
	    this.setting109 = (byte)rawData[i];
	    i++;
	    this.setting110 = (byte)rawData[i];
	    i++;
	    // rowState takes offset 111, between setting110 and setting112.
	    this.rowState = (byte)rawData[i];
	    i++;
	    this.setting112 = (byte)rawData[i];
	    i++;
	    this.setting113 = (byte)rawData[i];
	    i++;
	    this.setting114 = (byte)rawData[i];
	    i++;
	    this.setting115 = (byte)rawData[i];
	    i++;
	    this.setting116 = (byte)rawData[i];
	    i++;
	    this.setting117 = (byte)rawData[i];
	    i++;
	    this.setting118 = (byte)rawData[i];
	    i++;
	    this.setting119 = (byte)rawData[i];
	    i++;
	    this.setting120 = (byte)rawData[i];
	    i++;
	    this.setting121 = (byte)rawData[i];
	    i++;
	    this.setting122 = (byte)rawData[i];
	    i++;
	    this.setting123 = (byte)rawData[i];
	    i++;
	    this.setting124 = (byte)rawData[i];
	    i++;
	    this.setting125 = (byte)rawData[i];
	    i++;
	    this.setting126 = (byte)rawData[i];
	    i++;
	    this.setting127 = (byte)rawData[i];
	    i++;
	    this.setting128 = (byte)rawData[i];
	    i++;
	    this.setting129 = (byte)rawData[i];
	    i++;
	    this.setting130 = (byte)rawData[i];
	    i++;
	    this.setting131 = (byte)rawData[i];
	    i++;
	    // The byte at offset 132 is kept in setting132, but encode writes zero at that offset
	    // instead. A decode followed by an encode therefore does not reproduce this byte.
	    this.setting132 = (byte)rawData[i];
	    i++;
	    this.setting133 = (byte)rawData[i];
	    i++;
	    this.setting134 = (byte)rawData[i];
	    i++;
	    this.setting135 = (byte)rawData[i];
	    i++;
	    this.setting136 = (byte)rawData[i];
	    i++;
	    // The last block fills offsets 137 to 226. With exactly 90 entries, i ends at 227, the
	    // package length.
	    for (int j = 0; j < this.settings137.length; j++) {
	      this.settings137[j] = rawData[i];
	      i++;
	    }
		  }
	  }

	  /**
	   * Builds a new 227-byte package from the current fields, in the order decode reads them.
	   * Field ranges are not checked, so each value keeps only its low eight bits; a setting of
	   * 300 (0x12C), for example, is written as 0x2C = 44.
	   */
	  @Override
	  public final byte[] encode() {
	    byte[] dataPkg = new byte[227];
	    int i = 0;
	    // For offsets 0 to 77 the unsigned values cast back to the same bit pattern, so 255 is
	    // stored as byte -1, which is 0xFF.
	    dataPkg[i] = (byte)this.setting0;
	    i++;
	    dataPkg[i] = (byte)this.setting1;
	    i++;
	    dataPkg[i] = (byte)this.setting2;
	    i++;
	    dataPkg[i] = (byte)this.setting3;
	    i++;
	    dataPkg[i] = (byte)this.setting4;
	    i++;
	    dataPkg[i] = (byte)this.setting5;
	    i++;
	    dataPkg[i] = (byte)this.setting6;
	    i++;
	    dataPkg[i] = (byte)this.setting7;
	    i++;
	    dataPkg[i] = (byte)this.setting8;
	    i++;
	    dataPkg[i] = (byte)this.setting9;
	    i++;
	    dataPkg[i] = (byte)this.setting10;
	    i++;
	    dataPkg[i] = (byte)this.setting11;
	    i++;
	    dataPkg[i] = (byte)this.setting12;
	    i++;
	    dataPkg[i] = (byte)this.setting13;
	    i++;
	    dataPkg[i] = (byte)this.setting14;
	    i++;
	    dataPkg[i] = (byte)this.setting15;
	    i++;
	    dataPkg[i] = (byte)this.setting16;
	    i++;
	    dataPkg[i] = (byte)this.setting17;
	    i++;
	    dataPkg[i] = (byte)this.setting18;
	    i++;
	    dataPkg[i] = (byte)this.setting19;
	    i++;
	    dataPkg[i] = (byte)this.setting20;
	    i++;
	    dataPkg[i] = (byte)this.setting21;
	    i++;
	    dataPkg[i] = (byte)this.setting22;
	    i++;
	    dataPkg[i] = (byte)this.setting23;
	    i++;
	    dataPkg[i] = (byte)this.setting24;
	    i++;
	    dataPkg[i] = (byte)this.setting25;
	    i++;
	    dataPkg[i] = (byte)this.setting26;
	    i++;
	    dataPkg[i] = (byte)this.setting27;
	    i++;
	    dataPkg[i] = (byte)this.setting28;
	    i++;
	    dataPkg[i] = (byte)this.setting29;
	    i++;
	    dataPkg[i] = (byte)this.setting30;
	    i++;
	    dataPkg[i] = (byte)this.setting31;
	    i++;
	    dataPkg[i] = (byte)this.setting32;
	    i++;
	    dataPkg[i] = (byte)this.setting33;
	    i++;
	    dataPkg[i] = (byte)this.setting34;
	    i++;
	    dataPkg[i] = (byte)this.setting35;
	    i++;
	    dataPkg[i] = (byte)this.setting36;
	    i++;
	    dataPkg[i] = (byte)this.setting37;
	    i++;
	    dataPkg[i] = (byte)this.setting38;
	    i++;
	    dataPkg[i] = (byte)this.setting39;
	    i++;
	    dataPkg[i] = (byte)this.setting40;
	    i++;
	    dataPkg[i] = (byte)this.setting41;
	    i++;
	    dataPkg[i] = (byte)this.setting42;
	    i++;
	    dataPkg[i] = (byte)this.setting43;
	    i++;
	    dataPkg[i] = (byte)this.setting44;
	    i++;
	    dataPkg[i] = (byte)this.setting45;
	    i++;
	    dataPkg[i] = (byte)this.setting46;
	    i++;
	    dataPkg[i] = (byte)this.setting47;
	    i++;
	    dataPkg[i] = (byte)this.setting48;
	    i++;
	    dataPkg[i] = (byte)this.setting49;
	    i++;
	    dataPkg[i] = (byte)this.setting50;
	    i++;
	    dataPkg[i] = (byte)this.setting51;
	    i++;
	    dataPkg[i] = (byte)this.setting52;
	    i++;
	    dataPkg[i] = (byte)this.setting53;
	    i++;
	    dataPkg[i] = (byte)this.setting54;
	    i++;
	    dataPkg[i] = (byte)this.setting55;
	    i++;
	    dataPkg[i] = (byte)this.setting56;
	    i++;
	    dataPkg[i] = (byte)this.setting57;
	    i++;
	    dataPkg[i] = (byte)this.setting58;
	    i++;
	    dataPkg[i] = (byte)this.setting59;
	    i++;
	    dataPkg[i] = (byte)this.setting60;
	    i++;
	    dataPkg[i] = (byte)this.setting61;
	    i++;
	    dataPkg[i] = (byte)this.setting62;
	    i++;
	    dataPkg[i] = (byte)this.setting63;
	    i++;
	    dataPkg[i] = (byte)this.setting64;
	    i++;
	    dataPkg[i] = (byte)this.setting65;
	    i++;
	    dataPkg[i] = (byte)this.setting66;
	    i++;
	    dataPkg[i] = (byte)this.setting67;
	    i++;
	    dataPkg[i] = (byte)this.setting68;
	    i++;
	    dataPkg[i] = (byte)this.setting69;
	    i++;
	    dataPkg[i] = (byte)this.setting70;
	    i++;
	    dataPkg[i] = (byte)this.setting71;
	    i++;
	    dataPkg[i] = (byte)this.setting72;
	    i++;
	    dataPkg[i] = (byte)this.setting73;
	    i++;
	    dataPkg[i] = (byte)this.setting74;
	    i++;
	    dataPkg[i] = (byte)this.setting75;
	    i++;
	    dataPkg[i] = (byte)this.setting76;
	    i++;
	    dataPkg[i] = (byte)this.setting77;
	    i++;
	    // setting78 and setting79 are already bytes and go in without a cast. unsignedSetting78
	    // plays no part here, so setting78 alone decides offset 78.
	    dataPkg[i] = this.setting78;
	    i++;
	    dataPkg[i] = this.setting79;
	    i++;
	    // i stays at 80 with no increment, because every later write uses ++i, which steps to the
	    // next offset before writing; the first settings81 entry therefore lands at 81.
	    dataPkg[i] = (byte)this.setting80;
	    for (int j = 0; j < this.settings81.length; j++) {
	      dataPkg[(++i)] = (byte)this.settings81[j];
	    }
	    // Pre-increment keeps decode's layout: setting98 at 98, settings99 at 99 to 107, and the
	    // single settings from 108 onward.
	    dataPkg[(++i)] = (byte)this.setting98;
	    for (int j = 0; j < this.settings99.length; j++) {
	      dataPkg[(++i)] = (byte)this.settings99[j];
	    }
	    dataPkg[(++i)] = (byte)this.setting108;
	    dataPkg[(++i)] = (byte)this.setting109;
	    dataPkg[(++i)] = (byte)this.setting110;
	    // rowState goes back to offset 111, matching decode.
	    dataPkg[(++i)] = (byte)this.rowState;
	    dataPkg[(++i)] = (byte)this.setting112;
	    dataPkg[(++i)] = (byte)this.setting113;
	    dataPkg[(++i)] = (byte)this.setting114;
	    dataPkg[(++i)] = (byte)this.setting115;
	    dataPkg[(++i)] = (byte)this.setting116;
	    dataPkg[(++i)] = (byte)this.setting117;
	    dataPkg[(++i)] = (byte)this.setting118;
	    dataPkg[(++i)] = (byte)this.setting119;
	    dataPkg[(++i)] = (byte)this.setting120;
	    dataPkg[(++i)] = (byte)this.setting121;
	    dataPkg[(++i)] = (byte)this.setting122;
	    dataPkg[(++i)] = (byte)this.setting123;
	    dataPkg[(++i)] = (byte)this.setting124;
	    dataPkg[(++i)] = (byte)this.setting125;
	    dataPkg[(++i)] = (byte)this.setting126;
	    dataPkg[(++i)] = (byte)this.setting127;
	    dataPkg[(++i)] = (byte)this.setting128;
	    dataPkg[(++i)] = (byte)this.setting129;
	    dataPkg[(++i)] = (byte)this.setting130;
	    dataPkg[(++i)] = (byte)this.setting131;
	    dataPkg[(++i)] = 0; // offset 132 is always sent as zero
	    dataPkg[(++i)] = (byte)this.setting133;
	    dataPkg[(++i)] = (byte)this.setting134;
	    dataPkg[(++i)] = (byte)this.setting135;
	    dataPkg[(++i)] = (byte)this.setting136;
	    // After setting136 at offset 136, the 90 entries fill offsets 137 to 226, the last byte of
	    // the package.
	    for (int j = 0; j < this.settings137.length; j++) {
	      dataPkg[(++i)] = (byte)this.settings137[j];
	    }
	    // A new array is built on each call, so the caller can keep or change it without affecting
	    // this object.
	    return dataPkg;
	  }
}
