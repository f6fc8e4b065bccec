// Stand-in for the ad SDK's h_2: an ad size in dp.
package p1;

public class h_2 {
    /** The standard banner, 320 x 50. */
    public static final h_2 i = new h_2(320, 50);

    public final int height;

    public h_2(int width, int height) {
        this.height = height;
    }
}
