package my.ixbetor.exvdata;

import my.ixbetor.codec.OperatingSchedule;

/**
 * One of the two 64-byte pages of the MV14 operating schedule (data class 15): the eight on/off
 * days of {@link OperatingSchedule} and 32 more bytes kept as read.
 */
public class SchedulePage extends OperatingSchedule {

	public SchedulePage() {
		super(32);
	}
}
