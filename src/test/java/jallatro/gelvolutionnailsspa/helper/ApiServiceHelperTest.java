/*
 * Runs ApiServiceHelper's request methods end to end and checks the decoded answers for sign-in, a
 * call with an unknown session, and paging of transactions. Every test goes through answer, which
 * builds a helper around a listener that drops the success object or the Throwable into a one-slot
 * array. It then waits on the inherited waitFor until that slot is filled. signIn wraps one answer
 * call and asserts respcode 0000, so two tests share its member row and session.
 */
package jallatro.gelvolutionnailsspa.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.StandInTest;
import jallatro.gelvolutionnailsspa.interfaces.OnApiRequestListener;
import jallatro.gelvolutionnailsspa.models.UniversalModel;
import jallatro.gelvolutionnailsspa.models.UniversalModelWithCount;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ApiServiceHelperTest extends StandInTest {

    @Test
    public void signInWithAKnownAndAnUnknownNumber() {
        // The sign-in respmsg decodes as a list of maps, and its first entry is the member row,
        // whose session token must be 32 characters long.
        Map<?, ?> member = (Map<?, ?>) ((List<?>) signIn().getRespmsg()).get(0);
        assertEquals("1001", member.get("id"));
        assertEquals(32, ((String) member.get("session")).length());

        // An unknown number still arrives through the success callback, because a Throwable would
        // fail the cast to UniversalModel. The refusal shows only as respcode 911 and the message
        // text.
        UniversalModel unknown = answer(api -> api.getLoginCustom("login_custom", "15550000000", "908"));
        assertEquals("911", unknown.getRespcode());
        assertEquals("Invalid Mobile Number", unknown.getRespmsg());
    }

    @Test
    public void aCallWithABadSessionAnswersTheInvalidSessionText() {
        UniversalModel answer = answer(api -> api.getMerchantBalance("api_get_merchant_customer_balance", "expired", "908"));
        assertEquals("911", answer.getRespcode());
        // The answer is compared against the app's string resource, so the server's
        // invalid-session text must equal R.string.warn_invalid_session exactly.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.warn_invalid_session), answer.getRespmsg());
    }

    @Test
    public void transactionsComeInPagesWithTheirCount() {
        String session = (String) ((Map<?, ?>) ((List<?>) signIn().getRespmsg()).get(0)).get("session");
        // The arguments are session, offset, page size and merchant id. With offsets 0 and 10 and
        // a size of 10, the 13 records split into pages of 10 and 3.
        UniversalModelWithCount first = answer(api -> api.getMyTransaction("my_transactions_per_merchant", session, "0", "10", "908"));
        UniversalModelWithCount rest = answer(api -> api.getMyTransaction("my_transactions_per_merchant", session, "10", "10", "908"));
        // recordCount is the total across all pages, sent as a string, not the size of this page.
        assertEquals("13", first.getRecordCount());
        assertEquals(10, ((List<?>) first.getRespmsg()).size());
        assertEquals(3, ((List<?>) rest.getRespmsg()).size());
        assertEquals("2025-05-03 11:00:00", ((Map<?, ?>) ((List<?>) first.getRespmsg()).get(0)).get("transaction_date"));
    }

    private static UniversalModel signIn() {
        // The assertion stops a failed sign-in here rather than at a later cast or list lookup.
        UniversalModel known = answer(api -> api.getLoginCustom("login_custom", "15551234567", "908"));
        assertEquals("0000", known.getRespcode());
        return known;
    }

    /** Sends one request and returns its answer, which must arrive through the listener on the main looper. */
    @SuppressWarnings("unchecked")
    private static <T> T answer(Consumer<ApiServiceHelper> request) {
        // A one-element array lets the anonymous listener, which can capture only effectively
        // final locals, hand the answer back.
        Object[] answer = new Object[1];
        request.accept(new ApiServiceHelper(new OnApiRequestListener() {
            @Override
            public void onApiRequestStart(String requestTag) {
            }

            @Override
            public void onApiRequestSuccess(String requestTag, Object response) {
                // Checks that the helper delivers success callbacks on the main looper.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                answer[0] = response;
            }

            @Override
            public void onApiRequestFailed(String requestTag, Throwable throwable) {
                // A failure is stored as the Throwable itself, so the caller's cast to a model
                // type throws ClassCastException rather than passing.
                answer[0] = throwable;
            }
        }));
        // A null success response would leave the slot empty, so the wait condition stays false
        // for it.
        waitFor(() -> answer[0] != null);
        return (T) answer[0];
    }
}
