// Stand-in for the host app's MessagesStorage: gives each account its storage queue.
package org.telegram.messenger;

public class MessagesStorage {
    private static final MessagesStorage[] instances = new MessagesStorage[UserConfig.MAX_ACCOUNT_COUNT];
    private final DispatchQueue storageQueue = new DispatchQueue();

    public static synchronized MessagesStorage getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new MessagesStorage();
        }
        return instances[account];
    }

    public DispatchQueue getStorageQueue() {
        return storageQueue;
    }
}
