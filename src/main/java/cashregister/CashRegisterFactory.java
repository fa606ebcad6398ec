package cashregister;

public class CashRegisterFactory {

	/**
	 * Shared by all registers made here; the first ID handed out is 1.
	 */
	private static Long CASH_REGISTER_ID = 1L;

	public static ICashRegister createCashRegister() {
		return new CashRegister(CASH_REGISTER_ID++);
	}
}
