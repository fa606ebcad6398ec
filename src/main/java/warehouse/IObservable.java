package warehouse;

/**
 * This interface is to be implemented in any class which
 * notifies other interested components when an instance of
 * the class is modified.
 * 
 */
public interface IObservable<TYPE> {
	
	/**
	 * Method to be implemented which will register a listener.
	 * @param listener - The listener, which wants to get notifications.
	 */
	public void registerListener(IListener<TYPE> listener);
	
	/**
	 * Method to be implemented which will unregister a listener.
	 * @param listener - The listener, which doesn't want to get notifications anymore.
	 */
	public void unregisterListener(IListener<TYPE> listener);
}
