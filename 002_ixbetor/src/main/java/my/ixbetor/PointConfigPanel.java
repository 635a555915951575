/*
 * Supplies the point-type tables and label lists that the subclasses of a point configuration
 * panel use to let a user choose what a point reads and which field of it. Each point-type table
 * pairs a display label with a numeric type code. The unit's type checks and its
 * deviceSettings.flagI decide which table applies, and updateTable stores the chosen one in
 * activeTable. indexOfValue turns a stored code into a row of that table, and isFixedValue,
 * getStepSize, getScaleFactor and getFormat read that row position. buildLabels turns a code into
 * the list of field names offered for it. The unit field must be set before buildLabels,
 * indexOfValue, isFixedValue, isValidIndex, updateTable or the precision methods run, since they
 * dereference it without a null check.
 */
package my.ixbetor;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JTable;

public class PointConfigPanel extends JPanel {

	/**
	 * Rows are {label, type code}, and a row's position differs from its code: Setpoints is row 4
	 * but code 29, so code-to-row lookups go through indexOfValue. This table serves units that
	 * are not type seven, eight or ten when flagI is neither 120 nor 109. For product code 4,
	 * isValidIndex accepts only its first 27 rows, which leaves out the four Unused rows (codes 25
	 * to 28).
	 */
	public static final String[][] pointTypes = {
		    {"Fixed Val-1Dec", "0"}, 
		    {" SI", "1"}, 
		    {" AO", "2"}, 
		    {" RO", "3"}, 
		    {" Setpoints", "29"},  
		    {" Clock", "30"}, 
		    {" Unit Chiller", "4"}, 
		    {" Compressor #1", "5"}, 
		    {" Compressor #2", "6"}, 
		    {" Compressor #3", "7"}, 
		    {" Compressor #4", "8"}, 
		    {" Compressor #5", "9"}, 
		    {" Compressor #6", "10"}, 
		    {" Compressor #7", "11"}, 
		    {" Compressor #8", "12"}, 
		    {" Compressor #9", "13"}, 
		    {" Compressor #10", "14"}, 
		    {" Compressor #11", "15"},  
		    {" Compressor #12", "16"}, 
		    {" Compressor #13", "17"}, 
		    {" Compressor #14", "18"}, 
		    {" Compressor #15", "19"}, 
		    {" Compressor #16", "20"}, 
		    {" Compressor #17", "21"}, 
		    {" Compressor #18", "22"}, 
		    {" Compressor #19", "23"}, 
		    {" Compressor #20", "24"},        
		    {" Unused", "25"}, 
		    {" Unused", "26"}, 
		    {" Unused", "27"}, 
		    {" Unused", "28"}, 
		};
	
	/**
	 * Operator labels addressed by position; entries 7, 8, 11, 12 and 14 are the ones marked as DI
	 * only, and there are 27 entries in all.
	 */
	public static final String[] mathOperators = {"None", "+", "-", "*", "/", "High Val", "Low Val", "* NOT(DI only)" , "/ NOT(DI only)",  
		    ">=", "<=", "> NOT(DI only)", "< NOT(DI only)", "==", "NOT =(DI only)","Modulus", "High Range", "Low Range" , "Average", "Average Range"
		    , "BIT_AND", "BIT_OR", "BIT_XOR", "BIT_NAND", "BIT_NOR", "BIT_SHIFT_RIGHT", "BIT_SHIFT_LEFT"};
	
	/**
	 * Eleven field names that buildLabels gives to code 4 when flagI is none of 109, -99 and 119.
	 * That is exactly the case in which remapIndex and remapIndexReverse translate between
	 * positions 11 and 10.
	 */
	public static final String[] compressorStateNames = {"FLA %", "Steps Wntd" , "Steps On", "Steps Avail." , "Steps Allowed",  
		    "% Load", "State", "Lead Circuit", "Mode", "IceMode Done" ,"PMGR Mode Wanted"};
	
	/**
	 * Same as compressorStateNames except for the last entry; buildLabels chooses it for code 4
	 * when flagI is 119.
	 */
	public static final String[] compressorStateNamesWanted = {"FLA %", "Steps Wntd" , "Steps On", "Steps Avail." , "Steps Allowed",  
			"% Load", "State", "Lead Circuit", "Mode", "IceMode Done" ,"Wanted Comp Spd"};
	
	/**
	 * 45 field names given to compressor codes on type seven, eight or ten units. buildLabels
	 * copies exactly 45 entries, so that count must change together with this list.
	 */
	public static final String[] compressorPointNames = { "State", "Suct. Pres", "Disc. Pres", "Oil Pres Diff", "Motor Amps", 
			"Suct. Temp", "Disch. Temp", "Oil Temp", "Motor Temp", "Exv Pos.", 
			"Oil Pres", "Refrig Temp", "Flow", "Comp Proof", "Cmp Spd", 
			"Oil Float", "Refrig Level", "Cnd Temp#1", "Cnd Temp#2", "FLA %", 
			"Sat Suct", "Suct. Sprht", "Sat. Disc.", "Disc. Sprht", "Sat. Liq. Temp", 
			"Subcooling", "Wanted Vi", "EXV State", "EXV CTRL Value", "EXV CTRL ROC", 
			"SC EXV State", "SC EXV Sprht", "SC EXV Sprht ROC", "EXV Sprht Int Adj", "EXV Sprht Prop Adj", 
			"EXV Sprht Der Adj", "EXV Sprht Accel", "Pres. Ratio  ", "Surge Speed ", "EXV PID Ttl Adj.",
			"SubCL Exv Int Adj", "SubCL Exv Prop Adj", "SubCL Exv Der Adj", "SubCL Exv Accel", "SubCL EXV Ttl Adj."};
	
	/**
	 * The first 27 entries of compressorPointNames, with the two superheat names spelled out; used
	 * on other unit types, and buildLabels copies exactly 27.
	 */
	public static final String[] compressorBasicNames = { "State", "Suct. Pres", "Disc. Pres", "Oil Pres Diff", "Motor Amps", 
		"Suct. Temp", "Disch. Temp", "Oil Temp", "Motor Temp", "Exv Pos.", 
		"Oil Pres", "Refrig Temp", "Flow", "Comp Proof", "Cmp Spd", 
		"Oil Float", "Refrig Level", "Cnd Temp#1", "Cnd Temp#2", "FLA %", 
		"Sat Suct", "Suct. Sprheat", "Sat. Disc.", "Disc. Sprheat", "Sat. Liq. Temp", "Subcooling", "Wanted Vi"};
	
