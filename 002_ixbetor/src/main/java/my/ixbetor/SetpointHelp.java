/*
 * Builds a 255-slot table of setpoint help texts for one unit and keeps it in static state for
 * later lookup. buildHelpTexts first copies the base setpointDescriptions into helpTexts. It then
 * overwrites chosen slots from smaller pairs of description and index arrays, each pair applied
 * only when fields read from the UnitSession match given values, and finally rewrites a few single
 * slots directly. Later writes replace earlier ones, so the order of the steps decides which text
 * survives. getHelpTexts hands out that same shared array, so buildHelpTexts must run before its
 * result means anything.
 */
package my.ixbetor;

/**
 * A collection of setpoint messages describing the purpose of each setpoint
 * available to the user. Contains methods that build an array of messages based
 * on the controller's settings.
 */
public final class SetpointHelp {

    /**
     * Shared result table: slot k holds the help text for setpoint number k + 1, so the 255 slots
     * cover setpoints 1 to 255, with setpoint 255 at index 254. Until buildHelpTexts runs, every
     * slot is null, because a new String array starts filled with null. buildHelpTexts fills this
     * array in place rather than allocating a new one, and getHelpTexts returns this very
     * reference. Being static, it holds the texts of one unit at a time for the whole class, and a
     * build for a second unit replaces the first unit's texts.
     */
    private static String[] helpTexts = new String[255];

    /**
     * Positional label table where a type code selects an entry, so codes 0 to 7 are valid and any
     * other index throws ArrayIndexOutOfBoundsException. Each label is exactly eight characters,
     * padded with trailing spaces where the word is shorter, which keeps labels aligned in a
     * fixed-width column. Entries 0 to 3 match the other three label tables. From index 4 on, this
     * table differs: it holds 'RETRY/LO', 'PRG SETP', 'TEMPDIFF' and 'PRESDIFF' where the others
     * hold 'TIME', 'TARGET', 'ADJUST' and 'ENABLE'. final fixes only the array reference, not its
     * elements.
     */
    public static final String[] shortTypeNames = new String[]{
        "UNKNOWN ",
        "SETPOINT",
        "ALM ONLY",
        "LOCKOUT ",
        "RETRY/LO",
        "PRG SETP",
        "TEMPDIFF",
        "PRESDIFF"
    };
    /**
     * Fourteen labels for codes 0 to 13. Codes 10 and 11 map to empty strings, so a lookup with
     * either returns "" rather than null. Codes 12 and 13 give 'DELTTEMP' and 'DELTPRES'. Those
     * are the temperature and pressure difference labels that shortTypeNames keeps at 6 and 7, so
     * the same code number names different types depending on which table is read. Indices 0 to 8
     * agree with warningTypeNames and cpmTypeNames, and every non-empty label is eight characters
     * wide.
     */
    public static final String[] extendedTypeNames = new String[]{
        "UNKNOWN ",
        "SETPOINT",
        "ALM ONLY",
        "LOCKOUT ",
        "TIME    ",
        "TARGET  ",
        "ADJUST  ",
        "ENABLE  ",
        "MINCAP  ",
        "MULTIVAL",
        "",
        "",
        "DELTTEMP",
        "DELTPRES"
    };

    /**
     * Ten labels for codes 0 to 9. Indices 0 through 8 hold the same strings as extendedTypeNames
     * and cpmTypeNames. Only index 9 differs: it reads 'WARNING ' where those two read 'MULTIVAL'.
     * The table stops at index 9, so codes 10 to 13, which are valid in the two fourteen-entry
     * tables, throw ArrayIndexOutOfBoundsException here. Every label is eight characters, trailing
     * spaces included.
     */
    public static final String[] warningTypeNames = new String[]{
        "UNKNOWN ",
        "SETPOINT",
        "ALM ONLY",
        "LOCKOUT ",
        "TIME    ",
        "TARGET  ",
        "ADJUST  ",
        "ENABLE  ",
        "MINCAP  ",
        "WARNING "
    };


    /**
     * Fourteen labels for codes 0 to 13, identical to extendedTypeNames except at indices 10 and
     * 11. There this table holds 'CPM TRGT' and 'CPM RATIO' where that table has empty strings.
     * 'CPM RATIO' is nine characters, one more than every other label in the four tables, so
     * output laid out for eight-character labels gets a wider string for code 11.
     */
    public static final String[] cpmTypeNames = new String[]{
        "UNKNOWN ",
        "SETPOINT",
        "ALM ONLY",
        "LOCKOUT ",
        "TIME    ",
        "TARGET  ",
        "ADJUST  ",
        "ENABLE  ",
        "MINCAP  ",
        "MULTIVAL",
        "CPM TRGT",
        "CPM RATIO",
        "DELTTEMP",
        "DELTPRES"
    };

