package my.ixbetor.history;

import java.io.PrintStream;
import java.util.Arrays;

import my.ixbetor.ColoredTable;
import my.ixbetor.UnitSession;
import my.ixbetor.codec.ChannelMessage;
import my.ixbetor.codec.Header;
import my.ixbetor.codec.ParamBlock;
import my.ixbetor.exvdata.AlarmPointer;
import my.ixbetor.exvdata.ChillerConfig;
import my.ixbetor.exvdata.CircuitData;
import my.ixbetor.exvdata.CompactRecord;
import my.ixbetor.exvdata.EditorPanel;
import my.ixbetor.exvdata.FixedRecord;
import my.ixbetor.codec2.AlarmRecord;
import my.ixbetor.codec2.CapacityData;
import my.ixbetor.device.codec2.CellEditor;
import my.ixbetor.codec2.ChillerConfigRam;
import my.ixbetor.codec2.ChillerPumpRam;
import my.ixbetor.codec2.ChillerStateRam;
import my.ixbetor.codec2.CircuitRam;
import my.ixbetor.codec2.FaultRecord;
import my.ixbetor.codec2.UnitStatus;
import my.ixbetor.chiller.ChannelState;
import my.ixbetor.chiller.Cell;
import my.ixbetor.chiller.ChillerBlock;
import my.ixbetor.chiller.ChillerRamData;
import my.ixbetor.chiller.ChillerSettings;
import my.ixbetor.chiller.ChillerStatus;
import my.ixbetor.chiller.ColumnLayout;
import my.ixbetor.chiller.ColumnWidths;
import my.ixbetor.chiller.Grid;
import my.ixbetor.history.pump.AltChannel;
import my.ixbetor.history.pump.AlarmConfig;
import my.ixbetor.history.pump.CellHolder;
import my.ixbetor.history.pump.DefrostSchedule;
import my.ixbetor.history.pump.Filter;
import my.ixbetor.history.pump.Scroller;
import my.ixbetor.history.pump.Selector;
import my.ixbetor.packet.DateRecord;
import my.ixbetor.packet.ShortValue;
import my.ixbetor.packet.UnitState;

public class ReportPrinter extends UnitSession
{

        protected final DefrostSchedule systemStatus = new DefrostSchedule();

        protected final CellHolder[] cellHolders = new CellHolder[20];
        public final AlarmConfig settings = new AlarmConfig();
        public CompactRecord[] alarmDefs;
        protected final AlarmPointer alarmPointer = new AlarmPointer();
        protected final Selector graphicEerom = new Selector();

        protected final AltChannel[] altChannels = new AltChannel[20];

        protected final Scroller cellList = new Scroller();
        protected final CircuitData acuEerom = new CircuitData();

        protected final Filter hudState = new Filter();

        public ShortValue[] setpoints;

        /**
         * Fixed at 100 entries; getBuffers hands out this same array, not a copy.
         */
        public final UnitStatus[] alarmArray = new UnitStatus[100];
        public final ChillerRamData chillerRam = new ChillerRamData();

        public final ChillerBlock[] renderers = new ChillerBlock[20];
        public final ChillerStateRam chillerRamAlt = new ChillerStateRam();

        protected final ChillerConfigRam chillerRamB = new ChillerConfigRam();
        public final AlarmRecord[] alarmList = new AlarmRecord[20];
        protected final ChillerPumpRam alarmBlock = new ChillerPumpRam();
        protected final CellEditor[] cellEditors = new CellEditor[20];
        public final ChillerSettings runState = new ChillerSettings();

        protected final ChannelState[] alerts = new ChannelState[20];
        protected final FaultRecord[] connectors = new FaultRecord[2];
        protected final ChillerStatus chillerRamE = new ChillerStatus();
        protected final Grid chillerRamF = new Grid();
        protected final CapacityData capacityData = new CapacityData();
        protected final ColumnLayout chillerRamH = new ColumnLayout();
        public final ColumnWidths chillerRamI = new ColumnWidths();
        protected final my.ixbetor.history.chiller.CellEditor[] buttons = new my.ixbetor.history.chiller.CellEditor[10];

        /**
         * Holds 11 slots; getSlot does not check the index against this length.
         */
        public Cell[] cellEditors3 = new Cell[11];

