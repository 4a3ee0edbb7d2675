/*
 * A value holder for a clock: its name, its pin and an integer divider. The shorter constructors
 * fill in the missing values with defaults, a divider of 1 and placeholder pin text. toString
 * returns only the name.
 */
package DataStructure.Node;

public class ClockDomain {
    int ClockDivider;
    String ClockPin;
    String ClockName;

    public int getClockDivider() {
        return ClockDivider;
    }

    public void setClockDivider(int ClockDivider) {
        this.ClockDivider = ClockDivider;
    }

    public String getClockName() {
        return ClockName;
    }

    public void setClockName(String ClockName) {
        this.ClockName = ClockName;
    }

    public String getClockPin() {
        return ClockPin;
    }

    public void setClockPin(String ClockPin) {
        this.ClockPin = ClockPin;
    }
    public ClockDomain(String ClockName, String ClockPin, int ClockDivider){
        this.ClockName=ClockName;
        this.ClockPin=ClockPin;
        this.ClockDivider=ClockDivider;
    }
    public ClockDomain(String ClockName, String ClockPin){
        this.ClockName=ClockName;
        this.ClockPin=ClockPin;
        this.ClockDivider=1;
    }
    /**
     * The pin is set to prompt text rather than null.
     */
    public ClockDomain(String ClockName){
        this.ClockName=ClockName;
        this.ClockPin="enter a pin for clock";
        this.ClockDivider=1;
    }
    /**
     * Stores the literal text "null" in both name and pin, not a null reference, so toString
     * returns "null".
     */
    public ClockDomain(){
        this.ClockName="null";
        this.ClockPin="null";
        this.ClockDivider=1;
    }
    @Override
    public String toString() {
        return this.ClockName;
    }

}
