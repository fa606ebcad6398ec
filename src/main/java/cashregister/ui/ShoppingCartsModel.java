package cashregister.ui;

import cashregister.IShoppingCart;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.ListModel;

/**
 * This model class can be used for notifications in GUI when changes happen to
 * managed data. This model caches its entries.
 * 
 * 
 */
public class ShoppingCartsModel extends AbstractListModel<IShoppingCart> implements ComboBoxModel<IShoppingCart>, ListModel<IShoppingCart> {
	private static final long serialVersionUID = 590829356408594564L;
	private ArrayList<IShoppingCart> carts = new ArrayList<IShoppingCart>();
	/**
	 * Holds an index into carts, not the cart itself. The initial 0 selects the first cart once
	 * data arrives, and -1 means none.
	 */
	private int selectedItem;

	@Override
	public IShoppingCart getElementAt(int index) {
		if (index >= 0 && index < carts.size()) {
			return carts.get(index);
		}
		return null;
	}

	@Override
	public int getSize() {
		return carts.size();
	}

	/**
	 * Update all entries to the current state of the input collection.
	 * 
	 * @param carts
	 */
	public void updataData(Collection<IShoppingCart> carts) {
		this.carts.clear();
		this.carts.addAll(carts);
		// The stored index is kept across updates, so it may point to a different cart or to none
		// afterwards.
		super.fireContentsChanged(this, 0, this.carts.size());
	}

	@Override
	public Object getSelectedItem() {
		if (selectedItem >= 0 && selectedItem < carts.size()) {
			return carts.get(selectedItem);
		} else {
			return null;
		}
	}

	@Override
	public void setSelectedItem(Object anItem) {
		if (anItem == null) {
			selectedItem = -1;
		}

		// An item that is not in the list leaves the previous selection unchanged.
		for (int i = 0; i < carts.size(); i++) {
			if (anItem instanceof IShoppingCart && carts.get(i).equals(anItem)) {
				selectedItem = i;
				break;
			}
		}
	}

	/**
	 * Never negative; no selection reports 0.
	 */
	public int getSelectedIndex() {
		if (selectedItem >= 0) {
			return selectedItem;
		} else {
			return 0;
		}
	}

}
