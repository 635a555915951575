/*
 * Holds fixed display text for a controller interface: numbered HTML help and status messages,
 * arrays of state labels read by position for units, compressors, valves, pumps, fans and other
 * subsystems, plus month, day and refrigerant names and six tables of step upper bounds over
 * 0..255. No method or mutable field sits beside the arrays, so every lookup is a plain array
 * index. A position outside 0..length-1 throws ArrayIndexOutOfBoundsException. Related variants
 * differ in length: unitPowerStateTexts has 44 entries, unitPowerStateAltTexts 38 and
 * unitPowerStateShortTexts 17, so a position valid in one can be out of range in another.
 */
package my.ixbetor;

public final class StatusStrings
{

/**
 * Thirty-one messages, positions 0 through 30, each recorded by its inline marker. Entries 1 to 8
 * and 10 to 30 begin with an HTML list-item tag, so joining several gives consecutive list items,
 * and entry 27 also embeds a line break tag. Entry 9 has no tag and starts in lowercase, so it
 * reads as the tail of a sentence begun elsewhere. Adding a message anywhere but the end shifts
 * every later position by one and makes the markers wrong.
 */
public static final String helpMessages[] =
{ /*0*/""
, /*1*/"<li>Change has been made to the Controller and acknowleged. "
, /*2*/"<li>Please enter a valid authorization code or press VIEW ONLY."
, /*3*/"<li>Newest alarms are listed first, updated at top of minute. "
, /*4*/"<li>Information on Control States and the status of the system. "
, /*5*/"<li>The Setpoint Value and Safety Time can be changed by clicking on the cell."
, /*6*/"<li>The Relay Output Manual Status can be changed by clicking on the cell."
, /*7*/"<li>The Analog Output Value and Manual Status can be changed by clicking on the cell."
, /*8*/"<li>The Sensor Input Value, Manual Status, Type and Offset Value can be changed by clicking on the cell."
, /*9*/"can be changed by clicking on the cell. "
,/*10*/"<li>You must be authorized at a higher level to make this change. Nothing was changed in the Controller."
,/*11*/"<li>WARNING: The Controller is in a LOCKOUT STATE."
,/*12*/"<li>Please check the ALARMS to determine the cause."
,/*13*/"<li>Nothing was changed in the Controller."
,/*14*/"<li>Click the Appropriate Action Button."
,/*15*/"<li>Change is being processed, Please Retry."
,/*16*/"<li>Lock Out Reset completed."
,/*17*/"<li>### CHANGE NOT MADE### MUST BE RETRIED!"
,/*18*/"<li>Trying to reconnect to the Magnum, please wait..."
,/*19*/"<li>Please check MCS to determine if active! "
,/*20*/"<li>Alarms have been Cleared."
,/*21*/"<li>All Point Information has been Reset."
,/*22*/"<li>Event Log Notification has been Sent."
,/*23*/"<li>Lock Out Reset completed by the Controller"
,/*24*/"<li>Nothing in Lock Out, no action taken by Controller"
,/*25*/"<li>Sensor not in Manual"
,/*26*/"<li>RO cannot be placed in LOCKON/OFF"
,/*27*/"<li>Exception was thrown due to bad value. Please check configuration.<BR>User Defined popup disabled."
,/*28*/"<li>Information on the Schedule for this Magnum"
,/*29*/"<li>Communication Reconnected.Thank you for your patience."
,/*30*/"<li>Closed windows can be re-opened using the 'View' Menu Item in the Top Menu Bar"
};



/** Mini library of all the status texts and help messages **/

  /*00*/public static final String unitPowerStateTexts [] =       { "UNIT IN POWER UP", "POWER LOSS DELAY", "NO RUN- I/O LOST", "UNIT IN LOCKOUT ",    "  UNIT IS OFF   ", "UNIT IS HOLDING ", "UNIT UNLOADING  ", "UNIT IS LOADING ",
                                                                 "OFF-SMOKE ALARM ", "RUN/STOP SW OFF ", " SCHEDULED OFF  ", "OFF-NO FLOW(s)  ",  "OFF-WTR PSI FLOW", "  AMBIENT OFF   ", "PROCESS HEAT OFF", "UNIT IS UNLOADED", " UNIT IS LOADED ",
                                                                 "OFF TMP-ICE MADE", "ECONOMIZER ONLY ", "SWITCHING MODES ", "UNIT SMOKE UNLDG", "UNIT OFF UNLDING", "UNIT DMD UNLDING", "UNIT HEAT UNLDNG", "UNLDING RUN CMPS", "OPENING BYP VLV ", "CMP RAMPING UP  ",
                                                                 "CLOSING BYP VLV ", "FACTORY STARTUP ", "MAXIMUM RUN TIME", " RTU RUN NORMAL ", "OFF-FIRE ALARM  ", "UNIT HEAT HOLDG ", "CMP SPD OPTIMIZE", "ESTABLISHING COM", "RS-STARTING COMP ", "RS-LOADING      ",
                                                                 "RS-HOLDING      ", "UNIT OFF CTRL SI", "UNKNOWN         ", "CHL VLTG CTRL OFF", "CHL VLTG CTRL IGV", "CHL VLTG CTRL SPD", "MB DEVICE OFFLINE", 
                                                                                                                                                                                  };
 /*01*/public static final String unitPowerStateAltTexts [] =    { "UNIT IN POWER UP", "POWER LOSS DELAY", "NO RUN- I/O LOST", "UNIT IN LOCKOUT ",  "  UNIT IS OFF   ", "UNIT IS HOLDING ", "UNIT UNLOADING  ", "UNIT IS LOADING ",
                                                                 "NO RUN - SAFETY ", "RUN/STOP SW OFF ", " SCHEDULED OFF  ", "OFF-NO FLOW(s)  ",  "OFF-NO COND FLOW", "  AMBIENT OFF   ", "PROCESS HEAT OFF", "UNIT IS UNLOADED", " UNIT IS LOADED ",
                                                                 "OFF TMP-ICE MADE", "ECONOMIZER ONLY ", "SWITCHING MODES ", "DEF-STARTING CMP", "DEFROSTING COILS", "OFF TMP-ICE MADE",  "UNIT HEAT UNLDNG", "UNLDING RUN CMPS", "OPENING BYP VLV ", "CMP RAMPING UP  ",
                                                                 "CLOSING BYP VLV ", "FACTORY STARTUP ", "MAXIMUM RUN TIME", " RTU RUN NORMAL ", "OFF-FIRE ALARM  ", "UNIT HEAT HOLDG ", "CMP SPD OPTIMIZE", "ESTABLISHING COM", "RS-STARTING COMP", "RS-LOADING      ",
                                                                 "RS-HOLDING      ",
                                                                                                                                                                                  };
 /*02*/public static final String unitPowerStateShortTexts[] =    { "UNIT IN POWER UP", "POWER LOSS DELAY", "NO RUN- I/O LOST", "UNIT IN LOCKOUT ",  "  UNIT IS OFF   ", "UNIT IS HOLDING ", "UNIT UNLOADING  ", "UNIT IS LOADING ",
                                                                 "NO RUN - SAFETY ", "RUN/STOP SW OFF ", " SCHEDULED OFF  ", "OFF-NO FLOW(s)  ",  "OFF-NO COND FLOW", "  AMBIENT OFF   ", "ECONOMIZER ONLY ", "UNIT IS UNLOADED", " UNIT IS LOADED ",
                                                                                                                                                                                  };

