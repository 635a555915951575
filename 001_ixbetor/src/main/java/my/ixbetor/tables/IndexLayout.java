/*
 * Assigns consecutive index numbers for one core's entry, starting just above the entry's base
 * index, and stores them in public fields, where 255 marks an index that was not assigned. assign
 * reads the entry, the current event and three channels from the session, then allocates in a
 * fixed order: flag, type-specific indices, aux, shared, delay, bias and the other entry options,
 * the sensor pair, then the group blocks. Every index comes from the running counter next, so
 * moving or adding a check renumbers all later indices.
 */
package my.ixbetor.tables;

import my.ixbetor.UnitSession;

/** Index positions allocated for one entry; positions that are not used stay 255. */
public final class IndexLayout {
	public int baseIndex=255;
	
	public int flagIndex=255;
	public int auxIndex=255;
	public int slotA=255;
	public int slotB=255;
	public int slotC=255;
	public int sharedIndex=255;
	
	public int biasIndex=255;
	public int delayIndex=255;
	public int uIndex=255;
	public int flagsIndex=255;
	public int bit4Index=255;
	
	public int bIndex=255;
	
	public int attr8Index=255;
	public int attr8Index2=255;
	public int attr8Index3=255;
	public int gIndex=255;
	public int gIndex2=255;
	public int hIndex=255;
	public int iIndex=255;
	public int sensorIndex=255;
	public int unusedIndex=255;
	public int sensorIndex2=255;


	public int extraA=255;
	public int extraB=255;
	public int zIndex=255;
	public int aExtraIndex=255;
	public int bExtraIndex=255;
	public int sentinelIndex=255;
	public int rIndex=255;
	
	public int dAltIndex=255;
	public int f12Index=255;
	public int g12Index=255;
	public int h12Index=255;
	public int iSlot=255;
	public int jSlot=255;
	public int groupA4=255;
	public int groupB1=255;
	public int groupC1=255;
	public int groupA1=255;
	public int groupA2=255;
	public int groupA3=255;
	public int groupA5=255;
	public int groupA6=255;
	public int groupA7=255;
	public int groupB2=255;
	public int groupB3=255;
	public int groupB4=255;
	public int groupC2=255;
	public int groupC3=255;
	public int groupC4=255;
		
	private int lowByte=255; private int highByte=255;
	/**
	 * Running counter: each allocation takes its current value and then increments it, so indices
	 * come out consecutive in the order the checks run.
	 */
	private int next;
	/**
	 * Indexed by core number; holds the sharedIndex allocated by a core that owns a shared slot,
	 * so an entry is filled only for owners already assigned through this instance.
	 */
	private final int[] sharedIndexAlreadyFreed = new int[20];
	