        @Override
        public final void printRecords(PrintStream stream, ColoredTable dataTable, ColoredTable indexTable) {

        int column;
        // The header widths have to match the widths used for each row below, or the columns stop
        // lining up under their titles.
        for(column = 0; column < indexTable.getColumnCount(); ++column) {
            String columnName = String.valueOf(indexTable.getModel().getColumnName(column));
            switch(column) {
                case 0:
                    stream.printf("%-3s\t", columnName);
                    break;
                default:
                    stream.printf("%-15s\t", columnName);
            }
        }

        // Data columns past index 17 get a doubled tab in the header, but rows print only columns
        // 0 to 17, so those extra headers have no values under them.
        for(column = 0; column < dataTable.getColumnCount(); ++column) {
            String columnName = String.valueOf(dataTable.getModel().getColumnName(column));
            switch(column) {
                case 0:
                    stream.printf("%-7s\t", columnName);
                    break;
                case 1:
                    stream.printf("%-8s\t", columnName);
                    break;
                case 2:
                    stream.printf("%-10s\t", columnName);
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                    stream.printf("%-8s\t", columnName);
                    break;
                default:
                    stream.printf("%-8s\t\t", columnName);
            }
        }

        int rowCount = dataTable.getRowCount();

        // Each row starts with CRLF rather than ending with one, so the header line has no line
        // break of its own and the output has none after the last row.
        for(int row = 0; row < rowCount; ++row) {

            stream.print("\r\n");
            // Index table columns 0 and 1 are read directly, which assumes the index table has at
            // least two columns and as many rows as the data table.
            stream.printf("%-3s\t", String.valueOf(indexTable.getValueAt(row, 0)));
            stream.printf("%-15s\t", String.valueOf(indexTable.getValueAt(row, 1)));
            // Data columns 0 to 17 are printed by fixed position; a data table with fewer than 18
            // columns makes getValueAt fail.
            stream.printf("%-7s\t", String.valueOf(dataTable.getValueAt(row, 0)));
            stream.printf("%-8s\t", String.valueOf(dataTable.getValueAt(row, 1)));
            stream.printf("%-10s\t", String.valueOf(dataTable.getValueAt(row, 2)));
            stream.printf("%-8s\t", String.valueOf(dataTable.getValueAt(row, 3)));
            stream.printf("%-8s\t", String.valueOf(dataTable.getValueAt(row, 4)));
            stream.printf("%-8s\t", String.valueOf(dataTable.getValueAt(row, 5)));
            stream.printf("%-8s\t", String.valueOf(dataTable.getValueAt(row, 6)));
            stream.printf("%-8s\t", String.valueOf(dataTable.getValueAt(row, 7)));
            stream.printf("%-8s\t", String.valueOf(dataTable.getValueAt(row, 8)));
            stream.printf("%-8s\t", String.valueOf(dataTable.getValueAt(row, 9)));
            stream.printf("%-8s\t", String.valueOf(dataTable.getValueAt(row, 10)));
            stream.printf("%-8s\t", String.valueOf(dataTable.getValueAt(row, 11)));
            stream.printf("%-8s\t", String.valueOf(dataTable.getValueAt(row, 12)));
            stream.printf("%-8s\t", String.valueOf(dataTable.getValueAt(row, 13)));
            stream.printf("%-8s\t", String.valueOf(dataTable.getValueAt(row, 14)));
            stream.printf("%-8s\t", String.valueOf(dataTable.getValueAt(row, 15)));
            stream.printf("%-8s\t", String.valueOf(dataTable.getValueAt(row, 16)));
            stream.printf("%-8s\t", String.valueOf(dataTable.getValueAt(row, 17)));
        }

    }

        public CompactRecord getRecord(int index) {
            return this.alarmDefs[index];
    }

        @Override
        public final ShortValue getEntryAe(int index) {
            return this.setpoints[index];
    }

        @Override
        public ChannelMessage getSecondaryConfig() {
        // Each call returns a new, empty record rather than a stored one.
        return new CompactRecord();
    }

        @Override
        public final int getIndex() {
        // The same fixed index is returned for every instance.
        return 255;
    }


        @Override
        public String getTextT(int index) {
        // The alarm code becomes a String exactly as stored, so any padding or zero chars in
        // codeChars stay in the result.
        return new String(this.alarmDefs[index].codeChars);
    }

        public ChillerConfig getInfoModel() {
        return this.settings;
    }

        @Override
        public final byte getCommandByte() {
        return 1;
    }

