package my.ixbetor.modbus;

import my.ixbetor.model.ModbusConfig;
import my.ixbetor.model.RegisterRecord;

/**
 * One Modbus register block of a unit: its name, the ModBus connection setup and the registers
 * the unit reads and writes, converted to and from the record the unit keeps (and the .cfg file
 * holds): 16 name bytes, the 32-byte ModbusConfig, then READ_COUNT and WRITE_COUNT register
 * records of 22 bytes each.
 */
public final class RegisterBlock {
    public static final int READ_COUNT = 16;
    public static final int WRITE_COUNT = 16;
    public static final int SIZE = 16 + 32 + (READ_COUNT + WRITE_COUNT) * 22;

    public byte[] name = new byte[16];
    public ModbusConfig config = new ModbusConfig();
    public RegisterRecord[] readRegisters = new RegisterRecord[READ_COUNT];
    public RegisterRecord[] writeRegisters = new RegisterRecord[WRITE_COUNT];

    public RegisterBlock() {
        for (int i = 0; i < READ_COUNT; i++)
            readRegisters[i] = new RegisterRecord();
        for (int i = 0; i < WRITE_COUNT; i++)
            writeRegisters[i] = new RegisterRecord();
    }

    /** Reads the block from its record; a record of another length leaves the block unchanged. */
    public final void fromBytes(byte[] data) {
        if (data.length != SIZE)
            return;
        int counter = 0;
        System.arraycopy(data, counter, name, 0, name.length);
        counter += name.length;
        config.fromBytes(slice(data, counter, 32));
        counter += 32;
        for (RegisterRecord r : readRegisters) {
            r.fromBytes(slice(data, counter, 22));
            counter += 22;
        }
        for (RegisterRecord r : writeRegisters) {
            r.fromBytes(slice(data, counter, 22));
            counter += 22;
        }
    }

    public final byte[] toBytes() {
        byte[] result = new byte[SIZE];
        int counter = 0;
        System.arraycopy(name, 0, result, counter, name.length);
        counter += name.length;
        System.arraycopy(config.toBytes(), 0, result, counter, 32);
        counter += 32;
        for (RegisterRecord r : readRegisters) {
            System.arraycopy(r.toBytes(), 0, result, counter, 22);
            counter += 22;
        }
        for (RegisterRecord r : writeRegisters) {
            System.arraycopy(r.toBytes(), 0, result, counter, 22);
            counter += 22;
        }
        return result;
    }

    private static byte[] slice(byte[] data, int from, int length) {
        byte[] part = new byte[length];
        System.arraycopy(data, from, part, 0, length);
        return part;
    }
}