	/**
	 * Fields a call does not assign keep their previous value, 255 on a new object; only
	 * flagIndex, and sentinelIndex when the event sentinel is 255, are reset to 255 here.
	 */
	public final void assign(int core, UnitSession device) {
		lowByte = device.getEntry(core).lowByte; highByte = device.getEntry(core).highByte;
		baseIndex = device.getEntry(core).baseIndex;
		// Example: baseIndex 10, flags bit 4 set and event type 20 give flagIndex 11, auxIndex 12,
		// zIndex 13 and aExtraIndex 14, and any later options continue from 15.
		next = baseIndex + 1;
		
		// The sharedIndexAlreadyFreed array is kept across calls, so a partner core can read the
		// index stored for its owner. A core of 20 or more throws.
		
		//Below, we select the index for the various possible variables, each one after the previous
		if ((device.getEntry(core).flags & 4) == 4) {
			flagIndex = next++;
		} else {flagIndex = 255;}
		if (device.getEvent().sentinel == 255) {
			sentinelIndex = 255;
		}
		
		// sensorA is true only when lowByte is below 48 and channel 73 reads 0; it gates extraA
		// for types 5, 19, 6, 7, 10, 16, 17 and 18, and sensorB gates extraB the same way using
		// highByte and channel 143.
		boolean sensorA = (lowByte < 48 && device.getChannel(73).value == 0);
		boolean sensorB = (highByte < 48 && device.getChannel(143).value == 0);
		
		if (device.getEvent().type == 1 || device.getEvent().type == 2 || device.getEvent().type == 4
				|| device.getEvent().type == 24 || device.getEvent().type == 26) {
			
			if (device.getEntry(core).auxMode > 0 && device.getEntry(core).auxMode < 3) {
					auxIndex = next++;
				}
			// slotCount takes one to three consecutive indices from slotA onward; any other value
			// takes none.
			if (device.getEntry(core).slotCount == 3) {
				slotA = next++;
				slotB = next++;
				slotC = next++;
			} else if(device.getEntry(core).slotCount == 2){
				slotA = next++;
				slotB = next++;
			} else if (device.getEntry(core).slotCount == 1){
				slotA = next++;
			}
			if ((device.getEntry(core).extraFlags&1) == 1) {
				extraA = next++;
			}
			if ((device.getEntry(core).extraFlags&2) == 2) {
				extraB = next++;
			}
			
		} else if (device.getEvent().type == 20 || device.getEvent().type == 21) {
			// Types 20 and 21 always take aux without checking auxMode, and only type 21 adds
			// bExtraIndex.
			auxIndex = next++;
			zIndex = next++;
			aExtraIndex = next++;
			if(device.getEvent().type == 21) {
				bExtraIndex = next++;
			}
		} else if(device.getEvent().type == 12) {
			f12Index = next++;
			g12Index = next++;
			h12Index = next++;
			if (device.getEntry(core).auxMode > 0 && device.getEntry(core).auxMode < 3) {
				auxIndex = next++;
			}
		} else if(device.getEvent().type == 3 ||
				device.getEvent().type == 11 ||
				device.getEvent().type == 25 ||
				device.getEvent().type == 28 ||
				device.getEvent().type == 27) { 
			iSlot = next++;
			jSlot = next++;
			extraA = next++;
			extraB = next++;
			
		} else if (device.getEvent().type == 5 ||
				device.getEvent().type == 19) {
			iSlot = next++;
			jSlot = next++;
			biasIndex = next++;
			if (sensorA) {
				extraA = next++;
			}
			if (sensorB) {
				extraB = next++;
			}
		} else if (device.getEvent().type == 7 ||
				device.getEvent().type == 6 || 
				device.getEvent().type == 16 ||
				device.getEvent().type == 10 ||
				device.getEvent().type == 17 ||
				device.getEvent().type == 18) {
			iSlot = next++;
			jSlot = next++;
			if (sensorA) {
				extraA = next++;
			}
			if (sensorB) {
				extraB = next++;
			}
		}
		
		//the remaining types take the aux index after their type-specific indices
		if (device.getEvent().type != 1 && device.getEvent().type != 2 && device.getEvent().type != 4
				&& device.getEvent().type != 24 && device.getEvent().type != 26
				&& device.getEvent().type != 20 && device.getEvent().type != 21
				&& device.getEvent().type != 12) {
			// The excluded types are exactly those that already handled aux above, so a call
			// allocates auxIndex at most once.
			if (device.getEntry(core).auxMode > 0 && device.getEntry(core).auxMode < 3) {
				auxIndex = next++;
			}
		}
		// A core sharing with itself owns the shared slot: it allocates the index and records it
		// under its own number.
		if (device.getEntry(core).shared != 0 && device.getEntry(core).sharedWith == core) {
			sharedIndex = next++;
			sharedIndexAlreadyFreed[core] = sharedIndex;
		} else if (device.getEntry(device.getEntry(core).sharedWith).shared != 0 && device.getEntry(core).sharedWith != core) {
			sharedIndex = sharedIndexAlreadyFreed[device.getEntry(core).sharedWith];
		}
		if (device.getEntry(core).delayCount != 0) {
			
			delayIndex = next++;
		}
			// Types 5 and 19 already took biasIndex in their type block, so flag bit 2 adds it
			// only for the other types.
			if((device.getEntry(core).flags & 2) == 2 && device.getEvent().type != 5 && device.getEvent().type != 19) {
				biasIndex = next++;
			}
				
				if((device.getEntry(core).flags & 1) == 1) {
					flagsIndex = next++;
				}
				
				if(device.getEntry(core).counter != 0) {
				uIndex = next++;
				}
				
				
				if (device.getEntry(core).auxSensor < 0x30) {
					bIndex = next++;
				}
				
				// Types 11, 25, 27 and 28 skip this block.
				if (device.getEvent().type != 11 && (
							device.getEvent().type != 25 && device.getEvent().type != 28
								&& device.getEvent().type != 27)) {
					if (device.getEntry(core).pairSensor < 0x30) {
						gIndex = next++;
						gIndex2 = next++;
					}
				
					if (device.getEntry(core).holdOption != 0) {
						
						hIndex = next++;
					}
				
					if (device.getEntry(core).spareParam != 0) {
						
						iIndex = next++;
					}
					
					if ((device.getEntry(core).flags & 8) == 8) {
						attr8Index = next++;
						attr8Index2 = next++;
						attr8Index3 = next++;
					}
					if ((device.getEntry(core).flags & 16) == 16) {
						bit4Index = next++;
					}
					// sentinelIndex is allocated only when event option bit 16 is set and the
					// sentinel is 255, the same case in which it was reset above.
					if ((device.getEvent().options & 16) == 16 && device.getEvent().sentinel == 255) {
						sentinelIndex = next++;
					}
				}
				if (device.getEntry(core).delayCount >= 2) {
					
					dAltIndex = next++;
				}
				if (device.getEntry(core).repeatMode == 1) {
					rIndex = next++;
				}
				if (device.getChannel(167).value == 0) {
					sensorIndex = next++;
					sensorIndex2 = next++;
				}
				
			
			// Feature bit 32 takes seven group A indices; a groupCount of 3 adds four group B
			// indices and 4 or more also adds four group C, giving 7, 11 or 15 in total. groupA4
			// is filled fourth even though it is declared first.
			if ((device.getEvent().features&32) == 32) {
				groupA1 = next++;
				groupA2 = next++;
				groupA3 = next++;
				groupA4 = next++;
				groupA5 = next++;
				groupA6 = next++;
				groupA7 = next++;
				
				if (device.getEvent().groupCount > 2) {
					groupB1 = next++;
					groupB2 = next++;
					groupB3 = next++;
					groupB4 = next++;
					if (device.getEvent().groupCount > 3) {
						groupC1 = next++;
						groupC2 = next++;
						groupC3 = next++;
						groupC4 = next++;
					}
				}
			}
		}
}