	/**
	 * Fifteen rows, used when flagI is 109 on units that are not type seven, eight or ten.
	 * maxLoopPointCount of 15 admits every row.
	 */
	public static final String loopPointTypes[][] = { 
		    {" Static Value", "0"}, 
		    {" SI", "1"}, 
		    {" AO", "2"}, 
		    {" RO", "3"}, 
		    {" Setpoints", "29"},  
		    {" Clock", "30"}, 
		    {" LWC", "4"}, 
		    {" Loop #1", "5"}, 
		    {" Loop #2", "6"}, 
		    {" Loop #3", "7"}, 
		    {" Loop #4", "8"}, 
		    {" Loop #5", "9"}, 
		    {" Loop #6", "10"}, 
		    {" Loop #7", "11"}, 
		    {" Loop #8", "12"}, 
	};
	/**
	 * Stage table for flagI 109 on type seven, eight or ten units, 33 rows in all. Rows 0 to 2 are
	 * the three fixed-value rows (codes 31, 0, 32), which is what isFixedValue and the precision
	 * methods expect on these units.
	 */
	private static String stagePointTypes[][] = {
		    {"Fixed Val-0Dec", "31"}, 
		    {"Fixed Val-1Dec", "0"}, 
		    {"Fixed Val-2Dec", "32"}, 
		    {" SI", "1"}, 
		    {" AO", "2"}, 
		    {" RO", "3"}, 
		    {" Setpoint Val", "29"}, 
		    {" Setpoint Time", "48"}, 
		    {"Stpt Sec Ignore", "49"}, 
		    {"Stpt window EXT", "50"}, 
		    {"Stpt safety EXT", "51"}, 
		    {"Stpt HI Zone", "52"}, 
		    {"Stpt LOW Zone", "53"}, 
		    {"Stpt Nght Stbk", "54"}, 
		    {"Stpt Min VFD", "55"},
		    {"Stpt Max VFD", "56"},
		    {"Stpt Max VFD Adj", "57"},
		    
		    {" Clock", "30"}, 
		    {" LWC", "4"}, 
		    {" Loop #1", "5"}, 
		    {" Loop #2", "6"}, 
		    {" Loop #3", "7"}, 
		    {" Loop #4", "8"}, 
		    {" Loop #5", "9"}, 
		    {" Loop #6", "10"}, 
		    {" Loop #7", "11"}, 
		    {" Loop #8", "12"}, 
		    
		    {"AO PID Der Adj", "84"}, 
		    {"AO PID Prop Adj", "85"}, 
		    {"AO PID Int Adj", "86"},
		    {"AO PID Ttl Adj.", "87"}, 
		    {"AO PID Steps Wntd On", "88"}, 
		    {"AO PID Steps Trnd On", "89"},
	};
	/**
	 * Used when flagI is 120 on units that are not type seven, eight or ten. Rows 27 and 28 are
	 * RTU Unit and RTU Heating; maxRtuPointCount of 29 keeps them valid and rejects the two Unused
	 * rows at 29 and 30.
	 */
	private static String rtuPointTypes[][] = { 
		    {"Fixed Val-1Dec", "0"}, 
		    {" SI", "1"}, 
		    {" AO", "2"}, 
		    {" RO", "3"}, 
		    {" Setpoints", "29"},  
		    {" Clock", "30"}, 
		    {" Cooling", "4"}, 
		    {" Compressor #1", "5"}, 
		    {" Compressor #2", "6"}, 
		    {" Compressor #3", "7"}, 
		    {" Compressor #4", "8"}, 
		    {" Compressor #5", "9"}, 
		    {" Compressor #6", "10"}, 
		    {" Compressor #7", "11"}, 
		    {" Compressor #8", "12"}, 
		    {" Compressor #9", "13"}, 
		    {" Compressor #10", "14"}, 
		    {" Compressor #11", "15"},  
		    {" Compressor #12", "16"}, 
		    {" Compressor #13", "17"}, 
		    {" Compressor #14", "18"}, 
		    {" Compressor #15", "19"}, 
		    {" Compressor #16", "20"}, 
		    {" Compressor #17", "21"}, 
		    {" Compressor #18", "22"}, 
		    {" Compressor #19", "23"}, 
		    {" Compressor #20", "24"},  
		    {" RTU Unit", "25"}, 	
		    {" RTU Heating", "26"}, 
		    {" Unused", "27"}, 
		    {" Unused", "28"}, 
		};
	/**
	 * The flagI 120 table for type seven, eight or ten units. Its first 65 rows carry the same
	 * codes in the same order as extendedPointTypes, with Cooling in place of Unit Chiller. RTU
	 * Unit (row 65) and RTU Heating (row 66) follow, and then two Unused rows that
	 * maxRtuExtendedCount of 67 rejects.
	 */
	private static String rtuExtendedPointTypes[][] = {
		    {"Fixed Val-0Dec", "31"}, 
		    {"Fixed Val-1Dec", "0"}, 
		    {"Fixed Val-2Dec", "32"}, 
		    {" SI", "1"}, 
		    {" AO", "2"}, 
		    {" RO", "3"}, 
		    {" Setpoint Val", "29"}, 
		    {" Setpoint Time", "48"}, 
		    {"Stpt Sec Ignore", "49"}, 
		    {"Stpt window EXT", "50"}, 
		    {"Stpt safety EXT", "51"}, 
		    {"Stpt HI Zone", "52"}, 
		    {"Stpt LOW Zone", "53"}, 
		    {"Stpt Nght Stbk", "54"}, 
		    {"Stpt Min VFD", "55"},
		    {"Stpt Max VFD", "56"},
		    {"Stpt Max VFD Adj", "57"},
		    
		    {" Clock", "30"}, 
		    {" Cooling", "4"}, 
		    {" Compressor #1", "5"}, 
		    {" Compressor #2", "6"}, 
		    {" Compressor #3", "7"}, 
		    {" Compressor #4", "8"}, 
		    {" Compressor #5", "9"}, 
		    {" Compressor #6", "10"}, 
		    {" Compressor #7", "11"}, 
		    {" Compressor #8", "12"}, 
		    {" Compressor #9", "13"}, 
		    {" Compressor #10", "14"}, 
		    {" Compressor #11", "15"},  
		    {" Compressor #12", "16"}, 
		    {" Compressor #13", "17"}, 
		    {" Compressor #14", "18"}, 
		    {" Compressor #15", "19"}, 
		    {" Compressor #16", "20"}, 
		    {" Compressor #17", "21"}, 
		    {" Compressor #18", "22"}, 
		    {" Compressor #19", "23"}, 
		    {" Compressor #20", "24"},
		    {" Condenser #1", "64"}, 
		    {" Condenser #2", "65"}, 
		    {" Condenser #3", "66"}, 
		    {" Condenser #4", "67"}, 
		    {" Condenser #5", "68"}, 
		    {" Condenser #6", "69"}, 
		    {" Condenser #7", "70"}, 
		    {" Condenser #8", "71"}, 
		    {" Condenser #9", "72"}, 
		    {" Condenser #10", "73"}, 
		    {" Condenser #11", "74"},  
		    {" Condenser #12", "75"}, 
		    {" Condenser #13", "76"}, 
		    {" Condenser #14", "77"}, 
		    {" Condenser #15", "78"}, 
		    {" Condenser #16", "79"}, 
		    {" Condenser #17", "80"}, 
		    {" Condenser #18", "81"}, 
		    {" Condenser #19", "82"}, 
		    {" Condenser #20", "83"},
		    
		    
		    {"AO PID Der Adj", "84"}, 
		    {"AO PID Prop Adj", "85"}, 
		    {"AO PID Int Adj", "86"},
		    {"AO PID Ttl Adj.", "87"}, 
		    {"AO PID Steps Wntd On", "88"}, 
		    {"AO PID Steps Trnd On", "89"}, 
		    
		    {" RTU Unit", "25"}, 	
		    {" RTU Heating", "26"}, 
		    {" Unused", "27"}, 
		    {" Unused", "28"}, 
		};
	/**
	 * Five field names for code 25 when flagI is 120; with any other flagI, buildLabels gives code
	 * 25 ten null labels.
	 */
	public static final String rtuStateNames[] = {
		"RTU Unit State", "RTU Unit Mode", "RTU Occupied ", "Supply Fan State", "Bldg Cntrl State"
	};
	/**
	 * Six field names for code 26 when flagI is 120; otherwise code 26 also yields ten nulls.
	 */
	public static final String heatStateNames[] = {
		"Heat Wheel State", "Heat State", "Heat Steps Wanted On", "Heat Steps Turned On", "Heat Stage 1 State", "Heat Stage 2 State"
	};
	/**
	 * Eight field names for the Clock code 30, given on every unit.
	 */
	public static final String timeNames[] = {
		"Hours", "Minutes", "Seconds", "Day of Month", "Day of Week", "Year", "Month", "HHMM"
	};
	/**
	 * Searched only by indexOfTypeValue. Its row order is its own (SI Val is row 1, Setpoint Time
	 * row 4), so a row index found here does not carry over to the other tables.
	 */
	public static final String setpointPointTypes[][] = {
		    {"Fixed Val-0Dec", "0"}, 
		    {" SI Val", "1"}, 
		    {" AO Val", "2"}, 
		    {" Setpoints Val", "29"}, 
		    {" Setpoint Time", "48"},
		    
		    {"Stpt Sec Ignore", "49"}, 
		    {"Stpt window EXT", "50"}, 
		    {"Stpt safety EXT", "51"}, 
		    {"Stpt HI Zone", "52"}, 
		    {"Stpt LOW Zone", "53"}, 
		    {"Stpt Nght Stbk", "54"}, 
		    {"Stpt Min VFD", "55"},
		    {"Stpt Max VFD", "56"},
		    {"Stpt Max VFD Adj", "57"},
	};
	/**
	 * The flagI -99 table on type seven, eight or ten units when isSpecialType is false; all 62
	 * rows pass maxChillerPointCount.
	 */
	private static String chillerPointTypes[][] = {
		    {"Fixed Val-0Dec", "31"}, 
		    {"Fixed Val-1Dec", "0"}, 
		    {"Fixed Val-2Dec", "32"}, 
		    {" SI Val", "1"}, 
		    {" AO Val", "2"}, 
		    {" RO Val", "3"}, 
		    {" Setpoint Val", "29"}, 
		    {" Setpoint Time", "48"}, 
		    {"Stpt Sec Ignore", "49"}, 
		    {"Stpt window EXT", "50"}, 
		    {"Stpt safety EXT", "51"}, 
		    {"Stpt HI Zone", "52"}, 
		    {"Stpt LOW Zone", "53"}, 
		    {"Stpt Nght Stbk", "54"}, 
		    {"Stpt Min VFD", "55"},
		    {"Stpt Max VFD", "56"},
		    {"Stpt Max VFD Adj", "57"},
		    {"Stpt Zone", "58"},
		    {"Stpt Max ROC", "59"},
		    {"Stpt ROC Int.", "60"},
		    {"Stpt Div A", "61"},
		    {"Stpt Mult B", "62"},
		    {"Stpt Div B", "63"},
		    {" Clock", "30"}, 
		    {" CPM Unit", "4"}, 
		    {" Chiller Control", "5"},
		    {" Pump Group #1", "6"}, 
		    {" Pump Group #2", "7"}, 
		    {" Pump Group #3", "8"}, 
		    {" Pump Group #4", "9"}, 
		    {" Pump Group #5", "10"}, 
		    {" Chiller #1", "11"}, 
		    {" Chiller #2", "12"}, 
		    {" Chiller #3", "13"}, 
		    {" Chiller #4", "14"}, 
		    {" Chiller #5", "15"}, 
		    {" Chiller #6", "16"}, 
		    {" Chiller #7", "17"}, 
		    {" Chiller #8", "18"},
		    {" Chiller #9", "19"}, 
		    {" Chiller #10", "20"}, 	
		    {" Pump #1", "33"}, 
		    {" Pump #2", "34"}, 
		    {" Pump #3", "35"}, 
		    {" Pump #4", "36"}, 
		    {" Pump #5", "37"}, 
		    {" Pump #6", "38"}, 
		    {" Pump #7", "39"}, 
		    {" Pump #8", "40"}, 
		    {" Pump #9", "41"}, 
		    {" Pump #10", "42"}, 
		    {" Pump #11", "43"}, 
		    {" Pump #12", "44"}, 
		    {" Pump #13", "45"}, 
		    {" Pump #14", "46"}, 
		    {" Pump #15", "47"},
		    
		    {"AO PID Der Adj", "84"}, 
		    {"AO PID Prop Adj", "85"}, 
		    {"AO PID Int Adj", "86"},
		    {"AO PID Ttl Adj.", "87"}, 
		    {"AO PID Steps Wntd On", "88"}, 
		    {"AO PID Steps Trnd On", "89"},
	};
	/**
	 * Replaces chillerPointTypes when isSpecialType holds. It shares that table's first 25 codes,
	 * then lists Device codes 90 to 104 and the six AO PID rows, 46 rows in all.
	 */
	private static String devicePointTypes[][] = {
		    {"Fixed Val-0Dec", "31"}, 
		    {"Fixed Val-1Dec", "0"}, 
		    {"Fixed Val-2Dec", "32"}, 
		    {" SI Val", "1"}, 
		    {" AO Val", "2"}, 
		    {" RO Val", "3"}, 
		    {" Setpoint Val", "29"}, 
		    {" Setpoint Time", "48"}, 
		    {"Stpt Sec Ignore", "49"}, 
		    {"Stpt window EXT", "50"}, 
		    {"Stpt safety EXT", "51"}, 
		    {"Stpt HI Zone", "52"}, 
		    {"Stpt LOW Zone", "53"}, 
		    {"Stpt Nght Stbk", "54"}, 
		    {"Stpt Min VFD", "55"},
		    {"Stpt Max VFD", "56"},
		    {"Stpt Max VFD Adj", "57"},
		    {"Stpt Zone", "58"},
		    {"Stpt Max ROC", "59"},
		    {"Stpt ROC Int.", "60"},
		    {"Stpt Div A", "61"},
		    {"Stpt Mult B", "62"},
		    {"Stpt Div B", "63"},
		    
		    {" Clock", "30"}, 
		    {" CPM Unit", "4"}, 
		    {" Device #1", "90"}, 
		    {" Device #2", "91"}, 
		    {" Device #3", "92"}, 
		    {" Device #4", "93"}, 
		    {" Device #5", "94"}, 
		    {" Device #6", "95"}, 
		    {" Device #7", "96"}, 
		    {" Device #8", "97"},
		    {" Device #9", "98"}, 
		    {" Device #10", "99"}, 	
		    {" Device #11", "100"}, 
		    {" Device #12", "101"}, 
		    {" Device #13", "102"}, 
		    {" Device #14", "103"}, 
		    {" Device #15", "104"}, 
		    
		    {"AO PID Der Adj", "84"}, 
		    {"AO PID Prop Adj", "85"}, 
		    {"AO PID Int Adj", "86"},
		    {"AO PID Ttl Adj.", "87"}, 
		    {"AO PID Steps Wntd On", "88"}, 
		    {"AO PID Steps Trnd On", "89"},
	};
	