 /*03*/public static final String shortStatusTexts                 [] = { "POWERUP", "STOPPED", "SCH OFF", "EVP FLW", "ENTHLPY", "AMB OFF", "LOST IO", "LOCKOUT", "OFF    ", "HOLDING", "UNLDING", "LOADING", "DEMAND-", "TMP OFF", "UNLDED ", "LOADED ", };

 /*04*/public static final String compressorStatusTexts            [] = { "LOST IO LOCKED", "CMP LOCKED OUT", "SWITCHED OFF  ", "UNLD & PMPDWN", "CMP ANTICYCLE ", "CMP OFF/READY ", "OIL PMP LUBING", "CMP IN STARTUP", "CMP UNLOADED  ", "CMP UNLD STEP1",
                                                                 "CMP UNLD STEP2", "CMP IS HOLDING", "CMP IS LOADING", "CMP IS UNLDING", "CMP IS RUNNING", "FAST UNLOADING", "LO SUCT UNLOAD", "LO SUCT HOLD  ", "HI DISC UNLOAD", "HI DISC HOLD  ",
                                                                 "SAFETY TRIPPED", "LO TEMP UNLOAD", "LO TEMP HOLD  ", "HI AMP HOLD   ", "HI DIS TMP HLD", "CMP IS AT 40% ", "CMP IS AT 70% ", "HI WATER HOLD ", "EXTRA 70% STEP", "OFF-LO OIL TMP",
                                                                 "HI AMP UNLDING", "DEF PREPMP OUT", "DEFROSTING    ", "DEF PUMP DOWN ", "HI TEMP UNLOAD", "HI TEMP HOLD  ", "SCROLL STEP 1 ", "SCROLL STEP 2 ", "SCROLL STEP 3 ", "SCROLL STEP 4 ", 
                                                                 "ON OIL RECOV. ", "OPEN STAGE VLV", 
                                                                                                                                                                                  };

 /*05*/public static final String compressorStatusExtTexts         [] = { "LOST IO LOCKED", "CMP LOCKED OUT", "SWITCHED OFF  ", "UNLD & PMPDWN", "CMP ANTICYCLE ", "CMP OFF/READY ", "OIL PMP LUBING", "CMP IN STARTUP", "CMP UNLOADED  ", "CMP UNLD STEP1",
                                                                 "CMP UNLD STEP2", "CMP IS HOLDING", "CMP IS LOADING", "CMP IS UNLDING", "CMP IS RUNNING", "FAST UNLOADING", "LO SUCT UNLOAD", "LO SUCT HOLD  ", "HI DISC UNLOAD", "HI DISC HOLD  ",
                                                                 "SAFETY TRIPPED", "LO TEMP UNLOAD", "LO TEMP HOLD  ", "HI AMP HOLD   ", "HI DIS TMP HLD", "CMP IS AT 40% ", "CMP IS AT 70% ", "HI WATER HOLD ", "EXTRA 70% STEP", "OFF-LO OIL TMP", 
                                                                 "HI AMP UNLDING", "DEF PREPMP OUT", "DEFROSTING    ", "DEF PUMP DOWN ", "HI TEMP UNLOAD", "HI TEMP HOLD  ", "SCROLL STEP 1 ", "SCROLL STEP 2 ", "SCROLL STEP 3 ", "SCROLL STEP 4 ", 
                                                                 "ON OIL RECOV. ", "WAIT P-RATIO  ", "CMP OffStaging", "CLOSING VANES ", "TimingVaneOpn ", "TimingVaneCls ",
                                                                 "SURGE HOLD    ", "OIL REC SPD UP", "OIL REC OFF   ", "OIL REC BOOST ", "VFD TANDEM OFF", "HI VFD TmpUnld", "HI VFD TmpHold", "MB DEVICE OFFLINE",
                                                                                                                                                                                  };

 /*06*/public static final String compressorStatusDefrostTexts [] = { "LOST IO LOCKED", "CMP LOCKED OUT", "SWITCHED OFF  ", "CMP PUMP DOWN ", "CMP ANTICYCLE ", "CMP OFF/READY ", "OIL PMP LUBING", "CMP IS RUNNING", "CMP UNLOADED  ", "UNLD1/HGBP OFF",
                                                                 "PART LOADED   ", "CMP IS HOLDING", "CMP IS LOADING", "CMP IS UNLDING", "CMP IS AT 100%", "FAST UNLOADING", "LO SUCT UNLOAD", "LO SUCT HOLD  ", "HI DISC UNLOAD", "HI DISC HOLD  ",
                                                                 "SAFETY TRIPPED", "LO TEMP UNLOAD", "HI AMP UNLDING", "HI AMP HOLD   ", "HI DIS TMP HLD", "HG BYPASS UNLD", "HG BYPASS HOLD", "HI WATER HOLD ", "DEFROST EVAP#1", "DRIP DOWN #1  ", 
                                                                 "DEFROST EVAP#2", "DRIP DOWN #2  ", "DEF-START COMP", "DEF-PUMP DOWN ", "DEFROST COILS ", "DEF-AIR NORMAL", "DEF-AIR HOTGAS", "CMP OFF/D-DOWN", "CMP OFF/DefAIR", 
                                                                                                                                                                                  };

 /*07*/public static final String compressorStatusShortTexts       [] = { "LOST IO LOCKED", "CMP LOCKED OUT", "SWITCHED OFF  ", "CMP PUMP DOWN ", "CMP ANTICYCLE ", "CMP OFF/READY ", "OIL PMP LUBING", "CMP IS RUNNING", "CMP UNLOADED  ", "UNLD1/HGBP OFF",
                                                                 "PART LOADED   ", "CMP IS HOLDING", "CMP IS LOADING", "CMP IS UNLDING", "CMP IS AT 100%", "FAST UNLOADING", "LO SUCT UNLOAD", "LO SUCT HOLD  ", "HI DISC UNLOAD", "HI DISC HOLD  ", 
                                                                 "SAFETY TRIPPED", "LO TEMP UNLOAD", "LO TEMP HOLD  ", "HI AMP HOLD   ", "HI DIS TMP HLD", "CMP IS AT 40% ", "CMP IS AT 70% ", "HI WATER HOLD ", 
                                                                                                                                                                                  };

