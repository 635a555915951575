/*
 * Holds one 94-byte segment record of a Frame3 frame, filled in byte order by Frame3.decode; the
 * constructor pre-builds all eight readings so decode finds no null entries.
 */
package my.ixbetor.packet;

public final class Segment {

    public byte ident;
    public byte flags;
    public byte mode;
    public short step;
    public int offsetA;
    public int offsetB;
    public int offsetC;
    public byte gain;
    public byte status;
    public Reading[] samples= new Reading[8];

    public byte level;
    public byte phase;
    public byte code;
    public short span;
    public int rangeA;
    public int rangeB;
    public int rangeC;
    public int rangeD;
    public byte tail;

    public Segment (Frame3 p) {
        for (int i = 0; i < samples.length; i++) {
            samples[i] = new Reading(this);
        }
    }
}
