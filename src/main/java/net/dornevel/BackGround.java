package net.dornevel;

/**
 * Launches one external command and returns without waiting for it or reading its output.
 */
public class BackGround {

	/**
	 * Main method that carry out run a external process.
	 * @param args The input arguments of program.
	 */
	public static void main(String[] args) {
		String cmdline = null;
		
		if (args.length > 0) {
			cmdline = args[0];
		}else{
			System.err.println("You must enter a command to put it in background...");
			System.exit(-1);
		}
		
		try {
			// Exec a external command
			Process process = Runtime.getRuntime().exec(cmdline, null);
			// Send the proper message
			System.out.println(new StringBuffer("Process ").
					append(process.toString()).
					append(" is sucessfull in background...").
					toString());
		}catch(Exception ex) {
			// Catch the errors
			System.err.println(ex);
		}
	}// End BackGround.main
}
