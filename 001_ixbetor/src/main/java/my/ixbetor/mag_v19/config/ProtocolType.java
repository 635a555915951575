/*
 * Lists the serial protocol choices with their numeric codes and display labels; toString returns
 * the label. The codes are not contiguous, since no constant uses 3 or 4.
 */
package my.ixbetor.mag_v19.config;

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
        return this.code;
    }

    public String getLabel() {
        return this.label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
