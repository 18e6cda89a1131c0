/*
 * Reads one request line from an accepted socket and passes it to the subclass's
 * applyBusinessLogic(Object). It implements Runnable, so the work can run on its own thread. The
 * subclass can answer through the protected out writer. The no-argument BusinessLogic methods do
 * nothing, and getBusinessLogic returns null.
 */
package net.dornevel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

public abstract class GenericHandler extends ConecelClass implements Runnable, BusinessLogic {
	protected Socket socket = null;
	protected BufferedReader in = null;
	protected PrintWriter out = null;
	
	public GenericHandler() {
		
	}// End constructor
	
	
	/**
	 * The socket must be set before run; the no-argument constructor leaves it null, and handle
	 * then logs the resulting NullPointerException.
	 */
	public GenericHandler(Socket socket) {
		this.socket = socket;
	}// End.constructor
	
	
	/* (non-Javadoc)
	 * @see net.dornevel.BusinessLogic#getBusinessLogic()
	 */
	public BusinessLogic getBusinessLogic() {
		return null;
	}// End GenericHandler.getBusinessLogic


	/* (non-Javadoc)
	 * @see net.dornevel.BusinessLogic#addBusinessLogic(net.dornevel.BusinessLogic)
	 */
	public void addBusinessLogic(BusinessLogic bl) {
	}// End GenericHandler.addBusinessLogic


	/* (non-Javadoc)
	 * @see net.dornevel.BusinessLogic#applyBusinessLogic()
	 */
	public void applyBusinessLogic() {
	}// End GenericHandler.applyBusinessLogic


	/* (non-Javadoc)
	 * @see net.dornevel.BusinessLogic#applyBusinessLogic(java.lang.Object)
	 */
	public abstract void applyBusinessLogic( Object o );

	
	protected void handle() {
		try {
			in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			// Autoflush is on, so each println by a subclass reaches the client at once.
			out = new PrintWriter(socket.getOutputStream(), true);
			// Only the first line is read; it is null if the client closed without sending, and
			// that null is still passed on.
			String inputLine = in.readLine();
			applyBusinessLogic( inputLine );			
		} catch(NullPointerException nullEx) {
			log.error(new StringBuffer("GenericHandler::handle() ").
					append(nullEx.getMessage()).toString());
		} catch (IOException io) {

		}
	}// End GenericHandler.handle
	
	
	public void run() {
		this.handle();
	}// End GenericHandler.run
}// End abstract class GenericHandler
