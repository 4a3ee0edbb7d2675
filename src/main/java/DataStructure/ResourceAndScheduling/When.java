package DataStructure.ResourceAndScheduling;

/**
 * A Trigger which 'Node's listen to
 * 
 * 
 *
 */

public interface When
{
	/**
	 * @return do we clock this?
	 */
	boolean isControledbyWhen();
	
	
	/**
	 * How many cycles to wait before execucting this statement
	 * @return the number of cycles to wait
	 */
	int getWhen();
	
	
	/**
	 * Sets the number of cycles that getWhen returns.
	 */
	void setWhen(int when);
	
	/**
	 * Cycles it takes for the destination processor to receive a signal after
	 * it is enabled.
	 * @return the flush length in cycles
	 */
	int getFlushlength();
	
	
	/**
	 * The nuber of cycles it takes for the node to respond, which is fed into
	 * All connecting trailing nodes!
	 * @return the prime length in cycles
	 */
	int getPrimelength();
}
