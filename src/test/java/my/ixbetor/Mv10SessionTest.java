package my.ixbetor;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** MV10 units (firmware 10.x, chiller model 106) get AlarmTablePanel. */
class Mv10SessionTest extends UnitSessionJobsTest {

	@Override
	String family() {
		return "mv10";
	}

	@Override
	Class<? extends UnitSession> sessionClass() {
		return AlarmTablePanel.class;
	}

	/** 446 bytes: chiller state 7, stages 2 of 4 at 102/103, leaving temperature 45.5 at 96. */
	@Override
	byte[] unitState() throws Exception {
		return unitState(7, 102, 96, 455);
	}

	@Override
	void assertStatusTable() throws Exception {
		ColoredTable info = table("infoTable");
		assertEquals("OFF", String.valueOf(info.getValueAt(0, 0)).trim());
		assertEquals("2/4", info.getValueAt(0, 2));
		assertEquals("45.5", info.getValueAt(0, 4));
	}
}
