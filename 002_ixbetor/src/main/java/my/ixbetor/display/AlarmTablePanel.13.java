package my.ixbetor.display;
import java.awt.Font;

import my.ixbetor.UnitSession;
import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.StatusStrings;
import my.ixbetor.ColoredTable;
import my.ixbetor.exvdata.FixedRecord;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.display.exvdata.CompactRecord;
import my.ixbetor.exvdata.TableSummary;
import my.ixbetor.codec2.HeaderRecord;
import my.ixbetor.codec2.SettingsFrame;
import my.ixbetor.codec2.SensorFrame;
import my.ixbetor.codec2.UnitStatus;
import my.ixbetor.display.codec2.CircuitRecord;
import my.ixbetor.codec2.ModeFrame;
import my.ixbetor.codec2.CircuitRam;
import my.ixbetor.codec2.ChillerConfigRam;
import my.ixbetor.codec2.AlarmRecord;
import my.ixbetor.codec2.CircuitTimerRam;
import my.ixbetor.packet.ShortValue;

/**
 * Panel with the circuit state table and the superheat table.
 */
public final class AlarmTablePanel extends UnitSession {
   /**
    * The fixed 20-slot arrays bound the circuit count that the loops below can index.
    */
   private final FixedRecord[]          entries           = new FixedRecord[20];
   PointInfo[]      points;
   CompactRecord[]   points2;
   private HeaderRecord[] blocks32;
   private SettingsFrame[] analogSettings;
   private SensorFrame[]  aoRams;
   private ShortValue[]  readings;
   final UnitStatus[] alarmRecords    = new UnitStatus[100];
   private CircuitRecord[]     blocks8;
   ModeFrame[]    analogs2;
   final CircuitRam[]   channelRecords = new CircuitRam[20];
   private final ColoredTable superheatTable = new ColoredTable();
   private final ColoredTable compressorTable = new ColoredTable();
   private boolean dirty4;
   private int selectedRow;
   final ErrorPopup errorLog = new ErrorPopup(MainFrame.getExceptionPopups());
   private ColoredTable buildingPoint;
   private final ChillerConfigRam chillerConfigRam = new ChillerConfigRam();
   final AlarmRecord[]   alarms    = new AlarmRecord[20];
   private final Font tableFont = new Font("Tahoma", 0, 11);
   private final CircuitTimerRam[] blocks118 = new CircuitTimerRam[20];
   private final TableSummary cacheB = new TableSummary();
   private boolean hasLegacyColumns = false;
   private boolean dirty3 = false;
   private boolean hasFullColumns = false;

