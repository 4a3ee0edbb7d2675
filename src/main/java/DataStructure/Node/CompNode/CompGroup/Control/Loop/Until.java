/*
 * Loop variant adding no members; all state comes from Loop.
 */
package DataStructure.Node.CompNode.CompGroup.Control.Loop;

import java.io.Serializable;

public class Until extends Loop implements Serializable
{
	/*Looks like this:
	 * 
	 * 
	 * until(i = 13)
	 * {
	 * 
	 * }
	 * 
	 */

}
