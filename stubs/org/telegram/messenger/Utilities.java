// Stand-in for the host app's Utilities: the shared work queues.
package org.telegram.messenger;

public class Utilities {
    public static final DispatchQueue searchQueue = new DispatchQueue();
}
