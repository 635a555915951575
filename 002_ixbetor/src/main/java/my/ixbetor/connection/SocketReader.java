package my.ixbetor.connection;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a TCP port's input stream and hands every byte to the port's receiveByte. It stops when
 * stopRequested is set, when the stream ends or when a read fails.
 */
final class SocketReader extends Thread
{
	volatile boolean stopRequested;

	private final CommLock port;

	SocketReader(CommLock port)
	{
		super("SocketReader");
		this.port = port;
		setDaemon(true);
	}

	@Override
	public final void run()
	{
		InputStream in = port.inputStream;
		byte[] buffer = new byte[4096];
		try
		{
			while (!stopRequested && in != null)
			{
				// Only what is waiting is read, so a stop request is seen without closing the socket.
				int waiting = in.available();
				if (waiting <= 0)
				{
					Thread.sleep(2);
					continue;
				}
				int n = in.read(buffer, 0, Math.min(waiting, buffer.length));
				if (n < 0) break;
				for (int i = 0; i < n; i++) port.receiveByte(buffer[i]);
			}
		}
		catch (IOException | InterruptedException ex)
		{
			System.out.println("SocketReader stopped: " + ex);
		}
	}
}
