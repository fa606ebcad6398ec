package rbvs.copy;

/**
 * Implementations return a new object that shares no mutable state with the original.
 * Sub-interfaces narrow the return type.
 */
public interface IDeepCopy {
	
	/**
	 * Deep copy of the instance.
	 * @return deep copy
	 */
	public IDeepCopy deepCopy();
}
