/*
 * Orders String[] rows by their first element with case-sensitive String.compareTo, so "B" sorts
 * before "a"; rows of other types throw ClassCastException.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import java.util.Comparator;

public final class RowKeyComparator implements Comparator
{

    public RowKeyComparator( ReportPrinter display )
    {

    }

    @Override
    public final int compare( Object first, Object second )
    {
        String firstRow[] = ( (String[]) first );
        String secondRow[] = ( (String[]) second );
        return firstRow[0].compareTo( secondRow[0] );
    }

}
