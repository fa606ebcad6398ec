package cashregister.ui;

import cashregister.IShoppingCart;

import java.util.Collection;

import rbvs.product.IProduct;
import rbvs.record.IInvoice;
import rbvs.record.PaymentTransaction;

import tree.ITree;

/**
 * Provides an interface for application specific challenges not implemented in
 * the base logic or contained access. Any interaction with the internal
 * CashRegister instance is restricted to these functions.
 * 
 * Multiple clients can interact via different interface implementations on the
 * same cash register instance.
 * 
 * 
 */
public interface ICashRegisterUI {
	/**
	 * Displays a product tree filled with products
	 * 
	 * @param products
	 */
	public void displayProducts(ITree<IProduct> products);

	/**
	 * Displays a collection of shopping carts and their information to a GUI
	 * 
	 * @param shoppingCarts
	 */
	public void displayShoppingCarts(Collection<IShoppingCart> shoppingCarts);

	/**
	 * Displays single shopping cart and its information to a GUI
	 * 
	 * @param shoppingCart
	 */
	public void displayShoppingCart(IShoppingCart shoppingCart);

	/**
	 * Displays records and their information to a GUI
	 * 
	 * @param records
	 */
	public void displayRecords(Collection<IInvoice> records);

	/**
	 * Displays transactions and their information to a GUI
	 * 
	 * @param transaction
	 */
	public void displayTransaction(PaymentTransaction transaction);

	/**
	 * Pushes product, shopping cart and record information to the GUI
	 * 
	 * @param products
	 * @param carts
	 * @param records
	 */
	public void pushUpdateInformation(ITree<IProduct> products, Collection<IShoppingCart> carts, Collection<IInvoice> records);
}
