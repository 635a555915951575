/*
 * Reads mode from byte 10 of a 16-byte record, ignoring other lengths.
 */
package my.ixbetor.protocol;

public class StatusRecord {
    public byte mode;

    public void fromBytes(byte[] data) {
        if (data.length == 16) {
            this.mode = data[10];
        }
    }
}
