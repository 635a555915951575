package my.ixbetor.history;

import javax.swing.SwingUtilities;

import my.ixbetor.CheckableHeaderPanel;
import my.ixbetor.ColoredTable;
import my.ixbetor.DisplayLabels;
import my.ixbetor.ErrorPopup;
import my.ixbetor.UnitSession;

/**
 * Fills the analog output tables from the arrays below. The four writer families all share the
 * same row mapping, value formatting and fallback rules, so a change to one of them usually needs
 * repeating in the others.
 */
public class ReportPrinter extends UnitSession
{
 public final my.ixbetor.history.model.AlarmConfig settings = new my.ixbetor.history.model.AlarmConfig();
 public my.ixbetor.history.model.AnalogOutput[] valveStates;
 public my.ixbetor.codec2.SensorFrame[] analogValues;
 public my.ixbetor.codec2.AddressFrame[] analogOutputs;
 public my.ixbetor.tables.values.ExtendedOutputValue[] aoValues;
 /**
  * Has a fixed capacity of twenty alarm records. The array is created once and never replaced,
  * though its elements can still change.
  */
 public final my.ixbetor.codec2.AlarmRecord[] alarmList = new my.ixbetor.codec2.AlarmRecord[20];

 protected ColoredTable primaryTable, secondaryTable, tertiaryTable, detailTable2, auxTable3;
 protected int displayMode;
 protected boolean flagF;
 public final ErrorPopup errorLog;
 private CheckableHeaderPanel detailFlags, manualColumnFitter;
 