        @Override
        public UnitState getStatusPanel() {
        // The device code picks which RAM view backs the status panel; any code not listed falls
        // back to chillerRam. Codes are compared as signed values, so -99 and -96 are separate
        // from 118 to 125.
        switch(this.deviceSettings.code) {
            case -99:
                return this.chillerRamI;
            case -96:
            case 118:
                return this.runState;
            case 119:
                return this.chillerRamB;
            case 120:
                return this.chillerRamE;
            case 122:
                return this.capacityData;
            case 125:
                return this.alarmBlock;
            default:
                return this.chillerRam;
        }
    }

        @Override
        public final ChillerStateRam getSummaryState() {
        return this.chillerRamAlt;
    }

        @Override
        public final CircuitRam getEntryV(int index) {
        // The arrays returned here differ in length: buttons holds 10 entries and the others 20,
        // so with code -99 an index of 10 or more fails.
        switch(this.deviceSettings.code) {
            case -99:
                return this.buttons[index];
            case -96:
            case 118:
                return this.alerts[index];
            case 119:
                return this.alarmList[index];
            case 120:
                return this.cellEditors[index];
            default:
                return this.renderers[index];
        }
    }

        @Override
        public FixedRecord getEntryU(int index) {
        // Device codes 118 and -96 share the alternate channel table here, the same pairing used
        // by getStatusPanel and getEntryV.
        return this.deviceSettings.code != 118 && this.deviceSettings.code != -96 ? this.cellHolders[index] : this.altChannels[index];
    }

        @Override
        public ParamBlock getSettingsObject() {
        // Only codes -99, 120 and 122 have their own settings block; every other code, 118 and 119
        // included, uses systemStatus.
        switch(this.deviceSettings.code) {
            case -99:
                return this.hudState;
            case 120:
                return this.cellList;
            case 122:
                return this.acuEerom;
            default:
                return this.systemStatus;
        }
    }

        @Override
        public final DateRecord getClockRecord() {
        return this.modemLink;
    }

        // Uses the entry's three-character code when set, otherwise its 1-based index
        public final String formatRowLabel(int index) {
        // The label is always built from the first three bytes of slot53Array; any bytes after
        // them are ignored.
        char[] chars = new char[3];

        for(int i = 0; i < 3; ++i) {
            // The bytes are read as single chars with no charset decoding, and trim() later drops
            // the padding of shorter codes.
            chars[i] = (char) this.getEntryU(index).slot53Array[i];
        }

        String label;
        // A first byte of 0 or a space means no code was set, so the 1-based index is used
        // instead, giving "5" for index 4.
        if (this.getEntryU(index).slot53Array[0] != 0 && this.getEntryU(index).slot53Array[0] != 32) {
            label = String.valueOf(chars).trim();
        } else {
            label = String.valueOf(index + 1);
        }

        return label;
    }

        @Override
        public EditorPanel getReportState() {
        return this.graphicEerom;
    }

        public UnitStatus[] getBuffers() {
        return this.alarmArray;
    }

        public AlarmPointer getTable() {
        return this.alarmPointer;
    }

        public final Filter getFilterState() {
        return this.hudState;
    }

        public final Cell getSlot(int index) {
        return this.cellEditors3[index];
    }

        @Override
        public final Header getDiagnostics() {
        return this.clockSetter;
    }

        public final ColumnLayout getMapperState() {
        return this.chillerRamH;
    }

        // Start offsets of the entries, each built from the previous offset and that entry's sizes
        public final boolean containsOffset(int offset) {
            int count;
            // Starts are cumulative: entry 0 starts at 1, and each later entry starts 3 past the
            // end of the previous entry's width, extraA and extraB; widths 4 and 2 with no extras
            // give offsets 1, 8, 13.
            int[] offsets = new int[count = this.alarmPointer.count];
        // Throws ArrayIndexOutOfBoundsException when the pointer's count is zero, so an empty
        // table is never answered with false.
        offsets[0] = 1;

        for(int i = 1; i < count; ++i) {
            offsets[i] = offsets[i - 1] + 3 + this.alarmPointer.entries[i - 1].width + this.alarmPointer.entries[i - 1].extraA + this.alarmPointer.entries[i - 1].extraB;
        }

        // Binary search needs ascending offsets, which holds only while every width and extra is
        // non-negative; only an exact entry start matches, not a position inside an entry.
        return Arrays.binarySearch(offsets, offset) >= 0;
    }

}
