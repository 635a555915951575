package my.ixbetor.protocol;

// Java class for representing 3-byte groups
public final class Group3 {
    public byte lead;
    public byte mid;
    public byte tail;

    public Group3(Block96 parent) {
    }
}
