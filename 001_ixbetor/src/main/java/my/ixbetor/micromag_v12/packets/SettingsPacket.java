package my.ixbetor.micromag_v12.packets;

import my.ixbetor.protocol.PointConfig;

/**
 * 设置数据包
 */
public class SettingsPacket extends PointConfig {
    public SettingsPacket() {
        // Six trailing bytes complete the 32-byte frame after 26 bytes of fields.
        extraBytes = new byte[6];    
    }
    
    @Override
    public void fromBytes(byte[] inBytes) {
        if (inBytes.length == 0x20) {
            int i2 = 0, i3; 
            short temp[] = new short[inBytes.length];
            for (i3 = 0; i3 < inBytes.length; i3++) 
                temp[i3] = (short)((inBytes[i3]+256)%256);
            
            minValue = temp[i2++]; displayType = (temp[i2++]&0xFF); 
            ctrlState = (byte) temp[i2++]; setpointIndex = (byte) temp[i2++];
                        
            // Bytes 4 and 5 form a different 16-bit field depending on displayType, so displayType
            // must be read first.
            if (!isSpecialCode(displayType)) {
                this.manValue = temp[i2++]; this.manValue+= 256*temp[i2++];
                offset = (byte) temp[i2++]; extraB = (byte) temp[i2++];
            } else {
                this.maxValue = temp[i2++]; this.maxValue+= 256*temp[i2++];
                fillerC = (byte) temp[i2++]; extraC = (byte) temp[i2++];                
            }

            outsideAir = (byte) temp[i2++]; outsideHumid = (byte) temp[i2++];
            this.filterTime = (byte) temp[i2++]; userDisplayType = (temp[i2++]&0xFF);
            
            // Each 16-bit value is little-endian and unsigned: bytes 0x10 then 0x27 give 10000.
            this.multValue = temp[i2++]; this.multValue+= 256*temp[i2++];
            this.divValue = temp[i2++]; this.divValue+= 256*temp[i2++];
            this.offsetValue = temp[i2++]; this.offsetValue+= 256*temp[i2++];
            extraD = temp[i2++]; extraD+= 256*temp[i2++];
            extraE = temp[i2++]; extraE+= 256*temp[i2++];
            extraF = temp[i2++]; extraF+= 256*temp[i2++];
            extraG = temp[i2++]; extraH = temp[i2++];
            
            for (i3 = 0; i3 < reserved.length; i3++) 
                extraBytes[i3] = (byte)temp[i2++];
         }
    }
    
    @Override
    public byte[] toBytes() {
        byte output[] = new byte[0x20];
        int i2 = 0;
        
        output[i2++] = (byte) minValue; 
        output[i2++] = (byte) displayType; 
        output[i2++] = (byte) ctrlState; 
        output[i2++] = (byte) setpointIndex;
        
        if (!isSpecialCode(displayType)) {
            // Adding 65536 keeps negative values encoding as two's complement: -1 gives low byte
            // 0xFF and high byte 65535/256 = 255, which is 0xFF.
            output[i2++] = (byte) (manValue%256); output[i2++] = (byte) ((manValue+65536)/256);
            output[i2++] = (byte) offset; output[i2++] = (byte) extraB;
        } else {
            output[i2++] = (byte) fillerC; output[i2++] = (byte) 0;
            output[i2++] = (byte) maxValue; output[i2++] = (byte) extraC;
        }

        output[i2++] = (byte) outsideAir; output[i2++] = (byte) outsideHumid;
        output[i2++] = (byte) filterTime;
        
        output[i2++] = (byte) userDisplayType; 
        output[i2++] = (byte) (multValue%256); output[i2++] = (byte) ((multValue+65536)/256);
        output[i2++] = (byte) (divValue%256); output[i2++] = (byte) ((divValue+65536)/256);
        output[i2++] = (byte) (offsetValue%256); output[i2++] = (byte) ((offsetValue+65536)/256);
        output[i2++] = (byte) (extraD%256); output[i2++] = (byte) ((extraD+65536)/256);
        output[i2++] = (byte) (extraE%256); output[i2++] = (byte) ((extraE+65536)/256);
        output[i2++] = (byte) (extraF%256); output[i2++] = (byte) ((extraF+65536)/256);
        output[i2++] = (byte) extraG; output[i2++] = (byte) extraH;
        
        for (int i3 = 0; i3 < reserved.length; i3++) 
            output[i2++] = (byte) extraBytes[i3];
        
        return output; 
    }
    
    /**
     * The display type codes that select the alternate layout for bytes 4 to 7.
     */
    public boolean isSpecialCode(int num) {
        return (num == 12 || num == 18 || num == 70 || num == 141);
    }
}
