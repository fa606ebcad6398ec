/*
 * A form panel for entering a product's name, price, category and type, used both to add a new
 * product and to update an existing one. The save button parses the price, then either edits the
 * held product in place or builds a new one through ProductFactory, and reports it to property
 * change listeners under PRODUCT_PROPERTY_ADD or PRODUCT_PROPERTY_UPDATE. Document listeners on
 * both text fields keep the save button enabled only while the name is non-empty and the price
 * parses as a float. The panel is reused by calling updateProductInformation with a new action and
 * product.
 */
package warehouse.ui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import rbvs.product.CompositeProduct;
import rbvs.product.ExtendedProduct;
import rbvs.product.IProduct;
import rbvs.product.ProductCategory;
import rbvs.product.ProductFactory;
import rbvs.product.ProductType;

import warehouse.ActionType;

public final class ProductUpdatePanel extends JPanel {

	private static final long serialVersionUID = -2724657742256495864L;

	/**
	 * These are the property names for the events that save fires. The new value is the added or
	 * updated product and the old value is always null, so every save reaches the listeners.
	 */
	public static final String PRODUCT_PROPERTY_ADD = "PRODUCT_PROPERTY_ADD";	
	public static final String PRODUCT_PROPERTY_UPDATE = "PRODUCT_PROPERTY_UPDATE";

	/**
	 * The product being edited; null means save creates a new product. It is cleared after each
	 * save or discard.
	 */
	private IProduct product = null;
	
	private ActionType currentAction = null;
	private JButton saveButton = null;
	private JButton exitButton = null;
	
	private JTextField productNameTextField = null;
	private JTextField productPriceTextField = null;
	private JComboBox<ProductCategory> productCategoryComboBox = null;
	private JComboBox<ProductType> productTypeComboBox = null;
	
	public ProductUpdatePanel(ActionType action, IProduct product) {
		currentAction = action;
		this.product = product;
		
		// initialize must run first, because initializeComponents places and fills the text fields
		// and combo boxes that it creates.
		initialize();
		initializeComponents();
	}
	
	private void initialize() {
		
		productNameTextField = new JTextField();
		// Any edit of the name re-runs validation, which also toggles the save button, so
		// saveButton must exist before any text is set.
		productNameTextField.getDocument().addDocumentListener(new DocumentListener() {
			
			@Override
			public void removeUpdate(DocumentEvent event) {
				checkInputFields();
			}
			
			@Override
			public void insertUpdate(DocumentEvent event) {
				checkInputFields();
			}
			
			@Override
			public void changedUpdate(DocumentEvent event) {
				checkInputFields();
			}
		});
		productPriceTextField = new JTextField();
		productPriceTextField.getDocument().addDocumentListener(new DocumentListener() {
			
			@Override
			public void insertUpdate(DocumentEvent event) {
				checkInputFields();
			}
			
			@Override
			public void removeUpdate(DocumentEvent event) {
				checkInputFields();
			}
			
			@Override
			public void changedUpdate(DocumentEvent event) {
				checkInputFields();
			}
		});
		// Both combo boxes list every constant, and index 0 is the choice they reset to after save
		// or discard.
		productCategoryComboBox = new JComboBox<>(ProductCategory.values());
		productTypeComboBox = new JComboBox<>(ProductType.values());
	}
	
	private void initializeComponents() {
		// An alpha of 55 gives a translucent grey backdrop around the inner form.
		this.setBackground(new Color(55,55,55,55));
		this.setLayout(new GridBagLayout());
		this.setOpaque(true);
		// mouse presses on the panel itself are intercepted and ignored
		this.addMouseListener(new MouseAdapter() {

			@Override
			public void mousePressed(MouseEvent e) {
			}
			
			@Override
			public void mouseReleased(MouseEvent e) {
			}
		});
		
		JPanel middlePart = new JPanel();
			Border border = BorderFactory.createTitledBorder("Add/Update Product");
			Border margin = new EmptyBorder(10,10,10,10);
		// The same margin is used on both sides, so the inner panel gets 10 px outside the titled
		// border and 10 px inside it.
		Border compoundBorder = new CompoundBorder(margin, border);
		middlePart.setBorder(new CompoundBorder(compoundBorder, margin));
		middlePart.setLayout(new GridBagLayout());
		
		// Buttons are built before the fields are filled, because setText fires the document
		// listeners, which call saveButton.setEnabled.
		initializeButtons();
		updateProductFields();
		initializeLayout(middlePart);
	}
	