    /**
     * @see SetpointHelp#buildHelpTexts
     */
    public static final String[] setpointDescriptions = new String[]{
        "Control target. This value is used as the base to develop the Control Zone. Refer to " +
                "Setpoints #2 and #3. The control target is used with the control zone and rate of " +
                "change of the controlling sensor to determine required action for the Magnum. " +
                "The controlling sensor is usually one of the following: Leaving Temperature \u2013 " +
                "Most common used as a target, fitting for most applications. Return Temperature \u2013 " +
                "Used in sites with large air masses, ice rinks, common areas, etc. Suction Pressure \u2013 " +
                "Used in continuously running process systems.",
        " Added to the CTL TARGET to create the upper limit of the control zone.",
        " Subtracted from the CTL TARGET to create the lower limit of the control zone.",
        " This set point is used with screw compressors that have a hot gas by pass solenoid. " +
                "When this set point is active and the control temperature is  less than the CTL TARGET plus this " +
                "value and the FLA % is within 25% of the MIN SLIDE% (set point #31),  the hot gas by pass " +
                "solenoid for the compressor on this circuit will be turned on." +
                "\u2018Time (sec)\u2019 field: Contains the minimum slide percentage offset to enable the HGB. " +
                "If nonzero, this value is added to Setpoint #31 \u201cMIN FLA%\u201d to determine the range in " +
                "which to enable the HGB. If zero, then the default value of 25 is added. For example, if " +
                "this value is 10, then the HGB will enable when the compressors FLA% is within 10% of " +
                "Setpoint #31 \u201cMIN FLA%\u201d.",
        " This set point is used with screw compressors that have a hot gas by pass solenoid. When this set " +
                "point is active and the control temperature is greater than the CTL TARGET plus this value " +
                "or the FLA % is not within 25% of the MIN SLIDE% (set point #31), the hot gas by pass solenoid " +
                "for the compressor on this circuit will be turned off." +
                "\u2018Time (sec)\u2019 field: Contains the minimum slide percentage offset to disable the HGB. " +
                "If nonzero, this value is added to Setpoint #31 \u201cMIN FLA%\u201d to determine the value at " +
                "which to disable the HGB. If zero, then the default value of 30 is added. For example, if " +
                "this value is 15, then the HGB will disable when the compressors FLA% is 15% or more above " +
                "Setpoint #31 \u201cMIN FLA%\u201d.",
        " This set point is used with screw compressors that have a hot gas by pass solenoid. When this set " +
                "point is active and the suction pressure is less than this value and the FLA % is " +
                "within 25% of the MIN SLIDE% (set point #31), the hot gas by pass solenoid for the compressor " +
                "on this circuit will be turned on.",
        " This set point is used with screw compressors that have a hot gas by pass solenoid. When this set " +
                "point is active and the suction pressure is greater than this value or the FLA % is not " +
                "within 25% of the MIN SLIDE% (set point #31), the hot gas by pass solenoid for the " +
                "compressor on this circuit will be turned off.",
        " Both the value and safety time fields can be used." +
                "This set point is used for both liquid injection solenoids." +
                "Value:  Liquid injection is turned on when the discharge temperature is equal to or greater than this set point and turned off  when the discharge temperature is less " +
                "than this set point minus 10.0\u00b0F (or 5.5\u00b0C). " +
                "Safety Time Field:" +
                "If the first  liquid injection solenoid has been on for a time greater than this value turn on the second liquid injection solenoid.",
        " If EXV control is based upon superheat, this is the Superheat target that the Magnum will control from. " +
                "If EXV control is based upon refrigerant level, this is the refrigerant level target that the Magnum will " +
                "control from. \u2018Time (sec)\u2019 field: Seconds between samples used for calculating the Superheat Rate of Change.",
        "The value in this Setpoint is added and subtracted to Setpoint #9 to determine the upper and lower limits of the " +
                "control zone respectively. \u2018Time (sec)\u2019 field: If non-zero, skip ROC adjustment logic in the control zone.",
        " The opening adjustment that will be made to the EXV percentage when the circuit changes to the Loading state, or " +
                "the closing adjustment that will be made when the circuit changes to the Unloading state. " +
                "Note: In MOP hold state, only closing adjustments are allowed.",
        " The adjustment made when in the 1st zone above or below the control zone.",
        " This adjustment made when in the 2nd zone above or below the control zone and the adjustments are made in 1/2 the time." +
                " This adjustment made when above or below the 2nd control zone and the adjustments are made in 1/4 the time.",
        " As the amp % changes this divides the EXV % change. " +
                "Calculate as follows:(Max slide% \u2013 min slide% / Max vlv% - min vlv%) +1",
        " This is the minimum valve position allowed when modulating the expansion valve.  " +
                "The calculated position is not allowed  to be less then this set point. " +
                "This value should be set so when hot gas is applied the valve opening is adequate.",
        " This is the maximum position allowed when modulating the expansion valve to maintain the SUPERHEAT target. " +
                "This value should be the valve% opening at 100% capacity + 10 to 15 %.",
        " If the calculated SUPERHEAT remains below this value for the time specified,  the system will place " +
                "the associated value in the LOW SPR STATE and generate LOW SUPERHT alarm.",
        " Delay in seconds when in \u2018Low Suction PSI Opening\u2019 between adjustments to the EXV valve.",
        "Delay in seconds between valve adjustments. Should not be less than 48. " +
                "(When adjusting at 4x this will allow 12 seconds for the controller to process the results " +
                "of the last action before making the next adjustment)",
        " This is a time (in seconds) to hold the valve at the start % set point when the compressor starts.  " +
                "Since the SUPERHEAT calculation  is not valid when the compressor is not running the EXV logic " +
                "sets the valve to a giving position for a given time  in order to allow the system to run and " +
                "develop a valid SUPERHEAT temperature.   \u2018Time (sec)\u2019 field: If zero, then there is no " +
                "delay when a compressor is ready to start. If nonzero, this is the time delay in which the EXV " +
                "valve is allowed to open before the compressor starts.",
        " This value is used to adjust the control CHL OUT TARG set point #1." +
                " The sensor input value will vary be between  0 and 5 volts and the actual adjustment will be proportion " +
                "from negative MAX TRG RESET value to positive MAX TRG RESET value.",
        " If the ambient temperature is below this value the package will be disabled, unit state will be AMBIENT OFF." +
                " Once off on low ambient the unit will remain off until the ambient rises above this set point value by 5.0F (or 2.5C).",
        " This is the time that the system will remain in the START UP state before moving to the next state.",
        " If the ambient temperature is above this value the package will be disabled, unit state will be AMBIENT OFF." +
                " Once off on high ambient the unit will remain off until the ambient drops below this set point value by 5.0F (or 2.5C). ",
        " This value is used to adjust the speed of responding to changes in the control algorithm. " +
                "1= faster response  HIGHER number\u2019s = slower response." +
                "Used only with the MAGNUM Control Zone control method.",
        "Value: This is the time delay before making adjustments to the system capacity. " +
                "Used only with the Magnum Control Zone control method. \u2018Time (sec)\u2019 field: If used, " +
                "this will force a minimum time delay between any two compressor starts. This time delay is " +
                "specified in the \u2018Minimum Delay Between Compressor Starts\u2019 box in the \u2018Compressor Information\u2019 " +
                "panel under the MAG V8 screen.",
        " Maximum negative Rate Of Change allowed before stopping the unit from loading. " +
                "If the actual ROC is less than this value the capacity control state is placed in the HOLDING state. " +
                "Used only with the MAGNUM Control Zone control method.",
        " Maximum positive Rate Of Change allowed before stopping the unit from unloading. " +
                "If the actual ROC is greater than this value the capacity control state is placed in the HOLDING state. " +
                "Used only with the MAGNUM Control Zone control method.",
        " Number of second between the samples used for calculating the actual Rate Of Change. " +
                "Used only with the MAGNUM Control Zone control method. Maximum 60 seconds",
        "Indicates the maximum amp draw, slide %, digital scroll load%, or speed allowed. " +
                "Usually set to 100%, else compressors will load to the value of this Setpoint until all steps are on, " +
                "then the system will load to 100%. \u2018Time (sec)\u2019 field: If non-zero, then force individual compressors " +
                "to stay at maximum capacity when another compressor starts. This option is selected in in the " +
                "\u2018Keep Running Comp at 100% when starting next?\u2019 box in the \u2018Compressor Information\u2019 " +
                "panel under the MAG V8 screen. \u2018SEC to Ignore Safety\u2019 field (Fully Loaded Screw Compressor logic): " +
                "If non-zero, turn on the load solenoid every 5 min for 5 seconds when fully loaded. If zero, " +
                "then do not turn on solenoid for 5 seconds every 5 minutes. \u2018SEC to Ignore Safety\u2019 field " +
                "(Holding Screw Compressor logic): If non-zero, turn on the load solenoid every 5 min for 5 seconds " +
                "when holding. If zero, then do not turn on solenoid for 5 seconds every 5 minutes.",
        " Value: Indicates the minimum amp draw, slide %, digital scroll load%, or speed " +
                "allowed(usually 40%). This is where the slide valve or VFD will be set when the compressor is turned on." +
                " This % is a function of actual amp draw relative to the FLA. \u2018Time (sec)\u2019 field: If used," +
                " this forces a time delay before unloading all running compressors before the next compressor is started. " +
                "This time delay is specified in the \u2018Unload Compressor Before Starting Next\u2019 box in the " +
                "\u2018Compressor Information\u2019 panel under the MAG V8 screen. Will Delay next compressor for " +
                "this time after EVAP pump/valve is opened.",
        " Indicates the maximum percentage change that can be made to the slide valve or VFD. " +
                "\u2018Time (sec)\u2019 field: A zero indicates that the calculated FLA will be used, else the " +
                "value in Setpoint #31 will be used when starting the next compressor. This value is " +
                "specified in the \u2018Wanted FLA starting next Compressor\u2019 box in the " +
                "\u2018Compressor Information\u2019 panel under the MAG V8 screen.",
        " Indicates the minimum percentage change that can be made to the slide valve or the VFD. " +
                "For Fixed Step Compressors with adjustable speed AO\u2019s when returning to 100% after " +
                "shutting down another compressor, this Setpoint will be the percent of adjustment along with " +
                "Setpoint #56 \u201cPULSE DELAY\u201d which is the time frame between capacity adjustments.",
        " This allows control of the adjustment made to slide wanted percentage. " +
                "The adjustment is relative to the difference  between current leaving liquid temperature and target. " +
                "The larger the value the larger the adjustment. (Almost always a 1 but should not be greater than 3.)",
        "Used only with screw and centrifugal compressors. This value is the upper dead band limit " +
                "of the FLA. If the amps are within the dead band, the slide valve will not be moved. " +
                "If controlled by Slide Position, instead of FLA, this Setpoint will not be used.",
        " Used only with screw and centrifugal compressors. This value is the lower dead band limit " +
                "of the FLA. If the amps are within the dead band, the slide valve will not be moved. " +
                "If controlled by Slide Position, instead of FLA, this Setpoint will not be used.",
        " Length of time to engage the slide valve load solenoid in tenths of a second (usually between1 and 9). " +
                "\u2018Time (sec)\u2019 field: If non-zero, use this value as a multiplier to increase the load " +
                "pulse when the compressor\u2019s amp draw is more than three times the value of Setpoint #36 " +
                "AMP DB/LO. \u2018SEC to Ignore Safety\u2019 field: If zero, then use delay between pulses. If " +
                "non-zero, then no delay between pulses when the compressor\u2019s amp draw is more than twice " +
                "the value of Setpoint #36 \u201cAMP DB LO\u201d away from the wanted FLA.",
        " Length of time to engage the slide valve unload solenoid in tenths of a second " +
                "(usually between 1 and 9). Optional: If compressor type is Hanbell 3 solenoid and Time (SEC) cell " +
                "of Setpoint #38, is not zero DO NOT turn the unload solenoid ON (which is normal) when the compressor " +
                "is in a fast unload state, pumpdown unloading state or for the first 15 minutes after the compressor is turned off.",
        " The oil must reach this temperature before the system will move out of the LUBE state. " +
                "If the oil temperature is below this value before the compressor begins its startup sequence, " +
                "the circuit will be placed in the OFF-LO OIL TMP state. \u2018Time (sec)\u2019 field: If in LUBE " +
                "state, the compressor type is centrifugal, and this field is equal to 0 then the calculated " +
                "oil temperature shut down is the saturated suction temperature plus the value of this Setpoint, " +
                "else it is simply the value of this Setpoint. This option is selected in in the " +
                "\u2018Lube State Oil Setpoint\u2019 box in the \u2018Compressor Information\u2019 panel under the MAG V8 screen.",
        " Used only with screw compressors with oil, the oil must reach this pressure " +
                "before the system will move out of the LUBE state.",
        " Used only with screw compressors with oil, this is the maximum time that a " +
                "compressor can be in the LUBE state. When this time is exceeded, an alarm is generated " +
                "and the circuit is placed in a lockout state.  Both the oil temperature and pressure " +
                "must be satisfied before the LUBE state will be exited.",
        " If active, the control sensor\u2019s value will be compared to the value of this Setpoint. " +
                "If it exceeds this temperature for the time specified in the \u2018\u2018Time (sec)\u2019 field\u2019 " +
                "a HI WATER TMP alarm will be generated. No lockouts will occur. This alarm will repeat if the " +
                "control value drops .5\u00b0 below this Setpoint and then rises above it again.",
        "Only used for centrifugal compressors. If active, this will be the threshold for ending the pump " +
                "down state (can either be number of amps or vane percentage, depending on the compressor " +
                "control method). If the Setpoint is inactive then the FLA Setpoint for that compressor will be used.",
        "Only used for centrifugal compressors. This is the maximum time allowed in the pump down " +
                "state. NOTE: This value is used whether the Setpoint is active or inactive. ",
        " Air cooled- When the discharge pressure is above this value; turn on the first stage " +
                "of the condenser fans.  \u2018Time (sec)\u2019 field: (Applies to compressors with shared condensers) " +
                "If non-zero, then the compressor in startup state will not be in sole control of the condenser fans, " +
                "it will control off of highest discharge pressure. If zero, then compressor in startup will " +
                "have sole condenser control for 5 minutes. This option is selected in in the " +
                "\u2018Newly started Comp Controls Common Fan Bank\u2019 box in the \u2018Condenser Information\u2019 " +
                "panel under the MAG V8 screen.",
        " Air cooled- If stage 1 is on and the discharge pressure drops below this value " +
                "turn off the first stage of condenser fans. ",
        " Air cooled- Differential pressure added to Setpoint #45 to set the threshold at " +
                "which each additional stage of condenser capacity will turn on. ",
        " Air cooled-Differential pressure added to Setpoint #46 to set the threshold at " +
                "which each additional stage of condenser capacity will turn off. ",
        " Air cooled- Once a condenser fan stage has been turned on, it will remain on " +
                "for at least the amount of minutes specified in this set point. ",
        " If active and ambient temperature is less than the value of this Setpoint, then " +
                "the sump pump relay will be locked off if it is the starting condenser Relay Output. " +
                "When the ambient temperature rises above the value of this Setpoint plus two times the " +
                "value in Setpoint #192 \u201cFRZ TEMP DIFF\u201d if active (hardcoded 15\u00b0F if inactive), " +
                "then the sump pump relay will be allowed on again.",
        " If there is a VFD associated with the condenser, this is the starting minimum speed. " +
                "\u2018Time (sec)\u2019 field: This field contains the condenser stage that must be on before " +
                "the VFD is modulated.",
        " Water cooled- Minimum valve opening percentage allowed.",
        " Water cooled- Maximum negative discharge pressure Rate of Change allowed. If the " +
                "actual rate of change is less then this set point then stop opening the valve. " +
                "The absolute value of this set point also severs as the maximum positive rate of change allowed. " +
                "If the actual rate of changes is greater than the absolute value of this set point then " +
                "stop closing the valve.",
        " Minimum speed percentage for variable speed condenser control.",
        " Maximum speed percentage for variable speed condenser control.",
        " Used with variable capacity screws. The number of seconds between load or " +
                "unload pulses (Usually between 3 and 5. Allows load change to be checked before " +
                "next pulse and eliminates oil foaming when unloading too fast). \u2018Time (sec)\u2019 field: " +
                "If used, this is the fast unloading state time delay. This option is selected in in " +
                "the \u2018Fast Unload Delay\u2019 box in the \u2018Compressor Information\u2019 panel under the MAG " +
                "V8 screen. For Fixed Step Compressors with adjustable speed AO\u2019s when returning to 100% " +
                "after shutting down another compressor, this Setpoint will be the time frame between " +
                "capacity adjustments along with Setpoint #33 \u201cMIN ADJUST %\u201d which is the percent " +
                "of adjustment.",
        " When this set point is active and there is a process pump, when the ambient " +
                "temperature is less than the value of this set point  the process pump will be turned on. " +
                "The process pump will be turned off when the ambient temperature is greater than the value " +
                " of this set point 5.0 degrees Fahrenheit. ",
        " This MUST be setup as \u2018Not Used\u2019 or be set to \u20181\u2019, in a configuration running in " +
                "the field, or the micro will not stop when an I/O communications signal is lost. ",
        " This is the anti-cycle time delay (in seconds) from when the compressor was turned off. " +
                "This value is used in a calculation to determine how long a compressor should be in the anticycle " +
                "state. Refer to the Standard Control Options section 7.11, Compressor Anti-Cycle Logic (OFF to ON).",
        " If the compressor is a Mitsubishi, is being unloaded, and the suction pressure is " +
                "greater than this Setpoint, then the compressor will be forced to pump down. NOTE: " +
                "this value is used whether the Setpoint is active or inactive.",
        " This is the suction pressure value for turning off the compressor when in the " +
                "PUMP DOWN or for opening the liquid line solenoid during the PRE-PUMP down state.",
        " Maximum time delay (in seconds) that a compressor can remain in the PUMP DOWN " +
                "or PRE-PUMP down states. The Time in sec field specifies the time the unit will " +
                "remain in unloading before shutting off the LLS & EXV and pumping down.",
        " This is the anti cycle time delay (in seconds) based on when the compressor was " +
                "turned on. This value is used in a calculation to  determine how long a compressor " +
                "should be in the anti-cycle state. Refer to the Standard Control Options section, " +
                "Compressor Anti-Cycle Logic. (ON to ON)",
        "This is the minimum run time (in minutes) for a compressor once it is turned on. " +
                "This minimum run time can be overridden by a safety condition, however.",
        " Temperature differential used to build the EXV Zone 1 both plus and minus.",
        " Temperature differential that is used to build the EXV Zone 2 both plus and minus. " +
                "Temperatures above this zone are considered in zone 3.",
        "The EXV control logic will compare the value of this Setpoint to the temperature " +
                "rate of change to determine the valve adjustment when the temperature is within " +
                "the EXV control zone. \u2018Safety Down Time (MIN)\u2019 field: The minimum time delay " +
                "between EXV adjustments when inthe EXV control zone.",
        " The EXV control logic will compare the value of this Setpoint to the temperature " +
                "rate of change to determine the valve adjustment when the temperature is within " +
                "zone 1. \u2018Safety Down Time (MIN)\u2019 field: This is the minimum time delay " +
                "between EXV adjustments when in the EXV control zone 1. If this Setpoint is inactive " +
                "then the ROC forthis zone is 0 and the delay is 15 seconds.",
        "The EXV control logic will compare the value of this Setpoint to the temperature rate " +
                "of change to determine the valve adjustment when the temperature is within zone 2. " +
                "\u2018Safety Down Time (MIN)\u2019 field: This is the minimum time delay between EXV " +
                "adjustments when in the EXV control zone 2. If this Setpoint is inactive then the " +
                "ROC for this zone is 0 and the delay is 15 seconds.",
        " The EXV control logic will compare the value of this Setpoint to the temperature rate " +
                "of change to determine the valve adjustment when the temperature is within zone 3. " +
                "\u2018Safety Down Time (MIN)\u2019 field: This is the minimum time delay between EXV " +
                "adjustments when in the EXV control zone 3. If this Setpoint is inactive then the " +
                "ROC for this zone is 0 and the delay is 15 seconds.",
        " When the superheat is with the control zone, the EXV control logic will compare the " +
                "value of this Setpoint to the temperature rate of change to determine the valve " +
                "adjustment when the temperature is within the zone and rising too fast. " +
                "\u2018Safety Down Time (MIN)\u2019 field: This is the minimum time delay between " +
                "EXV adjustments if the rate of change is too fast when in EXV control zones 1 or 2. " +
                "If this Setpoint is inactive then the ROC for this zone is 0 and the delay is 15 seconds.",
        " When the superheat is with the control zone, the EXV control logic will compare the " +
                "value of this Setpoint to the temperature rate of change to determine the valve " +
                "adjustment when the temperature is within the zone and rising.",
        " This Setpoint controls the start of a compressor\u2019s second relay. If the " +
                "\u2018Select Value: # decimals & print char\u2019 cell is set to \u2018HUMD or %\u2019 " +
                "then logic is: If the slide amp percentage is less than the value of this Setpoint " +
                "and the first relay has been on for 2 seconds or it has been on longer than the value " +
                "in the safety time of this Setpoint, then turn on the second relay. Else it is off. " +
                "If the \u2018Select Value: # decimals & print char\u2019 cell is set to \u2018Seconds\u2019 " +
                "then the Setpoint\u2019s value is a time delay between the first and second relay\u2019s starts. " +
                "Used for part wind (typical value of 1) and star delta (typical value of 5) starter.",
        " If oil pump is always on (specified in the MCS-Config program), this set " +
                "point is not used. If oil pump is not always on then this set point contains " +
                "the PSI value when the oil pump is to be turned off.",
        " This set point is a percentage of the FLA; it is used to create the high amp draw " +
                "limit. Depending on the  circuit that is being tested: the value of this set point " +
                "is multiplied by either the value in set points  65 through 72 to obtain the circuit\u2019s " +
                "high limit. This value is tested in the high amp safety,  if the amps exceed this " +
                "value for the time specified in this set point the safety is tripped.",
        " This set point is a percentage of the FLA; it is used to create the low amp draw limit. " +
                " Depending on the circuit that is being tested: the value of this set point is multiplied " +
                "by either the value  in set points 65 through 72 to obtain the circuit\u2019s " +
                "low limit. This value is tested in the low amp draw safety,  if the amps exceed " +
                "this value for the time specified in this set point the safety is tripped.",
        " If active, the system checks for low suction pressure for each running compressor." +
                "  The system will compare the suction pressure sensor reading to this value. " +
                "It must be less than the value for the period  of time specified in the " +
                "set point before this set point will trip.Digital or analog \u2013 Refers to \u2018Suction Pressure\u2019 " +
                "column  under circuits under Chiller tab of MCS-Config",
        " The purpose " +
                "of this set point is to take corrective action before a low suction pressure " +
                "safety occurs.  If a circuit has more than one step and it is fully loaded and " +
                "if the suction pressure is less than the value of the  safety set point " +
                "(LOW SUCTION) plus the value of this set point, the system will turn off one " +
                "step of capacity.  An infinite step compressor will be forced to unload until " +
                "the suction pressure rise above the calculated value.  The circuit state will be " +
                "changed to LO SUCT HOLD.  The circuit will remain in this state for a minimum of " +
                "5 minutes.  At that time, if the suction pressure has increased to a level greater " +
                "then the value of set point LOW SUCTION plus  the value of set point LOW SUCT RELD " +
                "the compressor will return to normal control.",
        " See set point 78 description",
        " If active, the system checks for low suction pressure that is in an unsafe condition " +
                "for each running compressor.  The system will compare the suction pressure sensor " +
                "reading to this value. It must be less than the value for  the period of time specified " +
                "in the set point before this set point will trip. Note the time period specified  should " +
                "be very short, 2-5 seconds. This safety set point trips the circuit to the LOCKOUT state " +
                "immediately, no retry.",
        " If active, the system checks for high discharge pressure condition for each running compressor. " +
                "The system will compare  the discharge pressure sensor reading to this value. It must be greater " +
                "for the period of time specified in the set point  before this safety will trip.Digital or analog \u2013 Refers to " +
                "\u2018Discharge Pressure\u2019 column under circuits under  Chiller tab of MCS-Config",
        " The purpose of this set point is to take corrective action before a high discharge " +
                "pressure safety occurs. If a circuit  has more than one step and it is fully " +
                "loaded and its discharge pressure exceeds the value of the safety set point  " +
                "HI DISCH PSI (set point 81) minus this set point, the system will turn off one " +
                "step of capacity. A screw compressor  will be forced to unload until the discharge " +
                "pressure falls below the calculated value. The circuit state will be changed  " +
                "to HI DISC HLD. The circuit will remain in this state for a minimum of 5 minutes. " +
                "At that time if the discharge pressure  has dropped below the value of the HI " +
                "DISCH PSI minus the HI DISC RELD (set point 83) the compressor will return to normal control.",
        " This set point works in conjunction with set point 82. Refer to that set points description.",
        " This set point contains the value that indicates a low discharge SUPERHEAT condition. " +
                "If the calculated discharge  SUPERHEAT is less than this value, the low discharge " +
                "SUPERHEAT timer will be set to 120 seconds. This will keep the low  discharge " +
                "SUPERHEAT RO on for that period of time." +
                " (This can be used as a warning only or the user may wire through the low discharge superheat relay to solve the problem.)",
        " If active, the system checks for low discharge pressure. The system will compare " +
                "the sensor reading to this value.  It must be less than the value for the period " +
                "of time specified in the set point before a safety trip occurs.",
        " If active the system will check for high temperature of the entering liquid. " +
                "If this temperature is greater than the  value in this set point, the system " +
                "will move the circuit\u2019s state to HI WATER HOLD. This is similar to other holding states.",
        " If active, the system checks for high discharge temperature condition for each " +
                "circuit that has at least one step on. The system will compare the discharge " +
                "temperature sensor reading to this value. It must be greater for the period of " +
                "time specified in the set point before this safety will trip.Digital or analog " +
                "\u2013 Refers to \u2018Suction Temperature column under  circuits under Chiller V8 tab of MAG-Config",
        " The purpose of this set point is to take corrective action before a high discharge " +
                "temperature safety occurs. If a circuit  has more than one step and it is fully loaded " +
                "and its discharge temperature exceeds the value of the safety set point  HI DISCH TMP " +
                "(set point 87) minus this set point, the system will turn off one step of capacity. " +
                "A screw compressor will  be force to unload until the discharge temperature falls " +
                "below the calculated value. The circuit state will be changed to HI DISC HLD. The " +
                "circuit will remain in this state for a minimum of 5 minutes. At that time if the discharge temperature  " +
                "has dropped below the value of the HI DISCH TMP minus the HI DISC RELD (set point 89) the compressor will return to normal control.",
        " This set point works in conjunction with set point 88. Refer to that set points description.",
        "For Condensers with Fault Indicators: If Setpoint is active, a condenser fault " +
                "occurs, and the Setpoint type is Alarm, then an alarm message will be generated. " +
                "If the type is Lockout, and a condenser fault occurs, then all of the compressors " +
                "associated with this fault will be locked off. For Common VFD Fan Condensers with " +
                "Bypass: Time in seconds before the bypass can be used when a fault has occurred.",
        " If active, the Magnum checks for low differential oil pressure. If the calculated " +
                "differential oil pressure is less than this value for the specified period of time, " +
                "a safety trip occurs. Refers to \u2018Oil Pressure\u2019 column in the Circuit SI screen.",
        " If active, the Magnum checks for unsafe differential oil pressure. If the calculated " +
                "differential oil pressure is less than this value for the specified period of time, " +
                "a lockout occurs. NOTE: The time period specified should be very short (2-5 seconds). " +
                "If this Setpoint trips, the compressor will be sent straight to the Lockout state. " +
                "Refers to \u2018Oil Pressure\u2019 column in the Circuit SI screen.",
        " Only used with screw or centrifugal compressors. If the oil seal or oil cooler " +
                "temperature exceeds the value of this Setpoint for the time specified, a safety " +
                "trip occurs. Refers to \u2018Oil Seal Temp\u2019 column in Circuit SI screen. ",
        " If active, the Magnum checks for high oil temperature. The sensor can be either " +
                "an analog or digital input. If the oil temperature sensor reading is ON (Digital) " +
                "or exceeding the temperature value of this Setpoint (Analog) for the specified " +
                "period of time, a safety trip occurs. Refers to \u2018Oil Temp\u2019 column in the " +
                "Circuit SI screen.",
        " If active, the Magnum checks for high motor temperature. The sensor can be either " +
                "an analog or digital input. If the motor temperature sensor reading is ON (Digital) " +
                "or exceeding the temperature value of this Setpoint (Analog) for the specified " +
                "period of time, a safety trip occurs. Refers to \u2018Motor Temp\u2019 column in the Circuit SI screen.",
        " If active, when the compressor is called to be on by the controller, the Magnum " +
                "will check for a digital input to indicate that the compressor is indeed running. " +
                "If the controller calls for a compressor to turn on and no proof is given in the " +
                "specified period of time, a safety trip occurs. Refers to \u2018Comp Proof\u2019 column " +
                "in the Circuit Base screen",
        " Only used for screw compressors. If the discharge pressure minus the oil filter " +
                "pressure is greater than this  value for the time specified a safety trip would occur.",
        " This Setpoint is used to control a second liquid line solenoid. When the actual " +
                "circuit capacity is greater than this value (can either be number of steps for Fixed Step " +
                "compressors, or percentage of full load amps for Variable Step compressors) for the number of " +
                "seconds in the \u2018Time (sec)\u2019 field, the second liquid line solenoid will open. " +
                "When the actual circuit capacity falls below this value minus the \u2018Lockout Delay Hrs.\u2019 " +
                "Field, then the second liquid line will be turned off. \u2018Time (sec)\u2019 field: " +
                "The delay in seconds before the solenoid will be turned on. If zero, then there " +
                "will be no delay. \u2018Lockout Delay Hrs.\u2019 Field: Offset that will be subtracted from the " +
                "value of this Setpoint. When the actual circuit capacity falls below this offset, " +
                "the solenoid will be turned off. If zero, then an offset of 20% will be used.",
        " This Setpoint is used to control a third liquid line solenoid. When the actual circuit " +
                "capacity isgreater than this value (can either be number of steps for Fixed Step compressors, or" +
                "percentage of full load amps for Variable Step compressors) for the number of seconds" +
                "in the \u2018Time (sec)\u2019 field, the third liquid line solenoid will open. When the actual circuit" +
                "capacity falls below this value minus the \u2018Lockout Delay Hrs.\u2019 Field, then the third liquid line " +
                "will be turned off.\u2018Time (sec)\u2019 field: The delay in seconds before the solenoid will be turned on. " +
                "If zero, then there will be no delay.\u2018Lockout Delay Hrs.\u2019 Field: Offset that will be subtracted from " +
                "the value of this Setpoint. Whenthe actual circuit capacity falls below this offset, the solenoid will be " +
                "turned off. If zero,then an offset of 20% will be used.If the LO DISC SHEAT Setpoint #84 is active and " +
                "the discharge superheat goes below thevalue in this Setpoint for the safety time / 9, the economizer will " +
                "be turned off.",
        " If active, and sump temperature is above the value of this Setpoint for the time specified, " +
                "a HIGH SUMP TEMP alarm is generated and the unit is locked out.",
        " Time in seconds that the circuit will remain in a hold state after the condition " +
                "that caused it has returned to normal. The circuit can be holding for the following reasons: " +
                "? Low suction pressure ? Low refrigerant temperature ? High discharge pressure ? High discharge temperature ? High amperage",
        " If active, and the leaving temperature sensor is below the value of this Setpoint, " +
                "a pump will be forced on to protect against freezing. The leaving temperature " +
                "must rise above this Setpoint plus Setpoint #192 \u201cFRZ TMP DIFF\u201d to turn the pump off again.",
        " Enables the user to specify the lead compressor. If a value is less than the maximum number of compressor " +
                " the lead indicator is set to this value. If the value is zero then auto rotation is enabled.",
        " Specifies the number of days between rotation (set point #103 must be set to zero to enable auto rotation). " +
                "If the value is zero then rotation will occur with every capacity cycle.",
        " If active and flow is lost and only one pump is present the system will move to a LOCK OUT state. " +
                "If the  system has two pumps and flow is lost the backup pump will start and the lead pump " +
                "will be locked out. If the second  pump is running and flow is lost then the entire system " +
                "will be locked out. A lock out reset will be required to restart the system or to reactive " +
                "a locked out pump.If inactive and the flow is lost, the system will move to the " +
                " OFF- NO EVAP FLOW state. When flow is returned the system will automatically restart, no reset is required. This set point had been referred to as the NO FLOW.",
        " Indicates which pump is the lead. If zero, then rotation of the pumps will occur " +
                "whenever the lead pump is turned off. If no rotation has occurred during the " +
                "current day, a forced rotation will occur at midnight, ensuring at least one " +
                "rotation per day. If value is non-zero, then rotation of the pumps is inactive " +
                "and the value will specify the lead pump. This Setpoint can be changed in a live " +
                "unit and the appropriate action will be taken immediately.",
        " Seconds to delay after the economizer is fully loaded, valve opened to its maximum, " +
                "and all associated fans are on before the mechanical cooling is enabled. If " +
                "inactive, then the value of Setpoint #125 \u201cEco StageDly\u201d will be used " +
                "for this delay. \u2018Time (sec)\u2019 field: This value is used as a multiplier in " +
                "the calculation that determines when it is too cold to use economizer cooling. " +
                "If the control temperature drops below Setpoint #1\u201dCTL TARGET\u201d minus " +
                "(\u2018Time (sec)\u2019 field of this Setpoint multiplied by the value of Setpoint " +
                "#3 \u201cCTL ZONE -\u201c) then shut off all economizer cooling. If the value in " +
                "this \u2018Time (sec)\u2019 field is zero, a hardcoded 3 will be used instead.",
        " Time delay in seconds to keep the chilled water pump running after the last compressor " +
                " has been turned off. This will help insure that a chiller barrel does not freeze up.",
        " This set point has two functions.If active, the system checks for high refrigeration level. The system " +
                " will compare the sensor reading of the refrigeration level sensor to this value. It must be greater than the value " +
                " for the period of time specified in the set point before a safety trip occurs.If active, and the system has EXV values, if the superheat for a " +
                "circuit is greater than this value the EXV valve adjustment will be set to the value in  set point #13, EXV COURSE, times \u20133.",
        " If Setpoint #84 \u201cLO DiscSPRHT\u201d is active and it has reached one third of " +
                "its safety time, then Setpoint #9 \u201cSUPERHT TRGT\u201d will be increased " +
                "by the value of this Setpoint. The purpose is to decrease the EXV valve opening " +
                "to avoid a low discharge superheat safety trip. ",
        " If active, the Magnum will compare the leaving temperature to this Setpoint. If " +
                "it is less than this value for the specified period of time, a safety trip occurs.",
        " This set point is used to ensure that a compressor is actually off when the system " +
                "has called for it to be off.  The value of the set point contains " +
                "a percentage of the FLA COMP set points 65-72. If the compressor ampere is greater " +
                " then this percentage of the FLA set point for the period specified the compressor " +
                "is still running and the entire unit is  locked out and a NO STOP alarm is generated. " +
                "If a Control power relay is setup then it will be turned off when this safety trips.",
        " This is a temperature differential subtracted from Setpoint #8 to control the oil injection relay. " +
                "When discharge temperature is above this differential, then oil injection is turned on. If " +
                "inactive then value will be 5.6\u00b0 F (2.8\u00b0 C).",
        " This is a temperature differential used in controlling the oil heater and second " +
                "liquid line solenoid. If inactive then value will be set to 5\u00b0 F.",
        " If active, and the fluid cooler has a VFD condenser fan, this Setpoint will be " +
                "the time in seconds between adjustments to the VFD. If inactive, then the value of " +
                "Setpoint #124 \u201cEcoVlvAdjDly \u201cwill be used for this delay timer.",
        " Only used in Turbo Ice Machines. When control temperature falls below this value, " +
                "then a defrost cycle begins. When the temperature rises .5\u00b0 F above this " +
                "value then the defrost cycle will be terminated.",
        " Only used in Turbo Ice Machines. Time in seconds of pre-defrost delay.",
        " Only used in Turbo Ice Machines. Time in defrost cycle for each circuit.",
        " Temperature offset to determine when the economizer can be used. The ambient " +
                "temperature must be less than Setpoint #1 \u201cCTL TARGET \u201cminus the value of this Setpoint for the economizer to begin.",
        " Once the economizer valve has been opened to its maximum and all fans associated " +
                "only with it have been turned on, the economizer function will wait this time in " +
                "seconds before the first condenser fan is turned on or VFD is set to its minimum position. " +
                "The minimum setting of the VFD is the value of Setpoint #54 \u201cCND MIN SPD\u201d.",
        " Minimum Economizer Analog Output valve percentage. This will be the value used " +
                "when first starting the economizer function as well as the lowest level before " +
                "turning off. This Setpoint must be active to indicate that the Economizer AO option is active.",
        " Outside air economizer maximum Analog Output valve %. ",
        "Maximum adjustment to the Economizer Analog Output valve percentage with each calculation. " +
                "Formula:[absolute value of(Target \u2013 current) * Multiplier Setpoint #126] / Divisor Setpoint #127",
        " Delay between outside air economizer valve adjustments",
        " Time delay between economizer reaching its maximum opening and turning on " +
                "the associated condenser fans. If no condenser fans associated, then this Setpoint needs to be 0 and non-active.",
        " Multiplier to scale adjustments to the Economizer Analog Output valve percentage. " +
                "The difference between the control sensor and its target will be multiplied by this value.",
        "Divisor to scale adjustments to the Economizer Analog Output valve percentage. " +
                "The difference between the control sensor and its target will be divided by this value.",
        " If active, a check for a lost leg (lost current flow) on a part winding starter " +
                "is added. A current sensor will be placed on only one of the legs; it must be set " +
                "up to be multiplied by 2 in MCS-Config (select CT-### x2 as the sensor in the SI screen). " +
                "If current flow to the leg with the sensor is lost, a low amp alarm will be generated. " +
                "If the sensor is reading more than the wanted FLA times the value of this Setpoint " +
                "for the specified period of time, then a high amp alarm is generated.",
        " Used with the \u2018Hot Gas Reheat\u2019 option. If the reheat sensor temperature " +
                "is less than this value, then the hot gas reheat function will be activated.",
        " Reheat cutout temperature is developed by adding this value to set point #129",
        " Delay in seconds that the hot gas reheat function will remain in startup mode.",
        "Delay in seconds that the hot gas reheat function will keep the bleed solenoid on before exiting reheat mode.",
        " Delay in seconds until the hot gas reheat function starts when all criteria has been meet.",
        " If ambient falls below this temperature, then the barrel heater will turn on.",
        "Used to detect a digital signal from a refrigerant leak detector.",
        " Used with an adjustable VI, volume ratio. This is the pulse time expressed in tenths " +
                "of second to move the VI.",
        " Used with an adjustable VI, volume ratio. If the VI reading is greater than the vi " +
                "wanted ratio plus the value of this set point then the increase RO is off and the decrease RO is pulsed. If " +
                "the VI reading is less than the  vi wanted ratio minus the value of this set point then the increase RO is pulsed and " +
                "the decrease RO is off.",
        " Used with an adjustable VI, this is the time delay between calculating a the vi wanted ratio.",
        " If active, the system checks for low oil. The system will check the oil float digital " +
                "input.  It must be ON for the period of time specified in the set point before this set point will trip. ",
        " Compressors with low SI Off sensor will be disabled when sensor is below this set point.",
        " Compressors with hi SI Off sensor will be disabled when sensor is above this set point.",
        " This set point if not zero indicates that a compressor that is disabled with its pump down " +
                "switch being  on is to be continually pumped down until its suction pressure is zero. The compressor will be  turned on to perform " +
                "the pump down the number of times indicated in this set point. This is to enable  service to be preformed on the compressor.",
        "Used if a slide percentage sensor is present. When this sensor is reading less than the value" +
                "of this Setpoint, then the slide is considered unloaded. Also used for a centrifugal vane" +
                "closed. If the vane% sensor is reading less than the value of this Setpoint, then the vane " +
                "is considered closed.Optional: If Setpoint is set up as a target, the value of this Setpoint " +
                "equals the % at which theslide is considered closed. If the Time(SEC) field is set > 0 then slide " +
                "control will be usedinstead of AMPS. High & low zone are used to develop the control zone based upon the" +
                "capacity wanted %. Make Setpoint #35 \u201cAMP DB HI\u201d and Setpoint #36 \u201cAMP DB LO\u201dnon-active.",
        "The oil heater will be turned on if the oil temperature is less than the value of " +
                "this Setpoint. It will be turned off if the oil temperature is greater than " +
                "the value of this Setpoint plus 5.0\u00b0 Fahrenheit. \u2018Time (sec)\u2019 field: If " +
                "zero, then the calculated oil temp will be the saturated suction temperature plus " +
                "the value of the Setpoint. Else it will be the value of this Setpoint.",
        " The oil cooler will be turned on if the oil seal temperature is greater than the " +
                "value of this Setpoint. It will be turned off if the oil seal temperature is less " +
                "than the value of this Setpoint minus 5.0\u00b0 Fahrenheit. ",
        " Process pump target. The control value can be either temperature or pressure.",
        " Process pump control zone. This value is added to Setpoint #146 \u201cPROC TARG\u201d " +
                "to calculate the high value and subtracted to calculate the low value of the control " +
                "zone. The process pump\u2019s VFD will be modulated to maintain inside this zone. " +
                "The adjustment to the pump speed is calculated by subtracting the controlling SI from " +
                "the value of Setpoint #146. This range has a minimum of 1% ADJ and a maximum of 15%.",
        " Process pump delay in seconds before next change. If calculated adjustment (Target minus " +
                "controlling SI) is greater than the zone x2, or if the slope is greater than the ROC x2, decrement twice as fast.",
        " Process pump rate of change limit. If the ROC exceeds this value, no change is required. " +
                "The ROC window equals the value of Setpoint 148 to a maximum of 60 seconds.",
        " Minimum process pump speed if using the Modulating (AO) option. Number of Relay Outputs " +
                "that will be staged if using the Staging (RO) option.",
        " If active, the system is fully unloaded, and the control temperature is greater than " +
                "this value, then the capacity state will be set to holding. \u2018Time (sec)\u2019 field: If non-zero, " +
                "then the value of this Setpoint is used as a differential and not a set temperature. The value " +
                "of this Setpoint is subtracted from Setpoint #1.",
        " This set point is only used when the heat pump option has been selected." +
                "This set point is to protect against overheating of a heat pump with unloaders or variable speed. " +
                "When this set point is active and  there is a leaving temperature sensor and it valve is greater " +
                "than this set point minus 3.0 degrees Fahrenheit the circuit will enter the high temp unload state. " +
                "The temperature must drop to less than  this set point minus 4.5 degrees Fahrenheit before the system will move to the holding state.",
        " The time delay in seconds between compressor capacity adjustments when safety unloading.",
        " This set point contains the percentage of VFD adjustment when in safety unloading - amount to adjust every time delay.",
        " If active, the Magnum checks for low refrigerant temperature. If the refrigerant " +
                "temperature is less than the value of this Setpoint for the specified period of " +
                "time, a safety trip occurs. ",
        " The purpose of this Setpoint is to take preventative action before a low refrigerant " +
                "temperature safety trip. The compressor will unload when the refrigerant temperature " +
                "is less than the value of the Setpoint #155 \u201cLO REF TMP\u201d plus this Setpoint. " +
                "The compressor state will be changed to LO TMP UNLOAD. The compressor will remain in this " +
                "state until the refrigerant temperature is above the value of Setpoint #155 \u201cLO REF TMP\u201d " +
                "plus twice the value of this Setpoint. The compressor state change to LO TMP HOLD.",
        " This Setpoint is only used when the heat pump option has been selected in the " +
                "\u2018Unit Type\u2019 box in the \u2018General Information\u2019 panel under the MAG V8 screen. " +
                "When in heating mode, the low suction value Setpoint #77 \u201cLOW SUCTION\u201d " +
                "is reduced by the value of this Setpoint.",
        " If a defrost option has been specified and either coil #1 or coil #2 temperature " +
                "if they exist is less than or equal to the value of this set point a defrost cycle " +
                "will be started if sufficient time has elapsed since the last defrost. ",
        " This set point contains the time expressed in minutes between defrost cycles. ",
        " If there is a reversing valve, this is the delay expressed in minutes that the system must wait once " +
                " the valve has been turned on before the defrost cycle can continue.",
        " Once a defrost cycle begins it can be terminated when both coil #1 and coil #2 " +
                "temperature if they exist are  greater than the value of this set point.",
        " Once a defrost cycle begins it will be terminated when the time this value expressed in minutes.",
        " If active, then this value will become the target temperature during heating mode.",
        "Added to Setpoint #163 \u201cHP HEAT TARG\u201d to create the upper limit of the control " +
                "zone during heating mode.",
        " Subtracted from Setpoint #163 \u201cHP HEAT TARG\u201d to create the lower limit of the " +
                "control zone during heating mode.",
        " If active and the phase loss digital input is ON for the specified period of time, " +
                "a safety trip occurs. The system will attempt to restart after waiting the number " +
                "of minutes contained in the \u2018Safety Down Time\u2019 field of this Setpoint.",
        "If active and purge float error occurs, a purge float alarm is generated. This Fault " +
                "requires a lockout reset to resume purge operation.",
        " If the total number of purges that occurred during the last three purge cycles " +
                "exceed this value, then reset all counters and generate a Maximum Purges Exceeded " +
                "alarm. For the first thirty minutes of compressor run time \u2013 this alarm is by passed.",
        "When the purge pressure sensor reading is equal or greater than this value, " +
                "then a purge cycle will be initiated. The cycle will end when the purge pressure " +
                "sensor reading is less than the value of this Setpoint minus Setpoint #193 \u201cPSI DIFF\u201d, " +
                "or 5 psi if inactive.",
        " If the time in a purge cycle exceeds the time expressed in seconds the cycle " +
                "will be terminated and a  Excessive Purge Time alarm will be generated. ",
        " Full Load Amps for compressor #1. This is the amps at design suction and discharge " +
                "pressures referenced in the MCS-Config RO screen. This value is used to calculate " +
                "the high and the low amperage safety limits. Refer to Setpoints #75 and #76. For screw compressors: " +
                "The amp draw when the compressor is fully loaded. This value is used to calculate the Full Load Amps " +
                "Percentage (FLA %), which is used to control loading and unloading the slide valve.",
        " Full Load Amps for compressor #2. Refer to Setpoint #171.",
        " Full Load Amps for compressor #3. Refer to Setpoint #171.",
        " Full Load Amps for compressor #4. Refer to Setpoint #171.",
        " Full Load Amps for compressor #5. Refer to Setpoint #171.",
        " Full Load Amps for compressor #6. Refer to Setpoint #171.",
        " Full Load Amps for compressor #7. Refer to Setpoint #171.",
        " Full Load Amps for compressor #8. Refer to Setpoint #171.",
        " Full Load Amps for compressor #9. Refer to Setpoint #171.",
        " Full Load Amps for compressor #10. Refer to Setpoint #171.",
        " Full Load Amps for compressor #11. Refer to Setpoint #171.",
        " Full Load Amps for compressor #12. Refer to Setpoint #171.",
        " Full Load Amps for compressor #13. Refer to Setpoint #171.",
        " Full Load Amps for compressor #14. Refer to Setpoint #171.",
        " Full Load Amps for compressor #15. Refer to Setpoint #171.",
        " Full Load Amps for compressor #16. Refer to Setpoint #171.",
        " Full Load Amps for compressor #17. Refer to Setpoint #171.",
        " Full Load Amps for compressor #18. Refer to Setpoint #171.",
        " Full Load Amps for compressor #19. Refer to Setpoint #171.",
        " Full Load Amps for compressor #20. Refer to Setpoint #171.",
        " This temperature differential is used to replace the hardcoded temperature " +
                "differential values of several other Setpoints. It is used with the following: ? Discharge temperature ? Low oil seal temperature ? Low/high ambient cutoffs ? Compressor discharge superheat If inactive, then hardcoded value of 5\u00b0 F is used.",
        " This value is added to Setpoint #102 \u201cPUMP FREEZE PROTECTION\u201d to determine if " +
                "the leaving temperature is above the freeze protection zone.",
        " The value in this Setpoint is the high and low zone for your target of Setpoint #50 \u201cCND TRGT\u201c. If inactive then a default zone of 5 psi will be used, if metric .3 Bar.",
        " The value in this Setpoint is the 2nd high and low zone for your target of Setpoint #50 \u201cCND TRGT\u201c. If inactive then a default zone of 20 psi will be used, if metric 1.4 Bar.",
        " If the voltage of any one of the voltage sensors is less than the value of this Setpoint, then a Low Voltage alarm will be generated and the unit will be locked out. Voltage sensors are specified in the General Information panel under the MAG V8 screen.",
        " If the voltage of any one of the voltage sensors is greater than the value of this Setpoint, then a Hi Voltage alarm will be generated and the unit will be locked out. Voltage sensors are specified in the General Information panel under the MAG V8 screen.",
        " If zero, then rotation of the process pumps will occur whenever the lead process pump is turned off. If no rotation has occurred during the current day, a forced rotation at midnight will occur. If non-zero, then process pumps rotation is inactive and this value will specify the lead process pump.",
        " If active, the Magnum checks for process pump failure. The process pump sensor reading is ON (Digital).",
        " If active, maximum operating pressure (MOP) control will be added to the EXV control logic. This value will be the MOP suction pressure target.",
        " Added to and subtracted from Setpoint #199 to develop the upper and lower limits of the MOP control zone.",
        " The adjustment value by which the EXV valve will close each time the MOP logic calls for it to maintain the suction pressure target. This adjustment will be made each time after the delay in the \u2018Time (sec)\u2019 field has expired. \u2018Time (sec)\u2019 field: The delay between MOP adjustments.",
        " If active, the Magnum will check the temperature differential before additional capacity is enabled. If the difference between entering and leaving temperature is greater than the value of this Setpoint for the amount of time in the \u2018Time (sec)\u2019 field, then no additional capacity will be allowed.",
        " If active, the Magnum will check for high suction superheat. If the suction superheat is greater than the value of this Setpoint for the specified period of time, an alarm will be generated and a safety trip occurs.",
        "Standard condenser logic dictates that a newly started compressor will use its own discharge pressure as the control for the first five minutes. If this Setpoint is active and the ambient temperature sensor is reading less than the value of this Setpoint, then this compressor\u2019s discharge pressure will remain in control for the additional time in seconds as specified in the \u2018Time (sec)\u2019 field.",
        " If active, MDP logic will be added to EXV control. If the oil differential pressure is less than the value of this Setpoint following compressor start up during the time specified in the Sec to Ignore Safety field, then the MDP function is active and will close the EXV valve to restore the oil differential pressure. However, the EXV will not be allowed to go into the MDP logic if the suction pressure is less than Setpoint #77 \u201cLOW SUCTION\u201d plus the value of Setpoint #79 \u201cLOW SUCT RELD\u201d. The MDP logic will be exited and go to EXV HOLDING when the suction pressure is less than the Setpoint #77 \u201cLOW SUCTION\u201d plus the value of Setpoint #78 \u201cLOW SUCT UNLD\u201d. The \u2018\u2018Time (sec)\u201d field contains the offset value added to Setpoint #205 value field to calculate the oil differential pressure for exiting the MDP control. Magnum software version 8.05S1 and later multiple this value by 10 to add a decimal, so if you enter a value of 5 in this field the offset is 5.0psi. Prior to 8.05S1 software version you need to enter the value with 1 assumed decimal place, for example if you wanted an offset of 5.0psi you need to enter 50 in this field. The \u2018Lockout Delay\u201d field contains the percentage to close the EXV valve when in the \u201cMDP CLOSE\u201d state. Magnum software version 8.05S1 and later multiple this value by 10 to add a decimal, so if you enter a value of 2 in this field the adjustment is 2.0%. Prior to 8.05S1 software version you need to enter the value with 1 assumed decimal place, for example if you wanted an adjustment of 2.0% you need to enter 20 in this field. The \u2018Sec to Ignore Safety\u2019 cell contains the time (in minutes \u2013 not seconds) that the MDP will be active after a compressor is started.",
        " If active, standard condenser control on compressor startup logic will be bypassed when there is a high ambient temperature. If the condenser type is common and the ambient temperature is above the value of this Setpoint, then the compressor with the highest discharge pressure will have control of the condenser.",
        " If active, the average of the voltage sensors is calculated. Each individual voltage sensor is compared to this average and if the difference is greater than the value of this Setpoint, an alarm is generated and the unit is locked out.",
        " If active, the Magnum checks for a Low SI Off sensor for each compressor. The sensor can be either an analog or digital input, and is specified in the Circuit SI screen. If the Low SI Off sensor reading is OFF (Digital) or falls below the value of this Setpoint (Analog) for the specified period of time, the circuit will be disabled. If a digital input, the circuit will be enabled once the sensor is ON. If an analog input, the circuit will be enabled once the sensor is greater than this value plus the value in the \u2018Time (sec)\u2019 field. \u2018Time (sec)\u2019 field: Differential value of this Setpoint which the analog input must be greater than to enable the compressor.",
        " If active, the Magnum checks for a High SI Off sensor for each compressor. The sensor can be either an analog or digital input, and is specified in the Circuit SI screen. If the High SI Off sensor reading is ON (Digital) or rises above the value of this Setpoint (Analog) for the specified period of time, the circuit will be disabled. If a digital input, the circuit will be enabled once the sensor is OFF. If an analog input, the circuit will be enabled once the sensor is less than this value minus the value in the \u2018Time (sec)\u2019 field. \u2018Time (sec)\u2019 field: Differential value of this Setpoint which the analog input must be less than to enable the compressor.",
        " If active and the economizer liquid line solenoid is controlled on percentage (not last step), then a low discharge superheat test is added before checking whether the solenoid should be turned on or not. If discharge superheat is less than this value plus Setpoint #84 \u201cLO DISC SHEAT\u201d, then the solenoid will simply be turned off.",
        " If active and there is an Oil Flow sensor specified in the \u2018Oil Flow Switch\u2019 cell of the Circuit SI screen, then the Magnum will test for oil flow. If the No Oil Flow sensor reading is OFF (Digital) or falls below the value of this Setpoint (Analog) for the specified period of time, then a safety trip occurs.",
        " If active and there is an Compressor Speed Fault sensor specified in the \u2018Compressor speed fault\u2019 cell of the Circuit Base screen, then the Magnum will test for Compressor Speed Fault whether the compressor is running or not. The fault sensor can be either an analog or digital input. If the fault sensor reading is ON (Digital) or falls below the value of this Setpoint (Analog) for the specified period of time, then a safety trip occurs.",
        " If active and process pump differ. is less than this Setpoint, then a safety trip occurs.",
        " Setpoint 214 Tool Tip",
        " Setpoint 215 Tool Tip",
        " If active, and motor temperature is greater than this value then Liquid injection solenoid (LIS) is ON. If it is less than this value minus the \u2018Time (sec)\u2019 field of this set point then the LIS is OFF. \u2018Time (sec)\u2019 field: Offset of motor temperature to turn LIS OFF.",
        " The minimum Refrigerant Level target. If active and the EXV is controlled by Refrigerant Level, then a new variable level target logic will be activated. As the unit capacity increases, the refrigerant level target will change according to a linear calculation between Setpoint #9 \u201cLEVEL TARGET\u201d (the maximum target level) and Setpoint #217 \u201cLOW EXV TARGET\u201d (the minimum target level).",
        " Time on for device #1 vent cycle.",
        " Time on for device #2 vent cycle.",
        " Time on for device #3 vent cycle.",
        " Time on for device #4 vent cycle.",
        " Time on for oil pot cycle, common.",
        " Time on for oil charge cycle.",
        " Time delay before repeating cycles.",
        " Condenser Liquid Level Control level target. The safety time is dead band + and -.",
        " \u2018Safety Time\u2019 is normal delay between valve adjustments. Time to bypass safety test is delay when in startup or unstable. Time to extend safety time is ADJ % if AO valve.",
        " Condenser Liquid Level Control max ROC both + & -.",
        " If active, this Setpoint force compressor ON for oil, if more than 1 compressor in a group is needed then the safety time is delay. The \u2018Value\u2019 is compressor current run time in minutes. The safety time is time between turning on multiple compressors. Time to bypass or extend safety time is not used. The max adj is time that a compressor is in ON OIL RECOVERY state. Extend safety test time is on time to force off ready compressor to on.",
        " If active, when the compressor is off, test the difference between discharge & suction psi. This safety is to determine if a check valve has failed; when triggered an error message with \u201cCHK VALVE FLT\u201d and the circuit that has the problem will be generated and the entire unit will be locked out. Value: The pressure difference. Time (SEC): The safety delay; SEC to Ignore Safety cell contains the time in seconds that the compressor must be off before the safety test is made.",
        " If active, this Setpoint helps with Low Suction/Unsafe Suction trips in EXV Logic. Value field: Maximum Differential Pressure Rate of Change before forcing a change to the EXV position (Suggested value of 10 PSI). \u2018Time (sec)\u2019 field: Seconds between samples used for calculating the Rate of Change (Suggested value of 15 seconds). \u2018Safety Down Time(min)\u2019 field: Minimum delay between EXV adjustments (Suggested value of 10 seconds). \u2018Sec. to Ignore Safety\u2019 field: Delay after compressor start before adjusting the EXV based on the Maximum Differential Pressure Rate of Change (Suggested value of 300 seconds). \u2018Window to Extend Safety Time(sec)\u2019 field: Adjustment multiplier to the EXV (Suggested value of 1). \u2018Safety Time Extension (sec)\u2019 field: Adjustment divisor to the EXV (Suggested value of 20).",
        " Setpoint 231 Tool Tip",
        " Setpoint 232 Tool Tip",
        " Setpoint 233 Tool Tip",
        " Setpoint 234 Tool Tip",
        " Setpoint 235 Tool Tip",
        " Setpoint 236 Tool Tip",
        " Setpoint 237 Tool Tip",
        " Setpoint 238 Tool Tip",
        " Setpoint 239 Tool Tip",
        " Setpoint 240 Tool Tip",
        " Setpoint 241 Tool Tip",
        " Setpoint 242 Tool Tip",
        " Setpoint 243 Tool Tip",
        " Setpoint 244 Tool Tip",
        " Setpoint 245 Tool Tip",
        " Setpoint 246 Tool Tip",
        " Setpoint 247 Tool Tip",
        " Setpoint 248 Tool Tip",
        " Setpoint 249 Tool Tip",
        " Setpoint 250 Tool Tip",
        " Setpoint 251 Tool Tip",
        " Setpoint 252 Tool Tip",
        " Setpoint 253 Tool Tip",
        " Setpoint 254 Tool Tip",
        " Setpoint 255 Tool Tip"
    };

