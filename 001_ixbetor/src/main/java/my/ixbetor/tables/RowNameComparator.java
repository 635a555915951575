package my.ixbetor.tables;

import java.util.Comparator;

/**
 * Orders rows by the text in their first column, using String.compareTo.
 */
final class RowNameComparator implements Comparator<String[]>{
   
   RowNameComparator(final AlarmFrame owner) {
   }
   
   @Override
   public final int compare (String[] a, String[] b) { 
      // A null first element throws NullPointerException.
      return ((String) a[0]).compareTo((String) b[0]); 
   }
}
