/*
 * Sequential-protocol view of a port's 74 data bytes. compressorTimeout starts at 1, the same
 * floor decode applies, and reserved's 60 bytes run to the block's end.
 */
package my.ixbetor.drive.config;

public final class SequentialConfig {
    public byte deviceAddress;
    public byte maxUnits;
    public byte nextUnitOnThreshold;
    public byte thisUnitOffThreshold;
    public byte isInitiator;
    public byte operatingMode;
    public byte minimumMinutesBetweenStaging;
    public int initiatorOfflineTimeoutSecondsMultiplier;
    public byte compressorTimeout = 1;
    public byte authLevelRequired;
    public byte wearLeveling;
    public byte sequencingOn;
    public byte balancedCompStaging;
    public byte[] reserved = new byte[60];
}
