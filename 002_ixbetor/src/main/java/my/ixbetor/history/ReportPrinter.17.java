package my.ixbetor.history;

import java.awt.Font;

import javax.swing.table.TableColumnModel;

import my.ixbetor.AbstractDataPanel;
import my.ixbetor.ColoredTable;
import my.ixbetor.codec2.CapacityData;
import my.ixbetor.codec2.MacAddress;
import my.ixbetor.chiller.BoilerRow;
import my.ixbetor.chiller.CapacityRow;
import my.ixbetor.chiller.CellEditor;
import my.ixbetor.chiller.ColumnLayout;
import my.ixbetor.chiller.ColumnWidths;
import my.ixbetor.history.records.CellHolder;
import my.ixbetor.history.records.DefrostSchedule;

/**
 * Panel holding the history table (table2) whose columns, renderers and sizes are rebuilt per
 * controller type by configureTable.
 */
public class ReportPrinter extends AbstractDataPanel {

    protected final DefrostSchedule systemStatus = new DefrostSchedule();
    protected final CellHolder[] cellHolders = new CellHolder[20];
    public final MacAddress macAddress = new MacAddress();
    protected final CapacityData capacityData = new CapacityData();
    protected final ColumnLayout columnLayout = new ColumnLayout();
    public final ColumnWidths columnWidths = new ColumnWidths();
    protected final CellEditor[] cellEditors = new CellEditor[10];
    public final CapacityRow[] capacityRows = new CapacityRow[15];
    protected final BoilerRow[] boilerRows = new BoilerRow[5];
    protected final ColoredTable capTable;
    protected final ColoredTable table;
    public final ColoredTable table2;
    protected final ColoredTable dataFont;
    protected final ColoredTable economizerTable;
    protected final ColoredTable purgeTable;
    protected ColoredTable auxTable;
    protected ColoredTable cellFont;
    protected ColoredTable alarmTable;

    public int columnScale;
    public int rowHeight;
    public Font tableFont;