 /*08*/public static final String shortLoadStateTexts              [] = { "LOST IO", "LOCKOUT", "STOPPED", "PMP DWN", "ANTICYC", "OFF    ", "LUBE   ", "RUNNING", "UNLDED ", "HG LOAD", "PART LD", "HOLDING", "LOADING", "UNLDING", "LOADED ", "SUC HLD", "DIS HLD", "SAFETY ", "AMP HLD", "LOADLIM", "DEFROST",  };

 /*09*/public static final String compressorStatusFullTexts        [] = { "LOST IO LOCKED", "CMP LOCKED OUT", "SWITCHED OFF  ", "UNLD & PMPDWN ", "CMP ANTICYCLE ", "CMP OFF/READY ", "OIL PMP LUBING", "CMP IN STARTUP", "CMP UNLOADED  ", "CMP UNLD STEP1",
                                                                 "CMP UNLD STEP2", "CMP IS HOLDING", "CMP IS LOADING", "CMP IS UNLDING", "CMP IS RUNNING", "FAST UNLOADING", "LO SUCT UNLOAD", "LO SUCT HOLD  ", "HI DISC UNLOAD", "HI DISC HOLD  ", 
                                                                 "SAFETY TRIPPED", "LO TEMP UNLOAD", "HI AMP UNLDING", "HI AMP HOLD   ", "HI DIS TMP HLD", "CMP IS AT 40% ", "CMP IS AT 70% ", "HI WATER HOLD ", "DEFROST EVAP#1", "DRIP DOWN #1  ", 
                                                                 "DEFROST EVAP#2", "DRIP DOWN #2  ", "DEF-START COMP", "DEF-PUMP DOWN ", "DEFROST COILS ", "DEF-AIR NORMAL", "DEF-AIR HOTGAS", "CMP OFF/D-DOWN", "CMP OFF/DefAIR", "DEFcmp&val OFF", 
                                                                 "LO TEMP UNLOAD", "LO TEMP HOLD  ", "HI TEMP HOLD  ", 
                                                                                                                                                                                  };

 /*10*/public static final String operatingModeTexts               [] = { "COOLING", "ICE MAKING", "HEATING", "DEHUMID", "VENT ONLY", "DEHUMID", "OFF    ", "SWITCHING MODES", "COOLING w/HEAT", "HEATING w/COOL", "DEFROSTING    ",
                                                                                                                                                                                  };

 /*11*/public static final String occupancyModeTexts               [] = { "OCCUPIED", "UNOCCUPIED", "OVERIDE", "SCHEDULE", "GENERATOR", "OCCUP AUTO", "UNOCC AUTO", "OVRRD AUTO", "SCHED AUTO", "GENER AUTO", 
                                                                         "OCCUP HAND", "UNOCC HAND", "OVRRD HAND", "SCHED HAND", "GENER HAND", "OCCUP OFF", "UNOCC OFF", "OVRRD OFF", "SCHED OFF", "GENER OFF",
                                                                                                                                                                                  };

 /*12*/public static final String valveStatusTexts                 [] = { "LOCKED OUT", "IS CLOSED ", "PRE-PMPDWN", "IN STARTUP", "AT 100%   ", "IS HOLDING", "IS OPENING", "IS CLOSING", "LOW SPRHT ", "OPENING 4x", "OPENING 2x", "LO PSI OPN", "CLOSING 2x", "CLOSING 4x", "HI LVL CLS", "IS MOP CLS", "IS MOP HLD", "IS MDP CLS", "LO PSI CLS", "LO LVL CLS",
                                                                         "ROC CLSING", "ROC CLS 2x", "ROC OPNING", "ROC OPN 2x", "ACCEL. HLD", "DECEL. HLD", "ROC HOLD  ", "RocClosing", "RocOpening", "MAX HOLD  ", "MIN HOLD  ", "MAX SAVE  ", "MIN SAVE  ", "HD >T EsLo", "HD <T EsHi", "HD >T EsLo",
                                                                         "HD <T EsLo", "HD Es 0or1", "HD Sh = T ", "HD >T Rc=0", "HD <T Rc=0", "OP >T ShHi", "OP <T EsHi", "OP >T EsHi", "OP >T SsHi", "OP <T SsHi", "OP6NOTUSED", "OP >T St=5", "OP <T St=5", "CL >T EsHi", "CL <T ShLo",
                                                                         "CL3NOTUSED", "CL <T EsHi", "CL <T InZn", "CL6NOTUSED", "CL >T St=5", "CL <T St=5", "HD >T RcSm", "HD <T RcSm", "HD >T InDb", "HD Sh InZn", "HD <T RcHi", "HD <T SuLo", "HD IN MOP ", "HD >T RcHi", "OP <T RcLg", "OP >T ShZ3", "OP >T ShZ2", 
                                                                         "OP >T RcSm", "OP <T SuLo", "OP >T ShHi", "OP >T Rc=0", "OP IZ ShUp", "CL >T RcLg", "CL <T RcHi", "CL <T RcSm", "CL <T Rc=0", "CL <T ShLo", "CL IZ ShDn", "CL >T RcSm", "LoSprhtHld",
                                                                                                                                                                                  };

 /*13*/public static final String valveStatusApproachTexts         [] = { "LOCKED OUT", "IS CLOSED ", "PRE-PMPDWN", "IN STARTUP", "AT 100%   ", "IS HOLDING", "IS OPENING", "IS CLOSING", "LOW APPRCH", "OPENING 4x", "OPENING 2x", "LO PSI OPN", "CLOSING 2x", "CLOSING 4x", "HI LVL CLS", "IS MOP CLS", "IS MOP HLD", "IS MDP CLS", "LO PSI CLS", "LO LVL CLS",
                                                                         "ROC CLSING", "ROC CLS 2x", "ROC OPNING", "ROC OPN 2x", "ACCEL. HLD", "DECEL. HLD", "ROC HOLD  ", "RocClosing", "RocOpening", "MAX HOLD  ", "MIN HOLD  ", "MAX SAVE  ", "MIN SAVE  ", "HD >T EsLo", "HD <T EsHi", "HD >T EsLo",
                                                                         "HD <T EsLo", "HD Es 0or1", "HD Ap = T ", "HD >T Rc=0", "HD <T Rc=0", "OP >T ApHi", "OP <T EsHi", "OP >T EsHi", "OP4NOTUSED", "OP5NOTUSED", "OP6NOTUSED", "OP >T St=5", "OP <T St=5", "CL >T EsHi", "CL <T ApLo",
                                                                         "CL3NOTUSED", "CL <T EsHi", "CL5NOTUSED", "CL6NOTUSED", "CL >T St=5", "CL <T St=5", "HD >T RcSm", "HD <T RcSm", "HD Ap InDb", "HD Ap InZn", "OP <T RcLg", "OP >T ApHi", "OP >T ApSm", "OP >T Rc=0", "CL >T RcLg", "CL <T RcHi", "CL <T RcSm",
                                                                         "CL <T Rc=0",
                                                                                                                                                                                  };

