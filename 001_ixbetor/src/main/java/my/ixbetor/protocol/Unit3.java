package my.ixbetor.protocol;

// Java class for representing 3-byte units
public final class Unit3 {
    public byte lead;
    public byte mid;
    public byte tail;

    public Unit3(Block96 parent) {
    }
}
