/*
 * Wraps a jssc serial port as a CommLock connection. open sets 8 data bits, one stop bit and no
 * parity and registers this object for port events. Each received-data event passes every waiting
 * byte to receiveByte. Failures while writing, reading or closing are reported through the error
 * popup and then end in close.
 */
package my.ixbetor.connection;

import jssc.SerialPort;
import jssc.SerialPortEvent;
import jssc.SerialPortEventListener;
import jssc.SerialPortException;

import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;

public final class SerialConnection extends CommLock implements SerialPortEventListener
{
	private SerialPortHandle port = null;

	private String portName;

	private int baudRate;
	
	private ErrorPopup errorLogger= new ErrorPopup(MainFrame.getExceptionPopups());
	
	
	public SerialConnection(int limitNumber){

		super();

		this.limitNumber=limitNumber;
	}

	public final String getPortName(){

		return this.portName;
	}

	public final int getBaudRate(){

		return this.baudRate;
	}

	public final boolean open(String port, int baudRate){

		this.portName = port;

		this.baudRate = baudRate;

		// portOpen is set before the attempt and cleared by any failure, so the return value tells
		// whether every step succeeded.
		portOpen = true;
		closed = false;

		try{
		this.port = new SerialPortHandle(this.portName);
		this.port.openPort();
		this.port.setParams(this.baudRate,SerialPort.DATABITS_8,SerialPort.STOPBITS_1,SerialPort.PARITY_NONE);
		this.port.addEventListener(this);
		}catch(Exception ex){
			if(!errorLogger.isDuplicate("SerConn-Open Port-PortinUse"))
			errorLogger.showException(ex, "Port Error-Port in Use", 1);	
			System.out.println("Port in Use");
			portOpen = false;
			try{
				// A port that opened but failed later, for example in setParams, is closed again
				// so it is not left held.
				if(this.port != null && this.port.isOpened())this.port.closePort();
			}catch(SerialPortException ex3){
				System.out.println("error: closePort()");
			}
		}
		return portOpen;
	}
	
	@Override
	public final void serialEvent(SerialPortEvent event){
		if(event.isRXCHAR()){
			try{
			// Reads exactly the count the driver reports as waiting and passes the bytes on one at
			// a time in arrival order.
			int bytesRead = port.getInputBufferBytesCount();
			byte[] bytes = port.readBytes(bytesRead);
			for(int i=0; i< bytesRead; i++)receiveByte(bytes[i]);
			}catch(SerialPortException ex){
				if(!errorLogger.isDuplicate("SerConn-SerEvnt"))
				errorLogger.showException(ex, "Error reading from serial port", 1);
				System.out.println(ex);
				close();
			}
		}
	}

	@Override
	public final void write(byte[] out){

		try{

			port.writeBytes(out);

		}catch(IllegalStateException ex1){
			if(!errorLogger.isDuplicate("SerConn-send-Port Closed check Connections1"))
			errorLogger.showException(ex1, "Port Closed check Connections", 1);
			System.out.println("error: couldn't send byte");

			close();
		}catch(NullPointerException ex2){
			System.out.println("error: Port Closed check Connections");
			if(!errorLogger.isDuplicate("SerConn-send-Port Closed check Connections2"))
			errorLogger.showException(ex2, "Port Closed. Check Connections ", 1);	
			close();
		}catch(SerialPortException ex){
			System.out.println("error: couldn't send byte");
			close();
		}
	}

	@Override
	public final void close()
	{
		// closed is set even when there is no open port to release.
		closed = true;
		try {
			if(port != null && port.isOpened()){
				inputStream = null;

				outputStream = null;

				port.closePort();
				
				portOpen = false;
			}

		} catch (SerialPortException ex) {
			System.out.println("error: closePort()");
			if(!errorLogger.isDuplicate("SerConn-closePort()"))
			errorLogger.showException(ex, "Error closing serial port ", 1);
		}
	}

	@Override
	public final String getAddress(){
		return "";
	}

	@Override
	public final boolean isSerial(){
		return true;
	}

	public final boolean setBaudRate(int baudRate){
		try{
			// The numbers 8, 1 and 0 are jssc's values for the same 8-N-1 framing open uses; a
			// rejected speed clears portOpen and returns false.
			this.port.setParams(baudRate, 8, 1, 0);
			return true;
		}catch (SerialPortException ex) {
			if(!errorLogger.isDuplicate("SerConn- changePortBaudRate"))
			errorLogger.showException(ex, "Error changing baud rate", 1);
			System.out.println("Comm parameter error: Probably an unsupported Speed");
			portOpen = false;
			return portOpen;
		}
	}
}
