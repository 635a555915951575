package my.ixbetor.tables;

import my.ixbetor.UnitSession;
import my.ixbetor.codec.SensorRecord;
import my.ixbetor.tables.lookup.ControlMethods;

/**
 * Unit session of the type-eight units (productCode 8), the units that hold five sensor lookup
 * tables. The editors cast the session to this class for the lookup tables, the snow-removal
 * entry of a sensor and the graphics page's TCM text. Neither part has the session of these units
 * itself, so this class holds only what those callers use.
 */
public abstract class ValveTablePanel extends UnitSession {

	/** The unit's lookup tables, shown as "Table #n- name" in the lookup and user value editors. */
	public ControlMethods[] cycleRecords;

	/** Sensor input record of the given row, edited by the snow-removal dialog. */
	public abstract SensorRecord getValveEntry(int row);

	/** Text of the graphics page's TCM tag for the masked state code of the given entry. */
	public abstract String loadSiBlock(short code, int index);
}
