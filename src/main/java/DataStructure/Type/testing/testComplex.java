/*
 * Builds a small tree of ComplexType and BasicType nodes under a node marked as root, then prints
 * it through listAll as a manual check of the nesting.
 */
package DataStructure.Type.testing;

import DataStructure.Type.BasicType;
import DataStructure.Type.ComplexType;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class testComplex {

    public testComplex(){
    }

    public static void main (String []args){

        ComplexType root= new ComplexType();
        root.setTheActualType("root node");
        // Marking this node as root lets Type.getRoot end its upward walk here instead of reaching
        // a null parent and returning null.
        root.setRoot(true);

        BasicType basic1 = new BasicType("basic 1");
        BasicType basic2 = new BasicType("basic 2 c1");
        BasicType basic3 = new BasicType("basic 3 c2");
        BasicType basic4 = new BasicType("basic 4 c3");

        root.addElement(basic1);

        ComplexType child1 = new ComplexType("child 1 ");
        ComplexType child2 = new ComplexType("child 2 ");
        ComplexType child3 = new ComplexType("child 3 ");
        ComplexType child4 = new ComplexType("child 4 ");

        root.addElement(child1);

        child1.addElement(basic2);
        child1.addElement(basic3);
        child1.addElement(child2);

        // child3 holds a further ComplexType and a BasicType, and is added both under child2 and
        // directly under root.
        child2.addElement(child3);

        child3.addElement(child4);
        child3.addElement(basic4);
        root.addElement(child3);

        root.listAll();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        boolean finish=false;
    }
}
