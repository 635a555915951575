package my.ixbetor;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** MV7 units (firmware 7.x, ice model 0x97) get DiagnosticsPanel. */
class Mv7SessionTest extends UnitSessionJobsTest {

	@Override
	String family() {
		return "mv7";
	}

	@Override
	Class<? extends UnitSession> sessionClass() {
		return DiagnosticsPanel.class;
	}

	/** 170 bytes: chiller state 11 and its timer, 90 seconds, at 2..5. */
	@Override
	byte[] unitState() throws Exception {
		byte[] b = new byte[standInSize(23)];
		b[0] = 11;
		b[2] = 90;
		return b;
	}

	@Override
	void assertStatusTable() throws Exception {
		ColoredTable capacity = table("capacityTable");
		assertEquals("CHILLER", String.valueOf(capacity.getValueAt(0, 0)).trim());
	}
}
