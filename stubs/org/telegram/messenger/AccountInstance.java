// Stand-in for the host app's AccountInstance: names one account.
package org.telegram.messenger;

public class AccountInstance {
    private static final AccountInstance[] instances = new AccountInstance[UserConfig.MAX_ACCOUNT_COUNT];
    private final int currentAccount;

    private AccountInstance(int account) {
        currentAccount = account;
    }

    public static synchronized AccountInstance getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new AccountInstance(account);
        }
        return instances[account];
    }

    public int getCurrentAccount() {
        return currentAccount;
    }
}
