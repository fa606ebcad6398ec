package cashregister;

/**
 * Thrown when a cash register holds no shopping cart with the given ID.
 */
public class ShoppingCartNotFoundException extends Exception {

	private static final long serialVersionUID = -6035583393176372011L;

	public ShoppingCartNotFoundException(String message) {
		super(message);
	}
}
