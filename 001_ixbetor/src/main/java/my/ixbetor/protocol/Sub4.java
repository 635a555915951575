package my.ixbetor.protocol;

// One byte followed by three 4-byte arrays
public final class Sub4 {
    public byte mode;
    public byte[] blockA;
    public byte[] blockB;
    public byte[] blockC;

    /**
     * Each array is fixed at 4 bytes, which the 96-byte total of Block96 depends on.
     */
    public Sub4(Section parent) {
        this.blockA = new byte[4];
        this.blockB = new byte[4];
        this.blockC = new byte[4];
    }
}
