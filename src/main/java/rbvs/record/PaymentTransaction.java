package rbvs.record;

import java.util.Date;

import util.TimeStampFormatter;

public class PaymentTransaction {

	private Date timestamp;
	private Long transactionId;
	private String paymentProviderName;
	
	/**
	 * The price which was paid by the customer.
	 */
	private Float paidPrice;
	
		
	public PaymentTransaction(Date date, Long transactionId, String providerName, Float ammount) {
		this.timestamp = date;
		this.transactionId = transactionId;
		this.paymentProviderName = providerName;
		// PaymentProvider.pay passes a float here, which is autoboxed into this Float.
		this.paidPrice = ammount;
	}

	@Override
	public String toString() {
		// The timestamp is formatted through TimeStampFormatter, and the provider name is labelled
		// BankProvider whichever provider made the payment.
		return "PaymentTransaction [Date: " + TimeStampFormatter.getDateTime(timestamp) + ", ID: " + getTransactionId() + ", BankProvider: "
				+ getPaymentProviderName() + ", TotalPrice: " + getPaidPrice() + "]";
	}
	
	public Date getTimestamp() {
		return timestamp;
	}
	
	public Long getTransactionId() {
		return transactionId;
	}
	
	public String getPaymentProviderName() {
		return paymentProviderName;
	}
	
	public Float getPaidPrice() {
		return paidPrice;
	}
}
