package my.ixbetor;

/**
 * Lookup tables of fixed-width display text for status codes read from the unit; each array is
 * indexed directly by the code value, so entry order is the code and must not change.
 */
public final class StatusText
{
    /**
     * UNIT STATUS FIELD text
     */
	public final static String[] UnitStatusNames = {
		 "UNIT IN POWER UP",	// 0x0000			(0)
		 "POWER LOSS DELAY",	// 0x0001			(1)
		 "NO RUN- I/O LOST",	// 0x0002			(2)
		 "UNIT IN LOCKOUT ",	// 0x0003			(3)
		 "  UNIT IS OFF   ",	// 0x0004			(4)
		 "UNIT IS HOLDING ",	// 0x0005			(5)
		 "UNIT UNLOADING  ",	// 0x0006			(6)
		 "UNIT IS LOADING ",	// 0x0007			(7)
		 "OFF-SMOKE ALARM ",	// 0x0008			(8)
		 "RUN/STOP SW OFF ",	// 0x0009			(9)
		 " SCHEDULED OFF  ",	// 0x000A			(10)
		 "OFF-NO FLOW(s)  ",	// 0x000B			(11)
		 "OFF-NO COND FLOW",	// 0x000C			(12)
		 "  AMBIENT OFF   ",	// 0x000D			(13)
		 "PROCESS HEAT OFF",	// 0x000E			(14)
		 "UNIT IS UNLOADED",	// 0x000F			(15)
		 " UNIT IS LOADED ",	// 0x0010			(16)
		 "RTU DEHUMID COOL",	// 0x0011			(17)
		 "ECONOMIZER ONLY ",	// 0x0012			(18)
		 "SWITCHING MODES ",	// 0x0013			(19)
		 "UNIT SMOKE UNLDG",	// 0x0014			(20)
		 "UNIT OFF UNLDING",	// 0x0015			(21)
		 "UNIT DMD UNLDING",	// 0x0016			(22)
		 "UNIT HEAT UNLDNG",	// 0x0017			(23)
		 "UNLDING RUN CMPS",	// 0x0018			(24)
		 "OPENING BYP VLV ",	// 0x0019			(25)
		 "CMP RAMPING UP  ",	// 0x001A			(26)
		 "CLOSING BYP VLV ",	// 0x001B			(27)
		 "FACTORY STARTUP ",	// 0x001C			(28)
		 "MAXIMUM RUN TIME",	// 0x001D			(29)
		 " RTU RUN NORMAL ",	// 0x001E			(30)
		 "OFF-FIRE ALARM  ",	// 0x001F			(31)
		 "UNIT HEAT HOLDNG",	// 0x0020			(32)
	};  // end unit status field  
	
	/**
	 *  FAN SPEED FIELD text
	 */
	public final static String[] FanSpeedNames = {
		"HIGH  ",
		"NORMAL",
		"LOW   ",		
		"SMOKE ",
		"OFF   ",
	};  // end fan speed field
	
	/**
	 * MODE/STATE CODE FIELD text
	 */
	public final static String[] ModeNames = {	
			"COOLING MODE", 		// (0)
			"ICE MAKING MODE", 		// (1)
			"HEATING MODE", 		// (2)
			"DEHUMID MODE", 		// (3)
			"VENT ONLY", 			// (4)			
			"DEHUMID MODE", 		// (5)
			"OFF ", 				// (6)
			"SWITCHING MODES ", 	// (7)
			};	  // end mode state code field
	
	/**
	 * Indexed by the state code; the trailing comments give each entry's hex code, so inserting or
	 * removing an entry shifts every later meaning.
	 */
	public final static String[] StateNames = { 
         "PowerUpDelay    ", 	// 0x0000			  
         "MCS IO FAILED   ",  	// 0x0001
         "UNIT IN LOCKOUT ",  	// 0x0002
         "OFF SMOKE ALARM ",  	// 0x0003
         "OFF NO AIR FLOW ",  	// 0x0004
         "OFF RUN/STOP    ",  	// 0x0005
         "EVAP FAN ONLY   ",  	// 0x0006           
         "COOLING STATE   ",  	// 0x0007
         "HEATING STATE   ",  	// 0x0008
         "DEHUMID STATE   ",  	// 0x0009
         "SWITCHING STATE ",  	// 0x000A
         "OFF FIRE ALARM  ",  	// 0x000B
         "SMOKE PURGE     ",  	// 0x000C
         "WARM UP         ",  	// 0x000D
         "SCHEDULED OFF   ",  	// 0x000E
		};  // end mode state code field

		
	/**
	 * OCCUPANCY STATUS FIELD  text
	 */	
	public final static String[] OccupancyNames = {
		 "OCCUPIED  ",		// 0x0000	 (0)
		 "UNOCCUPIED",		// 0x0001	 (1)
		 "OVER RIDE ",		// 0x0002	 (2)	 
		 "WARM UP   ",		// 0x0003	 (3)  
		};   // end occupancy status field
	
