package my.ixbetor.drive.config;

import my.ixbetor.exvdata.AlarmPointer;

/**
 * Channel table cell of exactly 0x2E8 (744) bytes. Bytes are stored as signed Java bytes with no
 * unsigned conversion.
 */
public final class ChannelTable extends AlarmPointer {
  private byte[] checksumBytes;

  public ChannelTable() {
    super();
    this.checksumBytes = new byte[0x40];
  }

  @Override
  public final void decode(byte[] data) {
    if (data.length != 0x2E8) {
      return;
    }
    int index = 0;
    this.headerA = data[index++];
    this.headerB = data[index++];
    this.headerC = data[index++];
    this.headerD = data[index++];
    for (int i = 0; i < this.headerBytes.length; i++) {
      this.headerBytes[i] = data[index++];
    }
    // Each entry interleaves its values with skipped bytes.
    for (int i = 0; i < this.entries.length; i++) {
      this.entries[i].kind = data[index++];
      // Skipped bytes are not kept anywhere. The number of skips per entry is part of the layout,
      // and changing it shifts every later entry and the footer.
      index++;
      index++;
      index++;
      index++;
      this.entries[i].code = data[index++];
      index++;
      this.entries[i].flags = data[index++];
      index++;
      index++;
      index++;
      for (int j = 0; j < this.entries[i].block1.length; j++) {
        this.entries[i].block1[j] = data[index++];
      }
      index++;
      index++;
      index++;
      index++;
      index++;
      this.entries[i].level = data[index++];
      index++;
      index++;
      this.entries[i].mode = data[index++];
      index++;
      index++;
      for (int j = 0; j < this.entries[i].block2.length; j++) {
        this.entries[i].block2[j] = data[index++];
      }
      index++;
      this.entries[i].index = data[index++];
      index++;
      index++;
      index++;
      index++;
      index++;
      index++;
      for (int j = 0; j < this.entries[i].block3.length; j++) {
        this.entries[i].block3[j] = data[index++];
      }
      index++;
      this.entries[i].unit = data[index++];
      index++;
      index++;
      index++;
      index++;
      for (int j = 0; j < this.entries[i].block4.length; j++) {
        this.entries[i].block4[j] = data[index++];
      }
      index++;
      index++;
    }
    for (int i = 0; i < this.footer.length; i++) {
      this.footer[i] = data[index++];
    }
    // The number of triples is fixed at 12 here rather than taken from the array length.
    for (int i = 0; i < 12; i++) {
      this.triples[i][0] = data[index++];
      this.triples[i][1] = data[index++];
      this.triples[i][2] = data[index++];
    }
    for(int i = 0; i < groups.length; i++)
    {
    	for (int j = 0; j < groups[i].values.length; j++)
    		groups[i].values[j] = data[index++];
    }
    // The 64 bytes stored here come last and are only read. Nothing in this class checks them
    // against the rest of the data.
    for (int i = 0; i < this.checksumBytes.length; i++) {
      this.checksumBytes[i] = data[index++];
    }
  }

}
