package my.ixbetor.blocks;

/**
 * Fixed 96-byte settings record. fromBytes and toBytes must walk the fields in exactly the same
 * order, because each field's byte position is set only by that order.
 */
public class ConfigBlock96 extends SettingsBlock {

  public ConfigBlock96(){
    // With reserved23 at 37 entries, the 56 single fields fill 96 bytes only if cfg53Block holds 3
    // entries. A different size would overrun or underfill the buffer.
    reserved23=new short[37];
  }
  @Override
  public void fromBytes(byte [] rcvBytes){
    // Input of any other length is ignored, and every field keeps its previous value.
    if (rcvBytes.length==96){
      // bytes as unsigned values 0..255
      short [] block=new short[rcvBytes.length];
      for (int i=0;i<block.length;i++) {
        // Maps signed bytes to 0..255, so -1 becomes 255 and 127 stays 127.
        block[i]=(short)((rcvBytes[i]+256) % 256);
      }
      int i=0;
      cfg00               = block[i++];
      cfg02               = block[i++];
      cfg03               = block[i++];
      cfg04               = block[i++];
      cfg05               = block[i++];
      cfg06               = block[i++];
      cfg07               = block[i++];

      cfg08               = block[i++];
      cfg09               = block[i++];
      cfg10               = block[i++];
      cfg11               = block[i++];
      cfg12               = block[i++];
      cfg15               = block[i++];
      cfg16               = block[i++];
      cfg17               = block[i++];
      cfg18               = block[i++];
      cfg19               = block[i++];
      cfg20               = block[i++];

      // cfg01 sits here on the wire, after cfg20, not at the start. Field numbers do not give byte
      // order.
      cfg01               = block[i++];
      cfg21               = block[i++];
      cfg22               = block[i++];
      cfg23               = block[i++];
      reserved24          = block[i++];
      cfg25               = block[i++];
      reserved25          = block[i++];
      cfg27               = block[i++];
      reserved26          = block[i++];
      cfg29               = block[i++];

      cfg30               = block[i++];
      cfg31               = block[i++];
      reserved27          = block[i++];
      reserved28          = block[i++];
      cfg34               = block[i++];

      cfg35               = block[i++];
      reserved29          = block[i++];
      cfg37               = block[i++];
      cfg38               = block[i++];
      cfg39               = block[i++];
      cfg40               = block[i++];
      cfg41               = block[i++];
      cfg42               = block[i++];
      cfg43               = block[i++];
      reserved30          = block[i++];

      cfg45               = block[i++];
      reserved31          = block[i++];
      cfg47               = block[i++];
      cfg48               = block[i++];
      cfg49               = block[i++];
      cfg50               = block[i++];
      cfg51               = block[i++];
      reserved32          = block[i++];
      // Loop length comes from cfg53Block, so its size shifts every later offset.
      for (int j=0;j<cfg53Block.length;j++) {
        cfg53Block[j]     = block[i++];
      }
      cfg26               = block[i++];
      cfg28               = block[i++];
      cfg36               = block[i++];
      cfg52               = block[i++];
      reserved33          = block[i++];
      for (int j=0;j<reserved23.length;j++){
        reserved23[j]     = block[i++];
      }
    }
  }

  @Override
  public byte[] toBytes(){
    // Each cast keeps only the low 8 bits. A value of 255 is written as byte -1, and anything
    // above 255 loses its high bits.
    byte [] rBytes=new byte[96];
    int i=0;
    rBytes[i++]  =(byte)cfg00;
    rBytes[i++]  =(byte)cfg02;
    rBytes[i++]  =(byte)cfg03;
    rBytes[i++]  =(byte)cfg04;
    rBytes[i++]  =(byte)cfg05;
    rBytes[i++]  =(byte)cfg06;
    rBytes[i++]  =(byte)cfg07;

    rBytes[i++]  =(byte) cfg08;
    rBytes[i++]  =(byte)cfg09;
    rBytes[i++]  =(byte)cfg10;
    rBytes[i++]  =(byte)cfg11;
    rBytes[i++]  =(byte)cfg12;
    rBytes[i++]  =(byte)cfg15;
    rBytes[i++]  =(byte)cfg16;
    rBytes[i++]  =(byte)cfg17;
    rBytes[i++]  =(byte)cfg18;
    rBytes[i++]  =(byte)cfg19;
    rBytes[i++]  =(byte)cfg20;

    rBytes[i++]  =(byte)cfg01;
    rBytes[i++]  =(byte)cfg21;
    rBytes[i++]  =(byte)cfg22;
    rBytes[i++]  =(byte)cfg23;
    rBytes[i++]  =(byte)reserved24;
    rBytes[i++]  =(byte)cfg25;
    rBytes[i++]  =(byte)reserved25;
    rBytes[i++]  =(byte)cfg27;
    rBytes[i++]  =(byte)reserved26;
    rBytes[i++]  =(byte)cfg29;

    rBytes[i++]  =(byte)cfg30;
    rBytes[i++]  =(byte)cfg31;
    rBytes[i++]  =(byte)reserved27;
    rBytes[i++]  =(byte)reserved28;
    rBytes[i++]  =(byte)cfg34;

    rBytes[i++]  =(byte)cfg35;
    rBytes[i++]  =(byte)reserved29;
    rBytes[i++]  =(byte)cfg37;
    rBytes[i++]  =(byte)cfg38;
    rBytes[i++]  =(byte)cfg39;
    rBytes[i++]  =(byte)cfg40;
    rBytes[i++]  =(byte)cfg41;
    rBytes[i++]  =(byte)cfg42;
    rBytes[i++]  =(byte)cfg43;
    rBytes[i++]  =(byte)reserved30;

    rBytes[i++]  =(byte)cfg45;
    rBytes[i++]  =(byte)reserved31;
    rBytes[i++]  =(byte)cfg47;
    rBytes[i++]  =(byte)cfg48;
    rBytes[i++]  =(byte)cfg49;
    rBytes[i++]  =(byte)cfg50;
    rBytes[i++]  =(byte)cfg51;
    rBytes[i++]  =(byte)reserved32;
    for (int j=0;j<cfg53Block.length;j++) {
        rBytes[i++] =(byte)cfg53Block[j];
    }
    rBytes[i++]=(byte)cfg26;
    rBytes[i++]=(byte)cfg28;
    rBytes[i++]=(byte)cfg36;
    rBytes[i++]=(byte)cfg52;
    rBytes[i++] =(byte)reserved33;
    for (int j=0;j<reserved23.length;j++){
      rBytes[i++]  =(byte)reserved23[j];
    }
    return rBytes;
  }
}