	/**
	 *  COMPRESSOR STATUS FIELD text
	 */
	public final static String[] CompressorStatusNames = { 
		 "  NOT USED    ",		// 0x0000	 (0)
		 " OFF HIGH AMB ",		// 0x0001	 (1)
		 "  DISABLED    ",		// 0x0002	 (2)
		 "    OFF       ",		// 0x0003	 (3)
		 "  LOADING     ",		// 0x0004	 (4)
		 "  UNLOADING   ",		// 0x0005	 (5)		 
		 "  HOLDING     ",		// 0x0006	 (6)
		 " HOLD FOR IGN ",		// 0x0007	 (7)
		 " HOLD MG START",		// 0x0008	 (8)
		 "  LOADED      ",		// 0x0009	 (9)
		 "  UNLOADED    ",		// 0x000A	 (10)
		 "  OFF NO FLOW ",		// 0x000B	 (11)
		 " LOADG RECLAIM",		// 0x000C	 (12)
		 " HOLD RECLAIM ",		// 0x000D	 (13)
		 "UNLADG RECLAIM",		// 0x000E	 (14)
		 "LOADED RECLAIM",		// 0x000F	 (15)
		};  // end compressor status field	
	
	/**
	 *  MODULE STATUS FIELD text
	 */
	public final static String[] ModuleStatusNames = {
		 "NOT USED      ",		// 0x0000	 (0)
		 "MOD OFF READY ",		// 0x0001	 (1)
		 "MOD ANTI-CYCLE",		// 0x0002	 (2)
		 "MOD ON        ",		// 0x0003	 (3)
		 "MOD HOLD IGN  ",		// 0x0004	 (4)
		 "MOD HLD WARMUP",		// 0x0005	 (5)
		 "STEP OFF READY",		// 0x0006	 (6)
		 "STEP OFF TIME ",		// 0x0007	 (7)
		 "STEP ON       ",		// 0x0008	 (8)		 
		 "STEP HOLD IGN ",		// 0x0009	 (9)
		 "SAFETY NO IGN ",		// 0x000A	 (10)
		 "LOCKOUT NO IGN",		// 0x000B	 (11)		 
		 "OFF           ",		// 0x000C	 (12)
		 "LOADING       ",		// 0x000D	 (13)
		 "UNLOADING     ",		// 0x000E	 (14)
		 "LOADED        ",		// 0x000F	 (15)
		 "HOLDING       ",		// 0x0010	 (16)
		 "UNLOADED      ",		// 0x0011	 (17)
		};  // end module status field
  	
	/**
	 *  CONTROL MODE FIELD text
	 */
	public final static String[] ControlModeNames = {
		"ALWAYS ON ALWAYS ON",
		"CYCLED    ALWAYS ON",
		"Not Used ",
		"Not Used ",
		"ALWAYS ON CYCLED",
		"CYCLED    CYCLED",
	};  // end control mode field		
	
	/**
	 * DEFROST STATUS FIELD text
	 */
	public final static String[] DefrostStatusNames = {
		"OFF   ",
		"ON    ",
		"DEFRST",
		"NONE  ",
		"CLEAN ",
	};
	
	/**
	 * HW STAGE CONFIG names text
	 */
	private final static String[] ModuleConfigNames = {
		"STAGE GAS ",
		"STAGE ELEC",
		"HOT WATER ",
		"MOD GAS   ",
		"MOD WATER ",
		"MOD SCR   ",
		"DIRCT FIRE",
		"NOT USED  ",
	};
	
	/**
	 *  ECO damper stroke
	 *  		values 
	 *            direct
	 *            reverse
	 *            not used
	 */
	private final static String[] EcoDampStroke = {
		"DIRECT   ",
		"REVERSE  ",
		"NOT USED ",
		};
	
	// -------------------- DAMPER CONTROL MODE field text -----------------
	
		public final static String[] DamperControlModeNames = {
			 "OAD DISABLED    ",		// 0x0000	 (0)
			 "100% MAKE UP AIR",		// 0x0001	 (1)
			 "LOW S TEMP UNLD ",		// 0x0002	 (2)
			 "ECO CONTROL\t ",			// 0x0003	 (3)
			 "CO2 CONTROL\t ",			// 0x0004	 (4)
			 "CFM CONTROL \t ",			// 0x0005	 (5)
			 "BULDING PSI CTRL",		// 0x0006	 (6)
		};
	
	/**
	 *   status strings for each damper control mode
	 */
	
		/*--------------------- ECO CONTROL Names -----------------------------*/
	
