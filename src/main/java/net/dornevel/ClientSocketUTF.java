/*
 * Keeps one connection open across calls and exchanges length-prefixed strings through writeUTF
 * and readUTF. The connection opens lazily on the first send. Any error is logged, the connection
 * is closed and null is returned, so the next call opens a new connection.
 */
package net.dornevel;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class ClientSocketUTF extends ConecelClass {
	Socket socket = null;
	OutputStream os = null;
	DataOutputStream dos = null;
	InputStream is = null;
	DataInputStream dis = null;
	BufferedReader rd = null;
	
	String host = null;
	int port = -1;
	
	public ClientSocketUTF(){
		
	}
	
	
	public ClientSocketUTF( String host, int port ) {
		this.host 	= host;
		this.port	= port;
	}
	
	
	public void configure() {
		host = configuration.getString("process.socket.server.host");
		port = configuration.getInt("process.socket.server.port");
		
		log.debug(new StringBuffer("process.socket.server.host= ").
				append(host).toString());
		log.debug(new StringBuffer("process.socket.server.port= ").
				append(port).toString());
	}
	
	
	public void disConnect(){
		try{
			dos.close();
			dis.close();
			socket.close();
		}catch( Exception e ){
			log.error( e.getMessage() );
		}
	}
	
	
	public String sendMessage( String cadena ) {
		
		String cad = null;
		try {
			// Connects on the first call, or again after disConnect has closed the socket.
			if( socket==null || socket.isClosed() ) {
				socket = new Socket( host, port );
				os = socket.getOutputStream();
				dos = new DataOutputStream( os );
				is = socket.getInputStream();
				dis = new DataInputStream( is );
			}// fin if   
			
			dos.writeUTF( cadena);
			
			// Blocks until the server answers in the same writeUTF framing; a plain text line
			// would be misread.
			cad = dis.readUTF();
			
		}catch( Exception e ){
			log.error( e.getMessage() );
			if( socket!=null ) disConnect();
		}// fin catch
		
		return cad;
	}
}
