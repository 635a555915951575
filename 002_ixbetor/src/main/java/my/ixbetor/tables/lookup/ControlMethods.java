package my.ixbetor.tables.lookup;

/**
 * One of a unit's five sensor lookup tables: its name and the names of the methods that read a
 * value between two table points (the same three names as PointConfigPanel's unused averageModes).
 */
public class ControlMethods {

	/** Method names, in the order of the method number a sensor or analog output stores. */
	public static final String[] methodNames = {
		"Est. Weighted Avg.", "Use Low Value", "Use High Value"
	};

	public char[] name = new char[0];

	public String getName() {
		return new String(name).trim();
	}
}
