package net.dornevel.example;

import java.io.IOException;
import java.net.Socket;

import net.dornevel.GenericHandler;

/**
 * Example handler: writes the request line back and closes the socket.
 */
public class EchoHandler extends GenericHandler {

	public EchoHandler(Socket socket) {
		super(socket);
	}// End constructor


	/**
	 * @param o the request line
	 */
	public void applyBusinessLogic(Object o) {
		out.println(o);
		try {
			// Closing after the single reply ends the connection, so a client gets exactly one
			// line for each connection.
			socket.close();
		} catch (IOException e) {
			log.error(new StringBuffer("EchoHandler::applyBusinessLogic() ").
					append(e.getMessage()).toString());
		}
	}// End EchoHandler.applyBusinessLogic
}// End class EchoHandler
