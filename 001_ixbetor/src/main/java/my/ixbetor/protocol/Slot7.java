/*
 * Seven bytes that the SubBlock packers copy in order, slot0 through slot6.
 */
package my.ixbetor.protocol;

public final class Slot7
{
    public byte slot0;
    public byte slot1;
    public byte slot2;
    public byte slot3;
    public byte slot4;
    public byte slot5;
    public byte slot6;
    
    public Slot7(PacketBase parent) {}
}
