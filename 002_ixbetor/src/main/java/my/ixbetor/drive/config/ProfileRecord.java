package my.ixbetor.drive.config;

import my.ixbetor.history.model.CellHolder;

/**
 * Fixed-layout record of 0xA3 (163) bytes. Each byte is kept as an unsigned value in a short, so
 * every slot and tail field holds 0 to 255.
 */
public final class ProfileRecord extends CellHolder {

  /**
   * The field table is sized to 0x41 (65) entries here. That size is separate from the byte count
   * that decode and encode use.
   */
  public ProfileRecord() {
    super();
    this.fieldTable = new short[0x41];
  }

  @Override
  public final void decode(byte[] data) {
    if (data.length != 0xA3) {
      return;
    }
    short[] unsigned = new short[data.length];
    for (int i = 0; i < unsigned.length; i++) {
      // Adding 256 and taking the remainder maps a signed byte to 0..255. For example, -1 becomes
      // 255 and 127 stays 127.
      unsigned[i] = (short) ((data[i] + 256) % 256);
    }
    // Fields are read strictly in declaration order. Moving, adding or removing one shifts every
    // later field, and encode must keep the same order.
    int index = 0;
    this.slot00 = unsigned[index++];
    this.slot01 = unsigned[index++];
    this.slot02 = unsigned[index++];
    this.slot03 = unsigned[index++];
    this.slot04 = unsigned[index++];
    this.slot05 = unsigned[index++];
    this.slot06 = unsigned[index++];
    this.slot07 = unsigned[index++];
    this.slot08 = unsigned[index++];
    this.slot09 = unsigned[index++];
    this.slot10 = unsigned[index++];
    this.slot11 = unsigned[index++];
    this.slot12 = unsigned[index++];
    this.slot13 = unsigned[index++];
    this.slot14 = unsigned[index++];
    this.slot15 = unsigned[index++];
    this.slot16 = unsigned[index++];
    this.slot17 = unsigned[index++];
    this.slot18 = unsigned[index++];
    this.slot19 = unsigned[index++];
    this.slot20 = unsigned[index++];
    this.slot21 = unsigned[index++];
    this.slot22 = unsigned[index++];
    this.slot23 = unsigned[index++];
    this.slot24 = unsigned[index++];
    this.slot25 = unsigned[index++];
    this.slot26 = unsigned[index++];
    this.slot27 = unsigned[index++];
    this.slot28 = unsigned[index++];
    this.slot29 = unsigned[index++];
    this.slot30 = unsigned[index++];
    this.slot31 = unsigned[index++];
    this.slot32 = unsigned[index++];
    this.slot33 = unsigned[index++];
    this.slot34 = unsigned[index++];
    this.slot35 = unsigned[index++];
    this.slot36 = unsigned[index++];
    this.slot37 = unsigned[index++];
    this.slot38 = unsigned[index++];
    this.slot39 = unsigned[index++];
    this.slot40 = unsigned[index++];
    this.slot41 = unsigned[index++];
    this.slot42 = unsigned[index++];
    this.slot43 = unsigned[index++];
    this.slot44 = unsigned[index++];
    this.slot45 = unsigned[index++];
    this.slot46 = unsigned[index++];
    this.slot47 = unsigned[index++];
    this.slot48 = unsigned[index++];
    this.slot49 = unsigned[index++];
    this.slot50 = unsigned[index++];
    this.slot51 = unsigned[index++];
    this.slot52 = unsigned[index++];
    // The block's length decides where the tail fields start. A block of a different size moves
    // every tail offset.
    for (int i = 0; i < this.slotBlock.length; i++) {
      this.slotBlock[i] = unsigned[index++];
    }
    this.tail01 = unsigned[index++];
    this.tail02 = unsigned[index++];
    this.tail03 = unsigned[index++];
    this.tail04 = unsigned[index++];
    this.tail05 = unsigned[index++];
    this.tail06 = unsigned[index++];
    this.tail07 = unsigned[index++];
    this.tail08 = unsigned[index++];
    this.tail09 = unsigned[index++];
    this.tail10 = unsigned[index++];
    this.tail11 = unsigned[index++];
    this.tail12 = unsigned[index++];
    this.tail13 = unsigned[index++];
    this.tail14 = unsigned[index++];
    this.tail15 = unsigned[index++];
    this.tail16 = unsigned[index++];
    this.tail17 = unsigned[index++];
    this.tail18 = unsigned[index++];
    this.tail19 = unsigned[index++];
    this.tail20 = unsigned[index++];
    this.tail21 = unsigned[index++];
    this.tail22 = unsigned[index++];
    this.tail23 = unsigned[index++];
    this.tail24 = unsigned[index++];
    this.tail25 = unsigned[index++];
    this.tail26 = unsigned[index++];
    this.tail27 = unsigned[index++];
    this.tail28 = unsigned[index++];
    this.tail29 = unsigned[index++];
    this.tail30 = unsigned[index++];
    this.tail31 = unsigned[index++];
    this.tail32 = unsigned[index++];
    this.tail33 = unsigned[index++];
    this.tail34 = unsigned[index++];
    this.tail35 = unsigned[index++];
    this.tail36 = unsigned[index++];
    this.tail37 = unsigned[index++];
    this.tail38 = unsigned[index++];
    this.tail39 = unsigned[index++];
    this.tail40 = unsigned[index++];
    this.tail41 = unsigned[index++];
    this.tail42 = unsigned[index++];
    // This is the last byte, so index is not advanced. Reading past it would overrun the 163-byte
    // array.
    this.tail43 = unsigned[index];
  }

