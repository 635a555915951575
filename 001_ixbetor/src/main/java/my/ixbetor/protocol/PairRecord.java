package my.ixbetor.protocol;

// A byte paired with a short value
public final class PairRecord {
    /**
     * A kind byte paired with a 16-bit signed value.
     */
    public byte kind;
    public short value;
}
