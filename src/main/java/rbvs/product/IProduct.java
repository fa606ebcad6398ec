package rbvs.product;

import rbvs.copy.IDeepCopy;

/**
 * Products are identified by name. equals and update rely on this, so two products with the same
 * name count as the same product regardless of price or category. deepCopy returns an independent
 * instance of the same concrete type.
 */
public interface IProduct extends IDeepCopy {

	/**
	 * Getter for the name.
	 * @return the name
	 */
	public String getName();
	
	/**
	 * Getter for the price.
	 * @return the price
	 */
	public float getPrice();
	
	/**
	 * Getter for the product category.
	 * @return the product category
	 */
	public ProductCategory getCategory();

	/**
	 * Sets the name. 
	 * Decide what value to set on null. 
	 * The value can be set to null, default value or keep the current one.
	 * @param name
	 */
	public void setName(String name);

	/**
	 * Sets the category. 
	 * Decide what value to set on null. 
	 * The value can be set to null, default category or keep the current one.
	 * @param category
	 */
	public void setCategory(ProductCategory category);
	
	/**
	 * Sets the price in euro.
	 * @throws IllegalArgumentException if the given price is negative
	 */
	public void setPrice(float price) throws IllegalArgumentException;
	

	/**
	 * Updates one product (copy) to the other.
	 * 
	 * This means the following:
	 * 	In general a product is identified through its name.
	 * 
	 *  <h2>Rule</h2>
	 *  <ol>
	 *  	<li>Check if the it has the same name (identifier) as this product</li>
	 *  	<li>Update the name and category fields</li>
	 *  	<li>Update the price field</li>
	 *  </ol>
	 *  
	 * @param product
	 * @return true if this product was updated, otherwise false
	 */
	public boolean update(IProduct product);
	
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see IDeepCopy#deepCopy()
	 */
	public IProduct deepCopy();

}