  @Override
  public final byte[] encode() {
    byte[] data = new byte[0xA3];
    int index = 0;
    // The byte cast keeps only the low 8 bits. A stored 255 is written as 0xFF, and values above
    // 255 lose their high bits.
    data[index++] = (byte) this.slot00;
    data[index++] = (byte) this.slot01;
    data[index++] = (byte) this.slot02;
    data[index++] = (byte) this.slot03;
    data[index++] = (byte) this.slot04;
    data[index++] = (byte) this.slot05;
    data[index++] = (byte) this.slot06;
    data[index++] = (byte) this.slot07;
    data[index++] = (byte) this.slot08;
    data[index++] = (byte) this.slot09;
    data[index++] = (byte) this.slot10;
    data[index++] = (byte) this.slot11;
    data[index++] = (byte) this.slot12;
    data[index++] = (byte) this.slot13;
    data[index++] = (byte) this.slot14;
    data[index++] = (byte) this.slot15;
    data[index++] = (byte) this.slot16;
    data[index++] = (byte) this.slot17;
    data[index++] = (byte) this.slot18;
    data[index++] = (byte) this.slot19;
    data[index++] = (byte) this.slot20;
    data[index++] = (byte) this.slot21;
    data[index++] = (byte) this.slot22;
    data[index++] = (byte) this.slot23;
    data[index++] = (byte) this.slot24;
    data[index++] = (byte) this.slot25;
    data[index++] = (byte) this.slot26;
    data[index++] = (byte) this.slot27;
    data[index++] = (byte) this.slot28;
    data[index++] = (byte) this.slot29;
    data[index++] = (byte) this.slot30;
    data[index++] = (byte) this.slot31;
    data[index++] = (byte) this.slot32;
    data[index++] = (byte) this.slot33;
    data[index++] = (byte) this.slot34;
    data[index++] = (byte) this.slot35;
    data[index++] = (byte) this.slot36;
    data[index++] = (byte) this.slot37;
    data[index++] = (byte) this.slot38;
    data[index++] = (byte) this.slot39;
    data[index++] = (byte) this.slot40;
    data[index++] = (byte) this.slot41;
    data[index++] = (byte) this.slot42;
    data[index++] = (byte) this.slot43;
    data[index++] = (byte) this.slot44;
    data[index++] = (byte) this.slot45;
    data[index++] = (byte) this.slot46;
    data[index++] = (byte) this.slot47;
    data[index++] = (byte) this.slot48;
    data[index++] = (byte) this.slot49;
    data[index++] = (byte) this.slot50;
    data[index++] = (byte) this.slot51;
    data[index++] = (byte) this.slot52;
    for (int i = 0; i < this.slotBlock.length; i++) {
      data[index++] = (byte) this.slotBlock[i];
    }
    data[index++] = (byte) this.tail01;
    data[index++] = (byte) this.tail02;
    data[index++] = (byte) this.tail03;
    data[index++] = (byte) this.tail04;
    data[index++] = (byte) this.tail05;
    data[index++] = (byte) this.tail06;
    data[index++] = (byte) this.tail07;
    data[index++] = (byte) this.tail08;
    data[index++] = (byte) this.tail09;
    data[index++] = (byte) this.tail10;
    data[index++] = (byte) this.tail11;
    data[index++] = (byte) this.tail12;
    data[index++] = (byte) this.tail13;
    data[index++] = (byte) this.tail14;
    data[index++] = (byte) this.tail15;
    data[index++] = (byte) this.tail16;
    data[index++] = (byte) this.tail17;
    data[index++] = (byte) this.tail18;
    data[index++] = (byte) this.tail19;
    data[index++] = (byte) this.tail20;
    data[index++] = (byte) this.tail21;
    data[index++] = (byte) this.tail22;
    data[index++] = (byte) this.tail23;
    data[index++] = (byte) this.tail24;
    data[index++] = (byte) this.tail25;
    data[index++] = (byte) this.tail26;
    data[index++] = (byte) this.tail27;
    data[index++] = (byte) this.tail28;
    data[index++] = (byte) this.tail29;
    data[index++] = (byte) this.tail30;
    data[index++] = (byte) this.tail31;
    data[index++] = (byte) this.tail32;
    data[index++] = (byte) this.tail33;
    data[index++] = (byte) this.tail34;
    data[index++] = (byte) this.tail35;
    data[index++] = (byte) this.tail36;
    data[index++] = (byte) this.tail37;
    data[index++] = (byte) this.tail38;
    data[index++] = (byte) this.tail39;
    data[index++] = (byte) this.tail40;
    data[index++] = (byte) this.tail41;
    data[index++] = (byte) this.tail42;
    // This is the final position. The array was sized for exactly this many writes.
    data[index] = (byte) this.tail43;
    return data;
  }
}
