// Stand-in for the ad SDK's d_2: the ad listener.
package p1;

public abstract class d_2 {
    /** An ad has loaded. */
    public void n() {
    }
}
