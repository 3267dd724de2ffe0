/*
 * Checks a UserProfile round trip through DataUtils.serialize and deserialize, and the unit steps
 * of formatSize.
 */
package com.solmelor.jfq.api;

import static org.junit.Assert.assertEquals;

import com.solmelor.jfq.model.UserProfile;

import org.junit.Test;

/** The byte form the SQLite caches keep the user in, and the size text Settings shows. */
public class DataUtilsTest {

    @Test
    public void userSurvivesTheCacheByteForm() {
        UserProfile user = new UserProfile();
        user.setUserId("42");
        user.setToken("token-42");
        user.setRealName("张三");

        // All three fields set before serializing must read back equal, including the non-ASCII
        // real name.
        UserProfile back = (UserProfile) DataUtils.deserialize(DataUtils.serialize(user));

        assertEquals("42", back.getUserId());
        assertEquals("token-42", back.getToken());
        assertEquals("张三", back.getRealName());
    }

    @Test
    public void sizeTextStepsByPowersOf1024() {
        // Worked numbers: 500 stays in bytes; 1536 / 1024 = 1.5 gives 1.50KB; 2 × 1048576 / 1024 /
        // 1024 = 2 gives 2.00MB, each with two decimals.
        assertEquals("500.00B", DataUtils.formatSize(500));
        assertEquals("1.50KB", DataUtils.formatSize(1536));
        assertEquals("2.00MB", DataUtils.formatSize(2L * 1048576));
    }
}