	/**
	 * Seven names for code 4 when flagI is -99 and isSpecialType is false.
	 */
	public static final String chillerPlantNames[] = {
		"CPM State", "Unit State Timer", "Unit Occupied Timer", "Unit Occupied Mode", "Economizer Status" 
		, "Chillers Active", "Chiller Stages Active"};
	/**
	 * Six names for code 4 when isSpecialType holds.
	 */
	private static String plantStateNames[] = {
		"CPM State", "CPM State Timer", "Occupied Timer", "Occupied Mode", "Economizer Status" 
		, "Chillers Active"};
	
	/**
	 * Seven names for code 5 when flagI is -99.
	 */
	public static final String targetNames[] = {
		"State", "State Timer", "Target Value", "Control Input", "Stages Wanted", "Actual Stages On", "Percent Wanted" };
	
	/**
	 * Eleven names for codes 6 to 10 when flagI is -99.
	 */
	public static final String flowNames[] = {
		"State", "State Timer", "Psi Differential", "Flow Status", "Valve Status", "Flow Timer",
		"Stages Wanted", "Actual Stages On", "Control Input", "Percent Wanted", "Target Value" 
	};
	
	/**
	 * Eight names for codes 11 to 20 when flagI is -99.
	 */
	public static final String chillerNames[] = {
		"Chiller State", "State Timer", "Total Chiller Run Time", "Compressors Available",
		"Actual Compressors On", "Capacity Wanted", "Isolation Open Status", "Target Reset"
	};
	/**
	 * 29 names for Device codes 90 to 104 when isSpecialType holds; without it those codes get ten
	 * nulls.
	 */
	private static String chillerDetailNames[] = {
		"Chiller State", "On/Off State", "Chiller State Timer", "Total Chiller Run Time", "Emergency Stop", 
		"Cooling Stages On", "Cooling Stages Available", "Unit Alarm Status", "Unit Alarm Code", "Cooling Stages Wanted",
		"Unit Alarm Info", "Control Byte", "Capacity Wanted", "Target Reset", "Isolation Open Status", 
		"Unit Has VFD", "Isolation Needed", "Magnum Hand Off Auto", "Do Lockout Reset", "Condenser Isolation Valve Open",
		 "Condenser Isolation Valve Needed", "Unit State", "Mode Wanted", "Mode Status", "Valves Exist",
		"Heating Stages Wanted", "Heating Stages On", "Heating Stages Available", "Pending Valve Fault"
	};
	