    /**
     * Replaces table2's model, so any column widths or renderers set earlier are lost and set
     * again here. An unlisted controller type leaves table2 unchanged.
     */
    public void configureTable() {
        // The history table layout depends on the type of the connected controller
        switch (AppState.controllerType) {
            case -98:
            case -95:
            case -56:
            case 106:
            case 125: {
                // Rows are allocated empty with length historySize; each row array is left null
                // here and is filled in by the model.
                Object[][] r = new Object[getSettingsObject().historySize][];
                String[] cx = new String[]{"State", "Time", "PSI Diff", "FLA %", "Steps", "Lead?"};
                String[] wideCx = new String[]{"State", "Time", "PSI Diff", "FLA %", "Steps", "Lead?", "P-Ratio"};
                // With maxAmps of 13 the table gains a seventh "P-Ratio" column, so the model and
                // the column 6 setup below must agree on this same test.
                if (getSettingsObject().maxAmps == 13) {
                    table2.setModel(new WideHistoryModel(this, r, wideCx));
                } else {
                    table2.setModel(new HistoryModel(this, r, cx));
                }
                TableColumnModel tcm = table2.getColumnModel();
                StateRenderer stateRenderer = new StateRenderer(this);
                tcm.getColumn(0).setCellRenderer(stateRenderer);
                ValueRenderer valueRenderer = new ValueRenderer(this);
                // Columns 1 to 5 share one renderer instance; column 0 alone uses the state
                // renderer.
                for (int i = 1; i <= 5; i++) {
                    tcm.getColumn(i).setCellRenderer(valueRenderer);
                }
                // The font is set first so deriveFont works from tableFont; the second call makes
                // the body bold while the header keeps the plain tableFont.
                table2.setFont(tableFont);
                table2.setFont(table2.getFont().deriveFont(Font.BOLD));
                table2.getTableHeader().setFont(tableFont);
                table2.setRowHeight(rowHeight);
                table2.getTableHeader().setReorderingAllowed(false);
                // Equal max and min pin the State column's width, for example 140 + 2*10 = 160
                // pixels when columnScale is 10.
                table2.getColumnModel().getColumn(0).setMaxWidth(140 + (columnScale * 2));
                table2.getColumnModel().getColumn(0).setMinWidth(140 + (columnScale * 2));
                table2.getColumnModel().getColumn(1).setMaxWidth(80 + columnScale);
                table2.getColumnModel().getColumn(1).setMinWidth(80 + columnScale);
                // Integer division: a columnScale of 5 adds only 2 pixels here.
                table2.getColumnModel().getColumn(2).setMaxWidth(80 + (columnScale / 2) );
                table2.getColumnModel().getColumn(2).setMinWidth(50 +columnScale/2);
                table2.getColumnModel().getColumn(3).setMaxWidth(80);
                table2.getColumnModel().getColumn(3).setMinWidth(50);
                table2.getColumnModel().getColumn(4).setMaxWidth(80);
                table2.getColumnModel().getColumn(4).setMinWidth(50);
                // Column 5 gets a maximum but no minimum width, unlike columns 3 and 4.
                table2.getColumnModel().getColumn(5).setMaxWidth(80);
                // Column 6 exists only in the wide model, so touching it without this test would
                // throw for the six-column table.
                if (getSettingsObject().maxAmps == 13) {
                    table2.getColumnModel().getColumn(6).setCellRenderer(valueRenderer);
                    table2.getColumnModel().getColumn(6).setMaxWidth(80);
                    table2.getColumnModel().getColumn(6).setMinWidth(50);
                }
                break;
            }
            case -96:
            case 118: {
                String[] headers = new String[]{"<HTML><CENTER><BR>State</CENTER></HTML>",
                        "<HTML><CENTER>Time</CENTER></HTML>",
                        "<HTML><CENTER>PSI<BR>Diff</CENTER></HTML>",
                        "<HTML><CENTER>Sat.<BR>Evap.</CENTER></HTML>",
                        "<HTML><CENTER>Evap. App.(Air)<BR>/Time (Air)</CENTER></HTML>",
                        "<HTML><CENTER>Evap. App.(Backup)<BR>/Time (Backup)</CENTER></HTML>",
                        "<HTML><CENTER>Evap.<BR>Superheat</CENTER></HTML>",
                        "<HTML><CENTER><BR>FLA %</CENTER></HTML>",
                        "<HTML><CENTER>Forced Defrost<BR>Delay(145)</CENTER></HTML>",
                        "<HTML><CENTER>Lead?<HTML><CENTER>"};
                // This branch sizes rows from systemStatus.historySize, not from the settings
                // object used by the other branches.
                Object[][] s = new Object[systemStatus.historySize][];
                table2.setModel(new ThermalHeaderModel(this, s, headers));
                table2.getColumnModel().getColumn(0).setCellRenderer(new StateCellRenderer(this));
                TableColumnModel tcm = table2.getColumnModel();
                ValueCellRenderer valueCellRenderer = new ValueCellRenderer(this);
                // The loop follows the model's column count, so adding a header here gets a
                // renderer with no further change to the loop.
                for (int i = 1; i < table2.getColumnCount(); i++) {
                    tcm.getColumn(i).setCellRenderer(valueCellRenderer);
                }
                // Unlike the other branches, the body font is not set to tableFont first, so the
                // bold font derives from whatever table2 already uses.
                table2.setFont(table2.getFont().deriveFont(Font.BOLD));
                table2.getTableHeader().setFont(tableFont);
                table2.getTableHeader().setReorderingAllowed(false);
                table2.setRowHeight(rowHeight);
                table2.getColumnModel().getColumn(0).setMaxWidth(140 + (columnScale*2));
                table2.getColumnModel().getColumn(0).setMinWidth(140 + (columnScale*2));
                table2.getColumnModel().getColumn(1).setMaxWidth(80 + columnScale);
                table2.getColumnModel().getColumn(1).setMinWidth(80 + columnScale);
                // Columns 2 to 9 get only minimum widths, so they can grow to fill the remaining
                // space.
                table2.getColumnModel().getColumn(2).setMinWidth(60 + (columnScale));
                table2.getColumnModel().getColumn(3).setMinWidth(60 + (columnScale));
                table2.getColumnModel().getColumn(4).setMinWidth(100 + (columnScale));
                table2.getColumnModel().getColumn(5).setMinWidth(100 + (columnScale));
                table2.getColumnModel().getColumn(6).setMinWidth(60 + (columnScale));
                table2.getColumnModel().getColumn(7).setMinWidth(60 + (columnScale));
                table2.getColumnModel().getColumn(8).setMinWidth(60 + (columnScale));
                table2.getColumnModel().getColumn(9).setMinWidth(60 + (columnScale));
                // A preferred width of 40 + columnScale is below the minimum of 140 +
                // 2*columnScale set above, so the minimum governs column 0.
                table2.getColumnModel().getColumn(0).setPreferredWidth(40 + (columnScale));
                table2.getColumnModel().getColumn(1).setPreferredWidth(120 + (columnScale));
                break;
            }
            case 119: {
                // A value of 255 in slot37 selects another model. The checks go in order: slot37,
                // then vanePosition, then the FLA model, and the first one that is not 255 wins.
                if (getEntryU(0).slot37 != 255) {
                    Object[][] oil3 = new Object[getSettingsObject().historySize][];
                    table2.setModel(new OilDiffModel(this, oil3, new String[]{"State", "Time", "Oil Diff", "Vanes/Speed %", "Steps", "Lead?",
                            "Staging", "Lift Temp", "Amp ROCs", "Lift ROCs","Amp/Lift Surges"}));
                } else if (cellHolders[0].vanePosition != 255) {
                    Object r[][] = new Object[getSettingsObject().historySize][];
                    table2.setModel(new VaneModel(this, r, new String[]{"State", "Time", "Oil Diff", "Vane %",
                            "Steps", "Lead?", "Staging", "Lift Temp", "Amp ROCs", "Lift ROCs", "Amp/Lift Surges"}));
                } else {
                    Object[][] t = new Object[getSettingsObject().historySize][];
                    table2.setModel(new FlaModel(this, t, new String[]{"State", "Time", "Oil Diff", "FLA %",
                            "Steps", "Lead?", "Staging", "Lift Temp", "Amp ROCs", "Lift ROCs", "Amp/Lift Surges"}));
                }
                table2.getColumnModel().getColumn(0).setCellRenderer(new StagingStateRenderer(this));
                StagingValueRenderer stagingValueRenderer = new StagingValueRenderer(this);
                // All three models in this branch have eleven headers, so columns 1 to 10 always
                // exist.
                for (int i = 1; i <= 10; i++) {
                    table2.getColumnModel().getColumn(i).setCellRenderer(stagingValueRenderer);
                }
                table2.setFont(tableFont);
                table2.setFont(table2.getFont().deriveFont(Font.BOLD));
                table2.getTableHeader().setFont(tableFont);
                table2.getTableHeader().setReorderingAllowed(false);
                table2.setRowHeight(rowHeight);
                table2.getColumnModel().getColumn(0).setMaxWidth(140 + (columnScale * 2) );
                table2.getColumnModel().getColumn(0).setMinWidth(140 + (columnScale * 2) );
                table2.getColumnModel().getColumn(1).setMaxWidth(80 + (columnScale) );
                table2.getColumnModel().getColumn(1).setMinWidth(80 + (columnScale) );
                table2.getColumnModel().getColumn(2).setMaxWidth(300);
                table2.getColumnModel().getColumn(2).setMinWidth(50 +(columnScale));
                table2.getColumnModel().getColumn(3).setMaxWidth(300);
                table2.getColumnModel().getColumn(3).setMinWidth(90 +(columnScale));
                // Columns 4 and 5 get a maximum of 50 and a minimum of 50 + columnScale. When
                // columnScale is above 0, the minimum is larger than the maximum.
                table2.getColumnModel().getColumn(4).setMaxWidth(50);
                table2.getColumnModel().getColumn(4).setMinWidth(50 + (columnScale));
                table2.getColumnModel().getColumn(5).setMaxWidth(50);
                table2.getColumnModel().getColumn(5).setMinWidth(50 + (columnScale));
                // Integer halving: a columnScale of 7 gives a range of 53 to 73.
                table2.getColumnModel().getColumn(6).setMaxWidth(70 + (columnScale/2));
                table2.getColumnModel().getColumn(6).setMinWidth(50 + (columnScale/2));
                table2.getColumnModel().getColumn(7).setMaxWidth(300);
                table2.getColumnModel().getColumn(7).setMinWidth(100 + (columnScale));
                table2.getColumnModel().getColumn(8).setMaxWidth(300);
                table2.getColumnModel().getColumn(8).setMinWidth(100 + (columnScale));
                table2.getColumnModel().getColumn(9).setMaxWidth(300);
                table2.getColumnModel().getColumn(9).setMinWidth(100 + (columnScale));
                table2.getColumnModel().getColumn(10).setMaxWidth(300);
                table2.getColumnModel().getColumn(10).setMinWidth(100 + (columnScale));
                break;
            }
            case 120: {
                // One row array serves both models; only the header set and the model class depend
                // on maxAmps.
                Object a2[][] = new Object[getSettingsObject().historySize][];
                String[] s2 = new String[]{"<HTML><CENTER><BR>State</CENTER></HTML>",
                        "<HTML><CENTER>Time</CENTER></HTML>",
                        "<HTML><CENTER>PSI Diff</CENTER></HTML>",
                        "<HTML><CENTER>FLA %</CENTER></HTML>",
                        "<HTML><CENTER>Steps</CENTER></HTML>",
                        "<HTML><CENTER>Lead?</CENTER></HTML>",
                        "<HTML><CENTER>Reheat<BR> Delay</CENTER></HTML>",
                        "<HTML><CENTER>Reheat <BR>Wanted Steps</CENTER></HTML>",
                        "<HTML><CENTER>Reheat Actual<BR>Steps On</CENTER></HTML>",
                        "<HTML><CENTER>Reheat<BR>Wanted %</CENTER></HTML>"};
                // In the wide header set only the first and reheat headers use HTML, and "P-Ratio"
                // moves the reheat columns one place to the right.
                String[] vaneReheat = new String[]{"<HTML><CENTER><BR>State</CENTER></HTML>",
                        "Time",
                        "PSI Diff",
                        "FLA %",
                        "Steps",
                        "Lead?",
                        "P-Ratio",
                        "<HTML><CENTER>Reheat<BR> Delay</CENTER></HTML>",
                        "<HTML><CENTER>Reheat <BR>Wanted Steps</CENTER></HTML>",
                        "<HTML><CENTER>Reheat Actual<BR>Steps On</CENTER></HTML>",
                        "<HTML><CENTER>Reheat<BR>Wanted %</CENTER></HTML>"};
                // The same maxAmps test as the first branch. The wide model has eleven columns;
                // the normal one has ten.
                if (getSettingsObject().maxAmps == 13) {
                    table2.setModel(new ReheatWideModel(this, a2, vaneReheat));
                } else {
                    table2.setModel(new ReheatModel(this, a2, s2));
                }
                table2.getColumnModel().getColumn(0).setCellRenderer(new ReheatStateRenderer(this));
                ReheatValueRenderer reheatValueRenderer = new ReheatValueRenderer(this);
                // Columns 1 to 9 exist in both layouts. Column 10 is handled below only when it
                // exists.
                for (int i = 1; i <= 9; i++) {
                    table2.getColumnModel().getColumn(i).setCellRenderer(reheatValueRenderer);
                }
                table2.setFont(tableFont);
                table2.setFont(table2.getFont().deriveFont(Font.BOLD));
                table2.getTableHeader().setFont(tableFont);
                table2.setRowHeight(rowHeight);
                table2.getTableHeader().setReorderingAllowed(false);
                table2.getColumnModel().getColumn(0).setMaxWidth(140 + (columnScale * 2) );
                table2.getColumnModel().getColumn(0).setMinWidth(140 + (columnScale * 2) );
                table2.getColumnModel().getColumn(1).setMaxWidth(80 + columnScale);
                table2.getColumnModel().getColumn(1).setMinWidth(80 + columnScale);
                table2.getColumnModel().getColumn(2).setMaxWidth(80 + columnScale);
                table2.getColumnModel().getColumn(2).setMinWidth(50 + (columnScale));
                table2.getColumnModel().getColumn(3).setMaxWidth(80 + (columnScale));
                table2.getColumnModel().getColumn(3).setMinWidth(50 + (columnScale));
                table2.getColumnModel().getColumn(4).setMaxWidth(80 + (columnScale));
                table2.getColumnModel().getColumn(4).setMinWidth(50 + (columnScale));
                table2.getColumnModel().getColumn(5).setMaxWidth(80 + (columnScale));
                table2.getColumnModel().getColumn(5).setMinWidth(50 + (columnScale));
                table2.getColumnModel().getColumn(6).setMaxWidth(80 + (columnScale));
                table2.getColumnModel().getColumn(6).setMinWidth(50 + (columnScale));
                table2.getColumnModel().getColumn(7).setMaxWidth(80 + (columnScale));
                table2.getColumnModel().getColumn(7).setMinWidth(50 + (columnScale));
                table2.getColumnModel().getColumn(8).setMaxWidth(80 + (columnScale));
                table2.getColumnModel().getColumn(8).setMinWidth(50 + (columnScale));
                table2.getColumnModel().getColumn(9).setMaxWidth(80 + (columnScale));
                table2.getColumnModel().getColumn(9).setMinWidth(50 + (columnScale));
                // Column 10 exists only in the wide model. It is given the same renderer and width
                // range as columns 2 to 9.
                if (getSettingsObject().maxAmps == 13) {
                    table2.getColumnModel().getColumn(10).setCellRenderer(reheatValueRenderer);
                    table2.getColumnModel().getColumn(10).setMaxWidth(80 + (columnScale));
                    table2.getColumnModel().getColumn(10).setMinWidth(50 + (columnScale));
                }
                break;
            }
            default:
                break;
        }
    }

}
