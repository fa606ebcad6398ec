/*
 * Invoice record holding copies of purchased cart elements and the transaction that paid for them.
 * The constructor swaps the initial ArrayList for a Container and draws its id from the shared
 * Record counter. setInvoiceProducts stores each element's deepCopy rather than the element
 * itself.
 */
package rbvs.record;

import container.Container;

import java.util.ArrayList;
import java.util.Collection;

import rbvs.product.IShoppingCartElement;

/**
 * Represents an invoice/receipt which is created
 * at the end of a successfully finished payment.
 */
public class Invoice extends Record implements IInvoice{

	private Collection<IShoppingCartElement> invoiceElements = new ArrayList<>();
	private PaymentTransaction transaction;
	
	public Invoice() {
		invoiceElements = new Container<>();
		transaction = null;
		id = Record.GET_RECORD_ID();
	}	

	@Override
	public void addPaymentTransaction(PaymentTransaction transaction) {
		// Replaces any earlier transaction; only one is kept.
		this.transaction = transaction;
	}	

	@Override
	public Collection<IShoppingCartElement> attachedShoppingCardElements() {
		return invoiceElements;
	}

	
	@Override
	public void setInvoiceProducts(Collection<IShoppingCartElement> products) {
		// Nothing is cleared first, so each call adds to what is already held; a null collection
		// throws NullPointerException.
		for(IShoppingCartElement element : products) {
			invoiceElements.add(element.deepCopy());
		}
	}

	@Override
	public Collection<IShoppingCartElement> getInvoiceProducts() {
		return invoiceElements;
	}

	@Override
	public String toString() {
		return "Invoice [id=" + id + ", products=" + invoiceElements + ", transaction=" + transaction + "]";
	}

	@Override
	public PaymentTransaction getPaymentTransaction() {
		return transaction;
	}
}
