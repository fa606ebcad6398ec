/*
 * Holds cash registers for list and combo box views and tracks the selection as an index into that
 * list. updataData replaces the list and notifies listeners; the index survives the update, so it
 * then names whatever register sits at that position.
 */
package lanvizo;

import cashregister.ICashRegister;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.ListModel;

public class CashRegisterModel extends AbstractListModel<ICashRegister> 
											implements ComboBoxModel<ICashRegister>, ListModel<ICashRegister> {

	private static final long serialVersionUID = -4672644392311031033L;

	private ArrayList<ICashRegister> cashRegisters = new ArrayList<>();
	/**
	 * Starts at 0, so the first register counts as selected until something else is chosen; -1
	 * means no selection.
	 */
	private int selectedItem;
	
	@Override
	public ICashRegister getElementAt(int index) {
		if(index>=0 && index < this.cashRegisters.size()) {
			return this.cashRegisters.get(index);
		}
		return null;
	}

	@Override
	public int getSize() {
		return this.cashRegisters.size();
	}
	
	public void updataData(Collection<ICashRegister> cashRegisters) {
		this.cashRegisters.clear();
		if(cashRegisters!=null) {
			this.cashRegisters.addAll(cashRegisters);
		}
		super.fireContentsChanged(this, 0, this.cashRegisters.size());
	}

	@Override
	public Object getSelectedItem() {
		if(selectedItem >= 0 && selectedItem < this.cashRegisters.size()) {
			return this.cashRegisters.get(this.selectedItem);
		}
		return null;
	}

	@Override
	public void setSelectedItem(Object anItem) {
		// Null sets -1, and the loop then finds no match; a non-null item not in the list leaves
		// the previous index.
		if(anItem == null) {
			this.selectedItem = -1;
		}
		for(int i = 0;i<this.cashRegisters.size();i++) {
			if(anItem instanceof ICashRegister && this.cashRegisters.get(i).equals(anItem)) {
				this.selectedItem = i;
				break;
			}
		}
	}
	
	public int getSelectedIndex() {
		if(this.selectedItem >= 0) {
			return this.selectedItem;
		}
		return 0;
	}
}
