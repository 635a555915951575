/*
 * Holds one port's type byte plus two views of the same 74 data bytes: the generic fields, with a
 * 57-byte payload, and the nested SequentialConfig. NumberParser fills both views and encodes one,
 * chosen by protocolType.
 */
package my.ixbetor.drive.config;

public final class PortConfig {
    public byte protocolType;
    public byte baudRate;
    public byte address;
    public byte parity;
    public byte stopBits;
    public byte pollDelay;
    public byte pollTimeout;
    public short responseTimeout;
    public byte networkAddress;
    public byte bitsPerByte;
    public byte maxMasters;
    public byte maxFrames;
    public byte controlFlags;
    public int sequenceNumber;
    public byte[] payload;
    public SequentialConfig sequential;

    public PortConfig(NumberParser owner) {
        this.payload = new byte[57];
        this.sequential = new SequentialConfig();
    }
}