 /*14*/public static final String valveStatusSprhtTexts            [] = { "LOCKED OUT", "IS CLOSED ", "PRE-PMPDWN", "IN STARTUP", "AT 100%   ", "IS HOLDING", "IS OPENING", "IS CLOSING", "LOW SPRHT ", "OPENING 4x", "OPENING 2x", "LO PSI OPN", "CLOSING 2x", "CLOSING 4x", "HI LVL CLS", "IS MOP CLS", "IS MOP HLD", "IS MDP CLS", "LO PSI CLS", "LO LVL CLS",
                                                                         "ROC CLSING", "ROC CLS 2x", "ROC OPNING", "ROC OPN 2x", "ACCEL. HLD", "DECEL. HLD", "ROC HOLD  ", "RocClosing", "RocOpening", "MAX HOLD  ", "MIN HOLD  ", "MAX SAVE  ", "MIN SAVE  ", "HD >T EsLo", "HD <T EsHi", "HD >T EsLo",
                                                                         "HD <T EsLo", "HD Es 0or1", "HD Sh = T ", "HD >T Rc=0", "HD <T Rc=0", "OP >T ShHi", "OP <T EsHi", "OP >T EsHi", "OP4NOTUSED", "OP5NOTUSED", "OP6NOTUSED", "OP >T St=5", "OP <T St=5", "CL >T EsHi", "CL <T ShLo",
                                                                         "CL3NOTUSED", "CL <T EsHi", "CL5NOTUSED", "CL6NOTUSED", "CL >T St=5", "CL <T St=5", "HD >T RcSm", "HD <T RcSm", "HD Sh InDb", "HD Sh InZn", "OP <T RcLg", "OP >T ShHi", "OP >T ShSm", "OP >T Rc=0", "CL >T RcLg", "CL <T RcHi", "CL <T RcSm",
                                                                         "CL <T Rc=0",
                                                                                                                                                                                  };

 /*15*/public static final String valveStatusApproachAltTexts      [] = { "LOCKED OUT", "IS CLOSED ", "PRE-PMPDWN", "IN STARTUP", "AT 100%   ", "IS HOLDING", "IS OPENING", "IS CLOSING", "LOW APPRCH", "OPENING 4x", "OPENING 2x", "LO PSI OPN", "CLOSING 2x", "CLOSING 4x", "HI LVL CLS", "IS MOP CLS", "IS MOP HLD", "IS MDP CLS", "LO PSI CLS", "LO LVL CLS",
                                                                         "ROC CLSING", "ROC CLS 2x", "ROC OPNING", "ROC OPN 2x", "ACCEL. HLD", "DECEL. HLD", "ROC HOLD  ", "RocClosing", "RocOpening", "MAX HOLD  ", "MIN HOLD  ", "MAX SAVE  ", "MIN SAVE  ", "HD >T EsLo", "HD <T EsHi", "HD >T EsLo",
                                                                         "HD <T EsLo", "HD Es 0or1", "HD Ap = T ", "HD >T Rc=0", "HD <T Rc=0", "OP >T ApHi", "OP <T EsHi", "OP >T EsHi", "OP4NOTUSED", "OP5NOTUSED", "OP6NOTUSED", "OP >T St=5", "OP <T St=5", "CL >T EsHi", "CL <T ApLo",
                                                                         "CL3NOTUSED", "CL <T EsHi", "CL5NOTUSED", "CL6NOTUSED", "CL >T St=5", "CL <T St=5", "HD >T RcSm", "HD <T RcSm", "HD Ap InDb", "HD Ap InZn", "OP <T RcLg", "OP >T ApHi", "OP >T ApSm", "OP >T Rc=0", "CL >T RcLg", "CL <T RcHi", "CL <T RcSm",
                                                                         "CL <T Rc=0",
                                                                                                                                                                                  };

 /*16*/public static final String valveStatusShortTexts            [] = { "LOCKED OUT", "IS CLOSED ", "PRE-PMPDWN", "IN STARTUP", "AT 100%   ", "IS HOLDING", "IS OPENING", "IS CLOSING", "LOW SPRHT ", "HIGH SUCT ",
                                                                                                                                                                                  };

 /*17*/public static final String refrigerantNames                 [] = { "UNKNOWN", "R22"       , "R134a"   , "R407C"   , "R410A"   , "R404A"   , "R717Am"  , "R12  "   , "R507 "  , "R11"    , 
                                                                  /*10*/         "R422D"  , "R500"   , "R502"   , "R744-CO2", "R123"   , "R508B"  , "R422B"   , "R438A"  , "R113"    , "R407A"       ,
                                                                  /*20*/         "R417A"     , "R423A"   , "R402A"  , "1234ze"   , "R114"   , "R290"   , "R600a"   , "R421a"  , "R448A"    , "R449A"       ,
                                                                  /*30*/         "R424A"     , "R290/R600A" , "R513A" , "R453A"   , "R427A"  , "R458A"  
                                                                             , "R434A"
                                                                  ,"R407F"       ,"R1234YF"  ,"R454C"   ,"R454B"     ,"R470A"  ,"R1233zd" 
                                                                  ,"R454A"       ,"R455A"    ,"R245FA"  ,"R515B"     ,"R32"
                                                                  ,"UNKNOWN"
                                                                                                                                                                                  };


 /*18*/public static final String unitAlarmTexts                   [] = { "UNIT IN LOST I/O", "UNIT IN LOCKOUT ", "UNIT IN POWER UP", "UNIT-NORMAL RUN ", "DEVICE LOST LOCKOUT", 
                                                                                                                                                                                  };

 /*19*/public static final String reheatModeTexts                  [] = { "   OFF", "  COOL", "REHEAT", 
                                                                                                                                                                                  };

