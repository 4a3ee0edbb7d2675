package DataStructure.Node.CompNode;

import DataStructure.Utilities.StringParser;
import DataStructure.Utilities.Tree;
import DataStructure.Utilities.TreeParser;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

 /*
    Expression is a CompNode that share functionality similar to scripting and supports
    the transfer from string to tree.

    Expression.setStringRepresentation(string.class)
      Gets the string, parses it, sets the tree, fires a property change
      should be called whenever directly whenever getting a new string

    Expression.getTreeRepresentation will always return the current tree
  */
  public class Expression extends CompNode implements Serializable {

      private StringParser theStringParser;
      private TreeParser theTreeParser;
      private String stringRepresentation;
      private Tree treeRepresentation;
      private PropertyChangeSupport propertySupport;



      public Expression() {
          innt();
      }

      /**
       * The given text overwrites the placeholder but is not parsed, so the tree stays null until
       * a setter is called.
       */
      public Expression(String expr) {
          innt();
          stringRepresentation = expr;
      }

      private void innt(){
          propertySupport = new PropertyChangeSupport(this);

          theStringParser = new StringParser();

          theTreeParser = new TreeParser();

          // This is a placeholder string with no tree behind it.
          stringRepresentation = new String("add an expression");
          treeRepresentation = null;

      }

      /**
       * Callers should use this for every new string so that the tree and the listeners stay in
       * step with it.
       */
      public void setStringRepresentation(String theString){
          //set new strings, notify listeners

          Object oldVal = stringRepresentation;
          stringRepresentation = theString;

          // The tree is set to whatever the parser returns, and that may be null for text it
          // cannot parse.
          treeRepresentation = theStringParser.parseString(theString);

          propertySupport.firePropertyChange("StringRepresentation",oldVal,stringRepresentation);
      }

      public void setTreeRepresentation(Tree theTree) {
          // Only the string is reported to listeners, under the same "StringRepresentation" name,
          // even though the change came from a tree.
          Object oldVal = stringRepresentation;
          treeRepresentation = theTree;

          // The string is always rebuilt in-order, so it may differ from the text that was first
          // typed in.
          stringRepresentation = theTreeParser.parseTree(theTree, TreeParser.ParseMode.inOrder);
          propertySupport.firePropertyChange("StringRepresentation", oldVal, stringRepresentation);
      }

      public String getStringRepresentation() {
          return stringRepresentation;
      }

      public Tree getTreeRepresentation(){

          // Returns null after logging, so callers must handle a missing tree.
          if(treeRepresentation == null){
              System.err.println("Expression tree represention is null");
              return null;
          }
          return treeRepresentation;
      }

      public void addPropertyChangeListener(PropertyChangeListener listener) {
          propertySupport.addPropertyChangeListener(listener);
      }

      public void removePropertyChangeListener(PropertyChangeListener listener) {
          propertySupport.removePropertyChangeListener(listener);
      }
  }
