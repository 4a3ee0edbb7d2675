package DataStructure.ResourceAndScheduling;

import java.io.Serializable;

/**
 * It looks like this
 * 
 * Node && Node
 * 
 */
public class Trigger implements Serializable
{
	//This still needs to be written
	
}