	/**
	 * Two names for Pump codes 33 to 47 when flagI is -99; with any other flagI those codes get
	 * pidNames.
	 */
	public static final String pumpNames[] = {
		"Pump State", "State Timer"
	};
	/**
	 * 48 names for codes 5 to 12 when flagI is 109. They are seven group entries, three entries
	 * for each of twelve pumps (36), and five stage entries.
	 */
	public static final String pumpStateNames[] = {
		"Pumps State", "Pumps Stps w/o", "Pumps Stps t/o", "Pumps Wntd %", "Pumps State Tmr", "Pumps Lead", "Pumps Fail Flag",
		"Pmp 1 State", "Pmp 1 PSI", "Pmp 1 State Tmr",
		"Pmp 2 State", "Pmp 2 PSI", "Pmp 2 State Tmr",
		"Pmp 3 State", "Pmp 3 PSI", "Pmp 3 State Tmr",
		"Pmp 4 State", "Pmp 4 PSI", "Pmp 4 State Tmr",
		"Pmp 5 State", "Pmp 5 PSI", "Pmp 5 State Tmr",
		"Pmp 6 State", "Pmp 6 PSI", "Pmp 6 State Tmr",
		"Pmp 7 State", "Pmp 7 PSI", "Pmp 7 State Tmr",
		"Pmp 8 State", "Pmp 8 PSI", "Pmp 8 State Tmr",
		"Pmp 9 State", "Pmp 9 PSI", "Pmp 9 State Tmr",
		"Pmp 10 State", "Pmp 10 PSI", "Pmp 10 State Tmr",
		"Pmp 11 State", "Pmp 11 PSI", "Pmp 11 State Tmr",
		"Pmp 12 State", "Pmp 12 PSI", "Pmp 12 State Tmr",
		
		"Stage State", "Stage Steps w/o", "Stage Steps t/o", "Stage State Tmr", "Loop State"
	};
	/**
	 * Two names for code 4 when flagI is 109.
	 */
	public static final String unitStateNames[] = {
		"Unit State", "State Timer"
	};

	/**
	 * The same 15 rows as the start of pointTypes (codes 0 to 12), so a row that indexOfValue
	 * finds in pointTypes for those codes is the same row here. It is the default table for units
	 * that are neither type seven, eight or ten nor product code 4.
	 */
	private static String shortPointTypes[][] = {
		    {"Fixed Val-1Dec", "0"}, 
		    {" SI", "1"}, 
		    {" AO", "2"}, 
		    {" RO", "3"}, 
		    {" Setpoints", "29"},  
		    {" Clock", "30"}, 
		    {" Unit Chiller", "4"}, 
		    {" Compressor #1", "5"}, 
		    {" Compressor #2", "6"}, 
		    {" Compressor #3", "7"}, 
		    {" Compressor #4", "8"}, 
		    {" Compressor #5", "9"}, 
		    {" Compressor #6", "10"}, 
		    {" Compressor #7", "11"}, 
		    {" Compressor #8", "12"},       
		};
		
	/**
	 * Default table for type seven and eight units, 65 rows in all. It holds three fixed-value
	 * rows, SI, AO and RO, eleven setpoint rows, Clock, Unit Chiller, twenty compressors, twenty
	 * condensers and six AO PID rows.
	 */
	private static String extendedPointTypes[][] = {
		    {"Fixed Val-0Dec", "31"}, 
		    {"Fixed Val-1Dec", "0"}, 
		    {"Fixed Val-2Dec", "32"}, 
		    {" SI Val", "1"}, 
		    {" AO Val", "2"}, 
		    {" RO Val", "3"}, 
		    {" Setpoint Val", "29"}, 
		    {" Setpoint Time", "48"}, 
		    {"Stpt Sec Ignore", "49"}, 
		    {"Stpt window EXT", "50"}, 
		    {"Stpt safety EXT", "51"}, 
		    {"Stpt HI Zone", "52"}, 
		    {"Stpt LOW Zone", "53"}, 
		    {"Stpt Nght Stbk", "54"}, 
		    {"Stpt Min VFD", "55"},
		    {"Stpt Max VFD", "56"},
		    {"Stpt Max VFD Adj", "57"},
		    
		    {" Clock", "30"}, 
		    {" Unit Chiller", "4"}, 
		    {" Compressor #1", "5"}, 
		    {" Compressor #2", "6"}, 
		    {" Compressor #3", "7"}, 
		    {" Compressor #4", "8"}, 
		    {" Compressor #5", "9"}, 
		    {" Compressor #6", "10"}, 
		    {" Compressor #7", "11"}, 
		    {" Compressor #8", "12"}, 
		    {" Compressor #9", "13"}, 
		    {" Compressor #10", "14"}, 
		    {" Compressor #11", "15"},  
		    {" Compressor #12", "16"}, 
		    {" Compressor #13", "17"}, 
		    {" Compressor #14", "18"}, 
		    {" Compressor #15", "19"}, 
		    {" Compressor #16", "20"}, 
		    {" Compressor #17", "21"}, 
		    {" Compressor #18", "22"}, 
		    {" Compressor #19", "23"}, 
		    {" Compressor #20", "24"},   
		    
		    {" Condenser #1", "64"}, 
		    {" Condenser #2", "65"}, 
		    {" Condenser #3", "66"}, 
		    {" Condenser #4", "67"}, 
		    {" Condenser #5", "68"}, 
		    {" Condenser #6", "69"}, 
		    {" Condenser #7", "70"}, 
		    {" Condenser #8", "71"}, 
		    {" Condenser #9", "72"}, 
		    {" Condenser #10", "73"}, 
		    {" Condenser #11", "74"},  
		    {" Condenser #12", "75"}, 
		    {" Condenser #13", "76"}, 
		    {" Condenser #14", "77"}, 
		    {" Condenser #15", "78"}, 
		    {" Condenser #16", "79"}, 
		    {" Condenser #17", "80"}, 
		    {" Condenser #18", "81"}, 
		    {" Condenser #19", "82"}, 
		    {" Condenser #20", "83"},
		    
		    
		    {"AO PID Der Adj", "84"}, 
		    {"AO PID Prop Adj", "85"}, 
		    {"AO PID Int Adj", "86"},
		    {"AO PID Ttl Adj.", "87"}, 
		    {"AO PID Steps Wntd On", "88"}, 
		    {"AO PID Steps Trnd On", "89"}, 
		    
		};
	
