/*
 * A Swing table model that keeps its own list of products and shows one row per product in five
 * read-only columns: name, price, category, type, and the children of composite products. Callers
 * push changes through productAdded, productUpdated, productRemoved and clear, and each of these
 * refreshes the whole table with fireTableDataChanged.
 */
package warehouse.ui;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.table.AbstractTableModel;

import rbvs.product.CompositeProduct;
import rbvs.product.ExtendedProduct;
import rbvs.product.IProduct;
import rbvs.product.ProductType;

public class ProductTableModel extends AbstractTableModel {
	
	private static final long serialVersionUID = 8972049124034952810L;

	private ArrayList<IProduct> productList = new ArrayList<IProduct>();
	
	private String[] headerList = {"Name", "Price", "Category", "Type", "Children"};
	
	/**
	 * Column classes, indexed like headerList; the price column is declared as Float so JTable
	 * renders it as a number.
	 */
	private Class<?>[] classes = {String.class, Float.class, String.class, String.class, String.class};
	
	boolean[] columnEditables = new boolean[] {
			false, false, false, false, false
		};
	
	public void productAdded(IProduct product) {
		// There is no duplicate check, so adding an equal product twice gives two rows.
		productList.add(product);
		fireTableDataChanged();
	}
	
	public void productUpdated(IProduct product) {
		// Every listed product equal to the argument is updated in place from it.
		productList.stream().filter(p -> p.equals(product)).forEach(filtered -> filtered.update(product));
		fireTableDataChanged();
	}
	
	public void productRemoved(IProduct product) {
		// Removes only the first element equal to the argument.
		productList.remove(product);
		fireTableDataChanged();
	}
	
	public void clear() {
		productList.clear();
		fireTableDataChanged();
	}
	
    public int getColumnCount() {
        return headerList.length;
    }
	
    public int getRowCount() {
        return productList.size();
    }
    
    @Override
    public Class<?> getColumnClass(int columnIndex)
    {
        return classes[columnIndex];
    }
    
	public Object getValueAt(int row, int column) {
		
		IProduct entity = productList.get(row);
		
		switch(column) {
			case 0:
				return entity.getName();
			case 1:
				return entity.getPrice();
			case 2:
				return entity.getCategory().toString();
			case 3:
				// CompositeProduct is tested before ExtendedProduct; anything else is shown as
				// SIMPLE.
				if (productList.get(row) instanceof CompositeProduct) return ProductType.COMPOSITE.toString();
				else if (productList.get(row) instanceof ExtendedProduct) return ProductType.EXTENDED.toString();
				else return ProductType.SIMPLE.toString();
			case 4:
				if (productList.get(row) instanceof CompositeProduct)
						return ((CompositeProduct)productList.get(row)).getProducts().toString();
					else return "";
			default:
				return "";
		}
	}
	
	public IProduct getProductFromRow(int row) {
		return productList.get(row);
	}
	
    public Collection<IProduct> getProducts() {
        // Returns the backing list itself, so changes made through it fire no table events.
        return productList;
    }
	
    public String getColumnName(int col) {
        return headerList[col];
    }
    
    public boolean isCellEditable(int row, int column) {
        // Every entry of columnEditables is false, so no cell is editable.
        return columnEditables[column];
      }

}
