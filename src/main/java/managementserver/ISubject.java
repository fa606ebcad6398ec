package managementserver;

import cashregister.IObserver;

/**
 * Subject side of an observer pairing. getChanges returns data of type TYPE.
 */
public interface ISubject<TYPE> {
	
		/*
		 * Getter method to access the data of the subscribed object
		 */
		public TYPE getChanges();

		public boolean register(IObserver observerToRegister);

		public boolean unregister(IObserver observerToUnregister);
	}