	/**
	 * Has, row for row, the same labels and codes as extendedPointTypes and is chosen instead of
	 * it on type ten units. indexOfValue bounds its loop by extendedPointTypes, which works
	 * because both tables have 65 rows.
	 */
	private static String extendedPointTypesAlt[][] = {
		    {"Fixed Val-0Dec", "31"}, 
		    {"Fixed Val-1Dec", "0"}, 
		    {"Fixed Val-2Dec", "32"}, 
		    {" SI Val", "1"}, 
		    {" AO Val", "2"}, 
		    {" RO Val", "3"}, 
		    {" Setpoint Val", "29"}, 
		    {" Setpoint Time", "48"}, 
		    {"Stpt Sec Ignore", "49"}, 
		    {"Stpt window EXT", "50"}, 
		    {"Stpt safety EXT", "51"}, 
		    {"Stpt HI Zone", "52"}, 
		    {"Stpt LOW Zone", "53"}, 
		    {"Stpt Nght Stbk", "54"}, 
		    {"Stpt Min VFD", "55"},
		    {"Stpt Max VFD", "56"},
		    {"Stpt Max VFD Adj", "57"},
		    
		    {" Clock", "30"}, 
		    {" Unit Chiller", "4"}, 
		    {" Compressor #1", "5"}, 
		    {" Compressor #2", "6"}, 
		    {" Compressor #3", "7"}, 
		    {" Compressor #4", "8"}, 
		    {" Compressor #5", "9"}, 
		    {" Compressor #6", "10"}, 
		    {" Compressor #7", "11"}, 
		    {" Compressor #8", "12"}, 
		    {" Compressor #9", "13"}, 
		    {" Compressor #10", "14"}, 
		    {" Compressor #11", "15"},  
		    {" Compressor #12", "16"}, 
		    {" Compressor #13", "17"}, 
		    {" Compressor #14", "18"}, 
		    {" Compressor #15", "19"}, 
		    {" Compressor #16", "20"}, 
		    {" Compressor #17", "21"}, 
		    {" Compressor #18", "22"}, 
		    {" Compressor #19", "23"}, 
		    {" Compressor #20", "24"},   
		    
		    {" Condenser #1", "64"}, 
		    {" Condenser #2", "65"}, 
		    {" Condenser #3", "66"}, 
		    {" Condenser #4", "67"}, 
		    {" Condenser #5", "68"}, 
		    {" Condenser #6", "69"}, 
		    {" Condenser #7", "70"}, 
		    {" Condenser #8", "71"}, 
		    {" Condenser #9", "72"}, 
		    {" Condenser #10", "73"}, 
		    {" Condenser #11", "74"},  
		    {" Condenser #12", "75"}, 
		    {" Condenser #13", "76"}, 
		    {" Condenser #14", "77"}, 
		    {" Condenser #15", "78"}, 
		    {" Condenser #16", "79"}, 
		    {" Condenser #17", "80"}, 
		    {" Condenser #18", "81"}, 
		    {" Condenser #19", "82"}, 
		    {" Condenser #20", "83"},
		    
		    {"AO PID Der Adj", "84"}, 
		    {"AO PID Prop Adj", "85"}, 
		    {"AO PID Int Adj", "86"},
		    {"AO PID Ttl Adj.", "87"}, 
		    {"AO PID Steps Wntd On", "88"}, 
		    {"AO PID Steps Trnd On", "89"},
		    
		};
		
	/**
	 * Only the SI and AO codes.
	 */
	public static final String[][] siAoPointTypes = {
		
		    {" SI", "1"}, 
		    {" AO", "2"},        
		};
			
	/**
	 * SI, AO and the setpoint codes 29 and 48 to 57.
	 */
	public static final String[][] setpointAoTypes = {
		
		    {" SI", "1"}, 
		    {" AO", "2"}, 
		    {" Setpoint Val", "29"}, 
		    {" Setpoint Time", "48"}, 
		    {"Stpt Sec Ignore", "49"}, 
		    {"Stpt window EXT", "50"}, 
		    {"Stpt safety EXT", "51"}, 
		    {"Stpt HI Zone", "52"}, 
		    {"Stpt LOW Zone", "53"}, 
		    {"Stpt Nght Stbk", "54"}, 
		    {"Stpt Min VFD", "55"},
		    {"Stpt Max VFD", "56"},
		    {"Stpt Max VFD Adj", "57"},	
	};
	
	/**
	 * The rows of setpointAoTypes plus the setpoint codes 58 to 63.
	 */
	public static final String[][] setpointTypesAll = {
		
		    {" SI", "1"}, 
		    {" AO", "2"}, 
		    {" Setpoint Val", "29"}, 
		    {" Setpoint Time", "48"}, 
		    {"Stpt Sec Ignore", "49"}, 
		    {"Stpt window EXT", "50"}, 
		    {"Stpt safety EXT", "51"}, 
		    {"Stpt HI Zone", "52"}, 
		    {"Stpt LOW Zone", "53"}, 
		    {"Stpt Nght Stbk", "54"}, 
		    {"Stpt Min VFD", "55"},
		    {"Stpt Max VFD", "56"},
		    {"Stpt Max VFD Adj", "57"},
		    {"Stpt Zone", "58"},
		    {"Stpt Max ROC", "59"},
		    {"Stpt ROC Int.", "60"},
		    {"Stpt Div A", "61"},
		    {"Stpt Mult B", "62"},
		    {"Stpt Div B", "63"},
		        
	};
	
	/**
	 * Nine names for Condenser codes 64 to 83, and for Pump codes 33 to 47 when flagI is not -99.
	 */
	public static final String pidNames[] = {
		"Integ Delay", "Integ Adj", "Prop Adj", "Deriv Adj", "Total Adj.", 
		"State", "State Timer", "Steps Wntd On", "Steps Trnd On"
	};

