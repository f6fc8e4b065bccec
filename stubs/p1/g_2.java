// Stand-in for the ad SDK's g_2: an ad request, made by its builder a_2.
package p1;

public class g_2 {
    private g_2() {
    }

    public static class a_2 {
        /** Builds the request. */
        public g_2 g() {
            return new g_2();
        }
    }
}
