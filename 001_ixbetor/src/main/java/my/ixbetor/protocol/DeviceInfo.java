/*
 * A plain data holder with no methods: every array is allocated zero-filled at its declared length
 * when an instance is made, so any code filling them must stay within those fixed bounds.
 */
package my.ixbetor.protocol;

public final class DeviceInfo {
    public byte kind;
    public byte[] prefix = new byte[3];
    public byte count;
    public byte revision;
    public byte[] serial = new byte[5];
    public byte[] model = new byte[14];
    public byte[] tag = new byte[5];
    public byte[] reserved = new byte[2];
    public byte[] label = new byte[14];
    public byte[] stamp = new byte[8];
    public byte[] signature = new byte[15];
    public byte[] table = new byte[144];
    public byte[] keyA = new byte[16];
    public byte[] keyB = new byte[16];
    public byte[] keyC = new byte[16];
    public byte[] keyD = new byte[16];
    public byte[] keyE = new byte[16];

}
