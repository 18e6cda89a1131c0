/*
 * Tests ClientSocket and ClientSocketUTF against servers on the loopback address, each looping in
 * a daemon thread until its socket closes. The line server started before each test also records
 * every line it reads, so a test can check what arrived as well as the replies.
 */
package net.dornevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClientSocketTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ServerSocket server = null;
	private BlockingQueue<String> received = new LinkedBlockingQueue<String>();

	/**
	 * A line server on localhost: takes one line a connection and answers "echo " and the line.
	 */
	@Before
	public void startLineServer() throws IOException {
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		daemon(() -> {
			while (true) {
				// Each connection is closed after its one reply; the loop ends when accept throws
				// once stopLineServer closes the socket.
				try (Socket s = server.accept()) {
					String line = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
					received.add(line);
					new PrintWriter(s.getOutputStream(), true).println("echo " + line);
				}
			}
		});
	}// End ClientSocketTest.startLineServer


	@After
	public void stopLineServer() throws IOException {
		server.close();
	}// End ClientSocketTest.stopLineServer


	@Test
	public void sendsLinesAndReadsEachReply() throws Exception {
		ClientSocket client = new ClientSocket("localhost", server.getLocalPort());
		// The line server answers only the first line of a connection, so both replies arriving
		// means each message went over a connection of its own.
		assertEquals("echo uno", client.sendMessage("uno"));
		assertEquals("echo dos", client.sendMessage("dos"));
		client.sendMessageWithOutWaitResponse("tres");
		// poll waits up to five seconds, since "tres" may not have been read yet when
		// sendMessageWithOutWaitResponse returns.
		assertEquals("uno", received.poll(5, TimeUnit.SECONDS));
		assertEquals("dos", received.poll(5, TimeUnit.SECONDS));
		assertEquals("tres", received.poll(5, TimeUnit.SECONDS));
	}// End ClientSocketTest.sendsLinesAndReadsEachReply


	/**
	 * The shared configuration, from a .properties and from a .xml file, gives the client its server.
	 */
	@Test
	public void takesHostAndPortFromAPropertiesOrXmlFile() throws Exception {
		int port = server.getLocalPort();
		File props = tmp.newFile("client.properties");
		Files.writeString(props.toPath(), "process.socket.server.host=localhost\nprocess.socket.server.port=" + port + "\n");
		File xml = tmp.newFile("client.xml");
		// The XML nests the same dotted keys as elements below the root config element.
		Files.writeString(xml.toPath(), "<config><process><socket><server><host>localhost</host><port>" + port
				+ "</port></server></socket></process></config>");
		for (File file : new File[] { props, xml }) {
			ConecelClass.setConfiguration(file.getPath());
			ClientSocket client = new ClientSocket();
			client.configure();
			// Each file's name is the message, so for example "client.xml" comes back as "echo
			// client.xml".
			assertEquals("echo " + file.getName(), client.sendMessage(file.getName()));
		}
	}// End ClientSocketTest.takesHostAndPortFromAPropertiesOrXmlFile


	/**
	 * Two messages over one kept connection, which the client opens again after disConnect
	 * and after the server closes it. The server answers with the connection's number.
	 */
	@Test(timeout = 10000)
	public void utfClientKeepsItsConnectionAndOpensAnotherWhenItIsGone() throws Exception {
		ServerSocket utf = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread peer = daemon(() -> {
			for (int connection = 1; connection <= 3; connection++) {
				try (Socket s = utf.accept()) {
					DataInputStream in = new DataInputStream(s.getInputStream());
					DataOutputStream out = new DataOutputStream(s.getOutputStream());
					// The do-while keeps connections 1 and 3 open until the client leaves, which
					// ends readUTF with EOFException; connection 2 answers once and is then
					// closed.
					do {
						out.writeUTF(connection + " " + in.readUTF());
					} while (connection != 2);
				} catch (EOFException e) {
				}
			}
		});
		ClientSocketUTF client = new ClientSocketUTF("localhost", utf.getLocalPort());
		assertEquals("1 uno", client.sendMessage("uno"));
		assertEquals("1 dos", client.sendMessage("dos"));
		// Tracing the peer: "uno" and "dos" share connection 1; after disConnect "tres" goes over
		// connection 2, which the server then closes, so "cuatro" gets null and "cinco" arrives on
		// connection 3.
		client.disConnect();
		assertEquals("2 tres", client.sendMessage("tres"));
		assertNull(client.sendMessage("cuatro"));
		assertEquals("3 cinco", client.sendMessage("cinco"));
		client.disConnect();
		// The last disConnect ends connection 3, after which the peer has handled all three
		// connections and its thread ends.
		peer.join(5000);
		assertFalse(peer.isAlive());
		utf.close();
	}// End ClientSocketTest.utfClientKeepsItsConnectionAndOpensAnotherWhenItIsGone


	@Test
	public void utfClientGivesNoReplyWhenNothingListens() throws IOException {
		ServerSocket closed = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		int port = closed.getLocalPort();
		// The port is freed, so the connection is refused and sendMessage gives null instead of
		// throwing.
		closed.close();
		assertNull(new ClientSocketUTF("localhost", port).sendMessage("uno"));
	}// End ClientSocketTest.utfClientGivesNoReplyWhenNothingListens


	/**
	 * Unlike Runnable, serve may throw IOException, so server loops can be written as lambdas
	 * without a catch of their own.
	 */
	interface Serving {
		void serve() throws IOException;
	}


	/**
	 * Runs a server's loop in a daemon thread until its socket fails or closes.
	 */
	private static Thread daemon(Serving serving) {
		Thread thread = new Thread(() -> {
			try {
				serving.serve();
			} catch (IOException e) {
			}
		});
		thread.setDaemon(true);
		thread.start();
		return thread;
	}// End ClientSocketTest.daemon
}// End class ClientSocketTest
