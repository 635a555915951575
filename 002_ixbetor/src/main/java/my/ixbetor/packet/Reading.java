/*
 * One sample slot of a Segment, filled by Frame3.decode.
 */
package my.ixbetor.packet;

public final class Reading {

    public byte weight;
    public int value;

    public Reading (Segment p) {
    }
}
