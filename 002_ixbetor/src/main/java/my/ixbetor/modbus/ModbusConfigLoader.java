package my.ixbetor.modbus;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JDesktopPane;

import my.ixbetor.BaseFrame;
import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;
import my.ixbetor.UnitSession;
import my.ixbetor.table.ModbusConfigFrame;
import my.ixbetor.table.RegisterFrame;
import my.ixbetor.table.RegisterMapFrame;

/**
 * The Modbus map window of a unit: the unit's register block shown in three internal frames, the
 * ModBus connection setup (ModbusConfigFrame), the registers the unit reads (RegisterFrame) and
 * the registers it writes (RegisterMapFrame). In file mode the connection setup's button saves the
 * block to a .cfg file, otherwise it sends the block to the unit, which keeps it as record 1 of
 * data class MAP_CLASS.
 */
public final class ModbusConfigLoader extends BaseFrame {
    public static final int MAP_CLASS = 19;

    public boolean fileMode;
    public RegisterBlock registerBlock;
    private final UnitSession unit;
    private final ModbusConfigFrame configFrame;
    private final RegisterFrame readFrame;
    private final RegisterMapFrame writeFrame;
    private final ErrorPopup errorLog = new ErrorPopup(MainFrame.getExceptionPopups());

    public ModbusConfigLoader(UnitSession unit, RegisterBlock block, boolean fileMode) {
        super("Modbus Map");
        this.unit = unit;
        this.registerBlock = block;
        this.fileMode = fileMode;
        String name = new String(block.name).trim();

        JDesktopPane desktop = new JDesktopPane();
        configFrame = new ModbusConfigFrame(block.config, name, this);
        configFrame.setBounds(0, 0, 420, 470);
        readFrame = new RegisterFrame(block.readRegisters, "Read Registers", 0);
        readFrame.setBounds(420, 0, 760, 320);
        readFrame.setVisible(true);
        writeFrame = new RegisterMapFrame(block.writeRegisters, "Write Registers", 0);
        writeFrame.setBounds(420, 320, 760, 320);
        writeFrame.setVisible(true);
        desktop.add(configFrame);
        desktop.add(readFrame);
        desktop.add(writeFrame);
        add(desktop);
        setSize(1200, 690);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /**
     * Reads the unit's register block (to be called on the worker's bus); a unit that does not
     * answer, or answers with a record of another size, gives an empty block.
     */
    public static RegisterBlock read(UnitSession unit) {
        RegisterBlock block = new RegisterBlock();
        if (unit.protocol.transmitMessage(unit.getState(), (byte) 1, (byte) MAP_CLASS, (byte) 1, (byte) 1, 3))
            block.fromBytes(unit.protocol.data);
        return block;
    }

    /** Takes the values of the three frames into the register block. */
    private void collect() {
        registerBlock.config = configFrame.buildConfig();
        readFrame.saveRecords();
        writeFrame.applyChanges();
    }

    public final void saveConfig(File file) {
        collect();
        try {
            Files.write(file.toPath(), registerBlock.toBytes());
        } catch (IOException ex) {
            errorLog.showException(ex, "Modbus-saveConfig", 1);
        }
    }

    /** Queues the register block for the unit; the next poll writes it. */
    public final void sendConfig() {
        collect();
        unit.protocol.addChangeRequest((byte) 2, MAP_CLASS, 1, 1, registerBlock.toBytes());
    }
}
