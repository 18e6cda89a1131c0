/*
 * Sends text messages to a TCP server and optionally reads a one-line reply. The host and port
 * come from the constructor or from configure(), which reads the configuration shared through
 * ConecelClass. Each send opens its own connection, writes the message as one line and closes it,
 * so no state is kept between calls. A failed connection ends the whole JVM with status -1.
 */
package net.dornevel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class ClientSocket extends ConecelClass {
	private String host = null;
	private int port = 0;
	
	public ClientSocket(){
		
	}
	
	
	public ClientSocket( String host, int port ) {
		this.host = host;
		this.port = port;
	}// End Constructor	
	
	
	/**
	 * Reads the shared static configuration, so a configuration must be set before this call; it
	 * overwrites any host and port given to the constructor.
	 */
	public void configure() {
		host = configuration.getString("process.socket.server.host");
		port = configuration.getInt("process.socket.server.port");
		
		log.debug(new StringBuffer("process.socket.server.host= ").
				append(host).toString());
		log.debug(new StringBuffer("process.socket.server.port= ").
				append(port).toString());
	}
	
	
	public String sendMessage( String msg ){
		Socket echoSocket = null;
		BufferedReader in = null;
		PrintWriter out = null;
		String response = null;
		
		try {
		    echoSocket = new Socket(host, port);
		    out = new PrintWriter(echoSocket.getOutputStream(), true);
		    in = new BufferedReader(new InputStreamReader(echoSocket.getInputStream()));
		    
		    out.println( msg );
		    // Blocks until the server ends a line; if the server closes without sending one,
		    // readLine gives null, and that null is returned.
		    response = in.readLine();

		    out.close();
		    in.close();
		    echoSocket.close();
		} catch (UnknownHostException e) {
			log.fatal(
					new StringBuffer("Don't know about host: ").append(host).toString());
		    // An unresolvable host stops the JVM here instead of returning to the caller.
		    System.exit(-1);
		} catch (IOException e) {
			log.fatal(
					new StringBuffer("Couldn't get I/O for the connection to: ").append(host).toString());
			System.exit(-1);
		}
		return response;
	}// End ClientSocket.sendMessage
	
	
	public void sendMessageWithOutWaitResponse( String msg ) {
		Socket echoSocket = null;
		PrintWriter out = null;
		
		try {
		    echoSocket = new Socket(host, port);
		    out = new PrintWriter(echoSocket.getOutputStream(), true);
		    out.println( msg );
		    out.close();
		    echoSocket.close();
		} catch (UnknownHostException e) {
			log.fatal(
				new StringBuffer("Don't know about host: ").append(host).toString());
		    System.exit(-1);
		} catch (IOException e) {
			log.fatal(
				new StringBuffer("Couldn't get I/O for the connection to: ").append(host).toString());
			System.exit(-1);
		}
	}// End ClientSocket.sendMessageWithOutWaitResponse
	
	
	
	/**
	 * @param args host, port and message to send
	 */
	public static void main(String[] args) {
		// Expects host, port and message in that order; a missing argument throws
		// ArrayIndexOutOfBoundsException and a non-numeric port throws NumberFormatException.
		ClientSocket c = new ClientSocket(args[0], Integer.parseInt( args[1] )) ;
		String response = c.sendMessage( args[2] );
		System.out.println( response );
	}

}
