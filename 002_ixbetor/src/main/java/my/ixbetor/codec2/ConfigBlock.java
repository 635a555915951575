package my.ixbetor.codec2;

import my.ixbetor.packet.Snapshot;

/** Configuration data block of a unit. */

public final class ConfigBlock extends Snapshot
{

  /** Creates an empty configuration block. */
  public ConfigBlock(UnitStatus b,int t,int u,int v)
  {

   // Table sizes fix the layout: 10 + 36*2 + 144*2 + 2 + 3 + 51 = 426 bytes, matching parseBytes.
   configBytes=new byte[10];
   smallTable=new short[36];
   largeTable=new short[144];
   extraBytes=new byte[51];

  }

  /** Loads data from a byte array; a block always spans 426 bytes. */
  public final void parseBytes(byte[] b)
  {
        int i=0;
        short[] sb = new short[426];
        // There is no length check. A buffer under 426 bytes throws, and any bytes beyond 426 are
        // ignored.
        for(i=0;i<426;i++) sb[i]=(short)((b[i]+256)%256);
        // from signed bytes to unsigned shorts
        i=0;

         for(int z=0;z<configBytes.length;z++) configBytes[z]=(byte)sb[i++];
         for(int z=0;z<smallTable.length;z++)
         {
           smallTable[z]=(short)sb[i++];
           // Words are little-endian; the shift by 8 equals multiplying the high byte by 256.
           smallTable[z]+=sb[i++]<<8;
         }
         for(int z=0;z<largeTable.length;z++)
         {
           largeTable[z]=(short)sb[i++];
           largeTable[z]+=sb[i++]<<8;
         }
         configWord = (short) sb[i++];
         configWord += sb[i++]<<8;
         firstConfigByte = (byte) sb[i++];
         secondConfigByte = (byte) sb[i++];
         thirdConfigByte = (byte) sb[i++];
         for(int x=0;x<extraBytes.length;x++) extraBytes[x]=(byte)sb[i++];
  }
}
