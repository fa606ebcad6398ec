/*
 * Drives a CashRegisterGUI through its buttons and checks that each register action shows up in
 * the window's list, combo boxes and text tabs. Each test gets a fresh register from the factory
 * and a GUI that is built and registered on the event thread, the way the viewer opens one. The
 * GUI is disposed after each test.
 */
package cashregister.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.Swing.all;
import static testsupport.Swing.click;
import static testsupport.Swing.find;
import static testsupport.Swing.onEdt;
import static testsupport.Swing.run;
import static testsupport.Swing.tab;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import cashregister.CashRegisterFactory;
import cashregister.ICashRegister;
import cashregister.ShoppingCartNotFoundException;
import paymentprovider.BankCardProvider;
import rbvs.product.SimpleProduct;

class CashRegisterGUITest {

	private ICashRegister register;
	private CashRegisterGUI gui;

	/** Opens a GUI the way the management server viewer does. */
	static CashRegisterGUI openGui(ICashRegister register) throws Exception {
		return onEdt(() -> {
			CashRegisterGUI gui = new CashRegisterGUI(register);
			// Registering pushes the register's current state, so the GUI shows it before any
			// click.
			register.registerCashRegisterUI(gui);
			return gui;
		});
	}

	static JList<?> cartList(Component gui) {
		return find(gui, JList.class);
	}

	static String text(Component gui, String tabTitle) throws Exception {
		return onEdt(() -> find(tab(gui, tabTitle), JTextArea.class).getText());
	}

	@BeforeEach
	void open() throws Exception {
		register = CashRegisterFactory.createCashRegister();
		gui = openGui(register);
	}

	@AfterEach
	void close() throws Exception {
		run(gui::dispose);
	}

	@Test
	void createShoppingCartShowsItInTheListTheComboBoxesAndTheSummaries() throws Exception {
		// The title is the register's toString, CashRegister followed by its ID, and the ID
		// depends on how many registers the factory made before.
		assertEquals(register.toString(), gui.getTitle());
		click(gui, "Create ShoppingCart");

		assertEquals(1, cartList(gui).getModel().getSize());
		// The first cart of a new register has ID 1 whatever registers the factory made earlier,
		// because cart IDs are counted per register.
		assertEquals("Shopping Cart 1", cartList(gui).getModel().getElementAt(0).toString());
		assertEquals(2, all(gui, JComboBox.class).size());
		for (JComboBox<?> combo : all(gui, JComboBox.class)) {
			assertEquals("Shopping Cart 1", String.valueOf(combo.getSelectedItem()));
		}
		for (String tabTitle : new String[] { "Shopping Carts", "Pay Shopping Cart" }) {
			String summary = text(gui, tabTitle);
			assertTrue(summary.contains("Shopping Cart 1"), summary);
			assertTrue(summary.contains("Products: 0"), summary);
		}
	}

	@Test
	void payShoppingCartRecordsTheInvoiceAndDropsTheCart() throws Exception {
		click(gui, "Create ShoppingCart");
		// Cart 1 exists only because the click before created it. Its single price of 2.5 comes
		// out unchanged as the invoice's total.
		run(() -> register.addProductToShoppingCart(1L, new SimpleProduct("Cola", 2.5f)));
		click(gui, "Pay ShoppingCart");

		String records = text(gui, "Records");
		assertTrue(records.startsWith("Invoice"), records);
		assertTrue(records.contains("Product [name=Cola, price=2.5]"), records);
		// The expected provider name is the one the GUI pays with when Pay ShoppingCart is
		// clicked.
		assertTrue(records.contains("BankProvider: Gui Pay Provider, TotalPrice: 2.5"), records);
		assertEquals(0, cartList(gui).getModel().getSize());
	}

	@Test
	void aSecondGuiSeesTheCartsUntilItIsCancelled() throws Exception {
		CashRegisterGUI second = openGui(register);
		click(gui, "Create ShoppingCart");
		assertEquals("Shopping Cart 1", cartList(second).getModel().getElementAt(0).toString());

		// After Cancel the second GUI receives no further pushes, so it keeps one cart while the
		// first GUI shows two.
		click(second, "Cancel");
		assertFalse(second.isDisplayable());
		click(gui, "Create ShoppingCart");
		assertEquals(2, cartList(gui).getModel().getSize());
		assertEquals(1, cartList(second).getModel().getSize());
	}

	@Test
	void unknownCartIdsAreRefused() throws Exception {
		// The fresh register has no carts yet, so even ID 1 is unknown.
		assertThrows(ShoppingCartNotFoundException.class, () -> register.payShoppingCart(1L, new BankCardProvider("Bank")));
		click(gui, "Create ShoppingCart");
		// Cart 2 does not exist, so the product is silently dropped, and paying cart 1 records an
		// invoice with no products.
		run(() -> register.addProductToShoppingCart(2L, new SimpleProduct("Cola", 1f)));
		click(gui, "Pay ShoppingCart");
		assertTrue(text(gui, "Records").contains("products=[]"), text(gui, "Records"));
	}
}
