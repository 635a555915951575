package my.ixbetor.packet;

/**
 * Class representing an item defined in the schedule block.
 */
public final class ScheduleItem {
    public byte type;
    public byte group;
    public byte flag;
    public short code;
    public int start;
    public int end;
    public int period;

    public byte repeat;
    public byte priority;
    public ScheduleSlot[] slots = new ScheduleSlot[4];

    public byte day;
    public byte month;
    public byte weekday;
    public short offset;
    public int first;
    public int second;
    public int third;
    public int fourth;
    public byte enabled;

    /**
     * Sets all values of schedule item to default values.
     */
    public ScheduleItem(ScheduleBlock inputschedule) {
        //Sets slot variables
        for (int slot = 0; slot < slots.length; slot++) {
            slots[slot] = new ScheduleSlot(this);
        }
    }
}
