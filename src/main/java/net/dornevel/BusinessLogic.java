package net.dornevel;

/**
 * Esta clase debe servir como modelo para los espacios de codigo.
 */
public interface BusinessLogic extends Conecelable {
	/**
	 * The handler and manager in this package return null here and ignore addBusinessLogic.
	 */
	public BusinessLogic getBusinessLogic();
	public void addBusinessLogic( BusinessLogic bl );
	/**
	 * Entry point without input; GenericManager runs its accept loop here.
	 */
	public void applyBusinessLogic();
	/**
	 * The parameter parm will be casted.
	 * @param parm
	 */ 
	public void applyBusinessLogic( Object parm );
}// End interface BusinessLogic
