/*
 * Checks product pricing, undo, update and creation, and the records made when paying. Composite
 * prices are the parts' sum reduced by a discount percentage held between 0 and 100, and an
 * extended product can undo its last price change. update takes over a product with the same name,
 * and the factory picks the class by ProductType. Payment providers count transaction IDs
 * together, and an invoice keeps copies of the elements it is given.
 */
package rbvs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

import paymentprovider.BankCardProvider;
import paymentprovider.CreditCardProvider;
import rbvs.product.CompositeProduct;
import rbvs.product.ExtendedProduct;
import rbvs.product.IProduct;
import rbvs.product.IShoppingCartElement;
import rbvs.product.Product;
import rbvs.product.ProductCategory;
import rbvs.product.ProductFactory;
import rbvs.product.ProductType;
import rbvs.product.SimpleProduct;
import rbvs.record.Invoice;
import rbvs.record.PaymentTransaction;

class ProductAndRecordTest {

	private static List<Product> parts() {
		return Arrays.asList(new SimpleProduct("Cola", 10f), new SimpleProduct("Bread", 20f));
	}

	@Test
	void compositePriceAppliesTheClampedDiscount() {
		// The parts sum to 30. A 25 percent discount gives 22.5, -5 is taken as 0 (30), 150 as 100
		// (0), and a composite without parts costs 0.
		assertEquals(22.5f, new CompositeProduct("Menu", 25f, parts()).getPrice());
		assertEquals(30f, new CompositeProduct("Menu", -5f, parts()).getPrice());
		assertEquals(0f, new CompositeProduct("Menu", 150f, parts()).getPrice());
		assertEquals(0f, new CompositeProduct("Empty", 10f).getPrice());
	}

	@Test
	void extendedProductUndoesOnlyTheLastChange() {
		ExtendedProduct product = new ExtendedProduct("Cola", 1f);
		// A fresh product has nothing to undo.
		assertFalse(product.undo());
		product.setPrice(2f);
		product.setPrice(3f);
		// Undo goes back one step, from 3 to 2. The change from 1 to 2 is not kept, so the next
		// undo fails.
		assertTrue(product.undo());
		assertEquals(2f, product.getPrice());
		assertFalse(product.undo());
		assertThrows(IllegalArgumentException.class, () -> product.setPrice(-1f));
		// Copying an extended product keeps its category.
		assertEquals(ProductCategory.BEVERAGE, new ExtendedProduct(new ExtendedProduct("Tea", 1f, ProductCategory.BEVERAGE)).getCategory());
	}

	@Test
	void updateTakesOverAProductWithTheSameName() {
		Product product = new SimpleProduct("Cola", 1f, ProductCategory.FOOD);
		// A product with a different name is refused, and the price stays at 1.
		assertFalse(product.update(new SimpleProduct("Water", 5f)));
		assertEquals(1f, product.getPrice());
		assertTrue(product.update(new ExtendedProduct("Cola", 2f, ProductCategory.BEVERAGE)));
		assertEquals(2f, product.getPrice());
		assertEquals(ProductCategory.BEVERAGE, product.getCategory());
		// Equal names make products equal for hashing too, so both fall into one set element.
		assertEquals(1, new HashSet<>(Arrays.asList(product, new ExtendedProduct("Cola", 5f))).size());

		CompositeProduct menu = new CompositeProduct("Menu", 0f, new java.util.ArrayList<>(parts()));
		CompositeProduct bigger = new CompositeProduct("Menu", 0f, Arrays.asList(new SimpleProduct("Cola", 10f), new SimpleProduct("Fries", 5f)));
		// The parts are merged: Cola is kept once and Fries is added, giving 3 parts and a price
		// of 10 + 20 + 5 = 35.
		assertTrue(menu.update(bigger));
		assertEquals(3, menu.getProducts().size());
		assertEquals(35f, menu.getPrice());
	}

	@Test
	void factoryMakesTheRequestedType() {
		IProduct composite = ProductFactory.createProduct("Menu", 10f, ProductCategory.FOOD, ProductType.COMPOSITE);
		assertInstanceOf(CompositeProduct.class, composite);
		// For a composite the price argument is its discount.
		((CompositeProduct) composite).addProduct(new SimpleProduct("Cola", 10f));
		// A discount of 10 percent on a single part priced 10 gives 9.
		assertEquals(9f, composite.getPrice());
		assertInstanceOf(ExtendedProduct.class, ProductFactory.createProduct("A", 1f, ProductCategory.FOOD, ProductType.EXTENDED));
		IProduct simple = ProductFactory.createProduct("B", 1f, ProductCategory.FOOD, ProductType.SIMPLE);
		assertEquals(SimpleProduct.class, simple.getClass());
		assertEquals(ProductCategory.FOOD, simple.getCategory());
	}

	@Test
	void paymentProvidersShareOneRunOfTransactionIds() {
		PaymentTransaction first = new BankCardProvider("Bank").pay(12.5f);
		PaymentTransaction second = new CreditCardProvider("Credit").pay(3f);
		// IDs from different provider classes follow each other, so the two classes share one
		// counter.
		assertEquals(first.getTransactionId() + 1, second.getTransactionId());
		assertEquals("Bank", first.getPaymentProviderName());
		assertEquals(12.5f, first.getPaidPrice());
	}

	@Test
	void invoiceKeepsCopiesOfTheElements() {
		SimpleProduct cola = new SimpleProduct("Cola", 1f);
		Invoice invoice = new Invoice();
		invoice.setInvoiceProducts(Arrays.<IShoppingCartElement>asList(cola));
		// Changing the original after the invoice took it must not change the kept copy, which
		// still costs 1.
		cola.setPrice(9f);
		IShoppingCartElement kept = invoice.getInvoiceProducts().iterator().next();
		assertNotSame(cola, kept);
		assertEquals(1f, kept.getPrice());
		PaymentTransaction transaction = new BankCardProvider("Bank").pay(1f);
		invoice.addPaymentTransaction(transaction);
		assertTrue(invoice.toString().contains("transaction=" + transaction));
	}
}
