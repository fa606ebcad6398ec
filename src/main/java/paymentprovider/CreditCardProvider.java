/*
 * Names a PaymentProvider; paying uses the inherited pay, which records this name.
 */
package paymentprovider;

public class CreditCardProvider extends PaymentProvider {

	public CreditCardProvider(String providerName) {
		super(providerName);
	}
}
