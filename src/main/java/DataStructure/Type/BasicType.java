/*
 * Describes a fixed-point number by width, binary point and sign, and mirrors the width as a list
 * of aBit objects. Every constructor goes through init, and each setter that changes one of the
 * three values rebuilds the whole bit list and then calls fireChange; setting an unchanged value
 * does neither. Negative widths and binary points are clamped to 0.
 */
package DataStructure.Type;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>
 * Type specific to fixed point numbers, or Integers.
 *
 */
public class BasicType extends Type implements Serializable
{
	// -------------------------------------------------------------------------
	//    Instance Variables
	// -------------------------------------------------------------------------

	private int width;

	/**
	 * Count of bits below the binary point, per the numbering in resetbits.
	 */
	private int binaryPoint;

	private boolean isSigned;

	private ArrayList<aBit> bits;

	// -------------------------------------------------------------------------
	//    Construction
	// -------------------------------------------------------------------------

	public BasicType()
	{
		// Default is 8 bits, binary point 0, unsigned.
		init(8, 0, false);
	}

	private void init(int width, int binaryPoint, boolean issigned)
	{
		this.width = width;
		this.binaryPoint = binaryPoint;
		this.isSigned = issigned;

		// The list must exist before resetbits, which clears it first.
		bits = new ArrayList<aBit>();

		resetbits();
	}

	public BasicType(int width, int binaryPoint)
	{
		init(width, binaryPoint, false);
	}

	public BasicType(int width, int binaryPoint, boolean issigned)
	{
		init(width, binaryPoint, issigned);
	}

	public BasicType(String name, int width, int binaryPoint, boolean issigned)
	{
		init(width, binaryPoint, issigned);
		// The name is stored only after the bits are built.
		setTheActualType(name);
	}

	/**
	 * Creates a one bit unsigned type with the given name
	 * @param name
	 */
	public BasicType(String name)
	{
		init(1, 0, false);
		
		setTheActualType(name);
	}

	// -------------------------------------------------------------------------
	//    Beans Stuff - Setter methods
	// -------------------------------------------------------------------------

	public synchronized void setWidth(int width)
	{
		if (width != this.width)
		{
			// A clamped width of 0 leaves the bit list empty.
			if (width < 0)
				this.width = 0;
			else
				this.width = width;

			// Discards all old aBit objects, so references taken earlier from getBits no longer
			// belong to the list.
			resetbits();

			fireChange();
		}
	}

	public synchronized void setBinaryPoint(int binaryPoint)
	{
		if (binaryPoint != this.binaryPoint)
		{
			if (binaryPoint < 0)
				this.binaryPoint = 0;
			else
				this.binaryPoint = binaryPoint;

			resetbits();

			fireChange();

		}
	}

	public synchronized void setSigned(boolean isSigned)
	{
		if (isSigned != this.isSigned)
		{
			this.isSigned = isSigned;

			resetbits();

			fireChange();
		}
	}

	// ------------------------------------------------------------------------
	//    Beans Stuff - getter methods
	// -------------------------------------------------------------------------

	@Override
	public int getWidth()
	{
		return width;
	}

	public int getBinaryPoint()
	{
		return binaryPoint;
	}

	public boolean isSigned()
	{
		return isSigned;
	}

	// -------------------------------------------------------------------------
	//    Methods to reset/modify bits
	// -------------------------------------------------------------------------

	private void resetbits()
	{
		bits.clear();

		// Numbers bits from the top down; width 8, binary point 3 gives 4, 3, 2, 1, 0, -1, -2, -3.
		int start_num = (getWidth()) - (getBinaryPoint()) - 1;

		//Change this so that we preserve states (new arraylist to hold)
		//For loop - move back - check if we can lift, and remove and move 
		//forward
		for (int i = 0; i < getWidth(); i++)
		{
			// addBit also sets this type as each bit's parent.
			addBit(new aBit(this, start_num));
			start_num--;
		}

	}

	public ArrayList<aBit> getBits()
	{
		return this.bits;
	}

	public void setBits(ArrayList<aBit> bits)
	{
		// Replaces the list as given, without setting parents or matching width.
		this.bits = bits;
	}

	public void addBit(aBit abit)
	{
		bits.add(abit);
		abit.setParentNode(this);
	}

	public void removeBit(aBit abit)
	{
		bits.remove(abit);
		// Clears the bit's parent; width stays unchanged.
		abit.setParentNode(null);
	}

}
