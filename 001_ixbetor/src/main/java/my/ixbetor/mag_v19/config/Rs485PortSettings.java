/*
 * Holds one RS485 port's decoded values: the protocol byte, the general serial fields with 57
 * vendor bytes, and a SequentialSettings object that holds the sequential reading of the same body
 * bytes.
 */
package my.ixbetor.mag_v19.config;

public final class Rs485PortSettings {
    public byte protocol;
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
    public byte tokenPassTimeout;
    public int flags;
    public byte[] vendorData = new byte[57];
    public SequentialSettings sequential = new SequentialSettings();

    public Rs485PortSettings(Rs485Config config) {}
}
