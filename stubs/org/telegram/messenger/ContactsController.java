// Stand-in for the host app's ContactsController: each account's contact list.
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

public class ContactsController {
    private static final ContactsController[] instances = new ContactsController[UserConfig.MAX_ACCOUNT_COUNT];
    public final ArrayList<TLRPC.TL_contact> contacts = new ArrayList<>();

    public static synchronized ContactsController getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new ContactsController();
        }
        return instances[account];
    }

    /** First and last name joined by a space, either may be missing. */
    public static String formatName(String firstName, String lastName) {
        String first = firstName == null ? "" : firstName.trim();
        String last = lastName == null ? "" : lastName.trim();
        if (first.isEmpty() || last.isEmpty()) {
            return first + last;
        }
        return first + " " + last;
    }
}
