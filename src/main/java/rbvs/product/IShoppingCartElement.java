/*
 * Cart item contract: a name, a price, and a deep copy of itself.
 */
package rbvs.product;

import rbvs.copy.IDeepCopy;

public interface IShoppingCartElement extends IDeepCopy {
	
	/**
	 * @return name
	 */
	public String getName();

	/**
	 * @return price
	 */
	public float getPrice();
	
	
	public IShoppingCartElement deepCopy();

}
