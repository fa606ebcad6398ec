package warehouse;

import java.util.Collection;
import java.util.Iterator;

import rbvs.product.IProduct;

/**
 * This interface is to be implemented in any class which
 * roles as a warehouse, and in which products can be stored, modified, etc.
 * 
 */
public interface IWarehouse {
	
	/**
	 * Method to be implemented which will add a product to the
	 * current instance/collection/.../ or other storing data structure,
	 * which will be responsible for storing the products.
	 * @param product - The product to add.
	 * @return boolean: adding succeeded or didn't.
	 */
	public boolean addProduct(IProduct product);
	
	/**
	 * Method to be implemented which will add multiple products to the
	 * current instance/collection/.../ or other storing data structure,
	 * which will be responsible for storing the products.
	 * @param products - The products to add.
	 * @return boolean: adding succeeded or didn't.
	 */
	public boolean addProducts(Collection<IProduct> products);
	
	/**
	 * Method to be implemented which will remove a product from the
	 * current instance/collection/.../ or other storing data structure,
	 * which will be responsible for storing the products.
	 * @param product - The product to be removed.
	 * @return boolean: removing succeeded or didn't.
	 */
	public boolean removeProduct(IProduct product);
	
	/**
	 * Method to be implemented which will return the
	 * iterator of the current storing data structure,
	 * which will be responsible for storing the products.
	 * @return Iterator: iterator of the current instance/collection/.../ or other storing data structure.
	 */
	public Iterator<IProduct> iterator();
	
	/**
	 * Method to be implemented, which when called,
	 * cause the storing data structure to update a stored element
	 * if the element is stored in the data structure.
	 * It's a cascaded update: it searches the data structure
	 * for an element, and the updates it.
	 * @param product - The element to be updated.
	 * @return boolean: updating succeeded or didn't.
	 */
	public boolean updateProduct(IProduct product);
}
