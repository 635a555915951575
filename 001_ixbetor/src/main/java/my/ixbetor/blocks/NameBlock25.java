/*
 * Converts between 25 bytes and a 25-char name, one byte per char: parseBytes stores each byte as
 * a char from 0 to 255 and ignores any other length, and toBytes keeps each char's low byte.
 */
package my.ixbetor.blocks;

public class NameBlock25 {
  public char[] nameChars =new char[25];

  public void parseBytes(byte [] rcvBytes){
    if (rcvBytes.length==25){
      short [] block=new short[rcvBytes.length];
      for (int i=0;i<rcvBytes.length;i++) {
        block[i]=(short)((rcvBytes[i]+256) % 256);
      }
      int i=0;
      for (int j=0;j<nameChars.length;j++) {
        nameChars[i++]= (char) block[j];
      }
    }
  }

  public byte[] toBytes(){
    byte [] rBytes=new byte[25];
    int i=0;
    for (int j=0;j<nameChars.length;j++) {
      rBytes[i++]=(byte) nameChars[j];
    }
    return rBytes;
  }

}
