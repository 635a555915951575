/*
 * Maps a fixed 96-byte block to and from record fields inherited from FixedRecord, one byte per
 * field. unpack turns each byte into an unsigned 0..255 value and assigns them in wire order. pack
 * writes the same fields in the same order, keeping each value's low eight bits. The two sequences
 * must stay in step, because moving or resizing a field in one but not the other shifts every
 * later byte.
 */
package my.ixbetor.blocks;

import my.ixbetor.exvdata.FixedRecord;

public class ConfigBlock96 extends FixedRecord {

  public ConfigBlock96(){
    // With spare23Array at 37 entries, the 56 single fields fill 96 bytes only if slot53Array holds 3
    // entries. A different size would overrun or underfill the buffer.
    spare23Array=new short[37];
  }
  @Override
  public void unpack(byte [] rcvBytes){
    // Any other length, including an empty array, leaves every field as it was and raises no
    // error; a null array throws NullPointerException here.
    if (rcvBytes.length==96){
      // bytes as unsigned values 0..255
      short [] block=new short[rcvBytes.length];
      for (int i=0;i<block.length;i++) {
        // Adding 256 before the modulo lifts negative bytes into range: -56 becomes 200 % 256 =
        // 200, while 100 gives 356 % 256 = 100.
        block[i]=(short)((rcvBytes[i]+256) % 256);
      }
      // i is the running read offset and each assignment takes the next byte, so the statement
      // order below is the byte layout.
      int i=0;
      slot0               = block[i++];
      slot2               = block[i++];
      slot3               = block[i++];
      slot4               = block[i++];
      slot5               = block[i++];
      slot6               = block[i++];
      slot7               = block[i++];

      slot8               = block[i++];
      slot9               = block[i++];
      slot10               = block[i++];
      slot11               = block[i++];
      slot12               = block[i++];
      slot15               = block[i++];
      slot16               = block[i++];
      slot17               = block[i++];
      slot18               = block[i++];
      slot19               = block[i++];
      slot20               = block[i++];

      // slot1 sits here on the wire, after slot20, not at the start. Field numbers do not give byte
      // order.
      slot1               = block[i++];
      slot21               = block[i++];
      slot22               = block[i++];
      slot23               = block[i++];
      spare24          = block[i++];
      slot25               = block[i++];
      spare25          = block[i++];
      slot27               = block[i++];
      spare26          = block[i++];
      slot29               = block[i++];

      slot30               = block[i++];
      slot31               = block[i++];
      spare27          = block[i++];
      spare28          = block[i++];
      slot34               = block[i++];

      slot35               = block[i++];
      spare29          = block[i++];
      slot37               = block[i++];
      slot38               = block[i++];
      slot39               = block[i++];
      slot40               = block[i++];
      slot41               = block[i++];
      slot42               = block[i++];
      slot43               = block[i++];
      spare30          = block[i++];

      slot45               = block[i++];
      spare31          = block[i++];
      slot47               = block[i++];
      slot48               = block[i++];
      slot49               = block[i++];
      slot50               = block[i++];
      slot51               = block[i++];
      spare32          = block[i++];
      // Loop length comes from slot53Array, so its size shifts every later offset.
      for (int j=0;j<slot53Array.length;j++) {
        slot53Array[j]     = block[i++];
      }
      // With slot53Array at 3 entries these five sit at offsets 54 to 58, far from their numeric
      // neighbours.
      slot26               = block[i++];
      slot28               = block[i++];
      slot36               = block[i++];
      slot52               = block[i++];
      spare33          = block[i++];
      // spare23Array fills offsets 59 to 95 and ends on the last byte.
      for (int j=0;j<spare23Array.length;j++){
        spare23Array[j]     = block[i++];
      }
    }
  }

  @Override
  public byte[] pack(){
    byte [] rBytes=new byte[96];
    int i=0;
    // The cast keeps the low eight bits, so a field holding 200 is written as -56, which unpack
    // reads back as 200; values above 255 or below 0 lose their upper bits and do not round-trip.
    rBytes[i++]  =(byte)slot0;
    rBytes[i++]  =(byte)slot2;
    rBytes[i++]  =(byte)slot3;
    rBytes[i++]  =(byte)slot4;
    rBytes[i++]  =(byte)slot5;
    rBytes[i++]  =(byte)slot6;
    rBytes[i++]  =(byte)slot7;

    rBytes[i++]  =(byte) slot8;
    rBytes[i++]  =(byte)slot9;
    rBytes[i++]  =(byte)slot10;
    rBytes[i++]  =(byte)slot11;
    rBytes[i++]  =(byte)slot12;
    rBytes[i++]  =(byte)slot15;
    rBytes[i++]  =(byte)slot16;
    rBytes[i++]  =(byte)slot17;
    rBytes[i++]  =(byte)slot18;
    rBytes[i++]  =(byte)slot19;
    rBytes[i++]  =(byte)slot20;

    // Must stay after slot20 to match the read order in unpack.
    rBytes[i++]  =(byte)slot1;
    rBytes[i++]  =(byte)slot21;
    rBytes[i++]  =(byte)slot22;
    rBytes[i++]  =(byte)slot23;
    rBytes[i++]  =(byte)spare24;
    rBytes[i++]  =(byte)slot25;
    rBytes[i++]  =(byte)spare25;
    rBytes[i++]  =(byte)slot27;
    rBytes[i++]  =(byte)spare26;
    rBytes[i++]  =(byte)slot29;

    rBytes[i++]  =(byte)slot30;
    rBytes[i++]  =(byte)slot31;
    rBytes[i++]  =(byte)spare27;
    rBytes[i++]  =(byte)spare28;
    rBytes[i++]  =(byte)slot34;

    rBytes[i++]  =(byte)slot35;
    rBytes[i++]  =(byte)spare29;
    rBytes[i++]  =(byte)slot37;
    rBytes[i++]  =(byte)slot38;
    rBytes[i++]  =(byte)slot39;
    rBytes[i++]  =(byte)slot40;
    rBytes[i++]  =(byte)slot41;
    rBytes[i++]  =(byte)slot42;
    rBytes[i++]  =(byte)slot43;
    rBytes[i++]  =(byte)spare30;

    rBytes[i++]  =(byte)slot45;
    rBytes[i++]  =(byte)spare31;
    rBytes[i++]  =(byte)slot47;
    rBytes[i++]  =(byte)slot48;
    rBytes[i++]  =(byte)slot49;
    rBytes[i++]  =(byte)slot50;
    rBytes[i++]  =(byte)slot51;
    rBytes[i++]  =(byte)spare32;
    // Uses the same array lengths as unpack, so both sides depend on slot53Array's size.
    for (int j=0;j<slot53Array.length;j++) {
        rBytes[i++] =(byte)slot53Array[j];
    }
    rBytes[i++]=(byte)slot26;
    rBytes[i++]=(byte)slot28;
    rBytes[i++]=(byte)slot36;
    rBytes[i++]=(byte)slot52;
    rBytes[i++] =(byte)spare33;
    for (int j=0;j<spare23Array.length;j++){
      rBytes[i++]  =(byte)spare23Array[j];
    }
    // A new array is built on each call, so changing it does not touch the fields.
    return rBytes;
  }
}
