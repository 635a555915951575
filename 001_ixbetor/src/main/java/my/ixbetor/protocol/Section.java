/*
 * Groups a 12-byte header, 13-byte body and 7-byte trailer: Block96's last 32 bytes.
 */
package my.ixbetor.protocol;

public final class Section {
    public Header9 header;
    public Sub4 body;
    public byte[] trailer;

    public Section(Block96 parent) {
        this.header = new Header9(this);
        this.body = new Sub4(this);
        this.trailer = new byte[7];
    }
}
