/*
 * Tests start the echo service through BootStrap on a free port and talk to it, drive a bare
 * GenericManager through its accept loop and stop flag, and check that ConfigLoader gives back the
 * default. Servers run in daemon threads, and each networked test polls until its server is ready
 * before connecting.
 */
package net.dornevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BootStrapTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * BootStrap starts the example echo service that resources/echo.properties names, on a free port.
	 */
	@Test(timeout = 20000)
	public void startsTheBusinessLogicThatThePropertiesName() throws Exception {
		Properties properties = new Properties();
		try (FileInputStream in = new FileInputStream("resources/echo.properties")) {
			properties.load(in);
		}
		// Binding port 0 lets the system pick a free port; it is closed at once so BootStrap can
		// bind the same number from the rewritten file.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		properties.setProperty("process.manager.port", String.valueOf(port));
		File file = tmp.newFile("echo.properties");
		try (FileOutputStream out = new FileOutputStream(file)) {
			properties.store(out, null);
		}
		Thread boot = new Thread(() -> {
			try {
				BootStrap.main(new String[] { file.getPath() });
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// A daemon thread, so the service that is still running does not keep the JVM alive once
		// the test ends.
		boot.setDaemon(true);
		boot.start();
		// A connection made before the service binds would be refused, so the port is polled every
		// 100 ms; the test timeout ends the wait if it never opens.
		while (!listening(port)) {
			Thread.sleep(100);
		}
		ClientSocket client = new ClientSocket("localhost", port);
		assertEquals("hola", client.sendMessage("hola"));
		assertEquals("adios", client.sendMessage("adios"));
	}// End BootStrapTest.startsTheBusinessLogicThatThePropertiesName


	/**
	 * On port 0 the manager listens on a free port.
	 * A timed out accept hands nothing on: neither null nor the socket handed before.
	 */
	@Test(timeout = 20000)
	public void managerHandsOnOnlyTheSocketsItAccepts() throws Exception {
		BlockingQueue<Object> handed = new LinkedBlockingQueue<Object>();
		GenericManager manager = new GenericManager() {
			public void applyBusinessLogic(Object o) {
				// LinkedBlockingQueue refuses null, so a null hand-off is stored as the string
				// "null" and still fails the poll checks below.
				handed.add(o == null ? "null" : o);
			}
		};
		Thread run = new Thread(manager);
		run.setDaemon(true);
		run.start();
		while (manager.serverSocket == null) {
			Thread.sleep(100);
		}
		// With a 200 ms accept timeout, the one-second poll below spans about five timed-out
		// accepts, none of which may add anything to the queue.
		manager.serverSocket.setSoTimeout(200);
		try (Socket client = new Socket("localhost", manager.serverSocket.getLocalPort())) {
			assertTrue(handed.poll(5, TimeUnit.SECONDS) instanceof Socket);
			assertNull(handed.poll(1, TimeUnit.SECONDS));
		}
		manager.keepRunningManager = false;
		run.join(5000);
		assertFalse(run.isAlive());
	}// End BootStrapTest.managerHandsOnOnlyTheSocketsItAccepts


	@Test
	public void givesTheDefaultBackForANameThatIsNoBusinessLogic() {
		ConfigLoader loader = new ConfigLoader();
		Object fallback = new Object();
		// java.lang.String exists but is no BusinessLogic, and the second name resolves to no
		// class; assertSame demands the very fallback object both times.
		assertSame(fallback, loader.instantiateByClassName("java.lang.String", BusinessLogic.class, fallback));
		assertSame(fallback, loader.instantiateByClassName("net.dornevel.NoSuchClass", BusinessLogic.class, fallback));
	}// End BootStrapTest.givesTheDefaultBackForANameThatIsNoBusinessLogic


	/**
	 * Each probe opens and closes a real connection, which the running service accepts like any
	 * other.
	 */
	private static boolean listening(int port) {
		try (Socket probe = new Socket("localhost", port)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}// End BootStrapTest.listening
}// End class BootStrapTest
