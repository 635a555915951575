package my.ixbetor;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** MV6 units (firmware 6.x, chiller model 106) get CircuitTableView. */
class Mv6SessionTest extends UnitSessionJobsTest {

	@Override
	String family() {
		return "mv6";
	}

	@Override
	Class<? extends UnitSession> sessionClass() {
		return CircuitTableView.class;
	}

	/** 172 bytes: unit state 7, stages 2 of 4 at 102/103, capacity 45.5 % at 96. */
	@Override
	byte[] unitState() throws Exception {
		return unitState(7, 102, 96, 455);
	}

	@Override
	void assertStatusTable() throws Exception {
		ColoredTable capacity = table("capacityTable");
		assertEquals("UNIT IS LOADING", String.valueOf(capacity.getValueAt(0, 0)).trim());
		assertEquals("2/4", capacity.getValueAt(0, 2));
		assertEquals("45.5", capacity.getValueAt(0, 4));
	}
}
