package rbvs.product;

public class ExtendedProduct extends SimpleProduct  {
	
	/**
	 * Holds a single snapshot, so only the most recent change can be undone.
	 */
	private ExtendedProduct savedState = null;	

	/**
	 * Construction goes through Product.initialize rather than the overridden setters, so no
	 * snapshot exists after creation.
	 */
	public ExtendedProduct(String name, float price) {
		super(name, price);
	}
	
	
	public ExtendedProduct(ExtendedProduct product) {
		super(product.getName(), product.getPrice(), product.getCategory());
	}
	

	public ExtendedProduct(String name, float price, ProductCategory category) {
		super(name, price, category);		
	}
	
	
	/**
	 * The name is set through the super method.
	 * Also the current state is saved as a deep copy for an undo operation.
	 */
	@Override
	public void setName(String name) {
		// The snapshot is taken before the change, so it holds the values from before this call.
		savedState = deepCopy();
		super.setName(name);
	}
	
	/**
	 * The price is set through the super method.
	 * Also the current state is saved as a deep copy for an undo operation.
	 */
	@Override
	public void setPrice(float price) throws IllegalArgumentException{
		savedState = deepCopy();
		super.setPrice(price);
	}
	
	
	@Override
	public String toString() {
		return "Product [name=" +  getName() + ", price=" + getPrice() + ", undo=" + (savedState != null ? "possible" : "not possible") + "]";
	}

	
	
	/**
	 * Undoes the last update.
	 * @return true, if the undo operation was successful, otherwise false
	 */
	public boolean undo() {
		if(savedState != null) {
			// Calls the super setters so that restoring does not overwrite the snapshot being
			// restored from.
			super.setName(savedState.getName());
			super.setPrice(savedState.getPrice());
			// Clearing the snapshot makes a second undo return false.
			savedState = null;
			return true;
		}
		
		return false;
	}
	
	@Override
	public ExtendedProduct deepCopy() {
		ExtendedProduct cloned = new ExtendedProduct(getName(), getPrice(), getCategory());
		// A copy starts without undo history.
		cloned.savedState = null;
		return cloned;
	}
}
