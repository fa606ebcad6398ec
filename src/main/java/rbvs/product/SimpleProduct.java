/*
 * Plain concrete Product whose price is the stored value; deepCopy builds a new SimpleProduct with
 * the same name, price and category.
 */
package rbvs.product;

public class SimpleProduct extends Product {

	public SimpleProduct(String name, float price) {
		super(name, price);
	}
	

	public SimpleProduct(String name, float price, ProductCategory category) {
		super(name, price, category);
	}
	

	@Override
	public SimpleProduct deepCopy() {
		return new SimpleProduct(getName(), getPrice(), getCategory());
	}
}
