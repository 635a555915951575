package my.ixbetor.tables2;

import my.ixbetor.drive.config.NumberParser;
import my.ixbetor.drive.config.PortConfig;

/**
 * The RS-485 settings of an MV14/V19 unit (data class 14, 150 bytes) as the network settings form
 * (ConfigPanel) edits them: the two ports, primary (RS-485 #1) and secondary (RS-485 #2), in the
 * layout of drive.config.NumberParser. A reply of another length leaves the ports as they are.
 */
public final class PortSettings {
	private final NumberParser ports = new NumberParser();
	public final PortConfig primary = ports.port1;
	public final PortConfig secondary = ports.port2;

	public void fromBytes(final byte[] data) {
		ports.decode(data);
	}

	public byte[] toBytes() {
		return ports.encode();
	}
}
