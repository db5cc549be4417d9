/*
 * Robolectric tests of small utility rules, one behaviour per test: account checks, name spelling,
 * friend ordering, distance text, DES keys, opening links, saving a friend's money, pay result
 * status, and parsing of comments and app links. Each test builds its own inputs and checks the
 * results directly.
 */
package com.zalnelin.jinwan.games.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalnelin.jinwan.games.model.Comment;
import com.zalnelin.jinwan.games.model.URLs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {
    @Test
    public void accountsAreMobileNumbers() {
        // Eleven digits starting with 1 pass, while a leading 2, only ten digits or null fail.
        assertTrue(InputValidator.isValidUsername("13800138000"));
        assertFalse(InputValidator.isValidUsername("23800138000"));
        assertFalse(InputValidator.isValidUsername("1380013800"));
        assertFalse(InputValidator.isValidUsername(null));
        assertTrue(InputValidator.isBlank("  "));
        // Text that is not a number gives back the fallback, here 7.
        assertEquals(7, InputValidator.parseIntOrDefault("x", 7));
    }

    @Test
    public void namesSortByTheirSpelling() {
        // Chinese names come out as lowercase pinyin without spaces, and Latin letters are only
        // lowercased.
        assertEquals("zhangsan", CharacterParser.getInstance().getSpelling("张三"));
        assertEquals("abc", CharacterParser.getInstance().getSpelling("Abc"));
    }

    @Test
    public void friendsSortWithTheUnlettered() {
        com.zalnelin.jinwan.games.model.User a = new com.zalnelin.jinwan.games.model.User();
        com.zalnelin.jinwan.games.model.User b = new com.zalnelin.jinwan.games.model.User();
        UserSortComparator order = new UserSortComparator();
        // Two users that share the same non-letter key, # or @, must compare as equal.
        for (String letter : new String[] { "#", "@" }) {
            a.setSortLetters(letter);
            b.setSortLetters(letter);
            assertEquals(0, order.compare(a, b));
        }
        b.setSortLetters("A");
        // Against a user with a letter key, swapping the arguments must flip the sign of the
        // result.
        assertEquals(-Integer.signum(order.compare(b, a)), Integer.signum(order.compare(a, b)));
    }

    @Test
    public void farDistancesAreNamedOnly() {
        // The first pair of points lies more than 1000 km apart. The second differs by 0.005
        // degrees of longitude, about 0.43 km at that latitude, so it falls under the 500 m text.
        assertEquals("大于100公里", GeoDistance.formatDistance(116.4, 39.9, 121.5, 31.2));
        assertEquals("500米以内", GeoDistance.formatDistance(116.4, 39.9, 116.405, 39.9));
    }

    @Test
    public void aCipherThatCannotRunGivesNoText() {
        // A five-character key gives null from both encrypt and decrypt, while an eight-character
        // key must round-trip the text.
        assertNull(DesCipher.encrypt("short", "secret"));
        assertNull(DesCipher.decrypt("short", "00"));
        assertEquals("secret", DesCipher.decrypt("eightkey", DesCipher.encrypt("eightkey", "secret")));
    }

    @Test
    public void aLinkOpensInAnyBrowserWhereTheStockOneIsMissing() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // With checkActivities on, starting an intent that no registered activity resolves throws,
        // so the test passes only if the link resolves, here to the added browser.
        org.robolectric.Shadows.shadowOf(app).checkActivities(true);
        // another browser, for web links
        android.content.ComponentName browser = new android.content.ComponentName("org.example.browser", "org.example.browser.Browser");
        android.content.IntentFilter links = new android.content.IntentFilter(android.content.Intent.ACTION_VIEW);
        links.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        links.addDataScheme("http");
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, links);
        UiNavigator.openBrowser(app, "http://127.0.0.1/page.html");
        assertEquals("http://127.0.0.1/page.html", org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void aSavedFriendKeepsTheirMoney() {
        com.zalnelin.jinwan.games.model.User friend = new com.zalnelin.jinwan.games.model.User();
        friend.setUserid("10077");
        friend.setUserkey("k");
        friend.setNickname("有钱");
        friend.setSex("1");
        friend.setProvince("");
        friend.setCity("");
        friend.setSign("");
        friend.setAge("20");
        friend.setMobile("13800000077");
        friend.setMoney("88");
        friend.setEmail("");
        com.zalnelin.jinwan.games.database.DatabaseDao friends =
                new com.zalnelin.jinwan.games.database.DatabaseDao(org.robolectric.RuntimeEnvironment.getApplication());
        // get(0) reads back the first friend, which is the only one this test saves.
        friends.saveUser(friend);
        assertEquals("88", friends.getFriends().get(0).getMoney());
    }

    @Test
    public void payResultsGiveTheirStatus() {
        // The input is key={value} pairs joined by semicolons. parse must give the status without
        // its braces, and null when that pair is absent.
        PayResult result = new PayResult("resultStatus={9000};memo={ok};result={done}");
        result.parse();
        assertEquals("9000", result.getResultStatus());
        PayResult none = new PayResult("memo={x}");
        none.parse();
        assertNull(none.getResultStatus());
    }

    @Test
    public void commentsAndLinksParse() throws Exception {
        Comment comment = Comment.parse(new JSONObject("{\"UserId\":5,\"UserName\":\"li\","
                + "\"UserPic\":\"http://127.0.0.1/u/5.jpg\",\"KKMsg\":\"hi\",\"Date\":\"2026-01-02 03:04:05\"}"));
        assertEquals(5, comment.getAuthorId());
        // Size 3 is expected to put _s before the picture's extension.
        assertEquals("http://127.0.0.1/u/5_s.jpg", comment.getFace(3));
        // The link's host is read as the object type and its path as the id, and the key parameter
        // comes back URL-decoded; a plain http link gives null.
        URLs urls = URLs.parseURL("game://0/12?key=http%3A%2F%2F127.0.0.1%2Fx");
        assertEquals(0, urls.getObjType());
        assertEquals(12, urls.getObjId());
        assertEquals("http://127.0.0.1/x", urls.getObjKey());
        assertNull(URLs.parseURL("http://127.0.0.1/page.html"));
    }
}
