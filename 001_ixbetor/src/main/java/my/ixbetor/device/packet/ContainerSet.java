/*
 * Decodes a little-endian block into a header and eight Record objects, each holding twelve Entry
 * objects. The constructor builds the whole object tree once. parse then overwrites fields of
 * those existing objects, using one running position shared across the header, the records and
 * their entries. Input shorter than 950 bytes leaves everything unchanged.
 */
package my.ixbetor.device.packet;

public final class ContainerSet
{
	public byte version;
	public int count;
	public Record[] records;

	public ContainerSet()
	{
		// Eight records of 118 bytes each, plus the 6-byte header, make exactly 950 bytes, the
		// minimum parse checks for.
		records = new Record[8];
		for (int i = 0; i < records.length; i++)
		{
			records[i] = new Record(this);
		}
	}
	
	public final void parse(byte[] data)
	{
		if (data.length >= 950)
		{
			short[] temp = new short[data.length];
			for (int i = 0; i < temp.length; i++)
			{
				// Each signed byte is mapped to 0–255, for example -128 to 128, so shifted bytes
				// combine without sign bits.
				temp[i] = (short) ((256 + data[i]) % 256);
			}

			int ptr = 0;
			version = (byte) temp[ptr++];
			// Offset 1 is skipped, and count comes from offsets 2 to 5, least significant byte
			// first.
			ptr++;
			count = temp[ptr++];
			count += temp[ptr++] << 8;
			count += temp[ptr++] << 16;
			count += temp[ptr++] << 24;

			// The loop always covers all eight records, whatever value count holds.
			for (int i = 0; i < records.length; i++)
			{
				records[i].typeA = (byte) temp[ptr++];
				records[i].typeB = (byte) temp[ptr++];
				records[i].typeC = (byte) temp[ptr++];
				records[i].typeD = (byte) temp[ptr++];
				records[i].codeA = temp[ptr++];
				records[i].codeA += temp[ptr++] << 8;
				records[i].valueA = temp[ptr++];
				records[i].valueA += temp[ptr++] << 8;
				records[i].valueA += temp[ptr++] << 16;
				records[i].valueA += temp[ptr++] << 24;
				records[i].valueB = temp[ptr++];
				records[i].valueB += temp[ptr++] << 8;
				records[i].valueB += temp[ptr++] << 16;
				records[i].valueB += temp[ptr++] << 24;
				records[i].valueC = temp[ptr++];
				records[i].valueC += temp[ptr++] << 8;
				records[i].valueC += temp[ptr++] << 16;
				records[i].valueC += temp[ptr++] << 24;
				records[i].flagA = (byte) temp[ptr++];
				records[i].flagB = (byte) temp[ptr++];
				// Offset 20 within each record is skipped, so flagC sits at offset 21.
				ptr++;
				records[i].flagC = (byte) temp[ptr++];

				// Twelve entries of six bytes each take record offsets 22 to 93.
				for (int j = 0; j < records[i].entries.length; j++)
				{
					records[i].entries[j].kindA = (byte) temp[ptr++];
					records[i].entries[j].kindB = (byte) temp[ptr++];
					records[i].entries[j].amount = temp[ptr++];
					records[i].entries[j].amount += temp[ptr++] << 8;
					records[i].entries[j].amount += temp[ptr++] << 16;
					records[i].entries[j].amount += temp[ptr++] << 24;
				}

				records[i].flagD = (byte) temp[ptr++];
				records[i].flagE = (byte) temp[ptr++];
				records[i].flagF = (byte) temp[ptr++];
				records[i].flagG = (byte) temp[ptr++];
				records[i].codeB = temp[ptr++];
				records[i].codeB += temp[ptr++] << 8;
				records[i].valueD = temp[ptr++];
				records[i].valueD += temp[ptr++] << 8;
				records[i].valueD += temp[ptr++] << 16;
				records[i].valueD += temp[ptr++] << 24;
				records[i].valueE = temp[ptr++];
				records[i].valueE += temp[ptr++] << 8;
				records[i].valueE += temp[ptr++] << 16;
				records[i].valueE += temp[ptr++] << 24;
				records[i].valueF = temp[ptr++];
				records[i].valueF += temp[ptr++] << 8;
				records[i].valueF += temp[ptr++] << 16;
				records[i].valueF += temp[ptr++] << 24;
				records[i].valueG = temp[ptr++];
				records[i].valueG += temp[ptr++] << 8;
				records[i].valueG += temp[ptr++] << 16;
				records[i].valueG += temp[ptr++] << 24;
				records[i].flagH = (byte) temp[ptr++];
				// The last byte of each record is skipped, making the record 118 bytes so the next
				// one starts on that boundary.
				ptr++;
			}
		}
	}
}
