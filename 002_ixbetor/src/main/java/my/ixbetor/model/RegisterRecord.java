package my.ixbetor.model;

/**
 * Holds the settings of one MODBUS register and converts them to and from
 * their 22-byte form.  Two-byte values are stored low byte first.
 */
public final class RegisterRecord {
  public int registerNumber;
  public int function;
  public int dataType;
  public int nodeAddress;
  public int bitmask;
  public int numRegisters;
  public int multiplier;
  public int divider;
  public int mathOffset;
  private int slaveId;
  private int[] reserved;
  private int flagsA;
  private int flagsB;
  private int flagsC;
  
  /**
   * Constructs an empty <code>RegisterRecord</code> object.
   */
  public RegisterRecord() {
    reserved = new int[2];
  }
  
  /**
   * Initializes the <code>RegisterRecord</code> fields with byte data from the
   * specified byte array.  Arrays that are not 22 bytes long are ignored.
   * 
   * @param data The byte array to be converted.
   */
  public final void fromBytes(final byte[] data) {
    int counter = 0;
    // Other lengths leave every field unchanged; a null array throws.
    if (data.length == 22) {
      
      // Bytes are read as unsigned values
      short[] tempBytes = new short[data.length];
      
      // Adding 256 before the modulo maps a negative byte onto 0..255; for example -1 becomes 255
      // and 127 stays 127.
      for (int i = 0; i < data.length; i++){
        tempBytes[i] = (short) ((data[i] + 256) % 256);
      }

      slaveId = tempBytes[counter++] & 0xFFFF;

      // Reserved A
      reserved[0] = tempBytes[counter++] & 0xFFFF;
      // The left operand of | is read first, so the low byte comes from the earlier position;
      // bytes 0x34 then 0x12 give 0x1234.
      registerNumber = (tempBytes[counter++] | (tempBytes[counter++] << 8)) & 0xFFFF;
      function = tempBytes[counter++] & 0xFFFF;
      dataType = tempBytes[counter++] & 0xFFFF;

      flagsA = (tempBytes[counter++] | (tempBytes[counter++] << 8)) & 0xFFFF;
      flagsB = (tempBytes[counter++] | (tempBytes[counter++] << 8)) & 0xFFFF;
      flagsC = tempBytes[counter++] & 0xFFFF;
      nodeAddress = tempBytes[counter++] & 0xFFFF;
      bitmask = (tempBytes[counter++] | (tempBytes[counter++] << 8)) & 0xFFFF;
      numRegisters = tempBytes[counter++] & 0xFFFF;

      // Reserved B
      reserved[1] = tempBytes[counter++] & 0xFFFF;
      // Multiplier, divider and offset are read as unsigned, so a divider stored as 0xFFFF comes
      // back as 65535, not -1.
      multiplier = (tempBytes[counter++] | (tempBytes[counter++] << 8)) & 0xFFFF;
      divider = (tempBytes[counter++] | (tempBytes[counter++] << 8)) & 0xFFFF;
      mathOffset = (tempBytes[counter++] | (tempBytes[counter++] << 8)) & 0xFFFF;
    }
  }
  
  /**
   * Converts the <code>RegisterRecord</code> unsigned fields to a byte array.
   * 
   * @return The converted byte array.
   */
  public final byte[] toBytes() {
    byte[] result = new byte[22];
    int counter = 0;
    
    // The bytes are written in the same order fromBytes reads them; only the low 8 or 16 bits of
    // each field survive, so 300 in a one-byte field comes back as 44.
    result[counter++] = (byte) slaveId;
    
    result[counter++] = (byte) reserved[0];

    result[counter++] = (byte) registerNumber;
    result[counter++] = (byte) (registerNumber >>> 8);

    result[counter++] = (byte) function;
    result[counter++] = (byte) dataType;

    result[counter++] = (byte) flagsA;
    result[counter++] = (byte) (flagsA >>> 8);

    result[counter++] = (byte) flagsB;
    result[counter++] = (byte) (flagsB >>> 8);

    result[counter++] = (byte) flagsC;

    result[counter++] = (byte) nodeAddress;

    result[counter++] = (byte) bitmask;
    result[counter++] = (byte) (bitmask >>> 8);

    result[counter++] = (byte) numRegisters;

    result[counter++] = (byte) reserved[1];

    result[counter++] = (byte) multiplier;
    result[counter++] = (byte) (multiplier >>> 8);

    result[counter++] = (byte) divider;
    result[counter++] = (byte) (divider >>> 8);

    result[counter++] = (byte) mathOffset;
    // No increment is needed here: this is byte 21, the last of the 22.
    result[counter] = (byte) (mathOffset >>> 8);
    
    return result;
  }
}
