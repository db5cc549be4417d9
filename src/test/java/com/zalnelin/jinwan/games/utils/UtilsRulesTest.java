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
        assertTrue(InputValidator.isValidUsername("13800138000"));
        assertFalse(InputValidator.isValidUsername("23800138000"));
        assertFalse(InputValidator.isValidUsername("1380013800"));
        assertFalse(InputValidator.isValidUsername(null));
        assertTrue(InputValidator.isBlank("  "));
        assertEquals(7, InputValidator.parseIntOrDefault("x", 7));
    }

    @Test
    public void namesSortByTheirSpelling() {
        assertEquals("zhangsan", CharacterParser.getInstance().getSpelling("张三"));
        assertEquals("abc", CharacterParser.getInstance().getSpelling("Abc"));
    }

    @Test
    public void payResultsGiveTheirStatus() {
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
        assertEquals("http://127.0.0.1/u/5_s.jpg", comment.getFace(3));
        URLs urls = URLs.parseURL("game://0/12?key=http%3A%2F%2F127.0.0.1%2Fx");
        assertEquals(0, urls.getObjType());
        assertEquals(12, urls.getObjId());
        assertEquals("http://127.0.0.1/x", urls.getObjKey());
        assertNull(URLs.parseURL("http://127.0.0.1/page.html"));
    }
}
