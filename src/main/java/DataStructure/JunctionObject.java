/*
 * Describes one endpoint of a junction link: a terminal, its type and optionally one bit of it,
 * plus layout direction and signedness, or else a constant. Every constructor goes through
 * makeJunctionObject. The boolean constructor also marks the object constant and records whether
 * that constant is zero. isEquliventObjects compares two endpoints field by field, using reference
 * identity for the terminal, the type and the bit.
 */
package DataStructure;

import DataStructure.Type.Type;
import DataStructure.Type.aBit;

public class JunctionObject {

    protected Terminal terminal;
    protected Type type;
    protected aBit bit;
    protected boolean lefttorightlayout;
    protected boolean Signed;
    protected boolean zero = false;
    protected boolean constant = false;

    public boolean isConstant() {
	return constant;
    }

    public boolean isConstantZero() {
	return zero;
    }

    /**
     * A constant endpoint has no terminal, type or bit and is laid out left to right; the argument
     * records only whether the constant is zero.
     */
    public JunctionObject(boolean zero) {
	constant = true;
	this.zero = zero;
	makeJunctionObject(null, null, null, true, false);
    }

    public JunctionObject() {
	makeJunctionObject(null, null, null, false, false);
    }

    public JunctionObject(Terminal term, Type type, boolean lefttorightlayout) {
	makeJunctionObject(term, type, null, lefttorightlayout, false);
    }

    public JunctionObject(Terminal term, Type type, aBit bit, boolean lefttorightlayout, boolean isSigned) {
	makeJunctionObject(term, type, bit, lefttorightlayout, isSigned);
    }

    private void makeJunctionObject(Terminal term, Type type, aBit bit, boolean lefttorightlayout, boolean isSigned) {
	this.bit = bit;
	this.terminal = term;
	this.type = type;
	this.lefttorightlayout = lefttorightlayout;
	this.Signed = isSigned;
    }

    /**
     * False when the endpoint stands for a whole terminal type rather than one bit; for example,
     * the three-argument constructor leaves bit null, so this returns false.
     */
    public boolean hasBit() {
	if (bit == null) {
	    return false;
	}
	return true;
    }

    /**
     * @return the bit
     */
    public aBit getBit() {
	return bit;
    }

    /**
     * @param bit the bit to set
     */
    public void setBit(aBit bit) {
	this.bit = bit;
    }

    /**
     * @return the terminal
     */
    public Terminal getTerminal() {
	return terminal;
    }

    /**
     * @param terminal the terminal to set
     */
    public void setTerminal(Terminal terminal) {
	this.terminal = terminal;
    }

    /**
     * @return the type
     */
    public Type getType() {
	return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(Type type) {
	this.type = type;
    }

    /**
     * @return the lefttorightlayout
     */
    public boolean isLefttorightlayout() {
	return lefttorightlayout;
    }

    /**
     * @param lefttorightlayout the lefttorightlayout to set
     */
    public void setLefttorightlayout(boolean lefttorightlayout) {
	this.lefttorightlayout = lefttorightlayout;
    }

    /**
     * If the terminal is signed or unsigned @return the Signed
     */
    public boolean isSigned() {
	return Signed;
    }

    /**
     * @param Signed the Signed to set
     */
    public void setSigned(boolean Signed) {
	this.Signed = Signed;
    }

    /**
     * Uses == on terminal, type and bit, so two endpoints built from equal but distinct objects
     * are not equivalent; a null argument throws NullPointerException on the first field access.
     */
    public boolean isEquliventObjects(JunctionObject tocompare) {
	if ((tocompare.terminal == this.terminal)
		&& (tocompare.type == this.type)
		&& (tocompare.bit == this.bit)
		&& (tocompare.Signed == this.Signed)
		&& (tocompare.lefttorightlayout == this.lefttorightlayout)
		&& (tocompare.zero == this.zero)
		&& (this.constant == tocompare.constant)) {
	    return true;
	} else {
	    return false;
	}

    }
}
