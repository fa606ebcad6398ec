/*
 * Checks ProductTree's lookup, removal, deep copy, console rendering and filter search against one
 * fixture that is rebuilt before each test. The fixture is a Products root holding a Beverage
 * category with Cola, and a Food category with Bread and the composite Menu, whose Cola and Fries
 * parts sit below it as child nodes. The menu's Cola is a separate instance from the top-level
 * cola, so searches that hit both show that traversal descends into composite parts.
 */
package tree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collection;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rbvs.product.CompositeProduct;
import rbvs.product.IProduct;
import rbvs.product.Product;
import rbvs.product.ProductCategory;
import rbvs.product.SimpleProduct;
import tree.node.GenericTreeNode;
import tree.node.ITreeNode;
import tree.node.ProductCategoryTreeNode;
import tree.node.ProductTreeNode;
import util.searchable.ProductCategoryFilter;
import util.searchable.ProductCategoryNodeFilter;
import util.searchable.ProductNameFilter;

class ProductTreeTest {

	private final Product cola = new SimpleProduct("Cola", 1.5f, ProductCategory.BEVERAGE);
	private final Product bread = new SimpleProduct("Bread", 2f, ProductCategory.FOOD);
	/**
	 * Built with price 0, yet the console view expects Menu at 4.5, so the composite's price comes
	 * from its parts: Cola 1.5 plus Fries 3.0.
	 */
	private final CompositeProduct menu = new CompositeProduct("Menu", 0f,
			Arrays.asList(new SimpleProduct("Cola", 1.5f, ProductCategory.BEVERAGE), new SimpleProduct("Fries", 3f, ProductCategory.FOOD)));

	private ProductTree tree;
	private ITreeNode<IProduct> food;
	private ITreeNode<IProduct> beverage;
	private ITreeNode<IProduct> colaNode;
	private ITreeNode<IProduct> menuNode;

	@BeforeEach
	void buildTree() {
		tree = new ProductTree(new GenericTreeNode<IProduct>("Products", null));
		beverage = new ProductCategoryTreeNode<IProduct>(ProductCategory.BEVERAGE);
		food = new ProductCategoryTreeNode<IProduct>(ProductCategory.FOOD);
		colaNode = new ProductTreeNode(cola);
		menuNode = new ProductTreeNode(menu);
		beverage.getChildren().add(colaNode);
		food.getChildren().add(new ProductTreeNode(bread));
		food.getChildren().add(menuNode);
		tree.getRoot().getChildren().add(beverage);
		tree.getRoot().getChildren().add(food);
	}

	@Test
	void findsNodesByValueAndByNode() {
		assertSame(colaNode, tree.findNode(cola));
		assertSame(menuNode, tree.findNode(menuNode));
		// A probe priced 0 still finds the Fries part priced 3.0, so lookup by value doesn't hinge
		// on price, and it reaches inside Menu.
		assertEquals("Fries", tree.findNode(new SimpleProduct("Fries", 0f)).getLabel());
		// Nodes match by identity only.
		assertNull(tree.findNode(new ProductTreeNode(cola)));
		assertNull(tree.findNode(new SimpleProduct("Water", 1f)));
	}

	@Test
	void removeNodeTakesTheSubtreeAndTheRootEmptiesTheTree() {
		// Removing Menu takes its parts with it, so Fries can no longer be found afterwards.
		assertTrue(tree.removeNode(menuNode));
		assertNull(tree.findNode(new SimpleProduct("Fries", 0f)));
		assertTrue(tree.removeNode(bread));
		assertTrue(food.isLeaf());
		assertFalse(tree.removeNode(bread));

		// Removing the root leaves a null root, and every later call must then handle an empty
		// tree: no match, no hits, an empty view and a false removal.
		assertTrue(tree.removeNode(tree.getRoot()));
		assertNull(tree.getRoot());
		assertNull(tree.findNode(cola));
		assertTrue(tree.searchByFilter(new ProductNameFilter(), "Cola").isEmpty());
		assertEquals("", tree.generateConsoleView("  "));
		assertFalse(tree.removeNode(cola));
	}

	@Test
	void deepCopyOfACompositeNodeKeepsItsPartsOnce() {
		// Exactly two children: the copied composite node holds Cola and Fries once each, and its
		// product is a new instance with the same 4.5 price.
		ITreeNode<IProduct> copy = menuNode.deepCopy();
		assertEquals(2, copy.getChildren().size());
		assertNotSame(menu, copy.nodeValue());
		assertEquals(menu.getPrice(), copy.nodeValue().getPrice());

		ProductTree treeCopy = tree.deepCopy();
		// The cast picks the findNode overload that matches by product value rather than the one
		// that matches by node.
		ITreeNode<IProduct> copiedMenu = treeCopy.findNode((IProduct) menu);
		assertEquals(2, copiedMenu.getChildren().size());
		assertNotSame(menu, copiedMenu.nodeValue());
		assertEquals(tree.generateConsoleView(" "), treeCopy.generateConsoleView(" "));
	}

	@Test
	void generateConsoleViewIndentsEachLevel() {
		// Nodes with children start with '+' and leaves with '-'; the indent string repeats once
		// per depth, and product lines add name and price in brackets.
		assertEquals("+Products\n"
				+ "  +Beverage\n"
				+ "    -Cola [Cola, 1.5]\n"
				+ "  +Food\n"
				+ "    -Bread [Bread, 2.0]\n"
				+ "    +Menu [Menu, 4.5]\n"
				+ "      -Cola [Cola, 1.5]\n"
				+ "      -Fries [Fries, 3.0]\n", tree.generateConsoleView("  "));
	}

	@Test
	void searchByFilterFindsProductsAndCategoryNodes() {
		Collection<ITreeNode<IProduct>> byName = tree.searchByFilter(new ProductNameFilter(), "Cola");
		// Two hits: the top-level Cola and the Cola part inside Menu.
		assertEquals(2, byName.size());
		assertTrue(byName.contains(colaNode));

		// Results come depth-first, with the parent before its children, and the list comparison
		// below depends on that order.
		Collection<ITreeNode<IProduct>> byCategory = tree.searchByFilter(new ProductCategoryFilter(), ProductCategory.FOOD);
		// The composite itself has the DEFAULT category; its Fries part is food.
		assertEquals(Arrays.asList("Food", "Bread", "Fries"),
				byCategory.stream().map(ITreeNode::getLabel).toList());

		// This filter returns the category node that holds the given product, here Food for bread.
		Collection<ITreeNode<IProduct>> categoryNodes = tree.searchByFilter(new ProductCategoryNodeFilter(), bread);
		assertEquals(1, categoryNodes.size());
		assertTrue(categoryNodes.contains(food));
	}
}
