package cashregister;

/**
 * Thrown when a cash register is asked for at a management server that does not hold it.
 */
public class NotRegisteredException extends Exception {

	private static final long serialVersionUID = 2411935021583140236L;

	public NotRegisteredException(String message) {
		super(message);
	}
}
