package cashregister;

import java.util.Collection;

import rbvs.product.IShoppingCartElement;

/**
 * Provides and handles any functionality for a shopping cart that is supposed to be shared
 * among clients for functions like displaying. Is not intended for direct modifications consistency
 * violations might occur. 
 *
 */
public interface IShoppingCart {
	/**
	 * The GUI passes this ID to the cash register calls that pay a cart or add products to it.
	 */
	public Long getShoppingCartID();

	public Collection<IShoppingCartElement> currentElements();

	public void addElement(IShoppingCartElement element);

	public int getNumberOfElements();

	public float getTotalPriceOfElements();

	public boolean removeElement(IShoppingCartElement element);
}