		public final static String[] OadStatusNames = {
			 "OAD NOT USED    ",		// 0x0000	 (0)
			 "OAD CLOSED SMOKE",		// 0x0001	 (1)
			 "OAD CLOSED LKOUT",		// 0x0002	 (2)
			 "OAD CLOSED NoFlw",		// 0x0003	 (3)
			 "OAD CLOSED STOP ",		// 0x0004	 (4)		 	
			 "OAD CLOSED OFF  ",		// 0x0005	 (5)
			 "OAD OPENING     ",		// 0x0006	 (6)
			 "OAD HOLDING     ",		// 0x0007	 (7)
			 "OAD CLOSING     ",		// 0x0008	 (8)
			 "OAD BLD OPENING ",		// 0x0009	 (9)
			 "OAD BLD HOLDING ",		// 0x000A	 (10)
			 "OAD BLD CLOSING ",		// 0x000B	 (11)		 			
			 "OAD BLD MAX %   ",		// 0x000C	 (12)
			 "OAD BLD MIN %   ",		// 0x000D	 (13)
			 "OAD OPEN MAX %  ",		// 0x000E	 (14)
			 "OAD LO STEMP UNL",		// 0x000F	 (15)			 
		};  // end OAD status - damper control field
		
		/**
		 * Economizer status text, indexed by code; codes above 8 have no entry and would throw
		 * ArrayIndexOutOfBoundsException.
		 */
		public final static String[] EcoStatusNames = {
			 "ECO NOT USED    ",		// 0x0000	 (0)
			 "ECO CLOSED-OFF  ",		// 0x0001	 (1)
			 "ECO OPENING OAD ",		// 0x0002	 (2)
			 "ECO HOLDING OAD ",		// 0x0003	 (3)
			 "ECO CLOSING OAD ",		// 0x0004	 (4)		 			
			 "ECO MAX OADamper",		// 0x0005	 (5)
			 "ECO MIN OADamper",		// 0x0006	 (6)
			 "ECO HOLD CO2    ",		// 0x0007	 (7)			 			
			 "ECO AO TO MANUAL",		// 0x0008	 (8)			 			
		};
		
		
		/*------------------------ CO2 CONTROL Names --------------------------*/
	
		
		// damper control text 	
		
		public final static String[] Co2StatusNames = {
				 "CO2 NOT USED    ",		// 0x0000	 (0)
				 "CO2 CLOSED-OFF  ",		// 0x0001	 (1)
				 "CO2 2-POS OPEN  ",		// 0x0002	 (2)
				 "CO2 2-POS CLOSED",		// 0x0003	 (3)
				 "CO2 CFM OVR CLSD",		// 0x0004	 (4)		 			
				 "CO2 OPENING OAD ",		// 0x0005	 (5)
				 "CO2 HOLDING OAD ",		// 0x0006	 (6)
				 "CO2 CLOSING OAD ",		// 0x0007	 (7)			 			
				 "CO2 MAX OADamper",		// 0x0008	 (8)			 			
				 "CO2 MIN OADamper",		// 0x0009	 (9)			 			
				 "CO2 HOLD-HI CFM ",		// 0x000A	 (10)			 			
				 "CO2 CFM FRC UNLD",		// 0x000B	 (11)			 			
		};
		
		/*---------------------- CFM CONTROL Names ----------------------*/
		
		
		public final static String[] CfmStatusNames = {
				 "CFM NOT USED    ",		// 0x0000	 (0)
				 "CFM CLOSED-OFF  ",		// 0x0001	 (1)
				 "CFM OPENING OAD ",		// 0x0002	 (2)
				 "CFM HOLDING OAD ",		// 0x0003	 (3)			 			
				 "CFM CLOSING OAD ",		// 0x0004	 (4)
				 "CFM MAX OADamper",		// 0x0005	 (5)
				 "CFM MIN OADamper",		// 0x0006	 (6)			 			
		};
	
		
		/*---------------------- BUILDING PRESSURE CONTROL Names ----------------------*/
		
		
		public final static String[] BuildingPressureStatusNames = {
				 "BLD NOT USED    ",		// 0x0000	 (0)
				 "BLD CLOSED-OFF  ",		// 0x0001	 (1)
				 "BLD OPENING OAD ",		// 0x0002	 (2)
				 "BLD HOLDING \t ",		// 0x0003	 (3)			 			
				 "BLD OPENING OAD ",		// 0x0004	 (4)
				 "BLD CLOSING OAD ",		// 0x0005	 (5)
				 "BLD MAX OADamper",		// 0x0006	 (6)
				 "BLD MIN OADamper",		// 0x0007	 (7)			 			
		};
	
		
		/**
		 * Index 0 is a placeholder, so real fault codes start at 1.
		 */
		public final static String[] DamperFaultNames = {
				 "NOT USED        ",			// 0	 (0)
				 "NO DMPR FAULTS  ",			// 0x0001	
				 "DMPR MIX AIR FLT",			// 0x0002
				 "DMPR FEEDBCK FLT",			// 0x0003
				 "DMPR POS OUTRANG",			// 0x0004		 			
				 "DMPR NOT AT MAX ",			// 0x0005		 
				 "DMPR NOT AT MIN ",			// 0x0006
				 "DMPR NOT OPENING",			// 0x0007			 			
				 "DMPR NOT CLOSING",			// 0x0008			 			
				 "DMPR STUCK OPEN ",			// 0x0009			 			
				 "DMPR STUCK CLOSD",			// 0x000A			 			
				 "NO TEST RET=AMB ",			// 0x000B			 			
		};
    
}
