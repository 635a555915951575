package my.ixbetor;
import javax.swing.JLabel;

import my.ixbetor.codec.ChannelConfig;
import my.ixbetor.codec.LwcOperatingSchedule;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.codec.PointCounts;
import my.ixbetor.codec.StatusData;
import my.ixbetor.packet.AnalogOutputValue;
import my.ixbetor.packet.ConfigExtended;
import my.ixbetor.packet.ExvValue;
import my.ixbetor.packet.Frame3;
import my.ixbetor.packet.InputValue;
import my.ixbetor.packet.LegacyOptionBlock;
import my.ixbetor.packet.Measurement;
import my.ixbetor.packet.SensorData;
import my.ixbetor.packet.SensorSettings;
import my.ixbetor.packet.SensorValue;
import my.ixbetor.packet.StatusFrame;
import my.ixbetor.packet.UnitStateCurrent;
import my.ixbetor.packet.UnitStateLegacy;
import my.ixbetor.packet.ZoneBank;

public final class AlarmTablePanel extends UnitSession
{
	ParamBlock alarmLog = new ParamBlock();
	private PointCounts pointCounts = new PointCounts();
	private ChannelConfig[] channels3;
	private LegacyOptionBlock[] machineExtras;
	private SensorSettings[] sensorTimes;
	private Measurement[] aoExtras;
	private ExvValue[] exvValues;
	StatusFrame[] alarmRecords = new StatusFrame[AlarmTablePanel.ALARM_HISTORY_COUNT];
	private InputValue[] inputValues;
	private SensorValue[] sensorValues;
	private AnalogOutputValue[] aoLimits;
	UnitStateCurrent alarmSnapshot = new UnitStateCurrent();
	
	private ColoredTable bufferA = new ColoredTable();
	private ColoredTable bufferB = new ColoredTable();
	private ColoredTable bufferC = new ColoredTable();
	
	Frame3 optionSettings = new Frame3();
	ZoneBank displaySettings = new ZoneBank();
	private LwcOperatingSchedule historyLog = new LwcOperatingSchedule();
	
	ConfigExtended circuitState = new ConfigExtended();
	StatusData     circuitConfig = new StatusData();

	private static int CIRCUIT_HISTORY_COUNT = 48;
	private static int defaultRowHeight = 48;
	private static int cellPadding = 12;
	private static int EXV_VALUE_COUNT = 170;
	static int ALARM_HISTORY_COUNT = 60;

	/** Number of detail records read for each alarm */
	private static int menuLines = 30;
	
	int selectedIndex2 = -1;
	
	/** Number of records requested per frame */
	private int eepromPageSize;

	ErrorPopup logger = new ErrorPopup(MainFrame.getExceptionPopups());
	UnitStateLegacy capControl = new UnitStateLegacy();