    /**
     * Replacement texts for setpoints 48 to 55, written by buildHelpTexts when slot030 is 4, 7 or
     * 9. Entry i pairs with aoSetpointIndices[i], so the two arrays must keep the same length and
     * the same order. The copy loop runs over this array's length and reads the index array at the
     * same position. A description added here without a matching index therefore throws
     * ArrayIndexOutOfBoundsException, and one inserted out of place lands on the wrong setpoint.
     * With eight texts against eight numbers, entry 0 lands on setpoint 48 and entry 7 on setpoint
     * 55.
     */
    private static String[] aoSetpointDescriptions = new String[]{
        " If active this is the time in seconds between condenser adjustments to the AO." +
                " If inactive, then 30 seconds will be used as the delay." +
                " If type is DELAY: (required for condenser relay delays)." +
                " -MIN VFD Opening cell contains the time delay between turning on a relay and moving the AO to its minimum position (Setpoint #52)." +
                " -MAX VFD Opening cell contains the time delay between turning off a relay and moving the AO to 100%.",
        " If active, then the value is the starting % for the AO when the RO that is tied " +
                "to it turns on. The value in the \u201cTime (SEC)\u201d cell is the AO starting stage. If no Relays are used when CMP starts set value.",
        " Target the logic will try to maintain by modulating the AO.",
        " Controls scaling of the amount the AO is adjusted (usually 1). The larger the " +
                "number the smaller the AO adjustment as the adjustment will be divided by this value.",
        " Minimum AO % allowed." +
                " If compressor is off, then check the" +
                " \u201cTime (SEC)\u201d field: If 0, then the AO % will be set to " +
                "the value of this Setpoint. If 2 and the run/stop is set to run, then set the AO % to 100%, else set the AO % to 0%. This option is selected in " +
                "the \u201cDefault Valve Opening % when Comp. is OFF\u201d box " +
                "in the condenser information section in the MAG HVAC screen.",
        " Maximum negative rate of change allowed. If the rate of change is less than this " +
                "Setpoint, then stop modulating the AO. The absolute value of this Setpoint also " +
                "serves as the maximum positive rate of change allowed. If the rate of change is greater " +
                "than the absolute value of this Setpoint, then stop modulating the AO.",
        " Controls scaling of the amount the AO is adjusted. The larger the number the larger " +
                "the AO adjustment as the adjustment will be multiplied by this value.",
        " The value in this Setpoint is the minimum % the AO will be modulated when a change is made."
    };
    /**
     * One-based setpoint numbers for aoSetpointDescriptions, one per description and in the same
     * order. buildHelpTexts subtracts one before writing, so 48 becomes helpTexts[47] and 55
     * becomes helpTexts[54]. The first two numbers are also the targets of condenserStageIndices.
     * The two sets never both apply in one build, because they sit in the if and the else-if
     * branch of the same slot030 test.
     */
    private static int[] aoSetpointIndices = new int[]{
        48, 49, 50, 51, 52, 53, 54, 55
    };
    /**
     * Two replacement texts for setpoints 48 and 49, used when slot030 equals 6. They cover the
     * same first two slots as the AO set, but the else-if in buildHelpTexts means only one of the
     * two sets is written per build. With slot030 = 6, setpoints 50 to 55 keep their base texts.
     * The second text refers to Setpoint #48, which is exactly the slot the first text fills, so
     * the pair reads as a unit.
     */
    private static String[] condenserStageDescriptions = new String[]{
        " Minimum difference in pressure before the second stage of condenser capacity can be started.",
        " Time delay once the pressure difference in Setpoint #48 has been reached " +
                "before the second condenser stage can be started."
    };

