package DataStructure.Type;

import java.io.Serializable;
import java.util.ArrayList;

public class ComplexType extends Type implements Serializable
{
	
	// -------------------------------------------------------------------------
	//    Instance Variables
	// -------------------------------------------------------------------------

	protected ArrayList<Type> theList;

	/**
	 * Starts true. setExpanded fires an event even when the value does not change.
	 */
	protected boolean isExpanded = true;
	
	// -------------------------------------------------------------------------
	//    Construction
	// -------------------------------------------------------------------------

	public ComplexType()
	{
		theList = new ArrayList<Type>();
	}

	public ComplexType(String name)
	{
		setTheActualType(name);
		theList = new ArrayList<Type>();
	}

	// -------------------------------------------------------------------------
	//    Methods to add and remove elements
	// -------------------------------------------------------------------------
	
	public void addElement(BasicType theBasicElement)
	{
		addStuff(theBasicElement);
	}

	public void addElement(ArrayType arrayElement)
	{
		addStuff(arrayElement);
	} //end void addElement(ArrayType arrayElement)

	/**
	 * Overloads on the concrete subtypes all lead to addStuff, so null and duplicate checks apply
	 * the same way to every kind of element.
	 */
	public void addElement(Type TypeElement)
	{
		addStuff(TypeElement);
	} //end void addElement(Type TypeElement)

	public void addElement(ComplexType theComplexElement)
	{
		addStuff(theComplexElement);
	} //end addElement(ComplexType theComplexElement)

	public void removeElement(Type theElement)
	{
		// Fires a change even when the element was not in the list.
		theList.remove(theElement);
		fireChange();
	} //end void removeElement(Type theElement)
	
	/**
	 * <p>
	 * Inserts type at location and fires a change, unless the tree already
	 * contains it.
	 *
	 */
	public void insertElement(Type type, int location)
	{
		// A null type is reported on stderr rather than thrown. A duplicate is skipped silently. A
		// location outside 0 to size throws IndexOutOfBoundsException.
		if (type == null)
			System.err
					.println("The type is null cannt add null object to tree");
		//If the tree doesn't contain it
		else if (!treeContains(type))
		{
			//Adds to list
			theList.add(location, type);
			
			//Sets the parent
			type.setParent(this);
			
			//fires property change
			this.propertyChanges.firePropertyChange("added type to tree ", null, type);
			
			//notifies the root node
			getRoot().addedToTree(type);
			
			fireChange();
		}//end else
	}//end void insertElement(Type type, int location)

	/**
	 * Adds a type only if it is not anywhere in the whole tree from the root down. It sets the
	 * parent, fires on this node, then fires again on the root.
	 */
	private void addStuff(Type type)
	{
		if (type == null)
		{
			System.err
					.println("The type is null cannt add null object to tree");
		}
		//If the tree does contain it
		else if (treeContains(type))
		{
			System.err.println(type + " has already been added ");
		}
		else
		{
			//Adds to list
			theList.add(type);
			
			//Sets the parent
			type.setParent(this);
			
			//fires property change
			this.propertyChanges.firePropertyChange("added type to tree ", null, type);
			
			//notifies the root node
			getRoot().addedToTree(type);
			
			fireChange();
		}//end else
	} //end void addStuff(Type type)
	
	
	/*
	 * Fires the addition on this node's property change listeners.
	 */
	private void addedToTree(Type type)
	{
		// Called on the root so that listeners on the whole tree hear about additions made lower
		// down.
		this.propertyChanges.firePropertyChange("added type to tree ", null, type);
	}//end void addedToTree(Type type)
	
	//-------------------------------------------------------------------------
	//    Beans Stuff - getter methods
	//-------------------------------------------------------------------------
	
	
	
	@Override
	public boolean isLeaf()
	{
		return theList.isEmpty();
	}

	@Override
	public int getNumChildren()
	{
		return theList.size();
	}

	@Override
	public ArrayList<Type> getChildern()
	{
		return theList;
	}

	/**
	 * <p>
	 * Assigns the children to the same reference as the list.
	 * 
	 * @param list
	 */
	public void setChildern(ArrayList<Type> list)
	{
		theList = list;
	}

	// ------------------------------------------------------
	//    Contains Methods
	// -------------------------------------------------------

