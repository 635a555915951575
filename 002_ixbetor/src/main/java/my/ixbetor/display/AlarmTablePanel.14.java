package my.ixbetor.display;

import my.ixbetor.ColoredTable;
import my.ixbetor.StatusStrings;
import my.ixbetor.MainFrame;

/**
 * Panel that fills the superheat, EXV and PAO tables from cached controller records. The
 * per-circuit arrays hold 20 slots, so every loop below relies on the circuit count staying at 20
 * or less. A larger count would throw ArrayIndexOutOfBoundsException.
 */
public final class AlarmTablePanel
        extends my.ixbetor.UnitSession
{
    private final my.ixbetor.exvdata.FixedRecord[] entries 
                    = new my.ixbetor.exvdata.FixedRecord[20];
    final my.ixbetor.exvdata.ChillerConfig settings
                        = new my.ixbetor.exvdata.ChillerConfig();
    private my.ixbetor.packet.ShortValue [] readings;
    my.ixbetor.codec2.ModeFrame analogs2[];
    private final my.ixbetor.codec2.DeviceStatus circuitBlock 
                    = new my.ixbetor.codec2.DeviceStatus();
    final my.ixbetor.codec2.CircuitRam[] channelRecords 
                    = new my.ixbetor.codec2.CircuitRam[20];
	private final ColoredTable superheatTable 
                    = new ColoredTable();
    private final ColoredTable compressorTable
                    = new ColoredTable();
    private final ColoredTable exvGrid 
                    = new ColoredTable();
    
    private int errorCount;
    final my.ixbetor.ErrorPopup errorLog 
                    = new my.ixbetor.ErrorPopup(
                            MainFrame.getExceptionPopups());
    final my.ixbetor.codec2.AlarmRecord[] alarms 
                    = new my.ixbetor.codec2.AlarmRecord[20];
    private ColoredTable aoTableMain;
    private ColoredTable aoTableAlt;
    private final java.awt.Font tableFont 
                    = new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11);
    private final ColoredTable paoTable 
                    = new ColoredTable();
    private final my.ixbetor.codec2.CircuitTimerRam [] blocks118  
                    = new my.ixbetor.codec2.CircuitTimerRam[20];
    private final my.ixbetor.exvdata.TableSummary cacheB 
                    = new my.ixbetor.exvdata.TableSummary();
    private final my.ixbetor.display.exvdata.DetailRecord[] detailB 
                    = new my.ixbetor.display.exvdata.DetailRecord[20];
    private boolean hasLegacyColumns = false;
    private boolean dirty3 = false;
    private boolean hasFullColumns = false;

    
    /**
     * Fills one superheat row per circuit. The record source depends on BoardInfo.model. Models
     * 106, 125, 120 and -107 use channelRecords. Model 118 uses blocks118 and detailB. All other
     * models use alarms. Temperatures are stored in tenths and shown with one decimal, so a raw
     * 235 prints as "23.5".
     */
    private void fillSuperheatTable() {
            if (BoardInfo.model == 106 || BoardInfo.model == 125 
                || BoardInfo.model == 120 || BoardInfo.model == -107) {
                // The row count comes from the setup cache, not from the length of any array.
                // entries, channelRecords and alarms must be filled for at least that many
                // circuits.
                for (int i = 0; i < this.getSetupCache().circuitCount; i++) {
            
                    //Suction T1
                    if (this.entries[i].suctionSensor >= 0 
                        && this.entries[i].suctionSensor < this.settings.sensorCount)
                    this.superheatTable.setValueLater(
                            String.format("%s)               %.1f", 
                                    this.formatLabel(i),
                                    (float)this.analogs2[this.entries[i].suctionSensor].value 
                                    / 10.0F), i, 0);
                    else this.superheatTable.setValueLater("-----", i, 0);
                    
                    //Suction T2
                    if (this.entries[i].suctionSensor2 >= 0 
                        && this.entries[i].suctionSensor2 < this.settings.sensorCount)
                    this.superheatTable.setValueLater(
                            String.format("%.1f", 
                                    (float)this.channelRecords[i].suctionTemp2 / 10.0F),
                                    i, 1);
                    else this.superheatTable.setValueLater("N/A", i, 1);
                    
                    // Sat. Suction
                    if ((this.entries[i].suctionSensor < 80) && (this.entries[i].suctionSensor >= 0) && 
                       (this.entries[i].suctionSensor2 < 80) && (this.entries[i].suctionSensor2 >= 0)) {
                        // Saturated suction needs both suction sensor indexes in 0..79. This is a
                        // fixed bound, not settings.sensorCount.
                        this.superheatTable.setValueLater(
                                String.format("%.1f", 
                                        (float)this.channelRecords[i].satSuction / 10.0F),
                                        i, 2);
                    } else {
                        this.superheatTable.setValueLater("N/A", i, 2);
                    }
                    
                    
                    //Discharge T1
                    if ((this.entries[i].dischargeSensor >= 0) 
                      && (this.entries[i].dischargeSensor < this.settings.sensorCount)){
                        // The primary sensor value is read from analogs2, indexed by the sensor
                        // number. The range check against sensorCount comes first so the array
                        // lookup cannot go out of bounds. A missing sensor shows "-----", while a
                        // missing secondary value shows "N/A".
                        this.superheatTable.setValueLater(
                                String.format("%.1f", 
                                        (float)this.analogs2[this.entries[i].dischargeSensor].value 
                                        / 10.0F), i, 3);
                    }else{
                        this.superheatTable.setValueLater("-----", i, 3);
                    }
                    
                    //Discharge T2
                    if (this.entries[i].dischargeSensor2 >= 0 
                        && this.entries[i].dischargeSensor2 < this.settings.sensorCount)
                        this.superheatTable.setValueLater(
                                String.format("%.1f", 
                                        (float)this.channelRecords[i].dischargeTemp2 / 10.0F), i, 4);
                    else this.superheatTable.setValueLater("N/A", i, 4);
                    
                    // SatDischarge
                    if (this.entries[i].dischargeSensor < 80 && this.entries[i].dischargeSensor >= 0 
                        && this.entries[i].dischargeSensor2 >= 0
                        && this.entries[i].dischargeSensor2 < this.settings.sensorCount)
                        this.superheatTable.setValueLater(
                                String.format("%.1f", 
                                        (float)this.channelRecords[i].satDischarge / 10.0F), i, 5);
                    else this.superheatTable.setValueLater("N/A", i, 5);
                    
                    // The optional columns follow a fixed precedence. hasFullColumns writes
                    // columns 6 to 8. If it is unset, hasLegacyColumns writes only column 6 from
                    // the slot69 sensor. Only if both are unset does dirty3 write optionalValue
                    // into column 6. If none is set, nothing is written past column 5.
                    if (this.hasFullColumns) {
                        try {
                            this.superheatTable.setValueLater(
                                    String.format("%.1f",
                                             (float)this.channelRecords[i].additionalValue 
                                            / 10.0F), i, 6);
                        } catch (Exception ex) {
                            this.superheatTable.setValueLater("UNKNOWN", i, 6);
                            // Each popup key is checked with isDuplicate first, so a failure that
                            // repeats on every circuit and refresh raises one popup per key, not
                            // one per row.
                            if(!this.errorLog.isDuplicate("SuperheatTable6")){
                                this.errorLog.showPopup(ex.getLocalizedMessage(), "SuperheatTable6", 0);
                            } 
                        }

                        // slot69 is not range-checked before it indexes analogs2. A bad index
                        // throws here, the cell shows "UNKNOWN", and the popup is raised.
                        try {
                            this.superheatTable.setValueLater(
                                    formatFixedWithSuffix(
                                    this.analogs2[this.entries[i].slot69].value,
                                    this.getCodeB(this.entries[i].slot69), 
                                    this.getCharCode(this.entries[i].slot69)), i, 7);
                        } catch (Exception ex) {
                            this.superheatTable.setValueLater("UNKNOWN", i, 7);
                            if(!this.errorLog.isDuplicate("Superheat_Table7")){
                                this.errorLog.showPopup(ex.getLocalizedMessage(), "Superheat_Table7", 0);
                            } 
                        }
                        
                        try {
                            this.superheatTable.setValueLater(
                                    String.format("%.1f", 
                                            (float)this.channelRecords[i].optionalValue / 10.0F), i, 8);
                        } catch (Exception ex) {
                            this.superheatTable.setValueLater("UNKNOWN", i, 8);
                            if(!this.errorLog.isDuplicate("Superheat_Table8")){
                                this.errorLog.showPopup(ex.getLocalizedMessage(), "Superheat_Table8", 0);
                            } 
                        }
                    } else if (this.hasLegacyColumns) {
                        
                        try {
                            // Same slot69 lookup as the full layout, but placed in column 6
                            // because the legacy layout has only one extra column.
                            this.superheatTable.setValueLater(formatFixedWithSuffix(this.analogs2[this.entries[i].slot69].value, 
                                                                        this.getCodeB(this.entries[i].slot69),
                                                                        this.getCharCode(this.entries[i].slot69)), i, 6);
                        } catch (Exception ex) { 
                            this.superheatTable.setValueLater("UNKNOWN", i, 6);
                            if(!this.errorLog.isDuplicate("Superheat_Table6")){
                                this.errorLog.showPopup(ex.getLocalizedMessage(), "Superheat_Table6", 0);
                            } 
                        }
                        
                    }else if(this.dirty3){
                        // optionalValue goes into column 6 here, and into column 8 in the full
                        // layout.
                        try{
                            this.superheatTable.setValueLater(
                                    String.format("%.1f",
                                    (float)this.channelRecords[i].optionalValue / 10.0F), i, 6);
                        }catch(Exception ex){
                            this.superheatTable.setValueLater("UNKNOWN", i, 6);
                            if(!this.errorLog.isDuplicate("Superheat_Table6")){
                                this.errorLog.showPopup(ex.getLocalizedMessage(), "Superheat_Table6", 0);
                            }
                        }
                    }
                        
                }
                
            }else if (BoardInfo.model == 118){
                // Model 118 takes its circuit count from cacheB, not from the setup cache. The row
                // label is the plain 1-based number, so circuit 0 shows "1)".
                for (int i = 0; i < this.cacheB.circuitCount; i++) {
                    //Suction T1
                    
                    if (this.detailB[i].suctionSensor >= 0 && 
                        this.detailB[i].suctionSensor < this.settings.sensorCount){
                            // Only the sensor number is range-checked. detailB and blocks118 must
                            // still hold an element for every i below cacheB.circuitCount.
                            this.superheatTable.setValueLater(
                                    String.format("%d)   %.1f", i + 1,
                                    (float)this.analogs2[this.detailB[i].suctionSensor].value / 10.0F), i, 0);
                    }else{
                        this.superheatTable.setValueLater("-----", i, 0);
                    }
                    
                    //Suction T2
                    this.superheatTable.setValueLater(String.format("%.1f", (float)this.blocks118[i].suctionTemp2 / 10.0F), i, 1);
                    
                    // Sat. Suction
                    if ((this.detailB[i].suctionSensor < 80) && (this.detailB[i].suctionSensor >= 0))
                    this.superheatTable.setValueLater(String.format("%.1f", 
                                                      (float)this.blocks118[i].satSuction / 10.0F),
                                                      i, 2);
                    else{
                        // Saturated suction here depends only on the first suction sensor being in
                        // 0..79.
                        this.superheatTable.setValueLater("N/A", i, 2);
                    }
                    
                    //Discharge T1
                    if ((this.detailB[i].dischargeSensor >= 0 && this.detailB[i].dischargeSensor < this.settings.sensorCount)){

                        this.superheatTable.setValueLater(String.format("%.1f",
                                 (float)this.analogs2[this.detailB[i].dischargeSensor].value / 10.0F), i, 3);
                        
                    }else{
                        this.superheatTable.setValueLater("-----", i, 3);
                    }
                    
                    //Discharge T2
                    this.superheatTable.setValueLater(String.format("%.1f", 
                                 (float)this.blocks118[i].dischargeTemp2 / 10.0F), i, 4);
                    
                    // SatDischarge
                    if ((this.detailB[i].dischargeSensor >= 0) 
                         && (this.detailB[i].dischargeSensor < this.settings.sensorCount)){

                        // On this model saturated discharge is gated on the discharge sensor
                        // alone. A missing sensor shows "-----", not "N/A".
                        this.superheatTable.setValueLater(String.format("%.1f",
                                 (float)this.blocks118[i].satDischarge / 10.0F), i, 5);
                        
                    }else{
                        this.superheatTable.setValueLater("-----", i, 5);
                    }
                    
                    try {	
                        // An out-of-range refrigerant code throws ArrayIndexOutOfBoundsException.
                        // It is caught, the cell shows "UNKNOWN", and a single popup is raised.
                        this.superheatTable.setValueLater(StatusStrings.refrigerantNames[this.cacheB.refrigerant], i, 6);
                    }catch (Exception ex) {
                        this.superheatTable.setValueLater("UNKNOWN", i, 6);
                        if(!this.errorLog.isDuplicate("Superheat_Table6")){
                            this.errorLog.showPopup(ex.getLocalizedMessage(), "Superheat_Table6", 0);
                        }  
                    }
                    
                    // Bit 0x10 of cacheB.flags set means the cell shows "No Defrost" instead of a
                    // time.
                    if ((this.cacheB.flags & 16) != 16) {
                        this.superheatTable.setValueLater(formatTime(this.circuitBlock.defrostTimes[i]), i, 7);
                        this.superheatTable.setValueLater(formatTime(this.blocks118[i].defrostTime), i, 7);
                    }else{
                        this.superheatTable.setValueLater("No Defrost", i, 7);
                    }
                }
                
            } else{  
                // Every model not named above reads its secondary values from the alarms records.
                // The sensor checks and column layout are the same as in the first branch.
                for (int i = 0; i < this.getSetupCache().circuitCount; i++) {
                    //Suction T1
                    
                    if (this.entries[i].suctionSensor >= 0 
                        && this.entries[i].suctionSensor < this.settings.sensorCount){
                            this.superheatTable.setValueLater(
                                    String.format("%s)    %.1f", this.formatLabel(i),
                                    (float)this.analogs2[this.entries[i].suctionSensor].value / 10.0F), i, 0);
                    }else{
                        this.superheatTable.setValueLater("-----", i, 0);
                    }
                    
                    //Suction T2
                    if (this.entries[i].suctionSensor2 >= 0 
                        && this.entries[i].suctionSensor2 < this.settings.sensorCount)
                    this.superheatTable.setValueLater(String.format("%.1f", (float)this.alarms[i].suctionTemp2 / 10.0F), i, 1);
                    else{
                        this.superheatTable.setValueLater("N/A", i, 1);
                    }
                    
                    // Sat. Suction
                    if ((this.entries[i].suctionSensor < 80) && (this.entries[i].suctionSensor >= 0) && 
                        (this.entries[i].suctionSensor2 < 80) && (this.entries[i].suctionSensor2 >= 0))
                    this.superheatTable.setValueLater(String.format("%.1f", (float)this.alarms[i].satSuction / 10.0F), i, 2);
                    else{
                        this.superheatTable.setValueLater("N/A", i, 2);
                    }
                    
                    //Discharge T1
                    if ((this.entries[i].dischargeSensor >= 0) 
                      && (this.entries[i].dischargeSensor < this.settings.sensorCount)){
                        this.superheatTable.setValueLater(String.format("%.1f",
                                 (float)this.analogs2[this.entries[i].dischargeSensor].value / 10.0F), i, 3);
                    }else{
                        this.superheatTable.setValueLater("-----", i, 3);
                    }
                    
                    //Discharge T2
                    if ((this.entries[i].dischargeSensor2 >= 0) 
                        && (this.entries[i].dischargeSensor2 < settings.sensorCount))

                            this.superheatTable.setValueLater(String.format("%.1f", 
                                         (float)this.alarms[i].dischargeTemp2 / 10.0F), i, 4);
                    else{
                        this.superheatTable.setValueLater("N/A", i, 4);
                    }
                    
                    // SatDischarge
                    if (this.entries[i].dischargeSensor < 80 
                       && this.entries[i].dischargeSensor >= 0 
                       && this.entries[i].dischargeSensor2 >= 0
                       && this.entries[i].dischargeSensor2 < this.settings.sensorCount){
                            // Saturated discharge needs the first discharge sensor in 0..79 and
                            // the second one within sensorCount.
                            this.superheatTable.setValueLater(String.format("%.1f",
                                                              (float)this.alarms[i].satDischarge / 10.0F), i, 5);
                    }else{
                        this.superheatTable.setValueLater("N/A", i, 5);
                    }
                    
                    // The precedence among hasFullColumns, hasLegacyColumns and dirty3 is the same
                    // as in the first branch.
                    if (this.hasFullColumns) {
                        try {
                            this.superheatTable.setValueLater(
                                    String.format("%.1f", (float)this.alarms[i].additionalValue / 10.0F), i, 6);
                        } catch (Exception ex) {
                            this.superheatTable.setValueLater("UNKNOWN", i, 6);
                            if(!this.errorLog.isDuplicate("Superheat_Table6")){
                                this.errorLog.showPopup(ex.getLocalizedMessage(), "Superheat_Table6", 0);
                            }  
                        }

                        try {
                            this.superheatTable.setValueLater(
                                    formatFixedWithSuffix(this.analogs2[this.entries[i].slot69].value, 
                                                          this.getCodeB(this.entries[i].slot69),
                                                          this.getCharCode(this.entries[i].slot69)), i, 7);
                        } catch (Exception ex) {
                            this.superheatTable.setValueLater("UNKNOWN", i, 7);
                            if(!this.errorLog.isDuplicate("Superheat_Table7")){
                                this.errorLog.showPopup(ex.getLocalizedMessage(), "Superheat_Table7", 0);
                            }   
                        }
                        
                        try {
                            this.superheatTable.setValueLater(
                                    String.format("%.1f", (float)this.alarms[i].optionalValue / 10.0F), i, 8);
                        } catch (Exception ex) {
                            this.superheatTable.setValueLater("UNKNOWN", i, 8);
                            if(!this.errorLog.isDuplicate("Superheat_Table8")){
                                this.errorLog.showPopup(ex.getLocalizedMessage(), "Superheat_Table8", 0);
                            }   
                        }
                    } else if (this.hasLegacyColumns) {
                        try {
                            this.superheatTable.setValueLater(
                                    formatFixedWithSuffix(this.analogs2[this.entries[i].slot69].value, 
                                                          this.getCodeB(this.entries[i].slot69),
                                                          this.getCharCode(this.entries[i].slot69)), i, 6);
                        } catch (Exception ex) {
                            this.superheatTable.setValueLater("UNKNOWN", i, 6);
                            if(!this.errorLog.isDuplicate("Superheat_Table6")){
                                this.errorLog.showPopup(ex.getLocalizedMessage(), "Superheat_Table6", 0);
                            }   
                        }
                        
                    } else if(this.dirty3){
                        try{
                            this.superheatTable.setValueLater(String.format("%.1f", (float)this.alarms[i].optionalValue / 10.0F), i, 6);
                        }catch(Exception ex){
                            this.superheatTable.setValueLater("UNKNOWN", i, 6);
                            if(!this.errorLog.isDuplicate("Superheat_Table6")){
                                this.errorLog.showPopup(ex.getLocalizedMessage(), "Superheat_Table6", 0);
                            } 
                        }
                    }
                }
            } 
    }
    
    /**
     * Rows are packed. rowIndex advances only when a row is written, so row numbers do not match
     * circuit numbers. A circuit with a second valve takes two rows, an LLS circuit takes one, and
     * a circuit with neither takes none.
     */
    private void fillExvTable() {
        int rowIndex = 0;

        // set once any circuit has flag 0x20; stays set for the following circuits
        boolean hasModbus = false;

        for (int i = 0; i < getSetupCache().circuitCount; i++) {

            // Bit 0x20 of slot18 selects the steps-first column layout below.
            if ((getEntryU(i).slot18 & 32) == 32) {
                hasModbus = true;
            }
            
            // we have EXVs
            if (getEntryU(i).slot1 > 1) {

                String name;

                //S-A)
                if (getEntryU(i).slot52 != i 
                        && getEntryU(i).slot52 != 0xFF) {
                    name = String.format("%s-A) EXV ", formatLabel(i));
                } //A)
                else {
                    name = String.format("%s) EXV ", formatLabel(i));
                }

                //Status
                try {
                    // A state code outside valveStatusTexts throws. The row then shows "UNKNOWN"
                    // and the EXV popup is raised once.
                    this.exvGrid.setValueLater(name + StatusStrings.valveStatusTexts[this.getEntryV(i).valve.state], rowIndex, 0);
                } catch (Exception ex) {
                    this.exvGrid.setValueLater("UNKNOWN", rowIndex, 0);
                    if (!this.errorLog.isDuplicate("EXV_Table0")) {
                        this.errorLog.showPopup(ex.getLocalizedMessage(), "EXV_Table0", 0);
                    }
                }

                //Time
                this.exvGrid.setValueLater(formatTime(this.getEntryV(i).valve.stateTime), rowIndex, 1);

                //SH
                this.exvGrid.setValueLater(String.format("%.1f", (float) this.getEntryV(i).valve.superheat / 10.0F), rowIndex, 2);

                //Target SH
                this.exvGrid.setValueLater(String.format("%.1f",(float)this.getEntryV(i).valve.targetSuperheat / 10.0F), rowIndex, 3);

                //Steps
                if (hasModbus) {
                    // Steps are shown as readings[18].low minus the valve's step offset, for
                    // example 500 - 20 = 480. In this layout the steps go in column 4. The
                    // discharge gas temperature goes in column 5 with integer division, so 237
                    // shows as "23", not "23.5". readings[8].low goes in column 6.
                    this.exvGrid.setValueLater(
                        String.valueOf(this.readings[18].low - this.getEntryV(i).valve.stepOffset), 
                        rowIndex, 4);
                    this.exvGrid.setValueLater(
                                String.valueOf(this.getEntryV(i).valve.dischargeGasTemp / 10), 
                                rowIndex, 5);
                    this.exvGrid.setValueLater(String.valueOf(this.readings[8].low), rowIndex, 6);
                } 
                //DGT
                else {
                    // Without the 0x20 flag the order is reversed. The discharge gas temperature
                    // goes in column 4 with one decimal, and the steps go in column 5.
                    this.exvGrid.setValueLater(
                            String.format("%.1f", (float)this.getEntryV(i).valve.dischargeGasTemp / 10.0F), 
                                          rowIndex, 4);
                    this.exvGrid.setValueLater(String.valueOf(
                            this.readings[18].low - this.getEntryV(i).valve.stepOffset), rowIndex, 5);
                }

                // Advance only after the A row is fully written, so a B row, if present, lands
                // directly under it.
                rowIndex++;

                //S-B)
                if (getEntryU(i).slot52 != i 
                        && getEntryU(i).slot52 != 0xFF) {
                    
                    // comp2 indexes getEntryV directly, so its record supplies the B row's status,
                    // times and steps.
                    int comp2 = (int)getEntryU(i).slot52;
                    
                    //B)
                    name = String.format("%s-B) EXV ", formatLabel(i));

                    //Status
                    try {
                        this.exvGrid.setValueLater(
                                name + StatusStrings.valveStatusTexts[this.getEntryV(comp2).valve.state], 
                                                           rowIndex, 0);
                    } catch (Exception ex) {
                        this.exvGrid.setValueLater("UNKNOWN", rowIndex, 0);
                        if (!this.errorLog.isDuplicate("EXV_Table0")) {
                            this.errorLog.showPopup(ex.getLocalizedMessage(), "EXV_Table0", 0);
                        }
                    }
                    
                    //Time
                    this.exvGrid.setValueLater(formatTime(this.getEntryV(comp2).valve.stateTime), rowIndex, 1);
                    
                    //SH
                    this.exvGrid.setValueLater(
                            String.format("%.1f", (float)this.getEntryV(comp2).valve.superheat / 10.0F), 
                                          rowIndex, 2);
                    
                    //Target SH
                    this.exvGrid.setValueLater(
                            String.format("%.1f", (float)this.getEntryV(comp2).valve.targetSuperheat / 10.0F), 
                                          rowIndex, 3);
                    
                    //Steps
                    if (hasModbus) {
                        // In the 0x20 layout the B row gets only the steps column. Columns 5 and 6
                        // keep whatever that row held before.
                        this.exvGrid.setValueLater(String.valueOf(this.readings[18].low - this.getEntryV(comp2).valve.stepOffset), rowIndex, 4);
                    } 
                    //DGT
                    else {
                        this.exvGrid.setValueLater(String.format("%.1f", (float)this.getEntryV(comp2).valve.dischargeGasTemp / 10.0F), rowIndex, 4);
                        this.exvGrid.setValueLater(String.valueOf(this.readings[18].low - this.getEntryV(comp2).valve.stepOffset), rowIndex, 5);
                    }

                    rowIndex++;
                }
            } //LLS
            else if (getEntryU(i).slot1 == 1) {
                // An LLS row carries only status and time. Columns 2 onward are not written for
                // it.
                String name = String.format("%s) LLS ", formatLabel(i));

                //Status
                try {
                    this.exvGrid.setValueLater(name + 
                            StatusStrings.valveStatusTexts[this.getEntryV(i).valve.state], rowIndex, 0);
                } catch (Exception ex) {
                    this.exvGrid.setValueLater("UNKNOWN", rowIndex, 0);
                    if (!this.errorLog.isDuplicate("EXV_Table0")) {
                        this.errorLog.showPopup(ex.getLocalizedMessage(), "EXV_Table0", 0);
                    }
                }

                //Time
                    this.exvGrid.setValueLater(formatTime(this.getEntryV(i).valve.stateTime), 
                                               rowIndex, 1);

                    // Advance only after the LLS row is written, so the next circuit's row follows
                    // directly.
                    rowIndex++;
            }
        }
    }
    
    /**
     * Initialize the PAO table UI (model, fonts and column renderers).
     */
	private void initPaoTable() {
		// col names
		String[] colNames = new String[] { "<HTML><CENTER>PAO<BR> State</CENTER></HTML>",
			"<HTML><CENTER>Time</CENTER></HTML>",
			"<HTML><CENTER>PAO<BR>Mode</CENTER></HTML>",
			"<HTML><CENTER>Power<BR>Available</CENTER></HTML>",
			"<HTML><CENTER>Power<BR>Usage</CENTER></HTML>",
			"<HTML><CENTER>Steps<BR>Wanted/On</CENTER></HTML>" };

		// init model
		Object[][] data = new Object[1][6];
		// The model holds exactly one row of six cells, so the PAO table always shows a single
		// line.
		paoTable.setModel(new PaoTableModel(this, data, colNames));

		// set font
		paoTable.setFont(this.tableFont);
		// Style 1 is Font.BOLD, and deriveFont keeps the 11 pt Tahoma size set just before.
		paoTable.setFont(paoTable.getFont().deriveFont(1));//bold

		// renderer
		PaoCellRenderer renderer = new PaoCellRenderer(this);

		// set renderer
		paoTable.getColumnModel().getColumn(1).setCellRenderer(renderer);
		// Column 0 keeps the table's default renderer. Only columns 1 to 5 use PaoCellRenderer.
		paoTable.getColumnModel().getColumn(2).setCellRenderer(renderer);
		paoTable.getColumnModel().getColumn(3).setCellRenderer(renderer);
		paoTable.getColumnModel().getColumn(4).setCellRenderer(renderer);
		paoTable.getColumnModel().getColumn(5).setCellRenderer(renderer);

		// set width
		paoTable.getColumnModel().getColumn(0).setMaxWidth(140);
		// Equal min and max widths fix column 0 at 140 px and column 1 at 80 px. The other columns
		// only get a minimum and share the remaining width.
		paoTable.getColumnModel().getColumn(0).setMinWidth(140);
		paoTable.getColumnModel().getColumn(1).setMaxWidth(80);
		paoTable.getColumnModel().getColumn(1).setMinWidth(80);
		paoTable.getColumnModel().getColumn(2).setMinWidth(60);
		paoTable.getColumnModel().getColumn(3).setMinWidth(60);
		paoTable.getColumnModel().getColumn(4).setMinWidth(60);
		paoTable.getColumnModel().getColumn(5).setMinWidth(80);

		// fixed layout
		paoTable.getTableHeader().setReorderingAllowed(false);
	}


}
