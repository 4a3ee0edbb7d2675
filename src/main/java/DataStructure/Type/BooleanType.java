/*
 * One-bit unsigned BasicType with binary point 0, set through inherited setters.
 */
package DataStructure.Type;

import java.io.Serializable;

public class BooleanType extends BasicType implements Serializable
{

	public BooleanType()
	{
		super.setWidth(1);
		super.setSigned(false);
		super.setBinaryPoint(0);
	}
}
