package my.ixbetor.micromag_v12.config;

import my.ixbetor.codec.DeviceInfo;

/**
 * 状态数据包: the MV12 relay output (RO) record, 8 bytes (data class 3). outputs.model.LightConfig
 * is the 21-byte variant of other units and keeps its own layout in the fields further down.
 */
public class DayRule extends DeviceInfo {
    public byte[] extraBytes;

	public byte flags;
	public byte gain;
	public char[] label;
	public byte offset;
	public byte[] reserved;
	public short selectedMode;

    /**
     * Five extra bytes plus the three leading fields make up the 8-byte frame.
     */
    public DayRule() {
        extraBytes = new byte[5];
    }
    
    @Override
    public void fromBytes(byte[] inBytes) {
        if (inBytes.length == 0x8) {
            int i2 = 0, i3; short temp[] = new short[inBytes.length];
            // Each byte is widened to its unsigned value, so 0xFF reads as 255 and not -1.
            for (i3 = 0; i3 < inBytes.length; i3++) 
                temp[i3] = (short) ((inBytes[i3]+256)%256);

            valueE = temp[i2++]; flagG = (byte)temp[i2++]; flagH = (byte)temp[i2++];

            for (i3 = 0; i3 < extraBytes.length; i3++) 
                extraBytes[i3] = (byte)temp[i2++];
         }
    }
    
    @Override
    public byte[] toBytes() {
        byte output[] = new byte[0x8];
        int i2 = 0;
        
        output[i2++] = (byte) valueE; 
        output[i2++] = (byte) flagG; 
        output[i2++] = (byte) flagH;

        for (int i3 = 0; i3 < extraBytes.length; i3++) 
            output[i2++] = (byte) extraBytes[i3];
        
        return output;   
    }
}
