/*
 * Builds a fixed ten-node binary tree by hand and prints its pre-order, in-order and post-order
 * walks as returned by TreeParser.parseTree. The letters are placed so that an in-order walk meets
 * them in alphabetical order, a to j. This makes the in-order line easy to check by eye. The other
 * two lines show how the same nodes come out in the other orders.
 */
package DataStructure.Utilities.testing;

import DataStructure.Utilities.Tree;
import DataStructure.Utilities.TreeParser;

public class testForTreeParser {
    public testForTreeParser()  {
    }

    public static void main(String[] args)  {
        // Root "f" has "b" on the left and "h" on the right, and each subtree keeps smaller
        // letters to the left.
        Tree theTree = new Tree();

        theTree.setTheNodeValue( "f");

        Tree nodeB = new Tree();
        nodeB.setTheNodeValue("b");
        theTree.setLSon( nodeB);

        Tree nodeA = new Tree();
        nodeA.setTheNodeValue("a");
        nodeB.setLSon( nodeA);

        Tree nodeD = new Tree();
        nodeD.setTheNodeValue("d");
        nodeB.setRSon( nodeD);

        Tree nodeC = new Tree();
        nodeC.setTheNodeValue("c");
        nodeD.setLSon( nodeC);

        Tree nodeE = new Tree();
        nodeE.setTheNodeValue("e");
        nodeD.setRSon( nodeE);

        Tree nodeH = new Tree();
        nodeH.setTheNodeValue("h");
        theTree.setRSon( nodeH);

        Tree nodeG = new Tree();
        nodeG.setTheNodeValue("g");
        nodeH.setLSon( nodeG);

        Tree nodeI = new Tree();
        nodeI.setTheNodeValue("i");
        nodeH.setRSon( nodeI);

        // Node "i" gets only a right son, so the tree is uneven and not every node has two sons.
        Tree nodeJ = new Tree();
        nodeJ.setTheNodeValue("j");
        nodeI.setRSon( nodeJ);

       TreeParser theTreeParser = new TreeParser();
       System.out.println("PreOrder: " + theTreeParser.parseTree( theTree, TreeParser.ParseMode.preOrder));
       System.out.println("InOrder: " + theTreeParser.parseTree( theTree, TreeParser.ParseMode.inOrder));
       System.out.println("PostOrder: " + theTreeParser.parseTree( theTree, TreeParser.ParseMode.postOrder));
    }
}
