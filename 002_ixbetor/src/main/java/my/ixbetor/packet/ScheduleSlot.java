package my.ixbetor.packet;

/**
 * Class used to hold slot entry for each slot.
 */
public final class ScheduleSlot {

    public byte kind;
    public int value;

    /**
     * Initialization of schedule slot to default values.
     */
    public ScheduleSlot(ScheduleItem inputitem) {
    }
}
