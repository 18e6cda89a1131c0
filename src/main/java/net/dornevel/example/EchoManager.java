package net.dornevel.example;

import java.net.Socket;

import net.dornevel.GenericManager;

/**
 * Example business logic for BootStrap: an echo service that hands each
 * accepted socket on to an EchoHandler.
 */
public class EchoManager extends GenericManager {

	/**
	 * Reads the port to listen on from the shared configuration.
	 */
	@Override
	public void configure() {
		socketPort = configuration.getInt("process.manager.port");
	}// End EchoManager.configure


	/**
	 * @param o the accepted Socket
	 */
	public void applyBusinessLogic(Object o) {
		// Each socket is served on its own thread, so the manager can take the next socket while
		// this one is still being answered.
		new Thread(new EchoHandler((Socket) o)).start();
	}// End EchoManager.applyBusinessLogic
}// End class EchoManager
