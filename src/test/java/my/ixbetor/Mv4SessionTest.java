package my.ixbetor;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** MV4 units (firmware 4.x) get DeviceScheduleEditor. */
class Mv4SessionTest extends UnitSessionJobsTest {

	@Override
	String family() {
		return "mv4";
	}

	@Override
	Class<? extends UnitSession> sessionClass() {
		return DeviceScheduleEditor.class;
	}

	/** 68 bytes (four circuits): unit state 7, stages 2 of 4 at 62/63, capacity 45.5 % at 56. */
	@Override
	byte[] unitState() throws Exception {
		return unitState(7, 62, 56, 455);
	}

	@Override
	void assertStatusTable() throws Exception {
		ColoredTable capacity = table("bufferA");
		assertEquals("UNIT IS LOADING", String.valueOf(capacity.getValueAt(0, 0)).trim());
		assertEquals("2/4", capacity.getValueAt(0, 2));
		assertEquals("45.5", capacity.getValueAt(0, 4));
	}
}
