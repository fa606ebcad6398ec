package rbvs.record;

/**
 * Represents an abstract record type, which is the base class of every record
 * uses by the system. 
 * <p>Uses either as persistent or temporary record.</p>
 */
public abstract class Record {

	/**
	 * All extends of {@link Record} are counted.
	 */
	private static long RECORD_ID = 0;
	
	/**
	 * Represents the record unique internal identifier.
	 */
	protected long id = 0;
	

	/**
	 * Get the next record id. 
	 */
	public static long GET_RECORD_ID() {
		// Post-increment, so the first record id is 0. The counter is static and shared by all
		// Record subclasses.
		return RECORD_ID++;
	}	
}
