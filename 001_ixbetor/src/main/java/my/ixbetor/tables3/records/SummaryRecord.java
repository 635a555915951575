/*
 * Decodes a 120-byte summary into three one-byte values, a 10-character label and unit, a status
 * byte, 12 one-byte samples and 21 entries of two 16-bit values. getLabel and getUnit turn the
 * character arrays into strings.
 */
package my.ixbetor.tables3.records;

/**
 * Summary record parsed from a 120-byte block.
 *
 */
public final class SummaryRecord  {
	
	public int firstValue, secondValue, thirdValue;
	public char[] label, unit;
	public int status;
	public int[] samples;
	public SummaryEntry[] entries;

	public SummaryRecord() {
		entries = new SummaryEntry[21];
		label = new char[10];
		unit = new char[10];
		samples = new int[12];
		
		for (int i = 0; i < entries.length; i++)
			entries[i] = new SummaryEntry(this);
	}

	
	public final void parse(byte[] summary) {
		// Any other length leaves all fields as they were.
		if (summary.length == 120) { // make sure the data fits the struct format
			short[] bytes = new short[summary.length];

			// convert to unsigned values
			for (int i = 0; i < summary.length; i++)
				bytes[i] = (short) (( 256 + summary[i]) % 256);

			firstValue = bytes[0] & 0xffff;
			secondValue = bytes[1] & 0xffff;
			thirdValue = bytes[2] & 0xffff;

			for (int i = 0; i < label.length; i++) {
				label[i] = (char) bytes[(i + 3)];
			}

			for (int i = 0; i < unit.length; i++) {
				unit[i] = (char) bytes[(i + 3 + 10)];
			}

			status = bytes[23] & 0xffff;

			for (int i = 0; i < samples.length; i++) {
				samples[i] = bytes[(i + 24)] & 0xffff;
			} 

			for (int i = 0; i < entries.length; i++) {
				// Entry i starts at byte 36 + 4i. The high byte comes from the signed input and is
				// sign-extended: low 10, high FF (hex) gives -240, not 65296.
				entries[i].minValue = (bytes[36 + i * 4] & 0xffff)
						| ((int) summary[37 + i * 4] << 8);
				entries[i].maxValue = (bytes[38 + i * 4] & 0xffff)
						| ((int) summary[39 + i * 4] << 8);
			}

		}
	}

	/**
	 * Names of the statistics.
	 */
	public static final String STAT_NAMES[] = { "Weighted Avg.", "Low Value",
			"High Value" };

	/* label and unit texts */
	public final String getLabel() {
		// All 10 chars are included, so zero bytes in the label remain in the string.
		return String.valueOf(label);
	}

	public final String getUnit() {
		return String.valueOf(unit);
	}
}
