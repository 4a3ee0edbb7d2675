package DataStructure.Type;

import java.io.Serializable;

public class ResourceType extends ArrayType implements Serializable
{
	/**
	 * Fixed size of both pin arrays. A pin number at or above 1024 is refused like one outside
	 * the configured length.
	 */
	private final int maxNumPins = 1024;
	
	// -------------------------------------------------------------------------
	//    Instance Variables
	// -------------------------------------------------------------------------
	
	private int dataLength;
	
	private enum MemoryType {undefined, singlePort, dualPort};
	
	private enum MemoryTypeDualPort {undefined, twoRam,
		oRamOWom, oRomOWom};
	
	
	/**
	 * Starts all zeros, so a pin that was never set reads back as 0.
	 */
	private int dataPins[] = new int[maxNumPins];;
	
	private int arrayLength;
	
	private int arrayPins[] = new int[maxNumPins];
	
	float readTime;
	
	float wireTime;
	
	int maxSimultaneousAccess;
	
	private MemoryType theMemoryType = MemoryType.undefined;
	
	private MemoryTypeDualPort theMemoryTypeDualPort = MemoryTypeDualPort.undefined;

	// -------------------------------------------------------------------------
	//    Beans Stuff - Setter methods
	// -------------------------------------------------------------------------

	public void setDataLength(int dataLength)
	{
		this.dataLength = dataLength;
	}
	
	public void setArrayLength(int arrayLength)
	{
		this.arrayLength = arrayLength;
	}
	
	public void setReadTime(float readTime)
	{
		this.readTime = readTime;
	}
		

	
	public void setWireTime(float wireTime)
	{
		this.wireTime = wireTime;
	}
	
	
	
	public void setMaxSimultaneousAccess(int maxSimultaneousAccess)
	{
		this.maxSimultaneousAccess = maxSimultaneousAccess;
	}
	
	
	public void setTheMemoryType(MemoryType theMemoryType)
	{
		this.theMemoryType = theMemoryType;
	}	
	

	
	public void setTheMemoryTypeDualPort(	MemoryTypeDualPort
											theMemoryTypeDualPort)
	{
		this.theMemoryTypeDualPort = theMemoryTypeDualPort;
	}

	
	//-------------------------------------------------------------------------
	//    Beans Stuff - getter methods
	//-------------------------------------------------------------------------
	
	
	public int getDataLength()
	{
		return dataLength;
	}
	
	public int getArrayLength()
	{
		return this.arrayLength;
	}
	
	public float getReadTime()
	{
		return readTime;
	}
		
	public float getWireTime()
	{
		return wireTime;
	}
	
	public int getMaxSimultaneousAccess()
	{
		return maxSimultaneousAccess;
	}

	
	public MemoryType getTheMemoryType()
	{
		return theMemoryType;
	}

	
	
	public MemoryTypeDualPort getTheMemoryTypeDualPort()
	{
		return theMemoryTypeDualPort;
	}
	
	/**
	 * @param pinNumber
	 * @param pinIdentifier
	 * @throws Exception
	 * @TODO typed exception
	 */
	public void setDataPinIdentifer(int pinNumber, int pinIdentifier)
			throws Exception
	{
		// Pin numbers run from 0 to below dataLength, within the 1024-entry array.
		if(pinNumber < 0 || pinNumber >= dataLength || pinNumber >= maxNumPins)
		{
			throw new Exception();
		}
		
		dataPins[pinNumber] = pinIdentifier;
	}
	
	/**
	 * @param pinNumber
	 * @param pinIdentifier
	 * @throws Exception
	 * @TODO typed exception
	 */
	public void setArrayPinIdentifer(int pinNumber, int pinIdentifier)
			throws Exception
	{
		// Same bounds rule as the data pins, checked against arrayLength.
		if(pinNumber < 0 || pinNumber >= arrayLength || pinNumber >= maxNumPins)
		{
			throw new Exception();
		}
		
		arrayPins[pinNumber] = pinIdentifier;
	}
	
	
	/**
	 * @param pinNumber
	 * @return pin identifier
	 * @throws Exception
	 * @TODO typed exception
	 */
	public int getDataPinIdentifer(int pinNumber) throws Exception
	{
		// The read uses the same check as the setter, so any pin that can be set can also be read.
		if(pinNumber < 0 || pinNumber >= dataLength || pinNumber >= maxNumPins)
		{
			throw new Exception();
		}
		
		return dataPins[pinNumber];
	}

	/**
	 * @param pinNumber
	 * @return pin identifier
	 * @throws Exception
	 * @TODO typed exception
	 */
	public int getArrayPinIdentifer(int pinNumber) throws Exception
	{
		// Pin numbers from 0 up to below arrayLength are accepted, within the 1024-entry
		// array.
		if(pinNumber < 0 || pinNumber >= arrayLength || pinNumber >= maxNumPins)
		{
			throw new Exception();
		}
		
		return arrayPins[pinNumber];
	}
	
	

}
