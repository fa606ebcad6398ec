/*
 * Names a PaymentProvider; paying uses the inherited pay, which records this name.
 */
package paymentprovider;

public class BankCardProvider extends PaymentProvider {

	public BankCardProvider(String providerName) {
		super(providerName);
	}
}