    /**
     * Setpoint numbers for condenserStageDescriptions, parallel to it and equal in length. After
     * the minus-one step, 48 and 49 become helpTexts[47] and helpTexts[48].
     */
    private static int[] condenserStageIndices = new int[]{
        48, 49
    };

    /**
     * Ten replacement texts for the setpoints listed in pumpBoilerIndices. They are written when
     * isTypeFourOrLater() holds, flagI is -98, 106 or -95, and bit 0 of slot031 is clear. Position
     * matters. Entry 5, the heating target, goes to setpoint 163, and entries 6 and 7, the high
     * and low dead bands, go to 164 and 165, which matches the references to set point #163 inside
     * those two texts. Entries 8 and 9, the pump amp draw and boiler fault texts, go to 189 and
     * 190.
     */
    private static String[] pumpBoilerDescriptions = new String[]{
        " The time delay expressed as seconds between making decisions as to pump settings.",
        " The time delay expressed as seconds between making decisions as to boiler stage settings.",
        " The time delay expressed as seconds between making decisions as to pump VFD setting. " +
                "\u2018Sec. to Ignore Safety\u2019 field: contains the minimum valve setting." +
                " For example if this cell contains 500, the valve will initially be set to 50.0% and" +
                " it will never be less than this value. \u2018Window to extend Safety Time(sec)\u2019 " +
                "field: contains the maximum valve setting. This will normally be 1000 for 100.0%.",
        " The target flow that is to be maintained. This can be a differential if both input " +
                "and output pressures sensors are specified or the actual flow of the input" +
                " if only sensor specified. \u2018Time(sec)\u2019 field: contains the delay in seconds before another " +
                "pump can be turned on once the valve gets to 100.0% " +
                "\u2018Sec. to Ignore Safety\u2019 field: contains high dead band for the control zone." +
                " This is added to the value of this set point. In this example the high dead band will be 63.0." +
                " \u2018Window to extend Safety Time(sec)\u2019 field: contains low dead band for the control zone." +
                " This is subtracted from the value of this set point. In this example the low dead band will be 57.5." +
                " \u2018Safety Time Extension\u2019 field: contains the maximum valve adjustment that can be made at" +
                " one time. In this example the maximum adjustment to the valve will be 3.0%.",
        " The \u2018Value\u2019 is not used as this set point is set up to check the status of " +
                "a digital input indicated in the Starting Pump Fault cell. \u2018Time(sec)\u2019 field: " +
                "contains the delay before the system will place a pump in a failed state.",
        " The heating target that is to be maintained.",
        " The high dead band for the heating control zone. This value is added to the value " +
                "of set point #163.",
        " The low dead band for the heating control zone. This value is subtracted form the " +
                "value of set point #163.",
        " The expended amp draw of the pump. If active this value is used to calculate the " +
                "high and the low ampere safeties limits. Refer to set points 75 and 76.",
        " The \u2018Value\u2019 is not used as this set point is set up to check the status of " +
                "a digital input indicated in the Starting Boiler Fault cell. \u2018Time(sec)\u2019 field: " +
                "contains the delay before the system will place a boiler stage in a failed state."
    };

