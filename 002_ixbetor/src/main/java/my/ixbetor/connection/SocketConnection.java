/*
 * Carries CommLock traffic over an already connected TCP socket. setSocket takes the socket's
 * input and output streams and starts the SocketReader thread. write sends bytes on the output
 * stream, and close asks the reader to stop and closes the socket. Errors are reported through the
 * error popup rather than thrown.
 */
package my.ixbetor.connection;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;

public final class SocketConnection extends CommLock
{
	Socket socket;
	/**
	 * Created with the connection but started only by setSocket, so setSocket can be called once;
	 * starting the same thread a second time throws IllegalThreadStateException.
	 */
	private SocketReader reader = new SocketReader(this);
	
	ErrorPopup errorLogger= new ErrorPopup(MainFrame.getExceptionPopups());
	
	
	public SocketConnection(int limitNumber){
		super();
		this.limitNumber=limitNumber;

	}
	
	
	public final void setSocket(Socket socket){
		this.socket = socket;
		try{
		inputStream = this.socket.getInputStream();
		outputStream = this.socket.getOutputStream();
		}catch(UnknownHostException ex){
			System.out.println("An error occurred while establishing the communication with the server");
			if(!errorLogger.isDuplicate("STCPC-putSock"))
			errorLogger.showException(ex, "An error occurred while establishing the communication with the server", 1);
			
		}catch(IOException ex){
			System.out.println("Couldn't get I/O for the connection to: " );
			if(!errorLogger.isDuplicate("STCPC-putSock"))
			errorLogger.showException(ex, "An error occurred while establishing the communication with the server", 1);
			
		}catch(Exception e){
			System.out.println("An error occurred whilereading the response.Try reloading the page. ");
			if(!errorLogger.isDuplicate("STCPC-putSock"))
			errorLogger.showException(e, "An error occurred while establishing the communication with the server", 1);
			
		}
		// The reader is started even when getting the streams failed.
		reader.start();

	}
	

	@Override
	public final void write(byte[] out){
		
		try{
		outputStream.write(out);
		
		}catch(UnknownHostException ex){
			System.out.println("An error occurred while establishing the communication with the server");
			if(!errorLogger.isDuplicate("STCPC-send"))
			errorLogger.showException(ex, "An error occurred while establishing the communication with the server", 1);
		}catch(IOException ex){
			if(!errorLogger.isDuplicate("STCPC-send"))
			errorLogger.showException(ex, "An error occurred while establishing the communication with the server", 1);
		}catch(Exception e){
			System.out.println("An error occurred whilereading the response.Try reloading the page. ");
			if(!errorLogger.isDuplicate("STCPC-send"))
			errorLogger.showException(e, "An error occurred while establishing the communication with the server", 1);
		}
	}

	@Override
	public final String getAddress(){
		String ips="";
		byte[] ip=socket.getInetAddress().getAddress();
		for(int i=0; i<ip.length; i++){
			if(i>0){
			ips = ips.concat(".");
			}
			// Java bytes are signed, so each is mapped to 0-255: -64 becomes (-64 + 256) % 256 =
			// 192 and 10 stays 10. An IPv6 peer yields sixteen dot-separated numbers.
			ips = ips.concat(Short.toString((short) ((ip[i] + 256)%256)));
		}
		return ips;
	}

	@Override
	public final void close(){
		closed = true;
		// Sets the reader's stop flag first, then closes the socket.
		reader.stopRequested=true;
		try{
			socket.close();
		}catch(IOException ex){
			if(!errorLogger.isDuplicate("STCPC-close"))
			errorLogger.showException(ex, "An error occurred while closing the connection to the server", 1);
		}
	}
	
	@Override
	final boolean isSerial(){
		return false;
	}
}
