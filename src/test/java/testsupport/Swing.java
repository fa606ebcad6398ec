package testsupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

/**
 * Drives real windows through their own components: lookups walk the component tree, and every
 * call runs on the event dispatch thread.
 */
public final class Swing {

	private Swing() {
	}

	public static <T> T onEdt(Callable<T> call) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(call.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	public static void run(Runnable action) throws Exception {
		SwingUtilities.invokeAndWait(action);
	}

	public static <T extends Component> List<T> all(Component root, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				found.addAll(all(child, type));
			}
		}
		return found;
	}

	public static <T extends Component> T find(Component root, Class<T> type, Predicate<T> match) {
		return all(root, type).stream().filter(match).findFirst()
				.orElseThrow(() -> new AssertionError("no " + type.getSimpleName() + " found"));
	}

	public static <T extends Component> T find(Component root, Class<T> type) {
		return find(root, type, c -> true);
	}

	public static AbstractButton button(Component root, String text) {
		return find(root, AbstractButton.class, b -> text.equals(b.getText()));
	}

	/** Clicks the button and waits until its action has run. */
	public static void click(Component root, String text) throws Exception {
		run(() -> button(root, text).doClick());
	}

	/** The component shown on the tab with this title. */
	public static Component tab(Component root, String title) {
		JTabbedPane tabs = find(root, JTabbedPane.class, t -> t.indexOfTab(title) >= 0);
		return tabs.getComponentAt(tabs.indexOfTab(title));
	}

	/** One line per node, indented by depth, so a tree can be compared as text. */
	public static String outline(TreeModel model) {
		return outline(model, model.getRoot(), "");
	}

	private static String outline(TreeModel model, Object node, String indent) {
		StringBuilder text = new StringBuilder(indent).append(node).append('\n');
		for (int i = 0; i < model.getChildCount(node); i++) {
			text.append(outline(model, model.getChild(node, i), indent + "  "));
		}
		return text.toString();
	}

	/** Waits for a showing window of this type that matches, and returns it. */
	public static <T extends Window> T waitForWindow(Class<T> type, Predicate<T> match) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing() && match.test(type.cast(window))) {
					return type.cast(window);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " showing");
	}

	/** Waits for a modal message dialog, closes it and returns its message. */
	public static String closeMessageDialog(String title) throws Exception {
		JDialog dialog = waitForWindow(JDialog.class, d -> title.equals(d.getTitle()));
		String message = String.valueOf(find(dialog, JOptionPane.class).getMessage());
		run(dialog::dispose);
		return message;
	}
}
