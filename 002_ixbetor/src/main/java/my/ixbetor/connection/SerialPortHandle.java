package my.ixbetor.connection;

import jssc.SerialPort;

/**
 * A jssc serial port opened by its COM name. The name may be pointed at another device of this
 * machine with the system property ixbetor.port.NAME (for example -Dixbetor.port.COM1=/dev/ttyUSB0),
 * where the system has no port of that name.
 */
final class SerialPortHandle extends SerialPort
{
	SerialPortHandle(String portName)
	{
		super(System.getProperty("ixbetor.port." + portName, portName));
	}
}
