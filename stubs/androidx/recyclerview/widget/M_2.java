// Stand-in for the host app's M_2: a static helper handed each local search result; the stand-in does nothing with it.
package androidx.recyclerview.widget;

public class M_2 {
    public static void a(Object value) {
    }
}
