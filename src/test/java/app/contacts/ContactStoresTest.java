/*
 * Checks the contact-side stores on Robolectric's application context: Persian date conversion,
 * sponsor id lookups, and two databases that keep rows per signed-in account. Switching accounts
 * is simulated by putting a bare user with only an id into a UserConfig slot and changing
 * selectedAccount. The stores read selectedAccount on each call. The @After hook restores the
 * first account's user and clears the second, so later tests see the original sign-in.
 */
package app.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.camera.model.ContactChange;
import org.telegram.messenger.camera.model.Special;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class ContactStoresTest {

    /**
     * Captured at construction so that restoreAccounts can undo signIn's replacement of account
     * 0's user.
     */
    private final TLRPC.User firstUser = UserConfig.getInstance(0).getCurrentUser();

    {
        // The instance initializer runs for every test, so the stores below find the application
        // context set before they are created.
        ApplicationLoader.applicationContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void restoreAccounts() {
        UserConfig.getInstance(0).setCurrentUser(firstUser);
        UserConfig.getInstance(1).setCurrentUser(null);
        UserConfig.selectedAccount = 0;
    }

    private static void signIn(int account, long id) {
        TLRPC.User user = new TLRPC.User();
        user.id = id;
        UserConfig.getInstance(account).setCurrentUser(user);
        UserConfig.selectedAccount = account;
    }

    private static String persian(int year, int month, int day) {
        // The time 09:05 is fixed, and the result is year/month/day with no zero padding; for
        // example 2024-03-21 gives "1403/1/2".
        PersianDate date = new PersianDate().convert(new GregorianCalendar(year, month, day, 9, 5).getTime());
        return date.getYear() + "/" + date.getMonth() + "/" + date.getDay();
    }

    @Test
    public void persianDateConvertsKnownDatesAcrossMonthAndYearBoundaries() {
        // The cases straddle the new year on March 20/21, a 29-day and a 30-day last month in
        // consecutive years, and the step from month 6 day 31 to month 7 day 1 in September.
        assertEquals("1403/1/2", persian(2024, Calendar.MARCH, 21));
        assertEquals("1403/1/1", persian(2024, Calendar.MARCH, 20));
        assertEquals("1402/12/29", persian(2024, Calendar.MARCH, 19));
        assertEquals("1403/12/30", persian(2025, Calendar.MARCH, 20));
        assertEquals("1404/1/1", persian(2025, Calendar.MARCH, 21));
        assertEquals("1402/10/11", persian(2024, Calendar.JANUARY, 1));
        assertEquals("1403/6/31", persian(2024, Calendar.SEPTEMBER, 21));
        assertEquals("1403/7/1", persian(2024, Calendar.SEPTEMBER, 22));
        // The formatted form is the day, the month's name, the year, then "Hour" with zero-padded
        // hours and minutes.
        assertEquals("2 \u0641\u0631\u0648\u0631\u062f\u064a\u0646 1403 Hour 09:05",
                new PersianDate(new GregorianCalendar(2024, Calendar.MARCH, 21, 9, 5)).getFormattedDate());
    }

    @SuppressWarnings("removal")
    @Test
    public void sponsorStoreFindsAndRemovesLargeIdsByValue() {
        SponsorStore store = SponsorStore.getInstance();
        // Each new Long is a distinct object, and these values lie outside the boxed Long cache,
        // so the store only passes if it compares ids by value rather than identity.
        assertFalse(store.isSponsor(new Long(1234567890123L)));
        store.addSponsor(new Long(1234567890123L));
        store.addSponsor(new Long(1234567890124L));
        assertTrue(store.isSponsor(new Long(1234567890123L)));
        store.removeSponsor(new Long(1234567890123L));
        assertFalse(store.isSponsor(new Long(1234567890123L)));
        // Removing one id leaves its neighbour, which differs only in the last digit.
        assertTrue(store.isSponsor(new Long(1234567890124L)));
    }

    /**
     * The list is raw, so each element is cast to ContactChange to read its uid.
     */
    private static List<Long> uids(List changes) {
        List<Long> out = new ArrayList<>();
        for (Object change : changes) out.add(((ContactChange) change).getUid());
        return out;
    }

    private static void insert(ContactChangeDb db, long uid, int type) {
        ContactChange model = new ContactChange();
        model.setUid(uid);
        model.setType(type);
        db.insert(model);
    }

    @Test
    public void contactChangesAreKeptPerAccountNewestFirstAndFilteredByType() {
        ContactChangeDb db = new ContactChangeDb(RuntimeEnvironment.getApplication());
        db.open();
        signIn(0, 11);
        insert(db, 301, 1);
        insert(db, 302, 2);
        insert(db, 303, 1);
        signIn(1, 22);
        insert(db, 304, 1);
        // Account 1 sees only its own row, although account 0 inserted three type-1 and type-2
        // rows before it.
        assertEquals(Arrays.asList(304L), uids(db.getByType(1)));
        // deleteAll clears only the selected account's rows; account 0's three rows survive, as
        // checked next.
        db.deleteAll();
        assertEquals(Arrays.asList(), uids(db.getAll()));
        UserConfig.selectedAccount = 0;
        // Rows come back in reverse insertion order: 303 was inserted last and is first.
        assertEquals(Arrays.asList(303L, 302L, 301L), uids(db.getAll()));
        assertEquals(Arrays.asList(303L, 301L), uids(db.getByType(1)));
        // A type that no row has gives an empty list, not null.
        assertEquals(Arrays.asList(), uids(db.getByType(3)));
        db.close();
    }

    private static Special special(long userId, boolean online, boolean phone) {
        Special special = new Special();
        special.user_id = userId;
        special.online = online;
        special.phone = phone;
        return special;
    }

    @Test
    public void specialContactsAreKeptPerAccount() {
        SpecialContactsDbHelper db = new SpecialContactsDbHelper(RuntimeEnvironment.getApplication());
        db.openDatabase();
        signIn(0, 11);
        db.insertSpecial(special(5, true, false));
        db.insertSpecial(special(6, false, false));
        signIn(1, 22);
        // A special that is not stored for this account comes back as an object with user_id 0
        // rather than null, even though account 0 stored user 5.
        assertEquals(0, db.getSpecial(5).user_id);
        db.insertSpecial(special(5, false, false));
        // The update under account 1 turns phone on only in account 1's row for user 5; account
        // 0's row keeps online on and phone off.
        db.updateSpecial(special(5, false, true));
        UserConfig.selectedAccount = 0;
        Special kept = db.getSpecial(5);
        assertTrue(kept.online && !kept.phone);
        // Deleting under account 0 leaves account 1's row for the same user id, as the next check
        // shows.
        db.deleteSpecial(5);
        UserConfig.selectedAccount = 1;
        assertTrue(db.getSpecial(5).phone);
        // deleteAllForAccount wipes only account 1's specials.
        db.deleteAllForAccount();
        assertTrue(db.getAllSpecials().isEmpty());

        UserConfig.selectedAccount = 0;
        List all = db.getAllSpecials();
        assertEquals(1, all.size());
        // Account 0 still holds user 6, since only user 5 was deleted there.
        assertEquals(6, ((Special) all.get(0)).user_id);
        db.close();
    }
}