    /**
     * Setpoint numbers for pumpBoilerDescriptions, with the same length and order. The run is not
     * contiguous: 162 is skipped between 161 and 163, and the numbers jump from 165 to 189. Each
     * text must therefore be matched by position rather than assumed to follow the one before.
     * Setpoints 157, 163, 164 and 165 also appear in miscIndices. The flagI tests guarding the two
     * sets (0x77 there, -98, 106 or -95 here) cannot both be true for one value, so at most one
     * set writes those slots in a build.
     */
    private static int[] pumpBoilerIndices = new int[]{
        157, 158, 159, 160, 161, 163, 164, 165, 189, 190
    };

    /**
     * Twenty-five replacement texts paired by position with the twenty-five numbers in
     * miscIndices, applied when flagI equals 0x77. Position 0 goes to setpoint 3, positions 1 to 6
     * to setpoints 128 through 133, and the rest to scattered numbers up to 218. Some texts cite
     * other setpoints by number. For example, positions 5 and 6 refer back to Setpoint #128, which
     * is where position 1, the minimum compressor speed text, lands. Reordering either array
     * quietly breaks such pairings, since nothing here checks that a text reaches the setpoint it
     * describes.
     */
    private static String[] miscDescriptions = new String[]{
        " If this Setpoint is a target type and the Low Zone cell is >0 and <=5, use this " +
                "value as the offset to the target to allow an unload adjustment of 3 else use 1.",
        " This is the minimum allowed compressor speed. This value will dynamically change " +
                "based on an internal calculation, but will never be less than the original number.",
        " This is the maximum allowed compressor speed.",
        " The value in this Setpoint is the actual % decrease in this adjustment to the compressor AO, " +
                "when adjusting to meet the calculated Wanted %. Cannot be greater than 1.",
        " The value in this Setpoint is the actual % increase in this adjustment to the compressor AO, " +
                "when adjusting to meet the calculated Wanted %. Cannot be greater than 1.",
        " This is the minimum allowed lift temperature. Refer to Setpoint #128 \u201cCmpMinSpeed%\u201c.",
        " This is the maximum allowed lift temperature. Refer to Setpoint #128 \u201cCmpMinSpeed%\u201c.",
        " Minimum change to the saturated lift before calculating a new minimum speed.",
        " If active, it indicates that a Trane external purge system is incorporated. " +
                "When the suction temperature is less than this value for the number of seconds in the \u2018Safety Down Time\u2019, then the purging sequence will begin.",
        " If active and a purge safety switch is used, this Setpoint will contain the number " +
                "of seconds the switch must be ON before a purge error alarm occurs.",
        " If the time in purging mode for the last 24 hours is greater than the value of this Setpoint, " +
                "an excessive purging alarm will be generated.",
        " Standard condenser logic dictates that a newly started compressor will use its own discharge pressure " +
                "as the control for the first five minutes. If this Setpoint is active and the ambient temperature " +
                "sensor is reading less than the value of this Setpoint, then this compressor\u2019s discharge pressure " +
                "will remain in control for the additional time in seconds as specified in the \u2018Time (sec)\u2019 field.",
        " If active, the Magnum checks for a Low SI Off sensor for each compressor. The sensor can be either an analog or digital " +
                "input, and is specified in the Circuit SI screen. If the Low SI Off sensor reading is OFF (Digital) or falls below the value " +
                "of this Setpoint (Analog) for the specified period of time, the circuit will be disabled. If a digital input, the circuit will " +
                "be enabled once the sensor is ON. If an analog input, the circuit will be enabled once the sensor is greater than this value " +
                "plus the value in the \u2018Time (sec)\u2019 field. \u2018Time (sec)\u2019 field: Differential value of this Setpoint which the " +
                "analog input must be greater than to enable the compressor.",
        " If active, the Magnum checks for a High SI Off sensor for each compressor. The sensor can be either an " +
                "analog or digital input, and is specified in the Circuit SI screen. If the High SI Off sensor reading is " +
                "ON (Digital) or rises above the value of this Setpoint (Analog) for the specified period of " +
                "time, the circuit will be disabled. If a digital input, the circuit will be enabled once the sensor is OFF. If " +
                "an analog input, the circuit will be enabled once the sensor is less than this value minus the value in the " +
                "\u2018Time (sec)\u2019 field. \u2018Time (sec)\u2019 field: Differential value of this Setpoint which the analog input " +
                "must be less than to enable the compressor.",
        " The time in minutes to remain in a surge increase hold state after the occurrence of a surge. The surge counter" +
                " will be reset with each new surge. When the surge counter exceeds this value the compressor state will move " +
                "to CMP IS HOLDING state.",
        " The adjustment to increase compressor speed when surging is detected.",
        " Refer to Setpoint #209 \u201cCOMP SURGING\u201d.",
        " Refer to Setpoint #209 \u201cCOMP SURGING\u201d.",
        " This Setpoint is used to take preventive action to avoid a safety trip from excess surges. " +
                "If the number surges exceed this value within the time in seconds of Setpoint #213 \u201cSurgingTime\u201d, then the compressor" +
                " speed will increase and the vain will close and the compressor state will change to UNIT LOADING-VFD.",
        " Refer to Setpoint #212 \u201cSurgingCount\u201d.",
        " If active and there is an Oil Flow sensor specified in the \u2018Oil Flow Switch\u2019 cell of the Circuit SI screen, " +
                "then the Magnum will test for oil flow. If the No Oil Flow sensor reading is OFF (Digital) or falls below the value of this " +
                "Setpoint (Analog) for the specified period of time, then a safety trip occurs.",
        " If active and there is an Compressor Speed Fault sensor specified in the \u2018Compressor speed fault\u2019 cell " +
                "of the Circuit Base screen, then the Magnum will test for Compressor Speed Fault whether the compressor is " +
                "running or not. The fault sensor can be either an analog or digital input. If the fault sensor reading is ON (Digital) " +
                "or falls below the value of this Setpoint (Analog) for the specified period of time, then a safety trip occurs. " +
                "\u2018SEC to Ignore Safety\u2019 field: delay before adjusting the EXV on TurboCor compressors on a common suction group, " +
                "allowing the system to stabilize before making an adjustment.",
        " The \u2018Value\u2019 is the target that is to be maintained of the condenser liquid level. The \u2018Time(sec)\u2019 " +
                "contains the dead band of the target. For example if the value is 60.0 (target) and the \u2018Time(sec)\u2019 " +
                "field is 5 (dead band) the control zone for the condenser liquid level is between 55.0 and 65.0.",
        " The \u2018Value\u2019 is the target or minimum opening of the CLLC control valve." +
                " The \u2018Time(sec)\u2019 contains the normal delay between making valve adjustments. This time is " +
                "expressed in seconds. The \u2018Sec. to Ignore Safety\u2019 contains the delay between making valve adjustments " +
                "when the CLLC is in a startup mode or the chilled water is not with in its control zone, this is an unstable condition. " +
                "The \u2018Window to extend Safety Time(sec)\u2019 contains the maximum valve adjustment value. This value has an assumed " +
                "decimal place; that is a value of 50 will allow a maximum adjustment of 5.0. The actual adjustment will be calculated based " +
                "upon the valve setting and its desired position. This set point is only used if the AO TYPE of CLLC valve has been selected.",
        " The \u2018Value\u2019 contains the rate of change that will determine if the condenser liquid level rate of " +
                "change is moving fast enough."
    };

