package warehouse;

/**
 * This interface is to be implemented in any class which
 * registers to get messages from an observable class.
 */
public interface IListener<TYPE> {
	
	/**
	 * Method to be implemented which will be called, when
	 * the item of type TYPE is modified or added.
	 * @param item - The entity, on which modifying actions were done.
	 */
	public void notifyChange(TYPE item);
	
}
