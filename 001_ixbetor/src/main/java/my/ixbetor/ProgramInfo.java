/*
 * Holds the application name, set once in the constructor and read through getAppName.
 */
package my.ixbetor;

public final class ProgramInfo {
    String appName;

    public ProgramInfo() {
        super();
        this.appName = "DeviceLink";
    }

    public final String getAppName() {
        return this.appName;
    }
}
