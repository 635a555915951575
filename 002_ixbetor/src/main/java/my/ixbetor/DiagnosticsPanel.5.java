package my.ixbetor;
import java.io.PrintStream;
import javax.swing.JScrollPane;

// Prints the diagnostics tables as text and fills the table rows from the device data.
public final class DiagnosticsPanel extends UnitSession
{
    private my.ixbetor.codec.EepromCache eepromCache = new my.ixbetor.codec.EepromCache();
    private my.ixbetor.codec.SensorRecord[] sensorRecords;
    private my.ixbetor.codec.ChannelRecord[] channelRecords;
    my.ixbetor.packet.ControlData controlData = new my.ixbetor.packet.ControlData();
	private ColoredTable capacityTable = new ColoredTable();
    private ColoredTable chillerTable = new ColoredTable();
    private ColoredTable dataBuffer3 = new ColoredTable();
    private ColoredTable alarmTable = new ColoredTable();
    private my.ixbetor.codec.BackupState backupState = new my.ixbetor.codec.BackupState();
    my.ixbetor.packet.DataBlock alarmLog = new my.ixbetor.packet.DataBlock();
    private static int ROW_HEIGHT = 60;
    private static int PANEL_WIDTH = 144;

    @Override
    public final void printHeader(PrintStream stream) {
    	if(deviceSettings.modelId == 0x6a){
	    	String[] headers = new String[capacityTable.getColumnCount()];
    		for (int col = 0; col < capacityTable.getColumnCount(); col++) {
    			String syntax = String.valueOf(capacityTable.getModel().getColumnName(col));
    			// Column names are expected in the form
    			// "<HTML><CENTER>top<BR>bottom</CENTER></HTML>". Taking the last piece after the
    			// opening tag, then the first piece before the closing tag, leaves
    			// "top<BR>bottom". Splitting on "<BR>" then gives the two printed header lines,
    			// for example "Run<BR>Time" prints "Run" over "Time". A name without these tags
    			// passes through unchanged.
    			String[] syntaxArray = syntax.split("<HTML><CENTER>");
    			int preLength = syntaxArray.length;
    			syntax = syntaxArray[preLength-1];
    			syntaxArray = syntax.split("</CENTER></HTML>");
    			syntax = syntaxArray[0];
    			syntaxArray = syntax.split("<BR>");
    			//make sure syntaxArray has 2 slots; if not, the first one is left empty
    			if(syntaxArray.length==1) {
    				syntax=syntaxArray[0];
    				syntaxArray=new String[2];
    				syntaxArray[0]="";
    				syntaxArray[1]=syntax;
    			}
    			headers[col]=syntaxArray[1];
    			
    			// The pad widths per column must match those of the bottom header line and the
    			// value row below, or the tab-separated columns stop lining up. Columns past 7
    			// fall back to width 9.
    			switch (col) {
    			case 0:
    				stream.printf("%-17s\t", syntaxArray[0]);
    				break;
    			case 1:
    				stream.printf("%-8s\t", syntaxArray[0]);
    				break;
    			case 2:
    				stream.printf("%-7s\t", syntaxArray[0]);
    				break;
    			case 3:
    				stream.printf("%-9s\t", syntaxArray[0]);
    				break;
    			case 4:
    				stream.printf("%-8s\t", syntaxArray[0]);
    				break;
    			case 5:
    				stream.printf("%-7s\t", syntaxArray[0]);
    				break;
    			case 6:
    				stream.printf("%-9s\t", syntaxArray[0]);
    				break;
    			case 7:
    				stream.printf("%-8s\t", syntaxArray[0]);
    				break;
    			default:
    				stream.printf("%-9s\t", syntaxArray[0]);
    				break;
    			}
    		}
    		stream.print("\r\n");
    		for (int col = 0; col < headers.length; col++) {
    			switch (col) {
    			case 0:
    				stream.printf("%-17s\t", headers[col]);
    				break;
    			case 1:
    				stream.printf("%-8s\t", headers[col]);
    				break;
    			case 2:
    				stream.printf("%-7s\t", headers[col]);
    				break;
    			case 3:
    				stream.printf("%-9s\t", headers[col]);
    				break;
    			case 4: 
    				stream.printf("%-8s\t", headers[col]);
    				break;
    			case 5: 
    				stream.printf("%-7s\t", headers[col]);
    				break;
    			case 6: 
    				stream.printf("%-9s\t", headers[col]);
    				break;
    			case 7: 
    				stream.printf("%-8s\t", headers[col]);
    				break;
    			default:
    				stream.printf("%-9s\t", headers[col]);
    				break;
    			}
    		}
    		stream.print("\r\n");
    		// Only row 0 of the capacity table is printed, and only columns 0 to 7. More columns
    		// would still get headers but no values.
    		stream.printf("%-17s\t",String.valueOf(capacityTable.getValueAt(0, 0)));
    		stream.printf("%-8s\t",String.valueOf(capacityTable.getValueAt(0, 1)));
    		stream.printf("%-7s\t",String.valueOf(capacityTable.getValueAt(0, 2)));
    		stream.printf("%-9s\t",String.valueOf(capacityTable.getValueAt(0, 3)));
    		stream.printf("%-8s\t",String.valueOf(capacityTable.getValueAt(0, 4)));
    		stream.printf("%-7s\t",String.valueOf(capacityTable.getValueAt(0, 5)));
    		stream.printf("%-9s\t",String.valueOf(capacityTable.getValueAt(0, 6)));
    		stream.printf("%-8s\t",String.valueOf(capacityTable.getValueAt(0, 7)));
    		stream.println("");
    		
    		stream.println("");
    		// This table's names are printed as they are, without the HTML split, so they are
    		// expected to be single-line plain text.
    		for (int col = 0; col < dataBuffer3.getColumnCount(); col++) {
    			String syntax = String.valueOf(dataBuffer3.getModel().getColumnName(col));
    			switch (col) {
    			case 0:
    				stream.printf("%-20s\t", syntax);
    				break;
    			default:
    				stream.printf("%-8s\t", syntax);
    				break;
    			}
    		}
    		stream.print("\r\n");
    		for (int col = 0; col < dataBuffer3.getColumnCount(); col++) {
    			switch (col) {
    			case 0:
    				stream.printf("%-20s\t", String.valueOf(dataBuffer3.getValueAt(0, col)));
    				break;
    			default:
    				stream.printf("%-8s\t", String.valueOf(dataBuffer3.getValueAt(0, col)));
    				break;
    			}
    		}
    		stream.println("");
    		stream.println("");
    		String[] headers2 = new String[chillerTable.getColumnCount()];
    		for (int col = 0; col < chillerTable.getColumnCount(); col++) {
    			String syntax = String.valueOf(chillerTable.getModel().getColumnName(col));
    			String[] syntaxArray = syntax.split("<HTML><CENTER>");
    			int preLength = syntaxArray.length;
    			syntax = syntaxArray[preLength-1];
    			syntaxArray = syntax.split("</CENTER></HTML>");
    			syntax = syntaxArray[0];
    			syntaxArray = syntax.split("<BR>");
    			//make sure syntaxArray has 2 slots; if not, the first one is left empty
    			if(syntaxArray.length==1) {
    				syntax=syntaxArray[0];
    				syntaxArray=new String[2];
    				syntaxArray[0]="";
    				syntaxArray[1]=syntax;
    			}
    			headers2[col]=syntaxArray[1];
    			switch (col) {
    			case 0:
    				stream.printf("%-12s\t", syntaxArray[0]);
    				break;
    			case 1:
    				stream.printf("%-8s\t", syntaxArray[0]);
    				break;
    			case 2:
    				stream.printf("%-7s\t", syntaxArray[0]);
    				break;
    			case 3:
    				stream.printf("%-9s\t", syntaxArray[0]);
    				break;
    			case 4:
    				stream.printf("%-8s\t", syntaxArray[0]);
    				break;
    			case 5:
    				stream.printf("%-7s\t", syntaxArray[0]);
    				break;
    			case 6:
    				stream.printf("%-9s\t", syntaxArray[0]);
    				break;
    			default:
    				stream.printf("%-9s\t", syntaxArray[0]);
    				break;
    			}
    		}
    		stream.print("\r\n");
    		for (int col = 0; col < headers2.length; col++) {
    			switch (col) {
    			case 0:
    				stream.printf("%-15s\t", headers2[col]);
    				break;
    			case 1:
    				stream.printf("%-8s\t", headers2[col]);
    				break;
    			case 2:
    				stream.printf("%-7s\t", headers2[col]);
    				break;
    			case 3:
    				stream.printf("%-9s\t", headers2[col]);
    				break;
    			case 4: 
    				stream.printf("%-8s\t", headers2[col]);
    				break;
    			case 5: 
    				stream.printf("%-7s\t", headers2[col]);
    				break;
    			case 6: 
    				stream.printf("%-9s\t", headers2[col]);
    				break;
    			default:
    				stream.printf("%-9s\t", headers2[col]);
    				break;
    			}
    		}
    		stream.print("\r\n");
    		stream.printf("%-12s\t",String.valueOf(chillerTable.getValueAt(0, 0)));
    		stream.printf("%-8s\t",String.valueOf(chillerTable.getValueAt(0, 1)));
    		stream.printf("%-7s\t",String.valueOf(chillerTable.getValueAt(0, 2)));
    		stream.printf("%-9s\t",String.valueOf(chillerTable.getValueAt(0, 3)));
    		stream.printf("%-8s\t",String.valueOf(chillerTable.getValueAt(0, 4)));
    		stream.printf("%-7s\t",String.valueOf(chillerTable.getValueAt(0, 5)));
    		stream.printf("%-9s\t",String.valueOf(chillerTable.getValueAt(0, 6)));
    		stream.println("");
    		
    		stream.println("");
    		// Columns 0 and 4 get the wide 20-character pad in both the name row and the value
    		// row. Keep the two switches in step.
    		for (int col = 0; col < alarmTable.getColumnCount(); col++) {
    			String syntax = String.valueOf(alarmTable.getModel().getColumnName(col));
    			switch (col) {
    			case 0:
    				stream.printf("%-20s\t", syntax );
    				break;
    			case 4:
    				stream.printf("%-20s\t", syntax );
    				break;
    			default:
    				stream.printf("%-8s\t", syntax );
    				break;
    			}
    		}
    		stream.print("\r\n");
    		for (int col = 0; col < alarmTable.getColumnCount(); col++) {
    			switch (col) {
    			case 0:
    				stream.printf("%-20s\t", String.valueOf(alarmTable.getValueAt(0, col)));
    				break;
    			case 4:
    				stream.printf("%-20s\t", String.valueOf(alarmTable.getValueAt(0, col)));
    				break;
    			default:
    				stream.printf("%-8s\t", String.valueOf(alarmTable.getValueAt(0, col)));
    				break;
    			
    			}
    		}
    		stream.print("\r\n");
    		stream.print("\r\n");
    	}else if(deviceSettings.modelId==-105) {
    		String[] headers = new String[capacityTable.getColumnCount()];
    		for (int col = 0; col < capacityTable.getColumnCount(); col++) {
    			String syntax = String.valueOf(capacityTable.getModel().getColumnName(col));
    			String[] syntaxArray = syntax.split("<HTML><CENTER>");
    			int preLength = syntaxArray.length;
    			syntax = syntaxArray[preLength-1];
    			syntaxArray = syntax.split("</CENTER></HTML>");
    			syntax = syntaxArray[0];
    			syntaxArray = syntax.split("<BR>");
    			//make sure syntaxArray has 2 slots; if not, the first one is left empty
    			if(syntaxArray.length==1) {
    				syntax=syntaxArray[0];
    				syntaxArray=new String[2];
    				syntaxArray[0]="";
    				syntaxArray[1]=syntax;
    			}
    			headers[col]=syntaxArray[1];
    			
    			switch (col) {
    			case 0:
    				stream.printf("%-17s\t", syntaxArray[0]);
    				break;
    			case 1:
    				stream.printf("%-8s\t", syntaxArray[0]);
    				break;
    			case 2:
    				stream.printf("%-7s\t", syntaxArray[0]);
    				break;
    			default:
    				stream.printf("%-9s\t", syntaxArray[0]);
    				break;
    			}
    		}
    		stream.print("\r\n");
    		for (int col = 0; col < headers.length; col++) {
    			switch (col) {
    			case 0:
    				stream.printf("%-17s\t", headers[col]);
    				break;
    			case 1:
    				stream.printf("%-8s\t", headers[col]);
    				break;
    			case 2:
    				stream.printf("%-7s\t", headers[col]);
    				break;
    			default:
    				stream.printf("%-9s\t", headers[col]);
    				break;
    			}
    		}
    		stream.print("\r\n");
    		stream.printf("%-17s\t",String.valueOf(capacityTable.getValueAt(0, 0)));
    		stream.printf("%-8s\t",String.valueOf(capacityTable.getValueAt(0, 1)));
    		stream.printf("%-7s\t",String.valueOf(capacityTable.getValueAt(0, 2)));
    		stream.println("");
    		
    		stream.println("");
    		for (int col = 0; col < dataBuffer3.getColumnCount(); col++) {
    			String syntax = String.valueOf(dataBuffer3.getModel().getColumnName(col));
    			String[] syntaxArray = syntax.split("<HTML><CENTER>");
    			int preLength = syntaxArray.length;
    			syntax = syntaxArray[preLength-1];
    			syntaxArray = syntax.split("</CENTER></HTML>");
    			syntax = syntaxArray[0];
    			syntaxArray = syntax.split("<BR>");
    			//make sure syntaxArray has 2 slots; if not, the first one is left empty
    			if(syntaxArray.length==1) {
    				syntax=syntaxArray[0];
    				syntaxArray=new String[2];
    				syntaxArray[0]="";
    				syntaxArray[1]=syntax;
    			}
    			headers[col]=syntaxArray[1];
    			switch (col) {
    			case 0:
    				stream.printf("%-17s\t", syntaxArray[0]);
    				break;
    			default:
    				stream.printf("%-8s\t", syntaxArray[0]);
    				break;
    			}
    		}
    		stream.print("\r\n");
    		for (int col = 0; col < headers.length; col++) {
    			switch (col) {
    			case 0:
    				stream.printf("%-17s\t", headers[col]);
    				break;
    			case 1:
    				stream.printf("%-8s\t", headers[col]);
    				break;
    			case 2:
    				stream.printf("%-7s\t", headers[col]);
    				break;
    			default:
    				stream.printf("%-9s\t", headers[col]);
    				break;
    			}
    		}
    		stream.print("\r\n");
    		// Each row starts with "\r\n" before its cells, so the first data row is set off from
    		// the header by a blank line.
    		for (int row = 0; row < dataBuffer3.getRowCount(); row++) {
    			stream.print("\r\n");
    			stream.printf("%-17s\t",String.valueOf(dataBuffer3.getValueAt(row, 0)));
    			stream.printf("%-8s\t",String.valueOf(dataBuffer3.getValueAt(row, 1)));
    			stream.printf("%-7s\t",String.valueOf(dataBuffer3.getValueAt(row, 2)));
    			stream.printf("%-9s\t",String.valueOf(dataBuffer3.getValueAt(row, 3)));
    		}
    		stream.println("");
    		stream.println("");
    		String[] headers2 = new String[chillerTable.getColumnCount()];
    		for (int col = 0; col < chillerTable.getColumnCount(); col++) {
    			String syntax2 = String.valueOf(chillerTable.getModel().getColumnName(col));
    			String[] syntaxArray = syntax2.split("<HTML><CENTER>");
    			int preLength = syntaxArray.length;
    			syntax2 = syntaxArray[preLength-1];
    			syntaxArray = syntax2.split("</CENTER></HTML>");
    			syntax2 = syntaxArray[0];
    			syntaxArray = syntax2.split("<BR>");
    			//make sure syntaxArray has 2 slots; if not, the first one is left empty
    			if(syntaxArray.length==1) {
    				syntax2=syntaxArray[0];
    				syntaxArray=new String[2];
    				syntaxArray[0]="";
    				syntaxArray[1]=syntax2;
    			}
    			headers2[col]=syntaxArray[1];
    			switch (col) {
    			case 0:
    				stream.printf("%-12s\t", syntaxArray[0]);
    				break;
    			case 1:
    				stream.printf("%-8s\t", syntaxArray[0]);
    				break;
    			case 2:
    				stream.printf("%-7s\t", syntaxArray[0]);
    				break;
    			default:
    				stream.printf("%-9s\t", syntaxArray[0]);
    				break;
    			}
    		}
    		stream.print("\r\n");
    		for (int col = 0; col < headers2.length; col++) {
    			switch (col) {
    			case 0:
    				stream.printf("%-15s\t", headers2[col]);
    				break;
    			case 1:
    				stream.printf("%-8s\t", headers2[col]);
    				break;
    			case 2:
    				stream.printf("%-7s\t", headers2[col]);
    				break;
    			default:
    				stream.printf("%-9s\t", headers2[col]);
    				break;
    			}
    		}
    		// This loop is bounded by the row count of dataBuffer3 but reads from chillerTable.
    		// Both tables need at least that many rows for getValueAt to succeed.
    		for (int row = 0; row < dataBuffer3.getRowCount(); row++) {
    			stream.print("\r\n");
    			stream.printf("%-12s\t",String.valueOf(chillerTable.getValueAt(row, 0)));
        		stream.printf("%-8s\t",String.valueOf(chillerTable.getValueAt(row, 1)));
        		stream.printf("%-7s\t",String.valueOf(chillerTable.getValueAt(row, 2)));
        		stream.printf("%-9s\t",String.valueOf(chillerTable.getValueAt(row, 3)));
    		}
    		stream.println("");
    		stream.println("");
    	}
    }
    