	private void initializeLayout(JPanel middlePart) {
		JLabel productNameLabel = new JLabel("Product Name", JLabel.CENTER);
		JLabel productPriceLabel = new JLabel("Product Price", JLabel.CENTER);
		JLabel productCategoryLabel = new JLabel("Product Category", JLabel.CENTER);
		JLabel productTypeLabel = new JLabel("Product Type", JLabel.CENTER);
		
		// One constraints object is reused throughout, so each setting carries over until it is
		// changed. Labels go in row 0, inputs in row 1 and buttons in row 2.
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy = 0;
		c.insets = new Insets(0,10,0,10);
		middlePart.add(productNameLabel, c);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 1;
		c.gridy = 0;
		middlePart.add(productPriceLabel, c);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 2;
		c.gridy = 0;
		middlePart.add(productCategoryLabel, c);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 3;
		c.gridy = 0;
		middlePart.add(productTypeLabel, c);
		
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy = 1;
		c.insets = new Insets(5,10,0,10);
		middlePart.add(productNameTextField, c);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 1;
		c.gridy = 1;
		c.insets = new Insets(5,10,0,10);
		middlePart.add(productPriceTextField, c);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 2;
		c.gridy = 1;
		c.insets = new Insets(5,10,0,10);
		middlePart.add(productCategoryComboBox, c);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 3;
		c.gridy = 1;
		c.insets = new Insets(5,10,0,10);
		middlePart.add(productTypeComboBox, c);
		
		c.fill = GridBagConstraints.NONE;
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 2;
		c.insets = new Insets(10,10,10,0);
		middlePart.add(saveButton, c);
		
		c.fill = GridBagConstraints.NONE;
		c.gridx = 2;
		c.gridy = 2;
		c.insets = new Insets(10,10,10,10);
		// gridwidth is still 2 from the save button, so the exit button spans columns 2 and 3.
		middlePart.add(exitButton, c);
		
		c.anchor = GridBagConstraints.CENTER;
		c.gridx = 0;
		c.gridy = 0;
		c.insets = new Insets(15,15,15,15);
		// Placed with fill NONE and the gridwidth of 2 left over from above; anchor CENTER keeps
		// the form centred in this panel.
		add(middlePart, c);
	}

	private void initializeButtons() {
		saveButton = new JButton("Save Changes");
		saveButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				// The price is parsed again here; on failure the field turns red and nothing is
				// fired. For example, "12.5" gives 12.5f, while "12,5" throws and stops the save.
				Float price = 0.0f;
				try{
					price = Float.valueOf(productPriceTextField.getText());
				}catch(NumberFormatException ne){ 
					productPriceTextField.setForeground(Color.RED);
					return; 
				}
				
				// An existing product takes only the new price and category; the name and type
				// fields are not read for it.
				IProduct updatedProduct = product;
				if (updatedProduct != null) {
					updatedProduct.setPrice(price);
					updatedProduct.setCategory((ProductCategory) productCategoryComboBox.getSelectedItem());
				}else {
					updatedProduct = ProductFactory.createProduct(productNameTextField.getText(), price, (ProductCategory) productCategoryComboBox.getSelectedItem(), (ProductType) productTypeComboBox.getSelectedItem());
				}
				
				if (currentAction == ActionType.ADD) {
					firePropertyChange(PRODUCT_PROPERTY_ADD, null, updatedProduct);
				}else {
					firePropertyChange(PRODUCT_PROPERTY_UPDATE, null, updatedProduct);
				}
				// Clearing product makes the next save create a new product; the text fields keep
				// their content and the panel stays visible.
				product = null;
				
				productCategoryComboBox.setSelectedIndex(0);
				productTypeComboBox.setSelectedIndex(0);
			}
		});
		exitButton = new JButton("Discard Changes");
		exitButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent event) {
				// Hides the panel without firing any event; text already typed stays in the
				// fields.
				setVisible(false);
				product = null;
				
				productCategoryComboBox.setSelectedIndex(0);
				productTypeComboBox.setSelectedIndex(0);
			}
		});
	}

	private void checkInputFields() {
		boolean saveEnabled = true;
		// Only an exactly empty name is rejected; a name made of spaces passes.
		if (productNameTextField.getText().equals("")) {
			productNameTextField.setForeground(Color.RED);
			saveEnabled = false;
		}else {
			productNameTextField.setForeground(Color.BLACK);	
		}
		// This is the same parse as on save, so the button is enabled only when the save handler
		// would accept the price. For example, "abc" or an empty field turns the field red and
		// disables save.
		try{
			Float.valueOf(productPriceTextField.getText());
			productPriceTextField.setForeground(Color.BLACK);
		}catch(NumberFormatException ne){ 
			productPriceTextField.setForeground(Color.RED);
			saveEnabled = false;
		}
		
		saveButton.setEnabled(saveEnabled);
	}
	
	/**
	 * Points the panel at another action and product and refreshes the fields; visibility is left
	 * unchanged.
	 */
	public void updateProductInformation(ActionType action, IProduct product) {
		this.product = product;
		this.currentAction = action;
		updateProductFields();
	}
	
	private void updateProductFields() {
		
		// An update locks name and type, leaving price and category editable; a CompositeProduct's
		// price is locked as well.
		if (currentAction == ActionType.UPDATE) {
			productNameTextField.setEditable(false);
			productTypeComboBox.setEnabled(false);
			productPriceTextField.setEditable(true);
			if (product instanceof CompositeProduct) {
				productPriceTextField.setEditable(false);
			}
		}else {
			productNameTextField.setEditable(true);
			productTypeComboBox.setEnabled(true);
			productPriceTextField.setEditable(true);
		}
		
		if (product != null) {
			// These setText calls fire the document listeners, so validation reruns with the
			// loaded values.
			productNameTextField.setText(product.getName());
			productPriceTextField.setText(String.valueOf(product.getPrice()));
			productCategoryComboBox.setSelectedItem(product.getCategory());
			// ExtendedProduct is tested before CompositeProduct; anything else is shown as SIMPLE.
			if (product instanceof ExtendedProduct)
				productTypeComboBox.setSelectedItem(ProductType.EXTENDED);
			else if (product instanceof CompositeProduct)
				productTypeComboBox.setSelectedItem(ProductType.COMPOSITE);
			else
				productTypeComboBox.setSelectedItem(ProductType.SIMPLE);
		}else {
			productNameTextField.setText("");
			productPriceTextField.setText("");
			// setText on an already empty field fires no document event, so the button is disabled
			// explicitly to keep save off until the input is valid.
			saveButton.setEnabled(false);
		}
	}
}
