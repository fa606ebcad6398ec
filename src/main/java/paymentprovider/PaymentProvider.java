/*
 * Base for payment providers. pay bundles the current time, the next id from a counter shared by
 * every provider, the provider name and the price into a PaymentTransaction.
 */
package paymentprovider;

import java.util.Date;

import rbvs.record.PaymentTransaction;

public abstract class PaymentProvider implements IPayment{
	
	
	protected static Long PAYMENT_ID = 1L;
	
	protected String providerName = null;
	
	
	public PaymentProvider(String providerName) {
		this.providerName = providerName;
	}
	

	/* (non-Javadoc)
	 * @see IPayment#pay(float)
	 */
	@Override
	public PaymentTransaction pay(float price) {	
		return new PaymentTransaction(
				new Date(System.currentTimeMillis()), 
				PaymentProvider.GET_PAYMENT_ID(), 
				providerName, 
				price);
	}
	
	public static Long GET_PAYMENT_ID(){
		// Post-increment returns the value before increasing it, so the first call yields 1 and
		// the second 2.
		return PAYMENT_ID++;
	}
	
	public String getProviderName() {
		return providerName;
	}


	@Override
	public String toString() {
		return "PaymentProvider [providerName="
				+ providerName + "]";
	}
}
