/*
 * Lists the codes a port's type byte may hold, each with the display label that toString returns.
 * There are no constants for codes 3 and 4. NumberParser compares the type byte with SEQUENTIAL's
 * code 8 to choose a layout.
 */
package my.ixbetor.drive.config;

/** RS485 protocol types with their numeric codes and display labels. */
public enum ProtocolType {
    MCS(0, "MCS"),
    BACNET_MSTP(1, "BACNET MSTP"),
    MODBUS_RTU_SLAVE(2, "MODBUS RTU Slave"),
    PMGR_SLAVE(5, "PMGR Slave"),
    MODBUS_RTU_MASTER(6, "MODBUS RTU MASTER"),
    PMGR_MASTER(7, "PMGR Master"),
    SEQUENTIAL(8, "Sequential Protocol");

    private final int code;
    private final String label;

    ProtocolType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }
}
