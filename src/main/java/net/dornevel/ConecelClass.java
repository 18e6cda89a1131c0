package net.dornevel;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.lang.time.StopWatch;
import org.apache.log4j.Logger;

/**
 * This class provides a proper implementation for the Conecelable interface.
 */
public abstract class ConecelClass implements Conecelable {
	/**
	 * @see org.apache.log4j.Logger
	 */
	protected static Logger log;
	
	/**
	 * @see org.apache.commons.lang.time.StopWatch
	 */
	protected StopWatch timer = new StopWatch();
	
	/**
	 * @see org.apache.commons.configuration.Configuration
	 */
	protected static Configuration configuration = null;		
	
	
	/**
	 * Manejo sencillo del error de log.
	 */
	static {
		log = Logger.getLogger( ConecelClass.class.getName() );
	}// Fin static block
	
	/**
	 * Reference to identify the class.
	 */
	protected String classReference = null;
	
	/**
	 * In java when this object is created the classId is generated.
	 */
	protected String classId = null;
	
	/**
	 * Object constructor.
	 */
	public ConecelClass() {
		// Defaults to the runtime subclass name, e.g. a ClientSocket gets
		// "net.dornevel.ClientSocket".
		this.classId = this.getClass().getName();
		// Computed once here, so a later setClassId does not change it.
		this.classReference =  this.classId + "->\t";
	}// Fin ConecelClass


	/* (non-Javadoc)
	 * @see net.dornevel.Conecelable#setConfiguration(org.apache.commons.configuration.Configuration)
	 */
	
	public void setConfiguration(org.apache.commons.configuration.Configuration configuration) {
		ConecelClass.configuration = configuration;
	}// Fin ConecelClass.setConfiguration

	/* (non-Javadoc)
	 * @see net.dornevel.Conecelable#getConfiguration()
	 */
	public Configuration getConfiguration() {
		return configuration;
	}// Fin ConecelClass.getConfiguration	
	
	
	public static void setConfiguration( String filename ) throws Exception {
		// Only a lowercase ".xml" suffix selects XML; every other name is read as a properties
		// file.
		if ( filename.endsWith(".xml")) {
			configuration = new XMLConfiguration( filename );
		} else {
			configuration = new PropertiesConfiguration( filename );
		}
	}// Fin ConecelClass.setConfiguration
	
	
	/**
	 * @return the classId
	 */
	public String getClassId() {
		return classId;
	}// Fin ConecelClass.getClassId


	/**
	 * @param classId the classId to set
	 */
	public void setClassId(String classId) {
		this.classId = classId;
	}// Fin ConecelClass.setClassId


	/**
	 * This method call the object to initialize it
	 */
	public void configure() {
	}// Fin ConecelClass.configure
}// Fin class ConecelClass
