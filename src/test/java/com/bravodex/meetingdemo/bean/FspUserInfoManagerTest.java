/*
 * Tests how FspUserInfoManager finds display names by user id after refreshUserInfo. The manager
 * is one shared instance, so each test refreshes first, and the empty-list test shows that a
 * refresh replaces the previous list instead of adding to it.
 */
package com.bravodex.meetingdemo.bean;

import com.bravodex.fsp.FspUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FspUserInfoManagerTest {

    private final FspUserInfoManager manager = FspUserInfoManager.getInstance();

    @Test
    public void namesComeFromTheListByUserId() {
        manager.refreshUserInfo(List.of(new FspUserInfo("1001", FspUserInfo.FSP_USER_STATUS_ONLINE, "张三"),
                new FspUserInfo("1002", FspUserInfo.FSP_USER_STATUS_OFFLINE, "李四")));

        assertEquals("李四", manager.getCustomInfo("1002"));
        assertEquals("张三", manager.getUserInfo("1001").getCustomInfo());
        // Entities come back in the order of the ids asked for, 1002 then 1001, not in the order
        // the list was refreshed.
        List<UserInfoEntity> users = manager.getUserInfoList(List.of("1002", "1001"));
        assertEquals("1002", users.get(0).getUserId());
        assertEquals("李四", users.get(0).getCustomInfo());
        assertEquals("张三", users.get(1).getCustomInfo());
    }

    @Test
    public void anUnknownIdNamesItselfButKeepsAnEmptyCustomInfo() {
        manager.refreshUserInfo(List.of(new FspUserInfo("1001", FspUserInfo.FSP_USER_STATUS_ONLINE, "张三")));

        // For an unknown id, getCustomInfo falls back to the id itself, and getUserInfo gives an
        // entity with empty custom info. getUserInfoList names the entity by its id, and only an
        // empty id gives null.
        assertEquals("9", manager.getCustomInfo("9"));
        assertEquals("", manager.getUserInfo("9").getCustomInfo());
        assertEquals("9", manager.getUserInfoList(List.of("9")).get(0).getCustomInfo());
        assertNull(manager.getUserInfo(""));
    }

    @Test
    public void anEmptyListLeavesNoNames() {
        manager.refreshUserInfo(List.of(new FspUserInfo("1001", FspUserInfo.FSP_USER_STATUS_ONLINE, "张三")));
        manager.refreshUserInfo(new ArrayList<>());

        // After the empty refresh, 1001 is unknown again, so its name falls back to the id.
        assertEquals("1001", manager.getCustomInfo("1001"));
        assertEquals("", manager.getUserInfo("1001").getCustomInfo());
        assertEquals(0, manager.getUserInfoList(new ArrayList<>()).size());
    }
}
