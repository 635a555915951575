package my.ixbetor.protocol;

// Java class for representing byte triplets
public final class Triplet {
    public byte lead;
    public byte mid;
    public byte tail;

    public Triplet(Block48 parent) {
    }
}