   private void populateTable() {
      switch (AppState.controllerType) {
         case -107:
         case 106:
         case 120:
         case 125:
            for (int row = 0; row < getSetupCache().circuitCount; row++) {
               String label;
               try {
                  // Any exception while building the label, such as a state value outside the
                  // names table, is caught, and the row shows UNKNOWN. The popup key is shared
                  // with the other branches, so a repeat of the same failure does not raise a
                  // second popup.
                  label = String.format("%s)%s", new Object[]{formatLabel(row), StatusStrings.compressorStateNames[getCircuitRam(row).state]});
               } catch (Exception e) {
                  label = "UNKNOWN";
                  if (!errorLog.isDuplicate("CircuitStateTable0")) {
                     errorLog.showPopup(e.getLocalizedMessage(), "CircuitStateTable0", 0);
                  }
               }

               compressorTable.setValueLater(label, row, 0);
               int time;
               // In states 4 and 20, and in every state except 15, the raw timer is shown
               // unchanged as elapsed time.
               if (getCircuitRam(row).state != 4 && getCircuitRam(row).state != 20) {
                  if (getCircuitRam(row).state == 15) {
                     // Countdown state 15 measures from the configured delay in points2[55] when
                     // it is above 29 and from a floor of 30 otherwise. For example, a delay of 45
                     // with timer 10 shows 35, and a delay of 20 with timer 10 shows 30 - 10 = 20.
                     if (points2[55].value > 29) {
                        time = points2[55].value - getCircuitRam(row).timer;
                     } else {
                        time = 30 - getCircuitRam(row).timer;
                     }
                  } else {
                     byte circuitState = getCircuitRam(row).state;
                     time = getCircuitRam(row).timer;
                  }
               } else {
                  time = getCircuitRam(row).timer;
               }

               compressorTable.setValueLater(formatTime(time), row, 1);
               // The bound of 80 is checked before points is indexed, so a sensor point of 80 or
               // more never reaches the array and shows N/A. Type 12 points show a status word
               // instead of a scaled number: 0 shows OK, 1 shows TRIP, and any other value shows
               // N/A.
               if (getFixedRecord(row).sensorPoint < 80 && points[getFixedRecord(row).sensorPoint].pointType == 12) {
                  if (getFixedRecord(row).sensorPoint == 0) {
                     compressorTable.setValueLater("OK", row, 2);
                  } else if (getFixedRecord(row).sensorPoint == 1) {
                     compressorTable.setValueLater("TRIP", row, 2);
                  } else {
                     compressorTable.setValueLater("N/A", row, 2);
                  }
               } else if (getFixedRecord(row).sensorPoint < 80) {
                  short raw = channelRecords[row].controlValue;
                  char suffix = getCharCode(getFixedRecord(row).sensorPoint);
                  String text = formatFixedWithSuffix(raw, getDecimalPlaces(getFixedRecord(row).sensorPoint), suffix);
                  compressorTable.setValueLater(text, row, 2);
               } else {
                  compressorTable.setValueLater("N/A", row, 2);
               }

               compressorTable.setValueLater(String.valueOf(getCircuitRam(row).capacity), row, 3);
               compressorTable.setValueLater(String.valueOf(getCircuitRam(row).cycleCount), row, 4);
               if (getSetpointCache().leadCircuit == row) {
                  compressorTable.setValueLater("Yes", row, 5);
               } else {
                  compressorTable.setValueLater("     ", row, 5);
               }

               // Columns 6 to 9 are filled only for controller type 120. Stepper position and
               // target apply when valveType is 1, and the analog output applies when valveType is
               // 0. Any other valve type shows N/A in all three columns.
               if (AppState.controllerType == 120) {
                  compressorTable.setValueLater(String.valueOf(getCircuitRam(row).loadPercent), row, 6);
                  if (getFixedRecord(row).valveType == 1) {
                     compressorTable.setValueLater(String.valueOf(getCircuitRam(row).stepperPosition), row, 7);
                  } else {
                     compressorTable.setValueLater("N/A", row, 7);
                  }

                  if (getFixedRecord(row).valveType == 1) {
                     compressorTable.setValueLater(String.valueOf(getCircuitRam(row).stepperTarget), row, 8);
                  } else {
                     compressorTable.setValueLater("N/A", row, 8);
                  }

                  if (getFixedRecord(row).valveType == 0) {
                     compressorTable.setValueLater(String.valueOf(getCircuitRam(row).analogOutput), row, 9);
                  } else {
                     compressorTable.setValueLater("N/A", row, 9);
                  }
               }
            }
            return;
         case 118:
            for (int row = 0; row < cacheB.circuitCount; row++) {
               String label;
               try {
                  label = String.format("%s)%s", new Object[]{formatLabel(row), StatusStrings.refrigerationStateNames[blocks118[row].state]});
               } catch (Exception e) {
                  label = "UNKNOWN";
                  if (!errorLog.isDuplicate("CircuitStateTable0")) {
                     errorLog.showPopup(e.getLocalizedMessage(), "CircuitStateTable0", 0);
                  }
               }

               compressorTable.setValueLater(label, row, 0);
               int time;
               if (blocks118[row].state != 4 && blocks118[row].state != 20) {
                  if (blocks118[row].state == 15) {
                     if (points2[55].value > 29) {
                        time = points2[55].value - blocks118[row].timer;
                     } else {
                        time = 30 - blocks118[row].timer;
                     }
                  } else if (blocks118[row].state == 3) {
                     // State 3 counts down from readings[62]. For example, 300 with timer 120
                     // shows 180.
                     time = readings[62].value - blocks118[row].timer;
                  } else {
                     time = blocks118[row].timer;
                  }
               } else {
                  time = blocks118[row].timer;
               }

               compressorTable.setValueLater(formatTime(time), row, 1);
               // This branch also requires a sensor point above 0, so index 0 takes the N/A path
               // here rather than being looked up in points.
               if (getFixedRecord(row).sensorPoint < 80 && getFixedRecord(row).sensorPoint > 0
                       && points[getFixedRecord(row).sensorPoint].pointType == 12) {
                  if (getFixedRecord(row).sensorPoint == 0) {
                     compressorTable.setValueLater("OK", row, 2);
                  } else if (getFixedRecord(row).sensorPoint == 1) {
                     compressorTable.setValueLater("TRIP", row, 2);
                  } else {
                     compressorTable.setValueLater("N/A", row, 2);
                  }
               } else if (getFixedRecord(row).sensorPoint < 80 && getFixedRecord(row).sensorPoint > 0) {
                  short raw = getCircuitRam(row).controlValue;
                  char suffix = getCharCode(getFixedRecord(row).sensorPoint);
                  String text = formatFixedWithSuffix(raw, getDecimalPlaces(getFixedRecord(row).sensorPoint), suffix);
                  compressorTable.setValueLater(text, row, 2);
               } else {
                  compressorTable.setValueLater("N/A", row, 2);
               }
               // Option bit 128 adds the one-based group number after the setpoint, so groupIndex
               // 0 is shown as 1.
               if ((cacheB.optionFlags & 128) == 128) {
                  compressorTable.setValueLater(String.format("%3s / %3d", formatFixedWithSuffix(blocks118[row].setpoint, 1, ' '), (blocks118[row].groupIndex + 1)), row, 3);
               } else {
                  compressorTable.setValueLater(String.format("%3s ", formatFixedWithSuffix(blocks118[row].setpoint, 1, ' ')), row, 3);
               }
               // Option bit 16 replaces both defrost columns, 4 and 7, with "No Defrost".
               if ((cacheB.optionFlags & 16) == 16) {
                  compressorTable.setValueLater("No Defrost", row, 4);
               } else {
                  // The elapsed defrost time is readings[136] minus the circuit's defrost start.
                  // For example, 5000 - 4400 shows as 600.
                  compressorTable.setValueLater(String.format("%5s / %8s", formatFixedWithSuffix(blocks118[row].defrostTemp, 1, 'F'), formatTime(readings[136].value - blocks118[row].defrostStartTime)), row, 4);
               }
               // A probe temperature of -999 marks a missing probe and is shown as N/A instead of
               // a number.
               if (blocks118[row].probeTemp == -999) {
                  compressorTable.setValueLater("N/A", row, 5);
               } else {
                  compressorTable.setValueLater(String.format("%5s ", formatFixedWithSuffix(blocks118[row].probeTemp, 1, ' ')), row, 5);
               }
               compressorTable.setValueLater(String.valueOf(blocks118[row].capacity), row, 6);
               if ((cacheB.optionFlags & 16) == 16) {
                  compressorTable.setValueLater("No Defrost", row, 7);
               } else {
                  compressorTable.setValueLater(formatTime(blocks118[row].defrostDuration), row, 7);
               }

               if (getSetpointCache().leadCircuit == row) {
                  compressorTable.setValueLater("Yes", row, 8);
               } else {
                  compressorTable.setValueLater("     ", row, 8);
               }
            }
            // An explicit repaint is issued only in this branch.
            compressorTable.repaint();
            return;
            default:
               for (int row = 0; row < getSetupCache().circuitCount; row++) {
                  String alarmLabel;
                  try {
                     alarmLabel = String.format("%s)%s",
                           new Object[]{formatLabel(row),
                                 StatusStrings.circuitStateNames[alarms[row].state]});
                  } catch (Exception e) {
                     alarmLabel = "UNKNOWN";
                     if (!errorLog.isDuplicate("CircuitStateTable0")) {
                        errorLog.showPopup(e.getLocalizedMessage(), "CircuitStateTable0", 0);
                     }
                  }
                  compressorTable.setValueLater(alarmLabel, row, 0);

                  int time;
                  if (alarms[row].state != 4 && alarms[row].state != 20) {
                     if (alarms[row].state == 15) {
                        if (points2[55].value > 29) {
                           time = points2[55].value - alarms[row].timer;
                        } else {
                           time = 30 - alarms[row].timer;
                        }
                     } else if (alarms[row].state == 3) {
                        // In the default branch, state 3 counts down from readings[43] rather than
                        // readings[62].
                        time = readings[43].value - alarms[row].timer;
                     } else {
                        time = alarms[row].timer;
                     }
                  } else {
                     time = alarms[row].timer;
                  }

                  compressorTable.setValueLater(formatTime(time), row, 1);
                  if (getFixedRecord(row).sensorPoint < 80 && points[getFixedRecord(row).sensorPoint].pointType == 12) {
                     if (getFixedRecord(row).sensorPoint == 0) {
                        compressorTable.setValueLater("OK", row, 2);
                     } else if (getFixedRecord(row).sensorPoint == 1) {
                        compressorTable.setValueLater("TRIP", row, 2);
                     } else {
                        compressorTable.setValueLater("N/A", row, 2);
                     }
                  } else if (getFixedRecord(row).sensorPoint < 80) {
                     short raw = alarms[row].controlValue;
                     char suffix = getCharCode(getFixedRecord(row).sensorPoint);
                     String text = formatFixedWithSuffix(raw, getDecimalPlaces(getFixedRecord(row).sensorPoint), suffix);
                     compressorTable.setValueLater(text, row, 2);
                  } else {
                     compressorTable.setValueLater("N/A", row, 2);
                  }

                  // Circuit 0's configuration decides the capacity format for all rows. When
                  // speedOutput is 255 and auxInput is not 255, capacity is shown in tenths, using
                  // integer division, so 755 shows as 75. When speedOutput is not 255, the target
                  // is appended as a decimal, so 755 with target 800 shows "75 / 80.0".
                  if (getFixedRecord(0).speedOutput == 255) {
                     if (getFixedRecord(0).auxInput != 255) {
                        compressorTable.setValueLater(String.valueOf(alarms[row].capacity / 10), row, 3);
                     } else {
                        compressorTable.setValueLater(String.valueOf(alarms[row].capacity), row, 3);
                     }
                  } else {
                     compressorTable.setValueLater(String.valueOf(alarms[row].capacity / 10) + " / " + String.valueOf((float) alarms[row].capacityTarget / 10.0F), row, 3);
                  }

                  compressorTable.setValueLater(String.valueOf(alarms[row].cycleCount), row, 4);
                  // The lead circuit here comes from chillerConfigRam, not from the setpoint cache
                  // used by the other branches.
                  if (chillerConfigRam.leadCircuit == row) {
                     compressorTable.setValueLater("Yes", row, 5);
                  } else {
                     compressorTable.setValueLater("     ", row, 5);
                  }

                  // A speedOutput of 20 or more forces VANES regardless of the circuit's control
                  // mode.
                  if (getFixedRecord(row).speedOutput >= 20) {
                     compressorTable.setValueLater("VANES", row, 6);
                  } else {
                     compressorTable.setValueLater(alarms[row].controlMode == 0 ? "VANES" : "SPEED", row, 6);
                  }

                  compressorTable.setValueLater(String.valueOf((float) alarms[row].loadValue / 10.0F), row, 7);

                  // scale by the number of decimals of the pressure point
                  float divisor = 1.0F;
                  int decimals = getDecimalPlaces(getFixedRecord(row).pressurePoint);

                  // The divisor is 10 raised to the pressure point's decimal places. For example,
                  // 2 decimals gives 100, so a raw 1234 shows as 12.34.
                  for (int digit = 1; digit <= decimals; digit++) {
                     divisor *= 10.0F;
                  }

                  // With no decimals, the raw integers are printed so that no ".0" suffix appears.
                  if (divisor == 1.0D) {
                     compressorTable.setValueLater(String.valueOf(alarms[row].suctionPressure) + "/" + String.valueOf(alarms[row].dischargePressure), row, 8);
                  } else {
                     compressorTable.setValueLater(String.valueOf((float) alarms[row].suctionPressure / divisor) + "/" + String.valueOf((float) alarms[row].dischargePressure / divisor), row, 8);
                  }

                  // Motor current and current limit are stored in tenths. For example, 425 shows
                  // as 42.5.
                  compressorTable.setValueLater(String.valueOf((float) alarms[row].motorCurrent / 10.0F) + "/" + String.valueOf((float) alarms[row].currentLimit / 10.0F), row, 9);
                  compressorTable.setValueLater(String.valueOf((float) alarms[row].speedActual) + "/" + String.valueOf((float) alarms[row].speedTarget), row, 10);
               }
               return;
      }
   }

