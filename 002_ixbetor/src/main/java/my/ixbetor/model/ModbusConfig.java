package my.ixbetor.model;

/**
 * ModbusConfig holds a MODBUS configuration block made of seven byte fields
 * followed by 25 further bytes, and converts it to and from its 32-byte form.
 */
public final class ModbusConfig {
  public byte channel;
  public byte function;
  public byte dataType;
  public byte multiplier;
  public byte divider;
  public byte offset;
  public byte registerCount;
  private byte[] payload;
  
  /**
   * Creates the <code>ModbusConfig</code> object with a multiplier and
   * divider of 1.
   */
  public ModbusConfig() {
    payload = new byte[25];
    multiplier = 1;
    divider = 1;
  }
  
  /**
   * Initializes the <code>ModbusConfig</code> fields with byte data
   * from the specified array.  Arrays that are not 32 bytes long are ignored.
   * 
   * @param data - the byte array of modbus configuration data
   */
  public final void fromBytes(final byte[] data) {
    int counter = 0;
    // Shorter or longer arrays leave every field unchanged, so a caller cannot tell a rejected
    // array from an unchanged block; a null array throws.
    if (data.length == 32) {
      channel = data[counter++]; 
      function = data[counter++];
      dataType = data[counter++];
      multiplier = data[counter++];
      divider = data[counter++];
      offset = data[counter++];
      registerCount = data[counter++];
      // The payload fills bytes 7 to 31: 7 named fields plus 25 payload bytes make the required
      // 32.
      for (int i = 0; i < payload.length; i++) {
        payload[i] = data[counter++];
      }
    }
  }
  
  /**
   * Converts the <code>ModbusConfig</code> fields to a byte array.
   * 
   * @return the byte array
   */
  public final byte[] toBytes() {
    int counter = 0;
    byte[] result = new byte[32];
    result[counter++] = channel;
    result[counter++] = function;
    result[counter++] = dataType;
    result[counter++] = multiplier;
    result[counter++] = divider;
    result[counter++] = offset;
    result[counter++] = registerCount;
    // The 25 payload bytes go after the 7 fields in the same order fromBytes reads them, so a
    // round trip gives back the same 32 bytes.
    for (int i = 0; i < payload.length; i++) {
      result[counter++] = payload[i];
    }
    return result;
  }
}
