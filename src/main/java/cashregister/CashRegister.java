/*
 * Keeps one register's state: the product tree it last received from a management server, its open
 * shopping carts and its paid invoices. After every change it pushes the affected part to each
 * registered UI. A management server calls notifyChange, which fetches a fresh tree through
 * getChanges and redisplays the products. UIs call addShoppingCart, addProductToShoppingCart and
 * payShoppingCart, and each of these ends by redisplaying. Paying turns a cart into an invoice in
 * records and removes the cart, and a UI registered later receives the current state at once
 * through pushUpdateInformation.
 */
package cashregister;

import cashregister.ui.ICashRegisterUI;

import container.Container;

import java.util.Collection;

import managementserver.ISubjectManagementServer;

import paymentprovider.IPayment;

import rbvs.product.IProduct;
import rbvs.product.IShoppingCartElement;
import rbvs.record.IInvoice;
import rbvs.record.Invoice;
import rbvs.record.PaymentTransaction;

import tree.ITree;

/**
 * Holds the product tree it was notified of, its shopping carts and its invoices, and pushes every
 * change to all registered UIs, so that several UIs on one register stay alike.
 */
public class CashRegister implements ICashRegister, IObserver {

	private Long cashRegisterID = null;
	/**
	 * Null until a management server notifies this register.
	 */
	private ITree<IProduct> products = null;
	private Collection<IShoppingCart> shoppingCarts = new Container<>();
	private Collection<IInvoice> records = new Container<>();
	private Collection<ICashRegisterUI> registeredUIs = new Container<>();
	/**
	 * Cart IDs start at 1 and are counted per register, so two registers can each have a cart 1.
	 * The counter only goes up, so the ID of a paid cart is never handed out again.
	 */
	private Long nextShoppingCartID = 1L;

	public CashRegister(Long cashRegisterID) {
		this.cashRegisterID = cashRegisterID;
	}

	@Override
	public Long getCashRegisterID() {
		return cashRegisterID;
	}

	@Override
	public void registerCashRegisterUI(ICashRegisterUI ui) {
		registeredUIs.add(ui);
		// Only the new UI gets this push, so it starts in step with the others. products is still
		// null here if no server has notified this register yet.
		ui.pushUpdateInformation(products, shoppingCarts, records);
	}

	@Override
	public void unregisterCashRegisterUI(ICashRegisterUI ui) {
		registeredUIs.remove(ui);
	}

	@Override
	public void displayProducts() {
		registeredUIs.forEach(ui -> ui.displayProducts(products));
	}

	@Override
	public void displayShoppingCarts() {
		registeredUIs.forEach(ui -> ui.displayShoppingCarts(shoppingCarts));
	}

	@Override
	public void displayRecords() {
		registeredUIs.forEach(ui -> ui.displayRecords(records));
	}

	@Override
	public void addShoppingCart() {
		shoppingCarts.add(new ShoppingCart(nextShoppingCartID++));
		displayShoppingCarts();
	}

	@Override
	public void addProductToShoppingCart(Long shoppingCartID, IShoppingCartElement element) {
		IShoppingCart cart = findShoppingCart(shoppingCartID);
		// An unknown ID adds nothing and raises no error, yet the carts are still redisplayed.
		if (cart != null) {
			cart.addElement(element);
		}
		displayShoppingCarts();
	}

	@Override
	public void payShoppingCart(Long shoppingCartID, IPayment payment) throws ShoppingCartNotFoundException {
		IShoppingCart cart = findShoppingCart(shoppingCartID);
		if (cart == null) {
			throw new ShoppingCartNotFoundException("No shopping cart with ID " + shoppingCartID);
		}
		// The payment is made before the invoice is built, so if pay throws, the cart stays and no
		// invoice is recorded.
		PaymentTransaction transaction = payment.pay(cart.getTotalPriceOfElements());
		Invoice invoice = new Invoice();
		invoice.setInvoiceProducts(cart.currentElements());
		invoice.addPaymentTransaction(transaction);
		records.add(invoice);
		shoppingCarts.remove(cart);

		displayShoppingCarts();
		displayRecords();
		registeredUIs.forEach(ui -> ui.displayTransaction(transaction));
	}

	private IShoppingCart findShoppingCart(Long shoppingCartID) {
		for (IShoppingCart cart : shoppingCarts) {
			// The IDs are compared by value through equals, so a null argument never matches and
			// the result is null.
			if (cart.getShoppingCartID().equals(shoppingCartID)) {
				return cart;
			}
		}
		return null;
	}

	@Override
	public void notifyChange(ISubjectManagementServer server) {
		// getChanges returns a deep copy, so this register's tree does not follow later warehouse
		// updates until the next notification.
		products = server.getChanges();
		displayProducts();
	}

	@Override
	public void deactivateNotifications(ISubjectManagementServer server) {
		server.unregister(this);
	}

	@Override
	public void activateNotifications(ISubjectManagementServer server) {
		server.register(this);
	}

	@Override
	public String toString() {
		return "CashRegister " + cashRegisterID;
	}
}
