package rbvs.product;

/**
 * This enum represents all supported {@link IProduct}s',
 * that can be created through the {@link ProductFactory}.
 */
public enum ProductType {
	
	/**
	 * Produced by the factory's default branch.
	 */
	SIMPLE,
	
	COMPOSITE,
	
	EXTENDED;
}
