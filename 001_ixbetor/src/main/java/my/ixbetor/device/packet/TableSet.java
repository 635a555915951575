/*
 * Decodes a table block into fields inherited from TableSetBase and twenty private slots. The
 * constructor fixes the array sizes: ten codes, lengthA values and lengthB values. The number of
 * bytes parse consumes therefore depends on the arguments given at construction. Input under 342
 * bytes leaves all fields unchanged.
 */
package my.ixbetor.device.packet;

import my.ixbetor.model.TableSetBase;

public final class TableSet extends TableSetBase
{
	private Slot[] slots;

	public TableSet(int lengthA, int lengthB)
	{
		slots = new Slot[20];
		for (int i = 0; i < slots.length; i++)
		{
			slots[i] = new Slot(this);
		}

		codes = new byte[10];
		valuesA = new short[lengthA];
		valuesB = new short[lengthB];
	}

	public final void parse(byte[] data)
	{
		// The fixed part of the layout is 142 bytes, plus two bytes per valuesA and valuesB
		// element. 342 bytes fit when lengthA + lengthB is 100, for example 60 and 40.
		if (data.length >= 342)
		{
			short[] temp = new short[data.length];
			for (int i = 0; i < temp.length; i++)
			{
				temp[i] = (short) ((256 + data[i]) % 256);
			}

			int ptr = 0;
			kindA = (byte) temp[ptr++];
			kindB = (byte) temp[ptr++];
			kindC = (byte) temp[ptr++];
			// Offset 3 is skipped, so codes start at offset 4.
			ptr++;

			for (int i = 0; i < codes.length; i++)
			{
				codes[i] = (byte) temp[ptr++];
			}
			for (int i = 0; i < valuesA.length; i++)
			{
				// Each value is two bytes, low byte first, so a lengthA of 60 uses 120 bytes.
				valuesA[i] = temp[ptr++];
				valuesA[i] += temp[ptr++] << 8;
			}
			for (int i = 0; i < valuesB.length; i++)
			{
				valuesB[i] = temp[ptr++];
				valuesB[i] += temp[ptr++] << 8;
			}

			total = temp[ptr++];
			total += temp[ptr++] << 8;
			total += temp[ptr++] << 16;
			total += temp[ptr++] << 24;

			flagA = (byte) temp[ptr++];
			flagB = (byte) temp[ptr++];
			countA = temp[ptr++];
			countA += temp[ptr++] << 8;

			// Each slot is six bytes: two skipped bytes, then valueA and valueB.
			for (int i = 0; i < slots.length; i++)
			{
				ptr++;
				ptr++;
				slots[i].valueA = temp[ptr++];
				slots[i].valueA += temp[ptr++] << 8;
				slots[i].valueB = temp[ptr++];
				slots[i].valueB += temp[ptr++] << 8;
			}
		}
	}
	
}
