/*
 * Mirrors the warehouse it listens to as a product tree and hands copies of that tree to
 * registered observers. Warehouse events arrive through productAdded, productRemoved and
 * notifyChange, and an update is handled as a removal followed by an addition. A product that
 * changed category therefore moves under its new category node and is appended after that
 * category's other products. propagateProducts calls each observer's notifyChange, and the
 * observer in turn fetches getChanges, a deep copy of the tree. The cash register collection is
 * kept apart from the observers, so adding a register there does not send it products.
 */
package managementserver;

import cashregister.ICashRegister;
import cashregister.IObserver;
import cashregister.NotRegisteredException;

import container.Container;

import java.util.Collection;

import rbvs.product.IProduct;

import tree.ITree;
import tree.ProductTree;
import tree.node.GenericTreeNode;
import tree.node.ITreeNode;
import tree.node.ProductCategoryTreeNode;
import tree.node.ProductTreeNode;

import util.Tuple;
import util.searchable.ProductCategoryNodeFilter;

import warehouse.IWarehouseListener;

/**
 * Keeps the product sortiment, which follows the warehouse it listens to, and the cash registers.
 * The sortiment is a plain root with one category node per category that holds products, and one
 * product node per product beneath it.
 */
public class ManagementServer implements IManagementServer, ISubjectManagementServer, IWarehouseListener {

	private ProductTree sortiment = new ProductTree(new GenericTreeNode<IProduct>("Products", null));
	private Collection<ICashRegister> cashRegisters = new Container<>();
	private Collection<IObserver> observers = new Container<>();

	@Override
	public void productAdded(IProduct product) {
		// The filter search runs over the whole tree. When it finds nothing, a new category node
		// is appended to the root; otherwise the first node found is taken.
		Collection<ITreeNode<IProduct>> found = sortiment.searchByFilter(new ProductCategoryNodeFilter(), product.getCategory());
		ITreeNode<IProduct> categoryNode;
		if (found.isEmpty()) {
			categoryNode = new ProductCategoryTreeNode<IProduct>(product.getCategory());
			sortiment.getRoot().getChildren().add(categoryNode);
		} else {
			categoryNode = found.iterator().next();
		}
		categoryNode.getChildren().add(new ProductTreeNode(product));
	}

	@Override
	public void productRemoved(IProduct product) {
		Tuple<ITreeNode<IProduct>, ITreeNode<IProduct>> place = findProductNode(product);
		if (place != null) {
			place.getValueA().getChildren().remove(place.getValueB());
			// A category left without products is dropped from the root, so no empty category
			// stays in the sortiment.
			if (place.getValueA().isLeaf()) {
				sortiment.getRoot().getChildren().remove(place.getValueA());
			}
		}
	}

	@Override
	public void notifyChange(IProduct product) {
		// Removal comes first, so the product's old node goes, whichever category held it, before
		// the product is added again under its current category.
		productRemoved(product);
		productAdded(product);
	}

	/**
	 * The category node and the product node of a product. Only the category nodes' own children
	 * are searched, so a part of a composite product that has the same name is never found.
	 */
	private Tuple<ITreeNode<IProduct>, ITreeNode<IProduct>> findProductNode(IProduct product) {
		for (ITreeNode<IProduct> categoryNode : sortiment.getRoot().getChildren()) {
			for (ITreeNode<IProduct> productNode : categoryNode.getChildren()) {
				if (productNode.checkNodeByValue(product)) {
					return new Tuple<>(categoryNode, productNode);
				}
			}
		}
		return null;
	}

	@Override
	public ITree<IProduct> retrieveProductSortiment() {
		return sortiment;
	}

	@Override
	public ITree<IProduct> getChanges() {
		return sortiment.deepCopy();
	}

	@Override
	public boolean register(IObserver observerToRegister) {
		if (observers.contains(observerToRegister)) {
			return false;
		}
		// The contains check refuses duplicates, so each observer is notified at most once per
		// propagation.
		return observers.add(observerToRegister);
	}

	@Override
	public boolean unregister(IObserver observerToUnregister) {
		return observers.remove(observerToUnregister);
	}

	@Override
	public void propagateProducts() {
		observers.forEach(observer -> observer.notifyChange(this));
	}

	@Override
	public void addCashRegister(ICashRegister newCashRegister) {
		cashRegisters.add(newCashRegister);
	}

	@Override
	public void unregisterCashRegister(ICashRegister cashRegisterToRemove) throws NotRegisteredException {
		// A register that is not held is reported through NotRegisteredException rather than a
		// false result.
		if (!cashRegisters.remove(cashRegisterToRemove)) {
			throw new NotRegisteredException("Cash register is not registered: " + cashRegisterToRemove);
		}
	}

	@Override
	public Collection<ICashRegister> retrieveRegisteredCashRegisters() {
		return cashRegisters;
	}

	@Override
	public ICashRegister retrieveRegisteredCashRegister(Long id) throws NotRegisteredException {
		for (ICashRegister cashRegister : cashRegisters) {
			// IDs are matched by value with equals, and if IDs repeat, the register added first is
			// returned.
			if (cashRegister.getCashRegisterID().equals(id)) {
				return cashRegister;
			}
		}
		throw new NotRegisteredException("No cash register with ID " + id);
	}
}
