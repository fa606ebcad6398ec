/*
 * Contract for charging a price and returning the resulting PaymentTransaction.
 */
package paymentprovider;

import rbvs.record.PaymentTransaction;

public interface IPayment {
	public PaymentTransaction pay(float price);
}
