package DataStructure.Type;

/**
 * One bit of a BasicType, found by its position inside that parent.
 */
public class aBit {

    /*the parent node of this aBit. All communication occurs through the parent*/
    private BasicType parentNode;
    /*An aBit knows it's own location to determine how it is connected through it's
      parent*/
    private int location;

    /**
     * With no parent given, the bit has no parent and sits at position 0.
     */
    public aBit(){
        this.setParentNode(null);
        this.setLocation(0);
    }

    public aBit(BasicType parent, int postion){
        this.setParentNode(parent);
        this.setLocation(postion);
    }

    public BasicType getParentNode() {
        return parentNode;
    }
    public void setParentNode(BasicType parentNode) {
        this.parentNode = parentNode;
    }

    public int getLocation() {
        return location;
    }
    public void setLocation(int location) {
        this.location = location;
    }
}