	public boolean treeContains(Type type)
	{
		ComplexType theroot;
		
		// Searches from the root, so the same type cannot appear in two different branches.
		if (!isRoot())
		{
			theroot = getRoot();
		}
		else
		{
			theroot = this;
		}
		
		return theroot.CheckAll(type);
		
	}//end treeContains

	/**
	 * <p>
	 * Checks this node and all nodes below it to see if it already contains.
	 * 
	 * @param type -
	 *            the type you are trying to insert
	 * @return <code>true</code> if the type was found
	 */
	private boolean CheckAll(Type type)
	{
		// Matching uses equals(), not identity.
		if (contains(type))
			return true;

		for (Type element : theList)
		{
			if (element instanceof ComplexType)
			{
				if (((ComplexType) element).CheckAll(type))
					return true; // found... stop!
			}
		}
		return false;
	}
	
	/**
	 * <p>
	 * Removes an item from the tree
	 */
	public void removeFromTree(Type toremove)
	{
		//1st if part makes sure the tree contains the item sought to be removed
		if (treeContains(toremove))
		{
			// Removes the type from its real parent, which need not be this node. A type whose
			// parent is not a ComplexType is left where it is.
			if (toremove.getParent() instanceof ComplexType)
			{							
				toremove.getParent().removeElement(toremove);
				
						
				this.propertyChanges.firePropertyChange("remove from tree ", toremove,
					null);
						
				// Fires on the root as well as on this node; when this node is the root, root
				// listeners hear it twice.
				getRoot().removeFromTreeFire(toremove);
				
				fireChange();
			}
		}
		
	}//removeFromTree
	
	/**
	 * <p>
	 * Fires the removal on this node's property change listeners.
	 */
	private void removeFromTreeFire(Type toremove)
	{
		this.propertyChanges.firePropertyChange("remove from tree ", toremove,
				null);
	}
	
	/**
	 * <p>
	 * The following method checks if the current arraylist contains the
	 * type.
	 * @param type the item which is being searched for
	 * @return <code>true</code> if it contains the item, <code>false</code> if it dosn't
	 */
	public boolean contains(Type type)
	{
		return theList.contains(type);
	}
	
	public boolean isExpanded()
	{
		return isExpanded;
	}
	
	/**
	 * boolean which determines if tree node is expanded
	 * @param expanded
	 */
	public void setExpanded(boolean expanded)
	{
		boolean old = isExpanded;
		isExpanded = expanded;
		
		this.propertyChanges.firePropertyChange("expanded ", old, isExpanded);
	}//end setExpanded
	
	
	//------------------------------------------------------------------------------------------
	//    Overriden non-static methods - see Type.java
	//------------------------------------------------------------------------------------------
	
	/**
	 * @return the depth of the tree
	 */
	@Override
	public int getDepth()
	{
		return getDepth(0, 0);
	}
	
	/**
	 * @return the depth of the tree
	 */
	@Override
	protected int getDepth(int depth, int max)
	{
		// For example, a root holding one complex child that holds a leaf gives 2. An empty node
		// gives 0.
		int temp_max = 0;
		
		for(Type element : theList)
		{
			if(element instanceof ComplexType)
			{
				temp_max = ((ComplexType)element).getDepth(depth+1, max);
			}//end if
			else
			{
				temp_max = element.getDepth(depth+1, max);
			}//end else
			
			// Counts this level even when the child adds no depth.
			max = max < depth+1? (depth+1) : max;
			max = max < temp_max? temp_max : max;
		}//end for
		
		return max;
	}//end getDepth(int depth, int max)
	
	/**
	 * @return the number of leaf
	 */
	@Override
	public int getNumLeaf()
	{
		return getNumleaf(0);
	}
	
	@Override
	public int getNumleaf(int leaf)
	{
		for(Type element : theList)
		{
			if(element.isLeaf())
			{
				leaf++;
			}//end if
			
			// The value passed down is leaf+1, so each child also adds one to the count on top of
			// the leaf increment.
			leaf = element.getNumleaf(leaf+1);
		}//end for
		
		return leaf;
	}//end getNumleaf(int leaf)
	
	@Override
	public void listAll()
	{
		listAll(0);
	}
	
	private void listAll(int depth)
	{		
		printName(depth);
		
		for(Type element : theList)
		{
			if(element instanceof ComplexType)
			{
				((ComplexType)element).listAll(depth+1);
			}
			else
			{
				// Marks a child that is not a ComplexType in the printed tree.
				System.out.print("--");
				element.printName(depth+1);
			}
		}
	}
	
}
