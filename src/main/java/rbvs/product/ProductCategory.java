/*
 * Product categories with display labels; Product.setCategory falls back to DEFAULT on null.
 */
package rbvs.product;

public enum ProductCategory {
	
	FOOD("Food"),
	BEVERAGE("Beverage"),
	DEFAULT("Default");
	
	private final String label;
	
	ProductCategory(String value) {
		this.label = value;
	}
	
	public String getLabel() {
		return label;
	}

}
