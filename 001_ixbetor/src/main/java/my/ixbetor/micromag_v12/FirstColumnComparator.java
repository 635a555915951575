/*
 * Orders rows held as String arrays by their first element, using case-sensitive String.compareTo.
 * Any other object type throws ClassCastException.
 */
package my.ixbetor.micromag_v12;

import java.util.Comparator;

final class FirstColumnComparator implements Comparator
{

    FirstColumnComparator(AlarmLogTab owner) 
    {
    }

    
    @Override
    public final int compare(Object o1, Object o2) 
    {
        int result;
        
        String s1[] =  (String[]) o1;
    	String s2[] =  (String[]) o2;
    	
    	// ---------------------------------------
    	// Use String.compareTo() method:
    	// ---------------------------------------
    	result = s1[0].compareTo(s2[0]); 

        return (result);
    }
	
}
