package my.ixbetor.protocol;

// Three bytes followed by a 9-byte payload
public final class Header9 {
    public byte code;
    public byte kind;
    public byte flags;
    public byte[] payload;

    /**
     * The payload length of 9 is fixed by the 96-byte layout of Block96.
     */
    public Header9(Section parent) {
        this.payload = new byte[9];
    }
}
