package my.ixbetor.tables2;

import java.util.Comparator;

/**
 * Orders String[] rows by their first element. A null element, or an argument that is not a
 * String[], throws.
 */
final class FirstElementComparator implements Comparator {
	FirstElementComparator(AlarmDisplay display) {
	}

	@Override
	public final int compare(Object first, Object second) {
		String[] firstRow = (String[])first;
		String[] secondRow = (String[])second;
		return firstRow[0].compareTo(secondRow[0]);
	}
}
