/*
 * Holds one slot's 32-bit address and six flag bytes, filled by ProgramData.load.
 */
package my.ixbetor.mag_v19.rams;

public final class SlotRecord {
    public int address;
    public byte flagsB;
    public byte flagsC;
    public byte flagsD;
    public byte flagsE;
    public byte flagsF;
    public byte flagsG;
}
