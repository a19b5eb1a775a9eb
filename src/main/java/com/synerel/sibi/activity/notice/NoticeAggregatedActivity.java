package com.synerel.sibi.activity.notice;

import com.synerel.sibi.entity.NoticeResult;

/**
 * 消息中心, opened from the notice bell: the notice tabs, starting with the unread counts of the "mNoticeResult"
 * extra; a notice list shown elsewhere reports its count here through toRefreshData.
 */
public class NoticeAggregatedActivity extends NoticeActivity {
    /**
     * Set while a page is open, so a list shown elsewhere can reach it through toRefreshData.
     */
    private static NoticeAggregatedActivity instance;

    @Override
    protected void initData() {
        // Set in initData, which runs inside onCreate, so reports made from then on reach this
        // page.
        instance = this;
        NoticeResult result = (NoticeResult) getIntent().getSerializableExtra("mNoticeResult");
        if (result != null) {
            unread[indexOf(1001)] = result.getSystemNotfyNnm();
            unread[indexOf(2001)] = result.getPublicNoticeNum();
            unread[indexOf(3001)] = result.getActiviryCenterNum();
        }
    }

    /**
     * Does nothing when no such page is open.
     */
    public static void toRefreshData(int type, int unReadedNumber) {
        if (instance != null) {
            instance.showListViewNewNoticeNumber(type, unReadedNumber);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it is still this page, so a newer page keeps its reference.
        if (instance == this) instance = null;
    }
}