	static {
		// Option lists that are built here but never used
		String[] baseOperators = {"None", "+", "-", "*", "/", "High Val", "Low Val", "* NOT(DI only)", "/ NOT(DI only)",
			">=", "<=", "> NOT(DI only)", "< NOT(DI only)", "==", "NOT =(DI only)", "Modulus"};
		String[] timeUnits = {
			"Seconds", "Minutes", "Hours"
		};
		String[] lookupTables = {
			"Lookup Table #1", "Lookup Table #2", "Lookup Table #3", "Lookup Table #4", "Lookup Table #5"
		};
		String[] averageModes = {
			"Est. Weighted Avg.", "Use Low Value", "Use High Value"
		};
	}

	// Row limits checked by isValidIndex
	private static int maxPointTypeCount = 27;
	/**
	 * RTU Unit and RTU Heating (rows 27 and 28) pass; the Unused rows 29 and 30 fail.
	 */
	private static int maxRtuPointCount = 29;
	/**
	 * Equals the 15 rows of loopPointTypes, so every code found there is valid.
	 */
	private static int maxLoopPointCount = 15;
	/**
	 * Equals the 15 rows of shortPointTypes, so only codes 0 to 12 pass on units checked against
	 * it.
	 */
	private static int maxShortPointCount = 15;
	
	/**
	 * Both extended limits equal their tables' 65 rows, so any code found in them is valid.
	 */
	private static int maxExtendedPointCount = 65;
	private static int maxExtendedAltCount = 65;
	/**
	 * Admits rows 0 to 66, up to and including RTU Heating.
	 */
	private static int maxRtuExtendedCount = 67;
	/**
	 * The stage, chiller and device limits each equal their table's full length (33, 62 and 46
	 * rows).
	 */
	private static int maxStagePointCount = 33;
	private static int maxChillerPointCount = 62;
	private static int maxDevicePointCount = 46;

	/**
	 * The unit whose type checks, productCode and deviceSettings.flagI select every table and
	 * label list here.
	 */
	public UnitSession unit;

	public String[] labels;
	public int count;
	
	public float scale;
	/**
	 * updateTable sets this to one of the static tables itself, not a copy, so writing into it
	 * would change that table for every panel.
	 */
	public String[][] activeTable;
	
	public JTable table;
	/**
	 * Reports the subclasses' input errors; built as soon as the panel is, from the launcher's
	 * popup setting.
	 */
	public ErrorPopup tableModel = new ErrorPopup(MainFrame.getExceptionPopups());

	/**
	 * Working values of the subclasses' editors: the value shown in a fixed-value field, and the
	 * factor (getScaleFactor) that turns a typed value back into the stored integer.
	 */
	public float displayValue;
	public float storageFactor;
	
	/**
	 * Starts at 0.1, the same value getStepSize returns by default.
	 */
	public double stepSize = 0.1;

	public PointConfigPanel()
	{
		new ButtonGroup();
		new ButtonGroup();
	}

	/**
	 * True only for a non-null type-ten unit whose flagI is -99. It selects devicePointTypes over
	 * chillerPointTypes, plantStateNames over chillerPlantNames, and chillerDetailNames for the
	 * Device codes.
	 */
	private boolean isSpecialType()
	{
		if (unit != null)
		{
			if (unit.isTypeTen())
				if (unit.deviceSettings.flagI == -99)
					return true;
		}
		return false;
	}
	
	/**
	 * Returns a fresh array of field names for point type code i, using the codes from the tables'
	 * second column. Codes 1, 2, 3, 84 to 89 and the setpoint codes read text from the unit; other
	 * codes copy a static list. Codes with no list, such as 0, 27, 28, 31 and 32, get ten null
	 * entries.
	 */
	public final String[] buildLabels(int i) {
		
		String[] labels;
		
		switch (i) {	
		
			case 1:
				// One label per class29Records entry, each from unit.getTextS; a count of zero
				// gives an empty array.
				labels = new String[unit.getMainConfig().class29Records];
				for (int j = 0; j < labels.length; j++) {
					labels[j] = unit.getTextS(j);
				}
				break;
			case 2:
			case 84:
			case 85:
			case 86:
			case 87:
			case 88:
			case 89:
				// Code 2 and the AO PID codes 84 to 89 share this class27Records list from
				// getTextR.
				labels = new String[unit.getMainConfig().class27Records];
				for (int j = 0; j < labels.length; j++) {
					labels[j] = unit.getTextR(j);
				}
				break;
			case 3:
				labels = new String[unit.getMainConfig().class25Records];
				for (int j = 0; j < labels.length; j++) {
					labels[j] = unit.getTextQ(j);
				}
				break;
			case 4:
				// Any flagI not listed falls to the default and gets the eleven
				// compressorStateNames.
				switch (unit.deviceSettings.flagI) {
					case 109:
						// arraycopy copies labels.length entries, so each size here must not
						// exceed its source list, or it throws ArrayIndexOutOfBoundsException.
						// Every size in this method equals its list's full length, so whole lists
						// are copied.
						labels = new String[2];
						System.arraycopy(unitStateNames, 0, labels, 0, labels.length);
						break;
					// The cast matches the byte value -99 that deviceSettings.flagI holds.
					// isSpecialType additionally requires a type-ten unit, so a -99 unit that is
					// not type ten gets the 7 plant names instead of the 6 state names.
					case (byte)-99:
						if (isSpecialType())
						{
							labels = new String[6];
							System.arraycopy(plantStateNames, 0, labels, 0, labels.length);
						}
						else
						{
							labels = new String[7];
							System.arraycopy(chillerPlantNames, 0, labels, 0, labels.length);
						}
						break;
					// (byte)119 is still 119, so this case matches flagI 119.
					case (byte)119:
						labels = new String[11];
						System.arraycopy(compressorStateNamesWanted, 0, labels, 0, labels.length);
						break;
					default:
						labels = new String[11];
						System.arraycopy(compressorStateNames, 0, labels, 0, labels.length);
						break;
				}
				break;
			case 5:
				switch (unit.deviceSettings.flagI) {
					case 109:
						labels = new String[48];
						System.arraycopy(pumpStateNames, 0, labels, 0, labels.length);
						break;
					case (byte)-99:
						labels = new String[7];
						System.arraycopy(targetNames, 0, labels, 0, labels.length);
						break;
					default:
						// The 45-name list is for type seven, eight or ten units and the 27-name
						// list for all others; the same test repeats in the cases below.
						if (unit.isTypeSevenOrEight() || unit.isTypeTen()) {
							labels = new String[45];
							System.arraycopy(compressorPointNames, 0, labels, 0, labels.length);
						}
						else {
							labels = new String[27];
							System.arraycopy(compressorBasicNames, 0, labels, 0, labels.length);
						}
						break;
				}
				break;
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				switch (unit.deviceSettings.flagI) {
					case 109:
						labels = new String[48];
						System.arraycopy(pumpStateNames, 0, labels, 0, labels.length);
						break;
					// Written without a cast, -99 is still a constant that fits a byte, so it
					// matches the same flagI as the (byte)-99 cases above.
					case -99:
						labels = new String[11];
						System.arraycopy(flowNames, 0, labels, 0, labels.length);
						break;
					default:
						if (unit.isTypeSevenOrEight() || unit.isTypeTen()) {
							labels = new String[45];
							System.arraycopy(compressorPointNames, 0, labels, 0, labels.length);
						}
						else {
							labels = new String[27];
							System.arraycopy(compressorBasicNames, 0, labels, 0, labels.length);
						}
						break;
				}
				break;
			case 11:
			case 12:
				switch (unit.deviceSettings.flagI) {
					case 109:
						labels = new String[48];
						System.arraycopy(pumpStateNames, 0, labels, 0, labels.length);
						break;
					case -99:
						labels = new String[8];
						System.arraycopy(chillerNames, 0, labels, 0, labels.length);
						break;
					default:
						if (unit.isTypeSevenOrEight() || unit.isTypeTen()) {
							labels = new String[45];
							System.arraycopy(compressorPointNames, 0, labels, 0, labels.length);
						}
						else {
							labels = new String[27];
							System.arraycopy(compressorBasicNames, 0, labels, 0, labels.length);
						}
						break;
				}
				break;
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
				// Codes 13 to 20 have no break outside this if. When flagI is not -99 they fall
				// through to the compressor lists used for 21 to 24; for example, code 14 with
				// flagI 0 on a type seven unit yields the 45 compressorPointNames.
				if (unit.deviceSettings.flagI == -99)
				{
					labels = new String[8];
					System.arraycopy(chillerNames, 0, labels, 0, labels.length);
					break;
				}
			case 21:
			case 22:
			case 23:
			case 24:

				if (unit.isTypeSevenOrEight() || unit.isTypeTen()) {
					labels = new String[45];
					System.arraycopy(compressorPointNames, 0, labels, 0, labels.length);
				}
				else {
					labels = new String[27];
					System.arraycopy(compressorBasicNames, 0, labels, 0, labels.length);
				}
				break;
			case 25:
				// Any flagI other than 120 gives ten null labels; code 26 below behaves the same
				// way.
				if (unit.deviceSettings.flagI == 120)
				{
					labels = new String[5];
					System.arraycopy(rtuStateNames, 0, labels, 0, labels.length);
				}
				else
					labels = new String[10];
				break;
			case 26:
				if (unit.deviceSettings.flagI == 120)
				{
					labels = new String[6];
					System.arraycopy(heatStateNames, 0, labels, 0, labels.length);
				}
				else
					labels = new String[10];
				break;
			case 29:
			case 48:
			case 49:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 58:
			case 59:
			case 60:
			case 61:
			case 62:
			case 63:
				// Code 29 and every setpoint code 48 to 63 share one list, sized by
				// unit.getIndex(), with each text from getTextT trimmed.
				labels = new String[unit.getIndex()];
				for (int j = 0; j < labels.length; j++) {
					labels[j] = unit.getTextT(j).trim();
				}
				break;
			case 30:
				labels = new String[8];
				System.arraycopy(timeNames, 0, labels, 0, labels.length);
				break;
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
				// When flagI is not -99, Pump codes fall through to the Condenser case and get the
				// nine pidNames instead of two pump names.
				if (unit.deviceSettings.flagI == -99)
				{
					labels = new String[2];
					System.arraycopy(pumpNames, 0, labels, 0, labels.length);
					break;
				}
			case 64:
			case 65:
			case 66:
			case 67:
			case 68:
			case 69:
			case 70:
			case 71:
			case 72:
			case 73:
			case 74:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 80:
			case 81:
			case 82:
			case 83:
				labels = new String[9];
				System.arraycopy(pidNames, 0, labels, 0, labels.length);
				break;
			case 90:
			case 91:
			case 92:
			case 93:
			case 94:
			case 95:
			case 96:
			case 97:
			case 98:
			case 99:
			case 100:
			case 101:
			case 102:
			case 103:
			case 104:
				// Without isSpecialType, Device codes fall through to the default and get ten
				// nulls.
				if (isSpecialType())
				{
					labels = new String[29];
					System.arraycopy(chillerDetailNames, 0, labels, 0, labels.length);
					break;
				}
			default:
				// Ten slots, all left null.
				labels = new String[10];
		}
		return labels;
	}
	
	
	