   private void buildTableModel() {
      // Controller type 118 gets its own fixed eight-column layout. The liquid-point scan below
      // runs only for the other types and reads entries and points, which this branch never
      // touches.
      if (AppState.controllerType == 118) {
         Object[][] data = new Object[cacheB.circuitCount][8];
         superheatTable.setModel(new CircuitTableModelA(this, data,
               new String[]{"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>",
               "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>",
               "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>",
               "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>",
               "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Ref Type</CENTER></HTML>",
               "<HTML><CENTER>Defrost<BR>Min Delay(130)</CENTER></HTML>"}));
         DefrostCellRenderer renderer = new DefrostCellRenderer(this);
         superheatTable.getColumnModel().getColumn(1).setCellRenderer(renderer);
         superheatTable.getColumnModel().getColumn(2).setCellRenderer(renderer);
         superheatTable.getColumnModel().getColumn(3).setCellRenderer(renderer);
         superheatTable.getColumnModel().getColumn(4).setCellRenderer(renderer);
         superheatTable.getColumnModel().getColumn(5).setCellRenderer(renderer);
         superheatTable.getColumnModel().getColumn(6).setCellRenderer(renderer);
         superheatTable.getColumnModel().getColumn(7).setCellRenderer(renderer);
         superheatTable.setFont(superheatTable.getFont().deriveFont(1));
         superheatTable.getColumnModel().getColumn(0).setMaxWidth(140);
         superheatTable.getColumnModel().getColumn(0).setMinWidth(140);
         superheatTable.getColumnModel().getColumn(1).setMaxWidth(80);
         superheatTable.getColumnModel().getColumn(1).setMinWidth(80);
         superheatTable.getColumnModel().getColumn(2).setMinWidth(60);
         superheatTable.getColumnModel().getColumn(3).setMinWidth(60);
         superheatTable.getColumnModel().getColumn(4).setMinWidth(60);
         superheatTable.getColumnModel().getColumn(5).setMinWidth(60);
         superheatTable.getColumnModel().getColumn(6).setMinWidth(60);
         superheatTable.getColumnModel().getColumn(7).setMinWidth(80);
         superheatTable.getTableHeader().setReorderingAllowed(false);
         return;
      }
      // pick the extra columns from which liquid points are configured
      for (int circuit = 0; circuit < getSetupCache().circuitCount; circuit++) {
         // A liquid point index counts as configured when it is at most points.length. A circuit
         // with both liquid points selects the full layout. A circuit with only the temperature
         // point selects the legacy layout. A circuit with only the pressure point sets dirty3.
         if (entries[circuit].liquidTempPoint <= points.length) {
            if (entries[circuit].liquidPressurePoint <= points.length) {
               hasFullColumns = true;
            } else {
               hasLegacyColumns = true;
            }
         } else if (entries[circuit].liquidPressurePoint <= points.length) {
            dirty3 = true;
         }
      }
      // Each flag is only ever set to true here, so one circuit with both liquid points is enough
      // to select the nine-header layout for every row. The tests run in the order full, legacy,
      // dirty3, basic, and the first true flag wins.
      if (hasFullColumns) {
         Object[][] data = new Object[getSetupCache().circuitCount][8];
         superheatTable.setModel(new DefrostTableModel(this, data,
               new String[]{"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>",
               "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>",
               "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>",
               "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>",
               "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Subcooling</CENTER></HTML>",
               "<HTML><CENTER>Liquid<BR>Temp</CENTER></HTML>",
               "<HTML><CENTER>Saturated<BR>Liquid Temp</CENTER></HTML>"}));
      } else if (hasLegacyColumns) {
         Object[][] data = new Object[getSetupCache().circuitCount][8];
         superheatTable.setModel(new LiquidTableModel(this, data,
               new String[]{"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>",
               "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>",
               "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>",
               "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>",
               "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Liquid<BR>Temp</CENTER></HTML>"}));
      } else if (dirty3) {
         Object[][] data = new Object[getSetupCache().circuitCount][8];
         superheatTable.setModel(new SpeedTableModel(this, data,
               new String[]{"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>",
               "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>",
               "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>",
               "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>",
               "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>",
               "<HTML><CENTER>Saturated<BR>Liquid Temp</CENTER></HTML>"}));
      } else {
         Object[][] data = new Object[getSetupCache().circuitCount][8];
         superheatTable.setModel(new BasicTableModel(this, data,
               new String[]{"<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>",
               "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>",
               "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>",
               "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>",
               "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>"}));
      }
      // The base font has to be set before deriving, because the bold style (1) is derived from
      // whatever font the table holds at that moment.
      superheatTable.setFont(tableFont);
      superheatTable.setFont(superheatTable.getFont().deriveFont(1));
      // Column 0 keeps the default renderer. Columns 1 to 5 exist in all four layouts, so they can
      // always take the shared renderer.
      CircuitCellRenderer renderer = new CircuitCellRenderer(this);
      superheatTable.getColumnModel().getColumn(1).setCellRenderer(renderer);
      superheatTable.getColumnModel().getColumn(2).setCellRenderer(renderer);
      superheatTable.getColumnModel().getColumn(3).setCellRenderer(renderer);
      superheatTable.getColumnModel().getColumn(4).setCellRenderer(renderer);
      superheatTable.getColumnModel().getColumn(5).setCellRenderer(renderer);
      superheatTable.getColumnModel().getColumn(0).setMaxWidth(140);
      superheatTable.getColumnModel().getColumn(0).setMinWidth(140);
      superheatTable.getColumnModel().getColumn(1).setMaxWidth(80);
      superheatTable.getColumnModel().getColumn(1).setMinWidth(80);
      superheatTable.getColumnModel().getColumn(2).setMinWidth(50);
      superheatTable.getColumnModel().getColumn(2).setMaxWidth(80);
      superheatTable.getColumnModel().getColumn(3).setMinWidth(50);
      superheatTable.getColumnModel().getColumn(3).setMaxWidth(80);
      superheatTable.getColumnModel().getColumn(4).setMinWidth(50);
      superheatTable.getColumnModel().getColumn(4).setMaxWidth(80);
      superheatTable.getColumnModel().getColumn(5).setMinWidth(60);
      superheatTable.getColumnModel().getColumn(5).setMaxWidth(80);
      superheatTable.getTableHeader().setReorderingAllowed(false);
      // Columns 6 to 8 exist only in the nine-header layout. The legacy and dirty3 layouts have
      // seven headers, so they stop at column 6, and the basic layout gets no extra columns at
      // all.
      if (hasFullColumns) {
         superheatTable.getColumnModel().getColumn(6).setCellRenderer(renderer);
         superheatTable.getColumnModel().getColumn(7).setCellRenderer(renderer);
         superheatTable.getColumnModel().getColumn(8).setCellRenderer(renderer);
         superheatTable.getColumnModel().getColumn(6).setMinWidth(60);
         superheatTable.getColumnModel().getColumn(7).setMinWidth(60);
         superheatTable.getColumnModel().getColumn(8).setMinWidth(60);
         return;
      }
      if (hasLegacyColumns || dirty3) {
         superheatTable.getColumnModel().getColumn(6).setCellRenderer(renderer);
         superheatTable.getColumnModel().getColumn(6).setMinWidth(60);
      }
   }

}
