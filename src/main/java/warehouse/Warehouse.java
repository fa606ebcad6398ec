package warehouse;

import container.Container;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import rbvs.product.IProduct;

/**
 * The only implemented Warehouse for now.
 * Singleton, which implements the IWarehouse and IWarehouseObservable
 * interfaces, and acts as a central storage hub for the Products.
 * 
 * This Warehouse is implemented as a Singleton, so there could be no multiple inits and
 * inconsistent and unusual behaviour.
 * 
 * The Class holds a data structure containing the Products.
 * The same data structure is used as an iterator, so the Warehouse basically acts as a wrapper for
 * the data structure. <br>
 * The Class also holds a data structure for the listeners, registered to be alerted about new and modified Products. <br>
 * New implementations can be written, inheriting the IWarehouse and IWarehouseObservable
 * interfaces, depending on the type of the used data structure
 * (Arrays (Java Collection), Lists ([Double]LinkedList, Container), Hash Maps (Java Map), etc.). <br>
 * If there are multiple warehouse listeners registered, and IWarehouse actions are done, than all
 * registered components will be notified and alerted about the activities.
 */
public class Warehouse implements IWarehouse, IWarehouseObservable {

	/**
	 * The only instance of the Singleton class
	 */
	private static IWarehouse INSTANCE = null;
	
	/**
	 * The data structure, responsible for saving the
	 * listeners.
	 */
	private Collection<IListener<IProduct>> listeners = new Container<>();

	/**
	 * The data structure, responsible for storing the products.
	 */
	private Collection<IProduct> products = new Container<>();

	/**
	 * The private constructor, so the class can't be initialized
	 * multiple times by outer references.
	 */
	private Warehouse() {
	}

	/**
	 * Method to be called to get the singleton instance of the warehouse.
	 * @return IWarehouse: the singleton instance.
	 */
	public static IWarehouse GET_INSTANCE() {
		if (INSTANCE == null) {
			INSTANCE = new Warehouse();
		}
		return INSTANCE;
	}

	@Override
	public boolean addProduct(IProduct product) {
		Objects.requireNonNull(product);
		// A product equal to one already stored is rejected without notifying listeners.
		if (!products.contains(product)) {
			if (products.add(product)) {
				// Listeners receive deepCopy() rather than the stored instance.
				notifyListeners(ActionType.ADD, product.deepCopy());
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean addProducts(Collection<IProduct> products) {
		Objects.requireNonNull(products);
		// Adding continues after a rejected product. The result is true only if every product was
		// added, and also for an empty collection. A null element throws, and products added
		// before it stay added.
		boolean addResult = true;
		for (IProduct product : products) {
			if (!addProduct(product)) {
				addResult = false;
			}
		}
		return addResult;
	}

	@Override
	public boolean removeProduct(IProduct product) {
		Objects.requireNonNull(product);
		if (products.remove(product)) {
			// Listeners get a copy of the argument, not of the element that was removed.
			notifyListeners(ActionType.DELETE, product.deepCopy());
			return true;
		}
		return false;
	}

	@Override
	public Iterator<IProduct> iterator() {
		return products.iterator();
	}
	
	/**
	 * Method to be called, when notifying of registered listeners,
	 * regarding the Product action.
	 * @param type - the type of the product action.
	 * @param product - the product, which is the cause of the
	 * product action.
	 */
	private void notifyListeners(ActionType type, IProduct product) {

		Objects.requireNonNull(type);
		Objects.requireNonNull(product);
		System.out.println("WAREHOUSE: Product action: "+type+"; Modification data: "+product.toString());
		System.out.println();
		
		// notify registered listeners
		for (IListener<IProduct> listener : listeners) {
			// IWarehouseListeners get the callback for the action. A plain IListener gets
			// notifyChange for every action, including DELETE.
			if (listener instanceof IWarehouseListener) {
				System.out.println("WAREHOUSE: Notifying IWarehouseListener about product action: "+type);
				switch (type) {
						case ADD:
							((IWarehouseListener)listener).productAdded(product);
							break;
						case DELETE:
							((IWarehouseListener)listener).productRemoved(product);
							break;
						case UPDATE:
							((IWarehouseListener) listener).notifyChange(product);
							break;
				}
				
			}else{
				System.out.println("WAREHOUSE: Notifying IListener about a change regarding a product.");
				listener.notifyChange(product);
			}
		}
		
	}

	@Override
	public void registerListener(IListener<IProduct> listener) {
		Objects.requireNonNull(listener);
		// A repeated registration is ignored, so each listener is notified once per action.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
			if (listener instanceof IWarehouseListener){
				System.out.println("WAREHOUSE: IWarehouseListener added: "+listener);
				System.out.println();
				System.out.println("WAREHOUSE: Notifying new IWarehouseListener about available products");
				// A new IWarehouseListener is sent every stored product as productAdded. It gets
				// the stored instances, not copies.
				products.forEach(prod -> ((IWarehouseListener)listener).productAdded(prod));
			}else{
				System.out.println("WAREHOUSE: IListener added: "+listener);
			}
		}else{
			System.out.println("WAREHOUSE: Listener is already registered!");
		}
	}

	@Override
	public void unregisterListener(IListener<IProduct> listener) {
		Objects.requireNonNull(listener);
		listeners.remove(listener);
	}

	@Override
	public boolean updateProduct(IProduct product) {
		Objects.requireNonNull(product);
		// This returns true whenever the product is stored, even if update() changed nothing.
		// Every stored element equal to the argument is updated, and it is announced as a copy
		// only when update() reports a change.
		if (products.contains(product)) {
			products.forEach(p->{
				if (p.equals(product)) {
					if (p.update(product)) {
						notifyListeners(ActionType.UPDATE, p.deepCopy());
					}
				}
			});
			return true;
		}else { return false; }
	}

	
}
