/*
 * Orders rows given as String arrays by their first element with String.compareTo, so the order is
 * case-sensitive; other argument types throw ClassCastException.
 */
package my.ixbetor.tables3;

import java.util.Comparator;

final class RowNameComparator
implements Comparator {
    RowNameComparator(ConfigTransmitPanel panel) {
    }

    @Override
	public final int compare(Object o1, Object o2) {
        String[] stringArray = (String[]) o1;
        String[] stringArray2 = (String[]) o2;
        String[] stringArray3 = stringArray;
        return stringArray[0].compareTo(stringArray2[0]);
    }
}
