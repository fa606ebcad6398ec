package rbvs.record;

import java.util.Collection;

import rbvs.product.IShoppingCartElement;

/**
 * An invoice holds copies of the purchased elements plus at most one transaction.
 */
public interface IInvoice {
	
	
	/**
	 * Adds a PaymentTransaction to this Invoice
	 * 
	 * @param transaction
	 */
	public void addPaymentTransaction(PaymentTransaction transaction);
	
	
	/**
	 * Returns null until a transaction has been added.
	 */
	public PaymentTransaction getPaymentTransaction();
	
	
	/**
	 * Returns a {@link Collection} of {@link IShoppingCartElement} which belong to
	 * this {@link IInvoice}.
	 * @return
	 */
	public Collection<IShoppingCartElement> attachedShoppingCardElements();
	
	
	/**
	 * Sets all products which belong to this invoice.
	 * @param products
	 */
	public void setInvoiceProducts(Collection<IShoppingCartElement> products);
	
	/**
	 * Returns the same live collection as attachedShoppingCardElements.
	 */
	public Collection<IShoppingCartElement> getInvoiceProducts();

}
