/*
 * Exercises the app's Realm-backed services by parsing backend-style JSON rows with Gson, saving
 * them through a service and reading them back through that service's finders and getters. The
 * store is static and lasts for the whole process, so the @Before step empties every service's
 * table before each test. parse turns single-quoted JSON into an ArrayList of the given model
 * class, which every save call takes.
 */
package jallatro.gelvolutionnailsspa.models.realm;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import jallatro.gelvolutionnailsspa.models.RespMerchantInfo;
import jallatro.gelvolutionnailsspa.models.RespMsgMerchantBal;
import jallatro.gelvolutionnailsspa.models.RespPunchCard;
import jallatro.gelvolutionnailsspa.models.RespRewards;
import jallatro.gelvolutionnailsspa.models.RespTransaction;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's realm services over the in-memory Realm stand-in, fed with rows parsed from the
 * backend's JSON keys.
 */
public class RealmServicesTest {

    @Before
    public void clearStore() {
        // Without these deletes, rows from one test would still be present in the next, because
        // the tables live as long as the test process.
        new MyTransactionService().deleteAll();
        new MerchantInfoService().deleteAll();
        new MerchantBalanceService().deleteAll();
        new RewardsService().deleteAll();
        new PunchCardService().deleteAll();
        new PunchCardHolesService().deleteAll();
    }

    @Test
    public void transactionsOfOneMerchantComeNewestFirst() {
        MyTransactionService service = new MyTransactionService();
        // There are four rows: three for Gel and one for Other dated between them, so the Other
        // row must be filtered out, not just placed elsewhere in the order.
        service.saveAll(parse("[{'transaction_id':'1','merchant_name':'Gel','transaction_date':'2019-01-02 10:00:00','title':'b'},"
                + "{'transaction_id':'2','merchant_name':'Other','transaction_date':'2019-01-05 10:00:00','title':'x'},"
                + "{'transaction_id':'3','merchant_name':'Gel','transaction_date':'2019-03-01 09:00:00','title':'c'},"
                + "{'transaction_id':'4','merchant_name':'Gel','transaction_date':'2018-12-31 23:59:59','title':'a'}]", RespTransaction.class));

        List<String> titles = new ArrayList<>();
        for (RespTransaction transaction : service.findAllMerchantName("Gel")) {
            titles.add(transaction.getTitle());
        }
        // The expected order is c (2019-03-01), then b (2019-01-02), then a (2018-12-31), which is
        // newest date first, not the order in which the rows were saved.
        assertEquals(Arrays.asList("c", "b", "a"), titles);
    }

    @Test
    public void savingAFreebieAgainReplacesItsRow() {
        RewardsService service = new RewardsService();
        service.saveAll(parse("[{'user_freebie_id':'u1','merchant_reward_freebies_id':'5','customer_id':'42','status':'1','title':'Free polish'},"
                + "{'user_freebie_id':'u2','merchant_reward_freebies_id':'7','customer_id':'42','status':'1','title':'Free spa'}]", RespRewards.class));
        // Saving u1 again with a new title must replace the stored row rather than add one, which
        // the count of 2 below checks.
        service.saveAll(parse("[{'user_freebie_id':'u1','merchant_reward_freebies_id':'5','customer_id':'42','status':'1','title':'Free manicure'}]", RespRewards.class));

        assertEquals(2, service.findAll().size());
        List<RespRewards> available = service.findAllByStatus("42", "1");
        // u2 comes ahead of u1 even though u1 was saved first, so findAllByStatus does not simply
        // return rows in the order they were stored.
        assertEquals("Free spa", available.get(0).getTitle());
        assertEquals("Free manicure", available.get(1).getTitle());
    }

    @Test
    public void deleteAllEmptiesOnlyItsOwnTable() {
        MyTransactionService transactions = new MyTransactionService();
        MerchantInfoService merchantInfo = new MerchantInfoService();
        transactions.saveAll(parse("[{'transaction_id':'1','merchant_name':'Gel'}]", RespTransaction.class));
        merchantInfo.saveAll(parse("[{'id':'908','merchant_name':'Gel'}]", RespMerchantInfo.class));

        transactions.deleteAll();

        assertTrue(transactions.findAll().isEmpty());
        assertEquals(1, merchantInfo.findAll().size());
    }

    @Test
    public void balanceGettersJoinTheMerchantsRow() {
        MerchantBalanceService service = new MerchantBalanceService();
        // Both merchants are stored, so each getter must pick row 908, giving for example 120
        // points rather than 909's 7.
        service.saveAll(parse("[{'id':'908','points_earned':'120','accu_points_earned':'300','amount_earned':'50.5',"
                + "'gift_card_added':'10','merchant_name':'Gel Spa','reward_name':'Silver'},"
                + "{'id':'909','points_earned':'7','accu_points_earned':'7','amount_earned':'7','gift_card_added':'7',"
                + "'merchant_name':'Other','reward_name':'Gold'}]", RespMsgMerchantBal.class));

        assertEquals("120", service.getTotalPoints("908"));
        assertEquals("300", service.getPointsAccu("908"));
        assertEquals("50.5", service.getAmountEarn("908"));
        assertEquals("10", service.getGitCardAdd("908"));
        assertEquals("Gel Spa", service.getMerchantNameDb("908"));
        assertEquals("Silver", service.getRewardsName("908"));
        // An id with no row gives an empty string from these getters, not null.
        assertEquals("", service.getTotalPoints("1"));
    }

    @Test
    public void merchantInfoGettersJoinTheMerchantsRow() {
        MerchantInfoService service = new MerchantInfoService();
        service.saveAll(parse("[{'id':'908','merchant_logo':'logo.png','merchant_banner':'banner.png','check_in_rate':'5'},"
                + "{'id':'909','merchant_logo':'other.png'}]", RespMerchantInfo.class));

        assertEquals("logo.png", service.getMerchantLogo("908"));
        assertEquals("banner.png", service.getMerchantBanner("908"));
        assertEquals("5", service.getCheckInRate("908"));
        // A field missing from row 908's JSON comes back as the four-letter text "null". A missing
        // row, by contrast, gives the empty string, as the next line shows.
        assertEquals("null", service.getVideoUrl("908"));
        assertEquals("", service.getMerchantBanner("1"));
    }

    @Test
    public void aPunchCardsFreebiesAreStoredForTheHolesService() {
        // Only PunchCardService is fed here. The holes service later finds a freebie by hole
        // number, so saving a card must also store its nested freebies as rows of their own.
        new PunchCardService().saveList(parse("[{'id':'1','merchant_id':'908','title':'Nails',"
                + "'freebies':[{'id':'11','hole_no':'5','description':'Free polish'},{'id':'12','hole_no':'10','description':'Free nail art'}]}]",
                RespPunchCard.class));

        assertEquals(2, new PunchCardService().findAllMerchantId("908").get(0).getFreebies().size());
        // getDescription takes a hole number, and "10" selects freebie 12, Free nail art.
        assertEquals("Free nail art", new PunchCardHolesService().getDescription("10"));
    }

    private static <T> ArrayList<T> parse(String json, Class<T> model) {
        // Single quotes keep the JSON readable inside Java strings and are swapped for double
        // quotes before parsing, so no value may contain an apostrophe. TypeToken.getParameterized
        // builds the ArrayList-of-model type at run time, because a generic class literal can't be
        // written.
        return new Gson().fromJson(json.replace('\'', '"'), TypeToken.getParameterized(ArrayList.class, model).getType());
    }
}
