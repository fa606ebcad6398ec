package rbvs.product;

/**
 * A product is both catalogue data (IProduct) and something a cart or invoice can hold.
 */
public abstract class Product implements IProduct, IShoppingCartElement {
	
	private String name = "";
	private float price = 0f;
	private ProductCategory category;
	
	
	/**
	 * Creates a new instance of {@link Product}.
	 * @param name
	 */
	public Product(String name) {
		// Defaults to price 0 and the DEFAULT category.
		initialize(name, 0.0f, ProductCategory.DEFAULT);
	}
	
	
	/**
	 * Creates a new instance of {@link Product}.
	 * @param name
	 * @param price
	 */
	public Product(String name, float price) {
		initialize(name, price, ProductCategory.DEFAULT);
	}
	
	
	/**
	 * Creates a new instance of {@link Product}.
	 * @param name
	 * @param price
	 * @param category
	 */
	public Product(String name, float price, ProductCategory category) {
		// A null category is stored as given here, unlike setCategory, which replaces null with
		// DEFAULT.
		initialize(name, price, category);
	}
	

	/**
	 * Private, so subclass setter overrides such as ExtendedProduct's snapshotting are not run
	 * during construction. The price is stored without the negativity check.
	 */
	private void initialize(String name, float price, ProductCategory category) {
		if(name != null) {
			this.name = name;
		} else {
			this.name = "";
		}
		
		this.price = price;
		this.category = category;
	}
	

	/**
	 * Getter for the name.
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Sets the name. null will be handled in a way of setting the name the an empty string.
	 * @param name
	 */
	public void setName(String name) {
		// Name is never null after this call, which keeps equals free of null checks on name.
		if(name != null) {
			this.name = name;
			
		} else {
			this.name = "";
		}
	}
	
	/**
	 * Getter for the price.
	 * @return the price
	 */
	public float getPrice() {
		return price;
	}
	
	public ProductCategory getCategory() {
		return category;
	}
	
	public void setCategory(ProductCategory category) {
		// A null category falls back to DEFAULT.
		if(category != null) {
			this.category = category;
		} else {
			this.category = ProductCategory.DEFAULT;
		}
	}
	
	/**
	 * Sets the price in euro.
	 * @throws IllegalArgumentException if the given price is negative
	 */
	public void setPrice(float price) throws IllegalArgumentException {
		// Zero is allowed; only values below zero are rejected, and the old price is kept.
		if(price < 0f) {
			throw new IllegalArgumentException("The product price can not be set to a negative value: + " + price);
		}
		this.price = price;
	}


	/**
	 * {@inheritDoc}
	 * See also {@link IProduct#update(IProduct)}.
	 */
	@Override
	public boolean update(IProduct product) {
		
		// Fields are assigned directly, so subclass setter overrides and the negative-price check
		// are not run.
		if(equals(product)) {
			//update all "updateable" values
			name = product.getName();
			category = product.getCategory();
			price = product.getPrice();
			return true;
		}
		
		return false;
	}


	@Override
	public String toString() {
		return "Product [name=" + name + ", price=" + price + "]";
	}
	

	/**
	 * The rule of uniqueness for a {@link Product} 
	 * is given if any of both objects does no have the same <b>name!</b>
	 */
	@Override
	public final boolean equals(Object obj) {
		// Equality depends only on the name and holds across subclasses, so a SimpleProduct and an
		// ExtendedProduct with the same name are equal. It is final so subclasses cannot change
		// the rule.
		if(obj == null) {
			return false;
		}
		
		if(this == obj) {
			return true;
		}
		
		if(obj instanceof Product && name.equals(((Product) obj).getName())) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Follows equals: products with the same name have the same hash code.
	 */
	@Override
	public final int hashCode() {
		return name.hashCode();
	}
	
	public abstract Product deepCopy();
}
