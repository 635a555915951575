package my.ixbetor.history;

import my.ixbetor.ColoredTable;
import my.ixbetor.UnitSession;
import my.ixbetor.exvdata.PointInfo;
import my.ixbetor.chiller.ColumnWidths;
import my.ixbetor.history.pump.CellHolder;

/**
 * Builds the per-circuit temperature table; one model is chosen from which liquid sensors each
 * circuit has.
 */
public class ReportPrinter extends UnitSession {

    protected final CellHolder cellHolders[] = new CellHolder[20];
    public PointInfo sensors[];
    public final ColumnWidths chillerRamI = new ColumnWidths();
    protected final ColoredTable table;
    protected ColoredTable secondaryTable;
    protected ColoredTable tertiaryTable;
    protected ColoredTable detailTable2;
    protected ColoredTable auxTable3;

    private boolean altTableMode;
    private boolean satLiquidTableMode;
    private boolean extendedTableMode;

    // Picks the table model whose columns match the sensors that are actually present
    public void buildTable() {
        // Reads cellHolders[0..circuitCount-1], so circuitCount must not exceed the 20 holders and
        // each must be set. A sensor index counts as present when it is at most sensors.length.
        // The flags are never cleared, so once set by any circuit or an earlier call they stay
        // set.
        for(int i1 = 0; i1 < getSettingsObject().circuitCount; i1++)
            if(cellHolders[i1].liquidTempSensorIndex <= sensors.length)
                if(cellHolders[i1].saturatedLiquidSensorIndex <= sensors.length)
                    extendedTableMode = true;
                else
                    altTableMode = true;
            else
            if(cellHolders[i1].saturatedLiquidSensorIndex <= sensors.length)
                satLiquidTableMode = true;

        // Precedence is extended, then liquid-only, then saturated-liquid-only, then base; one
        // circuit with both sensors selects the extended model for all circuits.
        if(extendedTableMode) {
            // Each data array has circuitCount rows and 8 columns, whatever the number of headers;
            // the extended model has 10 headers and the base model 7.
            Object[][] dataArray2 = new Object[getSettingsObject().circuitCount][8];
            table.setModel(new FullLiquidTableModel(this, dataArray2, new String[] {
                    "<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>", "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>", 
                    "<HTML><CENTER>Subcooling</CENTER></HTML>", "<HTML><CENTER>Liquid<BR>Temp</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Liquid Temp</CENTER></HTML>", "<HTML><CENTER>Approach<BR></CENTER></HTML>"
                }));
            return;
        }
        // Set only when some circuit has a liquid temp sensor but no saturated liquid sensor.
        if(altTableMode) {
            final Object[][] dataArray3 = new Object[getSettingsObject().circuitCount][8];
            table.setModel(new LiquidTempTableModel(this, dataArray3, new String[] {
                    "<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>", "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Liquid<BR>Temp</CENTER></HTML>", "<HTML><CENTER>Approach<BR></CENTER></HTML>"
                }));
            return;
        }
        // Set only when some circuit has a saturated liquid sensor but no liquid temp sensor.
        if(satLiquidTableMode) {
            final Object[][] dataArray4 = new Object[getSettingsObject().circuitCount][8];
            table.setModel(new SatLiquidTableModel(this, dataArray4, new String[] {
                    "<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>", "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Liquid Temp</CENTER></HTML>", "<HTML><CENTER>Approach<BR></CENTER></HTML>"
                }));
            return;
        } else {
            // No circuit has either liquid sensor, so the liquid columns and Subcooling are left
            // out.
            final Object[][] dataArray5 = new Object[getSettingsObject().circuitCount][8];
            table.setModel(new BaseTableModel(this, dataArray5, new String[] {
                    "<HTML><CENTER>Suction<BR>Temp</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Suction</CENTER></HTML>", "<HTML><CENTER>Suction<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Temp</CENTER></HTML>", "<HTML><CENTER>Saturated<BR>Discharge</CENTER></HTML>", "<HTML><CENTER>Disc<BR>Superheat</CENTER></HTML>", "<HTML><CENTER>Approach<BR></CENTER></HTML>"
                }));
            return;
        }
    }
}
