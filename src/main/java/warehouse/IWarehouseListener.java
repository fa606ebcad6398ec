package warehouse;

import rbvs.product.IProduct;

/**
 * This interface is to be implemented in any class which
 * registers to get messages from an observable class, regarding
 * the Warehouse class including it's elements.
 * 
 */
public interface IWarehouseListener extends IListener<IProduct> {

	/**
	 * Method to be implemented which will be called, when
	 * the item of type IProduct is added to any of the
	 * Warehouses' storing data structure.
	 * @param product - The element which has been added to the warehouse.
	 */
	void productAdded(IProduct product);
	
	/**
	 * Method to be implemented which will be called, when
	 * the item of type IProduct is removed from any of the
	 * Warehouses' storing data structure.
	 * @param product - The element which has been removed from the warehouse.
	 */
	void productRemoved(IProduct product);
	
	/**
	 * Method to be implemented which will be called, when
	 * the item of type IProduct is updated in any of the
	 * Warehouses' storing data structure.
	 * @param product - The element which has been updated in the warehouse.
	 */
	@Override
	void notifyChange(IProduct product);
	
}
