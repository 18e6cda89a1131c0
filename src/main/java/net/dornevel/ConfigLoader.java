package net.dornevel;

import org.apache.log4j.helpers.OptionConverter;

/**
 * Holds the shared configuration for BootStrap and creates the objects that it names.
 */
public class ConfigLoader extends ConecelClass {

	/**
	 * Creates an object of the class named, which must be a superClass.
	 * @param className the name of the class to create
	 * @param superClass the class or interface that it must extend or implement
	 * @param defaultValue what is given back when the object cannot be created
	 * @return the new object, or defaultValue
	 */
	public Object instantiateByClassName(String className, Class superClass, Object defaultValue) {
		// Log4j gives defaultValue back, without throwing, when the name is not a superClass or
		// names no class that can be loaded.
		return OptionConverter.instantiateByClassName(className, superClass, defaultValue);
	}// End ConfigLoader.instantiateByClassName
}// End class ConfigLoader
