package managementserver;

import cashregister.ICashRegister;
import cashregister.NotRegisteredException;

import java.util.Collection;

import rbvs.product.IProduct;

import tree.ITree;

/**
 * ManagementServerViewer casts an implementation of this interface to ISubjectManagementServer. So
 * a server shown in the viewer must implement both interfaces, or register and unregister throw
 * ClassCastException.
 */
public interface IManagementServer {

	/**
	 * Adds a cashRegister to the ManagementServer
	 * @param newCashRegister
	 */
	void addCashRegister(ICashRegister newCashRegister);
	
	/**
	 * Removes the CashRegister reference of to the ManagementServer
	 * @param cashRegisterToRemove
	 * @throws NotRegisteredException
	 */
	void unregisterCashRegister(ICashRegister cashRegisterToRemove) throws NotRegisteredException;
	
	/**
	 * Sends products of the sortiment to all listeners
	 */
	void propagateProducts();
	
	/**
	 * Return the currently loaded sortiment, may be null
	 * @return
	 */
	ITree<IProduct> retrieveProductSortiment();
	
	/**
	 * Returns a collection of all registered cashRegisters
	 * @return
	 */
	Collection<ICashRegister> retrieveRegisteredCashRegisters();
	
	/**
	 * Returns a cash register with specified ID
	 * @return
	 * @throws NotRegisteredException
	 */
	ICashRegister retrieveRegisteredCashRegister(Long id) throws NotRegisteredException;
}
