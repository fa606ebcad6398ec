package rbvs.product;

public class ProductFactory {
	
	/**
	 * Factory method which allow to have a central create site for {@link IProduct}'.
	 *
	 * @param name product name
	 * @param price product price in euro
	 * @param category product category
	 * @param type the product type defines the concrete {@link IProduct} produced by the factory
	 * @return a concrete {@link IProduct} instance
	 */
	public static IProduct createProduct(String name, float price, ProductCategory category, ProductType type) {
		// A null type throws NullPointerException from the enum switch. SIMPLE and any other value
		// fall through to SimpleProduct.
		switch (type) {
		case COMPOSITE:
			return new CompositeProduct(name, price, category);			
		case EXTENDED:
			return new ExtendedProduct(name, price, category);				
		default:
			return new SimpleProduct(name, price, category);
		}
		
	}
	
}
