/*
 * Matches a category tree node against a Product or ProductCategory by comparing the node's
 * category with the other side's. A null argument, a non-node first argument or any other second
 * type gives false.
 */
package util.searchable;

import rbvs.product.Product;
import rbvs.product.ProductCategory;

import tree.node.ProductCategoryTreeNode;

public class ProductCategoryNodeFilter implements ISearchFilter {
	
	@Override
	public boolean searchFilterFunction(Object originalObject, Object compareObject) {
		if (originalObject != null && compareObject != null) {
			ProductCategory originalCategory = null;
			ProductCategory compareProductCategory = null;
			
			if (originalObject instanceof ProductCategoryTreeNode) {
				// The node's category is cast to ProductCategory so it can be compared with the
				// other side's category.
				originalCategory = (ProductCategory) ((ProductCategoryTreeNode)originalObject).getCategory();
			}else { return false; }
			
			if (compareObject instanceof Product) {
				compareProductCategory = ((Product)compareObject).getCategory();
			}else if (compareObject instanceof ProductCategory) {
				compareProductCategory = ((ProductCategory)compareObject);
			}else { return false; }
			
			// Compared with ==, not equals.
			if (compareProductCategory == originalCategory) return true; else return false;
			
		}else { return false; }
	}
}