 /*20*/public static final String loopStatusTexts                  [] = { "LOOP STOPPED  ", "LOOP STOP SW  ", "LOOP STOP SCH ", "LOOP STOP PEAK", "LOOP PRE PEAK", "LOOP POST PEAK ", "LOOP STOP AMB ", "LOOP NORMAL   ", "LOOP OVER RIDE", "LOOP AMB/PUMPS", "LOOP SI FAULT ", "LOOP DEVICE FAULT ", 
                                                                                                                                                                                  };

 /*21*/public static final String pumpStatusTexts                  [] = { "PMP FAILURE   ", "PMP ANTI-CYCLE", "ALL PUMPS OFF ", "PMPS UNLOADING", "MAX PUMPS ON  ", "PUMPS LOADING ", "PUMP FORCED ON",
                                                                                                                                                                                  };

 /*22*/public static final String pumpStateShortTexts              [] = { "FAILED  ", "ANTI-CYC", "OFF     ", "ON      ", "ON      ", "Wantd ON", "FORCEon ", 
                                                                                                                                                                                  };

 /*23*/public static final String fanStatusTexts                   [] = { "FAN FAILURE   ", "FAN ANTI-CYCLE", "ALL FANS OFF  ", "FANS UNLOADING", "MAX FANS ON   ", "FANS LOADING  ", "FAN FORCED ON",
                                                                                                                                                                                  };

 /*24*/public static final String coolHeatStageTexts               [] = { "ALL STAGES OFF", "COOL-HOLDING  ", "COOL-ROC HOLDG", "COOL-TMP HOLDG", "COOL-UNLOADG  ", "COOL-ROC UNLDG", "COOL-LOADING  ", "HEAT-HOLDING  ", "HEAT-ROC HOLDG", "HEAT-TMP HOLDG", "HEAT-UNLOADING", "HEAT-ROC UNLDG", "HEAT-LOADING  ", "MAKING ICE    ",
                                                                                                                                                                                  };

 /*25*/public static final String relayStateTexts                  [] = { "OFF     ", "Wantd ON", "FAILED  ", "ON      ",
                                                                                                                                                                                  };

 /*26*/public static final String armedStateTexts                  [] = { "START UP    ", "UNARMED     ", "PRE-ARMED   ", "ARMED       ", "TRIPPED     ", "ALARM       ", "NOT READY   ", "NOT INSTALED",
                                                                                                                                                                                  };

 /*27*/public static final String unitStateTexts                   [] = { "START UP    ", "NO FLOW SFTY", "LCKOUT SUCT1", "LCKOUT SUCT2","LCKOUT DISC1", "LCKOUT DISC2", "UNIT OFF    ", "FAN ONLY    ", "PRE-COOL    ", "COOL STG1   ", "COOL STG2   ", "PRE-HEAT    ", "HEAT STG1   ", "HEAT STG2   ", "AUX HEAT    ", "EMER HEAT   ", "POST FAN    ", "NOT INSTLD  ", "FIRE ALM OFF",
                                                                                                                                                                                  };

 /*28*/public static final String occupancyTexts                   [] = { "UNOCCUPIED   ", "OCCUPIED     ", "LM UNOCCUPIED", "LM OCCUPIED  ", "VACATION     ", "DOOR/WIN OPEN", "FIRE ALM OFF ", 
                                                                                                                                                                                  };

 /*29*/public static final String scheduleStateTexts               [] = { "START UP    ", "SCH-ON T/OFF", "SCH-ON T/ ON", "SCHOFF T/OFF", "SCHOFF T/ ON", "VACA/TMP OFF", "VACA/TMP ON ", "PEAK/TMP OFF", "PEAK/SLPE ON", "NOT INSTALED",
                                                                                                                                                                                  };

 /*30*/public static final String pumpPowerStateTexts              [] = { "START UP    ", "PUMP OFF    ", "PUMP ON     ", "NOT INSTALED",
                                                                                                                                                                                  };

 /*31*/public static final String chillerStateTexts                [] = { "POWERUP", "LOST IO", "LOCKOUT", "LOSTCHL", "NO FLW ", "AMB OFF", "ENTHLPY", "OFF    ", "PUMP ON", "FREEZE ", "FRZ&CHL", "CHILLER", "CHL&ICE", "ICE    ", "PMP OFF",
                                                                                                                                                                                  };

       private static final String loadManagementTexts              [] = { "LDMGT NOT ACTIVE", "LDMGT CUR ACTIVE",
                                                                                                                                                                                  };

       private static final String valvePositionShortTexts          [] = { "POWERUP", "LOST IO", "LOCKOUT", "SAFETY ", "DISABLE", "HOLDING", "CLOSED ", "CLOSING", "OPENING", "OPENED ",
                                                                                                                                                                                  };

 /*32*/public static final String unitPowerStateLongTexts          [] = { "UNIT IN POWER UP", "UNIT SUMP DUMP  ", "UNIT I/O LOST   ", "UNIT IN LOCKOUT ", "UNIT SWITCH OFF ", "UNIT OFF HUM/TMP", "UNIT IN START UP", "UNIT NORMAL RUN ", "UNIT OFF HI HUMD", "UNIT OFF LO TEMP", "UNIT FREEZE OFF ","UNIT HEADR FLUSH",  
                                                                                                                                                                                  };

 /*33*/public static final String pumpStatusLongTexts              [] = { "PUMP IS N / A ", "LOST IO LOCK  ", "PUMP LOCK OUT ", "PUMP SAFETY   ", "PUMP DISABLED ", "PUMP ANTICYCLE", "PUMP IS OFF   ", "PMP OFF LO WTR", "OFF FLOAT DELY", "PUMP IS ON    ", "PMP ON ADD WTR", "ON FLOAT DELAY",
                                                                                                                                                                                  };

 /*34*/public static final String sumpStateTexts                   [] = { "SUMP HOLDING  ", "SUMP OFF & ADD", "SUMP ON & ADD ", "SUMP DRAINING ", "SUMP REFRESH'G",
                                                                                                                                                                                  };

 /*35*/public static final String conductivityStateTexts           [] = { "CONDUCT'Y NO TST", "CONDUCT'Y NORMAL", "CONDUCT'Y HIGH  ", "CONDUCT'Y LOW   ",
                                                                                                                                                                                  };

