/*
 * Orders string-array rows by their first element with String.compareTo, which is case-sensitive;
 * a null first element throws.
 */
package my.ixbetor.tables;

import my.ixbetor.display.AlarmTablePanel;

import java.util.Comparator;

public final class RowNameComparator implements Comparator<String[]>{
   
   public RowNameComparator(final AlarmTablePanel owner) {
   }
   
   @Override
   public final int compare (String[] a, String[] b) { 
      return ((String) a[0]).compareTo((String) b[0]); 
   }
}
