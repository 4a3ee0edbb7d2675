/*
 * Keeps a list of entries, each pairing two objects under a category string, and looks up either
 * object's partner by equals within a category. associateGeneral updates the first entry in the
 * list that matches, or else appends a new one. The one-argument forms use the category
 * "undefined".
 */
package Util;

import java.util.ArrayList;
import java.util.Iterator;

public class AssociationModel2D {

    public class GeneralStruct {

        String category = null;
        Object obj1=null;
        Object obj2=null;

    }

    public void dumpContents() {
        int i=1;
        for (Iterator it = theListOfObjects.iterator(); it.hasNext(); ) {
           GeneralStruct elem= (GeneralStruct) it.next();

       }
   }


    ArrayList<GeneralStruct> theListOfObjects = new ArrayList<GeneralStruct>();

    /**
     * Same as the category form with category "undefined".
     */
    public Object getAssociateObject(Object theObj) {
        return getAssociateObject("undefined",theObj);
    }


    /**
     * Scans in list order and returns the partner from the first entry of that category holding
     * theObj on either side, or null when none does.
     */
    public Object getAssociateObject(String category,Object theObj) {

        for (Iterator it = theListOfObjects.iterator(); it.hasNext(); ) {
            GeneralStruct elem= (GeneralStruct) it.next();
            if (elem.obj1.equals(theObj) && elem.category.equals(category)) {
                return elem.obj2;
            }
            if (elem.obj2.equals(theObj) && elem.category.equals(category)) {
                return elem.obj1;
            }
	   }

        return null;
    }

    public int associateGeneral(Object obj1,Object obj2) {
        return associateGeneral("undefined",obj1,obj2);
    }


    /**
     * Returns 1 when an entry's obj1 matched and its obj2 was replaced, 2 when obj2 matched and
     * obj1 was replaced, 0 when a new entry was added. Example: ("x",A,B) gives 0; then ("x",A,C)
     * gives 1, and getAssociateObject("x",C) returns A.
     */
    public int associateGeneral(String category,Object obj1,Object obj2) {


        for (Iterator it = theListOfObjects.iterator(); it.hasNext(); ) {
             GeneralStruct elem= (GeneralStruct) it.next();
             if (elem.obj1.equals(obj1) && elem.category.equals(category)) {
                 elem.obj2=obj2;
                 return 1;
             }
             if (elem.obj2.equals(obj2) && elem.category.equals(category)) {
                 elem.obj1=obj1;
                 return 2;
             }
        }
            //not found so add a new association
        GeneralStruct theGenStruct = new GeneralStruct();
        theGenStruct.category = category;
        theGenStruct.obj1=obj1;
        theGenStruct.obj2=obj2;
        theListOfObjects.add(theGenStruct);
        return 0;
    }

    public void clearAllAssociations() {

        theListOfObjects.clear();

    }

}
