package my.ixbetor.exvdata;

import my.ixbetor.codec.OperatingSchedule;

/**
 * One of the three operating schedule groups of the EXV sessions (data class 15), 96 bytes: the
 * eight on/off days of {@link OperatingSchedule} and 64 more bytes kept as read.
 */
public class AlarmGroup extends OperatingSchedule {

	public AlarmGroup() {
		super(64);
	}
}