    @Override
    public final void applyScrollPacket(JScrollPane pane, byte[] packet) {
    	DiagnosticsPanel diagnosticsPanel = this;
    	if (diagnosticsPanel.deviceSettings.modelId == 0x6a) {
            try {
                // An unitState outside the text array makes the lookup throw, and the catch shows
                // "UNKNOWN" instead. The same pattern is used for the operating mode and the
                // chiller state.
                diagnosticsPanel.capacityTable.setValueLater(StatusStrings.unitPowerStateTexts[diagnosticsPanel.controlData.unitState], 0, 0);
            }
            catch (Exception e) {
                diagnosticsPanel.capacityTable.setValueLater("UNKNOWN", 0, 0);
            }
            int duration;
            // In state 0 the shown value counts down: it is the limit from channelRecords[22]
            // minus the elapsed stateTimer. For example, 300 - 120 = 180. In any other state the
            // raw timer is shown.
            if (diagnosticsPanel.controlData.unitState == 0) {
            	duration = diagnosticsPanel.channelRecords[22].value - diagnosticsPanel.controlData.stateTimer;
            }
            else {
            	duration = diagnosticsPanel.controlData.stateTimer;
            }
            diagnosticsPanel.capacityTable.setValueLater(formatDuration(duration), 0, 1);
            diagnosticsPanel.capacityTable.setValueLater(String.format("%d/%d", diagnosticsPanel.controlData.activeStages, diagnosticsPanel.controlData.totalStages), 0, 2);
            // The value shown is the limit in channelRecords[25] minus runCounter. For example, 10
            // - 3 shows "3"... more precisely 10 - 3 shows "7".
            diagnosticsPanel.capacityTable.setValueLater(String.valueOf(diagnosticsPanel.channelRecords[25].value - diagnosticsPanel.controlData.runCounter), 0, 3);
            // The model id is already known to be 0x6a inside this branch, so the model-code
            // character at index 4 alone decides "N/A". modelCode must hold at least 5 characters.
            if ((diagnosticsPanel.deviceSettings.modelId == 0x6a || diagnosticsPanel.deviceSettings.modelId == 0x70) && diagnosticsPanel.statusRecord.modelCode[4] == 'R') {
            	diagnosticsPanel.capacityTable.setValueLater("N/A", 0, 4);
            }
            else if (diagnosticsPanel.statusRecord.modelCode[0] == 'H' && diagnosticsPanel.statusRecord.modelCode[1] == 'G' && diagnosticsPanel.statusRecord.modelCode[2] == 'B' && diagnosticsPanel.statusRecord.modelCode[4] == 'S') {
            	// For this model-code pattern the stored tenths are shown inverted as a
            	// percentage. For example, 250 tenths shows 100 - 25.0 = 75.0.
            	diagnosticsPanel.capacityTable.setValueLater(String.valueOf(100.0f - (float)diagnosticsPanel.controlData.capacityTenths / 10.0f), 0, 4);
            }
            else {
            	// capacityTenths and loadTenths are stored in tenths, so 457 is shown as 45.7.
            	diagnosticsPanel.capacityTable.setValueLater(String.valueOf((float)diagnosticsPanel.controlData.capacityTenths / 10.0f), 0, 4);
            }
            diagnosticsPanel.capacityTable.setValueLater(String.valueOf((float)diagnosticsPanel.controlData.loadTenths / 10.0f), 0, 5);
            // Bit 0 of the cache flags selects which sensor index names the control sensor:
            // secondaryIndex when the bit is set, primaryIndex otherwise. The chosen index must be
            // within sensorRecords.
            diagnosticsPanel.capacityTable.setValueLater(new String(diagnosticsPanel.sensorRecords[((diagnosticsPanel.eepromCache.flags & 0x1) == 0x1) ? diagnosticsPanel.eepromCache.secondaryIndex : diagnosticsPanel.eepromCache.primaryIndex].name), 0, 6);
            try {
                diagnosticsPanel.capacityTable.setValueLater(StatusStrings.operatingModeTexts[diagnosticsPanel.controlData.operatingMode], 0, 7);
            }
            catch (Exception e) {
                diagnosticsPanel.capacityTable.setValueLater("UNKNOWN", 0, 7);
            }
            // The return value is ignored, so this call matters only for any effect it has.
            // fillTempRows comes after the capacity row has been written.
            diagnosticsPanel.isTypeSeven();
            diagnosticsPanel.fillTempRows();
        }
        else if (diagnosticsPanel.deviceSettings.modelId == -105) {
            try {
                diagnosticsPanel.capacityTable.setValueLater(StatusStrings.chillerStateTexts[diagnosticsPanel.alarmLog.version], 0, 0);
            }
            catch (Exception e) {
                diagnosticsPanel.capacityTable.setValueLater("UNKNOWN", 0, 0);
            }
            int duration = diagnosticsPanel.alarmLog.checksum;
            diagnosticsPanel.capacityTable.setValueLater(formatDuration(duration), 0, 1);
            // Levels of zero and below show "N/A", except -1, which still shows a backup order.
            // Positive levels also show an order.
            if (diagnosticsPanel.backupState.level <= 0 && diagnosticsPanel.backupState.level != -1) {
            	diagnosticsPanel.capacityTable.setValueLater("N/A", 0, 2);
            }
            else {
                // chillerOrder is checked before iceOrder. When both are 0, the chiller-first text
                // wins.
                if (diagnosticsPanel.backupState.chillerOrder == 0) {
                	diagnosticsPanel.capacityTable.setValueLater("Chiller then Ice backup", 0, 2);
                }
                else if (diagnosticsPanel.backupState.iceOrder == 0) {
                	diagnosticsPanel.capacityTable.setValueLater("Ice then Chiller backup", 0, 2);
                }
                else {
                	diagnosticsPanel.capacityTable.setValueLater("Precool then Ice", 0, 2);
                }
            }
            // Slot 0 goes to dataBuffer3 and slot 1 goes to chillerTable, each in row 0.
            // alarmLog.names and alarmLog.slots must each hold at least two entries. Names are
            // trimmed so that padding does not disturb the printed column widths.
            diagnosticsPanel.dataBuffer3.setValueLater(String.valueOf(diagnosticsPanel.alarmLog.names[0]).trim(), 0, 0);
            duration = diagnosticsPanel.alarmLog.slots[0].runTime;
            diagnosticsPanel.dataBuffer3.setValueLater(formatDuration(duration), 0, 1);
            // The loads are in tenths and are cut to whole percent by integer division. For
            // example, 455 and 1000 give "45 /100%". The "%" sign is passed as an argument so that
            // it is not read as a format specifier.
            diagnosticsPanel.dataBuffer3.setValueLater(String.format("%-3d/%-3d%s", diagnosticsPanel.alarmLog.slots[0].currentLoad / 10, diagnosticsPanel.alarmLog.slots[0].maxLoad / 10, "%"), 0, 2);
            // The temperature is formatted with one fixed decimal place and an 'F' suffix.
            diagnosticsPanel.dataBuffer3.setValueLater(formatFixedWithSuffix(diagnosticsPanel.alarmLog.slots[0].temperature, 1, 'F'), 0, 3);
            diagnosticsPanel.chillerTable.setValueLater(String.valueOf(diagnosticsPanel.alarmLog.names[1]).trim(), 0, 0);
            duration = diagnosticsPanel.alarmLog.slots[1].runTime;
            diagnosticsPanel.chillerTable.setValueLater(formatDuration(duration), 0, 1);
            diagnosticsPanel.chillerTable.setValueLater(String.format("%-3d/%-3d%s", diagnosticsPanel.alarmLog.slots[1].currentLoad / 10, diagnosticsPanel.alarmLog.slots[1].maxLoad / 10, "%"), 0, 2);
            diagnosticsPanel.chillerTable.setValueLater(formatFixedWithSuffix(diagnosticsPanel.alarmLog.slots[1].temperature, 1, 'F'), 0, 3);
        }
    }

}
