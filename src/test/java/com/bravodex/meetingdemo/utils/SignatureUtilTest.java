/*
 * Pins down SignatureUtil. Parameters are sorted by key into an a=1&b=2 query, then timestamp,
 * nonceStr and key are appended, and the whole string is hashed to 32 lowercase hex digits.
 */
package com.bravodex.meetingdemo.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SignatureUtilTest {

    @Test
    public void sortQueryParamStringSortsKeysAndDropsTheLastAmpersand() {
        // A LinkedHashMap keeps the order b, a, c, so only sorting can put a first.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("b", 2);
        params.put("a", "1");
        params.put("c", "z");
        assertEquals("a=1&b=2&c=z", SignatureUtil.sortQueryParamString(params));
        // An empty map gives an empty string, not a lone ampersand.
        assertEquals("", SignatureUtil.sortQueryParamString(new HashMap<>()));
    }

    @Test
    public void signSignsTheSortedParametersOrOnlyTheTimestampPart() {
        Map<String, Object> params = new HashMap<>();
        params.put("b", 2);
        params.put("a", 1);
        assertEquals(SignatureUtil.md5("a=1&b=2&timestamp=100&nonceStr=x&key=k"),
                SignatureUtil.sign(params, "100", "x", "k"));
        // With no parameters the signed text starts directly at timestamp, with no leading
        // ampersand.
        assertEquals(SignatureUtil.md5("timestamp=100&nonceStr=x&key=k"),
                SignatureUtil.sign(new HashMap<>(), "100", "x", "k"));
    }

    @Test
    public void md5GivesAPositiveHexDigestOf32Digits() {
        // The digest's first byte is 0x90: read as signed it would be negative.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignatureUtil.md5("abc"));
        // This digest starts with a zero digit, which is kept.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", SignatureUtil.md5("a"));
    }
}
