package my.ixbetor.protocol;

// Java class for representing 3-byte triples
public final class Entry3 {
    public byte lead;
    public byte mid;
    public byte tail;

    public Entry3(Block48 parent) {
    }
}
