package my.ixbetor.editors;

/**
 * One entry of the editors' code lists: the code the unit stores, the name shown for it and a
 * short suffix (the decimal places of a sensor type, "x10" for RPMs). The lists keep their own
 * order, so an entry is found by its code, never by its position.
 */
final class PointEntry {
	final int code;
	private final String name;
	private final String suffix;

	PointEntry(int code, String name) {
		this(code, name, "");
	}

	PointEntry(int code, String name, String suffix) {
		this.code = code;
		this.name = name;
		this.suffix = suffix;
	}

	int getCode() {
		return code;
	}

	/** The name shown in a list. */
	String getLabel() {
		return name;
	}

	String getName() {
		return name;
	}

	String leftPart() {
		return name;
	}

	String getSuffix() {
		return suffix;
	}

	String rightPart() {
		return suffix;
	}
}