 /*36*/public static final String unitStateLongTexts               [] = { "UNIT IN POWER UP", "POWER LOSS DELAY", "NO RUN- I/O LOST", "UNIT IN LOCKOUT ",    "  UNIT IS OFF   ", "UNIT IS HOLDING ", "UNIT UNLDNG-VANE", "UNIT LOADNG-VANE", "OFF-SMOKE ALARM ", "RUN/STOP SW OFF ", " SCHEDULED OFF  ", "OFF-NO FLOW(s)  ",  "OFF-NO COND FLOW", "  AMBIENT OFF   ", "PROCESS HEAT OFF", "UNIT IS UNLOADED", " UNIT IS LOADED ", "OFF TMP-ICE MADE",
                                                                                 "ECONOMIZER ONLY ", "VaneOpen-SpdHold", "UNIT SMOKE UNLDG", "UNIT OFF UNLDING", "UNIT DMD UNLDING", "UNIT HEAT UNLDNG", "UNIT UNLDNG-VFD ", "UNIT LOADNG-VFD ", "CMP RAMPING UP  ", "CLOSING BYP VLV ", "FACTORY STARTUP ", "MAXIMUM RUN TIME",
                                                                                 "SWITCHING MODES ", "OFF-FIRE ALARM  ", "UNIT HEAT HOLDG " , "CMP SPD OPTIMIZE", "UNUSED STATE    ", "RS-STARTING COMP ", "RS-LOADING      ", "RS-HOLDING      ", "UNIT IS OFF/TEMP"  , "UNKNOWN         ", "Voltage CTL OFF ", "Voltage CTL IGV ", "Voltage CTL SPD " ,
                                                                                 "MB DEVICE OFFLINE",
                                                                                                                                                                                  };

 /*37*/public static final String compressorStateTextsA            [] = { "POST OIL LUBE " , "CMP LOCKED OUT", "SWITCHED OFF  ", "CmpShuttingOFF", "CMP ANTICYCLE ", "CMP OFF/READY ", "OIL PMP LUBING", "CMP IN STARTUP", "CMP UNLOADED  ", "CMP DECR SPEED", "CMP INCR SPEED", "CMP IS HOLDING", "CMP OPEN VANES", "CMP CLOSE VANE", "CMP IS RUNNING", "FAST UNLOADING", "LO SUCT UNLOAD", "LO SUCT HOLD  ", "HI DISC UNLOAD", "HI DISC HOLD  ", "SAFETY TRIPPED", "LO TEMP UNLOAD", "LO TEMP HOLD  ", "HI AMP HOLD   ", "HI DIS TMP HLD", "SURGE INCR SPD", "SURGE CLS VANE", "HI WATER HOLD ",
                                                                                 "EXTRA 70% STEP",  "OFF-LO OIL TMP","HI AMP UNLDING",  "DEF PREPMP OUT", "DEFROSTING    ", "DEF PUMP DOWN ", "HI TEMP UNLOAD", "HI TEMP HOLD  ",  
                                                                                                                                                                                  };

 /*38*/public static final String compressorStateTextsB            [] = { "POST OIL LUBE " , "CMP LOCKED OUT", "SWITCHED OFF  ", "CmpShuttingOFF", "CMP ANTICYCLE ", "CMP OFF/READY ", "OIL PMP LUBING", "CMP IN STARTUP", "CMP UNLOADED  ", "CMP DECR SPEED", "CMP INCR SPEED", "CMP IS HOLDING", "CMP OPEN VANES", "CMP CLOSE VANE", "CMP IS RUNNING", "FAST UNLOADING", "LO SUCT UNLOAD", "LO SUCT HOLD  ", "HI DISC UNLOAD", "HI DISC HOLD  ", "SAFETY TRIPPED", "LO TEMP UNLOAD", "LO TEMP HOLD  ", "HI AMP HOLD   ", "HI DIS TMP HLD", "SURGE CONTROL", "SURGE CLS VANE", "HI WATER HOLD ",
                                                                                 "EXTRA 70% STEP",  "OFF-LO OIL TMP","HI AMP UNLDING",  "DEF PREPMP OUT", "DEFROSTING    ", "DEF PUMP DOWN ", "HI TEMP UNLOAD", "HI TEMP HOLD  ", "SCROLL STEP 1 ", "SCROLL STEP 2 ", "SCROLL STEP 3 ", "SCROLL STEP 4 ", "ON OIL RECOV. ", "WAIT P-RATIO  ", "CMP GROUP OFF ", "CLOSING VANES ", "TimingVaneOpn ", "TimingVaneCls ", "HI VFD TmpUnld", "HI VFD TmpHold", "", "", "", "", "", "MB DEVICE OFFLINE",  
                                                                                                                                                                                  };

 /*39*/public static final String monthNames              [] = { "N/A", "January", "February", "March", "April", "May", "June", "July", "August ", "September", "October", "November", "December",
                                                                                                                                                                                  };

 /*40*/public static final String dayNamesHolidayFirst    [] = { "Holiday", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday",
                                                                                                                                                                                  };

 /*41*/public static final String dayNames                [] = {  "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Holiday",
                                                                                                                                                                                  };


 /*42*/public static final String purgeStateTexts           [] = { "COOLING ", "OFF       ", "FILL/PURGE", "LOCKED OUT",
                                                                                                                                                                                  };

 /*43*/private static final String heatModeTexts             [] = { "HEAT IN POWER UP", "POWER LOSS DELAY", "NO RUN- I/O LOST", "HEAT IS LOCKOUT ",  "  HEAT IS OFF   ", "HEAT IS HOLDING ", "HEAT UNLOADING  ", "HEAT IS LOADING ", "OFF-SMOKE ALARM ", "RUN/STOP SW OFF ", " SCHEDULED OFF  ", "OFF-NO FLOW(s)  ",  "OFF-NO COND FLOW", "  AMBIENT OFF   ", "PROCESS HEAT OFF", "HEAT IS UNLOADED", " HEAT IS LOADED ", "OFF TMP-ICE MADE",
                                                                                  "ECONOMIZER ONLY ", "SWITCHING MODES ","HEAT SMOKE UNLDG", "HEAT OFF UNLDING", "HEAT DMD UNLDING", "HEAT UNLOADNG   ",
                                                                                                                                                                                  };

 /*44*/private static final String coolModeTexts             [] = { "COOL IN POWER UP", "POWER LOSS DELAY", "NO RUN- I/O LOST", "COOL IS LOCKOUT ",  "  COOL IS OFF   ", "COOL IS HOLDING ", "COOL UNLOADING  ", "COOL IS LOADING ", "OFF-SMOKE ALARM ", "RUN/STOP SW OFF ", " SCHEDULED OFF  ", "OFF-NO FLOW(s)  ",  "OFF-NO COND FLOW", "  AMBIENT OFF   ", "PROCESS COOL OFF", "COOL IS UNLOADED", " COOL IS LOADED ", "OFF TMP-ICE MADE",
                                                                                   "ECONOMIZER ONLY ", "SWITCHING MODES ","COOL SMOKE UNLDG", "COOL OFF UNLDING", "COOL DMD UNLDING", "COOL HEAT UNLDNG",
                                                                                                                                                                                  };

