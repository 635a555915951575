package my.ixbetor.micromag_v12.config;

import my.ixbetor.protocol.PacketBase;
import my.ixbetor.protocol.Record;

/**
 * 配置数据包: the MV12 machine block (data class 7, 32 bytes): the point counts and settings.
 * outputs.model.HeaderBlock is the 32-byte variant of other units and keeps its own layout in the
 * fields further down.
 */
public class AuthBlock extends PacketBase {
    public byte byteAt0, byteAt1, byteAt21, byteAt30, byteAt31;
    public short byteAt2, byteAt3, byteAt4, byteAt19, byteAt20, byteAt22, mode;
    public short[][] tableAt5, tableAt11;
    public byte[] bytesAt17;

	public byte channelA;
	public byte channelB;
	public short countP;
	public short countU;
	public byte flagJ;
	public byte flagT;
	public byte flagU;
	public byte levelI;
	public short levelS;
	public short levelT;
	public byte[] padding;
	public short reading;
	public short sumS;
	public byte tailP;
	public byte tailQ;
	public Timing timing = new Timing();
	public short valueV;
	public short valueW;

	/** Hook run after valueW is read and before the timing group; the base keeps valueW as read. */
	protected void updateValueW(short valueW) {
	}

    // 配置参数记录
    public Record parameters = new Record(this);  // 配置参数

    // 增益和量程索引
    public int gainIndex, rangeIndex;

    /**
     * Sizes fixed here set the wire layout: 2 bytes at offset 17 and two 2x3 tables of single
     * bytes at offsets 5 and 11.
     */
    public AuthBlock() {
        bytesAt17 = new byte[2];
        tableAt5 = new short[2][3];
        tableAt11 = new short[2][3];
    }
    
    /**
     * Decodes a 32-byte frame. Any other length is ignored and every field keeps its previous
     * value.
     */
    public void fromBytes(byte[] inBytes) {
        // Layout: 5 header bytes, 12 table bytes, 2 bytes, 5 bytes including mode, 4 record bytes,
        // a 2-byte count, then 2 trailing bytes, which totals 32.
        if (inBytes.length == 0x20) {
            int i2 = 0, i3; 
            short temp[] = new short[inBytes.length];
            // 转为无符号值
            for (int i2f = 0; i2f < inBytes.length; i2f++) 
                temp[i2f] = (short) ((inBytes[i2f]+256)%256);    
            
            // Every later read depends on this order; moving or removing one field shifts all
            // offsets after it.
            byteAt0 = (byte) temp[i2++]; byteAt1 = (byte) temp[i2++]; byteAt2 = temp[i2++];
            
            byteAt3 = temp[i2++];

            byteAt4 = temp[i2++];

            tableAt5[0][0] = temp[i2++]; tableAt5[0][1] = temp[i2++]; tableAt5[0][2] = temp[i2++];
            tableAt5[1][0] = temp[i2++]; tableAt5[1][1] = temp[i2++]; tableAt5[1][2] = temp[i2++];
            
            tableAt11[0][0] = temp[i2++];   tableAt11[0][1] = temp[i2++];   tableAt11[0][2] = temp[i2++];
            tableAt11[1][0] = temp[i2++];   tableAt11[1][1] = temp[i2++];   tableAt11[1][2] = temp[i2++];    
            
            for (i3 = 0; i3 < bytesAt17.length; i3++) 
                bytesAt17[i3] = (byte) temp[i2++];

            byteAt19 = temp[i2++]; byteAt20 = temp[i2++]; this.byteAt21 = (byte)temp[i2++]; 
            byteAt22 = temp[i2++]; mode = temp[i2++];
            
            // The gain and range indices are recalculated from the mode just read, so they always
            // follow the frame.
            setMode((short)mode);
            
            this.parameters.tag =   (byte) temp[i2++]; 
            this.parameters.kind =  (byte) temp[i2++]; 
            this.parameters.flags = (byte) temp[i2++]; 
            this.parameters.mode =  (byte) temp[i2++]; 
            
            // The count is little-endian and unsigned: low byte 0x34 and high byte 0x12 give
            // 0x1234 = 4660.
            this.parameters.count = temp[i2++]; this.parameters.count+= 256*temp[i2++];
            
            byteAt30 = (byte) temp[i2++]; byteAt31 = (byte) temp[i2];
            
        }
    }
    
    /**
     * Writes the same 32-byte layout that parse reads, so a parsed frame writes back with
     * identical byte positions.
     */
    @Override
    public byte[] toBytes() {
        byte output[] = new byte[0x20];
        int i2 = 0, i3;
                
        output[i2++] = (byte) byteAt0; output[i2++] = (byte) byteAt1; output[i2++] = (byte) byteAt2;
        
        output[i2++] = (byte) byteAt3;

        output[i2++] = (byte) byteAt4;

        output[i2++] = (byte) tableAt5[0][0]; output[i2++] = (byte) tableAt5[0][1]; output[i2++] = (byte) tableAt5[0][2];
        output[i2++] = (byte) tableAt5[1][0]; output[i2++] = (byte) tableAt5[1][1]; output[i2++] = (byte) tableAt5[1][2];
        
        output[i2++] = (byte) tableAt11[0][0]; output[i2++] = (byte) tableAt11[0][1]; output[i2++] = (byte) tableAt11[0][2];
        output[i2++] = (byte) tableAt11[1][0]; output[i2++] = (byte) tableAt11[1][1]; output[i2++] = (byte) tableAt11[1][2];
        
        for (i3 = 0; i3 < bytesAt17.length; i3++) 
            output[i2++] = (byte) bytesAt17[i3];
        
        output[i2++] = (byte) byteAt19; output[i2++] = (byte) byteAt20; output[i2++] = this.byteAt21; 
        output[i2++] = (byte) byteAt22; output[i2++] = (byte) mode;
        
        output[i2++] = (byte) this.parameters.tag; 
        output[i2++] = (byte) this.parameters.kind; 
        output[i2++] = (byte) this.parameters.flags; 
        output[i2++] = (byte) this.parameters.mode; 
        
        // Splits the count low byte first; for example, 4660 is written as 0x34 then 0x12.
        output[i2++] = (byte)(this.parameters.count%256); output[i2++] = (byte)(this.parameters.count/256);
        
        output[i2++] = (byte) byteAt30; output[i2] = (byte) byteAt31;
        
        return output;   
    }

    /**
     * Maps a mode code to a gain and range index pair. Any code not listed, including 0, gives
     * gain 1 and range 1.
     */
    public final void setMode(short mode) {
        switch(mode) {
            case 3:
                gainIndex = 0; rangeIndex = 1;
                break;
            case 7:
                gainIndex = 0; rangeIndex = 2;
                break;
            case 15:
                gainIndex = 0; rangeIndex = 0;
                break;

            case 1:
                gainIndex = 2; rangeIndex = 1;
                break;
            case 5:
                gainIndex = 2; rangeIndex = 2;
                break;
            case 13:
                gainIndex = 2; rangeIndex = 0;
                break;

            case 4:
                gainIndex = 1; rangeIndex = 2;
                break;
            case 12:
                gainIndex = 1; rangeIndex = 0;
                break;
            default:
                gainIndex = 1; rangeIndex = 1;
                break;
        }                
    }
}
