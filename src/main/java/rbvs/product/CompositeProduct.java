package rbvs.product;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Represents a group of products.
 */
public class CompositeProduct extends Product {

	/** the overall discount in percent */
	private float discount = 0.0f;
	
	/** the products which belong to this {@link CompositeProduct}*/
	private Collection<Product> containedProducts = new ArrayList<>();



	/**
	 * Creates a new instance of {@link CompositeProduct}.
	 */
	public CompositeProduct(String name, float discount) {
		// The name starts empty and is replaced only by a non-null argument. The base price is
		// unused because getPrice is derived from the contained products.
		super("", 0.0f);
		
		if(name != null) setName(name);		
		
		// Clamps the discount to the range 0 to 100 percent, so for example -5 becomes 0 and 150
		// becomes 100.
		if(discount < 0.0f) this.discount = 0.0f;
		
		else if (discount > 100.0f) this.discount = 100.0f;
		
		else this.discount = discount;
	}


	/**
	 * Creates a new instance of {@link CompositeProduct}.
	 */
	public CompositeProduct(String name, float discount, ProductCategory category) {
		// Same clamping as the two-argument constructor, with an explicit category.
		super("", 0.0f, category);
		
		if(name != null) setName(name);		
		
		if(discount < 0.0f) this.discount = 0.0f;
		
		else if (discount > 100.0f) this.discount = 100.0f;
		
		else this.discount = discount;
	}


	/**
	 * Creates a new instance of {@link CompositeProduct}.
	 */
	public CompositeProduct(String name, float discount, Collection<Product> products) {
		this(name, discount);
		
		// A null collection leaves the composite empty. The elements are added by reference, not
		// copied.
		if(products != null) containedProducts.addAll(products);
	}
	

	public void addProduct(Product product) {
		// Duplicates are accepted here; only update skips products whose name is already
		// contained.
		containedProducts.add(product);
	}

	public boolean removeProduct(Product product) {
		// Removes the first contained product with an equal name, because Product.equals compares
		// names.
		return containedProducts.remove(product);
	}
	
	public Collection<Product> getProducts() {
		// Returns the live collection, so callers can change the contents directly.
		return containedProducts;
	}
	

	/**
	 * {@inheritDoc}
	 * 
	 * The overall price is computed as follows:
	 * 	<ol>
	 * 		<li>Compute the regular price of the {@link CompositeProduct}</li> 
	 * 		<li>Apply the overall discount</li>
	 * 	</ol>
	 */
	@Override
	public float getPrice() {
		// The sum is recomputed on every call. For example, items priced 10 and 20 with a 25
		// percent discount give 30 - 7.5 = 22.5. An empty composite costs 0.
		float price = 0.0f;
		
		for(Product product : containedProducts) {
			price += product.getPrice();
		}
		
		price -= (price * (discount/100.0f));
		
		return price;
	}
	
	
	@Override
	public boolean update(IProduct product) {
		if(equals(product)) {
			setName(product.getName());
			setCategory(product.getCategory());
			
			// Contained products are merged by name and never removed. The discount is kept, and
			// the price follows from the contents.
			if(product instanceof CompositeProduct) {
				CompositeProduct compositeProduct = (CompositeProduct)product;
				
				for(Product prod : compositeProduct.getProducts()) {
					//product is currently not within the composite product
					if(!containedProducts.contains(prod)) {
						containedProducts.add(prod);
					}
				}
				return true;
			}
			return true;
		}		
		return false;
	}
	
	
	@Override
	public String toString() {
		return "CompositeProduct [name=" + getName() + ", price=" + getPrice()
				+ ", containedProducts=" + containedProducts.toString() + "]";
	}

	@Override
	public CompositeProduct deepCopy() {
		// Each child is copied as well, so changes to the copy never reach the original's
		// products.
		CompositeProduct cloneProduct = new CompositeProduct(getName(), discount, getCategory());
		for(Product prod : containedProducts) {
			cloneProduct.addProduct(prod.deepCopy());
		}
		return cloneProduct;
	}
}