 /*45*/private static final String pumpDownTexts             [] = { "                    ", "   PUMPING DOWN     ", "   READY TO START   " , "F/P NOT READY HI TMP", "  F/P OK to START   ", "     HOLD TEMP      ", "     HOLD PSI       ", "  HOLD TEMP & PSI   ",
                                                                                                                                                                                  };

 /*46*/public static final String pumpsStateTexts           [] = { " PUMPS STOPPED  ", " PUMPS ALL OFF  ", " PUMPS HOLDING  ", "PUMPS UNLOADING ", " PUMPS LOADING  ", " PUMPS MAX ON   ",     
                                                                                                                                                                                  };

 /*47*/public static final String pumpOffStateTexts         [] = { " PUMP OFF  ", " PUMP ON   ", " OFF A-CYC", " OFF FAULT", " OFF LOamp", " OFF HIamp", " OFF FLOW ",                                                                                            
                                                                                                                                                                                  };

 /*48*/public static final String boilerStateTexts          [] = { " BOILER STOPPED  ", " BOILER ALL OFF  " , " BOILER HOLDING  ", "BOILER UNLOADING ", " BOILER LOADING  ", " BOILER MAX ON   ", " BOILER NO FLOW  ", "BOILER SCH'D OFF ", " BOILER AMB OFF  ",   
                                                                                                                                                                                  };

 /*49*/public static final String stpStateTexts             [] = { " STP swOFF ", " STP OFF   ", " STP ON    ", " STP A-CYC ", " STP FAULT ",                                                                                                                                                                              
                                                                                                                                                                                  };

 /*50*/public static final String cllcStateTexts            [] = { "   CLLC OFF    ", " CLLC UNSTABLE ", "  CLLC STABLE  ",
                                                                                                                                                                                  };

 /*51*/public static final String valveStateTexts           [] = { " VALVE OPENING  ", " VALVE CLOSING  ", "  VALVE HOLD    ", "ZONE 1 VLV HOLDG","ZONE 2 VLV HOLDG","ZONE 2 VLV OPENG", "ZONE 2 VLV CLOSG","ZONE 3 VLV HOLDG","ZONE 3 VLV OPENG", "ZONE 3 VLV CLOSG", "ZONE 4 VLV HOLDG", "ZONE 4 VLV OPENG", "ZONE 4 VLV CLOSG",  "VLV OPEN TO 100%",
                                                                          "VLV CLOSED TO 0%", "VLV MAX OPENING ", "VLV MIN OPENING ",
                                                                                                                                                                                  };

 /*52*/public static final String oilRecoveryStateTexts    []    = { " OIL REC OFF ", " OIL REC VENT", " OIL REC POT ", " OIL REC CHG ", " OIL REC DLY ",
                                                                                                                                                                                  };

 /*53*/public static final String chillerLockoutTexts      []    = { "LOST I/O COMMUN.", "SAFETY LOCK OUT ", "SAFETY TRIPPED  ", "POWER UP DELAY  ", "OFF-READY TO RUN", "OFF BY SCHEDULE ", "START PROCEDURE ", "STARTING THE FAN", "FAN ON-AMB LKOUT", "STAGING OFF CMPs",
                                                                             "HOLDING THE CMPs", "STAGING ON COMPs", "STAGING HEATERS ", "ALL CMPS ARE OFF", "ALL CMPS ARE ON ",
                                                                                                                                                                                  };

 /*54*/public static final String compressorLockoutTexts   []    = { "CMP LOCKED OUT", "CMP SAFETY OFF", "CMP SWITCH OFF", "CMP IN ANTICYC", "CMP OFF-READY ", "CMP IN PUMPDWN", "CMP ON w/HGBP ", "CMP ON 100%   ", "CMP UNL HI PSI",
                                                                                                                                                                                  };

 /*55*/public static final String modeTexts                []    = { "   OFF", "  COOL", " DEHUM", "  HEAT", "PMPDWN"
                                                                                                                                                                                  };

 /*56*/public static final String operatingModeNames       []    = { "COOL MODE ", "DEHUM MODE", "HEAT MODE ", "STOPPED   ", "PUMP DOWN " ,
                                                                                                                                                                                  };

       private static final String burnerStateTexts         []    = { "HEAT INIT ", "IGNITION  ", "WARMING UP", "OPERATING ", "UNLDING AZ", "LOADING AZ", "HOLDING AZ", "UNLDING BZ", "LOADING BZ", "HOLDING BZ", "UNLDING IZ", "LOADING IZ", "HOLDING IZ",
                                                                             "UNLOAD ROC", "LOAD ROC  ", "HOLD ROC  ", "OFF& READY", "DISABLED  ", "NO FLOW   ", "LOCKED OUT",
                                                                                                                                                                                  };

 /*57*/public static final String cpmStateTexts            []    = { "CPM POWER UP DLY", "CPM MCS I/O LOST", "CPM LOCKED OUT  ", "CPM OFF:SCHEDULE", "CPM OFF:  DEMAND", "CPM OFF:SWITCHED", "CPM ON:PUMP ONLY", "CPM ON: COOLING ", "CPM ON: HEATING ", "NO PUMPS-DISABLE", "PUMP&TWRS ACTIVE", "CPM HEAT RECOV  ", "CPM ON: HEATING & COOLING",
                                                                                                                                                                                  };

 /*58*/public static final String chillerStateAltTexts     []    = { "CHL IN ALARM OFF", "CHL SWITCHED OFF", "CHL SWITCHED ON", "CHL OFF/READY   ", "CHL IS ON       ", "CHL OPENING VLVE", "CHL WAITING:FLOW", "OFF:NO PMP AVAIL", "CHL STAGING OFF", "CHL STAGING ON", "CHL OFFLINE   ", "CHL OFF/VLVs OPN", "CHL OFF/CLS VLVs", "CHL ON CMPs DSBL", "CHL DISABLED", "CHL LOCKOUT", "CHL VLV FAILED", "CHL ERROR"
                                                                                                                                                                                  };

 /*59*/public static final String groupPumpStateTexts      []    = { "PUMP GROUP RDY", "UNLD OVER ZONE", "LOAD OVER ZONE", "UNLD UNDR ZONE", "LOAD UNDR ZONE", "HOLDNG IN ZONE", "UNLD HIGH ROC ", "LOAD HIGH ROC ", "HOLD HIGH ROC ", "STAGE UP HOLD ", "STAGING DELAY ", "FULLY LOADED  ", "FULLY UNLOADED", "PUMPS DISABLED", "NEED VALVE PRF", "OFF AND READY ", "LOCKED OUT    ", "NO GROUP FLOW ", "POST DELAY    ",
                                                                                                                                                                                  };

