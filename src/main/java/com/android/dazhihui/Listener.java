package com.android.dazhihui;

public interface Listener {
	
	/** Int constants used in place of an enum. */
	final class Mode {	
		
		protected Mode(){};
		
		/**
		 * Constants start at 1, so 0 is not among the Mode values.
		 */
		public static final int VALUE_A = 1;
		
		public static final int VALUE_B = 2;
		
		/** All values of {@link Mode}. */
		private static final int[] VALUES = new int[] { VALUE_A, VALUE_B};
	}
	
	public void onEvent(int eventId);
}
