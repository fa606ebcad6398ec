/*
 * Matches two objects by product category, where each side may be a Product or a ProductCategory.
 * A null argument or any other type gives false.
 */
package util.searchable;

import rbvs.product.Product;
import rbvs.product.ProductCategory;

public class ProductCategoryFilter implements ISearchFilter{

	@Override
	public boolean searchFilterFunction(Object originalObject, Object compareObject) {
		if (originalObject != null && compareObject != null) {
			ProductCategory originalCategory = null;
			ProductCategory compareProductCategory = null;
			
			if (originalObject instanceof Product) {
				originalCategory = ((Product)originalObject).getCategory();
			}else if (originalObject instanceof ProductCategory) {
				originalCategory = ((ProductCategory)originalObject);
			}else { return false; }
			
			if (compareObject instanceof Product) {
				compareProductCategory = ((Product)compareObject).getCategory();
			}else if (compareObject instanceof ProductCategory) {
				compareProductCategory = ((ProductCategory)compareObject);
			}else { return false; }
			
			// Categories are compared with ==, so a Product matches either a ProductCategory
			// holding that same value or another Product with that category.
			if (compareProductCategory == originalCategory) return true; else return false;
			
		}else { return false; }
	}

}
