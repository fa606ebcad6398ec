/*
 * Matches a product by name, either against another product's name or against the text of the
 * compare object's toString.
 */
package util.searchable;

import rbvs.product.IProduct;

public class ProductNameFilter implements ISearchFilter {
	
	@Override
	public boolean searchFilterFunction(Object originalObject, Object compareObject) {
		if (originalObject != null && compareObject != null) {
			
			if (originalObject instanceof IProduct && compareObject instanceof IProduct) {
				String originalName = ((IProduct)originalObject).getName();
				String compareObjectName = ((IProduct)compareObject).getName();
				if (originalName.equals(compareObjectName))
					return true;
			}
			
			// This check is also reached when both arguments are products with different names; a
			// name equal to compareObject.toString() still returns true.
			if (originalObject instanceof IProduct) {
				String originalName = ((IProduct)originalObject).getName();
				if (originalName.equals(compareObject.toString()))
					return true;
			}
			
			return false;
			
		}else { return false; }
	}
}
