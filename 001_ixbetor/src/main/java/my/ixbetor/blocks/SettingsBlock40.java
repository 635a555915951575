/*
 * Maps a 40-byte settings block to and from fields inherited from RecordBase. fromBytes reads the
 * bytes as unsigned values in a fixed order and joins multi-byte numbers low byte first. toBytes
 * writes the same fields back in the same order, splitting numbers into their bytes. Only arrays
 * of exactly 40 bytes are parsed; any other length leaves the fields unchanged.
 */
package my.ixbetor.blocks;

import my.ixbetor.protocol.RecordBase;

public class SettingsBlock40 extends RecordBase {

  /**
   * The 13 name chars and 1 data byte, plus 26 bytes of single fields, make up the 40; other sizes
   * shift every later offset.
   */
  public SettingsBlock40() {
    name=new char[13];
    data=new byte[1];
  }

  @Override
  public void fromBytes(byte [] rcvBytes){
    if (rcvBytes.length==40){
      short [] block=new short[rcvBytes.length];
      for (int i=0;i<rcvBytes.length;i++) {
        block[i]=(short)((rcvBytes[i]+256) % 256);
      }
      int i=0;
      for (int j=0;j<name.length;j++) {
        name[j]= (char) block[i++];
      }
      for (int j=0;j<data.length;j++) {
        data[j]=  (byte) block[i++];
      }
      flagAf                =(byte) block[i++];
      nameType              =(byte) block[i++];
      fillerC               =(byte) block[i++];
      fillerD               =(byte) block[i++];
      // The two masks added together give the unsigned value of the signed byte: 0xC8 stored as
      // -56 gives 128 + 72 = 200. toBytes writes fillerD, not setpointIndex.
      setpointIndex         =(fillerD & 0x80);
      setpointIndex         +=(fillerD & 0x7f);
      multValue            =block[i++];
      multValue            =(short)((multValue & 0x80) +(multValue & 0x7f)) ;
      // Little-endian pair: a low byte of 0x34 and a high byte of 0x12 give 0x34 + 256*0x12 =
      // 4660.
      multValue            +=256*block[i++];
      divValue=block[i++];
      divValue+=256*block[i++];
      offsetValue=block[i++];
      offsetValue+=256*block[i++];
      // four-byte little-endian value
      displayType = block[i++];
      displayType += 256*block[i++];
      displayType +=65536*block[i++];
      displayType +=16777216*block[i++];
      ctrlState             = (byte)block[i++];
      sensorFaultHigh       = (ctrlState & 0x80);
      sensorFaultHigh       += (ctrlState & 0x7f);
      manValue              = (byte)block[i++];
      offset                =(byte)block[i++];
      keypadType            =(byte)block[i++];
      outsideAir            =block[i++];
      outsideAir            +=256*block[i++];
      outsideHumid          =block[i++];
      outsideHumid          +=256*block[i++];
      userDisplayType       =block[i++];
      userDisplayType       +=256*block[i++];
      filterTime            =block[i++];
      // The last byte, offset 39, is read without advancing i.
      filterTime            += 256*block[i];
    }
  }

  @Override
  public byte[] toBytes(){
    byte [] rBytes=new byte[40];
    int i=0;
    for (int j=0;j<name.length;j++) {
      rBytes[i++]=(byte)name[j];
    }
    for (int j=0;j<data.length;j++) {
      rBytes[i++]=data[j];
    }
    rBytes[i++]=flagAf;
    rBytes[i++]=nameType;
    rBytes[i++]=fillerC;
    rBytes[i++]=fillerD;
    rBytes[i++]=(byte)(multValue%256);
    // Adding 65536 keeps the dividend positive for negative values: -2 gives 65534/256 = 255,
    // which is the high byte 0xFF, and -2 % 256 casts to 0xFE. For 4660 the extra 256 in the
    // quotient is dropped by the cast, which leaves 0x12.
    rBytes[i++]=(byte)((multValue+65536)/256);
    rBytes[i++]=(byte)(divValue%256);
    rBytes[i++]=(byte)((divValue+65536)/256);
    rBytes[i++]=(byte)(offsetValue%256);
    rBytes[i++]=(byte)((offsetValue+65536)/256);
    rBytes[i++]=(byte)(displayType %256);
    rBytes[i++]=(byte)(displayType /256);
    rBytes[i++]=(byte)(displayType /65536);
    rBytes[i++]=(byte)(displayType /16777216);
    // ctrlState is written as read; sensorFaultHigh is never written back.
    rBytes[i++]=ctrlState;
    rBytes[i++]=manValue;
    rBytes[i++] = offset;
    rBytes[i++]=keypadType;
    rBytes[i++]=(byte)(outsideAir%256);
    rBytes[i++]=(byte)((outsideAir +65536)/256);
    rBytes[i++]=(byte)(outsideHumid%256);
    rBytes[i++]=(byte)((outsideHumid +65536)/256);
    rBytes[i++]=(byte)(userDisplayType);
    rBytes[i++]=(byte)(userDisplayType >>>8);
    rBytes[i++]=(byte)(filterTime%256);
    rBytes[i  ]=(byte)((filterTime +65536)/256);
    return rBytes;
  }
}