	@Override
    public final void refresh(JLabel latestStatus)
    {
		int nbElementsToRead = 0;
		
        statusLabel = latestStatus;
        
	    // If device address has changed...
	    if ((rtcClock.deviceAddress != lastDeviceAddress) || deviceChanged) 
	    {
	    	deviceChanged = false;   // reset device changed flag
	    	
	    	Runtime r = Runtime.getRuntime();   //  Invoke Garbage Collector 
	    	r.gc();
	    	lastDeviceAddress = rtcClock.deviceAddress;
	    	
		    // Command 25: 28-byte blocks
	    	if ( !skipOptions) 
	    	{ 
	        	// Runs only when the device address differs from the last one seen or
	        	// deviceChanged is set, so these configuration blocks are read once per device and
	        	// not on every refresh.
	        	eepromPageSize = this.protocol.port.payloadSize / 28;
	        	
	    		// Ceiling division gives the number of frames. For example, a 120-byte payload
	    		// holds 4 records of 28 bytes. With inputCount 10 that is (10+3)/4 = 3 frames,
	    		// carrying 4, 4 and 2 records.
	    		nbElementsToRead = ((pointCounts.inputCount + eepromPageSize - 1) / eepromPageSize);
	    		for(int i = 0; i < nbElementsToRead; i++)
	    		{
	    			// k is a full page except on the last frame, which carries only the remainder,
	    			// so the copy loop never reads past the records the device returned.
	    			int k = (i+1) * eepromPageSize <= pointCounts.inputCount ? eepromPageSize : (pointCounts.inputCount - i * eepromPageSize);
	                // The start index is 1-based and sent as one byte, as is the count k. Each
	                // machineExtras element up to inputCount-1 must already exist before refresh
	                // runs.
	                if (protocol.transmitMessage(getState(), (byte)1, (byte)25, (byte)(i * eepromPageSize + 1), (byte)k, 0)) 
			    	{ 
	                    byte[] readBlock = new byte[28];
	                    for (int j = 0; j < k; j++) 
	                    { 
	                    	System.arraycopy(protocol.data, j * 28, readBlock, 0, readBlock.length);
	                    	machineExtras[i * eepromPageSize + j].parse(readBlock);
	                    } 
	                    // The status label is updated only when the attempt helpers report a
	                    // change, so one good or bad frame does not by itself flip the label.
	                    if(resetAttemptsIfExceeded())
	                    	setLabelStatus(latestStatus,true);
			    	} 
	                else
	                {
	                   	if(incrementAttemptAndCheck())
	                    	setLabelStatus(latestStatus,false);
	                }
		    	}
		    } 
		
	        // Command 29: 28-byte blocks, decoded according to the sensor type
		    eepromPageSize = protocol.port.payloadSize / 28; 
		
			// Same paging as above, over sensorCount, at 28 bytes per record.
			nbElementsToRead = ((pointCounts.sensorCount + eepromPageSize - 1) / eepromPageSize);
			for(int i = 0; i < nbElementsToRead; i++)
			{
	            int k = (i+1) * eepromPageSize <= pointCounts.sensorCount ? eepromPageSize : (pointCounts.sensorCount - i * eepromPageSize);
	            if (protocol.transmitMessage(getState(), (byte)1, (byte)29, (byte)(i * eepromPageSize + 1), (byte)k, 0)) 
		        { 
		        	byte[] arrayOfByte12 = new byte[28];
		            for (int elt = 0; elt < k; elt++) 
		            { 
		            	System.arraycopy(protocol.data, elt * 28, arrayOfByte12, 0, arrayOfByte12.length);
		            	// The decode flag depends on the channel's sensorType and sensorSubType.
		            	// These come from channels3 as last filled by command 5, which runs later
		            	// in this method. On the first pass after a device change they therefore
		            	// reflect the earlier contents of channels3.
		            	if((channels3[i * eepromPageSize + elt].sensorType == 12)  
		            			||(channels3[i * eepromPageSize + elt].sensorType == 18 )
		            			|| (channels3[i * eepromPageSize + elt].sensorType == 70 )
		            			|| ((channels3[i * eepromPageSize + elt].sensorType == 120)
		            	        	&& (channels3[i * eepromPageSize + elt].sensorSubType == 12)))  
		    			{
		            		// Types 12, 18 and 70, and type 120 with subtype 12, are parsed with
		            		// false. Every other channel is parsed with true.
		            		sensorTimes[i * eepromPageSize + elt].parse(arrayOfByte12, false); 
		            	}
		    			else
		    			{
		    				sensorTimes[i * eepromPageSize + elt].parse(arrayOfByte12, true); 
		    			}
		            } 
		            if(resetAttemptsIfExceeded())
                    	setLabelStatus(latestStatus,true);
		        } 
	            else
	            {
	               	if(incrementAttemptAndCheck())
	                	setLabelStatus(latestStatus,false);
	            }
			}
		
	        // Command 27: 20-byte blocks
			eepromPageSize = (protocol.port.payloadSize / 20);   
			// Here a page holds payloadSize/20 records. With a 120-byte payload that is 6 records
			// per frame.
			nbElementsToRead = ((pointCounts.analogOutputCount + eepromPageSize - 1) / eepromPageSize);
				
			for(int i = 0; i < nbElementsToRead; i++)
			{
	            int k = (i+1) * eepromPageSize <= pointCounts.analogOutputCount ? eepromPageSize : (pointCounts.analogOutputCount - i * eepromPageSize);
	            if (protocol.transmitMessage(getState(), (byte)1, (byte)27, (byte)(i * eepromPageSize + 1), (byte)k, 0)) 
		    	{ 
	                byte[] arrayOfByte13 = new byte[20];
	                for (int j = 0; j < k; j++) 
	                { 
	                	System.arraycopy(protocol.data, j * 20, arrayOfByte13, 0, arrayOfByte13.length);
	                	aoExtras[i  * eepromPageSize + j].parse(arrayOfByte13); 
	                } 
	                if(resetAttemptsIfExceeded())
	                	setLabelStatus(latestStatus,true);
	    		} 
	            else
	            {
	               	if(incrementAttemptAndCheck())
	                	setLabelStatus(latestStatus,false);
	            }
			}
		
	        // Command 49: 170 two-byte values
			eepromPageSize = (protocol.port.payloadSize / 2);    

	        // The literal 170 matches EXV_VALUE_COUNT. Changing one without the other breaks the
	        // index range into exvValues. With a 120-byte payload a page is 60 values, so 3 frames
	        // carry 60, 60 and 50.
	        nbElementsToRead = ((170 + eepromPageSize - 1) / eepromPageSize);
			for(int i = 0; i < nbElementsToRead; i++)
			{
				int k = (i+1) * eepromPageSize <= 170 ? eepromPageSize : (170 - i * eepromPageSize);
	            if(protocol.transmitMessage(getState(), (byte)1, (byte)49, (byte)(i * eepromPageSize + 1), (byte)k, 0)) 
	                {
	                    byte[] arrayOfByte15 = new byte[2];
	                    for (int j = 0; j < k; j++) 
	                    {
	                    	System.arraycopy(protocol.data, j * 2, arrayOfByte15, 0, arrayOfByte15.length);
	                    	exvValues[i * eepromPageSize + j].parse(arrayOfByte15);
	                    }
	                    if(resetAttemptsIfExceeded())
	                    	setLabelStatus(latestStatus,true);
	                }
		            else
		            {
		               	if(incrementAttemptAndCheck())
		                	setLabelStatus(latestStatus,false);
		            }
			}
		
	        // Command 33: Alarm History
			eepromPageSize = (protocol.port.payloadSize / 14);
			
			// A history entry is 14 bytes. All ALARM_HISTORY_COUNT entries are read into
			// alarmRecords, whose elements must be non-null.
			nbElementsToRead = ((ALARM_HISTORY_COUNT + eepromPageSize - 1) / eepromPageSize);
			for(int i = 0; i < nbElementsToRead; i++)
			{
	            int k = (i+1) * eepromPageSize <= ALARM_HISTORY_COUNT ? eepromPageSize : (ALARM_HISTORY_COUNT - i * eepromPageSize);
	            if (protocol.transmitMessage(getState(), (byte)1, (byte)33, (byte)(i * eepromPageSize + 1), (byte)k, 0)) 
		    	{ 
	                byte[] arrayOfByte32 = protocol.data;
	                byte[] arrayOfByte33 = new byte[14];
	                for (int j = 0; j < k; j++) 
	                { 
	                	System.arraycopy(arrayOfByte32, j * 14, arrayOfByte33, 0, arrayOfByte33.length);
	                	alarmRecords[i * eepromPageSize + j].parseFrame(arrayOfByte33); 
	                } 
	                if(resetAttemptsIfExceeded())
	                	setLabelStatus(latestStatus,true);
	    		} 
	            else
	            {
	               	if(incrementAttemptAndCheck())
	                	setLabelStatus(latestStatus,false);
	            }
		        
			}
	    }
	    // Command 38 is sent on every refresh. Its counters decide whether the alarm history must
	    // be read again.
	    if (protocol.transmitMessage(getState(), (byte)1, (byte)38, (byte)1, (byte)1, 0)) { 
	      alarmCounters.fromBytes(protocol.data);
	      // Alarm counters changed: read the alarm history again
	      if ((alarmCounters.slot007 != alarmCounters.slot005) || (alarmCounters.slot006 != alarmCounters.slot004)) 
	      { 
			eepromPageSize = (protocol.port.payloadSize / 14);
			
			nbElementsToRead = ((ALARM_HISTORY_COUNT + eepromPageSize - 1) / eepromPageSize);
			for(int i = 0; i < nbElementsToRead; i++)
			{
	            int k = (i+1) * eepromPageSize <= ALARM_HISTORY_COUNT ? eepromPageSize : (ALARM_HISTORY_COUNT - i * eepromPageSize);
	            if (protocol.transmitMessage(getState(), (byte)1, (byte)33, (byte)(i * eepromPageSize + 1), (byte)k, 0)) 
		    	{ 
	                byte[] arrayOfByte33 = new byte[14];
	                for (int j = 0; j < k; j++) 
	                { 
	                	System.arraycopy(protocol.data, j * 14, arrayOfByte33, 0, arrayOfByte33.length);
	                	alarmRecords[i * eepromPageSize + j].parseFrame(arrayOfByte33); 
	                } 
	                if(resetAttemptsIfExceeded())
	                	setLabelStatus(latestStatus,true);
	    		} 
	            else
	            {
	               	if(incrementAttemptAndCheck())
	                	setLabelStatus(latestStatus,false);
	            }
			}
	        // Copying the current counters into the compared slots makes the next refresh skip the
	        // re-read unless the device changes them again. This runs even if some history frames
	        // failed.
	        alarmCounters.slot007 = ((short)alarmCounters.slot005);
	        alarmCounters.slot006 = ((short)alarmCounters.slot004);
	      }
	      if(resetAttemptsIfExceeded())
              setLabelStatus(latestStatus,true);
	    }
	    else
        {
           	if(incrementAttemptAndCheck())
           		setLabelStatus(latestStatus,false);
        }
	    
	    // Command 35 refreshes rtcClock, whose deviceAddress is compared at the top of the next
	    // refresh.
	    if (protocol.transmitMessage(getState(), (byte)1, (byte)35, (byte)1, (byte)1, 0)) { 
	      rtcClock.fromBytes(protocol.data);
	      if(resetAttemptsIfExceeded())
          setLabelStatus(latestStatus,true);
	    }
	    else
        {
           	if(incrementAttemptAndCheck())
           		setLabelStatus(latestStatus,false);
        }
	    
	    	// Command 24: 4-byte input values
	    	eepromPageSize = (protocol.port.payloadSize / 28);
	    
			nbElementsToRead = ((pointCounts.inputCount + eepromPageSize - 1) / eepromPageSize);
			for(int i = 0; i < nbElementsToRead; i++)
			{
				int k = (i+1) * eepromPageSize <= pointCounts.inputCount ? eepromPageSize : (pointCounts.inputCount - i * eepromPageSize);
	            if(protocol.transmitMessage(getState(), (byte)1, (byte)24, (byte)(i * eepromPageSize + 1), (byte)k, 0)) 
	            {   
	                byte[] arrayOfByte5 = new byte[4];
	                for (int j = 0; j < k; j++) 
	                { 
	                	System.arraycopy(protocol.data, j * 4, arrayOfByte5, 0, arrayOfByte5.length);
	                	this.inputValues[i * eepromPageSize + j].parse(arrayOfByte5);
	                } 
	                if(resetAttemptsIfExceeded())
	                	setLabelStatus(latestStatus,true);
	            } 
	            else
	            {
	               	if(incrementAttemptAndCheck())
	                	setLabelStatus(latestStatus,false);
	            }
			}
        
		    // Command 28: 2-byte sensor values, decoded according to the sensor type
	    	eepromPageSize = (protocol.port.payloadSize / 28);  

	    	nbElementsToRead = ((pointCounts.sensorCount + eepromPageSize - 1) / eepromPageSize);
			for(int i = 0; i < nbElementsToRead; i++)
			{
				int k = (i+1) * eepromPageSize <= pointCounts.sensorCount ? eepromPageSize : (pointCounts.sensorCount - i * eepromPageSize);
	            if(protocol.transmitMessage(getState(), (byte)1, (byte)28, (byte)(i * eepromPageSize + 1), (byte)k, 0)) 
		        { 
		        	byte[] arrayOfByte = new byte[2];
		            for (int j = 0; j < k; j++) 
		            { 
		            	System.arraycopy(protocol.data, j * 2, arrayOfByte, 0, arrayOfByte.length);
		            	// Same sensor-type rule as for command 29, applied to the 2-byte values.
		            	if((channels3[i * eepromPageSize + j].sensorType == 12)  
		            	        ||((channels3[i * eepromPageSize + j].sensorType == 18 )
		            			|| (channels3[i * eepromPageSize + j].sensorType == 70 )
		            			|| ((channels3[i * eepromPageSize + j].sensorType == 120)
		            			&& (channels3[i * eepromPageSize + j].sensorSubType == 12))))  
		    			{
		            		this.sensorValues[i * eepromPageSize + j].parse(arrayOfByte, false);
		            	}
		    			else
		    			{
		    				this.sensorValues[i * eepromPageSize + j].parse(arrayOfByte, true);
		    			}
		            } 
		            if(resetAttemptsIfExceeded())
	                	setLabelStatus(latestStatus,true);
		        } 
	            else
	            {
	               	if(incrementAttemptAndCheck())
	                	setLabelStatus(latestStatus,false);
	            }
			}
		
	        // Command 26: 6-byte analog output values
		    eepromPageSize = (protocol.port.payloadSize / 20);
		 
			nbElementsToRead = ((pointCounts.analogOutputCount + eepromPageSize - 1) / eepromPageSize);
			for(int i = 0; i < nbElementsToRead; i++)
			{
				int k = (i+1) * eepromPageSize <= pointCounts.analogOutputCount ? eepromPageSize : (pointCounts.analogOutputCount - i * eepromPageSize);
	            if(protocol.transmitMessage(getState(), (byte)1, (byte)26, (byte)(i * eepromPageSize + 1), (byte)k, 0)) 
	    		{ 
	                byte[] arrayOfByte17 = new byte[6];
	                for (int j = 0; j < k; j++) 
	                { 
	                	System.arraycopy(protocol.data, j * 6, arrayOfByte17, 0, arrayOfByte17.length);
	                	aoLimits[i * eepromPageSize + j].fromBytes(arrayOfByte17);
	                } 
	                if(resetAttemptsIfExceeded())
	                	setLabelStatus(latestStatus,true);
	    		} 
	            else
	            {
	               	if(incrementAttemptAndCheck())
	                	setLabelStatus(latestStatus,false);
	            }
			}
        
	    	
	        // Command 5: 32-byte channel configurations
	    	eepromPageSize = (protocol.port.payloadSize / 32);
	    	nbElementsToRead = ((pointCounts.sensorCount + eepromPageSize - 1) / eepromPageSize);
			for(int i = 0; i < nbElementsToRead; i++)
			{
				int k = (i+1) * eepromPageSize <= pointCounts.sensorCount ? eepromPageSize : (pointCounts.sensorCount - i * eepromPageSize);
	            if (protocol.transmitMessage(getState(), (byte)1, (byte)5, (byte)(i * eepromPageSize + 1), (byte)k, 0)) 
		    	{ 
	                byte[] arrayOfByte18 = new byte[32];
	                for (int j = 0; j < k; j++) 
	                { 
	                	System.arraycopy(protocol.data, j * 32, arrayOfByte18, 0, arrayOfByte18.length);
	                	channels3[i * eepromPageSize + j].fromBytes(arrayOfByte18);
	                } 
	                if(resetAttemptsIfExceeded())
	                	setLabelStatus(latestStatus,true);
	    		} 
	            else
	            {
	               	if(incrementAttemptAndCheck())
	                	setLabelStatus(latestStatus,false);
	            }
			}
		
	    	// Which unit-state frame is read, and which object receives it, depends on the device
	    	// model.
	    	switch(deviceInfo.model)
	        {
				// Models 108 and 118 share the command 57 read into circuitState.
				case 108:
				case 118:		if(protocol.transmitMessage(getState(), (byte)1, (byte)57, (byte)1, (byte)1, 0))
				{
					circuitState.parse(protocol.data);
					if(resetAttemptsIfExceeded())
	                	setLabelStatus(latestStatus,true);
				} 
		            else
		            {
		               	if(incrementAttemptAndCheck())
		               		setLabelStatus(latestStatus,false);
		            }
						break;
				// For model 109, the break inside this block means a type-seven unit decodes
				// command 56 into displaySettings only. Any other 109 unit decodes the same
				// command into optionSettings.
				case 109:		if(isTypeSeven() == true)
	      						{	      							
	      							if(protocol.transmitMessage(getState(), (byte)1, (byte)56, (byte)1, (byte)1, 0))
	      			    	        {
	      			    	        	this.displaySettings.fromBytes(protocol.data);
		      			    	        if(resetAttemptsIfExceeded())
		      			                	setLabelStatus(latestStatus,true);
	      			    	        } 
		      			            else
		      			            {
		      			               	if(incrementAttemptAndCheck())
		      			                	setLabelStatus(latestStatus,false);
		      			            }
	      			    	        break;
	      			    	    }
	
	    			    	if(protocol.transmitMessage(getState(), (byte)1, (byte)56, (byte)1, (byte)1, 0))
	    			        {
	    			    		optionSettings.decode(protocol.data);
	    			    		if(resetAttemptsIfExceeded())
		    			            setLabelStatus(latestStatus,true);
	    			        } 
	    			        else
	    			        {
	    			           	if(incrementAttemptAndCheck())
	    			            	setLabelStatus(latestStatus,false);
	    			        }
	                		break;
				// Command 23: little-endian record, decoded field by field
				case 119:		if(protocol.transmitMessage(getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) { 
		    		
	    				UnitStateLegacy tmp = capControl;
		    			byte[] txBlock = protocol.data;
		    	
	    		    	// The record is decoded only when at least 498 bytes arrived. A shorter
	    		    	// reply leaves capControl unchanged but still counts as a successful
	    		    	// exchange.
	    		    	if(txBlock.length >= 498)
	    		    	{
	    		    		short[] i = new short[txBlock.length];
	    		    		for(int c=0; c<txBlock.length; c++)
	    		    		{
	    		    			// Converts each signed byte to 0..255 so the byte combinations
	    		    			// below stay non-negative. For example, a byte of -1 becomes 255.
	    		    			i[c] = (short) ((txBlock[c] + 256) % 256);
	    		    		}
	    		    		int current = 0;
	    		    		tmp.profileType = (byte) i[current++];
	    		    		tmp.profileState = (byte) i[current++];
	    		    		// Multi-byte fields are little-endian. For example, the bytes 0x10
	    		    		// 0x27 0x00 0x00 give 16 + 256*39 = 10000.
	    		    		tmp.startTime = i[current++];
	    		    		tmp.startTime += 256 * i[current++];
	    		    		tmp.startTime += 65536 * i[current++];
	    		    		tmp.startTime += 16777216 * i[current++];
	    		    		tmp.duration = i[current++];
	    		    		tmp.duration += 256 * i[current++];
	    					// The order of fields and the lengths of the arrays in UnitStateLegacy
	    					// fix every later offset. Changing either shifts all fields decoded
	    					// after it.
	    					for (int k = 0; k < tmp.steps.length; k++)
	    					{
	    						tmp.steps[k].mode = (byte) i[current++]; 
	    						tmp.steps[k].flags = (byte) i[current++];
	    						tmp.steps[k].time = i[current++];
	    						tmp.steps[k].time += 256 * i[current++]; 
	    						tmp.steps[k].time += 65536 * i[current++];
	    						tmp.steps[k].time += 16777216 * i[current++];
	    						tmp.steps[k].setpoint = i[current++];
	    						tmp.steps[k].setpoint += 256 * i[current++];
	    						tmp.steps[k].limit = i[current++];
	    						tmp.steps[k].limit += 256 * i[current++];
	    					}
	    
	    					tmp.totalTime = i[current++];
	    					tmp.totalTime += 256 * i[current++];
	    					tmp.totalTime += 65536 * i[current++];
	    					tmp.totalTime += 16777216 * i[current++];
	    					tmp.elapsedTime = i[current++];
	    					tmp.elapsedTime += 256 * i[current++];
	    					tmp.elapsedTime += 65536 * i[current++];
	    					tmp.elapsedTime += 16777216 * i[current++];
	    					tmp.currentStep = i[current++];
	    					tmp.currentStep += 256 * i[current++];
	    					tmp.stepCount = i[current++];
	    					tmp.stepCount += 256 * i[current++];
	    					tmp.cycleCount = i[current++];
	    					tmp.cycleCount += 256 * i[current++];
	    					tmp.runMode = (byte) i[current++];
	    					tmp.runState = (byte) i[current++];
	    					tmp.remainingCycles = i[current++];
	    					tmp.remainingCycles += 256 * i[current++];
	    					tmp.alarmMode = (byte) i[current++];
	    					tmp.alarmState = (byte) i[current++];
	    					
	    					for (int k = 0; k < tmp.setpoints.length; k++)
	    					{
	    						tmp.setpoints[k] = i[current++];
	    						tmp.setpoints[k] += 256 * i[current++];
	    					}
	    					for (int k = 0; k < tmp.measuredValues.length; k++)
	    					{
	    						tmp.measuredValues[k] = i[current++];
	    						tmp.measuredValues[k] += 256 * i[current++];
	    					}
	    					for (int k = 0; k < tmp.minValues.length; k++) 
	    					{
	    						tmp.minValues[k] = i[current++];
	    						tmp.minValues[k] += 256 * i[current++];
	    					}
	    					for (int k = 0; k < tmp.maxValues.length; k++)
	    					{
	    						tmp.maxValues[k] = i[current++];
	    						tmp.maxValues[k] += 256 * i[current++]; 
	    					}
	    					for (int k = 0; k < tmp.averageValues.length; k++)
	    					{
	    						tmp.averageValues[k] = i[current++];
	    						tmp.averageValues[k] += 256 * i[current++];
	    					}
	    					for (int k = 0; k < tmp.deviations.length; k++)
	    					{
	    						tmp.deviations[k] = i[current++];
	    						tmp.deviations[k] += 256 * i[current++];
	    					}
	    					for(int k = 0; k < tmp.channelStates.length; k++)
	    					{
	    						tmp.channelStates[k] = (byte)i[current++];
	    					}
	    					for (int k = 0; k < tmp.counters.length; k++)
	    					{
	    						tmp.counters[k] = i[current++];
	    						tmp.counters[k] += 256*i[current++];
	    						tmp.counters[k] += 65536*i[current++];
	    						tmp.counters[k] += 16777216*i[current++];
	    					}
	    					for (int k = 0; k < tmp.events.length; k++)
	    					{
	    						tmp.events[k].code = (byte) i[current++]; 
	    						// Each bare current++ skips one byte that carries no field,
	    						// keeping later fields aligned.
	    						current++;
	    						tmp.events[k].time = i[current++];
	    						tmp.events[k].time += 256 * i[current++];
	    						tmp.events[k].time += 65536 * i[current++];
	    						tmp.events[k].time += 16777216 * i[current++];
	    						tmp.events[k].value = i[current++];
	    						tmp.events[k].value += 256 * i[current++];
	    						tmp.events[k].minValue = i[current++];
	    						tmp.events[k].minValue += 256 * i[current++];
	    						tmp.events[k].maxValue = i[current++];
	    						tmp.events[k].maxValue += 256 * i[current++];
	    						tmp.events[k].state = (byte) i[current++];
	    						current++;
	    					}
	    					for (int k = 0; k < tmp.outputLevels.length; k++)
	    					{
	    						tmp.outputLevels[k] = i[current++];
	    						tmp.outputLevels[k] += 256 * i[current++];
	    		
	    					}
	    					tmp.outputMode = (byte) i[current++];
	    					current++;
	    
	    					for (int k = 0; k < tmp.inputLevels.length; k++)
	    					{
	    						tmp.inputLevels[k] = i[current++];
	    						tmp.inputLevels[k] += 256 * i[current++];
	    		
	    					}
	    					tmp.inputMask = i[current++];
	    					tmp.inputMask += 256 * i[current++];
	    					current++;
	    
	    					for (int k = 0; k < tmp.relayStates.length; k++)
	    					{
	    						tmp.relayStates[k] = (byte) i[current++];
	    					}
	    					for (int k = 0; k < tmp.digitalStates.length; k++)
	    					{
	    						tmp.digitalStates[k] = (byte) i[current++];
	    					}
	    					for (int k = 0; k < tmp.runtimes.length; k++)
	    					{
	    						tmp.runtimes[k] = i[current++];
	    						tmp.runtimes[k] += 256 * i[current++];
	    						tmp.runtimes[k] += 65536 * i[current++];
	    						tmp.runtimes[k] += 16777216 * i[current++];
	    		
	    					}
	    					tmp.powerOnCount = i[current++];
	    					tmp.powerOnCount += 256 * i[current++];
	    					tmp.resetCount = i[current++];
	    					tmp.resetCount += 256 * i[current++];
	    					current++;
	    					tmp.errorCount = i[current++];
	    					tmp.errorCount += 256 * i[current++];
	    
	    					for (int k = 0; k<tmp.errorCodes.length; k++)
	    					{
	    						tmp.errorCodes[k] = i[current++];
	    						tmp.errorCodes[k] += 256 * i[current++];
	    		
	    					}
	    					for (int k = 0; k < tmp.warningCodes.length; k++)
	    					{
	    						tmp.warningCodes[k] = i[current++];
	    						tmp.warningCodes[k] += 256 * i[current++];
	    		
	    					}
	    					for (int k = 0; k < tmp.infoCodes.length; k++)
	    					{
	    						tmp.infoCodes[k] = i[current++];
	    						tmp.infoCodes[k] += 256 * i[current++];
	    		
	    					}
	    			
	    					tmp.checksum = i[current++];
	    					// The last byte is read without advancing current, because nothing is
	    					// decoded after the checksum.
	    					tmp.checksum += 256 * i[current];
	    		    	}
		    
		    			if(resetAttemptsIfExceeded())
		                	setLabelStatus(latestStatus,true);
			}
			else
            {
               	if(incrementAttemptAndCheck())
               		setLabelStatus(latestStatus,false);
            }
				break;
				default:		if(protocol.transmitMessage(getState(), (byte)1, (byte)23, (byte)1, (byte)1, 0)) 
							    {   
				                    this.alarmSnapshot.fromBytes(protocol.data);
				                    if(resetAttemptsIfExceeded())
				                    	setLabelStatus(latestStatus,true);
							    } 
					            else
					            {
					               	if(incrementAttemptAndCheck())
					               		setLabelStatus(latestStatus,false);
					            }
		        				break;
	        	}

	    	// Command 54: read the details of the selected alarm row
	     	if (((selectedIndex2 >= 0) & (selectedIndex2 < AlarmTablePanel.ALARM_HISTORY_COUNT))
	     			&& (alarmRecords[selectedIndex2].isReportable(alarmLog.slot004)
	     					&& ((deviceInfo.model == 106) || (deviceInfo.model == 119))
	     				|| alarmRecords[selectedIndex2].isReportable(circuitConfig.slot004)
	     					&& ((deviceInfo.model == 108) || (deviceInfo.model == 118)))
	     			&& protocol.transmitMessage(getState(), (byte)1, (byte)54, (byte)(selectedIndex2 + 1), (byte)1, 1)) {
		        // A 52-byte reply means the entry has a list of menuLines detail records, fetched
		        // separately. Any other reply is stored as a single record below.
		        if (protocol.data.length == 52) { 
		          // The events array is allocated once per alarm record and reused on later
		          // refreshes.
		          if (alarmRecords[selectedIndex2].events == null) {
		            alarmRecords[selectedIndex2].events = new SensorData[AlarmTablePanel.menuLines];
		            for (int i4 = 0; i4 < alarmRecords[selectedIndex2].events.length; i4++) {
		              alarmRecords[selectedIndex2].events[i4] = new SensorData(alarmRecords[selectedIndex2]);
		            }
		          }
		          // The detail records are fetched 5 per frame, so menuLines 30 needs 6 frames.
		          int i10 = 5;
		          nbElementsToRead = ((AlarmTablePanel.menuLines + i10 - 1) / i10);
		          for (int i11 = 0; i11 < nbElementsToRead; i11++) {
		            int i12 = (i11 + 1) * i10 <= AlarmTablePanel.menuLines ? i10 : AlarmTablePanel.menuLines - i11 * i10;
		            
		            // The absolute record address is selectedIndex2*menuLines plus the frame
		            // offset. It is sent little-endian in txBlock[0..1]. For example, row 2, frame
		            // 1 gives 2*30 + 5 = 65, sent as bytes 65 and 0.
		            int i13 = this.selectedIndex2 * AlarmTablePanel.menuLines + i11 * i10;
		            protocol.txBlock[0] = ((byte)(i13 % 256));
		            protocol.txBlock[1] = ((byte)(i13 / 256));
		            if (protocol.transmitMessage(getState(), (byte)1, (byte)54, (byte)0, (byte)i12, 0)) { 
		              byte[] arrayOfByte34 = new byte[52];
		              for (int i14 = 0; i14 < i12; i14++) {
		            	// A failure on one record is caught so the remaining records are still
		            	// parsed. The popup key keeps repeated failures from opening more than one
		            	// popup.
		            	try{
		            	int index = i14 + i11 * i10;
		                System.arraycopy(protocol.data, i14 * 52, arrayOfByte34, 0, arrayOfByte34.length); 
		                AlarmTablePanel.this.alarmRecords[AlarmTablePanel.this.selectedIndex2].events[index].fromBytes(arrayOfByte34); 
		            	}catch(Exception e){if(!logger.isDuplicate("MV10-Ref.Stat.-LHRam"))logger.showPopup(e.getLocalizedMessage(),"MV10-Ref.Stat.-LHRam",1);}
		              }
		            }

		          }
		          // The return skips the single-record path below, which would otherwise overwrite
		          // events[0] with the 52-byte header reply.
		          return;
		        }

			    // A single-record reply needs only one slot. An events array that already exists,
			    // of whatever length, is kept and only its first element is overwritten.
			    if (alarmRecords[selectedIndex2].events == null) {
			        alarmRecords[selectedIndex2].events = new SensorData[1];
			            
			        alarmRecords[selectedIndex2].events[0] = new SensorData(alarmRecords[selectedIndex2]);
			    }
		    	alarmRecords[selectedIndex2].events[0].fromBytes(protocol.data);
	    	} 
	    }
}
