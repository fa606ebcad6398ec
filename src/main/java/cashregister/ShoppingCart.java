/*
 * Holds one cart's ID and its elements in insertion order, and totals the cart by adding up each
 * element's price. currentElements hands out the live collection, not a copy.
 */
package cashregister;

import container.Container;

import java.util.Collection;

import rbvs.product.IShoppingCartElement;

/**
 * A shopping cart of a cash register: its ID and the elements put into it.
 */
public class ShoppingCart implements IShoppingCart {

	private Long shoppingCartID = null;
	private Collection<IShoppingCartElement> elements = new Container<>();

	public ShoppingCart(Long shoppingCartID) {
		this.shoppingCartID = shoppingCartID;
	}

	@Override
	public Long getShoppingCartID() {
		return shoppingCartID;
	}

	@Override
	public Collection<IShoppingCartElement> currentElements() {
		return elements;
	}

	@Override
	public void addElement(IShoppingCartElement element) {
		elements.add(element);
	}

	@Override
	public int getNumberOfElements() {
		return elements.size();
	}

	@Override
	public float getTotalPriceOfElements() {
		// The sum is kept in float, so an empty cart totals 0.0, and three elements at 2.5 give
		// 7.5.
		float price = 0.0f;
		for (IShoppingCartElement element : elements) {
			price += element.getPrice();
		}
		return price;
	}

	@Override
	public boolean removeElement(IShoppingCartElement element) {
		return elements.remove(element);
	}

	@Override
	public String toString() {
		return "Shopping Cart " + shoppingCartID;
	}
}
