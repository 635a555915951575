package my.ixbetor.connection;

import java.io.InputStream;
import java.io.OutputStream;

import my.ixbetor.MainFrame;

/**
 * Base of the ports a MessageTransmitter talks through (serial, TCP, UDP). The port's reader hands
 * every received byte to receiveByte, which keeps it in an input buffer; the transmitter takes
 * the bytes out again with hasData and readByte.
 *
 * The reply and lull timeouts are shared by all ports: each new port starts from the SOM and EOM
 * times of the settings, and long transfers (history pull-back, firmware) raise the reply timeout
 * for a while through setTimeout.
 */
public abstract class CommLock
{
	/**
	 * Most data bytes one message may carry (the "message size" setting); a read asks for at most
	 * limitNumber / record size records. Some session files read it as port.bufferSize, maxPayload,
	 * packetSize, payloadSize, size, blockSize, transferDataLimit or data: that is this field.
	 */
	public int limitNumber;

	public InputStream inputStream;

	public OutputStream outputStream;

	public boolean portOpen;

	/** Set once the port is closed: a message retried until the user cancels then ends. */
	public volatile boolean closed;

	/** Set while the port talks through a modem. */
	public boolean modemMode;

	/** Reply (SOM) timeout in ms: the first byte of a reply must come within it. */
	private static int timeout = 1250;

	/** Lull (EOM) timeout in ms: the rest of a reply must come within it. */
	private static int lullTimeout = 1000;

	private final byte[] input = new byte[65536];

	private int head, tail;

	protected CommLock()
	{
		timeout = MainFrame.getSomTimer();
		lullTimeout = MainFrame.getEomTimer();
	}

	public abstract void write(byte[] out);

	public abstract void close();

	/** The far end's address, or "" for a serial port. */
	public abstract String getAddress();

	abstract boolean isSerial();

	/** The name the device window shows for this port; a network port is named by its address. */
	public String getPortName()
	{
		return getAddress();
	}

	/**
	 * Whether a reply is only taken from the unit that was asked (its source address must be the
	 * address of the request). Several units can share one line, so every port checks.
	 */
	public boolean checksReplyAddress()
	{
		return true;
	}

	/** Keeps one received byte for readByte; when the buffer is full the byte is dropped. */
	public final synchronized void receiveByte(byte b)
	{
		int next = (tail + 1) % input.length;
		if (next != head)
		{
			input[tail] = b;
			tail = next;
		}
	}

	public final synchronized boolean hasData()
	{
		return head != tail;
	}

	/** The oldest received byte; 0 when none is waiting. */
	public final synchronized byte readByte()
	{
		if (head == tail) return 0;
		byte b = input[head];
		head = (head + 1) % input.length;
		return b;
	}

	/** Drops every byte received so far. */
	public final synchronized void clearBuffer()
	{
		head = tail;
	}

	/** Drops what has come in before a request is sent, so only its reply is read. */
	public final void clearInput()
	{
		clearBuffer();
	}

	public static int getTimeout()
	{
		return timeout;
	}

	public static void setTimeout(int ms)
	{
		timeout = ms;
	}

	public static int getLullTimeout()
	{
		return lullTimeout;
	}

	public static void setLullTimeout(int ms)
	{
		lullTimeout = ms;
	}
}
