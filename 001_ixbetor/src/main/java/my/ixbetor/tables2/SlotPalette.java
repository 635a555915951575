/*
 * Holds eight colours and eight slots. Slot i stores the row given colours[i], and -1 marks a slot
 * that is still free.
 */
package my.ixbetor.tables2;

import java.awt.Color;

final class SlotPalette {

	Color[] colors = {Color.CYAN, Color.GREEN, Color.ORANGE, Color.PINK, Color.getHSBColor((float) 0.50, (float) 0.65, (float) 0.68), 
			Color.YELLOW, Color.getHSBColor((float) 0.45, (float) 0.84, (float) 0.85), Color.GRAY};
		
	int[] slots = {-1,-1,-1,-1,-1,-1,-1,-1};
	
	SlotPalette(AlarmDisplay d){
	}

}
