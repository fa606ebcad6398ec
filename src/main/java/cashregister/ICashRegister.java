package cashregister;

import cashregister.ui.ICashRegisterUI;

import paymentprovider.IPayment;

import rbvs.product.IShoppingCartElement;

/**
 * The access of the UIs and the management server to a cash register. Every change is pushed to
 * all registered UIs.
 */
public interface ICashRegister {

	public Long getCashRegisterID();

	public void registerCashRegisterUI(ICashRegisterUI ui);

	public void unregisterCashRegisterUI(ICashRegisterUI ui);

	public void displayProducts();

	public void displayShoppingCarts();

	public void displayRecords();

	public void addShoppingCart();

	public void addProductToShoppingCart(Long shoppingCartID, IShoppingCartElement element);

	public void payShoppingCart(Long shoppingCartID, IPayment payment) throws ShoppingCartNotFoundException;
}
