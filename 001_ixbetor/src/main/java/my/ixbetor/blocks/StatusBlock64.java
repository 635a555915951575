/*
 * Maps a 64-byte status block to and from fields that mostly come from PointConfig. Bytes 16 to 30
 * have two layouts chosen by the display type byte at 31: either two operand entries, each a kind
 * byte and a 16-bit value stored low byte first, or three 16-bit scaling values. Nine data bytes
 * follow in both cases. unpack picks the layout from the raw byte and pack picks it from the
 * displayType field, and the rest of the block is laid out the same either way.
 */
package my.ixbetor.blocks;

import my.ixbetor.protocol.PointConfig;

public class StatusBlock64 extends PointConfig {

  public byte    flagsByte;

  /**
   * Copied in by unpack and back out by pack without being read: nine bytes after the variant
   * fields and thirteen closing the block.
   */
  private byte[] dataBytes=new byte[9];
  private byte[] trailerBytes=new byte[13];
  public byte[] identBytes=new byte[4];

  /**
   * 10 name chars, 2 filler bytes and 4 ident bytes put the variant fields at offset 16; a
   * different name size would move the display type away from the hard-coded index 31.
   */
  public StatusBlock64() {
    name=new char[10];
  }

  @Override
  public String toString(){
    return super.toString();
  }


  @Override
  public void unpack(byte [] rcvBytes){
    if (rcvBytes.length==64){
      short [] block=new short[rcvBytes.length];
      for (int i=0;i<rcvBytes.length;i++) {
        block[i]=(short)((rcvBytes[i]+256) % 256);
      }
      int i=0;
      for (int j=0;j<name.length;j++) {
        name[j]   =(char)block[i++];
      }
      fillerB     =(byte) block[i++];
      fillerC     =(byte)block[i++];
      for (int j=0;j<identBytes.length;j++) {
        identBytes[j]=(byte)block[i++];
      }
      // byte 31 holds the display type; types 120, 163 and 197 carry two operand entries instead of the scaling values
      if (block[31]==120 ||
              block[31]==163 ||
              block[31]==197 ) {
        // Only opA and opB are set in this branch; multValue, divValue and offsetValue keep
        // whatever they held before.
        opA.kind=(byte)block[i++];
        opA.value=block[i++];
        opA.value+=256*block[i++];
        opB.kind=(byte)block[i++];
        opB.value=block[i++];
        opB.value+=256*block[i++];
        for (int j=0;j<dataBytes.length;j++) {
          dataBytes[j]=(byte)block[i++];
        }
      }else{
        // Six bytes plus 9 data bytes mirror the other branch, so both leave i at 31; opA and opB
        // are left unchanged here.
        multValue=block[i++];
        multValue+=256*block[i++];
        divValue=block[i++];
        divValue+=256*block[i++];
        offsetValue=block[i++];
        offsetValue+=256*block[i++];
        for (int j=0;j<dataBytes.length;j++) {
          dataBytes[j]=(byte)block[i++];
        }
      }
      // Kept as 0..255 so it compares equal to 120, 163 and 197 in pack.
      displayType = block[i++] & 0xff;
      ctrlState=(byte) block[i++];
      // manValue and offset are 16-bit here, low byte first.
      manValue=block[i++];
      manValue+=256*block[i++];
      offset=block[i++];
      offset+=256*block[i++];
      nameType              =(byte)block[i++];
      keypadType            =(byte)block[i++];
      flagsByte             =(byte)block[i++];
      outsideAir            =(byte)block[i++];
      outsideHumid          =(byte)block[i++];
      userDisplayType       =block[i++] & 0xff;
      operator              =(byte)block[i++];
      // sensorFaultLow takes offsets 44 and 45 and sensorFaultHigh takes 46 and 47, each low byte
      // first.
      sensorFaultLow        =block[i++];
      sensorFaultLow        +=256*block[i++];
      sensorFaultHigh       =block[i++];
      sensorFaultHigh       +=256*block[i++];
      filterTime            =(byte)block[i++];
      extraL                =(byte)block[i++];
      extraM                =(byte)block[i++];
      // trailerBytes takes offsets 51 to 63, which ends the block.
      for (int j=0;j<trailerBytes.length;j++){
        trailerBytes[j]=(byte)block[i++];
      }
    }
  }

  @Override
  public byte[] pack(){
    byte [] rBytes=new byte[64];
    int i=0;
    for (int j=0;j<name.length;j++) {
      rBytes[i++]=(byte)name[j];
    }
    rBytes[i++]=fillerB;
    rBytes[i++]=fillerC;
    for (int j=0;j<identBytes.length;j++) {
      rBytes[i++]=identBytes[j];
    }
    // Uses the field, not the raw byte. Changing displayType before calling pack changes which
    // variant is written.
    if (displayType==120 ||
            displayType==163 ||
            displayType==197 ) {
      rBytes[i++] = opA.kind;
      // Low byte first, then the high byte via an unsigned shift: 4660 gives 0x34, then 0x12.
      rBytes[i++]=(byte) opA.value;
      rBytes[i++]=(byte) (opA.value >>>8);
      rBytes[i++]=opB.kind;
      rBytes[i++]=(byte)opB.value;
      rBytes[i++]=(byte)(opB.value >>>8);
      for (int j=0;j<dataBytes.length;j++) {
        rBytes[i++]=dataBytes[j];
      }
    }else{
      rBytes[i++]=(byte)(multValue%256);
      // Adding 65536 lets negative values yield their two's-complement high byte, as in
      // SettingsBlock40.
      rBytes[i++]=(byte)((multValue+65536)/256);
      rBytes[i++]=(byte)(divValue%256);
      rBytes[i++]=(byte)((divValue+65536)/256);
      rBytes[i++]=(byte)(offsetValue%256);
      rBytes[i++]=(byte)((offsetValue+65536)/256);
      for (int j=0;j<dataBytes.length;j++) {
        rBytes[i++]=dataBytes[j];
      }
    }
    // Written as one byte at offset 31, the byte unpack checks to choose the layout.
    rBytes[i++]=(byte)displayType;
    rBytes[i++]=ctrlState;
    rBytes[i++]=(byte)(manValue%256);
    rBytes[i++]=(byte)((manValue+65536)/256);
    rBytes[i++]=(byte)(offset%256);
    rBytes[i++]=(byte)((offset+65536)/256);
    rBytes[i++]=nameType;
    rBytes[i++]=keypadType;
    rBytes[i++]=flagsByte;
    rBytes[i++]=outsideAir;
    rBytes[i++]=outsideHumid;
    // Only the low eight bits of userDisplayType are written.
    rBytes[i++] =(byte)(userDisplayType);
    rBytes[i++]=operator;
    rBytes[i++]=(byte)(sensorFaultLow % 256);
    rBytes[i++]=(byte)((sensorFaultLow+65536)/256);
    rBytes[i++]=(byte)(sensorFaultHigh % 256);
    rBytes[i++]=(byte)((sensorFaultHigh+65536)/256);
    rBytes[i++]=filterTime;
    rBytes[i++]=extraL;
    rBytes[i++]=extraM;

    for (int j=0;j<trailerBytes.length;j++){
      rBytes[i++]=trailerBytes[j];
    }
    // With the declared array sizes, i ends at exactly 64.
    return rBytes;
  }

}
