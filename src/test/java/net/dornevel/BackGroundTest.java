package net.dornevel;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BackGroundTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The command line given runs and leaves its file.
	 */
	@Test
	public void startsTheCommandLine() throws Exception {
		File made = new File(tmp.getRoot(), "made");
		BackGround.main(new String[] { "touch " + made.getPath() });
		// The command runs apart from main, so the test polls up to 50 times at 100 ms, about five
		// seconds, for the file.
		for (int i = 0; i < 50 && !made.exists(); i++) {
			Thread.sleep(100);
		}
		assertTrue(made.exists());
	}// End BackGroundTest.startsTheCommandLine
}// End class BackGroundTest
