package net.dornevel;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.log4j.PropertyConfigurator;

/**
 * Esta clase debe servir como modelo para los espacios de codigo.
 */
public class BootStrap extends ConecelClass {

	/**
	 * Configure the object.
	 */
	@Override
	public void configure() {
		// Adds nothing; the settings are the ones shared through ConecelClass.
		super.configure();
	}

	/**
	 * @param args the path of the properties file
	 */
	public static void main(String[] args) throws Exception {
		String prop = null;
		
		// Exactly one argument is accepted; anything else prints usage and exits.
		if( args.length == 1 ) {
			prop = args[0];
		}else{
			System.err.println("{$JAVA_HOME}/jre/bin/java -jar {$PROYECT_HOME}/lib/$business_logic.jar {$PROYECT_HOME}/resources/$file.properties");
			System.exit(-1);
		}

		// The same properties file holds both the application settings and the log4j setup.
		Configuration configuration = new PropertiesConfiguration(prop);
		PropertyConfigurator.configure(prop);
		
		ConfigLoader cwrapper = new ConfigLoader();
		cwrapper.setConfiguration( configuration );
		
		/*
		 * Use the factory to create the proper business logc object.
		 */
		String name = null;
		BusinessLogic bl = null;
		
		// Determinar a cual managaer se le esta haciendo la llamada.
		name = configuration.getString("process.manager");

		// The class name comes from the "process.manager" key and must implement BusinessLogic.
		bl = (BusinessLogic)cwrapper.instantiateByClassName(name, 
				BusinessLogic.class, 
				null);
		
		// configure() runs before applyBusinessLogic() so settings are read before work starts.
		// For a GenericManager, the second call blocks until its accept loop ends.
		bl.configure();
		// Process the business logic...
		bl.applyBusinessLogic();
		
	}// End BootStrap.main
}// End class BootStrap
