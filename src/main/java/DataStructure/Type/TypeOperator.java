package DataStructure.Type;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Describes one operator: its text, operand count, accepted types and result type. The lists are
 * stored and returned by reference, not copied.
 */
public class TypeOperator implements Serializable{
    /*What is the actual operator in String form*/
    private String theActualOperator;
    /*The number of operands this operator expects*/
    private int numOfOperands;
    /*ArrayList that holds valid types for the operator*/
    private ArrayList<Type>  validListOfTypes;
    /*Holds the return Type.*/
    private Type theReturnType;

    /**
     * The operand count starts at 0 and the operator text and return type start null until set.
     */
    public TypeOperator(){
        this.theActualOperator=null;
        this.validListOfTypes= new ArrayList<Type>();
        this.theReturnType=null;
    }

    public void setTheActualOperator(String operatorText){
        this.theActualOperator=operatorText;
    }

    public void setNumOfOperands(int numOfOperands){
        this.numOfOperands=numOfOperands;
    }

    public void setValidListOfTypes(ArrayList<Type> validListOfTypes){
        this.validListOfTypes=validListOfTypes;
    }

    public void setTheReturnType(Type theReturnType){
        this.theReturnType=theReturnType;
    }

    public String getTheActualOperator(){
        return this.theActualOperator;
    }

    public int getNumOfOperands(){
        return this.numOfOperands;
    }

    public ArrayList<Type> getValidListOfTypes(){
        return this.validListOfTypes;
    }

    public Type getTheReturnType(){
        return this.theReturnType;
    }
}