 /*60*/public static final String towerGroupStateTexts     []    = { "COOL TWR READY", "UNLD OVER ZONE", "LOAD OVER ZONE", "UNLD UNDR ZONE", "LOAD UNDR ZONE", "HOLDNG IN ZONE", "UNLD HIGH ROC ", "LOAD HIGH ROC ", "HOLD HIGH ROC ", "STAGE UP HOLD ", "STAGING DELAY ", "FULLY LOADED  ", "FULLY UNLOADED", "GROUP DISABLED", "WATNG FOR PUMP", "OFF AND READY ", "LOCKED OUT    ", "NO GROUP FLOW ", "POST DELAY    ",
                                                                                                                                                                                  };

 /*61*/public static final String pumpOffStateAltTexts     []    = { "PUMP OFF      ", "PUMP ON       " , "PUMP OFF A-CYC", "PUMP OFF FAULT", "PUMP OFF LOamp", "PUMP OFF HIamp", "PUMP OFF FLOW ", "PUMP DISABLED ", 
                                                                                                                                                                                  };

 /*62*/public static final String condenserStateTexts      []    = { "COND LOCKOUT  ", "COND FLOW SFTY", "VLV PROOF SFTY", "COND DISABLED ", "COND ON       ", "COND OFF      ", "OPENING VALVE ", "COND OFF: FLOW", "NO PUMPS AVAIL",
                                                                                                                                                                                  };

 /*63*/public static final String cpmZoneStateTexts        []    = { "CPM ACTIVE    ", "OVR ZONE UNLD ", "OVR ZONE LOAD ", "UNDR ZONE UNLD", "UNDR ZONE LOAD", "IN ZONE HOLD  ", "HIGH ROC UNLD ", "HIGH ROC LOAD ", "HIGH ROC HOLD ", "STAGE UP HOLD ", "WAIT FOR STAGE", "FULLY LOADED  ", "FULLY UNLOADED", "CPM DISABLED  ", "OFF AND READY ",
                                                                                                                                                                                  };

 /*64*/public static final String occupancyShortTexts        []  = { "OCCUPIED   ", "UNOCCUPIED ", "OVERRIDE   ",                                        
                                                                                                                                                                                  };

    // upper value of each step when the range 0..255 is split into 2, 4, 8, 16, 32 or 64 equal steps
       private static final int stepThresholds2  [] = { 127, 255 };
       /**
        * Four steps 64 wide: entry k equals 64k + 63. A value of 100 falls under 127, position 1,
        * which covers 64..127.
        */
       private static final int stepThresholds4  [] = { 63, 127, 191, 255 };
       /**
        * Eight steps 32 wide: entry k equals 32k + 31. Position 3 is 127, so 96..127 is the fourth
        * step and 128 starts the fifth, ending at 159.
        */
       private static final int stepThresholds8  [] = { 31, 63, 95, 127, 159, 191, 223, 255 };
       /**
        * Sixteen steps 16 wide: entry k equals 16k + 15. A value of 200 lies in 192..207, so its
        * bound is 207 at position 12.
        */
       private static final int stepThresholds16 [] = { 15, 31, 47, 63, 79, 95, 111, 127, 143, 159, 175, 191, 207, 223, 239, 255 };
       /**
        * Thirty-two steps 8 wide: entry k equals 8k + 7. The list continues on the next line, with
        * 183 at position 22, and ends with 255 at position 31. The total count must stay 32 for
        * the last entry to equal 255.
        */
       private static final int stepThresholds32 [] = { 7, 15, 23, 31, 39, 47, 55, 63, 71, 79, 87, 95, 103, 111, 119, 127, 135, 143, 151, 159, 167, 175,
                                                        183, 191, 199, 207, 215, 223, 231, 239, 247, 255 };
       /**
        * Sixty-four steps 4 wide: entry k equals 4k + 3, spread over three lines that together
        * must hold exactly 64 values. A value of 130 lies in 128..131, so its bound is 131 at
        * position 32. Every table ends at 255, and each holds as many entries as it has steps.
        */
       private static final int stepThresholds64 [] = { 3, 7, 11, 15, 19, 23, 27, 31, 35, 39, 43, 47, 51, 55, 59, 63, 67, 71, 75, 79, 83, 87, 91, 95, 99,
                                                        103, 107, 111, 115, 119, 123, 127, 131, 135, 139, 143, 147, 151, 155, 159, 163, 167, 171, 175, 179, 183,
                                                        187, 191, 195, 199, 203, 207, 211, 215, 219, 223, 227, 231, 235, 239, 243, 247, 251, 255 };

 /*65*/public static final String alertMessages                  [] = { "Locked out - cycle power to restart"                
                                                                    , "System in reset state"                              
                                                                    , "Ramping up"                                         
                                                                    , "Partial vane operation"                             
                                                                    , "Normal Operation"                                   
                                                                    , "At max capacity"                                    
                                                                    , "At min IGV position"                                
                                                                    , "Demand applied, awaiting interlock closure"         
                                                                    , "Awaiting demand toggle to reset fault"              
                                                                    , "Above drive temperature limit - waiting to cool down"
                                                                    , "Below estimated minimum speed"                      
                                                                    , "Unknown"                                            
                                                                                                                                                                                  };

 /*66*/public static final String driveModeTexts                 [] = { "OFF", "VFD", "DOL", "EMG",                                                                                                                                      
                                                                                                                                                                                  };

 /*67*/public static final String regenStateTexts          [] = { "SWITCHED OFF  ", "FLOAT FAULT   ", "M-PRG OFF     ", "M-PRG RUNNING ", "A-PRG OFF     ", "A-PRG RUNNING ", "FAULT EXS TIME", "ADAPTIVE OFF  ", "ADAPTIVE ON   ", "REGEN HEATING ", "REGEN COOL DWN", "REGEN HI TEMP ",
                                                                                                                                                                                  };


 /*68*/   public static final String coolLockoutTexts             [] = { "Cool Lockout", "Cool Safety Tripped", "Cool Disabled", "Cool Off", "Cool On",
                                                                                                                                                                                  };

 /*69*/  public static final String heatLockoutTexts             [] = { "Heat Lockout", "Heat Safety Tripped", "Heat Disabled", "Heat Off", "Heat On",
                                                                                                                                                                                  };

} // end class
