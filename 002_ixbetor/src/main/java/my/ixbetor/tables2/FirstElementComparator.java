/*
 * Orders String arrays by their first elements in case-sensitive String order; other argument
 * types fail the cast, and a null first element throws.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import java.util.Comparator;

public final class FirstElementComparator implements Comparator {
	public FirstElementComparator(ReportPrinter display) {
	}

	@Override
	public final int compare(Object first, Object second) {
		String[] firstRow = (String[])first;
		String[] secondRow = (String[])second;
		return firstRow[0].compareTo(secondRow[0]);
	}
}
