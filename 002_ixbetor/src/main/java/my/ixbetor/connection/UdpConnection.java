/*
 * Sends CommLock messages as UDP datagrams to a stored remote address and port, over a
 * DatagramSocket supplied from outside. connect only records the destination; no socket-level
 * connect is made.
 */
package my.ixbetor.connection;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;

import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;

public final class UdpConnection extends CommLock
{
	private InetAddress address;

	private int port;

	/**
	 * localPort and timeout are only stored and returned here; nothing in this class applies them
	 * to the socket.
	 */
	private int localPort;

	private int timeout;

	private DatagramSocket socket;
	
	private ErrorPopup errorLogger= new ErrorPopup(MainFrame.getExceptionPopups());
	
	public UdpConnection(int limitNumber){
		super();

		this.limitNumber=limitNumber;
	}

	public final void setAddress(InetAddress address){
		this.address = address;
	}

	public final InetAddress getInetAddress(){
		return this.address;
	}

	public final void setLocalPort(int port){
		this.localPort = port;
	}

	public final int getLocalPort(){
		return this.localPort;
	}

	public final void setReceiveTimeout(int timeout){
		this.timeout = timeout;
	}

	public final int getReceiveTimeout(){
		return this.timeout;
	}

	public final void connect(InetAddress address, int port){
		this.address = address;
		this.port = port;
	}

	public final void setSocket(DatagramSocket socket){
		this.socket = socket;
	}

	@Override
	public final void write(byte[] out){

		try{
			// With no destination set, write sends nothing and reports nothing; otherwise the
			// whole array goes out as one datagram.
			if (address!=null)
			{
				socket.send(new DatagramPacket(out, out.length, address, port));}

		}catch(UnknownHostException ex){
			System.out.println("An error occurred while establishing the communication with the server");
			if(!errorLogger.isDuplicate("SUPDC-send1"))
			errorLogger.showException(ex, "Error Sending Message", 1);
		}catch(IOException ex){
			System.out.println("Couldn't get I/O for the connection to: " + address);
			if(!errorLogger.isDuplicate("SUPDC-send2"))
			errorLogger.showException(ex, "Error Sending Message", 1);
		}catch(Exception e){
			System.out.println("An error occurred while reading the response.Try reloading the page. ");
		}
	}

	@Override
	public final String getAddress(){
		// Returns the stored destination in textual IP form.
		return this.address.getHostAddress();
	}

	@Override
	public final void close(){}

	public final int getRemotePort()
	{
		return this.port;
	}

	@Override
	final boolean isSerial(){
		return false;
	}
	
}
