/*
 * A mutable pair of two values of independent types, reachable both as public fields and through
 * getters and setters.
 */
package util;

public class Tuple<K,V> {
	public K valueA = null;
	public V valueB = null;
	
	public Tuple(K valueA, V valueB) {
		this.valueA = valueA;
		this.valueB = valueB;
	}

	public K getValueA() {
		return valueA;
	}

	public void setValueA(K valueA) {
		this.valueA = valueA;
	}

	public V getValueB() {
		return valueB;
	}

	public void setValueB(V valueB) {
		this.valueB = valueB;
	}
}
