/*
 * Holds the sequential-protocol reading of an RS485 port body, with defaults that apply until a
 * parse overwrites them. compressorTimeout starts at 1, the same floor that parse applies to a
 * zero byte, and pidFiller pads the layout to 74 bytes.
 */
package my.ixbetor.mag_v19.config;

public final class SequentialSettings {
    public byte deviceAddress;
    public byte maxUnits;
    public byte nextUnitOnThreshold;
    public byte thisUnitOffThreshold;
    public byte isInitiator;
    public byte operatingMode;
    public byte minStagingMinutes;
    public int offlineTimeoutMultiplier;
    public byte compressorTimeout = 1;
    public byte authLevelRequired;
    public byte rotationMethod;
    public byte sequencingOn;
    public byte stagingMethod;
    public int proportionalMult = 100;
    public int integralMult = 100;
    public int integralDelay = 500;
    public int derivativeMult = 100;
    public byte derivativeInterval = 2;
    public byte nextUnitOnType;
    public byte[] pidFiller = new byte[50];
}