    /**
     * One-based setpoint numbers for miscDescriptions. The first, 3, becomes helpTexts[2]. That
     * slot can later be overwritten by the stage block in buildHelpTexts when bit 0x20 of slot013
     * is set, because that block runs after this one. The last number, 218, becomes
     * helpTexts[217]. Every entry must stay between 1 and 255: 0 would give index -1 and 256 would
     * give index 255, both outside helpTexts.
     */
    private static int[] miscIndices = new int[]{
        3, 128, 129, 130, 131, 132, 133, 157, 163, 164, 165, 197, 201, 202, 204, 205, 210, 211,
        212, 213, 214, 215, 216, 217, 218
    };

    /**
     * Rebuilds helpTexts for the given unit in a fixed sequence: a reset from the base table, then
     * six conditional override steps, each reading fields of unit. All steps write into the same
     * array, so a later step wins wherever two touch the same slot. For example, stage texts can
     * replace the misc text at helpTexts[2], and the one-off texts for setpoints #110 and #120
     * replace whatever earlier steps left there. unit, its deviceSettings, getSettingsObject() and
     * getEntryU(0) are all dereferenced directly, so a null from any of them ends the build with a
     * NullPointerException after the slots already written.
     */
    public static void buildHelpTexts(UnitSession unit) {
        // Resets all 255 slots from the base table before any override, so texts written for a
        // previously built unit do not carry over. For example, if the last unit had slot030 = 4,
        // slots 47 to 54 still hold AO texts until this copy restores them. The copy reads
        // setpointDescriptions[0] through [254], so that array must hold at least 255 entries, or
        // arraycopy throws IndexOutOfBoundsException before anything is copied.
        System.arraycopy(setpointDescriptions, 0, helpTexts, 0, 255);
        // 0x77 is 119 in decimal, and this equality is the only condition selecting the misc set.
        // It cannot coincide with the pump and boiler test further down, which needs flagI to be
        // -98, 106 or -95. This is the first override step, so any later step touching one of its
        // slots, such as the stage block at slot 2, replaces its text.
        if (unit.deviceSettings.flagI == 0x77) {
            // Bounded by miscDescriptions.length and reading miscIndices with the same x, so
            // miscIndices must be at least as long as the descriptions. Both hold 25 entries.
            for (int x = 0; x < miscDescriptions.length; x++) {
                // Converts a one-based setpoint number to an array index. For example, x = 1 reads
                // miscIndices[1] = 128 and writes helpTexts[127], and x = 24 reads 218 and writes
                // helpTexts[217].
                helpTexts[miscIndices[x] - 1] = miscDescriptions[x];
            }
        }

        // Chooses at most one of two override sets for setpoints starting at 48, keyed on slot030.
        // The values 4, 7 or 9 select the eight AO texts, and 6 selects the two condenser stage
        // texts. Any other value, such as 0 or 5, leaves setpoints 48 to 55 at their base texts.
        // This step runs after the misc set, but none of the misc numbers fall in 48 to 55, so the
        // two never compete for a slot.
        if (unit.getSettingsObject().slot030 == 4
                || unit.getSettingsObject().slot030 == 7
                || unit.getSettingsObject().slot030 == 9) {
            // Iterates over aoSetpointDescriptions and reads aoSetpointIndices at the same i, so a
            // shorter index array would throw ArrayIndexOutOfBoundsException at the first
            // unmatched i. With eight entries each, the loop writes slots 47 through 54.
            for (int i = 0; i < aoSetpointDescriptions.length; i++) {
                // The minus one maps a setpoint number to its slot. For example, i = 2 reads
                // aoSetpointIndices[2] = 50 and stores the 'Target the logic will try to maintain'
                // text in helpTexts[49].
                helpTexts[aoSetpointIndices[i] - 1] = aoSetpointDescriptions[i];
            }
        } else if (unit.getSettingsObject().slot030 == 6) {
            // Two iterations, bounded by condenserStageDescriptions.length, each reading
            // condenserStageIndices at the same position.
            for (int i = 0; i < condenserStageDescriptions.length; i++) {
                // For example, i = 1 maps setpoint 49 to helpTexts[48]. That is the time delay
                // text citing Setpoint #48, whose own text was written into helpTexts[47] on the
                // pass before.
                helpTexts[condenserStageIndices[i] - 1] = condenserStageDescriptions[i];
            }
        }
        // All three conditions must hold. isTypeFourOrLater() must be true, flagI must be -98, 106
        // or -95, and bit 0 of slot031 must be clear. (slot031 & 0x01) can only be 0 or 1, so != 1
        // means the bit is clear. For example, slot031 = 6 gives 6 & 1 = 0 and passes, while 7
        // gives 1 and skips the block. && short-circuits, so when isTypeFourOrLater() is false,
        // flagI and slot031 are not read for this test. The negative candidates mean flagI is
        // compared as a signed value.
        if (unit.isTypeFourOrLater()
                && (unit.deviceSettings.flagI == -98
                || unit.deviceSettings.flagI == 106
                || unit.deviceSettings.flagI == -95)
                && (unit.getSettingsObject().slot031 & 0x01) != 1) {
            // Runs once per pump and boiler text, ten passes. The bound is the description array's
            // length, and pumpBoilerIndices is read at the same position, so both arrays must stay
            // the same length.
            for (int i = 0; i < pumpBoilerDescriptions.length; i++) {
                // For example, i = 5 reads pumpBoilerIndices[5] = 163 and writes the heating
                // target text to helpTexts[162], while i = 9 reads 190 and writes the boiler fault
                // text to helpTexts[189]. Because the misc set needs flagI to be 0x77, it cannot
                // have run in the same build. These writes therefore replace base texts at 157,
                // 163, 164 and 165, not misc texts.
                helpTexts[pumpBoilerIndices[i] - 1] = pumpBoilerDescriptions[i];
            }
        }
        // Bit 0x20 (decimal 32) of slot013 switches the early setpoints to staged cut-in texts.
        // The mask leaves only 0 or 32, so comparing with 32 tests that the bit is set. This block
        // runs after the AO, condenser and pump and boiler steps. With a large stage count its
        // writes reach into their slots too: every slot from 2 up to numStages + 1 is replaced.
        if ((unit.getSettingsObject().slot013 & 0x20) == 32) {
            // The stage count is one more than slot029, so slot029 = 3 gives numStages = 4. The
            // highest slot written below is numStages + 1, that is slot029 + 2. slot029 must
            // therefore stay at or below 252 for every write to fall inside the 255-slot array. A
            // larger value throws ArrayIndexOutOfBoundsException once the loop passes slot 254,
            // leaving the lower stage texts already written. A slot029 of -1 or less gives no
            // stage texts, only the offset text.
            int numStages = unit.getSettingsObject().slot029 + 1;
            // The slot for setpoint #2 gets the cut-out offset text. The closing number is
            // (numStages + 1) in parentheses, so it is added as a number before being joined to
            // the string: slot029 = 3 gives numStages = 4, and the text ends in '#5'. Without the
            // parentheses, the + would append the two values as separate digits, giving '#41'.
            helpTexts[1] = " Offset used in calculating the cut out value. Subtracted from the stage cut in Setpoints #3 through #" + (numStages + 1);
            // One pass per stage, with i running from 0 to numStages - 1. With numStages = 4 the
            // passes write slots 2, 3, 4 and 5. A numStages of 0 or less skips the loop entirely.
            for (int i = 0; i < numStages; i++) {
                // Slot 1 + i + 1, that is i + 2, holds setpoint #(i + 3), so stage 1 describes
                // setpoint #3. The parenthesised (i + 1) is likewise computed before
                // concatenation, so i = 0 yields 'Stage 1' rather than 'Stage 01'.
                helpTexts[1 + i + 1] = " Stage " + (i + 1) + " cut in, Setpoint value contains the voltage when this stage is turned on.";
            }
        }
        // When slot2 of getEntryU(0) equals 1, only setpoint #110, at slot 109, is replaced.
        // getEntryU(0) is called on every build, whatever the earlier tests decided, so it must
        // return a non-null object for every unit passed in. Otherwise the build ends with a
        // NullPointerException after all earlier steps have written their slots.
        if (unit.getEntryU(0).slot2 == 1) {
            // This text names Setpoint #9 as 'REF LVL TRG' and says it is set to this setpoint's
            // value. It is written after the stage block, so when numStages + 1 reaches 109, the
            // stage text that block put in slot 109 is replaced by this one.
            helpTexts[109] = "If Setpoint #84 \u201cLO DiscSPRHT\u201d is active and it has reached one third of its "
                    + "safety time, then Setpoint #9 \u201cREF LVL TRG\u201d will be set "
                    + "to the value of this Setpoint. The purpose is to decrease the "
                    + "EXV valve opening to avoid a low discharge superheat safety trip. "
                    + "This change will be updated in the Setpoint status value.";
        }
        // Bit 0x10 (decimal 16) of slot013 is tested independently of bit 0x20 above. A value such
        // as 0x30 sets both: the stage texts are written first, then setpoint #120 at slot 119
        // gets the heat pump mode switching delay text.
        if ((unit.getSettingsObject().slot013 & 0x10) == 16) {
            // As the final write of the build, this text wins over any earlier step that touched
            // slot 119, including a stage text when numStages + 1 is 119 or more.
            helpTexts[119] = "Time delay for switching between heating and cooling modes for heat pumps.";
        }
    }

    /**
     * Returns the shared helpTexts array itself, not a copy. Every entry is null until
     * buildHelpTexts has run. A caller that writes into the returned array changes what every
     * later caller sees, until the next build resets it. The contents always reflect the unit
     * passed to the most recent buildHelpTexts call.
     */
    public static String[] getHelpTexts() {
        // Callers index the result with the setpoint number minus one. For example, setpoint 48 is
        // at getHelpTexts()[47], and setpoint 255 is at index 254.
        return helpTexts;
    }
}
