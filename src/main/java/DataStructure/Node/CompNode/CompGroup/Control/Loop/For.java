package DataStructure.Node.CompNode.CompGroup.Control.Loop;

import java.io.Serializable;

/**
 * Adds nothing to Loop yet; the comment below shows the intended syntax.
 */
public class For extends Loop implements Serializable
{
	/*Looks like this:
	 * 
	 * int i = 1
	 * 
	 * for(i = 3; i==i+1; i--)
	 * {
	 *  list of expressions...
	 * }
	 */

}
