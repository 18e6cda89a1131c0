package net.dornevel;

import org.apache.commons.configuration.Configuration;

/**
 * Contract for objects that take the shared Configuration and read their settings in configure().
 */
public interface Conecelable {
	/**
	 * Set the Configuration instance.
	 * @param config
	 */
	public void setConfiguration( org.apache.commons.configuration.Configuration config );
	/**
	 * Get the Configuration instance.
	 * @return Configuration
	 */
	public Configuration getConfiguration();
	/**
	 * @return the classId
	 */
	public String getClassId();

	/**
	 * Set the class identification
	 * @param classId the classId to set
	 */
	public void setClassId(String classId);
	
	/**
	 * This method call the object to initialize it
	 */
	public void configure();
}// Fin interface Conecelable