	/**
	 * Changes an index of 11 to 10 for code 4 when isRemapped holds and leaves every other index
	 * as it is. For example, remapIndex(4, 11) is 10, remapIndex(4, 9) stays 9, and remapIndex(5,
	 * 11) stays 11.
	 */
	protected final int remapIndex(int type, int index)
	{
		if (isRemapped(type))
		{
			if (index == 11)
			{
				index = 10;
			}
		}
		return index;
	}
	
	/**
	 * Changes 10 to 11 under the same condition: remapIndexReverse(4, 10) is 11,
	 * remapIndexReverse(4, 11) stays 11, and any other code is left unchanged.
	 */
	protected final int remapIndexReverse(int type, int index)
	{
		if (isRemapped(type))
		{
			if (index == 10)
			{
				index = 11;
			}
		}
		return index;
	}
	
	/**
	 * True only for code 4 with a non-null unit whose flagI is outside 109, -99 and 119. That is
	 * exactly when buildLabels gives code 4 the default compressorStateNames.
	 */
	private boolean isRemapped(int type)
	{
		if (unit != null && type == 4)
		{
			byte dev = unit.deviceSettings.flagI;
			if (dev != 109 && dev != -99 && dev != 119)
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Finds the row whose code equals type, choosing the table the same way updateTable does for
	 * type seven, eight and ten units. Other units search rtuPointTypes, loopPointTypes or
	 * pointTypes by flagI, whatever their product code. No match returns 0, the same value as a
	 * match in row 0.
	 */
	public int indexOfValue(int type) {
		int index = 0;
		
		// String.matches reads valStr as a regular expression, but a string of digits with an
		// optional leading minus sign matches only an identical string, so each test here acts as
		// equality.
		String valStr = String.valueOf(type);
		byte unitType = unit.deviceSettings.flagI;
		
		if (unit.isTypeSevenOrEight() || unit.isTypeTen()) {
			switch (unitType)
			{
			case -99:
				// For example, code 90 on a special unit is row 25 of devicePointTypes. On a -99
				// unit that is not special, code 90 is absent from chillerPointTypes and the
				// method returns 0.
				String[][] devTable = isSpecialType()?devicePointTypes:chillerPointTypes;
				for ( index = 0; index < devTable.length; index++) {
					if (devTable[index][1].matches(valStr)) {
						return index;
					}
				}
				break;
			case 120:
				for ( index = 0; index < rtuExtendedPointTypes.length; index++) {
					if (rtuExtendedPointTypes[index][1].matches(valStr)) {
						return index;
					}
				}
				break;
			case 109:
				for ( index = 0; index < stagePointTypes.length; index++) {
					if (stagePointTypes[index][1].matches(valStr)) {
						return index;
					}
				}
				break;
			default:
				// For example, code 29 is found at row 6 (Setpoint Val) in either table.
				String[][] table = unit.isTypeTen() ? extendedPointTypesAlt : extendedPointTypes;
				for ( index = 0; index < extendedPointTypes.length; index++) {
					if (table[index][1].matches(valStr)) {
						return index;
					}
				}
			}
		}
		else 
		{
			// flagI -99 has no case here, so it falls to the pointTypes search.
			switch (unitType)
			{
				case 120:
					for ( index = 0; index < rtuPointTypes.length; index++) {
						if (rtuPointTypes[index][1].matches(valStr)) {
							return index;
						}
					}
					break;
				case 109:
					for ( index = 0; index < loopPointTypes.length; index++) {
						if (loopPointTypes[index][1].matches(valStr)) {
							return index;
						}
					}
					break;
				default:
					for ( index = 0; index < pointTypes.length; index++) {
						if (pointTypes[index][1].matches(valStr)) {
							return index;
						}
					}
			}
		}
		return 0;
	}
	
	
	/**
	 * Static lookup in setpointPointTypes only: code 48 gives row 4, and an unknown code gives 0.
	 */
	public static int indexOfTypeValue(int type) {
		int index = 0;
		
		String valStr = String.valueOf(type);
		
		for ( index = 0; index < setpointPointTypes.length; index++) {
			if (setpointPointTypes[index][1].matches(valStr)) {
				return index;
			}
		}
		return 0;
	}
	
	/**
	 * index is a row position, not a code. Every table used by type seven, eight or ten units
	 * begins with the three Fixed Val rows, so rows 0 to 2 count as fixed there. On other units
	 * only row 0 (Fixed Val-1Dec or Static Value) does.
	 */
	public final boolean isFixedValue(int index)
	{
		boolean isFixed = false;
		
		if (unit.isTypeSevenOrEight() || unit.isTypeTen()) {
			if (index == 0 || index == 1 || index == 2)
				isFixed = true;
		}
		else
			if (index == 0)
				isFixed = true;
		
		return isFixed;
	}
	
	/**
	 * type is a code. Its row is found with findRowIndex in this unit's table, and the code is
	 * accepted only when that row is below the table's limit. A negative code is rejected before
	 * any lookup. For example, on a product-4 unit with flagI 0, code 24 is row 26 of pointTypes
	 * and passes, while code 27 is row 29 and fails.
	 */
	public final boolean isValidIndex(int type)
	{
		boolean isValid = false;
		if (type >= 0)
		{
			if (unit.isTypeSevenOrEight() || unit.isTypeTen()) {
				switch (unit.deviceSettings.flagI)
				{
				case 120:
					if (findRowIndex(rtuExtendedPointTypes, type) < maxRtuExtendedCount)
						isValid = true;
					break;
				case 109:
					if (findRowIndex(stagePointTypes, type) < maxStagePointCount)
						isValid = true;
					break;
				case -99:
					// Table and limit come from the same isSpecialType test: devicePointTypes with
					// 46, or chillerPointTypes with 62.
					if (findRowIndex(isSpecialType() ? devicePointTypes : chillerPointTypes, type) < (isSpecialType()?maxDevicePointCount:maxChillerPointCount))
						isValid = true;
					break;
				default:
					String[][] table = unit.isTypeTen() ? extendedPointTypesAlt : extendedPointTypes;
					if (findRowIndex(table, type) < (unit.isTypeTen() ? maxExtendedAltCount : maxExtendedPointCount))
						isValid = true;
					break;
				}
			}
			else
			{
				// Units outside type seven, eight and ten use the flagI tables only when
				// productCode is 4. Any other product code checks shortPointTypes whatever flagI
				// is, so codes above 12 fail there.
				if (unit.productCode == 4)
				{
					switch (unit.deviceSettings.flagI)
					{
					case 120:
						if (findRowIndex(rtuPointTypes, type) < maxRtuPointCount)
							isValid = true;
						break;
					case 109:
						if (findRowIndex(loopPointTypes, type) < maxLoopPointCount)
							isValid = true;
						break;
					default:
						if (findRowIndex(pointTypes, type) < maxPointTypeCount)
							isValid = true;
						break;
					}
				}
				else
				{		
					if (findRowIndex(shortPointTypes, type) < maxShortPointCount)
						isValid = true;
				}
			}
		}
		return isValid;
	}
	
	/**
	 * index is a row position. On type seven, eight or ten units, rows 0, 1 and 2 step by 1.0, 0.1
	 * and 0.01; every other row and every other unit type steps by 0.1.
	 */
	public final double getStepSize(int index) {
		double result = 0.1;
		if (unit.isTypeSevenOrEight() || unit.isTypeTen()) {
			switch (index) {
				case 0:
					result = 1.0;
					break;
				case 1:
					result = 0.1;
					break;
				case 2:
					result = 0.01;
					break;
				default:
					break;
			}
		}

		return result;
	}
	
	/**
	 * Works in step with getStepSize and getFormat for the same row. Row 0 gives 1, "%.0f" and a
	 * step of 1.0; row 1 gives 10, "%.1f" and 0.1; row 2 gives 100, "%.2f" and 0.01. In every
	 * case, the default included, the factor is the reciprocal of the step.
	 */
	public final int getScaleFactor(int index) {
		int result = 10;
		if (unit.isTypeSevenOrEight() || unit.isTypeTen()) {
			switch (index) {
				case 0:
					result = 1;
					break;
				case 1:
					result = 10;
					break;
				case 2:
					result = 100;
					break;
				default:
					break;
			}
		}
		
		return result;
	}
	
	/**
	 * The result is a String.format pattern; for example, "%.2f" prints 12.5 as "12.50", and the
	 * default "%.1f" prints it as "12.5".
	 */
	public final String getFormat(int index) {
		String result = "%.1f";
		if (unit.isTypeSevenOrEight() || unit.isTypeTen()) {
			
			switch (index) {
				case 0:
					result = "%.0f";
					break;
				case 1:
					result = "%.1f";
					break;
				case 2:
					result = "%.2f";
					break;
				default:
					break;
			}
		}
		
		return result;
	}
	
	/**
	 * Stores this unit's table in activeTable; nothing else in this class assigns activeTable, so
	 * this must run again after unit or its flagI changes. For units outside type seven, eight and
	 * ten, flagI 120 or 109 selects rtuPointTypes or loopPointTypes whatever the product code.
	 */
	public final void updateTable()
	{
		if (unit.isTypeSevenOrEight() || unit.isTypeTen()) {
			switch (unit.deviceSettings.flagI)
			{
			case 120:
				activeTable = rtuExtendedPointTypes;
				break;
			case 109:
				activeTable = stagePointTypes;
				break;
			case -99:
				activeTable = isSpecialType() ? devicePointTypes : chillerPointTypes;
				break;
			default:
				activeTable = unit.isTypeTen() ? extendedPointTypesAlt : extendedPointTypes;
			}
		}
		else
		{
			// Both product-code branches choose the same tables for 120 and 109 and differ only in
			// the default: pointTypes for product 4 and shortPointTypes otherwise.
			if (unit.productCode == 4)
			{
				switch (unit.deviceSettings.flagI)
				{
				case 120:
					activeTable = rtuPointTypes;
					break;
				case 109:
					activeTable = loopPointTypes;
					break;
				default:
					activeTable = pointTypes;
				}
			}
			else
			{
				switch (unit.deviceSettings.flagI)
				{
				case 120:
					activeTable = rtuPointTypes;
					break;
				case 109:
					activeTable = loopPointTypes;
					break;
				default:
					activeTable = shortPointTypes;
					break;
				}
			}
		}
	}
	

	
	// Returns the row whose type code matches, or 0xff when there is none
	private static int findRowIndex(String[][] table, int type)
	{
		// The first matching row wins. Every code string must parse as an int, or Integer.parseInt
		// throws NumberFormatException.
		for (int i = 0; i < table.length; i++) {
	
			if (type == Integer.parseInt(table[i][1])) {
				return i;
			}
		}
		// 255 is above every limit that isValidIndex compares against, so a code that is not in
		// the table is always rejected there.
		return 0xff;
	}

}
