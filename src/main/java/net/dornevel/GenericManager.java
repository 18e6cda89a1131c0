package net.dornevel;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Listens on socketPort and passes each accepted Socket to applyBusinessLogic(Object).
 */
public abstract class GenericManager extends ConecelClass implements Runnable, BusinessLogic {
	protected boolean keepRunningManager = true;
	protected GenericHandler handler = null;
	/**
	 * Tiempo de espera para reiniciar.
	 */
	protected int sleep = 0;
	/**
	 * Puerto donde se debe escuchar.
	 */
	protected int socketPort = 0;
	/**
	 * SocketServer
	 */
	protected ServerSocket serverSocket = null;
	
	public GenericManager() {
		
	}// End constructor
	

	/* (non-Javadoc)
	 * @see net.dornevel.BusinessLogic#getBusinessLogic()
	 */
	public BusinessLogic getBusinessLogic() {
		return null;
	}// End GenericManager.getBusinessLogic


	/* (non-Javadoc)
	 * @see net.dornevel.BusinessLogic#addBusinessLogic(net.dornevel.BusinessLogic)
	 */
	public void addBusinessLogic(BusinessLogic bl) {
	}// End GenericManager.addBusinessLogic


	/* (non-Javadoc)
	 * @see net.dornevel.BusinessLogic#applyBusinessLogic()
	 */
	public void applyBusinessLogic() {
		// Runs the accept loop on the caller's thread and returns only when it ends.
		this.run();
	}// End GenericManager.applyBusinessLogic


	/* (non-Javadoc)
	 * @see net.dornevel.BusinessLogic#applyBusinessLogic(java.lang.Object)
	 */
	public abstract void applyBusinessLogic( Object o );
	

	public void run() {
		/*
		 * Socket definition.
		 */
		Socket socket = null;

		/*
		 * Listen the port "socketPort"
		 */
		try {
			// socketPort defaults to 0, which binds a random free port; set it in configure()
			// first.
			serverSocket = new ServerSocket( this.socketPort );
		} catch (IOException e) {
			log.fatal(
			new StringBuffer("GenericManager::run()--> Could not listen on port: ").append(this.socketPort).toString());
			System.exit(-1);
		}
		
		log.debug("Daemon.Manager.Running");
		log.debug("=====================================================");
		
		// The flag is checked only between accepts, so clearing it takes effect after the next
		// connection arrives.
		while ( keepRunningManager ) {
			try {
				/*
				 * Waiting indefinitely for connections server socket listen port.
				 */
				socket = serverSocket.accept();
			} catch(IOException ex) {
				/*
				 * It is noticed server socket.
				 */
				log.warn(new StringBuffer("Server.Socket: ").append(ex.getMessage()).toString());
				// A failed accept is logged and retried; the loop does not end on it.
				continue;
			}// End try-catch
			// Called on the accepting thread; the next accept waits until this returns.
			this.applyBusinessLogic(socket);
		}// End while
		log.debug("Daemon.Manager.Goes.Down");
		log.debug("=====================================================");
	}// End GenericManager.run
}// End abstract class GenericManager
