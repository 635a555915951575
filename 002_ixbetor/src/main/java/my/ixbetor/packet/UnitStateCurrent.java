/*
 * Decodes the current unit-state byte layout, little endian, into fields inherited from UnitState.
 * The constructor allocates eight circuits, eight stages and the four level and limit arrays,
 * which fromBytes writes into without checking for null. fromBytes walks one cursor through the
 * bytes in a fixed order: identity, circuits, times, setpoints, modes, levels, limits, offsets,
 * gains, stages, delays, timers, codes and counters. It decodes only a subset of UnitState's
 * fields.
 */
package my.ixbetor.packet;

public final class UnitStateCurrent extends UnitState 
{
	public UnitStateCurrent()
	{
		circuits = new CircuitState[8];
		
		for (int i = 0; i < circuits.length; i++)
			circuits[i] = (new CircuitState(this));

		for (int i = 0; i < stages.length; i++)
			stages[i] = new Stage(this);

		inputLevels = new short[8];
		outputLevels = new short[8];
		limitsLow = new short[8];
		limitsHigh = new short[8];
	}

	public final void fromBytes(byte[] b) 
	{
		// Shorter inputs change nothing. The walk reads 421 bytes, so offsets 421 to 445 and
		// anything beyond are ignored.
		if (b.length >= 446)
		{
			short[] values = new short[b.length];

			for (int i = 0; i < values.length; i++)
				values[i] = (short) ((b[i] + 256) % 256);

			int v = 0;
			
			// Start filling in the unit state structure
			unitAddress = (byte) values[v++];
			unitType =    (byte) values[v++];

			// Four bytes are read low byte first. For example, 01 00 01 00 gives 1 + 65536 =
			// 65537, and FF FF FF FF wraps through int overflow to -1.
			serialNumber = values[v++];
			serialNumber += values[v++] * 256;
			serialNumber += values[v++] * 65536;
			serialNumber += values[v++] * 16777216;
			
			firmwareVersion = values[v++];
			firmwareVersion += values[v++] * 256;

			// Each circuit takes 10 bytes, so this block runs from offset 8 to 87.
			for (int i = 0; i < circuits.length; i++)
			{
				circuits[i].state = (byte) values[v++];
				circuits[i].mode = (byte) values[v++];
				
				circuits[i].total = values[v++];
				circuits[i].total += values[v++] * 256;
				circuits[i].total += values[v++] * 65536;
				circuits[i].total += values[v++] * 16777216;

				circuits[i].primaryValue = values[v++];
				circuits[i].primaryValue += values[v++] * 256;
				
				circuits[i].secondaryValue = values[v++];
				circuits[i].secondaryValue += values[v++] * 256;
			}

			runTime = values[v++];
			runTime += values[v++] * 256;
			runTime += values[v++] * 65536;
			runTime += values[v++] * 16777216;
	
			totalTime = values[v++];
			totalTime  += values[v++] * 256;
			totalTime  += values[v++] * 65536;
			totalTime  += values[v++] * 16777216;
			
			setpointA = values[v++];
			setpointA += values[v++] * 256;
			
			setpointB = values[v++];
			setpointB += values[v++] * 256;
			
			setpointC = values[v++];
			setpointC += values[v++] * 256;

			modeA = (byte) values[v++];
			modeB = (byte) values[v++];
			
			statusWord = values[v++];
			statusWord += values[v++] * 256;
			
			stateA  = (byte) values[v++];
			stateB  = (byte) values[v++];
			
			// Input levels, output levels, low and high limits, offsets and gains are six blocks
			// of eight 16-bit words, 16 bytes each, covering offsets 108 to 203.
			for (int i = 0; i < inputLevels.length; i++)
			{
				inputLevels[i]  = values[v++];
				inputLevels[i] += values[v++] * 256;
			}

			for (int i = 0; i < outputLevels.length; i++)
			{
				outputLevels[i]  = values[v++];
				outputLevels[i] += values[v++] * 256;
			}

			for (int i = 0; i < limitsLow.length; i++)
			{
				limitsLow[i]  = values[v++];
				limitsLow[i] += values[v++] * 256;
			}

			for (int i = 0; i < limitsHigh.length; i++)
			{
				limitsHigh[i]  = values[v++];
				limitsHigh[i] += values[v++] * 256;
			}

			for (int i = 0; i < offsets.length; i++)
			{
				offsets[i] = values[v++];
				offsets[i] += values[v++] * 256;
			}

			for (int i = 0; i < gains.length; i++)
			{
				gains[i] = values[v++];
				gains[i] += values[v++] * 256;
			}
			
			for (int i = 0; i < bytesAK.length; i++)
				bytesAK[i] = (byte) values[v++];

			for (int i = 0; i < intsAL.length; i++)
			{
				intsAL[i] = values[v++];
				intsAL[i] += values[v++] * 256;
				intsAL[i] += values[v++] * 65536;
				intsAL[i] += values[v++] * 16777216;

			}

			// Stages begin at offset 244. Each one consumes 14 bytes counting both skipped bytes,
			// so delays start at 356.
			for (int i = 0; i < stages.length; i++)
			{
				stages[i].state = (byte) values[v++];
				
				// Padding byte after state keeps total aligned; each stage takes 16 bytes in all.
				v++;
				
				stages[i].total = values[v++];
				stages[i].total += values[v++] * 256;
				stages[i].total += values[v++] * 65536;
				stages[i].total += values[v++] * 16777216;

				stages[i].primaryValue = values[v++];
				stages[i].primaryValue += values[v++] * 256;

				stages[i].secondaryValue = values[v++];
				stages[i].secondaryValue += values[v++] * 256;
				
				stages[i].tertiaryValue = values[v++];
				stages[i].tertiaryValue += values[v++] * 256;
				
				stages[i].mode = (byte) values[v++];

				// Skips one byte after mode; dropping either skip would shift every later field.
				v++;
				
			}

			for (int i = 0; i < delays.length; i++)
			{
				delays[i] = values[v++];
				delays[i] += values[v++] * 256;
			}

			
			flagD  = (byte) values[v++];
			
			// One byte after flagD is skipped, so timers start at offset 374.
			v++;
			
			for (int i = 0; i < timers.length; i++)
			{
				timers[i]  = values[v++];
				timers[i] += values[v++] * 256;
			}

			counterF = values[v++];
			counterF += values[v++] * 256;
			
			// Another skipped byte puts codesG at offset 393.
			v++;
			
			for (int i = 0; i < codesG.length; i++)
			{
				codesG[i] = (byte) values[v++];	
			}
			
			for (int i = 0; i < codesH.length; i++)
			{
				codesH[i] = (byte) values[v++];	
			}
			
			// Counters take one byte each, at offsets 409 to 416.
			for (int i = 0; i < counters.length; i++)
			{
				counters[i] = values[v++];
			}
			
			// valueJ and valueK end the walk at offset 421.
			valueJ = values[v++];
			valueJ += values[v++] * 256;
	
			valueK = values[v++];
			valueK += values[v++] * 256;	

		}
	}


}
