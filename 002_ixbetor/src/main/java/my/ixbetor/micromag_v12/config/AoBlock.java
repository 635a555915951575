package my.ixbetor.micromag_v12.config;

import my.ixbetor.codec.SensorRecord;
import my.ixbetor.codec.TaggedValue;

/**
 * 设置数据包: the MV12 sensor input (SI) record, 32 bytes (data class 5). outputs.model.Frame42
 * is the 42-byte variant of other units and keeps its own layout in the fields further down.
 */
public class AoBlock extends SensorRecord {

    public short manValue, offset, multValue, divValue, offsetValue;
    public int displayType, userDisplayType;
    public byte ctrlState, setpointIndex, extraB, fillerC, extraC, outsideAir, outsideHumid, filterTime;
    public short extraD, extraE, extraF, extraG, extraH;
    public byte[] reserved = new byte[3];

    public short byte0;
    public byte byte2;
    public byte byte3;
    public byte byte6;
    public byte byte7;
    public byte byte8;
    public byte byte9;
    public byte byte10;
    public int byte11;
    public short byte24;
    public short byte25;
    public byte byte37;
    public byte[] extraBytes;
    public TaggedValue firstReading = new TaggedValue();
    public byte flaggedByte6;
    public byte flaggedByte7;
    public short flaggedWord4;
    public int frameType;
    public int readingLowByte;
    public TaggedValue secondReading = new TaggedValue();
    public char[] textChars;
    public short word4;
    public short word12;
    public short word14;
    public short word16;
    public short word18;
    public short word20;
    public short word22;
    public short word38;
    public short word40;

    public AoBlock() {
        // Six trailing bytes complete the 32-byte frame after 26 bytes of fields.
        extraBytes = new byte[6];    
    }
    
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
            if (!isFlagged(displayType)) {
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
            
            for (i3 = 0; i3 < extraBytes.length; i3++) 
                extraBytes[i3] = (byte)temp[i2++];
         }
    }
    
    public byte[] toBytes() {
        byte output[] = new byte[0x20];
        int i2 = 0;
        
        output[i2++] = (byte) minValue; 
        output[i2++] = (byte) displayType; 
        output[i2++] = (byte) ctrlState; 
        output[i2++] = (byte) setpointIndex;
        
        if (!isFlagged(displayType)) {
            // Adding 65536 keeps negative values encoding as two's complement: -1 gives low byte
            // 0xFF and high byte 65535/256 = 255, which is 0xFF.
            output[i2++] = (byte) (manValue%256); output[i2++] = (byte) ((manValue+65536)/256);
            output[i2++] = (byte) offset; output[i2++] = (byte) extraB;
        } else {
            output[i2++] = (byte) (maxValue%256); output[i2++] = (byte) ((maxValue+65536)/256);
            output[i2++] = (byte) fillerC; output[i2++] = (byte) extraC;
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
        
        for (int i3 = 0; i3 < extraBytes.length; i3++) 
            output[i2++] = (byte) extraBytes[i3];
        
        return output; 
    }
    
    /**
     * The display type codes that select the alternate layout for bytes 4 to 7.
     */
    public boolean isFlagged(int num) {
        return (num == 12 || num == 18 || num == 70 || num == 141);
    }
}