 /**
  * Writes the analog output readings to the first table and their manual status,
  * display type and, when requested, statistics to the second table.
  */
 @Override
 public void writeRecordsFlagged(ColoredTable tb0, ColoredTable tb1, boolean boolFlag) {
        int iRow;
        int dataIndex;
        String strStatus;
        char mode;
        String tmpStr;

        // A toggle request copies column 0 of the secondary table into the primary table right
        // away. The row filtering is then deferred to the Swing event thread. The request flag is
        // cleared only inside that deferred task, so it still reads as set on any call made before
        // the task runs.
        if (detailFlags.toggleRequested) {
            flagF = !flagF;
            for (iRow = 0; iRow < secondaryTable.getRowCount(); ++iRow) {
                primaryTable.setCell(secondaryTable.getValueAt(iRow, 0), iRow, 0);
            }
            // Filtering and hidden-row collection run later on the event thread, after the column
            // copy above has been applied.
            SwingUtilities.invokeLater( () -> {
		filterRows(tb0, tb1);
		collectHiddenRows(primaryTable);
		detailFlags.toggleRequested = false;
            });
        }

        // A reset is handled synchronously in this same call, unlike the toggle.
        if (detailFlags.resetRequested) {
            clearAndCollect(primaryTable);
            copyRecordJ(tb0, tb1);
            detailFlags.resetRequested = false;
        }

        // Walks every valve state. This indexes analogOutputs with the same value, so each array
        // used here must hold at least valveStates.length entries.
        for (iRow = 0; iRow < this.valveStates.length; ++iRow) {
            // in output mode 0 only the first four rows and the even rows after them are shown
            if (iRow >= 4 && iRow % 2 != 0 && settings.outputMode == 0) continue;

	    // Maps the source index to a table row so that rows stay contiguous after odd rows are
	    // skipped. For example, 4 maps to 4, 6 to 5, and 8 to 6, while 0 to 3 map to themselves.
	    // In any other output mode, the row equals the index.
	    if (settings.outputMode == 0 && iRow >= 4)
                 dataIndex = iRow / 2 + 2;
            else dataIndex = iRow;

            // Display type 3 reads the raw short as an unsigned value, so a raw value of -1 is
            // shown as 65535. Display type 9 keeps the sign.
            if (this.valveStates[iRow].displayType == 3) {
                try {
                    int unsignedValue = toUnsigned(this.analogOutputs[iRow].rawValue);
                    // The unit character comes from the sensor type and the selected unit index.
                    // An index outside the table throws, and the cell then shows "Unknown" instead
                    // of aborting the loop.
                    mode = DisplayLabels.emptyCharGrid[this.valveStates[iRow].sensorType][settings.unitIndex];
                    strStatus = formatValue(
	                unsignedValue,
	                DisplayLabels.emptyChars[this.valveStates[iRow].sensorType],
                        mode);
                } catch (Exception e) {
                    strStatus = "Unknown";
                }
            } else if (this.valveStates[iRow].displayType == 9) {
                try {
                    short signedValue = this.analogOutputs[iRow].rawValue;
                    mode = DisplayLabels.emptyCharGrid[this.valveStates[iRow].sensorType][settings.unitIndex];
                    strStatus = formatValue(
	                signedValue,
	                DisplayLabels.emptyChars[this.valveStates[iRow].sensorType],
                        mode);
                } catch (Exception e) {
                    strStatus = "Unknown";
                }
            } 
	    else strStatus = formatValue(this.analogOutputs[iRow].rawValue, 1, '%');
	
            tb0.setCell(strStatus, dataIndex, 3);
            // A manual status with no matching label writes "UNKNOWN". It is reported unless that
            // report key has been suppressed, and the rest of the row is still written.
            try {
                tb1.setCell(
		    DisplayLabels.manualModeLabels2[this.analogOutputs[iRow].manualStatus], 
		    dataIndex,
		    0);
            } catch (Exception e) {
                tb1.setCell("UNKNOWN", dataIndex, 0);
                if (!this.errorLog.isSuppressed("MV14-Ref.AOG-Value")) {
                    this.errorLog.report(e, "Error in Manual Status of AO", 1);
                }
            }
            // A display type with no label gets the same fallback, under its own suppression key.
            try {
                tb1.setCell(
		    my.ixbetor.history.model.AnalogOutput.displayTypeLabels[this.valveStates[iRow].displayType], 
		    dataIndex, 
		    1);
            } catch (Exception e) {
                tb1.setCell("UNKNOWN", dataIndex, 1);
                if (!this.errorLog.isSuppressed("MV14-Ref.AOG-Output")) {
                    this.errorLog.report(e, "Error in Display Type of AO", 1);
                }
            }
            // Statistics are written only in display mode 2 or when the caller forces them with
            // boolFlag. Otherwise the row ends after its status columns.
            if (this.displayMode != 2 && !boolFlag) continue;
            try {
	    
                tmpStr = formatValue(
		    this.analogValues[iRow].minimum, 
		    1, 
		    '%');
                // A statistic cell is written only when its text has changed, so unchanged cells
                // are not set again on every refresh.
                if (differs(tmpStr, tb1.getValueAt(dataIndex, 2))) {
                    tb1.setCell(tmpStr, dataIndex, 2);
                }

		tmpStr = formatValue(
			this.analogValues[iRow].maximum, 
			1,
			'%');
                if (differs(tmpStr, tb1.getValueAt(dataIndex, 3))) {
                    tb1.setCell(tmpStr, dataIndex, 3);
                }

                // With no samples, the average shows "0" rather than dividing by zero.
                tmpStr = this.analogValues[iRow].sampleCount > 0 ?
                       formatValue(this.analogValues[iRow].total / this.analogValues[iRow].sampleCount, 
		               1, 
			       '%')
                       :
                        "0";
                if (differs(tmpStr, tb1.getValueAt(dataIndex, 4))) {
                    tb1.setCell(tmpStr, dataIndex, 4);
                }

                tmpStr = formatValue(
	            	this.analogValues[iRow].firstValue, 
		    	1, 
		    	'%');
                if (differs(tmpStr, tb1.getValueAt(dataIndex, 5))) {
                    tb1.setCell(tmpStr, dataIndex, 5);
                }

                tmpStr = formatValue(
		    	this.analogValues[iRow].lastValue, 
		    	1, 
		    	'%');
                if (differs(tmpStr, tb1.getValueAt(dataIndex, 6))) {
                    tb1.setCell(tmpStr, dataIndex, 6);
                }

                tmpStr = formatValue(
		    	this.analogValues[iRow].peakValue, 
		    	1, 
		    	'%');
                if (differs(tmpStr, tb1.getValueAt(dataIndex, 7))) {
                    tb1.setCell(tmpStr, dataIndex, 7);
                }
            } 
	    catch (Exception e) {
                tmpStr = new String(this.valveStates[iRow].name);
                this.errorLog.reportTagged(e, 
	                         "MV14-Ref.AOG", 
		                 "MV14-Ref.AOG" + tmpStr, 
		                 4, 
		                 true);
            }
        }
     }

/**
 * Same as {@link #writeRecordsFlagged}, but converts temperature and pressure readings
 * to the unit selected by the first byte of {@code data}. Statistics are only written
 * in display mode 2.
 */
@Override
public void writePacketPair(ColoredTable tbl1, ColoredTable tb2, boolean flagged, byte[] data) {
        int rowIndex;
        int maxLen;
        String aoText;
        char unitCode;
        String analogWriteLabel;

       // Handles the toggle in the same way as writeRecordsFlagged.
       if (this.detailFlags.toggleRequested) {
           this.flagF = !this.flagF;
           for (rowIndex = 0; rowIndex < this.secondaryTable.getRowCount(); ++rowIndex) {
                this.primaryTable.setCell(this.secondaryTable.getValueAt(rowIndex, 0), rowIndex, 0);
           }
           SwingUtilities.invokeLater( () -> {
	         this.filterRows(tbl1, tb2);
	         this.collectHiddenRows(this.primaryTable);
	         this.detailFlags.toggleRequested = false;
           });
       }
       if (this.detailFlags.resetRequested) {
           this.clearAndCollect(this.primaryTable);
           this.copyRecordJ(tbl1, tb2);
           this.detailFlags.resetRequested = false;
       }
       for (rowIndex = 0; rowIndex < this.valveStates.length; ++rowIndex) {
           // Uses the same row skipping and mapping as writeRecordsFlagged. For example, index 6
           // lands on row 5 in output mode 0.
           if (rowIndex >= 4 && rowIndex % 2 != 0 && this.settings.outputMode == 0) continue;

           if (this.settings.outputMode == 0 && rowIndex >= 4)
                maxLen = rowIndex / 2 + 2;
           else maxLen = rowIndex;

           if (this.valveStates[rowIndex].displayType == 3) {
               try {
                   int unsignedValue = toUnsigned(this.analogOutputs[rowIndex].rawValue);
                   unitCode = DisplayLabels.emptyCharGrid[this.valveStates[rowIndex].sensorType][this.settings.unitIndex];
                   // Temperature units are replaced by the unit picked by data[0]: 1 selects 'C',
                   // 2 selects 'K', and any other value selects 'F'. An empty data array throws
                   // here, and the cell shows "Unknown".
                   if (unitCode == 'F' || unitCode == 'C' || unitCode == 'K') {
                       unitCode = data[0] == 1 ? (char)'C' : (data[0] == 2 ? (char)'K' : 'F');
                   } else if (unitCode == 'P' || unitCode == 'B' || unitCode == 'k') {
                       unitCode = data[0] == 1 ? (char)'B' : (data[0] == 2 ? (char)'k' : 'P');
                   }
                   // The converted value is multiplied by ten and truncated toward zero before it
                   // is formatted. For example, 21.37 becomes 213 and -4.56 becomes -45.
                   aoText = formatValue(
		       (int)(convertUnit(unitCode, unsignedValue) * 10.0),
		       DisplayLabels.emptyChars[this.valveStates[rowIndex].sensorType], 
		       unitCode);
               } catch (Exception e) {
                   aoText = "Unknown";
               }
           } else if (this.valveStates[rowIndex].displayType == 9) {
               try {
                   short signedValue = this.analogOutputs[rowIndex].rawValue;
                   unitCode = DisplayLabels.emptyCharGrid[this.valveStates[rowIndex].sensorType][this.settings.unitIndex];
                   if (unitCode == 'F' || unitCode == 'C' || unitCode == 'K') {
                       unitCode = data[0] == 1 ? (char)'C' : (data[0] == 2 ? (char)'K' : 'F');
                   } else if (unitCode == 'P' || unitCode == 'B' || unitCode == 'k') {
                       unitCode = data[0] == 1 ? (char)'B' : (data[0] == 2 ? (char)'k' : 'P');
                   }
                   aoText = formatValue(
		       (int)(convertUnit(unitCode, signedValue) * 10.0),
		       DisplayLabels.emptyChars[this.valveStates[rowIndex].sensorType],
		       unitCode);
               } catch (Exception e) {
                   aoText = "Unknown";
               }
           }
	   else aoText = formatValue(this.analogOutputs[rowIndex].rawValue, 1, '%');
           tbl1.setCell(aoText, maxLen, 3);
           try {
               tb2.setCell(DisplayLabels.manualModeLabels2[this.analogOutputs[rowIndex].manualStatus], maxLen, 0);
           } catch (Exception e) {
               tb2.setCell("UNKNOWN", maxLen, 0);
               if (!this.errorLog.isSuppressed("MV14-Ref.AOG-Value")) {
                   this.errorLog.report(e, "Error in Manual Status of AO", 1);
               }
            }
          try {
              tb2.setCell(my.ixbetor.history.model.AnalogOutput.displayTypeLabels[this.valveStates[rowIndex].displayType], maxLen, 1);
          } catch (Exception e) {
              tb2.setCell("UNKNOWN", maxLen, 1);
              if (!this.errorLog.isSuppressed("MV14-Ref.AOG-Output")) {
                  this.errorLog.report(e, "Error in Display Type of AO", 1);
              }
          }
          // Unlike writeRecordsFlagged, this method ignores the flagged argument here, so only
          // display mode 2 writes statistics.
          if (this.displayMode != 2) continue;
          try {
              aoText = formatValue(
	                  this.analogValues[rowIndex].minimum, 
			  1, 
			  '%');
              if (differs(aoText, tb2.getValueAt(maxLen, 2))) {
                 tb2.setCell(aoText, maxLen, 2);
              }

              aoText = formatValue(
			   this.analogValues[rowIndex].maximum, 
			   1, 
			   '%');
              if (differs(aoText, tb2.getValueAt(maxLen, 3))) {
                    tb2.setCell(aoText, maxLen, 3);
              }

              // Zero samples give "0", which avoids the division.
              aoText = this.analogValues[rowIndex].sampleCount > 0 ?
                      formatValue(this.analogValues[rowIndex].total / 
			                    this.analogValues[rowIndex].sampleCount, 
			1, 
			'%')
		      :
                        "0";
             if (differs(aoText, tb2.getValueAt(maxLen, 4))) {
                 tb2.setCell(aoText, maxLen, 4);
             }

             aoText = formatValue(
	     		  this.analogValues[rowIndex].firstValue, 
			          1, 
			          '%');
             if (differs(aoText, tb2.getValueAt(maxLen, 5))) {
                  tb2.setCell(aoText, maxLen, 5);
             }

             aoText = formatValue(
			  this.analogValues[rowIndex].lastValue, 
			  1, 
			  '%');
             if (differs(aoText, tb2.getValueAt(maxLen, 6))) {
                 tb2.setCell(aoText, maxLen, 6);
             }

             aoText = formatValue(
			  this.analogValues[rowIndex].peakValue, 
			  1, 
			  '%');
             if (differs(aoText, tb2.getValueAt(maxLen, 7))) {
                 tb2.setCell(aoText, maxLen, 7);
             }
          } catch (Exception e) {
               analogWriteLabel = new String(this.valveStates[rowIndex].name);
               this.errorLog.reportTagged(e, "MV14-Ref.AOG", "MV14-Ref.AOG" + analogWriteLabel, 4, true);
           }
      }
}

/**
 * Writes the analog output readings and their manual status into a single table.
 * @param table the table to update
 */
public void refreshStatusTable(ColoredTable table) {

 int strLen;
 int nRow;
 char statusCode;
 String displayText;

 // This toggle copies column 0 in the opposite direction, from the primary table into the
 // secondary table. The flag is cleared only when the deferred task runs.
 if (this.manualColumnFitter.toggleRequested) {
  this.flagF = !this.flagF;
  for (strLen = 0; strLen < this.secondaryTable.getRowCount(); strLen++) {
   this.secondaryTable.setCell(this.primaryTable.getValueAt(strLen, 0), strLen, 0);
  }
  // Hidden rows are collected on the table passed in, and filtering is applied to the secondary
  // and tertiary tables.
  SwingUtilities.invokeLater( () -> {
	   this.collectHiddenRows(table);
               this.filterRows(this.secondaryTable, this.tertiaryTable);
               this.manualColumnFitter.toggleRequested = false;
  });
 }
 // A reset clears the given table and copies between the secondary and tertiary tables in this
 // same call.
 if (this.manualColumnFitter.resetRequested) {
  this.clearAndCollect(table);
  this.copyRecordJ(this.secondaryTable, this.tertiaryTable);
  this.manualColumnFitter.resetRequested = false;
 }
 for (strLen = 0; strLen < this.valveStates.length; strLen++) {
  if (strLen >= 4 && strLen % 2 != 0 && this.settings.outputMode == 0)
   continue;
  // Uses the same contiguous row mapping: in output mode 0, index 8 goes to row 6.
  if (this.settings.outputMode == 0 && strLen >= 4) {
   nRow = strLen / 2 + 2;
  } else {
   nRow = strLen;
  }
  if (this.valveStates[strLen].displayType == 3) {
   try {
    int unsignedValue = this.toUnsigned(this.analogOutputs[strLen].rawValue);
    statusCode = DisplayLabels.emptyCharGrid[this.valveStates[strLen].sensorType][this.settings.unitIndex];
    displayText = this.formatValue(
	       unsignedValue,
               DisplayLabels.emptyChars[this.valveStates[strLen].sensorType],
               statusCode);
   } catch (Exception e) {
    displayText = "Unknown";
   }
  } else if (this.valveStates[strLen].displayType == 9) {
   try {
    short signedValue = this.analogOutputs[strLen].rawValue;
    statusCode = DisplayLabels.emptyCharGrid[this.valveStates[strLen].sensorType][this.settings.unitIndex];
    displayText = this.formatValue(
	       signedValue,
               DisplayLabels.emptyChars[this.valveStates[strLen].sensorType],
               statusCode);
   } catch (Exception e) {
    displayText = "Unknown";
   }
  } else
   displayText = this.formatValue(this.analogOutputs[strLen].rawValue, 1, '%');
   // The reading is written even when it fell back to "Unknown".
   table.setCell(displayText, nRow, 3);
   // An unmatched manual status writes "UNKNOWN" into column 4 and is reported unless that key is
   // suppressed.
   try {
    table.setCell(DisplayLabels.manualModeLabels2[this.analogOutputs[strLen].manualStatus], nRow, 4);
   } catch (Exception e) {
    table.setCell("UNKNOWN", nRow, 4);
    if (!this.errorLog.isSuppressed("MV14-Ref.AOG-Value")) {
     this.errorLog.report(e, "Error in Manual Status of AO", 1);
    }
   }
 }
   }

/**
 * Same as {@link #refreshStatusTable}, but converts temperature and pressure readings
 * to the unit selected by the first byte of {@code series}.
 * @param table the table to update
 */
@Override
public void writePacket(ColoredTable table, boolean isSelected, byte[] series) {
        int n2;
        int strLen;
        char statusCode;
        String displayText;

        // Handles the toggle and reset the same way as refreshStatusTable.
        if (this.manualColumnFitter.toggleRequested) {
            this.flagF = !this.flagF;
            for (strLen = 0; strLen < this.secondaryTable.getRowCount(); ++strLen) {
                this.secondaryTable.setCell(this.primaryTable.getValueAt(strLen, 0), strLen, 0);
            }
            SwingUtilities.invokeLater( () -> {
		this.collectHiddenRows(table);
                this.filterRows(this.secondaryTable, this.tertiaryTable);
                this.manualColumnFitter.toggleRequested = false;
            });
        }

        if (this.manualColumnFitter.resetRequested) {
            this.clearAndCollect(table);
            this.copyRecordJ(this.secondaryTable, this.tertiaryTable);
            this.manualColumnFitter.resetRequested = false;
        }

        for (strLen = 0; strLen < this.valveStates.length; ++strLen) {
            if (strLen >= 4 && strLen % 2 != 0 && this.settings.outputMode == 0) continue;
            if (this.settings.outputMode == 0 && strLen >= 4) {
                n2 = strLen / 2 + 2;
            } else {
                n2 = strLen;
            }
            if (this.valveStates[strLen].displayType == 3) {
                try {
                    int unsignedValue = this.toUnsigned(this.analogOutputs[strLen].rawValue);
                    statusCode = DisplayLabels.emptyCharGrid[this.valveStates[strLen].sensorType][this.settings.unitIndex];
                    // data selection by series[0]: 1 selects 'C' or 'B', 2 selects 'K' or 'k', and
                    // anything else selects 'F' or 'P'. An empty series throws and yields
                    // "Unknown".
                    if (statusCode == 'F' || statusCode == 'C' || statusCode == 'K') {
                        statusCode = series[0] == 1 ? (char)'C' : (series[0] == 2 ? (char)'K' : 'F');
                    } else if (statusCode == 'P' || statusCode == 'B' || statusCode == 'k') {
                        statusCode = series[0] == 1 ? (char)'B' : (series[0] == 2 ? (char)'k' : 'P');
                    }
                    // The converted value is scaled by ten and truncated, so 98.76 becomes 987.
                    displayText = this.formatValue(
			(int)(convertUnit(statusCode, unsignedValue) * 10.0), 
			DisplayLabels.emptyChars[this.valveStates[strLen].sensorType], 
			statusCode);
                } catch (Exception e) {
                    displayText = "Unknown";
                }
            } else if (this.valveStates[strLen].displayType == 9) {
                try {
                    short signedValue = this.analogOutputs[strLen].rawValue;
                    statusCode = DisplayLabels.emptyCharGrid[this.valveStates[strLen].sensorType][this.settings.unitIndex];
                    if (statusCode == 'F' || statusCode == 'C' || statusCode == 'K') {
                        statusCode = series[0] == 1 ? (char)'C' : (series[0] == 2 ? (char)'K' : 'F');
                    } else if (statusCode == 'P' || statusCode == 'B' || statusCode == 'k') {
                        statusCode = series[0] == 1 ? (char)'B' : (series[0] == 2 ? (char)'k' : 'P');
                    }
                    displayText = this.formatValue((int)(this.convertUnit(statusCode, signedValue) * 10.0), DisplayLabels.emptyChars[this.valveStates[strLen].sensorType], statusCode);
                } catch (Exception e) {
                    displayText = "Unknown";
                }
            } else {
                displayText = this.formatValue(this.analogOutputs[strLen].rawValue, 1, '%');
            }
            table.setCell(displayText, n2, 3);
            try {
                table.setCell(DisplayLabels.manualModeLabels2[this.analogOutputs[strLen].manualStatus], n2, 4);
                // On success, this skips straight to the next index, past the fallback below.
                continue;
            } catch (Exception e) {
                table.setCell("UNKNOWN", n2, 4);
                if (!this.errorLog.isSuppressed("MV14-Ref.AOG-Value")) {
                    this.errorLog.report(e, "Error in Manual Status of AO", 1);
                }
            }
        }
   }

/**
 * Writes the analog output readings to the first table and their manual status
 * and extended output values to the second table.
 * @param tbl1 the table receiving the readings
 * @param tb2 the table receiving status and output values
 */
public void refreshDetailTable(ColoredTable tbl1, ColoredTable tb2) {
        int n2;
        int dataIndex;
        String unitAbbreviation;
        char unitCode;
        String unitString;

        // This toggle copies column 0 from auxTable3 into detailTable2. Row hiding uses
        // hideInactiveRows instead of filterRows, and hidden rows are still collected from
        // primaryTable. The flag is cleared only when the deferred task runs.
        if (this.detailFlags.toggleRequested) {
	    this.flagF = !this.flagF;
            for (dataIndex = 0; dataIndex < this.auxTable3.getRowCount(); ++dataIndex) {
                this.detailTable2.setCell(this.auxTable3.getValueAt(dataIndex, 0), dataIndex, 0);
            }
            SwingUtilities.invokeLater( () -> {
                this.hideInactiveRows(tbl1, tb2);
                this.collectHiddenRows(this.primaryTable);
                this.detailFlags.toggleRequested = false;
            });
        }
        // A reset clears detailTable2 in this same call.
        if (this.detailFlags.resetRequested) {
            this.clearAndCollect(this.detailTable2);
            this.copyRecordJ(tbl1, tb2);
            this.detailFlags.resetRequested = false;
        }
        // aoValues is indexed by the source index as well, so it must be at least as long as
        // valveStates.
        for (dataIndex = 0; dataIndex < this.valveStates.length; ++dataIndex) {
            if (dataIndex >= 4 && dataIndex % 2 != 0 && this.settings.outputMode == 0) continue;
            // Uses the contiguous row mapping: index 4 goes to 4 and index 10 to 7 in output mode
            // 0.
            if (this.settings.outputMode == 0 && dataIndex >= 4) {
                n2 = dataIndex / 2 + 2;
            } else {
                n2 = dataIndex;
            }
            if (this.valveStates[dataIndex].displayType == 3) {
                try {
                    int unsignedValue = this.toUnsigned(this.analogOutputs[dataIndex].rawValue);
                    unitCode = DisplayLabels.emptyCharGrid[this.valveStates[dataIndex].sensorType][this.settings.unitIndex];
                    unitAbbreviation = this.formatValue(
			unsignedValue,
			DisplayLabels.emptyChars[this.valveStates[dataIndex].sensorType],
                        unitCode);
                } catch (Exception e) {
                    unitAbbreviation = "Unknown";
                }
            } else if (this.valveStates[dataIndex].displayType == 9) {
                try {
                    short signedValue = this.analogOutputs[dataIndex].rawValue;
                    unitCode = DisplayLabels.emptyCharGrid[this.valveStates[dataIndex].sensorType][this.settings.unitIndex];
                    unitAbbreviation = this.formatValue(
			signedValue, 
			DisplayLabels.emptyChars[this.valveStates[dataIndex].sensorType], 
			unitCode);
                } catch (Exception e) {
                    unitAbbreviation = "Unknown";
                }
            } else {
                unitAbbreviation = this.formatValue(this.analogOutputs[dataIndex].rawValue, 1, '%');
            }
            tbl1.setCell(unitAbbreviation, n2, 3);
            try {
                tb2.setCell(DisplayLabels.manualModeLabels2[this.analogOutputs[dataIndex].manualStatus], n2, 0);
            } catch (Exception e) {
                tb2.setCell("UNKNOWN", n2, 0);
                if (!this.errorLog.isSuppressed("MV14-Ref.AOG-Value")) {
                    this.errorLog.report(e, "Error in Manual Status of AO", 1);
                }
            }
            // The extended values use fixed decimal counts: one for output, two for gain and both
            // limits, and none for the cycle count. A failure partway through leaves the earlier
            // cells written and the later ones untouched.
            try {
                tb2.setCell(this.formatDecimal(this.aoValues[dataIndex].output, 1), n2, 1);
                tb2.setCell(this.formatDecimal(this.aoValues[dataIndex].gain, 2), n2, 2);
                tb2.setCell(this.formatDecimal(this.aoValues[dataIndex].cycleCount, 0), n2, 3);
                tb2.setCell(this.formatDecimal(this.aoValues[dataIndex].lowLimit, 2), n2, 4);
                tb2.setCell(this.formatDecimal(this.aoValues[dataIndex].highLimit, 2), n2, 5);
                // On success, this skips the error report below.
                continue;
            }
            catch (Exception e) {
                // The report tag carries the valve name, so each valve can be reported or
                // suppressed separately.
                unitString = new String(this.valveStates[dataIndex].name);
                this.errorLog.reportTagged(e, "MV14-Ref.AOG", "MV14-Ref.AOG" + unitString, 4, true);
            }
        }
    }

/**
 * Same as {@link #refreshDetailTable}, but converts temperature and pressure readings
 * to the unit selected by the first byte of {@code data}.
 * @param tbl1 the table receiving the readings
 * @param tb2 the table receiving status and output values
 * @param data packet whose first byte selects the unit
 */
public void refreshDetailTableByMode(ColoredTable tbl1, ColoredTable tb2, byte[] data) {
        int n2;
        int dataIndex;
        String unitAbbreviation;
        char unitCode;
        String unitString;

        // Handles the toggle and reset the same way as refreshDetailTable.
        if (this.detailFlags.toggleRequested) {
            this.flagF = !this.flagF;
            for (dataIndex = 0; dataIndex < this.auxTable3.getRowCount(); ++dataIndex) {
                this.detailTable2.setCell(this.auxTable3.getValueAt(dataIndex, 0), dataIndex, 0);
            }
            SwingUtilities.invokeLater( () -> {
                this.hideInactiveRows(tbl1, tb2);
                this.collectHiddenRows(this.primaryTable);
                this.detailFlags.toggleRequested = false;
            });
        }

        if (this.detailFlags.resetRequested) {
            this.clearAndCollect(this.detailTable2);
            this.copyRecordJ(tbl1, tb2);
            this.detailFlags.resetRequested = false;
        }

        for (dataIndex = 0; dataIndex < this.valveStates.length; ++dataIndex) {
            if (dataIndex >= 4 && dataIndex % 2 != 0 && this.settings.outputMode == 0) continue;
            if (this.settings.outputMode == 0 && dataIndex >= 4) {
                n2 = dataIndex / 2 + 2;
            } else {
                n2 = dataIndex;
            }
            if (this.valveStates[dataIndex].displayType == 3) {
                try {
                    int unsignedValue = this.toUnsigned(this.analogOutputs[dataIndex].rawValue);
                    unitCode = DisplayLabels.emptyCharGrid[this.valveStates[dataIndex].sensorType][this.settings.unitIndex];
                    // Temperature units are replaced as follows: 1 selects 'C', 2 selects 'K', and
                    // any other value of data[0] selects 'F'. An empty data array throws, and
                    // "Unknown" is shown.
                    if (unitCode == 'F' || unitCode == 'C' || unitCode == 'K') {
                        unitCode = data[0] == 1 ? (char)'C' : (data[0] == 2 ? (char)'K' : 'F');
                    } else if (unitCode == 'P' || unitCode == 'B' || unitCode == 'k') {
                        unitCode = data[0] == 1 ? (char)'B' : (data[0] == 2 ? (char)'k' : 'P');
                    }
                    // The converted value is scaled by ten and truncated toward zero, so 1.234
                    // becomes 12.
                    unitAbbreviation = this.formatValue((int)(this.convertUnit(unitCode, unsignedValue) * 10.0), DisplayLabels.emptyChars[this.valveStates[dataIndex].sensorType], unitCode);
                } catch (Exception e) {
                    unitAbbreviation = "Unknown";
                }
            } else if (this.valveStates[dataIndex].displayType == 9) {
                try {
                    short signedValue = this.analogOutputs[dataIndex].rawValue;
                    unitCode = DisplayLabels.emptyCharGrid[this.valveStates[dataIndex].sensorType][this.settings.unitIndex];
                    if (unitCode == 'F' || unitCode == 'C' || unitCode == 'K') {
                        unitCode = data[0] == 1 ? (char)'C' : (data[0] == 2 ? (char)'K' : 'F');
                    } else if (unitCode == 'P' || unitCode == 'B' || unitCode == 'k') {
                        unitCode = data[0] == 1 ? (char)'B' : (data[0] == 2 ? (char)'k' : 'P');
                    }
                    unitAbbreviation = this.formatValue((int)(this.convertUnit(unitCode, signedValue) * 10.0), DisplayLabels.emptyChars[this.valveStates[dataIndex].sensorType], unitCode);
                } catch (Exception e) {
                    unitAbbreviation = "Unknown";
                }
            }else
                unitAbbreviation = this.formatValue(this.analogOutputs[dataIndex].rawValue, 1, '%');
            tbl1.setCell(unitAbbreviation, n2, 3);
            try {
                tb2.setCell(DisplayLabels.manualModeLabels2[this.analogOutputs[dataIndex].manualStatus], n2, 0);
            } catch (Exception e) {
                tb2.setCell("UNKNOWN", n2, 0);
                if (!this.errorLog.isSuppressed("MV14-Ref.AOG-Value")) {
                    this.errorLog.report(e, "Error in Manual Status of AO", 1);
                }
            }
            // The extended values are not unit-converted and use the same decimal counts as
            // refreshDetailTable.
            try {
                tb2.setCell(
                        this.formatDecimal(this.aoValues[dataIndex].output, 1), 
                        n2, 
                        1);
                tb2.setCell(
                        this.formatDecimal(this.aoValues[dataIndex].gain, 2),
                        n2, 
                        2);
                tb2.setCell(
                        this.formatDecimal(this.aoValues[dataIndex].cycleCount, 0), 
                        n2, 
                        3);
                tb2.setCell(
                        this.formatDecimal(this.aoValues[dataIndex].lowLimit, 2),
                        n2, 
                        4);
                tb2.setCell(
                        this.formatDecimal(this.aoValues[dataIndex].highLimit, 2),
                        n2,
                        5);
            } 
	    catch (Exception e) {
                unitString = new String(this.valveStates[dataIndex].name);
                this.errorLog.reportTagged(e, "MV14-Ref.AOG", "MV14-Ref.AOG" + unitString, 4, true);
            }
        }
  }

/**
 * Returns the stored element without a range check. An index outside valveStates throws
 * ArrayIndexOutOfBoundsException.
 */
public my.ixbetor.exvdata.AnalogInfo getAnalogOutput(int n) {
        return this.valveStates[n];
    }
	
/**
 * Returns a new instance on each call. Nothing is stored in valveStates.
 */
public my.ixbetor.history.model.AnalogOutput createAnalogOutput() {
        my.ixbetor.history.model.AnalogOutput analogOutput;
        return analogOutput = new my.ixbetor.history.model.AnalogOutput();
    }
 
}
